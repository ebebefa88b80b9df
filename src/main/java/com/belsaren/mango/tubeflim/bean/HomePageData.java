/*
 * Groups three ChannelInfo lists. None is initialised, so each is null until assigned.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("all")
public class HomePageData implements Serializable {

    public List<ChannelInfo> channels;

    public List<ChannelInfo> discoveryChannels;

    public List<ChannelInfo> tagChannels;

}
