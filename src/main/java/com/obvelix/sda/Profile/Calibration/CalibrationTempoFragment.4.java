package com.obvelix.sda.Profile.Calibration;

import android.support.v4.app.Fragment;
import android.view.View;
import sda.core.table.TabelaCalibration;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaProfile;

/**
 * Fragment that, after a tempo calibration, updates the exercise table for the current user.
 * Related exercises are finished, opened or reset. Both table fields must be set before any update
 * method runs, because every method uses them without checks.
 */
public class CalibrationTempoFragment extends Fragment implements View.OnClickListener{

    private TabelaCalibration tCalibration;
    private TabelaCwiczenia tCwiczenia;

    /**
     * Dispatches on the exercise id stored as the current user's calibration target. The id lists
     * below do not overlap, so at most one handler runs per call, and an id found in no list
     * changes nothing. getExId must not return null here, because equals is called on its result.
     */
    private void updateOtherEx() {
        String id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());

        // t1, t2 and t20 are routed here but have no branch in updateSSR, so for them the call has
        // no effect.
        if(id.equals("t1")||id.equals("t2")||id.equals("t4")||id.equals("t20")||id.equals("t26")||id.equals("t33")){
            updateSSR();
        }
        if(id.equals("t22")||id.equals("t29")){
            updateSS4();
        }
        if(id.equals("t23")||id.equals("t30")){
            updateSS7();
        }
        if(id.equals("t119")||id.equals("t120")||id.equals("t124")||id.equals("t147")||id.equals("t151")){
            updateDSR();
        }
        if(id.equals("t128")||id.equals("t153")){
            update5SR();
        }
        if(id.equals("t129")||id.equals("t154")){
            update7SR();
        }
        if(id.equals("t130")||id.equals("t155")){
            update9SR();
        }
        if(id.equals("t7")||id.equals("t43")||id.equals("t78")||id.equals("t110")){
            updateSP1();
        }
        if(id.equals("t8")||id.equals("t44")||id.equals("t79")||id.equals("t111")){
            updateSP2();
        }
        if(id.equals("t9")||id.equals("t45")||id.equals("t80")||id.equals("t112")){
            updateSP3();
        }
        if(id.equals("t10")||id.equals("t46")||id.equals("t81")||id.equals("t113")){
            updateSP4();
        }
        if(id.equals("t11")||id.equals("t47")||id.equals("t82")||id.equals("t114")){
            updateSP1234();
        }
        if(id.equals("t12")||id.equals("t35")||id.equals("t83")||id.equals("t103")){
            updateDP();
        }
        if(id.equals("t13")||id.equals("t84")){
            updateTP();
        }
        if(id.equals("t86")||id.equals("t96")||id.equals("t104")||id.equals("t15")){
            updateSPD1();
        }
        if(id.equals("t16")||id.equals("t87")||id.equals("t97")||id.equals("t105")){
            updateSPD2();
        }
        if(id.equals("t17")||id.equals("t88")||id.equals("t98")||id.equals("t106")){
            updateSPD3();
        }
        if(id.equals("t18")||id.equals("t89")||id.equals("t99")||id.equals("t107")){
            updateSPD4();
        }
        if(id.equals("t19")||id.equals("t90")||id.equals("t100")||id.equals("t108")){
            updateSPD1234();
        }
        if(id.equals("t62")||id.equals("t63")||id.equals("t67")){
            updateF();
        }
        if(id.equals("t91")||id.equals("t102")){
            updateFA();
        }
        if(id.equals("t66")||id.equals("t70")||id.equals("t94")||id.equals("t56")){
            updateFT();
        }
        if(id.equals("t64")||id.equals("t68")||id.equals("t92")||id.equals("t54")){
            updateFC();
        }
        if(id.equals("t71")||id.equals("t36")||id.equals("t48")||id.equals("t115")){
            updateFP1();
        }
        if(id.equals("t72")||id.equals("t37")||id.equals("t49")||id.equals("t116")){
            updateFP3();
        }
        if(id.equals("t74")||id.equals("t39")||id.equals("t51")||id.equals("t118")){
            updateSFM();
        }
        if(id.equals("t77")||id.equals("t40")||id.equals("t101")||id.equals("t109")){
            updateFPD();
        }
        if(id.equals("t65")||id.equals("t69")||id.equals("t93")||id.equals("t55")){
            updatePF();
        }
        if(id.equals("t95")||id.equals("t59")){
            updateSAT();
        }
        if(id.equals("t75")||id.equals("t41")||id.equals("t52")||id.equals("t57")){
            updateIFT();
        }
        if(id.equals("t136")||id.equals("t152")){
            updateFD();
        }
        if(id.equals("t132")||id.equals("t157")){
            updateD();
        }
        if(id.equals("t133")||id.equals("t158")){
            updateSDT();
        }
        if(id.equals("t134")||id.equals("t159")){
            updateDDT();
        }
        if(id.equals("t135")||id.equals("t160")){
            updateL25();
        }
        if(id.equals("t137")||id.equals("t161")){
            updateSD();
        }
        if(id.equals("t138")||id.equals("t162")){
            updateDP1();
        }
        if(id.equals("t139")||id.equals("t163")){
            updateDP2();
        }
        if(id.equals("t144")||id.equals("t164")){
            updateSR();
        }
        if(id.equals("t145")||id.equals("t165")){
            updateDR();
        }
        if(id.equals("t146")||id.equals("t166")){
            updateTR();
        }
    }

    /**
     * Re-reads the calibration id, so it always sees the same id that updateOtherEx matched. Each
     * handled id finishes a fixed set of exercises.
     */
    private void updateSSR(){
        String id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());

        if(id.equals("t4")){
            finishNormalEx("t2");
            finishNormalEx("t3");
        }
        if(id.equals("t33")){
            finishNormalEx("t32");
            finishNormalEx("t31");
            finishNormalEx("t5");
        }
        if(id.equals("t26")){
            finishNormalEx("t25");
        }
    }
    /**
     * Only t151 opens t121 to t123. The other ids dispatched here leave the table unchanged.
     */
    private void updateDSR(){
        String id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(id.equals("t151")){

            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");

        }
    }
    /**
     * Acts only when the calibrated id is t153. For t128 the dispatch still reaches this method,
     * but nothing changes.
     */
    private void update5SR(){
        boolean cw128,cw129,cw130,cw131;
        String id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(id.equals("t153")){
            cw128 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t128");
            cw129 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t129");
            cw130 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t130");
            cw131 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t131");

            // t131 is touched only when t128, t129 and t130 all exist. If t131 already exists, it
            // is reset to tempo 121, given end 1 and marked new. Otherwise a new row is inserted
            // at tempo 121. If any of the three is missing, neither branch runs.
            if(cw128&&cw129&&cw130&&cw131){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t131",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(),"t131",1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(),"t131");
            }
            if(cw128&&cw129&&cw130&&!cw131){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),"t131",121,0,0,1,1);
            }
        }
    }
    /**
     * Same gate and the same t131 outcome as update5SR, but triggered only by t154. For t129
     * nothing changes.
     */
    private void update7SR(){
        boolean cw128,cw129,cw130,cw131;
        String id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(id.equals("t154")){
            cw128 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t128");
            cw129 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t129");
            cw130 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t130");
            cw131 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t131");

            if(cw128&&cw129&&cw130&&cw131){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t131",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(),"t131",1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(),"t131");
            }
            if(cw128&&cw129&&cw130&&!cw131){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),"t131",121,0,0,1,1);
            }
        }
    }
    /**
     * Same gate and the same t131 outcome as update5SR, but triggered only by t155. For t130
     * nothing changes.
     */
    private void update9SR(){
        boolean cw128,cw129,cw130,cw131;
        String id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        if(id.equals("t155")){
            cw128 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t128");
            cw129 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t129");
            cw130 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t130");
            cw131 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t131");

            if(cw128&&cw129&&cw130&&cw131){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t131",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(),"t131",1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(),"t131");
            }
            if(cw128&&cw129&&cw130&&!cw131){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),"t131",121,0,0,1,1);
            }
        }
    }

    /**
     * Shared by ids t7, t43, t78 and t110. The first four calls run for every one of them, before
     * any id-specific branch. So t60, t1 and t119 end up finished, and value "4" is disabled on
     * t60, whichever variant was calibrated.
     */
    private void updateSP1(){
        String id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        // Each branch below matches a single id, so exactly one of them runs for any id that
        // reaches this method.
        if(id.equals("t7")){
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(id.equals("t78")){
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");

            boolean cw7,cw8,cw9,cw10,cw11;
            cw7 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t7");
            cw8 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t8");
            cw9 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t9");
            cw10 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t10");
            cw11 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t11");
            // t11 is opened only once all four of t7 to t10 exist for the user. The two conditions
            // differ only in cw11, so at most one of them runs. An existing t11 gets tempo 121,
            // end 1 and the new mark. A missing t11 is inserted at tempo 121. If any of t7 to t10
            // is absent, t11 is left untouched.
            if(cw7&&cw8&&cw9&&cw10&&cw11){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t11",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(),"t11",1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(),"t11");
            }
            if(cw7&&cw8&&cw9&&cw10&&!cw11){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),"t11",121,0,0,1,1);
            }
        }
        if(id.equals("t43")){
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if(id.equals("t110")){
            updateSpecialEx("t28");
            finishNormalEx("t24");
            finishNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");

            boolean cw43,cw44,cw45,cw46,cw47;
            cw43 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t43");
            cw44 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t44");
            cw45 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t45");
            cw46 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t46");
            cw47 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t47");
            // Same rule for the t43 to t46 group and its follow-up t47. An existing t47 is reset
            // to tempo 121, and a missing one is inserted at that tempo.
            if(cw43&&cw44&&cw45&&cw46&&cw47){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t47",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(),"t47",1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(),"t47");
            }
            if(cw43&&cw44&&cw45&&cw46&&!cw47){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),"t47",121,0,0,1,1);
            }
        }
    }
    /**
     * Same steps as updateSP1, run for ids t8, t44, t79 and t111. Only the matched id differs, so
     * the resulting table state is the same as for the corresponding SP1 id.
     */
    private void updateSP2() {
        String id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t1");
        finishNormalEx("t119");

        if(id.equals("t8")){
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if(id.equals("t79")){
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            boolean cw7,cw8,cw9,cw10,cw11;
            cw7 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t7");
            cw8 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t8");
            cw9 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t9");
            cw10 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t10");
            cw11 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t11");
            if(cw7&&cw8&&cw9&&cw10&&cw11){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t11",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(),"t11",1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(),"t11");
            }
            if(cw7&&cw8&&cw9&&cw10&&!cw11){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),"t11",121,0,0,1,1);
            }
        }
        if(id.equals("t44")){
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if(id.equals("t111")){
            updateSpecialEx("t28");
            finishNormalEx("t24");
            finishNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            boolean cw43,cw44,cw45,cw46,cw47;
            cw43 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t43");
            cw44 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t44");
            cw45 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t45");
            cw46 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t46");
            cw47 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t47");
            if(cw43&&cw44&&cw45&&cw46&&cw47){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t47",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(),"t47",1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(),"t47");
            }
            if(cw43&&cw44&&cw45&&cw46&&!cw47){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),"t47",121,0,0,1,1);
            }
        }
    }
    /**
     * Same steps as updateSP1, run for ids t9, t45, t80 and t112. The resulting table state
     * matches the corresponding SP1 id.
     */
    private void updateSP3() {
        String id = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        finishNormalEx("t60");
        disableRudAvailVal("t60", "4");
        finishNormalEx("t1");
        finishNormalEx("t119");
        if (id.equals("t9")) {
            updateNormalEx("t61");
            updateNormalEx("t2");
            updateNormalEx("t120");
        }
        if (id.equals("t80")) {
            updateSpecialEx("t6");
            finishNormalEx("t3");
            updateNormalEx("t4");
            updateNormalEx("t121");
            updateNormalEx("t122");
            updateNormalEx("t123");
            updateNormalEx("t124");
            boolean cw7,cw8,cw9,cw10,cw11;
            cw7 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t7");
            cw8 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t8");
            cw9 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t9");
            cw10 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t10");
            cw11 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t11");
            if(cw7&&cw8&&cw9&&cw10&&cw11){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t11",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(),"t11",1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(),"t11");
            }
            if(cw7&&cw8&&cw9&&cw10&&!cw11){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),"t11",121,0,0,1,1);
            }
        }
        if (id.equals("t45")) {
            updateNormalEx("t21");
            updateNormalEx("t20");
            updateNormalEx("t140");
        }
        if (id.equals("t112")) {
            updateSpecialEx("t28");
            finishNormalEx("t24");
            finishNormalEx("t25");
            updateNormalEx("t26");
            updateNormalEx("t141");
            updateNormalEx("t142");
            updateNormalEx("t143");
            boolean cw43,cw44,cw45,cw46,cw47;
            cw43 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t43");
            cw44 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t44");
            cw45 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t45");
            cw46 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t46");
            cw47 = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t47");
            if(cw43&&cw44&&cw45&&cw46&&cw47){
                tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(),"t47",121);
                tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(),"t47",1);
                tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(),"t47");
            }
            if(cw43&&cw44&&cw45&&cw46&&!cw47){
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(),"t47",121,0,0,1,1);
            }
        }
    }

}
