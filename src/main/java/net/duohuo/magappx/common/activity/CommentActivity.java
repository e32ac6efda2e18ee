/*
 * Collects a reply made of text plus uploaded pictures. When a postUrl extra is given, it posts
 * the reply under the configured parameter keys before closing; without a postUrl it just closes.
 * Either way, a successful reply is handed to the static callBack that the caller registered
 * before launching. The navigator's publish action routes to onClick, the face button toggles the
 * emoji panel, and activity results go to the picture upload layout.
 */
package net.duohuo.magappx.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.LayoutChangeLayout;
import net.solrotix.R;

public class CommentActivity extends MagBaseActivity implements View.OnClickListener {

    @BindView(R.id.face)
    ImageView faceV;
    @BindView(net.duohuo.core.R.id.content)
    EditText contentV;
    @BindView(R.id.facelayout)
    FaceLayout facelayout;
    @BindView(R.id.comment_bar)
    LayoutChangeLayout commentBar;
    @BindView(R.id.picuploadlayout)
    PicUploadLayout picuploadlayout;
    @Extra(def = "content")
    String contentKey;//提交的kv键名
    @Extra
    String postUrl;//不填不需要提交
    @Extra(def = "输入回复内容")
    String hint;
    @Extra(def = "pics")
    String picsKey;



    /**
     * Static so the caller can register before launching; it is cleared after one delivery or when
     * the screen closes, so each launch needs a fresh registration.
     */
    public static CommentCallBack callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        picuploadlayout.setTypeCamera();
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        setTitle("回复");
        contentV.setHint(hint);
        // While the layout moves down (the bar's top t grows) and the face panel is hidden, the
        // bar is made invisible. Otherwise the bar is shown again once its top is more than 60dp
        // above the display bottom; for example, on a 1920px display at density 3 the limit is
        // 180px, so t = 1700 (220px) shows it. lastt starts at 0 and holds the previous top for
        // the next comparison.
        commentBar.setOnLayoutChangeListener(new LayoutChangeLayout.OnLayoutChangeListener() {
            int lastt = 0;
            @Override
            public void onLayoutChange(boolean soft, int l, int t, int oldl, int oldt) {
                if (t > lastt && facelayout.getVisibility() != View.VISIBLE) {
                    commentBar.setVisibility(View.INVISIBLE);
                } else if (IUtil.getDisplayHeight() - t > IUtil.dip2px(getActivity(), 60)) {
                    commentBar.setVisibility(View.VISIBLE);
                }
                lastt = t;
            }
        });
        facelayout.bindContentView(contentV);
        // The publish action uses this activity as its listener, so onClick below handles
        // publishing rather than any view's click.
        getNavigator().setActionText("发布", this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets picture results reach the upload layout.
        picuploadlayout.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.face)
    public void onFace(View view) {
        // Showing the panel hides the soft keyboard, but hiding the panel does not reopen it.
        if(facelayout.isShow()){
            facelayout.hide();
        }else {
            facelayout.show();
            IUtil.hideSoftInput(contentV);
        }
    }

    @Override
    public void onClick(View v) {
        // The checks run in order: first empty text, then pictures still uploading. Either one
        // stops publishing with a toast and leaves the screen open.
        if(TextUtils.isEmpty(contentV.getText())){
            showToast("请输入回复内容");
            return;
        }
        if(!picuploadlayout.checkUploadOk()){
            showToast("图片上传中...");
            return;
        }
        // With a postUrl, the text and picture values are posted under contentKey and picsKey.
        // Without one, nothing is sent and the reply counts as successful right away.
        if(!TextUtils.isEmpty(postUrl)){
            Net net = Net.url(postUrl);
            net.param(contentKey, contentV.getText().toString());
            net.param(picsKey, picuploadlayout.getValues());
            Bundle bundle = getIntent().getExtras();
            // Every other intent extra is forwarded as a request parameter, except the four
            // that configure this screen.
            for(String key : bundle.keySet()){
                Object value = bundle.get(key);
                if(key.equals("picsKey") || key.equals("contentKey") || key.equals("postUrl") || key.equals("hint")){
                    continue;
                }
                net.param(key, value);
            }
            net.post(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    // On a failed result the screen stays open and callBack stays registered, so
                    // the user can publish again.
                    if(result.success()){
                        onCommentSuccess();
                        finish();
                    }
                }
            });
        }else{
            onCommentSuccess();
            finish();
        }

    }

    public void onCommentSuccess(){
        if(callBack != null){
            // Delivery is delayed 100ms, after finish() has been called, and reads the text from
            // the views at that moment; the callback is taken now, so onDestroy can't drop it.
            final CommentCallBack delivered = callBack;
            callBack = null;
            postDelay(new Runnable() {
                @Override
                public void run() {
                    delivered.onCommentSuccess(contentV.getText().toString(), picuploadlayout.getValues());
                }
            },100l);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving without posting drops the caller's callback, so it keeps nothing alive.
        if (isFinishing()) {
            // isFinishing tells a real close apart from a destroy for recreation, such as
            // rotation, where the caller's registration is kept for the new instance.
            callBack = null;
        }
    }


    /**
     * Receives the text and the upload layout's picture values after the delay set in
     * onCommentSuccess.
     */
    public interface CommentCallBack{
        void onCommentSuccess(String comment, String pics);
    }
}
