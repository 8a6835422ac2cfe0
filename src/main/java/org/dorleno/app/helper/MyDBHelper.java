/*
 * Opens the app's SQLite file and defines its two tables: member rows and app_data, a store of
 * text content keyed by app_data_id. getDatabase keeps one writable handle in a static field and
 * opens a new one only when none exists or it was closed. A schema version change in either
 * direction drops both tables and recreates them, so every stored row is lost.
 */
package org.dorleno.app.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.dorleno.app.Global;

public class MyDBHelper extends SQLiteOpenHelper {
    public static final String TAG = "SQLiteOpenHelper";
    public static final String DATABASE_NAME = "aoa_app.sqlite";
    public static final int VERSION = 1;
    /**
     * Shared by every caller in the process; getDatabase is its only writer.
     */
    private static SQLiteDatabase database;

    public MyDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        if (Global.DEBUG) {
            Log.d(TAG, "MyDBHelper.MyDBHelper");
        }
    }

    public static SQLiteDatabase getDatabase(Context context) {
        if (Global.DEBUG) {
            Log.d(TAG, "MyDBHelper.getDatabase");
        }
        // Reopens when a caller has closed the shared handle, not just on first use.
        if (database == null || !database.isOpen()) {
            if (Global.DEBUG) {
                Log.d(TAG, "MyDBHelper create instance");
            }
            // The helper object is not kept; only the database it opened is stored.
            MyDBHelper dbHelper = new MyDBHelper(context, DATABASE_NAME, null, VERSION);
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (Global.DEBUG) {
            Log.d(TAG, "MyDBHelper.onCreate");
        }
        // create the tables
        String sql = "CREATE TABLE member ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "rank TEXT NOT NULL, "
                + "first_name TEXT NOT NULL, "
                + "surname TEXT NOT NULL, "
                + "created_date INTEGER"
                + ")";
        // member rows get their _id from AUTOINCREMENT, so ids are not reused after deletes.
        db.execSQL(sql);

        // app_data_id as primary key allows one row per id, so writers must delete an existing id
        // before inserting it again.
        sql = "CREATE TABLE app_data ("
                + "app_data_id TEXT, "
                + "content TEXT NOT NULL, "
                + "is_delete INTEGER, "
                + "updated_date INTEGER,"
                + "PRIMARY KEY(app_data_id)"
                + ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (Global.DEBUG) {
            Log.d(TAG, "MyDBHelper.onUpgrade");
        }
        // Drop the tables and create them again
        db.execSQL("DROP TABLE IF EXISTS member");
        db.execSQL("DROP TABLE IF EXISTS app_data");

        // Recreates the same schema a fresh install gets.
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (Global.DEBUG) {
            Log.d(TAG, "MyDBHelper.onDowngrade");
        }
        // Drop the tables and create them again
        db.execSQL("DROP TABLE IF EXISTS member");
        db.execSQL("DROP TABLE IF EXISTS app_data");

        onCreate(db);
    }
}
