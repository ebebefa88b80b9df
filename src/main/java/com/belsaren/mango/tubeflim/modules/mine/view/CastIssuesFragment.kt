/*
 * Collects a user report about a cast device and sends it as feedback. The model name and service
 * id come from navigation arguments and the device name from the text field. The three are joined
 * into one sentence and passed to FeedbackViewModel.sendFeedback while a loading dialog is shown.
 * The observer set up in createObserver closes that dialog and shows a success or failure toast
 * when mFeedbackResult emits, so both calls in onCreateView must run against the same view
 * lifecycle.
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
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.fastgo.sydialoglib.DialogUtil
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.databinding.FragmentCastIssuesBinding
import com.belsaren.mango.tubeflim.modules.mine.viewmodel.FeedbackViewModel
import kotlin.jvm.JvmStatic

class CastIssuesFragment : Fragment() {

    private var mDataBinding: FragmentCastIssuesBinding? = null
    private val mViewModel: FeedbackViewModel by viewModels()
    private val args: CastIssuesFragmentArgs by navArgs()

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
            DataBindingUtil.inflate(inflater, R.layout.fragment_cast_issues, container, false)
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
            ivBack.setOnClickListener { requireActivity().onBackPressed() }
            tvSubmit.setOnClickListener {
                val deviceName = etFeedback.text.toString()
                // An empty field stops the submit with a toast and sends nothing. Whitespace-only
                // text still passes, because isEmpty checks only the length.
                if (TextUtils.isEmpty(deviceName)) {
                    ToastUtils.showLong(R.string.please_enter_feedback)
                    return@setOnClickListener
                }
                // For example, model "X1", service "dlna" and device "Room" give "cast device,
                // model name:X1; service id:dlna; device name:Room."
                val content =
                    "cast device, model name:${args.modelName}; service id:${args.serviceId}; device name:${deviceName}."
                DialogUtil.createLoadingDialog(requireActivity())
                mViewModel.sendFeedback(content)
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
        // Unbinding and nulling the binding drops the view references once the view is gone, since
        // the fragment may stay on the back stack without a view.
        mDataBinding?.unbind()
        mDataBinding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): CastIssuesFragment {
            return CastIssuesFragment().apply {
                arguments = Bundle()
            }
        }
    }

}
