package com.belsaren.mango.tubeflim.modules.mine.view

/**
 * Bundle key under which this screen's URL argument is passed.
 */
private const val ARG_URL = "ARG_URL"
