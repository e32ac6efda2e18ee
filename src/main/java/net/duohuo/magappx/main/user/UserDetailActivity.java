/*
 * Shows the signed-in user's profile and sends each change to the server. onCreate shows or hides
 * the tag and certification rows from SiteConfig, then loadUserInfo fetches the profile into
 * userInfo and bindView renders it. Edits to birth date and sex update userInfo and go through
 * toNet, which re-renders on success. The avatar flow takes a photo or an album pick and crops it
 * into the file named by pictemp. The result is previewed and uploaded, then the new head is
 * saved, synced to chat and announced with the changeUserHead event.
 */
package net.duohuo.magappx.main.user;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.util.PermissionChecker;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.TypefaceTextView;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.model.UserInfo;
import net.solrotix.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailActivity extends MagBaseActivity {
	
	@BindView(R.id.padding)
	View paddingV;
	
	@BindView(R.id.label_layout)
	View labelLayoutV;
	@BindView(R.id.authentication_layout)
	View authenticationLayoutV;
	@BindView(R.id.padding_view)
	View paddingViewV;
	@BindView(R.id.other_info)
	TypefaceTextView otherInfoV;
	
    @BindString(R.string.user_sex_boy)
    String boy;
    @BindString(R.string.user_sex_girl)
    String girl;

    @BindColor(R.color.white)
    int	 white;
    @BindView(R.id.head)
    FrescoImageView headV;

    @BindView(R.id.name)
    TypefaceTextView nameV;

    @BindView(R.id.signature)
    TypefaceTextView signatureV;

    @BindView(R.id.sex)
    TypefaceTextView sexV;

    @BindView(R.id.birth_date)
    TypefaceTextView birthDateV;
    
    @BindView(R.id.label)
    TypefaceTextView labelV;

    
    @BindView(R.id.avatar_layout)
    View avatarLayoutV;

    @BindView(R.id.signature_layout)
    View signatureLayoutV;

    @BindView(R.id.sex_line)
    View sexLineV;
	
	@BindView(R.id.navigator_bar)
	LinearLayout navigatorBar;
	
    SiteConfig config;

    UserPreference preference;
    
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        preference = Ioc.get(UserPreference.class);
        config = Ioc.get(SiteConfig.class);
		navigatorBar.setVisibility(View.VISIBLE);
        setTitle("个人资料");
        // With both flags off the whole other-info block is hidden; with either one on, its header
        // shows and each row follows its own flag together with its spacer.
        if(!config.isOpenMyTag && !config.isOpenCert){
        	otherInfoV.setVisibility(View.GONE);
        	labelLayoutV.setVisibility(View.GONE);
        	paddingV.setVisibility(View.GONE);
        	authenticationLayoutV.setVisibility(View.GONE);
        	paddingViewV.setVisibility(View.GONE);
        }else{
        	otherInfoV.setVisibility(View.VISIBLE);
        	labelLayoutV.setVisibility(config.isOpenMyTag?View.VISIBLE:View.GONE);
        	paddingV.setVisibility(config.isOpenMyTag?View.VISIBLE:View.GONE);
        	authenticationLayoutV.setVisibility(config.isOpenCert?View.VISIBLE:View.GONE);
        	paddingViewV.setVisibility(config.isOpenCert?View.VISIBLE:View.GONE);
        }

        loadUserInfo();
    }

    /**
     * Does nothing until loadUserInfo has filled userInfo; it runs again after each successful
     * update.
     */
    private void bindView() {
        if (userInfo == null) {
            return;
        }
        headV.loadCircleView(userInfo.getHead(), R.drawable.default_avatar, true);
        nameV.setText(userInfo.getName());
        String signtureStr = userInfo.getSign();
        if(TextUtils.isEmpty(signtureStr)){
        	signtureStr = "暂无签名";
        	// An empty sign shows a placeholder but is stored as an empty string, so the signature
        	// editor opens blank rather than with the placeholder text.
        	userInfo.setSign("");
        }
        signatureV.setText(signtureStr);
        // Sex codes: "0" shows as 保密, "1" as boy, and any other value as girl.
        if("0".equals(userInfo.getSex())){
        	sexV.setText("保密");
        }else{
        	sexV.setText("1".equals(userInfo.getSex())?boy:girl);
        }
        birthDateV.setText(userInfo.getBirth());
        // For example, 3 selected tags shows 已选3个, and zero shows 未设置.
        if(userInfo.getSelectedTagCount()==0){
        	labelV.setText("未设置");
        }else{
        	labelV.setText("已选"+userInfo.getSelectedTagCount()+"个");
        }
        
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

	/**
	 * Request codes for camera, album and crop; they differ from the 100 used for the tag screen
	 * and from REQUESTCODE.
	 */
	private static final int code_head_came = 0x1001;
	private static final int code_head_pick = 0x1002;
	private static final int code_image_zoom = 0x1005;
	private static final int REQUESTCODE = 4134;

	private void loadUserInfo() {
        Net net = Net.url("http://app.example/mag/user/v1/user/myInfo");
        net.get(new Task<Result>() {

            @Override
            public void onResult(Result result) {
                if (result.success()) {
                	// The data object is serialized again and mapped onto UserInfo with fastjson.
                	userInfo = JSON.parseObject(result.getData().toJSONString(), UserInfo.class);
                    bindView();
                } else {
                    showToast("error");
                }
            }
        });
    }


    @OnClick(R.id.birth_date)
    public void birthDateClick() {
        if (userInfo == null) {
            return;
        }
        // A default date so the picker opens somewhere; userInfo keeps its own until a date is sent.
        String[] birthArr = (TextUtils.isEmpty(userInfo.getBirth()) ? "1980-01-01" : userInfo.getBirth()).split("-");
        // The picker takes a 0-based month: "1990-05-03" gives year 1990, month 4 and day 3.
        userInfo.year = Integer.parseInt(birthArr[0]);
        userInfo.month = Integer.parseInt(birthArr[1]) - 1;
        userInfo.day = Integer.parseInt(birthArr[2]);

        new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The month is shifted back to 1-based and not zero-padded: year 2000, month 0,
                // day 9 gives "2000-1-9", and that string is what is stored and sent.
                String birth = year + "-" + (month + 1) + "-" + day;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // The parsed date falls at midnight, so picking today passes the check below.
                    Date date = simpleDateFormat.parse(birth);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // A future date is rejected; userInfo keeps the saved date.
                    if (Calendar.getInstance().before(calendar)) {
                        showToast("选择时间不能大于当前时间");
                        return;
                    }
                    userInfo.setBirth(birth);
                    toNet("birth", birth);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, userInfo.year, userInfo.month, userInfo.day).show();
    }

    @OnClick(R.id.sex_line)
    public void sexLineClick(View v) {
        final ActionSheet sheet = new ActionSheet(this);
        sheet.setItems(new String[]{boy, girl});
        sheet.show(this);
        sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {

            @Override
            public void onAction(Integer result) {
                // Item 0 is boy, sent as "1"; item 1 is girl, sent as "2".
                boolean isboy = result==0;
                if (userInfo == null) {
                    return;
                }
                // userInfo is changed before the request so that bindView, run on success, shows
                // the new value.
                userInfo.setSex(isboy?"1":"2");
                toNet("sex", isboy? "1":"2");

            }
        });
    }

    /**
     * Sends one field as k=v together with the current user_id; an empty v sends nothing.
     */
    private void toNet(String k, String v) {
    	if(TextUtils.isEmpty(v)){
    		return;
    	}
        Net net = Net.url("http://app.example/mag/user/v1/user/updateUser");
        net.param(k, "" + v);
        net.param("user_id", preference.getUserId());
        net.get(new Task<Result>() {

            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    showToast("修改成功!");
                    bindView();
                } else {
                    showToast("error,请重试!");
                }
            }
        });
    }


    @OnClick(R.id.avatar_layout)
    public void avatarLayoutClick(View v) {
        isuploadpic = true;
        final ActionSheet sheet = new ActionSheet(this);
        sheet.setItems(new String[]{"拍照", "手机相册中选择"});
        sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {

            @Override
            public void onAction(Integer result) {
                // Item 0 opens the camera and item 1 the album.
                boolean isCamera = result==0;
                if(isCamera){
                    getPicfromCamera(code_head_came);
                } else {
                    getPicFromPhoto(code_head_pick);
                }
            }
        });
        sheet.show(getActivity());

    }

    @OnClick(R.id.signature_layout)
    public void signatureLayoutClick(View v) {
        if (userInfo == null) {
            return;
        }

        JSONObject commonJo = new JSONObject();
        try {
            commonJo.put("user_id",preference.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The editor receives user_id as common JSON, sign as the content key and the current sign
        // as its starting text.
        UrlSchemeProxy.simple_edit(this)
                .url("http://app.example/mag/user/v1/user/updateUser")
                .contentKey("sign")
                .title("修改签名")
                .commonJsonStr(commonJo.toString())
                .content(userInfo.getSign())
                .goForResult(IntentUtils.code_start_simple_edit);

    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    	// One denied permission is enough to show the settings dialog once.
    	if(requestCode==PermissionChecker.REQUEST_CODE){
    		for(int result:grantResults){
    			if(result!= PackageManager.PERMISSION_GRANTED){
                    Ioc.get(IDialog.class).showDialog(this, "权限申请", "在设置-应用-" + 
                                Ioc.getApplicationContext().getString(com.umeng.R.string.app_name) +
                    		"-权限中开启获取拍照的权限,以正常使用拍照功能", new DialogCallBack() {
                        
                        @Override
                        public void onClick(int which) {
                            switch (which) {
                            // The positive button opens this app's system settings page.
                            case DialogInterface.BUTTON_POSITIVE:
                            	try {
                                	Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
    					} catch (Exception e) {
    						e.printStackTrace();
    					}
                                break;

                            default:
                            	
                                break;
                            }
                            
                        }
                    });
    				return;
    			}
    		}
    	   
    	}
    }
	

	private boolean isuploadpic;

	public  void getPicfromCamera(int code) {
		PermissionChecker checker = new PermissionChecker(this);
		// Without camera permission, as reported by PermissionChecker, nothing is launched.
		if( !checker.hasCameraPermission(this)){
			return;
		}
		// pictemp keeps this path so onActivityResult can crop the photo that the camera writes
		// there.
		File file = new File(FileUtil.getCacheDir(), System.currentTimeMillis()+ ".jpg");
		pictemp = file.getAbsolutePath();
		
		Uri uri = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(this, "net.solrotix.fileprovider",file);
		}else{
			uri = Uri.fromFile(file);
	    }
		
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		this.startActivityForResult(intent, code);
	}

	public  void getPicFromPhoto(int code) {
		// The album does not write this file; the path only serves as the output target of the
		// crop step.
		File file = new File(FileUtil.getCacheDir(), System.currentTimeMillis()+ ".jpg");
		pictemp = file.getAbsolutePath();
        Intent intent = new Intent(getActivity(), PicPickAlbumActivity.class);
        // Asks the album for a single image; its result is read as a JSON array of paths.
        intent.putExtra("single", true);
        this.startActivityForResult(intent,code);
	}
	
	String pictemp = "";

     @OnClick(R.id.label_layout)
    public void labelLayoutClick(){
    	startActivityForResult(new Intent(getActivity(),UserLabelActivity.class), 100);
    }
     
    @OnClick(R.id.authentication_layout)
    public void authenticationLayoutClick(){
    	startActivity(new Intent(getActivity(),UserAuthenticationActivity.class));
    }

	@Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Any result other than OK, such as a cancelled camera or crop, is ignored.
        if (RESULT_OK == resultCode) {
            if (requestCode == code_head_came) {
            	
            	 // The camera photo is cropped in place, since source and target are both pictemp.
            	 UrlSchemeProxy.image_zoom(this)
                 .file(pictemp)
                 .topath(pictemp)
                 .compress("30")
                 .goForResult(code_image_zoom);
            	
            } else if (requestCode == code_head_pick) {
            	
				String resultjs = data.getStringExtra("result");
				try {
					// Only the first path is used; a result that does not parse as a JSON array
					// skips the crop.
					JSONArray array = new JSONArray(resultjs);

					UrlSchemeProxy.image_zoom(this)
					.file(array.getString(0))
					.topath(pictemp)
					.compress("30")
					.goForResult(code_image_zoom);

				} catch (Exception e) {
				}
            	
            } else if (requestCode == code_image_zoom) {
				// PhotoUtil.onPhotoZoom turns the cropped pictemp file into the file that is
				// previewed and then uploaded.
				File file = PhotoUtil.onPhotoZoom(pictemp, 200, 200, 30);
				Bitmap bitmap = PhotoUtil.getLocalImage(file, 400, 400);
				bitmap = ImageUtil.toRoundCorner(bitmap, bitmap.getWidth() / 2);
				headV.loadLocalImage(file.getAbsolutePath(), R.drawable.default_avatar); 
			    uploadPic(1,file);
			} else if(requestCode == REQUESTCODE){
				loadUserInfo();
                setResult(RESULT_OK);
			}else{
                loadUserInfo();
                setResult(RESULT_OK);
            }
        }
    }
	
	/**
	 * Posts the image file and user_id with no progress indicator. On success the reply's data
	 * field holds the new head; if it is non-empty it is saved to UserPreference and pushed to
	 * chat. changeUserHead fires and the profile reloads even when that field is empty.
	 */
	private void uploadPic(int type,File file) {
		Net net = Net.url("http://app.example/mag/user/v1/user/changUserHead");
		net.param("image", file);
		net.param("user_id", preference.getUserId());
		net.showProgress(false);
		net.upload(new Task<Result>() {

			@Override
			public void onResult(Result result) {
				if (result.success()) {
					showToast("图片上传成功!");
					String headStr= result.get("data");
					if(!TextUtils.isEmpty(headStr)){
						preference.setHead(headStr);
						preference.commit();
						syncChatInfor();
					}
					Ioc.get(EventBus.class).fireEvent("changeUserHead");
					loadUserInfo(); 
				} else {
					showToast(result.msg());
				}
			}
		});
	}
	private void syncChatInfor() {
		Net net = Net.url("http://app.example/mag/easemob/ChatGroups/updateUserInfo");
		// Sends preference.head after uploadPic has called setHead and commit; the reply is
		// ignored.
		net.param("icon_url", preference.head);
		net.get(new Task(){

			@Override
			public void onResult(Object result) {
			}
			
		});
	}
	@Override
    public void finish() {
        // Every exit reports RESULT_OK, so the caller may refresh even when nothing changed.
        this.setResult(RESULT_OK);
        super.finish();
    }
}
