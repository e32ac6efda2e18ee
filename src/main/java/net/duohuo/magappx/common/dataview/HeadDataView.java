/*
 * Uses the given box as its root instead of inflating a layout, so the caller owns the layout.
 * bindView reads the "head" string from the user JSON and passes it to loadView with
 * default_avatar.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.SafeJsonUtil;
import net.solrotix.R;

/**
 * A user's round head picture in the given box (its FrescoImageView "head").
 */
public class HeadDataView extends DataView<JSONObject> {

    FrescoImageView headV;

    public HeadDataView(Context context, View box) {
        super(context);
        setView(box);
        headV = box.findViewById(R.id.head);
    }

    @Override
    public void bindView(JSONObject user) {
        headV.loadView(SafeJsonUtil.getString(user, "head"), R.drawable.default_avatar, true);
    }
}
