/*
 * Receives the string reply that MagFileReader gets from the X5 file reader.
 */
package webview;

public interface IFileCallback {

    // 文件打开结果回调
    void onReceiveValue(String value);
}
