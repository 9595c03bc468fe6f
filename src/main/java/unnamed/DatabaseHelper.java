/*
 * Wraps SQLiteOpenHelper around a table whose SQL comes from LockScreenProvider; the caller picks
 * the file name and version.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvelor.screen.data.LockScreenProvider;

/**
 * Opens lock_screen.db and creates its lock_screen table; an upgrade recreates the table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper calls this only when the database file is first made, so the table
		// exists before the first query.
		db.execSQL(LockScreenProvider.getCreateTableSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change discards the stored rows, so the lock_enable setting is lost on
		// upgrade.
		db.execSQL("drop table if exists lock_screen");
		onCreate(db);
	}
}
