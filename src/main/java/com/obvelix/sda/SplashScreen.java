/*
 * Shows a progress spinner while a background task prepares the local database for the current
 * user. When that is done it opens the main screen, or the login screen if the stored user id is
 * not a known profile. The task fills the activity's table fields and picks the user. It then
 * seeds rows on first run, gives rows with an empty user id a newly generated id, rebuilds
 * exercise rows when none exist, and migrates stored data whose version number is not 13. The
 * public helpers read those fields, so they work only after the task has assigned them, and they
 * act on whichever user was last set as current.
 */
package com.obvelix.sda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import sda.core.DBManager;
import sda.core.DateHelper;
import sda.core.LogHelper;
import sda.core.table.ITabela;
import sda.core.table.TabelaAlternateExConfig;
import sda.core.table.TabelaCalibration;
import sda.core.table.TabelaCalibrationConfig;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaCwiczeniaExtras;
import sda.core.table.TabelaDayStat;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaExtrasArt;
import sda.core.table.TabelaExtrasExConfig;
import sda.core.table.TabelaExtrasExStat;
import sda.core.table.TabelaFavExConfig;
import sda.core.table.TabelaFavourites;
import sda.core.table.TabelaMetronomeConfig;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaSDAImportConfig;
import sda.core.table.TabelaSpeedEx;
import sda.core.table.TabelaSpeedExConfig;
import sda.core.table.TabelaSpeedExGroup;
import sda.core.table.TabelaSpeedExStat;
import sda.core.table.TabelaTechEx;
import sda.core.table.TabelaTechExConfig;
import sda.core.table.TabelaTechExStat;

/**
 * Splash activity that only hosts the start-up task. Pressing back is ignored, so the activity
 * stays open until the task ends and onPostExecute finishes it.
 */
public class SplashScreen extends Activity {
   /**
    * The table handles below stay null until InitAppTask.doInBackground assigns them on its worker
    * thread, and the helper methods dereference them.
    */
   private TabelaProfile tProfile;
   private TabelaCwiczenia tCwiczenia;
   private TabelaSpeedExGroup tSpeedExGroup;
   private TabelaSpeedExConfig tSpeedExConfig;
   private TabelaSpeedEx tSpeedEx;
   private TabelaTechEx tTechEx;
   private TabelaExtrasArt tExtrasArt;
   private TabelaDayStat tDayStat;
   private TabelaSDAConfig tSDAConfig;
   private TabelaSDAImportConfig tSDAImportConfig;
   /**
    * Assigned from the same factory call as tSpeedExConfig.
    */
   private TabelaSpeedExConfig tSpeedConfig;
   private TabelaTechExConfig tTechExConfig;
   private TabelaRudGroupStat tRudGroupStat;
   private TabelaFavExConfig tFavExConfig;
   private TabelaDialogTipConfig tDialogTipConfig;
   /**
    * Indeterminate spinner shown while the task runs; onCreate tints it.
    */
   private ProgressBar pb_splash_screen;
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.splash_screen);
      
      pb_splash_screen = (ProgressBar) findViewById(R.id.pb_splash_screen);
      // SRC_IN keeps the spinner drawable's shape and replaces its color with the accent color, so
      // only its opaque pixels take the tint.
      pb_splash_screen.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
      
      LogHelper.i("SDK_INT = " + Build.VERSION.SDK_INT);
      // Logged as fixed text; the migration in the task compares the stored data version against
      // the same number 13.
      LogHelper.i("VERSION_CODE = 13");
      
      // The activity itself is the Context for every table lookup in the task, and all database
      // work runs off the UI thread while the spinner animates.
      new InitAppTask().execute(this);
   }
   
   /**
    * Resets the current user's daily counters when cmpWithoutTimeWithNow returns false for the
    * stored exercise date. The tech exercise count, session time, speed and tech exercise counts
    * and fastest rud speed go to 0, and the fastest rud name to an empty string.
    */
   private void checkDate() {
      if(!DateHelper.cmpWithoutTimeWithNow(tProfile.getCwDate(tProfile.getCurrentIdUser()))) {
         tTechExConfig.updateCwCount(tProfile.getCurrentIdUser(), 0);
         tDayStat.updateSessionTime(tProfile.getCurrentIdUser(), 0);
         tDayStat.updateSpeedExCount(tProfile.getCurrentIdUser(), 0);
         tDayStat.updateTechExCount(tProfile.getCurrentIdUser(), 0);
         tDayStat.updateFastestRudSpeed(tProfile.getCurrentIdUser(), 0);
         tDayStat.updateFastestRudName(tProfile.getCurrentIdUser(), "");
         // The stored date is updated only after every counter above has been reset.
         tProfile.updateCwDate(tProfile.getCurrentIdUser());
      }
   }
   
   /**
    * Inserts a fixed set of 37 art keys for the current user, each with a number: 0101 to 0110,
    * 0201 to 0214 and 0301 to 0313. It is called on every start, so what happens to a key the user
    * already has is decided inside insert.
    */
   public void updateExtrasArtDB() {
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0101", 1);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0102", 1);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0103", 60);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0104", 60);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0105", 60);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0106", 60);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0107", 60);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0108", 60);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0109", 60);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0110", 6000);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0201", 6000);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0202", 1);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0203", 60);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0204", 60);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0205", 6000);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0206", 60);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0207", 6000);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0208", 6000);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0209", 6000);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0210", 0);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0211", 0);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0212", 0);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0213", 0);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0214", 0);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0301", 1);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0302", 1);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0303", 200);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0304", 200);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0305", 1);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0306", 1);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0307", 2);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0308", 2);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0309", 2);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0310", 2);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0311", 2);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0312", 200);
      tExtrasArt.insert(tProfile.getCurrentIdUser(), "art_0313", 200);
   }
   
   /**
    * Applies the user's stored constant volume to the music stream, but only when the profile's
    * volume setting is exactly 1; any other value leaves the system volume unchanged.
    */
   public void volSetting() {
      if(tProfile.getVolume(tProfile.getCurrentIdUser()) == 1) {
         AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
         // Flag 0 asks AudioManager to change the volume without showing the volume panel or
         // playing a sound.
         audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, tProfile.getConstVolume(tProfile.getCurrentIdUser()), 0);
      }
   }
   
   /**
    * Looks up the rud and notes name of one exercise. When that pair is not available in both
    * slots, it unlocks a target notes name for the same rud in both slots of the speed group
    * table. Some targets are unlocked at once; others need every pair listed in their branch to be
    * at 0. A notes name that matches no branch changes nothing.
    */
   public void unlockRudAvailVal(String idCw) {
      String rudName = tTechEx.getRud(idCw);
      String rudNotes = tTechEx.getNotesName(idCw);
      
      int rudAvailVal = tSpeedExGroup.getRud1AvailVal(rudName, rudNotes);
      int rudAvailVal2 = tSpeedExGroup.getRud2AvailVal(rudName, rudNotes);
      
      // Runs only when at least one of the two availability values for the exercise's own pair is
      // 0; when both are nonzero nothing changes.
      if((rudAvailVal == 0) || (rudAvailVal2 == 0)) {
         // Compound notes names map to a single target. This one and plain 32 both unlock 32, just
         // as 8R8T8TR16T and 16T both unlock 16T.
         if(rudNotes.equals("8TR16T16R32")) {
            tSpeedExGroup.unlockRud1(rudName, "32");
            tSpeedExGroup.unlockRud2(rudName, "32");
         }
         
         if(rudNotes.equals("32")) {
            tSpeedExGroup.unlockRud1(rudName, "32");
            tSpeedExGroup.unlockRud2(rudName, "32");
         }
         
         if(rudNotes.equals("8R8T8TR16T")) {
            tSpeedExGroup.unlockRud1(rudName, "16T");
            tSpeedExGroup.unlockRud2(rudName, "16T");
         }
         
         if(rudNotes.equals("16T")) {
            tSpeedExGroup.unlockRud1(rudName, "16T");
            tSpeedExGroup.unlockRud2(rudName, "16T");
         }
         
         if(rudNotes.equals("16T8")) {
            tSpeedExGroup.unlockRud1(rudName, "16T8");
            tSpeedExGroup.unlockRud2(rudName, "16T8");
         }
         
         if(rudNotes.equals("88R1616R")) {
            tSpeedExGroup.unlockRud1(rudName, "16R");
            tSpeedExGroup.unlockRud2(rudName, "16R");
         }
         
         if(rudNotes.equals("16R")) {
            tSpeedExGroup.unlockRud1(rudName, "16R");
            tSpeedExGroup.unlockRud2(rudName, "16R");
         }
         
         // From here down most targets carry a guard: the unlock happens only when every listed
         // other pair is at 0 in both slots. For 4R88R16 and 16 that is only the 32 pair.
         if(rudNotes.equals("4R88R16")) {
            int rud1AvailVal = tSpeedExGroup.getRud1AvailVal(rudName, "32");
            int rud2AvailVal = tSpeedExGroup.getRud2AvailVal(rudName, "32");
            
            if((rud1AvailVal == 0) && (rud2AvailVal == 0)) {
               tSpeedExGroup.unlockRud1(rudName, "16");
               tSpeedExGroup.unlockRud2(rudName, "16");
            }
         }
         
         if(rudNotes.equals("16")) {
            int rud1AvailVal = tSpeedExGroup.getRud1AvailVal(rudName, "32");
            int rud2AvailVal = tSpeedExGroup.getRud2AvailVal(rudName, "32");
            
            if((rud1AvailVal == 0) && (rud2AvailVal == 0)) {
               tSpeedExGroup.unlockRud1(rudName, "16");
               tSpeedExGroup.unlockRud2(rudName, "16");
            }
         }
         
         if(rudNotes.equals("88R8T8TR")) {
            tSpeedExGroup.unlockRud1(rudName, "8TR");
            tSpeedExGroup.unlockRud2(rudName, "8TR");
         }
         
         if(rudNotes.equals("8TR")) {
            tSpeedExGroup.unlockRud1(rudName, "8TR");
            tSpeedExGroup.unlockRud2(rudName, "8TR");
         }
         
         // 8T checks the 16T and 16T8 pairs, not the 32-based chain used by 8R, 8, 4R and 4.
         if(rudNotes.equals("8T")) {
            int rud1AvailVal = tSpeedExGroup.getRud1AvailVal(rudName, "16T");
            int rud2AvailVal = tSpeedExGroup.getRud2AvailVal(rudName, "16T");
            int rud1AvailVal2 = tSpeedExGroup.getRud1AvailVal(rudName, "16T8");
            int rud2AvailVal2 = tSpeedExGroup.getRud2AvailVal(rudName, "16T8");
            
            if((rud1AvailVal == 0) && (rud2AvailVal == 0) && (rud1AvailVal2 == 0) && (rud2AvailVal2 == 0)) {
               tSpeedExGroup.unlockRud1(rudName, "8T");
               tSpeedExGroup.unlockRud2(rudName, "8T");
            }
         }
         
         if(rudNotes.equals("8R")) {
            int rud1AvailVal = tSpeedExGroup.getRud1AvailVal(rudName, "32");
            int rud2AvailVal = tSpeedExGroup.getRud2AvailVal(rudName, "32");
            int rud1AvailVal2 = tSpeedExGroup.getRud1AvailVal(rudName, "16R");
            int rud2AvailVal2 = tSpeedExGroup.getRud2AvailVal(rudName, "16R");
            
            if((rud1AvailVal == 0) && (rud2AvailVal == 0) && (rud1AvailVal2 == 0) && (rud2AvailVal2 == 0)) {
               tSpeedExGroup.unlockRud1(rudName, "8R");
               tSpeedExGroup.unlockRud2(rudName, "8R");
            }
         }
         
         if(rudNotes.equals("8")) {
            int rud1AvailVal = tSpeedExGroup.getRud1AvailVal(rudName, "32");
            int rud2AvailVal = tSpeedExGroup.getRud2AvailVal(rudName, "32");
            int rud1AvailVal2 = tSpeedExGroup.getRud1AvailVal(rudName, "16R");
            int rud2AvailVal2 = tSpeedExGroup.getRud2AvailVal(rudName, "16R");
            int rud1AvailVal3 = tSpeedExGroup.getRud1AvailVal(rudName, "16");
            int rud2AvailVal3 = tSpeedExGroup.getRud2AvailVal(rudName, "16");
            
            if((rud1AvailVal == 0) && (rud2AvailVal == 0) && (rud1AvailVal2 == 0) && (rud2AvailVal2 == 0) && (rud1AvailVal3 == 0) && (rud2AvailVal3 == 0)) {
               tSpeedExGroup.unlockRud1(rudName, "8");
               tSpeedExGroup.unlockRud2(rudName, "8");
            }
         }
         
         if(rudNotes.equals("4R")) {
            int rud1AvailVal = tSpeedExGroup.getRud1AvailVal(rudName, "32");
            int rud2AvailVal = tSpeedExGroup.getRud2AvailVal(rudName, "32");
            int rud1AvailVal2 = tSpeedExGroup.getRud1AvailVal(rudName, "16R");
            int rud2AvailVal2 = tSpeedExGroup.getRud2AvailVal(rudName, "16R");
            int rud1AvailVal3 = tSpeedExGroup.getRud1AvailVal(rudName, "16");
            int rud2AvailVal3 = tSpeedExGroup.getRud2AvailVal(rudName, "16");
            int rud1AvailVal4 = tSpeedExGroup.getRud1AvailVal(rudName, "8R");
            int rud2AvailVal4 = tSpeedExGroup.getRud2AvailVal(rudName, "8R");
            
            if((rud1AvailVal == 0) && (rud2AvailVal == 0) && (rud1AvailVal2 == 0) && (rud2AvailVal2 == 0) && (rud1AvailVal3 == 0) && (rud2AvailVal3 == 0) && (rud1AvailVal4 == 0)
               && (rud2AvailVal4 == 0)) {
               tSpeedExGroup.unlockRud1(rudName, "4R");
               tSpeedExGroup.unlockRud2(rudName, "4R");
            }
         }
         
         // Worked case: notes 4 reads ten values, for 32, 16R, 16, 8R and 8. If the 16 pair has
         // rud1 value 3 and all others are 0, the condition fails and 4 stays locked.
         if(rudNotes.equals("4")) {
            int rud1AvailVal = tSpeedExGroup.getRud1AvailVal(rudName, "32");
            int rud2AvailVal = tSpeedExGroup.getRud2AvailVal(rudName, "32");
            int rud1AvailVal2 = tSpeedExGroup.getRud1AvailVal(rudName, "16R");
            int rud2AvailVal2 = tSpeedExGroup.getRud2AvailVal(rudName, "16R");
            int rud1AvailVal3 = tSpeedExGroup.getRud1AvailVal(rudName, "16");
            int rud2AvailVal3 = tSpeedExGroup.getRud2AvailVal(rudName, "16");
            int rud1AvailVal4 = tSpeedExGroup.getRud1AvailVal(rudName, "8R");
            int rud2AvailVal4 = tSpeedExGroup.getRud2AvailVal(rudName, "8R");
            int rud1AvailVal5 = tSpeedExGroup.getRud1AvailVal(rudName, "8");
            int rud2AvailVal5 = tSpeedExGroup.getRud2AvailVal(rudName, "8");
            
            if((rud1AvailVal == 0) && (rud2AvailVal == 0) && (rud1AvailVal2 == 0) && (rud2AvailVal2 == 0) && (rud1AvailVal3 == 0) && (rud2AvailVal3 == 0) && (rud1AvailVal4 == 0)
               && (rud2AvailVal4 == 0) && (rud1AvailVal5 == 0) && (rud2AvailVal5 == 0)) {
               tSpeedExGroup.unlockRud1(rudName, "4");
               tSpeedExGroup.unlockRud2(rudName, "4");
            }
         }
      }
   }
   
   /**
    * Counterpart of unlockRudAvailVal: when the exercise's own pair has any availability, it
    * disables a set of other notes names for the same rud in both slots. The branches are separate
    * equals tests on distinct literals, so at most one matches a given notes name.
    */
   public void disableRudAvailVal(String idCw) {
      String rudName = tTechEx.getRud(idCw);
      String rudNotes = tTechEx.getNotesName(idCw);
      
      int rudAvailVal = tSpeedExGroup.getRud1AvailVal(rudName, rudNotes);
      int rudAvailVal2 = tSpeedExGroup.getRud2AvailVal(rudName, rudNotes);
      
      // Mirrors the unlock test: acts only when either slot of the exercise's own pair holds a
      // value above 0.
      if((rudAvailVal > 0) || (rudAvailVal2 > 0)) {
         // Each branch disables a fixed set of notes names, calling disableRud1 and disableRud2 as
         // a pair. For the 32-based notes that set is 16, 8R, 8, 4R and 4.
         if(rudNotes.equals("8TR16T16R32")) {
            tSpeedExGroup.disableRud1(rudName, "16");
            tSpeedExGroup.disableRud2(rudName, "16");
            
            tSpeedExGroup.disableRud1(rudName, "8R");
            tSpeedExGroup.disableRud2(rudName, "8R");
            
            tSpeedExGroup.disableRud1(rudName, "8");
            tSpeedExGroup.disableRud2(rudName, "8");
            
            tSpeedExGroup.disableRud1(rudName, "4R");
            tSpeedExGroup.disableRud2(rudName, "4R");
            
            tSpeedExGroup.disableRud1(rudName, "4");
            tSpeedExGroup.disableRud2(rudName, "4");
         }
         
         if(rudNotes.equals("32")) {
            tSpeedExGroup.disableRud1(rudName, "16");
            tSpeedExGroup.disableRud2(rudName, "16");
            
            tSpeedExGroup.disableRud1(rudName, "8R");
            tSpeedExGroup.disableRud2(rudName, "8R");
            
            tSpeedExGroup.disableRud1(rudName, "8");
            tSpeedExGroup.disableRud2(rudName, "8");
            
            tSpeedExGroup.disableRud1(rudName, "4R");
            tSpeedExGroup.disableRud2(rudName, "4R");
            
            tSpeedExGroup.disableRud1(rudName, "4");
            tSpeedExGroup.disableRud2(rudName, "4");
         }
         
         // The 16T family disables 8T instead of 8R, together with 8, 4R and 4.
         if(rudNotes.equals("8R8T8TR16T")) {
            tSpeedExGroup.disableRud1(rudName, "8T");
            tSpeedExGroup.disableRud2(rudName, "8T");
            
            tSpeedExGroup.disableRud1(rudName, "8");
            tSpeedExGroup.disableRud2(rudName, "8");
            
            tSpeedExGroup.disableRud1(rudName, "4R");
            tSpeedExGroup.disableRud2(rudName, "4R");
            
            tSpeedExGroup.disableRud1(rudName, "4");
            tSpeedExGroup.disableRud2(rudName, "4");
         }
         
         if(rudNotes.equals("16T")) {
            tSpeedExGroup.disableRud1(rudName, "8T");
            tSpeedExGroup.disableRud2(rudName, "8T");
            
            tSpeedExGroup.disableRud1(rudName, "8");
            tSpeedExGroup.disableRud2(rudName, "8");
            
            tSpeedExGroup.disableRud1(rudName, "4R");
            tSpeedExGroup.disableRud2(rudName, "4R");
            
            tSpeedExGroup.disableRud1(rudName, "4");
            tSpeedExGroup.disableRud2(rudName, "4");
         }
         
         if(rudNotes.equals("16T8")) {
            tSpeedExGroup.disableRud1(rudName, "8T");
            tSpeedExGroup.disableRud2(rudName, "8T");
            
            tSpeedExGroup.disableRud1(rudName, "8");
            tSpeedExGroup.disableRud2(rudName, "8");
            
            tSpeedExGroup.disableRud1(rudName, "4R");
            tSpeedExGroup.disableRud2(rudName, "4R");
            
            tSpeedExGroup.disableRud1(rudName, "4");
            tSpeedExGroup.disableRud2(rudName, "4");
         }
         
         // The 16R-based notes disable 8R, 8, 4R and 4 but leave 16 untouched.
         if(rudNotes.equals("88R1616R")) {
            tSpeedExGroup.disableRud1(rudName, "8R");
            tSpeedExGroup.disableRud2(rudName, "8R");
            
            tSpeedExGroup.disableRud1(rudName, "8");
            tSpeedExGroup.disableRud2(rudName, "8");
            
            tSpeedExGroup.disableRud1(rudName, "4R");
            tSpeedExGroup.disableRud2(rudName, "4R");
            
            tSpeedExGroup.disableRud1(rudName, "4");
            tSpeedExGroup.disableRud2(rudName, "4");
         }
         
         if(rudNotes.equals("16R")) {
            tSpeedExGroup.disableRud1(rudName, "8R");
            tSpeedExGroup.disableRud2(rudName, "8R");
            
            tSpeedExGroup.disableRud1(rudName, "8");
            tSpeedExGroup.disableRud2(rudName, "8");
            
            tSpeedExGroup.disableRud1(rudName, "4R");
            tSpeedExGroup.disableRud2(rudName, "4R");
            
            tSpeedExGroup.disableRud1(rudName, "4");
            tSpeedExGroup.disableRud2(rudName, "4");
         }
         
         // Guarded branches disable only when the listed other pairs are at 0 in both slots. Here
         // a nonzero 32 pair leaves 8, 4R and 4 as they are.
         if(rudNotes.equals("4R88R16")) {
            int otherTempo = tSpeedExGroup.getRud1AvailVal(rudName, "32");
            int otherTempo2 = tSpeedExGroup.getRud2AvailVal(rudName, "32");
            
            if((otherTempo == 0) && (otherTempo2 == 0)) {
               tSpeedExGroup.disableRud1(rudName, "8");
               tSpeedExGroup.disableRud2(rudName, "8");
               
               tSpeedExGroup.disableRud1(rudName, "4R");
               tSpeedExGroup.disableRud2(rudName, "4R");
               
               tSpeedExGroup.disableRud1(rudName, "4");
               tSpeedExGroup.disableRud2(rudName, "4");
            }
         }
         
         if(rudNotes.equals("16")) {
            int otherTempo = tSpeedExGroup.getRud1AvailVal(rudName, "32");
            int otherTempo2 = tSpeedExGroup.getRud2AvailVal(rudName, "32");
            
            if((otherTempo == 0) && (otherTempo2 == 0)) {
               tSpeedExGroup.disableRud1(rudName, "8");
               tSpeedExGroup.disableRud2(rudName, "8");
               
               tSpeedExGroup.disableRud1(rudName, "4R");
               tSpeedExGroup.disableRud2(rudName, "4R");
               
               tSpeedExGroup.disableRud1(rudName, "4");
               tSpeedExGroup.disableRud2(rudName, "4");
            }
         }
         
         // The 8TR-based notes disable only 4R and 4, without a guard.
         if(rudNotes.equals("88R8T8TR")) {
            tSpeedExGroup.disableRud1(rudName, "4R");
            tSpeedExGroup.disableRud2(rudName, "4R");
            
            tSpeedExGroup.disableRud1(rudName, "4");
            tSpeedExGroup.disableRud2(rudName, "4");
         }
         
         if(rudNotes.equals("8TR")) {
            tSpeedExGroup.disableRud1(rudName, "4R");
            tSpeedExGroup.disableRud2(rudName, "4R");
            
            tSpeedExGroup.disableRud1(rudName, "4");
            tSpeedExGroup.disableRud2(rudName, "4");
         }
         
         if(rudNotes.equals("8T")) {
            int rudNotesAvailVal = tSpeedExGroup.getRud1AvailVal(rudName, "16T");
            int rudNotesAvailVal2 = tSpeedExGroup.getRud2AvailVal(rudName, "16T");
            
            int rudNotesAvailVal3 = tSpeedExGroup.getRud1AvailVal(rudName, "16T8");
            int rudNotesAvailVal4 = tSpeedExGroup.getRud2AvailVal(rudName, "16T8");
            
            if((rudNotesAvailVal == 0) && (rudNotesAvailVal2 == 0) && (rudNotesAvailVal3 == 0) && (rudNotesAvailVal4 == 0)) {
               tSpeedExGroup.disableRud1(rudName, "4R");
               tSpeedExGroup.disableRud2(rudName, "4R");
               
               tSpeedExGroup.disableRud1(rudName, "4");
               tSpeedExGroup.disableRud2(rudName, "4");
            }
         }
         
         if(rudNotes.equals("8R")) {
            int rudNotesAvailVal = tSpeedExGroup.getRud1AvailVal(rudName, "32");
            int rudNotesAvailVal2 = tSpeedExGroup.getRud2AvailVal(rudName, "32");
            
            int rudNotesAvailVal3 = tSpeedExGroup.getRud1AvailVal(rudName, "16R");
            int rudNotesAvailVal4 = tSpeedExGroup.getRud2AvailVal(rudName, "16R");
            
            if((rudNotesAvailVal == 0) && (rudNotesAvailVal2 == 0) && (rudNotesAvailVal3 == 0) && (rudNotesAvailVal4 == 0)) {
               tSpeedExGroup.disableRud1(rudName, "4R");
               tSpeedExGroup.disableRud2(rudName, "4R");
               
               tSpeedExGroup.disableRud1(rudName, "4");
               tSpeedExGroup.disableRud2(rudName, "4");
            }
         }
         
         // Example: notes 8 with rud1 value 2 on its own pair, and all six values for 32, 16R and
         // 16 at 0, disables 4R and 4. Any nonzero value among those six skips the disabling.
         if(rudNotes.equals("8")) {
            int rudNotesAvailVal = tSpeedExGroup.getRud1AvailVal(rudName, "32");
            int rudNotesAvailVal2 = tSpeedExGroup.getRud2AvailVal(rudName, "32");
            
            int rudNotesAvailVal3 = tSpeedExGroup.getRud1AvailVal(rudName, "16R");
            int rudNotesAvailVal4 = tSpeedExGroup.getRud2AvailVal(rudName, "16R");
            
            int rudNotesAvailVal5 = tSpeedExGroup.getRud1AvailVal(rudName, "16");
            int rudNotesAvailVal6 = tSpeedExGroup.getRud2AvailVal(rudName, "16");
            
            if((rudNotesAvailVal == 0) && (rudNotesAvailVal2 == 0) && (rudNotesAvailVal3 == 0) && (rudNotesAvailVal4 == 0) && (rudNotesAvailVal5 == 0) && (rudNotesAvailVal6 == 0)) {
               tSpeedExGroup.disableRud1(rudName, "4R");
               tSpeedExGroup.disableRud2(rudName, "4R");
               
               tSpeedExGroup.disableRud1(rudName, "4");
               tSpeedExGroup.disableRud2(rudName, "4");
            }
         }
      }
   }
   
   /**
    * Applies the same rename to both rud slots of the speed group table, so the two slots stay
    * aligned for the given rud.
    */
   public void replaceRud(String rudName, String oldName, String newName) {
      tSpeedExGroup.replaceRud1(rudName, oldName, newName);
      tSpeedExGroup.replaceRud2(rudName, oldName, newName);
   }
   
   /**
    * Adds a rud group stat row only if the current user has none for this exercise's rud, so a
    * later exercise with the same rud does not overwrite the first value. The stored value is the
    * exercise tempo times its notes value: tempo 120 with notes value 4 gives 480.
    */
   public void insertRudToRudGroupStat(String id) {
      String rudName = tTechEx.getRud(id);
      
      if(!tRudGroupStat.isRudExsist(tProfile.getCurrentIdUser(), rudName)) {
         int notesVal = tTechEx.getNotesVal(id);
         int cwTempo = tCwiczenia.getTempo(tProfile.getCurrentIdUser(), id) * notesVal;
         tRudGroupStat.insert(tProfile.getCurrentIdUser(), rudName, cwTempo);
      }
   }
   
   @Override
   protected void onDestroy() {
      super.onDestroy();
   }
   
   /**
    * Left empty so that back does nothing while the start-up task runs; the activity closes itself
    * through finish in onPostExecute.
    */
   @Override
   public void onBackPressed() {
   }
   
   /**
    * Runs the whole start-up sequence in doInBackground on a worker thread, then finishes the
    * splash in onPostExecute on the UI thread. Only the first Context argument is read. Each step
    * writes the outer activity's fields, which the helper methods then use.
    */
   private class InitAppTask extends AsyncTask<Context, Void, Void> {
      
      @Override
      protected Void doInBackground(Context ...contexts) {
         tProfile = TabelaProfile.getInstance(contexts[0]);
         tSpeedExConfig = TabelaSpeedExConfig.getInstance(contexts[0]);
         tExtrasArt = TabelaExtrasArt.getInstance(contexts[0]);
         tFavExConfig = TabelaFavExConfig.getInstance(contexts[0]);
      
         tSDAConfig = TabelaSDAConfig.getInstance(contexts[0]);
         tSDAImportConfig = TabelaSDAImportConfig.getInstance(contexts[0]);
         tTechEx = TabelaTechEx.getInstance(contexts[0]);
         tSpeedEx = TabelaSpeedEx.getInstance(contexts[0]);
         tSpeedConfig = TabelaSpeedExConfig.getInstance(contexts[0]);
         
         tRudGroupStat = TabelaRudGroupStat.getInstance(contexts[0]);
         tTechExConfig = TabelaTechExConfig.getInstance(contexts[0]);
         tCwiczenia = TabelaCwiczenia.getInstance(contexts[0]);
         tSpeedExGroup = TabelaSpeedExGroup.getInstance(contexts[0]);
         tDayStat = TabelaDayStat.getInstance(contexts[0]);
         tDialogTipConfig = TabelaDialogTipConfig.getInstance(contexts[0]);
         
         String idUser = tSDAConfig.getIdUser();
         // A fresh install (no SDAConfig row) or a deleted profile's id: LoginActivity picks or makes one.
         if(!tProfile.getIdList().contains(idUser)) {
            startActivity(new Intent(SplashScreen.this, LoginActivity.class));
            // Returning here skips all seeding and migration; onPostExecute still finishes the
            // splash, leaving LoginActivity on screen.
            return null;
         }
         // This must come before every getCurrentIdUser call below. The later steps mix idUser and
         // getCurrentIdUser, which stay equal from here on because the empty-id rewrite updates
         // both.
         tProfile.setCurrentIdUser(idUser);
         
         // The first-run flag is cleared before the asset import and the seeding, so this block
         // runs once per user id.
         if(tSDAConfig.getFistRun(idUser) == 1) {
            tSDAConfig.updateFirstRun(idUser, 0);
            // The asset databases are imported before the rows below are inserted.
            new DBManager(contexts[0]).importAssetsDatabases();
            
            tTechExConfig.insert(idUser);
            
            tCwiczenia.insert(tProfile.getCurrentIdUser(), "t1", 0, 0);
            
            // Seeds one rud group stat row and unlocks the SSR4R/4R pair, so both of its slots are
            // unlocked from the start.
            tRudGroupStat.insert(idUser, "SSR4R", 480);
            
            tSpeedExGroup.unlockRud1("SSR4R", "4R");
            tSpeedExGroup.unlockRud2("SSR4R", "4R");
            
            tDayStat.insert(tProfile.getCurrentIdUser());
            tSpeedExConfig.insert(tProfile.getCurrentIdUser());
            
            tDialogTipConfig.insert(tProfile.getCurrentIdUser(), "tech_tip");
         }
         
         // Rows stored without a user id get a freshly generated one in every table
         if(tProfile.getCurrentIdUser().trim().equals("")) {
            // Collects 20 tables as ITabela so that one replaceIdUser call per table rewrites them
            // all. The profile and config tables are included, so the profile row itself receives
            // the new id.
            List<ITabela> listaCast = new ArrayList<>();
            listaCast.add(TabelaAlternateExConfig.getInstance(contexts[0]));
            listaCast.add(TabelaCalibration.getInstance(contexts[0]));
            listaCast.add(TabelaCalibrationConfig.getInstance(contexts[0]));
            listaCast.add(TabelaCwiczenia.getInstance(contexts[0]));
            listaCast.add(TabelaCwiczeniaExtras.getInstance(contexts[0]));
            listaCast.add(TabelaDayStat.getInstance(contexts[0]));
            listaCast.add(TabelaExtrasArt.getInstance(contexts[0]));
            listaCast.add(TabelaExtrasExConfig.getInstance(contexts[0]));
            listaCast.add(TabelaExtrasExStat.getInstance(contexts[0]));
            listaCast.add(TabelaFavExConfig.getInstance(contexts[0]));
            listaCast.add(TabelaFavourites.getInstance(contexts[0]));
            listaCast.add(TabelaMetronomeConfig.getInstance(contexts[0]));
            listaCast.add(TabelaProfile.getInstance(contexts[0]));
            listaCast.add(TabelaRudGroupStat.getInstance(contexts[0]));
            listaCast.add(TabelaSDAConfig.getInstance(contexts[0]));
            listaCast.add(TabelaSpeedEx.getInstance(contexts[0]));
            listaCast.add(TabelaSpeedExConfig.getInstance(contexts[0]));
            listaCast.add(TabelaSpeedExStat.getInstance(contexts[0]));
            listaCast.add(TabelaTechExConfig.getInstance(contexts[0]));
            listaCast.add(TabelaTechExStat.getInstance(contexts[0]));
            
            Random random = new Random();
            // The new id is the MD5 of the concatenated nanoTime, two random ints and the current
            // time, so two runs producing the same id is very unlikely.
            idUser = TabelaProfile.generateMD5(Long.toString(System.nanoTime()) + Integer.toString(random.nextInt(Integer.MAX_VALUE)) + DateHelper.now() + Integer
               .toString(random.nextInt(Integer.MAX_VALUE)));
            
            for(ITabela tabela : listaCast) {
               // The empty string is the old id matched, and every table gets the same new id, so
               // rows across tables stay tied to one user.
               tabela.replaceIdUser("", idUser, true);
            }
            
            // idUser was reassigned above, so later steps using idUser and getCurrentIdUser both
            // see the new id.
            tProfile.setCurrentIdUser(idUser);
         }
         
         // When the user has no exercise rows, they are rebuilt from the distinct exercise ids in
         // the tech exercise stats, starting with t1 at tempo 120.
         if(tCwiczenia.getCwCount(idUser) < 1) {
            tCwiczenia.insert(idUser, "t1", 0, 0);
            tCwiczenia.updateTempo(idUser, "t1", 120);
            tCwiczenia.updateCwNew(idUser, "t1");
            
            TabelaTechExStat tTechExStat = TabelaTechExStat.getInstance(contexts[0]);
            
            List<String> uniqueCwIdList = tTechExStat.getUniqueCwId(idUser);
            String cwId1 = tTechExConfig.getCw1Id(idUser);
            String cwId2 = tTechExConfig.getCw2Id(idUser);
            String cwId3 = tTechExConfig.getCw3Id(idUser);
            
            for(String id : uniqueCwIdList) {
               // Special exercises start at tempo 60 and others at 120. Example: a special id that
               // is none of the three configured ids gets tempo 60 and max tempo 60. A normal id
               // equal to cwId2 gets tempo 120 and the max tempo read from its stats.
               int is_special = 0;
               if(tTechEx.isSpecial(id)) {
                  is_special = 1;
               }
               tCwiczenia.insert(idUser, id, is_special, 0);
               tCwiczenia.updateTempo(idUser, id, is_special == 1 ? 60 : 120);
               
               // Only the three exercise ids held in tech exercise config keep their recorded max
               // tempo; any other id gets the default.
               if((id.equals(cwId1) || id.equals(cwId2) || id.equals(cwId3))) {
                  tCwiczenia.updateMaxTempo(idUser, id, tTechExStat.getMaxTempo(idUser, id));
               }
               else {
                  tCwiczenia.updateMaxTempo(idUser, id, is_special == 1 ? 60 : 120);
               }
               
               tCwiczenia.updateCwNew(idUser, id);
            }
            
            // Second pass: for each space-separated entry from getZal that is not yet stored, a
            // row for that entry is inserted and marked ended with cwEnd 1. An exercise with no
            // prerequisite has an empty zal, which names no entry.
            for(String id : uniqueCwIdList) {
               // Splitting on a single space gives empty pieces for doubled or leading spaces, and
               // an empty zal gives one empty piece; the equals check below skips them.
               String[] arrayZal = tTechEx.getZal(id).split(" ");
               
               if(arrayZal.length > 0) {
                  for(String zal : arrayZal) {
                     // isIdExsist stops an entry already added by the first pass, or earlier in
                     // this pass, from being inserted twice.
                     if(!zal.equals("") && !tCwiczenia.isIdExsist(idUser, zal)) {
                        int is_special = 0;
                        if(tTechEx.isSpecial(zal)) {
                           is_special = 1;
                        }
                        tCwiczenia.insert(idUser, zal, is_special, 0);
                        tCwiczenia.updateTempo(idUser, zal, is_special == 1 ? 60 : 120);
                        tCwiczenia.updateCwEnd(idUser, zal, 1);
                        tCwiczenia.updateCwNew(idUser, zal);
                     }
                  }
               }
            }
         }
         
         // This check is separate from the rebuild above: it adds t1 whenever checkForFirstCw
         // reports false, even if other rows already exist.
         if(!tCwiczenia.checkForFirstCw(idUser)) {
            tCwiczenia.insert(idUser, "t1", 0, 0);
            tCwiczenia.updateTempo(idUser, "t1", 120);
            tCwiczenia.updateCwNew(idUser, "t1");
         }
         
         // Migrate stored data when it was written by an older version
         int dataBaseVer = tSDAConfig.getInt1(idUser);
         // Any stored value other than 13, higher or lower, refreshes the asset databases; only
         // the branches below depend on how low it is. Example: 5 runs both branches, 8 runs only
         // the second, 0 runs only the first.
         if(dataBaseVer != 13) {
            new DBManager(contexts[0]).updateAssetsDatabases();
            
            if(dataBaseVer < 6) {
               tSpeedExConfig.updateInt1(idUser, 1);
               
               // Renames pairs in both slots. Each rud's 16T entries map to the same new name as
               // its 8T entries, so two old names collapse into one.
               replaceRud("SSR", "8T", "SSR8T");
               replaceRud("SSR4R", "8TR", "SSR8TR");
               replaceRud("A", "8T", "A8T");
               replaceRud("SP1", "8T", "SP18T");
               replaceRud("SP2", "8T", "SP28T");
               replaceRud("SP3", "8T", "SP38T");
               replaceRud("SP4", "8T", "SP48T");
               replaceRud("DP", "8T", "DP8T");
               replaceRud("FC", "8T", "FC8T");
               replaceRud("FP1", "8T", "FP18T");
               replaceRud("FP3", "8T", "FP38T");
               replaceRud("SFM", "8T", "SFM8T");
               replaceRud("PF", "8T", "PF8T");
               replaceRud("IFT2", "8T", "IFT28T");
               replaceRud("IDSR", "8T", "IDSR8T");
               replaceRud("FT", "8T", "FT8T");
               replaceRud("IFT", "8T", "IFT8T");
               replaceRud("DSR", "8T", "DSR8T");
               replaceRud("DSRA", "8T", "DSRA8T");
               replaceRud("SPD1", "8T", "SPD18T");
               replaceRud("SPD2", "8T", "SPD28T");
               replaceRud("SPD3", "8T", "SPD38T");
               replaceRud("SPD4", "8T", "SPD48T");
               replaceRud("FPD", "8T", "FPD8T");
               
               replaceRud("SSR", "16T", "SSR8T");
               replaceRud("A", "16T", "A8T");
               replaceRud("SP1", "16T", "SP18T");
               replaceRud("SP2", "16T", "SP28T");
               replaceRud("SP3", "16T", "SP38T");
               replaceRud("SP4", "16T", "SP48T");
               replaceRud("DP", "16T", "DP8T");
               replaceRud("FC", "16T", "FC8T");
               replaceRud("FP1", "16T", "FP18T");
               replaceRud("FP3", "16T", "FP38T");
               replaceRud("SFM", "16T", "SFM8T");
               replaceRud("PF", "16T", "PF8T");
               replaceRud("IFT2", "16T", "IFT28T");
               replaceRud("IDSR", "16T", "IDSR8T");
               replaceRud("FT", "16T", "FT8T");
               replaceRud("IFT", "16T", "IFT8T");
               replaceRud("DSR", "16T", "DSR8T");
               replaceRud("DSRA", "16T", "DSRA8T");
               replaceRud("SPD1", "16T", "SPD18T");
               replaceRud("SPD2", "16T", "SPD28T");
               replaceRud("SPD3", "16T", "SPD38T");
               replaceRud("SPD4", "16T", "SPD48T");
               replaceRud("FPD", "16T", "FPD8T");
               replaceRud("FD", "16T", "FD8T");
               
               // Duplicates are removed before the id list is read, so the loop below works on the
               // cleaned rows.
               tCwiczenia.deleteCwDuplicates(tProfile.getCurrentIdUser());
               
               List<String> idList = tCwiczenia.getUniqueCwId(tProfile.getCurrentIdUser());
               
               for(String id : idList) {
                  // For each id the order is unlock, then disable, then the stat row, so disable
                  // reads the availability values after unlock has written them for the same id.
                  unlockRudAvailVal(id);
                  disableRudAvailVal(id);
                  insertRudToRudGroupStat(id);
               }
            }
            
            // Value 0 is excluded here, so data reporting 0 gets the pre-6 renames but not these
            // tip and special-exercise updates.
            if(dataBaseVer < 10 && dataBaseVer != 0) {
               tProfile.updateTimerVersion(tProfile.getCurrentIdUser(), 1);
               
               tDialogTipConfig.updateTipControl(tProfile.getCurrentIdUser(), "tech_tip", 1);
               // Users whose auto switch is set to 1 get an extra tip row, created and marked
               // active.
               if(tProfile.getCwAutoSwitch(tProfile.getCurrentIdUser()) == 1) {
                  tDialogTipConfig.insert(tProfile.getCurrentIdUser(), "tech_tip_18");
                  tDialogTipConfig.updateTipActive(tProfile.getCurrentIdUser(), "tech_tip_18", 1);
               }
               
               // Each listed exercise is updated only if the user has it. t31, t32 and t110 to
               // t113 are marked special with counts 1 through 6, while t136, t126 and t127 are
               // set back to 0.
               if(tCwiczenia.isIdExsist(tProfile.getCurrentIdUser(), "t31")) {
                  tCwiczenia.updateCwSpecjalne(tProfile.getCurrentIdUser(), "t31", 1);
                  tCwiczenia.updateCwsCount(tProfile.getCurrentIdUser(), "t31", 1);
               }
               
               if(tCwiczenia.isIdExsist(tProfile.getCurrentIdUser(), "t32")) {
                  tCwiczenia.updateCwSpecjalne(tProfile.getCurrentIdUser(), "t32", 1);
                  tCwiczenia.updateCwsCount(tProfile.getCurrentIdUser(), "t32", 2);
               }
               
               if(tCwiczenia.isIdExsist(tProfile.getCurrentIdUser(), "t110")) {
                  tCwiczenia.updateCwSpecjalne(tProfile.getCurrentIdUser(), "t110", 1);
                  tCwiczenia.updateCwsCount(tProfile.getCurrentIdUser(), "t110", 3);
               }
               
               if(tCwiczenia.isIdExsist(tProfile.getCurrentIdUser(), "t111")) {
                  tCwiczenia.updateCwSpecjalne(tProfile.getCurrentIdUser(), "t111", 1);
                  tCwiczenia.updateCwsCount(tProfile.getCurrentIdUser(), "t111", 4);
               }
               
               if(tCwiczenia.isIdExsist(tProfile.getCurrentIdUser(), "t112")) {
                  tCwiczenia.updateCwSpecjalne(tProfile.getCurrentIdUser(), "t112", 1);
                  tCwiczenia.updateCwsCount(tProfile.getCurrentIdUser(), "t112", 5);
               }
               
               if(tCwiczenia.isIdExsist(tProfile.getCurrentIdUser(), "t113")) {
                  tCwiczenia.updateCwSpecjalne(tProfile.getCurrentIdUser(), "t113", 1);
                  tCwiczenia.updateCwsCount(tProfile.getCurrentIdUser(), "t113", 6);
               }
               
               if(tCwiczenia.isIdExsist(tProfile.getCurrentIdUser(), "t136")) {
                  tCwiczenia.updateCwSpecjalne(tProfile.getCurrentIdUser(), "t136", 0);
                  tCwiczenia.updateCwsCount(tProfile.getCurrentIdUser(), "t136", 0);
               }
               
               if(tCwiczenia.isIdExsist(tProfile.getCurrentIdUser(), "t126")) {
                  tCwiczenia.updateCwSpecjalne(tProfile.getCurrentIdUser(), "t126", 0);
                  tCwiczenia.updateCwsCount(tProfile.getCurrentIdUser(), "t126", 0);
               }
               
               if(tCwiczenia.isIdExsist(tProfile.getCurrentIdUser(), "t127")) {
                  tCwiczenia.updateCwSpecjalne(tProfile.getCurrentIdUser(), "t127", 0);
                  tCwiczenia.updateCwsCount(tProfile.getCurrentIdUser(), "t127", 0);
               }
            }
            
            // Stamped after both branches, so the migration runs once. If a step throws before
            // this line, the old value stays and the migration is tried again on the next start.
            tSDAConfig.updateInt1(idUser, 13);
         }
         
         // Runs on every start that reaches this point. The metronome row is added only when
         // missing, while the fav config insert has no such guard here.
         tFavExConfig.insert(tProfile.getCurrentIdUser());
         if(!TabelaMetronomeConfig.getInstance(contexts[0]).isIdExsist(tProfile.getCurrentIdUser())) {
            TabelaMetronomeConfig.getInstance(contexts[0]).insert(tProfile.getCurrentIdUser());
         }
         // These three steps need the current user set above; checkDate resets the daily counters
         // when the stored date is not today.
         volSetting();
         updateExtrasArtDB();
         checkDate();
         
         Intent i = new Intent(SplashScreen.this,
            MainActivity.class);
         // MainActivity is started from the worker thread; the splash is then finished in
         // onPostExecute once this method returns.
         startActivity(i);
         
         return null;
      }
      
      @Override
      protected void onPostExecute(Void aVoid) {
         super.onPostExecute(aVoid);
         // Closes the splash after either LoginActivity or MainActivity has been started, so going
         // back from either does not return to it.
         finish();
      }
   }
}
