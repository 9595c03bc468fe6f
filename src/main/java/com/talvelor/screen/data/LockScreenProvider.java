/*
 * Stores the lock-screen on/off flag in one SQLite table, lock_screen, and serves it through a
 * ContentProvider. onCreate opens the database, and insert, query and update use that handle.
 * query seeds a default enabled row when it finds the table empty, and update finds its row by the
 * id in the URI path.
 */
package com.talvelor.screen.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import unnamed.DatabaseHelper;

public class LockScreenProvider extends ContentProvider {
	
	private static final String createLockScreenTableSql ;


	private DatabaseHelper dbHelper;

	private SQLiteDatabase database;
	
	/**
	 * Column order matters: index 0 is the id key and index 1 is the lock_enable flag, both in the
	 * table SQL and in the seed row.
	 */
	public static final String []columns = new String [] {
		"id",
		"lock_enable"
	};
	
	static {
		// Expands to create table lock_screen(id integer primary key autoincrement,lock_enable
		// integer).
		createLockScreenTableSql = String.format("create table %s(%s integer primary key autoincrement,%s integer)",
				"lock_screen",columns[0],columns[1]);
	}

	public static String getCreateTableSql() {
		return createLockScreenTableSql;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// SQLiteDatabase.insert returns -1 on failure, and autoincrement ids start at 1, so only a
		// positive id yields a URI. For example, row 5 gives the given URI with /5 appended.
		long rowId = database.insert("lock_screen", null, values);
		if (rowId > 0) {
			return ContentUris.withAppendedId(uri, rowId);
		}
		return null;
	}

	@Override
	public boolean onCreate() {
		Context context = getContext();
		dbHelper = new DatabaseHelper(context, "lock_screen.db", null, 2);
		database = dbHelper.getWritableDatabase();
		// Reports failure to the framework when no writable database was obtained.
		return database == null ? false : true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("lock_screen");
		Cursor cursor = builder.query(database, projection, selection, selectionArgs, null, null, sortOrder);
		// When the table is empty, a row with lock_enable = 1 is inserted so that later queries find
		// one.
		if(cursor.getCount() <= 0 && DatabaseUtils.queryNumEntries(database, "lock_screen") == 0) {
			// seed a default row with the lock enabled
			ContentValues values = new ContentValues();
			values.put(columns[1], 1);
			database.insert("lock_screen", null, values);
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// The first path segment is taken as the row id, so a URI whose path is /3 updates row 3.
		// selection and selectionArgs are not used.
		String id = uri.getPathSegments().get(0);
		return database.update("lock_screen", values, "id=?", new String[] { id });
	}

}
