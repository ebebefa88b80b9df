/*
 * Hosts five favorite tabs, each a text view acting as a button with its own child fragment, and
 * shows one child at a time in ll_frameLayout. initView wires the buttons, recovers children
 * already held by the child FragmentManager, then opens the tab stored under LAST_FAVORITE_TYPE.
 * Tab clicks create the child lazily and call setFragmentPosition, which saves the choice and
 * swaps fragments in a posted main-thread transaction. mGroups and mMains are indexed by the MOVIE
 * to TV constants, and mOldSelect tracks the one highlighted tab.
 */
package com.belsaren.mango.tubeflim.modules.favorite.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jzvd.Jzvd;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.utils.MMKVUtils;

public class FavoriteMainFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * These values index mGroups and mMains and are the numbers stored under LAST_FAVORITE_TYPE,
     * so changing them changes which tab a saved value restores.
     */
    public static final int MOVIE = 0;
    public static final int PORN = 1;
    public static final int MV = 2;
    public static final int MUSIC = 3;
    public static final int TV = 4;

    private TextView mMovie;
    private TextView mPorn;
    private TextView mMv;
    private TextView mMusic;
    private TextView mTv;
    private View mOldSelect;
    private String mParam1;
    private String mParam2;
    private ImageView mIvBack;

    private final View[] mGroups = new View[5];//布局数组
    final Fragment[] mMains = new Fragment[5];//主界面数组
    /**
     * lastFragment is the child currently shown and is hidden on the next switch; currentFragment
     * is the one shown by the latest switch.
     */
    private Fragment currentFragment;//当前的Fragment
    private Fragment lastFragment;//上次的Fragment
    private int lastFragmentType = 0;

    /**
     * The arguments are stored in the bundle so they survive fragment recreation; onCreate reads
     * them back into mParam1 and mParam2.
     */
    public static FavoriteMainFragment newInstance(String param1, String param2) {
        FavoriteMainFragment fragment = new FavoriteMainFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_main, container, false);
        initView(view);

        return view;
    }

    private void initView(View rootView) {
        mIvBack = rootView.findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });
        mGroups[MOVIE] = mMovie = (TextView) rootView.findViewById(R.id.tv_movie);
        mGroups[PORN] = mPorn = (TextView) rootView.findViewById(R.id.tv_porn);
        mGroups[MV] = mMv = (TextView) rootView.findViewById(R.id.tv_mv);
        mGroups[MUSIC] = mMusic = (TextView) rootView.findViewById(R.id.tv_music);
        mGroups[TV] = mTv = (TextView) rootView.findViewById(R.id.tv_tv);
        for (View view : mGroups) {
            view.setOnClickListener(this);
        }
        // After recreation the child FragmentManager may already hold tab fragments. Looking them
        // up by the "favorite_tab_" + index tag they were added under reuses them instead of
        // adding duplicates. The one still visible becomes lastFragment, so the next switch hides
        // it.
        for (int i = 0; i < mMains.length; i++) {
            if (mMains[i] == null) {
                mMains[i] = getChildFragmentManager().findFragmentByTag("favorite_tab_" + i);
            }
            if (mMains[i] != null && mMains[i].isAdded() && !mMains[i].isHidden()) {
                lastFragment = mMains[i];
            }
        }
        // Any stored value outside 0 to 4 falls to the final branch and opens the MOVIE tab.
        // Example: a stored 3 selects mMusic, creates a FavoriteMusicFragment if none was
        // recovered, and calls setFragmentPosition(3).
        int lastType = MMKVUtils.get("LAST_FAVORITE_TYPE");
        if (lastType == MOVIE) {
            mMovie.setSelected(true);
            mOldSelect = mMovie;
            if (mMains[MOVIE] == null) {
                mMains[MOVIE] = FavoriteMovieFragment.newInstance("", "");
            }
            setFragmentPosition(MOVIE);
        } else if (lastType == PORN) {
            mPorn.setSelected(true);
            mOldSelect = mPorn;
            if (mMains[PORN] == null) {
                mMains[PORN] = FavoriteVideoFragment.newInstance("", "");
            }
            setFragmentPosition(PORN);
        } else if (lastType == MV) {
            mMv.setSelected(true);
            mOldSelect = mMv;
            if (mMains[MV] == null) {
                mMains[MV] = FavoriteMvFragment.newInstance("", "");
            }
            setFragmentPosition(MV);
        } else if (lastType == MUSIC) {
            mMusic.setSelected(true);
            mOldSelect = mMusic;
            if (mMains[MUSIC] == null) {
                mMains[MUSIC] = FavoriteMusicFragment.newInstance("", "");
            }
            setFragmentPosition(MUSIC);
        } else if (lastType == TV) {
            mTv.setSelected(true);
            mOldSelect = mTv;
            if (mMains[TV] == null) {
                mMains[TV] = FavoriteTvFragment.newInstance("", "");
            }
            setFragmentPosition(TV);
        } else {
            mMovie.setSelected(true);
            mOldSelect = mMovie;
            if (mMains[MOVIE] == null) {
                mMains[MOVIE] = FavoriteMovieFragment.newInstance("", "");
            }
            setFragmentPosition(MOVIE);
        }
    }

    /**
     * The choice is saved at once, before the posted transaction runs. The fragment swap itself
     * waits in the main looper's queue, so it happens after the current call returns.
     */
    public void setFragmentPosition(int position) {
        lastFragmentType = position;
        // Pauses any Jzvd player before the visible tab changes.
        Jzvd.goOnPlayOnPause();
        new Handler(Looper.getMainLooper()).post(() -> {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            currentFragment = mMains[position];
            // If no child exists for this index, nothing is switched, although the index has still
            // been saved.
            if (currentFragment == null) return;
            if (lastFragment != null) {
                transaction.hide(lastFragment);
            }
            // A fragment that is not yet added is first removed in a separate commit and then
            // added with its tab tag, the tag initView uses to find it again.
            if (!currentFragment.isAdded()) {
                getChildFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
                transaction.add(R.id.ll_frameLayout, currentFragment, "favorite_tab_" + position);
            }
            // Showing it and recording it as lastFragment in one step means the next call hides
            // exactly this child.
            transaction.show(lastFragment = currentFragment);
            transaction.commitAllowingStateLoss();
            mGroups[position].setEnabled(true);
            performClick(mGroups[position]);
        });

        MMKVUtils.save("LAST_FAVORITE_TYPE", lastFragmentType);
    }


    /**
     * Clears the highlight on the previously selected tab and sets it on child, so only one tab
     * shows as selected.
     */
    private void performClick(View child) {
        if (mOldSelect != null) {
            mOldSelect.setSelected(false);
        }
        mOldSelect = child;
        mOldSelect.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Each branch creates its tab's child only on first use, so later clicks reuse the same
        // instance and its state.
        try {
            int id = v.getId();
            if (id == R.id.tv_movie) {
                if (mMains[MOVIE] == null) {
                    mMains[MOVIE] = FavoriteMovieFragment.newInstance("", "");
                }
                setFragmentPosition(MOVIE);
            } else if (id == R.id.tv_porn) {
                if (mMains[PORN] == null) {
                    mMains[PORN] = FavoriteVideoFragment.newInstance("", "");
                }
                setFragmentPosition(PORN);
            } else if (id == R.id.tv_mv) {
                if (mMains[MV] == null) {
                    mMains[MV] = FavoriteMvFragment.newInstance("", "");
                }
                setFragmentPosition(MV);
            } else if (id == R.id.tv_music) {
                if (mMains[MUSIC] == null) {
                    mMains[MUSIC] = FavoriteMusicFragment.newInstance("", "");
                }
                setFragmentPosition(MUSIC);
            } else if (id == R.id.tv_tv) {
                if (mMains[TV] == null) {
                    mMains[TV] = FavoriteTvFragment.newInstance("", "");
                }
                setFragmentPosition(TV);
            }
        } catch (Throwable e) {
        }
        // The highlight moves on the click itself; the posted transaction in setFragmentPosition
        // applies it again to the same view afterwards.
        performClick(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the tab-button fields, the selection and the current and last fragment references
        // once the view is destroyed.
        mOldSelect = null;
        for (View view : mGroups) {
            view = null;
        }
        for (Fragment fragment : mMains) {
            fragment = null;
        }
        mMovie = null;
        mPorn = null;
        mMv = null;
        mMusic = null;
        mTv = null;
        currentFragment = null;
        lastFragment = null;
    }
}
