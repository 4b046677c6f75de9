/*
 * Robolectric tests that drive ResellerActivity the way a user would. Each download starts a local
 * HttpServer on a free port that serves one body at /config.json, types the URL, taps download,
 * and polls the main looper until a dialog or toast appears. The tests then check what confirming
 * stores in preferences and files, the delayed restart of MainActivity, and the toasts for a
 * failed download, unparsable text or a config missing a key.
 */
package isaac.aniceta.coderph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import isaac.aniceta.coderph.util.JsonFileStorage;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResellerActivityTest {
    /**
     * Created by download and stopped after each test; a test that downloads several times stops
     * it between rounds.
     */
    HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    static String sampleConfig() throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/config.json")), StandardCharsets.UTF_8);
    }

    /**
     * The download runs on a real thread, so the looper is idled in 10 ms steps for up to 1000
     * tries (about 10 s). The last assert fails the test on a timeout.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Serves body on 127.0.0.1 and downloads it from the reseller screen, as a user types and taps. */
    ResellerActivity download(final String body, String path) throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /config.json is served. Any other path gets a 404, and openStream then throws an
        // IOException.
        server.createContext("/config.json", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Sending the exact length lets the client's read reach -1 once the body ends.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        ResellerActivity activity = Robolectric.buildActivity(ResellerActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.configUrl)).setText("http://127.0.0.1:" + server.getAddress().getPort() + path);
        activity.findViewById(R.id.downloadButton).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.getLatestToast() != null);
        return activity;
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadedConfigIsAppliedAndMainActivityRestarts() throws Exception {
        // Nonzero starting values, so the assertions can show the update resetting both to 0.
        MainApplication.prefs.edit().putInt("NetworkPos", 3).putInt("ServerSpin", 2).commit();
        final ResellerActivity activity = download(sampleConfig(), "/config.json");
        confirm();
        // Nothing is started right after confirming; MainActivity starts only after a delay.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        JSONObject config = new JSONObject(sampleConfig());
        assertEquals(0, activity.prefs.getInt("NetworkPos", -1));
        assertEquals(0, activity.prefs.getInt("ServerSpin", -1));
        assertTrue(activity.prefs.getBoolean("isUpdated", false));
        assertTrue(activity.prefs.getBoolean("isFinished", false));
        for (String key : new String[] {"DefSquidPort", "OpenVpnSSLPort", "PrimaryDns", "SecondaryDns", "OpenVpnAddLine", "WarningMsg", "ConfigCertOvpn"}) {
            assertEquals(config.getString(key), activity.prefs.getString(key, null));
        }
        assertEquals(config.getString("ConfigVersion"), activity.prefs.getString("CurrentConfigVersion", null));
        assertEquals(sampleConfig(), new JsonFileStorage(activity, "ConfigsData").read());
        assertEquals(config.getJSONArray("Servers").toString(), new JsonFileStorage(activity, "Server").read());
        assertEquals(config.getJSONArray("Networks").toString(), new JsonFileStorage(activity, "Network").read());

        // The restart arrives later, so the test polls for it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Together these flags start MainActivity in a new task and clear the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // NetworkPos was reset to 0, and position 0 of the new list is Globe Data.
        assertEquals("Globe Data", ((TextView) main.findViewById(R.id.networkTitle)).getText().toString());
    }

    @Test
    public void configLackingAKeyOrTheNetworksFailsTheUpdate() throws Exception {
        for (String missing : new String[] {"WarningMsg", "Networks"}) {
            JSONObject config = new JSONObject(sampleConfig());
            // One round drops a plain key and the other drops the networks array.
            config.remove(missing);
            ResellerActivity activity = download(config.toString(), "/config.json");
            confirm();
            assertEquals("Update Error!!", ShadowToast.getTextOfLatestToast());
            // The default is true, so this passes only if the failed update wrote false.
            assertFalse(activity.prefs.getBoolean("isUpdated", true));
            assertFalse(activity.prefs.getBoolean("isFinished", true));
            server.stop(0);
            // Reset so the next round's waitFor cannot see this round's dialog or toast.
            ShadowAlertDialog.reset();
            ShadowToast.reset();
        }
    }

    @Test
    public void failedDownloadOrTextThatIsNoConfigShowsAToast() throws Exception {
        ResellerActivity activity = download(sampleConfig(), "/missing.json");
        assertEquals(activity.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        server.stop(0);
        ShadowToast.reset();

        // Text that is not JSON fails the handler's parse, so no dialog is built.
        activity = download("not a config", "/config.json");
        assertEquals(activity.getString(R.string.invalid_config), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
