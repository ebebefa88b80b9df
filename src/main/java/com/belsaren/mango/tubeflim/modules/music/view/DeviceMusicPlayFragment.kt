/*
 * Shows a player screen for songs stored on the device, and sends the user's taps to the
 * BackstageMusicService singleton. onCreateView inflates the binding, wires up the controls,
 * starts observing the song list and then registers a state listener, in that order. Service
 * callbacks reach the views through that listener: the seek bar, times, title and play icon. Once
 * storage permission is granted, the view model loads the songs. Each loaded list is handed both
 * to the service, with the start position from the navigation args, and to the adapter.
 */
package com.belsaren.mango.tubeflim.modules.music.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.common.music.Music
import com.belsaren.mango.tubeflim.common.music.MusicService
import com.belsaren.mango.tubeflim.databinding.FragmentDeviceMusicPlayBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.music.adapter.DeviceSongAdapter
import com.belsaren.mango.tubeflim.modules.music.adapter.OnSongClickListener
import com.belsaren.mango.tubeflim.modules.music.server.BackstageMusicService
import com.belsaren.mango.tubeflim.modules.music.viewmodel.DeviceMusicViewModel
import com.belsaren.mango.tubeflim.utils.Utils
import timber.log.Timber

/**
 * 本机音乐播放界面
 */
class DeviceMusicPlayFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so code that reaches it with ?. does
     * nothing while no view exists.
     */
    private var mDataBinding: FragmentDeviceMusicPlayBinding? = null
    private val mViewModel: DeviceMusicViewModel by viewModels()
    private val args: DeviceMusicPlayFragmentArgs by navArgs()
    private lateinit var mAdapter: DeviceSongAdapter
    /**
     * Flipped by the playingList button to show or hide rvSongList.
     */
    private var playListIsVisible = false
    /**
     * Moves service state into the views; it is registered in initData and removed in
     * onDestroyView.
     */
    private val mStateChangeListener = object : MusicService.OnStateChangeListener {
        override fun onGetUrl() {

        }

        // The seek bar uses the raw duration as its max and the raw played value as its progress,
        // for example max 180000 and progress 65000. A negative duration shows 0 as the total
        // time.
        override fun onPlayProgressChange(played: Long, duration: Long) {
            mDataBinding?.apply {
                seekBar.max = duration.toInt()
                if (duration < 0) {
                    totalTime.text = Utils.formatTime(0)
                } else {
                    totalTime.text = Utils.formatTime(duration)
                }
                currentTime.text = Utils.formatTime(played)
                seekBar.progress = played.toInt()
            }
        }

        // Called when playback starts: this enables seeking, shows the song title and switches the
        // button to the pause icon.
        override fun onPlay(item: Music?) {
            mDataBinding?.apply {
                seekBar.isEnabled = true
                tvTitle.text = item?.title
                playOrPause.setImageResource(R.drawable.ic_play_btn_pause_pressed)
            }
        }

        // Puts the play icon back on the button.
        override fun onPause() {
            mDataBinding?.apply {
                playOrPause?.setImageResource(R.drawable.ic_play2)
            }
        }

        override fun onPlayPre() {
        }

        override fun onPlayNext() {
        }

        override fun onFullNewsInfo(newsInfo: NewsInfo?) {
        }

        override fun canDownload(enable: Boolean) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    /**
     * initView must run before createObserver because the observer calls mAdapter, which initView
     * creates. initData runs last, so the listener only sees views that are already set up.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_device_music_play,
            container,
            false
        )
        initView()
        createObserver()
        initData()
        return mDataBinding?.root
    }

    private fun initView() {
        // The clicked position is passed straight to the service, which has the same list from
        // setDeviceMusicList.
        mAdapter = DeviceSongAdapter(object : OnSongClickListener {
            override fun onClick(position: Int) {
                BackstageMusicService.getInstance().playWithPos(position)
            }
        })
        mDataBinding?.apply {
            ivBack.setOnClickListener { nav().navigateUp() }
            // Cycles list loop (4212) -> single (4313) -> random (4414) -> list loop
            playMode.setOnClickListener {
                // Each tap moves to the next mode and updates the toast and icon to match. A mode
                // outside the three handled values leaves everything unchanged.
                when (BackstageMusicService.getInstance().playMode) {
                    4212 -> {
                        BackstageMusicService.getInstance().setPlayMode(4313)
                        ToastUtils.showLong(R.string.single_cycle)
                        playMode.setImageResource(R.drawable.ic_singlerecycler2)
                    }
                    4313 -> {
                        BackstageMusicService.getInstance().setPlayMode(4414)
                        ToastUtils.showLong(R.string.shuffle_playback)
                        playMode.setImageResource(R.drawable.ic_random2)
                    }
                    4414 -> {
                        BackstageMusicService.getInstance().setPlayMode(4212)
                        ToastUtils.showLong(R.string.list_loop)
                        playMode.setImageResource(R.drawable.ic_playre_cycler2)
                    }
                }
            }
            playOrPause.setOnClickListener {
                BackstageMusicService.getInstance().playOrPause()
            }
            playPre.setOnClickListener { BackstageMusicService.getInstance().playPre() }
            playNext.setOnClickListener { BackstageMusicService.getInstance().playNext() }
            playingList.setOnClickListener {
                playListIsVisible = !playListIsVisible
                if (playListIsVisible) {
                    rvSongList.visibility = View.VISIBLE
                } else {
                    rvSongList.visibility = View.GONE
                }
            }
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                // The service seeks only when the finger is lifted, using the same units that
                // onPlayProgressChange puts on the bar, so dragging does not seek at every step.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    BackstageMusicService.getInstance().seekTo(seekBar?.progress!!)
                }
            })
            rvSongList.layoutManager = LinearLayoutManager(requireContext())
            rvSongList.adapter = mAdapter
        }
    }

    private fun createObserver() {
        // Tied to viewLifecycleOwner, so it stops when the view is destroyed. Each new list
        // replaces the service's list and restarts from args.pos.
        mViewModel.mDeviceSongList.observe(viewLifecycleOwner) {
            BackstageMusicService.getInstance().setDeviceMusicList(it, args.pos)
            mAdapter.submitList(it)
        }
    }

    private fun initData() {
        // The service is given the application context before the listener is added.
        BackstageMusicService.getInstance().init(requireActivity().application)
        // The listener is added on every view creation and is removed in onDestroyView.
        BackstageMusicService.getInstance().addStateChangeListener(mStateChangeListener)
        // Sets the mode icon from the service's current mode, using the same icon for each mode as
        // the click handler.
        when (BackstageMusicService.getInstance().playMode) {
            4212 -> {
                mDataBinding?.playMode?.setImageResource(R.drawable.ic_playre_cycler2)
            }
            4313 -> {
                mDataBinding?.playMode?.setImageResource(R.drawable.ic_singlerecycler2)
            }
            4414 -> {
                mDataBinding?.playMode?.setImageResource(R.drawable.ic_random2)
            }
        }
        // Songs are loaded only when storage permission is granted. If it is denied, the denial is
        // only logged and the list stays empty.
        AndPermission.with(this).runtime()
            .permission(Permission.Group.STORAGE)
            .onGranted { permissions: List<String> ->
                mViewModel.getSongList()
                Timber.i("onGranted: $permissions")
            }
            .onDenied { permissions: List<String?>? ->
                Timber.i("onDenied: $permissions")
            }
            .start()
    }

    companion object {

        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        @JvmStatic
        fun newInstance() =
            DeviceMusicPlayFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    /**
     * Removing the listener balances the add made in initData on each view creation. Unbinding and
     * then nulling the binding stops late service callbacks from touching views that are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BackstageMusicService.getInstance().removeStateChangeListener(mStateChangeListener)
        mDataBinding?.unbind()
        mDataBinding = null
    }
}
