package com.obvelix.sda.Practice;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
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
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaProfile;

/**
 * Fragment that builds the tip dialogs for technical exercises. Every dialog reuses the
 * dialog_tips layout and shows or hides its sections to fit one tip.
 */
public class TechnicalExFragment extends Fragment implements View.OnClickListener, TechnicalExHelper.TechnicalExHelperCall {

    private TabelaDialogTipConfig tDialogTipConfig;
    /**
     * Reassigned each time a tip dialog is built. The Close handlers read this field when clicked,
     * not a local copy, so they see the checkbox of the dialog built most recently.
     */
    public CheckBox cb_dialog_tips_checkbox;

    /**
     * True from the moment a tip dialog is built until it leaves through Close or the banner, the
     * only two exits, since the dialogs are not cancelable.
     */
    private boolean dialogTechExTipVisible = false;

    private ToastHelper toastHelper;

    MediaPlayer mp1;

    /**
     * Tip records are keyed by "tech_tip_" + ex_id. For example, ex_id "12" gives "tech_tip_12",
     * and the F4 tip gives "tech_tip_12_2".
     */
    private String ex_id = "";

    /**
     * Shows the SSR16T tip. Its record is inserted as soon as the dialog is built, so it exists
     * even when the user leaves through the banner.
     */
    public void DialogTechExTipSSR16T() {

        final String tip_name = "tech_tip_" + ex_id;

        // Runs before anything is shown, so the record exists before the Close handler may update
        // it.
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);
        dialogTechExTipVisible = true;

        final Dialog DialogTechExTipSSR16T = new Dialog(getActivity());
        DialogTechExTipSSR16T.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipSSR16T.setContentView(R.layout.dialog_tips);
        DialogTechExTipSSR16T.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps cannot close the dialog. The flag and the loading dialog are
        // therefore reset only in the two click handlers below.
        DialogTechExTipSSR16T.setCancelable(false);

        ((TextView) DialogTechExTipSSR16T.findViewById(R.id.tv_dialog_tips_title)).setText(getString(R.string.dialog_tech_ex_tip_ssr16t_title));


        ((LinearLayout)  DialogTechExTipSSR16T.findViewById(R.id.ll_dialog_tips_notes)).setVisibility(View.VISIBLE);

        ((ImageView)  DialogTechExTipSSR16T.findViewById(R.id.iv_dialog_tips_notes_1)).setImageResource(R.drawable.j16t);
        ((TextView) DialogTechExTipSSR16T.findViewById(R.id.tv_dialog_tips_message_notes_1)).setText(getString(R.string.dialog_tech_ex_tip_notes_16t_title));
        ((TextView) DialogTechExTipSSR16T.findViewById(R.id.tv_dialog_tips_message_notes_2)).setText(getString(R.string.dialog_tech_ex_tip_notes_16t_message));
        ((ImageView)  DialogTechExTipSSR16T.findViewById(R.id.iv_dialog_tips_image_notes_2)).setImageResource(R.drawable.exm44j16t);

        Button btn = ((Button) DialogTechExTipSSR16T.findViewById(R.id.bt_dialog_tips_play_ex_notes));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates a new player and overwrites mp1, and playMediaPlayer works on
                // whichever one was created last.
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44j16t);
                playMediaPlayer();
            }
        });

        ((TextView) DialogTechExTipSSR16T.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
        ((TextView) DialogTechExTipSSR16T.findViewById(R.id.tv_dialog_tips_message_2)).setVisibility(View.GONE);
        ((ImageView) DialogTechExTipSSR16T.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.GONE);


        ((CardView) DialogTechExTipSSR16T.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.GONE);
        ((TextView) DialogTechExTipSSR16T.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
        ((TextView) DialogTechExTipSSR16T.findViewById(R.id.tv_dialog_tips_message_3)).setVisibility(View.GONE);

        // btn is reused for other buttons from here on. The play listener above is already
        // attached, so reassigning the variable does not affect it.
        btn = ((Button) DialogTechExTipSSR16T.findViewById(R.id.bt_dialog_tips_go_to_call));
        btn.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipSSR16T.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        ((CardView) DialogTechExTipSSR16T.findViewById(R.id.cv_dialog_baner)).setVisibility(View.VISIBLE);

        ImageView iv = ((ImageView) DialogTechExTipSSR16T.findViewById(R.id.iv_baner));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the banner ignores the checkbox, so the tip's active flag is not
                // updated on this path.
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTipSSR16T.dismiss();
                // The host activity must be a MainActivity, because this cast is made on every
                // exit path.
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });

        btn = ((Button) DialogTechExTipSSR16T.findViewById(R.id.bt_dialog_tips_ok));
        btn.setText(getString(R.string.close));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The active flag is written only when the box is checked. An unchecked box leaves
                // the record as insert() created it.
                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }

                dialogTechExTipVisible = false;
                DialogTechExTipSSR16T.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });

        DialogTechExTipSSR16T.show();
    }

    /**
     * Shows the SSR32 tip. It follows the same steps as SSR16T, with the 32 images, strings and
     * sound, and it also inserts its record before showing.
     */
    public void DialogTechExTipSSR32() {

        final String tip_name = "tech_tip_" + ex_id;

        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);

        dialogTechExTipVisible = true;

        // The transparent window background below lets the layout draw its own frame instead of
        // the default dialog background.
        final Dialog DialogTechExTipSSR32 = new Dialog(getActivity());
        DialogTechExTipSSR32.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipSSR32.setContentView(R.layout.dialog_tips);
        DialogTechExTipSSR32.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTipSSR32.setCancelable(false);

        ((TextView) DialogTechExTipSSR32.findViewById(R.id.tv_dialog_tips_title)).setText(getString(R.string.dialog_tech_ex_tip_ssr32_title));


        ((LinearLayout)  DialogTechExTipSSR32.findViewById(R.id.ll_dialog_tips_notes)).setVisibility(View.VISIBLE);

        ((ImageView)  DialogTechExTipSSR32.findViewById(R.id.iv_dialog_tips_notes_1)).setImageResource(R.drawable.j32);
        ((TextView) DialogTechExTipSSR32.findViewById(R.id.tv_dialog_tips_message_notes_1)).setText(getString(R.string.dialog_tech_ex_tip_notes_32_title));
        ((TextView) DialogTechExTipSSR32.findViewById(R.id.tv_dialog_tips_message_notes_2)).setText(getString(R.string.dialog_tech_ex_tip_notes_32_message));
        ((ImageView)  DialogTechExTipSSR32.findViewById(R.id.iv_dialog_tips_image_notes_2)).setImageResource(R.drawable.exm44j32);

        Button btn = ((Button) DialogTechExTipSSR32.findViewById(R.id.bt_dialog_tips_play_ex_notes));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44j32);
                playMediaPlayer();
            }
        });

        ((TextView) DialogTechExTipSSR32.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
        ((TextView) DialogTechExTipSSR32.findViewById(R.id.tv_dialog_tips_message_2)).setVisibility(View.GONE);
        ((ImageView) DialogTechExTipSSR32.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.GONE);


        ((CardView) DialogTechExTipSSR32.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.GONE);
        ((TextView) DialogTechExTipSSR32.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
        ((TextView) DialogTechExTipSSR32.findViewById(R.id.tv_dialog_tips_message_3)).setVisibility(View.GONE);

        btn = ((Button) DialogTechExTipSSR32.findViewById(R.id.bt_dialog_tips_go_to_call));
        btn.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipSSR32.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));


        ((CardView) DialogTechExTipSSR32.findViewById(R.id.cv_dialog_baner)).setVisibility(View.VISIBLE);

        ImageView iv = ((ImageView) DialogTechExTipSSR32.findViewById(R.id.iv_baner));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTipSSR32.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });

        btn = ((Button) DialogTechExTipSSR32.findViewById(R.id.bt_dialog_tips_ok));
        btn.setText(getString(R.string.close));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }

                dialogTechExTipVisible = false;
                DialogTechExTipSSR32.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });

        DialogTechExTipSSR32.show();
    }

    /**
     * Shows the F4 tip. Unlike the other two, it inserts its record only when Close is pressed, so
     * leaving through the banner creates no record.
     */
    public void DialogTechExTipF4() {

        // The "_2" suffix keeps this record apart from the base tip record for the same exercise.
        final String tip_name = "tech_tip_" + ex_id+"_2";

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTipF4 = new Dialog(getActivity());
        DialogTechExTipF4.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipF4.setContentView(R.layout.dialog_tips);
        DialogTechExTipF4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTipF4.setCancelable(false);

        ((TextView) DialogTechExTipF4.findViewById(R.id.tv_dialog_tips_title)).setText(getString(R.string.dialog_tech_ex_tip_f4_title));

        ((LinearLayout)  DialogTechExTipF4.findViewById(R.id.ll_dialog_tips_notes)).setVisibility(View.VISIBLE);

        ((ImageView)  DialogTechExTipF4.findViewById(R.id.iv_dialog_tips_notes_1)).setImageResource(R.drawable.f4);
        ((TextView) DialogTechExTipF4.findViewById(R.id.tv_dialog_tips_message_notes_1)).setText(getString(R.string.dialog_tech_ex_tip_notes_f_title));
        ((TextView) DialogTechExTipF4.findViewById(R.id.tv_dialog_tips_message_notes_2)).setText(getString(R.string.dialog_tech_ex_tip_notes_f_message));
        ((ImageView)  DialogTechExTipF4.findViewById(R.id.iv_dialog_tips_image_notes_2)).setImageResource(R.drawable.exm44f2);

        Button btn = ((Button) DialogTechExTipF4.findViewById(R.id.bt_dialog_tips_play_ex_notes));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44f2);
                playMediaPlayer();
            }
        });

        ((TextView) DialogTechExTipF4.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
        ((TextView) DialogTechExTipF4.findViewById(R.id.tv_dialog_tips_message_2)).setVisibility(View.GONE);
        ((ImageView) DialogTechExTipF4.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.GONE);


        ((CardView) DialogTechExTipF4.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.GONE);
        ((TextView) DialogTechExTipF4.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
        ((TextView) DialogTechExTipF4.findViewById(R.id.tv_dialog_tips_message_3)).setVisibility(View.GONE);

        btn = ((Button) DialogTechExTipF4.findViewById(R.id.bt_dialog_tips_go_to_call));
        btn.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipF4.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        ((CardView) DialogTechExTipF4.findViewById(R.id.cv_dialog_baner)).setVisibility(View.VISIBLE);

        ImageView iv = ((ImageView) DialogTechExTipF4.findViewById(R.id.iv_baner));
        // Only this tip sets the banner image. The other two show whatever image the layout
        // supplies.
        iv.setImageResource(R.drawable.baner_lekcje_tech);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTipF4.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });

        btn = ((Button) DialogTechExTipF4.findViewById(R.id.bt_dialog_tips_ok));
        btn.setText(getString(R.string.close));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inserting here means the record exists before updateTipActive runs on it in the
                // next step.
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);
                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }

                dialogTechExTipVisible = false;
                DialogTechExTipF4.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });

        // The dialog appears only after every listener and visibility change is in place.
        DialogTechExTipF4.show();
    }

}
