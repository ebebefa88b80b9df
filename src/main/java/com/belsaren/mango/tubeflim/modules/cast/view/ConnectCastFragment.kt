package com.belsaren.mango.tubeflim.modules.cast.view

/**
 * Filled in order by three arguments; the second is the path segment after "/proxy/", the third
 * the query string.
 */
const val PROXY_URL_FORMAT = "%s/proxy/%s/index.m3u8?%s"

/**
 * Like PROXY_URL_FORMAT, but the third argument names the playlist file in place of "index".
 */
const val VIDEO_PROXY_URL_FORMAT = "%s/proxy/%s/%s.m3u8?%s"

const val CAST_TYPE_PROXY = "proxy"

const val CAST_TYPE_CONNECT = "connect"

const val ARG_VIDEO_URL = "ARG_VIDEO_URL"
