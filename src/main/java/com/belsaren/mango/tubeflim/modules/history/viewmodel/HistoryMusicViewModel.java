/*
 * Reads "MUSIC" history rows from DbUtils ten at a time on a background thread and publishes each
 * page through favoriteVideoList. The offset counts the rows delivered so far, so repeated calls
 * walk forward through the history. An empty list marks the end. clean rewinds to the first page.
 */
package com.belsaren.mango.tubeflim.modules.history.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryMusicViewModel extends ViewModel {

    private MutableLiveData<List<NewsInfo>> _favoriteVideoList = new MutableLiveData<>();
    public LiveData<List<NewsInfo>> favoriteVideoList = _favoriteVideoList;
    private int offset = 0;

    public void getFavoriteVideoList(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // offset is read and advanced on a new thread for every call.
                List<NewsInfo> data = DbUtils.findAllHistoryNews(offset, 10, "MUSIC");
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
        // Main-thread only, because setValue is used.
        if(_favoriteVideoList.getValue() != null){
            _favoriteVideoList.setValue(null);
        }
        offset = 0;
    }

}
