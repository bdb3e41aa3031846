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
 * Fragment for technical exercises. It builds the per-exercise tip dialogs from the shared
 * dialog_tips layout and records in tDialogTipConfig, per current user, which tips were seen or
 * dismissed. The host activity must be MainActivity, because every dialog exit path casts
 * getActivity() to read its loadingDialog.
 */
public class TechnicalExFragment extends Fragment implements View.OnClickListener, TechnicalExHelper.TechnicalExHelperCall {

    private ToastHelper toastHelper;
    MediaPlayer mp1;
    public CheckBox cb_dialog_tips_checkbox;
    /**
     * True from the start of building a tip dialog until one of its exit paths (Close or banner)
     * runs.
     */
    private boolean dialogTechExTipVisible = false;
    /**
     * Appended to "tech_tip_" to form the per-exercise tip name used as the tDialogTipConfig key.
     */
    private String ex_id = "";
    private TabelaDialogTipConfig tDialogTipConfig;

    /**
     * Builds and shows the SSR42 tip dialog. Every optional section of dialog_tips is set
     * explicitly, because the layout is shared and a section left alone keeps its layout default.
     */
    public void DialogTechExTipSSR42() {

        // tip_name is fixed when the dialog is built, so the Close handler writes under the ex_id
        // that was current at opening, even if ex_id changes while the dialog is up.
        final String tip_name = "tech_tip_" + ex_id;
        // Set before the dialog exists and cleared only by the Close and banner handlers, because
        // the dialog cannot be cancelled any other way.
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTipSSR42 = new Dialog(getActivity());
        // Must be requested before setContentView. Android rejects window feature requests once
        // content has been added.
        DialogTechExTipSSR42.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipSSR42.setContentView(R.layout.dialog_tips);
        // Replaces the window's default background, so only the layout's own drawing shows behind
        // the content.
        DialogTechExTipSSR42.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and outside touches do not dismiss the dialog. Only the Close and banner
        // handlers end it, so they are the only places the visibility flag and the loading dialog
        // are reset.
        DialogTechExTipSSR42.setCancelable(false);
        TextView tv_dialog_tips_title = (TextView) DialogTechExTipSSR42.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_ssr42_title));
        LinearLayout ll_dialog_tips_notes = (LinearLayout) DialogTechExTipSSR42.findViewById(R.id.ll_dialog_tips_notes);
        ll_dialog_tips_notes.setVisibility(View.VISIBLE);
        ImageView iv_dialog_tips_notes_1 = (ImageView) DialogTechExTipSSR42.findViewById(R.id.iv_dialog_tips_notes_1);
        iv_dialog_tips_notes_1.setImageResource(R.drawable.j2);
        TextView tv_dialog_tips_message_notes_1 = (TextView) DialogTechExTipSSR42.findViewById(R.id.tv_dialog_tips_message_notes_1);
        tv_dialog_tips_message_notes_1.setText(getString(R.string.dialog_tech_ex_tip_notes_2_title));
        TextView tv_dialog_tips_message_notes_2 = (TextView) DialogTechExTipSSR42.findViewById(R.id.tv_dialog_tips_message_notes_2);
        tv_dialog_tips_message_notes_2.setText(getString(R.string.dialog_tech_ex_tip_notes_message));
        ImageView iv_dialog_tips_image_notes_2 = (ImageView) DialogTechExTipSSR42.findViewById(R.id.iv_dialog_tips_image_notes_2);
        iv_dialog_tips_image_notes_2.setImageResource(R.drawable.exm44j2);
        final Button bt_dialog_tips_play_ex_notes = (Button) DialogTechExTipSSR42.findViewById(R.id.bt_dialog_tips_play_ex_notes);
        bt_dialog_tips_play_ex_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click creates a new player and overwrites mp1. playMediaPlayer then acts on
                // the newest one.
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44j2);
                playMediaPlayer();
            }
        });
        TextView tv_dialog_tips_message_1 = (TextView) DialogTechExTipSSR42.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_1.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_2 = (TextView) DialogTechExTipSSR42.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_ssr42_message_2));
        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTipSSR42.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setImageResource(R.drawable.snarewithstix);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);
        CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTipSSR42.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3_title = (TextView) DialogTechExTipSSR42.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = (TextView) DialogTechExTipSSR42.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.GONE);
        Button bt_dialog_tips_go_to_call = (Button) DialogTechExTipSSR42.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);
        ImageView iv_dialog_tips_sep_5 = (ImageView) DialogTechExTipSSR42.findViewById(R.id.iv_dialog_tips_sep_5);
        iv_dialog_tips_sep_5.setVisibility(View.VISIBLE);
        // Shared field, reassigned by every tip dialog builder. The Close handlers read it at
        // click time.
        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipSSR42.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));
        CardView cv_dialog_baner = (CardView) DialogTechExTipSSR42.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        ImageView iv_baner = (ImageView) DialogTechExTipSSR42.findViewById(R.id.iv_baner);
        iv_baner.setImageResource(R.drawable.baner_lekcje_tech);
        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner path sends email and closes the dialog without writing anything to
                // tDialogTipConfig, so the checkbox is ignored here.
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTipSSR42.dismiss();
                // Closes MainActivity's loading dialog only if it is still up. getActivity() must
                // be non-null and a MainActivity when this runs.
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });
        Button bt_dialog_tips_ok = (Button) DialogTechExTipSSR42.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field rather than a local, so it sees the checkbox of whichever tip
                // dialog assigned the field last. With one tip dialog open at a time, that is this
                // dialog's checkbox.
                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipDialog(TabelaProfile.getCurrentIdUser(), tip_name, 2);
                }
                // Records "tech_tip_t1_2" at most once per user. DialogTechExTipDSR41 shows its
                // notes panel only while this record is absent, so closing this dialog hides that
                // panel in DSR41 from then on.
                if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_t1_2")) {
                    tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_t1_2");
                }
                // The checkbox update above runs before this insert, so for a tip with no stored
                // row, the update is attempted first.
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);
                // Marks the tip active with value 1 whether or not the checkbox was ticked.
                tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                DialogTechExTipSSR42.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                dialogTechExTipVisible = false;
            }
        });
        DialogTechExTipSSR42.show();
    }

    /**
     * Builds and shows the SSR4R1 tip dialog. Unlike the other builders, it uses no ex_id-based
     * name.
     */
    public void DialogTechExTipSSR4R1() {
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTipSSR4R1 = new Dialog(getActivity());
        DialogTechExTipSSR4R1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipSSR4R1.setContentView(R.layout.dialog_tips);
        DialogTechExTipSSR4R1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTipSSR4R1.setCancelable(false);
        TextView tv_dialog_tips_title = (TextView) DialogTechExTipSSR4R1.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_ssr4r_title));
        LinearLayout ll_dialog_tips_notes = (LinearLayout) DialogTechExTipSSR4R1.findViewById(R.id.ll_dialog_tips_notes);
        // The notes panel is shown only until a "tech_tip_t1_1" record exists for the current
        // user. Otherwise it keeps the layout's default visibility.
        if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_t1_1"))
        ll_dialog_tips_notes.setVisibility(View.VISIBLE);
        TextView tv_dialog_tips_message_notes_1 = (TextView) DialogTechExTipSSR4R1.findViewById(R.id.tv_dialog_tips_message_notes_1);
        tv_dialog_tips_message_notes_1.setText(getString(R.string.dialog_tech_ex_tip_notes_4_title));
        TextView tv_dialog_tips_message_notes_2 = (TextView) DialogTechExTipSSR4R1.findViewById(R.id.tv_dialog_tips_message_notes_2);
        tv_dialog_tips_message_notes_2.setText(getString(R.string.dialog_tech_ex_tip_notes_4_message));
        ImageView iv_dialog_tips_image_notes_2 = (ImageView) DialogTechExTipSSR4R1.findViewById(R.id.iv_dialog_tips_image_notes_2);
        iv_dialog_tips_image_notes_2.setImageResource(R.drawable.exm44j4);
        final Button bt_dialog_tips_play_ex_notes = (Button) DialogTechExTipSSR4R1.findViewById(R.id.bt_dialog_tips_play_ex_notes);
        bt_dialog_tips_play_ex_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44j4);
                playMediaPlayer();
            }
        });
        TextView tv_dialog_tips_message_1 = (TextView) DialogTechExTipSSR4R1.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_1.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_2 = (TextView) DialogTechExTipSSR4R1.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_ssr4r1_message_2));
        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTipSSR4R1.findViewById(R.id.iv_dialog_tips_image);
        // This dialog swaps the main image for iv_dialog_tips_image_4. The two are set opposite so
        // that only one shows.
        iv_dialog_tips_image.setVisibility(View.GONE);
        ImageView iv_dialog_tips_image_4 = (ImageView) DialogTechExTipSSR4R1.findViewById(R.id.iv_dialog_tips_image_4);
        iv_dialog_tips_image_4.setVisibility(View.VISIBLE);
        CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTipSSR4R1.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3_title = (TextView) DialogTechExTipSSR4R1.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = (TextView) DialogTechExTipSSR4R1.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.GONE);
        Button bt_dialog_tips_go_to_call = (Button) DialogTechExTipSSR4R1.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);
        ImageView iv_dialog_tips_sep_5 = (ImageView) DialogTechExTipSSR4R1.findViewById(R.id.iv_dialog_tips_sep_5);
        iv_dialog_tips_sep_5.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipSSR4R1.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));
        CardView cv_dialog_baner = (CardView) DialogTechExTipSSR4R1.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        ImageView iv_baner = (ImageView) DialogTechExTipSSR4R1.findViewById(R.id.iv_baner);
        iv_baner.setImageResource(R.drawable.baner_lekcje);
        // Same exit as the Close button, except that no tip state is stored.
        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTipSSR4R1.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });
        Button bt_dialog_tips_ok = (Button) DialogTechExTipSSR4R1.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog stores its state under the fixed name "tech_tip_t1_3" instead of a
                // name built from ex_id. The active flag is set to 1 only when the checkbox is
                // ticked, and no dialog value is written.
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_t1_3");
                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t1_3", 1);
                }
                dialogTechExTipVisible = false;
                DialogTechExTipSSR4R1.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });
        DialogTechExTipSSR4R1.show();
    }

    /**
     * Builds and shows the DSR41 tip dialog, with the same layout choices as SSR42 but a
     * conditional notes panel.
     */
    public void DialogTechExTipDSR41() {

        final String tip_name = "tech_tip_" + ex_id;
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTipDSR41 = new Dialog(getActivity());
        DialogTechExTipDSR41.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipDSR41.setContentView(R.layout.dialog_tips);
        DialogTechExTipDSR41.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTipDSR41.setCancelable(false);
        TextView tv_dialog_tips_title = (TextView) DialogTechExTipDSR41.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_dsr41_title));
        LinearLayout ll_dialog_tips_notes = (LinearLayout) DialogTechExTipDSR41.findViewById(R.id.ll_dialog_tips_notes);
        // Hidden once DialogTechExTipSSR42 has recorded "tech_tip_t1_2" for the current user.
        if(!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_t1_2"))
        ll_dialog_tips_notes.setVisibility(View.VISIBLE);
        ImageView iv_dialog_tips_notes_1 = (ImageView) DialogTechExTipDSR41.findViewById(R.id.iv_dialog_tips_notes_1);
        iv_dialog_tips_notes_1.setImageResource(R.drawable.j2);
        TextView tv_dialog_tips_message_notes_1 = (TextView) DialogTechExTipDSR41.findViewById(R.id.tv_dialog_tips_message_notes_1);
        tv_dialog_tips_message_notes_1.setText(getString(R.string.dialog_tech_ex_tip_notes_2_title));
        TextView tv_dialog_tips_message_notes_2 = (TextView) DialogTechExTipDSR41.findViewById(R.id.tv_dialog_tips_message_notes_2);
        tv_dialog_tips_message_notes_2.setText(getString(R.string.dialog_tech_ex_tip_notes_message));
        ImageView iv_dialog_tips_image_notes_2 = (ImageView) DialogTechExTipDSR41.findViewById(R.id.iv_dialog_tips_image_notes_2);
        iv_dialog_tips_image_notes_2.setImageResource(R.drawable.exm44j2);
        final Button bt_dialog_tips_play_ex_notes = (Button) DialogTechExTipDSR41.findViewById(R.id.bt_dialog_tips_play_ex_notes);
        bt_dialog_tips_play_ex_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44j2);
                playMediaPlayer();
            }
        });
        TextView tv_dialog_tips_message_1 = (TextView) DialogTechExTipDSR41.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_1.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_2 = (TextView) DialogTechExTipDSR41.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_dsr41_message_2));
        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTipDSR41.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setImageResource(R.drawable.snarewithstix);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);
        CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTipDSR41.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3_title = (TextView) DialogTechExTipDSR41.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = (TextView) DialogTechExTipDSR41.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.GONE);
        Button bt_dialog_tips_go_to_call = (Button) DialogTechExTipDSR41.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);
        ImageView iv_dialog_tips_sep_5 = (ImageView) DialogTechExTipDSR41.findViewById(R.id.iv_dialog_tips_sep_5);
        iv_dialog_tips_sep_5.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipDSR41.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));
        CardView cv_dialog_baner = (CardView) DialogTechExTipDSR41.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        ImageView iv_baner = (ImageView) DialogTechExTipDSR41.findViewById(R.id.iv_baner);
        iv_baner.setImageResource(R.drawable.baner_lekcje_tech);
        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTipDSR41.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });
        Button bt_dialog_tips_ok = (Button) DialogTechExTipDSR41.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The insert runs before the updates here, so both act on a row already added for
                // tip_name.
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);
                if (cb_dialog_tips_checkbox.isChecked()) {
                    // A ticked checkbox writes dialog value 1 here, where SSR42 and DSR42 write 2.
                    tDialogTipConfig.updateTipDialog(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }
                tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                dialogTechExTipVisible = false;
                DialogTechExTipDSR41.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });
        DialogTechExTipDSR41.show();
    }

    /**
     * Builds and shows the DSR42 tip dialog, with no notes section and no play button handler.
     */
    public void DialogTechExTipDSR42() {

        final String tip_name = "tech_tip_" + ex_id;
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTipDSR42 = new Dialog(getActivity());
        DialogTechExTipDSR42.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipDSR42.setContentView(R.layout.dialog_tips);
        DialogTechExTipDSR42.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTipDSR42.setCancelable(false);
        TextView tv_dialog_tips_title = (TextView) DialogTechExTipDSR42.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_dsr42_title));
        // Unlike the other tip dialogs, this one never touches the notes panel, so that panel
        // keeps the visibility set in dialog_tips.
        TextView tv_dialog_tips_message_1 = (TextView) DialogTechExTipDSR42.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_1.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_2 = (TextView) DialogTechExTipDSR42.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_dsr42_message_2));
        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTipDSR42.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setImageResource(R.drawable.snarewithstix);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);
        CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTipDSR42.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3_title = (TextView) DialogTechExTipDSR42.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = (TextView) DialogTechExTipDSR42.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.GONE);
        Button bt_dialog_tips_go_to_call = (Button) DialogTechExTipDSR42.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);
        ImageView iv_dialog_tips_sep_5 = (ImageView) DialogTechExTipDSR42.findViewById(R.id.iv_dialog_tips_sep_5);
        iv_dialog_tips_sep_5.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox = (CheckBox) DialogTechExTipDSR42.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));
        CardView cv_dialog_baner = (CardView) DialogTechExTipDSR42.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        ImageView iv_baner = (ImageView) DialogTechExTipDSR42.findViewById(R.id.iv_baner);
        iv_baner.setImageResource(R.drawable.baner_lekcje_tech);
        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTipDSR42.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });
        Button bt_dialog_tips_ok = (Button) DialogTechExTipDSR42.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_dialog_tips_checkbox.isChecked()) {
                    // Runs before the insert below, the same order as in SSR42.
                    tDialogTipConfig.updateTipDialog(TabelaProfile.getCurrentIdUser(), tip_name, 2);
                }
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);
                // Writes active value 2, where SSR42 and DSR41 write 1.
                tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 2);
                dialogTechExTipVisible = false;
                DialogTechExTipDSR42.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing())
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
            }
        });
        DialogTechExTipDSR42.show();
    }

}
