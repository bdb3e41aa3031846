package com.obvelix.sda.Practice;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;
import sda.core.TechnicalExHelper;
import sda.core.ToastHelper;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaTechExConfig;

/**
 * Practice screen for technical exercises. It shows the tip dialogs raised through
 * TechnicalExHelper, and each dialog's buttons write the user's choice to the tables. The host
 * activity must be MainActivity, because every handler casts getActivity() to it.
 */
public class TechnicalExFragment extends Fragment implements View.OnClickListener, TechnicalExHelper.TechnicalExHelperCall {

    /**
     * Each dialog rebinds this field to its own checkbox, so it always refers to the checkbox of
     * the most recently built dialog.
     */
    public CheckBox cb_dialog_tips_checkbox;

    private TabelaCwiczenia tCwiczenia;
    private TabelaProfile tProfile;
    private TabelaDialogTipConfig tDialogTipConfig;
    private TabelaTechExConfig tTechExConfig;

    private ToastHelper toastHelper;

    /**
     * Static, so it is shared by every instance of this fragment. The dialog handlers call it
     * after dismissing.
     */
    private static TechnicalExHelper technicalExHelper;

    /**
     * Set to true when a tip dialog is built and back to false on every button path that dismisses
     * it.
     */
    private boolean dialogTechExTipVisible = false;
    /**
     * Empty means no exercise is selected. The choice handlers read it when clicked and then clear
     * it, so the table updates must run before the reset.
     */
    private String ex_id = "";
    private String rudiment_name = "";

    private boolean addToFavVisible = true;

    /**
     * Tip offering two ways to continue the current exercise. Both choices reset its tempo and max
     * tempo, and each stores a different tip value (1 or 2) under "tech_tip_" + ex_id.
     */
    public void DialogTechExTip19_1() {
        // Built when the dialog opens, so the tip name keeps the exercise id even though the
        // handlers clear ex_id later.
        final String tip_name = "tech_tip_"+ex_id;
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTip19_1 = new Dialog(getActivity());
        DialogTechExTip19_1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip19_1.setContentView(R.layout.dialog_tips);
        DialogTechExTip19_1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable and with the OK button hidden, so the dialog closes only through a choice
        // or the banner, and those paths reset the flags.
        DialogTechExTip19_1.setCancelable(false);

        ((TextView) DialogTechExTip19_1.findViewById(R.id.tv_dialog_tips_title)).setText(rudiment_name);

        final TextView tv_diaolog_tips_message1 = (TextView) DialogTechExTip19_1.findViewById(R.id.tv_dialog_tips_message_1);
        tv_diaolog_tips_message1.setVisibility(View.VISIBLE);
        tv_diaolog_tips_message1.setText(getString(R.string.dialog_tech_ex_tip_19_1_title)+" "+rudiment_name);

        ((TextView)DialogTechExTip19_1.findViewById(R.id.tv_dialog_tips_message_2)).setText(getString(R.string.dialog_tech_ex_tip_19_1_message_2));

        ((ImageView)DialogTechExTip19_1.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);

        ((ImageView)DialogTechExTip19_1.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);

        ((CardView)DialogTechExTip19_1.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.GONE);
        ((TextView) DialogTechExTip19_1.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
        ((TextView) DialogTechExTip19_1.findViewById(R.id.tv_dialog_tips_message_3)).setVisibility(View.GONE);

        ((Button) DialogTechExTip19_1.findViewById(R.id.bt_dialog_tips_go_to_call)).setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTip19_1.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.GONE);

        ((LinearLayout) DialogTechExTip19_1.findViewById(R.id.ll_dialog_tech_ex_tip_10)).setVisibility(View.VISIBLE);

        ((TextView)DialogTechExTip19_1.findViewById(R.id.tv_dialog_tech_ex_tip_10_1)).setText(getString(R.string.dialog_tech_ex_tip_19_1_message_3_1)+" "+rudiment_name+" "+ getString(R.string.dialog_tech_ex_tip_19_1_message_3_2));
        final Button bt_tech_ex_tip_10_1 = (Button)DialogTechExTip19_1.findViewById(R.id.bt_dialog_tech_ex_tip_10_1);
        bt_tech_ex_tip_10_1.setText(getString(R.string.i_choose));
        bt_tech_ex_tip_10_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 1 as the chosen option for this tip. The second button stores 2.
                tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(), tip_name, 1);
                // Tempo and suggested tempo both start at 40. Max tempo goes back to 0.
                tCwiczenia.updateTempo(tProfile.getCurrentIdUser(), ex_id, 40);
                tCwiczenia.updateSugestedTempo(tProfile.getCurrentIdUser(), ex_id, 40);
                tCwiczenia.updateMaxTempo(tProfile.getCurrentIdUser(), ex_id, 0);
                addToFavVisible = true;
                dialogTechExTipVisible = false;
                DialogTechExTip19_1.dismiss();
                // Cleared after dismissing and before showExercise(), so the helper no longer sees
                // the handled exercise as selected.
                ex_id = "";
                technicalExHelper.showExercise();
                // The loading dialog may already be closed, so dismiss only if it is showing.
                if(((MainActivity) getActivity()).loadingDialog.isShowing()){
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        ((TextView)DialogTechExTip19_1.findViewById(R.id.tv_dialog_tech_ex_tip_10_2)).setText(getString(R.string.dialog_tech_ex_tip_19_1_message_4));

        final Button bt_tech_ex_tip_10_2 = (Button)DialogTechExTip19_1.findViewById(R.id.bt_dialog_tech_ex_tip_10_2);
        bt_tech_ex_tip_10_2.setText(getString(R.string.i_choose));
        bt_tech_ex_tip_10_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(), tip_name, 2);
                tCwiczenia.updateTempo(tProfile.getCurrentIdUser(), ex_id, 40);
                tCwiczenia.updateSugestedTempo(tProfile.getCurrentIdUser(), ex_id, 40);
                tCwiczenia.updateMaxTempo(tProfile.getCurrentIdUser(), ex_id, 0);
                addToFavVisible = true;
                dialogTechExTipVisible = false;
                DialogTechExTip19_1.dismiss();
                ex_id = "";
                technicalExHelper.showExercise();
                if(((MainActivity) getActivity()).loadingDialog.isShowing()){
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        ((CardView)DialogTechExTip19_1.findViewById(R.id.cv_dialog_baner)).setVisibility(View.VISIBLE);
        final ImageView iv_baner = (ImageView)DialogTechExTip19_1.findViewById(R.id.iv_baner);
        iv_baner.setImageResource(R.drawable.baner_lekcje_tech);
        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner only starts sendEmail(). It leaves ex_id and the tempos unchanged and
                // does not call showExercise().
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTip19_1.dismiss();
                if(((MainActivity) getActivity()).loadingDialog.isShowing()){
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        final Button bt_tech_ex_tip_ok = (Button)DialogTechExTip19_1.findViewById(R.id.bt_dialog_tips_ok);
        // Hidden so the user has to choose one of the options.
        bt_tech_ex_tip_ok.setVisibility(View.GONE);

        DialogTechExTip19_1.show();
    }

    /**
     * Second tip for the same exercise. The first button resets the tempo to 40 and stores no tip
     * value. The second sets the tempo to 60, stores tip value 3 and, for exercise "t1" only, also
     * changes the time setting.
     */
    public void DialogTechExTip19_2() {
        final String tip_name = "tech_tip_" + ex_id;
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTip19_2 = new Dialog(getActivity());
        DialogTechExTip19_2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip19_2.setContentView(R.layout.dialog_tips);
        DialogTechExTip19_2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip19_2.setCancelable(false);

        ((TextView) DialogTechExTip19_2.findViewById(R.id.tv_dialog_tips_title)).setText(rudiment_name);

        final TextView tv_diaolog_tips_message1 = (TextView) DialogTechExTip19_2.findViewById(R.id.tv_dialog_tips_message_1);
        tv_diaolog_tips_message1.setVisibility(View.VISIBLE);
        tv_diaolog_tips_message1.setText(getString(R.string.dialog_tech_ex_tip_19_2_title) + " " + rudiment_name);

        ((TextView) DialogTechExTip19_2.findViewById(R.id.tv_dialog_tips_message_2)).setText(getString(R.string.dialog_tech_ex_tip_19_2_message_2));

        ((ImageView) DialogTechExTip19_2.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);

        ((ImageView) DialogTechExTip19_2.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);

        ((CardView) DialogTechExTip19_2.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.GONE);
        ((TextView) DialogTechExTip19_2.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
        ((TextView) DialogTechExTip19_2.findViewById(R.id.tv_dialog_tips_message_3)).setVisibility(View.GONE);

        ((Button) DialogTechExTip19_2.findViewById(R.id.bt_dialog_tips_go_to_call)).setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTip19_2.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.GONE);

        ((LinearLayout) DialogTechExTip19_2.findViewById(R.id.ll_dialog_tech_ex_tip_10)).setVisibility(View.VISIBLE);

        ((TextView) DialogTechExTip19_2.findViewById(R.id.tv_dialog_tech_ex_tip_10_1)).setText(getString(R.string.dialog_tech_ex_tip_19_2_message_3_1) + " " + rudiment_name + " " + getString(R.string.dialog_tech_ex_tip_19_2_message_3_2));
        final Button bt_tech_ex_tip_10_1 = (Button) DialogTechExTip19_2.findViewById(R.id.bt_dialog_tech_ex_tip_10_1);
        bt_tech_ex_tip_10_1.setText(getString(R.string.i_choose));
        bt_tech_ex_tip_10_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path writes no tip value, unlike the second button.
                tCwiczenia.updateTempo(tProfile.getCurrentIdUser(), ex_id, 40);
                tCwiczenia.updateSugestedTempo(tProfile.getCurrentIdUser(), ex_id, 40);
                tCwiczenia.updateMaxTempo(tProfile.getCurrentIdUser(), ex_id, 0);

                addToFavVisible = true;
                dialogTechExTipVisible = false;
                DialogTechExTip19_2.dismiss();
                ex_id = "";
                technicalExHelper.showExercise();
                if(((MainActivity) getActivity()).loadingDialog.isShowing()){
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        ((TextView) DialogTechExTip19_2.findViewById(R.id.tv_dialog_tech_ex_tip_10_2)).setText(getString(R.string.dialog_tech_ex_tip_19_2_message_4));

        final Button bt_tech_ex_tip_10_2 = (Button) DialogTechExTip19_2.findViewById(R.id.bt_dialog_tech_ex_tip_10_2);
        bt_tech_ex_tip_10_2.setText(getString(R.string.i_choose));
        bt_tech_ex_tip_10_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 3 under the tip name captured when the dialog opened.
                tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(), tip_name, 3);
                // Starts at 60 here instead of the 40 used by the other choices. Max tempo is
                // still reset to 0.
                tCwiczenia.updateTempo(tProfile.getCurrentIdUser(), ex_id, 60);
                tCwiczenia.updateSugestedTempo(tProfile.getCurrentIdUser(), ex_id, 60);
                tCwiczenia.updateMaxTempo(tProfile.getCurrentIdUser(), ex_id, 0);
                // Only exercise "t1" also saves 300 as the profile's tech time. The MainActivity
                // calls that follow push the value into its timer and refresh the related views,
                // in this order.
                if(ex_id.equals("t1")) {
                    tProfile.updateCwTechTime(tProfile.getCurrentIdUser(), 300);
                    ((MainActivity) getActivity()).setTime(300);
                    ((MainActivity) getActivity()).updateTimerTime();
                    ((MainActivity) getActivity()).checkTimeInCurrPerf();
                    ((MainActivity) getActivity()).showTimeInCurrPerf();
                    ((MainActivity) getActivity()).setTimeButtonsInCurrPerf();
                }
                dialogTechExTipVisible = false;
                DialogTechExTip19_2.dismiss();
                ex_id = "";
                technicalExHelper.showExercise();
                if(((MainActivity) getActivity()).loadingDialog.isShowing()){
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
                dialogTechExTipVisible = false;
            }
        });

        ((CardView) DialogTechExTip19_2.findViewById(R.id.cv_dialog_baner)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechExTip19_2.findViewById(R.id.iv_baner)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTip19_2.dismiss();
                if(((MainActivity) getActivity()).loadingDialog.isShowing()){
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        final Button bt_tech_ex_tip_ok = (Button) DialogTechExTip19_2.findViewById(R.id.bt_dialog_tips_ok);
        bt_tech_ex_tip_ok.setVisibility(View.GONE);

        DialogTechExTip19_2.show();
    }

    /**
     * Tip offering a switch to the speed and coordination exercises. Both buttons reset the
     * exercise count to 0. If the checkbox is ticked, "tech_tip_20" is inserted, which appears to
     * stop the tip from being shown again.
     */
    public void DialogTechExTip20() {
        dialogTechExTipVisible = true;
        // Unlike the tip 19 dialogs, this one closes the loading dialog before it is shown instead
        // of after a choice.
        if(((MainActivity) getActivity()).loadingDialog.isShowing()){
            ((MainActivity) getActivity()).loadingDialog.dismiss();
        }
        final Dialog DialogTechExTip20 = new Dialog(getActivity());
        DialogTechExTip20.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip20.setContentView(R.layout.dialog_tips);
        DialogTechExTip20.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip20.setCancelable(false);

        ((TextView)DialogTechExTip20.findViewById(R.id.tv_dialog_tips_title)).setText(getString(R.string.dialog_tech_ex_tip_20_title));

        ((TextView)DialogTechExTip20.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);

        ((TextView)DialogTechExTip20.findViewById(R.id.tv_dialog_tips_message_2)).setText(getString(R.string.dialog_tech_ex_tip_20_Message_2));

        ((ImageView)DialogTechExTip20.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);

        ((CardView)DialogTechExTip20.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.VISIBLE);
        ((TextView)DialogTechExTip20.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
        final TextView tv_dialog_tips_message_3 = ((TextView)DialogTechExTip20.findViewById(R.id.tv_dialog_tips_message_3));
        tv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        tv_dialog_tips_message_3.setText(getString(R.string.dialog_tech_ex_tip_20_message_3));

        final Button bt_go_to_call = (Button)DialogTechExTip20.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_go_to_call.setVisibility(View.VISIBLE);
        bt_go_to_call.setText(getString(R.string.dialog_tech_ex_tip_20_bt));

        cb_dialog_tips_checkbox = (CheckBox)DialogTechExTip20.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        bt_go_to_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is reset on both paths, whatever the user picks.
                tTechExConfig.updateCwCount(tProfile.getCurrentIdUser(), 0);
                if (cb_dialog_tips_checkbox.isChecked())
                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(), "tech_tip_20");
                ((MainActivity) getActivity()).loadingDialog.show();

                dialogTechExTipVisible = false;
                DialogTechExTip20.dismiss();
                // Replaced under the tag "fragment_screen" and added to the back stack, so Back
                // returns to this fragment.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.flContent, new SpeedAndCoordinationExFragment(), "fragment_screen");
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        // The shared OK button is reused here as the close action.
        final Button bt_ok_to_call = (Button)DialogTechExTip20.findViewById(R.id.bt_dialog_tips_ok);
        bt_ok_to_call.setText(getString(R.string.close));
        bt_ok_to_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTechExTipVisible = false;
                DialogTechExTip20.dismiss();
                addToFavVisible = true;
                tTechExConfig.updateCwCount(tProfile.getCurrentIdUser(),0);
                if(cb_dialog_tips_checkbox.isChecked())
                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(), "tech_tip_20");
                if(((MainActivity) getActivity()).loadingDialog.isShowing()){
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
                ex_id = "";
                // Calls init() instead of showExercise() because ex_id has just been cleared, so
                // no exercise is selected.
                technicalExHelper.init();
            }
        });

        DialogTechExTip20.show();
    }
}
