/*
 * Models one channel entry parsed from JSON by Gson, with a type label, an untyped filter and a
 * film list.
 */
package com.belsaren.mango.tubeflim.bean.young

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because filter has no default, Gson builds this without a constructor, so absent keys stay null.
 */
data class YoungChannelInfo(
    @SerializedName("data_type")
    val dataType: String = "",
    @SerializedName("filter")
    val filter: Any?,
    @SerializedName("minfo")
    val mInfo: List<YoungFilmInfo>? = listOf(),
) : Serializable
