/*
 * Joins a DataPage to BeanAdapter's rows. Each loaded page becomes TypeBean rows of the adapter's
 * type: page 1 replaces the rows and later pages are appended. The remaining methods forward to
 * the DataPage.
 */
package net.duohuo.core.adapter;

import android.content.Context;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.net.cache.CachePolicy;

import java.util.List;

/**
 * A BeanAdapter whose items are loaded page by page from a URL (see DataPage). An adapter with
 * an empty URL only shows what is added to it.
 */
public class DataPageAdapter extends BeanAdapter {

    protected final DataPage dataPage;

    public DataPageAdapter(Context context, String url, Class<?> beanClass, Class<? extends DataView> dataViewClass) {
        super(context, beanClass, dataViewClass);
        // receiver() is safe to call here because super has already set values and type, which the
        // receiver reads when pages arrive.
        dataPage = new DataPage(url, beanClass, receiver());
    }

    public DataPageAdapter(Context context, String url, String type) {
        super(context, type);
        dataPage = new DataPage(url, beanClass, receiver());
    }

    DataPage.Receiver receiver() {
        return new DataPage.Receiver() {
            @Override
            public void onPage(List<?> items, int page) {
                // When the cache is on, page 1 can arrive twice, first the saved reply and then
                // the fresh one. Each arrival replaces the rows, so the fresh reply wins.
                if (page == 1) {
                    values.clear();
                }
                for (Object item : items) {
                    values.add(new TypeBean(type, item));
                }
                notifyDataSetChanged();
            }
        };
    }

    public void param(String key, Object value) {
        dataPage.param(key, value);
    }

    /** Page 1 shows the saved reply first, then the fresh one. */
    public void cache() {
        dataPage.cache(CachePolicy.POLICY_CACHE_AND_REFRESH);
    }

    public void singlePage() {
        dataPage.singlePage();
    }

    public void setDataBuilder(DataPage.DataBuilder dataBuilder) {
        dataPage.setDataBuilder(dataBuilder);
    }

    public void addOnLoadSuccessCallBack(DataPage.OnLoadSuccessCallBack callBack) {
        dataPage.addOnLoadSuccessCallBack(callBack);
    }

    public void setTempOnLoadSuccessCallBack(DataPage.OnLoadSuccessCallBack callBack) {
        dataPage.setTempOnLoadSuccessCallBack(callBack);
    }

    public void next() {
        dataPage.next();
    }

    public void refresh() {
        dataPage.refresh();
    }

    @Override
    public void clear() {
        // reset runs first and raises the DataPage's request count. A reply still on its way is
        // then ignored rather than refilling the list just cleared, and next() starts again at
        // page 1.
        dataPage.reset();
        super.clear();
    }
}
