/*
 * Builds the one-tap login page from an XML layout whose middle area and background follow the
 * app's tab configuration. configAuthPage first clears views registered earlier. When a tab config
 * exists, it sets the dark-mode flag from the picture type and registers the layout with a
 * delegate. Once that view is created, the delegate shows a title or logo and a picture or looping
 * silent video, read from the unpacked config archive when it is valid. The dark-mode flag then
 * picks the colours and button background in the UI config that follows. The video view is kept in
 * a field so release can destroy it.
 */
package net.duohuo.magappx.main.login.config;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.io.File;

import net.duohuo.core.util.ImageUtil;
import net.duohuo.core.util.LogUtil;
import net.duohuo.magappx.API;
import net.duohuo.magappx.aliyunplayer.com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import net.duohuo.magappx.common.model.TabConfig;
import net.duohuo.magappx.common.util.LoginVideoHelper;
import net.solrotix.R;

public class CustomXmlConfig extends BaseUIConfig {

    /**
     * Stays false when there is no tab config. It is read by the UI config built straight after
     * and again later inside the delegate callback.
     */
    boolean loginDarkMode = false;
    /**
     * Null until the delegate finds the video view for background type 3; release checks it before
     * destroying.
     */
    private AliyunVodPlayerView mVideoView;

    public CustomXmlConfig(Activity activity, String loginType, UMVerifyHelper mAuthHelper) {
        super(activity, loginType, mAuthHelper);
    }

    @Override
    public void configAuthPage() {

        int gray_light = ContextCompat.getColor(getActivity(), R.color.grey_light);
        int black = ContextCompat.getColor(getActivity(), R.color.black);
        int white = ContextCompat.getColor(getActivity(), R.color.white);
        int white50 = ContextCompat.getColor(getActivity(), R.color.white_50);
        int grey_dark = ContextCompat.getColor(getActivity(), R.color.grey_dark);
        // Clears both the XML and the view registrations, so nothing added by an earlier
        // configuration carries over onto this page.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        //授权页面的方向
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Only on Android 8.0 (O) does the page take the orientation of the activity behind it.
        // Every other version locks it to portrait, following the sensor.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        TabConfig tabConfig = TabConfig.getInstance();
        // Declared final so the anonymous delegate below can capture it along with tabConfig.
        final boolean isConfigTab = tabConfig != null && tabConfig.getConfig() != null;
        if(isConfigTab){
            // A picture type of 2 turns dark mode on; any other value leaves it off.
            loginDarkMode = tabConfig.getConfig().getPicType()  == 2 ? true : false;
            // The custom layout is registered only when a tab config exists. Without one, the page
            // uses just the UI config set below.
            mAuthHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                    .setLayout(R.layout.umeng_login_bg, new UMAbstractPnsViewDelegate() {
                        @Override
                        public void onViewCreated(View view) {
                            if(!isConfigTab){
                                return;
                            }
                            LogUtil.d("TAG", "onViewCreated");
                            // Middle type 2 shows the configured title, 3 shows the logo, and any
                            // other value leaves both as the layout defines them.
                            switch (tabConfig.getConfig().getMiddleType()) {
                                case 2:
                                    TextView mTitleView = view.findViewById(R.id.wxtitle);
                                    if(mTitleView!=null){
                                        mTitleView.setText(tabConfig.getConfig().getMiddleText());
                                        // A missing or malformed colour keeps the layout's own.
                                        try {
                                            mTitleView.setTextColor(Color.parseColor(tabConfig.getConfig().getMiddleTextColor()));
                                        } catch (Exception e) {
                                        }
                                        // The title is shown even when the colour parse fails,
                                        // keeping the configured text in the layout's colour.
                                        mTitleView.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 3:
                                    ImageView mLogoImg = view.findViewById(R.id.logo);
                                    if(mLogoImg!=null){
                                        mLogoImg.setVisibility(View.VISIBLE);
                                        // The logo is made visible before this check. If the
                                        // archive is not valid, it shows whatever image the layout
                                        // already gives it.
                                        if(TabConfig.isZipValid()){
                                            // java.io.File joins the leading-slash child path
                                            // under unZipPath rather than treating it as absolute.
                                            mLogoImg.setImageBitmap(ImageUtil.readBitMap(new File(TabConfig.unZipPath, "/app/src/main/res/common/drawable-xhdpi/bg_middle_logo.png").getAbsolutePath()));
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }

                            // Background type 2 shows a picture, 3 plays a video, and any other
                            // value shows neither.
                            switch (tabConfig.getConfig().getType()) {
                                case 2:
                                    ImageView mLoginBg = view.findViewById(R.id.imagebg);
                                    if (mLoginBg != null) {

                                        if(TabConfig.isZipValid()){
                                            mLoginBg.setImageBitmap(ImageUtil.readBitMap(new File(TabConfig.unZipPath, "/app/src/main/res/common/drawable-xhdpi/bg_style_pic.png").getAbsolutePath()));
                                        }
                                        mLoginBg.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 3:
                                    // Stored in the field rather than a local, so release can
                                    // reach the player later.
                                    mVideoView = view.findViewById(R.id.videoView);
                                    if(mVideoView!=null){
                                        mVideoView.setVisibility(View.VISIBLE);
                                        // The archive video is used only when the archive is valid
                                        // and the file exists. Example: valid archive but no
                                        // bg_style_video.mp4 leaves path null, so the bundled
                                        // video is used instead.
                                        String path = null;
                                        if(TabConfig.isZipValid()){
                                            File videoFile = new File(TabConfig.unZipPath, "/app/src/main/assets/bg_style_video.mp4");
                                            if(videoFile.exists()){
                                                path = videoFile.getAbsolutePath();
                                            }
                                        }
                                        if(TextUtils.isEmpty(path)){
                                            // Runs before loginbgVideoPath is read for the
                                            // fallback source.
                                            LoginVideoHelper.copyVideo();
                                            path = LoginVideoHelper.loginbgVideoPath;
                                        }
                                        UrlSource urlSource = new UrlSource();

                                        // Volume 0, looping, aspect-fill scaling and autoplay are
                                        // all set before the source is handed over in
                                        // setLocalSource.
                                        mVideoView.isHideNetChangeView = true;
                                        mVideoView.removeSubView();
                                        mVideoView.setCurrentVolume(0);
                                        mVideoView.setLoop(true);
                                        mVideoView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                                        mVideoView.setAutoPlay(true);
                                        urlSource.setUri(path);
                                        mVideoView.setLocalSource(urlSource);
                                    }
                                    break;
                                default:
                                    break;
                            }

                            // Dark mode swaps the back arrow for a white icon so it shows against
                            // the darker background.
                            if(loginDarkMode){
                                ImageView mBackImage = view.findViewById(R.id.back_image);
                                if(mBackImage!=null){
                                    mBackImage.setImageResource(R.drawable.navi_icon__white_back);
                                }
                            }
                            // The native navigation bar is hidden in the UI config below, so this
                            // layout's back area is what closes the page, through quitLoginPage.
                            View naviBack = view.findViewById(R.id.navi_back);
                            if(naviBack!=null){
                                naviBack.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mAuthHelper.quitLoginPage();
                                    }
                                });
                            }
                        }
                    }).build());
        }

        // Each dark-mode choice flips a colour pair. Example: dark gives a white number and
        // grey_dark button text on btn_circle_while_48; light gives a grey_dark number and white
        // text on btn_circle_black_48.
        mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder().
                setNavHidden(true)//隐藏导航栏
                .setNumFieldOffsetY_B(240)
                .setSloganOffsetY_B(220)
                .setLogBtnOffsetY_B(140)
                .setSwitchOffsetY_B(90)
                .setPrivacyOffsetY_B(20)
                .setSloganTextSize(13)
                .setSwitchAccTextSize(14)
                .setStatusBarColor((black))//状态栏颜色
                .setWebViewStatusBarColor((black))
                .setNumberSize(36)//设置号码大小
                //协议网页的导航栏
                .setWebNavTextColor((white))
                .setWebNavReturnImgPath("umeng_navi_icon_back_white")
                .setNumberColor((loginDarkMode?(white):(grey_dark)))
                .setSloganTextColor(loginDarkMode?white:gray_light)
                .setLogBtnTextColor(loginDarkMode?grey_dark:white)
                .setNavTextColor(black)
                .setSwitchAccTextColor(loginDarkMode?white:grey_dark)
                //协议相关
                .setAppPrivacyColor(loginDarkMode?white50:gray_light, loginDarkMode?white:black)
                //导航栏
                .setNavText("")
                .setLogBtnText("使用本机号码一键登录")
                .setSwitchAccText("其他登录方式")
                .setNavReturnImgPath("umeng_navi_icon_back")
                .setLogBtnBackgroundPath(loginDarkMode?"btn_circle_while_48":"btn_circle_black_48")
                .setPrivacyBefore(getActivity().getString(R.string.privacy_agree_tip))
                .setCheckboxHidden(false)
                .setPrivacyState(false)
                .setCheckedImgPath("check_agree_f")
                .setUncheckedImgPath("check_agree_n")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setAppPrivacyOne("用户协议", "http://app.portal.example/mag/user/v1/user/userAgreement")
                .setAppPrivacyTwo("隐私政策",API.User.privacy)
                .setScreenOrientation(screenOrientation)
                .create());
    }

    @Override
    public void release() {
        // The base release runs first. The player is destroyed only if a type 3 background
        // actually created it; otherwise the field is still null.
        super.release();
        if(mVideoView!=null){
            mVideoView.onDestroy();
        }
    }
}
