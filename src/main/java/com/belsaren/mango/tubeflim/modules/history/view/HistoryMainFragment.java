/*
 * Hosts the five history tabs as child fragments and switches between them from a row of text
 * buttons. The tab constants index both mGroups (the buttons) and mMains (the lazily created
 * fragments). initView re-attaches fragments left in the child manager after recreation, then
 * opens the tab saved under LAST_HISTORY_TYPE. onClick creates the tapped tab's fragment if needed
 * and calls setFragmentPosition, which hides the previous fragment, adds or shows the new one on
 * the main looper and persists the choice.
 */
package com.belsaren.mango.tubeflim.modules.history.view;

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

public class HistoryMainFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Tab indices shared by mGroups, mMains, the saved LAST_HISTORY_TYPE value and the fragment
     * tags history_tab_0 to history_tab_4.
     */
    public static final int MOVIE = 0;
    public static final int PORN = 1;
    public static final int MV = 2;
    public static final int MUSIC = 3;
    public static final int TV = 4;

    private final View[] mGroups = new View[5];
    private TextView mMovie;
    private TextView mPorn;
    private TextView mMv;
    private TextView mMusic;
    private TextView mTv;

    /**
     * Slot i holds the fragment for tab i, or null until it is first opened or found by tag.
     */
    final Fragment[] mMains = new Fragment[5];
    private Fragment currentFragment;
    /**
     * The fragment currently shown; the next setFragmentPosition hides it.
     */
    private Fragment lastFragment;
    private View mOldSelect;
    private ImageView mIvBack;
    private long clickTime = 0;
    private int lastFragmentType = MOVIE;
    private String mParam1;
    private String mParam2;

    public HistoryMainFragment() {
        // Required empty public constructor
    }

    public static HistoryMainFragment newInstance(String param1, String param2) {
        HistoryMainFragment fragment = new HistoryMainFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favorite_main, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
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
        for (View v : mGroups) {
            v.setOnClickListener(this);
        }
        // After recreation the child manager may still hold tab fragments, and finding them by tag
        // avoids adding a second copy; the one still visible becomes lastFragment so it is hidden
        // on the next switch.
        for (int i = 0; i < mMains.length; i++) {
            if (mMains[i] == null) {
                mMains[i] = getChildFragmentManager().findFragmentByTag("history_tab_" + i);
            }
            if (mMains[i] != null && mMains[i].isAdded() && !mMains[i].isHidden()) {
                lastFragment = mMains[i];
            }
        }
        // Any saved value outside 0 to 4 falls to the final branch and opens the movie tab; each
        // branch selects its button before the posted transaction runs.
        int type = MMKVUtils.get("LAST_HISTORY_TYPE");
        if (type == MOVIE) {
            mMovie.setSelected(true);
            mOldSelect = mMovie;
            if (mMains[MOVIE] == null) {
                mMains[MOVIE] = HistoryMovieFragment.newInstance("", "");
            }
            setFragmentPosition(MOVIE);
        } else if (type == PORN) {
            mPorn.setSelected(true);
            mOldSelect = mPorn;
            if (mMains[PORN] == null) {
                mMains[PORN] = HistoryVideoFragment.newInstance("", "");
            }
            setFragmentPosition(PORN);
        } else if (type == MV) {
            mMv.setSelected(true);
            mOldSelect = mMv;
            if (mMains[MV] == null) {
                mMains[MV] = HistoryMvFragment.newInstance("", "");
            }
            setFragmentPosition(MV);
        } else if (type == MUSIC) {
            mMusic.setSelected(true);
            mOldSelect = mMusic;
            if (mMains[MUSIC] == null) {
                mMains[MUSIC] = HistoryMusicFragment.newInstance("", "");
            }
            setFragmentPosition(MUSIC);
        } else if (type == TV) {
            mTv.setSelected(true);
            mOldSelect = mTv;
            if (mMains[TV] == null) {
                mMains[TV] = HistoryTvFragment.newInstance("", "");
            }
            setFragmentPosition(TV);
        } else {
            mMovie.setSelected(true);
            mOldSelect = mMovie;
            if (mMains[MOVIE] == null) {
                mMains[MOVIE] = HistoryMovieFragment.newInstance("", "");
            }
            setFragmentPosition(MOVIE);
        }
    }

    /**
     * Switches the visible tab to p; callers fill mMains[p] first, otherwise the posted work
     * returns without changing anything, though p is still saved as the last type.
     */
    public void setFragmentPosition(int p) {
        lastFragmentType = p;
        // Pauses any playing video player before the tab changes.
        Jzvd.goOnPlayOnPause();
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper defers the transaction until the current view setup or click
        // handling has finished.
        handler.post(() -> {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            currentFragment = mMains[p];
            if (currentFragment == null) return;
            if (lastFragment != null) {
                ft.hide(lastFragment);
            }
            // A fragment not yet added is first removed in a separate transaction, then added
            // under tag history_tab_p, the tag initView searches for.
            if (!currentFragment.isAdded()) {
                getChildFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
                ft.add(R.id.ll_frameLayout, currentFragment, "history_tab_" + p);
            }
            // Assigning lastFragment here records what to hide next time; e.g. moving from tab 0
            // to tab 3 hides mMains[0] and shows mMains[3].
            ft.show(lastFragment = currentFragment);
            // commitAllowingStateLoss lets the switch go through even after state has been saved,
            // at the cost of that change not being restored.
            ft.commitAllowingStateLoss();
            mGroups[p].setEnabled(true);
            performClick(mGroups[p]);
        });
        // Saved right away, before the posted transaction runs.
        MMKVUtils.save("LAST_HISTORY_TYPE", lastFragmentType);
    }

    /**
     * Moves the selected highlight from the previous button to child.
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
        // Example: tapping tv_mv with mMains[2] null creates the fragment, calls
        // setFragmentPosition(2) and saves 2 as the last type.
        try {
            if (v.getId() == R.id.tv_movie) {
                if (mMains[MOVIE] == null) {
                    mMains[MOVIE] = HistoryMovieFragment.newInstance("", "");
                }
                setFragmentPosition(MOVIE);
            } else if (v.getId() == R.id.tv_porn) {
                if (mMains[PORN] == null) {
                    mMains[PORN] = HistoryVideoFragment.newInstance("", "");
                }
                setFragmentPosition(PORN);
            } else if (v.getId() == R.id.tv_mv) {
                if (mMains[MV] == null) {
                    mMains[MV] = HistoryMvFragment.newInstance("", "");
                }
                setFragmentPosition(MV);
            } else if (v.getId() == R.id.tv_music) {
                if (mMains[MUSIC] == null) {
                    mMains[MUSIC] = HistoryMusicFragment.newInstance("", "");
                }
                setFragmentPosition(MUSIC);
            } else if (v.getId() == R.id.tv_tv) {
                if (mMains[TV] == null) {
                    mMains[TV] = HistoryTvFragment.newInstance("", "");
                }
                setFragmentPosition(TV);
            }
        } catch (Throwable ignore) {
        }
        // Runs even if the switch threw, since the catch swallows every Throwable, so the
        // highlight always follows the tap; the posted work selects the same button again.
        performClick(v);
    }

    @Override
    public void onDestroyView() {
        // Clears the button fields and the current and last fragment fields once the view is gone.
        super.onDestroyView();
        for (View v : mGroups) {
            v = null;
        }
        for (Fragment f : mMains) {
            f = null;
        }
        mMovie = null;
        mPorn = null;
        mMv = null;
        mMusic = null;
        mTv = null;
        currentFragment = null;
        lastFragment = null;
        mIvBack = null;
    }
}
