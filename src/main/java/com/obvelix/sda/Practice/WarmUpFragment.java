package com.obvelix.sda.Practice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

import com.obvelix.sda.MainActivity;
import com.obvelix.sda.Practice.WarmUp.WarmUpPlayFragment;
import com.obvelix.sda.R;

import sda.core.table.TabelaProfile;
import sda.core.table.TabelaWarmUpConfig;
import sda.core.table.TabelaWarmUpEx;

/**
 * Lets the user pick one of four warm-up modes, stores the choice for the current profile and
 * opens WarmUpPlayFragment. A tip dialog is shown until the profile confirms it once.
 */
public class WarmUpFragment extends Fragment implements View.OnClickListener {

    // < ----- fragment life cycle ---- >
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_warm_up, container, false);

        // Both tables must be loaded before the mode check and showDialogWarmUpTip, which read
        // tWarmUpConfig.
        tWarmUpConfig = TabelaWarmUpConfig.getInstance(getActivity());  //super konfigurancja dla WarmUp
        tWarmUpEx = TabelaWarmUpEx.getInstance(getActivity());
        // no mode chosen yet: create the config row and the exercise entry
        if(tWarmUpConfig.getMode(TabelaProfile.getCurrentIdUser()) == 0) {
            // Mode 0 means the user has no config row yet. The row (mode 1) must exist before the
            // tip dialog and the mode buttons write to it, so this runs on the first visit only.
            tWarmUpConfig.insert(TabelaProfile.getCurrentIdUser());
            tWarmUpEx.insert();
        }

        // < ---- warmUp set buttons, first view > ---- >
        bt_frag_warm_up_1 = (Button) rootView.findViewById(R.id.bt_frag_warm_up_1);
        bt_frag_warm_up_2 = (Button) rootView.findViewById(R.id.bt_frag_warm_up_2);
        bt_frag_warm_up_3 = (Button) rootView.findViewById(R.id.bt_frag_warm_up_3);
        bt_frag_warm_up_4 = (Button) rootView.findViewById(R.id.bt_frag_warm_up_4);

        bt_frag_warm_up_1.setOnClickListener(this);
        bt_frag_warm_up_2.setOnClickListener(this);
        bt_frag_warm_up_3.setOnClickListener(this);
        bt_frag_warm_up_4.setOnClickListener(this);
        //<----- Dialogs > ---- >
        showDialogWarmUpTip();

        return  rootView;
    }
    // < ---------- show tip on first run > --------- >
    private void showDialogWarmUpTip(){
        // firstRun 0 means the tip has not been confirmed for this profile. OK in the dialog sets
        // it to 1.
        if(tWarmUpConfig.getFirstRun(TabelaProfile.getCurrentIdUser()) == 0) {
            DialogWarmUpTip();
        }
    }
    // < ---------- dialog warmUpTip fragment > --------- >
    private void DialogWarmUpTip(){
        final Dialog DialogWarmUpTip = new Dialog(getActivity());
        // Must come before setContentView, because a window feature cannot be requested after
        // content is added.
        DialogWarmUpTip.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogWarmUpTip.setContentView(R.layout.dialog_checkbox);
        // Makes the window background transparent so only the custom layout's own background
        // shows.
        DialogWarmUpTip.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps cannot close the dialog, so only OK dismisses it. This makes sure
        // onStart and firstRun are always written.
        DialogWarmUpTip.setCancelable(false);
        //ckeckbox
        warmUpOnStart = (CheckBox) DialogWarmUpTip.findViewById(R.id.cb_dialog_checkbox_4);
        // Starts checked, so pressing OK without touching it stores onStart = 1.
        warmUpOnStart.setChecked(true);
        warmUpOnStart.setText("Uruchamiaj Warm Up przy starcie aplikacji");
        ((TextView) DialogWarmUpTip.findViewById(R.id.dialog_title)).setText("Tip");
        ((TextView) DialogWarmUpTip.findViewById(R.id.dialog_message)).setText(R.string.dialog_warm_up_tip_message_1);
        ((Button) DialogWarmUpTip.findViewById(R.id.customDialogCancel)).setText("");
        ((Button) DialogWarmUpTip.findViewById(R.id.customDialogOk)).setText(R.string.ok);
        ((Button) DialogWarmUpTip.findViewById(R.id.customDialogOk)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 1 if checked and 0 otherwise, then marks the tip as seen so it does not
                // show again for this profile.
                if(warmUpOnStart.isChecked()) { tWarmUpConfig.updateOnStart(TabelaProfile.getCurrentIdUser(), 1);   }
                if(!warmUpOnStart.isChecked()) { tWarmUpConfig.updateOnStart(TabelaProfile.getCurrentIdUser(), 0);  }
                tWarmUpConfig.updateFirstRun(TabelaProfile.getCurrentIdUser(), 1);
                DialogWarmUpTip.dismiss();
            }
        });
        DialogWarmUpTip.show();
    }



    // < ------- my code ---- >
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
    private OnFragmentInteractionListener mListener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so a host without the listener is caught before any click.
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
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    // < ------- private items/values > ------ >
    private Button bt_frag_warm_up_1;
    private Button bt_frag_warm_up_2;
    private Button bt_frag_warm_up_3;
    private Button bt_frag_warm_up_4;
    // < ------ own items/values > ------ >
    private TabelaWarmUpConfig tWarmUpConfig;
    private TabelaWarmUpEx tWarmUpEx;
    /**
     * A field rather than a local so the OK listener can read it. It is assigned only while the
     * tip dialog is built.
     */
    public CheckBox warmUpOnStart;


    //< ------ own code > --------- >
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_frag_warm_up_1: //-- единственное что прорну во фрагменет это ключ trybu какой выбрал пользователь
                // The mode is saved before the transaction. WarmUpPlayFragment is created without
                // arguments, so the stored mode is the only way the choice reaches it.
                tWarmUpConfig.updateMode(TabelaProfile.getCurrentIdUser(), 1);
                ((MainActivity) getActivity()).TaskRootInc();
                // Replaces whatever occupies flContent. The cast above requires the host to be a
                // MainActivity.
                FragmentTransaction trans1 = getFragmentManager().beginTransaction();
                trans1.replace(R.id.flContent, new WarmUpPlayFragment(), "fragment_screen");
                /*
                * IMPORTANT: The following lines allow us to add the fragment
                * to the stack and return to it later by pressing back
                */
                trans1.addToBackStack(null);
                trans1.commit();
                break;
            case R.id.bt_frag_warm_up_2:
                // Same flow as the first button, storing mode 2.
                tWarmUpConfig.updateMode(TabelaProfile.getCurrentIdUser(), 2);
                ((MainActivity) getActivity()).TaskRootInc();
                FragmentTransaction trans2 = getFragmentManager().beginTransaction();
                trans2.replace(R.id.flContent, new WarmUpPlayFragment(), "fragment_screen");
                /*
                * IMPORTANT: The following lines allow us to add the fragment
                * to the stack and return to it later by pressing back
                */
                trans2.addToBackStack(null);
                trans2.commit();
                break;
            case R.id.bt_frag_warm_up_3:
                // Same flow, storing mode 3.
                tWarmUpConfig.updateMode(TabelaProfile.getCurrentIdUser(), 3);
                ((MainActivity) getActivity()).TaskRootInc();
                FragmentTransaction trans3 = getFragmentManager().beginTransaction();
                trans3.replace(R.id.flContent, new WarmUpPlayFragment(), "fragment_screen");
                /*
                * IMPORTANT: The following lines allow us to add the fragment
                * to the stack and return to it later by pressing back
                */
                trans3.addToBackStack(null);
                trans3.commit();
                break;
            case R.id.bt_frag_warm_up_4:
                // Same flow, storing mode 4.
                tWarmUpConfig.updateMode(TabelaProfile.getCurrentIdUser(), 4);
                ((MainActivity) getActivity()).TaskRootInc();
                FragmentTransaction trans4 = getFragmentManager().beginTransaction();
                trans4.replace(R.id.flContent, new WarmUpPlayFragment(), "fragment_screen");
                /*
                * IMPORTANT: The following lines allow us to add the fragment
                * to the stack and return to it later by pressing back
                */
                trans4.addToBackStack(null);
                trans4.commit();
                break;

        }
    }





    public void showToast(String toast) {
        // Needs an attached activity, since getActivity() returns null after onDetach.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_layout,
                (ViewGroup) getActivity().findViewById(R.id.toast_layout_root));

        TextView text = (TextView) layout.findViewById(R.id.toastmsg);
        text.setText(toast);
        ImageView image = (ImageView) layout.findViewById(R.id.image);
        image.setImageResource(R.drawable.ic_sda_launcher);

        // Toast with a custom view, long duration, centered vertically with no offset.
        Toast toast1 = new Toast(getActivity()
                .getApplicationContext());
        toast1.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast1.setDuration(Toast.LENGTH_LONG);
        toast1.setView(layout);
        toast1.show();
    }

}
