package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sda.core.LogHelper;

/**
 * Table "RudGroupStat".
 *
 * Stores the tempo (rud_speed) per user (id_user) and rud.
 */
public final class TabelaRudGroupStat extends SQLiteOpenHelper implements ITabela {

    /**
     * This is a separate file from TabelaProfile.db. Rows are tied to a profile only through the
     * matching id_user text.
     */
    public static final String DB_FILENAME = "TabelaRudGroupStat.db";

    private static final int DB_VERSION = 1;
    private static volatile TabelaRudGroupStat instance;

    private TabelaRudGroupStat(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    /**
     * The same double-checked singleton as TabelaProfile. Only the first caller's context is used.
     */
    public static TabelaRudGroupStat getInstance(Context context) {
        if (instance == null) {
            synchronized(TabelaRudGroupStat.class) {
                if (instance == null) {
                    instance = new TabelaRudGroupStat(context);
                }
            }
        }
        return instance;
    }

    /**
     * Insert a new record with default values and the passed user data.
     * @param id_user
     * @param rud
     * @param rud_speed
     */
    public synchronized void insert(String id_user, String rud, int rud_speed) {
        // Open the database for writing.
        SQLiteDatabase db = this.getWritableDatabase();

        // Assign values to name value pairs.
        ContentValues values = new ContentValues();
        // No existing row is checked here. Inserting the same id_user and rud twice adds a second
        // row, and readers then see only the first.
        values.put("id_user", id_user);
        values.put("rud", rud);
        values.put("rud_speed", rud_speed);
        values.put("string1", "");
        values.put("string2", "");
        values.put("string3", "");
        values.put("string4", "");
        values.put("string5", "");
        // The empty string satisfies not null. Because "" cannot be converted to an integer,
        // SQLite stores it as text in these integer columns.
        values.put("int1", "");
        values.put("int2", "");
        values.put("int3", "");
        values.put("int4", "");
        values.put("int5", "");
        db.insert("RudGroupStat", null, values);

        // Close the database
        db.close();
    }

    /**
     * Get rudTempo by id_user and rud, or 240 if there is no such record.
     * @param id_user
     * @param rud
     * @return
     */
    public synchronized int getRudTempo(String id_user, String rud) {

        // 240 is returned, and an error with a stack trace is logged, when no row exists for this
        // id_user and rud.
        int result = 240;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("RudGroupStat", new String[]{ "id_user", "rud", "rud_speed" },
                "id_user = ? and rud = ?", new String[]{ String.valueOf(id_user), String.valueOf(rud) },
                null, null, null);
        if (cursor.moveToFirst()) {
            result = cursor.getInt(2);
        }
        else {
            LogHelper.e("RudGroupStat::getRudTempo(): failed, id_user = " + id_user + ", rud = " + rud, new Exception("RudGroupStat::getRudTempo(): failed, id_user = " + id_user + ", rud = " + rud));

        }

        cursor.close();
        db.close();
        return result;
    }

    /**
     * This updates every row for the pair. If no row exists, nothing happens and no row is
     * inserted, so callers must insert first.
     */
    public synchronized void updateRudTempo(String id_user, String rud, int tempo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("rud_speed", tempo);

        String where = "id_user = ? and rud = ?";
        db.update("RudGroupStat", values, where, new String[]{ String.valueOf(id_user), String.valueOf(rud) });
        db.close();
    }

    /**
     * This returns true for one or more matching rows, so duplicates still count as existing.
     */
    public synchronized boolean isRudExsist(String id_user, String rud) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("RudGroupStat", new String[]{ "id_user", "rud" }, "id_user = ? and rud = ?", new String[]{ String.valueOf(id_user), String.valueOf(rud) }, null, null, null);
        if(cursor.getCount()>=1)
        {
            cursor.close();
            db.close();
            return true;
        }
        else {
            cursor.close();
            db.close();
            return false;
        }
    }

    /**
     * This counts rows, not distinct rud values, so duplicate inserts raise the count.
     */
    public synchronized int getRudIlosc(String id_user) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("RudGroupStat", new String[]{ "id_user" }, "id_user = ?", new String[]{ String.valueOf(id_user) }, null, null, null);
        int result = cursor.getCount();
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Replace the id_user (replace old_id_user with new_id_user).
     * If replace_all is true, then ALL (!) entries will be overwritten with new_id_user. Can be useful when importing by replacing the id_user.
     * If replace_all is false, then only the records with old_id_user get new_id_user.
     *
     * @param old_id_user
     * @param new_id_user
     * @param replace_all
     */
    @Override
    public synchronized void replaceIdUser(String old_id_user, String new_id_user, boolean replace_all) {
        SQLiteDatabase db = this.getWritableDatabase();
        // With replace_all, every row is reassigned to new_id_user and old_id_user is ignored.
        if(replace_all) {
            String sql = "update RudGroupStat set id_user = ?";
            db.execSQL(sql, new Object[]{ String.valueOf(new_id_user) });
        }
        else {
            String sql = "update RudGroupStat set id_user = ? where id_user = ?";
            db.execSQL(sql, new Object[]{ String.valueOf(new_id_user), String.valueOf(old_id_user) });
        }
        db.close();
    }

    /**
     * Delete all records.
     */
    public synchronized void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "delete from RudGroupStat";
        db.execSQL(sql);
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table RudGroupStat(" +
                "id integer primary key autoincrement not null, " +
                "id_user varchar(32) not null, " +
                "rud varchar(8) not null, " +
                "rud_speed unsigned int not null, " +
                "string1 varchar(32) not null, " +
                "string2 varchar(32) not null, " +
                "string3 varchar(32) not null, " +
                "string4 varchar(32) not null, " +
                "string5 varchar(32) not null, " +
                "int1 unsigned int not null, " +
                "int2 unsigned int not null, " +
                "int3 unsigned int not null, " +
                "int4 unsigned int not null, " +
                "int5 unsigned int not null" +
                ");");
    }

    /**
     * Only DB_VERSION = 1 exists, so there is nothing to upgrade.
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
