/*
 * Runs a settings screen that shows and edits per-user options, read and written through the
 * Tabela* table singletons and keyed by TabelaProfile.getCurrentIdUser(). onCreate fetches the
 * tables and preloads three sound previews. onCreateView fills the controls from the stored values
 * and sends every button and checkbox click into the one onClick switch, which stores most changes
 * at once and recolours the related controls. The five numeric fields save on the keyboard's Done
 * action and again in onDestroy, gated by article points in TabelaExtrasArt. Deleting history or
 * users and importing or exporting databases run as AsyncTasks behind confirmation dialogs, and
 * the host must be a MainActivity implementing OnFragmentInteractionListener.
 */
package com.obvelix.sda.More;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvelix.sda.CustomGdprHelper;
import com.obvelix.sda.LoginActivity;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;
import com.obvelix.sda.SplashScreen;

import java.io.File;
import java.util.Locale;

import sda.core.DBManager;
import sda.core.LoadingDialog;
import sda.core.SettingsHelper;
import sda.core.ToastHelper;
import sda.core.table.TabelaExtrasArt;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaSpeedExConfig;
import sda.core.table.TabelaTechExConfig;
import sda.core.table.TabelaWarmUpConfig;

/**
 * Acts as the single click listener for all its buttons and checkboxes; onClick tells them apart
 * by view id, so a new control must be registered with setOnClickListener(this) and given a case
 * in the switch.
 */
public class MoreSettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Host callback set in onAttach and cleared in onDetach; onButtonPressed checks it for null
     * because it can be called outside that window.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Table handles fetched once in onCreate through getInstance; every read and write passes
     * TabelaProfile.getCurrentIdUser(), so the screen always edits whichever user is current at
     * the time of the call.
     */
    private TabelaExtrasArt tExtrasArt;
    private TabelaTechExConfig tTechExConfig;
    private TabelaSDAConfig tSDAConfig;
    private TabelaSpeedExConfig tSpeedExConfig;
    private TabelaProfile tProfile;
    private TabelaWarmUpConfig tWarmUpConfig;
    private ToastHelper toastHelper;
    /**
     * Looked up before initControls runs, because initControls sets its range, position and
     * listener; the second lookup later in onCreateView finds the same view by the same id.
     */
    private SeekBar sb_frag_more_set_vol = null;
    /**
     * Filled by initControls and used by the seek bar listener to change the music stream volume
     * as the bar moves.
     */
    private AudioManager audioManager = null;
    /**
     * Recreated on every onCreateView and initialised there, so the reset-consent button always
     * works on a helper that has been set up.
     */
    private CustomGdprHelper customGdprHelper;
    /**
     * Used by the two delete tasks to remove the current user's history or all users.
     */
    private SettingsHelper settingsHelper;

    /**
     * Each of these is registered with this fragment as click listener, and the text colour of the
     * option buttons shows which choice is stored: colorAccent for the active one,
     * colorPrimaryDark for the rest.
     */
    private Button
            bt_frag_more_set_del_hist,
            bt_frag_more_set_del_all_users,
            bt_frag_more_set_del_progress,
            bt_frag_more_set_def_set_ex,
            bt_frag_more_set_def_set_gen,
            bt_frag_more_set_sound_pulse,
            bt_frag_more_set_sound_wood,
            bt_frag_more_set_sound_klack,
            bt_frag_more_set_export_db,
            bt_frag_more_set_import_db,
            bt_frag_more_set_reset_consent,
            bt_frag_more_set_speed_ex_tempo_inc_mode_0,
            bt_frag_more_set_speed_ex_tempo_inc_mode_1,
            bt_frag_more_set_speed_ex_timer_version_1,
            bt_frag_more_set_speed_ex_timer_version_2,
            bt_frag_more_set_speed_ex_timer_version_3,
            bt_frag_more_set_rem_ads
                  ;

    /**
     * A CheckBox flips its checked state before the click listener runs, so isChecked() inside
     * onClick already reports the new state the user asked for.
     */
    private CheckBox
            cb_frag_more_set_auto_play,
            cb_frag_more_set_incognito,
            cb_frag_more_set_vol,
            cb_frag_more_set_metr_net,
            cb_frag_more_set_screen_on,
            cb_frag_more_set_sound_off,
            cb_frag_more_set_not,
            cb_frag_more_autobackup,
            cb_frag_more_set_metronome_mode_on_off,
            cb_frag_more_set_metronome_mode_1,
            cb_frag_more_set_metronome_mode_2,
            cb_frag_more_set_metronome_mode_3,
            cb_time_assistant;
    /**
     * All five take digits only and pass through InputFilterMinMax(1, 10); the two time fields
     * show minutes while the profile stores seconds.
     */
    private EditText et_frag_more_set_tech_ex_time, et_frag_more_set_tech_ex_cwCountMax, et_frag_more_set_tech_ex_tempo_inc, et_farg_more_set_speed_ex_time, et_frag_more_set_auto_play_breake_time;
    /**
     * Labels recoloured dark when the setting beside them is active and light when it is off, used
     * as the enabled look for the break-time and volume rows and the time assistant.
     */
    private TextView tv_frag_more_set_auto_play_breake_time_1, tv_frag_more_set_auto_play_breake_time_2, tv_frag_more_set_vol_3, tv_frag_more_set_vol_4, tv_time_assistant_1, tv_time_assistant_2;
    /**
     * Preview players for the three metronome sounds, created in onCreate, replaced in onClick
     * when stopped during playback, and released in onDestroy.
     */
    MediaPlayer pulse;
    MediaPlayer wood;
    MediaPlayer klack;
    /**
     * Pictures next to the three metronome-mode boxes; they are shown together with the boxes only
     * while the stored metronome mode is not 0.
     */
    private ImageView
            iv_frag_more_set_metronome_mode_1,
            iv_frag_more_set_metronome_mode_2,
            iv_frag_more_set_metronome_mode_3
            ;

    /**
     * Kept empty and public because the framework recreates fragments through the no-argument
     * constructor; any setup belongs in the lifecycle methods instead.
     */
    public MoreSettingsFragment() {
    }

    /**
     * Runs before onCreateView, so the tables and preview players exist by the time the view is
     * built and its listeners can fire.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toastHelper = new ToastHelper(getActivity());
        tProfile = TabelaProfile.getInstance(getActivity());
        tExtrasArt = TabelaExtrasArt.getInstance(getActivity());
        tTechExConfig = TabelaTechExConfig.getInstance(getActivity());
        tSpeedExConfig = TabelaSpeedExConfig.getInstance(getActivity());
        tWarmUpConfig = TabelaWarmUpConfig.getInstance(getActivity());
        tSDAConfig = TabelaSDAConfig.getInstance(getActivity());
        settingsHelper = new SettingsHelper(getActivity());
        // MediaPlayer.create returns a player that is already prepared, so onClick can call
        // start() directly; if a resource cannot be prepared it returns null, and the try blocks
        // in onClick then catch the failure when that player is used.
        pulse = MediaPlayer.create(getActivity(), R.raw.pulse44k16b);
        wood = MediaPlayer.create(getActivity(), R.raw.woodblock44k16b);
        klack = MediaPlayer.create(getActivity(), R.raw.klack44k16b);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_settings, container, false);

        ((MainActivity)getActivity()).stopTimers();

        // initialise() is called here so the later resetConsent() in onClick acts on a prepared
        // helper.
        customGdprHelper = new CustomGdprHelper(getActivity());
        customGdprHelper.initialise();

        // Routes the hardware volume keys to the music stream while this screen's activity is in
        // front, the same stream the seek bar controls.
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        sb_frag_more_set_vol = (SeekBar)view.findViewById(R.id.sb_frag_more_set_vol);
        // Must come after the seek bar lookup above, since initControls works on
        // sb_frag_more_set_vol directly.
        initControls();

        bt_frag_more_set_del_hist = (Button) view.findViewById(R.id.bt_frag_more_set_del_hist);
        bt_frag_more_set_del_all_users = (Button) view.findViewById(R.id.bt_frag_more_set_del_all_users);
        bt_frag_more_set_def_set_ex = (Button) view.findViewById(R.id.bt_frag_more_set_def_set_ex);
        bt_frag_more_set_del_progress = (Button) view.findViewById(R.id.bt_frag_more_set_del_progress);
        bt_frag_more_set_def_set_gen = (Button) view.findViewById(R.id.bt_frag_more_set_def_set_gen);
        bt_frag_more_set_sound_pulse = (Button) view.findViewById(R.id.bt_frag_more_set_sound_pulse);
        bt_frag_more_set_sound_wood = (Button) view.findViewById(R.id.bt_frag_more_set_sound_wood);
        bt_frag_more_set_sound_klack = (Button) view.findViewById(R.id.bt_frag_more_set_sound_klack);
        bt_frag_more_set_export_db = (Button) view.findViewById(R.id.bt_frag_more_set_export_db);
        bt_frag_more_set_import_db = (Button) view.findViewById(R.id.bt_frag_more_set_import_db);
        bt_frag_more_set_reset_consent = (Button) view.findViewById(R.id.bt_frag_more_set_reset_consent);
        bt_frag_more_set_rem_ads = (Button) view.findViewById(R.id.bt_frag_more_set_rem_ads);
        bt_frag_more_set_speed_ex_tempo_inc_mode_0 = (Button) view.findViewById(R.id.bt_frag_more_set_speed_ex_tempo_inc_mode_0);
        bt_frag_more_set_speed_ex_tempo_inc_mode_1 = (Button) view.findViewById(R.id.bt_frag_more_set_speed_ex_tempo_inc_mode_1);
        bt_frag_more_set_speed_ex_timer_version_1 = (Button) view.findViewById(R.id.bt_frag_more_set_speed_ex_timer_version_1);
        bt_frag_more_set_speed_ex_timer_version_2 = (Button) view.findViewById(R.id.bt_frag_more_set_speed_ex_timer_version_2);
        bt_frag_more_set_speed_ex_timer_version_3 = (Button) view.findViewById(R.id.bt_frag_more_set_speed_ex_timer_version_3);
        // Every button is sent to this fragment's onClick; a button with no case there would be
        // clicked with no effect.
        bt_frag_more_set_del_hist.setOnClickListener(this);
        bt_frag_more_set_del_all_users.setOnClickListener(this);
        bt_frag_more_set_def_set_ex.setOnClickListener(this);
        bt_frag_more_set_del_progress.setOnClickListener(this);
        bt_frag_more_set_def_set_gen.setOnClickListener(this);
        bt_frag_more_set_sound_pulse.setOnClickListener(this);
        bt_frag_more_set_sound_wood.setOnClickListener(this);
        bt_frag_more_set_sound_klack.setOnClickListener(this);
        bt_frag_more_set_export_db.setOnClickListener(this);
        bt_frag_more_set_import_db.setOnClickListener(this);
        bt_frag_more_set_reset_consent.setOnClickListener(this);
        bt_frag_more_set_rem_ads.setOnClickListener(this);
        bt_frag_more_set_speed_ex_tempo_inc_mode_0.setOnClickListener(this);
        bt_frag_more_set_speed_ex_tempo_inc_mode_1.setOnClickListener(this);
        bt_frag_more_set_speed_ex_timer_version_1.setOnClickListener(this);
        bt_frag_more_set_speed_ex_timer_version_2.setOnClickListener(this);
        bt_frag_more_set_speed_ex_timer_version_3.setOnClickListener(this);

        cb_frag_more_set_auto_play = (CheckBox) view.findViewById(R.id.cb_frag_more_set_auto_play);
        cb_frag_more_set_incognito = (CheckBox) view.findViewById(R.id.cb_frag_more_set_incognito);
        cb_frag_more_set_vol = (CheckBox) view.findViewById(R.id.cb_frag_more_set_vol);
        cb_frag_more_set_metr_net = (CheckBox) view.findViewById(R.id.cb_frag_more_set_metr_net);
        cb_frag_more_set_screen_on = (CheckBox) view.findViewById(R.id.cb_frag_more_set_screen_on);
        cb_frag_more_set_sound_off = (CheckBox) view.findViewById(R.id.cb_frag_more_set_sound_off);
        cb_frag_more_set_not = (CheckBox) view.findViewById(R.id.cb_frag_more_set_not);
        cb_frag_more_autobackup = (CheckBox) view.findViewById(R.id.cb_frag_more_autobackup);
        cb_frag_more_set_metronome_mode_on_off = (CheckBox) view.findViewById(R.id.cb_frag_more_set_metronome_mode_on_off);
        cb_frag_more_set_metronome_mode_1 = (CheckBox) view.findViewById(R.id.cb_frag_more_set_metronome_mode_1);
        cb_frag_more_set_metronome_mode_2 = (CheckBox) view.findViewById(R.id.cb_frag_more_set_metronome_mode_2);
        cb_frag_more_set_metronome_mode_3 = (CheckBox) view.findViewById(R.id.cb_frag_more_set_metronome_mode_3);
        cb_time_assistant = (CheckBox) view.findViewById(R.id.cb_time_assistant);
        iv_frag_more_set_metronome_mode_1 = (ImageView) view.findViewById(R.id.iv_frag_more_set_metronome_mode_1);
        iv_frag_more_set_metronome_mode_2 = (ImageView) view.findViewById(R.id.iv_frag_more_set_metronome_mode_2);
        iv_frag_more_set_metronome_mode_3 = (ImageView) view.findViewById(R.id.iv_frag_more_set_metronome_mode_3);
        // Checkbox clicks share the same onClick switch as the buttons.
        cb_frag_more_set_auto_play.setOnClickListener(this);
        cb_frag_more_set_incognito.setOnClickListener(this);
        cb_frag_more_set_vol.setOnClickListener(this);
        cb_frag_more_set_metr_net.setOnClickListener(this);
        cb_frag_more_set_screen_on.setOnClickListener(this);
        cb_frag_more_set_sound_off.setOnClickListener(this);
        cb_frag_more_set_not.setOnClickListener(this);
        cb_frag_more_autobackup.setOnClickListener(this);
        cb_frag_more_set_metronome_mode_on_off.setOnClickListener(this);
        cb_frag_more_set_metronome_mode_1.setOnClickListener(this);
        cb_frag_more_set_metronome_mode_2.setOnClickListener(this);
        cb_frag_more_set_metronome_mode_3.setOnClickListener(this);
        cb_time_assistant.setOnClickListener(this);

        sb_frag_more_set_vol = (SeekBar) view.findViewById(R.id.sb_frag_more_set_vol);

        tv_frag_more_set_auto_play_breake_time_1 = (TextView) view.findViewById(R.id.tv_frag_more_set_auto_play_breake_time_1);
        tv_frag_more_set_auto_play_breake_time_2 = (TextView) view.findViewById(R.id.tv_frag_more_set_auto_play_breake_time_2);
        tv_frag_more_set_vol_3 = (TextView) view.findViewById(R.id.tv_frag_more_set_vol_3);
        tv_frag_more_set_vol_4 = (TextView) view.findViewById(R.id.tv_frag_more_set_vol_4);
        tv_time_assistant_1 = (TextView) view.findViewById(R.id.tv_time_assistant_1);
        tv_time_assistant_2 = (TextView) view.findViewById(R.id.tv_time_assistant_2);

        et_frag_more_set_auto_play_breake_time = (EditText)view.findViewById(R.id.et_frag_more_set_auto_play_breake_time);
        et_frag_more_set_tech_ex_time = (EditText)view.findViewById(R.id.et_frag_more_set_tech_ex_time);
        // Number input type brings up a numeric keyboard; the range filter below still rejects
        // typed values outside 1 to 10.
        et_frag_more_set_tech_ex_time.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_frag_more_set_tech_ex_time.setFilters(new InputFilter[]{ new InputFilterMinMax(1, 10) });
        // Saves the tech-exercise time when the user presses Done, if this setting is unlocked;
        // otherwise it opens the unlock dialog.
        et_frag_more_set_tech_ex_time.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    // Points still needed for "art_0210": 0 means the setting is unlocked and may
                    // be saved, a positive value is its remaining price.
                    int art_points = tExtrasArt.getArtPoints(TabelaProfile.getCurrentIdUser(), "art_0210");
                    if (art_points == 0){
                        try {
                            // The field holds minutes and the profile seconds, so "5" is stored as
                            // 5 * 60 = 300; onCreateView divides by 60 to show it again.
                            tProfile.updateCwTechTime(TabelaProfile.getCurrentIdUser(), Integer.parseInt(v.getText().toString()) * 60);
                            hideKeyboard(getActivity());
                            handled = true;
                        } catch (NumberFormatException e){
                            toastHelper.showToast(getString(R.string.toast_emty_field));
                        }
                    }
                    // A locked setting is not saved; the keyboard is hidden first so the unlock
                    // dialog is not covered.
                    if (art_points > 0){
                        hideKeyboard(getActivity());
                        buyFunctionDialog("art_0210");
                    }

                }
                // True tells the framework the Done action was consumed; false, as on an empty or
                // locked field, leaves the action to the default handling.
                return handled;
            }
        });

        et_frag_more_set_tech_ex_cwCountMax = (EditText)view.findViewById(R.id.et_frag_more_set_tech_ex_cwCountMax);
        et_frag_more_set_tech_ex_cwCountMax.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_frag_more_set_tech_ex_cwCountMax.setFilters(new InputFilter[]{ new InputFilterMinMax(1, 10) });
        // The count maximum is filled here, while the other four fields are filled together after
        // all listeners are set.
        et_frag_more_set_tech_ex_cwCountMax.setText(String.format(Locale.getDefault(), "%d", tProfile.getCwCountMax(TabelaProfile.getCurrentIdUser())));
        // Saves the count maximum on Done and resets the running count in TabelaTechExConfig to 0
        // so it restarts against the new maximum.
        et_frag_more_set_tech_ex_cwCountMax.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    int art_points = tExtrasArt.getArtPoints(TabelaProfile.getCurrentIdUser(), "art_0211");
                    // Saves for any non-negative value of "art_0211", so this field never opens
                    // the unlock dialog, while onDestroy saves it only when that value is exactly
                    // 0.
                    if (art_points >= 0){
                        try {
                            tProfile.updateCwCountMax(TabelaProfile.getCurrentIdUser(), Integer.parseInt(v.getText().toString()));
                            // Resets the running count on every Done, even when the maximum
                            // entered is the same as before.
                            tTechExConfig.updateCwCount(TabelaProfile.getCurrentIdUser(), 0);
                            hideKeyboard(getActivity());
                            handled = true;
                        } catch (NumberFormatException e){
                            toastHelper.showToast(getString(R.string.toast_emty_field));
                        }
                    }
                }
                return handled;
            }
        });

        et_frag_more_set_tech_ex_tempo_inc = (EditText)view.findViewById(R.id.et_frag_more_set_tech_ex_tempo_inc);
        et_frag_more_set_tech_ex_tempo_inc.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_frag_more_set_tech_ex_tempo_inc.setFilters(new InputFilter[]{ new InputFilterMinMax(1, 10) });
        // Saves the tempo increment on Done when "art_0212" is unlocked; the number is stored as
        // typed, with no unit conversion.
        et_frag_more_set_tech_ex_tempo_inc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    int art_points = tExtrasArt.getArtPoints(TabelaProfile.getCurrentIdUser(), "art_0212");
                    if (art_points == 0){
                        try {
                            tProfile.updateIncTempo(TabelaProfile.getCurrentIdUser(), Integer.parseInt(v.getText().toString()));
                            hideKeyboard(getActivity());
                            handled = true;
                        } catch (NumberFormatException e){
                            toastHelper.showToast(getString(R.string.toast_emty_field));
                        }
                    }
                    if (art_points > 0){
                        hideKeyboard(getActivity());
                        buyFunctionDialog("art_0212");
                    }
                }
                return handled;
            }
        });

        et_farg_more_set_speed_ex_time = (EditText) view.findViewById(R.id.et_farg_more_set_speed_ex_time);
        et_farg_more_set_speed_ex_time.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_farg_more_set_speed_ex_time.setFilters(new InputFilter[]{ new InputFilterMinMax(1, 10) });
        // Saves the speed-exercise time on Done when "art_0213" is unlocked, converting minutes to
        // seconds; "2" becomes 120, the value the exercise reset uses.
        et_farg_more_set_speed_ex_time.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    int art_points = tExtrasArt.getArtPoints(TabelaProfile.getCurrentIdUser(), "art_0213");
                    if (art_points == 0){
                        try {
                            tProfile.updateCwSpeedTime(TabelaProfile.getCurrentIdUser(), Integer.parseInt(v.getText().toString()) * 60);
                            hideKeyboard(getActivity());
                            handled = true;
                        } catch (NumberFormatException e){
                            toastHelper.showToast(getString(R.string.toast_emty_field));
                        }
                    }
                    if (art_points > 0){
                        hideKeyboard(getActivity());
                        buyFunctionDialog("art_0213");
                    }
                }
                return handled;
            }
        });

        // Finds the same view already looked up above and then sets it up like the other numeric
        // fields.
        et_frag_more_set_auto_play_breake_time = (EditText) view.findViewById(R.id.et_frag_more_set_auto_play_breake_time);
        et_frag_more_set_auto_play_breake_time.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_frag_more_set_auto_play_breake_time.setFilters(new InputFilter[]{ new InputFilterMinMax(1, 10) });
        // Saves the auto-play break time on Done when "art_0214" is unlocked; the value is stored
        // as typed and shown back without division.
        et_frag_more_set_auto_play_breake_time.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    int art_points = tExtrasArt.getArtPoints(TabelaProfile.getCurrentIdUser(), "art_0214");
                    if (art_points == 0){
                        try {
                            tProfile.updateCwBreakTime(TabelaProfile.getCurrentIdUser(), Integer.parseInt(v.getText().toString()));
                            hideKeyboard(getActivity());
                            handled = true;
                        } catch (NumberFormatException e){
                            toastHelper.showToast(getString(R.string.toast_emty_field));
                        }
                    }
                    if (art_points > 0){
                        hideKeyboard(getActivity());
                        buyFunctionDialog("art_0214");
                    }
                }
                return handled;
            }
        });

        // Integer division turns stored seconds back into whole minutes, e.g. 300 gives "5" and
        // 150 gives "2", so a value that is not a full minute shows rounded down.
        et_frag_more_set_tech_ex_time.setText(String.format(Locale.getDefault(), "%d", tProfile.getCwTechTime(TabelaProfile.getCurrentIdUser()) / 60));
        et_farg_more_set_speed_ex_time.setText(String.format(Locale.getDefault(), "%d", tProfile.getCwSpeedTime(TabelaProfile.getCurrentIdUser()) / 60));
        et_frag_more_set_auto_play_breake_time.setText(String.format(Locale.getDefault(), "%d", tProfile.getCwBreakTime(TabelaProfile.getCurrentIdUser())));
        et_frag_more_set_tech_ex_tempo_inc.setText(String.format(Locale.getDefault(), "%d", tProfile.getIncTempo(TabelaProfile.getCurrentIdUser())));

        // A positive auto-switch value turns the break-time row on; setFocusableInTouchMode(true)
        // also makes the field focusable, while setFocusable(false) in the else branch also clears
        // focus in touch mode, so the field cannot be edited then.
        if (tProfile.getCwAutoSwitch(TabelaProfile.getCurrentIdUser()) > 0){
            cb_frag_more_set_auto_play.setChecked(true);
            tv_frag_more_set_auto_play_breake_time_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            tv_frag_more_set_auto_play_breake_time_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            et_frag_more_set_auto_play_breake_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            et_frag_more_set_auto_play_breake_time.setFocusableInTouchMode(true);
        } else {
            cb_frag_more_set_auto_play.setChecked(false);
            tv_frag_more_set_auto_play_breake_time_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
            tv_frag_more_set_auto_play_breake_time_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
            et_frag_more_set_auto_play_breake_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
            et_frag_more_set_auto_play_breake_time.setFocusable(false);
        }

        // The incognito box is the inverse of the stored save-history flag: saving on (greater
        // than 0) shows it unchecked.
        if (tProfile.getCwSaveHistory(TabelaProfile.getCurrentIdUser()) > 0){
            cb_frag_more_set_incognito.setChecked(false);
        } else {
            cb_frag_more_set_incognito.setChecked(true);
        }

        // The stored volume flag decides whether the seek bar can be moved; with it off the bar is
        // disabled and its labels greyed.
        if (tProfile.getVolume(TabelaProfile.getCurrentIdUser()) > 0){
            cb_frag_more_set_vol.setChecked(true);
            tv_frag_more_set_vol_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            tv_frag_more_set_vol_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            sb_frag_more_set_vol.setEnabled(true);
        } else {
            cb_frag_more_set_vol.setChecked(false);
            tv_frag_more_set_vol_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
            tv_frag_more_set_vol_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
            sb_frag_more_set_vol.setEnabled(false);
        }

        // These flags are stored as 0 or 1 and any positive value counts as on.
        if (tProfile.getMetrNet(TabelaProfile.getCurrentIdUser()) > 0){
            cb_frag_more_set_metr_net.setChecked(true);
        } else {
            cb_frag_more_set_metr_net.setChecked(false);
        }
        // A positive setScreenOff value shows the screen-on box checked; onClick stores 1 for
        // checked and 0 for unchecked.
        if (tProfile.getSetScreenOff(TabelaProfile.getCurrentIdUser()) > 0){
            cb_frag_more_set_screen_on.setChecked(true);
        } else {
            cb_frag_more_set_screen_on.setChecked(false);
        }
        if (tProfile.getDisableOtherSounds(TabelaProfile.getCurrentIdUser()) > 0){
            cb_frag_more_set_sound_off.setChecked(true);
        } else {
            cb_frag_more_set_sound_off.setChecked(false);
        }
        if (tProfile.getIntelligentReminder(TabelaProfile.getCurrentIdUser()) > 0){
            cb_frag_more_set_not.setChecked(true);
        } else {
            cb_frag_more_set_not.setChecked(false);
        }
        if (tProfile.getAutoBackup(TabelaProfile.getCurrentIdUser()) > 0){
            cb_frag_more_autobackup.setChecked(true);
        } else {
            cb_frag_more_autobackup.setChecked(false);
        }

        // Metronome mode 0 hides the three mode boxes and pictures; modes 1 to 3 show them, tick
        // the matching box and make it unclickable so the one selected box cannot be unticked. Any
        // other value leaves the boxes as the layout defines them.
        if (tProfile.getMetrMode(TabelaProfile.getCurrentIdUser()) == 0){
            cb_frag_more_set_metronome_mode_on_off.setChecked(false);
            iv_frag_more_set_metronome_mode_1.setVisibility(View.GONE);
            iv_frag_more_set_metronome_mode_2.setVisibility(View.GONE);
            iv_frag_more_set_metronome_mode_3.setVisibility(View.GONE);
            cb_frag_more_set_metronome_mode_1.setVisibility(View.GONE);
            cb_frag_more_set_metronome_mode_2.setVisibility(View.GONE);
            cb_frag_more_set_metronome_mode_3.setVisibility(View.GONE);
            cb_frag_more_set_metronome_mode_1.setChecked(false);
            cb_frag_more_set_metronome_mode_2.setChecked(false);
            cb_frag_more_set_metronome_mode_3.setChecked(false);
        }
        if (tProfile.getMetrMode(TabelaProfile.getCurrentIdUser()) == 1){
            cb_frag_more_set_metronome_mode_on_off.setChecked(true);
            iv_frag_more_set_metronome_mode_1.setVisibility(View.VISIBLE);
            iv_frag_more_set_metronome_mode_2.setVisibility(View.VISIBLE);
            iv_frag_more_set_metronome_mode_3.setVisibility(View.VISIBLE);
            cb_frag_more_set_metronome_mode_1.setVisibility(View.VISIBLE);
            cb_frag_more_set_metronome_mode_2.setVisibility(View.VISIBLE);
            cb_frag_more_set_metronome_mode_3.setVisibility(View.VISIBLE);
            cb_frag_more_set_metronome_mode_1.setChecked(true);
            cb_frag_more_set_metronome_mode_1.setClickable(false);
            cb_frag_more_set_metronome_mode_2.setChecked(false);
            cb_frag_more_set_metronome_mode_3.setChecked(false);
        }
        if (tProfile.getMetrMode(TabelaProfile.getCurrentIdUser()) == 2){
            cb_frag_more_set_metronome_mode_on_off.setChecked(true);
            iv_frag_more_set_metronome_mode_1.setVisibility(View.VISIBLE);
            iv_frag_more_set_metronome_mode_2.setVisibility(View.VISIBLE);
            iv_frag_more_set_metronome_mode_3.setVisibility(View.VISIBLE);
            cb_frag_more_set_metronome_mode_1.setVisibility(View.VISIBLE);
            cb_frag_more_set_metronome_mode_2.setVisibility(View.VISIBLE);
            cb_frag_more_set_metronome_mode_3.setVisibility(View.VISIBLE);
            cb_frag_more_set_metronome_mode_1.setChecked(false);
            cb_frag_more_set_metronome_mode_2.setChecked(true);
            cb_frag_more_set_metronome_mode_2.setClickable(false);
            cb_frag_more_set_metronome_mode_3.setChecked(false);
        }
        if (tProfile.getMetrMode(TabelaProfile.getCurrentIdUser()) == 3){
            cb_frag_more_set_metronome_mode_on_off.setChecked(true);
            iv_frag_more_set_metronome_mode_1.setVisibility(View.VISIBLE);
            iv_frag_more_set_metronome_mode_2.setVisibility(View.VISIBLE);
            iv_frag_more_set_metronome_mode_3.setVisibility(View.VISIBLE);
            cb_frag_more_set_metronome_mode_1.setVisibility(View.VISIBLE);
            cb_frag_more_set_metronome_mode_2.setVisibility(View.VISIBLE);
            cb_frag_more_set_metronome_mode_3.setVisibility(View.VISIBLE);
            cb_frag_more_set_metronome_mode_1.setChecked(false);
            cb_frag_more_set_metronome_mode_2.setChecked(false);
            cb_frag_more_set_metronome_mode_3.setChecked(true);
            cb_frag_more_set_metronome_mode_3.setClickable(false);
        }

        // Stored sound 0, 1 or 2 selects pulse, wood or klack; the chosen button is coloured
        // colorAccent and the other two colorPrimaryDark, the same mapping the sound buttons write
        // in onClick.
        if (tProfile.getSound(TabelaProfile.getCurrentIdUser()) == 0){
            bt_frag_more_set_sound_pulse.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            bt_frag_more_set_sound_wood.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_frag_more_set_sound_klack.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        }
        if (tProfile.getSound(TabelaProfile.getCurrentIdUser()) == 1){
            bt_frag_more_set_sound_pulse.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_frag_more_set_sound_wood.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            bt_frag_more_set_sound_klack.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        }
        if (tProfile.getSound(TabelaProfile.getCurrentIdUser()) == 2){
            bt_frag_more_set_sound_pulse.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_frag_more_set_sound_wood.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_frag_more_set_sound_klack.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        }

        // getInt1 of the speed-exercise config holds the tempo-increase mode, 0 or 1, and the
        // matching mode button is highlighted.
        if (tSpeedExConfig.getInt1(TabelaProfile.getCurrentIdUser()) == 0){
            bt_frag_more_set_speed_ex_tempo_inc_mode_0.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            bt_frag_more_set_speed_ex_tempo_inc_mode_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        }
        if (tSpeedExConfig.getInt1(TabelaProfile.getCurrentIdUser()) == 1){
            bt_frag_more_set_speed_ex_tempo_inc_mode_0.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_frag_more_set_speed_ex_tempo_inc_mode_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        }

        // Timer version: 1 and 2 (2 = with time assistant) highlight the first timer button,
        // 3 the second and 4 the third
        if (tProfile.getTimerVersion(TabelaProfile.getCurrentIdUser()) == 1){
            // Version 1 is the first timer without the assistant; the assistant box stays
            // clickable so it can switch to version 2.
            cb_time_assistant.setChecked(false);
            cb_time_assistant.setClickable(true);
            tv_time_assistant_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            tv_time_assistant_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_frag_more_set_speed_ex_timer_version_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            bt_frag_more_set_speed_ex_timer_version_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_frag_more_set_speed_ex_timer_version_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        }
        if (tProfile.getTimerVersion(TabelaProfile.getCurrentIdUser()) == 2){
            cb_time_assistant.setChecked(true);
            cb_time_assistant.setClickable(true);
            tv_time_assistant_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            tv_time_assistant_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_frag_more_set_speed_ex_timer_version_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            bt_frag_more_set_speed_ex_timer_version_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_frag_more_set_speed_ex_timer_version_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        }
        // Versions 3 and 4 untick and lock the assistant box and grey its labels, as the assistant
        // is only offered with the first timer button.
        if (tProfile.getTimerVersion(TabelaProfile.getCurrentIdUser()) == 3){
            cb_time_assistant.setChecked(false);
            cb_time_assistant.setClickable(false);
            tv_time_assistant_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
            tv_time_assistant_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
            bt_frag_more_set_speed_ex_timer_version_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_frag_more_set_speed_ex_timer_version_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            bt_frag_more_set_speed_ex_timer_version_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        }
        if (tProfile.getTimerVersion(TabelaProfile.getCurrentIdUser()) == 4){
            cb_time_assistant.setChecked(false);
            cb_time_assistant.setClickable(false);
            tv_time_assistant_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
            tv_time_assistant_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
            bt_frag_more_set_speed_ex_timer_version_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_frag_more_set_speed_ex_timer_version_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            bt_frag_more_set_speed_ex_timer_version_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        }

        // inflate was called with attachToRoot false, so the view is returned unattached and the
        // framework adds it to the container.
        return view;
    }

    /**
     * Binds the seek bar to the music stream: its maximum becomes the stream's highest volume step
     * and its position the current step. The broad catch keeps the screen opening if the audio
     * service or the bar is not available, with only a stack trace logged.
     */
    private void initControls(){
        try {
            audioManager = (AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE);
            sb_frag_more_set_vol.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            sb_frag_more_set_vol.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            sb_frag_more_set_vol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
                @Override
                public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                    // Runs on programmatic setProgress too, such as the general-settings reset, so
                    // every change of the bar sets the stream volume; flags 0 sets it without
                    // showing the system volume panel.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) { }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) { }
            });
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Forwards a Uri to the host when one is attached; it is a no-op between onDetach and the next
     * onAttach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement
     * OnFragmentInteractionListener, so the cast below never throws.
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
        // Drops the host reference so the fragment does not keep a detached activity alive.
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        switch (id) {
            // Builds a confirmation from the shared dialog_tips layout: a warning icon, title, a
            // second and third message, with the first message, the third-message title and a
            // separator hidden.
            case R.id.bt_frag_more_set_del_hist:
                final Dialog dialogDelHist = new Dialog(getActivity());
                dialogDelHist.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogDelHist.setContentView(R.layout.dialog_tips);
                // A transparent window background lets the layout's own card shape show instead of
                // the default dialog frame.
                dialogDelHist.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // Not cancelable, so Back or a tap outside does nothing and only the two buttons
                // close the dialog.
                dialogDelHist.setCancelable(false);
                ((TextView) dialogDelHist.findViewById(R.id.tv_dialog_tips_title)).setText(getString(R.string.bt_frag_more_set_del_hist_title));
                ((TextView) dialogDelHist.findViewById(R.id.tv_dialog_tips_message_2)).setText(getString(R.string.bt_frag_more_set_del_hist_message));
                ImageView tipsImage = (ImageView) dialogDelHist.findViewById(R.id.iv_dialog_tips_image);
                tipsImage.setVisibility(View.VISIBLE);
                tipsImage.setImageResource(R.drawable.ic_warning);

                ((ImageView) dialogDelHist.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);
                ((CardView) dialogDelHist.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.VISIBLE);
                ((TextView) dialogDelHist.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
                TextView tipsMessage3 = ((TextView) dialogDelHist.findViewById(R.id.tv_dialog_tips_message_3));
                tipsMessage3.setVisibility(View.VISIBLE);
                tipsMessage3.setText(getString(R.string.dialog_del_hist_tv_dialog_tips_message_3));

                ((TextView) dialogDelHist.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
                // bt_dialog_tips_go_to_call is reused as the confirm button and bt_dialog_tips_ok
                // as cancel; the confirm button is made visible here because the layout may hide
                // it.
                Button btTipsPos = (Button) dialogDelHist.findViewById(R.id.bt_dialog_tips_go_to_call);
                btTipsPos.setVisibility(View.VISIBLE);
                btTipsPos.setText(getString(R.string.bt_frag_more_set_del_hist_pos));
                btTipsPos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is closed before the task starts, and the task then shows its
                        // own loading dialog.
                        dialogDelHist.dismiss();
                        new DeleteHistoryTask().execute();
                    }
                });
                Button btTipsNet = (Button) dialogDelHist.findViewById(R.id.bt_dialog_tips_ok);
                btTipsNet.setText(getString(R.string.cancel));
                btTipsNet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogDelHist.dismiss();
                    }
                });
                dialogDelHist.show();
                break;
            // Same confirmation pattern as the history dialog, but confirming deletes every user
            // through DeleteUsersTask.
            case R.id.bt_frag_more_set_del_all_users:
                final Dialog DialogDelUser = new Dialog(getActivity());
                DialogDelUser.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogDelUser.setContentView(R.layout.dialog_tips);
                DialogDelUser.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                DialogDelUser.setCancelable(false);
                ((TextView) DialogDelUser.findViewById(R.id.tv_dialog_tips_title)).setText(getString(R.string.ad_frag_more_set_delete_all_users_title));
                ((TextView) DialogDelUser.findViewById(R.id.tv_dialog_tips_message_2)).setText(getString(R.string.ad_frag_more_set_delete_all_users_message));
                ImageView tipsImageDel = (ImageView) DialogDelUser.findViewById(R.id.iv_dialog_tips_image);
                tipsImageDel.setVisibility(View.VISIBLE);
                tipsImageDel.setImageResource(R.drawable.ic_warning);

                ((ImageView) DialogDelUser.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);
                ((CardView) DialogDelUser.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.VISIBLE);
                ((TextView) DialogDelUser.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
                TextView tipsMessage3Del = ((TextView) DialogDelUser.findViewById(R.id.tv_dialog_tips_message_3));
                tipsMessage3Del.setVisibility(View.VISIBLE);
                tipsMessage3Del.setText(getString(R.string.ad_frag_more_set_delete_all_users_message_2));

                ((TextView) DialogDelUser.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
                Button btTipsPosDel = (Button) DialogDelUser.findViewById(R.id.bt_dialog_tips_go_to_call);
                btTipsPosDel.setVisibility(View.VISIBLE);
                btTipsPosDel.setText(getString(R.string.ad_frag_more_set_delete_all_users_pos));
                btTipsPosDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogDelUser.dismiss();
                        // Closing first keeps the two dialogs from stacking before the loading
                        // dialog appears.
                        new DeleteUsersTask().execute();
                    }
                });
                Button btTipsNetDel = (Button) DialogDelUser.findViewById(R.id.bt_dialog_tips_ok);
                btTipsNetDel.setText(getString(R.string.cancel));
                btTipsNetDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogDelUser.dismiss();
                    }
                });
                DialogDelUser.show();
                break;
            // Confirmation that, when accepted, restores all exercise settings at once and updates
            // the visible fields to match.
            case R.id.bt_frag_more_set_def_set_ex:
                final Dialog dialogSetDefSetEx = new Dialog(getActivity());
                dialogSetDefSetEx.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogSetDefSetEx.setContentView(R.layout.dialog_tips);
                dialogSetDefSetEx.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialogSetDefSetEx.setCancelable(false);
                ((TextView) dialogSetDefSetEx.findViewById(R.id.tv_dialog_tips_title)).setText(getString(R.string.ad_frag_more_set_def_set_ex_title));
                ((TextView) dialogSetDefSetEx.findViewById(R.id.tv_dialog_tips_message_2)).setText(getString(R.string.ad_frag_more_set_def_set_ex_message));
                ImageView tipsImageSet = (ImageView) dialogSetDefSetEx.findViewById(R.id.iv_dialog_tips_image);
                tipsImageSet.setVisibility(View.VISIBLE);
                tipsImageSet.setImageResource(R.drawable.ic_warning);

                ((ImageView) dialogSetDefSetEx.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);
                ((CardView) dialogSetDefSetEx.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.VISIBLE);
                ((TextView) dialogSetDefSetEx.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
                TextView tipsMessage3Set = ((TextView) dialogSetDefSetEx.findViewById(R.id.tv_dialog_tips_message_3));
                tipsMessage3Set.setVisibility(View.VISIBLE);
                tipsMessage3Set.setText(getString(R.string.dialog_set_def_set_ex_tv_dialog_tips_message_3));

                ((TextView) dialogSetDefSetEx.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
                Button btTipsPosSet = (Button) dialogSetDefSetEx.findViewById(R.id.bt_dialog_tips_go_to_call);
                btTipsPosSet.setVisibility(View.VISIBLE);
                btTipsPosSet.setText(getString(R.string.ad_frag_more_set_def_set_ex_pos));
                btTipsPosSet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Defaults written here: tech time 300 s shown as "5", count maximum 3
                        // with the running count reset, tempo increment 4, timer version 1, speed
                        // tempo mode 1, speed time 120 s shown as "2", auto-switch off and break
                        // time 3.
                        tProfile.updateCwTechTime(TabelaProfile.getCurrentIdUser(), 300);
                        et_frag_more_set_tech_ex_time.setText("5");
                        tProfile.updateCwCountMax(TabelaProfile.getCurrentIdUser(), 3);
                        tTechExConfig.updateCwCount(TabelaProfile.getCurrentIdUser(), 0);
                        et_frag_more_set_tech_ex_cwCountMax.setText("3");
                        tProfile.updateIncTempo(TabelaProfile.getCurrentIdUser(), 4);
                        et_frag_more_set_tech_ex_tempo_inc.setText("4");
                        // Only the stored timer version is set to 1 here; the three MainActivity
                        // setTimerVersionIn… calls that the timer buttons make are not part of
                        // this reset.
                        tProfile.updateTimerVersion(TabelaProfile.getCurrentIdUser(), 1);
                        cb_time_assistant.setChecked(false);
                        cb_time_assistant.setClickable(true);
                        tv_time_assistant_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                        tv_time_assistant_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                        bt_frag_more_set_speed_ex_timer_version_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                        bt_frag_more_set_speed_ex_timer_version_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                        bt_frag_more_set_speed_ex_timer_version_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                        tSpeedExConfig.updateInt1(TabelaProfile.getCurrentIdUser(), 1);
                        bt_frag_more_set_speed_ex_tempo_inc_mode_0.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                        bt_frag_more_set_speed_ex_tempo_inc_mode_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                        tProfile.updateCwSpeedTime(TabelaProfile.getCurrentIdUser(), 120);
                        et_farg_more_set_speed_ex_time.setText("2");
                        // Auto-play is turned off both in the profile and in the host, which keeps
                        // its own flag through setAutoPlay.
                        tProfile.updateCwAutoSwitch(TabelaProfile.getCurrentIdUser(), 0);
                        ((MainActivity) getActivity()).setAutoPlay(false);
                        cb_frag_more_set_auto_play.setChecked(false);
                        tv_frag_more_set_auto_play_breake_time_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                        tv_frag_more_set_auto_play_breake_time_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                        et_frag_more_set_auto_play_breake_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                        et_frag_more_set_auto_play_breake_time.setFocusable(false);
                        // The break time is written even though auto-play is now off; onDestroy
                        // saves this field only while auto-switch is on.
                        tProfile.updateCwBreakTime(TabelaProfile.getCurrentIdUser(), 3);
                        et_frag_more_set_auto_play_breake_time.setText("3");
                        dialogSetDefSetEx.dismiss();
                        toastHelper.showToast(getString(R.string.toast_restore_settings_exercise));
                    }
                });
                Button btTipsNetSet = (Button) dialogSetDefSetEx.findViewById(R.id.bt_dialog_tips_ok);
                btTipsNetSet.setText(getString(R.string.cancel));
                btTipsNetSet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogSetDefSetEx.dismiss();
                    }
                });
                dialogSetDefSetEx.show();
                break;
            // Confirmation that, when accepted, restores the general settings: sound options,
            // volume, metronome mode and the three flags below.
            case R.id.bt_frag_more_set_def_set_gen:
                final Dialog dialogSetDefSetGen = new Dialog(getActivity());
                dialogSetDefSetGen.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogSetDefSetGen.setContentView(R.layout.dialog_tips);
                dialogSetDefSetGen.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialogSetDefSetGen.setCancelable(false);
                ((TextView) dialogSetDefSetGen.findViewById(R.id.tv_dialog_tips_title)).setText(getString(R.string.ad_frag_more_set_def_set_gen_title));
                ((TextView) dialogSetDefSetGen.findViewById(R.id.tv_dialog_tips_message_2)).setText(getString(R.string.ad_frag_more_set_def_set_gen_message));
                ImageView tipsImageSetGen = (ImageView) dialogSetDefSetGen.findViewById(R.id.iv_dialog_tips_image);
                tipsImageSetGen.setVisibility(View.VISIBLE);
                tipsImageSetGen.setImageResource(R.drawable.ic_warning);

                ((ImageView) dialogSetDefSetGen.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);
                ((CardView) dialogSetDefSetGen.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.VISIBLE);
                ((TextView) dialogSetDefSetGen.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
                TextView tipsMessage3SetGen = ((TextView) dialogSetDefSetGen.findViewById(R.id.tv_dialog_tips_message_3));
                tipsMessage3SetGen.setVisibility(View.VISIBLE);
                tipsMessage3SetGen.setText(getString(R.string.dialog_set_def_set_gen_tv_dialog_tips_message_3));

                ((TextView) dialogSetDefSetGen.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
                Button btTipsPosSetGen = (Button) dialogSetDefSetGen.findViewById(R.id.bt_dialog_tips_go_to_call);
                btTipsPosSetGen.setVisibility(View.VISIBLE);
                btTipsPosSetGen.setText(getString(R.string.ad_frag_more_set_def_set_gen_pos));
                btTipsPosSetGen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Other-sounds off, volume control off, constant volume 12, sound 1
                        // (wood), metronome mode 0, screen setting 1, reminder 1 and auto-backup 0
                        // are the values written by this reset.
                        tProfile.updateDisableOtherSounds(TabelaProfile.getCurrentIdUser(), 0);
                        cb_frag_more_set_sound_off.setChecked(false);
                        tProfile.updateVolume(TabelaProfile.getCurrentIdUser(), 0);
                        // The constant volume and the live music stream are both set to 12;
                        // setProgress clamps to the bar's maximum, so on a device with fewer than
                        // 12 steps the bar shows its top position.
                        tProfile.updateConstVolume(TabelaProfile.getCurrentIdUser(), 12);
                        AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);
                        sb_frag_more_set_vol.setProgress(12);
                        cb_frag_more_set_vol.setChecked(false);
                        tv_frag_more_set_vol_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                        tv_frag_more_set_vol_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                        sb_frag_more_set_vol.setEnabled(false);
                        tProfile.updateSound(TabelaProfile.getCurrentIdUser(), 1);
                        bt_frag_more_set_sound_pulse.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                        bt_frag_more_set_sound_wood.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                        bt_frag_more_set_sound_klack.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                        tProfile.updateMetrMode(TabelaProfile.getCurrentIdUser(), 0);
                        iv_frag_more_set_metronome_mode_1.setVisibility(View.GONE);
                        iv_frag_more_set_metronome_mode_2.setVisibility(View.GONE);
                        iv_frag_more_set_metronome_mode_3.setVisibility(View.GONE);
                        cb_frag_more_set_metronome_mode_1.setVisibility(View.GONE);
                        cb_frag_more_set_metronome_mode_2.setVisibility(View.GONE);
                        cb_frag_more_set_metronome_mode_3.setVisibility(View.GONE);
                        cb_frag_more_set_metronome_mode_1.setChecked(false);
                        cb_frag_more_set_metronome_mode_2.setChecked(false);
                        cb_frag_more_set_metronome_mode_3.setChecked(false);
                        // Stores 1 and ticks the screen-on box, keeping the same pairing
                        // onCreateView uses when it reads the flag.
                        tProfile.updateSetScreenOff(TabelaProfile.getCurrentIdUser(), 1);
                        cb_frag_more_set_screen_on.setChecked(true);
                        tProfile.updateIntelligentReminder(TabelaProfile.getCurrentIdUser(), 1);
                        cb_frag_more_set_not.setChecked(true);
                        tProfile.updateAutoBackup(TabelaProfile.getCurrentIdUser(), 0);
                        cb_frag_more_autobackup.setChecked(false);
                        dialogSetDefSetGen.dismiss();
                        toastHelper.showToast(getString(R.string.toast_restore_settings_general));
                    }
                });
                Button btTipsNetSetGen = (Button) dialogSetDefSetGen.findViewById(R.id.bt_dialog_tips_ok);
                btTipsNetSetGen.setText(getString(R.string.cancel));
                btTipsNetSetGen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogSetDefSetGen.dismiss();
                    }
                });
                dialogSetDefSetGen.show();
                break;
            // Tapping a sound button plays its preview, or stops a preview that is still playing.
            // A stopped MediaPlayer cannot start again without being prepared, so it is released
            // and replaced with a fresh prepared one; a preview that finished on its own starts
            // again from the beginning.
            case R.id.bt_frag_more_set_sound_pulse:
                try{
                    if (pulse.isPlaying()) {
                        pulse.stop();
                        pulse.release();
                        pulse = MediaPlayer.create(getActivity(), R.raw.pulse44k16b);
                    } else {
                        pulse.start();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                // The choice is stored even if the preview failed, because it sits outside the
                // try.
                tProfile.updateSound(TabelaProfile.getCurrentIdUser(), 0);
                bt_frag_more_set_sound_pulse.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                bt_frag_more_set_sound_wood.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_more_set_sound_klack.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                break;
            case R.id.bt_frag_more_set_sound_wood:
                try{
                    if (wood.isPlaying()) {
                        wood.stop();
                        wood.release();
                        wood = MediaPlayer.create(getActivity(), R.raw.woodblock44k16b);
                    } else {
                        wood.start();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                tProfile.updateSound(TabelaProfile.getCurrentIdUser(), 1);
                bt_frag_more_set_sound_pulse.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_more_set_sound_wood.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                bt_frag_more_set_sound_klack.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                break;
            case R.id.bt_frag_more_set_sound_klack:
                try{
                    if (klack.isPlaying()) {
                        klack.stop();
                        klack.release();
                        klack = MediaPlayer.create(getActivity(), R.raw.klack44k16b);
                    } else {
                        klack.start();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                tProfile.updateSound(TabelaProfile.getCurrentIdUser(), 2);
                bt_frag_more_set_sound_pulse.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_more_set_sound_wood.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_more_set_sound_klack.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                break;
            // Export and import each open their own confirmation dialog before any work starts.
            case R.id.bt_frag_more_set_export_db:
                dialogExportDB();
                break;
            case R.id.bt_frag_more_set_import_db:
                dialogImportDB();
                break;
            // Clears the stored consent and sets the TabelaSDAConfig dialog flag for the current
            // user back to 0.
            case R.id.bt_frag_more_set_reset_consent:
                customGdprHelper.resetConsent();
                toastHelper.showToast(getString(R.string.toast_reset_consent_ok));
                tSDAConfig.updateDialogGoToSC(TabelaProfile.getCurrentIdUser(), 0);
                break;
            // Shows a fixed toast and changes no settings.
            case R.id.bt_frag_more_set_rem_ads:
                toastHelper.showToast("!!!Under Construction!!!");
                break;
            // The two tempo-mode buttons write 0 or 1 to getInt1's column and swap which of the
            // pair is highlighted.
            case R.id.bt_frag_more_set_speed_ex_tempo_inc_mode_0:
                tSpeedExConfig.updateInt1(TabelaProfile.getCurrentIdUser(), 0);
                bt_frag_more_set_speed_ex_tempo_inc_mode_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_more_set_speed_ex_tempo_inc_mode_0.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                break;
            case R.id.bt_frag_more_set_speed_ex_tempo_inc_mode_1:
                tSpeedExConfig.updateInt1(TabelaProfile.getCurrentIdUser(), 1);
                bt_frag_more_set_speed_ex_tempo_inc_mode_0.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_more_set_speed_ex_tempo_inc_mode_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                break;
            // The first timer button stores version 1 or 2 depending on the assistant box, and
            // passes the same number to the host's main activity, tech exercise and current
            // performance timers so running screens use it without rereading the profile.
            case R.id.bt_frag_more_set_speed_ex_timer_version_1:
                if (!cb_time_assistant.isChecked()){
                    tProfile.updateTimerVersion(TabelaProfile.getCurrentIdUser(), 1);
                    ((MainActivity)getActivity()).setTimerVersionInMainActivity(1);
                    ((MainActivity)getActivity()).setTimerVersionInTechEx(1);
                    ((MainActivity)getActivity()).setTimerVersionInCurrPerf(1);
                }
                if (cb_time_assistant.isChecked()){
                    tProfile.updateTimerVersion(TabelaProfile.getCurrentIdUser(), 2);
                    ((MainActivity)getActivity()).setTimerVersionInMainActivity(2);
                    ((MainActivity)getActivity()).setTimerVersionInTechEx(2);
                    ((MainActivity)getActivity()).setTimerVersionInCurrPerf(2);
                }
                // Back on the first timer, the assistant box becomes clickable again and its
                // labels dark; its checked state is left as the user had it.
                cb_time_assistant.setClickable(true);
                tv_time_assistant_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                tv_time_assistant_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_more_set_speed_ex_timer_version_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                bt_frag_more_set_speed_ex_timer_version_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_more_set_speed_ex_timer_version_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                break;
            // The second timer button stores version 3, passes it to the host, and unticks and
            // locks the assistant box because the assistant applies only to the first timer.
            case R.id.bt_frag_more_set_speed_ex_timer_version_2:
                tProfile.updateTimerVersion(TabelaProfile.getCurrentIdUser(), 3);
                ((MainActivity)getActivity()).setTimerVersionInMainActivity(3);
                ((MainActivity)getActivity()).setTimerVersionInTechEx(3);
                ((MainActivity)getActivity()).setTimerVersionInCurrPerf(3);
                cb_time_assistant.setChecked(false);
                cb_time_assistant.setClickable(false);
                tv_time_assistant_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                tv_time_assistant_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                bt_frag_more_set_speed_ex_timer_version_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_more_set_speed_ex_timer_version_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                bt_frag_more_set_speed_ex_timer_version_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                break;
            // The third timer button stores version 4, with the same host updates and assistant
            // lock as the second button.
            case R.id.bt_frag_more_set_speed_ex_timer_version_3:
                tProfile.updateTimerVersion(TabelaProfile.getCurrentIdUser(), 4);
                ((MainActivity)getActivity()).setTimerVersionInMainActivity(4);
                ((MainActivity)getActivity()).setTimerVersionInTechEx(4);
                ((MainActivity)getActivity()).setTimerVersionInCurrPerf(4);
                cb_time_assistant.setChecked(false);
                cb_time_assistant.setClickable(false);
                tv_time_assistant_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                tv_time_assistant_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                bt_frag_more_set_speed_ex_timer_version_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_more_set_speed_ex_timer_version_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                bt_frag_more_set_speed_ex_timer_version_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                break;
            // Stores auto-switch 1 or 0, tells the host, and turns the break-time row on or off
            // the same way onCreateView does.
            case R.id.cb_frag_more_set_auto_play:
                if (cb_frag_more_set_auto_play.isChecked()){
                    tProfile.updateCwAutoSwitch(TabelaProfile.getCurrentIdUser(), 1);
                    ((MainActivity)getActivity()).setAutoPlay(true);
                    tv_frag_more_set_auto_play_breake_time_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    tv_frag_more_set_auto_play_breake_time_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    et_frag_more_set_auto_play_breake_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    et_frag_more_set_auto_play_breake_time.setFocusableInTouchMode(true);
                } else {
                    tProfile.updateCwAutoSwitch(TabelaProfile.getCurrentIdUser(), 0);
                    ((MainActivity)getActivity()).setAutoPlay(false);
                    tv_frag_more_set_auto_play_breake_time_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                    tv_frag_more_set_auto_play_breake_time_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                    et_frag_more_set_auto_play_breake_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                    et_frag_more_set_auto_play_breake_time.setFocusable(false);
                };
                break;
            // Checked means incognito, so the save-history flag gets the opposite value: 0 when
            // checked, 1 when not.
            case R.id.cb_frag_more_set_incognito:
                if (cb_frag_more_set_incognito.isChecked()){
                    tProfile.updateCwSaveHistory(TabelaProfile.getCurrentIdUser(), 0);
                } else {
                    tProfile.updateCwSaveHistory(TabelaProfile.getCurrentIdUser(), 1);
                };
                break;
            // Stores the volume flag and enables or disables the seek bar; the stream volume
            // itself is left as it is.
            case R.id.cb_frag_more_set_vol:
                if (cb_frag_more_set_vol.isChecked()){
                    tProfile.updateVolume(TabelaProfile.getCurrentIdUser(), 1);
                    tv_frag_more_set_vol_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    tv_frag_more_set_vol_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    sb_frag_more_set_vol.setEnabled(true);
                } else {
                    tProfile.updateVolume(TabelaProfile.getCurrentIdUser(), 0);
                    tv_frag_more_set_vol_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                    tv_frag_more_set_vol_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                    sb_frag_more_set_vol.setEnabled(false);
                };
                break;
            // Stores 1 or 0 from the new checked state; the setChecked calls set the state the box
            // already has.
            case R.id.cb_frag_more_set_metr_net:
                if (cb_frag_more_set_metr_net.isChecked()){
                    tProfile.updateMetrNet(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_more_set_metr_net.setChecked(true);
                } else {
                    tProfile.updateMetrNet(TabelaProfile.getCurrentIdUser(), 0);
                    cb_frag_more_set_metr_net.setChecked(false);
                };
                break;
            case R.id.cb_frag_more_set_screen_on:
                if (cb_frag_more_set_screen_on.isChecked()){
                    tProfile.updateSetScreenOff(TabelaProfile.getCurrentIdUser(), 1);
                } else {
                    tProfile.updateSetScreenOff(TabelaProfile.getCurrentIdUser(), 0);
                };
                break;
            case R.id.cb_frag_more_set_sound_off:
                if (cb_frag_more_set_sound_off.isChecked()){
                    tProfile.updateDisableOtherSounds(TabelaProfile.getCurrentIdUser(), 1);
                } else {
                    tProfile.updateDisableOtherSounds(TabelaProfile.getCurrentIdUser(), 0);
                };
                break;
            case R.id.cb_frag_more_set_not:
                if (cb_frag_more_set_not.isChecked()){
                    tProfile.updateIntelligentReminder(TabelaProfile.getCurrentIdUser(), 1);
                } else {
                    tProfile.updateIntelligentReminder(TabelaProfile.getCurrentIdUser(), 0);
                };
                break;
            case R.id.cb_frag_more_autobackup:
                if (cb_frag_more_autobackup.isChecked()){
                    tProfile.updateAutoBackup(TabelaProfile.getCurrentIdUser(), 1);
                } else {
                    tProfile.updateAutoBackup(TabelaProfile.getCurrentIdUser(), 0);
                };
                break;
            // Turning the metronome option on always starts at mode 1, with box 1 ticked and
            // locked and boxes 2 and 3 clickable; turning it off stores 0 and hides all three
            // boxes and pictures.
            case R.id.cb_frag_more_set_metronome_mode_on_off:
                if (cb_frag_more_set_metronome_mode_on_off.isChecked()){
                    tProfile.updateMetrMode(TabelaProfile.getCurrentIdUser(), 1);
                    iv_frag_more_set_metronome_mode_1.setVisibility(View.VISIBLE);
                    iv_frag_more_set_metronome_mode_2.setVisibility(View.VISIBLE);
                    iv_frag_more_set_metronome_mode_3.setVisibility(View.VISIBLE);
                    cb_frag_more_set_metronome_mode_1.setVisibility(View.VISIBLE);
                    cb_frag_more_set_metronome_mode_2.setVisibility(View.VISIBLE);
                    cb_frag_more_set_metronome_mode_3.setVisibility(View.VISIBLE);
                    cb_frag_more_set_metronome_mode_1.setChecked(true);
                    cb_frag_more_set_metronome_mode_1.setClickable(false);
                    cb_frag_more_set_metronome_mode_2.setChecked(false);
                    cb_frag_more_set_metronome_mode_2.setClickable(true);
                    cb_frag_more_set_metronome_mode_3.setChecked(false);
                    cb_frag_more_set_metronome_mode_3.setClickable(true);
                } else {
                    tProfile.updateMetrMode(TabelaProfile.getCurrentIdUser(), 0);
                    iv_frag_more_set_metronome_mode_1.setVisibility(View.GONE);
                    iv_frag_more_set_metronome_mode_2.setVisibility(View.GONE);
                    iv_frag_more_set_metronome_mode_3.setVisibility(View.GONE);
                    cb_frag_more_set_metronome_mode_1.setVisibility(View.GONE);
                    cb_frag_more_set_metronome_mode_2.setVisibility(View.GONE);
                    cb_frag_more_set_metronome_mode_3.setVisibility(View.GONE);
                    cb_frag_more_set_metronome_mode_1.setChecked(false);
                    cb_frag_more_set_metronome_mode_2.setChecked(false);
                    cb_frag_more_set_metronome_mode_3.setChecked(false);
                };
                break;
            // Mode boxes act like radio buttons: a newly ticked box whose mode is not already
            // stored becomes the only ticked box and is made unclickable, while the other two are
            // unticked and clickable.
            case R.id.cb_frag_more_set_metronome_mode_1:
                if (cb_frag_more_set_metronome_mode_1.isChecked() && tProfile.getMetrMode(TabelaProfile.getCurrentIdUser()) != 1){
                    tProfile.updateMetrMode(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_more_set_metronome_mode_1.setChecked(true);
                    cb_frag_more_set_metronome_mode_1.setClickable(false);
                    cb_frag_more_set_metronome_mode_2.setChecked(false);
                    cb_frag_more_set_metronome_mode_2.setClickable(true);
                    cb_frag_more_set_metronome_mode_3.setChecked(false);
                    cb_frag_more_set_metronome_mode_3.setClickable(true);
                };
                break;
            // Same radio handling for mode 2; the stored-mode check skips the writes when mode 2
            // is already saved.
            case R.id.cb_frag_more_set_metronome_mode_2:
                if (cb_frag_more_set_metronome_mode_2.isChecked() && tProfile.getMetrMode(TabelaProfile.getCurrentIdUser()) != 2){
                    tProfile.updateMetrMode(TabelaProfile.getCurrentIdUser(), 2);
                    cb_frag_more_set_metronome_mode_1.setChecked(false);
                    cb_frag_more_set_metronome_mode_1.setClickable(true);
                    cb_frag_more_set_metronome_mode_2.setChecked(true);
                    cb_frag_more_set_metronome_mode_2.setClickable(false);
                    cb_frag_more_set_metronome_mode_3.setChecked(false);
                    cb_frag_more_set_metronome_mode_3.setClickable(true);
                };
                break;
            // Same radio handling for mode 3, with a second branch below.
            case R.id.cb_frag_more_set_metronome_mode_3:
                if (cb_frag_more_set_metronome_mode_3.isChecked() && tProfile.getMetrMode(TabelaProfile.getCurrentIdUser()) != 3){
                    tProfile.updateMetrMode(TabelaProfile.getCurrentIdUser(), 3);
                    cb_frag_more_set_metronome_mode_1.setChecked(false);
                    cb_frag_more_set_metronome_mode_1.setClickable(true);
                    cb_frag_more_set_metronome_mode_2.setChecked(false);
                    cb_frag_more_set_metronome_mode_2.setClickable(true);
                    cb_frag_more_set_metronome_mode_3.setChecked(true);
                    cb_frag_more_set_metronome_mode_3.setClickable(false);
                };
                // A click that leaves box 3 unticked while the stored mode is not 3 still stores
                // mode 3 and ticks box 3, without changing which boxes are clickable.
                if (!cb_frag_more_set_metronome_mode_3.isChecked() && tProfile.getMetrMode(TabelaProfile.getCurrentIdUser()) != 3){
                    tProfile.updateMetrMode(TabelaProfile.getCurrentIdUser(), 3);
                    cb_frag_more_set_metronome_mode_1.setChecked(false);
                    cb_frag_more_set_metronome_mode_2.setChecked(false);
                    cb_frag_more_set_metronome_mode_3.setChecked(true);
                };
                break;
            // The assistant box switches the stored timer version between 1 (unticked) and 2
            // (ticked) and passes it to the same three host timers; it is only clickable while the
            // first timer is chosen.
            case R.id.cb_time_assistant:
                if (!cb_time_assistant.isChecked()){
                    tProfile.updateTimerVersion(TabelaProfile.getCurrentIdUser(), 1);
                    ((MainActivity)getActivity()).setTimerVersionInMainActivity(1);
                    ((MainActivity)getActivity()).setTimerVersionInTechEx(1);
                    ((MainActivity)getActivity()).setTimerVersionInCurrPerf(1);
                }
                if (cb_time_assistant.isChecked()){
                    tProfile.updateTimerVersion(TabelaProfile.getCurrentIdUser(), 2);
                    ((MainActivity)getActivity()).setTimerVersionInMainActivity(2);
                    ((MainActivity)getActivity()).setTimerVersionInTechEx(2);
                    ((MainActivity)getActivity()).setTimerVersionInCurrPerf(2);
                }
                break;
        }
    }

    /**
     * Saves on leaving the screen whatever the numeric fields hold, so values typed without
     * pressing Done are not lost. Each field is saved only when non-empty and its article points
     * are 0; the break time also needs auto-switch on. It then stores the seek bar position as the
     * constant volume and releases the three preview players.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        int art_points = tExtrasArt.getArtPoints(TabelaProfile.getCurrentIdUser(), "art_0210");
        // Each field's article points are read next to its text, and the two are checked together
        // below; a field emptied by the user is skipped and keeps its stored value.
        String tech_time = et_frag_more_set_tech_ex_time.getText().toString();
        int art_points1 = tExtrasArt.getArtPoints(TabelaProfile.getCurrentIdUser(), "art_0211");
        String cw_count_max = et_frag_more_set_tech_ex_cwCountMax.getText().toString();
        int art_points2 = tExtrasArt.getArtPoints(TabelaProfile.getCurrentIdUser(), "art_0212");
        String inc_tempo = et_frag_more_set_tech_ex_tempo_inc.getText().toString();
        int art_points3 = tExtrasArt.getArtPoints(TabelaProfile.getCurrentIdUser(), "art_0213");
        String speed_time = et_farg_more_set_speed_ex_time.getText().toString();
        int art_points4 = tExtrasArt.getArtPoints(TabelaProfile.getCurrentIdUser(), "art_0214");
        String auto_play_break_time = et_frag_more_set_auto_play_breake_time.getText().toString();
        if (!tech_time.isEmpty()){
            if (art_points == 0){
                // Same minutes-to-seconds conversion as the Done handler, e.g. "7" saves 420.
                tProfile.updateCwTechTime(TabelaProfile.getCurrentIdUser(), Integer.parseInt(tech_time) * 60);
            }
        }
        if (!cw_count_max.isEmpty()){
            if (art_points1 == 0){
                // The comparison is made before updateCwCountMax, because afterwards the stored
                // maximum already equals the field and the change could not be seen.
                boolean max_changed = Integer.parseInt(cw_count_max) != tProfile.getCwCountMax(TabelaProfile.getCurrentIdUser());
                tProfile.updateCwCountMax(TabelaProfile.getCurrentIdUser(), Integer.parseInt(cw_count_max));
                // The same reset of the running count as in the Done handler, when the maximum
                // changed.
                if (max_changed) tTechExConfig.updateCwCount(TabelaProfile.getCurrentIdUser(), 0);
            }
        }
        if (!inc_tempo.isEmpty()){
            if (art_points2 == 0){
                tProfile.updateIncTempo(TabelaProfile.getCurrentIdUser(), Integer.parseInt(inc_tempo));
            }
        }
        if (!speed_time.isEmpty()){
            if (art_points3 == 0){
                tProfile.updateCwSpeedTime(TabelaProfile.getCurrentIdUser(), Integer.parseInt(speed_time) * 60);
            }
        }
        if (!auto_play_break_time.isEmpty()){
            // The break time is only saved while auto-switch is on, matching the field being
            // non-focusable when auto-play is off.
            if (tProfile.getCwAutoSwitch(TabelaProfile.getCurrentIdUser()) > 0){
                if (art_points4 == 0){
                    tProfile.updateCwBreakTime(TabelaProfile.getCurrentIdUser(), Integer.parseInt(auto_play_break_time));
                }
            }
        }
        // The seek bar position, which the listener keeps in step with the stream, becomes the
        // stored constant volume for the user.
        tProfile.updateConstVolume(TabelaProfile.getCurrentIdUser(), sb_frag_more_set_vol.getProgress());
        // The players are released but the fields keep the references; nothing in this class uses
        // them after onDestroy.
        if (pulse != null) pulse.release();
        if (wood != null) wood.release();
        if (klack != null) klack.release();
    }
    /**
     * Hides the soft keyboard for whichever view has focus; the context is cast to Activity, so
     * callers must pass an activity, and when nothing has focus it does nothing.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocusedView = ((Activity) context).getCurrentFocus();
        if (currentFocusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by onButtonPressed with the Uri it is given.
         */
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Deletes the current user's history off the main thread while a loading dialog is shown.
     */
    private class DeleteHistoryTask extends AsyncTask<Void, Void, Void> {

        private LoadingDialog loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog is created in onPreExecute, on the main thread, before the
            // background work starts, and dismissed in onPostExecute.
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.deleting_history));
            loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Void... param) {
            // Runs in doInBackground, so the loading dialog stays responsive however long the
            // deletion takes.
            settingsHelper.deleteHistory(TabelaProfile.getCurrentIdUser());
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            loadingDialog.dismiss();
        }
    }

    /**
     * Deletes all users behind a loading dialog and then opens LoginActivity, since no current
     * user remains to edit.
     */
    private class DeleteUsersTask extends AsyncTask<Void, Void, Void> {

        private LoadingDialog loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.deleting_users));
            loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Void... param) {
            settingsHelper.deleteAllUsers();
            // The intent is started right after deleteAllUsers returns, in the same background
            // step, before onPostExecute dismisses the dialog.
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            loadingDialog.dismiss();
        }
    }

    /**
     * Confirmation before an import: accepting turns auto-backup off for the current user and, if
     * MainActivity reports the needed permissions, starts ImportDBTask.
     */
    public void dialogImportDB(){
        final Dialog dialogImportDB = new Dialog(getActivity());
        dialogImportDB.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogImportDB.setContentView(R.layout.dialog_tips);
        dialogImportDB.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogImportDB.setCancelable(false);
        ((TextView) dialogImportDB.findViewById(R.id.tv_dialog_tips_title)).setText(getString(R.string.dialogImportDB_title));
        ((TextView) dialogImportDB.findViewById(R.id.tv_dialog_tips_message_2)).setText(getString(R.string.dialogImportDB_message));
        ImageView tipsImageImp = (ImageView) dialogImportDB.findViewById(R.id.iv_dialog_tips_image);
        tipsImageImp.setVisibility(View.VISIBLE);
        tipsImageImp.setImageResource(R.drawable.ic_warning);

        ((ImageView) dialogImportDB.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);
        ((CardView) dialogImportDB.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.VISIBLE);
        ((TextView) dialogImportDB.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
        TextView tipsMessage3Imp = ((TextView) dialogImportDB.findViewById(R.id.tv_dialog_tips_message_3));
        tipsMessage3Imp.setVisibility(View.VISIBLE);
        tipsMessage3Imp.setText(getString(R.string.dialog_import_db_tv_dialog_tips_message_3));

        ((TextView) dialogImportDB.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
        Button btTipsPosImp = (Button) dialogImportDB.findViewById(R.id.bt_dialog_tips_go_to_call);
        btTipsPosImp.setVisibility(View.VISIBLE);
        btTipsPosImp.setText(getString(R.string.dialogImportDB_ok));
        btTipsPosImp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto-backup is switched off before the permission check, so it is off even when
                // the import does not start here.
                tProfile.updateAutoBackup(TabelaProfile.getCurrentIdUser(), 0);
                dialogImportDB.dismiss();
                // 24: permission request code for the import
                if (((MainActivity)getActivity()).obtainPermissions(getActivity(), 24)) {
                    tProfile.updateAutoBackup(TabelaProfile.getCurrentIdUser(), 0);
                    // Runs only when obtainPermissions returns true; when it returns false this
                    // method does nothing more.
                    newImportTask();
                }
            }
        });
        Button btTipsNetImp = (Button) dialogImportDB.findViewById(R.id.bt_dialog_tips_ok);
        btTipsNetImp.setText(getString(R.string.cancel));
        btTipsNetImp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogImportDB.dismiss();
            }
        });
        dialogImportDB.show();
    }

    /**
     * Confirmation before an export: accepting checks permissions through MainActivity with code
     * 25 and starts ExportDBTask when they are already granted.
     */
    public void dialogExportDB(){
        final Dialog dialogExportDB = new Dialog(getActivity());
        dialogExportDB.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogExportDB.setContentView(R.layout.dialog_tips);
        dialogExportDB.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogExportDB.setCancelable(false);
        ((TextView) dialogExportDB.findViewById(R.id.tv_dialog_tips_title)).setText(getString(R.string.dialogExportDB_title));
        ((TextView) dialogExportDB.findViewById(R.id.tv_dialog_tips_message_2)).setText(getString(R.string.dialogExportDB_message));
        ImageView tipsImageExp = (ImageView) dialogExportDB.findViewById(R.id.iv_dialog_tips_image);
        tipsImageExp.setVisibility(View.VISIBLE);
        tipsImageExp.setImageResource(R.drawable.ic_warning);

        ((ImageView) dialogExportDB.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);
        ((CardView) dialogExportDB.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.VISIBLE);
        ((TextView) dialogExportDB.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
        TextView tipsMessage3Exp = ((TextView) dialogExportDB.findViewById(R.id.tv_dialog_tips_message_3));
        tipsMessage3Exp.setVisibility(View.VISIBLE);
        tipsMessage3Exp.setText(getString(R.string.dialog_export_db_tv_dialog_tips_message_3));

        ((TextView) dialogExportDB.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
        Button btTipsPosExp = (Button) dialogExportDB.findViewById(R.id.bt_dialog_tips_go_to_call);
        btTipsPosExp.setVisibility(View.VISIBLE);
        btTipsPosExp.setText(getString(R.string.dialogExportDB_ok));
        btTipsPosExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogExportDB.dismiss();
                // 25: permission request code for the export
                if (((MainActivity)getActivity()).obtainPermissions(getActivity(), 25)) {
                    // Not reached when obtainPermissions returns false; newExportTask is public so
                    // the export can also be started from outside this method.
                    newExportTask();
                }
            }
        });
        Button btTipsNetExp = (Button) dialogExportDB.findViewById(R.id.bt_dialog_tips_ok);
        btTipsNetExp.setText(getString(R.string.cancel));
        btTipsNetExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogExportDB.dismiss();
            }
        });
        dialogExportDB.show();
    }

    /**
     * Offers to unlock the setting named by artId for the user's points. Cost and balance are read
     * once when the dialog opens, and the unlock button works on those values, so changes to the
     * points while it is open are not seen.
     */
    public void buyFunctionDialog(String artId){
        int art_points = tExtrasArt.getArtPoints(TabelaProfile.getCurrentIdUser(), artId);
        int user_points = tProfile.getPoints(TabelaProfile.getCurrentIdUser());
        final Dialog buyFunctionDialog = new Dialog(getActivity());
        buyFunctionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Uses dialog_buy with three buttons: close, unlock with points and buy points.
        buyFunctionDialog.setContentView(R.layout.dialog_buy);
        buyFunctionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        buyFunctionDialog.setCancelable(false);
        ((TextView) buyFunctionDialog.findViewById(R.id.dialog_buy_title)).setText(String.format("Odblokuj Funkcję"));
        ((TextView) buyFunctionDialog.findViewById(R.id.tv_dialog_buy_article_cost)).setText(String.format(getString(R.string.tv_dialog_buy_article_cost), art_points));
        ((TextView) buyFunctionDialog.findViewById(R.id.tv_dialog_buy_playing_points)).setText(String.format(getString(R.string.tv_dialog_buy_playing_points), user_points));
        ((TextView) buyFunctionDialog.findViewById(R.id.tv_dialog_buy_sda_info_1)).setText(String.format("Zawsze gdy zagrasz ćwiczenie Snare Drum Assistant dodaje Ci Playing Points dlatego ich ilość zależy tylko od czasu jaki spędzisz na ćwiczeniu. Odblokowując funkcję wymienisz odpowiednią ilość punktów na możliwość zmiany tego ustawienia."));
        Button dialogBuyCancel = (Button) buyFunctionDialog.findViewById(R.id.bt_dialog_buy_cancel);
        dialogBuyCancel.setText(String.format("Zamknij"));
        // Cancel only closes the dialog; nothing is stored.
        dialogBuyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyFunctionDialog.dismiss();
            }
        });
        Button dialogBuyPoints = (Button) buyFunctionDialog.findViewById(R.id.bt_dialog_buy_ok_points);
        dialogBuyPoints.setText(String.format("Odblokuj Funkcję"));
        dialogBuyPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocks when the balance covers the cost, e.g. 50 points and a cost of 30 leave
                // 20; the new balance is stored and the host's navigation header is refreshed to
                // show it.
                if (user_points >= art_points){
                    int points = user_points - art_points;
                    tProfile.updatePoints(TabelaProfile.getCurrentIdUser(), points);
                    ((MainActivity)getActivity()).updateNavHeaderPoints();
                    // Setting the article's points to 0 marks it unlocked, so the next Done on its
                    // field and onDestroy take the saving branch.
                    tExtrasArt.updateArtPoints(TabelaProfile.getCurrentIdUser(), artId, 0);
                    toastHelper.showToast("Funkcja odblokowana!\nMożesz teraz wprowadzać zmiany");
                    buyFunctionDialog.dismiss();
                }
                // With too few points the dialog stays open and only a toast is shown, so the user
                // can still close it.
                if (user_points < art_points){
                    toastHelper.showToast("Nie masz wystarczającej ilości punktów!!!");
                }
            }
        });
        Button dialogBuyMoney = (Button) buyFunctionDialog.findViewById(R.id.bt_dialog_buy_ok_money);
        dialogBuyMoney.setText(String.format("Kup Playing Points"));
        // Shows a fixed toast; nothing is bought or stored.
        dialogBuyMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toastHelper.showToast("!!!Under Construction!!!");
            }
        });
        buyFunctionDialog.show();
    }

    /**
     * Imports databases from the "sda" folder in external storage behind a loading dialog, then
     * restarts the app flow at SplashScreen so everything reloads the imported data.
     */
    private class ImportDBTask extends AsyncTask<Void, Void, Integer> {

        private LoadingDialog loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.importing_databases));
            loadingDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // A new DBManager is made for each run with the activity as its context.
            DBManager dbManager = new DBManager(getActivity());
            File dir = new File(Environment.getExternalStorageDirectory(), "sda");
            // The import result code is passed on to onPostExecute, which ignores it: SplashScreen
            // opens whatever the outcome.
            Integer importResponse = dbManager.importDatabases(dir);
            return importResponse;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            loadingDialog.dismiss();
            // SplashScreen is started without checking the result, so a failed import also leads
            // there.
            Intent intent = new Intent(getActivity(), SplashScreen.class);
            startActivity(intent);
        }
    }

    /**
     * Entry point used after the import dialog is confirmed and permissions are granted; each call
     * runs a new task, since an AsyncTask can execute only once.
     */
    public void newImportTask() {
        new ImportDBTask().execute();
    }

    /**
     * Exports the databases to the same "sda" folder the import reads from, so an export can later
     * be imported, and reports the result with a toast.
     */
    private class ExportDBTask extends AsyncTask<Void, Void, Integer> {

        private LoadingDialog loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.exporting_databases));
            loadingDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            DBManager dbManager = new DBManager(getActivity());
            // Same folder as ImportDBTask.
            File dir = new File(Environment.getExternalStorageDirectory(), "sda");
            Integer exportResponse = dbManager.exportDatabases(dir);
            return exportResponse;
        }

        /**
         * Runs on the main thread after the export and maps the result code to one of two toasts.
         */
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            loadingDialog.dismiss();
            // -2: no file was written. -1 also comes in ordinary use, when a listed table was never
            // opened and so has no file, so it keeps the done toast.
            toastHelper.showToast(getString(result == -2 ? R.string.toast_export_failed : R.string.toast_export_done));
        }
    }

    /**
     * Each call creates a new task, as an AsyncTask instance can execute only once; the dialog's
     * confirm button calls this when permissions are granted.
     */
    public void newExportTask() {
        new ExportDBTask().execute();
    }

    /**
     * Limits a numeric field to whole numbers between two bounds by checking the text as it would
     * read after each edit.
     */
    public class InputFilterMinMax implements InputFilter {

        private int min, max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // dest is the text before the edit and source the inserted part; for "1" with the
                // cursor after it, inserting "0" gives "1" + "0" + "" = "10".
                String newVal = dest.subSequence(0, dstart).toString() + source + dest.subSequence(dend, dest.length());
                int input = Integer.parseInt(newVal);
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException e) {}
            // Reached for a value out of range or for text that does not parse, such as an empty
            // or overlong number.
            return "";
        }

        /**
         * Accepts the bounds in either order: isInRange(10, 1, 5) checks 1 to 10 just as
         * isInRange(1, 10, 5) does.
         */
        private boolean isInRange(int min, int max, int input) {
            return max > min ? input >= min && input <= max : input >= max && input <= min;
        }
    }
}
