/*
 * Sends a feedback string through MineRepo and posts the Boolean result once. The isProcess flag
 * drops any call made while a send is still running.
 */
package com.belsaren.mango.tubeflim.modules.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.belsaren.mango.tubeflim.modules.mine.repo.MineRepo

import kotlinx.coroutines.launch

class FeedbackViewModel : ViewModel() {
    private val _feedbackResult = UnPeekLiveData<Boolean>()
    val mFeedbackResult: ProtectedUnPeekLiveData<Boolean> = _feedbackResult

    private var isProcess = false

    fun sendFeedback(feedback: String) {
        // The flag is cleared only after the result is posted, so a second tap during the request
        // is ignored.
        if (isProcess) return

        isProcess = true

        viewModelScope.launch {
            val result = MineRepo.sendFeedback(feedback)
            _feedbackResult.postValue(result)
            isProcess = false
        }
    }
}
