/*
 * Wraps the JSON "eps_list" array so Gson can parse a channel's episodes as one object.
 */
package com.belsaren.mango.tubeflim.bean.young

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class YoungEpsList(
    @SerializedName("eps_list")
    val epsList: List<YoungFilmEps>? = listOf()
) : Serializable
