/*
 * Drives one remote unlock started from a scanned code. It reads the lock number and device type
 * from the launching intent, spins a ring and fills a progress bar, and asks a presenter to open
 * the lock. A light box lock goes through QrCodeOpenPresenter: its success callback stores a
 * record id and polls that record every second until it reports success or fault, then uploads the
 * outcome and closes the screen. A blue door lock goes through BleOpenPresenter and closes on its
 * first reply. The field i is shared by the progress thread and the callbacks, and setting it to
 * 99 stops the thread.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.BleOpenLockEntity;
import com.garrora.universalthingssystem.http.entity.GetLockRecordEntity;
import com.garrora.universalthingssystem.http.entity.OpenLockEntity;
import com.garrora.universalthingssystem.http.entity.UploadLockRecordEntity;
import com.garrora.universalthingssystem.http.presenter.BleOpenPresenter;
import com.garrora.universalthingssystem.http.presenter.QrCodeOpenPresenter;
import com.garrora.universalthingssystem.http.view.BleOpenView;
import com.garrora.universalthingssystem.http.view.QrCodeOpenView;

public class QrCodeOpenLockActivity extends BaseActivity implements QrCodeOpenView, BleOpenView {
    private final static String TAG = "QrCodeOpenLockActivity";

    private String deviceNo;
    private String deviceType;
    /**
     * Main-thread handler that runs the record polls; its queue is cleared on a confirmed back
     * press and in onDestroy so no poll fires after the screen closes.
     */
    private Handler handler = new Handler();

    @BindView(R.id.img_circle)
    ImageView imgCircle;
    @BindView(R.id.pb_open)
    ProgressBar pbOpen;
    @BindView(R.id.tv_open)
    TextView tvOpen;

    @BindView(R.id.tv_open_progress)
    TextView tvOpenProgress;

    /**
     * Progress percentage. The ending paths set it to 99 while holding the activity's monitor,
     * which is the same monitor the progress thread takes for its check and increment.
     */
    private volatile int i;
    private QrCodeOpenPresenter mPresenter;

    private int id;//开锁记录id(记录一次开锁action)
    /**
     * Outcome taken from the polled record, "success" or "fault"; it is set before every upload so
     * the upload callbacks can choose how to finish.
     */
    private String openLockResult;
    private BleOpenPresenter mBleOpenPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_open_lock);
        ButterKnife.bind(this);
        // The same extra key carries the lock number in and the result message back out in
        // openFailed and openSuccess.
        deviceNo = getIntent().getStringExtra("lightBoxLockNo");
        deviceType = getIntent().getStringExtra("deviceType");
        initPresenter();
        // Only an empty number is rejected here; a missing (null) number gets past this check and
        // is refused later by qrCodeOpenLock.
        if ("".equals(deviceNo)) {
            Toast.makeText(this, "锁编号获取有误请重试！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        startRingAnimation();
        qrCodeOpenLock();
    }

    private void initPresenter() {
        mBleOpenPresenter = new BleOpenPresenter(this);
        mBleOpenPresenter.attachView(this);
        mBleOpenPresenter.onCreate();

        mPresenter = new QrCodeOpenPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onStop();
        mBleOpenPresenter.onStop();
        // Drops any pending record poll so runnable cannot ask the stopped presenter for the
        // record again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        Log.e(TAG, "onBackPressed: ");
        new AlertDialog.Builder(this).setMessage("是否结束开锁？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finishOpenLock();
                    }
                }).setNegativeButton("否", null).create().show();
    }

    /**
     * Stops the progress thread and the polls and closes without calling setResult, so the caller
     * gets RESULT_CANCELED and no message.
     */
    private void finishOpenLock() {
        synchronized (this) { i = 99; }
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    private void startRingAnimation() {
        imgCircle.clearAnimation();
        // Pivots on the image centre; 1000 ms per turn, played 1001 times in all, keeps the ring
        // turning for about 16.7 minutes.
        Animation animation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);//设置动画持续周期
        animation.setRepeatCount(1000);//设置重复次数
        imgCircle.startAnimation(animation);//开始动画
        tvOpen.setText("开锁中");
        i = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass adds 1 and then sleeps 200 ms, so the bar reaches 99 after about 99 ×
                // 200 ms = 19.8 s. When another path sets i to 99, the locked check returns on the
                // next pass.
                while (i < 100) {
                    synchronized (QrCodeOpenLockActivity.this) {
                        if (i >= 99) {
                            return;
                        }
                        i++;
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    pbOpen.setProgress(i);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reads i when the posted task runs on the UI thread, which may be
                            // later than the loop pass that posted it.
                            tvOpenProgress.setText("" + i);
                        }
                    });
                }
            }
        }).start();
    }

    private void qrCodeOpenLock() {
        Intent intent = getIntent();
        // Checks the intent extra itself rather than the field, so a lock number missing from the
        // intent fails here instead of reaching a presenter.
        if (intent == null || getIntent() == null || intent.getStringExtra("lightBoxLockNo") == null) {
            openFailed("开锁失败，请重试");
            return;
        }
        Log.e(TAG, "qrCodeOpenLockNo: " + intent.getStringExtra("lightBoxLockNo"));
        Log.e(TAG, "deviceType: " + intent.getStringExtra("deviceType"));
        // A device type other than these two starts no request, and the screen then waits until
        // the user backs out.
        if (deviceType.equals("lightBox")) {
            mPresenter.scanOpen(deviceNo, "passiveLock");
        } else if (deviceType.equals("blueDoor")) {
            mBleOpenPresenter.bleDoorOpen(deviceNo, "passiveLock");
        }
    }

    private void getLockRecord() {
        Log.d(TAG, "get lock record: " + id);
        mPresenter.getLockRecord(id);
    }

    private void uploadOpenLockRecord(int id, String msg) {
        mPresenter.uploadLockRecord(id, openLockResult, msg);
    }

    /**
     * Stops the progress thread and returns msg under "lightBoxLockNo" with RESULT_OK, the same
     * code openSuccess uses, so the caller can tell failure from success only by the message text.
     */
    private void openFailed(String msg) {
        tvOpen.setText("开锁失败");
        synchronized (this) { i = 99; }
        Intent i = new Intent();
        i.putExtra("lightBoxLockNo", msg);
        setResult(RESULT_OK, i);
        finish();
    }

    private void openSuccess() {
        tvOpen.setText("开锁成功");
        synchronized (this) { i = 99; }
        Intent i = new Intent();
        i.putExtra("lightBoxLockNo", "开锁成功");
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onOpenSuccess(OpenLockEntity openLockEntity) {
        // Only result "200" means the server accepted the open; the returned lock record id is
        // then polled at once through runnable.
        if (openLockEntity.getResult().equals("200")) {
            id = openLockEntity.getData().getLockRecord().getID();
            Log.d("###", "id is ::" + id);
            handler.post(runnable);
        } else {
            String msg = openLockEntity.getMsg();
            if (msg == null) {
                openFailed("开锁失败，请重试");
            } else {
                openFailed(msg);
            }
        }
    }

    public static final String RESULT_QR_CODE_OPEN_LOCK = "requestQrCodeOpenLock";

    /**
     * Poll task. Each run asks for the record at id, and onGetOpenRecordSuccess reposts it 1000 ms
     * later while the record has no final result.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getLockRecord();
        }
    };

    @Override
    public void onOpenSuccess(BleOpenLockEntity bleOpenLockEntity) {
        // On "200" the screen closes with the server message and sets no result; a refusal ends
        // it as the light box's does.
        if ("200".equals(bleOpenLockEntity.getResult())) {
            Toast.makeText(this, bleOpenLockEntity.getMsg(), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            openFailed(bleOpenLockEntity.getMsg());
        }
    }

    @Override
    public void onOpenError() {
        openFailed("开锁失败，请重试！");
    }

    @Override
    public void onGetOpenRecordSuccess(GetLockRecordEntity getLockRecordEntity) {
        // A record with no data counts as a failed open and ends polling.
        if (getLockRecordEntity.getData() == null) {
            openLockResult = "fault";
            uploadOpenLockRecord(id, "开锁失败");
            return;
        }
        String information = getLockRecordEntity.getData().getResult();
        // A null or unrecognised result means the lock has not reported yet, so polling goes on
        // with no limit on the number of tries.
        if (information == null) {
            handler.postDelayed(runnable, 1000);
        } else if (information.equals("success")) {
            openLockResult = "success";
            uploadOpenLockRecord(id, "开锁成功");
        } else if (information.equals("fault")) {
            openLockResult = "fault";
            uploadOpenLockRecord(id, "开锁失败");
        } else {
            handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    public void onGetOpenRecordError() {
        // A failed record request ends polling and records the open as a fault.
        openLockResult = "fault";
        uploadOpenLockRecord(id, "开锁失败");
    }

    @Override
    public void onUpdateRecordSuccess(UploadLockRecordEntity uploadLockRecordEntity) {
        // openLockResult is always "success" or "fault" here, because every path that starts the
        // upload sets it first.
        switch (openLockResult) {
            case "success":
                openSuccess();
                break;
            case "fault":
                openFailed("开锁失败，请重试");
                break;

        }
    }

    @Override
    public void onUpdateRecordError(String error) {

    }

    @Override
    public void onUpdateRecordError() {
        // A failed upload still closes the screen with the polled outcome, so what the user sees
        // does not depend on the record upload.
        switch (openLockResult) {
            case "success":
                openSuccess();
                break;
            case "fault":
                openFailed("开锁失败，请重试");
                break;
        }

    }
}
