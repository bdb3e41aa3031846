package com.obvelix.sda.Profile.Calibration;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
 * Calibration tempo screen: shows the current calibration exercise and the progress through the
 * set, and its play button starts or stops the calibration timer held by MainActivity. The
 * calStart flag steers it: 0 makes checkCalStart call setExToCalibration, only 1 lets the timer
 * start, and showEx writes 2 once no exercise id remains.
 */
public class CalibrationTempoFragment extends Fragment implements View.OnClickListener{

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private OnFragmentInteractionListener mListener;
    private TabelaTechEx tTechEx;
    private TabelaCwiczenia tCwiczenia;
    private FloatingActionButton fam_frag_cal_tempo_play;
    FloatingActionButton fam_frag_cal_tempo_timer_end;
    FloatingActionMenu fam_frag_tech_ex;
    private ProgressBar pb_frag_cal_tempo_tempo_prog;
    private TextView tv_frag_cal_tempo_rudiment_name;
    private ImageView iv_frag_cal_tempo_exercise;
    private TextView tv_frag_cal_tempo_ex_notes;
    private TextView tv_frag_cal_tempo_progress;
    private TextView tv_frag_cal_tempo_progress_value;
    Animation animMoveFromR;
    Animation animMoveFromL;
    Animation animBounce;
    Animation animFadeOut;
    /**
     * Static, so it is shared by all instances of this fragment; onCreateView reassigns it every
     * time a view is created.
     */
    private static TabelaProfile tProfile;
    private TabelaSDAConfig tSDAConfig;
    private TabelaCalibrationConfig tCalibrationConfig;
    private TabelaCalibration tCalibration;
    private TabelaSpeedExGroup tSpeedExGroup;
    private TabelaRudGroupStat tRudGroupStat;
    private CwiczeniaNew cwiczeniaNew;
    private boolean timerHasStarted = false;
    private ToastHelper toastHelper;
    private boolean timerCallPlaying;

    //FRAGMENT
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Ustawiamy/uruchamiamy TechCurrentPerformanceFragment przy starcie
        Fragment fragment = null;
        try {
            fragment = TechCurrentPerformanceFragment.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        android.support.v4.app.FragmentManager fragmentManager = getFragmentManager();
        android.support.v4.app.FragmentTransaction fTrans = fragmentManager.beginTransaction();
        fTrans.replace(R.id.cal_tempo_content, fragment).commit();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_calibration_tempo, container, false);

        toastHelper = new ToastHelper(getActivity());

        tProfile = TabelaProfile.getInstance(getActivity());
        tSDAConfig = TabelaSDAConfig.getInstance(getActivity());
        tCalibrationConfig = TabelaCalibrationConfig.getInstance(getActivity());
        tCalibration = TabelaCalibration.getInstance(getActivity());
        tCwiczenia = TabelaCwiczenia.getInstance(getActivity());
        tTechEx = TabelaTechEx.getInstance(getActivity());
        tSpeedExGroup = TabelaSpeedExGroup.getInstance(getActivity());
        tRudGroupStat = TabelaRudGroupStat.getInstance(getActivity());

        tSDAConfig.updateCurrFrag(tProfile.getCurrentIdUser(),"c");

        cwiczeniaNew = new CwiczeniaNew(getActivity());

        timerCallPlaying = false;

        showDialogCalibrationTip();

        fam_frag_cal_tempo_play = (FloatingActionButton) view.findViewById(R.id.fam_frag_cal_tempo_play);
        fam_frag_cal_tempo_play.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));

        fam_frag_cal_tempo_timer_end = (FloatingActionButton) view.findViewById(R.id.fam_frag_cal_tempo_timer_end);
        fam_frag_cal_tempo_timer_end.setLabelVisibility(View.GONE);
        fam_frag_cal_tempo_timer_end.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));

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
        pb_frag_cal_tempo_tempo_prog.setProgress(0);
        pb_frag_cal_tempo_tempo_prog.getProgressDrawable()
                .setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);

        // Must run before showEx, so that when calStart is 0 setExToCalibration has run before
        // showEx reads the current exercise id.
        checkCalStart();

        //wyświetlenie ćwiczenia
        showEx();

        return view;
    }

    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.fam_frag_cal_tempo_play:
                // STARTUJEMY TIMER
                FragmentTransaction fTrans = getFragmentManager().beginTransaction();
                fTrans.replace(R.id.cal_tempo_content, new TechCurrentPerformanceFragment(), "fragment_screen");
                fTrans.commit();

                int calStart = tCalibrationConfig.getCalStart(tProfile.getCurrentIdUser());

                // The button toggles: it starts only when no timer is running and calibration is
                // in progress (calStart 1); any other press stops both timers.
                if(timerHasStarted == false && calStart == 1) {

                    timerHasStarted = true;
                    timerCallPlaying = true;

                    fam_frag_cal_tempo_play.setImageResource(android.R.drawable.ic_media_pause);

                    ((MainActivity) getActivity()).startCalTimer();
                } else {
                    // CONFIGURACJA
                    if(timerCallPlaying == true) {
                        TimerEnd();
                    }

                    // Runs after TimerEnd, so both MainActivity timers are cancelled and the flags
                    // are false whichever branch ran before.
                    stopTimers();
                }
                break;
            case R.id.fam_frag_cal_tempo_timer_end:
                // KONFIGURACJA
                FragmentTransaction fTrans1 = getFragmentManager().beginTransaction();
                fTrans1.replace(R.id.cal_tempo_content, new TechCurrentPerformanceFragment(), "fragment_screen");
                fTrans1.commit();

                // The next-exercise dialog is offered only while calibration is in progress.
                if(tCalibrationConfig.getCalStart(tProfile.getCurrentIdUser()) == 1) {
                    DialogNextEx();
                }
                break;
        }
    }

    public void TimerEnd() {
        // KONFIGURACJA
        famPlaySetPlay();
        setFalseTimerCalTempoPlaying();
        // DialogTimerEnd is skipped once the exercise id is empty, i.e. when calibration is
        // finished.
        if(!tCalibration.getExId(tProfile.getCurrentIdUser()).equals("")) {
            DialogTimerEnd();
        }
    }

    public void stopTimers() {
        ((MainActivity) getActivity()).cancelCalTimer();
        ((MainActivity) getActivity()).cancelBreakTimer();

        timerHasStarted = false;
        timerCallPlaying = false;

        famPlaySetPlay();
    }

    public void famPlaySetPlay() {
        fam_frag_cal_tempo_play.setImageResource(android.R.drawable.ic_media_play);
    }

    /**
     * Resets the flags and the play icon like stopTimers, but leaves the MainActivity timers
     * untouched.
     */
    public void setFalseTimerCalTempoPlaying() {
        timerHasStarted = false;
        timerCallPlaying = false;

        famPlaySetPlay();
    }

    public void showEx() {
        String exId = tCalibration.getExId(tProfile.getCurrentIdUser());
        // An empty exercise id means no exercise is left: the screen shows the finished state and
        // calStart becomes 2, which stops the play button from starting the timer again.
        if(exId.equals("")) {
            tv_frag_cal_tempo_rudiment_name.setText("Kalibracja zakończona");
            tv_frag_cal_tempo_ex_notes.setVisibility(View.GONE);

            tCalibrationConfig.updateCalStart(tProfile.getCurrentIdUser(), 2);
            tv_frag_cal_tempo_progress_value.setText("100%");

            // With no exercise left, max and progress are both exCount, so the bar is drawn full
            // next to the fixed 100%.
            int exCount = tCalibration.getExCount(tProfile.getCurrentIdUser());
            pb_frag_cal_tempo_tempo_prog.setMax(exCount);
            pb_frag_cal_tempo_tempo_prog.setProgress(exCount);;

            iv_frag_cal_tempo_exercise.setVisibility(View.GONE);

        } else {
            String rud = tTechEx.getRud(exId);
            String notes = tTechEx.getNotesName(exId);
            rud = cwiczeniaNew.getRud(rud);
            notes = cwiczeniaNew.getNotes(notes);

            tv_frag_cal_tempo_rudiment_name.setText(rud);
            tv_frag_cal_tempo_ex_notes.setText(notes);

            // Each shown exercise gets a new TechCurrentPerformanceFragment in cal_tempo_content
            // in place of the previous one.
            restartCurrPerformance();
            updateProgresBar();

            // animacje
            animMoveFromL = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.move_from_l);
            animMoveFromR = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.move_from_r);

            //animacja tekstu ćwiczenia
            tv_frag_cal_tempo_rudiment_name.startAnimation(animMoveFromR);

            String metr = tTechEx.getMetr(exId);
            String schem = tTechEx.getSchem(exId);

            Bitmap cwImg = cwiczeniaNew.getCwImage(metr, schem);

            //obraz wyświetlanego ćwiczenia
            iv_frag_cal_tempo_exercise.setImageBitmap(cwImg);
        }
    }

    private void updateProgresBar() {

        int exCount = tCalibration.getExCount(tProfile.getCurrentIdUser());
        int exFinish = tCalibration.getExFinish(tProfile.getCurrentIdUser());

        pb_frag_cal_tempo_tempo_prog.setMax(exCount);
        pb_frag_cal_tempo_tempo_prog.setProgress(exFinish);

        // Multiplying by 100.0 first makes the division floating point, so a partial result is not
        // truncated to 0 before scaling, e.g. exFinish 3 and exCount 8 give 37.5, shown as 37%.
        int progres = (int) (100.0 * exFinish / exCount);
        tv_frag_cal_tempo_progress_value.setText(progres+"%");
        tv_frag_cal_tempo_progress.setText("Progress");
    }

    private void restartCurrPerformance() {
        FragmentTransaction fTrans = getFragmentManager().beginTransaction();
        fTrans.replace(R.id.cal_tempo_content, new TechCurrentPerformanceFragment(), "fragment_screen");
        fTrans.commit();
    }

    private void checkCalStart() {
        if(tCalibrationConfig.getCalStart(tProfile.getCurrentIdUser()) == 0) {
            setExToCalibration();
        }
    }
}
