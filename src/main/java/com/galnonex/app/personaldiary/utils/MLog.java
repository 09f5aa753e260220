/*
 * Sends info-level messages to Log.i only while isDebug is true, which it is.
 */
package com.galnonex.app.personaldiary.utils;

import android.util.Log;

public class MLog {
    private static final boolean isDebug = true;

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }
}
