/*
 * Wraps the Tencent X5 WebView so that subclasses handle page events through abstract hooks
 * instead of the X5 client classes. Every constructor runs init, which applies settings and
 * installs MagWebViewClient and an anonymous WebChromeClient, and then clickListener for long
 * presses on images. Both clients forward events to the hooks, wrapping X5 objects such as
 * JsResult, ValueCallback and SslErrorHandler in this package's wrapper types. Database, app cache
 * and geolocation data share one folder made by getExternalFilesDir. initX5Env is static and sets
 * up the X5 core apart from any view.
 */
package webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.HashMap;

public abstract class AbstractBizWebView extends WebView {
    protected String baseUrl;
    /**
     * The user agent as the settings reported it in init, kept before setUserAgentString can
     * replace it.
     */
    protected String defaultUserAgent;

    public AbstractBizWebView(Context context) {
        // Passes null attributes, so this constructor also runs init and clickListener.
        this(context, null);
    }

    public AbstractBizWebView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
        clickListener();
    }

    public AbstractBizWebView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
        clickListener();
    }

    private void init() {
        setWebViewClient(new MagWebViewClient());
        // On KitKat and later, images load with the page. On older versions they start off, and
        // onPageStarted turns them back on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSettings().setLoadsImagesAutomatically(true);
        } else {
            getSettings().setLoadsImagesAutomatically(false);
        }
        WebSettings webSettings = getSettings();
        // A failure here is only logged, so init goes on to the remaining settings.
        try {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0: 允许混合内容
            webSettings.setMixedContentMode(0);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Both paths come from this class's getExternalFilesDir, so they name the same webview
        // folder and create it on first use.
        String dir = this.getExternalFilesDir("webview").getPath();
        webSettings.setDatabasePath(dir);
        // 8 MB app cache: 1024 * 1024 * 8 = 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = this.getExternalFilesDir("webview").getPath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        //设置缓存的模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        defaultUserAgent = webSettings.getUserAgentString();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        this.requestFocus();
        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
                // The hook runs before the dialog appears. The dialog cannot be dismissed without
                // a choice, so the callback always gets an answer.
                AbstractBizWebView.this.onGeolocationPermissionsShowPrompt();
                // The page gets the location only when the user allows it, and only this once.
                DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
                    }
                };
                new AlertDialog.Builder(getContext()).setMessage(origin + " 请求获取您的位置")
                        .setPositiveButton("允许", answer).setNegativeButton("拒绝", answer).setCancelable(false).show();
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                AbstractBizWebView.this.onReceivedTitle(s);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                // The alert is confirmed at once, so the page's script carries on without waiting
                // for whatever the hook shows; returning true suppresses the default dialog.
                AbstractBizWebView.this.onJsAlert(s1);
                jsResult.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult result) {
                // Unlike alerts, the result is left open here. The hook must call confirm or
                // cancel on the wrapper, or the page's script stays blocked.
                AbstractBizWebView.this.onJsConfirm(s1, new JsResultWrapper(result));
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
                AbstractBizWebView.this.openFileChooser(new ValueCallbackWrapper<>(valueCallback), s, s1);
            }

            @Override
            public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // This works because init enabled multiple windows. A new window gets a throwaway
                // WebView whose first navigation is passed to onCreateWindow as a URL and not
                // loaded, so the subclass decides where it opens.
                WebView newWebView = new WebView(webView.getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        AbstractBizWebView.this.onCreateWindow(url);
                        return true;
                    }
                });
                // The transport must receive the new view and the message must be sent, or the
                // engine never hands over the window's first URL.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                AbstractBizWebView.this.onShowFileChooser(new ValueCallbackWrapper<>(valueCallback), new FileChooserParamsWrapper(fileChooserParams));
                // Returning true keeps the request open, so the hook must pass a result, possibly
                // null, to the wrapper to end it.
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                AbstractBizWebView.this.onProgressChanged(i);

            }

            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame takes the place of the video loading view.
                FrameLayout frameLayout = new FrameLayout(AbstractBizWebView.this.getContext());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                AbstractBizWebView.this.onShowCustomView(view, new CustomViewCallbackWrapper(customViewCallback));
            }

            @Override
            public void onHideCustomView() {
                AbstractBizWebView.this.onHideCustomView();
            }
        });
    }

    private void clickListener() {
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only long presses on an image, or on an image inside a link, are consumed, and
                // they pass the hit's extra string to onResClickRecognit. Other presses return
                // false, so the default long press still runs.
                HitTestResult result = getHitTestResult();
                if (result.getType() == HitTestResult.IMAGE_TYPE ||
                        result.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    AbstractBizWebView.this.onResClickRecognit(result.getExtra());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Applies to later loads. defaultUserAgent still holds the agent read in init, so subclasses
     * can extend it.
     */
    protected void setUserAgentString(String userAgent) {
        this.getSettings().setUserAgentString(userAgent);
    }

    /**
     * Uses the app's external files when storage is mounted, else the internal cache, then adds
     * duohuo and path, creating each level. For example, "webview" with storage mounted gives
     * <external files>/duohuo/webview.
     */
    public File getExternalFilesDir(String path) {
        File file;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File cacheDir = getContext().getCacheDir();
            file = new File(cacheDir, "/duohuo");
        } else {
            file = new File(getContext().getExternalFilesDir(null).getAbsolutePath() + "/duohuo");
        }
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(file.getAbsolutePath() + "/" + path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Subclasses return a WebResourceResponseSon to serve a URL from their own data, or null to
     * leave it to the engine.
     */
    protected abstract WebResourceResponseSon shouldInterceptRequest(String url);

    /**
     * The subclass alone decides whether to proceed or cancel, since MagWebViewClient adds no
     * default handling.
     */
    protected abstract void onReceivedSslError(SslErrorHandlerWrapper SslErrorHandlerWrapper);

    protected abstract void onReceivedError(int errorCode, String description, String failingUrl);

    protected abstract void onPageStarted(String url);

    protected abstract void onPageFinished();

    /**
     * byUser is true only when the view has no hit-test result at that moment. Returning true
     * stops the engine from loading the URL.
     */
    protected abstract boolean shouldOverrideUrlLoading(String s, boolean byUser);

    /**
     * Called before the permission dialog is shown; it has no say in the answer.
     */
    protected abstract void onGeolocationPermissionsShowPrompt();

    protected abstract void onReceivedTitle(String title);

    /**
     * Gets only the message text; by then the alert is already confirmed.
     */
    protected abstract void onJsAlert(String message);

    protected abstract void onJsConfirm(String message, JsResultWrapper result);

    /**
     * The older file chooser path gets a single URI; onShowFileChooser gets an array.
     */
    protected abstract void openFileChooser(ValueCallbackWrapper<Uri> uploadFile, String AcceptType, String capture);

    /**
     * Gets the URL that a page tried to open in a new window.
     */
    protected abstract void onCreateWindow(String url);

    protected abstract void onShowFileChooser(ValueCallbackWrapper<Uri[]> filePathCallback, FileChooserParamsWrapper fileChooserParams);

    /**
     * Calling onCustomViewHidden on the wrapper tells the engine the custom view is gone.
     */
    protected abstract void onShowCustomView(View view, CustomViewCallbackWrapper callback);

    protected abstract void onHideCustomView();

    /**
     * Gets load progress as a percentage, 0 to 100.
     */
    protected abstract void onProgressChanged(int i);

    /**
     * Gets the extra string of a long-pressed image hit.
     */
    public abstract void onResClickRecognit(String url);

    /**
     * Forwards the engine's page events to the outer hooks. A page start also turns image loading
     * back on if init left it off.
     */
    public class MagWebViewClient extends WebViewClient {
        public MagWebViewClient() {
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return AbstractBizWebView.this.shouldOverrideUrlLoading(url, view.getHitTestResult() == null);
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AbstractBizWebView.this.onPageFinished();
        }

        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            // Turns images back on if they were off before KitKat, so they load from the first
            // page onward.
            if (!AbstractBizWebView.this.getSettings().getLoadsImagesAutomatically()) {
                AbstractBizWebView.this.getSettings().setLoadsImagesAutomatically(true);
            }
            AbstractBizWebView.this.onPageStarted(url);

        }

        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Passes the error code, description and failing URL through to the hook unchanged.
            AbstractBizWebView.this.onReceivedError(errorCode, description, failingUrl);
        }

        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            AbstractBizWebView.this.onReceivedSslError(new SslErrorHandlerWrapper(sslErrorHandler));
        }

        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            WebResourceResponseSon response = AbstractBizWebView.this.shouldInterceptRequest(s);
            // A non-null response replaces the engine's own load; null falls back to the default.
            if (response != null) {
                return response;
            }
            return super.shouldInterceptRequest(webView, s);
        }


    }

    /**
     * Sets two TBS options, then starts loading the X5 core. Both callbacks are empty, so the
     * caller learns nothing of when or whether loading finishes.
     */
    public static void initX5Env(Context context) {
        HashMap map = new HashMap();
        map.put("use_speedy_classloader", Boolean.valueOf(true));
        map.put("use_dexloader_service", Boolean.valueOf(true));
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
            }

            public void onCoreInitFinished() {

            }
        });
    }

}
