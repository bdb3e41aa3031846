/*
 * Tests the warm-up play screen and how it leads to the app's next start, with the audio output
 * replaced by shadows. The Speaker shadow records each native write from the metronome's audio
 * thread into static fields. The test thread polls those fields, while the main looper's clock is
 * moved on by idle to run the countdown. Each test starts the app, opens mode one through the
 * first-visit tip, presses buttons and reads back the texts, the play state and the fragment on
 * top.
 */
package com.obvelix.sda;

import android.app.Dialog;
import android.media.AudioTrack;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvelix.sda.Practice.TechnicalExFragment;
import com.obvelix.sda.Practice.WarmUp.WarmUpPlayFragment;
import com.obvelix.sda.Practice.WarmUpFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AudioOutput and Speaker replace the platform audio classes for every test here; their static
 * state is reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AudioOutput.class, WarmUpTest.Speaker.class})
public class WarmUpTest {

    /** The speaker: keeps the track and the length of the last beat written after the 4800-sample lead-in. */
    @Implements(AudioTrack.class)
    public static class Speaker extends ShadowAudioTrack {
        /**
         * Volatile because the audio thread writes it and the test thread reads it.
         */
        static volatile AudioTrack track;
        /**
         * 0 means that no beat has been written since the last reset.
         */
        static volatile int beat;
        @RealObject AudioTrack real;

        @Implementation
        protected int native_write_short(short[] data, int off, int len, int format, boolean blocking) {
            // The track is taken from the write itself, so clicking() sees whichever track the
            // metronome really uses.
            track = real;
            // Writes of 4800 samples are the silent lead-in and are ignored, so beat keeps only
            // the length of a click beat.
            if (len != 4800) beat = len;
            // The short sleep paces the writer thread, which would otherwise loop without pause on
            // the shadow.
            try { Thread.sleep(5); } catch (InterruptedException ignored) { }
            // Reporting every sample as written keeps the writer from retrying.
            return len;
        }
    }

    @Before
    public void quiet() {
        // Static fields outlive a test, so without this reset a later test could read the last
        // test's track or beat.
        Speaker.track = null;
        Speaker.beat = 0;
    }

    private static boolean clicking() {
        // Playing means the last track used is in the playing state; before any write it is false.
        return Speaker.track != null && Speaker.track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    private static int awaitBeat() throws InterruptedException {
        // Polls every 10 ms for up to about 5 s and returns 0 if no beat arrived in that time.
        for (int i = 0; i < 500 && Speaker.beat == 0; i++) Thread.sleep(10);
        return Speaker.beat;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void press(Fragment f, int id, int times) {
        // All presses run before the looper idles once, so the screen handles them in order and
        // without moving the clock.
        for (int i = 0; i < times; i++) f.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    /** The first-visit tip, if it shows: its box set as given, then OK. */
    private static Fragment openWarmUp(MainActivity main, boolean onStart) {
        // The tip is read right after opening; the isShowing check skips an earlier dialog that is
        // no longer up.
        Fragment f = AppRunner.open(main, R.id.nav_warm_up);
        Dialog tip = ShadowDialog.getLatestDialog();
        if (tip != null && tip.isShowing()) {
            ((CheckBox) tip.findViewById(R.id.cb_dialog_checkbox_4)).setChecked(onStart);
            tip.findViewById(R.id.customDialogOk).performClick();
        }
        return f;
    }

    private static Fragment openModeOne(MainActivity main) {
        press(openWarmUp(main, true), R.id.bt_frag_warm_up_1, 1);
        Fragment play = top(main);
        assertTrue(play instanceof WarmUpPlayFragment);
        return play;
    }

    @Test
    public void modeOnePlaysUnlockedExerciseAtStoredShareOfBestTempoForStoredTime() throws Exception {
        MainActivity main = AppRunner.startWithUser("Anna");
        // the user's best single stroke roll: 100 bpm in quarter notes
        TabelaRudGroupStat.getInstance(main).insert(TabelaProfile.getCurrentIdUser(), "SSR", 400);
        Fragment play = openModeOne(main);
        press(play, R.id.bt_frag_warm_up_play_dec_tempo_proc, 5);
        press(play, R.id.bt_frag_warm_up_play_dec_time, 3);
        // Lowering by 5 and 3 presses gives the 75 % and 02:00 that are checked on return.
        press(play, R.id.fam_frag_warm_up_play_play, 2); // play stores the settings, the second press stops
        // A stopped warm-up leaves the track out of the playing state.
        assertFalse(clicking());

        // Reopening shows the settings stored by the earlier play, not the defaults.
        play = openModeOne(main);
        // t1 unlocks the single stroke roll in quarter notes
        assertEquals(main.getString(R.string.single_stroke_roll), text(play, R.id.tv_frag_warm_up_play_rudiment_name));
        assertEquals(main.getString(R.string.note_4), text(play, R.id.tv_frag_warm_up_play_ex_notes));
        assertEquals("75 %", text(play, R.id.tv_frag_warm_up_play_tempo_proc));
        assertEquals("02:00", text(play, R.id.tv_frag_warm_up_play_time));
        // Cleared so that awaitBeat waits for a beat of this run, not of the earlier one.
        Speaker.beat = 0;
        press(play, R.id.fam_frag_warm_up_play_play, 1);
        // 400 * 75 % / 4 notes = 75 bpm: one beat of 800 ms at 44.1 kHz
        assertEquals(35280, awaitBeat());
        assertTrue(clicking());
        // At 119 s of a two-minute run the click still plays; three more seconds pass its end.
        idle(119);
        assertTrue(clicking());
        idle(3);
        assertFalse(clicking());
        // The end dialog is the last one shown once the countdown runs out.
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the end of the warm-up
    }

    @Test
    public void percentageAndTimeStayWithinTheirBoundsWhenPressedPastThem() {
        Fragment play = openModeOne(AppRunner.startWithUser("Anna"));
        press(play, R.id.bt_frag_warm_up_play_inc_tempo_proc, 25);
        assertEquals("100 %", text(play, R.id.tv_frag_warm_up_play_tempo_proc));
        // At the upper bound the raise button is hidden, so the further presses change nothing.
        assertEquals(View.INVISIBLE, play.getView().findViewById(R.id.bt_frag_warm_up_play_inc_tempo_proc).getVisibility());
        press(play, R.id.bt_frag_warm_up_play_dec_tempo_proc, 55);
        assertEquals("50 %", text(play, R.id.tv_frag_warm_up_play_tempo_proc));
        assertEquals(View.INVISIBLE, play.getView().findViewById(R.id.bt_frag_warm_up_play_dec_tempo_proc).getVisibility());
        // Leaving the upper bound shows the raise button again.
        assertEquals(View.VISIBLE, play.getView().findViewById(R.id.bt_frag_warm_up_play_inc_tempo_proc).getVisibility());
        press(play, R.id.bt_frag_warm_up_play_inc_time, 10);
        assertEquals("10:00", text(play, R.id.tv_frag_warm_up_play_time));
        assertEquals(View.INVISIBLE, play.getView().findViewById(R.id.bt_frag_warm_up_play_inc_time).getVisibility());
        press(play, R.id.bt_frag_warm_up_play_dec_time, 12);
        assertEquals("01:00", text(play, R.id.tv_frag_warm_up_play_time));
        assertEquals(View.INVISIBLE, play.getView().findViewById(R.id.bt_frag_warm_up_play_dec_time).getVisibility());
    }

    @Test
    public void endOfWarmUpGoesOnToTechnicalExercisesWhenSoSet() {
        MainActivity main = AppRunner.startWithUser("Anna");
        Fragment play = openModeOne(main);
        // Four presses bring the time to one minute, so 62 s passes the end.
        press(play, R.id.bt_frag_warm_up_play_dec_time, 4);
        press(play, R.id.fam_frag_warm_up_play_play, 1);
        idle(62);
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end.isShowing());
        CheckBox auto = (CheckBox) end.findViewById(R.id.cb_dialog_checkbox_4);
        // The box for going on to the technical exercises starts unticked.
        assertFalse(auto.isChecked());
        auto.setChecked(true);
        end.findViewById(R.id.customDialogCancel).performClick(); // Close: stays in the warm-up
        // Close leaves the same play fragment on screen; the box ticked before Close still counts
        // on the next end.
        assertSame(play, top(main));

        press(play, R.id.fam_frag_warm_up_play_play, 1);
        idle(62);
        // With the box stored as ticked, the next end opens the technical exercises by itself.
        assertTrue(top(main) instanceof TechnicalExFragment);
    }

    @Test
    public void leavingTheWarmUpWhilePlayingStopsTheClickAndTheCountdown() throws Exception {
        MainActivity main = AppRunner.startWithUser("Anna");
        press(openModeOne(main), R.id.fam_frag_warm_up_play_play, 1);
        // Waiting for the first beat makes sure that sound really started before the screen is
        // left.
        awaitBeat();
        idle(5);
        main.onBackPressed();
        // Idling lets the back press finish its fragment change before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(main) instanceof WarmUpFragment);
        assertFalse(clicking());
        idle(300); // the countdown would end here, on a screen that is gone
        assertFalse(clicking());
    }

    @Test
    public void withTheOnStartBoxTickedTheNextStartOpensTheWarmUp() {
        openWarmUp(AppRunner.startWithUser("Anna"), true);
        // The ticked box makes the restarted activity open the warm-up menu.
        assertTrue(top((MainActivity) AppRunner.restart()) instanceof WarmUpFragment);
    }

    @Test
    public void withTheOnStartBoxClearedTheNextStartOpensTechnicalExercises() {
        MainActivity main = AppRunner.startWithUser("Anna");
        press(openWarmUp(main, false), R.id.bt_frag_warm_up_1, 1); // the play screen adds its own default row
        assertTrue(top((MainActivity) AppRunner.restart()) instanceof TechnicalExFragment);
    }
}
