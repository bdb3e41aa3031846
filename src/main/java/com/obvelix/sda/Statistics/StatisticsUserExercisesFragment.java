/*
 * Builds a statistics screen with exercise totals and daily charts for the user id returned by
 * TabelaProfile.getCurrentIdUser(). onCreateView fetches the table singletons, binds the text
 * views, fills the summary texts through setText and draws eight line charts through
 * exerciseChart. Totals are summed over the TabelaTechExStat, TabelaSpeedExStat and
 * TabelaExtrasExStat tables, and time totals are formatted by secondToDayHrMins. The public speed
 * getters query TabelaRudGroupStat for fixed key lists and return the largest tempo divided by 4.
 * Because every query goes through fields assigned in onCreateView, those getters and setText only
 * work after the view has been created.
 */
package com.obvelix.sda.Statistics;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.obvelix.sda.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sda.core.DateHelper;
import sda.core.container.PlayRecord;
import sda.core.table.TabelaCalibration;
import sda.core.table.TabelaCalibrationConfig;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaExtrasExStat;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaSpeedExGroup;
import sda.core.table.TabelaSpeedExStat;
import sda.core.table.TabelaTechEx;
import sda.core.table.TabelaTechExStat;

/**
 * Fragment that needs a host implementing OnFragmentInteractionListener; onAttach rejects any
 * other context, so it can only be attached to such an activity.
 */
public class StatisticsUserExercisesFragment extends Fragment implements View.OnClickListener {

    /**
     * Host callback set in onAttach and cleared in onDetach, so it is non-null only while the
     * fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Static, so it is shared by every instance of this fragment and is reassigned each time any
     * instance creates its view.
     */
    private static TabelaProfile tProfile;
    /**
     * Table singletons obtained in onCreateView; all data methods below read through these fields
     * and would hit null fields if called before the view is created.
     */
    private TabelaSDAConfig tSDAConfig;
    private TabelaCalibrationConfig tCalibrationConfig;
    private TabelaCalibration tCalibration;
    private TabelaCwiczenia tCwiczenia;
    private TabelaTechEx tTechEx;
    private TabelaSpeedExGroup tSpeedExGroup;
    private TabelaRudGroupStat tRudGroupStat;
    private TabelaTechExStat tTechExStat;
    private TabelaSpeedExStat tSpeedExStat;
    private TabelaExtrasExStat tExtrasExStat;

    /**
     * Summary text views for the counts, bound in onCreateView and written only by setText.
     */
    private TextView tv_frag_statistics_user_ex_try;
    private TextView tv_frag_statistics_user_ex_ex_val;
    private TextView tv_frag_statistics_user_ex_tec_ex_val;
    private TextView tv_frag_statistics_user_ex_speed_ex_val;
    private TextView tv_frag_statistics_user_ex_extras_val;

    /**
     * Summary text views for play time, each filled with a secondToDayHrMins result inside a
     * localized format string.
     */
    private TextView tv_frag_statistics_user_ex_ex_time;
    private TextView tv_frag_statistics_user_ex_tech_ex_time;
    private TextView tv_frag_statistics_user_ex_speed_ex_time;
    private TextView tv_frag_statistics_user_ex_extras_time;

    /**
     * Public no-argument constructor, which the Android framework needs in order to re-create the
     * fragment after a configuration change or process restart.
     */
    public StatisticsUserExercisesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout without attaching it to the container, because the framework attaches
     * the returned view itself; then loads tables, binds views, fills texts and draws the charts
     * in that order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_statistics_user_exercises, container, false);

        // Each table is fetched through getInstance with the host activity as context, so
        // getActivity() must be non-null here, which holds once the fragment is attached.
        tProfile = TabelaProfile.getInstance(getActivity());
        tSDAConfig = TabelaSDAConfig.getInstance(getActivity());
        tCalibrationConfig = TabelaCalibrationConfig.getInstance(getActivity());
        tCalibration = TabelaCalibration.getInstance(getActivity());
        tCwiczenia = TabelaCwiczenia.getInstance(getActivity());
        tTechEx = TabelaTechEx.getInstance(getActivity());
        tSpeedExGroup = TabelaSpeedExGroup.getInstance(getActivity());
        tRudGroupStat = TabelaRudGroupStat.getInstance(getActivity());
        tTechExStat = TabelaTechExStat.getInstance(getActivity());
        tSpeedExStat = TabelaSpeedExStat.getInstance(getActivity());
        tExtrasExStat = TabelaExtrasExStat.getInstance(getActivity());

        // Views are looked up on the freshly inflated view, not on the activity, since the
        // fragment's view is not yet in the activity hierarchy at this point.
        tv_frag_statistics_user_ex_try = (TextView) view.findViewById(R.id.tv_frag_statistics_user_ex_try);
        tv_frag_statistics_user_ex_ex_val = (TextView) view.findViewById(R.id.tv_frag_statistics_user_ex_ex_val);
        tv_frag_statistics_user_ex_tec_ex_val = (TextView) view.findViewById(R.id.tv_frag_statistics_user_ex_tec_ex_val);
        tv_frag_statistics_user_ex_speed_ex_val = (TextView) view.findViewById(R.id.tv_frag_statistics_user_ex_speed_ex_val);
        tv_frag_statistics_user_ex_extras_val = (TextView) view.findViewById(R.id.tv_frag_statistics_user_ex_extras_val);
        tv_frag_statistics_user_ex_ex_time = (TextView) view.findViewById(R.id.tv_frag_statistics_user_ex_ex_time);
        tv_frag_statistics_user_ex_tech_ex_time = (TextView) view.findViewById(R.id.tv_frag_statistics_user_ex_tech_ex_time);
        tv_frag_statistics_user_ex_speed_ex_time = (TextView) view.findViewById(R.id.tv_frag_statistics_user_ex_speed_ex_time);
        tv_frag_statistics_user_ex_extras_time = (TextView) view.findViewById(R.id.tv_frag_statistics_user_ex_extras_time);

        // Runs only after both the tables and the text views above are assigned, because it
        // queries the former and writes into the latter.
        setText();

        // Count and time charts for the last 7 and 30 days
        exerciseChart(view, R.id.tech_ex_seven_days_count_line_chart, R.string.tv_frag_statistics_user_ex_tech_ex_count_label, 6, StatisticsUserExercisesFragment.ChartDataType.COUNT_CHART, ChartType.TECHEX_CHART);
        // The days argument is an offset, not a point count: 6 yields 7 daily points (today and
        // the six days before), and 29 yields 30 points.
        exerciseChart(view, R.id.speed_ex_seven_days_count_line_chart, R.string.tv_frag_statistics_user_ex_speed_ex_count_label, 6, StatisticsUserExercisesFragment.ChartDataType.COUNT_CHART, ChartType.SPEEDEX_CHART);
        exerciseChart(view, R.id.tech_ex_seven_days_time_line_chart, R.string.tv_frag_statistics_user_ex_tech_ex_time_label, 6, StatisticsUserExercisesFragment.ChartDataType.TIME_CHART, ChartType.TECHEX_CHART);
        exerciseChart(view, R.id.speed_ex_seven_days_time_line_chart, R.string.tv_frag_statistics_user_ex_speed_ex_time_label, 6, StatisticsUserExercisesFragment.ChartDataType.TIME_CHART, ChartType.SPEEDEX_CHART);
        exerciseChart(view, R.id.tech_ex_thirty_days_count_line_chart, R.string.tv_frag_statistics_user_ex_tech_ex_count_label, 29, StatisticsUserExercisesFragment.ChartDataType.COUNT_CHART, ChartType.TECHEX_CHART);
        exerciseChart(view, R.id.speed_ex_thirty_days_count_line_chart, R.string.tv_frag_statistics_user_ex_speed_ex_count_label, 29, StatisticsUserExercisesFragment.ChartDataType.COUNT_CHART, ChartType.SPEEDEX_CHART);
        exerciseChart(view, R.id.tech_ex_thirty_days_time_line_chart, R.string.tv_frag_statistics_user_ex_tech_ex_time_label, 29, StatisticsUserExercisesFragment.ChartDataType.TIME_CHART, ChartType.TECHEX_CHART);
        exerciseChart(view, R.id.speed_ex_thirty_days_time_line_chart, R.string.tv_frag_statistics_user_ex_speed_ex_time_label, 29, StatisticsUserExercisesFragment.ChartDataType.TIME_CHART, ChartType.SPEEDEX_CHART);

        LineChart lineChart = (LineChart) view.findViewById(R.id.tech_ex_thirty_days_count_line_chart);

        return view;
    }

    /**
     * Fills one LineChart with days + 1 daily values, oldest day at index 0 and today at index
     * days. Per-day records come from the stat table chosen by chartType; dataType picks whether
     * the y value is the play count or the play time in whole minutes. Days with no record are
     * plotted as 0, so the line stays continuous over the full range.
     */
    private void exerciseChart(View view, int lineChartID, int chartTitle, int days, ChartDataType dataType, ChartType chartType) {
        LineChart lineChart = (LineChart) view.findViewById(lineChartID);
        // Stays null only on the default branch, which returns before the loop reads it.
        List<PlayRecord> playRecords = null;

        switch (chartType) {
            case TECHEX_CHART:
                // The day offset is passed negated, so 6 asks the table for the span starting six
                // days before today.
                playRecords = tTechExStat.getLastDaysPlay(TabelaProfile.getCurrentIdUser(), -days);
                break;
            case SPEEDEX_CHART:
                playRecords = tSpeedExStat.getLastDaysPlay(TabelaProfile.getCurrentIdUser(), -days);
                break;
            default:
                // Any chartType without a branch leaves the chart untouched.
                return;
        }

        // index_dpr walks playRecords in step with the day loop; value is recomputed on every
        // iteration before being added.
        PlayRecord playRecord;
        int value = 0;
        int index_dpr = 0;
        ArrayList<Entry> yVals = new ArrayList<>();
        // Runs days + 1 times: with days = 6, i goes 0..6 and the requested offsets go -6..0.
        for (int i = 0; i < days + 1; ++i) {
            // Builds the date key for day i in the device locale; a record only matches when its
            // date string equals this key exactly, so the table must produce dates in the same
            // format.
            String date = DateHelper.dateFromToday(i - days, Locale.getDefault());
            // A merge walk: the next unused record is consumed only when its date equals the
            // current day. This relies on playRecords being ordered oldest first with at most one
            // record per date; a record whose date never matches a day stays unconsumed and blocks
            // every record after it.
            if (index_dpr < playRecords.size() && (playRecord = playRecords.get(index_dpr)).date.equals(date)) {
                switch (dataType) {
                    case TIME_CHART:
                        // Seconds become whole minutes by integer division, so 150 seconds plots
                        // as 2 and 59 seconds as 0; zero or negative seconds plot as 0.
                        if (playRecord.seconds > 0) {
                            value = (int) playRecord.seconds / 60;
                        } else {
                            value = 0;
                        }
                        break;
                    case COUNT_CHART:
                        // The count is plotted as stored, with no clamping.
                        value = playRecord.count;
                        break;
                    default:
                        value = 0;
                }

                // Advancing only on a match keeps the record pointer aligned with the day that
                // consumed it.
                ++index_dpr;
            } else {
                // No record for this day, so the point is 0 rather than carrying over the previous
                // day's value.
                value = 0;
            }
            // The x value is the day index i, which must line up with the position of the matching
            // label in xVals built below.
            yVals.add(new Entry(value, i));
        }
        // The data set label comes from the chartTitle string resource, so one method serves both
        // the count and the time titles.
        LineDataSet set = new LineDataSet(yVals, getString(chartTitle));

        ArrayList<String> xVals = new ArrayList<String>();
        // Uses the same day offsets as the value loop, so label i and point i always refer to the
        // same date.
        for (int i = 0; i < days + 1; ++i) {
            // Splits the date key on dashes, drops the first part and joins the second and third;
            // the date format must therefore contain at least three dash-separated parts or the
            // index access throws.
            String[] _m_sTime = DateHelper.dateFromToday(i - days, Locale.getDefault()).split("-");
            xVals.add(_m_sTime[1] + "-" + _m_sTime[2]);
        }

        // Pairs the x labels with the single data set; both lists hold days + 1 entries.
        LineData lineData = new LineData(xVals, set);
        // The line colour is resolved from the app accent colour resource through the host
        // activity.
        set.setColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        set.setDrawFilled(true);
        // Hides per-point value text and circles, since 30 points with labels would crowd the
        // chart.
        set.setDrawValues(false);
        set.setDrawCircles(false);
        // Makes the chart description text invisible by drawing it in a transparent colour.
        lineChart.setDescriptionColor(Color.TRANSPARENT);
        lineChart.setData(lineData);
        // Animates the y axis over 5000 ms; setData is called first so the animation runs on the
        // new data.
        lineChart.animateY(5000);
    }

    /**
     * Fills the eight summary text views for the current user. Each figure is the sum of the same
     * query over the three stat tables, and each per-table figure is also shown on its own. Every
     * value is inserted into a localized format string from resources.
     */
    private void setText() {
        // Total completed plays across the three tables; the current user id is read again for
        // every query rather than cached.
        int try_all = tTechExStat.getCompletedCount(TabelaProfile.getCurrentIdUser())
                + tSpeedExStat.getCompletedCount(TabelaProfile.getCurrentIdUser())
                + tExtrasExStat.getCompletedCount(TabelaProfile.getCurrentIdUser());

        // The format string must hold a placeholder that accepts an int, or String.format throws
        // at runtime.
        tv_frag_statistics_user_ex_try.setText(String.format(getString(R.string.tv_frag_statistics_user_ex_try), try_all));

        // Unique completed counts are fetched once per table and reused for both the combined
        // total and the per-table views.
        int ex_unique_val_tech = tTechExStat.getUniqueCompletedCount(TabelaProfile.getCurrentIdUser());
        int ex_unique_val_speed = tSpeedExStat.getUniqueCompletedCount(TabelaProfile.getCurrentIdUser());
        int ex_unique_val_extras = tExtrasExStat.getUniqueCompletedCount(TabelaProfile.getCurrentIdUser());
        // The combined unique figure is the plain sum of the three per-table figures, so an
        // exercise counted in two tables is counted twice.
        tv_frag_statistics_user_ex_ex_val.setText(String.format(getString(R.string.tv_frag_statistics_user_ex_ex_val), ex_unique_val_tech + ex_unique_val_speed + ex_unique_val_extras));
        tv_frag_statistics_user_ex_tec_ex_val.setText(String.format(getString(R.string.tv_frag_statistics_user_ex_tec_ex_val), ex_unique_val_tech));
        tv_frag_statistics_user_ex_speed_ex_val.setText(String.format(getString(R.string.tv_frag_statistics_user_ex_speed_ex_val), ex_unique_val_speed));
        tv_frag_statistics_user_ex_extras_val.setText(String.format(getString(R.string.tv_frag_statistics_user_ex_extras_val), ex_unique_val_extras));


        // Play time sums in seconds; secondToDayHrMins turns them into day/hour/minute text.
        int ex_time_tech = tTechExStat.getCompletedPlayTimeSum(TabelaProfile.getCurrentIdUser());
        int ex_time_speed = tSpeedExStat.getCompletedPlayTimeSum(TabelaProfile.getCurrentIdUser());
        int ex_time_extras = tExtrasExStat.getCompletedPlayTimeSum(TabelaProfile.getCurrentIdUser());

        // The total is summed in seconds before formatting, so minutes lost to truncation are
        // computed once on the total rather than per table.
        tv_frag_statistics_user_ex_ex_time.setText(String.format(getString(R.string.tv_frag_statistics_user_ex_ex_time), secondToDayHrMins(ex_time_tech + ex_time_speed + ex_time_extras)));
        tv_frag_statistics_user_ex_tech_ex_time.setText(String.format(getString(R.string.tv_frag_statistics_user_ex_tech_ex_time), secondToDayHrMins(ex_time_tech)));
        tv_frag_statistics_user_ex_speed_ex_time.setText(String.format(getString(R.string.tv_frag_statistics_user_ex_speed_ex_time), secondToDayHrMins(ex_time_speed)));
        tv_frag_statistics_user_ex_extras_time.setText(String.format(getString(R.string.tv_frag_statistics_user_ex_extras_time), secondToDayHrMins(ex_time_extras)));
    }

    /**
     * Returns the highest value of getRudTempo(user, key) / 4 over the keys listed below that
     * exist for the current user, or 0 if none exist. The result is never negative: a negative
     * first value is clamped to 0, and later values replace sum only when at least as large.
     * Example: tempos 130 for "SSR" and 170 for "SS4" give 32 and 42, so the result is 42.
     */
    public int getSSRSpeed() {
        // All existence checks run first, one query per key; getRudTempo is then queried only for
        // keys that exist, so a missing key never contributes.
        boolean isSSR = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SSR");
        boolean isSSR4R = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SSR4R");
        boolean isSSR8T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SSR8T");
        boolean isSSR8TR = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SSR8TR");
        boolean isSS4 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SS4");
        boolean isSS7 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SS7");
        // sum starts at 0, so when "SSR" is absent the other keys compete against 0 and negative
        // tempos can never win.
        int tmp_sum = 0;
        int sum = 0;

        // "SSR" seeds sum directly, without a comparison, so it is the only value that can start
        // the running maximum.
        if (isSSR) {
            sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SSR") / 4;
            // Clamping only the seeded value is enough: every later branch compares against sum
            // and cannot lower it below 0.
            if (sum < 0) {
                sum = 0;
            }
        }
        // Integer division truncates, so a tempo of 131 becomes 32, the same as 130.
        if (isSSR4R) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SSR4R") / 4;
            // Strict comparison here: on a tie sum keeps its current value, which yields the same
            // result as replacing it.
            if (tmp_sum > sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSSR8T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SSR8T") / 4;
            if (tmp_sum > sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSSR8TR) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SSR8TR") / 4;
            if (tmp_sum > sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSS4) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SS4") / 4;
            // From this branch on ties replace sum, which again leaves the returned number
            // unchanged.
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSS7) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SS7") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }

        return sum;
    }

    /**
     * Same running-maximum scheme as getSSRSpeed over its own key list: the first key seeds sum,
     * clamped at 0, and each later existing key replaces it when tempo / 4 is at least as large.
     * Returns 0 when none of the keys exist.
     */
    public int getDSRSpeed() {
        // Twelve existence queries run before any tempo is read; each tempo query is skipped for a
        // missing key.
        boolean isDSR = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "DSR");
        boolean isDSRA = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "DSRA");
        boolean isIDSR = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "IDSR");
        boolean isDSRIDSR = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "DSRIDSR");
        boolean is5SR = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "5SR");
        boolean is7SR = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "7SR");
        boolean is9SR = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "9SR");
        boolean is5SR7SR9SR = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "5SR7SR9SR");
        boolean isDSR8T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "DSR8T");
        boolean isDSRA8T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "DSRA8T");
        boolean isIDSR8T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "IDSR8T");
        boolean isDSRIDSR8T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "DSRIDSR8T");

        int tmp_sum = 0;
        int sum = 0;

        // "DSR" is the only key that sets sum without comparison.
        if (isDSR) {
            sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DSR") / 4;
            if (sum < 0) {
                sum = 0;
            }
        }
        // Every later branch uses >=, so the result is the maximum regardless of key order.
        if (isDSRA) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DSRA") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isIDSR) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "IDSR") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isDSRIDSR) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DSRIDSR") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (is5SR) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "5SR") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (is7SR) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "7SR") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (is9SR) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "9SR") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (is5SR7SR9SR) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "5SR7SR9SR") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isDSR8T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DSR8T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isDSRA8T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DSRA8T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isIDSR8T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "IDSR8T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isDSRIDSR8T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DSRIDSR8T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }

        return sum;
    }

    /**
     * Same running-maximum scheme over a list of 24 keys; the result is the largest tempo / 4
     * among the existing keys, never below 0, and 0 when none exist. Example: "SP1" with tempo 100
     * and "DP" with tempo 120 give 25 and 30, so 30 is returned.
     */
    public int getDiddleSpeed() {
        int sum = 0;
        int tmp_sum = 0;

        // Each key costs one existence query, and each existing key one more tempo query, so this
        // method can issue up to 48 table queries.
        boolean isSP1 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SP1");
        boolean isSP18T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SP18T");
        boolean isSP2 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SP2");
        boolean isSP28T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SP28T");
        boolean isSP3 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SP3");
        boolean isSP38T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SP38T");
        boolean isSP4 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SP4");
        boolean isSP48T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SP48T");
        boolean isSP1234 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SP1234");
        boolean isSP12348T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SP12348T");
        boolean isDP = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "DP");
        boolean isDP8T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "DP8T");
        boolean isTP = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "TP");
        boolean isSPDPTP = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SPDPTP");
        boolean isSPD1 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SPD1");
        boolean isSPD18T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SPD18T");
        boolean isSPD2 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SPD2");
        boolean isSPD28T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SPD28T");
        boolean isSPD3 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SPD3");
        boolean isSPD38T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SPD38T");
        boolean isSPD4 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SPD4");
        boolean isSPD48T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SPD48T");
        boolean isSPD1234 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SPD1234");
        boolean isSPD12348T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SPD12348T");

        // "SP1" seeds sum; a negative result is clamped so the maximum starts at 0 or more.
        if (isSP1) {
            sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP1") / 4;
            if (sum < 0) {
                sum = 0;
            }
        }
        // Truncating division applies per key before the comparison, so two tempos differing by
        // less than 4 can tie.
        if (isSP18T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP18T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSP2) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP2") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSP28T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP28T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSP3) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP3") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSP38T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP38T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSP4) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP4") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSP48T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP48T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSP1234) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP1234") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSP12348T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP12348T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isDP) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DP") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isDP8T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DP8T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isTP) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "TP") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSPDPTP) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPDPTP") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSPD1) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD1") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSPD18T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD18T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSPD2) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD2") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSPD28T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD28T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSPD3) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD3") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSPD38T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD38T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSPD4) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD4") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSPD48T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD48T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSPD1234) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD1234") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSPD12348T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD12348T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }

        return sum;
    }

    /**
     * Same running-maximum scheme over the keys checked below; returns the largest tempo / 4 among
     * the keys that exist for the current user, at least 0, and 0 when none exist.
     */
    public int getFlamSpeed() {
        int sum = 0;
        int tmp_sum = 0;

        // Existence is queried for every key up front, even for keys whose tempo may never be
        // read.
        boolean isF = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "F");
        boolean isFA = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "FA");
        boolean isFT = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "FT");
        boolean isFC = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "FC");
        boolean isFP1 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "FP1");
        boolean isFP18T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "FP18T");
        boolean isFP3 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "FP3");
        boolean isFP38T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "FP38T");
        boolean isFP13 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "FP13");
        boolean isFP138T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "FP138T");
        boolean isSFM = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SFM");
        boolean isSFM8T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SFM8T");
        boolean isPF = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "PF");
        boolean isFPD = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "FPD");
        boolean isSAT = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SAT");
        boolean isIFT = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "IFT");
        boolean isIFT8T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "IFT8T");
        boolean isIFT2 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "IFT2");
        boolean isIFT28T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "IFT28T");
        boolean isFD = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "FD");
        boolean isFC8T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "FC8T");
        boolean isPF8T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "PF8T");
        boolean isFT2 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "FT");
        boolean isFT8T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "FT8T");
        boolean isFPD8T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "FPD8T");
        boolean isFD8T = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "FD8T");

        // "F" is the seeding key; every other key compares against the running sum.
        if (isF) {
            sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "F") / 4;
            if (sum < 0) {
                sum = 0;
            }
        }
        if (isFA) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FA") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isFT) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FT") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isFC) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FC") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isFP1) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FP1") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isFP18T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FP18T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isFP3) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FP3") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isFP38T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FP38T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isFP13) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FP13") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isFP138T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FP138T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSFM) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SFM") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSFM8T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SFM8T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isPF) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "PF") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isFPD) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FPD") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSAT) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SAT") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isIFT) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "IFT") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isIFT8T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "IFT8T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isIFT2) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "IFT2") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isIFT28T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "IFT28T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isFD) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FD") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isFC8T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FC8T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isPF8T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "PF8T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        // The flag and the tempo both use the "FT" key, the same key as the earlier "FT" branch,
        // so this step compares that value a second time and cannot change the maximum.
        if (isFT2) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FT") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isFT8T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FT8T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isFPD8T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FPD8T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isFD8T) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FD8T") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }


        return sum;
    }

    /**
     * Same running-maximum scheme over ten keys; the largest tempo / 4 among the existing keys is
     * returned, never negative, and 0 when none exist.
     */
    public int getDragSpeed() {
        int sum = 0;
        int tmp_sum = 0;

        // All ten existence checks run before any tempo is read.
        boolean isD = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "D");
        boolean isSDT = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SDT");
        boolean isDDT = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "DDT");
        boolean isL25 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "L25");
        boolean isSD = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SD");
        boolean isDP1 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "DP1");
        boolean isDP2 = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "DP2");
        boolean isSR = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "SR");
        boolean isDR = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "DR");
        boolean isTR = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), "TR");

        // "D" seeds sum; clamping keeps the starting maximum at 0 or more.
        if (isD) {
            sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "D") / 4;
            if (sum < 0) {
                sum = 0;
            }
        }
        if (isSDT) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SDT") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isDDT) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DDT") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isL25) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "L25") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSD) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SD") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isDP1) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DP1") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isDP2) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DP2") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isSR) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SR") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        if (isDR) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DR") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
                tmp_sum = 0;
            }
        }
        // The last branch; since sum is returned right after, tmp_sum is not reset here.
        if (isTR) {
            tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "TR") / 4;
            if (tmp_sum >= sum) {
                sum = tmp_sum;
            }
        }

        return sum;
    }

    /**
     * Formats a number of seconds as localized "days hours minutes" text, dropping seconds and
     * leaving out zero parts. Example: 90061 s is 1501 min, that is 25 h 1 min, then 1 day 1 h 1
     * min, so the text has all three parts. When the day part is zero the text begins with a
     * space, for example 3600 gives " 1" followed by the hours word.
     */
    public String secondToDayHrMins(int second) {
        StringBuilder _m_sbTime = new StringBuilder();
        int min, hour, day;
        // Anything under one minute, including negative input, is shown as "0" with no unit word.
        if (second < 60) {
            return _m_sbTime.append(0).toString();
        }
        // Leftover seconds are discarded: 119 seconds becomes 1 minute.
        min = second / 60;
        hour = 0;
        day = 0;
        // Splits total minutes into whole hours and remaining minutes 0..59.
        if (min != 0) {
            hour = (int) min / 60;
            min = min % 60;
        }
        // Splits hours into whole days and remaining hours 0..23; days are not split further, so
        // 40 days stays 40 days.
        if (hour != 0) {
            day = hour / 24;
            hour = hour % 24;
        }
        // The day part is written without a leading space, while hours and minutes each get one,
        // so spacing is correct when days are present.
        if (day != 0) {
            _m_sbTime.append(day);
            _m_sbTime.append(" ");
            _m_sbTime.append(getString(R.string.second_to_day_hr_mins_days));
        }
        if (hour != 0) {
            _m_sbTime.append(" ");
            _m_sbTime.append(hour);
            _m_sbTime.append(" ");
            _m_sbTime.append(getString(R.string.second_to_day_hr_mins_hours));
        }
        // With exactly whole hours, such as 7200 seconds, minutes are 0 and the text ends with the
        // hours word.
        if (min != 0) {
            _m_sbTime.append(" ");
            _m_sbTime.append(min);
            _m_sbTime.append(" ");
            _m_sbTime.append(getString(R.string.second_to_day_hr_mins_minutes));
        }
        // At least one part is always written here, because a value of 60 seconds or more leaves a
        // non-zero day, hour or minute.
        return _m_sbTime.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Forwards the URI to the host only while attached; after onDetach the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Checks the host type at attach time so a wrong host fails immediately, with a message naming
     * the context, instead of at the first callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Dropping the reference stops the fragment from calling into or holding the activity after it
     * is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void setRudGroupSpeedText() {
    }

    /**
     * Picks which stat table exerciseChart reads: TabelaTechExStat or TabelaSpeedExStat.
     */
    enum ChartType {
        TECHEX_CHART, SPEEDEX_CHART
    }

    /**
     * Picks the plotted value in exerciseChart: the stored play count, or seconds truncated to
     * whole minutes.
     */
    enum ChartDataType {
        COUNT_CHART, TIME_CHART
    }

    /**
     * Callback the host activity must implement; onAttach enforces it and onButtonPressed calls
     * it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
