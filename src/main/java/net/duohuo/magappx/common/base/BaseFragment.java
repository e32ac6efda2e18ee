package net.duohuo.magappx.common.base;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    public void showToast(String text) {
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Loads the page's content again. */
    public void refresh() {
    }
}
