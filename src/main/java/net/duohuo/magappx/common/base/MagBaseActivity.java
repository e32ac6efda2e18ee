package net.duohuo.magappx.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import net.duohuo.core.ProxyTool;
import net.solrotix.R;

/**
 * Base of the app's screens: the layout goes under the app's navigator bar, then its views are
 * bound and its extras read.
 */
public class MagBaseActivity extends FragmentActivity {

    Navigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so getNavigator() is null before then.
        navigator = new Navigator();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The root has no parent yet, hence null. The screen's own layout goes into base_content.
        View root = LayoutInflater.from(this).inflate(R.layout.mag_base_activity, null);
        ViewGroup content = root.findViewById(R.id.base_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        super.setContentView(root);
        root.findViewById(R.id.navi_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Binding runs after super.setContentView so that ButterKnife finds the views in the
        // window. Every subclass gets it by calling setContentView.
        ButterKnife.bind(this);
        ProxyTool.inject(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Before setContentView there is no navi_title, so only the window title changes.
        TextView titleV = findViewById(R.id.navi_title);
        if (titleV != null) {
            titleV.setText(title);
        }
    }

    public Navigator getNavigator() {
        return navigator;
    }

    /**
     * Lets code written for fragments call getActivity() here too.
     */
    public Activity getActivity() {
        return this;
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** A video went full screen (true) or back: the navigator bar goes or comes with it. */
    public void videoModeChange(boolean fullScreen) {
        View naviBar = findViewById(R.id.navi_bar);
        if (naviBar != null) {
            naviBar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        }
    }

    /** Screens here have no swipe-back gesture, so there is nothing to turn on or off. */
    public void setSwipeBackEnable(boolean enable) {
    }

    public void postDelay(Runnable runnable, long delayMillis) {
        // Runs on the main thread, whatever thread calls it.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** The navigator bar above the layout. */
    public class Navigator {

        public void setTitle(String title) {
            MagBaseActivity.this.setTitle(title);
        }

        public void setActionText(String text, View.OnClickListener listener) {
            // Works only after setContentView, because the view comes from the navigator layout.
            TextView actionV = findViewById(R.id.navi_action_text);
            actionV.setText(text);
            actionV.setVisibility(View.VISIBLE);
            actionV.setOnClickListener(listener);
        }
    }
}
