/*
 * Groups ChannelInfo entries into one column, whose showType is one of SHOW_TYPE_ONE to
 * SHOW_TYPE_SIX.
 */
package com.belsaren.mango.tubeflim.bean;

import java.util.ArrayList;
import java.util.List;

public class ChannelColumnBean {

    public static final int SHOW_TYPE_ONE = 1;
    public static final int SHOW_TYPE_TWO = 2;
    public static final int SHOW_TYPE_THREE = 3;
    public static final int SHOW_TYPE_FOUR = 4;
    public static final int SHOW_TYPE_FIVE = 5;
    public static final int SHOW_TYPE_SIX = 6;
    /**
     * Defaults to 0, which matches none of the SHOW_TYPE constants until it is set.
     */
    public int showType;
    public List<ChannelInfo> channelInfoList;

    /**
     * Starts the list empty, so callers can add entries without a null check.
     */
    public ChannelColumnBean() {
        channelInfoList = new ArrayList<>();
    }
}
