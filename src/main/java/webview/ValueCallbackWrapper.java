/*
 * Forwards a value of type T to the wrapped X5 ValueCallback; here it carries file chooser
 * results.
 */
package webview;

import com.tencent.smtt.sdk.ValueCallback;

public class ValueCallbackWrapper<T> {

    ValueCallback valueCallback;

    public ValueCallbackWrapper(ValueCallback<T> valueCallback) {
        this.valueCallback = valueCallback;
    }

    public void onReceiveValue(T uri) {
        valueCallback.onReceiveValue(uri);
    }
}
