package net.duohuo.core.dataview;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import net.duohuo.core.adapter.BeanAdapter;

/**
 * Shows one item: a subclass inflates its view and passes it to setView (which binds its fields),
 * then bindView fills it for each item. In a list, getAdapter, getPosition and get(key) tell it
 * where it stands.
 */
public abstract class DataView<T> {

    protected final Context context;
    /**
     * Null until setView; the adapter needs it set by the constructor.
     */
    View rootView;
    T data;
    BeanAdapter adapter;
    int position;

    public DataView(Context context) {
        this.context = context;
    }

    public void setView(View view) {
        this.rootView = view;
        // Binds the subclass's annotated fields, so call it after inflating and before any
        // bindView.
        ButterKnife.bind(this, view);
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return context;
    }

    public void setData(T data) {
        this.data = data;
        // Every call redraws, even with the same item.
        bindView(data);
    }

    public T getData() {
        return data;
    }

    public abstract void bindView(T data);

    /** Shows its item again after the item changed. */
    public void notifyChange() {
        // Redraws the last item given; null before any setData.
        bindView(data);
    }

    /** The view was taken off its page. */
    public void onRemove() {
    }

    /** The fragment showing it paused. */
    public void onFragmentPause() {
    }

    /** The fragment showing it resumed. */
    public void onFragmentResume() {
    }

    public BeanAdapter getAdapter() {
        return adapter;
    }

    public int getPosition() {
        return position;
    }

    /** A value the adapter was given with set(key, value). */
    public Object get(String key) {
        // Null when the view is not shown by a BeanAdapter.
        return adapter == null ? null : adapter.get(key);
    }

    /** Called by the adapter before setData. */
    public void setAdapter(BeanAdapter adapter, int position) {
        this.adapter = adapter;
        // A recycled DataView moves to each new position, so a position read earlier may be stale.
        this.position = position;
    }
}
