/*
 * Backs a list view with TypeBean rows. getView picks each row's DataView class: the one in the
 * static registry when the row's type is registered, otherwise the adapter's own. It reuses the
 * DataView kept in the recycled view's tag when the class matches, then hands that DataView the
 * adapter, the position and the item. Values stored with set(key, value) are shared by every row
 * of this adapter.
 */
package net.duohuo.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import net.duohuo.core.R;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dataview.TypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of items, each shown by a DataView: the adapter's own DataView class, or the one
 * registered for the row's type name. Values given with set(key, value) reach the rows through
 * DataView.get(key).
 */
public class BeanAdapter extends BaseAdapter {

    /** Told the value a row hands on (what it is depends on the row) and the row's position. */
    public interface OnClickCallBack {
        void OnClickCallBack(Object obj, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(Object data, int position);
    }

    /** Type name -> {item class, DataView class}. */
    static final Map<String, Class<?>[]> types = new HashMap<>();

    /**
     * The registry is static, so a type registered once is seen by every adapter. Registering the
     * same name again replaces its classes.
     */
    public static void registerType(String type, Class<?> beanClass, Class<? extends DataView> dataViewClass) {
        types.put(type, new Class<?>[]{beanClass, dataViewClass});
    }

    protected final Context context;
    protected final List<TypeBean> values = new ArrayList<>();
    final Map<String, Object> vars = new HashMap<>();
    final String type;
    final Class<?> beanClass;
    final Class<?> dataViewClass;
    OnItemClickListener onItemClickListener;
    public OnClickCallBack onClickCallBack;

    public BeanAdapter(Context context, Class<?> beanClass, Class<? extends DataView> dataViewClass) {
        this.context = context;
        this.type = null;
        this.beanClass = beanClass;
        this.dataViewClass = dataViewClass;
    }

    /**
     * Both classes come from the registry, so the type must be registered before this adapter is
     * made. An unknown name fails at once.
     */
    public BeanAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
        Class<?>[] classes = types.get(type);
        if (classes == null) {
            throw new IllegalArgumentException("no row type " + type);
        }
        this.beanClass = classes[0];
        this.dataViewClass = classes[1];
    }

    public void set(String key, Object value) {
        vars.put(key, value);
    }

    public Object get(String key) {
        return vars.get(key);
    }

    /** The layout the rows are wrapped in; 0: none (rows are never wrapped here). */
    public int getWrapLayoutId() {
        return 0;
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Rows added here carry the adapter's type, which is null for the class-based constructor.
     * getView therefore resolves them the same way as rows that are loaded.
     */
    public void add(Object item) {
        values.add(new TypeBean(type, item));
        notifyDataSetChanged();
    }

    public void addAll(List<?> items) {
        for (Object item : items) {
            values.add(new TypeBean(type, item));
        }
        notifyDataSetChanged();
    }

    public void clear() {
        values.clear();
        notifyDataSetChanged();
    }

    public List<TypeBean> getValues() {
        return values;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position).getData();
    }

    @SuppressWarnings("unchecked")
    public <T> T getTItem(int position) {
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        return (T) values.get(position).getData();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes when rows before it are added or removed.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(final int position, View convertView, ViewGroup parent) {
        TypeBean bean = values.get(position);
        // A row whose type is not registered falls back to the adapter's own DataView class
        // instead of failing.
        Class<?> viewClass = bean.getType() != null && types.containsKey(bean.getType())
                ? types.get(bean.getType())[1] : dataViewClass;
        Object tag = convertView == null ? null : convertView.getTag(R.id.data_view);
        DataView<Object> dataView;
        // A recycled DataView is reused only when it is exactly the wanted class, because a view
        // left over from another row type carries that type's layout.
        if (tag != null && tag.getClass() == viewClass) {
            dataView = (DataView<Object>) tag;
        } else {
            try {
                // The DataView class needs a public constructor taking a Context, and that
                // constructor must call setView. Otherwise the row cannot be built, or getRootView
                // is null below.
                dataView = (DataView<Object>) viewClass.getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                throw new IllegalStateException("cannot make " + viewClass.getName(), e);
            }
            // The DataView is tagged onto the root view that getView returns. When the list hands
            // that view back as convertView, the same DataView is found again.
            dataView.getRootView().setTag(R.id.data_view, dataView);
        }
        // setAdapter runs before setData, so bindView can already read getPosition and get(key).
        dataView.setAdapter(this, position);
        final Object data = bean.getData();
        dataView.setData(data);
        if (onItemClickListener != null) {
            // Each click reports the item and position this binding was made for.
            dataView.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(data, position);
                }
            });
        }
        return dataView.getRootView();
    }
}
