/*
 * Stores per-user exercise records in one SQLite table, Cwiczenia, reached through a single shared
 * helper from getInstance. Each row pairs a user id with an exercise id and holds a tempo, flags
 * for special exercises (cw_specialne), a cycle counter (cws_count), an end state (cw_end), a new
 * flag and spare string and int columns. Every public method opens the database, runs one query or
 * update, and releases it before returning, so no connection is held between calls. Special
 * exercises move through a rotation: getFirstFreeCws picks one at count 0, incActualCwsCount marks
 * it 1, incCwsCount advances started ones, and resetCwsCount frees those past the number of
 * special rows.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sda.core.LogHelper;

public final class TabelaCwiczenia extends SQLiteOpenHelper implements ITabela
{
    /**
     * Name of the database file that the helper opens inside the app's database directory.
     */
    public static final String DB_FILENAME = "TabelaCwiczenia.db";

    /**
     * Passed to SQLiteOpenHelper; raising it makes the helper call onUpgrade, which makes no
     * schema change.
     */
    private static final int DB_VERSION = 1;
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built helper to
     * other threads.
     */
    private static volatile TabelaCwiczenia instance = null;

    private TabelaCwiczenia(Context context)
    {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    /**
     * Returns the one shared helper, creating it on the first call; the context given on that
     * first call is the one kept, and contexts passed later are ignored.
     */
    public static TabelaCwiczenia getInstance(Context context)
    {
        if (TabelaCwiczenia.instance == null) {
            synchronized (TabelaProfile.class) {
                if (TabelaCwiczenia.instance == null) {
                    TabelaCwiczenia.instance = new TabelaCwiczenia(context);
                }
            }
        }

        return TabelaCwiczenia.instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // SQLite applies type affinity, so unsigned int and tinyint become plain integers and
        // varchar lengths are not enforced; the ranges on tempo come only from the update methods
        // below.
        db.execSQL("create table Cwiczenia("
                + "id integer primary key autoincrement not null,"
                + " id_user varchar(32) not null,"
                + " id_cw_tech varchar(64) not null,"
                + " tempo unsigned int not null,"
                + " cw_specialne tinyint not null,"
                + " cw_letter varchar(1) not null,"
                + " cws_count int not null,"
                + " cw_end tinyint not null,"
                + " cw_new tinyint not null,"
                + " string1 varchar(32) not null,"
                + " string2 varchar(32) not null,"
                + " string3 varchar(32) not null,"
                + " string4 varchar(32) not null,"
                + " string5 varchar(32) not null,"
                + " int1 unsigned int not null,"
                + " int2 unsigned int not null,"
                + " int3 unsigned int not null,"
                + " int4 unsigned int not null,"
                + " int5 unsigned int not null"
                + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    /**
     * Shortcut for a fresh row with tempo 60, cw_end 2 and cw_new 0, the cw_end state that
     * getFirstFreeCwFromCal looks for.
     */
    public void insert(String id_user, String id_cw_tech, int cw_specjalne, int cws_count)
    {
        insert(id_user, id_cw_tech, 60, cw_specjalne, cws_count, 2, 0);
    }

    /**
     * Insert new row.
     * int1 - maksymalne tempo, int2 - sugerowane tempo, int3 - licznik przerw timera.
     */
    public synchronized void insert(String id_user, String id_cw_tech, int tempo, int cw_specjalne, int cws_count, int cw_end, int cw_new)
    {
        // Each insert adds a new row even if the user already has this exercise; duplicates are
        // only removed later by deleteCwDuplicates.
        SQLiteDatabase db = getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("id_user", id_user);
        cv.put("id_cw_tech", id_cw_tech);
        cv.put("tempo", tempo);
        cv.put("cw_specialne", cw_specjalne);
        // Every text column is declared not null, so unused ones get an empty string instead of
        // being left out.
        cv.put("cw_letter", "");
        cv.put("cws_count", cws_count);
        cv.put("cw_end", cw_end);
        cv.put("cw_new", cw_new);
        cv.put("string1", "");
        cv.put("string2", "");
        cv.put("string3", "");
        cv.put("string4", "");
        cv.put("string5", "");
        cv.put("int1", 0);
        // The suggested tempo always starts at 60, whatever tempo was passed in.
        cv.put("int2", 60);
        cv.put("int3", 0);
        cv.put("int4", 0);
        cv.put("int5", 0);

        db.insert("Cwiczenia", null, cv);
        db.close();
    }

    public void updateTempo(String id_user, String id_cw_tech, int val)
    {
        // Clamps to 40..250 before writing, e.g. 30 is stored as 40 and 300 as 250.
        if (val < 40) {
            val = 40;
        }

        if (val > 250) {
            val = 250;
        }

        updateColumn(id_user, id_cw_tech, "tempo", val);
    }

    public void updateMaxTempo(String id_user, String id_cw_tech, int max_tempo)
    {
        // Only an upper bound is applied here; values below 40, including 0 and negatives, are
        // stored as given.
        if (max_tempo > 250) {
            max_tempo = 250;
        }

        updateColumn(id_user, id_cw_tech, "int1", max_tempo);
    }

    public void updateSugestedTempo(String id_user, String id_cw_tech, int sugested_tempo)
    {
        // Same 40..250 clamp as updateTempo.
        if (sugested_tempo < 40) {
            sugested_tempo = 40;
        }
        if (sugested_tempo > 250) {
            sugested_tempo = 250;
        }

        updateColumn(id_user, id_cw_tech, "int2", sugested_tempo);
    }

    public void updateTimerBreakCounter(String id_user, String id_cw_tech, int counter)
    {
        updateColumn(id_user, id_cw_tech, "int3", counter);
    }

    public void updateCwEnd(String id_user, String id_cw_tech, int val)
    {
        updateColumn(id_user, id_cw_tech, "cw_end", val);
    }

    public void updateCwsCount(String id_user, String id_cw_tech, int val)
    {
        updateColumn(id_user, id_cw_tech, "cws_count", val);
    }

    /**
     * Shared writer for one int column; it updates every row matching both ids, so duplicated rows
     * all receive the value, and a missing row leaves the table unchanged without any error.
     */
    private synchronized void updateColumn(String id_user, String id_cw_tech, String col_name, int val)
    {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(col_name, val);

        String where = "id_user = ?";
        where += " and ";
        where += "id_cw_tech = ?";

        // String.valueOf turns a null id into the text "null", so a null argument matches rows
        // stored with that literal text.
        db.update("Cwiczenia", cv, where, new String[]{String.valueOf(id_user), String.valueOf(id_cw_tech)});
        db.close();
    }

    @Override
    public synchronized void replaceIdUser(String id_user, String id_new, boolean all)
    {
        SQLiteDatabase db = getWritableDatabase();

        // With all set, every row in the table gets id_new and the id_user argument is not used.
        if (all) {
            db.execSQL("update Cwiczenia set id_user = ?",
                    new Object[]{String.valueOf(id_new)});
        } else {
            db.execSQL("update Cwiczenia set id_user = ? where id_user = ?",
                    new Object[]{String.valueOf(id_new), String.valueOf(id_user)});
        }

        db.close();
    }

    /**
     * Sets cw_new to 1; there is no method here that sets it back to 0.
     */
    public synchronized void updateCwNew(String id_user, String id_cw_tech)
    {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("cw_new", 1);

        String where = "id_user = ?";
        where += " and ";
        where += "id_cw_tech = ?";

        db.update("Cwiczenia", cv, where, new String[]{String.valueOf(id_user), String.valueOf(id_cw_tech)});
        db.close();
    }

    public void updateCwSpecjalne(String id_user, String id_cw_tech, int val)
    {
        updateColumn(id_user, id_cw_tech, "cw_specialne", val);
    }

    /**
     * True when at least one row has this user and exercise id pair.
     */
    public synchronized boolean isIdExsist(String id_user, String id_cw_tech)
    {
        SQLiteDatabase db = getReadableDatabase();

        String where = "id_user = ?";
        where += " and ";
        where += "id_cw_tech = ?";

        String[] cols = {"id_user", "id_cw_tech"};
        Cursor c = db.query("Cwiczenia",
                cols, where,
                new String[]{String.valueOf(id_user), String.valueOf(id_cw_tech)}, null, null, null);

        boolean val = c.moveToFirst();

        c.close();
        db.close();

        return val;
    }

    public synchronized int getTempo(String id_user, String id_cw_tech)
    {
        SQLiteDatabase db = getReadableDatabase();

        String where = "id_user = ?";
        where += " and ";
        where += "id_cw_tech = ?";

        String[] cols = {"id_user", "id_cw_tech", "tempo"};
        Cursor c = db.query("Cwiczenia",
                cols, where,
                new String[]{String.valueOf(id_user), String.valueOf(id_cw_tech)}, null, null, null);

        // Falls back to 60 when no row matches, and logs an error with a fresh exception so the
        // call site shows in the log.
        int val = 60;
        if (c.moveToFirst()) {
            val = c.getInt(2);
        } else {
            LogHelper.e(
                    "TabelaCwiczenia::getTempo(): failed, id_user = " + id_user + ", id_cw_tech = " + id_cw_tech,
                    new Exception("TabelaCwiczenia::getTempo(): failed, id_user = " + id_user + ", id_cw_tech = " + id_cw_tech));
        }

        c.close();
        db.close();

        return val;
    }

    public synchronized int getMaxTempo(String id_user, String id_cw_tech)
    {
        SQLiteDatabase db = getReadableDatabase();

        String where = "id_user = ?";
        where += " and ";
        where += "id_cw_tech = ?";

        String[] cols = {"id_user", "id_cw_tech", "int1"};
        Cursor c = db.query("Cwiczenia",
                cols, where,
                new String[]{String.valueOf(id_user), String.valueOf(id_cw_tech)}, null, null, null);

        // Falls back to 0, the same value insert writes into int1.
        int val = 0;
        if (c.moveToFirst()) {
            val = c.getInt(2);
        } else {
            LogHelper.e(
                    "TabelaCwiczenia::getMaxTempo(): failed, id_user = " + id_user + ", id_cw_tech = " + id_cw_tech,
                    new Exception("TabelaCwiczenia::getMaxTempo(): failed, id_user = " + id_user + ", id_cw_tech = " + id_cw_tech));
        }

        c.close();
        db.close();

        return val;
    }

    public synchronized int getSugestedTempo(String id_user, String id_cw_tech)
    {
        SQLiteDatabase db = getReadableDatabase();

        String where = "id_user = ?";
        where += " and ";
        where += "id_cw_tech = ?";

        String[] cols = {"id_user", "id_cw_tech", "int2"};
        Cursor c = db.query("Cwiczenia",
                cols, where,
                new String[]{String.valueOf(id_user), String.valueOf(id_cw_tech)}, null, null, null);

        // Falls back to 60, matching the initial int2 written by insert.
        int val = 60;
        if (c.moveToFirst()) {
            val = c.getInt(2);
        } else {
            LogHelper.e(
                    "TabelaCwiczenia::getMaxTempo(): failed, id_user = " + id_user + ", id_cw_tech = " + id_cw_tech,
                    new Exception("TabelaCwiczenia::getMaxTempo(): failed, id_user = " + id_user + ", id_cw_tech = " + id_cw_tech));
        }

        c.close();
        db.close();

        return val;
    }

    public synchronized int getTimerBreakCounter(String id_user, String id_cw_tech)
    {
        SQLiteDatabase db = getReadableDatabase();

        String where = "id_user = ?";
        where += " and ";
        where += "id_cw_tech = ?";

        String[] cols = {"id_user", "id_cw_tech", "int3"};
        Cursor c = db.query("Cwiczenia",
                cols, where,
                new String[]{String.valueOf(id_user), String.valueOf(id_cw_tech)}, null, null, null);

        // Falls back to 0 when no row matches.
        int val = 0;
        if (c.moveToFirst()) {
            val = c.getInt(2);
        } else {
            LogHelper.e(
                    "TabelaCwiczenia::getMaxTempo(): failed, id_user = " + id_user + ", id_cw_tech = " + id_cw_tech,
                    new Exception("TabelaCwiczenia::getMaxTempo(): failed, id_user = " + id_user + ", id_cw_tech = " + id_cw_tech));
        }

        c.close();
        db.close();

        return val;
    }

    public synchronized int getCwEnd(String id_user, String id_cw_tech)
    {
        SQLiteDatabase db = getReadableDatabase();

        String where = "id_user = ?";
        where += " and ";
        where += "id_cw_tech = ?";

        String[] cols = {"id_user", "id_cw_tech", "cw_end"};
        Cursor c = db.query("Cwiczenia",
                cols, where,
                new String[]{String.valueOf(id_user), String.valueOf(id_cw_tech)}, null, null, null);

        // No row gives 0, which is silently indistinguishable from a stored 0.
        int val = 0;
        if (c.moveToFirst()) {
            val = c.getInt(2);
        }

        c.close();
        db.close();

        return val;
    }

    public synchronized int getCwSpecial(String id_user, String id_cw_tech)
    {
        SQLiteDatabase db = getReadableDatabase();

        String where = "id_user = ?";
        where += " and ";
        where += "id_cw_tech = ?";

        String[] cols = {"id_user", "id_cw_tech", "cw_specialne"};
        Cursor c = db.query("Cwiczenia",
                cols, where,
                new String[]{String.valueOf(id_user), String.valueOf(id_cw_tech)}, null, null, null);

        // No row reads as 0, the non-special value.
        int val = 0;
        if (c.moveToFirst()) {
            val = c.getInt(2);
        }

        c.close();
        db.close();

        return val;
    }

    /**
     * Counts the user's special rows, duplicates included; resetCwsCount uses this as its cycle
     * length.
     */
    public synchronized int getCwsIlosc(String id_user)
    {
        SQLiteDatabase db = getReadableDatabase();

        String where = "id_user = ?";
        where += " and ";
        where += "cw_specialne = 1";

        String[] cols = {"id_user", "cw_specialne"};
        Cursor c = db.query("Cwiczenia",
                cols, where,
                new String[]{String.valueOf(id_user)}, null, null, null);

        int count = c.getCount();

        c.close();
        db.close();

        return count;
    }

    public synchronized int getLastCwsCount(String id_user)
    {
        SQLiteDatabase db = getReadableDatabase();

        String where = "id_user = ?";
        where += " and ";
        where += "cw_specialne = 1";

        String[] cols = {"id_user", "cws_count"};
        Cursor c = db.query("Cwiczenia",
                cols, where,
                new String[]{String.valueOf(id_user)}, null, null, null);

        int cws_count = 0;
        // The query has no order by, so the row taken as last follows SQLite's scan order rather
        // than any explicit sort.
        if (c.moveToLast()) {
            cws_count = c.getInt(1);
        }

        c.close();
        db.close();

        return cws_count;
    }

    /**
     * Removes rows of every user; the autoincrement counter is kept, so new ids continue from the
     * old maximum.
     */
    public synchronized void deleteAll()
    {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from Cwiczenia");
        db.close();
    }

    public synchronized void deleteAllFromUser(String id_user)
    {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from Cwiczenia where id_user = ?", new Object[]{String.valueOf(id_user)});
        db.close();
    }

    /**
     * Wywola zbior komunikatow logowania zilustrowanych dzialan operacji na bazie.
     */
    public synchronized void debugPrintSpecial()
    {
        // Lists special rows of all users, not of one user.
        SQLiteDatabase db = getReadableDatabase();

        String[] cols = {"id", "id_cw_tech", "cws_count", "cw_end", "tempo", "cw_specialne"};
        Cursor c = db.query("Cwiczenia",
                cols, "cw_specialne = 1",
                null, null, null, null);

        if (c.getCount()>0) {
            LogHelper.i("TabelaCwiczenia::debugPrintSpecial(): Database records:");
            // A fresh cursor sits before the first row, so moveToNext visits every row starting
            // with the first.
            while (c.moveToNext()) {
                String s = Integer.toString(c.getInt(0)) + ". ";
                s += c.getString(1) + " :: ";
                s += Integer.toString(c.getInt(2)) + " :: ";
                s += Integer.toString(c.getInt(3)) + " :: ";
                // Prints id, exercise id, cws_count, cw_end and tempo, joined by " :: ".
                s += Integer.toString(c.getInt(4));

                LogHelper.d(s);
            }
        } else {
            LogHelper.w("TabelaCwiczenia::debugPrintSpecial(): No special cw.");
        }

        c.close();
        db.close();
    }

    /**
     * Zwraca zawartosc tabeli jako tekst do wyslania mailem.
     */
    public synchronized String debugPrintToMail()
    {
        SQLiteDatabase db = getReadableDatabase();

        String[] cols = {
            "id",
            "id_user",
            "id_cw_tech",
            "tempo",
            "cw_specialne",
            "cw_letter",
            "cws_count",
            "cw_end"
        };
        Cursor c = db.query("Cwiczenia",
                cols, null,
                null, null, null, null);

        StringBuilder sb = new StringBuilder();

        sb.append("Tabela Cwiczenia" + "\n");
        sb.append("================" + "\n");
        sb.append("cw_s  -> cw_specialne" + "\n");
        sb.append("cw_l  -> cw_letter" + "\n");
        sb.append("cws_c -> cws_count" + "\n");
        sb.append("" + "\n");

        // Column widths in this header line up with the format string below: 5-digit id, 32-wide
        // right-aligned user id, 20-wide left-aligned exercise id.
        sb.append("    Nr id_user                          id_cw_tech           tempo cw_s cw_l cws_c cw_end" + "\n");
        sb.append("-----------------------------------------------------------------------------------------" + "\n");

        if (c.getCount()>0) {
            while (c.moveToNext()) {
                // Uses the default locale, so digits follow the device's number formatting.
                sb.append(String.format(
                        Locale.getDefault(),
                        "%5d. %32s %-20s %5d %4d %4s %5d %6d" + "\n",
                        c.getInt(0),
                        c.getString(1),
                        c.getString(2),
                        c.getInt(3),
                        c.getInt(4),
                        c.getString(5),
                        c.getInt(6),
                        c.getInt(7))
                );
            }
        }

        sb.append("\n");
        c.close();
        db.close();

        return sb.toString();
    }

    public synchronized void incCwsCount(String id_user)
    {
        SQLiteDatabase db = getWritableDatabase();

        // Advances only counters already above 0, so a row at 0 stays free for getFirstFreeCws
        // until incActualCwsCount starts it.
        String query = "update Cwiczenia set cws_count = cws_count + 1 "
                + "where id_user = ? "
                + "and cw_specialne = 1 "
                + "and cws_count > 0";

        db.execSQL(query, new Object[]{String.valueOf(id_user)});
        db.close();
    }

    public synchronized void updateAddedCwFromCal(String id_user)
    {
        SQLiteDatabase db = getWritableDatabase();

        // Moves non-special rows from cw_end 3 to 2, the state that getFirstFreeCwFromCal picks
        // from.
        String query = "update Cwiczenia set cw_end = 2 "
                + "where id_user = ? "
                + "and cw_specialne = 0 "
                + "and cw_end = 3";

        db.execSQL(query, new Object[]{String.valueOf(id_user)});
        db.close();
    }

    public synchronized void incActualCwsCount(String id_user, String cw_id)
    {
        SQLiteDatabase db = getWritableDatabase();

        // Starts one special exercise by setting its counter to 1, after which incCwsCount keeps
        // raising it.
        String query = "update Cwiczenia set cws_count = 1 "
                + "where id_user = ? "
                + "and id_cw_tech = ? "
                + "and cw_specialne = 1";

        db.execSQL(query, new Object[]{String.valueOf(id_user), String.valueOf(cw_id)});
        db.close();
    }

    public synchronized void resetCwsCount(String id_user)
    {
        // The threshold is the number of special rows plus one; with 3 special rows cnt is 4, so a
        // counter of 4 goes back to 0 and one of 3 is kept. getCwsIlosc runs first and releases
        // its database before the writable one is opened; the lock is reentrant, so calling it
        // here does not block.
        int cnt = getCwsIlosc(id_user)+1;
        SQLiteDatabase db = getWritableDatabase();

        String query = "update Cwiczenia set cws_count = 0 "
                + "where id_user = ? "
                + "and cw_specialne = 1 "
                + "and cws_count >= " + cnt;

        db.execSQL(query, new Object[]{String.valueOf(id_user)});
        db.close();
    }

    public synchronized void deleteCwDuplicates(String id_user)
    {
        SQLiteDatabase db = getWritableDatabase();

        // Keeps, for each exercise id of this user, the single id that the grouped subquery
        // returns for that group and deletes the user's other rows with that exercise id; the
        // having clause passes any group whose smallest rowid is non-zero.
        String query = "delete from Cwiczenia "
                + "where id not in "
                + "(select id "
                + "from ("
                + "select id, id_cw_tech, count(id_cw_tech) as ilosc "
                + "from Cwiczenia "
                + "where id_user = ? "
                + "group by id_cw_tech "
                + "having min(rowid)"
                + ")) "
                + "and id_user = ?;";
        db.execSQL(query, new Object[]{String.valueOf(id_user), String.valueOf(id_user)});

        // Runs for the whole table, removing rows of any user whose id is empty or only spaces.
        query = "delete from Cwiczenia where trim(id_user) = '';";
        db.execSQL(query);

        db.close();
    }

    /**
     * Returns the exercise id of a special row with counter 0, or an empty string when none is
     * free.
     */
    public synchronized String getFirstFreeCws(String id_user)
    {
        SQLiteDatabase db = getReadableDatabase();

        String[] cols = {"id_user", "cw_specialne", "id_cw_tech"};
        String where = "id_user = ? and cw_specialne = 1 and cws_count = 0";

        Cursor c = db.query("Cwiczenia",
                cols, where,
                new String[]{String.valueOf(id_user)}, null, null, null);

        String cw_id = "";
        if (c.moveToFirst()) {
            cw_id = c.getString(2);
        }

        c.close();
        db.close();

        return cw_id;
    }

    public synchronized String getFirstFreeCwFromCal(String id_user)
    {
        SQLiteDatabase db = getReadableDatabase();

        String[] cols = {"id_user", "id_cw_tech"};
        // Picks a non-special row in cw_end state 2, the value given by the short insert and by
        // updateAddedCwFromCal; returns an empty string when there is none.
        String where = "id_user = ? and cw_specialne = 0 and cw_end = 2";

        Cursor c = db.query("Cwiczenia",
                cols, where,
                new String[]{String.valueOf(id_user)}, null, null, null);

        String cw_id = "";
        if (c.moveToFirst()) {
            cw_id = c.getString(1);
        }

        c.close();
        db.close();

        return cw_id;
    }

    public synchronized int getCwNew(String id_user, String id_cw_tech)
    {
        SQLiteDatabase db = getReadableDatabase();

        String where = "id_user = ?";
        where += " and ";
        where += "id_cw_tech = ?";

        String[] cols = {"id_user", "id_cw_tech", "cw_new"};
        Cursor c = db.query("Cwiczenia",
                cols, where,
                new String[]{String.valueOf(id_user), String.valueOf(id_cw_tech)}, null, null, null);

        int val = 0;
        if (c.moveToFirst()) {
            val = c.getInt(2);
        }

        c.close();
        db.close();

        return val;
    }

    //region Zwraca posortowane, unikalne id cwiczen uzytkownika
    public synchronized List<String> getUniqueCwId(String id_user)
    {
        SQLiteDatabase db = getReadableDatabase();

        // The query builder places this text straight after select, so distinct applies to the
        // exercise id column.
        String[] cols = {"distinct id_cw_tech"};
        String where = "id_user = ? ";

        List<String> cwId = new ArrayList<>();
        // Sorted by text, so e.g. "t10" comes before "t2".
        Cursor c = db.query(
                "Cwiczenia",
                cols, where,
                new String[]{String.valueOf(id_user)}, null,
                null,
                "id_cw_tech");

        if (c.getCount()>0) {
            while (c.moveToNext()) {
                cwId.add(c.getString(0));

            }
        }

        c.close();
        db.close();

        return cwId;
    }
    //endregion

    public synchronized int getCwCount(String id_user)
    {
        SQLiteDatabase db = getReadableDatabase();

        String[] cols = {"id_user"};
        String where = "id_user = ? ";

        int cwC;
        Cursor c = db.query(
                "Cwiczenia",
                cols, where,
                new String[]{String.valueOf(id_user)}, null,
                null,
                null);

        cwC = c.getCount();

        c.close();
        db.close();

        return cwC;
    }

    public synchronized boolean checkForFirstCw(String id_user)
    {
        SQLiteDatabase db = getReadableDatabase();

        // Looks for the fixed exercise id 't1' written inline in the where clause; only the user
        // id is bound.
        String where = "id_user = ?";
        where += " and ";
        where += "id_cw_tech = 't1'";

        String[] cols = {"id_user", "id_cw_tech"};
        Cursor c = db.query("Cwiczenia",
                cols, where,
                new String[]{String.valueOf(id_user)}, null, null, null);

        boolean val = c.moveToFirst();

        c.close();
        db.close();

        return val;
    }
}
