/*
 * Opens a local file in the X5 file reader with fixed options and passes its string reply to an
 * optional IFileCallback. closeFileReader closes the reader for the given context.
 */
package webview;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.HashMap;

public class MagFileReader {

    public static void openFileReader(Context context, String path, final IFileCallback fileCallback) {
        HashMap<String, String> localBundle = new HashMap<String, String>();
        localBundle.put("local", "true");
        localBundle.put("style", "1");
        localBundle.put("allowAutoDestory", "true");
        QbSdk.openFileReader(context, path, localBundle, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                // The callback may be null, in which case the reply is dropped.
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(s);
                }
            }
        });
    }

    public static void closeFileReader(Context context) {
        QbSdk.closeFileReader(context);
    }
}
