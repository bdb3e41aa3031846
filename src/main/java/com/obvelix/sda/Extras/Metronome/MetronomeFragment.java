/*
 * Runs a metronome screen where buttons set a tempo and a practice duration, and the play button
 * starts or stops an audio metronome that the host MainActivity plays. When the timer setting is
 * on, a CountDownTimer shows the remaining time. When it ends, it can raise the tempo and, with
 * auto-play on, run a break countdown that starts the metronome again. BPM, TimeMin and TimeSek
 * are shared by the click handler, both timers and the start/stop methods, and three flags keep
 * those paths apart. Settings are read from and written to TabelaMetronomeConfig for the user that
 * TabelaProfile reports, but only when that user's save setting is 1.
 */
package com.obvelix.sda.Extras.Metronome;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;

import sda.core.table.TabelaMetronomeConfig;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaSDAConfig;

/**
 * Acts as its own OnClickListener, so a single onClick switch on the view id handles every tempo,
 * time and play button.
 */
public class MetronomeFragment extends Fragment implements View.OnClickListener {

    private Button bt_frag_extras_metronome_plus_10_bpm;
    private Button bt_frag_extras_metronome_minus_10_bpm;
    private Button bt_frag_extras_metronome_plus_1_bpm;
    private Button bt_frag_extras_metronome_minus_1_bpm;
    private Button bt_frag_extras_metronome_plus_1_min;
    private Button bt_frag_extras_metronome_minus_1_min;
    private Button bt_frag_extras_metronome_plus_1_sek;
    private Button bt_frag_extras_metronome_minus_1_sek;
    FloatingActionButton fam_frag_extras_metronome_play;
    private TextView tv_frag_extras_metronome_bpm;
    private TextView tv_frag_extras_metronome_time;
    /**
     * TimeMin and TimeSek hold the set duration. TimeToSave holds the total seconds last written
     * to the config, and metronomeTime gets the same total on each start.
     */
    private int BPM, TimeMin, TimeSek, metronomeTime, TimeToSave;
    /**
     * metronomeIsPlaying is what makes startMetronome a toggle. TimerIsRunning and
     * BreakTimerIsRunning guard the cancel calls on the two timer fields.
     */
    private boolean metronomeIsPlaying;
    private boolean TimerIsRunning;
    private boolean BreakTimerIsRunning;

    private TabelaMetronomeConfig tMetronomeConfig;

    /**
     * Both timer fields stay null until the first countdown or break is created.
     */
    private CountDownTimer MetronomeTimer;
    private CountDownTimer BreakTimer;
    private long stratTime;
    private TabelaSDAConfig tSDAConfig;

    /**
     * Set in onAttach and cleared in onDetach, so it is only non-null while the fragment is
     * attached to its host.
     */
    private OnFragmentInteractionListener mListener;

    public MetronomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If creating the settings fragment by reflection fails, the exception is only printed,
        // and fragment is still null when it reaches the transaction.
        Fragment fragment = null;
        try {
            Class fragmentClass = MetronomeSettings.class;
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getFragmentManager returns the manager that holds this fragment, so MetronomeSettings
        // goes into the host's fav_content container and not into this fragment's own layout.
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fav_content, fragment).commit();

        tSDAConfig = TabelaSDAConfig.getInstance(getActivity());
        // Stores "m" as the current fragment for the current user.
        tSDAConfig.updateCurrFrag(TabelaProfile.getCurrentIdUser(), "m");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_metronome, container, false);
        // The config table is fetched here and not in onCreate, and onClick, the timers and
        // onDestroy all use this field.
        tMetronomeConfig = TabelaMetronomeConfig.getInstance(getActivity());

        ((MainActivity) getActivity()).TaskRootReset();

        ((MainActivity) getActivity()).stopTimers();

        // Views are looked up on the freshly inflated v, because getView() only returns it after
        // onCreateView has finished.
        bt_frag_extras_metronome_plus_10_bpm = (Button) v.findViewById(R.id.bt_frag_extras_metronome_plus_10_bpm);
        bt_frag_extras_metronome_minus_10_bpm = (Button) v.findViewById(R.id.bt_frag_extras_metronome_minus_10_bpm);
        bt_frag_extras_metronome_plus_1_bpm = (Button) v.findViewById(R.id.bt_frag_extras_metronome_plus_1_bpm);
        bt_frag_extras_metronome_minus_1_bpm = (Button) v.findViewById(R.id.bt_frag_extras_metronome_minus_1_bpm);

        bt_frag_extras_metronome_plus_1_min = (Button) v.findViewById(R.id.bt_frag_extras_metronome_plus_1_min);
        bt_frag_extras_metronome_minus_1_min = (Button) v.findViewById(R.id.bt_frag_extras_metronome_minus_1_min);
        bt_frag_extras_metronome_plus_1_sek = (Button) v.findViewById(R.id.bt_frag_extras_metronome_plus_1_sek);
        bt_frag_extras_metronome_minus_1_sek = (Button) v.findViewById(R.id.bt_frag_extras_metronome_minus_1_sek);

        bt_frag_extras_metronome_plus_10_bpm.setOnClickListener(this);
        bt_frag_extras_metronome_minus_10_bpm.setOnClickListener(this);
        bt_frag_extras_metronome_plus_1_bpm.setOnClickListener(this);
        bt_frag_extras_metronome_minus_1_bpm.setOnClickListener(this);

        bt_frag_extras_metronome_plus_1_min.setOnClickListener(this);
        bt_frag_extras_metronome_minus_1_min.setOnClickListener(this);
        bt_frag_extras_metronome_plus_1_sek.setOnClickListener(this);
        bt_frag_extras_metronome_minus_1_sek.setOnClickListener(this);

        fam_frag_extras_metronome_play = (FloatingActionButton) v.findViewById(R.id.fam_frag_extras_metronome_play);
        fam_frag_extras_metronome_play.setColorNormal(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        fam_frag_extras_metronome_play.setOnClickListener(this);

        tv_frag_extras_metronome_bpm = (TextView) v.findViewById(R.id.tv_frag_extras_metronome_bpm);
        tv_frag_extras_metronome_time = (TextView) v.findViewById(R.id.tv_frag_extras_metronome_time);

        // With save setting 0 the screen always opens at 01:00 and 60 BPM. A value other than 0 or
        // 1 matches neither branch, so the fields keep their current values.
        if (tMetronomeConfig.getSaveSet(TabelaProfile.getCurrentIdUser()) == 0) {
            TimeMin = 1;
            TimeSek = 0;
            BPM = 60;
        }

        if (tMetronomeConfig.getSaveSet(TabelaProfile.getCurrentIdUser()) == 1) {

            int min, sek;
            int time;

            time = tMetronomeConfig.getTime(TabelaProfile.getCurrentIdUser());

            // Turns stored seconds back into minutes and seconds. For example, 125 s gives
            // 2 min 5 s.
            min = time / 60;
            sek = time % 60;

            TimeMin = min;
            TimeSek = sek;

            BPM = tMetronomeConfig.getBPM(TabelaProfile.getCurrentIdUser());
        }

        // setTimeText also cancels the activity's tech-ex timer as a side effect of drawing the
        // time.
        tv_frag_extras_metronome_bpm.setText(BPM + " BPM");
        setTimeText();

        // All three flags start cleared each time the view is built, so the first press of play
        // always starts playback.
        metronomeIsPlaying = false;
        BreakTimerIsRunning = false;
        TimerIsRunning = false;

        return v;
    }

    /**
     * Called only from startMetronome when the timer setting is 1. It resets the time text colour,
     * which onTick switches to the accent colour in the last seconds.
     */
    public void startMetronomeTimer() {

        tv_frag_extras_metronome_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));

        long time;
        // Two seconds are added on top of the set duration. For example, 1:00 gives (60 + 0 + 2) *
        // 1000 = 62000 ms with one tick per second.
        time = (TimeMin * 60 + TimeSek + 2) * 1000;

        // A new timer replaces the field on every call, but it is started only when no countdown
        // is marked as running.
        MetronomeTimer = new MetronomeTimer(time, 1000);
        if (!TimerIsRunning) {
            MetronomeTimer.start();
            TimerIsRunning = true;
        }
    }

    /**
     * Shows the remaining duration once per second and decides what happens when the set time runs
     * out.
     */
    private class MetronomeTimer extends CountDownTimer {

        MetronomeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Adds the tempo step only if the result stays at or below 300. With a step of 5, BPM 295
         * becomes 300, but BPM 298 stays at 298.
         */
        public void onFinish() {
            if (tMetronomeConfig.getTempoInc(TabelaProfile.getCurrentIdUser()) == 1) {

                int incVal = 0;
                incVal = tMetronomeConfig.getTempoIncVal(TabelaProfile.getCurrentIdUser());
                if (BPM <= 300 - incVal) {
                    BPM = BPM + incVal;
                }
                setTempoText();
            }

            tv_frag_extras_metronome_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            setTimeText();

            // Auto-play 0 ends the session here with the play icon shown. Auto-play 1 clears the
            // same flags and hands over to the break countdown, whose end restarts the metronome.
            if (tMetronomeConfig.getAutoPlay(TabelaProfile.getCurrentIdUser()) == 0) {
                fam_frag_extras_metronome_play.setImageResource(android.R.drawable.ic_media_play);
                TimerIsRunning = false;
                metronomeIsPlaying = false;
            }

            if (tMetronomeConfig.getAutoPlay(TabelaProfile.getCurrentIdUser()) == 1) {
                TimerIsRunning = false;
                metronomeIsPlaying = false;
                startBreakTimer();
            }
        }

        /**
         * The remaining time is drawn as mm:ss, with zero padding chosen by the branches below.
         */
        public void onTick(long millisUntilFinished) {

            // One second is taken off before display. For example, a tick at 61990 ms gives 60990,
            // which is 1 min 0 s and shows "01:00".
            long time = millisUntilFinished - 1000;

            int seconds = (int) (time/1000) % 60;
            int minutes = (int) (time / (1000 * 60));

            // At most one of the three minute branches matches. Inside the first two, the seconds
            // check adds a leading zero below 10.
            if (minutes > 9) {
                if (seconds > 9) {
                    tv_frag_extras_metronome_time.setText(minutes + ":" + seconds);
                }
                if (seconds < 10) {
                    tv_frag_extras_metronome_time.setText(minutes + ":0" + seconds);
                }
            }
            if (minutes < 10 && minutes > 0) {
                if (seconds > 9) {
                    tv_frag_extras_metronome_time.setText("0" + minutes + ":" + seconds);
                }
                if (seconds < 10) {
                    tv_frag_extras_metronome_time.setText("0" + minutes + ":0" + seconds);
                }
            }
            // In the last minute the text is built from the whole seconds of time, and from 11000
            // ms down a zero is added in front. For example, 8400 ms gives "00:07".
            if (minutes == 0) {

                tv_frag_extras_metronome_time.setText("00:" + time / 1000);
                if (millisUntilFinished < 11000) {
                    tv_frag_extras_metronome_time.setText("00:0" + time / 1000);
                }
                // The text turns to the accent colour below 5000 ms. Below 1000 ms the normal
                // colour comes back and the activity's tech-ex timer is cancelled.
                if (millisUntilFinished < 5000) {
                    tv_frag_extras_metronome_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                }
                if (millisUntilFinished < 1000) {
                    tv_frag_extras_metronome_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    ((MainActivity) getActivity()).cancelTechExTimer();
                }
            }
        }
    }

    /**
     * Draws the set duration with two digits on each side, for example 5 min 3 s as "05:03". Every
     * branch also cancels the activity's tech-ex timer.
     */
    private void setTimeText() {

        if (TimeSek > 9) {
            if (TimeMin > 9) {
                tv_frag_extras_metronome_time.setText(TimeMin + ":" + TimeSek);
                ((MainActivity) getActivity()).cancelTechExTimer();
            }
            if (TimeMin <= 9) {
                tv_frag_extras_metronome_time.setText("0" + TimeMin + ":" + TimeSek);
                ((MainActivity) getActivity()).cancelTechExTimer();
            }
        }

        if (TimeSek <= 9) {
            if (TimeMin > 9) {
                tv_frag_extras_metronome_time.setText(TimeMin + ":0" + TimeSek);
                ((MainActivity) getActivity()).cancelTechExTimer();
            }
            if (TimeMin <= 9) {
                tv_frag_extras_metronome_time.setText("0" + TimeMin + ":0" + TimeSek);
                ((MainActivity) getActivity()).cancelTechExTimer();
            }
        }

    }

    /**
     * Cancels the countdown only when the flag says it is running, so the field is never touched
     * before a timer exists.
     */
    public void cancelMetronomeTimer() {
        if (TimerIsRunning) {
            MetronomeTimer.cancel();
            TimerIsRunning = false;
        }

        tv_frag_extras_metronome_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        // Both callers in this class then call setTimeText, which replaces this text with the
        // correctly padded time.
        tv_frag_extras_metronome_time.setText("0" + TimeMin + ":0" + TimeSek);
    }

    /**
     * Used only with auto-play. When it finishes, startMetronome runs while metronomeIsPlaying is
     * false, so playback and the countdown start again.
     */
    private class BreakTimer extends CountDownTimer {

        BreakTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onFinish() {
            startMetronome();
        }

        /**
         * No tick handling is needed, since the label shows "Break" for the whole countdown.
         */
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Sets BreakTimerIsRunning, which makes the play button and stopMetronome cancel the break
     * instead of starting playback.
     */
    public void startBreakTimer() {

        tv_frag_extras_metronome_time.setText("Break");

        BreakTimerIsRunning = true;

        long time;
        // The stored break value is multiplied by 2000 to get milliseconds. For example, 5 gives a
        // 10000 ms break.
        time = tMetronomeConfig.getBreakTime(TabelaProfile.getCurrentIdUser()) * 2000;

        BreakTimer = new BreakTimer(time, 1000);
        BreakTimer.start();
    }

    /**
     * Expects startBreakTimer to have run first, because that is where the BreakTimer field is
     * assigned.
     */
    public void cancelBreakTimer() {
        BreakTimer.cancel();
        BreakTimerIsRunning = false;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Throws if the host does not implement OnFragmentInteractionListener, so any host activity
     * must implement it.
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
     * The tempo buttons change BPM while playback continues and push the new speed to
     * MainActivity. The time buttons stop playback first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bt_frag_extras_metronome_plus_10_bpm:
                BPM = BPM + 10;
                // Tempo wraps around within 20..300. For example, 295 + 10 = 305 wraps to 20.
                if (BPM > 300) {
                    BPM = 20;
                }
                // The new tempo is written to the config right away only when the save setting is
                // 1. onDestroy writes it again on exit.
                if (tMetronomeConfig.getSaveSet(TabelaProfile.getCurrentIdUser()) == 1) {
                    tMetronomeConfig.updateBPM(TabelaProfile.getCurrentIdUser(), BPM);
                }

                ((MainActivity) getActivity()).setMetronomeSpeed(BPM);
                String bpm10;
                bpm10 = Integer.toString(BPM);
                tv_frag_extras_metronome_bpm.setText(bpm10 + " BPM");
                break;

            case R.id.bt_frag_extras_metronome_minus_10_bpm:
                BPM = BPM - 10;
                // Going down wraps the same way. For example, 25 - 10 = 15 wraps to 300.
                if (BPM < 20) {
                    BPM = 300;
                }
                if (tMetronomeConfig.getSaveSet(TabelaProfile.getCurrentIdUser()) == 1) {
                    tMetronomeConfig.updateBPM(TabelaProfile.getCurrentIdUser(), BPM);
                }

                ((MainActivity) getActivity()).setMetronomeSpeed(BPM);
                String bpm1;
                bpm1 = Integer.toString(BPM);
                tv_frag_extras_metronome_bpm.setText(bpm1 + " BPM");
                break;

            // Same wrap and save rules as the 10 BPM steps, with a step of 1.
            case R.id.bt_frag_extras_metronome_plus_1_bpm:
                BPM = BPM + 1;
                if (BPM > 300) {
                    BPM = 20;
                }
                if (tMetronomeConfig.getSaveSet(TabelaProfile.getCurrentIdUser()) == 1) {
                    tMetronomeConfig.updateBPM(TabelaProfile.getCurrentIdUser(), BPM);
                }

                ((MainActivity) getActivity()).setMetronomeSpeed(BPM);
                String bpm2;
                bpm2 = Integer.toString(BPM);
                tv_frag_extras_metronome_bpm.setText(bpm2 + " BPM");
                break;

            case R.id.bt_frag_extras_metronome_minus_1_bpm:
                BPM = BPM - 1;
                if (BPM < 20) {
                    BPM = 300;
                }
                if (tMetronomeConfig.getSaveSet(TabelaProfile.getCurrentIdUser()) == 1) {
                    tMetronomeConfig.updateBPM(TabelaProfile.getCurrentIdUser(), BPM);
                }

                ((MainActivity) getActivity()).setMetronomeSpeed(BPM);
                String bpm3;
                bpm3 = Integer.toString(BPM);
                tv_frag_extras_metronome_bpm.setText(bpm3 + " BPM");
                break;

            case R.id.bt_frag_extras_metronome_plus_1_min:

                // Playback and any break are stopped first, so a running countdown never keeps
                // using the old duration.
                stopMetronome();
                tv_frag_extras_metronome_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                TimeMin = TimeMin + 1;
                // Minutes run from 0 to 60, and 60 forces the seconds to 0, so the longest
                // duration is 60:00. For example, 60 + 1 wraps to 0 with the seconds left as they
                // were.
                if (TimeMin > 60) {
                    TimeMin = 0;
                }
                if (TimeMin == 60) {
                    TimeSek = 0;
                }
                if (tMetronomeConfig.getSaveSet(TabelaProfile.getCurrentIdUser()) == 1) {
                    // The duration is saved as total seconds, for example 12:30 as 750.
                    TimeToSave = TimeMin * 60 + TimeSek;
                    tMetronomeConfig.updateTime(TabelaProfile.getCurrentIdUser(), TimeToSave);
                }

                String min, sek;
                min = Integer.toString(TimeMin);
                sek = Integer.toString(TimeSek);
                // Exactly one of the four padding cases matches for non-negative minutes and
                // seconds.
                if (TimeMin <= 9 && TimeSek <= 9) {
                    tv_frag_extras_metronome_time.setText("0" + min + ":0" + sek);
                }
                if (TimeMin > 9 && TimeSek <= 9) {
                    tv_frag_extras_metronome_time.setText(min + ":0" + sek);
                }
                if (TimeMin <= 9 && TimeSek > 9) {
                    tv_frag_extras_metronome_time.setText("0" + min + ":" + sek);
                }
                if (TimeMin > 9 && TimeSek > 9) {
                    tv_frag_extras_metronome_time.setText(min + ":" + sek);
                }
                break;

            case R.id.bt_frag_extras_metronome_minus_1_min:

                stopMetronome();
                tv_frag_extras_metronome_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                TimeMin = TimeMin - 1;
                // Going below 0 minutes wraps to 60, which sets the seconds to 0 so the time reads
                // 60:00.
                if (TimeMin < 0) {
                    TimeMin = 60;
                }
                if (TimeMin == 60) {
                    TimeSek = 0;
                }
                if (tMetronomeConfig.getSaveSet(TabelaProfile.getCurrentIdUser()) == 1) {
                    TimeToSave = TimeMin * 60 + TimeSek;
                    tMetronomeConfig.updateTime(TabelaProfile.getCurrentIdUser(), TimeToSave);
                }

                String min2, sek2;
                min2 = Integer.toString(TimeMin);
                sek2 = Integer.toString(TimeSek);
                if (TimeMin <= 9 && TimeSek <= 9) {
                    tv_frag_extras_metronome_time.setText("0" + min2 + ":0" + sek2);
                }
                if (TimeMin > 9 && TimeSek <= 9) {
                    tv_frag_extras_metronome_time.setText(min2 + ":0" + sek2);
                }
                if (TimeMin <= 9 && TimeSek > 9) {
                    tv_frag_extras_metronome_time.setText("0" + min2 + ":" + sek2);
                }
                if (TimeMin > 9 && TimeSek > 9) {
                    tv_frag_extras_metronome_time.setText(min2 + ":" + sek2);
                }
                break;

            case R.id.bt_frag_extras_metronome_plus_1_sek:

                stopMetronome();
                tv_frag_extras_metronome_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                TimeSek = TimeSek + 1;

                // At 60 minutes the seconds are held at 0. Below that they wrap from 59 back to 0
                // without changing the minutes.
                if (TimeMin == 60) {
                    TimeSek = 0;
                }
                if (TimeMin < 60 && TimeSek > 59) {
                    TimeSek = 0;
                }

                if (tMetronomeConfig.getSaveSet(TabelaProfile.getCurrentIdUser()) == 1) {
                    TimeToSave = TimeMin * 60 + TimeSek;
                    tMetronomeConfig.updateTime(TabelaProfile.getCurrentIdUser(), TimeToSave);
                }

                String min3, sek3;
                min3 = Integer.toString(TimeMin);
                sek3 = Integer.toString(TimeSek);
                if (TimeMin <= 9 && TimeSek <= 9) {
                    tv_frag_extras_metronome_time.setText("0" + min3 + ":0" + sek3);
                }
                if (TimeMin > 9 && TimeSek <= 9) {
                    tv_frag_extras_metronome_time.setText(min3 + ":0" + sek3);
                }
                if (TimeMin <= 9 && TimeSek > 9) {
                    tv_frag_extras_metronome_time.setText("0" + min3 + ":" + sek3);
                }
                if (TimeMin > 9 && TimeSek > 9) {
                    tv_frag_extras_metronome_time.setText(min3 + ":" + sek3);
                }


                break;

            case R.id.bt_frag_extras_metronome_minus_1_sek:

                stopMetronome();
                tv_frag_extras_metronome_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                TimeSek = TimeSek - 1;
                // Seconds wrap from 0 down to 59, but at 60 minutes they are forced back to 0.
                if (TimeSek < 0) {
                    TimeSek = 59;
                }
                if (TimeMin == 60) {
                    TimeSek = 0;
                }

                if (tMetronomeConfig.getSaveSet(TabelaProfile.getCurrentIdUser()) == 1) {
                    TimeToSave = TimeMin * 60 + TimeSek;
                    tMetronomeConfig.updateTime(TabelaProfile.getCurrentIdUser(), TimeToSave);
                }

                String min4, sek4;
                min4 = Integer.toString(TimeMin);
                sek4 = Integer.toString(TimeSek);
                if (TimeMin <= 9 && TimeSek <= 9) {
                    tv_frag_extras_metronome_time.setText("0" + min4 + ":0" + sek4);
                }
                if (TimeMin > 9 && TimeSek <= 9) {
                    tv_frag_extras_metronome_time.setText(min4 + ":0" + sek4);
                }
                if (TimeMin <= 9 && TimeSek > 9) {
                    tv_frag_extras_metronome_time.setText("0" + min4 + ":" + sek4);
                }
                if (TimeMin > 9 && TimeSek > 9) {
                    tv_frag_extras_metronome_time.setText(min4 + ":" + sek4);
                }
                break;

            case R.id.fam_frag_extras_metronome_play:

                // When no break is running, play toggles the metronome. During a break, play only
                // ends the break and restores the set time and the play icon.
                if (!BreakTimerIsRunning) {
                    startMetronome();
                }
                if (BreakTimerIsRunning) {
                    BreakTimerIsRunning = false;
                    BreakTimer.cancel();
                    setTimeText();
                    fam_frag_extras_metronome_play.setImageResource(android.R.drawable.ic_media_play);
                }
                break;

            default:
        }
    }

    /**
     * Works as a toggle. A call while playing stops playback, and a call while stopped starts it.
     */
    public void startMetronome() {

        boolean check;
        check = false;

        if (metronomeIsPlaying) {

            ((MainActivity) getActivity()).cancelTechExTimer();
            cancelMetronomeTimer();

            // The separate tempoInc2 setting raises the tempo by the configured step when playback
            // is stopped by hand, with the same 300 BPM limit.
            if (tMetronomeConfig.getTempoInc2(TabelaProfile.getCurrentIdUser()) == 1) {

                int incVal = 0;
                incVal = tMetronomeConfig.getTempoIncVal(TabelaProfile.getCurrentIdUser());
                if (BPM <= 300 - incVal) {
                    BPM = BPM + incVal;
                }
                tv_frag_extras_metronome_bpm.setText(BPM + " BPM");
            }

            setTimeText();
            fam_frag_extras_metronome_play.setImageResource(android.R.drawable.ic_media_play);
            metronomeIsPlaying = false;
            // check stops the start branch below from running in the same call that just stopped
            // playback.
            check = true;
        }

        if ((!metronomeIsPlaying) && (!check)) {

            metronomeTime = TimeMin * 60 + TimeSek;

            // The countdown is created only when the timer setting is 1. Otherwise the metronome
            // plays until it is stopped.
            if (tMetronomeConfig.getTimerOn(TabelaProfile.getCurrentIdUser()) == 1) {
                startMetronomeTimer();
            }

            ((MainActivity) getActivity()).startAudioMetronome1(BPM);
            fam_frag_extras_metronome_play.setImageResource(android.R.drawable.ic_media_pause);
            metronomeIsPlaying = true;
            // Starting from a break's end clears the break flag, so the play button toggles
            // playback again instead of cancelling a break.
            BreakTimerIsRunning = false;
        }
    }

    /**
     * Unlike startMetronome this only ever stops: it ends playback and any break, and does nothing
     * when neither is active.
     */
    public void stopMetronome() {

        if (metronomeIsPlaying) {
            ((MainActivity) getActivity()).cancelTechExTimer();

            cancelMetronomeTimer();

            setTimeText();
            fam_frag_extras_metronome_play.setImageResource(android.R.drawable.ic_media_play);
            metronomeIsPlaying = false;
        }

        if (BreakTimerIsRunning) {
            BreakTimerIsRunning = false;
            BreakTimer.cancel();
            setTimeText();
            fam_frag_extras_metronome_play.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    /**
     * Raises BPM by the configured step when the tempo-increase setting is 1. This method has no
     * 300 BPM check.
     */
    public void incTempo() {
        if (tMetronomeConfig.getTempoInc(TabelaProfile.getCurrentIdUser()) == 1) {

            int incVal = 0;

            incVal = tMetronomeConfig.getTempoIncVal(TabelaProfile.getCurrentIdUser());

            BPM = BPM + incVal;
            tv_frag_extras_metronome_bpm.setText(BPM + " BPM");
        }
    }

    public void setTempoText() {
        tv_frag_extras_metronome_bpm.setText(BPM + " BPM");
    }

    /**
     * Shows a short toast, centred vertically, using the custom_toast_layout view with the
     * launcher icon.
     */
    public void showToast(String message) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // toast_layout_root is looked up in the activity's view tree and used as the parent, so
        // the layout's root parameters come from it.
        View layout = inflater.inflate(R.layout.custom_toast_layout, (ViewGroup) getActivity().findViewById(R.id.toast_layout_root));
        TextView tv = (TextView) layout.findViewById(R.id.toastmsg);
        tv.setText(message);
        ImageView image = (ImageView) layout.findViewById(R.id.image);
        image.setImageResource(R.drawable.ic_sda_launcher);
        Toast toast = new Toast(getActivity().getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the save setting is 1, the duration is stored as total seconds along with the BPM.
        // For example, 2:05 is stored as 125. The screen's own countdown and break end with it.
        stopTimers();
        // The flags guard these calls, because each timer field is null until its timer is first
        // created.
        if (TimerIsRunning) MetronomeTimer.cancel();
        if (BreakTimerIsRunning) BreakTimer.cancel();

        if (tMetronomeConfig.getSaveSet(TabelaProfile.getCurrentIdUser()) == 1) {
            TimeToSave = TimeMin * 60 + TimeSek;
            tMetronomeConfig.updateTime(TabelaProfile.getCurrentIdUser(), TimeToSave);
            tMetronomeConfig.updateBPM(TabelaProfile.getCurrentIdUser(), BPM);
        }
    }

    /**
     * Cancels the activity's tech-ex and break timers, clears the playing flag and shows the play
     * icon. The fragment's own CountDownTimers are cancelled separately in onDestroy.
     */
    public void stopTimers() {

        ((MainActivity) getActivity()).cancelTechExTimer();
        ((MainActivity) getActivity()).cancelBreakTimer();

        metronomeIsPlaying = false;

        fam_frag_extras_metronome_play.setImageResource(android.R.drawable.ic_media_play);
    }

    /**
     * Must be implemented by any activity that hosts this fragment. onButtonPressed forwards its
     * Uri to it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
