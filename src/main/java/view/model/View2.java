/*
 * Interface for the view models used by windows and split views. It covers setters for name,
 * title, type, size, panes and state; wrapping into and attaching to a ViewHandlers parent; layout
 * access; and copying. DisplayWindow uses getLayoutA's height as a pane size and getTitle as a
 * key, while DialogWindow keys views by getName.
 */
package view.model;

import app.form.SwipeListener;
import app.ui2.ViewHandlers;
import ui3.HeaderScrollDisplay;

import java.util.Hashtable;
import java.util.Vector;

public interface View2 {
	public void setType(int type_) ;
	public void setSize(int size_, int type_) ;
	public void setChild(int screen, View2 ref) ;
	public void setPanel(SwipeListener panel_) ;
	public void setName(String name);
	public void setPanes(Vector components);
	public void attach(ViewHandlers parent);
	public ViewHandlers wrap(ViewHandlers parent);
	public void setState(int state);
	public void setPanelBottom(SwipeListener panel_);
	public void setTitle(String title) ;
	public void setVisible(boolean visible);
	public String getName() ;
	public void setLabel(String label) ;
	public boolean hasPane(int pane);
	public String getTitle() ;
	public void setBounds(int x, int y);
	public int getWidth();
	public int getHeight();
	public boolean isLoaded();
	public boolean isVisible();
	public Hashtable getPaneMap() ;
	public HeaderScrollDisplay getLayoutA();
	public HeaderScrollDisplay getLayout();
	public void refresh();
	public View2 copy();
}
