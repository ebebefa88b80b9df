/*
 * Sends general feedback. The text body, an optional contact, a channel id read from the app's
 * ACache and a fixed version string are formatted into the feedback_content template, and any
 * current order ids are appended. The result goes to FeedbackViewModel.sendFeedback behind a
 * loading dialog. mFeedbackResult is observed on the view lifecycle: each emission closes the
 * dialog and shows a success or failure toast.
 */
package com.belsaren.mango.tubeflim.modules.mine.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.fastgo.sydialoglib.DialogUtil
import com.evnovex.Utils
import com.belsaren.mango.tubeflim.APP
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.databinding.FragmentFeedbackBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.mine.viewmodel.FeedbackViewModel
import kotlin.jvm.JvmStatic

class FeedbackFragment : Fragment() {

    private var mDataBinding: FragmentFeedbackBinding? = null
    private val mViewModel: FeedbackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, container, false)
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        initView()
        createObserver()
        initData()
        return mDataBinding?.root
    }

    private fun initData() {

    }

    private fun initView() {
        mDataBinding?.apply {
            ivBack.setOnClickListener { nav().navigateUp() }
            tvSubmit.setOnClickListener {
                val feedbackContent = etFeedback.text.toString()
                if (TextUtils.isEmpty(feedbackContent)) {
                    ToastUtils.showLong(R.string.please_enter_feedback)
                    return@setOnClickListener
                }
                // The contact is optional, and an empty value is still formatted into the message.
                val feedbackContact = etFeedbackContact.text.toString()
                // If the cache yields null, String.format writes "null" in that slot.
                val channelId = APP.mACache.getAsString("CHANNEL_ID")
                // The values are passed in the order version, channel id, content, contact, so the
                // template's format specifiers must match that order and count.
                val content = String.format(
                    getString(R.string.feedback_content),
                    "6.06.08",
                    channelId,
                    feedbackContent,
                    feedbackContact
                )
                val stringBuilder = StringBuilder(content)
                val orderList = Utils.getCurrentOrderInfoList()
                // Each order id is followed by a space, so orders "a1" and "b2" append "OrderIds:
                // a1 b2 " with a trailing space. With no orders, nothing is appended.
                if (orderList.isNotEmpty()) {
                    stringBuilder.append("OrderIds: ")
                    orderList.map { it.orderId }.forEach {
                        stringBuilder.append(it).append(" ")
                    }
                }
                DialogUtil.createLoadingDialog(requireActivity())
                mViewModel.sendFeedback(stringBuilder.toString())
            }
        }
    }

    private fun createObserver() {
        mViewModel.mFeedbackResult.observe(viewLifecycleOwner) {
            DialogUtil.closeLoadingDialog(requireActivity())
            if (it) {
                ToastUtils.showLong(R.string.submitted_successfully)
            } else {
                ToastUtils.showLong(R.string.submission_failed)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released here because the view is destroyed while the fragment instance
        // may live on.
        mDataBinding?.unbind()
        mDataBinding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): FeedbackFragment {
            return FeedbackFragment().apply {
                arguments = Bundle()
            }
        }
    }

}
