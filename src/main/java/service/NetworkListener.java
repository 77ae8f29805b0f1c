/*
 * Base listener with empty callbacks for errors, messages, headers, requests, responses, character
 * data, and open and close; a subclass overrides only the callbacks it handles. createPayload
 * returns null unless it is overridden. raise rethrows the exception it is given unchanged, so by
 * default a reported DetailedException propagates to whoever called raise, while onError and
 * notifyError do nothing.
 */
package service;

import model.FormatException;
import transport.Attributes;
import transport.DetailedException;
import transport.ErrorDetails;
import transport.Payload;

public class NetworkListener {
    public NetworkListener() {
    }

    public void onError(ErrorDetails details) {
    }

    public void raise(DetailedException exception) throws DetailedException {
        throw exception;
    }

    public void onMessage(String message) {
    }

    public void onHeader(String first, String second) {
    }

    public void onRequest(String first, String second, String third) throws FormatException {
    }

    public void onRequestWithOptions(String first, String second, String third, Attributes attributes) throws FormatException {
    }

    public void onResponse(String first, String second, String third, String fourth) {
    }

    public void onChars(char[] chars, int start, int length) throws FormatException {
    }

    public Payload createPayload(String first, String second) {
        return null;
    }

    public void notifyError(DetailedException exception) {
    }

    public void notifyMessage(String message) {
    }

    public void notifyRequest(String first, String second, String third) {
    }

    public void notifyData(char[] chars, int start, int length) {
    }

    public void notifyHeader(String first, String second) {
    }

    public void open() {
    }

    public void close() {
    }
}
