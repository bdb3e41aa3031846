package com.obvelix.sda.Practice;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;
import sda.core.TechnicalExHelper;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaProfile;

/**
 * Fragment holding the technical-exercise tip dialogs. Every tip inflates the same dialog_tips
 * layout, so each method sets the visibility of the optional views it uses rather than relying on
 * layout defaults.
 */
public class TechnicalExFragment extends Fragment implements View.OnClickListener,TechnicalExHelper.TechnicalExHelperCall{

    /**
     * Reassigned by every tip method. The click handlers read this field at click time, so they
     * see the checkbox of the tip dialog built most recently.
     */
    public CheckBox cb_dialog_tips_checkbox;

    private TabelaProfile tProfile ;
    private TabelaCwiczenia tCwiczenia ;
    private TabelaDialogTipConfig tDialogTipConfig;

    /**
     * Set true as each tip opens and false in the button handlers that close it. The dialogs are
     * not cancelable, so pressing a button is the only way to close one.
     */
    private boolean dialogTechExTipVisible = false;
    private boolean dialogTechExTip23 = false;
    private boolean dialogTechExTip24 = false;

    private String ex_id = "";

    private int timerVersion;

    /**
     * Tip whose two buttons close the dialog the same way. The checkbox is hidden, so nothing is
     * recorded for this tip.
     */
    public void DialogTechExTip21(){

        dialogTechExTipVisible = true;
        // Closes the loading dialog before the tip appears. Each button repeats the same check
        // after dismissing the tip.
        if(((MainActivity)getActivity()).loadingDialog.isShowing()){
            ((MainActivity)getActivity()).loadingDialog.dismiss();
        }

        final Dialog DialogTechExTip21 = new Dialog(getActivity());
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        DialogTechExTip21.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip21.setContentView(R.layout.dialog_tips);
        // A transparent window background leaves only the layout's own drawing visible, without
        // the default dialog frame.
        DialogTechExTip21.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Back and outside taps are ignored, so the flag reset in the button handlers runs on
        // every close.
        DialogTechExTip21.setCancelable(false);

        TextView title_1 = (TextView)DialogTechExTip21.findViewById(R.id.tv_dialog_tips_title);
        title_1.setText("Automatyczne ustawianie głośności");

        TextView message_1 = (TextView)DialogTechExTip21.findViewById(R.id.tv_dialog_tips_message_1);
        message_1.setVisibility(View.GONE);

        TextView message_2 = (TextView)DialogTechExTip21.findViewById(R.id.tv_dialog_tips_message_2);
        message_2.setText("Snare Drum Assistant posiada funkcję automatycznego ustawiania głośności. " +
                "Przy każdym włączeniu aplikacji głośność urządzenia ustawi się na poziom, który sobie ustawisz.\n\n\n" +
                "W ustawieniach aplikacji zawsze będziesz mógł wyłączyć stałą głośność dla aplikacji oraz będziesz mógł zmienić poziom głośności.");

        ImageView image_1 = (ImageView)DialogTechExTip21.findViewById(R.id.iv_dialog_tips_image);
        image_1.setVisibility(View.VISIBLE);

        CardView cvMessage_3 = (CardView)DialogTechExTip21.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.VISIBLE);

        TextView tv_dialog_tips_message_3_title = (TextView)DialogTechExTip21.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);

        final TextView message_33 = (TextView)DialogTechExTip21.findViewById(R.id.tv_dialog_tips_message_3);
        message_33.setVisibility(View.VISIBLE);
        message_33.setText("Chcesz włączyć funkcję stałej głośności dla Snare Drum Assistant?");

        Button bt_dialog_tips_go_to_call = (Button)DialogTechExTip21.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.VISIBLE);
        bt_dialog_tips_go_to_call.setText("Włącz");

        cb_dialog_tips_checkbox = (CheckBox)DialogTechExTip21.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.GONE);

        bt_dialog_tips_go_to_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;
                DialogTechExTip21.dismiss();

                // Like every getActivity() cast here, this needs the fragment to be attached to a
                // MainActivity when the button is pressed.
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }

            }
        });

        Button bt_dialog_tips_ok = (Button)DialogTechExTip21.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;
                DialogTechExTip21.dismiss();

                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTip21.show();
    }

    /**
     * Tip offering a timer change. Only the action button changes settings; Close only stores the
     * tip when the box is ticked.
     */
    public void DialogTechExTip22(){

        dialogTechExTipVisible = true;
        if(((MainActivity)getActivity()).loadingDialog.isShowing()){
            ((MainActivity)getActivity()).loadingDialog.dismiss();
        }

        final Dialog DialogTechExTip22 = new Dialog(getActivity());
        DialogTechExTip22.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip22.setContentView(R.layout.dialog_tips);
        DialogTechExTip22.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip22.setCancelable(false);

        TextView title_1 = (TextView)DialogTechExTip22.findViewById(R.id.tv_dialog_tips_title);
        title_1.setText(getString(R.string.dialog_tech_ex_tip_22_title));

        TextView message_1 = (TextView)DialogTechExTip22.findViewById(R.id.tv_dialog_tips_message_1);
        message_1.setVisibility(View.GONE);

        TextView message_2 = (TextView)DialogTechExTip22.findViewById(R.id.tv_dialog_tips_message_2);
        message_2.setText(getString(R.string.dialog_tech_ex_tip_22_message_2));

        ImageView image_1 = (ImageView)DialogTechExTip22.findViewById(R.id.iv_dialog_tips_image);
        image_1.setVisibility(View.VISIBLE);

        CardView cvMessage_3 = (CardView)DialogTechExTip22.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.VISIBLE);

        TextView tv_dialog_tips_message_3_title = (TextView)DialogTechExTip22.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);

        final TextView message_33 = (TextView)DialogTechExTip22.findViewById(R.id.tv_dialog_tips_message_3);
        message_33.setVisibility(View.VISIBLE);
        message_33.setText(getString(R.string.dialog_tech_ex_tip_22_message_3));

        Button bt_dialog_tips_go_to_call = (Button)DialogTechExTip22.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.VISIBLE);
        bt_dialog_tips_go_to_call.setText(getString(R.string.dialog_tech_ex_tip_22_bt));

        cb_dialog_tips_checkbox = (CheckBox)DialogTechExTip22.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        bt_dialog_tips_go_to_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;
                DialogTechExTip22.dismiss();

                // The tip is stored for the current user only when the box is ticked, and before
                // the timer change.
                if(cb_dialog_tips_checkbox.isChecked()){
                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(),"tech_tip_22");
                }

                //zmieniamy wersję timera
                tCwiczenia.updateTimerBreakCounter(tProfile.getCurrentIdUser() , ex_id, 1);
                ((MainActivity)getActivity()).setTimerBreakCounterInCurrPerf(1);
                // Together with the break counter set to 1 for ex_id just above, the stored
                // profile version, this fragment's copy and both MainActivity copies all become 2.
                // Keep these writes together so the copies stay in step.
                tProfile.updateTimerVersion(tProfile.getCurrentIdUser() , 2);
                timerVersion = 2;
                ((MainActivity)getActivity()).setTimerVersionInMainActivity(2);
                ((MainActivity)getActivity()).setTimerVersionInCurrPerf(2);

                ((MainActivity)getActivity()).checkTimeInCurrPerf();
                ((MainActivity)getActivity()).showTimeInCurrPerf();

                // checkTimeInCurrPerf and showTimeInCurrPerf run only after the counter and
                // version are updated everywhere, so they work with the new values. The loading
                // dialog is closed last.
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });

        Button bt_dialog_tips_ok = (Button)DialogTechExTip22.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;
                DialogTechExTip22.dismiss();

                if(cb_dialog_tips_checkbox.isChecked()){
                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(),"tech_tip_22");
                }
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTip22.show();
    }

    /**
     * Tempo tip with a single OK button. The go-to-call button and the second separator are
     * hidden, and the message_3 text is hidden while its card keeps the layout's setting.
     */
    public void DialogTechExTip23(){

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTip23 = new Dialog(getActivity());
        DialogTechExTip23.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip23.setContentView(R.layout.dialog_tips);
        DialogTechExTip23.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip23.setCancelable(false);

        TextView title_1 = (TextView)DialogTechExTip23.findViewById(R.id.tv_dialog_tips_title);
        title_1.setText(getString(R.string.checkBoxDialogTempoToHigh_dialog_title));

        TextView message_1 = (TextView)DialogTechExTip23.findViewById(R.id.tv_dialog_tips_message_1);
        message_1.setVisibility(View.GONE);

        TextView message_2 = (TextView)DialogTechExTip23.findViewById(R.id.tv_dialog_tips_message_2);
        message_2.setText(getString(R.string.checkBoxDialogTempoToHigh_dialog_message));

        TextView message_3 = (TextView)DialogTechExTip23.findViewById(R.id.tv_dialog_tips_message_3);
        message_3.setVisibility(View.GONE);

        ImageView image_1 = (ImageView)DialogTechExTip23.findViewById(R.id.iv_dialog_tips_image);
        image_1.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView)DialogTechExTip23.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button)DialogTechExTip23.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        Button bt_dialog_tips_ok = (Button)DialogTechExTip23.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.checkBoxDialogTempoToHigh_customDialogOk));

        cb_dialog_tips_checkbox = (CheckBox)DialogTechExTip23.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is stored unless the box is ticked when OK is pressed.
                if(cb_dialog_tips_checkbox.isChecked()){
                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(),"tech_tip_23");
                }
                // Clears this tip's own flag along with the shared one before dismissing.
                dialogTechExTip23 = false;
                dialogTechExTipVisible = false;
                DialogTechExTip23.dismiss();
            }
        });
        DialogTechExTip23.show();
    }

    /**
     * Same flow as tip 23, but the card, its icon and the third message are shown, and OK reads
     * "understand".
     */
    public void DialogTechExTip24(){

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTip24 = new Dialog(getActivity());
        DialogTechExTip24.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip24.setContentView(R.layout.dialog_tips);
        DialogTechExTip24.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip24.setCancelable(false);

        TextView title_1 = (TextView)DialogTechExTip24.findViewById(R.id.tv_dialog_tips_title);
        title_1.setText(getString(R.string.checkBoxDialogTempoToHigh_dialog_title_2));

        TextView message_1 = (TextView)DialogTechExTip24.findViewById(R.id.tv_dialog_tips_message_1);
        message_1.setVisibility(View.GONE);

        TextView message_2 = (TextView)DialogTechExTip24.findViewById(R.id.tv_dialog_tips_message_2);
        message_2.setText(getString(R.string.checkBoxDialogTempoToHigh_dialog_message));

        ImageView image_1 = (ImageView)DialogTechExTip24.findViewById(R.id.iv_dialog_tips_image);
        image_1.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView)DialogTechExTip24.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        CardView cvMessage_3 = (CardView)DialogTechExTip24.findViewById(R.id.cv_dialog_tips_message_3);
        cvMessage_3.setVisibility(View.VISIBLE);

        //ustawiamy groty
        ImageView iv_message_3_ic_1 = (ImageView)DialogTechExTip24.findViewById(R.id.iv_message_3_ic);
        iv_message_3_ic_1.setVisibility(View.VISIBLE);

        TextView tv_dialog_tips_message_3_title = (TextView)DialogTechExTip24.findViewById(R.id.tv_dialog_tips_message_3_title);
        tv_dialog_tips_message_3_title.setVisibility(View.GONE);

        final TextView message_33 = (TextView)DialogTechExTip24.findViewById(R.id.tv_dialog_tips_message_3);
        message_33.setVisibility(View.VISIBLE);
        message_33.setText(getString(R.string.checkBoxDialogTempoToHigh_dialog_message_3));

        Button bt_dialog_tips_go_to_call = (Button)DialogTechExTip24.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        Button bt_dialog_tips_ok = (Button)DialogTechExTip24.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.understand));

        cb_dialog_tips_checkbox = (CheckBox)DialogTechExTip24.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cb_dialog_tips_checkbox.isChecked()){
                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(),"tech_tip_24");
                }
                dialogTechExTip24 = false;
                dialogTechExTipVisible = false;
                DialogTechExTip24.dismiss();
            }
        });
        DialogTechExTip24.show();
    }

    /**
     * Calls stopTimers() before building the dialog. OK closes it without restarting anything.
     */
    public void DialogTechExTip25(){

        dialogTechExTipVisible = true;
        stopTimers();

        final Dialog DialogTechExTip25 = new Dialog(getActivity());
        DialogTechExTip25.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip25.setContentView(R.layout.dialog_tips);
        DialogTechExTip25.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip25.setCancelable(false);

        TextView title_1 = (TextView)DialogTechExTip25.findViewById(R.id.tv_dialog_tips_title);
        title_1.setText(getString(R.string.dialog_tech_ex_tip_25_title));

        TextView message_1 = (TextView)DialogTechExTip25.findViewById(R.id.tv_dialog_tips_message_1);
        message_1.setVisibility(View.GONE);

        TextView message_2 = (TextView)DialogTechExTip25.findViewById(R.id.tv_dialog_tips_message_2);
        // setText with a resource id resolves the string itself, the same as getString.
        message_2.setText(R.string.tv_dialog_spec_ex_tip_message_2);

        TextView message_3 = (TextView)DialogTechExTip25.findViewById(R.id.tv_dialog_tips_message_3);
        message_3.setVisibility(View.GONE);

        ImageView image_1 = (ImageView)DialogTechExTip25.findViewById(R.id.iv_dialog_tips_image);
        image_1.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView)DialogTechExTip25.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button)DialogTechExTip25.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        Button bt_dialog_tips_ok = (Button)DialogTechExTip25.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.checkBoxDialogTempoToHigh_customDialogOk));

        cb_dialog_tips_checkbox = (CheckBox)DialogTechExTip25.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cb_dialog_tips_checkbox.isChecked()){
                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(),"tech_tip_25");
                }
                dialogTechExTipVisible = false;
                DialogTechExTip25.dismiss();

            }
        });
        DialogTechExTip25.show();
    }

    /**
     * Calls stopTimers() first. Of the tips that stop timers, this is the only one whose close
     * continues with startCompletedAnimTimerRemEx.
     */
    public void DialogTechExTip26(){

        dialogTechExTipVisible = true;
        stopTimers();

        final Dialog DialogTechExTip26 = new Dialog(getActivity());
        DialogTechExTip26.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip26.setContentView(R.layout.dialog_tips);
        DialogTechExTip26.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip26.setCancelable(false);

        TextView title_1 = (TextView)DialogTechExTip26.findViewById(R.id.tv_dialog_tips_title);
        title_1.setText(getString(R.string.dialog_tech_ex_tip_26_title));

        TextView message_1 = (TextView)DialogTechExTip26.findViewById(R.id.tv_dialog_tips_message_1);
        message_1.setVisibility(View.GONE);

        TextView message_2 = (TextView)DialogTechExTip26.findViewById(R.id.tv_dialog_tips_message_2);
        message_2.setText(getString(R.string.dialog_tech_ex_tip_26_message_2));

        TextView message_3 = (TextView)DialogTechExTip26.findViewById(R.id.tv_dialog_tips_message_3);
        message_3.setVisibility(View.GONE);

        ImageView image_1 = (ImageView)DialogTechExTip26.findViewById(R.id.iv_dialog_tips_image);
        image_1.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView)DialogTechExTip26.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button)DialogTechExTip26.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox)DialogTechExTip26.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.VISIBLE);
        cb_dialog_tips_checkbox.setText(getString(R.string.ad_frag_tech_ex_check_box));

        Button bt_dialog_tips_ok = (Button)DialogTechExTip26.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(cb_dialog_tips_checkbox.isChecked()){

                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(),"tech_tip_26");
                }
                dialogTechExTipVisible = false;

                // Runs on every close, whether or not the box is ticked, after the visible flag is
                // cleared and before dismiss.
                startCompletedAnimTimerRemEx();

                DialogTechExTip26.dismiss();
            }
        });
        DialogTechExTip26.show();
    }

    /**
     * Calls stopTimers() first. The checkbox is hidden, so the tip is recorded on close without
     * asking.
     */
    public void DialogTechExTip27(){

        dialogTechExTipVisible = true;
        stopTimers();

        final Dialog DialogTechExTip27 = new Dialog(getActivity());
        DialogTechExTip27.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip27.setContentView(R.layout.dialog_tips);
        DialogTechExTip27.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DialogTechExTip27.setCancelable(false);

        TextView title_1 = (TextView)DialogTechExTip27.findViewById(R.id.tv_dialog_tips_title);
        title_1.setText(getString(R.string.dialog_tech_ex_tip_27_title));

        TextView message_1 = (TextView)DialogTechExTip27.findViewById(R.id.tv_dialog_tips_message_1);
        message_1.setVisibility(View.GONE);

        TextView message_2 = (TextView)DialogTechExTip27.findViewById(R.id.tv_dialog_tips_message_2);
        message_2.setText(getString(R.string.dialog_tech_ex_tip_27_message_2));

        TextView message_3 = (TextView)DialogTechExTip27.findViewById(R.id.tv_dialog_tips_message_3);
        message_3.setVisibility(View.GONE);

        ImageView image_1 = (ImageView)DialogTechExTip27.findViewById(R.id.iv_dialog_tips_image);
        image_1.setVisibility(View.VISIBLE);

        ImageView iv_dialog_tips_sep_2 = (ImageView)DialogTechExTip27.findViewById(R.id.iv_dialog_tips_sep_2);
        iv_dialog_tips_sep_2.setVisibility(View.GONE);

        Button bt_dialog_tips_go_to_call = (Button)DialogTechExTip27.findViewById(R.id.bt_dialog_tips_go_to_call);
        bt_dialog_tips_go_to_call.setVisibility(View.GONE);

        cb_dialog_tips_checkbox = (CheckBox)DialogTechExTip27.findViewById(R.id.cb_dialog_tips_checkbox);
        cb_dialog_tips_checkbox.setVisibility(View.GONE);

        Button bt_dialog_tips_ok = (Button)DialogTechExTip27.findViewById(R.id.bt_dialog_tips_ok);
        bt_dialog_tips_ok.setText(getString(R.string.close));
        bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The existence check stops a later close from inserting another row. The active
                // value 1 is written only together with that first insert.
                if(!tDialogTipConfig.isTipExsist(tProfile.getCurrentIdUser(),"tech_tip_27")){
                    tDialogTipConfig.insert(tProfile.getCurrentIdUser(),"tech_tip_27");
                    tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(),"tech_tip_27",1);
                }
                dialogTechExTipVisible = false;
                DialogTechExTip27.dismiss();
            }
        });
        DialogTechExTip27.show();
    }

}
