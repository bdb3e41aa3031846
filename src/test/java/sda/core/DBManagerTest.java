package sda.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaSDAImportConfig;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest
{
  private Context ctx;
  private File dir;
  private DBManager manager;

  @Before
  public void setUp () throws Exception
  {
    Singletons.reset ();
    ctx = RuntimeEnvironment.getApplication ();
    dir = new File (ctx.getCacheDir (), "backup");
    assertTrue (dir.mkdirs ());
    manager = new DBManager (ctx);
    // the re-keying also updates TabelaSpeedEx, whose table comes from the shipped assets
    sql (ctx.getDatabasePath ("TabelaSpeedEx.db"), 1, "create table SpeedEx(id integer primary key, ex_id text, id_user_1 text)");
    // TabelaSDAImportConfig seeds curr_user_id with the current user when first opened
    TabelaProfile.setCurrentIdUser ("u1");
  }

  private static void sql (File file, int version, String... statements)
  {
    file.getParentFile ().mkdirs ();
    SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase (file, null);
    for (String s : statements) db.execSQL (s);
    db.setVersion (version);
    db.close ();
  }

  @Test
  public void exportThenImportOfSameVersionRestoresFilesAndRekeysRowsToTheImportedCurrentUser ()
  {
    TabelaProfile profile = TabelaProfile.getInstance (ctx);
    TabelaRudGroupStat rud = TabelaRudGroupStat.getInstance (ctx);
    String ann = profile.insert ("Ann", "a@b", "img");
    rud.insert (ann, "SSR", 120);
    assertEquals ("u1", TabelaSDAImportConfig.getInstance (ctx).getCurrUserId ());

    // only some of the listed files exist locally
    assertEquals (-1, manager.exportDatabases (dir));
    assertTrue (new File (dir, "TabelaProfile.db").isFile ());

    profile.deleteAll ();
    profile.insert ("Bob", "b@c", "img");
    rud.updateRudTempo (ann, "SSR", 200);

    assertEquals (-1, manager.importDatabases (dir));
    // copied whole, then every row takes curr_user_id of the imported TabelaSDAImportConfig
    assertEquals (Collections.singletonList ("u1"), profile.getIdList ());
    assertEquals ("Ann", profile.getNameById ("u1"));
    assertEquals (120, rud.getRudTempo ("u1", "SSR"));

    // a blank imported curr_user_id gives every table one fresh MD5 id
    sql (new File (dir, "TabelaSDAImportConfig.db"), 1, "update SDAImportConfig set curr_user_id = ''");
    manager.importDatabases (dir);
    String id = profile.getIdList ().get (0);
    assertTrue (id, id.matches ("[0-9a-f]{32}"));
    assertTrue (rud.isRudExsist (id, "SSR"));
  }

  @Test
  public void olderFileIsMergedRowByRowAndNewerFileIsRefused ()
  {
    TabelaCwiczenia cw = TabelaCwiczenia.getInstance (ctx);
    TabelaRudGroupStat rud = TabelaRudGroupStat.getInstance (ctx);
    cw.insert ("u1", "t1", 1, 0);
    rud.insert ("u1", "SSR", 120);

    // older: lacks most current columns and has two of its own
    sql (new File (dir, TabelaCwiczenia.DB_FILENAME), 0,
        "create table Cwiczenia(id integer primary key autoincrement, id_user text, id_cw_tech text, tempo int, cw_end int, uwagi text, poziom int)",
        "insert into Cwiczenia(id_user, id_cw_tech, tempo, cw_end, uwagi, poziom) values ('x', 't5', 130, 1, 'ok', 3), ('x', 't6', 90, 2, '', 1)");
    // newer than the local version 1
    sql (new File (dir, TabelaRudGroupStat.DB_FILENAME), 2,
        "create table RudGroupStat(id integer primary key autoincrement, id_user text, rud text, rud_speed int)",
        "insert into RudGroupStat(id_user, rud, rud_speed) values ('x', 'SSR', 200)");

    assertEquals (-1, manager.importDatabases (dir));

    // input rows replace the local ones, re-keyed to the local current user
    assertEquals (Arrays.asList ("t5", "t6"), cw.getUniqueCwId ("u1"));
    assertEquals (130, cw.getTempo ("u1", "t5"));
    assertEquals (2, cw.getCwEnd ("u1", "t6"));
    // columns missing in the input get 0 (or "")
    assertEquals (0, cw.getCwSpecial ("u1", "t5"));
    assertEquals (0, cw.getSugestedTempo ("u1", "t5"));
    // extra input columns are added with their values
    Cursor c = cw.getReadableDatabase ().rawQuery ("select uwagi, poziom from Cwiczenia where id_cw_tech = 't5'", null);
    assertTrue (c.moveToFirst ());
    assertEquals ("ok", c.getString (0));
    assertEquals (3, c.getInt (1));
    c.close ();

    // the newer file left the local table alone
    assertEquals (120, rud.getRudTempo ("u1", "SSR"));
    assertEquals (1, rud.getRudIlosc ("u1"));
  }
}
