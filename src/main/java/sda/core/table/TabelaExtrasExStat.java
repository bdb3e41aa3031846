package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import sda.core.container.CwHistoryItem;

/**
 * Log of exercise attempts in TabelaExtrasExStat.db. Each insert adds a new row, and no row is
 * ever updated apart from its id_user.
 */
public final class TabelaExtrasExStat extends SQLiteOpenHelper implements ITabela {

    private static final int DB_VERSION = 1;
    public static final String DB_FILENAME = "TabelaExtrasExStat.db";

    private static volatile TabelaExtrasExStat instance = null;

    /**
     * Konstruktor klasy TabelaExtrasExStat
     *
     * @param context kontekst bazy danych
     */
    private TabelaExtrasExStat(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    /**
     * Same lazy, double-checked singleton as the other tables. Only the first caller's context is
     * used.
     */
    public static TabelaExtrasExStat getInstance(Context context) {

        if (instance == null) {
            synchronized (TabelaExtrasExStat.class) {
                if (instance == null) {
                    instance = new TabelaExtrasExStat(context);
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
        // SQLite does not enforce varchar lengths. The getters count as passed only cw_ok = 1, so
        // any other value counts as not passed.
        db.execSQL("create table ExtrasExStat(" +
                "id integer primary key autoincrement not null, " +
                "id_user varchar(32) not null, " +
                "ex_id varchar(4) not null, " +
                "tempo unsigned int not null, " +
                "cw_ok tinyint not null, " +
                "playtime unsigned int not null, " +
                "cw_date text not null);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int ver1, int ver2) {

    }

    /**
     * Dodaj dane do tabeli
     *
     * @param id       id użytkownika
     * @param exId     id ćwiczenia w ramach serii
     * @param time     tempo ćwiczenia
     * @param cwOk     czy ćwiczenie zaliczone
     * @param playtime czas przebywania w ćwiczeniu
     * @param cwDate   data zakończenia ćwiczenia
     */
    public synchronized void insert(String id, String exId, int time, int cwOk, int playtime, String cwDate) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues Val = new ContentValues();

        Val.put("id_user", id);
        Val.put("ex_id", exId);
        Val.put("tempo", (int) time);
        Val.put("cw_ok", cwOk);
        Val.put("playtime", playtime);
        // cw_date is stored exactly as given. Its format is whatever the caller supplies.
        Val.put("cw_date", cwDate);

        db.insert("ExtrasExStat", null, Val);
        db.close();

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
            db.execSQL("update ExtrasExStat set id_user = ?", new Object[]{String.valueOf(newId)});
        } else {
            db.execSQL("update ExtrasExStat set id_user = ? where id_user = ?", new Object[]{String.valueOf(newId), String.valueOf(oldId)});
        }

        db.close();
    }

    /**
     * Pobierz tempo pierwszego znalezionego wpisu ćwiczenia
     *
     * @param id        id użytkownika
     * @param cw id ćwiczenia w ramach serii
     * @return tempo lub 0, gdy brak wpisu
     */
    public synchronized int getTempo(String id, String cw) {

        int value;

        SQLiteDatabase db = this.getReadableDatabase();
        String tabela = "ExtrasExStat";
        String[] columns = {"id_user", "ex_id", "tempo"};
        String where = "id_user = ? and " + "ex_id = ?";
        // There is no ordering, so "first found" is not necessarily the latest attempt.
        Cursor cursor = db.query(tabela, columns, where, new String[]{String.valueOf(id), String.valueOf(cw)}, null, null, null);


        if (cursor.moveToFirst()) {
            value = cursor.getInt(2);
        } else {
            value = 0;
        }

        cursor.close();
        db.close();

        return value;
    }

    /**
     * Pobierz datę pierwszego znalezionego wpisu ćwiczenia
     *
     * @param id        id użytkownika
     * @param cw id ćwiczenia w ramach serii
     * @return data ćwiczenia lub pusty napis, gdy brak wpisu
     */
    public synchronized String getCwDate(String id, String cw) {

        String value;

        SQLiteDatabase db = this.getReadableDatabase();
        String tabela = "ExtrasExStat";
        String[] columns = {"id_user", "ex_id", "cw_date"};
        String where = "id_user = ? and " + "ex_id = ?";
        // There is no ordering, so which attempt's date is returned is not fixed.
        Cursor cursor = db.query(tabela, columns, where, new String[]{String.valueOf(id), String.valueOf(cw)}, null, null, null);


        if (cursor.moveToFirst()) {
            value = cursor.getString(2);
        } else {
            value = "";
        }

        cursor.close();
        db.close();

        return value;
    }

    /**
     * Pobierz historię 30 ostatnich ćwiczeń
     *
     * @param id id użytkownika
     * @param nazwa id ćwiczenia
     * @return historia ćwiczeń
     */
    public synchronized List<CwHistoryItem> getRecord(String id, String nazwa) {

        SQLiteDatabase db = getReadableDatabase();
        String tabela = "ExtrasExStat";
        String[] columns = {"id_user", "ex_id", "tempo", "cw_ok", "playtime", "cw_date"};
        List<CwHistoryItem> cwHistoryItems = new ArrayList<>();
        // ORDER BY and LIMIT are appended to the selection text. This works only because groupBy,
        // having and orderBy are passed as null, so nothing follows in the built SQL. Result:
        // newest rows by id first, at most 30.
        String where = "id_user = ? and " + "ex_id = ? order by id desc limit 30";

        Cursor cursor = db.query(tabela, columns, where, new String[]{String.valueOf(id), String.valueOf(nazwa)}, null, null, null);


        while (cursor.moveToNext()) {
            // Column 0 (id_user) is not read. Each item takes ex_id, tempo, cw_ok, playtime and
            // cw_date.
            cwHistoryItems.add(new CwHistoryItem(cursor.getString(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5)));
        }

        cursor.close();
        db.close();

        return cwHistoryItems;
    }

    /**
     * Pobierz całkowitą liczbę ćwiczeń, co do których warunki zostały spełnione
     *
     * @param id id użytkownika
     * @return odfiltrowana ilość ćwiczeń
     */
    public synchronized int getCompletedCount(String id) {

        SQLiteDatabase db = getReadableDatabase();
        String tabela = "ExtrasExStat";
        String[] columns = {"id_user", "ex_id", "cw_ok"};
        String where = "id_user = ? and " + "cw_ok = 1";

        Cursor cursor = db.query(tabela, columns, where, new String[]{String.valueOf(id)}, null, null, null);

        // Counts rows, so one exercise passed three times adds 3.
        int size = cursor.getCount();

        cursor.close();
        db.close();

        return size;
    }


    /**
     * Pobierz liczbę różnych ćwiczeń, co do których warunki zostały spełnione
     *
     * @param id id użytkownika
     * @return liczba różnych zaliczonych ćwiczeń
     */
    public synchronized int getUniqueCompletedCount(String id) {

        SQLiteDatabase db = getReadableDatabase();
        String tabela = "ExtrasExStat";
        // Grouping by ex_id gives one row per distinct exercise, and the row count is the result.
        // For passed rows A, A, B the answer is 2. The count(ex_id) value itself is not read.
        String[] columns = {"count(ex_id)", "id_user", "ex_id", "cw_ok",};
        String where = "id_user = ? and " + "cw_ok = 1";

        Cursor cursor = db.query(tabela, columns, where, new String[]{String.valueOf(id)}, "ex_id", null, null);

        int size = cursor.getCount();

        cursor.close();
        db.close();

        return size;
    }

    /**
     * Uzyskaj ilość wpisów danego ćwiczenia
     *
     * @param id id użytkownika
     * @param nazwa id ćwiczenia
     * @return odfiltrowana ilość ćwiczeń
     */
    public synchronized int getCount(String id, String nazwa) {

        SQLiteDatabase db = getReadableDatabase();
        String tabela = "ExtrasExStat";
        String[] columns = {"id_user", "ex_id"};
        String where = "id_user = ? and " + "ex_id = ?";
        Cursor cursor = db.query(tabela, columns, where, new String[]{String.valueOf(id), String.valueOf(nazwa)}, null, null, null);

        // Counts every attempt, passed or not.
        int size = cursor.getCount();

        cursor.close();
        db.close();

        return size;
    }

    /**
     * Uzyskaj łączny czas ćwiczeń dla ćwiczeń zaliczonych
     *
     * @param id id użytkownika
     * @return całkowity czas trwania ćwiczeń przez użytkownika
     */
    public synchronized int getCompletedPlayTimeSum(String id) {

        SQLiteDatabase db = this.getReadableDatabase();
        String tabela = "ExtrasExStat";
        // Without group by, the aggregate always returns one row, even for a user with no passed
        // attempts. sum() is then NULL, so the else branch is not reached for a missing user.
        String[] columns = {"id_user", "sum(playtime)", "cw_ok"};
        String where = "id_user = ? and " + "cw_ok = 1";
        Cursor cursor = db.query(tabela, columns, where, new String[]{String.valueOf(id)}, null, null, null);
        int value;

        if (cursor.moveToFirst()) {
            value = cursor.getInt(1);
        } else {
            value = 0;
        }

        cursor.close();
        db.close();

        return value;
    }

    /**
     * Usuń wszystkie wpisy użytkownika
     *
     * @param id id użytkownika
     */
    public synchronized void deleteUser(final String id) {

        SQLiteDatabase db = getWritableDatabase();

        // Removes only this table's rows for the user. The other tables keep theirs.
        db.execSQL("delete from ExtrasExStat where id_user = ?", new Object[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Usuń wszystkie wiersze w tabeli
     */
    public synchronized void deleteAll() {

        SQLiteDatabase db = this.getWritableDatabase();

        // Removes the history of all users.
        db.execSQL("delete from ExtrasExStat");
        db.close();
    }

}
