/*
 * Stores one SQLite table in which each row holds a group_id and two parallel field sets, rud_1
 * and rud_2, each with a name, a notes name, a notes value and five availability columns. Callers
 * get the single shared helper through getInstance and add rows with insert. They then set the
 * user_1 availability columns to 1 or 3, either by group_id or by a rud and notes-name pair, or
 * turn the value 2 back into 1. Queries count or pick groups whose two user_1 columns are both 1.
 * Every method on the instance is synchronized, opens the database and closes it before returning.
 */
package sda.core.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TabelaSpeedExGroup extends SQLiteOpenHelper
{
	/**
	 * Volatile so that the double-checked lock in getInstance never hands out a reference to a
	 * helper that is not fully built.
	 */
	private static volatile TabelaSpeedExGroup instance;
	private static final int DB_VERSION = 1;
	public static final String DB_FILENAME = "TabelaSpeedExGroup.db";
	
	/**
	 * DB_VERSION 1 and DB_FILENAME fix the file that is opened, and onCreate runs only the first
	 * time that file is created.
	 */
	private TabelaSpeedExGroup(Context context)
	{
		super(context, DB_FILENAME, null, DB_VERSION);
	}

	/**
	 * The context from the first call is the one the helper keeps, and contexts passed in later
	 * calls are ignored. The second null check inside the lock stops two threads that both passed
	 * the first check from each building a helper.
	 */
	public static TabelaSpeedExGroup getInstance(Context context)
	{
		if(TabelaSpeedExGroup.instance == null)
		{
			synchronized (TabelaSpeedExGroup.class) {
				if(TabelaSpeedExGroup.instance == null)
				{
					TabelaSpeedExGroup.instance = new TabelaSpeedExGroup(context);
				}
			}
		}
		
		return TabelaSpeedExGroup.instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Of the availability columns, the methods below read and change only the user_1 ones,
		// while user_2 to user_5 are written only by insert. The table puts no uniqueness on
		// group_id or on the rud and notes-name pairs, so lookups by them can match several rows.
		db.execSQL("create table SpeedExGroup(" +
				"id integer primary key autoincrement not null," +
				"group_id varchar(16) not null," +
				"rud_1 varchar(16) not null," +
				"rud_1_notes_name varchar(16) not null," +
				"rud_1_notes_val unsigned int not null," +
				"rud_1_avail_val_user_1 unsigned int not null," +
				"rud_1_avail_val_user_2 unsigned int not null," +
				"rud_1_avail_val_user_3 unsigned int not null," +
				"rud_1_avail_val_user_4 unsigned int not null," +
				"rud_1_avail_val_user_5 unsigned int not null," +
				"rud_2 varchar(16) not null," +
				"rud_2_notes_name varchar(16) not null," +
				"rud_2_notes_val unsigned int not null," +
				"rud_2_avail_val_user_1 unsigned int not null," +
				"rud_2_avail_val_user_2 unsigned int not null," +
				"rud_2_avail_val_user_3 unsigned int not null," +
				"rud_2_avail_val_user_4 unsigned int not null," +
				"rud_2_avail_val_user_5 unsigned int not null);");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		
	}
	
	/**
	 * Every column is declared not null, so a null string for any text argument breaks the
	 * constraint. SQLiteDatabase.insert reports that by returning -1 instead of throwing, and in
	 * that case no row is added.
	 */
	public synchronized void insert(String group_id,
				String rud_1, String rud_1_notes_name, int rud_1_notes_val, int rud_1_avail_val_user_1, int rud_1_avail_val_user_2, int rud_1_avail_val_user_3, int rud_1_avail_val_user_4, int rud_1_avail_val_user_5,
				String rud_2, String rud_2_notes_name, int rud_2_notes_val, int rud_2_avail_val_user_1, int rud_2_avail_val_user_2, int rud_2_avail_val_user_3, int rud_2_avail_val_user_4, int rud_2_avail_val_user_5)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("group_id", group_id);
		
		cv.put("rud_1", rud_1);
		cv.put("rud_1_notes_name", rud_1_notes_name);
		cv.put("rud_1_notes_val", rud_1_notes_val);
		cv.put("rud_1_avail_val_user_1", rud_1_avail_val_user_1);
		cv.put("rud_1_avail_val_user_2", rud_1_avail_val_user_2);
		cv.put("rud_1_avail_val_user_3", rud_1_avail_val_user_3);
		cv.put("rud_1_avail_val_user_4", rud_1_avail_val_user_4);
		cv.put("rud_1_avail_val_user_5", rud_1_avail_val_user_5);
		
		cv.put("rud_2", rud_2);
		cv.put("rud_2_notes_name", rud_2_notes_name);
		cv.put("rud_2_notes_val", rud_2_notes_val);
		cv.put("rud_2_avail_val_user_1", rud_2_avail_val_user_1);
		cv.put("rud_2_avail_val_user_2", rud_2_avail_val_user_2);
		cv.put("rud_2_avail_val_user_3", rud_2_avail_val_user_3);
		cv.put("rud_2_avail_val_user_4", rud_2_avail_val_user_4);
		cv.put("rud_2_avail_val_user_5", rud_2_avail_val_user_5);
		
		db.insert("SpeedExGroup", null, cv);
		db.close();
	}
	
    /**
     * Changes every row with this group_id, and does nothing when none match.
     */
    public synchronized void updateRud1AvailableValueU1(String group_id, int value)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("rud_1_avail_val_user_1", value);
        db.update("SpeedExGroup", cv, "group_id = ?", new String[] {group_id});
        db.close();
    }

    /**
     * Matches on rud_1 and its notes name, not on group_id, so the value 1 is set in every group
     * that has this pair.
     */
    public synchronized void unlockRud1(String rud_1, String note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        String str="update SpeedExGroup set rud_1_avail_val_user_1 = 1 where rud_1 = ? and rud_1_notes_name = ?";
        db.execSQL(str, new Object[] {rud_1, note});
        db.close();
    }

    public synchronized void unlockRud2(String rud_2, String note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        String str="update SpeedExGroup set rud_2_avail_val_user_1 = 1 where rud_2 = ? and rud_2_notes_name = ?";
        db.execSQL(str, new Object[] {rud_2, note});
        db.close();
    }

    /**
     * Sets the value 3 on the same rows that unlockRud1 would set to 1.
     */
    public synchronized void disableRud1(String rud_1, String note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        String str="update SpeedExGroup set rud_1_avail_val_user_1 = 3 where rud_1 = ? and rud_1_notes_name = ?";
        db.execSQL(str, new Object[] {rud_1, note});
        db.close();
    }

    public synchronized void disableRud2(String rud_2, String note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        String str="update SpeedExGroup set rud_2_avail_val_user_1 = 3 where rud_2 = ? and rud_2_notes_name = ?";
        db.execSQL(str, new Object[] {rud_2, note});
        db.close();
    }

    /**
     * Same as updateRud1AvailableValueU1, but for the rud_2 column.
     */
    public synchronized void updateRud2AvailableValueU1(String group_id, int value)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("rud_2_avail_val_user_1", value);
        db.update("SpeedExGroup", cv, "group_id = ?", new String[] {group_id});
        db.close();
    }
    
    /**
     * The int is bound as text, and the column's integer affinity turns it back into a number for
     * the comparison, so 5 is bound as "5" and still matches a stored 5. Every row with this rud_1
     * and notes value gets 3, whatever its group.
     */
    public synchronized void updateOtherGroupRud1AvailableValueU1(String rud_1, int rud_1_notes_val)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String str="update SpeedExGroup set rud_1_avail_val_user_1 = 3 where rud_1 = ? and rud_1_notes_val = ?";
        db.execSQL(str, new Object[] {rud_1, String.valueOf(rud_1_notes_val)});
        db.close();
    }

    public synchronized void updateOtherGroupRud2AvailableValueU1(String rud_2, int rud_2_notes_val)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String str="update SpeedExGroup set rud_2_avail_val_user_1 = 3 where rud_2 = ? and rud_2_notes_val = ?";
        db.execSQL(str, new Object[] {rud_2, String.valueOf(rud_2_notes_val)});
        db.close();
    }



	
	/**
	 * The query returns group_id at index 0 and rud_1 at index 1, so index 1 is read. The result
	 * is "" when no row has the group_id, or the first row returned when several do.
	 */
	public synchronized String getRud1(String group_id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.query("SpeedExGroup", new String[] {"group_id", "rud_1"}, "group_id = ?", new String[] {group_id}, null, null, null);
		String result = "";
		if(c.moveToFirst())
		{
			result = c.getString(1);
		}
		c.close();
		db.close();
		
		return result;
	}
	
	public synchronized String getRud2(String group_id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.query("SpeedExGroup", new String[] {"group_id", "rud_2"}, "group_id = ?", new String[] {group_id}, null, null, null);
		String result = "";
		if(c.moveToFirst())
		{
			result = c.getString(1);
		}
		c.close();
		db.close();
		
		return result;
	}
	
	public synchronized String getRud1NotesName(String group_id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.query("SpeedExGroup", new String[] {"group_id", "rud_1_notes_name"}, "group_id = ?", new String[] {group_id}, null, null, null);
		String result = "";
		if(c.moveToFirst())
		{
			result = c.getString(1);
		}
		c.close();
		db.close();
		
		return result;
	}
	
	public synchronized String getRud2NotesName(String group_id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.query("SpeedExGroup", new String[] {"group_id", "rud_2_notes_name"}, "group_id = ?", new String[] {group_id}, null, null, null);
		String result = "";
		if(c.moveToFirst())
		{
			result = c.getString(1);
		}
		c.close();
		db.close();
		
		return result;
	}
	
	/**
	 * When no row matches, the result defaults to 1, while the string getters default to "".
	 */
	public synchronized int getRud1NotesVal(String group_id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.query("SpeedExGroup", new String[] {"group_id", "rud_1_notes_val"}, "group_id = ?", new String[] {group_id}, null, null, null);
		int result = 1;
		if(c.moveToFirst())
		{
			result = c.getInt(1);
		}
		c.close();
		db.close();
		
		return result;
	}
	
	public synchronized int getRud2NotesVal(String group_id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.query("SpeedExGroup", new String[] {"group_id", "rud_2_notes_val"}, "group_id = ?", new String[] {group_id}, null, null, null);
		int result = 1;
		if(c.moveToFirst())
		{
			result = c.getInt(1);
		}
		c.close();
		db.close();
		
		return result;
	}
	
	/**
	 * The value is read at index 2 because the two key columns come first. The result is 0 when no
	 * row has both the rud_1 value and the notes name.
	 */
	public synchronized int getRud1AvailVal(String rud_1, String note_name)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String[] columns = {"rud_1", "rud_1_notes_name", "rud_1_avail_val_user_1"};
		String where = "rud_1 = ? and rud_1_notes_name = ?";
		Cursor c = db.query("SpeedExGroup", columns, where, new String[] {rud_1, note_name}, null, null, null);
		int result = 0;
		if(c.moveToFirst())
		{
			result = c.getInt(2);
		}
		c.close();
		db.close();
		return result;
	}
	
	public synchronized int getRud2AvailVal(String rud_2, String note_name)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String[] columns = {"rud_2", "rud_2_notes_name", "rud_2_avail_val_user_1"};
		String where = "rud_2 = ? and rud_2_notes_name = ?";
		Cursor c = db.query("SpeedExGroup", columns, where, new String[] {rud_2, note_name}, null, null, null);
		int result = 0;
		if(c.moveToFirst())
		{
			result = c.getInt(2);
		}
		c.close();
		db.close();
		return result;
	}
	
	/**
	 * Counts the rows whose user_1 columns are both 1. A row with either side at 2 or 3 is left
	 * out.
	 */
	public synchronized int getAvailableGroupIloscU1()
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String[] columns = {"rud_1_avail_val_user_1", "rud_2_avail_val_user_1"};
		String where = "rud_1_avail_val_user_1 = 1 and rud_2_avail_val_user_1 = 1";
		Cursor c = db.query("SpeedExGroup", columns, where, null, null, null, null);
		int result = c.getCount();
		c.close();
		db.close();
		return result;
	}
	
	/**
	 * Uses the same filter as getAvailableGroupIloscU1 and returns the group_id of the first row
	 * found, or "" when the count would be 0. No ordering is given, so which row comes first is up
	 * to SQLite.
	 */
	public synchronized String getFirstAvailableGroupU1()
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String[] columns = {"group_id", "rud_1_avail_val_user_1", "rud_2_avail_val_user_1"};
		String where = "rud_1_avail_val_user_1 = 1 and rud_2_avail_val_user_1 = 1";
		Cursor c = db.query("SpeedExGroup", columns, where, null, null, null, null);
		String result = "";
		if(c.moveToFirst())
		{
			result = c.getString(0);
		}
		c.close();
		db.close();
		return result;
	}
	
	/**
	 * Turns each 2 into 1 and leaves rows holding 1 or 3 unchanged, so rows set to 3 stay out of
	 * the both-equal-1 queries.
	 */
	public synchronized void resetRud1AvailValueU1()
	{
		SQLiteDatabase db = this.getWritableDatabase();

		String sql2 = "update SpeedExGroup set rud_1_avail_val_user_1 = 1 where rud_1_avail_val_user_1 = 2";
		db.execSQL(sql2);
		
		db.close();
	}
	
	public synchronized void resetRud2AvailValueU1()
	{
		SQLiteDatabase db = this.getWritableDatabase();

		String sql1 = "update SpeedExGroup set rud_2_avail_val_user_1 = 1 where rud_2_avail_val_user_1 = 2";
		db.execSQL(sql1);

		db.close();
	}
	
	/**
	 * Only rows that match both the old name and the notes name are renamed, so the same old name
	 * under another notes name keeps its value.
	 */
	public synchronized void replaceRud1(String rud_1_old, String rud_1_notes_name, String rud_1_new)
	{

        SQLiteDatabase db = this.getWritableDatabase();
        String sql2 = "update SpeedExGroup set rud_1 = ? where rud_1 = ? and rud_1_notes_name = ?";
        db.execSQL(sql2, new Object[] {rud_1_new, rud_1_old, rud_1_notes_name});
        db.close();
	}
	
	/**
	 * Same as replaceRud1, but for the rud_2 columns.
	 */
	public synchronized void replaceRud2(String rud_2_old, String rud_2_notes_name, String rud_2_new)
	{
		
		SQLiteDatabase db = this.getWritableDatabase();
		String sql2 = "update SpeedExGroup set rud_2 = ? where rud_2 = ? and rud_2_notes_name = ?";
		db.execSQL(sql2, new Object[] {rud_2_new, rud_2_old, rud_2_notes_name});
		db.close();
	}
	

}
