package net.duohuo.magappx.main.login;

import android.os.Bundle;
import android.widget.ProgressBar;

import net.duohuo.magappx.common.base.MagBaseActivity;
import net.solrotix.R;

/**
 * The login page that UserApi.afterLogin opens.
 */
public class UVerifyLoginActivity extends MagBaseActivity {

    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uverify_login);
        setTitle("登录");
    }
}
