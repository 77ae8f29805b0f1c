/*
 * Builds and wires the alert for one error window. The error code chooses the button codes, each
 * button gets a generated node id, and ButtonListener turns presses back into callbacks. The
 * constructor fills idToCodeMap and the labels, creates the AlertElement, registers the listener
 * and sets attached last. attach(ViewHandlers) undoes this by clearing the listeners, clearing the
 * flag and unregistering the button listener.
 */
package app.ui.events;

import app.platform.Util;

import app.controller.ApplicationController;

import app.ui2.ViewHandlers;

import app.window.ErrorWindow;
import app.window.WindowWrapper;

import ui3.AlertElement;
import ui3.ChildInsertListener;
import ui3.WindowDisplay;

import java.util.Hashtable;
import java.util.Vector;

public class ErrorDialogController extends WindowWrapper {
    
    /**
     * Holds the DialogEventListener instances added by addListener; ButtonListener enumerates them
     * for each button press.
     */
    final Vector listeners = new Vector();
    /**
     * Read by ButtonListener, which ignores events while this is false.
     */
    boolean attached = false;
    /**
     * Maps each generated node id to its button code, both as boxed Integers.
     */
    final Hashtable idToCodeMap = new Hashtable();
    final ChildInsertListener buttonListener = new ButtonListener(this);
    
    final AlertElement dialogObj;
    
    public ErrorDialogController(ErrorWindow obj) {
        super(obj);
        // one generated id per button, mapped back to the button code
        int[] buttons = getButtonCodes(obj.getErrorCode());
        int[] ids = new int[buttons.length];
        for(int i=0; i<buttons.length; i++){
            ids[i] = Util.nextId();
            idToCodeMap.put(new Integer(ids[i]), new Integer(buttons[i]));
        }
        
        String[] labels = new String[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            // Each label is the error string looked up with the button code itself.
            labels[i] = ApplicationController.getInstance().getErrorString(buttons[i]);
        }
        
        // create a dialog
        dialogObj = new AlertElement(
                Util.nextId(),
                null,
                ApplicationController.getInstance().getErrorString(obj.getErrorCode()),
                labels,
                ids
                );
        // The listener is registered before attached becomes true, so an event arriving in between
        // is ignored by ButtonListener.
        dialogObj.setListener(buttonListener, false);
        
        //start listening:
        this.attached = true;
    }
    
    @Override
    public WindowDisplay getDisplay(){
        return dialogObj;
    }
    
    @Override
    public void attach(ViewHandlers h){
        // Empties the listener vector, clears the flag and removes buttonListener, so later button
        // events reach no callbacks.
        listeners.removeAllElements();
        attached = false;
        dialogObj.removeListener(buttonListener);
    }
    
    public void addListener(DialogEventListener listener) {
        listeners.addElement(listener);
    }
    
    // button codes shown for an error code; ButtonListener maps each code to a callback
    int[] getButtonCodes(int errorCode){
        
        // Stays null for any error code without a case.
        int[] result = null;

        switch (errorCode) {
            case 10:
            {
                result = new int[] { -4 };
                break;
            }
            case 20:
            case 21:
            case 22:
            {
                result = new int[] { -4 };
                break;
            }
            case 30:
            {
                // Error 30 gets an empty array, so its alert has no buttons.
                result = new int[0];
                break;
            }
            case 31:
            case 65:
            {
                result = new int[] { -5 };
                break;
            }
            case 32:
            case 40:
            case 42:
            case 43:
            case 50:
            case 51:
            case 52:
            case 62:
            case 66:
            case 80:
            case 90:
            case 100:
            case 102:
            case 104:
            case 200:
            case 1000:
            case 1001:
            case 100000:
            case 100001:
            {
                result = new int[] { -2 };
                break;
            }
            case 41:
            {
                result = new int[] { -9 };
                break;
            }
            case 60:
            case 64:
            {
                result = new int[] { -6 };
                break;
            }
            case 61:
            case 300:
            {
                result = new int[] { -11 };
                break;
            }
            case 63:
            {
                result = new int[] { -6, -10 };
                break;
            }
            case 101:
            case 103:
            {
                result = new int[] { -3, -7 };
                break;
            }
            case 301:
            {
                result = new int[] { -9 };
                break;
            }
            case 100002:{
                result = new int[] {12, 13};
                break;
            }
            case 100003:{
                result = new int[] {14, 13};
                break;
            }
            case 100004:{
                result = new int[] {15, 16};
                break;
            }default:{
                break;
            }
        }
        return result;
    }
}
