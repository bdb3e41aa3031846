/*
 * Keeps running daily counters for each user in the DayStat table of its own database file. These
 * are exercise counts by kind, rud_count, fastest_rud_name and fastest_rud_speed, session and day
 * practice times, plus five spare string and five spare int columns. getInstance hands out one
 * process-wide helper. Each method opens the database, runs one statement or query and closes it,
 * and is synchronized so calls never overlap on the shared connection. insert has to create a
 * user's row first, because the update and increment methods only change existing rows. The
 * getters fall back to 0 or an empty string when no row is found.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TabelaDayStat extends SQLiteOpenHelper implements ITabela
{
  /**
   * Single shared helper; volatile so double-checked locking in getInstance never publishes a
   * half-built object.
   */
  private static volatile TabelaDayStat instance = null;
  private static final int DB_VERSION = 1;

  /**
   * Only the file name; the table inside is called DayStat, and every query uses that name.
   */
  public final static String DB_FILENAME = "TabelaDayStat.db";

  private TabelaDayStat(Context context)
  {
    super(context, DB_FILENAME, null, DB_VERSION);
  }

  /**
   * Creates the helper once under the class lock; the second null check covers threads that raced
   * past the first. Only the first caller's context is kept.
   */
  public static TabelaDayStat getInstance(Context context)
  {
    if (instance == null)
    {
      synchronized (TabelaDayStat.class)
      {
        if (instance == null)
        {
          instance = new TabelaDayStat(context);
        }
      }
    }
    return instance;
  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    // No column besides id has a default, so insert must supply every one. SQLite does not enforce
    // varchar lengths, so a fastest_rud_name longer than 8 characters is still stored.
    String sql = "create table DayStat(id integer primary key autoincrement not null, id_user varchar(32) not null, tech_ex_count unsigned int not null, " +
        "speed_ex_count unsigned int not null, other_ex_count unsigned int not null, " +
        "rud_count unsigned int not null, fastest_rud_name varchar(8) not null, fastest_rud_speed unsigned int not null, " +
        "session_time unsigned int not null, day_practice_time unsigned int not null, " +

        "string1 varchar(32) not null, string2 varchar(32) not null, string3 varchar(32) not null, " +
        "string4 varchar(32) not null, string5 varchar(32) not null, " +

        "int1 unsigned int not null, int2 unsigned int not null, int3 unsigned int not null, " +
        "int4 unsigned int not null, int5 unsigned int not null);";

    db.execSQL(sql);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {

  }

  /**
   * Writes a zeroed row for the user. There is no existing-row check, so a second call adds
   * another row; the getters then read whichever comes first, while the updates change both.
   */
  public synchronized void insert(String idUser)
  {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues cv = new ContentValues();

    cv.put("id_user", idUser);
    cv.put("tech_ex_count", 0);
    cv.put("speed_ex_count", 0);
    cv.put("other_ex_count", 0);
    cv.put("rud_count", 0);

    cv.put("fastest_rud_name", "");
    cv.put("fastest_rud_speed", 0);
    cv.put("session_time", 0);
    cv.put("day_practice_time", 0);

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

    db.insert("DayStat", null, cv);
    db.close();
  }

  /**
   * Reads session_time at projection index 1, since index 0 is id_user, from the first row for the
   * user, or returns 0 when there is none.
   */
  public synchronized int getSessionTime(String idUser)
  {
    SQLiteDatabase db = this.getReadableDatabase();

    String[] columns = { "id_user", "session_time"};
    String selection = "id_user = ?";
    String[] selectionArgs = { String.valueOf(idUser) };
    Cursor cursor = db.query("DayStat", columns, selection, selectionArgs, null, null, null);
    int result = 0;
    if (cursor.moveToFirst())
    {
      result = cursor.getInt(1);
    }

    cursor.close();
    db.close();
    return result;
  }

  /**
   * Overwrites session_time on every row of the user; with no row nothing is written and no error
   * is raised.
   */
  public synchronized void updateSessionTime(String idUser, int time)
  {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues cv = new ContentValues();

    cv.put("session_time", time);

    String where = "id_user = ?";
    String[] whereArgs = { String.valueOf(idUser) };

    db.update("DayStat", cv, where, whereArgs);
    db.close();
  }

  /**
   * Returns 0 both for a missing row and for a freshly inserted one, so callers cannot tell the
   * two apart from this value.
   */
  public synchronized int getFastestRudSpeed(String idUser)
  {
    SQLiteDatabase db = this.getReadableDatabase();

    String[] columns = { "id_user", "fastest_rud_speed"};
    String selection = "id_user = ?";
    String[] selectionArgs = { String.valueOf(idUser) };
    Cursor cursor = db.query("DayStat", columns, selection, selectionArgs, null, null, null);
    int result = 0;
    if (cursor.moveToFirst())
    {
      result = cursor.getInt(1);
    }

    cursor.close();
    db.close();
    return result;
  }

  /**
   * Replaces the stored speed outright; no comparison with the current value happens here.
   */
  public synchronized void updateFastestRudSpeed(String idUser, int rudSpeed)
  {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues cv = new ContentValues();

    cv.put("fastest_rud_speed", rudSpeed);

    String where = "id_user = ?";
    String[] whereArgs = { String.valueOf(idUser) };

    db.update("DayStat", cv, where, whereArgs);
    db.close();
  }

  /**
   * Returns the stored name, or an empty string when the user has no row, which is also what
   * insert writes.
   */
  public synchronized String getFastestRudName(String idUser)
  {
    SQLiteDatabase db = this.getReadableDatabase();

    String[] columns = { "id_user", "fastest_rud_name"};
    String selection = "id_user = ?";
    String[] selectionArgs = { String.valueOf(idUser) };
    Cursor cursor = db.query("DayStat", columns, selection, selectionArgs, null, null, null);
    String result = "";
    if (cursor.moveToFirst())
    {
      result = cursor.getString(1);
    }

    cursor.close();
    db.close();
    return result;
  }

  /**
   * Stores rudName as given on every row of the user; the column is NOT NULL, so a null name makes
   * the update fail.
   */
  public synchronized void updateFastestRudName(String idUser, String rudName)
  {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues cv = new ContentValues();

    cv.put("fastest_rud_name", rudName);

    String where = "id_user = ?";
    String[] whereArgs = { String.valueOf(idUser) };

    db.update("DayStat", cv, where, whereArgs);
    db.close();
  }

  /**
   * Reads tech_ex_count from the first row for the user, or 0 with no row.
   */
  public synchronized int getTechExCount(String idUser)
  {
    SQLiteDatabase db = this.getReadableDatabase();

    String[] columns = { "id_user", "tech_ex_count"};
    String selection = "id_user = ?";
    String[] selectionArgs = { String.valueOf(idUser) };
    Cursor cursor = db.query("DayStat", columns, selection, selectionArgs, null, null, null);
    int result = 0;
    if (cursor.moveToFirst())
    {
      result = cursor.getInt(1);
    }

    cursor.close();
    db.close();
    return result;
  }

  public synchronized int getSpeedExCount(String idUser)
  {
    SQLiteDatabase db = this.getReadableDatabase();

    String[] columns = { "id_user", "speed_ex_count"};
    String selection = "id_user = ?";
    String[] selectionArgs = { String.valueOf(idUser) };
    Cursor cursor = db.query("DayStat", columns, selection, selectionArgs, null, null, null);
    int result = 0;
    if (cursor.moveToFirst())
    {
      result = cursor.getInt(1);
    }

    cursor.close();
    db.close();
    return result;
  }

  /**
   * Replaces the counter with count; intSpeedExCount adds one instead.
   */
  public synchronized void updateSpeedExCount(String idUser, int count)
  {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues cv = new ContentValues();

    cv.put("speed_ex_count", count);

    String where = "id_user = ?";
    String[] whereArgs = { String.valueOf(idUser) };

    db.update("DayStat", cv, where, whereArgs);
    db.close();
  }

  /**
   * Adds one inside a single SQL update, so the database computes the new value from the stored
   * one without a separate read and write; a stored 4 becomes 5. With no row for the user, nothing
   * changes.
   */
  public synchronized void intSpeedExCount(String idUser)
  {
    SQLiteDatabase db = this.getWritableDatabase();
    String sql = "update DayStat set speed_ex_count = speed_ex_count + 1 where id_user = ?";
    db.execSQL(sql, new Object[] { String.valueOf(idUser) });
    db.close();
  }

  /**
   * Replaces tech_ex_count with count on every row of the user.
   */
  public synchronized void updateTechExCount(String idUser, int count)
  {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues cv = new ContentValues();

    cv.put("tech_ex_count", count);

    String where = "id_user = ?";
    String[] whereArgs = { String.valueOf(idUser) };

    db.update("DayStat", cv, where, whereArgs);
    db.close();
  }

  /**
   * Same single-statement increment as intSpeedExCount, applied to tech_ex_count.
   */
  public synchronized void intTechExCount(String idUser)
  {
    SQLiteDatabase db = this.getWritableDatabase();
    String sql = "update DayStat set tech_ex_count = tech_ex_count + 1 where id_user = ?";
    db.execSQL(sql, new Object[] { String.valueOf(idUser) });
    db.close();
  }

  @Override
  public synchronized void replaceIdUser(String fromIdUser, String toIdUser, boolean replaceAll)
  {
    SQLiteDatabase db = this.getWritableDatabase();

    if (replaceAll)
    {
      String sql = "update DayStat set id_user = ?";

      db.execSQL(sql, new Object[] { String.valueOf(toIdUser) });
    }
    else
    {
      String sql = "update DayStat set id_user = ? where id_user = ?";

      db.execSQL(sql, new Object[] { String.valueOf(toIdUser), String.valueOf(fromIdUser) });
    }

    db.close();
  }

  /**
   * Deletes every user's row, so later getters return their defaults until insert runs again.
   */
  public synchronized void deleteAll()
  {
    SQLiteDatabase db = this.getWritableDatabase();

    String sql = "delete from DayStat";

    db.execSQL(sql);
    db.close();
  }
}
