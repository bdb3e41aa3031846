/*
 * Keeps per-user rows in a single SQLite table in its own database file, reached through one
 * lazily built shared helper. Callers add a row with insert, then set and read its curr_ex_id; the
 * five string and five int columns are only ever filled with empty values here. Every data method
 * is synchronized on the helper, opens the database for one statement and closes it again, so
 * calls never overlap and no connection is kept between them.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TabelaAlternateExConfig extends SQLiteOpenHelper implements ITabela {

    public static final String DB_FILENAME = "TabelaAlternateExConfig.db";
    private static final int DB_VERSION = 1;

    /**
     * Volatile so the double-checked locking in getInstance hands every thread a fully built
     * helper.
     */
    private static volatile TabelaAlternateExConfig instance = null;

    /**
     * Builds the helper on the first call and returns that same object afterwards, so the Context
     * passed to later calls is not used.
     */
    public static TabelaAlternateExConfig getInstance(Context context) {
        if(instance == null){
            synchronized (TabelaAlternateExConfig.class){
                if(instance == null){
                    instance = new TabelaAlternateExConfig(context);
                }
            }
        }
        return instance;
    }

    private TabelaAlternateExConfig(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Every column is not null, so each insert must supply all of them; id_user has no unique
        // constraint, so one user can own several rows.
        sqLiteDatabase.execSQL("create table AlternateExConfig(" +
                "id integer primary key autoincrement not null, " +
                "id_user varchar(32) not null, " +
                "curr_ex_id varchar(16) not null, " +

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
     * Appends a row without looking for an existing one, so calling it twice for a user leaves two
     * rows; empty strings fill every other column to meet the not null rules.
     */
    public synchronized void insert(String id_user){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();

        cv.put("id_user", id_user);
        cv.put("curr_ex_id", "");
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

        db.insert("AlternateExConfig", null, cv);

        db.close();
    }

    public synchronized void updateCurrExId(String id_user, String currExId){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();

        cv.put("curr_ex_id", currExId);

        // Changes every row of this user; String.valueOf turns a null id into the text "null", and
        // if insert was never called for the user nothing changes and no error is raised.
        db.update("AlternateExConfig", cv, "id_user = ?", new String[] {String.valueOf(id_user)});

        db.close();
    }

    public synchronized String getCurrExId(String id_user){
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("AlternateExConfig",
                new String[] {"id_user", "curr_ex_id"},
                "id_user = ?",
                new String[] {String.valueOf(id_user)},
                null,
                null,
                null);

        String curr_ex_id = "";
        // Only the first matching row is read; with no row the result is an empty string, the same
        // as for a row whose curr_ex_id was never set.
        if(cursor.moveToFirst()){
            curr_ex_id = cursor.getString(1);
        }

        cursor.close();
        db.close();

        return curr_ex_id;
    }

    @Override
    public synchronized void replaceIdUser(String oldIdUser, String newIdUser, boolean replaceAll) {

        SQLiteDatabase db = this.getWritableDatabase();

        if(replaceAll){
            // Rewrites id_user on all rows, whatever oldIdUser is.
            db.execSQL("update AlternateExConfig set id_user = ?",
                    new Object[] {String.valueOf(newIdUser)});
        }else {
            db.execSQL("update AlternateExConfig set id_user = ? where id_user = ?",
                    new Object[] {String.valueOf(newIdUser), String.valueOf(oldIdUser)});
        }

        db.close();
    }

    public synchronized void deleteAll(){

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from AlternateExConfig");
        db.close();
    }
}
