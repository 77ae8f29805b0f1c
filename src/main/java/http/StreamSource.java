/*
 * Combines the input and output sources into one two-way stream contract.
 */
package http;

public interface StreamSource extends InputSource, OutputSource {
}
