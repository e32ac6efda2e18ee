package net.duohuo.magappx;

import android.content.Context;

/**
 * The paged RecyclerView adapter of the list screens (see MagRecycleAdapter).
 */
public abstract class DataPageRecycleAdapter extends MagRecycleAdapter {

    /**
     * Adds nothing to MagRecycleAdapter; the constructor only passes its arguments on.
     */
    public DataPageRecycleAdapter(Context context, String url, Class<?> beanClass) {
        super(context, url, beanClass);
    }
}
