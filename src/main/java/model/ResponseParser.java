/*
 * Turns a response stream into an ElementList. A parser created by the XmlReaderBase instance
 * feeds the stream to a new RootHandlerRegistry, and the registry's dispatcher is the result.
 * Every failure is logged and rethrown as a ResponseException that keeps the original as its
 * cause, except FormatException, which passes through unchanged.
 */
package model;

import app.client.RootHandlerRegistry;
import app.controller.LogController;
import xml.ParserException;
import sax.SaxException;
import sax.XmlParserBase;
import sax.XmlReaderBase;
import transport.ServiceException;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class ResponseParser {

    public ElementList parse(InputStream in) throws ResponseException {

        try {
            XmlParserBase parser = XmlReaderBase.getInstance().createParser();
            RootHandlerRegistry handler = new RootHandlerRegistry();
            // Any exception a tag handler throws while handling events comes out of this call.
            parser.parse(in, handler);
            return handler.getDispatcher();
        } catch (SaxException ex) {
            LogController.getInstance().log(LogController.ERROR, "Could not parse the repsonse", ex);
            throw new ResponseException("Error while parsing the response.", ex);
        } catch(FormatException fe) {            
            throw fe;
        } catch(UnsupportedEncodingException ex) {
            LogController.getInstance().log(LogController.ERROR, "Could not parse the repsonse", ex);
            throw new ResponseException("Error while parsing the response.", ex);
        } catch(ServiceException ex) {
            LogController.getInstance().log(LogController.ERROR, "Could not parse the repsonse", ex);
            throw new ResponseException("Error while parsing the response.", ex);
        } catch(ParserException ex) {
            LogController.getInstance().log(LogController.ERROR, "Could not parse the repsonse", ex);
            throw new ResponseException("Error while parsing the response.", ex);
        } catch(IOException ex) {
            LogController.getInstance().log(LogController.ERROR, "Could not parse the repsonse", ex);
            throw new ResponseException("Error while parsing the response.", ex);
        }
    }
}
