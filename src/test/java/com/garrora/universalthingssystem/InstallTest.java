/*
 * Robolectric tests drive the device install and re-install forms against a server from
 * StandInServer.start(), then check what the server stored. A form is reached in one of three
 * ways: scanned feeds a code to the scanner, byHand taps the scanner's type choice, and reInstall
 * goes through a device's detail. Sub-screens for area, company, camera, collection units and
 * location are opened from the form. The test walks each one, and returnTo hands its result back
 * to the screen that started it. Drafts are saved with saveDraft on Back and checked by opening
 * the same form again. The frame helper advances the main looper 20 ms after taps and results, and
 * many steps rely on it.
 */
package com.garrora.universalthingssystem;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.universalthingssystem.http.entity.DeviceListEntity;
import com.garrora.universalthingssystem.ui.activity.AreaChooseActivity;
import com.garrora.universalthingssystem.ui.activity.AddCollectionUnitActivity;
import com.garrora.universalthingssystem.ui.activity.ChooseChannelActivity;
import com.garrora.universalthingssystem.ui.activity.DeviceDetailsActivity;
import com.garrora.universalthingssystem.ui.activity.FindCollectionUnitActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallNormalActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallBlueDoorActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallLightBoxActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallLightActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallDynamicActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallSafeEleActivity;
import com.garrora.universalthingssystem.ui.activity.CameraSelectActivity;
import com.garrora.universalthingssystem.ui.activity.ChooseLocationActivity;
import com.garrora.universalthingssystem.ui.activity.CompanyTreeActivity;
import com.garrora.universalthingssystem.ui.activity.InstallBlueDoorActivity;
import com.garrora.universalthingssystem.ui.activity.InstallDynamicActivity;
import com.garrora.universalthingssystem.ui.activity.InstallHelpActivity;
import com.garrora.universalthingssystem.ui.activity.InstallCoverActivity;
import com.garrora.universalthingssystem.ui.activity.InstallHydrantActivity;
import com.garrora.universalthingssystem.ui.activity.InstallInCoverActivity;
import com.garrora.universalthingssystem.ui.activity.InstallLightActivity;
import com.garrora.universalthingssystem.ui.activity.InstallLightBoxActivity;
import com.garrora.universalthingssystem.ui.activity.InstallNormalActivity;
import com.garrora.universalthingssystem.ui.activity.InstallSafeEleActivity;
import com.garrora.universalthingssystem.ui.activity.MainActivity;
import com.garrora.universalthingssystem.ui.activity.QRCodeScanActivity;
import com.google.gson.JsonObject;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static com.garrora.universalthingssystem.AppTestSupport.next;
import static com.garrora.universalthingssystem.AppTestSupport.pointAppAt;
import static com.garrora.universalthingssystem.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Install a device and re-install it, with the sub-screens the forms share. */
@RunWith(RobolectricTestRunner.class)
public class InstallTest {

    /**
     * A fresh server per test; devices() and device(id) expose its stored devices for the tests to
     * read or change.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Started before pointAppAt, which is given the running server.
        server = StandInServer.start();
        pointAppAt(server);
        // each test has its own storage folder, while FileProvider keeps the roots it found first
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // FileProvider's cached roots live in a static map, so clearing it makes this test's
        // storage folder the one camera URIs point into.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // the phone has a camera app and storage, and the user allows both
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Granting these up front lets the camera and storage paths of the forms go ahead without
        // permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        // Runs the main-thread work still queued by the test before the server stops.
        frame();
        server.stop();
    }

    /**
     * A scanned hydrant is filled in, refused once for its missing name, installed, then found in
     * the map list and its detail.
     */
    @Test
    public void scannedHydrantIsInstalledAndListed() throws Exception {
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        InstallHydrantActivity form = scanned(main, "14000000,00000010", InstallHydrantActivity.class);
        // The scanned text loses its comma: 14000000 and 00000010 join into the 16-digit
        // 1400000000000010.
        assertEquals("1400000000000010", text(form, R.id.txt_coverNo));

        type(form, R.id.txt_assetNo, "1400000010");
        type(form, R.id.txt_install_pos, "科技路10号路口");
        form.findViewById(R.id.layout_hydrantType).performClick();
        // The type dialog is shown after a delay, so the test waits until a 确定 button is in it;
        // confirming without a change picks 地上消防栓.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("地上消防栓", text(form, R.id.txt_hydrantType));

        fillHydrantPlace(form);

        chooseSecondCamera(form);
        assertEquals("1300000202", text(form, R.id.txt_camera));

        // Four of the photo slots are filled; slot 3 stays empty.
        for (int slot : new int[]{R.id.img_add_pic1, R.id.img_add_pic2, R.id.img_add_pic4, R.id.img_add_pic5}) {
            form.findViewById(slot).performClick();
            takePhoto(form);
        }
        form.findViewById(R.id.btn_upload).performClick();
        // Without a device name the upload is refused with a toast naming the single missing
        // field.
        assertEquals("请确保所有必填字段均已填写，有以下1个必填字段没有填写: 设备名称", ShadowToast.getTextOfLatestToast());
        // Lets the refusal's posted work run before the name is typed.
        frame();
        type(form, R.id.txt_device_name, "科技路消防栓10");
        form.findViewById(R.id.btn_upload).performClick();
        waitFor(form::isFinishing);
        assertEquals("设备报装成功", ShadowToast.getTextOfLatestToast());

        // A new install is appended, so the last stored device is the one just sent.
        JsonObject device = server.devices().get(server.devices().size() - 1).getAsJsonObject();
        assertEquals("1400000010", device.get("assetNo").getAsString());
        assertEquals("科技路消防栓10", device.get("deviceName").getAsString());
        // The chosen 地上消防栓 is stored as the code ground, and choosing 高新区 stores area 1.
        assertEquals("ground", device.get("firehydrantType").getAsString());
        assertEquals("1", device.getAsJsonObject("area").get("areaID").getAsString());
        // The second camera in the list, shown as 1300000202, is stored as video ID 102.
        assertEquals(102, device.get("videoID").getAsInt());
        // installSuccess reloads the map's list, which now has the device; its detail shows it with its photos
        waitFor(() -> assets(main).contains("1400000010"));
        Fragment tab = openDetail(main, "1400000010").getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> withText(tab.getView(), "科技路消防栓10") != null);
        // The stored panorama name is fetched from the server's thumbnail path over HTTP and must
        // decode as a bitmap with a width.
        String photo = device.getAsJsonObject("firehydrantPic").get("panorama").getAsString();
        try (InputStream in = new URL(server.baseUrl() + "total/firehydrant/thumbnail/" + photo).openStream()) {
            assertTrue(BitmapFactory.decodeStream(in).getWidth() > 0);
        }
    }

    /**
     * Re-installing device 9 from its detail renames it and adds unit 5 while keeping unit 2, with
     * no new device created.
     */
    @Test
    public void normalDeviceIsReInstalledFromItsDetailUnderItsOwnID() {
        // Baseline count; a re-install must leave it unchanged.
        int devices = server.devices().size();
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        DeviceDetailsActivity detail = openDetail(main, "1101000009");
        Fragment tab = detail.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> withText(tab.getView(), "1101000009") != null);
        tab.getView().findViewById(R.id.btn_device_reset).performClick();
        ReInstallNormalActivity form = next(ReInstallNormalActivity.class);
        assertEquals("1101000009", text(form, R.id.txt_assetNo));
        // The form fills in the names of the device's collection units after it opens, so the test
        // waits for them.
        waitFor(() -> text(form, R.id.txt_collectionUnitID).equals("通用采集器1,"));
        type(form, R.id.txt_device_name, "科技路通用设备9号");

        // a second collection unit of type 通用采集器, with its channel
        addUnit(form);
        assertEquals("通用采集器1,通用采集器2,", text(form, R.id.txt_collectionUnitID));

        form.findViewById(R.id.btn_upload).performClick();
        waitFor(form::isFinishing);
        assertEquals("设备重装成功", ShadowToast.getTextOfLatestToast());
        // The detail gets the form's result and then shows the new name.
        returnTo(detail, form);
        waitFor(() -> withText(tab.getView(), "科技路通用设备9号") != null);
        JsonObject device = server.device(9);
        assertEquals("科技路通用设备9号", device.get("deviceName").getAsString());
        // Both the unit the device had, 2, and the added unit 5 are stored, and unit 5 carries its
        // one channel, smoke.
        assertEquals(new HashSet<>(Arrays.asList("2", "5")), device.getAsJsonObject("collectionUnitID").keySet());
        assertEquals("[\"smoke\"]", device.getAsJsonObject("channels").get("5").toString());
        assertEquals("re-installed, not added", devices, server.devices().size());
    }

    /**
     * Each four-digit prefix routes a scan to one screen; 1900 has no form and reopens the scanner
     * on its type choice.
     */
    @Test
    public void eachCodePrefixOpensItsFormAndOthersGoToTheTypeChoice() {
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        String[][] routes = {{"1200", "InstallLightActivity"}, {"1100", "InstallCoverActivity"},
                {"1101", "InstallNormalActivity"}, {"1400", "InstallHydrantActivity"}, {"1700", "InstallLightBoxActivity"},
                {"1401", "InstallHydrantActivity"}, {"1801", "InstallBlueDoorActivity"}, {"1806", "InstallInCoverActivity"},
                {"1102", "InstallCoverActivity"}, {"1900", "QRCodeScanActivity"}};
        for (String[] route : routes) {
            main.findViewById(R.id.linearLayout).performClick();
            QRCodeScanActivity scan = next(QRCodeScanActivity.class);
            // Each code is the prefix plus 0000,00000001; for 1200 it reads 12000000,00000001 and
            // becomes 1200000000000001 without the comma.
            assertTrue(CaptureFragment.deliverScan(route[0] + "0000,00000001"));
            // The scanner finishes and hands its result to the main screen, which then starts the
            // routed screen.
            returnTo(main, scan);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(route[0], "com.garrora.universalthingssystem.ui.activity." + route[1], started.getComponent().getClassName());
            // Exactly one screen is started per scan.
            assertNull("one screen started", shadowOf(main).getNextStartedActivity());
            if (!route[1].startsWith("QR")) {
                assertEquals(route[0] + "000000000001", started.getStringExtra("scanResultAlarmNo"));
            } else { // the scanner opens showing its type choice
                // The scanner started for 1900 is built with that intent, and its type choice list
                // opens as a dialog at once.
                Robolectric.buildActivity(QRCodeScanActivity.class, started).setup();
                assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.rv_device_install) != null);
            }
        }
        // The last route, 1900, leaves this toast telling the user to install by hand.
        assertEquals("该设备为非定制报装，请前往手动报装", ShadowToast.getTextOfLatestToast());
        // Clears the starts left by the loop, so next() below sees only screens started from here
        // on.
        shadowOf(main).clearNextStartedActivities();

        // the scanner's help, and its type choice for codes without a form of their own
        main.findViewById(R.id.linearLayout).performClick();
        QRCodeScanActivity scan = next(QRCodeScanActivity.class);
        // txt_rightMenu on the scanner opens the help screen.
        scan.findViewById(R.id.txt_rightMenu).performClick();
        next(InstallHelpActivity.class);
        scan.findViewById(R.id.ll_write_by_hand).performClick();
        frame();
        // Position 7 of the type choice opens the normal form, passing normal as its deviceName
        // extra, and the scanner finishes.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_device_install), 7);
        assertTrue(scan.isFinishing());
        assertEquals("normal", next(InstallNormalActivity.class).getIntent().getStringExtra("deviceName"));
    }

    /** A 1101 code installs a tree-tilt device, its form taking the scanned number. */
    @Test
    public void scannedTreeIsInstalledUnderItsType() {
        // A 1101 scan opens the normal form with the 16 scanned digits as its asset number.
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        InstallNormalActivity form = scanned(main, "11010000,00000012", InstallNormalActivity.class);
        assertEquals("1101000000000012", text(form, R.id.txt_assetNo));
        // Passing -1 makes unitsSent also name and place the new device before adding the unit.
        unitsSent(form, -1);
        JsonObject device = server.devices().get(server.devices().size() - 1).getAsJsonObject();
        // The device is stored as type tree under the scanned number.
        assertEquals("tree 1101000000000012", device.getAsJsonObject("deviceType").get("value").getAsString() + " " + device.get("assetNo").getAsString());
    }

    /** Install by hand: the chosen collection unit is stored with a blue door (its alarm number scanned) and with a safe-electricity device. */
    @Test
    public void chosenCollectionUnitsAreSentOnInstall() {
        // Position 6 of the type choice opens the blue door form.
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        Activity door = byHand(main, 6, InstallBlueDoorActivity.class);
        type(door, R.id.txt_assetNo, "1801000011");
        // The form's own scanner fills et_alarmNo with the scanned digits, comma removed.
        door.findViewById(R.id.iv_scan_btn).performClick(); // the alarm number by the form's own scanner
        QRCodeScanActivity scan = next(QRCodeScanActivity.class);
        assertTrue(CaptureFragment.deliverScan("18010000,00000011"));
        returnTo(door, scan);
        assertEquals("1801000000000011", text(door, R.id.et_alarmNo));
        type(door, R.id.txt_getBlueToothNo, "5a4a5454a0b1c2d300000011");
        // The only unit sent for a new blue door is unit 5, with its channel smoke.
        assertEquals("{\"5\":[\"smoke\"]}", unitsSent(door, -1));

        // Position 5 opens the safe-electricity form, which sends the same single unit.
        Activity ele = byHand(main, 5, InstallSafeEleActivity.class);
        type(ele, R.id.txt_assetNo, "1102000012");
        type(ele, R.id.txt_save_ele_no, "1102000000000012");
        type(ele, R.id.txt_save_count, "4");
        assertEquals("{\"5\":[\"smoke\"]}", unitsSent(ele, -1));
    }

    /** A unit chosen on re-install is stored with the blue door, and with the battery vehicle and the safe-electricity device beside their own. */
    @Test
    public void chosenCollectionUnitsAreSentOnReInstall() {
        // Re-installs of devices 8, 10 and 7: the blue door stores only unit 5, while the battery
        // vehicle keeps unit 3 and the safe-electricity device keeps unit 1, each beside unit 5.
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        assertEquals("{\"5\":[\"smoke\"]}", unitsSent(reInstall(main, "1801000008", ReInstallBlueDoorActivity.class), 8));
        assertEquals("{\"3\":[\"longitude\",\"latitude\",\"voltage\"],\"5\":[\"smoke\"]}",
                unitsSent(reInstall(main, "1900000010", ReInstallDynamicActivity.class), 10));
        assertEquals("{\"1\":[\"leak\",\"temp\",\"voltage\"],\"5\":[\"smoke\"]}",
                unitsSent(reInstall(main, "1102000007", ReInstallSafeEleActivity.class), 7));
    }

    /** A blue door with a collection unit shows it on its re-install form and keeps its channels beside a unit added there. */
    @Test
    public void blueDoorKeepsItsUnitOnReInstall() {
        JsonObject units = new JsonObject();
        units.addProperty("2", "general");
        // Gives device 8 unit 2 before sign-in, so the re-install form loads it along with the
        // device.
        server.device(8).add("collectionUnitID", units);
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        ReInstallBlueDoorActivity form = reInstall(main, "1801000008", ReInstallBlueDoorActivity.class);
        waitFor(() -> text(form, R.id.txt_collectionUnitID).equals("通用采集器1,"));
        // Unit 2 is stored with channels smoke and battery, beside the added unit 5.
        assertEquals("{\"2\":[\"smoke\",\"battery\"],\"5\":[\"smoke\"]}", unitsSent(form, 8));
    }

    /** A unit whose name lookup fails keeps the type the device holds for it when the device is re-installed. */
    @Test
    public void unitKeepsItsTypeOnReInstallWhenItsLookupFails() {
        JsonObject units = new JsonObject();
        units.addProperty("2", "general");
        server.device(8).add("collectionUnitID", units);
        // Every request to the unit list endpoint answers with a failure, so the form cannot look
        // up unit 2's name.
        server.on("total/deviceCollectionUnit/getDeviceCollectionUnitList", r -> StandInServer.fail("服务不可用"));
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        ReInstallBlueDoorActivity form = reInstall(main, "1801000008", ReInstallBlueDoorActivity.class);
        form.findViewById(R.id.btn_upload).performClick();
        waitFor(form::isFinishing);
        // The stored unit map equals the one set above, so unit 2 keeps the type general.
        assertEquals(units, server.device(8).get("collectionUnitID"));
    }

    /** A battery-vehicle draft saved on Back keeps its chosen 车辆类型, which the install then sends as its code. */
    @Test
    public void dynamicDraftKeepsItsEnumCode() {
        // Position 9 opens the battery-vehicle form.
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        InstallDynamicActivity form = byHand(main, 9, InstallDynamicActivity.class);
        ((ViewGroup) form.findViewById(R.id.ll_enum_container)).getChildAt(0).findViewById(R.id.ll_item).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        saveDraft(form);

        InstallDynamicActivity again = byHand(main, 9, InstallDynamicActivity.class);
        // The reopened draft shows the chosen value 电动自行车 in its enum row.
        assertTrue(withText(again.findViewById(R.id.ll_enum_container), "电动自行车") != null);
        fillPlace(again, "科技路电瓶车77");
        type(again, R.id.txt_assetNo, "1900000077");
        ((EditText) ((ViewGroup) again.findViewById(R.id.ll_deviceNo_container)).getChildAt(0).findViewById(R.id.tv_item_value)).setText("GPS77");
        ((EditText) ((ViewGroup) again.findViewById(R.id.ll_normal_container)).getChildAt(0).findViewById(R.id.tv_item_value)).setText("浙A·77");
        again.findViewById(R.id.btn_upload).performClick();
        waitFor(again::isFinishing);
        JsonObject device = server.devices().get(server.devices().size() - 1).getAsJsonObject();
        // The enum is sent by its code, bicycle, under the key BatteryType, not by its label.
        assertEquals("{\"BatteryType\":\"bicycle\"}", device.get("enums").toString());
    }

    /** A street-light draft saved on Back before its 设备序号 was chosen opens again with its fields and no number chosen. */
    @Test
    public void lightDraftWithoutItsNumberOpensAgain() {
        // Position 3 opens the street-light form; a draft is saved with a name and no serial radio
        // checked.
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        InstallLightActivity form = byHand(main, 3, InstallLightActivity.class);
        type(form, R.id.txt_device_name, "科技路路灯77");
        saveDraft(form);

        InstallLightActivity again = byHand(main, 3, InstallLightActivity.class);
        assertEquals("科技路路灯77", text(again, R.id.txt_device_name));
        // Neither serial radio is checked after the draft is reopened.
        assertTrue(!((RadioButton) again.findViewById(R.id.radio_1)).isChecked() && !((RadioButton) again.findViewById(R.id.radio_2)).isChecked());
    }

    /** A hydrant draft saved with its photos, the pressure photo left out, installs each photo under its own field. */
    @Test
    public void hydrantDraftWithItsPhotosIsInstalled() throws Exception {
        // A hydrant draft with four photos is saved, then reopened by the same scan and uploaded
        // as it is.
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        InstallHydrantActivity form = scanned(main, "14000000,00000011", InstallHydrantActivity.class);
        type(form, R.id.txt_device_name, "科技路消防栓11");
        type(form, R.id.txt_assetNo, "1400000011");
        type(form, R.id.txt_install_pos, "科技路11号路口");
        form.findViewById(R.id.layout_hydrantType).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        fillHydrantPlace(form);
        for (int slot : new int[]{R.id.img_add_pic1, R.id.img_add_pic2, R.id.img_add_pic4, R.id.img_add_pic5}) {
            form.findViewById(slot).performClick();
            takePhoto(form);
        }
        saveDraft(form);

        // Scanning the same code opens the form with the draft's fields and photos, so the upload
        // needs no more input.
        InstallHydrantActivity again = scanned(main, "14000000,00000011", InstallHydrantActivity.class);
        again.findViewById(R.id.btn_upload).performClick();
        waitFor(again::isFinishing);
        JsonObject device = server.devices().get(server.devices().size() - 1).getAsJsonObject();
        assertEquals("1400000011", device.get("assetNo").getAsString());
        // Each of the four photos is stored under its own key in firehydrantPic.
        assertEquals(new HashSet<>(Arrays.asList("firehydrant", "cover", "talbeWell", "panorama")), device.getAsJsonObject("firehydrantPic").keySet());
    }

    /** A street light stored without an environment state opens its re-install form and is re-installed. */
    @Test
    public void lightWithoutEnvironmentIsReInstalled() {
        // Device 4 loses environmentalState before sign-in, so its detail and re-install form load
        // it without that field.
        server.device(4).remove("environmentalState");
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        ReInstallLightActivity form = reInstall(main, "1200000004", ReInstallLightActivity.class);
        form.findViewById(R.id.btn_upload).performClick();
        waitFor(form::isFinishing);
        assertEquals("设备重装成功", ShadowToast.getTextOfLatestToast());
    }

    /** A light box re-installed with its lock numbers still opens in its detail (its lock labels are a list). */
    @Test
    public void reInstalledLightBoxOpensAgain() {
        // Light box 6 is re-installed without changes, and its detail must still open and show its
        // asset number afterward.
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        ReInstallLightBoxActivity form = reInstall(main, "1700000006", ReInstallLightBoxActivity.class);
        form.findViewById(R.id.btn_upload).performClick();
        waitFor(form::isFinishing);
        Fragment tab = openDetail(main, "1700000006").getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> withText(tab.getView(), "1700000006") != null);
    }

    /** A channel taken off a unit on re-install stays off when the device is re-installed again. */
    @Test
    public void channelTakenOffOnReInstallStaysOff() {
        // On device 9's re-install, channel 1 of unit 0 is tapped in the channel list, leaving
        // unit 2 with smoke alone.
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        ReInstallNormalActivity form = reInstall(main, "1101000009", ReInstallNormalActivity.class);
        form.findViewById(R.id.layout_collectionUnitID).performClick();
        AddCollectionUnitActivity units = next(AddCollectionUnitActivity.class);
        // Row 0 opens the channel list for that unit, where the row at position 1 is toggled.
        tap(units.findViewById(R.id.rv_content), 0);
        ChooseChannelActivity channels = next(ChooseChannelActivity.class);
        tap(channels.findViewById(R.id.rv_content), 1);
        channels.findViewById(R.id.txt_rightMenu).performClick();
        // Each screen returns to the one that started it, innermost first: channels to units, then
        // units to the form.
        returnTo(units, channels);
        units.findViewById(R.id.txt_rightMenu).performClick();
        returnTo(form, units);
        form.findViewById(R.id.btn_upload).performClick();
        waitFor(form::isFinishing);
        assertEquals("[\"smoke\"]", server.device(9).getAsJsonObject("channels").get("2").toString());

        // A second re-install with no changes must keep the channel list that the first one
        // stored.
        ReInstallNormalActivity again = reInstall(main, "1101000009", ReInstallNormalActivity.class);
        again.findViewById(R.id.btn_upload).performClick();
        waitFor(again::isFinishing);
        assertEquals("[\"smoke\"]", server.device(9).getAsJsonObject("channels").get("2").toString());
    }

    /** On re-install, leaving the camera list without a choice keeps the light box's and the safe-electricity device's forms open. */
    @Test
    public void cameraListLeftWithoutChoiceKeepsTheForm() {
        // For the light box and the safe-electricity device, leaving the camera list by its back
        // icon keeps the form open with no camera chosen.
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        for (Activity form : new Activity[]{reInstall(main, "1700000006", ReInstallLightBoxActivity.class),
                reInstall(main, "1102000007", ReInstallSafeEleActivity.class)}) {
            form.findViewById(R.id.ll_camera).performClick();
            CameraSelectActivity cameras = next(CameraSelectActivity.class);
            cameras.findViewById(R.id.imgLeftIcon).performClick();
            returnTo(form, cameras);
            assertTrue(!form.isFinishing() && text(form, R.id.txt_camera).isEmpty());
        }
    }

    /** A street light installed as 2号灯 is stored with serial number 2, which its detail shows. */
    @Test
    public void secondLampIsInstalledAsSerialTwo() throws Exception {
        // A light installed with radio_2 is stored as serial 2 and shows it in its detail.
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        InstallLightActivity form = byHand(main, 3, InstallLightActivity.class);
        type(form, R.id.txt_device_name, "科技路路灯78");
        type(form, R.id.txt_device_id, "1200000000000078");
        type(form, R.id.txt_assetNo, "1200000078");
        type(form, R.id.txt_location, "科技路78号");
        type(form, R.id.txt_install_pos, "科技路78号");
        form.findViewById(R.id.layout_area_detail).performClick();
        Activity areas = chooseInTree(next(AreaChooseActivity.class), "高新区"); // opens the district; a light takes a street
        // A second choice in the same tree, the street 科技路, is confirmed and returned to the form.
        returnTo(form, chooseInTree(areas, "科技路"));
        form.findViewById(R.id.layout_company).performClick();
        returnTo(form, chooseInTree(next(CompanyTreeActivity.class), "示范物联公司"));
        ((RadioButton) form.findViewById(R.id.radio_2)).setChecked(true);
        // A light fills three photo slots.
        for (int slot : new int[]{R.id.img_add_pic1, R.id.img_add_pic2, R.id.img_add_pic3}) {
            form.findViewById(slot).performClick();
            takePhoto(form);
        }
        form.findViewById(R.id.btn_upload).performClick();
        waitFor(form::isFinishing);
        waitFor(() -> assets(main).contains("1200000078"));
        Fragment tab = openDetail(main, "1200000078").getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> withText(tab.getView(), "科技路路灯78") != null);
        // The detail's serial field shows 2.
        assertEquals("2", ((TextView) tab.getView().findViewById(R.id.item_light_serial_num)).getText().toString());
    }

    /** A scanned 1806 code opens the in-cover form with the scanned lock number. */
    @Test
    public void scannedInCoverTakesItsLockNumber() {
        // The 1806 code's digits, comma removed, fill the lock number field.
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        InstallInCoverActivity form = scanned(main, "18060000,00000013", InstallInCoverActivity.class);
        assertEquals("1806000000000013", text(form, R.id.et_item_lock_no));
    }

    /** The form's 关联摄像头 list, where the second of the two cameras is picked. */
    private static void chooseSecondCamera(Activity form) {
        form.findViewById(R.id.ll_camera).performClick();
        CameraSelectActivity cameras = next(CameraSelectActivity.class);
        RecyclerView cameraList = cameras.findViewById(R.id.rv_camera_list);
        waitFor(() -> cameraList.getAdapter().getItemCount() == 2);
        tap(cameraList, 1);
        returnTo(form, cameras);
    }

    /** Each form's draft saved on Back gives back the contact phone typed in it and the camera chosen. */
    @Test
    public void draftsKeepTheirPhoneAndCamera() {
        // For every form, a draft with a phone and the second camera must give both back when
        // reopened.
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        // Type-choice positions matching each form in the array below, index for index.
        int[] positions = {0, 1, 2, 3, 4, 5, 6, 9};
        Class<?>[] forms = {InstallCoverActivity.class, InstallInCoverActivity.class, InstallHydrantActivity.class, InstallLightActivity.class,
                InstallLightBoxActivity.class, InstallSafeEleActivity.class, InstallBlueDoorActivity.class, InstallDynamicActivity.class};
        for (int i = 0; i < forms.length; i++) {
            // asSubclass turns the array's Class<?> into the Class<? extends Activity> that byHand
            // takes.
            Activity form = byHand(main, positions[i], forms[i].asSubclass(Activity.class));
            type(form, R.id.txt_phone, "13800000077");
            chooseSecondCamera(form);
            saveDraft(form);
            Activity again = byHand(main, positions[i], forms[i].asSubclass(Activity.class));
            // The failure message is the form's class name, so a failing form is named.
            assertEquals(forms[i].getSimpleName(), "13800000077 1300000202", text(again, R.id.txt_phone) + " " + text(again, R.id.txt_camera));
            // Closes the reopened form before the next form is tested.
            again.finish();
        }
    }

    /** Back, then 保存 in the prompt. */
    private static void saveDraft(Activity form) {
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存").performClick();
        assertTrue(form.isFinishing());
    }

    /** The scanner fed this code opens the install form. */
    private static <T extends Activity> T scanned(MainActivity main, String code, Class<T> screen) {
        main.findViewById(R.id.linearLayout).performClick();
        QRCodeScanActivity scan = next(QRCodeScanActivity.class);
        assertTrue(CaptureFragment.deliverScan(code));
        returnTo(main, scan);
        return next(screen);
    }

    /** The scanner's type choice (at this position) opens the install form. */
    private static <T extends Activity> T byHand(MainActivity main, int position, Class<T> screen) {
        main.findViewById(R.id.linearLayout).performClick();
        QRCodeScanActivity scan = next(QRCodeScanActivity.class);
        scan.findViewById(R.id.ll_write_by_hand).performClick();
        // Lets the type choice dialog be shown before its list is looked up.
        frame();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_device_install), position);
        return next(screen);
    }

    /**
     * The device's detail → 修改 opens the re-install form; a form that lists the device's collection units
     * is used, as a user would, once their names have arrived in 采集编码.
     */
    private static <T extends Activity> T reInstall(MainActivity main, String assetNo, Class<T> screen) {
        DeviceDetailsActivity detail = openDetail(main, assetNo);
        Fragment tab = detail.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> withText(tab.getView(), assetNo) != null);
        tab.getView().findViewById(R.id.btn_device_reset).performClick();
        T form = next(screen);
        // Only these three forms load unit names, so only they are waited on.
        if (Arrays.asList(ReInstallNormalActivity.class, ReInstallDynamicActivity.class, ReInstallSafeEleActivity.class).contains(screen)) {
            // The pattern matches an empty field or exactly 获取采集单元中, so the wait ends once real
            // names or another message appear.
            waitFor(() -> !text(form, R.id.txt_collectionUnitID).matches("|获取采集单元中"));
        }
        return form;
    }

    /**
     * Adds unit 5 on the form (which a new device also gets its name and place on), submits it and
     * returns the channels then stored by unit for the device (-1: the newly installed one).
     */
    private String unitsSent(Activity form, int deviceID) {
        if (deviceID < 0) {
            // A new device is named 设备 plus its asset number, as typed on the form.
            fillPlace(form, "设备" + text(form, R.id.txt_assetNo));
        }
        addUnit(form);
        form.findViewById(R.id.btn_upload).performClick();
        waitFor(form::isFinishing);
        JsonObject device = deviceID < 0 ? server.devices().get(server.devices().size() - 1).getAsJsonObject() : server.device(deviceID);
        return String.valueOf(device.get("channels"));
    }

    /** Names the device and gives its place: area 高新区, company, position and install position. */
    private static void fillPlace(Activity form, String name) {
        type(form, R.id.txt_device_name, name);
        type(form, R.id.txt_location, "科技路");
        type(form, R.id.txt_install_pos, "科技路路口");
        form.findViewById(R.id.layout_area_detail).performClick();
        returnTo(form, chooseInTree(next(AreaChooseActivity.class), "高新区"));
        form.findViewById(R.id.layout_manager).performClick();
        returnTo(form, chooseInTree(next(CompanyTreeActivity.class), "示范物联公司"));
    }

    /** Gives the hydrant its place: area 高新区, company, and the location confirmed on the map. */
    private static void fillHydrantPlace(Activity form) {
        form.findViewById(R.id.layout_hydrant_area_detail).performClick();
        returnTo(form, chooseInTree(next(AreaChooseActivity.class), "高新区"));
        form.findViewById(R.id.layout_hydrant_manager).performClick();
        returnTo(form, chooseInTree(next(CompanyTreeActivity.class), "示范物联公司"));
        form.findViewById(R.id.ll_getLocation).performClick();
        ChooseLocationActivity location = next(ChooseLocationActivity.class);
        // The location screen fills its address after it opens; confirming earlier would return no
        // address.
        waitFor(() -> !text(location, R.id.txt_address).isEmpty());
        location.findViewById(R.id.txt_confirm).performClick();
        returnTo(form, location);
    }

    /** Adds the second 通用采集器 (unit 5) with its channel through the collection-unit screens. */
    private static void addUnit(Activity form) {
        form.findViewById(R.id.layout_collectionUnitID).performClick();
        AddCollectionUnitActivity units = next(AddCollectionUnitActivity.class);
        units.findViewById(R.id.tl_addUnit).performClick();
        FindCollectionUnitActivity find = next(FindCollectionUnitActivity.class);
        find.findViewById(R.id.rl_device_bar).performClick();
        // The type filter is a popup window, so it is found through the application's latest popup
        // rather than the activity's views.
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Type position 1 is chosen; the search then lists two units, and the second, unit 5, is
        // opened.
        tap(types.findViewById(R.id.rv_device_type_list), 1);
        types.findViewById(R.id.btn_confirm).performClick();
        RecyclerView found = find.findViewById(R.id.rv_content);
        waitFor(() -> found.getAdapter().getItemCount() == 2);
        tap(found, 1);
        ChooseChannelActivity channels = next(ChooseChannelActivity.class);
        RecyclerView channelList = channels.findViewById(R.id.rv_content);
        // Unit 5 has one channel; confirming with txt_rightMenu keeps it.
        waitFor(() -> channelList.getAdapter().getItemCount() == 1);
        channels.findViewById(R.id.txt_rightMenu).performClick();
        // Results are handed back innermost first, since each returnTo expects the finished screen
        // to be finishing and delivers to its caller.
        returnTo(find, channels);
        returnTo(units, find);
        units.findViewById(R.id.txt_rightMenu).performClick();
        returnTo(form, units);
    }

    /** Taps the device's row in the map's list, then the card's detail bar. */
    private static DeviceDetailsActivity openDetail(MainActivity main, String assetNo) {
        RecyclerView rows = main.findViewById(R.id.rv_device_list);
        int position = assets(main).indexOf(assetNo);
        rows.scrollToPosition(position);
        tap(rows, position);
        main.findViewById(R.id.ll_check_detail).performClick();
        return next(DeviceDetailsActivity.class);
    }

    /** The camera app: writes a picture where the form asked, and returns. */
    private static void takePhoto(Activity form) throws Exception {
        Intent capture = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The form passes the URI to write into as EXTRA_OUTPUT.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // the app's FileProvider shares external storage as "external"
        File file = new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/external/", ""));
        try (OutputStream os = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // The result carries an empty intent, since the picture is already in the file the form
        // named.
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, new Intent());
        frame();
    }

    /**
     * Asset numbers of the map list's data rows, in list order, so indexOf gives a row's position.
     */
    private static List<String> assets(MainActivity main) {
        List<String> assets = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.rv_device_list);
        for (Object device : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            assets.add(((DeviceListEntity.DataBean.ViewDataBean) device).getAssetNo());
        }
        return assets;
    }

    /** Hands the result of a finished screen to the one that started it for a result. */
    private static void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        frame();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view showing exactly this text, or null. */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the node of the area or company tree, then 确定. */
    private static Activity chooseInTree(Activity tree, String name) {
        waitFor(() -> withText(tree.findViewById(R.id.ll_contentView), name) != null);
        View node = withText(tree.findViewById(R.id.ll_contentView), name);
        while (!node.hasOnClickListeners()) {
            node = (View) node.getParent();
        }
        node.performClick();
        tree.findViewById(R.id.txt_rightMenu).performClick();
        return tree;
    }

    /**
     * Waits until the row at this position is bound, then taps its centre with a down and an up 50
     * ms apart, and advances a frame.
     */
    private static void tap(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        frame();
    }

    /**
     * Advances the main looper by 20 ms of virtual time, running what taps, results and dialogs
     * posted in that time.
     */
    private static void frame() {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }
}
