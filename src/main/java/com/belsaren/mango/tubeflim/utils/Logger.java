package com.belsaren.mango.tubeflim.utils;

import android.util.Log;

import com.belsaren.mango.tubeflim.DebugSwitch;

/**
 * Tagged debug logging, written only while the "log" debug switch is on (see DebugSwitch).
 */
public class Logger {

    private static final boolean ENABLED = DebugSwitch.debugEnable("log");

    private Logger() {
    }

    public static void e(String tag, String msg) {
        if (ENABLED) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
