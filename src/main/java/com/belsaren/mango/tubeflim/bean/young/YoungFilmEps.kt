/*
 * Holds one episode record that Gson fills from JSON, matching each property to its key.
 */
package com.belsaren.mango.tubeflim.bean.young

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class YoungFilmEps (
    @SerializedName("eps_num") val epsNum: Int,
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String
): Serializable
