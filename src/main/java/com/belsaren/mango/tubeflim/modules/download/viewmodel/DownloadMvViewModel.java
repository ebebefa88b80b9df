/*
 * Fetches downloaded MV entries in pages of up to nine and keeps a running offset, so repeated
 * calls continue where the last page ended.
 */
package com.belsaren.mango.tubeflim.modules.download.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.modules.download.repository.DownloadRepository;

import java.util.ArrayList;
import java.util.List;

public class DownloadMvViewModel extends ViewModel {

    private MutableLiveData<List<NewsInfo>> _downloadNewsList = new MutableLiveData<>();

    public LiveData<List<NewsInfo>> downloadNewsList = _downloadNewsList;
    //offset为数据库table中数据开始位置为0
    private int offset = 0;

    public void getDownloadList(boolean isMore) {
        // A fresh load (isMore false) restarts at the first row, while a load-more call keeps the
        // offset built up by earlier pages, for example 9 after one full page and 18 after two.
        if (!isMore) {
            offset = 0;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<NewsInfo> newsInfos = DownloadRepository.getAllDownloadMv(offset, 9);
                if (newsInfos != null && newsInfos.size() > 0) {
                    offset += newsInfos.size();
                    _downloadNewsList.postValue(newsInfos);
                } else {
                    _downloadNewsList.postValue(new ArrayList<>());
                }
            }
        }).start();
    }
}
