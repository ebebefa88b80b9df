/*
 * Collects a new four-digit app password twice from the on-screen number keyboard and saves it
 * once both entries match. Each key arrives in onNumberKey, which edits passwordBuilder; the first
 * full entry is parked in mPassword and reveals a second, verification row of dots, and the second
 * full entry is compared against it. A match writes the flag and password into APP.mACache, clears
 * APP.pronLockState, records a page tag in MMKV and navigates to the main page; a mismatch resets
 * to the first entry. After every key the dot row for the current stage is redrawn from the
 * builder length.
 */
package com.belsaren.mango.tubeflim.modules.lock.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.lock.OnNumberKeyboardListener;
import com.belsaren.mango.tubeflim.lock.XNumberKeyboardView;
import com.belsaren.mango.tubeflim.modules.main.viewmodel.MainPageViewModel;
import com.belsaren.mango.tubeflim.utils.MMKVUtils;
import com.belsaren.mango.tubeflim.utils.ToastUtils;

public class NumeralInputFragment extends BaseFragment implements OnNumberKeyboardListener {

    private TextView mTvTip;
    private XNumberKeyboardView mKeyboard;
    private LinearLayout mLlContent;
    /**
     * Digits typed for the current stage; it is replaced each time it reaches four characters,
     * except on the matching entry that leaves the screen.
     */
    private StringBuilder passwordBuilder;
    /**
     * First complete entry; empty or null while the user is on the first stage, and that emptiness
     * selects both the compare-or-store branch and the dot row to draw.
     */
    private String mPassword;
    private String mOldPassword;
    private String mRepeatPassword;
    private TextView mTvVerificationTip;
    private LinearLayout mLlVerificationContent;
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance other fragments of
     * that activity receive.
     */
    private MainPageViewModel mViewModel;

    public NumeralInputFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment. The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NumeralInputFragment.
     */
    public static NumeralInputFragment newInstance(String param1, String param2) {
        NumeralInputFragment fragment = new NumeralInputFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_numeral_input, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        mViewModel = new ViewModelProvider(requireActivity()).get(MainPageViewModel.class);
        mTvTip = rootView.findViewById(R.id.tv_numeral_input_tip);
        mKeyboard = rootView.findViewById(R.id.view_keyboard);
        mKeyboard.setOnNumberKeyboardListener(this);
        mLlContent = rootView.findViewById(R.id.ll_number_input_indicator);
        mTvVerificationTip = rootView.findViewById(R.id.tv_numeral_input_verification_tip);
        mLlVerificationContent = rootView.findViewById(R.id.ll_number_input_verification_indicator);

        passwordBuilder = new StringBuilder();
        mTvTip.setText(R.string.please_enter_your_password);
        mKeyboard.setKeyboardType(1);
    }


    @Override
    public void onNumberKey(int keyCode, String text) {
        // keyCode -12 removes the last typed character and does nothing on an empty builder; -11
        // adds nothing; any other key appends its text. In every case the dots below are still
        // refreshed.
        if (keyCode == -12){
            int lastIndex = passwordBuilder.length() - 1;
            if (lastIndex >= 0){
                passwordBuilder.delete(lastIndex, lastIndex + 1);
            }
        } else if (keyCode != -11){
            passwordBuilder.append(text);

            String password = passwordBuilder.toString();
            // Reaching exactly four characters ends a stage; shorter input only updates the dots.
            if (!TextUtils.isEmpty(password) && password.length() == 4){
                if (!TextUtils.isEmpty(mPassword)){
                    // Example: a first entry of 1234 sets mPassword; a second 1234 takes this
                    // branch and saves, while 1243 goes to the else branch and restarts.
                    if (password.equals(mPassword)) {
                        mRepeatPassword = password;
                        // 保留password
                        APP.mACache.put("IS_SET_APP_PASSWORD", true);
                        APP.mACache.put("APP_PASSWORD", mPassword);
                        ToastUtils.showToastCustom(requireActivity(), R.string.set_password_successfully);
                        APP.pronLockState = false;
                        // Stores 111, the same tag value PornLockFragment passes to setShowPageTag
                        // after unlocking.
                        MMKVUtils.save("LAST_OPEN_PAGE_TAG", 111);
                        NavHostFragment.findNavController(this).navigate(R.id.action_nav_lock_numeral_input_to_nav_main_page);
                    } else {
                        mTvTip.setText(R.string.please_enter_your_new_password);
                        // Clearing mPassword returns the screen to the first stage, so the refresh
                        // below draws the first dot row, all empty.
                        mPassword = "";
                        mRepeatPassword = "";
                        mTvVerificationTip.setVisibility(View.GONE);
                        mLlVerificationContent.setVisibility(View.GONE);
                        passwordBuilder = new StringBuilder();
                        ToastUtils.showToastCustom(requireActivity(), R.string.inconsistent_password_input_twice);
                    }
                } else {
                    // First stage done: the digits move to mPassword for comparison with the next
                    // entry.
                    mPassword = password;
                    // The builder restarts for the verification entry; the next line lights the
                    // fourth first-row dot by hand, since from now on the refresh below draws only
                    // the verification row and would leave the first row showing three dots.
                    passwordBuilder = new StringBuilder();
                    ((ImageView) mLlContent.getChildAt(3)).setSelected(true);
                    mTvVerificationTip.setVisibility(View.VISIBLE);
                    mLlVerificationContent.setVisibility(View.VISIBLE);
                }
            }
        }
        // Example: right after the first 1234 the builder is empty and mPassword is set, so the
        // verification row shows zero of four dots; typing 5 then lights its first dot.
        int passwordLength = passwordBuilder.length();
        // With no braces, the for loop is the whole if branch: an empty mPassword draws the first
        // row, otherwise the verification row. Each row must hold at least four ImageView
        // children.
        if (TextUtils.isEmpty(mPassword))
        for (int i = 0; i < 4; i++){
            ImageView imageView = (ImageView) mLlContent.getChildAt(i);
            if (i < passwordLength){
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
        } else
            for (int i = 0; i < 4; i++){
                ImageView imageView = (ImageView) mLlVerificationContent.getChildAt(i);
                if (i < passwordLength){
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }
            }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears view references so the old hierarchy can be collected; passwordBuilder, the
        // stored entries and mViewModel are kept.
        mTvTip = null;
        mKeyboard = null;
        mLlContent = null;
        mTvVerificationTip = null;
        mLlVerificationContent = null;
    }
}
