/*
 * Guards a section of the main page behind the app password stored by the numeral input screen.
 * When building the view it checks the "IS_SET_APP_PASSWORD" flag in APP.mACache: if set, it shows
 * a BlurLockView overlay loaded with the stored password and listens for entry results; if not, it
 * hides the overlay and offers two rows, one navigating to password setup and one confirming in a
 * dialog before opening settings. A correct entry fades the overlay out, clears APP.pronLockState
 * and tells the shared MainPageViewModel which page to show; a wrong one shows a toast.
 */
package com.belsaren.mango.tubeflim.modules.lock.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nightonke.blurlockview.BlurLockView;
import com.nightonke.blurlockview.Directions.HideType;
import com.nightonke.blurlockview.Eases.EaseType;
import com.nightonke.blurlockview.Password;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.fragment.BaseFragment;
import com.belsaren.mango.tubeflim.modules.main.viewmodel.MainPageViewModel;
import com.belsaren.mango.tubeflim.utils.ToastUtils;

public class PornLockFragment extends BaseFragment implements BlurLockView.OnPasswordInputListener {

    private FrameLayout mUnLockView;
    private RelativeLayout mRlOpen;
    private RelativeLayout mRlDeletePron;
    private BlurLockView mBlurLockView;
    /**
     * Activity-scoped instance, shared with the other fragments of the hosting activity, used to
     * switch the shown page after unlocking.
     */
    private MainPageViewModel mViewModel;

    public PornLockFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment. The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PornLockFragment.
     */
    public static PornLockFragment newInstance(String param1, String param2) {
        PornLockFragment fragment = new PornLockFragment();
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
        View view = inflater.inflate(R.layout.fragment_porn_lock, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        mViewModel = new ViewModelProvider(requireActivity()).get(MainPageViewModel.class);
        mUnLockView = rootView.findViewById(R.id.fl_lock);
        mRlOpen = rootView.findViewById(R.id.rl_password_set_open);
        mRlDeletePron = rootView.findViewById(R.id.rl_delete_pron);
        mBlurLockView = rootView.findViewById(R.id.blur_lock_view);
        // The flag is read only here, when the view is created, so a password set or removed later
        // takes effect the next time this view is built.
        if (APP.mACache.get("IS_SET_APP_PASSWORD", false)) {
            mUnLockView.setVisibility(View.VISIBLE);
            // BlurLockView compares each entry with this stored value and reports the outcome
            // through correct or incorrect on this fragment.
            mBlurLockView.setCorrectPassword(APP.mACache.getAsString("APP_PASSWORD"));
            mBlurLockView.setTitle(getString(R.string.lock_to_watch));
            mBlurLockView.setLeftButton("");
            mBlurLockView.setRightButton(getString(R.string.delete));
            mBlurLockView.setTypeface(Typeface.DEFAULT);
            // Numeric entry, matching the digit-only password set through the number keyboard.
            mBlurLockView.setType(Password.NUMBER, false);
            mBlurLockView.setBlurRadius(10);
            mBlurLockView.setTextColor(Color.parseColor("#2cb51f"));
            mBlurLockView.setOnPasswordInputListener(this);
        } else {
            mUnLockView.setVisibility(View.GONE);
            mRlOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // navigate throws when the current destination has no such action, for example
                    // once the fragment has already navigated away; the catch logs it instead of
                    // crashing.
                    try {
                        NavHostFragment.findNavController(PornLockFragment.this).navigate(R.id.action_nav_main_page_to_nav_lock_numeral_input);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            // The dialog navigates only on the positive button; cancel just dismisses it.
            mRlDeletePron.setOnClickListener(v -> new MaterialDialog.Builder(requireContext()).title(R.string.delete_pron)
                    .content(R.string.delete_porn_content)
                    .positiveText(R.string.agree)
                    .negativeText(android.R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            try {
                                NavController navController = NavHostFragment.findNavController(PornLockFragment.this);
                                Bundle bundle = new Bundle();
                                // Extra argument handed to the settings destination under this
                                // key.
                                bundle.putBoolean("isShowChoose", true);
                                navController.navigate(R.id.action_nav_main_page_to_nav_settings, bundle);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .show());
        }
    }

    @Override
    public void input(String inputPassword) {

    }

    @Override
    public void correct(String inputPassword) {
        // Fades the overlay out over 1000 ms with an ease-out curve instead of removing it at
        // once.
        mBlurLockView.hide(1000, HideType.FADE_OUT, EaseType.EaseOutCirc);
        APP.pronLockState = false;
        // Local copy guarded against null; 111 is the same tag NumeralInputFragment saves after
        // setting a password.
        MainPageViewModel mViewModel = this.mViewModel;
        if (mViewModel != null) {
            mViewModel.setShowPageTag(111);
        }
    }

    @Override
    public void incorrect(String inputPassword) {
        // The overlay stays up, so another attempt can be made.
        ToastUtils.showToastCustom(requireContext(), R.string.password_error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases view references on view teardown; initView fills them again when a new view is
        // created.
        mUnLockView = null;
        mRlOpen = null;
        mRlDeletePron = null;
        mBlurLockView = null;
    }
}
