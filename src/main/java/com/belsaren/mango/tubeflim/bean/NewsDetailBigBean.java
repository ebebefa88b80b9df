/*
 * Wraps a NewsDetailBean with status, message and timestamp, plus cache and user flags, a string
 * condition map and a position. The constructor creates the map empty.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public class NewsDetailBigBean implements Serializable {

    public int status;
    public String message;
    public long timestamp;

    public boolean isCache;
    public boolean isUser;
    //主页竖版视频上频道id
    public Map<String, String> condition;

    public NewsDetailBean model;

    public int pos;

    public NewsDetailBigBean() {
        condition = new HashMap<>();
    }
}
