/*
 * Prepares a Robolectric device and starts the app as the launcher would. launch paints a 320 x
 * 480 gradient wallpaper, sends a sticky battery broadcast of 85 of 100 and builds the
 * launch-intent activity through setup(); LockScreenActivityTest reuses it for each test. start
 * then prints four texts and draws the decor view into a PNG, and NATIVE graphics mode makes that
 * drawing produce real pixels.
 */
package com.talvelor.screen;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import unnamed.R;

/**
 * The host's part: gives the device a wallpaper and a battery state, starts the launcher activity, prints what the
 * screen shows and writes a screenshot to target/lockscreen.png. Run with
 * mvn test -Dtest=StartLockScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLockScreen {

	/** Gives the device a wallpaper and a battery state, and starts the activity of the package's launch intent. */
	public static ActivityController<? extends Activity> launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Bitmap wallpaper = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setShader(new LinearGradient(0, 0, 320, 480, Color.rgb(0, 150, 200),
				Color.rgb(230, 120, 40), Shader.TileMode.CLAMP));
		new Canvas(wallpaper).drawPaint(paint);
		// HostWallpaperManager's getDrawable returns this bitmap, wrapped in a BitmapDrawable.
		WallpaperManager.getInstance(context).setBitmap(wallpaper);
		// Because the broadcast is sticky, a receiver registered later during the activity's setup
		// still gets this intent at once: 85 of 100 is 85%, which the stage boundaries put on the
		// second icon.
		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 85).putExtra(BatteryManager.EXTRA_SCALE, 100));
		// The activity comes from the manifest's launcher entry rather than a fixed class; a
		// package with no launcher activity gives a null intent here.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible, so the views are laid out
		// and receivers registered before the caller looks.
		return Robolectric.buildActivity(type, intent).setup();
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch().get();
		for (int id : new int[] { R.id.tv_time, R.id.tv_date, R.id.tv_name, R.id.tv_electricity }) {
			TextView view = activity.findViewById(id);
			System.out.println(activity.getResources().getResourceEntryName(id) + ": " + view.getText());
		}
		View root = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The path is relative to the working directory, so the target folder must already exist,
		// or FileOutputStream throws.
		File file = new File("target/lockscreen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file.getAbsolutePath());
	}
}
