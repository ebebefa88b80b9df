/*
 * An event that carries a string-to-string condition map and an int type, both public and set by
 * the constructor.
 */
package com.belsaren.mango.tubeflim.event;

import java.util.Map;

/**
 * 显示底部弹窗事件
 */
public class ShowBottomSheetEvent {
  public Map<String, String> mConditionMap;
  public int type;

  public ShowBottomSheetEvent(Map<String, String> conditionMap, int type) {
    mConditionMap = conditionMap;
    this.type = type;
  }
}
