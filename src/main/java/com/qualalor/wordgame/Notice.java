/*
 * Notification entry points: isOpen always reports false, and each other method has an empty body
 * that ignores its arguments.
 */
package com.qualalor.wordgame;

import android.content.Context;

public class Notice {

    public static boolean isOpen(Context context) {
        return false;
    }

    public static void setNotice(Context context, long delayMS) {
    }

    public static void closeNotice(Context context) {
    }

    public static void clear(Context context) {
    }

    public static void openNotice(Context context, long delayMS) {
    }
}
