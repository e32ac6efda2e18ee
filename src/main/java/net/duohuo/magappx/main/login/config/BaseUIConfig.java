package net.duohuo.magappx.main.login.config;

import android.app.Activity;

import com.umeng.umverify.UMVerifyHelper;

/**
 * Base of the login page configs: the one-tap login (type "1") gets the configured background
 * page (CustomXmlConfig), binding and verifying get the plain page (CustomViewConfig).
 */
public abstract class BaseUIConfig implements AuthPageConfig {

    protected final Activity mContext;
    protected final String loginType;
    protected final UMVerifyHelper mAuthHelper;

    public BaseUIConfig(Activity activity, String loginType, UMVerifyHelper mAuthHelper) {
        this.mContext = activity;
        this.loginType = loginType;
        this.mAuthHelper = mAuthHelper;
    }

    /**
     * Only loginType "1" gets CustomXmlConfig; any other value, null included, gets
     * CustomViewConfig, since "1".equals(null) is false.
     */
    public static AuthPageConfig init(Activity activity, String loginType, UMVerifyHelper helper) {
        return "1".equals(loginType) ? new CustomXmlConfig(activity, loginType, helper) : new CustomViewConfig(activity, loginType, helper);
    }

    public Activity getActivity() {
        return mContext;
    }

    /**
     * Removes both the XML and the view registrations, whichever of the two this config set up.
     */
    @Override
    public void release() {
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
    }
}
