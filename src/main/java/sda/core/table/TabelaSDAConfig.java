/*
 * Keeps per-user app settings and one-time flags in a single SQLite table, SDAConfig, stored in
 * its own database file behind one shared helper instance. Callers get the helper with getInstance
 * and create a user's row with insert. After that, each getter reads one column and its matching
 * update method overwrites it, both keyed by the id_user text. Every data method is synchronized
 * on the instance: it opens the database, runs one statement and closes the database before
 * returning. Getters fall back to a default when no row matches, and updates change nothing until
 * insert has made a row for that id.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TabelaSDAConfig extends SQLiteOpenHelper implements ITabela {
    /**
     * Database file name handed to SQLiteOpenHelper. It differs from the import table's file, so
     * each helper has its own file, schema and version.
     */
    public final static String DB_FILENAME = "TabelaSDAConfig.db";
    /**
     * Schema version handed to SQLiteOpenHelper. Raising it makes the helper call onUpgrade on
     * files created at an older version.
     */
    private static final int DB_VERSION = 1;

    /**
     * Lazily created shared instance. It is volatile so that a thread seeing it non-null in
     * getInstance also sees a fully constructed helper.
     */
    private static volatile TabelaSDAConfig instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private TabelaSDAConfig(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    /**
     * Double-checked locking. The unsynchronized first read skips the lock once the instance
     * exists, and the second read inside the lock stops two racing threads from each building a
     * helper. Only the Context of the very first call is used; later calls get the same helper
     * whatever Context they pass.
     */
    public static TabelaSDAConfig getInstance(Context context) {
        // The volatile field is read once into a local, so the common path costs a single volatile
        // read.
        TabelaSDAConfig localInstance = instance;
        if (localInstance == null) {
            synchronized (TabelaSDAConfig.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new TabelaSDAConfig(context);
                }
            }
        }
        return localInstance;
    }

    /**
     * Adds one row for idUser with a value for every column. The schema requires this, since each
     * column is not null and has no default, so a column added in onCreate needs a value here too.
     * No check for an existing row is made and id_user has no unique constraint. Calling this
     * twice for the same id therefore gives two rows, and getters then read whichever row the
     * query returns first.
     */
    public synchronized void insert(String idUser) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id_user", idUser);
        // A new row starts with first_run 1, while getFistRun falls back to 0. A fresh row and a
        // missing row therefore read differently for this flag.
        values.put("first_run", 1);
        values.put("run_count", 0);
        values.put("time_to_inter", 0);
        values.put("time_to_inter_max", 3);
        // curr_frag starts as "t", the same value getCurrFrag returns when no row matches, so the
        // two cases read alike.
        values.put("curr_frag", "t");
        values.put("dialog_rate_app", 0);
        values.put("dialog_go_to_sc", 0);
        values.put("dialog_tempo_below_60", 0);
        values.put("dialog_tech_ex_tip", 0);
        values.put("dialog_speed_ex_tips", 0);
        values.put("dialog_extras_ex_tips", 0);
        values.put("dialog_extras_other_tips", 0);
        values.put("dialog_add_to_fav_tips", 0);
        values.put("dialog_spec_ex_tips", 0);
        values.put("dialog_calibration_tips", 0);
        values.put("share_on_fb", 0);
        values.put("string1", "");
        values.put("string2", "");
        values.put("string3", "");
        values.put("string4", "");
        values.put("string5", "");
        values.put("int1", 0);
        values.put("int2", 0);
        values.put("int3", "");
        values.put("int4", "");
        values.put("int5", "");
        db.insert("SDAConfig", null, values);
        // The database is closed after each call; the next method reopens it through the helper.
        db.close();
    }

    /**
     * Reads first_run for idUser. The query also selects id_user at index 0, so the wanted value
     * sits at index 1. With no matching row the result is 0, the same as a stored 0, so callers
     * cannot tell a missing row from a cleared flag.
     */
    public synchronized int getFistRun(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SDAConfig", new String[]{"id_user", "first_run"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int firstRun = 0;
        if (cursor.moveToFirst()) {
            firstRun = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return firstRun;
    }

    /**
     * Returns run_count for idUser, or 0 when no row matches. No increment method exists here: a
     * new count is computed by the caller and written back with updateRunCount.
     */
    public synchronized int getRunCount(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SDAConfig", new String[]{"id_user", "run_count"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int runCount = 0;
        if (cursor.moveToFirst()) {
            runCount = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return runCount;
    }

    /**
     * Overwrites first_run in every row whose id_user equals idUser. When no row matches,
     * db.update changes nothing and no row is created.
     */
    public synchronized void updateFirstRun(String idUser, int firstRun) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("first_run", firstRun);
        db.update("SDAConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Returns share_on_fb for idUser, or 0 when no row matches.
     */
    public synchronized int getShareOnFB(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SDAConfig", new String[]{"id_user", "share_on_fb"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int shareOnFb = 0;
        if (cursor.moveToFirst()) {
            shareOnFb = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return shareOnFb;
    }

    public synchronized void updateShareOnFB(String idUser, int shareOnFB) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("share_on_fb", shareOnFB);
        db.update("SDAConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Writes run_count for all rows matching idUser, following the same keyed-update pattern as
     * the other update methods.
     */
    public synchronized void updateRunCount(String idUser, int runCount) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("run_count", runCount);
        db.update("SDAConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Returns curr_frag for idUser, or "t" when no row matches. That fallback equals the value
     * insert stores, so a missing row reads the same as a freshly inserted one.
     */
    public synchronized String getCurrFrag(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SDAConfig", new String[]{"id_user", "curr_frag"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        String currFrag = "t";
        if (cursor.moveToFirst()) {
            currFrag = cursor.getString(1);
        }
        cursor.close();
        db.close();
        return currFrag;
    }

    /**
     * Stores title as curr_frag. The column is declared varchar(1), but SQLite does not enforce
     * declared lengths, so a longer title is kept whole.
     */
    public synchronized void updateCurrFrag(String idUser, String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("curr_frag", title);
        db.update("SDAConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Reads dialog_tech_ex_tip, the one tip column named in the singular; the other tip columns
     * end in _tips.
     */
    public synchronized int getDialogTechExTip(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SDAConfig", new String[]{"id_user", "dialog_tech_ex_tip"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int dialogTechExTip = 0;
        if (cursor.moveToFirst()) {
            dialogTechExTip = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return dialogTechExTip;
    }

    /**
     * Reads dialog_speed_ex_tips for idUser, or 0 when no row matches.
     */
    public synchronized int getDialogSpeedExTip(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SDAConfig", new String[]{"id_user", "dialog_speed_ex_tips"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int dialogSpeedExTip = 0;
        if (cursor.moveToFirst()) {
            dialogSpeedExTip = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return dialogSpeedExTip;
    }

    /**
     * Each tip flag has its own getter and update pair on one column. The column names mix
     * singular and plural forms, so the exact spelling from onCreate must be used in both methods
     * of a pair.
     */
    public synchronized void updateDialogTechExTip(String idUser, int techExTip) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dialog_tech_ex_tip", techExTip);
        db.update("SDAConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Reads dialog_add_to_fav_tips for idUser, or 0 when no row matches.
     */
    public synchronized int getDialogAddToFavTip(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SDAConfig", new String[]{"id_user", "dialog_add_to_fav_tips"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int favTip = 0;
        if (cursor.moveToFirst()) {
            favTip = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return favTip;
    }

    public synchronized void updateDialogAddToFavTip(String idUser, int tip) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dialog_add_to_fav_tips", tip);
        db.update("SDAConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    public synchronized void updateDialogSpeedExTip(String idUser, int speedExTip) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dialog_speed_ex_tips", speedExTip);
        db.update("SDAConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Reads dialog_rate_app for idUser, or 0 when no row matches; updateDialogRateApp writes it.
     */
    public synchronized int getDialogRateApp(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SDAConfig", new String[]{"id_user", "dialog_rate_app"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int rateApp = 0;
        if (cursor.moveToFirst()) {
            rateApp = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return rateApp;
    }

    /**
     * Reads dialog_tempo_below_60 for idUser, or 0 when no row matches.
     */
    public synchronized int getDialogTempoBelow60(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SDAConfig", new String[]{"id_user", "dialog_tempo_below_60"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int tempo = 0;
        if (cursor.moveToFirst()) {
            tempo = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return tempo;
    }

    /**
     * Reads the generic int2 column, not a dialog_ column. updateDialogTempoToHigh writes the same
     * column and insert starts it at 0.
     */
    public synchronized int getDialogTempoToHigh(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SDAConfig", new String[]{"id_user", "int2"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int tToHigh = 0;
        if (cursor.moveToFirst()) {
            tToHigh = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return tToHigh;
    }

    public synchronized void updateDialogTempoBelow60(String idUser, int tempo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dialog_tempo_below_60", tempo);
        db.update("SDAConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Writes int2, the column getDialogTempoToHigh reads back.
     */
    public synchronized void updateDialogTempoToHigh(String idUser, int tToHigh) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("int2", tToHigh);
        db.update("SDAConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Reads dialog_extras_ex_tips for idUser, or 0 when no row matches.
     */
    public synchronized int getDialogExtrasExTip(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        int extrasExTip = 0;
        Cursor cursor = db.query("SDAConfig", new String[]{"id_user", "dialog_extras_ex_tips"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        if (cursor.moveToFirst()) {
            extrasExTip = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return extrasExTip;
    }

    public synchronized void updateDialogExtrasExTip(String idUser, int extrasExTip) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dialog_extras_ex_tips", extrasExTip);
        db.update("SDAConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Reads dialog_go_to_sc for idUser, or 0 when no row matches.
     */
    public synchronized int getDialogGoToSC(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SDAConfig", new String[]{"id_user", "dialog_go_to_sc"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int goToSC = 0;

        if (cursor.moveToFirst()) {
            goToSC = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return goToSC;
    }

    public synchronized void updateDialogGoToSC(String idUser, int goToSC) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dialog_go_to_sc", goToSC);
        db.update("SDAConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Reads dialog_spec_ex_tips for idUser, or 0 when no row matches.
     */
    public synchronized int getDialogSpecExTip(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SDAConfig", new String[]{"id_user", "dialog_spec_ex_tips"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int specExTip = 0;
        if (cursor.moveToFirst()) {
            specExTip = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return specExTip;
    }

    public synchronized void updateDialogSpecExTip(String idUser, int specExTip) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dialog_spec_ex_tips", specExTip);
        db.update("SDAConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Reads dialog_calibration_tips for idUser, or 0 when no row matches.
     */
    public synchronized int getDialogCalibrationTip(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SDAConfig", new String[]{"id_user", "dialog_calibration_tips"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int calibrationTip = 0;
        if (cursor.moveToFirst()) {
            calibrationTip = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return calibrationTip;
    }

    public synchronized void updateDialogCalibrationTip(String idUser, int calibrationTip) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dialog_calibration_tips", calibrationTip);
        db.update("SDAConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Reads dialog_extras_other_tips for idUser, or 0 when no row matches.
     */
    public synchronized int getDialogExtrasOtherTip(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SDAConfig", new String[]{"id_user", "dialog_extras_other_tips"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int otherTip = 0;
        if (cursor.moveToFirst()) {
            otherTip = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return otherTip;
    }

    public synchronized void updateDialogExtrasOtherTip(String idUser, int otherTip) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dialog_extras_other_tips", otherTip);
        db.update("SDAConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    public synchronized void updateDialogRateApp(String idUser, int rateApp) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dialog_rate_app", rateApp);
        db.update("SDAConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Returns time_to_inter for idUser. insert starts it at 0 and it also reads 0 when no row
     * matches.
     */
    public synchronized int getTimeToInter(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SDAConfig", new String[]{"id_user", "time_to_inter"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int timeToInter = 0;
        if (cursor.moveToFirst()) {
            timeToInter = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return timeToInter;
    }

    public synchronized void updateTimeToInter(String idUser, int timeToInter) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("time_to_inter", timeToInter);
        db.update("SDAConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Returns id_user from the first row the unfiltered query yields, or "" when the table is
     * empty. With no order clause, SQLite decides which row comes first when several exist.
     */
    public synchronized String getIdUser() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SDAConfig", new String[]{"id_user"}, null, null, null, null, null);
        String idUser = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        db.close();
        return idUser;
    }

    /**
     * Sets id_user to idUser in every row, since the update has no where clause. With a single row
     * this renames it; with several rows they all end up sharing one id.
     */
    public synchronized void updateIdUser(String idUser) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id_user", idUser);
        db.update("SDAConfig", values, null, null);
        db.close();
    }

    /**
     * With updateAll, every row gets newIdUser whatever its current id, the same effect as
     * updateIdUser. Otherwise only rows whose id_user equals currIdUser change. Example: rows "a"
     * and "b", with currIdUser "a" and newIdUser "c", become "c" and "b" when updateAll is false,
     * and both become "c" when it is true.
     */
    @Override
    public synchronized void replaceIdUser(String currIdUser, String newIdUser, boolean updateAll) {
        SQLiteDatabase db = this.getWritableDatabase();
        if (updateAll) {
            db.execSQL("update SDAConfig set id_user = ?", new Object[]{String.valueOf(newIdUser)});
        } else {
            db.execSQL("update SDAConfig set id_user = ? where id_user = ?", new Object[]{String.valueOf(newIdUser), String.valueOf(currIdUser)});
        }

        db.close();
    }

    /**
     * Reads the generic int1 column for idUser, or 0 when no row matches. The local is named
     * firstRun but holds int1.
     */
    public synchronized int getInt1(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("SDAConfig", new String[]{"id_user", "int1"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int firstRun = 0;
        if (cursor.moveToFirst()) {
            firstRun = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return firstRun;
    }

    /**
     * Writes int1 for rows matching idUser; getInt1 reads it back.
     */
    public synchronized void updateInt1(String idUser, int int1) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("int1", int1);
        db.update("SDAConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Removes every row but keeps the table. Afterwards each getter returns its fallback and each
     * update matches nothing until insert runs again. Because of AUTOINCREMENT, SQLite keeps its
     * id counter, so new rows do not reuse old id values.
     */
    public synchronized void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from SDAConfig");
        db.close();
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not yet exist, on the first
     * getReadableDatabase or getWritableDatabase. SQLite treats types such as tinyint and unsigned
     * int as integer affinity and enforces neither the varchar lengths nor the unsigned word. No
     * row is seeded here, so every getter returns its fallback until insert runs.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table SDAConfig(id integer primary key autoincrement not null, id_user varchar(32) not null, first_run tinyint not null, " +
                "run_count unsigned int not null, time_to_inter unsigned int not null, time_to_inter_max unsigned int not null, " +
                "curr_frag varchar(1) not null, dialog_rate_app tinyint not null, dialog_go_to_sc tinyint not null, " +
                "dialog_tempo_below_60 tinyint not null, dialog_tech_ex_tip tinyint not null, dialog_speed_ex_tips tinyint not null, " +
                "dialog_extras_ex_tips tinyint not null, dialog_extras_other_tips tinyint not null, dialog_add_to_fav_tips tinyint not null, " +
                "dialog_spec_ex_tips tinyint not null, dialog_calibration_tips tinyint not null, share_on_fb tinyint not null, string1 varchar(32) not null, " +
                "string2 varchar(32) not null, string3 varchar(32) not null, string4 varchar(32) not null, string5 varchar(32) not null, " +
                "int1 unsigned int not null, int2 unsigned int not null, int3 unsigned int not null, int4 unsigned int not null, " +
                "int5 unsigned int not null);");
    }

    /**
     * Runs when DB_VERSION is raised above the version stored in an existing file. The body is
     * empty, so such an upgrade leaves the old table and its data as they were.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
