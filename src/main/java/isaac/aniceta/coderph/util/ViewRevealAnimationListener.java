/*
 * Handles the reveal animation of an ExpandableViewHolder's content. On start it makes the content
 * visible and sends accessibility events for the content and its parent. On end it forces full
 * opacity, removes itself from the animator and clears holder.animator.
 */
package isaac.aniceta.coderph.util;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public class ViewRevealAnimationListener extends ViewPropertyAnimatorListenerAdapter {

  public final ExpandableViewHolder holder;

  public ViewRevealAnimationListener(ExpandableViewHolder holder) {
    this.holder = holder;
  }

  @Override public void onAnimationStart(View view) {
    holder.content.setVisibility(View.VISIBLE);
    holder.content.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);

    // Notify possible listeners that the content has changed.
    if (holder.content.getParent() instanceof View) {
      // The parent may not be a View, for example at the root of the hierarchy, so it is checked
      // before the cast.
      AccessibilityUtils.notifyContentChanged((View) holder.content.getParent());
    }
  }

  @Override public void onAnimationEnd(View view) {
    // Setting alpha to 1 leaves the content fully opaque whatever value the animation stopped on.
    holder.content.setAlpha(1f);

    // Cleanup animator.
    holder.animator.setListener(null);
    // Clearing the holder's reference marks that no reveal is running and lets the animator be
    // collected.
    holder.animator = null;
  }
}
