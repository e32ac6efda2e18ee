/*
 * Adapts a list to a RecyclerView whose rows all share one layout. onCreateViewHolder inflates
 * layoutId into a RecyclerViewHolder, and onBindViewHolder passes that holder, the item at the
 * position and the position to the subclass's convert. setmDatas only swaps the list reference and
 * does not notify the RecyclerView.
 */
package net.duohuo.magappx.common.recyclerbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter of one row layout; convert fills a row for its item.
 */
public abstract class RecyclerCommonAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected final Context context;
    final int layoutId;
    /**
     * Null is allowed here: getItemCount then reports 0, so no row is ever bound.
     */
    List<T> mDatas;

    public RecyclerCommonAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.mDatas = datas;
    }

    public void setmDatas(List<T> datas) {
        this.mDatas = datas;
    }

    protected abstract void convert(RecyclerViewHolder holder, T t, int position);

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // The position comes from the range given by getItemCount, so it indexes mDatas only while
        // the list matches what the RecyclerView was last told.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
