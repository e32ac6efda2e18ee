package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.common.dataview.CommentDataView;
import net.duohuo.magappx.common.dataview.model.Comment;
import net.solrotix.R;

import java.util.List;

/**
 * The hot comments above the comment list (hidden when there are none); they applaud through the
 * list's adapter.
 */
public class ShowHotCommentDataView extends DataView<List<Comment>> {

    BeanAdapter adapter;
    final ViewGroup listV;

    public ShowHotCommentDataView(Context context) {
        super(context);
        setView(View.inflate(context, R.layout.comment_hot_view, null));
        listV = getRootView().findViewById(R.id.comment_hot_list);
    }

    /** The comment list's adapter, whose values the rows read. */
    public void setAdapter(BeanAdapter adapter) {
        // Rows take the adapter when they are made, so set it before bindView. A later change does
        // not reach existing rows.
        this.adapter = adapter;
    }

    @Override
    public void bindView(List<Comment> comments) {
        // Cleared so that binding again does not duplicate rows.
        listV.removeAllViews();
        for (Comment comment : comments) {
            CommentDataView row = new CommentDataView(getContext());
            row.setAdapter(adapter, 0);
            row.setData(comment);
            listV.addView(row.getRootView());
        }
        // An empty list hides the whole box.
        getRootView().findViewById(R.id.comment_hot_box).setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
