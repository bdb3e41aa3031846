/*
 * Robolectric tests of drum calibration, started from the profile screen. CalibrationFragment's
 * check boxes of rudiments and note values write each choice at once to TabelaCalibrationConfig.
 * Its start button opens CalibrationTempoFragment, which plays timed runs on MainActivity's
 * metronome. After each run, a rating dialog raises, lowers or accepts the tempo. The accepted
 * tempo is written to TabelaCwiczenia under the exercise id and, scaled by the note value, to
 * TabelaRudGroupStat under the rudiment code, as the assertions trace with their numbers.
 */
package com.obvelix.sda;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioTrack;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelix.sda.Profile.Calibration.CalibrationTempoFragment;
import com.obvelix.sda.Profile.CalibrationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import sda.core.CwiczeniaNew;
import sda.core.MyMetronome;
import sda.core.table.TabelaCalibration;
import sda.core.table.TabelaCalibrationConfig;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaTechEx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The AudioOutput shadow supplies an output sample rate so that MainActivity builds the metronome
 * whose track clickTrackPlaying inspects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioOutput.class)
public class CalibrationTest {

    private MainActivity main;

    /** From the profile screen (drawer), through its calibration button. */
    private Fragment openCalibration() {
        // Each call installs afresh and creates a profile, so the calibration config and results
        // start empty.
        main = AppRunner.startWithUser("Anna");
        Fragment profile = AppRunner.open(main, R.id.nav_profile);
        profile.getView().findViewById(R.id.bt_frag_edit_prof_calib_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment cal = top();
        assertTrue(cal instanceof CalibrationFragment);
        return cal;
    }

    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    private CheckBox box(Fragment f, int id) {
        return (CheckBox) f.getView().findViewById(id);
    }

    private void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastmsg)).getText().toString();
    }

    private TabelaCalibrationConfig config() {
        return TabelaCalibrationConfig.getInstance(main);
    }

    private String user() {
        return TabelaProfile.getCurrentIdUser();
    }

    /**
     * Reads MainActivity's private myMetronome and its private audioTrack by reflection; the
     * track's play state tells whether a timed run is sounding. Renaming either field makes this
     * throw.
     */
    private boolean clickTrackPlaying() throws Exception {
        Field m = MainActivity.class.getDeclaredField("myMetronome");
        m.setAccessible(true);
        Field a = MyMetronome.class.getDeclaredField("audioTrack");
        a.setAccessible(true);
        return ((AudioTrack) a.get(m.get(main))).getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    /** Plays one timed run to its end and answers the rating dialog with the given button. */
    private void playAndAnswer(Fragment tempo, int answer) throws Exception {
        click(tempo, R.id.fam_frag_cal_tempo_play);
        // After 30 s on the looper clock the run is still playing, and by 46 s it has stopped, so
        // a run ends between those marks; the rating dialog appears when it stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(clickTrackPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse(clickTrackPlaying());
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Single strokes in quarters and eighths: t1, then t2, each starting at 60 BPM. */
    private Fragment openTempoTestOfSingleStrokes() {
        Fragment cal = openCalibration();
        // Only SSR and eighths are clicked, yet the run begins with quarter-note exercise t1, as
        // tempoTestStepsTempoAndEndsWritingResults asserts.
        click(cal, R.id.cb_frag_calibration_SSR);
        click(cal, R.id.cb_frag_calibration_8);
        click(cal, R.id.bt_frag_calibration_start);
        Fragment tempo = top();
        assertTrue(tempo instanceof CalibrationTempoFragment);
        // A tips dialog opens with the tempo screen and is closed before anything is played.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_tips_ok).performClick();
        return tempo;
    }

    @Test
    public void tickingRudimentTicksItsNotesAndUntickingClearsDependents() {
        Fragment cal = openCalibration();
        // Ticking SS4 also ticks its rudiment SSR and the note values 4 and 8t, but not 8; each
        // choice is stored in the config table as 1.
        click(cal, R.id.cb_frag_calibration_SS4);
        assertTrue(box(cal, R.id.cb_frag_calibration_SSR).isChecked());
        assertTrue(box(cal, R.id.cb_frag_calibration_4).isChecked());
        assertTrue(box(cal, R.id.cb_frag_calibration_8t).isChecked());
        assertFalse(box(cal, R.id.cb_frag_calibration_8).isChecked());
        assertEquals(1, config().getSSR(user()));
        assertEquals(1, config().getNote8t(user()));

        // Unticking SSR also unticks SS4, which depends on it, and stores 0 for SS4; the
        // note-value boxes stay ticked.
        click(cal, R.id.cb_frag_calibration_SSR);
        assertFalse(box(cal, R.id.cb_frag_calibration_SS4).isChecked());
        assertEquals(0, config().getSS4(user()));
        assertTrue(box(cal, R.id.cb_frag_calibration_8t).isChecked());
        assertEquals(1, config().getNote4(user()));
    }

    @Test
    public void startWithoutChoiceShowsToastAndOpensNothing() {
        Fragment cal = openCalibration();
        // Neither a note value nor a rudiment is ticked: the first message is shown.
        click(cal, R.id.bt_frag_calibration_start);
        assertEquals("Nie zaznaczyłeś żadnych wartości rytmicznych oraz rudimentów", toast());
        assertTrue(top() == cal);

        // With a note value but no rudiment, the second message is shown; neither attempt opens
        // the tempo screen or moves calStart from 0.
        click(cal, R.id.cb_frag_calibration_4);
        click(cal, R.id.bt_frag_calibration_start);
        assertEquals("Nie zaznaczyłeś żadnych rudimentów", toast());
        assertTrue(top() == cal);
        assertEquals(0, config().getCalStart(user()));
    }

    @Test
    public void tempoTestStepsTempoAndEndsWritingResults() throws Exception {
        Fragment tempo = openTempoTestOfSingleStrokes();
        TabelaCalibration tCal = TabelaCalibration.getInstance(main);
        TabelaCwiczenia tCw = TabelaCwiczenia.getInstance(main);
        TabelaRudGroupStat tRud = TabelaRudGroupStat.getInstance(main);
        // calStart is 0 before a calibration, 1 while it runs and 2 once it has finished, as the
        // end of this test checks.
        assertEquals(1, config().getCalStart(user()));
        assertEquals("t1", tCal.getExId(user()));
        assertEquals(60, tCal.getExProg(user()));

        // "Podnieś tempo": +60, then +30 passes 120 and finishes t1 at 121 (quarter notes: 484).
        playAndAnswer(tempo, R.id.bt_dialog_timer_end_easy);
        assertEquals(120, tCal.getExProg(user()));
        playAndAnswer(tempo, R.id.bt_dialog_timer_end_easy);
        assertEquals(121, tCw.getTempo(user(), "t1"));
        // 484 = 121 × 4: for quarter notes, the stored rudiment tempo is the BPM times 4.
        assertEquals(484, tRud.getRudTempo(user(), "SSR4R"));

        // t2 (eighths): +60, "Obniż tempo" -30, "To jest to tempo" keeps 90.
        assertEquals("t2", tCal.getExId(user()));
        playAndAnswer(tempo, R.id.bt_dialog_timer_end_easy);
        assertEquals(120, tCal.getExProg(user()));
        playAndAnswer(tempo, R.id.bt_dialog_timer_end_very_hard);
        assertEquals(90, tCal.getExProg(user()));
        playAndAnswer(tempo, R.id.bt_dialog_timer_end_hard);

        assertEquals(90, tCw.getTempo(user(), "t2"));
        // 720 = 90 × 8: for eighths it is the BPM times 8. StatisticsUserRudimentsFragment divides
        // by 4, so its SSR family then shows max(484 / 4, 720 / 4) = 180.
        assertEquals(720, tRud.getRudTempo(user(), "SSR"));
        assertEquals(2, config().getCalStart(user()));
        // The finish message is found among the visible texts of the screen.
        assertTrue(AppRunner.texts(main).contains("Kalibracja zakończona"));
    }

    @Test
    public void tooHardAtSixtyStaysAtSixtyAndDropsTheFasterNotes() throws Exception {
        Fragment tempo = openTempoTestOfSingleStrokes();
        TabelaCalibration tCal = TabelaCalibration.getInstance(main);
        // Rated too hard at the 60 BPM floor: a toast is shown and the tempo does not step down.
        playAndAnswer(tempo, R.id.bt_dialog_timer_end_very_hard);
        assertEquals("Nie możesz zwolnić poniżej 60BPM.", toast());
        assertEquals("t1", tCal.getExId(user()));
        assertEquals(60, tCal.getExProg(user()));
        // t1 is marked finished at 60, while the calibration as a whole is still running (calStart
        // 1).
        assertEquals(1, tCal.getExFinish(user()));
        assertEquals(1, config().getCalStart(user()));
    }

    @Test
    public void doubleStrokesInEighthsShowTheirRudimentAndPatternAndStoreUnderDsr() throws Exception {
        Fragment cal = openCalibration();
        click(cal, R.id.cb_frag_calibration_DSR);
        click(cal, R.id.cb_frag_calibration_8);
        click(cal, R.id.bt_frag_calibration_start);
        Fragment tempo = top();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_tips_ok).performClick();
        TabelaCalibration tCal = TabelaCalibration.getInstance(main);
        // t119 (quarters) first: +60, then +30 finishes it
        assertEquals("t119", tCal.getExId(user()));
        playAndAnswer(tempo, R.id.bt_dialog_timer_end_easy);
        playAndAnswer(tempo, R.id.bt_dialog_timer_end_easy);

        // The tempo screen now describes t120: its rudiment name, its note-value label and its
        // exercise picture.
        assertEquals("t120", tCal.getExId(user()));
        assertEquals(main.getString(R.string.double_stroke_open_roll),
                ((TextView) tempo.getView().findViewById(R.id.tv_frag_cal_tempo_rudiment_name)).getText().toString());
        assertEquals(main.getString(R.string.note_8),
                ((TextView) tempo.getView().findViewById(R.id.tv_frag_cal_tempo_ex_notes)).getText().toString());
        Bitmap shown = ((BitmapDrawable) ((ImageView) tempo.getView().findViewById(R.id.iv_frag_cal_tempo_exercise)).getDrawable()).getBitmap();
        TabelaTechEx tTechEx = TabelaTechEx.getInstance(main);
        // The expected picture is rebuilt from t120's metre and scheme in TabelaTechEx; an equal
        // width ties the shown bitmap to that exercise.
        assertEquals(new CwiczeniaNew(main).getCwImage(tTechEx.getMetr("t120"), tTechEx.getSchem("t120")).getWidth(), shown.getWidth());
        assertTrue(shown.getWidth() > shown.getHeight());   // a bar of notes, not the square error picture

        // +60, then "To jest to tempo": 120 BPM in eighths gives DSR 960
        playAndAnswer(tempo, R.id.bt_dialog_timer_end_easy);
        playAndAnswer(tempo, R.id.bt_dialog_timer_end_hard);
        assertEquals(120, TabelaCwiczenia.getInstance(main).getTempo(user(), "t120"));
        // 960 = 120 × 8, the eighth-note scaling.
        assertEquals(960, TabelaRudGroupStat.getInstance(main).getRudTempo(user(), "DSR"));
    }

    @Test
    public void eachPatternCalibratesItsOwnExercise() {
        Fragment cal = openCalibration();
        // Only paradiddle 2 and sixteenths are ticked, so starting creates a calibration row for
        // that one exercise.
        click(cal, R.id.cb_frag_calibration_SP2);
        click(cal, R.id.cb_frag_calibration_16);
        click(cal, R.id.bt_frag_calibration_start);
        // paradiddle 2 in sixteenths is t79; t78 is paradiddle 1's
        assertTrue(TabelaCalibration.getInstance(main).isIdExsist(user(), "t79"));
        assertFalse(TabelaCalibration.getInstance(main).isIdExsist(user(), "t78"));
    }
}
