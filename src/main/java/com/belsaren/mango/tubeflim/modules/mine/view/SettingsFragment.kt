/*
 * Builds the settings screen. It inflates a data-bound layout, sends the user's switch changes and
 * row taps to SettingsViewModel, and copies that view model's LiveData back into the switches.
 * onCreateView binds the layout first, then sets the listeners, registers the observers and
 * finally loads the data, so the observers are already in place when the first values arrive. When
 * the bottom-tag list arrives, a multi-choice dialog opens, and the user's choice is written back
 * into each tag's enabled flag and saved through AppConfig as JSON.
 */
package com.belsaren.mango.tubeflim.modules.mine.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.GsonUtils
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.bean.BottomTagInfo
import com.belsaren.mango.tubeflim.databinding.FragmentSettingsBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.mine.viewmodel.SettingsViewModel
import com.belsaren.mango.tubeflim.utils.AppConfig

class SettingsFragment : Fragment() {

    private val mViewModel by viewModels<SettingsViewModel>()

    /**
     * This is nullable because the view can be destroyed while the fragment lives on.
     * onDestroyView clears it, so every access goes through ?. and does nothing after that.
     */
    private var mDataBinding: FragmentSettingsBinding? = null

    private val args: SettingsFragmentArgs by navArgs()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_settings,
            container,
            false
        )
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        initView()
        createObserver()
        initData()
        return mDataBinding?.root
    }

    private fun initView() {
        mDataBinding?.run {
            ivBack.setOnClickListener {
                nav().navigateUp()
            }
            // This switch is inverted: checked means the content is shown, so the view model
            // receives !isChecked, and the observer at 72 inverts the value back.
            switchHide18.setOnCheckedChangeListener { buttonView, isChecked ->
                mViewModel.setHide18(!isChecked)
            }
            switchHideComics.setOnCheckedChangeListener { buttonView, isChecked ->
                mViewModel.setComicsHide(isChecked)
            }
            rlBottomDisplay.setOnClickListener {
                mViewModel.getBottomTagInfoList()
            }
        }
    }

    private fun createObserver() {
        mViewModel.m18IsHide.observe(viewLifecycleOwner) {
            mDataBinding?.switchHide18?.isChecked = !it
        }

        mViewModel.mComicsIsHide.observe(viewLifecycleOwner) {
            mDataBinding?.switchHideComics?.isChecked = it
        }

        mViewModel.mBottomTagInfoList.observe(viewLifecycleOwner) { bean ->
            if (bean.isNotEmpty()) {
                // tag 888 is always enabled and not offered for selection
                val newList = mutableListOf<BottomTagInfo>()
                // Tag 888 is dropped here, so labels, enabledList and the dialog's indices all
                // refer to positions in newList, not in bean.
                bean.forEach {
                    if (it.tagId != 888) {
                        newList.add(it)
                    }
                }
                val labels = mutableListOf<String>()
                newList.forEach {
                    labels.add(it.title)
                }
                val enabledList = mutableListOf<Int>()
                // The indices are positions in newList that are preselected in the dialog. For
                // example, if bean is [888, 111, 5] and only 5 is enabled, newList is [111, 5] and
                // enabledList is [1].
                newList.forEachIndexed { index, bottomTagInfo ->
                    if (bottomTagInfo.enabled != 0 && bottomTagInfo.tagId != 888) {
                        enabledList.add(index)
                    }
                }
                // The callback's which array holds the chosen newList indices. The lookup for 888
                // returns -1, so that tag stays enabled only through the explicit tagId check.
                MaterialDialog.Builder(requireContext())
                    .title(R.string.edit_bottom_label)
                    .items(labels)
                    .itemsCallbackMultiChoice(enabledList.toTypedArray()) { dialog, which, text ->
                        bean.forEachIndexed { index, bottomTagInfo ->
                            if (which.contains(newList.indexOfFirst { it === bottomTagInfo }) || bottomTagInfo.tagId == 888) {
                                // A selected tag 111 takes its enabled value from
                                // AppConfig.getPornSwitch() instead of 1, so it can still end up
                                // disabled.
                                if (bottomTagInfo.tagId == 111) {
                                    bottomTagInfo.enabled = AppConfig.getPornSwitch()
                                } else {
                                    bottomTagInfo.enabled = 1
                                }
                            } else {
                                bottomTagInfo.enabled = 0
                            }
                        }
                        // The full list, including tag 888, is saved with the flags the loop above
                        // changed on each item.
                        AppConfig.saveBottomTagInfo(GsonUtils.toJson(bean))
                        true
                    }
                    .positiveText(R.string.choose)
                    .show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding and dropping the reference keeps the destroyed view hierarchy from being held
        // by the fragment.
        mDataBinding?.unbind()
        mDataBinding = null
    }

    private fun initData() {
        mViewModel.initData()
        // When the navigation argument asks for it, the tag list is requested at once, so the
        // selection dialog opens when the screen opens.
        if (args.isShowChoose) {
            mViewModel.getBottomTagInfoList()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            SettingsFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
