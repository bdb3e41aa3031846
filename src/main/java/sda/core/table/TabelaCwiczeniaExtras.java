/*
 * Stores per-user, per-exercise settings in one SQLite table in its own database file, keyed by
 * the pair of id_user and ex_id. Each row holds a tempo, a cw_new value, a cw_end value and five
 * spare string and five spare int columns. getInstance hands out one process-wide helper. Each
 * data method opens the database through it, runs one statement or query and, except
 * deleteAllFromUser, closes it again; the methods are synchronized so one caller cannot close the
 * shared connection while another is using it. Rows come from insert or insert2. The pair-based
 * update and get methods only see existing rows, so insertion has to come first.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sda.core.LogHelper;

public final class TabelaCwiczeniaExtras extends SQLiteOpenHelper implements ITabela
{
  /**
   * Holds the single helper; volatile so that a thread seeing it non-null under double-checked
   * locking also sees a fully constructed object.
   */
  private static volatile TabelaCwiczeniaExtras instance = null;
  /**
   * Version passed to SQLiteOpenHelper; onUpgrade is empty, so raising it changes nothing in an
   * existing file.
   */
  private static final int DB_VERSION = 1;

  public static final String DB_FILENAME = "TabelaCwiczeniaExtras.db";

  private TabelaCwiczeniaExtras(Context context)
  {
    super(context, DB_FILENAME, null, DB_VERSION);
  }

  /**
   * Builds the helper on first call; the inner null check stops two threads that both passed the
   * outer check from each creating one. The context from the first call is the one kept, and
   * contexts passed later are ignored.
   */
  public static TabelaCwiczeniaExtras getInstance(Context context)
  {
    if (instance == null) {
      synchronized (TabelaProfile.class) {
        if (instance == null) {
          instance = new TabelaCwiczeniaExtras(context);
        }
      }
    }
    return instance;
  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    // Every column is NOT NULL, so an insert must supply all fourteen non-id columns other than
    // cw_end, which starts at 0. If one is left out, db.insert returns -1 instead of throwing.
    String sql = "create table TabelaCwiczeniaExtras(id integer primary key autoincrement not null, id_user varchar(32) not null, ex_id varchar(64) not null, tempo unsigned int not null, cw_new tinyint not null, cw_end tinyint not null default 0, " +
        "string1 varchar(32) not null, string2 varchar(32) not null, string3 varchar(32) not null, string4 varchar(32) not null, string5 varchar(32) not null, " +
        "int1 unsigned int not null, int2 unsigned int not null, int3 unsigned int not null, int4 unsigned int not null, int5 unsigned int not null);";

    db.execSQL(sql);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {

  }

  /**
   * Creates the row for the pair with tempo 60 and cw_new 1, filling the other NOT NULL columns
   * with empty values so the insert is not rejected; cw_end takes its default 0. Nothing checks
   * isIdExsist first, so a second call leaves two rows for the pair, and the getters then read
   * whichever row the query returns first.
   */
  public synchronized void insert(String idUser, String exId)
  {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues cv = new ContentValues();

    cv.put("id_user", idUser);
    cv.put("ex_id", exId);
    cv.put("tempo", 60);
    cv.put("cw_new", 1);
    cv.put("string1", "");
    cv.put("string2", "");
    cv.put("string3", "");
    cv.put("string4", "");
    cv.put("string5", "");
    cv.put("int1", "");
    cv.put("int2", "");
    cv.put("int3", "");
    cv.put("int4", "");
    cv.put("int5", "");

    db.insert("TabelaCwiczeniaExtras", null, cv);
    db.close();
  }

  /**
   * Same as insert but with caller-chosen tempo and cw_new; time is stored as given, without the
   * 40 to 300 clamp that updateTempo applies.
   */
  public synchronized void insert2(String idUser, String exId, int time, int cw_new)
  {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues cv = new ContentValues();

    cv.put("id_user", idUser);
    cv.put("ex_id", exId);
    cv.put("tempo", time);
    cv.put("cw_new", cw_new);
    cv.put("string1", "");
    cv.put("string2", "");
    cv.put("string3", "");
    cv.put("string4", "");
    cv.put("string5", "");
    cv.put("int1", "");
    cv.put("int2", "");
    cv.put("int3", "");
    cv.put("int4", "");
    cv.put("int5", "");

    db.insert("TabelaCwiczeniaExtras", null, cv);
    db.close();
  }

  /**
   * Clamps tempo into 40..300 before writing it to every row for the pair: 25 is stored as 40, 320
   * as 300 and 120 unchanged. With no matching row nothing is written and no error is raised.
   */
  public synchronized void updateTempo(String idUser, String exId, int tempo)
  {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues cv = new ContentValues();
    if (tempo < 40)
    {
      tempo = 40;
    }
    else if (tempo > 300)
    {
      tempo = 300;
    }
    cv.put("tempo", tempo);

    String where = "id_user = ? and ex_id = ?";
    // String.valueOf on a null String yields the text "null", so a null id is bound as that text
    // rather than as SQL NULL; the same holds in every method below.
    String[] whereArgs = { String.valueOf(idUser), String.valueOf(exId) };

    db.update("TabelaCwiczeniaExtras", cv, where, whereArgs);
    db.close();
  }

  /**
   * Stores cw_end as given, with no range check, on every row for the pair.
   */
  public synchronized void updateCwEnd(String idUser, String exId, int cw_end)
  {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues cv = new ContentValues();
    cv.put("cw_end", cw_end);

    String where = "id_user = ? and ex_id = ?";
    String[] whereArgs = { String.valueOf(idUser), String.valueOf(exId) };

    db.update("TabelaCwiczeniaExtras", cv, where, whereArgs);
    db.close();
  }

  @Override
  public synchronized void replaceIdUser(String fromIdUser, String toIdUser, boolean replaceAll)
  {
    SQLiteDatabase db = this.getWritableDatabase();

    if (replaceAll)
    {
      String sql = "update TabelaCwiczeniaExtras set id_user = ?";

      db.execSQL(sql, new Object[] { String.valueOf(toIdUser) });
    }
    else
    {
      String sql = "update TabelaCwiczeniaExtras set id_user = ? where id_user = ?";

      db.execSQL(sql, new Object[] { String.valueOf(toIdUser), String.valueOf(fromIdUser) });
    }

    db.close();
  }

  /**
   * Sets cw_new to 0 for the pair, replacing the 1 that insert writes.
   */
  public synchronized void updateCwNew(String idUser, String exId)
  {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues cv = new ContentValues();

    cv.put("cw_new", 0);

    String where = "id_user = ? and ex_id = ?";
    String[] whereArgs = { String.valueOf(idUser), String.valueOf(exId) };

    db.update("TabelaCwiczeniaExtras", cv, where, whereArgs);
    db.close();
  }

  /**
   * True when at least one row holds the pair, so duplicate rows still answer true.
   */
  public synchronized boolean isIdExsist(String idUser, String exId)
  {
    SQLiteDatabase db = this.getReadableDatabase();
    String[] columns = { "id_user", "ex_id"};
    String selection = "id_user = ? and ex_id = ?";
    String[] selectionArgs = { String.valueOf(idUser), String.valueOf(exId) };
    Cursor cursor = db.query("TabelaCwiczeniaExtras", columns, selection, selectionArgs, null, null, null);
    if (cursor.getCount() >= 1)
    {
      cursor.close();
      db.close();
      return true;
    }
    cursor.close();
    db.close();

    return false;
  }

  /**
   * Reads tempo from the first matching row at projection index 2, after id_user and ex_id. With
   * no row it logs an error with an Exception attached for the stack trace and returns 600, which
   * lies outside the 40 to 300 range updateTempo writes.
   */
  public synchronized int getTempo(String idUser, String exId)
  {
    SQLiteDatabase db = this.getReadableDatabase();
    String[] columns = { "id_user", "ex_id", "tempo"};
    String selection = "id_user = ? and ex_id = ?";
    String[] selectionArgs = { String.valueOf(idUser), String.valueOf(exId) };
    Cursor cursor = db.query("TabelaCwiczeniaExtras", columns, selection, selectionArgs, null, null, null);

    int result;

    if (cursor.moveToFirst())
    {
      result = cursor.getInt(2);
    }
    else
    {
      LogHelper.e("TabelaCwiczeniaExtras::getTempo(): failed, id_user = " + idUser +
          ", ex_id = " + exId,
          new Exception("TabelaCwiczeniaExtras::getTempo(): failed, id_user = " + idUser +
              ", ex_id = " + exId));

      result = 600;
    }

    cursor.close();
    db.close();

    return result;
  }

  /**
   * Returns cw_new from the first matching row, or 0 with no row, so a missing row reads the same
   * as one set to 0 by updateCwNew; isIdExsist tells the two apart.
   */
  public synchronized int getCwNew(String idUser, String exId)
  {
    SQLiteDatabase db = this.getReadableDatabase();

    String[] columns = { "id_user", "ex_id", "cw_new"};
    String selection = "id_user = ? and ex_id = ?";
    String[] selectionArgs = { String.valueOf(idUser), String.valueOf(exId) };
    Cursor cursor = db.query("TabelaCwiczeniaExtras", columns, selection, selectionArgs, null, null, null);
    int result = 0;
    if (cursor.moveToFirst())
    {
      result = cursor.getInt(2);
    }

    cursor.close();
    db.close();
    return result;
  }


  /**
   * Counts the rows owned by idUser across all exercises; each duplicate pair counts separately.
   */
  public synchronized int getCwIlosc(String idUser)
  {
    SQLiteDatabase db = this.getReadableDatabase();

    String[] columns = { "id_user"};
    String selection = "id_user = ?";
    String[] selectionArgs = { String.valueOf(idUser) };
    Cursor cursor = db.query("TabelaCwiczeniaExtras", columns, selection, selectionArgs, null, null, null);
    int ile = cursor.getCount();
    cursor.close();
    db.close();
    return ile;
  }

  /**
   * Deletes every row but keeps the table, so later inserts work without recreating it.
   */
  public synchronized void deleteAll()
  {
    SQLiteDatabase db = this.getWritableDatabase();

    String sql = "delete from TabelaCwiczeniaExtras";

    db.execSQL(sql);
    db.close();
  }

  /**
   * Removes only the rows whose id_user matches, leaving other users' rows in place.
   */
  public synchronized void deleteAllFromUser(String idUser)
  {
    SQLiteDatabase db = this.getWritableDatabase();

    String sql = "delete from TabelaCwiczeniaExtras where id_user = ?";

    db.execSQL(sql, new Object[] { String.valueOf(idUser) });
  }
}
