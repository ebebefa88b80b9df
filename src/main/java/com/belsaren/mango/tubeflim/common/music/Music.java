/*
 * Mutable holder for one queue entry, with no behaviour of its own; MusicService reads songUrl to
 * play it and isOnlineMusic to decide whether to fetch an address first.
 */
package com.belsaren.mango.tubeflim.common.music;

/**
 * One entry of MusicService's play queue. An online entry (isOnlineMusic) is a news item whose
 * play address is fetched through MusicService.GetFullPlayUrl before it plays; a device song
 * already holds its file path in songUrl.
 */
public class Music {
    // play address: a URL for online music, a file path for device songs
    public String songUrl;
    public String title;
    public String artist;
    public String imgUrl;
    public String videoKey;
    public boolean isOnlineMusic;

    /**
     * The constructor does not set these three, so they stay null or 0 until a caller assigns
     * them.
     */
    public String newsInfoId;
    public int tagId;
    public String content;

    public Music(String songUrl, String title, String artist, String imgUrl, String videoKey, boolean isOnlineMusic) {
        this.songUrl = songUrl;
        this.title = title;
        this.artist = artist;
        this.imgUrl = imgUrl;
        this.videoKey = videoKey;
        this.isOnlineMusic = isOnlineMusic;
    }
}
