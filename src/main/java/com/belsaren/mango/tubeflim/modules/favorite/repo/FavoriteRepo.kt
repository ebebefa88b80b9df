/*
 * A suspending read of saved favourites for the favourite pages. The query runs on the IO
 * dispatcher and the caller resumes with the rows, so a main-thread coroutine may call it
 * directly; the type is passed through to DbUtils unchanged.
 */
package com.belsaren.mango.tubeflim.modules.favorite.repo

import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.utils.DbUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Favourites, read from the local database off the main thread, newest first. offset is a row
 * offset and limit the number of rows, as DbUtils takes them.
 */
object FavoriteRepo {

    /**
     * Favourites of exactly this type (FILM, TV, VIDEO, MV, MUSIC, ANIMESMOVIE, ANIMESTV).
     */
    suspend fun getAllFavorite(offset: Int, limit: Int, type: String): List<NewsInfo> =
        withContext(Dispatchers.IO) {
            DbUtils.findAllFavoriteNews(offset, limit, type)
        }
}
