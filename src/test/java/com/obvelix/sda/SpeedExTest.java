/*
 * Robolectric tests that drive the speed and coordination screen through clicks and main-looper
 * idling, then read the outcome back from the sda.core tables for the current profile. Most tests
 * begin with openSpeed or set main themselves, because every helper resolves views and table
 * instances through that activity. click, idle and closeTips combine into playToEnd (one completed
 * run) and playAndBreak (one run stopped as a break). exId, speedNow, target and rows then report
 * where each run left the stored exercise, speed, target and history.
 */
package com.obvelix.sda;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.obvelix.sda.Practice.SpeedAndCoordinationExFragment;

import sda.core.TechnicalExHelper;
import sda.core.container.CwHistoryItem;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaSpeedEx;
import sda.core.table.TabelaSpeedExConfig;
import sda.core.table.TabelaSpeedExStat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Speed and coordination exercises, from the drawer entry of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SpeedExTest {

    /**
     * Shared by all helpers; each test assigns it before calling anything else, otherwise
     * findViewById and getInstance(main) have nothing to work on.
     */
    private MainActivity main;
    private Fragment speed;

    /** A fresh user opens the speed screen; the first group's intro tip is closed. */
    private void openSpeed() {
        main = AppRunner.startWithUser("Anna");
        speed = AppRunner.open(main, R.id.nav_speed_ex);
        closeTips();
    }

    private void click(View v) {
        v.performClick();
        // Idling after the click lets work posted by the handler, such as dialogs or fragment
        // changes, run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        click(main.findViewById(id));
    }

    private void idle(int seconds) {
        // Advances Robolectric's clock, so delayed work such as the run timer fires without a real
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Closes the tip dialogs on screen (one tip can open the next). */
    private void closeTips() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The loop stops at the first latest dialog that is hidden or has no tip OK button, so a
        // non-tip dialog such as the break confirmation stays open.
        while (d != null && d.isShowing() && d.findViewById(R.id.bt_dialog_tips_ok) != null) {
            click(d.findViewById(R.id.bt_dialog_tips_ok));
            d = ShadowDialog.getLatestDialog();
        }
    }

    /** One full run: Play, the run's time passes, the tips shown at its end are closed. */
    private void playToEnd() {
        Dialog before = ShadowDialog.getLatestDialog();
        click(R.id.fam_frag_speed_play);
        if (ShadowDialog.getLatestDialog() != before) {
            // every sixth press opens the auto-play tip instead of starting
            closeTips();
            click(R.id.fam_frag_speed_play);
        }
        // 121 seconds covers a 120-second run, the playtime the first test expects in the stored
        // row, plus one second for the end to fire.
        idle(121);
        closeTips();
    }

    /** Play, a few seconds, Play again and confirm the stop as a break. */
    private void playAndBreak() {
        click(R.id.fam_frag_speed_play);
        idle(10);
        click(R.id.fam_frag_speed_play);
        // The second Play press during a run opens a dialog; clicking this button ends the run as
        // a break, stored with cw_ok 0 and playtime 0.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_tech_ex_tip_10_1));
        closeTips();
    }

    private String user() {
        // Read afresh on every call, so the helpers follow whichever profile is current.
        return TabelaProfile.getCurrentIdUser();
    }

    private String exId() {
        return TabelaSpeedExConfig.getInstance(main).getCurrExId(user());
    }

    private int speedNow() {
        return TabelaSpeedExConfig.getInstance(main).getCurrExSpeed(user());
    }

    private int target(String exId) {
        // The break tests treat this value as the exercise's target; 0 means no target is set.
        return TabelaSpeedEx.getInstance(main).getExPlayed2ByExId(exId);
    }

    private List<CwHistoryItem> rows(String exId) {
        return TabelaSpeedExStat.getInstance(main).getRecord(user(), exId);
    }

    private MenuItem speedItem() {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_speed_ex);
    }

    @Test
    public void timerEndStoresRowRaisesSpeedAndMovesToNextExercise() {
        openSpeed();
        assertEquals("s1", exId());
        // group start: SSR4R at 480 / 4 notes = 120, less 7 for a group of three
        assertEquals(113, speedNow());

        playToEnd();

        List<CwHistoryItem> s1 = rows("s1");
        assertEquals(1, s1.size());
        assertEquals(113, s1.get(0).tempo);
        assertEquals(1, s1.get(0).cw_ok);
        assertEquals(120, s1.get(0).playtime);
        // A completed run raises the speed by 4, from 113 to 117, and moves on to s2.
        assertEquals(117, speedNow());
        assertEquals("s2", exId());

        // The group in play keeps the drawer entry open after the first run.
        AppRunner.open(main, R.id.nav_metronome);
        // Leaving for the metronome and coming back must still give the speed fragment.
        assertTrue(AppRunner.open(main, R.id.nav_speed_ex) instanceof SpeedAndCoordinationExFragment);
    }

    @Test
    public void repeatedRunsRaiseSpeedInShrinkingSteps() {
        openSpeed();
        // Repeat mode keeps s1, so all eight runs are stored on it and the speed climbs 113, 117,
        // 121, 124, 127, 129, 131, 132, 133.
        click(R.id.fam_frag_speed_repeat2);
        List<Integer> steps = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            int before = speedNow();
            playToEnd();
            steps.add(speedNow() - before);
        }
        assertEquals("[4, 4, 3, 3, 2, 2, 1, 1]", steps.toString());
        assertEquals("s1", exId());
        assertEquals(8, rows("s1").size());
    }

    @Test
    public void incrementModeAddsTheProfileIncrement() {
        main = AppRunner.startWithUser("Anna");
        TabelaProfile.getInstance(main).updateIncTempo(user(), 7);
        AppRunner.open(main, R.id.nav_settings);
        // The increment is stored before the settings screen is opened, and this button switches
        // the speed screen to increment mode, so each run adds exactly 7: 120, 127, 134.
        click(R.id.bt_frag_more_set_speed_ex_tempo_inc_mode_0);
        speed = AppRunner.open(main, R.id.nav_speed_ex);
        closeTips();
        // no drop for the group size in this mode
        assertEquals(120, speedNow());

        playToEnd();
        assertEquals(127, speedNow());
        playToEnd();
        assertEquals(134, speedNow());
    }

    @Test
    public void breakStoresFailedRowSetsTargetAndLowersSpeed() {
        openSpeed();
        playAndBreak();

        List<CwHistoryItem> s1 = rows("s1");
        assertEquals(1, s1.size());
        assertEquals(113, s1.get(0).tempo);
        assertEquals(0, s1.get(0).cw_ok);
        assertEquals(0, s1.get(0).playtime);
        assertEquals(110, target("s1"));
        // A break at 113 stores a failed row, sets target 110, drops the speed to 94 and keeps the
        // same exercise.
        assertEquals(94, speedNow());
        assertEquals("s1", exId());
    }

    @Test
    public void breakKeepsSpeedAtFloorAndTargetAtGroupMax() {
        openSpeed();
        // the panel's -10 reaches the speed screen through MainActivity.updateTempoInSpeedEx
        for (int i = 0; i < 7; i++) click(R.id.bt_tech_cur_perf_dec_BPM_10);
        // Seven presses of -10: 113 - 70 = 43.
        assertEquals(43, speedNow());
        playAndBreak();
        // A break at 43 lowers the speed only to 40.
        assertEquals(40, speedNow());
        assertEquals("no target below 60", 0, target("s1"));

        for (int i = 0; i < 9; i++) click(R.id.bt_tech_cur_perf_inc_BPM_10);
        // Nine presses of +10 from 40 give 130.
        assertEquals(130, speedNow());
        playAndBreak();
        assertEquals("127 capped at the group's 120", 120, target("s1"));
        // The break at 130 sets a target of 120, the group's maximum, and lowers the speed to 111.
        assertEquals(111, speedNow());
    }

    @Test
    public void nextExerciseAndNextGroupMoveWithinShippedGroups() {
        main = AppRunner.startWithUser("Anna");
        // TechEx t2 (SSR, 8) done: unlocks the group SSR4RSSR8
        new TechnicalExHelper(main, null).updateRudAvailVal("t2");
        speed = AppRunner.open(main, R.id.nav_speed_ex);
        closeTips();
        TabelaSpeedExConfig config = TabelaSpeedExConfig.getInstance(main);
        // Unlocking a second group does not switch the current one; the screen still opens on the
        // first group.
        assertEquals("SSR4RSSR4R", config.getCurrGroupId(user()));

        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            click(R.id.fam_frag_speed_next_ex2);
            seen.add(exId());
        }
        // with one unplayed exercise left the button is off
        assertEquals("[s2, s3, s3]", seen.toString());

        click(R.id.fam_frag_speed_next_group2);
        // Next group alternates between the two unlocked groups, each time landing on that group's
        // first exercise: s4, then s1.
        assertEquals("SSR4RSSR8", config.getCurrGroupId(user()));
        assertEquals("s4", exId());
        click(R.id.fam_frag_speed_next_group2);
        assertEquals("SSR4RSSR4R", config.getCurrGroupId(user()));
        assertEquals("s1", exId());
    }

    @Test
    public void drawerEntryMarksNewGroupUntilFirstPlay() {
        main = AppRunner.startWithUser("Anna");
        // The entry is enabled even before any group is unlocked through the technical exercises.
        assertTrue(speedItem().isEnabled());
        new TechnicalExHelper(main, null).updateRudAvailVal("t2");
        // The unlock went through the helper rather than the UI, so the drawer is refreshed by
        // hand before its title is checked for the nav_new marker.
        main.setNavItem();
        assertTrue(speedItem().getTitle().toString().endsWith(main.getString(R.string.nav_new)));

        speed = AppRunner.open(main, R.id.nav_speed_ex);
        closeTips();
        // A single Play press, without waiting for the run to end, is enough to remove the marker.
        click(R.id.fam_frag_speed_play);
        assertEquals(main.getString(R.string.nav_speed_ex), speedItem().getTitle().toString());
    }

    @Test
    public void historyTabListsTheRows() {
        openSpeed();
        playAndBreak();
        // below the break's target the run repeats the same exercise
        playToEnd();
        assertEquals("s1", exId());

        click(R.id.bt_frag_speed_history);
        String texts = AppRunner.texts(main);
        assertTrue(texts, texts.contains(main.getString(R.string.history_data_aborted)));
        assertTrue(texts, texts.contains(main.getString(R.string.history_data_completed)));
        assertTrue(texts, texts.contains(": 113 "));
        assertTrue(texts, texts.contains(": 94 "));
    }

    @Test
    public void autoPlayStartsTheNextRunAfterTheBreak() {
        openSpeed();
        click(R.id.iv_autoplay);
        playToEnd();            // the first end shows a tip, which stops the run
        playToEnd();
        idle(3 + 121);          // break, then a run nobody started
        // Three completed runs: two from playToEnd and one started by auto-play alone after the
        // 3-second break.
        assertEquals(3, TabelaSpeedExStat.getInstance(main).getCompletedCount(user()));
    }
}
