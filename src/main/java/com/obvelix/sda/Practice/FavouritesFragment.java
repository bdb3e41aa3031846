/*
 * Runs the favourites practice screen. It shows the current favourite exercise, either technical
 * type "t" or extras type "e", with its image, rudiment label and notes label, and drives a
 * practice timer that lives in MainActivity. Button clicks go through onClick, which swaps child
 * fragments inside fav_content, toggles the pause, repeat and autoplay settings stored per user,
 * or starts and stops the timer. When a run ends, TimerEnd or TimerBreak raises or lowers the
 * stored tempo, writes history and rudiment statistics, and may mark a technical exercise
 * finished. It then either rotates to the next favourite or refreshes the current one. Boolean
 * fields mirror button and badge state so animations run only on a change, and pause, repeat,
 * tempo and exercise id are copied to MainActivity as they change.
 */
package com.obvelix.sda.Practice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.Practice.Fav.FavExercisesFragment;
import com.obvelix.sda.Practice.Fav.FavHistoryFragment;
import com.obvelix.sda.Practice.Tech.TechCurrentPerformanceFragment;
import com.obvelix.sda.R;

import sda.core.CwiczeniaNew;
import sda.core.DateHelper;
import sda.core.LoadingDialog;
import sda.core.ToastHelper;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaCwiczeniaExtras;
import sda.core.table.TabelaExtras;
import sda.core.table.TabelaExtrasExStat;
import sda.core.table.TabelaFavExConfig;
import sda.core.table.TabelaFavourites;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaSpeedExGroup;
import sda.core.table.TabelaTechEx;
import sda.core.table.TabelaTechExConfig;
import sda.core.table.TabelaTechExStat;

/**
 * Registers itself as the click listener for its tab buttons, floating buttons, favourite checkbox
 * and autoplay icon, so those clicks all arrive in the single onClick switch.
 */
public class FavouritesFragment extends Fragment implements View.OnClickListener {
    /**
     * Host activity, cast in onAttach and cleared in onDetach; onButtonPressed forwards to it.
     */
    private OnFragmentInteractionListener mListener;
    private ImageView iv_frag_fav_exercise, iv_autoplay;
    private TextView tv_frag_fav_rudiment_name, tv_frag_fav_ex_notes;
    private CheckBox cb_frag_fav_add_to_fav;
    private Button bt_frag_fav_cur_perf, bt_frag_fav_fav_list, bt_frag_fav_history,
            bt_fav_2_tech_ex, bt_fav_2_speed_ex;
    private RelativeLayout rl_fav_1;
    private LinearLayout ll_fav_1, ll_fav_2;
    /**
     * Id of the favourite on screen. showEx reloads it from the favourites table, and nextEx
     * blanks it before that reload; the table calls below key on it together with the current user
     * id.
     */
    private String ex_id;
    private String rudiment_name = "";
    FloatingActionMenu fam_frag_tech_ex;
    FloatingActionButton fam_frag_fav_timer_end;
    FloatingActionButton fam_frag_fav_timer_break;
    FloatingActionButton fam_frag_fav_next2;
    FloatingActionButton fam_frag_fav_pause2;
    FloatingActionButton fam_frag_fav_repeat2;
    FloatingActionButton fam_frag_fav_play;

    /**
     * ExPause true means a finished run records nothing and only resets the play icon. ExRepeat is
     * stored inverted (stored 0 gives true, see setBooleanForButtons), and when true a finished or
     * broken run moves on to the next favourite.
     */
    private boolean ExPause, ExRepeat;
    /**
     * Set on the first play press and cleared whenever the play icon is reset; while true, a play
     * press takes the stop path instead of starting again.
     */
    private boolean timerHasStarted = false;
    /**
     * True while MainActivity's exercise timer counts for this screen; TimerEnd clears it, and
     * onCreateView stops the activity's timers if it or timerHasStarted is still set.
     */
    private boolean timerTechExPlaying;
    private boolean toMasterVisible = false;
    /**
     * Together with FavExListVisible, tells which child is in fav_content: history, the favourites
     * list, or current performance when both are false. The next button uses them to reload the
     * same tab after switching exercise.
     */
    private boolean historyVisible = false;
    private boolean FavExListVisible = false;
    private boolean isSpecial;
    /**
     * Cleared when play is pressed during a run, so further presses only stop timers until a
     * button of the break dialog sets it back.
     */
    private boolean buttonPlayActive = true;
    private boolean isNew = false;
    private boolean finishTechEx;
    private boolean availNewEx = false;
    /**
     * Tracks whether the history button has been faded in, so each fade runs only when its
     * visibility actually changes.
     */
    private boolean historyButtonVisible = false;
    private boolean specialExVisible = false;
    private boolean playAnimation = true;
    /**
     * Starts true because the next button begins shown; showEx and nextEx fade it out when a
     * single favourite remains and back in when there are more.
     */
    private boolean btNextVisible = true;
    private boolean timerEnd = true;
    /**
     * When true, the stop path of the play button opens the break confirmation dialog.
     */
    private boolean timerBreak = true;
    private boolean dialogTechExTipVisible = false;
    private boolean dialogTechExTip12 = false; // it checks if dialog has been shown
    private boolean dialogTechExTip18 = true; // it checks if dialog has been shown
    private boolean introductoryEx = false; // true is introductory exercise is playing
    private boolean isNewVisible = false; // it checks if "NEW" has animate in
    private boolean enableHistory;
    /**
     * Set by onPause and cleared after onResume rebuilds the current-performance child; onCreate
     * clears it so the first resume after creation does not replace the child it has just added.
     */
    private boolean onResume = true;
    private int timerVersion;

    private TextView tv_frag_fav_new;
    private TextView tv_frag_fav_spec;

    Animation zoom_in_from_0;
    Animation animBounce;
    Animation fade_out_fast;
    Animation fade_in_fast;
    Animation animMoveFromR;
    Animation animMoveFromL;
    Animation animFadeOut;
    Animation fade_in_fast_from_50;
    Animation fade_in_fast_from_50_1;
    Animation zoom_in_zoom_out;
    Animation animZoomIn;

    /**
     * Per-user table singletons fetched in onCreate; each call passes
     * TabelaProfile.getCurrentIdUser() at the moment of use rather than a cached id.
     */
    private TabelaCwiczenia tCwiczenia;
    public CheckBox dontShowDialogTempoBelow60;
    private ToastHelper toastHelper;
    private LoadingDialog loadingDialog;
    private TabelaFavourites tFavourites;
    private TabelaProfile tProfile;
    private TabelaFavExConfig tFavExConfig;
    private TabelaTechEx tTechEx;
    private TabelaTechExStat tTechExStat;
    private TabelaTechExConfig tTechExConfig;
    private TabelaExtras tExtras;
    private TabelaCwiczeniaExtras tCwiczeniaExtras;
    private TabelaExtrasExStat tExtrasExStat;
    private TabelaSDAConfig tSDAConfig;
    private TabelaRudGroupStat tRudGroupStat;
    private TabelaSpeedExGroup tSpeedExGroup;
    private CwiczeniaNew cwiczeniaNew;


    /**
     * Tempo values of the current technical exercise, read in showEx and handed to MainActivity's
     * current-performance setters.
     */
    private int maxTempo, tempo, sugestedTempo;
    /**
     * autoPlay mirrors the profile's auto-switch value (1 on, 0 off); while on, TimerEnd leaves
     * the play icon as it is after a completed run.
     */
    private boolean autoPlay, autoPlayVisible;
    /**
     * Beats per minute taken off the stored tempo on each break; e.g. a technical tempo of 100
     * becomes 81, with no lower limit applied here.
     */
    private int decTempo = 19;

    public FavouritesFragment() {
        // Required empty public constructor
    }

    /**
     * Adds the current-performance child fragment before any view exists, then fetches the table
     * singletons and helper objects that the later methods read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = null;
        try {
            // Created by reflection; any exception is printed and fragment stays null.
            fragment = TechCurrentPerformanceFragment.class.newInstance();
            // Cleared only after the child is created, so the first onResume does not replace it
            // again; if creation throws, the flag stays true and onResume performs the swap
            // instead.
            onResume = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        getFragmentManager().beginTransaction().replace(R.id.fav_content, fragment).commit();
        toastHelper = new ToastHelper(getActivity());
        tProfile = TabelaProfile.getInstance(getActivity());
        tFavourites = TabelaFavourites.getInstance(getActivity());
        tFavExConfig = TabelaFavExConfig.getInstance(getActivity());
        tCwiczenia = TabelaCwiczenia.getInstance(getActivity());
        tCwiczeniaExtras = TabelaCwiczeniaExtras.getInstance(getActivity());
        tTechExConfig = TabelaTechExConfig.getInstance(getActivity());
        tTechEx = TabelaTechEx.getInstance(getActivity());
        tTechExStat = TabelaTechExStat.getInstance(getActivity());
        tExtras = TabelaExtras.getInstance(getActivity());
        tSDAConfig = TabelaSDAConfig.getInstance(getActivity());
        tRudGroupStat = TabelaRudGroupStat.getInstance(getActivity());
        tExtrasExStat = TabelaExtrasExStat.getInstance(getActivity());
        tSpeedExGroup = TabelaSpeedExGroup.getInstance(getActivity());
        cwiczeniaNew = new CwiczeniaNew(getActivity());
        timerTechExPlaying = false;
        buttonPlayActive = true;
        isSpecial = false;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favourites, container, false);

        // saveHistoryOk, saveHistoryExtrasOk and saveHistoryExtrasNotOk check this flag; it is
        // true only when the profile's save-history value is exactly 1.
        if (tProfile.getCwSaveHistory(TabelaProfile.getCurrentIdUser()) == 1) {
            enableHistory = true;

        } else enableHistory = false;

        ((MainActivity) getActivity()).TaskRootReset();

        // A rebuilt view for a fragment whose run flags are still set cancels MainActivity's
        // timers first, so the new screen starts with no timer running.
        if (timerTechExPlaying || timerHasStarted) {
            ((MainActivity) getActivity()).stopTimers();
        }

        // Records "f" as the user's current screen in the config table.
        tSDAConfig.updateCurrFrag(TabelaProfile.getCurrentIdUser(), "f");

        ll_fav_1 = (LinearLayout) view.findViewById(R.id.ll_fav_1);
        ll_fav_2 = (LinearLayout) view.findViewById(R.id.ll_fav_2);
        rl_fav_1 = (RelativeLayout) view.findViewById(R.id.rl_fav_1);

        bt_frag_fav_cur_perf = (Button) view.findViewById(R.id.bt_frag_fav_cur_perf);
        bt_frag_fav_history = (Button) view.findViewById(R.id.bt_frag_fav_history);
        bt_frag_fav_fav_list = (Button) view.findViewById(R.id.bt_frag_fav_fav_list);
        bt_fav_2_tech_ex = (Button) view.findViewById(R.id.bt_fav_2_tech_ex);
        bt_fav_2_speed_ex = (Button) view.findViewById(R.id.bt_fav_2_speed_ex);
        bt_frag_fav_cur_perf.setOnClickListener(this);
        bt_frag_fav_history.setOnClickListener(this);
        bt_frag_fav_fav_list.setOnClickListener(this);
        bt_fav_2_tech_ex.setOnClickListener(this);
        bt_fav_2_speed_ex.setOnClickListener(this);

        fam_frag_tech_ex = (FloatingActionMenu) view.findViewById(R.id.fam_frag_tech_ex);
        fam_frag_fav_timer_end = (FloatingActionButton) view.findViewById(R.id.fam_frag_fav_timer_end);
        fam_frag_fav_timer_break = (FloatingActionButton) view.findViewById(R.id.fam_frag_fav_timer_break);
        fam_frag_fav_next2 = (FloatingActionButton) view.findViewById(R.id.fam_frag_fav_next2);
        // Next and play use the accent colour; pause and repeat are coloured from state by
        // SetButtonRepeatAndRepeatAllColor.
        fam_frag_fav_next2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        fam_frag_fav_pause2 = (FloatingActionButton) view.findViewById(R.id.fam_frag_fav_pause2);
        fam_frag_fav_repeat2 = (FloatingActionButton) view.findViewById(R.id.fam_frag_fav_repeat2);
        fam_frag_fav_timer_end.setOnClickListener(this);
        fam_frag_fav_timer_break.setOnClickListener(this);
        fam_frag_fav_next2.setOnClickListener(this);
        fam_frag_fav_pause2.setOnClickListener(this);
        fam_frag_fav_repeat2.setOnClickListener(this);

        fam_frag_fav_play = (FloatingActionButton) view.findViewById(R.id.fam_frag_fav_play);
        fam_frag_fav_play.setOnClickListener(this);
        fam_frag_fav_play.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        SetButtonRepeatAndRepeatAllColor();

        cb_frag_fav_add_to_fav = (CheckBox) view.findViewById(R.id.cb_frag_fav_add_to_fav);
        cb_frag_fav_add_to_fav.setOnClickListener(this);

        iv_frag_fav_exercise = (ImageView) view.findViewById(R.id.iv_frag_fav_exercise);
        iv_autoplay = (ImageView) view.findViewById(R.id.iv_autoplay);
        iv_autoplay.setOnClickListener(this);
        tv_frag_fav_rudiment_name = (TextView) view.findViewById(R.id.tv_frag_fav_rudiment_name);
        tv_frag_fav_ex_notes = (TextView) view.findViewById(R.id.tv_frag_fav_ex_notes);
        tv_frag_fav_new = (TextView) view.findViewById(R.id.tv_frag_fav_new);
        tv_frag_fav_spec = (TextView) view.findViewById(R.id.tv_frag_fav_spec);

        ex_id = tFavourites.getCurrentExId(TabelaProfile.getCurrentIdUser());
        // Pause and repeat flags come from the stored per-user favourites config; onClick toggles
        // them and writes them back.
        setBooleanForButtons();

        checkTimerVersionInTechEx();

        // The autoplay flag is loaded before showAutoPlay so the icon matches the stored setting.
        autoPlayVisible = false;
        checkAutoPlayInFav();
        showAutoPlay();

        // Fills the card, or shows the empty layout when there are no favourites; in both cases
        // MainActivity's loading dialog is dismissed at the end.
        showEx();

        // Break and end buttons are hidden on every new view, though onClick still has cases for
        // them.
        fam_frag_fav_timer_break.setVisibility(View.GONE);
        fam_frag_fav_timer_end.setVisibility(View.GONE);

        return view;
    }

    // when view is clicked
    @Override
    public void onClick(View v) {
        // Cases that change the child tab also recolour the three tab buttons so the active one
        // uses the accent colour and the others the dark primary colour.
        switch (v.getId()) {
            // Speed and technical buttons replace the whole content area and add a back-stack
            // entry, so Back returns here; the tab buttons below only replace fav_content and add
            // no back-stack entry.
            case R.id.bt_fav_2_speed_ex:
                FragmentTransaction transaction2 = getFragmentManager().beginTransaction();
                transaction2.replace(R.id.flContent, new SpeedAndCoordinationExFragment(), "fragment_screen");
                transaction2.addToBackStack(null);
                transaction2.commit();
                break;
            case R.id.bt_fav_2_tech_ex:
                FragmentTransaction transaction1 = getFragmentManager().beginTransaction();
                transaction1.replace(R.id.flContent, new TechnicalExFragment(), "fragment_screen");
                transaction1.addToBackStack(null);
                transaction1.commit();
                break;

            // Switching to current performance leaves timers running, unlike the history and list
            // tabs, which stop them first.
            case R.id.bt_frag_fav_cur_perf:
                historyVisible = false;
                FavExListVisible = false;
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fav_content, new TechCurrentPerformanceFragment(), "fragment_screen");

                transaction.commit();


                bt_frag_fav_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                bt_frag_fav_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_fav_fav_list.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                break;
            case R.id.bt_frag_fav_history:
                stopTimers();
                historyVisible = true;
                FavExListVisible = false;
                FragmentTransaction transaction3 = getFragmentManager().beginTransaction();
                transaction3.replace(R.id.fav_content, new FavHistoryFragment(), "fragment_screen");

                transaction3.commit();


                bt_frag_fav_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_fav_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                bt_frag_fav_fav_list.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                break;
            case R.id.bt_frag_fav_fav_list:
                stopTimers();
                historyVisible = false;
                FavExListVisible = true;
                FragmentTransaction transaction7 = getFragmentManager().beginTransaction();
                transaction7.replace(R.id.fav_content, new FavExercisesFragment(), "fragment_screen");
                transaction7.commit();


                bt_frag_fav_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_fav_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_fav_fav_list.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                break;


            // The checkbox has already toggled off when this runs. A finished technical exercise
            // (end value 1) asks for confirmation; anything else is removed at once and the card
            // is redrawn, which may show another favourite or the empty layout.
            case R.id.cb_frag_fav_add_to_fav:
                String ex_type = tFavourites.getExType(TabelaProfile.getCurrentIdUser(), ex_id);
                if (tCwiczenia.getCwEnd(TabelaProfile.getCurrentIdUser(), ex_id) == 1 && ex_type.equals("t"))
                    DialogDelFromFav();
                else {
                    tFavourites.deleteEx(TabelaProfile.getCurrentIdUser(), ex_id);
                    showEx();
                }
                break;

            // Stops the run, moves to the next favourite, then reloads whichever child tab was
            // showing so its content follows the new exercise.
            case R.id.fam_frag_fav_next2:
                stopTimers();
                nextEx();
                if (!historyVisible && !FavExListVisible) {
                    FragmentTransaction transaction4 = getFragmentManager().beginTransaction();
                    transaction4.replace(R.id.fav_content, new TechCurrentPerformanceFragment(), "fragment_screen");

                    transaction4.commit();
                }
                // The same tab stays selected; only its fragment instance and the button colours
                // are renewed.
                if (historyVisible) {
                    historyVisible = true;
                    FavExListVisible = false;
                    FragmentTransaction transaction5 = getFragmentManager().beginTransaction();
                    transaction5.replace(R.id.fav_content, new FavHistoryFragment(), "fragment_screen");
                    transaction5.commit();

                    bt_frag_fav_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    bt_frag_fav_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    bt_frag_fav_fav_list.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));

                }

                if (FavExListVisible) {
                    historyVisible = false;
                    FavExListVisible = true;
                    FragmentTransaction transaction6 = getFragmentManager().beginTransaction();
                    transaction6.replace(R.id.fav_content, new FavExercisesFragment(), "fragment_screen");
                    transaction6.commit();


                    bt_frag_fav_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    bt_frag_fav_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    bt_frag_fav_fav_list.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                }

                break;

            // Toggles pause and stores 1 or 0. dont_do_anything6 stops the second if from flipping
            // the value straight back in the same click; e.g. ExPause false: the first block
            // stores 1 and sets the guard, so the second block is skipped.
            case R.id.fam_frag_fav_pause2:
                boolean dont_do_anything6 = false;
                if (!ExPause) {
                    tFavExConfig.updateExPause(TabelaProfile.getCurrentIdUser(), 1);
                    ExPause = true;
                    toastHelper.showToast(getString(R.string.toast_pause_1));

                    dont_do_anything6 = true;

                }

                if (ExPause && !dont_do_anything6) {
                    tFavExConfig.updateExPause(TabelaProfile.getCurrentIdUser(), 0);
                    ExPause = false;
                    toastHelper.showToast(getString(R.string.toast_pause_0));
                }

                // Recolours pause and repeat and copies both flags to MainActivity.
                SetButtonRepeatAndRepeatAllColor();
                break;

            // Play acts as start or stop depending on state; a press while history is shown first
            // switches the child back to current performance.
            case R.id.fam_frag_fav_play:

                if (historyVisible) {
                    FragmentTransaction transaction6 = getFragmentManager().beginTransaction();
                    transaction6.replace(R.id.fav_content, new TechCurrentPerformanceFragment(), "fragment_screen");
                    transaction6.commit();
                    historyVisible = false;
                    FavExListVisible = false;
                    bt_frag_fav_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    bt_frag_fav_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    bt_frag_fav_fav_list.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                }

                // Start path, only when no run has started and the button is enabled: sets both
                // run flags, tells MainActivity, shows the pause icon and starts the activity's
                // timer with "f" for this screen.
                if (timerHasStarted == false && buttonPlayActive == true) {
                    timerHasStarted = true;
                    timerTechExPlaying = true;
                    ((MainActivity) getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);

                    fam_frag_fav_play.setImageResource(android.R.drawable.ic_media_pause);
                    fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                    fam_frag_fav_play.startAnimation(fade_in_fast);

                    // The NEW badge fades out when a run starts, but only when not paused and the
                    // badge is showing.
                    if (!ExPause && isNew == true && isNewVisible) {
                        animFadeOut = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out);
                        tv_frag_fav_new.startAnimation(animFadeOut);
                        isNewVisible = false;
                    }

                    ((MainActivity) getActivity()).startTechExTimer("f");
                    // The break returns before stopTimers below, so a start never cancels itself.
                    break;
                } else if (timerTechExPlaying && !ExPause && buttonPlayActive) {
                    // Stop path during an unpaused run: the button is disabled until a
                    // break-dialog button re-enables it, and the NEW badge bounces back in if the
                    // start had hidden it.
                    buttonPlayActive = false;

                    if (timerBreak) {
                        DialogTimerBreak();
                    }

                    if (isNew == true && isNewVisible == false) {
                        tv_frag_fav_new.clearAnimation();
                        tv_frag_fav_new.setVisibility(View.VISIBLE);
                        animBounce = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.bounce);
                        tv_frag_fav_new.startAnimation(animBounce);
                        isNewVisible = true;
                    }
                }
                // Reached on the stop path and whenever neither branch matched, e.g. a press while
                // paused after a run started, or while the button is disabled; it cancels
                // MainActivity's timers and restores the play icon.
                stopTimers();

                break;

            case R.id.fam_frag_fav_timer_end:
                TimerEnd();
                break;
            case R.id.fam_frag_fav_timer_break:
                TimerBreak();
                break;
            // Three exclusive cases guarded by dont_do_anything8. Not paused: ExRepeat true stores
            // 1 and becomes false, false stores 0 and becomes true. Paused: pause is cleared
            // (stored 0) and repeat forced on (stored 0, true), so this button also ends a pause.
            case R.id.fam_frag_fav_repeat2:
                boolean dont_do_anything8 = false;

                if (ExRepeat && !ExPause) {
                    tFavExConfig.updateRepeatEx(TabelaProfile.getCurrentIdUser(), 1);
                    ExRepeat = false;
                    toastHelper.showToast(getString(R.string.toast_repeat_ex_1));

                    dont_do_anything8 = true;
                }

                if (!ExRepeat && !ExPause && !dont_do_anything8) {
                    tFavExConfig.updateRepeatEx(TabelaProfile.getCurrentIdUser(), 0);
                    ExRepeat = true;
                    toastHelper.showToast(getString(R.string.toast_repeat_ex_0));

                    dont_do_anything8 = true;
                }

                if (ExPause && !dont_do_anything8) {
                    tFavExConfig.updateExPause(TabelaProfile.getCurrentIdUser(), 0);
                    ExPause = false;
                    tFavExConfig.updateRepeatEx(TabelaProfile.getCurrentIdUser(), 0);
                    ExRepeat = true;
                    toastHelper.showToast(getString(R.string.toast_repeat_ex_0));

                    dont_do_anything8 = true;
                }
                SetButtonRepeatAndRepeatAllColor();
                break;

            // Flips autoplay in the profile (1 on, 0 off) and in MainActivity, guarded like the
            // other toggles so one click changes it once, then redraws the icon.
            case R.id.iv_autoplay:
                boolean dont_do_anything14 = false;
                if (!autoPlay) {
                    tProfile.updateCwAutoSwitch(TabelaProfile.getCurrentIdUser(), 1);
                    ((MainActivity) getActivity()).setAutoPlay(true);
                    autoPlay = true;
                    dont_do_anything14 = true;
                }

                if (dont_do_anything14 == false && autoPlay == true) {
                    tProfile.updateCwAutoSwitch(TabelaProfile.getCurrentIdUser(), 0);
                    ((MainActivity) getActivity()).setAutoPlay(false);
                    autoPlay = false;
                    dont_do_anything14 = true;
                }

                showAutoPlay();
                break;
        }
    }  // close the onClick


    // Checks if exercise with ex_id exist in table Favourites and shows it
    public void showEx() {

        // Availability flags are reset when none remain, before the current id is read.
        resetAvailEx();

        // Number of favourites for this user; zero leads to the empty layout in the else branch.
        int show_ex = tFavourites.getExIlosc(TabelaProfile.getCurrentIdUser());
        if (show_ex >= 1) {
            String ex_type;
            ex_id = tFavourites.getCurrentExId(TabelaProfile.getCurrentIdUser());

            ex_type = tFavourites.getExType(TabelaProfile.getCurrentIdUser(), ex_id);

            // Run count from the stats table of the matching type, which decides whether the
            // history button shows; it stays 0 for a type other than "t" or "e".
            int count = 0;

            // Tech ex
            if (ex_type.equals("t")) {
                // Rudiment and notes codes are converted by cwiczeniaNew before they are shown.
                String rudiment_name_int = tTechEx.getRud(ex_id);
                String notes_name_int = tTechEx.getNotesName(ex_id);

                String rudiment_name_string = cwiczeniaNew.getRud(rudiment_name_int);
                String notes_name_string = cwiczeniaNew.getNotes(notes_name_int);

                tv_frag_fav_rudiment_name.setText(rudiment_name_string);
                tv_frag_fav_ex_notes.setText(notes_name_string);

                animMoveFromL = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.move_from_l);
                animMoveFromR = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.move_from_r);
                tv_frag_fav_rudiment_name.startAnimation(animMoveFromR);
                tv_frag_fav_ex_notes.startAnimation(animMoveFromL);

                String ex_id_metr = tTechEx.getMetr(ex_id);
                String ex_id_schem = tTechEx.getSchem(ex_id);

                // Image built from the exercise's metre and scheme values.
                Bitmap ex_img = cwiczeniaNew.getCwImage(ex_id_metr, ex_id_schem);
                iv_frag_fav_exercise.setImageBitmap(ex_img);
                // The zoom-in animation is skipped only when the id equals the literal
                // "ex_id_from".
                if (!ex_id.equals("ex_id_from")) {
                    zoom_in_from_0 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.zoom_in_from_0);
                    iv_frag_fav_exercise.startAnimation(zoom_in_from_0);
                }

                // Every exercise shown here comes from the favourites table, so the checkbox is
                // set checked.
                cb_frag_fav_add_to_fav.setChecked(true);
                count = tTechExStat.getCount(TabelaProfile.getCurrentIdUser(), ex_id);

                checkIfExIsNew();
                checkIfExIsSepcial();

                // Only the technical branch hands id, special flag and tempo values to
                // MainActivity; for extras, the values already held there stay unchanged.
                tempo = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), ex_id);
                maxTempo = tCwiczenia.getMaxTempo(TabelaProfile.getCurrentIdUser(), ex_id);
                sugestedTempo = tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), ex_id);
                ((MainActivity) getActivity()).setEx_Id(ex_id);
                ((MainActivity) getActivity()).setIsSpecialInCurrPerf(isSpecial);
                ((MainActivity) getActivity()).setTempoInCurrPerf(tempo);
                ((MainActivity) getActivity()).setMaxTempoInCurrPerf(maxTempo);
                ((MainActivity) getActivity()).setSugestedTempoInCurrPerf(sugestedTempo);
                ((MainActivity) getActivity()).checkTimeInCurrPerf();
                ((MainActivity) getActivity()).showTimeInCurrPerf();

            }


            if (ex_type.equals("e")) {
                // Extras titles combine "Ex. " and the number extracted from the id with the
                // rudiment name through the tv_frag_extras_play_rudiment_name format string.
                String ex_id_text = "Ex. " + CwiczeniaNew.extractNumber(ex_id);

                String rudiment_name_int = tExtras.getRud(ex_id);
                String notes_name_int = tExtras.getNotesName(ex_id);

                String rudiment_name_string = cwiczeniaNew.getRud(rudiment_name_int);
                String notes_name_string = cwiczeniaNew.getNotes(notes_name_int);

                tv_frag_fav_rudiment_name.setText(String.format(getString(R.string.tv_frag_extras_play_rudiment_name), ex_id_text, rudiment_name_string));
                tv_frag_fav_ex_notes.setText(notes_name_string);

                animMoveFromL = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.move_from_l);
                animMoveFromR = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.move_from_r);
                tv_frag_fav_rudiment_name.startAnimation(animMoveFromR);
                tv_frag_fav_ex_notes.startAnimation(animMoveFromL);

                String ex_id_metr = tExtras.getMetr(ex_id);
                String ex_id_schem = tExtras.getSchem(ex_id);

                Bitmap ex_img = cwiczeniaNew.getCwImage(ex_id_metr, ex_id_schem);
                iv_frag_fav_exercise.setImageBitmap(ex_img);

                cb_frag_fav_add_to_fav.setChecked(true);
                count = tExtrasExStat.getCount(TabelaProfile.getCurrentIdUser(), ex_id);
                checkIfExIsNew();
                checkIfExIsSepcial();
            }

            // The history button fades in once a run is recorded and out when the count is zero;
            // historyButtonVisible keeps either fade from repeating on each redraw.
            if (count > 0) {
                if (!historyButtonVisible) {
                    bt_frag_fav_history.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast));
                    bt_frag_fav_history.setClickable(true);
                    historyButtonVisible = true;
                }
            }

            if (count <= 0) {
                if (historyButtonVisible) {
                    bt_frag_fav_history.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_fast));
                    bt_frag_fav_history.setClickable(false);
                    historyButtonVisible = false;
                }
            }

            // incase there is only one ex in list
            if (tFavourites.getExIlosc(TabelaProfile.getCurrentIdUser()) == 1 && btNextVisible) {
                // With one favourite the next button fades out and stops taking clicks; with more
                // than one it comes back. The flag check makes each fade run only on a change.
                fam_frag_fav_next2.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_fast));
                fam_frag_fav_next2.setClickable(false);
                btNextVisible = false;
            }

            // if there are more that one exercise
            if (tFavourites.getExIlosc(TabelaProfile.getCurrentIdUser()) > 1 && !btNextVisible) {
                fam_frag_fav_next2.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast));
                fam_frag_fav_next2.setClickable(true);
                btNextVisible = true;
            }

            // no favourite exercises: show the empty layout
        } else {
            // Empty case: hides the exercise layouts, shows ll_fav_2, and has MainActivity update
            // its nav item and task root.
            ll_fav_1.setVisibility(View.GONE);
            rl_fav_1.setVisibility(View.GONE);
            ((MainActivity) getActivity()).setNavItem();
            ((MainActivity) getActivity()).TaskRootReset();

            ll_fav_2.setVisibility(View.VISIBLE);

        }
        ((MainActivity) getActivity()).loadingDialog.dismiss();
    }


    /**
     * Reads the special flag from the technical exercise table for the current ex_id, bounces the
     * badge in when set and clears and hides it otherwise. The result stays in isSpecial, which
     * showEx passes to MainActivity.
     */
    private void checkIfExIsSepcial() {
        isSpecial = tTechEx.isSpecial(ex_id);
        if (isSpecial) {
            tv_frag_fav_spec.setVisibility(View.VISIBLE);
            animBounce = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.bounce);
            tv_frag_fav_spec.startAnimation(animBounce);
        }
        if (!isSpecial) {
            tv_frag_fav_spec.clearAnimation();
            tv_frag_fav_spec.setVisibility(View.GONE);
        }
    }


    // it checks if ex.is_avail has been unlock
    public void resetAvailEx() {
        // If no favourite is still available while at least one exists, availability is reset for
        // the user in one call; with no favourites nothing happens.
        int getExAvailIlosc = tFavourites.getAvailExIlosc(TabelaProfile.getCurrentIdUser());
        int getExIlosc = tFavourites.getExIlosc(TabelaProfile.getCurrentIdUser());
        if (getExAvailIlosc == 0 && getExIlosc >= 1) {
            tFavourites.resetExAvail(TabelaProfile.getCurrentIdUser());
        }
    }

    /**
     * Pause shows the accent colour when on. Repeat shows it only when on and not paused, and the
     * plain colour when off or while paused. Both flags are then copied to MainActivity.
     */
    public void SetButtonRepeatAndRepeatAllColor() // if button is true it toggle color
    {
        if (!ExPause) {
            fam_frag_fav_pause2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
        }

        if (ExPause) {
            fam_frag_fav_pause2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            fam_frag_fav_repeat2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
        }

        if (ExRepeat && !ExPause) {
            fam_frag_fav_repeat2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        }

        if (!ExRepeat) {
            fam_frag_fav_repeat2.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
        }

        ((MainActivity) getActivity()).setExPauseInCurrPerf(ExPause);
        ((MainActivity) getActivity()).setExRepeatInMainActivity(ExRepeat);

    }

    /**
     * Cancels both of MainActivity's timers, exercise and break, clears both local run flags and
     * resets the play icon; called before tab changes, exercise changes and on destroy.
     */
    public void stopTimers() {
        ((MainActivity) getActivity()).cancelTechExTimer();
        ((MainActivity) getActivity()).cancelBreakTimer();
        timerHasStarted = false;
        timerTechExPlaying = false;

        famPlaySetPlay();
    }

    /**
     * Shows the play icon with a quick fade and clears timerHasStarted, leaving timerTechExPlaying
     * as it is.
     */
    public void famPlaySetPlay() {
        timerHasStarted = false;
        fam_frag_fav_play.setImageResource(android.R.drawable.ic_media_play);
        fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
        fam_frag_fav_play.startAnimation(fade_in_fast);
    }

    /**
     * Public setter for callers outside this class; it sets only the playing flag, not
     * timerHasStarted.
     */
    public void setTrueTimerFavExPlaying() {
        timerTechExPlaying = true;
    }

    /**
     * Same effect on the flags and icon as stopTimers, without cancelling MainActivity's timers.
     */
    public void setFalseTimerTechExPlaying() {
        timerHasStarted = false;
        timerTechExPlaying = false;
        famPlaySetPlay();
    }


    // change from one ex to next ex
    public void nextEx() {
        // With two or more favourites, marks the current one with availability 1 and redraws,
        // which reads a new current id. With exactly one it only hides the next button; with none
        // it shows a toast.
        int ex_ilosc = tFavourites.getExIlosc(TabelaProfile.getCurrentIdUser());
        if (ex_ilosc >= 2) {
            tFavourites.updateExAvail(TabelaProfile.getCurrentIdUser(), tFavourites.getCurrentExId(TabelaProfile.getCurrentIdUser()), 1);
            ex_id = "";     //  must be "" otherwise showEx() would not work if there were more than 1 ex
            showEx();
        }

        if (ex_ilosc == 1 && btNextVisible) {
            fam_frag_fav_next2.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_fast));
            fam_frag_fav_next2.setClickable(false);
            btNextVisible = false;
        }

        if (ex_ilosc == 0) {
            toastHelper.showToast(getString(R.string.toast_next_ex_0));
        }
    }

    /**
     * Used after a timer ends or breaks with ExRepeat on. Unlike nextEx it always calls showEx, so
     * a single favourite is simply redrawn and an empty list shows the empty layout.
     */
    public void nextExAfterTimer() {
        int ex_ilosc = tFavourites.getExIlosc(TabelaProfile.getCurrentIdUser());
        if (ex_ilosc >= 2) {
            tFavourites.updateExAvail(TabelaProfile.getCurrentIdUser(), tFavourites.getCurrentExId(TabelaProfile.getCurrentIdUser()), 1);
            ex_id = "";     //  must be "" otherwise showEx() would not work if there were more than 1 ex

        }
        showEx();
    }

    /**
     * Records a broken run: a stats row with result 0, tempo lowered by decTempo for both types,
     * and the new flag updated. It then either rotates (ExRepeat) or only refreshes the badges.
     */
    public void TimerBreak() {

        String ex_type = tFavourites.getExType(TabelaProfile.getCurrentIdUser(), ex_id);

        if (ex_type.equals("t")) {
            int tempo = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), ex_id);

            // Save history
            saveHistoryNotOk(ex_id);


            // Example: tempo 100 becomes 81 and is stored as both tempo and suggested tempo.
            tempo = tempo - decTempo;
            tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);
            tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);

            // The local isSpecial hides the field. A special exercise (value 1) whose favourites
            // end flag is still 0 is finished on its first break: end set to 1, favourites end
            // flag set, removed from the technical slots, and a finish dialog shown.
            int isSpecial = tCwiczenia.getCwSpecial(TabelaProfile.getCurrentIdUser(), ex_id);
            if (isSpecial == 1) {
                int specExEnd = tFavourites.getSpecExEnd(TabelaProfile.getCurrentIdUser(), ex_id);
                if (specExEnd == 0) {
                    tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), ex_id, 1);
                    tFavourites.updateSpecExEnd(TabelaProfile.getCurrentIdUser(), ex_id);
                    DeleteTechSpecialExFromCw(ex_id);
                    DialogTechnicalExSpecialExFinish();
                }
            }

            tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), ex_id);
        }

        if (ex_type.equals("e")) {
            int tempo = tCwiczeniaExtras.getTempo(TabelaProfile.getCurrentIdUser(), ex_id);

            // Save history
            saveHistoryExtrasNotOk(ex_id);

            tempo = tempo - decTempo;
            tCwiczeniaExtras.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);
            tCwiczeniaExtras.updateCwNew(TabelaProfile.getCurrentIdUser(), ex_id);

        }

        if (ExRepeat) {
            nextExAfterTimer();
        }

        if (!ExRepeat) {
            checkIfExIsNew();
            checkIfExIsSepcial();
        }
    }


    /**
     * Records a completed run unless paused. Technical: history, max tempo raised to the played
     * tempo, tempo raised by the profile increment and capped at 250, possibly the finish dialog.
     * Extras: history and the increment capped at 300. It then rotates or refreshes like
     * TimerBreak.
     */
    public void TimerEnd() {
        // While paused only the play icon resets; no stats, tempo or rotation change.
        if (ExPause) {
            famPlaySetPlay();
        }

        if (!ExPause) {
            String ex_type = tFavourites.getExType(TabelaProfile.getCurrentIdUser(), ex_id);
            int inc_bpm = tProfile.getIncTempo(TabelaProfile.getCurrentIdUser());
            timerTechExPlaying = false;

            // With autoplay off the play icon is restored at once; with it on the icon is not
            // touched here.
            if (!autoPlay) {
                famPlaySetPlay();
            }

            if (ex_type.equals("t")) {
                // Save history
                saveHistoryOk(ex_id);

                // Max tempo is compared with the tempo just played, before the increment. Example:
                // tempo 120 and max 110 make max 120, which meets the finish test below; tempo 118
                // with increment 5 stores 123 but keeps max at 118, so finishing waits for the
                // next completed run.
                int tempo = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), ex_id);
                int maxTempo = tCwiczenia.getMaxTempo(TabelaProfile.getCurrentIdUser(), ex_id);

                if (maxTempo < tempo) {
                    tCwiczenia.updateMaxTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);
                    maxTempo = tempo;
                }

                tempo = tempo + inc_bpm;

                // Example: 248 + 5 = 253 gives a toast and is stored as 250.
                if (tempo > 250) {
                    toastHelper.showToast(getString(R.string.toast_max_BPM));
                    tempo = 250;
                }

                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);
                tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);

                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), ex_id);


                // if higher than 120 bpm and not yet finished
                if (maxTempo >= 120 && tCwiczenia.getCwSpecial(TabelaProfile.getCurrentIdUser(), ex_id) == 0 && tCwiczenia.getCwEnd(TabelaProfile.getCurrentIdUser(), ex_id) == 0) {

                    ((MainActivity) getActivity()).setTrueFinishTechExInFav();

                    // First finish case, end value 0: tells MainActivity, stops timers, stores end
                    // 1 and shows the finish dialog. Because end is now 1, the next block's test
                    // for end 2 fails in the same call, so the dialog appears once.
                    stopTimers();
                    tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), ex_id, 1);
                    DialogTechnicalExFinish();
                }

                // if higher than 120 bpm and the end state is 2

                if (maxTempo >= 120 && tCwiczenia.getCwSpecial(TabelaProfile.getCurrentIdUser(), ex_id) == 0 && tCwiczenia.getCwEnd(TabelaProfile.getCurrentIdUser(), ex_id) == 2) {

                    ((MainActivity) getActivity()).setTrueFinishTechExInFav();

                    // Second finish case, for end value 2, with the same steps; an exercise whose
                    // special value is not 0 reaches neither case.
                    stopTimers();
                    tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), ex_id, 1);
                    DialogTechnicalExFinish();
                }
            }

            if (ex_type.equals("e")) {
                // Save history
                saveHistoryExtrasOk(ex_id);

                int tempo = tCwiczeniaExtras.getTempo(TabelaProfile.getCurrentIdUser(), ex_id);
                tempo = tempo + inc_bpm;
                // The extras cap is 300: e.g. 297 + 5 gives a toast and 300.
                if (tempo > 300) {
                    toastHelper.showToast(getString(R.string.toast_max_BPM));
                    tempo = 300;
                }
                tCwiczeniaExtras.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);
                tCwiczeniaExtras.updateCwNew(TabelaProfile.getCurrentIdUser(), ex_id);
            }

            // ExRepeat true rotates to the next favourite; false keeps this exercise and only
            // refreshes its NEW and special badges.
            if (ExRepeat) {
                nextExAfterTimer();
            }

            if (!ExRepeat) {
                checkIfExIsNew();
                checkIfExIsSepcial();
            }
        }
    }

    /**
     * Completed-run handling for the interstitial path. It always takes the technical branch,
     * resets timerHasStarted and the icon, saves history, raises tempo by the profile increment
     * with no cap and raises max tempo when the new tempo exceeds it. Pause and autoplay are not
     * consulted.
     */
    public void TimerEndInterstitial() {
        int inc_bpm = tProfile.getIncTempo(TabelaProfile.getCurrentIdUser());
        timerHasStarted = false;

        famPlaySetPlay();


        if ("t".equals("t")) {
            // Save history
            saveHistoryOk(ex_id);

            int tempo = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), ex_id);
            int maxTempo = tCwiczenia.getMaxTempo(TabelaProfile.getCurrentIdUser(), ex_id);
            tempo = tempo + inc_bpm;
            tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);
            tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);
            tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), ex_id);
            if (maxTempo < tempo) tCwiczenia.updateMaxTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);

            // if higher than 120 bpm and not yet finished
            if (tempo >= 121 && tCwiczenia.getCwSpecial(TabelaProfile.getCurrentIdUser(), ex_id) == 0 && tCwiczenia.getCwEnd(TabelaProfile.getCurrentIdUser(), ex_id) == 0) {
                // The finish test uses the incremented tempo: e.g. 118 + 5 = 123 is at least 121
                // and finishes a non-special exercise with end value 0 in this same call. End
                // value 2 is not handled here and MainActivity is not told.
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), ex_id, 1);
                DialogTechnicalExFinish();
            }
        }

        if ("t".equals("e")) {
            // Save history
            saveHistoryExtrasOk(ex_id);

            int tempo = tCwiczeniaExtras.getTempo(TabelaProfile.getCurrentIdUser(), ex_id);
            tempo = tempo + inc_bpm;
            tCwiczeniaExtras.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, tempo);
        }

        // Same rotate-or-refresh choice as TimerEnd.
        if (ExRepeat) {
            nextExAfterTimer();
        }

        if (!ExRepeat) {
            checkIfExIsNew();
            checkIfExIsSepcial();
        }
    }


    /**
     * Removes a finished special exercise from the three technical exercise slots, then adjusts
     * the cws counter according to how many of the remaining slots hold special exercises.
     */
    public void DeleteTechSpecialExFromCw(String ex_id){
        int cw1Special, cw2Special, cw3Special;
        // this method delete sepcial exercise from one of the cw

        if(tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser()).equals(ex_id)) tTechExConfig.updateCw1Id(TabelaProfile.getCurrentIdUser(), "");
        // Each slot holding ex_id is cleared to an empty string; more than one slot is cleared if
        // they share the id.
        if(tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser()).equals(ex_id)) tTechExConfig.updateCw2Id(TabelaProfile.getCurrentIdUser(), "");
        if(tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser()).equals(ex_id)) tTechExConfig.updateCw3Id(TabelaProfile.getCurrentIdUser(),"");

        // 1. Increase and reset the cws counter
        tCwiczenia.incCwsCount(TabelaProfile.getCurrentIdUser());
        // Increment and reset both happen before the slot ids are read again below.
        tCwiczenia.resetCwsCount(TabelaProfile.getCurrentIdUser());

        // 2. Find out how many cw1,cw2,cw3 are special;
        int cwsSpecialCount = 0;
        // Slot ids are re-read after clearing, so the count reflects the slots as they now stand.
        String cw1_id = tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser());
        String cw2_id = tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser());
        String cw3_id = tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser());

        // Only a special value of exactly 1 counts; e.g. special, normal, special gives 2.
        cw1Special = tCwiczenia.getCwSpecial(TabelaProfile.getCurrentIdUser(), cw1_id);
        if (cw1Special == 1) cwsSpecialCount++;
        cw2Special = tCwiczenia.getCwSpecial(TabelaProfile.getCurrentIdUser(), cw2_id);
        if (cw2Special == 1) cwsSpecialCount++;
        cw3Special = tCwiczenia.getCwSpecial(TabelaProfile.getCurrentIdUser(), cw3_id);
        if (cw3Special == 1) cwsSpecialCount++;

        // 3a. none of exercises is special so update cwsCount
        if(cwsSpecialCount == 0){
            // Zero specials: only updateCwsCount for ex_id. One or two: updateCwsCount plus one
            // incCwsCount. Three: neither call, only the final reset.
            tCwiczenia.updateCwsCount(TabelaProfile.getCurrentIdUser(), ex_id, 1);
        }

        // 3b. only one exercise is speical
        if(cwsSpecialCount==1){
            tCwiczenia.updateCwsCount(TabelaProfile.getCurrentIdUser(), ex_id, 1);
            tCwiczenia.incCwsCount(TabelaProfile.getCurrentIdUser());
        }

        // 3c. two exercises are special
        if(cwsSpecialCount==2){
            tCwiczenia.updateCwsCount(TabelaProfile.getCurrentIdUser(), ex_id, 1);
            tCwiczenia.incCwsCount(TabelaProfile.getCurrentIdUser());
        }
        // reset counter again
        tCwiczenia.resetCwsCount(TabelaProfile.getCurrentIdUser());

    }

    /**
     * Only technical exercises are checked; extras leave the NEW badge and history button as they
     * are. New value 0 stops timers, shows the badge and hides history; value 1 fades the badge
     * out and shows history. The visible flags make each animation run only on a change.
     */
    private void checkIfExIsNew() {
        String ex_type = tFavourites.getExType(TabelaProfile.getCurrentIdUser(), ex_id);

        if (ex_type.equals("t")) {
            if (tCwiczenia.getCwNew(TabelaProfile.getCurrentIdUser(), ex_id) == 0) {
                stopTimers();
                if (isNewVisible == false) {
                    tv_frag_fav_new.setVisibility(View.VISIBLE);
                    animBounce = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.bounce);
                    tv_frag_fav_new.startAnimation(animBounce);
                    isNewVisible = true;
                }

                if (historyButtonVisible) {
                    bt_frag_fav_history.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_fast));
                    bt_frag_fav_history.setClickable(false);
                    historyButtonVisible = false;
                }
            }

            if (tCwiczenia.getCwNew(TabelaProfile.getCurrentIdUser(), ex_id) == 1) {
                if (isNewVisible) {
                    fade_out_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out_fast);
                    tv_frag_fav_new.startAnimation(fade_out_fast);
                    isNewVisible = false;
                }

                if (!historyButtonVisible) {
                    bt_frag_fav_history.setVisibility(View.VISIBLE);
                    bt_frag_fav_history.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast));
                    bt_frag_fav_history.setClickable(true);
                    historyButtonVisible = true;
                }
            }
        }
    }

    /**
     * Saves a completed technical run: an optional stats row (result 1 with the profile's tech
     * time), then best rudiment scores. A score is notesVal times tempo and is kept only if higher
     * than the stored one; a rudiment missing from the group table is first inserted with 60.
     */
    public void saveHistoryOk(String ex_id) {

        if (enableHistory) {
            int time;
            int tempo = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), ex_id);
            time = tProfile.getCwTechTime(TabelaProfile.getCurrentIdUser());
            tTechExStat.insert(TabelaProfile.getCurrentIdUser(), ex_id, tempo, 1, time, DateHelper.now());
        }

        String rudName;
        rudName = tTechEx.getRud(ex_id);
        // The tempo read here is the one before TimerEnd adds the increment, since TimerEnd calls
        // this method first.
        int tempo = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), ex_id);

        int i;
        int j;
        int k;
        int l;
        int val;
        int new_val;

        if (!tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), rudName)) {
            tRudGroupStat.insert(TabelaProfile.getCurrentIdUser(), rudName, 60);
        }


        // Plain rudiments update their own row. The nine combined codes listed here skip this and
        // update the rows of their component rudiments in the blocks below instead; their own row
        // keeps its inserted value in this method.
        if (!rudName.equals("FP13") && !rudName.equals("FP138T") && !rudName.equals("SP1234") && !rudName.equals("SP12348T") && !rudName.equals("DSRIDSR") && !rudName.equals("DSRIDSR8T") && !rudName.equals("SPD1234") && !rudName.equals("SPD12348T") && !rudName.equals("SPDPTP")) {
            int notesVal = tTechEx.getNotesVal(ex_id);
            val = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), rudName);
            // Example: notesVal 4 and tempo 90 give 360, stored only if the current best is below
            // 360.
            new_val = notesVal * tempo;
            if (new_val > val) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), rudName, new_val);
        }


        // Simple paradiddle - Single
        if (rudName.equals("FP13")) {
            // FP13 updates FP1 and FP3 separately, each compared with its own stored value.
            int notesVal = tTechEx.getNotesVal(ex_id);
            i = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FP1");
            j = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FP3");
            new_val = notesVal * tempo;
            if (new_val > i) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "FP1", new_val);
            if (new_val > j) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "FP3", new_val);
        }
        // Simple paradiddle - Triplets
        if (rudName.equals("FP138T")) {
            int notesVal = tTechEx.getNotesVal(ex_id);
            // The triplet code updates the 8T rows of the same pair.
            i = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FP18T");
            j = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FP38T");
            new_val = notesVal * tempo;
            if (new_val > i)
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "FP18T", new_val);
            if (new_val > j)
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "FP38T", new_val);
        }

        // Single Paradiddle - Single
        if (rudName.equals("SP1234")) {
            // SP1234 spreads one score across SP1 to SP4; the 8T variant below does the same for
            // the 8T rows.
            int notesVal = tTechEx.getNotesVal(ex_id);
            i = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP1");
            j = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP2");
            k = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP3");
            l = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP4");
            new_val = notesVal * tempo;
            if (new_val > i) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP1", new_val);
            if (new_val > j) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP2", new_val);
            if (new_val > k) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP3", new_val);
            if (new_val > l) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP4", new_val);
        }
        // Single Paradiddle - Triplets
        if (rudName.equals("SP12348T")) {
            int notesVal = tTechEx.getNotesVal(ex_id);
            i = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP18T");
            j = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP28T");
            k = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP38T");
            l = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP48T");
            new_val = notesVal * tempo;
            if (new_val > i)
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP18T", new_val);
            if (new_val > j)
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP28T", new_val);
            if (new_val > k)
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP38T", new_val);
            if (new_val > l)
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP48T", new_val);
        }

        // Double Stroke Roll
        /// D.S.R.
        if (rudName.equals("DSRIDSR")){
            // Double stroke codes update DSR and IDSR, and the 8T code their 8T rows.
            int notesVal = tTechEx.getNotesVal(ex_id);
            i = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DSR");
            j = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "IDSR");
            new_val = notesVal * tempo;
            if (new_val > i) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "DSR", new_val);
            if (new_val > j) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "IDSR", new_val);
        }
        /// D.S.R.8T
        if (rudName.equals("DSRIDSR8T")){
            int notesVal = tTechEx.getNotesVal(ex_id);
            i = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DSR8T");
            j = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "IDSR8T");
            new_val = notesVal * tempo;
            if (new_val > i) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "DSR8T", new_val);
            if (new_val > j) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "IDSR8T", new_val);
        }

        // Single Stroke Four            - Single
        if (rudName.equals("SPD1234")){
            // SPD codes follow the SP pattern over SPD1 to SPD4 and their 8T rows.
            int notesVal = tTechEx.getNotesVal(ex_id);
            i = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD1");
            j = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD2");
            k = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD3");
            l = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD4");
            new_val = notesVal * tempo;
            if (new_val > i) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SPD1", new_val);
            if (new_val > j) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SPD2", new_val);
            if (new_val > k) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SPD3", new_val);
            if (new_val > l) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SPD4", new_val);
        }
        // only 8T
        if (rudName.equals("SPD12348T")){
            int notesVal = tTechEx.getNotesVal(ex_id);
            i = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD18T");
            j = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD28T");
            k = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD38T");
            l = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SPD48T");
            new_val = notesVal * tempo;
            if (new_val > i) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SPD18T", new_val);
            if (new_val > j) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SPD28T", new_val);
            if (new_val > k) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SPD38T", new_val);
            if (new_val > l) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SPD48T", new_val);
        }

        // SPDPTP updates SP1, DP and TP
        if (rudName.equals("SPDPTP")) {
            // SPDPTP feeds SP1, DP and TP with one score; SP1 can also be raised by SP1234, and
            // the higher score wins.
            int notesVal = tTechEx.getNotesVal(ex_id);
            i = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP1");
            j = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DP");
            k = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "TP");
            new_val = tempo * notesVal;
            if (new_val > i) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP1", new_val);
            if (new_val > j) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "DP", new_val);
            if (new_val > k) tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "TP", new_val);
        }

    }

    /**
     * Saves a completed extras run. If the rudiment has no group row yet, the row is created at 60
     * and speed levels are unlocked by updateRudAvailVal, with no score update in that call;
     * otherwise the score notesVal times tempo is applied as in saveHistoryOk.
     */
    public void saveHistoryExtrasOk(String ex_id) {
        if (enableHistory) {
            int time;
            int tempo = tCwiczeniaExtras.getTempo(TabelaProfile.getCurrentIdUser(), ex_id);
            time = tProfile.getCwTechTime(TabelaProfile.getCurrentIdUser());
            tExtrasExStat.insert(TabelaProfile.getCurrentIdUser(), ex_id, tempo, 1, time, DateHelper.now());
        }

        String rudName;
        rudName = tExtras.getRud(ex_id);

        int j;
        int k;
        int l;
        int i;
        int new_val;
        int val;


        // if exercise was not defined as speed exercise
        if (!tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), rudName)) {
            tRudGroupStat.insert(TabelaProfile.getCurrentIdUser(), rudName, 60);
            updateRudAvailVal(ex_id);
        }
        else{
            int tempo = tCwiczeniaExtras.getTempo(TabelaProfile.getCurrentIdUser(), ex_id);
            // Only six combined codes are split here; the SPD codes and SPDPTP take the plain path
            // and update their own row.
            if (!rudName.equals("FP13") && !rudName.equals("FP138T") && !rudName.equals("SP1234") && !rudName.equals("SP12348T") && !rudName.equals("DSRIDSR") && !rudName.equals("DSRIDSR8T")) {
                int notesVal = tExtras.getNotesVal(ex_id);
                val = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), rudName);
                new_val = notesVal * tempo;
                if (new_val > val)
                    tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), rudName, new_val);
            }

            // Simple paradiddle - Single
            if (rudName.equals("FP13")) {
                int notesVal = tExtras.getNotesVal(ex_id);
                i = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FP1");
                j = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FP3");
                new_val = notesVal * tempo;
                if (new_val > i)
                    tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "FP1", new_val);
                if (new_val > j)
                    tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "FP3", new_val);
            }
            // Simple paradiddle - Triplets
            if (rudName.equals("FP138T")) {
                int notesVal = tExtras.getNotesVal(ex_id);
                i = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FP18T");
                j = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "FP38T");
                new_val = notesVal * tempo;
                if (new_val > i)
                    tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "FP18T", new_val);
                if (new_val > j)
                    tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "FP38T", new_val);
            }

            // Single Paradiddle - Single
            if (rudName.equals("SP1234")) {
                int notesVal = tExtras.getNotesVal(ex_id);
                i = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP1");
                j = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP2");
                k = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP3");
                l = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP4");
                new_val = notesVal * tempo;
                if (new_val > i)
                    tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP1", new_val);
                if (new_val > j)
                    tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP2", new_val);
                if (new_val > k)
                    tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP3", new_val);
                if (new_val > l)
                    tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP4", new_val);
            }
            // Single Paradiddle - Triplets
            if (rudName.equals("SP12348T")) {
                int notesVal = tExtras.getNotesVal(ex_id);
                i = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP18T");
                j = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP28T");
                k = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP38T");
                l = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "SP48T");
                new_val = notesVal * tempo;
                if (new_val > i)
                    tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP18T", new_val);
                if (new_val > j)
                    tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP28T", new_val);
                if (new_val > k)
                    tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP38T", new_val);
                if (new_val > l)
                    tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "SP48T", new_val);
            }

            // Double Stroke Roll
            /// D.S.R.
            if (rudName.equals("DSRIDSR")) {
                int notesVal = tExtras.getNotesVal(ex_id);
                i = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DSR");
                j = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "IDSR");
                new_val = notesVal * tempo;
                if (new_val > i)
                    tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "DSR", new_val);
                if (new_val > j)
                    tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "IDSR", new_val);
            }
            /// D.S.R.8T
            if (rudName.equals("DSRIDSR8T")) {
                int notesVal = tExtras.getNotesVal(ex_id);
                i = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "DSR8T");
                j = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), "IDSR8T");
                new_val = tempo * notesVal;
                if (new_val > i)
                    tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "DSR8T", new_val);
                if (new_val > j)
                    tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), "IDSR8T", new_val);
            }
        }
    }


    // updates rudimentAvailVal based on NotesName//
    public void updateRudAvailVal(String ex_id) {

        // Unlocks a speed level of the rudiment in both columns, rud1 and rud2, from the
        // exercise's notes code and disables lower levels. Unguarded codes always unlock; guarded
        // ones unlock only when every higher level checked is still 0 in both columns. A code
        // matching no branch changes nothing, but setNavItem still runs.
        String rudName = tExtras.getRud(ex_id);
        String notesName = tExtras.getNotesName(ex_id);

        // 8TR16T16R32 and 32 both unlock level 32 and disable 16, 8R, 8, 4R and 4.
        if (notesName.equals("8TR16T16R32")) {
            tSpeedExGroup.unlockRud1(rudName, "32");
            tSpeedExGroup.unlockRud2(rudName, "32");

            tSpeedExGroup.disableRud1(rudName, "16");
            tSpeedExGroup.disableRud2(rudName, "16");

            tSpeedExGroup.disableRud1(rudName, "8R");
            tSpeedExGroup.disableRud2(rudName, "8R");

            tSpeedExGroup.disableRud1(rudName, "8");
            tSpeedExGroup.disableRud2(rudName, "8");

            tSpeedExGroup.disableRud1(rudName, "4R");
            tSpeedExGroup.disableRud2(rudName, "4R");

            tSpeedExGroup.disableRud1(rudName, "4");
            tSpeedExGroup.disableRud2(rudName, "4");
        }

        if (notesName.equals("32")) {
            tSpeedExGroup.unlockRud1(rudName, "32");
            tSpeedExGroup.unlockRud2(rudName, "32");

            tSpeedExGroup.disableRud1(rudName, "16");
            tSpeedExGroup.disableRud2(rudName, "16");

            tSpeedExGroup.disableRud1(rudName, "8R");
            tSpeedExGroup.disableRud2(rudName, "8R");

            tSpeedExGroup.disableRud1(rudName, "8");
            tSpeedExGroup.disableRud2(rudName, "8");

            tSpeedExGroup.disableRud1(rudName, "4R");
            tSpeedExGroup.disableRud2(rudName, "4R");

            tSpeedExGroup.disableRud1(rudName, "4");
            tSpeedExGroup.disableRud2(rudName, "4");
        }

        // Triplet codes unlock 16T and disable 8T, 8, 4R and 4; 16T8 does the same with 16T8 as
        // the unlocked level.
        if (notesName.equals("8R8T8TR16T")) {
            tSpeedExGroup.unlockRud1(rudName, "16T");
            tSpeedExGroup.unlockRud2(rudName, "16T");

            tSpeedExGroup.disableRud1(rudName, "8T");
            tSpeedExGroup.disableRud2(rudName, "8T");

            tSpeedExGroup.disableRud1(rudName, "8");
            tSpeedExGroup.disableRud2(rudName, "8");

            tSpeedExGroup.disableRud1(rudName, "4R");
            tSpeedExGroup.disableRud2(rudName, "4R");

            tSpeedExGroup.disableRud1(rudName, "4");
            tSpeedExGroup.disableRud2(rudName, "4");
        }

        if (notesName.equals("16T")) {
            tSpeedExGroup.unlockRud1(rudName, "16T");
            tSpeedExGroup.unlockRud2(rudName, "16T");

            tSpeedExGroup.disableRud1(rudName, "8T");
            tSpeedExGroup.disableRud2(rudName, "8T");

            tSpeedExGroup.disableRud1(rudName, "8");
            tSpeedExGroup.disableRud2(rudName, "8");

            tSpeedExGroup.disableRud1(rudName, "4R");
            tSpeedExGroup.disableRud2(rudName, "4R");

            tSpeedExGroup.disableRud1(rudName, "4");
            tSpeedExGroup.disableRud2(rudName, "4");
        }

        if (notesName.equals("16T8")) {
            tSpeedExGroup.unlockRud1(rudName, "16T8");
            tSpeedExGroup.unlockRud2(rudName, "16T8");

            tSpeedExGroup.disableRud1(rudName, "8T");
            tSpeedExGroup.disableRud2(rudName, "8T");

            tSpeedExGroup.disableRud1(rudName, "8");
            tSpeedExGroup.disableRud2(rudName, "8");

            tSpeedExGroup.disableRud1(rudName, "4R");
            tSpeedExGroup.disableRud2(rudName, "4R");

            tSpeedExGroup.disableRud1(rudName, "4");
            tSpeedExGroup.disableRud2(rudName, "4");
        }
        // 16R codes unlock 16R and disable 8R, 8, 4R and 4.
        if (notesName.equals("88R1616R")) {
            tSpeedExGroup.unlockRud1(rudName, "16R");
            tSpeedExGroup.unlockRud2(rudName, "16R");

            tSpeedExGroup.disableRud1(rudName, "8R");
            tSpeedExGroup.disableRud2(rudName, "8R");

            tSpeedExGroup.disableRud1(rudName, "8");
            tSpeedExGroup.disableRud2(rudName, "8");

            tSpeedExGroup.disableRud1(rudName, "4R");
            tSpeedExGroup.disableRud2(rudName, "4R");

            tSpeedExGroup.disableRud1(rudName, "4");
            tSpeedExGroup.disableRud2(rudName, "4");
        }

        if (notesName.equals("16R")) {
            tSpeedExGroup.unlockRud1(rudName, "16R");
            tSpeedExGroup.unlockRud2(rudName, "16R");

            tSpeedExGroup.disableRud1(rudName, "8R");
            tSpeedExGroup.disableRud2(rudName, "8R");

            tSpeedExGroup.disableRud1(rudName, "8");
            tSpeedExGroup.disableRud2(rudName, "8");

            tSpeedExGroup.disableRud1(rudName, "4R");
            tSpeedExGroup.disableRud2(rudName, "4R");

            tSpeedExGroup.disableRud1(rudName, "4");
            tSpeedExGroup.disableRud2(rudName, "4");
        }

        // Sixteenth codes unlock 16 only while level 32 is still 0 in both columns; once 32 is
        // open they change nothing.
        if (notesName.equals("4R88R16")) {
            int rud1Val = tSpeedExGroup.getRud1AvailVal(rudName, "32");
            int rud2Val = tSpeedExGroup.getRud2AvailVal(rudName, "32");
            if (rud1Val == 0 && rud2Val == 0) {
                tSpeedExGroup.unlockRud1(rudName, "16");
                tSpeedExGroup.unlockRud2(rudName, "16");

                tSpeedExGroup.disableRud1(rudName, "8");
                tSpeedExGroup.disableRud2(rudName, "8");

                tSpeedExGroup.disableRud1(rudName, "4R");
                tSpeedExGroup.disableRud2(rudName, "4R");

                tSpeedExGroup.disableRud1(rudName, "4");
                tSpeedExGroup.disableRud2(rudName, "4");
            }
        }

        if (notesName.equals("16")) {
            int rud1Val = tSpeedExGroup.getRud1AvailVal(rudName, "32");
            int rud2Val = tSpeedExGroup.getRud2AvailVal(rudName, "32");
            if (rud1Val == 0 && rud2Val == 0) {
                tSpeedExGroup.unlockRud1(rudName, "16");
                tSpeedExGroup.unlockRud2(rudName, "16");

                tSpeedExGroup.disableRud1(rudName, "8");
                tSpeedExGroup.disableRud2(rudName, "8");

                tSpeedExGroup.disableRud1(rudName, "4R");
                tSpeedExGroup.disableRud2(rudName, "4R");

                tSpeedExGroup.disableRud1(rudName, "4");
                tSpeedExGroup.disableRud2(rudName, "4");
            }
        }

        // 8TR codes unlock 8TR and disable only the quarter levels.
        if (notesName.equals("88R8T8TR")) {
            tSpeedExGroup.unlockRud1(rudName, "8TR");
            tSpeedExGroup.unlockRud2(rudName, "8TR");

            tSpeedExGroup.disableRud1(rudName, "4R");
            tSpeedExGroup.disableRud2(rudName, "4R");

            tSpeedExGroup.disableRud1(rudName, "4");
            tSpeedExGroup.disableRud2(rudName, "4");

        }

        if (notesName.equals("8TR")) {
            tSpeedExGroup.unlockRud1(rudName, "8TR");
            tSpeedExGroup.unlockRud2(rudName, "8TR");

            tSpeedExGroup.disableRud1(rudName, "4R");
            tSpeedExGroup.disableRud2(rudName, "4R");

            tSpeedExGroup.disableRud1(rudName, "4");
            tSpeedExGroup.disableRud2(rudName, "4");
        }

        // 8T waits until both 16T and 16T8 are 0 in both columns.
        if (notesName.equals("8T")) {
            int rud1Val = tSpeedExGroup.getRud1AvailVal(rudName, "16T");
            int rud2Val = tSpeedExGroup.getRud2AvailVal(rudName, "16T");
            int rud1Val2 = tSpeedExGroup.getRud1AvailVal(rudName, "16T8");
            int rud2Val2 = tSpeedExGroup.getRud2AvailVal(rudName, "16T8");
            if (rud1Val == 0 && rud2Val == 0 && rud1Val2 == 0 && rud2Val2 == 0) {
                tSpeedExGroup.unlockRud1(rudName, "8T");
                tSpeedExGroup.unlockRud2(rudName, "8T");

                tSpeedExGroup.disableRud1(rudName, "4R");
                tSpeedExGroup.disableRud2(rudName, "4R");

                tSpeedExGroup.disableRud1(rudName, "4");
                tSpeedExGroup.disableRud2(rudName, "4");
            }
        }

        if (notesName.equals("8R")) {
            int rud1Val = tSpeedExGroup.getRud1AvailVal(rudName, "32");
            int rud2Val = tSpeedExGroup.getRud2AvailVal(rudName, "32");
            int rud1ValB = tSpeedExGroup.getRud1AvailVal(rudName, "16R");
            int rud2ValB = tSpeedExGroup.getRud2AvailVal(rudName, "16R");
            if (rud1Val == 0 && rud2Val == 0 && rud1ValB == 0 && rud2ValB == 0) {
                tSpeedExGroup.unlockRud1(rudName, "8R");
                tSpeedExGroup.unlockRud2(rudName, "8R");

                tSpeedExGroup.disableRud1(rudName, "4R");
                tSpeedExGroup.disableRud2(rudName, "4R");

                tSpeedExGroup.disableRud1(rudName, "4");
                tSpeedExGroup.disableRud2(rudName, "4");
            }
        }

        // Example: for code 8, if 16R holds a non-zero value in rud1 the check fails and nothing
        // changes; otherwise 8 unlocks and 4R and 4 are disabled.
        if (notesName.equals("8")) {
            int rud1Val = tSpeedExGroup.getRud1AvailVal(rudName, "32");
            int rud2Val = tSpeedExGroup.getRud2AvailVal(rudName, "32");
            int rud1ValB = tSpeedExGroup.getRud1AvailVal(rudName, "16R");
            int rud2ValB = tSpeedExGroup.getRud2AvailVal(rudName, "16R");
            int rud1ValC = tSpeedExGroup.getRud1AvailVal(rudName, "16");
            int rud2ValC = tSpeedExGroup.getRud2AvailVal(rudName, "16");
            if (rud1Val == 0 && rud2Val == 0 && rud1ValB == 0 && rud2ValB == 0 && rud1ValC == 0 && rud2ValC == 0) {
                tSpeedExGroup.unlockRud1(rudName, "8");
                tSpeedExGroup.unlockRud2(rudName, "8");

                tSpeedExGroup.disableRud1(rudName, "4R");
                tSpeedExGroup.disableRud2(rudName, "4R");

                tSpeedExGroup.disableRud1(rudName, "4");
                tSpeedExGroup.disableRud2(rudName, "4");
            }
        }

        // Quarter levels only unlock and disable nothing; 4R checks four higher levels and 4
        // checks five.
        if (notesName.equals("4R")) {
            int rud1Val = tSpeedExGroup.getRud1AvailVal(rudName, "32");
            int rud2Val = tSpeedExGroup.getRud2AvailVal(rudName, "32");
            int rud1ValB = tSpeedExGroup.getRud1AvailVal(rudName, "16R");
            int rud2ValB = tSpeedExGroup.getRud2AvailVal(rudName, "16R");
            int rud1ValC = tSpeedExGroup.getRud1AvailVal(rudName, "16");
            int rud2ValC = tSpeedExGroup.getRud2AvailVal(rudName, "16");
            int rud1ValD = tSpeedExGroup.getRud1AvailVal(rudName, "8R");
            int rud2ValD = tSpeedExGroup.getRud2AvailVal(rudName, "8R");
            if (rud1Val == 0 && rud2Val == 0 && rud1ValB == 0 && rud2ValB == 0 && rud1ValC == 0 && rud2ValC == 0 && rud1ValD == 0 && rud2ValD == 0) {
                tSpeedExGroup.unlockRud1(rudName, "4R");
                tSpeedExGroup.unlockRud2(rudName, "4R");
            }
        }

        if (notesName.equals("4")) {
            int rud1Val = tSpeedExGroup.getRud1AvailVal(rudName, "32");
            int rud2Val = tSpeedExGroup.getRud2AvailVal(rudName, "32");
            int rud1ValB = tSpeedExGroup.getRud1AvailVal(rudName, "16R");
            int rud2ValB = tSpeedExGroup.getRud2AvailVal(rudName, "16R");
            int rud1ValC = tSpeedExGroup.getRud1AvailVal(rudName, "16");
            int rud2ValC = tSpeedExGroup.getRud2AvailVal(rudName, "16");
            int rud1ValD = tSpeedExGroup.getRud1AvailVal(rudName, "8R");
            int rud2ValD = tSpeedExGroup.getRud2AvailVal(rudName, "8R");
            int rud1ValE = tSpeedExGroup.getRud1AvailVal(rudName, "8");
            int rud2ValE = tSpeedExGroup.getRud2AvailVal(rudName, "8");
            if (rud1Val == 0 && rud2Val == 0 && rud1ValB == 0 && rud2ValB == 0 && rud1ValC == 0 && rud2ValC == 0 && rud1ValD == 0 && rud2ValD == 0 && rud1ValE == 0 && rud2ValE == 0) {
                tSpeedExGroup.unlockRud1(rudName, "4");
                tSpeedExGroup.unlockRud2(rudName, "4");
            }
        }

        ((MainActivity) getActivity()).setNavItem();
    }


    /**
     * Stats row for a broken technical run: result 0, time 0, and the tempo before TimerBreak
     * lowers it.
     */
    private void saveHistoryNotOk(String ex_id) {
        tTechExStat.insert(TabelaProfile.getCurrentIdUser(), ex_id, tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), ex_id), 0, 0, DateHelper.now());
    }

    /**
     * Broken extras run: result 0 with the profile's tech time, written only when history is
     * enabled; the tempo is the value before the decrease.
     */
    private void saveHistoryExtrasNotOk(String ex_id) {
        if (enableHistory) {
            int time;
            int tempo = tCwiczeniaExtras.getTempo(TabelaProfile.getCurrentIdUser(), ex_id);
            time = tProfile.getCwTechTime(TabelaProfile.getCurrentIdUser());
            tExtrasExStat.insert(TabelaProfile.getCurrentIdUser(), ex_id, tempo, 0, time, DateHelper.now());
        }
    }

    /**
     * Confirmation for removing a finished technical favourite; it is not cancelable, so one of
     * its two buttons must close it.
     */
    public void DialogDelFromFav() {

        final Dialog DialogDelFromFav = new Dialog(getActivity());

        DialogDelFromFav.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogDelFromFav.setContentView(R.layout.dialog);
        DialogDelFromFav.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DialogDelFromFav.setCancelable(false);

        ((TextView) DialogDelFromFav.findViewById(R.id.dialog_title)).setText(getString(R.string.dialog_del_from_fav_title));

        ((TextView) DialogDelFromFav.findViewById(R.id.dialog_message)).setText(getString(R.string.dialog_del_from_fav_message));

        Button bNeg = (Button) DialogDelFromFav.findViewById(R.id.customDialogCancel);
        bNeg.setText(getString(R.string.dialog_del_from_fav_neg));

        Button bPos = (Button) DialogDelFromFav.findViewById(R.id.customDialogOk);
        bPos.setText(getString(R.string.dialog_del_from_fav_pos));

        // Keep re-checks the box, since the click that opened this dialog had already unchecked
        // it.
        bNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogDelFromFav.dismiss();
                cb_frag_fav_add_to_fav.setChecked(true);
            }
        });

        bPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remove deletes the favourite and redraws before dismissing; showEx may show
                // another favourite or the empty layout.
                tFavourites.deleteEx(TabelaProfile.getCurrentIdUser(), ex_id);
                showEx();
                DialogDelFromFav.dismiss();
            }
        });

        DialogDelFromFav.show();
    }

    /**
     * Asks whether to stop the running exercise; both buttons set buttonPlayActive back to true
     * after the play button's stop path cleared it.
     */
    public void DialogTimerBreak() {

        final Dialog DialogTimerBreak = new Dialog(getActivity());

        DialogTimerBreak.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTimerBreak.setContentView(R.layout.dialog);
        DialogTimerBreak.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DialogTimerBreak.setCancelable(false);

        ((TextView) DialogTimerBreak.findViewById(R.id.dialog_title)).setText(getString(R.string.ad_frag_speed_stop_dialog_title));

        ((TextView) DialogTimerBreak.findViewById(R.id.dialog_message)).setText(getString(R.string.ad_frag_speed_stop_dialog_message));

        Button bNeg = (Button) DialogTimerBreak.findViewById(R.id.customDialogCancel);
        bNeg.setText(getString(R.string.ad_frag_speed_stop_dialog_neg));

        Button bPos = (Button) DialogTimerBreak.findViewById(R.id.customDialogOk);
        bPos.setText(getString(R.string.ad_frag_speed_stop_dialog_pos));

        bNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only re-enables play; the play handler had already stopped the timers
                // after opening this dialog.
                buttonPlayActive = true;
                DialogTimerBreak.dismiss();
            }
        });

        bPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm records the break through TimerBreak, lowering tempo and saving stats,
                // before play is re-enabled.
                TimerBreak();
                buttonPlayActive = true;
                DialogTimerBreak.dismiss();
            }
        });

        DialogTimerBreak.show();
    }

    /**
     * Finish dialog for a technical exercise that reaches its end state, built on the tips layout
     * with the image and third message shown and the first message and second separator hidden.
     */
    public void DialogTechnicalExFinish() {

        final Dialog DialogTechnicalExFinish = new Dialog(getActivity());

        DialogTechnicalExFinish.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechnicalExFinish.setContentView(R.layout.dialog_tips);
        DialogTechnicalExFinish.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DialogTechnicalExFinish.setCancelable(false);

        ((TextView) DialogTechnicalExFinish.findViewById(R.id.tv_dialog_tips_title)).setText(getString(R.string.dialog_fav_tech_ex_finish_title));
        ((TextView) DialogTechnicalExFinish.findViewById(R.id.tv_dialog_tips_message_2)).setText(getString(R.string.dialog_fav_tech_ex_finish_message));
        ((ImageView) DialogTechnicalExFinish.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechnicalExFinish.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);

        ((CardView) DialogTechnicalExFinish.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.VISIBLE);
        TextView tv_dialog_tips_message_3 = (TextView) DialogTechnicalExFinish.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        tv_dialog_tips_message_3.setText("Chcesz przejść do działu \"Technical Exercises\" zobaczyć nowe ćwiczenia?");

        ((TextView) DialogTechnicalExFinish.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);

        Button bNeg = (Button) DialogTechnicalExFinish.findViewById(R.id.bt_dialog_tips_go_to_call);
        bNeg.setVisibility(View.VISIBLE);
        bNeg.setText(getString(R.string.dialog_fav_tech_ex_finish_neg));

        // The button held as bNeg opens the technical exercises screen with a back-stack entry;
        // bPos only closes the dialog.
        bNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogTechnicalExFinish.dismiss();
                FragmentTransaction transaction1 = getFragmentManager().beginTransaction();
                transaction1.replace(R.id.flContent, new TechnicalExFragment(), "fragment_screen");
                transaction1.addToBackStack(null);
                transaction1.commit();
            }
        });

        Button bPos = (Button) DialogTechnicalExFinish.findViewById(R.id.bt_dialog_tips_ok);
        bPos.setText(getString(R.string.dialog_fav_tech_ex_finish_pos));

        bPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogTechnicalExFinish.dismiss();
            }
        });

        DialogTechnicalExFinish.show();
    }

    /**
     * Same choices as DialogTechnicalExFinish on the plain dialog layout; TimerBreak shows it when
     * a special exercise ends.
     */
    public void DialogTechnicalExSpecialExFinish() {

        final Dialog DialogTechnicalExSpecialExFinish = new Dialog(getActivity());

        DialogTechnicalExSpecialExFinish.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechnicalExSpecialExFinish.setContentView(R.layout.dialog);
        DialogTechnicalExSpecialExFinish.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DialogTechnicalExSpecialExFinish.setCancelable(false);

        ((TextView) DialogTechnicalExSpecialExFinish.findViewById(R.id.dialog_title)).setText(getString(R.string.dialog_fav_tech_ex_finish_title));

        ((TextView) DialogTechnicalExSpecialExFinish.findViewById(R.id.dialog_message)).setText(getString(R.string.dialog_fav_tech_ex_finish_message));

        Button bNeg = (Button) DialogTechnicalExSpecialExFinish.findViewById(R.id.customDialogCancel);
        bNeg.setText(getString(R.string.dialog_fav_tech_ex_finish_neg));

        Button bPos = (Button) DialogTechnicalExSpecialExFinish.findViewById(R.id.customDialogOk);
        bPos.setText(getString(R.string.dialog_fav_tech_ex_finish_pos));

        bNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogTechnicalExSpecialExFinish.dismiss();
                FragmentTransaction transaction1 = getFragmentManager().beginTransaction();
                transaction1.replace(R.id.flContent, new TechnicalExFragment(), "fragment_screen");
                transaction1.addToBackStack(null);
                transaction1.commit();
            }
        });

        bPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogTechnicalExSpecialExFinish.dismiss();
            }
        });

        DialogTechnicalExSpecialExFinish.show();
    }

    /**
     * Tempo-below-60 notice with a checkbox; if the box is ticked when OK is pressed, the config
     * stores 1 for the user. The cancel button is given empty text.
     */
    public void DialogTempoBelow60(){
        final Dialog DialogTempoBelow60 = new Dialog(getActivity());
        DialogTempoBelow60.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DialogTempoBelow60.setContentView(R.layout.dialog_checkbox);
        DialogTempoBelow60.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // Kept in a public field, which the OK listener reads.
        dontShowDialogTempoBelow60 = (CheckBox) DialogTempoBelow60.findViewById(R.id.cb_dialog_checkbox_4);

        ((TextView) DialogTempoBelow60.findViewById(R.id.dialog_title)).setText(R.string.dialog_tempo_below_60_title);
        ((TextView) DialogTempoBelow60.findViewById(R.id.dialog_message)).setText(R.string.dialog_tempo_below_60_message_fav);

        Button DialogButtonCanel = (Button) DialogTempoBelow60.findViewById(R.id.customDialogCancel);
        DialogButtonCanel.setText("");

        Button DialogButtonOK = (Button) DialogTempoBelow60.findViewById(R.id.customDialogOk);
        DialogButtonOK.setText(R.string.ok);
        DialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(dontShowDialogTempoBelow60.isChecked() && dontShowDialogTempoBelow60.isChecked()){
                    tSDAConfig.updateDialogTempoBelow60(TabelaProfile.getCurrentIdUser(),1);
                }

                DialogTempoBelow60.dismiss();
            }
        });
        DialogTempoBelow60.show();
    }

    public void resetTechCurrPerformance() {
        if (!toMasterVisible) {
            boolean historyVisible = this.historyVisible;
        }
    }

    /**
     * Forwards a Uri to the host while one is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host must implement OnFragmentInteractionListener; otherwise attaching throws a
     * RuntimeException naming the context.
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
    public void onDestroy() {
        super.onDestroy();
        // Timers are cancelled on destroy, so MainActivity is not left counting for a screen that
        // no longer exists.
        stopTimers();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the listener cleared, onButtonPressed does nothing after detach.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Single callback the host receives from onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Stored pause 1 means paused; stored repeat is inverted, 0 giving ExRepeat true. Values other
     * than 0 or 1 leave the fields unchanged.
     */
    public void setBooleanForButtons() {
        int ex_pause = tFavExConfig.getExPause(TabelaProfile.getCurrentIdUser());
        if (ex_pause == 0) ExPause = false;
        if (ex_pause == 1) ExPause = true;
        int repeat_ex = tFavExConfig.getRepeatEx(TabelaProfile.getCurrentIdUser());
        if (repeat_ex == 0) ExRepeat = true;
        if (repeat_ex == 1) ExRepeat = false;

    }

    /**
     * Caches the profile's timer version in timerVersion.
     */
    private void checkTimerVersionInTechEx() {
        this.timerVersion = tProfile.getTimerVersion(TabelaProfile.getCurrentIdUser());
    }

    /**
     * Values other than 0 or 1 keep the previous autoPlay.
     */
    private void checkAutoPlayInFav() {
        int autoPlay_int = tProfile.getCwAutoSwitch(TabelaProfile.getCurrentIdUser());
        if (autoPlay_int == 0) autoPlay = false;
        if (autoPlay_int == 1) autoPlay = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the next onResume must rebuild the current-performance tab.
        onResume = true;
    }

    /**
     * After a pause, replaces the child with a new current-performance fragment, resets the tab
     * colours and clears isNewVisible so the NEW badge can animate again. The flag is cleared at
     * the end, so the rebuild happens once per pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (onResume) {
            isNewVisible = false;
            Fragment fragment = null;
            try {
                fragment = TechCurrentPerformanceFragment.class.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            getFragmentManager().beginTransaction().replace(R.id.fav_content, fragment).commit();
            historyVisible = false;
            toMasterVisible = false;
            bt_frag_fav_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            bt_frag_fav_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_frag_fav_fav_list.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));

            onResume = false;
        }
    }

    /**
     * Both branches make the icon visible and fade it in; only the image and autoPlayVisible
     * differ.
     */
    private void showAutoPlay() {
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
