/*
 * Parses a result tag; StepDataElement stores its integer text in the ResultElement.
 */
package app.client;

import app.session.commands.ResultElement;

/**
 * Parses the "result" command: its integer text becomes the result code.
 */
public class ResultBuilder extends AbstractCommand {

    public ResultBuilder() {
        command = new ResultElement();
        registerHandler("result", new StepDataElement(this));
    }
}
