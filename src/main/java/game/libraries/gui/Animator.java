package game.libraries.gui;

/**
 * A class for running a thread to manage asimple task like updating a graphic
 * or rerunning an animation.
 * 
 * The interface which can be implemented in any class requires one
 * method: <BR>
 * -- <CODE>boolean apply()</CODE> for returning true if the
 * animator should continue, or false if it really has nothing more to do
 * and should stop.
 */
public class Animator implements Runnable {

    private Action action;

    private long wait;

    private Thread thread;

    /**
     * The constructor takes an Action, and the time wanted to wait between run
     * (ie between calls of Action's apply()) in milliseconds, and starts the
     * thread.
     */
    public Animator(long wait, Action action) {
        this.wait = wait;
        this.action = action;
        this.thread = new Thread(this);
        this.thread.start();
    }

    /**
     * Call the given Action at the given frequency. Stop when apply returns
     * false,
     */
    public void run() {

        while (action.apply()) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException ee) {
            }
        }

    }

    /**
     * A simple interface for the Animator to act on.
     */
    public static interface Action {

        /**
         * Do the animation action returning true if needs calling again, and
         * false if not.
         */
        public boolean apply();

    }
}
