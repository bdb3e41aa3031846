/*
 * Keeps one FavExConfig row per user id in its own SQLite file, holding a repeat count, a pause
 * value and five spare text and five spare integer columns. A single shared helper comes from
 * getInstance. insert creates the row with repeat 1 and pause 0. Each update changes one column on
 * every row whose id_user matches. The getters read the first matching row and fall back to those
 * same defaults when there is none. Every data method is synchronized on the helper and opens and
 * closes the database around one statement.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TabelaFavExConfig extends SQLiteOpenHelper implements ITabela {
    /**
     * Volatile so that a thread passing the unlocked null check also sees a fully built helper.
     */
    private static volatile TabelaFavExConfig instance = null;
    private static final int DB_VERSION = 1;
    public static final String DB_FILENAME = "TabelaFavExConfig.db";

    //Konstruktor
    private TabelaFavExConfig(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    //Pobieranie instancji singletona
    public static TabelaFavExConfig getInstance(Context context) {
        // The outer check skips locking once the helper exists. The inner check, under the class
        // lock, stops two threads that both saw null from building two helpers. The context passed
        // on any later call is ignored.
        if (instance == null) {
            synchronized (TabelaFavExConfig.class) {
                if (instance == null) {
                    instance = new TabelaFavExConfig(context);
                }
            }
        }
        return instance;
    }

    //Tworzenie tabeli
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file holds no database yet. Of the methods here, only insert touches
        // the numbered string and int columns.
        String sqlCreate = "create table FavExConfig(id integer primary key autoincrement not null, id_user varchar(32) not null, repeat_ex unsigned int not null, ex_pause unsigned int not null, string1 varchar(32) not null, string2 varchar(32) not null, string3 varchar(32) not null, string4 varchar(32) not null, string5 varchar(32) not null, int1 unsigned int not null, int2 unsigned int not null, int3 unsigned int not null, int4 unsigned int not null, int5 unsigned int not null);";
        db.execSQL(sqlCreate);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    //Dodawanie rekordu
    public synchronized void insert(String idUser) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Nothing checks for an existing row, so two calls for one user leave two rows. The
        // updates then change both, and the getters read whichever the cursor yields first.
        values.put("id_user", idUser);
        values.put("repeat_ex", 1);
        values.put("ex_pause", 0);
        values.put("string1", "");
        values.put("string2", "");
        values.put("string3", "");
        values.put("string4", "");
        values.put("string5", "");
        values.put("int1", "");
        values.put("int2", "");
        values.put("int3", "");
        values.put("int4", "");
        values.put("int5", "");

        db.insert("FavExConfig", null, values);
        db.close();
    }

    //Metody UPDATE
    public synchronized void updateRepeatEx(String idUser, int repeatEx) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("repeat_ex", repeatEx);
        // With no row for this id_user nothing is written and no row is created, so insert has to
        // run first for the value to be kept.
        db.update("FavExConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    public synchronized void updateExPause(String idUser, int exPause) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("ex_pause", exPause);
        db.update("FavExConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    //Metody SELECT
    public synchronized int getExPause(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        int exPause = 0;
        // id_user is fetched as well, so ex_pause sits at index 1. A null idUser becomes the text
        // "null" through String.valueOf and is matched as such.
        Cursor cursor = db.query("FavExConfig", new String[]{"id_user", "ex_pause"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);

        if (cursor.moveToFirst())
            exPause = cursor.getInt(1);
        cursor.close();
        db.close();
        return exPause;
    }

    public synchronized int getRepeatEx(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The default 1 equals the value insert stores, so a user without a row reads the same as
        // a freshly inserted one.
        int result = 1;
        Cursor cursor = db.query("FavExConfig", new String[]{"id_user", "repeat_ex"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);

        if (cursor.moveToFirst())
            result = cursor.getInt(1);
        cursor.close();
        db.close();
        return result;
    }

    //Zmiana ID User
    @Override
    public synchronized void replaceIdUser(String oldId, String newId, boolean reformat) {
        SQLiteDatabase db = this.getWritableDatabase();
        // With reformat true every row in the table gets newId and oldId is not used. Otherwise
        // only rows holding oldId are renamed.
        if(reformat)
            db.execSQL("update FavExConfig set id_user = ?", new Object[]{String.valueOf(newId)});
        else
            db.execSQL("update FavExConfig set id_user = ? where id_user = ?", new Object[]{String.valueOf(newId), String.valueOf(oldId)});
        db.close();
    }

    //Usuwanie rekordów
    public synchronized void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();

        // Clears the rows of every user. The table itself stays, so insert can be called right
        // after.
        db.execSQL("delete from FavExConfig");
        db.close();
    }
}
