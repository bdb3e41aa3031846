package com.obvelix.sda.Practice;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.Practice.Tech.TechAlternateExFragment;
import com.obvelix.sda.Practice.Tech.TechCurrentPerformanceFragment;
import com.obvelix.sda.Practice.Tech.TechHistoryFragment;
import com.obvelix.sda.Practice.Tech.TechToMasterFragment;
import com.obvelix.sda.R;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import sda.core.CwiczeniaNew;
import sda.core.DateHelper;
import sda.core.LoadingDialog;
import sda.core.TechnicalExHelper;
import sda.core.ToastHelper;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaFavourites;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaSpeedExGroup;
import sda.core.table.TabelaTechEx;
import sda.core.table.TabelaTechExConfig;
import sda.core.table.TabelaTechExStat;

/**
 * Technical-exercise screen. It handles its own clicks and receives TechnicalExHelper callbacks,
 * and a current-performance fragment sits in its content area.
 */
public class TechnicalExFragment extends Fragment implements View.OnClickListener, TechnicalExHelper.TechnicalExHelperCall {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private TabelaProfile tProfile;
    private TabelaFavourites tFavourites;
    private TabelaTechEx tTechEx;
    private TabelaTechExStat tTechExStat;
    private TabelaRudGroupStat tRudGroupStat;
    private TabelaCwiczenia tCwiczenia;
    private CwiczeniaNew cwiczeniaNew;
    private TabelaSpeedExGroup tSpeedExGroup;
    private TabelaSDAConfig tSDAConfig;
    private TabelaDialogTipConfig tDialogTipConfig; // dialogi
    private TabelaTechExConfig tTechExConfig;
    public CheckBox dontShowDialogTempoBelow60;
    public CheckBox dontShowDialogRateApp;
    /**
     * Holds the checkbox of the most recently built dialog. The click handlers read this field
     * when clicked, not a local of their own dialog.
     */
    public CheckBox cb_dialog_tips_checkbox; // CheckBox used in every dialog tips for select "do not show again"
    private ToastHelper toastHelper; // Call for toast helper
    private int sugestedTempo, maxTempo, tempo, timerVersion, time, tipControl;
    /**
     * Static, so all instances share these buttons, and each onCreateView rebinds them to the
     * newest view.
     */
    private static FloatingActionButton fam_frag_tech_ex_next2, fam_frag_tech_ex_pause2, fam_frag_tech_ex_repeat2, fam_frag_tech_ex_repeat_all2;
    FloatingActionButton fam_frag_tech_ex_play_exapmle, fam_frag_tech_ex_info;
    FloatingActionButton fam_frag_tech_ex_timer_end, fam_frag_tech_ex_timer_break, fam_frag_tech_ex_next, fam_frag_tech_ex_pause, fam_frag_tech_ex_repeat, fam_frag_tech_ex_repeat_all;
    FloatingActionMenu fam_frag_tech_ex;
    private static FloatingActionButton fam_frag_tech_ex_play;
    private TextView tv_frag_tech_ex_rudiment_name, tv_frag_tech_ex_ex_notes, tv_frag_tech_name, tv_frag_tech_ex_progress, tv_frag_tech_ex_progress_value, tv_frag_tech_ex_new, tv_frag_tech_ex_spec, tv_to_master_message;
    private Button bt_frag_tech_ex_cur_perf, bt_frag_tech_ex_history, bt_frag_tech_ex_alt_ex, bt_frag_tech_ex_to_master;
    private ImageButton ib_frag_tech_ex_del_ex;
    private CardView cv_master_tip;
    private ImageView iv_frag_technical_ex_exercise, iv_frag_tech_ex_completed, iv_autoplay;
    Animation animBounce, animFadeOut, animMoveFromL, animMoveFromR, animZoomIn;
    Animation fade_in_fast, fade_in_fast_after_15sek, fade_in_fast_from_50, fade_in_fast_from_50_1, fade_out_fast;
    Animation zoom_in_from_0, zoom_in_zoom_out;
    private CountDownTimer completedAnimTimerRemEx;
    private boolean finishTechEx;
    private boolean isNew = false;
    private boolean availNewEx = false;
    private boolean historyButtonVisible = false;
    private boolean specialExVisible = false;
    private boolean playAnimation = true;
    private boolean buttonPlayActive;
    private boolean btNextVisible = false;
    private boolean timerEnd = true;
    private boolean timerBreak = true;
    /**
     * True from the moment a tip starts building until its button is pressed. Tip 3's timeout also
     * clears it.
     */
    private boolean dialogTechExTipVisible = false; // Checks dialog tips are now visible
    private boolean dialogTechExTip12 = false;
    private boolean dialogTechExTip18 = true;
    private boolean dialogTechExTip23 = false;
    private boolean dialogTechExTip24 = false;
    private boolean RepeatAll, ExRepeat, ExPause, introductoryEx = false, lockInterstital = false, interstital = false, goToSC, isSpecial, delExButtonPress = false, onResume = true, autoPlayVisible = false, toMasterVisible = false, historyVisible = false, alternateExVisible = false, autoPlay;
    private String ex_id = "", rudiment_name = "";
    private int actCwCount, playPressCounter = 0, banerVersion = 0;
    private boolean playPressTip = false, addToFavVisible = true, isNewVisible = false, masterTipVisible = false;
    private int dialogTechExTip = 0;
    final Timer dialogTechExTip3Timer = new Timer();
    private ProgressBar pb_frag_tech_ex_tempo_prog;
    /**
     * When false, saveHistoryNotOk writes nothing.
     */
    private boolean enableHistory;
    private CheckBox cb_frag_tech_ex_add_to_fav;
    MediaPlayer mp1; // MediaPlayer for playing exercise notes
    /**
     * Static, so these flags outlive any one instance of this fragment; onCreateView reads them to
     * find timers left running by an earlier view.
     */
    private static boolean timerHasStarted, timerTechExPlaying;
    /**
     * Static and replaced on every onCreateView, so it always refers to the helper built with the
     * latest fragment as its callback.
     */
    private static TechnicalExHelper technicalExHelper;

    private OnFragmentInteractionListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment mainFragment = null;

        // onResume is cleared only when the nested fragment was built. If newInstance throws,
        // mainFragment is still null when passed to replace.
        try {
            mainFragment = TechCurrentPerformanceFragment.class.newInstance();
            onResume = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // commit is asynchronous, so R.id.tech_ex_content must exist by the time the transaction
        // runs, after this fragment's view is inflated.
        getFragmentManager().beginTransaction().replace(R.id.tech_ex_content, mainFragment).commit();

        tProfile = TabelaProfile.getInstance(getActivity());
        tFavourites = TabelaFavourites.getInstance(getActivity());
        tCwiczenia = TabelaCwiczenia.getInstance(getActivity());
        tTechExConfig = TabelaTechExConfig.getInstance(getActivity());
        tSDAConfig = TabelaSDAConfig.getInstance(getActivity());
        tTechEx = TabelaTechEx.getInstance(getActivity());
        tTechExStat = TabelaTechExStat.getInstance(getActivity());
        tRudGroupStat = TabelaRudGroupStat.getInstance(getActivity());
        tSpeedExGroup = TabelaSpeedExGroup.getInstance(getActivity());
        tDialogTipConfig = TabelaDialogTipConfig.getInstance(getActivity());
        cwiczeniaNew = new CwiczeniaNew(getActivity());
        // Stores "t" as the current screen for the active user before any view exists.
        tSDAConfig.updateCurrFrag(TabelaProfile.getCurrentIdUser(), "t");
        goToSC = false;
        timerTechExPlaying = false;
        buttonPlayActive = true;
        isSpecial = false;
        // tipControl is read per user under the key "tech_tip", once per fragment creation.
        tipControl = tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "tech_tip");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_technical_ex, container, false);
        // History is enabled only when the stored value is exactly 1; any other value disables it.
        if (tProfile.getCwSaveHistory(TabelaProfile.getCurrentIdUser()) == 1)
            enableHistory = true;
        else
            enableHistory = false;
        toastHelper = new ToastHelper(getActivity());
        ((MainActivity) getActivity()).TaskRootReset();


        // Stop timers that are still running
        if (timerTechExPlaying || timerHasStarted) {
            ((MainActivity) getActivity()).stopTimers();
        }

        ((MainActivity) getActivity()).setCurrFragInCurrPerf("t");


        fam_frag_tech_ex = (FloatingActionMenu) view.findViewById(R.id.fam_frag_tech_ex);
        fam_frag_tech_ex_timer_end = (FloatingActionButton) view.findViewById(R.id.fam_frag_tech_ex_timer_end);
        fam_frag_tech_ex_timer_break = (FloatingActionButton) view.findViewById(R.id.fam_frag_tech_ex_timer_break);
        fam_frag_tech_ex_next2 = (FloatingActionButton) view.findViewById(R.id.fam_frag_tech_ex_next2);
        fam_frag_tech_ex_next2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        fam_frag_tech_ex_pause2 = (FloatingActionButton) view.findViewById(R.id.fam_frag_tech_ex_pause2);
        fam_frag_tech_ex_repeat2 = (FloatingActionButton) view.findViewById(R.id.fam_frag_tech_ex_repeat2);
        fam_frag_tech_ex_repeat_all2 = (FloatingActionButton) view.findViewById(R.id.fam_frag_tech_ex_repeat_all2);
        fam_frag_tech_ex_play_exapmle = (FloatingActionButton) view.findViewById(R.id.fam_frag_tech_ex_play_exapmle);
        fam_frag_tech_ex_info = (FloatingActionButton) view.findViewById(R.id.fam_frag_tech_ex_info);

        fam_frag_tech_ex.setOnClickListener(this);
        fam_frag_tech_ex_timer_end.setOnClickListener(this);
        fam_frag_tech_ex_timer_break.setOnClickListener(this);
        fam_frag_tech_ex_next2.setOnClickListener(this);
        fam_frag_tech_ex_pause2.setOnClickListener(this);
        fam_frag_tech_ex_repeat2.setOnClickListener(this);
        fam_frag_tech_ex_repeat_all2.setOnClickListener(this);
        fam_frag_tech_ex_play_exapmle.setOnClickListener(this);
        fam_frag_tech_ex_info.setOnClickListener(this);

        bt_frag_tech_ex_cur_perf = (Button) view.findViewById(R.id.bt_frag_tech_ex_cur_perf);
        bt_frag_tech_ex_history = (Button) view.findViewById(R.id.bt_frag_tech_ex_history);
        bt_frag_tech_ex_alt_ex = (Button) view.findViewById(R.id.bt_frag_tech_ex_alt_ex);
        bt_frag_tech_ex_to_master = (Button) view.findViewById(R.id.bt_frag_tech_ex_to_master);
        ib_frag_tech_ex_del_ex = (ImageButton) view.findViewById(R.id.ib_frag_tech_ex_del_ex);
        fam_frag_tech_ex_play = (FloatingActionButton) view.findViewById(R.id.fam_frag_tech_ex_play);

        fam_frag_tech_ex_play.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));

        bt_frag_tech_ex_cur_perf.setOnClickListener(this);
        // Starts non-clickable, matching the current-performance fragment that onCreate already
        // places in the content area.
        bt_frag_tech_ex_cur_perf.setClickable(false);
        bt_frag_tech_ex_history.setOnClickListener(this);
        bt_frag_tech_ex_alt_ex.setOnClickListener(this);
        bt_frag_tech_ex_to_master.setOnClickListener(this);
        ib_frag_tech_ex_del_ex.setOnClickListener(this);
        fam_frag_tech_ex_play.setOnClickListener(this);


        iv_frag_technical_ex_exercise = (ImageView) view.findViewById(R.id.iv_frag_technical_ex_exercise);
        iv_frag_tech_ex_completed = (ImageView) view.findViewById(R.id.iv_frag_tech_ex_completed);
        iv_autoplay = (ImageView) view.findViewById(R.id.iv_autoplay);
        iv_autoplay.setOnClickListener(this);
        cv_master_tip = (CardView) view.findViewById(R.id.cv_master_tip);


        tv_frag_tech_ex_rudiment_name = (TextView) view.findViewById(R.id.tv_frag_tech_ex_rudiment_name);
        tv_frag_tech_ex_ex_notes = (TextView) view.findViewById(R.id.tv_frag_tech_ex_ex_notes);
        tv_frag_tech_ex_new = (TextView) view.findViewById(R.id.tv_frag_tech_ex_new);
        tv_frag_tech_name = (TextView) view.findViewById(R.id.tv_frag_tech_name);
        tv_frag_tech_ex_spec = (TextView) view.findViewById(R.id.tv_frag_tech_ex_spec);
        tv_to_master_message = (TextView) view.findViewById(R.id.tv_to_master_message);

        tv_frag_tech_ex_progress = (TextView) view.findViewById(R.id.tv_frag_tech_ex_progress);
        tv_frag_tech_ex_progress_value = (TextView) view.findViewById(R.id.tv_frag_tech_ex_progress_value);
        pb_frag_tech_ex_tempo_prog = (ProgressBar) view.findViewById(R.id.pb_frag_tech_ex_tempo_prog);
        pb_frag_tech_ex_tempo_prog.setProgress(0);
        // SRC_IN keeps the drawable's shape and alpha and replaces its colour with the accent
        // colour.
        pb_frag_tech_ex_tempo_prog.getProgressDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        cb_frag_tech_ex_add_to_fav = (CheckBox) view.findViewById(R.id.cb_frag_tech_ex_add_to_fav);
        cb_frag_tech_ex_add_to_fav.setOnClickListener(this);

        // The helper takes this fragment as its callback. checkCurrentExercises runs before init,
        // and the button, timer and autoplay setup below runs after both.
        technicalExHelper = new TechnicalExHelper(getActivity(), this);
        technicalExHelper.checkCurrentExercises();
        technicalExHelper.init();

        setBooleanForButtons();
        SetButtonRepeatAndRepeatAllColor();

        checkTimerVersionInTechEx();
        // Reset before checkAutoPlayInTechEx so a value left from an earlier view is not shown
        // again.
        autoPlayVisible = false;
        checkAutoPlayInTechEx();
        showAutoPlay();
        checkIfExIsSepecial();
        // The bar shows the larger of sugestedTempo and maxTempo, and exactly one of these two
        // lines runs. Suggested 120 with max 100 shows 120; suggested 80 with max 100 shows 100.
        if (sugestedTempo >= maxTempo) setProgress(sugestedTempo);
        if (sugestedTempo < maxTempo) setProgress(maxTempo);
        // These buttons are hidden after all the checks above, so they always start hidden
        // whatever those checks decided.
        bt_frag_tech_ex_alt_ex.setVisibility(Button.GONE);
        fam_frag_tech_ex_timer_break.setVisibility(Button.GONE);
        fam_frag_tech_ex_timer_end.setVisibility(Button.GONE);

        updateRunCount();

        // load AdMob baner
        ((MainActivity) getActivity()).loadAddmobBaner();

        // A new timer is built on every view creation and replaces the earlier instance held in
        // this field.
        completedAnimTimerRemEx = new completedAnimTimerRemEx(5000, 1000);

        return view;
    }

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
        if (mp1 != null) {
            mp1.release();
            mp1 = null;
        }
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
                if (tSDAConfig.getDialogTempoBelow60(TabelaProfile.getCurrentIdUser()) == 0)
                    DialogTempoBelow60();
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

    /**
     * Handles every click for this screen. The tab cases swap the child fragment in
     * tech_ex_content under the single tag "fragment_screen", so exactly one tab page is attached
     * at a time.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Timers are stopped before any tab switch. The active tab button is drawn in the
            // accent colour and the rest in the dark primary colour.
            case R.id.bt_frag_tech_ex_cur_perf:
                stopTimers();
                toMasterVisible = false;
                historyVisible = false;
                alternateExVisible = false;
                android.support.v4.app.FragmentTransaction curPerfScreen = getFragmentManager().beginTransaction();
                curPerfScreen.replace(R.id.tech_ex_content, new TechCurrentPerformanceFragment(), "fragment_screen");
                curPerfScreen.commit();
                bt_frag_tech_ex_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                bt_frag_tech_ex_cur_perf.setClickable(false);
                bt_frag_tech_ex_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_tech_ex_history.setClickable(true);
                bt_frag_tech_ex_alt_ex.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_tech_ex_to_master.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                break;
            case R.id.bt_frag_tech_ex_history:
                // History opens only while its button is meant to be visible and the history page
                // is not already shown.
                if (historyButtonVisible) {
                    if (!historyVisible) {
                        stopTimers();
                        toMasterVisible = false;
                        historyVisible = true;
                        alternateExVisible = false;
                        android.support.v4.app.FragmentTransaction historyScreen = getFragmentManager().beginTransaction();
                        historyScreen.replace(R.id.tech_ex_content, new TechHistoryFragment(), "fragment_screen");
                        historyScreen.commit();
                        bt_frag_tech_ex_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                        bt_frag_tech_ex_cur_perf.setClickable(true);
                        bt_frag_tech_ex_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                        bt_frag_tech_ex_history.setClickable(false);
                        bt_frag_tech_ex_alt_ex.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                        bt_frag_tech_ex_to_master.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    }
                }
                break;
            case R.id.bt_frag_tech_ex_alt_ex:
                stopTimers();
                toMasterVisible = false;
                historyVisible = false;
                alternateExVisible = true;
                android.support.v4.app.FragmentTransaction altScreen = getFragmentManager().beginTransaction();
                altScreen.replace(R.id.tech_ex_content, new TechAlternateExFragment(), "fragment_screen");
                altScreen.commit();
                bt_frag_tech_ex_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_tech_ex_cur_perf.setClickable(true);
                bt_frag_tech_ex_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_tech_ex_history.setClickable(true);
                bt_frag_tech_ex_alt_ex.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                bt_frag_tech_ex_to_master.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                break;
            case R.id.bt_frag_tech_ex_to_master:
                stopTimers();
                toMasterVisible = true;
                historyVisible = false;
                alternateExVisible = false;
                android.support.v4.app.FragmentTransaction toMasterScreen = getFragmentManager().beginTransaction();
                toMasterScreen.replace(R.id.tech_ex_content, new TechToMasterFragment(), "fragment_screen");
                toMasterScreen.commit();
                bt_frag_tech_ex_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_tech_ex_cur_perf.setClickable(true);
                bt_frag_tech_ex_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_tech_ex_history.setClickable(true);
                bt_frag_tech_ex_alt_ex.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_tech_ex_to_master.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                break;

            case R.id.cb_frag_tech_ex_add_to_fav:
                if (cb_frag_tech_ex_add_to_fav.isChecked()) {
                    // Tip 12_1 is shown only if no tip dialog is already open and the tip is not
                    // yet recorded for the current user. Animation is switched off while the tip
                    // is shown. The favourite is inserted either way.
                    if (!dialogTechExTipVisible && !tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_12_1") ) {
                        playAnimation = false;
                        DialogTechExTip12_1();
                    }
                    // After the favourite table changes, the main drawer is refreshed so it
                    // matches the checkbox.
                    tFavourites.insert(TabelaProfile.getCurrentIdUser(), ex_id, "t");
                    ((MainActivity) getActivity()).setNavItem();
                    ((MainActivity) getActivity()).setNewFavExInMainDrawe(true);
                } else {
                    tFavourites.deleteEx(TabelaProfile.getCurrentIdUser(), ex_id);
                    ((MainActivity) getActivity()).setNavItem();
                }
                break;


            case R.id.fam_frag_tech_ex_timer_break:
                DialogTimerBreak();
                break;
            case R.id.fam_frag_tech_ex_pause2:
                boolean newExPause = false;
                // newExPause stops the second check from undoing, in the same click, the pause
                // that was just set. Each press flips the pause exactly once.
                if (!ExPause) {
                    tTechExConfig.updateExPause(TabelaProfile.getCurrentIdUser(), 1);
                    ExPause = true;
                    newExPause = true;
                    toastHelper.showToast(getString(R.string.toast_pause_1));
                }
                if (ExPause && !newExPause) {
                    tTechExConfig.updateExPause(TabelaProfile.getCurrentIdUser(), 0);
                    ExPause = false;
                    toastHelper.showToast(getString(R.string.toast_pause_0));
                }
                SetButtonRepeatAndRepeatAllColor();
                break;
            case R.id.fam_frag_tech_ex_repeat2:
                boolean newExRepeat = false;
                // Repeat and repeat-all are kept mutually exclusive: turning repeat on also stores
                // repeat-all as off and clears RepeatAll. The stored column value is 0 while
                // ExRepeat is true and 1 while it is false.
                if (ExRepeat && !ExPause) {
                    tTechExConfig.updateCwColumnIntValue(TabelaProfile.getCurrentIdUser(), 1);
                    ExRepeat = false;
                    newExRepeat = true;
                    toastHelper.showToast(getString(R.string.toast_repeat_ex_1));
                }
                if (!ExRepeat && !ExPause && !newExRepeat) {
                    tTechExConfig.updateCwColumnIntValue(TabelaProfile.getCurrentIdUser(), 0);
                    ExRepeat = true;
                    tTechExConfig.updateCwCountIntValue(TabelaProfile.getCurrentIdUser(), 1);
                    RepeatAll = false;
                    newExRepeat = true;
                    toastHelper.showToast(getString(R.string.toast_repeat_ex_0));
                }
                // While paused, pressing repeat does not toggle it off. It clears the pause and
                // turns repeat on, turning repeat-all off as well.
                if (ExPause && !newExRepeat) {
                    tTechExConfig.updateExPause(TabelaProfile.getCurrentIdUser(), 0);
                    ExPause = false;
                    tTechExConfig.updateCwColumnIntValue(TabelaProfile.getCurrentIdUser(), 0);
                    ExRepeat = true;
                    tTechExConfig.updateCwCountIntValue(TabelaProfile.getCurrentIdUser(), 1);
                    RepeatAll = false;
                    toastHelper.showToast(getString(R.string.toast_repeat_ex_0));
                }
                SetButtonRepeatAndRepeatAllColor();
                break;
            case R.id.fam_frag_tech_ex_repeat_all2:
                boolean newRepeatAll = false;
                // This mirrors the repeat case. The stored count value is 0 while RepeatAll is
                // true, and turning it on stores repeat as off.
                if (RepeatAll && !ExPause) {
                    tTechExConfig.updateCwCountIntValue(TabelaProfile.getCurrentIdUser(), 1);
                    RepeatAll = false;
                    newRepeatAll = true;
                    toastHelper.showToast(getString(R.string.toast_repeat_all_1));
                }
                if (!RepeatAll && !ExPause && !newRepeatAll) {
                    tTechExConfig.updateCwCountIntValue(TabelaProfile.getCurrentIdUser(), 0);
                    RepeatAll = true;
                    tTechExConfig.updateCwColumnIntValue(TabelaProfile.getCurrentIdUser(), 1);
                    ExRepeat = false;
                    newRepeatAll = true;
                    toastHelper.showToast(getString(R.string.toast_repeat_all_0));
                }
                // While paused, pressing repeat-all clears the pause and turns repeat-all on,
                // turning repeat off as well.
                if (ExPause && !newRepeatAll) {
                    tTechExConfig.updateExPause(TabelaProfile.getCurrentIdUser(), 0);
                    ExPause = false;
                    tTechExConfig.updateCwCountIntValue(TabelaProfile.getCurrentIdUser(), 0);
                    RepeatAll = true;
                    tTechExConfig.updateCwColumnIntValue(TabelaProfile.getCurrentIdUser(), 1);
                    ExRepeat = false;
                    toastHelper.showToast(getString(R.string.toast_repeat_all_0));
                }
                SetButtonRepeatAndRepeatAllColor();
                break;


            case R.id.ib_frag_tech_ex_del_ex:
                delExButtonPress = true;
                stopTimers();
                // Introductory exercises always get DialogRemEx2, whatever isSpecial holds. The
                // other exercises pick their dialog by isSpecial.
                if (!introductoryEx) {
                    if (!isSpecial) {
                        DialogRemEx();
                    }
                    if (isSpecial) {
                        DialogRemSpecEx();
                    }
                }
                if (introductoryEx) {
                    DialogRemEx2();
                }
                break;
            case R.id.fam_frag_tech_ex_info:
                DialogTechExTipA4();
                break;
            // Timers are stopped before the example recording plays, so both do not run at the
            // same time.
            case R.id.fam_frag_tech_ex_play_exapmle:
                fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                fam_frag_tech_ex_play_exapmle.startAnimation(fade_in_fast);
                stopTimers();
                playMediaPlayer();
                break;
            case R.id.fam_frag_tech_ex_next2:
                fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                fam_frag_tech_ex_next2.startAnimation(fade_in_fast);
                stopTimers();
                // The player is stopped and released only while it is playing, and this happens
                // before the helper moves to the next exercise.
                if (mp1 != null) {
                    if (mp1.isPlaying()) {
                        mp1.stop();
                        mp1.release();
                    }
                }
                technicalExHelper.goToNextEx();
                break;
            case R.id.fam_frag_tech_ex_play:
                // Pressing play while the history tab is shown first switches back to the
                // current-performance tab and resets the tab buttons, the same way the
                // current-performance button does.
                if (historyVisible) {
                    android.support.v4.app.FragmentTransaction playCurPerfScreen = getFragmentManager().beginTransaction();
                    playCurPerfScreen.replace(R.id.tech_ex_content, new TechCurrentPerformanceFragment(), "fragment_screen");
                    playCurPerfScreen.commit();
                    historyVisible = false;
                    alternateExVisible = false;
                    toMasterVisible = false;
                    bt_frag_tech_ex_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    bt_frag_tech_ex_cur_perf.setClickable(false);
                    bt_frag_tech_ex_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    bt_frag_tech_ex_history.setClickable(true);
                    bt_frag_tech_ex_alt_ex.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    bt_frag_tech_ex_to_master.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                }

                if (!timerHasStarted && buttonPlayActive) {
                    // The press counter stops at 6 and only grows while dialogTechExTip18 is true.
                    // On the sixth counted press, tip 18 is shown and playPressTip is set, which
                    // blocks the plain start path below for as long as it stays true.
                    if (playPressCounter < 6 && dialogTechExTip18) {
                        playPressCounter++;
                    }
                    if (playPressCounter >= 6 && dialogTechExTip18) {
                        if (!dialogTechExTipVisible) {
                            DialogTechExTip18();
                        }
                        playPressTip = true;
                    }
                    // This is the plain start path. It only runs when neither tip 23 nor tip 24 is
                    // pending, because those two start the timer themselves once their tip is
                    // already recorded. All three start blocks set the same flags and make the
                    // same MainActivity calls, so a change to one must be made in the others too.
                    if (!playPressTip && !dialogTechExTip23 && !dialogTechExTip24) {
                        timerHasStarted = true;
                        timerTechExPlaying = true;
                        ((MainActivity) getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);
                        fam_frag_tech_ex_play.setImageResource(android.R.drawable.ic_media_pause);
                        fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                        fam_frag_tech_ex_play.startAnimation(fade_in_fast);
                        // The "new" label fades out only when a start happens while not paused.
                        // isNewVisible records that it is hidden, so the stop branch can bring it
                        // back.
                        if (!ExPause && isNew && isNewVisible) {
                            animFadeOut = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out);
                            tv_frag_tech_ex_new.startAnimation(animFadeOut);
                            isNewVisible = false;
                        }
                        ((MainActivity) getActivity()).startTechExTimer("t");
                        // Tips 3 and 9 open on start. Tips 7 and 9 also turn animation off.
                        if (dialogTechExTip == 3 && !dialogTechExTipVisible) {
                            DialogTechExTip3();
                        }
                        if (dialogTechExTip == 7) {
                            playAnimation = false;
                        }
                        if (dialogTechExTip == 9) {
                            playAnimation = false;
                            if (!dialogTechExTipVisible) {
                                DialogTechExTip9();
                            }
                        }
                    }
                    // If tip 23 is not yet recorded for the current user, the dialog is shown and
                    // the timer does not start. noTipFlag makes the second check fail on that same
                    // click even if the dialog has recorded the tip by then, so the timer can only
                    // start on a later press.
                    if (dialogTechExTip23 && !dialogTechExTipVisible) {
                        boolean noTipFlag = false;

                        if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_23")) {
                            DialogTechExTip23();
                            noTipFlag = true;
                        }
                        if (!noTipFlag && tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_23")) {
                            timerHasStarted = true;
                            timerTechExPlaying = true;
                            ((MainActivity) getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);
                            fam_frag_tech_ex_play.setImageResource(android.R.drawable.ic_media_pause);
                            fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                            fam_frag_tech_ex_play.startAnimation(fade_in_fast);
                            if (!ExPause && isNew && isNewVisible) {
                                animFadeOut = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out);
                                tv_frag_tech_ex_new.startAnimation(animFadeOut);
                                isNewVisible = false;
                            }
                            ((MainActivity) getActivity()).startTechExTimer("t");
                        }
                    }
                    // Tip 24 follows the same rule as tip 23: show the tip on the first press, and
                    // start the timer only on a press made after the tip is recorded.
                    if (dialogTechExTip24 && !dialogTechExTipVisible) {
                        boolean noTipFlag = false;

                        if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_24")) {
                            DialogTechExTip24();
                            noTipFlag = true;
                        }
                        if (!noTipFlag && tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_24")) {
                            timerHasStarted = true;
                            timerTechExPlaying = true;
                            ((MainActivity) getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);
                            fam_frag_tech_ex_play.setImageResource(android.R.drawable.ic_media_pause);
                            fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                            fam_frag_tech_ex_play.startAnimation(fade_in_fast);
                            if (!ExPause && isNew && isNewVisible) {
                                animFadeOut = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out);
                                tv_frag_tech_ex_new.startAnimation(animFadeOut);
                                isNewVisible = false;
                            }
                            ((MainActivity) getActivity()).startTechExTimer("t");
                        }
                    }
                } else {
                    if (timerTechExPlaying && !ExPause && buttonPlayActive) {
                        // Clearing buttonPlayActive also blocks the start path above, since it
                        // requires buttonPlayActive. Play stays inert until that flag is set true
                        // again.
                        buttonPlayActive = false;
                        if (timerBreak) {
                            // Taking one off the counter here means a stop that opens the break
                            // dialog cancels the count from the start press. For example, play
                            // makes it 1 and the following stop brings it back to 0.
                            playPressCounter--;
                            DialogTimerBreak();
                        }
                        // On stop, the label is shown again with a bounce, but only if it was
                        // hidden by a start.
                        if (isNew && !isNewVisible) {
                            tv_frag_tech_ex_new.clearAnimation();
                            tv_frag_tech_ex_new.setVisibility(View.VISIBLE);
                            animBounce = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.bounce);
                            tv_frag_tech_ex_new.startAnimation(animBounce);
                            isNewVisible = true;
                        }
                        // The master tip card is hidden on stop, with its animation cleared first
                        // so that the animation does not leave it showing.
                        if (masterTipVisible) {
                            cv_master_tip.clearAnimation();
                            cv_master_tip.setVisibility(View.INVISIBLE);
                        }
                        // Each numbered tip is shown on stop only when dialogTechExTip holds that
                        // number and no other tip dialog is open.
                        if (dialogTechExTip == 4 && !dialogTechExTipVisible) {
                            DialogTechExTip4();
                        }
                        if (dialogTechExTip == 7 && !dialogTechExTipVisible) {
                            DialogTechExTip6_1();
                        }
                        if (dialogTechExTip == 10 && !dialogTechExTipVisible) {
                            DialogTechExTip10();
                        }
                    }
                    // stopTimers runs on every press that does not take the start path, including
                    // presses made while buttonPlayActive is false.
                    stopTimers();
                }
                break;
            case R.id.fam_frag_tech_ex_timer_end:
                // History is saved before the helper is told the timer has ended.
                saveHistoryOk();
                technicalExHelper.timerEnd();
                break;
            case R.id.iv_autoplay:
                boolean autoPlayOrNot = false;
                // autoPlayOrNot works like newExPause: it keeps the second check from switching
                // autoplay straight back off in the same click. The profile value and MainActivity
                // are updated together.
                if (!autoPlay) {
                    tProfile.updateCwAutoSwitch(TabelaProfile.getCurrentIdUser(), 1);
                    ((MainActivity) getActivity()).setAutoPlay(true);
                    autoPlay = true;
                    autoPlayOrNot = true;
                }
                if (!autoPlayOrNot && autoPlay) {
                    tProfile.updateCwAutoSwitch(TabelaProfile.getCurrentIdUser(), 0);
                    ((MainActivity) getActivity()).setAutoPlay(false);
                    autoPlay = false;
                }
                showAutoPlay();
                break;
        }
    }

    /**
     * Does nothing when no listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Builds and shows the tempo-below-60 notice. It has only an OK button, and its checkbox is
     * kept in a public field.
     */
    public void DialogTempoBelow60() {
        final Dialog DialogTempoBelow60 = new Dialog(getActivity());
        DialogTempoBelow60.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTempoBelow60.setContentView(R.layout.dialog_checkbox);
        // The transparent window background leaves only the layout's own drawing visible around
        // the content.
        DialogTempoBelow60.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        //Dismiss on click outside doesn't work if call setCancelable(false) on dialog;
        DialogTempoBelow60.setCancelable(false);

        dontShowDialogTempoBelow60 = (CheckBox) DialogTempoBelow60.findViewById(R.id.cb_dialog_checkbox_4);
        TextView dialogTitle = (TextView) DialogTempoBelow60.findViewById(R.id.dialog_title);
        dialogTitle.setText(R.string.dialog_tempo_below_60_title);
        TextView dialogMessage = (TextView) DialogTempoBelow60.findViewById(R.id.dialog_message);
        dialogMessage.setText(R.string.dialog_tempo_below_60_message);
        Button dialogButtonCancel = (Button) DialogTempoBelow60.findViewById(R.id.customDialogCancel);
        // The cancel button's label is cleared, so OK is the only labelled way to close the
        // dialog.
        dialogButtonCancel.setText("");
        Button dialogButtonOK = (Button) DialogTempoBelow60.findViewById(R.id.customDialogOk);
        dialogButtonOK.setText(R.string.ok);

        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a checked box writes 1 for the current user. An unchecked box writes
                // nothing.
                if (dontShowDialogTempoBelow60.isChecked()) tSDAConfig.updateDialogTempoBelow60(TabelaProfile.getCurrentIdUser(), 1);
                DialogTempoBelow60.dismiss();
            }
        });

        DialogTempoBelow60.show();

    }

	public void DialogRateApp() {

		final Dialog DialogRateApp = new Dialog(getActivity());
		DialogRateApp.requestWindowFeature(Window.FEATURE_NO_TITLE);
		DialogRateApp.setContentView(R.layout.dialog_checkbox);
		// ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
		DialogRateApp.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// The dialog is not cancelable, so only its buttons can close it.
		DialogRateApp.setCancelable(false);

		TextView tv_title = (TextView) DialogRateApp.findViewById(R.id.dialog_title);
		tv_title.setText(R.string.dialog_rate_app_title);

		TextView tv_message = (TextView) DialogRateApp.findViewById(R.id.dialog_message);
		tv_message.setText(R.string.dialog_rate_app_message);

		Button bt_dialog_rate_app_neg = (Button) DialogRateApp.findViewById(R.id.customDialogCancel);
		bt_dialog_rate_app_neg.setText(R.string.dialog_rate_app_neg_1);

		dontShowDialogRateApp = (CheckBox) DialogRateApp.findViewById(R.id.cb_dialog_checkbox_4);
		dontShowDialogRateApp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The negative button label changes with the checkbox to show whether closing will
				// also stop future prompts.
				if (dontShowDialogRateApp.isChecked()) {
					Button bt_dialog_rate_app_neg = (Button) DialogRateApp.findViewById(R.id.customDialogCancel);
					bt_dialog_rate_app_neg.setText(R.string.dialog_rate_app_neg_2);
				} else {
					Button bt_dialog_rate_app_neg = (Button) DialogRateApp.findViewById(R.id.customDialogCancel);
					bt_dialog_rate_app_neg.setText(R.string.dialog_rate_app_neg_1);
				}
			}
		});

		Button bt_dialog_rate_app_pos = (Button) DialogRateApp.findViewById(R.id.customDialogOk);
		bt_dialog_rate_app_pos.setText(R.string.dialog_rate_app_pos);
		bt_dialog_rate_app_pos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Storing 1 here stops updateRunCount from counting or prompting again.
				tSDAConfig.updateDialogRateApp(TabelaProfile.getCurrentIdUser(), 1);

				((MainActivity) getActivity()).RateAppIntent();

				DialogRateApp.dismiss();
			}
		});

		bt_dialog_rate_app_neg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Declining stores the flag only when the checkbox is ticked. Otherwise counting
				// goes on and the dialog returns after the next cycle of runs.
				if (dontShowDialogRateApp.isChecked()) {
					tSDAConfig.updateDialogRateApp(TabelaProfile.getCurrentIdUser(), 1);
				}

				DialogRateApp.dismiss();
			}
		});

		DialogRateApp.show();

	}

	public void updateRunCount() {

		// - pobranie numeru wejścia od aktualnego użytkownika
		int runCount = tSDAConfig.getRunCount(TabelaProfile.getCurrentIdUser());

		// Runs are counted only while the rate-app flag is 0. Once either dialog button stores 1,
		// this method does nothing.
		if (tSDAConfig.getDialogRateApp(TabelaProfile.getCurrentIdUser()) == 0) {
			// - aktualizacja wartości jeśli mniejsza niż 10
			if (runCount < 10) {
				runCount++;
				tSDAConfig.updateRunCount(TabelaProfile.getCurrentIdUser(), runCount);
			}
			// - wyzerowanie liczby wejść i wyświetlenie dialogu oceny aplikacji
			else if (runCount >= 10) {
				// A stored count of 10 or more resets to 0 and opens the rate dialog, so with the
				// flag still 0 the dialog appears on every eleventh call. For example, counts 0
				// through 9 are raised to 10 over ten calls, and the eleventh call resets the
				// count and shows the dialog.
				tSDAConfig.updateRunCount(TabelaProfile.getCurrentIdUser(), 0);
				DialogRateApp();

			}
		}
	}

	// ----- Tips -----
	public void DialogTimerBreak() {
		final Dialog DialogTimerBreak = new Dialog(getActivity());
		DialogTimerBreak.requestWindowFeature(Window.FEATURE_NO_TITLE);
		DialogTimerBreak.setContentView(R.layout.dialog_tips);
		DialogTimerBreak.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		DialogTimerBreak.setCancelable(false);

		TextView tv_title = (TextView) DialogTimerBreak.findViewById(R.id.tv_dialog_tips_title);
		tv_title.setText(getString(R.string.ad_frag_speed_stop_dialog_title));

		TextView tv_message1 = (TextView) DialogTimerBreak.findViewById(R.id.tv_dialog_tips_message_1);
		tv_message1.setVisibility(View.GONE);

		TextView tv_message2 = (TextView) DialogTimerBreak.findViewById(R.id.tv_dialog_tips_message_2);
		tv_message2.setText(getString(R.string.ad_frag_speed_stop_dialog_message));

		// The shared tips layout is reused here. The two-choice section is shown and the plain OK
		// button is hidden, so the user must pick one of the two answers.
		LinearLayout ll_dialog_tech_ex_tip = (LinearLayout) DialogTimerBreak.findViewById(R.id.ll_dialog_tech_ex_tip_10);
		ll_dialog_tech_ex_tip.setVisibility(View.VISIBLE);

		TextView tv_dialog_tech_ex_tip_10_1 = (TextView) DialogTimerBreak.findViewById(R.id.tv_dialog_tech_ex_tip_10_1);
		tv_dialog_tech_ex_tip_10_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
		tv_dialog_tech_ex_tip_10_1.setText(getString(R.string.ad_frag_speed_stop_dialog_message_1));

		CardView cv_dialog_tips_msg_10_1 = (CardView) DialogTimerBreak.findViewById(R.id.cv_dialog_tips_message_10_1);
		cv_dialog_tips_msg_10_1.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

		Button bt_dialog_tips_ok = (Button) DialogTimerBreak.findViewById(R.id.bt_dialog_tips_ok);
		bt_dialog_tips_ok.setVisibility(View.GONE);

		final Button bt_dialog_tech_ex_tip_10_1 = (Button) DialogTimerBreak.findViewById(R.id.bt_dialog_tech_ex_tip_10_1);
		bt_dialog_tech_ex_tip_10_1.setText(getString(R.string.ad_frag_speed_stop_dialog_pos));

		// Step 11 pulses the first button and step 5 pulses the second, so the user is pointed at
		// the answer the tip sequence expects.
		if (dialogTechExTip == 11) {

			// - włączenie - wyłączenie animacji
			playAnimation = true;

			// - załadowanie animacji
			fade_in_fast_from_50 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast_from_50);

			// - uruchomienie animacji
			bt_dialog_tech_ex_tip_10_1.startAnimation(fade_in_fast_from_50);

			// - ciągłe powtarzanie animacji
			fade_in_fast_from_50.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Restarting from onAnimationEnd keeps the button pulsing while playAnimation
					// stays true. Clearing the flag (as DialogTechExTip2 does) stops it at the end
					// of the current cycle.
					if (playAnimation) {
						bt_dialog_tech_ex_tip_10_1.startAnimation(fade_in_fast_from_50);
					}
					if (!playAnimation) {
						// - zatrzymaj animację
						bt_dialog_tech_ex_tip_10_1.clearAnimation();
					}
				}
			});
			// - koniec animacji
		}

		TextView tv_dialog_tech_ex_tip_10_2 = (TextView) DialogTimerBreak.findViewById(R.id.tv_dialog_tech_ex_tip_10_2);
		tv_dialog_tech_ex_tip_10_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorGreen));
		tv_dialog_tech_ex_tip_10_2.setText(getString(R.string.ad_frag_speed_stop_dialog_message_2));

		CardView cv_dialog_tips_message_10_2 = (CardView) DialogTimerBreak.findViewById(R.id.cv_dialog_tips_message_10_2);
		cv_dialog_tips_message_10_2.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorGreen));

		final Button bt_dialog_tech_ex_tip_10_2 = (Button) DialogTimerBreak.findViewById(R.id.bt_dialog_tech_ex_tip_10_2);
		bt_dialog_tech_ex_tip_10_2.setText(getString(R.string.ad_frag_speed_stop_dialog_neg));
		if (dialogTechExTip == 5) {

			// - włączenie - wyłączenie animacji
			playAnimation = true;

			// - załadowanie animacji
			fade_in_fast_from_50 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast_from_50);

			// - uruchomienie animacji
			bt_dialog_tech_ex_tip_10_2.startAnimation(fade_in_fast_from_50);

			// - ciągłe powtarzanie animacji
			fade_in_fast_from_50.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (playAnimation) {
						bt_dialog_tech_ex_tip_10_2.startAnimation(fade_in_fast_from_50);
					}
					if (!playAnimation) {
						// - zatrzymaj animację
						bt_dialog_tech_ex_tip_10_2.clearAnimation();
					}
				}
			});
			// - koniec animacji
		}

		bt_dialog_tech_ex_tip_10_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The history entry is saved before the break decision and the dialog close. It is
				// saved even when timerBreak is false.
				saveHistoryNotOk();

				// -------------------------------
				if (timerBreak) {

					if (!isSpecial) {
						technicalExHelper.timerBreak();
					}

					// For a special exercise, the break count of the user's current column decides
					// the outcome. Below 4 the break runs as usual. At 4 or more the break is not
					// started, and either tip 26 opens (only if it has not been recorded yet) or
					// the completed animation starts.
					if (isSpecial) {

						int col = tTechExConfig.getColumn(TabelaProfile.getCurrentIdUser());
						boolean cancelToggle = false;

						int ss = getCwSpecBreakCountInTechEx(col);

						if (ss >= 4) {

							cancelToggle = true;
							if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_26")) {
								DialogTechExTip26();
							}

							if (tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_26")) {
								startCompletedAnimTimerRemEx();
							}
						}

						if (ss < 4 && !cancelToggle) {
							technicalExHelper.timerBreak();
						}
					}
				}
				// -------------------------------

				buttonPlayActive = true;

				DialogTimerBreak.dismiss();

				if (dialogTechExTip == 5) {
					if (!dialogTechExTipVisible) {
						DialogTechExTip4_1();
					}

					DialogTimerBreak.dismiss();
				}

				if (dialogTechExTip == 11) {

					if (!dialogTechExTipVisible) {
						DialogTechExTip11();
					}

				}

				// Tip 22 is offered for every timer version except 2, only while no other tip
				// dialog is flagged visible and only until it is recorded for this user.
				if (timerVersion != 2) {

					if (!dialogTechExTipVisible) {

						if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_22")) {
							DialogTechExTip22();
						}

					}
				}

			}

		});

		bt_dialog_tech_ex_tip_10_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Either choice marks the play button active again before the follow-up tip opens.
				buttonPlayActive = true;

				// At step 5 declining opens tip 5, and at step 11 it opens tip 10_1. Neither opens
				// while another tip is flagged visible.
				if (dialogTechExTip == 5 && !dialogTechExTipVisible) {
					DialogTechExTip5();
				}

				if (dialogTechExTip == 11 && !dialogTechExTipVisible) {
					DialogTechExTip10_1();
				}

				DialogTimerBreak.dismiss();

			}

		});

		CardView lv_banner = (CardView) DialogTimerBreak.findViewById(R.id.cv_dialog_baner);
		lv_banner.setVisibility(View.VISIBLE);

		ImageView iv_banner = (ImageView) DialogTimerBreak.findViewById(R.id.iv_baner);

		boolean first = false;
		boolean second = false;

		// The first and second flags keep one call from falling through all three branches. Each
		// call shows one banner and advances the cycle 0→1→2→0: baner_lekcje, then
		// baner_lekcje_tech, then baner_tlumaczenia.
		if (banerVersion == 0) {
			iv_banner.setImageResource(R.drawable.baner_lekcje);
			banerVersion = 1;
			first = true;
		}

		if (banerVersion == 1 && !first) {
			iv_banner.setImageResource(R.drawable.baner_lekcje_tech);
			banerVersion = 2;
			second = true;
		}

		if (banerVersion == 2 && !second) {
			iv_banner.setImageResource(R.drawable.baner_tlumaczenia);
			banerVersion = 0;
		}

		iv_banner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toastHelper.showToast(getString(R.string.select_an_email_client));
				// The banner opens an email client instead of continuing the exercise. The tip
				// flag is cleared so later tips can open.
				sendEmail();
				dialogTechExTipVisible = false;
				DialogTimerBreak.dismiss();
				// - zamknięcie okna ładowania
				if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
					((MainActivity) getActivity()).loadingDialog.dismiss();
				}
			}
		});

		DialogTimerBreak.show();
	}
	// ----- End of tips -----

	public void showDialogTechExTip() {

		// Tip 1 starts only when all of these hold: the local tip control is 0, the stored
		// tech_tip control for the user is 0, no tip dialog is up, and the tip step is still 0 or
		// 1.
		if (tipControl == 0) {
			if (tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "tech_tip") == 0) {
				if (!dialogTechExTipVisible) {
					if (dialogTechExTip <= 1) {

						// - nadpisanie tempa ćwiczenia
						tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, 60);
						// Tempo and suggested tempo are forced to 60 and the max tempo to 0 for
						// this exercise, so the guided run starts from known values whatever the
						// user set before.
						tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), ex_id, 60);
						tCwiczenia.updateMaxTempo(TabelaProfile.getCurrentIdUser(), ex_id, 0);

						// - ustawienie czasu ćwiczenia na 5min
						tProfile.updateCwTechTime(TabelaProfile.getCurrentIdUser(), 60 * 5);
						((MainActivity) getActivity()).setTime(60 * 5);
						((MainActivity) getActivity()).updateTimerTime();
						((MainActivity) getActivity()).checkTimeInCurrPerf();
						((MainActivity) getActivity()).showTimeInCurrPerf();
						((MainActivity) getActivity()).setTimeButtonsInCurrPerf();
						DialogTechExTip1();
					}
				}

			}
		}
	}

	// - blokowanie przycisków na ekranie ćwiczenia
	private void setButtonClickableFalse() {
		ib_frag_tech_ex_del_ex.setClickable(false);
		cb_frag_tech_ex_add_to_fav.setClickable(false);
		fam_frag_tech_ex.setClickable(false);
		fam_frag_tech_ex_next2.setClickable(false);
		fam_frag_tech_ex_pause2.setClickable(false);
		fam_frag_tech_ex_repeat2.setClickable(false);
		fam_frag_tech_ex_repeat_all2.setClickable(false);
		bt_frag_tech_ex_cur_perf.setClickable(false);
		bt_frag_tech_ex_history.setClickable(false);
		bt_frag_tech_ex_alt_ex.setClickable(false);
		bt_frag_tech_ex_to_master.setClickable(false);
		fam_frag_tech_ex_play.setClickable(false);
		fam_frag_tech_ex_play_exapmle.setClickable(false);
		iv_autoplay.setClickable(false);
		((MainActivity) getActivity()).setButtonsClickableInTechCurrPerf(false);
	}
	// - koniec blokowania przycisków na ekranie ćwiczenia

	// - odblokowanie przycisków na ekranie ćwiczenia
	private void setButtonClickableTrue() {
		ib_frag_tech_ex_del_ex.setClickable(true);
		cb_frag_tech_ex_add_to_fav.setClickable(true);
		fam_frag_tech_ex.setClickable(true);
		fam_frag_tech_ex_next2.setClickable(true);
		fam_frag_tech_ex_pause2.setClickable(true);
		fam_frag_tech_ex_repeat2.setClickable(true);
		fam_frag_tech_ex_repeat_all2.setClickable(true);
		// The current-performance and history buttons are never both made clickable. Only the
		// button that switches to the view not currently shown is enabled.
		if (!historyVisible) {
			bt_frag_tech_ex_cur_perf.setClickable(false);
			bt_frag_tech_ex_history.setClickable(true);
		}
		if (historyVisible) {
			bt_frag_tech_ex_cur_perf.setClickable(true);
			bt_frag_tech_ex_history.setClickable(false);
		}
		bt_frag_tech_ex_alt_ex.setClickable(true);
		bt_frag_tech_ex_to_master.setClickable(true);
		fam_frag_tech_ex_play.setClickable(true);
		fam_frag_tech_ex_play_exapmle.setClickable(true);
		iv_autoplay.setClickable(true);
		((MainActivity) getActivity()).setButtonsClickableInTechCurrPerf(true);
	}
	// - koniec odblokowania przycisków na ekranie ćwiczenia

	public void DialogTechExTip1() {

		// The visibility flag and step number are set before the dialog is built, so other tip
		// checks see this tip as open at once.
		dialogTechExTipVisible = true;
		dialogTechExTip = 1;

		final Dialog DialogTechExTip1 = new Dialog(getActivity());
		DialogTechExTip1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		DialogTechExTip1.setContentView(R.layout.dialog_tips);
		DialogTechExTip1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		DialogTechExTip1.setCancelable(false);

		TextView tv_title = (TextView) DialogTechExTip1.findViewById(R.id.tv_dialog_tips_title);
		tv_title.setText(getString(R.string.app_name));

		// - wyświetlenie infomacji
		String name = tProfile.getNameById(TabelaProfile.getCurrentIdUser());

		TextView tv_message1 = (TextView) DialogTechExTip1.findViewById(R.id.tv_dialog_tips_message_1);
		tv_message1.setVisibility(View.VISIBLE);
		// The user's profile name is placed between the two halves of the greeting text.
		tv_message1.setText(getString(R.string.dialog_tech_ex_tip_1_message_1_1) + " " + name + getString(R.string.dialog_tech_ex_tip_1_message_1_2));

		TextView tv_message2 = (TextView) DialogTechExTip1.findViewById(R.id.tv_dialog_tips_message_2);
		tv_message2.setText(getString(R.string.dialog_tech_ex_tip_1_message_2_1));

		ImageView iv_dialog_tips_img1 = (ImageView) DialogTechExTip1.findViewById(R.id.iv_dialog_tips_image);
		iv_dialog_tips_img1.setVisibility(View.GONE);

		ImageView iv_dialog_tips_img2 = (ImageView) DialogTechExTip1.findViewById(R.id.iv_dialog_tips_sep_2);
		iv_dialog_tips_img2.setVisibility(View.GONE);

		TextView tv_message3 = (TextView) DialogTechExTip1.findViewById(R.id.tv_dialog_tips_message_3);
		tv_message3.setVisibility(View.GONE);

		Button bt_go_to_call = (Button) DialogTechExTip1.findViewById(R.id.bt_dialog_tips_go_to_call);
		bt_go_to_call.setVisibility(View.GONE);

		Button bt_dialog_tips_ok = (Button) DialogTechExTip1.findViewById(R.id.bt_dialog_tips_ok);
		bt_dialog_tips_ok.setText(getString(R.string.next));
		bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialogTechExTipVisible = false;

				DialogTechExTip1.dismiss();

				// Confirming a tip also closes the main activity's loading dialog if it is still
				// showing.
				if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
					((MainActivity) getActivity()).loadingDialog.dismiss();
				}

				DialogTechExTip2();
			}
		});

		DialogTechExTip1.show();
	}

	public void DialogTechExTip2() {

		dialogTechExTipVisible = true;
		dialogTechExTip = 2;

		// History stays disabled from this step of the tip sequence on.
		enableHistory = false;
		// Setting this false stops any pulsing started in DialogTimerBreak after its current cycle
		// ends.
		playAnimation = false;

		final Dialog DialogTechExTip2 = new Dialog(getActivity());
		DialogTechExTip2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		DialogTechExTip2.setContentView(R.layout.dialog_tips);
		DialogTechExTip2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		DialogTechExTip2.setCancelable(false);

		TextView tv_title = (TextView) DialogTechExTip2.findViewById(R.id.tv_dialog_tips_title);
		tv_title.setText(getString(R.string.dialog_tech_ex_tip_2_title_1));

		TextView tv_message2 = (TextView) DialogTechExTip2.findViewById(R.id.tv_dialog_tips_message_2);
		tv_message2.setText(getString(R.string.dialog_tech_ex_tip_2_message_2));

		ImageView iv_dialog_tips_img1 = (ImageView) DialogTechExTip2.findViewById(R.id.iv_dialog_tips_image);
		iv_dialog_tips_img1.setVisibility(View.VISIBLE);

		ImageView iv_dialog_tips_img2 = (ImageView) DialogTechExTip2.findViewById(R.id.iv_dialog_tips_image2);
		iv_dialog_tips_img2.setVisibility(View.VISIBLE);
		iv_dialog_tips_img2.setImageResource(R.drawable.dialog_tips_ic_play);

		ImageView iv_dialog_tips_img4 = (ImageView) DialogTechExTip2.findViewById(R.id.iv_dialog_tips_sep_2);
		iv_dialog_tips_img4.setVisibility(View.GONE);

		CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTip2.findViewById(R.id.cv_dialog_tips_message_3);
		cv_dialog_tips_message_3.setVisibility(View.VISIBLE);

		TextView tv_message3 = (TextView) DialogTechExTip2.findViewById(R.id.tv_dialog_tips_message_3);
		tv_message3.setVisibility(View.VISIBLE);
		tv_message3.setText(getString(R.string.dialog_tech_ex_tip_2_message_3));

		TextView tv_message1 = (TextView) DialogTechExTip2.findViewById(R.id.tv_dialog_tips_message_1);
		tv_message1.setVisibility(View.GONE);

		Button bt_go_to_call = (Button) DialogTechExTip2.findViewById(R.id.bt_dialog_tips_go_to_call);
		bt_go_to_call.setVisibility(View.GONE);

		Button bt_dialog_tips_ok = (Button) DialogTechExTip2.findViewById(R.id.bt_dialog_tips_ok);
		bt_dialog_tips_ok.setText(getString(R.string.next));
		bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialogTechExTipVisible = false;

				DialogTechExTip2.dismiss();

				if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
					((MainActivity) getActivity()).loadingDialog.dismiss();
				}

				// Step 3 is set before the screen is locked. The play button animation then runs
				// with every other button unclickable.
				dialogTechExTip = 3;

				setButtonClickableFalse();

				ShowPlayBtAnimation();
			}
		});

		DialogTechExTip2.show();
	}

    /**
     * First tip of the sequence. It pauses history, the animation and both timer flags. Closing it
     * advances to step 4 and starts the play-button animation.
     */
    public void DialogTechExTip3() {

        dialogTechExTipVisible = true;

        dialogTechExTip = 3;
        enableHistory = false;

        playAnimation = false;
        // Both timer flags stay off for the whole of this tip. Tip 6 is the one that turns
        // timerEnd back on.
        timerEnd = false;
        timerBreak = false;

        final Dialog DialogTechExTip3 = new Dialog(getActivity());
        // Android requires window features to be requested before setContentView(), or it throws.
        DialogTechExTip3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip3.setContentView(R.layout.dialog_tips);
        // With a transparent window background, only the dialog_tips layout's own background is
        // drawn.
        DialogTechExTip3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key and touches outside cannot close the tip. Only its button closes it, plus
        // the timer in this method.
        DialogTechExTip3.setCancelable(false);

        TextView tvDialogTipTitle = (TextView) DialogTechExTip3.findViewById(R.id.tv_dialog_tips_title);
        tvDialogTipTitle.setText(getString(R.string.dialog_tech_ex_tip_3_title));

        // The message_2 view carries the main text here, whatever the local variable is called.
        TextView tvDialogTipMessage_3 = (TextView) DialogTechExTip3.findViewById(R.id.tv_dialog_tips_message_2);
        tvDialogTipMessage_3.setText(getString(R.string.dialog_tech_ex_tip_3_message_2));

        ImageView imageView = (ImageView) DialogTechExTip3.findViewById(R.id.iv_dialog_tips_image);
        imageView.setVisibility(View.VISIBLE);

        ImageView imSep_2 = (ImageView) DialogTechExTip3.findViewById(R.id.iv_dialog_tips_sep_2);
        imSep_2.setVisibility(View.GONE);

        CardView cvMessage_3 = (CardView) DialogTechExTip3.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.VISIBLE);

        TextView tvDialogTipMessage_3_ = (TextView) DialogTechExTip3.findViewById(R.id.tv_dialog_tips_message_3);
        tvDialogTipMessage_3_.setVisibility(View.VISIBLE);
        tvDialogTipMessage_3_.setText(getString(R.string.dialog_tech_ex_tip_3_message_3));

        TextView tvDialogTipMessage_1 = (TextView) DialogTechExTip3.findViewById(R.id.tv_dialog_tips_message_1);
        tvDialogTipMessage_1.setVisibility(View.GONE);

        Button btDialogOrGoToCall = (Button) DialogTechExTip3.findViewById(R.id.bt_dialog_tips_go_to_call);
        btDialogOrGoToCall.setVisibility(View.GONE);

        Button btDialogOrCancel = (Button) DialogTechExTip3.findViewById(R.id.bt_dialog_tips_ok);
        btDialogOrCancel.setText(getString(R.string.next));

        btDialogOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;

                DialogTechExTip3.dismiss();

                // The cast needs the fragment to be attached to a MainActivity. getActivity()
                // returns null once the fragment is detached.
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                dialogTechExTip = 4;

                // Steps 4 and 7 block the fragment's buttons and leave the play-button animation
                // as the next thing the user acts on.
                setButtonClickableFalse();

                ShowPlayBtAnimation();
            }
        });

        DialogTechExTip3.show();

        // Closes the tip automatically if it is left open too long
        final Timer dialogTechExTip3Timer = new Timer();
        // Delay is 290000 ms, which is 290 s or 4 min 50 s. The timer runs on its own background
        // thread, not the UI thread, and the button handler does not cancel it.
        dialogTechExTip3Timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (DialogTechExTip3 != null) {

                    dialogTechExTipVisible = false;

                    DialogTechExTip3.dismiss();
                }

                // The task only runs once. Cancelling here ends the Timer's thread so it does not
                // stay alive.
                dialogTechExTip3Timer.cancel();
            }
        }, 290000);

    }

    /**
     * Side tip that leads into DialogTechExTip2(). It leaves dialogTechExTip and both timer flags
     * unchanged, so the step stays wherever the caller left it.
     */
    public void DialogTechExTip3_2() {

        dialogTechExTipVisible = true;

        enableHistory = false;

        playAnimation = false;

        final Dialog DialogTechExTip3_2 = new Dialog(getActivity());
        DialogTechExTip3_2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip3_2.setContentView(R.layout.dialog_tips);
        DialogTechExTip3_2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip3_2.setCancelable(false);

        TextView tvDialogTipTitle = (TextView) DialogTechExTip3_2.findViewById(R.id.tv_dialog_tips_title);
        tvDialogTipTitle.setText(getString(R.string.dialog_tech_ex_tip_3_2_title));

        TextView tvDialogTipMessage_3 = (TextView) DialogTechExTip3_2.findViewById(R.id.tv_dialog_tips_message_2);
        tvDialogTipMessage_3.setText(getString(R.string.dialog_tech_ex_tip_3_2_message_2));

        ImageView imageView = (ImageView) DialogTechExTip3_2.findViewById(R.id.iv_dialog_tips_image);
        imageView.setVisibility(View.VISIBLE);

        ImageView imSep_2 = (ImageView) DialogTechExTip3_2.findViewById(R.id.iv_dialog_tips_sep_2);
        imSep_2.setVisibility(View.GONE);

        CardView cvMessage_3 = (CardView) DialogTechExTip3_2.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.VISIBLE);

        // Unlike tips 3, 4, 5 and 6, this one also shows the icon and title of the third message
        // card.
        ImageView imMessage3Ic = (ImageView) DialogTechExTip3_2.findViewById(R.id.iv_message_3_ic);
        imMessage3Ic.setVisibility(View.VISIBLE);

        TextView tvDialogTipMessage_3_title = (TextView) DialogTechExTip3_2.findViewById(R.id.tv_dialog_tips_message_3_title);
        tvDialogTipMessage_3_title.setVisibility(View.VISIBLE);
        tvDialogTipMessage_3_title.setText(getString(R.string.dialog_tech_ex_tip_3_2_message_3_title));

        TextView tvDialogTipMessage_3_ = (TextView) DialogTechExTip3_2.findViewById(R.id.tv_dialog_tips_message_3);
        tvDialogTipMessage_3_.setVisibility(View.VISIBLE);
        tvDialogTipMessage_3_.setText(getString(R.string.dialog_tech_ex_tip_3_2_message_3));

        TextView tvDialogTipMessage_1 = (TextView) DialogTechExTip3_2.findViewById(R.id.tv_dialog_tips_message_1);
        tvDialogTipMessage_1.setVisibility(View.GONE);

        Button btDialogOrGoToCall = (Button) DialogTechExTip3_2.findViewById(R.id.bt_dialog_tips_go_to_call);
        btDialogOrGoToCall.setVisibility(View.GONE);

        Button btDialogOrCancel = (Button) DialogTechExTip3_2.findViewById(R.id.bt_dialog_tips_ok);
        btDialogOrCancel.setText(getString(R.string.understand));

        btDialogOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;

                DialogTechExTip3_2.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                DialogTechExTip2();
            }
        });

        DialogTechExTip3_2.show();

    }

    /**
     * Closing this tip moves to step 5, turns the animation back on, and goes straight into the
     * timer-break dialog. It is reached directly or through tip 4_1.
     */
    public void DialogTechExTip4() {

        dialogTechExTipVisible = true;

        enableHistory = false;

        playAnimation = false;

        final Dialog DialogTechExTip4 = new Dialog(getActivity());
        DialogTechExTip4.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip4.setContentView(R.layout.dialog_tips);
        DialogTechExTip4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip4.setCancelable(false);

        TextView tvDialogTipTitle = (TextView) DialogTechExTip4.findViewById(R.id.tv_dialog_tips_title);
        tvDialogTipTitle.setText(getString(R.string.dialog_tech_ex_tip_4_title));

        TextView tvDialogTipMessage_3 = (TextView) DialogTechExTip4.findViewById(R.id.tv_dialog_tips_message_2);
        tvDialogTipMessage_3.setText(getString(R.string.dialog_tech_ex_tip_4_message_2));

        ImageView imageView = (ImageView) DialogTechExTip4.findViewById(R.id.iv_dialog_tips_image);
        imageView.setVisibility(View.VISIBLE);

        ImageView imSep_2 = (ImageView) DialogTechExTip4.findViewById(R.id.iv_dialog_tips_sep_2);
        imSep_2.setVisibility(View.GONE);

        CardView cvMessage_3 = (CardView) DialogTechExTip4.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.VISIBLE);

        TextView tvDialogTipMessage_3_ = (TextView) DialogTechExTip4.findViewById(R.id.tv_dialog_tips_message_3);
        tvDialogTipMessage_3_.setVisibility(View.VISIBLE);
        tvDialogTipMessage_3_.setText(getString(R.string.dialog_tech_ex_tip_4_message_3));

        TextView tvDialogTipMessage_1 = (TextView) DialogTechExTip4.findViewById(R.id.tv_dialog_tips_message_1);
        tvDialogTipMessage_1.setVisibility(View.GONE);

        Button btDialogOrGoToCall = (Button) DialogTechExTip4.findViewById(R.id.bt_dialog_tips_go_to_call);
        btDialogOrGoToCall.setVisibility(View.GONE);

        Button btDialogOrCancel = (Button) DialogTechExTip4.findViewById(R.id.bt_dialog_tips_ok);
        btDialogOrCancel.setText(getString(R.string.next));

        btDialogOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;

                DialogTechExTip4.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                dialogTechExTip = 5;

                // playAnimation must be true before DialogTimerBreak() runs, because this is the
                // only place in the chain that re-enables it before that dialog.
                playAnimation = true;

                DialogTimerBreak();

            }
        });

        DialogTechExTip4.show();

    }

    /**
     * Short tip with no third message card that always leads into DialogTechExTip4(). It does not
     * change dialogTechExTip itself.
     */
    public void DialogTechExTip4_1() {

        dialogTechExTipVisible = true;

        enableHistory = false;

        playAnimation = false;

        final Dialog DialogTechExTip4_1 = new Dialog(getActivity());
        DialogTechExTip4_1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip4_1.setContentView(R.layout.dialog_tips);
        DialogTechExTip4_1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip4_1.setCancelable(false);

        TextView tvDialogTipTitle = (TextView) DialogTechExTip4_1.findViewById(R.id.tv_dialog_tips_title);
        tvDialogTipTitle.setText(getString(R.string.dialog_tech_ex_tip_4_1_title));

        TextView tvDialogTipMessage_1 = (TextView) DialogTechExTip4_1.findViewById(R.id.tv_dialog_tips_message_1);
        tvDialogTipMessage_1.setVisibility(View.GONE);

        TextView tvDialogTipMessage_3 = (TextView) DialogTechExTip4_1.findViewById(R.id.tv_dialog_tips_message_2);
        tvDialogTipMessage_3.setText(getString(R.string.dialog_tech_ex_tip_4_1_message_2));

        ImageView imageView = (ImageView) DialogTechExTip4_1.findViewById(R.id.iv_dialog_tips_image);
        imageView.setVisibility(View.VISIBLE);

        ImageView imSep_2 = (ImageView) DialogTechExTip4_1.findViewById(R.id.iv_dialog_tips_sep_2);
        imSep_2.setVisibility(View.GONE);

        CardView cvMessage_3 = (CardView) DialogTechExTip4_1.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.GONE);

        ImageView imMessage3Ic = (ImageView) DialogTechExTip4_1.findViewById(R.id.iv_message_3_ic);
        imMessage3Ic.setVisibility(View.GONE);

        TextView tvDialogTipMessage_3_title = (TextView) DialogTechExTip4_1.findViewById(R.id.tv_dialog_tips_message_3_title);
        tvDialogTipMessage_3_title.setVisibility(View.GONE);

        TextView tvDialogTipMessage_3_ = (TextView) DialogTechExTip4_1.findViewById(R.id.tv_dialog_tips_message_3);
        tvDialogTipMessage_3_.setVisibility(View.GONE);

        Button btDialogOrCancel = (Button) DialogTechExTip4_1.findViewById(R.id.bt_dialog_tips_ok);
        btDialogOrCancel.setText(getString(R.string.understand));

        btDialogOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;

                DialogTechExTip4_1.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                DialogTechExTip4();

            }
        });

        DialogTechExTip4_1.show();

    }

    /**
     * Closing this tip moves to step 6 and, unlike the others, pushes the new state up into
     * MainActivity.
     */
    public void DialogTechExTip5() {

        dialogTechExTipVisible = true;

        // The tip is stored as seen for the current user when it opens, not when it is closed. The
        // key name is kept exactly as it stands, because other code looks it up by this string.
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_2");

        enableHistory = false;
        playAnimation = false;

        final Dialog DialogTechExTip5 = new Dialog(getActivity());
        DialogTechExTip5.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip5.setContentView(R.layout.dialog_tips);
        DialogTechExTip5.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip5.setCancelable(false);

        TextView tvDialogTipTitle = (TextView) DialogTechExTip5.findViewById(R.id.tv_dialog_tips_title);
        tvDialogTipTitle.setText(getString(R.string.dialog_tech_ex_tip_5_title));

        TextView tvDialogTipMessage_2 = (TextView) DialogTechExTip5.findViewById(R.id.tv_dialog_tips_message_2);
        tvDialogTipMessage_2.setText(getString(R.string.dialog_tech_ex_tip_5_message_2));

        ImageView imageView = (ImageView) DialogTechExTip5.findViewById(R.id.iv_dialog_tips_image);
        imageView.setVisibility(View.VISIBLE);

        ImageView imSep_2 = (ImageView) DialogTechExTip5.findViewById(R.id.iv_dialog_tips_sep_2);
        imSep_2.setVisibility(View.GONE);

        CardView cvMessage_3 = (CardView) DialogTechExTip5.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.VISIBLE);

        TextView tvDialogTipMessage_3 = (TextView) DialogTechExTip5.findViewById(R.id.tv_dialog_tips_message_3);
        tvDialogTipMessage_3.setVisibility(View.VISIBLE);
        tvDialogTipMessage_3.setText(getString(R.string.dialog_tech_ex_tip_5_message_3));

        TextView tvDialogTipMessage_1 = (TextView) DialogTechExTip5.findViewById(R.id.tv_dialog_tips_message_1);
        tvDialogTipMessage_1.setVisibility(View.GONE);

        Button btDialogOrGoToCall = (Button) DialogTechExTip5.findViewById(R.id.bt_dialog_tips_go_to_call);
        btDialogOrGoToCall.setVisibility(View.GONE);

        Button btDialogOrCancel = (Button) DialogTechExTip5.findViewById(R.id.bt_dialog_tips_ok);
        btDialogOrCancel.setText(getString(R.string.next));

        btDialogOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Step 6 here must match the value passed to setDialogTechExTipInCurrPerf() below,
                // or the fragment and MainActivity will disagree on the step.
                dialogTechExTip = 6;

                playAnimation = true;

                setButtonClickableFalse();

                // From here the flags go to MainActivity, and only after that is the dialog
                // dismissed. That order is the reverse of the other tips.
                dialogTechExTipVisible = false;

                ((MainActivity) getActivity()).setButtonsClickableInTechCurrPerf(true);

                ((MainActivity) getActivity()).setPalyAnimationInCurrPerf(true);

                ((MainActivity) getActivity()).setDialogTechExTipInCurrPerf(6);

                DialogTechExTip5.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }


            }
        });

        DialogTechExTip5.show();

    }

    /**
     * Closing this tip moves to step 7, turns timerEnd back on while keeping timerBreak off, and
     * restarts the play-button animation.
     */
    public void DialogTechExTip6() {

        // Like tip 5, this one is recorded as seen at open time, under its own key.
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_5");

        dialogTechExTipVisible = true;

        enableHistory = false;
        playAnimation = false;

        final Dialog DialogTechExTip6 = new Dialog(getActivity());
        DialogTechExTip6.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip6.setContentView(R.layout.dialog_tips);
        DialogTechExTip6.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip6.setCancelable(false);

        TextView tvDialogTipTitle = (TextView) DialogTechExTip6.findViewById(R.id.tv_dialog_tips_title);
        tvDialogTipTitle.setText(getString(R.string.dialog_tech_ex_tip_6_title));

        TextView tvDialogTipMessage_2 = (TextView) DialogTechExTip6.findViewById(R.id.tv_dialog_tips_message_2);
        tvDialogTipMessage_2.setText(getString(R.string.dialog_tech_ex_tip_6_message_2));

        ImageView imageView = (ImageView) DialogTechExTip6.findViewById(R.id.iv_dialog_tips_image);
        imageView.setVisibility(View.VISIBLE);

        ImageView imSep_2 = (ImageView) DialogTechExTip6.findViewById(R.id.iv_dialog_tips_sep_2);
        imSep_2.setVisibility(View.GONE);

        CardView cvMessage_3 = (CardView) DialogTechExTip6.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.VISIBLE);

        TextView tvDialogTipMessage_3 = (TextView) DialogTechExTip6.findViewById(R.id.tv_dialog_tips_message_3);
        tvDialogTipMessage_3.setVisibility(View.VISIBLE);
        tvDialogTipMessage_3.setText(getString(R.string.dialog_tech_ex_tip_6_message_3));

        TextView tvDialogTipMessage_1 = (TextView) DialogTechExTip6.findViewById(R.id.tv_dialog_tips_message_1);
        tvDialogTipMessage_1.setVisibility(View.GONE);

        Button btDialogOrGoToCall = (Button) DialogTechExTip6.findViewById(R.id.bt_dialog_tips_go_to_call);
        btDialogOrGoToCall.setVisibility(View.GONE);

        Button btDialogOrCancel = (Button) DialogTechExTip6.findViewById(R.id.bt_dialog_tips_ok);
        btDialogOrCancel.setText(getString(R.string.next));

        btDialogOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;

                DialogTechExTip6.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                dialogTechExTip = 7;

                timerEnd = true;
                timerBreak = false;

                setButtonClickableFalse();

                ShowPlayBtAnimation();
            }
        });

        DialogTechExTip6.show();

    }

    /**
     * Tip with only a title and main text. Its button ends the helper's timer before anything
     * else, then leads into tip 7.
     */
    public void DialogTechExTip6_1() {

        dialogTechExTipVisible = true;

        enableHistory = false;
        playAnimation = false;

        final Dialog DialogTechExTip6_1 = new Dialog(getActivity());
        DialogTechExTip6_1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip6_1.setContentView(R.layout.dialog_tips);
        DialogTechExTip6_1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip6_1.setCancelable(false);

        TextView tvDialogTipTitle = (TextView) DialogTechExTip6_1.findViewById(R.id.tv_dialog_tips_title);
        tvDialogTipTitle.setText(getString(R.string.dialog_tech_ex_tip_6_1_title));

        TextView tvDialogTipMessage_2 = (TextView) DialogTechExTip6_1.findViewById(R.id.tv_dialog_tips_message_2);
        tvDialogTipMessage_2.setText(getString(R.string.dialog_tech_ex_tip_6_1_message_2));

        ImageView imageView = (ImageView) DialogTechExTip6_1.findViewById(R.id.iv_dialog_tips_image);
        imageView.setVisibility(View.VISIBLE);

        ImageView imSep_2 = (ImageView) DialogTechExTip6_1.findViewById(R.id.iv_dialog_tips_sep_2);
        imSep_2.setVisibility(View.GONE);

        CardView cvMessage_3 = (CardView) DialogTechExTip6_1.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.GONE);

        TextView tvDialogTipMessage_3 = (TextView) DialogTechExTip6_1.findViewById(R.id.tv_dialog_tips_message_3);
        tvDialogTipMessage_3.setVisibility(View.GONE);

        TextView tvDialogTipMessage_1 = (TextView) DialogTechExTip6_1.findViewById(R.id.tv_dialog_tips_message_1);
        tvDialogTipMessage_1.setVisibility(View.GONE);

        Button btDialogOrGoToCall = (Button) DialogTechExTip6_1.findViewById(R.id.bt_dialog_tips_go_to_call);
        btDialogOrGoToCall.setVisibility(View.GONE);

        Button btDialogOrCancel = (Button) DialogTechExTip6_1.findViewById(R.id.bt_dialog_tips_ok);
        btDialogOrCancel.setText(getString(R.string.next));

        btDialogOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The timer is stopped while this dialog is still on screen, before any UI
                // changes.
                technicalExHelper.timerEnd();

                dialogTechExTipVisible = false;

                DialogTechExTip6_1.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                // buttonPlayActive is set before tip 7 opens, so it is already true while tips 7
                // and 8 are showing.
                buttonPlayActive=true;

                DialogTechExTip7();
            }
        });

        DialogTechExTip6_1.show();

    }

    /**
     * Final tip shown here. It is recorded as seen at open and always hands off to
     * DialogTechExTip8().
     */
    public void DialogTechExTip7() {

        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_6");

        dialogTechExTipVisible = true;

        enableHistory = false;
        playAnimation = false;

        final Dialog DialogTechExTip7 = new Dialog(getActivity());
        DialogTechExTip7.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip7.setContentView(R.layout.dialog_tips);
        DialogTechExTip7.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip7.setCancelable(false);

        TextView tvDialogTipTitle = (TextView) DialogTechExTip7.findViewById(R.id.tv_dialog_tips_title);
        tvDialogTipTitle.setText(getString(R.string.dialog_tech_ex_tip_7_title));

        TextView tvDialogTipMessage_1 = (TextView) DialogTechExTip7.findViewById(R.id.tv_dialog_tips_message_1);
        tvDialogTipMessage_1.setVisibility(View.VISIBLE);
        // Only this tip uses the first message line, coloured green, and it hides the picture that
        // every other tip shows.
        tvDialogTipMessage_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorGreen));
        tvDialogTipMessage_1.setText(getString(R.string.dialog_tech_ex_tip_7_message_1));

        TextView tvDialogTipMessage_2 = (TextView) DialogTechExTip7.findViewById(R.id.tv_dialog_tips_message_2);
        tvDialogTipMessage_2.setText(getString(R.string.dialog_tech_ex_tip_7_message_2));

        ImageView imageView = (ImageView) DialogTechExTip7.findViewById(R.id.iv_dialog_tips_image);
        imageView.setVisibility(View.GONE);

        ImageView imSep_2 = (ImageView) DialogTechExTip7.findViewById(R.id.iv_dialog_tips_sep_2);
        imSep_2.setVisibility(View.GONE);

        CardView cvMessage_3 = (CardView) DialogTechExTip7.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.GONE);

        TextView tvDialogTipMessage_3 = (TextView) DialogTechExTip7.findViewById(R.id.tv_dialog_tips_message_3);
        tvDialogTipMessage_3.setVisibility(View.GONE);

        Button btDialogOrGoToCall = (Button) DialogTechExTip7.findViewById(R.id.bt_dialog_tips_go_to_call);
        btDialogOrGoToCall.setVisibility(View.GONE);

        Button btDialogOrCancel = (Button) DialogTechExTip7.findViewById(R.id.bt_dialog_tips_ok);
        btDialogOrCancel.setText(getString(R.string.next));

        btDialogOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;

                DialogTechExTip7.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                DialogTechExTip8();
            }
        });

        DialogTechExTip7.show();

    }

    //------------DIALOG TIPS------------//

    public void DialogTechExTip8() {
        // Called from DialogTechExTip9_1 and DialogTechExTip10_1 in this file. Blocks history,
        // animation and the end timer while open.
        dialogTechExTipVisible = true;
        enableHistory = false;
        playAnimation = false;
        timerEnd = false;

        final Dialog DialogTechExTip8 = new Dialog(getActivity());
        // Android requires window features to be requested before setContentView, so these two
        // lines cannot swap.
        DialogTechExTip8.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip8.setContentView(R.layout.dialog_tips);
        // The transparent window background leaves only the layout's own drawing visible.
        DialogTechExTip8.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so back and outside taps do not close the tip. Only its buttons close
        // it, plus the timer in DialogTechExTip9.
        DialogTechExTip8.setCancelable(false);

        TextView dialog_tips_title = (TextView) DialogTechExTip8.findViewById(R.id.tv_dialog_tips_title);
        dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_8_title));

        TextView dialog_tips_message_2 = (TextView) DialogTechExTip8.findViewById(R.id.tv_dialog_tips_message_2);
        dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_8_message_2));

        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTip8.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView) DialogTechExTip8.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTip8.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        TextView dialog_tips_message_3 = (TextView) DialogTechExTip8.findViewById(R.id.tv_dialog_tips_message_3);
        dialog_tips_message_3.setVisibility(View.VISIBLE);
        dialog_tips_message_3.setText(getString(R.string.dialog_tech_ex_tip_8_message_3));

        TextView dialog_tips_message_1 = (TextView) DialogTechExTip8.findViewById(R.id.tv_dialog_tips_message_1);
        dialog_tips_message_1.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button) DialogTechExTip8.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        Button bt_dialog_tips_ok = (Button) DialogTechExTip8.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.next));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogTechExTipVisible = false;
                DialogTechExTip8.dismiss();
                // Assumes the host activity is MainActivity; the cast throws otherwise. The
                // loading dialog is closed only if it is still showing.
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
                dialogTechExTip = 9;
                // Buttons are made unclickable and the play button is animated after this tip.
                // setButtonClickableTrue in either choice of DialogTechExTip11 undoes this.
                setButtonClickableFalse();
                ShowPlayBtAnimation();
            }
        });

        DialogTechExTip8.show();
    }

    /**
     * Same layout as DialogTechExTip8. It differs in also clearing timerBreak and in closing
     * itself after 55 seconds.
     */
    public void DialogTechExTip9() {
        dialogTechExTipVisible = true;
        enableHistory = false;
        playAnimation = false;
        // Only this tip also clears timerBreak. The OK button of DialogTechExTip10 sets it back to
        // true.
        timerBreak = false;
        timerEnd = false;

        final Dialog DialogTechExTip9 = new Dialog(getActivity());
        DialogTechExTip9.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip9.setContentView(R.layout.dialog_tips);
        DialogTechExTip9.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip9.setCancelable(false);

        TextView dialog_tips_title = (TextView) DialogTechExTip9.findViewById(R.id.tv_dialog_tips_title);
        dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_9_title));

        TextView dialog_tips_message_2 = (TextView) DialogTechExTip9.findViewById(R.id.tv_dialog_tips_message_2);
        dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_9_message_2));

        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTip9.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView) DialogTechExTip9.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTip9.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);

        TextView dialog_tips_message_3 = (TextView) DialogTechExTip9.findViewById(R.id.tv_dialog_tips_message_3);
        dialog_tips_message_3.setVisibility(View.VISIBLE);
        dialog_tips_message_3.setText(getString(R.string.dialog_tech_ex_tip_9_message_3));

        TextView dialog_tips_message_1 = (TextView) DialogTechExTip9.findViewById(R.id.tv_dialog_tips_message_1);
        dialog_tips_message_1.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button) DialogTechExTip9.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        Button bt_dialog_tips_ok = (Button) DialogTechExTip9.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.next));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogTechExTip = 10;
                setButtonClickableFalse();
                ShowPlayBtAnimation();
                dialogTechExTipVisible = false;
                DialogTechExTip9.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });
        DialogTechExTip9.show();

        // This timer is not tied to the OK button. It fires 55 seconds after show whether or not
        // the dialog was already dismissed, and it clears dialogTechExTipVisible either way. A
        // timeout does not move dialogTechExTip on to 10; only the OK button does.
        final Timer timer2 = new Timer();
        timer2.schedule(new TimerTask() {
            public void run() {
                if (DialogTechExTip9 != null) {
                    dialogTechExTipVisible = false;
                    DialogTechExTip9.dismiss();
                }
                timer2.cancel(); //this will cancel the timer of the system
            }
        }, 55000); // closes the dialog after 55 seconds
    }

    /**
     * Its only button leads back to DialogTechExTip8 with the step reset to 8.
     */
    public void DialogTechExTip9_1() {
        dialogTechExTipVisible = true;
        enableHistory = false;
        playAnimation = false;

        final Dialog DialogTechExTip9_1 = new Dialog(getActivity());
        DialogTechExTip9_1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip9_1.setContentView(R.layout.dialog_tips);
        DialogTechExTip9_1.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip9_1.setCancelable(false);

        TextView dialog_tips_title = (TextView) DialogTechExTip9_1.findViewById(R.id.tv_dialog_tips_title);
        dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_9_1_title));

        TextView dialog_tips_message_2 = (TextView) DialogTechExTip9_1.findViewById(R.id.tv_dialog_tips_message_2);
        dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_9_1_message_2));

        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTip9_1.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView) DialogTechExTip9_1.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTip9_1.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);

        ImageView iv_message_3_ic = (ImageView) DialogTechExTip9_1.findViewById(R.id.iv_message_3_ic);
        iv_message_3_ic.setVisibility(View.VISIBLE);

        TextView dialog_tips_message_3_title = (TextView) DialogTechExTip9_1.findViewById(R.id.tv_dialog_tips_message_3_title);
        dialog_tips_message_3_title.setVisibility(View.VISIBLE);
        dialog_tips_message_3_title.setText(getString(R.string.dialog_tech_ex_tip_9_1_message_3_title));

        TextView dialog_tips_message_3 = (TextView) DialogTechExTip9_1.findViewById(R.id.tv_dialog_tips_message_3);
        dialog_tips_message_3.setVisibility(View.VISIBLE);
        dialog_tips_message_3.setText(getString(R.string.dialog_tech_ex_tip_9_1_message_3));

        TextView dialog_tips_message_1 = (TextView) DialogTechExTip9_1.findViewById(R.id.tv_dialog_tips_message_1);
        dialog_tips_message_1.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button) DialogTechExTip9_1.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        Button bt_dialog_tips_ok = (Button) DialogTechExTip9_1.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.understand));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogTechExTipVisible = false;
                DialogTechExTip9_1.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
                // Rewinds the step to 8 before showing DialogTechExTip8, so the sequence runs 8,
                // 9, 10 again from there.
                dialogTechExTip = 8;
                DialogTechExTip8();
            }
        });

        DialogTechExTip9_1.show();
    }

    /**
     * OK advances to step 11 and opens the break timer dialog.
     */
    public void DialogTechExTip10() {
        dialogTechExTipVisible = true;
        enableHistory = false;
        playAnimation = false;

        final Dialog DialogTechExTip10 = new Dialog(getActivity());
        DialogTechExTip10.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip10.setContentView(R.layout.dialog_tips);
        DialogTechExTip10.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip10.setCancelable(false);

        TextView dialog_tips_title = (TextView) DialogTechExTip10.findViewById(R.id.tv_dialog_tips_title);
        dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_10_title));

        TextView dialog_tips_message_2 = (TextView) DialogTechExTip10.findViewById(R.id.tv_dialog_tips_message_2);
        dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_10_message_2));

        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTip10.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView) DialogTechExTip10.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTip10.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);

        TextView dialog_tips_message_3 = (TextView) DialogTechExTip10.findViewById(R.id.tv_dialog_tips_message_3);
        dialog_tips_message_3.setVisibility(View.VISIBLE);
        dialog_tips_message_3.setText(getString(R.string.dialog_tech_ex_tip_10_message_3));

        TextView dialog_tips_message_1 = (TextView) DialogTechExTip10.findViewById(R.id.tv_dialog_tips_message_1);
        dialog_tips_message_1.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button) DialogTechExTip10.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        Button bt_dialog_tips_ok = (Button) DialogTechExTip10.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.next));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Undoes the timerBreak = false from DialogTechExTip9, and does so before
                // DialogTimerBreak is called.
                timerBreak = true;
                dialogTechExTipVisible = false;
                DialogTechExTip10.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
                dialogTechExTip = 11;
                DialogTimerBreak();
            }
        });

        DialogTechExTip10.show();
    }

    /**
     * Unlike the other tips, this one leaves the go-to-call button as the layout defines it.
     */
    public void DialogTechExTip10_1() {
        dialogTechExTipVisible = true;
        enableHistory = false;
        playAnimation = false;

        final Dialog DialogTechExTip10_1 = new Dialog(getActivity());
        DialogTechExTip10_1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip10_1.setContentView(R.layout.dialog_tips);
        DialogTechExTip10_1.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip10_1.setCancelable(false);

        TextView dialog_tips_title = (TextView) DialogTechExTip10_1.findViewById(R.id.tv_dialog_tips_title);
        dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_10_1_title));

        TextView dialog_tips_message_1 = (TextView) DialogTechExTip10_1.findViewById(R.id.tv_dialog_tips_message_1);
        dialog_tips_message_1.setVisibility(View.GONE);

        TextView dialog_tips_message_2 = (TextView) DialogTechExTip10_1.findViewById(R.id.tv_dialog_tips_message_2);
        dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_10_1_message_2));

        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTip10_1.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView) DialogTechExTip10_1.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTip10_1.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);

        ImageView iv_message_3_ic = (ImageView) DialogTechExTip10_1.findViewById(R.id.iv_message_3_ic);
        iv_message_3_ic.setVisibility(View.VISIBLE);

        TextView dialog_tips_message_3_title = (TextView) DialogTechExTip10_1.findViewById(R.id.tv_dialog_tips_message_3_title);
        dialog_tips_message_3_title.setVisibility(View.VISIBLE);
        dialog_tips_message_3_title.setText(getString(R.string.dialog_tech_ex_tip_10_1_message_3_title));

        TextView dialog_tips_message_3 = (TextView) DialogTechExTip10_1.findViewById(R.id.tv_dialog_tips_message_3);
        dialog_tips_message_3.setVisibility(View.VISIBLE);
        dialog_tips_message_3.setText(getString(R.string.dialog_tech_ex_tip_10_1_message_3));

        Button bt_dialog_tips_ok = (Button) DialogTechExTip10_1.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.understand));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogTechExTipVisible = false;
                DialogTechExTip10_1.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
                // Unlike DialogTechExTip9_1, this goes back to DialogTechExTip8 without resetting
                // dialogTechExTip, so the step keeps its current value.
                DialogTechExTip8();
            }
        });

        DialogTechExTip10_1.show();
    }

    /**
     * Final tip: two choice rows replace the OK button. Each choice writes tempo, time and tip
     * records before showing the exercise.
     */
    public void DialogTechExTip11() {
        dialogTechExTipVisible = true;
        // Recorded as soon as the dialog is shown, before the user picks either option.
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_8");
        enableHistory = false;
        playAnimation = false;

        final Dialog DialogTechExTip11 = new Dialog(getActivity());
        DialogTechExTip11.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip11.setContentView(R.layout.dialog_tips);
        DialogTechExTip11.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip11.setCancelable(false);

        TextView dialog_tips_title = (TextView) DialogTechExTip11.findViewById(R.id.tv_dialog_tips_title);
        // The title is the app name instead of a tip-specific string.
        dialog_tips_title.setText(getString(R.string.app_name));

        TextView dialog_tips_message_2 = (TextView) DialogTechExTip11.findViewById(R.id.tv_dialog_tips_message_2);
        dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_11_message_2));

        // The container holding the two choice rows is made visible only in this tip.
        LinearLayout ll_dialog_tech_ex_tip_10 = (LinearLayout) DialogTechExTip11.findViewById(R.id.ll_dialog_tech_ex_tip_10);
        ll_dialog_tech_ex_tip_10.setVisibility(View.VISIBLE);

        TextView tv_dialog_tech_ex_tip_10_1 = (TextView) DialogTechExTip11.findViewById(R.id.tv_dialog_tech_ex_tip_10_1);
        tv_dialog_tech_ex_tip_10_1.setText(getString(R.string.dialog_tech_ex_tip_11_message_3_1));
        Button bt_dialog_tech_ex_tip_10_1 = (Button) DialogTechExTip11.findViewById(R.id.bt_dialog_tech_ex_tip_10_1);
        bt_dialog_tech_ex_tip_10_1.setText(getString(R.string.i_choose));
        bt_dialog_tech_ex_tip_10_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_11");
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_1");
                // tech_tip is inserted only when it is absent. tech_tip_11 and tech_tip_1 above
                // are inserted on every click.
                if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip")) {
                    tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip");
                }
                // Control is set to 1 whether the row was just created or already existed.
                tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "tech_tip", 1);
                dialogTechExTip = 12;
                dialogTechExTip12 = true;

                // First option: current and suggested tempo 60, with max tempo reset to 0. The
                // second option uses 120 for both and also calls setProgress(120).
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, 60);
                tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), ex_id, 60);
                tCwiczenia.updateMaxTempo(TabelaProfile.getCurrentIdUser(), ex_id, 0);
                // The stored time and the value passed to MainActivity.setTime must match. Both
                // options use 300 in both places, followed by the same refresh calls on
                // MainActivity.
                tProfile.updateCwTechTime(TabelaProfile.getCurrentIdUser(), 300);
                ((MainActivity) getActivity()).setTime(300);
                ((MainActivity) getActivity()).updateTimerTime();
                ((MainActivity) getActivity()).checkTimeInCurrPerf();
                ((MainActivity) getActivity()).showTimeInCurrPerf();
                ((MainActivity) getActivity()).setTimeButtonsInCurrPerf();

                setButtonClickableTrue();
                dialogTechExTipVisible = false;
                DialogTechExTip11.dismiss();

                technicalExHelper.showExercise();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
                // Only the first option continues to DialogTechExTip19_0, and only after the
                // exercise is shown and the loading dialog is closed.
                DialogTechExTip19_0();
                // Restores the state that every tip cleared on entry, and resets playPressCounter
                // so play presses count from 0 again.
                enableHistory = true;
                timerBreak = true;
                timerEnd = true;
                playPressCounter = 0;
            }
        });

        TextView tv_dialog_tech_ex_tip_10_2 = (TextView) DialogTechExTip11.findViewById(R.id.tv_dialog_tech_ex_tip_10_2);
        tv_dialog_tech_ex_tip_10_2.setText(getString(R.string.dialog_tech_ex_tip_11_message_3_2));
        Button bt_dialog_tech_ex_tip_10_2 = (Button) DialogTechExTip11.findViewById(R.id.bt_dialog_tech_ex_tip_10_2);
        bt_dialog_tech_ex_tip_10_2.setText(getString(R.string.i_choose));
        bt_dialog_tech_ex_tip_10_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_11");
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_t1");
                // Only this option sets an active value on its tip row. The first option inserts
                // tech_tip_1 without one.
                tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t1", 3);
                if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip")) {
                    tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip");
                }
                tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "tech_tip", 1);
                dialogTechExTip = 12;
                dialogTechExTip12 = true;

                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, 120);
                tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), ex_id, 120);
                setProgress(120);
                tCwiczenia.updateMaxTempo(TabelaProfile.getCurrentIdUser(), ex_id, 0);
                tProfile.updateCwTechTime(TabelaProfile.getCurrentIdUser(), 300);
                ((MainActivity) getActivity()).setTime(300);
                ((MainActivity) getActivity()).updateTimerTime();
                ((MainActivity) getActivity()).checkTimeInCurrPerf();
                ((MainActivity) getActivity()).showTimeInCurrPerf();
                ((MainActivity) getActivity()).setTimeButtonsInCurrPerf();

                setButtonClickableTrue();
                dialogTechExTipVisible = false;
                DialogTechExTip11.dismiss();
                // ex_id is cleared only after the three tempo updates above have used it. Moving
                // this line earlier would send those updates the cleared id. The first choice
                // keeps ex_id as it was.
                ex_id = "";

                technicalExHelper.showExercise();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
                enableHistory = true;
                timerBreak = true;
                timerEnd = true;
                playPressCounter = 0;
            }
        });

        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTip11.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView) DialogTechExTip11.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        TextView dialog_tips_message_3 = (TextView) DialogTechExTip11.findViewById(R.id.tv_dialog_tips_message_3);
        dialog_tips_message_3.setVisibility(View.GONE);

        TextView dialog_tips_message_1 = (TextView) DialogTechExTip11.findViewById(R.id.tv_dialog_tips_message_1);
        dialog_tips_message_1.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button) DialogTechExTip11.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        Button bt_dialog_tips_ok = (Button) DialogTechExTip11.findViewById(R.id.bt_dialog_tips_ok);
        // With the OK button hidden and the dialog not cancelable, only one of the two choice
        // buttons can close this dialog.
        bt_dialog_tips_ok.setVisibility(View.GONE);

        DialogTechExTip11.show();
    }

    //---------------------------------------//

    public void DialogTechExTip12(){
                dialogTechExTipVisible = true;
                // Only tip 12 and 12_2 clear enableHistory and playAnimation; the later tips leave
                // them as they are.
                enableHistory = false;
                playAnimation = false;
                // Each call builds a new Dialog from the shared dialog_tips layout. Views this tip
                // does not use are hidden one by one below.
                final Dialog DialogTechExTip12 = new Dialog(getActivity());
                DialogTechExTip12.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogTechExTip12.setContentView(R.layout.dialog_tips);

                // Transparent window background, so only the layout's own drawing shows and not
                // the default dialog frame.
                final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);

                DialogTechExTip12.getWindow().setBackgroundDrawable(colorDrawable);

                // Back presses and outside taps cannot close the dialog; only its buttons can, and
                // they are where dialogTechExTipVisible goes back to false. A cancel would leave
                // the flag true.
                DialogTechExTip12.setCancelable(false);

                TextView DialogHowToUseTitle = (TextView) DialogTechExTip12.findViewById(R.id.tv_dialog_tips_title);
                DialogHowToUseTitle.setText(getString(R.string.dialog_tech_ex_tip_12_title));

                TextView DialogHowToUseMessage2 = (TextView) DialogTechExTip12.findViewById(R.id.tv_dialog_tips_message_2);
                DialogHowToUseMessage2.setText(getString(R.string.dialog_tech_ex_tip_12_message_2));

                ((ImageView) DialogTechExTip12.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);
                ((ImageView) DialogTechExTip12.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);

                if(tFavourites.isIdExsist(TabelaProfile.getCurrentIdUser(), "t1")) {
                    (DialogTechExTip12.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.GONE);

                }

                if (!tFavourites.isIdExsist(TabelaProfile.getCurrentIdUser(), "t1")) {
                    (DialogTechExTip12.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.GONE);

                }

                (DialogTechExTip12.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
                (DialogTechExTip12.findViewById(R.id.tv_dialog_tips_message_3)).setVisibility(View.GONE);
                (DialogTechExTip12.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);

                Button DialogTechExTip12_bt_add = (Button) DialogTechExTip12.findViewById(R.id.bt_dialog_tips_go_to_call);

                DialogTechExTip12_bt_add.setVisibility(View.GONE);
                DialogTechExTip12_bt_add.setOnClickListener(new Button.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogTechExTipVisible = false;
                        DialogTechExTip12.dismiss();
                        // The host must be MainActivity, since every close casts getActivity() to
                        // it and reads loadingDialog. The loading dialog is dismissed only if it
                        // is showing.
                        if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                            ((MainActivity)getActivity()).loadingDialog.dismiss();
                        }

                                // Goes on to 12_2 without storing "tech_tip_12"; 12_2's close
                                // button stores it.
                                dialogTechExTip = 13;
                                DialogTechExTip12_2();
                    }
                });

                // Close ends the chain here, while tips 13 to 15 use next to go on.
                Button DailogHowToUseButton_ok = (Button) DialogTechExTip12.findViewById(R.id.bt_dialog_tips_ok);
                DailogHowToUseButton_ok.setText(getString(R.string.close));
                DailogHowToUseButton_ok.setOnClickListener(new Button.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dialogTechExTip = 13;
                        // Tip 12 and 12_2 both store the same "tech_tip_12" key when closed.
                        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_12");
                        ((MainActivity) getActivity()).LockInterstitial(true);
                        lockInterstital = true;
                        startCompletedAnimTimerRemEx();

                        dialogTechExTipVisible = false;
                        DialogTechExTip12.dismiss();
                        if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                            ((MainActivity)getActivity()).loadingDialog.dismiss();
                        }
                    }
                });

                DialogTechExTip12.show();
            }

    /**
     * Second tip 12 screen. Its title, message and task text are fixed strings set in code rather
     * than string resources.
     */
    public void DialogTechExTip12_2(){
        dialogTechExTipVisible = true;
        enableHistory = false;
        playAnimation = false;
        final Dialog DialogTechExTip12_2 = new Dialog(getActivity());
        DialogTechExTip12_2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip12_2.setContentView(R.layout.dialog_tips);

        final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);

        DialogTechExTip12_2.getWindow().setBackgroundDrawable(colorDrawable);

        DialogTechExTip12_2.setCancelable(false);

        TextView DialogHowToUseTitle = (TextView) DialogTechExTip12_2.findViewById(R.id.tv_dialog_tips_title);
        DialogHowToUseTitle.setText("Dodawanie ćwiczeń do listy ulubionych");

        TextView DialogHowToUseMessage2 = (TextView) DialogTechExTip12_2.findViewById(R.id.tv_dialog_tips_message_2);
        DialogHowToUseMessage2.setText("Aby dodać ćwiczenie do listy ćwiczeń ulubionych przyciśnij gwiazdkę w prawym górnym rodu ekranu.");

        ((ImageView) DialogTechExTip12_2.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechExTip12_2.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);
        ((CardView) DialogTechExTip12_2.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.VISIBLE);

        ((TextView) DialogTechExTip12_2.findViewById(R.id.tv_dialog_tips_message_3_title)).setText("Zadanie");

        TextView DialogHowToUseMessage3 = (TextView) DialogTechExTip12_2.findViewById(R.id.tv_dialog_tips_message_3);
        DialogHowToUseMessage3.setVisibility(View.VISIBLE);
        DialogHowToUseMessage3.setText("Przyciśnij przycisk \"Dodaj do ulubionych\" znajdujący się w prawym górnym rogu ekranu.");

        (DialogTechExTip12_2.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);

        Button DialogTechExTip12_bt_add = (Button) DialogTechExTip12_2.findViewById(R.id.bt_dialog_tips_go_to_call);

        DialogTechExTip12_bt_add.setVisibility(View.GONE);

        Button DailogHowToUseButton_ok = (Button) DialogTechExTip12_2.findViewById(R.id.bt_dialog_tips_ok);
        DailogHowToUseButton_ok.setText(getString(R.string.close));
        DailogHowToUseButton_ok.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogTechExTip = 13;
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_12");
                // Unlike tip 12's own close button, this path does not start the timer here. It
                // disables the buttons and plays the add-to-favourites animation, and
                // DialogTechExTip12_1 starts the timer later while the counter is still 13.
                setButtonClickableFalse();
                ShowAddToFavBtAnimation();

                dialogTechExTipVisible = false;
                DialogTechExTip12_2.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTip12_2.show();
    }



    public void DialogTechExTip12_1() {

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTip12_1 = new Dialog(getActivity());
        DialogTechExTip12_1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip12_1.setContentView(R.layout.dialog_tips);

        final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);

        DialogTechExTip12_1.getWindow().setBackgroundDrawable(colorDrawable);

        DialogTechExTip12_1.setCancelable(false);

        TextView DialogHowToUseTitle = (TextView) DialogTechExTip12_1.findViewById(R.id.tv_dialog_tips_title);
        DialogHowToUseTitle.setText("Dodano ćwiczenie do listy ulubionych");

        TextView DialogHowToUseMessage2 = (TextView) DialogTechExTip12_1.findViewById(R.id.tv_dialog_tips_message_2);
        DialogHowToUseMessage2.setText(R.string.dialog_add_to_fav_tip_message_2);

        (DialogTechExTip12_1.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);

        (DialogTechExTip12_1.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);

        Button DailogHowToUseButton_ok = (Button) DialogTechExTip12_1.findViewById(R.id.bt_dialog_tips_ok);
        DailogHowToUseButton_ok.setText(getString(R.string.DialogAddToFavTip_ok));
        DailogHowToUseButton_ok.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Stored whatever value the counter holds.
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_12_1");
                dialogTechExTipVisible = false;
                DialogTechExTip12_1.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
                // Only when the counter is still 13, as set by tip 12 or 12_2, does closing this
                // dialog lock the interstitial and start the completion timer. Opened at any other
                // step, closing it only stores its key and hides it.
                if(dialogTechExTip == 13) {
                    ((MainActivity) getActivity()).LockInterstitial(true);
                    lockInterstital = true;
                    startCompletedAnimTimerRemEx();

                }
            }
        });

        DialogTechExTip12_1.show();
    }



    public void DialogTechExTip13(){

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTip13 = new Dialog(getActivity());
        DialogTechExTip13.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip13.setContentView(R.layout.dialog_tips);

        final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);

        DialogTechExTip13.getWindow().setBackgroundDrawable(colorDrawable);

        DialogTechExTip13.setCancelable(false);

        TextView DialogHowToUseTitle = (TextView) DialogTechExTip13.findViewById(R.id.tv_dialog_tips_title);
        DialogHowToUseTitle.setText(getString(R.string.dialog_tech_ex_tip_13_title));

        TextView DialogHowToUseMessage2 = (TextView) DialogTechExTip13.findViewById(R.id.tv_dialog_tips_message_2);
        DialogHowToUseMessage2.setText(getString(R.string.dialog_tech_ex_tip_13_message_2));

        ((ImageView) DialogTechExTip13.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechExTip13.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);

        (DialogTechExTip13.findViewById(R.id.tv_dialog_tips_message_3)).setVisibility(View.GONE);
        (DialogTechExTip13.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
        (DialogTechExTip13.findViewById(R.id.bt_dialog_tips_go_to_call)).setVisibility(View.GONE);

        Button DailogHowToUseButton_ok = (Button) DialogTechExTip13.findViewById(R.id.bt_dialog_tips_ok);
        DailogHowToUseButton_ok.setText(getString(R.string.next));
        DailogHowToUseButton_ok.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_13");
                dialogTechExTip = 14;
                dialogTechExTipVisible = false;
                DialogTechExTip13.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
                // The current dialog is dismissed before the next one is built, so two tips are
                // never on screen together.
                DialogTechExTip14();
            }
        });

        DialogTechExTip13.show();

    }



    public void DialogTechExTip14(){

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTip14 = new Dialog(getActivity());
        DialogTechExTip14.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip14.setContentView(R.layout.dialog_tips);

        final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);

        DialogTechExTip14.getWindow().setBackgroundDrawable(colorDrawable);

        DialogTechExTip14.setCancelable(false);

        TextView DialogHowToUseTitle = (TextView) DialogTechExTip14.findViewById(R.id.tv_dialog_tips_title);
        DialogHowToUseTitle.setText(getString(R.string.dialog_tech_ex_tip_14_title));

        TextView DialogHowToUseMessage2 = (TextView) DialogTechExTip14.findViewById(R.id.tv_dialog_tips_message_2);
        DialogHowToUseMessage2.setText(getString(R.string.dialog_tech_ex_tip_14_message_2));

        ((ImageView) DialogTechExTip14.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechExTip14.findViewById(R.id.iv_dialog_tips_image_2)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechExTip14.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);

        (DialogTechExTip14.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.GONE);
        (DialogTechExTip14.findViewById(R.id.tv_dialog_tips_message_3)).setVisibility(View.GONE);
        (DialogTechExTip14.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
        (DialogTechExTip14.findViewById(R.id.bt_dialog_tips_go_to_call)).setVisibility(View.GONE);

        Button DailogHowToUseButton_ok = (Button) DialogTechExTip14.findViewById(R.id.bt_dialog_tips_ok);
        DailogHowToUseButton_ok.setText(getString(R.string.next));
        DailogHowToUseButton_ok.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Stores both the tip 13 and tip 14 keys before moving on to tip 15.
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_13");
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_14");
                dialogTechExTip = 15;
                dialogTechExTipVisible = false;
                DialogTechExTip14.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
                DialogTechExTip15();
            }
        });

        DialogTechExTip14.show();
    }



    public void DialogTechExTip15(){

        // Stores "tech_tip_14" on entry, so the key exists even when this dialog is opened without
        // going through tip 14's button.
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_14");

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTip15 = new Dialog(getActivity());
        DialogTechExTip15.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip15.setContentView(R.layout.dialog_tips);

        final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);

        DialogTechExTip15.getWindow().setBackgroundDrawable(colorDrawable);

        DialogTechExTip15.setCancelable(false);

        TextView DialogHowToUseTitle = (TextView) DialogTechExTip15.findViewById(R.id.tv_dialog_tips_title);
        DialogHowToUseTitle.setText(getString(R.string.dialog_tech_ex_tip_15_title));

        TextView DialogHowToUseMessage2 = (TextView) DialogTechExTip15.findViewById(R.id.tv_dialog_tips_message_2);
        DialogHowToUseMessage2.setText(getString(R.string.dialog_tech_ex_tip_15_message_2));

        ((ImageView) DialogTechExTip15.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechExTip15.findViewById(R.id.iv_dialog_tips_image2)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechExTip15.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);

        (DialogTechExTip15.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.VISIBLE);
        (DialogTechExTip15.findViewById(R.id.iv_message_3_ic)).setVisibility(View.VISIBLE);

        (DialogTechExTip15.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
        TextView DialogHowToUseMessage3 = (TextView) DialogTechExTip15.findViewById(R.id.tv_dialog_tips_message_3);
        DialogHowToUseMessage3.setVisibility(View.VISIBLE);
        DialogHowToUseMessage3.setText(getString(R.string.dialog_tech_ex_tip_15_message_3));

        (DialogTechExTip15.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
        (DialogTechExTip15.findViewById(R.id.bt_dialog_tips_go_to_call)).setVisibility(View.GONE);

        Button DailogHowToUseButton_ok = (Button) DialogTechExTip15.findViewById(R.id.bt_dialog_tips_ok);
        DailogHowToUseButton_ok.setText(getString(R.string.next));
        DailogHowToUseButton_ok.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The counter moves to 16, but no tip dialog follows. The exercise is shown
                // instead, right after ex_id is cleared.
                dialogTechExTip = 16;

                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_15");
                // Re-enables the buttons that 12_2's close button turned off with
                // setButtonClickableFalse.
                setButtonClickableTrue();
                dialogTechExTipVisible = false;
                DialogTechExTip15.dismiss();
                ex_id = "";
                technicalExHelper.showExercise();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTip15.show();
    }



    public void DialogTechExTip16(){

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTip16 = new Dialog(getActivity());
        DialogTechExTip16.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip16.setContentView(R.layout.dialog_tips);

        final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);

        DialogTechExTip16.getWindow().setBackgroundDrawable(colorDrawable);

        DialogTechExTip16.setCancelable(false);

        TextView DialogHowToUseTitle = (TextView) DialogTechExTip16.findViewById(R.id.tv_dialog_tips_title);
        DialogHowToUseTitle.setText(getString(R.string.dialog_tech_ex_tip_16_title));

        TextView DialogHowToUseMessage2 = (TextView) DialogTechExTip16.findViewById(R.id.tv_dialog_tips_message_2);
        DialogHowToUseMessage2.setText(getString(R.string.dialog_tech_ex_tip_16_message_2));

        ((ImageView) DialogTechExTip16.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechExTip16.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);

        (DialogTechExTip16.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.VISIBLE);

        TextView DialogHowToUseMessage3_title = (TextView) DialogTechExTip16.findViewById(R.id.tv_dialog_tips_message_3_title);
        DialogHowToUseMessage3_title.setVisibility(View.VISIBLE);
        DialogHowToUseMessage3_title.setText(getString(R.string.dialog_tech_ex_tip_16_message_3_title));

        TextView DialogHowToUseMessage3 = (TextView) DialogTechExTip16.findViewById(R.id.tv_dialog_tips_message_3);
        DialogHowToUseMessage3.setVisibility(View.VISIBLE);
        DialogHowToUseMessage3.setText(getString(R.string.dialog_tech_ex_tip_16_message_3));

        (DialogTechExTip16.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
        (DialogTechExTip16.findViewById(R.id.bt_dialog_tips_go_to_call)).setVisibility(View.GONE);

        Button DailogHowToUseButton_ok = (Button) DialogTechExTip16.findViewById(R.id.bt_dialog_tips_ok);
        DailogHowToUseButton_ok.setText(getString(R.string.close));
        DailogHowToUseButton_ok.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tips 16 and 17 store no key and leave the counter unchanged; closing only hides
                // the dialog.
                dialogTechExTipVisible = false;
                DialogTechExTip16.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTip16.show();
    }



    public void DialogTechExTip17(){

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTip17 = new Dialog(getActivity());
        DialogTechExTip17.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip17.setContentView(R.layout.dialog_tips);

        final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);

        DialogTechExTip17.getWindow().setBackgroundDrawable(colorDrawable);

        DialogTechExTip17.setCancelable(false);

        TextView DialogHowToUseTitle = (TextView) DialogTechExTip17.findViewById(R.id.tv_dialog_tips_title);
        DialogHowToUseTitle.setText(getString(R.string.dialog_tech_ex_tip_17_title));

        TextView DialogHowToUseMessage2 = (TextView) DialogTechExTip17.findViewById(R.id.tv_dialog_tips_message_2);
        DialogHowToUseMessage2.setText(getString(R.string.dialog_tech_ex_tip_17_message_2));

        ((ImageView) DialogTechExTip17.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechExTip17.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);

        (DialogTechExTip17.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.VISIBLE);

        TextView DialogHowToUseMessage3_title = (TextView) DialogTechExTip17.findViewById(R.id.tv_dialog_tips_message_3_title);
        DialogHowToUseMessage3_title.setVisibility(View.VISIBLE);
        DialogHowToUseMessage3_title.setText(getString(R.string.dialog_tech_ex_tip_17_message_3_title));

        TextView DialogHowToUseMessage3 = (TextView) DialogTechExTip17.findViewById(R.id.tv_dialog_tips_message_3);
        DialogHowToUseMessage3.setVisibility(View.VISIBLE);
        DialogHowToUseMessage3.setText(getString(R.string.dialog_tech_ex_tip_17_message_3));

        (DialogTechExTip17.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
        (DialogTechExTip17.findViewById(R.id.bt_dialog_tips_go_to_call)).setVisibility(View.GONE);

        Button DailogHowToUseButton_ok = (Button) DialogTechExTip17.findViewById(R.id.bt_dialog_tips_ok);
        DailogHowToUseButton_ok.setText(getString(R.string.close));
        DailogHowToUseButton_ok.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;
                DialogTechExTip17.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTip17.show();
    }

    /**
     * Tip 18 records its row before the dialog is shown, so the tip counts as inserted even if no
     * button is ever pressed. The other tips insert only from a button handler.
     */
    public void DialogTechExTip18(){
        final String tip_name = "tech_tip_18";
        tDialogTipConfig.insert(tProfile.getCurrentIdUser(),tip_name);
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTip18 = new Dialog(getActivity());
        DialogTechExTip18.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip18.setContentView(R.layout.dialog_tips);
        // Clears the default window background so only the layout's own drawing shows.
        DialogTechExTip18.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and outside touches do not close the dialog. Every exit goes through a button
        // that also clears dialogTechExTipVisible.
        DialogTechExTip18.setCancelable(false);

        //TITLE
        TextView tv_dialog_tips_title = DialogTechExTip18.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_18_title));

        //MESSAGE 2
        TextView tv_dialog_tips_message_2 = DialogTechExTip18.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_18_message_2));
        ImageView iv_dialog_tips_image = DialogTechExTip18.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);
        ImageView iv_dialog_tips_sep_2 = DialogTechExTip18.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);
        //MESSAGE 3
        CardView cv_dialog_tips_message_3 = DialogTechExTip18.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        TextView tv_dialog_tips_message_3_title = DialogTechExTip18.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = DialogTechExTip18.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        tv_dialog_tips_message_3.setText(getString(R.string.dialog_tech_ex_tip_18_message_3));
        //MESSAGE 1
        TextView tv_dialog_tips_message_4 = DialogTechExTip18.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_4.setVisibility(View.GONE);

        //BUTTON
        Button bt_dialog_tips_go_to_call = DialogTechExTip18.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.VISIBLE);
        bt_dialog_tips_go_to_call.setText(getString(R.string.dialog_tech_ex_tip_18_bt));

        // CHECKBOX
        cb_dialog_tips_checkbox = DialogTechExTip18.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        bt_dialog_tips_go_to_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Auto play is switched on in three places in turn: the profile (value 1),
                // MainActivity, then this fragment, before showAutoPlay() refreshes the view.
                tProfile.updateCwAutoSwitch(tProfile.getCurrentIdUser(), 1);
                ((MainActivity) getActivity()).setAutoPlay(true);
                setAutoPlayInTechEx(true);
                showAutoPlay();
                playPressTip = false;
                playPressCounter = 0;

                // The checkbox state is read only at press time. Unticked leaves the tip row and
                // dialogTechExTip18 unchanged.
                if (cb_dialog_tips_checkbox.isChecked()){
                    tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(),tip_name,1);
                    dialogTechExTip18 = false;
                }

                dialogTechExTipVisible = false;
                DialogTechExTip18.dismiss();
                // Casting getActivity() requires the fragment to still be attached to a
                // MainActivity when the button is pressed. Otherwise this throws.
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        Button bt_dialog_tips_ok = DialogTechExTip18.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAutoPlay();
                if (cb_dialog_tips_checkbox.isChecked()){
                    tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(),tip_name,1);
                    dialogTechExTip18 = false;
                }
                dialogTechExTipVisible = false;
                DialogTechExTip18.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
                playPressTip = false;
                playPressCounter = 0;

            }
        });

        DialogTechExTip18.show();
    }

    /**
     * Tip 19 asks whether to restart the current exercise. The tip row is written only when one of
     * the two buttons is pressed.
     */
    public void DialogTechExTip19(){
        // The name is taken from ex_id when the dialog is built and is captured as final. The
        // handlers keep this name even after ex_id is cleared below. An empty ex_id gives
        // "tech_tip_".
        final String tip_name = "tech_tip_"+ ex_id;
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTip19 = new Dialog(getActivity());
        DialogTechExTip19.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip19.setContentView(R.layout.dialog_tips);
        DialogTechExTip19.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip19.setCancelable(false);

        //TITLE
        TextView tv_dialog_tips_title = DialogTechExTip19.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(rudiment_name);

        //MESSAGE 1
        TextView tv_dialog_tips_message_1 = DialogTechExTip19.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_1.setVisibility(View.VISIBLE);
        tv_dialog_tips_message_1.setText(getString(R.string.dialog_tech_ex_tip_19_title));

        //MESSAGE 2
        TextView tv_dialog_tips_message_2 = DialogTechExTip19.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_19_message_2));
        ImageView iv_dialog_tips_image = DialogTechExTip19.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);
        ImageView iv_dialog_tips_sep_2 = DialogTechExTip19.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);
        //MESSAGE 3
        CardView cv_dialog_tips_message_3 = DialogTechExTip19.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        TextView tv_dialog_tips_message_3_title = DialogTechExTip19.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = DialogTechExTip19.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        // The rudiment name is appended with a space and a question mark. An empty rudiment_name
        // leaves " ?" at the end.
        tv_dialog_tips_message_3.setText(getString(R.string.dialog_tech_ex_tip_19_message_3) + " " + rudiment_name + "?");

        //BUTTON
        Button bt_dialog_tips_go_to_call = DialogTechExTip19.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.VISIBLE);
        bt_dialog_tips_go_to_call.setText(getString(R.string.dialog_tech_ex_tip_19_bt));

        // CHECKBOX
        cb_dialog_tips_checkbox = DialogTechExTip19.findViewById(R.id.cb_dialog_tips_checkbox);
        // No checkbox here: whether the tip is remembered depends only on which button is pressed.
        cb_dialog_tips_checkbox.setVisibility(View.GONE);

        bt_dialog_tips_go_to_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tDialogTipConfig.insert(tProfile.getCurrentIdUser(),tip_name);
                tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(),tip_name,1);

                // Tempo and suggested tempo go to 40 and max tempo to 0 for this exercise. These
                // calls read ex_id, so they must run before ex_id is cleared.
                tCwiczenia.updateTempo(tProfile.getCurrentIdUser(), ex_id, 40);
                tCwiczenia.updateSugestedTempo(tProfile.getCurrentIdUser(),ex_id,40);
                tCwiczenia.updateMaxTempo(tProfile.getCurrentIdUser(), ex_id, 0);

                dialogTechExTipVisible = false;
                DialogTechExTip19.dismiss();
                // ex_id is emptied before showExercise() is called on the shared helper.
                ex_id = "";
                technicalExHelper.showExercise();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        Button bt_dialog_tips_ok = DialogTechExTip19.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tDialogTipConfig.insert(tProfile.getCurrentIdUser(),tip_name);
                // Close stores active value 3, while the go-to button stores 1, so the two choices
                // stay distinguishable in the table.
                tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(),tip_name,3);
                dialogTechExTipVisible = false;
                DialogTechExTip19.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTip19.show();
    }

    /**
     * Same flow as tip 19, but accepting also sets tip control to 1 and sets the technical
     * exercise time to 60.
     */
    public void DialogTechExTip19_0(){
        final String tip_name = "tech_tip_"+ ex_id;
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTip19_0 = new Dialog(getActivity());
        DialogTechExTip19_0.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip19_0.setContentView(R.layout.dialog_tips);
        DialogTechExTip19_0.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip19_0.setCancelable(false);

        //TITLE
        TextView tv_dialog_tips_title = DialogTechExTip19_0.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_19_0_title));

        //MESSAGE 1
        TextView tv_dialog_tips_message_1 = DialogTechExTip19_0.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_1.setVisibility(View.GONE);

        //MESSAGE 2
        TextView tv_dialog_tips_message_2 = DialogTechExTip19_0.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_19_0_message_2));
        ImageView iv_dialog_tips_image = DialogTechExTip19_0.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);
        ImageView iv_dialog_tips_sep_2 = DialogTechExTip19_0.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);
        //MESSAGE 3
        CardView cv_dialog_tips_message_3 = DialogTechExTip19_0.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        TextView tv_dialog_tips_message_3_title = DialogTechExTip19_0.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = DialogTechExTip19_0.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        tv_dialog_tips_message_3.setText(getString(R.string.dialog_tech_ex_tip_19_0_message_3) + " " + rudiment_name + "?");

        //BUTTON
        Button bt_dialog_tips_go_to_call = DialogTechExTip19_0.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.VISIBLE);
        bt_dialog_tips_go_to_call.setText(getString(R.string.dialog_tech_ex_tip_19_0_bt));

        // CHECKBOX
        cb_dialog_tips_checkbox = DialogTechExTip19_0.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.GONE);

        bt_dialog_tips_go_to_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tDialogTipConfig.insert(tProfile.getCurrentIdUser(),tip_name);
                tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(),tip_name,1);
                tDialogTipConfig.updateTipControl(tProfile.getCurrentIdUser(),tip_name,1);

                tCwiczenia.updateTempo(tProfile.getCurrentIdUser(), ex_id, 40);
                tCwiczenia.updateSugestedTempo(tProfile.getCurrentIdUser(),ex_id,40);
                tCwiczenia.updateMaxTempo(tProfile.getCurrentIdUser(), ex_id, 0);

                // The 60 is saved to the profile first and then pushed into MainActivity. The
                // timer and current-performance views there are refreshed after setTime().
                tProfile.updateCwTechTime(tProfile.getCurrentIdUser(),60);
                ((MainActivity) getActivity()).setTime(60);
                ((MainActivity) getActivity()).updateTimerTime();
                ((MainActivity) getActivity()).checkTimeInCurrPerf();
                ((MainActivity) getActivity()).showTimeInCurrPerf();
                ((MainActivity) getActivity()).setTimeButtonsInCurrPerf();


                dialogTechExTipVisible = false;
                DialogTechExTip19_0.dismiss();
                ex_id = "";
                technicalExHelper.showExercise();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        Button bt_dialog_tips_ok = DialogTechExTip19_0.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tDialogTipConfig.insert(tProfile.getCurrentIdUser(),tip_name);
                tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(),tip_name,3);
                dialogTechExTipVisible = false;
                DialogTechExTip19_0.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTip19_0.show();
    }

    //SSR41
    public void DialogTechExTipSSR41(){
        final String tip_name = "tech_tip_"+ ex_id;
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTipSSR41 = new Dialog(getActivity());
        DialogTechExTipSSR41.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipSSR41.setContentView(R.layout.dialog_tips);
        DialogTechExTipSSR41.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTipSSR41.setCancelable(false);

        //TITLE
        TextView tv_dialog_tips_title = DialogTechExTipSSR41.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_ssr41_title));

        //NOTES
        LinearLayout ll_dialog_tips_notes = DialogTechExTipSSR41.findViewById(R.id.ll_dialog_tips_notes);
        ll_dialog_tips_notes.setVisibility(View.VISIBLE);

        TextView tv_dialog_tips_message_notes_1 = DialogTechExTipSSR41.findViewById(R.id.tv_dialog_tips_message_notes_1);
        tv_dialog_tips_message_notes_1.setText(getString(R.string.dialog_tech_ex_tip_notes_4_title));

        TextView tv_dialog_tips_message_notes_2 = DialogTechExTipSSR41.findViewById(R.id.tv_dialog_tips_message_notes_2);
        tv_dialog_tips_message_notes_2.setText(getString(R.string.dialog_tech_ex_tip_notes_4_message));

        ImageView iv_dialog_tips_image_notes_2 = DialogTechExTipSSR41.findViewById(R.id.iv_dialog_tips_image_notes_2);
        iv_dialog_tips_image_notes_2.setImageResource(R.drawable.exm44j4);

        Button bt_dialog_tips_play_ex_notes = DialogTechExTipSSR41.findViewById(R.id.bt_dialog_tips_play_ex_notes);
        bt_dialog_tips_play_ex_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every press creates a new MediaPlayer and replaces mp1 before playMediaPlayer()
                // is called.
                if (mp1 != null) mp1.release();
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44j4);
                playMediaPlayer();
            }
        });



        //MESSAGE 1
        TextView tv_dialog_tips_message_1 = DialogTechExTipSSR41.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_1.setVisibility(View.GONE);

        //MESSAGE 2
        TextView tv_dialog_tips_message_2 = DialogTechExTipSSR41.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_ssr41_message_2));

        ImageView iv_dialog_tips_image = DialogTechExTipSSR41.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setImageResource(R.drawable.snarewithstix);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);

        //MESSAGE 3
        CardView cv_dialog_tips_message_3 = DialogTechExTipSSR41.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3_title = DialogTechExTipSSR41.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = DialogTechExTipSSR41.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.GONE);

        //BUTTON
        Button bt_dialog_tips_go_to_call = DialogTechExTipSSR41.findViewById(R.id.bt_dialog_tips_go_to_call);
        // With the go-to button gone, the tip row can be written only by the close button.
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        ImageView iv_dialog_tips_sep_5 = DialogTechExTipSSR41.findViewById(R.id.iv_dialog_tips_sep_5);
        iv_dialog_tips_sep_5.setVisibility(View.VISIBLE);

        // CHECKBOX
        cb_dialog_tips_checkbox = DialogTechExTipSSR41.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        CardView cv_dialog_baner = DialogTechExTipSSR41.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);

        ImageView iv_baner = DialogTechExTipSSR41.findViewById(R.id.iv_baner);
        iv_baner.setImageResource(R.drawable.baner_lekcje_tech);
        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The banner closes the dialog without writing any tip row. The tip is neither
                // inserted nor marked by this path.
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTipSSR41.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        Button bt_dialog_tips_ok = DialogTechExTipSSR41.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox sets the tip's dialog flag to 1. This runs before the insert below.
                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipDialog(tProfile.getCurrentIdUser(), tip_name, 1);
                }

                // This second tip name is created only when it is absent, while tip_name is
                // inserted on every close.
                if (! tDialogTipConfig.isTipExsist(tProfile.getCurrentIdUser(),"tech_tip_t1_1"))
                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(),"tech_tip_t1_1");

                tDialogTipConfig.insert(tProfile.getCurrentIdUser(),tip_name);
                tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(),tip_name,1);
                // On close the tip is always marked active 1 and control 1, whether or not the
                // checkbox was ticked.
                tDialogTipConfig.updateTipControl(tProfile.getCurrentIdUser(),tip_name,1);
                dialogTechExTipVisible = false;
                DialogTechExTipSSR41.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTipSSR41.show();
    }

    /**
     * Builds and shows the SSR42 tip dialog. Every optional section of dialog_tips is set
     * explicitly, because the layout is shared and a section left alone keeps its layout default.
     */
    public void DialogTechExTipSSR42() {

        // tip_name is fixed when the dialog is built, so the Close handler writes under the ex_id
        // that was current at opening, even if ex_id changes while the dialog is up.
        final String tip_name = "tech_tip_" + ex_id;
        // Set before the dialog exists and cleared only by the Close and banner handlers, because
        // the dialog cannot be cancelled any other way.
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTipSSR42 = new Dialog(getActivity());
        // Must be requested before setContentView. Android rejects window feature requests once
        // content has been added.
        DialogTechExTipSSR42.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipSSR42.setContentView(R.layout.dialog_tips);
        // Replaces the window's default background, so only the layout's own drawing shows behind
        // the content.
        DialogTechExTipSSR42.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and outside touches do not dismiss the dialog. Only the Close and banner
        // handlers end it, so they are the only places the visibility flag and the loading dialog
        // are reset.
        DialogTechExTipSSR42.setCancelable(false);
        TextView tv_dialog_tips_title = (TextView) DialogTechExTipSSR42.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_ssr42_title));
        LinearLayout ll_dialog_tips_notes = (LinearLayout) DialogTechExTipSSR42.findViewById(R.id.ll_dialog_tips_notes);
        ll_dialog_tips_notes.setVisibility(View.VISIBLE);
        ImageView iv_dialog_tips_notes_1 = (ImageView) DialogTechExTipSSR42.findViewById(R.id.iv_dialog_tips_notes_1);
        iv_dialog_tips_notes_1.setImageResource(R.drawable.j2);
        TextView tv_dialog_tips_message_notes_1 = (TextView) DialogTechExTipSSR42.findViewById(R.id.tv_dialog_tips_message_notes_1);
        tv_dialog_tips_message_notes_1.setText(getString(R.string.dialog_tech_ex_tip_notes_2_title));
        TextView tv_dialog_tips_message_notes_2 = (TextView) DialogTechExTipSSR42.findViewById(R.id.tv_dialog_tips_message_notes_2);
        tv_dialog_tips_message_notes_2.setText(getString(R.string.dialog_tech_ex_tip_notes_message));
        ImageView iv_dialog_tips_image_notes_2 = (ImageView) DialogTechExTipSSR42.findViewById(R.id.iv_dialog_tips_image_notes_2);
        iv_dialog_tips_image_notes_2.setImageResource(R.drawable.exm44j2);
        final Button bt_dialog_tips_play_ex_notes = (Button) DialogTechExTipSSR42.findViewById(R.id.bt_dialog_tips_play_ex_notes);
        bt_dialog_tips_play_ex_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click creates a new player and overwrites mp1. playMediaPlayer then acts on
                // the newest one.
                if (mp1 != null) mp1.release();
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44j2);
                playMediaPlayer();
            }
        });
        TextView tv_dialog_tips_message_1 = (TextView) DialogTechExTipSSR42.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_1.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_2 = (TextView) DialogTechExTipSSR42.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_ssr42_message_2));
        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTipSSR42.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setImageResource(R.drawable.snarewithstix);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);
        CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTipSSR42.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3_title = (TextView) DialogTechExTipSSR42.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = (TextView) DialogTechExTipSSR42.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.GONE);
        Button bt_dialog_tips_go_to_call = (Button) DialogTechExTipSSR42.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);
        ImageView iv_dialog_tips_sep_5 = (ImageView) DialogTechExTipSSR42.findViewById(R.id.iv_dialog_tips_sep_5);
        iv_dialog_tips_sep_5.setVisibility(View.VISIBLE);
        // Shared field, reassigned by every tip dialog builder. The Close handlers read it at
        // click time.
        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipSSR42.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));
        CardView cv_dialog_baner = (CardView) DialogTechExTipSSR42.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        ImageView iv_baner = (ImageView) DialogTechExTipSSR42.findViewById(R.id.iv_baner);
        iv_baner.setImageResource(R.drawable.baner_lekcje_tech);
        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner path sends email and closes the dialog without writing anything to
                // tDialogTipConfig, so the checkbox is ignored here.
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTipSSR42.dismiss();
                // Closes MainActivity's loading dialog only if it is still up. getActivity() must
                // be non-null and a MainActivity when this runs.
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });
        Button bt_dialog_tips_ok = (Button) DialogTechExTipSSR42.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field rather than a local, so it sees the checkbox of whichever tip
                // dialog assigned the field last. With one tip dialog open at a time, that is this
                // dialog's checkbox.
                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipDialog(TabelaProfile.getCurrentIdUser(), tip_name, 2);
                }
                // Records "tech_tip_t1_2" at most once per user. DialogTechExTipDSR41 shows its
                // notes panel only while this record is absent, so closing this dialog hides that
                // panel in DSR41 from then on.
                if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_t1_2")) {
                    tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_t1_2");
                }
                // The checkbox update above runs before this insert, so for a tip with no stored
                // row, the update is attempted first.
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);
                // Marks the tip active with value 1 whether or not the checkbox was ticked.
                tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                DialogTechExTipSSR42.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                dialogTechExTipVisible = false;
            }
        });
        DialogTechExTipSSR42.show();
    }

    /**
     * Builds and shows the SSR4R1 tip dialog. Unlike the other builders, it uses no ex_id-based
     * name.
     */
    public void DialogTechExTipSSR4R1() {
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTipSSR4R1 = new Dialog(getActivity());
        DialogTechExTipSSR4R1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipSSR4R1.setContentView(R.layout.dialog_tips);
        DialogTechExTipSSR4R1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTipSSR4R1.setCancelable(false);
        TextView tv_dialog_tips_title = (TextView) DialogTechExTipSSR4R1.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_ssr4r_title));
        LinearLayout ll_dialog_tips_notes = (LinearLayout) DialogTechExTipSSR4R1.findViewById(R.id.ll_dialog_tips_notes);
        // The notes panel is shown only until a "tech_tip_t1_1" record exists for the current
        // user. Otherwise it keeps the layout's default visibility.
        if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_t1_1"))
        ll_dialog_tips_notes.setVisibility(View.VISIBLE);
        TextView tv_dialog_tips_message_notes_1 = (TextView) DialogTechExTipSSR4R1.findViewById(R.id.tv_dialog_tips_message_notes_1);
        tv_dialog_tips_message_notes_1.setText(getString(R.string.dialog_tech_ex_tip_notes_4_title));
        TextView tv_dialog_tips_message_notes_2 = (TextView) DialogTechExTipSSR4R1.findViewById(R.id.tv_dialog_tips_message_notes_2);
        tv_dialog_tips_message_notes_2.setText(getString(R.string.dialog_tech_ex_tip_notes_4_message));
        ImageView iv_dialog_tips_image_notes_2 = (ImageView) DialogTechExTipSSR4R1.findViewById(R.id.iv_dialog_tips_image_notes_2);
        iv_dialog_tips_image_notes_2.setImageResource(R.drawable.exm44j4);
        final Button bt_dialog_tips_play_ex_notes = (Button) DialogTechExTipSSR4R1.findViewById(R.id.bt_dialog_tips_play_ex_notes);
        bt_dialog_tips_play_ex_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mp1 != null) mp1.release();
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44j4);
                playMediaPlayer();
            }
        });
        TextView tv_dialog_tips_message_1 = (TextView) DialogTechExTipSSR4R1.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_1.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_2 = (TextView) DialogTechExTipSSR4R1.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_ssr4r1_message_2));
        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTipSSR4R1.findViewById(R.id.iv_dialog_tips_image);
        // This dialog swaps the main image for iv_dialog_tips_image_4. The two are set opposite so
        // that only one shows.
        iv_dialog_tips_image.setVisibility(View.GONE);
        ImageView iv_dialog_tips_image_4 = (ImageView) DialogTechExTipSSR4R1.findViewById(R.id.iv_dialog_tips_image_4);
        iv_dialog_tips_image_4.setVisibility(View.VISIBLE);
        CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTipSSR4R1.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3_title = (TextView) DialogTechExTipSSR4R1.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = (TextView) DialogTechExTipSSR4R1.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.GONE);
        Button bt_dialog_tips_go_to_call = (Button) DialogTechExTipSSR4R1.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);
        ImageView iv_dialog_tips_sep_5 = (ImageView) DialogTechExTipSSR4R1.findViewById(R.id.iv_dialog_tips_sep_5);
        iv_dialog_tips_sep_5.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipSSR4R1.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));
        CardView cv_dialog_baner = (CardView) DialogTechExTipSSR4R1.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        ImageView iv_baner = (ImageView) DialogTechExTipSSR4R1.findViewById(R.id.iv_baner);
        iv_baner.setImageResource(R.drawable.baner_lekcje);
        // Same exit as the Close button, except that no tip state is stored.
        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTipSSR4R1.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });
        Button bt_dialog_tips_ok = (Button) DialogTechExTipSSR4R1.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog stores its state under the fixed name "tech_tip_t1_3" instead of a
                // name built from ex_id. The active flag is set to 1 only when the checkbox is
                // ticked, and no dialog value is written.
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_t1_3");
                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t1_3", 1);
                }
                dialogTechExTipVisible = false;
                DialogTechExTipSSR4R1.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });
        DialogTechExTipSSR4R1.show();
    }

    /**
     * Builds and shows the DSR41 tip dialog, with the same layout choices as SSR42 but a
     * conditional notes panel.
     */
    public void DialogTechExTipDSR41() {

        final String tip_name = "tech_tip_" + ex_id;
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTipDSR41 = new Dialog(getActivity());
        DialogTechExTipDSR41.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipDSR41.setContentView(R.layout.dialog_tips);
        DialogTechExTipDSR41.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTipDSR41.setCancelable(false);
        TextView tv_dialog_tips_title = (TextView) DialogTechExTipDSR41.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_dsr41_title));
        LinearLayout ll_dialog_tips_notes = (LinearLayout) DialogTechExTipDSR41.findViewById(R.id.ll_dialog_tips_notes);
        // Hidden once DialogTechExTipSSR42 has recorded "tech_tip_t1_2" for the current user.
        if(!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_t1_2"))
        ll_dialog_tips_notes.setVisibility(View.VISIBLE);
        ImageView iv_dialog_tips_notes_1 = (ImageView) DialogTechExTipDSR41.findViewById(R.id.iv_dialog_tips_notes_1);
        iv_dialog_tips_notes_1.setImageResource(R.drawable.j2);
        TextView tv_dialog_tips_message_notes_1 = (TextView) DialogTechExTipDSR41.findViewById(R.id.tv_dialog_tips_message_notes_1);
        tv_dialog_tips_message_notes_1.setText(getString(R.string.dialog_tech_ex_tip_notes_2_title));
        TextView tv_dialog_tips_message_notes_2 = (TextView) DialogTechExTipDSR41.findViewById(R.id.tv_dialog_tips_message_notes_2);
        tv_dialog_tips_message_notes_2.setText(getString(R.string.dialog_tech_ex_tip_notes_message));
        ImageView iv_dialog_tips_image_notes_2 = (ImageView) DialogTechExTipDSR41.findViewById(R.id.iv_dialog_tips_image_notes_2);
        iv_dialog_tips_image_notes_2.setImageResource(R.drawable.exm44j2);
        final Button bt_dialog_tips_play_ex_notes = (Button) DialogTechExTipDSR41.findViewById(R.id.bt_dialog_tips_play_ex_notes);
        bt_dialog_tips_play_ex_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mp1 != null) mp1.release();
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44j2);
                playMediaPlayer();
            }
        });
        TextView tv_dialog_tips_message_1 = (TextView) DialogTechExTipDSR41.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_1.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_2 = (TextView) DialogTechExTipDSR41.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_dsr41_message_2));
        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTipDSR41.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setImageResource(R.drawable.snarewithstix);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);
        CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTipDSR41.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3_title = (TextView) DialogTechExTipDSR41.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = (TextView) DialogTechExTipDSR41.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.GONE);
        Button bt_dialog_tips_go_to_call = (Button) DialogTechExTipDSR41.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);
        ImageView iv_dialog_tips_sep_5 = (ImageView) DialogTechExTipDSR41.findViewById(R.id.iv_dialog_tips_sep_5);
        iv_dialog_tips_sep_5.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipDSR41.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));
        CardView cv_dialog_baner = (CardView) DialogTechExTipDSR41.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        ImageView iv_baner = (ImageView) DialogTechExTipDSR41.findViewById(R.id.iv_baner);
        iv_baner.setImageResource(R.drawable.baner_lekcje_tech);
        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTipDSR41.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });
        Button bt_dialog_tips_ok = (Button) DialogTechExTipDSR41.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The insert runs before the updates here, so both act on a row already added for
                // tip_name.
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);
                if (cb_dialog_tips_checkbox.isChecked()) {
                    // A ticked checkbox writes dialog value 1 here, where SSR42 and DSR42 write 2.
                    tDialogTipConfig.updateTipDialog(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }
                tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                dialogTechExTipVisible = false;
                DialogTechExTipDSR41.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });
        DialogTechExTipDSR41.show();
    }

    /**
     * Builds and shows the DSR42 tip dialog, with no notes section and no play button handler.
     */
    public void DialogTechExTipDSR42() {

        final String tip_name = "tech_tip_" + ex_id;
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTipDSR42 = new Dialog(getActivity());
        DialogTechExTipDSR42.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipDSR42.setContentView(R.layout.dialog_tips);
        DialogTechExTipDSR42.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTipDSR42.setCancelable(false);
        TextView tv_dialog_tips_title = (TextView) DialogTechExTipDSR42.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_dsr42_title));
        // Unlike the other tip dialogs, this one never touches the notes panel, so that panel
        // keeps the visibility set in dialog_tips.
        TextView tv_dialog_tips_message_1 = (TextView) DialogTechExTipDSR42.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_1.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_2 = (TextView) DialogTechExTipDSR42.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_dsr42_message_2));
        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTipDSR42.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setImageResource(R.drawable.snarewithstix);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);
        CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTipDSR42.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3_title = (TextView) DialogTechExTipDSR42.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = (TextView) DialogTechExTipDSR42.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.GONE);
        Button bt_dialog_tips_go_to_call = (Button) DialogTechExTipDSR42.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);
        ImageView iv_dialog_tips_sep_5 = (ImageView) DialogTechExTipDSR42.findViewById(R.id.iv_dialog_tips_sep_5);
        iv_dialog_tips_sep_5.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipDSR42.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));
        CardView cv_dialog_baner = (CardView) DialogTechExTipDSR42.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        ImageView iv_baner = (ImageView) DialogTechExTipDSR42.findViewById(R.id.iv_baner);
        iv_baner.setImageResource(R.drawable.baner_lekcje_tech);
        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTipDSR42.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });
        Button bt_dialog_tips_ok = (Button) DialogTechExTipDSR42.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_dialog_tips_checkbox.isChecked()) {
                    // Runs before the insert below, the same order as in SSR42.
                    tDialogTipConfig.updateTipDialog(TabelaProfile.getCurrentIdUser(), tip_name, 2);
                }
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);
                // Writes active value 2, where SSR42 and DSR41 write 1.
                tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 2);
                dialogTechExTipVisible = false;
                DialogTechExTipDSR42.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });
        DialogTechExTipDSR42.show();
    }

    // Dialog tech ex tip A4
    public void DialogTechExTipA4() {

        // The tip key is "tech_tip_" plus the exercise ID, e.g. ID "12" gives "tech_tip_12". It is
        // fixed into a local when the dialog opens, so insert and the later Close update use the
        // same key even if ex_id changes meanwhile.
        String tip_name = "tech_tip_"+ex_id;
        // The row for this tip is written for the current user every time the dialog opens, before
        // any view is built. Close later updates the same user and key, so both calls must build
        // tip_name the same way.
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);

        // Set before the dialog is built and stays true until one of the two handlers dismisses
        // it.
        dialogTechExTipVisible = true;

        // Final so the click listeners below can dismiss this instance.
        final Dialog DialogTechExTipA4 = new Dialog(getActivity());
        // Must come before setContentView; Android rejects window feature requests once content
        // has been added.
        DialogTechExTipA4.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipA4.setContentView(R.layout.dialog_tips);
        // A transparent window background keeps the default dialog background from drawing behind
        // the layout.
        DialogTechExTipA4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back press and outside taps cannot close it. dialogTechExTipVisible
        // is reset only by the banner and Close handlers below.
        DialogTechExTipA4.setCancelable(false);

        TextView tv_title = (TextView) DialogTechExTipA4.findViewById(R.id.tv_dialog_tips_title);
        tv_title.setText(getString(R.string.dialog_tech_ex_tip_a4_title));

        LinearLayout ll_notes = (LinearLayout) DialogTechExTipA4.findViewById(R.id.ll_dialog_tips_notes);
        ll_notes.setVisibility(View.VISIBLE);

        ImageView iv_notes_1 = (ImageView) DialogTechExTipA4.findViewById(R.id.iv_dialog_tips_notes_1);
        iv_notes_1.setImageResource(R.drawable.a4);

        TextView tv_g_notes_1 = (TextView) DialogTechExTipA4.findViewById(R.id.tv_dialog_tips_message_notes_1);
        tv_g_notes_1.setText(getString(R.string.dialog_tech_ex_tip_a4_notes_a_title));

        TextView tv_g_notes_2 = (TextView) DialogTechExTipA4.findViewById(R.id.tv_dialog_tips_message_notes_2);
        tv_g_notes_2.setText(getString(R.string.dialog_tech_ex_tip_notes_a_message));

        ImageView iv_image_notes_2 = (ImageView) DialogTechExTipA4.findViewById(R.id.iv_dialog_tips_image_notes_2);
        iv_image_notes_2.setImageResource(R.drawable.exm44a4);

        Button bt_play_ex_notes = (Button) DialogTechExTipA4.findViewById(R.id.bt_dialog_tips_play_ex_notes);
        bt_play_ex_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new player is created on every tap and stored in mp1 first, since
                // playMediaPlayer takes no argument and reaches this clip only through the field.
                if (mp1 != null) mp1.release();
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44a4);
                playMediaPlayer();
            }
        });

        TextView tv_message_1 = (TextView) DialogTechExTipA4.findViewById(R.id.tv_dialog_tips_message_1);
        // dialog_tips is shared by all tip dialogs, so each one hides the sections it does not
        // use; here the notes block replaces the plain messages, the image, the third message card
        // and the call button.
        tv_message_1.setVisibility(View.GONE);

        TextView tv_message_2 = (TextView) DialogTechExTipA4.findViewById(R.id.tv_dialog_tips_message_2);
        tv_message_2.setVisibility(View.GONE);

        ImageView iv_image = (ImageView) DialogTechExTipA4.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.GONE);

        CardView cv_message_3 = (CardView) DialogTechExTipA4.findViewById(R.id.cv_dialog_tips_message_3);
        cv_message_3.setVisibility(View.GONE);
        TextView tv_message_3_title = (TextView) DialogTechExTipA4.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_message_3_title.setVisibility(View.GONE);
        TextView tv_message_3 = (TextView) DialogTechExTipA4.findViewById(R.id.tv_dialog_tips_message_3);
        tv_message_3.setVisibility(View.GONE);

        Button bt_go_to_call = (Button) DialogTechExTipA4.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_go_to_call.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipA4.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        // Set BANERS
        // Set cv baner action
        CardView cv_dialog_baner = (CardView) DialogTechExTipA4.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        ImageView iv_baner = (ImageView) DialogTechExTipA4.findViewById(R.id.iv_baner);
        // A4 sets the banner image explicitly; the other tips keep whatever image the layout
        // defines.
        iv_baner.setImageResource(R.drawable.baner_lekcje_tech);
        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast asks the user to pick an email client before sendEmail runs. The tip
                // then closes as on Close, but the checkbox state is not saved.
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();

                dialogTechExTipVisible = false;
                DialogTechExTipA4.dismiss();
                // The cast requires this fragment to be hosted by MainActivity. Its shared loading
                // dialog is closed too if it is still up.
                if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });

        // Close
        final Button bt_ok = (Button) DialogTechExTipA4.findViewById(R.id.bt_dialog_tips_ok);
        bt_ok.setText(getString(R.string.close));
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the Close button stores the "do not show again" choice; the banner path
                // dismisses without reading the checkbox. The field is read at click time, so it
                // points to the checkbox of the most recently built tips dialog.
                if(cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }
                dialogTechExTipVisible = false;
                DialogTechExTipA4.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });
        // Shown only after every listener is attached, so no button can be tapped before its
        // handler exists.
        DialogTechExTipA4.show();
    }

    // Dialog tech ex tip SSR8
    public void DialogTechExTipSSR8() {

        // Same key scheme as the A4 tip: "tech_tip_" plus ex_id, captured once for both insert and
        // the Close update.
        String tip_name = "tech_tip_"+ex_id;
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTipSSR8 = new Dialog(getActivity());
        // Window features must be requested before setContentView, as in every tip dialog.
        DialogTechExTipSSR8.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipSSR8.setContentView(R.layout.dialog_tips);
        DialogTechExTipSSR8.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the banner or Close can clear dialogTechExTipVisible.
        DialogTechExTipSSR8.setCancelable(false);

        TextView tv_title = (TextView) DialogTechExTipSSR8.findViewById(R.id.tv_dialog_tips_title);
        tv_title.setText(getString(R.string.dialog_tech_ex_tip_ssr8_title));

        LinearLayout ll_notes = (LinearLayout) DialogTechExTipSSR8.findViewById(R.id.ll_dialog_tips_notes);
        ll_notes.setVisibility(View.VISIBLE);

        ImageView iv_notes_1 = (ImageView) DialogTechExTipSSR8.findViewById(R.id.iv_dialog_tips_notes_1);
        iv_notes_1.setImageResource(R.drawable.j8);

        TextView tv_g_notes_1 = (TextView) DialogTechExTipSSR8.findViewById(R.id.tv_dialog_tips_message_notes_1);
        tv_g_notes_1.setText(getString(R.string.dialog_tech_ex_tip_notes_8_title));

        CardView cv_image_notes_3 = (CardView) DialogTechExTipSSR8.findViewById(R.id.cv_iv_dialog_tips_notes_3);
        // This variant also shows the third notes card next to the standard notes block.
        cv_image_notes_3.setVisibility(View.VISIBLE);

        ImageView iv_g_notes_3 = (ImageView) DialogTechExTipSSR8.findViewById(R.id.iv_dialog_tips_notes_3);
        iv_g_notes_3.setVisibility(View.VISIBLE);

        TextView tv_g_notes_2 = (TextView) DialogTechExTipSSR8.findViewById(R.id.tv_dialog_tips_message_notes_2);
        tv_g_notes_2.setText(getString(R.string.dialog_tech_ex_tip_notes_8_message));

        ImageView iv_image_notes_2 = (ImageView) DialogTechExTipSSR8.findViewById(R.id.iv_dialog_tips_image_notes_2);
        iv_image_notes_2.setImageResource(R.drawable.exm44j8);

        Button bt_play_ex_notes = (Button) DialogTechExTipSSR8.findViewById(R.id.bt_dialog_tips_play_ex_notes);
        bt_play_ex_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As in A4, mp1 is replaced on each tap before playMediaPlayer runs.
                if (mp1 != null) mp1.release();
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44j8);
                playMediaPlayer();
            }
        });

        TextView tv_message_1 = (TextView) DialogTechExTipSSR8.findViewById(R.id.tv_dialog_tips_message_1);
        tv_message_1.setVisibility(View.GONE);

        TextView tv_message_2 = (TextView) DialogTechExTipSSR8.findViewById(R.id.tv_dialog_tips_message_2);
        tv_message_2.setVisibility(View.GONE);

        ImageView iv_image = (ImageView) DialogTechExTipSSR8.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.GONE);

        CardView cv_message_3 = (CardView) DialogTechExTipSSR8.findViewById(R.id.cv_dialog_tips_message_3);
        cv_message_3.setVisibility(View.GONE);
        TextView tv_message_3_title = (TextView) DialogTechExTipSSR8.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_message_3_title.setVisibility(View.GONE);
        TextView tv_message_3 = (TextView) DialogTechExTipSSR8.findViewById(R.id.tv_dialog_tips_message_3);
        tv_message_3.setVisibility(View.GONE);

        Button bt_go_to_call = (Button) DialogTechExTipSSR8.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_go_to_call.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipSSR8.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        // Set BANERS
        // Set cv baner action
        CardView cv_dialog_baner = (CardView) DialogTechExTipSSR8.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        final ImageView iv_baner = (ImageView) DialogTechExTipSSR8.findViewById(R.id.iv_baner);

        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    toastHelper.showToast(getString(R.string.select_an_email_client));
                    // The banner path closes the tip without saving the checkbox state.
                    sendEmail();

                    dialogTechExTipVisible = false;
                    DialogTechExTipSSR8.dismiss();
                    if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                        ((MainActivity)getActivity()).loadingDialog.dismiss();
                    }

            }
        });
        // Close
        final Button bt_ok = (Button) DialogTechExTipSSR8.findViewById(R.id.bt_dialog_tips_ok);
        bt_ok.setText(getString(R.string.close));
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice is saved only here, against the key captured when this dialog opened.
                if(cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }
                dialogTechExTipVisible = false;
                DialogTechExTipSSR8.dismiss();
                // The cast requires a MainActivity host, as in the other tips.
                if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });
        DialogTechExTipSSR8.show();
    }

    // Dialog tech ex tip SSR16
    public void DialogTechExTipSSR16() {

        // Same key scheme: "tech_tip_" plus ex_id, fixed when this dialog opens.
        String tip_name = "tech_tip_"+ex_id;
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTipSSR16 = new Dialog(getActivity());
        DialogTechExTipSSR16.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipSSR16.setContentView(R.layout.dialog_tips);
        DialogTechExTipSSR16.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the visibility flag is cleared only by the two handlers below.
        DialogTechExTipSSR16.setCancelable(false);

        TextView tv_title = (TextView) DialogTechExTipSSR16.findViewById(R.id.tv_dialog_tips_title);
        tv_title.setText(getString(R.string.dialog_tech_ex_tip_ssr16_title));

        LinearLayout ll_notes = (LinearLayout) DialogTechExTipSSR16.findViewById(R.id.ll_dialog_tips_notes);
        ll_notes.setVisibility(View.VISIBLE);

        ImageView iv_notes_1 = (ImageView) DialogTechExTipSSR16.findViewById(R.id.iv_dialog_tips_notes_1);
        iv_notes_1.setImageResource(R.drawable.j16);

        TextView tv_g_notes_1 = (TextView) DialogTechExTipSSR16.findViewById(R.id.tv_dialog_tips_message_notes_1);
        tv_g_notes_1.setText(getString(R.string.dialog_tech_ex_tip_notes_16_title));

        TextView tv_g_notes_2 = (TextView) DialogTechExTipSSR16.findViewById(R.id.tv_dialog_tips_message_notes_2);
        tv_g_notes_2.setText(getString(R.string.dialog_tech_ex_tip_notes_16_message));


        ImageView iv_image_notes_2 = (ImageView) DialogTechExTipSSR16.findViewById(R.id.iv_dialog_tips_image_notes_2);
        iv_image_notes_2.setImageResource(R.drawable.exm44j16);

        Button bt_play_ex_notes = (Button) DialogTechExTipSSR16.findViewById(R.id.bt_dialog_tips_play_ex_notes);
        bt_play_ex_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mp1 is replaced on each tap and must be set before playMediaPlayer runs.
                if (mp1 != null) mp1.release();
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44j16);
                playMediaPlayer();
            }
        });

        TextView tv_message_1 = (TextView) DialogTechExTipSSR16.findViewById(R.id.tv_dialog_tips_message_1);
        tv_message_1.setVisibility(View.GONE);

        TextView tv_message_2 = (TextView) DialogTechExTipSSR16.findViewById(R.id.tv_dialog_tips_message_2);
        tv_message_2.setVisibility(View.GONE);

        ImageView iv_image = (ImageView) DialogTechExTipSSR16.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.GONE);

        CardView cv_message_3 = (CardView) DialogTechExTipSSR16.findViewById(R.id.cv_dialog_tips_message_3);
        cv_message_3.setVisibility(View.GONE);
        TextView tv_message_3_title = (TextView) DialogTechExTipSSR16.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_message_3_title.setVisibility(View.GONE);
        TextView tv_message_3 = (TextView) DialogTechExTipSSR16.findViewById(R.id.tv_dialog_tips_message_3);
        tv_message_3.setVisibility(View.GONE);

        Button bt_go_to_call = (Button) DialogTechExTipSSR16.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_go_to_call.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipSSR16.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        // Set BANERS
        // Set cv baner action
        CardView cv_dialog_baner = (CardView) DialogTechExTipSSR16.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        final ImageView iv_baner = (ImageView) DialogTechExTipSSR16.findViewById(R.id.iv_baner);

        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                // The banner path closes the tip without saving the checkbox state.
                sendEmail();

                dialogTechExTipVisible = false;
                DialogTechExTipSSR16.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }

            }
        });
        // Close
        final Button bt_ok = (Button) DialogTechExTipSSR16.findViewById(R.id.bt_dialog_tips_ok);
        bt_ok.setText(getString(R.string.close));
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only Close saves the "do not show again" choice for this key.
                if(cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }
                dialogTechExTipVisible = false;
                DialogTechExTipSSR16.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });
        DialogTechExTipSSR16.show();
    }

    // Dialog tech ex tip SSR8T
    public void DialogTechExTipSSR8T() {

        // Same key scheme: "tech_tip_" plus ex_id, captured for insert and the Close update.
        String tip_name = "tech_tip_"+ex_id;
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTipSSR8T = new Dialog(getActivity());
        DialogTechExTipSSR8T.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipSSR8T.setContentView(R.layout.dialog_tips);
        DialogTechExTipSSR8T.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the visibility flag is cleared only by the banner or Close handler.
        DialogTechExTipSSR8T.setCancelable(false);

        TextView tv_title = (TextView) DialogTechExTipSSR8T.findViewById(R.id.tv_dialog_tips_title);
        tv_title.setText(getString(R.string.dialog_tech_ex_tip_ssr8t_title));

        LinearLayout ll_notes = (LinearLayout) DialogTechExTipSSR8T.findViewById(R.id.ll_dialog_tips_notes);
        ll_notes.setVisibility(View.VISIBLE);

        ImageView iv_notes_1 = (ImageView) DialogTechExTipSSR8T.findViewById(R.id.iv_dialog_tips_notes_1);
        iv_notes_1.setImageResource(R.drawable.j8t);

        TextView tv_g_notes_1 = (TextView) DialogTechExTipSSR8T.findViewById(R.id.tv_dialog_tips_message_notes_1);
        tv_g_notes_1.setText(getString(R.string.dialog_tech_ex_tip_notes_8t_title));

        CardView cv_image_notes_3 = (CardView) DialogTechExTipSSR8T.findViewById(R.id.cv_iv_dialog_tips_notes_3);
        cv_image_notes_3.setVisibility(View.VISIBLE);

        ImageView iv_g_notes_3 = (ImageView) DialogTechExTipSSR8T.findViewById(R.id.iv_dialog_tips_notes_3);
        iv_g_notes_3.setVisibility(View.VISIBLE);
        // SSR8T is the only tip here that also sets an image for the third notes slot.
        iv_g_notes_3.setImageResource(R.drawable.ex1j8t);

        TextView tv_g_notes_2 = (TextView) DialogTechExTipSSR8T.findViewById(R.id.tv_dialog_tips_message_notes_2);
        tv_g_notes_2.setText(getString(R.string.dialog_tech_ex_tip_notes_8t_message));

        ImageView iv_image_notes_2 = (ImageView) DialogTechExTipSSR8T.findViewById(R.id.iv_dialog_tips_image_notes_2);
        iv_image_notes_2.setImageResource(R.drawable.exm44j8t);

        Button bt_play_ex_notes = (Button) DialogTechExTipSSR8T.findViewById(R.id.bt_dialog_tips_play_ex_notes);
        bt_play_ex_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mp1 is replaced on each tap and must be set before playMediaPlayer runs.
                if (mp1 != null) mp1.release();
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44j8t);
                playMediaPlayer();
            }
        });


        TextView tv_message_1 = (TextView) DialogTechExTipSSR8T.findViewById(R.id.tv_dialog_tips_message_1);
        tv_message_1.setVisibility(View.GONE);

        TextView tv_message_2 = (TextView) DialogTechExTipSSR8T.findViewById(R.id.tv_dialog_tips_message_2);
        tv_message_2.setVisibility(View.GONE);

        ImageView iv_image = (ImageView) DialogTechExTipSSR8T.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.GONE);

        CardView cv_message_3 = (CardView) DialogTechExTipSSR8T.findViewById(R.id.cv_dialog_tips_message_3);
        cv_message_3.setVisibility(View.GONE);
        TextView tv_message_3_title = (TextView) DialogTechExTipSSR8T.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_message_3_title.setVisibility(View.GONE);
        TextView tv_message_3 = (TextView) DialogTechExTipSSR8T.findViewById(R.id.tv_dialog_tips_message_3);
        tv_message_3.setVisibility(View.GONE);

        Button bt_go_to_call = (Button) DialogTechExTipSSR8T.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_go_to_call.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipSSR8T.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        // Set BANERS
        CardView cv_dialog_baner = (CardView) DialogTechExTipSSR8T.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        final ImageView iv_baner = (ImageView) DialogTechExTipSSR8T.findViewById(R.id.iv_baner);

        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                // The banner path closes the tip without saving the checkbox state.
                sendEmail();

                dialogTechExTipVisible = false;
                DialogTechExTipSSR8T.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }

            }
        });
        // Close
        final Button bt_ok = (Button) DialogTechExTipSSR8T.findViewById(R.id.bt_dialog_tips_ok);
        bt_ok.setText(getString(R.string.close));
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only Close saves the "do not show again" choice, using the key captured at open
                // time.
                if(cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }
                dialogTechExTipVisible = false;
                DialogTechExTipSSR8T.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });
        // Shown last, after all handlers are attached.
        DialogTechExTipSSR8T.show();
    }

    /**
     * Shows the SSR16T tip. Its record is inserted as soon as the dialog is built, so it exists
     * even when the user leaves through the banner.
     */
    public void DialogTechExTipSSR16T() {

        final String tip_name = "tech_tip_" + ex_id;

        // Runs before anything is shown, so the record exists before the Close handler may update
        // it.
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);
        dialogTechExTipVisible = true;

        final Dialog DialogTechExTipSSR16T = new Dialog(getActivity());
        DialogTechExTipSSR16T.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipSSR16T.setContentView(R.layout.dialog_tips);
        DialogTechExTipSSR16T.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps cannot close the dialog. The flag and the loading dialog are
        // therefore reset only in the two click handlers below.
        DialogTechExTipSSR16T.setCancelable(false);

        ((TextView) DialogTechExTipSSR16T.findViewById(R.id.tv_dialog_tips_title)).setText(getString(R.string.dialog_tech_ex_tip_ssr16t_title));


        ((LinearLayout)  DialogTechExTipSSR16T.findViewById(R.id.ll_dialog_tips_notes)).setVisibility(View.VISIBLE);

        ((ImageView)  DialogTechExTipSSR16T.findViewById(R.id.iv_dialog_tips_notes_1)).setImageResource(R.drawable.j16t);
        ((TextView) DialogTechExTipSSR16T.findViewById(R.id.tv_dialog_tips_message_notes_1)).setText(getString(R.string.dialog_tech_ex_tip_notes_16t_title));
        ((TextView) DialogTechExTipSSR16T.findViewById(R.id.tv_dialog_tips_message_notes_2)).setText(getString(R.string.dialog_tech_ex_tip_notes_16t_message));
        ((ImageView)  DialogTechExTipSSR16T.findViewById(R.id.iv_dialog_tips_image_notes_2)).setImageResource(R.drawable.exm44j16t);

        Button btn = ((Button) DialogTechExTipSSR16T.findViewById(R.id.bt_dialog_tips_play_ex_notes));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates a new player and overwrites mp1, and playMediaPlayer works on
                // whichever one was created last.
                if (mp1 != null) mp1.release();
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44j16t);
                playMediaPlayer();
            }
        });

        ((TextView) DialogTechExTipSSR16T.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
        ((TextView) DialogTechExTipSSR16T.findViewById(R.id.tv_dialog_tips_message_2)).setVisibility(View.GONE);
        ((ImageView) DialogTechExTipSSR16T.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.GONE);


        ((CardView) DialogTechExTipSSR16T.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.GONE);
        ((TextView) DialogTechExTipSSR16T.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
        ((TextView) DialogTechExTipSSR16T.findViewById(R.id.tv_dialog_tips_message_3)).setVisibility(View.GONE);

        // btn is reused for other buttons from here on. The play listener above is already
        // attached, so reassigning the variable does not affect it.
        btn = ((Button) DialogTechExTipSSR16T.findViewById(R.id.bt_dialog_tips_go_to_call));
        btn.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipSSR16T.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        ((CardView) DialogTechExTipSSR16T.findViewById(R.id.cv_dialog_baner)).setVisibility(View.VISIBLE);

        ImageView iv = ((ImageView) DialogTechExTipSSR16T.findViewById(R.id.iv_baner));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the banner ignores the checkbox, so the tip's active flag is not
                // updated on this path.
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTipSSR16T.dismiss();
                // The host activity must be a MainActivity, because this cast is made on every
                // exit path.
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });

        btn = ((Button) DialogTechExTipSSR16T.findViewById(R.id.bt_dialog_tips_ok));
        btn.setText(getString(R.string.close));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The active flag is written only when the box is checked. An unchecked box leaves
                // the record as insert() created it.
                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }

                dialogTechExTipVisible = false;
                DialogTechExTipSSR16T.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });

        DialogTechExTipSSR16T.show();
    }

    /**
     * Shows the SSR32 tip. It follows the same steps as SSR16T, with the 32 images, strings and
     * sound, and it also inserts its record before showing.
     */
    public void DialogTechExTipSSR32() {

        final String tip_name = "tech_tip_" + ex_id;

        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);

        dialogTechExTipVisible = true;

        // The transparent window background below lets the layout draw its own frame instead of
        // the default dialog background.
        final Dialog DialogTechExTipSSR32 = new Dialog(getActivity());
        DialogTechExTipSSR32.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipSSR32.setContentView(R.layout.dialog_tips);
        DialogTechExTipSSR32.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTipSSR32.setCancelable(false);

        ((TextView) DialogTechExTipSSR32.findViewById(R.id.tv_dialog_tips_title)).setText(getString(R.string.dialog_tech_ex_tip_ssr32_title));


        ((LinearLayout)  DialogTechExTipSSR32.findViewById(R.id.ll_dialog_tips_notes)).setVisibility(View.VISIBLE);

        ((ImageView)  DialogTechExTipSSR32.findViewById(R.id.iv_dialog_tips_notes_1)).setImageResource(R.drawable.j32);
        ((TextView) DialogTechExTipSSR32.findViewById(R.id.tv_dialog_tips_message_notes_1)).setText(getString(R.string.dialog_tech_ex_tip_notes_32_title));
        ((TextView) DialogTechExTipSSR32.findViewById(R.id.tv_dialog_tips_message_notes_2)).setText(getString(R.string.dialog_tech_ex_tip_notes_32_message));
        ((ImageView)  DialogTechExTipSSR32.findViewById(R.id.iv_dialog_tips_image_notes_2)).setImageResource(R.drawable.exm44j32);

        Button btn = ((Button) DialogTechExTipSSR32.findViewById(R.id.bt_dialog_tips_play_ex_notes));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mp1 != null) mp1.release();
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44j32);
                playMediaPlayer();
            }
        });

        ((TextView) DialogTechExTipSSR32.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
        ((TextView) DialogTechExTipSSR32.findViewById(R.id.tv_dialog_tips_message_2)).setVisibility(View.GONE);
        ((ImageView) DialogTechExTipSSR32.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.GONE);


        ((CardView) DialogTechExTipSSR32.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.GONE);
        ((TextView) DialogTechExTipSSR32.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
        ((TextView) DialogTechExTipSSR32.findViewById(R.id.tv_dialog_tips_message_3)).setVisibility(View.GONE);

        btn = ((Button) DialogTechExTipSSR32.findViewById(R.id.bt_dialog_tips_go_to_call));
        btn.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipSSR32.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));


        ((CardView) DialogTechExTipSSR32.findViewById(R.id.cv_dialog_baner)).setVisibility(View.VISIBLE);

        ImageView iv = ((ImageView) DialogTechExTipSSR32.findViewById(R.id.iv_baner));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTipSSR32.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });

        btn = ((Button) DialogTechExTipSSR32.findViewById(R.id.bt_dialog_tips_ok));
        btn.setText(getString(R.string.close));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }

                dialogTechExTipVisible = false;
                DialogTechExTipSSR32.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });

        DialogTechExTipSSR32.show();
    }

    /**
     * Shows the F4 tip. Unlike the other two, it inserts its record only when Close is pressed, so
     * leaving through the banner creates no record.
     */
    public void DialogTechExTipF4() {

        // The "_2" suffix keeps this record apart from the base tip record for the same exercise.
        final String tip_name = "tech_tip_" + ex_id+"_2";

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTipF4 = new Dialog(getActivity());
        DialogTechExTipF4.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipF4.setContentView(R.layout.dialog_tips);
        DialogTechExTipF4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTipF4.setCancelable(false);

        ((TextView) DialogTechExTipF4.findViewById(R.id.tv_dialog_tips_title)).setText(getString(R.string.dialog_tech_ex_tip_f4_title));

        ((LinearLayout)  DialogTechExTipF4.findViewById(R.id.ll_dialog_tips_notes)).setVisibility(View.VISIBLE);

        ((ImageView)  DialogTechExTipF4.findViewById(R.id.iv_dialog_tips_notes_1)).setImageResource(R.drawable.f4);
        ((TextView) DialogTechExTipF4.findViewById(R.id.tv_dialog_tips_message_notes_1)).setText(getString(R.string.dialog_tech_ex_tip_notes_f_title));
        ((TextView) DialogTechExTipF4.findViewById(R.id.tv_dialog_tips_message_notes_2)).setText(getString(R.string.dialog_tech_ex_tip_notes_f_message));
        ((ImageView)  DialogTechExTipF4.findViewById(R.id.iv_dialog_tips_image_notes_2)).setImageResource(R.drawable.exm44f2);

        Button btn = ((Button) DialogTechExTipF4.findViewById(R.id.bt_dialog_tips_play_ex_notes));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mp1 != null) mp1.release();
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44f2);
                playMediaPlayer();
            }
        });

        ((TextView) DialogTechExTipF4.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
        ((TextView) DialogTechExTipF4.findViewById(R.id.tv_dialog_tips_message_2)).setVisibility(View.GONE);
        ((ImageView) DialogTechExTipF4.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.GONE);


        ((CardView) DialogTechExTipF4.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.GONE);
        ((TextView) DialogTechExTipF4.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
        ((TextView) DialogTechExTipF4.findViewById(R.id.tv_dialog_tips_message_3)).setVisibility(View.GONE);

        btn = ((Button) DialogTechExTipF4.findViewById(R.id.bt_dialog_tips_go_to_call));
        btn.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipF4.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        ((CardView) DialogTechExTipF4.findViewById(R.id.cv_dialog_baner)).setVisibility(View.VISIBLE);

        ImageView iv = ((ImageView) DialogTechExTipF4.findViewById(R.id.iv_baner));
        // Only this tip sets the banner image. The other two show whatever image the layout
        // supplies.
        iv.setImageResource(R.drawable.baner_lekcje_tech);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTipF4.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });

        btn = ((Button) DialogTechExTipF4.findViewById(R.id.bt_dialog_tips_ok));
        btn.setText(getString(R.string.close));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inserting here means the record exists before updateTipActive runs on it in the
                // next step.
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);
                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }

                dialogTechExTipVisible = false;
                DialogTechExTipF4.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });

        // The dialog appears only after every listener and visibility change is in place.
        DialogTechExTipF4.show();
    }

    /**
     * Tip offering two ways to continue the current exercise. Both choices reset its tempo and max
     * tempo, and each stores a different tip value (1 or 2) under "tech_tip_" + ex_id.
     */
    public void DialogTechExTip19_1() {
        // Built when the dialog opens, so the tip name keeps the exercise id even though the
        // handlers clear ex_id later.
        final String tip_name = "tech_tip_"+ex_id;
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTip19_1 = new Dialog(getActivity());
        DialogTechExTip19_1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip19_1.setContentView(R.layout.dialog_tips);
        DialogTechExTip19_1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable and with the OK button hidden, so the dialog closes only through a choice
        // or the banner, and those paths reset the flags.
        DialogTechExTip19_1.setCancelable(false);

        ((TextView) DialogTechExTip19_1.findViewById(R.id.tv_dialog_tips_title)).setText(rudiment_name);

        final TextView tv_diaolog_tips_message1 = (TextView) DialogTechExTip19_1.findViewById(R.id.tv_dialog_tips_message_1);
        tv_diaolog_tips_message1.setVisibility(View.VISIBLE);
        tv_diaolog_tips_message1.setText(getString(R.string.dialog_tech_ex_tip_19_1_title)+" "+rudiment_name);

        ((TextView)DialogTechExTip19_1.findViewById(R.id.tv_dialog_tips_message_2)).setText(getString(R.string.dialog_tech_ex_tip_19_1_message_2));

        ((ImageView)DialogTechExTip19_1.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);

        ((ImageView)DialogTechExTip19_1.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);

        ((CardView)DialogTechExTip19_1.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.GONE);
        ((TextView) DialogTechExTip19_1.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
        ((TextView) DialogTechExTip19_1.findViewById(R.id.tv_dialog_tips_message_3)).setVisibility(View.GONE);

        ((Button) DialogTechExTip19_1.findViewById(R.id.bt_dialog_tips_go_to_call)).setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTip19_1.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.GONE);

        ((LinearLayout) DialogTechExTip19_1.findViewById(R.id.ll_dialog_tech_ex_tip_10)).setVisibility(View.VISIBLE);

        ((TextView)DialogTechExTip19_1.findViewById(R.id.tv_dialog_tech_ex_tip_10_1)).setText(getString(R.string.dialog_tech_ex_tip_19_1_message_3_1)+" "+rudiment_name+" "+ getString(R.string.dialog_tech_ex_tip_19_1_message_3_2));
        final Button bt_tech_ex_tip_10_1 = (Button)DialogTechExTip19_1.findViewById(R.id.bt_dialog_tech_ex_tip_10_1);
        bt_tech_ex_tip_10_1.setText(getString(R.string.i_choose));
        bt_tech_ex_tip_10_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 1 as the chosen option for this tip. The second button stores 2.
                tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(), tip_name, 1);
                // Tempo and suggested tempo both start at 40. Max tempo goes back to 0.
                tCwiczenia.updateTempo(tProfile.getCurrentIdUser(), ex_id, 40);
                tCwiczenia.updateSugestedTempo(tProfile.getCurrentIdUser(), ex_id, 40);
                tCwiczenia.updateMaxTempo(tProfile.getCurrentIdUser(), ex_id, 0);
                addToFavVisible = true;
                dialogTechExTipVisible = false;
                DialogTechExTip19_1.dismiss();
                // Cleared after dismissing and before showExercise(), so the helper no longer sees
                // the handled exercise as selected.
                ex_id = "";
                technicalExHelper.showExercise();
                // The loading dialog may already be closed, so dismiss only if it is showing.
                if(((MainActivity) getActivity()).loadingDialog.isShowing()){
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        ((TextView)DialogTechExTip19_1.findViewById(R.id.tv_dialog_tech_ex_tip_10_2)).setText(getString(R.string.dialog_tech_ex_tip_19_1_message_4));

        final Button bt_tech_ex_tip_10_2 = (Button)DialogTechExTip19_1.findViewById(R.id.bt_dialog_tech_ex_tip_10_2);
        bt_tech_ex_tip_10_2.setText(getString(R.string.i_choose));
        bt_tech_ex_tip_10_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(), tip_name, 2);
                tCwiczenia.updateTempo(tProfile.getCurrentIdUser(), ex_id, 40);
                tCwiczenia.updateSugestedTempo(tProfile.getCurrentIdUser(), ex_id, 40);
                tCwiczenia.updateMaxTempo(tProfile.getCurrentIdUser(), ex_id, 0);
                addToFavVisible = true;
                dialogTechExTipVisible = false;
                DialogTechExTip19_1.dismiss();
                ex_id = "";
                technicalExHelper.showExercise();
                if(((MainActivity) getActivity()).loadingDialog.isShowing()){
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        ((CardView)DialogTechExTip19_1.findViewById(R.id.cv_dialog_baner)).setVisibility(View.VISIBLE);
        final ImageView iv_baner = (ImageView)DialogTechExTip19_1.findViewById(R.id.iv_baner);
        iv_baner.setImageResource(R.drawable.baner_lekcje_tech);
        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner only starts sendEmail(). It leaves ex_id and the tempos unchanged and
                // does not call showExercise().
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTip19_1.dismiss();
                if(((MainActivity) getActivity()).loadingDialog.isShowing()){
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        final Button bt_tech_ex_tip_ok = (Button)DialogTechExTip19_1.findViewById(R.id.bt_dialog_tips_ok);
        // Hidden so the user has to choose one of the options.
        bt_tech_ex_tip_ok.setVisibility(View.GONE);

        DialogTechExTip19_1.show();
    }

    /**
     * Second tip for the same exercise. The first button resets the tempo to 40 and stores no tip
     * value. The second sets the tempo to 60, stores tip value 3 and, for exercise "t1" only, also
     * changes the time setting.
     */
    public void DialogTechExTip19_2() {
        final String tip_name = "tech_tip_" + ex_id;
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTip19_2 = new Dialog(getActivity());
        DialogTechExTip19_2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip19_2.setContentView(R.layout.dialog_tips);
        DialogTechExTip19_2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip19_2.setCancelable(false);

        ((TextView) DialogTechExTip19_2.findViewById(R.id.tv_dialog_tips_title)).setText(rudiment_name);

        final TextView tv_diaolog_tips_message1 = (TextView) DialogTechExTip19_2.findViewById(R.id.tv_dialog_tips_message_1);
        tv_diaolog_tips_message1.setVisibility(View.VISIBLE);
        tv_diaolog_tips_message1.setText(getString(R.string.dialog_tech_ex_tip_19_2_title) + " " + rudiment_name);

        ((TextView) DialogTechExTip19_2.findViewById(R.id.tv_dialog_tips_message_2)).setText(getString(R.string.dialog_tech_ex_tip_19_2_message_2));

        ((ImageView) DialogTechExTip19_2.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);

        ((ImageView) DialogTechExTip19_2.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);

        ((CardView) DialogTechExTip19_2.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.GONE);
        ((TextView) DialogTechExTip19_2.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
        ((TextView) DialogTechExTip19_2.findViewById(R.id.tv_dialog_tips_message_3)).setVisibility(View.GONE);

        ((Button) DialogTechExTip19_2.findViewById(R.id.bt_dialog_tips_go_to_call)).setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTip19_2.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.GONE);

        ((LinearLayout) DialogTechExTip19_2.findViewById(R.id.ll_dialog_tech_ex_tip_10)).setVisibility(View.VISIBLE);

        ((TextView) DialogTechExTip19_2.findViewById(R.id.tv_dialog_tech_ex_tip_10_1)).setText(getString(R.string.dialog_tech_ex_tip_19_2_message_3_1) + " " + rudiment_name + " " + getString(R.string.dialog_tech_ex_tip_19_2_message_3_2));
        final Button bt_tech_ex_tip_10_1 = (Button) DialogTechExTip19_2.findViewById(R.id.bt_dialog_tech_ex_tip_10_1);
        bt_tech_ex_tip_10_1.setText(getString(R.string.i_choose));
        bt_tech_ex_tip_10_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path writes no tip value, unlike the second button.
                tCwiczenia.updateTempo(tProfile.getCurrentIdUser(), ex_id, 40);
                tCwiczenia.updateSugestedTempo(tProfile.getCurrentIdUser(), ex_id, 40);
                tCwiczenia.updateMaxTempo(tProfile.getCurrentIdUser(), ex_id, 0);

                addToFavVisible = true;
                dialogTechExTipVisible = false;
                DialogTechExTip19_2.dismiss();
                ex_id = "";
                technicalExHelper.showExercise();
                if(((MainActivity) getActivity()).loadingDialog.isShowing()){
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        ((TextView) DialogTechExTip19_2.findViewById(R.id.tv_dialog_tech_ex_tip_10_2)).setText(getString(R.string.dialog_tech_ex_tip_19_2_message_4));

        final Button bt_tech_ex_tip_10_2 = (Button) DialogTechExTip19_2.findViewById(R.id.bt_dialog_tech_ex_tip_10_2);
        bt_tech_ex_tip_10_2.setText(getString(R.string.i_choose));
        bt_tech_ex_tip_10_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 3 under the tip name captured when the dialog opened.
                tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(), tip_name, 3);
                // Starts at 60 here instead of the 40 used by the other choices. Max tempo is
                // still reset to 0.
                tCwiczenia.updateTempo(tProfile.getCurrentIdUser(), ex_id, 60);
                tCwiczenia.updateSugestedTempo(tProfile.getCurrentIdUser(), ex_id, 60);
                tCwiczenia.updateMaxTempo(tProfile.getCurrentIdUser(), ex_id, 0);
                // Only exercise "t1" also saves 300 as the profile's tech time. The MainActivity
                // calls that follow push the value into its timer and refresh the related views,
                // in this order.
                if(ex_id.equals("t1")) {
                    tProfile.updateCwTechTime(tProfile.getCurrentIdUser(), 300);
                    ((MainActivity) getActivity()).setTime(300);
                    ((MainActivity) getActivity()).updateTimerTime();
                    ((MainActivity) getActivity()).checkTimeInCurrPerf();
                    ((MainActivity) getActivity()).showTimeInCurrPerf();
                    ((MainActivity) getActivity()).setTimeButtonsInCurrPerf();
                }
                dialogTechExTipVisible = false;
                DialogTechExTip19_2.dismiss();
                ex_id = "";
                technicalExHelper.showExercise();
                if(((MainActivity) getActivity()).loadingDialog.isShowing()){
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
                dialogTechExTipVisible = false;
            }
        });

        ((CardView) DialogTechExTip19_2.findViewById(R.id.cv_dialog_baner)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechExTip19_2.findViewById(R.id.iv_baner)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTip19_2.dismiss();
                if(((MainActivity) getActivity()).loadingDialog.isShowing()){
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        final Button bt_tech_ex_tip_ok = (Button) DialogTechExTip19_2.findViewById(R.id.bt_dialog_tips_ok);
        bt_tech_ex_tip_ok.setVisibility(View.GONE);

        DialogTechExTip19_2.show();
    }

    /**
     * Tip offering a switch to the speed and coordination exercises. Both buttons reset the
     * exercise count to 0. If the checkbox is ticked, "tech_tip_20" is inserted, which appears to
     * stop the tip from being shown again.
     */
    public void DialogTechExTip20() {
        dialogTechExTipVisible = true;
        // Unlike the tip 19 dialogs, this one closes the loading dialog before it is shown instead
        // of after a choice.
        if(((MainActivity) getActivity()).loadingDialog.isShowing()){
            ((MainActivity) getActivity()).loadingDialog.dismiss();
        }
        final Dialog DialogTechExTip20 = new Dialog(getActivity());
        DialogTechExTip20.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip20.setContentView(R.layout.dialog_tips);
        DialogTechExTip20.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip20.setCancelable(false);

        ((TextView)DialogTechExTip20.findViewById(R.id.tv_dialog_tips_title)).setText(getString(R.string.dialog_tech_ex_tip_20_title));

        ((TextView)DialogTechExTip20.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);

        ((TextView)DialogTechExTip20.findViewById(R.id.tv_dialog_tips_message_2)).setText(getString(R.string.dialog_tech_ex_tip_20_Message_2));

        ((ImageView)DialogTechExTip20.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);

        ((CardView)DialogTechExTip20.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.VISIBLE);
        ((TextView)DialogTechExTip20.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
        final TextView tv_dialog_tips_message_3 = ((TextView)DialogTechExTip20.findViewById(R.id.tv_dialog_tips_message_3));
        tv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        tv_dialog_tips_message_3.setText(getString(R.string.dialog_tech_ex_tip_20_message_3));

        final Button bt_go_to_call = (Button)DialogTechExTip20.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_go_to_call.setVisibility(View.VISIBLE);
        bt_go_to_call.setText(getString(R.string.dialog_tech_ex_tip_20_bt));

        cb_dialog_tips_checkbox = (CheckBox)DialogTechExTip20.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        bt_go_to_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is reset on both paths, whatever the user picks.
                tTechExConfig.updateCwCount(tProfile.getCurrentIdUser(), 0);
                if (cb_dialog_tips_checkbox.isChecked())
                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(), "tech_tip_20");
                ((MainActivity) getActivity()).loadingDialog.show();

                dialogTechExTipVisible = false;
                DialogTechExTip20.dismiss();
                // Replaced under the tag "fragment_screen" and added to the back stack, so Back
                // returns to this fragment.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.flContent, new SpeedAndCoordinationExFragment(), "fragment_screen");
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        // The shared OK button is reused here as the close action.
        final Button bt_ok_to_call = (Button)DialogTechExTip20.findViewById(R.id.bt_dialog_tips_ok);
        bt_ok_to_call.setText(getString(R.string.close));
        bt_ok_to_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTechExTipVisible = false;
                DialogTechExTip20.dismiss();
                addToFavVisible = true;
                tTechExConfig.updateCwCount(tProfile.getCurrentIdUser(),0);
                if(cb_dialog_tips_checkbox.isChecked())
                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(), "tech_tip_20");
                if(((MainActivity) getActivity()).loadingDialog.isShowing()){
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
                ex_id = "";
                // Calls init() instead of showExercise() because ex_id has just been cleared, so
                // no exercise is selected.
                technicalExHelper.init();
            }
        });

        DialogTechExTip20.show();
    }

    /**
     * Tip whose two buttons close the dialog the same way. The checkbox is hidden, so nothing is
     * recorded for this tip.
     */
    public void DialogTechExTip21(){

        dialogTechExTipVisible = true;
        // Closes the loading dialog before the tip appears. Each button repeats the same check
        // after dismissing the tip.
        if(((MainActivity)getActivity()).loadingDialog.isShowing()){
            ((MainActivity)getActivity()).loadingDialog.dismiss();
        }

        final Dialog DialogTechExTip21 = new Dialog(getActivity());
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        DialogTechExTip21.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip21.setContentView(R.layout.dialog_tips);
        // A transparent window background leaves only the layout's own drawing visible, without
        // the default dialog frame.
        DialogTechExTip21.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Back and outside taps are ignored, so the flag reset in the button handlers runs on
        // every close.
        DialogTechExTip21.setCancelable(false);

        TextView title_1 = (TextView)DialogTechExTip21.findViewById(R.id.tv_dialog_tips_title);
        title_1.setText("Automatyczne ustawianie głośności");

        TextView message_1 = (TextView)DialogTechExTip21.findViewById(R.id.tv_dialog_tips_message_1);
        message_1.setVisibility(View.GONE);

        TextView message_2 = (TextView)DialogTechExTip21.findViewById(R.id.tv_dialog_tips_message_2);
        message_2.setText("Snare Drum Assistant posiada funkcję automatycznego ustawiania głośności. " +
                "Przy każdym włączeniu aplikacji głośność urządzenia ustawi się na poziom, który sobie ustawisz.\n\n\n" +
                "W ustawieniach aplikacji zawsze będziesz mógł wyłączyć stałą głośność dla aplikacji oraz będziesz mógł zmienić poziom głośności.");

        ImageView image_1 = (ImageView)DialogTechExTip21.findViewById(R.id.iv_dialog_tips_image);
        image_1.setVisibility(View.VISIBLE);

        CardView cvMessage_3 = (CardView)DialogTechExTip21.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.VISIBLE);

        TextView tv_dialog_tips_message_3_title = (TextView)DialogTechExTip21.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);

        final TextView message_33 = (TextView)DialogTechExTip21.findViewById(R.id.tv_dialog_tips_message_3);
        message_33.setVisibility(View.VISIBLE);
        message_33.setText("Chcesz włączyć funkcję stałej głośności dla Snare Drum Assistant?");

        Button bt_dialog_tips_go_to_call = (Button)DialogTechExTip21.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.VISIBLE);
        bt_dialog_tips_go_to_call.setText("Włącz");

        cb_dialog_tips_checkbox = (CheckBox)DialogTechExTip21.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.GONE);

        bt_dialog_tips_go_to_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;
                DialogTechExTip21.dismiss();

                // Like every getActivity() cast here, this needs the fragment to be attached to a
                // MainActivity when the button is pressed.
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }

            }
        });

        Button bt_dialog_tips_ok = (Button)DialogTechExTip21.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;
                DialogTechExTip21.dismiss();

                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTip21.show();
    }

    /**
     * Tip offering a timer change. Only the action button changes settings; Close only stores the
     * tip when the box is ticked.
     */
    public void DialogTechExTip22(){

        dialogTechExTipVisible = true;
        if(((MainActivity)getActivity()).loadingDialog.isShowing()){
            ((MainActivity)getActivity()).loadingDialog.dismiss();
        }

        final Dialog DialogTechExTip22 = new Dialog(getActivity());
        DialogTechExTip22.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip22.setContentView(R.layout.dialog_tips);
        DialogTechExTip22.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip22.setCancelable(false);

        TextView title_1 = (TextView)DialogTechExTip22.findViewById(R.id.tv_dialog_tips_title);
        title_1.setText(getString(R.string.dialog_tech_ex_tip_22_title));

        TextView message_1 = (TextView)DialogTechExTip22.findViewById(R.id.tv_dialog_tips_message_1);
        message_1.setVisibility(View.GONE);

        TextView message_2 = (TextView)DialogTechExTip22.findViewById(R.id.tv_dialog_tips_message_2);
        message_2.setText(getString(R.string.dialog_tech_ex_tip_22_message_2));

        ImageView image_1 = (ImageView)DialogTechExTip22.findViewById(R.id.iv_dialog_tips_image);
        image_1.setVisibility(View.VISIBLE);

        CardView cvMessage_3 = (CardView)DialogTechExTip22.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.VISIBLE);

        TextView tv_dialog_tips_message_3_title = (TextView)DialogTechExTip22.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);

        final TextView message_33 = (TextView)DialogTechExTip22.findViewById(R.id.tv_dialog_tips_message_3);
        message_33.setVisibility(View.VISIBLE);
        message_33.setText(getString(R.string.dialog_tech_ex_tip_22_message_3));

        Button bt_dialog_tips_go_to_call = (Button)DialogTechExTip22.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.VISIBLE);
        bt_dialog_tips_go_to_call.setText(getString(R.string.dialog_tech_ex_tip_22_bt));

        cb_dialog_tips_checkbox = (CheckBox)DialogTechExTip22.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        bt_dialog_tips_go_to_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;
                DialogTechExTip22.dismiss();

                // The tip is stored for the current user only when the box is ticked, and before
                // the timer change.
                if(cb_dialog_tips_checkbox.isChecked()){
                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(),"tech_tip_22");
                }

                //zmieniamy wersję timera
                tCwiczenia.updateTimerBreakCounter(tProfile.getCurrentIdUser() , ex_id, 1);
                ((MainActivity)getActivity()).setTimerBreakCounterInCurrPerf(1);
                // Together with the break counter set to 1 for ex_id just above, the stored
                // profile version, this fragment's copy and both MainActivity copies all become 2.
                // Keep these writes together so the copies stay in step.
                tProfile.updateTimerVersion(tProfile.getCurrentIdUser() , 2);
                timerVersion = 2;
                ((MainActivity)getActivity()).setTimerVersionInMainActivity(2);
                ((MainActivity)getActivity()).setTimerVersionInCurrPerf(2);

                ((MainActivity)getActivity()).checkTimeInCurrPerf();
                ((MainActivity)getActivity()).showTimeInCurrPerf();

                // checkTimeInCurrPerf and showTimeInCurrPerf run only after the counter and
                // version are updated everywhere, so they work with the new values. The loading
                // dialog is closed last.
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });

        Button bt_dialog_tips_ok = (Button)DialogTechExTip22.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;
                DialogTechExTip22.dismiss();

                if(cb_dialog_tips_checkbox.isChecked()){
                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(),"tech_tip_22");
                }
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTip22.show();
    }

    /**
     * Tempo tip with a single OK button. The go-to-call button and the second separator are
     * hidden, and the message_3 text is hidden while its card keeps the layout's setting.
     */
    public void DialogTechExTip23(){

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTip23 = new Dialog(getActivity());
        DialogTechExTip23.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip23.setContentView(R.layout.dialog_tips);
        DialogTechExTip23.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip23.setCancelable(false);

        TextView title_1 = (TextView)DialogTechExTip23.findViewById(R.id.tv_dialog_tips_title);
        title_1.setText(getString(R.string.checkBoxDialogTempoToHigh_dialog_title));

        TextView message_1 = (TextView)DialogTechExTip23.findViewById(R.id.tv_dialog_tips_message_1);
        message_1.setVisibility(View.GONE);

        TextView message_2 = (TextView)DialogTechExTip23.findViewById(R.id.tv_dialog_tips_message_2);
        message_2.setText(getString(R.string.checkBoxDialogTempoToHigh_dialog_message));

        TextView message_3 = (TextView)DialogTechExTip23.findViewById(R.id.tv_dialog_tips_message_3);
        message_3.setVisibility(View.GONE);

        ImageView image_1 = (ImageView)DialogTechExTip23.findViewById(R.id.iv_dialog_tips_image);
        image_1.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView)DialogTechExTip23.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button)DialogTechExTip23.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        Button bt_dialog_tips_ok = (Button)DialogTechExTip23.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.checkBoxDialogTempoToHigh_customDialogOk));

        cb_dialog_tips_checkbox = (CheckBox)DialogTechExTip23.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is stored unless the box is ticked when OK is pressed.
                if(cb_dialog_tips_checkbox.isChecked()){
                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(),"tech_tip_23");
                }
                // Clears this tip's own flag along with the shared one before dismissing.
                dialogTechExTip23 = false;
                dialogTechExTipVisible = false;
                DialogTechExTip23.dismiss();
            }
        });
        DialogTechExTip23.show();
    }

    /**
     * Same flow as tip 23, but the card, its icon and the third message are shown, and OK reads
     * "understand".
     */
    public void DialogTechExTip24(){

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTip24 = new Dialog(getActivity());
        DialogTechExTip24.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip24.setContentView(R.layout.dialog_tips);
        DialogTechExTip24.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip24.setCancelable(false);

        TextView title_1 = (TextView)DialogTechExTip24.findViewById(R.id.tv_dialog_tips_title);
        title_1.setText(getString(R.string.checkBoxDialogTempoToHigh_dialog_title_2));

        TextView message_1 = (TextView)DialogTechExTip24.findViewById(R.id.tv_dialog_tips_message_1);
        message_1.setVisibility(View.GONE);

        TextView message_2 = (TextView)DialogTechExTip24.findViewById(R.id.tv_dialog_tips_message_2);
        message_2.setText(getString(R.string.checkBoxDialogTempoToHigh_dialog_message));

        ImageView image_1 = (ImageView)DialogTechExTip24.findViewById(R.id.iv_dialog_tips_image);
        image_1.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView)DialogTechExTip24.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        CardView cvMessage_3 = (CardView)DialogTechExTip24.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.VISIBLE);

        //ustawiamy groty
        ImageView iv_message_3_ic_1 = (ImageView)DialogTechExTip24.findViewById(R.id.iv_message_3_ic);
        iv_message_3_ic_1.setVisibility(View.VISIBLE);

        TextView tv_dialog_tips_message_3_title = (TextView)DialogTechExTip24.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);

        final TextView message_33 = (TextView)DialogTechExTip24.findViewById(R.id.tv_dialog_tips_message_3);
        message_33.setVisibility(View.VISIBLE);
        message_33.setText(getString(R.string.checkBoxDialogTempoToHigh_dialog_message_3));

        Button bt_dialog_tips_go_to_call = (Button)DialogTechExTip24.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        Button bt_dialog_tips_ok = (Button)DialogTechExTip24.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.understand));

        cb_dialog_tips_checkbox = (CheckBox)DialogTechExTip24.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cb_dialog_tips_checkbox.isChecked()){
                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(),"tech_tip_24");
                }
                dialogTechExTip24 = false;
                dialogTechExTipVisible = false;
                DialogTechExTip24.dismiss();
            }
        });
        DialogTechExTip24.show();
    }

    /**
     * Calls stopTimers() before building the dialog. OK closes it without restarting anything.
     */
    public void DialogTechExTip25(){

        dialogTechExTipVisible = true;
        stopTimers();

        final Dialog DialogTechExTip25 = new Dialog(getActivity());
        DialogTechExTip25.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip25.setContentView(R.layout.dialog_tips);
        DialogTechExTip25.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip25.setCancelable(false);

        TextView title_1 = (TextView)DialogTechExTip25.findViewById(R.id.tv_dialog_tips_title);
        title_1.setText(getString(R.string.dialog_tech_ex_tip_25_title));

        TextView message_1 = (TextView)DialogTechExTip25.findViewById(R.id.tv_dialog_tips_message_1);
        message_1.setVisibility(View.GONE);

        TextView message_2 = (TextView)DialogTechExTip25.findViewById(R.id.tv_dialog_tips_message_2);
        // setText with a resource id resolves the string itself, the same as getString.
        message_2.setText(R.string.tv_dialog_spec_ex_tip_message_2);

        TextView message_3 = (TextView)DialogTechExTip25.findViewById(R.id.tv_dialog_tips_message_3);
        message_3.setVisibility(View.GONE);

        ImageView image_1 = (ImageView)DialogTechExTip25.findViewById(R.id.iv_dialog_tips_image);
        image_1.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView)DialogTechExTip25.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button)DialogTechExTip25.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        Button bt_dialog_tips_ok = (Button)DialogTechExTip25.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.checkBoxDialogTempoToHigh_customDialogOk));

        cb_dialog_tips_checkbox = (CheckBox)DialogTechExTip25.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cb_dialog_tips_checkbox.isChecked()){
                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(),"tech_tip_25");
                }
                dialogTechExTipVisible = false;
                DialogTechExTip25.dismiss();

            }
        });
        DialogTechExTip25.show();
    }

    /**
     * Calls stopTimers() first. Of the tips that stop timers, this is the only one whose close
     * continues with startCompletedAnimTimerRemEx.
     */
    public void DialogTechExTip26(){

        dialogTechExTipVisible = true;
        stopTimers();

        final Dialog DialogTechExTip26 = new Dialog(getActivity());
        DialogTechExTip26.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip26.setContentView(R.layout.dialog_tips);
        DialogTechExTip26.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip26.setCancelable(false);

        TextView title_1 = (TextView)DialogTechExTip26.findViewById(R.id.tv_dialog_tips_title);
        title_1.setText(getString(R.string.dialog_tech_ex_tip_26_title));

        TextView message_1 = (TextView)DialogTechExTip26.findViewById(R.id.tv_dialog_tips_message_1);
        message_1.setVisibility(View.GONE);

        TextView message_2 = (TextView)DialogTechExTip26.findViewById(R.id.tv_dialog_tips_message_2);
        message_2.setText(getString(R.string.dialog_tech_ex_tip_26_message_2));

        TextView message_3 = (TextView)DialogTechExTip26.findViewById(R.id.tv_dialog_tips_message_3);
        message_3.setVisibility(View.GONE);

        ImageView image_1 = (ImageView)DialogTechExTip26.findViewById(R.id.iv_dialog_tips_image);
        image_1.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView)DialogTechExTip26.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button)DialogTechExTip26.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox)DialogTechExTip26.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        Button bt_dialog_tips_ok = (Button)DialogTechExTip26.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(cb_dialog_tips_checkbox.isChecked()){

                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(),"tech_tip_26");
                }
                dialogTechExTipVisible = false;

                // Runs on every close, whether or not the box is ticked, after the visible flag is
                // cleared and before dismiss.
                startCompletedAnimTimerRemEx();

                DialogTechExTip26.dismiss();
            }
        });
        DialogTechExTip26.show();
    }

    /**
     * Calls stopTimers() first. The checkbox is hidden, so the tip is recorded on close without
     * asking.
     */
    public void DialogTechExTip27(){

        dialogTechExTipVisible = true;
        stopTimers();

        final Dialog DialogTechExTip27 = new Dialog(getActivity());
        DialogTechExTip27.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip27.setContentView(R.layout.dialog_tips);
        DialogTechExTip27.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip27.setCancelable(false);

        TextView title_1 = (TextView)DialogTechExTip27.findViewById(R.id.tv_dialog_tips_title);
        title_1.setText(getString(R.string.dialog_tech_ex_tip_27_title));

        TextView message_1 = (TextView)DialogTechExTip27.findViewById(R.id.tv_dialog_tips_message_1);
        message_1.setVisibility(View.GONE);

        TextView message_2 = (TextView)DialogTechExTip27.findViewById(R.id.tv_dialog_tips_message_2);
        message_2.setText(getString(R.string.dialog_tech_ex_tip_27_message_2));

        TextView message_3 = (TextView)DialogTechExTip27.findViewById(R.id.tv_dialog_tips_message_3);
        message_3.setVisibility(View.GONE);

        ImageView image_1 = (ImageView)DialogTechExTip27.findViewById(R.id.iv_dialog_tips_image);
        image_1.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView)DialogTechExTip27.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button)DialogTechExTip27.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox)DialogTechExTip27.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.GONE);

        Button bt_dialog_tips_ok = (Button)DialogTechExTip27.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The existence check stops a later close from inserting another row. The active
                // value 1 is written only together with that first insert.
                if(!tDialogTipConfig.isTipExsist(tProfile.getCurrentIdUser(),"tech_tip_27")){
                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(),"tech_tip_27");
                    tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(),"tech_tip_27",1);
                }
                dialogTechExTipVisible = false;
                DialogTechExTip27.dismiss();
            }
        });
        DialogTechExTip27.show();
    }

    public void DialogTechExTip28() {

        // The tip key is derived from the current exercise id. For example, ex_id "t5" gives
        // "tech_tip_t5", so each exercise keeps its own "don't show again" record.
        final String tip_name = "tech_tip_" + ex_id;

        // The row is inserted before the dialog is shown and on every call. The close button later
        // only updates this row, so it must exist first. Whether a repeated insert adds a second
        // row depends on TabelaDialogTipConfig.
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);

        dialogTechExTipVisible = true;
        final Dialog DialogTechExTip28 = new Dialog(getActivity());
        // Android requires window features to be requested before setContentView, so this call
        // must stay first.
        DialogTechExTip28.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip28.setContentView(R.layout.dialog_tips);
        // A transparent window background lets only the layout's own background show, without the
        // default dialog frame.
        DialogTechExTip28.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, so back or outside taps never close it. The buttons are
        // the only way out, and they are what reset dialogTechExTipVisible.
        DialogTechExTip28.setCancelable(false);

        //dialog title
        TextView title = DialogTechExTip28.findViewById(R.id.tv_dialog_tips_title);
        title.setText(getString(R.string.dialog_tech_ex_tip_28_title));

        //notes line disable
        LinearLayout ll_dialog_tips_notes = DialogTechExTip28.findViewById(R.id.ll_dialog_tips_notes);
        // Every dialog here inflates the same dialog_tips layout. Each section this tip does not
        // use has to be hidden explicitly, or it shows with its layout defaults.
        ll_dialog_tips_notes.setVisibility(View.GONE);

        //msg_1
        TextView msg_1 = DialogTechExTip28.findViewById(R.id.tv_dialog_tips_message_1);
        msg_1.setVisibility(View.GONE);

        //msg_2
        TextView msg_2 = DialogTechExTip28.findViewById(R.id.tv_dialog_tips_message_2);
        // Only these exercise ids have their own second message. For any other id, msg_2 keeps
        // whatever text the dialog_tips layout defines.
        if (ex_id.equals("t5")) {
            msg_2.setText(getString(R.string.dialog_tech_ex_tip_28_message_2_t5));
        }
        if (ex_id.equals("t11")) {
            msg_2.setText(getString(R.string.dialog_tech_ex_tip_28_message_2_t11));
        }
        if (ex_id.equals("t14")) {
            msg_2.setText(getString(R.string.dialog_tech_ex_tip_28_message_2_t14));
        }
        if (ex_id.equals("t73")) {
            msg_2.setText(getString(R.string.dialog_tech_ex_tip_28_message_2_t73));
        }
        if (ex_id.equals("t19")) {
            msg_2.setText(getString(R.string.dialog_tech_ex_tip_28_message_2_t19));
        }
        if (ex_id.equals("t131")) {
            msg_2.setText(getString(R.string.dialog_tech_ex_tip_28_message_2_t131));
        }

        //image
        ImageView iv_image = DialogTechExTip28.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setImageResource(R.drawable.snarewithstix);
        iv_image.setVisibility(View.VISIBLE);

        //tv_3 disable
        CardView cv_message_3 = DialogTechExTip28.findViewById(R.id.cv_dialog_tips_message_3);
        cv_message_3.setVisibility(View.GONE);
        TextView tv_message_3 = DialogTechExTip28.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_message_3.setVisibility(View.GONE);
        TextView tv_message_3_text = DialogTechExTip28.findViewById(R.id.tv_dialog_tips_message_3);
        tv_message_3_text.setVisibility(View.GONE);

        //button disable
        Button bt_go_to_call = DialogTechExTip28.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_go_to_call.setVisibility(View.GONE);

        //sep 5
        ImageView sep_5 = DialogTechExTip28.findViewById(R.id.iv_dialog_tips_sep_5);
        sep_5.setVisibility(View.VISIBLE);

        //checkbox enable
        cb_dialog_tips_checkbox = DialogTechExTip28.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        //baner
        CardView cv_dialog_baner = DialogTechExTip28.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        ImageView iv_baner_lekcje = DialogTechExTip28.findViewById(R.id.iv_baner);
        iv_baner_lekcje.setImageResource(R.drawable.baner_lekcje_tech);
        iv_baner_lekcje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTip28.dismiss();
                // The host must be a MainActivity, or this cast throws. The shared loading dialog
                // is closed here too, so it does not stay on screen behind a dismissed tip.
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        //close button
        Button bt_dialog_tip3 = DialogTechExTip28.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tip3.setText(getString(R.string.close));
        bt_dialog_tip3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the close button stores the opt-out, and only when the box is ticked.
                // Leaving through the banner never marks the tip as inactive.
                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }
                dialogTechExTipVisible = false;
                DialogTechExTip28.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });
        DialogTechExTip28.show();
    }

    /**
     * Same flow as DialogTechExTip28, keyed by "tech_tip_" plus ex_id, with a second message only
     * for t121 and t122.
     */
    public void DialogTechExTip29(){

        final String tip_name = "tech_tip_"+ex_id;

        // As in tip 28, the row must exist before the close button can mark it inactive.
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);

        dialogTechExTipVisible = true;
        final Dialog DialogTechExTip29 = new Dialog(getActivity());
        DialogTechExTip29.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip29.setContentView(R.layout.dialog_tips);
        DialogTechExTip29.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip29.setCancelable(false);

        //dialog title
        TextView title = DialogTechExTip29.findViewById(R.id.tv_dialog_tips_title);
        title.setText(getString(R.string.dialog_tech_ex_tip_29_title));

        //notes line disable
        LinearLayout ll_dialog_tips_notes = DialogTechExTip29.findViewById(R.id.ll_dialog_tips_notes);
        ll_dialog_tips_notes.setVisibility(View.GONE);

        //msg_1
        TextView msg_1 = DialogTechExTip29.findViewById(R.id.tv_dialog_tips_message_1);
        msg_1.setVisibility(View.GONE);

        //msg_2
        TextView msg_2 = DialogTechExTip29.findViewById(R.id.tv_dialog_tips_message_2);
        if (ex_id.equals("t121")) {
            msg_2.setText(getString(R.string.dialog_tech_ex_tip_29_message_2_t121));
        }
        if (ex_id.equals("t122")) {
            msg_2.setText(getString(R.string.dialog_tech_ex_tip_29_message_2_t122));
        }

        //image
        ImageView iv_image = DialogTechExTip29.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setImageResource(R.drawable.snarewithstix);
        iv_image.setVisibility(View.VISIBLE);

        //tv_3 disable
        CardView cv_message_3 = DialogTechExTip29.findViewById(R.id.cv_dialog_tips_message_3);
        cv_message_3.setVisibility(View.GONE);
        TextView tv_message_3 = DialogTechExTip29.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_message_3.setVisibility(View.GONE);
        TextView tv_message_3_text = DialogTechExTip29.findViewById(R.id.tv_dialog_tips_message_3);
        tv_message_3_text.setVisibility(View.GONE);

        //button disable
        Button bt_go_to_call = DialogTechExTip29.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_go_to_call.setVisibility(View.GONE);

        //sep 5
        ImageView sep_5 = DialogTechExTip29.findViewById(R.id.iv_dialog_tips_sep_5);
        sep_5.setVisibility(View.VISIBLE);

        //checkbox enable
        cb_dialog_tips_checkbox = DialogTechExTip29.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        //baner
        CardView cv_dialog_baner = DialogTechExTip29.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        ImageView iv_baner_lekcje = DialogTechExTip29.findViewById(R.id.iv_baner);
        iv_baner_lekcje.setImageResource(R.drawable.baner_lekcje_tech);
        iv_baner_lekcje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTip29.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });

        //close button
        Button bt_dialog_tip3 = DialogTechExTip29.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tip3.setText(getString(R.string.close));
        bt_dialog_tip3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tip is marked inactive only if the box is ticked when the dialog is closed.
                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }
                dialogTechExTipVisible = false;
                DialogTechExTip29.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });
        DialogTechExTip29.show();

    }

    /**
     * This tip is not tied to an exercise. Its fixed key "tech_tip_30" is recorded only when the
     * dialog is closed, not when it is shown. No checkbox is offered, so closing it once is
     * enough.
     */
    public void DialogTechExTip30(){

        dialogTechExTipVisible = true;

        // Timers are stopped before the dialog appears, so they do not keep running behind a
        // non-cancellable dialog.
        stopTimers();

        final Dialog DialogTechExTip30 = new Dialog(getActivity());
        DialogTechExTip30.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip30.setContentView(R.layout.dialog_tips);
        DialogTechExTip30.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip30.setCancelable(false);

        //dialog title
        TextView title = DialogTechExTip30.findViewById(R.id.tv_dialog_tips_title);
        title.setText(getString(R.string.dialog_tech_ex_tip_30_title));

        //msg_1
        TextView msg_1 = DialogTechExTip30.findViewById(R.id.tv_dialog_tips_message_1);
        msg_1.setVisibility(View.GONE);

        //msg_2
        TextView msg_2 = DialogTechExTip30.findViewById(R.id.tv_dialog_tips_message_2);
        msg_2.setText(getString(R.string.dialog_tech_ex_tip_30_message_2));

        //image
        ImageView iv_image = DialogTechExTip30.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.VISIBLE);

        //sep_2
        ImageView sep2 = DialogTechExTip30.findViewById(R.id.iv_dialog_tips_sep_2);
        sep2.setVisibility(View.GONE);

        //msg_3
        TextView msg_3 = DialogTechExTip30.findViewById(R.id.tv_dialog_tips_message_3);
        msg_3.setVisibility(View.GONE);

        //button
        Button bt_go_to_call = DialogTechExTip30.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_go_to_call.setVisibility(View.GONE);

        //id cb and disable
        cb_dialog_tips_checkbox = DialogTechExTip30.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.GONE);

        //close button
        Button bt_dialog_tip2 = DialogTechExTip30.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tip2.setText(getString(R.string.close));
        bt_dialog_tip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The existence check keeps closes after the first from inserting again. On the
                // first close the row is created and set active to 1 in one step.
                if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_30")) {
                    tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_30");
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_30", 1);
                }
                dialogTechExTipVisible = false;
                // Unlike tips 28 and 29, this close does not dismiss MainActivity's loading
                // dialog.
                DialogTechExTip30.dismiss();
            }
        });
        DialogTechExTip30.show();
    }

    /**
     * A reminder dialog with a feedback action. Nothing is written to the tip table, so closing it
     * records nothing.
     */
    public void DialogRemEx() {

        dialogTechExTipVisible = true;

        final Dialog DialogRemEx = new Dialog(getActivity());
        DialogRemEx.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogRemEx.setContentView(R.layout.dialog_tips);
        DialogRemEx.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogRemEx.setCancelable(false);

        //dialog title
        TextView title = DialogRemEx.findViewById(R.id.tv_dialog_tips_title);
        title.setText(getString(R.string.DialogRemEx_title));

        //msg 2
        TextView msg_2 = DialogRemEx.findViewById(R.id.tv_dialog_tips_message_2);
        msg_2.setText(getString(R.string.DialogRemEx_message));

        //image
        ImageView iv_image = DialogRemEx.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.VISIBLE);

        //sep_2
        ImageView sep_2 = DialogRemEx.findViewById(R.id.iv_dialog_tips_sep_2);
        sep_2.setVisibility(View.GONE);

        //msg 3
        CardView msg_3_card = DialogRemEx.findViewById(R.id.cv_dialog_tips_message_3);
        msg_3_card.setVisibility(View.VISIBLE);
        ImageView msg_3_ic = DialogRemEx.findViewById(R.id.iv_message_3_ic);
        msg_3_ic.setVisibility(View.VISIBLE);
        TextView msg_3_title = DialogRemEx.findViewById(R.id.tv_dialog_tips_message_3_title);
        msg_3_title.setVisibility(View.VISIBLE);
        msg_3_title.setText(getString(R.string.DialogRemEx_message_3_title));
        TextView msg_3_text = DialogRemEx.findViewById(R.id.tv_dialog_tips_message_3);
        msg_3_text.setVisibility(View.VISIBLE);
        msg_3_text.setText(getString(R.string.DialogRemEx_message_3));

        //msg 1
        TextView msg_1 = DialogRemEx.findViewById(R.id.tv_dialog_tips_message_1);
        msg_1.setVisibility(View.GONE);

        Button go_feedback = DialogRemEx.findViewById(R.id.bt_dialog_tips_go_to_call);
        go_feedback.setVisibility(View.VISIBLE);
        go_feedback.setText(getString(R.string.DialogRemEx_bt));
        go_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no connection, the click does nothing. The dialog stays open and
                // dialogTechExTipVisible stays true until the user closes it.
                if (((MainActivity) getActivity()).checkInternetConnection()) {
                    dialogTechExTipVisible = false;
                    DialogRemEx.dismiss();
                    // The animation timer starts only after the dialog is dismissed and the flag
                    // is cleared.
                    startCompletedAnimTimerRemEx();
                }

            }
        });

        //close button
        Button bt_dialog_tip2 = DialogRemEx.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tip2.setText(getString(R.string.close));
        bt_dialog_tip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTechExTipVisible = false;
                DialogRemEx.dismiss();
            }
        });
        DialogRemEx.show();
    }

    /**
     * Same flow as DialogRemEx, but the third card shows only its text, with both icon and title
     * hidden.
     */
    public void DialogRemSpecEx() {

        dialogTechExTipVisible = true;

        final Dialog DialogRemSpecEx = new Dialog(getActivity());
        DialogRemSpecEx.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogRemSpecEx.setContentView(R.layout.dialog_tips);
        DialogRemSpecEx.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogRemSpecEx.setCancelable(false);

        //dialog title
        TextView title = DialogRemSpecEx.findViewById(R.id.tv_dialog_tips_title);
        title.setText(getString(R.string.DialogRemSpecEx_title));

        //msg 2
        TextView msg_2 = DialogRemSpecEx.findViewById(R.id.tv_dialog_tips_message_2);
        msg_2.setText(getString(R.string.DialogRemSpecEx_message_2));

        //image
        ImageView iv_image = DialogRemSpecEx.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.VISIBLE);

        //sep_2
        ImageView sep_2 = DialogRemSpecEx.findViewById(R.id.iv_dialog_tips_sep_2);
        sep_2.setVisibility(View.GONE);

        //msg 3
        CardView msg_3_card = DialogRemSpecEx.findViewById(R.id.cv_dialog_tips_message_3);
        msg_3_card.setVisibility(View.VISIBLE);
        ImageView msg_3_ic = DialogRemSpecEx.findViewById(R.id.iv_message_3_ic);
        msg_3_ic.setVisibility(View.GONE);
        TextView msg_3_title = DialogRemSpecEx.findViewById(R.id.tv_dialog_tips_message_3_title);
        msg_3_title.setVisibility(View.GONE);
        // The title text is set even though the view is hidden above, so it shows only if that
        // visibility changes.
        msg_3_title.setText(getString(R.string.DialogRemSpecEx_message_3_title));
        TextView msg_3_text = DialogRemSpecEx.findViewById(R.id.tv_dialog_tips_message_3);
        msg_3_text.setVisibility(View.VISIBLE);
        msg_3_text.setText(getString(R.string.DialogRemSpecEx_message_3));

        //msg 1
        TextView msg_1 = DialogRemSpecEx.findViewById(R.id.tv_dialog_tips_message_1);
        msg_1.setVisibility(View.GONE);

        Button go_feedback = DialogRemSpecEx.findViewById(R.id.bt_dialog_tips_go_to_call);
        go_feedback.setVisibility(View.VISIBLE);
        go_feedback.setText(getString(R.string.DialogRemSpecEx_bt));
        go_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same connection gate as DialogRemEx: offline clicks leave the dialog open.
                if (((MainActivity) getActivity()).checkInternetConnection()) {
                    dialogTechExTipVisible = false;
                    DialogRemSpecEx.dismiss();
                    startCompletedAnimTimerRemEx();
                }

            }
        });

        //close button
        Button bt_dialog_tip2 = DialogRemSpecEx.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tip2.setText(getString(R.string.close));
        bt_dialog_tip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTechExTipVisible = false;
                DialogRemSpecEx.dismiss();
            }
        });
        DialogRemSpecEx.show();
    }

    /**
     * Same flow as DialogRemEx with its own title, third card and button text.
     */
    public void DialogRemEx2() {

        dialogTechExTipVisible = true;

        final Dialog DialogRemEx2 = new Dialog(getActivity());
        DialogRemEx2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogRemEx2.setContentView(R.layout.dialog_tips);
        DialogRemEx2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogRemEx2.setCancelable(false);

        //dialog title
        TextView title = DialogRemEx2.findViewById(R.id.tv_dialog_tips_title);
        title.setText(getString(R.string.DialogRemEx2_title));

        //msg 2
        TextView msg_2 = DialogRemEx2.findViewById(R.id.tv_dialog_tips_message_2);
        // The second message reuses DialogRemEx's string, not a DialogRemEx2 resource.
        msg_2.setText(getString(R.string.DialogRemEx_message));

        //image
        ImageView iv_image = DialogRemEx2.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.VISIBLE);

        //sep_2
        ImageView sep_2 = DialogRemEx2.findViewById(R.id.iv_dialog_tips_sep_2);
        sep_2.setVisibility(View.GONE);

        //msg 3
        CardView msg_3_card = DialogRemEx2.findViewById(R.id.cv_dialog_tips_message_3);
        msg_3_card.setVisibility(View.VISIBLE);
        ImageView msg_3_ic = DialogRemEx2.findViewById(R.id.iv_message_3_ic);
        msg_3_ic.setVisibility(View.VISIBLE);
        TextView msg_3_title = DialogRemEx2.findViewById(R.id.tv_dialog_tips_message_3_title);
        msg_3_title.setVisibility(View.VISIBLE);
        msg_3_title.setText(getString(R.string.DialogRemEx2_message_3_title));
        TextView msg_3_text = DialogRemEx2.findViewById(R.id.tv_dialog_tips_message_3);
        msg_3_text.setVisibility(View.VISIBLE);
        msg_3_text.setText(getString(R.string.DialogRemEx2_message_3));

        //msg 1
        TextView msg_1 = DialogRemEx2.findViewById(R.id.tv_dialog_tips_message_1);
        msg_1.setVisibility(View.GONE);

        Button go_feedback = DialogRemEx2.findViewById(R.id.bt_dialog_tips_go_to_call);
        go_feedback.setVisibility(View.VISIBLE);
        go_feedback.setText(getString(R.string.DialogRemEx2_bt));
        go_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same connection gate as the other reminder dialogs.
                if (((MainActivity) getActivity()).checkInternetConnection()) {
                    dialogTechExTipVisible = false;
                    DialogRemEx2.dismiss();
                    startCompletedAnimTimerRemEx();
                }

            }
        });


        //close button
        Button bt_dialog_tip2 = DialogRemEx2.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tip2.setText(getString(R.string.close));
        bt_dialog_tip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTechExTipVisible = false;
                DialogRemEx2.dismiss();
            }
        });
        DialogRemEx2.show();
    }

    /**
     * Reads three per-user settings into the button-icon flags. ExPause maps directly (1 means
     * true), while RepeatAll and ExRepeat are inverted (0 means true, 1 means false). Any stored
     * value other than 0 or 1 leaves that flag as it was, which is false before the first call.
     */
    public void setBooleanForButtons(){

        int ExPauseInt = tTechExConfig.getExPause(TabelaProfile.getCurrentIdUser());
        if (ExPauseInt == 0) { ExPause = false; }
        if (ExPauseInt == 1) { ExPause = true; }

        int RepAllInt = tTechExConfig.getCwCountIntValue(TabelaProfile.getCurrentIdUser());
        // Inverted on purpose relative to ExPause: a stored 0 turns RepeatAll on.
        if (RepAllInt == 0) { RepeatAll = true; }
        if (RepAllInt == 1) { RepeatAll = false; }

        int ExRepeatInt = tTechExConfig.getCwColumnIntValue(TabelaProfile.getCurrentIdUser());
        // Same inversion as RepeatAll: a stored 0 turns ExRepeat on.
        if (ExRepeatInt == 0) { ExRepeat = true; }
        if (ExRepeatInt == 1) { ExRepeat = false; }
    }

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
        completedAnimTimerRemEx.cancel();
        stopTimers();
        if (mp1 != null) mp1.release();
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
        cb_frag_tech_ex_add_to_fav.setChecked(tFavourites.isIdExsist(TabelaProfile.getCurrentIdUser(), rNameId));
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

    /**
     * Counts how often the master tip has been requested for the current user, and fades the tip
     * card in only on certain counts. Missing rows are created first so the increment below always
     * has a row to update.
     */
    public void ShowMasterTip() {

        //first time
        if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "master_tip"))
            tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "master_tip");

        //increase counter
        if (tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "master_tip")) {
            // The stored count goes up on every call, even when isNew or introductoryEx stops the
            // animation below.
            int counter = tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip");
            counter = counter + 1;
            tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", counter);
        }

        //load animations
        animFadeOut = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out);
        fade_in_fast_after_15sek = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast_after_15sek);

        // The checks below run on the count after this call's increment. The card is animated on
        // counts 1, 10, 20 and so on up to 100, and at most one animation starts per call.
        if (isNew == false && introductoryEx == false) {

            boolean startAnimation = false;


            //check if it first time and animate
            if (tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 1) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 10) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 20) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 30) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 40) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 50) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 60) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 70) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 80) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 90) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 100) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            // Once the count reaches 110 it is reset to 0, so the next call raises it to 1 and the
            // cycle starts again with the first message. For example, 109 becomes 110 here and is
            // reset to 0, then the next call stores 1.
            if (startAnimation == false &&tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") >= 110) {
                tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 0);
            }
        }

        //set animation listener and change tip
        fade_in_fast_after_15sek.setAnimationListener(new Animation.AnimationListener() {
            // The listener reads the count when the animation actually begins. It swaps in the
            // message for that count and moves the count one past it, for example 20 becomes 21.
            // The next call then goes on from 22 and does not match the same step again.
            @Override
            public void onAnimationStart(Animation animation) {

                boolean changedTipMessage = false;

                //set tip one time
                if (tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 1) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_1));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 2);
                    changedTipMessage = true;
                }

                if (changedTipMessage == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 20) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_2));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 21);
                    changedTipMessage = true;
                }

                if (changedTipMessage == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 30) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_3));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 31);
                    changedTipMessage = true;
                }

                if (changedTipMessage == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 40) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_4));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 41);
                    changedTipMessage = true;
                }

                if (changedTipMessage == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 50) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_5));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 51);
                    changedTipMessage = true;
                }

                if (changedTipMessage == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 60) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_6));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 61);
                    changedTipMessage = true;
                }

                if (changedTipMessage == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 70) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_7));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 71);
                    changedTipMessage = true;
                }

                if (changedTipMessage == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 80) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_8));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 81);
                    changedTipMessage = true;
                }

                if (changedTipMessage == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 90) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_9));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 91);
                    changedTipMessage = true;
                }

                if (changedTipMessage == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 100) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_10));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 101);
                    changedTipMessage = true;
                }


                // The flag stays true only between the start and end of the fade-in.
                masterTipVisible = true;

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                masterTipVisible = false;


            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Works out whether the current exercise counts as completed and passes the result to the
     * hosting activity, which must be a MainActivity for the cast to work. A paused exercise is
     * never marked finished.
     */
    public void checkIfExIsFinished() {
        //check if ex is completed and pass the result to the activity
        finishTechEx = false;

        // A normal exercise is finished once the tempo reaches 120 or more.
        if (isSpecial == false && tempo >= 120 && ExPause == false) {
            finishTechEx = true;
        }

        if (isSpecial == false && tempo >= 120 && ExPause == false && introductoryEx == true && ex_id.equals("t1") == false) {
            String tip = "tech_tip_" + ex_id;
            if (tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), tip) == 1)
                finishTechEx = true;

            if (ex_id.equals("t1") && tempo >= 120 && tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), tip) == 1 && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), tip) == 2)
                finishTechEx = true;
        }

        // A special exercise is finished when the tempo falls below the suggested tempo minus the
        // user's increment. For example, with sugestedTempo 100 and incTempo 5, any tempo under 95
        // counts.
        if (isSpecial == true) {
            //mark as completed
            int incTempo = tProfile.getIncTempo(TabelaProfile.getCurrentIdUser());
            if (tempo < (sugestedTempo - incTempo) && ExPause == false) {
                finishTechEx = true;
            }

        }

        ((MainActivity) getActivity()).setFinishTechEx(finishTechEx);
    }

    /**
     * Only exercise numbers 1 to 3 have a stored break count. Any other number returns 0.
     */
    private int getCwSpecBreakCountInTechEx(int exNr) {
        int count = 0;

        if (exNr == 1) {
            count = tTechExConfig.getCw1SpecBreakCount(TabelaProfile.getCurrentIdUser());
        }

        if (exNr == 2) {
            count = tTechExConfig.getCw2SpecBreakCount(TabelaProfile.getCurrentIdUser());
        }

        if (exNr == 3) {
            count = tTechExConfig.getCw3SpecBreakCount(TabelaProfile.getCurrentIdUser());
        }

        return count;
    }

    /**
     * Increments the stored break count for exercises 1 to 3 by reading it and writing it back
     * plus one. Any other number changes nothing.
     */
    private void updateSpecExBreakCountInTechEx(int exNr) {
        if (exNr == 1) {
            int count = tTechExConfig.getCw1SpecBreakCount(TabelaProfile.getCurrentIdUser()) + 1;
            tTechExConfig.updateCw1SpecBreakCount(TabelaProfile.getCurrentIdUser(), count);
        }

        if (exNr == 2) {
            int count = tTechExConfig.getCw2SpecBreakCount(TabelaProfile.getCurrentIdUser()) + 1;
            tTechExConfig.updateCw2SpecBreakCount(TabelaProfile.getCurrentIdUser(), count);
        }

        if (exNr == 3) {
            int count = tTechExConfig.getCw3SpecBreakCount(TabelaProfile.getCurrentIdUser()) + 1;
            tTechExConfig.updateCw3SpecBreakCount(TabelaProfile.getCurrentIdUser(), count);
        }

    }


    public void updateTempoInTechEx(int tempo) {
        this.tempo = tempo;
    }

    public void setTimeInTechEx(int value) {

        this.time = value;
    }

    /**
     * Turning auto play on always hides tip 18. Turning it off shows the tip again only while the
     * tip's active flag is 0. Otherwise the previous value of dialogTechExTip18 is kept.
     */
    public void setAutoPlayInTechEx(boolean newautoPlay) {

        this.autoPlay = newautoPlay;

        if (autoPlay == true)
            dialogTechExTip18 = false;

        if (autoPlay == false && tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_18") == 0)
            dialogTechExTip18 = true;

    }

    /**
     * Reads the stored auto switch setting, where 0 means off and 1 means on. Any other value
     * leaves autoPlay and dialogTechExTip18 as they were.
     */
    private void checkAutoPlayInTechEx() {
        int autoPlayConfig = tProfile.getCwAutoSwitch(TabelaProfile.getCurrentIdUser());
        if (autoPlayConfig == 0) {
            autoPlay = false;
            dialogTechExTip18 = true;

            // With auto switch off, tip 18 is hidden only when its row exists and is marked active
            // with 1.
            if (tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_18") && tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_18") == 1)
                dialogTechExTip18 = false;
        }

        if (autoPlayConfig == 1) {
            autoPlay = true;
            dialogTechExTip18 = false;
        }


    }

    /**
     * Clears the exercise id to an empty string rather than null, because ex_id.equals is called
     * on it elsewhere. The history and next buttons are hidden along with it.
     */
    public void setExIdNullInTechEx() {
        ex_id = "";
        historyButtonVisible = false;
        btNextVisible = false;
    }

    private void checkTimerVersionInTechEx() {
        timerVersion = tProfile.getTimerVersion(TabelaProfile.getCurrentIdUser());
    }

    public void setTimerVersionInTechEx(int version) {
        this.timerVersion = version;
    }

    /**
     * Maps ex_id to its raw recording, "tN" to R.raw.tN. Each check runs on its own, and only the
     * matching branch assigns mp1. An id with no branch leaves mp1 unchanged, which may be a
     * previous player or null. MediaPlayer.create returns null when the resource cannot be
     * prepared, so mp1 can be null afterwards. ex_id must be non-null, because equals is called on
     * it.
     */
    private void setMediaPlayer() {

        // Every "if" below is tested even after a match. Ids are distinct strings, so at most one
        // branch assigns.
        if (ex_id.equals("t1")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t1);
        }
        if (ex_id.equals("t2")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t2);
        }
        if (ex_id.equals("t3")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t3);
        }
        if (ex_id.equals("t4")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t4);
        }
        if (ex_id.equals("t5")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t5);
        }
        if (ex_id.equals("t6")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t6);
        }
        if (ex_id.equals("t7")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t7);
        }
        if (ex_id.equals("t8")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t8);
        }
        if (ex_id.equals("t9")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t9);
        }
        if (ex_id.equals("t10")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t10);
        }

        if (ex_id.equals("t11")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t11);
        }
        if (ex_id.equals("t12")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t12);
        }
        if (ex_id.equals("t13")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t13);
        }
        if (ex_id.equals("t14")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t14);
        }
        if (ex_id.equals("t15")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t15);
        }
        if (ex_id.equals("t16")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t16);
        }
        if (ex_id.equals("t17")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t17);
        }
        if (ex_id.equals("t18")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t18);
        }
        if (ex_id.equals("t19")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t19);
        }
        if (ex_id.equals("t20")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t20);
        }
        if (ex_id.equals("t21")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t21);
        }
        if (ex_id.equals("t22")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t22);
        }
        if (ex_id.equals("t23")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t23);
        }
        if (ex_id.equals("t24")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t24);
        }
        if (ex_id.equals("t25")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t25);
        }
        if (ex_id.equals("t26")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t26);
        }
        if (ex_id.equals("t27")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t27);
        }
        if (ex_id.equals("t28")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t28);
        }
        if (ex_id.equals("t29")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t29);
        }
        if (ex_id.equals("t30")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t30);
        }

        if (ex_id.equals("t31")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t31);
        }
        if (ex_id.equals("t32")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t32);
        }
        if (ex_id.equals("t33")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t33);
        }
        if (ex_id.equals("t34")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t34);
        }
        if (ex_id.equals("t35")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t35);
        }
        if (ex_id.equals("t36")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t36);
        }
        if (ex_id.equals("t37")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t37);
        }
        if (ex_id.equals("t38")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t38);
        }
        if (ex_id.equals("t39")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t39);
        }
        if (ex_id.equals("t40")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t40);
        }
        if (ex_id.equals("t41")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t41);
        }
        if (ex_id.equals("t42")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t42);
        }
        if (ex_id.equals("t43")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t43);
        }
        if (ex_id.equals("t44")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t44);
        }
        if (ex_id.equals("t45")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t45);
        }
        if (ex_id.equals("t46")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t46);
        }
        if (ex_id.equals("t47")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t47);
        }
        if (ex_id.equals("t48")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t48);
        }
        if (ex_id.equals("t49")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t49);
        }
        if (ex_id.equals("t50")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t50);
        }

        if (ex_id.equals("t51")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t51);
        }
        if (ex_id.equals("t52")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t52);
        }
        if (ex_id.equals("t53")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t53);
        }
        if (ex_id.equals("t54")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t54);
        }
        if (ex_id.equals("t55")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t55);
        }
        if (ex_id.equals("t56")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t56);
        }
        if (ex_id.equals("t57")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t57);
        }
        if (ex_id.equals("t58")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t58);
        }
        if (ex_id.equals("t59")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t59);
        }
        if (ex_id.equals("t60")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t60);
        }
        if (ex_id.equals("t61")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t61);
        }
        // t62 and t64 have two recordings. introductoryEx picks the "_1" variant instead of the
        // plain one.
        if (ex_id.equals("t62")) {

            if (introductoryEx == false) {
                mp1 = MediaPlayer.create(getActivity(), R.raw.t62);
            }

            if (introductoryEx == true) {

                mp1 = MediaPlayer.create(getActivity(), R.raw.t62_1);
            }

        }
        if (ex_id.equals("t63")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t63);
        }
        if (ex_id.equals("t64")) {

            if (introductoryEx == false) {
                mp1 = MediaPlayer.create(getActivity(), R.raw.t64);
            }

            if (introductoryEx == true) {
                mp1 = MediaPlayer.create(getActivity(), R.raw.t64_1);
            }

        }
        if (ex_id.equals("t65")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t65);
        }
        if (ex_id.equals("t66")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t66);
        }
        if (ex_id.equals("t67")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t67);
        }
        if (ex_id.equals("t68")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t68);
        }
        if (ex_id.equals("t69")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t69);
        }
        if (ex_id.equals("t70")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t70);
        }
        if (ex_id.equals("t71")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t71);
        }
        if (ex_id.equals("t72")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t72);
        }
        if (ex_id.equals("t73")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t73);
        }
        if (ex_id.equals("t74")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t74);
        }
        if (ex_id.equals("t75")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t75);
        }
        if (ex_id.equals("t76")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t76);
        }
        if (ex_id.equals("t77")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t77);
        }
        if (ex_id.equals("t78")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t78);
        }
        if (ex_id.equals("t79")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t79);
        }
        if (ex_id.equals("t80")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t80);
        }
        if (ex_id.equals("t81")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t81);
        }
        if (ex_id.equals("t82")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t82);
        }
        if (ex_id.equals("t83")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t83);
        }
        if (ex_id.equals("t84")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t84);
        }
        if (ex_id.equals("t85")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t85);
        }
        if (ex_id.equals("t86")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t86);
        }
        if (ex_id.equals("t87")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t87);
        }
        if (ex_id.equals("t88")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t88);
        }
        if (ex_id.equals("t89")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t89);
        }
        if (ex_id.equals("t90")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t90);
        }
        if (ex_id.equals("t92")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t92);
        }
        if (ex_id.equals("t93")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t93);
        }
        if (ex_id.equals("t94")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t94);
        }
        if (ex_id.equals("t95")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t95);
        }
        if (ex_id.equals("t96")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t96);
        }
        if (ex_id.equals("t97")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t97);
        }
        if (ex_id.equals("t98")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t98);
        }
        if (ex_id.equals("t99")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t99);
        }
        if (ex_id.equals("t100")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t100);
        }
        if (ex_id.equals("t101")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t101);
        }
        if (ex_id.equals("t102")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t102);
        }
        if (ex_id.equals("t103")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t103);
        }
        if (ex_id.equals("t104")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t104);
        }
        if (ex_id.equals("t105")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t105);
        }
        if (ex_id.equals("t106")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t106);
        }
        if (ex_id.equals("t107")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t107);
        }
        if (ex_id.equals("t108")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t108);
        }
        if (ex_id.equals("t109")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t109);
        }

        if (ex_id.equals("t115")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t115);
        }
        if (ex_id.equals("t116")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t116);
        }
        if (ex_id.equals("t117")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t117);
        }
        if (ex_id.equals("t118")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t118);
        }

        // For t119 the introductory recording depends on the stored tip state. 1 gives t119_1 and
        // 2 gives t119_2. Any other value assigns nothing and keeps the previous mp1.
        if (ex_id.equals("t119")) {

            if (introductoryEx == false) {
                mp1 = MediaPlayer.create(getActivity(), R.raw.t119);
            }

            if (introductoryEx == true) {

                // Reads the tip state of the current user. It is read once per comparison, so both
                // reads happen for t119.
                if (tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t119") == 1) {

                    mp1 = MediaPlayer.create(getActivity(), R.raw.t119_1);
                }

                if (tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t119") == 2) {

                    mp1 = MediaPlayer.create(getActivity(), R.raw.t119_2);
                }


            }

        }
        if (ex_id.equals("t120")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t120);
        }
        if (ex_id.equals("t121")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t121);
        }
        if (ex_id.equals("t122")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t122);
        }
        if (ex_id.equals("t123")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t123);
        }
        if (ex_id.equals("t124")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t124);
        }
        if (ex_id.equals("t125")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t125);
        }
        if (ex_id.equals("t126")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t126);
        }
        if (ex_id.equals("t127")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t127);
        }
        if (ex_id.equals("t128")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t128);
        }
        if (ex_id.equals("t129")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t129);
        }
        if (ex_id.equals("t130")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t130);
        }

        if (ex_id.equals("t131")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t131);
        }
        if (ex_id.equals("t132")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t132);
        }
        if (ex_id.equals("t133")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t133);
        }
        if (ex_id.equals("t134")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t134);
        }
        if (ex_id.equals("t135")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t135);
        }
        if (ex_id.equals("t136")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t136);
        }
        if (ex_id.equals("t137")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t137);
        }
        if (ex_id.equals("t138")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t138);
        }
        if (ex_id.equals("t139")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t139);
        }
        if (ex_id.equals("t140")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t140);
        }
        if (ex_id.equals("t141")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t141);
        }
        if (ex_id.equals("t142")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t142);
        }
        if (ex_id.equals("t143")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t143);
        }
        if (ex_id.equals("t144")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t144);
        }
        if (ex_id.equals("t145")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t145);
        }
        if (ex_id.equals("t146")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t146);
        }
        if (ex_id.equals("t147")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t147);
        }
        if (ex_id.equals("t148")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t148);
        }
        if (ex_id.equals("t149")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t149);
        }
        if (ex_id.equals("t150")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t150);
        }


    }//end of set media player

    /**
     * Toggle. Tapping while the recording plays stops it and prepares a fresh player for the same
     * ex_id. Otherwise playback starts. Does nothing when no player was created.
     */
    private void playMediaPlayer() {

        if (mp1 != null) {
            // A stopped MediaPlayer cannot be started again without re-preparing. So it is
            // released and rebuilt through setMediaPlayer, and the next tap plays from the
            // beginning.
            if (mp1.isPlaying()) {
                mp1.stop();
                mp1.release();
                setMediaPlayer();


            } else {

                // Also reached for a player created by setMediaPlayer and never started, so the
                // first tap begins playback.
                mp1.start();
            }

        }
    }//end of play media player


    /**
     * Sets the tip 23 flag directly to the given value.
     */
    public void setDialogTechExTip23(boolean val) {
        dialogTechExTip23 = val;

        if (val == false) {
            dialogTechExTip23 = false;
        }
    }

    /**
     * Derives the two tip flags from the chosen tempo and the suggested tempo, with 120 as the
     * threshold. isSpecial exercises never set either flag. A tempo of 120 or more on a special
     * exercise leaves both flags as they were before the call.
     */
    public void setDialogTechExTip23And24() {

        // Below the threshold both flags are cleared. The two checks below need tempo >= 120, so
        // this branch excludes them.
        if (tempo < 120) {
            dialogTechExTip23 = false;
            dialogTechExTip24 = false;
        }


        // The user went past a suggestion that was under the threshold. Example: sugestedTempo 100
        // and tempo 130 set tip 23, while tip 24 keeps its previous value.
        if (sugestedTempo < 120 && tempo >= 120 && isSpecial == false) {
            dialogTechExTip23 = true;
        }

        // Both are at or above the threshold. Example: sugestedTempo 120 and tempo 120 set tip 24.
        // With autoPlay on, the exercise is also marked finished on the host.
        if (sugestedTempo >= 120 && tempo >= 120 && isSpecial == false) {

            // The cast needs the hosting activity to be MainActivity. Otherwise a
            // ClassCastException is thrown.
            if (autoPlay) {
                ((MainActivity) getActivity()).setFinishTechEx(true);
                stopTimers();
            }

            dialogTechExTip24 = true;
        }
    }

    /**
     * The icon stays hidden until the current user has a "tech_tip_18" entry. After that it always
     * shows, with the on or off image matching autoPlay, and fades in on every call. Needs
     * iv_autoplay bound and the fragment attached, because getActivity() is used for the animation
     * context.
     */
    private void showAutoPlay() {

        // Existence of the tip is checked, not its active state.
        if (tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_18") == false) {
            iv_autoplay.setVisibility(View.GONE);
        }

        if (tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_18") == true) {

            if (autoPlay == true) {
                iv_autoplay.setVisibility(View.VISIBLE);
                iv_autoplay.setImageResource(R.drawable.ic_autoplay);

                Animation myFadeInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                iv_autoplay.startAnimation(myFadeInAnimation); //Set animation to your ImageView

                // Set only here and in the branch below, so it keeps its old value while the icon
                // is hidden.
                autoPlayVisible = true;
            }

            if (autoPlay == false) {
                iv_autoplay.setVisibility(View.VISIBLE);
                iv_autoplay.setImageResource(R.drawable.ic_autoplay_off);

                Animation myFadeInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                iv_autoplay.startAnimation(myFadeInAnimation); //Set animation to your ImageView

                autoPlayVisible = false;
            }
        }

    }//end of showAutoPlay

    /**
     * Opens a chooser for a plain-text email to the contact address, with a fixed subject and
     * body. If no app can handle ACTION_SEND, a short toast is shown and the exception goes no
     * further.
     */
    protected void sendEmail() {
        Log.i("Send emil", "");
        String[] TO = {"contact@mail.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Darmowe konsultacje");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Proszę o kontakt w sprawie darmowych konsultacji online.");

        // createChooser lists every app that accepts the text/plain send intent.
        // ActivityNotFoundException covers the case where none is installed.
        try {
            startActivity(Intent.createChooser(emailIntent, "send email..."));
            Log.i("Finished sending email", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), getString(R.string.no_email_client), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Countdown after an exercise is completed: below 3 seconds it settles the interstitial flag,
     * below 2 seconds it removes the exercise or shows a tip dialog.
     */
    private class completedAnimTimerRemEx extends CountDownTimer {
        completedAnimTimerRemEx(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Buttons become clickable again only when the countdown runs out.
            setButtonClickableTrue();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set once a branch acts, so each tick performs at most one action.
            boolean bloked=false;

            // Interstitial is allowed first, then withheld for the listed tip values and for
            // introductory exercises; later calls override earlier ones.
            if(millisUntilFinished<3000){
                iv_frag_tech_ex_completed.clearAnimation();
                ((MainActivity) getActivity()).setIntestitalShow(true);
                if(dialogTechExTip==13||dialogTechExTip==14||dialogTechExTip==15)
                    ((MainActivity) getActivity()).setIntestitalShow(false);
                if(introductoryEx)
                    ((MainActivity) getActivity()).setIntestitalShow(false);
            }

            if(millisUntilFinished<2000) {
                // Ordinary exercises are removed; introductory ones end in a tip dialog instead.
                if (!introductoryEx) {
                    new NextRemExTask().execute();
                    bloked=true;
                }

                if (introductoryEx && bloked==false) {
                    String tipKey = "tech_tip_" + ex_id;
                    // Introductory exercises other than "t119" always get the second tip.
                    if(!ex_id.equals("t119")){
                        DialogTechExTip19_2();
                        bloked=true;
                    }

                    // For "t119", tip state 1 shows the first tip; otherwise state 2 shows the
                    // second.
                    if(ex_id.equals("t119")&&bloked==false&&
                            tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(),tipKey)==1) {
                        DialogTechExTip19_1();
                        bloked=true;
                    }

                    if(bloked==false&&tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(),tipKey)==2) {
                        DialogTechExTip19_2();
                    }
                }

            }
        }
    }

    private class NextRemExTask extends AsyncTask<Void, Void, Void> {
        private LoadingDialog loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            stopTimers();
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.remove_ex));
            loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try
            {
                // A short wait lets the loading dialog appear before the removal work in
                // onPostExecute runs on the UI thread.
                Thread.sleep(100);
            }
            catch(InterruptedException ex)
            {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // History is saved only when the exercise was not removed with the delete button.
            if(!delExButtonPress) {
                saveHistoryOk();
            }
            updateRudGroupStat();
            tCwiczenia.updateTimerBreakCounter(TabelaProfile.getCurrentIdUser(),
                    ex_id,0);
            technicalExHelper.remEx();
            ((MainActivity) getActivity()).setNavItem();

            if(finishTechEx&&!lockInterstital)
                interstital=true;


            // Reset data
            finishTechEx=false;
            ((MainActivity) getActivity()).setFinishTechEx(finishTechEx);
            ex_id="";
            technicalExHelper.init();

            loadingDialog.dismiss();
        }
    }

}
