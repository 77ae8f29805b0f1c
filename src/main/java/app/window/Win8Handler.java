/*
 * Extends the default flag handling to SplitView entries, which pair a nav view (first) with a
 * detail view (second). Pane type 1 addresses the first view and type 3 the second. Flag, clear,
 * copy and map operations route to those inner views and reuse the AbstractHandler step, while
 * non-split views take the base behaviour. addView and removeView both rebuild one SplitView
 * through resolvePaneViews. That step pulls the HeaderedView and ListView found in the window's
 * table into the pane, then stores the pane back in the same table.
 */
package app.window;

import app.controller.LogController;
import view.model.HeaderedView;
import view.model.ListView;
import view.model.SplitView;
import view.model.StandardView;
import view.model.View2;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Win8Handler extends AbstractHandler {
    public WindowData window;

    public Win8Handler(WindowData window) {
        super(window);

        this.window = window;
    }

    /**
     * Builds the pane that replaces view, keeping copies of its first and second views as oldNav
     * and oldDetail. A HeaderedView or ListView found in the table becomes the new nav or detail,
     * takes all flags of the old one and is removed from the table. When none is found, back
     * reuses the old copy, and master supplies a new HeaderedView if both sides are still empty.
     * Example: removeView with an empty table and a pane holding both views returns a pane of
     * their two copies.
     */
    SplitView resolvePaneViews(Hashtable views, StandardView view, boolean back, boolean master) {
        SplitView paneView = (SplitView)view;
        StandardView nav = null, detail = null, oldNav = null, oldDetail = null;

        if (paneView != null) {
            StandardView paneNav = paneView.getFirst();
            if (paneNav != null)
                oldNav = (StandardView)paneNav.copy();

            StandardView paneDetail = paneView.getSecond();
            if (paneDetail != null)
                oldDetail = (StandardView)paneDetail.copy();
        }

        StandardView newNav = null, newDetail = null;
        // check if any of the views are present
        Enumeration viewVector = views.elements();

        while (viewVector.hasMoreElements()) {
            Object viewEl = viewVector.nextElement();

            // If several HeaderedViews are present, each one gets the flags of oldNav, but only the
            // last one enumerated is kept as newNav.
            if (viewEl instanceof HeaderedView) {
                newNav = (StandardView)viewEl;

                // take over the flags of the previous nav view
                if (oldNav != null)
                    newNav.copyAllFlags((View2)oldNav);
            }

            if (viewEl instanceof ListView) {
                newDetail = (StandardView)viewEl;

                if (oldDetail != null)
                    newDetail.copyAllFlags((View2)oldDetail);
            }
        }

        // a view found in the table gets removed from it
        if (newNav != null) {
            // Earlier HeaderedViews stay in the table, since only newNav's name is removed.
            views.remove(newNav.getName());
            nav = newNav;
        }
        else {
            // if navigating back set the old NAV
            if (back && oldNav != null)
                nav = oldNav;
        }

        if (newDetail != null) {
            views.remove(newDetail.getName());
            detail = newDetail;
        }
        else {
            if (back && oldDetail != null)
                detail = oldDetail;
        }

        // if both nav and detail views are not present
        if (master && nav == null && detail == null) {
            // Example: addView with a null view and an empty table gets here, so the returned pane
            // holds a fresh HeaderedView as nav and no detail.
            nav = new HeaderedView();
        }

        return new SplitView(nav, detail);
    }

    /**
     * Type 1 sends setSize(mask, condition) to the nav view and type 3 to the detail view; any
     * other type is only logged. A missing nav view is logged as an error, while a missing detail
     * view is skipped without a log.
     */
    void applyFlagToPane(int viewType, int mask, int condition, SplitView view) {
        View2 innerView;

        switch (viewType) {
            case 1:
                innerView = view.getFirst();

                if (innerView != null)
                    innerView.setSize(mask, condition);

                else
                    LogController.getInstance().log(LogController.ERROR, "WindowData.Win8Handler.addConditionForMergedNavView(): cannot add the condition, nav view is null");

                break;
            case 3:
                innerView = view.getSecond();

                if (innerView != null)
                    innerView.setSize(mask, condition);

                break;
            default:
                LogController.getInstance().log(LogController.ERROR, "WindowObj.Win8Handler.doUpdateFlagsForView(): cannot update inner views, pane type is invalid");
        }
    }

    /**
     * A split view gets the flag on the inner pane chosen by viewType rather than on itself. This
     * path skips the height check the base method makes.
     */
    @Override
    public void applyFlagForView(int viewType, int mask, int condition, View2 view) {
        if (view instanceof SplitView)
            applyFlagToPane(viewType, mask, condition, (SplitView)view);
        else
            super.applyFlagForView(viewType, mask, condition, view);
    }

    /**
     * Same routing as applyFlagToPane, but calls setState on the chosen inner view through the
     * base clearFlag. A missing nav view is logged; a missing detail view is skipped.
     */
    void clearFlagToPane(int type, int conditionMask, SplitView paneView) {
        StandardView innerView;

        switch (type) {
            case 1:
                innerView = paneView.getFirst();

                if (innerView != null)
                    super.clearFlag(conditionMask, innerView);
                else
                    LogController.getInstance().log(LogController.ERROR, "WindowData.Win8Handler.resetFlagForMergedNavView(): cannot reset inner view, nav view is null");

                break;
            case 3:
                innerView = paneView.getSecond();

                if (innerView != null)
                    super.clearFlag(conditionMask, innerView);

                break;
            default:
                LogController.getInstance().log(LogController.ERROR, "WindowObj.Win8Handler.doUpdateFlagsForView(): cannot update inner views, pane type is invalid");
        }
    }

    @Override
    public void clearFlagForView(int viewType, int conditionMask, View2 view) {
        if (view instanceof SplitView)
            clearFlagToPane(viewType, conditionMask, (SplitView)view);
        else
            super.clearFlagForView(viewType, conditionMask, view);
    }

    /**
     * A split view has its own state set first, then the same value on its nav view and its detail
     * view, so all three carry the counterpart value.
     */
    @Override
    public void clearFlag(int counterpart, View2 view) {
        if (view instanceof SplitView) {
            super.clearFlag(counterpart, view);

            // clear the flag for the navigation view
            clearFlagToPane(1, counterpart, (SplitView)view);

            // clear the flag for the detail view
            clearFlagToPane(3, counterpart, (SplitView)view);
        } else
            super.clearFlag(counterpart, view);
    }

    /**
     * Four cases decide where setChild lands. If both views are split, nav copies to nav and
     * detail to detail. If only dest is split, destType 1 or 3 picks the destination pane and the
     * source height replaces sourceType. If only source is split, sourceType 1 or 3 picks the
     * source pane and the destination height replaces destType. If neither is split, the base copy
     * runs. The base copy does not read the types, so here they only choose a pane; any other
     * type, such as 2, only logs an error.
     */
    @Override
    public void copyFlag(int counterpart, View2 source, int sourceType, View2 dest, int destType) {
        if (dest instanceof SplitView) {
            StandardView destNav = ((SplitView)dest).getFirst(), destDetail = ((SplitView)dest).getSecond();

            if (source instanceof SplitView) {
                StandardView sourceNav = ((SplitView)source).getFirst(), sourceDetail = ((SplitView)source).getSecond();

                if (sourceNav != null && destNav != null)
                    super.copyFlag(counterpart, sourceNav, sourceType, destNav, destType);
                else
                    LogController.getInstance().log(LogController.ERROR, "WindowData.Win8Handler.copyFlagForView(): cannot copy flag for inner nav view, either source or destination is null");

                if (sourceDetail != null && destDetail != null)
                    super.copyFlag(counterpart, sourceDetail, sourceType, destDetail, destType);
            } else {
                switch (destType) {
                    case 1:
                        if (source != null && destNav != null) {
                            super.copyFlag(counterpart, source, source.getHeight(), destNav, destType);
                        } else
                            LogController.getInstance().log(LogController.ERROR, "WindowData.Win8Handler.copyFlagForView(): cannot copy flag for inner nav view, either source or destination is null");

                        break;
                    case 3:
                        if (source != null && destDetail != null)
                            super.copyFlag(counterpart, source, source.getHeight(), destDetail, destType);

                        break;
                    default:
                        LogController.getInstance().log(LogController.ERROR, "WindowData.Win8Handler.copyFlagForView(): cannot copy flag, pane types do not match");
                }
            }
        }  else if (source instanceof SplitView) {
            StandardView sourceNav = ((SplitView)source).getFirst(), sourceDetail = ((SplitView)source).getSecond();

            switch (sourceType) {
                case 1:
                    if (sourceNav != null && dest != null)
                        super.copyFlag(counterpart, sourceNav, sourceType, dest, dest.getHeight());
                    else
                        LogController.getInstance().log(LogController.ERROR, "WindowData.Win8Handler.copyFlagForView(): cannot copy flag for inner nav view, either source or destination is null");

                    break;
                case 3:
                    if (sourceDetail != null && dest != null)
                        super.copyFlag(counterpart, sourceDetail, sourceType, dest, dest.getHeight());

                    break;
                default:
                    LogController.getInstance().log(LogController.ERROR, "WindowData.Win8Handler.copyFlagForView(): cannot copy flag, pane types do not match");
            }
        } else
            super.copyFlag(counterpart, source, sourceType, dest, destType);
    }

    /**
     * A split view applies the map's Vector under key 1 to its nav view and under key 3 to its
     * detail view, each value through applyFlagToPane with mask 0. Example: {1: [4], 3: [6]} calls
     * setSize(0, 4) on nav and setSize(0, 6) on detail.
     */
    @Override
    public void copyFlagsFromMap(int counterPart, View2 innerView, Hashtable flags) {
        // if inner view is split type
        if (innerView instanceof SplitView) {
            SplitView splitView = (SplitView)innerView;
            Integer key = new Integer(1);

            // calculate flags for master pane
            applyFlagsFromMap(splitView, flags, key);

            // calculate flags for detail pane
            key = new Integer(3);

            applyFlagsFromMap(splitView, flags, key);
        } else {
            super.copyFlagsFromMap(counterPart, innerView, flags);
        }
    }

    /**
     * Rebuilds the pane with back off and master on, so the pane always holds at least one view.
     * It is stored under the pane's name in the same table.
     */
    @Override
    public void addView(StandardView view) {
        Hashtable views = window.getViews();
        SplitView paneView;

        paneView = resolvePaneViews(views, view, false, true);

        views.put(paneView.getName(), paneView);

        window.setViews(views);
    }

    /**
     * An absent key does nothing. Otherwise the values must be Integers, and they are applied in
     * Vector order.
     */
    void applyFlagsFromMap(SplitView splitView, Hashtable flags, Integer key) {
        if (flags.containsKey(key)) {
            Vector els = (Vector)flags.get(key);

            Enumeration values = els.elements();

            int nextFlag;
            while (values.hasMoreElements()) {
                nextFlag = ((Integer)values.nextElement()).intValue();

                applyFlagToPane(key.intValue(), 0, nextFlag, splitView);
            }
        }
    }

    /**
     * For a split view, the hasCondition check runs on each inner view's height rather than the
     * pane's. A null nav view is logged; a null detail view is skipped.
     */
    @Override
    public void setFlagsForView(View2 view) {
        StandardView innerView;

        if (view instanceof SplitView) {
            // apply the flags to the navigation view
            innerView = ((SplitView)view).getFirst();

            if (innerView != null)
                super.setFlagsForView((View2)innerView);
            else
                LogController.getInstance().log(LogController.ERROR, "WindowData.Win8Handler.collapsePaneDepOnOrientation(): cannot collapse pane, nav view is null");

            // apply the flags to the detail view
            innerView = ((SplitView)view).getSecond();
            if (innerView != null)
                super.setFlagsForView((View2)innerView);
        } else
            super.setFlagsForView(view);
    }

    /**
     * Rebuilds with back on and master off, so each side falls back to a copy of the old nav or
     * detail view. With nothing to fall back on, the result may hold no view at all.
     */
    @Override
    public void removeView(StandardView view) {
        Hashtable views = window.getViews();
        SplitView paneView;

        // check if any of the views are present
        paneView = resolvePaneViews(views, view, true, false);

        views.put(paneView.getName(), paneView);

        // define the view elements
        window.setViews(views);
    }
}
