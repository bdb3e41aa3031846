package com.obvelix.sda.Profile.Calibration;

import android.support.v4.app.Fragment;
import android.view.View;
import sda.core.table.TabelaCalibration;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaTechEx;

/**
 * Each method acts on the exercise rows of TabelaProfile.getCurrentIdUser(), which is re-read on
 * every call rather than cached. Exercise ids are "t"-prefixed strings compared with equals.
 */
public class CalibrationTempoFragment extends Fragment implements View.OnClickListener {
    private TabelaCalibration tCalibration;
    private TabelaCwiczenia tCwiczenia;
    private TabelaTechEx tTechEx;

    /**
     * Calibration id t138 and t162 choose between two sets of exercises. Any other id runs only
     * the shared base steps.
     */
    private void updateDP1(){
        // getExId must not return null, since calCourse.equals(...) is called on it below.
        String calCourse = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        //Podstawa
        finishNormalEx("t60");
        // Kept after finishNormalEx("t60"), which itself starts with
        // disableOtherRudAvailVal("t60"), so this call sees the state that call leaves.
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");

        // Both checks test the same string, so at most one branch runs. t2 and t3 are forced to
        // the finished tempo of 121, while the rest are only raised to the calibration progress.
        if(calCourse.equals("t138")){
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t7");
            updateNormalEx("t132");
        }
        if(calCourse.equals("t162")){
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

    /**
     * Same steps as updateDP1, keyed on t139/t163 instead of t138/t162. A change to one list
     * usually belongs in both.
     */
    private void updateDP2(){
        String calCourse = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        //Podstawa
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");

        if(calCourse.equals("t139")){
            finishNormalEx("t2");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t7");
            updateNormalEx("t132");
        }
        if(calCourse.equals("t163")){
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

    /**
     * updateSR, updateDR and updateTR share this body and differ only in the two course ids
     * (t144/t164, t145/t165, t146/t166).
     */
    private void updateSR(){
        String calCourse = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        //Podstawa
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");

        if(calCourse.equals("t144")){
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
            updateNormalEx("t22");
            updateNormalEx("t132");
        }
        if(calCourse.equals("t164")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            updateSpecialEx("t29");
            updateSpecialEx("t157");
        }
    }

    private void updateDR(){
        String calCourse = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        //Podstawa
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");

        if(calCourse.equals("t145")){
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
            updateNormalEx("t22");
            updateNormalEx("t132");
        }
        if(calCourse.equals("t165")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            updateSpecialEx("t29");
            updateSpecialEx("t157");
        }
    }

    private void updateTR(){
        String calCourse = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        //Podstawa
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t62");
        finishNormalEx("t1");
        finishNormalEx("t119");

        if(calCourse.equals("t146")){
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
            updateNormalEx("t22");
            updateNormalEx("t132");
        }
        if(calCourse.equals("t166")){
            updateSpecialEx("t28");
            updateSpecialEx("t102");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            updateSpecialEx("t29");
            updateSpecialEx("t157");
        }
    }

    //Metody do edycji ćwiczeń
    private void finishNormalEx(String idEx){
        // Runs before the existence check, so it applies on both the update and the insert path.
        disableOtherRudAvailVal(idEx);
        boolean tOnly = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), idEx);
        if(tOnly == true){
            // Finishing always writes tempo 121, even when the stored tempo is higher, so this can
            // lower it.
            tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), idEx, 121);
            tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), idEx, 1);
            tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), idEx);
        }
        if(tOnly == false){
            // A new finished row gets the same tempo 121 and end flag as an updated one.
            tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), idEx, 121, 0, 0, 1, 1);
        }
    }

    /**
     * Unlike finishNormalEx, the tempo is only ever raised, and the end and new flags change only
     * when it is. A new row takes the calibration progress with no incCwsCount call.
     */
    private void finishSpecialEx(String idEx){
        boolean tOnly = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), idEx);
        int progracCW = tCalibration.getExProg(TabelaProfile.getCurrentIdUser());
        int tempoCW = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), idEx);
        if(tOnly == true){
            if(progracCW > tempoCW){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), idEx, progracCW);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), idEx, 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), idEx);
            }
        }
        if(tOnly == false){
            tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), idEx, progracCW, 1, 0, 1, 1);
        }
    }

    /**
     * Raises a row's tempo to the calibration progress and never lowers it. Above 120 the exercise
     * counts as ended, matching the 121 used by finishNormalEx.
     */
    private void updateNormalEx(String idEx){
        boolean tOnly = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), idEx);
        int progressCW = tCalibration.getExProg(TabelaProfile.getCurrentIdUser());
        // Read before the existence check, so it is also fetched for ids that have no row yet.
        // Only the tOnly == true branch uses it.
        int tempoCW = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), idEx);
        if(tOnly == true){
            if(progressCW > tempoCW){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), idEx, progressCW);
                if (progressCW > 120) {
                    // The end flag is set only when the tempo was actually raised. A row already
                    // at 130 with progress 125 keeps its current flag.
                    tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), idEx, 1);
                }
            }
            // Marked new on every call for an existing row, even when the tempo stays the same.
            tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), idEx);
        }
        if(tOnly == false){
            boolean tecEx = tTechEx.isSpecial(idEx);
            if(tecEx == false){
                // A new normal row is capped at 121. Progress 150 stores 121 with fifth argument
                // 1, while progress 100 stores 100 with fifth argument 2. The two conditions cover
                // every int exactly once.
                if(progressCW > 120){
                    tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), idEx, 121, 0, 0, 1, 1);
                }
                if(progressCW < 121){
                    tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), idEx, progressCW, 0, 0, 2, 1);
                }
            }
            // incCwsCount runs only when a special row is created, never when one is updated, so
            // repeating this for the same id increments once.
            if(tecEx == true){
                tCwiczenia.incCwsCount(TabelaProfile.getCurrentIdUser());
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), idEx, progressCW, 1, 1, 1, 1);
            }
        }
    }

    /**
     * Same raise-only rule as updateNormalEx, but with no 121 cap and no end flag. A new row
     * always gets incCwsCount and the raw progress, so 150 is stored as 150.
     */
    private void updateSpecialEx(String idEx){
        boolean tOnly = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), idEx);
        int progressCW = tCalibration.getExProg(TabelaProfile.getCurrentIdUser());
        int tempoCW = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), idEx);
        if(tOnly == true){
            if(progressCW > tempoCW){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), idEx, progressCW);
            }
            tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), idEx);
        }
        if(tOnly == false){
            tCwiczenia.incCwsCount(TabelaProfile.getCurrentIdUser());
            tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), idEx, progressCW, 1, 1, 1, 1);
        }
    }

    /**
     * idEx only picks which group helper runs. That helper then compares against the stored
     * calibration id (getExId), not against idEx. As listed, every id sits in one group only, so
     * at most one helper runs, and an id listed nowhere does nothing.
     */
    private void delOtherExFromCal(String idEx){

        if((idEx.equals("t1")) || (idEx.equals("t2")) || (idEx.equals("t4")) ||
                (idEx.equals("t20")) || (idEx.equals("t26")) || (idEx.equals("t33"))){
            delOtherSSRFromCal();}
        if((idEx.equals("t22")) || (idEx.equals("t29"))){delOtherSS4FromCal();}
        if((idEx.equals("t23")) || (idEx.equals("t30"))){delOtherSS7FromCal();}
        if((idEx.equals("t119")) || (idEx.equals("t120")) || (idEx.equals("t124")) ||
                (idEx.equals("t147")) || (idEx.equals("t151"))){
            delOtherDSRFromCal();}
        if((idEx.equals("t128")) || (idEx.equals("t153"))){delOther5SRFromCal();}
        if((idEx.equals("t129")) || (idEx.equals("t154"))){delOther7SRFromCal();}
        if((idEx.equals("t130")) || (idEx.equals("t155"))){delOther9SRFromCal();}

        if((idEx.equals("t7")) || (idEx.equals("t43")) || (idEx.equals("t78")) ||
                (idEx.equals("t110"))){
            delOtherSP1FromCal();}
        if((idEx.equals("t8")) || (idEx.equals("t44")) || (idEx.equals("t79")) ||
                (idEx.equals("t111"))){
            delOtherSP2FromCal();}
        if((idEx.equals("t9")) || (idEx.equals("t45")) || (idEx.equals("t80")) ||
                (idEx.equals("t112"))){
            delOtherSP3FromCal();}
        if((idEx.equals("t10")) || (idEx.equals("t46")) || (idEx.equals("t81")) ||
                (idEx.equals("t113"))){
            delOtherSP4FromCal();}
        if((idEx.equals("t11")) || (idEx.equals("t47")) || (idEx.equals("t82")) ||
                (idEx.equals("t114"))){
            delOtherSP1234FromCal();}
        if((idEx.equals("t12")) || (idEx.equals("t35")) || (idEx.equals("t83")) ||
                (idEx.equals("t103"))){
            delOtherDPFromCal();}
        if((idEx.equals("t13")) || (idEx.equals("t84"))){delOtherTPFromCal();}
        if((idEx.equals("t86")) || (idEx.equals("t96")) || (idEx.equals("t104")) ||
                (idEx.equals("t15"))){
            delOtherSPD1FromCal();}
        if((idEx.equals("t16")) || (idEx.equals("t87")) || (idEx.equals("t97")) ||
                (idEx.equals("t105"))){
            delOtherSPD2FromCal();}
        if((idEx.equals("t17")) || (idEx.equals("t88")) || (idEx.equals("t98")) ||
                (idEx.equals("t106"))){
            delOtherSPD3FromCal();}
        if((idEx.equals("t18")) || (idEx.equals("t89")) || (idEx.equals("t99")) ||
                (idEx.equals("t107"))){
            delOtherSPD4FromCal();}
        if((idEx.equals("t19")) || (idEx.equals("t90")) || (idEx.equals("t100")) ||
                (idEx.equals("t108"))){
            delOtherSPD1234FromCal();}

        if((idEx.equals("t62")) || (idEx.equals("t63")) || (idEx.equals("t67"))){
            delOtherFFromCal();}
        if((idEx.equals("t91")) || (idEx.equals("t102"))){delOtherFAFromCal();}
        if((idEx.equals("t66")) || (idEx.equals("t70")) || (idEx.equals("t94")) ||
                (idEx.equals("t56"))){
            delOtherFTFromCal();}
        if((idEx.equals("t64")) || (idEx.equals("t68")) || (idEx.equals("t92")) ||
                (idEx.equals("t54"))){
            delOtherFCFromCal();}
        if((idEx.equals("t71")) || (idEx.equals("t36")) || (idEx.equals("t48")) ||
                (idEx.equals("t115"))){
            delOtherFP1FromCal();}
        if((idEx.equals("t72")) || (idEx.equals("t37")) || (idEx.equals("t49")) ||
                (idEx.equals("t116"))){
            delOtherFP3FromCal();}
        if((idEx.equals("t74")) || (idEx.equals("t39")) || (idEx.equals("t51")) ||
                (idEx.equals("t118"))){
            delOtherSFMFromCal();}
        if((idEx.equals("t77")) || (idEx.equals("t40")) || (idEx.equals("t101")) ||
                (idEx.equals("t109"))){
            delOtherFPDFromCal();}
        if((idEx.equals("t65")) || (idEx.equals("t69")) || (idEx.equals("t93")) ||
                (idEx.equals("t55"))){
            delOtherPFFromCal();}
        if((idEx.equals("t95")) || (idEx.equals("t59"))){delOtherSATFromCal();}
        if((idEx.equals("t75")) || (idEx.equals("t41")) || (idEx.equals("t52")) ||
                (idEx.equals("t57"))){
            delOtherIFTFromCal();}

        if((idEx.equals("t136")) || (idEx.equals("t152"))){delOtherFDFromCal();}
        if((idEx.equals("t132")) || (idEx.equals("t157"))){delOtherDFromCal();}
        if((idEx.equals("t133")) || (idEx.equals("t158"))){delOtherSDTFromCal();}
        if((idEx.equals("t134")) || (idEx.equals("t159"))){delOtherDDTFromCal();}
        if((idEx.equals("t135")) || (idEx.equals("t160"))){delOtherL25FromCal();}
        if((idEx.equals("t137")) || (idEx.equals("t161"))){delOtherSDFromCal();}
        if((idEx.equals("t138")) || (idEx.equals("t162"))){delOtherDP1FromCal();}
        if((idEx.equals("t139")) || (idEx.equals("t163"))){delOtherDP2FromCal();}
        if((idEx.equals("t144")) || (idEx.equals("t164"))){delOtherSRFromCal();}
        if((idEx.equals("t145")) || (idEx.equals("t165"))){delOtherDRFromCal();}
        if((idEx.equals("t146")) || (idEx.equals("t166"))){delOtherTRFromCal();}
    }

    private void delOtherSSRFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        // Two chains, t2 then t4 and t20 then t26, both ending at t33. A stored id deletes only
        // the ids after it: t1 deletes all five, t20 deletes t26 and t33, and t33 deletes nothing.
        if(iExU.equals("t1")){
            delExFromCal("t2");
            delExFromCal("t4");
            delExFromCal("t20");
            delExFromCal("t26");
            delExFromCal("t33");
        }
        if(iExU.equals("t2")){
            delExFromCal("t4");
            delExFromCal("t33");
        }
        if(iExU.equals("t4")){
            delExFromCal("t33");
        }
        if(iExU.equals("t20")){
            delExFromCal("t26");
            delExFromCal("t33");
        }
        if(iExU.equals("t26")){
            delExFromCal("t33");
        }
    }

    private void delOtherSS4FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t22")){
            delExFromCal("t29");
            // Besides its pair t29, t22 also removes t164, t165 and t166, the calibration ids used
            // by updateSR, updateDR and updateTR.
            delExFromCal("t164");
            delExFromCal("t165");
            delExFromCal("t166");
        }
    }

    private void delOtherSS7FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t23")){
            delExFromCal("t30");
        }
    }

    private void delOtherDSRFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        // t119 deletes every other id in this set and t120 deletes all but t119. Later ids delete
        // progressively fewer.
        if(iExU.equals("t119")){
            delExFromCal("t120");
            delExFromCal("t124");
            delExFromCal("t128");
            delExFromCal("t129");
            delExFromCal("t130");
            // t140 is deleted here although it is not one of the ids that route to this helper in
            // delOtherExFromCal.
            delExFromCal("t140");
            delExFromCal("t147");
            delExFromCal("t151");
            delExFromCal("t153");
            delExFromCal("t154");
            delExFromCal("t155");
        }
        if(iExU.equals("t120")){
            delExFromCal("t124");
            delExFromCal("t128");
            delExFromCal("t129");
            delExFromCal("t130");
            delExFromCal("t140");
            delExFromCal("t147");
            delExFromCal("t151");
            delExFromCal("t153");
            delExFromCal("t154");
            delExFromCal("t155");
        }
        if(iExU.equals("t124")){
            delExFromCal("t147");
            delExFromCal("t151");
            delExFromCal("t153");
            delExFromCal("t154");
            delExFromCal("t155");
        }
        // Reached only when idEx is one of t119, t120, t124, t147 or t151 while the stored id is
        // t140.
        if(iExU.equals("t140")){
            delExFromCal("t147");
            delExFromCal("t151");
        }
        if(iExU.equals("t147")){
            delExFromCal("t151");
        }
    }

    private void delOther5SRFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t128")){
            delExFromCal("t153");
        }
    }

    private void delOther7SRFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t129")){
            delExFromCal("t154");
        }
    }

    private void delOther9SRFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t130")){
            delExFromCal("t155");
        }
    }

    private void delOtherSP1FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t7")){
            // t7 also removes t36 from the FP1 group and t161 to t163, the latter two being the
            // calibration ids of updateDP1/updateDP2. Deletions here cross group boundaries.
            delExFromCal("t78");
            delExFromCal("t36");
            delExFromCal("t161");
            delExFromCal("t162");
            delExFromCal("t163");
        }
        // Each pair helper has one branch per pair, where the lower id deletes its partner. A
        // stored partner id deletes nothing.
        if(iExU.equals("t43")){
            delExFromCal("t110");
            delExFromCal("t115");
        }
    }
    private void delOtherSP2FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t8")){
            delExFromCal("t79");
        }
        if(iExU.equals("t44")){
            delExFromCal("t111");
        }
    }
    private void delOtherSP3FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t9")){
            delExFromCal("t80");
            // t9 also removes t37 and t39, which belong to the FP3 and SFM groups.
            delExFromCal("t37");
            delExFromCal("t39");
        }
        if(iExU.equals("t45")){
            delExFromCal("t112");
        }
    }
    private void delOtherSP4FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t10")){
            delExFromCal("t81");
        }
        if(iExU.equals("t46")){
            delExFromCal("t113");
        }
    }
    private void delOtherSP1234FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t11")){
            delExFromCal("t82");
        }
        if(iExU.equals("t47")){
            delExFromCal("t114");
        }
    }
    private void delOtherDPFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t12")){
            delExFromCal("t83");
        }
        if(iExU.equals("t35")){
            delExFromCal("t103");
        }
    }
    private void delOtherTPFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t13")){
            delExFromCal("t84");
        }
    }

    private void delOtherSPD1FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t15")){
            delExFromCal("t86");
        }
        if(iExU.equals("t96")){
            delExFromCal("t104");
        }
    }
    private void delOtherSPD2FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t16")){
            delExFromCal("t87");
        }
        if(iExU.equals("t97")){
            delExFromCal("t105");
        }
    }
    private void delOtherSPD3FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t17")){
            delExFromCal("t88");
        }
        if(iExU.equals("t98")){
            delExFromCal("t106");
        }
    }
    private void delOtherSPD4FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t18")){
            delExFromCal("t89");
        }
        if(iExU.equals("t99")){
            delExFromCal("t107");
        }
    }
    private void delOtherSPD1234FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t19")){
            delExFromCal("t90");
        }
        if(iExU.equals("t100")){
            delExFromCal("t108");
        }
    }

    private void delOtherFFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t62")){
            delExFromCal("t63");
            delExFromCal("t67");
            // t62 also removes t91 and t102, the FA group, so that group's own helper may find
            // nothing left to delete.
            delExFromCal("t91");
            delExFromCal("t102");
        }
        // t63 deletes only t67 and leaves t91/t102 alone.
        if(iExU.equals("t63")){
            delExFromCal("t67");
        }
    }
    private void delOtherFAFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t91")){
            delExFromCal("t102");
        }
    }
    private void delOtherFTFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t66")){
            delExFromCal("t70");
        }
        if(iExU.equals("t94")){
            delExFromCal("t56");
        }
    }
    private void delOtherFCFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t64")){
            delExFromCal("t68");
        }
        if(iExU.equals("t92")){
            delExFromCal("t54");
        }
    }
    private void delOtherFP1FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t71")){
            delExFromCal("t36");
        }
        if(iExU.equals("t48")){
            delExFromCal("t115");
        }
    }
    private void delOtherFP3FromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t72")){
            delExFromCal("t37");
        }
        if(iExU.equals("t49")){
            delExFromCal("t116");
        }
    }
    private void delOtherSFMFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t74")){
            delExFromCal("t39");
        }
        if(iExU.equals("t51")){
            delExFromCal("t118");
        }
    }
    private void delOtherFPDFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t77")){
            delExFromCal("t40");
        }
        if(iExU.equals("t101")){
            delExFromCal("t109");
        }
    }
    private void delOtherPFFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t65")){
            delExFromCal("t69");
        }
        if(iExU.equals("t93")){
            delExFromCal("t55");
        }
    }

    private void delOtherSATFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t95")){
            delExFromCal("t59");
        }
    }

    private void delOtherIFTFromCal(){
        String iExU = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(iExU.equals("t75")){
            delExFromCal("t41");
        }
        if(iExU.equals("t52")){
            delExFromCal("t57");
        }
    }
}
