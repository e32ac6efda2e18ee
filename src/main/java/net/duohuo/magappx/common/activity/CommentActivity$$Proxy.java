/*
 * Fills CommentActivity's configuration fields from the launching intent and applies
 * IUtil.touchAlpha to the face button. Each key is read as given when present, and otherwise under
 * the form returned by StrUtil.camel2Underline.
 */
package net.duohuo.magappx.common.activity;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class CommentActivity$$Proxy implements IProxy<CommentActivity> {
    public void inject(Context context, CommentActivity t) {
        IUtil.touchAlpha(t.faceV);

        if (t.getIntent().hasExtra("contentKey")) {
            t.contentKey = t.getIntent().getStringExtra("contentKey");
        } else {
            t.contentKey = t.getIntent().getStringExtra(StrUtil.camel2Underline("contentKey"));
        }
        // contentKey, hint and picsKey each replace a missing or empty value with a fixed default.
        // For example, launching with no contentKey extra makes the text post under "content", and
        // with no picsKey the pictures post under "pics".
        if (t.contentKey == null || t.contentKey.length() == 0) {
            t.contentKey = "content";
        }
        if (t.getIntent().hasExtra("hint")) {
            t.hint = t.getIntent().getStringExtra("hint");
        } else {
            t.hint = t.getIntent().getStringExtra(StrUtil.camel2Underline("hint"));
        }
        if (t.hint == null || t.hint.length() == 0) {
            t.hint = "输入回复内容";
        }
        if (t.getIntent().hasExtra("picsKey")) {
            t.picsKey = t.getIntent().getStringExtra("picsKey");
        } else {
            t.picsKey = t.getIntent().getStringExtra(StrUtil.camel2Underline("picsKey"));
        }
        if (t.picsKey == null || t.picsKey.length() == 0) {
            t.picsKey = "pics";
        }

        // postUrl has no default and stays null when absent. CommentActivity treats a null or
        // empty value as "send nothing" and then only reports success to the callback.
        if (t.getIntent().hasExtra("postUrl")) {
            t.postUrl = t.getIntent().getStringExtra("postUrl");
        } else {
            t.postUrl = t.getIntent().getStringExtra(StrUtil.camel2Underline("postUrl"));
        }
    }

    public void injectEvent(CommentActivity t) {
    }

    @Override
    public void unInjectEvent(CommentActivity t) {
    }
}
