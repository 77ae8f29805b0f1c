/*
 * Coordinates windows, queued events, dialogs and the options menu through static state shared by
 * all callers. reset builds the event queue, window stack and menu list, so it must run before
 * events are posted or windows are transitioned out. start then creates the single instance,
 * optionally on its own thread, whose run loop calls tick once per frame. Each tick delivers
 * queued events, updates every window, sends the back-button event to focused windows, may end the
 * application and blocks while dirty layout flags are pending. dispatchEvent combines a node's own
 * listener with the global inputListener to decide whether an event was consumed.
 */
package ui3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Stack;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import obverix.microedition.midlet.AbstractMidlet;
import obverix.microedition.midlet.MidletException;
import ui2.GlGraphics;

public class WindowManager implements  Runnable {

        /**
         * Recomputed at the start of each tick from platform; both the back-button dispatch and
         * the application exit require it.
         */
        public static boolean ready;
        /**
         * Created on the first addWindow and set to null by reset; while it is null, tick skips
         * events and window updates.
         */
        public static Vector windows;

        public static void onStateChanged(GlGraphics x)
        {

        }


        /**
         * Created only by reset; tick drains it fully before updating windows.
         */
        public static Queue eventQueue;

        public static WindowManager instance;

        /**
         * Only the first call creates the instance and the optional thread, but every call
         * replaces inputListener. Without threading, the caller must call tick itself.
         */
        public static void start(ChildInsertListener tf,boolean threaded) {
            if (instance == null) {
                instance = new WindowManager();
                if (threaded) {
                    Thread  gth = new Thread(instance);
                    gth.start();
                }
            }
            inputListener = tf;
        }

    public static ChildInsertListener inputListener;

    public static void tick(int intervalMs)
    {
        boolean screenTransition = false;
        // Cleared each tick. It is set when a focused window's back-button dispatch returns false,
        // which stops further back-button dispatches in this tick and blocks the application exit.
        busy = false;
        ready = checkFlag(6);
        if (windows != null) {
            // Events posted since the last tick are delivered first, in posting order.
            while(!eventQueue.isEmpty()) {
                PendingEvent pe = (PendingEvent)eventQueue.remove();
                WindowManager.dispatchEvent(pe.window, pe.eventType);
            }
            int i=0;
            while (i < windows.size()) {
                WindowDisplay d = (WindowDisplay) windows.elementAt(i);
                if (d != null) {
                    d.dispatchUpdate();
                    // A window with a pending show or hide counts as a transition, which blocks
                    // the application exit below.
                    if (d.pendingShow != -1 || d.pendingHide != -1) {
                        screenTransition = true;
                    }
                    // 513 = EVT_BACK_BUTTON
                    if (!busy && WindowManager.ready && d.isFocused()) {
                        if (!dispatchEvent(d, 513)) {
                            busy = true;
                        }
                    }
                    // The window list changed while updating, revisit this index.
                    if (i < WindowManager.windows.size() && WindowManager.windows.elementAt(i) != d) {
                        i--;
                    }
                }
                i++;
            }

            // Windows don't consume BACK event, so handle the app-back event.
            if (!busy && ready && !screenTransition) {
                try {
                    if (AbstractMidlet.app.isDisplayReady()) {
                        AbstractMidlet.current.destroyApp(true);
                    }
                } catch (MidletException e) {
                }
            }

        }

        // A mask of -1 has every bit set, so this blocks whenever any dirty flag is pending.
        waitForLayout(-1);
        WindowManager.layoutDirection = WindowManager.getLayoutDirection();

        // The direction is pushed to platform only when it differs from the last one pushed.
        if (WindowManager.layoutDirection != WindowManager.lastLayoutDirection) {
            platform.setSelectedAt(WindowManager.layoutDirection);
            WindowManager.lastLayoutDirection = WindowManager.layoutDirection;
        }

    }



    protected static int layoutDirection;
    private static int lastLayoutDirection;
    public static boolean busy;

    public static int getLayoutDirection() {
        return layoutDirection;
    }


     static boolean checkFlag(int flag) {return platform.isSelectedAt(6);}


    static int getScreenHeight() {
        return  platform.getSelection();
    }

    static int getScreenWidth() {return  platform.getCount();}


    /**
     * Layout-pending bits: addWindow sets 0x20000000 and transitionOut sets 0x10000000, and
     * waitForLayout clears them all.
     */
    private static int dirtyFlags;


    /**
     * ORs bits into dirtyFlags and returns the combined value.
     */
    public static final int addFlags(int flags) {
        return dirtyFlags |= flags;
    }

    /**
     * Source of the screen size, the ready flag and the layout direction. reset sets it to null,
     * so it must be assigned before tick runs.
     */
    public static ChoiceHolder platform;

    public static int frameIntervalMs;

    /**
     * Each window gets its own fresh RenderState; null entries are skipped.
     */
    static void layoutAll() {

        if (windows != null) {
            for (int i = 0; i < windows.size(); i++) {
                WindowDisplay ih = (WindowDisplay)windows.elementAt(i);
                if (ih != null) {
                    ih.layout(new RenderState());
                }
            }
        }
    }


    /**
     * Returns the shared state to defaults: a 50 ms frame, layout direction 1, and an empty queue,
     * stack and menu list. Setting instance to null also ends a running run loop after its current
     * frame. The dialog map and nextDialogId are left unchanged.
     */
    public static void reset() {
        dirtyFlags = 0;
        windowStack = new Stack();
        rootView = null;
        menuDirty = false;
        menuItems = new Vector();
        frameIntervalMs = 50;
        instance = null;
        inputListener = null;
        platform = null;
        eventCount = 0;
        windows = null;
        eventQueue = new LinkedBlockingQueue();
        layoutDirection = 1;
        lastLayoutDirection = 1;
    }


    public static void addWindow(WindowDisplay ih) {
        addWindow(ih,0);
    }

    /**
     * A window already in the list is not added again, but its pending show is still reset.
     */
    public static void addWindow(WindowDisplay ih,int op) {

        if (windows == null) {
            windows = new Vector();
        }
        if (!windows.contains(ih)) {
            windows.addElement(ih);
            if (ih instanceof DialogWindow) {
                // A DialogWindow receives event 0, EVT_ON_ADDITION, synchronously during this
                // call.
                WindowManager.dispatchEvent((ViewNode)ih, 0);
            }

            WindowManager.dirtyFlags |= 0x20000000;
        }
        // Op 1 is the fade transition and is replaced by 0. Setting pendingHide to -1 cancels any
        // hide still pending.
        if (op == 1) {
            WindowManager.log("J2ME: FADE transition not supported - replacing with APPEAR", 1);
            op = 0;
        }
        ih.pendingShow = op;
        ih.pendingHide = -1;
    }



    /**
     * Prints only when bit 8 is set in level. The calls in this class pass 1 or 2, so they print
     * nothing.
     */
    public static void log(String message, int level) {
        if ((level & 8) != 0 ) {
            System.out.println(message);
        }
    }



    /**
     * Marks every non-null window with a layout bit and invalidates its layout tree.
     */
    public static void relayoutWindows(int pf,int pw) {
            if (windows != null) {
                for  (int i=0;i < windows.size();i++) {
                        WindowDisplay ih = (WindowDisplay)windows.elementAt(i);
                        if (ih != null) {
                            // 1073741824 is 0x40000000, one of the two bits that
                            // updateOriginAndSize tests with 0xc0000000.
                            ih.invalidate(1073741824);
                            ih.invalidateLayoutTree();
                        }
                }
            }

    }



    /**
     * When any dirty bit matches the mask, all dirty flags are cleared, not only the matched ones.
     * The calling thread then blocks on a one-count latch handed to a new OverlayAttachRunnable
     * until that latch is counted down; an interrupt ends the wait early.
     */
    static void waitForLayout(int waitMask) {
        if ((dirtyFlags & waitMask) != 0) {
            dirtyFlags = 0;
            CountDownLatch doneSignal = new CountDownLatch(1);
            new OverlayAttachRunnable(doneSignal);
            try {
                doneSignal.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns and forgets the dialog registered under that id, or null for an unknown id.
     */
    public static Dialog takeDialog(int dialogId) {
        Dialog dialog = dialogs.get(dialogId);
        dialogs.remove(dialogId);
        return dialog;
    }

    /**
     * Ids start at 0 and only increase; reset does not rewind them.
     */
    public static int nextDialogId = 0;
    public static Map<Integer, Dialog> dialogs = new HashMap<Integer, Dialog>();

    /**
     * The dialog is stored before the activity is asked to show its id, so takeDialog can find it
     * under that id.
     */
    public static void showDialog(Dialog dialog) {
        dialogs.put(nextDialogId, dialog);
        AbstractMidlet.app.showDialog(nextDialogId);
        nextDialogId++;
    }


    /**
     * Only queues the event; dispatchEvent runs for it on the next tick.
     */
    public static void postEvent(ViewNode nd,int modus) {
        PendingEvent pe = new PendingEvent(nd,modus);
        eventQueue.add(pe);
    }




    /**
     * Windows passed to transitionOut are pushed here; nothing in this class pops them.
     */
    static Stack windowStack;

    public static void transitionOut(WindowDisplay window) {
        transitionOut(window,0);
    }


    /**
     * A non-null window is pushed and marks layout dirty even when it is not in the window list.
     * For a listed window, op 1 (fade) becomes 0, any pending show is cancelled and focus is
     * dropped.
     */
    public static void transitionOut(WindowDisplay window,int op) {
        if (window != null) {
            windowStack.push(window);
            dirtyFlags |= 0x10000000;
        }
        if (windows.contains(window)) {
            if (op == 1) {
                WindowManager.log("J2ME: FADE transition not supported - replacing with APPEAR", 1);
                op = 0;
            }
            window.pendingShow = -1;
            window.pendingHide = op;
            window.setFocused(false);
        }
        else {
            WindowManager.log("Trying to transition from a window that is not active",1);
        }
    }



    protected static float getFontScale() {
        Configuration configuration = AbstractMidlet.app.getResources().getConfiguration();
        return configuration.fontScale;
    }



    /**
     * Weighted brightness check of an RGB color.
     */
    protected static boolean isLightColor(int color) {
        int r = (color >> 16) & 0xff;
        int g = (color >> 8) & 0xff;
        int b = color & 0xff;
        return (r * 3 + g * 6 + b > 1800);
    }

    /**
     * Get number of diagonal inches for screen.
     */
    protected static float getScreenDiagonalInches() {
        // Pixels divided by dots per inch give the screen's width and height in inches, and the
        // diagonal follows from Pythagoras. For example, 1080 by 1920 pixels at 432 dpi gives 2.5
        // and about 4.44, so about 5.1 inches.
        DisplayMetrics metrics = new DisplayMetrics();
        AbstractMidlet.app.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float scaleFactorX =  metrics.widthPixels / metrics.xdpi;
        float scaleFactorY = metrics.heightPixels / metrics.ydpi;
        return (float)Math.sqrt(scaleFactorX*scaleFactorX +
                scaleFactorY*scaleFactorY);
    }


    /**
     * Hide on-screen keyboard.
     */
    protected static void hideKeyboard() {
        // Does nothing when no view in the activity has focus.
        Activity c = AbstractMidlet.app;
        InputMethodManager inputManager = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        View contentView = c.getCurrentFocus();
        if (contentView != null) {
            inputManager.hideSoftInputFromWindow(contentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Maps event codes to names for logging; any other code, such as 999, gives UNKNOWN EVENT
     * #999.
     */
    public static String eventName(int type) {
        String name = "UNKNOWN EVENT #" + type;

        switch (type) {
            case 258: {
                name = "EVT_PRE_EDIT";
                break;
            }
            case 259: {
                name = "EVT_POST_EDIT";
                break;
            }
            case 512: {
                name = "EVT_TRANSITION_FROM_COMPLETE";
                break;
            }
            case 260: {
                name = "EVT_TRIGGER";
                break;
            }
            case 256: {
                name = "EVT_GAIN_FOCUS";
                break;
            }
            case 0: {
                name = "EVT_ON_ADDITION";
                break;
            }
            case 768: {
                name = "EVT_TIMER_COMPLETE";
                break;
            }
            case 257: {
                name = "EVT_LOSE_FOCUS";
                break;
            }
            case 261: {
                name = "EVT_SWIPE_LEFT";
                break;
            }
            case 262: {
                name = "EVT_SWIPE_RIGHT";
                break;
            }
            case 263: {
                name = "EVT_COMPLETED_EDIT";
                break;
            }
            case 264: {
                name = "EVT_DOUBLE_TAP";
                break;
            }
            case 265: {
                name = "EVT_LONG_PRESS";
                break;
            }
            case 513: {
                name = "EVT_BACK_BUTTON";
                break;
            }
        }
        return name;
    }

    /**
     * Returns true when the event counts as consumed, which is the result when there are no
     * listeners. The node's listener runs first, and if listenerFlag is set its result is final.
     * Otherwise inputListener is also called, even when the first result was false, and both must
     * return true.
     */
    public static boolean dispatchEvent(ViewNode nd,int modus) {
        boolean consumed = true;

        WindowManager.log( "nUIEventCallback("+System.currentTimeMillis()+"): " +  nd + " (NUIID = " + nd.nodeId  +") : evt_type = " + WindowManager.eventName(modus) , 2);

        if (nd.listener != null) {
            consumed =  nd.listener.acceptChild(nd, modus);
            if (nd.listenerFlag) {
                return consumed;
            }
        }

        if (WindowManager.inputListener != null) {
            consumed =  consumed& inputListener.acceptChild(nd, modus);
        }
        return  consumed;
    }


    public static ContentView rootView;
    public static Vector menuItems;
    public static boolean menuDirty;
    public static int eventCount = 0;

    /**
     * Rebuilds the menu only when menuDirty is set, using each item's nodeId as the menu item id
     * so onMenuItemSelected can match it back; always returns true.
     */
    public static boolean buildMenu(Menu menu) {
        if (menuDirty) {
            menu.clear();
            for (int i = 0; i < menuItems.size(); i++) {
                BackButton m = (BackButton)menuItems.elementAt(i);

                MenuItem mi = menu.add(0, m.nodeId, 0, m.title);


                if (m.icon != null) {
                    mi.setIcon(new BitmapDrawable(m.icon.bitmap));
                }


            }
            menuDirty = false;
        }

        return true;

    }

    /**
     * Every item whose nodeId matches gets an EVT_TRIGGER (260) queued for the next tick rather
     * than dispatched immediately.
     */
    public static boolean onMenuItemSelected(MenuItem item) {
        int id = item.getItemId();
        for (int i = 0; i < menuItems.size(); i++) {
            BackButton m = (BackButton)menuItems.elementAt(i);

            if (m.nodeId == id) {
                postEvent(m,260);
            }
        }


        return true;
    }




    /**
     * Runs until reset clears instance, keeping each frame to frameIntervalMs. With 50 ms and a
     * tick of 20 ms it sleeps 30 ms, while a tick of 60 ms only yields.
     */
    @Override
    public void run() {

        long ct = System.currentTimeMillis();
        while (instance != null) {
            tick(frameIntervalMs);
            long endTime = System.currentTimeMillis();
            try {
                if ( endTime - ct < frameIntervalMs ) {
                    Thread.sleep(ct + frameIntervalMs - endTime);
                }
                else {
                    Thread.yield();
                }
            }
            catch(Exception e) {

            }
            ct = System.currentTimeMillis();
        }

    }


}
