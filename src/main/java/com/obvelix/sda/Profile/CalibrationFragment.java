/*
 * Shows a calibration screen of 45 checkboxes, six for note values and 39 for rudiments, whose
 * checked states are stored per current user in the calibration configuration table and restored
 * from it each time the view is built. Each tap writes the new state to the table straight away
 * and then enforces dependencies: ticking an item also ticks and stores what it needs, and
 * unticking an item clears and stores items that need it. Calling setChecked does not fire click
 * listeners, so each case lists its whole chain of prerequisites or dependents itself instead of
 * relying on a cascade. The start button rereads the stored flags and shows a toast for any empty
 * group. Only when both groups have a selection does it move on to the tempo-checking fragment,
 * pushed onto the back stack. When the stored calibration-start state is 1 or 2, the boxes are
 * locked and the button label changes.
 */
package com.obvelix.sda.Profile;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.obvelix.sda.MainActivity;
import com.obvelix.sda.Profile.Calibration.CalibrationTempoFragment;
import com.obvelix.sda.R;

import sda.core.ToastHelper;
import sda.core.table.TabelaCalibrationConfig;
import sda.core.table.TabelaProfile;

/**
 * Klasa odpowiedzialna za widok kalibracji profilu
 */
public class CalibrationFragment extends Fragment implements View.OnClickListener {
    /**
     * Host activity, cast in onAttach and cleared in onDetach. onButtonPressed forwards to it only
     * while it is non-null, so a call made after the fragment has detached does nothing instead of
     * throwing.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * The six note-value boxes. onClick stores their states with updateNote4, updateNote8 and the
     * matching updateNote calls. setCB reads them back with the getNote getters, treating a stored
     * 1 as checked and a stored 0 as unchecked.
     */
    public CheckBox cb_frag_calibration_4, cb_frag_calibration_8, cb_frag_calibration_16, cb_frag_calibration_8t, cb_frag_calibration_16t, cb_frag_calibration_32;
    /**
     * The 39 rudiment boxes. onClick pairs each one with the key string equal to its field suffix
     * when calling updateRud, for example "FiveSR" for cb_frag_calibration_FiveSR. checkRud and
     * setCB pair it with the getter of the same suffix, such as getFiveSR. Renaming one side
     * without the other two breaks that three-way pairing without any compile error.
     */
    public CheckBox cb_frag_calibration_SSR, cb_frag_calibration_SS4, cb_frag_calibration_SS7, cb_frag_calibration_DSR, cb_frag_calibration_FiveSR,
            cb_frag_calibration_SevenSR, cb_frag_calibration_NineSR, cb_frag_calibration_SP1, cb_frag_calibration_SP2, cb_frag_calibration_SP3,
            cb_frag_calibration_SP4, cb_frag_calibration_DP, cb_frag_calibration_TP, cb_frag_calibration_SPD1, cb_frag_calibration_SPD2,
            cb_frag_calibration_SPD3, cb_frag_calibration_SPD4, cb_frag_calibration_F, cb_frag_calibration_FA, cb_frag_calibration_FT,
            cb_frag_calibration_FC, cb_frag_calibration_FP1, cb_frag_calibration_FP3, cb_frag_calibration_SFM, cb_frag_calibration_FPD,
            cb_frag_calibration_PF, cb_frag_calibration_SAT, cb_frag_calibration_IFT, cb_frag_calibration_FD, cb_frag_calibration_D,
            cb_frag_calibration_SDT, cb_frag_calibration_DDT, cb_frag_calibration_L25, cb_frag_calibration_SD, cb_frag_calibration_DP1,
            cb_frag_calibration_DP2, cb_frag_calibration_SR, cb_frag_calibration_DR, cb_frag_calibration_TR;
    /**
     * Its label is set by checkCalStart from the stored start state. Its clicks reach the last
     * case of onClick, which validates the stored selection before leaving this screen.
     */
    private Button bt_frag_calibration_start;
    /**
     * Fetched in onCreate. The current user id itself is always read through the static
     * TabelaProfile.getCurrentIdUser, once per table call.
     */
    private TabelaProfile tProfile;
    /**
     * Table instance obtained in onCreate. Every read and write in this class goes through it with
     * the current user's id, so it must be set before onCreateView calls setCB and checkCalStart.
     */
    private TabelaCalibrationConfig tCalibrationConfig;
    /**
     * Results of the last checkNotes and checkRud calls. They hold a meaningful value only right
     * after those two methods run, which the start-button case does before showWarning and its own
     * guard read them.
     */
    private boolean checkNotes, checkRud;
    /**
     * Built in onCreateView rather than onCreate, so showWarning works only once the view has been
     * created.
     */
    private ToastHelper toastHelper;


    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay public and parameterless. State is loaded in onCreate and onCreateView, not passed in
     * here.
     */
    public CalibrationFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first, as the fragment lifecycle requires.
        super.onCreate(savedInstanceState);
        // Both tables are looked up here because onCreate runs before onCreateView. setCB and
        // checkCalStart in onCreateView read from tCalibrationConfig at once, and would fail if it
        // were still null.
        tProfile = TabelaProfile.getInstance(getActivity());
        tCalibrationConfig = TabelaCalibrationConfig.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_calibration, container, false);
        // Created with the activity as context. This is the only assignment, so a showWarning call
        // before onCreateView would find it null.
        toastHelper = new ToastHelper(getActivity());

        // The start button is looked up first so that checkCalStart, at the end of this method,
        // can set its label.
        bt_frag_calibration_start = view.findViewById(R.id.bt_frag_calibration_start);
        // The fragment is the listener for this button as well as every box, and onClick tells
        // them apart by view id.
        bt_frag_calibration_start.setOnClickListener(this);

        // Each lookup relies on the inflated layout containing a view with this id. A missing id
        // leaves the field null, and the setOnClickListener call below then throws.
        cb_frag_calibration_4 = view.findViewById(R.id.cb_frag_calibration_4);
        cb_frag_calibration_8 = view.findViewById(R.id.cb_frag_calibration_8);
        cb_frag_calibration_16 = view.findViewById(R.id.cb_frag_calibration_16);
        cb_frag_calibration_8t = view.findViewById(R.id.cb_frag_calibration_8t);
        cb_frag_calibration_16t = view.findViewById(R.id.cb_frag_calibration_16t);
        cb_frag_calibration_32 = view.findViewById(R.id.cb_frag_calibration_32);
        // The rudiment lookups follow in the same order as the field declarations and the keys
        // used in onClick, which makes a missing entry easy to spot.
        cb_frag_calibration_SSR = view.findViewById(R.id.cb_frag_calibration_SSR);
        cb_frag_calibration_SS4 = view.findViewById(R.id.cb_frag_calibration_SS4);
        cb_frag_calibration_SS7 = view.findViewById(R.id.cb_frag_calibration_SS7);
        cb_frag_calibration_DSR = view.findViewById(R.id.cb_frag_calibration_DSR);
        cb_frag_calibration_FiveSR = view.findViewById(R.id.cb_frag_calibration_FiveSR);
        cb_frag_calibration_SevenSR = view.findViewById(R.id.cb_frag_calibration_SevenSR);
        cb_frag_calibration_NineSR = view.findViewById(R.id.cb_frag_calibration_NineSR);
        cb_frag_calibration_SP1 = view.findViewById(R.id.cb_frag_calibration_SP1);
        cb_frag_calibration_SP2 = view.findViewById(R.id.cb_frag_calibration_SP2);
        cb_frag_calibration_SP3 = view.findViewById(R.id.cb_frag_calibration_SP3);
        cb_frag_calibration_SP4 = view.findViewById(R.id.cb_frag_calibration_SP4);
        cb_frag_calibration_DP = view.findViewById(R.id.cb_frag_calibration_DP);
        cb_frag_calibration_TP = view.findViewById(R.id.cb_frag_calibration_TP);
        cb_frag_calibration_SPD1 = view.findViewById(R.id.cb_frag_calibration_SPD1);
        cb_frag_calibration_SPD2 = view.findViewById(R.id.cb_frag_calibration_SPD2);
        cb_frag_calibration_SPD3 = view.findViewById(R.id.cb_frag_calibration_SPD3);
        cb_frag_calibration_SPD4 = view.findViewById(R.id.cb_frag_calibration_SPD4);
        cb_frag_calibration_F = view.findViewById(R.id.cb_frag_calibration_F);
        cb_frag_calibration_FA = view.findViewById(R.id.cb_frag_calibration_FA);
        cb_frag_calibration_FT = view.findViewById(R.id.cb_frag_calibration_FT);
        cb_frag_calibration_FC = view.findViewById(R.id.cb_frag_calibration_FC);
        cb_frag_calibration_FP1 = view.findViewById(R.id.cb_frag_calibration_FP1);
        cb_frag_calibration_FP3 = view.findViewById(R.id.cb_frag_calibration_FP3);
        cb_frag_calibration_SFM = view.findViewById(R.id.cb_frag_calibration_SFM);
        cb_frag_calibration_FPD = view.findViewById(R.id.cb_frag_calibration_FPD);
        cb_frag_calibration_PF = view.findViewById(R.id.cb_frag_calibration_PF);
        cb_frag_calibration_SAT = view.findViewById(R.id.cb_frag_calibration_SAT);
        cb_frag_calibration_IFT = view.findViewById(R.id.cb_frag_calibration_IFT);
        cb_frag_calibration_FD = view.findViewById(R.id.cb_frag_calibration_FD);
        cb_frag_calibration_D = view.findViewById(R.id.cb_frag_calibration_D);
        cb_frag_calibration_SDT = view.findViewById(R.id.cb_frag_calibration_SDT);
        cb_frag_calibration_DDT = view.findViewById(R.id.cb_frag_calibration_DDT);
        cb_frag_calibration_L25 = view.findViewById(R.id.cb_frag_calibration_L25);
        cb_frag_calibration_SD = view.findViewById(R.id.cb_frag_calibration_SD);
        cb_frag_calibration_DP1 = view.findViewById(R.id.cb_frag_calibration_DP1);
        cb_frag_calibration_DP2 = view.findViewById(R.id.cb_frag_calibration_DP2);
        cb_frag_calibration_SR = view.findViewById(R.id.cb_frag_calibration_SR);
        cb_frag_calibration_DR = view.findViewById(R.id.cb_frag_calibration_DR);
        cb_frag_calibration_TR = view.findViewById(R.id.cb_frag_calibration_TR);

        // One shared listener for all 45 boxes. A box left out here would still toggle on screen,
        // but its state would never be stored or its dependencies enforced.
        cb_frag_calibration_4.setOnClickListener(this);
        cb_frag_calibration_8.setOnClickListener(this);
        cb_frag_calibration_16.setOnClickListener(this);
        cb_frag_calibration_8t.setOnClickListener(this);
        cb_frag_calibration_16t.setOnClickListener(this);
        cb_frag_calibration_32.setOnClickListener(this);
        // Registering a click listener makes a view clickable, so these calls must come before
        // setCB. There, setClickable(false) can lock the boxes afterwards without being undone.
        cb_frag_calibration_SSR.setOnClickListener(this);
        cb_frag_calibration_SS4.setOnClickListener(this);
        cb_frag_calibration_SS7.setOnClickListener(this);
        cb_frag_calibration_DSR.setOnClickListener(this);
        cb_frag_calibration_FiveSR.setOnClickListener(this);
        cb_frag_calibration_SevenSR.setOnClickListener(this);
        cb_frag_calibration_NineSR.setOnClickListener(this);
        cb_frag_calibration_SP1.setOnClickListener(this);
        cb_frag_calibration_SP2.setOnClickListener(this);
        cb_frag_calibration_SP3.setOnClickListener(this);
        cb_frag_calibration_SP4.setOnClickListener(this);
        cb_frag_calibration_DP.setOnClickListener(this);
        cb_frag_calibration_TP.setOnClickListener(this);
        cb_frag_calibration_SPD1.setOnClickListener(this);
        cb_frag_calibration_SPD2.setOnClickListener(this);
        cb_frag_calibration_SPD3.setOnClickListener(this);
        cb_frag_calibration_SPD4.setOnClickListener(this);
        cb_frag_calibration_F.setOnClickListener(this);
        cb_frag_calibration_FA.setOnClickListener(this);
        cb_frag_calibration_FT.setOnClickListener(this);
        cb_frag_calibration_FC.setOnClickListener(this);
        cb_frag_calibration_FP1.setOnClickListener(this);
        cb_frag_calibration_FP3.setOnClickListener(this);
        cb_frag_calibration_SFM.setOnClickListener(this);
        cb_frag_calibration_FPD.setOnClickListener(this);
        cb_frag_calibration_PF.setOnClickListener(this);
        cb_frag_calibration_SAT.setOnClickListener(this);
        cb_frag_calibration_IFT.setOnClickListener(this);
        cb_frag_calibration_FD.setOnClickListener(this);
        cb_frag_calibration_D.setOnClickListener(this);
        cb_frag_calibration_SDT.setOnClickListener(this);
        cb_frag_calibration_DDT.setOnClickListener(this);
        cb_frag_calibration_L25.setOnClickListener(this);
        cb_frag_calibration_SD.setOnClickListener(this);
        cb_frag_calibration_DP1.setOnClickListener(this);
        cb_frag_calibration_DP2.setOnClickListener(this);
        cb_frag_calibration_SR.setOnClickListener(this);
        cb_frag_calibration_DR.setOnClickListener(this);
        cb_frag_calibration_TR.setOnClickListener(this);

        // Loads the stored states into the freshly inflated boxes. This happens after the
        // listeners are set, which is harmless because setChecked does not call onClick, so
        // loading does not write anything back to the table.
        setCB();
        // The label is chosen last, once the button field has been looked up. The same stored
        // start state also decides, inside setCB, whether the boxes stay editable.
        checkCalStart();
        return view;
    }

    /**
     * Runs after the tapped box has already toggled, so isChecked in each case gives the new
     * state. The pattern is the same for every box. When checked, it stores 1 for the box and
     * stores 1 and ticks each prerequisite. When unchecked, it stores 0 for the box and stores 0
     * and unticks each listed dependent. Programmatic setChecked never re-enters this method, so
     * each case must name every affected item itself.
     */
    @Override
    public void onClick(View view) {
        // The switch on resource ids works because R.id values are compile-time constants in an
        // application module. A tap on a view without a case here falls through without effect.
        switch (view.getId()) {
            // The quarter-note box is the root of every chain. Ticking it stores only itself,
            // while unticking it clears every other note value and all 39 rudiments.
            case R.id.cb_frag_calibration_4:
                if (cb_frag_calibration_4.isChecked()) {
                    // Ticking stores just this flag. No other box is ticked automatically, because
                    // the quarter note has no prerequisite.
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                } else {
                    // Unticking the root clears everything. Example: with 8, 16t and SD ticked,
                    // one tap here stores 0 for notes 4, 8, 16, 8t, 16t and 32 and for every
                    // rudiment including SD, and unticks all their boxes.
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 0);

                    // The tapped box has already changed on screen, so only its dependents need
                    // setChecked(false). The stored flag and the box are always updated in pairs
                    // so that setCB shows the same picture on the next visit.
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 0);
                    cb_frag_calibration_8.setChecked(false);
                    tCalibrationConfig.updateNote16(TabelaProfile.getCurrentIdUser(), 0);
                    cb_frag_calibration_16.setChecked(false);
                    tCalibrationConfig.updateNote8t(TabelaProfile.getCurrentIdUser(), 0);
                    cb_frag_calibration_8t.setChecked(false);
                    tCalibrationConfig.updateNote16t(TabelaProfile.getCurrentIdUser(), 0);
                    cb_frag_calibration_16t.setChecked(false);
                    tCalibrationConfig.updateNote32(TabelaProfile.getCurrentIdUser(), 0);
                    cb_frag_calibration_32.setChecked(false);

                    // All 39 rudiment keys follow, in field-declaration order, each with 0. Every
                    // rudiment's tick path stores note 4, so none may stay selected without it.
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 0);
                    cb_frag_calibration_SSR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SS4", 0);
                    cb_frag_calibration_SS4.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SS7", 0);
                    cb_frag_calibration_SS7.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 0);
                    cb_frag_calibration_DSR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FiveSR", 0);
                    cb_frag_calibration_FiveSR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SevenSR", 0);
                    cb_frag_calibration_SevenSR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "NineSR", 0);
                    cb_frag_calibration_NineSR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP1", 0);
                    cb_frag_calibration_SP1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP2", 0);
                    cb_frag_calibration_SP2.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP3", 0);
                    cb_frag_calibration_SP3.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP4", 0);
                    cb_frag_calibration_SP4.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP", 0);
                    cb_frag_calibration_DP.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "TP", 0);
                    cb_frag_calibration_TP.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD1", 0);
                    cb_frag_calibration_SPD1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD2", 0);
                    cb_frag_calibration_SPD2.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD3", 0);
                    cb_frag_calibration_SPD3.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD4", 0);
                    cb_frag_calibration_SPD4.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "F", 0);
                    cb_frag_calibration_F.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FA", 0);
                    cb_frag_calibration_FA.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FT", 0);
                    cb_frag_calibration_FT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FC", 0);
                    cb_frag_calibration_FC.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FP1", 0);
                    cb_frag_calibration_FP1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FP3", 0);
                    cb_frag_calibration_FP3.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SFM", 0);
                    cb_frag_calibration_SFM.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FPD", 0);
                    cb_frag_calibration_FPD.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "PF", 0);
                    cb_frag_calibration_PF.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SAT", 0);
                    cb_frag_calibration_SAT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "IFT", 0);
                    cb_frag_calibration_IFT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FD", 0);
                    cb_frag_calibration_FD.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "D", 0);
                    cb_frag_calibration_D.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SDT", 0);
                    cb_frag_calibration_SDT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DDT", 0);
                    cb_frag_calibration_DDT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "L25", 0);
                    cb_frag_calibration_L25.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SD", 0);
                    cb_frag_calibration_SD.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP1", 0);
                    cb_frag_calibration_DP1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP2", 0);
                    cb_frag_calibration_DP2.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SR", 0);
                    cb_frag_calibration_SR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DR", 0);
                    cb_frag_calibration_DR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "TR", 0);
                    cb_frag_calibration_TR.setChecked(false);
                }
                break;
            // Eighth notes need the quarter note, so ticking 8 stores and ticks 4 as well.
            case R.id.cb_frag_calibration_8:
                if (cb_frag_calibration_8.isChecked()) {
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                } else {
                    // Unticking 8 clears 16 and 32, which require it. It also clears each rudiment
                    // whose tick path stores note 8, or note 16 as with SR, DR and TR. It leaves
                    // 8t, 16t, SSR, SS4, SS7, DSR, F, FA and SAT alone, since none of them stores
                    // note 8 or 16 when ticked.
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 0);

                    tCalibrationConfig.updateNote16(TabelaProfile.getCurrentIdUser(), 0);
                    cb_frag_calibration_16.setChecked(false);
                    tCalibrationConfig.updateNote32(TabelaProfile.getCurrentIdUser(), 0);
                    cb_frag_calibration_32.setChecked(false);

                    // The rudiment list starts at FiveSR. SSR, SS4, SS7 and DSR, which come before
                    // it in field order, are skipped on purpose, as explained above.
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FiveSR", 0);
                    cb_frag_calibration_FiveSR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SevenSR", 0);
                    cb_frag_calibration_SevenSR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "NineSR", 0);
                    cb_frag_calibration_NineSR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP1", 0);
                    cb_frag_calibration_SP1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP2", 0);
                    cb_frag_calibration_SP2.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP3", 0);
                    cb_frag_calibration_SP3.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP4", 0);
                    cb_frag_calibration_SP4.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP", 0);
                    cb_frag_calibration_DP.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "TP", 0);
                    cb_frag_calibration_TP.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD1", 0);
                    cb_frag_calibration_SPD1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD2", 0);
                    cb_frag_calibration_SPD2.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD3", 0);
                    cb_frag_calibration_SPD3.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD4", 0);
                    cb_frag_calibration_SPD4.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FT", 0);
                    cb_frag_calibration_FT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FC", 0);
                    cb_frag_calibration_FC.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FP1", 0);
                    cb_frag_calibration_FP1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FP3", 0);
                    cb_frag_calibration_FP3.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SFM", 0);
                    cb_frag_calibration_SFM.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FPD", 0);
                    cb_frag_calibration_FPD.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "PF", 0);
                    cb_frag_calibration_PF.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "IFT", 0);
                    cb_frag_calibration_IFT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FD", 0);
                    cb_frag_calibration_FD.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "D", 0);
                    cb_frag_calibration_D.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SDT", 0);
                    cb_frag_calibration_SDT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DDT", 0);
                    cb_frag_calibration_DDT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "L25", 0);
                    cb_frag_calibration_L25.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SD", 0);
                    cb_frag_calibration_SD.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP1", 0);
                    cb_frag_calibration_DP1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP2", 0);
                    cb_frag_calibration_DP2.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SR", 0);
                    cb_frag_calibration_SR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DR", 0);
                    cb_frag_calibration_DR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "TR", 0);
                    cb_frag_calibration_TR.setChecked(false);
                }
                break;
            // Sixteenth notes need both 4 and 8, so ticking 16 stores and ticks the whole chain
            // below it in order.
            case R.id.cb_frag_calibration_16:
                if (cb_frag_calibration_16.isChecked()) {
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                    tCalibrationConfig.updateNote16(TabelaProfile.getCurrentIdUser(), 1);
                } else {
                    // Unticking 16 clears 32 and the eleven rudiments whose tick path stores note
                    // 16: FD, D, SDT, DDT, L25, SD, DP1, DP2, SR, DR and TR. Notes 4 and 8 stay as
                    // they are.
                    tCalibrationConfig.updateNote16(TabelaProfile.getCurrentIdUser(), 0);

                    tCalibrationConfig.updateNote32(TabelaProfile.getCurrentIdUser(), 0);
                    cb_frag_calibration_32.setChecked(false);

                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FD", 0);
                    cb_frag_calibration_FD.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "D", 0);
                    cb_frag_calibration_D.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SDT", 0);
                    cb_frag_calibration_SDT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DDT", 0);
                    cb_frag_calibration_DDT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "L25", 0);
                    cb_frag_calibration_L25.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SD", 0);
                    cb_frag_calibration_SD.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP1", 0);
                    cb_frag_calibration_DP1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP2", 0);
                    cb_frag_calibration_DP2.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SR", 0);
                    cb_frag_calibration_SR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DR", 0);
                    cb_frag_calibration_DR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "TR", 0);
                    cb_frag_calibration_TR.setChecked(false);
                }
                break;
            // This is the top of the straight-note chain. Ticking 32 stores 4, 8, 16 and 32.
            // Unticking clears only 32, because no box in this class stores note 32 as a
            // prerequisite.
            case R.id.cb_frag_calibration_32:
                if (cb_frag_calibration_32.isChecked()) {
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                    tCalibrationConfig.updateNote16(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_16.setChecked(true);
                    tCalibrationConfig.updateNote32(TabelaProfile.getCurrentIdUser(), 1);
                } else {
                    tCalibrationConfig.updateNote32(TabelaProfile.getCurrentIdUser(), 0);
                }
                break;
            // Eighth-note triplets depend only on the quarter note, not on note 8, so the two
            // eighth-note branches can be ticked independently.
            case R.id.cb_frag_calibration_8t:
                if (cb_frag_calibration_8t.isChecked()) {
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8t(TabelaProfile.getCurrentIdUser(), 1);
                } else {
                    // Unticking 8t clears 16t and the seven rudiments whose tick path stores 8t:
                    // SS4, SS7, FA, SAT, SR, DR and TR. Note 8 and its dependents are not touched.
                    tCalibrationConfig.updateNote8t(TabelaProfile.getCurrentIdUser(), 0);

                    tCalibrationConfig.updateNote16t(TabelaProfile.getCurrentIdUser(), 0);
                    cb_frag_calibration_16t.setChecked(false);

                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SS4", 0);
                    cb_frag_calibration_SS4.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SS7", 0);
                    cb_frag_calibration_SS7.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FA", 0);
                    cb_frag_calibration_FA.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SAT", 0);
                    cb_frag_calibration_SAT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SR", 0);
                    cb_frag_calibration_SR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DR", 0);
                    cb_frag_calibration_DR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "TR", 0);
                    cb_frag_calibration_TR.setChecked(false);
                }
                break;
            // Ticking 16t stores 4 and 8t as well. Unticking clears only 16t, since no rudiment
            // stores 16t as a prerequisite.
            case R.id.cb_frag_calibration_16t:
                if (cb_frag_calibration_16t.isChecked()) {
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8t(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8t.setChecked(true);
                    tCalibrationConfig.updateNote16t(TabelaProfile.getCurrentIdUser(), 1);
                } else {
                    tCalibrationConfig.updateNote16t(TabelaProfile.getCurrentIdUser(), 0);
                }
                break;
            // SSR needs only the quarter note. In the rudiment cases the tapped box's own flag is
            // stored first, then its prerequisites, and the tapped box itself gets no setChecked
            // call because the tap already toggled it.
            case R.id.cb_frag_calibration_SSR:
                if (cb_frag_calibration_SSR.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                } else {
                    // Unticking SSR stores 0 for itself and clears the 29 rudiments listed below,
                    // from SS4 through TR. DSR, FiveSR, SevenSR, NineSR, SAT, IFT, D, SDT and DDT
                    // are not in this list and keep their stored value.
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 0);

                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SS4", 0);
                    cb_frag_calibration_SS4.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SS7", 0);
                    cb_frag_calibration_SS7.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP1", 0);
                    cb_frag_calibration_SP1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP2", 0);
                    cb_frag_calibration_SP2.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP3", 0);
                    cb_frag_calibration_SP3.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP4", 0);
                    cb_frag_calibration_SP4.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP", 0);
                    cb_frag_calibration_DP.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "TP", 0);
                    cb_frag_calibration_TP.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD1", 0);
                    cb_frag_calibration_SPD1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD2", 0);
                    cb_frag_calibration_SPD2.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD3", 0);
                    cb_frag_calibration_SPD3.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD4", 0);
                    cb_frag_calibration_SPD4.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "F", 0);
                    cb_frag_calibration_F.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FA", 0);
                    cb_frag_calibration_FA.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FT", 0);
                    cb_frag_calibration_FT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FC", 0);
                    cb_frag_calibration_FC.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FP1", 0);
                    cb_frag_calibration_FP1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FP3", 0);
                    cb_frag_calibration_FP3.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SFM", 0);
                    cb_frag_calibration_SFM.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FPD", 0);
                    cb_frag_calibration_FPD.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "PF", 0);
                    cb_frag_calibration_PF.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FD", 0);
                    cb_frag_calibration_FD.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "L25", 0);
                    cb_frag_calibration_L25.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SD", 0);
                    cb_frag_calibration_SD.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP1", 0);
                    cb_frag_calibration_DP1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP2", 0);
                    cb_frag_calibration_DP2.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SR", 0);
                    cb_frag_calibration_SR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DR", 0);
                    cb_frag_calibration_DR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "TR", 0);
                    cb_frag_calibration_TR.setChecked(false);
                }
                break;
            // SS4 stores SSR, note 4 and 8t along with itself. 8t is used rather than 8, which is
            // why unticking 8t clears SS4.
            case R.id.cb_frag_calibration_SS4:
                if (cb_frag_calibration_SS4.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SS4", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8t(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8t.setChecked(true);
                } else {
                    // Unticking SS4 clears only SR, DR and TR, the three rudiments whose tick path
                    // stores SS4. SSR and the notes stay set.
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SS4", 0);

                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SR", 0);
                    cb_frag_calibration_SR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DR", 0);
                    cb_frag_calibration_DR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "TR", 0);
                    cb_frag_calibration_TR.setChecked(false);
                }
                break;
            // SS7 has the same prerequisites as SS4: SSR, note 4 and 8t. No box stores SS7 as a
            // prerequisite, so unticking it clears only itself.
            case R.id.cb_frag_calibration_SS7:
                if (cb_frag_calibration_SS7.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SS7", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8t(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8t.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SS7", 0);
                }
                break;
            // DSR, like SSR, needs only the quarter note. Many rudiments below build on it.
            case R.id.cb_frag_calibration_DSR:
                if (cb_frag_calibration_DSR.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                } else {
                    // Unticking DSR clears each of the 31 rudiments whose tick path stores DSR.
                    // Only SSR, SS4, SS7, F, FA, FC and PF are left, since none of them stores DSR
                    // when ticked.
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 0);

                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FiveSR", 0);
                    cb_frag_calibration_FiveSR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SevenSR", 0);
                    cb_frag_calibration_SevenSR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "NineSR", 0);
                    cb_frag_calibration_NineSR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP1", 0);
                    cb_frag_calibration_SP1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP2", 0);
                    cb_frag_calibration_SP2.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP3", 0);
                    cb_frag_calibration_SP3.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP4", 0);
                    cb_frag_calibration_SP4.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP", 0);
                    cb_frag_calibration_DP.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "TP", 0);
                    cb_frag_calibration_TP.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD1", 0);
                    cb_frag_calibration_SPD1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD2", 0);
                    cb_frag_calibration_SPD2.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD3", 0);
                    cb_frag_calibration_SPD3.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD4", 0);
                    cb_frag_calibration_SPD4.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FT", 0);
                    cb_frag_calibration_FT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FP1", 0);
                    cb_frag_calibration_FP1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FP3", 0);
                    cb_frag_calibration_FP3.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SFM", 0);
                    cb_frag_calibration_SFM.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FPD", 0);
                    cb_frag_calibration_FPD.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SAT", 0);
                    cb_frag_calibration_SAT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "IFT", 0);
                    cb_frag_calibration_IFT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FD", 0);
                    cb_frag_calibration_FD.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "D", 0);
                    cb_frag_calibration_D.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SDT", 0);
                    cb_frag_calibration_SDT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DDT", 0);
                    cb_frag_calibration_DDT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "L25", 0);
                    cb_frag_calibration_L25.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SD", 0);
                    cb_frag_calibration_SD.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP1", 0);
                    cb_frag_calibration_DP1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP2", 0);
                    cb_frag_calibration_DP2.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SR", 0);
                    cb_frag_calibration_SR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DR", 0);
                    cb_frag_calibration_DR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "TR", 0);
                    cb_frag_calibration_TR.setChecked(false);

                }
                break;
            // FiveSR, SevenSR and NineSR share one rule: ticking stores DSR, note 4 and note 8. No
            // box depends on them, so unticking clears only the tapped box.
            case R.id.cb_frag_calibration_FiveSR:
                if (cb_frag_calibration_FiveSR.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FiveSR", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FiveSR", 0);
                }
                break;
            // Same rule as FiveSR, with only the key string and the field changed.
            case R.id.cb_frag_calibration_SevenSR:
                if (cb_frag_calibration_SevenSR.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SevenSR", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SevenSR", 0);
                }
                break;
            // Same rule as FiveSR. Keep the three cases in step when changing any of them.
            case R.id.cb_frag_calibration_NineSR:
                if (cb_frag_calibration_NineSR.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "NineSR", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "NineSR", 0);
                }
                break;
            // SP1 and its siblings SP2 to SP4 need both SSR and DSR, plus notes 4 and 8. Example:
            // ticking SP1 with nothing else set stores 1 for SP1, SSR, note 4, note 8 and DSR, and
            // ticks the four boxes.
            case R.id.cb_frag_calibration_SP1:
                if (cb_frag_calibration_SP1.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP1", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                } else {
                    // Unticking SP1 clears FP1, SD, DP1 and DP2, the four rudiments that store SP1
                    // when ticked. Their other prerequisites such as D or F stay set.
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP1", 0);

                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FP1", 0);
                    cb_frag_calibration_FP1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SD", 0);
                    cb_frag_calibration_SD.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP1", 0);
                    cb_frag_calibration_DP1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP2", 0);
                    cb_frag_calibration_DP2.setChecked(false);
                }
                break;
            // SP2 has SP1's prerequisites. No box stores SP2, so unticking clears only itself.
            case R.id.cb_frag_calibration_SP2:
                if (cb_frag_calibration_SP2.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP2", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP2", 0);
                }
                break;
            // SP3 has SP1's prerequisites. FP3 and SFM store it as a prerequisite.
            case R.id.cb_frag_calibration_SP3:
                if (cb_frag_calibration_SP3.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP3", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                } else {
                    // Unticking SP3 clears FP3 and SFM, the two rudiments whose tick path stores
                    // SP3.
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP3", 0);

                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FP3", 0);
                    cb_frag_calibration_FP3.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SFM", 0);
                    cb_frag_calibration_SFM.setChecked(false);
                }
                break;
            // SP4 follows SP2's rule: the same four prerequisites, and unticking clears only
            // itself.
            case R.id.cb_frag_calibration_SP4:
                if (cb_frag_calibration_SP4.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP4", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP4", 0);
                }
                break;
            // DP and TP need the same prerequisites as the SP boxes, written here in the order
            // DSR, SSR, note 4, note 8. Unticking clears only the box itself.
            case R.id.cb_frag_calibration_DP:
                if (cb_frag_calibration_DP.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP", 0);
                }
                break;
            // Same rule as DP.
            case R.id.cb_frag_calibration_TP:
                if (cb_frag_calibration_TP.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "TP", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "TP", 0);
                }
                break;
            // SPD1 and SPD2 to SPD4 need DSR, SSR and notes 4 and 8, like the SP boxes.
            case R.id.cb_frag_calibration_SPD1:
                if (cb_frag_calibration_SPD1.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD1", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                } else {
                    // Unticking SPD1 also clears FPD, the only rudiment whose tick path stores
                    // SPD1.
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD1", 0);

                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FPD", 0);
                    cb_frag_calibration_FPD.setChecked(false);
                }
                break;
            // Same rule as SPD1, except that no box depends on SPD2, so unticking clears only
            // itself.
            case R.id.cb_frag_calibration_SPD2:
                if (cb_frag_calibration_SPD2.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD2", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD2", 0);
                }
                break;
            // Same rule as SPD2.
            case R.id.cb_frag_calibration_SPD3:
                if (cb_frag_calibration_SPD3.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD3", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD3", 0);
                }
                break;
            // Same rule as SPD2.
            case R.id.cb_frag_calibration_SPD4:
                if (cb_frag_calibration_SPD4.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD4", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD4", 0);
                }
                break;
            // F needs only SSR and the quarter note. Here box 4 is ticked before note 4 is stored,
            // and both still match once the case ends.
            case R.id.cb_frag_calibration_F:
                if (cb_frag_calibration_F.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "F", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                } else {
                    // Unticking F clears the eleven rudiments whose tick path stores F: FA, FT,
                    // FC, FP1, FP3, SFM, FPD, PF, SAT, IFT and FD. SSR and note 4 stay set.
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "F", 0);

                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FA", 0);
                    cb_frag_calibration_FA.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FT", 0);
                    cb_frag_calibration_FT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FC", 0);
                    cb_frag_calibration_FC.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FP1", 0);
                    cb_frag_calibration_FP1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FP3", 0);
                    cb_frag_calibration_FP3.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SFM", 0);
                    cb_frag_calibration_SFM.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FPD", 0);
                    cb_frag_calibration_FPD.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "PF", 0);
                    cb_frag_calibration_PF.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SAT", 0);
                    cb_frag_calibration_SAT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "IFT", 0);
                    cb_frag_calibration_IFT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FD", 0);
                    cb_frag_calibration_FD.setChecked(false);
                }
                break;
            // FA builds on F with triplets. Along with F, SSR and note 4 it stores 8t rather than
            // 8, so unticking 8t later also clears FA.
            case R.id.cb_frag_calibration_FA:
                if (cb_frag_calibration_FA.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FA", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "F", 1);
                    cb_frag_calibration_F.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8t(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8t.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FA", 0);
                }
                break;
            // FT writes note 4 twice, once after SSR and again after DSR. The second write stores
            // the same 1. Besides F and SSR, it also needs DSR and note 8.
            case R.id.cb_frag_calibration_FT:
                if (cb_frag_calibration_FT.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FT", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "F", 1);
                    cb_frag_calibration_F.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FT", 0);
                }
                break;
            // FC stores F, SSR and notes 4 and 8. Unlike FT, it does not store DSR.
            case R.id.cb_frag_calibration_FC:
                if (cb_frag_calibration_FC.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FC", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "F", 1);
                    cb_frag_calibration_F.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FC", 0);
                }
                break;
            // FP1 ties the F branch to SP1. Ticking it stores F and SP1, and also SP1's own
            // prerequisites DSR, SSR and notes 4 and 8. Setting SP1 alone would not do, since
            // setChecked does not run SP1's case.
            case R.id.cb_frag_calibration_FP1:
                if (cb_frag_calibration_FP1.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FP1", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "F", 1);
                    cb_frag_calibration_F.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP1", 1);
                    cb_frag_calibration_SP1.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FP1", 0);
                }
                break;
            // FP3 ties the F branch to SP3 in the same way, storing F, SP3, DSR, SSR and notes 4
            // and 8.
            case R.id.cb_frag_calibration_FP3:
                if (cb_frag_calibration_FP3.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FP3", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "F", 1);
                    cb_frag_calibration_F.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP3", 1);
                    cb_frag_calibration_SP3.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FP3", 0);
                }
                break;
            // SFM has exactly the prerequisites of FP3, so unticking either F or SP3 clears it.
            case R.id.cb_frag_calibration_SFM:
                if (cb_frag_calibration_SFM.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SFM", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "F", 1);
                    cb_frag_calibration_F.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP3", 1);
                    cb_frag_calibration_SP3.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SFM", 0);
                }
                break;
            // FPD ties the F branch to SPD1, storing F, SPD1, DSR, SSR and notes 4 and 8. This is
            // why unticking SPD1 clears it.
            case R.id.cb_frag_calibration_FPD:
                if (cb_frag_calibration_FPD.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FPD", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "F", 1);
                    cb_frag_calibration_F.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SPD1", 1);
                    cb_frag_calibration_SPD1.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FPD", 0);
                }
                break;
            // PF stores F, SSR and notes 4 and 8, but not DSR, which is why unticking DSR leaves
            // it set.
            case R.id.cb_frag_calibration_PF:
                if (cb_frag_calibration_PF.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "PF", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "F", 1);
                    cb_frag_calibration_F.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "PF", 0);
                }
                break;
            // SAT stores F, DSR and SSR, and uses 8t instead of note 8, so unticking either 8t or
            // DSR clears it.
            case R.id.cb_frag_calibration_SAT:
                if (cb_frag_calibration_SAT.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SAT", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "F", 1);
                    cb_frag_calibration_F.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8t(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8t.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SAT", 0);
                }
                break;
            // IFT stores F, DSR and notes 4 and 8, but not SSR.
            case R.id.cb_frag_calibration_IFT:
                if (cb_frag_calibration_IFT.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "IFT", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "F", 1);
                    cb_frag_calibration_F.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "IFT", 0);
                }
                break;
            // FD is the one F-branch rudiment that also needs note 16, so it stores the full 4, 8,
            // 16 chain along with F, DSR and SSR.
            case R.id.cb_frag_calibration_FD:
                if (cb_frag_calibration_FD.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FD", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "F", 1);
                    cb_frag_calibration_F.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                    tCalibrationConfig.updateNote16(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_16.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "FD", 0);
                }
                break;
            // D needs DSR and notes 4, 8 and 16. Without SSR, unticking SSR does not clear it.
            case R.id.cb_frag_calibration_D:
                if (cb_frag_calibration_D.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "D", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                    tCalibrationConfig.updateNote16(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_16.setChecked(true);
                } else {
                    // Unticking D clears the nine rudiments that store D when ticked: SDT, DDT,
                    // L25, SD, DP1, DP2, SR, DR and TR.
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "D", 0);

                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SDT", 0);
                    cb_frag_calibration_SDT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DDT", 0);
                    cb_frag_calibration_DDT.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "L25", 0);
                    cb_frag_calibration_L25.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SD", 0);
                    cb_frag_calibration_SD.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP1", 0);
                    cb_frag_calibration_DP1.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP2", 0);
                    cb_frag_calibration_DP2.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SR", 0);
                    cb_frag_calibration_SR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DR", 0);
                    cb_frag_calibration_DR.setChecked(false);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "TR", 0);
                    cb_frag_calibration_TR.setChecked(false);
                }
                break;
            // SDT stores D and D's own prerequisites, DSR and notes 4, 8 and 16. Unticking clears
            // only itself.
            case R.id.cb_frag_calibration_SDT:
                if (cb_frag_calibration_SDT.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SDT", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "D", 1);
                    cb_frag_calibration_D.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                    tCalibrationConfig.updateNote16(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_16.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SDT", 0);
                }
                break;
            // Same rule as SDT.
            case R.id.cb_frag_calibration_DDT:
                if (cb_frag_calibration_DDT.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DDT", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "D", 1);
                    cb_frag_calibration_D.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                    tCalibrationConfig.updateNote16(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_16.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DDT", 0);
                }
                break;
            // L25 stores SSR on top of everything SDT stores.
            case R.id.cb_frag_calibration_L25:
                if (cb_frag_calibration_L25.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "L25", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "D", 1);
                    cb_frag_calibration_D.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                    tCalibrationConfig.updateNote16(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_16.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "L25", 0);
                }
                break;
            // SD stores D and SP1 together with both of their chains. Example: from an empty
            // selection, ticking SD stores 1 for SD, D, SP1, DSR, SSR and notes 4, 8 and 16. The
            // last note-16 pair repeats the one before it.
            case R.id.cb_frag_calibration_SD:
                if (cb_frag_calibration_SD.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SD", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "D", 1);
                    cb_frag_calibration_D.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP1", 1);
                    cb_frag_calibration_SP1.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                    tCalibrationConfig.updateNote16(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_16.setChecked(true);
                    tCalibrationConfig.updateNote16(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_16.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SD", 0);
                }
                break;
            // DP1 has the same prerequisites as SD. Unticking D, SP1, SSR, DSR, note 16, note 8 or
            // note 4 clears it.
            case R.id.cb_frag_calibration_DP1:
                if (cb_frag_calibration_DP1.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP1", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "D", 1);
                    cb_frag_calibration_D.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP1", 1);
                    cb_frag_calibration_SP1.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                    tCalibrationConfig.updateNote16(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_16.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP1", 0);
                }
                break;
            // Same rule as DP1.
            case R.id.cb_frag_calibration_DP2:
                if (cb_frag_calibration_DP2.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP2", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "D", 1);
                    cb_frag_calibration_D.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SP1", 1);
                    cb_frag_calibration_SP1.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8.setChecked(true);
                    tCalibrationConfig.updateNote16(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_16.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DP2", 0);
                }
                break;
            // SR combines the D branch with SS4. It stores SSR, D, SS4, DSR, note 4, 8t and note
            // 16, but not note 8. Example: from an empty selection, ticking SR leaves eight stored
            // flags, counting itself.
            case R.id.cb_frag_calibration_SR:
                if (cb_frag_calibration_SR.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SR", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "D", 1);
                    cb_frag_calibration_D.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SS4", 1);
                    cb_frag_calibration_SS4.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8t(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8t.setChecked(true);
                    tCalibrationConfig.updateNote16(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_16.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SR", 0);
                }
                break;
            // Same rule as SR.
            case R.id.cb_frag_calibration_DR:
                if (cb_frag_calibration_DR.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DR", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "D", 1);
                    cb_frag_calibration_D.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SS4", 1);
                    cb_frag_calibration_SS4.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8t(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8t.setChecked(true);
                    tCalibrationConfig.updateNote16(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_16.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DR", 0);
                }
                break;
            // Same rule as SR. Unticking 8t, SS4, D, note 16, SSR, DSR or note 4 clears all three
            // of SR, DR and TR.
            case R.id.cb_frag_calibration_TR:
                if (cb_frag_calibration_TR.isChecked()) {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "TR", 1);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SSR", 1);
                    cb_frag_calibration_SSR.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "D", 1);
                    cb_frag_calibration_D.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "SS4", 1);
                    cb_frag_calibration_SS4.setChecked(true);
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "DSR", 1);
                    cb_frag_calibration_DSR.setChecked(true);
                    tCalibrationConfig.updateNote4(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_4.setChecked(true);
                    tCalibrationConfig.updateNote8t(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_8t.setChecked(true);
                    tCalibrationConfig.updateNote16(TabelaProfile.getCurrentIdUser(), 1);
                    cb_frag_calibration_16.setChecked(true);
                } else {
                    tCalibrationConfig.updateRud(TabelaProfile.getCurrentIdUser(), "TR", 0);
                }
                break;
            // Validation reads the table, not the boxes, so it judges what the cases above have
            // already stored.
            case R.id.bt_frag_calibration_start:
                // Both flags are recomputed on every press. showWarning must run after checkNotes
                // and checkRud, because it only reads these two fields.
                checkNotes = false;
                checkRud = false;
                checkNotes();
                checkRud();
                showWarning();
                // Moves on only when at least one note value and one rudiment are stored.
                // Otherwise showWarning has already named the empty group, and the user stays on
                // this screen.
                if (checkNotes == true && checkRud == true) {
                    ((MainActivity) getActivity()).TaskRootInc();
                    // The cast on the line above requires the host activity to be a MainActivity,
                    // or it throws ClassCastException. The transaction replaces the content
                    // container with the tempo fragment and is added to the back stack. Pressing
                    // Back pops it, and this fragment then rebuilds its view, rerunning setCB and
                    // checkCalStart with the latest stored state.
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    // The tempo fragment is registered under the tag "fragment_screen" in the
                    // flContent container that this fragment occupies.
                    transaction.replace(R.id.flContent, new CalibrationTempoFragment(), "fragment_screen");
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                break;
        }
    }

    /**
     * Metoda sprawdzająca stan przycisku przejścia do trybu sprawdzania tempa rudimentów
     */
    private void checkCalStart() {
        // Maps the stored start state to the button label: 0 for a first run, 1 for continuing, 2
        // for running the calibration again. Any other value matches none of the three tests, and
        // the label from the layout stays.
        int calStart = tCalibrationConfig.getCalStart(TabelaProfile.getCurrentIdUser());
        if (calStart == 0) {
            bt_frag_calibration_start.setText("Sprawdź Tempa Rudimentów");
        }
        if (calStart == 1) {
            bt_frag_calibration_start.setText("Kontynuuj Sprawdzanie Tempa Rudimentów");
        }
        if (calStart == 2) {
            bt_frag_calibration_start.setText("Wykonaj Kalibrację Ponownie");
        }
    }

    /**
     * Metoda sprawdzająca, czy wybrano przynajmniej jedną wartość rytmiczną
     */
    public void checkNotes() {
        // Reads all six note flags for the current user, one table call each, in a fixed order
        // that differs slightly from the comparison below.
        int note4Frag = tCalibrationConfig.getNote4(TabelaProfile.getCurrentIdUser());
        int note8Frag = tCalibrationConfig.getNote8(TabelaProfile.getCurrentIdUser());
        int note16Frag = tCalibrationConfig.getNote16(TabelaProfile.getCurrentIdUser());
        int note8tFrag = tCalibrationConfig.getNote8t(TabelaProfile.getCurrentIdUser());
        int note16tFrag = tCalibrationConfig.getNote16t(TabelaProfile.getCurrentIdUser());
        int note32Frag = tCalibrationConfig.getNote32(TabelaProfile.getCurrentIdUser());
        // The result is false only when every flag is exactly 0. Any other stored value, including
        // one other than 1, counts as a selection. Example: note 4 = 1 and the rest 0 gives true.
        if (note4Frag == 0 && note8Frag == 0 && note16Frag == 0 && note32Frag == 0 && note8tFrag == 0 && note16tFrag == 0) {
            checkNotes = false;
        } else {
            checkNotes = true;
        }
    }

    /**
     * Metoda sprawdzająca, czy wybrano przynajmniej jeden rudiment
     */
    public void checkRud() {
        // Reads all 39 rudiment flags with the getter matching each key used in onClick. A new
        // rudiment has to be added both here and in the comparison below, or it will never count
        // as selected.
        int ssrFrag = tCalibrationConfig.getSSR(TabelaProfile.getCurrentIdUser());
        int ss4Frag = tCalibrationConfig.getSS4(TabelaProfile.getCurrentIdUser());
        int ss7Frag = tCalibrationConfig.getSS7(TabelaProfile.getCurrentIdUser());
        int dsrFrag = tCalibrationConfig.getDSR(TabelaProfile.getCurrentIdUser());
        int fiveSRFrag = tCalibrationConfig.getFiveSR(TabelaProfile.getCurrentIdUser());
        int sevenSRFrag = tCalibrationConfig.getSevenSR(TabelaProfile.getCurrentIdUser());
        int nineSRFrag = tCalibrationConfig.getNineSR(TabelaProfile.getCurrentIdUser());
        int sp1Frag = tCalibrationConfig.getSP1(TabelaProfile.getCurrentIdUser());
        int sp2Frag = tCalibrationConfig.getSP2(TabelaProfile.getCurrentIdUser());
        int sp3Frag = tCalibrationConfig.getSP3(TabelaProfile.getCurrentIdUser());
        int sp4Frag = tCalibrationConfig.getSP4(TabelaProfile.getCurrentIdUser());
        int dpFrag = tCalibrationConfig.getDP(TabelaProfile.getCurrentIdUser());
        int tpFrag = tCalibrationConfig.getTP(TabelaProfile.getCurrentIdUser());
        int spd1Frag = tCalibrationConfig.getSPD1(TabelaProfile.getCurrentIdUser());
        int spd2Frag = tCalibrationConfig.getSPD2(TabelaProfile.getCurrentIdUser());
        int spd3Frag = tCalibrationConfig.getSPD3(TabelaProfile.getCurrentIdUser());
        int spd4Frag = tCalibrationConfig.getSPD4(TabelaProfile.getCurrentIdUser());
        int fFrag = tCalibrationConfig.getF(TabelaProfile.getCurrentIdUser());
        int faFrag = tCalibrationConfig.getFA(TabelaProfile.getCurrentIdUser());
        int ftFrag = tCalibrationConfig.getFT(TabelaProfile.getCurrentIdUser());
        int fcFrag = tCalibrationConfig.getFC(TabelaProfile.getCurrentIdUser());
        int fp1Frag = tCalibrationConfig.getFP1(TabelaProfile.getCurrentIdUser());
        int fp3Frag = tCalibrationConfig.getFP3(TabelaProfile.getCurrentIdUser());
        int sfmFrag = tCalibrationConfig.getSFM(TabelaProfile.getCurrentIdUser());
        int fpdFrag = tCalibrationConfig.getFPD(TabelaProfile.getCurrentIdUser());
        int pfFrag = tCalibrationConfig.getPF(TabelaProfile.getCurrentIdUser());
        int satFrag = tCalibrationConfig.getSAT(TabelaProfile.getCurrentIdUser());
        int iftFrag = tCalibrationConfig.getIFT(TabelaProfile.getCurrentIdUser());
        int fdFrag = tCalibrationConfig.getFD(TabelaProfile.getCurrentIdUser());
        int dFrag = tCalibrationConfig.getD(TabelaProfile.getCurrentIdUser());
        int sdtFrag = tCalibrationConfig.getSDT(TabelaProfile.getCurrentIdUser());
        int ddtFrag = tCalibrationConfig.getDDT(TabelaProfile.getCurrentIdUser());
        int l25Frag = tCalibrationConfig.getL25(TabelaProfile.getCurrentIdUser());
        int sdFrag = tCalibrationConfig.getSD(TabelaProfile.getCurrentIdUser());
        int dp1Frag = tCalibrationConfig.getDP1(TabelaProfile.getCurrentIdUser());
        int dp2Frag = tCalibrationConfig.getDP2(TabelaProfile.getCurrentIdUser());
        int srFrag = tCalibrationConfig.getSR(TabelaProfile.getCurrentIdUser());
        int drFrag = tCalibrationConfig.getDR(TabelaProfile.getCurrentIdUser());
        int trFrag = tCalibrationConfig.getTR(TabelaProfile.getCurrentIdUser());
        // The result is false only when all 39 flags are exactly 0. A single nonzero value, say
        // SSR = 1, makes it true.
        if (ssrFrag == 0 && ss4Frag == 0 && ss7Frag == 0 && dsrFrag == 0 && fiveSRFrag == 0 && sevenSRFrag == 0 &&
                nineSRFrag == 0 && sp1Frag == 0 && sp2Frag == 0 && sp3Frag == 0 && sp4Frag == 0 && dpFrag == 0 &&
                tpFrag == 0 && spd1Frag == 0 && spd2Frag == 0 && spd3Frag == 0 && spd4Frag == 0 && fFrag == 0 &&
                faFrag == 0 && ftFrag == 0 && fcFrag == 0 && fp1Frag == 0 && fp3Frag == 0 && sfmFrag == 0 &&
                fpdFrag == 0 && pfFrag == 0 && satFrag == 0 && iftFrag == 0 && fdFrag == 0 && dFrag == 0 &&
                sdtFrag == 0 && ddtFrag == 0 && l25Frag == 0 && sdFrag == 0 && dp1Frag == 0 && dp2Frag == 0 &&
                srFrag == 0 && drFrag == 0 && trFrag == 0) {
            checkRud = false;
        } else {
            checkRud = true;
        }
    }

    /**
     * Metoda wyświetlająca message w zależności od tego, czy i co zostało wybrane przez użytkownika
     */
    public void showWarning() {
        // Covers the three failing combinations of the two flags, one toast each. When both are
        // true nothing is shown, which is the case where the start button proceeds.
        if (checkNotes == false && checkRud == false) {
            toastHelper.showToast("Nie zaznaczyłeś żadnych wartości rytmicznych oraz rudimentów");
        }
        if (checkNotes == true && checkRud == false) {
            toastHelper.showToast("Nie zaznaczyłeś żadnych rudimentów");
        }
        if (checkNotes == false && checkRud == true) {
            toastHelper.showToast("Nie zaznaczyłeś żadnych wartości rytmicznych");
        }
    }

    /**
     * Metoda ustawiająca poprawnie checkboxy (na zazanczone i niezaznaczone),
     * wczytuje je z bazy
     */
    public void setCB() {
        // Read here but used only at the end, to decide whether the boxes stay editable.
        int calStartFrag = tCalibrationConfig.getCalStart(TabelaProfile.getCurrentIdUser());
        // Each value is read fresh from the table on every call, so the boxes always show what the
        // last clicks stored, even after a return through the back stack.
        int note4Frag = tCalibrationConfig.getNote4(TabelaProfile.getCurrentIdUser());
        int note8Frag = tCalibrationConfig.getNote8(TabelaProfile.getCurrentIdUser());
        int note16Frag = tCalibrationConfig.getNote16(TabelaProfile.getCurrentIdUser());
        int note8tFrag = tCalibrationConfig.getNote8t(TabelaProfile.getCurrentIdUser());
        int note16tFrag = tCalibrationConfig.getNote16t(TabelaProfile.getCurrentIdUser());
        int note32Frag = tCalibrationConfig.getNote32(TabelaProfile.getCurrentIdUser());

        // Note flags are matched against exactly 1 and exactly 0. Any other stored value leaves
        // the box in the state the freshly inflated layout gave it.
        if (note4Frag == 1) {
            cb_frag_calibration_4.setChecked(true);
        }
        if (note4Frag == 0) {
            cb_frag_calibration_4.setChecked(false);
        }
        if (note8Frag == 1) {
            cb_frag_calibration_8.setChecked(true);
        }
        if (note8Frag == 0) {
            cb_frag_calibration_8.setChecked(false);
        }
        if (note16Frag == 1) {
            cb_frag_calibration_16.setChecked(true);
        }
        if (note16Frag == 0) {
            cb_frag_calibration_16.setChecked(false);
        }
        if (note8tFrag == 1) {
            cb_frag_calibration_8t.setChecked(true);
        }
        if (note8tFrag == 0) {
            cb_frag_calibration_8t.setChecked(false);
        }
        if (note16tFrag == 1) {
            cb_frag_calibration_16t.setChecked(true);
        }
        if (note16tFrag == 0) {
            cb_frag_calibration_16t.setChecked(false);
        }
        if (note32Frag == 1) {
            cb_frag_calibration_32.setChecked(true);
        }
        if (note32Frag == 0) {
            cb_frag_calibration_32.setChecked(false);
        }
        // Rudiment flags use >= 1 for checked, so any positive stored value ticks the box. A
        // negative value matches neither test and leaves the layout's state.
        int ssrFrag = tCalibrationConfig.getSSR(TabelaProfile.getCurrentIdUser());
        if (ssrFrag >= 1) {
            cb_frag_calibration_SSR.setChecked(true);
        }
        if (ssrFrag == 0) {
            cb_frag_calibration_SSR.setChecked(false);
        }
        int ss4Frag = tCalibrationConfig.getSS4(TabelaProfile.getCurrentIdUser());
        if (ss4Frag >= 1) {
            cb_frag_calibration_SS4.setChecked(true);
        }
        if (ss4Frag == 0) {
            cb_frag_calibration_SS4.setChecked(false);
        }
        int ss7Frag = tCalibrationConfig.getSS7(TabelaProfile.getCurrentIdUser());
        if (ss7Frag >= 1) {
            cb_frag_calibration_SS7.setChecked(true);
        }
        if (ss7Frag == 0) {
            cb_frag_calibration_SS7.setChecked(false);
        }
        // DSR is loaded like every other rudiment. No dependency rule is applied while loading, so
        // the boxes mirror the stored flags exactly, even if those flags break the rules onClick
        // enforces.
        int dsrFrag = tCalibrationConfig.getDSR(TabelaProfile.getCurrentIdUser());
        if (dsrFrag >= 1) {
            cb_frag_calibration_DSR.setChecked(true);
        }
        if (dsrFrag == 0) {
            cb_frag_calibration_DSR.setChecked(false);
        }
        int fiveSRFrag = tCalibrationConfig.getFiveSR(TabelaProfile.getCurrentIdUser());
        if (fiveSRFrag >= 1) {
            cb_frag_calibration_FiveSR.setChecked(true);
        }
        if (fiveSRFrag == 0) {
            cb_frag_calibration_FiveSR.setChecked(false);
        }
        int sevenSRFrag = tCalibrationConfig.getSevenSR(TabelaProfile.getCurrentIdUser());
        if (sevenSRFrag >= 1) {
            cb_frag_calibration_SevenSR.setChecked(true);
        }
        if (sevenSRFrag == 0) {
            cb_frag_calibration_SevenSR.setChecked(false);
        }
        int nineSRFrag = tCalibrationConfig.getNineSR(TabelaProfile.getCurrentIdUser());
        if (nineSRFrag >= 1) {
            cb_frag_calibration_NineSR.setChecked(true);
        }
        if (nineSRFrag == 0) {
            cb_frag_calibration_NineSR.setChecked(false);
        }
        int sp1Frag = tCalibrationConfig.getSP1(TabelaProfile.getCurrentIdUser());
        if (sp1Frag >= 1) {
            cb_frag_calibration_SP1.setChecked(true);
        }
        if (sp1Frag == 0) {
            cb_frag_calibration_SP1.setChecked(false);
        }
        int sp2Frag = tCalibrationConfig.getSP2(TabelaProfile.getCurrentIdUser());
        if (sp2Frag >= 1) {
            cb_frag_calibration_SP2.setChecked(true);
        }
        if (sp2Frag == 0) {
            cb_frag_calibration_SP2.setChecked(false);
        }
        int sp3Frag = tCalibrationConfig.getSP3(TabelaProfile.getCurrentIdUser());
        if (sp3Frag >= 1) {
            cb_frag_calibration_SP3.setChecked(true);
        }
        if (sp3Frag == 0) {
            cb_frag_calibration_SP3.setChecked(false);
        }
        int sp4Frag = tCalibrationConfig.getSP4(TabelaProfile.getCurrentIdUser());
        if (sp4Frag >= 1) {
            cb_frag_calibration_SP4.setChecked(true);
        }
        if (sp4Frag == 0) {
            cb_frag_calibration_SP4.setChecked(false);
        }
        int dpFrag = tCalibrationConfig.getDP(TabelaProfile.getCurrentIdUser());
        if (dpFrag >= 1) {
            cb_frag_calibration_DP.setChecked(true);
        }
        if (dpFrag == 0) {
            cb_frag_calibration_DP.setChecked(false);
        }
        int tpFrag = tCalibrationConfig.getTP(TabelaProfile.getCurrentIdUser());
        if (tpFrag >= 1) {
            cb_frag_calibration_TP.setChecked(true);
        }
        if (tpFrag == 0) {
            cb_frag_calibration_TP.setChecked(false);
        }
        int spd1Frag = tCalibrationConfig.getSPD1(TabelaProfile.getCurrentIdUser());
        if (spd1Frag >= 1) {
            cb_frag_calibration_SPD1.setChecked(true);
        }
        if (spd1Frag == 0) {
            cb_frag_calibration_SPD1.setChecked(false);
        }
        int spd2Frag = tCalibrationConfig.getSPD2(TabelaProfile.getCurrentIdUser());
        if (spd2Frag >= 1) {
            cb_frag_calibration_SPD2.setChecked(true);
        }
        if (spd2Frag == 0) {
            cb_frag_calibration_SPD2.setChecked(false);
        }
        int spd3Frag = tCalibrationConfig.getSPD3(TabelaProfile.getCurrentIdUser());
        if (spd3Frag >= 1) {
            cb_frag_calibration_SPD3.setChecked(true);
        }
        if (spd3Frag == 0) {
            cb_frag_calibration_SPD3.setChecked(false);
        }
        int spd4Frag = tCalibrationConfig.getSPD4(TabelaProfile.getCurrentIdUser());
        if (spd4Frag >= 1) {
            cb_frag_calibration_SPD4.setChecked(true);
        }
        if (spd4Frag == 0) {
            cb_frag_calibration_SPD4.setChecked(false);
        }
        // The F-branch flags follow in field order. The shared pattern is one getter call, one >=
        // 1 test and one == 0 test per box.
        int fFrag = tCalibrationConfig.getF(TabelaProfile.getCurrentIdUser());
        if (fFrag >= 1) {
            cb_frag_calibration_F.setChecked(true);
        }
        if (fFrag == 0) {
            cb_frag_calibration_F.setChecked(false);
        }
        int faFrag = tCalibrationConfig.getFA(TabelaProfile.getCurrentIdUser());
        if (faFrag >= 1) {
            cb_frag_calibration_FA.setChecked(true);
        }
        if (faFrag == 0) {
            cb_frag_calibration_FA.setChecked(false);
        }
        int ftFrag = tCalibrationConfig.getFT(TabelaProfile.getCurrentIdUser());
        if (ftFrag >= 1) {
            cb_frag_calibration_FT.setChecked(true);
        }
        if (ftFrag == 0) {
            cb_frag_calibration_FT.setChecked(false);
        }
        int fcFrag = tCalibrationConfig.getFC(TabelaProfile.getCurrentIdUser());
        if (fcFrag >= 1) {
            cb_frag_calibration_FC.setChecked(true);
        }
        if (fcFrag == 0) {
            cb_frag_calibration_FC.setChecked(false);
        }
        int fp1Frag = tCalibrationConfig.getFP1(TabelaProfile.getCurrentIdUser());
        if (fp1Frag >= 1) {
            cb_frag_calibration_FP1.setChecked(true);
        }
        if (fp1Frag == 0) {
            cb_frag_calibration_FP1.setChecked(false);
        }
        int fp3Frag = tCalibrationConfig.getFP3(TabelaProfile.getCurrentIdUser());
        if (fp3Frag >= 1) {
            cb_frag_calibration_FP3.setChecked(true);
        }
        if (fp3Frag == 0) {
            cb_frag_calibration_FP3.setChecked(false);
        }
        int sfmFrag = tCalibrationConfig.getSFM(TabelaProfile.getCurrentIdUser());
        if (sfmFrag >= 1) {
            cb_frag_calibration_SFM.setChecked(true);
        }
        if (sfmFrag == 0) {
            cb_frag_calibration_SFM.setChecked(false);
        }
        int fpdFrag = tCalibrationConfig.getFPD(TabelaProfile.getCurrentIdUser());
        if (fpdFrag >= 1) {
            cb_frag_calibration_FPD.setChecked(true);
        }
        if (fpdFrag == 0) {
            cb_frag_calibration_FPD.setChecked(false);
        }
        int pfFrag = tCalibrationConfig.getPF(TabelaProfile.getCurrentIdUser());
        if (pfFrag >= 1) {
            cb_frag_calibration_PF.setChecked(true);
        }
        if (pfFrag == 0) {
            cb_frag_calibration_PF.setChecked(false);
        }
        int satFrag = tCalibrationConfig.getSAT(TabelaProfile.getCurrentIdUser());
        if (satFrag >= 1) {
            cb_frag_calibration_SAT.setChecked(true);
        }
        if (satFrag == 0) {
            cb_frag_calibration_SAT.setChecked(false);
        }
        int iftFrag = tCalibrationConfig.getIFT(TabelaProfile.getCurrentIdUser());
        if (iftFrag >= 1) {
            cb_frag_calibration_IFT.setChecked(true);
        }
        if (iftFrag == 0) {
            cb_frag_calibration_IFT.setChecked(false);
        }
        int fdFrag = tCalibrationConfig.getFD(TabelaProfile.getCurrentIdUser());
        if (fdFrag >= 1) {
            cb_frag_calibration_FD.setChecked(true);
        }
        if (fdFrag == 0) {
            cb_frag_calibration_FD.setChecked(false);
        }
        // The D-branch flags, SDT through DP2, and then SR, DR and TR end the list, matching the
        // order of the declarations and of onClick.
        int dFrag = tCalibrationConfig.getD(TabelaProfile.getCurrentIdUser());
        if (dFrag >= 1) {
            cb_frag_calibration_D.setChecked(true);
        }
        if (dFrag == 0) {
            cb_frag_calibration_D.setChecked(false);
        }
        int sdtFrag = tCalibrationConfig.getSDT(TabelaProfile.getCurrentIdUser());
        if (sdtFrag >= 1) {
            cb_frag_calibration_SDT.setChecked(true);
        }
        if (sdtFrag == 0) {
            cb_frag_calibration_SDT.setChecked(false);
        }
        int ddtFrag = tCalibrationConfig.getDDT(TabelaProfile.getCurrentIdUser());
        if (ddtFrag >= 1) {
            cb_frag_calibration_DDT.setChecked(true);
        }
        if (ddtFrag == 0) {
            cb_frag_calibration_DDT.setChecked(false);
        }
        int l25Frag = tCalibrationConfig.getL25(TabelaProfile.getCurrentIdUser());
        if (l25Frag >= 1) {
            cb_frag_calibration_L25.setChecked(true);
        }
        if (l25Frag == 0) {
            cb_frag_calibration_L25.setChecked(false);
        }
        int sdFrag = tCalibrationConfig.getSD(TabelaProfile.getCurrentIdUser());
        if (sdFrag >= 1) {
            cb_frag_calibration_SD.setChecked(true);
        }
        if (sdFrag == 0) {
            cb_frag_calibration_SD.setChecked(false);
        }
        int dp1Frag = tCalibrationConfig.getDP1(TabelaProfile.getCurrentIdUser());
        if (dp1Frag >= 1) {
            cb_frag_calibration_DP1.setChecked(true);
        }
        if (dp1Frag == 0) {
            cb_frag_calibration_DP1.setChecked(false);
        }
        int dp2Frag = tCalibrationConfig.getDP2(TabelaProfile.getCurrentIdUser());
        if (dp2Frag >= 1) {
            cb_frag_calibration_DP2.setChecked(true);
        }
        if (dp2Frag == 0) {
            cb_frag_calibration_DP2.setChecked(false);
        }
        int srFrag = tCalibrationConfig.getSR(TabelaProfile.getCurrentIdUser());
        if (srFrag >= 1) {
            cb_frag_calibration_SR.setChecked(true);
        }
        if (srFrag == 0) {
            cb_frag_calibration_SR.setChecked(false);
        }
        int drFrag = tCalibrationConfig.getDR(TabelaProfile.getCurrentIdUser());
        if (drFrag >= 1) {
            cb_frag_calibration_DR.setChecked(true);
        }
        if (drFrag == 0) {
            cb_frag_calibration_DR.setChecked(false);
        }
        int trFrag = tCalibrationConfig.getTR(TabelaProfile.getCurrentIdUser());
        if (trFrag >= 1) {
            cb_frag_calibration_TR.setChecked(true);
        }
        if (trFrag == 0) {
            cb_frag_calibration_TR.setChecked(false);
        }

        // States 1 and 2 lock the selection. With setClickable(false), a tap neither toggles a box
        // nor reaches onClick, so the stored choices stay fixed and the start button is the only
        // control left. State 0 keeps the clickable flag that setOnClickListener gave each box.
        if (calStartFrag == 1 || calStartFrag == 2) {
            cb_frag_calibration_4.setClickable(false);
            cb_frag_calibration_8.setClickable(false);
            cb_frag_calibration_16.setClickable(false);
            cb_frag_calibration_8t.setClickable(false);
            cb_frag_calibration_16t.setClickable(false);
            cb_frag_calibration_32.setClickable(false);
            cb_frag_calibration_SSR.setClickable(false);
            cb_frag_calibration_SS4.setClickable(false);
            cb_frag_calibration_SS7.setClickable(false);
            cb_frag_calibration_DSR.setClickable(false);
            cb_frag_calibration_FiveSR.setClickable(false);
            cb_frag_calibration_SevenSR.setClickable(false);
            cb_frag_calibration_NineSR.setClickable(false);
            cb_frag_calibration_SP1.setClickable(false);
            cb_frag_calibration_SP2.setClickable(false);
            cb_frag_calibration_SP3.setClickable(false);
            cb_frag_calibration_SP4.setClickable(false);
            cb_frag_calibration_DP.setClickable(false);
            cb_frag_calibration_TP.setClickable(false);
            cb_frag_calibration_SPD1.setClickable(false);
            cb_frag_calibration_SPD2.setClickable(false);
            cb_frag_calibration_SPD3.setClickable(false);
            cb_frag_calibration_SPD4.setClickable(false);
            cb_frag_calibration_F.setClickable(false);
            cb_frag_calibration_FA.setClickable(false);
            cb_frag_calibration_FT.setClickable(false);
            cb_frag_calibration_FC.setClickable(false);
            cb_frag_calibration_FP1.setClickable(false);
            cb_frag_calibration_FP3.setClickable(false);
            cb_frag_calibration_SFM.setClickable(false);
            cb_frag_calibration_FPD.setClickable(false);
            cb_frag_calibration_PF.setClickable(false);
            cb_frag_calibration_SAT.setClickable(false);
            cb_frag_calibration_IFT.setClickable(false);
            cb_frag_calibration_FD.setClickable(false);
            cb_frag_calibration_D.setClickable(false);
            cb_frag_calibration_SDT.setClickable(false);
            cb_frag_calibration_DDT.setClickable(false);
            cb_frag_calibration_L25.setClickable(false);
            cb_frag_calibration_SD.setClickable(false);
            cb_frag_calibration_DP1.setClickable(false);
            cb_frag_calibration_DP2.setClickable(false);
            cb_frag_calibration_SR.setClickable(false);
            cb_frag_calibration_DR.setClickable(false);
            cb_frag_calibration_TR.setClickable(false);
        }
    }


    /**
     * Forwards the Uri to the host only while attached. mListener is null before onAttach and
     * after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        // The superclass call must run first, as the fragment lifecycle requires.
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener. Any other context makes attaching
        // fail with a RuntimeException naming that context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Dropping the reference lets the detached activity be released, and makes onButtonPressed
        // a no-op from here on.
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri passed to onButtonPressed. The host activity implements this and
         * decides what the Uri means.
         */
        void onFragmentInteraction(Uri uri);
    }
}
