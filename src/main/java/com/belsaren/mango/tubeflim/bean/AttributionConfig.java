package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

/**
 * One attribution platform entry; initRate is a percentage, so 10 means a 10% chance.
 */
public class AttributionConfig implements Serializable {

    /**
     * 归因接口平台名字 facebook igoodie adjust appsflyer
     */
    public String platform;

    /**
     * 三方报点接口上报频率（例：10代表10%概率执行归因）
     */
    public int initRate;
}
