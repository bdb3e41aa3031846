/*
 * Records one row per exercise attempt: user, exercise id, tempo, an ok flag, play time and a
 * date. All of it is in one SQLite table behind a shared helper got through getInstance. Callers
 * insert attempts and then read them back per user and exercise: the newest attempts, totals of ok
 * attempts and play time, and daily play for recent days. Users can be renamed or deleted. Every
 * method on the instance is synchronized, opens the database and closes it before returning.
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

import sda.core.container.CwHistoryItem;
import sda.core.container.PlayRecord;

public final class TabelaSpeedExStat extends SQLiteOpenHelper implements ITabela
{
	private static volatile TabelaSpeedExStat instance;
	private static final int DB_VERSION = 1;
	public static final String DB_FILENAME = "TabelSpeedExStat.db";
	
	private TabelaSpeedExStat(Context context)
	{
		super(context, DB_FILENAME, null, DB_VERSION);
	}

	/**
	 * Double-checked singleton like the other table helper here, keeping only the context from the
	 * first call.
	 */
	public static TabelaSpeedExStat getInstance(Context context)
	{
		if(TabelaSpeedExStat.instance == null)
		{
			synchronized (TabelaSpeedExStat.class) {
				if(TabelaSpeedExStat.instance == null)
				{
					TabelaSpeedExStat.instance = new TabelaSpeedExStat(context);
				}
			}
		}
		
		return TabelaSpeedExStat.instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// cw_date is text, and getLastDaysPlay compares it with date('now', ...) and groups it by
		// date(cw_date), so stored values need a format that SQLite's date functions read.
		db.execSQL("create table SpeedExStat(" +
				"id integer primary key autoincrement not null," +
				"id_user varchar(32) not null," +
				"ex_id varchar(4) not null," +
				"tempo unsigned int not null," +
				"cw_ok tinyint not null," +
				"playtime unsigned int not null," +
				"cw_date text not null);");
	}
	
	public synchronized void insert(String id_user, String ex_id, int tempo, int cw_ok, int playtime, String cw_date)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("id_user", id_user);
		cv.put("ex_id", ex_id);
		cv.put("tempo", tempo);
		cv.put("cw_ok", cw_ok);
		cv.put("playtime", playtime);
		cv.put("cw_date", cw_date);
		
		db.insert("SpeedExStat", null, cv);
		db.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
	}

	/**
	 * When fromOldVersion is true, the where clause is dropped, so every row in the table takes
	 * new_id_user and old_id_user is ignored.
	 */
	@Override
	public synchronized void replaceIdUser(String old_id_user, String new_id_user, boolean fromOldVersion)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String sql;
		Object[] args;
		if(fromOldVersion)
		{
			sql = "update SpeedExStat set id_user = ?";
			args = new Object[] {new_id_user};
		}
		else
		{
			sql = "update SpeedExStat set id_user = ? where id_user = ?";
			args = new Object[] {new_id_user, old_id_user};
		}
		db.execSQL(sql, args);
		db.close();
	}
	
	/**
	 * With no ordering, this reads whichever matching row SQLite returns first, and 0 when the
	 * user has no row for the exercise.
	 */
	public synchronized int getTempo(String id_user, String ex_id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.query("SpeedExStat", new String[] {"id_user", "ex_id", "tempo"}, "id_user = ? and ex_id = ?", new String[] {id_user, ex_id}, null, null, null);
		int result = 0;
		if(c.moveToFirst())
		{
			result = c.getInt(2);
		}
		c.close();
		db.close();
		return result;
	}
	
	public synchronized String getCwDate(String id_user, String ex_id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.query("SpeedExStat", new String[] {"id_user", "ex_id", "cw_date"}, "id_user = ? and ex_id = ?", new String[] {id_user, ex_id}, null, null, null);
		String result = "";
		if(c.moveToFirst())
		{
			result = c.getString(2);
		}
		c.close();
		db.close();
		return result;
	}
	
	/**
	 * The selection string carries "order by id desc limit 30" after its conditions, so the list
	 * holds at most the 30 newest attempts, newest first. Column 0 (id_user) is selected but never
	 * read.
	 */
	public synchronized List<CwHistoryItem> getRecord(String owner, String ex_id)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String[] columns = {"id_user", "ex_id", "tempo", "cw_ok", "playtime", "cw_date"};
		String limit = "id desc limit 30";
		List<CwHistoryItem> it = new ArrayList<CwHistoryItem>();
		Cursor c = db.query("SpeedExStat", columns, "id_user = ? and ex_id = ? order by "+limit, new String[] {owner, ex_id}, null, null, null);
		while(c.moveToNext())
		{
			CwHistoryItem obj = new CwHistoryItem(c.getString(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getString(5));
			it.add(obj);
		}
		c.close();
		db.close();
		return it;
	}
	
	// Zwraca sume wykonanych cwiczen (ukonczonych z poprawnym wynikiem)
	public synchronized int getCompletedCount(String owner)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String[] columns = {"id_user", "cw_ok"};
		// Each ok attempt is counted, so repeating an exercise adds to the total again.
		String where = "id_user = ? and cw_ok = 1";
		Cursor c = db.query("SpeedExStat", columns, where, new String[] {owner}, null, null, null);
		int result = c.getCount();
		c.close();
		db.close();
		return result;
	}

	public synchronized int getUniqueCompletedCount(String owner) {
		SQLiteDatabase db = this.getReadableDatabase();
		String[] columns = {"count(ex_id)","id_user", "ex_id", "cw_ok"};
		String where = "id_user = ? and cw_ok = 1";
		String orderby="ex_id";
		// orderby is passed in the groupBy slot, so rows are grouped by ex_id. The row count is
		// then the number of distinct exercises with at least one ok attempt. For example, ok rows
		// for A, A and B give 2.
		Cursor c = db.query("SpeedExStat", columns, where, new String[] {owner}, orderby, null, null);
		int result = c.getCount();
		c.close();
		db.close();
		return result;
	}

	public synchronized int getCount(String owner, String ex_id) {
		SQLiteDatabase db = this.getReadableDatabase();
		String[] columns = {"id_user", "ex_id"};
		String where = "id_user = ? and ex_id = ?";

		// Counts every attempt, ok or not, for this user and exercise.
		Cursor c = db.query("SpeedExStat", columns, where, new String[] {owner, ex_id}, null, null, null);
		int result = c.getCount();
		c.close();
		db.close();
		return result;
	}

	
	// Zwraca sume czasu gry z wiadomosci, ktore zostaly ukonczone poprawnie
	public synchronized int getCompletedPlayTimeSum(String owner)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		// The sum with no group-by gives one row even when nothing matches, and its value is then
		// SQL null, not a sum.
		String[] columns = {"id_user", "sum(playtime)", "cw_ok"};
		String where = "id_user = ? and cw_ok = 1";
		Cursor c = db.query("SpeedExStat", columns, where, new String[] {owner}, null, null, null);
		int result = 0;
		if(c.moveToFirst())
		{
			result = c.getInt(1);
		}
		c.close();
		db.close();
		return result;
	}
	
	/**
	 * Groups the user's rows by calendar day. Each PlayRecord gets the count of attempts that day,
	 * the day string and the summed play time. When the count is zero, the list comes back empty.
	 */
	public synchronized List<PlayRecord> getLastDaysPlay(String owner, int Days)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		String[] columns = {"id_user", "count(cw_date)", "date(cw_date)", "sum(playtime)"};
		// Days is joined into the date modifier as it stands, so Days = -7 gives date('now','-7
		// days') and keeps rows dated from seven days ago on. A positive value moves the cut-off
		// into the future.
		String where = "id_user = ? and cw_date >= date('now','"+ Days +" days')";
		List<PlayRecord> it = new ArrayList<PlayRecord>();
		Cursor c = db.query("SpeedExStat", columns, where, new String[] {owner}, "date(cw_date)", "", null);
		int n = c.getCount();
		if(n <= 0)
		{

		}
		else
		{
			while(c.moveToNext())
			{
				PlayRecord obj = new PlayRecord(c.getInt(1), c.getString(2), c.getInt(3));
				it.add(obj);
			}
		}
		c.close();
		db.close();
		return it;
	}
	
	public synchronized void deleteUser(String id_user)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "delete from SpeedExStat where id_user = ?";
		db.execSQL(sql, new Object[] {id_user});
		db.close();
	}
	
	/**
	 * Clears the table but keeps it, so inserts keep working without onCreate running again.
	 */
	public synchronized void deleteAll()
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "delete from SpeedExStat";
		db.execSQL(sql);
		db.close();
	}
}
