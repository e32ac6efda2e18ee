package net.duohuo.magappx.main.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.API;
import net.duohuo.magappx.main.login.model.UserPreference;

import java.util.HashMap;
import java.util.Map;

/**
 * Login state and the login calls. A logged-in user's token goes with every request.
 */
public class UserApi {

    /** False once the one-tap login has said this device can't use it. */
    public static boolean umverifyRight = true;

    /** The logged-in user's id and name, sent with statistics. */
    public static Map<String, String> userMap = new HashMap<>();

    /** Waits for the login that afterLogin opened. */
    static LoginCallBack afterLoginCallBack;

    /**
     * Used only for the message that a failed login shows.
     */
    Activity activity;

    public UserApi(Activity activity) {
        this.activity = activity;
    }

    public interface LoginCallBack {
        void onLogin();
    }

    /**
     * Logged in means the saved token is non-empty, so both null and "" count as logged out.
     */
    public static boolean checkLogin() {
        return !TextUtils.isEmpty(Ioc.get(UserPreference.class).token);
    }

    /**
     * Runs callBack now when logged in, else after the login page has logged the user in: the
     * one-tap login page, or the phone login page once one-tap has said it can't be used here.
     */
    public static void afterLogin(Activity activity, LoginCallBack callBack) {
        if (checkLogin()) {
            callBack.onLogin();
            return;
        }
        // Only one caller can wait: a second afterLogin before the login finishes replaces the
        // first callback.
        afterLoginCallBack = callBack;
        // no account type here: the phone login page gets what the one-tap page's "other way" gives
        Intent intent = new Intent(activity, umverifyRight ? UVerifyLoginActivity.class : PhoneLoginActivity.class);
        activity.startActivity(intent.putExtra("accountType", (String) null));
    }

    /** Logs in by phone and code, or by the one-tap login's token. */
    public void loginByPhone(String phone, String code, String umengToken, String accountType, final LoginCallBack callBack) {
        // Any of these values may be null. The reply is handled the same way as for the other
        // logins.
        Net net = Net.url(API.User.loginByPhone);
        net.param("phone", phone);
        net.param("code", code);
        net.param("umeng_token", umengToken);
        net.param("account_type", accountType);
        net.post(loginTask(callBack));
    }

    Task<Result> loginTask(final LoginCallBack callBack) {
        return new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // A failed login only shows the server's message. Neither callback runs, and the
                // waiting one stays set for a later success.
                if (!result.success()) {
                    Toast.makeText(activity, result.msg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The user is saved first, so both callbacks already see the user logged in and
                // the token on requests.
                saveUser(result.getData());
                if (callBack != null) {
                    callBack.onLogin();
                }
                // The waiting callback is cleared before it runs, so it runs once even if it
                // starts another login.
                LoginCallBack waiting = afterLoginCallBack;
                afterLoginCallBack = null;
                if (waiting != null) {
                    waiting.onLogin();
                }
            }
        };
    }

    /** Whether the one-tap login's phone may register (code 1005: it has an account already). */
    public void registerPhoneCodeValidate(String umengToken, Task<Result> task) {
        Net.url(API.User.registerPhoneCodeValidate).param("umeng_token", umengToken).post(task);
    }

    /** Binds a WeChat account to the logged-in user. */
    public void bindWx(String openid, String accessToken, Task<Result> task) {
        Net.url(API.User.bindWx).param("openid", openid).param("access_token", accessToken).post(task);
    }

    /** Binds a QQ account to the logged-in user. */
    public void bindQQ(String openid, String accessToken, Task<Result> task) {
        Net.url(API.User.bindQQ).param("openid", openid).param("access_token", accessToken).post(task);
    }

    /** Logs in with a WeChat account (bound to the one-tap login's phone when it comes with one). */
    public void wxLogin(String openid, String accessToken, String name, String head, String accountType, String unionid,
                        String sex, String umengToken, LoginCallBack callBack) {
        // Shares thirdLogin with qqLogin; only the address differs.
        thirdLogin(API.User.wxLogin, openid, accessToken, name, head, accountType, umengToken, callBack);
    }

    /** Logs in with a QQ account (bound to the one-tap login's phone when it comes with one). */
    public void qqLogin(String openid, String accessToken, String name, String head, String accountType, String unionid,
                        String sex, String umengToken, LoginCallBack callBack) {
        thirdLogin(API.User.qqLogin, openid, accessToken, name, head, accountType, umengToken, callBack);
    }

    void thirdLogin(String url, String openid, String accessToken, String name, String head, String accountType,
                    String umengToken, LoginCallBack callBack) {
        Net net = Net.url(url);
        net.param("openid", openid);
        net.param("access_token", accessToken);
        net.param("name", name);
        net.param("head", head);
        net.param("account_type", accountType);
        net.param("umeng_token", umengToken);
        net.post(loginTask(callBack));
    }

    /** Moves the logged-in user to the one-tap login's phone; the reply's "phone" is it. */
    public void changePhone(String umengToken, Task<Result> task) {
        Net.url(API.User.changePhone).param("umeng_token", umengToken).post(task);
    }

    /** Reads the logged-in user again from the server. */
    public void getUserInfor() {
        Net.url(API.User.userInfo).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    JSONObject user = result.getData();
                    // The saved token overwrites any token in the reply, so reading the user again
                    // never changes or clears the login.
                    user.put("token", Ioc.get(UserPreference.class).token);
                    saveUser(user);
                }
            }
        });
    }

    /**
     * Every saved field is replaced by the reply's value, and then the token is applied to
     * requests.
     */
    static void saveUser(JSONObject user) {
        UserPreference preference = Ioc.get(UserPreference.class);
        preference.token = SafeJsonUtil.getString(user, "token");
        preference.userId = SafeJsonUtil.getString(user, "user_id");
        preference.name = SafeJsonUtil.getString(user, "name");
        preference.head = SafeJsonUtil.getString(user, "head");
        preference.phone = SafeJsonUtil.getString(user, "phone");
        preference.city_id = SafeJsonUtil.getString(user, "city_id");
        preference.county_id = SafeJsonUtil.getString(user, "county_id");
        preference.town_id = SafeJsonUtil.getString(user, "town_id");
        preference.town_name = SafeJsonUtil.getString(user, "town_name");
        preference.commit();
        // Runs after commit, so the headers follow what was just saved.
        restore();
    }

    /** Puts the saved user's token on every request (called at start and after login). */
    public static void restore() {
        UserPreference preference = Ioc.get(UserPreference.class);
        // With no token, requests go out without one and statistics carry no user.
        if (TextUtils.isEmpty(preference.token)) {
            Net.headers.remove("token");
            userMap.clear();
            return;
        }
        Net.headers.put("token", preference.token);
        // Only the id and the name reach statistics.
        userMap.put("user_id", preference.userId);
        userMap.put("name", preference.name);
    }
}
