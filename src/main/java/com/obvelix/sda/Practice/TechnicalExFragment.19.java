package com.obvelix.sda.Practice;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;
import sda.core.LoadingDialog;
import sda.core.TechnicalExHelper;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaProfile;

/**
 * Fragment to handle Technical Exercises
 */

public class TechnicalExFragment extends Fragment implements View.OnClickListener, TechnicalExHelper.TechnicalExHelperCall{

    private CountDownTimer completedAnimTimerRemEx;
    

    /**
     * Countdown after an exercise is completed: below 3 seconds it settles the interstitial flag,
     * below 2 seconds it removes the exercise or shows a tip dialog.
     */
    private class completedAnimTimerRemEx extends CountDownTimer {
        completedAnimTimerRemEx(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Buttons become clickable again only when the countdown runs out.
            setButtonClickableTrue();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set once a branch acts, so each tick performs at most one action.
            boolean bloked=false;

            // Interstitial is allowed first, then withheld for the listed tip values and for
            // introductory exercises; later calls override earlier ones.
            if(millisUntilFinished<3000){
                iv_frag_tech_ex_completed.clearAnimation();
                ((MainActivity) getActivity()).setIntestitalShow(true);
                if(dialogTechExTip==13||dialogTechExTip==14||dialogTechExTip==15)
                    ((MainActivity) getActivity()).setIntestitalShow(false);
                if(introductoryEx)
                    ((MainActivity) getActivity()).setIntestitalShow(false);
            }

            if(millisUntilFinished<2000) {
                // Ordinary exercises are removed; introductory ones end in a tip dialog instead.
                if (!introductoryEx) {
                    new NextRemExTask().execute();
                    bloked=true;
                }

                if (introductoryEx && bloked==false) {
                    String tipKey = "tech_tip_" + ex_id;
                    // Introductory exercises other than "t119" always get the second tip.
                    if(!ex_id.equals("t119")){
                        DialogTechExTip19_2();
                        bloked=true;
                    }

                    // For "t119", tip state 1 shows the first tip; otherwise state 2 shows the
                    // second.
                    if(ex_id.equals("t119")&&bloked==false&&
                            tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(),tipKey)==1) {
                        DialogTechExTip19_1();
                        bloked=true;
                    }

                    if(bloked==false&&tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(),tipKey)==2) {
                        DialogTechExTip19_2();
                    }
                }

            }
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private class NextRemExTask extends AsyncTask<Void, Void, Void> {
        private LoadingDialog loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            stopTimers();
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.remove_ex));
            loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try
            {
                // A short wait lets the loading dialog appear before the removal work in
                // onPostExecute runs on the UI thread.
                Thread.sleep(100);
            }
            catch(InterruptedException ex)
            {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // History is saved only when the exercise was not removed with the delete button.
            if(!delExButtonPress) {
                saveHistoryOk();
            }
            updateRudGroupStat();
            tCwiczenia.updateTimerBreakCounter(TabelaProfile.getCurrentIdUser(),
                    ex_id,0);
            technicalExHelper.remEx();
            ((MainActivity) getActivity()).setNavItem();

            if(finishTechEx&&!lockInterstital)
                interstital=true;


            // Reset data
            finishTechEx=false;
            ((MainActivity) getActivity()).setFinishTechEx(finishTechEx);
            ex_id="";
            technicalExHelper.init();

            loadingDialog.dismiss();
        }
    }
    
    

    private TabelaCwiczenia tCwiczenia;
    private TabelaDialogTipConfig tDialogTipConfig;
    /**
     * Static, so all instances of this fragment share one helper.
     */
    private static TechnicalExHelper technicalExHelper;
    private boolean finishTechEx;
    private boolean lockInterstital=false;

    private ImageView iv_frag_tech_ex_completed;
    
    // For tips
    private boolean introductoryEx=false;

    // Intestitals
    private boolean interstital = false;
    
    // del ex
    private boolean delExButtonPress=false;
        
    private String ex_id = "";
    private int dialogTechExTip=0;
    
}
