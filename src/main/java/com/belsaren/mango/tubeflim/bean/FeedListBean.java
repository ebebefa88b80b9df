/*
 * Pairs a ChannelInfo with its list of NewsInfo entries and a tag id.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("all")
public class FeedListBean implements Serializable {

    public ChannelInfo channel;
    public List<NewsInfo> data;
    public int tagId;

}
