/*
 * Builds the launch screen. The three network views are handed to a NetworkSelector, and a tap on
 * any of them shows that selector's dialog. The reseller button opens ResellerActivity. The stored
 * entry is shown only when the "isFinished" preference is true, so a run with no applied config
 * skips the refresh and keeps the layout's own text.
 */
package isaac.aniceta.coderph;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import isaac.aniceta.coderph.util.NetworkSelector;

/**
 * Shows the selected network; tapping it opens the networks dialog.
 */
public class MainActivity extends Activity {
    /**
     * Tests reach this field directly to call refreshCurrent and refreshPrevious.
     */
    public NetworkSelector networkSelector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView title = findViewById(R.id.networkTitle);
        TextView subtitle = findViewById(R.id.networkSubtitle);
        ImageView icon = findViewById(R.id.networkIcon);
        networkSelector = new NetworkSelector(this, title, subtitle, icon);
        View.OnClickListener showNetworks = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkSelector.dialog.show();
            }
        };
        title.setOnClickListener(showNetworks);
        subtitle.setOnClickListener(showNetworks);
        icon.setOnClickListener(showNetworks);
        findViewById(R.id.resellerButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ResellerActivity.class));
            }
        });
        // MainApplication.prefs is already set here, because Application.onCreate runs before any
        // activity is created.
        if (MainApplication.prefs.getBoolean("isFinished", false)) {
            networkSelector.refreshCurrent();
        }
    }
}
