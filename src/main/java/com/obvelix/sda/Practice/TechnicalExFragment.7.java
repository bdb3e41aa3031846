package com.obvelix.sda.Practice;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;
import sda.core.TechnicalExHelper;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaFavourites;
import sda.core.table.TabelaProfile;

/*
 * Tutorial dialogs for the technical exercises, from tip 12 through tip 17,
 * with their buttons and follow-up actions.
 */
public class TechnicalExFragment extends Fragment implements View.OnClickListener,
        TechnicalExHelper.TechnicalExHelperCall{

    /**
     * Cleared to "" right before technicalExHelper.showExercise() in tip 15.
     */
    private String ex_id = "";

    private TabelaFavourites tFavourites;
    /**
     * Static, so one helper is shared by every instance of this fragment.
     */
    private static TechnicalExHelper technicalExHelper;
    private TabelaDialogTipConfig tDialogTipConfig;
    /**
     * Set together with MainActivity.LockInterstitial(true), keeping a local copy of that state.
     */
    private boolean lockInterstital = false;

    private boolean playAnimation = true;

    /**
     * True from the start of each tip method until a button of that dialog dismisses it.
     */
    private boolean dialogTechExTipVisible = false;

    /**
     * Step counter of the tip sequence. Buttons set it to 13, 14, 15 or 16 just before moving on,
     * and DialogTechExTip12_1 checks it for 13.
     */
    private int dialogTechExTip = 0;

    private boolean enableHistory;

    public void DialogTechExTip12(){
                dialogTechExTipVisible = true;
                // Only tip 12 and 12_2 clear enableHistory and playAnimation; the later tips leave
                // them as they are.
                enableHistory = false;
                playAnimation = false;
                // Each call builds a new Dialog from the shared dialog_tips layout. Views this tip
                // does not use are hidden one by one below.
                final Dialog DialogTechExTip12 = new Dialog(getActivity());
                DialogTechExTip12.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogTechExTip12.setContentView(R.layout.dialog_tips);

                // Transparent window background, so only the layout's own drawing shows and not
                // the default dialog frame.
                final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);

                DialogTechExTip12.getWindow().setBackgroundDrawable(colorDrawable);

                // Back presses and outside taps cannot close the dialog; only its buttons can, and
                // they are where dialogTechExTipVisible goes back to false. A cancel would leave
                // the flag true.
                DialogTechExTip12.setCancelable(false);

                TextView DialogHowToUseTitle = (TextView) DialogTechExTip12.findViewById(R.id.tv_dialog_tips_title);
                DialogHowToUseTitle.setText(getString(R.string.dialog_tech_ex_tip_12_title));

                TextView DialogHowToUseMessage2 = (TextView) DialogTechExTip12.findViewById(R.id.tv_dialog_tips_message_2);
                DialogHowToUseMessage2.setText(getString(R.string.dialog_tech_ex_tip_12_message_2));

                ((ImageView) DialogTechExTip12.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);
                ((ImageView) DialogTechExTip12.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);

                if(tFavourites.isIdExsist(TabelaProfile.getCurrentIdUser(), "t1")) {
                    (DialogTechExTip12.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.GONE);

                }

                if (!tFavourites.isIdExsist(TabelaProfile.getCurrentIdUser(), "t1")) {
                    (DialogTechExTip12.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.GONE);

                }

                (DialogTechExTip12.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
                (DialogTechExTip12.findViewById(R.id.tv_dialog_tips_message_3)).setVisibility(View.GONE);
                (DialogTechExTip12.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);

                Button DialogTechExTip12_bt_add = (Button) DialogTechExTip12.findViewById(R.id.bt_dialog_tips_go_to_call);

                DialogTechExTip12_bt_add.setVisibility(View.GONE);
                DialogTechExTip12_bt_add.setOnClickListener(new Button.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogTechExTipVisible = false;
                        DialogTechExTip12.dismiss();
                        // The host must be MainActivity, since every close casts getActivity() to
                        // it and reads loadingDialog. The loading dialog is dismissed only if it
                        // is showing.
                        if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                            ((MainActivity)getActivity()).loadingDialog.dismiss();
                        }

                                // Goes on to 12_2 without storing "tech_tip_12"; 12_2's close
                                // button stores it.
                                dialogTechExTip = 13;
                                DialogTechExTip12_2();
                    }
                });

                // Close ends the chain here, while tips 13 to 15 use next to go on.
                Button DailogHowToUseButton_ok = (Button) DialogTechExTip12.findViewById(R.id.bt_dialog_tips_ok);
                DailogHowToUseButton_ok.setText(getString(R.string.close));
                DailogHowToUseButton_ok.setOnClickListener(new Button.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dialogTechExTip = 13;
                        // Tip 12 and 12_2 both store the same "tech_tip_12" key when closed.
                        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_12");
                        ((MainActivity) getActivity()).LockInterstitial(true);
                        lockInterstital = true;
                        startCompletedAnimTimerRemEx();

                        dialogTechExTipVisible = false;
                        DialogTechExTip12.dismiss();
                        if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                            ((MainActivity)getActivity()).loadingDialog.dismiss();
                        }
                    }
                });

                DialogTechExTip12.show();
            }

    /**
     * Second tip 12 screen. Its title, message and task text are fixed strings set in code rather
     * than string resources.
     */
    public void DialogTechExTip12_2(){
        dialogTechExTipVisible = true;
        enableHistory = false;
        playAnimation = false;
        final Dialog DialogTechExTip12_2 = new Dialog(getActivity());
        DialogTechExTip12_2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip12_2.setContentView(R.layout.dialog_tips);

        final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);

        DialogTechExTip12_2.getWindow().setBackgroundDrawable(colorDrawable);

        DialogTechExTip12_2.setCancelable(false);

        TextView DialogHowToUseTitle = (TextView) DialogTechExTip12_2.findViewById(R.id.tv_dialog_tips_title);
        DialogHowToUseTitle.setText("Dodawanie ćwiczeń do listy ulubionych");

        TextView DialogHowToUseMessage2 = (TextView) DialogTechExTip12_2.findViewById(R.id.tv_dialog_tips_message_2);
        DialogHowToUseMessage2.setText("Aby dodać ćwiczenie do listy ćwiczeń ulubionych przyciśnij gwiazdkę w prawym górnym rodu ekranu.");

        ((ImageView) DialogTechExTip12_2.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechExTip12_2.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);
        ((CardView) DialogTechExTip12_2.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.VISIBLE);

        ((TextView) DialogTechExTip12_2.findViewById(R.id.tv_dialog_tips_message_3_title)).setText("Zadanie");

        TextView DialogHowToUseMessage3 = (TextView) DialogTechExTip12_2.findViewById(R.id.tv_dialog_tips_message_3);
        DialogHowToUseMessage3.setVisibility(View.VISIBLE);
        DialogHowToUseMessage3.setText("Przyciśnij przycisk \"Dodaj do ulubionych\" znajdujący się w prawym górnym rogu ekranu.");

        (DialogTechExTip12_2.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);

        Button DialogTechExTip12_bt_add = (Button) DialogTechExTip12_2.findViewById(R.id.bt_dialog_tips_go_to_call);

        DialogTechExTip12_bt_add.setVisibility(View.GONE);

        Button DailogHowToUseButton_ok = (Button) DialogTechExTip12_2.findViewById(R.id.bt_dialog_tips_ok);
        DailogHowToUseButton_ok.setText(getString(R.string.close));
        DailogHowToUseButton_ok.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogTechExTip = 13;
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_12");
                // Unlike tip 12's own close button, this path does not start the timer here. It
                // disables the buttons and plays the add-to-favourites animation, and
                // DialogTechExTip12_1 starts the timer later while the counter is still 13.
                setButtonClickableFalse();
                ShowAddToFavBtAnimation();

                dialogTechExTipVisible = false;
                DialogTechExTip12_2.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTip12_2.show();
    }



    public void DialogTechExTip12_1() {

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTip12_1 = new Dialog(getActivity());
        DialogTechExTip12_1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip12_1.setContentView(R.layout.dialog_tips);

        final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);

        DialogTechExTip12_1.getWindow().setBackgroundDrawable(colorDrawable);

        DialogTechExTip12_1.setCancelable(false);

        TextView DialogHowToUseTitle = (TextView) DialogTechExTip12_1.findViewById(R.id.tv_dialog_tips_title);
        DialogHowToUseTitle.setText("Dodano ćwiczenie do listy ulubionych");

        TextView DialogHowToUseMessage2 = (TextView) DialogTechExTip12_1.findViewById(R.id.tv_dialog_tips_message_2);
        DialogHowToUseMessage2.setText(R.string.dialog_add_to_fav_tip_message_2);

        (DialogTechExTip12_1.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);

        (DialogTechExTip12_1.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);

        Button DailogHowToUseButton_ok = (Button) DialogTechExTip12_1.findViewById(R.id.bt_dialog_tips_ok);
        DailogHowToUseButton_ok.setText(getString(R.string.DialogAddToFavTip_ok));
        DailogHowToUseButton_ok.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Stored whatever value the counter holds.
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_12_1");
                dialogTechExTipVisible = false;
                DialogTechExTip12_1.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
                // Only when the counter is still 13, as set by tip 12 or 12_2, does closing this
                // dialog lock the interstitial and start the completion timer. Opened at any other
                // step, closing it only stores its key and hides it.
                if(dialogTechExTip == 13) {
                    ((MainActivity) getActivity()).LockInterstitial(true);
                    lockInterstital = true;
                    startCompletedAnimTimerRemEx();

                }
            }
        });

        DialogTechExTip12_1.show();
    }



    public void DialogTechExTip13(){

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTip13 = new Dialog(getActivity());
        DialogTechExTip13.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip13.setContentView(R.layout.dialog_tips);

        final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);

        DialogTechExTip13.getWindow().setBackgroundDrawable(colorDrawable);

        DialogTechExTip13.setCancelable(false);

        TextView DialogHowToUseTitle = (TextView) DialogTechExTip13.findViewById(R.id.tv_dialog_tips_title);
        DialogHowToUseTitle.setText(getString(R.string.dialog_tech_ex_tip_13_title));

        TextView DialogHowToUseMessage2 = (TextView) DialogTechExTip13.findViewById(R.id.tv_dialog_tips_message_2);
        DialogHowToUseMessage2.setText(getString(R.string.dialog_tech_ex_tip_13_message_2));

        ((ImageView) DialogTechExTip13.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechExTip13.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);

        (DialogTechExTip13.findViewById(R.id.tv_dialog_tips_message_3)).setVisibility(View.GONE);
        (DialogTechExTip13.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
        (DialogTechExTip13.findViewById(R.id.bt_dialog_tips_go_to_call)).setVisibility(View.GONE);

        Button DailogHowToUseButton_ok = (Button) DialogTechExTip13.findViewById(R.id.bt_dialog_tips_ok);
        DailogHowToUseButton_ok.setText(getString(R.string.next));
        DailogHowToUseButton_ok.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_13");
                dialogTechExTip = 14;
                dialogTechExTipVisible = false;
                DialogTechExTip13.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
                // The current dialog is dismissed before the next one is built, so two tips are
                // never on screen together.
                DialogTechExTip14();
            }
        });

        DialogTechExTip13.show();

    }



    public void DialogTechExTip14(){

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTip14 = new Dialog(getActivity());
        DialogTechExTip14.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip14.setContentView(R.layout.dialog_tips);

        final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);

        DialogTechExTip14.getWindow().setBackgroundDrawable(colorDrawable);

        DialogTechExTip14.setCancelable(false);

        TextView DialogHowToUseTitle = (TextView) DialogTechExTip14.findViewById(R.id.tv_dialog_tips_title);
        DialogHowToUseTitle.setText(getString(R.string.dialog_tech_ex_tip_14_title));

        TextView DialogHowToUseMessage2 = (TextView) DialogTechExTip14.findViewById(R.id.tv_dialog_tips_message_2);
        DialogHowToUseMessage2.setText(getString(R.string.dialog_tech_ex_tip_14_message_2));

        ((ImageView) DialogTechExTip14.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechExTip14.findViewById(R.id.iv_dialog_tips_image_2)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechExTip14.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);

        (DialogTechExTip14.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.GONE);
        (DialogTechExTip14.findViewById(R.id.tv_dialog_tips_message_3)).setVisibility(View.GONE);
        (DialogTechExTip14.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
        (DialogTechExTip14.findViewById(R.id.bt_dialog_tips_go_to_call)).setVisibility(View.GONE);

        Button DailogHowToUseButton_ok = (Button) DialogTechExTip14.findViewById(R.id.bt_dialog_tips_ok);
        DailogHowToUseButton_ok.setText(getString(R.string.next));
        DailogHowToUseButton_ok.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Stores both the tip 13 and tip 14 keys before moving on to tip 15.
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_13");
                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_14");
                dialogTechExTip = 15;
                dialogTechExTipVisible = false;
                DialogTechExTip14.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
                DialogTechExTip15();
            }
        });

        DialogTechExTip14.show();
    }



    public void DialogTechExTip15(){

        // Stores "tech_tip_14" on entry, so the key exists even when this dialog is opened without
        // going through tip 14's button.
        tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_14");

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTip15 = new Dialog(getActivity());
        DialogTechExTip15.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip15.setContentView(R.layout.dialog_tips);

        final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);

        DialogTechExTip15.getWindow().setBackgroundDrawable(colorDrawable);

        DialogTechExTip15.setCancelable(false);

        TextView DialogHowToUseTitle = (TextView) DialogTechExTip15.findViewById(R.id.tv_dialog_tips_title);
        DialogHowToUseTitle.setText(getString(R.string.dialog_tech_ex_tip_15_title));

        TextView DialogHowToUseMessage2 = (TextView) DialogTechExTip15.findViewById(R.id.tv_dialog_tips_message_2);
        DialogHowToUseMessage2.setText(getString(R.string.dialog_tech_ex_tip_15_message_2));

        ((ImageView) DialogTechExTip15.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechExTip15.findViewById(R.id.iv_dialog_tips_image2)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechExTip15.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);

        (DialogTechExTip15.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.VISIBLE);
        (DialogTechExTip15.findViewById(R.id.iv_message_3_ic)).setVisibility(View.VISIBLE);

        (DialogTechExTip15.findViewById(R.id.tv_dialog_tips_message_3_title)).setVisibility(View.GONE);
        TextView DialogHowToUseMessage3 = (TextView) DialogTechExTip15.findViewById(R.id.tv_dialog_tips_message_3);
        DialogHowToUseMessage3.setVisibility(View.VISIBLE);
        DialogHowToUseMessage3.setText(getString(R.string.dialog_tech_ex_tip_15_message_3));

        (DialogTechExTip15.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
        (DialogTechExTip15.findViewById(R.id.bt_dialog_tips_go_to_call)).setVisibility(View.GONE);

        Button DailogHowToUseButton_ok = (Button) DialogTechExTip15.findViewById(R.id.bt_dialog_tips_ok);
        DailogHowToUseButton_ok.setText(getString(R.string.next));
        DailogHowToUseButton_ok.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The counter moves to 16, but no tip dialog follows. The exercise is shown
                // instead, right after ex_id is cleared.
                dialogTechExTip = 16;

                tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "tech_tip_15");
                // Re-enables the buttons that 12_2's close button turned off with
                // setButtonClickableFalse.
                setButtonClickableTrue();
                dialogTechExTipVisible = false;
                DialogTechExTip15.dismiss();
                ex_id = "";
                technicalExHelper.showExercise();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTip15.show();
    }



    public void DialogTechExTip16(){

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTip16 = new Dialog(getActivity());
        DialogTechExTip16.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip16.setContentView(R.layout.dialog_tips);

        final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);

        DialogTechExTip16.getWindow().setBackgroundDrawable(colorDrawable);

        DialogTechExTip16.setCancelable(false);

        TextView DialogHowToUseTitle = (TextView) DialogTechExTip16.findViewById(R.id.tv_dialog_tips_title);
        DialogHowToUseTitle.setText(getString(R.string.dialog_tech_ex_tip_16_title));

        TextView DialogHowToUseMessage2 = (TextView) DialogTechExTip16.findViewById(R.id.tv_dialog_tips_message_2);
        DialogHowToUseMessage2.setText(getString(R.string.dialog_tech_ex_tip_16_message_2));

        ((ImageView) DialogTechExTip16.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechExTip16.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);

        (DialogTechExTip16.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.VISIBLE);

        TextView DialogHowToUseMessage3_title = (TextView) DialogTechExTip16.findViewById(R.id.tv_dialog_tips_message_3_title);
        DialogHowToUseMessage3_title.setVisibility(View.VISIBLE);
        DialogHowToUseMessage3_title.setText(getString(R.string.dialog_tech_ex_tip_16_message_3_title));

        TextView DialogHowToUseMessage3 = (TextView) DialogTechExTip16.findViewById(R.id.tv_dialog_tips_message_3);
        DialogHowToUseMessage3.setVisibility(View.VISIBLE);
        DialogHowToUseMessage3.setText(getString(R.string.dialog_tech_ex_tip_16_message_3));

        (DialogTechExTip16.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
        (DialogTechExTip16.findViewById(R.id.bt_dialog_tips_go_to_call)).setVisibility(View.GONE);

        Button DailogHowToUseButton_ok = (Button) DialogTechExTip16.findViewById(R.id.bt_dialog_tips_ok);
        DailogHowToUseButton_ok.setText(getString(R.string.close));
        DailogHowToUseButton_ok.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tips 16 and 17 store no key and leave the counter unchanged; closing only hides
                // the dialog.
                dialogTechExTipVisible = false;
                DialogTechExTip16.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTip16.show();
    }



    public void DialogTechExTip17(){

        dialogTechExTipVisible = true;

        final Dialog DialogTechExTip17 = new Dialog(getActivity());
        DialogTechExTip17.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTechExTip17.setContentView(R.layout.dialog_tips);

        final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);

        DialogTechExTip17.getWindow().setBackgroundDrawable(colorDrawable);

        DialogTechExTip17.setCancelable(false);

        TextView DialogHowToUseTitle = (TextView) DialogTechExTip17.findViewById(R.id.tv_dialog_tips_title);
        DialogHowToUseTitle.setText(getString(R.string.dialog_tech_ex_tip_17_title));

        TextView DialogHowToUseMessage2 = (TextView) DialogTechExTip17.findViewById(R.id.tv_dialog_tips_message_2);
        DialogHowToUseMessage2.setText(getString(R.string.dialog_tech_ex_tip_17_message_2));

        ((ImageView) DialogTechExTip17.findViewById(R.id.iv_dialog_tips_image)).setVisibility(View.VISIBLE);
        ((ImageView) DialogTechExTip17.findViewById(R.id.iv_dialog_tips_sep_2)).setVisibility(View.GONE);

        (DialogTechExTip17.findViewById(R.id.cv_dialog_tips_message_3)).setVisibility(View.VISIBLE);

        TextView DialogHowToUseMessage3_title = (TextView) DialogTechExTip17.findViewById(R.id.tv_dialog_tips_message_3_title);
        DialogHowToUseMessage3_title.setVisibility(View.VISIBLE);
        DialogHowToUseMessage3_title.setText(getString(R.string.dialog_tech_ex_tip_17_message_3_title));

        TextView DialogHowToUseMessage3 = (TextView) DialogTechExTip17.findViewById(R.id.tv_dialog_tips_message_3);
        DialogHowToUseMessage3.setVisibility(View.VISIBLE);
        DialogHowToUseMessage3.setText(getString(R.string.dialog_tech_ex_tip_17_message_3));

        (DialogTechExTip17.findViewById(R.id.tv_dialog_tips_message_1)).setVisibility(View.GONE);
        (DialogTechExTip17.findViewById(R.id.bt_dialog_tips_go_to_call)).setVisibility(View.GONE);

        Button DailogHowToUseButton_ok = (Button) DialogTechExTip17.findViewById(R.id.bt_dialog_tips_ok);
        DailogHowToUseButton_ok.setText(getString(R.string.close));
        DailogHowToUseButton_ok.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialogTechExTipVisible = false;
                DialogTechExTip17.dismiss();
                if(((MainActivity)getActivity()).loadingDialog.isShowing()){
                    ((MainActivity)getActivity()).loadingDialog.dismiss();
                }
            }
        });

        DialogTechExTip17.show();
    }

}
