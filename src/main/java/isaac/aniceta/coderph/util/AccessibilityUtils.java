/*
 * Sends a subtree content-change event from a view so that accessibility services reread it. No
 * event is built or sent while accessibility is off.
 */
package isaac.aniceta.coderph.util;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityUtils {

    /**
     * Tells accessibility services, when any are on, that the view's content changed.
     */
    public static void notifyContentChanged(View view) {
        AccessibilityManager manager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager.isEnabled()) {
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            event.setContentChangeTypes(AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE);
            // The unchecked variant skips the view's own enabled check, which was already done
            // here.
            view.sendAccessibilityEventUnchecked(event);
        }
    }
}
