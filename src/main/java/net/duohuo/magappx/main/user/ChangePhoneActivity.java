package net.duohuo.magappx.main.user;

import android.os.Bundle;

import net.duohuo.magappx.common.base.MagBaseActivity;
import net.solrotix.R;

/**
 * The "更换手机号" page the one-tap login opens; a plain page with its title.
 */
public class ChangePhoneActivity extends MagBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This page shares the plain layout with the other profile pages; only the title set next
        // differs.
        setContentView(R.layout.activity_plain);
        setTitle("更换手机号");
    }
}
