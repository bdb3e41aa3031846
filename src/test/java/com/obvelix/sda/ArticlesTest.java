/*
 * Robolectric tests of the articles section behind the drawer's nav_other entry: its notation,
 * technique and info lists, their locked rows, the purchase dialog and the article screens. Each
 * test installs the app afresh with a new profile, then drives it as a user would: drawer, tab
 * buttons, and real touch events on RecyclerView rows. Results are read back from the screen in
 * flContent and from TabelaExtrasArt and TabelaProfile. As the assertions use them, an article's
 * stored points are its price while locked, 1 once unlocked but unread (the row shows New), and 0
 * after it has been opened.
 */
package com.obvelix.sda;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelix.sda.Extras.Other.ExtrasOtherInfo;
import com.obvelix.sda.Extras.Other.ExtrasOtherNotation;
import com.obvelix.sda.Extras.Other.ExtrasOtherTechnique;
import com.obvelix.sda.Extras.Other.Info.Other40EssentialDrumRudiments;
import com.obvelix.sda.Extras.Other.Notation.OtherBarLines;
import com.obvelix.sda.Extras.Other.Notation.OtherDottedNote;
import com.obvelix.sda.Extras.Other.Notation.OtherDrumsetNotation;
import com.obvelix.sda.Extras.Other.Notation.OtherDynamicMarkings;
import com.obvelix.sda.Extras.Other.Notation.OtherNoteGrouping;
import com.obvelix.sda.Extras.Other.Notation.OtherNoteTreeAndTimeSignatures;
import com.obvelix.sda.Extras.Other.Notation.OtherTempoMarkings;
import com.obvelix.sda.Extras.Other.Notation.OtherTremolo;
import com.obvelix.sda.Extras.Other.Notation.OtherTripletsAndMore;
import com.obvelix.sda.Extras.Other.Technique.OtherFingerControl;
import com.obvelix.sda.Extras.Other.Technique.OtherGrip;
import com.obvelix.sda.Extras.Other.Technique.OtherStrokes;
import com.obvelix.sda.Extras.Other.Technique.OtherUpDownTap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sda.core.table.TabelaExtrasArt;
import sda.core.table.TabelaProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    /**
     * Reset for every test by setUp, so article points and playing points start from their install
     * values.
     */
    private MainActivity main;
    private TabelaExtrasArt arts;
    private TabelaProfile profiles;
    private String user;

    @Before
    public void setUp() {
        main = AppRunner.startWithUser("Anna");
        arts = TabelaExtrasArt.getInstance(main);
        profiles = TabelaProfile.getInstance(main);
        // The id of the profile just created; every points lookup and update below is keyed by it.
        user = TabelaProfile.getCurrentIdUser();
    }

    @Test
    public void everyRowOpensItsOwnArticleWhichIsThenMarkedRead() {
        Fragment list = AppRunner.open(main, R.id.nav_other);
        // Bar Lines is free from the start and labelled "New" until it is read.
        assertEquals("New", rowText(list, 1, R.id.tv_row_other_new));
        // tap returns whatever fragment replaced the list in flContent, so its class shows which
        // article the row opened, and opening it sets the stored points to 0.
        assertSame(OtherBarLines.class, tap(1).getClass());
        assertEquals(0, arts.getArtPoints(user, "art_0102"));
        // Back pops the article; idling the main looper lets the fragment transaction finish
        // before top() is read again.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is rebuilt from the table on return, so the empty New label shows that the read
        // mark was stored.
        assertEquals("", rowText(top(), 1, R.id.tv_row_other_new));

        // Every other row, priced ones unlocked (1) as a purchase leaves them.
        Object[][] rows = {
                {R.id.bt_frag_extras_other_notation, 0, OtherNoteTreeAndTimeSignatures.class, "art_0101"},
                {R.id.bt_frag_extras_other_notation, 2, OtherNoteGrouping.class, "art_0103"},
                {R.id.bt_frag_extras_other_notation, 3, OtherDottedNote.class, "art_0104"},
                {R.id.bt_frag_extras_other_notation, 4, OtherTripletsAndMore.class, "art_0105"},
                {R.id.bt_frag_extras_other_notation, 5, OtherDynamicMarkings.class, "art_0106"},
                {R.id.bt_frag_extras_other_notation, 6, OtherTempoMarkings.class, "art_0107"},
                {R.id.bt_frag_extras_other_notation, 7, OtherTremolo.class, "art_0108"},
                {R.id.bt_frag_extras_other_notation, 8, OtherDrumsetNotation.class, "art_0109"},
                {R.id.bt_frag_extras_other_technique, 0, OtherGrip.class, "art_0202"},
                {R.id.bt_frag_extras_other_technique, 1, OtherStrokes.class, "art_0203"},
                {R.id.bt_frag_extras_other_technique, 2, OtherUpDownTap.class, "art_0204"},
                {R.id.bt_frag_extras_other_technique, 3, OtherFingerControl.class, "art_0206"},
                {R.id.bt_frag_extras_other_info, 0, Other40EssentialDrumRudiments.class, "art_0302"},
        };
        // For each row: set its points to 1, reopen the drawer entry so a new notation list is
        // read from the table, switch to the row's tab, tap it, then check the article class and
        // that the points dropped to 0. The article id is the assertion message, so a failure
        // names the row.
        for (Object[] row : rows) {
            arts.updateArtPoints(user, (String) row[3], 1);
            AppRunner.open(main, R.id.nav_other);
            tab((Integer) row[0]);
            assertSame((String) row[3], row[2], tap((Integer) row[1]).getClass());
            assertEquals((String) row[3], 0, arts.getArtPoints(user, (String) row[3]));
        }
    }

    @Test
    public void pricedArticleWithTooFewPointsShowsToastAndStaysLocked() {
        // One point short of the 60 that row 4 (art_0105) costs.
        profiles.updatePoints(user, 59);
        Fragment list = AppRunner.open(main, R.id.nav_other);
        assertEquals("60 Playing Points", rowText(list, 4, R.id.tv_row_other_points));

        // A locked row opens a purchase dialog instead of the article, so the same list fragment
        // stays on top.
        assertSame(list, tap(4));
        Dialog buy = ShadowDialog.getLatestDialog();
        assertEquals("Koszt Artukułu: 60 Playing Points", text(buy, R.id.tv_dialog_buy_article_cost));
        assertEquals("Posiadasz: 59 Playing Points", text(buy, R.id.tv_dialog_buy_playing_points));
        buy.findViewById(R.id.bt_dialog_buy_ok_points).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The toast has a custom layout, so its message is read from the toastmsg TextView inside
        // it.
        assertEquals("Nie masz wystarczającej ilości punktów!!!",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastmsg)).getText().toString());
        // A failed purchase changes nothing: the dialog stays open, 59 points are kept, the
        // article keeps its price of 60 and the list stays on top.
        assertTrue(buy.isShowing());
        assertEquals(59, profiles.getPoints(user));
        assertEquals(60, arts.getArtPoints(user, "art_0105"));
        assertSame(list, top());
    }

    @Test
    public void pricedArticleWithEnoughPointsIsBoughtAndOpens() {
        // The article's sounds: every MediaPlayer gets media info, and the test keeps each one.
        final List<MediaPlayer> players = new ArrayList<>();
        // ShadowMediaPlayer needs media info for a data source before a player can prepare; every
        // source here gets a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The listener collects every MediaPlayer the app creates, since the test has no other
        // handle on them.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        // 100 - 60 leaves the 40 that is checked below on both the profile and the drawer header.
        profiles.updatePoints(user, 100);
        AppRunner.open(main, R.id.nav_other);
        tap(4);
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.bt_dialog_buy_ok_points).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(buy.isShowing());
        assertEquals(40, profiles.getPoints(user));
        assertEquals(main.getString(R.string.tv_nav_header_main_user_play_point, 40),
                main.tv_nav_header_main_user_play_point.getText().toString());
        // After the purchase the list is redrawn: the price label is empty and the row shows New,
        // the state of stored points 1.
        Fragment list = top();
        assertEquals("", rowText(list, 4, R.id.tv_row_other_points));
        assertEquals("New", rowText(list, 4, R.id.tv_row_other_new));

        Fragment article = tap(4);
        assertSame(OtherTripletsAndMore.class, article.getClass());
        assertEquals(0, arts.getArtPoints(user, "art_0105"));
        // Clicking the first image starts a sound; since the test does not know which collected
        // player belongs to it, any one player playing is enough.
        article.getView().findViewById(R.id.iv_other_triplets_and_more_1).performClick();
        boolean playing = false;
        for (MediaPlayer p : players) playing |= p.isPlaying();
        assertTrue(playing);
    }

    @Test
    public void longPressShowsThatRowsOwnSummary() {
        AppRunner.open(main, R.id.nav_other);
        // Held for 1500 ms, past Android's default 500 ms long-press timeout, so the row's summary
        // dialog appears instead of the article.
        longPress(1);
        assertEquals(main.getString(R.string.tv_other_bar_lines_title),
                text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_other_notation_title));

        tab(R.id.bt_frag_extras_other_technique);
        // Columns: row position on the technique tab, expected title string, expected first
        // message string.
        int[][] rows = {
                {0, R.string.tv_other_grip_title, R.string.tv_dialog_other_grip_message_01},
                {1, R.string.tv_other_strokes_title, R.string.tv_dialog_other_strokes_message_01},
                {3, R.string.tv_other_finger_control_title, R.string.tv_other_finger_control_message_01},
        };
        for (int[] row : rows) {
            longPress(row[0]);
            Dialog summary = ShadowDialog.getLatestDialog();
            assertEquals(main.getString(row[1]), text(summary, R.id.tv_dialog_other_technique_title));
            assertEquals(main.getString(row[2]), text(summary, R.id.tv_dialog_other_technique_message_1));
            // Each summary is dismissed before the next row is pressed.
            summary.findViewById(R.id.bt_dialog_other_technique_ok).performClick();
        }
    }

    @Test
    public void tabsSwitchBetweenTheThreeLists() {
        // The drawer entry always lands on the notation list first.
        assertSame(ExtrasOtherNotation.class, AppRunner.open(main, R.id.nav_other).getClass());
        // Every switch each list offers: to technique, info, notation, info, technique, notation.
        Object[][] steps = {
                {R.id.bt_frag_extras_other_technique, ExtrasOtherTechnique.class, 4, R.string.grip},
                {R.id.bt_frag_extras_other_info, ExtrasOtherInfo.class, 1, R.string.essential_drum_rudiments},
                {R.id.bt_frag_extras_other_notation, ExtrasOtherNotation.class, 9, R.string.note_tree_and_time_signatures},
                {R.id.bt_frag_extras_other_info, ExtrasOtherInfo.class, 1, R.string.essential_drum_rudiments},
                {R.id.bt_frag_extras_other_technique, ExtrasOtherTechnique.class, 4, R.string.grip},
                {R.id.bt_frag_extras_other_notation, ExtrasOtherNotation.class, 9, R.string.note_tree_and_time_signatures},
        };
        for (Object[] step : steps) {
            Fragment before = top();
            Fragment shown = tab((Integer) step[0]);
            // Every switch puts a new fragment instance in flContent.
            assertNotSame(before, shown);
            assertSame(step[1], shown.getClass());
            // Row counts per list: 9 notation, 4 technique, 1 info.
            assertEquals(step[2], list(shown).getAdapter().getItemCount());
            assertEquals(main.getString((Integer) step[3]), rowText(shown, 0, R.id.tv_row_other_title));
        }
    }

    @Test
    public void tapOnTheBarLinesPictureShowsTheNextOne() {
        AppRunner.open(main, R.id.nav_other);
        // Bar Lines is notation row 1; its seventh picture starts as the barlines7 drawable.
        ImageView picture = (ImageView) tap(1).getView().findViewById(R.id.iv_other_bar_lines_7);
        assertEquals(R.drawable.barlines7, shadowOf(picture.getDrawable()).getCreatedFromResId());

        // This touch is sent through the activity, so it needs window coordinates: the picture's
        // window position plus half its size hits its centre.
        int[] at = new int[2];
        picture.getLocationInWindow(at);
        float x = at[0] + picture.getWidth() / 2f, y = at[1] + picture.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50 ms apart, well short of a long press, make a plain tap that swaps the
        // drawable.
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.barlines71, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    private Fragment top() {
        // Tests re-read this after each navigation, because transactions replace the fragment in
        // the container.
        return main.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    private Fragment tab(int buttonId) {
        // Clicks a button on the current screen, runs the pending transaction, and returns the
        // screen shown afterwards.
        top().getView().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return top();
    }

    private static RecyclerView list(Fragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.rec_view);
    }

    private View row(Fragment f, int position) {
        RecyclerView rv = list(f);
        // RecyclerView lays out only rows in view, and findViewByPosition returns null for a row
        // not laid out, so the row is scrolled to and the layout pass is run first.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private String rowText(Fragment f, int position, int id) {
        return ((TextView) row(f, position).findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Touches the row of the list on screen, holding it for holdMs, as a finger would. */
    private void touch(int position, long holdMs) {
        View child = row(top(), position);
        RecyclerView rv = list(top());
        // The child's left and top are relative to the RecyclerView, which is the frame
        // rv.dispatchTouchEvent expects; the row's centre is touched.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the looper's clock by holdMs while the finger is down lets a pending
        // long-press callback fire when holdMs exceeds the long-press timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        // The up event is stamped with the clock after the hold, so the gesture lasts holdMs.
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment tap(int position) {
        // 50 ms stays well below the long-press timeout, so the row gets a plain click.
        touch(position, 50);
        return top();
    }

    private void longPress(int position) {
        touch(position, 1500);
    }
}
