/*
 * Reacts to Chromecast remote media client events for the film detail screen. On a status update
 * it opens the expanded cast controls, detaches itself from the session's client, resets the
 * fragment's picture-in-picture manager and reports cast success. A media error reports cast
 * failure, and the other callbacks only log.
 */
package com.belsaren.mango.tubeflim.modules.movie.view

import android.content.Intent
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.belsaren.mango.tubeflim.modules.cast.view.ExpandedControlsActivity
import com.belsaren.mango.tubeflim.utils.DataReportUtils
import timber.log.Timber

class CastCallback(private val fragment: FilmDetailFragment, private val castSession: CastSession) : RemoteMediaClient.Callback() {

     override fun onStatusUpdated() {
        super.onStatusUpdated()
        Timber.e("RemoteMediaClient onStatusUpdated")
        val intent = Intent(fragment.requireActivity(), ExpandedControlsActivity::class.java)
        fragment.startActivity(intent)
        // Unregistering here stops later status updates from reaching this callback, so the
        // controls activity is started once per registration.
        castSession.remoteMediaClient?.unregisterCallback(this)
        //投屏之后重置画中画
        try {
            fragment.mPIPManager.reset()
        } catch (e: UninitializedPropertyAccessException) {
            // 画中画尚未初始化时跳过
        }

        // Uses a fixed FILM type with empty and zero fields, not the fragment's film details.
        DataReportUtils.postReport("CAST_CHROMECAST_SUCCESS", "FILM", "", 0, 0L, null)
    }

    override fun onAdBreakStatusUpdated() {
        super.onAdBreakStatusUpdated()
        Timber.e("RemoteMediaClient onAdBreakStatusUpdated")
    }

    override fun onMediaError(error: MediaError) {
        super.onMediaError(error)
        Timber.e("RemoteMediaClient onMediaError")
        DataReportUtils.postReport("CAST_CHROMECAST_FAIL", "FILM", "", 0, 0L, null)
    }

    override fun onMetadataUpdated() {
        super.onMetadataUpdated()
        Timber.e("RemoteMediaClient onMetadataUpdated")
    }

    override fun onPreloadStatusUpdated() {
        super.onPreloadStatusUpdated()
        Timber.e("RemoteMediaClient onPreloadStatusUpdated")
    }

    override fun onQueueStatusUpdated() {
        super.onQueueStatusUpdated()
        Timber.e("RemoteMediaClient onQueueStatusUpdated")
    }

    override fun onSendingRemoteMediaRequest() {
        super.onSendingRemoteMediaRequest()
        Timber.e("RemoteMediaClient onSendingRemoteMediaRequest")
    }

}
