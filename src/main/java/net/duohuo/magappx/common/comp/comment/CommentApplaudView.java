/*
 * Binds a `CommentInfo` to a bar showing the comment count, an applaud toggle and share.
 * `bindView` writes the count and the applaud label. Tapping applaud posts to the add or cancel
 * URL, chosen by the current state. On success it flips the state, adjusts the count, calls
 * `notifyChange` and tells the callback; on failure nothing changes. Share taps go to the listener
 * if one is set.
 */
package net.duohuo.magappx.common.comp.comment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.common.activity.CommentActivity;
import net.solrotix.R;

/**
 * The bar under a content: its comment count, its applaud (added or cancelled through the
 * CommentInfo's URLs) and share. The host handles the comment box and the count's tap.
 */
public class CommentApplaudView extends DataView<CommentInfo> {

    public interface ApplaudCallBck {
        void onApplaudCallBck(Boolean isAdd);
    }

    public interface shareListenClick {
        void shareClick();
    }

    final TextView commentCountV;
    final TextView applaudV;
    ApplaudCallBck applaudCallBck;
    shareListenClick shareListen;

    /**
     * The bar must contain the `comment_count`, `applaud` and `share` ids.
     */
    public CommentApplaudView(Context context, View bar) {
        super(context);
        setView(bar);
        commentCountV = bar.findViewById(R.id.comment_count);
        applaudV = bar.findViewById(R.id.applaud);
        applaudV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applaud();
            }
        });
        bar.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListen != null) {
                    shareListen.shareClick();
                }
            }
        });
    }

    /** Comments are written from the host's comment box, not from this bar, so nothing is told here. */
    public void setCommentCallBack(CommentActivity.CommentCallBack callBack) {
    }

    public void setApplaudCallback(ApplaudCallBck callback) {
        this.applaudCallBck = callback;
    }

    public void setShareListen(shareListenClick listener) {
        this.shareListen = listener;
    }

    @Override
    public void bindView(CommentInfo info) {
        commentCountV.setText(String.valueOf(info.getCommentCount()));
        // For example, applauded with count 5 shows "已赞 5"; not applauded shows "赞 5".
        applaudV.setText((info.isApplaud() ? "已赞 " : "赞 ") + info.getApplaudCount());
        applaudV.setSelected(info.isApplaud());
    }

    void applaud() {
        final CommentInfo info = getData();
        // A tap before any data is bound does nothing.
        if (info == null) {
            return;
        }
        // The direction comes from the state at the time of the tap; the stored state changes only
        // when a successful response arrives.
        final boolean add = !info.isApplaud();
        Net net = Net.url(add ? info.getApplaudAddUrl() : info.getApplaudCancelUrl());
        // The same key and value are sent for both add and cancel.
        net.param(info.getApplaudKey(), info.getApplaudValue());
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    info.setApplaud(add);
                    // The count is floored at 0: cancelling at 0 stays 0. Adding at 5 gives 6.
                    info.setApplaudCount(Math.max(0, info.getApplaudCount() + (add ? 1 : -1)));
                    notifyChange();
                    if (applaudCallBck != null) {
                        applaudCallBck.onApplaudCallBck(add);
                    }
                }
            }
        });
    }
}
