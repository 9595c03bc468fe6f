/*
 * Turns each battery-changed broadcast into a whole percent, writes it to the activity's
 * electricity text and passes it to showBatteryLevel, which picks the blinking stage icon; other
 * actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.talvelor.screen.view.LockScreenActivity;

/**
 * Shows the battery level in percent and blinks the matching stage icon.
 */
public class BatteryReceiver extends BroadcastReceiver {

	private final LockScreenActivity activity;

	public BatteryReceiver(LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			// Integer division truncates: level 45 of scale 50 gives 4500 / 50 = 90, and level 1
			// of scale 3 gives 33. Missing extras default to 0 of 100, so 0%.
			int percent = level * 100 / scale;
			LockScreenActivity.getElectricityView(activity).setText(percent + "%");
			activity.showBatteryLevel(percent);
		}
	}
}
