/*
 * Asks LockScreenActivity to refresh its clock on the minute tick or when the clock is set; other
 * actions do nothing, and the context argument is unused.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvelor.screen.view.LockScreenActivity;

/**
 * Refreshes the lock screen's time and date on time-tick and time-changed broadcasts.
 */
public class TimeReceiver extends BroadcastReceiver {

	private final LockScreenActivity activity;

	public TimeReceiver(Context context, LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// ACTION_TIME_TICK comes once a minute; ACTION_TIME_CHANGED covers the clock being set,
		// and the tests also send it after a time zone switch.
		if (Intent.ACTION_TIME_TICK.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)) {
			LockScreenActivity.refreshClock(activity);
		}
	}
}
