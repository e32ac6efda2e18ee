/*
 * Hides the X5 CustomViewCallback type from subclasses; onCustomViewHidden goes straight to the
 * wrapped callback.
 */
package webview;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class CustomViewCallbackWrapper {

    IX5WebChromeClient.CustomViewCallback customViewCallback;

    public CustomViewCallbackWrapper(IX5WebChromeClient.CustomViewCallback customViewCallback) {
        this.customViewCallback = customViewCallback;
    }

    public void onCustomViewHidden() {
        this.customViewCallback.onCustomViewHidden();
    }

}
