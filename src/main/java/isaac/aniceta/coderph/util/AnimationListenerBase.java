package isaac.aniceta.coderph.util;

import android.view.View;

/**
 * Called by a running view animation with the view it animates, at its start and at its end.
 */
public abstract class AnimationListenerBase {

    public void onAnimationStart(View view) {
    }

    public void onAnimationEnd(View view) {
    }
}
