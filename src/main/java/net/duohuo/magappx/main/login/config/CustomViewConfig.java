/*
 * Builds the one-tap phone-number auth page in code rather than from a layout. configAuthPage
 * picks the login button label from loginType and, for register and bind types, first adds a
 * centred bind-phone hint view to mAuthHelper. It then hands the helper one UI config with fixed
 * offsets, text sizes, colours, privacy links and orientation. The two private helpers each build
 * a small ImageView sized in dp from mContext and return it for a caller to place. loginType,
 * mAuthHelper and the activity all come from BaseUIConfig.
 */
package net.duohuo.magappx.main.login.config;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.API;
import net.solrotix.R;

public class CustomViewConfig extends BaseUIConfig {

    /**
     * Passes everything through unchanged; the base class holds the activity, login type and
     * helper that configAuthPage reads.
     */
    public CustomViewConfig(Activity activity, String loginType, UMVerifyHelper mAuthHelper) {
        super(activity, loginType, mAuthHelper);
    }

    @Override
    public void configAuthPage() {
        // Colours are resolved once from resources as ARGB ints, because the builder setters take
        // colour values, not resource ids.
        int gray_light = ContextCompat.getColor(getActivity(), R.color.grey_light);
        int black = ContextCompat.getColor(getActivity(), R.color.black);
        int white = ContextCompat.getColor(getActivity(), R.color.white);

        //登录按钮文字，注册/绑定类型时额外显示绑定手机号的提示
        String logBtnText;
        // loginType must not be null here, since a switch on a null String throws
        // NullPointerException.
        switch (loginType) {
            case "3":
            case "4":
            case "5":
            case "6":
            case "10":
            case "11":
                // The hint sits 46 dp below the top of its parent and is centred horizontally. It
                // is created only for the six listed types, so other types never register it.
                TextView bindPhoneTip = new TextView(getActivity());
                RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tipParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                tipParams.setMargins(0, IUtil.dip2px(getActivity(), 46), 0, 0);
                bindPhoneTip.setText("为防止账号丢失及方便找回，请绑定手机号");
                bindPhoneTip.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_dark));
                bindPhoneTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                bindPhoneTip.setLayoutParams(tipParams);
                // Registered on the helper before setAuthUIConfig is called, under the key
                // tv_bind_phone_tip.
                mAuthHelper.addAuthRegistViewConfig("tv_bind_phone_tip", new UMAuthRegisterViewConfig.Builder()
                        .setView(bindPhoneTip)
                        .setRootViewId(0)
                        .build());
                // Type "3" gets the register label; "4", "5", "6", "10" and "11" get the bind
                // label. Both cases keep the hint added above.
                logBtnText = "3".equals(loginType) ? "使用本机号码一键注册" : "使用本机号码一键绑定";
                break;
            default:
                // Any other value, including an empty string, gets the verify label and no extra
                // view.
                logBtnText = "使用本机号码一键验证";
                break;
        }

        //授权页面的方向
        int screenOrientation = Build.VERSION.SDK_INT != Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        //界面显示内容
        mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setLightColor(true)
                .setNavColor(white)
                .setNavReturnImgPath("umeng_navi_icon_back")
                .setNavText("")
                .setNumFieldOffsetY(81)
                .setSloganOffsetY(132)
                .setLogBtnOffsetY(216)
                .setPrivacyOffsetY(292)
                .setSwitchOffsetY_B(53)
                .setSloganTextColor(gray_light)
                .setSloganTextSizeDp(13)
                .setSwitchAccTextSizeDp(14)
                .setNumberSizeDp(36)
                .setWebNavReturnImgPath("umeng_navi_icon_back_white")
                .setWebNavTextColor(white)
                .setNavTextColor(black)
                .setPrivacyBefore(getActivity().getString(R.string.privacy_agree_tip))
                .setPrivacyState(false)
                .setCheckedImgPath("check_agree_f")
                .setUncheckedImgPath("check_agree_n")
                .setAppPrivacyOne("用户协议", "http://app.portal.example/mag/user/v1/user/userAgreement")
                .setAppPrivacyTwo("隐私政策",API.User.privacy)
                .setAppPrivacyColor(gray_light, black)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogBtnBackgroundPath("umeng_login_btn_bg")
                .setLogBtnText(logBtnText)
                .setSwitchAccText("使用其他手机号")
                .setCheckboxHidden(false)
                //设置授权页支持的方向
                .setScreenOrientation(screenOrientation)
                .create());
    }

    /**
     * Builds a 20×20 dp icon pinned to the parent's left edge, vertically centred, with a 12 dp
     * left margin. FIT_CENTER keeps the image's aspect ratio inside that box.
     */
    private ImageView initBackBtn(){
        ImageView mBackBtn = new ImageView(mContext);
        mBackBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams mBackBtnlayoutParams = new RelativeLayout.LayoutParams(IUtil.dip2px(mContext, 20), IUtil.dip2px(mContext, 20));
        mBackBtnlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        mBackBtnlayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mBackBtnlayoutParams.setMargins(IUtil.dip2px(mContext, 12), 0, 0, 0);
        mBackBtn.setLayoutParams(mBackBtnlayoutParams);
        return mBackBtn;
    }

    /**
     * 初始化号码旁的图标
     */
    private ImageView initNumberLogoView() {
        // Builds a 30×30 dp icon. FIT_XY stretches the image to fill the box. With no alignment
        // rules it sits at the parent's top-left, shifted right by the 100 dp margin.
        ImageView mNumberLogoView = new ImageView(mContext);
        mNumberLogoView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams mNumberLogoLayoutParams = new RelativeLayout.LayoutParams(IUtil.dip2px(mContext, 30), IUtil.dip2px(mContext, 30));
        mNumberLogoLayoutParams.setMargins(IUtil.dip2px(mContext, 100), 0, 0, 0);
        mNumberLogoView.setLayoutParams(mNumberLogoLayoutParams);
        return mNumberLogoView;
    }
}
