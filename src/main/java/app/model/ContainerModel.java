/*
 * Lays out child components in a ScrollContainer and exposes their combined values through one
 * ComponentBinding. The container element and the binding are each built on first request and
 * reused until dispose. Building the binding first builds the element. dispose disposes every
 * child and drops the list.
 */
package app.model;

import app.platform.Util;
import java.util.Enumeration;
import java.util.Vector;
import ui3.LeafDisplayObject;
import ui3.ScrollContainer;
import ui3.ViewNode;

public class ContainerModel
extends AbstractElementMVC
{
    /**
     * UIComponents in display order; the copy constructor fills it with copies of the source's
     * children.
     */
    Vector children;

    ComponentSource cachedFields;

    public int alignment;
    public int spacing;

    public ContainerModel()
    {
        super();

        this.children = new Vector();
        this.cachedFields = null;
    }

    public ContainerModel(ContainerModel severed)
    {
        super(severed);

        this.alignment      = severed.alignment;
        this.spacing        = severed.spacing;
        this.children       = new Vector();
        this.cachedFields   = null;

        for (Enumeration e = severed.children.elements(); e.hasMoreElements();)
        {
            final UIComponent component = (UIComponent)e.nextElement();

            // The copy holds each child's copy() result rather than the child itself.
            this.children.addElement(component.copy());
        }
    }

    public void setAlignment(int alignment)
    {
        this.alignment = alignment;
    }

    /**
     * Appends in order and keeps duplicates; an element or binding that is already built is not
     * rebuilt.
     */
    public void addChildren(Vector children)
    {
        for (Enumeration e = children.elements(); e.hasMoreElements();)
        {   
            this.children.addElement(e.nextElement());
        }
    }

    public void onEnabledChanged(boolean value) {} // DUMMY

    public boolean handleEvent(ViewNode node)
    {
        // True when the node lies under this container's element.
        return Util.isDescendant(this.element, node);
    }

    public void setSpacing(int spacing)
    {
        this.spacing = spacing;
    }

    public LeafDisplayObject getContainerElement()
    {
        if (this.element == null)
        {
            this.buildContainer();
        }

        return this.element;
    }

    void buildContainer()
    {
        this.element = new ScrollContainer(-1);

        // Zero means unset: the width is set only for a nonzero alignment.
        if (this.alignment != 0)
        {
            this.element.setWidth(this.alignment);
        }

        // Likewise, the width override is applied only for a nonzero spacing.
        if (this.spacing != 0)
        {
            this.element.setWidthOverride(this.spacing);
        }

        // Children are added in list order, each through its component source's component.
        for (int i = 0, size = this.children.size(); i < size; i++)
        {
            this.element.addChild(((UIComponent)this.children.elementAt(i)).getComponentSource().getComponent());
        }
    }

    public String getName()
    {
        return "container";
    }

    public UIComponent copy()
    {
        return new ContainerModel(this);
    }

    public ComponentSource getComponentSource()
    {
        if (this.cachedFields == null)
        {
            // Fetching the root first ensures the element exists before the binding refers to it.
            final LeafDisplayObject root    = this.getContainerElement();
            final Vector          controls  = new Vector();

            // collect the values of all children
            for (Enumeration e = this.children.elements(); e.hasMoreElements();)
            {
                final UIComponent component = (UIComponent)e.nextElement();

                // Values are gathered child by child in list order, so a child with two values
                // adds both before the next child's values.
                for (Enumeration f = component.getComponentSource().getValues().elements(); f.hasMoreElements();) 
                {
                    controls.addElement(f.nextElement());
                }
            }

            this.cachedFields = new ComponentBinding(this, controls, root);
        }

        return this.cachedFields;
    }

    public void dispose()
    {
        if (this.element != null)
        {
            this.element = null;
        }

        if (this.children != null)
        {
            // Each child is disposed before the list is emptied and dropped.
            for (Enumeration e = this.children.elements(); e.hasMoreElements();)
            {
                ((UIComponent)e.nextElement()).dispose();
            }

            this.children.removeAllElements();
            this.children = null;
        }

        this.cachedFields = null;
    }
}
