/*
 * Reads and writes the SpeedEx table through a single SQLiteOpenHelper shared by the whole
 * process. Each row is keyed by ex_id and carries a group_id, metr and schem text, five ex_played
 * counters and five user slots. getFirstExId and getExIlosc select only rows whose ex_played_1 is
 * 0. Setting that flag with updateExPlayedByExId takes a row out of both queries until
 * resetExPlayed1 or updateExPlayedByGroupId sets it back. Each query and update method is
 * synchronized on the one instance and opens and closes the database itself, so calls run one at a
 * time.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sda.core.container.Cwiczenie;

public final class TabelaSpeedEx extends SQLiteOpenHelper implements ITabela {
    public static final String DB_FILENAME = "TabelaSpeedEx.db";
    /**
     * At version 1, onUpgrade runs only if this number is raised above the version recorded in an
     * existing database file.
     */
    private static final int DB_VERSION = 1;

    /**
     * Volatile so that the unlocked first check in getInstance never sees a half-built helper
     * published by another thread.
     */
    private static volatile TabelaSpeedEx instance;

    /**
     * Double-checked locking: only the Context from the very first call is used, and later calls
     * return the same helper and ignore their argument. Building the helper does not open the
     * file; that waits for the first getReadableDatabase or getWritableDatabase.
     */
    public static TabelaSpeedEx getInstance(Context context) {
        if (instance == null) {
            synchronized (TabelaSpeedEx.class) {
                if (instance == null)
                    instance = new TabelaSpeedEx(context);
            }
        }
        return instance;
    }

    private TabelaSpeedEx(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Adds one fixed row with ex_id s1, zeroed counters and empty user slots. db.insert reports
     * failure by returning -1 rather than throwing, and that result is not checked here. Whether a
     * second call adds a duplicate row depends on the table's constraints.
     */
    public synchronized void insert() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("ex_id", "s1");
        cv.put("group_id", "SSR4RSSR8");
        cv.put("metr", "m44");
        cv.put("schem", "j4rl j4rl j4rl j4rl | j8lr j8lr j8lr j8lr");
        cv.put("ex_played_1", 0);
        cv.put("ex_played_2", 0);
        cv.put("ex_played_3", 0);
        cv.put("ex_played_4", 0);
        cv.put("ex_played_5", 0);
        cv.put("id_user_1", "");
        cv.put("id_user_2", "");
        cv.put("id_user_3", "");
        cv.put("id_user_4", "");
        cv.put("id_user_5", "");

        db.insert("SpeedEx", null, cv);
        // Closing is safe here because every data method is synchronized on this one instance, so
        // no other call can be holding the connection; the next call reopens it.
        db.close();
    }

    public synchronized String getMetr(String exId)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf turns a null exId into the text "null", so the bound argument is never
        // null and simply matches nothing. Column index 1 is metr, because ex_id takes index 0 in
        // the projection.
        Cursor sqlCursor = db.query("SpeedEx", new String[]{"ex_id", "metr"},
                "ex_id = ?", new String[]{String.valueOf(exId)}, null, null, null);
        String metr = "";
        if (sqlCursor.moveToFirst()) metr = sqlCursor.getString(1);
        sqlCursor.close();
        db.close();

        return metr;
    }

    public synchronized String getSchem(String exId)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor sqlCursor = db.query("SpeedEx", new String[]{"ex_id", "schem"},
                "ex_id = ?", new String[]{String.valueOf(exId)}, null, null, null);
        String schem = "";
        if (sqlCursor.moveToFirst()) schem = sqlCursor.getString(1);
        sqlCursor.close();
        db.close();

        return schem;
    }

    /**
     * Counts the rows of a group whose ex_played_1 is still 0. For example, a group of three rows
     * after updateExPlayedByExId(id, 1) on one of them gives 2, and resetExPlayed1 brings it back
     * to 3.
     */
    public synchronized int getExIlosc(String groupId)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor sqlCursor = db.query("SpeedEx", new String[]{"ex_played_1", "group_id"},
                "ex_played_1 = 0 and group_id = ?", new String[]{String.valueOf(groupId)}, null, null, null);
        int c = sqlCursor.getCount();
        sqlCursor.close();
        db.close();

        return c;
    }

    public synchronized String getFirstExId(String groupId)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // The trailing "limit 1" rides inside the selection text. Because groupBy, having, orderBy
        // and limit are all null, it ends the built statement and caps the cursor at one row. With
        // no ordering, SQLite decides which matching row comes first; "" is returned when none
        // match.
        Cursor sqlCursor = db.query("SpeedEx", new String[]{"ex_played_1", "group_id", "ex_id"},
                "ex_played_1 = 0 and group_id = ? limit 1", new String[]{String.valueOf(groupId)}, null, null, null);
        String exId = "";
        if (sqlCursor.moveToFirst()) exId = sqlCursor.getString(2);
        sqlCursor.close();
        db.close();

        return exId;
    }

    /**
     * Clears ex_played_1 in every row across all groups, whereas updateExPlayedByGroupId touches
     * one group only.
     */
    public synchronized void resetExPlayed1()
    {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "update SpeedEx set ex_played_1 = 0 where ex_played_1 = 1";
        db.execSQL(sql);
        db.close();
    }

    /**
     * Writes ex_played_1 for every row with this ex_id; ex_played_2 has its own setter below.
     */
    public synchronized void updateExPlayedByExId(String exId, int val){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ex_played_1", val);

        db.update("SpeedEx", contentValues, "ex_id = ? ", new String[]{String.valueOf(exId)});
        db.close();
    }

    public synchronized void updateExPlayed2ByExId(String exId, int val){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ex_played_2", val);

        db.update("SpeedEx", contentValues, "ex_id = ? ", new String[]{String.valueOf(exId)});
        db.close();
    }

    /**
     * Returns 0 both when the stored value is 0 and when no row has this ex_id, so a caller cannot
     * tell the two apart.
     */
    public synchronized int getExPlayed2ByExId(String exId)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor sqlCursor = db.query("SpeedEx", new String[]{"ex_id", "ex_played_2"},
                "ex_id = ?", new String[]{String.valueOf(exId)}, null, null, null);
        int exPlayed = 0;
        if (sqlCursor.moveToFirst()) exPlayed = sqlCursor.getInt(1);
        sqlCursor.close();
        db.close();

        return exPlayed;
    }

    public synchronized void updateExPlayedByGroupId(String groupId, int val){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ex_played_1", val);

        db.update("SpeedEx", contentValues, "group_id = ? ", new String[]{String.valueOf(groupId)});
        db.close();
    }

    /**
     * Passes cursor columns 0 and 1, which are ex_id and metr in this projection, together with
     * fixed empty strings and zeros. Returns null when no row matches, unlike the string getters,
     * which return "".
     */
    public synchronized Cwiczenie getCwiczenie(String exId)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor sqlCursor = db.query("SpeedEx", new String[]{"ex_id", "metr", "schem"},
                "ex_id = ?", new String[]{String.valueOf(exId)}, null, null, null);
        Cwiczenie cwiczenie = null;
        if (sqlCursor.moveToFirst())
            cwiczenie = new Cwiczenie(exId, sqlCursor.getString(0), "", 0,
                    "", sqlCursor.getString(1), 0, 0);
        sqlCursor.close();
        db.close();

        return cwiczenie;
    }

    /**
     * Counts every row, whatever its group or played flags.
     */
    public synchronized int getCwIlosc()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor sqlCursor = db.query("SpeedEx", new String[]{"ex_id"},
                null, null, null, null, null);
        int c = sqlCursor.getCount();
        sqlCursor.close();
        db.close();

        return c;
    }

    /**
     * When all is true, oldIdUser is ignored and id_user_1 is overwritten in every row. Otherwise
     * the update is limited to rows whose id_user equals oldIdUser.
     */
    @Override
    public synchronized void replaceIdUser(String oldIdUser, String newIdUser, boolean all)
    {
        SQLiteDatabase db = getWritableDatabase();
        if (all)
            db.execSQL("update SpeedEx set id_user_1 = ?",
                        new Object[]{String.valueOf(newIdUser)});
        else
            db.execSQL("update SpeedEx set id_user_1 = ? where id_user = ?",
                    new Object[]{String.valueOf(newIdUser), String.valueOf(oldIdUser)});
        db.close();
    }
}
