package com.obvelix.sda.Practice;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.Practice.Tech.TechCurrentPerformanceFragment;
import com.obvelix.sda.R;
import sda.core.TechnicalExHelper;
import sda.core.ToastHelper;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaTechExConfig;
import sda.core.table.TabelaTechExStat;

/**
 * Screen for the current technical exercise. TechnicalExHelper drives it through two callbacks:
 * one redraws the exercise and one reacts to events that need a dialog or a change of screen.
 */
public class TechnicalExFragment extends Fragment implements View.OnClickListener,
        TechnicalExHelper.TechnicalExHelperCall {

    /**
     * These views and timerHasStarted are static, so every instance of this fragment shares them.
     */
    private static FloatingActionButton fam_frag_tech_ex_next2;
    private static FloatingActionButton fam_frag_tech_ex_repeat2;
    private static FloatingActionButton fam_frag_tech_ex_repeat_all2;
    private static boolean timerHasStarted;
    private boolean ExRepeat;
    private boolean RepeatAll;
    private int actCwCount;
    Animation animBounce;
    Animation animMoveFromL;
    Animation animMoveFromR;
    private boolean autoPlay;
    private Button bt_frag_tech_ex_alt_ex;
    private Button bt_frag_tech_ex_cur_perf;
    private Button bt_frag_tech_ex_history;
    private Button bt_frag_tech_ex_to_master;
    private boolean enableHistory;
    Animation fade_in_fast;
    Animation fade_out_fast;
    private boolean finishTechEx;
    private boolean goToSC;
    private boolean isSpecial;
    private ImageView iv_frag_tech_ex_completed;
    private ImageView iv_frag_technical_ex_exercise;
    private int maxTempo;
    private ProgressBar pb_frag_tech_ex_tempo_prog;
    private int sugestedTempo;
    private TabelaCwiczenia tCwiczenia;
    private TabelaDialogTipConfig tDialogTipConfig;
    private TabelaSDAConfig tSDAConfig;
    private TabelaTechExConfig tTechExConfig;
    private TabelaTechExStat tTechExStat;
    private int tempo;
    private int timerVersion;
    private int tipControl;
    private ToastHelper toastHelper;
    private TextView tv_frag_tech_ex_ex_notes;
    private TextView tv_frag_tech_ex_progress;
    private TextView tv_frag_tech_ex_progress_value;
    private TextView tv_frag_tech_ex_rudiment_name;
    private TextView tv_frag_tech_ex_spec;
    Animation zoom_in_from_0;
    private boolean isNew = false;
    private boolean availNewEx = false;
    private boolean historyButtonVisible = false;
    private boolean specialExVisible = false;
    private boolean btNextVisible = false;
    private boolean dialogTechExTipVisible = false;
    private boolean dialogTechExTip12 = false;
    private boolean dialogTechExTip23 = false;
    private boolean dialogTechExTip24 = false;
    private boolean introductoryEx = false;
    private boolean lockInterstital = false;
    private boolean interstital = false;
    private boolean toMasterVisible = false;
    private boolean historyVisible = false;
    private boolean alternateExVisible = false;
    private String ex_id = "";
    private String rudiment_name = "";
    private boolean addToFavVisible = true;
    private int dialogTechExTip = 0;


    /**
     * Redraws the screen for the exercise the helper reports. The MainActivity current-performance
     * state is updated on every call, even when the exercise has not changed.
     */
    @Override
    public void onTechnicalExHelperUpdateView(String ex_id, String rudiment_name, String ex_notes,
                                              int tempo, int maxTempo, boolean isSpecial,
                                              Bitmap bitmap, int sugestedTempo, boolean isNew,
                                              boolean availNewEx, int actualCountNumber,
                                              int dialogTechExTip, boolean introductoryEx,
                                              int breakCounter) {
        ((MainActivity) getActivity()).cancelTechExTimer();
        // Animations, per-exercise tips and the introductory dialog run only when the id differs
        // from the one shown last. A repeat call for the same exercise skips them and only
        // refreshes the state below.
        if (!this.ex_id.equals(ex_id)) {
            this.ex_id = ex_id;
            this.rudiment_name = rudiment_name;
            this.tempo = tempo;
            this.maxTempo = maxTempo;
            this.sugestedTempo = sugestedTempo;
            this.availNewEx = availNewEx;
            this.actCwCount = actualCountNumber;
            this.introductoryEx = introductoryEx;
            tv_frag_tech_ex_rudiment_name.setText(rudiment_name);
            tv_frag_tech_ex_ex_notes.setText(ex_notes);
            animMoveFromL = AnimationUtils.loadAnimation(
                    getActivity().getApplicationContext(), R.anim.move_from_l);
            animMoveFromR = AnimationUtils.loadAnimation(
                    getActivity().getApplicationContext(), R.anim.move_from_r);
            tv_frag_tech_ex_rudiment_name.startAnimation(animMoveFromR);
            tv_frag_tech_ex_ex_notes.startAnimation(animMoveFromL);
            ((MainActivity) getActivity()).setEx_Id(this.ex_id);
            ((MainActivity) getActivity()).setIsSpecialInCurrPerf(isSpecial);
            iv_frag_tech_ex_completed.clearAnimation();
            iv_frag_tech_ex_completed.setVisibility(View.GONE);
            // Special and introductory exercises have no tempo progress. The bar is set to zero,
            // the progress texts are hidden and the special label is shown instead.
            if (isSpecial || this.introductoryEx) {
                pb_frag_tech_ex_tempo_prog.setProgress(0);
                tv_frag_tech_ex_progress_value.setVisibility(View.GONE);
                tv_frag_tech_ex_progress.setVisibility(View.GONE);
                tv_frag_tech_ex_spec.setVisibility(View.VISIBLE);
                animBounce = AnimationUtils.loadAnimation(
                        getActivity().getApplicationContext(), R.anim.bounce);
                tv_frag_tech_ex_spec.startAnimation(animBounce);
                specialExVisible = true;
                // addToFavVisible is false while the introductory text is shown. This makes the
                // text appear once, until a non-introductory exercise arrives and the block below
                // fades it out and sets the flag back.
                if (this.introductoryEx && addToFavVisible) {
                    showIntroductoryText();
                    animBounce = AnimationUtils.loadAnimation(
                            getActivity().getApplicationContext(), R.anim.bounce);
                    tv_frag_tech_ex_spec.startAnimation(animBounce);
                    addToFavVisible = false;
                }
                if (!this.introductoryEx && !addToFavVisible) {
                    fade_out_fast = AnimationUtils.loadAnimation(
                            getActivity().getApplicationContext(), R.anim.fade_out_fast);
                    tv_frag_tech_ex_spec.startAnimation(fade_out_fast);
                    addToFavVisible = true;
                }
                if (this.tempo > 250) {
                    this.tempo = 250;
                    toastHelper.showToast(getString(R.string.toast_max_BPM));
                }
                if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(),
                        "tech_tip_25") && !this.introductoryEx && !dialogTechExTipVisible && isNew) {
                    DialogTechExTip25();
                }
            }
            iv_frag_technical_ex_exercise.clearAnimation();
            iv_frag_technical_ex_exercise.setImageBitmap(bitmap);
            zoom_in_from_0 = AnimationUtils.loadAnimation(
                    getActivity().getApplicationContext(), R.anim.zoom_in_from_0);
            iv_frag_technical_ex_exercise.startAnimation(zoom_in_from_0);
            // The repeat, repeat-all and next buttons are shown only when actCwCount is above 1.
            // btNextVisible makes the fade animations run only when that state flips, and a count
            // of 0 changes nothing.
            if (this.actCwCount == 1 && btNextVisible) {
                fam_frag_tech_ex_repeat2.setVisibility(View.INVISIBLE);
                fade_out_fast = AnimationUtils.loadAnimation(
                        getActivity().getApplicationContext(), R.anim.fade_out_fast);
                fam_frag_tech_ex_repeat2.startAnimation(fade_out_fast);
                fam_frag_tech_ex_repeat_all2.setVisibility(View.INVISIBLE);
                fade_out_fast = AnimationUtils.loadAnimation(
                        getActivity().getApplicationContext(), R.anim.fade_out_fast);
                fam_frag_tech_ex_repeat_all2.startAnimation(fade_out_fast);
                fam_frag_tech_ex_next2.setVisibility(View.INVISIBLE);
                fade_out_fast = AnimationUtils.loadAnimation(
                        getActivity().getApplicationContext(), R.anim.fade_out_fast);
                fam_frag_tech_ex_next2.startAnimation(fade_out_fast);
                btNextVisible = false;
            }
            if ((this.actCwCount > 1) && !btNextVisible) {
                fam_frag_tech_ex_repeat2.setVisibility(View.VISIBLE);
                fade_in_fast = AnimationUtils.loadAnimation(
                        getActivity().getApplicationContext(), R.anim.fade_in_fast);
                fam_frag_tech_ex_repeat2.startAnimation(fade_in_fast);
                fam_frag_tech_ex_repeat_all2.setVisibility(View.VISIBLE);
                fade_in_fast = AnimationUtils.loadAnimation(
                        getActivity().getApplicationContext(), R.anim.fade_in_fast);
                fam_frag_tech_ex_repeat_all2.startAnimation(fade_in_fast);
                fam_frag_tech_ex_next2.setVisibility(View.VISIBLE);
                fade_in_fast = AnimationUtils.loadAnimation(
                        getActivity().getApplicationContext(), R.anim.fade_in_fast);
                fam_frag_tech_ex_next2.startAnimation(fade_in_fast);
                if (isNew && !dialogTechExTipVisible && !tDialogTipConfig.isTipExsist(
                        TabelaProfile.getCurrentIdUser(), "tech_tip_15")) {
                    dialogTechExTipVisible = false;
                    DialogTechExTip13();
                }
                btNextVisible = true;
            }
            // Tips tied to particular exercise ids. Each one fires only while its getTipActive
            // value is 0 and no tip is flagged visible. Timers are stopped before the dialog
            // opens.
            if (!this.introductoryEx) {
                if (ex_id.equals("t1") && !dialogTechExTipVisible && tDialogTipConfig.getTipActive(
                        TabelaProfile.getCurrentIdUser(), "tech_tip_t1") == 3
                        && tDialogTipConfig.getTipActive(
                        TabelaProfile.getCurrentIdUser(), "tech_tip_t1_3") == 0) {
                    stopTimers();
                    DialogTechExTipSSR4R1();
                }
                if (ex_id.equals("t2") && !dialogTechExTipVisible && tDialogTipConfig.isTipExsist(
                        TabelaProfile.getCurrentIdUser(), "tech_tip_15") && tDialogTipConfig.getTipActive(
                        TabelaProfile.getCurrentIdUser(), "tech_tip_t2") == 0) {
                    stopTimers();
                    DialogTechExTipSSR8();
                }
                if (ex_id.equals("t4") && !dialogTechExTipVisible && tDialogTipConfig.getTipActive(
                        TabelaProfile.getCurrentIdUser(), "tech_tip_t4") == 0) {
                    stopTimers();
                    DialogTechExTipSSR16();
                }
                if (ex_id.equals("t20") && !dialogTechExTipVisible && tDialogTipConfig.getTipActive(
                        TabelaProfile.getCurrentIdUser(), "tech_tip_t20") == 0) {
                    stopTimers();
                    DialogTechExTipSSR8T();
                }
                if (ex_id.equals("t27") && !dialogTechExTipVisible && tDialogTipConfig.getTipActive(
                        TabelaProfile.getCurrentIdUser(), "tech_tip_t27") == 0) {
                    stopTimers();
                    DialogTechExTipSSR16T();
                }
                if (ex_id.equals("t33") && !dialogTechExTipVisible && tDialogTipConfig.getTipActive(
                        TabelaProfile.getCurrentIdUser(), "tech_tip_t33") == 0) {
                    stopTimers();
                    DialogTechExTipSSR32();
                }
                if (ex_id.equals("t60") && !dialogTechExTipVisible && tDialogTipConfig.isTipExsist(
                        TabelaProfile.getCurrentIdUser(), "tech_tip_15") && tDialogTipConfig.getTipActive(
                        TabelaProfile.getCurrentIdUser(), "tech_tip_t60") == 0) {
                    stopTimers();
                    DialogTechExTipA4();
                }
                if (ex_id.equals("t62") && !dialogTechExTipVisible && tDialogTipConfig.isTipExsist(
                        TabelaProfile.getCurrentIdUser(), "tech_tip_t62_1") && tDialogTipConfig.getTipActive(
                        TabelaProfile.getCurrentIdUser(), "tech_tip_t62_2") == 0) {
                    stopTimers();
                    DialogTechExTipF4();
                }
                if (!dialogTechExTipVisible && (ex_id.equals("t5")
                        || ex_id.equals("t11") || ex_id.equals("t14")
                        || ex_id.equals("t73") || ex_id.equals("t19")
                        || ex_id.equals("t131"))) {
                    // The tip key is built from the id, e.g. "t73" gives "tech_tip_t73".
                    String techTipId = "tech_tip_" + ex_id;
                    if (tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(),
                            techTipId) == 0) {
                        stopTimers();
                        DialogTechExTip28();
                    }
                }
                if (!dialogTechExTipVisible && (ex_id.equals("t121") || ex_id.equals("t122"))) {
                    String techTipId = "tech_tip_" + ex_id;
                    if (tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(),
                            techTipId) == 0) {
                        stopTimers();
                        DialogTechExTip29();
                    }
                }
            }
            if (this.introductoryEx && !dialogTechExTipVisible) {
                showIntroductoryDialog();
            }
        }
        // These fields are written again on every call, so values for an unchanged exercise still
        // follow the helper.
        this.ex_id = ex_id;
        this.rudiment_name = rudiment_name;
        this.isSpecial = isSpecial;
        this.tempo = tempo;
        this.maxTempo = maxTempo;
        this.sugestedTempo = sugestedTempo;
        this.availNewEx = availNewEx;
        // the current tip is kept while it is 7, 9, 11 or 12
        boolean setDialogTechExTip = true;
        if (this.dialogTechExTip == 7)
            setDialogTechExTip = false;
        if (this.dialogTechExTip == 9)
            setDialogTechExTip = false;
        if (this.dialogTechExTip == 11)
            setDialogTechExTip = false;
        // A held value of 12 also raises dialogTechExTip12. Nothing in this method clears that
        // flag.
        if (this.dialogTechExTip == 12) {
            this.dialogTechExTip12 = true;
            setDialogTechExTip = false;
        }
        // Otherwise the incoming tip number is taken, and an incoming 12 raises dialogTechExTip12
        // as well.
        if (setDialogTechExTip) {
            this.dialogTechExTip = dialogTechExTip;
            if (dialogTechExTip == 12)
                this.dialogTechExTip12 = true;
        }
        setIsNewInTechEx(isNew);
        if (!this.introductoryEx) {
            setFavCBOnUpdateView(this.ex_id);
        }
        if (!this.isSpecial) {
            // With maxTempo of 60 or more, progress is the larger of sugestedTempo and maxTempo.
            // For example, max 90 with suggested 100 gives 100, and max 90 with suggested 80 gives
            // 90. A maxTempo below 60 gives 0.
            if (maxTempo >= 60) {
                if (sugestedTempo >= maxTempo) {
                    setProgress(sugestedTempo);
                }
                if (sugestedTempo < maxTempo) {
                    setProgress(maxTempo);
                }
            }
            if (maxTempo < 60) {
                setProgress(0);
            }
            // The special label is taken down only for a non-introductory exercise, since
            // introductory exercises keep it.
            if (this.specialExVisible && !this.introductoryEx) {
                tv_frag_tech_ex_spec.clearAnimation();
                tv_frag_tech_ex_spec.setVisibility(View.GONE);
                fade_out_fast = AnimationUtils.loadAnimation(
                        getActivity().getApplicationContext(), R.anim.fade_out_fast);
                tv_frag_tech_ex_spec.startAnimation(fade_out_fast);
                specialExVisible = false;
            }
            boolean addToFavVisible = this.addToFavVisible;
        }
        // The history button appears only when this user has stats recorded for the exercise.
        if (tTechExStat.getCount(TabelaProfile.getCurrentIdUser(), this.ex_id) > 0) {
            if (!historyButtonVisible) {
                bt_frag_tech_ex_history.setVisibility(View.VISIBLE);
                fade_in_fast = AnimationUtils.loadAnimation(
                        getActivity().getApplicationContext(), R.anim.fade_in_fast);
                bt_frag_tech_ex_history.startAnimation(fade_in_fast);
                historyButtonVisible = true;
                // Tip 30 is offered the first time the history button appears. It needs tech_tip_1
                // to exist and tech_tip_30 to be neither stored nor active.
                if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(),
                        "tech_tip_30") && !dialogTechExTipVisible &&
                        tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(),
                                "tech_tip_30") == 0 &&
                        tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(),
                                "tech_tip_1")) {
                    DialogTechExTip30();
                }
            }
            if (historyVisible)
                showHistory();
        } else {
            if (historyButtonVisible) {
                fade_out_fast = AnimationUtils.loadAnimation(
                        getActivity().getApplicationContext(), R.anim.fade_out_fast);
                bt_frag_tech_ex_history.startAnimation(fade_out_fast);
                historyButtonVisible = false;
                bt_frag_tech_ex_cur_perf.setClickable(false);
            }
            // With no stats while the history panel is open, the content switches back to the
            // current-performance fragment. The tab colours and clickability are reset to match.
            if (historyVisible) {
                Fragment fragment = null;
                Class fragmentClass;
                fragmentClass = TechCurrentPerformanceFragment.class;
                try {
                    fragment = (Fragment) fragmentClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getFragmentManager().beginTransaction().replace(
                        R.id.tech_ex_content, fragment).commit();
                historyVisible = false;
                alternateExVisible = false;
                toMasterVisible = false;
                bt_frag_tech_ex_cur_perf.setTextColor(
                        ContextCompat.getColor(getActivity(), R.color.colorAccent));
                bt_frag_tech_ex_cur_perf.setClickable(false);
                bt_frag_tech_ex_history.setTextColor(
                        ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_tech_ex_history.setClickable(true);
                bt_frag_tech_ex_alt_ex.setTextColor(
                        ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_tech_ex_to_master.setTextColor(
                        ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            }
        }
        ((MainActivity) getActivity()).setTempoInCurrPerf(this.tempo);
        ((MainActivity) getActivity()).setMaxTempoInCurrPerf(this.maxTempo);
        ((MainActivity) getActivity()).setSugestedTempoInCurrPerf(this.sugestedTempo);
        ((MainActivity) getActivity()).setGoToSC(false);
        // A redraw clears any pending move to the speed-and-coordination screen, both here and in
        // MainActivity.
        goToSC = false;
        ((MainActivity) getActivity()).setIsNewInMainActivity(isNew);
        ((MainActivity) getActivity()).setAvailNewTechExInMainDrawe(this.availNewEx);
        // Only timer versions 2, 3 and 4 keep a time display to refresh, and only version 2 passes
        // on the break counter.
        if (timerVersion == 2 || timerVersion == 3 || timerVersion == 4) {
            if (timerVersion == 2)
                ((MainActivity) getActivity()).setTimerBreakCounterInCurrPerf(breakCounter);
            ((MainActivity) getActivity()).checkTimeInCurrPerf();
            ((MainActivity) getActivity()).showTimeInCurrPerf();
        }
        if (((MainActivity) getActivity()).loadingDialog.isShowing())
            ((MainActivity) getActivity()).loadingDialog.dismiss();
        // Once exercise "t2" exists for the user, the "tech_tip" row is created if absent and its
        // control is set to 1. This stops the general tip dialog below.
        if (tipControl == 0 && tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t2")) {
            if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip"))
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip");
            tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "tech_tip", 1);
            tipControl = 1;
        }
        if (!dialogTechExTipVisible && tipControl == 0)
            showDialogTechExTip();
        // Tip 27 targets a maxTempo from 80 to 100 inclusive. It is shown only after tech_tip_1
        // exists.
        if (maxTempo >= 80 && maxTempo <= 100 && !dialogTechExTipVisible && !this.introductoryEx) {
            if (tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(),
                    "tech_tip_27") == 0) {
                if (tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_1")) {
                    DialogTechExTip27();
                }
            }
        }
        // History is enabled only for non-introductory exercises.
        if (this.introductoryEx) {
            enableHistory = false;
        }
        if (!this.introductoryEx) {
            enableHistory = true;
        }
        setDialogTechExTip23And24();
        setMediaPlayer();
        // Auto-play restarts the break timer only when the timer has started, no tip dialog is
        // open or pending, the exercise is not new and the technical session is not finishing.
        if (autoPlay && timerHasStarted && !goToSC && !this.isNew && !finishTechEx &&
                !dialogTechExTipVisible && !dialogTechExTip23 && !dialogTechExTip24)
            ((MainActivity) getActivity()).startBreakTimer();
        // A pending interstitial waits until no tip dialog is open, then the flag is cleared so it
        // loads once.
        if (interstital && !dialogTechExTipVisible) {
            ((MainActivity) getActivity()).loadInterstital();
            interstital = false;
        }
    }

    /**
     * Handles helper events that need a toast, a tip dialog or a move to another screen.
     */
    @Override
    public void onTechnicalExHelperDialog(TechnicalExHelper.TechExDialogType techExDialogType) {
        switch (techExDialogType) {
            case EX_FINISH:
                // A finished exercise is reported only while a single exercise is being repeated.
                if (ExRepeat)
                    toastHelper.showToast(getString(R.string.EX_FINISH_on_ExRepeat));
                break;
            case GOTO_SC:
                // The move to speed and coordination is ignored in either repeat mode. Otherwise
                // the pending move is flagged, timers stop and the stored exercise count is reset
                // to 0.
                if (!ExRepeat && !RepeatAll) {
                    goToSC = true;
                    ((MainActivity) getActivity()).setGoToSC(true);
                    stopTimers();
                    tTechExConfig.updateCwCount(TabelaProfile.getCurrentIdUser(), 0);
                    // Navigation happens only after tech_tip_20 exists and a connection is
                    // available. Without the tip, tip 20 is shown instead of leaving the screen.
                    if (tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(),
                            "tech_tip_20") && ((MainActivity) getActivity()).
                            checkInternetConnection()) {
                        // An interstitial is loaded first when the stored time value is below 900
                        // and interstitials are not locked.
                        if (tSDAConfig.getTimeToInter(TabelaProfile.getCurrentIdUser()) < 900
                                && !lockInterstital) {
                            ((MainActivity) getActivity()).loadInterstital();
                            interstital = false;
                        }
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.flContent,
                                new SpeedAndCoordinationExFragment(), "fragment_screen");
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                    if (!dialogTechExTipVisible && !tDialogTipConfig.isTipExsist(
                            TabelaProfile.getCurrentIdUser(),
                            "tech_tip_20"))
                        DialogTechExTip20();
                }
                break;
            // The too-fast tip for normal exercises is skipped during introductory exercises.
            case TO_FAST_TRY_DIALOG_NORM_EX:
                if (!dialogTechExTipVisible && !introductoryEx)
                    DialogTechExTip16();
                break;
            case TEMPO_BELOW_60:
                tSDAConfig.getDialogTempoBelow60(TabelaProfile.getCurrentIdUser());
                break;
            case TO_FAST_TRY_DIALOG_SPEC_EX:
                if (!dialogTechExTipVisible)
                    DialogTechExTip17();
                break;
            case EX_TIP_BASIC:
                stopTimers();
                if (!dialogTechExTipVisible)
                    DialogTechExTip19();
                break;
            case EX_TIP_BASIC_END:
                stopTimers();
                if (!dialogTechExTipVisible) {
                    // The end tip depends on this exercise's tip state. State 1 gives 19_1 for
                    // "t119" and 19_2 for any other id, and state 2 always gives 19_2.
                    String techTipId = "tech_tip_" + ex_id;
                    if (tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(),
                            techTipId) == 1) {
                        if (ex_id.equals("t119"))
                            DialogTechExTip19_1();
                        if (!ex_id.equals("t119"))
                            DialogTechExTip19_2();
                    }
                    if (tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(),
                            techTipId) == 2)
                        DialogTechExTip19_2();
                }
                break;
            default:
                break;
        }
    }

}
