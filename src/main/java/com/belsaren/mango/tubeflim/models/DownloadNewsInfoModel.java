/*
 * Holds one content entry as a LitePal row with the same columns as CamRemindNewsInfoModel except
 * covers: display text, media and download URLs, sharing text, and ad and playback settings. Each
 * accessor reads or writes one field without checks. Most fields are public, so direct writes and
 * setter calls store the same value. List-like data such as playList, tracks, episodes and
 * downloadList sits in single String columns that callers encode and parse. Being a separate
 * LitePal class, it keeps its rows in their own table, apart from CamRemindNewsInfoModel's.
 */
package com.belsaren.mango.tubeflim.models;

import org.litepal.crud.LitePalSupport;

/**
 * Extending LitePalSupport supplies LitePal's save, update and delete calls for instances of this
 * class.
 */
public class DownloadNewsInfoModel extends LitePalSupport {
    /**
     * createdTime and updatedTime are never filled here; they hold 0 until their setters run.
     */
    private long createdTime;
    private boolean whichFace;
    private String newsId;
    private String title;
    private String summary;
    private int imageType;
    private String thumbnailUrl;
    private String cloudVideoUrl;
    private String cloudDownloadUrl;
    /**
     * Stored as text, so ordering by score in a query compares strings and puts "10" ahead of "9".
     */
    private String score;
    private String labels;
    /**
     * An int defaulting to 0, so 0 cannot be told apart from an unset tag.
     */
    private int tagId;
    private String videoKey;
    private int skipTitleTime;
    /**
     * Because the field keeps its is prefix, the accessors are isDownload and setDownload, and isA
     * likewise pairs with isA and setA.
     */
    private boolean isDownload;
    private boolean isA;
    /**
     * Public fields from here on can be written directly or through setters with the same effect,
     * since no setter does more than assign.
     */
    public String season;
    public long updatedTime;
    public String tvList;//儿童节目专用
    public String playList;
    public String tracks;
    public int shareTime;
    public String shareUrl;
    public String shareDesc;
    public String shareTips;
    /**
     * LitePal's update ignores fields left at Java defaults, so putting this or another
     * zero-initialised field back to 0 on a saved row needs setToDefault with the field name.
     */
    public int playSwitch = 0;//是否展示提示 (默认为0 展示提示  1为不展示提示)
    public int fastForwardSwitch = 0;//快进开关 (默认为0 不可快进 1为可快进)
    public int maxDialogNum = 0;//默认为0  波脱接口的插入广告次数阈值
    /**
     * Held as a long, unlike the int counters around it; a fresh instance holds 0 here, the same
     * as an explicit 0.
     */
    public long adFreeEndTime = 0;//默认为0  免广告终止时间
    public int bannerShowInterval = 0;//默认为0 每隔N秒展示1次
    public int bannerShowTime = 0;//默认为0 每次展示N秒
    public String adType;
    public String appUrl;
    public boolean hasOriginalVideo;//有无原版视频
    /**
     * The codes are text, so matching needs a string test such as "1".equals(newsType), not an int
     * comparison.
     */
    public String newsType;// 1常用,2儿童,3动画
    /**
     * 0 is both the int default and the no-limit value, so an entry whose limit was never set also
     * reads as the no-limit case.
     */
    public int trySeeTime;// 试看时长：默认0不限制
    public String youngMediaId;
    public String youngEpsId;
    public String ssId;
    /**
     * One-line accessors for ssId and episodes do a plain read or write, like the longer ones
     * below.
     */
    public String getSsId() { return ssId; }
    public void setSsId(String ssId) { this.ssId = ssId; }

    public String episodes;
    public String getEpisodes() { return episodes; }
    public void setEpisodes(String episodes) { this.episodes = episodes; }
    public String sourceUrl;
    public int runTime;
    public String videoPrefix;

    /**
     * No range check applies to these counts; negative values are stored and returned unchanged.
     */
    public int playIntegral;
    public int downloadIntegral;

    public String sourcePlayUrl;
    public String content;
    public String cloudTitleUrl;
    public String videoTitleKey;
    /**
     * Private, so outside code uses getShowType and setShowType; the setter stores any int,
     * including ones outside the listed codes.
     */
    private int showType;//  9--专辑卡片1--#*作品流 2--#*影评流 10---电视剧集    11--综艺 怪谈剧集
    public String videoTitleUrl;
    public String downloadList;
    public String epid;
    public String country;
    /**
     * publishedTime is a String while createdTime and updatedTime are longs, so only the latter
     * sort numerically.
     */
    public String publishedTime;
    public int year;
    public String casts;
    public String genre;
    public String originalVideo;
    public int comments;
    /**
     * The = 0 initialiser matches Java's default, so it changes nothing at runtime.
     */
    public int   playIntervalTime = 0;

    public int plays;
    public String getVideoPrefix() {
        return videoPrefix;
    }

    public void setVideoPrefix(String videoPrefix) {
        this.videoPrefix = videoPrefix;
    }
    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }


    /**
     * originalVideo and hasOriginalVideo are separate fields that nothing keeps in step; updating
     * one leaves the other unchanged.
     */
    public String getOriginalVideo() {
        return originalVideo;
    }

    public void setOriginalVideo(String originalVideo) {
        this.originalVideo = originalVideo;
    }

    public String getTvList() {
        return tvList;
    }

    public void setTvList(String tvList) {
        this.tvList = tvList;
    }

    public int getPlayIntervalTime() {
        return playIntervalTime;
    }

    public void setPlayIntervalTime(int playIntervalTime) {
        this.playIntervalTime = playIntervalTime;
    }
    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }
    public int getPlayIntegral() {
        return playIntegral;
    }

    public void setPlayIntegral(int playIntegral) {
        this.playIntegral = playIntegral;
    }

    public int getDownloadIntegral() {
        return downloadIntegral;
    }

    public void setDownloadIntegral(int downloadIntegral) {
        this.downloadIntegral = downloadIntegral;
    }
    public boolean isHasOriginalVideo() {
        return hasOriginalVideo;
    }

    public void setHasOriginalVideo(boolean hasOriginalVideo) {
        this.hasOriginalVideo = hasOriginalVideo;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getCasts() {
        return casts;
    }

    public void setCasts(String casts) {
        this.casts = casts;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
    public String getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    public String getEpid() {
        return epid;
    }

    public void setEpid(String epid) {
        this.epid = epid;
    }
    public String getSourcePlayUrl() {
        return sourcePlayUrl;
    }

    public void setSourcePlayUrl(String sourcePlayUrl) {
        this.sourcePlayUrl = sourcePlayUrl;
    }

    public int getPlays() {
        return plays;
    }

    public void setPlays(int plays) {
        this.plays = plays;
    }
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public int getTrySeeTime() {
        return trySeeTime;
    }

    public void setTrySeeTime(int trySeeTime) {
        this.trySeeTime = trySeeTime;
    }

    public int getRunTime() {
        return runTime;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }
    public String getVideoTitleUrl() {
        return videoTitleUrl;
    }

    public void setVideoTitleUrl(String videoTitleUrl) {
        this.videoTitleUrl = videoTitleUrl;
    }

    public String getVideoTitleKey() {
        return videoTitleKey;
    }

    public void setVideoTitleKey(String videoTitleKey) {
        this.videoTitleKey = videoTitleKey;
    }
    public String getCloudTitleUrl() {
        return cloudTitleUrl;
    }

    public void setCloudTitleUrl(String cloudTitleUrl) {
        this.cloudTitleUrl = cloudTitleUrl;
    }


    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getCloudVideoUrl() {
        return cloudVideoUrl;
    }

    public void setCloudVideoUrl(String cloudVideoUrl) {
        this.cloudVideoUrl = cloudVideoUrl;
    }

    public String getCloudDownloadUrl() {
        return cloudDownloadUrl;
    }

    public void setCloudDownloadUrl(String cloudDownloadUrl) {
        this.cloudDownloadUrl = cloudDownloadUrl;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getVideoKey() {
        return videoKey;
    }

    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }

    public int getSkipTitleTime() {
        return skipTitleTime;
    }

    public void setSkipTitleTime(int skipTitleTime) {
        this.skipTitleTime = skipTitleTime;
    }

    /**
     * Returns the isDownload field; the setter below takes a plain boolean named download and
     * writes it there.
     */
    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public boolean isA() {
        return isA;
    }

    public void setA(boolean a) {
        isA = a;
    }

    /**
     * Returns the long as stored; 0 means setUpdatedTime was never called or was given 0.
     */
    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    /**
     * Like tracks below, returns a raw string that is null until set, since String fields start as
     * null.
     */
    public String getPlayList() {
        return playList;
    }

    public void setPlayList(String playList) {
        this.playList = playList;
    }

    public String getTracks() {
        return tracks;
    }

    public void setTracks(String tracks) {
        this.tracks = tracks;
    }

    public int getShareTime() {
        return shareTime;
    }

    public void setShareTime(int shareTime) {
        this.shareTime = shareTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareTips() {
        return shareTips;
    }

    public void setShareTips(String shareTips) {
        this.shareTips = shareTips;
    }

    /**
     * Returns whatever int was stored, so values other than 0 or 1 reach callers as they are; the
     * fast-forward getter below behaves the same.
     */
    public int getPlaySwitch() {
        return playSwitch;
    }

    public void setPlaySwitch(int playSwitch) {
        this.playSwitch = playSwitch;
    }

    public int getFastForwardSwitch() {
        return fastForwardSwitch;
    }

    public void setFastForwardSwitch(int fastForwardSwitch) {
        this.fastForwardSwitch = fastForwardSwitch;
    }

    public int getMaxDialogNum() {
        return maxDialogNum;
    }

    public void setMaxDialogNum(int maxDialogNum) {
        this.maxDialogNum = maxDialogNum;
    }

    /**
     * Returned raw; checking it against the current time, in the unit it was written in, is the
     * caller's job.
     */
    public long getAdFreeEndTime() {
        return adFreeEndTime;
    }

    public void setAdFreeEndTime(long adFreeEndTime) {
        this.adFreeEndTime = adFreeEndTime;
    }

    /**
     * Both banner settings come back as stored; nothing stops a show time longer than the interval
     * or a negative value.
     */
    public int getBannerShowInterval() {
        return bannerShowInterval;
    }

    public void setBannerShowInterval(int bannerShowInterval) {
        this.bannerShowInterval = bannerShowInterval;
    }

    public int getBannerShowTime() {
        return bannerShowTime;
    }

    public void setBannerShowTime(int bannerShowTime) {
        this.bannerShowTime = bannerShowTime;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
    public String getYoungMediaId() {
        return youngMediaId;
    }

    public void setYoungMediaId(String youngMediaId) {
        this.youngMediaId = youngMediaId;
    }
    public String getYoungEpsId() {
        return youngEpsId;
    }

    public void setYoungEpsId(String youngEpsId) {
        this.youngEpsId = youngEpsId;
    }


    /**
     * Returns the downloadList text as stored, or null if never set; splitting it into items is
     * left to callers.
     */
    public String getDownloadList() {
        return downloadList;
    }

    public void setDownloadList(String downloadList) {
        this.downloadList = downloadList;
    }

    public void setWhichFace(boolean whichFace) {
        this.whichFace = whichFace;
    }
}
