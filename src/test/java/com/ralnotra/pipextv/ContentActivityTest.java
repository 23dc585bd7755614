/*
 * Robolectric tests of the channel player screen. Each test starts the screen through open() with
 * a chosen display rotation and optional intent extras, then checks what the video view, title,
 * banner and channel buttons show. The helpers read views from the activity field that open()
 * sets, so every test must call open() first. The controller kept by open() drives later lifecycle
 * and configuration steps. The tests expect channel taps to switch the stream at 180 degrees and
 * to be ignored at 90.
 */
package com.ralnotra.pipextv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {
    private static final String LINK = "http://streams.example/ch04.m3u8";

    private ActivityController<ContentActivity> controller;
    private ContentActivity activity;

    /**
     * Sets the shadow display's rotation before the activity is built, so the activity reads it
     * while being created. With extras false, the intent carries neither the stream link nor the
     * channel name.
     */
    private void open(int rotation, boolean extras) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class)
                .getDefaultDisplay()).setRotation(rotation);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        if (extras) {
            intent.putExtra("link_url", LINK).putExtra("ch_name", "Channel 04");
        }
        // setup() runs create, start, post-create, resume and visible, so the player has been
        // started before any assertion.
        controller = Robolectric.buildActivity(ContentActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * The video view and title ids come from the player library's resources, not the app's,
     * because its layout holds them. The shadow records the path that was set and the last start,
     * pause or stop call.
     */
    private ShadowVideoView video() {
        return shadowOf((VideoView) activity.findViewById(tcking.github.com.giraffeplayer.R.id.video_view));
    }

    private String title() {
        return ((TextView) activity.findViewById(tcking.github.com.giraffeplayer.R.id.app_video_title)).getText().toString();
    }

    /**
     * Looks buttons up by resource name, so n=9 gives channel_09.
     */
    private Button channel(int n) {
        return (Button) activity.findViewById(activity.getResources().getIdentifier(
                String.format("channel_%02d", n), "id", activity.getPackageName()));
    }

    /**
     * Reads the colour the background shows in its present state. getCurrent picks the state-list
     * child, which must be a ColorDrawable or the cast fails.
     */
    private static int colour(Button button) {
        return ((ColorDrawable) button.getBackground().getCurrent()).getColor();
    }

    @Test
    public void playsTheLinkWithItsTitleAndLoadsTheBanner() {
        open(Surface.ROTATION_0, true);
        assertEquals(LINK, video().getVideoPath());
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
        assertEquals("Channel 04", title());
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
    }

    /**
     * Without extras the player is given no path, so the shadow's path stays null and the title
     * stays empty.
     */
    @Test
    public void withoutExtrasNothingPlays() {
        open(Surface.ROTATION_180, false);
        assertNull(video().getVideoPath());
        assertEquals("", title());
    }

    @Test
    public void portraitTapSwitchesTheChannelAndSelectsOnlyIt() {
        open(Surface.ROTATION_180, true);
        channel(2).performClick();
        channel(9).performClick();
        assertEquals("http://streams.example/ch09.m3u8", video().getVideoPath());
        assertEquals("Channel 09", title());
        // Tapping 2 then 9 must leave only button 9 selected among all 18, so the earlier
        // selection is cleared rather than added to.
        for (int n = 1; n <= 18; n++) {
            assertEquals(n == 9, channel(n).isSelected());
        }
        // Selection must also change the drawn colour: button 2, now deselected, differs from
        // button 9.
        assertNotEquals(colour(channel(2)), colour(channel(9)));
    }

    @Test
    public void landscapeTapChangesNothing() {
        open(Surface.ROTATION_90, true);
        channel(9).performClick();
        assertEquals(LINK, video().getVideoPath());
        assertEquals("Channel 04", title());
        assertFalse(channel(9).isSelected());
    }

    @Test
    public void playerFollowsTheLifecycle() {
        open(Surface.ROTATION_0, true);
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video().getCurrentVideoState());
        controller.resume();
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
        // Destroy stops playback. Pause and stop come first because the controller moves through
        // the lifecycle states in order.
        controller.pause().stop().destroy();
        assertEquals(ShadowVideoView.STOP, video().getCurrentVideoState());
    }

    @Test
    public void backIsTakenByTheFullScreenPlayerAndOtherwiseCloses() {
        open(Surface.ROTATION_0, true);
        // Copying the current configuration keeps every other field, so only the orientation
        // changes. The player then fills the screen and takes the back key.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // Back while full screen must only ask for portrait, leaving the activity open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // Back in portrait, the player leaves the back key alone, so the activity itself finishes.
        Configuration portrait = new Configuration(landscape);
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(portrait);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
