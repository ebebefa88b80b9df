/*
 * Loads downloaded entries of one requested type page by page and hands each page to observers
 * through downloadNewsList. getDownloadList runs the repository query on a new thread, passes type
 * unchanged to getAllDownload and moves offset forward. clean clears the held value and rewinds
 * offset.
 */
package com.belsaren.mango.tubeflim.modules.download.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.modules.download.repository.DownloadRepository;

import java.util.ArrayList;
import java.util.List;

public class DownloadMovieViewModel extends ViewModel {

    private MutableLiveData<List<NewsInfo>> _downloadNewsList = new MutableLiveData<>();

    public LiveData<List<NewsInfo>> downloadNewsList = _downloadNewsList;
    //offset为数据库table中数据开始位置为0
    private int offset = 0;

    /**
     * Example: a first call with isMore false reads from row 0, and if nine rows come back offset
     * becomes 9; a later call with isMore true starts at 9. Only the new page is posted, so
     * observers must append it to what they already show.
     */
    public void getDownloadList(boolean isMore, String type) {
        if (!isMore) {
            offset = 0;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<NewsInfo> newsInfos = DownloadRepository.getAllDownload(offset, 9, type);
                if (newsInfos != null && newsInfos.size() > 0) {
                    offset += newsInfos.size();
                    _downloadNewsList.postValue(newsInfos);
                } else {
                    _downloadNewsList.postValue(new ArrayList<>());
                }
            }
        }).start();
    }

    public void clean() {
        if (_downloadNewsList.getValue() != null) {
            _downloadNewsList.setValue(null);
        }
        offset = 0;
    }
}
