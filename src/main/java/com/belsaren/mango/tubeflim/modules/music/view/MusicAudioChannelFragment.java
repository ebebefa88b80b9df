/*
 * Shows a vertical list of music channels that loads page by page and puts a placeholder item of
 * type 888 after every showAdInterval channels. Data flows from MusicViewModel.getChannelInfo
 * through the mChannelInfoList LiveData into one observer, which either replaces the adapter
 * contents (first page) or appends to them (later pages), depending on the shared isMore flag. A
 * tap navigates through the parent fragment's NavController and then saves a snapshot of the list,
 * the tapped position and the interval back into the view model. onDestroyView releases the
 * binding, the adapter and the observer, so a recreated view builds fresh ones.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fastgo.sydialoglib.DialogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.databinding.FragmentMusicBinding;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.main.view.MainPageFragmentDirections;
import com.belsaren.mango.tubeflim.modules.music.adapter.MusicChannelAdapter;
import com.belsaren.mango.tubeflim.modules.music.model.MusicChannelList;
import com.belsaren.mango.tubeflim.modules.music.viewmodel.MusicViewModel;

import java.util.ArrayList;
import java.util.List;

public class MusicAudioChannelFragment extends BaseFragment implements OnLoadMoreListener {

    private MusicChannelAdapter mMusicChannelAdapter;

    private MusicViewModel mViewModel;
    private FragmentMusicBinding mDataBinding;

    /**
     * False for the first page and true once onLoadMore has run. The observer reads it to choose
     * between replacing and appending, and only initView sets it back to false.
     */
    private boolean isMore = false;
    private boolean isLoadMore = true;
    private Observer<MusicChannelList> mChannelListObserver;
    /**
     * Copied from the latest non-empty list so that the snapshot saved on a tap keeps the same
     * placeholder spacing.
     */
    private int showAdInterval = 0;

    public static MusicAudioChannelFragment newInstance() {
        MusicAudioChannelFragment fragment = new MusicAudioChannelFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Scoped to this fragment, so the view model and its LiveData outlive view recreation but
        // not the fragment.
        mViewModel = new ViewModelProvider(this).get(MusicViewModel.class);

        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_music, container, false);
        mDataBinding.setLifecycleOwner(getViewLifecycleOwner());

        initView();

        return mDataBinding.getRoot();
    }

    private void initView() {
        mDataBinding.swipeToLoadLayout.setOnLoadMoreListener(this);
        // Only the pull-up load-more gesture is active; onLoadMore is the one entry point for
        // later pages.
        mDataBinding.swipeToLoadLayout.setEnableRefresh(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        mDataBinding.rvMusicPlaylist.setLayoutManager(layoutManager);

        mMusicChannelAdapter = new MusicChannelAdapter("music_native", new ArrayList<ChannelInfo>());
        mMusicChannelAdapter.setOnOutItemClickListener(new MusicChannelAdapter.OnOutItemClickListener() {
            @Override
            public void onItemClick(ChannelInfo bean, boolean isMore, int pos) {
                // Debounce: taps less than 1000 ms after the previous accepted tap are ignored,
                // using the lastClick field inherited from BaseFragment.
                long mCurTime = System.currentTimeMillis();
                if (mCurTime - lastClick > 1000) {
                    lastClick = mCurTime;
                    // The NavController comes from the parent fragment, and the actions used below
                    // are main-page actions.
                    NavController navController = NavHostFragment.findNavController(getParentFragment());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PARAM_ALBUM_INFO", bean);
                    // isMore here is the click argument, not the field. A plain item goes to the
                    // song list with the ChannelInfo as a typed argument. A "more" item goes to
                    // the album list with the bundle built above, which only this branch uses.
                    if (!isMore) {
                        navController.navigate(MainPageFragmentDirections.actionNavMainPageToNavSongList(bean));
                    } else {
                        navController.navigate(R.id.action_nav_main_page_to_nav_music_audio_album_list, bundle);
                    }
                    // The snapshot is built from what the adapter shows now with placeholders
                    // removed, but pos is the adapter position, so it still counts the
                    // placeholders above the tapped row.
                    MusicChannelList channelList = new MusicChannelList();
                    List<ChannelInfo> channels = new ArrayList<>();
                    List<ChannelInfo> data = mMusicChannelAdapter.getData();
                    // 888 marks an inserted ad item; it is not cached
                    for (ChannelInfo channel : data) {
                        if (channel.getItemType() != 888) {
                            channels.add(channel);
                        }
                    }
                    channelList.channels = channels;
                    channelList.pos = pos;
                    channelList.showAdInterval = showAdInterval;
                    mViewModel.saveMusicChannelListCache(channelList);
                }
            }
        });
        mDataBinding.rvMusicPlaylist.setAdapter(mMusicChannelAdapter);

        // The dialog is opened before the first request, and the observer closes it on every
        // emission, including empty ones.
        DialogUtil.createLoadingDialog(requireActivity());
        isMore = false;
        mViewModel.mChannelInfoList.observe(getViewLifecycleOwner(), getObserver());
        mViewModel.getChannelInfo(isMore);
    }

    private Observer<MusicChannelList> getObserver() {
        // One observer is built per view and reused; onDestroyView clears it so the next view gets
        // a new instance.
        if (mChannelListObserver == null) {
            mChannelListObserver = new Observer<MusicChannelList>() {
                @Override
                public void onChanged(MusicChannelList musicChannelList) {
                    if (musicChannelList != null && musicChannelList.channels != null && musicChannelList.channels.size() > 0) {
                        List<ChannelInfo> list = new ArrayList<>();
                        List<ChannelInfo> channelInfos = musicChannelList.channels;
                        showAdInterval = musicChannelList.showAdInterval;
                        // The loop runs to size inclusive so that a placeholder can follow the
                        // last channel. For example, with 5 channels and an interval of 2 the
                        // result is c0 c1 P c2 c3 P c4; with 4 channels it is c0 c1 P c2 c3 P.
                        for (int i = 0; i <= channelInfos.size(); i++) {
                            // An interval of 0 or less adds no placeholders and also avoids a
                            // modulo by zero.
                            if (i > 0 && musicChannelList.showAdInterval > 0 && i % musicChannelList.showAdInterval == 0) {
                                ChannelInfo adBean = new ChannelInfo();
                                adBean.setItemType(888);
                                list.add(adBean);
                            }

                            if (i < channelInfos.size()) {
                                ChannelInfo bean = channelInfos.get(i);
                                // The row type is taken from the bean's showType, so server data
                                // decides which layout each channel uses.
                                bean.setItemType(bean.showType);
                                list.add(bean);
                            }
                        }

                        if (mMusicChannelAdapter == null) {
                            mMusicChannelAdapter = new MusicChannelAdapter("music_native", new ArrayList<ChannelInfo>());
                            mDataBinding.rvMusicPlaylist.setAdapter(mMusicChannelAdapter);
                        }

                        if (!isMore) {
                            mMusicChannelAdapter.getData().clear();
                            mMusicChannelAdapter.addData(list);

                            // The saved position is clamped to the last index. For example, pos 10
                            // with 6 items scrolls to 5. An empty list cannot reach this point
                            // because of the size check above.
                            int pos = Math.min(musicChannelList.pos, mMusicChannelAdapter.getData().size() - 1);
                            mDataBinding.rvMusicPlaylist.scrollToPosition(pos);
                        } else {
                            mMusicChannelAdapter.addData(list);
                            mDataBinding.swipeToLoadLayout.finishLoadMore();
                        }
                    } else {
                        // An empty or null result still ends the load-more spinner, so a page with
                        // nothing in it stops the footer from spinning.
                        if (mMusicChannelAdapter != null) {
                            mMusicChannelAdapter.loadMoreComplete();
                            mDataBinding.swipeToLoadLayout.finishLoadMore();
                        }
                    }
                    DialogUtil.closeLoadingDialog(requireActivity());
                }
            };
        }
        return mChannelListObserver;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isMore = true;
        mViewModel.getChannelInfo(isMore);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMusicChannelAdapter != null) {
            mMusicChannelAdapter.destroy();
        }
        // Unbinding and clearing the fields drops every reference to the destroyed view hierarchy.
        mDataBinding.unbind();
        mDataBinding = null;
        mMusicChannelAdapter = null;
        mChannelListObserver = null;
    }
}
