/*
 * Drives the Umeng one-tap phone verification flow for several account tasks, chosen by a
 * loginType string: login, binding a phone to a new, WeChat or QQ account, changing the phone
 * number, and resetting or changing the password. The constructor stores the host activity and any
 * third-party openid, token, name and avatar URL. init shows a progress dialog, builds the token
 * listener, configures the auth page and asks for a login token. On token success
 * getResultWithToken passes the token to the UserApi call or screen that the loginType needs,
 * while auth-page clicks with code 700001 open a manual screen for the same loginType. finish
 * closes the auth page, fires a loginSuccess event and finishes the host activity.
 */
package net.duohuo.magappx.main.login;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.main.login.config.AuthPageConfig;
import net.duohuo.magappx.main.login.config.BaseUIConfig;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.ChangePhoneActivity;
import net.solrotix.R;

public class MagVerifyLogin {
    private static final String TAG = "MagVerifyLogin";
    private Activity activity;

    private String accountType;


    private UMTokenResultListener mTokenResultListener;

    /**
     * Third-party account details, set by the first constructor and emptied by the second; they go
     * into register intents and into the WeChat/QQ login and bind calls. loginType is set by init
     * and read by both callbacks.
     */
    private String openid,accessToken, loginType, name, heardUrl;

    /**
     * Progress dialog shown while the token request runs; hideLoadingDialog nulls it after
     * dismissing it, so a second call does nothing.
     */
    private DialogFragment dialog;

    private int timeSecond;

    private final int WHAT_MSG = 110;



    /**
     * By the time getLoginToken, quitLoginPage and the failure callback use this field, it holds
     * the instance from the second getInstance call in init.
     */
    private UMVerifyHelper mPhoneNumberAuthHelper;
    /**
     * Auth page UI built for the loginType; it is released after a success with code 600000 or
     * after any failure callback.
     */
    private AuthPageConfig mUIConfig;


    /**
     * Optional; called only after a successful phone change (loginType 6), with the new phone.
     */
    private OnLoadListener onLoadListener;


    /**
     * accountType is passed on to the login calls and the register screens; no argument is checked
     * for null.
     */
    public MagVerifyLogin(Activity activity, String accountType,String openid,String accessToken, String name, String heardUrl) {
        this.activity=activity;
        this.accountType = accountType;
        this.openid = openid;
        this.accessToken = accessToken;
        this.name = name;
        this.heardUrl = heardUrl;
    }

    /**
     * For flows without a third-party account the four extra fields become empty strings, so
     * intents and bind calls get "" rather than null.
     */
    public MagVerifyLogin(Activity activity, String accountType) {
        this(activity,accountType, "", "", "", "");
    }

    /**
     * The token listener and the click listener must both be set before getLoginToken, because the
     * SDK reports every result through them.
     */
    public void init(final String loginType) {


        this.loginType = loginType;
        // With no activity, or one that is finishing, no dialog is shown and dialog stays null,
        // yet the rest of init still uses getActivity().
        if (activity != null && !activity.isFinishing()) {
            dialog = Ioc.get(IDialog.class).showProgress(getActivity());
        }



        mTokenResultListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {

                // The dialog is hidden on every success callback, including code 600001, which is
                // logged as the auth page opening before the user confirms.
                hideLoadingDialog();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);

                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i(TAG, "唤起授权页成功：" + s);
                    }
                    // Only code 600000 carries a token; it is routed by loginType, and the UI
                    // config is released afterwards.
                    if ("600000".equals(tokenRet.getCode())) {

                        Log.i(TAG, "获取token成功：" + s);
                        getResultWithToken(tokenRet.getToken());
                        tokenRet.getToken();
                        mUIConfig.release();
                    }
                } catch (Exception e) {
                    // A result that cannot be parsed is only printed: nothing reaches the user and
                    // mUIConfig is not released on this path.
                    e.printStackTrace();

                }
            }

            @Override
            public void onTokenFailed(String s) {
                Log.e(TAG, "获取token失败：" + s);
                hideLoadingDialog();

                // The auth page is closed before the code is parsed, so it closes even if parsing
                // throws.
                mPhoneNumberAuthHelper.quitLoginPage();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);

                    // For example "600008" becomes 600008, which falls inside the range and
                    // disables one-tap login; 600001 and 700000 themselves are outside the strict
                    // bounds.
                    int res=SafeJsonUtil.getInteger(tokenRet.getCode());
                    // 错误码介于600001和700000之间时，标记一键登录不可用
                    if(res<700000&&res>600001){
                        UserApi.umverifyRight =false;

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Placed after the try, so the release happens whether or not the code could be
                // parsed.
                mUIConfig.release();
            }
        };

        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(getActivity(), mTokenResultListener);
        mPhoneNumberAuthHelper.setAuthSDKInfo(getActivity().getString(R.string.um_verify_secret));
        // The page layout is chosen from loginType and tied to the helper created just above.
        mUIConfig = BaseUIConfig.init(getActivity(), loginType,  mPhoneNumberAuthHelper);
        mPhoneNumberAuthHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            //点击按钮事件的回调
            @Override
            public void onClick(String code, Context context, String jsonObj) {


                // Only click code 700001 is handled and every other code is ignored. Login type 8
                // has no case here and falls to default, so no screen opens for it.
                if ("700001".equals(code)) {
                    Intent i = new Intent();
                    Intent intent = null;
                    switch (loginType) {
                        case "1"://一键登录
                            intent = new Intent(getActivity(), PhoneLoginActivity.class);
                            intent.putExtra("accountType", accountType);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().startActivity(intent);
                            break;
                        case "3"://绑定手机号
                            intent = new Intent(context, RegisterPhoneActivity.class);
                            intent.putExtra("type", "register");
                            intent.putExtra("accountType", accountType);
                            getActivity().startActivity(intent);
                            break;
                        case "4"://微信绑定
                            startRegisterPage("type_bind_phone", "wx");
                            break;
                        case "5"://QQ绑定
                            startRegisterPage("type_bind_phone", "qq");
                            break;
                        case "6"://更改手机号码
                            intent = new Intent(getActivity(), ChangePhoneActivity.class);
                            getActivity().startActivity(intent);
                            break;
                        // Same screen as case 9, but with fromWhere set to "forget" instead of
                        // "change".
                        case "7":
                            intent = new Intent(context, ChangePasswordActivity.class);
                            intent.putExtra("fromWhere", "forget");
                            getActivity().startActivity(intent);
                            break;
                        case "9"://更改密码登录
                            intent = new Intent(context, ChangePasswordActivity.class);
                            intent.putExtra("fromWhere", "change");
                            getActivity().startActivity(intent);
                            break;
                        case "10"://微信快捷登录
                            startRegisterPage("wx_register", "wx");
                            break;
                        case "11"://QQ登录
                            startRegisterPage("qq_register", "qq");
                            break;
                        default:
                            break;
                    }
                }


            }
        });
        // The field is reassigned using the application context; mUIConfig keeps the instance it
        // was built with, and the later calls use this one.
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(getActivity().getApplicationContext(), mTokenResultListener);
        // The page is configured after the click listener is set and before the token request.
        mUIConfig.configAuthPage();


        // The request is asynchronous: init returns at once, and the outcome arrives later in
        // mTokenResultListener.
        mPhoneNumberAuthHelper.getLoginToken(getActivity(), 5000);
    }

    /**
     * Opens RegisterPhoneActivity with a type and a wx/qq marker, plus the stored third-party
     * fields; the WeChat and QQ click branches use it.
     */
    public void startRegisterPage(String type, String qqWx) {
        Intent intent = new Intent(getActivity(), RegisterPhoneActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("qqWx", qqWx);
        intent.putExtra("openid", openid);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("name", name);
        intent.putExtra("heardUrl", heardUrl);
        getActivity().startActivity(intent);
    }





    /**
     * Handles a verified token by loginType: 1 and 8 log in directly; 3, 4, 5, 10 and 11 first
     * validate the phone; 6 changes the phone; 7 and 9 hand the token to the password screen. Any
     * other value only closes the auth page.
     */
    public void getResultWithToken(String umengQuickLoginToken) {
        switch (loginType) {
            case "1":
            case "8":
                //一键登录
                UserApi userApi = new UserApi(getActivity());
                // The first two arguments are passed empty and the token carries the verification;
                // on success finish closes the page and the host activity.
                userApi.loginByPhone("", "", umengQuickLoginToken, accountType, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        finish();
                    }
                });

                break;
            case "3":
            case "4":
            case "5":
            case "10":
            case "11":
                //绑定手机号
                UserApi userApi2 = new UserApi(getActivity());
                // Per the dialog text, server code 1005 means the phone already belongs to another
                // account. A plain success continues to binding or registration, and any other
                // result does nothing further.
                userApi2.registerPhoneCodeValidate(umengQuickLoginToken, new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        if ("1005".equals(result.code())) {
                            switch (loginType) {
                                case "3"://绑定手机号
                                    // Only BUTTON_POSITIVE logs in with the phone's account;
                                    // declining leaves the user where they are.
                                    Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "该手机号已绑定其他账号,是否用手机号对应的账号登录", new DialogCallBack() {
                                        @Override
                                        public void onClick(int which) {
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                UserApi userApi = new UserApi(getActivity());
                                                userApi.loginByPhone("", "", umengQuickLoginToken, accountType, new UserApi.LoginCallBack() {
                                                    @Override
                                                    public void onLogin() {
                                                        finish();
                                                    }
                                                });
                                            }

                                        }
                                    });
                                    break;
                                case "4"://微信绑定
                                case "5"://QQ绑定
                                case "10"://微信快捷登录
                                case "11"://QQ登录
                                    // Item 0 only logs in with the phone's account; item 1 logs in
                                    // and then binds the WeChat or QQ account to it.
                                    Ioc.get(IDialog.class).showItemDialog(getActivity(), "该手机号已绑定其他账号,是否用手机号对应的账号登录", new CharSequence[]{"立即登录", "登录并绑定"}, new DialogCallBack() {
                                        @Override
                                        public void onClick(int which) {
                                            if (which == 0) {
                                                //被绑定的手机号再使用别的账号登录
                                                UserApi userApi = new UserApi(getActivity());
                                                userApi.loginByPhone("", "", umengQuickLoginToken, accountType, new UserApi.LoginCallBack() {
                                                    @Override
                                                    public void onLogin() {
                                                        finish();
                                                    }
                                                });
                                            } else {
                                                //选择登录并绑定
                                                UserApi userApi = new UserApi(getActivity());
                                                userApi.loginByPhone("", "", umengQuickLoginToken, accountType, new UserApi.LoginCallBack() {
                                                    @Override
                                                    public void onLogin() {
                                                        // Once the bind answers, the user info is fetched
                                                        // again.
                                                        Task task = new net.duohuo.core.net.Task() {
                                                            @Override
                                                            public void onResult(Object data) {
                                                                UserApi userApi = new UserApi(getActivity());
                                                                userApi.getUserInfor();
                                                            }
                                                        };
                                                        // Types 4 and 10 are WeChat flows and 5 and 11 are
                                                        // QQ flows, so the bind target follows loginType.
                                                        if ("4".equals(loginType) || "10".equals(loginType)) {
                                                            UserApi userApi = new UserApi(getActivity());
                                                            userApi.bindWx(openid, accessToken, task);
                                                        } else {
                                                            UserApi userApi = new UserApi(getActivity());
                                                            userApi.bindQQ(openid, accessToken, task);
                                                        }
                                                        // finish runs as soon as the bind starts, without
                                                        // waiting for its task.
                                                        finish();
                                                    }
                                                });
                                            }
                                        }
                                    });

                                    break;
                                default:
                                    break;
                            }
                        } else if (result.success()) {

                            // When the phone is free, WeChat and QQ binding log in with the
                            // third-party credentials plus the token; types 3, 10 and 11 open the
                            // register screen instead.
                            if ("4".equals(loginType)) {//微信绑定
                                UserApi userApi = new UserApi(getActivity());
                                userApi.wxLogin(openid, accessToken, "", "", accountType, "", "", umengQuickLoginToken, new UserApi.LoginCallBack() {
                                    @Override
                                    public void onLogin() {
                                        finish();
                                    }
                                });
                            } else if ("5".equals(loginType)) {//QQ绑定
                                UserApi userApi = new UserApi(getActivity());
                                userApi.qqLogin(openid, accessToken, "", "", accountType, "", "", umengQuickLoginToken, new UserApi.LoginCallBack() {
                                    @Override
                                    public void onLogin() {
                                        finish();
                                    }
                                });
                            } else {
                                // The register screen gets the token and the third-party details
                                // as extras.
                                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                                intent.putExtra("type", "register");
                                intent.putExtra("openid", openid);
                                intent.putExtra("accessToken", accessToken);
                                intent.putExtra("accountType", accountType);
                                intent.putExtra("umengQuickLoginToken", umengQuickLoginToken);
                                intent.putExtra("name", name);
                                intent.putExtra("heardUrl", heardUrl);
                                getActivity().startActivity(intent);
                            }


                        }
                    }
                });

                break;
            case "6":
                UserApi userApi3 = new UserApi(getActivity());
                userApi3.changePhone(umengQuickLoginToken, new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        if (result.success()) {
                            // The new phone is read from the response JSON, saved in
                            // UserPreference and passed to the listener; the host activity is not
                            // finished on this path.
                            String phone = SafeJsonUtil.getString(result.json(), "phone");
                            UserPreference userPreference = Ioc.get(UserPreference.class);
                            userPreference.setPhone(phone);
                            userPreference.commit();
                            Toast.makeText(getActivity(), "绑定手机号成功", Toast.LENGTH_SHORT).show();
                            if (onLoadListener != null) {
                                onLoadListener.onLoad(phone);
                            }
                        }
                    }
                });

                break;
            case "9":

                // Case 7 reuses this intent variable, because its scope is the whole switch block.
                Intent intent = new Intent(getActivity(), ForgetLoginPwdActivity.class);
                intent.putExtra("umengQuickLoginToken", umengQuickLoginToken);
                intent.putExtra("fromWhere", "change");
                getActivity().startActivity(intent);
                break;
            case "7":
                intent = new Intent(getActivity(), ForgetLoginPwdActivity.class);
                intent.putExtra("umengQuickLoginToken", umengQuickLoginToken);
                getActivity().startActivity(intent);
                break;
        }


        // Runs right after each request is started, not after it returns, so the auth page closes
        // for every loginType, including unmatched ones.
        quitLoginPage();

    }




    /**
     * Exceptions from dismissal are swallowed, and dialog is set to null only when dismissal
     * succeeds.
     */
    private void hideLoadingDialog() {
        if (dialog != null) {
            try {
                dialog.dismissAllowingStateLoss();
                dialog = null;
            } catch (Exception e) {

            }
        }
    }


    private Activity getActivity(){
        return activity;
    }


    /**
     * Called from getResultWithToken and again from finish, so on a login it can run twice.
     */
    private void quitLoginPage() {
        mPhoneNumberAuthHelper.hideLoginLoading();
        mPhoneNumberAuthHelper.quitLoginPage();
    }


    /**
     * Common end of a successful login; activity is used without a null check, so it must be set.
     */
    private void finish(){
        quitLoginPage();
        Ioc.get(EventBus.class).fireEvent("loginSuccess");
        activity.finish();
    }







    /**
     * Callback for the phone-change flow (loginType 6).
     */
    public interface OnLoadListener {
        void onLoad(String phone);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

}
