package isaac.aniceta.coderph;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import isaac.aniceta.coderph.util.DataStore;
import isaac.aniceta.coderph.util.NetworkDataStore;

/**
 * Holds the app's one preferences file, under both names its callers use, and the data store.
 */
public class MainApplication extends Application {
    public static SharedPreferences prefs;
    public static SharedPreferences preferences;
    public static DataStore dataStore;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        preferences = prefs;
        dataStore = new NetworkDataStore();
    }
}
