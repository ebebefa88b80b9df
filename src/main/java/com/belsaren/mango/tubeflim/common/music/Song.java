/*
 * Mutable record of one audio track's media store fields, read and written directly. toString logs
 * only the descriptive fields and path, and leaves out the album id, artist id and track number.
 */
package com.belsaren.mango.tubeflim.common.music;

/**
 * A song found in the device's media store. MusicRepo fills the fields from MediaStore.Audio
 * columns; a column that is absent leaves its field at the default.
 */
public class Song {
    public long _id;
    public String _title;
    public String _album;
    public long _albumId;
    public String _artist;
    public long _artistId;
    // file path on the device, played directly by MusicService
    public String _path;
    public int _trackNumber;
    // length in milliseconds
    public long _duration;

    @Override
    public String toString() {
        return "Song{_id=" + _id + ", _title='" + _title + "', _album='" + _album
                + "', _artist='" + _artist + "', _path='" + _path + "', _duration=" + _duration + "}";
    }
}
