/*
 * Holds a file chooser's parameters from the com.tencent.smtt.sdk WebChromeClient in a
 * package-visible field, and does nothing else.
 */
package webview;

import com.tencent.smtt.sdk.WebChromeClient;

public class FileChooserParamsWrapper {

    WebChromeClient.FileChooserParams fileChooserParams;

    public FileChooserParamsWrapper(WebChromeClient.FileChooserParams fileChooserParams) {
        this.fileChooserParams = fileChooserParams;
    }
}
