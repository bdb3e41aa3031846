/*
 * Drives the extras screens through MainActivity under Robolectric with the main looper paused, so
 * each click or touch is followed by an explicit idle before its effects are checked. Each test
 * reaches a screen through the drawer and acts on its views by id. It then reads back both the
 * widgets and the sda.core tables: profile points, owned extras with their tempo, and run history.
 * The list tests rely on openExtras dismissing the one-time tip first, and on tap sending real
 * touch events to the RecyclerView. Timed runs are ended by advancing the looper clock past the
 * profile's exercise time or past the metronome's countdown.
 */
package com.obvelix.sda;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.obvelix.sda.Extras.Exercise.ExtrasExercisesPlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import sda.core.table.TabelaCwiczeniaExtras;
import sda.core.table.TabelaExtrasExStat;
import sda.core.table.TabelaProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Extras exercises (list, buying with Playing Points, playing) and the metronome, reached from the
 * drawer. The tall screen lets the list lay out every row of a rudiment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExtrasTest {

    /**
     * Both fields are set again before every test; user is the current profile's id and keys every
     * table lookup below.
     */
    private MainActivity main;
    private String user;

    @Before
    public void setUp() {
        // The profile id is read only after the activity has started with that user, so it names
        // the profile the screens act on.
        main = AppRunner.startWithUser("Anna");
        user = TabelaProfile.getCurrentIdUser();
    }

    @Test
    public void listOfARudimentBeyondSsrDsrAndFlamShowsItsExercise() {
        RecyclerView rv = openExtras();
        ((Spinner) main.findViewById(R.id.spinner1)).setSelection(4);   // Drag
        // Idling after each selection lets the selection callback run and the list be rebuilt
        // before rows are counted or read.
        idle();
        ((Spinner) main.findViewById(R.id.spinner2)).setSelection(7);   // Single Ratamacue
        idle();
        // A rudiment with a single extra gives one row, and because that exercise is free it shows
        // the new marker instead of a cost.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Exercise 49 - Single ratamacue", cell(rv, 0, R.id.tv_row_exercises_exercise));
        assertEquals(main.getString(R.string.my_recycler_view_new), cell(rv, 0, R.id.tv_row_exercises_new));
    }

    @Test
    public void listShowsTheRowsOfTheChosenRudiment() {
        RecyclerView rv = openExtras();
        // Single Stroke Roll: e1..e5 (SSR, SSR4R), free ones marked new, priced ones with their cost.
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("Exercise 1 - Single stroke roll", cell(rv, 0, R.id.tv_row_exercises_exercise));
        assertEquals(main.getString(R.string.my_recycler_view_new), cell(rv, 0, R.id.tv_row_exercises_new));
        // Position 4 is e5, the last row, which is priced rather than free, so both its level and
        // its cost cells are filled.
        assertEquals("Level: 3", cell(rv, 4, R.id.tv_row_exercises_level));
        assertEquals("50 Playing Points", cell(rv, 4, R.id.tv_row_exercises_cost));

        ((Spinner) main.findViewById(R.id.spinner1)).setSelection(1);   // Double Stroke Roll
        idle();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(cell(rv, 0, R.id.tv_row_exercises_exercise).startsWith("Exercise 6 - "));
    }

    @Test
    public void buyingWithEnoughPointsTakesThemAndOpensTheExercise() {
        // Worked numbers: 30 points minus e4's cost of 20 leaves the 10 asserted after the
        // purchase.
        TabelaProfile.getInstance(main).updatePoints(user, 30);
        RecyclerView rv = openExtras();
        tap(rv, 3);                                                      // e4 costs 20
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.bt_dialog_buy_ok_points).performClick();
        idle();
        // A successful purchase closes the dialog and empties the bought row's cost cell, which is
        // how an owned row reads in the list.
        assertFalse(buy.isShowing());
        assertEquals(10, TabelaProfile.getInstance(main).getPoints(user));
        assertEquals("", cell(rv, 3, R.id.tv_row_exercises_cost));

        // A second tap on the row, now owned, opens the play screen instead of the buy dialog.
        tap(rv, 3);
        assertTrue(screen() instanceof ExtrasExercisesPlay);
        assertTrue(text(R.id.tv_frag_extras_play_rudiment_name).contains("Exercise 4"));
    }

    @Test
    public void buyingWithTooFewPointsShowsTheToastAndKeepsThePoints() {
        TabelaProfile.getInstance(main).updatePoints(user, 30);
        RecyclerView rv = openExtras();
        // e5 costs 50, more than the 30 held, so the purchase must be refused.
        tap(rv, 4);                                                      // e5 costs 50
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.bt_dialog_buy_ok_points).performClick();
        idle();
        assertEquals(main.getString(R.string.dialog_buy_1), toastText());
        // The refused dialog stays open, and neither the points nor the owned-extras table change.
        assertTrue(buy.isShowing());
        assertEquals(30, TabelaProfile.getInstance(main).getPoints(user));
        assertFalse(TabelaCwiczeniaExtras.getInstance(main).isIdExsist(user, "e5"));
        assertFalse(screen() instanceof ExtrasExercisesPlay);
    }

    @Test
    public void playingUntilTheTimerEndsStoresHistoryAndRaisesTheTempo() {
        tap(openExtras(), 0);                                            // e1 is free: owned at once, tempo 60
        assertTrue(screen() instanceof ExtrasExercisesPlay);
        // AppRunner.texts gathers the visible texts, so the panel is matched by substring: the
        // starting 60 BPM and the 05:00 countdown.
        String panel = AppRunner.texts(main);
        assertTrue(panel.contains("60 BPM") && panel.contains("05:00"));

        // A new extras config holds the tempo (pause mode): the run is stored, the tempo kept.
        playOneRun();
        // One stored run, with the tempo still 60 because pause mode holds it.
        assertEquals(1, TabelaExtrasExStat.getInstance(main).getCount(user, "e1"));
        assertEquals(60, TabelaCwiczeniaExtras.getInstance(main).getTempo(user, "e1"));

        // Turning pause mode off is confirmed by a toast; after that a completed run raises the
        // tempo, here from 60 to 64.
        main.findViewById(R.id.fam_frag_extras_play_pause).performClick();   // pause mode off
        assertEquals(main.getString(R.string.toast_pause_0), toastText());
        playOneRun();
        assertEquals(2, TabelaExtrasExStat.getInstance(main).getCount(user, "e1"));
        assertEquals(64, TabelaCwiczeniaExtras.getInstance(main).getTempo(user, "e1"));
        assertTrue(AppRunner.texts(main).contains("64 BPM"));

        main.findViewById(R.id.bt_frag_extras_play_history).performClick();
        idle();
        assertTrue(AppRunner.texts(main).contains(main.getString(R.string.history_data_completed)));
    }

    @Test
    public void aConfirmedBreakStoresAnAbortedRunAndLowersTheTempoTo60AtLeast() {
        tap(openExtras(), 0);
        main.findViewById(R.id.fam_frag_extras_play_pause).performClick();   // pause mode off
        // Three +10 presses take the tempo from 60 to 90 before any break.
        for (int i = 0; i < 3; i++) click(R.id.bt_tech_cur_perf_inc_BPM_10);
        assertEquals(90, TabelaCwiczeniaExtras.getInstance(main).getTempo(user, "e1"));

        // Each confirmed break lowers the tempo by 20: 90 becomes 70, then 70 would become 50 but
        // is held at 60, and reaching that floor shows the below-60 dialog.
        breakRun();
        assertEquals(70, TabelaCwiczeniaExtras.getInstance(main).getTempo(user, "e1"));
        assertTrue(AppRunner.texts(main).contains("70 BPM"));
        breakRun();
        assertEquals(60, TabelaCwiczeniaExtras.getInstance(main).getTempo(user, "e1"));
        Dialog below60 = ShadowDialog.getLatestDialog();
        assertTrue(below60.isShowing());
        assertEquals(main.getString(R.string.dialog_tempo_below_60_message_extras), ((TextView) below60.findViewById(R.id.dialog_message)).getText().toString());
        // Both breaks are stored as history rows even though neither run finished.
        assertEquals(2, TabelaExtrasExStat.getInstance(main).getCount(user, "e1"));
    }

    @Test
    public void metronomeButtonsChangeTheTempoAndWrapAt20And300() {
        AppRunner.open(main, R.id.nav_metronome);
        assertEquals("60 BPM", text(R.id.tv_frag_extras_metronome_bpm));
        // Worked wrap: 60 minus four tens is 20, one below 20 wraps to 300, one above 300 wraps
        // back to 20, and +10 then gives 30.
        for (int i = 0; i < 4; i++) click(R.id.bt_frag_extras_metronome_minus_10_bpm);
        assertEquals("20 BPM", text(R.id.tv_frag_extras_metronome_bpm));
        click(R.id.bt_frag_extras_metronome_minus_1_bpm);
        assertEquals("300 BPM", text(R.id.tv_frag_extras_metronome_bpm));
        click(R.id.bt_frag_extras_metronome_plus_1_bpm);
        assertEquals("20 BPM", text(R.id.tv_frag_extras_metronome_bpm));
        click(R.id.bt_frag_extras_metronome_plus_10_bpm);
        assertEquals("30 BPM", text(R.id.tv_frag_extras_metronome_bpm));
    }

    @Test
    public void metronomeCountdownEndsAndRaisesTheTempoByTheIncrement() {
        AppRunner.open(main, R.id.nav_metronome);
        click(R.id.cb_frag_metronome_settings_tempo_inc);                // also turns the timer on
        click(R.id.fam_frag_extras_metronome_play);
        // The countdown starts at 01:00, so after 30 s it reads in the 00:3x range and the tempo
        // is still 60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("60 BPM", text(R.id.tv_frag_extras_metronome_bpm));
        assertTrue(text(R.id.tv_frag_extras_metronome_time).startsWith("00:3"));
        // Another 33 s, 63 in all, passes the end: the tempo gains the increment, 60 to 64, and
        // the countdown resets to its full 01:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(33));
        assertEquals("64 BPM", text(R.id.tv_frag_extras_metronome_bpm));
        assertEquals("01:00", text(R.id.tv_frag_extras_metronome_time));

        // Leaving the screen mid-run ends its countdown with it.
        click(R.id.fam_frag_extras_metronome_play);
        // 70 s is past any remaining countdown, and the technical screen must still be the current
        // fragment afterwards.
        AppRunner.open(main, R.id.nav_tech_ex);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof com.obvelix.sda.Practice.TechnicalExFragment);
    }

    @Test
    public void metronomeSettingsSurviveLeavingAndReopeningTheScreen() {
        AppRunner.open(main, R.id.nav_metronome);
        // With save settings ticked, the timer switch, a +10 tempo (60 to 70) and a +1 minute
        // duration (01:00 to 02:00) are expected back after leaving and reopening.
        click(R.id.cb_frag_metronome_settings_save_settings);
        click(R.id.cb_frag_metronome_settings_timer_on);
        click(R.id.bt_frag_extras_metronome_plus_10_bpm);
        click(R.id.bt_frag_extras_metronome_plus_1_min);

        AppRunner.open(main, R.id.nav_tech_ex);
        AppRunner.open(main, R.id.nav_metronome);
        assertEquals("70 BPM", text(R.id.tv_frag_extras_metronome_bpm));
        assertEquals("02:00", text(R.id.tv_frag_extras_metronome_time));
        assertTrue(checked(R.id.cb_frag_metronome_settings_save_settings));
        assertTrue(checked(R.id.cb_frag_metronome_settings_timer_on));

        // Below 00:00 the duration wraps to its maximum, 60:00, which is restored whole.
        for (int i = 0; i < 3; i++) click(R.id.bt_frag_extras_metronome_minus_1_min);
        // From 02:00, three −1 minute presses give 01:00, then 00:00, then the wrap to 60:00.
        assertEquals("60:00", text(R.id.tv_frag_extras_metronome_time));
        AppRunner.open(main, R.id.nav_tech_ex);
        AppRunner.open(main, R.id.nav_metronome);
        assertEquals("60:00", text(R.id.tv_frag_extras_metronome_time));
    }

    @Test
    public void emptyIncrementFieldIsRefusedWithItsToast() {
        AppRunner.open(main, R.id.nav_metronome);
        EditText inc = (EditText) main.findViewById(R.id.et_frag_metronome_settings_tempo_inc_val);
        // 7 is accepted and stored first, so the later refusal can be seen to keep it.
        inc.setText("7");
        inc.onEditorAction(EditorInfo.IME_ACTION_DONE);
        inc.setText("");
        inc.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The empty value is rejected with this literal toast text, and the stored 7 is what comes
        // back after reopening the screen.
        assertEquals("Pole nie może być puste!", toastText());

        AppRunner.open(main, R.id.nav_tech_ex);
        AppRunner.open(main, R.id.nav_metronome);
        assertEquals("7", text(R.id.et_frag_metronome_settings_tempo_inc_val));
    }

    private void playOneRun() {
        main.findViewById(R.id.fam_frag_extras_play_play).performClick();
        idle();
        // Advancing one second past the profile's exercise time makes sure the countdown has ended
        // and its result has been written.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(TabelaProfile.getInstance(main).getCwTechTime(user) + 1));
    }

    /** Starts a run, stops it after 10 s and confirms the break. */
    private void breakRun() {
        click(R.id.fam_frag_extras_play_play);
        // Ten seconds into the run the second press stops it, and the dialog's OK confirms the
        // break.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        click(R.id.fam_frag_extras_play_play);
        ShadowDialog.getLatestDialog().findViewById(R.id.customDialogOk).performClick();
        idle();
    }

    /** Opens the extras list (Single Stroke Roll first) and confirms its one-time tip. */
    private RecyclerView openExtras() {
        AppRunner.open(main, R.id.nav_extras);
        // The tip dialog appears on opening the extras list and must be dismissed before the list
        // can be touched.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_tips_ok).performClick();
        idle();
        return (RecyclerView) main.findViewById(R.id.my_recycler_view);
    }

    private static String cell(RecyclerView rv, int position, int id) {
        // findViewByPosition returns only laid-out rows; a position off screen gives null and this
        // line throws, which the tall screen qualifier avoids for these lists.
        return ((TextView) rv.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    private static void tap(RecyclerView rv, int position) {
        View row = rv.getLayoutManager().findViewByPosition(position);
        // A touch down and up at the row's centre, 50 ms apart, goes through the RecyclerView's
        // own touch handling as a finger would, rather than calling performClick on the row.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private void click(int id) {
        // The looper is drained after the click so that work posted by the click has run.
        main.findViewById(id).performClick();
        idle();
    }

    private boolean checked(int id) {
        return ((CheckBox) main.findViewById(id)).isChecked();
    }

    private Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String toastText() {
        // Toasts here carry a custom view, so the message is read from its toastmsg TextView; the
        // latest toast is the one shown by the last action.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastmsg)).getText().toString();
    }

    private static void idle() {
        // Runs every task already due on the paused main looper without moving its clock; timed
        // waits use idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playScreenShowsNoUnformattedText() {
        tap(openExtras(), 0);
        assertTrue(screen() instanceof ExtrasExercisesPlay);
        String texts = AppRunner.texts(main);
        // Any leftover % means a format string was shown without its arguments; the whole text is
        // passed as the failure message.
        assertFalse(texts, texts.contains("%"));
    }
}
