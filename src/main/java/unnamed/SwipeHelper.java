/*
 * Remembers the x of each ACTION_DOWN. On ACTION_UP it finishes the activity if the finger moved
 * right by at least a third of the decor view's width; moves and other actions are ignored.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * Closes the activity on a swipe to the right across at least a third of the window's width.
 */
public class SwipeHelper {

	private final Activity activity;

	private float downX;

	public SwipeHelper(Activity activity) {
		this.activity = activity;
	}

	public void handleTouch(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			int width = activity.getWindow().getDecorView().getWidth();
			// With width 480 the threshold is 160: a 161 px right swipe finishes, 120 does not,
			// and a leftward swipe gives a negative difference, so it never does.
			if (event.getX() - downX >= width / 3.0F) {
				activity.finish();
			}
		}
	}
}
