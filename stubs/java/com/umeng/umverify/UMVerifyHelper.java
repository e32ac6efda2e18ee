/*
 * Stand-in for the one-tap carrier sign-in SDK (not part of this build: it asks the mobile carrier
 * for the phone number). getLoginToken shows a plain auth page (the registered layout and views,
 * a login and an "other way" button) and answers the token request: by default failure 600008
 * (the carrier can't be reached); after answerNextWith(token), that token (code 600000) when the
 * login button is tapped. Only a test's or a try's own call sets that answer.
 */
package com.umeng.umverify;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class UMVerifyHelper {

    static UMVerifyHelper instance;
    static String nextToken;

    UMTokenResultListener listener;
    UMAuthUIControlClickListener clickListener;
    UMAuthRegisterXmlConfig xmlConfig;
    final Map<String, UMAuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    UMAuthUIConfig uiConfig = new UMAuthUIConfig();
    Dialog page;

    /** One helper for the app; the listener is the latest given. */
    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /** The next token request succeeds with this token (a test's or a try's own call). */
    public static void answerNextWith(String token) {
        nextToken = token;
    }

    /**
     * The secret is ignored here; the SDK needs it to authorize the app before it issues any
     * token.
     */
    public void setAuthSDKInfo(String secret) {
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        clickListener = listener;
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    public void addAuthRegistViewConfig(String key, UMAuthRegisterViewConfig config) {
        viewConfigs.put(key, config);
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        uiConfig = config;
    }

    /**
     * The timeout is ignored and the page waits indefinitely; the SDK fails the request once that
     * many milliseconds pass.
     */
    public void getLoginToken(final Context context, int timeout) {
        final String token = nextToken;
        nextToken = null;
        if (token == null) {
            listener.onTokenFailed("{\"code\":\"600008\",\"msg\":\"无法连接运营商网络\"}");
            return;
        }
        FrameLayout root = new FrameLayout(context);
        if (xmlConfig != null) {
            View layout = LayoutInflater.from(context).inflate(xmlConfig.layoutId, root, false);
            root.addView(layout);
            xmlConfig.delegate.onViewCreated(layout);
        }
        for (UMAuthRegisterViewConfig config : viewConfigs.values()) {
            if (config.view.getParent() != null) {
                ((ViewGroup) config.view.getParent()).removeView(config.view);
            }
            root.addView(config.view);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.setGravity(Gravity.CENTER_HORIZONTAL);
        Button login = new Button(context);
        login.setText(text("LogBtnText", "一键登录"));
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTokenSuccess("{\"code\":\"600000\",\"msg\":\"\",\"token\":\"" + token + "\"}");
            }
        });
        TextView other = new TextView(context);
        other.setText(text("SwitchAccText", "其他登录方式"));
        other.setPadding(0, 30, 0, 30);
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick("700001", context, "{}");
                }
            }
        });
        buttons.addView(login);
        buttons.addView(other);
        root.addView(buttons, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        page = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        page.setContentView(root);
        page.show();
        listener.onTokenSuccess("{\"code\":\"600001\",\"msg\":\"唤起授权页成功\"}");
    }

    String text(String key, String def) {
        Object value = uiConfig.values.get(key);
        return value == null ? def : value.toString();
    }

    /**
     * This is empty because this page shows no loading on the login button; in the SDK it hides
     * that loading after a tap.
     */
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
        if (page != null) {
            page.dismiss();
            page = null;
        }
    }
}
