/*
 * Holds per-user metronome settings in its own SQLite file, reached through one shared helper from
 * getInstance. insert writes a row of defaults, and isIdExsist tells whether a user already has
 * one. Each setting has an update, which rewrites that column on every row of the user, and a
 * getter. The getter reads the first matching row or returns the same default insert stores. drop
 * and create remove and re-add the table in the open file without touching its stored version.
 * Every data method is synchronized and opens and closes the database around one statement.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TabelaMetronomeConfig extends SQLiteOpenHelper implements ITabela {
    /**
     * Volatile so that a thread passing the unlocked check also sees a fully built helper.
     */
    private static volatile TabelaMetronomeConfig instance = null;
    private static final int DB_VERSION = 1;
    public static final String DB_FILENAME = "TabelaMetronomeConfig.db";

    //Konstruktor
    private TabelaMetronomeConfig(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    //Pobieranie instancji singletona
    public static TabelaMetronomeConfig getInstance(Context context) {
        // The outer check skips the lock once the helper exists, and the inner one, under the
        // class lock, keeps two racing threads from each building a helper. Only the first context
        // given is used.
        if (instance == null) {
            synchronized (TabelaMetronomeConfig.class) {
                if (instance == null) {
                    instance = new TabelaMetronomeConfig(context);
                }
            }
        }
        return instance;
    }

    //Tworzenie tabeli
    //Tabela MetronomeConfig przechowuje ustawienia metronomu dla poszczególnych użytkowników

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file holds no database yet. create() below repeats this definition
        // with "if not exists", so a column change has to be made in both statements.
        String sqlCreate = "create table MetronomeConfig(id integer primary key autoincrement not null, id_user varchar(32) not null, bpm int not null, time int not null, timer_on unsigned int not null, tempo_inc int not null, tempo_inc_2 int not null, tempo_inc_val int not null, auto_play unsigned int not null, save_set unsigned int not null, break_time unsigned int not null, string1 varchar(32) not null, string2 varchar(32) not null, string3 varchar(32) not null, string4 varchar(32) not null, string5 varchar(32) not null, int1 unsigned int not null, int2 unsigned int not null, int3 unsigned int not null, int4 unsigned int not null, int5 unsigned int not null);";
        db.execSQL(sqlCreate);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    //Dodawanie rekordu
    public synchronized void insert(String idUser) {
        // Does not look for an existing row. Calling isIdExsist first keeps one row per user,
        // since the updates change every duplicate and the getters read only the first.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("id_user", idUser);
        // bpm and time both start at 60. getBPM and getTime return the same 60 when no row is
        // found.
        values.put("bpm", 60);
        values.put("time", 60);
        values.put("timer_on", 0);
        values.put("tempo_inc", 0); //0 - false, 1 - true (czy przyspieszać tempo)
        values.put("tempo_inc_2", 0);
        values.put("tempo_inc_val", 4); //Znacznik przyspieszania na x znacznie
        values.put("auto_play", 0);
        values.put("save_set", 0); //Zapisanie ustawień
        values.put("break_time", 1); //Flaga dodawanych przerw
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

        db.insert("MetronomeConfig", null, values);
        db.close();
    }

    //Funkcje SELECT
    public synchronized boolean isIdExsist(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("MetronomeConfig", new String[]{"id_user"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        // Any count of one or more is true, so duplicate rows for one user are not reported.
        boolean result = cursor.getCount() >= 1;
        cursor.close();
        db.close();
        return result;
    }

    //Funkcje UPDATE
    public synchronized void updateBPM(String idUser, int bpm) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("bpm", bpm);
        // No row is created here. Without a matching id_user the update changes nothing, and
        // getBPM keeps returning its default of 60.
        db.update("MetronomeConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    //Funkcje SELECT
    public synchronized int getBPM(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        int result = 60;
        // id_user is selected first, so the setting is read from index 1. Every getter in this
        // class uses this layout.
        Cursor cursor = db.query("MetronomeConfig", new String[]{"id_user", "bpm"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);

        if (cursor.moveToFirst())
            result = cursor.getInt(1);
        cursor.close();
        db.close();
        return result;
    }

    //Funkcje UPDATE
    public synchronized void updateTime(String idUser, int time) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Stored as given; no range is checked. Every row of this user is changed.
        values.put("time", time);
        db.update("MetronomeConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    //Funkcje SELECT
    public synchronized int getTime(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Falls back to 60, the value insert stores for time, when the user has no row.
        int result = 60;
        Cursor cursor = db.query("MetronomeConfig", new String[]{"id_user", "time"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);

        if (cursor.moveToFirst())
            result = cursor.getInt(1);

        cursor.close();
        db.close();
        return result;
    }

    //Funkcje UPDATE
    public synchronized void updateTimerOn(String idUser, int on) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // The value is written unchanged. Nothing here limits it to 0 or 1.
        values.put("timer_on", on);
        db.update("MetronomeConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    //Funkcje SELECT
    public synchronized int getTimerOn(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The default 0 matches the insert value, so a missing row reads as timer_on off.
        int result = 0;
        Cursor cursor = db.query("MetronomeConfig", new String[]{"id_user", "timer_on"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);

        if (cursor.moveToFirst())
            result = cursor.getInt(1);
        cursor.close();
        db.close();
        return result;
    }

    //Funkcje UPDATE
    public synchronized void updateTempoInc(String idUser, int inc) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("tempo_inc", inc);
        db.update("MetronomeConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    //Funkcje SELECT
    public synchronized int getTempoInc(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns 0 when the user has no row, the same as the value insert stores for tempo_inc.
        int result = 0;
        Cursor cursor = db.query("MetronomeConfig", new String[]{"id_user", "tempo_inc"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);

        if (cursor.moveToFirst())
            result = cursor.getInt(1);
        cursor.close();
        db.close();
        return result;
    }

    //Funkcje UPDATE
    public synchronized void updateTempoInc2(String idUser, int inc) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // tempo_inc_2 is a column of its own. Changing it leaves tempo_inc untouched, and the
        // reverse holds as well.
        values.put("tempo_inc_2", inc);
        db.update("MetronomeConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    //Funkcje SELECT
    public synchronized int getTempoInc2(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        int result = 0;
        Cursor cursor = db.query("MetronomeConfig", new String[]{"id_user", "tempo_inc_2"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);

        if (cursor.moveToFirst())
            result = cursor.getInt(1);
        cursor.close();
        db.close();
        return result;
    }

    //Funkcje UPDATE
    public synchronized void updateTempoIncVal(String idUser, int inc) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("tempo_inc_val", inc);
        db.update("MetronomeConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    //Funkcje SELECT
    public synchronized int getTempoIncVal(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Default 4 mirrors the value insert stores, so a user without a row gets the same number
        // as a freshly inserted one.
        int result = 4;
        Cursor cursor = db.query("MetronomeConfig", new String[]{"id_user", "tempo_inc_val"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);

        if (cursor.moveToFirst())
            result = cursor.getInt(1);
        cursor.close();
        db.close();
        return result;
    }

    //Funkcje UPDATE
    public synchronized void updateAutoPlay(String idUser, int autoPlay) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("auto_play", autoPlay);
        db.update("MetronomeConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    //Funkcje SELECT
    public synchronized int getAutoPlay(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Falls back to 0, the insert value, when no row matches.
        int result = 0;
        Cursor cursor = db.query("MetronomeConfig", new String[]{"id_user", "auto_play"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);

        if (cursor.moveToFirst())
            result = cursor.getInt(1);
        cursor.close();
        db.close();
        return result;
    }

    //Funkcje UPDATE
    public synchronized void updateSaveSet(String idUser, int set) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("save_set", set);
        db.update("MetronomeConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    //Funkcje SELECT
    public synchronized int getSaveSet(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        // A missing row reads as 0, the same as a new row from insert.
        int result = 0;
        Cursor cursor = db.query("MetronomeConfig", new String[]{"id_user", "save_set"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);

        if (cursor.moveToFirst())
            result = cursor.getInt(1);
        cursor.close();
        db.close();
        return result;
    }

    //Funkcje UPDATE
    public synchronized void updateBreakTime(String idUser, int time) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("break_time", time);
        db.update("MetronomeConfig", values, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    //Funkcje SELECT
    public synchronized int getBreakTime(String idUser) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The fallback is 1, not 0, matching the break_time flag insert sets for new rows.
        int result = 1;
        Cursor cursor = db.query("MetronomeConfig", new String[]{"id_user", "break_time"}, "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);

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
        // With reformat true every row in the table gets newId and oldId is ignored. Otherwise
        // only rows holding oldId are renamed.
        if(reformat)
            db.execSQL("update MetronomeConfig set id_user = ?", new Object[]{String.valueOf(newId)});
        else
            db.execSQL("update MetronomeConfig set id_user = ? where id_user = ?", new Object[]{String.valueOf(newId), String.valueOf(oldId)});
        db.close();
    }

    //Metody usunięcia rekordów
    public synchronized void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();

        // Removes the rows of all users but keeps the table, so insert works right after.
        db.execSQL("delete from MetronomeConfig");
        db.close();
    }

    //Usunięcie tabeli z bazy
    public synchronized void drop() {
        SQLiteDatabase db = this.getWritableDatabase();

        // Drops the table and all its rows but leaves the file and its stored version. onCreate
        // therefore does not run again, and create() has to be called before any other method uses
        // the table.
        db.execSQL("drop table if exists MetronomeConfig");
        db.close();
    }

    //Dodanie tabeli do bazy
    public synchronized void create() {
        SQLiteDatabase db = this.getWritableDatabase();

        // "if not exists" makes this do nothing when the table is present, so existing rows are
        // kept. After drop() it rebuilds the same layout as onCreate.
        String sqlCreate = "create table if not exists MetronomeConfig(id integer primary key autoincrement not null, id_user varchar(32) not null, bpm int not null, time int not null, timer_on unsigned int not null, tempo_inc int not null, tempo_inc_2 int not null, tempo_inc_val int not null, auto_play unsigned int not null, save_set unsigned int not null, break_time unsigned int not null, string1 varchar(32) not null, string2 varchar(32) not null, string3 varchar(32) not null, string4 varchar(32) not null, string5 varchar(32) not null, int1 unsigned int not null, int2 unsigned int not null, int3 unsigned int not null, int4 unsigned int not null, int5 unsigned int not null);";
        db.execSQL(sqlCreate);
        db.close();
    }
}
