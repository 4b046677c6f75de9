/*
 * Starts MainActivity in Robolectric with fresh preferences, so no config is applied. It prints
 * the network title, subtitle and reseller button label to standard output, and asserts nothing.
 */
package isaac.aniceta.coderph;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's example: starts the launcher screen in Robolectric and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class ShowMainScreen {

    @Test
    public void show() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(((TextView) activity.findViewById(R.id.networkTitle)).getText());
        System.out.println(((TextView) activity.findViewById(R.id.networkSubtitle)).getText());
        System.out.println(((TextView) activity.findViewById(R.id.resellerButton)).getText());
    }
}
