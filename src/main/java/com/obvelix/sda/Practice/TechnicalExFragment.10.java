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
 * Fragment for technical exercises that shows one tip dialog per exercise type (A4, SSR8, SSR16,
 * SSR8T). Each dialog reuses the dialog_tips layout, records the tip for the current user, plays
 * an example clip and offers a "do not show again" checkbox.
 */
public class TechnicalExFragment extends Fragment
        implements View.OnClickListener, TechnicalExHelper.TechnicalExHelperCall {

    // For dialog tip
    private TabelaDialogTipConfig tDialogTipConfig;

    private ToastHelper toastHelper; // Call for toast helper
    MediaPlayer mp1; // MediaPlayer for playing exercise notes
    public CheckBox cb_dialog_tips_checkbox; // CheckBox used in every dialog tips for select "do not show again"
    private String ex_id = ""; // ID of technical notes exercise
    private boolean dialogTechExTipVisible = false; // Checks dialog tips are now visible

    // Dialog tech ex tip A4
    public void DialogTechExTipA4() {

        // The tip key is "tech_tip_" plus the exercise ID, e.g. ID "12" gives "tech_tip_12". It is
        // fixed into a local when the dialog opens, so insert and the later Close update use the
        // same key even if ex_id changes meanwhile.
        String tip_name = "tech_tip_"+ex_id;
        // The row for this tip is written for the current user every time the dialog opens, before
        // any view is built. Close later updates the same user and key, so both calls must build
        // tip_name the same way.
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);

        // Set before the dialog is built and stays true until one of the two handlers dismisses
        // it.
        dialogTechExTipVisible = true;

        // Final so the click listeners below can dismiss this instance.
        final Dialog DialogTechExTipA4 = new Dialog(getActivity());
        // Must come before setContentView; Android rejects window feature requests once content
        // has been added.
        DialogTechExTipA4.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipA4.setContentView(R.layout.dialog_tips);
        // A transparent window background keeps the default dialog background from drawing behind
        // the layout.
        DialogTechExTipA4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back press and outside taps cannot close it. dialogTechExTipVisible
        // is reset only by the banner and Close handlers below.
        DialogTechExTipA4.setCancelable(false);

        TextView tv_title = (TextView) DialogTechExTipA4.findViewById(R.id.tv_dialog_tips_title);
        tv_title.setText(getString(R.string.dialog_tech_ex_tip_a4_title));

        LinearLayout ll_notes = (LinearLayout) DialogTechExTipA4.findViewById(R.id.ll_dialog_tips_notes);
        ll_notes.setVisibility(View.VISIBLE);

        ImageView iv_notes_1 = (ImageView) DialogTechExTipA4.findViewById(R.id.iv_dialog_tips_notes_1);
        iv_notes_1.setImageResource(R.drawable.a4);

        TextView tv_g_notes_1 = (TextView) DialogTechExTipA4.findViewById(R.id.tv_dialog_tips_message_notes_1);
        tv_g_notes_1.setText(getString(R.string.dialog_tech_ex_tip_a4_notes_a_title));

        TextView tv_g_notes_2 = (TextView) DialogTechExTipA4.findViewById(R.id.tv_dialog_tips_message_notes_2);
        tv_g_notes_2.setText(getString(R.string.dialog_tech_ex_tip_notes_a_message));

        ImageView iv_image_notes_2 = (ImageView) DialogTechExTipA4.findViewById(R.id.iv_dialog_tips_image_notes_2);
        iv_image_notes_2.setImageResource(R.drawable.exm44a4);

        Button bt_play_ex_notes = (Button) DialogTechExTipA4.findViewById(R.id.bt_dialog_tips_play_ex_notes);
        bt_play_ex_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new player is created on every tap and stored in mp1 first, since
                // playMediaPlayer takes no argument and reaches this clip only through the field.
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44a4);
                playMediaPlayer();
            }
        });

        TextView tv_message_1 = (TextView) DialogTechExTipA4.findViewById(R.id.tv_dialog_tips_message_1);
        // dialog_tips is shared by all tip dialogs, so each one hides the sections it does not
        // use; here the notes block replaces the plain messages, the image, the third message card
        // and the call button.
        tv_message_1.setVisibility(View.GONE);

        TextView tv_message_2 = (TextView) DialogTechExTipA4.findViewById(R.id.tv_dialog_tips_message_2);
        tv_message_2.setVisibility(View.GONE);

        ImageView iv_image = (ImageView) DialogTechExTipA4.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.GONE);

        CardView cv_message_3 = (CardView) DialogTechExTipA4.findViewById(R.id.cv_dialog_tips_message_3);
        cv_message_3.setVisibility(View.GONE);
        TextView tv_message_3_title = (TextView) DialogTechExTipA4.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_message_3_title.setVisibility(View.GONE);
        TextView tv_message_3 = (TextView) DialogTechExTipA4.findViewById(R.id.tv_dialog_tips_message_3);
        tv_message_3.setVisibility(View.GONE);

        Button bt_go_to_call = (Button) DialogTechExTipA4.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_go_to_call.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipA4.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        // Set BANERS
        // Set cv baner action
        CardView cv_dialog_baner = (CardView) DialogTechExTipA4.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        ImageView iv_baner = (ImageView) DialogTechExTipA4.findViewById(R.id.iv_baner);
        // A4 sets the banner image explicitly; the other tips keep whatever image the layout
        // defines.
        iv_baner.setImageResource(R.drawable.baner_lekcje_tech);
        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast asks the user to pick an email client before sendEmail runs. The tip
                // then closes as on Close, but the checkbox state is not saved.
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();

                dialogTechExTipVisible = false;
                DialogTechExTipA4.dismiss();
                // The cast requires this fragment to be hosted by MainActivity. Its shared loading
                // dialog is closed too if it is still up.
                if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });

        // Close
        final Button bt_ok = (Button) DialogTechExTipA4.findViewById(R.id.bt_dialog_tips_ok);
        bt_ok.setText(getString(R.string.close));
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the Close button stores the "do not show again" choice; the banner path
                // dismisses without reading the checkbox. The field is read at click time, so it
                // points to the checkbox of the most recently built tips dialog.
                if(cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }
                dialogTechExTipVisible = false;
                DialogTechExTipA4.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });
        // Shown only after every listener is attached, so no button can be tapped before its
        // handler exists.
        DialogTechExTipA4.show();
    }

    // Dialog tech ex tip SSR8
    public void DialogTechExTipSSR8() {

        // Same key scheme as the A4 tip: "tech_tip_" plus ex_id, captured once for both insert and
        // the Close update.
        String tip_name = "tech_tip_"+ex_id;
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTipSSR8 = new Dialog(getActivity());
        // Window features must be requested before setContentView, as in every tip dialog.
        DialogTechExTipSSR8.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipSSR8.setContentView(R.layout.dialog_tips);
        DialogTechExTipSSR8.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the banner or Close can clear dialogTechExTipVisible.
        DialogTechExTipSSR8.setCancelable(false);

        TextView tv_title = (TextView) DialogTechExTipSSR8.findViewById(R.id.tv_dialog_tips_title);
        tv_title.setText(getString(R.string.dialog_tech_ex_tip_ssr8_title));

        LinearLayout ll_notes = (LinearLayout) DialogTechExTipSSR8.findViewById(R.id.ll_dialog_tips_notes);
        ll_notes.setVisibility(View.VISIBLE);

        ImageView iv_notes_1 = (ImageView) DialogTechExTipSSR8.findViewById(R.id.iv_dialog_tips_notes_1);
        iv_notes_1.setImageResource(R.drawable.j8);

        TextView tv_g_notes_1 = (TextView) DialogTechExTipSSR8.findViewById(R.id.tv_dialog_tips_message_notes_1);
        tv_g_notes_1.setText(getString(R.string.dialog_tech_ex_tip_notes_8_title));

        CardView cv_image_notes_3 = (CardView) DialogTechExTipSSR8.findViewById(R.id.cv_iv_dialog_tips_notes_3);
        // This variant also shows the third notes card next to the standard notes block.
        cv_image_notes_3.setVisibility(View.VISIBLE);

        ImageView iv_g_notes_3 = (ImageView) DialogTechExTipSSR8.findViewById(R.id.iv_dialog_tips_notes_3);
        iv_g_notes_3.setVisibility(View.VISIBLE);

        TextView tv_g_notes_2 = (TextView) DialogTechExTipSSR8.findViewById(R.id.tv_dialog_tips_message_notes_2);
        tv_g_notes_2.setText(getString(R.string.dialog_tech_ex_tip_notes_8_message));

        ImageView iv_image_notes_2 = (ImageView) DialogTechExTipSSR8.findViewById(R.id.iv_dialog_tips_image_notes_2);
        iv_image_notes_2.setImageResource(R.drawable.exm44j8);

        Button bt_play_ex_notes = (Button) DialogTechExTipSSR8.findViewById(R.id.bt_dialog_tips_play_ex_notes);
        bt_play_ex_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As in A4, mp1 is replaced on each tap before playMediaPlayer runs.
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44j8);
                playMediaPlayer();
            }
        });

        TextView tv_message_1 = (TextView) DialogTechExTipSSR8.findViewById(R.id.tv_dialog_tips_message_1);
        tv_message_1.setVisibility(View.GONE);

        TextView tv_message_2 = (TextView) DialogTechExTipSSR8.findViewById(R.id.tv_dialog_tips_message_2);
        tv_message_2.setVisibility(View.GONE);

        ImageView iv_image = (ImageView) DialogTechExTipSSR8.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.GONE);

        CardView cv_message_3 = (CardView) DialogTechExTipSSR8.findViewById(R.id.cv_dialog_tips_message_3);
        cv_message_3.setVisibility(View.GONE);
        TextView tv_message_3_title = (TextView) DialogTechExTipSSR8.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_message_3_title.setVisibility(View.GONE);
        TextView tv_message_3 = (TextView) DialogTechExTipSSR8.findViewById(R.id.tv_dialog_tips_message_3);
        tv_message_3.setVisibility(View.GONE);

        Button bt_go_to_call = (Button) DialogTechExTipSSR8.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_go_to_call.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipSSR8.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        // Set BANERS
        // Set cv baner action
        CardView cv_dialog_baner = (CardView) DialogTechExTipSSR8.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        final ImageView iv_baner = (ImageView) DialogTechExTipSSR8.findViewById(R.id.iv_baner);

        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    toastHelper.showToast(getString(R.string.select_an_email_client));
                    // The banner path closes the tip without saving the checkbox state.
                    sendEmail();

                    dialogTechExTipVisible = false;
                    DialogTechExTipSSR8.dismiss();
                    if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                        ((MainActivity)getActivity()).loadingDialog.dismiss();
                    }

            }
        });
        // Close
        final Button bt_ok = (Button) DialogTechExTipSSR8.findViewById(R.id.bt_dialog_tips_ok);
        bt_ok.setText(getString(R.string.close));
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice is saved only here, against the key captured when this dialog opened.
                if(cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }
                dialogTechExTipVisible = false;
                DialogTechExTipSSR8.dismiss();
                // The cast requires a MainActivity host, as in the other tips.
                if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });
        DialogTechExTipSSR8.show();
    }

    // Dialog tech ex tip SSR16
    public void DialogTechExTipSSR16() {

        // Same key scheme: "tech_tip_" plus ex_id, fixed when this dialog opens.
        String tip_name = "tech_tip_"+ex_id;
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTipSSR16 = new Dialog(getActivity());
        DialogTechExTipSSR16.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipSSR16.setContentView(R.layout.dialog_tips);
        DialogTechExTipSSR16.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the visibility flag is cleared only by the two handlers below.
        DialogTechExTipSSR16.setCancelable(false);

        TextView tv_title = (TextView) DialogTechExTipSSR16.findViewById(R.id.tv_dialog_tips_title);
        tv_title.setText(getString(R.string.dialog_tech_ex_tip_ssr16_title));

        LinearLayout ll_notes = (LinearLayout) DialogTechExTipSSR16.findViewById(R.id.ll_dialog_tips_notes);
        ll_notes.setVisibility(View.VISIBLE);

        ImageView iv_notes_1 = (ImageView) DialogTechExTipSSR16.findViewById(R.id.iv_dialog_tips_notes_1);
        iv_notes_1.setImageResource(R.drawable.j16);

        TextView tv_g_notes_1 = (TextView) DialogTechExTipSSR16.findViewById(R.id.tv_dialog_tips_message_notes_1);
        tv_g_notes_1.setText(getString(R.string.dialog_tech_ex_tip_notes_16_title));

        TextView tv_g_notes_2 = (TextView) DialogTechExTipSSR16.findViewById(R.id.tv_dialog_tips_message_notes_2);
        tv_g_notes_2.setText(getString(R.string.dialog_tech_ex_tip_notes_16_message));


        ImageView iv_image_notes_2 = (ImageView) DialogTechExTipSSR16.findViewById(R.id.iv_dialog_tips_image_notes_2);
        iv_image_notes_2.setImageResource(R.drawable.exm44j16);

        Button bt_play_ex_notes = (Button) DialogTechExTipSSR16.findViewById(R.id.bt_dialog_tips_play_ex_notes);
        bt_play_ex_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mp1 is replaced on each tap and must be set before playMediaPlayer runs.
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44j16);
                playMediaPlayer();
            }
        });

        TextView tv_message_1 = (TextView) DialogTechExTipSSR16.findViewById(R.id.tv_dialog_tips_message_1);
        tv_message_1.setVisibility(View.GONE);

        TextView tv_message_2 = (TextView) DialogTechExTipSSR16.findViewById(R.id.tv_dialog_tips_message_2);
        tv_message_2.setVisibility(View.GONE);

        ImageView iv_image = (ImageView) DialogTechExTipSSR16.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.GONE);

        CardView cv_message_3 = (CardView) DialogTechExTipSSR16.findViewById(R.id.cv_dialog_tips_message_3);
        cv_message_3.setVisibility(View.GONE);
        TextView tv_message_3_title = (TextView) DialogTechExTipSSR16.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_message_3_title.setVisibility(View.GONE);
        TextView tv_message_3 = (TextView) DialogTechExTipSSR16.findViewById(R.id.tv_dialog_tips_message_3);
        tv_message_3.setVisibility(View.GONE);

        Button bt_go_to_call = (Button) DialogTechExTipSSR16.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_go_to_call.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipSSR16.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        // Set BANERS
        // Set cv baner action
        CardView cv_dialog_baner = (CardView) DialogTechExTipSSR16.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        final ImageView iv_baner = (ImageView) DialogTechExTipSSR16.findViewById(R.id.iv_baner);

        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                // The banner path closes the tip without saving the checkbox state.
                sendEmail();

                dialogTechExTipVisible = false;
                DialogTechExTipSSR16.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }

            }
        });
        // Close
        final Button bt_ok = (Button) DialogTechExTipSSR16.findViewById(R.id.bt_dialog_tips_ok);
        bt_ok.setText(getString(R.string.close));
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only Close saves the "do not show again" choice for this key.
                if(cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }
                dialogTechExTipVisible = false;
                DialogTechExTipSSR16.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });
        DialogTechExTipSSR16.show();
    }

    // Dialog tech ex tip SSR8T
    public void DialogTechExTipSSR8T() {

        // Same key scheme: "tech_tip_" plus ex_id, captured for insert and the Close update.
        String tip_name = "tech_tip_"+ex_id;
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTipSSR8T = new Dialog(getActivity());
        DialogTechExTipSSR8T.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipSSR8T.setContentView(R.layout.dialog_tips);
        DialogTechExTipSSR8T.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the visibility flag is cleared only by the banner or Close handler.
        DialogTechExTipSSR8T.setCancelable(false);

        TextView tv_title = (TextView) DialogTechExTipSSR8T.findViewById(R.id.tv_dialog_tips_title);
        tv_title.setText(getString(R.string.dialog_tech_ex_tip_ssr8t_title));

        LinearLayout ll_notes = (LinearLayout) DialogTechExTipSSR8T.findViewById(R.id.ll_dialog_tips_notes);
        ll_notes.setVisibility(View.VISIBLE);

        ImageView iv_notes_1 = (ImageView) DialogTechExTipSSR8T.findViewById(R.id.iv_dialog_tips_notes_1);
        iv_notes_1.setImageResource(R.drawable.j8t);

        TextView tv_g_notes_1 = (TextView) DialogTechExTipSSR8T.findViewById(R.id.tv_dialog_tips_message_notes_1);
        tv_g_notes_1.setText(getString(R.string.dialog_tech_ex_tip_notes_8t_title));

        CardView cv_image_notes_3 = (CardView) DialogTechExTipSSR8T.findViewById(R.id.cv_iv_dialog_tips_notes_3);
        cv_image_notes_3.setVisibility(View.VISIBLE);

        ImageView iv_g_notes_3 = (ImageView) DialogTechExTipSSR8T.findViewById(R.id.iv_dialog_tips_notes_3);
        iv_g_notes_3.setVisibility(View.VISIBLE);
        // SSR8T is the only tip here that also sets an image for the third notes slot.
        iv_g_notes_3.setImageResource(R.drawable.ex1j8t);

        TextView tv_g_notes_2 = (TextView) DialogTechExTipSSR8T.findViewById(R.id.tv_dialog_tips_message_notes_2);
        tv_g_notes_2.setText(getString(R.string.dialog_tech_ex_tip_notes_8t_message));

        ImageView iv_image_notes_2 = (ImageView) DialogTechExTipSSR8T.findViewById(R.id.iv_dialog_tips_image_notes_2);
        iv_image_notes_2.setImageResource(R.drawable.exm44j8t);

        Button bt_play_ex_notes = (Button) DialogTechExTipSSR8T.findViewById(R.id.bt_dialog_tips_play_ex_notes);
        bt_play_ex_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mp1 is replaced on each tap and must be set before playMediaPlayer runs.
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44j8t);
                playMediaPlayer();
            }
        });


        TextView tv_message_1 = (TextView) DialogTechExTipSSR8T.findViewById(R.id.tv_dialog_tips_message_1);
        tv_message_1.setVisibility(View.GONE);

        TextView tv_message_2 = (TextView) DialogTechExTipSSR8T.findViewById(R.id.tv_dialog_tips_message_2);
        tv_message_2.setVisibility(View.GONE);

        ImageView iv_image = (ImageView) DialogTechExTipSSR8T.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.GONE);

        CardView cv_message_3 = (CardView) DialogTechExTipSSR8T.findViewById(R.id.cv_dialog_tips_message_3);
        cv_message_3.setVisibility(View.GONE);
        TextView tv_message_3_title = (TextView) DialogTechExTipSSR8T.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_message_3_title.setVisibility(View.GONE);
        TextView tv_message_3 = (TextView) DialogTechExTipSSR8T.findViewById(R.id.tv_dialog_tips_message_3);
        tv_message_3.setVisibility(View.GONE);

        Button bt_go_to_call = (Button) DialogTechExTipSSR8T.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_go_to_call.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipSSR8T.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        // Set BANERS
        CardView cv_dialog_baner = (CardView) DialogTechExTipSSR8T.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        final ImageView iv_baner = (ImageView) DialogTechExTipSSR8T.findViewById(R.id.iv_baner);

        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                // The banner path closes the tip without saving the checkbox state.
                sendEmail();

                dialogTechExTipVisible = false;
                DialogTechExTipSSR8T.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }

            }
        });
        // Close
        final Button bt_ok = (Button) DialogTechExTipSSR8T.findViewById(R.id.bt_dialog_tips_ok);
        bt_ok.setText(getString(R.string.close));
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only Close saves the "do not show again" choice, using the key captured at open
                // time.
                if(cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }
                dialogTechExTipVisible = false;
                DialogTechExTipSSR8T.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });
        // Shown last, after all handlers are attached.
        DialogTechExTipSSR8T.show();
    }
}
