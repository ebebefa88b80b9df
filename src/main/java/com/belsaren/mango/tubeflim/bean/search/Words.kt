/*
 * Holds one suggestion entry, pairing its key with its mrk value; neither field is nullable.
 */
package com.belsaren.mango.tubeflim.bean.search

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Words(
    @SerializedName("key")
    var key:String,
    @SerializedName("mrk")
    var mrk:String
):Serializable
