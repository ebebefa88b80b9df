/*
 * Shows a list of support entries from OnlineSupportViewModel in a RecyclerView. onCreateView
 * inflates the binding, sets up the adapter and back button, subscribes to mSupportList, then
 * starts the request and shows a loading dialog. The observer closes that dialog and swaps in the
 * new items. Tapping an entry either opens a URI or copies text, depending on its executeType.
 */
package com.belsaren.mango.tubeflim.modules.mine.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fastgo.sydialoglib.DialogUtil
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.adapter.WelfareGroupAdapter
import com.belsaren.mango.tubeflim.bean.WelfareBean
import com.belsaren.mango.tubeflim.databinding.FragmentOnlineSupportBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.mine.viewmodel.OnlineSupportViewModel
import com.belsaren.mango.tubeflim.utils.Utils

class OnlineSupportFragment : Fragment() {
    /**
     * Set in onCreateView and used only through safe calls, so code touching it does nothing while
     * it is null.
     */
    private var mDataBinding: FragmentOnlineSupportBinding? = null
    private val mViewModel by viewModels<OnlineSupportViewModel>()
    private var mAdapter: WelfareGroupAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment system attaches the returned root to the
        // container itself.
        mDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_online_support,
            container,
            false
        )
        mDataBinding?.let {
            // Ties bound LiveData updates to the view lifecycle rather than the fragment's.
            it.lifecycleOwner = this.viewLifecycleOwner
        }
        // Order matters: the adapter must exist before the observer fills it, and the observer is
        // registered before the request is made.
        initView()
        createObserver()
        initData()
        return mDataBinding?.root
    }

    private fun initView() {
        mAdapter = WelfareGroupAdapter()
        mAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val bean = adapter.getItem(position) as? WelfareBean
            bean?.let {
                // Type 1 runs executeContent through Utils.decryptString, parses it as a URI and
                // opens it with ACTION_VIEW. Any Throwable, such as no app handling the URI, shows
                // a toast instead. Types other than 1 and 2 do nothing.
                if (1 == it.executeType) {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(Utils.decryptString(it.executeContent))
                            )
                        )
                    } catch (_: Throwable) {
                        ToastUtils.showLong(R.string.please_install_the_sharing_app_first)
                    }
                } else if (2 == it.executeType) {
                    // Type 2 copies the content field, not executeContent. If the service is not a
                    // ClipboardManager, nothing is copied, but the toast still shows.
                    val manager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
                    val clipData: ClipData =
                        ClipData.newPlainText("Label", it.content)
                    (manager as? ClipboardManager)?.setPrimaryClip(clipData)
                    ToastUtils.showLong(R.string.shared_account_has_been_copied_to_the_clipboard)
                }
            }
        }
        mDataBinding?.let {
            it.ivBack.setOnClickListener {
                nav().navigateUp()
            }
            it.rvSupportList.layoutManager = LinearLayoutManager(requireContext())
            it.rvSupportList.adapter = mAdapter
        }
    }

    private fun createObserver() {
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed.
        mViewModel.mSupportList.observe(this.viewLifecycleOwner) { list ->
            DialogUtil.closeLoadingDialog(requireActivity())
            // The dialog closes on every emission, but a null or empty list leaves the current
            // items in place.
            if (!list.isNullOrEmpty()) {
                // Clearing before addData replaces the items instead of appending them. For
                // example, 3 items arriving after 5 leaves 3 shown.
                mAdapter?.data?.clear()
                mAdapter?.addData(list)
            }
        }
    }

    /**
     * The loading dialog opens after the request starts and is closed by the mSupportList
     * observer.
     */
    private fun initData() {
        mViewModel.getOnlineSupport()
        DialogUtil.createLoadingDialog(requireActivity())
    }

    companion object {
        /**
         * Creates a new instance of this fragment with an empty arguments bundle.
         * The parameters are not stored.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            OnlineSupportFragment().apply {
                arguments = Bundle()
            }
    }
}
