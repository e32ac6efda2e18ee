/*
 * Copies the launching intent's extras into GroupPushActivity's groupid and title fields. Each key
 * is read as given when present, and otherwise under the form returned by StrUtil.camel2Underline;
 * the event hooks do nothing.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class GroupPushActivity$$Proxy implements IProxy<GroupPushActivity> {
    public void inject(Context context, GroupPushActivity t) {
        if (t.getIntent().hasExtra("groupid")) {
            t.groupid = t.getIntent().getStringExtra("groupid");
        } else {
            t.groupid = t.getIntent().getStringExtra(StrUtil.camel2Underline("groupid"));
        }

        if (t.getIntent().hasExtra("title")) {
            t.title = t.getIntent().getStringExtra("title");
        } else {
            t.title = t.getIntent().getStringExtra(StrUtil.camel2Underline("title"));
        }
        // An absent or empty title falls back to a fixed default, so setTitle never gets null.
        // groupid has no such fallback and can stay null.
        if (t.title == null || t.title.length() == 0) {
            t.title = "群推送";
        }
    }

    public void injectEvent(GroupPushActivity t) {
    }

    @Override
    public void unInjectEvent(GroupPushActivity t) {
    }
}
