/*
 * Shows every music channel in a two-column grid and opens a channel's album list when it is
 * tapped. MusicChannelViewModel loads the list into mChannelInfoList, and the observer replaces
 * the adapter contents with it. A tap is debounced, skips placeholder items of type 888, navigates
 * with the ChannelInfo under PARAM_ALBUM_INFO, and then posts a click report.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fastgo.sydialoglib.DialogUtil;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.music.adapter.MusicAllChannelAdapter;
import com.belsaren.mango.tubeflim.modules.music.viewmodel.MusicChannelViewModel;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;

import java.util.List;

public class MusicChannelFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The same key the audio channel list uses as a string literal, so the album list destination
     * reads both the same way.
     */
    public static final String PARAM_ALBUM_INFO = "PARAM_ALBUM_INFO";

    private String mParam1;
    private String mParam2;

    private RecyclerView mRecyclerView;
    private ImageView mIvBack;
    private TextView mTvTitle;

    private MusicAllChannelAdapter mAdapter;

    private MusicChannelViewModel mViewModel;

    public static MusicChannelFragment newInstance(String param1, String param2) {
        MusicChannelFragment fragment = new MusicChannelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parameters are read only when arguments exist; otherwise they stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(MusicChannelViewModel.class);

        View view = inflater.inflate(R.layout.fragment_music_channel, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        mIvBack = view.findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon hands over to the activity's back handling and does not navigate
                // directly.
                requireActivity().onBackPressed();
            }
        });
        mTvTitle =  view.findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.menu_music));
        mRecyclerView = view.findViewById(R.id.rv_music_channels);

        // The second argument gives two channels per row.
        GridLayoutManager manager = new GridLayoutManager(requireContext(), 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MusicAllChannelAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                long mCurTime = System.currentTimeMillis();
                // lastClick is updated before the placeholder check, so tapping a type 888 item
                // still blocks other taps for one second.
                if (mCurTime - lastClick > 1000) {
                    lastClick = mCurTime;
                    ChannelInfo channelInfo = (ChannelInfo) adapter.getItem(position);
                    if (channelInfo.getItemType() == 888) {
                        return;
                    }
                    // This NavController comes from this fragment, not from its parent; the action
                    // used is this destination's own action to the album list.
                    NavController navController = NavHostFragment.findNavController(MusicChannelFragment.this);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(PARAM_ALBUM_INFO, channelInfo);
                    navController.navigate(R.id.action_nav_music_audio_channel_to_nav_music_audio_album_list, bundle);

                    // The report is sent after navigating, with the channel's tagId passed through
                    // Integer.valueOf.
                    DataReportUtils.postReport("CHANNEL_CLICK", "MUSIC", null, Integer.valueOf(channelInfo.tagId), 0L, null);
                }
            }
        });

        // Opened before the request and closed by the observer on every emission, whether or not
        // data came back.
        DialogUtil.createLoadingDialog(requireActivity());
        mRecyclerView.setAdapter(mAdapter);

        mViewModel.mChannelInfoList.observe(getViewLifecycleOwner(), new Observer<List<ChannelInfo>>() {
            @Override
            public void onChanged(List<ChannelInfo> channelInfos) {
                // An empty or null result leaves the current grid in place and only closes the
                // dialog.
                if (channelInfos != null && channelInfos.size() > 0) {
                    mAdapter.getData().clear();
                    mAdapter.addData(channelInfos);
                }
                DialogUtil.closeLoadingDialog(requireActivity());
            }
        });
        mViewModel.getChannelInfoList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
