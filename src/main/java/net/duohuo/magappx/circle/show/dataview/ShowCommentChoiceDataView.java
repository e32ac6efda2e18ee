/*
 * Shows the comment list's filter and sort controls and reports each tap through a
 * CommentChoiceCallback. The poster and order buttons toggle local flags, update their own labels,
 * and pass the new flag on. The hot button always reports true. The host must set the callback to
 * hear any choice.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.solrotix.R;

/**
 * The comment list's choices: only the poster's, the hottest, or by time (oldest or newest
 * first).
 */
public class ShowCommentChoiceDataView extends DataView<String> {

    public interface CommentChoiceCallback {
        void isPoster(boolean isPoster);

        void isHot(boolean isHot);

        void order(boolean order);
    }

    /**
     * May stay null; every tap checks for it, so taps before it is set change only the labels and
     * flags.
     */
    CommentChoiceCallback callback;
    /**
     * Starts false, which means all comments are shown.
     */
    boolean poster;
    /**
     * Starts false; the first order tap makes it true, shows "正序" and reports true.
     */
    boolean asc;

    public ShowCommentChoiceDataView(Context context) {
        super(context);
        setView(View.inflate(context, R.layout.comment_choice_view, null));
        final TextView posterV = getRootView().findViewById(R.id.choice_poster);
        final TextView orderV = getRootView().findViewById(R.id.choice_order);
        posterV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label shows the opposite of the current filter, which is what the next tap
                // would switch to.
                poster = !poster;
                posterV.setText(poster ? "全部评论" : "只看作者");
                if (callback != null) {
                    callback.isPoster(poster);
                }
            }
        });
        getRootView().findViewById(R.id.choice_hot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // No state is kept for this button, so repeated taps report true each time.
                    callback.isHot(true);
                }
            }
        });
        orderV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on every tap, so the callback alternates true, false, true.
                asc = !asc;
                orderV.setText(asc ? "正序" : "倒序");
                if (callback != null) {
                    callback.order(asc);
                }
            }
        });
    }

    public void setCommentChoiceCallback(CommentChoiceCallback callback) {
        this.callback = callback;
    }

    /** What the comments are on ("video"): the title of the choices. */
    @Override
    public void bindView(String type) {
        ((TextView) getRootView().findViewById(R.id.choice_title)).setText("video".equals(type) ? "视频评论" : "评论");
    }
}
