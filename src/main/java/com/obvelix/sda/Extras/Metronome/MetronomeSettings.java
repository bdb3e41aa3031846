/*
 * Shows and edits one user's metronome options as a fragment: a timer, two tempo-increase
 * switches, auto play, whether settings are kept, and a tempo-increase step. Each checkbox writes
 * straight to TabelaMetronomeConfig under the id from TabelaProfile.getCurrentIdUser().
 * onCreateView binds the views, loads the step value and calls ButtonAndTextSetting. That method
 * either restores the stored flags or resets them, depending on the save flag. Each later tap goes
 * through onClick, which stores the new flag at once and recolours or enables the controls that
 * depend on it.
 */
package com.obvelix.sda.Extras.Metronome;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obvelix.sda.R;

import java.util.Locale;

import sda.core.ToastHelper;
import sda.core.table.TabelaMetronomeConfig;
import sda.core.table.TabelaProfile;

public class MetronomeSettings extends Fragment implements View.OnClickListener {

    /**
     * Host activity, set in onAttach and cleared in onDetach; it is null while detached, which
     * onButtonPressed checks before using it.
     */
    private OnFragmentInteractionListener mListener;
    private ToastHelper toastHelper;
    private TabelaProfile tProfile;
    /**
     * Per-user settings store; every read and write in this class passes the current user id from
     * TabelaProfile.
     */
    private TabelaMetronomeConfig tMetronomeConfig;

    /**
     * The five option checkboxes; onCreateView gives each one this fragment as click listener, and
     * onClick tells them apart by view id.
     */
    private CheckBox cb_frag_metronome_settings_timer_on;
    private CheckBox cb_frag_metronome_settings_tempo_inc;
    private CheckBox cb_frag_metronome_settings_tempo_inc_2;
    private CheckBox cb_frag_metronome_settings_auto_play;
    private CheckBox cb_frag_metronome_settings_save_settings;

    /**
     * Tempo-increase step, numeric only and limited to 1–10 by InputFilterMinMax; it is stored
     * only when the keyboard's Done action fires, not on every keystroke.
     */
    private EditText et_frag_metronome_settings_tempo_inc_val;

    /**
     * Label beside the step field; it is dimmed or darkened together with the field whenever
     * either tempo-increase box changes.
     */
    private TextView tv_frag_metronome_settings_tempo_inc_val_2;
    /**
     * Labels of the auto play option, dimmed with the light colour whenever the auto play box is
     * made unclickable.
     */
    private TextView tv_frag_metronome_settings_auto_play_1;
    private TextView tv_frag_metronome_settings_auto_play_2;

    public MetronomeSettings() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // These need the attached activity, so they are obtained here and again each time the view
        // is re-created.
        toastHelper = new ToastHelper(getActivity());
        tMetronomeConfig = TabelaMetronomeConfig.getInstance(getActivity());
        tProfile = TabelaProfile.getInstance(getActivity());

        View v = inflater.inflate(R.layout.fragment_metronome_settings, container, false);

        cb_frag_metronome_settings_timer_on = (CheckBox) v.findViewById(R.id.cb_frag_metronome_settings_timer_on);
        cb_frag_metronome_settings_tempo_inc = (CheckBox) v.findViewById(R.id.cb_frag_metronome_settings_tempo_inc);
        cb_frag_metronome_settings_tempo_inc_2 = (CheckBox) v.findViewById(R.id.cb_frag_metronome_settings_tempo_inc_2);
        cb_frag_metronome_settings_auto_play = (CheckBox) v.findViewById(R.id.cb_frag_metronome_settings_auto_play);
        cb_frag_metronome_settings_save_settings = (CheckBox) v.findViewById(R.id.cb_frag_metronome_settings_save_settings);

        cb_frag_metronome_settings_timer_on.setOnClickListener(this);
        cb_frag_metronome_settings_tempo_inc.setOnClickListener(this);
        cb_frag_metronome_settings_tempo_inc_2.setOnClickListener(this);
        cb_frag_metronome_settings_auto_play.setOnClickListener(this);
        cb_frag_metronome_settings_save_settings.setOnClickListener(this);

        et_frag_metronome_settings_tempo_inc_val = (EditText) v.findViewById(R.id.et_frag_metronome_settings_tempo_inc_val);

        tv_frag_metronome_settings_tempo_inc_val_2 = (TextView) v.findViewById(R.id.tv_frag_metronome_settings_tempo_inc_val_2);
        tv_frag_metronome_settings_auto_play_1 = (TextView) v.findViewById(R.id.tv_frag_metronome_settings_auto_play_1);
        tv_frag_metronome_settings_auto_play_2 = (TextView) v.findViewById(R.id.tv_frag_metronome_settings_auto_play_2);

        // Filters are installed before setText, so the stored value also passes through
        // InputFilterMinMax; a stored value outside 1–10 would leave the field blank.
        et_frag_metronome_settings_tempo_inc_val.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_frag_metronome_settings_tempo_inc_val.setFilters(new InputFilter[]{new InputFilterMinMax(1, 10)});
        et_frag_metronome_settings_tempo_inc_val.setText(String.format(Locale.getDefault(), "%d", tMetronomeConfig.getTempoIncVal(TabelaProfile.getCurrentIdUser())));

        et_frag_metronome_settings_tempo_inc_val.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled; any other action returns false so default
                // handling runs. An empty field (the filter lets deletions through) fails to
                // parse, shows a toast and saves nothing.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        int tempoIncVal = Integer.parseInt(v.getText().toString());
                        // Out-of-range numbers are neither stored nor treated as handled; for
                        // example 0 or 11 returns false and keeps the keyboard open.
                        if (tempoIncVal < 1 || tempoIncVal > 10) {
                            return false;
                        }
                        // The value is stored only after it parses and passes the range check,
                        // then the keyboard is closed; returning true consumes the Done action.
                        tMetronomeConfig.updateTempoIncVal(TabelaProfile.getCurrentIdUser(), tempoIncVal);
                        hideKeyboard(getActivity());
                        return true;
                    } catch (NumberFormatException nfe) {
                        toastHelper.showToast("Pole nie może być puste!");
                        return false;
                    }
                }
                return false;
            }

        });

        // Must run after all views are bound, because it sets their checked state, colours and
        // focusability.
        ButtonAndTextSetting();

        return v;
    }

    /**
     * Chooses by the stored save flag: 0 resets the stored flags and shows everything off, 1
     * restores them, and any other value leaves the views as inflated.
     */
    private void ButtonAndTextSetting() {
        int saveSet = tMetronomeConfig.getSaveSet(TabelaProfile.getCurrentIdUser());

        switch (saveSet) {
            case 0:
                cb_frag_metronome_settings_save_settings.setChecked(false);
                ButtonAndTextSettingSaveSetOff();
                break;

            case 1:
                cb_frag_metronome_settings_save_settings.setChecked(true);
                ButtonAndTextSettingSaveSetOn();
                break;
        }
    }

    /**
     * Restores the screen from the stored flags in passes: the timer (which also gates auto play),
     * then each tempo increase, then a combined check, then auto play again. Later passes can
     * overwrite the step field colour set by earlier ones. For example, timer 1, auto play 0 and
     * tempoInc 1 first make the field light, then dark.
     */
    private void ButtonAndTextSettingSaveSetOn() {
        int timerOn = tMetronomeConfig.getTimerOn(TabelaProfile.getCurrentIdUser());

        switch (timerOn) {
            // Any value other than 1 counts as timer off: auto play is made unclickable and its
            // labels and the step field are dimmed.
            default:
                cb_frag_metronome_settings_timer_on.setChecked(false);

                tv_frag_metronome_settings_auto_play_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                tv_frag_metronome_settings_auto_play_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                cb_frag_metronome_settings_auto_play.setClickable(false);
                et_frag_metronome_settings_tempo_inc_val.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                break;

            case 1:
                cb_frag_metronome_settings_timer_on.setChecked(true);
                int autoPlay = tMetronomeConfig.getAutoPlay(TabelaProfile.getCurrentIdUser());
                // With the timer on, the step field colour follows auto play: dark when it is 1,
                // light for any other value.
                switch (autoPlay) {
                    default:
                        cb_frag_metronome_settings_auto_play.setChecked(false);
                        et_frag_metronome_settings_tempo_inc_val.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                        break;

                    case 1:
                        cb_frag_metronome_settings_auto_play.setChecked(true);
                        et_frag_metronome_settings_tempo_inc_val.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                        break;
                }
        }

        int tempoInc = tMetronomeConfig.getTempoInc(TabelaProfile.getCurrentIdUser());

        switch (tempoInc) {
            default:
                cb_frag_metronome_settings_tempo_inc.setChecked(false);
                break;

            case 1:
                cb_frag_metronome_settings_tempo_inc.setChecked(true);
                et_frag_metronome_settings_tempo_inc_val.setFocusable(true);
                et_frag_metronome_settings_tempo_inc_val.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                tv_frag_metronome_settings_tempo_inc_val_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                break;
        }

        int tempoInc2 = tMetronomeConfig.getTempoInc2(TabelaProfile.getCurrentIdUser());

        switch (tempoInc2) {
            default:
                cb_frag_metronome_settings_tempo_inc_2.setChecked(false);
                break;

            case 1:
                cb_frag_metronome_settings_tempo_inc_2.setChecked(true);
                et_frag_metronome_settings_tempo_inc_val.setFocusable(true);
                et_frag_metronome_settings_tempo_inc_val.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                tv_frag_metronome_settings_tempo_inc_val_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                break;
        }

        // Reads both flags again from the store. tempoInc 0 with tempoInc2 1 keeps the field
        // focusable and dark, while 0 and 0 makes it unfocusable and light, overriding any colour
        // set above.
        if (tMetronomeConfig.getTempoInc(TabelaProfile.getCurrentIdUser()) == 0 && tMetronomeConfig.getTempoInc2(TabelaProfile.getCurrentIdUser()) == 0) {
            et_frag_metronome_settings_tempo_inc_val.setFocusable(false);
            et_frag_metronome_settings_tempo_inc_val.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
            tv_frag_metronome_settings_tempo_inc_val_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
        }

        // Sets the auto play box on both timer paths, including the timer-off path where the
        // switch above left it untouched; there it remains unclickable.
        int autoPlay = tMetronomeConfig.getAutoPlay(TabelaProfile.getCurrentIdUser());
        if (autoPlay == 1) {
            cb_frag_metronome_settings_auto_play.setChecked(true);

        } else {
            cb_frag_metronome_settings_auto_play.setChecked(false);
        }

    }

    /**
     * Used when saving is off. It writes 0 to the timer, both tempo-increase and auto play flags,
     * so each opening of this screen starts from all off. It then shows the same state, with auto
     * play unclickable and the step field unfocusable. The stored step value itself is not
     * changed.
     */
    private void ButtonAndTextSettingSaveSetOff() {
        tMetronomeConfig.updateTimerOn(TabelaProfile.getCurrentIdUser(), 0);
        tMetronomeConfig.updateTempoInc(TabelaProfile.getCurrentIdUser(), 0);
        tMetronomeConfig.updateTempoInc2(TabelaProfile.getCurrentIdUser(), 0);
        tMetronomeConfig.updateAutoPlay(TabelaProfile.getCurrentIdUser(), 0);

        cb_frag_metronome_settings_timer_on.setChecked(false);
        tv_frag_metronome_settings_auto_play_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
        tv_frag_metronome_settings_auto_play_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
        cb_frag_metronome_settings_auto_play.setChecked(false);
        cb_frag_metronome_settings_auto_play.setClickable(false);
        et_frag_metronome_settings_tempo_inc_val.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));

        cb_frag_metronome_settings_timer_on.setChecked(false);
        et_frag_metronome_settings_tempo_inc_val.setFocusable(false);
        et_frag_metronome_settings_tempo_inc_val.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
        tv_frag_metronome_settings_tempo_inc_val_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));

        cb_frag_metronome_settings_auto_play.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        // The checkbox has already toggled when the click arrives, so each branch reads its new
        // checked state and writes 1 or 0 for the current user immediately.
        switch (v.getId()) {

            case R.id.cb_frag_metronome_settings_timer_on:
                boolean timer_on = cb_frag_metronome_settings_timer_on.isChecked();

                // Turning the timer on unlocks auto play and re-shows the stored auto play and
                // first tempo-increase flags without changing them.
                if (timer_on) {
                    tMetronomeConfig.updateTimerOn(TabelaProfile.getCurrentIdUser(), 1);
                    tv_frag_metronome_settings_auto_play_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    tv_frag_metronome_settings_auto_play_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    cb_frag_metronome_settings_auto_play.setClickable(true);

                    int autoPlay = tMetronomeConfig.getAutoPlay(TabelaProfile.getCurrentIdUser());
                    if (autoPlay == 1) {
                        cb_frag_metronome_settings_auto_play.setChecked(true);
                        et_frag_metronome_settings_tempo_inc_val.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    } else {
                        cb_frag_metronome_settings_auto_play.setChecked(false);
                        et_frag_metronome_settings_tempo_inc_val.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                    }

                    int tempoInc = tMetronomeConfig.getTempoInc(TabelaProfile.getCurrentIdUser());
                    if (tempoInc == 1) {
                        cb_frag_metronome_settings_tempo_inc.setChecked(true);
                    } else {
                        cb_frag_metronome_settings_tempo_inc.setChecked(false);
                    }

                } else {
                    // Timer off also forces the first tempo increase off in both box and store,
                    // because that option switches the timer on. Auto play is only unchecked on
                    // screen; its stored value is kept and reappears when the timer is turned back
                    // on.
                    tMetronomeConfig.updateTimerOn(TabelaProfile.getCurrentIdUser(), 0);
                    tv_frag_metronome_settings_auto_play_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                    tv_frag_metronome_settings_auto_play_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                    cb_frag_metronome_settings_auto_play.setClickable(false);

                    cb_frag_metronome_settings_auto_play.setChecked(false);
                    cb_frag_metronome_settings_tempo_inc.setChecked(false);
                    tMetronomeConfig.updateTempoInc(TabelaProfile.getCurrentIdUser(), 0);
                    // The step field stays usable while the second tempo increase is still
                    // checked.
                    if (!cb_frag_metronome_settings_tempo_inc_2.isChecked()) {
                        tv_frag_metronome_settings_tempo_inc_val_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                        et_frag_metronome_settings_tempo_inc_val.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                        et_frag_metronome_settings_tempo_inc_val.setFocusableInTouchMode(false);
                    }
                }

                break;

            case R.id.cb_frag_metronome_settings_tempo_inc:
                boolean tempo_inc = cb_frag_metronome_settings_tempo_inc.isChecked();

                if (tempo_inc) {
                    tMetronomeConfig.updateTempoInc(TabelaProfile.getCurrentIdUser(), 1);
                    tv_frag_metronome_settings_tempo_inc_val_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    et_frag_metronome_settings_tempo_inc_val.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    et_frag_metronome_settings_tempo_inc_val.setFocusableInTouchMode(true);

                    // Enabling tempo increase also turns the timer on
                    tMetronomeConfig.updateTimerOn(TabelaProfile.getCurrentIdUser(), 1);
                    // Mirror the forced timer change on screen and unlock auto play, matching the
                    // timer-on branch.
                    cb_frag_metronome_settings_timer_on.setChecked(true);
                    tv_frag_metronome_settings_auto_play_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    tv_frag_metronome_settings_auto_play_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    cb_frag_metronome_settings_auto_play.setClickable(true);

                    int autoPlayCheckBox = tMetronomeConfig.getAutoPlay(TabelaProfile.getCurrentIdUser());
                    if (autoPlayCheckBox == 1) {
                        cb_frag_metronome_settings_auto_play.setChecked(true);
                        et_frag_metronome_settings_tempo_inc_val.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    } else {
                        cb_frag_metronome_settings_auto_play.setChecked(false);
                        et_frag_metronome_settings_tempo_inc_val.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                    }

                }

                // Unchecking stores 0; the step field is disabled only when the other
                // tempo-increase box is unchecked as well.
                if (!tempo_inc) {
                    tMetronomeConfig.updateTempoInc(TabelaProfile.getCurrentIdUser(), 0);
                }

                if (!tempo_inc && !cb_frag_metronome_settings_tempo_inc_2.isChecked()) {
                    tv_frag_metronome_settings_tempo_inc_val_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                    et_frag_metronome_settings_tempo_inc_val.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                    et_frag_metronome_settings_tempo_inc_val.setFocusableInTouchMode(false);
                }

                break;

            case R.id.cb_frag_metronome_settings_tempo_inc_2:
                boolean tempo_inc_2 = cb_frag_metronome_settings_tempo_inc_2.isChecked();

                // The second tempo increase does not touch the timer: it only stores its flag and
                // enables or dims the step field.
                if (tempo_inc_2) {
                    tMetronomeConfig.updateTempoInc2(TabelaProfile.getCurrentIdUser(), 1);
                    tv_frag_metronome_settings_tempo_inc_val_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    et_frag_metronome_settings_tempo_inc_val.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    et_frag_metronome_settings_tempo_inc_val.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    et_frag_metronome_settings_tempo_inc_val.setFocusableInTouchMode(true);
                }

                if (!tempo_inc_2) {
                    tMetronomeConfig.updateTempoInc2(TabelaProfile.getCurrentIdUser(), 0);
                }

                // Mirrors the rule of the first tempo-increase branch: the field is dimmed and
                // loses touch focus only when both boxes are unchecked.
                if (!tempo_inc_2 && !cb_frag_metronome_settings_tempo_inc.isChecked()) {
                    tv_frag_metronome_settings_tempo_inc_val_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                    et_frag_metronome_settings_tempo_inc_val.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight));
                    et_frag_metronome_settings_tempo_inc_val.setFocusableInTouchMode(false);
                }

                break;

            case R.id.cb_frag_metronome_settings_auto_play:
                boolean auto_play = cb_frag_metronome_settings_auto_play.isChecked();

                // Stores the box's state as 1 or 0; no other control depends on auto play here.
                if (auto_play) {
                    tMetronomeConfig.updateAutoPlay(TabelaProfile.getCurrentIdUser(), 1);
                } else {
                    tMetronomeConfig.updateAutoPlay(TabelaProfile.getCurrentIdUser(), 0);
                }

                break;

            case R.id.cb_frag_metronome_settings_save_settings:
                boolean save_settings = cb_frag_metronome_settings_save_settings.isChecked();

                // Turning saving off stores 0 and resets the stored time and BPM to 60 each. The
                // other flags are cleared the next time ButtonAndTextSetting runs with save flag
                // 0.
                if (save_settings) {
                    tMetronomeConfig.updateSaveSet(TabelaProfile.getCurrentIdUser(), 1);
                } else {
                    tMetronomeConfig.updateSaveSet(TabelaProfile.getCurrentIdUser(), 0);
                    tMetronomeConfig.updateTime(TabelaProfile.getCurrentIdUser(), 60);
                    tMetronomeConfig.updateBPM(TabelaProfile.getCurrentIdUser(), 60);
                }

                break;

        }

    }

    /**
     * Accepts an edit only if the whole text it would produce parses as an int within the two
     * bounds, inclusive.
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
                // Builds the text the edit would produce from the kept prefix, the new input and
                // the kept suffix. With dest "1", typing "0" at the end gives "10", which is
                // within 1–10, so null keeps the edit; typing "1" gives "11" and returns "",
                // dropping it. A deletion that empties the field fails to parse, but "" is what a
                // deletion inserts anyway, so it still goes through.
                int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source + dest.subSequence(dend, dest.length()));
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        /**
         * Works whichever bound is larger: isInRange(1, 10, 5) and isInRange(10, 1, 5) are both
         * true, and both bounds are inclusive.
         */
        private boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * The context is cast to Activity, so it must be one. Nothing happens when no view holds
     * focus, since the window token comes from the focused view.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentView = ((Activity) context).getCurrentFocus();
        if (currentView == null) return;
        inputManager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
    }

    /**
     * Forwards a Uri to the host activity; the call is ignored while the fragment is detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time when the host does not implement the callback interface.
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
     * Callback the host activity must implement; it is this fragment's only link back to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
