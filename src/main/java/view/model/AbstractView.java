package view.model;

import app.controller.DeviceInfo;
import app.controller.LogController;
import app.form.SwipeListener;
import app.ios.ui.Styles;
import app.model.ComponentSource;
import app.model.Model;
import app.model.UIComponent;
import app.platform.Util;
import app.shell.EventDispatcher;
import app.ui2.ViewHandlers;
import ui3.HeaderScrollDisplay;
import ui3.LeafDisplayObject;
import ui3.TextFieldElement;
import ui3.ViewNode;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Handles all services for wrapping views to build layouts.
 *
 */
public abstract class AbstractView implements View2 {

    /**
     * Shared by every view; setLabel resolves pane labels through it.
     */
    static final Hashtable paneTypes = new Hashtable();
    /**
     * One dispatcher per view; wrap registers it on the form and attach removes it again.
     */
    final ViewEventListener listener = new ViewEventListener(this);

    /**
     * Set only by wrap on non-touch platforms; while false, ViewEventListener drops
     * every swipe.
     */
    boolean attached = false;

    /**
     * Always locked on the vector itself, both here and in ViewEventListener while dispatching.
     */
    public final Vector listeners = new Vector();

    Vector models = new Vector();
    /**
     * Priority of the current view.
     */
    int priority = 0;
    /**
     * Style id of the view, also handed to its models.
     */
    String cacheName = "default";
    /**
     * Conditions for displaying a view for a particular target
     */
    final Hashtable showConditions = new Hashtable();
    /**
     * The table for all targets.
     */
    final Hashtable flagTargets = new Hashtable();
    //Pinned state
    boolean pinned = false;
    //Pane type.
    int paneType;
    //Title of the view.
    final TextHolder title;
    //This is the top-level container.
    public final HeaderScrollDisplay form;

    static {
        paneTypes.put("nav", new Integer(1));
        paneTypes.put("main", new Integer(0));
        paneTypes.put("side", new Integer(2));
        paneTypes.put("bottom", new Integer(3));
    }

    public AbstractView(int type) {
        paneType = type;
        title = new TextHolder();
        // Runs the subclass override of clear() from inside this constructor, before any subclass
        // field initializers have run.
        form = clear();

        form.flag = false;

        //Make sure the visibility conditions are at least not null by default.

        for (int i = 0; i <= 2; i++) {
            // Seeds targets 0 to 2 with 0, so hasPane can unbox their condition and the view shows
            // in both orientations.
            setState(i);
        }
    }

    /**
     * Generates a view-wrapper based on a proto-object. Explicitly build constructors in prototype classes
     * to directly copy other wrappers.
     *
     * @param source
     */
    public AbstractView(AbstractView source) {
        priority = source.priority;
        paneType = source.paneType;
        cacheName = source.cacheName;
        pinned = source.pinned;

        //copy view2-flags from the original
        copyAllFlags(source);

        //make sure there are no surplus targets
        clearFlagTargets();
        // Goes through addFlagTarget, so a target listed twice under one condition is stored once.
        copyFlagsFrom(source);

        //create new title and copy all contents into the new copy
        title = source.title.copy();

        //copy the models
        Enumeration models = source.models.elements();

        while (models.hasMoreElements()) {
            UIComponent model = (UIComponent) models.nextElement();

            // The copy gets its own Vector, so emptying one view's list in attach leaves the
            // other's list as it was.
            this.models.addElement(model.copy());
        }

        //create new layout and disable it
        form = clear();

        // Needs the new form in place, because setTitle writes into it.
        setTitle(source.getLayoutA().getText());

        form.flag = false;
    }

    public abstract HeaderScrollDisplay clear();

    /**
     * Puts the same four entries as the static block; repeated calls overwrite them and leave the
     * table unchanged.
     */
    public static void getItems() {
        paneTypes.put("nav", new Integer(1));
        paneTypes.put("main", new Integer(0));
        paneTypes.put("side", new Integer(2));
        paneTypes.put("bottom", new Integer(3));
    }

    /**
     * Sets the priority of a view.
     *
     * @param type
     */
    @Override
    public void setType(int type) {
        // Stored as the priority that getWidth returns.
        this.priority = type;
    }


    /**
     * Adds a show condition for the given target.
     *
     * @param targetId
     * @param condition
     */
    @Override
    public void setSize(int targetId, int condition) {
        //Remove the existing value
        Integer baseflag = (Integer) showConditions.remove(new Integer(targetId));

        Integer flag;
        int bitCondition;
        // Condition 1 maps to bit 0 (value 1) and condition 2 to bit 1 (value 2); hasPane reads
        // bit 0 as hidden in portrait and bit 1 as hidden in landscape.
        switch (condition) {
            case 1:
                bitCondition = 0;
                break;
            case 2:
                bitCondition = 1;
                break;
            default:
                LogController.getInstance().log(LogController.ERROR, "AbstractView.setFlagForShowing(): unknown value for showing");
                bitCondition = -1;
        }

        //Set this flag
        if (bitCondition != -1) {
            bitCondition = 1 << bitCondition;

            if (baseflag != null) {
                // Bits accumulate: condition 1 and then condition 2 leave 3, which hides the view
                // in both orientations.
                flag = new Integer(baseflag.intValue() | bitCondition);
            } else {
                flag = new Integer(bitCondition);
            }
        } else {//log the error
            // The entry was already removed above, so an unknown condition resets this target to
            // 0, shown in both orientations.
            flag = new Integer(0);
            LogController.getInstance().log(LogController.TRACE,
                    "AbstractView.addConditionForShowing(): unknown condition, resetting the visibility");
        }

        //save the updated value
        showConditions.put(new Integer(targetId), flag);
    }

    /**
     * Copy the display conditions from an existing view (special case)
     *
     * @param targetId the id of the view upon which this view depends
     * @param view2    the view to copy the conditions from
     */
    @Override
    public void setChild(int targetId, View2 view2) {
        // Seeds the target with 0 first, so it stays readable by hasPane even when the copy below
        // is skipped.
        setState(targetId);

        if (view2 != null && view2 instanceof AbstractView) {
            AbstractView abstractWrapper = (AbstractView) view2;

            Integer flags = (Integer) abstractWrapper.showConditions.get(new Integer(targetId));

            // The source must still hold a condition for this target; Hashtable.put throws
            // NullPointerException on a null value.
            showConditions.put(new Integer(targetId), flags);
        } else {
            LogController.getInstance().log(LogController.ERROR,
                    "AbstractView.copyFlagForShowing(): cannot copy flag, source view is either null or instance of the wrong class");
        }
    }

    public void insertChildIfAbsent(int insertAt, LeafDisplayObject object) {
        if (form.indexOf(object) == -1) {
            form.addChildAt(insertAt, object);
        }
    }

    /**
     * Add a listener for a <code>ViewContainer</code> swipe action.
     * To prevent any listeners from remaining attached after the view has been removed from screen or changed
     * into another view, make sure to detach this listener from <code>ViewContainer</code> as soon as the
     * listener needs to become deactivated ( caution: the listener will still be active if the view gets 
     * removed / hidden from the view)
     * @param listener The listener to attach
     */
    @Override
    public void setPanel(SwipeListener listener) {
        synchronized (listeners) {
            // There is no duplicate check: a listener added twice receives every swipe twice.
            listeners.addElement(listener);
        }
    }

    /**
     * Copies the show conditions from a prototype.
     *
     * @param source
     */
    public void copyFlagsFrom(AbstractView source) {
        if (source != null) {
            Enumeration conditions = source.flagTargets.keys();

            while (conditions.hasMoreElements()) {
                Integer condition = (Integer) conditions.nextElement();

                Enumeration targets = ((Vector) source.flagTargets.get(condition)).elements();

                while (targets.hasMoreElements()) {
                    Integer target = (Integer) targets.nextElement();

                    addFlagTarget(condition.intValue(), target.intValue());
                }
            }
        }
    }

    /**
     * Copies all 3 Show conditions
     *
     * @param source
     */
    public void copyAllFlags(View2 source) {
        if (source != null) {
            for (int i = 0; i <= 2; i++) {
                // A source that is not an AbstractView only logs, leaving targets 0 to 2 at 0.
                setChild(i, source);
            }
        } else {
            LogController.getInstance().log(LogController.ERROR, "AbstractView.copyAllFlagsForShowing(): cannot copy the flags, source is null");
        }
    }

    /**
     * Add a child if it is not already attached to its logical parent.
     *
     * @param child
     */
    public void addChildIfAbsent(LeafDisplayObject child) {
        if (form.indexOf(child) == -1) {
            form.addChild(child);
        }
    }

    /**
     * Deactivates every text field in the tree below the given node.
     *
     * @param view
     */
    void hideTree(ViewNode view) {
        if (view != null) {
            if (view instanceof TextFieldElement) {
                ((TextFieldElement) view).setInputActive(false);
            }

            // Recurses once per tree level; only TextFieldElement nodes are deactivated.
            ViewNode child = view.firstChild;

            while (child != null) {
                hideTree(child);
                child = child.nextSibling;
            }
        }
    }

    /**
     * Set the top level name
     *
     * @param title
     */
    @Override
    public void setName(String title) {
        this.title.setValue(title);
    }

    /**
     * Set the panes for this view.
     *
     * @param panes
     */
    @Override
    public void setPanes(Vector panes) {
        // Stores the caller's Vector itself, so attach later empties that same Vector.
        this.models = panes;
    }

    /**
     * Disposes the view: drops the listeners, removes the models from the handlers
     * and clears the flags.
     *
     * @param handlers
     */
    @Override
    public void attach(ViewHandlers handlers) {
        // Cleared first, so ViewEventListener stops dispatching before the listener list is
        // emptied.
        attached = false;

        synchronized (listeners) {
            listeners.removeAllElements();
        }

        if (handlers != null) {
            handlers.removeView(this);
        }

        //reset
        title.reset();

        if (form != null) {
            form.flag = true;

            //remove the event listener
            if (listener != null) {
                form.removeListener(listener);
            }
        }

        //dispose and remove every model in the view
        try {
            if (models != null) {
                for (int i = 0; i < models.size(); i++) {
                    UIComponent model = (UIComponent) models.elementAt(i);

                    // Models without a source or a values list are neither hidden nor disposed;
                    // they are only dropped from the list below.
                    if (model != null && model.getComponentSource() != null && model.getComponentSource().getValues() != null) {
                        if (handlers != null) {
                            Enumeration inner = model.getComponentSource().getValues().elements();

                            while (inner.hasMoreElements()) {
                                Model dat = (Model) inner.nextElement();

                                handlers.removeModel(dat);
                            }
                        }

                        // If a DocException is thrown here, the remaining models are neither
                        // hidden nor disposed, and the list is not emptied.
                        model.dispose();
                    }
                }

                //now it's safe to remove models
                models.removeAllElements();
                // From here on getModels returns null and wrap cannot be called again; setVisible
                // and setBounds skip the null list.
                models = null;
            }
        } catch (Exception ex) {
            // getComponentSource passes createElement's DocException on unchecked.
            LogController.getInstance().log(LogController.ERROR,
                    "AbstractView.dispose(): Could not remove model from form");
        }

        Util.relinkChildren(form);

        //clear the flags
        clearFlagTargets();

        // After this, isLoaded returns true because no keys remain, and hasPane throws
        // NullPointerException until a target is seeded again.
        showConditions.clear();
    }

    /**
     * Lock the visibility. A sign for the creator to manage the view flow.
     *
     * @param pinned
     */
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * Add other dependent elements to the view
     *
     * @param handlers
     */
    @Override
    public ViewHandlers wrap(ViewHandlers handlers) {
        // Colours come from paneType and cacheName, so setLabel and setCacheName must run before
        // wrap to take effect.
        form.setBackgroundColor(Styles.getIndentForStyle(paneType, cacheName));
        form.setHeaderColor(Styles.getBorderForStyle(paneType, cacheName));

        Enumeration componentModels = models.elements();

        while (componentModels.hasMoreElements()) {
            UIComponent component = (UIComponent) componentModels.nextElement();

            component.setLevel(paneType);
            component.setId(cacheName);

            ComponentSource bytes = component.getComponentSource();

            //this one could be null
            if (bytes != null) {
                LeafDisplayObject addedView = bytes.getComponent();

                // Unlike attach, this does not check getValues() for null; any source that is
                // present must supply a values list.
                Enumeration data = bytes.getValues().elements();

                while (data.hasMoreElements()) {
                    Model value = (Model) data.nextElement();

                    if (handlers != null) {
                        handlers.addModel(value);
                    } else {
                        LogController.getInstance().log(LogController.TRACE,
                                "AbstractView.processView(): formwrapper is null, cannot add model");
                    }
                }

                // Calling wrap again does not add the same component to the form twice.
                addChildIfAbsent(addedView);
            }
        }

        //set the listener
        if (!DeviceInfo.isTouchPlatform()) {
            form.setListener(listener, false);
           
            attached = true;
        }

        if (handlers != null) {
            handlers.addView(this);
        } else {
            LogController.getInstance().log(LogController.TRACE,
                    "AbstractView.processView(): formrapper is null cannot add view");
        }

        //Store and display
        return handlers;
    }

    /**
     * Initializes the show condition.
     *
     * @param targetId Id.
     */
    @Override
    public void setState(int targetId) {
        Integer condition = new Integer(targetId);

        // Resets the target to 0, so the view shows in both orientations.
        showConditions.remove(condition);
        //make sure the value is still Not null afterwards.
        showConditions.put(condition, new Integer(0));
    }

    /**
     * Removes the listener
     * @param listener The listener
     */
    @Override
    public void setPanelBottom(SwipeListener listener) {
        synchronized (listeners) {
            if (listeners != null) {
                // Vector.removeElement drops only the first occurrence, so a listener added twice
                // stays registered once.
                listeners.removeElement(listener);
            }
        }
    }

    /**
     * Remove a child if it is attached to its logical parent.
     * @param child The child to remove
     */
    public void removeChild(LeafDisplayObject child) {
        if (form.indexOf(child) != -1) {
            form.removeChild(child);
        }
    }

    /**
     * Set the current name into the header.
     *
     * @param tename
     */
    @Override
    public void setTitle(String tename) {
        // Writes the form header only; the name in title is set separately through setName.
        form.setText(tename);
    }

    /**
     * Switches between visibilty.
     * @param visible Visibility
     */
    @Override
    public void setVisible(boolean visible) {
        if (form != null) {
            form.flag = visible;
        }

        if (models != null) {
            Enumeration components = models.elements();

            while (components.hasMoreElements()) {
                UIComponent component = (UIComponent) components.nextElement();

                component.setVisible(visible);
            }
        }
    }

    boolean isShowingFlagSet(int shift, int condition) {
        // The shift binds tighter than the &, so this is (1 << shift) & condition: shift 1 with
        // condition 3 gives 2 & 3 = 2, which is set.
        return (1 << shift & condition) > 0;
    }

    /**
     * Name
     * @return
     */
    @Override
    public String getName() {
        return title.getValue();
    }

    /**
     * Set the current paneType from a textual label.
     *
     * @param label One of "nav", "main", "side" or "bottom".
     */
    @Override
    public void setLabel(String label) {
        // Hashtable.get throws on a null label; an unknown label keeps the previous pane type.
        Integer base = (Integer) paneTypes.get(label);

        if (base != null) {
            this.paneType = base.intValue();
        } else {
            LogController.getInstance().log(LogController.ERROR, "Unknown pane type " + label + ". Using default.");
        }
    }

    /**
     * True if the show conditions of the given target allow this view in the current orientation.
     *
     * @param type The target.
     * @return True if the view may be shown.
     */
    @Override
    public boolean hasPane(int type) {
        boolean isSupported = true;

        // Unboxed without a check: the target must have been seeded by setState, setSize or
        // setChild.
        Integer condition = (Integer) showConditions.get(new Integer(type));

        boolean isPortrait = DeviceInfo.isOrientation(EventDispatcher.screenWidth, EventDispatcher.screenHeight);

        // Condition 1 hides the view in portrait only, condition 2 in landscape only, and
        // condition 3 in both.
        if ((!isPortrait && isShowingFlagSet(1, condition.intValue())) || 
            (isPortrait && isShowingFlagSet(0, condition.intValue()))) 
        
        {
            isSupported = false;
        }

        return isSupported;
    }

    /**
     * Id of the layout as text
     * @return
     */
    @Override
    public String getTitle() {
        // Returns the layout's node id, not the view's name.
        return Integer.toString(getLayoutA().nodeId);
    }

    /**
     * Top-level x / y position
     */
    @Override
    public void setBounds(int usageX, int usageY) {
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                UIComponent model = (UIComponent) models.elementAt(i);

                model.setPosition(usageX, usageY);
            }
        }
    }

    /**
     * A view target is an id to a target dummy model. Each Showing flag
     * can contain multiple values. This method allows for inserting them started
     * and initialized by the default constructor.
     *
     * @param condition
     * @param target
     */
    public void addFlagTarget(int condition, int target) {
        Integer flag = new Integer(condition);
        Integer ta = new Integer(target);

        // Each condition keeps its own list without duplicates; the first target for a condition
        // creates the list.
        if (flagTargets.containsKey(flag)) {
            Vector bases = (Vector) flagTargets.get(flag);

            if (!bases.contains(ta)) {
                bases.addElement(ta);
            }
        } else {
            Vector initial = new Vector();

            initial.addElement(ta);

            flagTargets.put(flag, initial);
        }
    }

    /**
     * @param cacheName
     */
    public void setCacheName(String cacheName) {
        this.cacheName = cacheName;

    }

    /**
     * This is the view priority.
     *
     * @return Priority.
     */
    @Override
    public int getWidth() {
        // Returns the priority set through setType.
        return priority;
    }

    /**
     * The pane type.
     *
     * @return
     */
    @Override
    public int getHeight() {
        // Returns the pane type set in the constructor or through setLabel.
        return paneType;
    }

    @Override
    public boolean isLoaded() {
        boolean isReady = true;

        Enumeration conditions = showConditions.keys();

        // Stops at the first target that cannot be shown; an empty table counts as loaded.
        while (isReady && conditions.hasMoreElements()) {
            Integer condition = (Integer) conditions.nextElement();

            isReady = isReady && hasPane(condition.intValue());
        }

        return isReady;
    }

    @Override
    public boolean isVisible() {
        // Reports the pinned flag, not whether the form is active.
        return pinned;
    }

    @Override
    public Hashtable getPaneMap() {
        // Returns the live table; vectors obtained through it are emptied by clearFlagTargets.
        return flagTargets;
    }

    /**
     * Removes and empties all targets.
     */
    public void clearFlagTargets() {
        //Make sure to remove all targets explicitly, flagTargets.clear will not.
        Enumeration targetLists = flagTargets.elements();

        while (targetLists.hasMoreElements()) {
            ((Vector) targetLists.nextElement()).removeAllElements();
        }

        flagTargets.clear();
    }

    @Override
    public HeaderScrollDisplay getLayoutA() {
        return form;
    }

    /**
     * Return the view
     *
     * @return
     */
    @Override
    public HeaderScrollDisplay getLayout() {
        return form;
    }

    public Vector getModels() {
        return models;
    }

    @Override
    public void refresh() {
        // Only deactivates text fields; form visibility is unchanged.
        hideTree(form);
    }

}
