/*
 * Lets the user pick a county and then a town, save the choice to the server and hand it back to
 * the caller. onCreate fetches the counties for cityId into CountryAdapter. Tapping a county
 * fetches its towns into the shared TownAdapter on the same ListView and sets isCityPage to false.
 * Tapping a town marks it as currentJo and enables the action button, which sends county_id and
 * town_id, stores them in UserPreference and returns currentJo plus countryName as JSON.
 * isCityPage, currentJo and countryName are shared by the click listeners and the overridden
 * finish, which steps back from towns to counties.
 */
package net.duohuo.magappx.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.solrotix.R;

/**
 * Two-level picker: a county list loaded for cityId, then the town list of the tapped county; "完成"
 * sends the picked town, saves it for the logged-in user and returns it as the "area" extra.
 */
public class SetAddressActivity extends MagBaseActivity {

    /**
     * A single list view shows both levels, and the code swaps its adapter between counties and
     * towns.
     */
    @BindView(R.id.listview)
    ListView listV;

    TownAdapter townAdapter;
    CountryAdapter countryAdapter;

    /**
     * The tapped town's JSON object from the town list; its select flag drives the check mark, and
     * it is the object that is sent and returned.
     */
    JSONObject currentJo;

    /**
     * Filled from the launching Intent by SetAddressActivity$$Proxy and sent as city_id when the
     * counties are loaded.
     */
    @Extra
    String cityId;

    /**
     * True while the county list is shown; finish uses it to choose between closing and going back
     * to the counties.
     */
    boolean isCityPage = true;
    /**
     * Name of the county whose towns are shown, added to the returned JSON under the countryName
     * key.
     */
    String countryName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_address);
        setTitle("设置地区");
        getNavigator().setActionText("完成", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Net net =Net.url("http://app.example/mag/user/v1/user/updateUser");
                // Both ids are read from the tapped town object, so each town row must carry
                // county_id as well as town_id.
                net.param("county_id", SafeJsonUtil.getString(currentJo, "county_id"));
                net.param("town_id", SafeJsonUtil.getString(currentJo, "town_id"));
                net.get(new Task<Result>() {

                    @Override
                    public void onResult(Result result) {
                        if (result.success()) {
                            // The saved user takes the area at once, so its town is looked up
                            // before the next login.
                            UserPreference user = Ioc.get(UserPreference.class);
                            user.county_id = SafeJsonUtil.getString(currentJo, "county_id");
                            user.town_id = SafeJsonUtil.getString(currentJo, "town_id");
                            user.town_name = SafeJsonUtil.getString(currentJo, "name");
                            user.commit();
                            // The name is put into currentJo itself, so the returned JSON holds
                            // the town fields, select set to true, and the county name.
                            currentJo.put("countryName", countryName);
                            Intent intent = new Intent();
                            intent.putExtra("area", currentJo.toJSONString());
                            setResult(RESULT_OK, intent);
                            // Calling the superclass finish through the outer class skips the
                            // overridden finish, which on the town page would only switch back to
                            // counties, so the activity really closes.
                            SetAddressActivity.super.finish();
                        }
                    }

                });

            }
        });
        // Created empty up front; it only gets data when a county's towns arrive, before it is
        // ever set on the list.
        townAdapter = new TownAdapter();
        Net net =Net.url("http://app.example//mag/user/v1/user/getCounty");
        net.param("city_id", cityId);
        net.get(new Task<Result>() {

            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // A new county adapter is made for each reply; finish puts this same instance
                    // back when leaving the town page, so no new request is needed.
                    countryAdapter = new CountryAdapter(result.getList());
                    listV.setAdapter(countryAdapter);
                }
            }
        });
        // The action starts disabled until a town is tapped.
        setCompleteStyle(false);
    }

    // On the town list, going back returns to the county list instead of closing
    @Override
    public void finish() {
        if (isCityPage) {
            super.finish();
        } else {
            isCityPage = true;
            listV.setAdapter(countryAdapter);
            setCompleteStyle(false);
        }
    }

    View.OnClickListener countryClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each county row carries its JSON object as the view tag, set in
            // CountryAdapter.getView.
            final JSONObject jo = (JSONObject) v.getTag();
            Net net =Net.url("http://app.example//mag/user/v1/user/getTown");
            net.param("county_id", SafeJsonUtil.getString(jo, "county_id"));
            net.get(new Task<Result>() {

                @Override
                public void onResult(Result result) {
                    if (result.success()) {
                        // Taken with its own reply, so the shown towns and the county name match
                        // whichever reply comes last.
                        countryName = SafeJsonUtil.getString(jo, "name");
                        townAdapter.setData(result.getList());
                        // The town adapter replaces the county rows. isCityPage turns false only
                        // on success, so a failed request leaves the county list and its back
                        // behavior unchanged.
                        listV.setAdapter(townAdapter);
                        townAdapter.notifyDataSetChanged();
                        isCityPage = false;
                    }
                }
            });
        }
    };
    View.OnClickListener townClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JSONObject jo = (JSONObject) v.getTag();
            // Clears the check on the previously tapped town so at most one row shows it; on the
            // first tap there is none to clear.
            if (null != currentJo) {
                currentJo.put("select", false);
            }
            jo.put("select", true);
            currentJo = jo;
            // Redraws the rows so getView reads the new select flags.
            townAdapter.notifyDataSetChanged();
            setCompleteStyle(true);
        }
    };

    /**
     * Styles the navigator's action text: true gives the focused background, white text and a
     * clickable view; false gives the normal background, light grey text and a view that is not
     * clickable.
     */
    public void setCompleteStyle(boolean availiable) {
        TextView completeV = findViewById(R.id.navi_action_text);
        completeV.setBackgroundResource(availiable ? R.drawable.bg_setarea_btn_f : R.drawable.bg_setarea_btn_n);
        completeV.setTextColor(ContextCompat.getColor(getActivity(),availiable?R.color.white:R.color.grey_light));
        completeV.setClickable(availiable);
    }

    /**
     * Rows for the county list; each row's view tag is its county object, and its click goes to
     * countryClick.
     */
    class CountryAdapter extends BaseAdapter {
        JSONArray countryArray;

        public CountryAdapter(JSONArray array) {
            this.countryArray = array;
        }

        @Override
        public int getCount() {
            return countryArray.size();
        }

        @Override
        public JSONObject getItem(int position) {
            return SafeJsonUtil.getJSONObjectFromArray(countryArray, position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater Inflater = LayoutInflater.from(getActivity());
            if (convertView == null) {
                // A row is inflated only when no recycled view is given, and text, tag and
                // listener are set every time so a reused row shows its new item.
                convertView = Inflater.inflate(R.layout.item_country, null);
            }
            TextView nameV = convertView.findViewById(R.id.name);
            nameV.setText(SafeJsonUtil.getString(getItem(position), "name"));
            convertView.setTag(getItem(position));
            convertView.setOnClickListener(countryClick);
            return convertView;
        }
    }

    /**
     * Holds the current county's towns; setData only replaces the array, so the caller must set or
     * notify the adapter afterwards.
     */
    class TownAdapter extends BaseAdapter {
        JSONArray townArray;

        public void setData(JSONArray town) {
            this.townArray = town;
        }

        @Override
        public int getCount() {
            return townArray.size();
        }

        @Override
        public JSONObject getItem(int position) {
            return SafeJsonUtil.getJSONObjectFromArray(townArray, position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater Inflater = LayoutInflater.from(getActivity());
            if (convertView == null) {
                convertView = Inflater.inflate(R.layout.item_town, null);
            }
            TextView nameV = convertView.findViewById(R.id.name);
            nameV.setText(SafeJsonUtil.getString(getItem(position), "name"));
            View selectV = convertView.findViewById(R.id.select);
            // The check mark shows only for the object whose select flag townClick set to true.
            selectV.setVisibility(SafeJsonUtil.getBoolean(getItem(position), "select") ? View.VISIBLE : View.GONE);
            convertView.setTag(getItem(position));
            convertView.setOnClickListener(townClick);
            return convertView;
        }

    }
}
