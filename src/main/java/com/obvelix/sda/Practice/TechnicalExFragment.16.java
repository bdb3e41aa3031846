package com.obvelix.sda.Practice;

import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.github.clans.fab.FloatingActionButton;
import com.obvelix.sda.Practice.Tech.TechCurrentPerformanceFragment;
import com.obvelix.sda.Practice.Tech.TechHistoryFragment;
import com.obvelix.sda.R;
import java.util.Timer;
import sda.core.DateHelper;
import sda.core.TechnicalExHelper;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaTechEx;
import sda.core.table.TabelaTechExStat;

/**
 * Practice screen for one technical exercise. It records the user's tempo results, swaps the lower
 * panel between current performance and history, and pulses buttons to draw attention to them.
 */
public class TechnicalExFragment extends Fragment implements View.OnClickListener, TechnicalExHelper.TechnicalExHelperCall {

    /**
     * Tempo of the current attempt. The stored best is this value times the exercise's notes
     * value.
     */
    private int tempo;
    /**
     * When false, saveHistoryNotOk writes nothing.
     */
    private boolean enableHistory;

    // Tabels
    private TabelaTechEx tTechEx;
    private TabelaTechExStat tTechExStat;
    private TabelaRudGroupStat tRudGroupStat;

    //Timers
    private CountDownTimer completedAnimTimerRemEx;

    //Buttons
    private Button bt_frag_tech_ex_cur_perf;
    private Button bt_frag_tech_ex_history;
    private Button bt_frag_tech_ex_alt_ex;
    private Button bt_frag_tech_ex_to_master;
    /**
     * Static, so every instance of this fragment shares these two buttons.
     */
    private static FloatingActionButton fam_frag_tech_ex_play;
    private static FloatingActionButton fam_frag_tech_ex_next2;
    private CheckBox cb_frag_tech_ex_add_to_fav;
    private ImageView iv_frag_tech_ex_completed;
    //Button Animations
    Animation animZoomIn;
    Animation fade_in_fast_from_50;
    Animation fade_in_fast_from_50_1;
    private boolean playAnimation = true;

    /**
     * These three flags mark which panel is shown. showHistory sets exactly one of them, and
     * resetTechCurrPerformance only acts when all are false.
     */
    private boolean toMasterVisible = false;
    private boolean historyVisible = false;

    private boolean alternateExVisible = false;

    private String ex_id = "";


    // Timer for Dialog Tips
    final Timer dialogTechExTip3Timer = new Timer();

    // Stores the best tempo per rudiment; combined exercises update each of their component rudiments
    private void updateRudGroupStat() {

        String rud = tTechEx.getRud(ex_id);
        // The first result for a rudiment creates its row. The checks below then see an equal
        // value and do not write again.
        if (!tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), rud)) {
            int notesVal = tTechEx.getNotesVal(ex_id);
            tRudGroupStat.insert(TabelaProfile.getCurrentIdUser(), rud, tempo * notesVal);
        }

        // This list must match the combined branches below. A code added there and not here also
        // goes through this plain update.
        if (!(rud.equals("FP13") || rud.equals("FP138T") ||
                rud.equals("SP1234") || rud.equals("SP12348T")
                || rud.equals("DSRIDSR") || rud.equals("DSRIDSR8T") ||
                rud.equals("SPD1234") || rud.equals("SPD12348T") || rud.equals("SPDPTP"))) {

            int notesVal = tTechEx.getNotesVal(ex_id);
            int oldTempo = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), rud);
            int newTempo = tempo * notesVal;
            if (newTempo > oldTempo) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), rud, tempo * notesVal);
            }
        }

        // The combined rudiments below never update their own row after it is inserted. Each one
        // instead raises every component rudiment it contains, each compared separately.
        if (rud.equals("FP13")) {
            int notesVal = tTechEx.getNotesVal(ex_id);

            int oldTempeFP1 = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FP1");
            int oldTempeFP3 = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FP3");
            int newTempo = tempo * notesVal;

            if (newTempo > oldTempeFP1) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "FP1", tempo * notesVal);
            }

            if (newTempo > oldTempeFP3) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "FP3", tempo * notesVal);
            }
        }
        if (rud.equals("FP138T")) {
            int notesVal = tTechEx.getNotesVal(ex_id);

            int oldTempeFP18t = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FP18T");
            int oldTempeFP38t = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FP38T");
            int newTempo = tempo * notesVal;

            if (newTempo > oldTempeFP18t) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "FP18T", tempo * notesVal);
            }
            if (newTempo > oldTempeFP38t) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "FP38T", tempo * notesVal);
            }
        }
        if (rud.equals("SP1234")) {
            int notesVal = tTechEx.getNotesVal(ex_id);

            int oldTempeSP1 = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP1");
            int oldTempeSP2 = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP2");
            int oldTempeSP3 = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP3");
            int oldTempeSP4 = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP4");

            int newTempo = tempo * notesVal;
            if (newTempo > oldTempeSP1) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP1", tempo * notesVal);
            }
            if (newTempo > oldTempeSP2) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP2", tempo * notesVal);
            }
            if (newTempo > oldTempeSP3) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP3", tempo * notesVal);
            }
            if (newTempo > oldTempeSP4) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP4", tempo * notesVal);
            }
        }

        if (rud.equals("SP12348T")) {
            int notesVal = tTechEx.getNotesVal(ex_id);

            int oldTempeSP18T = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP18T");
            int oldTempeSP28T = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP28T");
            int oldTempeSP38T = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP38T");
            int oldTempeSP48T = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP48T");

            int newTempo = tempo * notesVal;
            if (newTempo > oldTempeSP18T) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP18T", tempo * notesVal);
            }
            if (newTempo > oldTempeSP28T) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP28T", tempo * notesVal);
            }
            if (newTempo > oldTempeSP38T) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP38T", tempo * notesVal);
            }
            if (newTempo > oldTempeSP48T) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP48T", tempo * notesVal);
            }
        }
        if (rud.equals("DSRIDSR")) {
            int notesVal = tTechEx.getNotesVal(ex_id);

            int oldTempeDSR = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DSR");
            int oldTempeIDSR = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "IDSR");
            int newTempo = tempo * notesVal;
            if (newTempo > oldTempeDSR) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "DSR", tempo * notesVal);
            }
            if (newTempo > oldTempeIDSR) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "IDSR", tempo * notesVal);
            }
        }
        if (rud.equals("DSRIDSR8T")) {
            int notesVal = tTechEx.getNotesVal(ex_id);

            int oldTempeDSR = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DSR8T");
            int oldTempeIDSR = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "IDSR8T");
            int newTempo = tempo * notesVal;

            if (newTempo > oldTempeDSR) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "DSR8T", tempo * notesVal);
            }
            if (newTempo > oldTempeIDSR) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "IDSR8T", tempo * notesVal);
            }
        }

        if (rud.equals("SPD1234")) {
            int notesVal = tTechEx.getNotesVal(ex_id);

            int oldTempeSPD1 = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD1");
            int oldTempeSPD2 = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD2");
            int oldTempeSPD3 = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD3");
            int oldTempeSPD4 = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD4");

            int newTempo = tempo * notesVal;
            if (newTempo > oldTempeSPD1) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SPD1", tempo * notesVal);
            }
            if (newTempo > oldTempeSPD2) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SPD2", tempo * notesVal);
            }
            if (newTempo > oldTempeSPD3) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SPD3", tempo * notesVal);
            }
            if (newTempo > oldTempeSPD4) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SPD4", tempo * notesVal);
            }
        }
        if (rud.equals("SPD12348T")) {
            int notesVal = tTechEx.getNotesVal(ex_id);

            int oldTempeSPD18T = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD18T");
            int oldTempeSPD28T = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD28T");
            int oldTempeSPD38T = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD38T");
            int oldTempeSPD48T = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD48T");

            int newTempo = tempo * notesVal;
            if (newTempo > oldTempeSPD18T) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SPD18T", tempo * notesVal);
            }
            if (newTempo > oldTempeSPD28T) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SPD28T", tempo * notesVal);
            }
            if (newTempo > oldTempeSPD38T) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SPD38T", tempo * notesVal);
            }
            if (newTempo > oldTempeSPD48T) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SPD48T", tempo * notesVal);
            }
        }
        // This combination feeds SP1, DP and TP, so its result competes with SP1234 for the SP1
        // row.
        if (rud.equals("SPDPTP")) {
            int notesVal = tTechEx.getNotesVal(ex_id);

            int oldTempeSP = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP1");
            int oldTempeDP = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DP");
            int oldTempeTP = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "TP");

            int newTempo = tempo * notesVal;
            if (newTempo > oldTempeSP) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP1", tempo * notesVal);
            }
            if (newTempo > oldTempeDP) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "DP", tempo * notesVal);
            }
            if (newTempo > oldTempeTP) {
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "TP", tempo * notesVal);
            }
        }
    }

    /**
     * Writes the attempt with the current tempo and zeros in the two following fields, stamped
     * with DateHelper.now().
     */
    private void saveHistoryNotOk() {
        if (enableHistory) {
            tTechExStat.insert(TabelaProfile.getCurrentIdUser(), ex_id, tempo, 0, 0, DateHelper.now());
        }
    }

    /**
     * Does nothing while another panel is marked visible, so a reset cannot replace history or the
     * other panels.
     */
    public void resetTechCurrPerformance() {
        if (!toMasterVisible && !historyVisible && !alternateExVisible) {
            // Reusing the "fragment_screen" tag means each replace swaps out whatever panel is
            // currently in tech_ex_content.
            FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
            fragmentManager.replace(R.id.tech_ex_content, new TechCurrentPerformanceFragment(), "fragment_screen");
            fragmentManager.commit();
        }
    }

    private void showHistory() {
        // Flags are set before the transaction, so a resetTechCurrPerformance call that follows
        // leaves history in place.
        toMasterVisible = false;
        historyVisible = true;
        alternateExVisible = false;

        FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.tech_ex_content, new TechHistoryFragment(), "fragment_screen");
        fragmentManager.commit();

        bt_frag_tech_ex_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        bt_frag_tech_ex_cur_perf.setClickable(true);
        // The active tab is shown in the accent colour and made unclickable. The current
        // performance tab becomes clickable again to return.
        bt_frag_tech_ex_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        bt_frag_tech_ex_history.setClickable(false);

        bt_frag_tech_ex_alt_ex.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        bt_frag_tech_ex_to_master.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
    }

    /**
     * Shows the completed badge with a zoom, then starts the countdown. completedAnimTimerRemEx
     * must already be built, since start() on null throws.
     */
    public void startCompletedAnimTimerRemEx() {
        stopTimers();
        // Buttons stay unclickable for the length of the badge animation.
        setButtonClickableFalse();
        iv_frag_tech_ex_completed.setVisibility(View.VISIBLE);
        // The animation is loaded fresh on each call, so every call starts from the beginning.
        animZoomIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.zoom_in);
        iv_frag_tech_ex_completed.startAnimation(animZoomIn);
        completedAnimTimerRemEx.start();
    }


    /**
     * Pulses the play button by chaining two fades. The end of each fade starts the other one for
     * as long as playAnimation is true.
     */
    private void ShowPlayBtAnimation() {
        fam_frag_tech_ex_play.setClickable(true);

        // One flag controls all three pulse loops. Setting it false stops whichever loops are
        // running at their next fade end.
        playAnimation = true;
        fade_in_fast_from_50 = AnimationUtils.loadAnimation(
                getActivity().getApplicationContext(),
                R.anim.fade_in_fast_from_50);
        // Both fields are shared with the other two Show methods. A later call reloads them, and
        // loops still running then continue with the new objects.
        fade_in_fast_from_50_1 = AnimationUtils.loadAnimation(
                getActivity().getApplicationContext(),
                R.anim.fade_in_fast_from_50_1);

        fam_frag_tech_ex_play.startAnimation(fade_in_fast_from_50_1);
        // The listener is attached after startAnimation. This works because the end callback runs
        // later on the UI thread.
        fade_in_fast_from_50_1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (playAnimation) {
                    fam_frag_tech_ex_play.startAnimation(fade_in_fast_from_50);
                    fade_in_fast_from_50.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (playAnimation) {
                                fam_frag_tech_ex_play.startAnimation(fade_in_fast_from_50_1);
                            }
                            // Only the play loop cancels the tip timer, and only when it stops at
                            // the end of the second fade.
                            if (!playAnimation) {
                                fam_frag_tech_ex_play.clearAnimation();
                                dialogTechExTip3Timer.cancel();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
                // Clearing the animation puts the button back at full opacity, not left at the
                // faded level.
                if (!playAnimation) {
                    fam_frag_tech_ex_play.clearAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Same alternating pulse as the play button, on the next exercise button. Stopping it leaves
     * the tip timer untouched.
     */
    private void ShowNextExBtAnimation() {
        fam_frag_tech_ex_next2.setClickable(true);
        playAnimation = true;

        fade_in_fast_from_50 = AnimationUtils.loadAnimation(
                getActivity().getApplicationContext(),
                R.anim.fade_in_fast_from_50);

        fade_in_fast_from_50_1 = AnimationUtils.loadAnimation(
                getActivity().getApplicationContext(),
                R.anim.fade_in_fast_from_50_1);

        fam_frag_tech_ex_next2.startAnimation(fade_in_fast_from_50_1);
        fade_in_fast_from_50_1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (playAnimation) {
                    fam_frag_tech_ex_next2.startAnimation(fade_in_fast_from_50);
                    fade_in_fast_from_50.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (playAnimation) {
                                fam_frag_tech_ex_next2.startAnimation(fade_in_fast_from_50_1);
                            }
                            if (!playAnimation) {
                                fam_frag_tech_ex_next2.clearAnimation();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
                if (!playAnimation) {
                    fam_frag_tech_ex_next2.clearAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Same alternating pulse on the add to favourites checkbox. It is made clickable before the
     * pulse starts.
     */
    private void ShowAddToFavBtAnimation() {
        cb_frag_tech_ex_add_to_fav.setClickable(true);
        playAnimation = true;

        fade_in_fast_from_50 = AnimationUtils.loadAnimation(
                getActivity().getApplicationContext(),
                R.anim.fade_in_fast_from_50);
        fade_in_fast_from_50_1 = AnimationUtils.loadAnimation(
                getActivity().getApplicationContext(),
                R.anim.fade_in_fast_from_50_1);

        cb_frag_tech_ex_add_to_fav.startAnimation(fade_in_fast_from_50_1);
        fade_in_fast_from_50_1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (playAnimation) {
                    cb_frag_tech_ex_add_to_fav.startAnimation(fade_in_fast_from_50);
                    fade_in_fast_from_50.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (playAnimation) {
                                cb_frag_tech_ex_add_to_fav.startAnimation(fade_in_fast_from_50_1);
                            }
                            if (!playAnimation) {
                                cb_frag_tech_ex_add_to_fav.clearAnimation();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
                if (!playAnimation) {
                    cb_frag_tech_ex_add_to_fav.clearAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

}
