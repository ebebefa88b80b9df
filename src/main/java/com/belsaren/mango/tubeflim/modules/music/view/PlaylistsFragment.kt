/*
 * Shows two collapsible playlist sections, the user's own ("SELF") and favorites ("FAVORITE").
 * Each section has a PlaylistAdapter that is fed from LiveData on one shared PlaylistViewModel.
 * onViewCreated runs initView, createObserver and initData in that order, so adapters exist before
 * observers use them and the load starts last. Creating an album writes through DbUtils and
 * reloads the ViewModel. Tapping the collect row reads songs from DbUtils and navigates to the
 * song-play screen with them as JSON.
 */
package com.belsaren.mango.tubeflim.modules.music.view

import android.os.Bundle
import android.text.InputType
import android.transition.Transition
import android.transition.TransitionInflater
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.GsonUtils
import com.belsaren.mango.tubeflim.R
import com.belsaren.mango.tubeflim.bean.AlbumBean
import com.belsaren.mango.tubeflim.bean.NewsInfo
import com.belsaren.mango.tubeflim.databinding.FragmentPlaylistsBinding
import com.belsaren.mango.tubeflim.ext.nav
import com.belsaren.mango.tubeflim.modules.music.adapter.PlaylistAdapter
import com.belsaren.mango.tubeflim.modules.music.viewmodel.PlaylistViewModel
import com.belsaren.mango.tubeflim.utils.DbUtils
import timber.log.Timber

class PlaylistsFragment : Fragment() {
    private val mViewModel: PlaylistViewModel by viewModels()
    private var mDataBinding: FragmentPlaylistsBinding? = null

    private lateinit var mSelfPlaylistAdapter: PlaylistAdapter
    private lateinit var mFavoritePlaylistAdapter: PlaylistAdapter

    /**
     * Both flags start false; initView toggles each once, so both sections open expanded on first
     * display.
     */
    private var mPlaylistsExpanded = false
    private var mFavoritePlaylistsExpanded = false
    /**
     * Inflated in initView and reused by every toggle; each toggle sets its duration before use.
     */
    private lateinit var toggle: Transition
    private lateinit var favoriteToggle: Transition

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_playlists,
            container,
            false
        )
        // Lets LiveData used in binding expressions follow the view's lifecycle rather than the
        // fragment's.
        mDataBinding?.lifecycleOwner = viewLifecycleOwner
        return mDataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before createObserver, because the observers call submitList on
        // lateinit adapters that initView assigns.
        initView()
        createObserver()
        initData()
    }

    private fun initView() {
        this.toggle = TransitionInflater.from(context).inflateTransition(R.transition.playlist_card_toggle)
        this.favoriteToggle = TransitionInflater.from(context).inflateTransition(R.transition.favorite_playlist_card_toggle)

        // The "SELF" and "FAVORITE" strings are the same type values this fragment passes to
        // DbUtils.
        mSelfPlaylistAdapter = PlaylistAdapter(mViewModel,"SELF")
        mFavoritePlaylistAdapter = PlaylistAdapter(mViewModel,"FAVORITE")

        mDataBinding?.apply {
            rlSelfPlaylist.setOnClickListener {
                toggleExpanded()
            }
            rlFavoritePlaylist.setOnClickListener {
                favoriteToggleExpanded()
            }
            ivBack.setOnClickListener {
                nav().navigateUp()
            }

            rvMyPlaylists.layoutManager = LinearLayoutManager(requireContext())
            rvMyPlaylists.adapter = mSelfPlaylistAdapter

            rvFavoritePlaylists.layoutManager = LinearLayoutManager(requireContext())
            rvFavoritePlaylists.adapter = mFavoritePlaylistAdapter

            // Counts songs in the list named by my_album_collect_list under type "SELF". A count
            // of 5 shows "(5)", and 0 hides the label.
            val albumCount = DbUtils.countAlbumSong(getString(R.string.my_album_collect_list), "SELF")
            if(albumCount > 0) {
                tvCollectSongCount.text = "($albumCount)"
                tvCollectSongCount.visibility = View.VISIBLE
            }else {
                tvCollectSongCount.visibility = View.GONE
            }

            llCreateAlbum.setOnClickListener {
                MaterialDialog.Builder(requireContext())
                    .title(R.string.create_new_album)
                    .positiveText(R.string.add_album)
                    .negativeText(R.string.cancle)
                    .inputType(InputType.TYPE_CLASS_TEXT).input(getString(R.string.album_name),
                        null,
                        MaterialDialog.InputCallback { _, input ->
                            Timber.i("input: $input")
                            // The typed text becomes the album name under type "SELF". initData
                            // then reloads, and the observers resubmit the lists.
                            val album = AlbumBean()
                            album.albumName = input.toString()
                            album.type = "SELF"
                            DbUtils.addAlbum(album)
                            mViewModel.initData()
                        }).show()
            }

            llMyCollect.setOnClickListener {
                // The row's label text is used as the list name, with 0 and 100 as the other
                // arguments.
                val list = DbUtils.findAllSongWithListName(0, 100, tvMyCollect.text.toString(), "SELF")
                // A null or empty result does nothing, so no navigation happens.
                if (list != null && list.size > 0) {
                    // itemType is set on every entry before serialization, so the value 1000
                    // travels inside the JSON.
                    for (newsInfo in list) {
                        newsInfo.itemType = 1000
                    }
                    // The list goes as a JSON string, with 0 as the second navigation argument.
                    val action = PlaylistsFragmentDirections.actionNavPlaylistToNavSongPlay(GsonUtils.toJson(list), 0)
                    nav().navigate(action)
                }

            }

        }
        // The flags are fragment fields, so they outlive a view rebuild. A second onViewCreated
        // flips them again from their current values.
        toggleExpanded()
        favoriteToggleExpanded()

    }

    private fun createObserver() {
        mViewModel.mSelfPlaylistList.observe(viewLifecycleOwner, Observer(){
            mSelfPlaylistAdapter.submitList(it)
        })

        mViewModel.mFavoritePlaylistList.observe(viewLifecycleOwner, Observer {
            mFavoritePlaylistAdapter.submitList(it)
        })

    }

    private fun initData() {
        mViewModel.initData()
    }


    /**
     * Flips the flag, then uses 300 ms to expand and 200 ms to collapse. beginDelayedTransition
     * must come before the visibility change so the transition records the start state. rotationX
     * 180 flips the icon while expanded.
     */
    private fun toggleExpanded() {
        mPlaylistsExpanded = !mPlaylistsExpanded
        this.toggle.duration = if (mPlaylistsExpanded) {
            300L
        } else {
            200L
        }
        TransitionManager.beginDelayedTransition(mDataBinding?.root as ViewGroup, toggle)
        mDataBinding?.llSelfPlaylistContent?.visibility = if (mPlaylistsExpanded) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mDataBinding?.expandIcon?.rotationX = if (mPlaylistsExpanded) {
            180f
        } else {
            0f
        }
    }

    /**
     * Same steps as toggleExpanded, but this one hides the RecyclerView itself rather than a
     * content container.
     */
    private fun favoriteToggleExpanded() {
        mFavoritePlaylistsExpanded = !mFavoritePlaylistsExpanded
        this.favoriteToggle.duration = if (mFavoritePlaylistsExpanded) {
            300L
        } else {
            200L
        }
        TransitionManager.beginDelayedTransition(mDataBinding?.root as ViewGroup, favoriteToggle)
        mDataBinding?.rvFavoritePlaylists?.visibility = if (mFavoritePlaylistsExpanded) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mDataBinding?.favoriteExpandIcon?.rotationX = if (mFavoritePlaylistsExpanded) {
            180f
        } else {
            0f
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding and nulling drops the view references. Later mDataBinding?. calls then do
        // nothing until onCreateView runs again.
        mDataBinding?.unbind()
        mDataBinding = null
    }

    companion object {
        /**
         * Creates a new instance of this fragment with an empty arguments bundle.
         *
         * @return A new instance of fragment PlaylistsFragment.
         */
        @JvmStatic
        fun newInstance() =
            PlaylistsFragment().apply {
                // The bundle is empty, and onCreate reads nothing from it.
                arguments = Bundle().apply {

                }
            }
    }
}
