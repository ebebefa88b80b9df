/*
 * Holds one custom album as a LitePal row: three text values and a long creation time, read and
 * written through plain accessors with no checks.
 */
package com.belsaren.mango.tubeflim.models;

import org.litepal.crud.LitePalSupport;

/**
 * 自定义专辑实体
 */

public class AlbumInfoModel extends LitePalSupport {
    private String albumName;
    private String postUrl;
    private String albumType;
    /**
     * A long that stays 0 until setCreatedTime is called, so a stored 0 cannot be told apart from
     * a time that was never set.
     */
    private long createdTime;

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public String getAlbumType() {
        return albumType;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }
}
