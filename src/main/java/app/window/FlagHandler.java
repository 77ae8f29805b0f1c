/*
 * Operations WindowData delegates to its handler for flagging, copying, adding and removing views.
 * WindowData.getHandler picks the implementation once, from the device form factor and screen
 * density.
 */
package app.window;

import java.util.Hashtable;
import view.model.StandardView;
import view.model.View2;

public interface FlagHandler {
    public void applyFlag(int viewType, int conditionMask);
    public void applyFlagCondition(int viewType, int viewFlag, int viewCondition);
    public void clearFlag(int counterpart, View2 view);
    public void copyFlagsFromMap(int counterpart, View2 view, Hashtable flags);
    public void copyFlag(int counterpart, View2 source, int sourceType, View2 dest, int destType);
    public void addView(StandardView view);
    public void setFlagsForView(View2 view);
    public void removeView(StandardView view);
}
