// Stand-in for the Fission web JS bridge SDK (com.sky.fission.web.jsbridge): only the members this app calls;
// written from the app's callers. A plain stand-in for that SDK: it loads nothing of its own.
package com.sky.fission.web.jsbridge;

/** A message a web page sent through the bridge, naming the page function to answer. */
public class JsMessage {
    public String jsMethodName;
}
