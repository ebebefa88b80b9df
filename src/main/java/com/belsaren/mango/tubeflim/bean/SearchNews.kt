/*
 * Holds one search-news entry that Gson maps from JSON, with its score and rank change.
 */
package com.belsaren.mango.tubeflim.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Fields are nullable despite their defaults, so readers must handle null.
 */
data class SearchNews(
    @SerializedName("id")
    var id:String? = "",
    @SerializedName("name")
    var name:String? = "",
    @SerializedName("newsType")
    var newsType:String? = "",
    @SerializedName("score")
    var score:Int? = 0,
    @SerializedName("rankChange")
    var rankChange:Int? = 0
):Serializable
