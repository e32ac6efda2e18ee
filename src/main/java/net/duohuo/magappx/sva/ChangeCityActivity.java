/*
 * Shows a city picker: a server-fetched city list with a letter side bar, under two header rows
 * for the located city and a starred default. Tapping the starred row returns its id and name to
 * the caller as RESULT_OK and closes the screen. A floating letter label is added as its own
 * window in onCreate and removed in onDestroy. When judgePermissions reports true for the location
 * permissions, a dialog offers to open this app's system settings page.
 */
package net.duohuo.magappx.sva;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.net.cache.CachePolicy;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.chat.util.PermissionsChecker;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.SideBar;
import net.duohuo.magappx.sva.adapter.CityAdapter;
import net.duohuo.magappx.sva.bean.City;
import net.solrotix.R;

public class ChangeCityActivity  extends MagBaseActivity{
	
	@BindView(R.id.listv)
	ListView listV;
	@BindView(R.id.sideBar)
	SideBar indexBar;
	
	/**
	 * Floating letter shown by the side bar; it lives in a separate window, not in the layout.
	 */
	private TextView mDialogText;
	private WindowManager mWindowManager;
	
	@Extra(name="city",def="未知")
	String locationName;
	
	@Extra
	String defName;
	
	@Extra
	String defId;
	
	View headV;
	
	View defaultHeadV;
	
	/**
	 * Stays null until a successful city-list response arrives.
	 */
	CityAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_city_layout);
		// The title and both header rows use locationName, defName and defId as they are at this
		// point; they are not re-read later.
		getNavigator().setTitle("当前-"+locationName);
		mDialogText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.list_position, null);
		mDialogText.setVisibility(View.INVISIBLE);
		mWindowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		// Not focusable and not touchable, so the overlay never takes input from the list beneath
		// it.
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
	        mWindowManager.addView(mDialogText, lp);
	    indexBar.setTextView(mDialogText);
	    listV.setDivider(null);
	    headV = LayoutInflater.from(this).inflate(R.layout.item_change_city, null);
	    TextView c =  (TextView) headV.findViewById(R.id.catalog);
        c.setText("您当前可能在");
        TextView name =  (TextView) headV.findViewById(R.id.cityname);
        name.setText(locationName);
        defaultHeadV = LayoutInflater.from(this).inflate(R.layout.item_change_city, null);
        TextView dc =  (TextView) defaultHeadV.findViewById(R.id.catalog);
        dc.setText("★");
        TextView dname =  (TextView) defaultHeadV.findViewById(R.id.cityname);
        dname.setText(defName);
        defaultHeadV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("id", defId);
				data.putExtra("name", defName);
				setResult(RESULT_OK,  data);
				finish();
			}
		});
        // Headers are added before buildData's callback sets the adapter. The located-city row
        // comes first and has no click listener; the starred default is second.
        listV.addHeaderView(headV);
        listV.addHeaderView(defaultHeadV);
		buildData();
		PermissionsChecker mPermissionsChecker = new PermissionsChecker(getActivity()); // 权限检测器
		// A true result opens the settings dialog; this screen never requests the permissions
		// itself.
		if(mPermissionsChecker
    			.judgePermissions(PERMISSIONS)){
			Ioc.get(IDialog.class).showDialog(getActivity(),"无法获取您的位置", "无法获取您的位置", "取消", "去设置", new DialogCallBack() {
				@Override
				public void onClick(int which) {
					switch (which) {
					// The positive button is "去设置". The other button just closes the dialog.
					case DialogInterface.BUTTON_POSITIVE:
						Intent i= new Intent();
						i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						i.setData(Uri.fromParts("package", getPackageName(), null));
						// Starting the settings screen can throw if nothing handles the intent;
						// the exception is only printed.
						try {
							startActivity(i);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					}
				}
			});
		}
	}
	static final String[] PERMISSIONS = new String[]{
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    };
	
	
	private void buildData(){
		Net request = Net.url("http://app.portal.example/mag/city/v1/city/getCityList");
        request.cache(CachePolicy.POLICY_ON_NET_ERROR);
        request.get(new Task<Result>() {
			@Override
			public void onResult(Result t) {
				if(t.success()){
					// Flattens the response: each list entry holds a city_names array, and all
					// their objects go into one array in order. Example: entries with 2 and 3
					// names give 5 City rows.
					JSONArray array = new JSONArray();
					for(int i=0;i<t.getList().size();i++){
						JSONObject jsonObjectFromArray = SafeJsonUtil.getJSONObjectFromArray(t.getList(), i);
						JSONArray names = SafeJsonUtil.getJSONArray(jsonObjectFromArray, "city_names");
						for(int j=0;j<names.size();j++){
							JSONObject jobj = SafeJsonUtil.getJSONObjectFromArray(names, j);
							array.add(jobj);
						}
					}
					List<City> citys = SafeJsonUtil.parseList(array, City.class);
					adapter = new CityAdapter(getActivity(), citys);
					listV.setAdapter(adapter);
					// The side bar is linked only once the adapter exists; on a failed result
					// neither is set, and only the two headers show.
					indexBar.setListView(listV);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The floating letter goes with the screen, so its window doesn't leak.
		mWindowManager.removeView(mDialogText);
	}
}
