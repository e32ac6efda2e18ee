/*
 * Runs a city channel tab: it decides which city to show, then fills a paged server list for that
 * city's id, with operate_config views placed above it. The city comes from the device location
 * (after a lazy permission request when the tab first becomes visible), the saved CityPreference,
 * the user's profile town, or the tab's own cityName and cityId arguments. Most paths end in
 * init(id), usually after updateTab saves the choice and renames the parent IndexFragment tab. A
 * city picked in ChangeCityActivity (request 1001) is saved, and the adapter reloads with its id.
 */
package net.duohuo.magappx.sva;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.net.URLDecoder;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.util.PermissionsChecker;
import net.duohuo.magappx.common.dataview.DataViewHelper;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.util.LocationCmp;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.index.IndexFragment;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.SetAddressActivity;
import net.solrotix.R;

public class CityChannelFragment extends TabFragment {
    /**
     * Request code checked in onRequestPermissionsResult for the location permission request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    @BindView(R.id.listview)
    MagListView listview;

    DataPageAdapter adapter;
    /**
     * Root view kept for the fragment's lifetime.
     */
    View view;

    /**
     * Shared state holding the chosen city, its id and the last located city; several paths below
     * read and write it.
     */
    CityPreference cityPreference = Ioc.get(CityPreference.class);

    /**
     * Builds the top operate views from the first page's operate_config.
     */
    private DataViewHelper dataViewHelper = new DataViewHelper();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate, bind and inject only the first time; later calls return the same view, keeping
        // the headers and adapter that init added.
        if (view == null) {
            view = inflater.inflate(R.layout.include_listview, null);
            view.setBackgroundResource(R.color.white);
            ButterKnife.bind(this, view);
            ProxyTool.inject(this);
        }
        return view;

    }

    /**
     * The first call adds the select-city header and an empty vertical topLayout as list headers;
     * later calls skip that step. Every call builds a new DataPageAdapter for the given id and
     * refreshes it.
     */
    public void init(String id) {
        // topLayout also serves as the flag that the headers were already added.
        if(topLayout == null){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.selcect_city_view, null);
            listview.addHeaderView(view);

            topLayout  =  new LinearLayout(getActivity());
            topLayout.setOrientation(LinearLayout.VERTICAL);

            listview.addHeaderView(topLayout);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the located cityName, plus the arguments' URL-decoded cityName and
                    // cityId as the starred default; the answer returns to onActivityResult under
                    // 1001.
                    Intent intent = new Intent(getActivity(),ChangeCityActivity.class);
                    intent.putExtra("city",cityName);
                    intent.putExtra("defName", URLDecoder.decode(getArguments().getString("cityName")));
                    intent.putExtra("defId", getArguments().getString("cityId"));
                    startActivityForResult(intent, 1001);
                }
            });

        }

        adapter = new DataPageAdapter(getActivity(), "http://app.portal.example/mag/city/v1/city/pageContent", "info_item");
        adapter.param("id", id);
        listview.setAdapter(adapter);
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                // Only a successful first page rebuilds the top views, so loading later pages
                // keeps them, and removing first keeps refreshes from stacking duplicates.
                if(page == 1 &&  task.getResult().success()){//第一页重置reset
                    JSONArray jsonArray = SafeJsonUtil.getJSONArray(task.getResult().json(), "operate_config");
                    topLayout.removeAllViews();
                    dataViewHelper.addView(topLayout,jsonArray);
                }

            }
        });

        adapter.refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lazy loading needs both this flag and visibility, so whichever of onViewCreated and
        // setUserVisibleHint comes last triggers it.
        isViewCreated = true;
        onLazyLoad();

    }

    private boolean isViewCreated = false;//view是否被创建

    private boolean isFirstLoad = true;//view是否第一次加载

    private boolean isVisibleToUser = false;//是否用户可见

    private void onLazyLoad() {//做懒加载操作
        // isFirstLoad is cleared before lazyLoad, so the load runs at most once per fragment
        // instance.
        if (isVisibleToUser && isViewCreated && isFirstLoad) {//增加是否第一次加载的判断，避免多次刷新
            isFirstLoad = false;
            lazyLoad();
        }
    }

    protected void lazyLoad() {
        // The first load starts with permission handling, which leads either to location or to a
        // fallback city.
        getPermission();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        onLazyLoad();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denial, falls back to the saved selection if there is
        // one, else to onAreaChose.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            location(false);
        } else {
            if (TextUtils.isEmpty(cityPreference.selectCity)) {
                onAreaChose();
            } else {
                updateTab(cityPreference.selectCity, cityPreference.selectCityId);
                init(cityPreference.selectCityId);
            }

        }
    }

    /**
     * An empty grantResults array counts as granted, since the loop finds no denial.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void getPermission() {
        PermissionsChecker mPermissionsChecker = new PermissionsChecker(getActivity()); // 权限检测器
        // A true result leads to the system permission request; otherwise location starts directly
        // with city choice enabled.
        if (mPermissionsChecker
                .judgePermissions(PERMISSIONS)) {
            requestPermissions(PERMISSIONS, PERMISSION_REQUEST_CODE);
        } else {
            location(false);
        }
    }

    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    @Override
    public void onResume() {
        super.onResume();
        PermissionsChecker mPermissionsChecker = new PermissionsChecker(getActivity()); // 权限检测器
        // While cityName is still "未知", each resume retries location silently when
        // judgePermissions is false; location(true) updates cityName only and never calls
        // choseCity.
        if ("未知".equals(cityName)) {
            if (!mPermissionsChecker
                    .judgePermissions(PERMISSIONS)) {
                location(true);
            }
        }
    }



    LocationCmp locationCmp;
    /**
     * Located place name at the configured grade, "未知" until a location with a city arrives;
     * passed to ChangeCityActivity as its city extra.
     */
    String cityName = "未知";

    /**
     * withoutChoseCity true refreshes cityName only. False also passes the result to choseCity,
     * even an empty string when no city was reported, which choseCity handles as a fallback case.
     */
    private void location(final boolean withoutChoseCity) {
        locationCmp = Ioc.get(LocationCmp.class);
        locationCmp.getLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation BDLocation) {
                String currentCity = "";
                if (BDLocation.getCity() != null) {
                    SiteConfig siteConfig = Ioc.get(SiteConfig.class);
                    String media_cms_administration_grade = siteConfig.media_cms_administration_grade;
                    // The grade picks which level names the place, and an empty config means 2.
                    // Example: "3" uses getDistrict, "4" uses getTown, and an unknown value such
                    // as "7" behaves like "2" (city).
                    if (TextUtils.isEmpty(media_cms_administration_grade)) {
                        media_cms_administration_grade = "2";
                    }
                    switch (media_cms_administration_grade) {
                        case "1":
                            currentCity = BDLocation.getProvince();
                            break;
                        case "2":
                            currentCity = BDLocation.getCity();
                            break;
                        case "3":
                            currentCity = BDLocation.getDistrict();
                            break;
                        case "4":
                            currentCity = BDLocation.getTown();
                            break;
                        default:
                            currentCity = BDLocation.getCity();
                            break;
                    }
                    // cityName changes only when a city was reported; otherwise it keeps its
                    // previous value.
                    cityName = currentCity;
                }
                if (!withoutChoseCity) {
                    choseCity(currentCity);
                }
            }

            public void onReceivePoi(BDLocation BDLocation) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                // The picked city is applied only if init has already created the adapter;
                // otherwise nothing is saved or reloaded.
                if (adapter != null) {
                    // updateTab below writes the same fields again, with the name URL-decoded,
                    // when the parent is an IndexFragment.
                    cityPreference.selectCity = data.getStringExtra("name");
                    cityPreference.selectCityId = data.getStringExtra("id");
                    cityPreference.commit();
                    updateTab(data.getStringExtra("name"), data.getStringExtra("id"));
                    adapter.param("id", data.getStringExtra("id"));
                    adapter.refresh();
                }
            } else if(requestCode == IntentUtils.request_code_select_area){
                // Returning from the area settings screen reruns the town lookup with the profile
                // town as it now stands.
                doAreaQuary();
            }
        }

    }



    /**
     * Does nothing unless the parent is an IndexFragment; then it stores the decoded name and the
     * id, and renames the tab at the index given in the arguments.
     */
    public void updateTab(String area, String id) {
        if (getParentFragment() != null && getParentFragment() instanceof IndexFragment) {
            cityPreference.selectCity = URLDecoder.decode(area);
            cityPreference.selectCityId = id;
            cityPreference.commit();
            ((IndexFragment) getParentFragment()).updateTab(getArguments().getInt("index"), URLDecoder.decode(area));
        }
    }

    public String lastLocationCity = "";
    /**
     * Header container for the operate views; null until the first init.
     */
    LinearLayout topLayout;
    /**
     * Branches on the located city. Empty: saved selection, else onAreaChose. Same as the last
     * locationCity: saved selection, else a server lookup. New city: a server lookup that prefers
     * the located city's id. Example: located "A", locationCity "A", selectCity "B" shows B with
     * no request.
     */
    public void choseCity(final String city) {
        if (!TextUtils.isEmpty(city)) {
            if (city.equals(cityPreference.locationCity)) {
                if (!TextUtils.isEmpty(cityPreference.selectCity)) {
                    updateTab(cityPreference.selectCity, cityPreference.selectCityId);
                    init(cityPreference.selectCityId);
                } else {
                    Net request = Net.url("http://app.portal.example/mag/city/v1/city/getLocationCity");
                    request.param("city_name", city);
                    request.get(new Task<Result>() {
                        @Override
                        public void onResult(Result t) {
                            if (t.success()) {
                                JSONArray arrays = t.getList();
                                // The first match's id is used; an empty list means the city has
                                // no channel, so the area prompt runs.
                                if (arrays.size() > 0) {
                                    String id = SafeJsonUtil.getString(SafeJsonUtil.getJSONObjectFromArray(arrays, 0), "id");
                                    updateTab(city, id);
                                    init(id);
                                } else {
                                    onAreaChose();
                                }

                            }
                        }
                    });
                }


            } else {
                Net request = Net.url("http://app.portal.example/mag/city/v1/city/getLocationCity");
                request.param("city_name", city);
                request.get(new Task<Result>() {
                    @Override
                    public void onResult(Result t) {
                        if (t.success()) {
                            JSONArray arrays = t.getList();
                            if (arrays.size() > 0) {
                                // The profile prompt appears only when no city was ever selected,
                                // and it does not stop the located city from being applied just
                                // below.
                                if (TextUtils.isEmpty(cityPreference.selectCity)) {//没选择过切换城市, 没手动设置定位地区
                                    SiteConfig siteConfig = Ioc.get(SiteConfig.class);
                                    if ("1".equals(siteConfig.is_profile)) {//有个人资料
                                        final UserPreference userPreference = Ioc.get(UserPreference.class);
                                        if (TextUtils.isEmpty(userPreference.town_name)) {
                                            Ioc.get(IDialog.class).showDialog(getActivity(), "无法获取您的地区", "请前往个人资料设置所在的地区", "取消", "去设置", new DialogCallBack() {
                                                @Override
                                                public void onClick(int which) {
                                                    switch (which) {
                                                        case DialogInterface.BUTTON_POSITIVE:
                                                            UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
                                                                @Override
                                                                public void onLogin() {
                                                                    if (TextUtils.isEmpty(userPreference.town_name)) {
                                                                        //跳转到设置地区
                                                                        Intent intent = new Intent(getActivity(), SetAddressActivity.class);
                                                                        intent.putExtra("cityId", userPreference.city_id);
                                                                        startActivity(intent);
                                                                    }

                                                                }
                                                            });

                                                            break;
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                                // Applied whether or not the dialog was shown, so the tab switches
                                // to the located city at once.
                                String id = SafeJsonUtil.getString(SafeJsonUtil.getJSONObjectFromArray(arrays, 0), "id");
                                updateTab(city, id);
                                init(id);
                            } else {
                                // With no match, a saved selection wins over the area prompt.
                                if (TextUtils.isEmpty(cityPreference.selectCity)) {
                                    onAreaChose();
                                } else {
                                    updateTab(cityPreference.selectCity, cityPreference.selectCityId);
                                    init(cityPreference.selectCityId);
                                }
                            }

                        }
                    }
                });
            }
            // Saved before the request's callback runs, so the next location with the same name
            // takes the same-city branch.
            cityPreference.locationCity = city;
            cityPreference.commit();
        } else {
            if (TextUtils.isEmpty(cityPreference.selectCity)) {
                onAreaChose();
            } else {
                updateTab(cityPreference.selectCity, cityPreference.selectCityId);
                init(cityPreference.selectCityId);
            }


        }

    }


    /**
     * Picks a city without location. With profiles on and a town set, it looks the town up; with
     * no town, it asks the user; with profiles off, it uses the default. Both dialog buttons call
     * choseDefault, so the default loads even when the user goes to set the area, and a later town
     * lookup may replace it.
     */
    public void onAreaChose() {
        SiteConfig siteConfig = Ioc.get(SiteConfig.class);
        if ("1".equals(siteConfig.is_profile)) {//有个人资料
            final UserPreference userPreference = Ioc.get(UserPreference.class);
            if (TextUtils.isEmpty(userPreference.town_name)) {
                Ioc.get(IDialog.class).showDialog(getActivity(), "无法获取您的地区", "请前往个人资料设置所在的地区", "取消", "去设置", new DialogCallBack() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
                                    @Override
                                    public void onLogin() {
                                        if (TextUtils.isEmpty(userPreference.town_name)) {
                                            //跳转到设置地区
                                            Intent intent = new Intent(getActivity(), SetAddressActivity.class);
                                            intent.putExtra("cityId", userPreference.city_id);
                                            // Started for a result, so onActivityResult runs
                                            // doAreaQuary when the user comes back with RESULT_OK.
                                            startActivityForResult(intent, IntentUtils.request_code_select_area);
                                        } else {
                                            doAreaQuary();
                                        }

                                    }
                                });
                                choseDefault();
                                break;
                            default:
                                choseDefault();
                                break;
                        }
                    }
                });
            } else {//查询地区是否有开通
               doAreaQuary();

            }
        } else {
            choseDefault();
        }

    }

    /**
     * Looks up the profile town_name on the server. A match sets the tab and loads its id, no
     * match loads the default, and a failed request changes nothing.
     */
    public void doAreaQuary(){
        Net request = Net.url("http://app.portal.example/mag/city/v1/city/getLocationCity");
        request.param("city_name", Ioc.get(UserPreference.class).town_name);
        request.get(new Task<Result>() {
            @Override
            public void onResult(Result t) {
                if (t.success()) {
                    JSONArray arrays = t.getList();
                    if (arrays.size() > 0) {
                        String id = SafeJsonUtil.getString(SafeJsonUtil.getJSONObjectFromArray(arrays, 0), "id");
                        updateTab(Ioc.get(UserPreference.class).town_name, id);
                        init(id);
                    } else {
                        choseDefault();
                    }

                }
            }
        });
    }

    /**
     * Falls back to the tab's own cityName and cityId arguments.
     */
    public void choseDefault() {
        updateTab(getArguments().getString("cityName"), getArguments().getString("cityId"));
        init(getArguments().getString("cityId"));
    }


    /**
     * Tab title: the saved selection if there is one, else the decoded cityName parameter of the
     * URL, or an empty string when neither exists.
     */
    public static String getCityTabName(String url) {
        CityPreference cityPreference = Ioc.get(CityPreference.class);
        if (!TextUtils.isEmpty(cityPreference.selectCity)) {
            return URLDecoder.decode(cityPreference.selectCity);
        } else {
            return URLDecoder.decode(UrlScheme.getParamMap(url).getString("cityName", ""));
        }
    }
}
