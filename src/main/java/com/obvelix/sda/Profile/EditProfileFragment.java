/*
 * Lets the signed-in user edit their profile name and email, start or restart calibration, delete
 * their profile, and share the app for a one-time points reward. The four table helpers fetched in
 * onCreate are read in onCreateView through updateUserData and checkCalStart, so they must exist
 * before the view is built. Clicks go through one onClick switch on view id, and the save and
 * delete actions open non-cancelable dialogs whose buttons do the database writes. The current
 * user id comes from TabelaProfile's static accessor, and this fragment also mirrors it into the
 * "sda_config" preferences under "id_user". The host must be a MainActivity that also implements
 * OnFragmentInteractionListener.
 */
package com.obvelix.sda.Profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obvelix.sda.LoginActivity;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;

import java.util.List;
import java.util.Locale;

import sda.core.ToastHelper;
import sda.core.table.TabelaCalibration;
import sda.core.table.TabelaCalibrationConfig;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaTechExConfig;
import sda.core.table.TabelaTechExStat;

/**
 * Listens to its own buttons and to the user spinner, so each widget's id or position picks the
 * branch in the handlers below.
 */
public class EditProfileFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    //Skladowe
    private OnFragmentInteractionListener mListener;
    private Button bt_frag_edit_prof_save_user_data;
    private Button bt_frag_edit_prof_up_user_image;
    private Button bt_frag_edit_prof_calib_start;
    private Button bt_frag_edit_prof_del_user;
    private EditText et_edit_prof_user_name;
    private AutoCompleteTextView et_edit_prof_user_email;
    private Spinner sp_frag_edit_prof_sel_user;
    private ImageButton ib_frag_edit_prof_facebook;
    private ImageButton ib_frag_edit_prof_google_plus;
    private ImageButton ib_frag_edit_prof_twitter;

    private ToastHelper toastHelper;

    /**
     * Calibration state per user; its getCalStart value picks both the button label and the click
     * action.
     */
    private TabelaCalibrationConfig tCalibrationConfig;
    private TabelaCalibration tCalibration;
    private TabelaSDAConfig tSDAConfig;
    private TabelaProfile tProfile;

    public EditProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Fetches the table helpers once per fragment instance; onCreate runs before onCreateView, so
     * the views can safely query them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tCalibrationConfig = TabelaCalibrationConfig.getInstance(getActivity());
        tCalibration = TabelaCalibration.getInstance(getActivity());
        tSDAConfig = TabelaSDAConfig.getInstance(getActivity());
        tProfile = TabelaProfile.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);

        // Created here rather than in onCreate, so any toast before the view exists would hit a
        // null helper.
        toastHelper = new ToastHelper(getActivity());

        bt_frag_edit_prof_up_user_image = (Button) view.findViewById(R.id.bt_frag_edit_prof_up_user_image);
        bt_frag_edit_prof_save_user_data = (Button) view.findViewById(R.id.bt_frag_edit_prof_save_user_data);
        bt_frag_edit_prof_calib_start = (Button) view.findViewById(R.id.bt_frag_edit_prof_calib_start);
        bt_frag_edit_prof_del_user = (Button) view.findViewById(R.id.bt_frag_edit_prof_del_user);

        bt_frag_edit_prof_up_user_image.setOnClickListener(this);
        bt_frag_edit_prof_save_user_data.setOnClickListener(this);
        bt_frag_edit_prof_calib_start.setOnClickListener(this);
        bt_frag_edit_prof_del_user.setOnClickListener(this);

        ib_frag_edit_prof_facebook = (ImageButton) view.findViewById(R.id.ib_frag_edit_prof_facebook);
        ib_frag_edit_prof_google_plus = (ImageButton) view.findViewById(R.id.ib_frag_edit_prof_google_plus);
        ib_frag_edit_prof_twitter = (ImageButton) view.findViewById(R.id.ib_frag_edit_prof_twitter);

        ib_frag_edit_prof_facebook.setOnClickListener(this);
        ib_frag_edit_prof_google_plus.setOnClickListener(this);
        ib_frag_edit_prof_twitter.setOnClickListener(this);

        et_edit_prof_user_name = (EditText) view.findViewById(R.id.et_edit_prof_user_name);
        et_edit_prof_user_email = (AutoCompleteTextView) view.findViewById(R.id.et_edit_prof_user_email);

        sp_frag_edit_prof_sel_user = (Spinner) view.findViewById(R.id.sp_frag_edit_prof_sel_user);
        sp_frag_edit_prof_sel_user.setOnItemSelectedListener(this);

        // Fills the fields and spinner from the database after the spinner listener is set, so the
        // setSelection inside may reach onItemSelected; its id check stops a needless re-save.
        updateUserData();

        sp_frag_edit_prof_sel_user.setVisibility(View.GONE);
        bt_frag_edit_prof_up_user_image.setVisibility(View.GONE);

        ((MainActivity) getActivity()).TaskRootReset();
        ((MainActivity) getActivity()).stopTimers();

        // Runs after the buttons are bound, since it only sets the calibration button's label.
        checkCalStart();

        return view;
    }

    @Override
    public void onClick(View v) {
        // Each case matches one widget id bound in onCreateView; ids not listed are ignored.
        switch (v.getId()){
            case R.id.bt_frag_edit_prof_up_user_image:
                //TODO:wybieranie zdjęcia
                toastHelper.showToast("!!!Under Construction!!!");
                break;
            case R.id.bt_frag_edit_prof_save_user_data:
                // Name and email are each capped at 64 characters; a 65-character email is
                // rejected even with a valid name, and break skips the dialog.
                if(et_edit_prof_user_name.getText().toString().length() > 64 ||et_edit_prof_user_email.getText().toString().length() > 64){
                    toastHelper.showToast(getString(R.string.to_long_name_or_email));
                    break;
                }
                // Only the name has a lower bound: "Al" (2 characters) is refused, "Ala" (3) is
                // accepted, while an empty email passes.
                if(et_edit_prof_user_name.getText().toString().length() < 3){
                    toastHelper.showToast(getString(R.string.to_short_name));
                    break;
                }
                // Hides the soft keyboard before the dialog so it does not cover the confirmation
                // buttons.
                hideKeyboard(getActivity());
                final Dialog dialogSaveChanges = new Dialog(getActivity());
                //usuniecie domyslnego tytulu w dialogu
                dialogSaveChanges.requestWindowFeature(Window.FEATURE_NO_TITLE);
                //ladowanie z pliku zasobow
                dialogSaveChanges.setContentView(R.layout.dialog_tips);
                //USTAWIENIE TLA NA PRZEZROCZYSTE,
                dialogSaveChanges.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                //zabranienie zamknancia dialogu przez wcisniecie przycisku "BACK" lub kliknniecia poza dialogiem
                dialogSaveChanges.setCancelable(false);
                //ustawienie textu tytułu
                ((TextView) dialogSaveChanges.findViewById(R.id.tv_dialog_tips_title)).setText(getString(R.string.ad_frag_edit_prof_save_user_data_title));
                ((TextView) dialogSaveChanges.findViewById(R.id.tv_dialog_tips_message_2)).setText(getString(R.string.dialog_save_changes_tv_dialog_tips_message_2));

                ((ImageView) dialogSaveChanges.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.GONE);
                ((ImageView) dialogSaveChanges.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);

                ((CardView) dialogSaveChanges.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.VISIBLE);
                ((TextView) dialogSaveChanges.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);

                TextView tv_dialog_tips_message_3 = (TextView) dialogSaveChanges.findViewById(R.id.tv_dialog_tips_message_3);
                tv_dialog_tips_message_3.setVisibility(View.VISIBLE);
                tv_dialog_tips_message_3.setText(getString(R.string.ad_frag_edit_prof_save_user_data_message));

                ((TextView) dialogSaveChanges.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
                // Reuses the tips layout's call button as the confirm action, so it is made
                // visible and relabelled here.
                Button dialogYes = (Button) dialogSaveChanges.findViewById(R.id.bt_dialog_tips_go_to_call);
                dialogYes.setVisibility(View.VISIBLE);
                dialogYes.setText(getString(R.string.ad_frag_edit_prof_save_user_data_pos));
                dialogYes.setOnClickListener(new Button.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // zapisanie danych uzytkownika
                        TabelaProfile tProfile = TabelaProfile.getInstance(getActivity());
                        // Writes name, email and a fixed image name for the current id, then
                        // copies the new name into the navigation header so it matches without a
                        // reload.
                        tProfile.updateUserData(TabelaProfile.getCurrentIdUser(), et_edit_prof_user_name.getText().toString(), et_edit_prof_user_email.getText().toString(), "ic_user.png");
                        ((MainActivity) getActivity()).tv_nav_header_main_user_name.setText(et_edit_prof_user_name.getText());
                        // Persists the current id under "id_user"; apply writes in the background,
                        // so a read straight after may still see the old value.
                        SharedPreferences sharedPref = getActivity().getSharedPreferences("sda_config", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("id_user", TabelaProfile.getCurrentIdUser());
                        editor.apply();
                        toastHelper.showToast(getString(R.string.t_frag_edit_prof_save_user_data_toast));
                        // zamkniecie dialogu
                        dialogSaveChanges.dismiss();
                    }
                });
                // The layout's OK button serves as cancel and only dismisses, leaving the database
                // untouched.
                Button dialogNo = (Button) dialogSaveChanges.findViewById(R.id.bt_dialog_tips_ok);
                dialogNo.setText(getString(R.string.cancel));
                dialogNo.setOnClickListener(new Button.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // zamkniecie dialogu
                        dialogSaveChanges.dismiss();
                    }
                });
                // wyswietlenie dialigu
                dialogSaveChanges.show();
                break;
            case R.id.bt_frag_edit_prof_calib_start:
                // Read again on click instead of trusting the label, since the stored state may
                // have changed since checkCalStart ran.
                int CalStart = tCalibrationConfig.getCalStart(TabelaProfile.getCurrentIdUser());
                // State 0: inserts the calibration config row for this user before opening
                // CalibrationFragment.
                if(CalStart == 0){
                    ((MainActivity)getActivity()).TaskRootInc();
                    // utowrzenie wpisu w bazie danych informujacego o rozpoczeciu kalibracji
                    tCalibrationConfig.insert(TabelaProfile.getCurrentIdUser());
                    // Replaces the main content and adds to the back stack, so Back returns to
                    // this profile screen.
                    Fragment fragment = new CalibrationFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.flContent, fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                // State 1: opens calibration with no database change, keeping the existing config
                // row.
                if(CalStart == 1){
                    ((MainActivity)getActivity()).TaskRootInc();
                    Fragment fragment = new CalibrationFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.flContent, fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                // State 2: deletes the user's calibration config and calibration rows, then
                // inserts a new config row, so calibration restarts from scratch.
                if(CalStart == 2){
                    tCalibrationConfig.deleteUser(TabelaProfile.getCurrentIdUser());
                    tCalibration.deleteUser(TabelaProfile.getCurrentIdUser());
                    ((MainActivity)getActivity()).TaskRootInc();
                    // utowrzenie wpisu w bazie danych informujacego o rozpoczeciu kalibracji
                    tCalibrationConfig.insert(TabelaProfile.getCurrentIdUser());
                    Fragment fragment = new CalibrationFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.flContent, fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                // A CalStart value other than 0, 1 or 2 falls through all three checks and does
                // nothing.
                break;
            case R.id.bt_frag_edit_prof_del_user:
                // Unlike the save dialog this uses the plain dialog layout, whose Ok and Cancel
                // buttons are wired below.
                final Dialog dialogDelUser = new Dialog(getActivity());
                //usuniecie domyslnego tytulu w dialogu
                dialogDelUser.requestWindowFeature(Window.FEATURE_NO_TITLE);
                //ladowanie z pliku zasobow
                dialogDelUser.setContentView(R.layout.dialog);
                //USTAWIENIE TLA NA PRZEZROCZYSTE,
                dialogDelUser.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                //zabranienie zamknancia dialogu przez wcisniecie przycisku "BACK" lub kliknniecia poza dialogiem
                dialogDelUser.setCancelable(false);
                //ustawienie textu tytłu
                ((TextView) dialogDelUser.findViewById(R.id.dialog_title)).setText(getString(R.string.ad_frag_edit_prof_del_user_title));
                //ustawienie textu wiadomości
                ((TextView) dialogDelUser.findViewById(R.id.dialog_message)).setText(getString(R.string.ad_frag_edit_prof_del_user_message));
                //pobranie i ustawienie przycisku NO
                Button dialogNo_frag_edit_prof_del_user = (Button) dialogDelUser.findViewById(R.id.customDialogCancel);
                dialogNo_frag_edit_prof_del_user.setText(getString(R.string.cancel));
                //pobranie i ustawienie przycisku YES
                Button dialogYes_frag_edit_prof_del_user = (Button) dialogDelUser.findViewById(R.id.customDialogOk);
                dialogYes_frag_edit_prof_del_user.setText(getString(R.string.ad_frag_edit_prof_del_user_pos));
                //ustawienie zdarzen podczas klikniec przycisków NO i YES
                dialogNo_frag_edit_prof_del_user.setOnClickListener(new Button.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // zamkniecie okna dialogowego
                        dialogDelUser.dismiss();
                    }
                });
                // Confirming deletion removes the current user's rows from the profile,
                // exercise-config, exercise and exercise-stat tables.
                dialogYes_frag_edit_prof_del_user.setOnClickListener(new Button.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TabelaProfile tProfile = TabelaProfile.getInstance(getActivity());
                        TabelaTechExConfig tTechExConf = TabelaTechExConfig.getInstance(getActivity());
                        TabelaCwiczenia tCwiczenia = TabelaCwiczenia.getInstance(getActivity());
                        TabelaTechExStat tTechExStat = TabelaTechExStat.getInstance(getActivity());

                        // Captured once so all four deletions target the same id even if the
                        // current user changes meanwhile.
                        String del_id = TabelaProfile.getCurrentIdUser();
                        tProfile.deleteUser(del_id);
                        tTechExConf.deleteUser(del_id);
                        tCwiczenia.deleteAllFromUser(del_id);
                        tTechExStat.deleteUser(del_id);

                        // Reloads the form, header and spinner from the now-reduced profile table
                        // before leaving.
                        updateUserData();

                        // Opens the login screen so a profile can be chosen or created after the
                        // deletion.
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);

                        // Dismissed last, after the new activity has been requested.
                        dialogDelUser.dismiss();
                    }
                });
                dialogDelUser.show();
                break;
            case R.id.ib_frag_edit_prof_facebook:
                shareOnFB();
                break;
            case R.id.ib_frag_edit_prof_google_plus:
                toastHelper.showToast("!!!Under Construction!!!");
                break;
            case R.id.ib_frag_edit_prof_twitter:
                toastHelper.showToast("!!!Under Construction!!!");
                break;
        }
    }

    /**
     * Sets the calibration button label from the stored state 0, 1 or 2; any other value leaves
     * the layout's default text.
     */
    private void checkCalStart(){
        int CalStart = tCalibrationConfig.getCalStart(TabelaProfile.getCurrentIdUser());
        if(CalStart == 0){
            bt_frag_edit_prof_calib_start.setText(R.string.bt_frag_edit_prof_calib_start_0);
        }
        if(CalStart == 1){
            bt_frag_edit_prof_calib_start.setText(R.string.bt_frag_edit_prof_calib_start_1);
        }
        if(CalStart == 2){
            bt_frag_edit_prof_calib_start.setText(R.string.bt_frag_edit_prof_calib_start_2);
        }
    }

    /**
     * Refreshes the name and email fields, the navigation header name and points, and the user
     * spinner, all from the current user id.
     */
    private void updateUserData(){
        TabelaProfile tProfile = TabelaProfile.getInstance(getActivity());
        //nazwa uzytkownika
        et_edit_prof_user_name.setText(tProfile.getNameById(TabelaProfile.getCurrentIdUser()));
        //email uzytkownika
        et_edit_prof_user_email.setText(tProfile.getEmailById(TabelaProfile.getCurrentIdUser()));

        ((MainActivity)getActivity()).tv_nav_header_main_user_name.setText(et_edit_prof_user_name.getText());
        ((MainActivity)getActivity()).tv_nav_header_main_user_play_point.setText(String.format(Locale.getDefault(), "Playing Points: %d", tProfile.getPoints(TabelaProfile.getCurrentIdUser())));

        //spinner wyboru uzytkownika
        List<String> usersNames =  tProfile.getNamesList();
        // Spinner positions follow getNamesList order, while onItemSelected maps a position
        // through getIdList, so both lists must come back in the same order.
        ArrayAdapter<String> adapterNames = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, usersNames);
        adapterNames.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        sp_frag_edit_prof_sel_user.setAdapter(adapterNames);
        List<String> usersID = tProfile.getIdList();
        // Selects the current user's row; with no matching id the spinner keeps its default first
        // position.
        for(int i = 0;i< usersID.size(); i++){
            if(usersID.get(i).equals(TabelaProfile.getCurrentIdUser())){
                sp_frag_edit_prof_sel_user.setSelection(i);
                break;
            }
        }
    }

    /**
     * Switches the current user when the chosen position maps to a different id, persists it, then
     * refreshes the screen.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TabelaProfile tProfile = TabelaProfile.getInstance(getActivity());
        List<String> usersID = tProfile.getIdList();
        // This check stops a loop: updateUserData selects the current user again, which can call
        // back here, and with an equal id nothing is rewritten.
        if(!usersID.get(position).equals(TabelaProfile.getCurrentIdUser())){
            TabelaProfile.setCurrentIdUser(usersID.get(position));
            SharedPreferences sharedPref = getActivity().getSharedPreferences("sda_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("id_user", TabelaProfile.getCurrentIdUser());
            editor.apply();
            updateUserData();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Only logged; no user change happens when the selection is cleared.
        Log.d("bazadanych","onNothingSelected");
    }

    /**
     * Forwards a Uri to the host listener and does nothing once detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Fails fast with a RuntimeException if the host context does not implement the interaction
     * interface.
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

    /**
     * Dropping the reference avoids holding the activity after detaching.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Expects an Activity context, since the cast below fails for other contexts.
     */
    public static void hideKeyboard(Context mContext) {
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        View v = ((Activity) mContext).getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so it returns
        // quietly.
        if (v == null) {
            return;
        }

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    /**
     * Opens a plain-text share chooser, then grants the one-time reward.
     */
    public void shareOnFB(){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Polecam!\n\nhttps://www.facebook.com/ExampleBeatApp/");
        // startActivity returns as soon as the chooser is launched, so the reward below is granted
        // whether or not the user actually shares.
        startActivity(Intent.createChooser(share, "Share with"));
        // jednorazowa nagroda punktowa za udostepnienie
        if(tSDAConfig.getShareOnFB(TabelaProfile.getCurrentIdUser())==0){
            // Adds 100 to the stored points, e.g. 250 becomes 350, then saves the total before
            // setting the flag.
            int points = tProfile.getPoints(TabelaProfile.getCurrentIdUser());
            points += 100;
            tProfile.updatePoints(TabelaProfile.getCurrentIdUser(), points);
            tSDAConfig.updateShareOnFB(TabelaProfile.getCurrentIdUser(), 1);
            ((MainActivity)getActivity()).updateNavHeaderPoints();
        }
    }

    /**
     * The host activity must implement this; onAttach enforces it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
