/*
 * Shows a statistics screen for the current user, with name, playing points and a count of
 * distinct rudiments played, plus a spinner that swaps a child panel between rudiment statistics
 * and exercise statistics. The profile and rudiment-statistics tables are fetched per activity in
 * onCreateView, and the header and count are filled from them right there. onCreate queues the
 * rudiments panel before any view exists. The host must be a MainActivity, which onCreateView
 * casts to, and must implement OnFragmentInteractionListener, which onAttach enforces.
 */
package com.obvelix.sda.Statistics;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;

import java.util.ArrayList;
import java.util.List;

import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;

public class StatisticsUserFragment extends Fragment implements View.OnClickListener {

    /**
     * Host callback. It is set in onAttach and cleared in onDetach, so it is non-null only while
     * the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    private TextView tv_frag_statistics_user_user_name;
    private TextView tv_frag_statistics_user_level;
    private TextView tv_frag_statistics_user_average_speed;
    private TextView tv_frag_statistics_user_rudiment_played;
    private TextView tv_frag_statistics_user_playing_points;
    private ImageView iv_frag_statistics_user_image;
    /**
     * Both table handles are assigned in onCreateView; updateRudPlayed reads them, so it must not
     * run before the view is created.
     */
    private TabelaRudGroupStat tRudGroupStat;
    private TabelaProfile tProfile;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Item order is meaningful: add() maps index 0 to the rudiments panel and index 1 to the
     * exercises panel.
     */
    List<String> spinnerItems;
    private Spinner sp_frag_statistics_user;
    /**
     * Last spinner position, written by onItemSelected just before add() reads it.
     */
    int pos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = null;
        Class fragmentClass;
        fragmentClass = StatisticsUserRudimentsFragment.class;
        // Class.newInstance needs a public no-argument constructor; any exception is only printed,
        // leaving fragment null.
        try {
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The rudiments screen is shown first, matching spinner position 0. This uses the child
        // fragment manager, so statistic_user_content is found in this fragment's view hierarchy
        // once it is created.
        getChildFragmentManager().beginTransaction().replace(R.id.statistic_user_content, fragment).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getInstance takes the activity as context and is called on every view creation, so the
        // handles follow the current host.
        tProfile = TabelaProfile.getInstance(getActivity());
        tRudGroupStat = TabelaRudGroupStat.getInstance(getActivity());

        // Cast fails with ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        MainActivity mainActivity = (MainActivity) getActivity();
        // Both host calls run before the layout is inflated, each time this screen's view is
        // created.
        mainActivity.TaskRootReset();
        mainActivity.stopTimers();

        View view = inflater.inflate(R.layout.fragment_statistics_user, container, false);
        tv_frag_statistics_user_user_name = view.findViewById(R.id.tv_frag_statistics_user_user_name);
        tv_frag_statistics_user_level = view.findViewById(R.id.tv_frag_statistics_user_level);
        // Level and average speed are hidden here, so only name, rudiments played and points are
        // visible.
        tv_frag_statistics_user_level.setVisibility(View.GONE);
        tv_frag_statistics_user_average_speed = view.findViewById(R.id.tv_frag_statistics_user_average_speed);
        tv_frag_statistics_user_average_speed.setVisibility(View.GONE);
        tv_frag_statistics_user_rudiment_played = view.findViewById(R.id.tv_frag_statistics_user_rudiment_played);
        tv_frag_statistics_user_playing_points = view.findViewById(R.id.tv_frag_statistics_user_playing_points);

        // Name and points are both looked up by the current user id from the profile table.
        tv_frag_statistics_user_user_name.setText(tProfile.getNameById(tProfile.getCurrentIdUser()));
        updateRudPlayed();
        // The points value is inserted into a format string resource, so the resource's
        // placeholder must match the type getPoints returns.
        tv_frag_statistics_user_playing_points.setText(String.format(getString(R.string.tv_nav_header_main_user_play_point), tProfile.getPoints(tProfile.getCurrentIdUser())));

        spinnerItems = new ArrayList<>();
        spinnerItems.add(getString(R.string.stat_user_frag_spiner_1));
        spinnerItems.add(getString(R.string.stat_user_frag_spiner_2));
        sp_frag_statistics_user = view.findViewById(R.id.sp_frag_statistics_user);
        // The same one-line dropdown layout serves for both the closed spinner and its open list.
        spinnerAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_dropdown_item_1line,
                spinnerItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp_frag_statistics_user.setAdapter(spinnerAdapter);
        sp_frag_statistics_user.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its first selection once laid out, so position 0 here
                // rebuilds the rudiments panel queued in onCreate.
                pos = position;
                add();
            }

            // Each selection replaces the content with a brand-new fragment under the shared tag
            // "fragment_screen", dropping the previous panel and its state. Positions other than 0
            // or 1 change nothing.
            private void add() {
                switch (pos) {
                    case 0:
                        FragmentManager fragmentManager = getChildFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.statistic_user_content, new StatisticsUserRudimentsFragment(), "fragment_screen");
                        fragmentTransaction.commit();
                        break;
                    case 1:
                        fragmentManager = getChildFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.statistic_user_content, new StatisticsUserExercisesFragment(), "fragment_screen");
                        fragmentTransaction.commit();
                        break;

                }
            }

            // Nothing to do: the panel already shown stays in place.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return view;
    }

    /**
     * Starts from the total given by getRudIlosc for the current user, then checks which rudiment
     * codes that user has, and subtracts one for each overlap rule that matches. Public so the
     * label can be refreshed after the view exists; it writes straight into the rudiments-played
     * TextView. Example: with SSR, SSR4R and SSR8TR played, i starts at 3. SSR4R with SSR makes it
     * 2, SSR8TR with SSR4R makes it 1, and the label shows 1.
     */
    public void updateRudPlayed() {
        int i = tRudGroupStat.getRudIlosc(tProfile.getCurrentIdUser());
        boolean hasSsr = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SSR");
        boolean hasSsr4r = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SSR4R");
        boolean hasSsr8t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SSR8T");
        boolean hasSsr8tr = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SSR8TR");
        boolean hasA = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "A");
        boolean hasA8t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "A8T");
        boolean hasSp1 = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SP1");
        boolean hasSp18t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SP18T");
        boolean hasSp2 = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SP2");
        boolean hasSp28t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SP28T");
        boolean hasSp3 = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SP3");
        boolean hasSp38t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SP38T");
        boolean hasSp4 = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SP4");
        boolean hasSp48t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SP48T");
        boolean hasSp1234 = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SP1234");
        boolean hasDp = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "DP");
        boolean hasDp8t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "DP8T");
        boolean hasSp12348t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SP12348T");
        boolean hasSpdptp = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SPDPTP");
        boolean hasFp1 = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "FP1");
        boolean hasFp18t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "FP18T");
        boolean hasFp3 = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "FP3");
        boolean hasFp38t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "FP38T");
        boolean hasFp13 = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "FP13");
        boolean hasFp138t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "FP138T");
        boolean hasSfm = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SFM");
        boolean hasSfm8t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SFM8T");
        boolean hasSpd1 = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SPD1");
        boolean hasSpd18t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SPD18T");
        boolean hasSpd2 = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SPD2");
        boolean hasSpd28t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SPD28T");
        boolean hasSpd3 = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SPD3");
        boolean hasSpd38t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SPD38T");
        boolean hasSpd4 = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SPD4");
        boolean hasSpd48t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SPD48T");
        boolean hasSpd1234 = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SPD1234");
        boolean hasSpd12348t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "SPD12348T");
        boolean hasIft = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "IFT");
        boolean hasIft2 = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "IFT2");
        boolean hasIft8t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "IFT8T");
        boolean hasIft28t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "IFT28T");
        boolean hasFc = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "FC");
        boolean hasFc8t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "FC8T");
        boolean hasPf = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "PF");
        boolean hasPf8t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "PF8T");
        boolean hasFt = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "FT");
        boolean hasFt8t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "FT8T");
        boolean hasFpd = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "FPD");
        boolean hasFpd8t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "FPD8T");
        boolean hasDsr = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "DSR");
        boolean hasDsr8t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "DSR8T");
        boolean hasDsra = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "DSRA");
        boolean hasDsra8t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "DSRA8T");
        boolean hasIdsr = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "IDSR");
        boolean hasIdsr8t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "IDSR8T");
        boolean hasDsrIdsr = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "DSRIDSR");
        boolean hasDsrIdsr8t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "DSRIDSR8T");
        boolean hasFd = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "FD");
        boolean hasFd8t = tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), "FD8T");
        // Variants of an already counted rudiment are not counted again
        if (i >= 2) {
            // Most rules subtract only when both the base code and its variant are present; a
            // variant played alone still counts once.
            if (hasSsr4r && hasSsr) {
                i--;
            }
            if (hasSsr8t && hasSsr) {
                i--;
            }
            if (hasSsr8tr && hasSsr4r) {
                i--;
            }
            if (hasA8t && hasA) {
                i--;
            }
            if (hasSp18t && hasSp1) {
                i--;
            }
            if (hasSp28t && hasSp2) {
                i--;
            }
            if (hasSp38t && hasSp3) {
                i--;
            }
            if (hasSp48t && hasSp4) {
                i--;
            }
            // Unlike the paired rules, this subtracts whenever SP1234 is present, whether or not
            // its single-part codes were played. SP12348T, SPDPTP, FP13, FP138T, SPD1234 and
            // SPD12348T below follow the same rule.
            if (hasSp1234) {
                i--;
            }
            if (hasSp12348t) {
                i--;
            }
            if (hasDp && hasDp8t) {
                i--;
            }
            if (hasSpdptp) {
                i--;
            }
            if (hasFp18t && hasFp1) {
                i--;
            }
            if (hasFp38t && hasFp3) {
                i--;
            }
            if (hasFp13) {
                i--;
            }
            if (hasFp138t) {
                i--;
            }
            if (hasSfm8t && hasSfm) {
                i--;
            }
            if (hasSpd18t && hasSpd1) {
                i--;
            }
            if (hasSpd28t && hasSpd2) {
                i--;
            }
            if (hasSpd38t && hasSpd3) {
                i--;
            }
            if (hasSpd48t && hasSpd4) {
                i--;
            }
            if (hasSpd1234) {
                i--;
            }
            if (hasSpd12348t) {
                i--;
            }
            // IFT, IFT2 and their 8T forms chain together. With all four played, i goes from 4 to
            // 1 through three subtractions here.
            if (hasIft && hasIft2) {
                i--;
            }
            if (hasIft && hasIft8t) {
                i--;
            }
            if (hasIft2 && hasIft28t) {
                i--;
            }
            if (hasFc && hasFc8t) {
                i--;
            }
            if (hasPf && hasPf8t) {
                i--;
            }
            if (hasFt && hasFt8t) {
                i--;
            }
            if (hasFpd && hasFpd8t) {
                i--;
            }
            // DSR is the base for three rules: DSR8T, DSRIDSR and DSRIDSR8T each lose one only
            // when DSR itself was played. IDSR8T pairs with IDSR instead.
            if (hasDsr && hasDsr8t) {
                i--;
            }
            if (hasDsra && hasDsra8t) {
                i--;
            }
            if (hasIdsr && hasIdsr8t) {
                i--;
            }
            if (hasDsr && hasDsrIdsr) {
                i--;
            }
            if (hasDsr && hasDsrIdsr8t) {
                i--;
            }
            if (hasFd && hasFd8t) {
                i--;
            }
        }
        // The adjusted count is inserted into a format resource; the value is whatever remains
        // after all rules ran.
        tv_frag_statistics_user_rudiment_played.setText(String.format(getString(R.string.tv_nav_header_main_user_rudiment_played), i));
    }

    @Override
    public void onClick(View v) {
        // The switch lists no view ids, so any click reaching this handler has no effect.
        switch (v.getId()) {

        }
    }

    /**
     * Forwards the uri to the host only while attached; after onDetach the null check turns the
     * call into a no-op.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first, then a host lacking the interface stops attachment with a
        // RuntimeException naming the context.
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps onButtonPressed from reaching an activity this fragment has
        // left.
        mListener = null;
    }

    /**
     * Implemented by the hosting activity to receive uri events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
