/*
 * Keeps per-user calibration settings in one SQLite table, CalibrationConfig, inside its own
 * database file, and reads and writes single columns of a user's row. Callers get the one shared
 * helper through getInstance, create the user's row with insert, then change it through the column
 * updaters or updateRud and read it back through the int getters. Every public method is
 * synchronized on that instance, opens the database itself and closes it before returning, so no
 * handle is kept between calls. Rows are found only by the id_user text; replaceIdUser, deleteUser
 * and deleteAll rename or remove them.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A process-wide singleton on top of SQLiteOpenHelper, so every caller shares one helper and one
 * lock; it also implements ITabela, whose replaceIdUser is overridden below.
 */
public final class TabelaCalibrationConfig extends SQLiteOpenHelper implements ITabela {
    /**
     * SQLiteOpenHelper resolves this bare name against the application's database directory, so
     * the file is private to the app and holds only the CalibrationConfig table.
     */
    public static final String DB_FILENAME = "TabelaCalibrationConfig.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file: onCreate runs when the
     * file is new, and onUpgrade runs when this number is higher than the stored one.
     */
    private static final int DB_VERSION = 1;
    /**
     * Declared volatile so that the unlocked read in getInstance never sees a reference to a
     * helper whose construction another thread has not finished.
     */
    private static volatile TabelaCalibrationConfig instance;

    /**
     * Private, so instances come only from getInstance; passing null as the cursor factory gives
     * the default cursors, and the file itself is not opened until the first getWritableDatabase
     * or getReadableDatabase call.
     */
    private TabelaCalibrationConfig(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    /**
     * Double-checked lazy creation: the first call builds the helper with its context, and every
     * later call returns that same object and ignores its own context argument.
     */
    public static TabelaCalibrationConfig getInstance(Context context) {
        // The unlocked check keeps the common path, once the instance exists, free of the class
        // lock.
        if (instance == null) {
            synchronized (TabelaCalibrationConfig.class) {
                // Checked a second time under the lock because two threads can both pass the outer
                // check; without it each would build its own helper and its own lock.
                if (instance == null) instance = new TabelaCalibrationConfig(context);
            }
        }

        return instance;
    }

    /**
     * Adds one row for the user with every counter at 0 and every text column empty. There is no
     * unique constraint on id_user, so calling this twice for the same id leaves two rows: the
     * updaters then change both, and the getters read whichever row the query returns first. A
     * null id puts null into a not null column, so SQLite rejects the row.
     */
    public synchronized void insert(String id_user) {
        // On the first call in a process where the file does not yet exist, this is where onCreate
        // runs and the table is made.
        SQLiteDatabase db = this.getWritableDatabase();
        // Every column in onCreate is declared not null and has no default, so each must get a
        // value here; leaving one out would make SQLite reject the whole row.
        ContentValues cv = new ContentValues();
        cv.put("id_user", id_user);
        cv.put("currEx_id","");
        cv.put("currEx_BPM","");
        // These zeros are the starting values the getters report; a getter also returns 0 when no
        // row exists, so a fresh row and a missing one read the same.
        cv.put("cal_start", 0);
        cv.put("calibration_progress", 0);
        cv.put("note_4", 0);
        cv.put("note_8", 0);
        cv.put("note_16", 0);
        cv.put("note_8t", 0);
        cv.put("note_16t", 0);
        cv.put("note_32", 0);
        cv.put("SSR", 0);
        cv.put("SS4", 0);
        cv.put("SS7", 0);
        cv.put("DSR", 0);
        cv.put("FiveSR", 0);
        cv.put("SevenSR", 0);
        cv.put("NineSR", 0);
        cv.put("SP1", 0);
        cv.put("SP2", 0);
        cv.put("SP3", 0);
        cv.put("SP4", 0);
        cv.put("DP", 0);
        cv.put("TP", 0);
        cv.put("SPD1", 0);
        cv.put("SPD2", 0);
        cv.put("SPD3", 0);
        cv.put("SPD4", 0);
        cv.put("F", 0);
        cv.put("FA", 0);
        cv.put("FT", 0);
        cv.put("FC", 0);
        cv.put("FP1", 0);
        cv.put("FP3", 0);
        cv.put("SFM", 0);
        cv.put("FPD", 0);
        cv.put("PF", 0);
        cv.put("SAT", 0);
        cv.put("IFT", 0);
        cv.put("FD", 0);
        cv.put("D", 0);
        cv.put("SDT", 0);
        cv.put("DDT", 0);
        cv.put("L25", 0);
        cv.put("SD", 0);
        cv.put("DP1", 0);
        cv.put("DP2", 0);
        cv.put("SR", 0);
        cv.put("DR", 0);
        cv.put("TR", 0);
        // The five spare string columns start empty and nothing in this class reads or writes them
        // afterward.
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
        // The table name must match the one used in onCreate exactly; the null second argument is
        // allowed because the values are never empty.
        db.insert("CalibrationConfig", null, cv);
        // Closing here matches every other method. Because all of them are synchronized on the
        // same singleton, no other method of this class can be using the handle when it is closed.
        db.close();
    }

    /**
     * Sets cal_start on the user's existing row. This only updates and never inserts, so insert
     * must have run for that id first; otherwise zero rows change and a later getCalStart still
     * returns 0.
     */
    public synchronized void updateCalStart(String id_user, int cal_start) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("cal_start", cal_start);
        // String.valueOf turns a null id into the text "null", which then matches only a row whose
        // id_user literally is "null".
        db.update("CalibrationConfig", cv, "id_user = ?", new String[]{String.valueOf(id_user)});
        db.close();
    }

    /**
     * Stores the calibration progress number that getProgres reads. As with the other updaters, a
     * missing row means nothing is written.
     */
    public synchronized void updateProgres(String id_user, int progres) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("calibration_progress", progres);
        db.update("CalibrationConfig", cv, "id_user = ?", new String[]{String.valueOf(id_user)});
        db.close();
    }

    /**
     * This updater and the five below it each write one note_* column for the user's row; each has
     * a matching getter further down.
     */
    public synchronized void updateNote4(String id_user, int note4) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("note_4", note4);
        db.update("CalibrationConfig", cv, "id_user = ?", new String[]{String.valueOf(id_user)});
        db.close();
    }

    public synchronized void updateNote8(String id_user, int note8) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("note_8", note8);
        db.update("CalibrationConfig", cv, "id_user = ?", new String[]{String.valueOf(id_user)});
        db.close();
    }

    public synchronized void updateNote16(String id_user, int note16) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("note_16", note16);
        db.update("CalibrationConfig", cv, "id_user = ?", new String[]{String.valueOf(id_user)});
        db.close();
    }

    public synchronized void updateNote8t(String id_user, int note8t) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("note_8t", note8t);
        db.update("CalibrationConfig", cv, "id_user = ?", new String[]{String.valueOf(id_user)});
        db.close();
    }

    public synchronized void updateNote16t(String id_user, int note16t) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("note_16t", note16t);
        db.update("CalibrationConfig", cv, "id_user = ?", new String[]{String.valueOf(id_user)});
        db.close();
    }

    public synchronized void updateNote32(String id_user, int note32) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("note_32", note32);
        db.update("CalibrationConfig", cv, "id_user = ?", new String[]{String.valueOf(id_user)});
        db.close();
    }

    /**
     * A general updater for any integer column, named by the caller. It is the only way this class
     * writes the columns from SSR to TR, which have getters but no setter of their own.
     * column_name must be one of the column names created in onCreate, spelled the same way.
     */
    public synchronized void updateRud(String id_user,String column_name, int element) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // The caller's string becomes the column key of the SET clause, while id_user still goes
        // in as a bound argument.
        cv.put(column_name, element);
        db.update("CalibrationConfig", cv, "id_user = ?", new String[]{String.valueOf(id_user)});
        db.close();
    }

    /**
     * Reads note_4 for one user; this shape is shared by every getter below. It selects two
     * columns, and index 1 is the requested one. If no row exists the method returns the initial
     * 0; for example, getNote4("u1") before insert("u1") gives 0, and after insert plus
     * updateNote4("u1", 3) it gives 3.
     */
    public synchronized int getNote4(String id_user) {
        int note4 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // id_user is fetched only to keep the requested column at index 1; its value is never
        // read.
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "note_4"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        // moveToFirst is false when the cursor is empty, which is how the missing-row case falls
        // through to the 0 set above. With duplicate rows only the first one returned is read.
        if (c.moveToFirst()) {
            note4 = c.getInt(1);
        }

        // The cursor is closed before the database so that its resources are released while the
        // connection is still open.
        c.close();
        db.close();
        return note4;
    }

    /**
     * Pairs with updateNote8; same query shape and the same 0 result when the user has no row.
     */
    public synchronized int getNote8(String id_user) {
        int note8 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "note_8"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            note8 = c.getInt(1);
        }

        c.close();
        db.close();
        return note8;
    }

    public synchronized int getNote16(String id_user) {
        int note16 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "note_16"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            note16 = c.getInt(1);
        }

        c.close();
        db.close();
        return note16;
    }

    /**
     * Pairs with updateNote8t; the column name here and in the updater must be the same string as
     * in onCreate.
     */
    public synchronized int getNote8t(String id_user) {
        int note8t = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "note_8t"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            note8t = c.getInt(1);
        }

        c.close();
        db.close();
        return note8t;
    }

    public synchronized int getNote16t(String id_user) {
        int note16t = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "note_16t"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            note16t = c.getInt(1);
        }

        c.close();
        db.close();
        return note16t;
    }

    /**
     * Pairs with updateNote32, the last of the note_* columns that have a dedicated updater.
     */
    public synchronized int getNote32(String id_user) {
        int note32 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "note_32"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            note32 = c.getInt(1);
        }

        c.close();
        db.close();
        return note32;
    }

    /**
     * The first of the getters whose column has no dedicated updater; its value changes only
     * through updateRud with "SSR" as the column name, and otherwise stays at the 0 written by
     * insert.
     */
    public synchronized int getSSR(String id_user) {
        int SSR = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "SSR"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            SSR = c.getInt(1);
        }

        c.close();
        db.close();
        return SSR;
    }

    public synchronized int getSS4(String id_user) {
        int SS4 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "SS4"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            SS4 = c.getInt(1);
        }

        c.close();
        db.close();
        return SS4;
    }

    public synchronized int getSS7(String id_user) {
        int SS7 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "SS7"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            SS7 = c.getInt(1);
        }

        c.close();
        db.close();
        return SS7;
    }

    public synchronized int getDSR(String id_user) {
        int DSR = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "DSR"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            DSR = c.getInt(1);
        }
        c.close();
        db.close();
        return DSR;
    }

    /**
     * Reads FiveSR; the column is written through updateRud("…", "FiveSR", value), so the string
     * passed there must match this name exactly, case included.
     */
    public synchronized int getFiveSR(String id_user) {
        int FiveSR = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "FiveSR"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            FiveSR = c.getInt(1);
        }

        c.close();
        db.close();
        return FiveSR;
    }

    public synchronized int getSevenSR(String id_user) {
        int SevenSR = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "SevenSR"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            SevenSR = c.getInt(1);
        }

        c.close();
        db.close();
        return SevenSR;
    }

    public synchronized int getNineSR(String id_user) {
        int NineSR = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "NineSR"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            NineSR = c.getInt(1);
        }
        c.close();
        db.close();
        return NineSR;
    }

    public synchronized int getSP1(String id_user) {
        int SP1 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "SP1"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            SP1 = c.getInt(1);
        }
        c.close();
        db.close();
        return SP1;
    }

    public synchronized int getSP2(String id_user) {
        int SP2 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "SP2"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            SP2 = c.getInt(1);
        }
        c.close();
        db.close();
        return SP2;
    }

    public synchronized int getSP3(String id_user) {
        int SP3 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "SP3"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            SP3 = c.getInt(1);
        }

        c.close();
        db.close();
        return SP3;
    }

    public synchronized int getSP4(String id_user) {
        int SP4 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "SP4"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            SP4 = c.getInt(1);
        }

        c.close();
        db.close();
        return SP4;
    }

    /**
     * Reads DP. The column is distinct from DP1 and DP2, which have their own getters further
     * down.
     */
    public synchronized int getDP(String id_user) {
        int DP = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "DP"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            DP = c.getInt(1);
        }
        c.close();
        db.close();
        return DP;
    }

    public synchronized int getTP(String id_user) {
        int TP = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "TP"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            TP = c.getInt(1);
        }

        c.close();
        db.close();
        return TP;
    }

    public synchronized int getSPD1(String id_user) {
        int SPD1 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "SPD1"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            SPD1 = c.getInt(1);
        }

        c.close();
        db.close();
        return SPD1;
    }

    public synchronized int getSPD2(String id_user) {
        int SPD2 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "SPD2"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            SPD2 = c.getInt(1);
        }
        c.close();
        db.close();
        return SPD2;
    }

    public synchronized int getSPD3(String id_user) {
        int SPD3 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "SPD3"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            SPD3 = c.getInt(1);
        }

        c.close();
        db.close();
        return SPD3;
    }

    public synchronized int getSPD4(String id_user) {
        int SPD4 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "SPD4"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            SPD4 = c.getInt(1);
        }

        c.close();
        db.close();
        return SPD4;
    }

    /**
     * Reads F. The getters from here to getTR follow the same pattern and all rely on updateRud
     * for writes.
     */
    public synchronized int getF(String id_user) {
        int F = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "F"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            F = c.getInt(1);
        }
        c.close();
        db.close();
        return F;
    }

    public synchronized int getFA(String id_user) {
        int FA = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "FA"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            FA = c.getInt(1);
        }
        c.close();
        db.close();
        return FA;
    }

    public synchronized int getFT(String id_user) {
        int FT = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "FT"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            FT = c.getInt(1);
        }

        c.close();
        db.close();
        return FT;
    }

    public synchronized int getFC(String id_user) {
        int FC = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "FC"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            FC = c.getInt(1);
        }
        c.close();
        db.close();
        return FC;
    }

    public synchronized int getFP1(String id_user) {
        int FP1 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "FP1"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            FP1 = c.getInt(1);
        }

        c.close();
        db.close();
        return FP1;
    }

    public synchronized int getFP3(String id_user) {
        int FP3 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "FP3"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            FP3 = c.getInt(1);
        }
        c.close();
        db.close();
        return FP3;
    }

    public synchronized int getSFM(String id_user) {
        int SFM = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "SFM"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            SFM = c.getInt(1);
        }

        c.close();
        db.close();
        return SFM;
    }

    public synchronized int getFPD(String id_user) {
        int FPD = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "FPD"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            FPD = c.getInt(1);
        }

        c.close();
        db.close();
        return FPD;
    }

    public synchronized int getPF(String id_user) {
        int PF = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "PF"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            PF = c.getInt(1);
        }

        c.close();
        db.close();
        return PF;
    }

    public synchronized int getSAT(String id_user) {
        int SAT = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "SAT"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            SAT = c.getInt(1);
        }

        c.close();
        db.close();
        return SAT;
    }

    public synchronized int getIFT(String id_user) {
        int IFT = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "IFT"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            IFT = c.getInt(1);
        }

        c.close();
        db.close();
        return IFT;
    }

    public synchronized int getFD(String id_user) {
        int FD = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "FD"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            FD = c.getInt(1);
        }

        c.close();
        db.close();
        return FD;
    }

    /**
     * Reads column D. The declared type "unsigned int" gives the column integer affinity in SQLite
     * but no sign check, so a negative value stored through updateRud comes back negative here.
     */
    public synchronized int getD(String id_user) {
        int D = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "D"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            D = c.getInt(1);
        }

        c.close();
        db.close();
        return D;
    }

    public synchronized int getSDT(String id_user) {
        int SDT = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "SDT"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            SDT = c.getInt(1);
        }

        c.close();
        db.close();
        return SDT;
    }

    public synchronized int getDDT(String id_user) {
        int DDT = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "DDT"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            DDT = c.getInt(1);
        }

        c.close();
        db.close();
        return DDT;
    }

    public synchronized int getL25(String id_user) {
        int L25 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "L25"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            L25 = c.getInt(1);
        }

        c.close();
        db.close();
        return L25;
    }

    public synchronized int getSD(String id_user) {
        int SD = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "SD"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            SD = c.getInt(1);
        }

        c.close();
        db.close();
        return SD;
    }

    public synchronized int getDP1(String id_user) {
        int DP1 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "DP1"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            DP1 = c.getInt(1);
        }

        c.close();
        db.close();
        return DP1;
    }

    public synchronized int getDP2(String id_user) {
        int DP2 = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "DP2"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            DP2 = c.getInt(1);
        }

        c.close();
        db.close();
        return DP2;
    }

    public synchronized int getSR(String id_user) {
        int SR = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "SR"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            SR = c.getInt(1);
        }

        c.close();
        db.close();
        return SR;
    }

    public synchronized int getDR(String id_user) {
        int DR = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "DR"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            DR = c.getInt(1);
        }

        c.close();
        db.close();
        return DR;
    }

    /**
     * Reads TR, the last of the counter columns filled by insert; like the others it returns 0 for
     * a missing user row.
     */
    public synchronized int getTR(String id_user) {
        int TR = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "TR"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            TR = c.getInt(1);
        }

        c.close();
        db.close();
        return TR;
    }

    /**
     * Reads the value written by updateCalStart; insert sets it to 0, so 0 is what a caller sees
     * both before any update and when the user has no row.
     */
    public synchronized int getCalStart(String id_user) {
        int cal_start = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "cal_start"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            cal_start = c.getInt(1);
        }

        c.close();
        db.close();
        return cal_start;
    }

    /**
     * Reads calibration_progress as written by updateProgres, again 0 for a fresh or missing row.
     */
    public synchronized int getProgres(String id_user) {
        int progres = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query("CalibrationConfig", new String[]{"id_user", "calibration_progress"}, "id_user = ?", new String[]{String.valueOf(id_user)}, null, null, null);
        if (c.moveToFirst()) {
            progres = c.getInt(1);
        }

        c.close();
        db.close();
        return progres;
    }

    /**
     * Called by SQLiteOpenHelper only when the database file is first created. It builds the
     * single table that every other method uses.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement id is the primary key and id_user has no unique constraint. SQLite
        // does not enforce varchar(32) lengths or unsigned, and every column is not null with no
        // default, which is why insert must supply all of them.
        db.execSQL("create table CalibrationConfig(id integer primary key autoincrement not null, id_user varchar(32) not null, currEx_id varchar(32) not null, currEx_BPM unsigned int not null, cal_start unsigned int not null, calibration_progress unsigned int not null, note_4 unsigned int not null, note_8 unsigned int not null, note_16 unsigned int not null, note_8t unsigned int not null, note_16t unsigned int not null, note_32 unsigned int not null, SSR unsigned int not null, SS4 unsigned int not null, SS7 unsigned int not null, DSR unsigned int not null, FiveSR unsigned int not null, SevenSR unsigned int not null, NineSR unsigned int not null, SP1 unsigned int not null, SP2 unsigned int not null, SP3 unsigned int not null, SP4 unsigned int not null, DP unsigned int not null, TP unsigned int not null,SPD1 unsigned int not null, SPD2 unsigned int not null, SPD3 unsigned int not null, SPD4 unsigned int not null, F unsigned int not null, FA unsigned int not null, FT unsigned int not null, FC unsigned int not null, FP1 unsigned int not null, FP3 unsigned int not null, SFM unsigned int not null, FPD unsigned int not null, PF unsigned int not null, SAT unsigned int not null, IFT unsigned int not null, FD unsigned int not null, D unsigned int not null, SDT unsigned int not null, DDT unsigned int not null, L25 unsigned int not null, SD unsigned int not null, DP1 unsigned int not null, DP2 unsigned int not null, SR unsigned int not null, DR unsigned int not null, TR unsigned int not null, string1 varchar(32) not null,string2 varchar(32) not null,string3 varchar(32) not null,string4 varchar(32) not null,string5 varchar(32) not null, int1 unsigned int not null,int2 unsigned int not null,int3 unsigned int not null,int4 unsigned int not null,int5 unsigned int not null);");
    }

    /**
     * Runs only when DB_VERSION is raised above the version stored in an existing file. Since it
     * does nothing, a table that already exists keeps its old columns; a changed onCreate reaches
     * only newly created files.
     */
    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    /**
     * Renames user ids inside this table. With isFull true every row gets newId whatever its
     * current id; with isFull false only rows whose id_user equals oldId change. Rows for other
     * users are untouched in the second case.
     */
    @Override
    public synchronized void replaceIdUser(String oldId, String newId, boolean isFull) {
        SQLiteDatabase db = getWritableDatabase();

        // The full form has no WHERE clause, so oldId is not used at all on that branch; for
        // example, rows "a" and "b" both become "c" when isFull is true.
        if (isFull)
            db.execSQL("update CalibrationConfig set id_user = ?", new Object[]{String.valueOf(newId)});
        else
            db.execSQL("update CalibrationConfig set id_user = ? where id_user = ?",
                    new Object[]{String.valueOf(newId), String.valueOf(oldId)});

        db.close();
    }

    /**
     * Removes every row for the user, duplicates included. After this the getters return 0 and the
     * updaters change nothing until insert runs again.
     */
    public synchronized void deleteUser(String id_user)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from CalibrationConfig where id_user = ?", new Object[]{String.valueOf(id_user)});
        db.close();
    }

    /**
     * Empties the table but keeps its schema, so insert works straight away afterward; the
     * autoincrement counter for id is not reset by a plain delete.
     */
    public synchronized void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from CalibrationConfig");
        db.close();
    }
}
