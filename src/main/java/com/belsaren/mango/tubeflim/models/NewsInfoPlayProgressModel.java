/*
 * Stores a playback position for a news id and episode id as a LitePal row, written and read
 * through the inherited LitePalSupport methods, with accessors that only move single values.
 */
package com.belsaren.mango.tubeflim.models;

import org.litepal.crud.LitePalSupport;

public class NewsInfoPlayProgressModel extends LitePalSupport {

    /**
     * Nothing here makes the newsId and epId pair unique, so callers decide whether to update an
     * existing row or add another.
     */
    private String newsId;
    /**
     * A long, so large positions fit; no unit or range check is applied.
     */
    private long progress;
    private String epId;
    private String newsType;
    private long createdTime;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getEpId() {
        return epId;
    }

    public void setEpId(String epId) {
        this.epId = epId;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }
}
