/*
 * Robolectric tests that sign in, open DeviceDetailsActivity for an asset number picked from
 * MainActivity's device list, and check its tabs and the screens it starts, against a
 * StandInServer whose JSON store each test edits before opening or reads afterwards. Every test
 * gets a new server, pointed at by pointAppAt in @Before, and @After drains the main looper before
 * stopping it. The private helpers act as a user would: openDetail sends a touch to the list row,
 * operate confirms an action sheet, and spin and submit work picker dialogs. waitFor polls while
 * network replies arrive on other threads.
 */
package com.garrora.universalthingssystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.universalthingssystem.http.entity.DeviceListEntity;
import com.garrora.universalthingssystem.http.entity.OperateHistory;
import com.garrora.universalthingssystem.ui.activity.CheckPathActivity;
import com.garrora.universalthingssystem.ui.activity.ControlByConfigActivity;
import com.garrora.universalthingssystem.ui.activity.DeviceDetailsActivity;
import com.garrora.universalthingssystem.ui.activity.DeviceDisarmActivity;
import com.garrora.universalthingssystem.ui.activity.MainActivity;
import com.garrora.universalthingssystem.ui.activity.MonitorPlayActivity;
import com.garrora.universalthingssystem.ui.fragment.devicedetail.DetailBlueDoorFragment;
import com.garrora.universalthingssystem.ui.fragment.devicedetail.DetailCoverFragment;
import com.garrora.universalthingssystem.ui.fragment.devicedetail.DetailDynamicFragment;
import com.garrora.universalthingssystem.ui.fragment.devicedetail.DetailHydrantFragment;
import com.garrora.universalthingssystem.ui.fragment.devicedetail.DetailInCoverFragment;
import com.garrora.universalthingssystem.ui.fragment.devicedetail.DetailLightBoxFragment;
import com.garrora.universalthingssystem.ui.fragment.devicedetail.DetailLightFragment;
import com.garrora.universalthingssystem.ui.fragment.devicedetail.DetailNormalFragment;
import com.garrora.universalthingssystem.ui.fragment.devicedetail.DetailSafeEleFragment;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import standin.server.StandInServer;

import static com.garrora.universalthingssystem.AppTestSupport.next;
import static com.garrora.universalthingssystem.AppTestSupport.pointAppAt;
import static com.garrora.universalthingssystem.AppTestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Device detail and device operations, from the map's list through the card's detail bar into
 * DeviceDetailsActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {

    /**
     * Replaced for each test in startServer; tests edit its store() and device(n) directly, so a
     * change made before sign-in shows up in what the app loads.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // Must follow start(), since pointAppAt reads the port from the server's baseUrl.
        pointAppAt(server);
    }

    @After
    public void stopServer() {
        // Runs whatever the last step left queued on the main looper while the server can still
        // answer it.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    @Test
    public void eachTypeOpensItsOwnFragmentWithItsDataAndAnUnknownTypeTheNormalOne() {
        // A copy of device 9 with a new ID, a new asset number and a type value that no fragment
        // is listed for, so the last pair below expects the fallback DetailNormalFragment.
        JsonObject unknown = server.device(9).deepCopy();
        unknown.addProperty("deviceID", 11);
        unknown.addProperty("assetNo", "1500000011");
        unknown.getAsJsonObject("deviceType").addProperty("value", "smoke");
        server.devices().add(unknown);
        MainActivity main = signInToMap("admin", "123456");
        // assets[i] pairs with fragments[i], so both arrays must keep the same length and order.
        String[] assets = {"1100000001", "1806000002", "1400000003", "1200000004", "1700000006", "1102000007",
                "1801000008", "1101000009", "1900000010", "1500000011"};
        Class<?>[] fragments = {DetailCoverFragment.class, DetailInCoverFragment.class, DetailHydrantFragment.class,
                DetailLightFragment.class, DetailLightBoxFragment.class, DetailSafeEleFragment.class,
                DetailBlueDoorFragment.class, DetailNormalFragment.class, DetailDynamicFragment.class, DetailNormalFragment.class};
        for (int i = 0; i < assets.length; i++) {
            // Each pass opens a new detail screen from the same MainActivity without going back
            // first.
            DeviceDetailsActivity detail = openDetail(main, assets[i]);
            // device() reads tab 0's fragment, so this checks which class the activity chose for
            // the device's type.
            assertEquals(fragments[i], device(detail).getClass());
            String asset = assets[i];
            // The fragment fills its views after a network reply, so the asset number is polled
            // for; asset is copied to a local because the lambda needs an effectively final value
            // and i changes.
            waitFor(() -> hasText(device(detail).getView(), asset));
            if (i == 0) {
                assertEquals("通讯井", text(device(detail), R.id.item_well_type));
                // The nameplate image opens a dialog whose ViewPager must hold 4 pages and start
                // on index 1.
                device(detail).getView().findViewById(R.id.imv_nameplate).performClick();
                ViewPager pager = ShadowDialog.getLatestDialog().findViewById(R.id.pager);
                assertEquals(asList(4, 1), asList(pager.getAdapter().getCount(), pager.getCurrentItem()));
            } else if (i == 2) { // the hydrant's 设备状态 row, as the other details fill theirs
                assertEquals("已布防", text(device(detail), R.id.item_device_state));
            } else if (i == 5) { // a safe-electricity device without a camera offers no monitor
                assertFalse(device(detail).getView().findViewById(R.id.btn_monitor).isShown());
            } else if (i == 6) { // the blue door's alarm number, split in two halves of 8
                assertEquals("ZJMS1801 00000008", text(device(detail), R.id.item_detail_alarm_no) + " " + text(device(detail), R.id.item_detail_alarm_no2));
            } else if (i == 8) { // the dynamic type's enum value shows the label listByTypes gives
                waitFor(() -> hasText(device(detail).getView(), "电动摩托车"));
            }
        }
    }

    @Test
    public void disarmArmDisableEnableThenDelete() throws Exception {
        MainActivity main = signInToMap("admin", "123456");
        DeviceDetailsActivity detail = openDetail(main, "1100000001");
        // Needs an armed device, because disarm waits until the button shows the disarm label.
        DeviceDisarmActivity disarm = disarm(detail);
        disarm.findViewById(R.id.img_picture1).performClick();
        // The second item of the picture slot's sheet starts an activity whose result is answered
        // by hand below.
        sheetItem(1);
        // A 40 by 30 JPEG written to the cache dir stands as the chosen picture; its file URI is
        // returned as the data of the activity the sheet started.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "well.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(disarm).receiveResult(shadowOf(disarm).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The right menu submits the form, and the screen finishes once the upload reply comes.
        disarm.findViewById(R.id.txt_rightMenu).performClick();
        waitFor(disarm::isFinishing);
        // Robolectric does not pass a finished activity's result back on its own, so it is handed
        // to detail; receiveResult matches disarm's intent to the request detail made when
        // starting it.
        shadowOf(detail).receiveResult(disarm.getIntent(), shadowOf(disarm).getResultCode(), shadowOf(disarm).getResultIntent());
        // The expected text is built from the start and end times the disarm screen returned, so
        // it holds whatever default times the screen chose.
        String said = "撤防命令已下发，撤防生效时间为：" + shadowOf(disarm).getResultIntent().getStringExtra("startTime") + "至"
                + shadowOf(disarm).getResultIntent().getStringExtra("endTime") + "，请稍后刷新设备状态!";
        // The same message must appear in the tip dialog and, on the next line, be spoken.
        assertEquals(said, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_content)).getText().toString());
        waitFor(() -> spoken(detail).contains(said));
        JsonArray logs = server.store().getAsJsonArray("deviceLogs");
        // The newest store entry must record the disarm with the typed reason and exactly one
        // uploaded picture.
        JsonObject log = logs.get(logs.size() - 1).getAsJsonObject();
        assertEquals(asList("disarmed", "井盖维修", 1), asList(log.get("logType").getAsString(), log.get("remark").getAsString(),
                log.getAsJsonArray("dealPics").size()));
        // The button label changes only after the detail reloads, so the label is polled for
        // instead of being read once.
        waitFor(() -> "设备布防".equals(text(device(detail), R.id.btn_device_withdrawal)));

        // Each operation flips its own button's label once the refreshed device arrives; the label
        // is awaited before the next operation uses it.
        operate(detail, R.id.btn_device_withdrawal, "是否布防设备？", "布防成功");
        waitFor(() -> "设备撤防".equals(text(device(detail), R.id.btn_device_withdrawal)));
        operate(detail, R.id.btn_device_stop, "是否停用设备？", "停用成功");
        waitFor(() -> "设备启用".equals(text(device(detail), R.id.btn_device_stop)));
        // While the device is stopped, the card holding the arm and disarm button is GONE.
        assertEquals(View.GONE, device(detail).getView().findViewById(R.id.cd_device_withdrawal).getVisibility());
        operate(detail, R.id.btn_device_stop, "是否启用设备？", "启用成功");
        waitFor(() -> "设备停用".equals(text(device(detail), R.id.btn_device_stop)));
        // After arming, stopping and enabling, the server still holds device 1 as armed.
        assertEquals("defending", server.device(1).get("deviceState").getAsString());

        operate(detail, R.id.btn_device_dismantling, "是否删除设备？", "删除成功");
        // A confirmed delete finishes the detail screen right away, before the map's list reloads.
        assertTrue(detail.isFinishing());
        // The list reload is asynchronous, so both the count and the absence are polled together.
        waitFor(() -> assets(main).size() == 11 && !assets(main).contains("1100000001"));
    }

    @Test
    public void disarmWithItsEndBeforeItsStartIsRefused() {
        DeviceDisarmActivity disarm = disarm(adminOpens("1100000001"));
        disarm.findViewById(R.id.rl_startTime).performClick();
        Dialog startPicker = ShadowDialog.getLatestDialog();
        spin(startPicker, 0, 1); // next year, so that this year's 1 January is before it on any date
        submit(startPicker);
        // The end as shown once the start has moved to next year, kept to check that the refused
        // pick leaves it alone.
        String end = ((TextView) disarm.findViewById(R.id.txt_endTime)).getText().toString();
        disarm.findViewById(R.id.rl_endTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Every wheel is set to its first value, which gives the earliest moment the picker
        // offers, before a start set in next year.
        spin(picker, 0, 0); // this year
        spin(picker, 1, 0); // January
        spin(picker, 2, 0); // the 1st
        spin(picker, 3, 0);
        submit(picker);
        assertEquals("选择的时间范围有误，请确保结束时间晚于开始时间", ShadowToast.getTextOfLatestToast());
        // A refused pick must leave the end time label unchanged.
        assertEquals(end, ((TextView) disarm.findViewById(R.id.txt_endTime)).getText().toString());
        disarm.findViewById(R.id.txt_rightMenu).performClick();
        waitFor(disarm::isFinishing);
        // The result carries the shown end with ":00" appended, so the label lacks seconds and the
        // refused pick never reaches the result.
        assertEquals(end + ":00", shadowOf(disarm).getResultIntent().getStringExtra("endTime"));
    }

    @Test
    public void disarmDurationOpensOnTheWindowChosenThroughItsEnd() {
        DeviceDisarmActivity disarm = disarm(adminOpens("1100000001"));
        disarm.findViewById(R.id.rl_disarmTime).performClick();
        Dialog duration = ShadowDialog.getLatestDialog();
        spin(duration, 0, 1); // 1 day more than the 30 minutes offered
        submit(duration);
        // The end that the chosen duration produced, as the end label shows it.
        String end = ((TextView) disarm.findViewById(R.id.txt_endTime)).getText().toString();
        disarm.findViewById(R.id.rl_endTime).performClick();
        submit(ShadowDialog.getLatestDialog()); // the same end, confirmed
        disarm.findViewById(R.id.rl_disarmTime).performClick();
        submit(ShadowDialog.getLatestDialog()); // the duration as it opens
        // Confirming both pickers unchanged keeps the end and the duration label only if each
        // picker opens on the value chosen before rather than on its default.
        assertEquals(end, ((TextView) disarm.findViewById(R.id.txt_endTime)).getText().toString());
        assertEquals("1天30分钟", ((TextView) disarm.findViewById(R.id.txt_disarmTime)).getText().toString());
    }

    @Test
    public void simulatedAlarmIsRaisedAndShownOnTheDevice() {
        MainActivity main = signInToMap("admin", "123456");
        DeviceDetailsActivity inCover = openDetail(main, "1806000002");
        // The in-cover device is checked only for a visible simulated-alarm button; imgLeftIcon
        // then takes the screen back to the map before the next device opens.
        assertTrue(device(inCover).getView().findViewById(R.id.btn_analog_alarm).isShown());
        inCover.findViewById(R.id.imgLeftIcon).performClick();
        DeviceDetailsActivity detail = openDetail(main, "1400000003");
        // Waits for the loaded alarm state before tapping, so the later change to "2" is caused by
        // the simulated alarm.
        waitFor(() -> "1".equals(text(device(detail), R.id.tv_alarm_state)));
        click(device(detail), R.id.btn_analog_alarm);
        waitFor(() -> hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "模拟告警"));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Picks the second option of the alarm picker; the store's newest alarm below must carry
        // that option's name.
        spin(picker, 0, 1);
        submit(picker);
        waitFor(() -> "模拟告警已发送".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "2".equals(text(device(detail), R.id.tv_alarm_state)));
        JsonArray alarms = server.store().getAsJsonArray("alarms");
        assertEquals("消防栓撞倒", alarms.get(alarms.size() - 1).getAsJsonObject().get("alarmBizName").getAsString());
    }

    @Test
    public void withoutCanAlarmNoSimulatedAlarmCard() {
        MainActivity main = signInToMap("worker", "654321");
        DeviceDetailsActivity detail = openDetail(main, "1200000004");
        // Waiting for the asset number to fill ensures the card's GONE comes from the loaded
        // device and user, not from an unfilled layout.
        waitFor(() -> "1200000004".equals(text(device(detail), R.id.item_light_asset_no)));
        assertEquals(View.GONE, device(detail).getView().findViewById(R.id.cd_analog_alarm).getVisibility());
    }

    @Test
    public void alarmTabListsTheDeviceAlarmsAndForceEndsThem() {
        DeviceDetailsActivity detail = adminOpens("1700000006");
        tab(detail, 1);
        // The activity's right menu changes its text with the selected tab; on the alarm tab it
        // offers to force-end alarms.
        assertEquals("强制结束告警", ((TextView) detail.findViewById(R.id.txt_rightMenu)).getText().toString());
        RecyclerView alarms = tabView(detail, 1).findViewById(R.id.rv_device_history);
        // Exactly one row must load, and it must show the alarm's text.
        waitFor(() -> data(alarms).size() == 1 && hasText(alarms, "非法开门"));
        detail.findViewById(R.id.txt_rightMenu).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "告警结束成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the force-end the list reloads empty, and the server clears device 6's alarm
        // state.
        waitFor(() -> data(alarms).isEmpty());
        assertEquals(0, server.device(6).get("alarmState").getAsInt());
        tab(detail, 0);
        // Back on tab 0, the device fragment shows the cleared state once it refreshes.
        waitFor(() -> "0".equals(text(device(detail), R.id.tv_alarm_state)));
    }

    @Test
    public void recordTabListsOperationsNewestFirst() {
        MainActivity main = signInToMap("admin", "123456");
        DeviceDetailsActivity detail = openDetail(main, "1102000007");
        waitFor(() -> "设备布防".equals(text(device(detail), R.id.btn_device_withdrawal)));
        // Arming first adds a newer entry to the store's device logs.
        operate(detail, R.id.btn_device_withdrawal, "是否布防设备？", "布防成功");
        // the tab loaded when the screen opened: back to the map and in again, with 23 older entries
        detail.findViewById(R.id.imgLeftIcon).performClick();
        // Puts 23 copies of the first stored entry in front of the existing ones, for 25 in all,
        // so the first page holds 20 and the second the other 5.
        JsonArray logs = new JsonArray();
        for (int i = 0; i < 23; i++) logs.add(server.store().getAsJsonArray("deviceLogs").get(0));
        logs.addAll(server.store().getAsJsonArray("deviceLogs"));
        server.store().add("deviceLogs", logs);
        DeviceDetailsActivity again = openDetail(main, "1102000007");
        tab(again, 2);
        assertEquals("操作记录", ((TextView) again.findViewById(R.id.textTitle)).getText().toString());
        RecyclerView rows = tabView(again, 2).findViewById(R.id.rv_device_history);
        waitFor(() -> data(rows).size() == 20);
        List<OperateHistory.DataBean.ViewDataBean> history = data(rows);
        // The copies sit at the front of the store, yet the arm entry comes first and a disarmed
        // one second.
        assertEquals(asList("defending", "disarmed"), asList(history.get(0).logType, history.get(1).logType));
        // Rows are bound only after a layout pass; until then findViewHolderForAdapterPosition
        // returns null.
        ShadowLooper.idleMainLooper();
        assertEquals("操作内容：布防", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.txt_content));
        assertEquals("操作人员：admin", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.txt_role));
        // the second page is added once
        rows.scrollToPosition(19);
        // Scrolling to the last of the 20 rows asks for the next page; waiting for at least 25 and
        // then asserting exactly 25 fails if the page is added twice.
        waitFor(() -> data(rows).size() >= 25);
        assertEquals(25, data(rows).size());
    }

    @Test
    public void recordPageRefusedForAnExpiredTokenLoadsOnceSignedInAgain() {
        JsonArray logs = new JsonArray();
        // 23 copies in front of the entry already stored give 24 in all: 20 on the first page and
        // 4 on the second.
        for (int i = 0; i < 23; i++) logs.add(server.store().getAsJsonArray("deviceLogs").get(0));
        logs.addAll(server.store().getAsJsonArray("deviceLogs"));
        server.store().add("deviceLogs", logs);
        DeviceDetailsActivity detail = adminOpens("1102000007");
        tab(detail, 2);
        RecyclerView rows = tabView(detail, 2).findViewById(R.id.rv_device_history);
        waitFor(() -> data(rows).size() == 20);
        String token = SPUtils.getString("token");
        // From now on the server refuses the token that the app has saved.
        server.dropToken(token);
        rows.scrollToPosition(19);
        // the second page is refused ("401"); the app signs in again with the saved password
        waitFor(() -> !token.equals(SPUtils.getString("token")));
        // scrolling back to the end asks for the second page again
        rows.scrollToPosition(0);
        // Idling after each scroll lets the list lay out, so passing rows 0 and 10 before 19 makes
        // reaching the end a new load-more event.
        ShadowLooper.idleMainLooper();
        rows.scrollToPosition(10);
        ShadowLooper.idleMainLooper();
        rows.scrollToPosition(19);
        // 24 means the retried second page brought the last 4 entries.
        waitFor(() -> data(rows).size() == 24);
    }

    @Test
    public void heartbeatTabChartsTheUnitsNumericChannels() {
        MainActivity main = signInToMap("admin", "123456");
        DeviceDetailsActivity detail = openDetail(main, "1102000007");
        // The safe-electricity number is awaited first, so the heartbeat tab opens for a loaded
        // device.
        waitFor(() -> "SE0000000007".equals(text(device(detail), R.id.tv_ele_safe_no)));
        tab(detail, 3);
        ViewGroup charts = tabView(detail, 3).findViewById(R.id.ll_content);
        // One child view per numeric channel, added once the heartbeat reply arrives.
        waitFor(() -> charts.getChildCount() == 3);
        assertEquals(asList("漏电流", "线缆温度", "电压"), asList(text(charts.getChildAt(0), R.id.txt_title),
                text(charts.getChildAt(1), R.id.txt_title), text(charts.getChildAt(2), R.id.txt_title)));
        LineChart chart = charts.getChildAt(0).findViewById(R.id.chart);
        assertEquals("4 heartbeats in the last ten days", 4, chart.getData().getEntryCount());

        // the next device's tab charts its own unit
        detail.findViewById(R.id.imgLeftIcon).performClick();
        // A different device, whose unit gives two channels instead of three.
        DeviceDetailsActivity normal = openDetail(main, "1101000009");
        waitFor(() -> hasText(device(normal).getView(), "1101000009"));
        tab(normal, 3);
        ViewGroup normalCharts = tabView(normal, 3).findViewById(R.id.ll_content);
        waitFor(() -> normalCharts.getChildCount() == 2);
        assertEquals(asList("烟雾浓度", "电量"), asList(text(normalCharts.getChildAt(0), R.id.txt_title),
                text(normalCharts.getChildAt(1), R.id.txt_title)));
    }

    @Test
    public void heartbeatCountPickerOpensOnTheCountChosen() {
        DeviceDetailsActivity detail = adminOpens("1102000007");
        waitFor(() -> "SE0000000007".equals(text(device(detail), R.id.tv_ele_safe_no)));
        tab(detail, 3);
        // Fragment 3 is the heartbeat tab; its select button opens a popup window rather than a
        // dialog.
        click(detail.getSupportFragmentManager().getFragments().get(3), R.id.btn_select);
        View choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choices.findViewById(R.id.layout_counts).performClick();
        // The first value of the count wheel, which the label then shows as 10.
        spin(ShadowDialog.getLatestDialog(), 0, 0);
        submit(ShadowDialog.getLatestDialog());
        assertEquals("10", ((TextView) choices.findViewById(R.id.txt_counts)).getText().toString());
        choices.findViewById(R.id.layout_counts).performClick();
        NumberPicker count = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        // On reopening, the picker's current value must display 10, so it opens on the count
        // chosen before.
        assertEquals("10", count.getDisplayedValues()[count.getValue()]);
    }

    @Test
    public void severalContactNumbersGiveAChooserThenDial() {
        DeviceDetailsActivity detail = adminOpens("1900000010");
        // Both numbers sit in one field, separated by a comma.
        waitFor(() -> "13800000010,13900000010".equals(text(device(detail), R.id.item_detail_phone)));
        click(device(detail), R.id.item_detail_phone);
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请选择您要拨打的号码"));
        // The second entry of the chooser sheet dials the second number.
        sheetItem(1);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in but does not place a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000010", dial.getDataString());
    }

    @Test
    public void refreshedDetailShowsTheWholeAlarmNumber() {
        // Starts with a short alarm number, so the second half field has nothing to show.
        server.device(8).addProperty("doorAlarmNo", "ZJMS1801");
        DeviceDetailsActivity detail = adminOpens("1801000008");
        waitFor(() -> "ZJMS1801".equals(text(device(detail), R.id.item_detail_alarm_no)));
        // The store's number now has 16 characters; the stop operation is used only to make the
        // screen reload the device.
        server.device(8).addProperty("doorAlarmNo", "ZJMS180100000008");
        operate(detail, R.id.btn_device_stop, "是否停用设备？", "停用成功");
        waitFor(() -> "00000008".equals(text(device(detail), R.id.item_detail_alarm_no2)));
        // The second half must also be visible, not merely set.
        assertTrue(device(detail).getView().findViewById(R.id.item_detail_alarm_no2).isShown());
    }

    @Test
    public void monitorPlaysTheLinkedCamerasVideo() {
        DeviceDetailsActivity detail = adminOpens("1100000001");
        // The monitor card appears only once a device with a linked camera has loaded.
        waitFor(() -> device(detail).getView().findViewById(R.id.cd_monitor).getVisibility() == View.VISIBLE);
        assertEquals("1300000101", text(device(detail), R.id.tv_camera));
        click(device(detail), R.id.btn_monitor);
        MonitorPlayActivity monitor = next(MonitorPlayActivity.class);
        StandardGSYVideoPlayer player = find(monitor.getWindow().getDecorView(), StandardGSYVideoPlayer.class);
        // The player reaches the playing state asynchronously, so its state is polled for.
        waitFor(() -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals("rtmp://127.0.0.1/live/1300000101", player.getUrl());
        assertEquals("监控视频", player.getTitleTextView().getText().toString());
    }

    @Test
    public void safeElectricityMonitorPlaysItsCamerasVideo() {
        // In the first test this device has no camera and shows no monitor button; linking a video
        // ID and a camera asset number here makes the button appear.
        server.device(7).addProperty("videoID", 1);
        server.device(7).addProperty("videoAssetNo", "1300000101");
        DeviceDetailsActivity detail = adminOpens("1102000007");
        waitFor(() -> device(detail).getView().findViewById(R.id.btn_monitor).getVisibility() == View.VISIBLE);
        click(device(detail), R.id.btn_monitor);
        MonitorPlayActivity monitor = next(MonitorPlayActivity.class);
        StandardGSYVideoPlayer player = find(monitor.getWindow().getDecorView(), StandardGSYVideoPlayer.class);
        waitFor(() -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals("rtmp://127.0.0.1/live/1300000101", player.getUrl());
    }

    @Test
    public void batteryTrackIsDrawnAndTooFewPointsAreRefused() {
        DeviceDetailsActivity detail = adminOpens("1900000010");
        waitFor(() -> device(detail).getView().findViewById(R.id.cd_check_path).getVisibility() == View.VISIBLE);
        click(device(detail), R.id.btn_check_path);
        // peek leaves the intent in the queue for next() to take, and keeps it so the screen can
        // be rebuilt with it below.
        Intent started = shadowOf(detail).peekNextStartedActivity();
        CheckPathActivity path = next(CheckPathActivity.class);
        MapView map = path.findViewById(R.id.mp_show_path);
        waitFor(() -> !polylines(map).isEmpty());
        // Three points, which the server's heartbeats for this unit give in this order.
        assertEquals(asList(new LatLng(30.2760, 120.1540), new LatLng(30.2757, 120.1545), new LatLng(30.2758, 120.1551)),
                polylines(map).get(0).getPoints());
        assertTrue(((TextView) path.findViewById(R.id.tv_start_time)).getText().toString().startsWith("起始心跳时间："));

        // with one heartbeat left (the unit's last two of three are dropped) there is no line
        server.store().getAsJsonArray("heartbeats").remove(7);
        // Index 7 is removed before index 6 so that 6 still names the same entry after the first
        // removal.
        server.store().getAsJsonArray("heartbeats").remove(6);
        // A new CheckPathActivity from the same intent loads the shortened track.
        CheckPathActivity again = Robolectric.buildActivity(CheckPathActivity.class, started).setup().get();
        waitFor(() -> "轨迹数据过少无法绘制".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(polylines(again.findViewById(R.id.mp_show_path)).isEmpty());
    }

    @Test
    public void configuredCommandIsSentWithItsParameters() {
        DeviceDetailsActivity detail = adminOpens("1900000010");
        waitFor(() -> device(detail).getView().findViewById(R.id.cd_cmd).getVisibility() == View.VISIBLE);
        click(device(detail), R.id.btn_cmd);
        ControlByConfigActivity control = next(ControlByConfigActivity.class);
        ViewGroup params = control.findViewById(R.id.ll_container);
        // The first command offers two parameters: a date row and a value row.
        assertEquals(2, params.getChildCount());
        ((TextView) params.getChildAt(1).findViewById(R.id.tv_item_value)).setText("30");
        control.findViewById(R.id.btn_send_cmd).performClick();
        assertEquals("生效日期不能为空", ShadowToast.getTextOfLatestToast());

        params.getChildAt(0).findViewById(R.id.ll_item).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so 11 is the twelfth month, shown as 12 below.
        date.updateDate(2026, 11, 20);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Lets the date listener write the field before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("2026-12-20", ((TextView) params.getChildAt(0).findViewById(R.id.tv_item_value)).getText().toString());
        control.findViewById(R.id.btn_send_cmd).performClick();
        waitFor(() -> "远程断电命令已下发".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = server.store().getAsJsonArray("deviceCommands").get(0).getAsJsonObject();
        assertEquals("powerOff", sent.get("cmd").getAsString());
        // The date is sent with a midnight time appended.
        assertEquals("2026-12-20 00:00:00", sent.getAsJsonObject("params").get("effectDate").getAsString());
        // Values are sent as strings, even when numeric.
        assertEquals("30", sent.getAsJsonObject("params").get("duration").getAsString());

        // the next command carries only its own parameter
        control.findViewById(R.id.iiev_cmd_name).performClick();
        Dialog commands = ShadowDialog.getLatestDialog();
        // The second command; confirming it rebuilds the parameter rows, so row 0 now belongs to
        // that command.
        spin(commands, 0, 1);
        submit(commands);
        ((TextView) params.getChildAt(0).findViewById(R.id.tv_item_value)).setText("60");
        control.findViewById(R.id.btn_send_cmd).performClick();
        waitFor(() -> "定位频率命令已下发".equals(ShadowToast.getTextOfLatestToast()));
        // The params object holds only interval, so the first command's values are not carried
        // over.
        assertEquals("{\"interval\":\"60\"}", server.store().getAsJsonArray("deviceCommands").get(1).getAsJsonObject().get("params").toString());

        // an enum parameter is sent as the value of the option picked, not as its label
        control.findViewById(R.id.iiev_cmd_name).performClick();
        Dialog third = ShadowDialog.getLatestDialog();
        spin(third, 0, 2);
        submit(third);
        // The count is taken before the tap, because the enum row first shows a loading dialog and
        // then the options dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        params.getChildAt(0).findViewById(R.id.ll_item).performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().size() == shown + 2); // loading, then the options
        Dialog options = ShadowDialog.getLatestDialog();
        // The second option, whose label must show in the field and whose value must be what is
        // sent.
        spin(options, 0, 1);
        submit(options);
        assertEquals("电动摩托车", ((TextView) params.getChildAt(0).findViewById(R.id.tv_item_value)).getText().toString());
        control.findViewById(R.id.btn_send_cmd).performClick();
        waitFor(() -> "设置车型命令已下发".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"BatteryType\":\"motorcycle\"}", server.store().getAsJsonArray("deviceCommands").get(2).getAsJsonObject().get("params").toString());
    }

    private static MainActivity signInToMap(String user, String password) {
        return HomeTest.signInToMap(user, password).get();
    }

    private static DeviceDetailsActivity adminOpens(String assetNo) {
        // Signs in as admin with the password the other tests use, then opens the asset.
        return openDetail(signInToMap("admin", "123456"), assetNo);
    }

    /**
     * Taps the device's row in the map's list, then the card's detail bar. The time a user takes
     * passes first, so the list's gesture detector does not take the tap for the second half of a
     * double tap with the last one.
     */
    static DeviceDetailsActivity openDetail(MainActivity main, String assetNo) {
        RecyclerView rows = main.findViewById(R.id.rv_device_list);
        // An asset number missing from the list gives -1, and the lookups below then have no row
        // to find.
        int position = assets(main).indexOf(assetNo);
        rows.scrollToPosition(position);
        // Besides the double-tap wait, idling lets the scrolled list lay out, so the row's view
        // holder exists.
        ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout(), TimeUnit.MILLISECONDS);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        // The row's left and top are relative to the list, so this is the row's center in the
        // list's coordinates; for example, a row with top 120 and height 80 gives y = 160.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart form a tap, well inside the long-press
        // timeout.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the list's tap handling, which shows the card with the detail bar.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.ll_check_detail).performClick();
        return next(DeviceDetailsActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> data(RecyclerView list) {
        // T is not checked at runtime, so a wrong element type fails only when an element is used;
        // the list's adapter must be a BaseQuickAdapter.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    private static List<String> assets(MainActivity main) {
        // Asset numbers in adapter order, so an index here is the adapter position openDetail
        // scrolls to.
        return DeviceDetailTest.<DeviceListEntity.DataBean.ViewDataBean>data(main.findViewById(R.id.rv_device_list)).stream()
                .map(DeviceListEntity.DataBean.ViewDataBean::getAssetNo).collect(Collectors.toList());
    }

    /** The device tab's fragment (tab 0). */
    static Fragment device(DeviceDetailsActivity detail) {
        // Takes getFragments() order as tab order; tabView relies on the same.
        return detail.getSupportFragmentManager().getFragments().get(0);
    }

    private static View tabView(DeviceDetailsActivity detail, int index) {
        return detail.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static void tab(DeviceDetailsActivity detail, int index) {
        ((ViewGroup) detail.findViewById(R.id.tl_detail)).getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void click(Fragment fragment, int id) {
        // Idling afterwards lets dialogs or activity starts posted by the click take place before
        // the caller checks them.
        fragment.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps 设备撤防 and gives the reason on the disarm screen. */
    private static DeviceDisarmActivity disarm(DeviceDetailsActivity detail) {
        // The disarm label shows only once the device has loaded and is armed.
        waitFor(() -> "设备撤防".equals(text(device(detail), R.id.btn_device_withdrawal)));
        click(device(detail), R.id.btn_device_withdrawal);
        DeviceDisarmActivity disarm = next(DeviceDisarmActivity.class);
        ((TextView) disarm.findViewById(R.id.txt_reason)).setText("井盖维修");
        return disarm;
    }

    /** Taps an operation's button, confirms its action sheet and waits for the toast. */
    private static void operate(DeviceDetailsActivity detail, int button, String question, String toast) {
        click(device(detail), button);
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), question));
        // The first sheet item is the confirming choice.
        sheetItem(0);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void sheetItem(int position) {
        // performItemClick with a null view and the position as id works for item listeners that
        // do not read the view.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Turns a picker dialog's wheel (in screen order) to the value. */
    private static void spin(Dialog picker, int wheel, int value) {
        // Wheels are taken in depth-first tree order, which is taken as their on-screen order.
        NumberPicker one = all(picker.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>()).get(wheel);
        int old = one.getValue();
        // NumberPicker.setValue does not call the change listener, so the next line calls it with
        // the old and new values.
        one.setValue(value);
        shadowOf(one).getOnValueChangeListener().onValueChange(one, old, value);
    }

    private static void submit(Dialog picker) {
        ArrayList<View> ok = new ArrayList<>();
        // findViewsWithText matches text that contains "确定", ignoring case, and the first match in
        // tree order is clicked.
        picker.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * What the detail screen's SpeechManager has spoken. Robolectric's engine never reports that it
     * is ready, so this reports it (which speaks what was queued).
     */
    private static List<String> spoken(DeviceDetailsActivity detail) {
        try {
            // Reads the private fields speechManager and textToSpeech by name, so renaming either
            // makes this throw an AssertionError.
            Field manager = DeviceDetailsActivity.class.getDeclaredField("speechManager");
            manager.setAccessible(true);
            Object speech = manager.get(detail);
            Field tts = speech.getClass().getDeclaredField("textToSpeech");
            tts.setAccessible(true);
            TextToSpeech engine = (TextToSpeech) tts.get(speech);
            // Called on every poll, so each check reports the engine ready again before reading
            // what was spoken.
            shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            return shadowOf(engine).getSpokenTextList();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<Polyline> polylines(MapView map) {
        // Only Polyline overlays are kept; any other overlays on the map are ignored.
        return map.getMap().getOverlays().stream().filter(Polyline.class::isInstance).map(Polyline.class::cast).collect(Collectors.toList());
    }

    private static String text(Fragment fragment, int id) {
        return text(fragment.getView(), id);
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView, or NullPointerException if the
        // id is not found.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean hasText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the string, ignoring case, anywhere under root, root
        // included.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The first match in depth-first order; if there is none, get(0) throws
        // IndexOutOfBoundsException.
        return all(view, type, new ArrayList<>()).get(0);
    }

    private static <T extends View> List<T> all(View view, Class<T> type, List<T> into) {
        // Pre-order: a view is added before its children, so parents come before what they
        // contain.
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
        return into;
    }
}
