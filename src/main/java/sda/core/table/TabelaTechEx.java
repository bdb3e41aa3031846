/*
 * Reads exercise definitions from a TechEx table in the TabelaTechEx.db SQLite file, one row per
 * exercise keyed by the text column ex_id. getInstance hands out a single process-wide helper.
 * Every data method is synchronized on it, opens the database, runs one query or insert, and
 * closes the database before returning. Single-field getters return a fallback ("" for text, 0 for
 * numbers, false for the flag) when no row matches, and getCwiczenie bundles several fields into
 * one Cwiczenie or returns null.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sda.core.container.Cwiczenie;

public final class TabelaTechEx extends SQLiteOpenHelper {

    public static final String DB_FILENAME = "TabelaTechEx.db";
    private static final int DB_VERSION = 1;											// Wersja bazy danych

    /**
     * Holds the shared helper; volatile so a thread passing the unlocked null test in getInstance
     * sees a fully constructed object.
     */
    private static volatile TabelaTechEx instance = null;

    /**
     * Builds the helper on the first call only; the second null test inside the lock stops two
     * racing threads from each creating one. The Context passed on later calls is not used.
     */
    public static TabelaTechEx getInstance(Context mContext) {
        if (instance == null) {
            synchronized (TabelaTechEx.class) {
                if (instance == null)
                    instance = new TabelaTechEx(mContext);
            }
        }
        return instance;
    }

    private TabelaTechEx(Context mContext) {
        super(mContext, DB_FILENAME, null, DB_VERSION);
    }

    /**
     * Runs when the file is first created and issues no statements, so the TechEx table must
     * already be present in the file for the queries below to find rows.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    /**
     * Adds one fixed exercise row with ex_id "t1", storing the strings and numbers exactly as
     * written. Nothing checks for an existing t1 row first, so the effect of a second call depends
     * on the table's own constraints.
     */
    public synchronized void insert(){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues v = new ContentValues();

        v.put("ex_id", "t1");
        v.put("rud", "SSR");
        v.put("notes_name", "4R");
        v.put("notes_val", 4);
        v.put("spec", 0);
        v.put("metr", "m44");
        v.put("schem", "j4rl j4lr j4rl j4lr | j4rl j4rl j4rl j4rl");

        v.put("zal", "t53 t56");

        db.insert("TechEx", null, v);

        db.close();
    }

    public synchronized String getRud(String cwId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String cwRUD = "";

        // Selects ex_id as column 0 and rud as column 1, which is why index 1 is read; only the
        // first matching row is used. The id is bound as a parameter, and a null id becomes the
        // text "null" through String.valueOf.
        Cursor cW = db.query("TechEx", new String[]{"ex_id", "rud"}, "ex_id = ?", new String[]{String.valueOf(cwId)}, null, null, null);
        if (cW.moveToFirst()) {
            cwRUD = cW.getString(1);
        }
        cW.close();
        db.close();

        return cwRUD;
    }

    public synchronized String getNotesName(String cwId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String cwNotesName = "";

        Cursor cW = db.query("TechEx", new String[]{"ex_id", "notes_name"}, "ex_id = ?", new String[]{String.valueOf(cwId)}, null, null, null);
        if (cW.moveToFirst()) {
            cwNotesName = cW.getString(1);
        }
        cW.close();
        db.close();

        return cwNotesName;
    }

    public synchronized int getNotesVal(String cwId) {
        SQLiteDatabase db = this.getReadableDatabase();
        int cwNotesVal = 0;
        Cursor cW = db.query("TechEx", new String[]{"ex_id", "notes_val"}, "ex_id = ?", new String[]{String.valueOf(cwId)}, null, null, null);
        if (cW.moveToFirst()) {
            cwNotesVal = cW.getInt(1);
        }
        cW.close();
        db.close();

        return cwNotesVal;
    }

    public synchronized String getMetr(String cwId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String cwMetr = "";

        Cursor cW = db.query("TechEx", new String[]{"ex_id", "metr"}, "ex_id = ?", new String[]{String.valueOf(cwId)}, null, null, null);
        if (cW.moveToFirst()) {
            cwMetr = cW.getString(1);
        }
        cW.close();
        db.close();

        return cwMetr;
    }

    public synchronized String getSchem(String cwId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String cwSchem = "";

        Cursor cW = db.query("TechEx", new String[]{"ex_id", "schem"}, "ex_id = ?", new String[]{String.valueOf(cwId)}, null, null, null);
        if (cW.moveToFirst()) {
            cwSchem = cW.getString(1);
        }
        cW.close();
        db.close();

        return cwSchem;
    }

    public synchronized String getZal(String cwId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String cwZal = "";

        Cursor cW = db.query("TechEx", new String[]{"ex_id", "zal"}, "ex_id = ?", new String[]{String.valueOf(cwId)}, null, null, null);
        if (cW.moveToFirst()) {
            cwZal = cW.getString(1);
        }
        cW.close();
        db.close();

        return cwZal;
    }

    public synchronized boolean isSpecial(String cwId) {
        SQLiteDatabase db = this.getReadableDatabase();
        int cwSpec = 0;
        Cursor cW = db.query("TechEx", new String[]{"ex_id", "spec"}, "ex_id = ?", new String[]{String.valueOf(cwId)}, null, null, null);
        if (cW.moveToFirst()) {
            cwSpec = cW.getInt(1);
        }
        cW.close();
        db.close();

        // Only a stored 1 counts as special; 0, any other number, or no matching row gives false.
        return (cwSpec == 1);
    }

    public synchronized int getCwIlosc() {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cW = db.query("TechEx", new String[]{"ex_id"}, null, null, null, null, null);
        // getCount covers the whole result, so this is the number of rows in TechEx, or 0 for an
        // empty table.
        int ilosc = cW.getCount();
        cW.close();
        db.close();

        return ilosc;
    }

    /**
     * Returns null when no row has this id. Columns are read by their position in selArray, so
     * indices 1 to 5 map to rud, notes_name, notes_val, metr and schem. spec and zal are not
     * loaded, and the last two constructor arguments are always 0.
     */
    public synchronized Cwiczenie getCwiczenie(String cwId){
        SQLiteDatabase db = this.getReadableDatabase();
        Cwiczenie cw = null;

        String[] selArray = {"ex_id", "rud", "notes_name", "notes_val", "metr", "schem"};
        Cursor cursor = db.query("TechEx", selArray, "ex_id = ?", new String[]{String.valueOf(cwId)}, null, null, null);
        if (cursor.moveToFirst())
            cw = new Cwiczenie(cwId, cursor.getString(1), cursor.getString(2),
                               cursor.getInt(3), cursor.getString(4), cursor.getString(5), 0, 0);

        cursor.close();
        db.close();

        return cw;
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVer, int newVer) {
    }
}
