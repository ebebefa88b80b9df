/*
 * Shows a centred, full-width dialog where the user ticks playback problems and submits them. OK
 * joins the text of each ticked option in a fixed order. It sends that text together with a
 * summary line holding the channel, the news id and the cached token through
 * DataSource.postFeedback, then closes the dialog without waiting for the reply. Cancel just
 * closes it.
 */
package com.belsaren.mango.tubeflim.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.datasource.DataSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 播放反馈
 */
public class FeedbackDialogFragment extends DialogFragment {
    private static String CHANNEL = "CHANNEL";
    private static String NEWS_ID = "NEWS_ID";
    /**
     * These defaults apply only when no arguments exist; if arguments exist but lack a key,
     * getString yields null instead.
     */
    private String mChannel = "1";
    private String mNewsId = "1";

    public static FeedbackDialogFragment newInstance(String channel, String newsId) {
        FeedbackDialogFragment fragment = new FeedbackDialogFragment();
        Bundle args = new Bundle();
        args.putString(CHANNEL, channel);
        args.putString(NEWS_ID, newsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mChannel = getArguments().getString(CHANNEL);
            mNewsId = getArguments().getString(NEWS_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        // Calling setCancelable(false) after setCanceledOnTouchOutside(true) turns off both
        // back-press and outside-tap cancelling, so only the two buttons close the dialog.
        // setCancelable(false) on the fragment further down keeps it that way.
        getDialog().setCancelable(false);

        // 填充布局
        View root = inflater.inflate(R.layout.def_feedback, container, false);
        // 设置浮层背景透明;
        Window window = getDialog().getWindow();
        // A transparent background, zero decor padding and MATCH_PARENT width let the inflated
        // layout span the whole screen width, centred vertically.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        CheckBox rbOne = root.findViewById(R.id.rb_problem_one);
        CheckBox rbTwo = root.findViewById(R.id.rb_problem_two);
        CheckBox rbThree = root.findViewById(R.id.rb_problem_three);
        CheckBox rbFour = root.findViewById(R.id.rb_problem_four);
        CheckBox rbFive = root.findViewById(R.id.rb_problem_five);
        CheckBox rbSix = root.findViewById(R.id.rb_problem_six);
        TextView tvCancel = root.findViewById(R.id.tv_feedback_cancel);
        TextView tvOk = root.findViewById(R.id.tv_feedback_ok);
        // dismissAllowingStateLoss closes the dialog even after the host's state has been saved,
        // where dismiss would throw.
        tvCancel.setOnClickListener(v -> FeedbackDialogFragment.this.dismissAllowingStateLoss());
        tvOk.setOnClickListener(v -> {
            // The texts are joined with no separator in the order one to six; with nothing ticked,
            // an empty string is still sent.
            StringBuilder content = new StringBuilder();
            if (rbOne.isChecked()) {
                content.append(getString(R.string.unable_to_get_play_link));
            }
            if (rbTwo.isChecked()) {
                content.append(getString(R.string.ubable_to_play_video));
            }
            if (rbThree.isChecked()) {
                content.append(getString(R.string.title_and_content_do_not_match));
            }
            if (rbFour.isChecked()) {
                content.append(getString(R.string.slow_playback));
            }
            if (rbFive.isChecked()) {
                content.append(getString(R.string.unclear_content));
            }
            if (rbSix.isChecked()) {
                content.append(getString(R.string.content_causes_discomfort));
            }

            // CacheDiskStaticUtils.getString returns the given default when no token is cached.
            String other = String.format("播放页反馈-频道：%s,ID：%s,token：%s", mChannel, mNewsId, CacheDiskStaticUtils.getString("TOKEN", ""));
            // Both callbacks are empty, so success or failure gives the user no feedback.
            DataSource.postFeedback(content.toString(), other, new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {

                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {

                }
            });
            // Dismissal happens right after the request is started, not when its reply arrives.
            FeedbackDialogFragment.this.dismissAllowingStateLoss();
        });

        setCancelable(false);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
