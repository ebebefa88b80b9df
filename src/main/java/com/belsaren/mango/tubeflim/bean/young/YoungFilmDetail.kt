/*
 * Holds one film as Gson reads it from JSON: an id, title and description text, source and cover
 * fields, a nested season list, and a group of mflx-prefixed values. Every field except id is
 * mutable, so callers can set values after parsing.
 */
package com.belsaren.mango.tubeflim.bean.young

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Since id has no default, Kotlin adds no no-argument constructor, and Gson builds the object
 * without running one. Keys missing from the JSON then leave fields null, not empty, and Java
 * serialization of ssnList needs YoungFilmSsn to be Serializable too.
 */
data class YoungFilmDetail(
    @SerializedName("mflx_rq")
    var mFlxRq: String? = "",
    @SerializedName("mflx_url")
    var mflxUrl: String? = "",
    @SerializedName("mflx_vid")
    var mflxVid: String? = "",
    @SerializedName("rate")
    var rate: String? = "",
    @SerializedName("quality")
    var quality: String? = "",
    @SerializedName("id")
    val id: String,
    /*api地址*/
    @SerializedName("api_url")
    var apiUrl: String? = "",
    /*标题*/
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("views")
    var views: String? = "",
    @SerializedName("source")
    var source: String? = "",
    @SerializedName("stars")
    var stars: String? = "",
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("tags")
    var tags: String? = "",
    @SerializedName("source_link")
    var sourceLink: String? = "",
    @SerializedName("pub_date")
    var pubDate: String? = "",
    @SerializedName("cflink")
    var cflink: String? = "",
    @SerializedName("rq")
    var rq: String? = "",
    @SerializedName("m_type")
    var mType: String? = "",
    @SerializedName("country")
    var country: String? = "",
    @SerializedName("cover")
    var cover: String? = "",
    @SerializedName("length")
    var length: String? = "",
    @SerializedName("storyline")
    var storyline: String? = "",
    @SerializedName("ssn_list")
    var ssnList: List<YoungFilmSsn>? = listOf(),
    @SerializedName("tt_id")
    var ttId: String? = "",
) : Serializable
