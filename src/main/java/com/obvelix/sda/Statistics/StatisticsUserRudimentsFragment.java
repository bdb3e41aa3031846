package com.obvelix.sda.Statistics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvelix.sda.R;

import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;

/**
 * Statistics screen for the current user's rudiments: the best speed of each rudiment family
 * (single stroke roll, double stroke roll, diddle, flam, drag). StatisticsUserFragment creates it,
 * also through Class.newInstance, so it keeps a public no-argument constructor.
 */
public class StatisticsUserRudimentsFragment extends Fragment {

    // The rudiment codes of each family, the same as in StatisticsUserExercisesFragment's
    // getSSRSpeed, getDSRSpeed, getDiddleSpeed, getFlamSpeed and getDragSpeed.
    private static final String[] SSR_GROUP = {"SSR", "SSR4R", "SSR8T", "SSR8TR", "SS4", "SS7"};
    private static final String[] DSR_GROUP = {"DSR", "DSRA", "IDSR", "DSRIDSR", "5SR", "7SR", "9SR", "5SR7SR9SR",
            "DSR8T", "DSRA8T", "IDSR8T", "DSRIDSR8T"};
    private static final String[] DIDDLE_GROUP = {"SP1", "SP18T", "SP2", "SP28T", "SP3", "SP38T", "SP4", "SP48T",
            "SP1234", "SP12348T", "DP", "DP8T", "TP", "SPDPTP", "SPD1", "SPD18T", "SPD2", "SPD28T", "SPD3", "SPD38T",
            "SPD4", "SPD48T", "SPD1234", "SPD12348T"};
    private static final String[] FLAM_GROUP = {"F", "FA", "FT", "FC", "FP1", "FP18T", "FP3", "FP38T", "FP13", "FP138T",
            "SFM", "SFM8T", "PF", "FPD", "SAT", "IFT", "IFT8T", "IFT2", "IFT28T", "FD", "FC8T", "PF8T", "FT8T", "FPD8T",
            "FD8T"};
    private static final String[] DRAG_GROUP = {"D", "SDT", "DDT", "L25", "SD", "DP1", "DP2", "SR", "DR", "TR"};

    private TabelaRudGroupStat tRudGroupStat;

    private TextView tv_frag_statistics_user_rud_ssr_speed;
    private TextView tv_frag_statistics_user_rud_dsr_speed;
    private TextView tv_frag_statistics_user_rud_diddle_speed;
    private TextView tv_frag_statistics_user_rud_flam_speed;
    private TextView tv_frag_statistics_user_rud_drag_speed;

    public StatisticsUserRudimentsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_statistics_user_rudiments, container, false);

        tRudGroupStat = TabelaRudGroupStat.getInstance(getActivity());

        tv_frag_statistics_user_rud_ssr_speed = (TextView) view.findViewById(R.id.tv_frag_statistics_user_rud_ssr_speed);
        tv_frag_statistics_user_rud_dsr_speed = (TextView) view.findViewById(R.id.tv_frag_statistics_user_rud_dsr_speed);
        tv_frag_statistics_user_rud_diddle_speed = (TextView) view.findViewById(R.id.tv_frag_statistics_user_rud_diddle_speed);
        tv_frag_statistics_user_rud_flam_speed = (TextView) view.findViewById(R.id.tv_frag_statistics_user_rud_flam_speed);
        tv_frag_statistics_user_rud_drag_speed = (TextView) view.findViewById(R.id.tv_frag_statistics_user_rud_drag_speed);

        setRudGroupSpeedText();

        return view;
    }

    private void setRudGroupSpeedText() {
        tv_frag_statistics_user_rud_ssr_speed.setText(String.valueOf(getRudGroupSpeed(SSR_GROUP)));
        tv_frag_statistics_user_rud_dsr_speed.setText(String.valueOf(getRudGroupSpeed(DSR_GROUP)));
        tv_frag_statistics_user_rud_diddle_speed.setText(String.valueOf(getRudGroupSpeed(DIDDLE_GROUP)));
        tv_frag_statistics_user_rud_flam_speed.setText(String.valueOf(getRudGroupSpeed(FLAM_GROUP)));
        tv_frag_statistics_user_rud_drag_speed.setText(String.valueOf(getRudGroupSpeed(DRAG_GROUP)));
    }

    /**
     * The rule of StatisticsUserExercisesFragment's get*Speed methods: the highest stored tempo / 4
     * among the group's rudiments the current user has a record for, never below 0, and 0 when
     * none exist. isRudExsist guards every getRudTempo, which would log an error for a missing row.
     */
    private int getRudGroupSpeed(String[] group) {
        int sum = 0;
        for (String rud : group) {
            if (tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), rud)) {
                int tmp_sum = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), rud) / 4;
                if (tmp_sum >= sum) {
                    sum = tmp_sum;
                }
            }
        }
        return sum;
    }
}
