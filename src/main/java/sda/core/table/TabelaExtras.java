package sda.core.table;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import sda.core.container.Cwiczenie;

/**
 * Read-only access to the Extras table in TabelaExtras.db. This class never creates or fills that
 * table, so every query here relies on the table already being in the database file.
 */
public final class TabelaExtras extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;
    public static final String DB_FILENAME = "TabelaExtras.db";

    /**
     * volatile makes sure a thread that sees a non-null instance also sees it fully constructed.
     * The double-checked locking in getInstance depends on this.
     */
    private static volatile TabelaExtras instance = null;

    /**
     * Konstruktor klasy TabelaExtras
     *
     * @param context context of class
     */
    private TabelaExtras(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    /**
     * Uzyskaj referencję do singletona klasy TabelaExtras
     *
     * @param context kontekst aplikacji
     * @return referencja
     */
    public static TabelaExtras getInstance(Context context) {

        // Only the first caller's context is passed to the helper. Contexts passed on later calls
        // are ignored.
        if (instance == null) {
            synchronized (TabelaExtras.class) {
                if (instance == null) {
                    instance = new TabelaExtras(context);
                }
            }
        }
        return instance;
    }

    /**
     * Left empty, so a newly created database file has no Extras table, and every query below
     * throws until the table exists.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Empty, so raising DB_VERSION would change nothing in the schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int ver1, int ver2) {

    }

    /**
     * Utwórz listę ćwiczeń wg rudimentu
     *
     * @param rudiment     nazwa rudimentu
     * @return lista ćwiczeń
     */
    public synchronized List<Cwiczenie> getExtrasListByRudiment(String rudiment) {

        // Each method opens the database and closes it before returning, so every call reopens the
        // file.
        SQLiteDatabase db = this.getReadableDatabase();
        String[] tabExtras = new String[]{"ex_id", "rud", "notes_name", "notes_val", "metr", "schem", "poziom", "ex_points"};
        List<Cwiczenie> cwiczenieList = new ArrayList<>();
        // String.valueOf on a null rudiment gives the text "null". That matches rows whose rud is
        // that literal text, never SQL NULL.
        Cursor cursor = db.query("Extras", tabExtras, "rud = ?", new String[]{String.valueOf(rudiment)}, null, null, null);

        while (cursor.moveToNext()) {
            // The rud column is read but not used. The rudiment argument is stored in each
            // exercise instead.
            cwiczenieList.add(new Cwiczenie(cursor.getString(0), rudiment, cursor.getString(2), cursor.getInt(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7)));
        }

        cursor.close();
        db.close();
        return cwiczenieList;
    }

    /**
     * Utwórz listę ćwiczeń dla rudimentu oraz jego odmian
     *
     * @param rudiment     nazwa rudimentu
     * @param rudimentList przyrostki doklejane do nazwy rudimentu, wyznaczające dodatkowe rudimenty
     * @return lista ćwiczeń
     */
    public synchronized List<Cwiczenie> getExtrasListByRudiment(String rudiment, List<String> rudimentList) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] tabExtras = new String[]{"ex_id", "rud", "notes_name", "notes_val", "metr", "schem", "poziom", "ex_points"};
        List<Cwiczenie> cwiczenieList = new ArrayList<>();
        // Builds one OR term per suffix. For rudiment "A" and suffixes ["x", "y"] the filter is
        // "rud = ? or rud = ? or rud = ?" with args ["A", "Ax", "Ay"].
        String queryString = "rud = ?";
        List<String> queryArgs = new ArrayList<>();
        queryArgs.add(String.valueOf(rudiment));

        // A null or empty list leaves only the exact match on the base rudiment.
        if (rudimentList != null && rudimentList.size() > 0) {
            StringBuilder subQuery = new StringBuilder();
            for (String str : rudimentList) {
                subQuery.append(" or rud = ?");
                queryArgs.add(rudiment + str);
            }
            queryString += subQuery.toString();
        }

        Cursor cursor = db.query("Extras", tabExtras, queryString, queryArgs.toArray(new String[0]), null, null, null);

        while (cursor.moveToNext()) {
            // Every row, including those matched through a suffix, is labelled with the base
            // rudiment and not with its own rud value.
            cwiczenieList.add(new Cwiczenie(cursor.getString(0), rudiment, cursor.getString(2), cursor.getInt(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7)));
        }

        cursor.close();
        db.close();
        return cwiczenieList;
    }

    /**
     * Utwórz listę ćwiczeń wg nazwy i notacji
     *
     * @param rudiment    nazwa rudymentu
     * @param notesName nazwa notacji
     * @return lista ćwiczeń
     */
    public synchronized List<Cwiczenie> getExtrasList(String rudiment, String notesName) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] tabExtras = new String[]{"ex_id", "rud", "notes_name", "notes_val", "metr", "schem", "poziom", "ex_points"};
        List<Cwiczenie> cwiczenieList = new ArrayList<>();
        Cursor cursor = db.query("Extras", tabExtras, "rud = ? and notes_name = ?", new String[]{String.valueOf(rudiment), String.valueOf(notesName)}, null, null, null);

        while (cursor.moveToNext()) {
            // The notesName argument is stored in place of the notes_name column. The filter makes
            // the two equal.
            cwiczenieList.add(new Cwiczenie(cursor.getString(0), rudiment, notesName, cursor.getInt(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7)));
        }

        cursor.close();
        db.close();
        return cwiczenieList;
    }

    /**
     * Uzyskaj metrum ćwiczenia
     *
     * @param exId id ćwiczenia
     * @return metrum ćwiczenia
     */
    public synchronized String getMetr(String exId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] tabExtras = new String[]{"ex_id", "metr"};
        // An empty string is returned when no row has this ex_id.
        String value = "";

        Cursor cursor = db.query("Extras", tabExtras, "ex_id = ?", new String[]{String.valueOf(exId)}, null, null, null);

        // Nothing makes ex_id unique and the query has no ordering, so with duplicates, which row
        // is read is not fixed.
        if (cursor.moveToFirst()) {
            value = cursor.getString(1);
        }

        cursor.close();
        db.close();
        return value;
    }

    /**
     * Uzyskaj notację ćwiczenia
     *
     * @param exId id ćwiczenia
     * @return notacja ćwiczenia
     */
    public synchronized String getSchem(String exId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] tabExtras = new String[]{"ex_id", "schem"};
        String value = "";

        Cursor cursor = db.query("Extras", tabExtras, "ex_id = ?", new String[]{String.valueOf(exId)}, null, null, null);

        if (cursor.moveToFirst()) {
            value = cursor.getString(1);
        }

        cursor.close();
        db.close();
        return value;
    }

    /**
     * Uzyskaj nazwę rudymentu do którego należy ćwiczenie
     *
     * @param exId id ćwiczenia
     * @return nazwa rudymentu
     */
    public synchronized String getRud(String exId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] tabExtras = new String[]{"ex_id", "rud"};
        String value = "";

        Cursor cursor = db.query("Extras", tabExtras, "ex_id = ?", new String[]{String.valueOf(exId)}, null, null, null);

        if (cursor.moveToFirst()) {
            value = cursor.getString(1);
        }

        cursor.close();
        db.close();
        return value;
    }

    /**
     * Uzyskaj nazwę grupy notacji ćwiczenia
     *
     * @param exId id ćwiczenia
     * @return nazwa grupy notacji ćwiczenia
     */
    public synchronized String getNotesName(String exId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] tabExtras = new String[]{"ex_id", "notes_name"};
        String value = "";

        Cursor cursor = db.query("Extras", tabExtras, "ex_id = ?", new String[]{String.valueOf(exId)}, null, null, null);

        if (cursor.moveToFirst()) {
            value = cursor.getString(1);
        }

        cursor.close();
        db.close();
        return value;
    }

    /**
     * Uzyskaj wartość grupy notacji do jakiej należy ćwiczenie
     *
     * @param exId id ćwiczenia
     * @return wartość grupy notacji
     */
    public synchronized int getNotesVal(String exId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] tabExtras = new String[]{"ex_id", "notes_val"};
        // Defaults to 1 when the row is missing, so a missing exercise cannot be told apart from
        // one whose stored value is 1.
        int value = 1;

        Cursor cursor = db.query("Extras", tabExtras, "ex_id = ?", new String[]{String.valueOf(exId)}, null, null, null);

        if (cursor.moveToFirst()) {
            value = cursor.getInt(1);
        }

        cursor.close();
        db.close();
        return value;
    }

    /**
     * Uzyskaj wartość punktową ćwiczenia
     *
     * @param exId id ćwiczenia
     * @return wartość ćwiczenia
     */
    public synchronized int getExPoints(String exId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] tabExtras = new String[]{"ex_id", "ex_points"};
        // Same default of 1 as getNotesVal. A missing exercise looks like an exercise worth 1
        // point.
        int value = 1;

        Cursor cursor = db.query("Extras", tabExtras, "ex_id = ?", new String[]{String.valueOf(exId)}, null, null, null);

        if (cursor.moveToFirst()) {
            value = cursor.getInt(1);
        }

        cursor.close();
        db.close();
        return value;
    }

    /**
     * Uzyskaj ćwiczenie o podanym id
     *
     * @param exId id ćwiczenia
     * @return obiekt ćwiczenia na bazie wyniku zapytania lub null
     */
    public synchronized Cwiczenie getCwiczenie(String exId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] tabExtras = new String[]{"ex_id", "rud", "notes_name", "notes_val", "metr", "schem", "poziom", "ex_points"};
        Cursor cursor = db.query("Extras", tabExtras, "ex_id = ?", new String[]{String.valueOf(exId)}, null, null, null);
        // Stays null when no row matches, so callers must check for null.
        Cwiczenie cwiczenie = null;

        if (cursor.moveToFirst()) {
            // The exId argument is stored in place of the ex_id column. The filter makes the two
            // equal.
            cwiczenie = new Cwiczenie(exId, cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7));
        }

        cursor.close();
        db.close();
        return cwiczenie;

    }


    /**
     * Uzyskaj liczbę ćwiczeń w bazie
     *
     * @return liczba ćwiczeń w bazie
     */
    public synchronized int getCwIlosc() {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] tabExtras = new String[]{"ex_id"};


        Cursor cursor = db.query("Extras", tabExtras, null, null, null, null, null);
        // Counts every row in the table, including duplicate ex_id values.
        int cwCount = cursor.getCount();

        cursor.close();
        db.close();
        return cwCount;
    }

    /**
     * Sprawdź czy baza jest pusta
     *
     * @return true, jeśli tabela nie zawiera ćwiczeń
     */
    public synchronized boolean isEmpty() {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] tabExtras = new String[]{"ex_id"};
        Cursor cursor = db.query("Extras", tabExtras, null, null, null, null, null);
        boolean value = (cursor.getCount() == 0);
        cursor.close();
        db.close();

        return value;

    }
}
