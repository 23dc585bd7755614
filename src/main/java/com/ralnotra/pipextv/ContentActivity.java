/*
 * Plays a video stream in a GiraffePlayer and lets the user switch among eighteen channels. The
 * first stream's URL and title come from the launching intent's extras, and each channel's link
 * and title come from string resources. onCreate builds the player and, only in portrait
 * rotations, loads a banner ad and attaches one shared click listener to the eighteen channel
 * views. A click plays the chosen stream, retitles the player, resets every channel view through
 * clearButton, and then marks the clicked view selected. The lifecycle, configuration and back-key
 * callbacks forward to the player whenever the field is set.
 */
package com.ralnotra.pipextv;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import tcking.github.com.giraffeplayer.GiraffePlayer;

/**
 * Extends the plain platform Activity, so the player gets no lifecycle events on its own; each
 * callback below forwards them by hand.
 */
public class ContentActivity extends Activity {
    /**
     * The eighteen button fields are assigned only inside clearButton, which looks every view up
     * again on each call, so they stay null until the first channel click.
     */
    Button button_01;
    Button button_02;
    Button button_03;
    Button button_04;
    Button button_05;
    Button button_06;
    Button button_07;
    Button button_08;
    Button button_09;
    Button button_10;
    Button button_11;
    Button button_12;
    Button button_13;
    Button button_14;
    Button button_15;
    Button button_16;
    Button button_17;
    Button button_18;
    /**
     * Assigned once in onCreate. The callbacks below check it for null before forwarding, so they
     * do nothing if it was never set.
     */
    GiraffePlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stays null when the intent carries no extras, and also when the "link_url" key is
        // absent; that value is then passed straight to play.
        String link_url = null;
        super.onCreate(savedInstanceState);
        // getExtras returns null for an intent with no extras, which is why both reads from it are
        // guarded.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            link_url = extras.getString("link_url");
        }
        // Uses the same null guard as link_url; the title is null when there are no extras or no
        // "ch_name" key.
        String ch_name = extras != null ? extras.getString("ch_name") : null;
        // The layout must be set before the findViewById calls further down, which return null
        // without it.
        setContentView(R.layout.content_main);
        // Built after the content view is in place and bound to this activity; every later player
        // call goes through this one instance.
        this.player = new GiraffePlayer(this);
        // Starts the intent's stream first, then applies its title; channel clicks later repeat
        // the same play-then-title order with resource strings.
        this.player.play(link_url);
        this.player.setTitle(ch_name);
        // getRotation() returns one of the Surface.ROTATION_* constants, and only ROTATION_0 and
        // ROTATION_180 pass the check below. In the other two rotations no ad is loaded and no
        // click listener is attached, so the channel buttons do nothing there.
        int rotation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        // The ad and channel list are only set up in portrait rotations
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            // Resolved only inside the portrait branch, so the layout used in portrait must
            // contain a view with this id.
            AdView mAdView = findViewById(R.id.adView);
            // A default request built with no extra options.
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // One listener object serves all eighteen channel views and picks its branch by
            // comparing the clicked view's id.
            View.OnClickListener channelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every branch runs the same five steps. For channel_03, it reads ch_03_link,
                    // plays it, sets the title to the channel_03 string, resets all channel views,
                    // and marks the clicked view selected. The reset has to come before
                    // setSelected(true), or clearButton would also unselect the view just clicked.
                    if (v.getId() == R.id.channel_01) {
                        // This local belongs to the anonymous class's method and shadows the
                        // onCreate variable of the same name, so the URL from the intent is left
                        // untouched.
                        String link_url = ContentActivity.this.getString(R.string.ch_01_link);
                        ContentActivity.this.player.play(link_url);
                        ContentActivity.this.player.setTitle(ContentActivity.this.getString(R.string.channel_01));
                        ContentActivity.this.clearButton();
                        // Selected marks the current channel, while pressed is cleared so the view
                        // does not keep looking held down after the click.
                        v.setSelected(true);
                        // clearButton has already cleared pressed; doing it again here covers the
                        // clicked view after it has been marked selected.
                        v.setPressed(false);
                    } else if (v.getId() == R.id.channel_02) {
                        String link_url = ContentActivity.this.getString(R.string.ch_02_link);
                        ContentActivity.this.player.play(link_url);
                        ContentActivity.this.player.setTitle(ContentActivity.this.getString(R.string.channel_02));
                        ContentActivity.this.clearButton();
                        v.setSelected(true);
                        v.setPressed(false);
                    } else if (v.getId() == R.id.channel_03) {
                        String link_url = ContentActivity.this.getString(R.string.ch_03_link);
                        ContentActivity.this.player.play(link_url);
                        ContentActivity.this.player.setTitle(ContentActivity.this.getString(R.string.channel_03));
                        ContentActivity.this.clearButton();
                        v.setSelected(true);
                        v.setPressed(false);
                    } else if (v.getId() == R.id.channel_04) {
                        String link_url = ContentActivity.this.getString(R.string.ch_04_link);
                        ContentActivity.this.player.play(link_url);
                        ContentActivity.this.player.setTitle(ContentActivity.this.getString(R.string.channel_04));
                        ContentActivity.this.clearButton();
                        v.setSelected(true);
                        v.setPressed(false);
                    } else if (v.getId() == R.id.channel_05) {
                        String link_url = ContentActivity.this.getString(R.string.ch_05_link);
                        ContentActivity.this.player.play(link_url);
                        ContentActivity.this.player.setTitle(ContentActivity.this.getString(R.string.channel_05));
                        ContentActivity.this.clearButton();
                        v.setSelected(true);
                        v.setPressed(false);
                    } else if (v.getId() == R.id.channel_06) {
                        String link_url = ContentActivity.this.getString(R.string.ch_06_link);
                        ContentActivity.this.player.play(link_url);
                        ContentActivity.this.player.setTitle(ContentActivity.this.getString(R.string.channel_06));
                        ContentActivity.this.clearButton();
                        v.setSelected(true);
                        v.setPressed(false);
                    } else if (v.getId() == R.id.channel_07) {
                        String link_url = ContentActivity.this.getString(R.string.ch_07_link);
                        ContentActivity.this.player.play(link_url);
                        ContentActivity.this.player.setTitle(ContentActivity.this.getString(R.string.channel_07));
                        ContentActivity.this.clearButton();
                        v.setSelected(true);
                        v.setPressed(false);
                    } else if (v.getId() == R.id.channel_08) {
                        String link_url = ContentActivity.this.getString(R.string.ch_08_link);
                        ContentActivity.this.player.play(link_url);
                        ContentActivity.this.player.setTitle(ContentActivity.this.getString(R.string.channel_08));
                        ContentActivity.this.clearButton();
                        v.setSelected(true);
                        v.setPressed(false);
                    } else if (v.getId() == R.id.channel_09) {
                        String link_url = ContentActivity.this.getString(R.string.ch_09_link);
                        ContentActivity.this.player.play(link_url);
                        ContentActivity.this.player.setTitle(ContentActivity.this.getString(R.string.channel_09));
                        ContentActivity.this.clearButton();
                        v.setSelected(true);
                        v.setPressed(false);
                    } else if (v.getId() == R.id.channel_10) {
                        String link_url = ContentActivity.this.getString(R.string.ch_10_link);
                        ContentActivity.this.player.play(link_url);
                        ContentActivity.this.player.setTitle(ContentActivity.this.getString(R.string.channel_10));
                        ContentActivity.this.clearButton();
                        v.setSelected(true);
                        v.setPressed(false);
                    } else if (v.getId() == R.id.channel_11) {
                        String link_url = ContentActivity.this.getString(R.string.ch_11_link);
                        ContentActivity.this.player.play(link_url);
                        ContentActivity.this.player.setTitle(ContentActivity.this.getString(R.string.channel_11));
                        ContentActivity.this.clearButton();
                        v.setSelected(true);
                        v.setPressed(false);
                    } else if (v.getId() == R.id.channel_12) {
                        String link_url = ContentActivity.this.getString(R.string.ch_12_link);
                        ContentActivity.this.player.play(link_url);
                        ContentActivity.this.player.setTitle(ContentActivity.this.getString(R.string.channel_12));
                        ContentActivity.this.clearButton();
                        v.setSelected(true);
                        v.setPressed(false);
                    } else if (v.getId() == R.id.channel_13) {
                        String link_url = ContentActivity.this.getString(R.string.ch_13_link);
                        ContentActivity.this.player.play(link_url);
                        ContentActivity.this.player.setTitle(ContentActivity.this.getString(R.string.channel_13));
                        ContentActivity.this.clearButton();
                        v.setSelected(true);
                        v.setPressed(false);
                    } else if (v.getId() == R.id.channel_14) {
                        String link_url = ContentActivity.this.getString(R.string.ch_14_link);
                        ContentActivity.this.player.play(link_url);
                        ContentActivity.this.player.setTitle(ContentActivity.this.getString(R.string.channel_14));
                        ContentActivity.this.clearButton();
                        v.setSelected(true);
                        v.setPressed(false);
                    } else if (v.getId() == R.id.channel_15) {
                        String link_url = ContentActivity.this.getString(R.string.ch_15_link);
                        ContentActivity.this.player.play(link_url);
                        ContentActivity.this.player.setTitle(ContentActivity.this.getString(R.string.channel_15));
                        ContentActivity.this.clearButton();
                        v.setSelected(true);
                        v.setPressed(false);
                    } else if (v.getId() == R.id.channel_16) {
                        String link_url = ContentActivity.this.getString(R.string.ch_16_link);
                        ContentActivity.this.player.play(link_url);
                        ContentActivity.this.player.setTitle(ContentActivity.this.getString(R.string.channel_16));
                        ContentActivity.this.clearButton();
                        v.setSelected(true);
                        v.setPressed(false);
                    } else if (v.getId() == R.id.channel_17) {
                        String link_url = ContentActivity.this.getString(R.string.ch_17_link);
                        ContentActivity.this.player.play(link_url);
                        ContentActivity.this.player.setTitle(ContentActivity.this.getString(R.string.channel_17));
                        ContentActivity.this.clearButton();
                        v.setSelected(true);
                        v.setPressed(false);
                    } else if (v.getId() == R.id.channel_18) {
                        // The last channel branch; any id other than the eighteen channel ids
                        // matches no branch, and the click is ignored.
                        String link_url = ContentActivity.this.getString(R.string.ch_18_link);
                        ContentActivity.this.player.play(link_url);
                        ContentActivity.this.player.setTitle(ContentActivity.this.getString(R.string.channel_18));
                        ContentActivity.this.clearButton();
                        v.setSelected(true);
                        v.setPressed(false);
                    }
                }
            };
            // The result of findViewById is used directly, so each of these eighteen ids must
            // exist in the portrait layout. All views get the same listener instance built above.
            findViewById(R.id.channel_01).setOnClickListener(channelListener);
            findViewById(R.id.channel_02).setOnClickListener(channelListener);
            findViewById(R.id.channel_03).setOnClickListener(channelListener);
            findViewById(R.id.channel_04).setOnClickListener(channelListener);
            findViewById(R.id.channel_05).setOnClickListener(channelListener);
            findViewById(R.id.channel_06).setOnClickListener(channelListener);
            findViewById(R.id.channel_07).setOnClickListener(channelListener);
            findViewById(R.id.channel_08).setOnClickListener(channelListener);
            findViewById(R.id.channel_09).setOnClickListener(channelListener);
            findViewById(R.id.channel_10).setOnClickListener(channelListener);
            findViewById(R.id.channel_11).setOnClickListener(channelListener);
            findViewById(R.id.channel_12).setOnClickListener(channelListener);
            findViewById(R.id.channel_13).setOnClickListener(channelListener);
            findViewById(R.id.channel_14).setOnClickListener(channelListener);
            findViewById(R.id.channel_15).setOnClickListener(channelListener);
            findViewById(R.id.channel_16).setOnClickListener(channelListener);
            findViewById(R.id.channel_17).setOnClickListener(channelListener);
            // In landscape rotations none of these listeners is attached, so the channel views do
            // not respond there.
            findViewById(R.id.channel_18).setOnClickListener(channelListener);
        }
    }

    /**
     * The activity's own pause runs first, and then the player is paused if it exists.
     */
    @Override
    protected void onPause() {
        // The platform requires the superclass call in this callback; it is made before the player
        // is touched.
        super.onPause();
        if (this.player != null) {
            this.player.onPause();
        }
    }

    /**
     * The superclass resumes first, and then the player is resumed, mirroring the order in
     * onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.player != null) {
            this.player.onResume();
        }
    }

    /**
     * The superclass call runs first, and then the player is told to release whatever it holds for
     * this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            this.player.onDestroy();
        }
    }

    /**
     * Called for configuration changes the activity handles itself rather than through recreation;
     * a recreated activity runs onCreate again and re-checks the rotation there.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.player != null) {
            // Passes the new configuration on so the player can adjust its own layout; the
            // activity does not reload the ad or rebuild the channel listeners here.
            this.player.onConfigurationChanged(configuration);
        }
    }

    /**
     * The player gets the first chance at the back key. A true return from player.onBackPressed
     * means it used the key, and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs when no player exists or when the player returns false.
        if (this.player == null || !this.player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Called from the channel listener before the clicked view is marked. It looks up all eighteen
     * channel views again and clears both selected and pressed on each, so no earlier choice stays
     * highlighted. A missing id would make the first dereference below fail.
     */
    public void clearButton() {
        // Each lookup rewrites its field on every call, so the fields always refer to the views in
        // the current layout rather than older ones.
        this.button_01 = findViewById(R.id.channel_01);
        this.button_02 = findViewById(R.id.channel_02);
        this.button_03 = findViewById(R.id.channel_03);
        this.button_04 = findViewById(R.id.channel_04);
        this.button_05 = findViewById(R.id.channel_05);
        this.button_06 = findViewById(R.id.channel_06);
        this.button_07 = findViewById(R.id.channel_07);
        this.button_08 = findViewById(R.id.channel_08);
        this.button_09 = findViewById(R.id.channel_09);
        this.button_10 = findViewById(R.id.channel_10);
        this.button_11 = findViewById(R.id.channel_11);
        this.button_12 = findViewById(R.id.channel_12);
        this.button_13 = findViewById(R.id.channel_13);
        this.button_14 = findViewById(R.id.channel_14);
        this.button_15 = findViewById(R.id.channel_15);
        this.button_16 = findViewById(R.id.channel_16);
        this.button_17 = findViewById(R.id.channel_17);
        this.button_18 = findViewById(R.id.channel_18);
        // From here on, the selected and pressed flags are cleared in pairs for each of the
        // eighteen buttons, including the one being clicked, which the listener re-selects
        // afterwards.
        this.button_01.setSelected(false);
        this.button_01.setPressed(false);
        this.button_02.setSelected(false);
        this.button_02.setPressed(false);
        this.button_03.setSelected(false);
        this.button_03.setPressed(false);
        this.button_04.setSelected(false);
        this.button_04.setPressed(false);
        this.button_05.setSelected(false);
        this.button_05.setPressed(false);
        this.button_06.setSelected(false);
        this.button_06.setPressed(false);
        this.button_07.setSelected(false);
        this.button_07.setPressed(false);
        this.button_08.setSelected(false);
        this.button_08.setPressed(false);
        this.button_09.setSelected(false);
        this.button_09.setPressed(false);
        this.button_10.setSelected(false);
        this.button_10.setPressed(false);
        this.button_11.setSelected(false);
        this.button_11.setPressed(false);
        this.button_12.setSelected(false);
        this.button_12.setPressed(false);
        this.button_13.setSelected(false);
        this.button_13.setPressed(false);
        this.button_14.setSelected(false);
        this.button_14.setPressed(false);
        this.button_15.setSelected(false);
        this.button_15.setPressed(false);
        this.button_16.setSelected(false);
        this.button_16.setPressed(false);
        this.button_17.setSelected(false);
        this.button_17.setPressed(false);
        // The eighteenth and last button is cleared here, after which every channel view is back
        // to the unselected, unpressed state.
        this.button_18.setSelected(false);
        this.button_18.setPressed(false);
    }
}
