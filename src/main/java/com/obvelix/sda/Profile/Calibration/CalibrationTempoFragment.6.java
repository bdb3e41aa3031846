package com.obvelix.sda.Profile.Calibration;

import android.support.v4.app.Fragment;
import android.view.View;
import sda.core.table.TabelaCalibration;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaProfile;

/**
 * Fragment that adjusts the current user's exercise records after a tempo calibration, based on
 * the calibration exercise id stored for that user. Each update method reads that id once and then
 * applies a fixed list of calls. Within a method the branches compare the same string with
 * distinct literals, so at most one branch runs per call.
 */
public class CalibrationTempoFragment extends Fragment implements View.OnClickListener
{
    /**
     * Read by every update method to get the calibration exercise id. It must be assigned before
     * any of them runs, because it is dereferenced without a check.
     */
    private TabelaCalibration tCalibration;
    /**
     * Used only by updateFP1 and updateFP3 to check, update or insert single exercise rows. It
     * must be set before those branches run.
     */
    private TabelaCwiczenia tCwiczenia;

    /**
     * These calls run for every id, even one that matches no branch: t60, t1 and t119 are
     * finished, and the "4" value of t60 is disabled. The matched branch then updates one list and
     * finishes another. For "t19" that means t61, t2 and t120 are updated and t15 to t18 are
     * finished.
     */
    private void  updateSPD1234(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        // Always runs right after t60 is finished. Every method except updateF keeps this pair in
        // the same order.
        disableRudAvailVal("t60", "4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        // idEx must not be null, because equals is called on it directly. With a null id the calls
        // above have already been applied when the exception is thrown.
        if (idEx.equals("t19")) {
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
            finishNormalEx("t15");
            finishNormalEx("t16");
            finishNormalEx("t17");
            finishNormalEx("t18");
        }
        if (idEx.equals("t90")) {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            finishNormalEx("t86");
            finishNormalEx("t87");
            finishNormalEx("t88");
            finishNormalEx("t89");
        }
        if (idEx.equals("t100")) {
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
            finishNormalEx("t96");
            finishNormalEx("t97");
            finishNormalEx("t98");
            finishNormalEx("t99");
        }
        if (idEx.equals("t108")) {
            updateSpecialEx("t28");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            finishNormalEx("t104");
            finishNormalEx("t105");
            finishNormalEx("t106");
            finishNormalEx("t107");
        }
    }

    /**
     * Unlike the other update methods this one has no unconditional calls. An id other than t62,
     * t63 or t67 leaves every record untouched.
     */
    private void updateF(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if (idEx.equals("t62")) {
            updateNormalEx("t60");
            updateNormalEx("t1");
        }
        if (idEx.equals("t63")) {
            updateNormalEx("t61");
            updateNormalEx("t2");
        }
        if (idEx.equals("t67")) {
            updateSpecialEx("t6");
            // t2 is finished here while the t63 branch updates it. Only one of the two branches
            // runs per call.
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
        }
    }

    /**
     * Shorter variant: only t60 and t1 are finished up front, not t119. Only ids t91 and t102 lead
     * to further changes.
     */
    private void updateFA(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t1");
        if (idEx.equals("t91")) {
            updateNormalEx("t21");
            updateNormalEx("t20");
        }
        if (idEx.equals("t102")) {
            updateSpecialEx("t28");
            updateNormalEx("t26");
        }
    }

    /**
     * Adds t62 to the calls that always run. The branches also update t63, t67, t91 and t102,
     * which are the ids updateF and updateFA match on.
     */
    private void updateFT(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t66")){
            updateNormalEx("t61");
            updateNormalEx("t63");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(idEx.equals("t70")){
            updateSpecialEx("t6");
            // t67 goes through updateSpecialEx here, not updateNormalEx.
            updateSpecialEx("t67");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
        }
        if(idEx.equals("t94")){
            updateNormalEx("t21");
            updateNormalEx("t91");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if(idEx.equals("t56")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
        }
    }

    /**
     * Same unconditional calls as updateFT but without t119. Each branch runs a shorter list than
     * the matching one in updateFT.
     */
    private void updateFC(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        if(idEx.equals("t64")){
            updateNormalEx("t61");
            updateNormalEx("t63");
            updateNormalEx("t2");
        }
        if(idEx.equals("t68")){
            updateSpecialEx("t6");
            updateSpecialEx("t67");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
        }
        if(idEx.equals("t92")){
            updateNormalEx("t21");
            updateNormalEx("t20");
        }
        if(idEx.equals("t54")){
            updateSpecialEx("t28");
            updateNormalEx("t26");
        }
    }

    /**
     * Like updateFT, plus one extra exercise per branch: t7, t78, t43 or t110. The t36 and t110
     * branches also maintain the t73 or t50 row directly in tCwiczenia.
     */
    private void updateFP1(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t71")){
            updateNormalEx("t61");
            updateNormalEx("t63");
            updateNormalEx("t2");
            updateNormalEx("t120");
            updateNormalEx("t7");
        }
        if(idEx.equals("t36")){
            updateSpecialEx("t6");
            updateSpecialEx("t67");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            updateNormalEx("t78");
            // All three existence checks are taken before either write, so the update and the
            // insert below exclude each other. The update runs only when t73 already exists and
            // the insert only when it does not. If t71 or t72 is absent, t73 is left as it is.
            boolean idCw1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t71");
            boolean idCw2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t72");
            boolean idCw3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t73");
            if(idCw1 && idCw2 && idCw3){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t73",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t73", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t73");
            }
            if(idCw1 && idCw2 && !idCw3){
                // Inserts t73 with tempo 121, the same value the update path writes. Either way
                // t73 ends at 121.
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),
                        "t73",121,0,0,1,1);
            }
        }
        if(idEx.equals("t48")){
            updateNormalEx("t21");
            updateNormalEx("t91");
            updateNormalEx("t20");
            updateNormalEx("t140");
            updateNormalEx("t43");
        }
        if(idEx.equals("t110")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            updateNormalEx("t110");
            // Same rule as the t73 block above, applied to t50 with t48 and t49 as prerequisites.
            boolean idCw1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t48");
            boolean idCw2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t49");
            boolean idCw3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t50");
            if(idCw1 && idCw2 && idCw3){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t50",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t50", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t50");
            }
            if(idCw1 && idCw2 && !idCw3){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),
                        "t50", 121, 0, 0, 1, 1);
            }
        }
    }

    /**
     * Same layout as updateFP1, with different calibration ids and extra exercises t9, t80, t45
     * and t112. The t37 and t116 branches repeat the t73 and t50 row handling of updateFP1 word
     * for word, so a change to one must be made in both.
     */
    private void updateFP3(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t72")){
            updateNormalEx("t61");
            updateNormalEx("t63");
            updateNormalEx("t2");
            updateNormalEx("t120");
            updateNormalEx("t9");
        }
        if(idEx.equals("t37")){
            updateSpecialEx("t6");
            updateSpecialEx("t67");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            updateNormalEx("t80");
            boolean idCw1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t71");
            boolean idCw2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t72");
            boolean idCw3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t73");
            if(idCw1 && idCw2 && idCw3){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t73",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t73", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t73");
            }
            if(idCw1 && idCw2 && !idCw3){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),
                        "t73",121,0,0,1,1);
            }
        }
        if(idEx.equals("t49")){
            updateNormalEx("t21");
            updateNormalEx("t91");
            updateNormalEx("t20");
            updateNormalEx("t140");
            updateNormalEx("t45");
        }
        if(idEx.equals("t116")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            updateNormalEx("t112");
            boolean idCw1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t48");
            boolean idCw2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t49");
            boolean idCw3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(),"t50");
            if(idCw1 && idCw2 && idCw3){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t50",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t50", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t50");
            }
            if(idCw1 && idCw2 && !idCw3){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),
                        "t50", 121, 0, 0, 1, 1);
            }
        }
    }

    /**
     * Each branch updates the same ids as updateFP3 but for calibration ids t74, t39, t51 and
     * t118. There is no direct tCwiczenia row handling here.
     */
    private void updateSFM(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t74")){
            updateNormalEx("t61");
            updateNormalEx("t63");
            updateNormalEx("t2");
            updateNormalEx("t120");
            updateNormalEx("t9");
        }
        if(idEx.equals("t39")){
            updateSpecialEx("t6");
            updateSpecialEx("t67");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            updateNormalEx("t80");
        }
        if(idEx.equals("t51")){
            updateNormalEx("t21");
            updateNormalEx("t91");
            updateNormalEx("t20");
            updateNormalEx("t140");
            updateNormalEx("t45");
        }
        if(idEx.equals("t118")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            updateNormalEx("t112");
        }
    }

    /**
     * The extra exercises here are t15, t86, t96 and t104. These are ids that updateSPD1234
     * finishes in its own branches.
     */
    private void updateFPD(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t77")){
            updateNormalEx("t61");
            updateNormalEx("t63");
            updateNormalEx("t2");
            updateNormalEx("t120");
            updateNormalEx("t15");
        }
        if(idEx.equals("t40")){
            updateSpecialEx("t6");
            updateSpecialEx("t67");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            updateNormalEx("t86");
        }
        if(idEx.equals("t101")){
            updateNormalEx("t21");
            updateNormalEx("t91");
            updateNormalEx("t20");
            updateNormalEx("t140");
            updateNormalEx("t96");
        }
        if(idEx.equals("t109")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            updateNormalEx("t104");
        }
    }

    /**
     * Like updateFC, this has no t119 and uses the shorter lists. It also updates t63, t67, t91
     * and t102.
     */
    private void updatePF(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        if(idEx.equals("t65")){
            updateNormalEx("t61");
            updateNormalEx("t63");
            updateNormalEx("t2");
        }
        if(idEx.equals("t69")){
            updateSpecialEx("t6");
            updateSpecialEx("t67");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
        }
        if(idEx.equals("t93")){
            updateNormalEx("t21");
            updateNormalEx("t91");
            updateNormalEx("t20");
        }
        if(idEx.equals("t55")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
        }
    }

    /**
     * Only ids t95 and t59 lead to further changes. Any other id gets just the unconditional
     * calls.
     */
    private void updateSAT(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t95")){
            updateNormalEx("t21");
            updateNormalEx("t91");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if(idEx.equals("t59")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
        }
    }

    /**
     * The t57 branch ends with updateSpecialEx on t58, while the other branches end with
     * updateNormalEx.
     */
    private void updateIFT(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if (idEx.equals("t75")) {
            updateNormalEx("t61");
            updateNormalEx("t63");
            updateNormalEx("t2");
            updateNormalEx("t120");
            updateNormalEx("t76");
        }
        if (idEx.equals("t41")) {
            updateSpecialEx("t6");
            updateSpecialEx("t67");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            updateNormalEx("t42");
        }
        if (idEx.equals("t52")) {
            updateNormalEx("t21");
            updateNormalEx("t91");
            updateNormalEx("t20");
            updateNormalEx("t140");
            updateNormalEx("t53");
        }
        if (idEx.equals("t57")) {
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            updateSpecialEx("t58");
        }
    }

    /**
     * Only two branches, t136 and t152. They run the t6 and t28 lists of updateFT without the t67
     * and t102 calls.
     */
    private void updateFD(){
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t136")){
            updateSpecialEx("t6");
            updateSpecialEx("t67");
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
        }
        if(idEx.equals("t152")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
        }
    }

    /**
     * For "t132", t2 and t3 are finished and t4 is updated. For "t157", t4 is updated again
     * together with t5, t124, t126 and t127, and t125 goes through updateSpecialEx.
     */
    private void updateD() {
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t132")){
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
        }
        if(idEx.equals("t157")){
            updateNormalEx("t4");
            updateNormalEx("t5");
            updateNormalEx("t124");
            updateSpecialEx("t125");
            updateNormalEx("t126");
            updateNormalEx("t127");
        }
    }

    /**
     * Same lists as updateD, plus t132 or t157, the ids updateD matches on.
     */
    private void updateSDT() {
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t133")){
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t132");
        }
        if(idEx.equals("t158")){
            updateNormalEx("t4");
            updateNormalEx("t5");
            updateNormalEx("t124");
            updateSpecialEx("t125");
            updateNormalEx("t126");
            updateNormalEx("t127");
            updateSpecialEx("t157");
        }
    }

    /**
     * Same body as updateSDT, apart from the matched ids t134 and t159.
     */
    private void updateDDT() {
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t134")){
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t132");
        }
        if(idEx.equals("t159")){
            updateNormalEx("t4");
            updateNormalEx("t5");
            updateNormalEx("t124");
            updateSpecialEx("t125");
            updateNormalEx("t126");
            updateNormalEx("t127");
            updateSpecialEx("t157");
        }
    }

    /**
     * Same body as updateSDT, apart from the matched ids t135 and t160.
     */
    private void updateL25() {
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t135")){
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t132");
        }
        if(idEx.equals("t160")){
            updateNormalEx("t4");
            updateNormalEx("t5");
            updateNormalEx("t124");
            updateSpecialEx("t125");
            updateNormalEx("t126");
            updateNormalEx("t127");
            updateSpecialEx("t157");
        }
    }

    /**
     * As updateSDT for ids t137 and t161, with t7 or t78 updated as well.
     */
    private void updateSD() {
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t137")){
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t7");
            updateNormalEx("t132");
        }
        if(idEx.equals("t161")){
            updateNormalEx("t4");
            updateNormalEx("t5");
            updateNormalEx("t124");
            updateSpecialEx("t125");
            updateNormalEx("t126");
            updateNormalEx("t127");
            updateNormalEx("t78");
            updateSpecialEx("t157");
        }
    }

}
