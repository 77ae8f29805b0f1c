/*
 * Holds a window's views in a Hashtable keyed by name and hands all flag work to a FlagHandler.
 * The handler is chosen once, from the device form factor and screen density. WindowData and its
 * handler share the one table: the handler reads it through getViews and writes it back through
 * setViews. mergeViews, updateFlagMaps and setFlagsForDuplicateViews combine views that share a
 * height value. attach passes the views to rendering handlers and then empties the table.
 */
package app.window;

import app.controller.DeviceInfo;
import app.controller.LogController;
import app.shell.EventDispatcher;
import app.ui2.ViewHandlers;
import view.model.StandardView;
import view.model.View2;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class WindowData extends BaseWindow {
    /**
     * hashtable of view entries inside of the window
     */
    Hashtable views;

    /**
     * Created lazily by getHandler. Both constructors leave it null, so a copied window builds its
     * own handler on first use.
     */
    FlagHandler handler;

    public WindowData() {
        super();
        views = new Hashtable();

        handler = null;
    }

    // copy constructor
    public WindowData(WindowData win) {
        super(win);
        views = new Hashtable();

        if (win.views != null) {
            Enumeration keys = win.views.keys();
            String key;
            View2 view;

            while (keys.hasMoreElements()) {
                key = (String) keys.nextElement();

                view = (View2) win.views.get(key);

                // Views whose name starts with "comboview" are left out. The rest are stored as
                // the result of copy() under the same keys.
                if (!view.getName().startsWith("comboview"))
                    views.put(key, view.copy());
            }
        }
    }

    void applyFlag(int pane, int condition) {
        getHandler().applyFlag(pane, condition);
    }

    void applyFlagCondition(int viewType, int pane, int condition) {
        getHandler().applyFlagCondition(viewType, pane, condition);
    }

    public void addView(StandardView view) {
        getHandler().addView(view);
    }

    /**
     * Every view in the table with flagSource's height, including flagSource itself if present,
     * gets setSize(1, 1), then setSize(1, 2). Only after that does flagSource alone get
     * setState(1). A null source only logs a warning.
     */
    public void setFlagsForDuplicateViews(View2 flagSource) {
        // update the size for the views with same height
        if (flagSource != null) {
            if (getViews() != null) {
                Enumeration curValues = getViews().elements();

                while (curValues.hasMoreElements()) {
                    View2 view = (View2) curValues.nextElement();
                    if (view.getHeight() == flagSource.getHeight()) {
                        view.setSize(1, 1);
                        view.setSize(1, 2);
                    }
                }
            }
            // apply the flag for the view that needs to be shown
            flagSource.setState(1);
        } else {
            LogController.getInstance().log(LogController.WARNING, "WindowData.setFlagsForDuplicateViews(): cannot set the flag for the view to show, view is null");
        }
    }

    /**
     * For each view, a backstack entry with the same height supplies its flags through copyFlag.
     * Without one, the view is cleared with counterpart 2 and then given its device conditions by
     * setFlagsForView. A missing listener or backstack sends every view down that second path.
     * Views are also indexed by height, later ones replacing earlier ones, so the view of height 1
     * can then pass its flags to the view of height 2. If nav is null, the handler only logs.
     */
    public void mergeViews(WindowObj listener) {
        Hashtable backstack = null, mergeViews = null;
        View2 displayed = null;

        if (listener != null) {
            backstack = listener.getBackstackItems();
        }

        // place displayed views into a temp hashtable
        mergeViews = new Hashtable();

        if (getViews() != null) {
            Enumeration currViews = getViews().elements();

            while (currViews.hasMoreElements()) {
                View2 view = (View2) currViews.nextElement();

                mergeViews.put(new Integer(view.getHeight()), view);

                // look up the view in the backstack
                if (backstack != null) {
                    displayed = (View2)backstack.get(new Integer(view.getHeight()));
                }

                // if the screen handler found the view being merged in the backstack
                if (displayed != null) {
                    // apply the conditions from the backstack rather than
                    // the default conditions
                    getHandler().copyFlag(2, displayed, displayed.getHeight(),
                        view, view.getHeight());
                } else {
                        // if not found in the backstack, clear all conditions for the view
                        // and apply only the conditions for the given device format
                        getHandler().clearFlag(2, view);
                        getHandler().setFlagsForView(view);
                }
            }
        }

        // apply the nav view conditions to the combo view
        View2 combo = (View2)mergeViews.get(new Integer(2));
        View2 nav = (View2)mergeViews.get(new Integer(1));

        if (combo != null) {
            getHandler().copyFlag(2, nav, 1,
                combo, 2);
        }
    }

    public void setViews(Hashtable views) {
        this.views = views;
    }

    /**
     * Each view receives the handlers before the table is cleared, so afterwards the window holds
     * no views. A null table is skipped.
     */
    @Override
    public void attach(ViewHandlers handlers) {
        if (views != null) {
            Enumeration values = views.elements();

            while (values.hasMoreElements()) {
                ((View2)values.nextElement()).attach(handlers);
            }

            views.clear();
        }
    }

    /**
     * True only for attribute 1 or 2 on a high-density device whose screen size passes
     * supportsMode. Every other value returns false.
     */
    boolean hasCondition(int attr) {
        boolean set = false;

        switch (attr) {
            case 1:
            case 2:
                if (DeviceInfo.isHighDensity())
                    set = DeviceInfo.supportsMode(EventDispatcher.screenWidth, EventDispatcher.screenHeight);

                break;
        }

        return set;
    }

    public void removeView(StandardView view) {
        getHandler().removeView(view);
    }

    public void refreshViews() {
        if (views != null) {
            Enumeration values = views.elements();

            while (values.hasMoreElements()) {
                ((View2)values.nextElement()).refresh();
            }
        }
    }

    public Hashtable getViews() {
        return views;
    }

    /**
     * Runs in two passes. The first merges the pane maps of views that have both pane 1 and pane 2
     * into one map, joining each index's values without duplicates. For example, {1: [4, 5]} and
     * {1: [5, 6], 3: [7]} give {1: [4, 5, 6], 3: [7]}. The second pass clears every view in the
     * table with counterpart 0 and then applies the merged map, so views without panes also
     * receive it.
     */
    public void updateFlagMaps() {
        Hashtable outerMap;

        if (getViews() != null) {
            outerMap = new Hashtable();

            // go through and find all inner pane views in the activities
            Enumeration activities = getViews().elements();
            View2 act;
            while (activities.hasMoreElements()) {
                act = (View2)activities.nextElement();

                if (!act.hasPane(1) || !act.hasPane(2))
                    continue;

                Hashtable curPaneMap = act.getPaneMap();
                Enumeration curPaneMapKeys = curPaneMap.keys();
                Integer curIndex;
                Vector curInnerValues;
                while (curPaneMapKeys.hasMoreElements()) {
                    curIndex = (Integer)curPaneMapKeys.nextElement();

                    curInnerValues = (Vector)curPaneMap.get(curIndex);

                    Vector outerValues;
                    // does the map have the current pane index already
                    if (outerMap.containsKey(curIndex)) {
                        outerValues = (Vector)outerMap.get(curIndex);
                    } else {
                        // create an inner value vector
                        outerValues = new Vector();
                    }

                    // put the inner values in the outer values
                    Enumeration curInnerValueEnum = curInnerValues.elements();
                    Integer curInnerValue;
                    while (curInnerValueEnum.hasMoreElements()) {
                        curInnerValue = (Integer)curInnerValueEnum.nextElement();

                        if (!outerValues.contains(curInnerValue)) {
                            outerValues.addElement(curInnerValue);
                        }
                    }

                    // put the outer values in the outer map
                    outerMap.remove(curIndex);
                    outerMap.put(curIndex, outerValues);
                }
            }

            activities = getViews().elements();
            while (activities.hasMoreElements()) {
                act = (View2)activities.nextElement();

                // reset the flag
                getHandler().clearFlag(0, act);

                // apply the flag map in the activities
                getHandler().copyFlagsFromMap(0, act, outerMap);
            }
        }
    }

    /**
     * The handler is chosen once and cached. Form factor 3 gives Win8Handler on high density and
     * LegacyHandler otherwise, 4 gives the Ext variants the same way, and any other value gives
     * DefaultHandler. Later changes to the device values do not replace it.
     */
    FlagHandler getHandler() {
        if (handler == null) {
            switch (DeviceInfo.getFormFactor()) {
                case 3:
                    if (DeviceInfo.isHighDensity())
                        handler = new Win8Handler(this);
                    else
                        handler = new LegacyHandler(this);

                    break;
                case 4:
                    if (DeviceInfo.isHighDensity())
                        handler = new Win8ExtHandler(this);
                    else
                        handler = new LegacyExtHandler(this);

                    break;
                default:
                    handler = new DefaultHandler(this);

                    break;
            }
        }

        return handler;
    }
}
