/*
 * One static call: it makes a new KeyguardLock tagged with this class's simple name and calls
 * reenableKeyguard on it.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Gives back the system keyguard that the lock screen's window dismissed.
 */
public class LockManager {

	public static void release(Context context) {
		KeyguardManager keyguardManager = (KeyguardManager) context
				.getSystemService(Context.KEYGUARD_SERVICE);
		keyguardManager.newKeyguardLock(LockManager.class.getSimpleName()).reenableKeyguard();
	}
}
