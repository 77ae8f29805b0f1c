/*
 * Holds the single current screen in a static field and installs its view as the activity content.
 * setCurrent hides the old screen, swaps views and shows the new one. When called off the thread
 * named main, updateView only marks the screen pending, and BaseScreen.render performs the swap
 * later. The class also drives the device vibrator.
 */
package ui2;

import android.content.Context;
import android.os.Vibrator;
import android.widget.FrameLayout;
import obverix.microedition.midlet.AbstractMidlet;

public class Display2
{
	public static BaseScreen current;

	public static Vibrator vibrator;
    public static Display2 instance;
	public static Display2 getInstance(AbstractMidlet midlet)
	{
        // A null midlet falls back to AbstractMidlet.current.
        return ((midlet == null) ? AbstractMidlet.current : midlet).getDisplay();
	}

	// off the main thread the view swap is deferred to the next render
	public static void updateView()
	{
		if (!Thread.currentThread().getName().equals("main"))
			BaseScreen.pending = current;
		else if (current != null)
		{
			// Android views accept only one parent, so the view is detached before it becomes the
			// content view again.
			if (current.getView().getParent() != null)
                ((FrameLayout)current.getView().getParent()).removeView(current.getView());
			AbstractMidlet.app.setContentView(current.getView());
		}
	}

	public void setCurrent(BaseScreen current)
	{
	    if (Display2.current != null)
            Display2.current.setShown(false);
        Display2.current = current;
		updateView();
        if (Display2.current != null)
            Display2.current.setShown(true);
	}

	/**
	 * The vibrator service is looked up once. A duration of zero or less cancels vibration. The
	 * result tells whether a vibrator was obtained.
	 */
	public boolean setTimer(int duration)
	{
        if (vibrator == null)
            vibrator = (Vibrator)AbstractMidlet.app.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null)
        {
            if (duration <= 0)
                vibrator.cancel();
            else
                vibrator.vibrate(duration);
        }
        return (vibrator != null);
	}

}
