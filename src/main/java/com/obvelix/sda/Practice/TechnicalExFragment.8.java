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
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaProfile;

/**
 * Fragment for technical exercises that builds the tip dialogs and reacts to them. Every dialog
 * here uses the shared dialog_tips layout, so each method must set visibility on every optional
 * part it depends on.
 */
public class TechnicalExFragment extends Fragment implements View.OnClickListener, TechnicalExHelper.TechnicalExHelperCall {

    MediaPlayer mp1;

    private ToastHelper toastHelper;


    private TabelaProfile tProfile;
    private TabelaCwiczenia tCwiczenia;
    private TabelaDialogTipConfig tDialogTipConfig;
    /**
     * True from the moment a tip dialog is built until one of its dismissing buttons is pressed.
     * The dialogs are not cancelable, so only those buttons clear it.
     */
    private boolean dialogTechExTipVisible = false;

    /**
     * Static, so every instance of this fragment shares the same helper. It outlives any single
     * fragment instance.
     */
    private static TechnicalExHelper technicalExHelper;


    /**
     * Holds the checkbox of the most recently built dialog. The click handlers read this field
     * when clicked, not a local of their own dialog.
     */
    public CheckBox cb_dialog_tips_checkbox;
    /**
     * Cleared when the user ticks the checkbox in tip 18 and then presses either button.
     */
    private boolean dialogTechExTip18 =true;

    private String ex_id = "";
    private String rudiment_name = "";

    /**
     * Both this and playPressTip are reset to 0/false by either button of tip 18.
     */
    private int playPressCounter = 0;
    private boolean playPressTip = false;

    /**
     * Tip 18 records its row before the dialog is shown, so the tip counts as inserted even if no
     * button is ever pressed. The other tips insert only from a button handler.
     */
    public void DialogTechExTip18(){
        final String tip_name = "tech_tip_18";
        tDialogTipConfig.insert(tProfile.getCurrentIdUser(),tip_name);
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTip18 = new Dialog(getActivity());
        DialogTechExTip18.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip18.setContentView(R.layout.dialog_tips);
        // Clears the default window background so only the layout's own drawing shows.
        DialogTechExTip18.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and outside touches do not close the dialog. Every exit goes through a button
        // that also clears dialogTechExTipVisible.
        DialogTechExTip18.setCancelable(false);

        //TITLE
        TextView tv_dialog_tips_title = DialogTechExTip18.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_18_title));

        //MESSAGE 2
        TextView tv_dialog_tips_message_2 = DialogTechExTip18.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_18_message_2));
        ImageView iv_dialog_tips_image = DialogTechExTip18.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);
        ImageView iv_dialog_tips_sep_2 = DialogTechExTip18.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);
        //MESSAGE 3
        CardView cv_dialog_tips_message_3 = DialogTechExTip18.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        TextView tv_dialog_tips_message_3_title = DialogTechExTip18.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = DialogTechExTip18.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        tv_dialog_tips_message_3.setText(getString(R.string.dialog_tech_ex_tip_18_message_3));
        //MESSAGE 1
        TextView tv_dialog_tips_message_4 = DialogTechExTip18.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_4.setVisibility(View.GONE);

        //BUTTON
        Button bt_dialog_tips_go_to_call = DialogTechExTip18.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.VISIBLE);
        bt_dialog_tips_go_to_call.setText(getString(R.string.dialog_tech_ex_tip_18_bt));

        // CHECKBOX
        cb_dialog_tips_checkbox = DialogTechExTip18.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        bt_dialog_tips_go_to_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Auto play is switched on in three places in turn: the profile (value 1),
                // MainActivity, then this fragment, before showAutoPlay() refreshes the view.
                tProfile.updateCwAutoSwitch(tProfile.getCurrentIdUser(), 1);
                ((MainActivity) getActivity()).setAutoPlay(true);
                setAutoPlayInTechEx(true);
                showAutoPlay();
                playPressTip = false;
                playPressCounter = 0;

                // The checkbox state is read only at press time. Unticked leaves the tip row and
                // dialogTechExTip18 unchanged.
                if (cb_dialog_tips_checkbox.isChecked()){
                    tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(),tip_name,1);
                    dialogTechExTip18 = false;
                }

                dialogTechExTipVisible = false;
                DialogTechExTip18.dismiss();
                // Casting getActivity() requires the fragment to still be attached to a
                // MainActivity when the button is pressed. Otherwise this throws.
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        Button bt_dialog_tips_ok = DialogTechExTip18.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAutoPlay();
                if (cb_dialog_tips_checkbox.isChecked()){
                    tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(),tip_name,1);
                    dialogTechExTip18 = false;
                }
                dialogTechExTipVisible = false;
                DialogTechExTip18.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
                playPressTip = false;
                playPressCounter = 0;

            }
        });

        DialogTechExTip18.show();
    }

    /**
     * Tip 19 asks whether to restart the current exercise. The tip row is written only when one of
     * the two buttons is pressed.
     */
    public void DialogTechExTip19(){
        // The name is taken from ex_id when the dialog is built and is captured as final. The
        // handlers keep this name even after ex_id is cleared below. An empty ex_id gives
        // "tech_tip_".
        final String tip_name = "tech_tip_"+ ex_id;
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTip19 = new Dialog(getActivity());
        DialogTechExTip19.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip19.setContentView(R.layout.dialog_tips);
        DialogTechExTip19.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip19.setCancelable(false);

        //TITLE
        TextView tv_dialog_tips_title = DialogTechExTip19.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(rudiment_name);

        //MESSAGE 1
        TextView tv_dialog_tips_message_1 = DialogTechExTip19.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_1.setVisibility(View.VISIBLE);
        tv_dialog_tips_message_1.setText(getString(R.string.dialog_tech_ex_tip_19_title));

        //MESSAGE 2
        TextView tv_dialog_tips_message_2 = DialogTechExTip19.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_19_message_2));
        ImageView iv_dialog_tips_image = DialogTechExTip19.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);
        ImageView iv_dialog_tips_sep_2 = DialogTechExTip19.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);
        //MESSAGE 3
        CardView cv_dialog_tips_message_3 = DialogTechExTip19.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        TextView tv_dialog_tips_message_3_title = DialogTechExTip19.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = DialogTechExTip19.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        // The rudiment name is appended with a space and a question mark. An empty rudiment_name
        // leaves " ?" at the end.
        tv_dialog_tips_message_3.setText(getString(R.string.dialog_tech_ex_tip_19_message_3) + " " + rudiment_name + "?");

        //BUTTON
        Button bt_dialog_tips_go_to_call = DialogTechExTip19.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.VISIBLE);
        bt_dialog_tips_go_to_call.setText(getString(R.string.dialog_tech_ex_tip_19_bt));

        // CHECKBOX
        cb_dialog_tips_checkbox = DialogTechExTip19.findViewById(R.id.cb_dialog_tips_checkbox);
        // No checkbox here: whether the tip is remembered depends only on which button is pressed.
        cb_dialog_tips_checkbox.setVisibility(View.GONE);

        bt_dialog_tips_go_to_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tDialogTipConfig.insert(tProfile.getCurrentIdUser(),tip_name);
                tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(),tip_name,1);

                // Tempo and suggested tempo go to 40 and max tempo to 0 for this exercise. These
                // calls read ex_id, so they must run before ex_id is cleared.
                tCwiczenia.updateTempo(tProfile.getCurrentIdUser(), ex_id, 40);
                tCwiczenia.updateSugestedTempo(tProfile.getCurrentIdUser(),ex_id,40);
                tCwiczenia.updateMaxTempo(tProfile.getCurrentIdUser(), ex_id, 0);

                dialogTechExTipVisible = false;
                DialogTechExTip19.dismiss();
                // ex_id is emptied before showExercise() is called on the shared helper.
                ex_id = "";
                technicalExHelper.showExercise();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        Button bt_dialog_tips_ok = DialogTechExTip19.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tDialogTipConfig.insert(tProfile.getCurrentIdUser(),tip_name);
                // Close stores active value 3, while the go-to button stores 1, so the two choices
                // stay distinguishable in the table.
                tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(),tip_name,3);
                dialogTechExTipVisible = false;
                DialogTechExTip19.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTip19.show();
    }

    /**
     * Same flow as tip 19, but accepting also sets tip control to 1 and sets the technical
     * exercise time to 60.
     */
    public void DialogTechExTip19_0(){
        final String tip_name = "tech_tip_"+ ex_id;
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTip19_0 = new Dialog(getActivity());
        DialogTechExTip19_0.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip19_0.setContentView(R.layout.dialog_tips);
        DialogTechExTip19_0.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTip19_0.setCancelable(false);

        //TITLE
        TextView tv_dialog_tips_title = DialogTechExTip19_0.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_19_0_title));

        //MESSAGE 1
        TextView tv_dialog_tips_message_1 = DialogTechExTip19_0.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_1.setVisibility(View.GONE);

        //MESSAGE 2
        TextView tv_dialog_tips_message_2 = DialogTechExTip19_0.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_19_0_message_2));
        ImageView iv_dialog_tips_image = DialogTechExTip19_0.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);
        ImageView iv_dialog_tips_sep_2 = DialogTechExTip19_0.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);
        //MESSAGE 3
        CardView cv_dialog_tips_message_3 = DialogTechExTip19_0.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        TextView tv_dialog_tips_message_3_title = DialogTechExTip19_0.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = DialogTechExTip19_0.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.VISIBLE);
        tv_dialog_tips_message_3.setText(getString(R.string.dialog_tech_ex_tip_19_0_message_3) + " " + rudiment_name + "?");

        //BUTTON
        Button bt_dialog_tips_go_to_call = DialogTechExTip19_0.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.VISIBLE);
        bt_dialog_tips_go_to_call.setText(getString(R.string.dialog_tech_ex_tip_19_0_bt));

        // CHECKBOX
        cb_dialog_tips_checkbox = DialogTechExTip19_0.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.GONE);

        bt_dialog_tips_go_to_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tDialogTipConfig.insert(tProfile.getCurrentIdUser(),tip_name);
                tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(),tip_name,1);
                tDialogTipConfig.updateTipControl(tProfile.getCurrentIdUser(),tip_name,1);

                tCwiczenia.updateTempo(tProfile.getCurrentIdUser(), ex_id, 40);
                tCwiczenia.updateSugestedTempo(tProfile.getCurrentIdUser(),ex_id,40);
                tCwiczenia.updateMaxTempo(tProfile.getCurrentIdUser(), ex_id, 0);

                // The 60 is saved to the profile first and then pushed into MainActivity. The
                // timer and current-performance views there are refreshed after setTime().
                tProfile.updateCwTechTime(tProfile.getCurrentIdUser(),60);
                ((MainActivity) getActivity()).setTime(60);
                ((MainActivity) getActivity()).updateTimerTime();
                ((MainActivity) getActivity()).checkTimeInCurrPerf();
                ((MainActivity) getActivity()).showTimeInCurrPerf();
                ((MainActivity) getActivity()).setTimeButtonsInCurrPerf();


                dialogTechExTipVisible = false;
                DialogTechExTip19_0.dismiss();
                ex_id = "";
                technicalExHelper.showExercise();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        Button bt_dialog_tips_ok = DialogTechExTip19_0.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tDialogTipConfig.insert(tProfile.getCurrentIdUser(),tip_name);
                tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(),tip_name,3);
                dialogTechExTipVisible = false;
                DialogTechExTip19_0.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTip19_0.show();
    }

    //SSR41
    public void DialogTechExTipSSR41(){
        final String tip_name = "tech_tip_"+ ex_id;
        dialogTechExTipVisible = true;
        final Dialog DialogTechExTipSSR41 = new Dialog(getActivity());
        DialogTechExTipSSR41.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTipSSR41.setContentView(R.layout.dialog_tips);
        DialogTechExTipSSR41.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTechExTipSSR41.setCancelable(false);

        //TITLE
        TextView tv_dialog_tips_title = DialogTechExTipSSR41.findViewById(R.id.tv_dialog_tips_title);
        tv_dialog_tips_title.setText(getString(R.string.dialog_tech_ex_tip_ssr41_title));

        //NOTES
        LinearLayout ll_dialog_tips_notes = DialogTechExTipSSR41.findViewById(R.id.ll_dialog_tips_notes);
        ll_dialog_tips_notes.setVisibility(View.VISIBLE);

        TextView tv_dialog_tips_message_notes_1 = DialogTechExTipSSR41.findViewById(R.id.tv_dialog_tips_message_notes_1);
        tv_dialog_tips_message_notes_1.setText(getString(R.string.dialog_tech_ex_tip_notes_4_title));

        TextView tv_dialog_tips_message_notes_2 = DialogTechExTipSSR41.findViewById(R.id.tv_dialog_tips_message_notes_2);
        tv_dialog_tips_message_notes_2.setText(getString(R.string.dialog_tech_ex_tip_notes_4_message));

        ImageView iv_dialog_tips_image_notes_2 = DialogTechExTipSSR41.findViewById(R.id.iv_dialog_tips_image_notes_2);
        iv_dialog_tips_image_notes_2.setImageResource(R.drawable.exm44j4);

        Button bt_dialog_tips_play_ex_notes = DialogTechExTipSSR41.findViewById(R.id.bt_dialog_tips_play_ex_notes);
        bt_dialog_tips_play_ex_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every press creates a new MediaPlayer and replaces mp1 before playMediaPlayer()
                // is called.
                mp1 = MediaPlayer.create(getActivity(), R.raw.exm44j4);
                playMediaPlayer();
            }
        });



        //MESSAGE 1
        TextView tv_dialog_tips_message_1 = DialogTechExTipSSR41.findViewById(R.id.tv_dialog_tips_message_1);
        tv_dialog_tips_message_1.setVisibility(View.GONE);

        //MESSAGE 2
        TextView tv_dialog_tips_message_2 = DialogTechExTipSSR41.findViewById(R.id.tv_dialog_tips_message_2);
        tv_dialog_tips_message_2.setText(getString(R.string.dialog_tech_ex_tip_ssr41_message_2));

        ImageView iv_dialog_tips_image = DialogTechExTipSSR41.findViewById(R.id.iv_dialog_tips_image);
        iv_dialog_tips_image.setImageResource(R.drawable.snarewithstix);
        iv_dialog_tips_image.setVisibility(View.VISIBLE);

        //MESSAGE 3
        CardView cv_dialog_tips_message_3 = DialogTechExTipSSR41.findViewById(R.id.cv_dialog_tips_message_3);
        cv_dialog_tips_message_3.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3_title = DialogTechExTipSSR41.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);
        TextView tv_dialog_tips_message_3 = DialogTechExTipSSR41.findViewById(R.id.tv_dialog_tips_message_3);
        tv_dialog_tips_message_3.setVisibility(View.GONE);

        //BUTTON
        Button bt_dialog_tips_go_to_call = DialogTechExTipSSR41.findViewById(R.id.bt_dialog_tips_go_to_call);
        // With the go-to button gone, the tip row can be written only by the close button.
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        ImageView iv_dialog_tips_sep_5 = DialogTechExTipSSR41.findViewById(R.id.iv_dialog_tips_sep_5);
        iv_dialog_tips_sep_5.setVisibility(View.VISIBLE);

        // CHECKBOX
        cb_dialog_tips_checkbox = DialogTechExTipSSR41.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        CardView cv_dialog_baner = DialogTechExTipSSR41.findViewById(R.id.cv_dialog_baner);
        cv_dialog_baner.setVisibility(View.VISIBLE);

        ImageView iv_baner = DialogTechExTipSSR41.findViewById(R.id.iv_baner);
        iv_baner.setImageResource(R.drawable.baner_lekcje_tech);
        iv_baner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The banner closes the dialog without writing any tip row. The tip is neither
                // inserted nor marked by this path.
                toastHelper.showToast(getString(R.string.select_an_email_client));
                sendEmail();
                dialogTechExTipVisible = false;
                DialogTechExTipSSR41.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        Button bt_dialog_tips_ok = DialogTechExTipSSR41.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox sets the tip's dialog flag to 1. This runs before the insert below.
                if (cb_dialog_tips_checkbox.isChecked()) {
                    tDialogTipConfig.updateTipDialog(tProfile.getCurrentIdUser(), tip_name, 1);
                }

                // This second tip name is created only when it is absent, while tip_name is
                // inserted on every close.
                if (! tDialogTipConfig.isTipExsist(tProfile.getCurrentIdUser(),"tech_tip_t1_1"))
                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(),"tech_tip_t1_1");

                tDialogTipConfig.insert(tProfile.getCurrentIdUser(),tip_name);
                tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(),tip_name,1);
                // On close the tip is always marked active 1 and control 1, whether or not the
                // checkbox was ticked.
                tDialogTipConfig.updateTipControl(tProfile.getCurrentIdUser(),tip_name,1);
                dialogTechExTipVisible = false;
                DialogTechExTipSSR41.dismiss();
                if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
                    ((MainActivity) getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTipSSR41.show();
    }


}
