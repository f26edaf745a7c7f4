/*
 * Runs a twelve-pad drum screen: each of twelve image buttons plays one short sample from a shared
 * SoundPool when touched, and a spinner picks which of six sample packs the pads play. Picking a
 * pack unloads the twelve current samples, loads that pack's twelve raw resources into the same
 * pool and stores the new IDs in soundId1 to soundId12, which the touch listeners read at the
 * moment of each hit. A pack change also shows an interstitial ad if one has finished loading and
 * toasts the pack label, while a banner loads once at start. The pool lives from onCreate to
 * onDestroy, and the ad listener requests a fresh interstitial each time one closes.
 */
package com.elvilio.nax.easydrumpad;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The activity owns the pool, the pad buttons, the pack spinner and both ads. Spinner and touch
 * callbacks run on the main thread, so the soundId fields are written and read there without
 * locking.
 */
public class MainActivity extends Activity implements View.OnTouchListener  {

    /**
     * Shared by all twelve pads and every pack. It is built in onCreate with room for six streams
     * at once and freed in onDestroy, so a hit after onDestroy would reach a released pool.
     */
    private SoundPool soundPool;

    /**
     * Pad N is bound to view ID bN in onCreate, and its touch listener plays soundIdN.
     */
    private ImageButton drumPad1;
    private ImageButton drumPad2;
    private ImageButton drumPad3;
    private ImageButton drumPad4;
    private ImageButton drumPad5;
    private ImageButton drumPad6;
    private ImageButton drumPad7;
    private ImageButton drumPad8;
    private ImageButton drumPad9;
    private ImageButton drumPad10;
    private ImageButton drumPad11;
    private ImageButton drumPad12;
    /**
     * Its selected position picks both the label shown from datos and the switch case in
     * onItemSelected, so position n and case n must stay in step.
     */
    Spinner packs;
    /**
     * Created once in onCreate and reloaded by requestNewInterstitial, both at start and after
     * each close.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Pack labels in spinner order: index 0 is case 0 and index 5 is case 5. The leading spaces
     * stay in the text, so they appear both in the spinner rows and in the toast.
     */
    String[] datos = {"       TURN", "      ZOMBIE", "        ALBATR´S", "        TSUNAMI", "       PURPLe SK", "        FAD"};

    /**
     * Pool IDs of the current pack's samples, one per pad. Each is overwritten on every pack
     * selection and read only when its pad is pressed.
     */
    int soundId1 ;
    int soundId2 ;
    int soundId3 ;
    int soundId4 ;
    int soundId5 ;
    int soundId6 ;
    int soundId7 ;
    int soundId8 ;
    int soundId9 ;
    int soundId10 ;
    int soundId11 ;
    int soundId12 ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView and before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The banner is requested once with a plain request, without the test device marker that
        // requestNewInterstitial adds.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Built before the spinner listener is attached, because every case in onItemSelected
        // calls isLoaded on it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // After each interstitial closes, a new one starts loading so the next pack change has one
        // ready to show.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // Starts the first interstitial load. It runs in the background, so the pack selected at
        // startup only shows an ad if this load has already finished.
        requestNewInterstitial();
        // Hardware volume keys now adjust the music stream, which is the same stream the pool
        // plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Six is the number of samples that can sound at once. Every play below uses priority 1,
        // so a seventh overlapping hit makes the pool stop one of the playing streams to make
        // room. The last argument is the quality setting, passed as 0.
        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        drumPad1 = findViewById(R.id.b1);
        drumPad2 = findViewById(R.id.b2);
        drumPad3 = findViewById(R.id.b3);
        drumPad4 = findViewById(R.id.b4);
        drumPad5 = findViewById(R.id.b5);
        drumPad6 = findViewById(R.id.b6);
        drumPad7 = findViewById(R.id.b7);
        drumPad8 = findViewById(R.id.b8);
        drumPad9 = findViewById(R.id.b9);
        drumPad10 = findViewById(R.id.b10);
        drumPad11 = findViewById(R.id.b11);
        drumPad12 = findViewById(R.id.b12);
        packs    = findViewById(R.id.packs);
        // simple_list_item_1 shows each datos string as one text row, in array order.
        ArrayAdapter<String> adaptador = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, datos);
        packs.setAdapter(adaptador);
        // The spinner calls this listener only after onCreate has set up the pool and the
        // interstitial, so both are ready in every case.
        packs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // The Spinner fires this once on its own for the first layout with position 0, so
                // pack 0 loads at startup without user input. Until then every soundId field is 0,
                // and play() with id 0 makes no sound.
                // Frees the last pack's twelve samples before this pack loads its own. Before the
                // first pack every id is still 0, and unload(0) does nothing.
                for (int soundId : new int[] {soundId1, soundId2, soundId3, soundId4, soundId5,
                        soundId6, soundId7, soundId8, soundId9, soundId10, soundId11, soundId12}) {
                    soundPool.unload(soundId);
                }
                // Only positions 0 to 5 have a case. If datos grew to a seventh label, choosing it
                // would unload all twelve samples and load none. The fields would keep the
                // unloaded IDs, and every pad would play nothing.
                switch (position) {

                    case 0:
                        // The ad is shown only if it is already loaded. The samples below are
                        // queued either way, so a pack change never waits for the ad.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        // getApplicationContext() is used here because the anonymous listener's
                        // this is not a Context.
                        Toast.makeText(getApplicationContext(), datos[position],Toast.LENGTH_LONG).show();
                        // load returns an ID at once and decodes the sample in the background. A
                        // pad hit before decoding is done plays nothing, so the first taps after a
                        // pack change can be silent. The last argument is the load priority,
                        // passed as 1.
                        soundId1 = soundPool.load(getApplicationContext(), R.raw.a1, 1);
                        soundId2 = soundPool.load(getApplicationContext(), R.raw.a2, 1);
                        soundId3 = soundPool.load(getApplicationContext(), R.raw.a3, 1);
                        soundId4 = soundPool.load(getApplicationContext(), R.raw.a4, 1);
                        soundId5 = soundPool.load(getApplicationContext(), R.raw.a5, 1);
                        soundId6 = soundPool.load(getApplicationContext(), R.raw.a6, 1);
                        soundId7 = soundPool.load(getApplicationContext(), R.raw.a7, 1);
                        soundId8 = soundPool.load(getApplicationContext(), R.raw.a8, 1);
                        soundId9 = soundPool.load(getApplicationContext(), R.raw.a9, 1);
                        soundId10 = soundPool.load(getApplicationContext(), R.raw.a10, 1);
                        soundId11 = soundPool.load(getApplicationContext(), R.raw.a11, 1);
                        soundId12 = soundPool.load(getApplicationContext(), R.raw.a12, 1);
                        break;
                    // The same steps as case 0, with the b-prefixed resources and the second
                    // label.
                    case 1:
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        Toast.makeText(getApplicationContext(), datos[position],Toast.LENGTH_LONG).show();
                        soundId1 = soundPool.load(getApplicationContext(), R.raw.b1, 1);
                        soundId2 = soundPool.load(getApplicationContext(), R.raw.b2, 1);
                        soundId3 = soundPool.load(getApplicationContext(), R.raw.b3, 1);
                        soundId4 = soundPool.load(getApplicationContext(), R.raw.b4, 1);
                        soundId5 = soundPool.load(getApplicationContext(), R.raw.b5, 1);
                        soundId6 = soundPool.load(getApplicationContext(), R.raw.b6, 1);
                        soundId7 = soundPool.load(getApplicationContext(), R.raw.b7, 1);
                        soundId8 = soundPool.load(getApplicationContext(), R.raw.b8, 1);
                        soundId9 = soundPool.load(getApplicationContext(), R.raw.b9, 1);
                        soundId10 = soundPool.load(getApplicationContext(), R.raw.b10, 1);
                        soundId11 = soundPool.load(getApplicationContext(), R.raw.b11, 1);
                        soundId12 = soundPool.load(getApplicationContext(), R.raw.b12, 1);
                        break;
                    // The same steps again for the third label, with the c-prefixed resources.
                    case 2:
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        Toast.makeText(getApplicationContext(), datos[position],Toast.LENGTH_LONG).show();
                        soundId1 = soundPool.load(getApplicationContext(), R.raw.c1, 1);
                        soundId2 = soundPool.load(getApplicationContext(), R.raw.c2, 1);
                        soundId3 = soundPool.load(getApplicationContext(), R.raw.c3, 1);
                        soundId4 = soundPool.load(getApplicationContext(), R.raw.c4, 1);
                        soundId5 = soundPool.load(getApplicationContext(), R.raw.c5, 1);
                        soundId6 = soundPool.load(getApplicationContext(), R.raw.c6, 1);
                        soundId7 = soundPool.load(getApplicationContext(), R.raw.c7, 1);
                        soundId8 = soundPool.load(getApplicationContext(), R.raw.c8, 1);
                        soundId9 = soundPool.load(getApplicationContext(), R.raw.c9, 1);
                        soundId10 = soundPool.load(getApplicationContext(), R.raw.c10, 1);
                        soundId11 = soundPool.load(getApplicationContext(), R.raw.c11, 1);
                        soundId12 = soundPool.load(getApplicationContext(), R.raw.c12, 1);
                        break;
                    // The same steps for the fourth label, with the d-prefixed resources.
                    case 3:
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        Toast.makeText(getApplicationContext(), datos[position],Toast.LENGTH_LONG).show();
                        soundId1 = soundPool.load(getApplicationContext(), R.raw.d1, 1);
                        soundId2 = soundPool.load(getApplicationContext(), R.raw.d2, 1);
                        soundId3 = soundPool.load(getApplicationContext(), R.raw.d3, 1);
                        soundId4 = soundPool.load(getApplicationContext(), R.raw.d4, 1);
                        soundId5 = soundPool.load(getApplicationContext(), R.raw.d5, 1);
                        soundId6 = soundPool.load(getApplicationContext(), R.raw.d6, 1);
                        soundId7 = soundPool.load(getApplicationContext(), R.raw.d7, 1);
                        soundId8 = soundPool.load(getApplicationContext(), R.raw.d8, 1);
                        soundId9 = soundPool.load(getApplicationContext(), R.raw.d9, 1);
                        soundId10 = soundPool.load(getApplicationContext(), R.raw.d10, 1);
                        soundId11 = soundPool.load(getApplicationContext(), R.raw.d11, 1);
                        soundId12 = soundPool.load(getApplicationContext(), R.raw.d12, 1);
                        break;
                    // The same steps for the fifth label, with the purp-prefixed resources.
                    case 4:
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        Toast.makeText(getApplicationContext(), datos[position],Toast.LENGTH_LONG).show();
                        soundId1 = soundPool.load(getApplicationContext(), R.raw.purp1, 1);
                        soundId2 = soundPool.load(getApplicationContext(), R.raw.purp2, 1);
                        soundId3 = soundPool.load(getApplicationContext(), R.raw.purp3, 1);
                        soundId4 = soundPool.load(getApplicationContext(), R.raw.purp4, 1);
                        soundId5 = soundPool.load(getApplicationContext(), R.raw.purp5, 1);
                        soundId6 = soundPool.load(getApplicationContext(), R.raw.purp6, 1);
                        soundId7 = soundPool.load(getApplicationContext(), R.raw.purp7, 1);
                        soundId8 = soundPool.load(getApplicationContext(), R.raw.purp8, 1);
                        soundId9 = soundPool.load(getApplicationContext(), R.raw.purp9, 1);
                        soundId10 = soundPool.load(getApplicationContext(), R.raw.purp10, 1);
                        soundId11 = soundPool.load(getApplicationContext(), R.raw.purp11, 1);
                        soundId12 = soundPool.load(getApplicationContext(), R.raw.purp12, 1);
                        break;
                    // The same steps for the sixth label. Each soundId field still takes exactly
                    // one load, so pads 1 to 12 stay filled.
                    case 5:
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        Toast.makeText(getApplicationContext(), datos[position],Toast.LENGTH_LONG).show();
                        soundId1 = soundPool.load(getApplicationContext(), R.raw.fad1, 1);
                        soundId2 = soundPool.load(getApplicationContext(), R.raw.fad2, 1);
                        soundId3 = soundPool.load(getApplicationContext(), R.raw.fad3, 1);
                        soundId4 = soundPool.load(getApplicationContext(), R.raw.fad4, 1);
                        soundId5 = soundPool.load(getApplicationContext(), R.raw.fad5, 1);
                        soundId6 = soundPool.load(getApplicationContext(), R.raw.purp6, 1);
                        soundId7 = soundPool.load(getApplicationContext(), R.raw.purp7, 1);
                        soundId8 = soundPool.load(getApplicationContext(), R.raw.purp8, 1);
                        soundId9 = soundPool.load(getApplicationContext(), R.raw.purp9, 1);
                        soundId10 = soundPool.load(getApplicationContext(), R.raw.fad10, 1);
                        soundId11 = soundPool.load(getApplicationContext(), R.raw.fad11, 1);
                        soundId12 = soundPool.load(getApplicationContext(), R.raw.fad12, 1);
                        break;
                }
            }

            // Left empty, so the last pack's IDs stay loaded and the pads keep playing them.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        drumPad1 = findViewById(R.id.b1);
        // Each pad gets its own anonymous listener, so the pad-to-sample binding is fixed by which
        // soundId field the listener reads, not by the View it receives.
        drumPad1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Sound starts on the finger landing, not on release, so a hit sounds at once,
                // without the delay of a click.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    // Resumes any streams the pool has auto-paused before the new hit is played.
                    soundPool.autoResume();
                    // The arguments are left volume 1, right volume 1, priority 1, no loop (0) and
                    // normal rate 1. The ID is read now, so a pack change takes effect on the very
                    // next hit. If the ID is 0 or its sample has not finished decoding, play
                    // returns 0 and nothing sounds.
                    soundPool.play(soundId1, 1, 1, 1, 0, 1);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                }

                // Returning false lets the ImageButton's own touch handling run too, so its
                // pressed state still shows. Because the clickable button takes the down event,
                // the rest of the gesture, up included, still comes to this view and its listener.
                return false;
            }
        });

        drumPad2 = findViewById(R.id.b2);
        // The same pattern as pad 1, but it reads soundId2, so this pad always plays the second
        // sample of the pack currently loaded.
        drumPad2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    soundPool.autoResume();
                    soundPool.play(soundId2, 1, 1, 1, 0, 1);

                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                }

                return false;
            }
        });

        // Pad 3 plays soundId3. As on every pad, a hit starts a new stream without stopping
        // earlier ones, so quick repeats overlap up to the pool's six streams.
        drumPad3 = findViewById(R.id.b3);
        drumPad3.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    soundPool.autoResume();
                    soundPool.play(soundId3, 1, 1, 1, 0, 1);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                }

                return false;
            }
        });

        // Pad 4 reads soundId4 at touch time, so a pack change moves its sound with no work needed
        // here.
        drumPad4 = findViewById(R.id.b4);
        drumPad4.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    soundPool.autoResume();
                    soundPool.play(soundId4, 1, 1, 1, 0, 1);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                }

                return false;
            }
        });

        // Pad 5 plays soundId5 on its down event only.
        drumPad5 = findViewById(R.id.b5);
        drumPad5.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    soundPool.autoResume();
                    soundPool.play(soundId5, 1, 1, 1, 0, 1);

                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                }

                return false;
            }
        });

        // Pad 6 plays soundId6. Like the others, it passes the event on by returning false.
        drumPad6 = findViewById(R.id.b6);
        drumPad6.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    soundPool.autoResume();
                    soundPool.play(soundId6, 1, 1, 1, 0, 1);

                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                }

                return false;
            }
        });

        // Pad 7 plays soundId7 with the same volume, priority and rate as every pad, so no pad can
        // take a stream from another by priority.
        drumPad7 = findViewById(R.id.b7);
        drumPad7.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    soundPool.autoResume();
                    soundPool.play(soundId7, 1, 1, 1, 0, 1);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                }

                return false;
            }
        });

        // Pad 8 plays soundId8 with no loop.
        drumPad8 = findViewById(R.id.b8);
        drumPad8.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    soundPool.autoResume();
                    soundPool.play(soundId8, 1, 1, 1, 0, 1);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                }

                return false;
            }
        });

        // Pad 9 plays soundId9.
        drumPad9 = findViewById(R.id.b9);
        drumPad9.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    soundPool.autoResume();
                    soundPool.play(soundId9, 1, 1, 1, 0, 1);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                }

                return false;
            }
        });

        // Pad 10 plays soundId10. Its view ID is b10, following the same bN naming as pads 1 to 9.
        drumPad10 = findViewById(R.id.b10);
        drumPad10.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    soundPool.autoResume();
                    soundPool.play(soundId10, 1, 1, 1, 0, 1);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                }

                return false;
            }
        });

        // Pad 11 plays soundId11.
        drumPad11 = findViewById(R.id.b11);
        drumPad11.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    soundPool.autoResume();
                    soundPool.play(soundId11, 1, 1, 1, 0, 1);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                }

                return false;
            }
        });

        // Pad 12 is the last of the twelve. It plays soundId12, the last field each spinner case
        // fills.
        drumPad12 = findViewById(R.id.b12);
        drumPad12.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    soundPool.autoResume();
                    soundPool.play(soundId12, 1, 1, 1, 0, 1);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                }

                return false;
            }
        });



    }

    @Override
    protected void onDestroy() {
        // Frees the pool and every sample in it. A recreated screen builds its own in onCreate.
        soundPool.release();
        // The pool is released before super.onDestroy, while the activity's fields are still in
        // place.
        super.onDestroy();
    }

    /**
     * The request builder adds the test device marker before build. Both callers, onCreate and the
     * close listener, reuse the same mInterstitialAd object.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        // The load is asynchronous. isLoaded reports true only after it completes, and each pack
        // change checks that.
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * The activity-level touch handler returns false for every view and event, so it consumes
     * nothing and never plays a sound.
     */
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
