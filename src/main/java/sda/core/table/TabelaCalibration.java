/*
 * Tracks per-user rows keyed by ex_id, each holding an ex_prog number and an ex_end flag, in one
 * SQLite table in its own database file. A caller inserts one row per ex_id, using isIdExsist to
 * avoid duplicates, then updates ex_prog and ex_end by id_user and ex_id. Rows with ex_end 0 are
 * read back as the current one through getExId and getExProg, while getExCount and getExFinish
 * count rows. The helper is a lazily built shared instance, and each data method is synchronized
 * and opens and closes the database around a single statement.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TabelaCalibration extends SQLiteOpenHelper implements ITabela {

    public static final String DB_FILENAME = "TabelaCalibration.db";
    private static final int DB_VERSION = 1;

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built helper.
     */
    private static volatile TabelaCalibration instance = null;

    /**
     * Returns one shared helper, created on the first call; later Context arguments are not used.
     */
    public static TabelaCalibration getInstance(Context context) {
        if(instance == null){
            synchronized (TabelaCalibration.class){
                if(instance == null){
                    instance = new TabelaCalibration(context);
                }
            }
        }
        return instance;
    }

    private TabelaCalibration(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // SQLite does not enforce varchar lengths, so longer ex_id values are still stored.
        // Nothing makes id_user with ex_id unique, so duplicates are prevented only by callers
        // checking isIdExsist.
        sqLiteDatabase.execSQL("create table Calibration(" +
                "id integer primary key autoincrement not null, " +
                "id_user varchar(32) not null, " +
                "ex_id varchar(6) not null, " +
                "ex_prog unsigned int not null, " +
                "ex_end unsigned int not null, " +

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

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Always appends a new row. A second row for the same user and ex_id would be hit by both
     * update methods and counted twice by getExCount.
     */
    public synchronized void insert(String id_user, String ex_id, int ex_prog, int ex_end){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();

        cv.put("id_user", id_user);
        cv.put("ex_id", ex_id);
        cv.put("ex_prog", ex_prog);
        cv.put("ex_end", ex_end);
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

        db.insert("Calibration", null, cv);

        db.close();
    }

    public synchronized String getExId(String id_user){

        SQLiteDatabase db = this.getReadableDatabase();

        // The query has no ORDER BY, so when several rows have ex_end 0 this code does not fix
        // which one is returned first.
        Cursor cursor = db.query("Calibration",
                new String[] {"id_user", "ex_end", "ex_id"},
                "id_user = ? and ex_end = 0",
                new String[] {String.valueOf(id_user)},
                null,
                null,
                null);

        String exId = "";

        if(cursor.moveToFirst()){

            // Column 2 is ex_id in the projection above; an empty string is returned when the user
            // has no unfinished row.
            exId = cursor.getString(2);
        }

        cursor.close();

        db.close();

        return exId;
    }

    public synchronized int getExProg(String id_user){
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("Calibration",
                new String[] {"id_user", "ex_end", "ex_prog"},
                "id_user = ? and ex_end = 0",
                new String[] {String.valueOf(id_user)},
                null,
                null,
                null);

        // Fallback used when no unfinished row exists, so callers cannot tell it apart from a
        // stored ex_prog of 60.
        int exProg = 60;

        if(cursor.moveToFirst()){
            exProg = cursor.getInt(2);
        }

        cursor.close();
        db.close();

        return exProg;
    }

    public synchronized int getExCount(String id_user){
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("Calibration",
                new String[] {"id_user"},
                "id_user = ?",
                new String[] {String.valueOf(id_user)},
                null,
                null,
                null);

        // Counts every row of the user, finished or not. For example, rows with ex_end 1, 1 and 0
        // give 3 here, 2 from getExFinish, and the third row's ex_id from getExId.
        int exCount = cursor.getCount();

        cursor.close();
        db.close();

        return exCount;
    }

    public synchronized int getExFinish(String id_user){
        SQLiteDatabase db = this.getReadableDatabase();

        // Only ex_end exactly 1 counts. A row set to any other non-zero value through
        // updateCurrExEnd is counted neither here nor by the ex_end 0 lookups.
        Cursor cursor = db.query("Calibration",
                new String[] {"id_user", "ex_end"},
                "id_user = ? and ex_end = 1",
                new String[] {String.valueOf(id_user)},
                null,
                null,
                null);

        int exCount = cursor.getCount();

        cursor.close();
        db.close();

        return exCount;
    }

    public synchronized boolean isIdExsist(String id_user, String ex_id){
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("Calibration",
                new String[] {"id_user", "ex_id"},
                "id_user = ? and ex_id = ?",
                new String[] {String.valueOf(id_user), String.valueOf(ex_id)},
                null,
                null,
                null);

        // Any number of matches gives true, so duplicate rows still report as existing.
        if (cursor.getCount()>=1) {
            cursor.close();
            db.close();
            return true;
        }

        cursor.close();
        db.close();
        return false;
    }

    public synchronized void updateCurrExEnd(String id_user, String ex_id, int ex_end){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();

        cv.put("ex_end", ex_end);

        // Updates every row with this user and ex_id; with no match nothing changes and no error
        // is raised.
        db.update("Calibration", cv, "id_user = ? and ex_id = ?",
                new String[] {String.valueOf(id_user), String.valueOf(ex_id)});

        db.close();
    }

    public synchronized void updateCurrExProg(String id_user, String ex_id, int ex_prog){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();

        cv.put("ex_prog", ex_prog);

        // Same matching as updateCurrExEnd; getExProg sees the new value only while this row's
        // ex_end is 0.
        db.update("Calibration", cv, "id_user = ? and ex_id = ?",
                new String[] {String.valueOf(id_user), String.valueOf(ex_id)});

        db.close();
    }

    @Override
    public synchronized void replaceIdUser(String oldIdUser, String newIdUser, boolean replaceAll) {

        SQLiteDatabase db = this.getWritableDatabase();

        if(replaceAll){
            // Moves every row to newIdUser, whatever oldIdUser is.
            db.execSQL("update Calibration set id_user = ?",
                    new Object[] {String.valueOf(newIdUser)});
        }else {
            db.execSQL("update Calibration set id_user = ? where id_user = ?",
                    new Object[] {String.valueOf(newIdUser), String.valueOf(oldIdUser)});
        }

        db.close();
    }

    public synchronized void deleteUser(String id_user){
        SQLiteDatabase db = this.getWritableDatabase();
        // After this, getExCount returns 0 for the user, getExId returns an empty string and
        // getExProg falls back to 60.
        db.execSQL("delete from Calibration where id_user = ?", new Object[] {String.valueOf(id_user)});
        db.close();
    }

    public synchronized void deleteAll(){

        SQLiteDatabase db = this.getWritableDatabase();
        // Clears the rows of every user but keeps the table, so inserts work again straight away.
        db.execSQL("delete from Calibration");
        db.close();
    }
}
