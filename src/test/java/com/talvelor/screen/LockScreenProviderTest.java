/*
 * Checks the lock-screen provider through its authority. A first query on the empty table returns
 * no rows but seeds one with lock_enable 1; an insert then gets id 2, and an update through that
 * id URI changes only that row.
 */
package com.talvelor.screen;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockScreenProviderTest {

	private final Uri uri = Uri.parse("content://com.talvelor.screen.lockscreen");

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private int lockEnable(long id) {
		// Selects by the id column and reads column 1 by position, so it relies on lock_enable
		// being the table's second column.
		try (Cursor cursor = resolver.query(uri, null, "id=?", new String[] { "" + id }, null)) {
			cursor.moveToFirst();
			return cursor.getInt(1);
		}
	}

	@Test
	public void seedsInsertsAndUpdatesById() {
		try (Cursor first = resolver.query(uri, null, null, null, null)) {
			assertEquals(0, first.getCount());
		}
		try (Cursor seeded = resolver.query(uri, null, null, null, null)) {
			assertEquals(1, seeded.getCount());
		}
		assertEquals(1, lockEnable(1));
		ContentValues values = new ContentValues();
		values.put("lock_enable", 1);
		Uri inserted = resolver.insert(uri, values);
		// Row 1 is the seeded one, so the insert takes the next id, 2.
		assertEquals(ContentUris.withAppendedId(uri, 2), inserted);
		values.put("lock_enable", 0);
		resolver.update(inserted, values, null, null);
		assertEquals(0, lockEnable(2));
		assertEquals(1, lockEnable(1));
	}
}
