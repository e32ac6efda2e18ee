/*
 * Copies the cityId extra from the launching Intent into the activity's cityId field. It reads the
 * plain key when the Intent has it, and otherwise the key as converted by StrUtil.camel2Underline.
 * Both event hooks do nothing.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class SetAddressActivity$$Proxy implements IProxy<SetAddressActivity> {

    @Override
    public void unInjectEvent(SetAddressActivity host) {
    }

    @Override
    public void inject(Context context, SetAddressActivity host) {
        if(host.getIntent().hasExtra("cityId")){
            host.cityId = host.getIntent().getStringExtra("cityId");
        }else{
            host.cityId = host.getIntent().getStringExtra(StrUtil.camel2Underline("cityId"));
        } 
    }

    @Override
    public void injectEvent(SetAddressActivity host) {
    }
    
}
