/*
 * Binds into a box the caller supplies rather than an inflated layout. On each bind it writes the
 * JSON's "name" string into the name view.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.util.SafeJsonUtil;
import net.solrotix.R;

/**
 * A user's name in the given box (its text view "name").
 */
public class UserNameDataView extends DataView<JSONObject> {

    TextView nameV;

    public UserNameDataView(Context context, View box) {
        super(context);
        setView(box);
        nameV = box.findViewById(R.id.name);
    }

    @Override
    public void bindView(JSONObject user) {
        nameV.setText(SafeJsonUtil.getString(user, "name"));
    }
}
