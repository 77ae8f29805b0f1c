/*
 * Task driven by a state object. It starts in the working state; execute calls the current state's
 * load, which moves to loading, runs loadWork and then terminates. Terminating detaches every
 * listener and switches to the terminated state, where load, cancel and terminate all throw. The
 * state fields are package-visible so the state classes can switch them.
 */
package app.task2;

import app.controller.LogController;
import app.task.ObjectWrapper;
import app.task.TaskException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Class StatefulTask
 *
 */
public abstract class StatefulTask extends PrioritizedTask
{
    /**
     * The three states are built by field initialisers, before the constructor body, so state
     * starts out as the working state.
     */
    final TaskState workingState = new WorkingState(this);
    final TaskState loadingState = new LoadingState(this);
    final TaskState terminatedState = new TerminatedState(this);

    // Define the states and initial state
    TaskState state = workingState;

    final Vector listeners = new Vector();

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Constructor StatefulTask
     *
     *
     */
    public StatefulTask(int type,
                        TaskListener listener)
    {
        super(type);

        if (listener != null)
            listeners.addElement(listener);

        // At this point the vector holds at most the one listener just added, so only that
        // listener is attached.
        for (Enumeration iter = listeners.elements(); iter.hasMoreElements();)
            ((TaskListener) iter.nextElement()).attach(new ObjectWrapper(this));
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * Dispose
     *
     */
    @Override
    public void dispose(  )
    {
        // Cancel is skipped on a terminated task, where it would throw; any cancel failure is
        // logged, not rethrown, so listeners are always cleared and releaseResources always runs.
        if (state != terminatedState)
        {
            try
            {
                state.cancel(  );
            }
            catch (TaskException e)
            {
                LogController.getInstance(  ).log(LogController.ERROR,
                                                  "Task "
                                                  + this.getClass(  )
                                                  + " could not be terminated.",
                                                  e);
            }
        }
        listeners.removeAllElements(  );
        releaseResources(  );
    }

    /**
     * Cancel
     */
    @Override
    public void cancel(  ) throws TaskException
    {
        state.cancel(  );
    }

    /**
     * cancelWork
     */
    public abstract void cancelWork(  );

    /**
     * cancelLoad
     */
    public abstract void cancelLoad(  );

    /**
     * loadWork
     */
    public abstract void loadWork( ) throws InterruptedException;
    
    /**
     * Subclasses supply cancelWork, cancelLoad, loadWork and this cleanup hook; dispose calls it
     * last.
     */
    public abstract void releaseResources();

    /**
     * Method execute begins running Task by transitioning to the loading state
     *
     */
    @Override
    public void execute(  ) throws TaskException, InterruptedException
    {
        state.load(  );
    }
}
