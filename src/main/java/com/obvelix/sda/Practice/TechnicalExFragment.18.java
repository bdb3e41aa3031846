package com.obvelix.sda.Practice;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;
import sda.core.TechnicalExHelper;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaProfile;

/**
 * Practice screen for one technical exercise. It plays the recording for the current exercise id,
 * keeps the flags for tech tips 23 and 24, and shows the autoplay icon once the user has tip
 * "tech_tip_18".
 */
public class TechnicalExFragment extends Fragment implements View.OnClickListener,
        TechnicalExHelper.TechnicalExHelperCall {

    private TabelaDialogTipConfig tDialogTipConfig; // dialogi
    MediaPlayer mp1; //melodie

    private boolean autoPlay;

    private boolean dialogTechExTip23 = false;
    private boolean dialogTechExTip24 = false;


    /**
     * Selects the recording in setMediaPlayer. The empty default matches no branch there, so mp1
     * is left as it was.
     */
    private String ex_id = "";

    /**
     * Picks the alternate recordings for t62, t64 and t119. It must be set before setMediaPlayer
     * runs.
     */
    private boolean introductoryEx = false;

    private ImageView iv_autoplay;

    /**
     * Mirrors autoPlay only after showAutoPlay has shown the icon. It stays false while the icon
     * is hidden.
     */
    private boolean autoPlayVisible = false;
    /**
     * Compared with tempo against the fixed threshold of 120 in setDialogTechExTip23And24.
     */
    private int sugestedTempo;
    private int tempo;

    private boolean isSpecial;

    /**
     * Maps ex_id to its raw recording, "tN" to R.raw.tN. Each check runs on its own, and only the
     * matching branch assigns mp1. An id with no branch leaves mp1 unchanged, which may be a
     * previous player or null. MediaPlayer.create returns null when the resource cannot be
     * prepared, so mp1 can be null afterwards. ex_id must be non-null, because equals is called on
     * it.
     */
    private void setMediaPlayer() {

        // Every "if" below is tested even after a match. Ids are distinct strings, so at most one
        // branch assigns.
        if (ex_id.equals("t1")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t1);
        }
        if (ex_id.equals("t2")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t2);
        }
        if (ex_id.equals("t3")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t3);
        }
        if (ex_id.equals("t4")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t4);
        }
        if (ex_id.equals("t5")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t5);
        }
        if (ex_id.equals("t6")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t6);
        }
        if (ex_id.equals("t7")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t7);
        }
        if (ex_id.equals("t8")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t8);
        }
        if (ex_id.equals("t9")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t9);
        }
        if (ex_id.equals("t10")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t10);
        }

        if (ex_id.equals("t11")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t11);
        }
        if (ex_id.equals("t12")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t12);
        }
        if (ex_id.equals("t13")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t13);
        }
        if (ex_id.equals("t14")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t14);
        }
        if (ex_id.equals("t15")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t15);
        }
        if (ex_id.equals("t16")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t16);
        }
        if (ex_id.equals("t17")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t17);
        }
        if (ex_id.equals("t18")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t18);
        }
        if (ex_id.equals("t19")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t19);
        }
        if (ex_id.equals("t20")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t20);
        }
        if (ex_id.equals("t21")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t21);
        }
        if (ex_id.equals("t22")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t22);
        }
        if (ex_id.equals("t23")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t23);
        }
        if (ex_id.equals("t24")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t24);
        }
        if (ex_id.equals("t25")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t25);
        }
        if (ex_id.equals("t26")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t26);
        }
        if (ex_id.equals("t27")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t27);
        }
        if (ex_id.equals("t28")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t28);
        }
        if (ex_id.equals("t29")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t29);
        }
        if (ex_id.equals("t30")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t30);
        }

        if (ex_id.equals("t31")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t31);
        }
        if (ex_id.equals("t32")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t32);
        }
        if (ex_id.equals("t33")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t33);
        }
        if (ex_id.equals("t34")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t34);
        }
        if (ex_id.equals("t35")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t35);
        }
        if (ex_id.equals("t36")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t36);
        }
        if (ex_id.equals("t37")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t37);
        }
        if (ex_id.equals("t38")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t38);
        }
        if (ex_id.equals("t39")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t39);
        }
        if (ex_id.equals("t40")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t40);
        }
        if (ex_id.equals("t41")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t41);
        }
        if (ex_id.equals("t42")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t42);
        }
        if (ex_id.equals("t43")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t43);
        }
        if (ex_id.equals("t44")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t44);
        }
        if (ex_id.equals("t45")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t45);
        }
        if (ex_id.equals("t46")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t46);
        }
        if (ex_id.equals("t47")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t47);
        }
        if (ex_id.equals("t48")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t48);
        }
        if (ex_id.equals("t49")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t49);
        }
        if (ex_id.equals("t50")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t50);
        }

        if (ex_id.equals("t51")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t51);
        }
        if (ex_id.equals("t52")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t52);
        }
        if (ex_id.equals("t53")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t53);
        }
        if (ex_id.equals("t54")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t54);
        }
        if (ex_id.equals("t55")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t55);
        }
        if (ex_id.equals("t56")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t56);
        }
        if (ex_id.equals("t57")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t57);
        }
        if (ex_id.equals("t58")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t58);
        }
        if (ex_id.equals("t59")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t59);
        }
        if (ex_id.equals("t60")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t60);
        }
        if (ex_id.equals("t61")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t61);
        }
        // t62 and t64 have two recordings. introductoryEx picks the "_1" variant instead of the
        // plain one.
        if (ex_id.equals("t62")) {

            if (introductoryEx == false) {
                mp1 = MediaPlayer.create(getActivity(), R.raw.t62);
            }

            if (introductoryEx == true) {

                mp1 = MediaPlayer.create(getActivity(), R.raw.t62_1);
            }

        }
        if (ex_id.equals("t63")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t63);
        }
        if (ex_id.equals("t64")) {

            if (introductoryEx == false) {
                mp1 = MediaPlayer.create(getActivity(), R.raw.t64);
            }

            if (introductoryEx == true) {
                mp1 = MediaPlayer.create(getActivity(), R.raw.t64_1);
            }

        }
        if (ex_id.equals("t65")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t65);
        }
        if (ex_id.equals("t66")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t66);
        }
        if (ex_id.equals("t67")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t67);
        }
        if (ex_id.equals("t68")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t68);
        }
        if (ex_id.equals("t69")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t69);
        }
        if (ex_id.equals("t70")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t70);
        }
        if (ex_id.equals("t71")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t71);
        }
        if (ex_id.equals("t72")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t72);
        }
        if (ex_id.equals("t73")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t73);
        }
        if (ex_id.equals("t74")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t74);
        }
        if (ex_id.equals("t75")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t75);
        }
        if (ex_id.equals("t76")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t76);
        }
        if (ex_id.equals("t77")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t77);
        }
        if (ex_id.equals("t78")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t78);
        }
        if (ex_id.equals("t79")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t79);
        }
        if (ex_id.equals("t80")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t80);
        }
        if (ex_id.equals("t81")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t81);
        }
        if (ex_id.equals("t82")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t82);
        }
        if (ex_id.equals("t83")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t83);
        }
        if (ex_id.equals("t84")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t84);
        }
        if (ex_id.equals("t85")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t85);
        }
        if (ex_id.equals("t86")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t86);
        }
        if (ex_id.equals("t87")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t87);
        }
        if (ex_id.equals("t88")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t88);
        }
        if (ex_id.equals("t89")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t89);
        }
        if (ex_id.equals("t90")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t90);
        }
        if (ex_id.equals("t92")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t92);
        }
        if (ex_id.equals("t93")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t93);
        }
        if (ex_id.equals("t94")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t94);
        }
        if (ex_id.equals("t95")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t95);
        }
        if (ex_id.equals("t96")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t96);
        }
        if (ex_id.equals("t97")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t97);
        }
        if (ex_id.equals("t98")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t98);
        }
        if (ex_id.equals("t99")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t99);
        }
        if (ex_id.equals("t100")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t100);
        }
        if (ex_id.equals("t101")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t101);
        }
        if (ex_id.equals("t102")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t102);
        }
        if (ex_id.equals("t103")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t103);
        }
        if (ex_id.equals("t104")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t104);
        }
        if (ex_id.equals("t105")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t105);
        }
        if (ex_id.equals("t106")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t106);
        }
        if (ex_id.equals("t107")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t107);
        }
        if (ex_id.equals("t108")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t108);
        }
        if (ex_id.equals("t109")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t109);
        }

        if (ex_id.equals("t115")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t115);
        }
        if (ex_id.equals("t116")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t116);
        }
        if (ex_id.equals("t117")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t117);
        }
        if (ex_id.equals("t118")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t118);
        }

        // For t119 the introductory recording depends on the stored tip state. 1 gives t119_1 and
        // 2 gives t119_2. Any other value assigns nothing and keeps the previous mp1.
        if (ex_id.equals("t119")) {

            if (introductoryEx == false) {
                mp1 = MediaPlayer.create(getActivity(), R.raw.t119);
            }

            if (introductoryEx == true) {

                // Reads the tip state of the current user. It is read once per comparison, so both
                // reads happen for t119.
                if (tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t119") == 1) {

                    mp1 = MediaPlayer.create(getActivity(), R.raw.t119_1);
                }

                if (tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t119") == 2) {

                    mp1 = MediaPlayer.create(getActivity(), R.raw.t119_2);
                }


            }

        }
        if (ex_id.equals("t120")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t120);
        }
        if (ex_id.equals("t121")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t121);
        }
        if (ex_id.equals("t122")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t122);
        }
        if (ex_id.equals("t123")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t123);
        }
        if (ex_id.equals("t124")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t124);
        }
        if (ex_id.equals("t125")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t125);
        }
        if (ex_id.equals("t126")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t126);
        }
        if (ex_id.equals("t127")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t127);
        }
        if (ex_id.equals("t128")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t128);
        }
        if (ex_id.equals("t129")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t129);
        }
        if (ex_id.equals("t130")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t130);
        }

        if (ex_id.equals("t131")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t131);
        }
        if (ex_id.equals("t132")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t132);
        }
        if (ex_id.equals("t133")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t133);
        }
        if (ex_id.equals("t134")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t134);
        }
        if (ex_id.equals("t135")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t135);
        }
        if (ex_id.equals("t136")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t136);
        }
        if (ex_id.equals("t137")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t137);
        }
        if (ex_id.equals("t138")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t138);
        }
        if (ex_id.equals("t139")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t139);
        }
        if (ex_id.equals("t140")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t140);
        }
        if (ex_id.equals("t141")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t141);
        }
        if (ex_id.equals("t142")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t142);
        }
        if (ex_id.equals("t143")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t143);
        }
        if (ex_id.equals("t144")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t144);
        }
        if (ex_id.equals("t145")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t145);
        }
        if (ex_id.equals("t146")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t146);
        }
        if (ex_id.equals("t147")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t147);
        }
        if (ex_id.equals("t148")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t148);
        }
        if (ex_id.equals("t149")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t149);
        }
        if (ex_id.equals("t150")) {
            mp1 = MediaPlayer.create(getActivity(), R.raw.t150);
        }


    }//end of set media player

    /**
     * Toggle. Tapping while the recording plays stops it and prepares a fresh player for the same
     * ex_id. Otherwise playback starts. Does nothing when no player was created.
     */
    private void playMediaPlayer() {

        if (mp1 != null) {
            // A stopped MediaPlayer cannot be started again without re-preparing. So it is
            // released and rebuilt through setMediaPlayer, and the next tap plays from the
            // beginning.
            if (mp1.isPlaying()) {
                mp1.stop();
                mp1.release();
                setMediaPlayer();


            } else {

                // Also reached for a player created by setMediaPlayer and never started, so the
                // first tap begins playback.
                mp1.start();
            }

        }
    }//end of play media player


    /**
     * Sets the tip 23 flag directly to the given value.
     */
    public void setDialogTechExTip23(boolean val) {
        dialogTechExTip23 = val;

        if (val == false) {
            dialogTechExTip23 = false;
        }
    }

    /**
     * Derives the two tip flags from the chosen tempo and the suggested tempo, with 120 as the
     * threshold. isSpecial exercises never set either flag. A tempo of 120 or more on a special
     * exercise leaves both flags as they were before the call.
     */
    public void setDialogTechExTip23And24() {

        // Below the threshold both flags are cleared. The two checks below need tempo >= 120, so
        // this branch excludes them.
        if (tempo < 120) {
            dialogTechExTip23 = false;
            dialogTechExTip24 = false;
        }


        // The user went past a suggestion that was under the threshold. Example: sugestedTempo 100
        // and tempo 130 set tip 23, while tip 24 keeps its previous value.
        if (sugestedTempo < 120 && tempo >= 120 && isSpecial == false) {
            dialogTechExTip23 = true;
        }

        // Both are at or above the threshold. Example: sugestedTempo 120 and tempo 120 set tip 24.
        // With autoPlay on, the exercise is also marked finished on the host.
        if (sugestedTempo >= 120 && tempo >= 120 && isSpecial == false) {

            // The cast needs the hosting activity to be MainActivity. Otherwise a
            // ClassCastException is thrown.
            if (autoPlay) {
                ((MainActivity) getActivity()).setFinishTechEx(true);
                stopTimers();
            }

            dialogTechExTip24 = true;
        }
    }

    /**
     * The icon stays hidden until the current user has a "tech_tip_18" entry. After that it always
     * shows, with the on or off image matching autoPlay, and fades in on every call. Needs
     * iv_autoplay bound and the fragment attached, because getActivity() is used for the animation
     * context.
     */
    private void showAutoPlay() {

        // Existence of the tip is checked, not its active state.
        if (tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_18") == false) {
            iv_autoplay.setVisibility(View.GONE);
        }

        if (tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_18") == true) {

            if (autoPlay == true) {
                iv_autoplay.setVisibility(View.VISIBLE);
                iv_autoplay.setImageResource(R.drawable.ic_autoplay);

                Animation myFadeInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                iv_autoplay.startAnimation(myFadeInAnimation); //Set animation to your ImageView

                // Set only here and in the branch below, so it keeps its old value while the icon
                // is hidden.
                autoPlayVisible = true;
            }

            if (autoPlay == false) {
                iv_autoplay.setVisibility(View.VISIBLE);
                iv_autoplay.setImageResource(R.drawable.ic_autoplay_off);

                Animation myFadeInAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast);
                iv_autoplay.startAnimation(myFadeInAnimation); //Set animation to your ImageView

                autoPlayVisible = false;
            }
        }

    }//end of showAutoPlay

    /**
     * Opens a chooser for a plain-text email to the contact address, with a fixed subject and
     * body. If no app can handle ACTION_SEND, a short toast is shown and the exception goes no
     * further.
     */
    protected void sendEmail() {
        Log.i("Send emil", "");
        String[] TO = {"contact@mail.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Darmowe konsultacje");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Proszę o kontakt w sprawie darmowych konsultacji online.");

        // createChooser lists every app that accepts the text/plain send intent.
        // ActivityNotFoundException covers the case where none is installed.
        try {
            startActivity(Intent.createChooser(emailIntent, "send email..."));
            Log.i("Finished sending email", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), getString(R.string.no_email_client), Toast.LENGTH_SHORT).show();

        }
    }
}
