package com.belsaren.mango.tubeflim.modules.movie.view

/**
 * Bundle keys for the news type and tag id passed to the fragment; readers must use these same
 * strings.
 */
const val ARG_NEWS_TYPE = "ARG_NEWS_TYPE"
const val ARG_NEWS_TAG_ID = "ARG_NEWS_TAG_ID"
