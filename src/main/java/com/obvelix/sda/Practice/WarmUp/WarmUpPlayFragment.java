/*
 * Runs a drum warm-up screen: it reads the current user's stored settings, picks an exercise,
 * works out its tempo and shows its notation, then times a run while MainActivity plays a
 * metronome at that tempo. In mode 1 one countdown lasts ex_time seconds; in mode 2 about 300
 * seconds are split into tempo_steps + 1 countdowns, each restarted by the previous one's onFinish
 * at a higher tempo. The fields tempo_proc, ex_time, tempo_steps, steps_counter,
 * metronomeIsPlaying and TimerIsRunning are shared by the click handlers, the two inner timers and
 * the display helpers. At the end the user either gets a dialog or is switched to
 * TechnicalExFragment, depending on a stored per-user flag.
 */
package com.obvelix.sda.Practice.WarmUp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.Practice.TechnicalExFragment;
import com.obvelix.sda.R;

import java.util.Random;

import sda.core.CwiczeniaNew;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaWarmUpConfig;
import sda.core.table.TabelaWarmUpEx;

/**
 * This is the WarmUpPlayFragment.
 */

public class WarmUpPlayFragment extends Fragment implements View.OnClickListener {
    // Interaction Listener
    private OnFragmentInteractionListener mListener;
    // Other
    private CountDownTimer MetronomeTimer;
    /**
     * Single flag shared by MetronomeTimer and MetronomeTimer2: it tells the cancel methods
     * whether a countdown may be cancelled, and stops a second countdown from starting while one
     * is counting.
     */
    private boolean TimerIsRunning;
    private TabelaWarmUpConfig tWarmUpConfig;
    private TabelaWarmUpEx tWarmUpEx;
    private TabelaCwiczenia tCwiczenia;
    private TabelaRudGroupStat tRudGroupStat;
    /**
     * Read from TabelaWarmUpConfig in onCreateView; branches throughout test it for 1 and 2, and
     * some also for 3 and 4.
     */
    private int mode;
    /**
     * True while a run is under way; startMetronome1/2 use it as a toggle, so the same button both
     * starts and stops a run.
     */
    private boolean metronomeIsPlaying;
    private CwiczeniaNew cwiczeniaNew;
    private String ex_id;
    /**
     * Metronome value handed to MainActivity.startAudioMetronome1; set only by checkTempo.
     */
    private int ex_tempo;
    /**
     * Run length in seconds for mode 1; the buttons keep it between 60 and 600 in steps of 60.
     */
    private int ex_time;
    /**
     * Percentage of the stored rudiment tempo to play at; the buttons keep it between 50 and 100.
     */
    private int tempo_proc;
    /**
     * Number of tempo increases in mode 2, held between 1 and 10 by the buttons; mode 2 plays
     * tempo_steps + 1 countdowns.
     */
    private int tempo_steps;
    /**
     * Length in seconds of one mode 2 countdown, recomputed by startMetronomeTimer2 from
     * tempo_steps.
     */
    private int steps_time;
    private long stratTime;
    private String ex_schem;
    /**
     * Index of the current mode 2 countdown, from 0 up to tempo_steps; checkTempo raises the tempo
     * by this many steps.
     */
    private int steps_counter;
    private long stratTime2;
    private CountDownTimer MetronomeTimer2;
    // UI Elements
    private TextView tv_frag_warm_up_play_rudiment_name, tv_frag_warm_up_play_ex_notes;
    public TextView tv_frag_warm_up_play_tempo_proc, tv_frag_warm_up_play_time;
    public Button bt_frag_warm_up_play_inc_tempo_proc, bt_frag_warm_up_play_dec_tempo_proc;
    public Button bt_frag_warm_up_play_inc_time, bt_frag_warm_up_play_dec_time;
    private TextView tv_frag_warm_up_play_name;
    private ImageView iv_frag_warm_up_play_ex_exercise;
    FloatingActionButton fam_frag_warm_up_play_next, fam_frag_warm_up_play_play;
    FloatingActionMenu fam_frag_warm_up_play;
    public CheckBox goToTechEx;

    /**
     * Required empty constructor
     */
    public WarmUpPlayFragment() {

    }

    /**
     * Callback Event for Fragment creation. It calls again every time a fragment is created again
     * e.g. switching views, new orientation, etc.
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Instantiate CwiczeniaNew for importing exercise image data
        cwiczeniaNew = new CwiczeniaNew(getActivity());
        // Defaults for a mode other than 1 or 2; onCreateView replaces them with stored values
        // when the mode is 1 or 2.
        tempo_proc = 80;
        ex_time = 300;
        tempo_steps = 5;
        steps_counter = 0;

        // Set metronomeIsPlaying to false onCreate
        metronomeIsPlaying = false;
        TimerIsRunning = false;
    }

    /**
     * Callback Event for Fragment. It creates view and setting all view variables
     *
     * @param inflater:           Layout Inflater
     * @param container:          ViewGroup container
     * @param savedInstanceState: Bundle saveInstance
     * @return View view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_warm_up_play, container, false);

        tWarmUpConfig = TabelaWarmUpConfig.getInstance(getActivity());
        tWarmUpEx = TabelaWarmUpEx.getInstance(getActivity());
        // Runs before any getter below reads this user's warm-up settings, so those reads have a
        // row keyed by the current user.
        tWarmUpConfig.insert(TabelaProfile.getCurrentIdUser());
        tCwiczenia = TabelaCwiczenia.getInstance(getActivity());
        tRudGroupStat = TabelaRudGroupStat.getInstance(getActivity());

        // set views var
        tv_frag_warm_up_play_rudiment_name = (TextView) view.findViewById(R.id.tv_frag_warm_up_play_rudiment_name);
        tv_frag_warm_up_play_ex_notes = (TextView) view.findViewById(R.id.tv_frag_warm_up_play_ex_notes);
        tv_frag_warm_up_play_tempo_proc = (TextView) view.findViewById(R.id.tv_frag_warm_up_play_tempo_proc);
        tv_frag_warm_up_play_time = (TextView) view.findViewById(R.id.tv_frag_warm_up_play_time);
        tv_frag_warm_up_play_name = (TextView) view.findViewById(R.id.tv_frag_warm_up_play_name);
        bt_frag_warm_up_play_inc_tempo_proc = (Button) view.findViewById(R.id.bt_frag_warm_up_play_inc_tempo_proc);
        bt_frag_warm_up_play_dec_tempo_proc = (Button) view.findViewById(R.id.bt_frag_warm_up_play_dec_tempo_proc);
        bt_frag_warm_up_play_inc_time = (Button) view.findViewById(R.id.bt_frag_warm_up_play_inc_time);
        bt_frag_warm_up_play_dec_time = (Button) view.findViewById(R.id.bt_frag_warm_up_play_dec_time);

        // Instantiate OnClickListener/View
        bt_frag_warm_up_play_inc_tempo_proc.setOnClickListener(this);
        bt_frag_warm_up_play_dec_tempo_proc.setOnClickListener(this);
        bt_frag_warm_up_play_inc_time.setOnClickListener(this);
        bt_frag_warm_up_play_dec_time.setOnClickListener(this);


        iv_frag_warm_up_play_ex_exercise = (ImageView) view.findViewById(R.id.iv_frag_warm_up_play_ex_exercise);
        fam_frag_warm_up_play = (FloatingActionMenu) view.findViewById(R.id.fam_frag_tech_ex);

        fam_frag_warm_up_play_next = (FloatingActionButton) view.findViewById(R.id.fam_frag_warm_up_play_next);
        fam_frag_warm_up_play_next.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        fam_frag_warm_up_play_next.setOnClickListener(this);
        fam_frag_warm_up_play_play = (FloatingActionButton) view.findViewById(R.id.fam_frag_warm_up_play_play);
        fam_frag_warm_up_play_play.setOnClickListener(this);
        fam_frag_warm_up_play_play.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));

        // The mode decides which stored set of values is loaded and how every later method
        // behaves.
        mode = tWarmUpConfig.getMode(TabelaProfile.getCurrentIdUser());

        // Mode 1 uses a fixed 5 for tempo_steps; only ex_time and tempo_proc come from storage.
        if (mode == 1) {
            tempo_proc = tWarmUpConfig.getTempoProc1(TabelaProfile.getCurrentIdUser());
            ex_time = tWarmUpConfig.getExTime1(TabelaProfile.getCurrentIdUser());
            tempo_steps = 5;
            steps_counter = 0;
        }
        // Mode 2 keeps its own stored percentage, time and step count, separate from mode 1's
        // values.
        if (mode == 2) {
            tempo_proc = tWarmUpConfig.getTempoProc2(TabelaProfile.getCurrentIdUser());
            ex_time = tWarmUpConfig.getExTime2(TabelaProfile.getCurrentIdUser());
            tempo_steps = tWarmUpConfig.getTempoSteps2(TabelaProfile.getCurrentIdUser());
            steps_counter = 0;
        }

        // Order matters: unlockEx can change which exercises are available, FindEx then sets
        // ex_id, and checkTempo and ShowEx both read ex_id.
        unlockEx();
        FindEx();
        checkTempo();
        ShowEx();

        return view;
    }

    /**
     * Runs only when no exercise is available. It works through the exercise ids the user has,
     * from t1 to t33, and each later match disables what the previous one unlocked, so the last id
     * found decides what stays unlocked. For example, with t1 and t2 present, SSR 4 and SSR4R 4R
     * are unlocked and then disabled again, which leaves SSR 8.
     */
    private void unlockEx() {
        if (tWarmUpEx.getAvailableExIlosc() == 0) {
            if (mode == 1 || mode == 2) {
                if (tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t1")) {
                    tWarmUpEx.unlockEx("SSR", "4");
                    tWarmUpEx.unlockEx("SSR4R", "4R");
                }
                if (tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t2")) {
                    tWarmUpEx.disableEx("SSR", "4");
                    tWarmUpEx.disableEx("SSR4R", "4R");
                    tWarmUpEx.unlockEx("SSR", "8");
                }
                if (tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t3")) {
                    tWarmUpEx.disableEx("SSR", "8");
                    tWarmUpEx.unlockEx("SSR4R", "8R");
                }
                if (tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t4")) {
                    tWarmUpEx.disableEx("SSR4R", "8R");
                    tWarmUpEx.unlockEx("SSR", "16");
                }
                if (tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t31")) {
                    tWarmUpEx.disableEx("SSR", "16");
                    tWarmUpEx.unlockEx("SSR4R", "16R");
                }
                if (tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t33")) {
                    tWarmUpEx.disableEx("SSR4R", "16R");
                    tWarmUpEx.unlockEx("SSR", "32");
                }
            }
        }
    }

    /**
     * Works out ex_tempo from the rudiment's stored tempo, tempo_proc and the exercise's note
     * value. In mode 2 it also adds steps_counter tempo steps. Callers must have set ex_id first,
     * and getNotesVal must not return 0, since the result is divided by it.
     */
    private void checkTempo() {
        // Fallback for modes that set nothing below.
        ex_tempo = 60;
        if (mode == 1) {
            String rud = tWarmUpEx.getRud(ex_id);
            int tempo = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), rud);
            int notes = tWarmUpEx.getNotesVal(ex_id);
            // Integer division from left to right, e.g. tempo 120, tempo_proc 80, notes 4: 120*80
            // = 9600, /4 = 2400, /100 = 24.
            ex_tempo = tempo * tempo_proc / notes / 100;
        }


        if (mode == 2) {
            String rud = tWarmUpEx.getRud(ex_id);
            // Scaled by 1000 so that the per-step increment keeps its fraction through the integer
            // divisions; the result is scaled back by /1000 below.
            int tempo = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), rud) * 1000;
            int notes = tWarmUpEx.getNotesVal(ex_id);

            ex_tempo = tempo * tempo_proc / notes / 100;
            // The step spreads the gap between full tempo and the reduced starting tempo over
            // tempo_steps. Example: tempo 120000, notes 4, tempo_proc 80, tempo_steps 5 gives
            // ex_tempo 24000 and step (30000 - 24000) / 5 = 1200, so step 2 plays (24000 + 2400) /
            // 1000 = 26 and step 5 plays 30.
            int step_tempo = (tempo / notes - ex_tempo) / tempo_steps;
            // At tempo_proc 100 the gap is 0, so each step adds 1000 instead, which is one whole
            // unit after scaling back, e.g. 30 rising to 35 over five steps.
            if (step_tempo == 0) {
                step_tempo = 1000;
            }
            // For steps 1 to tempo_steps, the increment is added before the value is scaled back
            // down.
            if (steps_counter <= tempo_steps && steps_counter > 0) {
                ex_tempo = ex_tempo + (step_tempo * steps_counter);
                ex_tempo = ex_tempo / 1000;
            }
            // The first countdown plays the unraised tempo, e.g. 24000 / 1000 = 24.
            if (steps_counter == 0) {
                ex_tempo = ex_tempo / 1000;
            }
        }

        if (mode == 3) {
            // random
        }

        if (mode == 4) {
            // random
        }

    }

    /**
     * For modes 1 and 2, ex_id becomes the first id that TabelaWarmUpEx reports, so its
     * availability state decides which exercise comes next.
     */
    private void FindEx() {
        if (mode == 1 || mode == 2) {
            ex_id = tWarmUpEx.getFirstExId();
        }
        if (mode == 3 || mode == 4) {
            String[] t = new String[15];
            t[0] = "j4r j4l j4r j4l";
            t[1] = "j4r j4r j4l j4l";
            t[2] = "j8r j8r j8r j8r";
            t[3] = "d8r d8r d8r d8r";
            int n = new Random().nextInt(t.length - 1);
            String s = t[n];
        }
    }

    private void ShowEx() {
        ShowText();
        ShowNotes();
    }

    /**
     * Called by the next button before unlockEx and FindEx, so the current exercise's stored value
     * is changed before the next one is chosen.
     */
    private void updateAvailExVal() {
        tWarmUpEx.updateAvailExVal(ex_id, 2);
    }

    /**
     * Reads the exercise's schema into ex_schem and shows the bitmap CwiczeniaNew builds from it.
     */
    private void ShowNotes() {
        ex_schem = tWarmUpEx.getSchem(ex_id);
        Bitmap bitmap = cwiczeniaNew.getCwImage("m44", ex_schem);
        iv_frag_warm_up_play_ex_exercise.setImageBitmap(bitmap);
    }


    /**
     * Sets the percentage, the time or steps label, the rudiment name and the note-value label
     * from the current fields. No timer is involved, so it also restores the display after a run
     * ends.
     */
    private void ShowText() {
        tv_frag_warm_up_play_tempo_proc.setText(Integer.toString(tempo_proc) + " %");

        if (mode == 1) {
            // ex_time is always a multiple of 60 from 60 to 600, so time_min runs from 1 to 10;
            // e.g. 300 shows "05:00".
            int time_min = ex_time / 60;
            if (time_min < 10) {
                tv_frag_warm_up_play_time.setText("0" + Integer.toString(time_min) + ":00");
            }
            if (time_min == 10) {
                tv_frag_warm_up_play_time.setText("10:00");
            }
        }

        if (mode == 2) {
            if (tempo_steps == 1) {
                tv_frag_warm_up_play_time.setText(Integer.toString(tempo_steps) + " step");
            }
            if (tempo_steps < 10 && tempo_steps > 1) {
                tv_frag_warm_up_play_time.setText(Integer.toString(tempo_steps) + " steps");
            }
            if (tempo_steps == 10) {
                tv_frag_warm_up_play_time.setText("10 steps");
            }
        }


        // Starts from the single stroke roll name and note_4; the checks below overwrite the note
        // label, so the last id found wins, e.g. t2 and t33 together end on note_32.
        tv_frag_warm_up_play_rudiment_name.setText(getString(R.string.single_stroke_roll));
        tv_frag_warm_up_play_ex_notes.setText(getString(R.string.note_4));

        // The note label follows the same exercise ids that unlockEx tests, so it matches the
        // stage that was unlocked.
        if (mode == 1 || mode == 2) {
            boolean exsistsT2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t2");
            boolean exsistsT3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t3");
            if (exsistsT2 == true || exsistsT3 == true) {
                tv_frag_warm_up_play_ex_notes.setText(getString(R.string.note_8));
            }
            boolean exsistsT4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t4");
            if (exsistsT4 == true) {
                tv_frag_warm_up_play_ex_notes.setText(getString(R.string.note_16));
            }
            boolean exsistsT33 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t33");
            if (exsistsT33 == true) {
                tv_frag_warm_up_play_ex_notes.setText(getString(R.string.note_32));
            }

        }

        // In mode 2 the time buttons change tempo_steps, so their labels and the time text are
        // switched to steps.
        if (mode == 2) {
            bt_frag_warm_up_play_inc_time.setText("+1 step");
            bt_frag_warm_up_play_dec_time.setText("-1 step");
            tv_frag_warm_up_play_time.setText(Integer.toString(tempo_steps) + " steps");
        }

        if (mode == 3 || mode == 4) {
            ex_schem = "j16r j16r d16r d16r";

        }

    }


    @Override
    public void onClick(View v) {
        // All four adjust buttons, next and play share this listener. Each adjust case clamps its
        // value, hides the button that reached its limit and shows the opposite one again, then
        // calls checkTempo so ex_tempo follows the new setting.
        switch (v.getId()) {

            case R.id.bt_frag_warm_up_play_inc_tempo_proc:
                bt_frag_warm_up_play_dec_tempo_proc.setVisibility(View.VISIBLE);
                tempo_proc++;
                // E.g. 99 becomes 100 and the increase button hides; any value above 100 is pulled
                // back to 100.
                if (tempo_proc >= 100) {
                    tempo_proc = 100;
                    bt_frag_warm_up_play_inc_tempo_proc.setVisibility(View.INVISIBLE);
                }
                tv_frag_warm_up_play_tempo_proc.setText(tempo_proc + " %");
                checkTempo();
                break;

            case R.id.bt_frag_warm_up_play_dec_tempo_proc:
                bt_frag_warm_up_play_inc_tempo_proc.setVisibility(View.VISIBLE);
                tempo_proc--;
                // Lower bound is 50%, so a run never starts below half the stored tempo.
                if (tempo_proc <= 50) {
                    tempo_proc = 50;
                    bt_frag_warm_up_play_dec_tempo_proc.setVisibility(View.INVISIBLE);
                }
                tv_frag_warm_up_play_tempo_proc.setText(tempo_proc + " %");
                checkTempo();
                break;

            case R.id.bt_frag_warm_up_play_inc_time:
                bt_frag_warm_up_play_dec_time.setVisibility(View.VISIBLE);
                if (mode == 1) {

                    ex_time = ex_time + 60;
                    // Clamped at 600 seconds; from 540, one press gives 600 and "10:00".
                    if (ex_time >= 600) {
                        ex_time = 600;
                        bt_frag_warm_up_play_inc_time.setVisibility(View.INVISIBLE);
                    }
                    int time_min = ex_time / 60;
                    if (time_min < 10) {
                        tv_frag_warm_up_play_time.setText("0" + Integer.toString(time_min) + ":00");
                    }
                    if (time_min == 10) {
                        tv_frag_warm_up_play_time.setText("10:00");
                    }
                }

                if (mode == 2) {
                    tempo_steps++;
                    // In mode 2 the same buttons change the number of tempo steps, capped at 10.
                    if (tempo_steps >= 10) {
                        tempo_steps = 10;
                        bt_frag_warm_up_play_inc_time.setVisibility(View.INVISIBLE);
                    }

                    if (tempo_steps == 1) {
                        tv_frag_warm_up_play_time.setText(Integer.toString(tempo_steps) + " step");
                    }
                    if (tempo_steps < 10 && tempo_steps > 1) {
                        tv_frag_warm_up_play_time.setText(Integer.toString(tempo_steps) + " steps");
                    }
                    if (tempo_steps == 10) {
                        tv_frag_warm_up_play_time.setText("10 steps");
                    }
                }
                checkTempo();
                break;
            case R.id.bt_frag_warm_up_play_dec_time:
                bt_frag_warm_up_play_inc_time.setVisibility(View.VISIBLE);
                if (mode == 1) {
                    ex_time = ex_time - 60;
                    // Floor of 60 seconds; after a decrement time_min is at most 9, so only the
                    // zero-padded form is needed.
                    if (ex_time <= 60) {
                        ex_time = 60;
                        bt_frag_warm_up_play_dec_time.setVisibility(View.INVISIBLE);
                    }
                    int time_min = ex_time / 60;
                    if (time_min < 10) {
                        tv_frag_warm_up_play_time.setText("0" + Integer.toString(time_min) + ":00");
                    }
                }
                if (mode == 2) {
                    tempo_steps--;
                    // At least one step is kept, so startMetronomeTimer2 divides by at least 2.
                    if (tempo_steps <= 1) {
                        tempo_steps = 1;
                        bt_frag_warm_up_play_dec_time.setVisibility(View.INVISIBLE);
                    }
                    if (tempo_steps == 1) {
                        tv_frag_warm_up_play_time.setText(Integer.toString(tempo_steps) + " step");
                    }
                    if (tempo_steps < 10 && tempo_steps > 1) {
                        tv_frag_warm_up_play_time.setText(Integer.toString(tempo_steps) + " steps");
                    }
                    if (tempo_steps == 10) {
                        tv_frag_warm_up_play_time.setText("10 steps");
                    }
                }
                checkTempo();
                break;
            // Marks the shown exercise, then repeats the onCreateView sequence to choose and show
            // the next one.
            case R.id.fam_frag_warm_up_play_next:
                updateAvailExVal();
                unlockEx();
                FindEx();
                checkTempo();
                ShowEx();
                break;
            // Play saves the current settings first, then toggles the run; in mode 2 steps_counter
            // is reset beforehand so a new run starts at the base tempo.
            case R.id.fam_frag_warm_up_play_play:
                if (mode == 1) {
                    saveSet();
                    startMetronome1();
                }
                if (mode == 2) {
                    saveSet();
                    steps_counter = 0;
                    startMetronome2();
                    checkTempo();
                }
                break;
        }
    }

    /**
     * Stores the adjusted values under the current user, so the next onCreateView loads them; mode
     * 2 also stores the step count.
     */
    private void saveSet() {
        if (mode == 1) {
            tWarmUpConfig.updateTempoProc1(TabelaProfile.getCurrentIdUser(), tempo_proc);
            tWarmUpConfig.updateExTime1(TabelaProfile.getCurrentIdUser(), ex_time);
        }
        if (mode == 2) {
            tWarmUpConfig.updateTempoProc2(TabelaProfile.getCurrentIdUser(), tempo_proc);
            tWarmUpConfig.updateExTime2(TabelaProfile.getCurrentIdUser(), ex_time);
            tWarmUpConfig.updateTempoSteps2(TabelaProfile.getCurrentIdUser(), tempo_steps);
        }
    }




    //
    // Metronome
    //

    public void startMetronome1() {
        // Stops the toggle from restarting the run in the same call once the first branch has
        // stopped it.
        boolean IsStoped = false;
        // Stop branch: ends the audio and the countdown, and redraws the exercise text through
        // ShowEx.
        if (metronomeIsPlaying) {
            ((MainActivity) getActivity()).cancelTechExTimer();
            cancelMetronomeTimer();
            ShowEx();
            fam_frag_warm_up_play_play.setImageResource(android.R.drawable.ic_media_play);
            metronomeIsPlaying = false;
            IsStoped = true;
        }
        if (!metronomeIsPlaying && !IsStoped) {

            // Start branch: the countdown starts first, then ex_tempo is recomputed and passed to
            // the audio metronome.
            startMetronomeTimer();
            checkTempo();
            ((MainActivity) getActivity()).startAudioMetronome1(ex_tempo);
            fam_frag_warm_up_play_play.setImageResource(android.R.drawable.ic_media_pause);
            metronomeIsPlaying = true;
        }
    }

    public void startMetronome2() {
        boolean IsStoped = false;
        if (metronomeIsPlaying) {
            ((MainActivity) getActivity()).cancelTechExTimer();
            cancelMetronomeTimer2();
            ShowEx();
            fam_frag_warm_up_play_play.setImageResource(android.R.drawable.ic_media_play);
            metronomeIsPlaying = false;
            IsStoped = true;
        }

        // Also used by MetronomeTimer2.onFinish to begin the next step. That works only because
        // stopMetronome2 has already cleared metronomeIsPlaying; otherwise this call would stop
        // the run.
        if (!metronomeIsPlaying && !IsStoped) {
            startMetronomeTimer2();
            checkTempo();
            ((MainActivity) getActivity()).startAudioMetronome1(ex_tempo);
            fam_frag_warm_up_play_play.setImageResource(android.R.drawable.ic_media_pause);
            metronomeIsPlaying = true;
        }
    }

    /**
     * Stop Metronome
     */
    public void stopMetronome() {
        // Does nothing when no run is active; otherwise it ends the audio and countdown and resets
        // the time text to the configured minutes.
        if (metronomeIsPlaying) {
            ((MainActivity) getActivity()).cancelTechExTimer();
            cancelMetronomeTimer();
            int time_min = ex_time / 60;
            if (time_min < 10) {
                tv_frag_warm_up_play_time.setText("0" + Integer.toString(time_min) + ":00");
            }
            if (time_min == 10) {
                tv_frag_warm_up_play_time.setText("10:00");
            }
            fam_frag_warm_up_play_play.setImageResource(android.R.drawable.ic_media_play);
            metronomeIsPlaying = false;
        }
    }

    public void stopMetronome2() {
        if (metronomeIsPlaying) {
            ((MainActivity) getActivity()).cancelTechExTimer();
            cancelMetronomeTimer2();
            if (tempo_steps == 1) {
                tv_frag_warm_up_play_time.setText(Integer.toString(tempo_steps) + " step");
            }
            if (tempo_steps < 10 && tempo_steps > 1) {
                tv_frag_warm_up_play_time.setText(Integer.toString(tempo_steps) + " steps");
            }
            if (tempo_steps == 10) {
                tv_frag_warm_up_play_time.setText("10 steps");
            }
            fam_frag_warm_up_play_play.setImageResource(android.R.drawable.ic_media_play);
            metronomeIsPlaying = false;
        }
    }

    /**
     * Method to cancel MetronomeTimer1
     *
     * @void .cancel();
     */
    public void cancelMetronomeTimer() {
        // TimerIsRunning guards the cancel, so nothing is cancelled before the first start; it is
        // cleared here so that a new countdown can start later.
        if (TimerIsRunning) {
            MetronomeTimer.cancel();
            TimerIsRunning = false;
        }
        // The colour reset runs even when nothing was running, which undoes the accent colour set
        // near the end of a countdown.
        tv_frag_warm_up_play_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
    }

    public void cancelMetronomeTimer2() {
        if (TimerIsRunning) {
            MetronomeTimer2.cancel();
            TimerIsRunning = false;
        }
        tv_frag_warm_up_play_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
    }

    /**
     * Method to start MetronomeTimer1
     *
     * @void .start();
     */
    public void startMetronomeTimer() {
        tv_frag_warm_up_play_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        // Two extra seconds are added, and onTick shows one second less than it is given. E.g. 300
        // gives 302000 ms, and the first tick shows 05:01.
        long millisInFuture = (ex_time + 2) * 1000;
        MetronomeTimer = new MetronomeTimer(millisInFuture, 1000);
        // A new timer object is always built, but it only starts when no countdown is running.
        if (!TimerIsRunning) {
            MetronomeTimer.start();
            TimerIsRunning = true;
        }
    }

    public void startMetronomeTimer2() {
        tv_frag_warm_up_play_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        // Divides 300 seconds over tempo_steps + 1 countdowns, e.g. 5 steps gives 50 seconds each,
        // 52000 ms with the padding, and 6 runs of about 300 seconds in all.
        steps_time = 300 / (tempo_steps + 1);
        long millisInFuture = (steps_time + 2) * 1000;
        MetronomeTimer2 = new MetronomeTimer2(millisInFuture, 1000);
        if (!TimerIsRunning) {
            MetronomeTimer2.start();
            TimerIsRunning = true;
        }
    }

    /**
     * Countdown for a mode 1 run: each second it rewrites the time text as mm:ss, and on finish it
     * ends the run and moves on to the end-of-warm-up flow.
     */
    private class MetronomeTimer extends CountDownTimer {

        /**
         * Constructor
         *
         * @param millisInFuture    - Total Count of Timer
         * @param countDownInterval - Countdown Interval
         */
        MetronomeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Subtracting one second means the display counts down to 00:00 rather than stopping
            // at 00:01.
            long remaining = millisUntilFinished - 1000;
            long remaining_sec = remaining / 1000;
            int time_sec = (int) remaining_sec % 60;
            // Minutes and seconds are split from the shifted value; the branches below add the
            // leading zeros for each case, e.g. 65000 ms left shows "01:04".
            int time_min = (int) (remaining / 60000 % 60);
            if (time_min > 9) {
                if (time_sec > 9) {
                    tv_frag_warm_up_play_time.setText(time_min + ":" + time_sec);
                }
                if (time_sec < 10) {
                    tv_frag_warm_up_play_time.setText(time_min + ":0" + time_sec);
                }
            }
            if (time_min < 10 && time_min > 0) {
                if (time_sec > 9) {
                    tv_frag_warm_up_play_time.setText("0" + time_min + ":" + time_sec);
                }
                if (time_sec < 10) {
                    tv_frag_warm_up_play_time.setText("0" + time_min + ":0" + time_sec);
                }
            }
            // In the last minute the seconds are printed without % 60, e.g. 45500 ms left shows
            // "00:44".
            if (time_min == 0) {
                tv_frag_warm_up_play_time.setText("00:" + remaining_sec);
                // Under 11 seconds the seconds have one digit, so a zero is added, e.g. 9500 ms
                // left shows "00:08".
                if (millisUntilFinished < 11000) {
                    tv_frag_warm_up_play_time.setText("00:0" + remaining_sec);
                }
                if (millisUntilFinished < 5000) {
                    tv_frag_warm_up_play_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                }
                // The audio is stopped from the last tick, just before onFinish runs.
                if (millisUntilFinished < 1000) {
                    tv_frag_warm_up_play_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    ((MainActivity) getActivity()).cancelTechExTimer();
                }
            }
        }

        @Override
        public void onFinish() {
            // stopMetronome clears metronomeIsPlaying and ShowText restores the labels before the
            // user is sent on.
            stopMetronome();
            ShowText();
            // The stored flag chooses the path: 0 shows the finish dialog and 1 goes straight to
            // TechnicalExFragment; the dialog's buttons write this flag.
            int getGo = tWarmUpConfig.getGoToTechEx(TabelaProfile.getCurrentIdUser());
            if (getGo == 0) {
                dialogFinish();
            }
            if (getGo == 1) {
                final FragmentManager fm = getFragmentManager();
                final FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.flContent, new TechnicalExFragment(), "fragment_screen");
                ft.addToBackStack(null);
                // commitAllowingStateLoss is used because the timer can finish after the activity
                // has saved its state, when a plain commit would throw.
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Countdown for one mode 2 step; its onFinish moves steps_counter on and either starts the
     * next step or ends the run.
     */
    private class MetronomeTimer2 extends CountDownTimer {

        /**
         * Constructor
         *
         * @param millisInFuture    - Total Count of Timer
         * @param countDownInterval - Countdown Interval
         */
        MetronomeTimer2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            long remaining = millisUntilFinished - 1000;
            long remaining_sec = remaining / 1000;
            int time_sec = (int) remaining_sec % 60;
            int time_min = (int) (remaining / 60000 % 60);
            if (time_min > 9) {
                if (time_sec > 9) {
                    tv_frag_warm_up_play_time.setText(time_min + ":" + time_sec);
                }
                if (time_sec < 10) {
                    tv_frag_warm_up_play_time.setText(time_min + ":0" + time_sec);
                }
            }
            if (time_min < 10 && time_min > 0) {
                if (time_sec > 9) {
                    tv_frag_warm_up_play_time.setText("0" + time_min + ":" + time_sec);
                }
                if (time_sec < 10) {
                    tv_frag_warm_up_play_time.setText("0" + time_min + ":0" + time_sec);
                }
            }
            if (time_min == 0) {
                tv_frag_warm_up_play_time.setText("00:" + remaining_sec);
                if (millisUntilFinished < 11000) {
                    tv_frag_warm_up_play_time.setText("00:0" + remaining_sec);
                }
                if (millisUntilFinished < 5000) {
                    tv_frag_warm_up_play_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                }
                // Unlike mode 1, the audio is stopped a second earlier, so each step's clicks end
                // before the next step starts them again at the new tempo.
                if (millisUntilFinished < 2000) {
                    ((MainActivity) getActivity()).cancelTechExTimer();
                }
                if (millisUntilFinished < 1000) {
                    tv_frag_warm_up_play_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                }
            }
        }

        @Override
        public void onFinish() {
            // Must run before startMetronome2 below, because that method toggles on
            // metronomeIsPlaying.
            stopMetronome2();
            // Moved on before the next start, so the checkTempo call inside startMetronome2
            // already uses the raised tempo.
            steps_counter++;
            // Steps 0 to tempo_steps each get a countdown, e.g. tempo_steps 5 gives six
            // countdowns.
            if (steps_counter <= tempo_steps) {
                startMetronome2();
            }

            // After the last step the counter is reset and the same end-of-warm-up choice as in
            // mode 1 is made.
            if (steps_counter > tempo_steps) {
                steps_counter = 0;
                ShowText();
                int getGo = tWarmUpConfig.getGoToTechEx(TabelaProfile.getCurrentIdUser());
                if (getGo == 0) {
                    dialogFinish();
                }
                if (getGo == 1) {
                    final FragmentManager fm = getFragmentManager();
                    final FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.flContent, new TechnicalExFragment(), "fragment_screen");
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Fragment Interaction Listener.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Forwards the URI to the host activity only while attached, since onDetach clears the
     * listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    /**
     * Callback Event for Fragment. It attach to Activity.
     *
     * @param context: attach Context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails straight away with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Callback Event for Fragment. It detach of Activity
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The click track belongs to MainActivity and the countdown would outlive this fragment, so a
     * run still going is stopped when the screen is left.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mode == 2) {
            stopMetronome2();
        } else {
            stopMetronome();
        }
    }

    /**
     * Builds the end-of-warm-up dialog on the dialog_checkbox layout; both buttons store the
     * checkbox as the flag that onFinish reads, so a ticked box skips this dialog next time.
     */
    private void dialogFinish() {
        final Dialog DialogWarmUpFinish = new Dialog(getActivity());
        // hide to default title for Dialog
        DialogWarmUpFinish.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // set the dialog_checkbox layout as contentView
        DialogWarmUpFinish.setContentView(R.layout.dialog_checkbox);

        DialogWarmUpFinish.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so it can only be closed with one of its two buttons, and each of them
        // writes the flag.
        DialogWarmUpFinish.setCancelable(false);

        goToTechEx = (CheckBox) DialogWarmUpFinish.findViewById(R.id.cb_dialog_checkbox_4);
        goToTechEx.setChecked(false);
        goToTechEx.setText("W przyszłości automatycznie przechodź do Technical Exercises");

        TextView title = (TextView) DialogWarmUpFinish.findViewById(R.id.dialog_title);
        title.setText("Warm Up End");

        TextView message = (TextView) DialogWarmUpFinish.findViewById(R.id.dialog_message);
        message.setText("Właśnie ukończyłeś warm up. Czy chcesz przejść teraz do ćwiczeń technicznych?");

        Button button_close = (Button) DialogWarmUpFinish.findViewById(R.id.customDialogCancel);
        button_close.setText("Close");
        button_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Close stores the choice and stays on this screen.
                if (goToTechEx.isChecked()) {
                    tWarmUpConfig.updateGoToTechEx(TabelaProfile.getCurrentIdUser(), 1);
                }
                if (!goToTechEx.isChecked()) {
                    tWarmUpConfig.updateGoToTechEx(TabelaProfile.getCurrentIdUser(), 0);
                }
                DialogWarmUpFinish.dismiss();
            }
        });

        Button button_next = (Button) DialogWarmUpFinish.findViewById(R.id.customDialogOk);
        button_next.setText("Go To Technical Exercise");
        button_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (goToTechEx.isChecked()) {
                    tWarmUpConfig.updateGoToTechEx(TabelaProfile.getCurrentIdUser(), 1);
                }
                if (!goToTechEx.isChecked()) {
                    tWarmUpConfig.updateGoToTechEx(TabelaProfile.getCurrentIdUser(), 0);
                }
                // Runs from a click while the screen is shown, so a plain commit is used here.
                final FragmentManager fm = getFragmentManager();
                final FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.flContent, new TechnicalExFragment(), "fragment_screen");
                ft.addToBackStack(null);
                ft.commit();
                DialogWarmUpFinish.dismiss();
            }
        });

        DialogWarmUpFinish.show();
    }

    /**
     * Shows a long, vertically centred toast built from custom_toast_layout with the launcher icon
     * and the given text.
     */
    public void showToast(String msg) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_layout,
                (ViewGroup) getActivity().findViewById(R.id.toast_layout_root));

        TextView text = (TextView) layout.findViewById(R.id.toastmsg);
        text.setText(msg);

        ImageView image = (ImageView) layout.findViewById(R.id.image);
        image.setImageResource(R.drawable.ic_sda_launcher);

        Toast toast = new Toast(getActivity().getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

}
