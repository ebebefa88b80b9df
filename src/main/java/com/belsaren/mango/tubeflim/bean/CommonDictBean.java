/*
 * Holds five tip strings, one per field, each null until assigned.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

public class CommonDictBean implements Serializable {

    /**
     * 看完提示
     */
    public String over_view_tip;
    /**
     * 正在播放--一秒提示
     */
    public String movie_playing_tip;
    /**
     * 宽限提示
     */
    public String grace_period_tip;
    /**
     * 付费提示
     */
    public String buy_vip_tip;
    /**
     * VIP锁
     */
    public String vip_lock_tip;
}
