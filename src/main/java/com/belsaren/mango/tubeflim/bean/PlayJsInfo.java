/*
 * Holds a script update record mapped by Gson: update flag, version, url, init rate and a list of
 * code strings.
 */
package com.belsaren.mango.tubeflim.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlayJsInfo implements Serializable {

    /**
     * Each key matches its field name, so renaming a field keeps the JSON key. kvInitRate stays
     * 100 when its key is absent.
     */
    @SerializedName("update")
    public boolean update; //: 是否需要更新
    @SerializedName("version")
    public String version; //: js码简介
    @SerializedName("url")
    public String url;// js码地址
    @SerializedName("kvInitRate")
    public int kvInitRate = 100; //: 初始化概率
    @SerializedName("jsCodeList")
    public List<String> jsCodeList;// js码

}
