package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.LogUtil;
import net.duohuo.magappx.UrlScheme;

import webview.AbstractBizWebView;
import webview.CustomViewCallbackWrapper;
import webview.FileChooserParamsWrapper;
import webview.JsResultWrapper;
import webview.SslErrorHandlerWrapper;
import webview.ValueCallbackWrapper;
import webview.WebResourceResponseSon;

/**
 * The app's web page view (X5): app links in a page open their screens, JavaScript alerts and
 * confirms use the app's dialogs, a page's title reaches the OnTitleListener, and new windows
 * open in this view.
 */
public class MagWebView extends AbstractBizWebView {

    public interface OnTitleListener {
        void onTitle(String title);
    }

    OnTitleListener onTitleListener;

    public MagWebView(Context context) {
        super(context);
    }

    public MagWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTitleListener(OnTitleListener listener) {
        onTitleListener = listener;
    }

    /** Loads the page from the network (http or https address). */
    public void loadFromNet(String url) {
        // Remembered as the base address before the page starts loading.
        baseUrl = url;
        loadUrl(url);
    }

    @Override
    protected WebResourceResponseSon shouldInterceptRequest(String url) {
        // null lets every request load from the network as usual.
        return null;
    }

    /** A page whose certificate can't be trusted is not shown. */
    @Override
    protected void onReceivedSslError(SslErrorHandlerWrapper handler) {
        // cancel stops the load instead of going on past the certificate error.
        handler.cancel();
    }

    @Override
    protected void onReceivedError(int errorCode, String description, String failingUrl) {
        LogUtil.e("MagWebView", errorCode + " " + description + " " + failingUrl);
    }

    @Override
    protected void onPageStarted(String url) {
    }

    @Override
    protected void onPageFinished() {
    }

    /** Links of the app open its screens; web addresses load here. */
    @Override
    protected boolean shouldOverrideUrlLoading(String url, boolean byUser) {
        // Only addresses in the app's own scheme are handled here; returning false lets the view
        // load the rest itself.
        if (url != null && url.startsWith(UrlScheme.appcode + "://")) {
            UrlScheme.toUrl(getContext(), url);
            return true;
        }
        return false;
    }

    @Override
    protected void onGeolocationPermissionsShowPrompt() {
    }

    @Override
    protected void onReceivedTitle(String title) {
        if (onTitleListener != null) {
            onTitleListener.onTitle(title);
        }
    }

    @Override
    protected void onJsAlert(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onJsConfirm(String message, final JsResultWrapper result) {
        // Both buttons settle result; a confirm left unsettled keeps the page's script waiting.
        Ioc.get(IDialog.class).showDialog(getContext(), "", message, new DialogCallBack() {
            @Override
            public void onClick(int which) {
                if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
                    result.confirm();
                } else {
                    result.cancel();
                }
            }
        });
    }

    /** There is no file picker for pages here: the page is told none was chosen. */
    @Override
    protected void openFileChooser(ValueCallbackWrapper<Uri> uploadFile, String acceptType, String capture) {
        // The callback must get a value, even null, or the page can't open a chooser again.
        uploadFile.onReceiveValue(null);
    }

    @Override
    protected void onShowFileChooser(ValueCallbackWrapper<Uri[]> filePathCallback, FileChooserParamsWrapper fileChooserParams) {
        filePathCallback.onReceiveValue(null);
    }

    @Override
    protected void onCreateWindow(String url) {
        // The new window's address replaces the current page in this view.
        loadUrl(url);
    }

    /** A page's full-screen video is not taken over: it is told to leave at once. */
    @Override
    protected void onShowCustomView(View view, CustomViewCallbackWrapper callback) {
        // Reporting it hidden at once keeps the page from waiting for a full-screen view.
        callback.onCustomViewHidden();
    }

    @Override
    protected void onHideCustomView() {
    }

    @Override
    protected void onProgressChanged(int progress) {
    }

    @Override
    public void onResClickRecognit(String url) {
    }
}
