/*
 * Stores a per-user list of exercises in its own SQLite file, behind one shared helper from
 * getInstance. Each row holds an ex_id, a short ex_type, a spec_ex_end flag and an ex_avail flag.
 * insert adds rows with both flags at 0, and deleteEx or deleteAll remove them. Their
 * autoincrement id orders them for setCurrEx, which sets ex_avail to 0 on the chosen exercise and
 * every later one and to 1 on earlier ones. getCurrentExId and getAvailExIlosc read the rows still
 * at 0, and resetExAvail puts all of a user's rows back to 0. Each data method is synchronized and
 * opens and closes the database around its statements.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import sda.core.container.CwiczenieFav;

public final class TabelaFavourites extends SQLiteOpenHelper implements ITabela {
    /**
     * Volatile so that a thread passing the unlocked check also sees a fully built helper.
     */
    private static volatile TabelaFavourites instance = null;
    //Konfiguracja bazy
    private static final int DB_VERSION = 1;
    public static final String DB_FILENAME = "TabelaFavourites.db";

    //Konstruktor, wymaga podania kontekstu w parametrze
    private TabelaFavourites(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    //Pobieranie instancji singletona
    public static TabelaFavourites getInstance(Context context) {
        // Double-checked locking: the outer test avoids the lock once the helper exists, and the
        // inner test keeps two racing threads from each building one. Later contexts are ignored.
        if (instance == null) {
            synchronized (TabelaFavourites.class) {
                if (instance == null) {
                    instance = new TabelaFavourites(context);
                }
            }
        }
        return instance;
    }

    //Tworzenie tabeli
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only for a new database file. id is autoincrement, so a later insert always gets a
        // larger id than any row before it, which setCurrEx relies on to order a user's exercises.
        String sqlCreate = "create table Favourites(id integer primary key autoincrement not null, id_user varchar(32) not null, ex_id varchar(16) not null, ex_type varchar(2) not null, spec_ex_end unsigned int not null, ex_avail tinyint not null, string1 varchar(32) not null, string2 varchar(32) not null, string3 varchar(32) not null, string4 varchar(32) not null, string5 varchar(32) not null, int1 unsigned int not null, int2 unsigned int not null, int3 unsigned int not null, int4 unsigned int not null, int5 unsigned int not null);";
        db.execSQL(sqlCreate);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    //Wstawianie rekordu
    //Automatycznie ustawiana jest dostępność i koniec specjalnego ćwiczenia na 0
    public synchronized void insert(String id_user, String ex_id, String ex_type) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Nothing prevents the same ex_id being added twice for one user. isIdExsist can be
        // checked first to keep each exercise once.
        values.put("id_user", id_user);
        values.put("ex_id", ex_id);
        values.put("ex_type", ex_type);
        values.put("spec_ex_end", 0);
        values.put("ex_avail", 0);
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

        db.insert("Favourites", null, values);
        db.close();
    }

    //Metody SELECT
    //Obecnie wykonywane ćwiczenie posiada ex_avail = 0
    public synchronized String getCurrentExId(String id_user) {
        SQLiteDatabase db = this.getReadableDatabase();
        String result = "";
        // No ordering is requested, so when several rows are at ex_avail 0 the result is whichever
        // the cursor yields first. An empty string comes back when none match. ex_id is read at
        // index 2 because id_user and ex_avail are fetched ahead of it.
        Cursor cursor = db.query("Favourites", new String[] {"id_user", "ex_avail", "ex_id"}, "id_user = ? and ex_avail = 0", new String[] {String.valueOf(id_user)}, null, null, null);

        if(cursor.moveToFirst())
            result = cursor.getString(2);
        cursor.close();
        db.close();
        return result;
    }

    public synchronized String getExType(String id_user, String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String result = "";
        // Returns the type from the first row matching both user and exercise, or an empty string
        // when the exercise is not in that user's list.
        Cursor cursor = db.query("Favourites", new String[] {"id_user", "ex_id", "ex_type"}, "id_user = ? and ex_id = ?", new String[] {String.valueOf(id_user), String.valueOf(id)}, null, null, null);

        if(cursor.moveToFirst())
            result = cursor.getString(2);
        cursor.close();
        db.close();
        return result;
    }

    public synchronized int getSpecExEnd(String id_user, String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // 0 is returned both when the flag is 0 and when no such row exists, so the two cases give
        // the same value.
        int result = 0;
        Cursor cursor = db.query("Favourites", new String[] {"id_user", "ex_id", "spec_ex_end"}, "id_user = ? and ex_id = ?", new String[] {String.valueOf(id_user), String.valueOf(id)}, null, null, null);

        if(cursor.moveToFirst())
            result = cursor.getInt(2);
        cursor.close();
        db.close();
        return result;
    }

    //Metody UPDATE
    //Aktualizacja flagi ex_avail dla danego ex_id
    public synchronized void updateExAvail(String id_user, String id, int ex_avail) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Every row of this user with this ex_id gets the value. With no match nothing changes.
        values.put("ex_avail", ex_avail);
        db.update("Favourites", values, "id_user = ? and ex_id = ?", new String[] {String.valueOf(id_user), String.valueOf(id)});
        db.close();
    }

    //Zmiana ID User
    @Override
    public synchronized void replaceIdUser(String oldId, String newId, boolean reformat) {
        SQLiteDatabase db = this.getWritableDatabase();
        // With reformat true every row of every user gets newId. Otherwise only rows holding oldId
        // are renamed.
        if(reformat)
            db.execSQL("update Favourites set id_user = ?", new Object[] {String.valueOf(newId)});
        else
            db.execSQL("update Favourites set id_user = ? where id_user = ?", new Object[] {String.valueOf(newId), String.valueOf(oldId)});
        db.close();
    }

    //Aktualizacja flag spec_ex_end dla wybranego ex_id
    public synchronized void updateSpecExEnd(String id_user, String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Only ever writes 1. Within this class, a value of 0 comes only from insert.
        values.put("spec_ex_end", 1);
        db.update("Favourites", values, "id_user = ? and ex_id = ?", new String[] {String.valueOf(id_user), String.valueOf(id)});
        db.close();
    }

    //Zmiana wszystkie flagi ex_avail dla danego id_user ustawiane są na wartość 0
    public synchronized void resetExAvail(String id_user) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The ex_avail = 1 condition only narrows which rows are written. Afterwards every row of
        // this user is at 0, as after insert.
        db.execSQL("update Favourites set ex_avail = 0 where id_user = ? and ex_avail = 1", new Object[] {String.valueOf(id_user)});
        db.close();
    }

    //Metody SELECT a count()
    public synchronized int getExIlosc(String id_user) {
        SQLiteDatabase db = this.getReadableDatabase();
        int result = 0;
        // Counts all of this user's rows whatever their flags, using the cursor's row count rather
        // than an SQL count().
        Cursor cursor = db.query("Favourites", new String[] {"id_user"}, "id_user = ? ", new String[] {String.valueOf(id_user)}, null, null, null);

        result = cursor.getCount();
        cursor.close();
        db.close();
        return result;
    }

    public synchronized int getAvailExIlosc(String id_user) {
        SQLiteDatabase db = this.getReadableDatabase();
        int result = 0;
        // Counts rows still at ex_avail 0. With ids 2, 4 and 7 and setCurrEx called for the
        // exercise at id 4, rows 4 and 7 are at 0, so this gives 2.
        Cursor cursor = db.query("Favourites", new String[] {"id_user", "ex_avail"}, "id_user = ? and ex_avail = 0", new String[] {String.valueOf(id_user)}, null, null, null);

        result = cursor.getCount();
        cursor.close();
        db.close();
        return result;
    }

    public synchronized boolean isIdExsist(String id_user, String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Favourites", new String[] {"id_user", "ex_id"}, "id_user = ? and ex_id = ?", new String[] {String.valueOf(id_user), String.valueOf(id)}, null, null, null);

        // Any count of one or more gives true, so duplicate rows for one exercise still report
        // true.
        if(cursor.getCount() >= 1) {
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

    //Metody DELETE
    public synchronized void deleteEx(String id_user, String id) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Removes every row of this user with this ex_id, duplicates included. The ids of the
        // remaining rows are not changed, so their order for setCurrEx is kept.
        db.execSQL("delete from Favourites where id_user = ? and ex_id = ?", new Object[] {String.valueOf(id_user), String.valueOf(id)});
        db.close();
    }

    public synchronized void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();

        // Clears the rows of all users. With AUTOINCREMENT, SQLite keeps counting from the highest
        // id ever used, so new rows still get larger ids than the deleted ones.
        db.execSQL("delete from Favourites");
        db.close();
    }

    public synchronized List<CwiczenieFav> getFavList() {
        SQLiteDatabase db = this.getReadableDatabase();
        // There is no where clause, so rows of every user are returned. The order of these columns
        // must match the cursor indexes 0 to 5 passed to the CwiczenieFav constructor below.
        String[] columns = {"id", "id_user", "ex_id", "ex_type", "spec_ex_end", "ex_avail"};
        List<CwiczenieFav> cwiczenieList = new ArrayList<>();
        Cursor cursor = db.query("Favourites", columns, null, null, null, null, null);
        CwiczenieFav cwiczenie;

        while(cursor.moveToNext()) {
            cwiczenie = new CwiczenieFav(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getInt(4), cursor.getInt(5));
            cwiczenieList.add(cwiczenie);
        }
        cursor.close();
        db.close();
        return cwiczenieList;
    }

    //Ustawia ex_avail = 0 dla wybranego ćwiczenia i wszystkich o większym id, pozostałe dostają 1
    public synchronized void setCurrEx(String id_user, String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Must run first: it sets ex_avail = 1 on every row of this user, so rows before the
        // chosen one end at 1.
        db.execSQL("update Favourites set ex_avail = 1 where id_user = ?;", new Object[] {String.valueOf(id_user)});
        // The inner select yields the chosen row's id as ret_id. The join has no condition, so
        // each row is paired with it and kept when its id is at least ret_id, and only this
        // user's rows are updated. Example: with ids 3, 5, 8 and 10 and the exercise at id 5,
        // rows 5, 8 and 10 get 0 and row 3 stays 1. If no row matches, every row stays 1.
        db.execSQL("update Favourites set ex_avail = 0 where id_user = ? and id in (select id\n" +
                "from Favourites\n" +
                "join (\n" +
                "select id as ret_id, id_user, ex_id\n" +
                "from Favourites\n" +
                "where id_user = ? and ex_id = ?\n" +
                ")\n" +
                "where id >= ret_id);", new Object[] {String.valueOf(id_user), String.valueOf(id_user), String.valueOf(id)});
        db.close();
    }
}
