package net.duohuo.core.dialog;

import android.app.DialogFragment;
import android.content.Context;

/**
 * The app's dialogs; Ioc hands out the implementation bound at start.
 */
public interface IDialog {

    /** A message with 取消 and 确定. */
    void showDialog(Context context, String title, String msg, DialogCallBack callBack);

    /**
     * cancelText and okText take the place of 取消 and 确定.
     */
    void showDialog(Context context, String title, String msg, String cancelText, String okText, DialogCallBack callBack);

    /** A list of choices; the callback gets the index. */
    void showItemDialog(Context context, String title, CharSequence[] items, DialogCallBack callBack);

    /** A progress spinner; dismiss the returned fragment to close it. */
    DialogFragment showProgress(Context context);
}
