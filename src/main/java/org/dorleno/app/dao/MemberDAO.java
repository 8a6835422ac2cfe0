package org.dorleno.app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dorleno.app.entity.Member;
import org.dorleno.app.helper.MyDBHelper;

/**
 * Data access for the member table, whose row id is assigned by SQLite AUTOINCREMENT.
 */
public class MemberDAO {
	public static final String TABLE_NAME = "member";
	// column name
	public static final String KEY_ID = "_id";
	public static final String RANK_COLUMN = "rank";
	public static final String FIRST_NAME_COLUMN = "first_name";
	public static final String SURNAME_COLUMN = "surname";
	public static final String CREATED_DATE_COLUMN = "created_date";
	// table schema
	public static final String CREATE_TABLE = 
			"CREATE TABLE " + TABLE_NAME + 
				" (" + 
				KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + 
				RANK_COLUMN + " TEXT NOT NULL, " + 
				FIRST_NAME_COLUMN + " TEXT NOT NULL, " + 
				SURNAME_COLUMN + " TEXT NOT NULL, " + 
				CREATED_DATE_COLUMN + " INTEGER" + 
				")";
	
	private SQLiteDatabase db;
	
	public MemberDAO(Context context) {
		// Gets the database handle from MyDBHelper.getDatabase.
		db = MyDBHelper.getDatabase(context);
	}
	
	public void close() {
		// Closes that handle for any other user of it as well.
		db.close();
	}
	
	// insert record into member table
	public Member insert(Member member) {
		ContentValues cv = new ContentValues();
		cv.put(RANK_COLUMN, member.getRank());
		cv.put(FIRST_NAME_COLUMN, member.getFirstName());
		cv.put(SURNAME_COLUMN, member.getSurname());
		// created_date is a long of epoch milliseconds, as produced in sample() by new
		// Date().getTime().
		cv.put(CREATED_DATE_COLUMN, member.getCreatedDate());
		// insert data into database, then return id of new data
		long id = db.insert(TABLE_NAME, null, cv);
		// add id of new record into member
		member.setMemberId(id);
		return member;
	}

	// update record of member table
	public boolean update(Member member) {
		ContentValues cv = new ContentValues();
		cv.put(RANK_COLUMN, member.getRank());
		cv.put(FIRST_NAME_COLUMN, member.getFirstName());
		cv.put(SURNAME_COLUMN, member.getSurname());
		cv.put(CREATED_DATE_COLUMN, member.getCreatedDate());
		// update record which match input value
		String where = KEY_ID + "=" + member.getMemberId();
		// db.update() return the number of rows updated, return true if > 0 which mean success
		return db.update(TABLE_NAME, cv, where, null) > 0;
	}
	
	// delete record from member table
	public boolean delete(long id) {
		// delete record which member_id as input
		String where = KEY_ID + "=" + id;
		// db.delte() return the number of rows deleted, return true if > 0 which mean success
		return db.delete(TABLE_NAME, where, null) > 0;
	}
	
	// delete all records from member table
	public void deleteAll() {
		// Removes every row, but AUTOINCREMENT ids do not restart, so new members get larger ids
		// than before.
		db.execSQL("delete from " + TABLE_NAME);
	}
	
	// convert cursor data to list of Member
	public List<Member> getAll() {
		List<Member> result = new ArrayList<Member>();
		Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			result.add(getRecord(cursor));
		}
		cursor.close();
		return result;
	}

	// find existing record by id in member table
	public Member get(long id) {
		// initialize object for result
		Member member = null;
		// find record which match the input value
		String where = KEY_ID + "=" + id;
		Cursor result = db.query(TABLE_NAME, null, where, null, null, null, null, null);
		// return record from cursor if found
		if (result.moveToFirst()) {
			member = getRecord(result);
		}
		result.close();
		return member;
	}
	
	/**
	 * Reads columns by position, so it depends on the column order _id, rank, first_name, surname,
	 * created_date.
	 */
	public Member getRecord(Cursor cursor) {
		// initialize object of result
		Member result = new Member();
		result.setMemberId(cursor.getLong(0));
		result.setRank(cursor.getString(1));
		result.setFirstName(cursor.getString(2));
		result.setSurname(cursor.getString(3));
		result.setCreatedDate(cursor.getLong(4));
		return result;
	}
	
	// get total records in member table
	public int getCount() {
		int result = 0;
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_NAME, null);
		if (cursor.moveToNext()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		return result;
	}
	
	// sample data
	public void sample() {
		// The fourth constructor argument, "FULL", is not written by insert(), so it is lost when
		// the row is stored.
		Member member1 = new Member("CN", "Sam", "Hill", "FULL", new Date().getTime());
		Member member2 = new Member("CN", "Chris", "Lane", "FULL", new Date().getTime());
		Member member3 = new Member("CN", "Jordan", "Reed", "FULL", new Date().getTime());
		Member member4 = new Member("CN", "Taylor", "Marsh", "FULL", new Date().getTime());
		// add new Member into database as record
		insert(member1);
		insert(member2);
		insert(member3);
		insert(member4);
	}
}
