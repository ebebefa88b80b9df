/*
 * Turns a platform code into a share handler and launches the share from a Fragment. Callers take
 * the shared instance from getInstance, get an IShare from getShareClickHandle, then call
 * onShareClick with a ShareAppInfo. Text handlers build a plain-text SEND or SMS intent from the
 * title and URL and start it with REQUEST_CODE. Handlers aimed at one app first check installation
 * with AppUtils.hasInstall and show a toast when the app is missing. The Facebook handler instead
 * opens the SDK ShareDialog for the URL and reports through the CallbackManager passed in.
 */
package com.belsaren.mango.tubeflim.modules.movie.utils;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.belsaren.mango.tubeflim.APP;
import com.belsaren.mango.tubeflim.modules.movie.model.ShareAppInfo;

import timber.log.Timber;

import static com.belsaren.mango.tubeflim.modules.movie.utils.AppUtils.discord;
import static com.belsaren.mango.tubeflim.modules.movie.utils.AppUtils.hasInstall;
import static com.belsaren.mango.tubeflim.modules.movie.utils.AppUtils.instagram;
import static com.belsaren.mango.tubeflim.modules.movie.utils.AppUtils.messenger;
import static com.belsaren.mango.tubeflim.modules.movie.utils.AppUtils.messengerLite;
import static com.belsaren.mango.tubeflim.modules.movie.utils.AppUtils.reddit;
import static com.belsaren.mango.tubeflim.modules.movie.utils.AppUtils.snapChat;
import static com.belsaren.mango.tubeflim.modules.movie.utils.AppUtils.telegram;
import static com.belsaren.mango.tubeflim.modules.movie.utils.AppUtils.textNow;
import static com.belsaren.mango.tubeflim.modules.movie.utils.AppUtils.whatsApp;

public class ShareUtils {
    private static final String TAG = "ShareUtils";

    /**
     * 分享到系统
     */
    public static final int PLATFORM_SYSTEM = 0x00000000;
    /**
     * 分享到 Facebook
     */
    public static final int PLATFORM_FACEBOOK = 0x00000001;
    /**
     * 分享到 WhatsApp
     */
    public static final int PLATFORM_WHATSAPP = 0x00000002;
    /**
     * 分享到 信息
     */
    public static final int PLATFORM_MSG = 0x00000003;
    /**
     * 分享到 Instagram
     */
    public static final int PLATFORM_INSTAGRAM = 0x00000004;
    /**
     * 分享到 Messenger
     */
    public static final int PLATFORM_MESSENGER = 0x00000006;
    /**
     * 分享到 Telegram
     */
    public static final int PLATFORM_TELEGRAM = 0x00000007;
    /**
     * 分享到 Discord
     */
    public static final int PLATFORM_DISCORD = 0x00000008;
    /**
     * 分享到 Messenger Lite
     */
    public static final int PLATFORM_MESSAGE_LITE = 0x00000009;
    /**
     * 分享到 Reddit
     */
    public static final int PLATFORM_REDDIT = 0x0000000A;
    /**
     * 分享到 SnapChat
     */
    public static final int PLATFORM_SNAPCHAT = 0x0000000B;
    /**
     * 分享到 TextNow
     */
    public static final int PLATFORM_TEXT_NOW = 0x0000000C;
    /**
     * 分享到 更多
     */
    public static final int PLATFORM_MORE = 0x0000000D;

    /**
     * Passed to every startActivityForResult here and to the Facebook callback registration, so
     * the fragment's onActivityResult sees this code for share results.
     */
    public static final int REQUEST_CODE = 0x00000100;

    /**
     * Mime type for plain text.
     */
    public static final String TYPE_TEXT_PLAN = "text/plain";
    /**
     * Mime type for image.
     */
    public static final String TYPE_IMAGE = "image/*";
    /**
     * Mime type for video.
     */
    public static final String TYPE_VIDEO = "video/*";
    /**
     * Mime type for audio.
     */
    public static final String TYPE_AUDIO = "audio/*";
    /**
     * Mime type for all.
     */
    public static final String TYPE_ALL = "*/*";
    /**
     * Created lazily in getInstance and kept in a static field; it holds no share state.
     */
    private static ShareUtils mInstance;

    private ShareUtils() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards. The handler
     * classes are non-static inner classes, so they must be created through an instance like this
     * one.
     */
    public static ShareUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ShareUtils();
        }
        return mInstance;
    }

    /**
     * Builds a fresh handler on each call; only the Facebook handler uses callbackManager. A code
     * with no case, such as 5, which sits between PLATFORM_INSTAGRAM and PLATFORM_MESSENGER, falls
     * to the default and gets Share2System.
     */
    public IShare getShareClickHandle(int platform, CallbackManager callbackManager) {
        switch (platform) {
            case PLATFORM_FACEBOOK: //分享链接到facebook
                return new Share2Facebook(callbackManager);
            case PLATFORM_WHATSAPP: //分享文字到WhatsApp
                return new Share2WhatsApp();
            case PLATFORM_TEXT_NOW:
                return new Share2TextNow();
            case PLATFORM_MSG:  //分享文字到Msg
                return new Share2Msg();
            case PLATFORM_INSTAGRAM:  //分享文字到Instagram
                return new Share2Instagram();
            case PLATFORM_MESSENGER:  //分享文字到Messenger
                return new Share2Messenger();
            case PLATFORM_TELEGRAM:  // 分享文字到Telegram
                return new Share2Telegram();
            case PLATFORM_DISCORD:
                return new Share2Discord();
            case PLATFORM_MESSAGE_LITE:
                return new Share2MessageLite();
            case PLATFORM_REDDIT:
                return new Share2Reddit();
            case PLATFORM_SNAPCHAT:
                return new Share2SnapChat();

            case PLATFORM_MORE:
                return new Share2More();
            case PLATFORM_SYSTEM:
            default:
                return new Share2System();
        }
    }

    /**
     * The one entry point every handler implements. The fragment launches the share, and
     * shareAppInfo supplies the title and URL.
     */
    public interface IShare {
        void onShareClick(Fragment fragment, ShareAppInfo shareAppInfo);
    }

    /**
     * Sends plain text with no target package, so Android resolves which installed app handles it.
     */
    public class Share2System implements IShare {
        @Override
        public void onShareClick(Fragment fragment, ShareAppInfo shareAppInfo) {
            // Does nothing when the fragment is null or its activity is finishing, so no intent is
            // started from a closing screen.
            if (fragment != null && !fragment.getActivity().isFinishing()) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                String shareTitle = shareAppInfo.getShareTitle();
                String shareUrl = shareAppInfo.getShareUrl();

                intent.setType(TYPE_TEXT_PLAN);
                // The text is title, newline, URL. For title "Film" and URL "u" the extra is
                // "Film\nu", and a null title becomes the literal text "null".
                intent.putExtra(Intent.EXTRA_TEXT, shareTitle + "\n" + shareUrl);
                // Started for result, so the outcome returns to this fragment under REQUEST_CODE.
                fragment.startActivityForResult(intent, REQUEST_CODE);

                // Only this handler and Share2More set APP.canShowBackAd to false; the
                // app-specific handlers leave it unchanged.
                APP.canShowBackAd = false;
            }
        }
    }

    /**
     * Builds the same intent as Share2System, including clearing APP.canShowBackAd, and is reached
     * through PLATFORM_MORE (13).
     */
    public class Share2More implements IShare {
        @Override
        public void onShareClick(Fragment fragment, ShareAppInfo shareAppInfo) {
            if (fragment != null && !fragment.getActivity().isFinishing()) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                String shareTitle = shareAppInfo.getShareTitle();
                String shareUrl = shareAppInfo.getShareUrl();
                intent.setType(TYPE_TEXT_PLAN);
                intent.putExtra(Intent.EXTRA_TEXT, shareTitle + "\n" + shareUrl);
                fragment.startActivityForResult(intent, REQUEST_CODE);
                APP.canShowBackAd = false;
            }
        }
    }

    /**
     * Targets SMS apps through an ACTION_SENDTO intent with an smsto: URI and no recipient; no
     * install check is made here.
     */
    public class Share2Msg implements IShare {
        @Override
        public void onShareClick(Fragment fragment, ShareAppInfo shareAppInfo) {
            if (fragment != null && !fragment.getActivity().isFinishing()) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                String shareTitle = shareAppInfo.getShareTitle();
                String shareUrl = shareAppInfo.getShareUrl();

                // The message goes in the sms_body extra, not EXTRA_TEXT, in the same
                // title-newline-URL form.
                intent.putExtra("sms_body", shareTitle + "\n" + shareUrl);
                fragment.startActivityForResult(intent, REQUEST_CODE);
            }
        }
    }

    /**
     * The pattern shared by the app-specific handlers: check the package, pin the intent to it,
     * send plain text, or show a toast if the app is missing.
     */
    public class Share2TextNow implements IShare {
        @Override
        public void onShareClick(Fragment fragment, ShareAppInfo shareAppInfo) {
            if (fragment != null && !fragment.getActivity().isFinishing()) {
                // Checked first because an intent pinned to an absent package has no activity to
                // start.
                if (hasInstall(fragment.getContext(), textNow)) {
                    Intent intent = new Intent();
                    String shareTitle = shareAppInfo.getShareTitle();
                    String shareUrl = shareAppInfo.getShareUrl();

                    // setPackage limits resolution to this one app, so no chooser appears.
                    intent.setPackage(textNow);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareTitle + "\n" + shareUrl);
                    intent.setType(TYPE_TEXT_PLAN);
                    // NEW_TASK is added here and in Share2SnapChat, Share2Reddit,
                    // Share2MessageLite, Share2Discord, Share2Telegram and Share2Messenger, but
                    // not in Share2Instagram or Share2WhatsApp.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivityForResult(intent, REQUEST_CODE);
                } else {
                    // The toast text is fixed English and is the same in every app-specific
                    // handler.
                    Toast.makeText(fragment.getContext(), "You don't have this app", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Same flow as Share2TextNow, using the snapChat package.
     */
    public class Share2SnapChat implements IShare {
        @Override
        public void onShareClick(Fragment fragment, ShareAppInfo shareAppInfo) {
            if (fragment != null && !fragment.getActivity().isFinishing()) {
                if (hasInstall(fragment.getContext(), snapChat)) {
                    Intent intent = new Intent();
                    String shareTitle = shareAppInfo.getShareTitle();
                    String shareUrl = shareAppInfo.getShareUrl();

                    intent.setPackage(snapChat);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareTitle + "\n" + shareUrl);
                    intent.setType(TYPE_TEXT_PLAN);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivityForResult(intent, REQUEST_CODE);
                } else {
                    Toast.makeText(fragment.getContext(), "You don't have this app", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Same flow as Share2TextNow, using the reddit package.
     */
    public class Share2Reddit implements IShare {
        @Override
        public void onShareClick(Fragment fragment, ShareAppInfo shareAppInfo) {
            if (fragment != null && !fragment.getActivity().isFinishing()) {
                if (hasInstall(fragment.getContext(), reddit)) {
                    Intent intent = new Intent();
                    String shareTitle = shareAppInfo.getShareTitle();
                    String shareUrl = shareAppInfo.getShareUrl();

                    intent.setPackage(reddit);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareTitle + "\n" + shareUrl);
                    intent.setType(TYPE_TEXT_PLAN);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivityForResult(intent, REQUEST_CODE);
                } else {
                    Toast.makeText(fragment.getContext(), "You don't have this app", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Same flow, using the messengerLite package; the text is built inline from the getters.
     */
    public class Share2MessageLite implements IShare {
        @Override
        public void onShareClick(Fragment fragment, ShareAppInfo shareAppInfo) {
            if (fragment != null && !fragment.getActivity().isFinishing()) {
                if (hasInstall(fragment.getContext(), messengerLite)) {
                    Intent intent = new Intent();
                    intent.setPackage(messengerLite);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareAppInfo.getShareTitle() + "\n" + shareAppInfo.getShareUrl());
                    intent.setType(TYPE_TEXT_PLAN);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivityForResult(intent, REQUEST_CODE);
                } else {
                    Toast.makeText(fragment.getContext(), "You don't have this app", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Same flow, using the discord package.
     */
    public class Share2Discord implements IShare {
        @Override
        public void onShareClick(Fragment fragment, ShareAppInfo shareAppInfo) {
            if (fragment != null && !fragment.getActivity().isFinishing()) {
                if (hasInstall(fragment.getContext(), discord)) {
                    Intent intent = new Intent();
                    intent.setPackage(discord);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareAppInfo.getShareTitle() + "\n" + shareAppInfo.getShareUrl());
                    intent.setType(TYPE_TEXT_PLAN);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivityForResult(intent, REQUEST_CODE);
                } else {
                    Toast.makeText(fragment.getContext(), "You don't have this app", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Same flow, using the telegram package.
     */
    public class Share2Telegram implements IShare {
        @Override
        public void onShareClick(Fragment fragment, ShareAppInfo shareAppInfo) {
            if (fragment != null && !fragment.getActivity().isFinishing()) {
                if (hasInstall(fragment.getContext(), telegram)) {
                    Intent intent = new Intent();
                    intent.setPackage(telegram);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareAppInfo.getShareTitle() + "\n" + shareAppInfo.getShareUrl());
                    intent.setType(TYPE_TEXT_PLAN);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivityForResult(intent, REQUEST_CODE);
                } else {
                    Toast.makeText(fragment.getContext(), "You don't have this app", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Same flow, using the messenger package.
     */
    public class Share2Messenger implements IShare {
        @Override
        public void onShareClick(Fragment fragment, ShareAppInfo shareAppInfo) {
            if (fragment != null && !fragment.getActivity().isFinishing()) {
                if (hasInstall(fragment.getContext(), messenger)) {
                    Intent intent = new Intent();
                    intent.setPackage(messenger);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareAppInfo.getShareTitle() + "\n" + shareAppInfo.getShareUrl());
                    intent.setType(TYPE_TEXT_PLAN);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivityForResult(intent, REQUEST_CODE);
                } else {
                    Toast.makeText(fragment.getContext(), "You don't have this app", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Same check and toast, using the instagram package, but without FLAG_ACTIVITY_NEW_TASK and
     * with a boolean skip_preview extra set to true.
     */
    public class Share2Instagram implements IShare {
        @Override
        public void onShareClick(Fragment fragment, ShareAppInfo shareAppInfo) {
            if (fragment != null && !fragment.getActivity().isFinishing()) {
                if (hasInstall(fragment.getContext(), instagram)) {
                    Intent intent = new Intent();
                    intent.setPackage(instagram);
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareAppInfo.getShareTitle() + "\n" + shareAppInfo.getShareUrl());
                    intent.putExtra("skip_preview", true);
                    intent.setType(TYPE_TEXT_PLAN);
                    fragment.startActivityForResult(intent, REQUEST_CODE);
                } else {
                    Toast.makeText(fragment.getContext(), "You don't have this app", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Pinned to the whatsApp package with ACTION_SEND_MULTIPLE, the skip_preview extra and no
     * NEW_TASK flag; the text has the same title-newline-URL form.
     */
    public class Share2WhatsApp implements IShare {
        @Override
        public void onShareClick(Fragment fragment, ShareAppInfo shareAppInfo) {
            if (fragment != null && !fragment.getActivity().isFinishing()) {
                if (hasInstall(fragment.getContext(), whatsApp)) {
                    Intent intent = new Intent();
                    intent.setPackage(whatsApp);
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.putExtra(Intent.EXTRA_TEXT, shareAppInfo.getShareTitle() + "\n" + shareAppInfo.getShareUrl());
                    intent.putExtra("skip_preview", true);
                    intent.setType(TYPE_TEXT_PLAN);
                    fragment.startActivityForResult(intent, REQUEST_CODE);
                } else {
                    Toast.makeText(fragment.getContext(), "You don't have this app", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Shares through the Facebook SDK dialog instead of an intent. Construct it with the
     * CallbackManager that should receive the outcome.
     */
    public class Share2Facebook implements IShare {
        /**
         * Supplied by the caller; the dialog's result callback is registered on it.
         */
        private CallbackManager mCallbackManager;

        public Share2Facebook(CallbackManager mCallbackManager) {
            this.mCallbackManager = mCallbackManager;
        }

        @Override
        public void onShareClick(Fragment fragment, ShareAppInfo shareAppInfo) {
            // When canShow returns false, the click does nothing and shows no toast.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                // Only the URL is shared and the title is not used. Uri.parse needs a non-null URL
                // string.
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(shareAppInfo.getShareUrl()))
                        .build();
                ShareDialog shareDialog = new ShareDialog(fragment);
                // Each outcome is only logged under TAG and nothing is returned to the caller.
                // REQUEST_CODE ties this callback to results forwarded to mCallbackManager.
                shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        Timber.tag(TAG).i("share facebook onSuccess.");
                    }

                    @Override
                    public void onCancel() {
                        Timber.tag(TAG).i("share facebook onCancel.");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        Timber.tag(TAG).i("share facebook onError.");
                    }
                }, REQUEST_CODE);
                // Shown after registering, so the callback is in place before any result can
                // arrive.
                shareDialog.show(content);
            }
        }
    }
}
