package net.duohuo.magappx.main.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import net.duohuo.magappx.common.base.MagBaseActivity;
import net.solrotix.R;

/**
 * The login page that UserApi.afterLogin opens: it runs the one-tap login (MagVerifyLogin) of the
 * extra loginType ("1", the plain login, by default) for accountType, and is closed by it once
 * the user is in, or closes itself when one-tap has said it can't be used here.
 */
public class UVerifyLoginActivity extends MagBaseActivity {

    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uverify_login);
        setTitle("登录");
        String loginType = getIntent().getStringExtra("loginType");
        // An empty or missing loginType falls back to "1". A null accountType is passed on as it
        // is.
        new MagVerifyLogin(this, getIntent().getStringExtra("accountType"))
                .init(TextUtils.isEmpty(loginType) ? "1" : loginType);
        // This is read right after init, so only a refusal known by then closes the page here.
        if (!UserApi.umverifyRight) {
            finish();
        }
    }
}
