/*
 * Retrieves favorite "VIDEO" items ten per page on a background thread and delivers them through
 * favoriteVideoList. offset records how far paging has gone, so each call continues from there
 * until clean() resets it.
 */
package com.belsaren.mango.tubeflim.modules.favorite.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteVideoViewModel extends ViewModel {

    private MutableLiveData<List<NewsInfo>> _favoriteVideoList = new MutableLiveData<>();
    public LiveData<List<NewsInfo>> favoriteVideoList = _favoriteVideoList;

    private int offset = 0;

    /**
     * Exactly one list is posted per call: the fetched page, or an empty list when the query
     * yields null or no rows. A page of 10 followed by one of 4 leaves offset at 14.
     */
    public void getFavoriteVideoList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<NewsInfo> newsInfoList = DbUtils.findAllFavoriteNews(offset, 10, "VIDEO");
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
     * setValue means this must be called on the main thread. Observers receive null, and the next
     * load starts from the first row.
     */
    public void clean() {
        if (_favoriteVideoList.getValue() != null) {
            _favoriteVideoList.setValue(null);
        }
        offset = 0;
    }
}
