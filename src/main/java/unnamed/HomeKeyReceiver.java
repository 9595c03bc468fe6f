/*
 * Finishes the activity only when the broadcast's reason extra is exactly "homekey"; other
 * reasons, such as "recentapps" in the tests, leave it open.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvelor.screen.view.LockScreenActivity;

/**
 * Closes the lock screen when the close-system-dialogs broadcast comes from the Home key.
 */
public class HomeKeyReceiver extends BroadcastReceiver {

	private final LockScreenActivity activity;

	public HomeKeyReceiver(LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// With the literal first, a missing reason extra, which reads as null, just fails the
		// check instead of throwing.
		if ("homekey".equals(intent.getStringExtra("reason"))) {
			activity.finish();
		}
	}
}
