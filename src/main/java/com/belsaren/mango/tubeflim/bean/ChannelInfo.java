/*
 * Describes one channel or column with its display settings, its news entries in model and its
 * sub-channels in children, so channels nest into a tree. It extends BaseBean for a selection flag
 * and extra data, and reports itemType to a multi-type list adapter through getItemType. The int
 * constants are the value sets for its int fields and item types.
 */
package com.belsaren.mango.tubeflim.bean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class ChannelInfo extends BaseBean {

    /**
     * CHANNEL_IS_FREE, CHANNEL_IS_LOCK, IS_REFRESH, COLUMN and JUMP_ONE all equal 1, so a value
     * only has meaning next to the field that stores it.
     */
    public static final int CHANNEL_IS_FREE = 1;

    public static final int CHANNEL_IS_NOT_FREE = 0;

    public static final int CHANNEL_IS_LOCK = 1;

    public static final int CHANNEL_IS_UNLOCK = 0;

    public static final int IS_REFRESH = 1;

    public static final int CHANNEL = 0;

    public static final int COLUMN = 1;

    public static final int JUMP_O = 0;

    public static final int JUMP_ONE = 1;

    public static final int JUMP_TWO = 2;

    public static final int JUMP_THREE = 3;

    public static final int JUMP_FOUR = 4;

    public static final int JUMP_FIVE = 5;

    public static final int JUMP_SIX = 6;

    public static final int JUMP_SEVEN = 7;

    //频道 行数
    public static final int ONE_LINE = 0;

    /**
     * The row counts skip 5: FOUR_ROW is 4 and YI_LIE is 6.
     */
    public static final int ONE_ROW = 1;

    public static final int TWO_ROW = 2;

    public static final int THREE_ROW = 3;

    public static final int FOUR_ROW = 4;

    public static final int YI_LIE = 6;

    //频道和行数的详细分类
    /*一行*/
    public static final int ONE_O_O = 100;
    /*换一换*/
    public static final int ONE_O_ONE = 101;
    /*开关、轮播、支持类型*/
    public static final int ONE_O_TWO = 102;
    /*推荐*/
    public static final int ONE_O_THREE = 103;
    /*关注*/
    public static final int ONE_O_FOUR = 104;
    /*我的追剧*/
    public static final int ONE_O_FIVE = 105;
    /*轮播*/
    public static final int ONE_O_SIX = 106;
    /*本地视频*/
    public static final int ONE_O_SEVEN = 107;
    /*带子标题的视频*/
    public static final int ONE_O_EIGHT = 108;
    /*video cool*/
    public static final int ONE_O_NINE = 109;
    /*广告*/
    public static final int ONE_O_AD = 888;

    /*两列*/
    public static final int ONE_ONE_ONE = 111;
    /**
     * These continue the two-column group after ONE_ONE_ONE, at 112 and 113.
     */
    public static final int ONE_ONE_TWO = 112;
    public static final int ONE_ONE_THREE = 113;
    /*三列*/
    /*联播*/
    public static final int THREE_ONE_O = 310;
    /*明星*/
    public static final int THREE_ONE_ONE = 311;
    /*cpid*/
    public static final int THREE_ONE_TWO = 312;
    /*tgp*/
    public static final int THREE_ONE_THREE = 313;
    /*登录*/
    public static final int THREE_ONE_FOUR = 314;
    /*猜你喜欢*/
    public static final int THREE_ONE_FIVE = 315;

    /// item type 的值
    public static final int TYPE_ITEM_MUSIC = 1000;
    /**
     * Item type values sit at 1000 and above. This keeps them apart from the 100- and 300-series
     * layout codes and from ONE_O_AD at 888.
     */
    public static final int TYPE_ITEM_CARTOON = 1001;

    /*频道分享*/
    public static final int TYPE_ITEM_SHARE = 2000;

    public int id;

    public int tagId;

    public String title;

    public String icon;

    public int displayArea;

    public String description;

    public int hasChildren;

    public int supportType;

    public String url;

    public String tagKey;

    /**
     * 频道是否免费
     */
    public int isFree;

    /**
     * 频道是否锁定（默认不锁定）
     */
    public int isLock;

    /**
     * 频道刷新逻辑：0：不刷新，1：刷新
     */
    public int channelRefresh;
    /**
     * 首页刷新逻辑：0：不刷新，1：刷新
     */
    public int homepageRefresh;

    /**
     * 每隔几个View 展示一条广告
     */
    public int showAdInterval;

    public String imgUrl;

    public int showType;
    public int isShowHeader;
    public int subShowType;
    //播放方式，1：单集，2：合集
    public int playType;
    public int movieCount;
    public int tvCount;


    public List<NewsInfo> model;

    public List<ChannelInfo> children;

    /**
     * 用户关注的频道
     */
    public boolean isUser;

    /**
     * Defaults to 0 until setItemType is called. 0 is also the value of CHANNEL, JUMP_O and
     * ONE_LINE.
     */
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Both lists start empty, so a new instance can be iterated without a null check. Because they
     * are public, other code can still set them to null later.
     */
    public ChannelInfo() {
        model = new ArrayList<>();
        children = new ArrayList<>();
    }
}
