/*
 * Routes Glide's network image loads through an OkHttp client that ProgressManager has wrapped,
 * and offers static load helpers. registerComponents builds that client and swaps Glide's
 * GlideUrl-to-InputStream loader for it; register runs it once per process on Glide's singleton.
 * Both with() methods call register before returning Glide's request manager, so every helper goes
 * through it. Loads made straight through Glide before the first such call use Glide's default
 * loader.
 */
package com.bumptech.glide.okhttp3;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import me.jessyan.progressmanager.ProgressManager;
import okhttp3.OkHttpClient;

/**
 * The app's Glide module and its image loading helpers. Every load made through this class goes
 * over an OkHttp client built with ProgressManager, so listeners added with
 * ProgressManager.addResponseListener(url, ...) see the download progress of that url.
 * <p>
 * No annotation processor runs in this build, so Glide does not find the module on its own: the
 * first call to with() or to a load_* helper registers its components on Glide's registry.
 */
@GlideModule
public final class AppGlide extends AppGlideModule {

    /**
     * Volatile so the unsynchronised check in register sees the flag another thread set after
     * registering.
     */
    private static volatile boolean sRegistered;

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        OkHttpClient client = ProgressManager.getInstance().with(new OkHttpClient.Builder()).build();
        // replace drops the loaders Glide had for this model and data pair, so string and GlideUrl
        // loads go through the given client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    private static void register(Context context) {
        if (sRegistered) {
            return;
        }
        synchronized (AppGlide.class) {
            if (sRegistered) {
                return;
            }
            // Glide.get creates Glide on first use; changes to its registry affect every later
            // load in the process.
            Glide glide = Glide.get(context);
            // A new module instance is enough, since registerComponents keeps no state; the
            // application context is passed on rather than an activity.
            new AppGlide().registerComponents(context.getApplicationContext(), glide,
                    glide.getRegistry());
            sRegistered = true;
        }
    }

    /**
     * Requests follow the lifecycle of the context's activity when there is one; an application
     * context ties them to the process.
     */
    public static RequestManager with(Context context) {
        register(context);
        return Glide.with(context);
    }

    /** Requests follow the fragment's lifecycle; it must be attached. */
    public static RequestManager with(Fragment fragment) {
        // requireContext throws IllegalStateException for a detached fragment, before any request
        // is made.
        register(fragment.requireContext());
        return Glide.with(fragment);
    }

    public static void load(Context context, String url, ImageView imageView) {
        with(context).load(url).into(imageView);
    }

    public static void load_centerCrop(Context context, String url, ImageView imageView) {
        with(context).load(url).centerCrop().into(imageView);
    }

    /** Center-cropped, faded in over the previous image. */
    public static void load_centerCrop_transition(Context context, String url, ImageView imageView) {
        // withCrossFade fades the new drawable over whatever the view showed before.
        with(context).load(url).centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /** Shown without any animation; GIFs are shown as their first frame. */
    public static void load_dontAnimate(Context context, String url, ImageView imageView) {
        with(context).load(url).dontAnimate().into(imageView);
    }

    /** As load_dontAnimate, showing placeholder while loading and if the load fails. */
    public static void load_dontAnimate(Context context, String url, ImageView imageView,
                                        @DrawableRes int placeholder) {
        with(context).load(url).placeholder(placeholder).dontAnimate().into(imageView);
    }

    public static void load_fitCenter_centerCrop(Context context, String url, ImageView imageView) {
        with(context).load(url).fitCenter().centerCrop().into(imageView);
    }

    public static void load_fitCenter_transition(Context context, String url, ImageView imageView) {
        with(context).load(url).fitCenter()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /** Faded in over the previous image. */
    public static void load_transition(Context context, String url, ImageView imageView) {
        with(context).load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /** As load_transition, showing placeholder while loading and if the load fails. */
    public static void load_transition(Context context, String url, ImageView imageView,
                                       @DrawableRes int placeholder) {
        with(context).load(url).placeholder(placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }
}
