/*
 * Gives each window a default way to set, clear and copy flags on the views in its table. Views
 * are matched by comparing their getHeight value with a viewType. The bulk methods read the table
 * from the shared WindowData and pass each view to clearFlagForView or applyFlagForView, so a
 * subclass can change the per-view step and keep the loops.
 */
package app.window;

import app.controller.LogController;
import view.model.HeaderedView;
import view.model.ListView;
import view.model.StandardView;
import view.model.View2;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class AbstractHandler implements FlagHandler {
    public WindowData window;

    public AbstractHandler(WindowData window) {
        this.window = window;
    }

    /**
     * A null table does nothing. Each view whose height equals viewType gets
     * setState(conditionMask).
     */
    @Override
    public void applyFlag(int viewType, int conditionMask) {
        Hashtable views = window.getViews();
        View2 view = null;

        if (views != null) {
            Enumeration values = views.elements();

            while (values.hasMoreElements()) {
                view = (View2)values.nextElement();

                clearFlagForView(viewType, conditionMask, view);
            }
        }
    }

    @Override
    public void applyFlagCondition(int viewType, int viewFlag, int viewCondition) {
        Hashtable views = window.getViews();
        View2 view = null;

        if (views != null) {
            Enumeration values = views.elements();

            while (values.hasMoreElements()) {
                view = (View2)values.nextElement();
                applyFlagForView(viewType, viewFlag, viewCondition, view);
            }
        }
    }

    /**
     * Example: viewType 1, mask 0 and condition 4 call setSize(0, 4) on a view of height 1 and
     * leave a view of height 3 alone.
     */
    public void applyFlagForView(int viewType, int mask, int condition, View2 view) {
        if (view.getHeight() == viewType)
            view.setSize(mask, condition);
    }

    public void clearFlagForView(int viewType, int conditionMask, View2 view) {
        if (view != null) {
            if (view.getHeight() == viewType)
                view.setState(conditionMask);
        }
    }

    @Override
    public void clearFlag(int counterPart, View2 flagDest) {
        flagDest.setState(counterPart);
    }

    /**
     * Calls dest.setChild(counterpart, source) only when both views are non-null; otherwise it
     * only logs at trace level.
     */
    @Override
    public void copyFlag(int counterpart, View2 source, int sourceType, View2 dest, int destType) {
        if (dest != null && source != null)
            dest.setChild(counterpart, source);
        else
            LogController.getInstance().log(LogController.TRACE, "WindowData.AbstractHandler.copyFlagForView(): cannot copy flag, either source or destination view is null");
    }

    @Override
    public void copyFlagsFromMap(int counterPart, View2 innerView, Hashtable flags) {
        // only check for the inner views by their height
        if (flags.containsKey(new Integer(innerView.getHeight()))) {
            // Example: the map {1: [4, 5]} on a view of height 1 calls setSize(0, 4), then
            // setSize(0, 5).
            Vector child = (Vector)flags.get(new Integer(innerView.getHeight()));

            Enumeration values = child.elements();

            while (values.hasMoreElements()) {
                innerView.setSize(0, ((Integer)values.nextElement()).intValue());
            }
        }
    }

    @Override
    public void addView(StandardView view) {
        // The passed view is replaced by a new HeaderedView. That view is added under its own name
        // only when the table holds neither a HeaderedView nor a ListView.
        StandardView header = null, list = null;
        Hashtable views = window.getViews();
        Object currView;

        Enumeration curViews = views.elements();
        while (curViews.hasMoreElements()) {
            currView = curViews.nextElement();

            if (currView instanceof HeaderedView) {
                header = (StandardView)currView;
            }

            if (currView instanceof ListView) {
                list = (StandardView)currView;
            }
        }

        // if neither header view nor the list view are displayed...
        if (header == null && list == null) {
            // create a new view
            view = new HeaderedView();

            views.put(view.getName(), view);

            // define the view elements
            window.setViews(views);
        }
    }

    @Override
    public void removeView(StandardView view) {}

    /**
     * Only views whose height makes WindowData.hasCondition true get setSize(2, 1), then
     * setSize(2, 2).
     */
    @Override
    public void setFlagsForView(View2 view) {
        if (window.hasCondition(view.getHeight())) {
            view.setSize(2, 1);
            view.setSize(2, 2);
        }
    }
}
