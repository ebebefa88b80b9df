/*
 * Plain entry record: integer codes for the icon and the click action, text to display, and the
 * link or text that the action uses.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

/**
 * A welfare or support group entry; executeType decides what a click does with executeContent
 * or content.
 */
public class WelfareBean implements Serializable {

    public int groupType; // 群组图标- 3： 电报；5：whatsapp；6：facebook

    public int executeType; // 1：打开链接(executeContent)，2：复制content

    public int sort;

    public long createdTime;

    public String title;

    public String description;

    public String content;

    public String executeContent;
}
