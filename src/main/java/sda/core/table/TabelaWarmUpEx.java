/*
 * Stores warm-up exercise rows in a local SQLite table reached through one shared helper instance.
 * Each row has an exercise id, a rud group, a notes name and value, an availability flag, and metr
 * and schem strings. insert adds a fixed row. unlockEx and disableEx set the flag by rud and
 * notes_name, and updateAvailExVal sets it by ex_id. The getters read one column by ex_id, or
 * count or pick rows whose flag is 1. Every data method is synchronized on the instance and closes
 * the database before it returns.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TabelaWarmUpEx extends SQLiteOpenHelper{

    /**
     * Passed to the helper as the schema version; onUpgrade has an empty body, so raising it
     * leaves the existing table unchanged.
     */
    private static final int DB_VERSION = 1;
    public static final String DB_FILENAME = "TabelaWarmUpEx.db";
    /**
     * Volatile so that the unlocked read in getInstance never sees a partly built helper.
     */
    private static volatile TabelaWarmUpEx instance;

    private TabelaWarmUpEx(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    /**
     * Implementation of Double Checked Locking pattern with volatile instance.
     */
    public static TabelaWarmUpEx getInstance(Context context) {
        if (instance == null) {
            synchronized (TabelaWarmUpEx.class) {
                if (instance == null) {
                    // Only the context of the first caller is kept; later calls return this
                    // instance and ignore their argument.
                    instance = new TabelaWarmUpEx(context);
                }
            }
        }
        return instance;
    }

    /**
     * The table has no unique constraint on ex_id, so each call adds another "w1" row. The flag
     * starts at 0, so getAvailableExIlosc does not count the row until it is unlocked.
     */
    public synchronized void insert(){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues k = new ContentValues();
        k.put("ex_id", "w1");
        k.put("rud", "SSR");
        k.put("notes_name", "4");
        k.put("notes_val", 4);
        k.put("ex_avail_val",0);
        k.put("metr", "m44");
        k.put("schem", "j4r j4l j4r j4l");
        db.insert("TabelaWarmUpEx", null, k);
        db.close();
    }

    public synchronized String getRud(String ex_id){
        String out = "";
        String selectQuery = "SELECT ex_id,rud FROM TabelaWarmUpEx WHERE ex_id = ? ;";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery,new String[]{String.valueOf(ex_id)});
        // If no row matches, the empty string set above is returned; column 1 is rud because
        // column 0 is ex_id.
        if(cursor.moveToFirst()){
            out = cursor.getString(1);
        }
        cursor.close();
        db.close();
        return out;
    }

    public synchronized void unlockEx(String rud, String notesName){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues k = new ContentValues();
        // Changes every row with this rud and notes_name; for example, unlockEx("SSR", "4") sets
        // the row from insert to 1.
        String cmd = "update TabelaWarmUpEx set ex_avail_val=1 where rud=? and notes_name=? ;";
        db.execSQL(cmd, new Object[]{String.valueOf(rud), String.valueOf(notesName)});
        db.close();
    }

    public synchronized void disableEx(String rud, String notesName){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues k = new ContentValues();
        String cmd = "update TabelaWarmUpEx set ex_avail_val=0 where rud=? and notes_name=? ;";
        db.execSQL(cmd, new Object[]{String.valueOf(rud), String.valueOf(notesName)});
        db.close();
    }

    public synchronized int getAvailableExIlosc(){
        String selectQuery = "SELECT ex_avail_val FROM TabelaWarmUpEx WHERE ex_avail_val = 1;";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery,null);
        // The number of rows whose flag equals exactly 1, or 0 when the table is empty.
        int rowCount = cursor.getCount();
        cursor.close();
        db.close();

        return rowCount;
    }

    public synchronized String getFirstExId(){
        String out = "";
        // There is no ORDER BY, so the row read first is whichever one SQLite returns first; the
        // result is "" when no row is available.
        String selectQuery = "SELECT ex_avail_val,ex_id FROM TabelaWarmUpEx WHERE ex_avail_val = 1 ;";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery,null);
        if(cursor.moveToFirst()){
            out = cursor.getString(1);
        }
        cursor.close();
        db.close();
        return out;
    }

    public synchronized int getNotesVal(String ex_id){
        String selectQuery = "SELECT ex_id,notes_val FROM TabelaWarmUpEx WHERE ex_id = ? ;";
        // Stays 0 when ex_id has no row, which looks the same as a stored notes_val of 0.
        int out = 0;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery,new String[]{String.valueOf(ex_id)});
        if(cursor.moveToFirst()){
            out = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return out;
    }

    public synchronized String getMetr(String ex_id){
        String selectQuery = "SELECT ex_id,metr FROM TabelaWarmUpEx WHERE ex_id = ? ;";
        String out = "";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery,new String[]{String.valueOf(ex_id)});
        if(cursor.moveToFirst()){
            out = cursor.getString(1);
        }
        cursor.close();
        db.close();
        return out;
    }
    public synchronized String getSchem(String ex_id){
        String selectQuery = "SELECT ex_id,schem FROM TabelaWarmUpEx WHERE ex_id = ? ;";
        String out = "";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery,new String[]{String.valueOf(ex_id)});
        if(cursor.moveToFirst()){
            out = cursor.getString(1);
        }
        cursor.close();
        db.close();
        return out;
    }

    /**
     * Accepts any int, but getAvailableExIlosc and getFirstExId only treat the value 1 as
     * available.
     */
    public synchronized void updateAvailExVal(String ex,int val){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues k = new ContentValues();
        k.put("ex_avail_val", val);
        db.update("TabelaWarmUpEx", k, "ex_id = ? ", new String[]{String.valueOf(ex)});
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column is filled by autoincrement, so insert supplies only the other seven
        // columns.
        String cmd = "create table TabelaWarmUpEx(" +
                "id integer primary key autoincrement not null, " +
                "ex_id varchar(4) not null, " +
                "rud varchar(15) not null, " +
                "notes_name varchar(15) not null, " +
                "notes_val unsigned int not null, " +
                "ex_avail_val tinyint not null, " +
                "metr varchar(8) not null," +
                "schem varchar(256) not null" +
                ");";
        db.execSQL(cmd);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
