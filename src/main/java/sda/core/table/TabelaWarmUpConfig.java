/*
 * Keeps per-user warm-up settings in a single-table SQLite file, one row per user that insert
 * creates with preset values. Each setting has an update method that rewrites that column in every
 * row of the user and a getter that reads the first matching row, returning a built-in fallback
 * when the user has no row. The helper is a lazily built shared instance; every data method is
 * synchronized on it and opens and closes the database per call. drop and create let callers
 * discard the table and rebuild it empty without changing the file's version.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TabelaWarmUpConfig extends SQLiteOpenHelper implements ITabela {


    public static final String DB_FILENAME = "TabelaWarmUpConfig.db";
    /**
     * volatile pairs with the double-checked locking below so that a non-null value seen outside
     * the lock refers to a finished helper.
     */
    private static volatile TabelaWarmUpConfig instance = null;

    // singleton
    public static TabelaWarmUpConfig getInstance(Context context) {

        if (instance == null) {
            synchronized (TabelaWarmUpConfig.class) {

                if (instance == null) {
                    instance = new TabelaWarmUpConfig(context);
                }
            }
        }

        return instance;
    }

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade for existing files, and its empty body
     * leaves their table as it was.
     */
    private static final int DB_VERSION = 1;

    private TabelaWarmUpConfig(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Every column is not null with no default, so any insert has to supply all of them, which
        // insert does. ex_id, tempo_proc and ex_time come in numbered sets of four, while
        // tempo_steps has only 2 and 4.
        db.execSQL("create table WarmUpConfig(" +
                "id integer primary key autoincrement not null, " +
                "id_user varchar(32) not null, " +
                "mode unsigned int not null, " +
                "save_set unsigned int not null, " +
                "ex_id_1 varchar(32) not null, " +
                "ex_id_2 varchar(32) not null, " +
                "ex_id_3 varchar(32) not null, " +
                "ex_id_4 varchar(32) not null, " +
                "tempo_proc_1 unsigned int not null, " +
                "tempo_proc_2 unsigned int not null, " +
                "tempo_proc_3 unsigned int not null, " +
                "tempo_proc_4 unsigned int not null, " +
                "ex_time_1 unsigned int not null, " +
                "ex_time_2 unsigned int not null, " +
                "ex_time_3 unsigned int not null, " +
                "ex_time_4 unsigned int not null, " +
                "on_start unsigned int not null, " +
                "go_to_tech_ex unsigned int not null, " +
                "tempo_steps_2 unsigned int not null, " +
                "tempo_steps_4 unsigned int not null, " +
                "first_run unsigned int not null, " +
                "steps_time unsigned int not null, " +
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
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Does not look for an existing row, so calling it twice for one user leaves two rows; getters
     * then read whichever row SQLite returns first and updates rewrite both.
     */
    public synchronized void insert(String id_user) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("id_user", id_user);
        // mode and on_start start at 1 here, while getMode and getOnStart fall back to 0 when no
        // row exists, so a fresh row and a missing row read differently.
        values.put("mode", 1);
        values.put("save_set", 0);
        values.put("ex_id_1", "w1");
        values.put("ex_id_2", "w1");
        values.put("ex_id_3", "w1");
        values.put("ex_id_4", "w1");
        // Where a getter exists these presets match its fallback: 80 for tempo_proc, 300 for
        // ex_time, 5 for tempo_steps_2 and 60 for steps_time.
        values.put("tempo_proc_1", 80);
        values.put("tempo_proc_2", 80);
        values.put("tempo_proc_3", 80);
        values.put("tempo_proc_4", 80);
        values.put("ex_time_1", 300);
        values.put("ex_time_2", 300);
        values.put("ex_time_3", 300);
        values.put("ex_time_4", 300);
        values.put("on_start", 1);
        values.put("go_to_tech_ex", 0);
        values.put("tempo_steps_2", 5);
        values.put("tempo_steps_4", 5);
        values.put("steps_time", 60);
        values.put("first_run", 0);
        values.put("string1", "");
        values.put("string2", "");
        values.put("string3", "");
        values.put("string4", "");
        values.put("string5", "");
        // An empty string does not look like a number, so under the integer affinity of int1 to
        // int5 it is kept as empty text and still satisfies not null.
        values.put("int1", "");
        values.put("int2", "");
        values.put("int3", "");
        values.put("int4", "");
        values.put("int5", "");

        db.insert("WarmUpConfig", null, values);
        db.close();
    }

    /**
     * Touches only existing rows: if insert has not run for this user, the update matches nothing
     * and the value is not saved.
     */
    public synchronized void updateTempoSteps2(String id_user, int tempo_steps_2) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("tempo_steps_2", tempo_steps_2);

        db.update("WarmUpConfig", values, "id_user = ?", new String[] {String.valueOf(id_user)});
        db.close();
    }

    public synchronized int getTempoSteps2(String id_user) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("WarmUpConfig", new String[] {"id_user", "tempo_steps_2"},
                "id_user = ?", new String[] {String.valueOf(id_user)}, null, null, null);

        // 5 equals the value insert writes, so a user without a row and a freshly inserted user
        // both read 5.
        int tempo_steps_2 = 5; /* default */

        if (cursor.moveToFirst()) {
            // Index 1 because column 0 of the projection is id_user.
            tempo_steps_2 = cursor.getInt(1);
        }
        cursor.close();
        db.close();

        return tempo_steps_2;
    }

    /**
     * The value is written as given; SQLite treats unsigned only as part of the type name, so a
     * negative number is stored and read back unchanged.
     */
    public synchronized void updateExTime1(String id_user, int ex_time_1) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("ex_time_1", ex_time_1);

        db.update("WarmUpConfig", values, "id_user = ?", new String[] {String.valueOf(id_user)});
        db.close();
    }

    public synchronized int getExTime1(String id_user) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("WarmUpConfig", new String[] {"id_user", "ex_time_1"},
                "id_user = ?", new String[] {String.valueOf(id_user)}, null, null, null);

        // 300 mirrors the preset insert writes for ex_time_1.
        int ex_time_1 = 300; /* default */

        if (cursor.moveToFirst()) {
            ex_time_1 = cursor.getInt(1);
        }
        cursor.close();
        db.close();

        return ex_time_1;
    }

    public synchronized void updateExTime2(String id_user, int ex_time_2) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("ex_time_2", ex_time_2);

        db.update("WarmUpConfig", values, "id_user = ?", new String[] {String.valueOf(id_user)});
        db.close();
    }

    public synchronized int getExTime2(String id_user) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("WarmUpConfig", new String[] {"id_user", "ex_time_2"},
                "id_user = ?", new String[] {String.valueOf(id_user)}, null, null, null);

        // Same 300 fallback as the preset insert writes for ex_time_2.
        int ex_time_2 = 300; /* default */

        if (cursor.moveToFirst()) {
            ex_time_2 = cursor.getInt(1);
        }
        cursor.close();
        db.close();

        return ex_time_2;
    }

    /**
     * Like every update here, this needs the user's row to exist already and changes all rows
     * carrying that id_user.
     */
    public synchronized void updateTempoProc1(String id_user, int tempo_proc_1) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("tempo_proc_1", tempo_proc_1);

        db.update("WarmUpConfig", values, "id_user = ?", new String[] {String.valueOf(id_user)});
        db.close();
    }

    public synchronized int getTempoProc1(String id_user) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("WarmUpConfig", new String[] {"id_user", "tempo_proc_1"},
                "id_user = ?", new String[] {String.valueOf(id_user)}, null, null, null);

        // 80 mirrors insert's preset for tempo_proc_1.
        int tempo_proc_1 = 80; /* default */

        if (cursor.moveToFirst()) {
            tempo_proc_1 = cursor.getInt(1);
        }
        cursor.close();
        db.close();

        return tempo_proc_1;
    }

    public synchronized void updateTempoProc2(String id_user, int tempo_proc_2) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("tempo_proc_2", tempo_proc_2);

        db.update("WarmUpConfig", values, "id_user = ?", new String[] {String.valueOf(id_user)});
        db.close();
    }

    public synchronized int getTempoProc2(String id_user) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("WarmUpConfig", new String[] {"id_user", "tempo_proc_2"},
                "id_user = ?", new String[] {String.valueOf(id_user)}, null, null, null);

        // 80 mirrors insert's preset for tempo_proc_2.
        int tempo_proc_2 = 80; /* default */

        if (cursor.moveToFirst()) {
            tempo_proc_2 = cursor.getInt(1);
        }
        cursor.close();
        db.close();

        return tempo_proc_2;
    }

    /**
     * Any int is accepted and getGoToTechEx returns it unchanged.
     */
    public synchronized void updateGoToTechEx(String id_user, int go_to_tech_ex) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("go_to_tech_ex", go_to_tech_ex);

        db.update("WarmUpConfig", values, "id_user = ?", new String[] {String.valueOf(id_user)});
        db.close();
    }

    public synchronized int getGoToTechEx(String id_user) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("WarmUpConfig", new String[] {"id_user", "go_to_tech_ex"},
                "id_user = ?", new String[] {String.valueOf(id_user)}, null, null, null);

        // 0 is both insert's preset and the no-row fallback, so this value alone cannot show
        // whether the user has a row.
        int go_to_tech_ex = 0; /* default */

        if (cursor.moveToFirst()) {
            go_to_tech_ex = cursor.getInt(1);
        }
        cursor.close();
        db.close();

        return go_to_tech_ex;
    }

    public synchronized void updateStepsTime(String id_user, int steps_time) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("steps_time", steps_time);

        db.update("WarmUpConfig", values, "id_user = ?", new String[] {String.valueOf(id_user)});
        db.close();
    }

    public synchronized int getStepsTime(String id_user) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("WarmUpConfig", new String[] {"id_user", "steps_time"},
                "id_user = ?", new String[] {String.valueOf(id_user)}, null, null, null);

        // 60 matches insert's preset for steps_time.
        int steps_time = 60; /* default */

        if (cursor.moveToFirst()) {
            steps_time = cursor.getInt(1);
        }
        cursor.close();
        db.close();

        return steps_time;
    }

    public synchronized void updateFirstRun(String id_user, int first_run) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("first_run", first_run);

        db.update("WarmUpConfig", values, "id_user = ?", new String[] {String.valueOf(id_user)});
        db.close();
    }

    public synchronized int getFirstRun(String id_user) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("WarmUpConfig", new String[] {"id_user", "first_run"},
                "id_user = ?", new String[] {String.valueOf(id_user)}, null, null, null);

        // 0 serves for both a fresh row and a missing row, so this getter alone cannot tell
        // whether insert has run for the user.
        int first_run = 0; /* default */

        if (cursor.moveToFirst()) {
            first_run = cursor.getInt(1);
        }
        cursor.close();
        db.close();

        return first_run;
    }

    public synchronized void updateOnStart(String id_user, int on_start) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("on_start", on_start);

        db.update("WarmUpConfig", values, "id_user = ?", new String[] {String.valueOf(id_user)});
        db.close();
    }

    public synchronized int getOnStart(String id_user) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("WarmUpConfig", new String[] {"id_user", "on_start"},
                "id_user = ?", new String[] {String.valueOf(id_user)}, null, null, null);

        // 0 here, whereas insert stores 1, so a user with no row reads 0 while a freshly inserted
        // user reads 1.
        int on_start = 0; /* default */

        if (cursor.moveToFirst()) {
            on_start = cursor.getInt(1);
        }
        cursor.close();
        db.close();

        return on_start;
    }

    public synchronized void updateMode(String id_user, int mode) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("mode", mode);

        db.update("WarmUpConfig", values, "id_user = ?", new String[] {String.valueOf(id_user)});
        db.close();
    }

    public synchronized int getMode(String id_user) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("WarmUpConfig", new String[] {"id_user", "mode"},
                "id_user = ?", new String[] {String.valueOf(id_user)}, null, null, null);

        // Same split as on_start: 0 with no row, 1 right after insert.
        int mode = 0; /* default */

        if (cursor.moveToFirst()) {
            mode = cursor.getInt(1);
        }
        cursor.close();
        db.close();

        return mode;
    }

    @Override
    public synchronized void replaceIdUser(String old_id_user, String new_id_user, boolean allUsers) {

        SQLiteDatabase db = this.getWritableDatabase();

        // With allUsers true the old id is ignored and every row, whoever owns it, moves to
        // new_id_user; otherwise only rows of old_id_user change.
        if(allUsers)
            db.execSQL("update WarmUpConfig set id_user = ?", new Object[] {String.valueOf(new_id_user)});
        else
            db.execSQL("update WarmUpConfig set id_user = ? where id_user = ?", new Object[] {String.valueOf(new_id_user), String.valueOf(old_id_user)});

        db.close();
    }

    public synchronized void deleteUser(String id) {

        SQLiteDatabase db = this.getWritableDatabase();

        // After this, getters for that id return their fallbacks and updates match nothing until
        // insert runs again.
        db.execSQL("delete from WarmUpConfig where id_user = ?", new Object[] {String.valueOf(id)});
        db.close();
    }

    public synchronized void deleteAll() {

        SQLiteDatabase db = this.getWritableDatabase();

        // Empties the table but keeps its definition, unlike drop.
        db.execSQL("delete from WarmUpConfig");
        db.close();
    }

    public synchronized void drop() {

        SQLiteDatabase db = this.getWritableDatabase();

        // Afterwards every query and update on WarmUpConfig fails with a missing-table error until
        // create runs, because onCreate is not called again for a file that already exists.
        db.execSQL("drop table if exists WarmUpConfig");
        db.close();
    }

    public synchronized void create() {

        SQLiteDatabase db = this.getWritableDatabase();

        // if not exists makes this a no-op while the table is present. After drop it rebuilds the
        // same columns as onCreate, with steps_time and first_run declared in swapped order, which
        // is harmless because every access names its columns. The new table is empty, so insert
        // must run for each user.
        db.execSQL("create table if not exists WarmUpConfig(" +
                "id integer primary key autoincrement not null, " +
                "id_user varchar(32) not null, " +
                "mode unsigned int not null, " +
                "save_set unsigned int not null, " +
                "ex_id_1 varchar(32) not null, " +
                "ex_id_2 varchar(32) not null, " +
                "ex_id_3 varchar(32) not null, " +
                "ex_id_4 varchar(32) not null, " +
                "tempo_proc_1 unsigned int not null, " +
                "tempo_proc_2 unsigned int not null, " +
                "tempo_proc_3 unsigned int not null, " +
                "tempo_proc_4 unsigned int not null, " +
                "ex_time_1 unsigned int not null, " +
                "ex_time_2 unsigned int not null, " +
                "ex_time_3 unsigned int not null, " +
                "ex_time_4 unsigned int not null, " +
                "on_start unsigned int not null, " +
                "go_to_tech_ex unsigned int not null, " +
                "tempo_steps_2 unsigned int not null, " +
                "tempo_steps_4 unsigned int not null, " +
                "steps_time unsigned int not null, " +
                "first_run unsigned int not null, " +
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
        db.close();
    }

}
