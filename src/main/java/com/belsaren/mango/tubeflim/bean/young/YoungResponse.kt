/*
 * Wraps an API reply: status, page count and message beside a payload of type Data.
 */
package com.belsaren.mango.tubeflim.bean.young

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Because Data is erased at runtime, Gson fills data correctly only when given the full
 * parameterized type.
 */
data class YoungResponse<Data> (
    @SerializedName("status") val status: Int = 0,
    @SerializedName("source") val source: String = "",
    @SerializedName("region") val region: String = "",
    @SerializedName("region_tag") val regionTag: String = "",
    @SerializedName("shortcut") val shortcut: Any,
    @SerializedName("pagecnt") val pageCnt: Int = 0,
    @SerializedName("msg") val msg: String = "",
    @SerializedName("data") val data: Data,
    @SerializedName("data_2") val data_2: Any
): Serializable
