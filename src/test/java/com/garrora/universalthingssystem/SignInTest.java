/*
 * Robolectric tests of the splash countdown, sign-in, the remembered password and the
 * server-address screen, each run against a new StandInServer. pointAppAt() directs the app's
 * requests at that server before signIn() types the credentials, and next() picks up the
 * MainActivity the login starts. What the app keeps is read back through SPUtils, PasswordUtils
 * and Constant, so the tests check both the screens and the stored values. The address test also
 * shows the order the host screen needs: validate the form, add through the remark dialog, then
 * edit or delete from the history list.
 */
package com.garrora.universalthingssystem;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garrora.universalthingssystem.app.Constant;
import com.garrora.universalthingssystem.http.entity.IPAddressItem;
import com.garrora.universalthingssystem.ui.activity.GuideActivity;
import com.garrora.universalthingssystem.ui.activity.HostSettingActivity;
import com.garrora.universalthingssystem.ui.activity.LoginActivity;
import com.garrora.universalthingssystem.ui.activity.MainActivity;
import com.garrora.universalthingssystem.utils.PasswordUtils;
import com.garrora.universalthingssystem.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import standin.server.StandInServer;

import static com.garrora.universalthingssystem.AppTestSupport.next;
import static com.garrora.universalthingssystem.AppTestSupport.pointAppAt;
import static com.garrora.universalthingssystem.AppTestSupport.signIn;
import static com.garrora.universalthingssystem.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in and set the server address. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Started before each test and stopped after it.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void splashCountsDownThenOpensLogin() {
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        // One idle runs the first countdown tick, so the text reads 3s.
        ShadowLooper.idleMainLooper();
        assertEquals("3s", ((TextView) guide.get().findViewById(R.id.text_count_down)).getText().toString());
        // 3200 ms of looper time covers the three-second countdown; the guide then finishes and
        // starts LoginActivity.
        ShadowLooper.idleMainLooper(3200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(guide.get().isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide.get()).getNextStartedActivity().getComponent().getClassName());

        GuideActivity skipped = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The skip click starts LoginActivity at once.
        skipped.findViewById(R.id.text_skip).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumed the skip's intent, so any start after 3200 more ms would
        // come from the countdown; null shows the skip cancelled it.
        ShadowLooper.idleMainLooper(3200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull("skip cancels the countdown", shadowOf(skipped).getNextStartedActivity());
    }

    @Test
    public void seededUserSignsInAndMainOpens() throws Exception {
        pointAppAt(server);
        LoginActivity login = signIn("admin", "123456");
        next(MainActivity.class);
        assertTrue(login.isFinishing());
        // server.user resolves a request carrying this token as loginToken, so a non-null user
        // shows the stored token is one the server issued.
        String token = SPUtils.getString("token");
        assertNotNull(server.user(requestWithToken(token)));
        assertEquals(1, SPUtils.getInt("userId"));
        assertTrue(SPUtils.getBoolean("isMonitor"));
        assertTrue(SPUtils.getBoolean("canAlarm"));
        assertEquals("示范物联公司", SPUtils.getString("coName"));
        // The sign-in fills Constant.deviceTypeList with 10 types.
        assertEquals(10, Constant.deviceTypeList.size());
        // 记住密码: the next login shows the password and keeps it when used again
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("123456", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
        // Logging in with the filled-in password must leave PasswordUtils returning the same plain
        // value.
        again.findViewById(R.id.tv_login_in).performClick();
        assertEquals("123456", PasswordUtils.get());
    }

    @Test
    public void rememberedPasswordIsNotKeptAsPlainText() throws Exception {
        pointAppAt(server);
        LoginActivity login = signIn("admin", "123456");
        // signIn() leaves the remember box checked.
        assertTrue(((CheckBox) login.findViewById(R.id.cbx_pwd)).isChecked());
        next(MainActivity.class);
        String stored = SPUtils.getString("password");
        // The stored password must be non-empty and must not contain the typed one; the stored
        // value is the assertion's message on failure.
        assertFalse(stored, stored.isEmpty() || stored.contains("123456"));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("123456", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
        // a password saved as plain text before still reads
        SPUtils.putString("password", "123456");
        LoginActivity older = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("123456", ((EditText) older.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() throws Exception {
        pointAppAt(server);
        // The refusal comes back from the server, so the toast is awaited with waitFor.
        LoginActivity login = signIn("admin", "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失败：用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused login stores no token.
        assertNull(SPUtils.getString("token"));

        ShadowToast.reset();
        // An empty password is refused on the screen before any request is made: the toast is
        // already there without waiting.
        signIn("admin", "");
        assertEquals("请输入用户名或密码！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverAddressIsCheckedSavedAndUsed() throws Exception {
        HostSettingActivity host = Robolectric.buildActivity(HostSettingActivity.class).setup().get();
        ListView history = host.findViewById(R.id.list_ipAddress);
        // A new screen starts with one seeded history entry.
        assertEquals("the default entry is seeded", 1, history.getAdapter().getCount());
        EditText ip = host.findViewById(R.id.edt_hostIp);
        EditText port = host.findViewById(R.id.edt_hostPort);

        ip.setText("bad host!");
        port.setText("80");
        host.findViewById(R.id.btn_submit).performClick();
        // The host is checked before the port, so a bad host alone is refused first.
        assertEquals("IP地址或者域名填写有误", ShadowToast.getTextOfLatestToast());
        ip.setText("127.0.0.1");
        // 70000 is above 65535, the highest port the form accepts.
        port.setText("70000");
        host.findViewById(R.id.btn_submit).performClick();
        assertEquals("端口号填写错误，请填写1到65535之间的数字", ShadowToast.getTextOfLatestToast());
        // Neither refused submit ends the screen.
        assertFalse(host.isFinishing());

        // add with a remark, then a tap on the history fills the form, a long press deletes
        port.setText("8080");
        ((RadioButton) host.findViewById(R.id.radioButton_https)).setChecked(true);
        // The add button asks for a remark in a dialog; confirming appends the entry after the
        // seeded one, at index 1.
        host.findViewById(R.id.ll_add_edit).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.txt_remark)).setText("测试平台");
        remark.findViewById(R.id.btn_confirm).performClick();
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("测试平台", ((IPAddressItem) history.getAdapter().getItem(1)).getRemark());
        // Tapping row 0, the seeded entry, replaces the typed host and the https choice with that
        // entry's host and http.
        history.performItemClick(null, 0, 0);
        assertEquals("203.0.113.10", ip.getText().toString());
        assertTrue(((RadioButton) host.findViewById(R.id.radioButton_http)).isChecked());
        // A long press on index 1, the added entry, asks for confirmation; clickPositive()
        // confirms, and the list is back to one entry.
        history.getOnItemLongClickListener().onItemLongClick(history, null, 1, 1);
        clickPositive();
        assertEquals(1, history.getAdapter().getCount());

        // a submitted address is saved, kept as history, and requests go to it
        pointAppAt(server);
        // pointAppAt submits the server's address, which becomes both Constant.BASE_URL and the
        // saved base_url.
        assertEquals(server.baseUrl(), Constant.BASE_URL);
        assertEquals(server.baseUrl(), SPUtils.getString("base_url"));
        signIn("admin", "123456");
        next(MainActivity.class);

        // clearing "历史记录" keeps the default entry only
        HostSettingActivity again = Robolectric.buildActivity(HostSettingActivity.class).setup().get();
        ListView list = again.findViewById(R.id.list_ipAddress);
        // The submitted address is kept as a second history entry, and the new screen prefills the
        // host field with it.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("127.0.0.1", ((EditText) again.findViewById(R.id.edt_hostIp)).getText().toString());
        again.findViewById(R.id.txt_rightMenu).performClick();
        ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The first option of the right-menu dialog clears the history down to the seeded entry,
        // whose remark is then checked.
        options.performItemClick(null, 0, 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("演示平台", ((IPAddressItem) list.getAdapter().getItem(0)).getRemark());
    }

    private static void clickPositive() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) dialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, such as refreshing the list.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Pre-order search: the view itself is checked before its children, and the first match found
     * depth-first is returned, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static standin.server.Request requestWithToken(String token) {
        // A Request with the token under loginToken, the parameter server.user reads it from.
        standin.server.Request request = new standin.server.Request();
        request.params.put("loginToken", token);
        return request;
    }
}
