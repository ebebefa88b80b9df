/*
 * Reads "FILM" history rows from DbUtils nine at a time on a background thread and publishes each
 * page through favoriteVideoList. The offset counts the rows delivered so far and is logged on
 * each request. An empty list tells observers that no more rows exist. clean clears the value and
 * rewinds the offset.
 */
package com.belsaren.mango.tubeflim.modules.history.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HistoryMovieViewModel extends ViewModel {

    private MutableLiveData<List<NewsInfo>> _favoriteVideoList = new MutableLiveData<>();
    public LiveData<List<NewsInfo>> favoriteVideoList = _favoriteVideoList;
    private int offset = 0;

    public void getFavoriteVideoList(){
        Timber.i("get history video list: %s", offset);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If pages of 9 and 9 arrive, offset becomes 18 and the third call asks for rows
                // starting there.
                List<NewsInfo> data = DbUtils.findAllHistoryNews(offset, 9, "FILM");
                if(null != data && data.size() > 0){
                    offset+=data.size();
                    _favoriteVideoList.postValue(data);
                }else {
                    _favoriteVideoList.postValue(new ArrayList<>());
                }
            }
        }).start();
    }

    public void clean(){
        // Main-thread only, because setValue is used instead of postValue.
        if(_favoriteVideoList.getValue() != null){
            _favoriteVideoList.setValue(null);
        }
        offset = 0;
    }

}
