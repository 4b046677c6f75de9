/*
 * Applies a downloaded configuration when the user confirms the update dialog. It deletes the
 * existing profiles, resets the saved server and network selections to 0, and copies the config's
 * fields into the activity's shared preferences. It then writes the raw JSON, its Servers array
 * and its Networks array to three JsonFileStorage files. Finally it hands an IntentStarter for
 * MainActivity, a Handler and the value 200 to a DelayedStartThread. Any exception sets isUpdated
 * and isFinished back to false and shows a toast.
 */
package isaac.aniceta.coderph.util;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import isaac.aniceta.coderph.MainActivity;
import isaac.aniceta.coderph.ResellerActivity;

import org.json.JSONObject;

public class ConfigUpdateClickListener implements DialogInterface.OnClickListener {
    public final ResellerActivity.ResellerDialogHandler owner;
    /**
     * The parsed object supplies the preference values, while configJson is the raw text that is
     * saved as is and parsed again for the Servers and Networks arrays.
     */
    public final JSONObject config;
    public final String configJson;

    public ConfigUpdateClickListener(ResellerActivity.ResellerDialogHandler owner, JSONObject configObject, String configJson) {
        this.owner = owner;
        this.config = configObject;
        this.configJson = configJson;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        try {
            // The profiles are deleted first, and a later failure in the try block does not
            // restore them.
            owner.activity.deleteProfiles();
            // Both indexes go back to 0 because they point into the server and network lists that
            // are replaced below. NetworkListAdapter highlights the row whose index equals
            // NetworkPos.
            owner.activity.prefs.edit().putInt("ServerSpin", 0).commit();
            owner.activity.prefs.edit().putInt("NetworkPos", 0).commit();
            // Both flags are set to true before any key is read, so the catch block must turn them
            // back to false.
            owner.activity.prefs.edit().putBoolean("isUpdated", true).commit();
            owner.activity.prefs.edit().putBoolean("isFinished", true).commit();
            // getString throws JSONException when a key is missing. Each put is committed on its
            // own, so the keys written before the failing one stay saved.
            owner.activity.prefs.edit().putString("DefSquidPort", config.getString("DefSquidPort")).commit();
            owner.activity.prefs.edit().putString("OpenVpnSSLPort", config.getString("OpenVpnSSLPort")).commit();
            owner.activity.prefs.edit().putString("PrimaryDns", config.getString("PrimaryDns")).commit();
            owner.activity.prefs.edit().putString("SecondaryDns", config.getString("SecondaryDns")).commit();
            owner.activity.prefs.edit().putString("OpenVpnAddLine", config.getString("OpenVpnAddLine")).commit();
            owner.activity.prefs.edit().putString("WarningMsg", config.getString("WarningMsg")).commit();
            owner.activity.prefs.edit().putString("ConfigCertOvpn", config.getString("ConfigCertOvpn")).commit();
            // The value is read from the JSON key "ConfigVersion" but stored under
            // "CurrentConfigVersion".
            owner.activity.prefs.edit().putString("CurrentConfigVersion", config.getString("ConfigVersion")).commit();

            new JsonFileStorage(owner.activity, "ConfigsData").save(configJson);

            // If the "Servers" or "Networks" array is missing, control jumps to the catch block
            // after ConfigsData has already been written.
            new JsonFileStorage(owner.activity, "Server").save(new JSONObject(configJson).getJSONArray("Servers").toString());

            new JsonFileStorage(owner.activity, "Network").save(new JSONObject(configJson).getJSONArray("Networks").toString());

            Bundle extras = new Bundle();
            IntentStarter mainActivityStarter = new IntentStarter(owner.activity, MainActivity.class, extras);
            // A no-argument Handler binds to the looper of the current thread, which is the UI
            // thread for dialog clicks.
            Handler handler = new Handler();
            DelayedStartThread delayedStartThread = new DelayedStartThread(owner.activity, 200, handler, mainActivityStarter);
            delayedStartThread.start();

        } catch (Exception e) {
            owner.activity.prefs.edit().putBoolean("isUpdated", false).commit();
            owner.activity.prefs.edit().putBoolean("isFinished", false).commit();
            owner.activity.showToast("Update Error!!");
        }
    }
}
