package com.obvelix.sda.Practice;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import sda.core.table.TabelaTechExConfig;

/**
 * A practice fragment that builds tip and reminder dialogs from one shared layout. It tracks
 * through dialogTechExTipVisible whether one of them is on screen.
 */
public class TechnicalExFragment extends Fragment implements View.OnClickListener, TechnicalExHelper.TechnicalExHelperCall {

    private ToastHelper toastHelper;

    /**
     * BD Tables
     */
    private TabelaDialogTipConfig tDialogTipConfig;
    private TabelaTechExConfig tTechExConfig;

    /**
     * Tips
     */
    private boolean dialogTechExTipVisible = false;
    public CheckBox cb_dialog_tips_checkbox;
    /**
     * The exercise id that selects the tip key and the exercise-specific second message in tips 28
     * and 29.
     */
    private String ex_id = "";

    public void DialogTechExTip28() {

        // The tip key is derived from the current exercise id. For example, ex_id "t5" gives
        // "tech_tip_t5", so each exercise keeps its own "don't show again" record.
        final String tip_name = "tech_tip_" + ex_id;

        // The row is inserted before the dialog is shown and on every call. The close button later
        // only updates this row, so it must exist first. Whether a repeated insert adds a second
        // row depends on TabelaDialogTipConfig.
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);

        dialogTechExTipVisible = true;
        final Dialog DialogTechExTip28 = new Dialog(getActivity());
        // Android requires window features to be requested before setContentView, so this call
        // must stay first.
        DialogTechExTip28.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip28.setContentView(R.layout.dialog_tips);
        // A transparent window background lets only the layout's own background show, without the
        // default dialog frame.
        DialogTechExTip28.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, so back or outside taps never close it. The buttons are
        // the only way out, and they are what reset dialogTechExTipVisible.
        DialogTechExTip28.setCancelable(false);

        //dialog title
        TextView title = DialogTechExTip28.findViewById(R.id.tv_dialog_tips_title);
        title.setText(getString(R.string.dialog_tech_ex_tip_28_title));

        //notes line disable
        LinearLayout ll_dialog_tips_notes = DialogTechExTip28.findViewById(R.id.ll_dialog_tips_notes);
        // Every dialog here inflates the same dialog_tips layout. Each section this tip does not
        // use has to be hidden explicitly, or it shows with its layout defaults.
        ll_dialog_tips_notes.setVisibility(View.GONE);

        //msg_1
        TextView msg_1 = DialogTechExTip28.findViewById(R.id.tv_dialog_tips_message_1);
        msg_1.setVisibility(View.GONE);

        //msg_2
        TextView msg_2 = DialogTechExTip28.findViewById(R.id.tv_dialog_tips_message_2);
        // Only these exercise ids have their own second message. For any other id, msg_2 keeps
        // whatever text the dialog_tips layout defines.
        if (ex_id.equals("t5")) {
            msg_2.setText(getString(R.string.dialog_tech_ex_tip_28_message_2_t5));
        }
        if (ex_id.equals("t11")) {
            msg_2.setText(getString(R.string.dialog_tech_ex_tip_28_message_2_t11));
        }
        if (ex_id.equals("t14")) {
            msg_2.setText(getString(R.string.dialog_tech_ex_tip_28_message_2_t14));
        }
        if (ex_id.equals("t73")) {
            msg_2.setText(getString(R.string.dialog_tech_ex_tip_28_message_2_t73));
        }
        if (ex_id.equals("t19")) {
            msg_2.setText(getString(R.string.dialog_tech_ex_tip_28_message_2_t19));
        }
        if (ex_id.equals("t131")) {
            msg_2.setText(getString(R.string.dialog_tech_ex_tip_28_message_2_t131));
        }

        //image
        ImageView iv_image = DialogTechExTip28.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setImageResource(R.drawable.snarewithstix);
        iv_image.setVisibility(View.VISIBLE);

        //tv_3 disable
        CardView cv_message_3 = DialogTechExTip28.findViewById(R.id.cv_dialog_tips_message_3);
        cv_message_3.setVisibility(View.GONE);
        TextView tv_message_3 = DialogTechExTip28.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_message_3.setVisibility(View.GONE);
        TextView tv_message_3_text = DialogTechExTip28.findViewById(R.id.tv_dialog_tips_message_3);
        tv_message_3_text.setVisibility(View.GONE);

        //button disable
        Button bt_go_to_call = DialogTechExTip28.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_go_to_call.setVisibility(View.GONE);

        //sep 5
        ImageView sep_5 = DialogTechExTip28.findViewById(R.id.iv_dialog_tips_sep_5);
        sep_5.setVisibility(View.VISIBLE);

        //checkbox enable
        cb_dialog_tips_checkbox = DialogTechExTip28.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        //baner
        CardView cv_dialog_baner = DialogTechExTip28.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        ImageView iv_baner_lekcje = DialogTechExTip28.findViewById(R.id.iv_baner);
        iv_baner_lekcje.setImageResource(R.drawable.baner_lekcje_tech);
        iv_baner_lekcje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTip28.dismiss();
                // The host must be a MainActivity, or this cast throws. The shared loading dialog
                // is closed here too, so it does not stay on screen behind a dismissed tip.
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        //close button
        Button bt_dialog_tip3 = DialogTechExTip28.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tip3.setText(getString(R.string.close));
        bt_dialog_tip3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the close button stores the opt-out, and only when the box is ticked.
                // Leaving through the banner never marks the tip as inactive.
                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }
                dialogTechExTipVisible = false;
                DialogTechExTip28.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });
        DialogTechExTip28.show();
    }

    /**
     * Same flow as DialogTechExTip28, keyed by "tech_tip_" plus ex_id, with a second message only
     * for t121 and t122.
     */
    public void DialogTechExTip29(){

        final String tip_name = "tech_tip_"+ex_id;

        // As in tip 28, the row must exist before the close button can mark it inactive.
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), tip_name);

        dialogTechExTipVisible = true;
        final Dialog DialogTechExTip29 = new Dialog(getActivity());
        DialogTechExTip29.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip29.setContentView(R.layout.dialog_tips);
        DialogTechExTip29.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip29.setCancelable(false);

        //dialog title
        TextView title = DialogTechExTip29.findViewById(R.id.tv_dialog_tips_title);
        title.setText(getString(R.string.dialog_tech_ex_tip_29_title));

        //notes line disable
        LinearLayout ll_dialog_tips_notes = DialogTechExTip29.findViewById(R.id.ll_dialog_tips_notes);
        ll_dialog_tips_notes.setVisibility(View.GONE);

        //msg_1
        TextView msg_1 = DialogTechExTip29.findViewById(R.id.tv_dialog_tips_message_1);
        msg_1.setVisibility(View.GONE);

        //msg_2
        TextView msg_2 = DialogTechExTip29.findViewById(R.id.tv_dialog_tips_message_2);
        if (ex_id.equals("t121")) {
            msg_2.setText(getString(R.string.dialog_tech_ex_tip_29_message_2_t121));
        }
        if (ex_id.equals("t122")) {
            msg_2.setText(getString(R.string.dialog_tech_ex_tip_29_message_2_t122));
        }

        //image
        ImageView iv_image = DialogTechExTip29.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setImageResource(R.drawable.snarewithstix);
        iv_image.setVisibility(View.VISIBLE);

        //tv_3 disable
        CardView cv_message_3 = DialogTechExTip29.findViewById(R.id.cv_dialog_tips_message_3);
        cv_message_3.setVisibility(View.GONE);
        TextView tv_message_3 = DialogTechExTip29.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_message_3.setVisibility(View.GONE);
        TextView tv_message_3_text = DialogTechExTip29.findViewById(R.id.tv_dialog_tips_message_3);
        tv_message_3_text.setVisibility(View.GONE);

        //button disable
        Button bt_go_to_call = DialogTechExTip29.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_go_to_call.setVisibility(View.GONE);

        //sep 5
        ImageView sep_5 = DialogTechExTip29.findViewById(R.id.iv_dialog_tips_sep_5);
        sep_5.setVisibility(View.VISIBLE);

        //checkbox enable
        cb_dialog_tips_checkbox = DialogTechExTip29.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        //baner
        CardView cv_dialog_baner = DialogTechExTip29.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);
        ImageView iv_baner_lekcje = DialogTechExTip29.findViewById(R.id.iv_baner);
        iv_baner_lekcje.setImageResource(R.drawable.baner_lekcje_tech);
        iv_baner_lekcje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTip29.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });

        //close button
        Button bt_dialog_tip3 = DialogTechExTip29.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tip3.setText(getString(R.string.close));
        bt_dialog_tip3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tip is marked inactive only if the box is ticked when the dialog is closed.
                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), tip_name, 1);
                }
                dialogTechExTipVisible = false;
                DialogTechExTip29.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });
        DialogTechExTip29.show();

    }

    /**
     * This tip is not tied to an exercise. Its fixed key "tech_tip_30" is recorded only when the
     * dialog is closed, not when it is shown. No checkbox is offered, so closing it once is
     * enough.
     */
    public void DialogTechExTip30(){

        dialogTechExTipVisible = true;

        // Timers are stopped before the dialog appears, so they do not keep running behind a
        // non-cancellable dialog.
        stopTimers();

        final Dialog DialogTechExTip30 = new Dialog(getActivity());
        DialogTechExTip30.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip30.setContentView(R.layout.dialog_tips);
        DialogTechExTip30.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip30.setCancelable(false);

        //dialog title
        TextView title = DialogTechExTip30.findViewById(R.id.tv_dialog_tips_title);
        title.setText(getString(R.string.dialog_tech_ex_tip_30_title));

        //msg_1
        TextView msg_1 = DialogTechExTip30.findViewById(R.id.tv_dialog_tips_message_1);
        msg_1.setVisibility(View.GONE);

        //msg_2
        TextView msg_2 = DialogTechExTip30.findViewById(R.id.tv_dialog_tips_message_2);
        msg_2.setText(getString(R.string.dialog_tech_ex_tip_30_message_2));

        //image
        ImageView iv_image = DialogTechExTip30.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.VISIBLE);

        //sep_2
        ImageView sep2 = DialogTechExTip30.findViewById(R.id.iv_dialog_tips_sep_2);
        sep2.setVisibility(View.GONE);

        //msg_3
        TextView msg_3 = DialogTechExTip30.findViewById(R.id.tv_dialog_tips_message_3);
        msg_3.setVisibility(View.GONE);

        //button
        Button bt_go_to_call = DialogTechExTip30.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_go_to_call.setVisibility(View.GONE);

        //id cb and disable
        cb_dialog_tips_checkbox = DialogTechExTip30.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.GONE);

        //close button
        Button bt_dialog_tip2 = DialogTechExTip30.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tip2.setText(getString(R.string.close));
        bt_dialog_tip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The existence check keeps closes after the first from inserting again. On the
                // first close the row is created and set active to 1 in one step.
                if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_30")) {
                    tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_30");
                    tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_30", 1);
                }
                dialogTechExTipVisible = false;
                // Unlike tips 28 and 29, this close does not dismiss MainActivity's loading
                // dialog.
                DialogTechExTip30.dismiss();
            }
        });
        DialogTechExTip30.show();
    }

    /**
     * A reminder dialog with a feedback action. Nothing is written to the tip table, so closing it
     * records nothing.
     */
    public void DialogRemEx() {

        dialogTechExTipVisible = true;

        final Dialog DialogRemEx = new Dialog(getActivity());
        DialogRemEx.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogRemEx.setContentView(R.layout.dialog_tips);
        DialogRemEx.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogRemEx.setCancelable(false);

        //dialog title
        TextView title = DialogRemEx.findViewById(R.id.tv_dialog_tips_title);
        title.setText(getString(R.string.DialogRemEx_title));

        //msg 2
        TextView msg_2 = DialogRemEx.findViewById(R.id.tv_dialog_tips_message_2);
        msg_2.setText(getString(R.string.DialogRemEx_message));

        //image
        ImageView iv_image = DialogRemEx.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.VISIBLE);

        //sep_2
        ImageView sep_2 = DialogRemEx.findViewById(R.id.iv_dialog_tips_sep_2);
        sep_2.setVisibility(View.GONE);

        //msg 3
        CardView msg_3_card = DialogRemEx.findViewById(R.id.cv_dialog_tips_message_3);
        msg_3_card.setVisibility(View.VISIBLE);
        ImageView msg_3_ic = DialogRemEx.findViewById(R.id.iv_message_3_ic);
        msg_3_ic.setVisibility(View.VISIBLE);
        TextView msg_3_title = DialogRemEx.findViewById(R.id.tv_dialog_tips_message_3_title);
        msg_3_title.setVisibility(View.VISIBLE);
        msg_3_title.setText(getString(R.string.DialogRemEx_message_3_title));
        TextView msg_3_text = DialogRemEx.findViewById(R.id.tv_dialog_tips_message_3);
        msg_3_text.setVisibility(View.VISIBLE);
        msg_3_text.setText(getString(R.string.DialogRemEx_message_3));

        //msg 1
        TextView msg_1 = DialogRemEx.findViewById(R.id.tv_dialog_tips_message_1);
        msg_1.setVisibility(View.GONE);

        Button go_feedback = DialogRemEx.findViewById(R.id.bt_dialog_tips_go_to_call);
        go_feedback.setVisibility(View.VISIBLE);
        go_feedback.setText(getString(R.string.DialogRemEx_bt));
        go_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no connection, the click does nothing. The dialog stays open and
                // dialogTechExTipVisible stays true until the user closes it.
                if (((MainActivity) getActivity()).checkInternetConnection()) {
                    dialogTechExTipVisible = false;
                    DialogRemEx.dismiss();
                    // The animation timer starts only after the dialog is dismissed and the flag
                    // is cleared.
                    startCompletedAnimTimerRemEx();
                }

            }
        });

        //close button
        Button bt_dialog_tip2 = DialogRemEx.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tip2.setText(getString(R.string.close));
        bt_dialog_tip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTechExTipVisible = false;
                DialogRemEx.dismiss();
            }
        });
        DialogRemEx.show();
    }

    /**
     * Same flow as DialogRemEx, but the third card shows only its text, with both icon and title
     * hidden.
     */
    public void DialogRemSpecEx() {

        dialogTechExTipVisible = true;

        final Dialog DialogRemSpecEx = new Dialog(getActivity());
        DialogRemSpecEx.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogRemSpecEx.setContentView(R.layout.dialog_tips);
        DialogRemSpecEx.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogRemSpecEx.setCancelable(false);

        //dialog title
        TextView title = DialogRemSpecEx.findViewById(R.id.tv_dialog_tips_title);
        title.setText(getString(R.string.DialogRemSpecEx_title));

        //msg 2
        TextView msg_2 = DialogRemSpecEx.findViewById(R.id.tv_dialog_tips_message_2);
        msg_2.setText(getString(R.string.DialogRemSpecEx_message_2));

        //image
        ImageView iv_image = DialogRemSpecEx.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.VISIBLE);

        //sep_2
        ImageView sep_2 = DialogRemSpecEx.findViewById(R.id.iv_dialog_tips_sep_2);
        sep_2.setVisibility(View.GONE);

        //msg 3
        CardView msg_3_card = DialogRemSpecEx.findViewById(R.id.cv_dialog_tips_message_3);
        msg_3_card.setVisibility(View.VISIBLE);
        ImageView msg_3_ic = DialogRemSpecEx.findViewById(R.id.iv_message_3_ic);
        msg_3_ic.setVisibility(View.GONE);
        TextView msg_3_title = DialogRemSpecEx.findViewById(R.id.tv_dialog_tips_message_3_title);
        msg_3_title.setVisibility(View.GONE);
        // The title text is set even though the view is hidden above, so it shows only if that
        // visibility changes.
        msg_3_title.setText(getString(R.string.DialogRemSpecEx_message_3_title));
        TextView msg_3_text = DialogRemSpecEx.findViewById(R.id.tv_dialog_tips_message_3);
        msg_3_text.setVisibility(View.VISIBLE);
        msg_3_text.setText(getString(R.string.DialogRemSpecEx_message_3));

        //msg 1
        TextView msg_1 = DialogRemSpecEx.findViewById(R.id.tv_dialog_tips_message_1);
        msg_1.setVisibility(View.GONE);

        Button go_feedback = DialogRemSpecEx.findViewById(R.id.bt_dialog_tips_go_to_call);
        go_feedback.setVisibility(View.VISIBLE);
        go_feedback.setText(getString(R.string.DialogRemSpecEx_bt));
        go_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same connection gate as DialogRemEx: offline clicks leave the dialog open.
                if (((MainActivity) getActivity()).checkInternetConnection()) {
                    dialogTechExTipVisible = false;
                    DialogRemSpecEx.dismiss();
                    startCompletedAnimTimerRemEx();
                }

            }
        });

        //close button
        Button bt_dialog_tip2 = DialogRemSpecEx.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tip2.setText(getString(R.string.close));
        bt_dialog_tip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTechExTipVisible = false;
                DialogRemSpecEx.dismiss();
            }
        });
        DialogRemSpecEx.show();
    }

    /**
     * Same flow as DialogRemEx with its own title, third card and button text.
     */
    public void DialogRemEx2() {

        dialogTechExTipVisible = true;

        final Dialog DialogRemEx2 = new Dialog(getActivity());
        DialogRemEx2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogRemEx2.setContentView(R.layout.dialog_tips);
        DialogRemEx2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogRemEx2.setCancelable(false);

        //dialog title
        TextView title = DialogRemEx2.findViewById(R.id.tv_dialog_tips_title);
        title.setText(getString(R.string.DialogRemEx2_title));

        //msg 2
        TextView msg_2 = DialogRemEx2.findViewById(R.id.tv_dialog_tips_message_2);
        // The second message reuses DialogRemEx's string, not a DialogRemEx2 resource.
        msg_2.setText(getString(R.string.DialogRemEx_message));

        //image
        ImageView iv_image = DialogRemEx2.findViewById(R.id.iv_dialog_tips_image);
        iv_image.setVisibility(View.VISIBLE);

        //sep_2
        ImageView sep_2 = DialogRemEx2.findViewById(R.id.iv_dialog_tips_sep_2);
        sep_2.setVisibility(View.GONE);

        //msg 3
        CardView msg_3_card = DialogRemEx2.findViewById(R.id.cv_dialog_tips_message_3);
        msg_3_card.setVisibility(View.VISIBLE);
        ImageView msg_3_ic = DialogRemEx2.findViewById(R.id.iv_message_3_ic);
        msg_3_ic.setVisibility(View.VISIBLE);
        TextView msg_3_title = DialogRemEx2.findViewById(R.id.tv_dialog_tips_message_3_title);
        msg_3_title.setVisibility(View.VISIBLE);
        msg_3_title.setText(getString(R.string.DialogRemEx2_message_3_title));
        TextView msg_3_text = DialogRemEx2.findViewById(R.id.tv_dialog_tips_message_3);
        msg_3_text.setVisibility(View.VISIBLE);
        msg_3_text.setText(getString(R.string.DialogRemEx2_message_3));

        //msg 1
        TextView msg_1 = DialogRemEx2.findViewById(R.id.tv_dialog_tips_message_1);
        msg_1.setVisibility(View.GONE);

        Button go_feedback = DialogRemEx2.findViewById(R.id.bt_dialog_tips_go_to_call);
        go_feedback.setVisibility(View.VISIBLE);
        go_feedback.setText(getString(R.string.DialogRemEx2_bt));
        go_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same connection gate as the other reminder dialogs.
                if (((MainActivity) getActivity()).checkInternetConnection()) {
                    dialogTechExTipVisible = false;
                    DialogRemEx2.dismiss();
                    startCompletedAnimTimerRemEx();
                }

            }
        });


        //close button
        Button bt_dialog_tip2 = DialogRemEx2.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tip2.setText(getString(R.string.close));
        bt_dialog_tip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTechExTipVisible = false;
                DialogRemEx2.dismiss();
            }
        });
        DialogRemEx2.show();
    }

    //active and passive icon on buttons
    private boolean ExPause;
    private boolean RepeatAll;
    private boolean ExRepeat;

    /**
     * Reads three per-user settings into the button-icon flags. ExPause maps directly (1 means
     * true), while RepeatAll and ExRepeat are inverted (0 means true, 1 means false). Any stored
     * value other than 0 or 1 leaves that flag as it was, which is false before the first call.
     */
    public void setBooleanForButtons(){

        int ExPauseInt = tTechExConfig.getExPause(TabelaProfile.getCurrentIdUser());
        if (ExPauseInt == 0) { ExPause = false; }
        if (ExPauseInt == 1) { ExPause = true; }

        int RepAllInt = tTechExConfig.getCwCountIntValue(TabelaProfile.getCurrentIdUser());
        // Inverted on purpose relative to ExPause: a stored 0 turns RepeatAll on.
        if (RepAllInt == 0) { RepeatAll = true; }
        if (RepAllInt == 1) { RepeatAll = false; }

        int ExRepeatInt = tTechExConfig.getCwColumnIntValue(TabelaProfile.getCurrentIdUser());
        // Same inversion as RepeatAll: a stored 0 turns ExRepeat on.
        if (ExRepeatInt == 0) { ExRepeat = true; }
        if (ExRepeatInt == 1) { ExRepeat = false; }
    }

}
