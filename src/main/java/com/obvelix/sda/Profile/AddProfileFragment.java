/*
 * Creates a new user profile from the name and email fields, but only once a locked article's
 * point cost has been cleared. Clicking OK reads that cost from TabelaExtrasArt: at zero, the
 * lengths are checked, then the profile, its tech-exercise config and a TabelaCwiczenia row are
 * inserted, the new id becomes the current user, and the MainActivity nav header is refreshed. A
 * cost above zero opens a purchase dialog instead, where spending playing points sets the cost to
 * zero. The host activity must implement OnFragmentInteractionListener, or onAttach throws.
 */
package com.obvelix.sda.Profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obvelix.sda.MainActivity;
import com.obvelix.sda.Practice.TechnicalExFragment;
import com.obvelix.sda.R;

import java.util.Locale;

import sda.core.ToastHelper;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaExtrasArt;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaSpeedExConfig;
import sda.core.table.TabelaTechExConfig;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link AddProfileFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class AddProfileFragment extends Fragment implements View.OnClickListener {

    private OnFragmentInteractionListener mListener;
    private EditText et_add_prof_user_name, et_add_prof_user_email;
    private Button bt_add_profile_ok;
    /**
     * Set in onCreate, so it is ready before the view exists and before any click.
     */
    private TabelaProfile tProfile;
    private TabelaExtrasArt tExtrasArt;
    private ToastHelper toastHelper;
    private CheckBox cb_frag_add_prof_change_frag;
    public AddProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so both tables are ready before the OK button gets
        // its listener.
        tProfile = TabelaProfile.getInstance(getActivity());
        tExtrasArt = TabelaExtrasArt.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_add_profile, container, false);

        // Built per view from the hosting activity, so toasts from the dialog and the form use the
        // same helper.
        toastHelper = new ToastHelper(getActivity());
        // Inicjalizacja przyciskow
        bt_add_profile_ok = (Button) v.findViewById(R.id.bt_add_profile_ok);
        // The fragment itself handles the click; onClick switches on the view id.
        bt_add_profile_ok.setOnClickListener(this);

        //inicjalizacja editText
        et_add_prof_user_name = (EditText) v.findViewById(R.id.et_add_prof_user_name);
        et_add_prof_user_email = (EditText) v.findViewById(R.id.et_add_prof_user_email);

        // Read only after a successful insert, to decide whether to move on to
        // TechnicalExFragment.
        cb_frag_add_prof_change_frag = (CheckBox) v.findViewById(R.id.cb_frag_add_prof_change_frag);
        return v;
    }
    /**
     * Ciało odpowiedzialne za wykonywanie CLICK do nawigacji w aplikacji
     * @param v v odpowiada za konkretne ID z zasobów przycisków
     */
    @Override
    public void onClick(View v) {
        // Only bt_add_profile_ok has a case; any other id falls through and does nothing.
        switch (v.getId()) {
            //CONFIG PROFILE
            case R.id.bt_add_profile_ok:

                // buy is the current user's remaining point cost of article id_article1: 0 means
                // unlocked and creation goes ahead, above 0 opens the purchase dialog, and a
                // negative value matches neither branch, so the click does nothing.
                int buy = tExtrasArt.getArtPoints(TabelaProfile.getCurrentIdUser(), id_article1);
                if(buy == 0) {


                    // Both limits are checked before the name minimum, so a 70-character name gets
                    // the too-long toast rather than passing on. The email has no lower bound and
                    // may be empty.
                    if (et_add_prof_user_name.getText().toString().length() > 64 || et_add_prof_user_email.getText().toString().length() > 64) {
                        toastHelper.showToast(getString(R.string.to_long_name_or_email));

                    } else if (et_add_prof_user_name.getText().toString().length() < 3) {
                        // For example, the name "Al" has length 2 and stops here, and nothing is
                        // written.
                        toastHelper.showToast(getString(R.string.to_short_name));

                    } else {

                        // This local tProfile hides the field of the same name for the rest of
                        // this block.
                        final TabelaProfile tProfile = TabelaProfile.getInstance(getActivity());
                        final TabelaTechExConfig tTeckExConfig = TabelaTechExConfig.getInstance(getActivity());
                        TabelaSpeedExConfig.getInstance(getActivity());

                        String idUserTmp;
                        // insert returns the new user's id as a string, which keys every row
                        // written after it.
                        idUserTmp = tProfile.insert(et_add_prof_user_name.getText().toString(), et_add_prof_user_email.getText().toString(), "ic_user.png");

                        // Gives the new user a technical-exercise config row at once, keyed by the
                        // returned id.
                        tTeckExConfig.insert(idUserTmp);

                        //ustaw nowego jako current profil
                        TabelaProfile.setCurrentIdUser(idUserTmp);



                        TabelaCwiczenia tCw = TabelaCwiczenia.getInstance(getActivity());
                        // Uses getCurrentIdUser, which already holds the new id because
                        // setCurrentIdUser ran just above; swapping the two would attach this row
                        // to the previous user.
                        tCw.insert(TabelaProfile.getCurrentIdUser(), "t1" , 0 , 0);

                        //wpisanie nazwy do panelu bocznego
                        ((MainActivity) getActivity()).tv_nav_header_main_user_name.setText(et_add_prof_user_name.getText());
                        ((MainActivity) getActivity()).tv_nav_header_main_user_play_point.setText(String.format(Locale.getDefault(), getString(R.string.tv_nav_header_main_user_play_point), tProfile.getPoints(TabelaProfile.getCurrentIdUser())));


                        // Dismisses the soft keyboard before the success toast so the toast is not
                        // hidden behind it.
                        hideKeyboard(getActivity());
                        toastHelper.showToast(getString(R.string.t_add_profile_ok_toast));



                        // When ticked, the content frame flContent is replaced by
                        // TechnicalExFragment. Unticked, the form stays on screen with the entered
                        // text.
                        if(cb_frag_add_prof_change_frag.isChecked()){
                            FragmentManager fragmentManager = getFragmentManager();
                            FragmentTransaction fTrans = fragmentManager.beginTransaction();
                            Fragment fragment = new TechnicalExFragment();
                            fTrans.replace(R.id.flContent, fragment);
                            fTrans.commit();

                        }
                    }
                }
                //Jeżeli funkcja zablokowana
                if(buy > 0){

                    // No profile is written here; once the purchase succeeds, the user must press
                    // OK again so the buy == 0 branch runs.
                    hideKeyboard(getActivity());
                    buyFunctionDialog(id_article1);


                }


                break;

        }
    }

    public void onButtonPressed(Uri uri) {
        // Does nothing after onDetach, which sets mListener to null.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time, so a host without the interface crashes early rather than on
        // first use.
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
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Casts the context to Activity, so it must be given an Activity. If no view has focus it
     * returns without doing anything.
     */
    public static void hideKeyboard(Context aContext) {
        InputMethodManager aManager = (InputMethodManager) aContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = ((Activity) aContext).getCurrentFocus();
        if (view == null) {
            return;
        }
        aManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * The article whose point cost locks profile creation; both onClick and buyFunctionDialog read
     * it.
     */
    private final static String id_article1 = "art_0110";
    public void buyFunctionDialog(final String articleId) {


        // cost and playPointCost are read once, when the dialog is built; the buttons use these
        // snapshots, not fresh reads.
        final int cost = tExtrasArt.getArtPoints(TabelaProfile.getCurrentIdUser(), articleId);
        final int playPointCost = tProfile.getPoints(TabelaProfile.getCurrentIdUser());


        //Przygotowanie okna popup
        final Dialog buyFunctionDialog = new Dialog(getActivity());
        //Ustawienia dla dialog
        buyFunctionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buyFunctionDialog.setContentView(R.layout.dialog_buy);
        buyFunctionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Because it cannot be cancelled, only the Cancel button or a successful point purchase
        // closes the dialog.
        buyFunctionDialog.setCancelable(false);//false - aby uniemozliwic zamykanie okna przy przypadkowym wygenerowaniu zdarzenia
        ((TextView) buyFunctionDialog.findViewById(R.id.dialog_buy_title)).setText(R.string.dialog_buy_title_buy_function);
        ((TextView) buyFunctionDialog.findViewById(R.id.tv_dialog_buy_article_cost)).setText(String.format(getString(R.string.tv_dialog_buy_article_cost), cost));
        ((TextView) buyFunctionDialog.findViewById(R.id.tv_dialog_buy_playing_points)).setText(String.format(getString(R.string.tv_dialog_buy_playing_points), playPointCost));
        ((TextView) buyFunctionDialog.findViewById(R.id.tv_dialog_buy_sda_info_1)).setText(R.string.tv_dialog_buy_sda_info_1);


        //CANCEL
        final Button bt_dialog_buy_cancel = (Button) buyFunctionDialog.findViewById(R.id.bt_dialog_buy_cancel);
        bt_dialog_buy_cancel.setText(R.string.bt_dialog_app_close_cancel);
        bt_dialog_buy_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyFunctionDialog.dismiss();

            }
        });

        //BUY POINTS
        final Button bt_dialog_buy_ok_points = (Button) buyFunctionDialog.findViewById(R.id.bt_dialog_buy_ok_points);
        bt_dialog_buy_ok_points.setText(R.string.bt_dialog_buy_ok_points_buy_function);
        bt_dialog_buy_ok_points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playPointCost >= cost) {
                    int afterBuyCost = playPointCost - cost;


                    // The points are stored first so that updateNavHeaderPoints, called next,
                    // shows the reduced total.
                    tProfile.updatePoints(TabelaProfile.getCurrentIdUser(), afterBuyCost); //odejmuj od usera

                    //zaaktualizuj nowe punkty
                    ((MainActivity) getActivity()).updateNavHeaderPoints();

                    // Setting the cost to 0 is what lets the next OK click pass the buy == 0
                    // check.
                    tExtrasArt.updateArtPoints(TabelaProfile.getCurrentIdUser(), articleId, 0);

                    toastHelper.showToast("Funkcja odblokowana!\nMożesz teraz utworzyć nowego użytkownika");
                    buyFunctionDialog.dismiss();
                }
                // This is the exact opposite of the check at 460, so each press shows exactly one
                // of the two outcomes.
                if(playPointCost < cost){
                    toastHelper.showToast("Nie masz wystarczającej ilości punktów!!!");
                }
            }
        });

        //BUY FOR REAL MONEY
        final Button bt_dialog_buy_ok_money = (Button) buyFunctionDialog.findViewById(R.id.bt_dialog_buy_ok_money);
        bt_dialog_buy_ok_money.setText(R.string.bt_dialog_buy_ok_money);
        bt_dialog_buy_ok_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a toast; no purchase is made and the dialog stays open.
                toastHelper.showToast("!!!Under Construction!!!");
            }
        });
        // The dialog appears only after all three button handlers are set.
        buyFunctionDialog.show();
    }

}
