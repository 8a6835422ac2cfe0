package org.dorleno.app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.dorleno.app.entity.AppData;
import org.dorleno.app.helper.MyDBHelper;

/**
 * Data access for the app_data table, keyed by a text id and sharing the database returned by
 * MyDBHelper.
 */
public class AppDataDAO {
	public static final String TABLE_NAME = "app_data";
	// column name
	public static final String APP_DATA_ID = "app_data_id";
	public static final String CONTENT_COLUMN = "content";
	public static final String IS_DELETE_COLUMN = "is_delete";
	public static final String UPDATED_DATE_COLUMN = "updated_date";
	// table schema
	public static final String CREATE_TABLE = 
			"CREATE TABLE " + TABLE_NAME + 
				" (" + 
				APP_DATA_ID + " TEXT, " + 
				CONTENT_COLUMN + " TEXT NOT NULL, " + 
				IS_DELETE_COLUMN + " INTEGER, " +
				UPDATED_DATE_COLUMN + " INTEGER," + 
				"PRIMARY KEY(" + APP_DATA_ID+ ")" + 
				")";	
	
	private SQLiteDatabase db;
	
	public AppDataDAO(Context context) {
		// Every DAO gets its database handle from MyDBHelper.getDatabase.
		db = MyDBHelper.getDatabase(context);
	}
	
	public void close() {
		// This closes that shared handle, so other DAOs using the same handle may be affected.
		db.close();
	}
	
	// insert record into app_data table
	public AppData insert(AppData appData) {
		ContentValues cv = new ContentValues();
		cv.put(APP_DATA_ID, appData.getAppDataId());
		cv.put(CONTENT_COLUMN, appData.getContent());
		cv.put(IS_DELETE_COLUMN, appData.getIsDelete());
		// updated_date is stored as epoch milliseconds; updatedDate must be non-null or this line
		// throws.
		cv.put(UPDATED_DATE_COLUMN, appData.getUpdatedDate().getTime());
		// The insert result is ignored, so the same object is returned even if the row was not
		// written.
		db.insert(TABLE_NAME, null, cv);
		return appData;
	}

	// update record of app_data table
	public boolean update(AppData appData) {
		ContentValues cv = new ContentValues();
		cv.put(CONTENT_COLUMN, appData.getContent());
		cv.put(IS_DELETE_COLUMN, appData.getIsDelete());
		cv.put(UPDATED_DATE_COLUMN, appData.getUpdatedDate().getTime());
		// update record which match input value
		String where = APP_DATA_ID + "= ?";
		// db.update() return the number of rows updated, return true if > 0 which mean success
		return db.update(TABLE_NAME, cv, where, new String[] { String.valueOf(appData.getAppDataId()) }) > 0;
	}
	
	// delete record from app_data table
	public boolean delete(String id) {
		// delete record which app_data_id as input
		String where = APP_DATA_ID + "= ?";
		// db.delte() return the number of rows deleted, return true if > 0 which mean success
		return db.delete(TABLE_NAME, where, new String[] { String.valueOf(id) }) > 0;
	}
	
	// delete all records from app_data table
	public void deleteAll() {
		// Removes every row in one statement and does not report how many rows went.
		db.execSQL("delete from " + TABLE_NAME);
	}
	
	// convert cursor data to list of AppData
	public List<AppData> getAll() {
		List<AppData> result = new ArrayList<AppData>();
		Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			result.add(getRecord(cursor));
		}
		cursor.close();
		return result;
	}

	// find existing record by app_data_id in app_data table
	public AppData get(String id) {
		// initialize object for result
		AppData appData = null;
		// find record which match the input value
		String where = APP_DATA_ID + "= ?";
		Cursor result = db.query(TABLE_NAME, null, where, new String[] { String.valueOf(id) }, null, null, null, null);
		// return record from cursor if found
		if (result.moveToFirst()) {
			appData = getRecord(result);
		}
		result.close();
		return appData;
	}
	
	/**
	 * Reads columns by position, so it depends on the column order in CREATE_TABLE: id, content,
	 * is_delete, updated_date.
	 */
	public AppData getRecord(Cursor cursor) {
		// initialize object of result
		AppData result = new AppData();
		result.setAppDataId(cursor.getString(0));
		result.setContent(cursor.getString(1));
		// is_delete is stored as an integer; any non-zero value reads back as true.
		result.setIsDelete(cursor.getInt(2) != 0);
		// A NULL updated_date reads as 0, giving the epoch time.
		result.setUpdatedDate(new Timestamp(cursor.getLong(3)));
		return result;
	}
	
	// get total records in app_data table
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
		AppData appData;
		
		// All three sample rows use fixed ids, so calling sample() a second time fails on the
		// primary key and adds no rows.
		appData = new AppData("FAU", "AFTLS App Lite", false, new Timestamp(System.currentTimeMillis()));
		insert(appData);
		appData = new AppData("HKAOA", "AFTLS APP", false, new Timestamp(System.currentTimeMillis()));
		insert(appData);
		appData = new AppData("AAOA", "AAOA Content", false, new Timestamp(System.currentTimeMillis()));
		insert(appData);
	}
}
