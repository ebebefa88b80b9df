/*
 * Shows the app password settings screen and hands each password action to NumeralInputActivity.
 * On every resume it reads the "IS_SET_APP_PASSWORD" flag from APP.mACache and chooses which rows
 * are visible and clickable: with a password set, the change and delete rows plus a tip; without
 * one, only the open row. All clicks go through the single onClick, keyed by view id, and the back
 * button returns through the host activity.
 */
package com.belsaren.mango.tubeflim.modules.lock.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.activity.NumeralInputActivity;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;

public class AppLockFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RelativeLayout mRlOpen;
    private RelativeLayout mRlChange;
    private RelativeLayout mRlDelete;
    private TextView mTvPasswordTip;
    private ImageView mIvBack;

    public AppLockFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AppLockFragment.
     */
    public static AppLockFragment newInstance(String param1, String param2) {
        // Passing values through setArguments rather than fields lets the framework restore them
        // when it recreates the fragment with the empty constructor.
        AppLockFragment fragment = new AppLockFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor; both params
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_lock, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        mRlOpen = rootView.findViewById(R.id.rl_password_set_open);
        mRlChange = rootView.findViewById(R.id.rl_password_set_change);
        mRlDelete = rootView.findViewById(R.id.rl_password_set_delete);
        mIvBack = rootView.findViewById(R.id.btn_back);
        mTvPasswordTip = rootView.findViewById(R.id.tv_password_set_tip);
        // Only the back button gets its listener here; the row listeners depend on the stored flag
        // and are attached in onResume.
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Doing this in onResume rather than initView means that returning from
        // NumeralInputActivity after setting or deleting a password re-reads the flag, so the
        // visible rows match the new state. The flag defaults to false when nothing is stored.
        if (APP.mACache.get("IS_SET_APP_PASSWORD", false)){
            mRlOpen.setVisibility(View.GONE);
            mRlChange.setOnClickListener(this);
            mRlChange.setVisibility(View.VISIBLE);
            mRlDelete.setOnClickListener(this);
            mRlDelete.setVisibility(View.VISIBLE);
            mTvPasswordTip.setVisibility(View.VISIBLE);
        } else {
            mRlDelete.setVisibility(View.GONE);
            mRlOpen.setOnClickListener(this);
            mRlOpen.setVisibility(View.VISIBLE);
            mRlChange.setVisibility(View.GONE);
            // Keeps the hidden change row from reacting to clicks while no password is set.
            mRlChange.setClickable(false);
            mTvPasswordTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the four views given this listener reach here; each row id maps to one
        // NumeralInputActivity type constant.
        switch (v.getId()){
            case R.id.rl_password_set_open:
                NumeralInputActivity.startMe(requireActivity(), NumeralInputActivity.TYPE_OPEN);
                break;
            case R.id.rl_password_set_change:
                NumeralInputActivity.startMe(requireActivity(), NumeralInputActivity.TYPE_CHANGE);
                break;
            case R.id.rl_password_set_delete:
                NumeralInputActivity.startMe(requireActivity(), NumeralInputActivity.TYPE_DELETE);
                break;
            case R.id.btn_back:
                requireActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the destroyed hierarchy be collected while the
        // fragment instance may live on, for example on the back stack; onCreateView fills them
        // again.
        mRlOpen = null;
        mRlChange = null;
        mRlDelete = null;
        mTvPasswordTip = null;
        mIvBack = null;
    }
}
