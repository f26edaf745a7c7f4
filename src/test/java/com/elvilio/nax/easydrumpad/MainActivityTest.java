/*
 * Drives MainActivity under Robolectric, with the ad classes from the stubs folder, and checks the
 * pads, the sample-pack spinner, sound playback and ads. Each test builds a fresh activity through
 * start(), which runs the full lifecycle and then drains the main looper so callbacks posted
 * during setup have run. Pads are touched by dispatching MotionEvents straight to their views.
 * Playback is read from the ShadowSoundPool behind the activity's private soundPool field. Pack
 * changes go through pick(), which also drains the looper before anything is asserted.
 */
package com.elvilio.nax.easydrumpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Pad view ids in pad order, so index i is pad i + 1; assertPadsPlay and the soundId1 to
     * soundId12 fields rely on this order.
     */
    private static final int[] PADS = {R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6,
            R.id.b7, R.id.b8, R.id.b9, R.id.b10, R.id.b11, R.id.b12};

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains posted work such as the spinner's first selection, which gives the single
        // start-up toast checked below.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ShadowSoundPool pool(MainActivity activity) {
        // Reads the private soundPool field by reflection, so renaming that field in MainActivity
        // breaks every test that plays a pad.
        return shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
    }

    private static void touch(MainActivity activity, int padId, int action) {
        // Builds one event at (0, 0) with zero times and hands it to the pad's own view, with no
        // hit testing.
        activity.findViewById(padId).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static void pick(MainActivity activity, int position) {
        ((Spinner) activity.findViewById(R.id.packs)).setSelection(position);
        // A spinner reports a selection through a posted callback, so the looper is drained before
        // the new pack is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records the ids that the app unloads, which SoundPool's own shadow does not keep. */
    @Implements(SoundPool.class)
    public static class UnloadRecordingSoundPool extends ShadowSoundPool {
        final List<Integer> unloaded = new ArrayList<>();

        @Implementation
        protected boolean unload(int soundId) {
            // Records the id and returns true, as ArrayList.add always does, so the app sees every
            // unload succeed; the shadow's own unload never runs.
            return unloaded.add(soundId);
        }
    }

    /** Touches every pad once and checks that pad N played samples[N - 1]. */
    private static void assertPadsPlay(MainActivity activity, int... samples) {
        ShadowSoundPool pool = pool(activity);
        // Clears earlier playbacks so that each count of 1 below comes only from this sweep.
        pool.clearPlayed();
        for (int i = 0; i < PADS.length; i++) {
            touch(activity, PADS[i], MotionEvent.ACTION_DOWN);
            // samples must hold at least 12 ids, or samples[i] throws
            // ArrayIndexOutOfBoundsException.
            assertEquals("pad " + (i + 1), 1, pool.getResourcePlaybacks(samples[i]).size());
        }
    }

    @Test
    public void startShowsPadsPacksAndBannerAndLoadsPackZero() {
        MainActivity activity = start();

        Spinner packs = activity.findViewById(R.id.packs);
        assertEquals(6, packs.getAdapter().getCount());
        assertEquals("       TURN", packs.getAdapter().getItem(0));
        assertEquals("        FAD", packs.getAdapter().getItem(5));
        for (int pad : PADS) {
            assertNotNull(activity.findViewById(pad));
        }
        assertNotNull(activity.findViewById(R.id.adView));
        // Exactly one toast at start: the label of pack zero.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("       TURN", ShadowToast.getTextOfLatestToast());

        touch(activity, R.id.b1, MotionEvent.ACTION_DOWN);
        assertTrue(pool(activity).wasResourcePlayed(R.raw.a1));
    }

    @Test
    @Config(shadows = UnloadRecordingSoundPool.class)
    public void pickingAPackShowsItsLabelAndLoadsItsSamples() {
        MainActivity activity = start();
        List<Integer> packZero = new ArrayList<>();
        for (int n = 1; n <= PADS.length; n++) {
            // Captures the twelve sound ids loaded for pack zero, in pad order, before any switch.
            packZero.add(ReflectionHelpers.getField(activity, "soundId" + n));
        }
        List<Integer> unloaded = ((UnloadRecordingSoundPool) pool(activity)).unloaded;
        // Drops unloads recorded during setup so that only the switch's unloads are compared.
        unloaded.clear();

        pick(activity, 5);
        // List equality also checks order, so the switch must unload all twelve old ids in pad
        // order.
        assertEquals(packZero, unloaded);
        assertEquals("        FAD", ShadowToast.getTextOfLatestToast());
        // Pack 5 plays purp6 to purp9 on pads 6 to 9 and its own fad samples elsewhere.
        assertPadsPlay(activity, R.raw.fad1, R.raw.fad2, R.raw.fad3, R.raw.fad4, R.raw.fad5,
                R.raw.purp6, R.raw.purp7, R.raw.purp8, R.raw.purp9, R.raw.fad10, R.raw.fad11,
                R.raw.fad12);

        // Switching back proves that pack zero reloads after a change, not only at start.
        pick(activity, 0);
        assertEquals("       TURN", ShadowToast.getTextOfLatestToast());
        assertPadsPlay(activity, R.raw.a1, R.raw.a2, R.raw.a3, R.raw.a4, R.raw.a5, R.raw.a6,
                R.raw.a7, R.raw.a8, R.raw.a9, R.raw.a10, R.raw.a11, R.raw.a12);
    }

    @Test
    public void onlyTheFirstFingerDownPlaysThePadOnce() {
        MainActivity activity = start();
        ShadowSoundPool pool = pool(activity);

        touch(activity, R.id.b7, MotionEvent.ACTION_DOWN);
        // A second finger and the release on the same pad must not play it again.
        touch(activity, R.id.b7, MotionEvent.ACTION_POINTER_DOWN);
        touch(activity, R.id.b7, MotionEvent.ACTION_UP);

        List<ShadowSoundPool.Playback> played = pool.getResourcePlaybacks(R.raw.a7);
        assertEquals(1, played.size());
        ShadowSoundPool.Playback playback = played.get(0);
        // Expected play arguments are full volume on both sides, priority 1, no loop and normal
        // rate.
        assertEquals(1f, playback.leftVolume, 0f);
        assertEquals(1f, playback.rightVolume, 0f);
        assertEquals(1, playback.priority);
        assertEquals(0, playback.loop);
        assertEquals(1f, playback.rate, 0f);
    }

    @Test
    public void bannerIsAskedForAnAd() {
        TextView banner = start().findViewById(R.id.adView);

        assertEquals("Ad", banner.getText().toString());
    }

    @Test
    public void interstitialShowsOnAPickOnceLoadedAndClosingItRequestsTheNext() {
        MainActivity activity = start();

        pick(activity, 1);
        assertEquals("      ZOMBIE", ShadowToast.getTextOfLatestToast());
        // InterstitialAd finishes a load only after 1000 ms on the main looper, so this first pick
        // shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // Advancing one second lets the pending load finish, so the next pick shows the ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pick(activity, 2);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("        ALBATR´S", ShadowToast.getTextOfLatestToast());

        pick(activity, 3);
        // show() clears the loaded flag, so a pick while the first ad is open opens no new dialog.
        assertEquals(first, ShadowDialog.getLatestDialog());

        first.dismiss();
        // Dismissing calls onAdClosed, which this test expects to start a new load; one more
        // second lets it finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pick(activity, 4);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void volumeKeysControlTheMusicStream() {
        assertEquals(AudioManager.STREAM_MUSIC, start().getVolumeControlStream());
    }
}
