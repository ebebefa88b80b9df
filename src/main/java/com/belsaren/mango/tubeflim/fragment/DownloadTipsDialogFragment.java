/*
 * Shows the no-downloads tip as a centred, full-width dialog and sends both of its buttons through
 * one click handler. The listener passed to show is held only in a field, so only the instance
 * that show was called on has it.
 */
package com.belsaren.mango.tubeflim.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belsaren.mango.tubeflim.R;

/**
 * Tells the user there are no downloads left. Both of its buttons, the limit one
 * (ll_viewing_tips_limit) and the close one, go to the listener given to show, which decides what
 * to do and dismisses the dialog.
 */
public class DownloadTipsDialogFragment extends DialogFragment {
    /**
     * Not kept in the arguments or saved state, so if the system recreates this fragment the field
     * is null and the buttons only dismiss.
     */
    private View.OnClickListener mOnClickListener;

    public static DownloadTipsDialogFragment newInstance() {
        return new DownloadTipsDialogFragment();
    }

    public void show(FragmentManager manager, View.OnClickListener listener) {
        mOnClickListener = listener;
        show(manager, "DownloadTipsDialogFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.def_download_tips, container, false);
        // getDialog is null when the fragment is hosted as a plain view rather than a dialog, and
        // the window setup is then skipped.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.transparent);
                // Zero decor padding and MATCH_PARENT width let the inflated layout set its own
                // side margins.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }
        }
        View.OnClickListener listener = v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            } else {
                // dismissAllowingStateLoss avoids an exception if the click lands after the host's
                // state was saved.
                dismissAllowingStateLoss();
            }
        };
        root.findViewById(R.id.ll_viewing_tips_limit).setOnClickListener(listener);
        root.findViewById(R.id.tv_viewing_tips_close).setOnClickListener(listener);
        return root;
    }
}
