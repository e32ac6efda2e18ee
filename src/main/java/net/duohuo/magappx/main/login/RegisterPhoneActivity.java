package net.duohuo.magappx.main.login;

import android.os.Bundle;

import net.duohuo.magappx.common.base.MagBaseActivity;
import net.solrotix.R;

/**
 * The "绑定手机号" page the one-tap login opens; a plain page with its title.
 */
public class RegisterPhoneActivity extends MagBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain layout, so the page shows only its title in the bar.
        setContentView(R.layout.activity_plain);
        setTitle("绑定手机号");
    }
}
