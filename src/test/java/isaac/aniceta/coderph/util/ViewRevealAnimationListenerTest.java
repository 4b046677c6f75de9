/*
 * Checks ViewRevealAnimationListener through a real ViewPropertyAnimatorCompat. Starting the
 * animation makes a hidden view visible. Ending it leaves the view fully opaque whatever alpha was
 * animated to, and clears the holder's animator. After that, a second run on the same animator
 * changes only alpha.
 */
package isaac.aniceta.coderph.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewRevealAnimationListenerTest {

    @Test
    public void revealShowsTheContentAndEndsOpaqueAndDetached() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View content = new View(parent.getContext());
        parent.addView(content);
        content.setVisibility(View.GONE);
        content.setAlpha(0f);
        ExpandableViewHolder holder = new ExpandableViewHolder(content);
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(content);
        holder.animator = animator;
        animator.setListener(new ViewRevealAnimationListener(holder));

        // The animation targets 0.5, so an end alpha of 1 shows that the listener, not the
        // animation, sets the final value.
        animator.alpha(0.5f).setDuration(100).start();
        assertEquals(View.VISIBLE, content.getVisibility());
        // 500 ms of idle time is longer than the 100 ms duration, so the end callback has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1f, content.getAlpha(), 0f);
        assertNull(holder.animator);

        // A later run of the same animator no longer reaches the listener.
        content.setVisibility(View.GONE);
        animator.alpha(0.25f).setDuration(100).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(0.25f, content.getAlpha(), 0f);
    }
}
