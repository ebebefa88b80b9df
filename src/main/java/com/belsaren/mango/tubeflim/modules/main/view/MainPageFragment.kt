package com.belsaren.mango.tubeflim.modules.main.view

/**
 * 电影
 */
const val MOVIE = 0

/**
 * 电视剧
 */
const val TV = 1

/**
 * 顶部电视剧
 */
const val TV_FEATURED = 0

/**
 * Argument keys shared by the pages; the key string equals the constant name.
 */
const val PARAM_FEATURED_CHANNEL = "PARAM_FEATURED_CHANNEL"
const val PARAM_MOVIE_INFO = "PARAM_MOVIE_INFO"
const val PARAMS_MOVIE_TYPE = "PARAMS_MOVIE_TYPE"

/**
 * 小视频
 */
const val TAG_PORN = 111

/**
 * 电影
 */
const val TAG_MOVIE = 112

/**
 * 电视剧
 */
const val TAG_TV = 113

/**
 * 音乐
 */
const val TAG_MUSIC = 114

/**
 * 动漫电影
 */
const val TAG_ANIME_MOVIE = 115

/**
 * 动漫电视剧
 */
const val TAG_ANIME_TV = 116

/**
 * 短剧
 */
const val TAG_PREMIUM = 117

/**
 * Webview
 */
const val TAG_H5 = 118

/**
 * 漫画
 */
const val TAG_COMICS = 119

/**
 * 我的
 */
const val TAG_MINE = 888
