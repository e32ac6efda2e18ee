/*
 * Drives the one-tap phone pages for login, register, bind and "other number", with UMVerifyHelper
 * primed with a token before each page opens. Each test starts from the fake server and a plain
 * host Activity. The login page is a Dialog, found through ShadowDialog and clicked by its visible
 * text. Login success is seen through the EventBus "loginSuccess" event and the afterLogin
 * callback, and the phone stored in UserPreference shows which account the token reached. Tests
 * that change UserApi.umverifyRight or the TabConfig singleton put them back at the end.
 */
package net.duohuo.magappx.main.login;

import static net.solrotix.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.umverify.UMVerifyHelper;

import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.model.TabConfig;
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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MagVerifyLoginTest {

    /**
     * A plain Activity used only as the starting context; the intents it starts are read back from
     * its shadow.
     */
    Activity host;

    @Before
    public void server() throws Exception {
        TestApp.server();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns the first view in the dialog's window whose text contains the string. If no view
     * matches, get(0) throws IndexOutOfBoundsException and the test fails.
     */
    static View button(Dialog page, String text) {
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void theOneTapLoginLogsInAndRunsWhatWaited() throws Exception {
        List<String> done = new ArrayList<>();
        Ioc.get(EventBus.class).registerListener("loginSuccess", "test", new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                done.add("event");
                return false;
            }
        });
        // The user is not logged in yet, so this starts UVerifyLoginActivity instead of running
        // the callback now; the callback waits for the login.
        UserApi.afterLogin(host, () -> done.add("callback"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(UVerifyLoginActivity.class.getName(), intent.getComponent().getClassName());
        UMVerifyHelper.answerNextWith("um-token-1");
        // Built from the recorded intent, because Robolectric does not launch started activities
        // by itself.
        UVerifyLoginActivity login = Robolectric.buildActivity(UVerifyLoginActivity.class, intent).setup().get();
        Dialog page = ShadowDialog.getLatestDialog();
        TestApp.click(button(page, "使用本机号码一键登录"));
        // Waits until both the event listener and the afterLogin callback have run; the order
        // between them is not checked.
        waitUntil(() -> done.size() == 2);
        assertEquals("13800000001", Ioc.get(UserPreference.class).phone);
        assertTrue(UserApi.checkLogin());
        assertTrue(login.isFinishing());
        assertFalse(page.isShowing());
    }

    @Test
    public void withoutACarrierTheLoginPageClosesAndTheNextTryAsksForThePhone() throws Exception {
        UrlScheme.toUrl(host, "solrotix://mySubscribe?needlogin=1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Nothing was primed with answerNextWith here, and the page finishes during setup instead
        // of showing.
        assertTrue(Robolectric.buildActivity(UVerifyLoginActivity.class, intent).setup().get().isFinishing());
        UrlScheme.toUrl(host, "solrotix://mySubscribe?needlogin=1");
        // The second attempt skips the one-tap page and goes straight to PhoneLoginActivity.
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // umverifyRight is static, so it is set back to true for later tests that expect the
        // one-tap page.
        UserApi.umverifyRight = true;
    }

    @Test
    public void bindingChangingThePhoneAndTheOtherWays() throws Exception {
        // the phone has an account already: asked, then logged in to it
        UMVerifyHelper.answerNextWith("um-token-2");
        // The second argument to init chooses the page variant; "3" shows the register button.
        new MagVerifyLogin(host, "1").init("3");
        TestApp.click(button(ShadowDialog.getLatestDialog(), "使用本机号码一键注册"));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Confirming the prompt logs in to the existing account, whose phone then appears in
        // UserPreference.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "13800000002".equals(Ioc.get(UserPreference.class).phone));

        // a new number for the logged-in user
        UMVerifyHelper.answerNextWith("um-token-new");
        new MagVerifyLogin(host, "1").init("6");
        Dialog page = ShadowDialog.getLatestDialog();
        // The bind variant shows its explanatory line above the button.
        assertEquals(View.VISIBLE, button(page, "为防止账号丢失及方便找回，请绑定手机号").getVisibility());
        TestApp.click(button(page, "使用本机号码一键绑定"));
        waitUntil(() -> "绑定手机号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13900000009", Ioc.get(UserPreference.class).phone);

        // the "other way" button opens the type's page
        UMVerifyHelper.answerNextWith("um-token-1");
        new MagVerifyLogin(host, "1").init("9");
        TestApp.click(button(ShadowDialog.getLatestDialog(), "使用其他手机号"));
        Intent other = shadowOf(host).getNextStartedActivity();
        // For type "9", the other-number button leads to ChangePasswordActivity with fromWhere
        // "change".
        assertEquals(ChangePasswordActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("change", other.getStringExtra("fromWhere"));
    }

    @Test
    public void theConfiguredLoginPageShowsItsTitleAndPicture() throws Exception {
        TabConfig config = TabConfig.getInstance();
        // The title, colour and picture settings are read when the page is built, so they are set
        // before init.
        config.setConfig(JSON.parseObject("{\"type\":2,\"pic_type\":2,\"middle_type\":2,\"middle_text\":\"冰雪城市台\","
                + "\"middle_text_color\":\"#ffffff\"}", TabConfig.Config.class));
        UMVerifyHelper.answerNextWith("um-token-1");
        new MagVerifyLogin(host, "1").init("1");
        Dialog page = ShadowDialog.getLatestDialog();
        TextView title = page.findViewById(R.id.wxtitle);
        assertEquals("冰雪城市台", title.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.imagebg).getVisibility());
        // navi_back dismisses the dialog.
        page.findViewById(R.id.navi_back).performClick();
        assertFalse(page.isShowing());

        // a configured title without a colour keeps the page's own
        config.getConfig().setMiddleTextColor("");
        UMVerifyHelper.answerNextWith("um-token-1");
        new MagVerifyLogin(host, "1").init("1");
        assertEquals("冰雪城市台", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.wxtitle)).getText().toString());
        // TabConfig is a singleton, so it is cleared here; getInstance then returns an instance
        // with no config, and later tests run unconfigured.
        TabConfig.setInstance(null);
        assertNull(TabConfig.getInstance().getConfig());
    }
}
