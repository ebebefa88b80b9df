/*
 * Picks a source for each request by URI scheme. Custom-scheme URIs are served from the bytes of a
 * key string, and every other URI goes to a DefaultHttpDataSource. open records the URI and the
 * chosen source, and read and close then forward to that source, so open must run before read.
 */
package com.belsaren.mango.tubeflim.exo

import android.net.Uri
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.ByteArrayDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

class CustomDataSource(private val httpDataSource: DefaultHttpDataSource,private val byteArrayDataSource:
ByteArrayDataSource?) : BaseDataSource(true) {
    companion object{
        const val SCHEME_CUSTOM = "CustomScheme"
    }
    var uri2:Uri? = null
    var curDataSource:DataSource? = null

    override fun read(target: ByteArray, offset: Int, length: Int): Int {
        // Until open sets a source, this returns 0 and reads nothing.
        return curDataSource?.read(target, offset, length)?:0
    }

    override fun open(dataSpec: DataSpec): Long {
        val scheme = dataSpec.uri.scheme
        uri2 = dataSpec.uri
        // The scheme match ignores case, so a lowercase customscheme also takes the byte path, and
        // a URI with no scheme falls through to HTTP.
        if(scheme.equals(SCHEME_CUSTOM,true)){
            if(byteArrayDataSource!=null){
                curDataSource = byteArrayDataSource
                return byteArrayDataSource.open(dataSpec)
            }else{
                throw Exception("no key value given!")
            }
        }else{
            curDataSource = httpDataSource
            return httpDataSource.open(dataSpec)
        }
    }

    override fun getUri(): Uri? {
        return uri2
    }

    override fun close() {
        curDataSource?.close()
        uri2 = null
    }

    class Factory(val key:String?):DataSource.Factory{
        override fun createDataSource(): DataSource {
            // A null or whitespace-only key gives no byte source, so open then throws for
            // custom-scheme URIs.
            val byteArrayDataSource = if(key.isNullOrBlank()){
                null
            }else{
                ByteArrayDataSource(key.toByteArray())
            }

            return CustomDataSource(
                DefaultHttpDataSource.Factory().createDataSource(),
                byteArrayDataSource
            )
        }

    }
}
