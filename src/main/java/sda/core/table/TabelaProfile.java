package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import sda.core.DateHelper;
import sda.core.LogHelper;

/**
 * Table "Profile".
 *
 * This table contains basic user information and settings.
 * One record per user, identified by id_user. The primary key is just an auto-assigned integer field.
 */
public final class TabelaProfile extends SQLiteOpenHelper implements ITabela {

    /**
     * Each table class keeps its own database file, so this name is that table's whole database.
     */
    public static final String DB_FILENAME = "TabelaProfile.db";

    private static final int DB_VERSION = 1;
    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread sees a
     * half-built instance.
     */
    private static volatile TabelaProfile instance;
    /**
     * This is static and shared by every caller in the process. It starts empty, and
     * getCurrentIdUser logs an error until setCurrentIdUser has stored a value.
     */
    private static String currentIdUser = "";

    private TabelaProfile(Context context) {
        super(context, DB_FILENAME, null, DB_VERSION);
    }

    /**
     * Only the first call's context is used to build the helper. Later calls return the same
     * instance and ignore their argument.
     */
    public static TabelaProfile getInstance(Context context) {
        if (instance == null) {
            synchronized(TabelaProfile.class) {
                if (instance == null) {
                    instance = new TabelaProfile(context);
                }
            }
        }
        return instance;
    }

    /**
     * Insert a new record with default values and the passed user data. Return the generated id_user.
     * @param name
     * @param email
     * @param image
     *
     * @return
     */
    public synchronized String insert(String name, String email, String image) {
        // Open the database for writing.
        SQLiteDatabase db = this.getWritableDatabase();

        // Generate the unique id, then create it as an MD5 string.
        Random rand = new Random();
        // The two random numbers make the seed differ even when the same name, email and image are
        // entered twice. For example, "Ann", "a@b", 17, "img" and 42 give "Anna@b17img42". The
        // schema has no unique constraint on id_user.
        String sid = name + email + Integer.toString(rand.nextInt(Integer.MAX_VALUE))
                + image + Integer.toString(rand.nextInt(Integer.MAX_VALUE));
        // An MD5 hex digest is 32 characters, which matches the varchar(32) declared for id_user.
        String id_user = this.generateMD5(sid);

        // Assign values to name value pairs.
        ContentValues values = new ContentValues();
        // Every column in onCreate is declared not null, so each one needs a value here. Leaving
        // one out makes the insert fail.
        values.put("id_user", id_user);
        values.put("name", name);
        values.put("email", email);
        values.put("image", image);
        // created, cw_date and rem_time all start with the same DateHelper.now() format. getCwDate
        // and getRemTime return that text as stored.
        values.put("created", DateHelper.now());
        values.put("cw_tech_time", 300);
        values.put("cw_speed_time", 120);
        values.put("cw_break_time", 3);
        values.put("cw_auto_switch", 0);
        values.put("cw_save_history", 1);
        values.put("cw_count_max", 3);
        values.put("cw_date", DateHelper.now());
        values.put("inc_tempo", 4);
        values.put("points", 0);
        values.put("disable_other_sounds", 0);
        values.put("const_volume", 12);
        values.put("volume", 0);
        values.put("metr_net", 0);
        values.put("set_screen_off", 1);
        values.put("intelligent_reminder", 1);
        values.put("auto_backup", 0);
        values.put("sound", 1);
        values.put("rem_time", DateHelper.now());
        values.put("string1", "");
        values.put("string2", "");
        values.put("string3", "");
        values.put("string4", "");
        values.put("string5", "");
        // int1 to int3 are read and written as ADS, MetrMode and TimerVersion. int4, int5 and
        // string1 to string5 only receive these initial values here.
        values.put("int1", 0);
        values.put("int2", 0);
        // int3 starts at 1, which is also the default getTimerVersion returns when no row matches.
        values.put("int3", 1);
        values.put("int4", 0);
        values.put("int5", 0);

        /* Add a new record to the database. */
        db.insert("Profile", null, values);

        // Close the database
        db.close();

        return id_user;
    }

    /**
     * Update (override) the name, email, and image of the user with id_user.
     * @param id_user
     * @param newName
     * @param newEmail
     * @param newImage
     */
    public synchronized void updateUserData(String id_user, String newName, String newEmail, String newImage) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", newName);
        values.put("email", newEmail);
        values.put("image", newImage);
        String where = "id_user = ?";
        // This changes every row with this id_user. If no row matches, nothing changes and no row
        // is created.
        db.update("Profile", values, where, new String[]{ String.valueOf(id_user) });
        db.close();
    }

    /**
     * Update cw_tech_time. This is a convenience method for updateColumn.
     * @param id_user
     * @param cw_tech_time
     */
    public void updateCwTechTime(String id_user, int cw_tech_time) { this.updateColumn("cw_tech_time", id_user, cw_tech_time); }

    /**
     * Update cw_speed_time. This is a convenience method for updateColumn.
     * @param id_user
     * @param cw_speed_time
     */
    public void updateCwSpeedTime(String id_user, int cw_speed_time) {
        this.updateColumn("cw_speed_time", id_user, cw_speed_time);
    }

    /**
     * Update cw_break_time. This is a convenience method for updateColumn.
     * @param id_user
     * @param cw_break_time
     */
    public void updateCwBreakTime(String id_user, int cw_break_time) { this.updateColumn("cw_break_time", id_user, cw_break_time); }

    /**
     * Update cw_auto_switch. This is a convenience method for updateColumn.
     * @param id_user
     * @param cw_auto_switch
     */
    public void updateCwAutoSwitch(String id_user, int cw_auto_switch) { this.updateColumn("cw_auto_switch", id_user, cw_auto_switch); }

    /**
     * Update cw_save_history. This is a convenience method for updateColumn.
     * @param id_user
     * @param cw_save_history
     */
    public void updateCwSaveHistory(String id_user, int cw_save_history) { this.updateColumn("cw_save_history", id_user, cw_save_history); }

    /**
     * Update cw_count_max. This is a convenience method for updateColumn.
     * @param id_user
     * @param cw_total_count
     */
    public void updateCwCountMax(String id_user, int cw_total_count) { this.updateColumn("cw_count_max", id_user, cw_total_count); }

    /**
     * Update inc_tempo. This is a convenience method for updateColumn.
     * @param id_user
     * @param inc_tempo
     */
    public void updateIncTempo(String id_user, int inc_tempo) { this.updateColumn("inc_tempo", id_user, inc_tempo); }

    /**
     * Update points. This is a convenience method for updateColumn.
     * @param id_user
     * @param points
     */
    public void updatePoints(String id_user, int points) { this.updateColumn("points", id_user, points); }

    /**
     * Update disable_other_sounds. This is a convenience method for updateColumn.
     * @param id_user
     * @param disable_other_sounds
     */
    public void updateDisableOtherSounds(String id_user, int disable_other_sounds) { this.updateColumn("disable_other_sounds", id_user, disable_other_sounds); }

    /**
     * Update const_volume. This is a convenience method for updateColumn.
     * @param id_user
     * @param const_volume
     */
    public void updateConstVolume(String id_user, int const_volume) {
        this.updateColumn("const_volume", id_user, const_volume);
    }

    /**
     * Update volume. This is a convenience method for updateColumn.
     * @param id_user
     * @param volume
     */
    public void updateVolume(String id_user, int volume) {
        this.updateColumn("volume", id_user, volume);
    }

    /**
     * Update metr_net. This is a convenience method for updateColumn.
     * @param id_user
     * @param metr_net
     */
    public void updateMetrNet(String id_user, int metr_net) { this.updateColumn("metr_net", id_user, metr_net); }
    /**
     * The int is stored as given, so any 0/1 meaning comes from the callers.
     */
    public void updateSetScreenOff(String id_user, int on) { this.updateColumn("set_screen_off", id_user, on); }
    public void updateIntelligentReminder(String id_user, int on) { this.updateColumn("intelligent_reminder", id_user, on); }
    public void updateAutoBackup(String id_user, int on) { this.updateColumn("auto_backup", id_user, on); }
    public void updateSound(String id_user, int sound) { this.updateColumn("sound", id_user, sound); }
    public void updateRemTime(String id_user, String rem_time) { this.updateColumn("rem_time", id_user, rem_time); }


    /**
     * cw_date takes the current time, not a value from the caller.
     */
    public void updateCwDate(String id_user) { this.updateColumn("cw_date", id_user, DateHelper.now()); }

    /**
     * Update any string column "columnName" of the record assigned to id
     * @param column
     * @param id_user
     * @param val as string
     */
    private synchronized void updateColumn(String column, String id_user, String val) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // column is used as a column name, not as a bound argument. It must be one of the names
        // created in onCreate.
        values.put(column, val);
        String where = "id_user = ?";
        db.update("Profile", values, where, new String[]{ String.valueOf(id_user) });
        db.close();
    }

    /**
     * Update any numeric column "columnName" of the record assigned to id
     * @param column
     * @param id_user
     * @param val as int
     */
    private synchronized void updateColumn(String column, String id_user, int val) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(column, val);
        String where = "id_user = ?";
        db.update("Profile", values, where, new String[]{ String.valueOf(id_user) });
        db.close();
    }

    /**
     * The generic int1..int3 columns are given meanings only through these three methods.
     */
    public void updateADS(String id_user, int ads) { this.updateColumn("int1", id_user, ads); }
    public void updateMetrMode(String id_user, int mode) { this.updateColumn("int2", id_user, mode); }
    public void updateTimerVersion(String id_user, int v) { this.updateColumn("int3", id_user, v); }

    /**
     * Replace the id_user (replace old_id_user with new_id_user).
     * If replace_all is true, then ALL (!) entries will be overwritten with new_id_user. Can be useful when importing by replacing the id_user.
     * If replace_all is false, then only the records with old_id_user get new_id_user.
     *
     * To simply delete a particular record, use the method deleteUser().
     *
     * @param old_id_user
     * @param new_id_user
     * @param replace_all
     */
    @Override
    public synchronized void replaceIdUser(String old_id_user, String new_id_user, boolean replace_all) {
        SQLiteDatabase db = this.getWritableDatabase();
        // With replace_all, every row gets new_id_user and old_id_user is not used at all.
        if(replace_all) {
            String sql = "update Profile set id_user = ?";
            db.execSQL(sql, new Object[]{ String.valueOf(new_id_user) });
        }
        else {
            String sql = "update Profile set id_user = ? where id_user = ?";
            db.execSQL(sql, new Object[]{ String.valueOf(new_id_user), String.valueOf(old_id_user) });
        }
        db.close();
    }

    /**
     * Delete user with passed id_user.
     * @param id_user
     */
    public synchronized void deleteUser(String id_user) {
        // This removes every row carrying this id_user. An unknown id removes nothing.
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "delete from Profile where id_user = ?";
        db.execSQL(sql, new Object[]{ String.valueOf(id_user) });
        db.close();
    }

    /**
     * Delete all users.
     */
    public synchronized void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "delete from Profile";
        db.execSQL(sql);
        db.close();
    }

    /**
     * Debug only: Get all fields of the table, mainly used to send the table by email.
     * @return
     */
    public synchronized String debugPrintToMail() {
        SQLiteDatabase db = this.getReadableDatabase();
        // The order of this column list fixes the cursor indexes 0..19 read below, and also the
        // order of the format fields. A column added here must be added in all three places.
        // email, image, created and metr_net are not printed.
        Cursor cursor = db.query("Profile", new String[]{
                "id", "id_user",
                "name",
                "cw_tech_time", "cw_speed_time", "cw_break_time", "cw_auto_switch", "cw_save_history", "cw_count_max", "cw_date",
                "inc_tempo", "points",
                "disable_other_sounds", "const_volume", "volume", "set_screen_off", "intelligent_reminder", "auto_backup", "sound", "rem_time"
                },
                null, null, null, null, null);

        StringBuilder sb = new StringBuilder();
        sb.append("Tabela Profile\n");
        sb.append("==============\n");
        sb.append("cw_tech_t  -> cw_tech_time\n");
        sb.append("cw_speed_t -> cw_speed_time\n");
        sb.append("cw_break_t -> cw_break_time\n");
        sb.append("cw_auto_sw -> cw_auto_switch\n");
        sb.append("cw_save_h  -> cw_save_history\n");
        sb.append("cw_c_max   -> cw_count_max\n");
        sb.append("d_o_s      -> disable_other_sounds\n");
        sb.append("c_v        -> const_volume\n");
        sb.append("s_s_o      -> set_screen_off\n");
        sb.append("i_r        -> intelligent_reminder\n\n");
        // The header widths line up with the widths in the format string below. For example,
        // id_user gets %32s for its 32 hex characters.
        sb.append("    Nr id_user                          name                    cw_tech_t cw_speed_t cw_break_t cw_auto_sw cw_save_h cw_c_max cw_date             inc_tempo points d_o_s c_v volume s_s_o i_r auto_backup sound rem_time\n");
        sb.append("-----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------\n");

        // If there are records, write them to the string.
        if(cursor.getCount()>0)
        {
            while(cursor.moveToNext())
            {
                int int1 = cursor.getInt(0);
                String string1 = cursor.getString(1);
                String string2 = cursor.getString(2);
                int int2 = cursor.getInt(3);
                int int3 = cursor.getInt(4);
                int int4 = cursor.getInt(5);
                int int5 = cursor.getInt(6);
                int int6 = cursor.getInt(7);
                int int7 = cursor.getInt(8);
                String string3 = cursor.getString(9);
                int int8 = cursor.getInt(10);
                int int9 = cursor.getInt(11);
                int int10 = cursor.getInt(12);
                int int11 = cursor.getInt(13);
                int int12 = cursor.getInt(14);
                int int13 = cursor.getInt(15);
                int int14 = cursor.getInt(16);
                int int15 = cursor.getInt(17);
                int int16 = cursor.getInt(18);
                String string4 = cursor.getString(19);
                // The format has 20 specifiers, one for each value read above, in the same order.
                sb.append(String.format(Locale.getDefault(), "%5d. %32s %-23s %9d %10d %10d %10d %9d %8d %19s %9d %-6d %5d %3d %-6d %5d %3d %11d %5d %19s\n",
                    int1,
                    string1,
                    string2,
                    int2, int3, int4, int5, int6, int7, string3, int8, int9, int10, int11, int12, int13, int14, int15, int16, string4
                ));
            }
        }

        sb.append("\n");
        String result = sb.toString();
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Get user's name by id_user.
     * @param id_user
     * @return
     */
    public String getNameById(String id_user) {
        // The placeholder is returned only when no row has this id_user.
        return getColumnValue("name", id_user, "<name error>");
    }

    /**
     * Get user's email by id_user.
     * @param id_user
     * @return
     */
    public String getEmailById(String id_user) {
        return getColumnValue("email", id_user, "<email error>");
    }

    /**
     * Get cw_tech_time by id_user
     * @param id_user
     * @return cw_tech_time
     */
    public int getCwTechTime(String id_user) {
        // The getter defaults apply only when no row matches id_user. A stored row always wins.
        int result = getColumnValue("cw_tech_time", id_user, 300);
        return result;
    }

    /**
     * Get cw_speed_time by id_user
     * @param id_user
     * @return cw_speed_time
     */
    public int getCwSpeedTime(String id_user) {
        int cw_speed_time = getColumnValue("cw_speed_time", id_user, 120);
        return cw_speed_time;
    }

    /**
     * Get cw_auto_switch by id_user
     * @param id_user
     * @return cw_auto_switch (selection)
     */
    public int getCwAutoSwitch(String id_user) {
        int cw_auto_switch = getColumnValue("cw_auto_switch", id_user, 0);
        return cw_auto_switch;
    }

    /**
     * Get cw_save_history by id_user
     * @param id_user
     * @return cw_save_history (selection)
     */
    public int getCwSaveHistory(String id_user) {
        int cw_save_history = getColumnValue("cw_save_history", id_user, 1);
        return cw_save_history;
    }

    /**
     * Get cw_break_time by id_user
     * @param id_user
     * @return cw_break_time
     */
    public int getCwBreakTime(String id_user) {
        int cw_break_time = getColumnValue("cw_break_time", id_user, 3);
        return cw_break_time;
    }

    /**
     * Get cw_count_max by id_user
     * @param id_user
     * @return cw_count_max
     */
    public int getCwCountMax(String id_user) {
        int cw_count_max = getColumnValue("cw_count_max", id_user, 3);
        return cw_count_max;
    }

    /**
     * Get CW_DATE by id_user
     * @param id_user
     * @return string
     */
    public String getCwDate(String id_user) { return getColumnValue("cw_date", id_user, ""); }

    /**
     * Get IncTempo by id_user
     * @param id_user
     * @return inc_tempo
     */
    public int getIncTempo(String id_user) {
        int inc_tempo = getColumnValue("inc_tempo", id_user, 4);
        return inc_tempo;
    }

    /**
     * Get Points by id_user
     * @param id_user
     * @return points
     */
    public int getPoints(String id_user) {
        int points = getColumnValue("points", id_user, 0);
        return points;
    }

    /**
     * Get disable_other_sounds by id_user
     * @param id_user
     * @return disable_other_sounds
     */
    public int getDisableOtherSounds(String id_user) {
        int disable_other_sounds = getColumnValue("disable_other_sounds", id_user, 0);
        return disable_other_sounds;
    }

    /**
     * Get const_volume by id_user
     * @param id_user
     * @return const_volume
     */
    public int getConstVolume(String id_user) {
        int const_volume = getColumnValue("const_volume", id_user, 12);
        return const_volume;
    }

    /**
     * Get volume by id_user
     * @param id_user
     * @return volume
     */
    public int getVolume(String id_user) {
        int volume = getColumnValue("volume", id_user, 1);
        return volume;
    }

    /**
     * Get metr_net by id_user
     * @param id_user
     * @return metr_net
     */
    public int getMetrNet(String id_user) {
        int metr_net = getColumnValue("metr_net", id_user, 0);
        return metr_net;
    }
    public int getSetScreenOff(String id_user) { return getColumnValue("set_screen_off", id_user, 1); }
    public int getIntelligentReminder(String id_user) { return getColumnValue("intelligent_reminder", id_user, 1); }
    public int getAutoBackup(String id_user) { return getColumnValue("auto_backup", id_user, 0); }
    public int getSound(String id_user) { return getColumnValue("sound", id_user, 0); }
    public String getRemTime(String id_user) { return getColumnValue("rem_time", id_user, ""); }



    /**
     * Get string column by name and id_user
     * @param column
     * @param id_user
     * @return string based on column and id_user, or defval if there is no such record
     */
    private synchronized String getColumnValue(String column, String id_user, String defval) {
        String result = defval;
        SQLiteDatabase db = this.getReadableDatabase();
        // id_user is selected as well, so the wanted column is at index 1. If several rows share
        // the id, only the first one returned is read.
        Cursor cursor = db.query("Profile", new String[]{ "id_user", column }, "id_user = ?", new String[]{ String.valueOf(id_user) }, null, null, null);
        if (cursor.moveToFirst()) {
            result = cursor.getString(1);
        }
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Get integer column by name and id_user
     * @param column
     * @param id_user
     * @return integer based on column and id_user, or defval if there is no such record
     */
    private synchronized int getColumnValue(String column, String id_user, int defval) {
        int result = defval;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Profile", new String[]{ "id_user", column }, "id_user = ?", new String[]{ String.valueOf(id_user) }, null, null, null);
        // If no row matches, defval is returned unchanged and no error is logged.
        if(cursor.moveToFirst())
        {
            result = cursor.getInt(1);
        }
        cursor.close();
        db.close();
        return result;
    }
    public int getADS(String id_user) {
        return getColumnValue("int1", id_user, 0);
    }
    public int getMetrMode(String id_user) {
        return getColumnValue("int2", id_user, 0);
    }
    public int getTimerVersion(String id_user) {
        return getColumnValue("int3", id_user, 1);
    }

    /**
     * Get a list of all user names. All users will be included into the list.
     * @return
     */
    public synchronized List<String> getNamesList() {
        // There is no ORDER BY, so the order is whatever SQLite returns. Names are not unique and
        // may repeat.
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = {"name"};
        List<String> list = new ArrayList<>();
        String table_name = "Profile";
        String where = null;
        String whereArgs[] = null;
        Cursor cursor = db.query(table_name, columns, where, whereArgs, null, null, null);
        while(cursor.moveToNext()) {
            String s = cursor.getString(0);
            list.add(s);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Get a list of all id_users. All users will be included into the list.
     * @return
     */
    public synchronized List<String> getIdList() {
        // The list has one entry per row, so an id_user stored twice appears twice.
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = {"id_user"};
        List<String> list = new ArrayList<>();
        String table_name = "Profile";
        String where = null;
        String whereArgs[] = null;
        Cursor cursor = db.query(table_name, columns, where, whereArgs, null, null, null);
        while(cursor.moveToNext()) {
            String s = cursor.getString(0);
            list.add(s);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Sets the global id_user for the db access.
     * @param id_user
     */
    public static void setCurrentIdUser(String id_user) {
        // The value is stored before it is checked. An empty id is kept but logged with a stack
        // trace. A null id is also stored, and then the equals call throws NullPointerException.
        currentIdUser = id_user;
        if(id_user.equals("")) LogHelper.e("TabelaProfile::setCurrentIdUser(): empty currentIdUser!", new Exception("TabelaProfile::setCurrentIdUser(): empty currentIdUser!"));
    }

    /**
     * Get the global id_user for all db access.
     * @return current id_user string
     */
    public static String getCurrentIdUser() {
        // This logs on every call while the id is empty, but still returns the empty string.
        if(currentIdUser.equals("")) LogHelper.e("TabelaProfile::getCurrentIdUser(): empty currentIdUser!", new Exception("TabelaProfile::getCurrentIdUser(): empty currentIdUser!"));
        return currentIdUser;
    }

    /**
     * Lowercase hex MD5 of the input, or an empty string if MD5 is not available.
     * @param input
     * @return
     */
    public static String generateMD5(String input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, which is UTF-8 on Android, so the same
            // input text always gives the same digest.
            messageDigest.update(input.getBytes());
            byte[] messageDigestB = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for(byte b: messageDigestB) {
                // Masking with 0xff stops negative bytes from being sign-extended, and %02x pads
                // to two digits. For example, -1 gives "ff" and 10 gives "0a", so 16 bytes always
                // give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException ex) {
            LogHelper.e("TabelaProfile::generateMD5: " + ex.getMessage(), ex);
        }
        return "";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only once, when the file is first created. SQLite treats "unsigned int" and
        // "tinyint" as INTEGER affinity and does not enforce signs, value ranges or varchar
        // lengths.
        db.execSQL("create table Profile(" +
                "id integer primary key autoincrement not null, " +
                "id_user varchar(32) not null, " +
                "name varchar(64) not null, " +
                "email varchar(64) not null, " +
                "image varchar(256) not null, " +
                "created text not null, " +
                "cw_tech_time unsigned int not null, " +
                "cw_speed_time unsigned int not null, " +
                "cw_break_time unsigned int not null, " +
                "cw_auto_switch tinyint not null, " +
                "cw_save_history tinyint not null, " +
                "cw_count_max unsigned int not null, " +
                "cw_date text not null, " +
                "inc_tempo unsigned int not null, " +
                "points unsigned int not null, " +
                "disable_other_sounds tinyint not null, " +
                "const_volume tinyint not null, " +
                "volume int not null, " +
                "metr_net int not null, " +
                "set_screen_off tinyint not null, " +
                "intelligent_reminder tinyint not null, " +
                "auto_backup tinyint not null, " +
                "sound int not null, " +
                "rem_time text not null, " +
                "string1 varchar(32) not null, " +
                "string2 varchar(32) not null, " +
                "string3 varchar(32) not null, " +
                "string4 varchar(32) not null, " +
                "string5 varchar(32) not null, " +
                "int1 unsigned int not null, " +
                "int2 unsigned int not null, " +
                "int3 unsigned int not null, " +
                "int4 unsigned int not null, " +
                "int5 unsigned int not null" +
                ");");
    }

    /**
     * Only DB_VERSION = 1 exists, so there is nothing to upgrade.
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
