package isaac.aniceta.coderph.util;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Holds a content view and the animator that animates it; the animator is null when none runs.
 */
public class ExpandableViewHolder {
    public View content;
    public ViewPropertyAnimatorCompat animator;

    public ExpandableViewHolder(View content) {
        this.content = content;
    }
}
