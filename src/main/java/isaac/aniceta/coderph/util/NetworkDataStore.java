package isaac.aniceta.coderph.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import isaac.aniceta.coderph.MainApplication;
import isaac.aniceta.coderph.R;

public class NetworkDataStore implements DataStore {

    /**
     * Stores position as "NetworkPos" and shows that entry in the three views, with the icon of
     * its row in the adapter. A position outside the list throws before anything is stored.
     */
    public void selectNetwork(int position, NetworkListAdapter adapter, TextView title, TextView subtitle, ImageView icon) {
        NetworkItem item = adapter.items.get(position);
        MainApplication.prefs.edit().putInt("NetworkPos", position).commit();
        title.setText(item.name);
        subtitle.setText(item.subtitle);
        View row = adapter.getView(position, null, null);
        icon.setImageDrawable(((ImageView) row.findViewById(R.id.listItemIcon)).getDrawable());
    }
}
