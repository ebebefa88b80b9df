/*
 * Shows a full-screen PopupWindow with share targets in a four-column grid, and it appears as soon
 * as it is constructed. init inflates the layout, shows the popup, wires the cancel and item
 * clicks, sizes the grid, then calls initData. initData adds an entry for each app that
 * AppUtils.hasInstall finds, then two fixed entries, and gives every entry the share title and
 * URL. Tapping an entry asks ShareUtils for a handler by the entry's index, runs it with the
 * fragment, dismisses the popup and clears two APP flags.
 */
package com.belsaren.mango.tubeflim.modules.movie.view;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.CallbackManager;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.modules.movie.adapter.ShareAppAdapter;
import com.belsaren.mango.tubeflim.modules.movie.model.ShareAppInfo;
import com.belsaren.mango.tubeflim.modules.movie.utils.AppUtils;
import com.belsaren.mango.tubeflim.modules.movie.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class SharePopupWindow extends PopupWindow {

    private RecyclerView mRvAppList;
    private TextView mCancel;
    /**
     * Supplies the context for inflation, sizing and install checks, and is handed to the share
     * handler.
     */
    public Fragment mFragment;
    private LinearLayout rootView;
    private List<ShareAppInfo> mAppList;
    private ShareAppAdapter mAdapter;
    /**
     * Passed to ShareUtils when a handler is chosen for a tapped entry.
     */
    private CallbackManager mCallbackManager;
    private String mShareTitle;
    private String mShareUrl;

    public SharePopupWindow(Fragment fragment,CallbackManager callbackManager,String shareTitle, String shareUrl) {
        // Both dimensions are MATCH_PARENT, so the popup covers the whole window.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mFragment = fragment;
        mCallbackManager = callbackManager;
        mShareTitle = shareTitle;
        mShareUrl = shareUrl;
        // Must run after the fields above are set, because init reads the fragment, callback
        // manager, title and URL.
        init();
    }

    private void init(){
        // With a null fragment nothing is inflated or shown, and the popup stays empty.
        if (mFragment != null){
            View contentView = LayoutInflater.from(mFragment.getContext()).inflate(R.layout.layout_share_popup,null,false);
            setContentView(contentView);
            setTouchable(true);
            setOutsideTouchable(true);
            // The popup is shown before the grid is filled; the entries appear when initData
            // notifies the adapter.
            showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            rootView = (LinearLayout) contentView.findViewById(R.id.ll_container);
            mRvAppList = (RecyclerView) contentView.findViewById(R.id.rv_app_list);

            mCancel = (TextView)contentView.findViewById(R.id.tv_cancel);
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // The adapter holds this same list instance, so entries added in initData show up
            // after notifyDataSetChanged.
            mAppList = new ArrayList<>();
            mAdapter = new ShareAppAdapter(mAppList);
            // Four entries per row; six entries, for example, fill one full row and half of a
            // second.
            mRvAppList.setLayoutManager(new GridLayoutManager(mFragment.getContext(),4));
            mRvAppList.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    ShareAppInfo shareAppInfo = (ShareAppInfo)adapter.getItem(position);
                    //分享方法
                    ShareUtils.IShare shareHandle  = ShareUtils.getInstance().getShareClickHandle(shareAppInfo.getIndex(),mCallbackManager);
                    if (shareHandle != null){
                        shareHandle.onShareClick(mFragment,shareAppInfo);
                    }
                    dismiss();
                    APP.canShowBackAd = false;
                    APP.isCheckPron = false;
                }
            });
            // In landscape the width comes from ScreenUtils.getAppScreenHeight, otherwise from
            // getAppScreenWidth.
            ViewGroup.LayoutParams layoutParams = mRvAppList.getLayoutParams();
            if(mFragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                layoutParams.width = ScreenUtils.getAppScreenHeight();
            }else{
                layoutParams.width = ScreenUtils.getAppScreenWidth();
            }
            layoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;
            mRvAppList.setLayoutParams(layoutParams);
            // The same LayoutParams object is set on both views, so the grid and the cancel button
            // share one width and height.
            mCancel.setLayoutParams(layoutParams);

            // Must run after the adapter is attached, because initData fills mAppList and then
            // notifies mAdapter.
            initData();

        }
    }

    private void initData(){
        // Each app entry is added only if its package is installed; the order of these checks is
        // the order of the grid.
        if (AppUtils.hasInstall(mFragment.getContext(),AppUtils.whatsApp)){
            ShareAppInfo shareWhatsApp = new ShareAppInfo();
            shareWhatsApp.setPkgName("WhatsApp");
            shareWhatsApp.setImgResId(R.drawable.ic_icon_whatsapp);
            // This index, not the name, selects the share handler in ShareUtils.
            shareWhatsApp.setIndex(2);
            mAppList.add(shareWhatsApp);
        }

        if (AppUtils.hasInstall(mFragment.getContext(),AppUtils.snapChat)) {
            ShareAppInfo shareSnapchat = new ShareAppInfo();
            shareSnapchat.setPkgName("SnapChat");
            shareSnapchat.setImgResId(R.drawable.ic_icon_snapchat);
            shareSnapchat.setIndex(11);
            mAppList.add(shareSnapchat);
        }

        if (AppUtils.hasInstall(mFragment.getContext(),AppUtils.instagram)) {
            ShareAppInfo shareInstagram = new ShareAppInfo();
            shareInstagram.setPkgName("Instagram");
            shareInstagram.setImgResId(R.drawable.ic_icon_instagram);
            shareInstagram.setIndex(4);
            mAppList.add(shareInstagram);
        }

        if (AppUtils.hasInstall(mFragment.getContext(),AppUtils.messenger)) {
            ShareAppInfo shareMessage = new ShareAppInfo();
            shareMessage.setPkgName("Messenger");
            shareMessage.setImgResId(R.drawable.ic_icon_message);
            shareMessage.setIndex(6);
            mAppList.add(shareMessage);
        }

        if (AppUtils.hasInstall(mFragment.getContext(),AppUtils.messengerLite)) {
            ShareAppInfo messengerLite = new ShareAppInfo();
            messengerLite.setPkgName("Messenger Lite");
            messengerLite.setImgResId(R.drawable.ic_icon_messager_lite);
            messengerLite.setIndex(9);
            mAppList.add(messengerLite);
        }

        if (AppUtils.hasInstall(mFragment.getContext(),AppUtils.discord)) {
            ShareAppInfo discord = new ShareAppInfo();
            discord.setPkgName("Discord");
            discord.setImgResId(R.drawable.ic_icon_discord);
            discord.setIndex(8);
            mAppList.add(discord);
        }

        if (AppUtils.hasInstall(mFragment.getContext(),AppUtils.reddit)) {
            ShareAppInfo reddit = new ShareAppInfo();
            reddit.setPkgName("Reddit");
            reddit.setImgResId(R.drawable.ic_icon_reddit);
            reddit.setIndex(10);
            mAppList.add(reddit);
        }

        if (AppUtils.hasInstall(mFragment.getContext(),AppUtils.telegram)) {
            ShareAppInfo telegram = new ShareAppInfo();
            telegram.setPkgName("Telegram");
            telegram.setImgResId(R.drawable.ic_icon_telegram);
            telegram.setIndex(7);
            mAppList.add(telegram);
        }

        if (AppUtils.hasInstall(mFragment.getContext(),AppUtils.textNow)) {
            ShareAppInfo textNow = new ShareAppInfo();
            textNow.setPkgName("TextNow");
            textNow.setImgResId(R.drawable.ic_text_now);
            textNow.setIndex(12);
            mAppList.add(textNow);
        }

        //信息应用
        ShareAppInfo shareMessage = new ShareAppInfo();
        // The last two entries are always added, so the grid has at least two items. With one app
        // installed, for example, it shows three.
        shareMessage.setPkgName("Messages");
        shareMessage.setIndex(3);
        shareMessage.setImgResId(R.drawable.ic_icon_msg);
        mAppList.add(shareMessage);

        ShareAppInfo shareMore = new ShareAppInfo();
        shareMore.setPkgName("More");
        shareMore.setImgResId(R.drawable.ic_icon_more);
        shareMore.setIndex(13);
        mAppList.add(shareMore);

        // Every entry gets the same title and URL, which the handler reads from the tapped
        // ShareAppInfo.
        for (ShareAppInfo shareApp : mAppList){
            shareApp.setShareTitle(mShareTitle);
            shareApp.setShareUrl(mShareUrl);
        }
        // Needed because the list was filled after the adapter was attached.
        mAdapter.notifyDataSetChanged();

    }
}
