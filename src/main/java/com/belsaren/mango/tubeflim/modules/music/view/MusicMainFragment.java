/*
 * Shows the music screen as two switchable child fragments, an audio channel list and an MV list,
 * with one tab view for each. mGroups and mMains are parallel arrays indexed by AUDIO and MV. A
 * tab click creates that index's fragment if needed and calls setFragmentPosition, which pauses
 * Jzvd playback and posts a child transaction that hides every other added fragment and shows the
 * chosen one. performClick keeps one tab view selected through mOldSelect. Fragments in mMains
 * outlive the view, so initView reuses them when the view is recreated, while the toolbar buttons
 * navigate to search, channel and app-lock screens.
 */
package com.belsaren.mango.tubeflim.modules.music.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import cn.jzvd.Jzvd;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.activity.AppLockActivity;
import com.belsaren.mango.tubeflim.ad.AdsManager;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.utils.DataReportUtils;

//音乐tv主界面
public class MusicMainFragment extends BaseFragment implements View.OnClickListener {
    private TextView mAudio, mMv;
    /**
     * Tab views indexed by AUDIO and MV, in step with mMains.
     */
    private final View[] mGroups = new View[2];
    public static final int AUDIO = 0;
    public static final int MV = 1;
    /**
     * Child fragment for each tab index, created on first use and kept across view recreation.
     */
    final Fragment[] mMains = new Fragment[2];

    private Fragment currentFragment;
    private Fragment lastFragment; // 表示上一个fragment
    private View mOldSelect;//选中的控件
    private long clickTime = 0L;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    public MusicMainFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MusicMainFragment.
     */
    public static MusicMainFragment newInstance(String param1, String param2) {
        // The params go into the argument bundle so they survive fragment recreation; onCreate
        // reads them back under the same keys.
        MusicMainFragment fragment = new MusicMainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_main, container, false);
        // Runs on each view creation, before initView wires the listeners.
        AdsManager.entryModel(requireActivity(), AdsManager.MODEL.MUSIC);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View rootView) {
        rootView.findViewById(R.id.search_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 1000 ms of the last accepted one are ignored; lastClick is shared
                // with the channel button, so a tap on either blocks both for that second.
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    NavController navController =
                            NavHostFragment.findNavController(MusicMainFragment.this);
                    navController
                            .navigate(R.id.action_nav_main_page_to_nav_music_audio_search_suggest);
                    DataReportUtils.postReport("SEARCH", "MUSIC", null, 0, 0L, null);
                }
            }
        });
        rootView.findViewById(R.id.ib_all_channel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClick > 1000) {
                    lastClick = System.currentTimeMillis();
                    NavController navController =
                            NavHostFragment.findNavController(MusicMainFragment.this);
                    navController.navigate(R.id.action_nav_main_page_to_nav_music_audio_channel);
                }
            }
        });
        //app加锁锁屏
        rootView.findViewById(R.id.iv_lock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLockActivity.startMe(requireActivity());
            }
        });
        // The chained assignment stores each tab both in its typed field and in mGroups at its
        // index, so the loop below gives both tabs this fragment as listener.
        mGroups[AUDIO] = mAudio = rootView.findViewById(R.id.tv_audio);
        mGroups[MV] = mMv = rootView.findViewById(R.id.tv_mv);
        for (View select : mGroups) {
            select.setOnClickListener(this);
        }
        // Audio starts selected, and mOldSelect must point at it so the first switch can deselect
        // it.
        mAudio.setSelected(true);
        mOldSelect = mAudio;
        // On a recreated view the fragment built earlier is reused rather than replaced.
        if (mMains[AUDIO] == null) {
            mMains[AUDIO] = MusicAudioChannelFragment.newInstance();
        }

        setFragmentPosition(AUDIO);

    }

    public void setFragmentPosition(int position) {
        // Pauses video playback before the visible page changes.
        Jzvd.goOnPlayOnPause();
        // The transaction runs as a later main-thread message, after the current call, such as
        // onCreateView, has returned.
        new Handler(Looper.getMainLooper()).post(() -> {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            currentFragment = mMains[position];
            // An index whose fragment was never created leaves the screen unchanged, and
            // lastFragment keeps its old value.
            if (currentFragment == null) {
                return;
            }
            if (lastFragment != null) {
                transaction.hide(lastFragment);
            }
            // Hides every other added fragment, not only lastFragment, so one child stays visible
            // whatever order the switches came in.
            for (Fragment fragment : mMains) {
                if (fragment != null && fragment != currentFragment && fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
            // 避免Fragment重复添加
            if (!currentFragment.isAdded()) {
                // A fragment not yet added is first removed in a separate committed transaction,
                // then added to ll_frameLayout in the main one; already-added fragments are only
                // shown.
                getChildFragmentManager().beginTransaction().remove(currentFragment)
                        .commitAllowingStateLoss();
                transaction.add(R.id.ll_frameLayout, currentFragment);
            }
            transaction.show(currentFragment);
            lastFragment = currentFragment;

            // Allowing state loss lets the commit run even after state is saved, though this
            // change may then not be restored.
            transaction.commitAllowingStateLoss();
            mGroups[position].setEnabled(true);
            // Keeps tab selection in step with the page shown, also when the switch came from
            // initView rather than a tap.
            performClick(mGroups[position]);

        });

    }

    private void performClick(View child) {
        // Null after onDestroyView, when there is no earlier tab to clear.
        if (mOldSelect != null)
            mOldSelect.setSelected(false);
        mOldSelect = child;
        child.setSelected(true);
    }

    @Override
    public void onClick(View v) {

        // Example: a first tap on tv_mv finds mMains[MV] null, builds an MVFragment, and the
        // posted transaction hides the audio fragment, adds the MV one and shows it. Any Throwable
        // here is swallowed, and v is still selected afterwards.
        try {
            int id = v.getId();
            if (id == R.id.tv_audio) {
                if (mMains[AUDIO] == null) {
                    mMains[AUDIO] = MusicAudioChannelFragment.newInstance();
                }
                setFragmentPosition(AUDIO);
                DataReportUtils.postReport("TOP_BUTTON", "MUSIC", null, 0, 0L, "audio");
            } else if (id == R.id.tv_mv) {
                if (mMains[MV] == null) {
                    mMains[MV] = MVFragment.newInstance("", "");
                }
                setFragmentPosition(MV);
                DataReportUtils.postReport("TOP_BUTTON", "MV", null, 0, 0L, "mv");

            }

        } catch (Throwable e) {

        }

        // 切换时手动选中
        performClick(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped here while mMains keeps the fragments for the next initView
        // to reuse.
        mOldSelect = null;
        for (View view : mGroups) {
        }
        for (Fragment fragment : mMains) {
        }

        mAudio = null;
        mMv = null;
        currentFragment = null;
        lastFragment = null;

    }
}
