/*
 * Pages through favorite "FILM" items nine at a time on a worker thread and posts each page to
 * favoriteVideoList. offset grows by each page's size, so successive calls continue where the last
 * one stopped, and clean() starts paging over.
 */
package com.belsaren.mango.tubeflim.modules.favorite.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteMovieViewModel extends ViewModel {

    private MutableLiveData<List<NewsInfo>> _favoriteVideoList = new MutableLiveData<>();
    public LiveData<List<NewsInfo>> favoriteVideoList = _favoriteVideoList;

    private int offset = 0;

    /**
     * A null or empty query result posts an empty list, so every call produces one update. Three
     * full pages leave offset at 27.
     */
    public void getFavoriteVideoList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<NewsInfo> newsInfoList = DbUtils.findAllFavoriteNews(offset, 9, "FILM");
                if (newsInfoList != null && newsInfoList.size() > 0) {
                    offset += newsInfoList.size();
                    _favoriteVideoList.postValue(newsInfoList);
                } else {
                    _favoriteVideoList.postValue(new ArrayList<NewsInfo>());
                }
            }
        }).start();
    }


    /**
     * Because setValue is used, this must be called on the main thread. Resetting offset sends the
     * next request back to the first row.
     */
    public void clean() {
        if (_favoriteVideoList.getValue() != null) {
            _favoriteVideoList.setValue(null);
        }
        offset = 0;
    }
}
