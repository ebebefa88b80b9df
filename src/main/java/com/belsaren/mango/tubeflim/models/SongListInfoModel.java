/*
 * Stores one entry as a LitePal record with much the same media fields as ReserveNewsInfoModel,
 * plus songListName, isCollect and albumType. Every accessor only copies a value in or out, so
 * nulls and negatives pass through unchecked. Public fields can be written directly with the same
 * result as calling their setters. Unlike ReserveNewsInfoModel it has no updatedTime, share,
 * banner or ad fields, so code moving data between the two classes must drop or supply those. Ints
 * and booleans start at 0 and false, and strings start at null.
 */
package com.belsaren.mango.tubeflim.models;

import org.litepal.crud.LitePalSupport;

/**
 * As a LitePalSupport subclass, its instances can be saved and reloaded by the library, with these
 * fields as the stored values.
 */
public class SongListInfoModel extends LitePalSupport {
    private int tagId;
    private String newsId;
    private String thumbnailUrl;
    public String videoTitleUrl;
    public String cloudTitleUrl;
    private String cloudVideoUrl;
    private String cloudDownloadUrl;
    private String title;
    private String summary;
    public String videoTitleKey;
    private String videoKey;
    private String labels;
    /**
     * Backs isDownload() and setDownload(boolean), the same is-prefix pattern used for isA and
     * isCollect.
     */
    private boolean isDownload;
    private boolean isA;
    public int runTime;
    /**
     * runTime, trySeeTime and skipTitleTime accept any int, negative included, with no unit
     * enforced here.
     */
    public int trySeeTime;
    private int skipTitleTime;
    private int imageType;
    public int plays;
    private int showType;
    /**
     * The explicit 0 is the same as the int default, so an entry never given a value reads 0 from
     * getPlayIntervalTime.
     */
    public int playIntervalTime = 0;

    /**
     * albumType, newsType and content are public Strings with accessors; albumType's getter and
     * setter sit near the end of the class, which Java allows because field order does not matter
     * to method bodies.
     */
    public String albumType;
    public String newsType;
    public String content;

    public String getEpisodes() {
        return episodes;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public String episodes;

    public String getSsId() {
        return ssId;
    }

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public String ssId;

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    /**
     * season, tvList and episodes are each one String; no method here splits or validates them, so
     * any list or number format inside is the caller's to handle.
     */
    public String season;

    public String getOriginalVideo() {
        return originalVideo;
    }

    public void setOriginalVideo(String originalVideo) {
        this.originalVideo = originalVideo;
    }

    public String originalVideo;

    public String getTvList() {
        return tvList;
    }

    public void setTvList(String tvList) {
        this.tvList = tvList;
    }

    public String tvList;

    public int getPlayIntervalTime() {
        return playIntervalTime;
    }

    public void setPlayIntervalTime(int playIntervalTime) {
        this.playIntervalTime = playIntervalTime;
    }

    public int playIntegral;
    public int downloadIntegral;
    /**
     * Set independently of originalVideo; a true value here with a null originalVideo is a state
     * the class permits.
     */
    public boolean hasOriginalVideo;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * An unset year reads back as 0, the int default, rather than null.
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
     * Text rather than a number, so it is kept exactly as passed and never compared with
     * createdTime.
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

    public String sourcePlayUrl;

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

    /**
     * Declared here although its accessors appear much earlier; getSourceUrl still returns this
     * field.
     */
    public String sourceUrl;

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

    /**
     * Returns null until setScore is called, since score is a String with no initializer.
     */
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
     * score, createdTime and whichFace are private and declared after their first use in
     * accessors; createdTime is a long, so values past the int limit of 2,147,483,647 are kept
     * whole.
     */
    private String score;
    private long createdTime;
    private boolean whichFace;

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
     * Returns isA as last written by setA or by the library when loading a stored row, and false
     * if neither has happened.
     */
    public boolean isA() {
        return isA;
    }

    public void setA(boolean a) {
        isA = a;
    }

    public String getSongListName() {
        return songListName;
    }

    public void setSongListName(String songListName) {
        this.songListName = songListName;
    }

    /**
     * Reads the public isCollect field, so a direct write to isCollect and a call to setCollect
     * are equivalent.
     */
    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public String songListName;
    /**
     * Public and false by default; because both this field and songListName are public, any holder
     * of the object can change them without going through the setters.
     */
    public boolean isCollect;

    public String getAlbumType() {
        return albumType;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    /**
     * The only method that touches whichFace; it stores the flag, which is false until first set.
     */
    public void setWhichFace(boolean whichFace) {
        this.whichFace = whichFace;
    }
}
