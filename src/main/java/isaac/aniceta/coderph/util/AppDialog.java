/*
 * Builds a plain Dialog whose content is the view placed in the builder's params. create reads
 * params.view at the moment it is called, so a view set afterwards is not shown.
 */
package isaac.aniceta.coderph.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog whose content is the view set on its builder's params.
 */
public class AppDialog extends Dialog {

    public AppDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final Context context;
        public final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        public AppDialog create() {
            AppDialog dialog = new AppDialog(context);
            dialog.setContentView(params.view);
            return dialog;
        }
    }

    public static class Params {
        public View view;
    }
}
