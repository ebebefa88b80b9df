/*
 * An event that holds a single boolean, set at construction, for subscribers to read.
 */
package com.belsaren.mango.tubeflim.event;

/**
 * 版本标志变化事件
 */
public class WhichFaceEvent {
  public boolean whichB;

  public WhichFaceEvent(boolean whichB) {
    this.whichB = whichB;
  }
}
