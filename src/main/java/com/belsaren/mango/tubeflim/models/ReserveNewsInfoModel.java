/*
 * Holds one media entry as a LitePal record: each non-static field is a value the library can save
 * to and load from its table. Every getter and setter only copies a value in or out with no
 * checks, so null strings and negative numbers are kept as given. Many fields are public as well
 * as having accessors, so code may assign them directly, and both routes end at the same field.
 * Int and long fields start at zero and strings at null unless set. No method calls another, and
 * no call order is required.
 */
package com.belsaren.mango.tubeflim.models;

import org.litepal.crud.LitePalSupport;

/**
 * Inheriting from LitePalSupport supplies the save, update and delete operations; the fields
 * declared here supply the column values those operations write.
 */
public class ReserveNewsInfoModel extends LitePalSupport {
    private int tagId;
    private String newsId;
    private String thumbnailUrl;
    /**
     * Public, as are many fields below, so an assignment like model.videoTitleUrl = x has the same
     * effect as setVideoTitleUrl(x); a change made either way is seen by both the field and the
     * getter.
     */
    public String videoTitleUrl;
    public String cloudTitleUrl;
    /**
     * Private, so only getCloudVideoUrl and setCloudVideoUrl reach it from other classes; an unset
     * value reads back as null.
     */
    private String cloudVideoUrl;
    private String cloudDownloadUrl;
    private String title;
    private String summary;
    public String videoTitleKey;
    private String videoKey;
    private String labels;
    /**
     * Read through isDownload() and written through setDownload(boolean); the setter's parameter
     * is named download, which is why it can assign isDownload without a this. prefix.
     */
    private boolean isDownload;
    /**
     * Follows the same is-prefix pairing as isDownload, through isA() and setA(boolean).
     */
    private boolean isA;
    /**
     * runTime, trySeeTime and skipTitleTime are plain ints with no unit or range enforced; a
     * setter given -5 stores -5.
     */
    public int runTime;
    public int trySeeTime;
    private int skipTitleTime;
    private int imageType;
    public int plays;
    private int showType;
    public String newsType;
    public String content;
    /**
     * Declared long, like createdTime and adFreeEndTime, so values above 2,147,483,647 fit where
     * the int fields here would overflow.
     */
    public long updatedTime;
    private long createdTime;
    private boolean whichFace;
    /**
     * The explicit 0 matches the int default, so a record whose setter is never called reads back
     * 0 from getPlayIntervalTime; the same holds for maxDialogNum below.
     */
    public int playIntervalTime = 0;

    public int maxDialogNum = 0;

    /**
     * Reads ssId, which is declared further down; Java resolves a field used inside a method body
     * wherever it is declared in the class, so the scattered order of fields and accessors here
     * has no effect on behaviour.
     */
    public String getSsId() {
        return ssId;
    }

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public String sourcePlayUrl;

    public String ssId;

    public String shareDesc;

    public String sourceUrl;

    public String getEpisodes() {
        return episodes;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public String episodes;

    public String getOriginalVideo() {
        return originalVideo;
    }

    public void setOriginalVideo(String originalVideo) {
        this.originalVideo = originalVideo;
    }

    public String originalVideo;

    public int getPlayIntervalTime() {
        return playIntervalTime;
    }

    public void setPlayIntervalTime(int playIntervalTime) {
        this.playIntervalTime = playIntervalTime;
    }

    /**
     * playIntegral and downloadIntegral are public ints with accessors; both start at 0 and accept
     * negative values unchanged.
     */
    public int playIntegral;
    public int downloadIntegral;
    /**
     * Set on its own through setHasOriginalVideo; nothing here ties it to originalVideo, so the
     * flag can be true while the string is null, and callers that need both must check both.
     */
    public boolean hasOriginalVideo;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * An int year with no range check; a record never given one returns 0.
     */
    public int year;
    public int comments;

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

    /**
     * Named after the field hasOriginalVideo with the boolean is-prefix added, which gives
     * isHasOriginalVideo rather than hasOriginalVideo().
     */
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

    public String genre;

    public String getCasts() {
        return casts;
    }

    public void setCasts(String casts) {
        this.casts = casts;
    }

    public String casts;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String country;

    public String getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    /**
     * Kept as text, unlike the long createdTime and updatedTime, so it is stored exactly as
     * received and never parsed or range-checked here.
     */
    public String publishedTime;

    public String getEpid() {
        return epid;
    }

    public void setEpid(String epid) {
        this.epid = epid;
    }

    public String epid;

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

    public String videoPrefix;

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

    /**
     * Private like the fields at the top, so getScore and setScore are the only way other classes
     * reach it, while public fields such as videoPrefix can be written directly.
     */
    private String score;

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

    /**
     * Like tvList, playList and tracks below, a single String; any list held inside it is left to
     * callers to split and join, since no method here parses it.
     */
    public String season;

    public String getTvList() {
        return tvList;
    }

    public void setTvList(String tvList) {
        this.tvList = tvList;
    }

    public String tvList;

    public String playList;

    public String getPlayList() {
        return playList;
    }

    public void setPlayList(String playList) {
        this.playList = playList;
    }

    public String tracks;

    public String getTracks() {
        return tracks;
    }

    public void setTracks(String tracks) {
        this.tracks = tracks;
    }

    public int shareTime;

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

    public String shareUrl;

    public String shareTips;

    /**
     * Starts at 0, as do fastForwardSwitch, bannerShowInterval and bannerShowTime; setPlaySwitch
     * accepts any int, so the class imposes no on/off range on it.
     */
    public int playSwitch = 0;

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

    public int fastForwardSwitch = 0;

    public int getMaxDialogNum() {
        return maxDialogNum;
    }

    public void setMaxDialogNum(int maxDialogNum) {
        this.maxDialogNum = maxDialogNum;
    }

    /**
     * A long initialised to 0; setAdFreeEndTime stores any value, and no method here compares it
     * with the current time.
     */
    public long adFreeEndTime = 0;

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

    /**
     * Paired with bannerShowTime, which is declared further down with its own initial 0; the two
     * are set independently and nothing here checks one against the other.
     */
    public int bannerShowInterval = 0;


    public String adType;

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

    public String youngMediaId;

    public String youngEpsId;

    public String getDownloadList() {
        return downloadList;
    }

    public void setDownloadList(String downloadList) {
        this.downloadList = downloadList;
    }

    /**
     * Another list-like value held as one String and passed in and out unchanged.
     */
    public String downloadList;

    public int bannerShowTime = 0;

    public String appUrl;

    public String covers;

    public String getCovers() {
        return covers;
    }

    public void setCovers(String covers) {
        this.covers = covers;
    }

    /**
     * Overwrites whichFace, which holds false until this is first called.
     */
    public void setWhichFace(boolean whichFace) {
        this.whichFace = whichFace;
    }
}
