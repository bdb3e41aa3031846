package com.obvelix.sda.Practice;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;
import sda.core.TechnicalExHelper;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaTechExConfig;

public class TechnicalExFragment extends Fragment implements View.OnClickListener, TechnicalExHelper.TechnicalExHelperCall {

    private CardView cv_master_tip;

    private TabelaProfile tProfile;
    private TabelaDialogTipConfig tDialogTipConfig;
    private TabelaTechExConfig tTechExConfig;

    private TextView tv_to_master_message;

    //Animations
    Animation animFadeOut, fade_in_fast_after_15sek;

    private boolean isNew = false, historyButtonVisible = false, btNextVisible = false;

    /**
     * Tempo is set through updateTempoInTechEx. The finish check compares it with 120, or with the
     * suggested tempo for special exercises.
     */
    private int tempo = 0, time, timerVersion;

    /**
     * Starts empty, not null, so the equals checks in checkIfExIsFinished always have a string to
     * call.
     */
    private String ex_id = "";

    //special exercis
    private boolean isSpecial, introductoryEx = false, finishTechEx, ExPause;
    private int sugestedTempo;

    private boolean masterTipVisible = false;

    //auto switch
    private boolean autoPlay;

    //dialogs
    private boolean dialogTechExTip18 = true;

    /**
     * Counts how often the master tip has been requested for the current user, and fades the tip
     * card in only on certain counts. Missing rows are created first so the increment below always
     * has a row to update.
     */
    public void ShowMasterTip() {

        //first time
        if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "master_tip"))
            tDialogTipConfig.insert(TabelaProfile.getCurrentIdUser(), "master_tip");

        //increase counter
        if (tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "master_tip")) {
            // The stored count goes up on every call, even when isNew or introductoryEx stops the
            // animation below.
            int counter = tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip");
            counter = counter + 1;
            tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", counter);
        }

        //load animations
        animFadeOut = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out);
        fade_in_fast_after_15sek = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast_after_15sek);

        // The checks below run on the count after this call's increment. The card is animated on
        // counts 1, 10, 20 and so on up to 100, and at most one animation starts per call.
        if (isNew == false && introductoryEx == false) {

            boolean startAnimation = false;


            //check if it first time and animate
            if (tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 1) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 10) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 20) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 30) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 40) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 50) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 60) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 70) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 80) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 90) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            if (startAnimation == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 100) {
                cv_master_tip.startAnimation(fade_in_fast_after_15sek);
                startAnimation = true;
            }

            // Once the count reaches 110 it is reset to 0, so the next call raises it to 1 and the
            // cycle starts again with the first message. For example, 109 becomes 110 here and is
            // reset to 0, then the next call stores 1.
            if (startAnimation == false &&tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") >= 110) {
                tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 0);
            }
        }

        //set animation listener and change tip
        fade_in_fast_after_15sek.setAnimationListener(new Animation.AnimationListener() {
            // The listener reads the count when the animation actually begins. It swaps in the
            // message for that count and moves the count one past it, for example 20 becomes 21.
            // The next call then goes on from 22 and does not match the same step again.
            @Override
            public void onAnimationStart(Animation animation) {

                boolean changedTipMessage = false;

                //set tip one time
                if (tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 1) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_1));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 2);
                    changedTipMessage = true;
                }

                if (changedTipMessage == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 20) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_2));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 21);
                    changedTipMessage = true;
                }

                if (changedTipMessage == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 30) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_3));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 31);
                    changedTipMessage = true;
                }

                if (changedTipMessage == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 40) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_4));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 41);
                    changedTipMessage = true;
                }

                if (changedTipMessage == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 50) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_5));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 51);
                    changedTipMessage = true;
                }

                if (changedTipMessage == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 60) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_6));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 61);
                    changedTipMessage = true;
                }

                if (changedTipMessage == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 70) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_7));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 71);
                    changedTipMessage = true;
                }

                if (changedTipMessage == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 80) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_8));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 81);
                    changedTipMessage = true;
                }

                if (changedTipMessage == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 90) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_9));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 91);
                    changedTipMessage = true;
                }

                if (changedTipMessage == false && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "master_tip") == 100) {
                    tv_to_master_message.setText(getString(R.string.tv_to_master_message_10));
                    tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "master_tip", 101);
                    changedTipMessage = true;
                }


                // The flag stays true only between the start and end of the fade-in.
                masterTipVisible = true;

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                masterTipVisible = false;


            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Works out whether the current exercise counts as completed and passes the result to the
     * hosting activity, which must be a MainActivity for the cast to work. A paused exercise is
     * never marked finished.
     */
    public void checkIfExIsFinished() {
        //check if ex is completed and pass the result to the activity
        finishTechEx = false;

        // A normal exercise is finished once the tempo reaches 120 or more.
        if (isSpecial == false && tempo >= 120 && ExPause == false) {
            finishTechEx = true;
        }

        if (isSpecial == false && tempo >= 120 && ExPause == false && introductoryEx == true && ex_id.equals("t1") == false) {
            String tip = "tech_tip_" + ex_id;
            if (tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), tip) == 1)
                finishTechEx = true;

            if (ex_id.equals("t1") && tempo >= 120 && tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), tip) == 1 && tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), tip) == 2)
                finishTechEx = true;
        }

        // A special exercise is finished when the tempo falls below the suggested tempo minus the
        // user's increment. For example, with sugestedTempo 100 and incTempo 5, any tempo under 95
        // counts.
        if (isSpecial == true) {
            //mark as completed
            int incTempo = tProfile.getIncTempo(TabelaProfile.getCurrentIdUser());
            if (tempo < (sugestedTempo - incTempo) && ExPause == false) {
                finishTechEx = true;
            }

        }

        ((MainActivity) getActivity()).setFinishTechEx(finishTechEx);
    }

    /**
     * Only exercise numbers 1 to 3 have a stored break count. Any other number returns 0.
     */
    private int getCwSpecBreakCountInTechEx(int exNr) {
        int count = 0;

        if (exNr == 1) {
            count = tTechExConfig.getCw1SpecBreakCount(TabelaProfile.getCurrentIdUser());
        }

        if (exNr == 2) {
            count = tTechExConfig.getCw2SpecBreakCount(TabelaProfile.getCurrentIdUser());
        }

        if (exNr == 3) {
            count = tTechExConfig.getCw3SpecBreakCount(TabelaProfile.getCurrentIdUser());
        }

        return count;
    }

    /**
     * Increments the stored break count for exercises 1 to 3 by reading it and writing it back
     * plus one. Any other number changes nothing.
     */
    private void updateSpecExBreakCountInTechEx(int exNr) {
        if (exNr == 1) {
            int count = tTechExConfig.getCw1SpecBreakCount(TabelaProfile.getCurrentIdUser()) + 1;
            tTechExConfig.updateCw1SpecBreakCount(TabelaProfile.getCurrentIdUser(), count);
        }

        if (exNr == 2) {
            int count = tTechExConfig.getCw2SpecBreakCount(TabelaProfile.getCurrentIdUser()) + 1;
            tTechExConfig.updateCw2SpecBreakCount(TabelaProfile.getCurrentIdUser(), count);
        }

        if (exNr == 3) {
            int count = tTechExConfig.getCw3SpecBreakCount(TabelaProfile.getCurrentIdUser()) + 1;
            tTechExConfig.updateCw3SpecBreakCount(TabelaProfile.getCurrentIdUser(), count);
        }

    }


    public void updateTempoInTechEx(int tempo) {
        this.tempo = tempo;
    }

    public void setTimeInTechEx(int value) {

        this.time = value;
    }

    /**
     * Turning auto play on always hides tip 18. Turning it off shows the tip again only while the
     * tip's active flag is 0. Otherwise the previous value of dialogTechExTip18 is kept.
     */
    public void setAutoPlayInTechEx(boolean newautoPlay) {

        this.autoPlay = newautoPlay;

        if (autoPlay == true)
            dialogTechExTip18 = false;

        if (autoPlay == false && tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_18") == 0)
            dialogTechExTip18 = true;

    }

    /**
     * Reads the stored auto switch setting, where 0 means off and 1 means on. Any other value
     * leaves autoPlay and dialogTechExTip18 as they were.
     */
    private void checkAutoPlayInTechEx() {
        int autoPlayConfig = tProfile.getCwAutoSwitch(TabelaProfile.getCurrentIdUser());
        if (autoPlayConfig == 0) {
            autoPlay = false;
            dialogTechExTip18 = true;

            // With auto switch off, tip 18 is hidden only when its row exists and is marked active
            // with 1.
            if (tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_18") && tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_18") == 1)
                dialogTechExTip18 = false;
        }

        if (autoPlayConfig == 1) {
            autoPlay = true;
            dialogTechExTip18 = false;
        }


    }

    /**
     * Clears the exercise id to an empty string rather than null, because ex_id.equals is called
     * on it elsewhere. The history and next buttons are hidden along with it.
     */
    public void setExIdNullInTechEx() {
        ex_id = "";
        historyButtonVisible = false;
        btNextVisible = false;
    }

    private void checkTimerVersionInTechEx() {
        timerVersion = tProfile.getTimerVersion(TabelaProfile.getCurrentIdUser());
    }

    public void setTimerVersionInTechEx(int version) {
        this.timerVersion = version;
    }

}
