/*
 * Looks up LockScreenProvider's authority and reads its first row, querying again if the table was
 * empty. It writes lock_enable = 0 to that row by its id, then dismisses the dialog and finishes
 * the activity.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import com.talvelor.screen.data.LockScreenProvider;
import com.talvelor.screen.view.LockScreenActivity;

/**
 * The exit dialog's Disable: sets lock_enable = 0 in LockScreenProvider and closes the lock screen.
 */
public class DisableListener implements DialogInterface.OnClickListener {

	private final LockScreenActivity activity;

	public DisableListener(LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// The authority is the one the manifest gives the provider.
			String authority = activity.getPackageManager().getProviderInfo(
					new ComponentName(activity, LockScreenProvider.class), 0).authority;
			// Bare authority URI; the update below appends the row id to it.
			Uri uri = Uri.parse("content://" + authority);
			ContentResolver resolver = activity.getContentResolver();
			Cursor cursor = resolver.query(uri, null, null, null, null);
			if (cursor.getCount() <= 0) {
				// The query on an empty table has just seeded the row.
				cursor.close();
				cursor = resolver.query(uri, null, null, null, null);
			}
			if (cursor.moveToFirst()) {
				ContentValues values = new ContentValues();
				values.put(LockScreenProvider.columns[1], 0);
				long id = cursor.getLong(cursor.getColumnIndexOrThrow(LockScreenProvider.columns[0]));
				resolver.update(ContentUris.withAppendedId(uri, id), values, null, null);
			}
			cursor.close();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		dialog.dismiss();
		activity.finish();
	}
}
