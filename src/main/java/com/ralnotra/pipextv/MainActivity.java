/*
 * Shows eighteen channel buttons under a banner ad and opens ContentActivity for the tapped
 * channel, putting a full-screen interstitial ad in front of it when one is ready. onCreate
 * inflates the layout, starts the banner load, creates the one shared interstitial, loads it
 * through requestNewInterstitial, and then attaches a single click listener to all eighteen
 * channel views. Each click rebinds the interstitial's close callback to the tapped channel, so
 * the ad shown next leads to that channel once dismissed. When no ad is loaded, the click opens
 * the channel at once. Every close requests a fresh ad, so clicks and closes keep reading and
 * refilling the same interstitial field. A floating button shows a credits snackbar whose action
 * opens a profile page in another app.
 */
package com.ralnotra.pipextv;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
    /**
     * The one interstitial used by every channel branch and by requestNewInterstitial; it is null
     * until onCreate assigns it, so nothing may load or read it before that point.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base Activity setup has to run before any view or resource work in this method.
        super.onCreate(savedInstanceState);
        // Inflating the layout first lets the findViewById calls below find the banner, the
        // channel views and the floating button; without it they return null.
        setContentView(R.layout.activity_main);

        // The banner comes from the layout rather than being built in code, so its size and ad
        // unit are whatever the layout declares.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd only starts an asynchronous load, and no listener is attached to the banner, so
        // the rest of the screen works whether or not the banner arrives.
        mAdView.loadAd(adRequest);

        // One interstitial object is created per activity instance and reused for every channel
        // click; later ads are loaded into this same object rather than into a new one.
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource and must be set before the first load, which
        // is why this line comes before requestNewInterstitial.
        mInterstitialAd.setAdUnitId(getString(R.string.popadd));

        // Loading here gives the ad time to arrive before the first tap; if it is still loading or
        // has failed, isLoaded reports false and the click opens the channel straight away. Apart
        // from this call, a new load is requested only from the close callbacks below.
        requestNewInterstitial();

        // One listener serves all eighteen channel views and tells them apart by view id; the
        // branches differ only in the two string resources they send, and a view whose id matches
        // no branch is ignored.
        View.OnClickListener ocl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Worked trace: a tap on channel_01 while an ad is loaded binds the close callback
                // to channel 1 and shows the ad; dismissing it requests a new ad and opens
                // ContentActivity with ch_01_link and channel_01. With no ad loaded, the else
                // branch opens the same screen at once.
                if (v.getId() == R.id.channel_01) {
                    // setAdListener replaces whatever listener an earlier click left, so the close
                    // callback always targets the channel tapped last. For example, tapping
                    // channel 3 with no ad ready binds 3 and opens it directly; a later tap on
                    // channel 5 with an ad ready rebinds to 5, so closing that ad opens channel 5,
                    // not 3.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Requesting the next ad before navigating lets it load while the user
                            // is on the channel screen, since each load backs a single showing and
                            // the next click needs a fresh one.
                            requestNewInterstitial();
                            // MainActivity.this is required because a plain this here would be the
                            // anonymous listener, not a Context.
                            Intent ch01 = new Intent(MainActivity.this, ContentActivity.class);
                            // The link and display name travel as string extras under the keys
                            // link_url and ch_name, and the receiving activity sees them only
                            // under these exact keys.
                            ch01.putExtra("link_url", getString(R.string.ch_01_link));
                            ch01.putExtra("ch_name", getString(R.string.channel_01));
                            startActivity(ch01);
                        }
                    });

                    // show is reached only for a loaded ad; on that path the channel opens from
                    // onAdClosed, so nothing starts until the user dismisses the ad.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        // The fallback builds the same intent as the close callback, so both
                        // routes reach an identical channel screen; no new ad is requested on this
                        // path.
                        Intent ch01 = new Intent(MainActivity.this, ContentActivity.class);
                        ch01.putExtra("link_url", getString(R.string.ch_01_link));
                        ch01.putExtra("ch_name", getString(R.string.channel_01));
                        startActivity(ch01);
                    }

                } else if (v.getId() == R.id.channel_02) {
                    // Channel 2 repeats the channel 1 steps, swapping in ch_02_link and channel_02
                    // for the extras.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            Intent ch02 = new Intent(MainActivity.this, ContentActivity.class);
                            ch02.putExtra("link_url", getString(R.string.ch_02_link));
                            ch02.putExtra("ch_name", getString(R.string.channel_02));
                            startActivity(ch02);
                        }
                    });

                    // If the ad is still loading at this moment, this click skips it; once it
                    // finishes loading it is shown on a later click, bound to whichever channel
                    // that click picks.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent ch02 = new Intent(MainActivity.this, ContentActivity.class);
                        ch02.putExtra("link_url", getString(R.string.ch_02_link));
                        ch02.putExtra("ch_name", getString(R.string.channel_02));
                        startActivity(ch02);
                    }

                } else if (v.getId() == R.id.channel_03) {
                    // A new anonymous listener is built on every click, and only the one set most
                    // recently stays attached to the interstitial.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            Intent ch03 = new Intent(MainActivity.this, ContentActivity.class);
                            ch03.putExtra("link_url", getString(R.string.ch_03_link));
                            ch03.putExtra("ch_name", getString(R.string.channel_03));
                            startActivity(ch03);
                        }
                    });

                    // isLoaded is checked at click time, so the choice between ad and direct open
                    // reflects the ad's state right now, not its state when the activity started.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent ch03 = new Intent(MainActivity.this, ContentActivity.class);
                        ch03.putExtra("link_url", getString(R.string.ch_03_link));
                        ch03.putExtra("ch_name", getString(R.string.channel_03));
                        startActivity(ch03);
                    }

                } else if (v.getId() == R.id.channel_04) {
                    // Channel 4 binds the close callback to ch_04_link and channel_04.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Because the new request is made inside the close callback, the next
                            // ad only starts loading after this one is dismissed.
                            requestNewInterstitial();
                            Intent ch04 = new Intent(MainActivity.this, ContentActivity.class);
                            ch04.putExtra("link_url", getString(R.string.ch_04_link));
                            ch04.putExtra("ch_name", getString(R.string.channel_04));
                            startActivity(ch04);
                        }
                    });

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent ch04 = new Intent(MainActivity.this, ContentActivity.class);
                        ch04.putExtra("link_url", getString(R.string.ch_04_link));
                        ch04.putExtra("ch_name", getString(R.string.channel_04));
                        startActivity(ch04);
                    }

                } else if (v.getId() == R.id.channel_05) {
                    // The resources are looked up inside the callback, so the strings are read
                    // when the ad closes rather than when the channel was tapped.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            Intent ch05 = new Intent(MainActivity.this, ContentActivity.class);
                            ch05.putExtra("link_url", getString(R.string.ch_05_link));
                            ch05.putExtra("ch_name", getString(R.string.channel_05));
                            startActivity(ch05);
                        }
                    });

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        // The local name ch05 is scoped to this else block, so it does not clash
                        // with the variable of the same name inside the callback.
                        Intent ch05 = new Intent(MainActivity.this, ContentActivity.class);
                        ch05.putExtra("link_url", getString(R.string.ch_05_link));
                        ch05.putExtra("ch_name", getString(R.string.channel_05));
                        startActivity(ch05);
                    }

                } else if (v.getId() == R.id.channel_06) {
                    // Changing where channel 6 leads means editing the ch_06_link string resource;
                    // this code only forwards whatever the resource holds.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            Intent ch06 = new Intent(MainActivity.this, ContentActivity.class);
                            ch06.putExtra("link_url", getString(R.string.ch_06_link));
                            ch06.putExtra("ch_name", getString(R.string.channel_06));
                            startActivity(ch06);
                        }
                    });

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent ch06 = new Intent(MainActivity.this, ContentActivity.class);
                        ch06.putExtra("link_url", getString(R.string.ch_06_link));
                        ch06.putExtra("ch_name", getString(R.string.channel_06));
                        startActivity(ch06);
                    }

                } else if (v.getId() == R.id.channel_07) {
                    // Branches are tested top to bottom; the channel ids are distinct, so exactly
                    // one branch runs for a registered view.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            Intent ch07 = new Intent(MainActivity.this, ContentActivity.class);
                            ch07.putExtra("link_url", getString(R.string.ch_07_link));
                            ch07.putExtra("ch_name", getString(R.string.channel_07));
                            startActivity(ch07);
                        }
                    });

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent ch07 = new Intent(MainActivity.this, ContentActivity.class);
                        ch07.putExtra("link_url", getString(R.string.ch_07_link));
                        ch07.putExtra("ch_name", getString(R.string.channel_07));
                        startActivity(ch07);
                    }

                } else if (v.getId() == R.id.channel_08) {
                    // Channel 8 sends ch_08_link and channel_08; the callback and the fallback
                    // must name the same pair, or the ad path and the direct path would open
                    // different channels.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            Intent ch08 = new Intent(MainActivity.this, ContentActivity.class);
                            ch08.putExtra("link_url", getString(R.string.ch_08_link));
                            ch08.putExtra("ch_name", getString(R.string.channel_08));
                            startActivity(ch08);
                        }
                    });

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent ch08 = new Intent(MainActivity.this, ContentActivity.class);
                        ch08.putExtra("link_url", getString(R.string.ch_08_link));
                        ch08.putExtra("ch_name", getString(R.string.channel_08));
                        startActivity(ch08);
                    }

                } else if (v.getId() == R.id.channel_09) {
                    // Channel 9 binds its callback the same way; startActivity inside it runs on
                    // the enclosing activity.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            Intent ch09 = new Intent(MainActivity.this, ContentActivity.class);
                            ch09.putExtra("link_url", getString(R.string.ch_09_link));
                            ch09.putExtra("ch_name", getString(R.string.channel_09));
                            startActivity(ch09);
                        }
                    });

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent ch09 = new Intent(MainActivity.this, ContentActivity.class);
                        ch09.putExtra("link_url", getString(R.string.ch_09_link));
                        ch09.putExtra("ch_name", getString(R.string.channel_09));
                        startActivity(ch09);
                    }

                } else if (v.getId() == R.id.channel_10) {
                    // Channel 10 sends ch_10_link and channel_10 through the same two routes.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            Intent ch10 = new Intent(MainActivity.this, ContentActivity.class);
                            ch10.putExtra("link_url", getString(R.string.ch_10_link));
                            ch10.putExtra("ch_name", getString(R.string.channel_10));
                            startActivity(ch10);
                        }
                    });

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent ch10 = new Intent(MainActivity.this, ContentActivity.class);
                        ch10.putExtra("link_url", getString(R.string.ch_10_link));
                        ch10.putExtra("ch_name", getString(R.string.channel_10));
                        startActivity(ch10);
                    }

                } else if (v.getId() == R.id.channel_11) {
                    // Channel 11 replaces the previous close callback before deciding whether to
                    // show an ad.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            Intent ch11 = new Intent(MainActivity.this, ContentActivity.class);
                            ch11.putExtra("link_url", getString(R.string.ch_11_link));
                            ch11.putExtra("ch_name", getString(R.string.channel_11));
                            startActivity(ch11);
                        }
                    });

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent ch11 = new Intent(MainActivity.this, ContentActivity.class);
                        ch11.putExtra("link_url", getString(R.string.ch_11_link));
                        ch11.putExtra("ch_name", getString(R.string.channel_11));
                        startActivity(ch11);
                    }

                } else if (v.getId() == R.id.channel_12) {
                    // Channel 12 sends ch_12_link and channel_12.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            Intent ch12 = new Intent(MainActivity.this, ContentActivity.class);
                            ch12.putExtra("link_url", getString(R.string.ch_12_link));
                            ch12.putExtra("ch_name", getString(R.string.channel_12));
                            startActivity(ch12);
                        }
                    });

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent ch12 = new Intent(MainActivity.this, ContentActivity.class);
                        ch12.putExtra("link_url", getString(R.string.ch_12_link));
                        ch12.putExtra("ch_name", getString(R.string.channel_12));
                        startActivity(ch12);
                    }

                } else if (v.getId() == R.id.channel_13) {
                    // Channel 13 sends ch_13_link and channel_13.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            Intent ch13 = new Intent(MainActivity.this, ContentActivity.class);
                            ch13.putExtra("link_url", getString(R.string.ch_13_link));
                            ch13.putExtra("ch_name", getString(R.string.channel_13));
                            startActivity(ch13);
                        }
                    });

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent ch13 = new Intent(MainActivity.this, ContentActivity.class);
                        ch13.putExtra("link_url", getString(R.string.ch_13_link));
                        ch13.putExtra("ch_name", getString(R.string.channel_13));
                        startActivity(ch13);
                    }

                } else if (v.getId() == R.id.channel_14) {
                    // Channel 14 sends ch_14_link and channel_14.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            Intent ch14 = new Intent(MainActivity.this, ContentActivity.class);
                            ch14.putExtra("link_url", getString(R.string.ch_14_link));
                            ch14.putExtra("ch_name", getString(R.string.channel_14));
                            startActivity(ch14);
                        }
                    });

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent ch14 = new Intent(MainActivity.this, ContentActivity.class);
                        ch14.putExtra("link_url", getString(R.string.ch_14_link));
                        ch14.putExtra("ch_name", getString(R.string.channel_14));
                        startActivity(ch14);
                    }

                } else if (v.getId() == R.id.channel_15) {
                    // Channel 15 sends ch_15_link and channel_15.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            Intent ch15 = new Intent(MainActivity.this, ContentActivity.class);
                            ch15.putExtra("link_url", getString(R.string.ch_15_link));
                            ch15.putExtra("ch_name", getString(R.string.channel_15));
                            startActivity(ch15);
                        }
                    });

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent ch15 = new Intent(MainActivity.this, ContentActivity.class);
                        ch15.putExtra("link_url", getString(R.string.ch_15_link));
                        ch15.putExtra("ch_name", getString(R.string.channel_15));
                        startActivity(ch15);
                    }

                } else if (v.getId() == R.id.channel_16) {
                    // Channel 16 sends ch_16_link and channel_16.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            Intent ch16 = new Intent(MainActivity.this, ContentActivity.class);
                            ch16.putExtra("link_url", getString(R.string.ch_16_link));
                            ch16.putExtra("ch_name", getString(R.string.channel_16));
                            startActivity(ch16);

                        }
                    });

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent ch16 = new Intent(MainActivity.this, ContentActivity.class);
                        ch16.putExtra("link_url", getString(R.string.ch_16_link));
                        ch16.putExtra("ch_name", getString(R.string.channel_16));
                        startActivity(ch16);
                    }

                } else if (v.getId() == R.id.channel_17) {
                    // Channel 17 sends ch_17_link and channel_17.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            Intent ch17 = new Intent(MainActivity.this, ContentActivity.class);
                            ch17.putExtra("link_url", getString(R.string.ch_17_link));
                            ch17.putExtra("ch_name", getString(R.string.channel_17));
                            startActivity(ch17);
                        }
                    });

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent ch17 = new Intent(MainActivity.this, ContentActivity.class);
                        ch17.putExtra("link_url", getString(R.string.ch_17_link));
                        ch17.putExtra("ch_name", getString(R.string.channel_17));
                        startActivity(ch17);
                    }

                } else if (v.getId() == R.id.channel_18) {
                    // Channel 18 is the last branch; adding a channel means a new branch here, a
                    // registration below, and matching view id and string resources.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            Intent ch18 = new Intent(MainActivity.this, ContentActivity.class);
                            ch18.putExtra("link_url", getString(R.string.ch_18_link));
                            ch18.putExtra("ch_name", getString(R.string.channel_18));
                            startActivity(ch18);
                        }
                    });

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent ch18 = new Intent(MainActivity.this, ContentActivity.class);
                        ch18.putExtra("link_url", getString(R.string.ch_18_link));
                        ch18.putExtra("ch_name", getString(R.string.channel_18));
                        startActivity(ch18);
                    }
                }
            }
        };

        // Every channel view must be registered with the shared listener; a branch whose view is
        // never registered is never reached, and a view missing from the layout makes findViewById
        // return null so this call throws.
        findViewById(R.id.channel_01).setOnClickListener(ocl);
        findViewById(R.id.channel_02).setOnClickListener(ocl);
        findViewById(R.id.channel_03).setOnClickListener(ocl);
        findViewById(R.id.channel_04).setOnClickListener(ocl);
        findViewById(R.id.channel_05).setOnClickListener(ocl);
        findViewById(R.id.channel_06).setOnClickListener(ocl);
        findViewById(R.id.channel_07).setOnClickListener(ocl);
        findViewById(R.id.channel_08).setOnClickListener(ocl);
        findViewById(R.id.channel_09).setOnClickListener(ocl);
        findViewById(R.id.channel_10).setOnClickListener(ocl);
        findViewById(R.id.channel_11).setOnClickListener(ocl);
        findViewById(R.id.channel_12).setOnClickListener(ocl);
        findViewById(R.id.channel_13).setOnClickListener(ocl);
        findViewById(R.id.channel_14).setOnClickListener(ocl);
        findViewById(R.id.channel_15).setOnClickListener(ocl);
        findViewById(R.id.channel_16).setOnClickListener(ocl);
        findViewById(R.id.channel_17).setOnClickListener(ocl);
        findViewById(R.id.channel_18).setOnClickListener(ocl);

        // The floating button only shows credits; it plays no part in the channel or ad flow.
        FloatingActionButton fab = findViewById(R.id.fab);
        // The assert is checked only when assertions are enabled for the runtime; otherwise a
        // missing button surfaces as a NullPointerException on the next line.
        assert fab != null;
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The snackbar is anchored to the tapped button's view and stays up for the long
                // duration, with a Profile action button.
                Snackbar.make(view, "Designed & Developed by Sam Doe", Snackbar.LENGTH_LONG)
                        .setAction("Profile", new View.OnClickListener() {
                            // Runs only when the snackbar's Profile action is tapped, not when the
                            // floating button itself is pressed.
                            public void onClick(View view) {
                                Uri address = Uri.parse("http://developer-profile.example");
                                // An implicit ACTION_VIEW intent lets the system choose an app
                                // that can open the address; if no app can, startActivity throws
                                // ActivityNotFoundException.
                                Intent profileIntent = new Intent(Intent.ACTION_VIEW,address);
                                startActivity(profileIntent);
                            }
                        }).show();
            }
        });
    }
    /**
     * Loads a new ad into the shared interstitial; it is called once from onCreate and from every
     * close callback, and must run only after the field is assigned and the ad unit id is set.
     */
    public void requestNewInterstitial() {

        // Each call builds a fresh default request with no extra targeting, so no request object
        // is reused between loads.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous: isLoaded, which the click handler checks, turns true only once
        // it completes, and until then clicks open channels directly.
        mInterstitialAd.loadAd(adRequest);
    }

}
