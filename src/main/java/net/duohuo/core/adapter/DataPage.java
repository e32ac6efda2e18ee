package net.duohuo.core.adapter;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.net.cache.CachePolicy;
import net.duohuo.core.util.SafeJsonUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a URL's list page by page: "page" (from 1) and "step" go with the params, the items come
 * from the reply's "list" (or from the DataBuilder). A page shorter than step, or a single-page
 * list, ends the loading. The adapters that page keep one.
 */
public class DataPage {

    public interface OnLoadSuccessCallBack {
        void onLoadSuccess(Task task, int page);
    }

    public interface DataBuilder {
        /** The items of a reply; null adds nothing. */
        List buildList(Result result, int page);
    }

    /** Takes each loaded page's items (page 1 replaces what was there). */
    public interface Receiver {
        void onPage(List<?> items, int page);
    }

    final String url;
    final Class<?> beanClass;
    final Receiver receiver;
    final Map<String, Object> params = new LinkedHashMap<>();
    final List<OnLoadSuccessCallBack> callBacks = new ArrayList<>();
    OnLoadSuccessCallBack tempCallBack;
    DataBuilder dataBuilder;
    /**
     * Applied to page 1 only; later pages always come from the net.
     */
    CachePolicy cachePolicy = CachePolicy.POLICY_NOCACHE;
    /**
     * Items asked for per page; a page with fewer ends the loading.
     */
    int step = 20;
    /**
     * The last page loaded; 0 before any, so next() asks for page 1.
     */
    int pageIndex;
    boolean singlePage;
    boolean hasMore = true;
    boolean loading;
    /**
     * Counts loads and resets; a reply is used only if nothing came after its own load.
     */
    int request;

    public DataPage(String url, Class<?> beanClass, Receiver receiver) {
        this.url = url;
        this.beanClass = beanClass;
        this.receiver = receiver;
    }

    /**
     * A null value removes the param; either way it applies from the next load.
     */
    public void param(String key, Object value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public void cache(CachePolicy policy) {
        cachePolicy = policy;
    }

    public void singlePage() {
        singlePage = true;
    }

    public void setDataBuilder(DataBuilder dataBuilder) {
        this.dataBuilder = dataBuilder;
    }

    public void addOnLoadSuccessCallBack(OnLoadSuccessCallBack callBack) {
        callBacks.add(callBack);
    }

    /** Called once, after the next load. */
    public void setTempOnLoadSuccessCallBack(OnLoadSuccessCallBack callBack) {
        tempCallBack = callBack;
    }

    /** Loads the page after the last one, unless one is loading or the last was the end. */
    public void next() {
        // Calls while a page loads are dropped, so the same page is never asked for twice at once.
        if (!loading && hasMore) {
            load(pageIndex + 1);
        }
    }

    /** Loads page 1 again; a load still under way is forgotten. */
    public void refresh() {
        load(1);
    }

    /** Forgets what was loaded, so that next() starts at page 1. */
    public void reset() {
        // Bumping request makes the reply of a load under way be ignored.
        request++;
        loading = false;
        pageIndex = 0;
        hasMore = true;
    }

    void load(final int page) {
        // With no URL nothing loads and no callback runs.
        if (url == null || url.isEmpty()) {
            return;
        }
        // Taken before the request, so a later load or reset turns this one's replies stale.
        final int current = ++request;
        loading = true;
        Net net = Net.url(url);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            net.param(e.getKey(), e.getValue());
        }
        net.param("page", page);
        net.param("step", step);
        if (page == 1) {
            net.cache(cachePolicy);
        }
        net.get(new Task<Result>() {
            @Override
            public void onError() {
                // A failed load leaves pageIndex and hasMore, so next() asks for the same page
                // again; no callback runs.
                if (current == request) {
                    loading = false;
                }
            }

            @Override
            public void onResult(Result result) {
                // With cache-and-refresh page 1 can arrive twice, saved reply first; both pass
                // this check.
                if (current != request) {
                    return;
                }
                loading = false;
                // A reply that isn't a success ends loading and runs the callbacks but changes
                // nothing shown.
                if (result.success()) {
                    List<?> items = dataBuilder != null ? dataBuilder.buildList(result, page)
                            : SafeJsonUtil.parseList(result.getList(), beanClass);
                    pageIndex = page;
                    // With step 20: 20 items may mean more, 7 means the end; a null list ends it
                    // too.
                    hasMore = !singlePage && items != null && items.size() >= step;
                    // A null list reaches the receiver as empty, so a page 1 without items still
                    // clears the rows.
                    receiver.onPage(items == null ? new ArrayList<>() : items, page);
                }
                // A copy, so a callback may add callbacks while they run.
                for (OnLoadSuccessCallBack callBack : new ArrayList<>(callBacks)) {
                    callBack.onLoadSuccess(this, page);
                }
                OnLoadSuccessCallBack temp = tempCallBack;
                // Cleared before it runs, so a temp callback that sets a new one keeps it for the
                // next load.
                tempCallBack = null;
                if (temp != null) {
                    temp.onLoadSuccess(this, page);
                }
            }
        });
    }
}
