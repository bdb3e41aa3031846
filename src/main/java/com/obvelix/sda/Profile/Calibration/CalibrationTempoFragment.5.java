package com.obvelix.sda.Profile.Calibration;

import android.support.v4.app.Fragment;
import android.view.View;
import sda.core.table.TabelaCalibration;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaProfile;

/**
 * Applies a tempo calibration result to the current user's exercise table. Every update method
 * first handles the shared starting exercises. It then branches on the calibrated exercise id to
 * adjust the exercises that follow it.
 */
public class CalibrationTempoFragment extends Fragment implements View.OnClickListener {

    /**
     * Supplies the calibrated exercise id for the current user, and is also checked for which
     * calibrations (t83, t84) already exist.
     */
    private TabelaCalibration tCalibration;
    /**
     * Per-user exercise rows; existence checks, tempo updates and inserts all go through here.
     */
    private TabelaCwiczenia tCwiczenia;


    /**
     * Calibration handler for the SP4 series. It can insert the closing exercise of a series when
     * the earlier four are present.
     */
    private void updateSP4() {

        // getExId must return non-null, since every branch calls equals on it. The branch ids are
        // distinct literals, so at most one branch runs even though they are separate ifs.
        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        // These four calls run for every calibration result, including one that matches no branch
        // below.
        finishNormalEx("t60");
        disableRudAvailVal("t60","4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t10"))
        {
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(idEx.equals("t81"))
        {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            // the last exercise of the series is reopened or added once the previous four exist
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t7");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t8");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t9");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t10");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t11");
            // If any of t7 to t10 is missing, neither this branch nor the insert fires and t11 is
            // left untouched.
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t11", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t11", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t11");
            }
            // The insert runs only while t11 is absent, so calibrating again takes the update path
            // above instead of adding a second t11 row.
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t11", 121, 0, 0, 1, 1);
            }
        }
        if(idEx.equals("t46"))
        {
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if(idEx.equals("t113"))
        {
            updateSpecialEx("t28");
            finishNormalEx("t24");
            finishNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t43");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t44");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t45");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t46");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t47");
            // Same rule as the t11 case. t47 is only touched once t43 to t46 all exist, and is
            // updated rather than inserted when it is already there.
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t47", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t47", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t47");
            }
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t47", 121, 0, 0, 1, 1);
            }
        }
    }

    /**
     * Calibration handler for the SP1234 series. There are no existence checks here. Each branch
     * finishes the four exercises that precede the calibrated one, whether or not they were ever
     * started.
     */
    private void updateSP1234() {

        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60","4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t11"))
        {
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
            // The calibrated id is t11, so t7 to t10 are closed here. This mirrors the group SP4
            // checks before creating t11.
            finishNormalEx("t7");
            finishNormalEx("t8");
            finishNormalEx("t9");
            finishNormalEx("t10");
        }
        if(idEx.equals("t82"))
        {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            finishNormalEx("t78");
            finishNormalEx("t79");
            finishNormalEx("t80");
            finishNormalEx("t81");
        }
        if(idEx.equals("t47"))
        {
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
            finishNormalEx("t43");
            finishNormalEx("t44");
            finishNormalEx("t45");
            finishNormalEx("t46");
        }
        if(idEx.equals("t114"))
        {
            updateSpecialEx("t28");
            finishNormalEx("t24");
            finishNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            finishNormalEx("t110");
            finishNormalEx("t111");
            finishNormalEx("t112");
            finishNormalEx("t113");
        }
    }

    /**
     * Calibration handler for the DP series. The t35 and t103 branches make fewer calls than the
     * other series and touch none of t140 to t143.
     */
    private void updateDP() {

        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60","4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t12"))
        {

            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(idEx.equals("t83"))
        {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            // t14 depends on both DP and TP calibrations. This checks the TP calibration (t84) in
            // tCalibration, not in tCwiczenia. Example: calibrating DP first finds no t84 and
            // skips t14; calibrating TP later finds t83 and handles t14 from that side.
            if(tCalibration.isIdExsist(TabelaProfile.getCurrentIdUser(),"t84"))
            {
                updateNormalEx("t14");
            }

        }
        if(idEx.equals("t35"))
        {
            updateNormalEx("t21");
            updateNormalEx("t20");
        }
        if(idEx.equals("t103"))
        {
            updateSpecialEx("t28");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
        }

    }

    /**
     * Calibration handler for the TP series, the counterpart of updateDP for the first two groups.
     */
    private void updateTP() {

        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60","4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t13"))
        {

            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(idEx.equals("t84"))
        {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            // Mirror of the check in updateDP. Whichever of DP or TP is calibrated second is the
            // one that handles t14.
            if(tCalibration.isIdExsist(TabelaProfile.getCurrentIdUser(),"t83"))
            {
                updateNormalEx("t14");
            }
        }
    }

    /**
     * Calibration handler for SPD1. SPD1 to SPD4 check the same closing groups, t15 to t19 and t96
     * to t100.
     */
    private void updateSPD1() {


        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60","4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t15"))
        {
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(idEx.equals("t86"))
        {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            // Because this group is shared across SPD1 to SPD4, the first SPD calibration that
            // finds t15 to t18 present inserts t19. Any later one, from any SPD method, finds t19
            // and rewrites it with tempo 121 and end 1 instead of inserting again.
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t15");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t16");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t17");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t18");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t19");
            // 121 is written on both the update and the insert path, so t19 ends at the same tempo
            // whichever path ran.
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t19", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t19", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t19");
            }
            // If t19 is present but one of t15 to t18 is missing, neither condition holds and
            // nothing changes.
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t19", 121, 0, 0, 1, 1);
            }
        }
        if(idEx.equals("t96"))
        {
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        // Unlike the SP4 t113 branch, this one passes t24 and t25 to updateNormalEx rather than
        // finishNormalEx.
        if(idEx.equals("t110"))
        {
            updateSpecialEx("t28");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            // Shared t96 to t100 group, same rule as t15 to t19. t100 is created only after t96 to
            // t99 exist and is never inserted twice.
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t96");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t97");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t98");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t99");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t100");
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t100", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t100", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t100");
            }
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t100", 121, 0, 0, 1, 1);
            }
        }

    }

    /**
     * Calibration handler for SPD2. Apart from the matched ids it repeats updateSPD1, including
     * the same t19 and t100 groups.
     */
    private void updateSPD2() {

        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60","4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t16"))
        {
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(idEx.equals("t87"))
        {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            // Same shared group as in updateSPD1. Whichever SPD method runs first with t15 to t18
            // present inserts t19.
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t15");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t16");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t17");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t18");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t19");
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t19", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t19", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t19");
            }
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t19", 121, 0, 0, 1, 1);
            }
        }
        if(idEx.equals("t97"))
        {
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if(idEx.equals("t105"))
        {
            updateSpecialEx("t28");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            // Same shared t96 to t100 group as updateSPD1. The insert only happens while t100 is
            // absent.
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t96");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t97");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t98");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t99");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t100");
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t100", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t100", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t100");
            }
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t100", 121, 0, 0, 1, 1);
            }
        }


    }

    /**
     * Calibration handler for SPD3. Same structure and shared closing groups as SPD1 and SPD2.
     */
    private void updateSPD3() {

        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60","4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t17"))
        {
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(idEx.equals("t88"))
        {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            // Shared t15 to t19 group. The result depends on which SPD calibrations ran before,
            // not on this method alone.
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t15");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t16");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t17");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t18");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t19");
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t19", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t19", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t19");
            }
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t19", 121, 0, 0, 1, 1);
            }
        }
        if(idEx.equals("t98"))
        {
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if(idEx.equals("t106"))
        {
            updateSpecialEx("t28");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t96");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t97");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t98");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t99");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t100");
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t100", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t100", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t100");
            }
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t100", 121, 0, 0, 1, 1);
            }
        }

    }

    /**
     * Calibration handler for SPD4. Same structure and shared closing groups as the other SPD
     * methods.
     */
    private void updateSPD4() {


        String idEx = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60","4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if(idEx.equals("t18"))
        {
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(idEx.equals("t89"))
        {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            // Shared t15 to t19 group. After any earlier SPD insert, this call only takes the
            // update path.
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t15");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t16");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t17");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t18");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t19");
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t19", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t19", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t19");
            }
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t19", 121, 0, 0, 1, 1);
            }
        }
        if(idEx.equals("t99"))
        {
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if(idEx.equals("t107"))
        {
            updateSpecialEx("t28");
            updateNormalEx("t24");
            updateNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            // Shared t96 to t100 group. After any earlier SPD insert, this call only takes the
            // update path.
            boolean idExists = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t96");
            boolean idExists1 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t97");
            boolean idExists2 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t98");
            boolean idExists3 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t99");
            boolean idExists4 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t100");
            if (idExists && idExists1 && idExists2 && idExists3 && idExists4) {
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), "t100", 121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), "t100", 1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), "t100");
            }
            if (idExists && idExists1 && idExists2 && idExists3 && !idExists4) {
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), "t100", 121, 0, 0, 1, 1);
            }
        }

    }


}
