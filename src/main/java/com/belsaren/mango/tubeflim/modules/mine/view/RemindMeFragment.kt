/*
 * Hosts a two-page tab screen, with HD-remind and coming-soon pages, and switches its header
 * between a delete-switch icon and a cancel label. A click on either header control is sent as an
 * UpdateEvent to RemindMeViewModel. The header only changes when the observer receives that event
 * back, so mUpdateEvent alone drives the header state. onCreateView inflates the binding, builds
 * the pager and then attaches the observer. onDestroyView releases the binding and the adapter.
 */
package com.belsaren.mango.tubeflim.modules.mine.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.adapter.CustomAdapterViewPager
import com.belsaren.mango.tubeflim.databinding.FragmentRemindMeBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.download.viewmodel.UpdateEvent
import com.belsaren.mango.tubeflim.modules.mine.viewmodel.RemindMeViewModel
import kotlin.jvm.JvmStatic

class RemindMeFragment : Fragment(), View.OnClickListener {

    private var mAdapter: CustomAdapterViewPager? = null
    private var mDataBinding: FragmentRemindMeBinding? = null
    /**
     * viewModels() scopes this to the fragment, so its state survives when the view is destroyed
     * and recreated.
     */
    private val mViewModel: RemindMeViewModel by viewModels()
    private val mFragmentList = ArrayList<Fragment>()
    private val mTitleList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_remind_me, container, false)
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        initView()
        createObserver()
        initData()
        return mDataBinding?.root
    }

    private fun initView() {
        mDataBinding?.apply {
            ivBack.setOnClickListener {
                nav().navigateUp()
            }
            // onCreateView runs again when the view is recreated while the fragment and these
            // lists survive, so clearing first stops pages and titles from doubling.
            mFragmentList.clear()
            mTitleList.clear()
            mFragmentList.add(RemindMeHdFragment())
            mTitleList.add(getString(R.string.hd_remind))
            mFragmentList.add(RemindMeComingSoonFragment())
            mTitleList.add(getString(R.string.coming_soon))
            // childFragmentManager ties the page fragments to this fragment rather than to the
            // activity.
            mAdapter = CustomAdapterViewPager(childFragmentManager, mFragmentList, mTitleList)
            viewPager.adapter = mAdapter
            // With two pages the limit is 2, so swiping never destroys and rebuilds either page.
            viewPager.offscreenPageLimit = mFragmentList.size
            // Builds the tabs from the pager's adapter, so this must run after the adapter is set.
            tabLayout.setupWithViewPager(viewPager)
            ivDeleteSwitch.setOnClickListener(this@RemindMeFragment)
            tvUpdateCancel.setOnClickListener(this@RemindMeFragment)
        }
    }

    private fun createObserver() {
        // Observing with viewLifecycleOwner stops updates once onDestroyView has nulled
        // mDataBinding. CHANGE_EVENT shows the cancel label, while CANCEL_EVENT and DELETE_EVENT
        // both restore the delete icon.
        mViewModel.mUpdateEvent.observe(viewLifecycleOwner) {
            when (it) {
                UpdateEvent.CHANGE_EVENT -> {
                    mDataBinding?.apply {
                        ivDeleteSwitch.isVisible = false
                        tvUpdateCancel.isVisible = true
                    }
                }

                UpdateEvent.CANCEL_EVENT -> {
                    mDataBinding?.apply {
                        ivDeleteSwitch.isVisible = true
                        tvUpdateCancel.isVisible = false
                    }
                }

                UpdateEvent.DELETE_EVENT -> {
                    mDataBinding?.apply {
                        ivDeleteSwitch.isVisible = true
                        tvUpdateCancel.isVisible = false
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Matches by view id, so only the two views registered in initView act and any other id does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_delete_switch -> {
                mViewModel.setUpdateEvent(UpdateEvent.CHANGE_EVENT)
            }

            R.id.tv_update_cancel -> {
                mViewModel.setUpdateEvent(UpdateEvent.CANCEL_EVENT)
            }
        }
    }

    private fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so unbinding and dropping these references stops the
        // old view hierarchy from being retained.
        mDataBinding?.unbind()
        mDataBinding = null
        mAdapter = null
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            RemindMeFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
