/*
 * Robolectric tests of the channel list screen. start() builds a fresh activity before each test;
 * the test then taps channel buttons or the credit button and checks which dialogs appear and
 * which intents were started. Channel n must open the player screen with a zero-padded link and
 * name, so n=12 gives ch12.m3u8 and Channel 12. The tests reach the full-screen ad through the
 * package-visible mInterstitialAd field and through the latest dialog.
 */
package com.ralnotra.pipextv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Button channel(int n) {
        return (Button) activity.findViewById(activity.getResources().getIdentifier(
                String.format("channel_%02d", n), "id", activity.getPackageName()));
    }

    /**
     * getNextStartedActivity removes the intent it returns. Successive calls therefore check
     * successive starts, and a later null means nothing more was started.
     */
    private void assertOpened(int n) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(String.format("http://streams.example/ch%02d.m3u8", n), intent.getStringExtra("link_url"));
        assertEquals(String.format("Channel %02d", n), intent.getStringExtra("ch_name"));
    }

    @Test
    public void startShowsChannelsBannerAndPreloadsTheInterstitial() {
        for (int n = 1; n <= 18; n++) {
            assertEquals(String.format("Channel %02d", n), channel(n).getText().toString());
        }
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        // The full-screen ad must already be loaded at start, so the first tap shows it instead of
        // opening the channel.
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void tapShowsTheAdAndClosingItOpensTheChannel() {
        channel(12).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // While the ad is showing, no channel has opened yet.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((AlertDialog) ad).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dismiss listener that calls onAdClosed runs as a posted message, so the looper must
        // be idled before the start can be seen.
        ShadowLooper.idleMainLooper();
        assertOpened(12);
        // After the ad closes, a new ad must be loaded for the next tap.
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void withNoAdLoadedTheChannelOpensAtOnceAndTheLatestTapLeadsOnClose() {
        channel(3).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();

        // The first tap used up the loaded ad, so this tap finds none and must open channel 17 at
        // once.
        channel(17).performClick();
        assertOpened(17);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Closing the first ad opens the channel of the latest tap, 17, not the 3 that showed the
        // ad.
        ad.dismiss();
        ShadowLooper.idleMainLooper();
        assertOpened(17);
    }

    @Test
    public void creditSnackbarOpensTheProfile() {
        activity.findViewById(R.id.fab).performClick();
        View window = activity.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches a case-insensitive substring, and exactly one view must carry
        // the credit text.
        window.findViewsWithText(found, "Designed & Developed by Sam Doe", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());

        found.clear();
        window.findViewsWithText(found, "Profile", View.FIND_VIEWS_WITH_TEXT);
        // Tapping the bar's action runs its listener, which must start a view intent for the
        // profile address.
        found.get(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://developer-profile.example"), intent.getData());
    }
}
