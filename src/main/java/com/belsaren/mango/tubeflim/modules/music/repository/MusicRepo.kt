/*
 * Reads audio entries from the device's shared media store and turns each row into a Song.
 * getDeviceSongs queries the external audio collection and walks the cursor from the first row to
 * the last. For each row it copies the columns that exist into a fresh Song, then closes the
 * cursor before returning the list.
 */
package com.belsaren.mango.tubeflim.modules.music.repository

import android.database.Cursor
import android.provider.MediaStore
import com.belsaren.mango.tubeflim.APP
import com.belsaren.mango.tubeflim.common.music.Song
import timber.log.Timber

object MusicRepo {

    fun getDeviceSongs(): List<Song> {
        // IS_MUSIC is used as a filter, so only audio flagged as music is returned.
        var cursor: Cursor? = APP.mContext.contentResolver
            .query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                "${MediaStore.Audio.Media.IS_MUSIC} != 0",
                null,
                null
            )

        // If the query returns a null cursor, the loop is skipped and an empty list comes back.
        val songs = mutableListOf<Song>()
        cursor?.run {
            // An empty result returns only from the run block, so the cursor is still closed
            // below.
            if (!moveToFirst()) {
                return@run
            }
            do {
                var song = Song()

                val idIndex = getColumnIndex(MediaStore.Audio.Media._ID)
                song._id = getLong(idIndex)

                // getColumnIndex gives -1 for a missing column. Each field below is set only when
                // its index is 0 or more; otherwise it keeps the value Song() gave it.
                val titleIndex = getColumnIndex(MediaStore.Audio.Media.TITLE)
                if (titleIndex >= 0) song._title = getString(titleIndex)

                val albumIndex = getColumnIndex(MediaStore.Audio.Media.ALBUM)
                if (albumIndex >= 0) song._album = getString(albumIndex)

                val albumIdIndex = getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID)
                if (albumIdIndex >= 0) song._albumId = getLong(albumIdIndex)

                val artistIndex = getColumnIndex(MediaStore.Audio.Media.ARTIST)
                if (artistIndex >= 0) song._artist = getString(artistIndex)

                val artistIdIndex = getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST_ID)
                if (artistIdIndex >= 0) song._artistId = getLong(artistIdIndex)

                val pathIndex = getColumnIndex(MediaStore.Audio.Media.DATA)
                if (pathIndex >= 0) song._path = getString(pathIndex)

                val trackIndex = getColumnIndex(MediaStore.Audio.Media.TRACK)
                if (trackIndex >= 0) song._trackNumber = getInt(trackIndex)

                val durationIndex = getColumnIndex(MediaStore.Audio.Media.DURATION)
                if (durationIndex >= 0) song._duration = getLong(durationIndex)

                Timber.i("song: $song")

                songs.add(song)
            } while (moveToNext())
        }
        cursor?.close()
        return songs
    }
}
