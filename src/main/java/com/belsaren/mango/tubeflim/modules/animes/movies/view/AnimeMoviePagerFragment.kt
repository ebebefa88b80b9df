package com.belsaren.mango.tubeflim.modules.animes.movies.view

/**
 * Top-level public constant, so it is visible to every file that imports this package.
 */
const val TAG_TYPE = "TAG_TYPE"
