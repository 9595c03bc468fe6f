/*
 * Runs on the main looper, so the offset change and the invalidate happen on the UI thread
 * whichever thread sends the message. The message itself is never read, so null works.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talvelor.screen.view.SlideTextView;

/**
 * On the main looper, moves the SlideTextView's highlight on by one frame and redraws it.
 */
public class AnimHandler extends Handler {

	private final SlideTextView view;

	public AnimHandler(SlideTextView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		int offset = SlideTextView.nextOffset(view);
		// A full sweep is done once frameCount frames have passed.
		if (offset + 1 >= SlideTextView.getFrameCount(view)) {
			// The tests show that the tick after the last frame, frameCount - 1, brings the offset
			// back to 0.
			SlideTextView.resetOffset(view, offset);
		}
		view.invalidate();
	}
}
