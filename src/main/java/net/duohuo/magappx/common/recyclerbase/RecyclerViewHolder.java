/*
 * Wraps one inflated row and caches its child views by id, so each view is looked up with
 * findViewById once per holder and reused when the holder is recycled.
 */
package net.duohuo.magappx.common.recyclerbase;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a RecyclerCommonAdapter; getView finds (and keeps) the row's views by id.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // An id missing from the row stores null, which reads back as a miss, so that id is
        // searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller.
        return (V) view;
    }

    public View getConvertView() {
        return itemView;
    }
}
