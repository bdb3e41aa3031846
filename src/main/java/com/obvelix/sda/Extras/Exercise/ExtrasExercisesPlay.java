/*
 * Shows the current extras exercise for the current user and drives one practice session on it:
 * starting and stopping the main timer held by MainActivity, toggling pause mode, and adding or
 * removing the exercise from favourites. onCreate fetches the table singletons that every later
 * method reads, so they must exist before onCreateView builds the screen. A finished run
 * (TimerEnd) records a success, may raise the tempo, marks the exercise as no longer new and
 * updates per-rudiment tempo records and unlocked values. A confirmed break records a failure and
 * lowers the tempo instead. Three flags shared by these paths decide whether the play button
 * starts the timer, stops it, or opens the break dialog: timerHasStarted, timerExtrasExPlaying and
 * buttonPlayActive.
 */
package com.obvelix.sda.Extras.Exercise;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.Practice.Tech.TechCurrentPerformanceFragment;
import com.obvelix.sda.R;

import sda.core.CwiczeniaNew;
import sda.core.DateHelper;
import sda.core.ToastHelper;
import sda.core.container.Cwiczenie;
import sda.core.table.TabelaCwiczeniaExtras;
import sda.core.table.TabelaExtras;
import sda.core.table.TabelaExtrasExConfig;
import sda.core.table.TabelaExtrasExStat;
import sda.core.table.TabelaFavExConfig;
import sda.core.table.TabelaFavourites;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaSpeedExGroup;

/**
 * Fragment that also acts as the single click listener for its buttons and checkbox, so every tap
 * is dispatched through the switch in onClick by view id.
 */
public class ExtrasExercisesPlay extends Fragment implements View.OnClickListener {

    /**
     * True while a practice run is counting, set when play starts and cleared by stopTimers,
     * TimerEnd, TimerBreak and setFalseTimerExtrasExPlaying; the stop branch of the play button
     * opens the break dialog only while this is true.
     */
    private boolean timerExtrasExPlaying;
    /**
     * Cached pause flag for the current user; 1 means pause mode is on (tempo is neither raised
     * nor lowered), 0 means off. Each decision re-reads it first, so the cached value is only
     * current right after a read.
     */
    private int ExPause;
    private int decTempo;
    private TextView tv_frag_extras_play_rudiment_name;
    private TextView tv_frag_extras_play_ex_notes;
    private TextView tv_frag_extras_play_new;
    private Button bt_frag_extras_play_cur_perf;
    private Button bt_frag_extras_play_history;
    private CheckBox cb_frag_extras_play_add_to_fav;
    private ImageView iv_frag_extras_play_exercise;
    private TabelaExtrasExConfig tExtrasExConfig;
    private TabelaCwiczeniaExtras tCwiczeniaExtras;
    private  TabelaExtras tExtras;
    private TabelaExtrasExStat tExtrasExStat;
    private TabelaProfile tProfile;
    private TabelaFavourites tFavourites;
    private TabelaSpeedExGroup tSpeedExGroup;
    private TabelaRudGroupStat tRudGroupStat;
    private TabelaSDAConfig tSDAConfig;
    private TabelaFavExConfig tFavExConfig;

    private CwiczeniaNew cwiczeniaNew;
    private ToastHelper toastHelper;
    /**
     * Copy of the profile's save-history setting (1 gives true); when false, neither
     * saveHistoryExtrasOk nor saveHistoryExtrasNotOk inserts a row into tExtrasExStat.
     */
    private boolean enableHistory;

    /**
     * Cleared while the break dialog is open and set again by either of its buttons; while false
     * the play button can neither start the timer nor open a second dialog.
     */
    private boolean buttonPlayActive;
    /**
     * Picks the branch of the play button: false starts the timer, true stops it; famPlaySetPlay
     * resets it together with the play icon.
     */
    private boolean timerHasStarted = false;

    /**
     * Checkbox of the most recently built tempo-below-60 dialog; it is reassigned on every
     * DialogTempoBelow60 call and read by that dialog's OK listener.
     */
    public CheckBox dontShowDialogTempoBelow60;

    // animacja
    Animation animMoveFromR;    // animacja - nazwa ćwiczenia
    Animation animMoveFromL;    // animacja - notesy ćwiczenia
    Animation animFadeOut;      // animacja - znikanie napisu NEW
    Animation animBounce;       // animacja - NEW!

    // Floating Action Menu
    FloatingActionMenu fam_frag_extras_play;
    FloatingActionButton fam_frag_extras_play_timer_end;
    FloatingActionButton fam_frag_extras_play_timer_break;
    FloatingActionButton fam_frag_extras_play_pause;
    /**
     * The play button's icon switches between the play and pause drawables to mirror
     * timerHasStarted.
     */
    FloatingActionButton fam_frag_extras_play_play;

    /**
     * Host activity cast in onAttach and cleared in onDetach, so onButtonPressed is a no-op
     * outside that window.
     */
    private OnFragmentInteractionListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, which depends on every table field assigned below.
        super.onCreate(savedInstanceState);

        Fragment fragment = null;
        Class fragmentClass;
        fragmentClass = TechCurrentPerformanceFragment.class;
        try { // inicjalizacja fragmentu
            // Creates the current-performance fragment reflectively; an exception is only printed
            // and leaves fragment as null.
            fragment = (Fragment)fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Places the current-performance panel in the fav_content container as soon as this
        // fragment is created.
        getFragmentManager().beginTransaction().replace(R.id.fav_content, fragment).commit(); // podmiana obecnego fragmentu

        // Each table comes from its getInstance factory using the hosting activity as context;
        // showEx, onClick and the save methods all read these fields.
        toastHelper = new ToastHelper(getActivity());
        tProfile = TabelaProfile.getInstance(getActivity());
        tFavourites = TabelaFavourites.getInstance(getActivity());
        tFavExConfig = TabelaFavExConfig.getInstance(getActivity());
        tCwiczeniaExtras = TabelaCwiczeniaExtras.getInstance(getActivity());

        tSDAConfig = TabelaSDAConfig.getInstance(getActivity());
        tSpeedExGroup = TabelaSpeedExGroup.getInstance(getActivity());
        tRudGroupStat = TabelaRudGroupStat.getInstance(getActivity());
        tExtrasExConfig = TabelaExtrasExConfig.getInstance(getActivity());
        tExtras = TabelaExtras.getInstance(getActivity());

        // tExtrasExStat holds the per-exercise history rows, counted by showEx and written by both
        // save methods.
        tExtrasExStat = TabelaExtrasExStat.getInstance(getActivity());
        cwiczeniaNew = new CwiczeniaNew(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_extras_exercises_play, container, false);

        // Stores "e" as the current screen for the current user, the same type tag later passed to
        // the favourites insert and to startTechExTimer.
        tSDAConfig.updateCurrFrag(tProfile.getCurrentIdUser(), "e"); // update curr frag
        // The first read of the pause flag; SetButtonRepeatColor and every click re-read it from
        // tExtrasExConfig.
        ExPause = tFavExConfig.getExPause(tProfile.getCurrentIdUser());

        // Only a stored value of exactly 1 turns history saving on; any other value leaves it off.
        if (tProfile.getCwSaveHistory(tProfile.getCurrentIdUser()) == 1) {
            enableHistory = true;
        } else {
            enableHistory =false;
        }
        // Session state is reset every time the view is rebuilt, so a recreated view starts with
        // the timer stopped and the play button usable.
        decTempo = 20;
        timerExtrasExPlaying = false;
        buttonPlayActive = true;

        // inicjalizacja buttonów v
        bt_frag_extras_play_cur_perf = (Button)view.findViewById(R.id.bt_frag_extras_play_cur_perf);
        // Each clickable view registers this fragment, so onClick must gain a case for any new
        // button.
        bt_frag_extras_play_cur_perf.setOnClickListener(this);
        bt_frag_extras_play_history = (Button)view.findViewById(R.id.bt_frag_extras_play_history);
        bt_frag_extras_play_history.setOnClickListener(this);

        // inicjalizacja menu v
        fam_frag_extras_play = (FloatingActionMenu)view.findViewById(R.id.fam_frag_extras_play);
        fam_frag_extras_play_timer_end = (FloatingActionButton)view.findViewById(R.id.fam_frag_extras_play_timer_end);
        fam_frag_extras_play_timer_break = (FloatingActionButton)view.findViewById(R.id.fam_frag_extras_play_timer_break);
        fam_frag_extras_play_pause = (FloatingActionButton)view.findViewById(R.id.fam_frag_extras_play_pause);
        fam_frag_extras_play_timer_end.setOnClickListener(this);
        fam_frag_extras_play_timer_break.setOnClickListener(this);
        fam_frag_extras_play_pause.setOnClickListener(this);

        // inicjalizacja buttona gry
        fam_frag_extras_play_play = (FloatingActionButton)view.findViewById(R.id.fam_frag_extras_play_play);
        fam_frag_extras_play_play.setOnClickListener(this);
        // The play button starts in the accent colour; only its icon changes after that.
        fam_frag_extras_play_play.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));

        cb_frag_extras_play_add_to_fav = (CheckBox) view.findViewById(R.id.cb_frag_extras_play_add_to_fav);
        cb_frag_extras_play_add_to_fav.setOnClickListener(this);

        // inicjalizacja obrazka
        iv_frag_extras_play_exercise = (ImageView)view.findViewById(R.id.iv_frag_extras_play_exercise);

        // inicjalizacja textViewów
        tv_frag_extras_play_rudiment_name = (TextView)view.findViewById(R.id.tv_frag_extras_play_rudiment_name);
        tv_frag_extras_play_ex_notes = (TextView)view.findViewById(R.id.tv_frag_extras_play_ex_notes);
        tv_frag_extras_play_new = (TextView)view.findViewById(R.id.tv_frag_extras_play_new);

        // These calls need the views found above: setFavCB and showEx read the current exercise
        // id, and resetTechCurrentPerformanceFragment recolours the two tab buttons, so it cannot
        // run before they are assigned.
        setFavCB(); // ustawienie fav buttona
        showEx(); // pobranie obecnego ćwiczenia
        SetButtonRepeatColor(); //ustawienie koloru buttona pauzy
        ((MainActivity)getActivity()).updateTimerTime();
        resetTechCurrentPerformanceFragment(); // nadpisanie na fragment currentPerformance

        // The break and end menu items are hidden when the view is created.
        fam_frag_extras_play_timer_break.setVisibility(View.GONE); // ukrywanie buttonów po uruchomieniu
        fam_frag_extras_play_timer_end.setVisibility(View.GONE);

        return view;
    }

    // metoda pobierająca nazwę obecnego ćwiczenia
    public void showEx() {
        String cwId = tExtrasExConfig.getCurrExId(tProfile.getCurrentIdUser());

        // A missing exercise row is replaced by Cwiczenie.empty(), so the field reads below always
        // have an object to work on.
        Cwiczenie cwiczenie = tExtras.getCwiczenie(cwId);
        if (cwiczenie == null) {
            cwiczenie = Cwiczenie.empty();
        }
        // The exercise image is built from the exercise's metr and schem fields by CwiczeniaNew.
        Bitmap cwImage = cwiczeniaNew.getCwImage(cwiczenie.metr, cwiczenie.schem);
        iv_frag_extras_play_exercise.setImageBitmap(cwImage);

        String exTxt = getString(R.string.my_recycler_view_ex);
        // The number shown in the title is taken from the id string by CwiczeniaNew.extractNumber.
        int exId = CwiczeniaNew.extractNumber(cwId);
        String rud = cwiczeniaNew.getRud(cwiczenie.rud);
        String notes = cwiczeniaNew.getNotes(cwiczenie.notes_name);

        // The format resource takes two arguments: the exercise label joined to its number, and
        // the rudiment name resolved from the exercise's rud field.
        String rudimentName = String.format(getString(R.string.tv_frag_extras_play_rudiment_name), exTxt+" "+exId, rud);
        tv_frag_extras_play_rudiment_name.setText(rudimentName); // ustawienie nazwy cwiczenia
        tv_frag_extras_play_ex_notes.setText(notes); // ustawienie nut do cwiczenia

        // ANIMACJA
        animMoveFromL = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.move_from_l);
        animMoveFromR = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.move_from_r);
        tv_frag_extras_play_rudiment_name.startAnimation(animMoveFromR);
        tv_frag_extras_play_ex_notes.startAnimation(animMoveFromL);
        // /ANIMACJA

        // widoczność buttona EX HISTORY
        int c = tExtrasExStat.getCount(tProfile.getCurrentIdUser(), cwId);
        if (c > 0) { // jesli istnieje chociaz jeden rekord z odwiedzin w cwiczeniu pokazujemy historię
            bt_frag_extras_play_history.setVisibility(View.VISIBLE);
        } else {
            bt_frag_extras_play_history.setVisibility(View.GONE);
        }

        // Must run last because it can override the history button visibility set just above.
        checkIfExIsNew(cwId);
    }

    // metoda uruchamiająca animację NEW
    private void checkIfExIsNew(String cwId) {
        int cwNew = tCwiczeniaExtras.getCwNew(tProfile.getCurrentIdUser(), cwId);
        if (cwNew == 1) {
            tv_frag_extras_play_new.setVisibility(View.VISIBLE);
            // The bounce animation is loaded fresh each time the label is shown.
            animBounce = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.bounce);
            tv_frag_extras_play_new.startAnimation(animBounce);

            bt_frag_extras_play_history.setVisibility(View.GONE); // history gdy ex jest nowy = strona bez informacji

        } else {
            tv_frag_extras_play_new.setVisibility(View.GONE);
            // For an exercise that is not new, the button is shown only when the count is
            // positive.
            bt_frag_extras_play_history.setVisibility(tExtrasExStat.getCount(tProfile.getCurrentIdUser(), cwId) > 0 ? View.VISIBLE : View.GONE);
        }
    }

    // ustawienie fav CB
    private void setFavCB() {
        // Checks the favourites checkbox when the current exercise id is already stored as a
        // favourite of the current user, and unchecks it otherwise.
        String currId = tExtrasExConfig.getCurrExId(tProfile.getCurrentIdUser());
        boolean check = tFavourites.isIdExsist(tProfile.getCurrentIdUser(), currId);

        if (check) {
            cb_frag_extras_play_add_to_fav.setChecked(true);
        } else {
            cb_frag_extras_play_add_to_fav.setChecked(false);
        }
    }

    // listener dla wszystkich buttonów i checkboxa
    @Override
    public void onClick(View v) {
        FragmentTransaction fragmentTransaction; // otwarcie nowego fragmentu - do nawigacji typu button

        switch (v.getId()) {

            // By the time onClick runs the checkbox has already toggled, so isChecked() is the new
            // state the user asked for.
            case R.id.cb_frag_extras_play_add_to_fav:
                String currId = tExtrasExConfig.getCurrExId(tProfile.getCurrentIdUser());

                if (cb_frag_extras_play_add_to_fav.isChecked()) {
                    // The tip dialog is shown while the stored flag is 0; the insert below runs at
                    // once either way, without waiting for the dialog.
                    int c = tSDAConfig.getDialogAddToFavTip(tProfile.getCurrentIdUser());
                    if (c == 0) {
                        DialogAddToFavTip();
                    }
                    // Inserts with the "e" type tag, then refreshes the drawer items so its
                    // favourites reflect the change.
                    tFavourites.insert(tProfile.getCurrentIdUser(), currId, "e");
                    ((MainActivity)getActivity()).setNavItem(); // ustawienie elementów drawera
                } else {
                    // Unchecking removes the current exercise from favourites, followed by the
                    // same drawer refresh.
                    tFavourites.deleteEx(tProfile.getCurrentIdUser(), currId);
                    ((MainActivity)getActivity()).setNavItem();
                }
                break;

            case R.id.bt_frag_extras_play_cur_perf:
                // Current performance tab: shows the current-performance panel and marks this tab
                // active.
                fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fav_content, new TechCurrentPerformanceFragment(),"fragment_screen");
                fragmentTransaction.commit();

                bt_frag_extras_play_cur_perf.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
                bt_frag_extras_play_history.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                break;

            case R.id.bt_frag_extras_play_history:
                // Timers are stopped before the history panel opens, so a run cannot keep counting
                // while history is on screen.
                stopTimers(); // wyłaczenie timerów
                fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fav_content, new ExtrasHistoryFragment(),"fragment_screen");
                fragmentTransaction.commit();

                bt_frag_extras_play_cur_perf.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                bt_frag_extras_play_history.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
                break;

            case R.id.fam_frag_extras_play_play: // uruchomienie gry

                // przywrócenie fragmentu
                fragmentTransaction = getFragmentManager().beginTransaction();
                // Every play press first brings back the current-performance panel, whichever
                // branch follows.
                fragmentTransaction.replace(R.id.fav_content, new TechCurrentPerformanceFragment(),"fragment_screen");
                fragmentTransaction.commit();
                bt_frag_extras_play_cur_perf.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
                bt_frag_extras_play_history.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
                // /przywrócenie fragmentu

                if (!timerHasStarted && buttonPlayActive) {    // uruchamianie timeru i zmiana WARUNEK!!!!
                    timerHasStarted = true;
                    timerExtrasExPlaying = true;
                    // The icon becomes pause while the run is active.
                    fam_frag_extras_play_play.setImageResource(android.R.drawable.ic_media_pause); // zmiana buttona na pause

                    // Pause flag and new status are read fresh because either can change between
                    // presses.
                    ExPause = tExtrasExConfig.getExPause(tProfile.getCurrentIdUser());
                    String cwId = tExtrasExConfig.getCurrExId(tProfile.getCurrentIdUser());
                    int cwNew = tCwiczeniaExtras.getCwNew(tProfile.getCurrentIdUser(), cwId);

                    // The NEW label fades only when the exercise is new and pause mode is off;
                    // TimerEnd later clears the new flag.
                    if (ExPause == 0 && cwNew == 1) {
                        // ANIMACJA FADE OUT
                        animFadeOut = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out);
                        tv_frag_extras_play_new.startAnimation(animFadeOut);
                        // /ANIMACJA
                    }
                    ((MainActivity) getActivity()).startTechExTimer("e");          // start timera GŁÓWNEGO
                } else {
                    // Stop branch: when a run is counting with pause mode off and no dialog is
                    // open, the break dialog asks whether to record a failure; the timers are
                    // stopped right after the dialog opens, whatever the answer.
                    ExPause = tExtrasExConfig.getExPause(tProfile.getCurrentIdUser());
                    if (timerExtrasExPlaying) {
                        if (ExPause == 0) {
                            if (buttonPlayActive) { // blokada ponownego otwarcia dialogu
                                buttonPlayActive = false;
                                DialogTimerBreak(); // dialog if
                            }
                        }
                    }
                    // Runs in every stop case, including when pause mode is on and no dialog
                    // appears.
                    stopTimers();
                }
                break;

            case R.id.fam_frag_extras_play_pause:
                // Toggles the stored pause flag. Both tests compare the value read before the
                // update, so at most one fires: 0 becomes 1, 1 becomes 0, and any other stored
                // value is left unchanged with no toast.
                ExPause = tExtrasExConfig.getExPause(tProfile.getCurrentIdUser());
                if (ExPause == 0) {
                    tExtrasExConfig.updateExPause(tProfile.getCurrentIdUser(), 1); // pause active
                    toastHelper.showToast(getString(R.string.toast_pause_1));
                }
                if (ExPause == 1) {
                    tExtrasExConfig.updateExPause(tProfile.getCurrentIdUser(), 0); // pause disabled
                    toastHelper.showToast(getString(R.string.toast_pause_0));
                }
                // Recolours the pause button from the value now stored.
                SetButtonRepeatColor(); // zmiana koloru buttona
                break;

            case R.id.fam_frag_extras_play_timer_end:
                // Ends the run as a success, then asks MainActivity to refresh the tempo shown in
                // current performance, which TimerEnd may have raised.
                TimerEnd();
                ((MainActivity)getActivity()).updateExtrasBpmInCurrPerf(); // aktulizacja w currentPerformance
                break;

            case R.id.fam_frag_extras_play_timer_break:
                // Handles a break without the confirmation dialog: nothing is saved to history,
                // but the tempo is lowered when pause mode is off.
                TimerBreak();
                break;
        }
    }

    // SetButtonRepeatColor
    public void SetButtonRepeatColor() {
        ExPause = tExtrasExConfig.getExPause(tProfile.getCurrentIdUser());

        if (ExPause == 1) {
            fam_frag_extras_play_pause.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        } else {
            fam_frag_extras_play_pause.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
        }
    }

    // metoda zatrzymująca timery
    public void stopTimers() {
        ((MainActivity)getActivity()).cancelTechExTimer();
        ((MainActivity)getActivity()).cancelBreakTimer();

        timerHasStarted = false;
        timerExtrasExPlaying = false;
        // zmień przycisk timera z pauzy na play
        famPlaySetPlay();
    }

    /**
     * Sets only the running flag, leaving the icon and timerHasStarted as they are.
     */
    public void setTrueTimerExtrasExPlaying() {
        timerExtrasExPlaying = true;
    }

    /**
     * Clears both run flags and resets the play button without cancelling any timer.
     */
    public void setFalseTimerExtrasExPlaying () {
        timerHasStarted = false;
        timerExtrasExPlaying = false;
        famPlaySetPlay();
    }

    /**
     * Clears timerHasStarted too, so the next play press takes the start branch.
     */
    public void famPlaySetPlay() {
        timerHasStarted = false;
        fam_frag_extras_play_play.setImageResource(android.R.drawable.ic_media_play); // zmień przycisk pauzy na play
    }

    // TIMER INTERSTITAL
    public void TimerEndInterstital() {
        TimerEnd();
        timerHasStarted = false;
        timerExtrasExPlaying = false;

        fam_frag_extras_play_play.setImageResource(android.R.drawable.ic_media_play); // wymiana buttona
    }

    public void TimerEnd() {
        // History is saved before incCurrExBpm, so the stored bpm is the tempo actually played,
        // not the raised one.
        saveHistoryExtrasOk(); // zapisz sukces

        timerExtrasExPlaying = false;
        // With pause mode on, the tempo stays the same and the next run repeats it.
        if (tExtrasExConfig.getExPause(tProfile.getCurrentIdUser()) == 0) {
            incCurrExBpm(); // pause = 0 tyczna jest zwiększenie bpm
        }

        // zapisywanie jako "starego" cwiczenia
        String currId = tExtrasExConfig.getCurrExId(tProfile.getCurrentIdUser());
        // After a finished run the exercise's new flag is updated, so checkIfExIsNew stops showing
        // the NEW label for it.
        tCwiczeniaExtras.updateCwNew(tProfile.getCurrentIdUser(), currId);
        // po zapisie możemy zapisać ćwiczenie jako "znaane"

        // bez automatycznego przełączania resetujemy przycisk gry
        if (tProfile.getCwAutoSwitch(tProfile.getCurrentIdUser()) == 0) {
            timerHasStarted = false;
            fam_frag_extras_play_play.setImageResource(android.R.drawable.ic_media_play); // resetujemy przycisk gry
        }

        ((MainActivity)getActivity()).loadingDialog.dismiss(); // ukrycie dialogu
    }

    /**
     * Clears the running flag; only with pause mode off is the tempo lowered and the
     * current-performance value refreshed.
     */
    public void TimerBreak() {
        timerExtrasExPlaying = false;
        if (tExtrasExConfig.getExPause(tProfile.getCurrentIdUser()) == 0) {
            decCurrExBpm();
            ((MainActivity)getActivity()).updateExtrasBpmInCurrPerf(); // uzupełnienie o bmpm
        }
    }

    // zwiększanie tempa obecnego ćwiczenia
    public void incCurrExBpm() {
        // Raises the current exercise tempo by the profile's increment and caps it at 300; for
        // example 290 + 20 = 310 stores 300 and shows the max-tempo toast.
        String cwId = tExtrasExConfig.getCurrExId(tProfile.getCurrentIdUser());
        int curr = tCwiczeniaExtras.getTempo(tProfile.getCurrentIdUser(), cwId);
        int delta = tProfile.getIncTempo(tProfile.getCurrentIdUser());
        int sum = curr+delta;

        if (sum > 300) {
            toastHelper.showToast(getString(R.string.frag_extras_ex_play_tempo_max));
            sum = 300;
        }

        // Writes the sum to tCwiczeniaExtras for this user and exercise.
        tCwiczeniaExtras.updateTempo(tProfile.getCurrentIdUser(), cwId, sum);
    }

    // zmniejszanie tempa obecnego ćwiczenia
    public void decCurrExBpm() {
        // Lowers the tempo by a fixed 20 with a floor of 60: 100 stores 80, 80 stores 60 through
        // the first branch with no dialog, and 75 gives 55, so 60 is stored and the floor dialog
        // may show.
        String cwId = tExtrasExConfig.getCurrExId(tProfile.getCurrentIdUser());
        int curr = tCwiczeniaExtras.getTempo(tProfile.getCurrentIdUser(), cwId);
        int sub = curr-20;

        if (sub >= 60) {
            tCwiczeniaExtras.updateTempo(tProfile.getCurrentIdUser(), cwId, sub);
        } else {
            tCwiczeniaExtras.updateTempo(tProfile.getCurrentIdUser(), cwId, 60);

            // wyswietlaj dialogTempoBelow60 dopóki nie zostanie wyłączony
            int tempo = tSDAConfig.getDialogTempoBelow60(tProfile.getCurrentIdUser());
            if (tempo == 0) {
                DialogTempoBelow60();
            }
        }
    }

    // zapis historii SUKCESU cwiczeń
    public void saveHistoryExtrasOk() {
        // Records a successful run and then updates rudiment tempo records; bpm stays 0 when the
        // exercise has no row in tCwiczeniaExtras.
        String cwId = tExtrasExConfig.getCurrExId(tProfile.getCurrentIdUser());
        int bpm = 0; // bpm na które ustawiamy czas

        if (tCwiczeniaExtras.isIdExsist(tProfile.getCurrentIdUser(), cwId)) {
            bpm = tCwiczeniaExtras.getTempo(tProfile.getCurrentIdUser(), cwId); // sprawdzam czy istnieje wpis
            // do tabeli cwiczeniaExtras - przed oddaniem ćwiczenia zawsze sprawdzamy obecne tempo cwiczenia
        }

        if (enableHistory) { // zapis historii ćwiczeń
            // Success rows carry flag 1 together with the profile's tech time and the current
            // date.
            tExtrasExStat.insert(tProfile.getCurrentIdUser(), cwId, bpm, 1, tProfile.getCwTechTime(tProfile.getCurrentIdUser()), DateHelper.now()); // 1 - cw ok
        }

        // rekordy tempa rudymentów
        String rudId = tExtras.getRud(cwId);

        // The first success for a rudiment only creates its record at 60 and runs
        // updateRudAvailVal; nothing is compared or toasted on that pass, and availability is not
        // recomputed on later successes.
        if (!tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), rudId)) { // czy istnieje rekord rudymentu

            int tempoStart = 60;
            tRudGroupStat.insert(tProfile.getCurrentIdUser(), rudId, tempoStart); // pierwsze zapisane tempo
            updateRudAvailVal(cwId);  // nowe zapisanie - update dostępnych wartości
        } else {
            // Later successes read the exercise tempo again and compare a derived value against
            // the stored record.
            int tempo = tCwiczeniaExtras.getTempo(tProfile.getCurrentIdUser(), cwId);

            // ---------------------------------------- WARISTWA 1
            if (rudId.equals("FP13") || rudId.equals("FP138T") || rudId.equals("SP1234")
                    || rudId.equals("SP12348T") || rudId.equals("DSRIDSR") || rudId.equals("DSRIDSR8T")) {
                // nic
            } else {
                int value = tExtras.getNotesVal(cwId);
                int val = tRudGroupStat.getRudTempo(tProfile.getCurrentIdUser(), rudId);
                // The stored value is tempo times the exercise's notes value, while the toast
                // shows it divided by 4; for example tempo 100 with value 2 stores 200 and shows
                // 50.
                int newTempo = tempo * value;

                // Only a strictly higher value replaces the record and shows a toast; an equal one
                // changes nothing.
                if (newTempo > val) {
                    tRudGroupStat.updateRudTempo(tProfile.getCurrentIdUser(), rudId, newTempo);
                    String rudName = cwiczeniaNew.getRud(rudId);
                    newTempo = newTempo / 4;
                    toastHelper.showToast(String.format(getString(R.string.save_history_extras_ok_toast), rudName, newTempo));
                }
            }
            // FP13
            if (rudId.equals("FP13")) {
                int value = tExtras.getNotesVal(cwId);
                int val1 = tRudGroupStat.getRudTempo(tProfile.getCurrentIdUser(), "FP1");
                int val2 = tRudGroupStat.getRudTempo(tProfile.getCurrentIdUser(), "FP3");
                int newTempo = tempo * value;

                if (newTempo > val1) {
                    tRudGroupStat.updateRudTempo(tProfile.getCurrentIdUser(), "FP1", newTempo);
                    String rudName = cwiczeniaNew.getRud("FP1");
                    int displayTempo = newTempo / 4;
                    toastHelper.showToast(String.format(getString(R.string.save_history_extras_ok_toast), rudName, displayTempo));
                }
                if (newTempo > val2) {
                    tRudGroupStat.updateRudTempo(tProfile.getCurrentIdUser(), "FP3", newTempo);
                    String rudName = cwiczeniaNew.getRud("FP3");
                    int displayTempo = newTempo / 4;
                    toastHelper.showToast(String.format(getString(R.string.save_history_extras_ok_toast), rudName, displayTempo));
                }
            }
            // FP138T
            if (rudId.equals("FP138T")) {
                int value = tExtras.getNotesVal(cwId);
                int val1 = tRudGroupStat.getRudTempo(tProfile.getCurrentIdUser(), "FP18T");
                int val2 = tRudGroupStat.getRudTempo(tProfile.getCurrentIdUser(), "FP38T");
                int newTempo = tempo * value;

                if (newTempo > val1) {
                    tRudGroupStat.updateRudTempo(tProfile.getCurrentIdUser(), "FP18T", newTempo);
                    String rudName = cwiczeniaNew.getRud("FP18T");
                    int displayTempo = newTempo / 4;
                    toastHelper.showToast(String.format(getString(R.string.save_history_extras_ok_toast), rudName, displayTempo));
                }
                if (newTempo > val2) {
                    tRudGroupStat.updateRudTempo(tProfile.getCurrentIdUser(), "FP38T", newTempo);
                    String rudName = cwiczeniaNew.getRud("FP38T");
                    int displayTempo = newTempo / 4;
                    toastHelper.showToast(String.format(getString(R.string.save_history_extras_ok_toast), rudName, displayTempo));
                }
            }
            // SP1234
            if (rudId.equals("SP1234")) {

                int value = tExtras.getNotesVal(cwId);
                int valSP1234 = tRudGroupStat.getRudTempo(tProfile.getCurrentIdUser(), "SP1");
                int valSP3412 = tRudGroupStat.getRudTempo(tProfile.getCurrentIdUser(), "SP2");
                int valSP2341 = tRudGroupStat.getRudTempo(tProfile.getCurrentIdUser(), "SP3");
                int valSP4123 = tRudGroupStat.getRudTempo(tProfile.getCurrentIdUser(), "SP4");

                int newTempo = tempo * value;

                if (newTempo > valSP1234) { // zapis na wyższość + toastHelper
                    tRudGroupStat.updateRudTempo(tProfile.getCurrentIdUser(), "SP1", newTempo);
                    String rudName = cwiczeniaNew.getRud("SP1");
                    int displayTempo = newTempo / 4;
                    toastHelper.showToast(String.format(getString(R.string.save_history_extras_ok_toast), rudName, displayTempo));
                }
                if (newTempo > valSP3412) { // zapis na wyższość + toastHelper
                    tRudGroupStat.updateRudTempo(tProfile.getCurrentIdUser(), "SP2", newTempo);
                    String rudName = cwiczeniaNew.getRud("SP2");
                    int displayTempo = newTempo / 4;
                    toastHelper.showToast(String.format(getString(R.string.save_history_extras_ok_toast), rudName, displayTempo));
                }
                if (newTempo > valSP2341) { // zapis na wyższość + toastHelper
                    tRudGroupStat.updateRudTempo(tProfile.getCurrentIdUser(), "SP3", newTempo);
                    String rudName = cwiczeniaNew.getRud("SP3");
                    int displayTempo = newTempo / 4;
                    toastHelper.showToast(String.format(getString(R.string.save_history_extras_ok_toast), rudName, displayTempo));
                }
                if (newTempo > valSP4123) { // zapis na wyższość + toastHelper
                    tRudGroupStat.updateRudTempo(tProfile.getCurrentIdUser(), "SP4", newTempo);
                    String rudName = cwiczeniaNew.getRud("SP4");
                    int displayTempo = newTempo / 4;
                    toastHelper.showToast(String.format(getString(R.string.save_history_extras_ok_toast), rudName, displayTempo));
                }
            }
            // SP12348T -> ma zapisywać osobno, dlatego przypisuje oddzielnie
            if (rudId.equals("SP12348T")) {

                // The four locals map in order to SP18T, SP28T, SP38T and SP48T, each compared and
                // toasted separately.
                int value = tExtras.getNotesVal(cwId);
                int valSP1234 = tRudGroupStat.getRudTempo(tProfile.getCurrentIdUser(), "SP18T");
                int valSP3412 = tRudGroupStat.getRudTempo(tProfile.getCurrentIdUser(), "SP28T");
                int valSP2341 = tRudGroupStat.getRudTempo(tProfile.getCurrentIdUser(), "SP38T");
                int valSP4123 = tRudGroupStat.getRudTempo(tProfile.getCurrentIdUser(), "SP48T");

                int newTempo = tempo * value;

                if (newTempo > valSP1234) { // zapis na wyższość + toastHelper
                    tRudGroupStat.updateRudTempo(tProfile.getCurrentIdUser(), "SP18T", newTempo);
                    String rudName = cwiczeniaNew.getRud("SP18T");
                    int displayTempo = newTempo / 4;
                    toastHelper.showToast(String.format(getString(R.string.save_history_extras_ok_toast), rudName, displayTempo));
                }
                if (newTempo > valSP3412) { // zapis na wyższość + toastHelper
                    tRudGroupStat.updateRudTempo(tProfile.getCurrentIdUser(), "SP28T", newTempo);
                    String rudName = cwiczeniaNew.getRud("SP28T");
                    int displayTempo = newTempo / 4;
                    toastHelper.showToast(String.format(getString(R.string.save_history_extras_ok_toast), rudName, displayTempo));
                }
                if (newTempo > valSP2341) { // zapis na wyższość + toastHelper
                    tRudGroupStat.updateRudTempo(tProfile.getCurrentIdUser(), "SP38T", newTempo);
                    String rudName = cwiczeniaNew.getRud("SP38T");
                    int displayTempo = newTempo / 4;
                    toastHelper.showToast(String.format(getString(R.string.save_history_extras_ok_toast), rudName, displayTempo));
                }
                if (newTempo > valSP4123) { // zapis na wyższość + toastHelper
                    tRudGroupStat.updateRudTempo(tProfile.getCurrentIdUser(), "SP48T", newTempo);
                    String rudName = cwiczeniaNew.getRud("SP48T");
                    int displayTempo = newTempo / 4;
                    toastHelper.showToast(String.format(getString(R.string.save_history_extras_ok_toast), rudName, displayTempo));
                }
            }
            // DSRIDSR
            if (rudId.equals("DSRIDSR")) {

                int value = tExtras.getNotesVal(cwId);
                int valDSR = tRudGroupStat.getRudTempo(tProfile.getCurrentIdUser(), "DSR");
                int valIDSR = tRudGroupStat.getRudTempo(tProfile.getCurrentIdUser(), "IDSR");

                int newTempo = tempo * value;

                if (newTempo > valDSR) { // zapis na wyższość + toastHelper
                    tRudGroupStat.updateRudTempo(tProfile.getCurrentIdUser(), "DSR", newTempo);
                    String rudName = cwiczeniaNew.getRud("DSR");
                    int displayTempo = newTempo / 4;
                    toastHelper.showToast(String.format(getString(R.string.save_history_extras_ok_toast), rudName, displayTempo));
                }
                if (newTempo > valIDSR) { // zapis na wyższość + toastHelper
                    tRudGroupStat.updateRudTempo(tProfile.getCurrentIdUser(), "IDSR", newTempo);
                    String rudName = cwiczeniaNew.getRud("IDSR");
                    int displayTempo = newTempo / 4;
                    toastHelper.showToast(String.format(getString(R.string.save_history_extras_ok_toast), rudName, displayTempo));
                }
            }
            // DSRIDSR8T
            if (rudId.equals("DSRIDSR8T")) {

                int value = tExtras.getNotesVal(cwId);
                int valDSR = tRudGroupStat.getRudTempo(tProfile.getCurrentIdUser(), "DSR8T");
                int valIDSR = tRudGroupStat.getRudTempo(tProfile.getCurrentIdUser(), "IDSR8T");

                int newTempo = tempo * value;

                if (newTempo > valDSR) { // zapis na wyższość + toastHelper
                    tRudGroupStat.updateRudTempo(tProfile.getCurrentIdUser(), "DSR8T", newTempo);
                    String rudName = cwiczeniaNew.getRud("DSR8T");
                    int displayTempo = newTempo / 4;
                    toastHelper.showToast(String.format(getString(R.string.save_history_extras_ok_toast), rudName, displayTempo));
                }
                if (newTempo > valIDSR) { // zapis na wyższość + toastHelper
                    tRudGroupStat.updateRudTempo(tProfile.getCurrentIdUser(), "IDSR8T", newTempo);
                    String rudName = cwiczeniaNew.getRud("IDSR8T");
                    int displayTempo = newTempo / 4;
                    toastHelper.showToast(String.format(getString(R.string.save_history_extras_ok_toast), rudName, displayTempo));
                }
            }
            // ---------------------------------------- / WARSTWA 1
        }
        // koniec zapisu rekordów
    }

    // zapis historii porażki cwiczenia
    public void saveHistoryExtrasNotOk() {
        // Records a failed run with flag 0 and the same bpm lookup as a success; no records or
        // availability change. The break dialog calls it before TimerBreak lowers the tempo, so
        // the bpm saved is the one that failed.
        String cwId = tExtrasExConfig.getCurrExId(tProfile.getCurrentIdUser());
        int bpm = 0; // zmienna przechowująca bpm
        if (tCwiczeniaExtras.isIdExsist(tProfile.getCurrentIdUser(), cwId)) {
            bpm = tCwiczeniaExtras.getTempo(tProfile.getCurrentIdUser(), cwId); // sprawdzam czy istnieje wpis
            // do tabeli cwiczeniaExtras - przed oddaniem ćwiczenia zawsze sprawdzamy obecne tempo cwiczenia
        }

        if (enableHistory) {
            tExtrasExStat.insert(tProfile.getCurrentIdUser(), cwId, bpm, 0, tProfile.getCwTechTime(tProfile.getCurrentIdUser()), DateHelper.now()); // 0 - cw Not OK
        }
    }

    // reset fragmentu TechCurrentPerformanceFragment
    public void resetTechCurrentPerformanceFragment() {
        // Puts a fresh current-performance panel into fav_content and marks its tab active; the
        // tab buttons must already be found, as onCreateView ensures.
        FragmentTransaction fragmentTransaction; // otwarcie nowego fragmentu - do nawigacji typu button
        fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fav_content, new TechCurrentPerformanceFragment(),"fragment_screen");
        fragmentTransaction.commit();

        bt_frag_extras_play_cur_perf.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
        bt_frag_extras_play_history.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
    }

    // dialog TimerBreak
    public void DialogTimerBreak() {
        // Asks whether the stopped run counts as a failure; it cannot be cancelled, so
        // buttonPlayActive comes back only through one of its two buttons.
        final Dialog DialogTimerBreak = new Dialog(getActivity());
        DialogTimerBreak.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTimerBreak.setContentView(R.layout.dialog);
        DialogTimerBreak.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTimerBreak.setCancelable(false); // uniemożliwia wyłaczenie dialogu bez zaznaczania OK/NO

        TextView tv = (TextView) DialogTimerBreak.findViewById(R.id.dialog_title);
        tv.setText(getString(R.string.ad_frag_speed_stop_dialog_title));
        tv = (TextView) DialogTimerBreak.findViewById(R.id.dialog_message);
        tv.setText(getString(R.string.ad_frag_speed_stop_dialog_message));

        Button no = (Button) DialogTimerBreak.findViewById(R.id.customDialogCancel);
        no.setText(getString(R.string.ad_frag_speed_stop_dialog_neg));
        Button yes = (Button) DialogTimerBreak.findViewById(R.id.customDialogOk);
        yes.setText(getString(R.string.ad_frag_speed_stop_dialog_pos));

        // listenery buttonów
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining keeps the tempo and saves nothing, and only re-enables the play
                // button.
                buttonPlayActive = true; // aktywuj button
                DialogTimerBreak.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // zapis do the basa INCORRECT VALUES
                saveHistoryExtrasNotOk();

                TimerBreak(); // obniżenie tempa
                buttonPlayActive = true; // aktywuj button
                DialogTimerBreak.dismiss();
            }
        });

        DialogTimerBreak.show();
    }

    // dialog tempoBelow60
    public void DialogTempoBelow60() {
        // Shown when a decrease hits the 60 floor; unlike the other dialogs it stays cancelable,
        // and closing it without OK leaves the flag at 0, so it appears again at the next clamp.
        final Dialog DialogTempoBelow60 = new Dialog(getActivity());
        DialogTempoBelow60.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTempoBelow60.setContentView(R.layout.dialog_checkbox);
        DialogTempoBelow60.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dontShowDialogTempoBelow60 = (CheckBox) DialogTempoBelow60.findViewById(R.id.cb_dialog_checkbox_4);


        TextView tv = (TextView) DialogTempoBelow60.findViewById(R.id.dialog_title);
        tv.setText(R.string.dialog_tempo_below_60_title);
        tv = (TextView) DialogTempoBelow60.findViewById(R.id.dialog_message);
        tv.setText(R.string.dialog_tempo_below_60_message_extras);

        Button no = (Button) DialogTempoBelow60.findViewById(R.id.customDialogCancel);
        // The cancel button is given empty text and no listener, so OK is the only action the
        // dialog wires up.
        no.setText("");
        Button yes = (Button) DialogTempoBelow60.findViewById(R.id.customDialogOk);
        yes.setText(R.string.ok);

        // listenery buttonów
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dontShowDialogTempoBelow60.isChecked() && dontShowDialogTempoBelow60.isChecked()) {
                    // Storing 1 makes decCurrExBpm skip this dialog from then on.
                    tSDAConfig.updateDialogTempoBelow60(tProfile.getCurrentIdUser(), 1); // dialog has shown
                }
                DialogTempoBelow60.dismiss();
            }
        });
        DialogTempoBelow60.show();
    }

    // DialogAddToFavTip
    public void DialogAddToFavTip() {

        // One-time tip shown when the first favourite is added; it cannot be cancelled, so
        // pressing OK is what stores the shown flag.
        final Dialog DialogAddToFavTip = new Dialog(getActivity());
        DialogAddToFavTip.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogAddToFavTip.setContentView(R.layout.dialog_tips);
        DialogAddToFavTip.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogAddToFavTip.setCancelable(false); // uniemożliwia wyłaczenie dialogu bez zaznaczania OK

        TextView mes2 = (TextView) DialogAddToFavTip.findViewById(R.id.tv_dialog_tips_message_2);
        mes2.setText(R.string.dialog_add_to_fav_tip_message_2);
        // The tips layout's image and first message are hidden; only the second message and the OK
        // button are used.
        ImageView im = (ImageView) DialogAddToFavTip.findViewById(R.id.iv_dialog_tips_image);
        im.setVisibility(View.GONE);
        TextView mes1 = (TextView) DialogAddToFavTip.findViewById(R.id.tv_dialog_tips_message_1);
        mes1.setVisibility(View.GONE);

        Button ok = (Button) DialogAddToFavTip.findViewById(R.id.bt_dialog_tips_ok);
        ok.setText(R.string.bt_dialog_tips_ok2_extras);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing 1 stops onClick from showing this tip again for the current user.
                tSDAConfig.updateDialogAddToFavTip(tProfile.getCurrentIdUser(), 1); // tip został pokazany
                DialogAddToFavTip.dismiss();
            }
        });

        DialogAddToFavTip.show();
    }

    // metoda aktualizująca dostępne wartości rudymentu
    public void updateRudAvailVal(String exId) {
        // Uses the exercise's notes name to unlock one value for its rudiment in both the rud1 and
        // rud2 columns, then disable the values the blocks below list for it. At most one block
        // runs, since notes can equal only one of the compared strings, and a name matching none
        // changes nothing except the drawer refresh at the end.
        String rudId = tExtras.getRud(exId); // pobranie Rud_id
        String notes = tExtras.getNotesName(exId); // pobranie nazwy notes

        // 1 = odblokuj, 0 = zablokuj
        if (notes.equals("8TR16T16R32")) {
            // odblokowanie 32
            tSpeedExGroup.unlockRud1(rudId, "32");
            tSpeedExGroup.unlockRud2(rudId, "32");
            // zablokowanie 16 i nizej
            tSpeedExGroup.disableRud1(rudId, "16");
            tSpeedExGroup.disableRud2(rudId, "16");
            tSpeedExGroup.disableRud1(rudId, "8R");
            tSpeedExGroup.disableRud2(rudId, "8R");
            tSpeedExGroup.disableRud1(rudId, "8");
            tSpeedExGroup.disableRud2(rudId, "8");
            tSpeedExGroup.disableRud1(rudId, "4R");
            tSpeedExGroup.disableRud2(rudId, "4R");
            tSpeedExGroup.disableRud1(rudId, "4");
            tSpeedExGroup.disableRud2(rudId, "4");
        }
        if (notes.equals("32")) {
            // odblokowanie 32
            tSpeedExGroup.unlockRud1(rudId, "32");
            tSpeedExGroup.unlockRud2(rudId, "32");
            // zablokowanie 16 i nizej
            tSpeedExGroup.disableRud1(rudId, "16");
            tSpeedExGroup.disableRud2(rudId, "16");
            tSpeedExGroup.disableRud1(rudId, "8R");
            tSpeedExGroup.disableRud2(rudId, "8R");
            tSpeedExGroup.disableRud1(rudId, "8");
            tSpeedExGroup.disableRud2(rudId, "8");
            tSpeedExGroup.disableRud1(rudId, "4R");
            tSpeedExGroup.disableRud2(rudId, "4R");
            tSpeedExGroup.disableRud1(rudId, "4");
            tSpeedExGroup.disableRud2(rudId, "4");
        }
        // ---- AKSENT -----------------------------------------------
        if (notes.equals("8R8T8TR16T")) {
            // odblokowanie - 16T
            tSpeedExGroup.unlockRud1(rudId, "16T");
            tSpeedExGroup.unlockRud2(rudId, "16T");
            // zablokuj pozostałe
            tSpeedExGroup.disableRud1(rudId, "8T");
            tSpeedExGroup.disableRud2(rudId, "8T");
            tSpeedExGroup.disableRud1(rudId, "8");
            tSpeedExGroup.disableRud2(rudId, "8");
            tSpeedExGroup.disableRud1(rudId, "4R");
            tSpeedExGroup.disableRud2(rudId, "4R");
            tSpeedExGroup.disableRud1(rudId, "4");
            tSpeedExGroup.disableRud2(rudId, "4");
        }
        if (notes.equals("16T")) {
            // odblokowanie - 16T
            tSpeedExGroup.unlockRud1(rudId, "16T");
            tSpeedExGroup.unlockRud2(rudId, "16T");
            // zablokuj pozostałe
            tSpeedExGroup.disableRud1(rudId, "8T");
            tSpeedExGroup.disableRud2(rudId, "8T");
            tSpeedExGroup.disableRud1(rudId, "8");
            tSpeedExGroup.disableRud2(rudId, "8");
            tSpeedExGroup.disableRud1(rudId, "4R");
            tSpeedExGroup.disableRud2(rudId, "4R");
            tSpeedExGroup.disableRud1(rudId, "4");
            tSpeedExGroup.disableRud2(rudId, "4");
        }
        // ---- NAPE -------------------------------------------------
        if (notes.equals("16T8")) {
            // odblokowanie - 16T8
            tSpeedExGroup.unlockRud1(rudId, "16T8");
            tSpeedExGroup.unlockRud2(rudId, "16T8");
            // zablokuj pozostałe
            tSpeedExGroup.disableRud1(rudId, "8T");
            tSpeedExGroup.disableRud2(rudId, "8T");
            tSpeedExGroup.disableRud1(rudId, "8");
            tSpeedExGroup.disableRud2(rudId, "8");
            tSpeedExGroup.disableRud1(rudId, "4R");
            tSpeedExGroup.disableRud2(rudId, "4R");
            tSpeedExGroup.disableRud1(rudId, "4");
            tSpeedExGroup.disableRud2(rudId, "4");
        }


        // ---- AKSENT ------------------------------------------------
        if (notes.equals("88R1616R")) {
            // odblokowanie - 16R
            tSpeedExGroup.unlockRud1(rudId, "16R");
            tSpeedExGroup.unlockRud2(rudId, "16R");
            // zablokuj pozostałe
            tSpeedExGroup.disableRud1(rudId, "8R");
            tSpeedExGroup.disableRud2(rudId, "8R");
            tSpeedExGroup.disableRud1(rudId, "8");
            tSpeedExGroup.disableRud2(rudId, "8");
            tSpeedExGroup.disableRud1(rudId, "4R");
            tSpeedExGroup.disableRud2(rudId, "4R");
            tSpeedExGroup.disableRud1(rudId, "4");
            tSpeedExGroup.disableRud2(rudId, "4");
        }
        if (notes.equals("16R")) {
            // odblokowanie - 16R
            tSpeedExGroup.unlockRud1(rudId, "16R");
            tSpeedExGroup.unlockRud2(rudId, "16R");
            // zablokuj pozostałe
            tSpeedExGroup.disableRud1(rudId, "8R");
            tSpeedExGroup.disableRud2(rudId, "8R");
            tSpeedExGroup.disableRud1(rudId, "8");
            tSpeedExGroup.disableRud2(rudId, "8");
            tSpeedExGroup.disableRud1(rudId, "4R");
            tSpeedExGroup.disableRud2(rudId, "4R");
            tSpeedExGroup.disableRud1(rudId, "4");
            tSpeedExGroup.disableRud2(rudId, "4");
        }

        // ---- NAPE ----------------------------------------------------
        if (notes.equals("4R88R16")) {
            // Unlocking 16 is conditional: it happens only when both 32 columns read 0. For
            // example, with 32 available in rud1 nothing changes, and lower values keep their
            // state.
            int cval1 = tSpeedExGroup.getRud1AvailVal(rudId, "32");
            int cval2 = tSpeedExGroup.getRud2AvailVal(rudId, "32");

            if (cval1 == 0 && cval2 == 0 ) { // akceptuj, jesli wszystkie 32 sa zblokowane
                // odblokowanie - 16
                tSpeedExGroup.unlockRud1(rudId, "16");
                tSpeedExGroup.unlockRud2(rudId, "16");
                // zablokuj pozostałe
                tSpeedExGroup.disableRud1(rudId, "8");
                tSpeedExGroup.disableRud2(rudId, "8");
                tSpeedExGroup.disableRud1(rudId, "4R");
                tSpeedExGroup.disableRud2(rudId, "4R");
                tSpeedExGroup.disableRud1(rudId, "4");
                tSpeedExGroup.disableRud2(rudId, "4");
            }
        }
        if (notes.equals("16")) {
            int cval1 = tSpeedExGroup.getRud1AvailVal(rudId, "32");
            int cval2 = tSpeedExGroup.getRud2AvailVal(rudId, "32");

            if (cval1 == 0 && cval2 == 0 ) { // akceptuj, jesli wszystkie 32 sa zblokowane
                // odblokowanie - 16
                tSpeedExGroup.unlockRud1(rudId, "16");
                tSpeedExGroup.unlockRud2(rudId, "16");
                // zablokuj pozostałe
                tSpeedExGroup.disableRud1(rudId, "8");
                tSpeedExGroup.disableRud2(rudId, "8");
                tSpeedExGroup.disableRud1(rudId, "4R");
                tSpeedExGroup.disableRud2(rudId, "4R");
                tSpeedExGroup.disableRud1(rudId, "4");
                tSpeedExGroup.disableRud2(rudId, "4");
            }
        }

        // ---- AKSENT ------------------------------------------------
        if (notes.equals("88R8T8TR")) {
            // odblokowanie - 8TR
            tSpeedExGroup.unlockRud1(rudId, "8TR");
            tSpeedExGroup.unlockRud2(rudId, "8TR");
            // zablokuj pozostałe
            tSpeedExGroup.disableRud1(rudId, "4R");
            tSpeedExGroup.disableRud2(rudId, "4R");
            tSpeedExGroup.disableRud1(rudId, "4");
            tSpeedExGroup.disableRud2(rudId, "4");
        }
        if (notes.equals("8TR")) {
            // odblokowanie - 8TR
            tSpeedExGroup.unlockRud1(rudId, "8TR");
            tSpeedExGroup.unlockRud2(rudId, "8TR");
            // zablokuj pozostałe
            tSpeedExGroup.disableRud1(rudId, "4R");
            tSpeedExGroup.disableRud2(rudId, "4R");
            tSpeedExGroup.disableRud1(rudId, "4");
            tSpeedExGroup.disableRud2(rudId, "4");
        }

        // ---- NAPE ----------------------------------------------------
        if (notes.equals("8T")) {
            // 8T is unlocked only while 16T and 16T8 both read 0 in both columns, so a higher
            // unlocked value keeps it locked.
            int cval1 = tSpeedExGroup.getRud1AvailVal(rudId, "16T");
            int cval2 = tSpeedExGroup.getRud2AvailVal(rudId, "16T");
            int cval3 = tSpeedExGroup.getRud1AvailVal(rudId, "16T8");
            int cval4 = tSpeedExGroup.getRud2AvailVal(rudId, "16T8");

            if (cval1 == 0 && cval2 == 0 && cval3 == 0 && cval4 == 0 ) { // akceptuj, jesli wszystkie 16T i 16T8 sa zablokowane
                // odblokowanie - 8T
                tSpeedExGroup.unlockRud1(rudId, "8T");
                tSpeedExGroup.unlockRud2(rudId, "8T");
                // zablokuj pozostałe
                tSpeedExGroup.disableRud1(rudId, "4R");
                tSpeedExGroup.disableRud2(rudId, "4R");
                tSpeedExGroup.disableRud1(rudId, "4");
                tSpeedExGroup.disableRud2(rudId, "4");
            }
        }

        // ---- NAPE ----------------------------------------------------
        if (notes.equals("8R")) {
            // 8R needs 32 and 16R to read 0 in both columns before it is unlocked.
            int cval1 = tSpeedExGroup.getRud1AvailVal(rudId, "32");
            int cval2 = tSpeedExGroup.getRud2AvailVal(rudId, "32");
            int cval3 = tSpeedExGroup.getRud1AvailVal(rudId, "16R");
            int cval4 = tSpeedExGroup.getRud2AvailVal(rudId, "16R");

            if (cval1 == 0 && cval2 == 0 && cval3 == 0 && cval4 == 0) { // akceptuj, jesli wszystkie 32 i 16R sa zablokowane
                // odblokowanie - 8R
                tSpeedExGroup.unlockRud1(rudId, "8R");
                tSpeedExGroup.unlockRud2(rudId, "8R");
                // zablokuj pozostałe
                tSpeedExGroup.disableRud1(rudId, "4R");
                tSpeedExGroup.disableRud2(rudId, "4R");
                tSpeedExGroup.disableRud1(rudId, "4");
                tSpeedExGroup.disableRud2(rudId, "4");
            }
        }
        // 8 needs 32, 16R and 16 to read 0 in both columns; only then are 4R and 4 disabled.
        if (notes.equals("8")) {
            int cval1 = tSpeedExGroup.getRud1AvailVal(rudId, "32");
            int cval2 = tSpeedExGroup.getRud2AvailVal(rudId, "32");
            int cval3 = tSpeedExGroup.getRud1AvailVal(rudId, "16R");
            int cval4 = tSpeedExGroup.getRud2AvailVal(rudId, "16R");
            int cval5 = tSpeedExGroup.getRud1AvailVal(rudId, "16");
            int cval6 = tSpeedExGroup.getRud2AvailVal(rudId, "16");

            if (cval1 == 0 && cval2 == 0 && cval3 == 0 && cval4 == 0 && cval5 == 0 && cval6 == 0 ) { // akceptuj, jesli wszystkie 32, 16R i 16 sa zablokowane
                // odblokowanie - 8
                tSpeedExGroup.unlockRud1(rudId, "8");
                tSpeedExGroup.unlockRud2(rudId, "8");
                // zablokuj pozostałe
                tSpeedExGroup.disableRud1(rudId, "4R");
                tSpeedExGroup.disableRud2(rudId, "4R");
                tSpeedExGroup.disableRud1(rudId, "4");
                tSpeedExGroup.disableRud2(rudId, "4");
            }
        }

        // ---- NAPE ----------------------------------------------------
        if (notes.equals("4R")) {
            int cval1 = tSpeedExGroup.getRud1AvailVal(rudId, "32");
            int cval2 = tSpeedExGroup.getRud2AvailVal(rudId, "32");

            int cval3 = tSpeedExGroup.getRud1AvailVal(rudId, "16R");
            int cval4 = tSpeedExGroup.getRud2AvailVal(rudId, "16R");

            int cval5 = tSpeedExGroup.getRud1AvailVal(rudId, "16");
            int cval6 = tSpeedExGroup.getRud2AvailVal(rudId, "16");

            int cval7 = tSpeedExGroup.getRud1AvailVal(rudId, "8R");
            int cval8 = tSpeedExGroup.getRud2AvailVal(rudId, "8R");


            if (cval1 == 0 && cval2 == 0 && cval3 == 0
                    && cval4 == 0 && cval5 == 0 && cval6 == 0
                    && cval7 == 0 && cval8 == 0) { // akceptuj, jesli wszystkie 32, 16R, 16 i 8R sa zablokowane
                // odblokowanie - 4R
                tSpeedExGroup.unlockRud1(rudId, "4R");
                tSpeedExGroup.unlockRud2(rudId, "4R");
            }
        }
        // 4 has the longest chain: 32, 16R, 16, 8R and 8 must all read 0 in both columns.
        if (notes.equals("4")) {
            int cval1 = tSpeedExGroup.getRud1AvailVal(rudId, "32");
            int cval2 = tSpeedExGroup.getRud2AvailVal(rudId, "32");

            int cval3 = tSpeedExGroup.getRud1AvailVal(rudId, "16R");
            int cval4 = tSpeedExGroup.getRud2AvailVal(rudId, "16R");

            int cval5 = tSpeedExGroup.getRud1AvailVal(rudId, "16");
            int cval6 = tSpeedExGroup.getRud2AvailVal(rudId, "16");

            int cval7 = tSpeedExGroup.getRud1AvailVal(rudId, "8R");
            int cval8 = tSpeedExGroup.getRud2AvailVal(rudId, "8R");

            int cval9 = tSpeedExGroup.getRud1AvailVal(rudId, "8");
            int cval10 = tSpeedExGroup.getRud2AvailVal(rudId, "8");


            if (cval1 == 0 && cval2 == 0 && cval3 == 0
                    && cval4 == 0 && cval5 == 0 && cval6 == 0
                    && cval7 == 0 && cval8 == 0 && cval9 == 0 && cval10 == 0) { // akceptuj, jesli wszystkie 32, 16R, 16, 8R i 8 sa zablokowane
                // odblokowanie - 4
                tSpeedExGroup.unlockRud1(rudId, "4");
                tSpeedExGroup.unlockRud2(rudId, "4");
            }
        }

        ((MainActivity)getActivity()).setNavItem(); // ustawienie elementów drawera
    }

    /**
     * Forwards the uri to the host only while it is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; any other host makes
        // attaching fail with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    // Destroy
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels MainActivity's timers when this fragment is destroyed, so they do not keep
        // running after the screen is gone.
        stopTimers();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference makes onButtonPressed do nothing after detach.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
