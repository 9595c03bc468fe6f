/*
 * Sends an empty message to the view's AnimHandler every 50 ms, about 20 frames a second, until
 * interrupted; as a daemon it never keeps the process alive.
 */
package unnamed;

import com.talvelor.screen.view.SlideTextView;

/**
 * Ticks the SlideTextView's AnimHandler once a frame.
 */
public class AnimThread extends Thread {

	private static final long FRAME_MS = 50;

	private final SlideTextView view;

	public AnimThread(SlideTextView view) {
		this.view = view;
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			while (true) {
				SlideTextView.getAnimHandler(view).sendEmptyMessage(0);
				// An interrupt that lands during sendEmptyMessage stays flagged, so this sleep
				// throws at once and the loop still ends.
				Thread.sleep(FRAME_MS);
			}
		} catch (InterruptedException e) {
			// the animation stops
		}
	}
}
