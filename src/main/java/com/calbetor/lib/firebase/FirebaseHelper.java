/*
 * A static front for FirebaseBridge. Init runs only in the process named after the package. The
 * remote-config getters return empty string, false or zero when the bridge is unavailable.
 * Push-status calls go through only when push is enabled. The one-argument setPushStatus builds
 * its topic from the device's current whole-hour UTC offset.
 */
package com.calbetor.lib.firebase;

import android.content.Context;

import com.calbetor.lib.base.Tools;

import java.util.Calendar;

import unnamed.FirebaseBridge;

public class FirebaseHelper {
    public static void init(Context context) {
        // Skips setup unless Tools.inProcess reports the process named after the package.
        if (!Tools.inProcess(context, context.getPackageName())) {
            return;
        }
        if (FirebaseBridge.shouldInit())
            FirebaseBridge.init(context);
    }

    public static String getRemoteString(String key) {
        return FirebaseBridge.isAvailable() ? FirebaseBridge.getString(key) : "";
    }

    public static boolean getRemoteBoolean(String key) {
        return FirebaseBridge.isAvailable() ? FirebaseBridge.getBoolean(key) : false;
    }

    public static long getRemoteLong(String key) {
        return FirebaseBridge.isAvailable() ? FirebaseBridge.getLong(key) : 0;
    }

    public static double getRemoteDouble(String key) {
        return FirebaseBridge.isAvailable() ? FirebaseBridge.getDouble(key) : 0;
    }

    public static void setPushStatus(boolean enable) {
        int time = getGMT();
        // A +8:00 zone gives topic daily1_8, and a -3:30 zone gives daily1_-3.
        setPushStatus(enable, "daily1_" + time);
    }

    public static void setPushStatus(boolean enable, String topic) {
        if (FirebaseBridge.isPushEnabled()) {
            FirebaseBridge.sendPushStatus(enable, topic);
        }
    }

    //in HOUR
    public static int getGMT() {
        int dst = 0;
        try {
            // This is the offset now, daylight saving included. Integer division truncates toward
            // zero: +5:30 gives 5, -3:30 gives -3.
            dst = Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis()) / 1000;
        } catch (Exception e) {
        }
        // Seconds become whole hours; if the lookup threw, the result is 0.
        return dst / 3600;
    }
}
