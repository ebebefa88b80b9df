// Stand-in for the Fission web JS bridge SDK (com.sky.fission.web.jsbridge): only the members this app calls;
// written from the app's callers. A plain stand-in for that SDK: it loads nothing of its own.
package com.sky.fission.web.jsbridge;

import org.json.JSONObject;

/** Builds the JavaScript that answers a page function with a JSON value. */
public class JsCallback {
    private final String jsMethodName;

    public JsCallback(String jsMethodName) {
        this.jsMethodName = jsMethodName;
    }

    /**
     * Code that calls window[methodName](json) when the page defines that function. A null
     * methodName falls back to the one given to the constructor; json must be JSON text.
     */
    public String makeJsCode(String methodName, String json) {
        String name = methodName != null ? methodName : jsMethodName;
        String data = json != null ? json : "null";
        return "(function(){var f=window[" + JSONObject.quote(name) + "];"
                + "if(typeof f==='function'){f(" + data + ");}})();";
    }
}
