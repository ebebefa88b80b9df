package com.belsaren.mango.tubeflim.modules.mine.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One entry of the ads list the H5 tab asks for: adType "H5" makes the tab load appUrl instead of
 * its own URL. Gson may leave either field null when the key is absent.
 */
data class AdInfo(
    @SerializedName("adType")
    var adType: String? = "",
    @SerializedName("appUrl")
    var appUrl: String? = ""
) : Serializable
