package isaac.aniceta.coderph.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts an activity with the bundle as extras in a fresh task, so no earlier screen stays behind it.
 */
public class IntentStarter implements Runnable {
    public final Context context;
    public final Class<?> activityClass;
    public final Bundle extras;

    public IntentStarter(Context context, Class<?> activityClass, Bundle extras) {
        this.context = context;
        this.activityClass = activityClass;
        this.extras = extras;
    }

    @Override
    public void run() {
        Intent intent = new Intent(context, activityClass);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
