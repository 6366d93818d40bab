/*
 * Exercises the inspection screens end to end under Robolectric against a server that
 * StandInServer.start() brings up fresh for each test, with pointAppAt aiming the app at it. Each
 * test reaches the map through openInspection, moves on by clicks, and waits with waitFor on
 * toasts, dialogs or list sizes. It then checks both the views and the JSON kept in
 * server.store(), which tests also edit directly to shape what the app receives. The helpers list,
 * size, row, text, tap and find find a fragment's RecyclerView, lay it out and read or touch its
 * rows. After each test the main looper is drained, the server stopped and the reported position
 * put back.
 */
package com.garrora.universalthingssystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.universalthingssystem.ui.activity.InspectionManageActivity;
import com.garrora.universalthingssystem.ui.activity.InspectionReportActivity;
import com.garrora.universalthingssystem.ui.activity.InspectionTaskDetailActivity;
import com.garrora.universalthingssystem.ui.activity.InspectionTaskListActivity;
import com.garrora.universalthingssystem.ui.activity.InspectionWorkListActivity;
import com.garrora.universalthingssystem.ui.activity.MainActivity;
import com.garrora.universalthingssystem.ui.fragment.InspectionTaskDoneFragment;
import com.garrora.universalthingssystem.ui.fragment.InspectionTaskNotFragment;
import com.garrora.universalthingssystem.ui.fragment.RepairDoneFragment;
import com.garrora.universalthingssystem.ui.fragment.RepairNotDoneFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static com.garrora.universalthingssystem.AppTestSupport.next;
import static com.garrora.universalthingssystem.AppTestSupport.pointAppAt;
import static com.garrora.universalthingssystem.AppTestSupport.signIn;
import static com.garrora.universalthingssystem.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The smart patrol, the inspection list, fault reports, inspection tasks. */
@RunWith(RobolectricTestRunner.class)
public class InspectionTest {

    /**
     * Created anew before each test, so store edits and records made by one test never reach
     * another.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The server must be running before pointAppAt, which is given the server itself to aim
        // the app at.
        server = StandInServer.start();
        pointAppAt(server);
    }

    @After
    public void stopServer() {
        // Runs the main-thread work still queued by the test while the server can still answer it.
        ShadowLooper.idleMainLooper();
        server.stop();
        // Puts the position back to the one tests start from, since the patrol and far-away report
        // tests move it.
        LocationClient.setPosition(30.274085, 120.155070, "杭州市");
    }

    /**
     * The patrol starts from a confirm dialog, reports one device per nearby fix, and on Back ends
     * with an order holding both points.
     */
    @Test
    public void smartPatrolReportsEachFixUntilEnded() {
        InspectionManageActivity map = openInspection();
        map.findViewById(R.id.ll_auto_inspection_btn).performClick();
        // tv_right_btn is the confirming button of the dialog the patrol button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        waitFor(() -> ShadowToast.showedToast("智能巡检已开启，点击上方关闭按钮可关闭！"));
        assertEquals(View.VISIBLE, map.findViewById(R.id.rl_inspection_bar).getVisibility());
        // the first fix is beside device 1; five seconds later one beside device 2
        waitFor(() -> ShadowToast.showedToast("已巡检1"));
        // Moves the fix next to device 2; nothing is reported for it until the virtual clock
        // passes the five seconds below.
        LocationClient.setPosition(30.2752, 120.1563, "杭州市");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitFor(() -> ShadowToast.showedToast("已巡检2"));

        // Back while the patrol runs opens an AlertDialog asking whether to end it, and its
        // positive button ends it and closes the map.
        map.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(map::isFinishing);
        assertTrue(ShadowToast.showedToast("智能巡检已结束，本次巡检2个设备"));
        // The patrol is stored as the first inspection order; its points array gets one entry per
        // device reached, two here.
        JsonObject order = server.store().getAsJsonArray("inspectionOrders").get(0).getAsJsonObject();
        assertEquals("end", order.get("state").getAsString());
        assertEquals(2, order.getAsJsonArray("points").size());
    }

    /**
     * Starts and closes the patrol twice, checking that the second start shows the same progress
     * message and bar as the first.
     */
    @Test
    public void secondPatrolStartsAsTheFirstDid() {
        InspectionManageActivity map = openInspection();
        JsonArray orders = server.store().getAsJsonArray("inspectionOrders");
        for (int run = 1; run <= 2; run++) {
            map.findViewById(R.id.ll_auto_inspection_btn).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
            assertEquals("正在开启智能巡检...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
            waitFor(() -> map.findViewById(R.id.rl_inspection_bar).getVisibility() == View.VISIBLE);
            map.findViewById(R.id.iv_close_inspection).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
            // Copied into a final local so the lambda below can read this run's number.
            final int started = run;
            // After run n, exactly n orders exist and the n-th is ended, so each start adds one
            // order and each close ends it.
            waitFor(() -> orders.size() == started && "end".equals(orders.get(started - 1).getAsJsonObject().get("state").getAsString()));
        }
    }

    @Test
    public void deviceMarkedNormalMovesFromToDoToDone() {
        // The server's data gives 4 devices to do and 1 done, with device 1100000001 first and the
        // done row a fault.
        InspectionWorkListActivity list = openWorkList();
        RecyclerView todo = list(list, RepairNotDoneFragment.class);
        RecyclerView done = list(list, RepairDoneFragment.class);
        waitFor(() -> size(todo) == 4 && size(done) == 1);
        assertEquals("1100000001", text(row(todo, 0), R.id.tv_device_num));
        assertEquals("故障", text(row(done, 0), R.id.tv_inspection_result));

        // Marking the first row normal moves it across: to do drops to 3, done grows to 2, and the
        // new done row appears at position 0.
        row(todo, 0).findViewById(R.id.ll_normal).performClick();
        waitFor(() -> size(todo) == 3 && size(done) == 2);
        assertTrue(ShadowToast.showedToast("此次记录是有效巡检记录"));
        assertEquals("正常", text(row(done, 0), R.id.tv_inspection_result));

        // navigation asks first, then offers the map app, which is not installed
        row(todo, 0).findViewById(R.id.ll_baidu_direction).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets the second dialog, offered after the negative button, be shown before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    /** In native graphics, as the start runs, where the photo is decoded for real. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void faultReportWithPhotoIsSentAndClosesTheScreen() throws Exception {
        // openReport picks device 1, so the form shows its number.
        InspectionReportActivity report = openReport();
        assertEquals("1100000001", ((TextView) report.findViewById(R.id.tv_device_num)).getText().toString());
        report.findViewById(R.id.iv_pic_one).performClick();
        // Item 1 of the picture dialog's list starts an activity for a result, which the lines
        // below answer with a real file.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult album = shadowOf(report).getNextStartedActivityForResult();
        // A 40 by 30 PNG is written to the cache folder and returned as the result's data URI, as
        // a picked picture would be.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(report).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ((EditText) report.findViewById(R.id.et_remark)).setText("井盖松动");
        // Lets the posted work from the photo result finish before the form is submitted.
        ShadowLooper.idleMainLooper();
        report.findViewById(R.id.btn_commit).performClick();
        waitFor(report::isFinishing);
        assertTrue(ShadowToast.showedToast("报修成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        // lastRecord reads the newest record, the one this submit added, which must carry the
        // fault result, the remark and one file.
        JsonObject record = lastRecord();
        assertEquals("fault", record.get("result").getAsString());
        assertEquals("井盖松动", record.get("remark").getAsString());
        assertEquals(1, record.getAsJsonArray("files").size());
    }

    @Test
    public void reportNeedsRemarkAndIsRefusedFarFromTheDevice() {
        // Set before the form opens, so the report is sent from a position away from device 1.
        LocationClient.setPosition(30.2800, 120.1700, "杭州市");
        InspectionReportActivity report = openReport();
        // Baseline count, used to show that the refused submit stores nothing.
        int records = server.store().getAsJsonArray("inspectionRecords").size();
        report.findViewById(R.id.btn_commit).performClick();
        // With an empty remark the submit is refused at once with a toast, before any request.
        assertEquals("请输入备注信息！", ShadowToast.getTextOfLatestToast());
        // Lets that toast's posted work run before the second submit.
        ShadowLooper.idleMainLooper();

        ((EditText) report.findViewById(R.id.et_remark)).setText("井盖松动");
        report.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> ShadowToast.showedToast("不在巡检范围内！"));
        // A refusal keeps the screen open, and the record count stays at the baseline.
        assertFalse(report.isFinishing());
        assertEquals(records, server.store().getAsJsonArray("inspectionRecords").size());
    }

    @Test
    public void tasksInProgressAndEndedAndTaskDetail() {
        // tv_menu on the map opens the task list, whose two fragments hold the in-progress and
        // ended tabs.
        openInspection().findViewById(R.id.tv_menu).performClick();
        InspectionTaskListActivity tasks = next(InspectionTaskListActivity.class);
        RecyclerView progress = list(tasks, InspectionTaskNotFragment.class);
        RecyclerView ended = list(tasks, InspectionTaskDoneFragment.class);
        // the 2025 task is over, so neither tab lists it
        waitFor(() -> size(progress) == 1 && size(ended) == 1);
        assertEquals("科技路日常巡检", text(row(progress, 0), R.id.tv_task_name));
        assertEquals("管理员,巡检员", text(row(progress, 0), R.id.tv_inspection_person));
        // Progress is shown with two decimals, 0.00% for the task not yet started and 100.00% for
        // the ended one.
        assertEquals("0.00%", text(row(progress, 0), R.id.tv_progress));
        assertEquals("100.00%", text(row(ended, 0), R.id.tv_progress));
        assertEquals("1", text(row(ended, 0), R.id.tv_repair_num));

        // row lays the list out first, so the tapped row has the real position and size that tap
        // aims at.
        tap(progress, row(progress, 0));
        InspectionTaskDetailActivity detail = next(InspectionTaskDetailActivity.class);
        RecyclerView devices = detail.findViewById(R.id.rv_inspection_task_detail);
        // The task detail lists its 3 devices, the first not yet inspected.
        waitFor(() -> size(devices) == 3);
        assertEquals("未巡检", text(row(devices, 0), R.id.tv_inspection_state));
    }

    @Test
    public void failedNextPageOfTasksIsAskedForAgain() {
        // 20 more copies of the task in progress make a second page of one
        JsonArray stored = server.store().getAsJsonArray("inspectionTaskOrders");
        // With 21 tasks in progress, the first page shows 20 and the 21st is left for page 2.
        for (int i = 0; i < 20; i++) {
            stored.add(stored.get(0).deepCopy());
        }
        openInspection().findViewById(R.id.tv_menu).performClick();
        InspectionTaskListActivity tasks = next(InspectionTaskListActivity.class);
        RecyclerView progress = list(tasks, InspectionTaskNotFragment.class);
        RecyclerView ended = list(tasks, InspectionTaskDoneFragment.class);
        waitFor(() -> size(progress) == 20 && size(ended) == 1);
        // page 2 fails while the server has lost its tasks; scrolling back to the end asks for it again
        server.store().remove("inspectionTaskOrders");
        // A large scroll reaches the list's end and asks for page 2.
        progress.scrollBy(0, 100000);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("HTTP 500"));
        // The same array is put back, so the retried page returns the remaining task.
        server.store().add("inspectionTaskOrders", stored);
        // Scrolling up and back to the end asks for page 2 again; the list then holds all 21.
        progress.scrollBy(0, -100000);
        progress.scrollBy(0, 100000);
        waitFor(() -> size(progress) == 21);
    }

    /** Signs in, opens the drawer's inspection entry, and waits for the device markers. */
    private InspectionManageActivity openInspection() {
        // Signs in with the admin account; MainActivity is the screen that follows.
        signIn("admin", "123456");
        MainActivity main = next(MainActivity.class);
        main.findViewById(R.id.iv_menu).performClick();
        // Lets the drawer finish opening before its inspection entry is clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.ll_inspection_manage).performClick();
        InspectionManageActivity map = next(InspectionManageActivity.class);
        MapView mapView = map.findViewById(R.id.mv_inspection);
        // The map is ready once its overlays are not empty, meaning the device markers are drawn.
        waitFor(() -> !mapView.getMap().getOverlays().isEmpty());
        return map;
    }

    /**
     * The repair list button on the map opens the work list with its to-do and done fragments.
     */
    private InspectionWorkListActivity openWorkList() {
        openInspection().findViewById(R.id.ll_repair_list_btn).performClick();
        return next(InspectionWorkListActivity.class);
    }

    /** The fault report of device 1, the first row to do. */
    private InspectionReportActivity openReport() {
        // Waits for all 4 rows so row 0 is device 1 before its report button is clicked.
        RecyclerView todo = list(openWorkList(), RepairNotDoneFragment.class);
        waitFor(() -> size(todo) == 4);
        row(todo, 0).findViewById(R.id.ll_report).performClick();
        return next(InspectionReportActivity.class);
    }

    /**
     * Walks the whole records array and keeps the last element, the newest one.
     */
    private JsonObject lastRecord() {
        JsonElement last = null;
        for (JsonElement e : server.store().getAsJsonArray("inspectionRecords")) {
            last = e;
        }
        return last.getAsJsonObject();
    }

    /**
     * Returns the RecyclerView inside the first fragment of the given type; an AssertionError
     * names the type when no such fragment is attached.
     */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return find(fragment.getView(), RecyclerView.class);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Counts the adapter's data, not the laid-out children, so rows that are off screen count too.
     */
    private static int size(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Measures and lays the list out at 480 by 4000 pixels, tall enough that the few rows these
     * tests read are bound to view holders.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger tap in the middle of a row. */
    private static void tap(RecyclerView list, View row) {
        // Aims at the centre of the row, in the list's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a single tap on the row under it.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Depth-first search from view, itself included; returns the first view of the type found, or
     * null when none is found.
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
}
