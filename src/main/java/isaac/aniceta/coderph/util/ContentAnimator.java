package isaac.aniceta.coderph.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Animates one view through the platform's ViewPropertyAnimator and reports its start and end to
 * an AnimationListenerBase with that view.
 */
public class ContentAnimator {
    public final View view;
    public final ViewPropertyAnimator properties;

    public ContentAnimator(View view) {
        this.view = view;
        properties = view.animate();
    }

    /**
     * null detaches the current listener.
     */
    public void setListener(final AnimationListenerBase listener) {
        properties.setListener(listener == null ? null : new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(view);
            }
        });
    }
}
