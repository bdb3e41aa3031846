package com.obvelix.sda.Practice;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.Practice.Tech.TechCurrentPerformanceFragment;
import com.obvelix.sda.R;

import java.util.Locale;
import sda.core.DateHelper;
import sda.core.TechnicalExHelper;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaTechEx;
import sda.core.table.TabelaTechExConfig;
import sda.core.table.TabelaTechExStat;

/**
 * Hosts the technical-exercise screen and reacts to timer callbacks from TechnicalExHelper. Timer
 * state is mirrored into MainActivity after each change so the current-performance view stays in
 * step.
 */
public class TechnicalExFragment extends Fragment implements View.OnClickListener, TechnicalExHelper.TechnicalExHelperCall{

    private TabelaTechEx tTechEx;
    private TabelaProfile tProfile;
    private TabelaTechExStat tTechExStat;
    private TabelaTechExConfig tTechExConfig;
    private TabelaDialogTipConfig tDialogTipConfig;

    private TextView tv_frag_tech_ex_new;

    private Button bt_frag_tech_ex_alt_ex;
    private Button bt_frag_tech_ex_to_master;
    private Button bt_frag_tech_ex_cur_perf;
    private Button bt_frag_tech_ex_history;

    /**
     * Static, so these buttons and the two timer flags below are shared by every instance of this
     * fragment and stay set after it is destroyed.
     */
    private static FloatingActionButton fam_frag_tech_ex_play;
    private static FloatingActionButton fam_frag_tech_ex_pause2;
    private static FloatingActionButton fam_frag_tech_ex_repeat2;
    private static FloatingActionButton fam_frag_tech_ex_repeat_all2;

    private static boolean timerHasStarted;
    private static boolean timerTechExPlaying;
    private int time;
    private int tempo;
    private boolean isNew = false;
    private boolean enableHistory;
    private boolean specialExVisible = false;
    private boolean finishTechEx;
    private boolean isSpecial;

    private TextView tv_frag_tech_ex_spec;

    private boolean timerEnd = true;
    private boolean dialogTechExTipVisible = false;
    private boolean dialogTechExTip12 = false;
    private boolean introductoryEx = false;
    private int dialogTechExTip = 0;

    private static TechnicalExHelper technicalExHelper;

    private boolean interstital = false;
    private boolean onResume = true;

    private boolean toMasterVisible = false;
    private boolean historyVisible = false;
    private boolean alternateExVisible = false;
    private String ex_id = "";
    private boolean addToFavVisible = true;
    private boolean isNewVisible = false;

    private ProgressBar pb_frag_tech_ex_tempo_prog;

    private TextView tv_frag_tech_ex_progress_value;
    private TextView tv_frag_tech_ex_progress;

    Animation fade_in_fast;
    Animation fade_out_fast;
    Animation animBounce;

    private OnFragmentInteractionListener mListener;

    /**
     * While paused, the pause button is highlighted and both repeat buttons are dimmed, whatever
     * ExRepeat and RepeatAll hold. Only ExPause and ExRepeat are pushed to MainActivity; RepeatAll
     * is not.
     */
    public void SetButtonRepeatAndRepeatAllColor() {

        if(!ExPause) {
            fam_frag_tech_ex_pause2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));}

        if(ExPause) {
            fam_frag_tech_ex_pause2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            fam_frag_tech_ex_repeat2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
            fam_frag_tech_ex_repeat_all2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));}

        if(ExRepeat && !ExPause) {
            fam_frag_tech_ex_repeat2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));}
        if(!ExRepeat) {
            fam_frag_tech_ex_repeat2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));}

        if(RepeatAll && !ExPause) {
            fam_frag_tech_ex_repeat_all2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));}
        if(!RepeatAll) {
            fam_frag_tech_ex_repeat_all2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));}

        ((MainActivity)getActivity()).setExPauseInCurrPerf(ExPause);
        ((MainActivity)getActivity()).setExRepeatInMainActivity(ExRepeat);
    }

    private boolean ExPause;
    private boolean ExRepeat;
    private boolean RepeatAll;

    /**
     * Handles the end of one exercise timer run. Normal and special exercises take separate paths.
     * Pending tip dialogs (3, 4, 7, 9) are checked at the end in every case.
     */
    public void TimerEnd () {

        int dialogTipStop = 1;

        // The completed animation for a finished normal exercise runs only when tip 12 is not
        // pending.
        if (finishTechEx && !isSpecial) {
            if(dialogTechExTip12 && !dialogTechExTipVisible){
                DialogTechExTip12();
            }
            if(!dialogTechExTip12) {
                startCompletedAnimTimerRemEx();
            }
        }

        if (!finishTechEx && !isSpecial) {
            if(timerEnd) {
                saveHistoryOk();
                updateRudGroupStat();
                // ex_id is cleared only after saveHistoryOk has stored the row under "t1".
                // Clearing it first would save history with an empty id.
                if(introductoryEx && ex_id.equals("t1")){
                    ex_id = "";
                }
                technicalExHelper.timerEnd();
            }

            timerTechExPlaying = false;
            ((MainActivity)getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);

            // An auto-switch value of 0 ends the session and shows the play icon. Any other value
            // leaves timerHasStarted true.
            if(tProfile.getCwAutoSwitch(TabelaProfile.getCurrentIdUser()) == 0){
                timerHasStarted = false;
                ((MainActivity)getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);
                fam_frag_tech_ex_play.setImageResource(android.R.drawable.ic_media_play);
                fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                fam_frag_tech_ex_play.startAnimation(fade_in_fast);
            }

        }

        if(isSpecial){

            saveHistoryOk();
            updateRudGroupStat();

            // counter is the special-exercise break count for the user's current config column. At
            // 3 or more, the completed flow (tip 26 or the animation) runs. Below 2, the count is
            // incremented and the timer ends as usual.
            if(finishTechEx){
                int dylejOdpoczac;
                int column = tTechExConfig.getColumn(TabelaProfile.getCurrentIdUser());
                int counter = getCwSpecBreakCountInTechEx(column);
                if(counter >= 3){

                    if(!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_26")){
                        DialogTechExTip26();}
                    if (tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_26")) {
                        startCompletedAnimTimerRemEx();
                    }

                    dylejOdpoczac = 1;
                }else{
                    dylejOdpoczac = 0;
                }

                if(counter < 2  && dylejOdpoczac == 0) {
                    updateSpecExBreakCountInTechEx(column);
                    technicalExHelper.timerEnd();
                    timerTechExPlaying = false;
                    ((MainActivity)getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);

                    if(tProfile.getCwAutoSwitch(TabelaProfile.getCurrentIdUser()) == 0) {
                        timerHasStarted = false;
                        ((MainActivity) getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);
                        fam_frag_tech_ex_play.setImageResource(android.R.drawable.ic_media_play);
                        fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                        fam_frag_tech_ex_play.startAnimation(fade_in_fast);
                    }
                }
            } else {
                // dialogTipStop is cleared only for a special exercise that is not finished. That
                // lets the block below end the timer.
                dialogTipStop = 0;
            }


            if(!finishTechEx && dialogTipStop == 0){
                technicalExHelper.timerEnd();
                timerTechExPlaying = false;
                ((MainActivity)getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);
                if(tProfile.getCwAutoSwitch(TabelaProfile.getCurrentIdUser()) == 0) {
                    timerHasStarted = false;
                    ((MainActivity) getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);
                    fam_frag_tech_ex_play.setImageResource(android.R.drawable.ic_media_play);
                    fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                    fam_frag_tech_ex_play.startAnimation(fade_in_fast);
                }
            }


        }

        if(dialogTechExTip == 3 || dialogTechExTip == 4){

            // The loading dialog is dismissed first so it is not left showing under the tip
            // dialog.
            if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                ((MainActivity)getActivity()).loadingDialog.dismiss();}

            if(!dialogTechExTipVisible){
                DialogTechExTip3_2();}
        }

        if(dialogTechExTip == 7 && !dialogTechExTipVisible){
            DialogTechExTip7();}

        if(dialogTechExTip == 9) {if (!dialogTechExTipVisible) {
            DialogTechExTip9_1();
        }
        }

    }

    /**
     * Both flags are cleared whether or not history is saved. History is written only when not
     * paused and timerEnd is set, and ex_id "t1" is then cleared after saving, as in TimerEnd.
     */
    public void TimerEndInterstital () {
        timerHasStarted = false;
        timerTechExPlaying = false;

        interstital = true;

        if(!ExPause) {
            if(timerEnd) {
                saveHistoryOk();
                updateRudGroupStat();
                if(introductoryEx && ex_id.equals("t1")){
                    ex_id = "";
                }
                technicalExHelper.timerEnd();
            }

        }

        ((MainActivity)getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);

        fam_frag_tech_ex_play.setImageResource(android.R.drawable.ic_media_play);
        fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
        fam_frag_tech_ex_play.startAnimation(fade_in_fast);

    }

    /**
     * Does nothing unless a timer is running. Otherwise it cancels both the exercise timer and the
     * break timer in MainActivity and resets the play button.
     */
    public void stopTimers(){

        if(timerHasStarted || timerTechExPlaying) {
            ((MainActivity) getActivity()).cancelTechExTimer();
            ((MainActivity) getActivity()).cancelBreakTimer();
            ((MainActivity) getActivity()).showTimeInCurrPerf();

            timerHasStarted = false;
            timerTechExPlaying = false;
            ((MainActivity) getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);
            famPlaySetPlay();
        }
    }

    public void famPlaySetPlay(){
        fam_frag_tech_ex_play.setImageResource(android.R.drawable.ic_media_play);
        fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
        fam_frag_tech_ex_play.startAnimation(fade_in_fast);
    }

    /**
     * Maps tempo to a percentage for non-special, non-introductory exercises. The value is clamped
     * to 60..120 and shifted to 0..60, then scaled by 1.667. For example, 90 gives 30, and 30 ×
     * 1.667 = 50.01, shown as 50%; 120 gives 100%. The bar receives the 0..60 value, not the
     * percent. The parameter shadows the tempo field, which stays unchanged.
     */
    private void setProgress(int tempo) {

        if (!isSpecial && !introductoryEx){

            if (tempo <= 60) {
                tempo = 60;
            }

            else if (tempo >= 120) {
                tempo = 120;
            }

            tempo = tempo - 60;

            double progress = tempo;
            progress *= 1.667;
            int progressInderger = (int) progress;

            tv_frag_tech_ex_progress_value.setVisibility(View.VISIBLE);
            tv_frag_tech_ex_progress.setVisibility(View.VISIBLE);

            tv_frag_tech_ex_progress_value.setText(String.format(Locale.getDefault(),"%d%%", progressInderger));
            tv_frag_tech_ex_progress.setText(R.string.tv_frag_tech_ex_progress);

            pb_frag_tech_ex_tempo_prog.setProgress(tempo);
        }

        if (isSpecial || introductoryEx) {
            pb_frag_tech_ex_tempo_prog.setProgress(0);
            tv_frag_tech_ex_progress_value.setVisibility(View.GONE);
            tv_frag_tech_ex_progress.setVisibility(View.GONE);
        }
    }

    public void onDestroy() {

        super.onDestroy();
        stopTimers();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or attaching throws.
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
        mListener = null;
    }

    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Set on every pause and on creation, so each following resume rebuilds the child view
        // once.
        onResume = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Replaces the child area with a fresh TechCurrentPerformanceFragment. It then resets the
        // tab buttons so current performance is selected and not clickable.
        if (onResume) {
            isNewVisible = false;
            Fragment fragment = null;

            addToFavVisible = true;

            try {
                fragment = TechCurrentPerformanceFragment.class.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            FragmentManager clhFragmentManager = getFragmentManager();
            clhFragmentManager.beginTransaction()
                    .replace(R.id.tech_ex_content, fragment)
                    .commit();

            historyVisible = false;
            alternateExVisible = false;
            toMasterVisible = false;

            bt_frag_tech_ex_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            bt_frag_tech_ex_cur_perf.setClickable(false);
            bt_frag_tech_ex_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_frag_tech_ex_history.setClickable(true);
            bt_frag_tech_ex_alt_ex.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_frag_tech_ex_to_master.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));

            onResume = false;
        }
    }

    private void setFavCBOnUpdateView(String rNameId) {
    }

    /**
     * A new exercise stops any running timer. The "new" badge bounces in only once while it is
     * visible. It fades out only on a change from true to false.
     */
    public void setIsNewInTechEx (boolean isNew){

        if(isNew) {
            if(timerTechExPlaying || timerHasStarted) {stopTimers();}

            if(!isNewVisible) {
                tv_frag_tech_ex_new.setVisibility(View.VISIBLE);
                animBounce = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.bounce);
                tv_frag_tech_ex_new.startAnimation(animBounce);

                isNewVisible = true;
            }
        }

        if (this.isNew && !isNew) {
            if(isNewVisible) {
                fade_out_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_fast);
                tv_frag_tech_ex_new.startAnimation(fade_out_fast);

                isNewVisible = false;
            }
        }

        this.isNew = isNew;
    }

    /**
     * Special and introductory exercises both show the label and hide tempo progress. For an
     * introductory exercise, showIntroductoryText may replace the special text set just before.
     */
    private void checkIfExIsSepecial() {

        isSpecial = tTechEx.isSpecial(ex_id);

        if (isSpecial || introductoryEx) {
            tv_frag_tech_ex_spec.setVisibility(View.VISIBLE);
            if (isSpecial) {tv_frag_tech_ex_spec.setText(getString(R.string.tv_frag_tech_ex_spec));}
            animBounce = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.bounce);
            tv_frag_tech_ex_spec.startAnimation(animBounce);

            if (introductoryEx){showIntroductoryText();}

            pb_frag_tech_ex_tempo_prog.setProgress(0);
            tv_frag_tech_ex_progress_value.setVisibility(View.GONE);
            tv_frag_tech_ex_progress.setVisibility(View.GONE);

            specialExVisible = true;
        }

        if (!isSpecial && !introductoryEx) {
            // clearAnimation is called only when the label was shown. The fade-out then starts on
            // a view already set to GONE.
            if(specialExVisible) {tv_frag_tech_ex_spec.clearAnimation();}
            tv_frag_tech_ex_spec.setVisibility(View.GONE);
            fade_out_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_fast);
            tv_frag_tech_ex_spec.startAnimation(fade_out_fast);
            specialExVisible = false;
        }

        ((MainActivity)getActivity()).setIsSpecialInCurrPerf(isSpecial);
    }

    /**
     * t1 reads tip control and t119 reads tip active; only values 1 and 2 choose a text. Any other
     * value leaves the current label text unchanged.
     */
    private void showIntroductoryText(){


        if (ex_id.equals("t1")) {
            if (tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "tech_tip_t1") == 1) {
                tv_frag_tech_ex_spec.setText(getString(R.string.tv_frag_tech_ex_spec_tech_tip_t1_1));
            }
            if (tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "tech_tip_t1") == 2) {
                tv_frag_tech_ex_spec.setText(getString(R.string.tv_frag_tech_ex_spec_tech_tip_t1_2));
            }
        }

        if (ex_id.equals("t119")) {
            if (tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t119") == 1) {
                tv_frag_tech_ex_spec.setText(getString(R.string.tv_frag_tech_ex_spec_tech_tip_t119_1));
            }
            if (tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t119") == 2) {
                tv_frag_tech_ex_spec.setText(getString(R.string.tv_frag_tech_ex_spec_tech_tip_t119_2));
            }
        }

        if (ex_id.equals("t62") || ex_id.equals("t64") || ex_id.equals("t65")) {
            tv_frag_tech_ex_spec.setText(getString(R.string.tv_frag_tech_ex_spec_intr));
        }

    }

    /**
     * A dialog is shown for stage 1 while its dialog count is 0, and for stage 2 while the count
     * is at most 1. Timers are stopped before each dialog opens.
     */
    private void showIntroductoryDialog(){

        if (ex_id.equals("t1")) {if (tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "tech_tip_t1") == 1 &&
                tDialogTipConfig.getTipDialog(TabelaProfile.getCurrentIdUser(), "tech_tip_t1") == 0) {
                stopTimers();
                DialogTechExTipSSR41();}

            if (tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "tech_tip_t1") == 2 &&
                    tDialogTipConfig.getTipDialog(TabelaProfile.getCurrentIdUser(), "tech_tip_t1") <= 1) {
                stopTimers();
                DialogTechExTipSSR42();}

            showIntroductoryText();
        }

        if (ex_id.equals("t62")) {
            if (tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t62_2") == 0) {
                stopTimers();
                DialogTechExTipF4();}

            showIntroductoryText();
        }

        if (ex_id.equals("t119")) {
            if (tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t119") == 1 &&
                    tDialogTipConfig.getTipDialog(TabelaProfile.getCurrentIdUser(), "tech_tip_t119") == 0) {
                stopTimers();
                DialogTechExTipDSR41();}

            if (tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t119") == 2 &&
                    tDialogTipConfig.getTipDialog(TabelaProfile.getCurrentIdUser(), "tech_tip_t119") <= 1) {
                stopTimers();
                DialogTechExTipDSR42();}

            showIntroductoryText();
        }

    }

    /**
     * Static so it can be called without a fragment instance. It sets only the playing flag and
     * does not update MainActivity.
     */
    public static void setTrueTimerTechExPlaying() {
        timerTechExPlaying = true;
    }

    public void setFalseTimerTechExPlaying() {
        timerHasStarted = false;
        timerTechExPlaying = false;
        ((MainActivity)getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);
        famPlaySetPlay();
    }

    /**
     * Writes one row only when history is enabled. It stores the tempo and time fields with a
     * count of 1 and the current date. It must run while ex_id still names the exercise.
     */
    public void saveHistoryOk() {
        if(enableHistory){
            tTechExStat.insert(
                    TabelaProfile.getCurrentIdUser(),
                    ex_id,
                    tempo,
                    1,
                    time,
                    DateHelper.now());
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
