/*
 * Shows the configured labels as an AlertDialog list with a 取消 button. Tapping a label reports its
 * zero-based index to the listener, while 取消 reports nothing.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A list of actions with 取消; the listener gets the index of the chosen one.
 */
public class ActionSheet {

    public interface OnActionClickListener<T> {
        void onAction(T result);
    }

    final Context context;
    /**
     * The list starts empty, so calling show without setItems gives a dialog with only the cancel
     * button.
     */
    String[] items = new String[0];
    OnActionClickListener<Integer> listener;

    public ActionSheet(Context context) {
        this.context = context;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public void setOnActionClickListener(OnActionClickListener<Integer> listener) {
        this.listener = listener;
    }

    /**
     * The dialog is built on the activity passed here, not on the constructor's context.
     */
    public void show(Activity activity) {
        new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a listener, a tap only closes the dialog.
                if (listener != null) {
                    listener.onAction(which);
                }
            }
        }).setNegativeButton("取消", null).show();
    }
}
