package com.obvelix.sda.Practice;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;
import java.util.Timer;
import java.util.TimerTask;
import sda.core.TechnicalExHelper;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaProfile;

/*
 * Builds and shows the technical exercise tip dialogs and wires their buttons.
 */
public class TechnicalExFragment extends Fragment implements View.OnClickListener, TechnicalExHelper.TechnicalExHelperCall {

    //------------VARIBLES------------//

    private TabelaCwiczenia tCwiczenia;
    private TabelaProfile tProfile;
    private TabelaDialogTipConfig tDialogTipConfig;

    /**
     * Static, so every instance of this fragment shares one helper. The choice buttons in
     * DialogTechExTip11 call whichever helper was stored last.
     */
    private static TechnicalExHelper technicalExHelper;

    /**
     * Each tip dialog sets some of these to false while it is open. Only the two choice buttons of
     * DialogTechExTip11 set enableHistory, timerBreak and timerEnd back to true. enableHistory
     * starts false by the Java default.
     */
    private boolean playAnimation = true,
            timerEnd = true,
            timerBreak = true,
            dialogTechExTipVisible = false,
            dialogTechExTip12 = false,
            enableHistory;
    private String ex_id = "";
    private int playPressCounter = 0;
    /**
     * Current step of the tip sequence. In this file DialogTechExTip8 OK sets 9, DialogTechExTip9
     * OK sets 10, DialogTechExTip10 OK sets 11, and either choice in DialogTechExTip11 sets 12.
     * DialogTechExTip9_1 rewinds it to 8.
     */
    private int dialogTechExTip = 0;

    //------------DIALOG TIPS------------//

    public void DialogTechExTip8() {
        // Called from DialogTechExTip9_1 and DialogTechExTip10_1 in this file. Blocks history,
        // animation and the end timer while open.
        dialogTechExTipVisible = true;
        enableHistory = false;
        playAnimation = false;
        timerEnd = false;

        final Dialog DialogTechExTip8 = new Dialog(getActivity());
        // Android requires window features to be requested before setContentView, so these two
        // lines cannot swap.
        DialogTechExTip8.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip8.setContentView(R.layout.dialog_tips);
        // The transparent window background leaves only the layout's own drawing visible.
        DialogTechExTip8.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so back and outside taps do not close the tip. Only its buttons close
        // it, plus the timer in DialogTechExTip9.
        DialogTechExTip8.setCancelable(false);

        TextView dialog_tips_title = (TextView) DialogTechExTip8.findViewById(R.id.tv_dialog_tips_title);
        dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_8_title));

        TextView dialog_tips_message_2 = (TextView) DialogTechExTip8.findViewById(R.id.tv_dialog_tips_message_2);
        dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_8_message_2));

        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTip8.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView) DialogTechExTip8.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTip8.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        TextView dialog_tips_message_3 = (TextView) DialogTechExTip8.findViewById(R.id.tv_dialog_tips_message_3);
        dialog_tips_message_3.setVisibility(View.VISIBLE);
        dialog_tips_message_3.setText(getString(R.string.dialog_tech_ex_tip_8_message_3));

        TextView dialog_tips_message_1 = (TextView) DialogTechExTip8.findViewById(R.id.tv_dialog_tips_message_1);
        dialog_tips_message_1.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button) DialogTechExTip8.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        Button bt_dialog_tips_ok = (Button) DialogTechExTip8.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.next));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogTechExTipVisible = false;
                DialogTechExTip8.dismiss();
                // Assumes the host activity is MainActivity; the cast throws otherwise. The
                // loading dialog is closed only if it is still showing.
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
                dialogTechExTip = 9;
                // Buttons are made unclickable and the play button is animated after this tip.
                // setButtonClickableTrue in either choice of DialogTechExTip11 undoes this.
                setButtonClickableFalse();
                ShowPlayBtAnimation();
            }
        });

        DialogTechExTip8.show();
    }

    /**
     * Same layout as DialogTechExTip8. It differs in also clearing timerBreak and in closing
     * itself after 55 seconds.
     */
    public void DialogTechExTip9() {
        dialogTechExTipVisible = true;
        enableHistory = false;
        playAnimation = false;
        // Only this tip also clears timerBreak. The OK button of DialogTechExTip10 sets it back to
        // true.
        timerBreak = false;
        timerEnd = false;

        final Dialog DialogTechExTip9 = new Dialog(getActivity());
        DialogTechExTip9.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip9.setContentView(R.layout.dialog_tips);
        DialogTechExTip9.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip9.setCancelable(false);

        TextView dialog_tips_title = (TextView) DialogTechExTip9.findViewById(R.id.tv_dialog_tips_title);
        dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_9_title));

        TextView dialog_tips_message_2 = (TextView) DialogTechExTip9.findViewById(R.id.tv_dialog_tips_message_2);
        dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_9_message_2));

        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTip9.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView) DialogTechExTip9.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTip9.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);

        TextView dialog_tips_message_3 = (TextView) DialogTechExTip9.findViewById(R.id.tv_dialog_tips_message_3);
        dialog_tips_message_3.setVisibility(View.VISIBLE);
        dialog_tips_message_3.setText(getString(R.string.dialog_tech_ex_tip_9_message_3));

        TextView dialog_tips_message_1 = (TextView) DialogTechExTip9.findViewById(R.id.tv_dialog_tips_message_1);
        dialog_tips_message_1.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button) DialogTechExTip9.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        Button bt_dialog_tips_ok = (Button) DialogTechExTip9.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.next));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogTechExTip = 10;
                setButtonClickableFalse();
                ShowPlayBtAnimation();
                dialogTechExTipVisible = false;
                DialogTechExTip9.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });
        DialogTechExTip9.show();

        // This timer is not tied to the OK button. It fires 55 seconds after show whether or not
        // the dialog was already dismissed, and it clears dialogTechExTipVisible either way. A
        // timeout does not move dialogTechExTip on to 10; only the OK button does.
        final Timer timer2 = new Timer();
        timer2.schedule(new TimerTask() {
            public void run() {
                if (DialogTechExTip9 != null) {
                    dialogTechExTipVisible = false;
                    DialogTechExTip9.dismiss();
                }
                timer2.cancel(); //this will cancel the timer of the system
            }
        }, 55000); // closes the dialog after 55 seconds
    }

    /**
     * Its only button leads back to DialogTechExTip8 with the step reset to 8.
     */
    public void DialogTechExTip9_1() {
        dialogTechExTipVisible = true;
        enableHistory = false;
        playAnimation = false;

        final Dialog DialogTechExTip9_1 = new Dialog(getActivity());
        DialogTechExTip9_1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip9_1.setContentView(R.layout.dialog_tips);
        DialogTechExTip9_1.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip9_1.setCancelable(false);

        TextView dialog_tips_title = (TextView) DialogTechExTip9_1.findViewById(R.id.tv_dialog_tips_title);
        dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_9_1_title));

        TextView dialog_tips_message_2 = (TextView) DialogTechExTip9_1.findViewById(R.id.tv_dialog_tips_message_2);
        dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_9_1_message_2));

        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTip9_1.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView) DialogTechExTip9_1.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTip9_1.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);

        ImageView iv_message_3_ic = (ImageView) DialogTechExTip9_1.findViewById(R.id.iv_message_3_ic);
        iv_message_3_ic.setVisibility(View.VISIBLE);

        TextView dialog_tips_message_3_title = (TextView) DialogTechExTip9_1.findViewById(R.id.tv_dialog_tips_message_3_title);
        dialog_tips_message_3_title.setVisibility(View.VISIBLE);
        dialog_tips_message_3_title.setText(getString(R.string.dialog_tech_ex_tip_9_1_message_3_title));

        TextView dialog_tips_message_3 = (TextView) DialogTechExTip9_1.findViewById(R.id.tv_dialog_tips_message_3);
        dialog_tips_message_3.setVisibility(View.VISIBLE);
        dialog_tips_message_3.setText(getString(R.string.dialog_tech_ex_tip_9_1_message_3));

        TextView dialog_tips_message_1 = (TextView) DialogTechExTip9_1.findViewById(R.id.tv_dialog_tips_message_1);
        dialog_tips_message_1.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button) DialogTechExTip9_1.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        Button bt_dialog_tips_ok = (Button) DialogTechExTip9_1.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.understand));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogTechExTipVisible = false;
                DialogTechExTip9_1.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
                // Rewinds the step to 8 before showing DialogTechExTip8, so the sequence runs 8,
                // 9, 10 again from there.
                dialogTechExTip = 8;
                DialogTechExTip8();
            }
        });

        DialogTechExTip9_1.show();
    }

    /**
     * OK advances to step 11 and opens the break timer dialog.
     */
    public void DialogTechExTip10() {
        dialogTechExTipVisible = true;
        enableHistory = false;
        playAnimation = false;

        final Dialog DialogTechExTip10 = new Dialog(getActivity());
        DialogTechExTip10.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip10.setContentView(R.layout.dialog_tips);
        DialogTechExTip10.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip10.setCancelable(false);

        TextView dialog_tips_title = (TextView) DialogTechExTip10.findViewById(R.id.tv_dialog_tips_title);
        dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_10_title));

        TextView dialog_tips_message_2 = (TextView) DialogTechExTip10.findViewById(R.id.tv_dialog_tips_message_2);
        dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_10_message_2));

        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTip10.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView) DialogTechExTip10.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTip10.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);

        TextView dialog_tips_message_3 = (TextView) DialogTechExTip10.findViewById(R.id.tv_dialog_tips_message_3);
        dialog_tips_message_3.setVisibility(View.VISIBLE);
        dialog_tips_message_3.setText(getString(R.string.dialog_tech_ex_tip_10_message_3));

        TextView dialog_tips_message_1 = (TextView) DialogTechExTip10.findViewById(R.id.tv_dialog_tips_message_1);
        dialog_tips_message_1.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button) DialogTechExTip10.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        Button bt_dialog_tips_ok = (Button) DialogTechExTip10.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.next));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Undoes the timerBreak = false from DialogTechExTip9, and does so before
                // DialogTimerBreak is called.
                timerBreak = true;
                dialogTechExTipVisible = false;
                DialogTechExTip10.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
                dialogTechExTip = 11;
                DialogTimerBreak();
            }
        });

        DialogTechExTip10.show();
    }

    /**
     * Unlike the other tips, this one leaves the go-to-call button as the layout defines it.
     */
    public void DialogTechExTip10_1() {
        dialogTechExTipVisible = true;
        enableHistory = false;
        playAnimation = false;

        final Dialog DialogTechExTip10_1 = new Dialog(getActivity());
        DialogTechExTip10_1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip10_1.setContentView(R.layout.dialog_tips);
        DialogTechExTip10_1.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip10_1.setCancelable(false);

        TextView dialog_tips_title = (TextView) DialogTechExTip10_1.findViewById(R.id.tv_dialog_tips_title);
        dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_10_1_title));

        TextView dialog_tips_message_1 = (TextView) DialogTechExTip10_1.findViewById(R.id.tv_dialog_tips_message_1);
        dialog_tips_message_1.setVisibility(View.GONE);

        TextView dialog_tips_message_2 = (TextView) DialogTechExTip10_1.findViewById(R.id.tv_dialog_tips_message_2);
        dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_10_1_message_2));

        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTip10_1.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView) DialogTechExTip10_1.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTip10_1.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);

        ImageView iv_message_3_ic = (ImageView) DialogTechExTip10_1.findViewById(R.id.iv_message_3_ic);
        iv_message_3_ic.setVisibility(View.VISIBLE);

        TextView dialog_tips_message_3_title = (TextView) DialogTechExTip10_1.findViewById(R.id.tv_dialog_tips_message_3_title);
        dialog_tips_message_3_title.setVisibility(View.VISIBLE);
        dialog_tips_message_3_title.setText(getString(R.string.dialog_tech_ex_tip_10_1_message_3_title));

        TextView dialog_tips_message_3 = (TextView) DialogTechExTip10_1.findViewById(R.id.tv_dialog_tips_message_3);
        dialog_tips_message_3.setVisibility(View.VISIBLE);
        dialog_tips_message_3.setText(getString(R.string.dialog_tech_ex_tip_10_1_message_3));

        Button bt_dialog_tips_ok = (Button) DialogTechExTip10_1.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.understand));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogTechExTipVisible = false;
                DialogTechExTip10_1.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
                // Unlike DialogTechExTip9_1, this goes back to DialogTechExTip8 without resetting
                // dialogTechExTip, so the step keeps its current value.
                DialogTechExTip8();
            }
        });

        DialogTechExTip10_1.show();
    }

    /**
     * Final tip: two choice rows replace the OK button. Each choice writes tempo, time and tip
     * records before showing the exercise.
     */
    public void DialogTechExTip11() {
        dialogTechExTipVisible = true;
        // Recorded as soon as the dialog is shown, before the user picks either option.
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_8");
        enableHistory = false;
        playAnimation = false;

        final Dialog DialogTechExTip11 = new Dialog(getActivity());
        DialogTechExTip11.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip11.setContentView(R.layout.dialog_tips);
        DialogTechExTip11.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip11.setCancelable(false);

        TextView dialog_tips_title = (TextView) DialogTechExTip11.findViewById(R.id.tv_dialog_tips_title);
        // The title is the app name instead of a tip-specific string.
        dialog_tips_title.setText(getString(R.string.app_name));

        TextView dialog_tips_message_2 = (TextView) DialogTechExTip11.findViewById(R.id.tv_dialog_tips_message_2);
        dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_11_message_2));

        // The container holding the two choice rows is made visible only in this tip.
        LinearLayout ll_dialog_tech_ex_tip_10 = (LinearLayout) DialogTechExTip11.findViewById(R.id.ll_dialog_tech_ex_tip_10);
        ll_dialog_tech_ex_tip_10.setVisibility(View.VISIBLE);

        TextView tv_dialog_tech_ex_tip_10_1 = (TextView) DialogTechExTip11.findViewById(R.id.tv_dialog_tech_ex_tip_10_1);
        tv_dialog_tech_ex_tip_10_1.setText(getString(R.string.dialog_tech_ex_tip_11_message_3_1));
        Button bt_dialog_tech_ex_tip_10_1 = (Button) DialogTechExTip11.findViewById(R.id.bt_dialog_tech_ex_tip_10_1);
        bt_dialog_tech_ex_tip_10_1.setText(getString(R.string.i_choose));
        bt_dialog_tech_ex_tip_10_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_11");
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_1");
                // tech_tip is inserted only when it is absent. tech_tip_11 and tech_tip_1 above
                // are inserted on every click.
                if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip")) {
                    tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip");
                }
                // Control is set to 1 whether the row was just created or already existed.
                tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "tech_tip", 1);
                dialogTechExTip = 12;
                dialogTechExTip12 = true;

                // First option: current and suggested tempo 60, with max tempo reset to 0. The
                // second option uses 120 for both and also calls setProgress(120).
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, 60);
                tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), ex_id, 60);
                tCwiczenia.updateMaxTempo(TabelaProfile.getCurrentIdUser(), ex_id, 0);
                // The stored time and the value passed to MainActivity.setTime must match. Both
                // options use 300 in both places, followed by the same refresh calls on
                // MainActivity.
                tProfile.updateCwTechTime(TabelaProfile.getCurrentIdUser(), 300);
                ((MainActivity) getActivity()).setTime(300);
                ((MainActivity) getActivity()).updateTimerTime();
                ((MainActivity) getActivity()).checkTimeInCurrPerf();
                ((MainActivity) getActivity()).showTimeInCurrPerf();
                ((MainActivity) getActivity()).setTimeButtonsInCurrPerf();

                setButtonClickableTrue();
                dialogTechExTipVisible = false;
                DialogTechExTip11.dismiss();

                technicalExHelper.showExercise();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
                // Only the first option continues to DialogTechExTip19_0, and only after the
                // exercise is shown and the loading dialog is closed.
                DialogTechExTip19_0();
                // Restores the state that every tip cleared on entry, and resets playPressCounter
                // so play presses count from 0 again.
                enableHistory = true;
                timerBreak = true;
                timerEnd = true;
                playPressCounter = 0;
            }
        });

        TextView tv_dialog_tech_ex_tip_10_2 = (TextView) DialogTechExTip11.findViewById(R.id.tv_dialog_tech_ex_tip_10_2);
        tv_dialog_tech_ex_tip_10_2.setText(getString(R.string.dialog_tech_ex_tip_11_message_3_2));
        Button bt_dialog_tech_ex_tip_10_2 = (Button) DialogTechExTip11.findViewById(R.id.bt_dialog_tech_ex_tip_10_2);
        bt_dialog_tech_ex_tip_10_2.setText(getString(R.string.i_choose));
        bt_dialog_tech_ex_tip_10_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_11");
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_t1");
                // Only this option sets an active value on its tip row. The first option inserts
                // tech_tip_1 without one.
                tDialogTipConfig.updateTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t1", 3);
                if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip")) {
                    tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip");
                }
                tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "tech_tip", 1);
                dialogTechExTip = 12;
                dialogTechExTip12 = true;

                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, 120);
                tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), ex_id, 120);
                setProgress(120);
                tCwiczenia.updateMaxTempo(TabelaProfile.getCurrentIdUser(), ex_id, 0);
                tProfile.updateCwTechTime(TabelaProfile.getCurrentIdUser(), 300);
                ((MainActivity) getActivity()).setTime(300);
                ((MainActivity) getActivity()).updateTimerTime();
                ((MainActivity) getActivity()).checkTimeInCurrPerf();
                ((MainActivity) getActivity()).showTimeInCurrPerf();
                ((MainActivity) getActivity()).setTimeButtonsInCurrPerf();

                setButtonClickableTrue();
                dialogTechExTipVisible = false;
                DialogTechExTip11.dismiss();
                // ex_id is cleared only after the three tempo updates above have used it. Moving
                // this line earlier would send those updates the cleared id. The first choice
                // keeps ex_id as it was.
                ex_id = "";

                technicalExHelper.showExercise();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
                enableHistory = true;
                timerBreak = true;
                timerEnd = true;
                playPressCounter = 0;
            }
        });

        ImageView iv_dialog_tips_image = (ImageView) DialogTechExTip11.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView) DialogTechExTip11.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        TextView dialog_tips_message_3 = (TextView) DialogTechExTip11.findViewById(R.id.tv_dialog_tips_message_3);
        dialog_tips_message_3.setVisibility(View.GONE);

        TextView dialog_tips_message_1 = (TextView) DialogTechExTip11.findViewById(R.id.tv_dialog_tips_message_1);
        dialog_tips_message_1.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button) DialogTechExTip11.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        Button bt_dialog_tips_ok = (Button) DialogTechExTip11.findViewById(R.id.bt_dialog_tips_ok);
        // With the OK button hidden and the dialog not cancelable, only one of the two choice
        // buttons can close this dialog.
        bt_dialog_tips_ok.setVisibility(View.GONE);

        DialogTechExTip11.show();
    }

    //---------------------------------------//

}
