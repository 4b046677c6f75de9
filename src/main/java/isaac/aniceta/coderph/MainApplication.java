/*
 * Sets up per-process state once: the default preferences and a NetworkDataStore, both in static
 * fields that activities and tests read after onCreate has run.
 */
package isaac.aniceta.coderph;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import isaac.aniceta.coderph.util.DataStore;
import isaac.aniceta.coderph.util.NetworkDataStore;

/**
 * Holds the app's one preferences file and the data store.
 */
public class MainApplication extends Application {
    public static SharedPreferences prefs;
    public static DataStore dataStore;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        dataStore = new NetworkDataStore();
    }
}
