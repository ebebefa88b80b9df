/*
 * Holds one search channel with id, name, images, type strings and sort, and its SearchNews
 * results in model.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.List;

public class SearchChannel implements Serializable {

    public String id;
    public String name;
    public String imgUrl;
    public String newsType; // 用此字字段作为显示类型的 标识 1,2,3,5,6 或IMAGE,VIDEO,ALBUM,TOPIC
    public String showType;
    public String sort;
    public String icon;

    public List<SearchNews> model;
}
