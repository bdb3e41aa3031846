package com.obvelix.sda.Practice;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;
import java.util.Timer;
import java.util.TimerTask;
import sda.core.TechnicalExHelper;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaProfile;

/**
 * Fragment that walks the user through a chain of tip dialogs. Each tip sets dialogTechExTip to
 * the step reached, and the caller reads it to decide what comes next. The chains shown are 3_2 to
 * 2, 4_1 to 4 to the timer-break dialog, and 6_1 to 7 to 8. Tips 3 and 6 hand back to the
 * play-button animation, and tip 5 just closes.
 */
public class TechnicalExFragment extends Fragment implements View.OnClickListener, TechnicalExHelper.TechnicalExHelperCall {

    /**
     * Static, so a single helper is shared by every instance of this fragment and outlives any one
     * of them.
     */
    private static TechnicalExHelper technicalExHelper;
    private boolean enableHistory;
    private boolean playAnimation = true;
    private boolean timerEnd = true;
    private boolean timerBreak = true;
    /**
     * True from the moment a tip starts building until its button is pressed. Tip 3's timeout also
     * clears it.
     */
    private boolean dialogTechExTipVisible = false;
    private boolean buttonPlayActive;
    /**
     * Step counter for the tip chain. The values shown are 3 through 7. Most tips only advance it
     * when their button is pressed, not when they open.
     */
    private int dialogTechExTip = 0;
    private TabelaDialogTipConfig tDialogTipConfig;

    /**
     * First tip of the sequence. It pauses history, the animation and both timer flags. Closing it
     * advances to step 4 and starts the play-button animation.
     */
    public void DialogTechExTip3() {

        dialogTechExTipVisible = true;

        dialogTechExTip = 3;
        enableHistory = false;

        playAnimation = false;
        // Both timer flags stay off for the whole of this tip. Tip 6 is the one that turns
        // timerEnd back on.
        timerEnd = false;
        timerBreak = false;

        final Dialog DialogTechExTip3 = new Dialog(getActivity());
        // Android requires window features to be requested before setContentView(), or it throws.
        DialogTechExTip3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip3.setContentView(R.layout.dialog_tips);
        // With a transparent window background, only the dialog_tips layout's own background is
        // drawn.
        DialogTechExTip3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key and touches outside cannot close the tip. Only its button closes it, plus
        // the timer in this method.
        DialogTechExTip3.setCancelable(false);

        TextView tvDialogTipTitle = (TextView) DialogTechExTip3.findViewById(R.id.tv_dialog_tips_title);
        tvDialogTipTitle.setText(getString(R.string.dialog_tech_ex_tip_3_title));

        // The message_2 view carries the main text here, whatever the local variable is called.
        TextView tvDialogTipMessage_3 = (TextView) DialogTechExTip3.findViewById(R.id.tv_dialog_tips_message_2);
        tvDialogTipMessage_3.setText(getString(R.string.dialog_tech_ex_tip_3_message_2));

        ImageView imageView = (ImageView) DialogTechExTip3.findViewById(R.id.iv_dialog_tips_image);
        imageView.setVisibility(View.VISIBLE);

        ImageView imSep_2 = (ImageView) DialogTechExTip3.findViewById(R.id.iv_dialog_tips_sep_2);
        imSep_2.setVisibility(View.GONE);

        CardView cvMessage_3 = (CardView) DialogTechExTip3.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.VISIBLE);

        TextView tvDialogTipMessage_3_ = (TextView) DialogTechExTip3.findViewById(R.id.tv_dialog_tips_message_3);
        tvDialogTipMessage_3_.setVisibility(View.VISIBLE);
        tvDialogTipMessage_3_.setText(getString(R.string.dialog_tech_ex_tip_3_message_3));

        TextView tvDialogTipMessage_1 = (TextView) DialogTechExTip3.findViewById(R.id.tv_dialog_tips_message_1);
        tvDialogTipMessage_1.setVisibility(View.GONE);

        Button btDialogOrGoToCall = (Button) DialogTechExTip3.findViewById(R.id.bt_dialog_tips_go_to_call);
        btDialogOrGoToCall.setVisibility(View.GONE);

        Button btDialogOrCancel = (Button) DialogTechExTip3.findViewById(R.id.bt_dialog_tips_ok);
        btDialogOrCancel.setText(getString(R.string.next));

        btDialogOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;

                DialogTechExTip3.dismiss();

                // The cast needs the fragment to be attached to a MainActivity. getActivity()
                // returns null once the fragment is detached.
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                dialogTechExTip = 4;

                // Steps 4 and 7 block the fragment's buttons and leave the play-button animation
                // as the next thing the user acts on.
                setButtonClickableFalse();

                ShowPlayBtAnimation();
            }
        });

        DialogTechExTip3.show();

        // Closes the tip automatically if it is left open too long
        final Timer dialogTechExTip3Timer = new Timer();
        // Delay is 290000 ms, which is 290 s or 4 min 50 s. The timer runs on its own background
        // thread, not the UI thread, and the button handler does not cancel it.
        dialogTechExTip3Timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (DialogTechExTip3 != null) {

                    dialogTechExTipVisible = false;

                    DialogTechExTip3.dismiss();
                }

                // The task only runs once. Cancelling here ends the Timer's thread so it does not
                // stay alive.
                dialogTechExTip3Timer.cancel();
            }
        }, 290000);

    }

    /**
     * Side tip that leads into DialogTechExTip2(). It leaves dialogTechExTip and both timer flags
     * unchanged, so the step stays wherever the caller left it.
     */
    public void DialogTechExTip3_2() {

        dialogTechExTipVisible = true;

        enableHistory = false;

        playAnimation = false;

        final Dialog DialogTechExTip3_2 = new Dialog(getActivity());
        DialogTechExTip3_2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip3_2.setContentView(R.layout.dialog_tips);
        DialogTechExTip3_2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip3_2.setCancelable(false);

        TextView tvDialogTipTitle = (TextView) DialogTechExTip3_2.findViewById(R.id.tv_dialog_tips_title);
        tvDialogTipTitle.setText(getString(R.string.dialog_tech_ex_tip_3_2_title));

        TextView tvDialogTipMessage_3 = (TextView) DialogTechExTip3_2.findViewById(R.id.tv_dialog_tips_message_2);
        tvDialogTipMessage_3.setText(getString(R.string.dialog_tech_ex_tip_3_2_message_2));

        ImageView imageView = (ImageView) DialogTechExTip3_2.findViewById(R.id.iv_dialog_tips_image);
        imageView.setVisibility(View.VISIBLE);

        ImageView imSep_2 = (ImageView) DialogTechExTip3_2.findViewById(R.id.iv_dialog_tips_sep_2);
        imSep_2.setVisibility(View.GONE);

        CardView cvMessage_3 = (CardView) DialogTechExTip3_2.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.VISIBLE);

        // Unlike tips 3, 4, 5 and 6, this one also shows the icon and title of the third message
        // card.
        ImageView imMessage3Ic = (ImageView) DialogTechExTip3_2.findViewById(R.id.iv_message_3_ic);
        imMessage3Ic.setVisibility(View.VISIBLE);

        TextView tvDialogTipMessage_3_title = (TextView) DialogTechExTip3_2.findViewById(R.id.tv_dialog_tips_message_3_title);
        tvDialogTipMessage_3_title.setVisibility(View.VISIBLE);
        tvDialogTipMessage_3_title.setText(getString(R.string.dialog_tech_ex_tip_3_2_message_3_title));

        TextView tvDialogTipMessage_3_ = (TextView) DialogTechExTip3_2.findViewById(R.id.tv_dialog_tips_message_3);
        tvDialogTipMessage_3_.setVisibility(View.VISIBLE);
        tvDialogTipMessage_3_.setText(getString(R.string.dialog_tech_ex_tip_3_2_message_3));

        TextView tvDialogTipMessage_1 = (TextView) DialogTechExTip3_2.findViewById(R.id.tv_dialog_tips_message_1);
        tvDialogTipMessage_1.setVisibility(View.GONE);

        Button btDialogOrGoToCall = (Button) DialogTechExTip3_2.findViewById(R.id.bt_dialog_tips_go_to_call);
        btDialogOrGoToCall.setVisibility(View.GONE);

        Button btDialogOrCancel = (Button) DialogTechExTip3_2.findViewById(R.id.bt_dialog_tips_ok);
        btDialogOrCancel.setText(getString(R.string.understand));

        btDialogOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;

                DialogTechExTip3_2.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                DialogTechExTip2();
            }
        });

        DialogTechExTip3_2.show();

    }

    /**
     * Closing this tip moves to step 5, turns the animation back on, and goes straight into the
     * timer-break dialog. It is reached directly or through tip 4_1.
     */
    public void DialogTechExTip4() {

        dialogTechExTipVisible = true;

        enableHistory = false;

        playAnimation = false;

        final Dialog DialogTechExTip4 = new Dialog(getActivity());
        DialogTechExTip4.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip4.setContentView(R.layout.dialog_tips);
        DialogTechExTip4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip4.setCancelable(false);

        TextView tvDialogTipTitle = (TextView) DialogTechExTip4.findViewById(R.id.tv_dialog_tips_title);
        tvDialogTipTitle.setText(getString(R.string.dialog_tech_ex_tip_4_title));

        TextView tvDialogTipMessage_3 = (TextView) DialogTechExTip4.findViewById(R.id.tv_dialog_tips_message_2);
        tvDialogTipMessage_3.setText(getString(R.string.dialog_tech_ex_tip_4_message_2));

        ImageView imageView = (ImageView) DialogTechExTip4.findViewById(R.id.iv_dialog_tips_image);
        imageView.setVisibility(View.VISIBLE);

        ImageView imSep_2 = (ImageView) DialogTechExTip4.findViewById(R.id.iv_dialog_tips_sep_2);
        imSep_2.setVisibility(View.GONE);

        CardView cvMessage_3 = (CardView) DialogTechExTip4.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.VISIBLE);

        TextView tvDialogTipMessage_3_ = (TextView) DialogTechExTip4.findViewById(R.id.tv_dialog_tips_message_3);
        tvDialogTipMessage_3_.setVisibility(View.VISIBLE);
        tvDialogTipMessage_3_.setText(getString(R.string.dialog_tech_ex_tip_4_message_3));

        TextView tvDialogTipMessage_1 = (TextView) DialogTechExTip4.findViewById(R.id.tv_dialog_tips_message_1);
        tvDialogTipMessage_1.setVisibility(View.GONE);

        Button btDialogOrGoToCall = (Button) DialogTechExTip4.findViewById(R.id.bt_dialog_tips_go_to_call);
        btDialogOrGoToCall.setVisibility(View.GONE);

        Button btDialogOrCancel = (Button) DialogTechExTip4.findViewById(R.id.bt_dialog_tips_ok);
        btDialogOrCancel.setText(getString(R.string.next));

        btDialogOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;

                DialogTechExTip4.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                dialogTechExTip = 5;

                // playAnimation must be true before DialogTimerBreak() runs, because this is the
                // only place in the chain that re-enables it before that dialog.
                playAnimation = true;

                DialogTimerBreak();

            }
        });

        DialogTechExTip4.show();

    }

    /**
     * Short tip with no third message card that always leads into DialogTechExTip4(). It does not
     * change dialogTechExTip itself.
     */
    public void DialogTechExTip4_1() {

        dialogTechExTipVisible = true;

        enableHistory = false;

        playAnimation = false;

        final Dialog DialogTechExTip4_1 = new Dialog(getActivity());
        DialogTechExTip4_1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip4_1.setContentView(R.layout.dialog_tips);
        DialogTechExTip4_1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip4_1.setCancelable(false);

        TextView tvDialogTipTitle = (TextView) DialogTechExTip4_1.findViewById(R.id.tv_dialog_tips_title);
        tvDialogTipTitle.setText(getString(R.string.dialog_tech_ex_tip_4_1_title));

        TextView tvDialogTipMessage_1 = (TextView) DialogTechExTip4_1.findViewById(R.id.tv_dialog_tips_message_1);
        tvDialogTipMessage_1.setVisibility(View.GONE);

        TextView tvDialogTipMessage_3 = (TextView) DialogTechExTip4_1.findViewById(R.id.tv_dialog_tips_message_2);
        tvDialogTipMessage_3.setText(getString(R.string.dialog_tech_ex_tip_4_1_message_2));

        ImageView imageView = (ImageView) DialogTechExTip4_1.findViewById(R.id.iv_dialog_tips_image);
        imageView.setVisibility(View.VISIBLE);

        ImageView imSep_2 = (ImageView) DialogTechExTip4_1.findViewById(R.id.iv_dialog_tips_sep_2);
        imSep_2.setVisibility(View.GONE);

        CardView cvMessage_3 = (CardView) DialogTechExTip4_1.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.GONE);

        ImageView imMessage3Ic = (ImageView) DialogTechExTip4_1.findViewById(R.id.iv_message_3_ic);
        imMessage3Ic.setVisibility(View.GONE);

        TextView tvDialogTipMessage_3_title = (TextView) DialogTechExTip4_1.findViewById(R.id.tv_dialog_tips_message_3_title);
        tvDialogTipMessage_3_title.setVisibility(View.GONE);

        TextView tvDialogTipMessage_3_ = (TextView) DialogTechExTip4_1.findViewById(R.id.tv_dialog_tips_message_3);
        tvDialogTipMessage_3_.setVisibility(View.GONE);

        Button btDialogOrCancel = (Button) DialogTechExTip4_1.findViewById(R.id.bt_dialog_tips_ok);
        btDialogOrCancel.setText(getString(R.string.understand));

        btDialogOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;

                DialogTechExTip4_1.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                DialogTechExTip4();

            }
        });

        DialogTechExTip4_1.show();

    }

    /**
     * Closing this tip moves to step 6 and, unlike the others, pushes the new state up into
     * MainActivity.
     */
    public void DialogTechExTip5() {

        dialogTechExTipVisible = true;

        // The tip is stored as seen for the current user when it opens, not when it is closed. The
        // key name is kept exactly as it stands, because other code looks it up by this string.
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_2");

        enableHistory = false;
        playAnimation = false;

        final Dialog DialogTechExTip5 = new Dialog(getActivity());
        DialogTechExTip5.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip5.setContentView(R.layout.dialog_tips);
        DialogTechExTip5.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip5.setCancelable(false);

        TextView tvDialogTipTitle = (TextView) DialogTechExTip5.findViewById(R.id.tv_dialog_tips_title);
        tvDialogTipTitle.setText(getString(R.string.dialog_tech_ex_tip_5_title));

        TextView tvDialogTipMessage_2 = (TextView) DialogTechExTip5.findViewById(R.id.tv_dialog_tips_message_2);
        tvDialogTipMessage_2.setText(getString(R.string.dialog_tech_ex_tip_5_message_2));

        ImageView imageView = (ImageView) DialogTechExTip5.findViewById(R.id.iv_dialog_tips_image);
        imageView.setVisibility(View.VISIBLE);

        ImageView imSep_2 = (ImageView) DialogTechExTip5.findViewById(R.id.iv_dialog_tips_sep_2);
        imSep_2.setVisibility(View.GONE);

        CardView cvMessage_3 = (CardView) DialogTechExTip5.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.VISIBLE);

        TextView tvDialogTipMessage_3 = (TextView) DialogTechExTip5.findViewById(R.id.tv_dialog_tips_message_3);
        tvDialogTipMessage_3.setVisibility(View.VISIBLE);
        tvDialogTipMessage_3.setText(getString(R.string.dialog_tech_ex_tip_5_message_3));

        TextView tvDialogTipMessage_1 = (TextView) DialogTechExTip5.findViewById(R.id.tv_dialog_tips_message_1);
        tvDialogTipMessage_1.setVisibility(View.GONE);

        Button btDialogOrGoToCall = (Button) DialogTechExTip5.findViewById(R.id.bt_dialog_tips_go_to_call);
        btDialogOrGoToCall.setVisibility(View.GONE);

        Button btDialogOrCancel = (Button) DialogTechExTip5.findViewById(R.id.bt_dialog_tips_ok);
        btDialogOrCancel.setText(getString(R.string.next));

        btDialogOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Step 6 here must match the value passed to setDialogTechExTipInCurrPerf() below,
                // or the fragment and MainActivity will disagree on the step.
                dialogTechExTip = 6;

                playAnimation = true;

                setButtonClickableFalse();

                // From here the flags go to MainActivity, and only after that is the dialog
                // dismissed. That order is the reverse of the other tips.
                dialogTechExTipVisible = false;

                ((MainActivity) getActivity()).setButtonsClickableInTechCurrPerf(true);

                ((MainActivity) getActivity()).setPalyAnimationInCurrPerf(true);

                ((MainActivity) getActivity()).setDialogTechExTipInCurrPerf(6);

                DialogTechExTip5.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }


            }
        });

        DialogTechExTip5.show();

    }

    /**
     * Closing this tip moves to step 7, turns timerEnd back on while keeping timerBreak off, and
     * restarts the play-button animation.
     */
    public void DialogTechExTip6() {

        // Like tip 5, this one is recorded as seen at open time, under its own key.
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_5");

        dialogTechExTipVisible = true;

        enableHistory = false;
        playAnimation = false;

        final Dialog DialogTechExTip6 = new Dialog(getActivity());
        DialogTechExTip6.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip6.setContentView(R.layout.dialog_tips);
        DialogTechExTip6.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip6.setCancelable(false);

        TextView tvDialogTipTitle = (TextView) DialogTechExTip6.findViewById(R.id.tv_dialog_tips_title);
        tvDialogTipTitle.setText(getString(R.string.dialog_tech_ex_tip_6_title));

        TextView tvDialogTipMessage_2 = (TextView) DialogTechExTip6.findViewById(R.id.tv_dialog_tips_message_2);
        tvDialogTipMessage_2.setText(getString(R.string.dialog_tech_ex_tip_6_message_2));

        ImageView imageView = (ImageView) DialogTechExTip6.findViewById(R.id.iv_dialog_tips_image);
        imageView.setVisibility(View.VISIBLE);

        ImageView imSep_2 = (ImageView) DialogTechExTip6.findViewById(R.id.iv_dialog_tips_sep_2);
        imSep_2.setVisibility(View.GONE);

        CardView cvMessage_3 = (CardView) DialogTechExTip6.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.VISIBLE);

        TextView tvDialogTipMessage_3 = (TextView) DialogTechExTip6.findViewById(R.id.tv_dialog_tips_message_3);
        tvDialogTipMessage_3.setVisibility(View.VISIBLE);
        tvDialogTipMessage_3.setText(getString(R.string.dialog_tech_ex_tip_6_message_3));

        TextView tvDialogTipMessage_1 = (TextView) DialogTechExTip6.findViewById(R.id.tv_dialog_tips_message_1);
        tvDialogTipMessage_1.setVisibility(View.GONE);

        Button btDialogOrGoToCall = (Button) DialogTechExTip6.findViewById(R.id.bt_dialog_tips_go_to_call);
        btDialogOrGoToCall.setVisibility(View.GONE);

        Button btDialogOrCancel = (Button) DialogTechExTip6.findViewById(R.id.bt_dialog_tips_ok);
        btDialogOrCancel.setText(getString(R.string.next));

        btDialogOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;

                DialogTechExTip6.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                dialogTechExTip = 7;

                timerEnd = true;
                timerBreak = false;

                setButtonClickableFalse();

                ShowPlayBtAnimation();
            }
        });

        DialogTechExTip6.show();

    }

    /**
     * Tip with only a title and main text. Its button ends the helper's timer before anything
     * else, then leads into tip 7.
     */
    public void DialogTechExTip6_1() {

        dialogTechExTipVisible = true;

        enableHistory = false;
        playAnimation = false;

        final Dialog DialogTechExTip6_1 = new Dialog(getActivity());
        DialogTechExTip6_1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip6_1.setContentView(R.layout.dialog_tips);
        DialogTechExTip6_1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip6_1.setCancelable(false);

        TextView tvDialogTipTitle = (TextView) DialogTechExTip6_1.findViewById(R.id.tv_dialog_tips_title);
        tvDialogTipTitle.setText(getString(R.string.dialog_tech_ex_tip_6_1_title));

        TextView tvDialogTipMessage_2 = (TextView) DialogTechExTip6_1.findViewById(R.id.tv_dialog_tips_message_2);
        tvDialogTipMessage_2.setText(getString(R.string.dialog_tech_ex_tip_6_1_message_2));

        ImageView imageView = (ImageView) DialogTechExTip6_1.findViewById(R.id.iv_dialog_tips_image);
        imageView.setVisibility(View.VISIBLE);

        ImageView imSep_2 = (ImageView) DialogTechExTip6_1.findViewById(R.id.iv_dialog_tips_sep_2);
        imSep_2.setVisibility(View.GONE);

        CardView cvMessage_3 = (CardView) DialogTechExTip6_1.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.GONE);

        TextView tvDialogTipMessage_3 = (TextView) DialogTechExTip6_1.findViewById(R.id.tv_dialog_tips_message_3);
        tvDialogTipMessage_3.setVisibility(View.GONE);

        TextView tvDialogTipMessage_1 = (TextView) DialogTechExTip6_1.findViewById(R.id.tv_dialog_tips_message_1);
        tvDialogTipMessage_1.setVisibility(View.GONE);

        Button btDialogOrGoToCall = (Button) DialogTechExTip6_1.findViewById(R.id.bt_dialog_tips_go_to_call);
        btDialogOrGoToCall.setVisibility(View.GONE);

        Button btDialogOrCancel = (Button) DialogTechExTip6_1.findViewById(R.id.bt_dialog_tips_ok);
        btDialogOrCancel.setText(getString(R.string.next));

        btDialogOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The timer is stopped while this dialog is still on screen, before any UI
                // changes.
                technicalExHelper.timerEnd();

                dialogTechExTipVisible = false;

                DialogTechExTip6_1.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                // buttonPlayActive is set before tip 7 opens, so it is already true while tips 7
                // and 8 are showing.
                buttonPlayActive=true;

                DialogTechExTip7();
            }
        });

        DialogTechExTip6_1.show();

    }

    /**
     * Final tip shown here. It is recorded as seen at open and always hands off to
     * DialogTechExTip8().
     */
    public void DialogTechExTip7() {

        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_6");

        dialogTechExTipVisible = true;

        enableHistory = false;
        playAnimation = false;

        final Dialog DialogTechExTip7 = new Dialog(getActivity());
        DialogTechExTip7.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip7.setContentView(R.layout.dialog_tips);
        DialogTechExTip7.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip7.setCancelable(false);

        TextView tvDialogTipTitle = (TextView) DialogTechExTip7.findViewById(R.id.tv_dialog_tips_title);
        tvDialogTipTitle.setText(getString(R.string.dialog_tech_ex_tip_7_title));

        TextView tvDialogTipMessage_1 = (TextView) DialogTechExTip7.findViewById(R.id.tv_dialog_tips_message_1);
        tvDialogTipMessage_1.setVisibility(View.VISIBLE);
        // Only this tip uses the first message line, coloured green, and it hides the picture that
        // every other tip shows.
        tvDialogTipMessage_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorGreen));
        tvDialogTipMessage_1.setText(getString(R.string.dialog_tech_ex_tip_7_message_1));

        TextView tvDialogTipMessage_2 = (TextView) DialogTechExTip7.findViewById(R.id.tv_dialog_tips_message_2);
        tvDialogTipMessage_2.setText(getString(R.string.dialog_tech_ex_tip_7_message_2));

        ImageView imageView = (ImageView) DialogTechExTip7.findViewById(R.id.iv_dialog_tips_image);
        imageView.setVisibility(View.GONE);

        ImageView imSep_2 = (ImageView) DialogTechExTip7.findViewById(R.id.iv_dialog_tips_sep_2);
        imSep_2.setVisibility(View.GONE);

        CardView cvMessage_3 = (CardView) DialogTechExTip7.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.GONE);

        TextView tvDialogTipMessage_3 = (TextView) DialogTechExTip7.findViewById(R.id.tv_dialog_tips_message_3);
        tvDialogTipMessage_3.setVisibility(View.GONE);

        Button btDialogOrGoToCall = (Button) DialogTechExTip7.findViewById(R.id.bt_dialog_tips_go_to_call);
        btDialogOrGoToCall.setVisibility(View.GONE);

        Button btDialogOrCancel = (Button) DialogTechExTip7.findViewById(R.id.bt_dialog_tips_ok);
        btDialogOrCancel.setText(getString(R.string.next));

        btDialogOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;

                DialogTechExTip7.dismiss();

                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }

                DialogTechExTip8();
            }
        });

        DialogTechExTip7.show();

    }

}
