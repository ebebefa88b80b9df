/*
 * Holds one film record that Gson fills from JSON keys.
 */
package com.belsaren.mango.tubeflim.bean.young

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Missing JSON keys keep these defaults, but an explicit JSON null stores null, so readers must
 * null-check; rate, stars and views remain strings.
 */
data class YoungFilmInfo (
    @SerializedName("cover") var cover: String?= "",
    @SerializedName("id") val id: String?="",
    @SerializedName("m_type") var mType: String?= "",
    @SerializedName("m_type_2") var mType_2: String?= "",
    @SerializedName("order") var order: Int?= 0,
    @SerializedName("pub_date") var pubDate: String?= "",
    @SerializedName("quality") var quality: String?= "",
    @SerializedName("rate") var rate: String?= "",
    @SerializedName("stars") var stars: String?= "",
    @SerializedName("tags") var tags: String?= "",
    @SerializedName("title") var title: String?= "",
    @SerializedName("views") var views: String?= "",
    @SerializedName("ss_eps") var ssEps: String?= ""
): Serializable
