package net.duohuo.magappx.common.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.magappx.MagRecycleAdapter;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    public void showToast(String text) {
        // getContext() is null once the fragment is detached, and the toast is skipped then.
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Loads the page's content again. */
    public void refresh() {
    }

    /** Whether the page refreshes itself; the pages here have no pull-to-refresh of their own, so nothing changes. */
    public void setRefreshable(boolean refreshable) {
    }

    /** The paged adapter of the page's list, or null. */
    public DataPageAdapter getAdapter() {
        // null before onCreateView, because getView() is null then.
        Object adapter = findAdapter(getView());
        return adapter instanceof DataPageAdapter ? (DataPageAdapter) adapter : null;
    }

    /** The paged adapter of the page's RecyclerView, or null. */
    public MagRecycleAdapter getRecycleAdapter() {
        Object adapter = findAdapter(getView());
        return adapter instanceof MagRecycleAdapter ? (MagRecycleAdapter) adapter : null;
    }

    /**
     * Searches depth first, and the first ListView or RecyclerView found wins; its children are
     * not searched. Header wrappers and LRecyclerViewAdapter are unwrapped to the adapter they
     * hold. A list with no adapter gives null, and the search moves on.
     */
    static Object findAdapter(View view) {
        if (view instanceof ListView) {
            ListAdapter adapter = ((ListView) view).getAdapter();
            return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
        }
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            return adapter instanceof LRecyclerViewAdapter ? ((LRecyclerViewAdapter) adapter).getInnerAdapter() : adapter;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Object adapter = findAdapter(((ViewGroup) view).getChildAt(i));
            if (adapter != null) {
                return adapter;
            }
        }
        return null;
    }
}
