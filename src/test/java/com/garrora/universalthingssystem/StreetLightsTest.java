/*
 * Robolectric tests that drive the app's street-light screens against a local HTTP server, then
 * check both what the screens show and the server's JSON device and strategy store. Each test
 * signs in through HomeTest, reaches a screen by clicking views, and feeds any activity result
 * back to the caller by hand. Asynchronous answers are awaited with waitFor, and the main looper
 * is idled after clicks so that posted work and dialogs appear. The helpers below act on whichever
 * dialog is newest according to ShadowDialog. The server field and the list of strategy screens
 * are the only state the tests share, and both are reset around each test.
 */
package com.garrora.universalthingssystem;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.universalthingssystem.http.entity.DeviceListEntity;
import com.garrora.universalthingssystem.http.entity.LightDeviceListBean;
import com.garrora.universalthingssystem.ui.activity.DeviceDetailsActivity;
import com.garrora.universalthingssystem.ui.activity.LightPeriodActivity;
import com.garrora.universalthingssystem.ui.activity.LightPeriodAddActivity;
import com.garrora.universalthingssystem.ui.activity.LightSortActivity;
import com.garrora.universalthingssystem.ui.activity.LightsControlActivity;
import com.garrora.universalthingssystem.ui.activity.LightsStreetActivity;
import com.garrora.universalthingssystem.ui.activity.MainActivity;
import com.garrora.universalthingssystem.ui.activity.ResetPositionActivity;
import com.garrora.universalthingssystem.ui.adapter.TimeControlAdapter;
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static com.garrora.universalthingssystem.AppTestSupport.next;
import static com.garrora.universalthingssystem.AppTestSupport.nextController;
import static com.garrora.universalthingssystem.AppTestSupport.pointAppAt;
import static com.garrora.universalthingssystem.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Street lights: switch and dim one light from its map card (16), a whole street (32), lighting
 * strategies (33), the order of a street's lights (34) and a light's map position (35).
 * Seeded: street 科技路 (area 2) with lights 4 (order 1, on) and 5 (order 2, off); 创业大道 has none.
 */
@RunWith(RobolectricTestRunner.class)
public class StreetLightsTest {

    /**
     * Started fresh for every test, so edits made through device() or store() in one test never
     * reach the next.
     */
    private StandInServer server;
    /** Strategy screens, destroyed after each test so that their fragments leave the EventBus. */
    private final List<ActivityController<LightPeriodActivity>> strategyScreens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // A new server per test gives each test the seeded data unchanged.
        server = StandInServer.start();
        // This must run before any activity starts, so that every request the app makes reaches
        // this server.
        pointAppAt(server);
    }

    @After
    public void stopServer() {
        // Runs work still queued on the main thread while the server is up and the screens still
        // exist.
        ShadowLooper.idleMainLooper();
        // This runs from @After, so the screens are destroyed even when the test failed partway
        // through.
        strategyScreens.forEach(ActivityController::destroy);
        // The default EventBus is a process-wide singleton, so sticky events would otherwise carry
        // over into later tests in the same run.
        EventBus.getDefault().removeAllStickyEvents();
        // Stopped last, after every screen that might still call it has gone.
        server.stop();
    }

    @Test
    public void switchAndDimOneLightFromItsCard() {
        // Light 5 is seeded off, so its card offers to switch it on.
        MainActivity main = mapWithLight(5);
        main.findViewById(R.id.tv_light_open).performClick();
        confirm();
        // The server's switchState is checked first; the card only follows it after its delayed
        // poll.
        waitFor(() -> on(5));
        // the card polls the list five seconds after the answer and follows the state it reports
        waitFor(() -> {
            // Each retry advances the fake clock by one second, so the five-second delay passes
            // within a few checks of waitFor.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return card(main, 5).isSwitchState();
        });
        // After the poll the strip still holds twelve devices, so the reload has not added cards
        // on top of the old ones.
        assertEquals(12, cards(main).size());
        // The light is now on, so the same switch control asks to close it rather than open it.
        main.findViewById(R.id.ll_light_switch).performClick();
        // The question comes up as a platform AlertDialog, not the app's own confirm dialog, so
        // its positive button is used instead of confirm().
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否关闭设备", text(ask.findViewById(android.R.id.message)));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !on(5));
        waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return !card(main, 5).isSwitchState();
        });

        // The dimming dialog's SeekBar has no known id, so find() searches the dialog's whole view
        // tree for it.
        main.findViewById(R.id.ll_light_progress).performClick();
        AlertDialog dim = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dim.getWindow().getDecorView(), SeekBar.class).setProgress(30);
        dim.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server stores the chosen level as lightGrade.
        waitFor(() -> server.device(5).get("lightGrade").getAsInt() == 30);
    }

    /** While searching, the card's poll replaces the found devices with the new page. */
    @Test
    public void switchALightWhileSearching() {
        // The search text matches one device, and the vertical list then holds only that result.
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        ((EditText) main.findViewById(R.id.et_search)).setText("路灯2");
        // tv_cancel_search runs the search when the field has text and, as the street test shows,
        // restores the full list when it is empty.
        main.findViewById(R.id.tv_cancel_search).performClick();
        waitFor(() -> cards(main).size() == 1);
        // Tapping the only row selects that light, so its card opens without a marker click.
        tap((RecyclerView) main.findViewById(R.id.rv_device_list), 0);
        main.findViewById(R.id.tv_light_open).performClick();
        confirm();
        waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return card(main, 5).isSwitchState();
        });
        // The poll reloads the search page, so the strip still holds the single found device and
        // not the full list.
        assertEquals(1, cards(main).size());
    }

    /** A light from the list's second page: the card's poll reloads page 1, which replaces the list. */
    @Test
    public void switchALightFromTheSecondPage() {
        // Adds fifty copies of device 1 with ids 11 to 60 and asset numbers built from the id, for
        // example i = 11 gives "1100000011", so the list needs more than one page.
        for (int i = 11; i <= 60; i++) {
            JsonObject copy = server.device(1).deepCopy();
            copy.addProperty("deviceID", i);
            copy.addProperty("assetNo", "11000000" + i);
            server.devices().add(copy);
        }
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        RecyclerView list = main.findViewById(R.id.rv_device_list);
        // Scrolling near the end of the list makes it load the next page.
        list.scrollToPosition(49);
        // 62 is the twelve devices of the first load plus the fifty added.
        waitFor(() -> cards(main).size() == 62);
        // Back to the top before picking light 5 by its marker.
        list.scrollToPosition(0);
        select(main, 5);
        main.findViewById(R.id.tv_light_open).performClick();
        confirm();
        waitFor(() -> on(5));
        waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The poll reloads page 1 alone, so the 62 cards shrink to the 50 of one page.
            return cards(main).size() == 50;
        });
    }

    @Test
    public void switchAndDimAStreetThenChangeStreet() {
        // The street control opens on 科技路, whose lights are 4 (on) and 5 (off).
        LightsControlActivity control = lightsControl();
        control.findViewById(R.id.tv_lights_close).performClick();
        confirm();
        waitFor(() -> "已下发控制".equals(ShadowToast.getTextOfLatestToast()));
        // Closing the whole street leaves both of its lights off on the server.
        assertFalse(on(4) || on(5));

        // Tapping the title opens the street picker.
        control.findViewById(R.id.txt_title).performClick();
        LightsStreetActivity streets = next(LightsStreetActivity.class);
        RecyclerView rows = streets.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // a search that finds no street empties the list; 取消 brings all streets back
        ((EditText) streets.findViewById(R.id.et_search)).setText("不存在");
        // With text in the field, the same button runs the search.
        streets.findViewById(R.id.tv_cancel_search).performClick();
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // The toast can arrive before the list is redrawn, so the looper is idled first.
        ShadowLooper.idleMainLooper();
        // No row shows a street name once the search has emptied the list.
        assertNull(rows.findViewById(R.id.tv_street_name));
        ((EditText) streets.findViewById(R.id.et_search)).setText("");
        streets.findViewById(R.id.tv_cancel_search).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Row 1 is 创业大道, the street with no lights.
        tap(rows, 1);
        // Robolectric does not pass the picker's result back by itself, so it is handed to the
        // control screen here.
        shadowOf(control).receiveResult(streets.getIntent(), shadowOf(streets).getResultCode(), shadowOf(streets).getResultIntent());
        assertEquals("创业大道", text(control.findViewById(R.id.txt_title)));
        control.findViewById(R.id.rl_lights_progress).performClick();
        confirm();
        // The street has no lights, so dimming it is refused with a toast.
        waitFor(() -> "没有可控制的路灯".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void streetStrategyAddedUploadedAndOtherModesSent() {
        // Opens the strategies of 科技路, with 节日亮化 selected.
        LightPeriodActivity period = streetStrategies();
        // Tab 0 holds the strategies that run from time periods.
        View auto = tab(period, 0);
        // a new strategy with one time period: name, start, end, brightness and groups
        auto.findViewById(R.id.iv_add).performClick();
        type(R.id.et_period_name, "周末");
        // back to 节日亮化 and its period, then to the new strategy, which has none yet
        RecyclerView strategies = auto.findViewById(R.id.rv_content);
        RecyclerView periods = auto.findViewById(R.id.rv_times);
        // The new strategy now sits in row 0, pushing 节日亮化 down to row 1.
        tap(strategies, 1);
        waitFor(() -> periods.getChildCount() == 1);
        tap(strategies, 0);
        assertEquals(0, periods.getChildCount());
        // The period editor is a separate activity whose result is returned by hand below.
        auto.findViewById(R.id.ll_add_time_control).performClick();
        LightPeriodAddActivity add = next(LightPeriodAddActivity.class);
        // Opens the dialog for the period's remark.
        add.findViewById(R.id.rl_modeTitle).performClick();
        type(R.id.txt_remark, "傍晚");
        add.findViewById(R.id.rl_startTime).performClick();
        // 18:00 is stored as minutes since midnight: 18 × 60 = 1080; 22:00 below gives 1320.
        setTime(18, 0);
        add.findViewById(R.id.rl_endTime).performClick();
        setTime(22, 0);
        add.findViewById(R.id.rl_brightness).performClick();
        // Idled so the brightness dialog exists before its SeekBar is looked up.
        ShadowLooper.idleMainLooper();
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekBar)).setProgress(80);
        confirm();
        // Opens the dialog of lighting groups, ticked by row.
        add.findViewById(R.id.rl_action).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup groups = ShadowDialog.getLatestDialog().findViewById(R.id.ll_group_content);
        // Rows 0 and 2 are groups 1 and 3, which the summary shows as [1, 3] of 3 groups.
        groups.getChildAt(0).findViewById(R.id.check).performClick();
        groups.getChildAt(2).findViewById(R.id.check).performClick();
        confirm();
        assertEquals("分3组[1, 3]组亮灯", text(add.findViewById(R.id.tv_action)));
        // The right menu saves the period and finishes the editor with its result.
        add.findViewById(R.id.txt_rightMenu).performClick();
        ShadowLooper.idleMainLooper();
        // Hands the editor's result to the strategy screen, which adds the period to the new
        // strategy.
        shadowOf(period).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        // Save sends the new strategy with its one period to the server.
        auto.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = strategy("周末").getAsJsonArray("periodControls").get(0).getAsJsonObject();
        // The saved period reads start 1080, end 1320, brightness 80 and groups [1,3], the values
        // picked above.
        assertEquals("1080-1320 80 [1,3]", saved.get("start") + "-" + saved.get("end") + " " + saved.get("lightGrade") + " " + saved.get("groups"));
        // reloaded newest first: the saved strategy and its period are selected, then sent to the street
        TimeControlAdapter times = (TimeControlAdapter) ((RecyclerView) auto.findViewById(R.id.rv_times)).getAdapter();
        // The id the server gave the new strategy, used to tell its periods apart from those of
        // 节日亮化.
        int id = strategy("周末").get("ID").getAsInt();
        // Waits until the reloaded list of periods belongs to the new strategy before uploading
        // it.
        waitFor(() -> times.getData().get(0).getPeriodControlStrategyID() == id);
        auto.findViewById(R.id.btn_upload_device).performClick();
        waitFor(() -> "已下发控制".equals(ShadowToast.getTextOfLatestToast()));
        // Both lights of the street now carry the new strategy's name.
        assertEquals("周末 周末", text(server.device(4), "strategyName") + " " + text(server.device(5), "strategyName"));

        // Tab 1 sends a one-off command instead of a strategy.
        View hand = tab(period, 1);
        hand.findViewById(R.id.checkbox4).performClick();
        // The last toast already reads 已下发控制, so it is cleared; otherwise the wait below would
        // pass before the new answer arrives.
        ShadowToast.reset();
        hand.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> "已下发控制".equals(ShadowToast.getTextOfLatestToast()));
        // After this command light 4 is off and light 5 is on.
        assertTrue(!on(4) && on(5));
        // Tabs 2 and 3 share one layout and differ only in the light mode they send.
        for (int i = 2; i <= 3; i++) {
            View mode = tab(period, i);
            mode.findViewById(R.id.btn_upload).performClick();
            // With both fields still empty the upload is refused at once; this also replaces the
            // last toast, so the wait below needs a fresh answer.
            assertEquals("请输入小于3位的整数", ShadowToast.getTextOfLatestToast());
            mode.findViewById(R.id.edt_light_on).performClick();
            // Keeps the picker's first number, which the server later reports as a lightTime of 1.
            pickNumber();
            mode.findViewById(R.id.edt_light_off).performClick();
            pickNumber();
            mode.findViewById(R.id.btn_upload).performClick();
            waitFor(() -> "已下发控制".equals(ShadowToast.getTextOfLatestToast()));
            // Tab 2 sends setGradient and tab 3 sends setMarqueeMode.
            assertEquals(i == 2 ? "setGradient" : "setMarqueeMode", text(server.device(4), "lightMode"));
            assertEquals(1, server.device(5).getAsJsonObject("lightModeData").get("lightTime").getAsInt());
        }
    }

    @Test
    public void overlappingTimePeriodIsRefused() {
        View auto = tab(streetStrategies(), 0);
        // 夜间节能: 18:00-23:00 and 23:00-06:00
        tap(auto.findViewById(R.id.rv_content), 1);
        waitFor(() -> "(2/8)".equals(text(auto.findViewById(R.id.txt_mode_count))));
        RecyclerView times = auto.findViewById(R.id.rv_times);
        row(times, 1).findViewById(R.id.txt_startTime).performClick();
        // 22:00 would start the second period inside the first one (18:00 to 23:00), so it is
        // refused and 23:00 stays.
        setTime(22, 0);
        assertEquals("时间设置重复", ShadowToast.getTextOfLatestToast());
        assertEquals("23:00", text(row(times, 1).findViewById(R.id.txt_startTime)));
        row(times, 1).findViewById(R.id.txt_startTime).performClick();
        // 23:30 lies outside the first period and is kept.
        setTime(23, 30);
        assertEquals("23:30", text(row(times, 1).findViewById(R.id.txt_startTime)));
        // back to back with the first period again, then ending earlier: one shared minute each time
        row(times, 1).findViewById(R.id.txt_startTime).performClick();
        setTime(23, 0);
        row(times, 1).findViewById(R.id.txt_endTime).performClick();
        // An end of 05:00 the next morning still comes before the first period starts at 18:00.
        setTime(5, 0);
        assertEquals("23:00-05:00", text(row(times, 1).findViewById(R.id.txt_startTime)) + "-" + text(row(times, 1).findViewById(R.id.txt_endTime)));
    }

    @Test
    public void groupsTickedThenLeftWithBackAreNotKept() {
        View auto = tab(streetStrategies(), 0);
        // 夜间节能's second period lights group 1 of 3
        tap(auto.findViewById(R.id.rv_content), 1);
        waitFor(() -> "(2/8)".equals(text(auto.findViewById(R.id.txt_mode_count))));
        View action = row(auto.findViewById(R.id.rv_times), 1).findViewById(R.id.tv_action);
        action.performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup groups = ShadowDialog.getLatestDialog().findViewById(R.id.ll_group_content);
        // Ticks group 2 in the dialog without confirming it.
        groups.getChildAt(1).findViewById(R.id.check).performClick();
        // Back closes the dialog without confirm, so the tick must be dropped.
        ShadowDialog.getLatestDialog().onBackPressed();
        action.performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup again = ShadowDialog.getLatestDialog().findViewById(R.id.ll_group_content);
        // Reopened, group 2 is unticked again, so nothing from the cancelled dialog was kept.
        assertFalse(((CompoundButton) again.getChildAt(1).findViewById(R.id.check)).isChecked());
    }

    @Test
    public void singleLightStrategyRenamedThenRemovedFromTheList() {
        // On a single light's detail, the light control item opens the same strategy screen used
        // for a street.
        lightDetail().findViewById(R.id.item_light_control).performClick();
        // The controller is kept so @After can destroy this screen as well.
        ActivityController<LightPeriodActivity> screen = nextController(LightPeriodActivity.class);
        strategyScreens.add(screen);
        View auto = tab(screen.get(), 0);
        waitFor(() -> "(1/8)".equals(text(auto.findViewById(R.id.txt_mode_count))));
        RecyclerView strategies = auto.findViewById(R.id.rv_content);
        // The manual tab hides checkbox3 when it is opened for one light.
        assertEquals(View.GONE, tab(screen.get(), 1).findViewById(R.id.checkbox3).getVisibility());

        // Opens the dialog listing the strategy names, where each row can be edited or deleted.
        auto.findViewById(R.id.iv_select_period).performClick();
        Dialog names = ShadowDialog.getLatestDialog();
        row(names.findViewById(R.id.rl_preiod), 0).findViewById(R.id.iv_edit).performClick();
        type(R.id.et_period_name, "单灯深夜");
        // Closing the dialog refreshes the strategy list behind it with the new name.
        names.findViewById(R.id.iv_cancel).performClick();
        waitFor(() -> "单灯深夜".equals(text(row(strategies, 0).findViewById(R.id.tv_period_name))));
        // The upload button saves the rename, which the server answers with 修改成功.
        auto.findViewById(R.id.btn_upload_street).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The strategy keeps id 3 after the rename, so it was changed rather than added as a new
        // one.
        assertEquals(3, strategy("单灯深夜").get("ID").getAsInt());

        auto.findViewById(R.id.iv_select_period).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        RecyclerView rows = again.findViewById(R.id.rl_preiod);
        row(rows, 0).findViewById(R.id.tv_delete).performClick();
        // Deleting the only strategy empties the dialog's list.
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        again.findViewById(R.id.iv_cancel).performClick();
        // Closing the dialog reloads the tab, which now counts no strategies.
        waitFor(() -> "(0/8)".equals(text(auto.findViewById(R.id.txt_mode_count))));
        assertEquals(0, strategies.getAdapter().getItemCount());
        assertNull(strategy("单灯深夜"));
    }

    @Test
    public void strategiesOfOneNameKeepTheirOwnRowsWhenOneIsDeleted() {
        // a newer street strategy also named 夜间节能: the names read 夜间节能, 节日亮化, 夜间节能
        JsonObject copy = strategy("节日亮化").deepCopy();
        // A higher id than the seeded strategies, so it is listed first as the newest.
        copy.addProperty("ID", 9);
        copy.addProperty("name", "夜间节能");
        // Added to the store before the screen opens, so the first load already includes it.
        server.store().getAsJsonArray("strategies").add(copy);
        View auto = tab(streetStrategies(), 0);
        auto.findViewById(R.id.iv_select_period).performClick();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rl_preiod);
        // Row 2 is the older, seeded 夜间节能.
        row(rows, 2).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Which of the two remaining rows reads 节日亮化 is checked here rather than assumed.
        int festival = "节日亮化".equals(text(row(rows, 0).findViewById(R.id.tv_preiod_name))) ? 0 : 1;
        row(rows, festival).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertNull(strategy("节日亮化"));
        // The 夜间节能 left on the server is id 9, so the delete removed the row's own strategy and
        // not the first one sharing its name.
        assertEquals(9, strategy("夜间节能").get("ID").getAsInt());
    }

    @Test
    public void reorderAStreetsLightsAndTheListReturnsTheNewOrder() {
        // The sort control on light 4's card opens the street picker first.
        mapWithLight(4).findViewById(R.id.ll_lights_compare).performClick();
        LightsStreetActivity streets = next(LightsStreetActivity.class);
        RecyclerView streetRows = streets.findViewById(R.id.rv_list);
        waitFor(() -> streetRows.getAdapter().getItemCount() == 2);
        // Row 0 is 科技路, the street of lights 4 and 5.
        tap(streetRows, 0);
        LightSortActivity sort = next(LightSortActivity.class);
        RecyclerView rows = sort.findViewById(R.id.rv_device_list);
        waitFor(() -> order(rows).size() == 2);
        // The lights are listed by their place in the street: 4 is seeded first and 5 second.
        assertEquals("[4, 5]", order(rows).toString());
        // Drags light 4 past the middle of light 5's row, swapping the two in the list.
        drag(rows, 0, 1);
        assertEquals("[5, 4]", order(rows).toString());
        // The right menu sends the new order to the server.
        sort.findViewById(R.id.txt_rightMenu).performClick();
        waitFor(() -> "路灯排序成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server now numbers light 5 first and light 4 second.
        assertEquals("1 2", server.device(5).get("streetLightSerialNo") + " " + server.device(4).get("streetLightSerialNo"));
        // reloaded from the street's list, which now reports the new order
        waitFor(() -> "1".equals(text(row(rows, 0).findViewById(R.id.tip_stauts))));
        assertEquals("[5, 4]", order(rows).toString());
    }

    @Test
    public void moveALightOnTheMap() {
        // Opens light 5's detail; its reset-position screen then picks light 5 by default.
        View tab = lightFiveDetail();
        ResetPositionActivity reset = resetPosition(tab);
        MapView map = reset.findViewById(R.id.mapView_choose);
        // pick light 5, then drag the map: the new place is the one under the centre
        map.getMap().performMarkerClick(markers(map).get(1));
        ShadowLooper.idleMainLooper();
        // Picking the marker centres the map on light 5's seeded place.
        assertEquals(new LatLng(30.2762, 120.1546), map.getMap().getMapStatus().target);
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        touch(map, MotionEvent.ACTION_DOWN, x, y);
        // Dragging the map up by 60 pixels moves its centre to a lower latitude, as the assertion
        // below expects.
        touch(map, MotionEvent.ACTION_MOVE, x, y - 60);
        touch(map, MotionEvent.ACTION_UP, x, y - 60);
        ShadowLooper.idleMainLooper();
        LatLng moved = map.getMap().getMapStatus().target;
        assertTrue(moved.latitude < 30.2762);
        // Row 1 is light 5's row, and its apply button sends the map's centre as the new place.
        row(reset.findViewById(R.id.recycleview), 1).findViewById(R.id.btn_apply).performClick();
        waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server stores latitude in pointX and longitude in pointY.
        assertEquals(moved, new LatLng(server.device(5).get("pointX").getAsDouble(), server.device(5).get("pointY").getAsDouble()));
        // Light 4's seeded place is left as it was.
        assertEquals(new LatLng(30.276, 120.154), new LatLng(server.device(4).get("pointX").getAsDouble(), server.device(4).get("pointY").getAsDouble()));
        // The marker of light 5 also moves to the new place.
        assertEquals(moved, markers(map).get(1).getPosition());
        // The right menu closes the screen and returns to the light's detail.
        reset.findViewById(R.id.txt_rightMenu).performClick();
        assertTrue(reset.isFinishing());
        // back on the light's detail, which shows the new place
        waitFor(() -> ("纬度: " + String.valueOf(moved.latitude).substring(0, 10)).equals(text(tab.findViewById(R.id.item_light_lat))));
    }

    @Test
    public void lightMovedWhileAnotherIsPickedKeepsItsNewPlace() {
        View tab = lightFiveDetail();
        ResetPositionActivity reset = resetPosition(tab);
        MapView map = reset.findViewById(R.id.mapView_choose);
        // light 5, the one opened, is chosen: drag the map, apply, and pick light 4 before the answer
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        touch(map, MotionEvent.ACTION_DOWN, x, y);
        touch(map, MotionEvent.ACTION_MOVE, x, y - 60);
        touch(map, MotionEvent.ACTION_UP, x, y - 60);
        View apply = row(reset.findViewById(R.id.recycleview), 1).findViewById(R.id.btn_apply);
        // The target is read before applying, because picking light 4 below moves the map's centre
        // to light 4.
        LatLng moved = map.getMap().getMapStatus().target;
        apply.performClick();
        // Picking another light while the update is still in flight must not move that light.
        map.getMap().performMarkerClick(markers(map).get(0));
        waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        // Light 5's marker takes the place sent for it, even though light 4 was picked before the
        // answer came.
        assertEquals(moved, markers(map).get(1).getPosition());
        // Light 4's marker stays at its seeded place.
        assertEquals(new LatLng(30.276, 120.154), markers(map).get(0).getPosition());
    }

    /**
     * The light fragment of ui/fragment on light 4's detail, whose heartbeat keeps reporting level
     * 80: switched off, it looks once more for the new level, then closes its loading dialog.
     */
    @Test
    public void lightSwitchedFromTheOlderDetailStopsWaitingForAHeartbeatThatNeverChanges() {
        // Opens light 4's detail, whose light was seeded on.
        DeviceDetailsActivity detail = DeviceDetailTest.openDetail(HomeTest.signInToMap("admin", "123456").get(), "1200000004");
        com.garrora.universalthingssystem.ui.fragment.DetailLightFragment light = new com.garrora.universalthingssystem.ui.fragment.DetailLightFragment();
        // The fragment is added without a container, and commitNow makes its view and loading
        // start before the next line.
        detail.getSupportFragmentManager().beginTransaction().add(light, null).commitNow();
        // Waits for the asset number, which shows that the fragment has loaded its light.
        waitFor(() -> "1200000004".equals(((DetailLinearView) light.getView().findViewById(R.id.item_light_asset_no)).getItemValue()));
        // The switch turns the light off on the server.
        light.getView().findViewById(R.id.iv_light_switch).performClick();
        waitFor(() -> !on(4));
        // The loading dialog shows the wait for a changed heartbeat, then closes once the level
        // never changes.
        waitFor(() -> "正在等待采集心跳数据变更...".equals(text(ShadowDialog.getLatestDialog().findViewById(R.id.tv)))
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void moveAndListThatFailOnTheNetworkAreShown() {
        View tab = lightFiveDetail();
        ResetPositionActivity reset = resetPosition(tab);
        // the server goes away: applying, then opening the screen again, each shows the failure
        server.stop();
        // Counting toasts, rather than reading the last one, tells a new failure from an older
        // toast with the same text.
        int toasts = ShadowToast.shownToastCount();
        row(reset.findViewById(R.id.recycleview), 1).findViewById(R.id.btn_apply).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        // Opening the screen again starts its list request, which fails in the same way.
        tab.findViewById(R.id.item_reset_position).performClick();
        ResetPositionActivity again = next(ResetPositionActivity.class);
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        // With no list from the server, the map gets no markers.
        assertTrue(markers(again.findViewById(R.id.mapView_choose)).isEmpty());
    }

    /** Signs in, opens light 5's detail from the map and waits for it to load; gives its tab. */
    private View lightFiveDetail() {
        // Signs in with the seeded admin account.
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        View tab = DeviceDetailTest.device(DeviceDetailTest.openDetail(main, "1200000005")).getView();
        // Waits until the tab shows light 5's asset number before handing it back.
        waitFor(() -> "1200000005".equals(text(tab.findViewById(R.id.item_light_asset_no))));
        return tab;
    }

    /** Signs in and taps the light's marker on the home map. */
    private MainActivity mapWithLight(int deviceID) {
        // Signs in with the seeded admin account, then picks the light by its marker.
        return select(HomeTest.signInToMap("admin", "123456").get(), deviceID);
    }

    /**
     * Finds a light's marker by the coordinates the server holds for it, then clicks it as a user
     * would.
     */
    private MainActivity select(MainActivity main, int deviceID) {
        JsonObject d = server.device(deviceID);
        // Markers are matched on position, with pointX as latitude and pointY as longitude, the
        // same mapping used in the asserts.
        LatLng at = new LatLng(d.get("pointX").getAsDouble(), d.get("pointY").getAsDouble());
        MapView map = main.findViewById(R.id.mv_main);
        for (Marker marker : markers(map)) {
            // Every marker at that exact place is clicked, not just the first; with no marker
            // there, nothing is clicked.
            if (marker.getPosition().equals(at)) map.getMap().performMarkerClick(marker);
        }
        // Runs the work the click posted, so the light's card is shown before this returns.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The card's street control, showing the user's first street. */
    private LightsControlActivity lightsControl() {
        // The street control is opened from light 4's card.
        mapWithLight(4).findViewById(R.id.ll_lights_control).performClick();
        LightsControlActivity control = next(LightsControlActivity.class);
        // The title changes to the street's name once the user's streets have loaded.
        waitFor(() -> "科技路".equals(text(control.findViewById(R.id.txt_title))));
        return control;
    }

    /** The street's strategies, its newest (节日亮化, one period) shown. */
    private LightPeriodActivity streetStrategies() {
        // More opens the strategy screen of the street shown.
        lightsControl().findViewById(R.id.rl_more).performClick();
        ActivityController<LightPeriodActivity> screen = nextController(LightPeriodActivity.class);
        // Registered so that @After destroys this screen and its fragments leave the EventBus.
        strategyScreens.add(screen);
        View auto = tab(screen.get(), 0);
        // A count of (1/8) shows the strategies have loaded.
        waitFor(() -> "(1/8)".equals(text(auto.findViewById(R.id.txt_mode_count))));
        return screen.get();
    }

    /** Light 4's device tab, opened from the map's list as a user does, once its detail is shown. */
    private static View lightDetail() {
        // Signs in with the seeded admin account.
        MainActivity main = HomeTest.signInToMap("admin", "123456").get();
        View tab = DeviceDetailTest.device(DeviceDetailTest.openDetail(main, "1200000004")).getView();
        // Waits until the tab shows light 4's asset number.
        waitFor(() -> "1200000004".equals(text(tab.findViewById(R.id.item_light_asset_no))));
        return tab;
    }

    /** The light's 重置位置 screen, opened from its device tab, once its map shows both lights. */
    private static ResetPositionActivity resetPosition(View tab) {
        // The reset-position item on the device tab opens the map screen.
        tab.findViewById(R.id.item_reset_position).performClick();
        ResetPositionActivity reset = next(ResetPositionActivity.class);
        MapView map = reset.findViewById(R.id.mapView_choose);
        // Waits for both street lights, 4 and 5, to be placed on the map.
        waitFor(() -> markers(map).size() == 2);
        return reset;
    }

    /**
     * The server's current switch state of a light, which the app can change.
     */
    private boolean on(int deviceID) {
        return server.device(deviceID).get("switchState").getAsBoolean();
    }

    /**
     * Looks up a strategy in the server's store by name, in store order; gives the first match, or
     * null when none has that name.
     */
    private JsonObject strategy(String name) {
        for (JsonElement e : server.store().getAsJsonArray("strategies")) {
            if (name.equals(text(e.getAsJsonObject(), "name"))) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Keeps only the Marker overlays, in the map's own overlay order; tests rely on that order to
     * tell lights apart.
     */
    private static List<Marker> markers(MapView map) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.getMap().getOverlays()) {
            if (overlay instanceof Marker) markers.add((Marker) overlay);
        }
        return markers;
    }

    /**
     * Optional.get throws NoSuchElementException when no card has this device id.
     */
    private static DeviceListEntity.DataBean.ViewDataBean card(MainActivity main, int deviceID) {
        return cards(main).stream().filter(d -> d.getDeviceID() == deviceID).findFirst().get();
    }

    /**
     * The device cards of the map's horizontal strip, read from its adapter's data.
     */
    @SuppressWarnings("unchecked")
    private static List<DeviceListEntity.DataBean.ViewDataBean> cards(MainActivity main) {
        RecyclerView strip = main.findViewById(R.id.rv_device_list_horizontal);
        return ((BaseQuickAdapter<DeviceListEntity.DataBean.ViewDataBean, ?>) strip.getAdapter()).getData();
    }

    /**
     * Device ids of the sort list's rows, in adapter order, so a drag can be checked as a list
     * such as [5, 4].
     */
    @SuppressWarnings("unchecked")
    private static List<Integer> order(RecyclerView rows) {
        List<Integer> ids = new ArrayList<>();
        for (LightDeviceListBean.DataBean.ViewDataBean light : ((BaseQuickAdapter<LightDeviceListBean.DataBean.ViewDataBean, ?>) rows.getAdapter()).getData()) {
            ids.add(light.getDeviceID());
        }
        return ids;
    }

    /** Selects the strategy screen's tab as a user would and returns the view of its fragment. */
    private static View tab(LightPeriodActivity period, int index) {
        ((TabLayout) period.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Runs the tab switch so the chosen fragment is shown before it is looked for.
        ShadowLooper.idleMainLooper();
        return period.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getUserVisibleHint()).findFirst().get().getView();
    }

    /** Types into the dialog on top and confirms. */
    private static void type(int field, String text) {
        // Idled first so that the dialog exists before its field is looked up.
        ShadowLooper.idleMainLooper();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(field)).setText(text);
        confirm();
    }

    /** The confirm button of the dialog on top (MyAlertDialog, EditRemarkDialog, ChooseOperateDialog). */
    private static void confirm() {
        // Idled before the click so the dialog is created, and after it so the click's effects
        // have run.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets a time on the newest time picker using 24-hour values, then presses its positive
     * button.
     */
    private static void setTime(int hour, int minute) {
        ShadowLooper.idleMainLooper();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** 确定 on the number picker on top, keeping its first number. */
    private static void pickNumber() {
        // Searches the newest dialog for any view whose text is 确定 and clicks the first one found,
        // leaving the picker's value as it was.
        ShadowLooper.idleMainLooper();
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that checks children before their parent, so it returns the first match
     * found in a descendant and the root only when no descendant matches; null when nothing
     * matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return type.isInstance(root) ? type.cast(root) : null;
    }

    /**
     * Idled so the list has laid out; findViewHolderForAdapterPosition gives null for rows not
     * laid out, and this then throws.
     */
    private static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Touches down and up at the row's centre; getLeft and getTop are relative to the list, so
     * they serve as coordinates inside the list.
     */
    private static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        touch(list, MotionEvent.ACTION_DOWN, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_UP, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        ShadowLooper.idleMainLooper();
    }

    /** Drags a row by its handle past the middle of another row (ItemTouchHelper). */
    private static void drag(RecyclerView list, int from, int to) {
        // The drag starts on the row's img_drag handle.
        View handle = row(list, from).findViewById(R.id.img_drag);
        float x = handle.getLeft() + handle.getWidth() / 2f;
        // The handle's top is relative to its row, so the row's top is added to give a height
        // inside the list.
        float y = row(list, from).getTop() + handle.getTop() + handle.getHeight() / 2f;
        // The gap between the two rows' tops plus half a row, so the drag ends past the middle of
        // the target row; for example rows 100 pixels high at tops 0 and 100 give dy = 100 + 50 =
        // 150.
        float dy = row(list, to).getTop() - row(list, from).getTop() + row(list, from).getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves of one tenth each, 15 pixels in that example, with 20 ms of looper time after
        // each so ItemTouchHelper can follow the drag.
        for (int step = 1; step <= 10; step++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + dy * step / 10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        touch(list, MotionEvent.ACTION_UP, x, y + dy);
        // A second of looper time lets the drop finish before the order is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Dispatches a single touch event at the given point, with the down time and event time both
     * set to now.
     */
    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * Throws ClassCastException when the view is not a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Gives "" for a key that is missing or JSON null, so callers can compare the result without a
     * null check.
     */
    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
