/*
 * Drives the signed-in app through its account screens under Robolectric, against a StandInServer
 * started for every test. Outcomes are checked both on the device (toasts, dialogs, started
 * intents, view text, saved preferences) and in the server's data. Every test signs in through
 * signedIn, which waits for MainActivity, and then reaches its screen from the drawer, mostly
 * through person(). Helpers click views and then idle the main looper so posted work runs before
 * the next step. Gallery answers the media query made while the picked avatar picture is read.
 */
package com.garrora.universalthingssystem;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.garrora.universalthingssystem.ui.activity.ChangePasswordActivity;
import com.garrora.universalthingssystem.ui.activity.FeedBackActivity;
import com.garrora.universalthingssystem.ui.activity.LoginActivity;
import com.garrora.universalthingssystem.ui.activity.MainActivity;
import com.garrora.universalthingssystem.ui.activity.PersonActivity;
import com.garrora.universalthingssystem.ui.activity.QRCodeScanLoginActivity;
import com.garrora.universalthingssystem.ui.activity.RoleManagerActivity;
import com.garrora.universalthingssystem.ui.activity.UserHelpActivity;
import com.garrora.universalthingssystem.ui.activity.UserSettingActivity;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.igexin.sdk.PushManager;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import standin.server.Request;
import standin.server.StandInServer;

import static com.garrora.universalthingssystem.AppTestSupport.next;
import static com.garrora.universalthingssystem.AppTestSupport.nextController;
import static com.garrora.universalthingssystem.AppTestSupport.pointAppAt;
import static com.garrora.universalthingssystem.AppTestSupport.signIn;
import static com.garrora.universalthingssystem.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign out and exit, password, avatar, settings, areas, help, feedback, cache, QR sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    /**
     * Replaced in every startServer and stopped after every test.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // Granted before pointAppAt and any sign-in, so activities started later already hold the
        // location permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Needs the running server, so it comes after start.
        pointAppAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signOutFromPersonThenExitFromMain() {
        ActivityController<MainActivity> main = signedIn("admin", "123456");
        // Kept from before sign-out, so the server lookup below checks the token this session
        // actually used.
        String token = SPUtils.getString("token");
        PersonActivity person = person(main.get());
        click(person, R.id.item_ll_login_out);
        // MainActivity is singleTask: the running one gets the intent and opens the login screen
        main.newIntent(nextIntent(MainActivity.class));
        next(LoginActivity.class);
        assertTrue(person.isFinishing());
        assertTrue(main.get().isFinishing());
        // A lookup by the old loginToken must find no user, so sign-out ended the session on the
        // server as well.
        assertNull(server.user(withToken(token)));

        MainActivity again = signedIn("admin", "123456").get();
        // Back closes the open layers, then asks "是否退出程序？"
        for (int i = 0; i < 5 && !(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog); i++) {
            // At most five presses, stopping as soon as a support-library AlertDialog is the
            // latest dialog. A framework AlertDialog does not end the loop.
            again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(again::isFinishing);
        // Exit also turns push off for this context, as reported by the push manager's own state.
        assertFalse(PushManager.getInstance().isPushTurnedOn(again));
        // The token stored now is read again, not reused from the first session, and it must not
        // identify a user either.
        assertNull(server.user(withToken(SPUtils.getString("token"))));
    }

    @Test
    public void changedPasswordReplacesTheOldOne() {
        // Correct old password and the same new password twice: the success path.
        ChangePasswordActivity change = changePassword("123456", "abc789", "abc789");
        waitFor(() -> "密码修成功,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Also takes the MainActivity start off the queue; the returned Intent is not used.
        nextIntent(MainActivity.class);
        assertTrue(change.isFinishing());
        // The saved password is removed along with the change.
        assertNull(SPUtils.getString("password"));

        // The old password must now fail, with the server's error toast.
        signIn("admin", "123456");
        waitFor(() -> "登录失败：用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Only the new password reaches MainActivity.
        signedIn("admin", "abc789");
    }

    @Test
    public void wrongOldPasswordAndMismatchedNewPasswordsAreRefused() {
        // Wrong old password with matching new ones: the server refuses it and the screen stays
        // open.
        ChangePasswordActivity change = changePassword("000000", "abc789", "abc789");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        ((EditText) change.findViewById(R.id.et_oldpassword)).setText("123456");
        ((EditText) change.findViewById(R.id.et_newpassword2)).setText("abc780");
        // The tip updates as the fields change, before any click, because "abc789" and "abc780"
        // differ.
        assertEquals("新密码与确认密码不一致!  请重新输入",
                ((TextView) change.findViewById(R.id.change_password_tips)).getText().toString());
        click(change, R.id.change_password);
        // Read straight after the click with no waitFor, so this toast is shown synchronously by
        // the click.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // A second of main-looper time lets any delayed finish run before the screen is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(change.isFinishing());
        // The first user in the server's store still has "123456", so neither refused attempt
        // changed it.
        assertEquals("123456", server.store().getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString());
    }

    @Test
    public void avatarFromGalleryIsCroppedAndUploaded() throws Exception {
        // Avatar handling needs mounted external storage, so the state is set before the flow
        // starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = signedIn("admin", "123456").get();
        click(main, R.id.iv_menu);
        click(main, R.id.iv_person_photo);
        ListView sheet = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Position 1 of the sheet is the entry that starts the gallery chooser checked below.
        sheet.performItemClick(null, 1, 1);

        // the gallery answers with its media row of a picture on the device
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        write(picked, new byte[]{1, 2, 3});
        // Registered under the media authority before the gallery result is delivered, because the
        // picked picture is read through this provider.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Static, because the test never holds the provider instance that Robolectric creates.
        Gallery.path = picked.getPath();
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        // The returned URI ends in id 1, which Gallery.query matches when no selection args are
        // given.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)));

        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        byte[] cropped = {4, 5, 6, 7};
        // Writes to the EXTRA_OUTPUT path the app asked the crop to fill. These four bytes, not
        // the picked three, are what the server must hold later.
        write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), cropped);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // the next sign-in shows the new picture from the server in the drawer
        main.finish();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the gallery and crop intents, answered above
        }
        // A fresh sign-in opens a new MainActivity.
        signedIn("admin", "123456");
        String name = SPUtils.getString("headPicName");
        // The stored headPicName must name the uploaded file, with the prefix head1_.
        assertTrue(name.startsWith("head1_"));
        // Reads the file straight from the server under total/user/ and compares it byte for byte
        // with the crop output.
        try (InputStream in = new URL(server.baseUrl() + "total/user/" + name).openStream()) {
            assertArrayEquals(cropped, in.readAllBytes());
        }
    }

    @Test
    public void pagingSwitchDecidesHowTheMapListLoads() {
        MainActivity main = signedIn("admin", "123456").get();
        click(person(main), R.id.item_common_set);
        UserSettingActivity settings = next(UserSettingActivity.class);
        Switch paging = settings.findViewById(R.id.switch_page_load);
        // Paging starts on, and the running MainActivity then reports LIST_PAGE_SIZE.
        assertTrue(paging.isChecked());
        assertEquals(MainActivity.LIST_PAGE_SIZE, main.isPageLoad());

        paging.performClick();
        // Toggling asks for confirmation; the negative button leaves the stored flag true.
        clickButton(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(SPUtils.getBoolean("pageLoad"));
        paging.performClick();
        // Only the positive button turns pageLoad off. The MainActivity that is already running
        // then reports 0 through isPageLoad.
        clickButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(SPUtils.getBoolean("pageLoad"));
        assertEquals(0, main.isPageLoad());

        ((Switch) settings.findViewById(R.id.switch_messageTalk)).performClick();
        // messageTalk is read with a default of true, so false here means the click stored the new
        // value.
        assertFalse(SPUtils.getBoolean("messageTalk", true));
    }

    @Test
    public void permittedAreasAreListed() {
        click(person(signedIn("admin", "123456").get()), R.id.item_role_set);
        RoleManagerActivity roles = next(RoleManagerActivity.class);
        assertEquals("admin", ((TextView) roles.findViewById(R.id.txt_userName)).getText().toString());
        // Each permitted area is on its own line and followed by a newline, the last one included.
        assertEquals("高新区\n科技路\n创业大道\n", ((TextView) roles.findViewById(R.id.txt_right_area)).getText().toString());
    }

    @Test
    public void helpItemOpensItsText() {
        click(person(signedIn("admin", "123456").get()), R.id.item_user_help);
        UserHelpActivity help = next(UserHelpActivity.class);
        TextView detail = help.findViewById(R.id.usingHelp2_detail);
        // The detail text comes from the string resource before any click.
        assertEquals(help.getString(R.string.usingHelp2_detail), detail.getText().toString());
        click(help, R.id.usingHelp2_line);
        // Half a second of looper time lets the expansion finish before the colour and height are
        // read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(Color.rgb(81, 195, 241), ((TextView) help.findViewById(R.id.usingHelp2)).getCurrentTextColor());
        assertTrue(detail.getHeight() > 0);
    }

    @Test
    public void feedbackCountsAndThanks() {
        click(person(signedIn("admin", "123456").get()), R.id.item_feedback_content);
        FeedBackActivity feedback = next(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.edt_feedback_content)).setText("地图加载慢");
        // The counter shows characters typed over the limit: the five characters here give
        // "5/300".
        assertEquals("5/300", ((TextView) feedback.findViewById(R.id.txt_edtContent_count)).getText().toString());
        click(feedback, R.id.button_submit_feedback);
        // The thanks toast and the finish are both checked right after the click, without waitFor.
        assertEquals("感谢您的提交", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void clearCacheConfirms() throws IOException {
        // A file inside the cache folder's image_manager_disk_cache directory, which cleaning must
        // delete.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache/head1.0");
        write(cached, new byte[]{1, 2, 3});
        click(person(signedIn("admin", "123456").get()), R.id.item_clean_data);
        // Checked straight after the click, so deletion and toast happen synchronously.
        assertEquals("缓存清理成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void scannedCodeSignsInTheOtherClientAndAnUnknownOneIsRefused() {
        MainActivity main = signedIn("admin", "123456").get();
        // A code the server knows signs the other client in; any other code gets the expiry toast.
        assertEquals("管理员已登录网页管理端", scan(main, "b7e1c2d4-web-console"));
        assertEquals("二维码已失效，请刷新后重新扫描", scan(main, "not-a-known-code"));
    }

    private String scan(MainActivity main, String code) {
        // Reset, so the returned text can only come from this scan.
        ShadowToast.reset();
        click(main, R.id.iv_menu);
        click(main, R.id.ll_scan_login);
        QRCodeScanLoginActivity scanner = next(QRCodeScanLoginActivity.class);
        // The assertion requires deliverScan to report true for the code.
        assertTrue(CaptureFragment.deliverScan(code));
        // The toast is read only once the scanner has finished.
        waitFor(scanner::isFinishing);
        return ShadowToast.getTextOfLatestToast();
    }

    private ChangePasswordActivity changePassword(String old, String pwd, String again) {
        // Always signs in as admin with "123456"; callers choose only the three fields. Returns
        // right after the submit click, without waiting for the answer.
        click(person(signedIn("admin", "123456").get()), R.id.item_change_password);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.et_oldpassword)).setText(old);
        ((EditText) change.findViewById(R.id.et_newpassword)).setText(pwd);
        ((EditText) change.findViewById(R.id.et_newpassword2)).setText(again);
        click(change, R.id.change_password);
        return change;
    }

    private ActivityController<MainActivity> signedIn(String user, String password) {
        signIn(user, password);
        // Returns the controller rather than the activity, so a test can also send MainActivity a
        // new intent.
        return nextController(MainActivity.class);
    }

    /** Opens the drawer and its personal-centre entry. */
    private static PersonActivity person(MainActivity main) {
        click(main, R.id.iv_menu);
        click(main, R.id.ll_person);
        return next(PersonActivity.class);
    }

    private static Intent nextIntent(Class<? extends Activity> expected) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A one-element array, because the lambda cannot assign a local variable; it carries out
        // the Intent taken from the queue.
        Intent[] started = new Intent[1];
        // Each poll removes one Intent from the application's started-activity queue. An earlier
        // start that is still queued would be taken here and fail the class check below.
        waitFor(() -> (started[0] = app.getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Clicks a view; the idle lets ButterKnife take the next click. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void clickButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void write(File file, byte[] content) throws IOException {
        // Creates any missing folders; Files.write then creates or overwrites the file.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
    }

    private static Request withToken(String token) {
        Request request = new Request();
        // A request holding only the loginToken parameter, used for server.user lookups.
        request.params.put("loginToken", token);
        return request;
    }

    /** The device's picture store as the avatar crop reads it: one picture, row 1 of _id and _data. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the gallery result is delivered.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            // With selection args, args[0] must equal path. Without them, the URI's last segment
            // must be "1", the id the test returns. Any other query gets an empty cursor with the
            // same two columns.
            if (args == null ? "1".equals(uri.getLastPathSegment()) : args[0].equals(path)) {
                cursor.addRow(new Object[]{1, path});
            }
            return cursor;
        }

        // the avatar code only reads
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order: returns the root itself if it matches, else the first
        // matching descendant, or null when the tree holds none.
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
}
