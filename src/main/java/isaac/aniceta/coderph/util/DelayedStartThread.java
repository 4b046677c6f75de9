/*
 * Runs starter on the handler's thread once the delay has passed on this worker thread, so the
 * thread that starts it never blocks.
 */
package isaac.aniceta.coderph.util;

import android.app.Activity;
import android.os.Handler;

/**
 * Waits the given milliseconds, then posts the starter to the handler.
 */
public class DelayedStartThread extends Thread {
    public final Activity activity;
    public final long delayMillis;
    public final Handler handler;
    public final Runnable starter;

    public DelayedStartThread(Activity activity, long delayMillis, Handler handler, Runnable starter) {
        this.activity = activity;
        this.delayMillis = delayMillis;
        this.handler = handler;
        this.starter = starter;
    }

    @Override
    public void run() {
        try {
            sleep(delayMillis);
        } catch (InterruptedException e) {
            // An interrupt during the sleep cancels the post, so starter never runs.
            return;
        }
        handler.post(starter);
    }
}
