/*
 * Robolectric tests of the signed-in home map screen, run against a local HTTP server that is
 * started before each test and stopped after it. Each test signs in through signInToMap, which
 * grants the location prompt and waits for the device list. It then acts through view clicks,
 * synthetic touches, EventBus posts or push messages, and polls with waitFor until the list, the
 * markers, a dialog, a toast or the server's store reaches the expected state. Some tests change
 * the server's devices, store or uploads before or after sign-in to shape its answers. The helpers
 * at the end read state out of adapters, map overlays, shadows and one private field, so the
 * assertions stay short.
 */
package com.garrora.universalthingssystem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.universalthingssystem.http.entity.DeviceListEntity;
import com.garrora.universalthingssystem.http.entity.DeviceTypeEntity;
import com.garrora.universalthingssystem.http.entity.MessageEvent;
import com.garrora.universalthingssystem.ui.activity.AlarmActivity;
import com.garrora.universalthingssystem.ui.activity.AreaChooseActivity;
import com.garrora.universalthingssystem.ui.activity.InspectionManageActivity;
import com.garrora.universalthingssystem.ui.activity.MainActivity;
import com.garrora.universalthingssystem.ui.activity.MessageActivity;
import com.garrora.universalthingssystem.ui.activity.MessageAlarmDetailActivity;
import com.garrora.universalthingssystem.ui.activity.MessageListActivity;
import com.garrora.universalthingssystem.ui.activity.PersonActivity;
import com.garrora.universalthingssystem.ui.activity.QRCodeScanLoginActivity;
import com.garrora.universalthingssystem.ui.activity.UserSettingActivity;
import com.garrora.universalthingssystem.ui.activity.WorkManageActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static com.garrora.universalthingssystem.AppTestSupport.next;
import static com.garrora.universalthingssystem.AppTestSupport.nextController;
import static com.garrora.universalthingssystem.AppTestSupport.pointAppAt;
import static com.garrora.universalthingssystem.AppTestSupport.signIn;
import static com.garrora.universalthingssystem.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen: find and browse devices, navigate, messages, pushed alarm, reload events,
 * update check and the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Fresh for every test; tests mutate its device list, JSON store and uploads to shape
     * responses, and unread reads its store directly.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The server must be running before pointAppAt, which takes the server to direct the app's
        // requests to it.
        server = StandInServer.start();
        pointAppAt(server);
    }

    /**
     * JUnit runs this after every test, failed ones too, so each server instance is stopped.
     */
    @After
    public void stopServer() {
        ShadowLooper.idleMainLooper(); // runs that post for the tests after these
        server.stop();
    }

    @Test
    public void mapListTypesAndAreasCombine() {
        MainActivity main = signInToMap();
        assertNull("the silent update check and the counts raise nothing", ShadowToast.getTextOfLatestToast());
        // One marker per device of the default twelve-device list.
        assertEquals(12, markers(main).size());
        // a tapped marker centres the map and shows its device in the card strip
        Marker marker = markers(main).get(2);
        map(main).getMap().performMarkerClick(marker);
        assertEquals(marker.getPosition(), map(main).getMap().getMapStatus().target);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rv_device_list_horizontal).getVisibility());

        main.findViewById(R.id.iv_area_icon).performClick();
        AreaChooseActivity areas = next(AreaChooseActivity.class);
        // The area tree loads asynchronously, so the first node is looked up only once it exists.
        waitFor(() -> node(areas, "高新区") != null);
        node(areas, "高新区").performClick();
        node(areas, "创业大道").performClick();
        areas.findViewById(R.id.txt_rightMenu).performClick();
        // Robolectric does not hand a finished activity's result back to its caller, so the area
        // screen's result code and intent are delivered to the map screen by hand.
        shadowOf(main).receiveResult(areas.getIntent(), shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        waitFor(() -> assets(main).equals(Arrays.asList("1300000202", "1400000003", "1700000006", "1801000008")));

        main.findViewById(R.id.rl_device_selected).performClick();
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_device_type_list);
        // Runs pending main-thread work so the type popup's adapter holds its counts before they
        // are read.
        ShadowLooper.idleMainLooper();
        List<DeviceTypeEntity> counts = adapterData(types);
        assertEquals("全部", counts.get(0).getName());
        assertEquals("all the devices of the map list, the cameras too", 12, counts.get(0).getCount());
        assertEquals("路灯", counts.get(4).getName());
        assertEquals(2, counts.get(4).getCount());
        // Row 4 is the street-light type counted above; the type filter combines with the chosen
        // area.
        tap(types, 4);
        // An empty result leaves no list change to wait for, so the end of the request is detected
        // by the progress dialog closing.
        waitFor(() -> !progressShowing());
        assertEquals("no street light in 创业大道", 0, assets(main).size());
        // Clearing the area keeps the type filter, so only the two street lights remain, on the
        // list and as markers.
        main.findViewById(R.id.iv_clear_block).performClick();
        waitFor(() -> assets(main).equals(Arrays.asList("1200000004", "1200000005")));
        assertEquals(2, markers(main).size());
    }

    @Test
    public void searchThenEmptyResultThenCancel() {
        MainActivity main = signInToMap();
        EditText search = main.findViewById(R.id.et_search);
        TextView searchOrCancel = main.findViewById(R.id.tv_cancel_search);
        search.setText("创业大道");
        // With text in the box the button searches; with an empty box it reads as cancel.
        assertEquals("搜索", searchOrCancel.getText().toString());
        searchOrCancel.performClick();
        waitFor(() -> assets(main).equals(Arrays.asList("1400000003", "1700000006", "1801000008", "1300000202")));
        assertEquals(4, markers(main).size());

        search.setText("不存在的设备");
        searchOrCancel.performClick();
        // The empty result is detected by the progress dialog closing, as the list has nothing to
        // change to.
        waitFor(() -> !progressShowing());
        assertEquals(0, assets(main).size());
        assertEquals(0, markers(main).size());

        search.setText("");
        assertEquals("取消", searchOrCancel.getText().toString());
        // No waitFor follows: the full twelve-device list and its markers must be back as soon as
        // the click returns.
        searchOrCancel.performClick();
        assertEquals(12, assets(main).size());
        assertEquals(12, markers(main).size());
    }

    @Test
    public void pagingFollowsPageLoadSettingAndRefreshListReloads() {
        // Fifty copies of device 1 with IDs 11 to 60 and asset numbers 1100000011 to 1100000060
        // bring the server to 62 devices.
        for (int i = 11; i <= 60; i++) {
            JsonObject copy = server.device(1).deepCopy();
            copy.addProperty("deviceID", i);
            copy.addProperty("assetNo", "11000000" + i);
            server.devices().add(copy);
        }
        MainActivity main = signInToMap();
        // With paging on, the first request returns 50 of the 62.
        assertEquals("pageLoad on: pages of 50", 50, assets(main).size());
        RecyclerView list = main.findViewById(R.id.rv_device_list);
        // Scrolling to the last loaded row, index 49, asks for the next page, which brings the
        // remaining 12.
        list.scrollToPosition(49);
        waitFor(() -> assets(main).size() == 62);
        assertEquals(62, markers(main).size());

        // the pageLoad setting turned off and confirmed (UserSettingActivity then posts refreshList)
        ((Switch) Robolectric.buildActivity(UserSettingActivity.class).setup().get()
                .findViewById(R.id.switch_page_load)).performClick();
        // The switch asks for confirmation; only the positive button applies the change.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The swipe-refresh indicator stopping marks the end of the reload, after which all 62
        // arrive in one request.
        waitFor(() -> !((android.support.v4.widget.SwipeRefreshLayout) main.findViewById(R.id.srf_list)).isRefreshing());
        assertEquals("pageLoad off: all at once", 62, assets(main).size());
    }

    @Test
    public void installSuccessReloadsList() {
        MainActivity main = signInToMap();
        // Marking device 9 deleted on the server drops it from the next list response, leaving 11.
        server.device(9).addProperty("deviceState", "deleted");
        // The same event type the install flow posts; the map screen reloads its list when it
        // receives it.
        EventBus.getDefault().post(new MessageEvent("installSuccess"));
        waitFor(() -> assets(main).size() == 11);
        assertEquals(11, markers(main).size());
    }

    @Test
    public void navigationAsksThenReportsNoMapApp() {
        MainActivity main = signInToMap();
        tap(main.findViewById(R.id.rv_device_list), 1);
        assertEquals("row 1 by asset number: 1101000009", new LatLng(30.278, 120.152), map(main).getMap().getMapStatus().target);
        main.findViewById(R.id.ll_direction_btn).performClick();
        android.app.AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("跳转提示", shadowOf(confirm).getTitle().toString());
        // In this dialog the negative button goes ahead; the next dialog is the message that no
        // map app is installed.
        confirm.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // while searching, the route goes to the found device that the card shows
        ((EditText) main.findViewById(R.id.et_search)).setText("光交箱");
        main.findViewById(R.id.tv_cancel_search).performClick();
        waitFor(() -> assets(main).equals(Arrays.asList("1700000006")));
        tap(main.findViewById(R.id.rv_device_list), 0);
        main.findViewById(R.id.ll_direction_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The navigation end point is the device found by the search, not the row tapped earlier.
        assertEquals(new LatLng(30.2728, 120.1572), BaiduMapNavigation.lastAsked(main).getEndPoint());
    }

    @Test
    public void pushedAlarmCentresOnItsDeviceAndUnknownDeviceIsIgnored() {
        MainActivity main = signInToMap();
        View strip = main.findViewById(R.id.rv_device_list_horizontal);
        // 9999999999 is no asset number on the server, so the reload finds no device to show.
        push("编号9999999999设备发生井盖开启告警");
        settleAlarm(main);
        assertEquals("unknown device: reloaded, nothing shown", 12, assets(main).size());
        assertEquals(View.GONE, strip.getVisibility());

        // Asset 1700000006 is device 6, whose position the map centres on.
        push("编号1700000006设备发生光交箱门开告警");
        settleAlarm(main);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(new LatLng(30.2728, 120.1572), map(main).getMap().getMapStatus().target);
        main.findViewById(R.id.ll_check_detail).performClick();
        assertEquals("the card's detail bar opens the pushed device", 6,
                shadowOf(main).getNextStartedActivity().getIntExtra("deviceID", 0));
    }

    @Test
    public void kindsWithBadgesThenAlarmListReadOnOpen() {
        MainActivity main = signInToMap();
        View icon = main.findViewById(R.id.img_message);
        // The icon switches to its unread image once the unread check answers.
        waitFor(() -> background(icon) == R.mipmap.icon_message_unread);
        icon.performClick();
        ActivityController<MessageActivity> kinds = nextController(MessageActivity.class);
        MessageActivity messages = kinds.get();
        // Each kind shows its latest message, so both texts are awaited together.
        waitFor(() -> "科技路路灯2已报装成功".equals(text(messages, R.id.tv_install_msg))
                && "编号1700000006设备发生光交箱门开告警".equals(text(messages, R.id.tv_alarm_msg)));
        assertEquals("2", text(messages, R.id.tv_alarm_point));
        assertEquals("1", text(messages, R.id.tv_install_point));
        assertEquals(View.GONE, messages.findViewById(R.id.tv_system_point).getVisibility());
        assertEquals("暂无新消息", text(messages, R.id.tv_system_msg));

        messages.findViewById(R.id.ll_alarm).performClick();
        MessageListActivity alarms = next(MessageListActivity.class);
        assertEquals("告警", text(alarms, R.id.textTitle));
        RecyclerView rows = alarms.findViewById(R.id.recyclerView);
        // The row count alone is not enough; row 0 must also be bound to a view holder before it
        // is read and clicked.
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("编号1700000006设备发生光交箱门开告警",
                ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString());
        // an alarm message's row opens its alarm record
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(alarms).getNextStartedActivity();
        assertEquals(MessageAlarmDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extra holds the alarm record's ID taken from the message row.
        assertEquals("3", detail.getStringExtra("recID"));

        // back on the kinds: the alarm messages were marked read when their list opened
        kinds.pause().resume();
        waitFor(() -> messages.findViewById(R.id.tv_alarm_point).getVisibility() == View.GONE);
        assertEquals("1", text(messages, R.id.tv_install_point));
    }

    @Test
    public void unreadIndicatorGoesBackToReadOnceAllAreRead() {
        // A second account, used so the read state of the first account's messages does not matter
        // here.
        ActivityController<MainActivity> main = signInToMap("worker", "654321");
        View icon = main.get().findViewById(R.id.img_message);
        waitFor(() -> background(icon) == R.mipmap.icon_message_unread);
        icon.performClick();
        next(MessageActivity.class).findViewById(R.id.ll_system).performClick();
        next(MessageListActivity.class);
        // Polls the server store until no message of user 2 is unread, showing that opening the
        // system list marked them read on the server.
        waitFor(() -> !unread(2));
        // The resume path asks for the unread state again, so the icon can switch back to its read
        // image.
        main.pause().resume();
        waitFor(() -> background(icon) == R.mipmap.icon_message);
    }

    @Test
    public void updateCheckAtStartAndFromPerson() throws Exception {
        // A version code of 2 is what makes this entry newer than the installed app.
        JsonObject newer = JsonParser.parseString("{appName: '物联网', versionCode: 2, versionName: '1.1', "
                + "downloadUrl: 'total/app/universalthingssystem-1.1.apk'}").getAsJsonObject();
        server.store().getAsJsonArray("appVersions").add(newer);
        byte[] apk = {'P', 'K', 3, 4};
        // The server serves these bytes under the file name at the end of downloadUrl.
        server.uploads().put("universalthingssystem-1.1.apk", apk);
        MainActivity main = signInToMap();
        // The update check at start offers the newer version in a support-library AlertDialog,
        // other than the progress dialogs.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("最新版本：V1.1，是否下载更新？", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        ((android.support.v7.app.AlertDialog) offer).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        main.findViewById(R.id.ll_person).performClick();
        PersonActivity person = next(PersonActivity.class);
        person.findViewById(R.id.item_check_new_version).performClick();
        // A dialog other than the first offer and still showing is the answer to the manual check.
        waitFor(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog().isShowing());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Accepting hands the download to another app through an ACTION_VIEW intent rather than
        // downloading in-process.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The full address is the server's base URL followed by the relative downloadUrl from the
        // version entry.
        assertEquals(server.baseUrl() + "total/app/universalthingssystem-1.1.apk", download.getDataString());
        // Fetching that address checks that the URL really serves the uploaded file, byte for
        // byte.
        try (InputStream in = new URL(download.getDataString()).openStream()) {
            assertArrayEquals(apk, in.readAllBytes());
        }

        // With the newer entry gone, a manual check finds nothing newer and says so in a toast.
        server.store().getAsJsonArray("appVersions").remove(newer);
        person.findViewById(R.id.item_check_new_version).performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void drawerItemsStartTheirScreens() {
        MainActivity main = signInToMap();
        main.findViewById(R.id.iv_menu).performClick();
        DrawerLayout drawer = main.findViewById(R.id.dl_main);
        // Twenty steps of 20 ms advance the clock by 400 ms, calling computeScroll after each so
        // the drawer's slide animation moves on.
        for (int frame = 0; frame < 20; frame++) {
            // Robolectric draws no frames: run the drawer's slide as drawing would
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // items and screens are paired by index: the click on items[i] must start screens[i].
        int[] items = {R.id.ll_person, R.id.ll_alarm_manage, R.id.ll_work_list, R.id.ll_scan_login, R.id.ll_inspection_manage};
        Class<?>[] screens = {PersonActivity.class, AlarmActivity.class, WorkManageActivity.class,
                QRCodeScanLoginActivity.class, InspectionManageActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            // Runs any work the click posted, such as closing the drawer, before the started
            // intent is read.
            ShadowLooper.idleMainLooper();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // This entry opens no screen and only shows a toast.
        main.findViewById(R.id.ll_count).performClick();
        assertEquals("该功能暂未开通，敬请期待", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Signs in with the first account and returns the live activity rather than its controller.
     */
    private static MainActivity signInToMap() {
        return signInToMap("admin", "123456").get();
    }

    /** Signs in, allows the location prompt (its first fix loads the list), waits for the list. */
    static ActivityController<MainActivity> signInToMap(String user, String password) {
        signIn(user, password);
        ActivityController<MainActivity> controller = nextController(MainActivity.class);
        MainActivity main = controller.get();
        // The location prompt is answered by calling the activity's result handler directly; the
        // two grants assume exactly two permissions were requested.
        ShadowActivity.PermissionsRequest prompt = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Drops intents started during sign-in so that later getNextStartedActivity calls see only
        // what the test itself triggers.
        shadowOf(main).clearNextStartedActivities();
        // The list is filled by the first location fix, so a non-empty list marks the screen as
        // ready.
        waitFor(() -> !assets(main).isEmpty());
        return controller;
    }

    /**
     * Asset numbers in the adapter's current order; an empty list gives an empty result, which
     * callers use as the loading check.
     */
    private static List<String> assets(MainActivity main) {
        List<String> assets = new ArrayList<>();
        for (Object device : adapterData(main.findViewById(R.id.rv_device_list))) {
            assets.add(((DeviceListEntity.DataBean.ViewDataBean) device).getAssetNo());
        }
        return assets;
    }

    /**
     * The cast is unchecked: the element type is whatever the caller assigns, and a wrong guess
     * fails only when an element is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> adapterData(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    private static MapView map(MainActivity main) {
        return main.findViewById(R.id.mv_main);
    }

    /**
     * Keeps only Marker overlays, so overlays of other kinds never count as devices.
     */
    private static List<Marker> markers(MainActivity main) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map(main).getMap().getOverlays()) {
            if (overlay instanceof Marker) markers.add((Marker) overlay);
        }
        return markers;
    }

    /**
     * Looks at the latest dialog of any kind; false when none was ever created.
     */
    private static boolean progressShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * The delivery must report true, so a push that is not accepted fails here rather than later
     * in a wait.
     */
    private static void push(String message) {
        assertTrue(PushManager.deliverTransparentMessage(RuntimeEnvironment.getApplication(), message.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Idles first so the row is laid out and has a view holder; an unbound position would make
     * findViewHolderForAdapterPosition return null.
     */
    private static void tap(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Touches the centre of the row, in the list's own coordinates, so the item touch handling
        // sees a tap inside it.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down at the same point 50 ms later, making one short tap rather
        // than a drag or long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the tap posted, so callers can assert right away.
        ShadowLooper.idleMainLooper();
    }

    /** The clickable tree row showing the area's name. */
    private static View node(AreaChooseActivity areas, String name) {
        ArrayList<View> found = new ArrayList<>();
        // Only the first match is used, so a name that occurs twice resolves to its earliest view
        // in the tree.
        areas.findViewById(R.id.ll_contentView).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        View row = found.isEmpty() ? null : found.get(0);
        // The text view itself may not be clickable; climbing to the first ancestor with a click
        // listener finds the row that reacts.
        while (row != null && !row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * True as soon as one message of that user has hasRead false; false for a user without
     * messages.
     */
    private boolean unread(int userID) {
        for (JsonElement m : server.store().getAsJsonArray("messages")) {
            if (m.getAsJsonObject().get("userID").getAsInt() == userID && !m.getAsJsonObject().get("hasRead").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0 stands for no background; otherwise the drawable's source resource ID, which is compared
     * with mipmap IDs.
     */
    private static int background(View view) {
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the clock until a pushed alarm's reload and its delayed focus step are done. */
    private static void settleAlarm(MainActivity main) {
        // Each poll advances the clock by 200 ms so the delayed focus step can fire, then reads
        // the private isRefreshAlarm flag through reflection; the pushed alarm is settled once it
        // is false.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            try {
                java.lang.reflect.Field refreshing = MainActivity.class.getDeclaredField("isRefreshAlarm");
                refreshing.setAccessible(true);
                return !refreshing.getBoolean(main);
            } catch (ReflectiveOperationException e) {
                // A renamed or removed field fails the test at once instead of leaving the wait to
                // spin.
                throw new AssertionError(e);
            }
        });
    }
}
