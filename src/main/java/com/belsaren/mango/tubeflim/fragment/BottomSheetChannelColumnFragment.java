/*
 * A bottom-sheet dialog that lists the channels passed through newInstance, grouped into sections
 * by display style. In onCreate it reads the list and an optional parent channel from the
 * arguments. onCreateDialog inflates the layout, builds the grouped list in initView and keeps the
 * sheet behaviour, which onStart uses to open the sheet fully. The style of each channel is
 * settled by a chain of overrides, and runs of consecutive channels with the same style share one
 * ChannelColumnBean row in the adapter.
 */
package com.belsaren.mango.tubeflim.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.ChannelColumnListAdapter;
import com.belsaren.mango.tubeflim.bean.ChannelColumnBean;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetChannelColumnFragment extends BottomSheetDialogFragment implements View.OnClickListener{
    /**
     * These are the argument keys, and they must match between newInstance and onCreate.
     */
    private static final String CHANNEL_LIST = "CHANNEL_LIST";
    private static final String CHANNEL_INFO = "SUB_SHOW_TYPE";
    private ArrayList<ChannelInfo> mChannelList;
    /**
     * This is the optional parent channel. When it is present it adds a title and a back button
     * and overrides each item's style.
     */
    private ChannelInfo mChannelInfo;
    private RecyclerView mRecyclerView;
    private ImageView mIvBack;
    private TextView mTvTitle;
    /**
     * It is set in onCreateDialog and read in onStart, which runs after the dialog exists.
     */
    private BottomSheetBehavior mBehavior;
    private ChannelColumnListAdapter mAdapter;

    /**
     * Both values are stored as Serializable, so ChannelInfo and the list must be serializable to
     * survive in the arguments bundle.
     */
    public static BottomSheetChannelColumnFragment newInstance(ArrayList<ChannelInfo> tagChannelBeans, ChannelInfo channelInfo) {
        BottomSheetChannelColumnFragment fragment = new BottomSheetChannelColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CHANNEL_LIST, tagChannelBeans);
        bundle.putSerializable(CHANNEL_INFO, channelInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast is unchecked, and it relies on newInstance having stored an ArrayList of
            // ChannelInfo under this key.
            mChannelList = (ArrayList<ChannelInfo>) getArguments().getSerializable(CHANNEL_LIST);
            mChannelInfo = (ChannelInfo) getArguments().getSerializable(CHANNEL_INFO);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.bottom_sheet_fragment_channel_column, null);
        bottomSheetDialog.setContentView(view);
        //设置数据和监听
        initView(view);
        //在这里可设置BottomSheetDialog最大高度，弹窗内容确定了宽度，再加上rootview属性wrap，它会根据rootview宽度而自动匹配！
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        return bottomSheetDialog;
    }

    @Override
    public void onStart() {
        // onStart runs after onCreateDialog, so mBehavior has normally been set by this point, and
        // the null check covers the case where it has not.
        super.onStart();
        //弹窗显示时完全展开
        if (mBehavior != null)
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * This fills the sheet. The later steps in the loop override the earlier ones: the item's own
     * showType, then the parent's subShowType, then 5 for parent playType 2 with subShowType 109,
     * then the digit suffix of the image URL, then 5 when AppConfig.getWhichFace() is true.
     */
    private void initView(View view) {
        // Without a parent channel, the back button and the title keep their state from the
        // layout.
        if (mChannelInfo != null){
            mIvBack = view.findViewById(R.id.iv_back);
            mIvBack.setVisibility(View.VISIBLE);
            mIvBack.setOnClickListener(this);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvTitle.setText(mChannelInfo.title);
        }
        mRecyclerView = view.findViewById(R.id.rv_channel_column);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // An empty or missing list leaves the RecyclerView with no adapter.
        if (mChannelList != null && mChannelList.size()>0){
            List<ChannelColumnBean> dataList = new ArrayList<>();
            // This holds the group being built. A new group starts whenever an item's style
            // differs from the current one, so the styles 1,1,2,1 give three rows: two items of
            // style 1, one item of style 2, and one item of style 1.
            ChannelColumnBean channelColumnBean = null;
            for (ChannelInfo channelInfo : mChannelList){
                int showType = channelInfo.showType;
                if (mChannelInfo != null){
                    // A parent channel forces one style on every child, whatever each child's own
                    // showType is.
                    showType = mChannelInfo.subShowType;
                }
                // This rule overrides the subShowType just applied, but only for that exact parent
                // combination.
                if (mChannelInfo != null && mChannelInfo.playType == 2 && mChannelInfo.subShowType == 109){
                    showType = 5;
                }
                //图片地址末段的数字决定展示样式
                if (!TextUtils.isEmpty(channelInfo.imgUrl)){
                    // Only the string returned by Utils.decryptString is parsed. The raw imgUrl
                    // field is left as it is.
                    String imgUrl = Utils.decryptString(channelInfo.imgUrl);
                    // Only the part from the last "/" onwards is split. For example,
                    // "/cover_abc_2.jpg" becomes ["/cover", "abc", "2.jpg"], and the last element,
                    // which starts with "2", gives style 2.
                    String[] split = imgUrl.substring(imgUrl.lastIndexOf("/")).split("_");
                    String lastVersion;
                    // A name with no underscore gives one element, so the earlier style is kept. A
                    // last element that starts with any other character also keeps it.
                    if (split != null && split.length > 1){
                        lastVersion = split[split.length - 1];
                        if (lastVersion.startsWith("1")){
                            showType = 1;
                        }else if (lastVersion.startsWith("2")){
                            showType = 2;
                        }else if (lastVersion.startsWith("3")){
                            showType = 3;
                        }
                    }
                }
                //根据配置A/B面显示不同的样式
                if (AppConfig.getWhichFace()){
                    // This is the final override, so with this setting on, every channel falls
                    // into a single style-5 group.
                    showType = 5;
                }
                if (channelColumnBean == null){
                    channelColumnBean = new ChannelColumnBean();
                    channelColumnBean.showType = showType;
                    channelColumnBean.channelInfoList.add(channelInfo);
                }else {
                    if (channelColumnBean != null){
                        // Grouping compares only neighbouring items, so the same style can appear
                        // in several separate rows if the items are not next to each other.
                        if (channelColumnBean.showType == showType){
                            channelColumnBean.channelInfoList.add(channelInfo);
                        }else {
                            // The finished group is added to the list only when a different style
                            // interrupts it.
                            dataList.add(channelColumnBean);
                            channelColumnBean = new ChannelColumnBean();
                            channelColumnBean.showType = showType;
                            channelColumnBean.channelInfoList.add(channelInfo);
                        }
                    }else {
                        channelColumnBean = new ChannelColumnBean();
                        channelColumnBean.showType = showType;
                        channelColumnBean.channelInfoList.add(channelInfo);
                    }
                }
            }
            // The last group is never closed inside the loop, so it is added here. Because the
            // list is non-empty, it is never null at this point.
            dataList.add(channelColumnBean);
            mAdapter = new ChannelColumnListAdapter(dataList);
            mAdapter.closeLoadAnimation();
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // The back button finishes the host activity, not only this dialog.
        switch (v.getId()){
            case R.id.iv_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
