/*
 * Pairs an icon resource id with a ChannelInfo for one row of the list.
 */
package com.belsaren.mango.tubeflim.bean;

/**
 * 首页频道列表实体类
 */
public class HomeListChannelBean {

    public int mIconRes;

    public ChannelInfo mChannelInfo;
}
