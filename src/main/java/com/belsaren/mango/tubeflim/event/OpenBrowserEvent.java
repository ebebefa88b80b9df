/*
 * An event that hands a BrowserBean to subscribers through a public field set at construction.
 */
package com.belsaren.mango.tubeflim.event;

import com.belsaren.mango.tubeflim.modules.money.model.BrowserBean;

public class OpenBrowserEvent {

  public BrowserBean mBrowserBean;

  public OpenBrowserEvent(BrowserBean browserBean) {
    mBrowserBean = browserBean;
  }
}
