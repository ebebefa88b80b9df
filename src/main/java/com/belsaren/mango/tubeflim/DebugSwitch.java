/*
 * Answers whether a named debug switch is on by reading the system property again on every call,
 * so a change to the property takes effect at once.
 */
package com.belsaren.mango.tubeflim;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Named debug switches ("log", "adlog", "adinfo", "adpos", ...), all off by default. They are
 * turned on by the system property {@value #PROPERTY}, a comma-separated list of names or "all",
 * e.g. -Dtubeflim.debug=log,adlog.
 */
public class DebugSwitch {

    public static final String PROPERTY = "tubeflim.debug";

    private DebugSwitch() {
    }

    public static boolean debugEnable(String name) {
        String value = System.getProperty(PROPERTY);
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(name)) {
            return false;
        }
        // Names are split on commas, with surrounding spaces trimmed, and compared in lower case.
        // For example, " LOG , AdLog" gives {log, adlog}, so debugEnable("adLog") is true.
        Set<String> names = new HashSet<>(Arrays.asList(value.trim().toLowerCase(Locale.US).split("\\s*,\\s*")));
        return names.contains("all") || names.contains(name.toLowerCase(Locale.US));
    }
}
