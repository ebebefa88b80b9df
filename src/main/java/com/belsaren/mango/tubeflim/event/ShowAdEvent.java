/*
 * An event that pairs a source string with a JsMessage from the JS bridge, both in public fields.
 */
package com.belsaren.mango.tubeflim.event;

import com.sky.fission.web.jsbridge.JsMessage;

public class ShowAdEvent {
  public String from;
  public JsMessage mJsMessage;

  public ShowAdEvent(String from, JsMessage jsMessage) {
    this.from = from;
    mJsMessage = jsMessage;
  }
}
