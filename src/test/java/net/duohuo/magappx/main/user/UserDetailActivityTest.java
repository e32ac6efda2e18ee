/*
 * Exercises the profile screen of a logged-in user. It covers the profile rows, edits to sex,
 * birth date and signature, the album-to-zoom-to-upload head change, and rows that follow
 * SiteConfig. Each test logs in through a throwaway Activity, and open() builds the screen and
 * waits for the profile to load. Child pages (SimpleEditActivity, PicPickAlbumActivity,
 * ImageZoomActivity) are built by hand from the recorded intents, and their results are fed back
 * through receiveResult, since Robolectric delivers neither by itself. Saved changes are checked
 * again on a newly opened screen or against the server's own reply.
 */
package net.duohuo.magappx.main.user;

import static net.solrotix.TestApp.login;
import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.activity.ImageZoomActivity;
import net.duohuo.magappx.common.activity.SimpleEditActivity;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.util.PermissionChecker;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.solrotix.R;
import net.solrotix.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {

    @Before
    public void loggedIn() throws Exception {
        TestApp.server();
        // The login needs only some Activity as context; this one is not used afterwards.
        login(Robolectric.buildActivity(Activity.class).setup().get(), "13800000002", "135790");
    }

    /**
     * The profile loads asynchronously, so a non-empty name marks the screen as filled.
     */
    UserDetailActivity open() {
        UserDetailActivity activity = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        waitUntil(() -> text(activity, R.id.name).length() > 0);
        return activity;
    }

    /**
     * Casts without a check, so the id must name a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        TestApp.click(activity.findViewById(id));
    }

    @Test
    public void showsTheProfileAndSavesSexBirthAndSignature() {
        UserDetailActivity activity = open();
        assertEquals("李丽", text(activity, R.id.name));
        assertEquals("喜欢看新闻", text(activity, R.id.signature));
        assertEquals("女", text(activity, R.id.sex));
        assertEquals("1995-10-01", text(activity, R.id.birth_date));
        assertEquals("未设置", text(activity, R.id.label));

        click(activity, R.id.birth_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The first of January next year is always after today, so the picker's date is refused.
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        TestApp.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("选择时间不能大于当前时间", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.sex_line);
        // Item 0 of the sex dialog is saved as 男.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("男", text(activity, R.id.sex));
        // the refused date was never saved, nor shown
        assertEquals("1995-10-01", text(activity, R.id.birth_date));

        click(activity, R.id.birth_date);
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 1 is February; the screen shows the date unpadded, as
        // 1991-2-3.
        picker.updateDate(1991, 1, 3);
        TestApp.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> "1991-2-3".equals(text(activity, R.id.birth_date)));

        click(activity, R.id.signature_layout);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("sign", edit.getStringExtra("contentKey"));
        assertEquals("喜欢看新闻", edit.getStringExtra("content"));
        SimpleEditActivity editor = Robolectric.buildActivity(SimpleEditActivity.class, edit).setup().get();
        assertEquals("修改签名", text(editor, R.id.navi_title));
        ((TextView) editor.findViewById(net.duohuo.core.R.id.content)).setText("热爱生活");
        click(editor, R.id.navi_action_text);
        waitUntil(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor's result is handed to the profile by hand with null data, and the profile
        // then shows the new signature.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
        waitUntil(() -> "热爱生活".equals(text(activity, R.id.signature)));

        // another visit reads all of it back from the server
        UserDetailActivity again = open();
        assertEquals("男", text(again, R.id.sex));
        // The regex pads a single digit after each dash, so both 1991-2-3 and 1991-02-03 compare
        // equal to the padded form.
        assertEquals("1991-02-03", text(again, R.id.birth_date).replaceAll("-(\\d)\\b", "-0$1"));
    }

    @Test
    public void aPictureFromTheAlbumBecomesTheHead() throws Exception {
        UserDetailActivity activity = open();
        List<String> fired = new ArrayList<>();
        Ioc.get(EventBus.class).registerListener("changeUserHead", "test", new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                fired.add(event.name);
                return false;
            }
        });
        click(activity, R.id.avatar_layout);
        // Item 1 of the head dialog opens the album picker in single-pick mode.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicPickAlbumActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("single", false));

        // A real 640×480 JPEG is written so that ImageZoomActivity has a decodable file to work
        // on.
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        JSONArray picked = new JSONArray();
        picked.add(photo.getAbsolutePath());
        // The picker's result is a JSON array of paths under "result"; with one path, the profile
        // goes straight on to ImageZoomActivity.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", picked.toJSONString()));
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageZoomActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), zoom.getStringExtra("file"));

        ImageZoomActivity zoomer = Robolectric.buildActivity(ImageZoomActivity.class, zoom).setup().get();
        click(zoomer, R.id.navi_action_text);
        assertEquals(Activity.RESULT_OK, shadowOf(zoomer).getResultCode());
        // topath names the file the zoomer wrote, and that file must not be empty.
        assertTrue(new File(zoom.getStringExtra("topath")).length() > 0);

        // Returning the zoom result starts the upload; the head in UserPreference then changes to
        // the uploaded address, and changeUserHead fires once.
        shadowOf(activity).receiveResult(zoom, Activity.RESULT_OK, null);
        UserPreference preference = Ioc.get(UserPreference.class);
        waitUntil(() -> preference.head.startsWith("http://app.example/upload/"));
        waitUntil(() -> fired.size() == 1);

        // the chat service got the new head too (asked again until its update has landed)
        Result[] latest = new Result[1];
        // asking keeps at most one myInfo request in flight. latest holds the last reply, and the
        // loop ends once that reply's chat_icon equals the new head.
        boolean[] asking = new boolean[1];
        waitUntil(() -> {
            if (latest[0] != null && preference.head.equals(latest[0].getData().getString("chat_icon"))) {
                return true;
            }
            if (!asking[0]) {
                asking[0] = true;
                Net.url("http://app.example/mag/user/v1/user/myInfo").get(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        latest[0] = result;
                        asking[0] = false;
                    }
                });
            }
            return false;
        });
        // The same reply must also carry the new head, so the head and chat_icon fields agree.
        assertEquals(preference.head, latest[0].getData().getString("head"));
    }

    @Test
    public void otherRowsFollowTheSiteAndADeniedCameraPointsToTheSettings() {
        SiteConfig config = Ioc.get(SiteConfig.class);
        // With certification off, the authentication row is hidden while the label row stays
        // visible.
        config.isOpenCert = false;
        UserDetailActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.label_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.authentication_layout).getVisibility());

        click(activity, R.id.label_layout);
        // The label row opens UserLabelActivity for a result.
        assertEquals(UserLabelActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Turning tags off as well hides both the label row and the whole other_info block on a
        // newly opened screen; the earlier screen is not checked again.
        config.isOpenMyTag = false;
        activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.other_info).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.label_layout).getVisibility());

        // A denied camera request with PermissionChecker's code brings up the 权限申请 dialog.
        activity.onRequestPermissionsResult(PermissionChecker.REQUEST_CODE, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("权限申请", shadowOf(dialog).getTitle().toString());
    }
}
