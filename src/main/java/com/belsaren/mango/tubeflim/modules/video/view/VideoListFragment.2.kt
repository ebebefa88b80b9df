package com.belsaren.mango.tubeflim.modules.video.view

/**
 * Argument key for the media type passed to the video list.
 */
const val MEDIA_TYPE = "MEDIA_TYPE"
/**
 * Argument key for the channel info passed to the video list.
 */
const val CHANNEL_INFO = "CHANNEL_INFO"

const val IS_SHOW_TITLE = "IS_SHOW_TITLE"
