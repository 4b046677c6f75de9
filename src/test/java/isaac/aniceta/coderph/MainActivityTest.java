/*
 * Robolectric tests for the main screen against the "Networks" array of stubs/config.json. Most
 * tests save that array as the "Network" file, set "isFinished" and "NetworkPos", start
 * MainActivity, and check the title, subtitle and icon. They also check the dialog's rows and
 * radio icons, and the mode buttons that filter the list. Together they trace how the stored
 * position and "TweaksMode" pick one entry across taps, restarts and refreshes.
 */
package isaac.aniceta.coderph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import isaac.aniceta.coderph.util.JsonFileStorage;
import isaac.aniceta.coderph.util.NetworkItem;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static JSONArray sampleNetworks() throws Exception {
        // The path is resolved against the test's working directory.
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/config.json")), "UTF-8")).getJSONArray("Networks");
    }

    static MainActivity startWithSample(int position) throws Exception {
        // Saved before the activity is built, so the refresh in onCreate (which runs because
        // "isFinished" is true) finds the list.
        new JsonFileStorage(RuntimeEnvironment.getApplication(), "Network").save(sampleNetworks().toString());
        MainApplication.prefs.edit().putBoolean("isFinished", true).putInt("NetworkPos", position).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.networkTitle)).getText().toString();
    }

    static int drawableId(ImageView view) {
        // Compares resource ids rather than drawables: Robolectric records which resource each
        // drawable was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static Dialog openNetworks(MainActivity activity) {
        activity.findViewById(R.id.networkTitle).performClick();
        return ShadowDialog.getLatestDialog();
    }

    static List<String> listed(Dialog dialog) {
        ListView list = dialog.findViewById(R.id.networkList);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((NetworkItem) list.getAdapter().getItem(i)).name);
        }
        return names;
    }

    @Test
    public void startShowsTheStoredNetwork() throws Exception {
        // Position 1 of the sample list is Zain KSA, so the title, subtitle and icon all come from
        // that entry.
        MainActivity activity = startWithSample(1);
        assertEquals("Zain KSA", title(activity));
        assertEquals("Zain in KSA", ((TextView) activity.findViewById(R.id.networkSubtitle)).getText().toString());
        assertEquals(R.drawable.ic_zain, drawableId((ImageView) activity.findViewById(R.id.networkIcon)));
    }

    @Test
    public void startWithoutAUsableConfigShowsNoNetworkAndAnEmptyDialog() throws Exception {
        // Fresh preferences leave "isFinished" false, so onCreate skips the refresh; the title
        // shows no_network and the dialog's list has no adapter.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity.getString(R.string.no_network), title(activity));
        assertNull(((ListView) openNetworks(activity).findViewById(R.id.networkList)).getAdapter());

        // An entry lacking keys loads no list, and the refresh after an update must not crash.
        new JsonFileStorage(activity, "Network").save("[{\"Name\":\"Globe Data\"}]");
        MainApplication.prefs.edit().putBoolean("isFinished", true).commit();
        // With "isFinished" now true, onCreate refreshes from a list that failed to load, and the
        // title stays no_network.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity.getString(R.string.no_network), title(activity));
    }

    @Test
    public void pickingANetworkShowsAndStoresIt() throws Exception {
        MainActivity activity = startWithSample(2);
        Dialog dialog = openNetworks(activity);
        // Before any mode button is pressed, the dialog lists every sample entry.
        assertEquals(sampleNetworks().length(), listed(dialog).size());
        ListView list = dialog.findViewById(R.id.networkList);
        int[] icons = {R.drawable.ic_internet, R.drawable.ic_zain, R.drawable.ic_utube, R.drawable.ic_mobily,
                R.drawable.ic_ooredoo, R.drawable.ic_zain, R.drawable.ic_smart};
        for (int i = 0; i < icons.length; i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            assertEquals(icons[i], drawableId((ImageView) row.findViewById(R.id.listItemIcon)));
            // Only the row at the stored position, 2, shows radio_on.
            assertEquals(i == 2 ? R.drawable.radio_on : R.drawable.radio_off, drawableId((ImageView) row.findViewById(R.id.radioButton)));
        }

        // Tapping row 4 stores its position and the mode in force, then closes the dialog.
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
        assertEquals("Ooredoo Qatar", title(activity));
        assertEquals(R.drawable.ic_ooredoo, drawableId((ImageView) activity.findViewById(R.id.networkIcon)));
        assertEquals(4, MainApplication.prefs.getInt("NetworkPos", -1));
        // The stored mode is the id of a mode button; it is rationetworks0 when none was pressed.
        assertEquals(R.id.rationetworks0, MainApplication.prefs.getInt("TweaksMode", -1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void changingTheModeFiltersTheListAndKeepsTheStoredNetwork() throws Exception {
        MainActivity activity = startWithSample(3);
        Dialog dialog = openNetworks(activity);
        // Each mode button narrows the list to a subset, and these assertions pin which names each
        // one keeps.
        dialog.findViewById(R.id.rationetworks3).performClick();
        assertEquals(Arrays.asList("Zain KSA", "Zain Oman"), listed(dialog));
        dialog.findViewById(R.id.rationetworks1).performClick();
        assertEquals(Arrays.asList("Globe Data"), listed(dialog));
        dialog.findViewById(R.id.rationetworks9).performClick();
        assertEquals(Arrays.asList("Smart Plus"), listed(dialog));

        // Closed without a tap: the stored mode and position still name the same entry.
        dialog.dismiss();
        // Position 3 of the full sample list is Mobily Social, which shows that mode buttons alone
        // changed neither stored value.
        activity.networkSelector.refreshCurrent();
        assertEquals("Mobily Social", title(activity));
        assertEquals(3, MainApplication.prefs.getInt("NetworkPos", -1));
    }

    @Test
    public void refreshesRebuildFromTheFileInTheStoredMode() throws Exception {
        MainActivity activity = startWithSample(0);
        Dialog dialog = openNetworks(activity);
        dialog.findViewById(R.id.rationetworks3).performClick();
        ListView list = dialog.findViewById(R.id.networkList);
        // In the mode-3 list (Zain KSA, Zain Oman), row 1 is Zain Oman, so position 1 is stored
        // together with that mode.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        // A restart lists the stored mode again, so the stored position names the same entry.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Zain Oman is index 5 of the full file, yet stored position 1 finds it again.
        assertEquals("Zain Oman", title(activity));

        // Renaming entry 5 in the file shows that refreshCurrent rereads the file rather than a
        // cached list.
        JSONArray changed = sampleNetworks();
        changed.getJSONObject(5).put("Name", "Zain Oman Night");
        new JsonFileStorage(activity, "Network").save(changed.toString());
        activity.networkSelector.refreshCurrent();
        assertEquals("Zain Oman Night", title(activity));

        // Steps back to position 0 of the mode-3 list, Zain KSA, and stores 0.
        activity.networkSelector.refreshPrevious();
        assertEquals("Zain KSA", title(activity));
        assertEquals(0, MainApplication.prefs.getInt("NetworkPos", -1));

        // Nothing stands before the first entry: the views and the position stay.
        activity.networkSelector.refreshPrevious();
        assertEquals("Zain KSA", title(activity));
        assertEquals(0, MainApplication.prefs.getInt("NetworkPos", -1));
    }
}
