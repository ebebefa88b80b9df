/*
 * Displays one zoomable image from a URL, with an "index / size" counter and a progress bar driven
 * by download progress reported for that URL. Tapping the image finishes the hosting activity. The
 * three values arrive as strings through newInstance and are read in onCreate before the view is
 * built.
 */
package com.belsaren.mango.tubeflim.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.okhttp3.AppGlide;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.utils.Logger;
import com.belsaren.mango.tubeflim.view.PinchImageView;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

public class PhotoDetailFragment extends BaseFragment {
    /**
     * All three values are stored as strings; index and size are only displayed, never parsed.
     */
    public static String IMG_URL = "IMG_URL";
    public static String IMG_INDEX = "IMG_INDEX";
    public static String IMG_SIZE = "IMG_SIZE";

    private TextView mTvCount;
    private String imgUrl;
    private String index;
    private String size;
    private ProgressBar mPbLoading;

    public PhotoDetailFragment() {
        // Required empty public constructor
    }

    public static PhotoDetailFragment newInstance(String param1, String param2, String param3) {
        PhotoDetailFragment fragment = new PhotoDetailFragment();
        Bundle args = new Bundle();
        args.putString(IMG_URL, param1);
        args.putString(IMG_INDEX, param2);
        args.putString(IMG_SIZE, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imgUrl = getArguments().getString(IMG_URL);
            index = getArguments().getString(IMG_INDEX);
            size = getArguments().getString(IMG_SIZE);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fra_photo_detail, container, false);
        initView(view);
        return view;
    }

    private void initView(View v) {
        mTvCount = v.findViewById(R.id.tv_photo_count);
        // The two strings are joined as text, e.g. "3" and "10" show "3 / 10"; without arguments
        // both print as "null".
        mTvCount.setText(index + " / " + size);
        mPbLoading = v.findViewById(R.id.pb_photo_loading);

        PinchImageView photoView = v.findViewById(R.id.photo_view);
        // Finishes the whole activity, not just this fragment.
        photoView.setOnClickListener(v1 -> getActivity().finish());
        AppGlide.load_transition(getActivity(), imgUrl, photoView);
        // The listener is registered under the same URL string that is passed to Glide, so
        // progress shows only if that request is reported to ProgressManager. A finished download
        // or an error hides the bar.
        ProgressManager.getInstance().addResponseListener(imgUrl, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                Logger.e("makati", "onProgress: " + progressInfo.getPercent());
                if(progressInfo.isFinish()) mPbLoading.setVisibility(View.GONE);
                else {
                    mPbLoading.setVisibility(View.VISIBLE);
                    // While the download is unfinished the bar stays visible and shows the
                    // percentage reported so far.
                    mPbLoading.setProgress(progressInfo.getPercent());

                }

            }

            @Override
            public void onError(long id, Exception e) {
                mPbLoading.setVisibility(View.GONE);

            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
