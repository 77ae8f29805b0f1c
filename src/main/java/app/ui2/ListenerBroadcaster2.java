/*
 * Swipe listener that passes each left or right swipe event to every UiListener registered on the
 * owning UiController, in enumeration order, with the same CodedEvent instance.
 */
package app.ui2;

import app.event2.CodedEvent;
import app.form.SwipeListener;

import java.util.Enumeration;

public class ListenerBroadcaster2 implements SwipeListener  {
	public UiController owner;
	
	public ListenerBroadcaster2(UiController owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSwipeLeft(CodedEvent e) {
		Enumeration<UiListener> l = owner.listeners.elements();
		while(l.hasMoreElements()) {
			UiListener listener = l.nextElement();
			listener.onSwipeLeft(e);
		}
	}
	@Override
	public void onSwipeRight(CodedEvent e) {
		Enumeration<UiListener> l = owner.listeners.elements();
		while(l.hasMoreElements()) {
			UiListener listener = l.nextElement();
			listener.onSwipeRight(e);
		}
	}
}
