/*
 * Robolectric tests of the table helpers against the application Context, each built through
 * getInstance. Each test writes rows under made-up user and exercise ids and checks the values the
 * getters then return: defaults, clamping, per-user isolation and moving rows between users.
 */
package sda.core.table;

import android.content.Context;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sda.core.Singletons;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TablesTest
{
  private Context ctx;

  @Before
  public void setUp () throws Exception
  {
    // Reset comes first, so that getInstance below builds helpers for this test's application
    // instead of returning ones bound to a previous test.
    Singletons.reset ();
    ctx = RuntimeEnvironment.getApplication ();
  }

  @Test
  public void profileInsertReturnsANewMd5IdAndPointsStayWithThatUser ()
  {
    TabelaProfile p = TabelaProfile.getInstance (ctx);
    String a = p.insert ("Ann", "a@b", "img");
    String b = p.insert ("Ann", "a@b", "img");
    // The id must be 32 lowercase hex characters. Identical inserts still give different ids, so
    // the id does not depend on the name, email and image alone.
    assertTrue (a, a.matches ("[0-9a-f]{32}"));
    assertNotEquals (a, b);

    p.updatePoints (a, 15);
    assertEquals (15, p.getPoints (a));
    // Points set for a leave b's row at 0.
    assertEquals (0, p.getPoints (b));
  }

  @Test
  public void cwiczeniaTempoStaysWithin40And250ForThatExerciseOnly ()
  {
    TabelaCwiczenia t = TabelaCwiczenia.getInstance (ctx);
    t.insert ("u", "t1", 0, 0);
    t.insert ("u", "t2", 0, 0);

    t.updateTempo ("u", "t1", 30);
    // 30 is raised to the lower bound 40, and the 300 below is cut to the upper bound 250.
    assertEquals (40, t.getTempo ("u", "t1"));
    t.updateTempo ("u", "t1", 300);
    assertEquals (250, t.getTempo ("u", "t1"));
    t.updateSugestedTempo ("u", "t1", 10);
    assertEquals (40, t.getSugestedTempo ("u", "t1"));
    // the other exercise keeps the defaults, and so does a missing one
    assertEquals (60, t.getTempo ("u", "t2"));
    // The untouched t2 and the never-inserted t9 both read the default 60.
    assertEquals (60, t.getTempo ("u", "t9"));
  }

  @Test
  public void specialExercisesRotateThroughTheCwsCounter ()
  {
    TabelaCwiczenia t = TabelaCwiczenia.getInstance (ctx);
    // c1 and c2 get third argument 1, and t1 gets 0. getFirstFreeCws only answers c1 or c2 here.
    t.insert ("u", "c1", 1, 0);
    t.insert ("u", "c2", 1, 0);
    t.insert ("u", "t1", 0, 0);

    assertEquals ("c1", t.getFirstFreeCws ("u"));
    t.incActualCwsCount ("u", "c1");
    assertEquals ("c2", t.getFirstFreeCws ("u"));
    // only started counters move on; with 2 special exercises a counter of 3 frees its exercise
    t.incCwsCount ("u");
    t.incCwsCount ("u");
    t.resetCwsCount ("u");
    // After the reset the counter reads 0, and c1 is the first free exercise again.
    assertEquals (0, t.getLastCwsCount ("u"));
    assertEquals ("c1", t.getFirstFreeCws ("u"));
  }

  @Test
  public void rudTempoDefaultsTo240AndAnUpdateNeedsAnInsertedRow ()
  {
    TabelaRudGroupStat r = TabelaRudGroupStat.getInstance (ctx);
    // An update before any insert creates no row, so the default 240 is still read.
    r.updateRudTempo ("u", "SSR", 150);
    assertFalse (r.isRudExsist ("u", "SSR"));
    assertEquals (240, r.getRudTempo ("u", "SSR"));

    r.insert ("u", "SSR", 100);
    r.updateRudTempo ("u", "SSR", 150);
    assertEquals (150, r.getRudTempo ("u", "SSR"));
  }

  @Test
  public void settingTheCurrentFavouriteLeavesOtherUsersRowsAlone ()
  {
    TabelaFavourites f = TabelaFavourites.getInstance (ctx);
    f.insert ("a", "t1", "t");
    f.insert ("b", "t2", "t");
    f.insert ("a", "t3", "t");
    f.insert ("b", "t4", "t");

    // User b never gets setCurrEx, yet still reports t2 as current and 2 available. So setting a's
    // current exercise touches only a's rows.
    f.setCurrEx ("a", "t3");
    assertEquals ("t3", f.getCurrentExId ("a"));
    assertEquals ("t2", f.getCurrentExId ("b"));
    assertEquals (2, f.getAvailExIlosc ("b"));
  }

  @Test
  public void extrasExerciseIsMarkedEnded ()
  {
    TabelaCwiczeniaExtras e = TabelaCwiczeniaExtras.getInstance (ctx);
    e.insert ("a", "e1");
    e.updateCwEnd ("a", "e1", 1);
    // cw_end is read with raw SQL from a table named like the helper class.
    Cursor c = e.getReadableDatabase ().rawQuery ("select cw_end from TabelaCwiczeniaExtras where ex_id = ?", new String[] {"e1"});
    assertTrue (c.moveToFirst ());
    assertEquals (1, c.getInt (0));
    c.close ();
  }

  @Test
  public void replaceIdUserMovesOneUsersRowsOrEveryRow ()
  {
    TabelaDayStat d = TabelaDayStat.getInstance (ctx);
    d.insert ("a");
    d.insert ("b");
    d.intTechExCount ("a");

    // With false, only a's rows move to c. b keeps its own row.
    d.replaceIdUser ("a", "c", false);
    assertEquals (1, d.getTechExCount ("c"));
    assertEquals (0, d.getTechExCount ("a"));
    assertEquals (0, d.getTechExCount ("b"));
    d.updateSessionTime ("b", 70);

    // With true, every row moves to z whatever the first argument is, including c's and b's.
    d.replaceIdUser ("ignored", "z", true);
    assertEquals (0, d.getTechExCount ("c"));
    assertEquals (0, d.getSessionTime ("b"));
    // both rows now belong to z; the getters read the first one
    assertEquals (1, d.getTechExCount ("z"));
  }
}
