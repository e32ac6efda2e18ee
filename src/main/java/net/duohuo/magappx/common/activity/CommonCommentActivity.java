/*
 * A comment composer screen: a text box with a face panel and an optional picture row. The 发布
 * action checks the text and the upload state, then passes the result to the static
 * `commentCallBack` and finishes. Callers must set the callback before starting the screen. `send`
 * clears it before invoking it, and `onDestroy` clears it on a real exit, so a callback fires at
 * most once. Picker and camera results reach the picture row through `onActivityResult`.
 */
package net.duohuo.magappx.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.RichContent;
import net.solrotix.R;

/**
 * The comment composer (extras hint, uploadType "1": pictures allowed): 发布 hands the text, the
 * uploaded pictures, the mentioned users and the kind (0 text, 1 with pictures) to the static
 * commentCallBack, once, and closes. The host posts it.
 */
public class CommonCommentActivity extends MagBaseActivity {

    public interface CommentCallBack {
        void onCommentSuccess(String content, String pic, String userId, int type, RichContent.Pic video);
    }

    /**
     * This static field is shared by all instances and is read only in `send`.
     */
    public static CommentCallBack commentCallBack;

    EditText contentV;
    PicUploadLayout picUploadLayout;
    FaceLayout faceLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        setTitle("评论");
        contentV = findViewById(net.duohuo.core.R.id.content);
        picUploadLayout = findViewById(R.id.picuploadlayout);
        faceLayout = findViewById(R.id.facelayout);
        faceLayout.bindContentView(contentV);
        String hint = getIntent().getStringExtra("hint");
        contentV.setHint(TextUtils.isEmpty(hint) ? "写评论..." : hint);
        // Only the exact string "1" shows the picture row; a missing or different value hides it.
        picUploadLayout.setVisibility("1".equals(getIntent().getStringExtra("uploadType")) ? View.VISIBLE : View.GONE);
        findViewById(R.id.face).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The face button toggles the panel. Opening it also hides the soft keyboard, so
                // the two never share the screen.
                if (faceLayout.isShow()) {
                    faceLayout.hide();
                } else {
                    faceLayout.show();
                    IUtil.hideSoftInput(contentV);
                }
            }
        });
        getNavigator().setActionText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    void send() {
        String content = contentV.getText().toString();
        // Text that is only whitespace is refused, but accepted text is sent untrimmed.
        if (TextUtils.isEmpty(content.trim())) {
            showToast("请输入评论内容");
            return;
        }
        // This blocks while any picture still lacks a URL. Pictures whose upload failed are
        // dropped from the row's list, so they never block.
        if (!picUploadLayout.checkUploadOk()) {
            showToast("图片上传中...");
            return;
        }
        String pics = picUploadLayout.getValues();
        // The callback is read and nulled before it is invoked. A second tap before `finish` takes
        // effect then finds null and calls nothing.
        CommentCallBack callBack = commentCallBack;
        commentCallBack = null;
        if (callBack != null) {
            // The type is 0 when there are no picture URLs and 1 otherwise: for example, pics
            // "a,b" gives type 1. `userId` is always "" and `video` is always null.
            callBack.onCommentSuccess(content, pics, "", TextUtils.isEmpty(pics) ? 0 : 1, null);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        picUploadLayout.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving without sending drops the caller's callback, so it keeps nothing alive.
        if (isFinishing()) {
            commentCallBack = null;
        }
    }
}
