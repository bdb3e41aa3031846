package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores points per user and per art_id in its own database file, TabelaExtrasArt.db.
 */
public final class TabelaExtrasArt extends SQLiteOpenHelper implements ITabela {


    private static final int DB_VERSION = 1;
    public static final String DB_FILENAME = "TabelaExtrasArt.db";

    private static volatile TabelaExtrasArt instance = null;


    /**
     * Konstruktor klasy TabelaExtrasArt
     *
     * @param context context of class
     */
    private TabelaExtrasArt(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    /**
     * Uzyskaj referencję do singletona klasy TabelaExtrasArt
     *
     * @param context kontekst aplikacji
     * @return referencja
     */
    public static TabelaExtrasArt getInstance(Context context) {

        if (instance == null) {
            synchronized (TabelaExtrasArt.class) {
                if (instance == null) {
                    instance = new TabelaExtrasArt(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // All columns are not null with no defaults, so insert must supply every one of them. When
        // it does not, db.insert returns -1 and adds no row.
        db.execSQL("create table ExtrasArt(" +
                "id integer primary key autoincrement not null, " +
                "id_user varchar(32) not null, " +
                "art_id varchar(16) not null, " +
                "art_points unsigned int not null, " +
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
     * Wstaw punkty do tabeli
     * @param id id użytkownika
     * @param artId id sztuki
     * @param artPoints ilość punktów
     */
    public synchronized void insert(String id, String artId, int artPoints) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues Val = new ContentValues();

        Val.put("id_user", id);
        Val.put("art_id", artId);
        Val.put("art_points", artPoints);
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


        // The table has no unique key on (id_user, art_id). A second insert adds a duplicate row,
        // and getArtPoints then reads whichever comes first.
        db.insert("ExtrasArt", null, Val);
        db.close();

    }

    /**
     * Uaktualnij wartość punktów
     *
     * @param id        id użytkownika
     * @param artId  id sztuki
     * @param artPoints ilość punktów
     */
    public synchronized void updateArtPoints(String id, String artId, int artPoints) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("art_points", artPoints);
        String where = "id_user = ? and " + "art_id = ?";
        // Changes only rows that already exist and never inserts one. With no matching row, the
        // new points are lost.
        db.update("ExtrasArt", cv, where, new String[]{String.valueOf(id), String.valueOf(artId)});
        db.close();
    }

    /**
     * Uzyskaj wartość punktów
     *
     * @param id       id użytkownika
     * @param nazwa id sztuki
     * @return ilość punktów lub 0
     */
    public synchronized int getArtPoints(String id, String nazwa) {

        int value;

        SQLiteDatabase db = this.getReadableDatabase();
        String tabela = "ExtrasArt";
        String[] columns = {"id_user", "art_id", "art_points"};
        String where = "id_user = ? and " + "art_id = ?";
        Cursor cursor = db.query(tabela, columns, where, new String[]{String.valueOf(id), String.valueOf(nazwa)}, null, null, null);


        if (cursor.moveToFirst()) {
            value = cursor.getInt(2);
        } else {
            // 0 is returned when no row exists, so it cannot be told apart from a stored 0.
            value = 0;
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
            db.execSQL("update ExtrasArt set id_user = ?", new Object[]{String.valueOf(newId)});
        } else {
            db.execSQL("update ExtrasArt set id_user = ? where id_user = ?", new Object[]{String.valueOf(newId), String.valueOf(oldId)});
        }

        db.close();
    }

}
