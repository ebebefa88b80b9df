package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Generic wrapper around a List of T, with status, timestamp, message, a lock int and a show type
 * string.
 */
public class SearchResultBean<T> implements Serializable {

// 搜索改版 搜索频道 返回

    public int status;

    public long timestamp;

    public String message;

    public int isLock;

    public String showType;

    public List<T> model;

}
