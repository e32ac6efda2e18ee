package net.duohuo.magappx.main.login;

import android.os.Bundle;

import net.duohuo.magappx.common.base.MagBaseActivity;
import net.solrotix.R;

/**
 * The "找回密码" page the one-tap login opens; a plain page with its title.
 */
public class ForgetLoginPwdActivity extends MagBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain layout, so the page shows only its title in the bar.
        setContentView(R.layout.activity_plain);
        setTitle("找回密码");
    }
}
