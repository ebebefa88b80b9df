/*
 * Data Binding adapters that turn layout attribute values into view state. Image adapters first
 * pass each URL through Utils.decryptString and then load it with Glide. Text adapters build
 * titles and episode labels from NewsInfo, read watch progress through DbUtils, and show download
 * progress, state and size from VideoTaskItem. Every method is static and keeps no state, and the
 * binding framework calls it again whenever the bound value changes. A method that skips a case,
 * such as an empty URL or a null argument, leaves the view's previous content in place, which
 * matters when a recycled view is rebound.
 */
package com.belsaren.mango.tubeflim.utils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.BindingAdapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.okhttp3.AppGlide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ConnectDeviceInfo;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.models.NewsInfoPlayProgressModel;

import jp.wasabeef.glide.transformations.BlurTransformation;

import timber.log.Timber;

public class ViewBindingAdapter {

    /**
     * 从Url中加载图片（已加密）
     */
    @BindingAdapter(value = {"imgUrlEncrypt"})
    public static void bindImageFromUrl(ImageView imageView, String imgUrl) {
        // A null or empty URL skips the load entirely, so the view keeps whatever image it already
        // shows.
        if (!TextUtils.isEmpty(imgUrl)) {
            AppGlide.with(imageView.getContext())
                    .load(Utils.decryptString(imgUrl))
                    .fitCenter()
                    .centerCrop()
                    .into(imageView);
        }
    }

    @BindingAdapter(value = {"imgUrlHEncrypt"})
    public static void bindImageFromNewsInfoH(ImageView imageView, NewsInfo newsInfo) {
        // newsInfo is dereferenced at once, so it must be non-null. Priority is horizontal cover,
        // then vertical cover, then thumbnail.
        if (newsInfo.covers != null) {
            if (!TextUtils.isEmpty(newsInfo.covers.hUrl)) {
                AppGlide.with(imageView.getContext())
                        .load(Utils.decryptString(newsInfo.covers.hUrl))
                        .fitCenter()
                        .centerCrop()
                        .into(imageView);
            } else if (!TextUtils.isEmpty(newsInfo.covers.vUrl)) {
                AppGlide.with(imageView.getContext())
                        .load(Utils.decryptString(newsInfo.covers.vUrl))
                        .fitCenter()
                        .centerCrop()
                        .into(imageView);
            } else {
                // In this branch both covers are empty and thumbnailUrl is decrypted and loaded
                // without the emptiness check used when covers is null.
                AppGlide.with(imageView.getContext())
                        .load(Utils.decryptString(newsInfo.thumbnailUrl))
                        .fitCenter()
                        .centerCrop()
                        .into(imageView);
            }
        } else {
            if (!TextUtils.isEmpty(newsInfo.thumbnailUrl)) {
                AppGlide.with(imageView.getContext())
                        .load(Utils.decryptString(newsInfo.thumbnailUrl))
                        .fitCenter()
                        .centerCrop()
                        .into(imageView);
            }
        }
    }

    @BindingAdapter(value = {"bgUrlEncrypt"})
    public static void blurBgFromUrl(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            // A CustomTarget is used instead of the view, so Glide does not set the image itself.
            // The drawable reaches the view only in onResourceReady, after a center crop and a
            // blur of radius 15.
            AppGlide.with(view.getContext())
                    .load(Utils.decryptString(url))
                    .transform(new MultiTransformation<>(
                            new CenterCrop(), new BlurTransformation(15)
                    ))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Drawable originDrawable = resource.getCurrent();
                            // getCurrent unwraps state or level containers to the drawable
                            // actually shown, and wrap makes the color filter apply through the
                            // compat layer.
                            Drawable targetDrawable = DrawableCompat.wrap(originDrawable);
                            // Darken the blurred background
                            targetDrawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                            view.setImageDrawable(targetDrawable);
                        }

                        // Nothing is removed here, so the blurred drawable stays on the view after
                        // Glide clears the request.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    /**
     * The view's layout params must be ConstraintLayout.LayoutParams, or the cast in the callback
     * throws. The view is resized to the image's aspect once the image has loaded.
     */
    @BindingAdapter(value = {"imgUrlRatio"})
    public static void imageFromUrlWithRatio(ImageView view, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            AppGlide.with(view.getContext())
                    .load(com.belsaren.mango.tubeflim.utils.Utils.decryptString(imgUrl))
                    .fitCenter()
                    .centerCrop()
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                            int iconH = resource.getIntrinsicHeight();
                            int iconW = resource.getIntrinsicWidth();
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                            layoutParams.dimensionRatio = "h," + iconH + ":" + iconW;
                            // Tall images get 14% of the screen width and wide or square ones 28%.
                            // On a 1080-pixel screen, a 600-high by 400-wide image gets width 151
                            // and height 151*600/400 = 226. A 400-high by 600-wide image gets
                            // width 302 and height 201.
                            if (iconH > iconW) {
                                layoutParams.width = (int) (ScreenUtils.getAppScreenWidth() * 0.14);
                            } else {
                                layoutParams.width = (int) (ScreenUtils.getAppScreenWidth() * 0.28);
                            }
                            // Integer math truncates here, so the height can be a pixel short of
                            // the exact ratio.
                            layoutParams.height = layoutParams.width * iconH / iconW;
                            view.setLayoutParams(layoutParams);

                            view.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    @BindingAdapter(value = {"filmRelease"})
    public static void filmReleaseSchedule(TextView textView, NewsInfo newsInfo) {
        // Only the series types "ANIMESTV" and "TV" show the episodes text. GONE also removes the
        // view's space from the layout for other types.
        if ("ANIMESTV".equals(newsInfo.newsType) || "TV".equals(newsInfo.newsType)) {
            textView.setText(newsInfo.episodes);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter(value = {"filmAllTitle"})
    public static void filmAllTitle(TextView textView, NewsInfo newsInfo) {
        if ("ANIMESTV".equals(newsInfo.newsType) || "TV".equals(newsInfo.newsType)) {
            // Series titles become title, season name and episode name, each appended with a
            // leading space. A missing name leaves a trailing space: title "Show" with season "S2"
            // and no episode match yields "Show S2 ".
            StringBuilder stringBuilder = new StringBuilder(newsInfo.title);

            String ssName = "";
            if (newsInfo.season != null && newsInfo.season.size() > 0) {
                for (NewsInfo.SeasonInfo season : newsInfo.season) {
                    // newsInfo.ssId must be non-null whenever the season list is non-empty. The
                    // first matching season wins.
                    if (newsInfo.ssId.equals(season.ssId)) {
                        ssName = season.ssName;
                        break;
                    }
                }
            }
            String epName = "";
            if (newsInfo.tvList != null && newsInfo.tvList.size() > 0) {
                for (NewsInfo.EpisodesInfo episodesInfo : newsInfo.tvList) {
                    // epid is checked for emptiness first, so an item without an episode id never
                    // matches and epName stays empty.
                    if (!TextUtils.isEmpty(newsInfo.epid) && newsInfo.epid.equals(episodesInfo.epid)) {
                        epName = episodesInfo.title;
                        break;
                    }
                }
            }
            stringBuilder.append(" " + ssName).append(" " + epName);

            textView.setText(stringBuilder.toString());
        } else {
            textView.setText(newsInfo.title);
        }
    }

    @BindingAdapter(value = {"viewSchedule"})
    public static void filmViewSchedule(TextView textView, NewsInfo newsInfo) {
        NewsInfoPlayProgressModel progressModel = DbUtils.getProgress(newsInfo);
        if (newsInfo.runTime > 0) {
            // With runTime 6000 and a stored progress of 300000, this yields 300000 / 60000 = 5,
            // shown as "5%".
            int viewSchedule = (int) (progressModel.getProgress() / (newsInfo.runTime * 10));
            textView.setText(textView.getContext().getString(R.string.watch_to) + viewSchedule + "%");
        } else {
            // A runTime of zero or less skips the stored progress and always shows 1%.
            textView.setText(textView.getContext().getString(R.string.watch_to) + 1 + "%");
        }
    }

    @BindingAdapter(value = {"taskProgress"})
    public static void downloadTaskProgress(ContentLoadingProgressBar progressBar, VideoTaskItem item) {
        // The cast to int truncates toward zero before the value reaches the bar.
        progressBar.setProgress((int) item.getPercent());
    }

    @BindingAdapter(value = {"taskState"})
    public static void downloadTaskState(TextView textView, VideoTaskItem item) {
        // Each known state code sets both text and color, so a rebound row never keeps a stale
        // color. Error-type states (6, 7, 10) use red.
        switch (item.getTaskState()) {
            case 0:
                Timber.i("default");
                textView.setText(R.string.pending);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.colorPrimary));
                break;
            case 3:
                // The downloading label is the localized prefix, a space and the library's
                // formatted speed string.
                String speed = item.getSpeedString();
                textView.setText(textView.getContext().getString(R.string.download_ing) + " " + speed);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.colorPrimary));
                break;
            case 5:
                textView.setText(R.string.download_completed);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.colorPrimary));
                break;
            case 6:
                textView.setText(R.string.download_error);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red));
                break;
            case 7:
                // A paused task shows the same pending text as state 0 but in red.
                Timber.i("pause");
                textView.setText(R.string.pending);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red));
                break;
            // State 9 sets nothing, so the row keeps its previous text and color.
            case 9:
                break;
            // The position of default among the cases does not affect matching; code 10 still
            // reaches its own branch below.
            default:
                textView.setText(R.string.pending);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.colorPrimary));
                break;
            case 10:
                textView.setText(R.string.download_merge_error);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.red));
                break;
        }
    }

    @BindingAdapter(value = {"taskSize"})
    public static void downloadTaskSize(TextView textView, VideoTaskItem item) {
        textView.setText(item.getDownloadSizeString());
        // The color is set on every bind, so the size text is primary-colored regardless of what
        // it showed before.
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.colorPrimary));
    }

    @BindingAdapter(value = {"pulishTime"})
    public static void publishTimeOrLastRes(TextView textView, NewsInfo newsInfo) {
        // A null item leaves the text unchanged. Series types show the episodes text and all
        // others show publishedTime.
        if (newsInfo != null) {
            if ("TV".equals(newsInfo.newsType) || "ANIMESTV".equals(newsInfo.newsType)) {
                textView.setText(newsInfo.episodes);
            } else {
                textView.setText(newsInfo.publishedTime);
            }
        }
    }

    @BindingAdapter(value = {"devInfoName"})
    public static void connectDeviceType(TextView textView, ConnectDeviceInfo connectDeviceInfo) {
        if (connectDeviceInfo != null) {
            // Produces "modelName (serviceId)". A null field is printed by String.format as the
            // text "null".
            textView.setText(String.format("%s (%s)", connectDeviceInfo.modelName, connectDeviceInfo.serviceId));
        }
    }
}
