/*
 * Checks the settings and info screens by filling fields, pressing buttons and confirming dialogs,
 * then reading the values held by TabelaProfile and the other tables. Number fields are saved
 * through the keyboard's done action, which done() sends, and confirm() presses the latest
 * dialog's confirming button and drains the looper. Tests touching export, import or deletion make
 * AsyncTask work run at once on the calling thread, so files and tables can be checked right after
 * the click. The storage permission is missing until the test grants it and answers the activity's
 * request itself.
 */
package com.obvelix.sda;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import sda.core.table.TabelaExtrasArt;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaTechExConfig;
import sda.core.table.TabelaTechExStat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static void done(Activity activity, int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        // Setting the text alone is not enough: the field is saved only when IME_ACTION_DONE
        // fires, as it would from the keyboard.
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static void confirm() {
        // bt_dialog_tips_go_to_call is the confirming button of these dialogs, and idling runs
        // whatever the confirmation posts.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_tips_go_to_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void numberFieldsSaveOnDoneAndAnEmptyOneIsRefused() {
        MainActivity main = AppRunner.startWithUser("Anna");
        AppRunner.open(main, R.id.nav_settings);
        TabelaProfile profile = TabelaProfile.getInstance(main);
        String id = TabelaProfile.getCurrentIdUser();
        done(main, R.id.et_frag_more_set_tech_ex_time, "7");
        done(main, R.id.et_frag_more_set_tech_ex_cwCountMax, "5");
        done(main, R.id.et_frag_more_set_tech_ex_tempo_inc, "6");
        // The time field takes minutes and stores seconds, so 7 gives 420.
        assertEquals(420, profile.getCwTechTime(id));
        assertEquals(5, profile.getCwCountMax(id));
        // An empty time field is refused with a toast, and the stored 420 is kept.
        done(main, R.id.et_frag_more_set_tech_ex_time, "");
        assertEquals(main.getString(R.string.toast_emty_field), StartTest.toast());
        assertEquals(420, profile.getCwTechTime(id));

        // Restoring the exercise defaults writes them back.
        main.findViewById(R.id.bt_frag_more_set_def_set_ex).performClick();
        confirm();
        // After confirming the defaults, the time is 300 s and the count maximum is 3.
        assertEquals(300, profile.getCwTechTime(id));
        assertEquals(3, profile.getCwCountMax(id));

        // Leaving the screen with the count maximum unchanged keeps the running count.
        TabelaTechExConfig.getInstance(main).updateCwCount(id, 2);
        AppRunner.open(main, R.id.nav_metronome);
        assertEquals(2, TabelaTechExConfig.getInstance(main).getCwCount(id));
    }

    @Test
    public void aLockedFieldIsUnlockedWithPoints() {
        MainActivity main = AppRunner.startWithUser("Anna");
        String id = TabelaProfile.getCurrentIdUser();
        // A point price on this art id keeps the time field locked, so done() opens the buy dialog
        // instead of saving.
        TabelaExtrasArt.getInstance(main).updateArtPoints(id, "art_0210", 500);
        AppRunner.open(main, R.id.nav_settings);

        done(main, R.id.et_frag_more_set_tech_ex_time, "7");
        // With the profile's points below 500 the purchase does nothing: the price stays and the
        // time is still the default 300.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_buy_ok_points).performClick();
        assertEquals(500, TabelaExtrasArt.getInstance(main).getArtPoints(id, "art_0210"));
        assertEquals(300, TabelaProfile.getInstance(main).getCwTechTime(id));

        TabelaProfile.getInstance(main).updatePoints(id, 600);
        done(main, R.id.et_frag_more_set_tech_ex_time, "7");
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_buy_ok_points).performClick();
        // With 600 points the purchase takes 500, leaving 100, and clears the price to 0, which
        // unlocks the field so the next done saves 420.
        assertEquals(0, TabelaExtrasArt.getInstance(main).getArtPoints(id, "art_0210"));
        assertEquals(100, TabelaProfile.getInstance(main).getPoints(id));
        done(main, R.id.et_frag_more_set_tech_ex_time, "7");
        assertEquals(420, TabelaProfile.getInstance(main).getCwTechTime(id));
    }

    @Test
    public void checkboxesAndSoundButtonsStoreTheirValues() {
        MainActivity main = AppRunner.startWithUser("Anna");
        AppRunner.open(main, R.id.nav_settings);
        TabelaProfile profile = TabelaProfile.getInstance(main);
        String id = TabelaProfile.getCurrentIdUser();
        main.findViewById(R.id.cb_frag_more_set_auto_play).performClick();
        assertEquals(1, profile.getCwAutoSwitch(id));
        main.findViewById(R.id.cb_frag_more_set_auto_play).performClick();
        assertEquals(0, profile.getCwAutoSwitch(id));
        main.findViewById(R.id.bt_frag_more_set_sound_klack).performClick();
        assertEquals(2, profile.getSound(id));
        main.findViewById(R.id.bt_frag_more_set_sound_pulse).performClick();
        assertEquals(0, profile.getSound(id));
    }

    @Test
    public void exportThenImportBringsBackTheTables() {
        MainActivity main = AppRunner.startWithUser("Anna");
        // AsyncTask work runs synchronously in the caller, so export and import finish inside the
        // click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppRunner.open(main, R.id.nav_settings);
        TabelaProfile profile = TabelaProfile.getInstance(main);
        String id = TabelaProfile.getCurrentIdUser();
        profile.updatePoints(id, 77);

        // Without the storage permission it is asked for, and the export runs once it is granted.
        main.findViewById(R.id.bt_frag_more_set_export_db).performClick();
        confirm();
        // The exported file checked is TabelaProfile.db in an sda folder on external storage.
        File exported = new File(new File(Environment.getExternalStorageDirectory(), "sda"), "TabelaProfile.db");
        assertFalse(exported.exists());
        // The first export only requests the permission, under request code 25, and writes
        // nothing.
        assertEquals(25, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The test grants the permissions and delivers the result itself; the export then runs and
        // reports with a toast.
        main.onRequestPermissionsResult(25, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exported.exists());
        assertEquals(main.getString(R.string.toast_export_done), StartTest.toast());

        // A second export writes into the folder that the first one made.
        exported.delete();
        main.findViewById(R.id.bt_frag_more_set_export_db).performClick();
        confirm();
        assertTrue(exported.exists());

        // Points are set to 5 after the export, so reading 77 again shows the import restored the
        // saved tables; the app then starts SplashScreen.
        profile.updatePoints(id, 5);
        main.findViewById(R.id.bt_frag_more_set_import_db).performClick();
        confirm();
        assertEquals(77, profile.getPoints(id));
        assertEquals(SplashScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExportThatWritesNoFileSaysItFailed() throws Exception {
        MainActivity main = AppRunner.startWithUser("Anna");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppRunner.open(main, R.id.nav_settings);
        // A file called sda stands where the export folder goes, so no database can be written.
        Environment.getExternalStorageDirectory().mkdirs();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "sda").createNewFile());
        main.findViewById(R.id.bt_frag_more_set_export_db).performClick();
        confirm();
        assertEquals(main.getString(R.string.toast_export_failed), StartTest.toast());
    }

    @Test
    public void deletingHistoryAndAllUsers() {
        MainActivity main = AppRunner.startWithUser("Anna");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        String id = TabelaProfile.getCurrentIdUser();
        TabelaTechExStat stat = TabelaTechExStat.getInstance(main);
        // A stat row is inserted so the history deletion has something to remove.
        stat.insert(id, "t1", 60, 1, 300, sda.core.DateHelper.now());
        AppRunner.open(main, R.id.nav_settings);
        main.findViewById(R.id.bt_frag_more_set_del_hist).performClick();
        confirm();
        assertTrue(stat.getUniqueCwId(id).isEmpty());

        main.findViewById(R.id.bt_frag_more_set_del_all_users).performClick();
        confirm();
        assertTrue(TabelaProfile.getInstance(main).getIdList().isEmpty());
        // Once all profiles are gone, AppRunner.follow returns the activity started next, which
        // must be the login screen.
        Activity login = AppRunner.follow(main);
        assertTrue(login instanceof LoginActivity);
    }

    @Test
    public void resettingConsentClearsTheStoredDecision() {
        MainActivity main = AppRunner.startWithUser("Anna");
        // The consent decision is committed synchronously so it is stored before the reset.
        main.getSharedPreferences("sda_gdpr", Context.MODE_PRIVATE).edit().putBoolean("consent", true).commit();
        AppRunner.open(main, R.id.nav_settings);
        main.findViewById(R.id.bt_frag_more_set_reset_consent).performClick();
        assertEquals(main.getString(R.string.toast_reset_consent_ok), StartTest.toast());
        // The reset removes the key rather than writing false.
        assertFalse(main.getSharedPreferences("sda_gdpr", Context.MODE_PRIVATE).contains("consent"));
    }

    @Test
    public void infoPagesForwardAndBackWithWrapAround() {
        MainActivity main = AppRunner.startWithUser("Anna");
        AppRunner.open(main, R.id.nav_info);
        TextView text = (TextView) main.findViewById(R.id.tv_frag_more_info_1);
        assertEquals(main.getString(R.string.tv_frag_more_info_tech_ex_1), text.getText().toString());
        // Next from the technical page goes to speed; two prev presses wrap past the first page to
        // the last one, favourites; next from there wraps back to the technical page.
        main.findViewById(R.id.bt_frag_more_info_next).performClick();
        assertEquals(main.getString(R.string.tv_frag_more_info_speed_ex_1), text.getText().toString());
        main.findViewById(R.id.bt_frag_more_info_prev).performClick();
        main.findViewById(R.id.bt_frag_more_info_prev).performClick();
        assertEquals(main.getString(R.string.tv_frag_more_info_fav_1), text.getText().toString());
        main.findViewById(R.id.bt_frag_more_info_next).performClick();
        assertEquals(main.getString(R.string.tv_frag_more_info_tech_ex_1), text.getText().toString());
    }
}
