/*
 * Stores per-user exercise settings in a TechExConfig table inside TabelaTechExConfig.db, one row
 * per user matched by the id_user text column. getInstance hands out a single shared helper. Every
 * data method is synchronized, opens the database, runs one statement and closes it again. insert
 * must run for a user before the update methods have any effect, because they only change existing
 * rows, while the getters return a built-in fallback when the user has no row. The remaining
 * methods rename or delete users and build a plain-text dump of the table.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

public final class TabelaTechExConfig extends SQLiteOpenHelper implements ITabela {

    public static final String DB_FILENAME = "TabelaTechExConfig.db";
    private static final int DB_VERSION = 1;											// Wersja bazy danych

    /**
     * Holds the shared helper; volatile so a thread passing the unlocked null test in getInstance
     * sees a fully constructed object.
     */
    private static volatile TabelaTechExConfig instance = null;

    /**
     * Builds the helper on the first call only; the second null test inside the lock stops two
     * racing threads from each creating one. The Context passed on later calls is not used.
     */
    public static TabelaTechExConfig getInstance(Context mContext) {
        if (instance == null) {
            synchronized (TabelaTechExConfig.class) {
                if (instance == null)
                    instance = new TabelaTechExConfig(mContext);
            }
        }
        return instance;
    }

    /**
     * Private so instances come only from getInstance; the null factory argument makes SQLite use
     * its default cursors.
     */
    private TabelaTechExConfig(Context mContext) {
        super(mContext, DB_FILENAME, null, DB_VERSION);
    }

    /**
     * Declared types such as "unsigned int" and "varchar(32)" get SQLite's integer and text
     * affinity, and the lengths are not enforced. id_user carries no unique constraint, so several
     * rows can share one user.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {						// Tworzy tabele przy pierwszym uruchomieniu po zainstalowaniu
        database.execSQL("create table TechExConfig(" +
                "id integer primary key autoincrement not null, " +

                "id_user varchar(32) not null, "	+			    // Id użytkownika - jeden wiersz dla każdego użytkownika

                "dec_tempo unsigned int not null, "	+

                "cw_count_int_value unsigned int not null, " +
                "cw_column_int_value unsigned int not null, " +

                "column unsigned int not null, "	+
                "column_max unsigned int not null, "	+

                "cw_count unsigned int not null, " +
                "cw_column_count unsigned int not null, " +

                "cw1_id varchar(16) not null, "	+
                "cw2_id varchar(16) not null, "	+
                "cw3_id varchar(16) not null, " +

                "cw1_spec_break_count unsigned int not null, " +
                "cw2_spec_break_count unsigned int not null, " +
                "cw3_spec_break_count unsigned int not null, " +

                "ex_pause unsigned int not null, "	+

                "string1 varchar(32) not null, "	+
                "string2 varchar(32) not null, "	+
                "string3 varchar(32) not null, "	+
                "string4 varchar(32) not null, "	+
                "string5 varchar(32) not null, "	+

                "int1 unsigned int not null, "	+
                "int2 unsigned int not null, "	+
                "int3 unsigned int not null, "	+
                "int4 unsigned int not null, "	+
                "int5 unsigned int not null);"
        );

    }

    /**
     * Adds a new row for user n with default values; every column is declared not null, so each
     * one is supplied here. Calling it twice for the same user creates two rows. After that, the
     * getters read whichever row the query returns first, while the updates change both.
     */
    public synchronized void insert(String n){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues v = new ContentValues();

        v.put("id_user", n);

        // These defaults match the fallbacks of getDecTempo, getCwCountIntValue and
        // getCwColumnIntValue (20, 1 and 1), so a fresh row and a missing row read the same for
        // these three.
        v.put("dec_tempo",
                20);

        v.put("cw_count_int_value",
                1);

        v.put("cw_column_int_value",
                1);

        v.put("column",
                0);

        v.put("column_max",
                0);

        v.put("cw_count",
                0);

        v.put("cw_column_count",
                1);

        // Only the first slot starts filled, with "t1"; the other two hold empty strings because
        // their columns are not null.
        v.put("cw1_id",
                "t1");

        v.put("cw2_id",
                "");

        v.put("cw3_id",
                "");

        v.put("cw1_spec_break_count",
                0);

        v.put("cw2_spec_break_count",
                0);

        v.put("cw3_spec_break_count",
                0);

        v.put("ex_pause",
                0);

        v.put("string1",
                "");

        v.put("string2",
                "");

        v.put("string3",
                "");

        v.put("string4",
                "");

        v.put("string5",
                "");

        // The int columns receive empty strings; under integer affinity SQLite keeps text that
        // does not look like a number as text.
        v.put("int1",
                "");

        v.put("int2",
                "");

        v.put("int3",
                "");

        v.put("int4",
                "");

        v.put("int5",
                "");

        db.insert("TechExConfig", null, v);

        db.close();
    }

    /**
     * Sets dec_tempo on every row whose id_user equals n; if the user has no row, nothing is
     * written and no row is created. Each update method below follows the same pattern for its own
     * column.
     */
    public synchronized void updateDecTempo(String n, int d) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("dec_tempo", d);

        db.update("TechExConfig", v, "id_user = ?", new String[]{String.valueOf(n)});

        db.close();
    }

    public synchronized void updateCwCountIntValue(String n, int d) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("cw_count_int_value", d);

        db.update("TechExConfig", v, "id_user = ?", new String[]{String.valueOf(n)});

        db.close();
    }

    public synchronized void updateCwColumnIntValue(String n, int d) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("cw_column_int_value", d);

        db.update("TechExConfig", v, "id_user = ?", new String[]{String.valueOf(n)});

        db.close();
    }

    public synchronized void updateColumn(String n, int d) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("column", d);

        db.update("TechExConfig", v, "id_user = ?", new String[]{String.valueOf(n)});

        db.close();
    }

    public synchronized void updateColumnMax(String n, int d) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("column_max", d);

        db.update("TechExConfig", v, "id_user = ?", new String[]{String.valueOf(n)});

        db.close();
    }

    public synchronized void updateCwCount(String n, int d) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("cw_count", d);

        db.update("TechExConfig", v, "id_user = ?", new String[]{String.valueOf(n)});

        db.close();
    }

    public synchronized void updateCwColumnCount(String n, int d) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("cw_column_count", d);

        db.update("TechExConfig", v, "id_user = ?", new String[]{String.valueOf(n)});

        db.close();
    }

    /**
     * Takes a String value, unlike the int setters above; the cw2 and cw3 variants work the same
     * way on their own columns.
     */
    public synchronized void updateCw1Id(String n, String d) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("cw1_id", d);

        db.update("TechExConfig", v, "id_user = ?", new String[]{String.valueOf(n)});

        db.close();
    }

    public synchronized void updateCw2Id(String n, String d) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("cw2_id", d);

        db.update("TechExConfig", v, "id_user = ?", new String[]{String.valueOf(n)});

        db.close();
    }

    public synchronized void updateCw3Id(String n, String d) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("cw3_id", d);

        db.update("TechExConfig", v, "id_user = ?", new String[]{String.valueOf(n)});

        db.close();
    }

    /**
     * With replaceAll true, every row in the table gets newName and oldName is ignored; otherwise
     * only rows equal to oldName are renamed. Because id_user is not unique, renaming to a name
     * that already has a row leaves two rows for that user.
     */
    @Override
    public synchronized void replaceIdUser(String oldName, String newName, boolean replaceAll) {
        SQLiteDatabase db = this.getWritableDatabase();
        if (replaceAll)
            db.execSQL("update TechExConfig set id_user = ?", new Object[]{String.valueOf(newName)});
        else
            db.execSQL("update TechExConfig set id_user = ? where id_user = ?", new Object[]{String.valueOf(newName), String.valueOf(oldName)});

        db.close();
    }

    public synchronized void updateCw1SpecBreakCount(String n, int d) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("cw1_spec_break_count", d);

        db.update("TechExConfig", v, "id_user = ?", new String[]{String.valueOf(n)});

        db.close();
    }

    public synchronized void updateCw2SpecBreakCount(String n, int d) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("cw2_spec_break_count", d);

        db.update("TechExConfig", v, "id_user = ?", new String[]{String.valueOf(n)});

        db.close();
    }

    public synchronized void updateCw3SpecBreakCount(String n, int d) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("cw3_spec_break_count", d);

        db.update("TechExConfig", v, "id_user = ?", new String[]{String.valueOf(n)});

        db.close();
    }

    public synchronized void updateExPause(String n, int d) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("ex_pause", d);

        db.update("TechExConfig", v, "id_user = ?", new String[]{String.valueOf(n)});

        db.close();
    }


    /**
     * Returns ex_pause for the first row matching n, or 0 when there is none. Index 1 is read
     * because id_user occupies index 0 of selArray. Each getter below repeats this with its own
     * column and fallback value.
     */
    public synchronized int getExPause(String n) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selArray = {"id_user", "ex_pause"};
        int age = 0;
        Cursor cU = db.query("TechExConfig", selArray, "id_user = ?", new String[]{String.valueOf(n)}, null, null, null);
        if (cU.moveToFirst()) {
            age = cU.getInt(1);
        }
        cU.close();
        db.close();
        return age;
    }

    /**
     * Falls back to 20 when the user has no row, the same value insert writes.
     */
    public synchronized int getDecTempo(String n) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selArray = {"id_user", "dec_tempo"};
        int age = 20;
        Cursor cU = db.query("TechExConfig", selArray, "id_user = ?", new String[]{String.valueOf(n)}, null, null, null);
        if (cU.moveToFirst()) {
            age = cU.getInt(1);
        }
        cU.close();
        db.close();
        return age;
    }

    public synchronized int getCwCountIntValue(String n) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selArray = {"id_user", "cw_count_int_value"};
        int age = 1;
        Cursor cU = db.query("TechExConfig", selArray, "id_user = ?", new String[]{String.valueOf(n)}, null, null, null);
        if (cU.moveToFirst()) {
            age = cU.getInt(1);
        }
        cU.close();
        db.close();
        return age;
    }

    public synchronized int getCwColumnIntValue(String n) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selArray = {"id_user", "cw_column_int_value"};
        int age = 1;
        Cursor cU = db.query("TechExConfig", selArray, "id_user = ?", new String[]{String.valueOf(n)}, null, null, null);
        if (cU.moveToFirst()) {
            age = cU.getInt(1);
        }
        cU.close();
        db.close();
        return age;
    }

    public synchronized int getColumn(String n) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selArray = {"id_user", "column"};
        int age = 0;
        Cursor cU = db.query("TechExConfig", selArray, "id_user = ?", new String[]{String.valueOf(n)}, null, null, null);
        if (cU.moveToFirst()) {
            age = cU.getInt(1);
        }
        cU.close();
        db.close();
        return age;
    }

    public synchronized int getColumnMax(String n) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selArray = {"id_user", "column_max"};
        int age = 0;
        Cursor cU = db.query("TechExConfig", selArray, "id_user = ?", new String[]{String.valueOf(n)}, null, null, null);
        if (cU.moveToFirst()) {
            age = cU.getInt(1);
        }
        cU.close();
        db.close();
        return age;
    }

    public synchronized int getCwCount(String n) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selArray = {"id_user", "cw_count"};
        int age = 0;
        Cursor cU = db.query("TechExConfig", selArray, "id_user = ?", new String[]{String.valueOf(n)}, null, null, null);
        if (cU.moveToFirst()) {
            age = cU.getInt(1);
        }
        cU.close();
        db.close();
        return age;
    }

    /**
     * Falls back to 3 when the user has no row, whereas insert stores 1, so a missing row and a
     * freshly inserted one give different results here.
     */
    public synchronized int getCwColumnCount(String n) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selArray = {"id_user", "cw_column_count"};
        int age = 3;
        Cursor cU = db.query("TechExConfig", selArray, "id_user = ?", new String[]{String.valueOf(n)}, null, null, null);
        if (cU.moveToFirst()) {
            age = cU.getInt(1);
        }
        cU.close();
        db.close();
        return age;
    }


    /**
     * Returns "" when the user has no row. For cw2_id and cw3_id that is also the value insert
     * stores, so the result alone does not show whether a row exists.
     */
    public synchronized String getCw1Id(String n) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selArray = {"id_user", "cw1_id"};
        String age = "";
        Cursor cU = db.query("TechExConfig", selArray, "id_user = ?", new String[]{String.valueOf(n)}, null, null, null);
        if (cU.moveToFirst()) {
            age = cU.getString(1);
        }
        cU.close();
        db.close();
        return age;
    }

    public synchronized String getCw2Id(String n) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selArray = {"id_user", "cw2_id"};
        String age = "";
        Cursor cU = db.query("TechExConfig", selArray, "id_user = ?", new String[]{String.valueOf(n)}, null, null, null);
        if (cU.moveToFirst()) {
            age = cU.getString(1);
        }
        cU.close();
        db.close();
        return age;
    }

    public synchronized String getCw3Id(String n) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selArray = {"id_user", "cw3_id"};
        String age = "";
        Cursor cU = db.query("TechExConfig", selArray, "id_user = ?", new String[]{String.valueOf(n)}, null, null, null);
        if (cU.moveToFirst()) {
            age = cU.getString(1);
        }
        cU.close();
        db.close();
        return age;
    }

    public synchronized int getCw1SpecBreakCount(String n) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selArray = {"id_user", "cw1_spec_break_count"};
        int age = 0;
        Cursor cU = db.query("TechExConfig", selArray, "id_user = ?", new String[]{String.valueOf(n)}, null, null, null);
        if (cU.moveToFirst()) {
            age = cU.getInt(1);
        }
        cU.close();
        db.close();
        return age;
    }

    public synchronized int getCw3SpecBreakCount(String n) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selArray = {"id_user", "cw3_spec_break_count"};
        int age = 0;
        Cursor cU = db.query("TechExConfig", selArray, "id_user = ?", new String[]{String.valueOf(n)}, null, null, null);
        if (cU.moveToFirst()) {
            age = cU.getInt(1);
        }
        cU.close();
        db.close();
        return age;
    }

    public synchronized int getCw2SpecBreakCount(String n) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] selArray = {"id_user", "cw2_spec_break_count"};
        int age = 0;
        Cursor cU = db.query("TechExConfig", selArray, "id_user = ?", new String[]{String.valueOf(n)}, null, null, null);
        if (cU.moveToFirst()) {
            age = cU.getInt(1);
        }
        cU.close();
        db.close();
        return age;
    }

    /**
     * Builds a fixed-width text table of every row. It covers only the first twelve columns; spec
     * break counts, ex_pause and the string and int columns are left out. A legend above the
     * header maps the short column titles to the real column names.
     */
    public synchronized String debugPrintToMail() {
        SQLiteDatabase db = this.getReadableDatabase();

        String[] selArray = {"id", "id_user", "dec_tempo", "cw_count_int_value", "cw_column_int_value", "column",
                             "column_max", "cw_count", "cw_column_count", "cw1_id", "cw2_id", "cw3_id"};


        Cursor cursor = db.query("TechExConfig", selArray, null, null, null, null, null);

        StringBuilder sb = new StringBuilder();

        sb.append("Tabela TechExConfig").append("\n");
        sb.append("===================").append("\n");
        sb.append("dec_t     -> dec_tempo").append("\n");
        sb.append("cw_c_iv   -> cw_count_int_value").append("\n");
        sb.append("cw_col_iv -> cw_column_int_value").append("\n");
        sb.append("col       -> column").append("\n");
        sb.append("col_max   -> column_max").append("\n");
        sb.append("cw_c      -> cw_count").append("\n");
        sb.append("cw_col_c  -> cw_column_count").append("\n").append("\n");

        sb.append("    Nr id_user                          dec_t cw_c_iv cw_col_iv col col_max cw_c cw_col_c cw1_id              cw2_id              cw3_id").append("\n");
        sb.append("-----------------------------------------------------------------------------------------------------------------------------------------------------").append("\n");

        // A fresh cursor sits before the first row, so moveToNext visits every row. The count
        // check only skips the loop for an empty table, which still gets the legend and header.
        if (cursor.getCount() > 0){
            while (cursor.moveToNext()) {
                // Each value lines up under its header by field width: %5d. for id, %32s
                // right-aligns id_user in 32 characters, %-5d left-aligns dec_tempo, and %-19s
                // pads each exercise id. For example, id 7 prints as "    7.". Values wider than
                // their field are not cut, so they push later columns right. Locale.getDefault
                // decides how digits are written.
                sb.append(String.format(Locale.getDefault(), "%5d. %32s %-5d %7d %9d %3d %7d %4d %8d %-19s %-19s %-19s",
                        cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getInt(5),
                        cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getString(9), cursor.getString(10),
                        cursor.getString(11))).append("\n");
            }
        }
        sb.append("\n");

        cursor.close();
        db.close();

        return sb.toString();
    }

    /**
     * Removes every row whose id_user equals userId; a user with no rows is left as is without
     * error.
     */
    public synchronized void deleteUser(String userId) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from TechExConfig where id_user = ?", new Object[]{String.valueOf(userId)});

        db.close();
    }

    /**
     * Empties the table but keeps its schema, so insert can be used again right away.
     */
    public synchronized void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from TechExConfig");

        db.close();
    }

    /**
     * With DB_VERSION at 1 there is no upgrade path; raising the version would keep the old schema
     * unchanged, since nothing here alters the table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVer, int newVer) {
        // Do nothing
    }
}
