/*
 * Only dismisses the dialog it is given; the activity argument is unused, so the lock screen stays
 * open and nothing is stored.
 */
package unnamed;

import android.content.DialogInterface;

import com.talvelor.screen.view.LockScreenActivity;

/**
 * The exit dialog's Cancel: closes the dialog and keeps the lock screen.
 */
public class CancelListener implements DialogInterface.OnClickListener {

	public CancelListener(LockScreenActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
