/*
 * Backs a profile screen with three independent loaders, each launched in viewModelScope. Recent
 * viewing history is published through mMovieRecentList. A remote update link can replace
 * updateUrl. Fetched user info is stored locally, and its id is published through mUserId. The
 * loaders share no state, so they can be called in any order, and updateUrl keeps its default
 * until initData succeeds.
 */
package com.belsaren.mango.tubeflim.modules.mine.viewmodel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.bean.ListDataUiState
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.modules.history.repo.HistoryRepo
import com.belsaren.mango.tubeflim.modules.mine.repo.MineRepo
import com.belsaren.mango.tubeflim.utils.DbUtils
import kotlinx.coroutines.launch

class MyViewModel : ViewModel() {

    private val _movieRecentList: UnPeekLiveData<ListDataUiState<NewsInfo>> = UnPeekLiveData()
    val mMovieRecentList: ProtectedUnPeekLiveData<ListDataUiState<NewsInfo>>
        get() = _movieRecentList

    /**
     * Defaults to the store page for this app's own package. initData replaces it only with a
     * non-empty remote URL, so a failed or blank response leaves this value unchanged.
     */
    var updateUrl: String = "https://play.google.com/store/apps/details?id=${AppUtils.getAppPackageName()}"

    private val _accountId: UnPeekLiveData<String?> = UnPeekLiveData()
    val accountId: ProtectedUnPeekLiveData<String?>
        get() = _accountId

    private val _userId: UnPeekLiveData<String?> = UnPeekLiveData()
    val mUserId: ProtectedUnPeekLiveData<String?>
        get() = _userId

    fun getRecentFilmList() {
        viewModelScope.launch {
            // Reads at most the first 12 history entries, starting at offset 0.
            val allHistoryNews = HistoryRepo.getAllHistoryNews(0, 12, null)
            if (allHistoryNews.isNotEmpty()) {
                // The entries are copied into a new ArrayList before posting.
                _movieRecentList.postValue(
                    ListDataUiState(
                        isSuccess = true,
                        listData = arrayListOf<NewsInfo>().apply { addAll(allHistoryNews) }
                    )
                )
                return@launch
            }
            // An empty history is reported with isSuccess = false and an empty list, not as a
            // successful empty result.
            _movieRecentList.postValue(
                ListDataUiState(
                    isSuccess = false,
                    listData = arrayListOf()
                )
            )
        }
    }

    fun initData() {
        viewModelScope.launch {
            try {
                val updateInfo = MineRepo.getUpdateInfo()
                if (!TextUtils.isEmpty(updateInfo.url)) {
                    updateUrl = updateInfo.url
                }
            } catch (e: Throwable) {
                // Any thrown error is printed and swallowed, so updateUrl keeps whatever value it
                // already had.
                e.printStackTrace()
            }
        }
    }

    fun getUserInfo() {
        viewModelScope.launch {
            try {
                val first = MineRepo.getUserInfo()
                // A blank id counts as no usable user, so nothing is saved and mUserId is left
                // unchanged.
                if (!TextUtils.isEmpty(first.id)) {
                    DbUtils.saveUserInfo(first)
                    _userId.postValue(first.id)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
