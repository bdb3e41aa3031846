/*
 * Keeps per-user settings in a SpeedExConfig table, in its own SQLite file that onCreate builds on
 * first open, through a single SQLiteOpenHelper shared by the process. Every update and getter
 * matches rows by id_user, so insert(idUser) has to add a row for a user before any update takes
 * effect. Getters fall back to a fixed default when no row matches. The spare int columns back
 * named settings such as suggested and maximum tempo. Each query and update method is synchronized
 * on the one instance and opens and closes the database itself.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TabelaSpeedExConfig extends SQLiteOpenHelper implements ITabela {
    public static final String DB_FILENAME = "TabelaSpeedExConfig.db";
    private static final int DB_VERSION = 1;

    /**
     * Volatile so that the unlocked first check in getInstance never sees a half-built helper from
     * another thread.
     */
    private static volatile TabelaSpeedExConfig instance;

    /**
     * Only the Context from the first call builds the helper; later calls return that instance and
     * ignore their argument.
     */
    public static TabelaSpeedExConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (TabelaSpeedExGroup.class) {
                if (instance == null)
                    instance = new TabelaSpeedExConfig(context);
            }
        }
        return instance;
    }

    private TabelaSpeedExConfig(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file does not exist yet. SQLite gives "unsigned
        // int" columns integer affinity without rejecting negative numbers, and it does not
        // enforce varchar lengths, so the declared sizes are not limits.
        StringBuilder tableString = new StringBuilder();
        tableString.append("create table SpeedExConfig(");
        tableString.append("id integer primary key autoincrement not null, ");
        // id_user carries no unique constraint, so several rows can share one user. Only id, the
        // autoincrement key, is unique.
        tableString.append("id_user varchar(32) not null, ");
        tableString.append("curr_ex_id varchar(16) not null, ");
        tableString.append("curr_ex_speed unsigned int not null, ");
        tableString.append("curr_group_id varchar(16) not null, ");
        tableString.append("repeat_ex unsigned int not null, ");
        tableString.append("repeat_group unsigned int not null, ");
        tableString.append("ex_pause unsigned int not null, ");
        tableString.append("ex_count unsigned int not null, ");
        tableString.append("string1 varchar(32) not null, ");
        tableString.append("string2 varchar(32) not null, ");
        tableString.append("string3 varchar(32) not null, ");
        tableString.append("string4 varchar(32) not null, ");
        tableString.append("string5 varchar(32) not null, ");
        tableString.append("int1 unsigned int not null, ");
        tableString.append("int2 unsigned int not null, ");
        tableString.append("int3 unsigned int not null, ");
        tableString.append("int4 unsigned int not null, ");
        tableString.append("int5 unsigned int not null);");
        String tableSql = tableString.toString();
        db.execSQL(tableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Seeds defaults: speed 300, the top of the range updateCurrExSpeed allows, repeat counts of
     * 1, pause and count of 0, and empty ids. It does not check for an existing row, so calling it
     * twice for one user leaves two rows. Updates then change both rows, and getters read
     * whichever row the query returns first.
     */
    public synchronized void insert(String idUser) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("id_user", idUser);
        cv.put("curr_ex_id", "");
        cv.put("curr_ex_speed", 300);
        cv.put("curr_group_id", "");
        cv.put("repeat_ex", 1);
        cv.put("repeat_group", 1);
        cv.put("ex_pause", 0);
        cv.put("ex_count", 0);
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

        db.insert("SpeedExConfig", null, cv);
        db.close();
    }

    public synchronized void updateCurrExId(String idUser, String exId)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("curr_ex_id", exId);

        // An update that matches no id_user changes nothing and raises no error, so a user without
        // an inserted row silently keeps no settings.
        db.update("SpeedExConfig", contentValues, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Clamps the value to the range 40 to 300 before writing: 25 is stored as 40, 350 as 300, and
     * 120 unchanged.
     */
    public synchronized void updateCurrExSpeed(String idUser, int val)
    {
        SQLiteDatabase db = getWritableDatabase();
        if (val < 40) val = 40;
        if (val > 300) val = 300;

        ContentValues contentValues = new ContentValues();
        contentValues.put("curr_ex_speed", val);

        db.update("SpeedExConfig", contentValues, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    public synchronized void updateCurrGroupId(String idUser, String groupId)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("curr_group_id", groupId);

        db.update("SpeedExConfig", contentValues, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Stored as given, with no range check, unlike updateCurrExSpeed.
     */
    public synchronized void updateRepeatEx(String idUser, int repeatEx)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("repeat_ex", repeatEx);

        db.update("SpeedExConfig", contentValues, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    public synchronized void updateRepeatGroup(String idUser, int repeatGroup)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("repeat_group", repeatGroup);

        db.update("SpeedExConfig", contentValues, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    public synchronized void updateExPause(String idUser, int exPause)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ex_pause", exPause);

        db.update("SpeedExConfig", contentValues, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Returns 0 when the user has no row.
     */
    public synchronized int getExPause(String idUser)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor sqlCursor = db.query("SpeedExConfig", new String[]{"id_user", "ex_pause"},
                "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int exPause = 0;
        if (sqlCursor.moveToFirst()) exPause = sqlCursor.getInt(1);
        sqlCursor.close();
        db.close();

        return exPause;
    }

    /**
     * Stores the value as given; getExCount returns it, or 0 when the user has no row.
     */
    public synchronized void updateExCount(String idUser, int exCount)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ex_count", exCount);

        db.update("SpeedExConfig", contentValues, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    public synchronized int getExCount(String idUser)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor sqlCursor = db.query("SpeedExConfig", new String[]{"id_user", "ex_count"},
                "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int exCount = 0;
        if (sqlCursor.moveToFirst()) exCount = sqlCursor.getInt(1);
        sqlCursor.close();
        db.close();

        return exCount;
    }

    /**
     * When all is true, oldIdUser is ignored and every row is reassigned to newIdUser. Otherwise
     * only rows currently owned by oldIdUser change.
     */
    @Override
    public synchronized void replaceIdUser(String oldIdUser, String newIdUser, boolean all)
    {
        SQLiteDatabase db = getWritableDatabase();
        if (all)
            db.execSQL("update SpeedExConfig set id_user = ?",
                    new Object[]{String.valueOf(newIdUser)});
        else
            db.execSQL("update SpeedExConfig set id_user = ? " +
                    "where id_user = ?", new Object[]{String.valueOf(newIdUser), String.valueOf(oldIdUser)});
        db.close();
    }

    /**
     * Returns "" both when no row exists and when insert's empty default is still stored.
     */
    public synchronized String getCurrExId(String idUser)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor sqlCursor = db.query("SpeedExConfig", new String[]{"id_user", "curr_ex_id"},
                "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        String currExId = "";
        if (sqlCursor.moveToFirst()) currExId = sqlCursor.getString(1);
        sqlCursor.close();
        db.close();

        return currExId;
    }

    /**
     * Falls back to 60 when the user has no row, not to the 300 that insert stores.
     */
    public synchronized int getCurrExSpeed(String idUser)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor sqlCursor = db.query("SpeedExConfig", new String[]{"id_user", "curr_ex_speed"},
                "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int currExSpeed = 60;
        if (sqlCursor.moveToFirst()) currExSpeed = sqlCursor.getInt(1);
        sqlCursor.close();
        db.close();

        return currExSpeed;
    }

    /**
     * Returns "" when no row matches, the same value insert stores, so the two cases look alike.
     */
    public synchronized String getCurrGroupId(String idUser)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor sqlCursor = db.query("SpeedExConfig", new String[]{"id_user", "curr_group_id"},
                "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        String currGroupId = "";
        if (sqlCursor.moveToFirst()) currGroupId = sqlCursor.getString(1);
        sqlCursor.close();
        db.close();

        return currGroupId;
    }

    /**
     * Returns 0 when no row matches, whereas a freshly inserted row holds 1.
     */
    public synchronized int getRepeatEx(String idUser)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor sqlCursor = db.query("SpeedExConfig", new String[]{"id_user", "repeat_ex"},
                "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int repeatEx = 0;
        if (sqlCursor.moveToFirst()) repeatEx = sqlCursor.getInt(1);
        sqlCursor.close();
        db.close();

        return repeatEx;
    }

    /**
     * Returns 0 when no row matches, whereas a freshly inserted row holds 1.
     */
    public synchronized int getRepeatGroup(String idUser)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor sqlCursor = db.query("SpeedExConfig", new String[]{"id_user", "repeat_group"},
                "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int repeatGroup = 0;
        if (sqlCursor.moveToFirst()) repeatGroup = sqlCursor.getInt(1);
        sqlCursor.close();
        db.close();

        return repeatGroup;
    }

    //int1
    public synchronized void updateInt1(String idUser, int val)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("int1", val);

        db.update("SpeedExConfig", contentValues, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Falls back to 1 when the user has no row, unlike the other int getters, which fall back to
     * 0.
     */
    public synchronized int getInt1(String idUser)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor sqlCursor = db.query("SpeedExConfig", new String[]{"id_user", "int1"},
                "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int val = 1;
        if (sqlCursor.moveToFirst()) val = sqlCursor.getInt(1);
        sqlCursor.close();
        db.close();

        return val;
    }

    //int2
    public synchronized void updateSugestedTempo(String idUser, int val)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("int2", val);

        db.update("SpeedExConfig", contentValues, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Reads the same int2 column that updateSugestedTempo writes; returns 0 when no row matches.
     */
    public synchronized int getSugestedTempo(String idUser)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor sqlCursor = db.query("SpeedExConfig", new String[]{"id_user", "int2"},
                "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int val = 0;
        if (sqlCursor.moveToFirst()) val = sqlCursor.getInt(1);
        sqlCursor.close();
        db.close();

        return val;
    }

    //int3
    public synchronized void updateShowNewSpeedExMenu(String idUser, int val)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("int3", val);

        db.update("SpeedExConfig", contentValues, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Reads int3, the column updateShowNewSpeedExMenu writes; returns 0 when the user has no row.
     */
    public synchronized int getShowNewSpeedExMenu(String idUser)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor sqlCursor = db.query("SpeedExConfig", new String[]{"id_user", "int3"},
                "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int val = 0;
        if (sqlCursor.moveToFirst()) val = sqlCursor.getInt(1);
        sqlCursor.close();
        db.close();

        return val;
    }

    //int4
    public synchronized void updateMaxTempo(String idUser, int val)
    {
        // Stored without clamping, so it can differ from the 40 to 300 range used for
        // curr_ex_speed.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("int4", val);

        db.update("SpeedExConfig", contentValues, "id_user = ?", new String[]{String.valueOf(idUser)});
        db.close();
    }

    /**
     * Reads int4, the column updateMaxTempo writes; returns 0 when no row matches.
     */
    public synchronized int getMaxTempo(String idUser)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor sqlCursor = db.query("SpeedExConfig", new String[]{"id_user", "int4"},
                "id_user = ?", new String[]{String.valueOf(idUser)}, null, null, null);
        int val = 0;
        if (sqlCursor.moveToFirst()) val = sqlCursor.getInt(1);
        sqlCursor.close();
        db.close();

        return val;
    }

    /**
     * Removes the rows of every user. Afterwards each getter returns its default, and each update
     * matches nothing until insert adds a row again.
     */
    public synchronized void deleteAll()
    {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "delete from SpeedExConfig";
        db.execSQL(sql);
        db.close();
    }
}
