/*
 * Thin static wrapper over DbUtils.findAllDownloadNews that returns one page of stored download
 * records filtered by a category string. Each fixed-category method passes its own literal
 * ("FILM", "TV", "VIDEO", "MV" or "MUSIC"). getAllDownload lets the caller supply the category,
 * and page and pageCount are forwarded unchanged.
 */
package com.belsaren.mango.tubeflim.modules.download.repository;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.DbUtils;

import java.util.List;

public class DownloadRepository {

    public static List<NewsInfo> getAllDownloadMovie(int page, int pageCount) {
        return DbUtils.findAllDownloadNews(page, pageCount, "FILM");
    }

    public static List<NewsInfo> getAllDownloadTv(int page, int pageCount) {
        return DbUtils.findAllDownloadNews(page, pageCount, "TV");
    }

    public static List<NewsInfo> getAllDownloadVideo(int page, int pageCount) {
        return DbUtils.findAllDownloadNews(page, pageCount, "VIDEO");
    }

    public static List<NewsInfo> getAllDownloadMv(int page, int pageCount) {
        return DbUtils.findAllDownloadNews(page, pageCount, "MV");
    }

    public static List<NewsInfo> getAllDownloadMusic(int page, int pageCount) {
        return DbUtils.findAllDownloadNews(page, pageCount, "MUSIC");
    }

    /**
     * The newsType is passed through as given, so the caller chooses the category at runtime.
     */
    public static List<NewsInfo> getAllDownload(int page, int pageCount, String newsType) {
        return DbUtils.findAllDownloadNews(page, pageCount, newsType);
    }


}
