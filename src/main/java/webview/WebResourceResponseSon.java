/*
 * A response type in this package for shouldInterceptRequest, built from a MIME type, an encoding
 * and a data stream.
 */
package webview;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.InputStream;

public class WebResourceResponseSon extends WebResourceResponse {

    public WebResourceResponseSon(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }

}
