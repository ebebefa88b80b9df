/*
 * Wraps a list of plain strings in model, with status, timestamp and message.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 热搜词实体类
 */
public class HotSearchWordBean implements Serializable {

    public int status;
    public long timestamp;
    public String message;
    public List<String> model;

}
