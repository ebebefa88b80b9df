/*
 * Builds the music center screen: a horizontal strip of recently played songs plus buttons that
 * open history, downloads, playlists, device music, search and the current player. onCreateView
 * inflates the binding, then sets up the adapter and click handlers, then registers the observer
 * on the view model's recent list, and only then asks the view model to load that list. Tapping a
 * recent song sends the whole recent list as JSON, together with the tapped index, to the play
 * screen. The binding is released when the view is destroyed.
 */
package com.belsaren.mango.tubeflim.modules.music.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.databinding.FragmentMusicCenterBinding
import com.belsaren.mango.tubeflim.ext.loadListData
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.music.adapter.OnRecentClickListener
import com.belsaren.mango.tubeflim.modules.music.adapter.RecentMusicListAdapter
import com.belsaren.mango.tubeflim.modules.music.server.BackstageMusicService
import com.belsaren.mango.tubeflim.modules.music.viewmodel.MusicCenterViewModel

class MusicCenterFragment : Fragment(){

    private val mViewModel: MusicCenterViewModel by viewModels()

    /**
     * Nullable because it only lives between onCreateView and onDestroyView.
     */
    private var mDataBinding: FragmentMusicCenterBinding? = null

    private var mRecentMusicAdapter: RecentMusicListAdapter? = null//最近播放列表(仅展示)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }

    }

    companion object {

        @JvmStatic
        fun newInstance(): MusicCenterFragment {
            return MusicCenterFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root itself.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_music_center, container, false)
        // Ties the layout's data bindings to the view lifecycle rather than the fragment's.
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        initView()
        createObserver()
        initData()
        return mDataBinding?.root
    }

    private fun initView(){

        // The adapter starts empty; the observer in createObserver fills it.
        mRecentMusicAdapter=RecentMusicListAdapter(object : OnRecentClickListener{
            override fun onClick(position: Int) {
                try {
                    val listData = mViewModel.mMusicRecentList.value?.listData
                    // A null or empty recent list makes the tap do nothing.
                    if (listData != null && listData.isNotEmpty()) {
                        for (info in listData) {
                            // These items are the same objects held in the view model's current
                            // value, so the changed itemType stays on them after navigation.
                            info.itemType=1000
                        }
                        // position indexes into listData, so it points at the tapped song within
                        // the serialized list.
                        nav().navigate(MusicCenterFragmentDirections.actionNavMusicCenterToNavSongPlay(GsonUtils.toJson(listData),position))
                    }
                }catch (e:Throwable){
                    e.printStackTrace()
                }
            }
        })

        mDataBinding?.apply {
            rvRecentList.apply {
                layoutManager= LinearLayoutManager(requireContext(),
                    LinearLayoutManager.HORIZONTAL,false)
                adapter=mRecentMusicAdapter
            }
            rlRecent.setOnClickListener {
                nav().navigate(MusicCenterFragmentDirections.actionNavMusicCenterToNavHistoryPager())
            }//查看最近播放

            // Audio and video both open the same download destination.
            rlDownloadAudio.setOnClickListener {
                nav().navigate(MusicCenterFragmentDirections.actionNavMusicCenterToNavDownloadPager())
            }//跳转音频下载

            rlDownloadVideo.setOnClickListener {
                nav().navigate(MusicCenterFragmentDirections.actionNavMusicCenterToNavDownloadPager())
            }//跳转视频下载

            rlPlaylist.setOnClickListener {
                nav().navigate(MusicCenterFragmentDirections.actionNavMusicCenterToNavPlaylist())
            }//跳转个人歌单
          
            rlDeviceMusic.setOnClickListener {
                nav().navigate(MusicCenterFragmentDirections.actionNavMusicCenterToNavDeviceMusic())
            }//跳转设备音乐

            ivSearch.setOnClickListener {//跳转搜索音乐
                try {
                    nav().navigate(MusicCenterFragmentDirections.actionNavMusicCenterToNavSearch("MUSIC", null))
                }catch (e:Throwable){
                    e.printStackTrace()
                }
            }//跳转搜索

            ivMusicDetail.setOnClickListener {
                val playlist = BackstageMusicService.getInstance().playingList
                // Opens the player only when the service's playing list is non-empty, passing no
                // list JSON and index 0.
                if (playlist!=null&&playlist.size>0){
                    nav().navigate(MusicCenterFragmentDirections.actionNavMusicCenterToNavSongPlay(null,0))
                }
            }//跳转正在播放的歌曲
        }

    }

    private fun createObserver() {
        // Bound to viewLifecycleOwner, so the observer is removed together with the view.
        mViewModel.mMusicRecentList.observe(viewLifecycleOwner) {
            // Null or empty updates are skipped, so the adapter keeps whatever it showed before.
            if (it.listData?.isNotEmpty()==true){
                loadListData(it,mRecentMusicAdapter,null)
            }
        }
    }

    private fun initData() {
        mViewModel.getRecentMusicList()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding first detaches the binding from its lifecycle owner and data before the
        // reference is dropped.
        mDataBinding?.unbind()
        mDataBinding=null
    }

}
