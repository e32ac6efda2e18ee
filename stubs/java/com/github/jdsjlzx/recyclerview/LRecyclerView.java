/*
 * Stand-in for the pull-to-refresh RecyclerView library (see OnRefreshListener): a RecyclerView
 * that refreshes when pulled down at its top and asks for more when scrolled to its end.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    OnRefreshListener onRefreshListener;
    OnLoadMoreListener onLoadMoreListener;
    float downY = -1;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && !canScrollVertically(1) && onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /**
     * This stub shows no refresh header. It calls the refresh listener only when a touch that
     * starts at the top ends more than 80dp lower, while the library's header follows the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = canScrollVertically(-1) ? -1 : e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
            if (e.getY() - downY > getResources().getDisplayMetrics().density * 80 && onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
            downY = -1;
        }
        return super.onTouchEvent(e);
    }
}
