/*
 * Builds ExoPlayer media sources for video and music playback. createMediaSourceFromOrigin takes
 * the first play source, builds it through createMediaSource and merges any subtitle tracks into
 * it. createMediaSource picks a default or HLS source by inferred content type, and
 * createMediaSourceCore chooses a plain or key-based HTTP data source for HLS.
 */
package com.belsaren.mango.tubeflim.utils

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.belsaren.mango.tubeflim.APP
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.exo.CustomDataSource
import com.belsaren.mango.tubeflim.exo.CustomMusicDataSource

fun createMediaSourceFromOrigin(data: NewsInfo.OriginalVideo):MediaSource?{
    val playSources = data.sources
    val subtitles = data.tracks
    if (playSources.isNullOrEmpty()){
        return null
    }
    // Only the first source is played. No key is passed, so an HLS source here uses the default
    // HTTP data source.
    var mediaSource:MediaSource?=createMediaSource(playSources[0].url,null)
    if (subtitles!=null){
        // Each track becomes an auto-selected WebVTT subtitle carrying its language and label. The
        // index from mapIndexed is unused.
        val subtitlesList = subtitles.mapIndexed { _, track ->
            MediaItem.Subtitle(
                Uri.parse(track.url),
                MimeTypes.TEXT_VTT,
                track.language,
                C.SELECTION_FLAG_AUTOSELECT,
                0,
                track.label
            )
        }
        val mergingMediaSourceNull = if (subtitlesList.isNullOrEmpty()){
            null
        }else{
            val dataSource = DefaultHttpDataSource.Factory()
            val singleSampleSourceFactory = SingleSampleMediaSource.Factory(dataSource)
            val subtitleSources = mutableListOf<MediaSource>()
            // The main source goes first, and each subtitle is added as a single-sample source
            // with unset duration, so merging plays them together. An empty track list keeps the
            // unmerged source.
            subtitleSources.add(mediaSource!!)
            subtitlesList.forEach {
                subtitleSources.add(singleSampleSourceFactory.createMediaSource(it, C.TIME_UNSET))
            }
            MergingMediaSource(*subtitleSources.toTypedArray())
        }
        if (mergingMediaSourceNull!=null) mediaSource = mergingMediaSourceNull
    }
    return mediaSource

}

fun createMediaSource(playUrl:String,key:String?):MediaSource{
    // Content type 4 uses the default factory for the URL. Every other type is built as HLS.
    return if (4== Util.inferContentType(Uri.parse(playUrl))){
        DefaultMediaSourceFactory(APP.getAppContext()).createMediaSource(MediaItem.fromUri(playUrl))
    }else{
        val mediaItem = MediaItem.fromUri(playUrl)
        createMediaSourceCore(mediaItem,key)
    }
}
fun createMediaSourceCore(mediaItem: MediaItem,key:String?):MediaSource{
    // A null or empty key gives a plain HTTP data source. Otherwise CustomDataSource.Factory
    // receives the key.
    val httpDataSourceFactory = if (key.isNullOrEmpty()) DefaultHttpDataSource.Factory() else CustomDataSource.Factory(key)
    return HlsMediaSource.Factory(httpDataSourceFactory).createMediaSource(mediaItem)
}
fun createMusicMediaSource(playUrl:String,uid:String):MediaSource{
    // Music always goes through CustomMusicDataSource with the uid and is built as HLS.
    val httpDataSourceFactory = CustomMusicDataSource.Factory(uid)
    return HlsMediaSource.Factory(httpDataSourceFactory).createMediaSource(MediaItem.fromUri(playUrl))
}
