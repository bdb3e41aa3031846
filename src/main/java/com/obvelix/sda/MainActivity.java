/*
 * Runs the app's single activity: the drawer picks a top-level screen, and showScreen swaps it
 * into R.id.flContent after it empties the back stack and stops every timer. Fragments drive
 * practice through the public methods here. They set exId and time, then call startTechExTimer
 * with a one-letter screen code. Each tick writes the remaining time into tv_tech_cur_perf_time
 * and counts a played second, and the finish hands control back to the screen that matches the
 * code. With auto-play on, a finished run starts the break timer, and the end of the break
 * restarts the run. Most other methods are relays: each looks up the exercise screen or the
 * current-performance panel that is on screen now, calls into it, and does nothing when it is
 * absent.
 */
package com.obvelix.sda;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obvelix.sda.Extras.Exercise.ExtrasExerciseFragment;
import com.obvelix.sda.Extras.Exercise.ExtrasExercisesPlay;
import com.obvelix.sda.Extras.Exercise.ExtrasHistoryFragment;
import com.obvelix.sda.Extras.Metronome.MetronomeFragment;
import com.obvelix.sda.Extras.Metronome.MetronomeSettings;
import com.obvelix.sda.Extras.Other.ExtrasOtherInfo;
import com.obvelix.sda.Extras.Other.ExtrasOtherNotation;
import com.obvelix.sda.Extras.Other.ExtrasOtherTechnique;
import com.obvelix.sda.Extras.Other.Info.Other40EssentialDrumRudiments;
import com.obvelix.sda.Extras.Other.Notation.OtherBarLines;
import com.obvelix.sda.Extras.Other.Notation.OtherTripletsAndMore;
import com.obvelix.sda.More.MoreInfoFragment;
import com.obvelix.sda.More.MoreSettingsFragment;
import com.obvelix.sda.Practice.Fav.FavExercisesFragment;
import com.obvelix.sda.Practice.Fav.FavHistoryFragment;
import com.obvelix.sda.Practice.FavouritesFragment;
import com.obvelix.sda.Practice.Speed.SpeedHistoryFragment;
import com.obvelix.sda.Practice.SpeedAndCoordinationExFragment;
import com.obvelix.sda.Practice.Tech.TechAlternateExFragment;
import com.obvelix.sda.Practice.Tech.TechCurrentPerformanceFragment;
import com.obvelix.sda.Practice.Tech.TechHistoryFragment;
import com.obvelix.sda.Practice.Tech.TechToMasterFragment;
import com.obvelix.sda.Practice.TechnicalExFragment;
import com.obvelix.sda.Practice.WarmUp.WarmUpPlayFragment;
import com.obvelix.sda.Practice.WarmUpFragment;
import com.obvelix.sda.Profile.AddProfileFragment;
import com.obvelix.sda.Profile.Calibration.CalibrationTempoFragment;
import com.obvelix.sda.Profile.CalibrationFragment;
import com.obvelix.sda.Profile.EditProfileFragment;
import com.obvelix.sda.Statistics.StatisticsUserExercisesFragment;
import com.obvelix.sda.Statistics.StatisticsUserFragment;

import java.util.Locale;

import sda.core.AudioTrackInitializer;
import sda.core.LoadingDialog;
import sda.core.LogHelper;
import sda.core.MyMetronome;
import sda.core.table.TabelaCalibration;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaCwiczeniaExtras;
import sda.core.table.TabelaExtrasExConfig;
import sda.core.table.TabelaFavourites;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaSpeedExConfig;
import sda.core.table.TabelaSpeedExGroup;
import sda.core.table.TabelaWarmUpConfig;

/**
 * Hosts every screen in R.id.flContent behind a navigation drawer, and owns what the screens
 * share: the exercise, break and calibration timers, the metronome, Playing Points earned by
 * practising, and the relays from one fragment to another.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        TechnicalExFragment.OnFragmentInteractionListener, SpeedAndCoordinationExFragment.OnFragmentInteractionListener,
        FavouritesFragment.OnFragmentInteractionListener, WarmUpFragment.OnFragmentInteractionListener,
        WarmUpPlayFragment.OnFragmentInteractionListener, SpeedHistoryFragment.OnFragmentInteractionListener,
        FavExercisesFragment.OnFragmentInteractionListener, FavHistoryFragment.OnFragmentInteractionListener,
        TechCurrentPerformanceFragment.OnFragmentInteractionListener, TechHistoryFragment.OnFragmentInteractionListener,
        TechAlternateExFragment.OnFragmentInteractionListener, TechToMasterFragment.OnFragmentInteractionListener,
        AddProfileFragment.OnFragmentInteractionListener, EditProfileFragment.OnFragmentInteractionListener,
        CalibrationFragment.OnFragmentInteractionListener, CalibrationTempoFragment.OnFragmentInteractionListener,
        MetronomeFragment.OnFragmentInteractionListener, MetronomeSettings.OnFragmentInteractionListener,
        ExtrasExerciseFragment.OnFragmentInteractionListener, ExtrasExercisesPlay.OnFragmentInteractionListener,
        ExtrasHistoryFragment.OnFragmentInteractionListener, ExtrasOtherInfo.OnFragmentInteractionListener,
        ExtrasOtherNotation.OnFragmentInteractionListener, ExtrasOtherTechnique.OnFragmentInteractionListener,
        Other40EssentialDrumRudiments.OnFragmentInteractionListener, OtherBarLines.OnFragmentInteractionListener,
        OtherTripletsAndMore.OnFragmentInteractionListener, StatisticsUserFragment.OnFragmentInteractionListener,
        StatisticsUserExercisesFragment.OnFragmentInteractionListener, MoreSettingsFragment.OnFragmentInteractionListener,
        MoreInfoFragment.OnFragmentInteractionListener {

    // Created in onCreate, before the layout is set.
    public LoadingDialog loadingDialog;
    // Both header views are found in onCreate. The points view is rewritten only by
    // updateNavHeaderPoints.
    public TextView tv_nav_header_main_user_name;
    public TextView tv_nav_header_main_user_play_point;
    // Set by TechCurrentPerformanceFragment to its own time view; the timers write into it.
    public TextView tv_tech_cur_perf_time;

    private DrawerLayout drawer;
    private NavigationView navigationView;
    private AdView adView;
    private InterstitialAd interstitialAd;
    // Stays null when building the audio track or metronome throws. Every use below checks for
    // null first.
    private MyMetronome myMetronome;

    // Each cancel method sets its field to null after cancelling, so calling it a second time is
    // harmless. breakTimer and calTimer are also cleared in their own onFinish.
    private CountDownTimer techExTimer;
    private CountDownTimer breakTimer;
    private CountDownTimer calTimer;
    // Code of the run being timed. "t" pairs with TechnicalExFragment, "s" with
    // SpeedAndCoordinationExFragment, "f" with FavouritesFragment and "e" with
    // ExtrasExercisesPlay. startBreakTimer reads it to know which run to restart.
    private String currFrag = "t";
    // Set through setEx_Id. For codes "t" and "f", getPlayTempo and techExTimerEnd read the
    // exercise's tempo by this id.
    private String exId = "";
    // Seconds for the next run, from setTime. A value of zero or less makes startTechExTimer fall
    // back to the profile's times, and code "e" ignores it.
    private int time = 0;
    // Counts ticks across all runs and calibrations for the life of this activity and is never
    // reset, so a part minute carries into the next run. For example, a 40 s run followed by a 20
    // s run earns a point on the 60th tick.
    private int playedSeconds = 0;
    // Depth counter. TaskRootInc raises it, showScreen resets it to zero, and Back lowers it but
    // never below zero.
    private int taskRoot = 0;
    private int timerVersion = 1;

    // True only when the profile's auto-switch value is 1. It gates both the chaining of runs into
    // breaks and the restart of a run after a break.
    private boolean autoPlay = false;
    // Mirrors the value passed to setExPauseInCurrPerf. While true, a finished favourites run does
    // not go into a break.
    private boolean exPause = false;
    private boolean exRepeat = false;
    // While true, a finished break returns without restarting the run.
    private boolean goToSC = false;
    private boolean isNew = false;
    private boolean finishTechEx = false;
    // Reset at the start of every run. Once set, a finished favourites run does not chain into a
    // break.
    private boolean finishTechExInFav = false;
    // This flag and availNewTechEx are shown as "new" marks on their drawer items.
    private boolean newFavEx = false;
    private boolean availNewTechEx = false;
    // While true, loadInterstital neither loads nor shows.
    private boolean lockInterstitial = false;
    private boolean intestitalShow = false;

    private TabelaProfile tProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fragments restored by super.onCreate read the current user, so it is set first.
        if(TabelaProfile.getCurrentIdUser().equals("")) {
            // Only an empty id is replaced by the one stored in the config table. A non-empty id
            // is kept as it is.
            TabelaProfile.setCurrentIdUser(TabelaSDAConfig.getInstance(this).getIdUser());
        }
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation icon. syncState draws the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.nav_open, R.string.nav_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        tProfile = TabelaProfile.getInstance(this);
        // Header 0 is the drawer's header view, and both text views are taken from it.
        tv_nav_header_main_user_name = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tv_nav_header_main_user_name);
        tv_nav_header_main_user_play_point = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tv_nav_header_main_user_play_point);
        tv_nav_header_main_user_name.setText(tProfile.getNameById(TabelaProfile.getCurrentIdUser()));
        updateNavHeaderPoints();

        adView = (AdView) findViewById(R.id.ad_view);
        // Only constructed here. Loading and showing happen in loadInterstital.
        interstitialAd = new InterstitialAd(this);

        // Without a usable audio output the timers still run, only silently.
        try {
            myMetronome = new MyMetronome(getResources(), new AudioTrackInitializer(this).getAudioTrack());
        } catch(Exception e) {
            LogHelper.e("MainActivity: no metronome: " + e.getMessage(), e);
        }
        // Only a stored value of 1 means on; any other number means off.
        autoPlay = tProfile.getCwAutoSwitch(TabelaProfile.getCurrentIdUser()) == 1;
        timerVersion = tProfile.getTimerVersion(TabelaProfile.getCurrentIdUser());
        // Runs before any screen is shown, so the enabled states and "new" marks already match the
        // stored data.
        setNavItem();

        // On recreation the FragmentManager restores the previous screen itself. Replacing it here
        // would throw away the restored screen's state.
        if(savedInstanceState == null) {
            // A warm-up "on start" value of 1 opens warm-up first; any other value opens technical
            // exercises.
            if(TabelaWarmUpConfig.getInstance(this).getOnStart(TabelaProfile.getCurrentIdUser()) == 1) {
                showScreen(new WarmUpFragment());
            } else {
                showScreen(new TechnicalExFragment());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The fragments' onDestroy still cancel the timers, so the metronome goes last.
        super.onDestroy();
        // Cancels all three timers and stops the metronome. Release then frees its audio output,
        // so nothing may use myMetronome after this point.
        stopTimers();
        if(myMetronome != null) myMetronome.release();
    }

    // One empty body serves every listener interface that declares onFragmentInteraction(Uri).
    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    /* ---------------- navigation ---------------- */

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // An unknown id leaves this null. The screen then stays as it is, but the drawer still
        // closes and true is returned.
        Fragment fragment = null;
        switch(item.getItemId()) {
            case R.id.nav_profile: fragment = new EditProfileFragment(); break;
            case R.id.nav_add_profile: fragment = new AddProfileFragment(); break;
            case R.id.nav_tech_ex: fragment = new TechnicalExFragment(); break;
            case R.id.nav_speed_ex: fragment = new SpeedAndCoordinationExFragment(); break;
            case R.id.nav_favourites: fragment = new FavouritesFragment(); break;
            case R.id.nav_warm_up: fragment = new WarmUpFragment(); break;
            case R.id.nav_extras: fragment = new ExtrasExerciseFragment(); break;
            case R.id.nav_metronome: fragment = new MetronomeFragment(); break;
            // The "other" item opens the notation screen.
            case R.id.nav_other: fragment = new ExtrasOtherNotation(); break;
            case R.id.nav_statistics: fragment = new StatisticsUserFragment(); break;
            case R.id.nav_settings: fragment = new MoreSettingsFragment(); break;
            case R.id.nav_info: fragment = new MoreInfoFragment(); break;
        }
        if(fragment != null) showScreen(fragment);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Opens a top-level screen: the back stack is cleared and the timers stopped first.
     */
    private void showScreen(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, and it does so at once
        // rather than later. The replace below therefore starts from an empty stack, and Back from
        // the new screen leaves the activity.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Matches taskRoot to the now empty back stack.
        TaskRootReset();
        // Stops a run from the old screen, so its ticks and its finish cannot reach the new one.
        stopTimers();
        // Every top-level screen gets the same tag. commit is asynchronous, so getTop sees the new
        // fragment only after the transaction has run.
        fm.beginTransaction().replace(R.id.flContent, fragment, "fragment_screen").commit();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the Back press and closes, and nothing else happens.
        if(drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }
        // Keeps taskRoot in step with the pop done by super; the check stops it going below zero.
        if(taskRoot > 0) taskRoot--;
        super.onBackPressed();
    }

    public void TaskRootInc() {
        taskRoot++;
    }

    public void TaskRootReset() {
        taskRoot = 0;
    }

    /**
     * Re-evaluates the drawer: favourites need at least one favourite, speed exercises an
     * unlocked group or one in play, and new content is marked on its item.
     */
    public void setNavItem() {
        String idUser = TabelaProfile.getCurrentIdUser();
        Menu menu = navigationView.getMenu();
        // Favourites are enabled only when the user has a favourites count above zero.
        menu.findItem(R.id.nav_favourites).setEnabled(TabelaFavourites.getInstance(this).getExIlosc(idUser) > 0);
        // Speed exercises are enabled when at least one group is available, or when the current
        // group id is not empty, so a user in the middle of a group keeps access.
        menu.findItem(R.id.nav_speed_ex).setEnabled(TabelaSpeedExGroup.getInstance(this).getAvailableGroupIloscU1() >= 1
                || !TabelaSpeedExConfig.getInstance(this).getCurrGroupId(idUser).equals(""));
        markNew(menu.findItem(R.id.nav_favourites), R.string.nav_favourites, newFavEx);
        markNew(menu.findItem(R.id.nav_speed_ex), R.string.nav_speed_ex, TabelaSpeedExConfig.getInstance(this).getShowNewSpeedExMenu(idUser) == 1);
        markNew(menu.findItem(R.id.nav_tech_ex), R.string.nav_tech_ex, availNewTechEx);
    }

    private void markNew(MenuItem item, int title, boolean isNew) {
        // With isNew true the title is the item's own string, a space, then the nav_new string.
        // With false the plain title is set again, which also removes an earlier mark.
        item.setTitle(isNew ? getString(title) + " " + getString(R.string.nav_new) : getString(title));
    }

    // Stores the flag, then re-evaluates every item, so a change in the favourites count is picked
    // up as well.
    public void setNewFavExInMainDrawe(boolean newFavEx) {
        this.newFavEx = newFavEx;
        setNavItem();
    }

    public void setAvailNewTechExInMainDrawe(boolean availNewTechEx) {
        this.availNewTechEx = availNewTechEx;
        setNavItem();
    }

    public void updateNavHeaderPoints() {
        // Formats the stored points for the current user into the header's string resource, using
        // the default locale.
        tv_nav_header_main_user_play_point.setText(String.format(Locale.getDefault(), getString(R.string.tv_nav_header_main_user_play_point), tProfile.getPoints(TabelaProfile.getCurrentIdUser())));
    }

    /* ---------------- fragments on screen ---------------- */

    private Fragment getTop() {
        // A fragment that is no longer added counts as none. The typed getters below also require
        // a view, so the calls they allow never touch views before onCreateView or after
        // onDestroyView.
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.flContent);
        return top != null && top.isAdded() ? top : null;
    }

    private TechnicalExFragment getTechEx() {
        Fragment top = getTop();
        return top instanceof TechnicalExFragment && top.getView() != null ? (TechnicalExFragment) top : null;
    }

    private SpeedAndCoordinationExFragment getSpeedEx() {
        Fragment top = getTop();
        return top instanceof SpeedAndCoordinationExFragment && top.getView() != null ? (SpeedAndCoordinationExFragment) top : null;
    }

    /**
     * The panel is looked up in the container of the screen on top, since stale panels can stay
     * added in containers that are no longer shown.
     */
    private TechCurrentPerformanceFragment getCurrPerf() {
        Fragment top = getTop();
        int container;
        // Favourites and extras play share fav_content. Any other screen gives null, so every
        // relay to the panel does nothing there.
        if(top instanceof TechnicalExFragment) container = R.id.tech_ex_content;
        else if(top instanceof SpeedAndCoordinationExFragment) container = R.id.speed_content;
        else if(top instanceof FavouritesFragment || top instanceof ExtrasExercisesPlay) container = R.id.fav_content;
        else if(top instanceof CalibrationTempoFragment) container = R.id.cal_tempo_content;
        else return null;
        Fragment cp = getSupportFragmentManager().findFragmentById(container);
        // The panel must be added and have a view. Otherwise null is returned.
        return cp instanceof TechCurrentPerformanceFragment && cp.isAdded() && cp.getView() != null ? (TechCurrentPerformanceFragment) cp : null;
    }

    /* ---------------- timers ---------------- */

    private void showTimerTime(long millisUntilFinished) {
        // With no time view registered, nothing is shown, but the caller still counts the tick.
        if(tv_tech_cur_perf_time == null) return;
        // Rounds up, so time just under a whole second shows that second. For example, 59,400 ms
        // gives 60 s, shown as 01:00, and 4,100 ms gives 5 s, shown as 00:05.
        int seconds = (int) Math.ceil(millisUntilFinished / 1000.0);
        tv_tech_cur_perf_time.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
        // Switches to the accent colour at 5 s or less. The colour is not set back here.
        if(seconds <= 5) tv_tech_cur_perf_time.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
    }

    /**
     * Playing Points are earned by the time spent practising: one for every full minute played.
     */
    private void addPlayedSecond() {
        playedSeconds++;
        // One point on each 60th tick. For example, a 150 s run that starts from zero awards
        // points on ticks 60 and 120, and the last 30 s carry over.
        if(playedSeconds % 60 == 0) {
            String idUser = TabelaProfile.getCurrentIdUser();
            // Reads the stored points, adds one and writes the result back.
            tProfile.updatePoints(idUser, tProfile.getPoints(idUser) + 1);
            updateNavHeaderPoints();
        }
    }

    // For "s" it uses the speed config's current speed. For "f" it uses the extras table when the
    // favourite's type is "e", and TabelaCwiczenia otherwise. For "e" it uses the extras config's
    // own current exercise rather than exId. Any other code, "t" included, uses TabelaCwiczenia
    // with exId.
    private int getPlayTempo(String f) {
        String idUser = TabelaProfile.getCurrentIdUser();
        switch(f) {
            case "s":
                return TabelaSpeedExConfig.getInstance(this).getCurrExSpeed(idUser);
            case "f":
                if(TabelaFavourites.getInstance(this).getExType(idUser, exId).equals("e"))
                    return TabelaCwiczeniaExtras.getInstance(this).getTempo(idUser, exId);
                return TabelaCwiczenia.getInstance(this).getTempo(idUser, exId);
            case "e":
                return TabelaCwiczeniaExtras.getInstance(this).getTempo(idUser, TabelaExtrasExConfig.getInstance(this).getCurrExId(idUser));
            default:
                return TabelaCwiczenia.getInstance(this).getTempo(idUser, exId);
        }
    }

    public void startTechExTimer(final String f) {
        // Cancels both timers so only one run or break is ever live. The cancel also stops the
        // metronome before it starts again.
        cancelTechExTimer();
        cancelBreakTimer();
        currFrag = f;
        // Lets a new favourites run chain into a break again.
        finishTechExInFav = false;
        String idUser = TabelaProfile.getCurrentIdUser();
        // For example, "t" with time 0 falls back to the profile's tech time, and "s" with time -1
        // falls back to the speed time. "e" always takes the tech time.
        int seconds = f.equals("e") ? tProfile.getCwTechTime(idUser) : time;
        if(seconds <= 0) seconds = f.equals("s") ? tProfile.getCwSpeedTime(idUser) : tProfile.getCwTechTime(idUser);
        // Starts the metronome at the run's tempo before the timer. A tempo of zero or less leaves
        // it silent.
        startMetronome(getPlayTempo(f));

        // Ticks once a second. Each tick updates the shown time and counts one played second
        // toward points.
        techExTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTimerTime(millisUntilFinished);
                addPlayedSecond();
            }

            @Override
            public void onFinish() {
                // Stops the sound before the screen handles the end of the run.
                stopMetronome();
                techExTimerEnd(f);
            }
        }.start();
    }

    /**
     * Hands the end of a run to the screen that started it, if it is still shown.
     */
    private void techExTimerEnd(String f) {
        Fragment top = getTop();
        // Ends quietly when no screen with a view is on top.
        if(top == null || top.getView() == null) return;
        TechCurrentPerformanceFragment cp = getCurrPerf();
        String idUser = TabelaProfile.getCurrentIdUser();
        // Each code must match its screen type. On a mismatch the method returns before it touches
        // the panel.
        if(f.equals("t") && top instanceof TechnicalExFragment) {
            TechnicalExFragment te = (TechnicalExFragment) top;
            // Passes the stored tempo for exId to the screen, then lets it check whether the
            // exercise is finished, and only then tells it the timer ended.
            te.updateTempoInTechEx(TabelaCwiczenia.getInstance(this).getTempo(idUser, exId));
            te.checkIfExIsFinished();
            te.TimerEnd();
        } else if(f.equals("s") && top instanceof SpeedAndCoordinationExFragment) {
            ((SpeedAndCoordinationExFragment) top).TimerEnd();
        } else if(f.equals("f") && top instanceof FavouritesFragment) {
            ((FavouritesFragment) top).TimerEnd();
            // Favourites chain into a break only with auto-play on, no pause set and no finish
            // flagged for this run.
            if(autoPlay && !exPause && !finishTechExInFav) startBreakTimer();
        } else if(f.equals("e") && top instanceof ExtrasExercisesPlay) {
            ((ExtrasExercisesPlay) top).TimerEnd();
            updateExtrasBpmInCurrPerf();
            // For extras, the pause state is read from the extras config table, not from exPause.
            if(autoPlay && TabelaExtrasExConfig.getInstance(this).getExPause(idUser) == 0) startBreakTimer();
        } else {
            return;
        }
        // Looked up again after the screen has handled the end. Favourites refresh their tempo and
        // buttons, extras show their own time, and the other codes use showTime.
        cp = getCurrPerf();
        if(cp != null) {
            if(f.equals("f")) {
                cp.checkFavTempo();
                cp.setFavButtons();
            }
            if(f.equals("e")) cp.setExtrasTime();
            else cp.showTime();
        }
    }

    // The metronome is stopped even when no timer was running.
    public void cancelTechExTimer() {
        if(techExTimer != null) {
            techExTimer.cancel();
            techExTimer = null;
        }
        stopMetronome();
    }

    /**
     * The pause between two runs while auto-play is on; then the next run starts by itself.
     */
    public void startBreakTimer() {
        cancelBreakTimer();
        // Captured when the break starts, so onFinish restarts the kind of run that was active
        // then.
        final String f = currFrag;
        // Uses the profile's break time, in seconds.
        breakTimer = new CountDownTimer(tProfile.getCwBreakTime(TabelaProfile.getCurrentIdUser()) * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Break ticks do not count played seconds, so breaks earn no points.
                showTimerTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared first, so a cancel after the break has finished does nothing.
                breakTimer = null;
                Fragment top = getTop();
                // The run restarts only if auto-play is still on, goToSC is false and a screen
                // with a view is on top.
                if(!autoPlay || goToSC || top == null || top.getView() == null) return;
                // The code must match the screen on top. Otherwise nothing is restarted.
                if(f.equals("t") && top instanceof TechnicalExFragment) TechnicalExFragment.setTrueTimerTechExPlaying();
                else if(f.equals("s") && top instanceof SpeedAndCoordinationExFragment) ((SpeedAndCoordinationExFragment) top).setTrueTimerSpeedPlaying();
                else if(f.equals("f") && top instanceof FavouritesFragment) ((FavouritesFragment) top).setTrueTimerFavExPlaying();
                else if(f.equals("e") && top instanceof ExtrasExercisesPlay) ((ExtrasExercisesPlay) top).setTrueTimerExtrasExPlaying();
                else return;
                // Shows the panel as started and playing, then restarts the run with the same
                // code, which reads time again.
                setTimerHasStartedAndTimerTechExPlayingInCurrPerf(true, true);
                startTechExTimer(f);
            }
        }.start();
    }

    public void cancelBreakTimer() {
        if(breakTimer != null) {
            breakTimer.cancel();
            breakTimer = null;
        }
    }

    /**
     * One calibration run of 45 s at the tempo under test.
     */
    public void startCalTimer() {
        cancelCalTimer();
        // The tempo under test comes from the calibration table for the current user.
        startMetronome(TabelaCalibration.getInstance(this).getExProg(TabelaProfile.getCurrentIdUser()));
        // Calibration ticks count toward points just as run ticks do.
        calTimer = new CountDownTimer(45 * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTimerTime(millisUntilFinished);
                addPlayedSecond();
            }

            @Override
            public void onFinish() {
                // Cleared first, so a later cancel does nothing.
                calTimer = null;
                stopMetronome();
                Fragment top = getTop();
                // The end is reported only when the calibration screen is still on top, and then
                // the panel's calibration time is reset.
                if(top instanceof CalibrationTempoFragment && top.getView() != null) {
                    ((CalibrationTempoFragment) top).TimerEnd();
                    TechCurrentPerformanceFragment cp = getCurrPerf();
                    if(cp != null) cp.setCalTempoTime();
                }
            }
        }.start();
    }

    public void cancelCalTimer() {
        if(calTimer != null) {
            calTimer.cancel();
            calTimer = null;
        }
        stopMetronome();
    }

    // Called by showScreen and onDestroy. Each cancel also stops the metronome.
    public void stopTimers() {
        cancelTechExTimer();
        cancelBreakTimer();
        cancelCalTimer();
    }

    // The parameter hides the field of the same name. Only "f" and "e" also clear the panel's
    // started and playing flags. An unknown code does nothing.
    public void setFalseTimerPlay(String currFrag) {
        Fragment top = getTop();
        if(top == null || top.getView() == null) return;
        switch(currFrag) {
            case "t":
                if(top instanceof TechnicalExFragment) ((TechnicalExFragment) top).setFalseTimerTechExPlaying();
                break;
            case "s":
                if(top instanceof SpeedAndCoordinationExFragment) ((SpeedAndCoordinationExFragment) top).setFalseTimerSpeedPlaying();
                break;
            case "f":
                if(top instanceof FavouritesFragment) ((FavouritesFragment) top).setFalseTimerTechExPlaying();
                setTimerHasStartedAndTimerTechExPlayingInCurrPerf(false, false);
                break;
            case "e":
                if(top instanceof ExtrasExercisesPlay) ((ExtrasExercisesPlay) top).setFalseTimerExtrasExPlaying();
                setTimerHasStartedAndTimerTechExPlayingInCurrPerf(false, false);
                break;
            case "c":
                if(top instanceof CalibrationTempoFragment) ((CalibrationTempoFragment) top).setFalseTimerCalTempoPlaying();
                break;
        }
    }

    public void setTime(int seconds) {
        // Stored for the next run. updateTimerTime hands it to the screen on top.
        time = seconds;
    }

    /**
     * Hands the time set for the next run to the exercise screen, which stores it with the run.
     */
    public void updateTimerTime() {
        // Each getter returns null unless its screen is on top, so at most one of the two receives
        // the value.
        TechnicalExFragment te = getTechEx();
        if(te != null) te.setTimeInTechEx(time);
        SpeedAndCoordinationExFragment sc = getSpeedEx();
        if(sc != null) sc.setTimeInSpeedEx(time);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setTimerVersionInMainActivity(int timerVersion) {
        this.timerVersion = timerVersion;
    }

    /* ---------------- metronome ---------------- */

    private void startMetronome(int bpm) {
        // Returns before stopping, so a sound that is already playing goes on when bpm is zero or
        // less.
        if(myMetronome == null || bpm <= 0) return;
        try {
            // Stops before changing the sample and tempo. The sound is read from the profile on
            // each start, so a changed setting applies from the next start.
            myMetronome.stop();
            myMetronome.setSample(tProfile.getSound(TabelaProfile.getCurrentIdUser()));
            myMetronome.setTempo(bpm);
            myMetronome.play();
        } catch(Exception e) {
            // The failure is logged and the timer keeps running in silence.
            LogHelper.e("MainActivity: metronome: " + e.getMessage(), e);
        }
    }

    private void stopMetronome() {
        if(myMetronome != null) myMetronome.stop();
    }

    public void startAudioMetronome1(int bpm) {
        startMetronome(bpm);
    }

    public void setMetronomeSpeed(int bpm) {
        // Changes the tempo in place without a restart. A bpm of zero or less is ignored.
        if(myMetronome != null && bpm > 0) myMetronome.setTempo(bpm);
    }

    /* ---------------- relays to the current performance panel ---------------- */

    public void setCurrFragInCurrPerf(String currFrag) {
        // Like every relay below, this looks up the panel on each call rather than keeping it, so
        // after a screen change it reaches the current panel or nothing.
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.setCurrFragInCurrPerf(currFrag);
    }

    public void setEx_Id(String exId) {
        // Kept even when no panel is shown, because the timers read it.
        this.exId = exId;
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.setEx_id(exId);
    }

    public void setIsSpecialInCurrPerf(boolean special) {
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.setIsSpecial(special);
    }

    public void setTempoInCurrPerf(int tempo) {
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.setTempo(tempo);
    }

    public void setMaxTempoInCurrPerf(int tempo) {
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.setMaxTempo(tempo);
    }

    public void setSugestedTempoInCurrPerf(int tempo) {
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.setSugestedTempo(tempo);
    }

    public void setExPauseInCurrPerf(boolean exPause) {
        // Kept even when no panel is shown. techExTimerEnd reads it to decide whether favourites
        // chain into a break.
        this.exPause = exPause;
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.setExPauseInCurrPerf(exPause);
    }

    public void setTimerHasStartedAndTimerTechExPlayingInCurrPerf(boolean timerHasStarted, boolean timerTechExPlaying) {
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);
    }

    public void setTimerVersionInCurrPerf(int timerVersion) {
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.setTimerVersionInCurrPerf(timerVersion);
    }

    public void setTimerBreakCounterInCurrPerf(int counter) {
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.setTimerBreakCounterInCurrPerf(counter);
    }

    public void setPalyAnimationInCurrPerf(boolean playAnimation) {
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.setPalyAnimationInCurrPerf(playAnimation);
    }

    public void setDialogTechExTipInCurrPerf(int tip) {
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.setDialogTechExTipInCurrPerf(tip);
    }

    public void setButtonsClickableInTechCurrPerf(boolean clickable) {
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.setButtonsClickableInTechCurrPerf(clickable);
    }

    public void setNewGroupInCurrPerf(boolean newGroup) {
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.setNewGroupInCurrPerf(newGroup);
    }

    public void setSpeedAssistant(boolean speedAssistant) {
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.setSpeedAssistant(speedAssistant);
    }

    public void setTempoButtons() {
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.setTempoButtons();
    }

    public void checkTimeInCurrPerf() {
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.checkTime();
    }

    public void showTimeInCurrPerf() {
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.showTime();
    }

    public void setTimeButtonsInCurrPerf() {
        TechCurrentPerformanceFragment cp = getCurrPerf();
        if(cp != null) cp.setTimeButtons();
    }

    public void updateExtrasBpmInCurrPerf() {
        TechCurrentPerformanceFragment cp = getCurrPerf();
        // Refreshes the panel's extras tempo first, then its extras buttons.
        if(cp != null) {
            cp.checkExtrasTempo();
            cp.setExtrasButtons();
        }
    }

    /* ---------------- relays to the exercise screens ---------------- */

    public void updateTempoInTechEx(int tempo) {
        // Each relay in this group does nothing unless its screen is on top and has a view.
        TechnicalExFragment te = getTechEx();
        if(te != null) te.updateTempoInTechEx(tempo);
    }

    public void setTimerVersionInTechEx(int timerVersion) {
        TechnicalExFragment te = getTechEx();
        if(te != null) te.setTimerVersionInTechEx(timerVersion);
    }

    public void setDialogTechExTip23(boolean val) {
        TechnicalExFragment te = getTechEx();
        if(te != null) te.setDialogTechExTip23(val);
    }

    public void DialogTechExTip5InTechEx() {
        TechnicalExFragment te = getTechEx();
        if(te != null) te.DialogTechExTip5();
    }

    public void DialogTechExTip6InTechEx() {
        TechnicalExFragment te = getTechEx();
        if(te != null) te.DialogTechExTip6();
    }

    public void updateTempoInSpeedEx(int tempo) {
        SpeedAndCoordinationExFragment sc = getSpeedEx();
        if(sc != null) sc.updateTempoInSpeedEx(tempo);
    }

    public void setTimerVersionInSpeedEx(int timerVersion) {
        SpeedAndCoordinationExFragment sc = getSpeedEx();
        if(sc != null) sc.setTimerVersionInSpeedEx(timerVersion);
    }

    public void updateDialogSpeedExTip5(boolean tip) {
        SpeedAndCoordinationExFragment sc = getSpeedEx();
        if(sc != null) sc.updateDialogSpeedExTip5(tip);
    }

    public void setSpeedExTip5FalseInSpeedEx() {
        SpeedAndCoordinationExFragment sc = getSpeedEx();
        if(sc != null) sc.setSpeedExTip5False();
    }

    /* ---------------- state kept for the screens ---------------- */

    public void setGoToSC(boolean goToSC) {
        // Read when a break ends. True stops the next run from starting.
        this.goToSC = goToSC;
    }

    public void setIsNewInMainActivity(boolean isNew) {
        this.isNew = isNew;
    }

    public void setExRepeatInMainActivity(boolean exRepeat) {
        this.exRepeat = exRepeat;
    }

    public void setFinishTechEx(boolean finishTechEx) {
        this.finishTechEx = finishTechEx;
    }

    public void setTrueFinishTechExInFav() {
        // Set only here, and reset by startTechExTimer.
        finishTechExInFav = true;
    }

    /* ---------------- ads (stand-in service that never has an ad) ---------------- */

    public void loadAddmobBaner() {
        // Requests a banner on every call.
        adView.loadAd();
    }

    public void loadInterstital() {
        // While locked, there is neither a load nor a show.
        if(lockInterstitial) return;
        interstitialAd.loadAd();
        // Shown only when the show flag is set and the ad reports loaded at this moment.
        if(intestitalShow && interstitialAd.isLoaded()) interstitialAd.show();
    }

    public void LockInterstitial(boolean lock) {
        lockInterstitial = lock;
    }

    public void setIntestitalShow(boolean show) {
        intestitalShow = show;
    }

    /* ---------------- utilities ---------------- */

    public boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // With no active network this is null, and the method returns false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the storage permission is granted; otherwise asks for it and the answer comes back
     * in onRequestPermissionsResult with requestCode (24 import, 25 export).
     */
    public boolean obtainPermissions(Activity activity, int requestCode) {
        // Only write access is checked. The request asks for write and read in one dialog.
        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            return true;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment top = getTop();
        // Only the first result, for write, is looked at. Nothing happens unless the settings
        // screen is still on top.
        if(grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || !(top instanceof MoreSettingsFragment))
            return;
        // 24 starts the import task and 25 the export task.
        if(requestCode == 24) ((MoreSettingsFragment) top).newImportTask();
        if(requestCode == 25) ((MoreSettingsFragment) top).newExportTask();
    }

    public void RateAppIntent() {
        try {
            // Opens the app's page in the store app. If no activity handles that scheme,
            // ActivityNotFoundException sends the user to the store's web page instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch(ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
