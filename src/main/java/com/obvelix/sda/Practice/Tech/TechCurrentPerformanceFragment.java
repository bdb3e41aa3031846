/*
 * Fragment panel that shows and edits the tempo (BPM) and practice time for the current exercise.
 * It works in several modes, chosen by a per-user string code held in currFrag: "t", "s", "f", "c"
 * or "e". onCreateView fetches the tables, resolves the exercise id for the mode, and then loads
 * tempo, suggested and maximum tempo, timer version and time in that order, because each later
 * step reads fields set by an earlier one. Button clicks stop any running timer through
 * MainActivity, change tempo within 40–250 BPM or time within 60–600 seconds, write the value to
 * the mode's table and push it back to MainActivity. The timer version (1–4) decides whether time
 * is the stored value, stretched toward 300 seconds by a break counter or speed target, or scaled
 * by how close tempo is to the maximum tempo. Dialogs built in code edit the timer version, the
 * maximum time, the speed-assistant target and a one-off time, and public setters let other code
 * push timer and tip state in.
 */
package com.obvelix.sda.Practice.Tech;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;

import java.util.Locale;

import sda.core.table.TabelaCalibration;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaCwiczeniaExtras;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaExtras;
import sda.core.table.TabelaExtrasExConfig;
import sda.core.table.TabelaFavExConfig;
import sda.core.table.TabelaFavourites;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaSpeedEx;
import sda.core.table.TabelaSpeedExConfig;
import sda.core.table.TabelaSpeedExGroup;
import sda.core.table.TabelaTechExConfig;

/**
 * Implements both the click and long-click listener interfaces, and every stepper button and the
 * timer icon route to the single onClick below, which tells them apart by view id.
 */
public class TechCurrentPerformanceFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener{

    /**
     * Host activity, cast in onAttach and cleared in onDetach; it is null while the fragment is
     * detached, which is why onButtonPressed checks it before use.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Public so the host can reach the time label; onCreateView also hands this same view object
     * to MainActivity, so both sides write to one label.
     */
    public TextView tv_tech_cur_perf_time;
    public TextView tv_tech_cur_perf_BPM;
    public TextView tv_tech_cur_perf_max_speed;
    public TextView tv_tech_cur_perf_sugested_speed;
    /**
     * Single-step and ten-step tempo buttons; in "t", "s" and "f" modes their visibility is driven
     * through the two enclosing layouts, while extras and calibration modes show or hide the
     * buttons themselves.
     */
    public Button bt_tech_cur_perf_inc_BPM;
    public Button bt_tech_cur_perf_dec_BPM;
    public Button bt_tech_cur_perf_inc_BPM_10;
    public Button bt_tech_cur_perf_dec_BPM_10;
    public Button bt_tech_cur_perf_inc_time;
    public Button bt_tech_cur_perf_dec_time;
    public Button bt_tech_cur_perf_set_max_time;
    public Button bt_tech_cur_perf_set_timer_version;
    public Button bt_tech_cur_perf_speed_assistant_info;
    public Button bt_tech_cur_perf_speed_assistant_on_off;
    /**
     * Layouts that each hold one direction of tempo buttons (both step sizes); the tempo helpers
     * hide and show these as a unit and toggle clickability of the two buttons inside.
     */
    public LinearLayout ll_tech_cur_perf_dec_buttons;
    public LinearLayout ll_tech_cur_perf_inc_buttons;

    public ImageView ic_itimer;
    public ImageView ic_timer_ver;
    public RelativeLayout rl_tech_curr_perf_timer;

    /**
     * Pause state for the current mode, loaded in checkExPause from the mode's config table (0
     * false, 1 true) or pushed in through setExPauseInCurrPerf.
     */
    private boolean ExPause;
    /**
     * Gate for the ten-step tempo-high tip: the +10 handler only asks MainActivity for that tip
     * while this is 0, and onCreateView sets it to 0 in "t" mode.
     */
    private int tempoToHighControl;
    /**
     * Current BPM for "t", "s", "f" and "c" modes; the click handlers keep it within 40–250.
     * Extras mode reads and writes its tempo in the extras table instead of this field.
     */
    private int tempo;
    /**
     * Suggested BPM shown in its label; a 0 read from the exercise table counts as unset and is
     * replaced by the current tempo in checkSugestedTempo.
     */
    private int sugestedTempo;
    /**
     * Upper reference tempo: the per-exercise maximum in "t"/"f", or the slower of two group
     * values in "s". Timer versions 3 and 4 scale time by how far tempo sits below it, and the
     * target-BPM dialog caps the target at it.
     */
    private int maxTempo;
    /**
     * Exercise id for the current mode, set by checkEx_id or setEx_id; an empty string means
     * nothing is selected and makes checkTempo skip its update.
     */
    private String ex_id;
    /**
     * Mode code read from the config table: "t", "s", "f", "c" or "e". Nearly every method
     * branches on it with separate ifs, so a code outside these matches no branch and leaves
     * fields as they were.
     */
    private String currFrag;
    /**
     * When true, raising the tempo to 120 or more does not ask MainActivity for the tempo-high
     * tip; set by checkIsSpecial, setIsSpecial and calcTimeForTimerVersion2.
     */
    private boolean isSpecial;
    private TabelaProfile tProfile;
    private TabelaCwiczenia tCwiczenia;
    private TabelaCwiczeniaExtras tCwiczeniaExtras;
    private TabelaFavourites tFavourites;
    private TabelaTechExConfig tTechExConfig;
    private TabelaSDAConfig tSDAConfig;
    private TabelaCalibration tCalibration;
    private TabelaExtrasExConfig tExtrasExConfig;
    private TabelaExtras tExtras;
    private TabelaSpeedEx tSpeedEx;
    private TabelaSpeedExConfig tSpeedExConfig;
    private TabelaSpeedExGroup tSpeedExGroup;
    private TabelaRudGroupStat tRudGroupStat;
    private TabelaFavExConfig tFavExConfig;
    private TabelaDialogTipConfig tDialogTipConfig;
    /**
     * Practice time in seconds. The steppers keep it between 60 and 600 in 60-second steps, while
     * timer versions 2–4 can produce other values such as 210 or 170.
     */
    private int time;
    /**
     * Active timer version: 1 uses the stored time, 2 stretches it by break count or speed target,
     * 3 and 4 scale it by tempo against maxTempo. Loaded from the profile in checkTimerVersion.
     */
    private int timerVersion = 1;
    /**
     * Tip stage pushed in by setDialogTechExTipInCurrPerf. Stage 6 makes every stepper press stop
     * the pulse animation and may ask MainActivity for tip 5 or 6; the starting value 10 matches
     * none of the checks here.
     */
    private int dialogTechExTip = 10;
    /**
     * Break count for version 2, per exercise: values 1–4 move the time a quarter step each toward
     * 300 seconds, and any other value leaves the stored time.
     */
    private int timerBreakCounter = 0;
    /**
     * Speed-assistant target BPM, mirrored from tSpeedEx; a stored value above 0 turns the
     * assistant on when the view is created, and 0 is written to turn it off.
     */
    private int targetSpeed = 0;
    /**
     * Running state of the timer and of exercise playback, pushed in by
     * setTimerHasStartedAndTimerTechExPlayingInCurrPerf; when either is true, any button press
     * first stops both through MainActivity.
     */
    private boolean timerHasStarted = false;
    private boolean timerTechExPlaying = false;
    /**
     * Record whether the time and tempo buttons are currently shown, so the set…Visible/Invisible
     * helpers are only called, and their fades only replayed, on a real change.
     */
    private boolean incTimeButtonVisible = false;
    private boolean decTimeButtonVisible = false;
    private boolean llIncBpmButtonsVisible = false;
    private boolean llDecBpmButtonsVisible = false;
    /**
     * While true, the tip-6 pulse animation restarts itself each time it ends; stepper handlers
     * set it false at stage 6 so the pulse stops after the current cycle.
     */
    private boolean playAnimation = false;
    /**
     * True when the max-time dialog was opened from the timer-version dialog; the max-time dialog
     * then shows a Cancel that returns to the version chooser.
     */
    private boolean dialogTimerVersionFrom = false;
    private boolean showIcTimer = false;
    private boolean icTimerVisible = false;
    /**
     * True when version 2 has stretched the time from a break count or speed target. While set,
     * the time steppers no longer change time by 60 seconds and open dialogs instead.
     */
    private boolean timerVersion2Active = false;
    /**
     * Set through setNewGroupInCurrPerf; in "s" mode it lets setMaxTempo show a new group maximum
     * that is lower than the previous one.
     */
    private boolean newGroup = false;
    public CheckBox checkBoxDialogTempoToHigh;
    /**
     * When true the manual tempo buttons are hidden and the target-BPM and assistant-off buttons
     * are shown instead; set in onCreateView from the stored target, or through setSpeedAssistant.
     */
    private boolean speedAssistant = false;
    private int currExMaxSpeed;

    /**
     * Animation fields reused by the visibility helpers; each helper loads a fresh instance from
     * resources before starting it, so one view's animation does not share state with another's.
     */
    Animation fade_in_fast;
    Animation fade_out_fast;
    Animation fade_in_fast_from_50;
    Animation zoom_in_zoom_out;
    Animation zoom_in_from_0;
    Animation animMoveFromL;
    public CheckBox cb_dialog_tips_checkbox;
    public CheckBox cb_timer_ver_2;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; state
     * comes from the tables in onCreateView instead of arguments.
     */
    public TechCurrentPerformanceFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every table is fetched through getInstance before any check runs, because all the checks
        // below and the click handlers read and write through these fields.
        tProfile = TabelaProfile.getInstance(getActivity());
        tCwiczenia = TabelaCwiczenia.getInstance(getActivity());
        tCwiczeniaExtras = TabelaCwiczeniaExtras.getInstance(getActivity());
        tTechExConfig = TabelaTechExConfig.getInstance(getActivity());
        tSDAConfig = TabelaSDAConfig.getInstance(getActivity());
        tFavourites = TabelaFavourites.getInstance(getActivity());
        tCalibration = TabelaCalibration.getInstance(getActivity());
        tExtrasExConfig = TabelaExtrasExConfig.getInstance(getActivity());
        tExtras = TabelaExtras.getInstance(getActivity());
        tSpeedEx = TabelaSpeedEx.getInstance(getActivity());
        tSpeedExConfig = TabelaSpeedExConfig.getInstance(getActivity());
        tSpeedExGroup = TabelaSpeedExGroup.getInstance(getActivity());
        tRudGroupStat = TabelaRudGroupStat.getInstance(getActivity());
        tFavExConfig = TabelaFavExConfig.getInstance(getActivity());
        tDialogTipConfig = TabelaDialogTipConfig.getInstance(getActivity());


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_tech_current_performance, container, false);

        tv_tech_cur_perf_time = (TextView) view.findViewById(R.id.tv_tech_cur_perf_time);
        tv_tech_cur_perf_BPM = (TextView) view.findViewById(R.id.tv_tech_cur_perf_BPM);
        tv_tech_cur_perf_max_speed = (TextView) view.findViewById(R.id.tv_tech_cur_perf_max_speed);
        tv_tech_cur_perf_sugested_speed = (TextView) view.findViewById(R.id.tv_tech_cur_perf_sugested_speed);

        bt_tech_cur_perf_inc_BPM = (Button) view.findViewById(R.id.bt_tech_cur_perf_inc_BPM);
        bt_tech_cur_perf_dec_BPM = (Button) view.findViewById(R.id.bt_tech_cur_perf_dec_BPM);
        bt_tech_cur_perf_inc_BPM_10 = (Button) view.findViewById(R.id.bt_tech_cur_perf_inc_BPM_10);
        bt_tech_cur_perf_dec_BPM_10 = (Button) view.findViewById(R.id.bt_tech_cur_perf_dec_BPM_10);
        bt_tech_cur_perf_inc_time = (Button) view.findViewById(R.id.bt_tech_cur_perf_inc_time);
        bt_tech_cur_perf_dec_time = (Button) view.findViewById(R.id.bt_tech_cur_perf_dec_time);
        bt_tech_cur_perf_set_max_time = (Button) view.findViewById(R.id.bt_tech_cur_perf_set_max_time);
        bt_tech_cur_perf_set_timer_version = (Button) view.findViewById(R.id.bt_tech_cur_perf_set_timer_version);
        bt_tech_cur_perf_speed_assistant_info = (Button) view.findViewById(R.id.bt_tech_cur_perf_speed_assistant_info);
        bt_tech_cur_perf_speed_assistant_on_off = (Button) view.findViewById(R.id.bt_tech_cur_perf_speed_assistant_on_off);

        ll_tech_cur_perf_inc_buttons = (LinearLayout) view.findViewById(R.id.ll_tech_cur_perf_inc_buttons);
        ll_tech_cur_perf_dec_buttons = (LinearLayout) view.findViewById(R.id.ll_tech_cur_perf_dec_buttons);
        rl_tech_curr_perf_timer = (RelativeLayout) view.findViewById(R.id.rl_tech_curr_perf_timer);
        ic_itimer = (ImageView) view.findViewById(R.id.ic_itimer);
        ic_timer_ver = (ImageView) view.findViewById(R.id.ic_timer_ver);

        // All stepper buttons, the dialog buttons and the timer icon use this fragment as their
        // click listener; onClick dispatches on the view id.
        ic_itimer.setOnClickListener(this);
        bt_tech_cur_perf_inc_BPM.setOnClickListener(this);
        bt_tech_cur_perf_dec_BPM.setOnClickListener(this);
        bt_tech_cur_perf_inc_BPM_10.setOnClickListener(this);
        bt_tech_cur_perf_dec_BPM_10.setOnClickListener(this);
        bt_tech_cur_perf_inc_time.setOnClickListener(this);
        bt_tech_cur_perf_dec_time.setOnClickListener(this);
        bt_tech_cur_perf_set_max_time.setOnClickListener(this);
        bt_tech_cur_perf_set_timer_version.setOnClickListener(this);
        bt_tech_cur_perf_dec_time.setOnClickListener(this);
        bt_tech_cur_perf_speed_assistant_on_off.setOnClickListener(this);
        bt_tech_cur_perf_speed_assistant_info.setOnClickListener(this);

        // The mode must be known before checkEx_id and every later check, because they all branch
        // on currFrag.
        currFrag = tSDAConfig.getCurrFrag(TabelaProfile.getCurrentIdUser());

        ((MainActivity) getActivity()).tv_tech_cur_perf_time=tv_tech_cur_perf_time;

        // ex_id has to be resolved here, before checkTempo compares it with the empty string and
        // before the max, suggested-tempo and break-count lookups that take it as a key.
        checkEx_id();

        // Only "t" mode resets the tempo-high gate and reads whether the exercise is flagged
        // special; other modes keep isSpecial false.
        if(currFrag.equals("t")){
            resetTempoToHighControl();
            checkIsSpecial();
        }

        // A stored target above 0 means the speed assistant is on for this exercise. This has to
        // happen before checkTime, because version-2 timing in "s" mode reads targetSpeed and
        // speedAssistant.
        if(tSpeedEx.getExPlayed2ByExId(ex_id) > 0){
            targetSpeed = tSpeedEx.getExPlayed2ByExId(ex_id);
            speedAssistant = true;
        }

        // Order matters: the suggested tempo falls back to tempo, the timer version and break
        // counter decide how checkTime computes time, and checkTime also reads sugestedTempo and
        // maxTempo. showTime and setButtons then need the final time.
        checkTempo();
        checkSugestedTempo();
        checkMaxTempo();
        checkTimerVersion();
        checkTime();
        showTime();
        setButtons();
        checkExPause();
        return view;
    }

    /**
     * Clears the gate that the ten-step handlers test before asking for the tempo-high tip.
     */
    private void resetTempoToHighControl(){
        tempoToHighControl = 0;
    }

    /**
     * Refreshes only the BPM label, delegating to the favourites, calibration and extras helpers
     * according to the mode.
     */
    public void checkTempoOld(){
        if(currFrag.equals("t")){
        }
        if(currFrag.equals("f")){
            checkFavTempo();
        }
        if(currFrag.equals("s")){
        }
        if(currFrag.equals("c")){
            checkCalTempoTempo();
        }
        if(currFrag.equals("e")){
            checkExtrasTempo();
        }
    }

    /**
     * Chooses the button layout by mode: "t", "s" and "f" use the animated tempo and time
     * steppers, "c" hides the steppers, and "e" sets visibility from stored extras values.
     */
    public void setButtons(){
        if(currFrag.equals("t") || currFrag.equals("s") || currFrag.equals("f")){
            setTempoButtons();
            setTimeButtons();
        }
        if(currFrag.equals("c")){
            setCalTempoButtons();
        }
        if(currFrag.equals("e")){
            setExtrasButtons();
        }
    }

    /**
     * Forwards a Uri to the host listener; does nothing while the fragment is detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Fails fast with a RuntimeException if the host does not implement
     * OnFragmentInteractionListener, so the listener is non-null for the whole attached lifetime.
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

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Every branch first stops a running timer or exercise through MainActivity and redraws the
     * time, then applies its change. The tip-stage checks after each tempo or time change read the
     * fields tempo and time.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.ic_itimer:
                ITimerOnOff();
                break;

            case R.id.bt_tech_cur_perf_inc_BPM:
                // stopTimers and setFalseTimerPlay clear the run on the MainActivity side;
                // showTime then redraws the time label and, for versions 1 and 2, the time
                // buttons.
                if(timerHasStarted == true || timerTechExPlaying == true){
                    // stop tech ex and tech ex timer
                    ((MainActivity) getActivity()).stopTimers();
                    ((MainActivity) getActivity()).setFalseTimerPlay(currFrag);

                    showTime();
                }
                if(currFrag.equals("t") || currFrag.equals("s") || currFrag.equals("f")) {
                    // At the 40 BPM floor the decrease buttons are hidden, so moving off it has to
                    // show them again; the test runs before the increment, while tempo still
                    // equals 40.
                    if (tempo == 40) {
                        setDecBpmButtonsVisible();
                    }
                    tempo++;
                    // In "t" or "f" mode a tempo of 120 or more asks MainActivity for the
                    // tempo-high tip unless the exercise is special; with single steps this
                    // request repeats on every press at or above 120.
                    if (tempo >= 120 && (currFrag.equals("t") || currFrag.equals("f"))) {
                        if (isSpecial == false) {
                            setDialogTechExTip23(true);
                        }
                    }
                    // Clamp to 250 and hide the increase buttons; example 249 → 250 hides them,
                    // and 250 can no longer be pressed because the buttons become unclickable.
                    if (tempo >= 250) {
                        tempo = 250;
                        setIncBpmButtonsInvisible();
                    }
                    // Persist per mode: "t" writes the exercise tempo and updates the running
                    // exercise view, "s" writes the speed-exercise tempo and updates its view, and
                    // "f" writes the exercise tempo only.
                    if (currFrag.equals("t")) {
                        tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);
                        ((MainActivity) getActivity()).updateTempoInTechEx(tempo);
                    }
                    if (currFrag.equals("s")) {
                        tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), tempo);
                        ((MainActivity) getActivity()).updateTempoInSpeedEx(tempo);
                    }
                    if (currFrag.equals("t") || currFrag.equals("f")) {
                        tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);
                    }
                    tv_tech_cur_perf_BPM.setText((tempo) + " BPM");
                    // for timer version 3 and 4
                    if (timerVersion == 3 || timerVersion == 4) {
                        // Versions 3 and 4 derive time from tempo, so each tempo change recomputes
                        // and redraws it; example maxTempo 150, tempo 140, stored maximum 300
                        // gives 170 seconds under version 3.
                        calcTimeForTimerVersion3And4();
                        showTime();
                    }
                }
                // Extras mode keeps its tempo in the extras table rather than in the tempo field:
                // read, step, clamp to 250, write back, then refresh the buttons from the stored
                // values.
                if(currFrag.equals("e")){
                    int curr_tempo = tCwiczeniaExtras.getTempo(TabelaProfile.getCurrentIdUser(),ex_id)+1;
                    if(curr_tempo > 250){
                        curr_tempo = 250;
                    }
                    tCwiczeniaExtras.updateTempo(TabelaProfile.getCurrentIdUser(),ex_id, curr_tempo);
                    tv_tech_cur_perf_BPM.setText((curr_tempo) + " BPM");
                    setExtrasButtons();
                }
                // At tip stage 6 any stepper press makes the pulse animation stop at the end of
                // its current cycle.
                if(dialogTechExTip == 6){
                    playAnimation = false;
                }
                // These checks use the tempo and time fields, which the extras branch above leaves
                // unchanged. Tip 6 fires only at exactly 100 BPM and 60 seconds.
                if(dialogTechExTip==6 && tempo == 100 && time == 60){
                    ((MainActivity) getActivity()).DialogTechExTip6InTechEx();
                }
                // Tip 5 fires at stage 6 once the tempo rises above 120.
                if(dialogTechExTip == 6 && tempo > 120){
                    ((MainActivity) getActivity()).DialogTechExTip5InTechEx();
                }
                break;

            // Mirror of the single increase: leaving 250 shows the increase buttons, dropping
            // below 120 withdraws the tempo-high state, and the floor is 40.
            case R.id.bt_tech_cur_perf_dec_BPM:
                if(timerHasStarted == true || timerTechExPlaying == true){
                    // stop tech ex and tech ex timer
                    ((MainActivity) getActivity()).stopTimers();
                    ((MainActivity) getActivity()).setFalseTimerPlay(currFrag);

                    showTime();
                }
                if(currFrag.equals("t") || currFrag.equals("s") || currFrag.equals("f")) {
                    if (tempo == 250) {
                        setIncBpmButtonsVisible();
                    }
                    tempo--;
                    // Below 120 in "t" or "f" mode, MainActivity is told the tempo is no longer
                    // high.
                    if (tempo < 120 && (currFrag.equals("t") || currFrag.equals("f"))) {
                        setDialogTechExTip23(false);
                    }
                    // Clamp to 40 and hide the decrease buttons; example 41 → 40 hides them.
                    if (tempo <= 40) {
                        tempo = 40;
                        setDecBpmButtonsInvisible();
                    }
                    if (currFrag.equals("t")) {
                        tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);
                        ((MainActivity) getActivity()).updateTempoInTechEx(tempo);
                    }
                    if (currFrag.equals("s")) {
                        tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), tempo);
                        ((MainActivity) getActivity()).updateTempoInSpeedEx(tempo);
                    }
                    if (currFrag.equals("t") || currFrag.equals("f")) {
                        tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);
                    }
                    tv_tech_cur_perf_BPM.setText((tempo) + " BPM");
                    // for timer version 3 and 4
                    if (timerVersion == 3 || timerVersion == 4) {
                        calcTimeForTimerVersion3And4();
                        showTime();
                    }
                }
                if(currFrag.equals("e")){
                    int curr_tempo = tCwiczeniaExtras.getTempo(TabelaProfile.getCurrentIdUser(),ex_id)-1;
                    if(curr_tempo < 40){
                        curr_tempo = 40;
                    }
                    tCwiczeniaExtras.updateTempo(TabelaProfile.getCurrentIdUser(),ex_id, curr_tempo);
                    tv_tech_cur_perf_BPM.setText((curr_tempo) + " BPM");
                    setExtrasButtons();
                }
                if(dialogTechExTip == 6){
                    playAnimation = false;
                }
                if(dialogTechExTip==6 && tempo == 100 && time == 60){
                    ((MainActivity) getActivity()).DialogTechExTip6InTechEx();
                }
                // On the way down, tip 5 fires at stage 6 once the tempo falls below 60, instead
                // of above 120.
                if(dialogTechExTip == 6 && tempo < 60){
                    ((MainActivity) getActivity()).DialogTechExTip5InTechEx();
                }
                break;

            // Ten-step increase. Unlike the single step, the tempo-high tip also needs
            // tempoToHighControl to be 0. Example 245 + 10 = 255, clamped to 250 with the increase
            // buttons hidden.
            case R.id.bt_tech_cur_perf_inc_BPM_10:
                if(timerHasStarted == true || timerTechExPlaying == true){
                    // stop tech ex and tech ex timer
                    ((MainActivity) getActivity()).stopTimers();
                    ((MainActivity) getActivity()).setFalseTimerPlay(currFrag);

                    showTime();
                }
                if(currFrag.equals("t") || currFrag.equals("s") || currFrag.equals("f")) {

                    if (tempo == 40) {
                        setDecBpmButtonsVisible();
                    }
                    tempo = tempo + 10;
                    if (tempo >= 120 &&
                            tempoToHighControl == 0 &&
                            (currFrag.equals("t") || currFrag.equals("f"))) {

                        if(isSpecial == false){
                            setDialogTechExTip23(true);
                        }
                    }
                    if (tempo >= 250) {
                        tempo = 250;
                        setIncBpmButtonsInvisible();
                    }
                    if (currFrag.equals("t")) {
                        tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);
                        ((MainActivity) getActivity()).updateTempoInTechEx(tempo);
                    }
                    if (currFrag.equals("s")) {
                        tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), tempo);
                        ((MainActivity) getActivity()).updateTempoInSpeedEx(tempo);
                    }
                    // For "f" the exercise table is written here; "t" already wrote it above,
                    // together with MainActivity's exercise update.
                    if (currFrag.equals("f")) {
                        tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);
                    }
                    tv_tech_cur_perf_BPM.setText((tempo) + " BPM");
                    // for timer version 3 and 4
                    if (timerVersion == 3 || timerVersion == 4) {
                        calcTimeForTimerVersion3And4();
                        showTime();
                    }
                }
                if(currFrag.equals("e")){
                    int curr_tempo = tCwiczeniaExtras.getTempo(TabelaProfile.getCurrentIdUser(),ex_id)+10;
                    if(curr_tempo > 250){
                        curr_tempo = 250;
                    }
                    tCwiczeniaExtras.updateTempo(TabelaProfile.getCurrentIdUser(),ex_id, curr_tempo);
                    tv_tech_cur_perf_BPM.setText((curr_tempo) + " BPM");
                    setExtrasButtons();
                }
                if(dialogTechExTip == 6){
                    playAnimation = false;
                }
                if(dialogTechExTip==6 && tempo == 100 && time == 60){
                    ((MainActivity) getActivity()).DialogTechExTip6InTechEx();
                }
                if(dialogTechExTip == 6 && tempo > 120){
                    ((MainActivity) getActivity()).DialogTechExTip5InTechEx();
                }
                break;

            // Ten-step decrease: from 250 the increase buttons come back. Example 45 − 10 = 35,
            // which is clamped to 40 with the decrease buttons hidden.
            case R.id.bt_tech_cur_perf_dec_BPM_10:
                if(timerHasStarted == true || timerTechExPlaying == true){
                    // stop tech ex and tech ex timer
                    ((MainActivity) getActivity()).stopTimers();
                    ((MainActivity) getActivity()).setFalseTimerPlay(currFrag);

                    showTime();
                }
                if(currFrag.equals("t") || currFrag.equals("s") || currFrag.equals("f")) {
                    if (tempo == 250) {
                        setIncBpmButtonsVisible();
                    }
                    tempo = tempo-10;
                    if (tempo >= 120 &&
                            tempoToHighControl == 0 &&
                            (currFrag.equals("t") || currFrag.equals("f"))) {

                        if(isSpecial == false){
                        }
                    }
                    // Below 120 the tempo-high state is withdrawn for "t" and "f"; this runs
                    // whether or not the exercise is special.
                    if (tempo < 120 && (currFrag.equals("t") || currFrag.equals("f"))) {
                        setDialogTechExTip23(false);
                    }
                    if (tempo <= 40) {
                        tempo = 40;
                        setDecBpmButtonsInvisible();
                    }
                    if (currFrag.equals("t")) {
                        tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);
                        ((MainActivity) getActivity()).updateTempoInTechEx(tempo);
                    }
                    if (currFrag.equals("s")) {
                        tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), tempo);
                        ((MainActivity) getActivity()).updateTempoInSpeedEx(tempo);
                    }
                    if (currFrag.equals("f")) {
                        tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);
                    }
                    tv_tech_cur_perf_BPM.setText((tempo) + " BPM");
                    // for timer version 3 and 4
                    if (timerVersion == 3 || timerVersion == 4) {
                        calcTimeForTimerVersion3And4();
                        showTime();
                    }
                }
                if(currFrag.equals("e")){
                    int curr_tempo = tCwiczeniaExtras.getTempo(TabelaProfile.getCurrentIdUser(),ex_id)-10;
                    if(curr_tempo < 40){
                        curr_tempo = 40;
                    }
                    tCwiczeniaExtras.updateTempo(TabelaProfile.getCurrentIdUser(),ex_id, curr_tempo);
                    tv_tech_cur_perf_BPM.setText((curr_tempo) + " BPM");
                    setExtrasButtons();
                }
                if(dialogTechExTip == 6){
                    playAnimation = false;
                }
                if(dialogTechExTip==6 && tempo == 100 && time == 60){
                    ((MainActivity) getActivity()).DialogTechExTip6InTechEx();
                }
                if(dialogTechExTip == 6 && tempo < 60){
                    ((MainActivity) getActivity()).DialogTechExTip5InTechEx();
                }
                break;

            // Time steps up in whole minutes to 600 seconds, unless version 2 has stretched it. In
            // that case the value is left alone and the one-off time dialog opens instead.
            case R.id.bt_tech_cur_perf_inc_time:

                if(timerTechExPlaying == true || timerHasStarted == true){
                    // stop tech ex and tech ex timer
                    ((MainActivity) getActivity()).stopTimers();
                    ((MainActivity) getActivity()).setFalseTimerPlay(currFrag);

                    showTime();
                }
                if(currFrag.equals("t") || currFrag.equals("s") || currFrag.equals("f")) {
                    // Moving off the 60-second floor brings the decrease button back; example 60 →
                    // 120, tested before the addition.
                    if (time >= 60 && time < 120) {
                        setDecTimeButtonsVisible();
                    }
                    if (timerVersion2Active == false) {
                        time = time + 60;

                    }
                    // Cap at 600 and make the increase button unclickable; example 570 + 60 = 630
                    // → 600.
                    if (time >= 600) {
                        time = 600;
                        bt_tech_cur_perf_inc_time.setClickable(false);
                        setIncTimeButtonsInvisible();
                    }
                    // for timer version 1
                    if (timerVersion == 1) {
                        // Version 1 stores the new time in the profile, tech time for "t"/"f" and
                        // speed time for "s", so it is read back by checkTime on the next create.
                        if (currFrag.equals("t") || currFrag.equals("f")) {
                            tProfile.updateCwTechTime(TabelaProfile.getCurrentIdUser(), time);
                        }
                        if (currFrag.equals("s")) {
                            tProfile.updateCwSpeedTime(TabelaProfile.getCurrentIdUser(), time);
                        }
                    }
                    // for timer version 2
                    if (timerVersion == 2) {
                        // Version 2 stores the time only when no break or target has stretched it;
                        // otherwise DialogSetTime edits the stretched value, which is not written
                        // to the profile.
                        if (timerVersion2Active == false) {
                            if (currFrag.equals("t") || currFrag.equals("f")) {
                                tProfile.updateCwTechTime(TabelaProfile.getCurrentIdUser(), time);
                            }
                            if (currFrag.equals("s")) {
                                tProfile.updateCwSpeedTime(TabelaProfile.getCurrentIdUser(), time);
                            }
                        }
                        if (timerVersion2Active == true) {
                            DialogSetTime();
                        }
                    }
                    ((MainActivity) getActivity()).setTime(time);
                    // Redraws without the zoom animation and without calling setTimeButtons, since
                    // the steppers were already adjusted above.
                    showTimeOnButtonPress();
                }
                // Extras mode steps the stored tech time directly, clamped to 600, and redraws the
                // label and buttons from the profile.
                if(currFrag.equals("e")){
                    int curr_time = tProfile.getCwTechTime(TabelaProfile.getCurrentIdUser())+60;
                    if(curr_time > 600){
                        curr_time = 600;
                    }
                    tProfile.updateCwTechTime(TabelaProfile.getCurrentIdUser(),curr_time);
                    setExtrasTime();
                    setExtrasButtons();
                }
                ((MainActivity) getActivity()).updateTimerTime();
                if(dialogTechExTip == 6){
                    playAnimation = false;
                }
                if(dialogTechExTip==6 && tempo == 100 && time == 60){
                    ((MainActivity) getActivity()).DialogTechExTip6InTechEx();
                }
                // Tip 5 fires at stage 6 once the time passes 300 seconds.
                if(dialogTechExTip == 6 && time > 300){
                    ((MainActivity) getActivity()).DialogTechExTip5InTechEx();
                }
                break;

            // Mirror of the time increase: leaving 600 makes the increase button clickable again,
            // and the floor is 60 seconds while version 2 is not active.
            case R.id.bt_tech_cur_perf_dec_time:

                if(timerHasStarted == true || timerTechExPlaying == true){
                    // stop tech ex and tech ex timer
                    ((MainActivity) getActivity()).stopTimers();
                    ((MainActivity) getActivity()).setFalseTimerPlay(currFrag);

                    showTime();
                }
                if(currFrag.equals("t") || currFrag.equals("s") || currFrag.equals("f")) {

                    // Example 600 → 540 shows the increase button again; the check runs before the
                    // subtraction, so it tests the old value.
                    if (time <= 600 && time > 540) {
                        bt_tech_cur_perf_inc_time.setClickable(true);
                        setIncTimeButtonsVisible();
                    }
                    if (timerVersion2Active == false) {
                        time = time - 60;
                    }
                    // While version 2 is active the time is left as it is, so the floor is not
                    // applied and the decrease button stays.
                    if (time <= 60 && timerVersion2Active == false) {
                        time = 60;
                        bt_tech_cur_perf_dec_time.setClickable(false);
                        setDecTimeButtonsInvisible();
                    }
                    // for timer version 1
                    if (timerVersion == 1) {
                        if (currFrag.equals("t") || currFrag.equals("f")) {
                            tProfile.updateCwTechTime(TabelaProfile.getCurrentIdUser(), time);
                        }
                        if (currFrag.equals("s")) {
                            tProfile.updateCwSpeedTime(TabelaProfile.getCurrentIdUser(), time);
                        }
                    }
                    // for timer version 2
                    if (timerVersion == 2) {
                        if (timerVersion2Active == false) {
                            if (currFrag.equals("t") || currFrag.equals("f")) {
                                tProfile.updateCwTechTime(TabelaProfile.getCurrentIdUser(), time);
                            }
                            if (currFrag.equals("s")) {
                                tProfile.updateCwSpeedTime(TabelaProfile.getCurrentIdUser(), time);
                            }
                        }
                        if (timerVersion2Active == true) {
                            // Lowering a stretched version-2 time offers to switch the time
                            // assistant off instead of changing the value.
                            DialogTimeAssistantOff();
                        }
                    }
                    // Version 1 only: if the maximum tempo is more than 10 BPM above the suggested
                    // one and the tip is recorded as existing, offer the timer-version tip.
                    // Example max 130, suggested 115: 130 > 125 shows it.
                    if (maxTempo > sugestedTempo+10) {
                        if (timerVersion == 1) {
                            if(tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(),"tech_curr_perf_tip_1")) {
                                DialogTechCurPerfTip1();
                            }
                        }
                    }
                    ((MainActivity) getActivity()).setTime(time);
                    showTimeOnButtonPress();
                }
                // Extras floor is 60 seconds, matching the main steppers.
                if(currFrag.equals("e")){
                    int curr_time = tProfile.getCwTechTime(TabelaProfile.getCurrentIdUser())-60;
                    if(curr_time < 60){
                        curr_time = 60;
                    }
                    tProfile.updateCwTechTime(TabelaProfile.getCurrentIdUser(),curr_time);
                    setExtrasTime();
                    setExtrasButtons();
                }
                ((MainActivity) getActivity()).updateTimerTime();
                if(dialogTechExTip == 6){
                    playAnimation = false;
                }
                if(dialogTechExTip==6 && tempo == 100 && time == 60){
                    ((MainActivity) getActivity()).DialogTechExTip6InTechEx();
                }
                break;

            // Opens the max-time dialog after stopping any run; that dialog edits the maximum that
            // versions 3 and 4 scale against.
            case R.id.bt_tech_cur_perf_set_max_time:
                if(timerHasStarted == true || timerTechExPlaying == true){
                    // stop tech ex and tech ex timer
                    ((MainActivity) getActivity()).stopTimers();
                    ((MainActivity) getActivity()).setFalseTimerPlay(currFrag);

                    showTime();
                }
                ShowDialogSetMaxTime();
                break;

            // Opens the timer-version chooser after stopping any run.
            case R.id.bt_tech_cur_perf_set_timer_version:

                if(timerHasStarted == true || timerTechExPlaying == true){
                    // stop tech ex and tech ex timer
                    ((MainActivity) getActivity()).stopTimers();
                    ((MainActivity) getActivity()).setFalseTimerPlay(currFrag);

                    showTime();
                }

                ShowDialogSetTimerVersion();
                break;

            // With the assistant on, this button shows the target and opens the dialog that edits
            // it.
            case R.id.bt_tech_cur_perf_speed_assistant_info:

                if(timerHasStarted == true || timerTechExPlaying == true){
                    // stop tech ex and tech ex timer
                    ((MainActivity) getActivity()).stopTimers();
                    ((MainActivity) getActivity()).setFalseTimerPlay(currFrag);

                    showTime();
                }

                DialogSetTargetBPM();
                break;

            // Opens the dialog that offers to turn the speed assistant off.
            case R.id.bt_tech_cur_perf_speed_assistant_on_off:

                if(timerHasStarted == true || timerTechExPlaying == true) {
                    ((MainActivity) getActivity()).stopTimers();
                    ((MainActivity) getActivity()).setFalseTimerPlay(currFrag);
                    showTime();
                }
                DialogSpeedAssistantOff();
                break;
        }
    }

    // Dialogs

    public void ShowDialogSetMaxTime(){


        // highMaxTime is the stored maximum at opening; it only decides which arrows start hidden,
        // while each arrow press re-reads the stored value.
        int highMaxTime=0;
        if(currFrag.equals("t") || currFrag.equals("f")) {
            highMaxTime = tProfile.getCwTechTime(TabelaProfile.getCurrentIdUser());
        }
        if(currFrag.equals("s")) {
            highMaxTime = tProfile.getCwSpeedTime(TabelaProfile.getCurrentIdUser());
        }
        // Non-cancelable, so it can only be closed through its own buttons, which keeps the
        // from-version flag and the time recalculation in step.
        final Dialog ShowDialogSetMaxTime = new Dialog(getActivity());
        ShowDialogSetMaxTime.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ShowDialogSetMaxTime.setContentView(R.layout.dialog_set_max_tempo_to_timer_version_1_and_2);
        ShowDialogSetMaxTime.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        ShowDialogSetMaxTime.setCancelable(false);

        TextView maxTimeTitle = (TextView) ShowDialogSetMaxTime.findViewById(R.id.dialog_title);
        maxTimeTitle.setText(getString(R.string.dialog_set_max_time_title));

        // The icon and messages depend on the active version; for versions 1 and 2 the layout's
        // own texts stay.
        if(timerVersion == 3){
            ImageView timerIcon = (ImageView) ShowDialogSetMaxTime.findViewById(R.id.iv_timer_resion);
            timerIcon.setImageResource(R.drawable.ic_timer_version_2);

            TextView maxTimeMessage = (TextView) ShowDialogSetMaxTime.findViewById(R.id.dialog_message);
            maxTimeMessage.setText(getString(R.string.dialog_set_max_time_message_ver_3));
            TextView maxTimeMessage2 = (TextView) ShowDialogSetMaxTime.findViewById(R.id.dialog_message_2);
            maxTimeMessage2.setText(getString(R.string.dialog_set_max_time_message_2_ver_3));
        }

        if(timerVersion == 4) {
            ImageView timerIcon = (ImageView) ShowDialogSetMaxTime.findViewById(R.id.iv_timer_resion);
            timerIcon.setImageResource(R.drawable.ic_timer_version_3);

            TextView maxTimeMessage = (TextView) ShowDialogSetMaxTime.findViewById(R.id.dialog_message);
            maxTimeMessage.setText(getString(R.string.dialog_set_max_time_message_ver_4));
            TextView maxTimeMessage2 = (TextView) ShowDialogSetMaxTime.findViewById(R.id.dialog_message_2);
            maxTimeMessage2.setText(getString(R.string.dialog_set_max_time_message_2_ver_4));
        }

        TextView tv_max_time = (TextView) ShowDialogSetMaxTime.findViewById(R.id.tv_time);
        int curr_time=0;
        if(currFrag.equals("t") || currFrag.equals("f")) {
            curr_time = tProfile.getCwTechTime(TabelaProfile.getCurrentIdUser());
        }
        if(currFrag.equals("s")) {
            curr_time = tProfile.getCwSpeedTime(TabelaProfile.getCurrentIdUser());
        }
        // Formats seconds as mm:ss. Example 125 s: seconds1 125, seconds 5, minutes 2 → "02:05".
        // Below a minute the raw second count is used, so 45 → "00:45" and 5 → "00:05".
        long millis = curr_time *1000;
        long seconds1 = (millis / 1000);
        int seconds = (int) (seconds1 % 60);
        int minutes = (int) ((millis / (1000 * 60)) % 60) ;

        if(minutes > 9){
            if(seconds > 9){
                tv_max_time.setText(minutes+":"+seconds);
            }

            if(seconds < 10){
                tv_max_time.setText(minutes+":0"+seconds);
            }
        }


        if(minutes < 10 && minutes > 0){
            if(seconds > 9){
                tv_max_time.setText("0"+minutes+":"+seconds);
            }

            if(seconds < 10){
                tv_max_time.setText("0"+minutes+":0"+seconds);
            }
        }

        if(minutes == 0){
            tv_max_time.setText("00:"+seconds1);
            if(seconds < 10){
                tv_max_time.setText("00:0"+seconds1);
            }
        }

        final Button bt_inc_time = (Button) ShowDialogSetMaxTime.findViewById(R.id.bt_inc_time);

        // At the 600-second maximum the increase arrow starts hidden and unclickable.
        if(highMaxTime == 600){
            bt_inc_time.setVisibility(View.INVISIBLE);
            bt_inc_time.setClickable(false);
        }

        // Each press re-reads the stored maximum, steps it by 60 within 120–600 and writes it
        // straight to the profile, so the value is saved before OK. Example 540 → 600 hides the
        // increase arrow.
        bt_inc_time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int curr_time = 0;
                if(currFrag.equals("t") || currFrag.equals("f")) {
                    curr_time = tProfile.getCwTechTime(TabelaProfile.getCurrentIdUser());
                }
                if(currFrag.equals("s")) {
                    curr_time = tProfile.getCwSpeedTime(TabelaProfile.getCurrentIdUser());
                }
                TextView tv_max_time = (TextView) ShowDialogSetMaxTime.findViewById(R.id.tv_time);
                Button bt_dec_time = (Button) ShowDialogSetMaxTime.findViewById(R.id.bt_dec_time);
                Button bt_inc_time = (Button) ShowDialogSetMaxTime.findViewById(R.id.bt_inc_time);
                // Moving off the 120 floor (example 120 → 180) brings the decrease arrow back with
                // a fade.
                if(curr_time >= 120 && curr_time < 180){
                    bt_dec_time.setVisibility(View.VISIBLE);
                    Animation fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                    bt_dec_time.startAnimation(fade_in_fast);
                    bt_dec_time.setClickable(true);
                }
                curr_time = curr_time+60;
                if(curr_time >= 600){
                    bt_inc_time.setVisibility(View.INVISIBLE);
                    Animation fade_out_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_fast);
                    bt_inc_time.startAnimation(fade_out_fast);
                    bt_inc_time.setClickable(false);
                    curr_time = 600;
                }
                if(currFrag.equals("t") || currFrag.equals("f")) {
                    tProfile.updateCwTechTime(TabelaProfile.getCurrentIdUser(),curr_time);
                }
                if(currFrag.equals("s")) {
                    tProfile.updateCwSpeedTime(TabelaProfile.getCurrentIdUser(), curr_time);
                }
                long millis = curr_time *1000;
                long seconds1 = (millis / 1000);
                int seconds = (int) (seconds1 % 60);
                int minutes = (int) ((millis / (1000 * 60)) % 60) ;

                if(minutes > 9){
                    if(seconds > 9){
                        tv_max_time.setText(minutes+":"+seconds);
                    }

                    if(seconds < 10){
                        tv_max_time.setText(minutes+":0"+seconds);
                    }
                }


                if(minutes < 10 && minutes > 0){
                    if(seconds > 9){
                        tv_max_time.setText("0"+minutes+":"+seconds);
                    }

                    if(seconds < 10){
                        tv_max_time.setText("0"+minutes+":0"+seconds);
                    }
                }

                if(minutes == 0){
                    tv_max_time.setText("00:"+seconds1);
                    if(seconds < 10){
                        tv_max_time.setText("00:0"+seconds1);
                        tv_tech_cur_perf_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    }
                }
            }
        });

        final Button bt_dec_time = (Button) ShowDialogSetMaxTime.findViewById(R.id.bt_dec_time);

        // The dialog's floor is 120 seconds, one minute above the main steppers;
        // calcTimeForTimerVersion3And4 also raises stored maxima below 120 to that value.
        if(highMaxTime <= 120){
            bt_dec_time.setVisibility(View.INVISIBLE);
            bt_dec_time.setClickable(false);
        }

        // Example 180 → 120 hides the decrease arrow; 600 → 540 shows the increase arrow, tested
        // before the subtraction.
        bt_dec_time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int curr_time = 0;
                if(currFrag.equals("t") || currFrag.equals("f")) {
                    curr_time = tProfile.getCwTechTime(TabelaProfile.getCurrentIdUser());
                }
                if(currFrag.equals("s")) {
                    curr_time = tProfile.getCwSpeedTime(TabelaProfile.getCurrentIdUser());
                }
                TextView tv_max_time = (TextView) ShowDialogSetMaxTime.findViewById(R.id.tv_time);
                Button bt_dec_time = (Button) ShowDialogSetMaxTime.findViewById(R.id.bt_dec_time);
                Button bt_inc_time = (Button) ShowDialogSetMaxTime.findViewById(R.id.bt_inc_time);

                if(curr_time <= 600 && curr_time > 540){
                    bt_inc_time.setVisibility(View.VISIBLE);
                    Animation fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                    bt_inc_time.startAnimation(fade_in_fast);
                    bt_inc_time.setClickable(true);
                }
                curr_time = curr_time-60;
                if(curr_time <= 120){
                    bt_dec_time.setVisibility(View.INVISIBLE);
                    Animation fade_out_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_fast);
                    bt_dec_time.startAnimation(fade_out_fast);
                    bt_dec_time.setClickable(false);
                    curr_time = 120;
                }
                if(currFrag.equals("t") || currFrag.equals("f")) {
                    tProfile.updateCwTechTime(TabelaProfile.getCurrentIdUser(),curr_time);
                }
                if(currFrag.equals("s")) {
                    tProfile.updateCwSpeedTime(TabelaProfile.getCurrentIdUser(), curr_time);
                }
                long millis = curr_time *1000;
                long seconds1 = (millis / 1000);
                int seconds = (int) (seconds1 % 60);
                int minutes = (int) ((millis / (1000 * 60)) % 60) ;

                if(minutes > 9){
                    if(seconds > 9){
                        tv_max_time.setText(minutes+":"+seconds);
                    }

                    if(seconds < 10){
                        tv_max_time.setText(minutes+":0"+seconds);
                    }
                }


                if(minutes < 10 && minutes > 0){
                    if(seconds > 9){
                        tv_max_time.setText("0"+minutes+":"+seconds);
                    }

                    if(seconds < 10){
                        tv_max_time.setText("0"+minutes+":0"+seconds);
                    }
                }

                if(minutes == 0){
                    tv_max_time.setText("00:"+seconds1);
                    if(seconds < 10){
                        tv_max_time.setText("00:0"+seconds1);
                        tv_tech_cur_perf_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    }
                }
            }
        });

        Button customDialogCancel = (Button) ShowDialogSetMaxTime.findViewById(R.id.customDialogCancel);

        // Cancel is only shown when the dialog was reached from the version chooser, and it then
        // reopens that chooser. Each arrow press was already saved, so Cancel does not undo them.
        if(dialogTimerVersionFrom != true) {
            customDialogCancel.setVisibility(View.GONE);
        }
        if(dialogTimerVersionFrom == true) {
            customDialogCancel.setText(getString(R.string.dialog_set_max_time_bt_cancel));
        }
        customDialogCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(dialogTimerVersionFrom != true) {
                    ShowDialogSetMaxTime.dismiss();
                }
                if(dialogTimerVersionFrom == true) {
                    ShowDialogSetTimerVersion();
                    ShowDialogSetMaxTime.dismiss();
                }
            }
        });

        Button customDialogOk = (Button) ShowDialogSetMaxTime.findViewById(R.id.customDialogOk);
        customDialogOk.setText(getString(R.string.dialog_set_max_time_bt_ok));
        // OK clears the from-version flag, recomputes time from the new maximum and the current
        // tempo, and redraws it.
        customDialogOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogTimerVersionFrom = false;
                calcTimeForTimerVersion3And4();
                showTime();
                ShowDialogSetMaxTime.dismiss();
            }
        });

        ShowDialogSetMaxTime.show();
    }

    /**
     * Versions 1 and 2 share one button and a checkbox: unchecked gives 1, checked gives 2.
     * Versions 3 and 4 each have a button, and both then chain into the max-time dialog.
     */
    public void ShowDialogSetTimerVersion(){

        final Dialog ShowDialogSetTimerVersion = new Dialog(getActivity());
        ShowDialogSetTimerVersion.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ShowDialogSetTimerVersion.setContentView(R.layout.dialog_set_timer_version);
        ShowDialogSetTimerVersion.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        ShowDialogSetTimerVersion.setCancelable(false);

        TextView dialogSetTimerVerTitle = (TextView) ShowDialogSetTimerVersion.findViewById(R.id.dialog_title);
        dialogSetTimerVerTitle.setText(getString(R.string.dialog_set_timer_ver_title));

        TextView dialogSetTimerVerMessage1 = (TextView) ShowDialogSetTimerVersion.findViewById(R.id.dialog_message);
        dialogSetTimerVerMessage1.setText(getString(R.string.dialog_set_timer_ver_message));

        TextView dialogSetTimerVerMessageVer1 = (TextView) ShowDialogSetTimerVersion.findViewById(R.id.dialog_message_timer_ver_1);
        dialogSetTimerVerMessageVer1.setText(getString(R.string.dialog_set_timer_ver_message_ver_1));

        CheckBox cb_timer_ver_2 = (CheckBox) ShowDialogSetTimerVersion.findViewById(R.id.cb_timer_ver_2);

        // The version-2 checkbox is given its text in "t" mode and hidden in "s" mode; in other
        // modes it keeps its layout text.
        if(currFrag.equals("t")) {
            cb_timer_ver_2.setText(getString(R.string.dialog_set_timer_ver_message_ver_2));
        }
        if(currFrag.equals("s")) {
            cb_timer_ver_2.setVisibility(View.GONE);
        }

        TextView dialogSetTimerVerMessageVer3 = (TextView) ShowDialogSetTimerVersion.findViewById(R.id.dialog_message_timer_ver_2);
        dialogSetTimerVerMessageVer3.setText(getString(R.string.dialog_set_timer_ver_message_ver_3));

        TextView dialogSetTimerVerMessageVer4 = (TextView) ShowDialogSetTimerVersion.findViewById(R.id.dialog_message_timer_ver_3);
        dialogSetTimerVerMessageVer4.setText(getString(R.string.dialog_set_timer_ver_message_ver_4));

        Button bt_timer_ver_1 = (Button) ShowDialogSetTimerVersion.findViewById(R.id.bt_timer_ver_1);
        Button bt_timer_ver_3 = (Button) ShowDialogSetTimerVersion.findViewById(R.id.bt_timer_ver_3);
        Button bt_timer_ver_4 = (Button) ShowDialogSetTimerVersion.findViewById(R.id.bt_timer_ver_4);

        bt_timer_ver_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Button bt_timer_ver_1 = (Button) ShowDialogSetTimerVersion.findViewById(R.id.bt_timer_ver_1);
                Button bt_timer_ver_3 = (Button) ShowDialogSetTimerVersion.findViewById(R.id.bt_timer_ver_3);
                Button bt_timer_ver_4 = (Button) ShowDialogSetTimerVersion.findViewById(R.id.bt_timer_ver_4);
                CheckBox cb_timer_ver_2 = (CheckBox) ShowDialogSetTimerVersion.findViewById(R.id.cb_timer_ver_2);

                // localControl makes the two ifs exclusive, so exactly one of versions 1 and 2 is
                // stored and pushed out.
                Boolean localControl = false;
                // set timer version 1
                if(cb_timer_ver_2.isChecked() != true) {
                    timerVersion = 1;
                    tProfile.updateTimerVersion(TabelaProfile.getCurrentIdUser(), timerVersion);
                    setTimerVersionInMainActivityAndTechEx(timerVersion);
                    localControl = true;
                }
                // or set timer version 2
                if(cb_timer_ver_2.isChecked() == true && localControl == false) {
                    timerVersion = 2;
                    tProfile.updateTimerVersion(TabelaProfile.getCurrentIdUser(), timerVersion);
                    setTimerVersionInMainActivityAndTechEx(timerVersion);
                }

                // Highlights the chosen button with the accent colour, marks it as on and
                // unclickable, and offers the other two with "turn on" text.
                bt_timer_ver_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                bt_timer_ver_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_timer_ver_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));

                bt_timer_ver_1.setText(getString(R.string.on));
                bt_timer_ver_1.setClickable(false);
                bt_timer_ver_3.setText(getString(R.string.turn_on));
                bt_timer_ver_3.setClickable(true);
                bt_timer_ver_4.setText(getString(R.string.turn_on));
                bt_timer_ver_4.setClickable(true);

                // Recompute and redraw the time for the new version and push it to MainActivity
                // before closing.
                checkTime();
                showTime();
                setTimeButtons();
                ((MainActivity) getActivity()).setTime(time);
                ((MainActivity) getActivity()).updateTimerTime();

                ShowDialogSetTimerVersion.dismiss();
            }
        });

        bt_timer_ver_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Button bt_timer_ver_1 = (Button) ShowDialogSetTimerVersion.findViewById(R.id.bt_timer_ver_1);
                Button bt_timer_ver_3 = (Button) ShowDialogSetTimerVersion.findViewById(R.id.bt_timer_ver_3);
                Button bt_timer_ver_4 = (Button) ShowDialogSetTimerVersion.findViewById(R.id.bt_timer_ver_4);

                timerVersion = 3;

                bt_timer_ver_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_timer_ver_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                bt_timer_ver_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));

                bt_timer_ver_1.setText(getString(R.string.turn_on));
                bt_timer_ver_1.setClickable(true);
                bt_timer_ver_3.setText(getString(R.string.on));
                bt_timer_ver_3.setClickable(false);
                bt_timer_ver_4.setText(getString(R.string.turn_on));
                bt_timer_ver_4.setClickable(true);

                tProfile.updateTimerVersion(TabelaProfile.getCurrentIdUser(), timerVersion);
                setTimerVersionInMainActivityAndTechEx(2);

                checkTime();
                showTime();
                setTimeButtons();
                ((MainActivity) getActivity()).setTime(time);
                ((MainActivity) getActivity()).updateTimerTime();

                // The flag is set before the max-time dialog opens, so that dialog shows a Cancel
                // that returns here.
                dialogTimerVersionFrom = true;
                ShowDialogSetMaxTime();

                ShowDialogSetTimerVersion.dismiss();
            }
        });

        bt_timer_ver_4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Button bt_timer_ver_1 = (Button) ShowDialogSetTimerVersion.findViewById(R.id.bt_timer_ver_1);
                Button bt_timer_ver_3 = (Button) ShowDialogSetTimerVersion.findViewById(R.id.bt_timer_ver_3);
                Button bt_timer_ver_4 = (Button) ShowDialogSetTimerVersion.findViewById(R.id.bt_timer_ver_4);

                timerVersion=4;

                bt_timer_ver_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_timer_ver_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_timer_ver_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

                bt_timer_ver_1.setText(getString(R.string.turn_on));
                bt_timer_ver_1.setClickable(true);
                bt_timer_ver_3.setText(getString(R.string.turn_on));
                bt_timer_ver_3.setClickable(true);
                bt_timer_ver_4.setText(getString(R.string.on));
                bt_timer_ver_4.setClickable(false);

                tProfile.updateTimerVersion(TabelaProfile.getCurrentIdUser(), timerVersion);
                setTimerVersionInMainActivityAndTechEx(3);

                checkTime();
                showTime();
                setTimeButtons();
                ((MainActivity) getActivity()).setTime(time);
                ((MainActivity) getActivity()).updateTimerTime();

                dialogTimerVersionFrom = true;

                ShowDialogSetMaxTime();
                ShowDialogSetTimerVersion.dismiss();
            }
        });

        // Initial button states reflect the version active when the dialog opens; versions 1 and 2
        // also set the checkbox to match.
        if(timerVersion == 1){

            bt_timer_ver_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            bt_timer_ver_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_timer_ver_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));

            bt_timer_ver_1.setText(getString(R.string.on));
            bt_timer_ver_1.setClickable(false);
            bt_timer_ver_3.setText(getString(R.string.turn_on));
            bt_timer_ver_3.setClickable(true);
            bt_timer_ver_4.setText(getString(R.string.turn_on));
            bt_timer_ver_4.setClickable(true);

            cb_timer_ver_2.setChecked(false);
        }

        if(timerVersion == 2){

            bt_timer_ver_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            bt_timer_ver_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_timer_ver_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));

            bt_timer_ver_1.setText(getString(R.string.on));
            bt_timer_ver_1.setClickable(false);
            bt_timer_ver_3.setText(getString(R.string.turn_on));
            bt_timer_ver_3.setClickable(true);
            bt_timer_ver_4.setText(getString(R.string.turn_on));
            bt_timer_ver_4.setClickable(true);

            cb_timer_ver_2.setChecked(true);
        }

        if(timerVersion == 3){

            bt_timer_ver_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_timer_ver_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            bt_timer_ver_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));

            bt_timer_ver_1.setText(getString(R.string.turn_on));
            bt_timer_ver_1.setClickable(true);
            bt_timer_ver_3.setText(getString(R.string.on));
            bt_timer_ver_3.setClickable(false);
            bt_timer_ver_4.setText(getString(R.string.turn_on));
            bt_timer_ver_4.setClickable(true);
        }

        if(timerVersion == 4){

            bt_timer_ver_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_timer_ver_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_timer_ver_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

            bt_timer_ver_1.setText(getString(R.string.turn_on));
            bt_timer_ver_1.setClickable(true);
            bt_timer_ver_3.setText(getString(R.string.turn_on));
            bt_timer_ver_3.setClickable(true);
            bt_timer_ver_4.setText(getString(R.string.on));
            bt_timer_ver_4.setClickable(false);
        }

        Button customDialogCancel = (Button) ShowDialogSetTimerVersion.findViewById(R.id.customDialogCancel);
        customDialogCancel.setText(getString(R.string.cancel));
        customDialogCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                CheckBox cb_timer_ver_2 = (CheckBox) ShowDialogSetTimerVersion.findViewById(R.id.cb_timer_ver_2);

                // Cancel still applies the checkbox when the current version is 1 or 2, so
                // toggling it and pressing Cancel switches between those two; for versions 3 and 4
                // Cancel only closes.
                if(timerVersion == 1 || timerVersion == 2){

                    Boolean local_control = false;
                    // set timer version 1
                    if(cb_timer_ver_2.isChecked() != true) {
                        timerVersion = 1;
                        tProfile.updateTimerVersion(TabelaProfile.getCurrentIdUser(), 1);
                        setTimerVersionInMainActivityAndTechEx(1);
                        local_control = true;
                    }
                    // or set timer version 2
                    if(cb_timer_ver_2.isChecked() == true && local_control == false) {
                        timerVersion = 2;
                        tProfile.updateTimerVersion(TabelaProfile.getCurrentIdUser(), 2);
                        setTimerVersionInMainActivityAndTechEx(2);
                    }
                    checkTime();
                    showTime();
                    setTimeButtons();
                    ((MainActivity) getActivity()).setTime(time);
                    ((MainActivity) getActivity()).updateTimerTime();
                }

                ShowDialogSetTimerVersion.dismiss();
            }
        });

        ShowDialogSetTimerVersion.show();
    }

    /**
     * Reuses the max-time layout to edit targetSpeed in 1 BPM steps. The field changes on each
     * press but is only written to tSpeedEx on OK, and the Cancel button is hidden.
     */
    public void DialogSetTargetBPM(){

        String targetSpeedText = Integer.toString(targetSpeed);

        final Dialog DialogSetTargetBPM = new Dialog(getActivity());
        DialogSetTargetBPM.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogSetTargetBPM.setContentView(R.layout.dialog_set_max_tempo_to_timer_version_1_and_2);
        DialogSetTargetBPM.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        DialogSetTargetBPM.setCancelable(false);

        TextView dialogTitle = (TextView) DialogSetTargetBPM.findViewById(R.id.dialog_title);
        dialogTitle.setText(getString(R.string.dialog_set_target_bpm_title));

        ImageView timerIcon = (ImageView) DialogSetTargetBPM.findViewById(R.id.iv_timer_resion);
        timerIcon.setImageResource(R.drawable.ic_speed_asistant_on);

        TextView maxTimeMessage = (TextView) DialogSetTargetBPM.findViewById(R.id.dialog_message);
        // The message repeats the target as it was when the dialog opened; only the centre value
        // follows later presses.
        maxTimeMessage.setText(getString(R.string.dialog_set_target_bpm_message)+" "+targetSpeedText+" BPM.");
        TextView maxTimeMessage2 = (TextView) DialogSetTargetBPM.findViewById(R.id.dialog_message_2);
        maxTimeMessage2.setText(getString(R.string.dialog_set_target_bpm_message_2));

        TextView tv_target_speed = (TextView) DialogSetTargetBPM.findViewById(R.id.tv_time);
        tv_target_speed.setText(targetSpeedText+" BPM");

        final Button bt_inc_time = (Button) DialogSetTargetBPM.findViewById(R.id.bt_inc_time);
        bt_inc_time.setText("+1 BPM");

        // Upper bound: the target may not exceed maxTempo, so at or above it the increase arrow
        // starts hidden.
        if(targetSpeed >= maxTempo){
            bt_inc_time.setVisibility(View.INVISIBLE);
            bt_inc_time.setClickable(false);
        }

        bt_inc_time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Once the target is at least the tempo, an increase moves it off the lower edge,
                // so the decrease arrow is shown.
                if(targetSpeed >= tempo){
                    Button bt_dec_time = (Button) DialogSetTargetBPM.findViewById(R.id.bt_dec_time);
                    bt_dec_time.setVisibility(View.VISIBLE);
                    bt_dec_time.setClickable(true);
                }

                targetSpeed=targetSpeed+1;

                if(targetSpeed >= maxTempo){
                    bt_inc_time.setVisibility(View.INVISIBLE);
                    bt_inc_time.setClickable(false);
                }

                String targetSpeedText = Integer.toString(targetSpeed);

                TextView tv_target_bpm = (TextView) DialogSetTargetBPM.findViewById(R.id.tv_time);
                tv_target_bpm.setText(targetSpeedText+" BPM");
            }
        });

        final Button bt_dec_time = (Button) DialogSetTargetBPM.findViewById(R.id.bt_dec_time);
        bt_dec_time.setText("-1 BPM");

        // Lower bound is tempo + 4; example tempo 100 → the decrease arrow hides once the target
        // reaches 104.
        if(targetSpeed <= tempo+4){
            bt_dec_time.setVisibility(View.INVISIBLE);
            bt_dec_time.setClickable(false);
        }

        bt_dec_time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                 // After a press on this arrow the target is at or below maxTempo, so the increase
                 // arrow is shown again.
                 if(targetSpeed <= maxTempo){
                     Button bt_inc_time = (Button) DialogSetTargetBPM.findViewById(R.id.bt_inc_time);
                     bt_inc_time.setVisibility(View.VISIBLE);
                     bt_inc_time.setClickable(true);
                }

                targetSpeed=targetSpeed-1;

                Button bt_dec_time = (Button) DialogSetTargetBPM.findViewById(R.id.bt_dec_time);
                if(targetSpeed <= tempo+4){
                    bt_dec_time.setVisibility(View.INVISIBLE);
                    bt_dec_time.setClickable(false);
                }

                String targetSpeedText = Integer.toString(targetSpeed);

                TextView tv_target_bpm = (TextView) DialogSetTargetBPM.findViewById(R.id.tv_time);
                tv_target_bpm.setText(targetSpeedText+" BPM");
            }
        });

        Button customDialogCancel = (Button) DialogSetTargetBPM.findViewById(R.id.customDialogCancel);
        customDialogCancel.setVisibility(View.GONE);

        Button customDialogOk = (Button) DialogSetTargetBPM.findViewById(R.id.customDialogOk);
        customDialogOk.setText(getString(R.string.dialog_set_target_bpm_bt_ok));
        customDialogOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogTimerVersionFrom = false;
                // Persisting the target also feeds onCreateView, which turns the assistant on
                // whenever the stored value is above 0.
                tSpeedEx.updateExPlayed2ByExId(ex_id,targetSpeed);
                bt_tech_cur_perf_speed_assistant_info.setText(getString(R.string.bt_tech_cur_perf_speed_assistant_info)+" "+Integer.toString(targetSpeed)+" BPM");
                DialogSetTargetBPM.dismiss();
            }
        });

        DialogSetTargetBPM.show();
    }

    /**
     * Edits the field time directly in 60-second steps between 60 and 600. OK only pushes the
     * value to MainActivity and redraws the label; the profile is not written here.
     */
    public void DialogSetTime(){

        // Captured so Cancel can restore the value, since every arrow press already changes the
        // field.
        final int oldTime = time;

        final Dialog DialogSetTime = new Dialog(getActivity());
        DialogSetTime.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogSetTime.setContentView(R.layout.dialog_set_max_tempo_to_timer_version_1_and_2);
        DialogSetTime.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        DialogSetTime.setCancelable(false);

        TextView maxTimeTitle = (TextView) DialogSetTime.findViewById(R.id.dialog_title);
        maxTimeTitle.setText(getString(R.string.dialog_set_time_title));

        ImageView timerIcon = (ImageView) DialogSetTime.findViewById(R.id.iv_timer_resion);
        timerIcon.setImageResource(R.drawable.ic_timer);

        TextView maxTimeMessage = (TextView) DialogSetTime.findViewById(R.id.dialog_message);
        maxTimeMessage.setText(getString(R.string.dialog_set_time_message));
        TextView maxTimeMessage2 = (TextView) DialogSetTime.findViewById(R.id.dialog_message_2);
        maxTimeMessage2.setText(getString(R.string.dialog_set_time_message_2));

        TextView tv_max_time = (TextView) DialogSetTime.findViewById(R.id.tv_time);
        int curr_time = time;
        long millis = curr_time *1000;
        long seconds1 = (millis / 1000);
        int seconds = (int) (seconds1 % 60);
        int minutes = (int) ((millis / (1000 * 60)) % 60) ;

        if(minutes > 9){
            if(seconds > 9){
                tv_max_time.setText(minutes+":"+seconds);
            }

            if(seconds < 10){
                tv_max_time.setText(minutes+":0"+seconds);
            }
        }


        if(minutes < 10 && minutes > 0){
            if(seconds > 9){
                tv_max_time.setText("0"+minutes+":"+seconds);
            }

            if(seconds < 10){
                tv_max_time.setText("0"+minutes+":0"+seconds);
            }
        }

        if(minutes == 0){
            tv_max_time.setText("00:"+seconds1);
            if(seconds < 10){
                tv_max_time.setText("00:0"+seconds1);
            }
        }

        final Button bt_inc_time = (Button) DialogSetTime.findViewById(R.id.bt_inc_time);

        // At 600 seconds the increase arrow starts hidden; at or below 60 the decrease arrow does,
        // below.
        if(time == 600){
            bt_inc_time.setVisibility(View.INVISIBLE);
            bt_inc_time.setClickable(false);
        }

        bt_inc_time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                TextView tv_max_time = (TextView) DialogSetTime.findViewById(R.id.tv_time);
                Button bt_dec_time = (Button) DialogSetTime.findViewById(R.id.bt_dec_time);

                if(time >= 60 && time < 120){
                    bt_dec_time.setVisibility(View.VISIBLE);
                    Animation fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                    bt_dec_time.startAnimation(fade_in_fast);
                    bt_dec_time.setClickable(true);
                }

                // snap a non-whole-minute time down before stepping up
                if(time > 60 && time < 120){
                    time = 60;
                }
                if(time > 120 && time < 180){
                    time = 120;
                }
                if(time > 180 && time < 240){
                    time = 180;
                }
                if(time > 240 && time < 300){
                    time = 240;
                }

                // Example: a stretched time of 210 snaps to 180 and then becomes 240; whole-minute
                // values step directly, 300 → 360. Only 61–299 is snapped, the range version 2
                // produces.
                time=time+60;
                if(time >= 600){
                    time = 600;
                    bt_inc_time.setVisibility(View.INVISIBLE);
                    Animation fade_out_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_fast);
                    bt_inc_time.startAnimation(fade_out_fast);
                    bt_inc_time.setClickable(false);
                }

                long millis = time*1000;
                long seconds1 = (millis / 1000);
                int seconds = (int) (seconds1 % 60);
                int minutes = (int) ((millis / (1000 * 60)) % 60) ;

                if(minutes > 9){
                    if(seconds > 9){
                        tv_max_time.setText(minutes+":"+seconds);
                    }

                    if(seconds < 10){
                        tv_max_time.setText(minutes+":0"+seconds);
                    }
                }


                if(minutes < 10 && minutes > 0){
                    if(seconds > 9){
                        tv_max_time.setText("0"+minutes+":"+seconds);
                    }

                    if(seconds < 10){
                        tv_max_time.setText("0"+minutes+":0"+seconds);
                    }
                }

                if(minutes == 0){
                    tv_max_time.setText("00:"+seconds1);
                    if(seconds < 10){
                        tv_max_time.setText("00:0"+seconds1);
                        tv_tech_cur_perf_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    }
                }
            }
        });

        final Button bt_dec_time = (Button) DialogSetTime.findViewById(R.id.bt_dec_time);

        if(time <= 60){
            bt_dec_time.setVisibility(View.INVISIBLE);
            bt_dec_time.setClickable(false);
        }

        bt_dec_time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                TextView tv_max_time = (TextView) DialogSetTime.findViewById(R.id.tv_time);
                Button bt_inc_time = (Button) DialogSetTime.findViewById(R.id.bt_inc_time);
                Button bt_dec_time = (Button) DialogSetTime.findViewById(R.id.bt_dec_time);

                if(time <= 600 && time > 540){
                    bt_inc_time.setVisibility(View.VISIBLE);
                    Animation fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                    bt_inc_time.startAnimation(fade_in_fast);
                    bt_inc_time.setClickable(true);
                }

                // snap a non-whole-minute time up before stepping down
                if(time > 60 && time < 120){
                    time = 120;
                }
                if(time > 120 && time < 180){
                    time = 180;
                }
                if(time > 180 && time < 240){
                    time = 240;
                }
                if(time > 240 && time < 300){
                    time = 300;
                }

                // Example: 210 snaps up to 240 and then becomes 180; anything at or below 60 after
                // the step is raised to 60 and hides the arrow.
                time=time-60;
                if(time <= 60){
                    time = 60;
                    bt_dec_time.setVisibility(View.INVISIBLE);
                    Animation fade_out_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_fast);
                    bt_dec_time.startAnimation(fade_out_fast);
                    bt_dec_time.setClickable(false);
                }

                long millis = time*1000;
                long seconds1 = (millis / 1000);
                int seconds = (int) (seconds1 % 60);
                int minutes = (int) ((millis / (1000 * 60)) % 60) ;

                if(minutes > 9){
                    if(seconds > 9){
                        tv_max_time.setText(minutes+":"+seconds);
                    }

                    if(seconds < 10){
                        tv_max_time.setText(minutes+":0"+seconds);
                    }
                }


                if(minutes < 10 && minutes > 0){
                    if(seconds > 9){
                        tv_max_time.setText("0"+minutes+":"+seconds);
                    }

                    if(seconds < 10){
                        tv_max_time.setText("0"+minutes+":0"+seconds);
                    }
                }

                if(minutes == 0){
                    tv_max_time.setText("00:"+seconds1);
                    if(seconds < 10){
                        tv_max_time.setText("00:0"+seconds1);
                        tv_tech_cur_perf_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    }
                }
            }
        });

        Button customDialogCancel = (Button) DialogSetTime.findViewById(R.id.customDialogCancel);
        customDialogCancel.setText(getString(R.string.cancel));
        customDialogCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Restores the time captured when the dialog opened, undoing every arrow press.
                time = oldTime;
                DialogSetTime.dismiss();
            }
        });

        Button customDialogOk = (Button) DialogSetTime.findViewById(R.id.customDialogOk);
        customDialogOk.setText(getString(R.string.save_changes));
        customDialogOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Saving clears the from-version flag and hands the edited time to MainActivity's
                // timer.
                dialogTimerVersionFrom = false;
                showTime();
                ((MainActivity) getActivity()).setTime(time);
                ((MainActivity) getActivity()).updateTimerTime();
                DialogSetTime.dismiss();
            }
        });

        DialogSetTime.show();
    }

    /**
     * Tip-style dialog whose action button turns the speed assistant off; Close leaves the
     * assistant and all values as they are.
     */
    public void DialogSpeedAssistantOff(){

        final Dialog DialogSpeedAssistantOff = new Dialog(getActivity());
        DialogSpeedAssistantOff.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogSpeedAssistantOff.setContentView(R.layout.dialog_tips);
        DialogSpeedAssistantOff.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogSpeedAssistantOff.setCancelable(false);

        TextView tv_dialog_tips_title = (TextView) DialogSpeedAssistantOff.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(getString(R.string.dialog_speed_assistant_off_title));

        TextView tv_dialog_tips_message_1 = (TextView) DialogSpeedAssistantOff.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_1.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_2 = (TextView) DialogSpeedAssistantOff.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_speed_assistant_off_message_2));
        ImageView iv_dialog_tips_image = (ImageView) DialogSpeedAssistantOff.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);
        ImageView iv_dialog_tips_sep_2 = (ImageView) DialogSpeedAssistantOff.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);
        CardView cv_dialog_tips_message_3 = (CardView) DialogSpeedAssistantOff.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        TextView tv_dialog_tips_message_3_title = (TextView) DialogSpeedAssistantOff.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = (TextView) DialogSpeedAssistantOff.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.VISIBLE);

        tv_dialog_tips_message_3.setText(getString(R.string.dialog_speed_assistant_off_message_3));

        Button bt_dialog_tips_go_to_call = (Button) DialogSpeedAssistantOff.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.VISIBLE);
        bt_dialog_tips_go_to_call.setText(getString(R.string.dialog_speed_assistant_off_bt_cal));
        cb_dialog_tips_checkbox = (CheckBox) DialogSpeedAssistantOff.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.GONE);

        bt_dialog_tips_go_to_call.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Storing 0 keeps the assistant off the next time the view is created, because
                // onCreateView only turns it on for a stored target above 0.
                tSpeedEx.updateExPlayed2ByExId(ex_id,0);
                speedAssistant = false;
                bt_tech_cur_perf_inc_BPM.setVisibility(View.VISIBLE);
                bt_tech_cur_perf_inc_BPM_10.setVisibility(View.VISIBLE);
                bt_tech_cur_perf_dec_BPM.setVisibility(View.VISIBLE);
                bt_tech_cur_perf_dec_BPM_10.setVisibility(View.VISIBLE);
                bt_tech_cur_perf_speed_assistant_info.setVisibility(View.GONE);
                bt_tech_cur_perf_speed_assistant_on_off.setVisibility(View.GONE);

                if(currFrag.equals("s")) {
                    ((MainActivity) getActivity()).updateDialogSpeedExTip5(false);
                }

                // Recompute the time now that the assistant no longer stretches it, and bring back
                // the manual time and tempo steppers.
                checkTime();
                showTime();
                setTimeButtons();
                setTempoButtons();
                DialogSpeedAssistantOff.dismiss();
            }
        });

        Button dialogTechEx6Ok = (Button) DialogSpeedAssistantOff.findViewById(R.id.bt_dialog_tips_ok);
        dialogTechEx6Ok.setText(getString(R.string.close));
        dialogTechEx6Ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DialogSpeedAssistantOff.dismiss();
            }
        });

        DialogSpeedAssistantOff.show();
    }

    /**
     * Offers to leave version 2: switches to version 1 in the profile and through MainActivity,
     * then reopens the version chooser.
     */
    public void DialogTimeAssistantOff(){

        final Dialog DialogTimeAssistantOff = new Dialog(getActivity());
        DialogTimeAssistantOff.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTimeAssistantOff.setContentView(R.layout.dialog_tips);
        DialogTimeAssistantOff.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        DialogTimeAssistantOff.setCancelable(false);

        TextView tv_dialog_tips_title = (TextView) DialogTimeAssistantOff.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(getString(R.string.dialog_time_assistant_off_title));

        TextView tv_dialog_tips_message_1 = (TextView) DialogTimeAssistantOff.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_1.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_2 = (TextView) DialogTimeAssistantOff.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_time_assistant_off_message_2));
        ImageView iv_dialog_tips_image = (ImageView) DialogTimeAssistantOff.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);
        ImageView iv_dialog_tips_sep_2 = (ImageView) DialogTimeAssistantOff.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);
        CardView cv_dialog_tips_message_3 = (CardView) DialogTimeAssistantOff.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        TextView tv_dialog_tips_message_3_title = (TextView) DialogTimeAssistantOff.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = (TextView) DialogTimeAssistantOff.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.VISIBLE);

        tv_dialog_tips_message_3.setText(getString(R.string.dialog_time_assistant_off_message_3));

        Button bt_dialog_tips_go_to_call = (Button) DialogTimeAssistantOff.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.VISIBLE);
        bt_dialog_tips_go_to_call.setText(getString(R.string.dialog_time_assistant_off_bt_cal));
        cb_dialog_tips_checkbox = (CheckBox) DialogTimeAssistantOff.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.GONE);

        bt_dialog_tips_go_to_call.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Clearing timerVersion2Active before checkTime lets the steppers change time
                // directly again.
                timerVersion = 1;
                timerVersion2Active = false;
                tProfile.updateTimerVersion(TabelaProfile.getCurrentIdUser(), 1);
                setTimerVersionInMainActivityAndTechEx(1);

                ((MainActivity) getActivity()).setSpeedExTip5FalseInSpeedEx();

                checkTime();
                showTime();
                setTimeButtons();
                DialogTimeAssistantOff.dismiss();

                // The chooser opens after this dialog is dismissed, so the user can pick another
                // version straight away.
                ShowDialogSetTimerVersion();
            }
        });

        Button dialogTechEx6Ok = (Button) DialogTimeAssistantOff.findViewById(R.id.bt_dialog_tips_ok);
        dialogTechEx6Ok.setText(getString(R.string.close));
        dialogTechEx6Ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DialogTimeAssistantOff.dismiss();
            }
        });

        DialogTimeAssistantOff.show();
    }

    /**
     * Suggests changing the timer version. Only Cancel reads the checkbox: when it is checked, the
     * tip is recorded for this user with active set to 1.
     */
    public void DialogTechCurPerfTip1(){

        final Dialog DialogTechCurPerfTip1 = new Dialog(getActivity());
        DialogTechCurPerfTip1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechCurPerfTip1.setContentView(R.layout.dialog_tips);
        DialogTechCurPerfTip1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechCurPerfTip1.setCancelable(false);

        TextView tv_dialog_tips_title = (TextView) DialogTechCurPerfTip1.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(getString(R.string.dialog_tech_cur_perf_tip_1_title));

        TextView tv_dialog_tips_message_2 = (TextView) DialogTechCurPerfTip1.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_tech_cur_perf_tip_1_message_2));
        ImageView iv_dialog_tips_image = (ImageView) DialogTechCurPerfTip1.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);
        ImageView iv_dialog_tips_sep_2 = (ImageView) DialogTechCurPerfTip1.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        CardView cv_dialog_tips_message_3 = (CardView) DialogTechCurPerfTip1.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        TextView tv_dialog_tips_message_3_title = (TextView) DialogTechCurPerfTip1.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = (TextView) DialogTechCurPerfTip1.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.VISIBLE);

        tv_dialog_tips_message_3.setText(getString(R.string.dialog_tech_cur_perf_tip_1_message_3));

        TextView tv_dialog_tips_message_1 = (TextView) DialogTechCurPerfTip1.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_1.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button) DialogTechCurPerfTip1.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.VISIBLE);
        bt_dialog_tips_go_to_call.setText(getString(R.string.dialog_tech_cur_perf_tip_1_bt_cal));

        cb_dialog_tips_checkbox = (CheckBox) DialogTechCurPerfTip1.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        bt_dialog_tips_go_to_call.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                ShowDialogSetTimerVersion();
                DialogTechCurPerfTip1.dismiss();
            }
        });

        Button dialogTechEx6Ok = (Button) DialogTechCurPerfTip1.findViewById(R.id.bt_dialog_tips_ok);
        dialogTechEx6Ok.setText(getString(R.string.cancel));
        dialogTechEx6Ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The action button above opens the version chooser without reading this checkbox.
                if(cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_curr_perf_tip_1");
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), "tech_curr_perf_tip_1", 1);
                }
                DialogTechCurPerfTip1.dismiss();
            }
        });

        DialogTechCurPerfTip1.show();
    }

    // methods for time check etc

    public void checkEx_id(){

        // Each mode keeps its current exercise in a different table. In "t" mode the configured
        // column 1–3 picks one of three slots, and any other column leaves ex_id unchanged.
        if(currFrag.equals("e")){
            ex_id = getCurrentExtrasExCwId();
        }
        if(currFrag.equals("t")){
            int col = tTechExConfig.getColumn(TabelaProfile.getCurrentIdUser());
            if(col == 1){
                ex_id = tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser());
            }
            if(col == 2){
                ex_id = tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser());
            }
            if(col == 3){
                ex_id = tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser());
            }
        }
        if(currFrag.equals("s")){
            ex_id = tSpeedExConfig.getCurrExId(TabelaProfile.getCurrentIdUser());
        }
        if(currFrag.equals("f")){
            ex_id = tFavourites.getCurrentExId(TabelaProfile.getCurrentIdUser());
        }
        if(currFrag.equals("c")){
            ex_id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        }
    }

    /**
     * Loads the tempo for the mode and shows it with a zoom; calibration uses its progress value
     * as the tempo.
     */
    public void checkTempo() {
        // An empty id means nothing is selected, so the tempo field and the label keep their
        // previous values.
        if(!ex_id.equals("")) {
            if (currFrag.equals("e")) {
                tempo = tCwiczeniaExtras.getTempo(TabelaProfile.getCurrentIdUser(), ex_id);
            }
            if (currFrag.equals("t") || currFrag.equals("f")) {
                tempo = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), ex_id);
            }
            if (currFrag.equals("s")) {
                tempo = tSpeedExConfig.getCurrExSpeed(TabelaProfile.getCurrentIdUser());
            }
            if (currFrag.equals("c")) {
                tempo = tCalibration.getExProg(TabelaProfile.getCurrentIdUser());
            }
            tv_tech_cur_perf_BPM.setText(String.format(Locale.getDefault(), "%d BPM", tempo));
            Animation zoom_in_from_0 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.zoom_in_from_0);
            tv_tech_cur_perf_BPM.startAnimation(zoom_in_from_0);
        }
    }

    /**
     * Loads the suggested tempo for "t"/"f" from the exercise table and for "s" from the speed
     * config; other modes show the field as it is.
     */
    public void checkSugestedTempo() {

        if(currFrag.equals("t") || currFrag.equals("f")){
                sugestedTempo = tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), ex_id);
                // A 0 counts as unset: seed it from the current tempo and store it, which is why
                // checkTempo must run first.
                if(sugestedTempo == 0){
                    sugestedTempo = tempo;
                    tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), ex_id,sugestedTempo);
                }
        }
        if(currFrag.equals("s")){
            sugestedTempo = tSpeedExConfig.getSugestedTempo(TabelaProfile.getCurrentIdUser());
        }

        tv_tech_cur_perf_sugested_speed.setText(String.format(Locale.getDefault(), getString(R.string.tv_tech_cur_perf_sugested_speed), sugestedTempo));
        fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
        tv_tech_cur_perf_sugested_speed.startAnimation(fade_in_fast);
    }

    /**
     * Loads maxTempo and its label; "t"/"f" use the exercise's own maximum, and "s" derives one
     * from the current speed group.
     */
    public void checkMaxTempo(){
        if(currFrag.equals("t") || currFrag.equals("f")) {
            // Only exercises flagged new (getCwNew == 1) load a maximum; otherwise the label is
            // hidden and maxTempo keeps its previous value.
            if(tCwiczenia.getCwNew(TabelaProfile.getCurrentIdUser(),ex_id)==1){
                maxTempo = tCwiczenia.getMaxTempo(TabelaProfile.getCurrentIdUser(), ex_id);
                if (maxTempo > 0) {
                    tv_tech_cur_perf_max_speed.setVisibility(View.VISIBLE);
                    tv_tech_cur_perf_max_speed.setText(String.format(Locale.getDefault(), getString(R.string.tv_tech_cur_perf_max_speed), maxTempo));
                }
                fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                tv_tech_cur_perf_max_speed.startAnimation(fade_in_fast);
            }
            if(tCwiczenia.getCwNew(TabelaProfile.getCurrentIdUser(),ex_id)!=1){
                tv_tech_cur_perf_max_speed.clearAnimation();
                tv_tech_cur_perf_max_speed.setVisibility(View.INVISIBLE);
                fade_out_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_fast);
                tv_tech_cur_perf_max_speed.startAnimation(fade_out_fast);
            }
        }
        if(currFrag.equals("s")) {

            String group_id = tSpeedExConfig.getCurrGroupId(TabelaProfile.getCurrentIdUser());
            String rud1 = tSpeedExGroup.getRud1(group_id);
            String rud2 = tSpeedExGroup.getRud2(group_id);

            // Both group entries must be present; otherwise maxTempo keeps its previous value.
            if (!rud1.equals("") && !rud2.equals("")) {
                int rud1_max_tempo = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), rud1);
                int rud2_max_tempo = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), rud2);

                int rud1_notes_val = tSpeedExGroup.getRud1NotesVal(group_id);
                int rud2_notes_val = tSpeedExGroup.getRud2NotesVal(group_id);

                // Each group maximum is divided by its note value with integer division, and the
                // smaller result wins. Example 240/2 = 120 and 300/4 = 75 → maxTempo 75.
                int real_max_tempo_1 = rud1_max_tempo / rud1_notes_val;
                int real_max_tempo_2 = rud2_max_tempo / rud2_notes_val;
                if (real_max_tempo_1 > real_max_tempo_2) {
                    maxTempo = real_max_tempo_2;
                }

                if (real_max_tempo_1 <= real_max_tempo_2) {
                    maxTempo = real_max_tempo_1;
                }

                if (maxTempo > 0) {
                    tv_tech_cur_perf_max_speed.setVisibility(View.VISIBLE);
                    tv_tech_cur_perf_max_speed.setText(String.format(Locale.getDefault(), getString(R.string.tv_tech_cur_perf_max_speed_group), maxTempo));
                }
                fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                tv_tech_cur_perf_max_speed.startAnimation(fade_in_fast);
            }
        }
    }

    /**
     * Version 1 reads the stored time (tech time for "t", "f" and "e", speed time for "s") and
     * pushes it to MainActivity; versions 2–4 compute it instead.
     */
    public void checkTime() {
        // get default time
        if(timerVersion == 1){
            if(currFrag.equals("t") || currFrag.equals("f") || currFrag.equals("e")) {
                time = tProfile.getCwTechTime(TabelaProfile.getCurrentIdUser());
                ((MainActivity) getActivity()).setTime(time);
                ((MainActivity) getActivity()).updateTimerTime();
            }
            if(currFrag.equals("s")){
                time = tProfile.getCwSpeedTime(TabelaProfile.getCurrentIdUser());
                ((MainActivity) getActivity()).setTime(time);
                ((MainActivity) getActivity()).updateTimerTime();
            }
        }
        if(timerVersion == 2){
            if(currFrag.equals("t") || currFrag.equals("f")) {
                calcTimeForTimerVersion2();
            }
            if(currFrag.equals("s")){
                calcTimeForTimerVersion2();
            }
        }
        if(timerVersion == 3 || timerVersion == 4){
            calcTimeForTimerVersion3And4();
        }
    }

    /**
     * Passes the version to MainActivity's own state and, through it, to the tech and speed
     * exercise views.
     */
    public void setTimerVersionInMainActivityAndTechEx(int timerVer){
        ((MainActivity) getActivity()).setTimerVersionInMainActivity(timerVer);
        ((MainActivity) getActivity()).setTimerVersionInTechEx(timerVer);
        ((MainActivity) getActivity()).setTimerVersionInSpeedEx(timerVer);
    }

    /**
     * The break counter is per exercise and only loaded for version 2, so ex_id must be resolved
     * first.
     */
    public void checkTimerVersion(){

        timerVersion = tProfile.getTimerVersion(TabelaProfile.getCurrentIdUser());

        if(timerVersion == 2) {
            timerBreakCounter = tCwiczenia.getTimerBreakCounter(TabelaProfile.getCurrentIdUser(), ex_id);
        }
    }

    /**
     * Version-2 time: starts from the stored time and, when a break count or speed target applies,
     * stretches it toward 300 seconds and marks version 2 active.
     */
    public void calcTimeForTimerVersion2(){

        int cw_time;

        if(currFrag.equals("t")|| currFrag.equals("f")) {
            cw_time = tProfile.getCwTechTime(TabelaProfile.getCurrentIdUser());
            time = cw_time;
            if (cw_time < 300) {
                boolean break_active = false;
                isSpecial = false;
                isSpecial = true;
                // each break moves the time a quarter of the way up to 5 minutes
                int step = ((300 - cw_time)) / 4;
                // Example stored 180: step 30, so breaks 1–4 give 210, 240, 270 and 300; any other
                // count keeps 180 and marks version 2 inactive. Stored times of 300 or more skip
                // this block and leave the flags as they were.
                if (timerBreakCounter == 1) {
                    break_active = true;
                    time = cw_time + step;
                }
                if (timerBreakCounter == 2 && break_active == false) {
                    break_active = true;
                    time = cw_time + step * 2;
                }
                if (timerBreakCounter == 3 && break_active == false) {
                    break_active = true;
                    time = cw_time + step * 3;
                }
                if (timerBreakCounter == 4 && break_active == false) {
                    break_active = true;
                    time = 300;
                }
                if (break_active == true) {
                    showIcTimer = true;
                    timerVersion2Active = true;
                }
                if (break_active == false) {
                    showIcTimer = false;
                    timerVersion2Active = false;
                }
                if (time > 300) {
                    time = 300;
                }
            }
        }
        // Speed mode: with the assistant on and the stored time under 300, time moves halfway to
        // 300 while the suggested tempo is below the target, and straight to 300 once it reaches
        // it. Example 120 → 120 + 180/2 = 210.
        if(currFrag.equals("s")){
            cw_time = tProfile.getCwSpeedTime(TabelaProfile.getCurrentIdUser());
            time = cw_time;
            timerVersion2Active = false;
            if(sugestedTempo < targetSpeed && speedAssistant == true && cw_time < 300) {
                int delta = 300 - cw_time;
                delta = delta / 2;
                time = cw_time + delta;
                timerVersion2Active = true;
            }
            if(sugestedTempo >= targetSpeed && speedAssistant == true && cw_time < 300) {
                time = 300;
                timerVersion2Active = true;
            }
        }
        ((MainActivity) getActivity()).setTime(time);
        ((MainActivity) getActivity()).updateTimerTime();
    }

    /**
     * Scales time between 60 seconds and the stored maximum by how far tempo sits below maxTempo,
     * within a band of 19 BPM, and cuts the result down to whole tens of seconds.
     */
    public void calcTimeForTimerVersion3And4(){

        int max_time =0;
        if(currFrag.equals("t") || currFrag.equals("f")) {
            max_time = tProfile.getCwTechTime(TabelaProfile.getCurrentIdUser());
            time = max_time;
            // Stored maxima below 120 are raised to 120 in the profile, the same floor the
            // max-time dialog uses.
            if(max_time < 120){
                tProfile.updateCwTechTime(TabelaProfile.getCurrentIdUser(),120);
                max_time = 120;
            }
        }
        if(currFrag.equals("s")){
            max_time = tProfile.getCwSpeedTime(TabelaProfile.getCurrentIdUser());
            if(max_time < 120){
                tProfile.updateCwSpeedTime(TabelaProfile.getCurrentIdUser(),120);
                max_time = 120;
            }
        }
        // This local shadows the field; it starts at the maximum, and in modes other than "t", "f"
        // and "s" max_time stays 0.
        int time = max_time;
        if(timerVersion == 3) {

            // Version 3 grows the time as tempo nears the maximum: 19 or more below gives 60 s, at
            // or above gives the full maximum. Example maxTempo 150, tempo 140, max 300: per = 100
            // − 10/0.19 ≈ 47.37; 47.37 × 240 / 100 ≈ 113.7 → 113 → 110 → 170 s.
            if (tempo < maxTempo) {

                if(maxTempo - tempo >= 19){
                    time = 60;
                }
                if(maxTempo - tempo < 19){
                    double per = (double) (maxTempo - tempo);
                    per = per/0.19;
                    per = 100 - per;
                    if(per < 1)
                        per = 1;
                    double per10 = max_time - 60;
                    double result = (per*per10)/100;
                    int result1 = (int)result;
                    // Integer division by 10 drops the units digit; then it is multiplied back and
                    // 60 is added as the floor.
                    result=result1/10;
                    result=(result*10)+60;
                    int newTime = (int)result;
                    time = newTime;
                }
            }
            if (tempo >= maxTempo) {
                time = max_time;
            }
        }

        // Version 4 is the inverse: far below the maximum gives the full time, at or above gives
        // 60 s. Same example: per ≈ 52.63; × 240 / 100 ≈ 126.3 → 120 → 180 s. One BPM below gives
        // 5.26 → 12.6 → 10 → 70 s.
        if(timerVersion == 4) {
            if (tempo < maxTempo) {

                if(maxTempo - tempo >= 19){
                    time = max_time;
                }
                if(maxTempo - tempo < 19){
                    double per = (double) (maxTempo - tempo);
                    per = per/0.19;
                    if(per < 1)
                        per = 1;
                    double per10 = max_time - 60;
                    double result = (per*per10)/100;
                    int result1 = (int)result;
                    result=result1/10;
                    result=(result*10)+60;
                    int newTime = (int)result;
                    time = newTime;
                }
            }
            if (tempo >= maxTempo) {
                time = 60;
            }
        }

        // Copies the local result into the field and pushes it to MainActivity's timer.
        this.time = time;
        ((MainActivity) getActivity()).setTime(time);
        ((MainActivity) getActivity()).updateTimerTime();
    }

    /**
     * Redraws the time label with a zoom animation and, in versions 1 and 2, refreshes the time
     * steppers. Example 600 → "10:00", 90 → "01:30".
     */
    public void showTime(){

        long millis = time *1000;
        long seconds1 = (millis / 1000);
        int seconds = (int) (seconds1 % 60);
        int minutes = (int) ((millis / (1000 * 60)) % 60) ;
        if(minutes > 9){
            if(seconds > 9){
                tv_tech_cur_perf_time.setText(minutes+":"+seconds);
                Animation zoom_in_from_0 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.zoom_in_from_0);
                tv_tech_cur_perf_time.startAnimation(zoom_in_from_0);
                tv_tech_cur_perf_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            }

            if(seconds < 10){
                tv_tech_cur_perf_time.setText(minutes+":0"+seconds);
                Animation zoom_in_from_0 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.zoom_in_from_0);
                tv_tech_cur_perf_time.startAnimation(zoom_in_from_0);
                tv_tech_cur_perf_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            }
        }


        if(minutes < 10 && minutes > 0){
            if(seconds > 9){
                tv_tech_cur_perf_time.setText("0"+minutes+":"+seconds);
                Animation zoom_in_from_0 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.zoom_in_from_0);
                tv_tech_cur_perf_time.startAnimation(zoom_in_from_0);
                tv_tech_cur_perf_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            }

            if(seconds < 10){
                tv_tech_cur_perf_time.setText("0"+minutes+":0"+seconds);
                Animation zoom_in_from_0 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.zoom_in_from_0);
                tv_tech_cur_perf_time.startAnimation(zoom_in_from_0);
                tv_tech_cur_perf_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            }
        }

        if(minutes == 0){
            tv_tech_cur_perf_time.setText("00:"+seconds1);
            Animation zoom_in_from_0 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.zoom_in_from_0);
            tv_tech_cur_perf_time.startAnimation(zoom_in_from_0);
            tv_tech_cur_perf_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            if(seconds < 10){
                tv_tech_cur_perf_time.setText("00:0"+seconds1);
                Animation zoom_in_from_0_new = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.zoom_in_from_0);
                tv_tech_cur_perf_time.startAnimation(zoom_in_from_0_new);
                tv_tech_cur_perf_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            }
        }
        if(timerVersion == 1) {
            setTimeButtons();
        }
        if(timerVersion == 2) {
            setTimeButtons();
        }
        if(timerVersion == 3) {

        }
    }

    /**
     * Same formatting as showTime but with no animation and no stepper refresh, for use right
     * after a stepper press.
     */
    public void showTimeOnButtonPress(){

        long millis = time *1000;
        long seconds1 = (millis / 1000);
        int seconds = (int) (seconds1 % 60);
        int minutes = (int) ((millis / (1000 * 60)) % 60) ;
        if(minutes > 9){
            if(seconds > 9){
                tv_tech_cur_perf_time.setText(minutes+":"+seconds);
                tv_tech_cur_perf_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            }

            if(seconds < 10){
                tv_tech_cur_perf_time.setText(minutes+":0"+seconds);
                tv_tech_cur_perf_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            }
        }


        if(minutes < 10 && minutes > 0){
            if(seconds > 9){
                tv_tech_cur_perf_time.setText("0"+minutes+":"+seconds);
                tv_tech_cur_perf_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            }

            if(seconds < 10){
                tv_tech_cur_perf_time.setText("0"+minutes+":0"+seconds);
                tv_tech_cur_perf_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            }
        }

        if(minutes == 0){
            tv_tech_cur_perf_time.setText("00:"+seconds1);
            tv_tech_cur_perf_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            if(seconds < 10){
                tv_tech_cur_perf_time.setText("00:0"+seconds1);
                tv_tech_cur_perf_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            }
        }
    }

    /**
     * With the assistant off, tempo-button visibility follows the 40–250 range, and the flags keep
     * a hidden side from fading again. With it on, the manual buttons are removed and the target
     * button shows the stored target.
     */
    public void setTempoButtons(){
        if(speedAssistant == false) {
            if(tempo >= 250){
                if(llIncBpmButtonsVisible == true) {
                    setIncBpmButtonsInvisible();
                }
                setDecBpmButtonsVisible();
            }

            if(tempo < 250 && tempo > 40){
                setIncBpmButtonsVisible();
                setDecBpmButtonsVisible();
            }
            if(tempo <= 40){
                if(llDecBpmButtonsVisible == true) {
                    setDecBpmButtonsInvisible();
                }
                setIncBpmButtonsVisible();
            }
        }
        if(speedAssistant == true) {
            bt_tech_cur_perf_inc_BPM.setVisibility(View.GONE);
            bt_tech_cur_perf_inc_BPM_10.setVisibility(View.GONE);
            bt_tech_cur_perf_dec_BPM.setVisibility(View.GONE);
            bt_tech_cur_perf_dec_BPM_10.setVisibility(View.GONE);
            bt_tech_cur_perf_speed_assistant_info.setVisibility(View.VISIBLE);
            targetSpeed = tSpeedEx.getExPlayed2ByExId(ex_id);
            bt_tech_cur_perf_speed_assistant_info.setText(getString(R.string.bt_tech_cur_perf_speed_assistant_info)+" "+Integer.toString(targetSpeed)+" BPM");
            bt_tech_cur_perf_speed_assistant_on_off.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Version 1, and version 2 while inactive, show ±1 min steppers by the 60–600 range; an active
     * version 2 relabels both; versions 3 and 4 swap them for the max-time and version buttons.
     */
    public void setTimeButtons(){

        if(timerVersion == 1) {
            bt_tech_cur_perf_inc_time.setText("+1 min");
            bt_tech_cur_perf_dec_time.setText("-1 min");
            bt_tech_cur_perf_set_max_time.setVisibility(View.GONE);
            bt_tech_cur_perf_set_timer_version.setVisibility(View.GONE);
            if(time >= 600){

                if(incTimeButtonVisible == true) {
                    setIncTimeButtonsInvisible();
                }

                if(decTimeButtonVisible == false) {
                    setDecTimeButtonsVisible();
                }

            }

            // The non-short-circuit & still gives the plain logical and of both comparisons, since
            // neither side has side effects.
            boolean time_between = time < 600 & time > 60;
            if(time_between == true){

                if(incTimeButtonVisible == false) {
                    setIncTimeButtonsVisible();
                }

                if(decTimeButtonVisible == false) {
                    setDecTimeButtonsVisible();
                }

            }

            if(time <= 60){

                if(decTimeButtonVisible == true) {
                    setDecTimeButtonsInvisible();
                }

                if(incTimeButtonVisible == false) {
                    setIncTimeButtonsVisible();
                }

            }
        }
        if(timerVersion == 2) {

            bt_tech_cur_perf_set_max_time.setVisibility(View.GONE);
            bt_tech_cur_perf_set_timer_version.setVisibility(View.GONE);

            // An active version 2 keeps both steppers visible with their alternate labels whatever
            // the time, because presses then open dialogs rather than step.
            if(timerVersion2Active == true){

                bt_tech_cur_perf_inc_time.setText(getString(R.string.bt_tech_cur_perf_inc_time_timer_2_active));
                if(incTimeButtonVisible == false) {
                    bt_tech_cur_perf_inc_time.setVisibility(View.VISIBLE);
                    fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                    bt_tech_cur_perf_inc_time.startAnimation(fade_in_fast);
                    bt_tech_cur_perf_inc_time.setClickable(true);
                    incTimeButtonVisible = true;
                }

                bt_tech_cur_perf_dec_time.setText(getString(R.string.bt_tech_cur_perf_dec_time_timer_2_active));
                if(decTimeButtonVisible == false) {
                    bt_tech_cur_perf_dec_time.setVisibility(View.VISIBLE);
                    fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                    bt_tech_cur_perf_dec_time.startAnimation(fade_in_fast);
                    bt_tech_cur_perf_dec_time.setClickable(true);
                    decTimeButtonVisible = true;
                }

            }
            if(timerVersion2Active == false) {

                bt_tech_cur_perf_inc_time.setText("+1 min");
                bt_tech_cur_perf_dec_time.setText("-1 min");
                bt_tech_cur_perf_set_max_time.setVisibility(View.GONE);
                bt_tech_cur_perf_set_timer_version.setVisibility(View.GONE);
                if (time >= 600) {

                    if (incTimeButtonVisible == true) {
                        setIncTimeButtonsInvisible();
                    }

                    if (decTimeButtonVisible == false) {
                        setDecTimeButtonsVisible();
                    }

                }

                boolean time_between = time < 600 & time > 60;
                if (time_between == true) {

                    if (incTimeButtonVisible == false) {
                        setIncTimeButtonsVisible();
                    }

                    if (decTimeButtonVisible == false) {
                        setDecTimeButtonsVisible();
                    }

                }

                if (time <= 60) {

                    if (decTimeButtonVisible == true) {
                        setDecTimeButtonsInvisible();
                    }

                    if (incTimeButtonVisible == false) {
                        setIncTimeButtonsVisible();
                    }

                }
            }
        }
        // Versions 3 and 4 remove the steppers and show the buttons that open the max-time and
        // version dialogs.
        if(timerVersion == 3 || timerVersion == 4) {

            bt_tech_cur_perf_dec_time.setVisibility(View.GONE);
            bt_tech_cur_perf_inc_time.setVisibility(View.GONE);

            bt_tech_cur_perf_set_max_time.setVisibility(View.VISIBLE);
            bt_tech_cur_perf_set_timer_version.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Each helper sets visibility, plays a fade, sets clickability and updates its flag, so
     * callers can test the flag to avoid replaying the fade.
     */
    private void setIncTimeButtonsVisible(){
        bt_tech_cur_perf_inc_time.setVisibility(View.VISIBLE);
        fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
        bt_tech_cur_perf_inc_time.startAnimation(fade_in_fast);
        bt_tech_cur_perf_inc_time.setClickable(true);
        incTimeButtonVisible = true;
    }

    private void setIncTimeButtonsInvisible(){
        bt_tech_cur_perf_inc_time.setVisibility(View.INVISIBLE);
        fade_out_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_fast);
        bt_tech_cur_perf_inc_time.startAnimation(fade_out_fast);
        bt_tech_cur_perf_inc_time.setClickable(false);
        incTimeButtonVisible = false;
    }

    private void setDecTimeButtonsVisible(){
        bt_tech_cur_perf_dec_time.setVisibility(View.VISIBLE);
        fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
        bt_tech_cur_perf_dec_time.startAnimation(fade_in_fast);
        bt_tech_cur_perf_dec_time.setClickable(true);
        decTimeButtonVisible = true;
    }

    private void setDecTimeButtonsInvisible(){
        bt_tech_cur_perf_dec_time.setVisibility(View.INVISIBLE);
        fade_out_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_fast);
        bt_tech_cur_perf_dec_time.startAnimation(fade_out_fast);
        bt_tech_cur_perf_dec_time.setClickable(false);
        decTimeButtonVisible = false;
    }

    /**
     * The tempo helpers act on the whole layout holding both step sizes and switch off the clicks
     * of both buttons inside it.
     */
    private void setIncBpmButtonsInvisible(){
        ll_tech_cur_perf_inc_buttons.setVisibility(View.INVISIBLE);
        fade_out_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_fast);
        ll_tech_cur_perf_inc_buttons.startAnimation(fade_out_fast);
        bt_tech_cur_perf_inc_BPM.setClickable(false);
        bt_tech_cur_perf_inc_BPM_10.setClickable(false);
        llIncBpmButtonsVisible = false;
    }

    private void setIncBpmButtonsVisible(){
        ll_tech_cur_perf_inc_buttons.setVisibility(View.VISIBLE);
        fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
        ll_tech_cur_perf_inc_buttons.startAnimation(fade_in_fast);
        bt_tech_cur_perf_inc_BPM.setClickable(true);
        bt_tech_cur_perf_inc_BPM_10.setClickable(true);
        llIncBpmButtonsVisible = true;
    }

    private void setDecBpmButtonsInvisible(){
        ll_tech_cur_perf_dec_buttons.setVisibility(View.INVISIBLE);
        fade_out_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_fast);
        ll_tech_cur_perf_dec_buttons.startAnimation(fade_out_fast);
        bt_tech_cur_perf_dec_BPM.setClickable(false);
        bt_tech_cur_perf_dec_BPM_10.setClickable(false);
        llDecBpmButtonsVisible = false;
    }

    private void setDecBpmButtonsVisible(){
        ll_tech_cur_perf_dec_buttons.setVisibility(View.VISIBLE);
        fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
        ll_tech_cur_perf_dec_buttons.startAnimation(fade_in_fast);
        bt_tech_cur_perf_dec_BPM.setClickable(true);
        bt_tech_cur_perf_dec_BPM_10.setClickable(true);
        llDecBpmButtonsVisible = true;
    }

    // methods for favourites current performance

    public String getCurrentFavExCwId(){
        // The favourites table holds the id of the exercise currently selected there.
        return tFavourites.getCurrentExId(TabelaProfile.getCurrentIdUser());
    }

    /**
     * A favourite can point to a tech exercise ("t") or an extras one ("e"); the type from
     * tFavourites picks the tables, and an empty type clears the BPM label.
     */
    public void checkFavTempo(){

        String fav_ex_type = "";

        ex_id = getCurrentFavExCwId();

        fav_ex_type = tFavourites.getExType(TabelaProfile.getCurrentIdUser(),ex_id);

        if(fav_ex_type.equals("t") && !ex_id.equals("")){
            tempo = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), ex_id);
            tv_tech_cur_perf_BPM.setText(String.format(Locale.getDefault(), "%d BPM", tempo));

            // This local shadows the field, so the field sugestedTempo is not changed here; a 0 is
            // still seeded from the tempo and stored.
            int sugestedTempo = tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(),ex_id);
            if(sugestedTempo == 0){
                sugestedTempo = tempo;
                tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), ex_id,sugestedTempo);
            }

            tv_tech_cur_perf_sugested_speed.setText(String.format(Locale.getDefault(), getString(R.string.tv_tech_cur_perf_sugested_speed), sugestedTempo));
            fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
            tv_tech_cur_perf_sugested_speed.startAnimation(fade_in_fast);

            if(tCwiczenia.getCwNew(TabelaProfile.getCurrentIdUser(),ex_id)==1){
                tv_tech_cur_perf_max_speed.setText(String.format(Locale.getDefault(), getString(R.string.tv_tech_cur_perf_max_speed), tCwiczenia.getMaxTempo(TabelaProfile.getCurrentIdUser(), ex_id)));
                fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                tv_tech_cur_perf_max_speed.startAnimation(fade_in_fast);
            }
        }
        if(fav_ex_type.equals("e") && !ex_id.equals("")){
            tv_tech_cur_perf_BPM.setText(String.format(Locale.getDefault(), "%d BPM", tCwiczeniaExtras.getTempo(TabelaProfile.getCurrentIdUser(), ex_id)));
        }
        if(fav_ex_type.equals("")){
            tv_tech_cur_perf_BPM.setText("");
        }
    }

    /**
     * An empty favourite type clears the time label; any other type shows the stored tech time as
     * mm:ss.
     */
    public void setFavTime(){
        ex_id = getCurrentFavExCwId();
        String fav_ex_type = tFavourites.getExType(TabelaProfile.getCurrentIdUser(),ex_id);
        if(fav_ex_type.equals("")){
            tv_tech_cur_perf_time.setText("");
        }
        else {
            int cw_time = tProfile.getCwTechTime(TabelaProfile.getCurrentIdUser());

            long millis = cw_time * 1000;
            long seconds1 = (millis / 1000);
            int seconds = (int) (seconds1 % 60);
            int minutes = (int) ((millis / (1000 * 60)) % 60);

            if (minutes > 9) {
                if (seconds > 9) {
                    tv_tech_cur_perf_time.setText(minutes + ":" + seconds);
                }

                if (seconds < 10) {
                    tv_tech_cur_perf_time.setText(minutes + ":0" + seconds);
                }
            }


            if (minutes < 10 && minutes > 0) {
                if (seconds > 9) {
                    tv_tech_cur_perf_time.setText("0" + minutes + ":" + seconds);
                }

                if (seconds < 10) {
                    tv_tech_cur_perf_time.setText("0" + minutes + ":0" + seconds);
                }
            }

            if (minutes == 0) {
                tv_tech_cur_perf_time.setText("00:" + seconds1);
                if (seconds < 10) {
                    tv_tech_cur_perf_time.setText("00:0" + seconds1);
                }
            }

        }
    }

    /**
     * Picks the tempo-button logic by favourite type: animated steppers for tech exercises,
     * stored-value visibility for extras.
     */
    public void setFavButtons() {
        ex_id = getCurrentFavExCwId();
        String fav_ex_type = tFavourites.getExType(TabelaProfile.getCurrentIdUser(),ex_id);

        if(fav_ex_type.equals("t")){
            setTempoButtons();
        }
        if(fav_ex_type.equals("e")) {
            setExtrasButtons();
        }
    }

    // methods for calibration current performance

    public void checkCalTempoTempo(){
        // Shows the calibration progress value as BPM, or clears the label when no calibration
        // exercise is set.
        String exId = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(exId.equals("")){
            tv_tech_cur_perf_BPM.setText("");
        }
        else {
            int newTempo = tCalibration.getExProg(TabelaProfile.getCurrentIdUser());
            tv_tech_cur_perf_BPM.setText(String.format(Locale.getDefault(), "%d BPM", newTempo));
        }
    }

    /**
     * The time shown is a fixed "00:45" whenever a calibration exercise is set; no table value is
     * read for it.
     */
    public void setCalTempoTime(){
        String exId = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(exId.equals("")){
            tv_tech_cur_perf_time.setText("");
        }
        else {
            tv_tech_cur_perf_time.setText("00:45");
        }
    }

    /**
     * Calibration takes no manual changes, so the steppers are hidden without fades or flag
     * updates.
     */
    public void setCalTempoButtons(){
        bt_tech_cur_perf_dec_BPM.setVisibility(View.INVISIBLE);
        bt_tech_cur_perf_inc_BPM.setVisibility(View.INVISIBLE);
        bt_tech_cur_perf_dec_time.setVisibility(View.INVISIBLE);
        bt_tech_cur_perf_inc_time.setVisibility(View.INVISIBLE);
    }

    // methods for extras current performance

    public String getCurrentExtrasExCwId(){
        // The extras config holds the id of the current extras exercise.
        return tExtrasExConfig.getCurrExId(TabelaProfile.getCurrentIdUser());
    }

    /**
     * Refreshes ex_id from the extras config and shows that exercise's stored tempo.
     */
    public void checkExtrasTempo(){
        ex_id = getCurrentExtrasExCwId();
        tv_tech_cur_perf_BPM.setText(String.format(Locale.getDefault(), "%d BPM", tCwiczeniaExtras.getTempo(TabelaProfile.getCurrentIdUser(), ex_id)));
    }

    /**
     * Extras use the tech time from the profile; same mm:ss formatting as elsewhere, without
     * animation.
     */
    public void setExtrasTime(){
        int cw_time = tProfile.getCwTechTime(TabelaProfile.getCurrentIdUser());

        long millis = cw_time*1000;
        long seconds1 = (millis / 1000);
        int seconds = (int) (seconds1 % 60);
        int minutes = (int) ((millis / (1000 * 60)) % 60) ;

        if(minutes > 9){
            if(seconds > 9){
                tv_tech_cur_perf_time.setText(minutes+":"+seconds);
            }

            if(seconds < 10){
                tv_tech_cur_perf_time.setText(minutes+":0"+seconds);
            }
        }


        if(minutes < 10 && minutes > 0){
            if(seconds > 9){
                tv_tech_cur_perf_time.setText("0"+minutes+":"+seconds);
            }

            if(seconds < 10){
                tv_tech_cur_perf_time.setText("0"+minutes+":0"+seconds);
            }
        }

        if(minutes == 0){
            tv_tech_cur_perf_time.setText("00:"+seconds1);
            if(seconds < 10){
                tv_tech_cur_perf_time.setText("00:0"+seconds1);
            }
        }
    }

    /**
     * Sets visibility straight from the stored extras tempo and tech time, without fades or the
     * visibility flags; these locals shadow the tempo and time fields. In "f" mode ex_id is
     * refreshed from favourites first.
     */
    public void setExtrasButtons() {
        if(currFrag.equals("f")){
            ex_id = getCurrentFavExCwId();
        }

        int time = tProfile.getCwTechTime(TabelaProfile.getCurrentIdUser());
        int tempo = tCwiczeniaExtras.getTempo(TabelaProfile.getCurrentIdUser(), ex_id);

        if(tempo >= 250) {
            bt_tech_cur_perf_inc_BPM.setVisibility(View.INVISIBLE);
            bt_tech_cur_perf_inc_BPM_10.setVisibility(View.INVISIBLE);
        }
        else{
            bt_tech_cur_perf_inc_BPM.setVisibility(View.VISIBLE);
            bt_tech_cur_perf_inc_BPM_10.setVisibility(View.VISIBLE);
        }

        if(tempo <= 40){
            bt_tech_cur_perf_dec_BPM.setVisibility(View.INVISIBLE);
            bt_tech_cur_perf_dec_BPM_10.setVisibility(View.INVISIBLE);
        }
        else{
            bt_tech_cur_perf_dec_BPM.setVisibility(View.VISIBLE);
            bt_tech_cur_perf_dec_BPM_10.setVisibility(View.VISIBLE);
        }


        if(time >= 600){
            bt_tech_cur_perf_inc_time.setVisibility(View.INVISIBLE);
        }
        else{
            bt_tech_cur_perf_inc_time.setVisibility(View.VISIBLE);
        }

        if(time <= 60){
            bt_tech_cur_perf_dec_time.setVisibility(View.INVISIBLE);
        }
        else{
            bt_tech_cur_perf_dec_time.setVisibility(View.VISIBLE);
        }
    }

    // setters and checks

    public void checkIsSpecial() {
        // Reset before the lookup, so an exercise not flagged 1 always ends up not special.
        isSpecial = false;
        if(tCwiczenia.getCwSpecial(TabelaProfile.getCurrentIdUser(),ex_id)==1){
            isSpecial = true;
        }
    }

    public void setIsSpecial(boolean special){

        isSpecial = special;
    }

    public void setEx_id(String new_ex_id){

        ex_id = new_ex_id;
    }

    /**
     * Updates the field and label only; tables and button visibility are not touched.
     */
    public void setTempo(int new_tempo) {
        tempo = new_tempo;
        tv_tech_cur_perf_BPM.setText(String.format(Locale.getDefault(), getString(R.string.tv_tech_cur_perf_BPM_var), tempo));
        zoom_in_from_0 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.zoom_in_from_0);
        tv_tech_cur_perf_BPM.startAnimation(zoom_in_from_0);
    }

    /**
     * Shows the suggested tempo label, which the layout may start hidden, and fades it in.
     */
    public void setSugestedTempo(int new_sug_tempo) {
        sugestedTempo = new_sug_tempo;
        tv_tech_cur_perf_sugested_speed.setVisibility(View.VISIBLE);
        tv_tech_cur_perf_sugested_speed.setText(String.format(Locale.getDefault(), getString(R.string.tv_tech_cur_perf_sugested_speed), sugestedTempo));
        tv_tech_cur_perf_sugested_speed.setText(String.format(Locale.getDefault(), getString(R.string.tv_tech_cur_perf_sugested_speed), sugestedTempo));
        fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
        tv_tech_cur_perf_sugested_speed.startAnimation(fade_in_fast);
    }

    /**
     * For "t" maxTempo takes the new value first. In "s" the old value is compared: example old
     * 80, new 90 updates the label; old 90, new 80 updates it only when newGroup is true. maxTempo
     * always ends as the new value.
     */
    public void setMaxTempo(int new_max_tempo) {
        if(currFrag.equals("t")){
            maxTempo = new_max_tempo;
        }

        if(new_max_tempo == 0){
            tv_tech_cur_perf_max_speed.clearAnimation();
            tv_tech_cur_perf_max_speed.setVisibility(View.INVISIBLE);
        }

        if(new_max_tempo > 0) {
            tv_tech_cur_perf_max_speed.setVisibility(View.VISIBLE);
            if (currFrag.equals("t") || currFrag.equals("f")) {
                tv_tech_cur_perf_max_speed.setText(String.format(Locale.getDefault(), getString(R.string.tv_tech_cur_perf_max_speed), new_max_tempo));
            }
            if (currFrag.equals("s") && maxTempo < new_max_tempo) {
                tv_tech_cur_perf_max_speed.setText(String.format(Locale.getDefault(), getString(R.string.tv_tech_cur_perf_max_speed_group), new_max_tempo));
            }
            fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
            tv_tech_cur_perf_max_speed.startAnimation(fade_in_fast);
        }
        if(currFrag.equals("s") && new_max_tempo > 0 && maxTempo > new_max_tempo && newGroup == true){
            tv_tech_cur_perf_max_speed.setVisibility(View.VISIBLE);
            tv_tech_cur_perf_max_speed.setText(String.format(Locale.getDefault(), getString(R.string.tv_tech_cur_perf_max_speed_group), new_max_tempo));
            fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
            tv_tech_cur_perf_max_speed.startAnimation(fade_in_fast);
        }

        maxTempo = new_max_tempo;
    }

    public void setExPauseInCurrPerf(Boolean newExPause) {
        ExPause = newExPause;
    }

    /**
     * Maps 0 to false and 1 to true from the mode's config table; other values, and modes "c" and
     * "e", leave ExPause unchanged.
     */
    private void checkExPause(){
        if(currFrag.equals("t")) {
            int ExPauseInt = tTechExConfig.getExPause(TabelaProfile.getCurrentIdUser());
            if (ExPauseInt == 0) {
                ExPause = false;
            }
            if (ExPauseInt == 1) {
                ExPause = true;
            }
        }
        if(currFrag.equals("s")) {
            int ExPauseInt = tSpeedExConfig.getExPause(TabelaProfile.getCurrentIdUser());
            if (ExPauseInt == 0) {
                ExPause = false;
            }
            if (ExPauseInt == 1) {
                ExPause = true;
            }
        }
        if(currFrag.equals("f")) {
            int ExPauseInt = tFavExConfig.getExPause(TabelaProfile.getCurrentIdUser());
            if (ExPauseInt == 0) {
                ExPause = false;
            }
            if (ExPauseInt == 1) {
                ExPause = true;
            }
        }
    }

    /**
     * Only stores the two flags; the next stepper press reads them to decide whether to stop the
     * run first.
     */
    public void setTimerHasStartedAndTimerTechExPlayingInCurrPerf(boolean timerHasStartedNew, boolean timerTechExPlayingNew){
        timerHasStarted = timerHasStartedNew;
        timerTechExPlaying = timerTechExPlayingNew;
    }

    /**
     * Only stores the version; the time and buttons are not recomputed here.
     */
    public void setTimerVersionInCurrPerf(int newTimerVer){
        timerVersion = newTimerVer;
    }

    /**
     * Only stores the count; calcTimeForTimerVersion2 reads it on the next time calculation.
     */
    public void setTimerBreakCounterInCurrPerf(int newTimerBreakCounter){
        timerBreakCounter = newTimerBreakCounter;
    }

    public void setPalyAnimationInCurrPerf(boolean newPlayAnimation){
        playAnimation = newPlayAnimation;
    }

    /**
     * Stage 6 starts one shared pulse animation on all four stepper groups, so a maintainer
     * changing it changes all four at once.
     */
    public void setDialogTechExTipInCurrPerf(int newDialogTechExTip){
        dialogTechExTip = newDialogTechExTip;

        if(dialogTechExTip == 6){

            fade_in_fast_from_50 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast_from_50);
            ll_tech_cur_perf_inc_buttons.startAnimation(fade_in_fast_from_50);
            ll_tech_cur_perf_dec_buttons.startAnimation(fade_in_fast_from_50);
            bt_tech_cur_perf_inc_time.startAnimation(fade_in_fast_from_50);
            bt_tech_cur_perf_dec_time.startAnimation(fade_in_fast_from_50);

            // The listener restarts the same animation on all four views each time it ends while
            // playAnimation is true, and clears them once it is false.
            fade_in_fast_from_50.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    // keep pulsing the buttons while the tip animation is on
                    if(playAnimation == true) {
                        ll_tech_cur_perf_dec_buttons.startAnimation(fade_in_fast_from_50);
                        ll_tech_cur_perf_inc_buttons.startAnimation(fade_in_fast_from_50);
                        bt_tech_cur_perf_inc_time.startAnimation(fade_in_fast_from_50);
                        bt_tech_cur_perf_dec_time.startAnimation(fade_in_fast_from_50);
                    }
                    if(playAnimation == false) {
                        ll_tech_cur_perf_dec_buttons.clearAnimation();
                        ll_tech_cur_perf_inc_buttons.clearAnimation();
                        bt_tech_cur_perf_inc_time.clearAnimation();
                        bt_tech_cur_perf_dec_time.clearAnimation();

                    }
                }
            });
        }
    }

    /**
     * Switches clicks for all six steppers and the timer icon together without changing their
     * visibility.
     */
    public void setButtonsClickableInTechCurrPerf(boolean clickable){
        bt_tech_cur_perf_inc_BPM_10.setClickable(clickable);
        bt_tech_cur_perf_inc_BPM.setClickable(clickable);
        bt_tech_cur_perf_dec_BPM_10.setClickable(clickable);
        bt_tech_cur_perf_dec_BPM.setClickable(clickable);
        bt_tech_cur_perf_inc_time.setClickable(clickable);
        bt_tech_cur_perf_dec_time.setClickable(clickable);
        ic_itimer.setClickable(clickable);
    }

    public void setNewGroupInCurrPerf(boolean new_group){
        newGroup = new_group;
    }

    /**
     * Only stores the flag; setTempoButtons applies it to the buttons on its next call.
     */
    public void setSpeedAssistant(boolean newSpeedAssistant){

        speedAssistant = newSpeedAssistant;
    }

    /**
     * Only stores the mode; the exercise id and values are not reloaded here.
     */
    public void setCurrFragInCurrPerf(String currFragNew){

        currFrag = currFragNew;
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Asks MainActivity to raise (true) or withdraw (false) the tempo-high tip.
     */
    private void setDialogTechExTip23(boolean tempoUp){
        ((MainActivity) getActivity()).setDialogTechExTip23(tempoUp);
    }

    /**
     * Toggles between versions 1 and 2 and pushes the change to MainActivity, the exercise view
     * and this view; versions 3 and 4 are left alone.
     */
    private void ITimerOnOff(){

        // on stops the second block from running right after the first has set timerVersion to 2,
        // which would otherwise switch it straight back to 1.
        boolean on=false;

        if(timerVersion == 1) {
            on = true;
            ic_itimer.setImageResource(R.drawable.ic_itimer_on);
            // Loads the exercise's break count before checkTime, so the version-2 time uses it.
            timerBreakCounter = tCwiczenia.getTimerBreakCounter(TabelaProfile.getCurrentIdUser(), ex_id);
            tProfile.updateTimerVersion(TabelaProfile.getCurrentIdUser(), 2);
            ((MainActivity) getActivity()).setTimerVersionInMainActivity(2);
            ((MainActivity) getActivity()).setTimerVersionInTechEx(2);
            ((MainActivity) getActivity()).setTimerVersionInCurrPerf(2);
            Animation fade_in = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
            ic_itimer.startAnimation(fade_in);
            icTimerVisible = true;
            timerVersion = 2;
            checkTime();
            showTime();
        }

        if(on == false && timerVersion == 2) {
            ic_itimer.setImageResource(R.drawable.ic_itimer_off);
            tProfile.updateTimerVersion(TabelaProfile.getCurrentIdUser(), 1);
            ((MainActivity) getActivity()).setTimerVersionInMainActivity(1);
            ((MainActivity) getActivity()).setTimerVersionInTechEx(1);
            ((MainActivity) getActivity()).setTimerVersionInCurrPerf(1);
            Animation fade_in = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
            ic_itimer.startAnimation(fade_in);
            icTimerVisible = false;
            timerVersion = 1;
            checkTime();
            showTime();
        }
    }

    /**
     * Returning false leaves the long press unconsumed, so normal handling goes on.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
