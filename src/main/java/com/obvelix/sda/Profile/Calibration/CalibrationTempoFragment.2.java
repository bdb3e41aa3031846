package com.obvelix.sda.Profile.Calibration;

import android.support.v4.app.Fragment;
import android.view.View;
import sda.core.table.TabelaCalibration;
import sda.core.table.TabelaCalibrationConfig;
import sda.core.table.TabelaProfile;

/**
 * Fragment that turns a user's saved calibration choices into rows in the calibration table, and
 * is also registered as the click listener for its views.
 */
public class CalibrationTempoFragment extends Fragment implements View.OnClickListener {
    private TabelaCalibrationConfig tCalibrationConfig;
    private TabelaCalibration tCalibration;

    // Reads the saved configuration of the current user and inserts the matching
    // calibration exercises at tempo 60, then marks the calibration as started.
    private void setExToCalibration(){

        // Each note flag is read once here and shared by every section below. A note counts only
        // when its flag is exactly 1, so a value of 2 turns that note off, while section flags
        // count at 1 or more. updateCalStart at the end always runs, even when no flag matches and
        // no row is inserted.
        int nota4 = tCalibrationConfig.getNote4(TabelaProfile.getCurrentIdUser());
        int nota8 = tCalibrationConfig.getNote8(TabelaProfile.getCurrentIdUser());
        int nota16 = tCalibrationConfig.getNote16(TabelaProfile.getCurrentIdUser());
        int nota8t = tCalibrationConfig.getNote8t(TabelaProfile.getCurrentIdUser());
        int nota16t = tCalibrationConfig.getNote16t(TabelaProfile.getCurrentIdUser());
        int nota32 = tCalibrationConfig.getNote32(TabelaProfile.getCurrentIdUser());

        //Simplesmente rullandas
        if( tCalibrationConfig.getSSR(TabelaProfile.getCurrentIdUser()) >= 1  ){
            // Each id is inserted once per matching pair of section flag and note flag. The user
            // id is read again on every call, so the whole run assumes the current user does not
            // change while it executes.
            if(nota4 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t1", 60, 0 );
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t2", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t4", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t33", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t20", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t26", 60, 0 );
        }

        //ssr flan
        if(tCalibrationConfig.getSS4(TabelaProfile.getCurrentIdUser()) >= 1){
            // Only the two triplet note flags are checked here. A user who picked only straight
            // notes gets no row from this section, even when the section flag is set.
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t22", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t29", 60, 0 );
        }
        //ssr 7 flan
       if (tCalibrationConfig.getSS7(TabelaProfile.getCurrentIdUser()) >= 1) {
            if (nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t23", 60, 0);
            if (nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t30", 60, 0);
        }

        //dsr = ssr double stroke roll
        if( tCalibrationConfig.getDSR(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota4 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t119", 60, 0 );
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t120", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t124", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t151", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t140", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t147", 60, 0 );
        }

        //rulada de 5
        if( tCalibrationConfig.getFiveSR(TabelaProfile.getCurrentIdUser()) >= 1){
            // Like the seven and nine stroke sections below, this checks only sixteenths and
            // thirty-seconds. Quarter, eighth and triplet choices add nothing here.
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t128", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t153", 60, 0 );
        }

        if( tCalibrationConfig.getSevenSR(TabelaProfile.getCurrentIdUser()) >= 1){
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t129", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t154", 60, 0 );
        }

        if( tCalibrationConfig.getNineSR(TabelaProfile.getCurrentIdUser()) >= 1){
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t130", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t155", 60, 0 );
        }



        //SP- smallpatterns
        int SP1 = tCalibrationConfig.getSP1(TabelaProfile.getCurrentIdUser());
        // All four values are read before any of the five blocks below, because every block tests
        // the others' values, not just its own.
        int SP2 = tCalibrationConfig.getSP2(TabelaProfile.getCurrentIdUser());
        int SP3 = tCalibrationConfig.getSP3(TabelaProfile.getCurrentIdUser());
        int SP4 = tCalibrationConfig.getSP4(TabelaProfile.getCurrentIdUser());


        // Blocks 1 to 4 fire for a pattern whose value is at least 1 when at least one of the
        // other three is 0. Block 5 handles the case where all four are set. For example, with
        // SP1=SP2=SP3=1 and SP4=0, blocks 1, 2 and 3 fire, block 4 does not, and neither does
        // block 5. With all four at 1, only block 5 fires.
        if( (SP1 >= 1 && SP2 == 0) || (SP1 >= 1 && SP3 == 0) || (SP1 >= 1 && SP4 == 0)){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t7", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t78", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t43", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t110", 60, 0 );
        }

        //2
        if( (SP2 >= 1 && SP1 == 0) || (SP2 >= 1 && SP3 == 0) || (SP2 >= 1 && SP4 == 0)){
            // Reached when SP2 is at least 1 and SP1, SP3 or SP4 is 0, so this block can run
            // together with block 1 and block 3.
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t8", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t78", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t44", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t111", 60, 0 );
        }

        //3
        if( (SP3 >= 1 && SP1 == 0) || (SP3 >= 1 && SP2 == 0) || (SP3 >= 1 && SP4 == 0)){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t9", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t80", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t45", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t112", 60, 0 );
        }

        //4
        if( (SP4 >= 1 && SP1 == 0) || (SP4 >= 1 && SP2 == 0) || (SP4 >= 1 && SP3 == 0)){
            // Reached when SP4 is at least 1 and at least one of SP1 to SP3 is 0.
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t10", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t81", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t46", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t113", 60, 0 );
        }

        //5
        if( SP4 >= 1 && SP1 == 1 && SP2 == 1 && SP3 == 1){
            // Reached only when SP4 is at least 1 and SP1, SP2 and SP3 are each exactly 1. This is
            // stricter than the at-least-1 tests in blocks 1 to 4.
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t11", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t82", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t47", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t114", 60, 0 );
        }


        // The single and triple paradiddle sections depend on one flag each, not on the four-way
        // split used by the SP and SPD groups.
        if( tCalibrationConfig.getDP(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t12", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t83", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t35", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t103", 60, 0 );
        }

        // Only eighths and sixteenths are mapped for this section. Triplet choices add nothing
        // here.
        if( tCalibrationConfig.getTP(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t13", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t84", 60, 0 );
        }
        //SMDP dynamic paradiddles

        int SPD1 = tCalibrationConfig.getSPD1(TabelaProfile.getCurrentIdUser());
        // Same selection scheme as the SP group. All four values are read before the five blocks
        // test them against each other.
        int SPD2 = tCalibrationConfig.getSPD2(TabelaProfile.getCurrentIdUser());
        int SPD3 = tCalibrationConfig.getSPD3(TabelaProfile.getCurrentIdUser());
        int SPD4 = tCalibrationConfig.getSPD4(TabelaProfile.getCurrentIdUser());


        // Fires when SPD1 is at least 1 and any other SPD value is 0. If all four are at least 1,
        // none of blocks 1 to 4 fires and only block 5 runs.
        if( (SPD1 >= 1 && SPD2 == 0) || (SPD1 >= 1 && SPD3 == 0) || (SPD1 >= 1 && SPD4 == 0)){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t15", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t86", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t96", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t104", 60, 0 );
        }

        //2
        if( (SPD2 >= 1 && SPD1 == 0) || (SPD2 >= 1 && SPD3 == 0) || (SPD2 >= 1 && SPD4 == 0)){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t16", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t87", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t97", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t105", 60, 0 );
        }

        //3
        if( (SPD3 >= 1 && SPD1 == 0) || (SPD3 >= 1 && SPD2 == 0) || (SPD3 >= 1 && SPD4 == 0)){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t17", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t88", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t98", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t106", 60, 0 );
        }

        //4
        if( (SPD4 >= 1 && SPD1 == 0) || (SPD4 >= 1 && SPD2 == 0) || (SPD4 >= 1 && SPD3 == 0)){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t18", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t89", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t99", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t107", 60, 0 );
        }

        //5
        if( SPD1 >= 1 && SPD2 >= 1 && SPD3 >= 1 && SPD4 >= 1){
            // Unlike SP block 5, every value here only needs to be at least 1. With SPD1=2 and the
            // rest at 1, this block still fires.
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t19", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t90", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t100", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t108", 60, 0 );
        }

        //Flams = And Flam Taps...And such

        if( tCalibrationConfig.getF(TabelaProfile.getCurrentIdUser()) >= 1 ){
            // Flams are the only flam section that uses the quarter-note flag. None of the flam
            // sections uses the thirty-second flag.
            if(nota4 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t62", 60, 0 );
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t63", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t67", 60, 0 );
        }

        // Only triplet notes are mapped for this section.
        if( tCalibrationConfig.getFA(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t91", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t102", 60, 0 );
        }

        if( tCalibrationConfig.getFT(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t66", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t70", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t94", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t56", 60, 0 );
        }

        if( tCalibrationConfig.getFC(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t64", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t68", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t92", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t54", 60, 0 );
        }

        if( tCalibrationConfig.getFP1(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t71", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t36", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t48", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t115", 60, 0 );
        }

        if( tCalibrationConfig.getFP3(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t72", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t37", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t49", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t116", 60, 0 );
        }

        if( tCalibrationConfig.getSFM(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t74", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t39", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t51", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t118", 60, 0 );
        }

        if( tCalibrationConfig.getFPD(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t77", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t40", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t101", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t109", 60, 0 );
        }


        if( tCalibrationConfig.getPF(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t65", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t69", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t93", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t55", 60, 0 );
        }

        // Only triplet notes are mapped for this section. Straight-note choices add nothing.
        if( tCalibrationConfig.getSAT(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t95", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t59", 60, 0 );
        }

        if( tCalibrationConfig.getIFT(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota8 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t75", 60, 0 );
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t41", 60, 0 );
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t52", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t57", 60, 0 );
        }

        //Dragss - Drag Doodles

        if( tCalibrationConfig.getFD(TabelaProfile.getCurrentIdUser()) >= 1 ){
            // This section pairs sixteenths with the sixteenth-triplet flag. The other drag
            // sections below pair sixteenths with thirty-seconds.
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t136", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t152", 60, 0 );
        }
        if( tCalibrationConfig.getD(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t132", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t157", 60, 0 );
        }

        if( tCalibrationConfig.getSDT(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t133", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t158", 60, 0 );
        }

        if( tCalibrationConfig.getDDT(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t134", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t159", 60, 0 );
        }

        if( tCalibrationConfig.getL25(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t135", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t160", 60, 0 );
        }

        if( tCalibrationConfig.getSD(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t137", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t161", 60, 0 );
        }


        //dragss - dragdiddles

        if( tCalibrationConfig.getDP1(TabelaProfile.getCurrentIdUser()) >= 1 ){
            // Each drag paradiddle section checks only sixteenths and thirty-seconds.
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t138", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t162", 60, 0 );
        }

        if( tCalibrationConfig.getDP2(TabelaProfile.getCurrentIdUser()) >= 1 ){
            if(nota16 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t139", 60, 0 );
            if(nota32 == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t163", 60, 0 );
        }

        //sixStrokeRolls - RULLLADAS DE SEIS

        if( tCalibrationConfig.getSR(TabelaProfile.getCurrentIdUser()) >= 1){
            // The six stroke sections check only the two triplet note flags.
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t144", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t164", 60, 0 );
        }

        if( tCalibrationConfig.getDR(TabelaProfile.getCurrentIdUser()) >= 1){
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t145", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t165", 60, 0 );
        }

        if( tCalibrationConfig.getTR(TabelaProfile.getCurrentIdUser()) >= 1){
            if(nota8t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t146", 60, 0 );
            if(nota16t == 1) tCalibration.insert(TabelaProfile.getCurrentIdUser(), "t166", 60, 0 );
        }

        //Final
        tCalibrationConfig.updateCalStart(TabelaProfile.getCurrentIdUser(), 1);
    }
}
