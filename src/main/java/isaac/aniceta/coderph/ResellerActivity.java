/*
 * Lets the user type a config URL and fetch it. download reads the body on a worker thread into a
 * pooled buffer and posts the text to ResellerDialogHandler on the main looper. The handler parses
 * it as JSON. If it parses, a confirm dialog hands the object and the raw text to
 * ConfigUpdateClickListener. A read failure or unparsable text ends in a toast instead.
 */
package isaac.aniceta.coderph;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.toolbox.ByteArrayPool;

import isaac.aniceta.coderph.util.ConfigUpdateClickListener;
import isaac.aniceta.coderph.util.PooledByteArrayOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads a reseller's config from the typed URL and offers to apply it.
 */
public class ResellerActivity extends Activity {
    public SharedPreferences prefs;
    /**
     * Shared by every download; 64 * 1024 caps how many bytes of released buffers the pool keeps
     * for reuse.
     */
    public final ByteArrayPool bufferPool = new ByteArrayPool(64 * 1024);
    public ResellerDialogHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reseller);
        prefs = MainApplication.prefs;
        handler = new ResellerDialogHandler(this);
        final EditText url = findViewById(R.id.configUrl);
        findViewById(R.id.downloadButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                download(url.getText().toString());
            }
        });
    }

    /**
     * Reads the body off the UI thread and hands its text to the handler.
     */
    public void download(final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the connection stream and the output, which returns
                // its buffers to the pool, even when reading throws.
                try (InputStream in = new URL(address).openStream();
                     PooledByteArrayOutputStream body = new PooledByteArrayOutputStream(bufferPool, 1024)) {
                    byte[] chunk = new byte[1024];
                    // read returns -1 at end of stream and may fill fewer than 1024 bytes, so only
                    // the first n bytes of each chunk are written.
                    for (int n = in.read(chunk); n != -1; n = in.read(chunk)) {
                        body.write(chunk, 0, n);
                    }
                    String text = body.toString("UTF-8");
                    // The handler reads only obj, so the what value of 0 selects nothing.
                    handler.obtainMessage(0, text).sendToTarget();
                } catch (IOException e) {
                    // A toast has to be shown on the UI thread, so the failure is posted back to
                    // it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getString(R.string.download_failed));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * These are the three app-private files that a confirmed update writes; deleteFile returns
     * false rather than throwing when a file is missing.
     */
    public void deleteProfiles() {
        deleteFile("ConfigsData");
        deleteFile("Server");
        deleteFile("Network");
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes a downloaded config's text on the UI thread and asks whether to apply it.
     */
    public static class ResellerDialogHandler extends Handler {
        public ResellerActivity activity;

        public ResellerDialogHandler(ResellerActivity activity) {
            // Bound to the main looper, so handleMessage runs on the UI thread no matter which
            // thread sends.
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message message) {
            String configJson = (String) message.obj;
            try {
                // This parse only checks that the text is a JSON object. Required keys are checked
                // after confirming, so a config lacking "WarningMsg" still opens this dialog.
                JSONObject configObject = new JSONObject(configJson);
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.update_title)
                        .setMessage(R.string.update_message)
                        .setPositiveButton(R.string.update, new ConfigUpdateClickListener(this, configObject, configJson))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            } catch (JSONException e) {
                activity.showToast(activity.getString(R.string.invalid_config));
            }
        }
    }
}
