/*
 * Pages downloaded TV entries out of DownloadRepository on a worker thread into downloadNewsList,
 * nine per request. clean resets both the held list and the paging position, so the next call
 * starts again from the first row.
 */
package com.belsaren.mango.tubeflim.modules.download.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.modules.download.repository.DownloadRepository;

import java.util.ArrayList;
import java.util.List;

public class DownloadTvViewModel extends ViewModel {

    private MutableLiveData<List<NewsInfo>> _downloadNewsList = new MutableLiveData<>();

    public LiveData<List<NewsInfo>> downloadNewsList = _downloadNewsList;
    //offset为数据库table中数据开始位置为0
    private int offset = 0;

    public void getDownloadList(boolean isMore) {
        if (!isMore) {
            offset = 0;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<NewsInfo> newsInfos = DownloadRepository.getAllDownloadTv(offset, 9);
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
        // setValue must run on the main thread, unlike the postValue calls in getDownloadList;
        // after clearing, a newly attached observer receives null rather than the old page.
        if (_downloadNewsList.getValue() != null) {
            _downloadNewsList.setValue(null);
        }
        offset = 0;
    }
}
