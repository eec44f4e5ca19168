package com.ralberex.developers.harsamasyakasamadhan;

import android.util.Log;

/**
 * Error-level logging that is written only in debug builds.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void errorLog(String message) {
        errorLog(TAG, message);
    }

    public static void errorLog(String tag, String message) {
        if (BuildConfig.DEBUG)
            Log.e(tag, message);
    }
}
