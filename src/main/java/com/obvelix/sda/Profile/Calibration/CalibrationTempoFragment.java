package com.obvelix.sda.Profile.Calibration;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.Practice.Tech.TechCurrentPerformanceFragment;
import com.obvelix.sda.R;

import sda.core.CwiczeniaNew;
import sda.core.ToastHelper;
import sda.core.table.TabelaCalibration;
import sda.core.table.TabelaCalibrationConfig;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaSpeedExGroup;
import sda.core.table.TabelaTechEx;

/**
 * Registers itself as the click listener for both floating buttons, so onClick tells them apart by
 * view id. The host must implement OnFragmentInteractionListener (checked in onAttach) and must
 * also be a MainActivity, because the timer and navigation calls cast getActivity() to it.
 */
public class CalibrationTempoFragment extends Fragment implements View.OnClickListener{

    /**
     * Callback contract for the host activity; onAttach rejects any context that does not
     * implement it by throwing a RuntimeException, so a host without it fails at attach time
     * rather than later.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Set in onAttach and cleared in onDetach; onButtonPressed checks it for null, so a call made
     * after detaching does nothing.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Used here only for lookups keyed by exercise id: rudiment name, notes name and value, metr
     * and schem for the image, and the isSpecial flag that splits most of the tempo rules into two
     * paths.
     */
    private TabelaTechEx tTechEx;
    /**
     * Per-user exercise rows. Each write first asks isIdExsist and then either updates tempo, end
     * flag and updateCwNew on an existing row, or inserts a new row with a fixed argument pattern.
     */
    private TabelaCwiczenia tCwiczenia;
    private FloatingActionButton fam_frag_cal_tempo_play;
    /**
     * Lets the user leave the current exercise without a timed run; onClick opens DialogNextEx
     * from it only while calStart is 1.
     */
    FloatingActionButton fam_frag_cal_tempo_timer_end;
    FloatingActionMenu fam_frag_tech_ex;
    private ProgressBar pb_frag_cal_tempo_tempo_prog;
    private TextView tv_frag_cal_tempo_rudiment_name;
    private ImageView iv_frag_cal_tempo_exercise;
    private TextView tv_frag_cal_tempo_ex_notes;
    private TextView tv_frag_cal_tempo_progress;
    private TextView tv_frag_cal_tempo_progress_value;
    /**
     * animMoveFromL and animMoveFromR are loaded again by showEx each time an exercise is shown;
     * only animMoveFromR is started, on the rudiment name.
     */
    Animation animMoveFromR;
    Animation animMoveFromL;
    Animation animBounce;
    Animation animFadeOut;
    /**
     * Static, so all instances share one reference and every onCreateView overwrites it.
     * getCurrentIdUser is also called directly on TabelaProfile, which compiles only for a static
     * method, so tProfile.getCurrentIdUser() and TabelaProfile.getCurrentIdUser() are the same
     * call.
     */
    private static TabelaProfile tProfile;
    private TabelaSDAConfig tSDAConfig;
    /**
     * Holds calStart (0 before seeding, 1 after setExToCalibration, 2 once showEx finds no
     * exercise left), the selection flags read by setExToCalibration, and the progress counter
     * that setTempoChange and the dialogs use to shrink tempo steps.
     */
    private TabelaCalibrationConfig tCalibrationConfig;
    /**
     * Calibration queue for the user: showEx displays whatever getExId returns, getExProg gives
     * the tempo being tested, getExCount and getExFinish drive the progress bar, and
     * updateCurrExEnd closes an entry.
     */
    private TabelaCalibration tCalibration;
    /**
     * Per rudiment and note group availability flags. Every call here touches the Rud1 and Rud2
     * variants together, so the two stay in step for the groups this class changes.
     */
    private TabelaSpeedExGroup tSpeedExGroup;
    /**
     * Per rudiment tempo record; insertRudToRudGroupStat and the hard button create missing rows,
     * and updateRudMaxSpeed and updateRudMaxSpeed1 write only when the new value is higher than
     * the stored one.
     */
    private TabelaRudGroupStat tRudGroupStat;
    /**
     * Turns the raw rudiment and notes strings from tTechEx into display text and builds the
     * exercise bitmap from metr and schem.
     */
    private CwiczeniaNew cwiczeniaNew;
    /**
     * True from a successful start tap until stopTimers or setFalseTimerCalTempoPlaying; together
     * with calStart it decides whether a play tap starts or stops.
     */
    private boolean timerHasStarted = false;
    private ToastHelper toastHelper;
    /**
     * Marks a run started from this fragment; only when it is true does a stopping play tap call
     * TimerEnd and so open the rating dialog.
     */
    private boolean timerCallPlaying;

    //FRAGMENT
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Queues a TechCurrentPerformanceFragment into R.id.cal_tempo_content when the fragment is
        // created; onClick and restartCurrPerformance replace that container again with new
        // instances later.
        super.onCreate(savedInstanceState);
        //Ustawiamy/uruchamiamy TechCurrentPerformanceFragment przy starcie
        Fragment fragment = null;
        try {
            // Reflective creation, equivalent to the plain constructor used elsewhere in this
            // class; if it throws, the stack trace is printed and fragment is still null when
            // replace is called below.
            fragment = TechCurrentPerformanceFragment.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses getFragmentManager(), the manager this fragment itself belongs to, not the child
        // manager; every other replacement of cal_tempo_content in this class uses the same
        // manager.
        android.support.v4.app.FragmentManager fragmentManager = getFragmentManager();
        android.support.v4.app.FragmentTransaction fTrans = fragmentManager.beginTransaction();
        fTrans.replace(R.id.cal_tempo_content, fragment).commit();
    }

    /**
     * Order matters here: the table singletons are fetched first because the tip dialog,
     * checkCalStart and showEx all read them, and every view is looked up before showEx writes
     * text, images and progress into them.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_calibration_tempo, container, false);

        // One helper per view creation, used by the very-hard button to show its toast.
        toastHelper = new ToastHelper(getActivity());

        // Each table is obtained through getInstance(getActivity()) on every view creation, so the
        // fields always point at the instances for the current activity.
        tProfile = TabelaProfile.getInstance(getActivity());
        tSDAConfig = TabelaSDAConfig.getInstance(getActivity());
        tCalibrationConfig = TabelaCalibrationConfig.getInstance(getActivity());
        tCalibration = TabelaCalibration.getInstance(getActivity());
        tCwiczenia = TabelaCwiczenia.getInstance(getActivity());
        tTechEx = TabelaTechEx.getInstance(getActivity());
        tSpeedExGroup = TabelaSpeedExGroup.getInstance(getActivity());
        tRudGroupStat = TabelaRudGroupStat.getInstance(getActivity());

        // Stores "c" as the current fragment for this user in tSDAConfig, on every view creation.
        tSDAConfig.updateCurrFrag(tProfile.getCurrentIdUser(),"c");

        cwiczeniaNew = new CwiczeniaNew(getActivity());

        // A recreated view starts with no run in progress, so the first tap of the play button
        // cannot call TimerEnd.
        timerCallPlaying = false;

        // Shows the one-time tip if the user has not dismissed it yet; the dialog is its own
        // window and does not depend on the layout views looked up below.
        showDialogCalibrationTip();

        fam_frag_cal_tempo_play = (FloatingActionButton) view.findViewById(R.id.fam_frag_cal_tempo_play);
        // Both buttons are tinted with colorAccent; only the play button changes its icon later,
        // between pause in onClick and play in famPlaySetPlay.
        fam_frag_cal_tempo_play.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));

        fam_frag_cal_tempo_timer_end = (FloatingActionButton) view.findViewById(R.id.fam_frag_cal_tempo_timer_end);
        // The end button's label is hidden so only its icon shows.
        fam_frag_cal_tempo_timer_end.setLabelVisibility(View.GONE);
        fam_frag_cal_tempo_timer_end.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));

        // Both buttons share this fragment as listener; onClick distinguishes them with a switch
        // on the view id.
        fam_frag_cal_tempo_play.setOnClickListener(this);
        fam_frag_cal_tempo_timer_end.setOnClickListener(this);

        //TextViews
        tv_frag_cal_tempo_rudiment_name = (TextView) view.findViewById(R.id.tv_frag_cal_tempo_rudiment_name);
        tv_frag_cal_tempo_ex_notes = (TextView) view.findViewById(R.id.tv_frag_cal_tempo_ex_notes);
        tv_frag_cal_tempo_progress = (TextView) view.findViewById(R.id.tv_frag_cal_tempo_progress);
        tv_frag_cal_tempo_progress_value = (TextView) view.findViewById(R.id.tv_frag_cal_tempo_progress_value);

        //ImageViews
        iv_frag_cal_tempo_exercise = (ImageView) view.findViewById(R.id.iv_frag_cal_tempo_exercise);

        //ProgresBars
        pb_frag_cal_tempo_tempo_prog = (ProgressBar) view.findViewById(R.id.pb_frag_cal_tempo_tempo_prog);
        // Starts empty; showEx, called below, sets the real maximum and progress from the
        // calibration table.
        pb_frag_cal_tempo_tempo_prog.setProgress(0);
        // SRC_IN replaces the drawable's colours with colorAccent while keeping its shape.
        pb_frag_cal_tempo_tempo_prog.getProgressDrawable()
                .setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);

        // Must run before showEx: on a user's first visit calStart is 0, and seeding the queue
        // here gives getExId entries to return when showEx reads it.
        checkCalStart();

        //wyświetlenie ćwiczenia
        showEx();

        return view;
    }

    /**
     * Both buttons first put a fresh TechCurrentPerformanceFragment under the tag fragment_screen
     * into the container, then decide what to do from calStart, which is read from the table at
     * the moment of the tap.
     */
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.fam_frag_cal_tempo_play:
                // STARTUJEMY TIMER
                FragmentTransaction fTrans = getFragmentManager().beginTransaction();
                fTrans.replace(R.id.cal_tempo_content, new TechCurrentPerformanceFragment(), "fragment_screen");
                fTrans.commit();

                // Read on every tap, so a calibration that showEx has just finished (calStart 2)
                // is seen at once.
                int calStart = tCalibrationConfig.getCalStart(tProfile.getCurrentIdUser());

                // Starts only when no run is active and calibration is running. Every other case
                // falls to the stop branch: a second tap during a run, or any tap with calStart 0
                // or 2, which then only cancels timers and restores the play icon.
                if(timerHasStarted == false && calStart == 1) {

                    // Both flags are set before MainActivity starts the timer, so a stop tap after
                    // the start always reaches TimerEnd.
                    timerHasStarted = true;
                    timerCallPlaying = true;

                    // The pause icon shows that the next tap will stop the run.
                    fam_frag_cal_tempo_play.setImageResource(android.R.drawable.ic_media_pause);

                    ((MainActivity) getActivity()).startCalTimer();
                } else {
                    // CONFIGURACJA
                    if(timerCallPlaying == true) {
                        // Only a run started from this fragment leads to rating; TimerEnd resets
                        // the flags and icon itself and opens DialogTimerEnd if an exercise is
                        // still queued.
                        TimerEnd();
                    }

                    // Cancels both MainActivity timers after TimerEnd; the flag and icon reset
                    // inside it repeats what TimerEnd already did when it ran.
                    stopTimers();
                }
                // Ends the play case so the end-button case below does not run for the same tap.
                break;
            // The end button never touches the timers; it only swaps the performance view and,
            // during calibration, offers to skip the exercise.
            case R.id.fam_frag_cal_tempo_timer_end:
                // KONFIGURACJA
                FragmentTransaction fTrans1 = getFragmentManager().beginTransaction();
                fTrans1.replace(R.id.cal_tempo_content, new TechCurrentPerformanceFragment(), "fragment_screen");
                fTrans1.commit();

                // DialogNextEx appears only while calibration is running (calStart 1); with 0 or 2
                // the tap only resets the performance view.
                if(tCalibrationConfig.getCalStart(tProfile.getCurrentIdUser()) == 1) {
                    DialogNextEx();
                }
                break;
        }
    }

    /**
     * Closes a timed run: restores the play icon and clears both flags, then asks for a rating of
     * the exercise that getExId reports.
     */
    public void TimerEnd() {
        // KONFIGURACJA
        famPlaySetPlay();
        setFalseTimerCalTempoPlaying();
        // An empty id means nothing is left in the queue, so there is nothing to rate and no
        // dialog opens.
        if(!tCalibration.getExId(tProfile.getCurrentIdUser()).equals("")) {
            DialogTimerEnd();
        }
    }

    /**
     * Cancels both the calibration timer and the break timer in MainActivity, then clears the
     * flags and restores the play icon; onDestroy calls it too, so getActivity() must still be a
     * MainActivity at that point.
     */
    public void stopTimers() {
        ((MainActivity) getActivity()).cancelCalTimer();
        ((MainActivity) getActivity()).cancelBreakTimer();

        timerHasStarted = false;
        timerCallPlaying = false;

        famPlaySetPlay();
    }

    /**
     * Shared by stopTimers, setFalseTimerCalTempoPlaying and TimerEnd so the icon always matches a
     * stopped state after any of them.
     */
    public void famPlaySetPlay() {
        fam_frag_cal_tempo_play.setImageResource(android.R.drawable.ic_media_play);
    }

    /**
     * Same flag and icon reset as stopTimers but without cancelling any MainActivity timer;
     * TimerEnd uses this one.
     */
    public void setFalseTimerCalTempoPlaying() {
        timerHasStarted = false;
        timerCallPlaying = false;

        famPlaySetPlay();
    }

    /**
     * Refreshes the whole screen from the tables: either the finished state, when getExId returns
     * an empty string, or the queued exercise with its name, notes, image and progress. Every
     * rating button calls it after changing the tables.
     */
    public void showEx() {
        String exId = tCalibration.getExId(tProfile.getCurrentIdUser());
        // An empty id is the end signal: no unfinished exercise remains for the user.
        if(exId.equals("")) {
            tv_frag_cal_tempo_rudiment_name.setText("Kalibracja zakończona");
            tv_frag_cal_tempo_ex_notes.setVisibility(View.GONE);

            // This is where calStart moves to 2; afterwards play taps take the stop branch and
            // checkCalStart no longer seeds.
            tCalibrationConfig.updateCalStart(tProfile.getCurrentIdUser(), 2);
            tv_frag_cal_tempo_progress_value.setText("100%");

            // Max and progress are both set to exCount so the bar shows full; with exCount 0 the
            // bar is simply 0 of 0.
            int exCount = tCalibration.getExCount(tProfile.getCurrentIdUser());
            pb_frag_cal_tempo_tempo_prog.setMax(exCount);
            pb_frag_cal_tempo_tempo_prog.setProgress(exCount);;

            iv_frag_cal_tempo_exercise.setVisibility(View.GONE);

        } else {
            // tTechEx returns stored codes; cwiczeniaNew turns them into the strings shown on
            // screen.
            String rud = tTechEx.getRud(exId);
            String notes = tTechEx.getNotesName(exId);
            rud = cwiczeniaNew.getRud(rud);
            notes = cwiczeniaNew.getNotes(notes);

            tv_frag_cal_tempo_rudiment_name.setText(rud);
            tv_frag_cal_tempo_ex_notes.setText(notes);

            // Replaces the child performance view with a new instance each time an exercise is
            // shown, then recomputes the progress bar from the table.
            restartCurrPerformance();
            updateProgresBar();

            // animacje
            animMoveFromL = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.move_from_l);
            animMoveFromR = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.move_from_r);

            //animacja tekstu ćwiczenia
            tv_frag_cal_tempo_rudiment_name.startAnimation(animMoveFromR);

            // metr and schem both come from the tTechEx row of this exercise and together select
            // the bitmap that cwiczeniaNew builds.
            String metr = tTechEx.getMetr(exId);
            String schem = tTechEx.getSchem(exId);

            Bitmap cwImg = cwiczeniaNew.getCwImage(metr, schem);

            //obraz wyświetlanego ćwiczenia
            iv_frag_cal_tempo_exercise.setImageBitmap(cwImg);
        }
    }

    /**
     * Shows finished entries out of all entries as a bar and a percentage. The percentage is
     * computed in floating point and then truncated, so partial steps never round up.
     */
    private void updateProgresBar() {

        int exCount = tCalibration.getExCount(tProfile.getCurrentIdUser());
        int exFinish = tCalibration.getExFinish(tProfile.getCurrentIdUser());

        pb_frag_cal_tempo_tempo_prog.setMax(exCount);
        pb_frag_cal_tempo_tempo_prog.setProgress(exFinish);

        // Multiplying by 100.0 first keeps the division in floating point. Example: exFinish 3 and
        // exCount 8 give 37.5, cast to 37, shown as "37%". With both counts 0 the result is NaN,
        // which the cast turns into 0.
        int progres = (int) (100.0 * exFinish / exCount);
        tv_frag_cal_tempo_progress_value.setText(progres+"%");
        tv_frag_cal_tempo_progress.setText("Progress");
    }

    /**
     * commit() schedules the replacement rather than running it immediately; the new child appears
     * on a later pass of the main thread.
     */
    private void restartCurrPerformance() {
        FragmentTransaction fTrans = getFragmentManager().beginTransaction();
        fTrans.replace(R.id.cal_tempo_content, new TechCurrentPerformanceFragment(), "fragment_screen");
        fTrans.commit();
    }

    /**
     * Seeds the queue only for calStart 0; at 1 or 2 the existing entries are kept, so re-entering
     * the screen resumes where the user stopped.
     */
    private void checkCalStart() {
        if(tCalibrationConfig.getCalStart(tProfile.getCurrentIdUser()) == 0) {
            setExToCalibration();
        }
    }

    // Reads the saved configuration of the current user and inserts the matching
    // calibration exercises at tempo 60, then marks the calibration as started.
    private void setExToCalibration(){

        // The six note flags are read once and reused by every group below; a group adds an id
        // only for those note flags that equal exactly 1.
        int nota4 = tCalibrationConfig.getNote4(TabelaProfile.getCurrentIdUser());
        int nota8 = tCalibrationConfig.getNote8(TabelaProfile.getCurrentIdUser());
        int nota16 = tCalibrationConfig.getNote16(TabelaProfile.getCurrentIdUser());
        int nota8t = tCalibrationConfig.getNote8t(TabelaProfile.getCurrentIdUser());
        int nota16t = tCalibrationConfig.getNote16t(TabelaProfile.getCurrentIdUser());
        int nota32 = tCalibrationConfig.getNote32(TabelaProfile.getCurrentIdUser());

        //Simplesmente rullandas
        if( tCalibrationConfig.getSSR(TabelaProfile.getCurrentIdUser()) >= 1  ){
            // Group flags are tested with >= 1 but note flags with == 1, so a note flag of 2, for
            // example, adds nothing in any group. Every insert starts the exercise at tempo 60.
            if(nota4 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t1", 60, 0 );
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t2", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t4", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t33", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t20", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t26", 60, 0 );
        }

        //ssr flan
        if(tCalibrationConfig.getSS4(TabelaProfile.getCurrentIdUser()) >= 1){
            // These two groups consult only nota8t and nota16t; the other note flags have no
            // effect here.
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t22", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t29", 60, 0 );
        }
        //ssr 7 flan
       if (tCalibrationConfig.getSS7(TabelaProfile.getCurrentIdUser()) >= 1) {
            if (nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t23", 60, 0);
            if (nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t30", 60, 0);
        }

        //dsr = ssr double stroke roll
        if( tCalibrationConfig.getDSR(TabelaProfile.getCurrentIdUser()) >= 1 ){
            // Uses the same six note flags as the first group, each mapped to its own id.
            if(nota4 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t119", 60, 0 );
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t120", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t124", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t151", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t140", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t147", 60, 0 );
        }

        //rulada de 5
        if( tCalibrationConfig.getFiveSR(TabelaProfile.getCurrentIdUser()) >= 1){
            // This group and the two after it (getSevenSR, getNineSR) consult only nota16 and
            // nota32.
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t128", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t153", 60, 0 );
        }

        if( tCalibrationConfig.getSevenSR(TabelaProfile.getCurrentIdUser()) >= 1){
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t129", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t154", 60, 0 );
        }

        if( tCalibrationConfig.getNineSR(TabelaProfile.getCurrentIdUser()) >= 1){
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t130", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t155", 60, 0 );
        }



        //SP- smallpatterns
        int SP1 = tCalibrationConfig.getSP1(TabelaProfile.getCurrentIdUser());
        // The four SP values decide together which of the five blocks below run, so they are read
        // before any of those blocks.
        int SP2 = tCalibrationConfig.getSP2(TabelaProfile.getCurrentIdUser());
        int SP3 = tCalibrationConfig.getSP3(TabelaProfile.getCurrentIdUser());
        int SP4 = tCalibrationConfig.getSP4(TabelaProfile.getCurrentIdUser());


        // A block runs when its own value is at least 1 and at least one of the other three is 0.
        // Example SP1=1, SP2=1, SP3=0, SP4=1: blocks 1, 2 and 4 run and block 3 does not. When all
        // four are at least 1, none of blocks 1 to 4 run and only block 5 applies.
        if( (SP1 >= 1 && SP2 == 0) || (SP1 >= 1 && SP3 == 0) || (SP1 >= 1 && SP4 == 0)){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t7", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t78", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t43", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t110", 60, 0 );
        }

        //2
        if( (SP2 >= 1 && SP1 == 0) || (SP2 >= 1 && SP3 == 0) || (SP2 >= 1 && SP4 == 0)){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t8", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t79", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t44", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t111", 60, 0 );
        }

        //3
        if( (SP3 >= 1 && SP1 == 0) || (SP3 >= 1 && SP2 == 0) || (SP3 >= 1 && SP4 == 0)){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t9", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t80", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t45", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t112", 60, 0 );
        }

        //4
        if( (SP4 >= 1 && SP1 == 0) || (SP4 >= 1 && SP2 == 0) || (SP4 >= 1 && SP3 == 0)){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t10", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t81", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t46", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t113", 60, 0 );
        }

        //5
        if( SP4 >= 1 && SP1 >= 1 && SP2 >= 1 && SP3 >= 1){
            // Reached when all four values are at least 1, matching the at-least-1 tests in
            // blocks 1 to 4.
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t11", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t82", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t47", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t114", 60, 0 );
        }


        // The DP group adds ids for nota8, nota16, nota8t and nota16t.
        if( tCalibrationConfig.getDP(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t12", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t83", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t35", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t103", 60, 0 );
        }

        // The TP group has ids only for nota8 and nota16.
        if( tCalibrationConfig.getTP(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t13", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t84", 60, 0 );
        }
        //SMDP dynamic paradiddles

        int SPD1 = tCalibrationConfig.getSPD1(TabelaProfile.getCurrentIdUser());
        // The four SPD values work together like the SP values above and are read before their
        // blocks.
        int SPD2 = tCalibrationConfig.getSPD2(TabelaProfile.getCurrentIdUser());
        int SPD3 = tCalibrationConfig.getSPD3(TabelaProfile.getCurrentIdUser());
        int SPD4 = tCalibrationConfig.getSPD4(TabelaProfile.getCurrentIdUser());


        // Same selection rule as the SP blocks. Example SPD1=1, SPD2=0, SPD3=1, SPD4=1: blocks 1,
        // 3 and 4 run, block 2 does not because SPD2 is 0, and block 5 does not run for the same
        // reason.
        if( (SPD1 >= 1 && SPD2 == 0) || (SPD1 >= 1 && SPD3 == 0) || (SPD1 >= 1 && SPD4 == 0)){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t15", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t86", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t96", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t104", 60, 0 );
        }

        //2
        if( (SPD2 >= 1 && SPD1 == 0) || (SPD2 >= 1 && SPD3 == 0) || (SPD2 >= 1 && SPD4 == 0)){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t16", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t87", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t97", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t105", 60, 0 );
        }

        //3
        if( (SPD3 >= 1 && SPD1 == 0) || (SPD3 >= 1 && SPD2 == 0) || (SPD3 >= 1 && SPD4 == 0)){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t17", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t88", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t98", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t106", 60, 0 );
        }

        //4
        if( (SPD4 >= 1 && SPD1 == 0) || (SPD4 >= 1 && SPD2 == 0) || (SPD4 >= 1 && SPD3 == 0)){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t18", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t89", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t99", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t107", 60, 0 );
        }

        //5
        if( SPD1 >= 1 && SPD2 >= 1 && SPD3 >= 1 && SPD4 >= 1){
            // As in SP block 5, every value here only needs to be at least 1. With SPD1=2 and the
            // rest at 1, this block still fires.
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t19", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t90", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t100", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t108", 60, 0 );
        }

        //Flams = And Flam Taps...And such

        if( tCalibrationConfig.getF(TabelaProfile.getCurrentIdUser()) >= 1 ){
            // The F group uses nota4, nota8 and nota16; it is the only flam group that reacts to
            // nota4.
            if(nota4 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t62", 60, 0 );
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t63", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t67", 60, 0 );
        }

        if( tCalibrationConfig.getFA(TabelaProfile.getCurrentIdUser()) >= 1 ){
            // FA consults only nota8t and nota16t.
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t91", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t102", 60, 0 );
        }

        if( tCalibrationConfig.getFT(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t66", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t70", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t94", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t56", 60, 0 );
        }

        if( tCalibrationConfig.getFC(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t64", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t68", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t92", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t54", 60, 0 );
        }

        if( tCalibrationConfig.getFP1(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t71", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t36", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t48", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t115", 60, 0 );
        }

        if( tCalibrationConfig.getFP3(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t72", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t37", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t49", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t116", 60, 0 );
        }

        if( tCalibrationConfig.getSFM(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t74", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t39", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t51", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t118", 60, 0 );
        }

        if( tCalibrationConfig.getFPD(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t77", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t40", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t101", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t109", 60, 0 );
        }


        if( tCalibrationConfig.getPF(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t65", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t69", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t93", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t55", 60, 0 );
        }

        if( tCalibrationConfig.getSAT(TabelaProfile.getCurrentIdUser()) >= 1 ){
            // SAT, like FA, consults only nota8t and nota16t.
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t95", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t59", 60, 0 );
        }

        if( tCalibrationConfig.getIFT(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t75", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t41", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t52", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t57", 60, 0 );
        }

        //Dragss - Drag Doodles

        if( tCalibrationConfig.getFD(TabelaProfile.getCurrentIdUser()) >= 1 ){
            // FD pairs nota16 with nota16t; the groups from getD to getDP2 below pair nota16 with
            // nota32 instead.
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t136", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t152", 60, 0 );
        }
        if( tCalibrationConfig.getD(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t132", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t157", 60, 0 );
        }

        if( tCalibrationConfig.getSDT(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t133", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t158", 60, 0 );
        }

        if( tCalibrationConfig.getDDT(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t134", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t159", 60, 0 );
        }

        if( tCalibrationConfig.getL25(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t135", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t160", 60, 0 );
        }

        if( tCalibrationConfig.getSD(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t137", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t161", 60, 0 );
        }


        //dragss - dragdiddles

        if( tCalibrationConfig.getDP1(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t138", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t162", 60, 0 );
        }

        if( tCalibrationConfig.getDP2(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t139", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t163", 60, 0 );
        }

        //sixStrokeRolls - RULLLADAS DE SEIS

        if( tCalibrationConfig.getSR(TabelaProfile.getCurrentIdUser()) >= 1){
            // getSR, getDR and getTR add ids only for nota8t and nota16t.
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t144", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t164", 60, 0 );
        }

        if( tCalibrationConfig.getDR(TabelaProfile.getCurrentIdUser()) >= 1){
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t145", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t165", 60, 0 );
        }

        if( tCalibrationConfig.getTR(TabelaProfile.getCurrentIdUser()) >= 1){
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t146", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t166", 60, 0 );
        }

        //Final
        tCalibrationConfig.updateCalStart(TabelaProfile.getCurrentIdUser(), 1);
    }

    /**
     * Rating dialog after a timed run. Its three buttons (btneasy, btnhard, btnveryhard) raise the
     * tempo, accept the current tempo as the result, or lower it; all three act on the exercise
     * that getExId reports when the button is pressed.
     */
    public void DialogTimerEnd() {
        final Dialog DialogTimerEnd = new Dialog(getActivity());
        DialogTimerEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTimerEnd.setContentView(R.layout.dialog_calibration_timer_end);
        DialogTimerEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelling with back or a tap outside leaves the tables unchanged; TimerEnd has already
        // restored the play icon, so the user can simply start another run.
        DialogTimerEnd.setCancelable(true);

        TextView title = (TextView) DialogTimerEnd.findViewById(R.id.dialog_timer_end_title);
        title.setText("Oceń Trudność Cwiczenia");
        TextView tveasy11 = (TextView) DialogTimerEnd.findViewById(R.id.tv_dialog_timer_end_message_1_1);
        tveasy11.setText("Odpowiedz teraz jak oceniasz trudność ćwiczenia. Szczere odpowiedzi teraz są niezwykle istotne, gdyż na ich podstawie Snare Drum Assistant dobierze dla Ciebie ćwiczenia i ich prędkości.");
        TextView message1 = (TextView) DialogTimerEnd.findViewById(R.id.tv_dialog_timer_end_message_2);
        message1.setText("Gdy ćwiczenie nie sprawiało Ci problemu z przeczytaniem i zagraniem przyciśnij przycisk znajdujący się poniżej. Snare Drum Assistant wówczas przygotuje dla Ciebie to ćwiczenie w szybszym tempie lub przjdzie do kolejnego ćwiczenia a to ćwiczenie uzna za poprawnie zagrane.");
        Button btneasy = (Button) DialogTimerEnd.findViewById(R.id.bt_dialog_timer_end_easy);
        btneasy.setText("Podnieś tempo");
        TextView message3 = (TextView) DialogTimerEnd.findViewById(R.id.tv_dialog_timer_end_message_4);
        message3.setText("Gdy czujesz, że tempo znajduje się już w okolicach Twojego maksymalnego tempa naciśnij przycisk poniżej. Snare Drum Assistant przypisze dane tempo do rudimentu, który właśnie zagrałeś i przejdzie do kolejnego ćwiczenia.");
        Button btnhard = (Button) DialogTimerEnd.findViewById(R.id.bt_dialog_timer_end_hard);
        btnhard.setText("To jest to tempo");
        TextView message5 = (TextView) DialogTimerEnd.findViewById(R.id.tv_dialog_timer_end_message_5);
        message5.setText("Gdy tempo jest już tak wysokie, że nie potrafisz zagrać ćwiczenia przyciśnij przycisk poniżej. Snare Drum Assistant zaproponuje Ci wolniejsze tempo.");
        Button btnveryhard = (Button) DialogTimerEnd.findViewById(R.id.bt_dialog_timer_end_very_hard);
        btnveryhard.setText("Obniż tempo");

        // Raise-tempo path: adds a step to the stored tempo, keeps non-special exercises within 60
        // to 120, and closes a non-special exercise once the result would exceed 120.
        btneasy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are read before setTempoChange runs, because for non-special ids
                // that call writes a new progress value; exProg is the tempo the user just played.
                String temp = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
                int exProg = tCalibration.getExProg(TabelaProfile.getCurrentIdUser());

                boolean isSpecial;
                isSpecial = tTechEx.isSpecial(temp);

                // For special ids the counter moves up before the step is chosen, but only if it
                // is already at least 1, and never past 4. Example: progress 1 becomes 2, so
                // setTempoChange returns 30/5 = 6; progress 0 stays 0 and the step is 30.
                if (isSpecial) {
                    int progrs = tCalibrationConfig.getProgres(TabelaProfile.getCurrentIdUser());
                    if (progrs >= 1) {
                        progrs = progrs + 1;
                        if (progrs > 4) {
                            progrs = 4;
                        }
                        tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), progrs);
                    }
                }

                // For non-special ids setTempoChange also advances the stored progress. Example
                // from a new exercise: 60 + 60 = 120, progress becomes 1; on the next rating 120 +
                // 30 = 150.
                int change = setTempoChange();
                exProg = exProg + change;

                // Non-special tempos inside 60 to 120 are stored; for special ids this can write
                // the same value as the next check, which only repeats the write.
                if (exProg >= 60 && exProg <= 120) {
                    tCalibration.updateCurrExProg(TabelaProfile.getCurrentIdUser(), temp, exProg);
                }

                // Special exercises have no upper limit; any tempo of at least 60 is stored, and
                // this path never closes them.
                if (exProg >= 60 && isSpecial) {
                    tCalibration.updateCurrExProg(TabelaProfile.getCurrentIdUser(), temp, exProg);
                }

                // Close for a non-special exercise. Tempo is pinned to 121, tCwiczenia gets a
                // finished row, related exercises are opened, the rudiment stat is seeded and
                // raised, and progress is reset. updateOtherEx reads getExId again, so it must run
                // before updateCurrExEnd closes this entry.
                if (exProg > 120 && !isSpecial) {
                    tCalibration.updateCurrExProg(TabelaProfile.getCurrentIdUser(), temp, 121);
                    insertTCwiczeniaEasy();
                    updateOtherEx();
                    insertRudToRudGroupStat(temp);
                    updateRudAvailVal(temp);
                    // updateRudMaxSpeed reads the tempo that insertTCwiczeniaEasy just wrote
                    // (121). Example: notes value 4 gives 484, stored only if larger than the
                    // current record.
                    updateRudMaxSpeed(temp);
                    tCalibration.updateCurrExEnd(TabelaProfile.getCurrentIdUser(), temp, 1);
                    tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), 0);
                }

                // Called on every path, so after a simple tempo change the same exercise is shown
                // again with a reset performance view and fresh progress.
                showEx();
                DialogTimerEnd.dismiss();
            }
        });

        // Accept-tempo path: the tempo just played becomes the result. Progress is reset, the
        // result goes into tCwiczenia and tRudGroupStat, related exercises are opened, later
        // calibration entries of the group are skipped, and this entry is closed.
        btnhard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String exid = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
                // Resetting first means the next exercise starts its step ladder from 0: a step of
                // 60 for non-special ids and 30 for special ones.
                tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), 0);

                // Writes exProg into tCwiczenia, raising an existing row only if exProg is higher
                // than the tempo already stored there.
                insertTCwiczeniaHard();

                String rud = tTechEx.getRud(exid);
                // A missing rudiment is seeded at notes value times 60; for example, a notes value
                // of 2 gives 120. updateRudMaxSpeed below can then raise it.
                boolean czyExistsRud = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), rud);
                if (!czyExistsRud) {
                    int notesval = tTechEx.getNotesVal(exid);
                    int tempo = notesval * 60;
                    tRudGroupStat.insert(TabelaProfile.getCurrentIdUser(), rud, tempo);
                }

                // updateRudMaxSpeed uses the tCwiczenia tempo, which can be higher than exProg
                // when an earlier row was faster. Example: a stored 100 against a played 90 keeps
                // 100 times notes value.
                updateRudAvailVal(exid);
                updateRudMaxSpeed(exid);
                // updateOtherEx and delOtherExFromCal both look up the id through getExId again,
                // so they run before updateCurrExEnd marks this exercise finished.
                updateOtherEx();
                delOtherExFromCal(exid);
                tCalibration.updateCurrExEnd(TabelaProfile.getCurrentIdUser(), exid, 1);
                showEx();
                DialogTimerEnd.dismiss();

            }
        });

        // Lower-tempo path: subtracts a step and keeps the exercise open, unless the result would
        // go below 60, in which case the tempo is clamped to 60 and related exercises are opened.
        btnveryhard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String temp = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
                int exProg = tCalibration.getExProg(TabelaProfile.getCurrentIdUser());

                boolean isSpecial;
                isSpecial = tTechEx.isSpecial(temp);
                // Unlike the raise path, special ids bump the counter even from 0, capped at 4.
                // Example: progress 0 becomes 1, so setTempoChange returns 15.
                if (isSpecial) {
                    int progrs = tCalibrationConfig.getProgres(TabelaProfile.getCurrentIdUser());
                    progrs = progrs + 1;
                    if (progrs > 4)
                    {
                        progrs = 4;
                    }
                    tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), progrs);
                }

                int change = setTempoChange();
                // Example non-special: exProg 120 with progress 1 gives a step of 30, so the
                // stored tempo becomes 90 and progress becomes 2.
                exProg = exProg - change;

                // Any result of at least 60 replaces the stored tempo; the exercise stays open for
                // another run.
                if (exProg >= 60) {
                    tCalibration.updateCurrExProg(TabelaProfile.getCurrentIdUser(), temp, exProg);
                }

                // Example: exProg 90 with progress 0 gives 90 - 60 = 30, below 60. A toast is
                // shown, the tempo is set to 60, and related ids are opened at 60; this path does
                // not call updateCurrExEnd.
                if (exProg < 60) {
                    toastHelper.showToast("Nie możesz zwolnić poniżej 60BPM.");
                    tCalibration.updateCurrExProg(TabelaProfile.getCurrentIdUser(), temp, 60);
                    updateOtherEx();
                    delOtherExFromCal(temp);
                }

                // Shows the queue state afterwards; if nothing was closed, that is the same
                // exercise at its new tempo.
                showEx();
                DialogTimerEnd.dismiss();
            }
        });

        DialogTimerEnd.show();
    }

    /**
     * Skip dialog for the end button. It reuses the rating layout, hides the first message, the
     * second separator and the third section, and leaves two buttons: exercise too easy and
     * exercise too hard.
     */
    public void DialogNextEx() {
        final Dialog DialogNextEx = new Dialog(getActivity());
        DialogNextEx.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogNextEx.setContentView(R.layout.dialog_calibration_timer_end);
        DialogNextEx.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogNextEx.setCancelable(true);

        TextView title = (TextView) DialogNextEx.findViewById(R.id.dialog_timer_end_title);
        title.setText("Przejdź do następnego ćwiczenia");
        TextView tveasy11 = (TextView) DialogNextEx.findViewById(R.id.tv_dialog_timer_end_message_1_1);
        // Hidden views keep the shared layout usable for both dialogs without a second layout
        // file.
        tveasy11.setVisibility(View.GONE);
        ImageView iv2 = (ImageView) DialogNextEx.findViewById(R.id.iv_dialog_timer_end_sep_2);
        iv2.setVisibility(View.GONE);
        TextView message1 = (TextView) DialogNextEx.findViewById(R.id.tv_dialog_timer_end_message_2);
        message1.setText("Jeżeli chcesz przejść do kolejnego ćwiczenia ponieważ jesteś pewny, że jesteś w stanie zagrać proponowane ćwiczenie przyciśnij przyciśk poniżej.");
        Button btneasy = (Button) DialogNextEx.findViewById(R.id.bt_dialog_timer_end_easy);
        btneasy.setText("Cwiczenie jest za proste");
        TextView message3 = (TextView) DialogNextEx.findViewById(R.id.tv_dialog_timer_end_message_4);
        message3.setText("Jeżeli chcesz przejść do kolejnego ćwiczenia ponieważ proponowane ćwiczenie jest dla Ciebie za trudne przyciśnij przycisk poniżej.");
        Button btnhard = (Button) DialogNextEx.findViewById(R.id.bt_dialog_timer_end_hard);
        btnhard.setText("Cwiczenie jest za trudne");
        TextView message5 = (TextView) DialogNextEx.findViewById(R.id.tv_dialog_timer_end_message_5);
        message5.setVisibility(View.GONE);
        Button btnveryhard = (Button) DialogNextEx.findViewById(R.id.bt_dialog_timer_end_very_hard);
        btnveryhard.setVisibility(View.GONE);

        // Too-easy path: non-special exercises close as if played at 121 with no timed run;
        // special ones only get a raised tempo.
        btneasy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isSpecial;

                String temp = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
                // Non-special ids start from a fixed 120 and are then stored as 121 regardless of
                // the step; special ids start from their stored tempo instead.
                int exProg = 120;
                isSpecial = tTechEx.isSpecial(temp);

                // Same guarded bump as in DialogTimerEnd: progress moves up by one only if it is
                // already at least 1, capped at 4.
                if (isSpecial) {
                    exProg = tCalibration.getExProg(TabelaProfile.getCurrentIdUser());
                    int progrs = tCalibrationConfig.getProgres(TabelaProfile.getCurrentIdUser());
                    if (progrs >= 1) {
                        progrs = progrs + 1;
                        if (progrs > 4) {
                            progrs = 4;
                        }
                        tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), progrs);
                    }
                }


                // Still called for non-special ids, where it advances the progress counter; the
                // close below then resets that counter to 0.
                int changeVal = setTempoChange();
                exProg = exProg + changeVal;

                // Special exercises are only moved up by the step and stay queued.
                if (exProg >= 60 && isSpecial) {
                    tCalibration.updateCurrExProg(TabelaProfile.getCurrentIdUser(), temp, exProg);
                }

                // Same close sequence as the timed raise path, except that updateRudMaxSpeed1
                // records 120 times notes value instead of reading the stored tempo. Example:
                // notes value 3 gives 360.
                if (!isSpecial) {
                    tCalibration.updateCurrExProg(TabelaProfile.getCurrentIdUser(), temp, 121);
                    insertTCwiczeniaEasy();
                    updateOtherEx();
                    insertRudToRudGroupStat(temp);
                    updateRudAvailVal(temp);
                    updateRudMaxSpeed1(temp);
                    tCalibration.updateCurrExEnd(TabelaProfile.getCurrentIdUser(), temp, 1);
                    tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), 0);
                }

                showEx();
                DialogNextEx.dismiss();
            }
        });

        // Too-hard path: writes nothing to tCwiczenia or tRudGroupStat. It resets progress, skips
        // the later entries of the group, and closes the current entry.
        btnhard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String exid = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
                tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), 0);
                // delOtherExFromCal reads getExId again, so it runs while this exercise is still
                // the current one; delExFromCal and updateCurrExEnd then both close the same
                // entry.
                delOtherExFromCal(exid);
                delExFromCal(exid);
                tCalibration.updateCurrExEnd(TabelaProfile.getCurrentIdUser(), exid, 1);
                showEx();
                DialogNextEx.dismiss();
            }
        });

        DialogNextEx.show();
    }

    // Tempo step for the current calibration exercise; it shrinks as the stored progress grows,
    // and for non-special exercises the progress is advanced here as well.
    private int setTempoChange() {
        // x is the base step for special ids, and change keeps 60 when no branch matches. f makes
        // sure at most one branch sets the step, even though every condition compares the same
        // local progress value.
        int x = 30;
        int f = 0;
        int change = 60;
        String temp = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        boolean isSpecial = tTechEx.isSpecial(temp);
// Non-special ladder: progress 0 to 5 gives steps 60, 30, 15, 7, 3 and 1, and each of the first
// five branches stores the next progress value. Example: three raises from 60 with progress 0 give
// 120, then 150, and the counter ends at 2.
if (!isSpecial) {

    int progrs = tCalibrationConfig.getProgres(TabelaProfile.getCurrentIdUser());

    if (progrs == 0) {
        f = 1;
        change = 60;
        tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), 1);
    }
    if (progrs == 1 && f == 0) {
        change = 30;
        f = 1;
        tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), 2);
    }
    if (progrs == 2 && f == 0) {
        change = 15;
        f = 1;
        tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), 3);
    }
    if (progrs == 3 && f == 0) {
        change = 7;
        f = 1;
        tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), 4);
    }
    if (progrs == 4 && f == 0) {
        change = 3;
        f = 1;
        tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), 5);
    }
    if (progrs == 5 && f == 0) {
        // At progress 5 the step stays 1 and nothing is written, so further ratings keep using a
        // step of 1 until a close resets the counter; any other value keeps the default 60.
        change = 1;
    }
}

        // Special ladder: progress 0 to 4 gives 30, 15, 6, 3 and 1 (integer division: 30/5 is 6
        // and 30/10 is 3). The counter is not written here; the dialog handlers bump it before
        // calling.
        if (isSpecial) {

            int progrs = tCalibrationConfig.getProgres(TabelaProfile.getCurrentIdUser());

            if (progrs == 0) {
                f = 1;
                change = x;
            }
            if (progrs == 1 && f == 0) {
                change = x / 2;
                f = 1;
            }
            if (progrs == 2 && f == 0) {
                change = x / 5;
                f = 1;

            }
            if (progrs == 3 && f == 0) {
                change = x / 10;
                f = 1;

            }
            if (progrs == 4 && f == 0) {
                change = 1;
            }


        }
        // The value is always applied by the caller, which adds or subtracts it from getExProg and
        // range-checks the result.
        return change;
    }

    /**
     * Records a closed exercise at tempo 121 with end flag 1: an existing row is updated and
     * flagged with updateCwNew, and a missing row is inserted with the same values.
     */
    private void insertTCwiczeniaEasy() {

        String rud = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        boolean czyz = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), rud);

        if (czyz) {
            tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), rud, 121);
            tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), rud, 1);
            tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), rud);
        }
        if (!czyz) {
            tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), rud, 121, 0, 0, 1, 1);
        }


    }

    /**
     * Stores the accepted tempo exProg for the current exercise in tCwiczenia; whether the row
     * counts as finished depends on exProg being above 120 and on the special flag.
     */
    private void insertTCwiczeniaHard() {

        String rud = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        int exProg = tCalibration.getExProg(TabelaProfile.getCurrentIdUser());

        boolean czyz = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), rud);

        if (czyz) {

            int d = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), rud);
            // An existing row is never lowered: an exProg of 80 against a stored 100 leaves the
            // tempo and end flag as they are and only calls updateCwNew.
            if (exProg > d) {
                boolean isSpecial = tTechEx.isSpecial(rud);
                // exProg < 121 and exProg > 120 split all integers, so exactly one of these runs
                // once exProg is higher. Only the second sets the end flag: 1 for non-special, 0
                // for special.
                if (exProg < 121) {
                    tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), rud, exProg);
                }
                if (exProg > 120) {
                    tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), rud, exProg);
                    if (!isSpecial) {
                        tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), rud, 1);
                    }
                    if (isSpecial) {
                        tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), rud, 0);
                    }
                }
            }
            tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), rud);
        }

        // New non-special rows get exProg together with the pattern ending 1,1 when it is above
        // 120, or 2,1 when it is at most 120. New special rows first increase the count in
        // incCwsCount and use the pattern 1,1,1,1.
        if (!czyz) {
            boolean isSpecial = tTechEx.isSpecial(rud);
            if (!isSpecial) {
                if (exProg > 120) {
                    tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), rud, exProg, 0, 0, 1, 1);
                }
                if(exProg<121){
                    tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), rud, exProg, 0, 0, 2, 1);
                }
            }
            if (isSpecial) {
                tCwiczenia.incCwsCount(TabelaProfile.getCurrentIdUser());
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), rud, exProg, 1, 1, 1, 1);
            }
        }
    }

    /**
     * Routes the current exercise to its group handler by matching the id against fixed lists. An
     * id found in no list changes nothing here. The handlers themselves call getExId again.
     */
    private void updateOtherEx() {
        String id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());

        if(id.equals("t1")||id.equals("t2")||id.equals("t4")||id.equals("t20")||id.equals("t26")||id.equals("t33")){
            updateSSR();
        }
        if(id.equals("t22")||id.equals("t29")){
            updateSS4();
        }
        if(id.equals("t23")||id.equals("t30")){
            updateSS7();
        }
        if(id.equals("t119")||id.equals("t120")||id.equals("t124")||id.equals("t147")||id.equals("t151")){
            updateDSR();
        }
        if(id.equals("t128")||id.equals("t153")){
            update5SR();
        }
        if(id.equals("t129")||id.equals("t154")){
            update7SR();
        }
        if(id.equals("t130")||id.equals("t155")){
            update9SR();
        }
        if(id.equals("t7")||id.equals("t43")||id.equals("t78")||id.equals("t110")){
            updateSP1();
        }
        if(id.equals("t8")||id.equals("t44")||id.equals("t79")||id.equals("t111")){
            updateSP2();
        }
        if(id.equals("t9")||id.equals("t45")||id.equals("t80")||id.equals("t112")){
            updateSP3();
        }
        if(id.equals("t10")||id.equals("t46")||id.equals("t81")||id.equals("t113")){
            updateSP4();
        }
        if(id.equals("t11")||id.equals("t47")||id.equals("t82")||id.equals("t114")){
            updateSP1234();
        }
        if(id.equals("t12")||id.equals("t35")||id.equals("t83")||id.equals("t103")){
            updateDP();
        }
        if(id.equals("t13")||id.equals("t84")){
            updateTP();
        }
        if(id.equals("t86")||id.equals("t96")||id.equals("t104")||id.equals("t15")){
            updateSPD1();
        }
        if(id.equals("t16")||id.equals("t87")||id.equals("t97")||id.equals("t105")){
            updateSPD2();
        }
        if(id.equals("t17")||id.equals("t88")||id.equals("t98")||id.equals("t106")){
            updateSPD3();
        }
        if(id.equals("t18")||id.equals("t89")||id.equals("t99")||id.equals("t107")){
            updateSPD4();
        }
        if(id.equals("t19")||id.equals("t90")||id.equals("t100")||id.equals("t108")){
            updateSPD1234();
        }
        if(id.equals("t62")||id.equals("t63")||id.equals("t67")){
            updateF();
        }
        if(id.equals("t91")||id.equals("t102")){
            updateFA();
        }
        if(id.equals("t66")||id.equals("t70")||id.equals("t94")||id.equals("t56")){
            updateFT();
        }
        if(id.equals("t64")||id.equals("t68")||id.equals("t92")||id.equals("t54")){
            updateFC();
        }
        if(id.equals("t71")||id.equals("t36")||id.equals("t48")||id.equals("t115")){
            updateFP1();
        }
        if(id.equals("t72")||id.equals("t37")||id.equals("t49")||id.equals("t116")){
            updateFP3();
        }
        if(id.equals("t74")||id.equals("t39")||id.equals("t51")||id.equals("t118")){
            updateSFM();
        }
        if(id.equals("t77")||id.equals("t40")||id.equals("t101")||id.equals("t109")){
            updateFPD();
        }
        if(id.equals("t65")||id.equals("t69")||id.equals("t93")||id.equals("t55")){
            updatePF();
        }
        if(id.equals("t95")||id.equals("t59")){
            updateSAT();
        }
        if(id.equals("t75")||id.equals("t41")||id.equals("t52")||id.equals("t57")){
            updateIFT();
        }
        if(id.equals("t136")||id.equals("t152")){
            updateFD();
        }
        if(id.equals("t132")||id.equals("t157")){
            updateD();
        }
        if(id.equals("t133")||id.equals("t158")){
            updateSDT();
        }
        if(id.equals("t134")||id.equals("t159")){
            updateDDT();
        }
        if(id.equals("t135")||id.equals("t160")){
            updateL25();
        }
        if(id.equals("t137")||id.equals("t161")){
            updateSD();
        }
        if(id.equals("t138")||id.equals("t162")){
            updateDP1();
        }
        if(id.equals("t139")||id.equals("t163")){
            updateDP2();
        }
        if(id.equals("t144")||id.equals("t164")){
            updateSR();
        }
        if(id.equals("t145")||id.equals("t165")){
            updateDR();
        }
        if(id.equals("t146")||id.equals("t166")){
            updateTR();
        }
    }

    /**
     * Only t4, t33 and t26 cause writes; t1, t2 and t20 reach this method through updateOtherEx
     * but change nothing here.
     */
    private void updateSSR(){
        String id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());

        if(id.equals("t4")){
            // finishNormalEx also disables the lower note groups of each finished id's rudiment in
            // tSpeedExGroup before writing the row.
            finishNormalEx("t2");
            finishNormalEx("t3");
        }
        if(id.equals("t33")){
            finishNormalEx("t32");
            finishNormalEx("t31");
            finishNormalEx("t5");
        }
        if(id.equals("t26")){
            finishNormalEx("t25");
        }
    }
    /**
     * Only t151 causes writes; it opens t121 to t123 at the current calibration tempo.
     */
    private void updateDSR(){
        String id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(id.equals("t151")){

            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");

        }
    }
    /**
     * update5SR, update7SR and update9SR differ only in the id that triggers them (t153, t154,
     * t155); each opens t131 at 121 once t128, t129 and t130 all have tCwiczenia rows.
     */
    private void update5SR(){
        boolean cw128,cw129,cw130,cw131;
        String id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(id.equals("t153")){
            cw128 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t128");
            cw129 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t129");
            cw130 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t130");
            cw131 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t131");

            // An existing t131 row is reset to finished at 121; a missing one is inserted only
            // when the three others exist. If any of the three is missing, nothing happens.
            if(cw128&&cw129&&cw130&&cw131){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t131",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(),"t131",1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(),"t131");
            }
            if(cw128&&cw129&&cw130&&!cw131){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),"t131",121,0,0,1,1);
            }
        }
    }
    private void update7SR(){
        boolean cw128,cw129,cw130,cw131;
        String id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(id.equals("t154")){
            cw128 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t128");
            cw129 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t129");
            cw130 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t130");
            cw131 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t131");

            if(cw128&&cw129&&cw130&&cw131){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t131",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(),"t131",1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(),"t131");
            }
            if(cw128&&cw129&&cw130&&!cw131){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),"t131",121,0,0,1,1);
            }
        }
    }
    private void update9SR(){
        boolean cw128,cw129,cw130,cw131;
        String id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(id.equals("t155")){
            cw128 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t128");
            cw129 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t129");
            cw130 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t130");
            cw131 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t131");

            if(cw128&&cw129&&cw130&&cw131){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t131",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(),"t131",1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(),"t131");
            }
            if(cw128&&cw129&&cw130&&!cw131){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),"t131",121,0,0,1,1);
            }
        }
    }

    /**
     * Group handler for the first SP column. The prefix finishes t60, t1 and t119 for every id
     * routed here; then the branch for the specific id opens further exercises at the current
     * calibration tempo through updateNormalEx.
     */
    private void updateSP1(){
        String id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        // finishNormalEx already runs disableOtherRudAvailVal for t60; the explicit
        // disableRudAvailVal call below additionally switches off its "4" group.
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(id.equals("t7")){
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(id.equals("t78")){
            // updateSpecialEx stores the current tempo for t6 but never sets its end flag, unlike
            // finishNormalEx for t3.
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");

            boolean cw7,cw8,cw9,cw10,cw11;
            cw7 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t7");
            cw8 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t8");
            cw9 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t9");
            cw10 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t10");
            cw11 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t11");
            // t11 is reopened or added only when t7 to t10 all have tCwiczenia rows; for example,
            // with t10 missing, nothing happens to t11.
            if(cw7&&cw8&&cw9&&cw10&&cw11){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t11",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(),"t11",1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(),"t11");
            }
            if(cw7&&cw8&&cw9&&cw10&&!cw11){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),"t11",121,0,0,1,1);
            }
        }
        // The t43 and t110 branches mirror t7 and t78 for a second set of ids, ending with the
        // check on t43 to t47 for t47.
        if(id.equals("t43")){
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if(id.equals("t110")){
            updateSpecialEx("t28");
            finishNormalEx("t24");
            finishNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");

            boolean cw43,cw44,cw45,cw46,cw47;
            cw43 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t43");
            cw44 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t44");
            cw45 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t45");
            cw46 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t46");
            cw47 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t47");
            if(cw43&&cw44&&cw45&&cw46&&cw47){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t47",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(),"t47",1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(),"t47");
            }
            if(cw43&&cw44&&cw45&&cw46&&!cw47){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),"t47",121,0,0,1,1);
            }
        }
    }
    /**
     * Same steps as updateSP1, triggered by t8, t79, t44 and t111; the five-id checks still look
     * at t7 to t11 and t43 to t47.
     */
    private void updateSP2() {
        String id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t1");
        finishNormalEx("t119");

        if(id.equals("t8")){
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(id.equals("t79")){
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            boolean cw7,cw8,cw9,cw10,cw11;
            cw7 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t7");
            cw8 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t8");
            cw9 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t9");
            cw10 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t10");
            cw11 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t11");
            if(cw7&&cw8&&cw9&&cw10&&cw11){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t11",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(),"t11",1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(),"t11");
            }
            if(cw7&&cw8&&cw9&&cw10&&!cw11){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),"t11",121,0,0,1,1);
            }
        }
        if(id.equals("t44")){
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if(id.equals("t111")){
            updateSpecialEx("t28");
            finishNormalEx("t24");
            finishNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            boolean cw43,cw44,cw45,cw46,cw47;
            cw43 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t43");
            cw44 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t44");
            cw45 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t45");
            cw46 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t46");
            cw47 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t47");
            if(cw43&&cw44&&cw45&&cw46&&cw47){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t47",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(),"t47",1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(),"t47");
            }
            if(cw43&&cw44&&cw45&&cw46&&!cw47){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),"t47",121,0,0,1,1);
            }
        }
    }
    /**
     * Same steps as updateSP1, triggered by t9, t80, t45 and t112.
     */
    private void updateSP3() {
        String id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if (id.equals("t9")) {
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if (id.equals("t80")) {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            boolean cw7,cw8,cw9,cw10,cw11;
            cw7 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t7");
            cw8 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t8");
            cw9 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t9");
            cw10 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t10");
            cw11 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t11");
            if(cw7&&cw8&&cw9&&cw10&&cw11){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t11",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(),"t11",1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(),"t11");
            }
            if(cw7&&cw8&&cw9&&cw10&&!cw11){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),"t11",121,0,0,1,1);
            }
        }
        if (id.equals("t45")) {
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if (id.equals("t112")) {
            updateSpecialEx("t28");
            finishNormalEx("t24");
            finishNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            boolean cw43,cw44,cw45,cw46,cw47;
            cw43 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t43");
            cw44 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t44");
            cw45 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t45");
            cw46 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t46");
            cw47 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t47");
            if(cw43&&cw44&&cw45&&cw46&&cw47){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t47",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(),"t47",1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(),"t47");
            }
            if(cw43&&cw44&&cw45&&cw46&&!cw47){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),"t47",121,0,0,1,1);
            }
        }
    }

    /**
     * Same steps as updateSP1, triggered by t10, t81, t46 and t113.
     */
    private void updateSP4() {

        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60","4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t10"))
        {
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(idEx.equals("t81"))
        {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            // the last exercise of the series is reopened or added once the previous four exist
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t7");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t8");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t9");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t10");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t11");
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t11", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t11", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t11");
            }
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t11", 121, 0, 0, 1, 1);
            }
        }
        if(idEx.equals("t46"))
        {
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if(idEx.equals("t113"))
        {
            updateSpecialEx("t28");
            finishNormalEx("t24");
            finishNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t43");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t44");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t45");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t46");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t47");
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t47", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t47", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t47");
            }
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t47", 121, 0, 0, 1, 1);
            }
        }
    }

    /**
     * For the combined SP ids the four sibling ids of the same column are also finished at 121, so
     * the earlier single patterns count as done.
     */
    private void updateSP1234() {

        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60","4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        // Example: t11 opens t61, t2 and t120 at the current tempo and then finishes t7 to t10.
        if(idEx.equals("t11"))
        {
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
            finishNormalEx("t7");
            finishNormalEx("t8");
            finishNormalEx("t9");
            finishNormalEx("t10");
        }
        if(idEx.equals("t82"))
        {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            finishNormalEx("t78");
            finishNormalEx("t79");
            finishNormalEx("t80");
            finishNormalEx("t81");
        }
        if(idEx.equals("t47"))
        {
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
            finishNormalEx("t43");
            finishNormalEx("t44");
            finishNormalEx("t45");
            finishNormalEx("t46");
        }
        if(idEx.equals("t114"))
        {
            updateSpecialEx("t28");
            finishNormalEx("t24");
            finishNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            finishNormalEx("t110");
            finishNormalEx("t111");
            finishNormalEx("t112");
            finishNormalEx("t113");
        }
    }

    /**
     * DP handler: same prefix as the SP handlers; t35 opens only t21 and t20, and t103 opens t24,
     * t25 and t26 instead of finishing t24 and t25.
     */
    private void updateDP() {

        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60","4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t12"))
        {

            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(idEx.equals("t83"))
        {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            // t14 is opened only if t84 is present in the calibration queue (tCalibration), not in
            // tCwiczenia; updateTP checks t83 the same way for the reverse order.
            if(tCalibration.isIdExsist(TabelaProfile.getCurrentIdUser(),"t84"))
            {
                updateNormalEx("t14");
            }

        }
        if(idEx.equals("t35"))
        {
            updateNormalEx("t21");
            updateNormalEx("t20");
        }
        if(idEx.equals("t103"))
        {
            updateSpecialEx("t28");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
        }

    }

    /**
     * TP handler with the same prefix and only the t13 and t84 branches.
     */
    private void updateTP() {

        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60","4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t13"))
        {

            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(idEx.equals("t84"))
        {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            // Mirror of the check in updateDP: t14 opens from the t84 side only if t83 is queued
            // in tCalibration.
            if(tCalibration.isIdExsist(TabelaProfile.getCurrentIdUser(),"t83"))
            {
                updateNormalEx("t14");
            }
        }
    }

    /**
     * SPD handlers follow the SP pattern, but the t86 branch checks t15 to t19 for t19, and the
     * t104 branch opens t24 and t25 through updateNormalEx rather than finishing them.
     */
    private void updateSPD1() {


        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60","4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t15"))
        {
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(idEx.equals("t86"))
        {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t15");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t16");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t17");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t18");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t19");
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t19", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t19", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t19");
            }
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t19", 121, 0, 0, 1, 1);
            }
        }
        if(idEx.equals("t96"))
        {
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if(idEx.equals("t104"))
        {
            updateSpecialEx("t28");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            // t100 is reopened or added only when t96 to t99 all have tCwiczenia rows.
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t96");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t97");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t98");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t99");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t100");
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t100", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t100", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t100");
            }
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t100", 121, 0, 0, 1, 1);
            }
        }

    }

    /**
     * Same steps as updateSPD1, triggered by t16, t87, t97 and t105.
     */
    private void updateSPD2() {

        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60","4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t16"))
        {
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(idEx.equals("t87"))
        {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t15");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t16");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t17");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t18");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t19");
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t19", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t19", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t19");
            }
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t19", 121, 0, 0, 1, 1);
            }
        }
        if(idEx.equals("t97"))
        {
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if(idEx.equals("t105"))
        {
            updateSpecialEx("t28");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t96");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t97");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t98");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t99");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t100");
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t100", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t100", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t100");
            }
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t100", 121, 0, 0, 1, 1);
            }
        }


    }

    /**
     * Same steps as updateSPD1, triggered by t17, t88, t98 and t106.
     */
    private void updateSPD3() {

        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60","4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t17"))
        {
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(idEx.equals("t88"))
        {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t15");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t16");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t17");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t18");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t19");
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t19", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t19", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t19");
            }
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t19", 121, 0, 0, 1, 1);
            }
        }
        if(idEx.equals("t98"))
        {
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if(idEx.equals("t106"))
        {
            updateSpecialEx("t28");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t96");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t97");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t98");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t99");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t100");
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t100", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t100", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t100");
            }
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t100", 121, 0, 0, 1, 1);
            }
        }

    }

    /**
     * Same steps as updateSPD1, triggered by t18, t89, t99 and t107.
     */
    private void updateSPD4() {


        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60","4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t18"))
        {
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(idEx.equals("t89"))
        {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t15");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t16");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t17");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t18");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t19");
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t19", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t19", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t19");
            }
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t19", 121, 0, 0, 1, 1);
            }
        }
        if(idEx.equals("t99"))
        {
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if(idEx.equals("t107"))
        {
            updateSpecialEx("t28");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t96");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t97");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t98");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t99");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t100");
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t100", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t100", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t100");
            }
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t100", 121, 0, 0, 1, 1);
            }
        }

    }

    /**
     * Combined SPD ids also finish the four single-pattern siblings of their column, as
     * updateSP1234 does for the SP ids.
     */
    private void  updateSPD1234(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if (idEx.equals("t19")) {
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
            finishNormalEx("t15");
            finishNormalEx("t16");
            finishNormalEx("t17");
            finishNormalEx("t18");
        }
        if (idEx.equals("t90")) {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            finishNormalEx("t86");
            finishNormalEx("t87");
            finishNormalEx("t88");
            finishNormalEx("t89");
        }
        if (idEx.equals("t100")) {
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
            finishNormalEx("t96");
            finishNormalEx("t97");
            finishNormalEx("t98");
            finishNormalEx("t99");
        }
        if (idEx.equals("t108")) {
            updateSpecialEx("t28");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            finishNormalEx("t104");
            finishNormalEx("t105");
            finishNormalEx("t106");
            finishNormalEx("t107");
        }
    }

    /**
     * Unlike the other flam handlers there is no common prefix: t62 opens t60 and t1 at the
     * current tempo instead of finishing them.
     */
    private void updateF(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if (idEx.equals("t62")) {
            updateNormalEx("t60");
            updateNormalEx("t1");
        }
        if (idEx.equals("t63")) {
            updateNormalEx("t61");
            updateNormalEx("t2");
        }
        if (idEx.equals("t67")) {
            updateSpecialEx("t6");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
        }
    }

    /**
     * Prefix without t119; t102 opens t28 as special and t26 as normal.
     */
    private void updateFA(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t1");
        if (idEx.equals("t91")) {
            updateNormalEx("t21");
            updateNormalEx("t20");
        }
        if (idEx.equals("t102")) {
            updateSpecialEx("t28");
            updateNormalEx("t26");
        }
    }

    /**
     * The prefix also finishes t62, and each branch opens the matching flam id (t63, t67, t91,
     * t102) alongside the base ids.
     */
    private void updateFT(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t66")){
            updateNormalEx("t61");
            updateNormalEx("t63");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(idEx.equals("t70")){
            updateSpecialEx("t6");
            updateSpecialEx("t67");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
        }
        if(idEx.equals("t94")){
            updateNormalEx("t21");
            updateNormalEx("t91");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if(idEx.equals("t56")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
        }
    }

    /**
     * FC uses the same prefix as FT but without t119, and its branches open fewer ids.
     */
    private void updateFC(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        if(idEx.equals("t64")){
            updateNormalEx("t61");
            updateNormalEx("t63");
            updateNormalEx("t2");
        }
        if(idEx.equals("t68")){
            updateSpecialEx("t6");
            updateSpecialEx("t67");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
        }
        if(idEx.equals("t92")){
            updateNormalEx("t21");
            updateNormalEx("t20");
        }
        if(idEx.equals("t54")){
            updateSpecialEx("t28");
            updateNormalEx("t26");
        }
    }

    /**
     * FP1 adds one paradiddle id per branch (t7, t78, t43, t110) and closes the t71/t72/t73 or
     * t48/t49/t50 triple the same way as the SP five-id check.
     */
    private void updateFP1(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t71")){
            updateNormalEx("t61");
            updateNormalEx("t63");
            updateNormalEx("t2");
            updateNormalEx("t120");
            updateNormalEx("t7");
        }
        if(idEx.equals("t36")){
            updateSpecialEx("t6");
            updateSpecialEx("t67");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            updateNormalEx("t78");
            // t73 is handled only when t71 and t72 both have rows: an existing t73 is reset to
            // finished at 121, a missing one is inserted.
            boolean idCw1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t71");
            boolean idCw2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t72");
            boolean idCw3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t73");
            if(idCw1 && idCw2 && idCw3){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t73",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t73", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t73");
            }
            if(idCw1 && idCw2 && !idCw3){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),
                        "t73",121,0,0,1,1);
            }
        }
        if(idEx.equals("t48")){
            updateNormalEx("t21");
            updateNormalEx("t91");
            updateNormalEx("t20");
            updateNormalEx("t140");
            updateNormalEx("t43");
        }
        if(idEx.equals("t115")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            updateNormalEx("t110");
            boolean idCw1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t48");
            boolean idCw2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t49");
            boolean idCw3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t50");
            if(idCw1 && idCw2 && idCw3){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t50",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t50", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t50");
            }
            if(idCw1 && idCw2 && !idCw3){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),
                        "t50", 121, 0, 0, 1, 1);
            }
        }
    }

    /**
     * Same as updateFP1 with t72, t37, t49 and t116 as triggers and t9, t80, t45 and t112 as the
     * extra ids; the triple checks are unchanged.
     */
    private void updateFP3(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t72")){
            updateNormalEx("t61");
            updateNormalEx("t63");
            updateNormalEx("t2");
            updateNormalEx("t120");
            updateNormalEx("t9");
        }
        if(idEx.equals("t37")){
            updateSpecialEx("t6");
            updateSpecialEx("t67");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            updateNormalEx("t80");
            boolean idCw1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t71");
            boolean idCw2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t72");
            boolean idCw3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t73");
            if(idCw1 && idCw2 && idCw3){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t73",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t73", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t73");
            }
            if(idCw1 && idCw2 && !idCw3){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),
                        "t73",121,0,0,1,1);
            }
        }
        if(idEx.equals("t49")){
            updateNormalEx("t21");
            updateNormalEx("t91");
            updateNormalEx("t20");
            updateNormalEx("t140");
            updateNormalEx("t45");
        }
        if(idEx.equals("t116")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            updateNormalEx("t112");
            boolean idCw1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t48");
            boolean idCw2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t49");
            boolean idCw3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t50");
            if(idCw1 && idCw2 && idCw3){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t50",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t50", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t50");
            }
            if(idCw1 && idCw2 && !idCw3){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),
                        "t50", 121, 0, 0, 1, 1);
            }
        }
    }

    /**
     * Same base steps as updateFP3 but without the triple checks.
     */
    private void updateSFM(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t74")){
            updateNormalEx("t61");
            updateNormalEx("t63");
            updateNormalEx("t2");
            updateNormalEx("t120");
            updateNormalEx("t9");
        }
        if(idEx.equals("t39")){
            updateSpecialEx("t6");
            updateSpecialEx("t67");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            updateNormalEx("t80");
        }
        if(idEx.equals("t51")){
            updateNormalEx("t21");
            updateNormalEx("t91");
            updateNormalEx("t20");
            updateNormalEx("t140");
            updateNormalEx("t45");
        }
        if(idEx.equals("t118")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            updateNormalEx("t112");
        }
    }

    /**
     * Like updateSFM, with the SPD ids t15, t86, t96 and t104 as the extra opened ids.
     */
    private void updateFPD(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t77")){
            updateNormalEx("t61");
            updateNormalEx("t63");
            updateNormalEx("t2");
            updateNormalEx("t120");
            updateNormalEx("t15");
        }
        if(idEx.equals("t40")){
            updateSpecialEx("t6");
            updateSpecialEx("t67");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            updateNormalEx("t86");
        }
        if(idEx.equals("t101")){
            updateNormalEx("t21");
            updateNormalEx("t91");
            updateNormalEx("t20");
            updateNormalEx("t140");
            updateNormalEx("t96");
        }
        if(idEx.equals("t109")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            updateNormalEx("t104");
        }
    }

    /**
     * PF uses the prefix without t119, and its branches open only base ids and flam ids.
     */
    private void updatePF(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        if(idEx.equals("t65")){
            updateNormalEx("t61");
            updateNormalEx("t63");
            updateNormalEx("t2");
        }
        if(idEx.equals("t69")){
            updateSpecialEx("t6");
            updateSpecialEx("t67");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
        }
        if(idEx.equals("t93")){
            updateNormalEx("t21");
            updateNormalEx("t91");
            updateNormalEx("t20");
        }
        if(idEx.equals("t55")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
        }
    }

    /**
     * SAT has only the two triplet-side branches, t95 and t59.
     */
    private void updateSAT(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t95")){
            updateNormalEx("t21");
            updateNormalEx("t91");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if(idEx.equals("t59")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
        }
    }

    /**
     * IFT opens one extra id per branch (t76, t42, t53, and t58 as special) besides the usual base
     * set.
     */
    private void updateIFT(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if (idEx.equals("t75")) {
            updateNormalEx("t61");
            updateNormalEx("t63");
            updateNormalEx("t2");
            updateNormalEx("t120");
            updateNormalEx("t76");
        }
        if (idEx.equals("t41")) {
            updateSpecialEx("t6");
            updateSpecialEx("t67");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            updateNormalEx("t42");
        }
        if (idEx.equals("t52")) {
            updateNormalEx("t21");
            updateNormalEx("t91");
            updateNormalEx("t20");
            updateNormalEx("t140");
            updateNormalEx("t53");
        }
        if (idEx.equals("t57")) {
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            updateSpecialEx("t58");
        }
    }

    /**
     * FD has no t136 normal-side base openers like t61; both branches open only the special and
     * normal base ids.
     */
    private void updateFD(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t136")){
            updateSpecialEx("t6");
            updateSpecialEx("t67");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
        }
        if(idEx.equals("t152")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
        }
    }

    /**
     * The drag handlers share the full prefix; the t157 branch opens t125 as special, and t5,
     * t124, t126 and t127 as normal.
     */
    private void updateD() {
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t132")){
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
        }
        // Example: with a current tempo of 90, t4, t5, t124, t126 and t127 get rows at 90 (or are
        // raised to 90), and t125 is stored as a special row at 90.
        if(idEx.equals("t157")){
            updateNormalEx("t4");
            updateNormalEx("t5");
            updateNormalEx("t124");
            updateSpecialEx("t125");
            updateNormalEx("t126");
            updateNormalEx("t127");
        }
    }

    /**
     * Like updateD, plus t132 on the first branch and t157 as special on the second.
     */
    private void updateSDT() {
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t133")){
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t132");
        }
        if(idEx.equals("t158")){
            updateNormalEx("t4");
            updateNormalEx("t5");
            updateNormalEx("t124");
            updateSpecialEx("t125");
            updateNormalEx("t126");
            updateNormalEx("t127");
            updateSpecialEx("t157");
        }
    }

    /**
     * Identical steps to updateSDT, triggered by t134 and t159.
     */
    private void updateDDT() {
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t134")){
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t132");
        }
        if(idEx.equals("t159")){
            updateNormalEx("t4");
            updateNormalEx("t5");
            updateNormalEx("t124");
            updateSpecialEx("t125");
            updateNormalEx("t126");
            updateNormalEx("t127");
            updateSpecialEx("t157");
        }
    }

    /**
     * Identical steps to updateSDT, triggered by t135 and t160.
     */
    private void updateL25() {
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t135")){
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t132");
        }
        if(idEx.equals("t160")){
            updateNormalEx("t4");
            updateNormalEx("t5");
            updateNormalEx("t124");
            updateSpecialEx("t125");
            updateNormalEx("t126");
            updateNormalEx("t127");
            updateSpecialEx("t157");
        }
    }

    /**
     * Like updateSDT, also opening t7 on the first branch and t78 on the second.
     */
    private void updateSD() {
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t137")){
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t7");
            updateNormalEx("t132");
        }
        if(idEx.equals("t161")){
            updateNormalEx("t4");
            updateNormalEx("t5");
            updateNormalEx("t124");
            updateSpecialEx("t125");
            updateNormalEx("t126");
            updateNormalEx("t127");
            updateNormalEx("t78");
            updateSpecialEx("t157");
        }
    }

    /**
     * Identical steps to updateSD, triggered by t138 and t162.
     */
    private void updateDP1(){
        String calCourse = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        //Podstawa
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");

        if(calCourse.equals("t138")){
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t7");
            updateNormalEx("t132");
        }
        if(calCourse.equals("t162")){
            updateNormalEx("t4");
            updateNormalEx("t5");
            updateNormalEx("t124");
            updateSpecialEx("t125");
            updateNormalEx("t126");
            updateNormalEx("t127");
            updateNormalEx("t78");
            updateSpecialEx("t157");
        }
    }

    /**
     * Identical steps to updateSD, triggered by t139 and t163.
     */
    private void updateDP2(){
        String calCourse = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        //Podstawa
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");

        if(calCourse.equals("t139")){
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t7");
            updateNormalEx("t132");
        }
        if(calCourse.equals("t163")){
            updateNormalEx("t4");
            updateNormalEx("t5");
            updateNormalEx("t124");
            updateSpecialEx("t125");
            updateNormalEx("t126");
            updateNormalEx("t127");
            updateNormalEx("t78");
            updateSpecialEx("t157");
        }
    }

    /**
     * The six-stroke handlers open t22 and t132 on the first branch, and t29 and t157 as special
     * on the second.
     */
    private void updateSR(){
        String calCourse = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        //Podstawa
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");

        if(calCourse.equals("t144")){
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
            updateNormalEx("t22");
            updateNormalEx("t132");
        }
        if(calCourse.equals("t164")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            updateSpecialEx("t29");
            updateSpecialEx("t157");
        }
    }

    /**
     * Identical steps to updateSR, triggered by t145 and t165.
     */
    private void updateDR(){
        String calCourse = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        //Podstawa
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");

        if(calCourse.equals("t145")){
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
            updateNormalEx("t22");
            updateNormalEx("t132");
        }
        if(calCourse.equals("t165")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            updateSpecialEx("t29");
            updateSpecialEx("t157");
        }
    }

    /**
     * Identical steps to updateSR, triggered by t146 and t166.
     */
    private void updateTR(){
        String calCourse = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        //Podstawa
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");

        if(calCourse.equals("t146")){
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
            updateNormalEx("t22");
            updateNormalEx("t132");
        }
        if(calCourse.equals("t166")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            updateSpecialEx("t29");
            updateSpecialEx("t157");
        }
    }

    //Metody do edycji ćwiczeń
    private void finishNormalEx(String idEx){
        // Finishes an id outright at tempo 121, whatever the calibration tempo is. It first
        // disables the lower note groups of its rudiment, then updates an existing row (tempo, end
        // flag, updateCwNew) or inserts one with the pattern ending 1,1.
        disableOtherRudAvailVal(idEx);
        boolean tOnly = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), idEx);
        if(tOnly == true){
            tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), idEx, 121);
            tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), idEx, 1);
            tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), idEx);
        }
        if(tOnly == false){
            tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), idEx, 121, 0, 0, 1, 1);
        }
    }

    /**
     * Like updateSpecialEx, but an existing row is only touched when the calibration tempo is
     * higher, and then it is also marked ended; a new row gets the pattern 1,0,1,1.
     */
    private void finishSpecialEx(String idEx){
        boolean tOnly = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), idEx);
        int progracCW = tCalibration.getExProg(TabelaProfile.getCurrentIdUser());
        int tempoCW = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), idEx);
        if(tOnly == true){
            if(progracCW > tempoCW){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), idEx, progracCW);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), idEx, 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), idEx);
            }
        }
        if(tOnly == false){
            tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), idEx, progracCW, 1, 0, 1, 1);
        }
    }

    /**
     * Opens a related id at the tempo of the exercise being calibrated, not at a tempo of its own.
     * Example: after a hard rating at 90, a missing non-special id is inserted at 90 with the 2,1
     * pattern; after an easy close (121) it is inserted at 121 with 1,1.
     */
    private void updateNormalEx(String idEx){
        boolean tOnly = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), idEx);
        int progressCW = tCalibration.getExProg(TabelaProfile.getCurrentIdUser());
        // getTempo is read before the existence check; its value is used only when the row exists.
        int tempoCW = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), idEx);
        if(tOnly == true){
            // Existing rows only move up; the end flag is set only when the new tempo exceeds 120,
            // and updateCwNew runs whether or not the tempo changed.
            if(progressCW > tempoCW){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), idEx, progressCW);
                if (progressCW > 120) {
                    tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), idEx, 1);
                }
            }
            tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), idEx);
        }
        if(tOnly == false){
            // The special flag of the target id, not of the calibrated exercise, decides between
            // the normal patterns and the special insert with incCwsCount.
            boolean tecEx = tTechEx.isSpecial(idEx);
            if(tecEx == false){
                if(progressCW > 120){
                    tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), idEx, 121, 0, 0, 1, 1);
                }
                if(progressCW < 121){
                    tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), idEx, progressCW, 0, 0, 2, 1);
                }
            }
            if(tecEx == true){
                tCwiczenia.incCwsCount(TabelaProfile.getCurrentIdUser());
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), idEx, progressCW, 1, 1, 1, 1);
            }
        }
    }

    /**
     * Always treats the target as special: existing rows are raised without ever setting the end
     * flag, and missing rows increase the count in incCwsCount and get the 1,1,1,1 pattern
     * regardless of tTechEx.isSpecial.
     */
    private void updateSpecialEx(String idEx){
        boolean tOnly = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), idEx);
        int progressCW = tCalibration.getExProg(TabelaProfile.getCurrentIdUser());
        int tempoCW = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), idEx);
        if(tOnly == true){
            if(progressCW > tempoCW){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), idEx, progressCW);
            }
            tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), idEx);
        }
        if(tOnly == false){
            tCwiczenia.incCwsCount(TabelaProfile.getCurrentIdUser());
            tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), idEx, progressCW, 1, 1, 1, 1);
        }
    }

    /**
     * Routes an id to its group's skip handler using the same lists as updateOtherEx. The handlers
     * ignore the passed id and read getExId themselves, so the caller must call this before
     * closing the current entry.
     */
    private void delOtherExFromCal(String idEx){

        if((idEx.equals("t1")) || (idEx.equals("t2")) || (idEx.equals("t4")) ||
                (idEx.equals("t20")) || (idEx.equals("t26")) || (idEx.equals("t33"))){
            delOtherSSRFromCal();}
        if((idEx.equals("t22")) || (idEx.equals("t29"))){delOtherSS4FromCal();}
        if((idEx.equals("t23")) || (idEx.equals("t30"))){delOtherSS7FromCal();}
        if((idEx.equals("t119")) || (idEx.equals("t120")) || (idEx.equals("t124")) ||
                (idEx.equals("t147")) || (idEx.equals("t151"))){
            delOtherDSRFromCal();}
        if((idEx.equals("t128")) || (idEx.equals("t153"))){delOther5SRFromCal();}
        if((idEx.equals("t129")) || (idEx.equals("t154"))){delOther7SRFromCal();}
        if((idEx.equals("t130")) || (idEx.equals("t155"))){delOther9SRFromCal();}

        if((idEx.equals("t7")) || (idEx.equals("t43")) || (idEx.equals("t78")) ||
                (idEx.equals("t110"))){
            delOtherSP1FromCal();}
        if((idEx.equals("t8")) || (idEx.equals("t44")) || (idEx.equals("t79")) ||
                (idEx.equals("t111"))){
            delOtherSP2FromCal();}
        if((idEx.equals("t9")) || (idEx.equals("t45")) || (idEx.equals("t80")) ||
                (idEx.equals("t112"))){
            delOtherSP3FromCal();}
        if((idEx.equals("t10")) || (idEx.equals("t46")) || (idEx.equals("t81")) ||
                (idEx.equals("t113"))){
            delOtherSP4FromCal();}
        if((idEx.equals("t11")) || (idEx.equals("t47")) || (idEx.equals("t82")) ||
                (idEx.equals("t114"))){
            delOtherSP1234FromCal();}
        if((idEx.equals("t12")) || (idEx.equals("t35")) || (idEx.equals("t83")) ||
                (idEx.equals("t103"))){
            delOtherDPFromCal();}
        if((idEx.equals("t13")) || (idEx.equals("t84"))){delOtherTPFromCal();}
        if((idEx.equals("t86")) || (idEx.equals("t96")) || (idEx.equals("t104")) ||
                (idEx.equals("t15"))){
            delOtherSPD1FromCal();}
        if((idEx.equals("t16")) || (idEx.equals("t87")) || (idEx.equals("t97")) ||
                (idEx.equals("t105"))){
            delOtherSPD2FromCal();}
        if((idEx.equals("t17")) || (idEx.equals("t88")) || (idEx.equals("t98")) ||
                (idEx.equals("t106"))){
            delOtherSPD3FromCal();}
        if((idEx.equals("t18")) || (idEx.equals("t89")) || (idEx.equals("t99")) ||
                (idEx.equals("t107"))){
            delOtherSPD4FromCal();}
        if((idEx.equals("t19")) || (idEx.equals("t90")) || (idEx.equals("t100")) ||
                (idEx.equals("t108"))){
            delOtherSPD1234FromCal();}

        if((idEx.equals("t62")) || (idEx.equals("t63")) || (idEx.equals("t67"))){
            delOtherFFromCal();}
        if((idEx.equals("t91")) || (idEx.equals("t102"))){delOtherFAFromCal();}
        if((idEx.equals("t66")) || (idEx.equals("t70")) || (idEx.equals("t94")) ||
                (idEx.equals("t56"))){
            delOtherFTFromCal();}
        if((idEx.equals("t64")) || (idEx.equals("t68")) || (idEx.equals("t92")) ||
                (idEx.equals("t54"))){
            delOtherFCFromCal();}
        if((idEx.equals("t71")) || (idEx.equals("t36")) || (idEx.equals("t48")) ||
                (idEx.equals("t115"))){
            delOtherFP1FromCal();}
        if((idEx.equals("t72")) || (idEx.equals("t37")) || (idEx.equals("t49")) ||
                (idEx.equals("t116"))){
            delOtherFP3FromCal();}
        if((idEx.equals("t74")) || (idEx.equals("t39")) || (idEx.equals("t51")) ||
                (idEx.equals("t118"))){
            delOtherSFMFromCal();}
        if((idEx.equals("t77")) || (idEx.equals("t40")) || (idEx.equals("t101")) ||
                (idEx.equals("t109"))){
            delOtherFPDFromCal();}
        if((idEx.equals("t65")) || (idEx.equals("t69")) || (idEx.equals("t93")) ||
                (idEx.equals("t55"))){
            delOtherPFFromCal();}
        if((idEx.equals("t95")) || (idEx.equals("t59"))){delOtherSATFromCal();}
        if((idEx.equals("t75")) || (idEx.equals("t41")) || (idEx.equals("t52")) ||
                (idEx.equals("t57"))){
            delOtherIFTFromCal();}

        if((idEx.equals("t136")) || (idEx.equals("t152"))){delOtherFDFromCal();}
        if((idEx.equals("t132")) || (idEx.equals("t157"))){delOtherDFromCal();}
        if((idEx.equals("t133")) || (idEx.equals("t158"))){delOtherSDTFromCal();}
        if((idEx.equals("t134")) || (idEx.equals("t159"))){delOtherDDTFromCal();}
        if((idEx.equals("t135")) || (idEx.equals("t160"))){delOtherL25FromCal();}
        if((idEx.equals("t137")) || (idEx.equals("t161"))){delOtherSDFromCal();}
        if((idEx.equals("t138")) || (idEx.equals("t162"))){delOtherDP1FromCal();}
        if((idEx.equals("t139")) || (idEx.equals("t163"))){delOtherDP2FromCal();}
        if((idEx.equals("t144")) || (idEx.equals("t164"))){delOtherSRFromCal();}
        if((idEx.equals("t145")) || (idEx.equals("t165"))){delOtherDRFromCal();}
        if((idEx.equals("t146")) || (idEx.equals("t166"))){delOtherTRFromCal();}
    }

    /**
     * Each branch closes the calibration entries that come after the given id in its group.
     * Example: t20 closes t26 and t33; t33 itself closes nothing.
     */
    private void delOtherSSRFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t1")){
            delExFromCal("t2");
            delExFromCal("t4");
            delExFromCal("t20");
            delExFromCal("t26");
            delExFromCal("t33");
        }
        if(iExU.equals("t2")){
            delExFromCal("t4");
            delExFromCal("t33");
        }
        if(iExU.equals("t4")){
            delExFromCal("t33");
        }
        if(iExU.equals("t20")){
            delExFromCal("t26");
            delExFromCal("t33");
        }
        if(iExU.equals("t26")){
            delExFromCal("t33");
        }
    }

    /**
     * Only t22 closes anything: t29 and the three t164 to t166 entries of the six-stroke groups.
     */
    private void delOtherSS4FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t22")){
            delExFromCal("t29");
            delExFromCal("t164");
            delExFromCal("t165");
            delExFromCal("t166");
        }
    }

    /**
     * Only t23 closes anything, namely t30.
     */
    private void delOtherSS7FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t23")){
            delExFromCal("t30");
        }
    }

    /**
     * Lower ids close more: t119 and t120 close the later DSR ids and also t128 to t130 and t153
     * to t155, while t124 closes t147, t151 and t153 to t155.
     */
    private void delOtherDSRFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t119")){
            delExFromCal("t120");
            delExFromCal("t124");
            delExFromCal("t128");
            delExFromCal("t129");
            delExFromCal("t130");
            delExFromCal("t140");
            delExFromCal("t147");
            delExFromCal("t151");
            delExFromCal("t153");
            delExFromCal("t154");
            delExFromCal("t155");
        }
        if(iExU.equals("t120")){
            delExFromCal("t124");
            delExFromCal("t128");
            delExFromCal("t129");
            delExFromCal("t130");
            delExFromCal("t140");
            delExFromCal("t147");
            delExFromCal("t151");
            delExFromCal("t153");
            delExFromCal("t154");
            delExFromCal("t155");
        }
        if(iExU.equals("t124")){
            delExFromCal("t147");
            delExFromCal("t151");
            delExFromCal("t153");
            delExFromCal("t154");
            delExFromCal("t155");
        }
        if(iExU.equals("t140")){
            delExFromCal("t147");
            delExFromCal("t151");
        }
        if(iExU.equals("t147")){
            delExFromCal("t151");
        }
    }

    /**
     * delOther5SR, delOther7SR and delOther9SR each close the single partner entry of their pair.
     */
    private void delOther5SRFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t128")){
            delExFromCal("t153");
        }
    }

    private void delOther7SRFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t129")){
            delExFromCal("t154");
        }
    }

    private void delOther9SRFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t130")){
            delExFromCal("t155");
        }
    }

    /**
     * t7 also closes the flam-paradiddle entry t36 and the drag entries t161 to t163; t43 closes
     * t110 and t115.
     */
    private void delOtherSP1FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t7")){
            delExFromCal("t78");
            delExFromCal("t36");
            delExFromCal("t161");
            delExFromCal("t162");
            delExFromCal("t163");
        }
        if(iExU.equals("t43")){
            delExFromCal("t110");
            delExFromCal("t115");
        }
    }
    /**
     * The SP2 to SP1234 and DP, TP and SPD skip handlers each close the one partner id of their
     * pair.
     */
    private void delOtherSP2FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t8")){
            delExFromCal("t79");
        }
        if(iExU.equals("t44")){
            delExFromCal("t111");
        }
    }
    /**
     * t9 closes t80 and also the flam entries t37 and t39.
     */
    private void delOtherSP3FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t9")){
            delExFromCal("t80");
            delExFromCal("t37");
            delExFromCal("t39");
        }
        if(iExU.equals("t45")){
            delExFromCal("t112");
        }
    }
    private void delOtherSP4FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t10")){
            delExFromCal("t81");
        }
        if(iExU.equals("t46")){
            delExFromCal("t113");
        }
    }
    private void delOtherSP1234FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t11")){
            delExFromCal("t82");
        }
        if(iExU.equals("t47")){
            delExFromCal("t114");
        }
    }
    private void delOtherDPFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t12")){
            delExFromCal("t83");
        }
        if(iExU.equals("t35")){
            delExFromCal("t103");
        }
    }
    private void delOtherTPFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t13")){
            delExFromCal("t84");
        }
    }

    private void delOtherSPD1FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t15")){
            delExFromCal("t86");
        }
        if(iExU.equals("t96")){
            delExFromCal("t104");
        }
    }
    private void delOtherSPD2FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t16")){
            delExFromCal("t87");
        }
        if(iExU.equals("t97")){
            delExFromCal("t105");
        }
    }
    private void delOtherSPD3FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t17")){
            delExFromCal("t88");
        }
        if(iExU.equals("t98")){
            delExFromCal("t106");
        }
    }
    private void delOtherSPD4FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t18")){
            delExFromCal("t89");
        }
        if(iExU.equals("t99")){
            delExFromCal("t107");
        }
    }
    private void delOtherSPD1234FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t19")){
            delExFromCal("t90");
        }
        if(iExU.equals("t100")){
            delExFromCal("t108");
        }
    }

    /**
     * t62 closes t63, t67 and the FA pair t91 and t102; t63 closes only t67.
     */
    private void delOtherFFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t62")){
            delExFromCal("t63");
            delExFromCal("t67");
            delExFromCal("t91");
            delExFromCal("t102");
        }
        if(iExU.equals("t63")){
            delExFromCal("t67");
        }
    }
    private void delOtherFAFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t91")){
            delExFromCal("t102");
        }
    }
    private void delOtherFTFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t66")){
            delExFromCal("t70");
        }
        if(iExU.equals("t94")){
            delExFromCal("t56");
        }
    }
    private void delOtherFCFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t64")){
            delExFromCal("t68");
        }
        if(iExU.equals("t92")){
            delExFromCal("t54");
        }
    }
    private void delOtherFP1FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t71")){
            delExFromCal("t36");
        }
        if(iExU.equals("t48")){
            delExFromCal("t115");
        }
    }
    private void delOtherFP3FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t72")){
            delExFromCal("t37");
        }
        if(iExU.equals("t49")){
            delExFromCal("t116");
        }
    }
    private void delOtherSFMFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t74")){
            delExFromCal("t39");
        }
        if(iExU.equals("t51")){
            delExFromCal("t118");
        }
    }
    private void delOtherFPDFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t77")){
            delExFromCal("t40");
        }
        if(iExU.equals("t101")){
            delExFromCal("t109");
        }
    }
    private void delOtherPFFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t65")){
            delExFromCal("t69");
        }
        if(iExU.equals("t93")){
            delExFromCal("t55");
        }
    }

    private void delOtherSATFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t95")){
            delExFromCal("t59");
        }
    }

    private void delOtherIFTFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t75")){
            delExFromCal("t41");
        }
        if(iExU.equals("t52")){
            delExFromCal("t57");
        }
    }

	private void delOtherFDFromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t136")){
			delExFromCal("t152");
		}
	}

	/**
	 * t132 closes the whole t157 to t166 range, covering the drag, dragdiddle and six-stroke
	 * entries on the 32 side.
	 */
	private void delOtherDFromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t132")){
			delExFromCal("t157");
			delExFromCal("t158");
			delExFromCal("t159");
			delExFromCal("t160");
			delExFromCal("t161");
			delExFromCal("t162");
			delExFromCal("t163");
			delExFromCal("t164");
			delExFromCal("t165");
			delExFromCal("t166");
		}
	}

	/**
	 * t133 closes t158 to t166, which is the same range as for t132 except t157.
	 */
	private void delOtherSDTFromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t133")){
			delExFromCal("t158");
			delExFromCal("t159");
			delExFromCal("t160");
			delExFromCal("t161");
			delExFromCal("t162");
			delExFromCal("t163");
			delExFromCal("t164");
			delExFromCal("t165");
			delExFromCal("t166");
		}
	}

	private void delOtherDDTFromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t134")){
			delExFromCal("t159");
		}
	}

	private void delOtherL25FromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t135")){
			delExFromCal("t160");
		}
	}

	private void delOtherSDFromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t137")){
			delExFromCal("t161");
		}
	}
	private void delOtherDP1FromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t138")){
			delExFromCal("t162");
		}
	}
	private void delOtherDP2FromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t139")){
			delExFromCal("t163");
		}
	}
	private void delOtherSRFromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t144")){
			delExFromCal("t164");
			delExFromCal("t165");
			delExFromCal("t166");
		}
	}

	private void delOtherDRFromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t145")){
			delExFromCal("t165");
		}
	}
	private void delOtherTRFromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t146")){
			delExFromCal("t166");
		}
	}

	// Marks the exercise as finished in the current user's calibration, if present
	private void delExFromCal(String _exId){
		// Ids that are not queued for the user are skipped, so the skip lists may name entries
		// that were never seeded.
		if(tCalibration.isIdExsist(TabelaProfile.getCurrentIdUser(), _exId)){
			tCalibration.updateCurrExEnd(TabelaProfile.getCurrentIdUser(), _exId, 1);
		}
	}

	/**
	 * Reached from updateOtherEx for t22 and t29 (and updateSS7 for t23 and t30); no change is
	 * made, so for those ids only the other steps of the caller take effect.
	 */
	private void updateSS4(){
	}

	private void updateSS7(){
	}



	/**
	 * Switches off one named note group of the rudiment of _rId in both Rud1 and Rud2. The
	 * handlers call it as ("t60", "4").
	 */
	public void disableRudAvailVal(String _rId, String _rudName) {
		String tt = tTechEx.getRud(_rId);
		tSpeedExGroup.disableRud1(tt, _rudName);
		tSpeedExGroup.disableRud2(tt, _rudName);
	}
	/**
	 * Switches off the note groups listed for the notes name of _rId. Example: "16" disables 8, 4R
	 * and 4; "4R", "4" or any other unlisted name disables nothing.
	 */
	public void disableOtherRudAvailVal (String _rId) {
		String tt = tTechEx.getRud(_rId);
		String nn = tTechEx.getNotesName(_rId);
		if(nn.equals("32")){
			tSpeedExGroup.disableRud1(tt, "16");
			tSpeedExGroup.disableRud2(tt, "16");
			tSpeedExGroup.disableRud1(tt, "8R");
			tSpeedExGroup.disableRud2(tt, "8R");
			tSpeedExGroup.disableRud1(tt, "8");
			tSpeedExGroup.disableRud2(tt, "8");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} else if(nn.equals("16T")){
			tSpeedExGroup.disableRud1(tt, "8T");
			tSpeedExGroup.disableRud2(tt, "8T");
			tSpeedExGroup.disableRud1(tt, "8");
			tSpeedExGroup.disableRud2(tt, "8");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		}else if(nn.equals("16T8")){
			tSpeedExGroup.disableRud1(tt, "8T");
			tSpeedExGroup.disableRud2(tt, "8T");
			tSpeedExGroup.disableRud1(tt, "8");
			tSpeedExGroup.disableRud2(tt, "8");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} else if(nn.equals("16R")){
			tSpeedExGroup.disableRud1(tt, "8R");
			tSpeedExGroup.disableRud2(tt, "8R");
			tSpeedExGroup.disableRud1(tt, "8");
			tSpeedExGroup.disableRud2(tt, "8");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} else if(nn.equals("16")){
			tSpeedExGroup.disableRud1(tt, "8");
			tSpeedExGroup.disableRud2(tt, "8");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} else if(nn.equals("8TR")){
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} else if(nn.equals("8T")){
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} else if(nn.equals("8R")){
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} else if(nn.equals("8")){
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		}
	}

	/**
	 * Unlocks the note group of a closed exercise and switches off the groups listed below it. For
	 * "16", "8T", "8R", "8", "4R" and "4" the unlock happens only when the listed higher groups
	 * read 0 in both slots; note names are distinct strings, so at most one branch matches.
	 */
	public void updateRudAvailVal(String _rId){
		String tt = tTechEx.getRud(_rId);
		String nn = tTechEx.getNotesName(_rId);

		if(nn.equals("32")){
			tSpeedExGroup.unlockRud1(tt, "32");
			tSpeedExGroup.unlockRud2(tt, "32");
			tSpeedExGroup.disableRud1(tt, "16");
			tSpeedExGroup.disableRud2(tt, "16");
			tSpeedExGroup.disableRud1(tt, "8R");
			tSpeedExGroup.disableRud2(tt, "8R");
			tSpeedExGroup.disableRud1(tt, "8");
			tSpeedExGroup.disableRud2(tt, "8");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
			// Returns at once, so for a "32" exercise the SSR4R adjustments and setNavItem at the
			// end are skipped.
			return;
		} else if(nn.equals("16T")){
			tSpeedExGroup.unlockRud1(tt, "16T");
			tSpeedExGroup.unlockRud2(tt, "16T");
			tSpeedExGroup.disableRud1(tt, "8T");
			tSpeedExGroup.disableRud2(tt, "8T");
			tSpeedExGroup.disableRud1(tt, "8");
			tSpeedExGroup.disableRud2(tt, "8");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} if(nn.equals("16T8")){
			tSpeedExGroup.unlockRud1(tt, "16T8");
			tSpeedExGroup.unlockRud2(tt, "16T8");
			tSpeedExGroup.disableRud1(tt, "8T");
			tSpeedExGroup.disableRud2(tt, "8T");
			tSpeedExGroup.disableRud1(tt, "8");
			tSpeedExGroup.disableRud2(tt, "8");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} if(nn.equals("16R")){
			tSpeedExGroup.unlockRud1(tt, "16R");
			tSpeedExGroup.unlockRud2(tt, "16R");
			tSpeedExGroup.disableRud1(tt, "8R");
			tSpeedExGroup.disableRud2(tt, "8R");
			tSpeedExGroup.disableRud1(tt, "8");
			tSpeedExGroup.disableRud2(tt, "8");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} if(nn.equals("16")){
			// Example: a "16" exercise unlocks 16 only if 32 is 0 in both slots; if either slot is
			// nonzero, nothing changes for this rudiment.
			int v16_1 = tSpeedExGroup.getRud1AvailVal(tt, "32");
			int v16_2 = tSpeedExGroup.getRud2AvailVal(tt, "32");
			if(v16_1==0&&v16_2==0){
				tSpeedExGroup.unlockRud1(tt, "16");
				tSpeedExGroup.unlockRud2(tt, "16");
				tSpeedExGroup.disableRud1(tt, "8");
				tSpeedExGroup.disableRud2(tt, "8");
				tSpeedExGroup.disableRud1(tt, "4R");
				tSpeedExGroup.disableRud2(tt, "4R");
				tSpeedExGroup.disableRud1(tt, "4");
				tSpeedExGroup.disableRud2(tt, "4");
			}
		}if(nn.equals("8TR")){
			tSpeedExGroup.unlockRud1(tt, "8TR");
			tSpeedExGroup.unlockRud2(tt, "8TR");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		}if(nn.equals("8T")){
			// 8T waits for both 16T and 16T8 to be 0 in both slots before it unlocks and disables
			// 4R and 4.
			int v8T_1 = tSpeedExGroup.getRud1AvailVal(tt, "16T");
			int v8T_2 = tSpeedExGroup.getRud2AvailVal(tt, "16T");
			int v8T8_1 = tSpeedExGroup.getRud1AvailVal(tt, "16T8");
			int v8T8_2 = tSpeedExGroup.getRud2AvailVal(tt, "16T8");


			if(v8T_1==0&&v8T_2==0&&v8T8_1==0&&v8T8_2==0){
				tSpeedExGroup.unlockRud1(tt, "8T");
				tSpeedExGroup.unlockRud2(tt, "8T");
				tSpeedExGroup.disableRud1(tt, "4R");
				tSpeedExGroup.disableRud2(tt, "4R");
				tSpeedExGroup.disableRud1(tt, "4");
				tSpeedExGroup.disableRud2(tt, "4");
			}
		}if(nn.equals("8R")){
			int v8R_1 = tSpeedExGroup.getRud1AvailVal(tt, "32");
			int v8R_2 = tSpeedExGroup.getRud2AvailVal(tt, "32");
			int v8R16R_1 = tSpeedExGroup.getRud1AvailVal(tt, "16R");
			int v8R16R_2 = tSpeedExGroup.getRud2AvailVal(tt, "16R");

			if(v8R_1==0&&v8R_2==0&&v8R16R_1==0&&v8R16R_2==0){
				tSpeedExGroup.unlockRud1(tt, "8R");
				tSpeedExGroup.unlockRud2(tt, "8R");
				tSpeedExGroup.disableRud1(tt, "4R");
				tSpeedExGroup.disableRud2(tt, "4R");
				tSpeedExGroup.disableRud1(tt, "4");
				tSpeedExGroup.disableRud2(tt, "4");
			}
		}if(nn.equals("8")){
			// 8 needs 32, 16R and 16 all at 0; 4R and 4 below add 8R, and for 4 also 8, to that
			// list.
			int v8_1 = tSpeedExGroup.getRud1AvailVal(tt, "32");
			int v8_2 = tSpeedExGroup.getRud2AvailVal(tt, "32");
			int v816R_1 = tSpeedExGroup.getRud1AvailVal(tt, "16R");
			int v816R_2 = tSpeedExGroup.getRud2AvailVal(tt, "16R");
			int v816_1 = tSpeedExGroup.getRud1AvailVal(tt, "16");
			int v816_2 = tSpeedExGroup.getRud2AvailVal(tt, "16");


			if(v8_1==0&&v8_2==0&&v816R_1==0&&v816R_2==0&&v816_1==0&&v816_2==0){
				tSpeedExGroup.unlockRud1(tt, "8");
				tSpeedExGroup.unlockRud2(tt, "8");
				tSpeedExGroup.disableRud1(tt, "4R");
				tSpeedExGroup.disableRud2(tt, "4R");
				tSpeedExGroup.disableRud1(tt, "4");
				tSpeedExGroup.disableRud2(tt, "4");
			}
		}if(nn.equals("4R")){
			int v4R_1 = tSpeedExGroup.getRud1AvailVal(tt, "32");
			int v4R_2 = tSpeedExGroup.getRud2AvailVal(tt, "32");
			int v4R16R_1 = tSpeedExGroup.getRud1AvailVal(tt, "16R");
			int v4R16R_2 = tSpeedExGroup.getRud2AvailVal(tt, "16R");
			int v4R16_1 = tSpeedExGroup.getRud1AvailVal(tt, "16");
			int v4R16_2 = tSpeedExGroup.getRud2AvailVal(tt, "16");
			int v4R8R_1 = tSpeedExGroup.getRud1AvailVal(tt, "8R");
			int v4R8R_2 = tSpeedExGroup.getRud2AvailVal(tt, "8R");


			if(v4R_1==0&&v4R_2==0&&v4R16R_1==0&&v4R16R_2==0&&v4R16_1==0&&v4R16_2==0&&v4R8R_1==0&&v4R8R_2==0){
				tSpeedExGroup.unlockRud1(tt, "4R");
				tSpeedExGroup.unlockRud2(tt, "4R");
			}
		}if(nn.equals("4")){
			int v4_1 = tSpeedExGroup.getRud1AvailVal(tt, "32");
			int v4_2 = tSpeedExGroup.getRud2AvailVal(tt, "32");
			int v416R_1 = tSpeedExGroup.getRud1AvailVal(tt, "16R");
			int v416R_2 = tSpeedExGroup.getRud2AvailVal(tt, "16R");
			int v416_1 = tSpeedExGroup.getRud1AvailVal(tt, "16");
			int v416_2 = tSpeedExGroup.getRud2AvailVal(tt, "16");
			int v48R_1 = tSpeedExGroup.getRud1AvailVal(tt, "8R");
			int v48R_2 = tSpeedExGroup.getRud2AvailVal(tt, "8R");
			int v48_1 = tSpeedExGroup.getRud1AvailVal(tt, "8");
			int v48_2 = tSpeedExGroup.getRud2AvailVal(tt, "8");


			if(v4_1==0&&v4_2==0&&v416R_1==0&&v416R_2==0&&v416_1==0&&v416_2==0&&v48R_1==0&&v48R_2==0&&v48_1==0&&v48_2==0){
				tSpeedExGroup.unlockRud1(tt, "4");
				tSpeedExGroup.unlockRud2(tt, "4");
			}
		}
		// Besides the rudiment of _rId, ids t4 and t33 also move the fixed rudiment SSR4R: t4
		// unlocks its 8R group, and t33 unlocks 16R and disables 8R and 4R.
		if(_rId.equals("t4")){
			tSpeedExGroup.unlockRud1("SSR4R", "8R");
			tSpeedExGroup.unlockRud2("SSR4R", "8R");
			tSpeedExGroup.disableRud1("SSR4R", "4R");
			tSpeedExGroup.disableRud2("SSR4R", "4R");
		}
		if(_rId.equals("t33")){
			tSpeedExGroup.unlockRud1("SSR4R", "16R");
			tSpeedExGroup.unlockRud2("SSR4R", "16R");
			tSpeedExGroup.disableRud1("SSR4R", "8R");
			tSpeedExGroup.disableRud2("SSR4R", "8R");
			tSpeedExGroup.disableRud1("SSR4R", "4R");
			tSpeedExGroup.disableRud2("SSR4R", "4R");
		}

		// Asks MainActivity to refresh its navigation item after the availability change; this
		// needs the host to be a MainActivity.
		MainActivity ma = ((MainActivity) getActivity());
		ma.setNavItem();
	}

	/**
	 * Raises the rudiment record to the tCwiczenia tempo times the notes value when that is
	 * larger. Example: tempo 121 and notes value 4 give 484, written over a stored 240 but not
	 * over 500.
	 */
	public void updateRudMaxSpeed(String _exId) {
		String rN = tTechEx.getRud(_exId);
		int nV = tTechEx.getNotesVal(_exId);
		int rV = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), _exId);
		int rotV = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), rN);
		int NewRot = rV*nV;
		if (NewRot>rotV) {
			tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), rN, NewRot);
		}
	}

	/**
	 * Same rule as updateRudMaxSpeed with a fixed tempo of 120; used by the skip-as-easy path,
	 * where no timed tempo exists.
	 */
	public void updateRudMaxSpeed1(String _exId) {
		String rN = tTechEx.getRud(_exId);
		int nV = tTechEx.getNotesVal(_exId);
		int rotV = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), rN);
		int NewRot = 120*nV;
		if (NewRot>rotV) {
			tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), rN, NewRot);
		}
	}



    /**
     * Creates the rudiment record only if it is missing, at 60 times the notes value (for example
     * 240 for a notes value of 4); an existing record is left for updateRudMaxSpeed to raise.
     */
    public void insertRudToRudGroupStat(String _exId) {
        String rN = tTechEx.getRud(_exId);
		boolean ok = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), rN);
		if (!ok) {
			int nV = tTechEx.getNotesVal(_exId);
			int rV = 60;
			int newRudTempo = rV*nV;
			tRudGroupStat.insert(TabelaProfile.getCurrentIdUser(), rN, newRudTempo);
		}
	}

	/**
	 * The flag is 0 until the user presses the dialog's button, so the tip shows on every entry
	 * until then.
	 */
	public void showDialogCalibrationTip(){
		if(tSDAConfig.getDialogCalibrationTip(TabelaProfile.getCurrentIdUser())==0){
			DialogCalibrationTip();
		}
	}

	public void DialogCalibrationTip(){
		final Dialog DialogCalibrationTip = new Dialog(getActivity());
		DialogCalibrationTip.requestWindowFeature(Window.FEATURE_NO_TITLE);
		DialogCalibrationTip.setContentView(R.layout.dialog_tips);
		DialogCalibrationTip.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so the only way out is the button, which also stores the flag.
		DialogCalibrationTip.setCancelable(false);

		TextView tv1 = (TextView) DialogCalibrationTip.findViewById(R.id.tv_dialog_tips_title);
		TextView tv2 = (TextView) DialogCalibrationTip.findViewById(R.id.tv_dialog_tips_message_2);
		tv1.setText("Tip");
		tv2.setText(R.string.dialog_calibration_tip_message_2);

		ImageView iv1 = (ImageView) DialogCalibrationTip.findViewById(R.id.iv_dialog_tips_image);
		// The shared tips layout is cut down to a title, one message and one button by hiding the
		// image, the second separator, messages 1 and 3, and the call button.
		iv1.setVisibility(View.GONE);

		ImageView iv2 = (ImageView) DialogCalibrationTip.findViewById(R.id.iv_dialog_tips_sep_2);
		iv2.setVisibility(View.GONE);

		TextView tv3 = (TextView) DialogCalibrationTip.findViewById(R.id.tv_dialog_tips_message_3);
		tv3.setVisibility(View.GONE);

		TextView tv4 = (TextView) DialogCalibrationTip.findViewById(R.id.tv_dialog_tips_message_1);
		tv4.setVisibility(View.GONE);

		Button bt4 = (Button) DialogCalibrationTip.findViewById(R.id.bt_dialog_tips_go_to_call);
		bt4.setVisibility(View.GONE);

		Button bt_ok = (Button) DialogCalibrationTip.findViewById(R.id.bt_dialog_tips_ok);
		bt_ok.setText("Zamknij");
		bt_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Storing 1 before dismissing means showDialogCalibrationTip skips the dialog on
				// later visits for this user.
				tSDAConfig.updateDialogCalibrationTip(TabelaProfile.getCurrentIdUser(), 1);
				DialogCalibrationTip.dismiss();
			}
		});
		DialogCalibrationTip.show();
	}

	/**
	 * Forwards to the host only while attached; between onDetach and a new onAttach the call does
	 * nothing.
	 */
	public void onButtonPressed(Uri uri) {
		if (mListener != null) {
			mListener.onFragmentInteraction(uri);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Fails fast with a RuntimeException that names the context when the host does not
		// implement the callback.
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
		// Cancels both MainActivity timers and clears the flags when the fragment is destroyed, so
		// a run does not keep going without its screen.
		stopTimers();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropped on detach so that onButtonPressed stops calling the old host.
		mListener = null;

	}

}
