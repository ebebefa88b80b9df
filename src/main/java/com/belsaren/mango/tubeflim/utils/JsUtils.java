package com.belsaren.mango.tubeflim.utils;

import android.content.Context;
import android.text.TextUtils;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * Runs the backend's signing script: the script (initjs) defines the function named cf, which
 * turns the given arguments into the request signature.
 */
public class JsUtils {

    private JsUtils() {
    }

    /**
     * Evaluates script, calls its function named functionName with args and returns the result as
     * a string; "" when the script or the function is missing or the script fails.
     */
    public static String getSig(Context context, String script, String functionName, Object[] args) {
        if (TextUtils.isEmpty(script) || TextUtils.isEmpty(functionName)) {
            return "";
        }
        org.mozilla.javascript.Context rhino = org.mozilla.javascript.Context.enter();
        try {
            // Interpreted mode: Android cannot load the classes Rhino would compile.
            rhino.setOptimizationLevel(-1);
            Scriptable scope = rhino.initSafeStandardObjects();
            rhino.evaluateString(scope, script, "initjs", 1, null);
            Object function = scope.get(functionName, scope);
            if (!(function instanceof Function)) {
                return "";
            }
            Object result = ((Function) function).call(rhino, scope, scope, args == null ? new Object[0] : args);
            return org.mozilla.javascript.Context.toString(result);
        } catch (Throwable e) {
            Logger.e("JsUtils", "getSig failed: " + e.getMessage());
            return "";
        } finally {
            org.mozilla.javascript.Context.exit();
        }
    }
}
