/*
 * Holds a page header's settings: show flag, description, image, sub show type, play type, tag,
 * news id and a back flag.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

public class MorePageHeadBean implements Serializable {

    public int isShowHeader;
    public String description;
    public int subShowType;
    public String imgUrl;
    public int playType;
    public String tagKey;
    public int tagId;
    public String newsId;
    public boolean isShowBack;

}
