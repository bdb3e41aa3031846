package com.obvelix.sda.Practice;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.Practice.Tech.TechAlternateExFragment;
import com.obvelix.sda.Practice.Tech.TechCurrentPerformanceFragment;
import com.obvelix.sda.Practice.Tech.TechHistoryFragment;
import com.obvelix.sda.Practice.Tech.TechToMasterFragment;
import com.obvelix.sda.R;
import sda.core.TechnicalExHelper;
import sda.core.ToastHelper;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaFavourites;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaTechExConfig;

/**
 * Screen for a single technical exercise. It owns the play, pause, repeat and next controls and
 * the tab pages below them. It reports timer state to MainActivity and implements the helper's
 * callback.
 */
public class TechnicalExFragment extends Fragment implements View.OnClickListener,
        TechnicalExHelper.TechnicalExHelperCall {
    /**
     * These fields are static, so every instance of this fragment shares the timer flags, the
     * helper and these two buttons.
     */
    private static FloatingActionButton fam_frag_tech_ex_next2;
    private static FloatingActionButton fam_frag_tech_ex_play;
    private static TechnicalExHelper technicalExHelper;
    private static boolean timerHasStarted;
    private static boolean timerTechExPlaying;
    private boolean ExPause;
    private boolean ExRepeat;
    private boolean RepeatAll;
    Animation animBounce;
    Animation animFadeOut;
    private boolean autoPlay;
    private Button bt_frag_tech_ex_alt_ex;
    private Button bt_frag_tech_ex_cur_perf;
    private Button bt_frag_tech_ex_history;
    private Button bt_frag_tech_ex_to_master;
    private boolean buttonPlayActive;
    private CheckBox cb_frag_tech_ex_add_to_fav;
    private CardView cv_master_tip;
    public CheckBox dontShowDialogTempoBelow60;
    Animation fade_in_fast;
    FloatingActionButton fam_frag_tech_ex_play_exapmle;
    private boolean isSpecial;
    private OnFragmentInteractionListener mListener;
    MediaPlayer mp1;
    private TabelaDialogTipConfig tDialogTipConfig;
    private TabelaFavourites tFavourites;
    private TabelaProfile tProfile;
    private TabelaSDAConfig tSDAConfig;
    private TabelaTechExConfig tTechExConfig;
    private ToastHelper toastHelper;
    private TextView tv_frag_tech_ex_new;
    private boolean isNew = false;
    private boolean historyButtonVisible = false;
    private boolean playAnimation = true;
    private boolean timerBreak = true;
    private boolean dialogTechExTipVisible = false;
    private boolean dialogTechExTip18 = true;
    private boolean dialogTechExTip23 = false;
    private boolean dialogTechExTip24 = false;
    private boolean introductoryEx = false;
    private boolean delExButtonPress = false;
    private boolean toMasterVisible = false;
    private boolean historyVisible = false;
    private boolean alternateExVisible = false;
    /**
     * Starts empty. Favourite insert and delete use whatever value it holds at the time.
     */
    private String ex_id = "";
    private int playPressCounter = 0;
    private boolean playPressTip = false;
    private boolean isNewVisible = false;
    private boolean masterTipVisible = false;
    private int dialogTechExTip = 0;

    /**
     * Handles every click for this screen. The tab cases swap the child fragment in
     * tech_ex_content under the single tag "fragment_screen", so exactly one tab page is attached
     * at a time.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Timers are stopped before any tab switch. The active tab button is drawn in the
            // accent colour and the rest in the dark primary colour.
            case R.id.bt_frag_tech_ex_cur_perf:
                stopTimers();
                toMasterVisible = false;
                historyVisible = false;
                alternateExVisible = false;
                android.support.v4.app.FragmentTransaction curPerfScreen = getFragmentManager().beginTransaction();
                curPerfScreen.replace(R.id.tech_ex_content, new TechCurrentPerformanceFragment(), "fragment_screen");
                curPerfScreen.commit();
                bt_frag_tech_ex_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                bt_frag_tech_ex_cur_perf.setClickable(false);
                bt_frag_tech_ex_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_tech_ex_history.setClickable(true);
                bt_frag_tech_ex_alt_ex.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_tech_ex_to_master.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                break;
            case R.id.bt_frag_tech_ex_history:
                // History opens only while its button is meant to be visible and the history page
                // is not already shown.
                if (historyButtonVisible) {
                    if (!historyVisible) {
                        stopTimers();
                        toMasterVisible = false;
                        historyVisible = true;
                        alternateExVisible = false;
                        android.support.v4.app.FragmentTransaction historyScreen = getFragmentManager().beginTransaction();
                        historyScreen.replace(R.id.tech_ex_content, new TechHistoryFragment(), "fragment_screen");
                        historyScreen.commit();
                        bt_frag_tech_ex_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                        bt_frag_tech_ex_cur_perf.setClickable(true);
                        bt_frag_tech_ex_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                        bt_frag_tech_ex_history.setClickable(false);
                        bt_frag_tech_ex_alt_ex.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                        bt_frag_tech_ex_to_master.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    }
                }
                break;
            case R.id.bt_frag_tech_ex_alt_ex:
                stopTimers();
                toMasterVisible = false;
                historyVisible = false;
                alternateExVisible = true;
                android.support.v4.app.FragmentTransaction altScreen = getFragmentManager().beginTransaction();
                altScreen.replace(R.id.tech_ex_content, new TechAlternateExFragment(), "fragment_screen");
                altScreen.commit();
                bt_frag_tech_ex_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_tech_ex_cur_perf.setClickable(true);
                bt_frag_tech_ex_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_tech_ex_history.setClickable(true);
                bt_frag_tech_ex_alt_ex.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                bt_frag_tech_ex_to_master.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                break;
            case R.id.bt_frag_tech_ex_to_master:
                stopTimers();
                toMasterVisible = true;
                historyVisible = false;
                alternateExVisible = false;
                android.support.v4.app.FragmentTransaction toMasterScreen = getFragmentManager().beginTransaction();
                toMasterScreen.replace(R.id.tech_ex_content, new TechToMasterFragment(), "fragment_screen");
                toMasterScreen.commit();
                bt_frag_tech_ex_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_tech_ex_cur_perf.setClickable(true);
                bt_frag_tech_ex_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_tech_ex_history.setClickable(true);
                bt_frag_tech_ex_alt_ex.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_tech_ex_to_master.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                break;

            case R.id.cb_frag_tech_ex_add_to_fav:
                if (cb_frag_tech_ex_add_to_fav.isChecked()) {
                    // Tip 12_1 is shown only if no tip dialog is already open and the tip is not
                    // yet recorded for the current user. Animation is switched off while the tip
                    // is shown. The favourite is inserted either way.
                    if (!dialogTechExTipVisible && !tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_12_1") ) {
                        playAnimation = false;
                        DialogTechExTip12_1();
                    }
                    // After the favourite table changes, the main drawer is refreshed so it
                    // matches the checkbox.
                    tFavourites.insert(TabelaProfile.getCurrentIdUser(), ex_id, "t");
                    ((MainActivity) getActivity()).setNavItem();
                    ((MainActivity) getActivity()).setNewFavExInMainDrawe(true);
                } else {
                    tFavourites.deleteEx(TabelaProfile.getCurrentIdUser(), ex_id);
                    ((MainActivity) getActivity()).setNavItem();
                }
                break;


            case R.id.fam_frag_tech_ex_timer_break:
                DialogTimerBreak();
                break;
            case R.id.fam_frag_tech_ex_pause2:
                boolean newExPause = false;
                // newExPause stops the second check from undoing, in the same click, the pause
                // that was just set. Each press flips the pause exactly once.
                if (!ExPause) {
                    tTechExConfig.updateExPause(TabelaProfile.getCurrentIdUser(), 1);
                    ExPause = true;
                    newExPause = true;
                    toastHelper.showToast(getString(R.string.toast_pause_1));
                }
                if (ExPause && !newExPause) {
                    tTechExConfig.updateExPause(TabelaProfile.getCurrentIdUser(), 0);
                    ExPause = false;
                    toastHelper.showToast(getString(R.string.toast_pause_0));
                }
                SetButtonRepeatAndRepeatAllColor();
                break;
            case R.id.fam_frag_tech_ex_repeat2:
                boolean newExRepeat = false;
                // Repeat and repeat-all are kept mutually exclusive: turning repeat on also stores
                // repeat-all as off and clears RepeatAll. The stored column value is 0 while
                // ExRepeat is true and 1 while it is false.
                if (ExRepeat && !ExPause) {
                    tTechExConfig.updateCwColumnIntValue(TabelaProfile.getCurrentIdUser(), 1);
                    ExRepeat = false;
                    newExRepeat = true;
                    toastHelper.showToast(getString(R.string.toast_repeat_ex_1));
                }
                if (!ExRepeat && !ExPause && !newExRepeat) {
                    tTechExConfig.updateCwColumnIntValue(TabelaProfile.getCurrentIdUser(), 0);
                    ExRepeat = true;
                    tTechExConfig.updateCwCountIntValue(TabelaProfile.getCurrentIdUser(), 1);
                    RepeatAll = false;
                    newExRepeat = true;
                    toastHelper.showToast(getString(R.string.toast_repeat_ex_0));
                }
                // While paused, pressing repeat does not toggle it off. It clears the pause and
                // turns repeat on, turning repeat-all off as well.
                if (ExPause && !newExRepeat) {
                    tTechExConfig.updateExPause(TabelaProfile.getCurrentIdUser(), 0);
                    ExPause = false;
                    tTechExConfig.updateCwColumnIntValue(TabelaProfile.getCurrentIdUser(), 0);
                    ExRepeat = true;
                    tTechExConfig.updateCwCountIntValue(TabelaProfile.getCurrentIdUser(), 1);
                    RepeatAll = false;
                    toastHelper.showToast(getString(R.string.toast_repeat_ex_0));
                }
                SetButtonRepeatAndRepeatAllColor();
                break;
            case R.id.fam_frag_tech_ex_repeat_all2:
                boolean newRepeatAll = false;
                // This mirrors the repeat case. The stored count value is 0 while RepeatAll is
                // true, and turning it on stores repeat as off.
                if (RepeatAll && !ExPause) {
                    tTechExConfig.updateCwCountIntValue(TabelaProfile.getCurrentIdUser(), 1);
                    RepeatAll = false;
                    newRepeatAll = true;
                    toastHelper.showToast(getString(R.string.toast_repeat_all_1));
                }
                if (!RepeatAll && !ExPause && !newRepeatAll) {
                    tTechExConfig.updateCwCountIntValue(TabelaProfile.getCurrentIdUser(), 0);
                    RepeatAll = true;
                    tTechExConfig.updateCwColumnIntValue(TabelaProfile.getCurrentIdUser(), 1);
                    ExRepeat = false;
                    newRepeatAll = true;
                    toastHelper.showToast(getString(R.string.toast_repeat_all_0));
                }
                // While paused, pressing repeat-all clears the pause and turns repeat-all on,
                // turning repeat off as well.
                if (ExPause && !newRepeatAll) {
                    tTechExConfig.updateExPause(TabelaProfile.getCurrentIdUser(), 0);
                    ExPause = false;
                    tTechExConfig.updateCwCountIntValue(TabelaProfile.getCurrentIdUser(), 0);
                    RepeatAll = true;
                    tTechExConfig.updateCwColumnIntValue(TabelaProfile.getCurrentIdUser(), 1);
                    ExRepeat = false;
                    toastHelper.showToast(getString(R.string.toast_repeat_all_0));
                }
                SetButtonRepeatAndRepeatAllColor();
                break;


            case R.id.ib_frag_tech_ex_del_ex:
                delExButtonPress = true;
                stopTimers();
                // Introductory exercises always get DialogRemEx2, whatever isSpecial holds. The
                // other exercises pick their dialog by isSpecial.
                if (!introductoryEx) {
                    if (!isSpecial) {
                        DialogRemEx();
                    }
                    if (isSpecial) {
                        DialogRemSpecEx();
                    }
                }
                if (introductoryEx) {
                    DialogRemEx2();
                }
                break;
            case R.id.fam_frag_tech_ex_info:
                DialogTechExTipA4();
                break;
            // Timers are stopped before the example recording plays, so both do not run at the
            // same time.
            case R.id.fam_frag_tech_ex_play_exapmle:
                fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                fam_frag_tech_ex_play_exapmle.startAnimation(fade_in_fast);
                stopTimers();
                playMediaPlayer();
                break;
            case R.id.fam_frag_tech_ex_next2:
                fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                fam_frag_tech_ex_next2.startAnimation(fade_in_fast);
                stopTimers();
                // The player is stopped and released only while it is playing, and this happens
                // before the helper moves to the next exercise.
                if (mp1 != null) {
                    if (mp1.isPlaying()) {
                        mp1.stop();
                        mp1.release();
                    }
                }
                technicalExHelper.goToNextEx();
                break;
            case R.id.fam_frag_tech_ex_play:
                // Pressing play while the history tab is shown first switches back to the
                // current-performance tab and resets the tab buttons, the same way the
                // current-performance button does.
                if (historyVisible) {
                    android.support.v4.app.FragmentTransaction playCurPerfScreen = getFragmentManager().beginTransaction();
                    playCurPerfScreen.replace(R.id.tech_ex_content, new TechCurrentPerformanceFragment(), "fragment_screen");
                    playCurPerfScreen.commit();
                    historyVisible = false;
                    alternateExVisible = false;
                    toMasterVisible = false;
                    bt_frag_tech_ex_cur_perf.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    bt_frag_tech_ex_cur_perf.setClickable(false);
                    bt_frag_tech_ex_history.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    bt_frag_tech_ex_history.setClickable(true);
                    bt_frag_tech_ex_alt_ex.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    bt_frag_tech_ex_to_master.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                }

                if (!timerHasStarted && buttonPlayActive) {
                    // The press counter stops at 6 and only grows while dialogTechExTip18 is true.
                    // On the sixth counted press, tip 18 is shown and playPressTip is set, which
                    // blocks the plain start path below for as long as it stays true.
                    if (playPressCounter < 6 && dialogTechExTip18) {
                        playPressCounter++;
                    }
                    if (playPressCounter >= 6 && dialogTechExTip18) {
                        if (!dialogTechExTipVisible) {
                            DialogTechExTip18();
                        }
                        playPressTip = true;
                    }
                    // This is the plain start path. It only runs when neither tip 23 nor tip 24 is
                    // pending, because those two start the timer themselves once their tip is
                    // already recorded. All three start blocks set the same flags and make the
                    // same MainActivity calls, so a change to one must be made in the others too.
                    if (!playPressTip && !dialogTechExTip23 && !dialogTechExTip24) {
                        timerHasStarted = true;
                        timerTechExPlaying = true;
                        ((MainActivity) getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);
                        fam_frag_tech_ex_play.setImageResource(android.R.drawable.ic_media_pause);
                        fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                        fam_frag_tech_ex_play.startAnimation(fade_in_fast);
                        // The "new" label fades out only when a start happens while not paused.
                        // isNewVisible records that it is hidden, so the stop branch can bring it
                        // back.
                        if (!ExPause && isNew && isNewVisible) {
                            animFadeOut = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out);
                            tv_frag_tech_ex_new.startAnimation(animFadeOut);
                            isNewVisible = false;
                        }
                        ((MainActivity) getActivity()).startTechExTimer("t");
                        // Tips 3 and 9 open on start. Tips 7 and 9 also turn animation off.
                        if (dialogTechExTip == 3 && !dialogTechExTipVisible) {
                            DialogTechExTip3();
                        }
                        if (dialogTechExTip == 7) {
                            playAnimation = false;
                        }
                        if (dialogTechExTip == 9) {
                            playAnimation = false;
                            if (!dialogTechExTipVisible) {
                                DialogTechExTip9();
                            }
                        }
                    }
                    // If tip 23 is not yet recorded for the current user, the dialog is shown and
                    // the timer does not start. noTipFlag makes the second check fail on that same
                    // click even if the dialog has recorded the tip by then, so the timer can only
                    // start on a later press.
                    if (dialogTechExTip23 && !dialogTechExTipVisible) {
                        boolean noTipFlag = false;

                        if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_23")) {
                            DialogTechExTip23();
                            noTipFlag = true;
                        }
                        if (!noTipFlag && tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_23")) {
                            timerHasStarted = true;
                            timerTechExPlaying = true;
                            ((MainActivity) getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);
                            fam_frag_tech_ex_play.setImageResource(android.R.drawable.ic_media_pause);
                            fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                            fam_frag_tech_ex_play.startAnimation(fade_in_fast);
                            if (!ExPause && isNew && isNewVisible) {
                                animFadeOut = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out);
                                tv_frag_tech_ex_new.startAnimation(animFadeOut);
                                isNewVisible = false;
                            }
                            ((MainActivity) getActivity()).startTechExTimer("t");
                        }
                    }
                    // Tip 24 follows the same rule as tip 23: show the tip on the first press, and
                    // start the timer only on a press made after the tip is recorded.
                    if (dialogTechExTip24 && !dialogTechExTipVisible) {
                        boolean noTipFlag = false;

                        if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_24")) {
                            DialogTechExTip24();
                            noTipFlag = true;
                        }
                        if (!noTipFlag && tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_24")) {
                            timerHasStarted = true;
                            timerTechExPlaying = true;
                            ((MainActivity) getActivity()).setTimerHasStartedAndTimerTechExPlayingInCurrPerf(timerHasStarted, timerTechExPlaying);
                            fam_frag_tech_ex_play.setImageResource(android.R.drawable.ic_media_pause);
                            fade_in_fast = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                            fam_frag_tech_ex_play.startAnimation(fade_in_fast);
                            if (!ExPause && isNew && isNewVisible) {
                                animFadeOut = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out);
                                tv_frag_tech_ex_new.startAnimation(animFadeOut);
                                isNewVisible = false;
                            }
                            ((MainActivity) getActivity()).startTechExTimer("t");
                        }
                    }
                } else {
                    if (timerTechExPlaying && !ExPause && buttonPlayActive) {
                        // Clearing buttonPlayActive also blocks the start path above, since it
                        // requires buttonPlayActive. Play stays inert until that flag is set true
                        // again.
                        buttonPlayActive = false;
                        if (timerBreak) {
                            // Taking one off the counter here means a stop that opens the break
                            // dialog cancels the count from the start press. For example, play
                            // makes it 1 and the following stop brings it back to 0.
                            playPressCounter--;
                            DialogTimerBreak();
                        }
                        // On stop, the label is shown again with a bounce, but only if it was
                        // hidden by a start.
                        if (isNew && !isNewVisible) {
                            tv_frag_tech_ex_new.clearAnimation();
                            tv_frag_tech_ex_new.setVisibility(View.VISIBLE);
                            animBounce = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.bounce);
                            tv_frag_tech_ex_new.startAnimation(animBounce);
                            isNewVisible = true;
                        }
                        // The master tip card is hidden on stop, with its animation cleared first
                        // so that the animation does not leave it showing.
                        if (masterTipVisible) {
                            cv_master_tip.clearAnimation();
                            cv_master_tip.setVisibility(View.INVISIBLE);
                        }
                        // Each numbered tip is shown on stop only when dialogTechExTip holds that
                        // number and no other tip dialog is open.
                        if (dialogTechExTip == 4 && !dialogTechExTipVisible) {
                            DialogTechExTip4();
                        }
                        if (dialogTechExTip == 7 && !dialogTechExTipVisible) {
                            DialogTechExTip6_1();
                        }
                        if (dialogTechExTip == 10 && !dialogTechExTipVisible) {
                            DialogTechExTip10();
                        }
                    }
                    // stopTimers runs on every press that does not take the start path, including
                    // presses made while buttonPlayActive is false.
                    stopTimers();
                }
                break;
            case R.id.fam_frag_tech_ex_timer_end:
                // History is saved before the helper is told the timer has ended.
                saveHistoryOk();
                technicalExHelper.timerEnd();
                break;
            case R.id.iv_autoplay:
                boolean autoPlayOrNot = false;
                // autoPlayOrNot works like newExPause: it keeps the second check from switching
                // autoplay straight back off in the same click. The profile value and MainActivity
                // are updated together.
                if (!autoPlay) {
                    tProfile.updateCwAutoSwitch(TabelaProfile.getCurrentIdUser(), 1);
                    ((MainActivity) getActivity()).setAutoPlay(true);
                    autoPlay = true;
                    autoPlayOrNot = true;
                }
                if (!autoPlayOrNot && autoPlay) {
                    tProfile.updateCwAutoSwitch(TabelaProfile.getCurrentIdUser(), 0);
                    ((MainActivity) getActivity()).setAutoPlay(false);
                    autoPlay = false;
                }
                showAutoPlay();
                break;
        }
    }

    /**
     * Does nothing when no listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Builds and shows the tempo-below-60 notice. It has only an OK button, and its checkbox is
     * kept in a public field.
     */
    public void DialogTempoBelow60() {
        final Dialog DialogTempoBelow60 = new Dialog(getActivity());
        DialogTempoBelow60.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTempoBelow60.setContentView(R.layout.dialog_checkbox);
        // The transparent window background leaves only the layout's own drawing visible around
        // the content.
        DialogTempoBelow60.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        //Dismiss on click outside doesn't work if call setCancelable(false) on dialog;
        DialogTempoBelow60.setCancelable(false);

        dontShowDialogTempoBelow60 = (CheckBox) DialogTempoBelow60.findViewById(R.id.cb_dialog_checkbox_4);
        TextView dialogTitle = (TextView) DialogTempoBelow60.findViewById(R.id.dialog_title);
        dialogTitle.setText(R.string.dialog_tempo_below_60_title);
        TextView dialogMessage = (TextView) DialogTempoBelow60.findViewById(R.id.dialog_message);
        dialogMessage.setText(R.string.dialog_tempo_below_60_message);
        Button dialogButtonCancel = (Button) DialogTempoBelow60.findViewById(R.id.customDialogCancel);
        // The cancel button's label is cleared, so OK is the only labelled way to close the
        // dialog.
        dialogButtonCancel.setText("");
        Button dialogButtonOK = (Button) DialogTempoBelow60.findViewById(R.id.customDialogOk);
        dialogButtonOK.setText(R.string.ok);

        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a checked box writes 1 for the current user. An unchecked box writes
                // nothing.
                if (dontShowDialogTempoBelow60.isChecked()) tSDAConfig.updateDialogTempoBelow60(TabelaProfile.getCurrentIdUser(), 1);
                DialogTempoBelow60.dismiss();
            }
        });

        DialogTempoBelow60.show();

    }

}
