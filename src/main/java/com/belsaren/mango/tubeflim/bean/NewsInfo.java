/*
 * Holds one content item: its type, ids, text, media links, episode and season lists, play and
 * download sources, subtitles, reward values, and ad and playback settings. It extends BaseBean
 * and reports itemType to a multi-type adapter through getItemType. Every list field declared
 * directly on it starts empty rather than null on a new instance.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class NewsInfo extends BaseBean implements Serializable {
    /**
     * 云处理，分辨率List
     */
    public List<String> images = new ArrayList<>();
    /**
     * 新闻视频List
     */
    public List<String> videos = new ArrayList<>();
    /**
     * 电视剧，季结构List
     */
    public List<SeasonInfo> season = new ArrayList<>();
    /**
     * IMAGE：图片，VIDEO：视频，ALBUM：相册，TOPIC：话题
     */
    public String newsType;
    public String id;
    public String summary;
    public String content;
    public int imageType;
    public String country;
    public String genre;
    public String casts;
    public String labels;
    public String score;
    public String thumbnailUrl;
    public String imagePrefix;
    public String videoPrefix;
    public String shareUrl;
    public String title;
    public int comments;
    public int plays;
    public int runTime;
    public int year;
    public String publishedTime;
    public String videoKey;
    public String ssId;
    public String epid;
    public String sourceUrl;
    public String sourcePlayUrl;
    public int showType;
    public String adType;
    public String appUrl;
    public Covers covers;
    /**
     * 电视剧，集视频播放结构List
     */
    public List<EpisodesInfo> tvList = new ArrayList<>();
    public String songListName;
    //收藏 观看历史是否主动下载的
    public long updatedTime;
    /**
     * 频道id
     */
    public int tagId;
    //是否下载
    public boolean isDownload;
    //云相关
    public String cloudVideoUrl;
    public String cloudTitleUrl;
    public String cloudDownloadUrl;
    public String videoTitleUrl;
    public String videoTitleKey;
    public boolean isCollect;

    //奖励相关
    public int downloadIntegral = 0;
    public int playIntegral = 0;
    public String episodes;
    public AdDataBean ad;
    @Deprecated
    public OriginalVideo originalVideo;
	public List<VideoSubtitle> tracks = new ArrayList<>();

    public int shareTime;
    /**
     * 设备是否有原始视频
     */
    public boolean hasOriginalVideo;

    public String shareTips;

    public String shareDesc;

    public int trySeeTime;
    public int skipTitleTime;

    public int playIntervalTime = 0;

    public int playSwitch = 0; // 是否支持無廣告播放全集

    public int fastForwardSwitch = 0;// 快进功能

    public int maxDialogNum = 0;// 弹窗出现次数

    public long adFreeEndTime = 0; // 無廣告結束時間

    public List<NewsPlaySource> playList = new ArrayList<>(); // 播放源

    public List<NewsPlaySource> downloadList = new ArrayList<>(); // 下载源

    public String quality = ""; // 日志上报：业务层选取最高清晰度值 (在yua中开放中 是有可能为空的)

    public int bannerShowInterval = 0;// banner广告显示间隔(秒)
    public int bannerShowTime = 0; // banner ad 显示时间(秒)

    public int autoPlay = 0;

    /**
     * These three are static but not final, so any code can reassign them. Their values match
     * NewsPlaySource.SOURCE_YOUNG, URL_TYPE_URL and URL_TYPE_ANALYZE.
     */
    public static String PLAY_SOURCE_TYPE_YOUNG = "YOUNG";
    public static String PLAY_SOURCE_TYPE_URL = "URL";
    public static String PLAY_SOURCE_TYPE_ANALYZE = "ANALYZE";

    public String youngMediaId;
    public String youngEpsId;

    /**
     * Static nested, so it can be created without a NewsInfo. Unlike the outer lists, its tracks
     * and sources start as null.
     */
    public static class OriginalVideo implements Serializable {
		public List<VideoSubtitle> tracks;
		public List<OriginalPlaySource> sources;
	}

	/**
	 * Also the element type of the outer tracks list, and static nested like OriginalVideo.
	 */
	public static class VideoSubtitle implements Serializable {
    	public String url;
    	public String kind;
		public String label;
		public String type;
		public String language;
    }

    public static class OriginalPlaySource implements Serializable{
		public String label;
		public String type;
		public String url;
		public String quality;
    }

    /**
     * Covers, EpisodesInfo and SeasonInfo are non-static inner classes. Each instance holds a
     * reference to its NewsInfo and is created as news.new Covers(), and Java serialization writes
     * that enclosing NewsInfo too.
     */
    public class Covers implements Serializable {
        public String hUrl;
        public String vUrl;
    }

    public class EpisodesInfo implements Serializable {
        public String title;
        public String epid;
    }

    public class SeasonInfo implements Serializable {
        public String ssId;
        public String ssName;
    }

    /**
     * 星魂标识，仅页面使用
     */
    public boolean isSelect;

    /**
     * Defaults to 0 until setItemType is called. The public isSelect field above is separate from
     * the private flag behind BaseBean's isSelect() and setSelect(), and unlike that flag it is
     * not transient.
     */
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
