package com.belsaren.mango.tubeflim.modules.download.view

/**
 * Intent extra key under which a news item is passed to the full-screen screen.
 */
const val NEWS_INFO = "NEWS_INFO"
