/*
 * Passes proceed and cancel through to the engine's X5 SSL error handler, so subclasses settle an
 * SSL error through a type in this package.
 */
package webview;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

public class SslErrorHandlerWrapper implements SslErrorHandler {

    private SslErrorHandler sslErrorHandler;

    public SslErrorHandlerWrapper(SslErrorHandler sslErrorHandler) {
        this.sslErrorHandler = sslErrorHandler;
    }

    @Override
    public void proceed() {
        sslErrorHandler.proceed();
    }

    @Override
    public void cancel() {
        sslErrorHandler.cancel();
    }
}
