/*
 * Copies the groupId, channelId and title intent extras into a WatchTvDetailActivity's fields,
 * trying each camelCase key first and then its converted form. A null or empty title is replaced
 * with a fixed default, and both event hooks do nothing.
 */
package net.duohuo.magappx.sva;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class WatchTvDetailActivity$$Proxy implements IProxy<WatchTvDetailActivity> {
    @Override
    public void inject(Context context, WatchTvDetailActivity instance) {
            if (instance.getIntent().hasExtra("groupId")) {
              instance.groupId = (java.lang.String)instance.getIntent().getStringExtra("groupId");
            } else {
              // Falls back to the key produced by StrUtil.camel2Underline, so a caller may use
              // either key; when neither is present, getStringExtra leaves the field null.
              instance.groupId = instance.getIntent().getStringExtra(StrUtil.camel2Underline("groupId"));
            }
            if (instance.getIntent().hasExtra("channelId")) {
              instance.channelId = (java.lang.String)instance.getIntent().getStringExtra("channelId");
            } else {
              instance.channelId = instance.getIntent().getStringExtra(StrUtil.camel2Underline("channelId"));
            }
            if (instance.getIntent().hasExtra("title")) {
              instance.title = (java.lang.String)instance.getIntent().getStringExtra("title");
            } else {
              instance.title = instance.getIntent().getStringExtra(StrUtil.camel2Underline("title"));
            }
            // Covers both a missing and an empty title, giving the same default that the @Extra
            // annotation on the field declares.
            if(instance.title==null||instance.title.length()==0) {
              instance.title = "看电视";
            }
    }
    @Override
    public void injectEvent(WatchTvDetailActivity instance) {
    }
    @Override
    public void unInjectEvent(WatchTvDetailActivity instance) {
    }
}
