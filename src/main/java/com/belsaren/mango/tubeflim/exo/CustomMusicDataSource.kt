/*
 * Serves playback data either over HTTP or from memory, chosen by URI scheme, using a pair of
 * strings looked up per uid in a shared, size-bounded map. For the custom scheme, open serves the
 * pair's second string as bytes. For the music scheme, it requests the pair's first string over
 * HTTP and keeps the original position and length. open sets the current source and URI that read,
 * getUri and close use.
 */
package com.belsaren.mango.tubeflim.exo

import android.net.Uri
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.ByteArrayDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

class CustomMusicDataSource(
    private val httpDataSource: DefaultHttpDataSource,private val uid:String
) : BaseDataSource(true) {
    companion object{
        const val SCHEME_CUSTOM = "CustomScheme"
        const val SCHEME_MUSIC = "music"
        /**
         * Shared by every instance, and getByKey and setKeyValue lock on the companion object
         * while they use it.
         */
        val mmap = HashMap<String,Pair<String,String>>()
        fun getByKey(key:String):Pair<String,String>?{
            synchronized(this){
                return mmap[key]
            }

        }
        fun setKeyValue(key:String,value:Pair<String,String>){
            synchronized(this){
                // Once the map holds 1001 entries, the next insert clears it first, which leaves
                // only the new entry.
                if(mmap.size>1000){
                    mmap.clear()
                }
                mmap[key] = value
            }
        }


        fun remove(key:String){
            mmap.remove(key)
        }
    }
    var uri2:Uri? = null
    var curDataSource:DataSource? = null
    var byteArrayDataSource : ByteArrayDataSource?=null

    override fun read(target: ByteArray, offset: Int, length: Int): Int {
        return curDataSource?.read(target, offset, length)?:0
    }

    // 获取source数据
    fun getSource(uid:String,isSource:Boolean):String?{
        // The map is checked first, and on a miss the pair from getUrl is cached so later opens
        // for the same uid skip the lookup.
        var mp = getByKey(uid)
        if(mp == null){
            mp = getUrl(uid)
            if(mp!=null){
                setKeyValue(uid,mp)
            }
        }


        return if(mp!=null){
            if(isSource){
                mp.first
            }else{
                mp.second
            }
        }else{
            null
        }
    }

    private fun getUrl(uid:String):Pair<String,String>?{
        return null
    }
    override fun open(dataSpec: DataSpec): Long {
        val scheme = dataSpec.uri.scheme
        if(scheme.equals(SCHEME_CUSTOM,true)){
            val source = getSource(uid,false)
            // The if yields the opened length or null, and the elvis turns null into an exception,
            // so a uid with no pair makes open fail.
            return (if(source!=null){
                byteArrayDataSource = ByteArrayDataSource(source.toByteArray()).apply {
                    curDataSource = this
                }

                uri2 = dataSpec.uri
                byteArrayDataSource!!.open(dataSpec)
            }else{
                null
            })?:throw Exception("no key value given!")
        }else if(scheme.equals(SCHEME_MUSIC,true)){
            // music 协议：用映射中的播放地址发起请求
            val source = getSource(uid,true)
            // On success the inner return leaves open directly, so the trailing elvis only runs
            // when no pair exists, and then it throws.
            return (if(source!=null){

                curDataSource = httpDataSource
                uri2 = Uri.parse(source)
                // The original DataSpec's position and length are kept, and the mapped URL
                // is requested.
                return httpDataSource.open(dataSpec.buildUpon().setUri(source).build())
            }else{
                null
            })?:throw Exception("fail to get play information!")
        } else{
            curDataSource = httpDataSource
            uri2 = dataSpec.uri
            return httpDataSource.open(dataSpec)
        }
    }

    override fun getUri(): Uri? {
        return uri2
    }

    override fun close() {

        curDataSource?.close()
        // Only a byte-served open removes the uid's entry, so the next custom-scheme open must
        // look the pair up again, while HTTP opens keep it cached.
        if(curDataSource is ByteArrayDataSource){
            // 如果是byte，则删除掉该映射
            remove(uid)
        }
        uri2 = null
    }

    class Factory(val uid:String):DataSource.Factory{
        override fun createDataSource(): DataSource {

            return CustomMusicDataSource(
                DefaultHttpDataSource.Factory().createDataSource(),uid
            )
        }

    }
}
