/*
 * Inflates comment_item, finds its views once in the constructor, and fills them from each Comment
 * in bindView. A click on the applaud text runs applaud, which posts to the add or cancel URL.
 * Only when the post succeeds does it change the Comment in place and call notifyChange so the row
 * redraws. A failed post leaves the row and the model as they were.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.common.comp.comment.CommentInfo;
import net.duohuo.magappx.common.dataview.model.Comment;
import net.solrotix.R;

/**
 * A comment row ("comment"): author, time, text and applauds; its applaud is added or cancelled
 * through the URLs of the adapter's "commenttag" CommentInfo.
 */
public class CommentDataView extends DataView<Comment> {

    final FrescoImageView headV;
    final TextView nameV;
    final TextView timeV;
    final TextView contentV;
    final TextView applaudV;

    public CommentDataView(Context context) {
        super(context);
        setView(View.inflate(context, R.layout.comment_item, null));
        headV = getRootView().findViewById(R.id.head);
        nameV = getRootView().findViewById(R.id.name);
        timeV = getRootView().findViewById(R.id.create_time);
        // The content id comes from the core library's resources, not this app's R, so
        // comment_item must use that id for its text view.
        contentV = getRootView().findViewById(net.duohuo.core.R.id.content);
        applaudV = getRootView().findViewById(R.id.applaud);
        applaudV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applaud();
            }
        });
    }

    @Override
    public void bindView(Comment comment) {
        headV.loadView(comment.getUserHead(), R.drawable.default_avatar, true);
        nameV.setText(comment.getUserName());
        timeV.setText(comment.getCreateTime());
        contentV.setText(comment.getContent());
        // For example, an applauded comment with count 3 shows 已赞 3, and one not applauded shows 赞
        // 3.
        applaudV.setText((comment.isApplaud() ? "已赞 " : "赞 ") + comment.getApplaudCount());
    }

    void applaud() {
        final Comment comment = getData();
        CommentInfo info = (CommentInfo) get("commenttag");
        // A click before any data is bound, or without a commenttag value, returns here and sends
        // nothing.
        if (comment == null || info == null) {
            return;
        }
        // The direction is fixed at click time and captured in add, so the success handler applies
        // the same change the request asked for.
        final boolean add = !comment.isApplaud();
        Net net = Net.url(add ? info.getCommentApplaudAddUrl() : info.getCommentApplaudCancelUrl());
        net.param("comment_id", comment.getId());
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    comment.setApplaud(add);
                    // The count never drops below zero: cancelling at 0 gives max(0, -1) = 0, and
                    // adding at 4 gives 5.
                    comment.setApplaudCount(Math.max(0, comment.getApplaudCount() + (add ? 1 : -1)));
                    notifyChange();
                }
            }
        });
    }
}
