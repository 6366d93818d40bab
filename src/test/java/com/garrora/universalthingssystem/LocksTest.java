/*
 * Robolectric tests that drive the app's lock-opening screens end to end against a StandInServer,
 * StandInLock and StandInCoverKey objects, checking the dialogs and toasts shown, whether the lock
 * reports itself open, and the lockRecords the server store keeps. A test reaches a screen either
 * through MainActivity after signedIn() or mainWithType(), or by building the activity directly
 * with open() or Robolectric.buildActivity, and shown() waits until it is attached before anything
 * is tapped. When one screen starts another for a result, returnTo() must pass the finished
 * screen's result back before next() can pick up the screen that result starts. run() advances the
 * main looper in small steps until a condition holds, because the work is split between the
 * looper, other threads, the lock and the server. Each test gets its own server from start(), with
 * Bluetooth enabled and fine location granted.
 */
package com.garrora.universalthingssystem;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garrora.universalthingssystem.ui.activity.BleDoorOpenLockActivity;
import com.garrora.universalthingssystem.ui.activity.BleOpenLockActivity;
import com.garrora.universalthingssystem.ui.activity.BleOpenOutCoverKeyNoActivity;
import com.garrora.universalthingssystem.ui.activity.DeviceDetailsActivity;
import com.garrora.universalthingssystem.ui.activity.GetBlueDoorNoActivity;
import com.garrora.universalthingssystem.ui.activity.GetBlueOutCoverKeyNoActivity;
import com.garrora.universalthingssystem.ui.activity.GetLockNoActivity;
import com.garrora.universalthingssystem.ui.activity.MainActivity;
import com.garrora.universalthingssystem.ui.activity.QRCodeScanActivity;
import com.garrora.universalthingssystem.ui.activity.QrCodeByHandActivity;
import com.garrora.universalthingssystem.ui.activity.QrCodeOpenLockActivity;
import com.google.gson.JsonObject;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.lock.StandInCoverKey;
import standin.lock.StandInLock;
import standin.server.StandInServer;

import static com.garrora.universalthingssystem.AppTestSupport.next;
import static com.garrora.universalthingssystem.AppTestSupport.pointAppAt;
import static com.garrora.universalthingssystem.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Open a lock by its code, over Bluetooth, remote open, the outer-cover key and the lock-number screens. */
@RunWith(RobolectricTestRunner.class)
public class LocksTest {

    /**
     * Numbers and keys given to the StandInLock objects; FRONT_LOCK and DOOR_LOCK are also the
     * values the records' lockNo is compared with. A lock built with DOOR_LOCK's number but
     * FRONT_KEY is how the second-handshake failure is produced.
     */
    private static final String FRONT_LOCK = "5a4a5454a0b1c2d300000006";
    private static final String FRONT_KEY = "3c4f1d2e8a9b7c6d5e4f30211203f4e5";
    private static final String DOOR_LOCK = "5a4a5454a0b1c2d300000008";
    private static final String DOOR_KEY = "7e2a4c6b1d3f5a8c9e0b2d4f6a8c1e3b";

    /**
     * A new server is started before each test and stopped after it; lastRecord() and the store
     * checks read this one.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        // the phone's Bluetooth is on and the user has let the app locate the phone
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stop() {
        // lets ButterKnife's click guard (a static flag) open again for the next test
        frame();
        server.stop();
    }

    @Test
    public void scannedCodeOpensALightBoxLock() {
        // Signs in and picks position 5 of the type popup before the scan button is used.
        MainActivity main = mainWithType(5);
        main.findViewById(R.id.ll_scan_open_lock).performClick();
        QRCodeScanActivity scan = shown(next(QRCodeScanActivity.class));
        // The scan text is handed to the capture fragment directly, and the assertion requires
        // deliverScan to return true before the scan screen's result is passed back.
        assertTrue(CaptureFragment.deliverScan("ZJGS1701,00000006"));
        returnTo(main, scan);
        // Only after returnTo delivers the scan result does MainActivity start
        // QrCodeOpenLockActivity, which next() then picks up.
        QrCodeOpenLockActivity open = shown(next(QrCodeOpenLockActivity.class));
        run(open::isFinishing);
        returnTo(main, open);
        assertEquals("开锁成功", dialogMessage());
        // The recorded lockNo is the scanned text without its comma: ZJGS1701 followed by 00000006
        // gives ZJGS170100000006.
        assertEquals("ZJGS170100000006", lastRecord().get("lockNo").getAsString());
        assertEquals("success", lastRecord().get("result").getAsString());
    }

    @Test
    public void typedCodeIsCheckedAndAnUnknownLockIsRefused() {
        MainActivity main = mainWithType(5);
        // The model is typed by byHand(); a seven-digit number is then tried first to reach the
        // length check.
        QrCodeByHandActivity byHand = byHand(main, "ZJGS1701");
        ((EditText) byHand.findViewById(R.id.at_edt_device_no)).setText("0000009");
        byHand.findViewById(R.id.btn_ok).performClick();
        // The refusal is a toast raised on the click itself, with no dialog and no request, so no
        // wait is needed before the assertion.
        assertEquals("请输入8位完整的设备编号！", ShadowToast.getTextOfLatestToast());
        // Lets a frame pass before the second click on the same button.
        frame();
        openTyped(main, byHand, "00000099");
        assertEquals("锁编号不存在", dialogMessage());
        // The refused number leaves lockRecords at 0 entries, so no open reached the server.
        assertEquals(0, server.store().getAsJsonArray("lockRecords").size());
    }

    @Test
    public void typedCodeOfAnUnknownBlueDoorIsRefused() {
        MainActivity main = mainWithType(7);
        // Same refusal path as the light-box case, with type position 7 and the ZJMS1801 model.
        openTyped(main, byHand(main, "ZJMS1801"), "00000099");
        assertEquals("锁编号不存在", dialogMessage());
    }

    /** The map's 扫码开锁, then 手动输入 with the lock model typed. */
    private QrCodeByHandActivity byHand(MainActivity main, String model) {
        main.findViewById(R.id.ll_scan_open_lock).performClick();
        QRCodeScanActivity scan = shown(next(QRCodeScanActivity.class));
        // The manual-entry link finishes the scan screen with a result; MainActivity starts
        // QrCodeByHandActivity only once returnTo hands that result over.
        scan.findViewById(R.id.ll_write_by_hand).performClick();
        returnTo(main, scan);
        QrCodeByHandActivity byHand = shown(next(QrCodeByHandActivity.class));
        ((EditText) byHand.findViewById(R.id.at_edt_device_model)).setText(model);
        return byHand;
    }

    /** Types the lock number, confirms, and waits for the open-lock screen to end back on the map. */
    private void openTyped(MainActivity main, QrCodeByHandActivity byHand, String number) {
        ((EditText) byHand.findViewById(R.id.at_edt_device_no)).setText(number);
        byHand.findViewById(R.id.btn_ok).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A frame lets the confirmation's click take effect before the screen is checked as
        // finishing in returnTo.
        frame();
        returnTo(main, byHand);
        QrCodeOpenLockActivity open = shown(next(QrCodeOpenLockActivity.class));
        // Waits for the open screen to finish by itself after the server has answered.
        run(open::isFinishing);
        returnTo(main, open);
    }

    @Test
    public void bluetoothOpensALightBoxLockAndABlueDoor() {
        StandInLock front = new StandInLock("C4:7F:51:00:00:06", "ZJTT0006", FRONT_LOCK, FRONT_KEY);
        front.inRange(-60);
        MainActivity main = mainWithType(5);
        main.findViewById(R.id.ll_ble_open_lock).performClick();
        // The Bluetooth button opens a dialog built in code; listIn() finds its ListView and item
        // 0 is chosen, which starts BleOpenLockActivity.
        listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
        BleOpenLockActivity ble = shown(next(BleOpenLockActivity.class));
        run(ble::isFinishing);
        // The lock's own state is checked before its result is handed back and the message dialog
        // is read.
        assertTrue(front.isOpen());
        returnTo(main, ble);
        assertEquals("开锁命令下发成功，请顺时针旋转钥匙以开锁", dialogMessage());
        assertEquals("frontLock", lastRecord().get("lockType").getAsString());
        assertEquals("success", lastRecord().get("result").getAsString());

        // A second lock is put in range for the blue-door half, so the door list waits for 2 rows:
        // both locks in range.
        StandInLock door = new StandInLock("C4:7F:51:00:00:08", "ZJTT0008", DOOR_LOCK, DOOR_KEY);
        door.inRange(-50);
        // The same MainActivity switches to type position 7 through the popup.
        chooseType(main, 7);
        main.findViewById(R.id.ll_ble_open_lock).performClick();
        BleDoorOpenLockActivity doorScreen = shown(next(BleDoorOpenLockActivity.class));
        RecyclerView doors = doorScreen.findViewById(R.id.rv_blue_device_list);
        // Tapping before both rows are listed could hit a row that is not there yet; run() polls
        // until the adapter reports 2.
        run(() -> doors.getAdapter().getItemCount() == 2);
        tapRow(doors, 0);
        run(doorScreen::isFinishing);
        assertTrue(door.isOpen());
        // The blue-door screen ends with a toast, not the dialog the light-box screen leaves on
        // MainActivity.
        assertEquals("开锁成功", ShadowToast.getTextOfLatestToast());
        assertEquals(DOOR_LOCK, lastRecord().get("lockNo").getAsString());
        assertEquals("success", lastRecord().get("result").getAsString());
    }

    @Test
    public void failedHandshakesAndNoLockInRangeEndInTheCodesMessages() {
        signedIn();
        // The anonymous subclass changes only the reply to command "11", answering with a frame
        // carrying "01", and leaves every other command to the lock's usual answer.
        StandInLock shortAnswer = new StandInLock("C4:7F:51:00:00:18", "ZJTT0018", DOOR_LOCK, DOOR_KEY) {
            @Override
            protected String answer(String command, String payload) {
                // The test's own frame() takes no arguments, so this two-argument call resolves to
                // StandInLock's frame method.
                return "11".equals(command) ? frame("11", "01") : super.answer(command, payload);
            }
        };
        // The awaited message is the first-handshake failure.
        assertEquals("开锁失败：一次握手通信失败", doorOpenFails(shortAnswer));
        // This lock carries FRONT_KEY under DOOR_LOCK's number; the expected message is the
        // second-handshake failure, and the lock must stay shut.
        StandInLock rekeyed = new StandInLock("C4:7F:51:00:00:28", "ZJTT0028", DOOR_LOCK, FRONT_KEY);
        assertEquals("开锁失败：二次握手通信失败", doorOpenFails(rekeyed));
        assertFalse(rekeyed.isOpen());

        // Both locks above were taken out of range at the end of doorOpenFails(), so this
        // lock-number screen finds no lock at all.
        GetLockNoActivity lockNo = open(GetLockNoActivity.class);
        // Ten seconds of looper time let the screen's timeout fire; it then finishes with
        // errorMessage in its result intent.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(lockNo.isFinishing());
        assertEquals("连接超时", shadowOf(lockNo).getResultIntent().getStringExtra("errorMessage"));
    }

    /** Bluetooth open of a light box: it fails while the platform's key is not the lock's; once put right, 重新开锁 opens it. */
    @Test
    public void retryAfterAFailedBluetoothOpenOpensTheLock() {
        signedIn();
        // lockPasses maps a lock number to the key the server holds for it; putting DOOR_KEY under
        // FRONT_LOCK makes the first attempt fail against a lock holding FRONT_KEY.
        server.store().getAsJsonObject("lockPasses").addProperty(FRONT_LOCK, DOOR_KEY);
        StandInLock front = new StandInLock("C4:7F:51:00:00:06", "ZJTT0006", FRONT_LOCK, FRONT_KEY);
        front.inRange(-60);
        BleOpenLockActivity screen = shown(Robolectric.buildActivity(BleOpenLockActivity.class,
                new Intent().putExtra("lightBoxLockLabel", "frontLock")).setup().get());
        TextView state = screen.findViewById(R.id.tv_open);
        // Waits on the status text instead of finishing, since a failed open keeps the screen up
        // for the retry button.
        run(() -> "开锁失败".equals(state.getText().toString()));
        assertFalse(front.isOpen());
        // Restoring the matching key before the retry click is what lets the second attempt
        // succeed.
        server.store().getAsJsonObject("lockPasses").addProperty(FRONT_LOCK, FRONT_KEY);
        screen.findViewById(R.id.tv_try_again).performClick();
        run(screen::isFinishing);
        assertTrue(front.isOpen());
        assertEquals("success", lastRecord().get("result").getAsString());
    }

    /** Bluetooth open: the door tapped is the one opened, though it comes nearer and the list re-sorts before the connect. */
    @Test
    public void theTappedDoorIsOpenedWhenTheListReorders() {
        signedIn();
        // The first lock sits at -50 and the door at -75, so the door is row 1 when tapped.
        new StandInLock("C4:7F:51:00:00:06", "ZJTT0006", FRONT_LOCK, FRONT_KEY).inRange(-50);
        StandInLock door = new StandInLock("C4:7F:51:00:00:08", "ZJTT0008", DOOR_LOCK, DOOR_KEY);
        door.inRange(-75);
        BleDoorOpenLockActivity screen = open(BleDoorOpenLockActivity.class);
        RecyclerView locks = screen.findViewById(R.id.rv_blue_device_list);
        run(() -> locks.getAdapter().getItemCount() == 2);
        tapRow(locks, 1);
        // Moving the door to -40 after the tap puts it above the other lock's -50, so a re-sort
        // swaps the rows before the connect; the assertions require the door, not the new row 1,
        // to be opened.
        door.inRange(-40);
        run(screen::isFinishing);
        assertTrue(door.isOpen());
        assertEquals(DOOR_LOCK, lastRecord().get("lockNo").getAsString());
    }

    /** Remote open: the in-cover lock's, the blue door's and the light box's detail each open their lock from the platform. */
    @Test
    public void remoteOpenOfAnInCoverLockAndABlueDoor() {
        pointAppAt(server);
        signIn("admin", "123456");
        MainActivity main = next(MainActivity.class);
        // Waits until the device list's adapter reports 12 items before opening any detail from
        // it.
        run(() -> ((RecyclerView) main.findViewById(R.id.rv_device_list)).getAdapter().getItemCount() == 12);
        // DeviceDetailTest's helpers open the detail for this device number and return its
        // fragment; the wait on a field's text makes sure the detail has loaded before its button
        // is pressed.
        DeviceDetailsActivity inCover = DeviceDetailTest.openDetail(main, "1806000002");
        View tab = DeviceDetailTest.device(inCover).getView();
        run(() -> "00000002".equals(((TextView) tab.findViewById(R.id.item_in_cover_lock_no1)).getText().toString()));
        tab.findViewById(R.id.btn_openlock).performClick();
        run(() -> "开锁指令已下发".equals(ShadowToast.getTextOfLatestToast()));
        // Both record fields are joined into one string so a single assertion reports both on
        // failure.
        assertEquals("ZJNG180600000002 inCover", lastRecord().get("lockNo").getAsString() + " " + lastRecord().get("deviceType").getAsString());

        // The back icon returns to MainActivity, which opens the next detail.
        inCover.findViewById(R.id.imgLeftIcon).performClick();
        DeviceDetailsActivity door = DeviceDetailTest.openDetail(main, "1801000008");
        View doorTab = DeviceDetailTest.device(door).getView();
        run(() -> "ZJMS1801".equals(((TextView) doorTab.findViewById(R.id.item_detail_alarm_no)).getText().toString()));
        doorTab.findViewById(R.id.btn_remote_openlock).performClick();
        run(() -> "开锁成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ZJMS180100000008 passiveLock", lastRecord().get("lockNo").getAsString() + " " + lastRecord().get("lockType").getAsString());

        // the light box's passive lock, by the number its detail shows (开锁 → 已按过,立即开锁)
        door.findViewById(R.id.imgLeftIcon).performClick();
        DeviceDetailsActivity box = DeviceDetailTest.openDetail(main, "1700000006");
        View boxTab = DeviceDetailTest.device(box).getView();
        run(() -> "17000000".equals(((TextView) boxTab.findViewById(R.id.item_alarm_no)).getText().toString()));
        boxTab.findViewById(R.id.btn_ble_openlock).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Frames come only as time passes from here, as they do after signedIn(), which this test
        // does not use.
        ShadowChoreographer.setPaused(true);
        QrCodeOpenLockActivity open = shown(next(QrCodeOpenLockActivity.class));
        run(open::isFinishing);
        // The expected lockNo is the detail's 17000000 followed by 00000006.
        assertEquals("1700000000000006 passiveLock", lastRecord().get("lockNo").getAsString() + " " + lastRecord().get("lockType").getAsString());
        assertEquals("success", lastRecord().get("result").getAsString());
        returnTo(box, open);
        assertEquals("开锁成功", dialogMessage());
        // the light box gone offline: its lock does not answer, and the detail says so
        server.device(6).addProperty("lost", 1);
        frame();
        boxTab.findViewById(R.id.btn_ble_openlock).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frame();
        QrCodeOpenLockActivity again = shown(next(QrCodeOpenLockActivity.class));
        run(again::isFinishing);
        returnTo(box, again);
        assertEquals("开锁失败，请重试", dialogMessage());
    }

    /** Remote open from a blue door whose detail did not load (the device gone from the platform meanwhile): nothing is sent. */
    @Test
    public void remoteOpenBeforeTheDetailHasLoadedSendsNothing() {
        pointAppAt(server);
        signIn("admin", "123456");
        MainActivity main = next(MainActivity.class);
        run(() -> ((RecyclerView) main.findViewById(R.id.rv_device_list)).getAdapter().getItemCount() == 12);
        // Device 8 is removed after the list has loaded, so its detail request fails with the
        // toast awaited next, and the remote-open button is pressed on a detail that never loaded.
        server.devices().remove(server.device(8));
        DeviceDetailsActivity door = DeviceDetailTest.openDetail(main, "1801000008");
        run(() -> "获取详情失败：获取设备详情失败".equals(ShadowToast.getTextOfLatestToast()));
        DeviceDetailTest.device(door).getView().findViewById(R.id.btn_remote_openlock).performClick();
        frame();
        // lockRecords still at 0 entries shows that no open request reached the server.
        assertEquals(0, server.store().getAsJsonArray("lockRecords").size());
    }

    @Test
    public void outerCoverKeyIsAuthorisedOnlyWhenItsIdMatches() {
        // The key's own ID is WJGS000000000031.
        StandInCoverKey key = new StandInCoverKey("C4:7F:51:00:00:31", "WJGS0031", "WJGS000000000031");
        key.inRange(-55);
        // A different ID on record is refused, and the key stays at 0 authorised minutes.
        assertEquals("钥匙ID不匹配,请重新选择设备", authorise("WJGS000000000099"));
        assertEquals(0, key.authorisedMinutes());
        // The matching ID authorises 1440 minutes, which the toast shows as 24.0 hours, 1440 / 60.
        assertEquals("授权成功，剩余时间：24.0小时", authorise("WJGS000000000031"));
        assertEquals(1440, key.authorisedMinutes());
    }

    /** The outer-cover key as the dynamic device's detail tab starts it, with the key ID on record; returns the toast. */
    private static String authorise(String keyIdOnRecord) {
        // Cleared so the awaited toast is the one this screen raises, not one from an earlier
        // call.
        ShadowToast.reset();
        BleOpenOutCoverKeyNoActivity screen = shown(Robolectric.buildActivity(BleOpenOutCoverKeyNoActivity.class,
                new Intent().putExtra("outCoverKeyId", keyIdOnRecord)).setup().get());
        // Row 0 is the only key in range.
        tapRow(screen.findViewById(R.id.rv_blue_device_list), 0);
        run(() -> ShadowToast.getTextOfLatestToast() != null);
        // The screen is finished before returning, so the next call builds a new one.
        screen.finish();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void lockNumberScreensReturnTheNumberRead() {
        // Three devices at -50, -75 and -90, giving a fixed order for the three lock-number
        // screens.
        new StandInLock("C4:7F:51:00:00:06", "ZJTT0006", FRONT_LOCK, FRONT_KEY).inRange(-50);
        new StandInLock("C4:7F:51:00:00:08", "ZJTT0008", DOOR_LOCK, DOOR_KEY).inRange(-75);
        new StandInCoverKey("C4:7F:51:00:00:31", "WJGS0031", "WJGS000000000031").inRange(-90);

        // GetLockNoActivity takes no tap: it finishes with the number of the -50 lock, FRONT_LOCK.
        GetLockNoActivity strongest = open(GetLockNoActivity.class);
        run(strongest::isFinishing);
        assertEquals(FRONT_LOCK, shadowOf(strongest).getResultIntent().getStringExtra("lockNo"));

        GetBlueDoorNoActivity door = open(GetBlueDoorNoActivity.class);
        RecyclerView doors = door.findViewById(R.id.rv_blue_device_list);
        // The door screen lists all 3 devices; row 1 is the -75 door, so DOOR_LOCK is returned.
        run(() -> doors.getAdapter().getItemCount() == 3);
        tapRow(doors, 1);
        run(door::isFinishing);
        assertEquals(DOOR_LOCK, shadowOf(door).getResultIntent().getStringExtra("lockNo"));

        GetBlueOutCoverKeyNoActivity key = open(GetBlueOutCoverKeyNoActivity.class);
        RecyclerView keys = key.findViewById(R.id.rv_blue_device_list);
        // The key screen also lists 3 rows; row 2 is the -90 key, and its ID comes back as
        // outCoverKeyId.
        run(() -> keys.getAdapter().getItemCount() == 3);
        tapRow(keys, 2);
        run(key::isFinishing);
        assertEquals("WJGS000000000031", shadowOf(key).getResultIntent().getStringExtra("outCoverKeyId"));
    }

    /** Opens the door screen with only this lock in range; returns the toast it ends with. */
    private static String doorOpenFails(StandInLock lock) {
        // Put in range before the screen opens, so it is the row tapped at position 0.
        lock.inRange(-50);
        ShadowToast.reset();
        BleDoorOpenLockActivity screen = open(BleDoorOpenLockActivity.class);
        tapRow(screen.findViewById(R.id.rv_blue_device_list), 0);
        run(() -> ShadowToast.getTextOfLatestToast() != null);
        // Taken out of range once the toast has appeared, so the lock passed to the next call is
        // the only one in range.
        lock.outOfRange();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Points the app at this test's server, signs in as admin, and returns the MainActivity the
     * sign-in started.
     */
    private MainActivity signedIn() {
        pointAppAt(server);
        signIn("admin", "123456");
        MainActivity main = next(MainActivity.class);
        // from here frames come only as time passes: the lock screens' endless spinners would run the clock on
        ShadowChoreographer.setPaused(true);
        return main;
    }

    /** Signs in and picks the device type at this position of MainActivity's type popup. */
    private MainActivity mainWithType(int position) {
        MainActivity main = signedIn();
        chooseType(main, position);
        return main;
    }

    private static void chooseType(MainActivity main, int position) {
        main.findViewById(R.id.rl_device_selected).performClick();
        // The selector opens a PopupWindow; its type list is reached through the latest popup the
        // application's shadow recorded.
        RecyclerView types = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_device_type_list);
        tapRow(types, position);
    }

    /** A tap on a row of a list, as a finger gives it. */
    private static void tapRow(RecyclerView list, int position) {
        // Both conditions must hold before tapping: a view exists for the position, and
        // getChildAdapterPosition of that view equals the position.
        run(() -> list.isAttachedToWindow() && list.getLayoutManager().findViewByPosition(position) != null
                && list.getChildAdapterPosition(list.getLayoutManager().findViewByPosition(position)) == position);
        View row = list.getLayoutManager().findViewByPosition(position);
        // The centre of the row in the list's coordinates: a row at left 0 with width 300 gives x
        // = 150.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN, then an UP 50 ms later at the same point, so the list's own touch handling
        // decides which row was tapped.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A frame lets the click posted by the touch run.
        frame();
    }

    /** The blue door's lock-number screen reads the lock tapped, though it comes nearer and the list re-sorts before the connect. */
    @Test
    public void theTappedLockNumberIsReadWhenTheListReorders() {
        // frames only as time passes, so that the spinner does not run the clock past the 10 s scan
        ShadowChoreographer.setPaused(true);
        new StandInLock("C4:7F:51:00:00:06", "ZJTT0006", FRONT_LOCK, FRONT_KEY).inRange(-50);
        StandInLock door = new StandInLock("C4:7F:51:00:00:08", "ZJTT0008", DOOR_LOCK, DOOR_KEY);
        door.inRange(-75);
        GetBlueDoorNoActivity screen = open(GetBlueDoorNoActivity.class);
        RecyclerView locks = screen.findViewById(R.id.rv_blue_device_list);
        run(() -> locks.getAdapter().getItemCount() == 2);
        tapRow(locks, 1);
        door.inRange(-40);
        run(screen::isFinishing);
        assertEquals(DOOR_LOCK, shadowOf(screen).getResultIntent().getStringExtra("lockNo"));
    }

    /** Lets a frame pass: views are laid out, and the messages held back until then run. */
    private static void frame() {
        // 20 ms of looper time for each call.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** Starts a screen as its callers do with no extras, once drawn. */
    private static <T extends Activity> T open(Class<T> screen) {
        return shown(Robolectric.buildActivity(screen).setup().get());
    }

    /** Lets time pass until the screen is drawn, as the app's views need it (ButterKnife's click guard, lists). */
    private static <T extends Activity> T shown(T activity) {
        // Polls until the decor view is attached to its window.
        run(() -> activity.getWindow().getDecorView().isAttachedToWindow());
        return activity;
    }

    /** Hands the result of a finished screen to the one that started it for a result. */
    private static void returnTo(Activity caller, Activity finished) {
        // The finished screen must already be finishing; its starting intent, result code and
        // result intent are then delivered to the caller through the shadow's receiveResult.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // A frame lets the caller act on the result, for example by starting the next screen.
        frame();
    }

    private static String dialogMessage() {
        // Reads the platform message view, android.R.id.message, of the most recent dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private JsonObject lastRecord() {
        // Takes index size - 1 of lockRecords; with an empty array the index is -1 and the get
        // throws, so callers use this only after a record is expected.
        return server.store().getAsJsonArray("lockRecords").get(server.store().getAsJsonArray("lockRecords").size() - 1).getAsJsonObject();
    }

    /** Runs the main looper about as fast as time passes, for work split between it, other threads, the lock and the server. */
    private static void run(BooleanSupplier done) {
        // At most 1000 rounds of 20 ms of looper time plus 10 ms of real sleep: up to 20 s of
        // looper time and about 10 s of wall time for the other threads, the lock and the server.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop, so a condition still false after 1000 rounds fails with
        // this message.
        assertTrue("not done in time", done.getAsBoolean());
    }

    /** The list of a dialog built in code (the Flyco stand-ins). */
    private static ListView listIn(View view) {
        // Depth-first search that checks children before the view itself, returning the first
        // ListView found in child order, or null when there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof ListView ? (ListView) view : null;
    }
}
