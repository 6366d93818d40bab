/*
 * Starts a local StandInServer, installs the key store, then opens the activity named by the app's
 * own launcher intent under Robolectric. It walks the same path a user would: the launcher screen,
 * then LoginActivity, then HostSettingActivity to point the app at the server's port, then
 * LoginActivity again to sign in, and finally MainActivity once its device list has loaded. Each
 * screen is saved through AppTestSupport.screenshot, and the file names are numbered in visit
 * order. The server is stopped in a finally block, so a failed step does not leave it running.
 */
package com.garrora.universalthingssystem;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.universalthingssystem.ui.activity.HostSettingActivity;
import com.garrora.universalthingssystem.ui.activity.LoginActivity;
import com.garrora.universalthingssystem.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.keystore.StandInAndroidKeyStore;
import standin.server.StandInServer;

import static com.garrora.universalthingssystem.AppTestSupport.next;
import static com.garrora.universalthingssystem.AppTestSupport.nextController;
import static com.garrora.universalthingssystem.AppTestSupport.screenshot;
import static com.garrora.universalthingssystem.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the stand-in server on a free loopback port, then the app from its
 * manifest's launcher under Robolectric, pointed at the server through its own server setting,
 * signed in with the seeded user; a screenshot of each screen goes to target/screenshots/.
 * Run with `mvn test -Pstart`; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server starts first because the port typed on the host screen below is read from its
        // baseUrl.
        StandInServer server = StandInServer.start();
        StandInAndroidKeyStore.install();
        try {
            // The launcher is looked up from the manifest instead of being named, so whichever
            // activity the manifest marks as launcher is the one that opens.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            // setup() takes the activity through create, start and resume, so its layout exists
            // for the screenshot.
            Activity guide = Robolectric.buildActivity(launcher, launch).setup().get();
            screenshot(guide, "1-" + launcher.getSimpleName());
            // Advances the main looper's clock by 3200 ms so that delayed work the launcher posted
            // runs before nextController looks for the next started activity.
            ShadowLooper.idleMainLooper(3200, TimeUnit.MILLISECONDS);

            // The controller is kept, not just the activity, because LoginActivity's lifecycle is
            // driven again after the host setting is saved.
            ActivityController<LoginActivity> loginController = nextController(LoginActivity.class);
            LoginActivity login = loginController.get();
            screenshot(login, "2-LoginActivity");

            login.findViewById(R.id.iv_ip_setting).performClick();
            // The port field gets the digits between the last colon and the trailing slash of
            // baseUrl; for example, a base URL ending in ":8080/" yields 8080, and a URL without
            // that ending would be kept whole.
            HostSettingActivity host = next(HostSettingActivity.class);
            ((EditText) host.findViewById(R.id.edt_hostIp)).setText("127.0.0.1");
            ((EditText) host.findViewById(R.id.edt_hostPort)).setText(server.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
            ((RadioButton) host.findViewById(R.id.radioButton_http)).setChecked(true);
            screenshot(host, "3-HostSettingActivity");
            // Submitting is what saves the setting; nothing here checks that the host screen
            // finishes.
            host.findViewById(R.id.btn_submit).performClick();
            // Takes LoginActivity through the callbacks it would receive when coming back from the
            // host screen, so any code run on restart or resume sees the new server setting.
            loginController.pause().stop().restart().start().resume();

            ((EditText) login.findViewById(R.id.et_use_name)).setText("admin");
            ((EditText) login.findViewById(R.id.et_password)).setText("123456");
            // The sign-in reply arrives on another thread, so next polls until MainActivity has
            // been started.
            login.findViewById(R.id.tv_login_in).performClick();
            MainActivity main = next(MainActivity.class);
            // the user allows the location prompt; its first fix loads the device list
            ShadowActivity.PermissionsRequest prompt = shadowOf(main).getLastRequestedPermission();
            // Robolectric shows no real prompt, so the callback is called directly; the result
            // array holds two grants, which suits a request for two permissions.
            main.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            RecyclerView list = main.findViewById(R.id.rv_device_list);
            // waitFor idles the looper up to 500 times with 20 ms pauses, about ten seconds, and
            // then fails.
            waitFor(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
            // One more second lets the list lay out and draw its rows before the screenshot.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            screenshot(main, "4-MainActivity");
        } finally {
            // Stopping here also covers a failed step; the key store installed above is left in
            // place.
            server.stop();
        }
    }
}
