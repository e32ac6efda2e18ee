/*
 * Extends the paged list adapter so that an empty result shows one placeholder row with a hint and
 * a picture. Both constructors register a load watcher that sets `loaded` after a successful load.
 * `showsEmpty` combines the public switch, `loaded` and an empty `values`, and every list override
 * below consults it.
 */
package net.duohuo.magappx.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.net.Task;
import net.solrotix.R;

/**
 * A DataPageAdapter that, once a load came back with nothing, shows one row with a picture and a
 * hint (set(EMPTY_KEY_PIC, drawable), set(EMPTY_KEY_HINT, text)) while isShowEmptyView is true.
 */
public class IncludeEmptyAdapter<T> extends DataPageAdapter {

    public static final String EMPTY_KEY_HINT = "empty_hint";
    public static final String EMPTY_KEY_PIC = "empty_pic";

    public boolean isShowEmptyView = true;
    /**
     * This is set on the first successful load and never reset, so no placeholder shows before
     * that load; after it, any emptied list shows one.
     */
    boolean loaded;

    public IncludeEmptyAdapter(Context context, String url, Class<T> beanClass, Class<? extends DataView> dataViewClass) {
        super(context, url, beanClass, dataViewClass);
        watchLoads();
    }

    public IncludeEmptyAdapter(Context context, String url, String type) {
        super(context, url, type);
        watchLoads();
    }

    void watchLoads() {
        addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                if (task.getResult().success()) {
                    loaded = true;
                    // The refresh makes the list ask for the count again, so the placeholder can
                    // appear.
                    notifyDataSetChanged();
                }
            }
        });
    }

    boolean showsEmpty() {
        return isShowEmptyView && loaded && values.isEmpty();
    }

    @Override
    public int getCount() {
        // For example, after a successful load with 0 items the count is 1, and position 0 is the
        // placeholder. With 3 items the count is 3, from the base class.
        return showsEmpty() ? 1 : super.getCount();
    }

    @Override
    public Object getItem(int position) {
        // The placeholder row has no data item.
        return showsEmpty() ? null : super.getItem(position);
    }

    @Override
    public int getViewTypeCount() {
        // There are two view types, so the placeholder and data rows are recycled separately. All
        // data rows report type 0.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? 1 : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // The placeholder row can't be clicked.
        return !showsEmpty();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!showsEmpty()) {
            return super.getView(position, convertView, parent);
        }
        // A recycled view here always has type 1, so it is already a placeholder view.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.include_empty_view, parent, false);
        Object hint = get(EMPTY_KEY_HINT);
        Object pic = get(EMPTY_KEY_PIC);
        ((TextView) view.findViewById(R.id.empty_hint)).setText(hint == null ? "" : hint.toString());
        ImageView picV = view.findViewById(R.id.empty_pic);
        // Only an `Integer` is used, as a drawable resource id. Anything else, including null,
        // hides the picture.
        if (pic instanceof Integer) {
            picV.setImageResource((Integer) pic);
        }
        picV.setVisibility(pic instanceof Integer ? View.VISIBLE : View.GONE);
        return view;
    }
}
