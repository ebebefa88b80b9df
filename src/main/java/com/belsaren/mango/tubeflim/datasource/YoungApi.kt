/*
 * Wraps one backend's POST endpoints and two search-suggestion lookups as suspend functions. Each
 * endpoint method fills a RequestParams with its own fields and passes it to request. request adds
 * the shared device and install fields through addCommonParams, then turns the xUtils callback
 * into a coroutine result. The endpoint method then parses that text with Gson into a
 * YoungResponse, falling back to a response parsed from "{}" rather than throwing. The suggestion
 * methods open a plain HttpURLConnection on a new thread and resume with whatever list they
 * collected. Across calls, the only kept state is the IDFA and install time read through
 * YoungCacheUtils.
 */
package com.belsaren.mango.tubeflim.datasource

import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.reflect.TypeToken
import com.belsaren.mango.tubeflim.APP
import com.belsaren.mango.tubeflim.bean.young.YoungAdStrategy
import com.belsaren.mango.tubeflim.bean.young.YoungChannelInfo
import com.belsaren.mango.tubeflim.bean.young.YoungEpsList
import com.belsaren.mango.tubeflim.bean.young.YoungFilmDetail
import com.belsaren.mango.tubeflim.bean.young.YoungResponse
import com.belsaren.mango.tubeflim.bean.young.YoungTakePartInfo
import com.belsaren.mango.tubeflim.datasource.google.GoogleSuggestionSource
import com.belsaren.mango.tubeflim.utils.YoungCacheUtils
import org.json.JSONArray
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import org.xutils.common.Callback
import org.xutils.http.HttpMethod
import org.xutils.http.RequestParams
import org.xutils.x
import timber.log.Timber
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object YoungApi {

    private val BASE_URL = "http://www.motplus.work"
    val suggestService = SuggestService.create()

    /**
     * Each format has a single %s, which is filled with the output of
     * GoogleSuggestionSource.prepareSearchTerm. The first format's response is parsed below as XML
     * and the second's as a JSON array.
     */
    private val SUGGEST_URL_FORMAT = "http://suggestqueries.google.com/complete/search?client=toolbar&q=%s"
    private val SUGGEST_MUSIC_URL_FORMAT = "http://suggestqueries.google.com/complete/search?client=youtube&ds=yt&client=firefox&q=%s"
    /**
     * Tag name matched while pull-parsing the XML suggestion response.
     */
    private val SUGGESTION = "suggestion"
    suspend fun adStrategy(): YoungResponse<YoungAdStrategy> {
        val url = "$BASE_URL/84/"
        val params = RequestParams(url)
        // addCommonParams later adds app_id again with the same value, so this request carries the
        // key twice.
        params.addParameter("app_id", "67")

        val data = request(params)
        // request returns markers such as "error" or "cancelled" instead of throwing. A body that
        // Gson cannot parse into this shape therefore lands in the catch, and the caller gets a
        // response with every field left at its default rather than an exception. The same pattern
        // repeats in every endpoint method below.
        return try {
            GsonUtils.fromJson<YoungResponse<YoungAdStrategy>>(
                    data,
                    object : TypeToken<YoungResponse<YoungAdStrategy>>() {}.type)
        } catch (e: Throwable) {
            GsonUtils.fromJson<YoungResponse<YoungAdStrategy>>(
                    "{}",
                    object : TypeToken<YoungResponse<YoungAdStrategy>>() {}.type)
        }
    }


    suspend fun takePartInfo(): YoungResponse<YoungTakePartInfo> {
        val url = "$BASE_URL/78/"
        val params = RequestParams(url)
        // share_desc is always sent empty.
        params.addParameter("share_desc", "")

        val data = request(params)
        return try {
            GsonUtils.fromJson<YoungResponse<YoungTakePartInfo>>(
                    data,
                    object : TypeToken<YoungResponse<YoungTakePartInfo>>() {}.type)
        } catch (e: Throwable) {
            GsonUtils.fromJson<YoungResponse<YoungTakePartInfo>>(
                    "{}",
                    object : TypeToken<YoungResponse<YoungTakePartInfo>>() {}.type)
        }
    }


    //mTab
    suspend fun mTab(): YoungResponse<Any> {
        val url = "$BASE_URL/250/"
        val params = RequestParams(url)
        // The page size is fixed at 30 and cannot be chosen by the caller.
        params.addParameter("page_size", "30")

        val data = request(params)
        return try {
            GsonUtils.fromJson<YoungResponse<Any>>(
                    data,
                    object : TypeToken<YoungResponse<Any>>() {}.type)
        } catch (e: Throwable) {
            GsonUtils.fromJson<YoungResponse<Any>>(
                    "{}",
                    object : TypeToken<YoungResponse<Any>>() {}.type)
        }
    }

    //getVideoDetail
    suspend fun getVideoDetail(mId: String, detailFrom: String, unixTime: String, sig: String?): YoungResponse<YoungFilmDetail> {
        val url = "$BASE_URL/144/"
        val params = RequestParams(url)
        params.addParameter("m_id", mId)
        params.addParameter("detail_from", detailFrom)
        params.addParameter("api_ver", "3")
        params.addParameter("stageflag", "2")
        // unixtime and sig are sent together only when sig is non-null. A unixTime passed without
        // a sig is dropped.
        if (sig != null) {
            params.addParameter("unixtime", unixTime)
            params.addParameter("sig", sig)
        }

        val data = request(params)
        return try {
            GsonUtils.fromJson<YoungResponse<YoungFilmDetail>>(
                    data,
                    object : TypeToken<YoungResponse<YoungFilmDetail>>() {}.type)
        } catch (e: Throwable) {
            GsonUtils.fromJson<YoungResponse<YoungFilmDetail>>(
                    "{}",
                    object : TypeToken<YoungResponse<YoungFilmDetail>>() {}.type)
        }
    }

    //getAllFilm
    suspend fun getAllFilm(order: String, type: String, genre: String, pubDate: String, page: Int, country: String, pageSize: Int): YoungResponse<YoungChannelInfo> {
        val url = "$BASE_URL/156/"
        var pageSizeIn = pageSize
        // Caps the requested page size at 30, so 50 becomes 30 and 20 stays 20. Zero and negative
        // values pass through unchanged.
        if (pageSize >= 30) pageSizeIn = 30

        val params = RequestParams(url)
        params.addParameter("orderby", order)
        params.addParameter("type", type)
        params.addParameter("genre", genre)
        params.addParameter("pubdate", pubDate)
        params.addParameter("page", page.toString())
        params.addParameter("cntyno", country)
        params.addParameter("page_size", pageSizeIn.toString())
        // A fixed source list sent with every catalogue query.
        params.addParameter("sp_src", "m_123,m_mflx,m_123,tv_mflx")
        params.addParameter("stageflag", "2")

        val data = request(params)
        return try {
            GsonUtils.fromJson<YoungResponse<YoungChannelInfo>>(
                    data,
                    object : TypeToken<YoungResponse<YoungChannelInfo>>() {}.type)
        } catch (e: Throwable) {
            GsonUtils.fromJson<YoungResponse<YoungChannelInfo>>(
                    "{}",
                    object : TypeToken<YoungResponse<YoungChannelInfo>>() {}.type)
        }
    }

    //getTvDetail
    suspend fun getTvDetail(mId: String): YoungResponse<YoungFilmDetail> {
        val url = "$BASE_URL/202/"
        val params = RequestParams(url)
        // The caller's id is sent under the key tt_id.
        params.addParameter("tt_id", mId)

        val data = request(params)
        return try {
            GsonUtils.fromJson<YoungResponse<YoungFilmDetail>>(
                    data,
                    object : TypeToken<YoungResponse<YoungFilmDetail>>() {}.type)
        } catch (e: Throwable) {
            GsonUtils.fromJson<YoungResponse<YoungFilmDetail>>(
                    "{}",
                    object : TypeToken<YoungResponse<YoungFilmDetail>>() {}.type)
        }
    }

    //getEpsList
    suspend fun getEpsList(ssnId: String): YoungResponse<YoungEpsList> {
        val url = "$BASE_URL/203/"
        val params = RequestParams(url)
        // Episodes are fetched per season id.
        params.addParameter("ssn_id", ssnId)

        val data = request(params)
        return try {
            GsonUtils.fromJson<YoungResponse<YoungEpsList>>(
                    data,
                    object : TypeToken<YoungResponse<YoungEpsList>>() {}.type)
        } catch (e: Throwable) {
            GsonUtils.fromJson<YoungResponse<YoungEpsList>>(
                    "{}",
                    object : TypeToken<YoungResponse<YoungEpsList>>() {}.type)
        }
    }

    //getEpsDetailPlayInfo
    suspend fun getEpsPlayInfo(ttId: String, unixTime: String, sig: String?): YoungResponse<YoungFilmDetail> {
        val url = "$BASE_URL/151/"
        val params = RequestParams(url)
        // Like getVideoDetail, this sends api_ver 3 and adds the unixtime/sig pair only when sig
        // is present.
        params.addParameter("tt_id", ttId)
        params.addParameter("api_ver", "3")
        if (sig != null) {
            params.addParameter("unixtime", unixTime)
            params.addParameter("sig", sig)
        }

        val data = request(params)
        return try {
            GsonUtils.fromJson<YoungResponse<YoungFilmDetail>>(
                    data,
                    object : TypeToken<YoungResponse<YoungFilmDetail>>() {}.type)
        } catch (e: Throwable) {
            GsonUtils.fromJson<YoungResponse<YoungFilmDetail>>(
                    "{}",
                    object : TypeToken<YoungResponse<YoungFilmDetail>>() {}.type)
        }
    }


    /**
     * Adds the common fields to the caller's own params object, so reusing that object repeats
     * them. Posts with a 30000 ms connect timeout and resumes once per outcome: the body, "" for a
     * null body, "error", or "cancelled". It never resumes with an exception, which is why callers
     * must rely on the parse fallback.
     */
    private suspend fun request(params: RequestParams) = suspendCoroutine<String> { cont ->
        addCommonParams(params)

        params.setConnectTimeout(30000)
        x.http().request(HttpMethod.POST, params, object : Callback.CommonCallback<String> {

            override fun onSuccess(result: String?) {
                if (result == null) {
                    cont.resume("")
                } else {
                    cont.resume(result)
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                cont.resume("error")
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
                cont.resume("cancelled")
            }

            // Nothing is done here, because the three outcome callbacks above already resume the
            // coroutine.
            override fun onFinished() {

            }
        })
    }

    /**
     * Unlike request, this adds no common fields and sends a GET. It resumes with "no data" when
     * the body is null.
     */
    private suspend fun get(params: RequestParams) = suspendCoroutine<String> { cont ->
        params.setConnectTimeout(30000)
        x.http().request(HttpMethod.GET, params, object : Callback.CommonCallback<String> {

            override fun onSuccess(result: String?) {
                if (result == null) {
                    cont.resume("no data")
                } else {
                    cont.resume(result)
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                cont.resume("error")
            }

            override fun onCancelled(cex: Callback.CancelledException?) {

            }

            override fun onFinished() {

            }
        })

    }

    private fun addCommonParams(params: RequestParams) {
        params.addParameter("device", "android")
        params.addParameter("app_ver", "2.0.6")
        params.addParameter("os_ver", Build.VERSION.RELEASE)
        // Height comes first, so a 2340×1080 portrait screen is sent as "2340*1080".
        params.addParameter("resolution", ScreenUtils.getScreenHeight().toString() + "*" + ScreenUtils.getScreenWidth())
        params.addParameter("deviceNo", DeviceUtils.getAndroidID())
        params.addParameter("country", LanguageUtils.getSystemLanguage().country)
        params.addParameter("lang", LanguageUtils.getSystemLanguage().language)
        params.addParameter("app_id", "67")
        // A stored value of 0 is treated as unset and replaced by the current time in seconds.
        // That replacement is not saved here, so each such request sends a fresh value.
        val installTime: Long = YoungCacheUtils.getLong("FIRST_INSTALL_TIME")
        var installTimeIn: Long? = installTime
        if (installTime == 0L) installTimeIn = System.currentTimeMillis() / 1000
        params.addParameter("installTime", installTimeIn)
        params.addParameter("resolution_e", "15712*174")
        // Current milliseconds, so the token differs on every request.
        params.addParameter("token", "" + System.currentTimeMillis())
        var idfa: String? = YoungCacheUtils.getString("IDFA")
        // A random UUID is created only when none is cached. It is then saved, so later requests
        // reuse the same idfa.
        if (TextUtils.isEmpty(idfa)) {
            idfa = UUID.randomUUID().toString()
            YoungCacheUtils.saveString("IDFA", idfa)
        }
        params.addParameter("idfa", idfa)
        // Sent as "1" or "0" depending on getPhoneState.
        params.addParameter("simcard", if (getPhoneState()) "1" else "0")
        params.addParameter("brand", Build.BRAND)
        params.addParameter("model", Build.MODEL)
    }

    // true when the SIM state is neither unknown (0) nor absent (1)
    private fun getPhoneState(): Boolean {
        // "phone" is the value of Context.TELEPHONY_SERVICE.
        val simState = (APP.mContext.getSystemService("phone") as TelephonyManager).simState
        return simState != 0 && simState != 1
    }


    /**
     * Fetches an arbitrary URL as text and returns the body, or "no data" or "error".
     */
    suspend fun getInitJs(url: String) = get(RequestParams(url))


    /**
     * The blocking network I/O runs on a new Thread, and the coroutine resumes from that thread.
     * Any failure resumes with the suggestions gathered so far, which is an empty list if the
     * failure happened before parsing.
     */
    suspend fun getGoogleSuggestion(keyWords: String) = suspendCoroutine<List<String>> { cont ->
        Thread(Runnable {
            var list: MutableList<String> = mutableListOf()
            try {
                val url = URL(String.format(SUGGEST_URL_FORMAT, GoogleSuggestionSource.prepareSearchTerm(keyWords)))
                val httpConn = url.openConnection() as HttpURLConnection
                httpConn.connect()
                val responseStream = httpConn.getInputStream()
                val factory = XmlPullParserFactory.newInstance()
                val parser = factory.newPullParser()
                // The charset is taken from the response's Content-Type header through
                // extractEncoding.
                parser.setInput(responseStream, GoogleSuggestionSource.extractEncoding(httpConn.contentType))
                var eventType = parser.eventType
                //Non DOM parsing so that we don't have to read the whole stream
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG && parser.name == SUGGESTION) {
                        // Takes the value of the tag's first attribute, whatever that attribute is
                        // named.
                        list.add(parser.getAttributeValue(0))
                    }
                    eventType = parser.next()
                }
                cont.resume(list)
            } catch (e: Throwable) {
                Timber.i(e.message)
                cont.resume(list)
            }
        }).start()
    }

    suspend fun getYoutubeSuggestion(keyWords: String) = suspendCoroutine<List<String>> { cont ->
        Thread(Runnable {
            var list: MutableList<String> = mutableListOf()
            try {
                val url = URL(String.format(SUGGEST_MUSIC_URL_FORMAT, GoogleSuggestionSource.prepareSearchTerm(keyWords)))
                val httpConn = url.openConnection() as HttpURLConnection
                httpConn.connect()
                val responseStream = httpConn.getInputStream()
                // The whole body is read as UTF-8, whatever the response header says.
                val result = ConvertUtils.inputStream2String(responseStream, "utf-8")
                val jsonArray = JSONArray(result)
                // Suggestions are expected at index 1 of the top-level array. For example,
                // ["cat",["cat videos","cats"]] yields two entries, and an array shorter than two
                // elements yields an empty list.
                if (jsonArray.length() > 1) {
                    val array1 = jsonArray.getJSONArray(1)
                    if (array1.length() > 0) {
                        for (i in 0 until array1.length()) {
                            // optString turns non-string entries into text instead of failing.
                            list.add(array1.optString(i))
                        }
                    }
                }
                cont.resume(list)
            } catch (e: Throwable) {
                Timber.i(e.message)
                cont.resume(list)
            }
        }).start()
    }
}
