/*
 * Drives the alarm and work-order screens under Robolectric against a StandInServer, checking what
 * lists, detail screens and charts show and what the server's store holds afterwards. open() signs
 * in, opens a drawer entry and stores the resulting activity in screen. fragment(), tab(), row()
 * and tapRow() then reach the lists inside screen, and assets() and ids() read their adapters'
 * data. Camera, recorder and download steps are completed by writing the files the app asked for
 * and delivering the activity results by hand.
 */
package com.garrora.universalthingssystem;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.universalthingssystem.app.Constant;
import com.garrora.universalthingssystem.http.entity.AlarmListBean;
import com.garrora.universalthingssystem.http.entity.WorkOrderListBean;
import com.garrora.universalthingssystem.ui.activity.AlarmActivity;
import com.garrora.universalthingssystem.ui.activity.AlarmOrderDetailActivity;
import com.garrora.universalthingssystem.ui.activity.InspectionOrderDetailActivity;
import com.garrora.universalthingssystem.ui.activity.AudioRecorderActivity;
import com.garrora.universalthingssystem.ui.activity.MainActivity;
import com.garrora.universalthingssystem.ui.activity.MessageAlarmDetailActivity;
import com.garrora.universalthingssystem.ui.activity.VideoRecorderActivity;
import com.garrora.universalthingssystem.ui.activity.WorkManageActivity;
import com.garrora.universalthingssystem.ui.activity.WorkOrderDealInfoActivity;
import com.garrora.universalthingssystem.ui.activity.WorkOrderProcessActivity;
import com.garrora.universalthingssystem.ui.fragment.HistoryAlarmFragment;
import com.garrora.universalthingssystem.ui.fragment.WorkAllListFragment;
import com.garrora.universalthingssystem.ui.fragment.WorkAnalyseFragment;
import com.garrora.universalthingssystem.ui.fragment.WorkHistoryRecordFragment;
import com.garrora.universalthingssystem.ui.fragment.WorkIncompleteFragment;
import com.garrora.universalthingssystem.ui.fragment.WorkNeedConfirmFragment;
import com.garrora.universalthingssystem.ui.fragment.WorkNeedDealFragment;
import com.garrora.universalthingssystem.ui.fragment.WorkNeedPointFragment;
import com.garrora.universalthingssystem.ui.fragment.WorkPieDealFragment;
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;
import com.garrora.universalthingssystem.utils.SelectPhotoUtils;
import com.github.mikephil.charting.charts.Chart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.StandInServer;

import static com.garrora.universalthingssystem.AppTestSupport.next;
import static com.garrora.universalthingssystem.AppTestSupport.nextController;
import static com.garrora.universalthingssystem.AppTestSupport.pointAppAt;
import static com.garrora.universalthingssystem.AppTestSupport.signIn;
import static com.garrora.universalthingssystem.AppTestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Alarms and work orders, from the drawer of the running MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsAndOrdersTest {

    /**
     * Started fresh in setUp and stopped after every test.
     */
    private StandInServer server;
    /**
     * Set by open(). fragment() and tab() read it, so they only work after open() has run.
     */
    private FragmentActivity screen;

    @Before
    public void setUp() throws Exception {
        // The app is pointed at the server later, in open(). This lets
        // ordersLeftBeforeTheServerAnswers register its endpoints first.
        server = StandInServer.start();
        // Each test has its own storage folder, while FileProvider keeps the roots it found first
        // and Constant the download folder of the first test in this JVM.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static: reflection opens it, and get(null) reads the shared map
        // so it can be emptied.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Constant.FIEL_DOWNLOAD_PATH = Environment.getExternalStorageDirectory() + "/universalthingssystem/download/";
        // Mounted so downloads and media files can be written to external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void alarmsListedSearchedAndOpened() {
        open("admin", "123456", R.id.ll_alarm_manage, AlarmActivity.class);
        RecyclerView realTime = screen.findViewById(R.id.rv_alarm);
        // Real-time alarms arrive newest asset number first; waitFor polls until the first request
        // has answered.
        waitFor(() -> assets(realTime).equals(asList("1700000006", "1400000003", "1100000001")));
        screen.findViewById(R.id.tv_cancel_search).performClick();  // "搜索" on the empty box keeps the list
        assertEquals("请输入要搜索的资产编号", ShadowToast.getTextOfLatestToast());
        // Still three rows, because the empty-box search only shows a toast.
        assertEquals(3, assets(realTime).size());
        ((EditText) screen.findViewById(R.id.et_search)).setText("1400");
        screen.findViewById(R.id.tv_cancel_search).performClick();
        // Searching "1400" leaves only asset 1400000003.
        waitFor(() -> assets(realTime).equals(asList("1400000003")));
        // A plain click works on alarm rows, unlike work-order rows, which need tapRow.
        row(realTime, 0).performClick();
        MessageAlarmDetailActivity detail = next(MessageAlarmDetailActivity.class);
        // The detail fields fill after a request, so the first one is polled and the rest are read
        // directly.
        waitFor(() -> "水压过低".equals(text(detail, R.id.dlv_alarm_reason)));
        assertEquals("创业大道消防栓1", text(detail, R.id.dlv_device_name));

        ((ViewGroup) screen.findViewById(R.id.seg_tab)).getChildAt(1).performClick();
        // The force-end control is hidden on the history tab.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_force_stop_alarm).getVisibility());
        // The history list uses the same id as the real-time one, so it is looked up inside the
        // fragment's own view.
        RecyclerView history = fragment(HistoryAlarmFragment.class).getView().findViewById(R.id.rv_alarm);
        waitFor(() -> assets(history).size() == 4);
        // Reset, so the toast checked next cannot be the one left from the real-time tab.
        ShadowToast.reset();
        fragment(HistoryAlarmFragment.class).getView().findViewById(R.id.tv_cancel_search).performClick();
        assertEquals("请输入要搜索的资产编号", ShadowToast.getTextOfLatestToast());
        assertEquals(4, assets(history).size());
        row(history, 0).performClick();
        MessageAlarmDetailActivity ended = next(MessageAlarmDetailActivity.class);
        waitFor(() -> "灯具故障".equals(text(ended, R.id.dlv_alarm_reason)));
        assertEquals("1200000005", text(ended, R.id.dlv_device_num));
    }

    /**
     * Passes only if clicking a row bound to the old data while a search is pending throws
     * nothing, and the search result still replaces the list.
     */
    @Test
    public void rowTappedBeforeTheSearchAnswers() {
        open("admin", "123456", R.id.ll_alarm_manage, AlarmActivity.class);
        RecyclerView realTime = screen.findViewById(R.id.rv_alarm);
        waitFor(() -> assets(realTime).size() == 3);
        // Taken before the search, so the click below hits a holder bound to the unfiltered data.
        View first = row(realTime, 0);
        ((EditText) screen.findViewById(R.id.et_search)).setText("1400");
        screen.findViewById(R.id.tv_cancel_search).performClick();
        first.performClick();  // before the search answers
        waitFor(() -> assets(realTime).equals(asList("1400000003")));
    }

    @Test
    public void forceEndingAllAlarmsEmptiesTheRealTimeList() {
        open("admin", "123456", R.id.ll_alarm_manage, AlarmActivity.class);
        RecyclerView realTime = screen.findViewById(R.id.rv_alarm);
        waitFor(() -> assets(realTime).size() == 3);
        screen.findViewById(R.id.tv_force_stop_alarm).performClick();
        // Confirms the end-all dialog.
        positive();
        waitFor(() -> "告警结束成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> assets(realTime).isEmpty());
        // The server's device 1 now has alarmState 0.
        assertEquals(0, server.device(1).get("alarmState").getAsInt());
    }

    @Test
    public void unfinishedOrdersByStateWithCountsAndSearch() {
        open("admin", "123456", R.id.ll_work_list, WorkManageActivity.class);
        WorkAllListFragment all = fragment(WorkAllListFragment.class);
        // All six unfinished orders, by descending recID.
        waitFor(() -> ids(all).equals(asList(9, 7, 6, 3, 2, 1)));
        all.getView().findViewById(R.id.tv_cancel_search).performClick();  // "搜索" on the empty box keeps the list
        assertEquals("请输入要搜索的工单名称", ShadowToast.getTextOfLatestToast());
        assertEquals(6, ids(all).size());
        // The count is filled separately from the list, so it is polled on its own.
        waitFor(() -> "6".equals(text(all, R.id.tv_total_num)));
        assertEquals("今日新增：0", text(all, R.id.tv_today_new_num));
        tab(1);
        // Each tab lists only the orders in its state. The three tabs together hold the same six
        // orders as 全部.
        waitFor(() -> ids(fragment(WorkNeedPointFragment.class)).equals(asList(7, 1)));
        waitFor(() -> "2".equals(text(fragment(WorkNeedPointFragment.class), R.id.tv_total_num)));
        tab(2);
        waitFor(() -> ids(fragment(WorkNeedDealFragment.class)).equals(asList(6, 2)));
        tab(3);
        waitFor(() -> ids(fragment(WorkNeedConfirmFragment.class)).equals(asList(9, 3)));
        List<List<Integer>> kept = new ArrayList<>();
        for (Fragment tab : asList(fragment(WorkNeedPointFragment.class), fragment(WorkNeedDealFragment.class), fragment(WorkNeedConfirmFragment.class))) {
            tab.getView().findViewById(R.id.tv_cancel_search).performClick();  // each tab's empty-box 搜索 keeps it too
            // Idling lets any reload posted by the search click run before the list is read.
            ShadowLooper.idleMainLooper();
            kept.add(ids(tab));
        }
        assertEquals(asList(asList(7, 1), asList(6, 2), asList(9, 3)), kept);
        tab(0);
        ((EditText) all.getView().findViewById(R.id.et_search)).setText("光交箱");
        all.getView().findViewById(R.id.tv_cancel_search).performClick();
        // Only order 3's name contains "光交箱".
        waitFor(() -> ids(all).equals(asList(3)));
    }

    @Test
    public void orderMovesThroughItsStatesAndTheCountsFollow() throws IOException {
        // Camera and microphone permissions are held before the photo, video and audio entries are
        // used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        open("admin", "123456", R.id.ll_work_list, WorkManageActivity.class);
        tab(1);
        WorkNeedPointFragment point = fragment(WorkNeedPointFragment.class);
        waitFor(() -> ids(point).size() == 2);
        // Row 1 of [7, 1] is order 1; its tv_handle opens the assign dialog.
        row(point.getView().findViewById(R.id.rv_list), 1).findViewById(R.id.tv_handle).performClick();
        // The dialog fills its user list after a request, so the list view is polled.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_assign_user_list) != null);
        RecyclerView users = ShadowDialog.getLatestDialog().findViewById(R.id.rv_assign_user_list);
        assertEquals("姓名：巡检员", ((TextView) row(users, 1).findViewById(R.id.tv_user_name)).getText().toString());
        row(users, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_appoint).performClick();
        waitFor(() -> "指派成功".equals(ShadowToast.getTextOfLatestToast()));
        // The need-assign count drops from 2 to 1.
        waitFor(() -> "1".equals(text(point, R.id.tv_total_num)));

        tab(2);
        WorkNeedDealFragment deal = fragment(WorkNeedDealFragment.class);
        // Order 1 now appears last in the need-deal list.
        waitFor(() -> ids(deal).equals(asList(6, 2, 1)));
        row(deal.getView().findViewById(R.id.rv_list), 2).findViewById(R.id.tv_handle).performClick();
        WorkOrderProcessActivity process = next(WorkOrderProcessActivity.class);
        // Opens a support AlertDialog list. The item picked below is the handling mode stored on
        // the server as "repairDevice".
        process.findViewById(R.id.txt_model).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        ShadowLooper.idleMainLooper();
        ((EditText) process.findViewById(R.id.edt_method)).setText("井盖复位并加锁");
        process.findViewById(R.id.img_handle_before).performClick();
        // Item 0 of each media sheet starts the capture activity.
        chooseListItem(0);
        // outputImage is the file SelectPhotoUtils gave the camera, so a JPEG written there is
        // what the app takes as the photo.
        takePicture(SelectPhotoUtils.outputImage);
        // RESULT_OK with no data, since the picture is already in the output file.
        shadowOf(process).receiveResult(shadowOf(process).getNextStartedActivity(), Activity.RESULT_OK, null);
        process.findViewById(R.id.img_video).performClick();
        chooseListItem(0);
        recorded(process, VideoRecorderActivity.class, "videoSavePath", "clip.mp4");
        process.findViewById(R.id.img_audio).performClick();
        chooseListItem(0);
        recorded(process, AudioRecorderActivity.class, "audioSavePath", "voice.m4a");
        // Upload sends the mode, the text and the three files; the screen then finishes and shows
        // "成功".
        process.findViewById(R.id.btn_upload).performClick();
        waitFor(process::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // Delivers RESULT_OK to the management screen as if the process screen had returned.
        shadowOf(screen).receiveResult(new Intent(screen, WorkOrderProcessActivity.class), Activity.RESULT_OK, null);

        tab(3);
        WorkNeedConfirmFragment confirm = fragment(WorkNeedConfirmFragment.class);
        // Order 1 now waits for confirmation, behind 9 and 3.
        waitFor(() -> ids(confirm).equals(asList(9, 3, 1)));
        // tv_handle on row 2 (order 1) confirms it once the dialog is accepted.
        row(confirm.getView().findViewById(R.id.rv_list), 2).findViewById(R.id.tv_handle).performClick();
        positive();
        waitFor(() -> ids(confirm).equals(asList(9, 3)));
        // tv_handle_reject on row 0 (order 9) rejects it once the dialog is accepted.
        row(confirm.getView().findViewById(R.id.rv_list), 0).findViewById(R.id.tv_handle_reject).performClick();
        positive();
        waitFor(() -> ids(confirm).equals(asList(3)));
        waitFor(() -> "1".equals(text(confirm, R.id.tv_total_num)));
        // The rejected order 9 is back in the need-deal list, ahead of 6 and 2.
        waitFor(() -> ids(deal).equals(asList(9, 6, 2)));

        // The server's record of order 1 keeps the handling mode and all three uploads.
        JsonObject record = order(1).getAsJsonObject("record");
        assertEquals("repairDevice", record.get("dealResult").getAsString());
        assertEquals("photo, video and audio", 3, record.getAsJsonArray("dealPics").size());
        assertEquals("confirm", order(1).get("state").getAsString());
        // The assignee is stored as the string "2" in a one-element array.
        assertEquals("[\"2\"]", order(1).get("assignUserIDs").toString());
    }

    @Test
    public void userWithoutMonitorCannotAssignOrConfirm() {
        open("worker", "654321", R.id.ll_work_list, WorkManageActivity.class);
        WorkAllListFragment all = fragment(WorkAllListFragment.class);
        RecyclerView list = all.getView().findViewById(R.id.rv_list);
        waitFor(() -> ids(all).size() == 6);
        for (int position : new int[]{5, 0, 2}) {  // unappoint, deal, appoint to another user
            ShadowToast.reset();
            row(list, position).findViewById(R.id.tv_handle).performClick();
            // Each refusal toast is read straight after the click, with no waitFor, so the refusal
            // comes before any request.
            assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        }
        // the "全部" tab sends a reject without a check; the server refuses it
        row(list, 0).findViewById(R.id.tv_handle_reject).performClick();
        positive();
        waitFor(() -> "暂无权限".equals(ShadowToast.getTextOfLatestToast()));
        // The refused reject leaves order 9 in deal, and the earlier taps leave order 1
        // unappointed.
        assertEquals("deal", order(9).get("state").getAsString());
        assertEquals("unappoint", order(1).get("state").getAsString());
    }

    @Test
    public void orderDetailAndHandlingRecordWithDownload() throws IOException {
        open("admin", "123456", R.id.ll_work_list, WorkManageActivity.class);
        WorkAllListFragment all = fragment(WorkAllListFragment.class);
        waitFor(() -> ids(all).size() == 6);
        // Row 3 of [9, 7, 6, 3, 2, 1] is order 3.
        tapRow(all.getView().findViewById(R.id.rv_list), 3);
        AlarmOrderDetailActivity detail = next(AlarmOrderDetailActivity.class);
        waitFor(() -> "创业大道光交箱1".equals(text(detail, R.id.tv_name)));
        assertEquals("非法开门", text(detail, R.id.tv_alarm_cause));
        // The menu reads "操作" for this unfinished order.
        assertEquals("操作", text(detail, R.id.tv_menu));

        detail.findViewById(R.id.ll_detail).performClick();
        WorkOrderDealInfoActivity info = next(WorkOrderDealInfoActivity.class);
        waitFor(() -> "管理员".equals(text(info, R.id.tv_confirm)));
        assertEquals("维修设备", text(info, R.id.tv_deal_way));
        assertEquals("门锁复位并加固", text(info, R.id.tv_message));
        // Two assigned users are listed.
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.rv_assigned)).getAdapter().getItemCount());

        // nothing in the app calls showDownloadTip (see README)
        info.showDownloadTip(server.baseUrl() + "total/order/order3_before.jpg", "order3_before.jpg");
        // Confirms the download dialog.
        positive();
        // String.valueOf turns a missing toast text into "null", so startsWith cannot throw while
        // polling.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载完成"));
        Intent opened;
        // Skips other started activities until the one that views the downloaded file.
        do {
            opened = shadowOf(info).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(opened.getAction()));
        assertEquals("image/jpeg", opened.getType());
        // The saved file under FIEL_DOWNLOAD_PATH holds exactly the bytes of the file at that
        // path.
        assertArrayEquals(Files.readAllBytes(new File("stubs/resources/standin/files/plain.png").toPath()),
                Files.readAllBytes(new File(Constant.FIEL_DOWNLOAD_PATH, "order3_before.jpg").toPath()));

        // an inspection order opens its inspection record, here from 待指派
        tab(1);
        WorkNeedPointFragment point = fragment(WorkNeedPointFragment.class);
        // Order 7 comes first in 待指派, and tapping it opens an inspection detail rather than an
        // alarm one.
        waitFor(() -> ids(point).equals(asList(7, 1)));
        tapRow(point.getView().findViewById(R.id.rv_list), 0);
        InspectionOrderDetailActivity inspection = next(InspectionOrderDetailActivity.class);
        waitFor(() -> "创业大道消防栓1".equals(text(inspection, R.id.tv_name)));
        assertEquals("栓体漏水", text(inspection, R.id.tv_alarm_cause));
        assertEquals("故障", text(inspection, R.id.tv_inspection_result));
        inspection.findViewById(R.id.tv_menu).performClick();  // 指派 the order the record belongs to
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_assign_user_list) != null);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_assign_user_list), 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_appoint).performClick();
        waitFor(() -> "指派成功".equals(ShadowToast.getTextOfLatestToast()));
        // Hands the inspection screen's own result code to the management screen, so the list
        // reacts to the real result.
        shadowOf(screen).receiveResult(inspection.getIntent(), shadowOf(inspection).getResultCode(), null);
        // Order 7 has left the need-assign list.
        waitFor(() -> ids(point).equals(asList(1)));
    }

    /** An inspection order whose record is gone: its detail stays empty and 指派 is ignored. */
    @Test
    public void inspectionOrderWithoutItsRecordIgnoresTheMenu() {
        // JsonObject.add replaces the existing member, so no inspection record exists when the app
        // signs in.
        server.store().add("inspectionRecords", new JsonArray());
        open("admin", "123456", R.id.ll_work_list, WorkManageActivity.class);
        tab(1);
        WorkNeedPointFragment point = fragment(WorkNeedPointFragment.class);
        waitFor(() -> ids(point).equals(asList(7, 1)));
        tapRow(point.getView().findViewById(R.id.rv_list), 0);
        InspectionOrderDetailActivity inspection = next(InspectionOrderDetailActivity.class);
        inspection.findViewById(R.id.tv_menu).performClick();
        ShadowLooper.idleMainLooper();
        // The label is unchanged after the click, and the name field stays empty.
        assertEquals("指派", text(inspection, R.id.tv_menu));
        assertEquals("", text(inspection, R.id.tv_name));
    }

    @Test
    public void finishedOrdersWithPiePager() throws InterruptedException {
        open("admin", "123456", R.id.ll_work_list, WorkManageActivity.class);
        ((ViewGroup) screen.findViewById(R.id.segment_tab)).getChildAt(1).performClick();
        // Child 1 of the outer segment_tab opens the history page.
        WorkHistoryRecordFragment history = fragment(WorkHistoryRecordFragment.class);
        RecyclerView list = history.getView().findViewById(R.id.rv_list);
        waitFor(() -> ids(history).size() == 3);
        // Scrolling to the last row can start a load-more request.
        row(list, 2);
        for (int i = 0; i < 10; i++) {  // lets a load-more request answer
            waitFor(() -> true);
            Thread.sleep(30);
        }
        assertEquals("scrolling to the end loads no page twice", asList(8, 5, 4), ids(history));
        history.getView().findViewById(R.id.tv_cancel_search).performClick();  // "搜索" on the empty box keeps the list
        assertEquals("请输入要搜索的工单名称", ShadowToast.getTextOfLatestToast());
        assertEquals(asList(8, 5, 4), ids(history));
        // The deal-result pie on the history page's chart pager has three slices.
        Chart<?> dealPie = fragment(WorkPieDealFragment.class).getView().findViewById(R.id.pc_percent);
        waitFor(() -> dealPie.getData() != null);
        assertEquals(3, dealPie.getData().getEntryCount());
        history.getView().findViewById(R.id.ib_show_right).performClick();
        // ib_show_right moves the pager from page 0 to page 1.
        assertEquals(1, ((ViewPager) history.getView().findViewById(R.id.vp_chart_list)).getCurrentItem());

        // Row 2 is order 4; its detail hides the menu for this finished order.
        tapRow(list, 2);
        AlarmOrderDetailActivity detail = next(AlarmOrderDetailActivity.class);
        waitFor(() -> "高新区安全用电1".equals(text(detail, R.id.tv_name)));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_menu).getVisibility());

        tapRow(list, 0);  // an inspection order's handling record
        InspectionOrderDetailActivity inspection = next(InspectionOrderDetailActivity.class);
        waitFor(() -> "门锁松动".equals(text(inspection, R.id.tv_alarm_cause)));
        inspection.findViewById(R.id.ll_detail).performClick();
        WorkOrderDealInfoActivity info = next(WorkOrderDealInfoActivity.class);
        waitFor(() -> "门已关好，误报".equals(text(info, R.id.tv_message)));
    }

    @Test
    public void statisticsCharts() {
        open("admin", "123456", R.id.ll_work_list, WorkManageActivity.class);
        ((ViewGroup) screen.findViewById(R.id.segment_tab)).getChildAt(2).performClick();
        // Child 2 of the outer segment_tab opens the analysis page.
        View analyse = fragment(WorkAnalyseFragment.class).getView();
        int[] charts = {R.id.pc_work_deal_result, R.id.pc_work_device, R.id.pc_work_type, R.id.pc_work_state, R.id.lc_work_for_day};
        // Expected entry counts, index for index with charts: four pies of three, three, two and
        // three slices, and eight entries in the daily line chart.
        int[] entries = {3, 3, 2, 3, 8};
        for (int i = 0; i < charts.length; i++) {
            Chart<?> chart = analyse.findViewById(charts[i]);
            // The charts fill independently, so each one is polled.
            waitFor(() -> chart.getData() != null);
            assertEquals(entries[i], chart.getData().getEntryCount());
        }
    }

    /** The user leaves the orders while the count and list requests wait on the server, which then fails them. */
    @Test
    public void ordersLeftBeforeTheServerAnswers() throws InterruptedException {
        // Counts calls into the blocking endpoint; left is the flag the test sets after closing
        // the screen.
        AtomicInteger waiting = new AtomicInteger();
        // A one-element array, so the lambda reads the value the test changes later.
        boolean[] left = {false};
        // Every call blocks until left is set and then throws, so both kinds of request fail only
        // after the screen is destroyed.
        StandInServer.Endpoint late = r -> {
            waiting.incrementAndGet();
            while (!left[0]) {
                try {
                    // wait needs the server's monitor, which the endpoint must already hold. The
                    // loop guards against waking before left is true.
                    server.wait();  // lets the other request in meanwhile
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            throw new IllegalStateException("服务不可用");
        };
        // Both paths answer through late, registered before the app is pointed at the server.
        server.on("total/order/queryOrderStateCount", late);
        server.on("total/order/list", late);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Uncaught exceptions on the test thread, where Robolectric runs main-looper work, are
        // collected instead of ending the test. The old handler comes back in finally.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            pointAppAt(server);
            signIn("admin", "123456");
            next(MainActivity.class).findViewById(R.id.ll_work_list).performClick();
            ActivityController<WorkManageActivity> orders = nextController(WorkManageActivity.class);
            waitFor(() -> waiting.get() == 7);  // two counts, the four 未完成工单 lists and 历史工单
            orders.get().findViewById(R.id.iv_back).performClick();
            // Drives the screen all the way to destroyed before the parked requests are released.
            orders.pause().stop().destroy();
            // notifyAll needs the same monitor. The flag is set inside it, so every waking
            // endpoint sees true.
            synchronized (server) {
                left[0] = true;
                server.notifyAll();
            }
            for (int i = 0; i < 10; i++) {  // lets the failures come back
                waitFor(() -> true);
                Thread.sleep(30);
            }
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // Any exception raised by a callback that lands after the screen is gone shows up here.
        assertEquals(asList(), crashes);
    }

    /** Signs in, then opens a drawer item of the running MainActivity. */
    private void open(String user, String password, int drawerItem, Class<? extends FragmentActivity> expected) {
        pointAppAt(server);
        signIn(user, password);
        MainActivity main = next(MainActivity.class);
        // Idling lets MainActivity run its posted start-up work before the drawer item is clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(drawerItem).performClick();
        screen = next(expected);
        ShadowLooper.idleMainLooper();
    }

    /** One of the four tabs of "未完成工单". */
    private void tab(int index) {
        // The four tabs sit in WorkIncompleteFragment's own segment_tab, not the outer one.
        View incomplete = fragment(WorkIncompleteFragment.class).getView();
        ((ViewGroup) incomplete.findViewById(R.id.segment_tab)).getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first fragment of the type in screen's support manager. A missing one fails
        // with its class name.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static List<String> assets(RecyclerView list) {
        List<String> assets = new ArrayList<>();
        // Reads the adapter's data list, not the rows on screen, so rows that are not laid out
        // count too.
        for (AlarmListBean alarm : ((BaseQuickAdapter<AlarmListBean, ?>) list.getAdapter()).getData()) {
            assets.add(alarm.getDevice().getAssetNo());
        }
        return assets;
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> ids(Fragment list) {
        List<Integer> ids = new ArrayList<>();
        RecyclerView rv = list.getView().findViewById(R.id.rv_list);
        // Works for every work-order list fragment used here, since they all hold their list under
        // rv_list.
        for (WorkOrderListBean order : ((BaseQuickAdapter<WorkOrderListBean, ?>) rv.getAdapter()).getData()) {
            ids.add(order.getRecID());
        }
        return ids;
    }

    private JsonObject order(int recID) {
        // Looks the order up by recID in the server's current store, so it shows changes made
        // during the test.
        return StandInServer.find(server.store().getAsJsonArray("orders"), "recID", recID);
    }

    /** The row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView only has holders for laid-out positions, so it scrolls first and waitFor
        // gives layout time.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap on a row (the work lists watch touches, not clicks). */
    private static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        // Five pixels in from the row's left and top edges. The top is clamped at 0, so a row
        // partly scrolled above the list still gets a point inside it.
        float x = row.getLeft() + 5;
        float y = Math.max(row.getTop(), 0) + 5;
        // Down and up at the same point, 50 ms apart and sharing one down time, make a tap.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A DetailLinearView is read through its item value; any other view must be a TextView.
        return view instanceof DetailLinearView ? ((DetailLinearView) view).getItemValue() : ((TextView) view).getText().toString();
    }

    private static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks an item of the Flyco list dialog that is showing. */
    private static void chooseListItem(int position) {
        // The first ListView found depth-first in the dialog's window.
        ListView items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        items.performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    /** The camera is a device: the photo it takes is written where the app asked for it. */
    private static void takePicture(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40×30 bitmap compressed to JPEG at quality 90, giving a small, decodable image
            // file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The recorder the app started hands back a recording (camera and microphone are devices). */
    private static void recorded(Activity process, Class<?> recorder, String extra, String name) throws IOException {
        Intent started = shadowOf(process).getNextStartedActivity();
        // Fails if the app started anything other than the expected recorder.
        assertEquals(recorder.getName(), started.getComponent().getClassName());
        // Written to the app's external files folder, and its path is returned in the extra the
        // app reads.
        File file = new File(process.getExternalFilesDir(null), name);
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(process).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra(extra, file.getPath()));
    }

    private static ListView find(View view) {
        // Depth-first in child order: the root itself if it is a ListView, else the first one
        // below it, or null when the tree holds none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
