package net.duohuo.magappx.main.user;

import android.os.Bundle;

import net.duohuo.magappx.common.base.MagBaseActivity;
import net.solrotix.R;

/**
 * The profile's "我的标签" page, opened from the profile; a plain page with its title.
 */
public class UserLabelActivity extends MagBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plain shared layout; only the title marks this as the label page.
        setContentView(R.layout.activity_plain);
        setTitle("我的标签");
    }
}
