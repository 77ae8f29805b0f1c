/*
 * Callbacks a static form sends, one for each kind of fixed control, each with the event and the
 * control's callback type as value. onActionWithConfig serves the document actions and carries a
 * config whose type matches the action. It also extends WindowListener, whose onTransition the
 * static form calls for the settings control.
 */
package app.form;

import app.docs.DocConfig;
import app.event2.CodedEvent;
import app.window2.WindowListener;

public interface StaticFormListener extends Command, WindowListener {

    public void onActionWithConfig(CodedEvent event, String value, DocConfig config);

    public void onConnect(CodedEvent event, String value);

    public void onDeleteFiles(CodedEvent event, String value);

    public void onBack(CodedEvent event, String value);

    public void onLogging(CodedEvent event, String value);

    public void onUpload(CodedEvent event, String value);

    public void onResetLog(CodedEvent event, String value);

    public void onDebugLevel(CodedEvent event, String value);

    public void onDocAction(CodedEvent event, String value);

    public void onActionCancel(CodedEvent event, String value);

    public void onAdd(CodedEvent event, String value);
}
