/*
 * Lets hooks answer a page's confirm dialog without the X5 type; each method forwards to the
 * wrapped result.
 */
package webview;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class JsResultWrapper {

    JsResult jsResult;

    public JsResultWrapper(JsResult jsResult) {
        this.jsResult = jsResult;
    }

    public void cancel() {
        jsResult.cancel();
    }

    public void confirm() {
        jsResult.confirm();
    }
}
