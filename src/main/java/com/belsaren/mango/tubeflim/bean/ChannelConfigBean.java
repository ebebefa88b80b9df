/*
 * Holds a pay switch and a kv init rate, both with defaults on construction, plus a list of
 * AttributionConfig entries that stays null until assigned.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.List;

public class ChannelConfigBean implements Serializable {

    /**
     * 付费通道开关 1:开，0:关
     */
    public int paySwitch = 1;

    /**
     * 播放KV码初始化概率(例：10代表10%概率初始化其收藏夹和播放历史)
     */
    public int kvInitRate = 100;
    /**
     * 归因报点配置
     */
    public List<AttributionConfig> initConfig;

}
