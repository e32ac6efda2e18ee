/*
 * Copies the city, defName and defId extras from the launching Intent into ChangeCityActivity's
 * fields. For each field it uses the key as written when hasExtra finds it, and otherwise the
 * key's camel2Underline form. Only the city gets a default: null or empty becomes "未知", while
 * defName and defId may stay null. The event hooks do nothing.
 */
package net.duohuo.magappx.sva;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class ChangeCityActivity$$Proxy implements IProxy<ChangeCityActivity> {


    @Override
    public void inject(Context context, ChangeCityActivity obj) {
        // hasExtra chooses the key, so an extra that is present but null under "city" is never
        // looked up under the other key.
        if(obj.getIntent().hasExtra("city")){
            obj.locationName = obj.getIntent().getStringExtra("city");
        }else{
            obj.locationName = obj.getIntent().getStringExtra(StrUtil.camel2Underline("city"));
        }
        if(obj.locationName == null || obj.locationName.length() == 0){
            obj.locationName = "未知";
        }
        if(obj.getIntent().hasExtra("defName")){
            obj.defName = obj.getIntent().getStringExtra("defName");
        }else{
            obj.defName = obj.getIntent().getStringExtra(StrUtil.camel2Underline("defName"));
        }
        if(obj.getIntent().hasExtra("defId")){
            obj.defId = obj.getIntent().getStringExtra("defId");
        }else{
            obj.defId = obj.getIntent().getStringExtra(StrUtil.camel2Underline("defId"));
        }
    }

    @Override
    public void injectEvent(ChangeCityActivity obj) {
    }

    @Override
    public void unInjectEvent(ChangeCityActivity obj) {
    }
}
