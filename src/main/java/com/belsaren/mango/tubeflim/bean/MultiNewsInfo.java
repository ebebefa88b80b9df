/*
 * Wraps a ChannelInfo and a NewsInfo as one row of a multi-type list. itemType tells the adapter
 * which layout to use.
 */
package com.belsaren.mango.tubeflim.bean;

public class MultiNewsInfo extends BaseBean {

    public ChannelInfo channelInfo;
    public NewsInfo newsInfo;

    /**
     * Item types 801 to 811 form their own range, apart from the codes in ChannelInfo.
     */
    public static final int TYPE_TITLE = 801;
    public static final int TYPE_NEWS_LANDSCAPE_ONE = 802;
    public static final int TYPE_NEWS_LANDSCAPE_TWO = 803;
    public static final int TYPE_NEWS_PORTRAIT_TWO = 804;
    public static final int TYPE_NEWS_PORTRAIT_THREE = 805;
    public static final int TYPE_ONE_ONE_TWO = 806;
    public static final int TYPE_ONE_ONE_THREE = 807;
    public static final int TYPE_HORIZONTAL_NEWS_LIST = 808;
    public static final int TYPE_MORE_AND_SEE_ALL = 809;
    public static final int TYPE_REMOVE_ADS = 810;
    public static final int TYPE_BANNER = 811;


    /**
     * Defaults to 0, which matches none of the TYPE_ constants until setItemType is called.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
