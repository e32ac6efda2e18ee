/*
 * Drives CommentActivity as a logged-in user. With a post URL it checks the empty-text prompt, the
 * picture upload and the final post. Without one it checks the face panel and that the text comes
 * straight back. Both tests read the outcome from the static callBack, which @Before points at
 * this instance's delivered list.
 */
package net.duohuo.magappx.common.activity;

import static net.solrotix.TestApp.login;
import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;

import net.solrotix.R;
import net.solrotix.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    final List<String> delivered = new ArrayList<>();

    @Before
    public void loggedIn() throws Exception {
        TestApp.server();
        // Logs in before each test, so the comment post is made as a signed-in user.
        login(Robolectric.buildActivity(Activity.class).setup().get(), "13800000001", "246810");
        // callBack is static and outlives a test instance, so it is set again each time; otherwise
        // a later test would write into an earlier test's list. Each delivery is recorded as
        // comment|pictures.
        CommentActivity.callBack = (comment, pics) -> delivered.add(comment + "|" + pics);
    }

    CommentActivity open(Intent intent) {
        // The caller supplies the extras; only the target class is filled in here.
        intent.setClass(RuntimeEnvironment.getApplication(), CommentActivity.class);
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    @Test
    public void postsTheTextAndUploadedPictures() throws Exception {
        CommentActivity activity = open(new Intent().putExtra("postUrl", "http://app.example/mag/info/v1/comment/addComment")
                .putExtra("hint", "说点什么").putExtra("content_id", "7"));
        assertEquals("说点什么", activity.contentV.getHint().toString());
        View send = activity.findViewById(R.id.navi_action_text);

        send.performClick();
        // Sending with no text shows a prompt toast and posts nothing.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());

        File photo = new File(activity.getCacheDir(), "pic.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 100×100 JPEG is written so that the upload has an actual image file to send.
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        JSONArray picked = new JSONArray();
        picked.add(photo.getAbsolutePath());
        // Feeds the picture layout what a picker would return: the chosen paths as a JSON array
        // string under result.
        activity.picuploadlayout.onActivityResult(0x3001, Activity.RESULT_OK, new Intent().putExtra("result", picked.toJSONString()));
        activity.contentV.setText("说得好");
        send.performClick();
        // While the upload is still running, send is refused with an uploading toast.
        assertEquals("图片上传中...", ShadowToast.getTextOfLatestToast());

        // Once checkUploadOk reports the upload done, send posts the comment and the activity
        // finishes.
        waitUntil(activity.picuploadlayout::checkUploadOk);
        send.performClick();
        waitUntil(() -> delivered.size() == 1);
        assertTrue(activity.isFinishing());
        // The pictures part must be the uploaded image's server address, ending in /upload/,
        // digits and .jpg.
        assertTrue(delivered.get(0), delivered.get(0).matches("说得好\\|http://app.example/upload/\\d+\\.jpg"));
    }

    @Test
    public void withoutAPostUrlItReturnsTheTextAndTheFacesGoIn() {
        CommentActivity activity = open(new Intent());
        // The face panel starts hidden, and each tap on the face button toggles it.
        assertFalse(activity.facelayout.isShow());
        TestApp.click(activity.findViewById(R.id.face));
        assertTrue(activity.facelayout.isShow());
        GridView faces = (GridView) activity.facelayout.getChildAt(0);
        faces.performItemClick(null, 0, 0);
        // Tapping the first face in the grid inserts its emoji into the text.
        assertEquals("😀", activity.contentV.getText().toString());
        TestApp.click(activity.findViewById(R.id.face));
        assertFalse(activity.facelayout.isShow());

        activity.findViewById(R.id.navi_action_text).performClick();
        // Without postUrl nothing is posted. The activity finishes at once, and the callback
        // receives the text with an empty pictures part, hence "😀|".
        assertTrue(activity.isFinishing());
        waitUntil(() -> delivered.size() == 1);
        assertEquals("😀|", delivered.get(0));
    }
}
