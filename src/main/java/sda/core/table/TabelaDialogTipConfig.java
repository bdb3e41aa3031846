/*
 * Records settings for each user and tip in the DialogTipConfig table of its own database file:
 * three int values, tip_control, tip_active and tip_dialog, plus spare columns. insert creates a
 * row for a user and tip with all three at 0. Each setter passes a fixed column name to the shared
 * updateColumn, and each getter reads its value back, returning 0 when the row is missing. drop
 * and create let callers remove the table and build it again while the app runs, outside the
 * helper's onCreate path. As in the other helpers, each data call opens and closes the database.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TabelaDialogTipConfig extends SQLiteOpenHelper implements ITabela
{
  /**
   * Single shared helper, volatile for the double-checked locking in getInstance.
   */
  private static volatile TabelaDialogTipConfig instance = null;
  private static final int DB_VERSION = 1;

  public final static String DB_FILENAME = "TabelaDialogTipConfig.db";

  private TabelaDialogTipConfig(Context context)
  {
    super(context, DB_FILENAME, null, DB_VERSION);
  }

  /**
   * Builds the helper on first call under the class lock; later contexts are ignored.
   */
  public static TabelaDialogTipConfig getInstance(Context context)
  {
    if (instance == null)
    {
      synchronized (TabelaDialogTipConfig.class)
      {
        if (instance == null)
        {
          instance = new TabelaDialogTipConfig(context);
        }
      }
    }
    return instance;
  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    // Same schema as create(); a change here must be repeated there, or a table rebuilt by drop
    // then create will differ from one made when the file was first opened.
    String sql = "create table DialogTipConfig(id integer primary key autoincrement not null, id_user varchar(32) not null, tip_id varchar(32) not null, tip_control unsigned int not null, " +
        "tip_active unsigned int not null, tip_dialog unsigned int not null, string1 varchar(32) not null, string2 varchar(32) not null, " +
        "string3 varchar(32) not null, string4 varchar(32) not null, string5 varchar(32) not null, int1 unsigned int not null, " +
        "int2 unsigned int not null, int3 unsigned int not null, int4 unsigned int not null, int5 unsigned int not null);";

    db.execSQL(sql);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {

  }

  /**
   * All three values start at 0, and the NOT NULL spare columns get empty values. There is no
   * duplicate check, so a second call adds another row for the pair.
   */
  public synchronized void insert(String idUser, String tipId)
  {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues cv = new ContentValues();

    cv.put("id_user", idUser);
    cv.put("tip_id", tipId);
    cv.put("tip_control", 0);
    cv.put("tip_active", 0);
    cv.put("tip_dialog", 0);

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

    db.insert("DialogTipConfig", null, cv);
    db.close();
  }

  /**
   * moveToFirst is true exactly when the query returned a row, so its result is taken before the
   * cursor is closed and returned as the answer.
   */
  public synchronized boolean isTipExsist(String idUser, String tipId)
  {
    SQLiteDatabase db = this.getReadableDatabase();
    String[] columns = { "id_user", "tip_id"};
    String selection = "id_user = ? and tip_id = ?";
    String[] selectionArgs = { String.valueOf(idUser), String.valueOf(tipId) };
    Cursor cursor = db.query("DialogTipConfig", columns, selection, selectionArgs, null, null, null);
    boolean movetofirst = cursor.moveToFirst();

    cursor.close();
    db.close();

    return movetofirst;
  }

  /**
   * Not synchronized itself; the lock is taken inside updateColumn.
   */
  public void updateTipControl(String idUser, String tipId, int tipControl)
  {
    String column = "tip_control";

    updateColumn(idUser, tipId, column, tipControl);
  }

  /**
   * Reads projection index 2, after id_user and tip_id; a missing row gives 0, the same as
   * insert's default.
   */
  public synchronized int getTipControl(String idUser, String tipId)
  {
    SQLiteDatabase db = this.getReadableDatabase();

    String[] columns = { "id_user", "tip_id", "tip_control"};
    String selection = "id_user = ? and tip_id = ?";
    String[] selectionArgs = { String.valueOf(idUser), String.valueOf(tipId) };
    Cursor cursor = db.query("DialogTipConfig", columns, selection, selectionArgs, null, null, null);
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
   * Writes tip_active through updateColumn, which updates every row for the pair.
   */
  public void updateTipActive(String idUser, String tipId, int tipActive)
  {
    String column = "tip_active";

    updateColumn(idUser, tipId, column, tipActive);
  }

  public synchronized int getTipActive(String idUser, String tipId)
  {
    SQLiteDatabase db = this.getReadableDatabase();

    String[] columns = { "id_user", "tip_id", "tip_active"};
    String selection = "id_user = ? and tip_id = ?";
    String[] selectionArgs = { String.valueOf(idUser), String.valueOf(tipId) };
    Cursor cursor = db.query("DialogTipConfig", columns, selection, selectionArgs, null, null, null);
    int result = 0;
    if (cursor.moveToFirst())
    {
      result = cursor.getInt(2);
    }

    cursor.close();
    db.close();
    return result;
  }

  public void updateTipDialog(String idUser, String tipId, int tipDialog)
  {
    String column = "tip_dialog";

    updateColumn(idUser, tipId, column, tipDialog);
  }

  public synchronized int getTipDialog(String idUser, String tipId)
  {
    SQLiteDatabase db = this.getReadableDatabase();

    String[] columns = { "id_user", "tip_id", "tip_dialog"};
    String selection = "id_user = ? and tip_id = ?";
    String[] selectionArgs = { String.valueOf(idUser), String.valueOf(tipId) };
    Cursor cursor = db.query("DialogTipConfig", columns, selection, selectionArgs, null, null, null);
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
   * Shared writer behind the three setters. The column name is used as a ContentValues key, and
   * only the fixed names those setters pass reach it. Every row for the pair is updated, and none
   * when the pair is missing.
   */
  private synchronized void updateColumn(String idUser, String tipId, String column, int value)
  {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues cv = new ContentValues();

    cv.put(column, value);

    String where = "id_user = ? and tip_id = ?";
    String[] whereArgs = { String.valueOf(idUser), String.valueOf(tipId) };

    db.update("DialogTipConfig", cv, where, whereArgs);
    db.close();
  }

  public synchronized void deleteAll()
  {
    SQLiteDatabase db = this.getWritableDatabase();

    String sql = "delete from DialogTipConfig";

    db.execSQL(sql);
    db.close();
  }

  /**
   * Removes the table itself, not just its rows. onCreate runs only when the file is first
   * created, so queries and updates against the table fail until create() runs.
   */
  public synchronized void drop() {
    SQLiteDatabase db = this.getWritableDatabase();
    String sql = "drop table if exists DialogTipConfig";
    db.execSQL(sql);
    db.close();
  }

  @Override
  public synchronized void replaceIdUser(String fromIdUser, String toIdUser, boolean replaceAll)
  {
    SQLiteDatabase db = this.getWritableDatabase();

    if (replaceAll)
    {
      String sql = "update DialogTipConfig set id_user = ?";

      db.execSQL(sql, new Object[] { String.valueOf(toIdUser) });
    }
    else
    {
      String sql = "update DialogTipConfig set id_user = ? where id_user = ?";

      db.execSQL(sql, new Object[] { String.valueOf(toIdUser), String.valueOf(fromIdUser) });
    }

    db.close();
  }

  /**
   * Rebuilds the table after drop(); if not exists means a call while the table is present changes
   * nothing.
   */
  public synchronized void create() {
    SQLiteDatabase db = this.getWritableDatabase();

    String sql = "create table if not exists DialogTipConfig(id integer primary key autoincrement not null, id_user varchar(32) not null, tip_id varchar(32) not null, tip_control unsigned int not null, " +
            "tip_active unsigned int not null, tip_dialog unsigned int not null, string1 varchar(32) not null, string2 varchar(32) not null, " +
            "string3 varchar(32) not null, string4 varchar(32) not null, string5 varchar(32) not null, int1 unsigned int not null, " +
            "int2 unsigned int not null, int3 unsigned int not null, int4 unsigned int not null, int5 unsigned int not null);";

    db.execSQL(sql);
    db.close();
  }
}
