/*
 * Coordinates the application's windows. registerWindow stores each window in the windows table
 * under its name and writes that name into windowNames at the index of its type, with "invalid"
 * marking an empty slot, so each of the four types holds at most one window. Session commands go
 * through executeCommand to the handlers that init registers by name. Pages are pushed and popped
 * through a ViewAction picked for the platform, and transitionToWindow keeps currentWindow up to
 * date. init must run first because it fills the slots and creates the main window; reset undoes
 * it.
 */
package app.ui2;

import app.config.AppConfig;
import app.controller.ApplicationController;
import app.controller.DeviceInfo;
import app.controller.IntegrationViewFactory;
import app.controller.LogController;
import app.controller.ProgressViewBuilder;
import app.controller.RequestHandler;
import app.docs.DocException;
import app.event2.CodedEvent;
import app.form.DynamicForm;
import app.form.DynamicFormListener;
import app.form.StaticForm;
import app.form.StaticFormListener;
import app.form.SwipeListener;
import app.game.DisplayScreen;
import app.model.ComboModel;
import app.platform.Util;
import app.session.commands.NamedElement;
import app.session.commands.RedrawElement;
import app.session.commands.ReplaceIndividualViewsElement;
import app.session.commands.ReplaceWindowsElement;
import app.session.commands.TypedElement;
import app.ui.events.ErrorDialogController;
import app.window.DialogWindow;
import app.window.ErrorWindow;
import app.window.MainWindow;
import app.window.PanelViewSource;
import app.window.WindowData;
import app.window.WindowObj;
import config.ConfigController;
import ui3.ViewNode;
import ui3.WindowDisplay;
import ui3.WindowManager;
import view.model.View2;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class UiController
 * Main class of application user interface
 *
 */
public class UiController implements RequestHandler
{
  /** Window currently being displayed */
  PanelViewSource currentWindow;

  /** Set of listeners to be notified of state changes */
  public Vector listeners = new Vector();

  /**
   * Command handlers keyed by element name. init fills it and reset empties it; executeCommand
   * looks handlers up here.
   */
  final Hashtable commands = new Hashtable(  );

  /** Component handlers */
  final ViewHandlers    windowHandlers    = new ViewHandlers(  );
  /**
   * These three listeners are added to the matching form handlers in init and removed from them in
   * reset.
   */
  final DynamicFormListener primaryListener     = new CommandListenerBroadcaster( this );
  final StaticFormListener secondaryListener   = new MessageBroadcaster( this );
  final SwipeListener tertiaryListener = new ListenerBroadcaster2( this );

  // The list of windows displayed in the screen
  final Hashtable windows = new Hashtable();

  /** Keeps track of window names by type to facilitate finding window by type */
  final String[] windowNames = new String[4]; 

  // Whether the default layout will be used. True by default
  boolean useDefaultLayout = true;
  
  /** Factory returning instances of Windows and their Handlers */
  final WindowFactory windowFactory   = new WindowFactory( this );

  /**
   * Stays null until getViewStrategy first picks a strategy for the platform; after that the same
   * object is reused.
   */
  ViewAction viewStrategy = null;

  /**
   * Constructor UiController
   *
   *
   */
  public  UiController(  )
  {
    super(  );
  }

  /**
   * Pushes a page through the platform strategy; displayView always pushes at depth 1.
   */
  public WindowData createView( WindowObj parent,
                WindowData     model,
                WindowData     view,
                int            depth )
  {
    return getViewStrategy().push( parent, model, view, depth );
  }

  /**
   * Finds the window whose containing display is the one specified as parameter
   *
   * @param display
   * @return
   */
  WindowObj findWindow(WindowDisplay display )
  {
    // Every window is scanned. If several share the display, the last one the enumeration returns
    // is kept; null means none matches.
    WindowObj candidate, nuiWindow = null;

    for( Enumeration items = windows.elements(); items.hasMoreElements(); )
    {
      candidate = (WindowObj)items.nextElement();
      if ( candidate.getDisplay() == display )
        nuiWindow = candidate;
    }

    return nuiWindow;
  }

  /**
   * Resets controller fields
   */
  public void reset(  )
  {
    // Reset order: forget the current window, hand each window the handlers and clear the table,
    // mark all slots "invalid", then detach listeners and pause the handlers.
    currentWindow = null;

      // Each registered window receives windowHandlers through attach before the table is emptied,
      // which is the same step sendToWindow performs for one removed window.
      for( Enumeration items = windows.elements(); items.hasMoreElements(); )
      {
        ( (PanelViewSource)items.nextElement() ).attach( windowHandlers );
      }

      windows.clear();

      // Once every slot reads "invalid", getMainWindow returns null and isErrorDialogShown returns
      // false until windows are registered again.
      for (int i = 0; i < windowNames.length; ++i) {

        windowNames[ i ] = "invalid";
      }

      listeners.removeAllElements();
      
    if( windowHandlers != null  )
    {
        // Listener removal mirrors init and only touches handlers that exist.
        if (  ( windowHandlers.getPrimaryHandler()  != null ) &&
            ( primaryListener  != null ) )
        {
            // Stop Windows from listening for events
            windowHandlers.getPrimaryHandler(  ).removeListener( primaryListener );
        }

        if (  ( windowHandlers.getSecondaryHandler()  != null ) &&
            ( secondaryListener  != null ) )
        {
            // Stop Windows from listening for events
            windowHandlers.getSecondaryHandler(  ).removeListener( secondaryListener );
        }

        if (  ( windowHandlers.getTertiaryHandler()  != null ) &&
            ( tertiaryListener  != null ) )
        {
            // Stop Windows from listening for events
            windowHandlers.getTertiaryHandler(  ).removeListener( tertiaryListener );
        }

        // Pausing comes after listener removal, so the handlers are reset with no controller
        // listeners attached.
        windowHandlers.pauseAll();
    }

    // Without its handlers, executeCommand finds nothing until init registers them again.
    commands.clear();
  }

  /**
   * Creates a new error dialog box, sets it as the current window causing the main window to move to the background
   *
   * @param errorCode 
   */
  public void showErrorDialog( int errorCode )
  {
    /* Create error window */
    ErrorDialogController errorHandler = windowFactory.createErrorWindow(new ErrorWindow( errorCode ));

    // The dialog's answers are broadcast back to this controller.
    errorHandler.addListener( new ListenerBroadcaster( this) );

    // Any window still registered under the error dialog's type is removed and handed the handlers
    // before the new dialog is shown.
    sendToWindow( errorHandler.getType(), windowHandlers );

    // Showing the dialog leaves the main window in the background instead of removing it.
    transitionToWindow( errorHandler );

    // The display window in slot 1 is dismissed as well.
    sendToWindow( 1, windowHandlers );

    applyPlatformLayout();

    // Registration comes last, and it makes isErrorDialogShown return true until slot 3 is
    // cleared.
    registerWindow( errorHandler );
  }

  /**
   * Resizes all windows
   *
   * @param displayHeight 
   * @param displayWidth 
   */
  public void resizeWindows(int displayHeight, int displayWidth )
  {
    // Each of the four slots is visited; empty slots and windows that are not WindowObj are
    // skipped. Only the current window receives true as its third argument.
    for (int i = 0; i < windowNames.length; ++i) {
      PanelViewSource nuiWindow = (PanelViewSource) windows.get( windowNames[ i ] );

      // execute passes the screen height and width, so onTransition receives (width, height),
      // the same order updateCurrentView uses.
      if (nuiWindow != null && nuiWindow instanceof WindowObj ) {

        ((WindowObj)nuiWindow).onTransition( displayWidth,
                                                displayHeight,
                                                currentWindow.equals( nuiWindow ),
                                                0);
      }
    }
  }
  
  /**
   * Removes the window of the specified type and hands it the given handlers
   *
   * @param layerType the type of window
   * @param handlers the handlers to pass to the window
   */
  void sendToWindow( int layerType, ViewHandlers handlers )
  {
    // The window is taken out of both the table and its type slot before it gets the handlers; an
    // empty slot does nothing.
    PanelViewSource nuiWindow = removeWindow( layerType );

    if (  nuiWindow != null )
      nuiWindow.attach( handlers );
  }

  /**
   * Shows the window's current views, makes it current and registers it under its type
   *
   * @param nuiWindow
   */
  void displayWindow( WindowObj nuiWindow )
  {
    // The window is displayed before it is registered, and registering it displaces any other
    // window of the same type.
    displayView( nuiWindow, nuiWindow.getModel(  ), null );
    registerWindow( nuiWindow );
  }

  /**
   * Releases the window registered under the type of the given one, unless it is that window,
   * before a new page is pushed into it
   *
   * @param nuiWindow
   */
  void releaseView( WindowObj nuiWindow )
  {
    // Example: an empty slot reads "invalid", windows.get returns null, the test passes, and
    // sendToWindow finds nothing to remove. If the slot holds a different window of this type,
    // that window is removed and given the handlers.
    if ( windows.get( windowNames[ nuiWindow.getType(  ) ] ) != nuiWindow )
      sendToWindow( nuiWindow.getType(  ), windowHandlers );
  }

  /**
   * Registers a window instance based on its type
   *
   * @param newWindow 
   */
  void registerWindow( PanelViewSource newWindow )
  {
    // A null window is ignored.
    if( newWindow != null )
    {
      // Can't have two windows with same name or type
      removeWindow( newWindow.getType(  ) );

      // Example: a window named "main" of type 0 ends up under key "main" with windowNames[0] =
      // "main". The type is used as the array index, so it must be 0 to 3.
      windows.put( newWindow.getName() , newWindow );
      windowNames[ newWindow.getType()] = newWindow.getName();
    }
  }

  /**
   * Displays a static view in the specified window
   *
   *
   * @param nuiWindow
   * @param staticView
   * @param existingView
   */
  public void displayStaticView( WindowObj nuiWindow,
                                 View2 staticView,
                                 boolean existingView) throws DocException
  {
    // A new view is wrapped in a one-view page named after the window and applied as a
    // replaceIndividualViews command. An existing view is flagged in the window's model and
    // redisplayed through the strategy.
    if( !existingView )
    {
      if( staticView != null )
      {
        /* Create the windowdata object */
        Hashtable tertiaryViews = new Hashtable(  );
        tertiaryViews.put( staticView.getName(), staticView );
        WindowData page = new WindowData(  );
        page.setName( nuiWindow.getName()  );
        page.setType( "main" );
        page.setViews( tertiaryViews );

        ReplaceIndividualViewsElement entry = new ReplaceIndividualViewsElement(  );
        entry.addChild( page );

        executeCommand( entry );
      }
      else
      {
        // A missing new view is only logged; nothing is displayed.
        LogController.getInstance(  ).log(LogController.ERROR,
                                          "PlatformHelper.AbstractHandler.doDisplayStaticView(): could not create static view" );
      }
    }
    else
    {
      nuiWindow.getModel().setFlagsForDuplicateViews( (View2) staticView );
      nuiWindow.getModel().updateFlagMaps();
      displayView( nuiWindow, nuiWindow.getModel(), null );
    }
  }

  /**
   * Method displayView
   *
   *
   * @param nuiWindow
   * @param model
   * @param page
   *
   */
  public void displayView(    WindowObj nuiWindow,
                              WindowData model,
                              WindowData page) {

    // View transition
    createView( nuiWindow, model, page, 1 );
  }
  
  /**
   * The window is searched for the view first. Only the logging and config views can be built
   * here; any other missing name reaches displayStaticView as null and is logged there.
   */
  void displayNamedView( WindowObj nuiWindow,
                         String viewName,
                         ViewHandlers windowHandlers ) throws DocException {

    View2 namedView = (View2)nuiWindow.findItem(viewName);
    boolean exists = namedView != null;

    /* If not, create it */
    if (!exists) {

      if (viewName.equals(LogController.getViewName()  )) {
        namedView = LogController.buildLogView(  );
      }else
      if (viewName.equals("configview")) {
        // The config view is built from the server configuration and from whether the window
        // already has items.
        namedView = ConfigController.createConfigView(ApplicationController.getInstance(  ).getServerConfig(),
                                               nuiWindow.hasItems( ));
      }
    }

    /* Display static view */
      displayStaticView( (WindowObj)nuiWindow, (View2)namedView, exists );
  }

  /**
   * Executes the specified command
   *
   *
   * @param obj
   *
   *
   */
  @Override
  public void executeCommand( NamedElement obj) throws DocException
  {
    // Only TypedElement commands can run; anything else raises DocException with code 20.
    if (!(obj instanceof TypedElement)) {
      throw new DocException(20, "Could not execute the command");
    }

    TypedElement task = (TypedElement)obj;
    // The handler is chosen by the element's name among those registered in init.
    CommandHandler handler = (CommandHandler) commands.get(obj.getName(  ));

    handler.execute(task);

    // On platform code 2 every window is resized after each command, with height passed before
    // width as resizeWindows expects.
    if (DeviceInfo.getPlatformCode() == 2)  {

      resizeWindows(DisplayScreen.screenHeight, DisplayScreen.screenWidth );
    }
  }

 /**
  * Displays previously displayed document view for specified window
  *
  * @param data
  * @throws DocException
  */
  public void displayPreviousView(ViewNode data ) throws DocException
  {
    // See where inside main and overlay windows the source belongs
    WindowDisplay display = Util.findSection( data );

    // Found it
    if ( display != null )
    {
      // Get parent window
      WindowObj nuiWindow = findWindow( display );

      // A window that owns the display gets the request through a handler chosen by its type. If
      // findSection finds no display, the request is dropped without logging.
      if ( nuiWindow != null )
        windowFactory.dispatchView( nuiWindow, data );
      else
        LogController.getInstance(  ).log( LogController.ERROR,
            "UiController.displayPreviousView(): parent window is null, ignoring request to show the previous view" );
    }
  }

  /**
   * Method updateCurrentView
   *
   *
   *
   */
  public void updateCurrentView( ViewNode parent,
                        int numViews ) {

    // Only the main window is updated, and only while it is current, with the screen width, the
    // height, true and the view count.
    if (currentWindow instanceof WindowObj
            && currentWindow.equals(  getMainWindow() ))  {
      ((WindowObj)currentWindow).onTransition( DisplayScreen.screenWidth, DisplayScreen.screenHeight, true, numViews );
    }
  }

  /**
   * Adds a new listener to the vector
   *
   *
   * @param listener
   *
   *
   */
  public void addListener( UiListener listener )
  {
    listeners.addElement( listener );
  }

  /**
   * Method dismissProgressEvent
   *
   *
   * @param ev
   *
   *
   */
  public void dismissProgressEvent( CodedEvent ev ) throws DocException
  {
    dismissWindow( 3 );
  }

  /**
   * Displays the combo view and attaches the requesting combo to it
   * @param windowModel
   * @param window
   */
  public boolean createComboView( ComboModel windowModel, ViewNode window )
      throws DocException {
    // The result says whether the request was dispatched; every path that drops it logs and sets
    // false.
    boolean handled = true;

    // See where inside main and overlay windows the source belongs
    WindowDisplay display = Util.findSection( window );

    // Found it
    if ( display != null )
    {
      // Get parent window
      WindowObj nuiWindow = findWindow( display );
        
      if ( nuiWindow != null ) {

        // A combo view is only created in the window the user is currently in.
        if ( nuiWindow.equals(  currentWindow )) {
          windowFactory.dispatchEvent( nuiWindow,
                                       windowModel,
                                       window );
        }
        else {
		  LogController.getInstance(  ).log( LogController.WARNING,
		                                     "Cannot create combo box, parent window for creating a combo view is not the current window" );
		  handled = false;
        }
      }
      else {
	    LogController.getInstance(  ).log( LogController.WARNING,
	                                       "Cannot create combo box, nuiWindow does not have a corresponding WindowObject" );
	    handled = false;
      }
    }
    else{
      LogController.getInstance(  ).log( LogController.WARNING,
                                         "Could not find the parent window of the event source, checking main and overlay windows" );

      // Fallback when the source's display is not found: the current window is used if its type is
      // 2 or 0. For example, with the type 1 display window current, the request is refused.
      if (currentWindow.getType() == 2 || 
          currentWindow.getType() == 0 ) 
      {
        windowFactory.dispatchEvent( currentWindow,
                                     windowModel,
                                     window );
      }
      else{
        LogController.getInstance(  ).log( LogController.ERROR,
                                           "UiController.createComboView(): Cannot create combo box, parent window is neither main window nor overlay dialog" );
        handled = false;
      }
    }

    return handled;
  }

  public WindowData popView( WindowObj parent,
                WindowData     model,
                WindowData     view,
                int            depth )
  {
    // Pops a page through the platform strategy, the counterpart of createView.
    return getViewStrategy().pop( parent, model, view, depth );
  }

  /**
   * Attaches listeners and creates the main window
   *
   */
    public void init(  )
    {
        LogController.getInstance(  ).log(LogController.TRACE,
          "UiController.init(): starting to initialise ui controller" );

        // These names must match what each command element's getName returns, because
        // executeCommand looks handlers up by that name.
        commands.put("redraw",               new ReplaceSingleWindowHandler(this) );
        commands.put("removeWin",            new RemoveWindowHandler( this) );
        commands.put("replaceIndividualWindows", new AddWindowHandler( this) );
        commands.put("replaceIndividualViews",   new ReplaceViewHandler( this) );
        commands.put("updateElements", new ComboBoxUpdater( this) );
        commands.put("hideProgressWheel", new HideProgressHandler( this) );

        // This call also creates the view strategy if it does not exist yet.
        useDefaultLayout = isCompactLayout(  );

        // Listener registration mirrors the removals in reset.
        if (windowHandlers.getPrimaryHandler(  ) != null)
        {
            windowHandlers.getPrimaryHandler(  )
                    .addListener(primaryListener);
        }

        if (windowHandlers.getSecondaryHandler(  ) != null)
        {
            windowHandlers.getSecondaryHandler(  )
                    .addListener(secondaryListener);
        }

        if( windowHandlers.getTertiaryHandler() != null )
        {
            windowHandlers.getTertiaryHandler(  )
                    .addListener( (SwipeListener)tertiaryListener);
        }

        // The slots must read "invalid" before registerWindow runs, because removeWindow calls
        // equals on the slot name and the array starts out full of nulls.
        for (int i = 0; i < windowNames.length; ++i)
        {
          windowNames[ i ] = "invalid";
        }
        
        WindowData windowData = new WindowData(  );

        windowData.setName( "main" );

        windowData.setType( "main" );

        // The factory returns the already registered main window if there is one; otherwise it
        // builds a new one from this page.
        WindowObj nuiWindow = windowFactory.createWindow( windowData, useDefaultLayout );

        registerWindow( nuiWindow );

        // currentWindow is set directly, without transitionToWindow, so no window-manager
        // transition happens for the first window.
        currentWindow = getMainWindow(  );
    }

  /**
   * Returns to the main window and removes the window of the specified type
   *
   * @param type
   */
  void dismissWindow( int type ) throws DocException
  {
    // The window is looked up before the transition, and the main window is shown again before
    // anything is removed.
    PanelViewSource nuiWindow = (PanelViewSource) windows.get( windowNames[ type ] );

    transitionToWindow( getMainWindow(  ) );

    // The main window is never dismissed, and an empty slot is only logged.
    if ( nuiWindow != null && nuiWindow != getMainWindow(  ) )
    {
      sendToWindow( nuiWindow.getType(  ), windowHandlers );
    }
    else
    {
      LogController.getInstance(  ).log( LogController.WARNING,
                                         "Cannot dismiss window because it is "
                                         + ( nuiWindow == null ? "null" : "the main window" ) );
    }

    // If an overlay dialog remains, a page built from its model is flagged with the dialog's
    // current view. If that view is gone, the previous one is used instead, and if both are gone
    // an error is logged. The page is then reapplied as a replaceWindows command and the app bar
    // is shown again.
    PanelViewSource overlay = (PanelViewSource) windows.get( windowNames[ 2 ] );

    // Redisplay the overlay dialog with its current or previous view
    if ( overlay != null && overlay instanceof DialogWindow )
    {
      WindowData page = new WindowData( ( (WindowObj) overlay ).getModel(  ) );
      String viewName = ( (DialogWindow) overlay ).getDialogTitle( 0 );

      if ( page.getViews(  ).containsKey( viewName ) )
      {
        page.setFlagsForDuplicateViews( (View2) page.getViews(  ).get( viewName ) );
      }
      else
      {
        String previousViewName = ( (DialogWindow) overlay ).getDialogName( 0 );

        if ( page.getViews(  ).containsKey( previousViewName ) )
        {
          page.setFlagsForDuplicateViews( (View2) page.getViews(  ).get( previousViewName ) );
        }
        else
        {
          LogController.getInstance(  ).log( LogController.ERROR,
                                             "Neither current nor previous view are available anymore for viewing" );
        }
      }

      ReplaceWindowsElement entry = new ReplaceWindowsElement(  );
      entry.addChild( page );

      executeCommand( entry );

      ( (MainWindow) getMainWindow(  ) ).displayAppbar(  );
    }

    // An error dialog still waiting for its answer comes back on top
    if ( isErrorDialogShown(  ) )
      transitionToWindow( (PanelViewSource) windows.get( windowNames[ 3 ] ) );
  }

  /**
   * Makes the specified window the current one
   *
   * @param newWindow
   */
  void transitionToWindow( PanelViewSource newWindow )
  {
    LogController.getInstance(  ).log( LogController.TRACE,
                                       "UiController.transitionToWindow(): starting to transition to new window" );

    // Windows count as the same when both are null or when their displays have the same nodeId;
    // the same window makes this method do nothing.
    boolean sameWindow = ( currentWindow == null && newWindow == null )
        || ( currentWindow != null && newWindow != null
             && currentWindow.getDisplay(  ).nodeId == newWindow.getDisplay(  ).nodeId );

    // Example: moving from an overlay to the main window first transitions the overlay out and
    // makes main current; main then equals the current window, so nothing is added. Moving from
    // main to an overlay skips the first step, hides the app bar and adds the overlay.
    if ( !sameWindow )
    {
      WindowObj mainWindow = getMainWindow(  );

      if ( currentWindow != null )
      {
        LogController.getInstance(  ).log( LogController.TRACE,
                                           "UiController.transitionToWindow(): current window is window "
                                           + currentWindow.getDisplay(  ).nodeId );

        if ( currentWindow != mainWindow )
        {
          WindowManager.transitionOut( currentWindow.getDisplay(  ) );

          try
          {
            mainWindow.maybeRestoreBackstack(  );
          }
          catch ( DocException e )
          {
            // A failed backstack restore is logged at trace level and the transition goes on.
            LogController.getInstance(  ).log( LogController.TRACE,
                                               "UiController.transitionToWindow(): applying deferred layout changes failed when returning to main window" );
          }

          currentWindow = mainWindow;
        }
      }

      if ( newWindow != null )
      {
        if ( newWindow != currentWindow )
        {
          ( (MainWindow) getMainWindow(  ) ).hideAppbar(  );
          WindowManager.addWindow( newWindow.getDisplay(  ) );

          try
          {
            mainWindow.maybeRestoreBackstack(  );
          }
          catch ( DocException e )
          {
            LogController.getInstance(  ).log( LogController.TRACE,
                                               "UiController.transitionToWindow(): applying deferred layout changes failed when transitioning to new window" );
          }

          currentWindow = newWindow;
        }
      }
      else
      {
        // A null target is only logged, but a non-main window that was current has already been
        // transitioned out, so the main window is left current.
        LogController.getInstance(  ).log( LogController.ERROR, "Cannot transition to new window. Window is null." );
      }

      if ( currentWindow != null )
      {
        LogController.getInstance(  ).log( LogController.TRACE,
                                           "UiController.transitionToWindow(): transition finished; current window is window with id "
                                           + currentWindow.getName(  ) + ", nuiid = "
                                           + currentWindow.getDisplay(  ).nodeId + "; type = "
                                           + currentWindow.getType(  ) );
      }
    }
  }

  /**
   * Removes the specified listener
   * @param listener
   */
  public void removeListener( UiListener listener )
  {
    // The listeners vector is also emptied by reset.
    listeners.removeElement( listener );
  }

  /**
   * Method dismissOverlayEvent
   *
   *
   *
   */
  public void dismissOverlayEvent( CodedEvent ev ) throws DocException
  {
    // Dismisses whatever window is in slot 2, the overlay slot; the event itself is not used.
    dismissWindow( 2 );
  }

  /**
   * Removes the window of the specified type
   *
   * @param type
   * @return the removed window, or null if none was registered
   */
  PanelViewSource removeWindow( int type )
  {
    // Example: windowNames[2] = "dlg" removes "dlg" from the table, sets the slot to "invalid" and
    // returns that window; calling again returns null. The type must be 0 to 3.
    String name = windowNames[ type ];

    PanelViewSource nuiWindow = !name.equals( "invalid" ) ? (PanelViewSource) windows.remove( name ) : null;

    windowNames[ type ] = "invalid";

    return nuiWindow;
  }

  public void refreshWindows(  )
  {
    // Refreshes the window in every filled slot that is a WindowObj.
    for (int i = 0; i < windowNames.length; ++i) {
      PanelViewSource nuiWindow = (PanelViewSource) windows.get( windowNames[ i ] );

      if (nuiWindow != null && nuiWindow instanceof WindowObj ) {
        ((WindowObj)nuiWindow).refresh(  );
      }
    }
  }

  public DynamicForm getDynamicForm(  )
  {
    return windowHandlers.getPrimaryHandler(  );
  }

  public StaticForm getStaticForm(  )
  {
    return windowHandlers.getSecondaryHandler(  );
  }

  public WindowObj getMainWindow(  )
  {
    // Returns null until a window has been registered in slot 0.
    return (WindowObj) windows.get( windowNames[ 0 ] );
  }

  public View2 getMainView(  )
  {
    // The main window must exist; its pane item 0 is returned.
    return getMainWindow(  ).getPaneItem( 0 );
  }

  public boolean isMainWindowCurrent(  )
  {
    // Compares with equals, so it is false while no window is current.
    return getMainWindow(  ).equals( currentWindow );
  }

  public void returnToMainWindow(  )
  {
    // After returning to the main window, the display window in slot 1 is removed and given the
    // handlers.
    transitionToWindow( getMainWindow(  ) );
    sendToWindow( 1, windowHandlers );
  }

  void applyPlatformLayout(  )
  {
    // Only platform code 2 needs the overlay display refreshed after a window change.
    if ( DeviceInfo.getPlatformCode(  ) == 2 )
    {
      PanelViewSource overlay = (PanelViewSource) windows.get( windowNames[ 2 ] );

      if ( overlay != null )
      {
        Util.refreshDisplay( overlay.getDisplay(  ) );
      }
    }
  }

  public void dismissDisplayWindow(  ) throws DocException
  {
    // Dismisses the display window in slot 1.
    dismissWindow( 1 );
  }

  public boolean isErrorDialogShown(  )
  {
    // True whenever slot 3 holds a name; dismissProgressEvent also clears that slot.
    return !windowNames[ 3 ].equals( "invalid" );
  }

  public void displayProgress(  ) throws DocException
  {
    LogController.getInstance(  ).log( LogController.TRACE, "UiController.displayProgress(): going to display progress panel" );

    // The progress view goes into a page named "progresswin" of type "progress" and is applied as
    // a replaceWindows command.
    View2 progressView = ProgressViewBuilder.buildProgressView(  );
    Hashtable views = new Hashtable(  );
    views.put( progressView.getName(  ), progressView );

    WindowData page = new WindowData(  );
    page.setName( "progresswin" );
    page.setType( "progress" );
    page.setViews( views );

    ReplaceWindowsElement entry = new ReplaceWindowsElement(  );
    entry.addChild( page );

    executeCommand( entry );
  }

  public void displayIntegrationWindow(  ) throws DocException
  {
    LogController.getInstance(  ).log( LogController.TRACE,
                                       "UiController.displayIntegrationWindow(): going to display integration dialog" );

    // The integration view is built using the layout flag that init set.
    View2 integrationView = IntegrationViewFactory.create( useDefaultLayout );
    Hashtable views = new Hashtable(  );
    views.put( integrationView.getName(  ), integrationView );

    WindowData page = new WindowData(  );
    page.setName( "integrationdialog" );
    page.setType( "overlay" );
    page.setViews( views );

    ReplaceWindowsElement entry = new ReplaceWindowsElement(  );
    entry.addChild( page );

    executeCommand( entry );
  }

  public void displayConfigView(  ) throws DocException
  {
    LogController.getInstance(  ).log( LogController.TRACE, "UiController.displayConfigView(): going to display config view" );

    // The config view is shown in the main window and is created there if it is not present yet.
    displayNamedView( getMainWindow(  ), ConfigController.getViewName(  ), windowHandlers );
  }

  public void displayLoggingView(  ) throws DocException
  {
    LogController.getInstance(  ).log( LogController.TRACE, "UiController.displayLoggingView(): going to display logging view" );

    displayNamedView( getMainWindow(  ), LogController.getViewName(  ), windowHandlers );
  }

  public void displaySplashView(  ) throws DocException
  {
    LogController.getInstance(  ).log( LogController.TRACE, "UiController.displaySplashView(): going to display splash screen" );

    // The splash page holds the configured navigation items and is applied as a redraw command on
    // the page named "main".
    Hashtable views = AppConfig.getInstance(  ).createNavigationItems(  );

    WindowData page = new WindowData(  );
    page.setName( "main" );
    page.setType( "main" );
    page.setViews( views );

    RedrawElement entry = new RedrawElement(  );
    entry.addChild( page );

    executeCommand( entry );
  }

  /**
   * Transitions to each registered window in turn
   */
  void closeAllWindows(  )
  {
    // Slots are visited in order 0 to 3, and each transition leaves the visited window current, so
    // the highest filled slot ends up current. For example, with main and overlay registered, the
    // overlay is current at the end.
    for (int i = 0; i < 4; ++i) {
      PanelViewSource nuiWindow = (PanelViewSource) windows.get( windowNames[ i ] );

      if ( nuiWindow != null ) {
        transitionToWindow( nuiWindow );
      }
    }
  }

  public boolean isCompactLayout(  )
  {
    // Reports the view strategy's isIdle, creating the strategy if needed.
    return getViewStrategy(  ).isIdle(  );
  }

  /**
   * Lazily creates the view strategy for the current platform
   */
  ViewAction getViewStrategy(  )
  {
    // The platform code is read only once. Example: code 3 gives ReadySession on a touch device
    // and MainWindowHandler otherwise; code 4 gives WindowSession or BaseSession; any other code
    // gives ViewInsertHandler.
    if ( viewStrategy == null )
    {
      switch ( DeviceInfo.getPlatformCode(  ) )
      {
        case 3:
          if ( DeviceInfo.isTouchDevice(  ) )
          {
            viewStrategy = new ReadySession( this );
            break;
          }
          viewStrategy = new MainWindowHandler( this );
          break;

        case 4:
          if ( DeviceInfo.isTouchDevice(  ) )
          {
            viewStrategy = new WindowSession( this );
            break;
          }
          viewStrategy = new BaseSession( this );
          break;

        default:
          viewStrategy = new ViewInsertHandler( this );
          break;
      }
    }

    return viewStrategy;
  }
}
