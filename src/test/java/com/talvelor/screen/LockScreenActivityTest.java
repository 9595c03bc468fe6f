/*
 * Robolectric tests that launch the lock screen through StartLockScreen.launch and check it
 * through its views. They cover the clock and date text, the layout variant per locale and screen
 * width, the ad slot, the slide animation, battery stages, tips, the exit dialog, swipes, keys and
 * receiver clean-up. Broadcasts go through send, which idles the main looper so receivers run
 * before the asserts, and later advances the fake clock so delayed hides fire.
 */
package com.talvelor.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import com.qualalor.wordgame.AdConsf;
import com.talvelor.screen.view.LockScreenActivity;
import com.talvelor.screen.view.SlideTextView;

import ads.BannerView;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {

	private ActivityController<LockScreenActivity> controller;

	private LockScreenActivity activity;

	@Before
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		// launch returns a wildcard controller; this cast holds only while the manifest's launcher
		// activity is LockScreenActivity.
		controller = (ActivityController<LockScreenActivity>) StartLockScreen.launch();
		activity = controller.get();
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private void send(Intent intent) {
		activity.sendBroadcast(intent);
		// sendBroadcast only queues delivery; idling the main looper runs the receivers before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void later(int seconds) {
		// Advances the paused main looper's clock and runs tasks posted with delays up to that
		// many seconds, such as the five-second hides.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static String today(String pattern) {
		// Formats the current moment with the default time zone and locale as they are at call
		// time.
		return new SimpleDateFormat(pattern).format(new Date());
	}

	private Object layoutTag() {
		// Child 0 of android.R.id.content is the inflated layout's root; its tag tells which
		// resource variant was picked.
		return ((ViewGroup) view(android.R.id.content)).getChildAt(0).getTag();
	}

	@Test
	public void showsTimeDateAndLabel() {
		assertEquals(today("HH:mm"), text(R.id.tv_time));
		// The weekday and the month/day are joined by two spaces.
		assertEquals(today("EEEE") + "  " + today("MM/dd"), text(R.id.tv_date));
		assertEquals("Charging Lock", text(R.id.tv_name));
		assertEquals("locklayout", layoutTag());
	}

	@Test
	@Config(qualifiers = "ar")
	public void arabicUsesArLayout() {
		assertEquals("locklayout_ar", layoutTag());
	}

	@Test
	@Config(qualifiers = "ar-sw600dp")
	public void arabicOnLargeScreenUsesSw600Layout() {
		// With both qualifiers, the large-screen Arabic variant wins over the plain Arabic one.
		assertEquals("locklayout_ar_sw600", layoutTag());
	}

	@Test
	public void adSlotHoldsBanner() {
		View banner = ((ViewGroup) view(R.id.rl_ads)).getChildAt(0);
		// The banner is the slot's first child, and its unit id shows that AdsFragment passed
		// AdConsf.BANNERAD.
		assertEquals(AdConsf.BANNERAD, ((BannerView) banner).getAdUnitId());
	}

	@Test
	public void slideHintOffsetMovesAndStartsOver() throws Exception {
		SlideTextView slide = (SlideTextView) view(R.id.tv_slide);
		shadowOf(Looper.getMainLooper()).idle();
		int before = SlideTextView.getOffset(slide);
		// The real AnimThread keeps ticking every 50 ms, so 200 ms queues about four messages; the
		// next idle runs them and the offset moves.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(SlideTextView.getOffset(slide) != before);
		int last = SlideTextView.getFrameCount(slide) - 1;
		// Drives the handler by hand up to the last frame, frameCount - 1. The loop is capped at
		// last ticks, and handleMessage ignores its message, so null is passed.
		for (int i = 0; i < last && SlideTextView.getOffset(slide) != last; i++) {
			SlideTextView.getAnimHandler(slide).handleMessage(null);
		}
		assertEquals(last, SlideTextView.getOffset(slide));
		// Clears the flag so the check below sees only the invalidate from the wrap-around tick.
		shadowOf(slide).clearWasInvalidated();
		SlideTextView.getAnimHandler(slide).handleMessage(null);
		assertEquals(0, SlideTextView.getOffset(slide));
		assertTrue(shadowOf(slide).wasInvalidated());
	}

	@Test
	public void timeChangeRefreshesClock() {
		TimeZone zone = TimeZone.getDefault();
		try {
			// At GMT+05:30 the local HH:mm differs from most other zones, so a match shows that
			// TIME_CHANGED reformatted the clock with the current zone.
			TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
			send(new Intent(Intent.ACTION_TIME_CHANGED));
			assertEquals(today("HH:mm"), text(R.id.tv_time));
		} finally {
			// Restored in finally so later tests keep the host zone; the TIME_TICK below then
			// brings the clock back to it.
			TimeZone.setDefault(zone);
		}
		send(new Intent(Intent.ACTION_TIME_TICK));
		assertEquals(today("HH:mm"), text(R.id.tv_time));
	}

	@Test
	public void batteryShowsPercentOfScale() {
		// 45 of 50 is 90%, which falls in the second stage, so only icon 2 blinks.
		send(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
		assertEquals("90%", text(R.id.tv_electricity));
		assertNotNull(view(R.id.iv_status2).getAnimation());
		assertNull(view(R.id.iv_status1).getAnimation());
	}

	@Test
	public void batteryStageBoundaries() {
		// Each pair is a level and the icon expected to blink, 0 for none: 80 is still stage 1, 81
		// to 98 are stage 2, 99 is stage 3, and 100 blinks nothing.
		int[][] cases = { { 80, 1 }, { 81, 2 }, { 98, 2 }, { 99, 3 }, { 100, 0 } };
		int[] icons = { R.id.iv_status1, R.id.iv_status2, R.id.iv_status3 };
		for (int[] c : cases) {
			activity.showBatteryLevel(c[0]);
			// Every level checks all three icons, so a stage switch must also stop the previous
			// icon's animation.
			for (int i = 0; i < 3; i++) {
				assertEquals("level " + c[0] + " icon " + (i + 1), c[1] == i + 1,
						view(icons[i]).getAnimation() != null);
			}
		}
	}

	@Test
	public void stageTipsToggleAndHideAfterFiveSeconds() {
		// Clicking icon 2 shows tip 2 and the stage text. Clicking icon 1 then hides tip 2, shows
		// tip 1 and sets a left drawable on the details line; after five seconds both are hidden.
		view(R.id.iv_status2).performClick();
		assertEquals(View.VISIBLE, view(R.id.iv_tip2).getVisibility());
		assertEquals(activity.getString(R.string.tv_details_99), text(R.id.tv_details));
		view(R.id.iv_status1).performClick();
		assertEquals(View.VISIBLE, view(R.id.iv_tip1).getVisibility());
		assertEquals(View.GONE, view(R.id.iv_tip2).getVisibility());
		assertNotNull(((TextView) view(R.id.tv_details)).getCompoundDrawables()[0]);
		later(5);
		assertFalse(view(R.id.iv_tip1).isShown());
		assertFalse(view(R.id.tv_details).isShown());
		// A second click on the same icon hides its tip and the details line at once.
		view(R.id.iv_status3).performClick();
		view(R.id.iv_status3).performClick();
		assertFalse(view(R.id.iv_tip3).isShown());
		assertFalse(view(R.id.tv_details).isShown());
	}

	@Test
	public void settingShowsExitEntryUntilHidden() {
		// The setting icon toggles the exit entry; left open, the entry hides itself after five
		// seconds.
		view(R.id.iv_setting).performClick();
		assertTrue(view(R.id.tv_exit).isShown());
		view(R.id.iv_setting).performClick();
		assertFalse(view(R.id.tv_exit).isShown());
		view(R.id.iv_setting).performClick();
		later(5);
		assertFalse(view(R.id.tv_exit).isShown());
	}

	private AlertDialog openExitDialog() {
		view(R.id.iv_setting).performClick();
		view(R.id.tv_exit).performClick();
		// The exit entry opens an AlertDialog, and ShadowAlertDialog hands back the latest one
		// shown.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void cancelClosesDialogOnly() {
		AlertDialog dialog = openExitDialog();
		// The positive button is the one that only dismisses; the activity stays.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void disableTurnsLockOffAndCloses() {
		// The negative button is the Disable action: it finishes the activity and stores
		// lock_enable 0.
		openExitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// This is the same authority that DisableListener looks up in the manifest, written out
		// here so that a change there fails the test.
		try (Cursor cursor = activity.getContentResolver().query(
				Uri.parse("content://com.talvelor.screen.lockscreen"), null, null, null, null)) {
			assertTrue(cursor.moveToFirst());
			assertEquals(0, cursor.getInt(cursor.getColumnIndexOrThrow("lock_enable")));
		}
	}

	private void swipe(float dx) {
		long now = SystemClock.uptimeMillis();
		// Down at x 10 and up at 10 + dx on the same y, so dx alone decides the swipe.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10 + dx, 300, 0));
	}

	@Test
	public void swipeRightUnlocksAndTouchHidesEntries() {
		view(R.id.iv_setting).performClick();
		int width = activity.getWindow().getDecorView().getWidth();
		// A quarter width is below the one-third threshold, so nothing finishes, but the touch
		// still hides the open exit entry. With width 480, 120 stays, -240 moves left and stays,
		// and 161 finishes.
		swipe(width / 4f);
		assertFalse(view(R.id.tv_exit).isShown());
		assertFalse(activity.isFinishing());
		swipe(-width / 2f);
		assertFalse(activity.isFinishing());
		swipe(width / 3f + 1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void keysAndHome() {
		// Back is consumed, returning true, without finishing the activity.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.isFinishing());
		// A close-system-dialogs broadcast finishes the activity only when its reason is homekey.
		send(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
		assertFalse(activity.isFinishing());
		send(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menuCloses() {
		// Menu, unlike Back, closes the lock screen.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyUnregistersReceivers() {
		Application application = RuntimeEnvironment.getApplication();
		// Setup registers three receivers on the application, and destroy must unregister every
		// one.
		assertEquals(3, shadowOf(application).getRegisteredReceivers().size());
		controller.pause().stop().destroy();
		assertEquals(0, shadowOf(application).getRegisteredReceivers().size());
	}
}
