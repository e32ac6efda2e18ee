package net.duohuo.magappx.common.comp.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The share sheet for a Share: the social apps' share SDK is not part of this build, so it
 * offers the system's share (which reaches any installed app) and copying the link.
 */
public class SharePopWindow {

    final Activity activity;
    Share share;

    public SharePopWindow(Activity activity) {
        this.activity = activity;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    /** This sheet has no share-as-picture card to hide. */
    public void hideShareCard() {
    }

    /** This sheet has no extra functions (favourite, report) to hide. */
    public void hideOtherFunction() {
    }

    /**
     * setShare must come first, because share.title is read here and share.url when an item is
     * picked. The dialog sits on the activity passed here, but the constructor's activity starts
     * the chooser and reaches the clipboard.
     */
    public AlertDialog show(Activity activity) {
        final List<String> items = new ArrayList<>();
        items.add("分享到…");
        items.add("复制链接");
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(share.title)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the item's index in the order items were added above: 0 is the
                        // system share, 1 is copying the link.
                        if (which == 0) {
                            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                                    .putExtra(Intent.EXTRA_SUBJECT, share.title)
                                    .putExtra(Intent.EXTRA_TEXT, share.title + " " + share.url);
                            // createChooser makes the system show its picker every time instead of
                            // a remembered default app.
                            SharePopWindow.this.activity.startActivity(Intent.createChooser(send, "分享"));
                        } else {
                            ClipboardManager clipboard = (ClipboardManager) SharePopWindow.this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            // The title is only the clip's label; the url is what gets pasted.
                            clipboard.setPrimaryClip(ClipData.newPlainText(share.title, share.url));
                            Toast.makeText(SharePopWindow.this.activity, "链接已复制", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("取消", null).create();
        dialog.show();
        return dialog;
    }
}
