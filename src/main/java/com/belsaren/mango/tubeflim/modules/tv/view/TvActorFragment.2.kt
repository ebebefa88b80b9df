package com.belsaren.mango.tubeflim.modules.tv.view

/**
 * Bundle keys for the fragment's two arguments; reading and writing must use the same key.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
