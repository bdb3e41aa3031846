/*
 * Robolectric tests of app start and profile handling: the launcher reaching LoginActivity, a
 * first profile receiving its first-run data, later launches keeping that data, exercises being
 * rebuilt from history, name checks on the login and edit forms, switching and deleting profiles,
 * and the locked add-profile screen. Each test starts from AppRunner, performs clicks, and asserts
 * against sda.core table singletons taken from the activity and against the latest toast or
 * dialog. The toast helper reads the message from a toast's custom view.
 */
package com.obvelix.sda;

import android.app.Activity;
import android.app.Dialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sda.core.DateHelper;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaMetronomeConfig;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaTechEx;
import sda.core.table.TabelaTechExStat;
import sda.core.table.TabelaWarmUpEx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast was shown; otherwise it reads the toastmsg TextView from the
        // toast's custom view, so it only works for toasts built with that layout.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toastmsg)).getText().toString();
    }

    @Test
    public void freshInstallMakesTheFirstProfileAndRunsTheFirstRun() {
        Activity login = AppRunner.start();
        // With no profile stored, the launcher lands on the login screen.
        assertTrue(login instanceof LoginActivity);

        MainActivity main = AppRunner.startWithUser("Anna");
        String id = TabelaProfile.getCurrentIdUser();
        assertEquals("Anna", main.tv_nav_header_main_user_name.getText().toString());
        TabelaSDAConfig config = TabelaSDAConfig.getInstance(main);
        assertEquals(id, config.getIdUser());
        assertEquals(0, config.getFistRun(id));
        assertEquals(13, config.getInt1(id));
        assertTrue(TabelaCwiczenia.getInstance(main).isIdExsist(id, "t1"));
        // The first run stores SSR4R at 480; the speed tests divide this by 4 notes to get their
        // starting 120.
        assertEquals(480, TabelaRudGroupStat.getInstance(main).getRudTempo(id, "SSR4R"));
        assertEquals("SSR4R", TabelaTechEx.getInstance(main).getRud("t1"));
    }

    @Test
    public void laterLaunchKeepsTheDataAndGoesStraightToMainActivity() {
        MainActivity main = AppRunner.startWithUser("Anna");
        TabelaWarmUpEx.getInstance(main).unlockEx("SSR", "16");
        // One unlocked warm-up exercise makes the available count 1. The same count after the
        // restart shows that the user's progress survived.
        assertEquals(1, TabelaWarmUpEx.getInstance(main).getAvailableExIlosc());

        Activity again = AppRunner.restart();
        assertTrue(again instanceof MainActivity);
        assertEquals("Anna", ((MainActivity) again).tv_nav_header_main_user_name.getText().toString());
        // The shipped tables were not copied over the user's progress again.
        assertEquals(1, TabelaWarmUpEx.getInstance(main).getAvailableExIlosc());
        SQLiteDatabase db = TabelaMetronomeConfig.getInstance(main).getReadableDatabase();
        // Exactly one MetronomeConfig row for the user after the restart, so a relaunch adds no
        // second config row.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "MetronomeConfig", "id_user = ?", new String[]{TabelaProfile.getCurrentIdUser()}));
    }

    @Test
    public void aLaunchWithNoExercisesStoredRebuildsThemFromTheHistory() {
        MainActivity main = AppRunner.startWithUser("Anna");
        String id = TabelaProfile.getCurrentIdUser();
        TabelaCwiczenia cw = TabelaCwiczenia.getInstance(main);
        // The user's exercises are emptied and only history rows for t1 and t3 are stored, so the
        // restart has to rebuild the exercises from history.
        cw.deleteAllFromUser(id);
        TabelaTechExStat.getInstance(main).insert(id, "t1", 120, 1, 300, DateHelper.now());
        TabelaTechExStat.getInstance(main).insert(id, "t3", 130, 1, 300, DateHelper.now());

        AppRunner.restart();
        assertEquals(1, cw.getCwEnd(id, "t2"));       // t3's prerequisite, stored as finished
        // The rebuild must not create a row with an empty exercise id.
        assertFalse(cw.isIdExsist(id, ""));
    }

    @Test
    public void profileFormRefusesBadNamesAndListsProfilesToPick() {
        Activity login = AppRunner.start();
        ((EditText) login.findViewById(R.id.et_login_user_name)).setText("Al");
        login.findViewById(R.id.bt_login_create).performClick();
        // A two-letter name is refused with the too-short message.
        assertEquals(login.getString(R.string.to_short_name), toast());
        ((EditText) login.findViewById(R.id.et_login_user_name)).setText(new String(new char[65]).replace('\0', 'a'));
        login.findViewById(R.id.bt_login_create).performClick();
        assertEquals(login.getString(R.string.to_long_name_or_email), toast());
        // After both refusals the login screen stays open.
        assertFalse(login.isFinishing());

        // A second profile, then the first is picked from the list at the next login.
        MainActivity main = AppRunner.startWithUser("Anna");
        String anna = TabelaProfile.getCurrentIdUser();
        String bob = TabelaProfile.getInstance(main).insert("Bob", "", "ic_user.png");
        // Bob is made current through the tables, so the explicitly launched login screen must
        // switch back to Anna.
        TabelaSDAConfig.getInstance(main).updateIdUser(bob);
        Activity login2 = AppRunner.launch(new android.content.Intent(main, LoginActivity.class));
        ListView users = (ListView) login2.findViewById(R.id.lv_login_users);
        // The list position is taken from getIdList, which assumes the adapter lists profiles in
        // the same order.
        int pos = TabelaProfile.getInstance(main).getIdList().indexOf(anna);
        users.performItemClick(users.getAdapter().getView(pos, null, users), pos, pos);
        Activity next = AppRunner.follow(login2);
        assertTrue(next instanceof MainActivity);
        assertEquals(anna, TabelaSDAConfig.getInstance(main).getIdUser());
        assertEquals("Anna", ((MainActivity) next).tv_nav_header_main_user_name.getText().toString());
    }

    @Test
    public void editProfileSavesTheNameAndDeletingTheUserLeadsToLogin() {
        MainActivity main = AppRunner.startWithUser("Anna");
        AppRunner.open(main, R.id.nav_profile);
        ((EditText) main.findViewById(R.id.et_edit_prof_user_name)).setText("Ann");
        main.findViewById(R.id.bt_frag_edit_prof_save_user_data).performClick();
        // Saving opens a confirmation dialog, and this button accepts it before the new name is
        // checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_tips_go_to_call).performClick();
        assertEquals("Ann", main.tv_nav_header_main_user_name.getText().toString());
        assertEquals("Ann", TabelaProfile.getInstance(main).getNameById(TabelaProfile.getCurrentIdUser()));

        // Sharing gives 100 points once.
        main.findViewById(R.id.ib_frag_edit_prof_facebook).performClick();
        main.findViewById(R.id.ib_frag_edit_prof_facebook).performClick();
        // Two share clicks leave the total at 100, not 200.
        assertEquals(100, TabelaProfile.getInstance(main).getPoints(TabelaProfile.getCurrentIdUser()));
        assertTrue(main.tv_nav_header_main_user_play_point.getText().toString().contains("100"));

        ((EditText) main.findViewById(R.id.et_edit_prof_user_name)).setText("An");
        main.findViewById(R.id.bt_frag_edit_prof_save_user_data).performClick();
        // "An" is two letters, so the edit form rejects it just as the login form did.
        assertEquals(main.getString(R.string.to_short_name), toast());

        main.findViewById(R.id.bt_frag_edit_prof_del_user).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.customDialogOk).performClick();
        // Idling lets the deletion and the hand-over to login run before the profile list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TabelaProfile.getInstance(main).getIdList().isEmpty());
        // After the last profile is deleted, the next started activity is LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Launched again without making a profile: the deleted user's id is not used.
        assertTrue(AppRunner.restart() instanceof LoginActivity);
    }

    @Test
    public void addProfileIsLockedUntilItsArticleIsBought() {
        MainActivity main = AppRunner.startWithUser("Anna");
        AppRunner.open(main, R.id.nav_add_profile);
        ((EditText) main.findViewById(R.id.et_add_prof_user_name)).setText("Bob");
        main.findViewById(R.id.bt_add_profile_ok).performClick();
        // Confirming the new profile opens a purchase dialog instead of creating it.
        Dialog buy = ShadowDialog.getLatestDialog();
        assertNotNull(buy.findViewById(R.id.bt_dialog_buy_ok_points));
        // Only Anna's profile exists afterwards, so nothing is stored while the article is
        // unbought.
        assertEquals(1, TabelaProfile.getInstance(main).getIdList().size());
    }
}
