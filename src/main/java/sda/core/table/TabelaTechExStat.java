/*
 * Stores one row per exercise play (user id, exercise id, tempo, a completion flag, play time and
 * date) in a single-table SQLite file, and answers per-user statistics from it. getInstance hands
 * out one shared instance. Every data method is synchronized on it and opens the database, runs
 * one statement and closes the database before returning. insert, replaceIdUser and the two delete
 * methods write; the rest only read, filtering by id_user and often ex_id, and fall back to 0, an
 * empty string or an empty list when nothing matches.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import sda.core.container.CwHistoryItem;
import sda.core.container.PlayRecord;

public final class TabelaTechExStat extends SQLiteOpenHelper implements ITabela{

    public static final String DB_FILENAME = "TabelaTechExStat.db";

    /**
     * volatile so that a thread seeing a non-null value in the unsynchronized first check also
     * sees a fully built helper.
     */
    private static volatile TabelaTechExStat instance = null;

    // singleton
    public static TabelaTechExStat getInstance(Context context) {

        if (instance == null) {
            synchronized (TabelaTechExStat.class) {

                if (instance == null) {
                    instance = new TabelaTechExStat(context);
                }
            }
        }

        return instance;
    }

    /**
     * SQLiteOpenHelper compares this with the version stored in the file; raising it sends
     * existing files through onUpgrade, whose empty body leaves their table in its first layout.
     */
    private static final int DB_VERSION = 1;

    private TabelaTechExStat(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Declared types such as unsigned int and tinyint contain INT, so SQLite gives those
        // columns integer affinity; cw_date is text and getLastDaysPlay compares it as text.
        db.execSQL("create table TechExStat(" +
                "id integer primary key autoincrement not null, " +
                "id_user varchar(32) not null, " +
                "ex_id varchar(4) not null, " +
                "tempo unsigned int not null, " +
                "cw_ok tinyint not null, " +
                "playtime unsigned int not null, " +
                "cw_date text not null);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Nothing prevents duplicates: each call adds a new row with a fresh autoincrement id, which
     * is what lets the count, sum and history queries see every play.
     */
    public synchronized void insert(String id_user, String exId, int tempo, int cw_ok, int playtime, String cw_date) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("id_user", id_user);
        values.put("ex_id", exId);
        values.put("tempo", tempo);
        values.put("cw_ok", cw_ok);
        values.put("playtime",playtime);
        values.put("cw_date",cw_date);

        db.insert("TechExStat", null, values);
        db.close();
    }

    /**
     * True when at least one play row exists for the user and exercise pair, whatever its cw_ok
     * value.
     */
    public synchronized boolean isIdExsist(String id_user, String ex_id) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("TechExStat", new String[] { "id_user", "ex_id"}, "id_user = ? and ex_id = ?",
                new String[] { String.valueOf(id_user), String.valueOf(ex_id)}, null, null, null);

        if (cursor.getCount() >= 1) {
            cursor.close();
            db.close();
            return true;
        }
        cursor.close();
        db.close();

        return false;
    }

    @Override
    public synchronized void replaceIdUser(String old_id_user, String new_id_user, boolean allUsers) {

        SQLiteDatabase db = this.getWritableDatabase();

        // With allUsers set, old_id_user is ignored and every row in the table moves to
        // new_id_user.
        if(allUsers)
            db.execSQL("update TechExStat set id_user = ?", new Object[] { String.valueOf(new_id_user)});
        else
            db.execSQL("update TechExStat set id_user = ? where id_user = ?", new Object[] { String.valueOf(new_id_user), String.valueOf(old_id_user)});

        db.close();
    }

    public synchronized int getTempo(String id, String ex_id){

        SQLiteDatabase db = this.getReadableDatabase();

        // No order is given, so the tempo comes from whichever matching row SQLite returns first;
        // 0 means no row matched.
        Cursor cursor = db.query("TechExStat", new String[] { "id_user", "ex_id", "tempo"}, "id_user = ? and ex_id = ?",
                new String[] { String.valueOf(id), String.valueOf(ex_id)}, null, null, null);

        int tempo = 0;

        if (cursor.moveToFirst()) {
            tempo = cursor.getInt(2);
        }
        cursor.close();
        db.close();

        return tempo;
    }

    public synchronized int getMaxTempo(String id, String ex_id){

        SQLiteDatabase db = this.getReadableDatabase();

        // Sorting by tempo descending puts the highest first: stored tempos 90, 120 and 100 give
        // 120, and no rows give 0.
        Cursor cursor = db.query("TechExStat", new String[] { "id_user", "ex_id", "tempo"}, "id_user = ? and ex_id = ?",
                new String[] { String.valueOf(id), String.valueOf(ex_id)}, null, null, "tempo desc");

        int tempo = 0;

        if (cursor.moveToFirst()) {
            tempo = cursor.getInt(2);
        }
        cursor.close();
        db.close();

        return tempo;
    }

    public synchronized String getCwDate(String id, String ex_id){

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query("TechExStat", new String[] { "id_user", "ex_id", "cw_date"}, "id_user = ? and ex_id = ?",
                new String[] { String.valueOf(id), String.valueOf(ex_id)}, null, null, null);

        // Callers get an empty string when the pair has no rows.
        String cwDate = "";

        if (cursor.moveToFirst())
            cwDate = cursor.getString(2);

        cursor.close();
        db.close();

        return cwDate;
    }

    public synchronized List<CwHistoryItem> getRecord(String id, String ex_id){

        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = new String[] { "id_user", "ex_id", "tempo", "cw_ok", "playtime", "cw_date"};
        List<CwHistoryItem> historyList = new ArrayList<>();

        // The order and limit ride inside the selection text, which SQLiteDatabase.query places
        // after WHERE, so at most the 30 newest rows by id come back, newest first.
        Cursor cursor =  db.query("TechExStat", columns, "id_user = ? and ex_id = ? order by id desc limit 30",
                new String[] { String.valueOf(id), String.valueOf(ex_id)}, null, null, null);

        while (cursor.moveToNext()) {
            // Column 0 (id_user) is skipped; indexes 1 to 5 follow the columns array: ex_id,
            // tempo, cw_ok, playtime, cw_date.
            historyList.add(new CwHistoryItem(cursor.getString(1), cursor.getInt(2),cursor.getInt(3), cursor.getInt(4), cursor.getString(5)));
        }

        cursor.close();
        db.close();

        return historyList;
    }

    public synchronized int getCompletedCount(String id) {

        SQLiteDatabase db = this.getReadableDatabase();

        // Counts every completed play, so one exercise finished three times adds 3.
        Cursor cursor = db.query("TechExStat", new String[]{"id_user", "cw_ok"}, "id_user = ? and cw_ok = 1", new String[]{String.valueOf(id)}, null, null, null);

        int val = cursor.getCount();
        cursor.close();
        db.close();

        return val;
    }

    public synchronized int getUniqueCompletedCount(String id) {

        SQLiteDatabase db = this.getReadableDatabase();

        // Grouping by ex_id leaves one result row per distinct exercise, and the cursor's row
        // count is the answer: completions of a, a and b give 2.
        Cursor cursor = db.query("TechExStat", new String[]{"count(ex_id)", "id_user", "ex_id", "cw_ok"}, "id_user = ? and cw_ok = 1", new String[]{String.valueOf(id)}, "ex_id", null, null);

        int val = cursor.getCount();
        cursor.close();
        db.close();

        return val;
    }

    public synchronized int getCount(String id, String ex_id) {

        SQLiteDatabase db = this.getReadableDatabase();

        // Counts all plays of the pair, completed or not.
        Cursor cursor = db.query("TechExStat", new String[]{"id_user", "ex_id"}, "id_user = ? and ex_id = ?", new String[]{String.valueOf(id), String.valueOf(ex_id)}, null, null, null);

        int val = cursor.getCount();
        cursor.close();
        db.close();

        return val;
    }

    public synchronized int getCompletedPlayTimeSum(String id) {

        SQLiteDatabase db = this.getReadableDatabase();

        // An aggregate without GROUP BY yields exactly one row, so moveToFirst succeeds and column
        // 1 holds the total play time of completed plays.
        Cursor cursor = db.query("TechExStat", new String[]{"id_user", "sum(playtime)", "cw_ok"}, "id_user = ? and cw_ok = 1", new String[]{String.valueOf(id)}, null, null, null);

        int time_sum = 0;

        if (cursor.moveToFirst())
            time_sum = cursor.getInt(1);

        cursor.close();
        db.close();

        return time_sum;
    }

    public synchronized List<String> getUniqueCwId(String id) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = new String[]{"count(ex_id)", "id_user", "ex_id", "tempo"};
        List<String> cwId_list = new ArrayList<>();

        // HAVING max(tempo) keeps a group only when its highest tempo is nonzero, so exercises
        // whose best recorded tempo is 0 are left out; column 2 of each row is ex_id.
        Cursor cursor = db.query("TechExStat", columns, "id_user = ? ", new String[]{String.valueOf(id)}, "ex_id",
                "max(tempo)", null);

        if(cursor.getCount() > 0)
            while(cursor.moveToNext()) {
                cwId_list.add(cursor.getString(2));
            }

        cursor.close();
        db.close();

        return cwId_list;
    }

    public synchronized List<PlayRecord> getLastDaysPlay(String id, int days) {

        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = new String[]{"id_user", "count(cw_date)", "date(cw_date)", "sum(playtime)"};
        List<PlayRecord> last_days = new ArrayList<>();

        // days is pasted into the date modifier, so -7 gives date('now','-7 days'), the UTC date a
        // week back; the text comparison needs cw_date to begin with a yyyy-mm-dd date. Rows are
        // grouped per calendar day and the empty having string adds no filter.
        Cursor cursor = db.query("TechExStat", columns, "id_user = ? and cw_date >= date('now','" + days + " days')",
                new String[]{String.valueOf(id)}, "date(cw_date)", "", null);

        if(cursor.getCount() > 0)
            while(cursor.moveToNext()) {
                // Each PlayRecord gets the day's play count, the day string and that day's summed
                // play time.
                last_days.add(new PlayRecord(cursor.getInt(1),cursor.getString(2) ,cursor.getInt(3)));
            }

        cursor.close();
        db.close();

        return last_days;
    }

    public synchronized void deleteUser(String id) {

        SQLiteDatabase db = this.getWritableDatabase();

        // Removes every play row of that user, completed or not.
        db.execSQL("delete from TechExStat where id_user = ?", new Object[]{String.valueOf(id)});
        db.close();
    }

    public synchronized void deleteAll() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from TechExStat");
        db.close();
    }
}
