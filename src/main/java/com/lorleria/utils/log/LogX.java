package com.lorleria.utils.log;

import android.util.Log;

/**
 * Error-level logging under one app tag.
 */
public class LogX {

    private static final String TAG = "LorleRia";

    public static void E(String message) {
        Log.e(TAG, message);
    }
}
