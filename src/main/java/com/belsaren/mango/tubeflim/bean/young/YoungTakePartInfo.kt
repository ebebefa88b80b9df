/*
 * Carries the single cf string Gson reads from the JSON reply.
 */
package com.belsaren.mango.tubeflim.bean.young

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class YoungTakePartInfo (
    @SerializedName("cf") val cf: String
): Serializable
