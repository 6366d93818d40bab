package com.garrora.universalthingssystem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.garrora.universalthingssystem.ui.activity.HostSettingActivity;
import com.garrora.universalthingssystem.ui.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.keystore.StandInAndroidKeyStore;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests and the start: the stand-in server, the app's server setting, waiting. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Points the app at the server through HostSettingActivity, as a user would. As the first step
     * of a test it also turns ButterKnife's click debouncing back on: a test that ends right after a
     * click leaves it off, since the task that resets it dies with that test's looper. It also
     * installs the stand-in keystore, which keeps the remembered password's key.
     */
    public static void pointAppAt(StandInServer server) {
        StandInAndroidKeyStore.install();
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        HostSettingActivity host = Robolectric.buildActivity(HostSettingActivity.class).setup().get();
        String port = server.baseUrl().replaceAll(".*:(\\d+)/$", "$1");
        ((EditText) host.findViewById(R.id.edt_hostIp)).setText("127.0.0.1");
        ((EditText) host.findViewById(R.id.edt_hostPort)).setText(port);
        ((RadioButton) host.findViewById(R.id.radioButton_http)).setChecked(true);
        host.findViewById(R.id.btn_submit).performClick();
        assertTrue(host.isFinishing());
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** Waits for the next activity that the app starts, checks its class, and starts it. */
    public static <T extends Activity> T next(Class<T> expected) {
        return nextController(expected).get();
    }

    /** As next, returning the activity's controller to drive its lifecycle further. */
    public static <T extends Activity> ActivityController<T> nextController(Class<T> expected) {
        final ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = app.getNextStartedActivity()) != null);
        assertNotNull(String.valueOf(started[0]), started[0].getComponent());
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup();
    }

    /** Signs in with the given user on a fresh LoginActivity and returns it. */
    public static LoginActivity signIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_use_name)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login_in).performClick();
        return login;
    }

    /** Saves what the activity shows as target/screenshots/NAME.png. */
    public static void screenshot(Activity activity, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (OutputStream os = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
