/*
 * Holds a list of ChannelInfo entries. The constructor creates the list empty, so it is never null
 * on a new instance.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 演员频道列表实体类
 */
public class ActorChannelList implements Serializable {

    public List<ChannelInfo> channels;

    public ActorChannelList() {
        channels = new ArrayList<>();
    }
}
