/*
 * Pairs a ChannelInfo with its NewsInfo entities. The constructor creates the list empty, so it is
 * never null on a new instance.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class NewsDetailBean implements Serializable {

    public ChannelInfo channel;
    public List<NewsInfo> entities;

    public NewsDetailBean() {
        entities = new ArrayList<>();
    }
}
