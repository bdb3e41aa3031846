/*
 * Exercises the favourites screen end to end. Favourites are added on the technical screen or
 * inserted straight into TabelaFavourites and TabelaCwiczenia, then the screen is opened from the
 * drawer and driven by clicks and touch events. After each step the tests compare the widgets with
 * the tables: the current favourite id, the stored tempo, history rows with their cw_ok flag, and
 * whether the drawer entry is enabled. The looper is paused, so idle(seconds) both drains posted
 * work and advances the clock, which is how timer ends, breaks and long presses are reached.
 */
package com.obvelix.sda;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obvelix.sda.Practice.FavouritesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import sda.core.DateHelper;
import sda.core.container.CwHistoryItem;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaCwiczeniaExtras;
import sda.core.table.TabelaExtrasExStat;
import sda.core.table.TabelaFavourites;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaTechExStat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Favourites through the drawer: practise (timer end, break, finish dialog), next, the list and
 * the history tab. The first favourite (t1) is added on the technical screen as a user would;
 * t2 is a second unlocked exercise.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * The table handles are fetched once per test from the started activity and shared by the
     * helpers and assertions.
     */
    private MainActivity main;
    private String user;
    private TabelaCwiczenia cw;
    private TabelaFavourites fav;
    private TabelaTechExStat stat;

    @Before
    public void setUp() {
        main = AppRunner.startWithUser("Anna");
        user = TabelaProfile.getCurrentIdUser();
        cw = TabelaCwiczenia.getInstance(main);
        fav = TabelaFavourites.getInstance(main);
        stat = TabelaTechExStat.getInstance(main);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // idle(0) drains posted work without moving the clock.
        idle(0);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private boolean favEntryEnabled() {
        // The drawer item's enabled state is checked to see whether the favourites entry is
        // offered at all.
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_favourites).isEnabled();
    }

    /** t1 ticked on the technical screen, t2 (75 BPM) a second favourite; favourites opened on t1. */
    private void openWithTwo() {
        // t1 becomes a favourite through the checkbox, while t2 is written to the tables directly
        // with tempo 75 and type "t", so a switch between them shows a different tempo.
        click(R.id.cb_frag_tech_ex_add_to_fav);
        cw.insert(user, "t2", 75, 0, 0, 0, 0);
        fav.insert(user, "t2", "t");
        assertTrue(AppRunner.open(main, R.id.nav_favourites) instanceof FavouritesFragment);
        // The favourite added first is the current one when the screen opens.
        assertEquals("t1", fav.getCurrentExId(user));
    }

    private void playToEnd() {
        click(R.id.fam_frag_fav_play);
        // One second beyond the exercise time makes sure the countdown has finished.
        idle(TabelaProfile.getInstance(main).getCwTechTime(user) + 1);
    }

    /** A tap on a row, or with holdSeconds 1 a long press. */
    private static void tap(RecyclerView rv, int row, int holdSeconds) {
        // row is a child index of the laid-out views, not an adapter position.
        View child = rv.getChildAt(row);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the press across idle(1) lets the long-press timeout fire before the up event;
        // with 0 the up event follows at once and counts as a tap.
        idle(holdSeconds);
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 + holdSeconds * 1000, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    @Test
    public void removingTheLastFavouriteShowsTheEmptyViewDisablesTheEntryAndNextToasts() {
        // No favourite exists at the start, so the entry stays disabled until the checkbox adds
        // t1.
        assertFalse(favEntryEnabled());
        click(R.id.cb_frag_tech_ex_add_to_fav);
        assertTrue(favEntryEnabled());
        AppRunner.open(main, R.id.nav_favourites);

        // Unticking on the favourites screen removes the only favourite: the empty layout replaces
        // the exercise layout and the entry is disabled again.
        click(R.id.cb_frag_fav_add_to_fav);
        assertEquals(0, fav.getExIlosc(user));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_fav_2).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_fav_1).getVisibility());
        assertFalse(favEntryEnabled());

        // Next with no favourites left answers only with the toast.
        click(R.id.fam_frag_fav_next2);
        TextView msg = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastmsg);
        assertEquals(main.getString(R.string.toast_next_ex_0), msg.getText().toString());
    }

    @Test
    public void playingUntilTheTimerEndsStoresARowAndRaisesTheShownTempo() {
        openWithTwo();
        // The expected tempo after a completed run is the starting 60 plus the profile's
        // increment.
        int raised = 60 + TabelaProfile.getInstance(main).getIncTempo(user);
        playToEnd();
        assertEquals(1, stat.getCount(user, "t1"));
        // cw_ok of 1 marks the stored row as completed.
        assertEquals(1, stat.getRecord(user, "t1").get(0).cw_ok);
        assertEquals(raised, cw.getTempo(user, "t1"));
        // The panel shows the raised tempo, so a +/- press goes on from it.
        assertEquals(raised + " BPM", text(R.id.tv_tech_cur_perf_BPM));
    }

    @Test
    public void aTechnicalFavouriteReaching120ShowsTheFinishDialogAndAutoPlayStops() {
        openWithTwo();
        click(R.id.iv_autoplay);
        // Six +10 presses take the tempo from 60 to 120 before the run.
        for (int i = 0; i < 6; i++) click(R.id.bt_tech_cur_perf_inc_BPM_10);
        assertEquals(120, cw.getTempo(user, "t1"));
        playToEnd();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.dialog_fav_tech_ex_finish_title),
                ((TextView) dialog.findViewById(R.id.tv_dialog_tips_title)).getText().toString());
        assertEquals(1, cw.getCwEnd(user, "t1"));
        // A finished exercise is not started again by auto-play.
        idle(TabelaProfile.getInstance(main).getCwBreakTime(user) + TabelaProfile.getInstance(main).getCwTechTime(user) + 2);
        assertEquals(1, stat.getCount(user, "t1"));
    }

    @Test
    public void aBreakStoresAnAbortedRowLowersTheTempoAndTheHistoryTabListsTheCurrentFavouritesRows() {
        openWithTwo();
        click(R.id.fam_frag_fav_play);
        idle(10);
        click(R.id.fam_frag_fav_play);
        ShadowDialog.getLatestDialog().findViewById(R.id.customDialogOk).performClick();
        idle(0);
        // Worked numbers: the break was played at 60 and leaves 60 − 19 = 41 stored, while the
        // history row keeps 60 and cw_ok 0 for an aborted run.
        assertEquals(60 - 19, cw.getTempo(user, "t1"));
        List<CwHistoryItem> rows = stat.getRecord(user, "t1");
        assertEquals(1, rows.size());
        assertEquals(0, rows.get(0).cw_ok);
        assertEquals(60, rows.get(0).tempo);

        click(R.id.bt_frag_fav_history);
        RecyclerView history = (RecyclerView) main.findViewById(R.id.my_recycler_view_tech_history);
        assertEquals(1, history.getAdapter().getItemCount());
        assertTrue(AppRunner.texts(main).contains(main.getString(R.string.history_data_aborted)));

        // Next keeps the history tab and rebuilds it for t2, which has no rows.
        click(R.id.fam_frag_fav_next2);
        // The view is looked up again because the history tab was rebuilt for t2.
        history = (RecyclerView) main.findViewById(R.id.my_recycler_view_tech_history);
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void theHistoryTabOfAnExtrasFavouriteNamesItsRudimentAndNotes() {
        // An owned e1 with one history row is made a type "e" favourite directly in the tables,
        // and setNavItem is called afterwards, before the entry is opened.
        TabelaCwiczeniaExtras.getInstance(main).insert(user, "e1");
        TabelaExtrasExStat.getInstance(main).insert(user, "e1", 60, 1, 300, DateHelper.now());
        fav.insert(user, "e1", "e");
        main.setNavItem();
        AppRunner.open(main, R.id.nav_favourites);
        click(R.id.bt_frag_fav_history);

        View row = ((RecyclerView) main.findViewById(R.id.my_recycler_view_tech_history)).getChildAt(0);
        // The row title is the rudiment's name rather than the exercise id, and its notes are
        // filled.
        assertEquals("Single stroke roll", ((TextView) row.findViewById(R.id.tv_row_history_title)).getText().toString());
        assertFalse(((TextView) row.findViewById(R.id.tv_row_history_notes)).getText().toString().isEmpty());
    }

    @Test
    public void nextMovesToTheOtherFavouriteAndBack() {
        openWithTwo();
        // t1's notes are kept to prove both the switch away and the return.
        String t1Notes = text(R.id.tv_frag_fav_ex_notes);
        click(R.id.fam_frag_fav_next2);
        assertEquals("t2", fav.getCurrentExId(user));
        assertEquals("75 BPM", text(R.id.tv_tech_cur_perf_BPM));
        assertFalse(t1Notes.equals(text(R.id.tv_frag_fav_ex_notes)));

        click(R.id.fam_frag_fav_next2);
        assertEquals("t1", fav.getCurrentExId(user));
        assertEquals(t1Notes, text(R.id.tv_frag_fav_ex_notes));
    }

    @Test
    public void removingTheCurrentFavouriteShowsTheOtherWithItsTempo() {
        openWithTwo();
        click(R.id.cb_frag_fav_add_to_fav);
        assertFalse(fav.isIdExsist(user, "t1"));
        assertEquals("t2", fav.getCurrentExId(user));
        assertTrue(text(R.id.tv_tech_cur_perf_BPM).contains("75"));
    }

    @Test
    public void choosingAFavouriteInTheListMakesItCurrent() {
        // A favourite stored under another user id must not appear in this user's list.
        fav.insert("other-user", "t3", "t");
        openWithTwo();
        click(R.id.bt_frag_fav_fav_list);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.my_recycler_view_fav_exercises);
        // Only this user's favourites are listed.
        assertEquals(2, list.getAdapter().getItemCount());

        // A plain tap on the second row makes t2 current and returns to the favourites screen,
        // showing its 75 BPM.
        tap(list, 1, 0);
        assertEquals("t2", fav.getCurrentExId(user));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof FavouritesFragment);
        assertEquals("75 BPM", text(R.id.tv_tech_cur_perf_BPM));
    }

    @Test
    public void removeInTheListsLongPressDialogDropsTheFavouriteAfterConfirming() {
        openWithTwo();
        click(R.id.bt_frag_fav_fav_list);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.my_recycler_view_fav_exercises);
        // A long press opens the row's dialog; delete asks again, and only the confirmation
        // removes t2.
        tap(list, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_favourite_ex_del).performClick();
        idle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.customDialogOk).performClick();
        idle(0);

        assertFalse(fav.isIdExsist(user, "t2"));
        assertTrue(fav.isIdExsist(user, "t1"));
        // The list is looked up again after both dialogs close, and one row, t1, remains.
        list = (RecyclerView) main.findViewById(R.id.my_recycler_view_fav_exercises);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
