/*
 * Screen that lists the songs on the device. onCreateView inflates the data-bound layout, builds
 * the adapter, wires the back and row clicks, and observes the view model's song list. It then
 * asks for storage permission. Only when permission is granted does it ask the view model to load
 * songs, and the observer pushes each list it gets into the adapter. Tapping a row navigates to
 * the play destination with that row's position.
 */
package com.belsaren.mango.tubeflim.modules.music.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.databinding.FragmentDeviceMusicBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.music.adapter.DeviceSongAdapter
import com.belsaren.mango.tubeflim.modules.music.adapter.OnSongClickListener
import com.belsaren.mango.tubeflim.modules.music.viewmodel.DeviceMusicViewModel
import timber.log.Timber

class DeviceMusicFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance() =
            DeviceMusicFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
    private var mDataBinding : FragmentDeviceMusicBinding? = null
    private lateinit var mAdapter : DeviceSongAdapter
    /**
     * Scoped to this fragment, so the view model and the list it holds survive view recreation
     * such as rotation.
     */
    private val mViewModel : DeviceMusicViewModel by viewModels()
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
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_music, container, false)
        // Lets the layout's bindings follow the view's lifecycle rather than the fragment's.
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        //initAdapter
        initView()
        //initObserver
        createObserver()
        //initData
        initData()
        return mDataBinding?.root
    }

    //init adapter
    private fun initView() {
        mAdapter = DeviceSongAdapter(object : OnSongClickListener {
            override fun onClick(position: Int) {
                // The clicked position is passed as the navigation argument, so it indexes the
                // list this adapter currently shows.
                nav().navigate(DeviceMusicFragmentDirections.actionNavDeviceMusicToNavDeviceMusicPlay(position))
            }
        })
        mDataBinding?.run {
            ivBack.setOnClickListener {
                nav().navigateUp()
            }
            rvDeviceSong.layoutManager = LinearLayoutManager(requireContext())
            rvDeviceSong.adapter = mAdapter
        }
    }

    private fun createObserver() {
        mViewModel.run {
            // Observing with viewLifecycleOwner stops updates once the view is destroyed. mAdapter
            // is lateinit, so initView must run before this, or reading it throws.
            mDeviceSongList.observe(viewLifecycleOwner, Observer {
                mAdapter.submitList(it)
            })
        }

    }

    private fun initData() {
        AndPermission.with(this)
            .runtime()
            .permission(Permission.Group.STORAGE)
            .onGranted {
                // Songs load only after the grant. On denial only a log is written, so the list
                // stays as the observer last set it.
                mViewModel.getSongList()
                Timber.i("onGranted: $it")
            }
            .onDenied {
                Timber.i("onDenied: $it")
            }
            .start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released and nulled here. After
        // that, the mDataBinding?. calls elsewhere do nothing.
        mDataBinding?.unbind()
        mDataBinding = null
    }


}
