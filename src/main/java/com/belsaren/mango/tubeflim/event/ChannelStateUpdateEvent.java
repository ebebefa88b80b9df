/*
 * An event with no fields, so subscribers react to the event type alone.
 */
package com.belsaren.mango.tubeflim.event;

/**
 * 子频道状态更新
 */
public class ChannelStateUpdateEvent {

  public ChannelStateUpdateEvent() {

  }
}
