/*
 * Standard view built from two child views whose models are merged into its own panes, with a name
 * made by joining the models' names. getLayout adds to the form the components of each loaded
 * child and removes those of a child that is not loaded. getPaneMap takes flags only from loaded
 * children. wrap merges again first so the panes follow changes in the children, and both
 * constructors pin the view.
 */
package view.model;

import app.model.ComponentSource;
import app.model.NavButtonModel;
import app.model.UIComponent;
import app.ui2.ViewHandlers;
import ui3.HeaderScrollDisplay;
import ui3.LeafDisplayObject;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SplitView extends StandardView {
	StandardView first;
	StandardView second;
	
	public SplitView(StandardView f, StandardView s) {
		super(1);
		first = f;
		second = s;
		mergeChildren();
		setPinned(true);
	}
	
	public SplitView(SplitView modelSplitView) {
		super(modelSplitView);
		StandardView f = modelSplitView.getFirst();
		// Unlike the other constructor, this does not call mergeChildren; the panes come from
		// super(modelSplitView) until wrap merges again.
		first = f == null ? null : (StandardView)f.copy();
		StandardView s = modelSplitView.getSecond();
		second = s == null ? null : (StandardView)s.copy();
		setPinned(true);
	}

	LeafDisplayObject toPane(UIComponent component) {
		ComponentSource source = component.getComponentSource();
		// Null when the component has no source; callers then skip it.
		return source != null ? source.getComponent() : null;
	}
	
	@Override
	public ViewHandlers wrap(ViewHandlers parent) {
		mergeChildren();
		return super.wrap(parent);
	}

	@Override
	public String getTitle() {
		return getName();
	}
	
	@Override
	public Hashtable getPaneMap() {
		// Clears the old flag targets first so a child that is no longer loaded keeps none. Only
		// loaded children give their flags again.
		clearFlagTargets();
		if (hasFirst()) {
			copyFlagsFrom(first);
		}
		if (hasSecond()) {
			copyFlagsFrom(second);
		}
		return super.getPaneMap();
	}
	
	@Override
	public HeaderScrollDisplay getLayout() {
		buildLayout();
		return form;
	}
	
	@Override
	public View2 copy() {
		return new SplitView(this);
	}
	
	public StandardView getFirst() {
		return first;
	}
	
	public StandardView getSecond() {
		return second;
	}
	
	boolean hasFirst() {
		return first != null ? first.isLoaded() : false;
	}
	
	boolean hasSecond() {
		return second != null ? second.isLoaded() : false;
	}
	
	/**
	 * Each model must be a NavButtonModel, or the cast throws ClassCastException. For example,
	 * first with models a and b and second with c give the name "abc" and panes [a,b,c].
	 */
	void mergeChildren() {
		String childNames = new String();
		Vector v = new Vector();
		if(first != null) {
			Enumeration e = first.getModels().elements();
			while (e.hasMoreElements()) {
				NavButtonModel n = (NavButtonModel)e.nextElement();
				childNames += n.getName();
				v.addElement(n);
			}
		}
		if(second != null) {
			Enumeration e = second.getModels().elements();
			while (e.hasMoreElements()) {
				NavButtonModel n = (NavButtonModel)e.nextElement();
				childNames += n.getName();
				v.addElement(n);
			}
		}
		setName(childNames);
		super.setPanes(v);
	}
	
	public void addFirstPanes() {
		if (first != null) {
			for (int i = 0; i < first.getModels().size(); i++) {
				// Index i keeps the first child's components at the start of the form, in model
				// order.
				LeafDisplayObject p = toPane((UIComponent)first.getModels().elementAt(i));
				if (p != null)
					insertChildIfAbsent(i, p);
			}
		}
	}
	
	/**
	 * Removes each of the first child's components from the form; buildLayout calls this when
	 * first is not loaded.
	 */
	public void addFirstBottomPanes() {
		if (first != null) {
			for (int i = 0; i < first.getModels().size(); i++) {
				LeafDisplayObject p = toPane((UIComponent)first.getModels().elementAt(i));
				if (p != null)
					removeChild(p);
			}
		}
	}
	
	public void addSecondPanes() {
		if (second != null) {
			for (int i = 0; i < second.getModels().size(); i++) {
				LeafDisplayObject p = toPane((UIComponent)second.getModels().elementAt(i));
				// When first is loaded, the index is offset by first's model count so second's
				// components follow first's. For example, with 3 first models, second's model 0
				// goes to index 3; with first not loaded, it goes to 0.
				if (p != null)
					insertChildIfAbsent((first != null && first.isLoaded())? first.getModels().size()+i : i, p);
			}
		}
	}
	
	public void addSecondBottomPanes() {
		if (second != null) {
			for (int i = 0; i < second.getModels().size(); i++) {
				LeafDisplayObject p = toPane((UIComponent)second.getModels().elementAt(i));
				if (p != null)
					removeChild(p);
			}
		}
	}
	
	/**
	 * Runs on every getLayout call, so a child that loads or unloads shows up the next time the
	 * layout is read.
	 */
	public void buildLayout() {
		if (hasFirst()) {
			addFirstPanes();
		} else {
			addFirstBottomPanes();
		}
		if (hasSecond()) {
			addSecondPanes();
		} else {
			addSecondBottomPanes();
		}
	}
}
