package com.obvelix.sda.Practice;

import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.Practice.Tech.TechCurrentPerformanceFragment;
import com.obvelix.sda.R;
import java.util.Timer;

import sda.core.CwiczeniaNew;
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
    private TabelaDialogTipConfig tDialogTipConfig;
    private TabelaTechExConfig tTechExConfig;
    public CheckBox dontShowDialogTempoBelow60;
    public CheckBox dontShowDialogRateApp;
    public CheckBox cb_dialog_tips_checkbox;
    private ToastHelper toastHelper;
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
    private boolean dialogTechExTipVisible = false;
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
    private boolean enableHistory;
    private CheckBox cb_frag_tech_ex_add_to_fav;
    MediaPlayer mp1;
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
}
