/*
 * Shows a web page in a dialog window. newInstance stores a WebDialogBean and a server-error flag
 * in the arguments, and onCreate reads them back. onCreateView then sets up the dialog window and
 * WebView, loads one of two page URLs under AppConfig's host keyed by the bean's tid, and sizes
 * the container from the bean's width and height. When the dialog is dismissed, the listener given
 * to setOnClickListener is called.
 */
package com.belsaren.mango.tubeflim.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.WebDialogBean;
import com.belsaren.mango.tubeflim.models.UserInfo;
import com.belsaren.mango.tubeflim.utils.AppConfig;
import com.belsaren.mango.tubeflim.utils.DbUtils;
import com.belsaren.mango.tubeflim.utils.ScreenUtil;

public class WebViewDialogFragment extends DialogFragment {
    private static final String SHOW_DATA = "SHOW_DATA";
    private static final String IS_SERVER_ERROR = "IS_SERVER_ERROR";
    /**
     * The three %s take the tid, the fixed login scheme passed in onCreateView, and the user id,
     * so a tid of "7" with no stored user ends in
     * "webtips/7/tips.html?loginScheme=…&userId=default". Being static final, both templates take
     * the host once, when the class loads.
     */
    private static final String loadUrl = AppConfig.getHost() + "webtips/%s/tips.html?loginScheme=%s&userId=%s";
    /**
     * Used when the server-error flag is set and takes only the tid.
     */
    private static final String serverErrorUrl = AppConfig.getHost() + "webtips/%s/tips.html";
    private WebDialogBean mWebDialogBean;
    private boolean isServerError = false;
    /**
     * Called from onDismiss, so it fires however the dialog closes, including the close icon and
     * taps outside.
     */
    private DialogInterface.OnDismissListener mOnClickListener;

    public void setOnClickListener(DialogInterface.OnDismissListener listener) {
        this.mOnClickListener = listener;
    }

    public static WebViewDialogFragment newInstance(WebDialogBean bean) {
        return newInstance(bean, false);
    }

    public static WebViewDialogFragment newInstance(WebDialogBean bean, boolean isServerError) {
        WebViewDialogFragment fragment = new WebViewDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(SHOW_DATA, bean);
        args.putBoolean(IS_SERVER_ERROR, isServerError);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            mWebDialogBean = (WebDialogBean) getArguments().getSerializable(SHOW_DATA);
            isServerError = getArguments().getBoolean(IS_SERVER_ERROR);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Without a bean or a dialog, nothing below runs and the default view creation is used.
        if (mWebDialogBean == null || dialog == null)
            return super.onCreateView(inflater, container, savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View inflate = inflater.inflate(R.layout.fragment_webview_dialog, container, false);
        // Gives the window a transparent background, no padding, centered gravity, full width, and
        // wrap-content height.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> dismiss());
        ProgressBar progressBar = inflate.findViewById(R.id.progress_bar);
        WebView wv_link = inflate.findViewById(R.id.web_view_dialog);
        wv_link.setBackgroundColor(Color.parseColor("#00000000"));
        wv_link.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wv_link.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Hides the spinner once loading reports 100 percent.
                if (newProgress >= 100)
                    progressBar.setVisibility(View.GONE);
            }
        });
        UserInfo userInfo4Db = DbUtils.getUserInfo4Db();
        // "default" is sent when no user is stored or the stored id is empty.
        String userId = "default";
        if (userInfo4Db != null && !TextUtils.isEmpty(userInfo4Db.getUserId())) {
            userId = userInfo4Db.getUserId();
        }
        if (isServerError){
            wv_link.loadUrl(String.format(serverErrorUrl, mWebDialogBean.tid));
        }else {
            wv_link.loadUrl(String.format(loadUrl, mWebDialogBean.tid, "psDROFqg", userId));
        }
        RelativeLayout rl_container = inflate.findViewById(R.id.rl_container);
        ViewGroup.LayoutParams layoutParams = rl_container.getLayoutParams();
        // The bean's width and height are dp values, converted to pixels. The params object is
        // changed in place, and invalidate then asks the container to redraw.
        layoutParams.width = ScreenUtil.dip2px(getContext(), mWebDialogBean.width);
        layoutParams.height = ScreenUtil.dip2px(getContext(), mWebDialogBean.height);
        rl_container.invalidate();
        return inflate;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dismiss listener is called after the superclass handles the dismissal.
        super.onDismiss(dialog);
        if (mOnClickListener != null)
            mOnClickListener.onDismiss(dialog);
    }
}
