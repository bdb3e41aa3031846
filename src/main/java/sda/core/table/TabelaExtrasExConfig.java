package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Per-user exercise settings in TabelaExtrasExConfig.db. One row per user is expected, but nothing
 * enforces it.
 */
public final class TabelaExtrasExConfig extends SQLiteOpenHelper implements ITabela {


    private static final int DB_VERSION = 1;
    public static final String DB_FILENAME = "TabelaExtrasExConfig.db";

    private static volatile TabelaExtrasExConfig instance = null;

    /**
     * Konstruktor klasy TabelaExtrasExConfig
     *
     * @param context context of class
     */
    private TabelaExtrasExConfig(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    /**
     * Uzyskaj referencję do singletona klasy TabelaExtrasExConfig
     *
     * @param context kontekst aplikacji
     * @return referencja
     */
    public static TabelaExtrasExConfig getInstance(Context context) {

        if (instance == null) {
            synchronized (TabelaExtrasExConfig.class) {
                if (instance == null) {
                    instance = new TabelaExtrasExConfig(context);
                }
            }
        }
        return instance;
    }

    /**
     * Utwórz tabelę
     *
     * @param db wskaźnik bazy danych
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // All columns are not null with no defaults, so insert must fill every one of them.
        // Otherwise db.insert returns -1.
        db.execSQL("create table ExtrasExConfig(" +
                "id integer primary key autoincrement not null, " +
                "id_user varchar(32) not null, " +
                "curr_ex_id varchar(16) not null, " +
                "ex_pause unsigned int not null, " +
                "string1 varchar(32) not null, " +
                "string2 varchar(32) not null, " +
                "string3 varchar(32) not null, " +
                "string4 varchar(32) not null, " +
                "string5 varchar(32) not null, " +
                "int1 unsigned int not null, " +
                "int2 unsigned int not null, " +
                "int3 unsigned int not null, " +
                "int4 unsigned int not null, " +
                "int5 unsigned int not null);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int ver1, int ver2) {

    }

    /**
     * Wstaw wiersz konfiguracji użytkownika z domyślną przerwą równą 1
     * @param id id użytkownika
     * @param exId id aktualnego ćwiczenia
     */
    public synchronized void insert(String id, String exId) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues Val = new ContentValues();

        Val.put("id_user", id);
        Val.put("curr_ex_id", exId);
        // A new row starts with a pause of 1.
        Val.put("ex_pause", 1);
        Val.put("string1", "");
        Val.put("string2", "");
        Val.put("string3", "");
        Val.put("string4", "");
        Val.put("string5", "");
        // An empty string goes into the integer columns, only to satisfy not null.
        Val.put("int1", "");
        Val.put("int2", "");
        Val.put("int3", "");
        Val.put("int4", "");
        Val.put("int5", "");


        // Nothing prevents a second row for the same id_user. The getters then read whichever row
        // comes first.
        db.insert("ExtrasExConfig", null, Val);
        db.close();

    }

    /**
     * Uaktualnij wartość aktualnego ćwiczenia
     *
     * @param id        id użytkownika
     * @param exId aktualne id ćwiczenia
     */
    public synchronized void updateCurrExId(String id, String exId) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("curr_ex_id", exId);
        String where = "id_user = ?";
        // Updates every row of the user and never creates one. Without a prior insert, the change
        // is lost.
        db.update("ExtrasExConfig", cv, where, new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Uaktualnij wartość przerwy między ćwiczeniami
     *
     * @param id        id użytkownika
     * @param pause wartość przerwy
     */
    public synchronized void updateExPause(String id, int pause) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("ex_pause", pause);
        String where = "id_user = ?";
        // Same as updateCurrExId: a user with no row keeps no pause value.
        db.update("ExtrasExConfig", cv, where, new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Uzyskaj wartość przerwy między ćwiczeniami
     *
     * @param id       id użytkownika
     * @return wartość przerwy lub 0
     */
    public synchronized int getExPause(String id) {

        int value;

        SQLiteDatabase db = this.getReadableDatabase();
        String tabela = "ExtrasExConfig";
        String[] columns = {"id_user", "ex_pause"};
        String where = "id_user = ?";
        Cursor cursor = db.query(tabela, columns, where, new String[]{String.valueOf(id)}, null, null, null);


        if (cursor.moveToFirst()) {
            value = cursor.getInt(1);
        } else {
            // A missing row gives 0, not the 1 that insert stores by default.
            value = 0;
        }

        cursor.close();
        db.close();

        return value;
    }

    /**
     * Uzyskaj id aktualnego ćwiczenia
     *
     * @param id       id użytkownika
     * @return id aktualnego ćwiczenia
     */
    public synchronized String getCurrExId(String id) {

        String value;

        SQLiteDatabase db = this.getReadableDatabase();
        String tabela = "ExtrasExConfig";
        String[] columns = {"id_user", "curr_ex_id"};
        String where = "id_user = ?";
        Cursor cursor = db.query(tabela, columns, where, new String[]{String.valueOf(id)}, null, null, null);


        if (cursor.moveToFirst()) {
            value = cursor.getString(1);
        } else {
            // When the user has no row, this literal string is returned instead of null. Callers
            // detect a missing row by comparing against it.
            value = "nieistnieje";
        }

        cursor.close();
        db.close();

        return value;
    }

    /**
     * Podmień stare id użytkownika na nowe
     *
     * @param oldId      stare id użytkownika
     * @param newId      nowe id użytkownika
     * @param replaceAll param pozwalający na podmienenie wszystkich istniejących wystąpień id użytkownika, niezależnie czy do usunięcia, czy do podmiany
     */
    @Override
    public synchronized void replaceIdUser(String oldId, String newId, boolean replaceAll) {

        SQLiteDatabase db = this.getWritableDatabase();

        if (replaceAll) {
            // Ignores oldId and writes newId into every row of the table.
            db.execSQL("update ExtrasExConfig set id_user = ?", new Object[]{String.valueOf(newId)});
        } else {
            db.execSQL("update ExtrasExConfig set id_user = ? where id_user = ?", new Object[]{String.valueOf(newId), String.valueOf(oldId)});
        }

        db.close();
    }

    /**
     * Usuń wszystkie wiersze w tabeli
     */
    public synchronized void deleteAll() {

        SQLiteDatabase db = this.getWritableDatabase();

        // Removes the settings of all users, not just one.
        db.execSQL("delete from ExtrasExConfig");

        db.close();
    }
}
