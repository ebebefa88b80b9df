/*
 * Holds one watch-history entry as a LitePal-mapped record. It carries the same fields as
 * FavoriteNewsInfoModel plus play-list, sharing, playback-switch, ad, banner, cover and
 * download-list data. Each supported non-static field is a column, and rows are stored and loaded
 * through the methods inherited from LitePalSupport. The accessors only move values in and out of
 * fields, so limits, defaults and ordering are whatever callers write. createdTime and updatedTime
 * are separate long columns, so refreshing one leaves the other as stored.
 */
package com.belsaren.mango.tubeflim.models;

import org.litepal.crud.LitePalSupport;

/**
 * Row identity comes from the id column LitePal adds itself. newsId has no unique constraint here,
 * so keeping one history row per item rests on callers querying before they save.
 */
public class HistoryNewsInfoModel extends LitePalSupport {

    public String videoPrefix;
    public String newsType;
    public String epid;
    public String publishedTime;
    public String country;
    public String casts;
    private String newsId;
    private String title;
    public String sourcePlayUrl;
    private String summary;
    private int imageType;
    private String thumbnailUrl;
    private String cloudVideoUrl;
    private String cloudDownloadUrl;
    /**
     * Text column: sorting by score in SQL compares characters, so "8.0" ranks above "10.0" in a
     * descending order.
     */
    private String score;
    private String labels;
    private int tagId;
    private String videoKey;
    public int plays;
    private int showType;
    public int trySeeTime;
    /**
     * Declared long, unlike most counters here, so it accepts values beyond the int limit of
     * 2147483647.
     */
    private long createdTime;
    private boolean whichFace;
    public int runTime;
    public String genre;
    public String sourceUrl;
    public String content;
    public String episodes;
    public String videoTitleKey;
    public String videoTitleUrl; //片头地址
    public String cloudTitleUrl; //云端片头地址
    private int skipTitleTime; //跳过片头的时间
    public boolean hasOriginalVideo;
    public int year;
    public int playIntegral;
    public int downloadIntegral;
    public int comments;
    /**
     * Starts at 0 like Java's default. LitePal's update omits fields holding 0, so resetting it to
     * 0 on an existing row needs setToDefault("playIntervalTime").
     */
    public int playIntervalTime = 0;
    public String ssId;
    public String season;
    public String originalVideo;
    /**
     * The column follows the field name isDownload, not the accessor names isDownload and
     * setDownload, because LitePal maps by field.
     */
    private boolean isDownload;
    private boolean isA;
    public String tvList;
    /**
     * Stored as one string, like tvList and episodes. Any list shape must be encoded into the text
     * by the writer and parsed by the reader.
     */
    public String playList;
    //分享
    public int shareTime;
    public String shareUrl;
    public String shareDesc;
    public String shareTips;
    /**
     * The switches and counters initialised to 0 store 0 when a fresh row is saved without setting
     * them. Setting one back to 0 and calling update writes nothing for it unless setToDefault
     * names it, because LitePal skips default values on update.
     */
    public int playSwitch = 0;
    //播放时快进开关
    public int fastForwardSwitch = 0;
    //弹框最大次数
    public int maxDialogNum = 0;
    //免广告结束时间
    public long adFreeEndTime = 0;

    /**
     * A single text column; any internal structure of the string is not checked here.
     */
    public String tracks;

    public int bannerShowInterval = 0;
    public int bannerShowTime = 0; //显示时长

    /**
     * Kept apart from createdTime: setUpdatedTime never touches createdTime, so code refreshing a
     * row has to set this itself if it wants the change recorded.
     */
    public long updatedTime;

    public String youngEpsId;
    public String youngMediaId;
    public String adType;
    public String appUrl;
    /**
     * covers and downloadList are each one text column, so replacing part of either means
     * rewriting the whole string.
     */
    public String covers;
    public String downloadList;


    /**
     * Each accessor below only reads or assigns its field, with no validation or copying, and the
     * public fields can be changed directly without going through them.
     */
    public String getSsId() {
        return ssId;
    }

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public String getEpisodes() {
        return episodes;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public String getOriginalVideo() {
        return originalVideo;
    }

    public void setOriginalVideo(String originalVideo) {
        this.originalVideo = originalVideo;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getVideoPrefix() {
        return videoPrefix;
    }

    public void setVideoPrefix(String videoPrefix) {
        this.videoPrefix = videoPrefix;
    }

    public int getPlays() {
        return plays;
    }

    public void setPlays(int plays) {
        this.plays = plays;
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

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    /**
     * The getter keeps the field's own name while the setter below drops the "is" prefix, and both
     * act on the same field.
     */
    public boolean isA() {
        return isA;
    }

    public void setA(boolean a) {
        isA = a;
    }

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

    public String getTvList() {
        return tvList;
    }

    public void setTvList(String tvList) {
        this.tvList = tvList;
    }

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
     * Returns the stored long unchanged; 0 means either never set or explicitly stored as 0, and
     * this class cannot tell the two apart.
     */
    public long getAdFreeEndTime() {
        return adFreeEndTime;
    }

    public void setAdFreeEndTime(long adFreeEndTime) {
        this.adFreeEndTime = adFreeEndTime;
    }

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

    public String getDownloadList() {
        return downloadList;
    }

    public void setDownloadList(String downloadList) {
        this.downloadList = downloadList;
    }

    public String getCovers() {
        return covers;
    }

    public void setCovers(String covers) {
        this.covers = covers;
    }

    public void setWhichFace(boolean whichFace) {
        this.whichFace = whichFace;
    }
}
