/*
 * Shows the IDialog dialogs with the platform's AlertDialog, plus a DialogFragment that wraps a
 * ProgressDialog. Button and item clicks pass on the platform's which value, and a null callback
 * just lets the dialog close.
 */
package net.duohuo.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * IDialog on the platform's AlertDialog.
 */
public class AlertIDialog implements IDialog {

    @Override
    public void showDialog(Context context, String title, String msg, DialogCallBack callBack) {
        // The short form supplies the default labels for the cancel and confirm buttons.
        showDialog(context, title, msg, "取消", "确定", callBack);
    }

    @Override
    public void showDialog(Context context, String title, String msg, String cancelText, String okText, final DialogCallBack callBack) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callBack != null) {
                    callBack.onClick(which);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg)
                .setNegativeButton(cancelText, listener).setPositiveButton(okText, listener);
        // An empty or null title is left unset, so no empty title bar appears.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    @Override
    public void showItemDialog(Context context, String title, CharSequence[] items, final DialogCallBack callBack) {
        new AlertDialog.Builder(context).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For a list, which is the index of the chosen entry in items.
                if (callBack != null) {
                    callBack.onClick(which);
                }
            }
        }).show();
    }

    @Override
    public DialogFragment showProgress(Context context) {
        ProgressFragment fragment = new ProgressFragment();
        // The context must be an Activity; any other context fails with ClassCastException. The
        // fragment is added under the tag "progress".
        fragment.show(((Activity) context).getFragmentManager(), "progress");
        return fragment;
    }

    public static class ProgressFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Building the dialog in onCreateDialog lets the fragment manager build it again when
            // the fragment is recreated, for instance after a rotation.
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setMessage("加载中...");
            return dialog;
        }
    }
}
