/*
 * Gson maps the JSON key "initjs" onto a nullable string that defaults to empty.
 */
package com.belsaren.mango.tubeflim.bean.young

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class YoungAdStrategy(
    @SerializedName("initjs")
    var initjs: String? = "",
) : Serializable
