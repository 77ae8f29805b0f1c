/*
 * Turns dialog button events into calls on every DialogEventListener registered with an
 * ErrorDialogController. It reads the controller's attached flag, its idToCodeMap from generated
 * node ids to button codes, and its listeners vector, which the controller's constructor and
 * addListener fill. Only event code 260 is handled: the pressed node's id is mapped to a button
 * code, and that code selects which callback each listener receives, in registration order. Every
 * path returns true, whether or not the event was acted on.
 */
package app.ui.events;

import app.event2.CodedEvent;

import app.controller.ApplicationController;
import app.controller.LogController;

import ui3.ChildInsertListener;
import ui3.ViewNode;

import java.util.Enumeration;

public class ButtonListener implements ChildInsertListener {
    
    /**
     * Controller whose flag, id map and listener vector this listener reads. It is set once in the
     * constructor.
     */
    public ErrorDialogController owner;

    public ButtonListener(ErrorDialogController owner){
        this.owner = owner;
    }
    
    @Override
    public boolean acceptChild(ViewNode child, int eventCode) {
        
        // Unlocked first check. When the owner is detached, the event is only logged at TRACE
        // level and ignored.
        if (owner.attached){
            switch (eventCode) {
                
                // button event: dispatch by the code of the pressed button
                case 260:{
                    // The attached flag is read again while holding the ApplicationController
                    // class lock, since it may have changed after the unlocked check. If it is now
                    // false, the event is logged and dropped.
                    synchronized(ApplicationController.class){
                        if(!owner.attached ){
                            LogController.getInstance().log(
                                    8,
                                    "ErrorDialogObj.ButtonListener." +
                                    "nUIEventCallback(): listener is not attached, ignoring the event");
                            return true;
                        }else{
                            // The node id must be one that the controller's constructor registered
                            // in idToCodeMap, because the value found is unboxed straight away.
                            // Example: for error code 63 the dialog has buttons -6 and -10, so
                            // pressing the second one calls onButtonOne on each listener.
                            switch (
                                    ((Integer)owner.idToCodeMap.get(
                                            new Integer(child.nodeId))).intValue()) {

                                // Each case builds a new CodedEvent per listener from the pressed
                                // node and the event code, and calls the listeners in Vector
                                // order.
                                case -11: {
                                    Enumeration enm = owner.listeners.elements();
                                    while(enm.hasMoreElements()){
                                       ((DialogEventListener)enm.nextElement()).onClick(new CodedEvent(child, eventCode));
                                    }
                                    break;
                                }
                                case -10: {
                                    Enumeration enm = owner.listeners.elements();
                                    while(enm.hasMoreElements()){
                                       ((DialogEventListener)enm.nextElement()).onButtonOne(new CodedEvent(child, eventCode));
                                    }
                                    break;
                                }
                                // Code -9 calls onTransition with the fixed target name
                                // err_settings.
                                case -9: {
                                    Enumeration enm = owner.listeners.elements();
                                    while(enm.hasMoreElements()){
                                       ((DialogEventListener)enm.nextElement()).onTransition(new CodedEvent(child, eventCode), "err_settings");
                                    }
                                    break;
                                }
                                case -7: {
                                    Enumeration enm = owner.listeners.elements();
                                    while(enm.hasMoreElements()){
                                       ((DialogEventListener)enm.nextElement()).onCancel(new CodedEvent(child, eventCode));
                                    }
                                    break;
                                }
                                // Codes -6 and -5 both lead to onError.
                                case -6:
                                case -5: {
                                    Enumeration enm = owner.listeners.elements();
                                    while(enm.hasMoreElements()){
                                       ((DialogEventListener)enm.nextElement()).onError(new CodedEvent(child, eventCode));
                                    }
                                    break;
                                }
                                case -4: {
                                    Enumeration enm = owner.listeners.elements();
                                    while(enm.hasMoreElements()){
                                       ((DialogEventListener)enm.nextElement()).onDismiss(new CodedEvent(child, eventCode));
                                    }
                                    break;
                                }
                                case -3: {
                                    Enumeration enm = owner.listeners.elements();
                                    while(enm.hasMoreElements()){
                                       ((DialogEventListener)enm.nextElement()).onButtonTwo(new CodedEvent(child, eventCode));
                                    }
                                    break;
                                }
                                // Codes -2 and 13 both lead to onTextEntered. Code 13 is also the
                                // second button of error codes 100002 and 100003.
                                case -2:
                                case 13: {
                                    Enumeration enm = owner.listeners.elements();
                                    while(enm.hasMoreElements()){
                                       ((DialogEventListener)enm.nextElement()).onTextEntered(new CodedEvent(child, eventCode));
                                    }
                                    break;
                                }
                                case 12: {
                                    Enumeration enm = owner.listeners.elements();
                                    while(enm.hasMoreElements()){
                                       ((DialogEventListener)enm.nextElement()).onDialogShown(new CodedEvent(child, eventCode));
                                    }
                                    break;
                                }
                                case 14: {
                                    Enumeration enm = owner.listeners.elements();
                                    while(enm.hasMoreElements()){
                                       ((DialogEventListener)enm.nextElement()).onDialogHidden(new CodedEvent(child, eventCode));
                                    }
                                    break;
                                }
                                case 15: {
                                    Enumeration enm = owner.listeners.elements();
                                    while(enm.hasMoreElements()){
                                       ((DialogEventListener)enm.nextElement()).onSelectionChanged(new CodedEvent(child, eventCode));
                                    }
                                    break;
                                }
                                case 16: {
                                    Enumeration enm = owner.listeners.elements();
                                    while(enm.hasMoreElements()){
                                       ((DialogEventListener)enm.nextElement()).onRetry(new CodedEvent(child, eventCode));
                                    }
                                    break;
                                }
                                // Button codes without a case reach no callback.
                                default: {
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
                // Event codes other than 260 are ignored, even while the owner is attached.
                default: {
                    break;
                }
            }
        }
        else{
            LogController.getInstance().log(LogController.TRACE, "ErrorDialogObj.ButtonListener.nUIEventCallback(): listener is not attached, ignoring the event");
        }
        
        return true;
    }
}
