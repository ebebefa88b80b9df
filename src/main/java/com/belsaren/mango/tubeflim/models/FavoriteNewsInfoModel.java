/*
 * Holds one favorite item as a LitePal-mapped record. Each non-static field of a supported type
 * becomes a column of its table, and instances are written and read through the save, find and
 * update methods inherited from LitePalSupport. Many fields are public and also have getter and
 * setter pairs, so going through the field or through the accessor reaches the same stored value.
 * No method does more than read or write one field, so any rule on values is kept by the code that
 * fills the object. Its fields repeat the first block of HistoryNewsInfoModel, so a record can be
 * copied across field by field.
 */
package com.belsaren.mango.tubeflim.models;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal keeps its own auto-increment id column for each row, so newsId is an ordinary column,
 * and nothing in this class stops two rows from carrying the same newsId.
 */
public class FavoriteNewsInfoModel extends LitePalSupport {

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
     * Kept as a String, so a SQL ORDER BY on this column compares text rather than numbers: "9.5"
     * sorts after "10" because '9' comes after '1'.
     */
    private String score;
    private String labels;
    private int tagId;
    private String videoKey;
    public int plays;
    private int showType;
    public int trySeeTime;
    /**
     * A long column, so values above 2147483647, which an int column could not hold, are stored
     * without overflow.
     */
    private long createdTime;
    private boolean whichFace;
    public int runTime;
    public String genre;
    public String sourceUrl;
    public String content;
    /**
     * One text column; anything structured has to be encoded into this single string by whoever
     * sets it, and decoded by whoever reads it back.
     */
    public String episodes;
    public String videoTitleKey;
    public String videoTitleUrl; //片头地址
    public String cloudTitleUrl; //云端片头地址
    private int skipTitleTime; //跳过片头的时间
    /**
     * LitePal stores booleans as 0 or 1. Its update methods leave out fields still at false, 0 or
     * null, so clearing this flag on a saved row takes setToDefault("hasOriginalVideo") rather
     * than setHasOriginalVideo(false) followed by update.
     */
    public boolean hasOriginalVideo;
    public int year;
    public int playIntegral;
    public int downloadIntegral;
    public int comments;
    /**
     * The explicit 0 is the same as Java's default. As with the boolean flags, a later update that
     * sets this back to 0 through the setter writes nothing for it unless the field is named in
     * setToDefault.
     */
    public int playIntervalTime = 0;
    public String ssId;
    public String season;
    public String originalVideo;
    /**
     * The accessors are isDownload and setDownload, but LitePal maps fields rather than accessors,
     * so the column takes the field name isDownload.
     */
    private boolean isDownload;
    private boolean isA;
    public String tvList;

    /**
     * Every accessor below reads or assigns its field and nothing more: no null check, no range
     * check and no copying. A value passed in is stored as given.
     */
    public String getEpisodes() {
        return episodes;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public String getSsId() {
        return ssId;
    }

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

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

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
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

    /**
     * The parameter is named download, so the assignment needs no "this." to reach the field
     * isDownload.
     */
    public void setDownload(boolean download) {
        isDownload = download;
    }

    public boolean isA() {
        return isA;
    }

    public void setA(boolean a) {
        isA = a;
    }

    public void setWhichFace(boolean whichFace) {
        this.whichFace = whichFace;
    }
}
