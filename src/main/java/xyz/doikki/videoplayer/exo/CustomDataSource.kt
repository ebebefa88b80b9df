/*
 * An ExoPlayer data source that picks a delegate per open call by URI scheme: custom-scheme URIs
 * are served from an in-memory byte array made from a key string, and all others go to a default
 * HTTP source. open stores the chosen delegate and the URI, and read and close forward to that
 * delegate, so open must come before read. Factory builds a new instance, with its own HTTP
 * source, on each call.
 */
package xyz.doikki.videoplayer.exo

import android.net.Uri
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.ByteArrayDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import java.io.IOException

class CustomDataSource(
    private val httpDataSource: DefaultHttpDataSource,
    private val byteArrayDataSource: ByteArrayDataSource?,
) : BaseDataSource(true) {

    var curDataSource: DataSource? = null
    var uri2: Uri? = null

    @Throws(IOException::class)
    override fun open(dataSpec: DataSpec): Long {
        // Save URI for later return by getUri() method
        uri2 = dataSpec.uri
        // Check custom scheme
        val scheme = dataSpec.uri.scheme
        // If the custom scheme is used, use the ByteArrayDataSource to load the media
        if (SCHEME_CUSTOM.equals(scheme, ignoreCase = true)) {
            // The scheme match ignores case. Without a key there is no byte source, so open throws
            // rather than falling back to HTTP.
            if (byteArrayDataSource != null) {
                curDataSource = byteArrayDataSource
                return byteArrayDataSource.open(dataSpec)
            } else {
                throw Exception("no key value given!")
            }
        }
        // Otherwise, use the HttpDataSource to load the media
        curDataSource = httpDataSource
        return httpDataSource.open(dataSpec)
    }

    @Throws(IOException::class)
    override fun read(target: ByteArray, offset: Int, length: Int): Int {
        // If no delegate has been chosen yet, read returns 0 bytes.
        return curDataSource?.read(target, offset, length) ?: 0
    }

    override fun getUri(): Uri? {
        return uri2
    }

    @Throws(IOException::class)
    override fun close() {
        curDataSource?.close()
        // Only the URI is cleared here, so getUri returns null until the next open, while the
        // delegate stays set.
        uri2 = null
    }

    class Factory(val key: String?) : DataSource.Factory {
        override fun createDataSource(): DataSource {
            return CustomDataSource(
                DefaultHttpDataSource.Factory().createDataSource(),
                if (!key.isNullOrBlank()) ByteArrayDataSource(key!!.toByteArray()) else null
            )
        }
    }

    companion object {
        // Scheme that selects the key-backed byte array source
        const val SCHEME_CUSTOM = "CustomScheme"
    }
}
