/*
 * Runs a full-screen lock screen drawn over the wallpaper and shown above the keyguard, with a
 * clock, a date, battery status icons, an ad fragment and an exit link. onCreate builds the views
 * and fills the clock. onResume registers the home-key, battery and time receivers once, and
 * onDestroy unregisters them. Tapping a status icon or the settings icon shows a popup that a
 * 5-second task on delayHandler hides again. showBatteryLevel picks which status icon blinks.
 * Static accessors let code outside the class reach the private views, the handler and the clock
 * refresh.
 */
package com.talvelor.screen.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.AdsFragment;
import unnamed.AutoHideTask;
import unnamed.BatteryReceiver;
import unnamed.CancelListener;
import unnamed.DisableListener;
import unnamed.HideTask;
import unnamed.HomeKeyReceiver;
import unnamed.LockManager;
import unnamed.R;
import unnamed.SwipeHelper;
import unnamed.TimeReceiver;

public class LockScreenActivity extends Activity implements OnClickListener {

	private static final String logTag = LockScreenActivity.class.getSimpleName();

	/**
	 * Handed out by getHandler. It is separate from delayHandler, so clearing delayHandler in
	 * onDestroy and onClick leaves its messages alone.
	 */
	private final Handler handler = new Handler();
	
	private TextView timeView;

	private ImageView status1Icon;

	private ImageView status2Icon;

	private ImageView status3Icon;

	private ImageView tip1Icon;

	private ImageView tip2Icon;

	private ImageView tip3Icon;

	private ImageView settingView;

	private TextView exitView;

	private TextView tipView;

	private TextView detailsView;

	private TextView electricityView;

	private TextView nameView;

	private SwipeHelper swipeHelper;

	private TextView dateView;

	private TextView backgroundView;

	private AlphaAnimation blinkAnimation;

	private BroadcastReceiver timeReceiver;

	private BatteryReceiver batteryReceiver;
	
	private HomeKeyReceiver homeKeyReceiver;

	/**
	 * Holds only the 5-second hide tasks. Every tap that shows a tip or the exit link clears it
	 * first, so at most one hide is pending, and an earlier timer cannot hide a newly opened
	 * popup.
	 */
	private Handler delayHandler = new Handler();
	
	/**
	 * Read in onCreate to choose the Arabic tablet layout at 600 dp or more.
	 */
	private int smallestScreenWidthDp;

	
	/**
	 * These static accessors give code outside the class access to the activity's private views
	 * and handler.
	 */
	public static TextView getExitView(LockScreenActivity activity) {
		return activity.exitView;
	}

	public static String getTag() {
		return logTag;
	}

	public static Handler getHandler(LockScreenActivity activity) {
		return activity.handler;
	}

	public static ImageView getStatus1Icon(LockScreenActivity activity) {
		return activity.status1Icon;
	}

	public static ImageView getStatus2Icon(LockScreenActivity activity) {
		return activity.status2Icon;
	}

	public static ImageView getStatus3Icon(LockScreenActivity activity) {
		return activity.status3Icon;
	}

	public static TextView getTipView(LockScreenActivity activity) {
		return activity.tipView;
	}

	public static TextView getElectricityView(LockScreenActivity activity) {
		return activity.electricityView;
	}	

	/**
	 * Returns the calendar argument unchanged; the activity is not read.
	 */
	public static Calendar identityCalendar(LockScreenActivity screenActivity,
			Calendar calendar) {
		return calendar;
	}

	/**
	 * Each status icon toggles its own tip arrow and the shared details line. If its tip is
	 * hidden, the other two tips are hidden, the details text and icon switch to that level, and a
	 * 5-second auto-hide is armed. If its tip is shown, the tip and the details are hidden
	 * together.
	 */
	@Override
	public void onClick(View view) {
		String language;
		int viewId = view.getId();
		if (viewId == R.id.iv_status1) {
			if (!tip1Icon.isShown()) {
				tip1Icon.setVisibility(View.VISIBLE);
				tip2Icon.setVisibility(View.GONE);
				tip3Icon.setVisibility(View.GONE);
				detailsView.setVisibility(View.VISIBLE);
				detailsView.setText(R.string.tv_details_80);
				language = Locale.getDefault().getLanguage();
				if (language.equals("ar")) {
					detailsView.setText(R.string.tv_details_80);
				}
				statusDrawable = getResources().getDrawable(R.drawable.icon_status1);
				// setCompoundDrawables draws nothing unless bounds are set. These bounds shift the
				// icon 20 px right at its minimum size, so a 48x48 icon gets bounds 20,0,68,48.
				statusDrawable.setBounds(20, 0, statusDrawable.getMinimumWidth()+20,
						statusDrawable.getMinimumHeight());
				detailsView.setCompoundDrawables(statusDrawable, null, null, null);
				// Cancels any hide still pending from an earlier tap before the new one is posted.
				delayHandler.removeCallbacksAndMessages(null);
				// The task is posted only if both views are really shown, and isShown also
				// requires every ancestor to be visible.
				scheduleAutoHide(tip1Icon, detailsView);
			} else {
				tip1Icon.setVisibility(View.GONE);
				detailsView.setVisibility(View.GONE);
			}

		} else if (viewId == R.id.iv_status2) {
			if (!tip2Icon.isShown()) {
				tip1Icon.setVisibility(View.GONE);
				tip2Icon.setVisibility(View.VISIBLE);
				tip3Icon.setVisibility(View.GONE);
				detailsView.setVisibility(View.VISIBLE);
				detailsView.setText(R.string.tv_details_99);
				language = Locale.getDefault().getLanguage();
				if (language.equals("ar")) {
					detailsView.setText(R.string.tv_details_99);
				}
				statusDrawable = getResources().getDrawable(R.drawable.icon_status2);
				statusDrawable.setBounds(20, 0, statusDrawable.getMinimumWidth()+20,
						statusDrawable.getMinimumHeight());
				detailsView.setCompoundDrawables(statusDrawable, null, null, null);
				delayHandler.removeCallbacksAndMessages(null);
				scheduleAutoHide(tip2Icon, detailsView);
			} else {
				tip2Icon.setVisibility(View.GONE);
				detailsView.setVisibility(View.GONE);
			}

		} else if (viewId == R.id.iv_status3) {
			if (!tip3Icon.isShown()) {
				tip1Icon.setVisibility(View.GONE);
				tip2Icon.setVisibility(View.GONE);
				tip3Icon.setVisibility(View.VISIBLE);
				detailsView.setVisibility(View.VISIBLE);
				detailsView.setText(R.string.tv_details_complete);
				language = Locale.getDefault().getLanguage();
				if (language.equals("ar")) {
					detailsView.setText(R.string.tv_details_complete);
				}
				statusDrawable = getResources().getDrawable(R.drawable.icon_status3);
				statusDrawable.setBounds(20, 0, statusDrawable.getMinimumWidth()+20,
						statusDrawable.getMinimumHeight());
				detailsView.setCompoundDrawables(statusDrawable, null, null, null);
				delayHandler.removeCallbacksAndMessages(null);
				scheduleAutoHide(tip3Icon, detailsView);
			} else {
				tip3Icon.setVisibility(View.GONE);
				detailsView.setVisibility(View.GONE);
			}

		} else if (viewId == R.id.iv_setting) {
			// The settings icon toggles the exit link, which hides itself after 5 seconds unless
			// it is tapped.
			if (!exitView.isShown()) {
				exitView.setVisibility(View.VISIBLE);
				// hide after 5s
				delayHandler.removeCallbacksAndMessages(null);
				if (exitView != null && exitView.isShown()) {
					delayHandler.postDelayed(new HideTask(
							this, exitView), 5000);
				}
			} else {
				exitView.setVisibility(View.GONE);
			}

		} else if (viewId == R.id.tv_exit) {
			// Asks about leaving the lock screen. The negative button, labelled disable, goes to
			// DisableListener, and the positive button, labelled cancel, goes to CancelListener.
			AlertDialog exitDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
			exitDialog.setMessage(getResources().getString(R.string.tv_exit_save));
			exitDialog.setButton(Dialog.BUTTON_NEGATIVE, getResources().getString(R.string.tv_exit_disable), new DisableListener(this));
			exitDialog.setButton(Dialog.BUTTON_POSITIVE, getResources().getString(R.string.tv_exit_cancel), new CancelListener(this));
			exitDialog.show();
			// AlertDialog creates its buttons only in show(), so getButton must come after it.
			Button cancelButton = exitDialog.getButton(Dialog.BUTTON_POSITIVE);
			cancelButton.setTextColor(Color.parseColor("#006AEE"));
			exitDialog.setCanceledOnTouchOutside(false);
		}
	}

	/**
	 * Reused by the three status branches of onClick for the icon placed beside the details text.
	 */
	private Drawable statusDrawable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e(logTag, "onCreate()");
		// Arabic locales get their own layout, with a larger variant when the smallest screen
		// width is 600 dp or more. Every other language uses locklayout.
		smallestScreenWidthDp = getResources().getConfiguration().smallestScreenWidthDp;
		Log.e(logTag, "smallestScreenWidth==" + smallestScreenWidthDp);
		// Must run before setContentView, because window features cannot be requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(Locale.getDefault().getLanguage().equals("ar")) {
			if(smallestScreenWidthDp >= 600)
				setContentView(R.layout.locklayout_ar_sw600);
			else 
				setContentView(R.layout.locklayout_ar);
		} else {
			setContentView(R.layout.locklayout);
		}
		swipeHelper = new SwipeHelper(this);

		ImageView backgroundImage = findViewById(R.id.iv_fl);
		// The wallpaper bitmap is shown under a translucent dark overlay. The cast requires the
		// current wallpaper drawable to be a BitmapDrawable.
		Bitmap wallpaperBitmap = ((BitmapDrawable) WallpaperManager.getInstance(this).getDrawable()).getBitmap();
        backgroundImage.setImageBitmap(wallpaperBitmap);
        backgroundView = findViewById(R.id.tv_background);
        backgroundView.setBackgroundColor(getResources().getColor(R.color.tran_dark));
		// These flags let the window appear above the keyguard and dismiss a non-secure keyguard
		// while it is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Places an AdsFragment in the rl_ads container.
		transaction.replace(R.id.rl_ads, new AdsFragment());
		transaction.commit();
		dateView = findViewById(R.id.tv_date);
		timeView = findViewById(R.id.tv_time);
		electricityView = findViewById(R.id.tv_electricity);
		status1Icon = findViewById(R.id.iv_status1);
		status2Icon = findViewById(R.id.iv_status2);
		status3Icon = findViewById(R.id.iv_status3);
		tipView = findViewById(R.id.tv_tip);
		detailsView = findViewById(R.id.tv_details);
		tip1Icon = findViewById(R.id.iv_tip1);
		tip2Icon = findViewById(R.id.iv_tip2);
		tip3Icon = findViewById(R.id.iv_tip3);
		settingView = findViewById(R.id.iv_setting);
		exitView = findViewById(R.id.tv_exit);
		nameView = findViewById(R.id.tv_name);

		// Fills the clock and date once at start. Later refreshes go through refreshClock.
		updateDateTime();
		
		// getAppLabel can return null, and setText shows that as empty text.
		nameView.setText(LockScreenActivity.getAppLabel(this));
		
		settingView.setOnClickListener(this);
		exitView.setOnClickListener(this);
		status1Icon.setOnClickListener(this);
		status2Icon.setOnClickListener(this);
		status3Icon.setOnClickListener(this);
	}
	
	/**
	 * Looks up this package's label through PackageManager. On any lookup failure it prints the
	 * exception and returns null.
	 */
	private static String getAppLabel(Context context) {
		PackageManager packageManager = context.getPackageManager();
		String label = null;
		try {
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			label = packageManager.getApplicationLabel(applicationInfo).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return label;
	}

	@Override
	protected void onDestroy() {
		// LockManager.release runs first, before the pending hides are dropped and the receivers
		// are unregistered.
		LockManager.release(this);

		delayHandler.removeCallbacksAndMessages(null);

		// A receiver is unregistered only if onResume registered it, and its field is set to null
		// afterwards.
		if (timeReceiver != null) {
			unregisterReceiver(timeReceiver);
			timeReceiver = null;
		}
		if (batteryReceiver != null) {
			unregisterReceiver(batteryReceiver);
			batteryReceiver = null;
		}
		if (homeKeyReceiver != null) {
			Log.e(logTag, "unregisterHomeKeyReceiver");
			if (homeKeyReceiver != null) {
				unregisterReceiver(homeKeyReceiver);
			}
			homeKeyReceiver = null;
		}

		Log.e(logTag, "onDestroy()");

		super.onDestroy();
	}

	/**
	 * Back is swallowed so it cannot leave the lock screen. Menu finishes the activity but still
	 * returns false, and every other key also returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		boolean consume = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			consume = true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			finish();
		}
		return consume;
	}
	@Override
	protected void onResume() {
		super.onResume();

		// Each receiver is created and registered only while its field is null, so repeated
		// resumes never register it twice. The receivers stay registered through pauses until
		// onDestroy.
		if (homeKeyReceiver == null) {
			Log.e(logTag, "registerHomeKeyReceiver");
			homeKeyReceiver = new HomeKeyReceiver(this);
			// ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs are dismissed,
			// including on a Home key press.
			IntentFilter homeFilter = new IntentFilter(
					Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			registerReceiver(homeKeyReceiver, homeFilter);
		}      

		if (batteryReceiver == null) {
			batteryReceiver = new BatteryReceiver(this);
			// ACTION_BATTERY_CHANGED is sticky, so registering also delivers the current battery
			// state at once.
			IntentFilter batteryFilter = new IntentFilter(
					Intent.ACTION_BATTERY_CHANGED);
			registerReceiver(batteryReceiver, batteryFilter);
		}

		if (timeReceiver == null) {
			timeReceiver = new TimeReceiver(this, this);
			IntentFilter filter = new IntentFilter();
			// TIME_TICK arrives every minute, and TIME_CHANGED arrives when the clock is set.
			filter.addAction(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			registerReceiver(timeReceiver, filter);
		}

	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When the focused view is none of the popup views, a touch hides all of them as
		// INVISIBLE, which keeps their layout space. The event then goes to swipeHelper, and
		// returning true consumes it.
		View view = getCurrentFocus();
		if (view != exitView && view != tip1Icon && view != tip2Icon && 
				view != tip3Icon && view != detailsView) {
			exitView.setVisibility(View.INVISIBLE);
			tip1Icon.setVisibility(View.INVISIBLE);
			tip2Icon.setVisibility(View.INVISIBLE);
			tip3Icon.setVisibility(View.INVISIBLE);
			detailsView.setVisibility(View.INVISIBLE);
		}
		swipeHelper.handleTouch(event);
		return true;
	}

	/**
	 * Blinks the status icon that matches the given battery level.
	 *
	 * @param level battery level in percent
	 */
	public final void showBatteryLevel(int level) {
		// Ranges: up to 80 blinks status1, 81 to 98 blinks status2, and above 98 blinks status3.
		// Each branch clears the other two icons, so level 85, for example, blinks status2 only.
		if (level <= 80) {
			startBlink(status1Icon);
			status2Icon.clearAnimation();
			status3Icon.clearAnimation();
		} else if (80 < level && level <= 98) {
			startBlink(status2Icon);
			status1Icon.clearAnimation();
			status3Icon.clearAnimation();
		} else {
			startBlink(status3Icon);

			status1Icon.clearAnimation();
			status2Icon.clearAnimation();
			// At exactly 100 the blink just started on status3 is cleared, so no icon blinks; at
			// 99 it keeps blinking.
			if (level == 100) {
				status3Icon.clearAnimation();
			}
		}
	}

	private void startBlink(View view) {
		// One AlphaAnimation is created lazily and shared by all icons. Opacity goes from 0.2 to
		// 1.0 in 800 ms, reverses, and repeats without end.
		if (blinkAnimation == null) {
			blinkAnimation = new AlphaAnimation(0.2F, 1.0F);
			blinkAnimation.setDuration(800);
			blinkAnimation.setRepeatMode(Animation.REVERSE);
		}
		blinkAnimation.setRepeatCount(Animation.INFINITE);
		view.startAnimation(blinkAnimation);
	}

	private void scheduleAutoHide(View oldView, View newView) {
		// Nothing is posted unless both views are shown, so a popup closed before this call never
		// gets a hide task.
		if (oldView != null && oldView.isShown() && newView != null
				&&newView.isShown()) {
			delayHandler.postDelayed(new AutoHideTask(this,
					oldView, newView), 5000);
		}
	}

	/**
	 * Static entry to the private updateDateTime. It sets TextViews, so it must run on the UI
	 * thread.
	 */
	public static void refreshClock(LockScreenActivity screenActivity) {
		screenActivity.updateDateTime();

	}

	/**
	 * Clears the animation of the given view; the activity argument is not used.
	 */
	public static void stopAnimation(LockScreenActivity screenActivity,View view) {
		view.clearAnimation();
	}

	private void updateDateTime() {
		// 24-hour time in the default time zone, so 9:05 pm shows as 21:05.
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		timeView.setText(timeFormat.format(new Date()));

		Resources res = getResources();

		String[] weekdayNames = new String[] {
				res.getString(R.string.SUNDAY),
				res.getString(R.string.MONDAY),
				res.getString(R.string.TUESDAY),
				res.getString(R.string.WEDNESDAY),
				res.getString(R.string.THURSDAY),
				res.getString(R.string.FRIDAY),
				res.getString(R.string.SATURDAY) };

		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes
		// weekdayNames. The clamp keeps the index from going negative.
		int index = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		index = (index >= 0) ? index : 0;
		// For example, a Wednesday gives DAY_OF_WEEK 4 and index 3, which selects the WEDNESDAY
		// string.
		String weekdayName = weekdayNames[index];
		// The date line is the localized weekday name, two spaces, then the two-digit month and
		// day.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");
		dateView.setText(weekdayName + "  " + dateFormat.format(new Date()));
	}

}
