package com.obvelix.sda;

import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.obvelix.sda.Statistics.StatisticsUserExercisesFragment;
import com.obvelix.sda.Statistics.StatisticsUserFragment;
import com.obvelix.sda.Statistics.StatisticsUserRudimentsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Locale;

import sda.core.DateHelper;
import sda.core.table.TabelaExtrasExStat;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaSpeedExStat;
import sda.core.table.TabelaTechExStat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Statistics from the drawer: the user's summary, the exercises view with its charts and the
 * rudiments view, filled from what was played and stored.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private MainActivity main;
    private String user;

    /** Plays the first technical exercise to the end of its 5 minutes (t1, rudiment SSR4R). */
    private void playTechEx() {
        AppRunner.open(main, R.id.nav_tech_ex);
        main.findViewById(R.id.fam_frag_tech_ex_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
    }

    /** A stored row's date, days from today, in the form the app writes (DateHelper.now). */
    private static String day(int offset) {
        return DateHelper.dateFromToday(offset, Locale.ENGLISH) + " 12:00:00";
    }

    /** Plays t1 today (300 s, completed), then stores attempts on other days and in the other tables. */
    private void playAndStore() {
        main = AppRunner.startWithUser("Anna");
        user = TabelaProfile.getCurrentIdUser();
        playTechEx();
        TabelaTechExStat tech = TabelaTechExStat.getInstance(main);
        tech.insert(user, "t1", 60, 0, 0, day(0));      // failed attempt today: charted, not counted
        tech.insert(user, "t1", 60, 1, 60, day(-1));
        tech.insert(user, "t2", 60, 1, 3540, day(-3));
        TabelaSpeedExStat speed = TabelaSpeedExStat.getInstance(main);
        speed.insert(user, "s1", 100, 1, 50, day(-20)); // only in the 30-day window
        speed.insert(user, "s1", 100, 0, 100, day(-20));
        TabelaExtrasExStat.getInstance(main).insert(user, "e1", 60, 1, 86400, day(-40)); // in no window
    }

    /** Opens statistics and picks the exercises view in its spinner. */
    private void openExercises() {
        AppRunner.open(main, R.id.nav_statistics);
        ((Spinner) main.findViewById(R.id.sp_frag_statistics_user)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flContent).getChildFragmentManager().findFragmentById(R.id.statistic_user_content) instanceof StatisticsUserExercisesFragment);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private String fmt(int id, Object value) {
        return String.format(main.getString(id), value);
    }

    private float[] chart(int id) {
        LineDataSet set = ((LineChart) main.findViewById(id)).getData().getDataSetByIndex(0);
        float[] values = new float[set.getEntryCount()];
        for (int i = 0; i < values.length; i++) {
            assertEquals(i, set.getEntryForIndex(i).getXIndex());
            values[i] = set.getEntryForIndex(i).getVal();
        }
        return values;
    }

    private static float[] days(int n, int... offsetAndValue) {
        float[] values = new float[n];
        for (int i = 0; i < offsetAndValue.length; i += 2) values[n - 1 + offsetAndValue[i]] = offsetAndValue[i + 1];
        return values;
    }

    @Test
    public void summaryShowsPointsAndRudimentsPlayed() {
        main = AppRunner.startWithUser("Anna");
        playTechEx();
        assertTrue(AppRunner.open(main, R.id.nav_statistics) instanceof StatisticsUserFragment);

        assertEquals("Anna", text(R.id.tv_frag_statistics_user_user_name));
        // 5 minutes played earn 5 points; SSR4R is the one rudiment played so far
        assertEquals(fmt(R.string.tv_nav_header_main_user_play_point, 5), text(R.id.tv_frag_statistics_user_playing_points));
        assertEquals(fmt(R.string.tv_nav_header_main_user_rudiment_played, 1), text(R.id.tv_frag_statistics_user_rudiment_played));
    }

    @Test
    public void rudimentsPlayedCountVariantsOfAPlayedRudimentOnce() {
        main = AppRunner.startWithUser("Anna");
        user = TabelaProfile.getCurrentIdUser();
        TabelaRudGroupStat rud = TabelaRudGroupStat.getInstance(main);
        // with SSR4R from the first run: SSR and DSR are counted, SSR4R/SSR8TR/DSR8T are variants
        // and SP1234 is a mix of rudiments
        for (String code : new String[]{"SSR", "SSR8TR", "DSR", "DSR8T", "SP1234"}) rud.insert(user, code, 240);
        AppRunner.open(main, R.id.nav_statistics);

        assertEquals(fmt(R.string.tv_nav_header_main_user_rudiment_played, 2), text(R.id.tv_frag_statistics_user_rudiment_played));
    }

    @Test
    public void exercisesViewShowsCompletedCountsAndPlayTimes() {
        playAndStore();
        openExercises();
        String d = main.getString(R.string.second_to_day_hr_mins_days);
        String h = main.getString(R.string.second_to_day_hr_mins_hours);
        String m = main.getString(R.string.second_to_day_hr_mins_minutes);

        // completed attempts: tech t1, t1, t2; speed s1; extras e1; failed ones are left out
        assertEquals(fmt(R.string.tv_frag_statistics_user_ex_try, 5), text(R.id.tv_frag_statistics_user_ex_try));
        assertEquals(fmt(R.string.tv_frag_statistics_user_ex_ex_val, 4), text(R.id.tv_frag_statistics_user_ex_ex_val));
        assertEquals(fmt(R.string.tv_frag_statistics_user_ex_tec_ex_val, 2), text(R.id.tv_frag_statistics_user_ex_tec_ex_val));
        assertEquals(fmt(R.string.tv_frag_statistics_user_ex_speed_ex_val, 1), text(R.id.tv_frag_statistics_user_ex_speed_ex_val));
        assertEquals(fmt(R.string.tv_frag_statistics_user_ex_extras_val, 1), text(R.id.tv_frag_statistics_user_ex_extras_val));
        // 300 + 60 + 3540 s; under a minute; exactly one day; 90350 s in all (seconds dropped)
        assertEquals(fmt(R.string.tv_frag_statistics_user_ex_tech_ex_time, " 1 " + h + " 5 " + m), text(R.id.tv_frag_statistics_user_ex_tech_ex_time));
        assertEquals(fmt(R.string.tv_frag_statistics_user_ex_speed_ex_time, "0"), text(R.id.tv_frag_statistics_user_ex_speed_ex_time));
        assertEquals(fmt(R.string.tv_frag_statistics_user_ex_extras_time, "1 " + d), text(R.id.tv_frag_statistics_user_ex_extras_time));
        assertEquals(fmt(R.string.tv_frag_statistics_user_ex_ex_time, "1 " + d + " 1 " + h + " 5 " + m), text(R.id.tv_frag_statistics_user_ex_ex_time));
    }

    @Test
    public void chartsHoldOnePointPerDayOfTheLast7And30Days() {
        playAndStore();
        openExercises();

        // attempts per day, failed ones too; today: t1 played and the failed t1
        assertArrayEquals(days(7, -3, 1, -1, 1, 0, 2), chart(R.id.tech_ex_seven_days_count_line_chart), 0);
        assertArrayEquals(days(30, -3, 1, -1, 1, 0, 2), chart(R.id.tech_ex_thirty_days_count_line_chart), 0);
        // whole minutes played per day
        assertArrayEquals(days(7, -3, 59, -1, 1, 0, 5), chart(R.id.tech_ex_seven_days_time_line_chart), 0);
        assertArrayEquals(days(30, -3, 59, -1, 1, 0, 5), chart(R.id.tech_ex_thirty_days_time_line_chart), 0);
        // speed played 20 days ago only: 2 attempts, 150 s
        assertArrayEquals(days(7), chart(R.id.speed_ex_seven_days_count_line_chart), 0);
        assertArrayEquals(days(7), chart(R.id.speed_ex_seven_days_time_line_chart), 0);
        assertArrayEquals(days(30, -20, 2), chart(R.id.speed_ex_thirty_days_count_line_chart), 0);
        assertArrayEquals(days(30, -20, 2), chart(R.id.speed_ex_thirty_days_time_line_chart), 0);
    }

    @Test
    public void rudimentsViewShowsBestSpeedOfEachFamily() {
        main = AppRunner.startWithUser("Anna");
        user = TabelaProfile.getCurrentIdUser();
        TabelaRudGroupStat rud = TabelaRudGroupStat.getInstance(main);
        rud.insert(user, "SSR", 520);      // above the first run's SSR4R 480
        rud.insert(user, "DSR8T", 400);
        rud.insert(user, "F", 300);
        rud.insert(user, "FD8T", 280);     // a later, slower flam does not replace F
        rud.insert(user, "TR", 360);       // last code of the drag family
        AppRunner.open(main, R.id.nav_statistics);

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flContent).getChildFragmentManager().findFragmentById(R.id.statistic_user_content) instanceof StatisticsUserRudimentsFragment);
        assertEquals("130", text(R.id.tv_frag_statistics_user_rud_ssr_speed));
        assertEquals("100", text(R.id.tv_frag_statistics_user_rud_dsr_speed));
        assertEquals("0", text(R.id.tv_frag_statistics_user_rud_diddle_speed));
        assertEquals("75", text(R.id.tv_frag_statistics_user_rud_flam_speed));
        assertEquals("90", text(R.id.tv_frag_statistics_user_rud_drag_speed));
    }
}
