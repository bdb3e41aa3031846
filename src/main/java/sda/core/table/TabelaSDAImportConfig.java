/*
 * Holds import bookkeeping in one SQLite table, SDAImportConfig, in its own file behind a shared
 * helper: five user id slots, counters and the current user's id. onCreate seeds the table with a
 * single row, getCurrUserId reads the current id, and replaceIdUser renames an id across the slots
 * and the current id in one statement. Each data method is synchronized on the instance and opens
 * and closes the database per call.
 */
package sda.core.table;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TabelaSDAImportConfig extends SQLiteOpenHelper implements ITabela {
    public final static String DB_FILENAME = "TabelaSDAImportConfig.db";
    private static final int DB_VERSION = 1;
    private static volatile TabelaSDAImportConfig instance;

    private TabelaSDAImportConfig(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    /**
     * Same double-checked locking as the config table; only the Context of the first call is used.
     */
    public static TabelaSDAImportConfig getInstance(Context context) {
        TabelaSDAImportConfig localInstance = instance;
        if (localInstance == null) {
            synchronized (TabelaSDAImportConfig.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new TabelaSDAImportConfig(context);
                }
            }
        }
        return localInstance;
    }

    /**
     * Returns curr_user_id of the first row, or "" when the table holds no row.
     */
    public synchronized String getCurrUserId() {
        String currUserId = "";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("SDAImportConfig", new String[]{"curr_user_id"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            currUserId = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return currUserId;
    }

    /**
     * Each CASE sees the row's values from before the update, so comparisons use the old
     * curr_user_id even though that column is set in the same statement. With updateAll, slots
     * equal to the old current id get newIdUser, and curr_user_id becomes newIdUser
     * unconditionally. Example: slots a, b and three empties, with current a and new z, become z,
     * b and three empties, with current z. Otherwise only slots and a current id equal to
     * currIdUser change.
     */
    @Override
    public synchronized void replaceIdUser(String currIdUser, String newIdUser, boolean updateAll) {
        SQLiteDatabase db = this.getWritableDatabase();
        if (updateAll) {
            String n = String.valueOf(newIdUser);
            db.execSQL("update SDAImportConfig set id_user_1 = case when id_user_1 = curr_user_id then ? else id_user_1 end, " +
                    "id_user_2 = case when id_user_2 = curr_user_id then ? else id_user_2 end, " +
                    "id_user_3 = case when id_user_3 = curr_user_id then ? else id_user_3 end, " +
                    "id_user_4 = case when id_user_4 = curr_user_id then ? else id_user_4 end, " +
                    "id_user_5 = case when id_user_5 = curr_user_id then ? else id_user_5 end, curr_user_id = ?",
                    new Object[]{n, n, n, n, n, n});
        } else {
            String n = String.valueOf(newIdUser);
            String c = String.valueOf(currIdUser);
            // Bind args alternate c then n, matching each CASE's compare and replace placeholders
            // in order, six pairs in all.
            db.execSQL("update SDAImportConfig set id_user_1 = case when id_user_1 = ? then ? else id_user_1 end, " +
                    "id_user_2 = case when id_user_2 = ? then ? else id_user_2 end, " +
                    "id_user_3 = case when id_user_3 = ? then ? else id_user_3 end, " +
                    "id_user_4 = case when id_user_4 = ? then ? else id_user_4 end, " +
                    "id_user_5 = case when id_user_5 = ? then ? else id_user_5 end, " +
                    "curr_user_id = case when curr_user_id = ? then ? else curr_user_id end",
                    new Object[]{c, n, c, n, c, n, c, n, c, n, c, n});
        }
        db.close();
    }

    /**
     * The seed row goes too, and onCreate does not run again for an existing file, so
     * getCurrUserId returns "" afterwards.
     */
    public synchronized void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from SDAImportConfig");
        db.close();
    }

    /**
     * Creates the table and seeds its one row. Slot 1 and curr_user_id take the value of
     * TabelaProfile.getCurrentIdUser(), slots 2 to 5 are empty, user_count and curr_user_number
     * are 1, and user_count_max is 5. That id is read only when the file is created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table SDAImportConfig(id integer primary key autoincrement not null, id_user_1 varchar(32) not null, " +
                "id_user_2 varchar(32) not null, id_user_3 varchar(32) not null, id_user_4 varchar(32) not null, " +
                "id_user_5 varchar(32) not null, user_count unsigned int not null, user_count_max unsigned int not null, " +
                "curr_user_number unsigned int not null, curr_user_id varchar(32) not null);");

        db.execSQL("insert into SDAImportConfig(id_user_1, id_user_2, id_user_3, id_user_4, id_user_5, user_count, user_count_max, " +
                "curr_user_number, curr_user_id) values (?, '', '', '', '', 1, 5, 1, ?);",
                new Object[]{String.valueOf(TabelaProfile.getCurrentIdUser()), String.valueOf(TabelaProfile.getCurrentIdUser())});
    }

    /**
     * Empty, so raising DB_VERSION leaves the existing table and row unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
