/*
 * Keeps the rows in values, which a DataPage fills through its Receiver as each page arrives. Page
 * 1 replaces the rows and later pages are appended, then the whole list is redrawn. param, next,
 * refresh and the load callbacks are passed straight to the DataPage. Subclasses create the
 * holders, and each MagViewHolder draws the value at its position.
 */
package net.duohuo.magappx;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import net.duohuo.core.adapter.DataPage;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose items are loaded page by page from a URL (see DataPage); each row
 * is a MagViewHolder that the subclass makes.
 */
public abstract class MagRecycleAdapter extends RecyclerView.Adapter<MagRecycleAdapter.MagViewHolder> {

    /** One row: its view and how it shows an item. */
    public abstract static class MagViewHolder<T> extends RecyclerView.ViewHolder {
        public MagViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Receives the row's value from values; position is the adapter index of that value.
         */
        public abstract void bindView(T data, int position);
    }

    protected final List<Object> values = new ArrayList<>();
    final DataPage dataPage;

    public MagRecycleAdapter(Context context, String url, Class<?> beanClass) {
        dataPage = new DataPage(url, beanClass, new DataPage.Receiver() {
            @Override
            public void onPage(List<?> items, int page) {
                // Clearing on page 1 makes a refresh replace the list: 20 rows refreshed with 20
                // new ones stay at 20 instead of becoming 40.
                if (page == 1) {
                    values.clear();
                }
                values.addAll(items);
                // Redraws every row, since appended and replaced pages are not reported as ranges.
                notifyDataSetChanged();
            }
        });
    }

    public void param(String key, Object value) {
        dataPage.param(key, value);
    }

    public void next() {
        dataPage.next();
    }

    public void refresh() {
        dataPage.refresh();
    }

    public void clear() {
        // The DataPage is reset and the rows are emptied together, so the screen shows nothing
        // until a page is loaded again.
        dataPage.reset();
        values.clear();
        notifyDataSetChanged();
    }

    public void addOnLoadSuccessCallBack(DataPage.OnLoadSuccessCallBack callBack) {
        dataPage.addOnLoadSuccessCallBack(callBack);
    }

    public void setTempOnLoadSuccessCallBack(DataPage.OnLoadSuccessCallBack callBack) {
        dataPage.setTempOnLoadSuccessCallBack(callBack);
    }

    /** This adapter wrapped for an LRecyclerView. */
    public LRecyclerViewAdapter getLRecyclerViewAdapter() {
        // Builds a new wrapper on each call, so repeated calls give distinct wrapper instances.
        return new LRecyclerViewAdapter(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull MagViewHolder holder, int position) {
        // values holds plain Objects and the holder is raw, so a holder whose bindView expects
        // another type fails with ClassCastException here.
        holder.bindView(values.get(position), position);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }
}
