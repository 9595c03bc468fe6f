/*
 * Sets the given view to GONE when run; the activity argument is not kept, and the tests see the
 * exit entry gone five seconds after it opens.
 */
package unnamed;

import android.view.View;

import com.talvelor.screen.view.LockScreenActivity;

/**
 * Hides one view, the exit entry.
 */
public class HideTask implements Runnable {

	private final View view;

	public HideTask(LockScreenActivity activity, View view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.setVisibility(View.GONE);
	}
}
