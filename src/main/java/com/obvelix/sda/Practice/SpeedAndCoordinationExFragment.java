/*
 * Runs a timed speed-exercise screen. SpeedExHelper supplies two rudiment names, notes, an image
 * and tempo values through onSpeedExHelperUpdateView, and the fragment shows them. Play and stop
 * taps go through onClick, while MainActivity owns the actual exercise and break timers and is
 * kept in step through its setter calls. TimerEnd and TimerBreak record the outcome in the Tabela
 * stores and then ask speedExHelper for the next exercise, the next group, a repeat or a pause.
 * Which one is chosen depends on the ExRepeat, GroupRepeat and ExPause flags loaded in
 * setBooleanForButtons. A child slot, R.id.speed_content, switches between a current-performance
 * view and a history view, and tip dialogs gated by TabelaDialogTipConfig records interrupt the
 * flow by setting dialogSpeedExTipVisible.
 */
package com.obvelix.sda.Practice;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.Practice.Speed.SpeedHistoryFragment;
import com.obvelix.sda.Practice.Tech.TechCurrentPerformanceFragment;
import com.obvelix.sda.R;

import sda.core.CwiczeniaNew;
import sda.core.DateHelper;
import sda.core.LoadingDialog;
import sda.core.SpeedExHelper;
import sda.core.ToastHelper;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaSpeedEx;
import sda.core.table.TabelaSpeedExConfig;
import sda.core.table.TabelaSpeedExGroup;
import sda.core.table.TabelaSpeedExStat;

/**
 * A single instance handles both user taps (as the click listener of every button and the autoplay
 * icon) and helper results (as the SpeedExHelperCall callback), so all state below is shared
 * between those two entry points.
 */
public class SpeedAndCoordinationExFragment extends Fragment implements View.OnClickListener, SpeedExHelper.SpeedExHelperCall {

    /**
     * Created in onCreateView and used for every short message the fragment shows, including the
     * tempo cap and the repeat and pause toggles.
     */
    private ToastHelper toastHelper;

    /**
     * Not kept current: it is refreshed from MainActivity.checkInternetConnection right before
     * each decision that depends on it, namely the next-group tap and the end-of-exercise branches
     * in TimerEnd.
     */
    private boolean internetConnection;
    /**
     * Set in onCreateView from the profile's CwSaveHistory value (1 means true). When false,
     * neither saveHistoryOk nor saveHistoryNotOk inserts a TabelaSpeedExStat row, though
     * saveHistoryOk still updates the per-rudiment tempo records.
     */
    private boolean enableHistory;

    /**
     * Assigned in onAttach, where a host that does not implement the interface causes an
     * exception, and cleared in onDetach; onButtonPressed checks it for null before use.
     */
    private OnFragmentInteractionListener mListener;

    //pobieram ex_id
    private String ex_id = "";

    /**
     * Menu container for the floating buttons; it is only looked up, and each button inside it
     * gets its own listener.
     */
    FloatingActionMenu fam_frag_speed;

    /**
     * The two tab buttons follow one convention throughout: the selected tab gets colorAccent and
     * is made unclickable, and the other gets colorPrimaryDark and stays clickable.
     */
    private Button bt_frag_speed_cur_perf;
    private Button bt_frag_speed_history;

    //inicjalizuję przyciski
    FloatingActionButton fam_frag_speed_play;
    /**
     * Both buttons are hidden with GONE at the end of onCreateView; their clicks route to TimerEnd
     * and TimerBreak, which MainActivity also reaches through the public methods.
     */
    FloatingActionButton fam_frag_speed_timer_end;
    FloatingActionButton fam_frag_speed_timer_break;
    /**
     * The colours of the repeat and pause buttons are not set here but derived from the ExRepeat,
     * GroupRepeat and ExPause flags in SetButtonRepeatExAndRepeatGroupColor.
     */
    FloatingActionButton fam_frag_speed_repeat2;
    FloatingActionButton fam_frag_speed_repeat_group2;
    FloatingActionButton fam_frag_speed_pause2;
    /**
     * Faded out when the helper reports at most one available exercise and faded back in when more
     * become available; nextExVisible and nextExActive track that state.
     */
    FloatingActionButton fam_frag_speed_next_ex2;
    FloatingActionButton fam_frag_speed_next_group2;

    /**
     * Receives the exercise bitmap from onSpeedExHelperUpdateView and is hidden when the helper
     * reports there are no speed exercises.
     */
    private ImageView iv_frag_speed_exercise;

    /**
     * Each rudiment has a name and a notes view; on a new exercise the names slide in from one
     * side and the notes from the other.
     */
    private TextView tv_frag_speed_rudiment_name_1;
    private TextView tv_frag_speed_ex_notes_1;

    private TextView tv_frag_speed_rudiment_name_2;
    private TextView tv_frag_speed_ex_notes_2;

    /**
     * Looked up in onCreateView but not written anywhere in this class.
     */
    private TextView tv_frag_speed_name;

    /**
     * Label that bounces in via showNewGroupAnimation when a new group arrives, and fades out on
     * the next play press or when the autoplay break timer starts.
     */
    private TextView tv_frag_speed_new_group;

    //zmienna potrzebna do animacji
    Animation fade_in_fast, fade_out_fast, zoom_in, zoom_in_from_0, fade_in_fast_after_15sek;
    /**
     * Animations are reloaded from resources each time they are used, so these fields only hold
     * the latest loaded instance.
     */
    Animation animMoveFromL;
    Animation animMoveFromR;
    Animation animBounce;

    /**
     * Its text is chosen by the master-tip animation listener according to the stored tip counter.
     */
    private TextView tv_to_master_message;


    private CwiczeniaNew cwiczeniaNew;

    /**
     * Per-user tip records keyed by a tip name. Whether a record exists usually means the tip has
     * been seen, and getTipActive returning 1 means the user ticked the checkbox to stop it from
     * showing again.
     */
    private TabelaDialogTipConfig tDialogTipConfig;

    /**
     * Reassigned by every tip dialog that shows a checkbox. Click listeners read it when tapped,
     * so they see the checkbox of the dialog built most recently.
     */
    public CheckBox cb_dialog_tips_checkbox;

    /**
     * Read from the profile in onCreateView. DialogTechExTip22 can switch it to 2, and values 3 or
     * 4 make onSpeedExHelperUpdateView refresh the time display in current performance.
     */
    private int timerVersion;
    /**
     * The stored repeat values are inverted: a repeatEx or repeatGroup column of 0 means the flag
     * is true, and 1 means false. ExPause is stored directly, so 1 means true.
     */
    private boolean ExRepeat;
    private boolean ExPause;
    private boolean GroupRepeat;

    /**
     * Number of exercises the helper says are available. At 1 or below, the next-exercise button
     * is hidden and TimerEnd needs an internet connection to move on.
     */
    private int availExIlosc;

    /**
     * Holds the current-fragment marker ("s" here) and the user's choice about the tempo-below-60
     * dialog.
     */
    private TabelaSDAConfig tSDAConfig;
    /**
     * Checkbox of DialogTempoBelow60; read when OK is tapped to decide whether to stop showing
     * that dialog.
     */
    public CheckBox dontShowDialogTempoBelow60;

    private TabelaProfile tProfile;
    private TabelaSpeedExConfig tSpeedExConfig;
    private TabelaSpeedEx tSpeedEx;
    private TabelaSpeedExGroup tSpeedExGroup;
    private TabelaSpeedExStat tSpeedExStat;
    private TabelaRudGroupStat tRudGroupStat;


    /**
     * Built in onCreateView with this fragment as the callback. Its results come back through
     * onSpeedExHelperUpdateView and onSpeedExHelperDialog, and NextExTask and NextGroupTask call
     * it off the UI thread.
     */
    private SpeedExHelper speedExHelper;

    /**
     * nextExVisible records which fade was last applied, so the fade runs only on a change of
     * state. nextExActive gates taps: it is cleared when a next-exercise task starts and set again
     * when an update arrives with more than one exercise available.
     */
    private boolean nextExVisible = true;
    private boolean nextExActive = true;

    /**
     * Mirrors the profile's CwAutoSwitch (1 means true). With it on, TimerEnd leaves
     * timerHasStarted set, which lets onSpeedExHelperUpdateView start the break timer for the
     * following exercise.
     */
    private boolean autoPlay;


    /**
     * Static, so the value is shared by every instance of this class; onCreate and onCreateView
     * both reset it to false so a new screen starts idle.
     */
    private static boolean timerTechExPlaying;
    /**
     * Cleared while DialogTimerBreak is open and restored by either of its buttons. This stops
     * repeated stop taps from opening a second dialog and keeps play from starting while the
     * dialog is up.
     */
    private boolean buttonPlayActive;

    /**
     * True while any tip dialog from this class is open. It suppresses the autoplay break timer,
     * the tip-18 dialog and the tip-5 dialog so that two dialogs do not stack.
     */
    private boolean dialogSpeedExTipVisible = false;
    /**
     * Raised when the clamped tempo equals the exercise's target tempo. It stops timers on update,
     * and a play press then shows tip 5 instead of starting while the tip record is missing;
     * closing the dialog clears it.
     */
    private boolean dialogSpeedExTip5 = false;
    /**
     * True when autoplay is off and tip 18 has not been deactivated; only then do play presses
     * count toward showing tip 18.
     */
    private boolean dialogTechExTip18 = true;
    /**
     * playPressCounter counts manual starts up to 6. On the sixth, tip 18 opens and playPressTip
     * blocks that start; both are reset when tip 18 is closed by either button.
     */
    private boolean playPressTip = false;
    private int playPressCounter = 0;

    private boolean autoPlayVisible = false;
    private ImageView iv_autoplay;

    /**
     * Set when the new-group label bounces in and cleared when it fades out, so the fade-out runs
     * at most once per bounce.
     */
    private boolean newGroupVisible = false;
    private boolean playAnimation = true;

    /**
     * targetTempo is read per exercise from TabelaSpeedEx, and 0 means no target. tempo is capped
     * at 250 on a new exercise and at targetTempo whenever a target exists.
     */
    private int tempo, maxTempo, sugestedTempo, targetTempo;

    /**
     * True from the start to the end of the master-tip card animation; a stop press while it is
     * true clears the card's animation and hides it.
     */
    private boolean masterTipVisible = false;
    private CardView cv_master_tip;

    /**
     * Exercise duration supplied by MainActivity through setTimeInSpeedEx and stored in the
     * success row written by saveHistoryOk.
     */
    private int time;

    public SpeedAndCoordinationExFragment() {
        // Required empty public constructor
    }

    /**
     * Installs the current-performance view in the speed_content slot and binds the Tabela
     * singletons before any view exists, since onCreateView already reads the profile and config
     * stores.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If reflection fails, the stack trace is printed and frag stays null when it reaches
        // replace.
        Fragment frag = null;
        try {
            frag = TechCurrentPerformanceFragment.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses getFragmentManager, the manager this fragment itself belongs to; onStart repeats
        // the same replacement each time the fragment starts.
        getFragmentManager().beginTransaction()
                .replace(R.id.speed_content, frag)
                .commit();

        //dodaję bazę danych
        tProfile = TabelaProfile.getInstance(getActivity());
        tSpeedExConfig = TabelaSpeedExConfig.getInstance(getActivity());
        tSpeedEx = TabelaSpeedEx.getInstance(getActivity());
        tSpeedExGroup = TabelaSpeedExGroup.getInstance(getActivity());
        tSpeedExStat = TabelaSpeedExStat.getInstance(getActivity());
        tSDAConfig = TabelaSDAConfig.getInstance(getActivity());
        tRudGroupStat = TabelaRudGroupStat.getInstance(getActivity());
        tDialogTipConfig = TabelaDialogTipConfig.getInstance(getActivity());

        //inicjalizuję klase cwiczenia
        cwiczeniaNew = new CwiczeniaNew(getActivity());

        // Reset here and again in onCreateView, because the static flag may still hold a value
        // left by another instance.
        timerTechExPlaying = false;
        buttonPlayActive = true;
    }

    /**
     * Builds the view and loads stored settings in a fixed order. Button flags come before their
     * colours, autoplay state comes before its icon, and views are bound before the helper is
     * created so that helper callbacks find them ready.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_speed_and_coordination_ex, viewGroup, false);

        toastHelper = new ToastHelper(getActivity());

        //zapisuję aktualny fragment
        tSDAConfig.updateCurrFrag(TabelaProfile.getCurrentIdUser(), "s");
        ((MainActivity) getActivity()).TaskRootReset();

        //przy przejściu do fragmentu ćwiczenia - stopuje timer
        if (timerTechExPlaying || timerHasStarted) {
            ((MainActivity) getActivity()).stopTimers();
        }
        ((MainActivity) getActivity()).setCurrFragInCurrPerf("s");

        // Only the value 1 turns history on; any other stored value leaves it off.
        if (tProfile.getCwSaveHistory(TabelaProfile.getCurrentIdUser()) == 1) {
            enableHistory = true;
        } else {
            enableHistory = false;
        }

        // Cleared again after the optional stopTimers call, so the fragment starts idle whatever
        // that call found.
        timerTechExPlaying = false;
        buttonPlayActive = true;

        //przyciski fam
        fam_frag_speed = view.findViewById(R.id.fam_frag_speed);

        fam_frag_speed_play = view.findViewById(R.id.fam_frag_speed_play);
        // The play button and both navigation buttons get colorAccent; the pause and repeat
        // buttons get their colours later from SetButtonRepeatExAndRepeatGroupColor.
        fam_frag_speed_play.setColorNormal(getResources().getColor(R.color.colorAccent));

        fam_frag_speed_timer_end = view.findViewById(R.id.fam_frag_speed_timer_end);
        fam_frag_speed_timer_break = view.findViewById(R.id.fam_frag_speed_timer_break);

        fam_frag_speed_next_ex2 = view.findViewById(R.id.fam_frag_speed_next_ex2);
        fam_frag_speed_next_ex2.setColorNormal(getResources().getColor(R.color.colorAccent));

        fam_frag_speed_next_group2 = view.findViewById(R.id.fam_frag_speed_next_group2);
        fam_frag_speed_next_group2.setColorNormal(getResources().getColor(R.color.colorAccent));

        fam_frag_speed_pause2 = view.findViewById(R.id.fam_frag_speed_pause2);
        fam_frag_speed_repeat2 = view.findViewById(R.id.fam_frag_speed_repeat2);
        fam_frag_speed_repeat_group2 = view.findViewById(R.id.fam_frag_speed_repeat_group2);

        //nadaję Listenery
        fam_frag_speed_play.setOnClickListener(this);

        fam_frag_speed_timer_end.setOnClickListener(this);
        fam_frag_speed_timer_break.setOnClickListener(this);

        fam_frag_speed_next_ex2.setOnClickListener(this);
        fam_frag_speed_next_group2.setOnClickListener(this);

        fam_frag_speed_pause2.setOnClickListener(this);
        fam_frag_speed_repeat2.setOnClickListener(this);
        fam_frag_speed_repeat_group2.setOnClickListener(this);

        // Tab buttons share onClick with the floating buttons and are told apart by view id.
        bt_frag_speed_cur_perf = (Button) view.findViewById(R.id.bt_frag_speed_cur_perf);
        bt_frag_speed_history = (Button) view.findViewById(R.id.bt_frag_speed_history);

        bt_frag_speed_cur_perf.setOnClickListener(this);
        // Current performance is the tab shown at first, so its button starts unclickable.
        bt_frag_speed_cur_perf.setClickable(false);
        bt_frag_speed_history.setOnClickListener(this);

        iv_frag_speed_exercise = view.findViewById(R.id.iv_frag_speed_exercise);

        // The autoplay icon toggles autoplay on tap; showAutoPlay decides whether it is visible at
        // all.
        iv_autoplay = (ImageView) view.findViewById(R.id.iv_autoplay);
        iv_autoplay.setOnClickListener(this);
        cv_master_tip = (CardView) view.findViewById(R.id.cv_master_tip);

        //danę text Views
        tv_frag_speed_rudiment_name_1 = view.findViewById(R.id.tv_frag_speed_rudiment_name_1);
        tv_frag_speed_ex_notes_1 = view.findViewById(R.id.tv_frag_speed_ex_notes_1);

        tv_frag_speed_rudiment_name_2 = view.findViewById(R.id.tv_frag_speed_rudiment_name_2);
        tv_frag_speed_ex_notes_2 = view.findViewById(R.id.tv_frag_speed_ex_notes_2);

        tv_frag_speed_new_group = view.findViewById(R.id.tv_frag_speed_new_group);

        tv_to_master_message = (TextView) view.findViewById(R.id.tv_to_master_message);
        tv_frag_speed_name = (TextView) view.findViewById(R.id.tv_frag_speed_name);

        // Views are bound above so that callbacks arriving from the helper after init() can update
        // them.
        speedExHelper = new SpeedExHelper(getActivity(), this);
        speedExHelper.init();


        // The flags must be loaded first, because the colour method reads ExRepeat, GroupRepeat
        // and ExPause and also pushes them to MainActivity.
        setBooleanForButtons();
        SetButtonRepeatExAndRepeatGroupColor();


        checkTimerVersionInSpeedEx();

        // checkAutoPlayInSpeedEx sets autoPlay and dialogTechExTip18 from the profile, and
        // showAutoPlay then draws the icon from those values.
        autoPlayVisible = false;
        checkAutoPlayInSpeedEx();
        showAutoPlay();

        // The end and break buttons are hidden; the ends of a run are reached through TimerEnd and
        // TimerBreak, which other classes can call as public methods.
        fam_frag_speed_timer_break.setVisibility(View.GONE);
        fam_frag_speed_timer_end.setVisibility(View.GONE);

        return view;
    }

    /**
     * Helper callback for each exercise shown. Display work and animations run only when the id
     * changes. Tempo bookkeeping, the history tab, target-tempo clamping, MainActivity updates and
     * the optional autoplay break timer run on every call.
     */
    @Override
    public void onSpeedExHelperUpdateView(String exId, String rud1_name, String rud2_name, String rud1_notes, String rud2_notes, Bitmap image, int tempo, int maxTempo, int sugestedTempo, boolean newGroup, int availExIlosc) {
        ((MainActivity) getActivity()).cancelTechExTimer();

        // An empty rudiment name makes the helper move to the next exercise, and this call still
        // continues with the values it received.
        if (rud1_name.equals("") || rud2_name.equals("")) {
            speedExHelper.nextEx();
        }

        // Comparing with the stored id keeps a repeated update for the same exercise from
        // replaying the slide and zoom animations or resetting addGroup and availExIlosc.
        if (!ex_id.equals(exId)) {
            this.ex_id = exId;
            this.tempo = tempo;
            this.maxTempo = maxTempo;
            this.sugestedTempo = sugestedTempo;
            this.addGroup = newGroup;
            this.availExIlosc = availExIlosc;

            tv_frag_speed_rudiment_name_1.setText(rud1_name);
            tv_frag_speed_rudiment_name_2.setText(rud2_name);

            tv_frag_speed_ex_notes_1.setText(rud1_notes);
            tv_frag_speed_ex_notes_2.setText(rud2_notes);

            animMoveFromL = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.move_from_l);
            animMoveFromR = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.move_from_r);

            tv_frag_speed_rudiment_name_1.startAnimation(animMoveFromR);
            tv_frag_speed_ex_notes_1.startAnimation(animMoveFromL);

            tv_frag_speed_rudiment_name_2.startAnimation(animMoveFromR);
            tv_frag_speed_ex_notes_2.startAnimation(animMoveFromL);

            ((MainActivity) getActivity()).setEx_Id(ex_id);

            // The running zoom is cleared before the new bitmap is set, so the zoom-in starts from
            // its first frame.
            iv_frag_speed_exercise.clearAnimation();
            iv_frag_speed_exercise.setImageBitmap(image);

            zoom_in_from_0 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.zoom_in_from_0);
            iv_frag_speed_exercise.startAnimation(zoom_in_from_0);

            // Example: a reported tempo of 270 becomes 250 and a toast is shown. The parameter is
            // overwritten too, because the assignments after this block copy the parameter into
            // the field again.
            if (this.tempo > 250) {
                this.tempo = 250;
                tempo = 250;
                toastHelper.showToast(getString(R.string.toast_fra_speed_max_speed));
            }

            // Example: with availExIlosc 1 and the button shown, it fades out and taps are
            // ignored; a later exercise reporting 3 while it is hidden fades it back in and
            // re-enables it.
            if (availExIlosc <= 1 && nextExVisible) {
                fam_frag_speed_next_ex2.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_fast));
                nextExVisible = false;
                nextExActive = false;
            }

            if (availExIlosc > 1 && !nextExVisible) {
                fam_frag_speed_next_ex2.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast));
                nextExVisible = true;
                nextExActive = true;
            }

            // Covers the case where the button is already shown, so nextExActive is set again
            // after a next-exercise task cleared it.
            if (availExIlosc > 1 && nextExVisible) {
                nextExVisible = true;
                nextExActive = true;
            }
        }

        // Runs on every call, including repeats of the same id, so these values always reflect the
        // latest helper report.
        this.ex_id = exId;
        this.tempo = tempo;
        this.maxTempo = maxTempo;
        this.sugestedTempo = sugestedTempo;

        targetTempo = tSpeedEx.getExPlayed2ByExId(ex_id);

        // Stats for this user and exercise make the history tab appear. If history is already open
        // it is rebuilt through showHistory so it shows the new exercise.
        if (tSpeedExStat.getCount(TabelaProfile.getCurrentIdUser(), ex_id) > 0) {
            if (!historyButtonVisible) {
                bt_frag_speed_history.setVisibility(View.VISIBLE);
                fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                bt_frag_speed_history.startAnimation(fade_in_fast);
                historyButtonVisible = true;

                bt_frag_speed_history.setClickable(true);
            }

            if (historyVisible) {
                showHistory();
            }

        } else {
            // With no stats and a new group, timers are stopped, the new-group label bounces in,
            // the first unseen introductory tip opens and the play icon is reset.
            if (addGroup) {
                //stopuje timer
                stopTimers();
                showNewGroupAnimation();
                showDialogSpeedExTip();
                setFalseTimerSpeedPlaying();

                ((MainActivity) getActivity()).setNewGroupInCurrPerf(true);
            }

            if (!addGroup) {
                ((MainActivity) getActivity()).setNewGroupInCurrPerf(false);
            }

            // With no stats the history tab fades out, and an open history view is replaced by
            // current performance with the tab colours and clickability swapped back.
            if (historyButtonVisible) {
                fade_out_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_fast);
                bt_frag_speed_history.startAnimation(fade_out_fast);
                historyButtonVisible = false;

                bt_frag_speed_history.setClickable(false);
            }

            if (historyVisible) {
                historyVisible = false;

                Fragment frag = new TechCurrentPerformanceFragment();
                FragmentManager manager = getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.speed_content, frag, "fragment_screen");
                transaction.commit();

                bt_frag_speed_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                bt_frag_speed_cur_perf.setClickable(false);

                bt_frag_speed_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_speed_history.setClickable(true);
            }
        }

        // Example: tempo 120 and target 110 give tempo 110 and suggested tempo 110, and both are
        // saved to TabelaSpeedExConfig. The next check then finds tempo equal to target and raises
        // dialogSpeedExTip5.
        if (targetTempo > 0) {
            ((MainActivity) getActivity()).setSpeedAssistant(true);
            ((MainActivity) getActivity()).setTempoButtons();

            if (this.tempo > targetTempo) {
                this.tempo = targetTempo;
                this.sugestedTempo = this.tempo;

                tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), this.tempo);
                tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), this.tempo);
            }

            if (this.tempo == targetTempo) {
                dialogSpeedExTip5 = true;
            }
        }

        // No target means the speed assistant is turned off in MainActivity, and its tempo buttons
        // are refreshed to match.
        if (targetTempo == 0) {
            ((MainActivity) getActivity()).setSpeedAssistant(false);
            ((MainActivity) getActivity()).setTempoButtons();
        }

        ((MainActivity) getActivity()).setTempoInCurrPerf(this.tempo);
        ((MainActivity) getActivity()).setMaxTempoInCurrPerf(this.maxTempo);
        ((MainActivity) getActivity()).setSugestedTempoInCurrPerf(this.sugestedTempo);

        ((MainActivity) getActivity()).setGoToSC(false);
        ((MainActivity) getActivity()).setIsNewInMainActivity(false);

        // Reads the stored target again; a value above zero makes MainActivity recompute and show
        // the time display, as timer versions 3 and 4 do below.
        if (tSpeedEx.getExPlayed2ByExId(ex_id) > 0) {
            ((MainActivity) getActivity()).checkTimeInCurrPerf();
            ((MainActivity) getActivity()).showTimeInCurrPerf();
        }

        if (timerVersion == 3 || timerVersion == 4) {
            ((MainActivity) getActivity()).checkTimeInCurrPerf();
            ((MainActivity) getActivity()).showTimeInCurrPerf();
        }

        // Closes the activity-wide loading dialog now that the exercise is shown.
        if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
            ((MainActivity) getActivity()).loadingDialog.dismiss();
        }

        // resetTechCurr is set by the next-exercise and next-group taps and by TimerEnd when a
        // target is reached. The current-performance view is rebuilt once, here, and skipped if
        // history is open.
        if (resetTechCurr) {
            resetTechCurrPerformance();
            resetTechCurr = false;
        }

        // Reaching the target stops any running timer, so the next run cannot start until tip 5 is
        // handled.
        if (dialogSpeedExTip5) {
            stopTimers();
        }

        // Autoplay chain: TimerEnd leaves timerHasStarted true when auto switch is on, and here
        // that starts the break timer. It is skipped while a tip dialog is open, a new group is
        // pending or tip 5 is due.
        if (autoPlay && timerHasStarted && !dialogSpeedExTipVisible && !addGroup && !dialogSpeedExTip5) {
            ((MainActivity) getActivity()).startBreakTimer();

            if (newGroupVisible) {
                tv_frag_speed_new_group.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out));
                newGroupVisible = false;
            }
        }
    }

    //łapiemy onClicki z FAM buttons
    @Override
    public void onClick(View v) {
        // Each case acts on one view id. The play button works as a toggle, read from
        // timerHasStarted and buttonPlayActive.
        switch (v.getId()) {
            case R.id.fam_frag_speed_play:

                // Pressing play while history is open first switches the slot back to current
                // performance and resets the tab states.
                if (historyVisible) {
                    Fragment frag = new TechCurrentPerformanceFragment();
                    FragmentManager manager = getFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.speed_content, frag, "fragment_screen");
                    transaction.commit();

                    historyVisible = false;

                    bt_frag_speed_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    bt_frag_speed_cur_perf.setClickable(false);
                    bt_frag_speed_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    bt_frag_speed_history.setClickable(true);
                }


                // Start branch, taken only when no run has started and the stop dialog is not
                // open; everything else falls to the stop branch below.
                if (!timerHasStarted && buttonPlayActive) {

                    // Example: with tip 18 enabled, presses one to five just count. The sixth
                    // opens tip 18 and sets playPressTip, which blocks that start; closing tip 18
                    // resets the counter to 0.
                    if (playPressCounter < 6 && dialogTechExTip18) {
                        playPressCounter++;
                    }

                    if (playPressCounter == 6 && dialogTechExTip18) {
                        if (!dialogSpeedExTipVisible) {
                            DialogTechExTip18();
                        }
                        playPressTip = true;
                    }

                    // A normal start sets both timer flags, passes them to MainActivity, shows the
                    // pause icon, clears the new-group menu marker, fades out the new-group label
                    // and starts MainActivity's timer tagged "s".
                    if (!playPressTip && !dialogSpeedExTip5) {
                        timerHasStarted = true;
                        timerTechExPlaying = true;
                        ((MainActivity) getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);
                        fam_frag_speed_play.setImageResource(android.R.drawable.ic_media_pause);

                        if (addGroup) {
                            tSpeedExConfig.updateShowNewSpeedExMenu(TabelaProfile.getCurrentIdUser(), 0);
                            ((MainActivity) getActivity()).setNavItem();

                            addGroup = false;
                        }

                        if (newGroupVisible) {
                            tv_frag_speed_new_group.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out));
                            newGroupVisible = false;
                        }

                        ((MainActivity) getActivity()).startTechExTimer("s");
                    }

                    // When the target tempo has been reached, a missing speed_tip_5 record opens
                    // tip 5 instead of starting. If the record exists, the run starts the same way
                    // as a normal start.
                    if (dialogSpeedExTip5 && !dialogSpeedExTipVisible) {
                        boolean showDialog = false;

                        if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "speed_tip_5")) {
                            DialogSpeedExTip5();
                            showDialog = true;
                        }

                        if (!showDialog) {
                            if (tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "speed_tip_5")) {
                                timerHasStarted = true;
                                timerTechExPlaying = true;
                                ((MainActivity) getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);
                                fam_frag_speed_play.setImageResource(android.R.drawable.ic_media_pause);

                                if (addGroup) {
                                    tSpeedExConfig.updateShowNewSpeedExMenu(TabelaProfile.getCurrentIdUser(), 0);
                                    ((MainActivity) getActivity()).setNavItem();

                                    addGroup = false;
                                }

                                if (newGroupVisible) {
                                    tv_frag_speed_new_group.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out));
                                    newGroupVisible = false;
                                }

                                ((MainActivity) getActivity()).startTechExTimer("s");
                            }
                        }
                    }

                } else {
                    // Stop branch: a playing, unpaused run opens the confirmation dialog, and
                    // buttonPlayActive is cleared so further taps cannot open another. stopTimers
                    // runs right away, before the user answers.
                    if (timerTechExPlaying && !ExPause && buttonPlayActive) {
                        buttonPlayActive = false;

                        DialogTimerBreak();
                    }

                    if (masterTipVisible) {
                        cv_master_tip.clearAnimation();
                        cv_master_tip.setVisibility(View.INVISIBLE);
                    }

                    stopTimers();
                }
                break;

            // The local show flag stops the second block from undoing the first in the same tap.
            // Example: with autoplay off, 1 is written and autoPlay becomes true, then the second
            // block is skipped.
            case R.id.iv_autoplay:
                boolean show = false;

                if (!autoPlay && !show) {
                    tProfile.updateCwAutoSwitch(TabelaProfile.getCurrentIdUser(), 1);
                    ((MainActivity) getActivity()).setAutoPlay(true);
                    autoPlay = true;
                    show = true;
                }

                if (!show && autoPlay) {
                    tProfile.updateCwAutoSwitch(TabelaProfile.getCurrentIdUser(), 0);
                    ((MainActivity) getActivity()).setAutoPlay(false);
                    autoPlay = false;
                }

                showAutoPlay();

                break;

            // Opening current performance stops any run, then replaces the slot and makes this tab
            // the selected, unclickable one.
            case R.id.bt_frag_speed_cur_perf:

                historyVisible = false;

                stopTimers();

                Fragment f = new TechCurrentPerformanceFragment();
                FragmentManager ma = getFragmentManager();
                FragmentTransaction t = ma.beginTransaction();
                t.replace(R.id.speed_content, f, "fragment_screen");
                t.commit();

                bt_frag_speed_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                bt_frag_speed_cur_perf.setClickable(false);

                bt_frag_speed_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_speed_history.setClickable(true);

                break;

            // History opens only while its tab is visible, which requires stats for this exercise,
            // and only if it is not already showing.
            case R.id.bt_frag_speed_history:

                if (historyButtonVisible && !historyVisible) {
                    stopTimers();

                    historyVisible = true;

                    Fragment frag = new SpeedHistoryFragment();
                    FragmentManager manager = getFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.speed_content, frag, "fragment_screen");
                    transaction.commit();

                    bt_frag_speed_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    bt_frag_speed_cur_perf.setClickable(true);

                    bt_frag_speed_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    bt_frag_speed_history.setClickable(false);
                }

                break;

            case R.id.fam_frag_speed_timer_break:
                TimerBreak();
                break;

            case R.id.fam_frag_speed_timer_end:
                TimerEnd();
                break;

            // The stored target tempo of the exercise being left is cleared to 0, and
            // resetTechCurr asks the next update to rebuild current performance. Clearing
            // nextExActive ignores further taps until an update re-enables it.
            case R.id.fam_frag_speed_next_ex2:
                if (nextExActive) {
                    nextExActive = false;

                    tSpeedEx.updateExPlayed2ByExId(ex_id, 0);
                    resetTechCurr = true;

                    new NextExTask().execute();
                }

                break;

            // Moving to the next group needs a connection; without one the tap does nothing and
            // shows no message.
            case R.id.fam_frag_speed_next_group2:
                internetConnection = ((MainActivity) getActivity()).checkInternetConnection();

                if (internetConnection) {
                    tSpeedEx.updateExPlayed2ByExId(ex_id, 0);
                    resetTechCurr = true;

                    new NextGroupTask().execute();
                }

                break;

            // Three exclusive cases, in order. Example: with neither repeat nor pause on, the
            // second case runs: repeatEx 0 and repeatGroup 1 are written, so ExRepeat is true and
            // GroupRepeat false. A paused state is cleared instead and lands on that same result.
            case R.id.fam_frag_speed_repeat2:
                boolean repeat = false;

                if (ExRepeat && !ExPause) {
                    tSpeedExConfig.updateRepeatEx(TabelaProfile.getCurrentIdUser(), 1);
                    ExRepeat = false;

                    repeat = true;
                    toastHelper.showToast(getString(R.string.toast_repeat_ex_1));
                }

                if (!ExRepeat && !ExPause && !repeat) {
                    tSpeedExConfig.updateRepeatEx(TabelaProfile.getCurrentIdUser(), 0);
                    ExRepeat = true;

                    tSpeedExConfig.updateRepeatGroup(TabelaProfile.getCurrentIdUser(), 1);
                    GroupRepeat = false;

                    repeat = true;

                    toastHelper.showToast(getString(R.string.toast_repeat_ex_0));
                }

                if (ExPause && !repeat) {
                    tSpeedExConfig.updateExPause(TabelaProfile.getCurrentIdUser(), 0);
                    ExPause = false;

                    tSpeedExConfig.updateRepeatEx(TabelaProfile.getCurrentIdUser(), 0);
                    ExRepeat = true;

                    tSpeedExConfig.updateRepeatGroup(TabelaProfile.getCurrentIdUser(), 1);
                    GroupRepeat = false;

                    toastHelper.showToast(getString(R.string.toast_repeat_ex_0));
                }

                SetButtonRepeatExAndRepeatGroupColor();

                break;

            // Mirror of the exercise-repeat toggle: turning group repeat on writes repeatGroup 0
            // and repeatEx 1, so the two repeats never end up on together through these buttons.
            case R.id.fam_frag_speed_repeat_group2:
                // The variable declared in the previous case is reused, since all cases of a
                // switch share one scope, so it must be reset here.
                repeat = false;

                if (GroupRepeat && !ExPause) {
                    tSpeedExConfig.updateRepeatGroup(TabelaProfile.getCurrentIdUser(), 1);
                    GroupRepeat = false;

                    repeat = true;
                    toastHelper.showToast(getString(R.string.toast_repeat_group_1));
                }

                if (!GroupRepeat && !ExPause && !repeat) {
                    tSpeedExConfig.updateRepeatGroup(TabelaProfile.getCurrentIdUser(), 0);
                    GroupRepeat = true;

                    tSpeedExConfig.updateRepeatEx(TabelaProfile.getCurrentIdUser(), 1);
                    ExRepeat = false;

                    repeat = true;
                    toastHelper.showToast(getString(R.string.toast_repeat_group_0));
                }

                if (ExPause && !repeat) {
                    tSpeedExConfig.updateExPause(TabelaProfile.getCurrentIdUser(), 0);
                    ExPause = false;

                    tSpeedExConfig.updateRepeatGroup(TabelaProfile.getCurrentIdUser(), 0);
                    GroupRepeat = true;

                    tSpeedExConfig.updateRepeatEx(TabelaProfile.getCurrentIdUser(), 1);
                    ExRepeat = false;

                    toastHelper.showToast(getString(R.string.toast_repeat_group_0));
                }

                SetButtonRepeatExAndRepeatGroupColor();

                break;

            // The pause toggle leaves the repeat flags as they are. The colour method then greys
            // both repeat buttons while paused, and TimerEnd and TimerBreak give the pause path
            // their own calls.
            case R.id.fam_frag_speed_pause2:
                boolean pause = false;

                if (!ExPause) {
                    tSpeedExConfig.updateExPause(TabelaProfile.getCurrentIdUser(), 1);
                    ExPause = true;
                    pause = true;

                    toastHelper.showToast(getString(R.string.toast_pause_1));
                }

                if (ExPause && !pause) {
                    tSpeedExConfig.updateExPause(TabelaProfile.getCurrentIdUser(), 0);
                    ExPause = false;

                    toastHelper.showToast(getString(R.string.toast_pause_0));
                }

                SetButtonRepeatExAndRepeatGroupColor();

                break;
        }
    }

    /**
     * Helper-raised conditions. The tempo dialog is shown only while the stored config value is 0,
     * which DialogTempoBelow60 sets to 1 when its checkbox is ticked.
     */
    @Override
    public void onSpeedExHelperDialog(SpeedExHelper.SpeedExDialogType type) {
        switch (type) {
            case TEMPO_BELOW_60:
                if (tSDAConfig.getDialogTempoBelow60(TabelaProfile.getCurrentIdUser()) == 0) {
                    DialogTempoBelow60();
                }
                break;
            case YOU_HAVE_ONLY_ONE_EX_IN_THIS_GROUP:
                toastHelper.showToast(getString(R.string.YOU_HAVE_ONLY_ONE_EX_IN_THIS_GROUP));
                break;
            // With no exercises the rudiment names get fixed texts and the image is hidden;
            // nothing in this class makes it visible again.
            case YOU_DONT_HAVE_SPEED_EX:
                tv_frag_speed_rudiment_name_1.setText("Nie masz cwiczeń1");
                tv_frag_speed_rudiment_name_2.setText("Nie masz cwiczen2");
                iv_frag_speed_exercise.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Confirmation shown on stop. The first choice records a failed attempt and calls TimerBreak,
     * and the second just closes; both restore buttonPlayActive. A banner image also opens the
     * email chooser when tapped.
     */
    public void DialogTimerBreak() {
        final Dialog DialogTimerBreak = new Dialog(getActivity());

        DialogTimerBreak.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTimerBreak.setContentView(R.layout.dialog_tips);
        // A ColorDrawable with colour 0 is fully transparent, so only the layout's own card
        // background shows.
        DialogTimerBreak.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Cancelling with back is disabled, so buttonPlayActive is restored only by the two
        // buttons; the banner tap closes the dialog without restoring it.
        DialogTimerBreak.setCancelable(false);

        TextView message1 = (TextView) DialogTimerBreak.findViewById(R.id.tv_dialog_tips_title);
        message1.setText(getString(R.string.ad_frag_speed_stop_dialog_title));

        message1 = (TextView) DialogTimerBreak.findViewById(R.id.tv_dialog_tips_message_1);
        message1.setVisibility(View.GONE);

        message1 = (TextView) DialogTimerBreak.findViewById(R.id.tv_dialog_tips_message_2);
        message1.setText(getString(R.string.ad_frag_speed_stop_dialog_message));

        LinearLayout ll_dialog_tech_ex_tip_message = (LinearLayout) DialogTimerBreak.findViewById(R.id.ll_dialog_tech_ex_tip_10);
        ll_dialog_tech_ex_tip_message.setVisibility(View.VISIBLE);

        TextView message = (TextView) DialogTimerBreak.findViewById(R.id.tv_dialog_tech_ex_tip_10_1);
        message.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        message.setText(getString(R.string.ad_frag_speed_stop_dialog_message_1));

        CardView cv = (CardView) DialogTimerBreak.findViewById(R.id.cv_dialog_tips_message_10_1);
        cv.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

        Button bt = (Button) DialogTimerBreak.findViewById(R.id.bt_dialog_tips_ok);
        bt.setVisibility(View.GONE);

        bt = (Button) DialogTimerBreak.findViewById(R.id.bt_dialog_tech_ex_tip_10_1);
        bt.setText(getString(R.string.ad_frag_speed_stop_dialog_pos));

        message = (TextView) DialogTimerBreak.findViewById(R.id.tv_dialog_tech_ex_tip_10_2);
        message.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorGreen));
        message.setText(getString(R.string.ad_frag_speed_stop_dialog_message_2));

        cv = (CardView) DialogTimerBreak.findViewById(R.id.cv_dialog_tips_message_10_2);
        cv.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorGreen));

        bt = (Button) DialogTimerBreak.findViewById(R.id.bt_dialog_tech_ex_tip_10_2);
        bt.setText(getString(R.string.ad_frag_speed_stop_dialog_neg));

        // The same button is looked up again here so its listener can be attached; its label was
        // set above.
        bt = (Button) DialogTimerBreak.findViewById(R.id.bt_dialog_tech_ex_tip_10_1);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The failed attempt is stored before TimerBreak, which may lower the target tempo
                // and makes the helper move on.
                saveHistoryNotOk();
                TimerBreak();

                buttonPlayActive = true;
                DialogTimerBreak.dismiss();
            }
        });

        bt = (Button) DialogTimerBreak.findViewById(R.id.bt_dialog_tech_ex_tip_10_2);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonPlayActive = true;
                DialogTimerBreak.dismiss();
            }
        });

        CardView cv2 = (CardView) DialogTimerBreak.findViewById(R.id.cv_dialog_baner);
        cv2.setVisibility(View.VISIBLE);

        ImageView iv = (ImageView) DialogTimerBreak.findViewById(R.id.iv_baner);
        boolean show = false;

        // banerVersion rotates across calls, 0 to 1 to 2 and back to 0. The show flag makes
        // exactly one branch run per call, so each dialog shows the next of the three drawables.
        if (banerVersion == 0) {
            iv.setImageResource(R.drawable.baner_lekcje);
            banerVersion = 1;

            show = true;
        }

        if (banerVersion == 1 && !show) {
            iv.setImageResource(R.drawable.baner_lekcje_tech);
            banerVersion = 2;

            show = true;
        }

        if (banerVersion == 2 && !show) {
            iv.setImageResource(R.drawable.baner_tlumaczenia);
            banerVersion = 0;
        }

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                DialogTimerBreak.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTimerBreak.show();
    }

    /**
     * First tip shown when a new group arrives. Timers are stopped before it opens, and OK records
     * speed_tip_1 so showDialogSpeedExTip moves on to tip 2 next time.
     */
    public void DialogSpeedExTip1() {
        dialogSpeedExTipVisible = true;

        stopTimers();

        final Dialog DialogSpeedExTip1 = new Dialog(getActivity());

        DialogSpeedExTip1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogSpeedExTip1.setContentView(R.layout.dialog_tips);
        DialogSpeedExTip1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DialogSpeedExTip1.setCancelable(false);

        TextView message = (TextView) DialogSpeedExTip1.findViewById(R.id.tv_dialog_tips_title);
        message.setText(getString(R.string.dialog_speed_ex_tip_1_title));

        tProfile.getNameById(TabelaProfile.getCurrentIdUser());

        message = (TextView) DialogSpeedExTip1.findViewById(R.id.tv_dialog_tips_message_1);
        message.setVisibility(View.GONE);

        message = (TextView) DialogSpeedExTip1.findViewById(R.id.tv_dialog_tips_message_2);
        message.setText(getString(R.string.dialog_speed_ex_tip_1_message_2));

        ImageView iv_image = (ImageView) DialogSpeedExTip1.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.VISIBLE);

        ImageView iv_sep = (ImageView) DialogSpeedExTip1.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_sep.setVisibility(View.GONE);

        message = (TextView) DialogSpeedExTip1.findViewById(R.id.tv_dialog_tips_message_3);
        message.setVisibility(View.GONE);

        Button bt = (Button) DialogSpeedExTip1.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt.setVisibility(View.GONE);

        bt = (Button) DialogSpeedExTip1.findViewById(R.id.bt_dialog_tips_ok);
        bt.setText(getString(R.string.dialog_speed_ex_tip_1_bt_ok));
        bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The existence check before inserting avoids a second record when the dialog is
                // shown again before the first record is visible.
                if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "speed_tip_1")) {
                    tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "speed_tip_1");
                }

                DialogSpeedExTip1.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                dialogSpeedExTipVisible = false;
            }
        });

        DialogSpeedExTip1.show();
    }

    /**
     * Second introductory tip, shown once tip 1 is recorded. Its OK button also clears addGroup,
     * which otherwise blocks the autoplay break timer and makes the next play reset the new-group
     * menu marker.
     */
    public void DialogSpeedExTip2() {
        dialogSpeedExTipVisible = true;

        stopTimers();

        final Dialog DialogSpeedExTip2 = new Dialog(getActivity());

        DialogSpeedExTip2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogSpeedExTip2.setContentView(R.layout.dialog_tips);
        DialogSpeedExTip2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DialogSpeedExTip2.setCancelable(false);

        TextView message = (TextView) DialogSpeedExTip2.findViewById(R.id.tv_dialog_tips_title);
        message.setText(getString(R.string.dialog_speed_ex_tip_2_title));

        message = (TextView) DialogSpeedExTip2.findViewById(R.id.tv_dialog_tips_message_1);
        message.setVisibility(View.GONE);

        message = (TextView) DialogSpeedExTip2.findViewById(R.id.tv_dialog_tips_message_2);
        message.setText(getString(R.string.dialog_speed_ex_tip_2_message_2));

        ImageView iv_image = (ImageView) DialogSpeedExTip2.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.VISIBLE);

        iv_image = (ImageView) DialogSpeedExTip2.findViewById(R.id.iv_dialog_tips_image_2);
        iv_image.setVisibility(View.VISIBLE);
        iv_image.setImageResource(R.drawable.ic_fam_buttons_2);

        ImageView iv_sep = (ImageView) DialogSpeedExTip2.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_sep.setVisibility(View.GONE);

        message = (TextView) DialogSpeedExTip2.findViewById(R.id.tv_dialog_tips_message_3);
        message.setVisibility(View.GONE);

        Button bt = (Button) DialogSpeedExTip2.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt.setVisibility(View.GONE);

        bt = (Button) DialogSpeedExTip2.findViewById(R.id.bt_dialog_tips_ok);
        bt.setText(getString(R.string.dialog_speed_ex_tip_2_bt_ok));
        bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "speed_tip_2")) {
                    tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "speed_tip_2");
                }

                DialogSpeedExTip2.dismiss();

                addGroup = false;

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                dialogSpeedExTipVisible = false;
            }
        });

        DialogSpeedExTip2.show();
    }

    /**
     * Shown from TimerBreak while speed_tip_3 is not deactivated. The record is always created on
     * close, and a ticked checkbox sets its active value to 1, which stops TimerBreak from opening
     * it again.
     */
    public void DialogSpeedExTip3() {
        dialogSpeedExTipVisible = true;

        stopTimers();

        final Dialog DialogSpeedExTip3 = new Dialog(getActivity());

        DialogSpeedExTip3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogSpeedExTip3.setContentView(R.layout.dialog_tips);
        DialogSpeedExTip3.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DialogSpeedExTip3.setCancelable(false);

        TextView message = (TextView) DialogSpeedExTip3.findViewById(R.id.tv_dialog_tips_title);
        message.setText(getString(R.string.dialog_speed_ex_tip_3_title));

        message = (TextView) DialogSpeedExTip3.findViewById(R.id.tv_dialog_tips_message_1);
        message.setVisibility(View.GONE);

        message = (TextView) DialogSpeedExTip3.findViewById(R.id.tv_dialog_tips_message_2);
        message.setText(getString(R.string.dialog_speed_ex_tip_3_message_2));

        ImageView iv_image = (ImageView) DialogSpeedExTip3.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.VISIBLE);
        iv_image.setImageResource(R.drawable.firstrun4);

        ImageView iv_sep = (ImageView) DialogSpeedExTip3.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_sep.setVisibility(View.GONE);

        message = (TextView) DialogSpeedExTip3.findViewById(R.id.tv_dialog_tips_message_3);
        message.setVisibility(View.GONE);

        Button bt = (Button) DialogSpeedExTip3.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogSpeedExTip3.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));


        bt = (Button) DialogSpeedExTip3.findViewById(R.id.bt_dialog_tips_ok);
        bt.setText(getString(R.string.close));
        bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "speed_tip_3")) {
                    tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "speed_tip_3");
                }

                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), "speed_tip_3", 1);
                }

                // The flag is cleared before the check below, so the tip-22 condition depends only
                // on the timer version, the repeat flag and the tip-22 record; DialogTechExTip22
                // raises the flag again.
                dialogSpeedExTipVisible = false;

                if (timerVersion != 2 && !dialogSpeedExTipVisible && !ExRepeat && !tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_22")) {
                    DialogTechExTip22();
                }

                DialogSpeedExTip3.dismiss();
            }
        });

        DialogSpeedExTip3.show();
    }

    /**
     * Tip shown when play is pressed after the target tempo is reached. Example: the counter was
     * 3, the play press raised it to 4, and this brings it back to 3, so that press does not count
     * toward tip 18.
     */
    public void DialogSpeedExTip5() {
        if (dialogTechExTip18 && playPressCounter > 0) {
            playPressCounter--;
        }

        dialogSpeedExTipVisible = true;

        stopTimers();

        final Dialog DialogSpeedExTip5 = new Dialog(getActivity());

        DialogSpeedExTip5.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogSpeedExTip5.setContentView(R.layout.dialog_tips);
        DialogSpeedExTip5.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DialogSpeedExTip5.setCancelable(false);

        TextView message = (TextView) DialogSpeedExTip5.findViewById(R.id.tv_dialog_tips_title);
        message.setText(getString(R.string.dialog_speed_ex_tip_5_title));

        message = (TextView) DialogSpeedExTip5.findViewById(R.id.tv_dialog_tips_message_1);
        message.setVisibility(View.GONE);

        message = (TextView) DialogSpeedExTip5.findViewById(R.id.tv_dialog_tips_message_2);
        message.setText(getString(R.string.dialog_speed_ex_tip_5_message_2));

        ImageView iv_image = (ImageView) DialogSpeedExTip5.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.VISIBLE);

        ImageView iv_sep = (ImageView) DialogSpeedExTip5.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_sep.setVisibility(View.GONE);

        CardView cv = (CardView) DialogSpeedExTip5.findViewById(R.id.cv_dialog_tips_message_3);
        cv.setVisibility(View.VISIBLE);

        iv_image = (ImageView) DialogSpeedExTip5.findViewById(R.id.iv_message_3_ic);
        iv_image.setVisibility(View.VISIBLE);

        message = (TextView) DialogSpeedExTip5.findViewById(R.id.tv_dialog_tips_message_3_title);
        message.setVisibility(View.GONE);

        message = (TextView) DialogSpeedExTip5.findViewById(R.id.tv_dialog_tips_message_3);
        message.setVisibility(View.VISIBLE);
        message.setText(getString(R.string.dialog_speed_ex_tip_5_message_3));

        Button bt = (Button) DialogSpeedExTip5.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt.setVisibility(View.GONE);

        bt = (Button) DialogSpeedExTip5.findViewById(R.id.bt_dialog_tips_ok);
        bt.setText(getString(R.string.understand));

        cb_dialog_tips_checkbox = (CheckBox) DialogSpeedExTip5.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Only a ticked checkbox creates the speed_tip_5 record; after that, play at the
                // target tempo starts directly instead of opening this dialog.
                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "speed_tip_5");
                }

                // Closing clears the pending state either way, so the next play press starts a run
                // even without the checkbox ticked.
                dialogSpeedExTip5 = false;
                dialogSpeedExTipVisible = false;

                DialogSpeedExTip5.dismiss();
            }
        });

        DialogSpeedExTip5.show();
    }

    /**
     * Opened from TimerEnd when no speed_tip_4 record exists, the target tempo is at or below the
     * current tempo, and pause is off; OK creates the record so it is shown once.
     */
    public void DialogSpeedExTip4() {
        dialogSpeedExTipVisible = true;

        stopTimers();

        final Dialog DialogSpeedExTip4 = new Dialog(getActivity());

        DialogSpeedExTip4.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogSpeedExTip4.setContentView(R.layout.dialog_tips);
        DialogSpeedExTip4.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DialogSpeedExTip4.setCancelable(false);

        TextView message = (TextView) DialogSpeedExTip4.findViewById(R.id.tv_dialog_tips_title);
        message.setText(getString(R.string.dialog_speed_ex_tip_4_title));

        message = (TextView) DialogSpeedExTip4.findViewById(R.id.tv_dialog_tips_message_1);
        message.setVisibility(View.GONE);

        message = (TextView) DialogSpeedExTip4.findViewById(R.id.tv_dialog_tips_message_2);
        message.setText(getString(R.string.dialog_speed_ex_tip_4_message_2));

        ImageView iv_image = (ImageView) DialogSpeedExTip4.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.VISIBLE);

        ImageView iv_sep = (ImageView) DialogSpeedExTip4.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_sep.setVisibility(View.GONE);

        message = (TextView) DialogSpeedExTip4.findViewById(R.id.tv_dialog_tips_message_3);
        message.setVisibility(View.GONE);

        Button bt = (Button) DialogSpeedExTip4.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt.setVisibility(View.GONE);

        bt = (Button) DialogSpeedExTip4.findViewById(R.id.bt_dialog_tips_ok);
        bt.setText(getString(R.string.dialog_speed_ex_tip_4_bt_ok));
        bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "speed_tip_4")) {
                    tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "speed_tip_4");
                }

                DialogSpeedExTip4.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                dialogSpeedExTipVisible = false;
            }
        });

        DialogSpeedExTip4.show();
    }

    /**
     * Offers a switch of the timer version. The call button stores version 2 in the profile, this
     * fragment and MainActivity, then refreshes the time display. Both buttons clear the dialog
     * flag, and a ticked checkbox records tech_tip_22.
     */
    public void DialogTechExTip22() {
        dialogSpeedExTipVisible = true;

        // Timers stop and the activity's loading dialog closes before this tip opens, because it
        // can follow tip 3 while a transition is still in progress.
        stopTimers();

        if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
            ((MainActivity) getActivity()).loadingDialog.dismiss();
        }

        final Dialog DialogTechExTip22 = new Dialog(getActivity());

        DialogTechExTip22.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip22.setContentView(R.layout.dialog_tips);
        DialogTechExTip22.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DialogTechExTip22.setCancelable(false);

        TextView message = (TextView) DialogTechExTip22.findViewById(R.id.tv_dialog_tips_title);
        message.setText(getString(R.string.dialog_tech_ex_tip_22_title));

        message = (TextView) DialogTechExTip22.findViewById(R.id.tv_dialog_tips_message_1);
        message.setVisibility(View.GONE);

        message = (TextView) DialogTechExTip22.findViewById(R.id.tv_dialog_tips_message_2);
        message.setText(getString(R.string.dialog_tech_ex_tip_22_message_2));

        ImageView iv_image = (ImageView) DialogTechExTip22.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.VISIBLE);

        CardView cv = (CardView) DialogTechExTip22.findViewById(R.id.cv_dialog_tips_message_3);
        cv.setVisibility(View.VISIBLE);

        message = (TextView) DialogTechExTip22.findViewById(R.id.tv_dialog_tips_message_3_title);
        message.setVisibility(View.GONE);

        message = (TextView) DialogTechExTip22.findViewById(R.id.tv_dialog_tips_message_3);
        message.setVisibility(View.VISIBLE);
        message.setText(getString(R.string.dialog_tech_ex_tip_22_message_3));

        Button bt = (Button) DialogTechExTip22.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt.setVisibility(View.VISIBLE);
        bt.setText(getString(R.string.dialog_tech_ex_tip_22_bt));

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTip22.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));


        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSpeedExTipVisible = false;

                DialogTechExTip22.dismiss();

                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_22");
                }

                //update w bazie danych + w klasie + w klasie main activity
                tProfile.updateTimerVersion(TabelaProfile.getCurrentIdUser(), 2);
                timerVersion = 2;
                ((MainActivity) getActivity()).setTimerVersionInMainActivity(2);
                ((MainActivity) getActivity()).setTimerVersionInCurrPerf(2);

                ((MainActivity) getActivity()).checkTimeInCurrPerf();
                ((MainActivity) getActivity()).showTimeInCurrPerf();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });
        bt = (Button) DialogTechExTip22.findViewById(R.id.bt_dialog_tips_ok);
        bt.setText(getString(R.string.close));
        bt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogSpeedExTipVisible = false;

                DialogTechExTip22.dismiss();

                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_22");
                }

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTip22.show();
    }

    /**
     * Uses the checkbox layout; the cancel button gets empty text, and only OK has a listener.
     */
    public void DialogTempoBelow60() {
        final Dialog DialogTempoBelow60 = new Dialog(getActivity());

        DialogTempoBelow60.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTempoBelow60.setContentView(R.layout.dialog_checkbox);
        DialogTempoBelow60.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DialogTempoBelow60.setCancelable(false);

        dontShowDialogTempoBelow60 = (CheckBox) DialogTempoBelow60.findViewById(R.id.cb_dialog_checkbox_4);

        TextView tv = (TextView) DialogTempoBelow60.findViewById(R.id.dialog_title);
        tv.setText(R.string.dialog_tempo_below_60_title);

        tv = (TextView) DialogTempoBelow60.findViewById(R.id.dialog_message);
        tv.setText(R.string.dialog_tempo_below_60_message);

        Button bt = (Button) DialogTempoBelow60.findViewById(R.id.customDialogCancel);
        bt.setText("");

        bt = (Button) DialogTempoBelow60.findViewById(R.id.customDialogOk);
        bt.setText(R.string.ok);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A ticked checkbox stores 1, and onSpeedExHelperDialog shows this dialog only
                // while the stored value is 0.
                if (dontShowDialogTempoBelow60.isChecked()) {
                    tSDAConfig.updateDialogTempoBelow60(TabelaProfile.getCurrentIdUser(), 1);
                }

                DialogTempoBelow60.dismiss();
            }
        });

        DialogTempoBelow60.show();
    }

    /**
     * Successful end of a run. It stores the result first, may open tip 4, then picks one helper
     * call from the repeat, pause and target-tempo state, and finally resets the play button
     * unless auto switch is on.
     */
    public void TimerEnd() {
        saveHistoryOk();

        // Only the playing flag is cleared here; timerHasStarted stays set until the auto-switch
        // check at the end, which the autoplay chain relies on.
        timerTechExPlaying = false;

        ((MainActivity) getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);

        boolean showDialog = false;

        if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "speed_tip_4")) {
            if (!dialogSpeedExTipVisible && targetTempo <= tempo && !ExPause) {
                DialogSpeedExTip4();
            }
        }

        // Normal mode. With no target, more than one available exercise moves on with timerEnd;
        // otherwise a connection is needed, and without one the same exercise repeats. A target
        // below tempo repeats; a target reached is cleared and moves on with timerEnd2.
        if (!ExRepeat && !GroupRepeat && !ExPause) {
            showDialog = false;

            if (targetTempo == 0) {
                if (availExIlosc > 1) {
                    speedExHelper.timerEnd();
                    showDialog = true;
                }

                if (!showDialog && availExIlosc <= 1) {
                    internetConnection = ((MainActivity) getActivity()).checkInternetConnection();

                    if (!showDialog && internetConnection) {
                        speedExHelper.timerEnd();
                        showDialog = true;
                    }

                    if (!showDialog && !internetConnection) {
                        stopTimers();
                        speedExHelper.timerEndRepeatEx();
                    }
                }
            }

            // Reset between the two blocks; the target-0 and target-above-0 blocks cannot both
            // run, so each starts with a clean flag.
            showDialog = false;

            if (targetTempo > 0) {
                if (tempo < targetTempo) {
                    speedExHelper.timerEndRepeatEx();
                    showDialog = true;
                }

                // Example: target 100 and tempo 100 clear the stored target to 0, mark current
                // performance for a rebuild and call timerEnd2 if online, or stop timers and
                // repeat the exercise if offline.
                if (tempo >= targetTempo && !showDialog) {
                    tSpeedEx.updateExPlayed2ByExId(ex_id, 0);
                    resetTechCurr = true;

                    internetConnection = ((MainActivity) getActivity()).checkInternetConnection();

                    if (!showDialog && internetConnection) {
                        speedExHelper.timerEnd2();
                        showDialog = true;
                    }

                    if (!showDialog && !internetConnection) {
                        stopTimers();
                        speedExHelper.timerEndRepeatEx();
                    }
                }
            }
        }

        // In exercise-repeat mode the same exercise is always requested again, whatever the tempo.
        if (ExRepeat && !ExPause) {
            speedExHelper.timerEndRepeatEx();
            timerTechExPlaying = false;
        }

        // Group-repeat mode follows the normal-mode tree but calls timerEndRepeatGroup and
        // timerEndRepeatGroup2. The online and offline checks come in the other order, with the
        // same outcome.
        if (GroupRepeat && !ExPause) {
            showDialog = false;

            if (targetTempo == 0) {
                if (availExIlosc > 1) {
                    speedExHelper.timerEndRepeatGroup();
                    showDialog = true;
                }

                if (!showDialog && availExIlosc <= 1) {
                    internetConnection = ((MainActivity) getActivity()).checkInternetConnection();

                    if (!showDialog && !internetConnection) {
                        stopTimers();
                        speedExHelper.timerEndRepeatEx();
                        showDialog = true;
                    }

                    if (!showDialog && internetConnection) {
                        speedExHelper.timerEndRepeatGroup();
                    }
                }
            }

            showDialog = false;

            if (targetTempo > 0) {
                if (tempo < targetTempo) {
                    speedExHelper.timerEndRepeatEx();
                    showDialog = true;
                }

                if (tempo >= targetTempo && !showDialog) {
                    tSpeedEx.updateExPlayed2ByExId(ex_id, 0);
                    resetTechCurr = true;

                    internetConnection = ((MainActivity) getActivity()).checkInternetConnection();

                    if (!showDialog && !internetConnection) {
                        stopTimers();
                        speedExHelper.timerEndRepeatEx();

                        showDialog = true;
                    }

                    if (!showDialog && internetConnection) {
                        speedExHelper.timerEndRepeatGroup2();
                    }

                    timerTechExPlaying = false;
                }
            }
        }

        // In pause mode the helper's pause path runs and playing is cleared; the repeat checks
        // above also skip when ExPause is set.
        if (ExPause) {
            speedExHelper.timerEndPause();
            timerTechExPlaying = false;
        }

        // The auto-switch value is read from the profile, not from the autoPlay field. With it on,
        // timerHasStarted stays true so the next update view can start the break timer.
        if (tProfile.getCwAutoSwitch(TabelaProfile.getCurrentIdUser()) == 0) {

            timerHasStarted = false;

            ((MainActivity) getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);

            fam_frag_speed_play.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    /**
     * Writes a success row when history is enabled, then raises the stored tempo of each of the
     * current group's two rudiments to the speed just reached.
     */
    private void saveHistoryOk() {
        if (enableHistory) {
            tSpeedExStat.insert(
                    TabelaProfile.getCurrentIdUser(),
                    tSpeedExConfig.getCurrExId(TabelaProfile.getCurrentIdUser()),
                    tSpeedExConfig.getCurrExSpeed(TabelaProfile.getCurrentIdUser()),
                    1,
                    time,
                    DateHelper.now());
        }


        //wyliczam tempo rudimentu w grupie ćwiczeń
        int currExSpeed = tSpeedExConfig.getCurrExSpeed(TabelaProfile.getCurrentIdUser());
        String group_id = tSpeedExConfig.getCurrGroupId(TabelaProfile.getCurrentIdUser());

        int rud_1_notes_val = tSpeedExGroup.getRud1NotesVal(group_id);
        int rud_2_notes_val = tSpeedExGroup.getRud2NotesVal(group_id);

        String rud_1 = tSpeedExGroup.getRud1(group_id);
        String rud_2 = tSpeedExGroup.getRud2(group_id);

        // A rudiment without a record gets one at tempo 60 first, so the comparison below always
        // has a stored value.
        if (!tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), rud_1)) {

            tRudGroupStat.insert(TabelaProfile.getCurrentIdUser(), rud_1, 60);
        }

        if (!tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), rud_2)) {

            tRudGroupStat.insert(TabelaProfile.getCurrentIdUser(), rud_2, 60);
        }


        // Example: speed 80 with a notes value of 4 gives 320. A stored 300 is raised to 320,
        // while a stored 400 stays as it is, so these records only ever increase here.
        int tempo_rud_1 = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), rud_1);
        int tempo_rud_1_act = currExSpeed * rud_1_notes_val;

        if (tempo_rud_1_act > tempo_rud_1) {
            tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), rud_1, tempo_rud_1_act);
        }

        int tempo_rud_2 = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), rud_2);
        int tempo_rud_2_act = currExSpeed * rud_2_notes_val;

        if (tempo_rud_2_act > tempo_rud_2) {

            tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), rud_2, tempo_rud_2_act);
        }
    }

    /**
     * Public end path that clears timerHasStarted before TimerEnd, so the play button returns to
     * its play icon with a fade whatever the auto-switch setting.
     */
    public void TimerEndInterstital() {
        timerHasStarted = false;

        TimerEnd();

        ((MainActivity) getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);

        fam_frag_speed_play.setImageResource(android.R.drawable.ic_media_play);

        fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
        fam_frag_speed_play.startAnimation(fade_in_fast);
    }

    /**
     * Failed run. Example: with tempo 100 and maxTempo 120 the new target is 97, but maxTempo 95
     * caps it at 95. Below 60, or in repeat or pause mode, no target is stored.
     */
    public void TimerBreak() {
        timerTechExPlaying = false;

        if (tempo >= 60) {
            if (!ExPause && !ExRepeat) {
                targetTempo = tempo - 3;

                if (targetTempo > maxTempo) {
                    targetTempo = maxTempo;
                }

                tSpeedEx.updateExPlayed2ByExId(ex_id, targetTempo);

                // Tip 3 opens while its active value is 0; its checkbox sets 1 to stop it.
                if (tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "speed_tip_3") == 0) {
                    DialogSpeedExTip3();
                }
            }
        }

        // The last three checks are independent of each other, so each flag that is set adds its
        // own helper call; normal mode is taken only when none is set.
        if (!ExRepeat && !GroupRepeat && !ExPause) {
            speedExHelper.timerBreak();
        }

        if (ExRepeat) {
            speedExHelper.timerBreakRepeatEx();
        }

        if (GroupRepeat) {
            speedExHelper.timerBreakRepeatGroup();
        }

        if (ExPause) {
            speedExHelper.timerBreakPause();
        }
    }

    /**
     * Failure rows store result 0 and time 0, in contrast to the success row's 1 and measured
     * time.
     */
    public void saveHistoryNotOk() {
        if (enableHistory) {
            tSpeedExStat.insert(
                    TabelaProfile.getCurrentIdUser(),
                    tSpeedExConfig.getCurrExId(TabelaProfile.getCurrentIdUser()),
                    tSpeedExConfig.getCurrExSpeed(TabelaProfile.getCurrentIdUser()),
                    0,
                    0,
                    DateHelper.now());
        }
    }

    /**
     * Does nothing if no run is active. Otherwise it cancels both MainActivity timers, refreshes
     * the time display, clears both flags, passes them on and restores the play icon; dialogs,
     * tasks and onDestroy all rely on it.
     */
    public void stopTimers() {

        if (timerHasStarted || timerTechExPlaying) {
            ((MainActivity) getActivity()).cancelTechExTimer();
            ((MainActivity) getActivity()).cancelBreakTimer();

            ((MainActivity) getActivity()).showTimeInCurrPerf();

            timerHasStarted = false;
            timerTechExPlaying = false;

            ((MainActivity) getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);

            famPlaySetPlay();
        }
    }

    /**
     * Switches the floating button back to the play icon and fades it in.
     */
    public void famPlaySetPlay() {
        fam_frag_speed_play.setImageResource(android.R.drawable.ic_media_play);
        fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
        fam_frag_speed_play.startAnimation(fade_in_fast);
    }

    /**
     * Only sets the flag; unlike the other timer-state methods it does not pass the value to
     * MainActivity.
     */
    public void setTrueTimerSpeedPlaying() {
        timerTechExPlaying = true;
    }

    /**
     * Same state reset as stopTimers but without cancelling MainActivity's timers, and it runs
     * whether or not a run was active.
     */
    public void setFalseTimerSpeedPlaying() {
        timerHasStarted = false;
        timerTechExPlaying = false;

        ((MainActivity) getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);

        famPlaySetPlay();
    }

    //repeatEX i repeatGroup set Color
    public void SetButtonRepeatExAndRepeatGroupColor() {
        // Accent marks an option as on and the light colour as off. While paused both repeat
        // buttons are greyed, and the later checks paint accent only when pause is off, so pause
        // always wins on screen.
        if (!ExPause) {
            fam_frag_speed_pause2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
        }

        if (ExPause) {
            fam_frag_speed_pause2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));

            fam_frag_speed_repeat2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
            fam_frag_speed_repeat_group2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
        }

        if (ExRepeat && !ExPause) {
            fam_frag_speed_repeat2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        }

        if (!ExRepeat) {
            fam_frag_speed_repeat2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
        }

        if (GroupRepeat && !ExPause) {
            fam_frag_speed_repeat_group2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        }

        if (!GroupRepeat) {
            fam_frag_speed_repeat_group2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
        }

        ((MainActivity) getActivity()).setExPauseInCurrPerf(ExPause);
        ((MainActivity) getActivity()).setExRepeatInMainActivity(ExRepeat);
    }

    /**
     * At most one introductory tip opens per call: tip 1 until its record exists, then tip 2.
     */
    public void showDialogSpeedExTip() {
        boolean showDialog = false;

        if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "speed_tip_1")) {
            DialogSpeedExTip1();
            showDialog = true;
        }

        if (!showDialog && !tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "speed_tip_2")) {
            DialogSpeedExTip2();
        }
    }

    /**
     * Opened on the sixth manual play press. The record is inserted when it opens, which makes
     * showAutoPlay show the autoplay icon from now on; a ticked checkbox sets active to 1 so
     * checkAutoPlayInSpeedEx stops counting presses.
     */
    public void DialogTechExTip18() {
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_18");

        dialogSpeedExTipVisible = true;

        final Dialog DialogTechExTip18 = new Dialog(getActivity());

        DialogTechExTip18.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip18.setContentView(R.layout.dialog_tips);
        DialogTechExTip18.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DialogTechExTip18.setCancelable(false);

        TextView message = (TextView) DialogTechExTip18.findViewById(R.id.tv_dialog_tips_title);
        message.setText(getString(R.string.dialog_tech_ex_tip_18_title));

        message = (TextView) DialogTechExTip18.findViewById(R.id.tv_dialog_tips_message_2);
        message.setText(getString(R.string.dialog_tech_ex_tip_18_message_2));

        ImageView iv = (ImageView) DialogTechExTip18.findViewById(R.id.iv_dialog_tips_image);
        iv.setVisibility(View.VISIBLE);

        iv = (ImageView) DialogTechExTip18.findViewById(R.id.iv_dialog_tips_sep_2);
        iv.setVisibility(View.GONE);

        CardView cv = (CardView) DialogTechExTip18.findViewById(R.id.cv_dialog_tips_message_3);
        cv.setVisibility(View.VISIBLE);

        message = (TextView) DialogTechExTip18.findViewById(R.id.tv_dialog_tips_message_3_title);
        message.setVisibility(View.GONE);

        message = (TextView) DialogTechExTip18.findViewById(R.id.tv_dialog_tips_message_3);
        message.setVisibility(View.VISIBLE);
        message.setText(getString(R.string.dialog_tech_ex_tip_18_message_3));

        message = (TextView) DialogTechExTip18.findViewById(R.id.tv_dialog_tips_message_1);
        message.setVisibility(View.GONE);

        Button bt = (Button) DialogTechExTip18.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt.setVisibility(View.VISIBLE);
        bt.setText(getString(R.string.dialog_tech_ex_tip_18_bt));

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTip18.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call button turns autoplay on in the profile, MainActivity and this
                // fragment; setAutoPlayInSpeedEx also disables the press counter.
                tProfile.updateCwAutoSwitch(TabelaProfile.getCurrentIdUser(), 1);
                ((MainActivity) getActivity()).setAutoPlay(true);

                setAutoPlayInSpeedEx(true);

                showAutoPlay();

                playPressTip = false;
                playPressCounter = 0;

                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_18", 1);
                }

                DialogTechExTip18.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                dialogSpeedExTipVisible = false;
            }
        });

        bt = (Button) DialogTechExTip18.findViewById(R.id.bt_dialog_tips_ok);
        bt.setText(getString(R.string.close));
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_18", 1);
                }

                DialogTechExTip18.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                dialogSpeedExTipVisible = false;

                playPressTip = false;
                playPressCounter = 0;
                showAutoPlay();
            }
        });

        DialogTechExTip18.show();
    }

    /**
     * Rebuilds the current-performance view and recolours the tabs, but does not change their
     * clickability or historyVisible.
     */
    public void resetTechCurrentPerformance() {
        Fragment frag = new TechCurrentPerformanceFragment();
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.speed_content, frag, "fragment_screen");
        transaction.commit();

        bt_frag_speed_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        bt_frag_speed_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
    }

    /**
     * Guarded wrapper, so a pending reset never replaces a history view the user has opened.
     */
    public void resetTechCurrPerformance() {
        if (!historyVisible) {
            resetTechCurrentPerformance();
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host context must implement the listener interface; otherwise attaching fails with a
     * RuntimeException that names the context.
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
     * Stops any run so MainActivity's timers do not keep firing after this fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        stopTimers();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Loads the three flags from TabelaSpeedExConfig using the inverted repeat mapping; a stored
     * value other than 0 or 1 leaves a flag as it was.
     */
    public void setBooleanForButtons() {
        //Pause button
        int exPause = tSpeedExConfig.getExPause(TabelaProfile.getCurrentIdUser());

        if (exPause == 0) {
            ExPause = false;
        }

        if (exPause == 1) {
            ExPause = true;
        }

        //GroupRepeat button
        int repeatGroup = tSpeedExConfig.getRepeatGroup(TabelaProfile.getCurrentIdUser());

        if (repeatGroup == 0) {
            GroupRepeat = true;
        }

        if (repeatGroup == 1) {
            GroupRepeat = false;
        }


        //ExRepeat
        int repeatEx = tSpeedExConfig.getRepeatEx(TabelaProfile.getCurrentIdUser());

        if (repeatEx == 0) {
            ExRepeat = true;
        }

        if (repeatEx == 1) {
            ExRepeat = false;
        }
    }

    private void checkTimerVersionInSpeedEx() {
        timerVersion = tProfile.getTimerVersion(TabelaProfile.getCurrentIdUser());
    }

    /**
     * With auto switch off, presses are counted toward tip 18 unless its record exists with active
     * set to 1; with it on, no counting happens.
     */
    private void checkAutoPlayInSpeedEx() {
        int autoPlay = tProfile.getCwAutoSwitch(TabelaProfile.getCurrentIdUser());

        if (autoPlay == 0) {
            this.autoPlay = false;

            dialogTechExTip18 = true;

            if (tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_18")) {
                if (tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_18") == 1) {
                    dialogTechExTip18 = false;
                }
            }
        }

        if (autoPlay == 1) {
            this.autoPlay = true;
            dialogTechExTip18 = false;
        }
    }

    /**
     * Only the field changes; nothing is stored or shown until another method reads the field.
     */
    public void updateTempoInSpeedEx(int tempo) {
        this.tempo = tempo;
    }

    /**
     * Set from the helper's new-group flag and cleared by the first play press or tip 2; while set
     * it blocks the autoplay break timer.
     */
    private boolean addGroup = false;
    private boolean availNewEx = false;

    /**
     * Clearing the id makes the next update count as a new exercise, so texts, animations and
     * button states are refreshed. Resetting the history-button flag lets the tab fade in again.
     */
    public void setExIdNullInSpeedEx() {
        this.ex_id = "";

        historyButtonVisible = false;
    }


    /**
     * The label is made visible before the bounce; later fade-outs animate it without setting it
     * GONE.
     */
    private void showNewGroupAnimation() {
        animBounce = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.bounce);
        tv_frag_speed_new_group.setVisibility(View.VISIBLE);
        tv_frag_speed_new_group.startAnimation(animBounce);

        newGroupVisible = true;
    }

    /**
     * Runs every time the fragment starts, so the slot returns to current performance and the tab
     * colours reset. Tab clickability is left as it was.
     */
    @Override
    public void onStart() {
        super.onStart();

        Fragment frag = null;
        try {
            frag = TechCurrentPerformanceFragment.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.speed_content, frag)
                .commit();

        historyVisible = false;

        bt_frag_speed_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        bt_frag_speed_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
    }

    /**
     * The icon stays hidden until the tip-18 record exists; after that it shows the on or off
     * drawable matching autoPlay.
     */
    private void showAutoPlay() {

        if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_18")) {
            iv_autoplay.setVisibility(View.GONE);
        }

        if (tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_18")) {
            if (autoPlay) {
                iv_autoplay.setVisibility(View.VISIBLE);
                iv_autoplay.setImageResource(R.drawable.ic_autoplay);
                iv_autoplay.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast));

                autoPlayVisible = true;
            }

            if (!autoPlay) {
                iv_autoplay.setVisibility(View.VISIBLE);
                iv_autoplay.setImageResource(R.drawable.ic_autoplay_off);
                iv_autoplay.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast));

                autoPlayVisible = false;
            }
        }
    }

    /**
     * historyButtonVisible tracks the tab's fade state, historyVisible tracks which child view is
     * showing, and resetTechCurr marks a pending rebuild for the next update view.
     */
    private boolean historyButtonVisible = false;
    private boolean historyVisible = false;
    private boolean resetTechCurr = false;
    private boolean timerHasStarted = false;
    /**
     * Cycles 0, 1, 2 to choose the next banner drawable in DialogTimerBreak; it lives only as long
     * as this instance.
     */
    private int banerVersion = 0;

    /**
     * Keeps dialogTechExTip18 as the inverse of autoplay, without the active check that
     * checkAutoPlayInSpeedEx adds.
     */
    public void setAutoPlayInSpeedEx(boolean autoPlay) {
        this.autoPlay = autoPlay;

        if (this.autoPlay) {
            dialogTechExTip18 = false;
        }

        if (!this.autoPlay) {
            dialogTechExTip18 = true;
        }
    }

    public void setTimerVersionInSpeedEx(int timerVersion) {
        this.timerVersion = timerVersion;
    }

    public void setTimeInSpeedEx(int time) {
        this.time = time;
    }

    public void updateDialogSpeedExTip5(boolean dialogSpeedExTip5) {
        this.dialogSpeedExTip5 = dialogSpeedExTip5;
    }

    public void setSpeedExTip5False() {
        dialogSpeedExTip5 = false;
    }

    /**
     * Each call raises the stored master_tip counter by one and starts the delayed card animation
     * at 1 and at each multiple of 10 from 10 to 100. At 110 or more the counter resets to 0.
     */
    public void ShowMasterTip() {
        if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "master_tip")) {
            tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "master_tip");
        }

        // After the insert above the record should exist, so this branch runs the increment on
        // each call.
        if (tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "master_tip")) {
            int tipControl = tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip");
            tipControl++;

            tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", tipControl);
        }

        animFadeOut = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out);
        fade_in_fast_after_15sek = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast_after_15sek);

        boolean master = false;

        // The master flag makes at most one of the following equality checks start the animation
        // per call.
        if (tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 1) {

            cv_master_tip.startAnimation(fade_in_fast_after_15sek);
            master = true;
        }
        if (!master && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 10) {

            cv_master_tip.startAnimation(fade_in_fast_after_15sek);
            master = true;
        }
        if (!master && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 20) {

            cv_master_tip.startAnimation(fade_in_fast_after_15sek);
            master = true;
        }
        if (!master && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 30) {

            cv_master_tip.startAnimation(fade_in_fast_after_15sek);
            master = true;
        }
        if (!master && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 40) {

            cv_master_tip.startAnimation(fade_in_fast_after_15sek);
            master = true;
        }
        if (!master && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 50) {

            cv_master_tip.startAnimation(fade_in_fast_after_15sek);
            master = true;
        }
        if (!master && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 60) {

            cv_master_tip.startAnimation(fade_in_fast_after_15sek);
            master = true;
        }
        if (!master && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 70) {

            cv_master_tip.startAnimation(fade_in_fast_after_15sek);
            master = true;
        }
        if (!master && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 80) {

            cv_master_tip.startAnimation(fade_in_fast_after_15sek);
            master = true;
        }
        if (!master && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 90) {

            cv_master_tip.startAnimation(fade_in_fast_after_15sek);
            master = true;
        }
        if (!master && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 100) {

            cv_master_tip.startAnimation(fade_in_fast_after_15sek);
            master = true;
        }
        // Reset point of the cycle, so the counter counts up again from 0 on later calls.
        if (!master && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") >= 110) {
            tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 0);
        }

        // When the animation starts, the message is chosen by the counter value and the counter is
        // bumped by one. Example: 20 shows the second message and becomes 21. At 10 there is no
        // matching branch, so the text and counter stay unchanged.
        fade_in_fast_after_15sek.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                boolean show = false;

                if (tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 1) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_1));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 2);

                    show = true;
                }

                if (!show && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 20) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_2));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 21);

                    show = true;
                }

                if (!show && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 30) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_3));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 31);

                    show = true;
                }

                if (!show && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 40) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_4));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 41);

                    show = true;
                }

                if (!show && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 50) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_5));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 51);

                    show = true;
                }

                if (!show && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 60) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_6));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 61);

                    show = true;
                }

                if (!show && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 70) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_7));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 71);

                    show = true;
                }

                if (!show && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 80) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_8));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 81);

                    show = true;
                }

                if (!show && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 90) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_9));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 91);

                    show = true;
                }

                if (!show && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 100) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_10));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 101);

                    show = true;
                }

                // Set at the start of the animation whatever message was picked, and cleared at
                // its end.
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
     * Filled in ShowMasterTip; other fade-outs in this class load their animation inline.
     */
    Animation animFadeOut;


    /**
     * Contract the host activity must implement, checked in onAttach.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }

    /**
     * Builds a plain-text send intent with fixed recipient, subject and body, and passes it
     * through a chooser so the user picks the app. A device with no matching app gets a toast
     * instead of a crash.
     */
    protected void sendEmail() {
        Log.i("Send emil", "");

        String[] TO = {"contact@lessons.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Darmowe konsultacje");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Proszę o kontakt w sprawie darmowych konsultacji online.");

        try {
            startActivity(Intent.createChooser(emailIntent, "send email..."));
            Log.i("Finished sending email", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), getString(R.string.no_email_client), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the history view and swaps the tab states. onSpeedExHelperUpdateView calls it again to
     * refresh the view when history is already open.
     */
    private void showHistory() {
        historyVisible = true;

        Fragment frag = new SpeedHistoryFragment();
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.speed_content, frag, "fragment_screen");
        transaction.commit();

        bt_frag_speed_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        bt_frag_speed_cur_perf.setClickable(true);

        bt_frag_speed_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        bt_frag_speed_history.setClickable(false);
    }

    /**
     * onPreExecute runs on the UI thread, stopping any run and showing a loading dialog. nextGroup
     * then runs in the background, and onPostExecute closes the dialog and asks the helper to show
     * the current exercise.
     */
    private class NextGroupTask extends AsyncTask<Void, Void, Void> {

        private LoadingDialog loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            stopTimers();

            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.loading_ex));
            loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            speedExHelper.nextGroup();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            loadingDialog.dismiss();
            speedExHelper.showCurrEx();
        }
    }

    /**
     * Same sequence as NextGroupTask, but it calls nextEx. The result comes back through
     * onSpeedExHelperUpdateView, which re-enables the next-exercise button when more than one
     * exercise is available.
     */
    private class NextExTask extends AsyncTask<Void, Void, Void> {

        private LoadingDialog loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            stopTimers();

            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.loading_ex));
            loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            speedExHelper.nextEx();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            loadingDialog.dismiss();
            speedExHelper.showCurrEx();
        }
    }
}
