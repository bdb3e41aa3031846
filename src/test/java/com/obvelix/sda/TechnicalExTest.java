/*
 * Drives the technical exercise screen end to end under Robolectric. Each test starts the app with
 * a profile and sets tables through their singletons. It then clicks views and advances the main
 * looper clock with idle so that timers fire, and reads the outcome back from the same tables and
 * views. The helpers share the activity and user id kept in two fields, so practised, or a test's
 * own copy of its setup, must run before any other helper. The dialog helpers act on whichever
 * dialog was shown last, so the order of clicks matters.
 */
package com.obvelix.sda;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvelix.sda.Practice.TechnicalExFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import sda.core.CwiczeniaNew;
import sda.core.container.CwHistoryItem;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaCwiczeniaExtras;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaFavourites;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaTechEx;
import sda.core.table.TabelaTechExConfig;
import sda.core.table.TabelaTechExStat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The technical exercises as a user practises them from the drawer: MainActivity's timer ends or
 * a break interrupts a run, the helper moves the tempo, rows go to the history, points are earned.
 */
@RunWith(RobolectricTestRunner.class)
public class TechnicalExTest {

    /**
     * Set by practised or by a test's own setup; every helper reads its views and tables through
     * this activity.
     */
    private MainActivity main;
    /**
     * Id of the current profile, read once after start and used as the key for every table lookup.
     */
    private String user;

    /**
     * A user past the guided first run (the "tech_tip" control is 1, as SplashScreen leaves it for
     * an updated install), on the technical screen opened from the drawer.
     */
    private void practised(int incTempo) {
        main = AppRunner.startWithUser("Anna");
        // Tables are keyed by this id rather than by the profile name, so it must be read after
        // the profile is started.
        user = TabelaProfile.getCurrentIdUser();
        // The guided first run's opening tip, shown on the first start, is closed.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        // Marking the tip as seen is needed before the screen is opened, otherwise the guided run
        // would start in place of normal practice.
        TabelaDialogTipConfig.getInstance(main).updateTipControl(user, "tech_tip", 1);
        // The step that a finished run adds to the tempo; for example, 6 turns 60 into 66 in the
        // timer test.
        TabelaProfile.getInstance(main).updateIncTempo(user, incTempo);
        AppRunner.open(main, R.id.nav_tech_ex);
    }

    private void click(int id) {
        // Idling after the click runs whatever the click posted to the main looper before the test
        // asserts.
        main.findViewById(id).performClick();
        idle(0);
    }

    private static void idle(int seconds) {
        // Advances the looper's clock by the given time and runs every task that falls due; 0 runs
        // only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Clicks a view of the dialog shown last. */
    private static void inDialog(int id) {
        // Throws if the last dialog lacks the view, which surfaces a wrong or missing dialog at
        // once.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle(0);
    }

    /** Stops the running exercise and answers the break dialog with "yes, I stopped". */
    private void breakRun() {
        click(R.id.fam_frag_tech_ex_play);
        // The break dialog comes from the second press of play; its "yes" button is what records
        // the break.
        inDialog(R.id.bt_dialog_tech_ex_tip_10_1);
    }

    private int tempo(String exId) {
        return TabelaCwiczenia.getInstance(main).getTempo(user, exId);
    }

    private List<CwHistoryItem> history(String exId) {
        return TabelaTechExStat.getInstance(main).getRecord(user, exId);
    }

    private int points() {
        return TabelaProfile.getInstance(main).getPoints(user);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int belowFloorNotices() {
        int n = 0;
        // Counts over the dialogs shown so far in the test, so the count grows only when a new
        // below-floor notice appears.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = (TextView) d.findViewById(R.id.dialog_title);
            // Dialogs without a title view are skipped by the null check rather than failing the
            // cast.
            if (title != null && title.getText().toString().equals(main.getString(R.string.dialog_tempo_below_60_title))) n++;
        }
        return n;
    }

    /** A finger tap on a row of a list. */
    private static void tap(RecyclerView list, int position) {
        // getChildAt indexes the rows that are laid out, so the position matches the adapter
        // position only while the list is not scrolled.
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A real down and up at the row's centre 50 ms apart goes through the list's touch
        // handling, not through a click listener.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    @Test
    public void timerEndRaisesTempoByProfileStepAndStoresRow() {
        practised(6);
        // A new run shows the default length of five minutes.
        assertEquals("05:00", text(R.id.tv_tech_cur_perf_time));

        click(R.id.fam_frag_tech_ex_play);
        // At 290 s the run is still going, so the tempo has not yet moved from its starting 60.
        idle(290);
        assertEquals(60, tempo("t1"));
        idle(10);

        // After 300 s the timer has ended and the tempo is raised by the profile step: 60 + 6 =
        // 66.
        assertEquals(66, tempo("t1"));
        // The stored maximum is the tempo that was played, not the raised one.
        assertEquals(60, TabelaCwiczenia.getInstance(main).getMaxTempo(user, "t1"));
        List<CwHistoryItem> rows = history("t1");
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).cw_ok);
        assertEquals(60, rows.get(0).tempo);
        // The row stores the full five minutes in seconds.
        assertEquals(300, rows.get(0).playtime);
        // When the run ends, the timer display goes back to the full length.
        assertEquals("05:00", text(R.id.tv_tech_cur_perf_time));
    }

    @Test
    public void breakLowersTempoDownToFloorAndStoresFailedRow() {
        // Step 4 is passed, yet the asserts below only look at the fall after a break.
        practised(4);
        click(R.id.fam_frag_tech_ex_play);
        idle(10);
        breakRun();
        // Ten seconds and a break take the tempo from 60 to 41.
        assertEquals(41, tempo("t1"));
        // A broken run is stored as not completed, at the tempo it was played at.
        assertEquals(0, history("t1").get(0).cw_ok);
        assertEquals(60, history("t1").get(0).tempo);

        // 41 - 19 is below the floor of 40: the tempo stops there and the notice says so.
        click(R.id.fam_frag_tech_ex_play);
        // A break straight after play still stores a row and lowers the tempo.
        breakRun();
        assertEquals(40, tempo("t1"));
        assertEquals(2, history("t1").size());
        assertEquals(1, belowFloorNotices());
        Dialog notice = ShadowDialog.getLatestDialog();

        // Once the user ticks "don't show again", the floor is kept silently.
        ((CheckBox) notice.findViewById(R.id.cb_dialog_checkbox_4)).setChecked(true);
        // Confirming with the box ticked stores the choice that the notice should not show again.
        inDialog(R.id.customDialogOk);
        click(R.id.fam_frag_tech_ex_play);
        breakRun();
        assertEquals(40, tempo("t1"));
        assertEquals(3, history("t1").size());
        // The third break, at the floor, adds a row but no new notice.
        assertEquals(1, belowFloorNotices());
    }

    /**
     * Raises the exercise to 120 BPM in the panel, confirms the "tempo too high" notice and plays
     * it out: the exercise is completed and removed after its animation.
     */
    private void finishCurrent() {
        // Six presses of +10 take the tempo from 60 to 120.
        for (int i = 0; i < 6; i++) click(R.id.bt_tech_cur_perf_inc_BPM_10);
        click(R.id.fam_frag_tech_ex_play);
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.cb_dialog_tips_checkbox)).setChecked(true);
        inDialog(R.id.bt_dialog_tips_ok);
        click(R.id.fam_frag_tech_ex_play);
        // The run lasts the profile's exercise time; the 10 extra seconds let the end and its
        // animation finish.
        idle(TabelaProfile.getInstance(main).getCwTechTime(user) + 10);
    }

    private String currentEx() {
        TabelaTechExConfig c = TabelaTechExConfig.getInstance(main);
        int column = c.getColumn(user);
        // Any column value other than 1 or 2 falls through to slot three.
        return column == 1 ? c.getCw1Id(user) : column == 2 ? c.getCw2Id(user) : c.getCw3Id(user);
    }

    /** Presses "next" until the exercise is shown (the helper rotates up to three slots). */
    private void showEx(String exId) {
        // Stops as soon as the exercise is current; after three presses the assert fails if it
        // never showed.
        for (int i = 0; i < 3 && !currentEx().equals(exId); i++) click(R.id.fam_frag_tech_ex_next2);
        assertEquals(exId, currentEx());
    }

    @Test
    public void finishingExerciseMovesToNextOne() {
        practised(4);
        finishCurrent();

        // The finished exercise is marked as ended in the exercise table.
        assertEquals(1, TabelaCwiczenia.getInstance(main).getCwEnd(user, "t1"));
        assertEquals(1, history("t1").get(0).cw_ok);
        assertEquals(120, history("t1").get(0).tempo);
        TabelaTechExConfig c = TabelaTechExConfig.getInstance(main);
        // The next exercise takes slot one, and the finished one is left out of all three slots.
        assertEquals("t2", c.getCw1Id(user));
        assertFalse(c.getCw2Id(user).equals("t1") || c.getCw3Id(user).equals("t1"));
        String rud = TabelaTechEx.getInstance(main).getRud(currentEx());
        // The rudiment label shows the name that CwiczeniaNew gives for the current exercise's
        // rudiment.
        assertEquals(new CwiczeniaNew(main).getRud(rud), text(R.id.tv_frag_tech_ex_rudiment_name));
    }

    @Test
    public void slotsThatNothingCanFillStillOpenTheScreen() {
        main = AppRunner.startWithUser("Anna");
        user = TabelaProfile.getCurrentIdUser();
        // Same setup as practised, except that the tempo step is left alone and the screen is not
        // opened yet.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        TabelaDialogTipConfig.getInstance(main).updateTipControl(user, "tech_tip", 1);
        // t59 finished keeps the three-slot target; only t1 is there to fill a slot.
        TabelaCwiczenia.getInstance(main).insert(user, "t59", 120, 0, 0, 1, 0);
        TabelaTechExConfig.getInstance(main).updateCwColumnCount(user, 3);
        // The screen must still open although fewer exercises are left than slots.
        assertTrue(AppRunner.open(main, R.id.nav_tech_ex) instanceof TechnicalExFragment);
        assertEquals("t1", TabelaTechExConfig.getInstance(main).getCw1Id(user));
    }

    @Test
    public void leavingRightAfterRemovingAnExerciseDoesNotCrash() {
        practised(4);
        click(R.id.ib_frag_tech_ex_del_ex);
        // Confirming the removal starts work that continues after the click returns.
        inDialog(R.id.bt_dialog_tips_go_to_call);
        // Leaving at once and idling 6 s passes only if that pending work runs without throwing.
        AppRunner.open(main, R.id.nav_metronome);
        idle(6);
    }

    @Test
    public void toMasterTabDescribesTheCurrentExercise() {
        practised(4);
        TabelaTechExConfig c = TabelaTechExConfig.getInstance(main);
        c.updateColumn(user, 1);
        // Forces a known exercise into the current slot so that the expected texts are fixed.
        c.updateCw1Id(user, "t137");
        click(R.id.bt_frag_tech_ex_to_master);
        assertEquals(main.getString(R.string.single_dragadiddle), text(R.id.tv_frag_tech_to_master_title));
        assertEquals(main.getString(R.string.single_dragadiddle_info), text(R.id.tv_frag_tech_to_master_text_1));
    }

    @Test
    public void favouritesBoxAddsAndRemovesExercise() {
        practised(4);
        NavigationView nav = (NavigationView) main.findViewById(R.id.nav_view);
        // With no favourites stored, the drawer's favourites item is disabled.
        assertFalse(nav.getMenu().findItem(R.id.nav_favourites).isEnabled());

        click(R.id.cb_frag_tech_ex_add_to_fav);
        assertTrue(TabelaFavourites.getInstance(main).isIdExsist(user, "t1"));
        // Adding the first favourite enables the drawer item at once.
        assertTrue(nav.getMenu().findItem(R.id.nav_favourites).isEnabled());

        // Shown again, a favourite exercise has its box ticked.
        AppRunner.open(main, R.id.nav_tech_ex);
        // Reopening the screen rebuilds the box from the table, not from the old view.
        assertTrue(((CheckBox) main.findViewById(R.id.cb_frag_tech_ex_add_to_fav)).isChecked());

        click(R.id.cb_frag_tech_ex_add_to_fav);
        assertFalse(TabelaFavourites.getInstance(main).isIdExsist(user, "t1"));
        // Removing the last favourite disables the item again.
        assertFalse(nav.getMenu().findItem(R.id.nav_favourites).isEnabled());
        AppRunner.open(main, R.id.nav_tech_ex);
        assertFalse(((CheckBox) main.findViewById(R.id.cb_frag_tech_ex_add_to_fav)).isChecked());
    }

    @Test
    public void historyTabListsStoredRows() {
        practised(4);
        // The history button is hidden while the exercise has no rows.
        assertEquals(View.GONE, main.findViewById(R.id.bt_frag_tech_ex_history).getVisibility());
        click(R.id.fam_frag_tech_ex_play);
        // 310 s ends the five-minute run: a completed row at 60, after which the tempo is 64 with
        // step 4.
        idle(310);
        click(R.id.fam_frag_tech_ex_play);
        // The second run is broken after 10 s, which adds an aborted row at 64.
        idle(10);
        breakRun();

        click(R.id.bt_frag_tech_ex_history);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.my_recycler_view_tech_history);
        assertEquals(2, list.getAdapter().getItemCount());
        String shown = AppRunner.texts(main);
        String tempo = main.getString(R.string.my_recycler_view_tempo) + ": ";
        // The trailing space keeps "60" from matching a longer number that starts with the same
        // digits.
        assertTrue(shown.contains(tempo + "60 "));
        assertTrue(shown.contains(tempo + "64 "));
        assertTrue(shown.contains(main.getString(R.string.history_data_completed)));
        assertTrue(shown.contains(main.getString(R.string.history_data_aborted)));
    }

    @Test
    public void playingPointsAreEarnedByTimePlayedAndShownInHeader() {
        practised(4);
        click(R.id.fam_frag_tech_ex_play);
        idle(125);
        // After 125 s two points have been earned, which fits one point for each full minute
        // played.
        assertEquals(2, points());
        assertEquals(String.format(main.getString(R.string.tv_nav_header_main_user_play_point), 2),
                main.tv_nav_header_main_user_play_point.getText().toString());

        // Stopped, the time does not count.
        breakRun();
        // Two more minutes with the exercise stopped add nothing.
        idle(120);
        assertEquals(2, points());
    }

    @Test
    public void alternateExerciseIsBoughtWithEnoughPointsAndRefusedWithTooFew() {
        practised(4);
        // Five presses lengthen the run, so that finishCurrent earns 10 points, as asserted below.
        for (int i = 0; i < 5; i++) click(R.id.bt_tech_cur_perf_inc_time);
        finishCurrent();
        showEx("t2");
        assertEquals(10, points());

        // The one alternate of t2 (single strokes in eighths) is e4 at 20 points.
        click(R.id.bt_frag_tech_ex_alt_ex);
        tap((RecyclerView) main.findViewById(R.id.my_recycler_view_tech_alt), 0);
        Dialog buy = ShadowDialog.getLatestDialog();
        // The price is 20 against 10 held, so the purchase is refused with a toast.
        buy.findViewById(R.id.bt_dialog_buy_ok_points).performClick();
        assertEquals("Nie masz wystarczającej ilości punktów!!!",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastmsg)).getText().toString());
        // A refused purchase leaves the dialog open, does not store the extra exercise and keeps
        // the points.
        assertTrue(buy.isShowing());
        assertFalse(TabelaCwiczeniaExtras.getInstance(main).isIdExsist(user, "e4"));
        assertEquals(10, points());
        // Closing the dialog is needed before the tab can be changed.
        buy.findViewById(R.id.bt_dialog_buy_cancel).performClick();

        // Back on the current exercise tab, play starts t2.
        click(R.id.bt_frag_tech_ex_cur_perf);
        click(R.id.fam_frag_tech_ex_play);
        // 610 s of play earns 10 more points, giving the 20 needed.
        idle(610);
        showEx("t2");
        click(R.id.bt_frag_tech_ex_alt_ex);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.my_recycler_view_tech_alt);
        // The price is shown in the list while the exercise is still unbought.
        assertTrue(AppRunner.texts(main).contains("20 Playing points"));
        tap(list, 0);
        buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.bt_dialog_buy_ok_points).performClick();
        idle(0);
        // A paid purchase closes the dialog, stores the extra exercise and takes all 20 points.
        assertFalse(buy.isShowing());
        assertTrue(TabelaCwiczeniaExtras.getInstance(main).isIdExsist(user, "e4"));
        assertEquals(0, points());
        assertEquals(String.format(main.getString(R.string.tv_nav_header_main_user_play_point), 0),
                main.tv_nav_header_main_user_play_point.getText().toString());
        // Once bought, the exercise's price is no longer shown.
        assertFalse(AppRunner.texts(main).contains("20 Playing points"));
    }
}
