/*
 * Holds one bottom tab: id, link, title, tag id and int flags for default-open and enabled.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

/**
 * 底部选项栏实体
 */
public class BottomTagInfo implements Serializable {

    public int id;
    public String url;
    public String title;
    public int tagId;
    public int defaultOpen;
    public int enabled;

}
