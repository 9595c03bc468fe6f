/*
 * A Runnable that sets both views to GONE when run; the activity argument is not kept, and the
 * tests see tip and details gone five seconds after a stage icon click.
 */
package unnamed;

import android.view.View;

import com.talvelor.screen.view.LockScreenActivity;

/**
 * Hides a stage tip and the details line.
 */
public class AutoHideTask implements Runnable {

	private final View tipView;

	private final View detailsView;

	public AutoHideTask(LockScreenActivity activity, View tipView, View detailsView) {
		this.tipView = tipView;
		this.detailsView = detailsView;
	}

	@Override
	public void run() {
		tipView.setVisibility(View.GONE);
		detailsView.setVisibility(View.GONE);
	}
}
