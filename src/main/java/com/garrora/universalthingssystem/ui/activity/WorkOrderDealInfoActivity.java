/*
 * Loads the handling record of one work order and shows its deal logs, the handler's result, up to
 * two photo thumbnails, and video or audio attachments. onCreate reads orderId from the Intent,
 * shows the loading dialog and asks WorkOrderPresenter for the detail. The presenter answers
 * through setDealData or loadError, and each of them dismisses the dialog. Photos open in
 * PhotoViewDialog, while media opens in MonitorPlayActivity with the stored token appended.
 * showDownloadTip either opens a file already in the download folder or downloads it through
 * DownloadFilePresenter, whose callbacks read the downloadFile field set just before the request.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.app.Constant;
import com.garrora.universalthingssystem.http.entity.ListEntity;
import com.garrora.universalthingssystem.http.entity.WorkOrderDealDetail;
import com.garrora.universalthingssystem.http.entity.WorkOrderListBean;
import com.garrora.universalthingssystem.http.presenter.DownloadFilePresenter;
import com.garrora.universalthingssystem.http.presenter.WorkOrderPresenter;
import com.garrora.universalthingssystem.http.view.DownloadFileView;
import com.garrora.universalthingssystem.http.view.WorkOrderView;
import com.garrora.universalthingssystem.ui.adapter.AssignedAdapter;
import com.garrora.universalthingssystem.ui.dialog.PhotoViewDialog;
import com.garrora.universalthingssystem.utils.LoadingDialogManager;
import com.garrora.universalthingssystem.utils.OpenFileByIntentUtils;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload.entity.DownloadStatus;

public class WorkOrderDealInfoActivity extends BaseActivity implements WorkOrderView, DownloadFileView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_deal_way)
    TextView tvDealWay;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.rv_assigned)
    RecyclerView rvAssigned;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;
    private WorkOrderPresenter workOrderPresenter;
    private AssignedAdapter mAdapter;
    /**
     * Passed to AssignedAdapter in initAdapter; setDealData appends log entries here and then
     * notifies the adapter built from it.
     */
    private List<WorkOrderDealDetail.DataBean.OrderDealLogResultsBean> data = new ArrayList<>();
    private DownloadFilePresenter downloadFilePresenter;
    private AlertDialog mDownloadDialog;
    private TextView mTextView_Progress;
    private ProgressBar mProgress;
    /**
     * Set in invokeDownloadDialog and read by onComplete, onError and the cancel listener; it
     * stays null until the first download starts, so those handlers assume one has been started.
     */
    private File downloadFile;
    private OpenFileByIntentUtils openFileByIntentUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_deal_detail);

        ButterKnife.bind(this);
        tvTitle.setText("工单处理详情");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both presenters receive this activity, and attachView registers it for the WorkOrderView
        // and DownloadFileView callbacks; onDestroy later calls onStop on each.
        workOrderPresenter = new WorkOrderPresenter(this);
        workOrderPresenter.onCreate();
        workOrderPresenter.attachView(this);
        downloadFilePresenter = new DownloadFilePresenter(this);
        downloadFilePresenter.attachView(this);
        downloadFilePresenter.onCreate();

        initAdapter();

        // A missing extra yields -1, and that value is still sent to the presenter as the order
        // id.
        int orderId = getIntent().getIntExtra("orderId", -1);
        // The dialog opened here is closed by whichever of setDealData, loadError, setData or
        // stopRefresh the presenter invokes.
        LoadingDialogManager.getInstance().show(WorkOrderDealInfoActivity.this);
        workOrderPresenter.getOrderDealInfo(SPUtils.getString("token"), orderId);
    }

    private void initAdapter() {
        mAdapter = new AssignedAdapter(data);
        rvAssigned.setLayoutManager(new LinearLayoutManager(this));
        rvAssigned.setAdapter(mAdapter);
    }

    /**
     * This WorkOrderView callback carries a work-order list that this screen does not display, so
     * it only closes the loading dialog.
     */
    @Override
    public void setData(ListEntity<WorkOrderListBean>.ListBean<WorkOrderListBean> data) {
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void loadError(String errorMsg) {
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void setDealData(final WorkOrderDealDetail.DataBean data) {
        LoadingDialogManager.getInstance().dismiss();

        // The parameter shadows the field of the same name, so this.data is needed to reach the
        // adapter's list. addAll appends, so each delivery adds its logs after any already shown.
        this.data.addAll(data.getOrderDealLogResults());
        mAdapter.notifyDataSetChanged();
        if (data.getOrderRecordResult() != null) {
            llMessage.setVisibility(View.VISIBLE);
            tvConfirm.setText(data.getOrderRecordResult().getProcessingPersonName());
            // Maps the server's result code to display text, and an unknown code clears the field.
            // A switch on a String throws NullPointerException if getDealResult returns null.
            switch (data.getOrderRecordResult().getDealResult()) {
                case "ignore":
                    tvDealWay.setText("忽略");
                    break;
                case "replaceDev":
                    tvDealWay.setText("更换设备");
                    break;
                case "replaceUnit":
                    tvDealWay.setText("更换部件");
                    break;
                case "repairDevice":
                    tvDealWay.setText("维修设备");
                    break;
                case "repairUnit":
                    tvDealWay.setText("维修部件");
                    break;
                case "other":
                    tvDealWay.setText("其他");
                    break;
                default:
                    tvDealWay.setText("");
                    break;
            }
            tvMessage.setText(data.getOrderRecordResult().getRemark());
            tvFinishTime.setText(data.getOrderRecordResult().getCreateTime());
            // Without an attachment list the method stops here, leaving the thumbnails and the
            // video and audio icons without listeners.
            if (data.getOrderRecordResult().getDealPics() == null) {
                return;
            }
            // Both arrays always have two slots, and slots that are not filled stay null. The
            // click handlers below use that null to decide whether to open the viewer: with one
            // attachment, paths[1] stays null and tapping img2 does nothing.
            final String[] paths = new String[2];
            final String[] thumbUrls = new String[2];
            // Only the first two attachments become thumbnails, whatever their extension. With
            // three or more, the default branch still uses indices 0 and 1.
            switch (data.getOrderRecordResult().getDealPics().size()) {
                case 0:
                    break;
                case 1:
                    // The full-size URL goes into paths for the viewer, while Glide loads the
                    // smaller copy under the thumbnail/ segment and shows the error drawable if
                    // that fails.
                    paths[0] = Constant.BASE_URL + "total/order/" + data.getOrderRecordResult().getDealPics().get(0);
                    thumbUrls[0] = Constant.BASE_URL + "total/order/thumbnail/" + data.getOrderRecordResult().getDealPics().get(0);
                    Glide.with(this)
                            .load(thumbUrls[0])
                            .error(R.drawable.ic_error_laod)
                            .into(img1);
                    break;
                default:
                    paths[0] = Constant.BASE_URL + "total/order/" + data.getOrderRecordResult().getDealPics().get(0);
                    paths[1] = Constant.BASE_URL + "total/order/" + data.getOrderRecordResult().getDealPics().get(1);
                    thumbUrls[0] = Constant.BASE_URL + "total/order/thumbnail/" + data.getOrderRecordResult().getDealPics().get(0);
                    thumbUrls[1] = Constant.BASE_URL + "total/order/thumbnail/" + data.getOrderRecordResult().getDealPics().get(1);
                    Glide.with(this)
                            .load(thumbUrls[0])
                            .error(R.drawable.ic_error_laod)
                            .into(img1);
                    Glide.with(this)
                            .load(thumbUrls[1])
                            .error(R.drawable.ic_error_laod)
                            .into(img2);
                    break;
            }
            // PhotoViewDialog receives the whole two-slot array together with the index to start
            // from.
            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (paths[0] != null) {
                        new PhotoViewDialog(WorkOrderDealInfoActivity.this, paths, 0).show();
                    }
                }
            });
            img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (paths[1] != null) {
                        new PhotoViewDialog(WorkOrderDealInfoActivity.this, paths, 1).show();
                    }
                }
            });
            // Every attachment is scanned. Each match replaces the previous listener, so with two
            // mp4 entries the video icon plays the later one.
            for (int i = 0; i < data.getOrderRecordResult().getDealPics().size(); i++) {
                if (data.getOrderRecordResult().getDealPics().get(i).contains("mp4")) {
                    ivVideo.setImageResource(R.mipmap.icon_for_mp4);
                    // The loop index is copied to a final local because the anonymous listener can
                    // capture only effectively final values and must keep this iteration's index.
                    final int finalI = i;
                    ivVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent toMonitorPlayActivity = new Intent(WorkOrderDealInfoActivity.this, MonitorPlayActivity.class);
                            // The URL is built at click time, so it carries the token stored in
                            // SPUtils at that moment.
                            toMonitorPlayActivity.putExtra("urlFromWorkDetail", Constant.BASE_URL + "total/order/"
                                    + data.getOrderRecordResult().getDealPics().get(finalI)
                                    + "?loginToken=" + SPUtils.getString("token"));
                            startActivity(toMonitorPlayActivity);
                        }
                    });
                }
                // neither video nor picture: treated as audio
                if (!(data.getOrderRecordResult().getDealPics().get(i).contains("mp4") || data.getOrderRecordResult().getDealPics().get(i).contains("jpg")
                        || data.getOrderRecordResult().getDealPics().get(i).contains("jpeg") || data.getOrderRecordResult().getDealPics().get(i).contains("png"))) {
                    ivAudio.setImageResource(R.mipmap.icon_audio);
                    final int finalI1 = i;
                    ivAudio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent toMonitorPlayActivity = new Intent(WorkOrderDealInfoActivity.this, MonitorPlayActivity.class);
                            toMonitorPlayActivity.putExtra("urlFromWorkDetail", Constant.BASE_URL + "total/order/"
                                    + data.getOrderRecordResult().getDealPics().get(finalI1)
                                    + "?loginToken=" + SPUtils.getString("token"));
                            startActivity(toMonitorPlayActivity);
                        }
                    });
                }
            }
        } else {
            llMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the file directly when it is already in the download folder; otherwise it downloads
     * only after the user confirms. The name is appended to FIEL_DOWNLOAD_PATH without a
     * separator, so that path needs its own trailing one.
     */
    public void showDownloadTip(final String downloadUrl, final String fileName) {
        File file = new File(Constant.FIEL_DOWNLOAD_PATH + fileName);
        if (file.exists()) {
            openFile(file.getPath());
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("该文件未下载，是否立即下载？")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            invokeDownloadDialog(downloadUrl, fileName, Constant.FIEL_DOWNLOAD_PATH);
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    private void invokeDownloadDialog(final String downloadUrl, String filename, String path) {
        // Creates the whole folder chain first so the downloader has somewhere to write.
        File savePath = new File(path);
        if (!savePath.exists()) {
            savePath.mkdirs();
        }
        // This is assigned before the request starts because the completion, error and cancel
        // handlers all read the field.
        downloadFile = new File(path + filename);

        LoadingDialogManager.getInstance().show(this, "下载中...");

        // Cancelling the loading dialog deletes whatever partial file exists at the target path.
        LoadingDialogManager.getInstance().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                if (downloadFile.exists()) {
                    downloadFile.delete();
                }
            }
        });
        downloadFilePresenter.downloadFile(downloadUrl, filename, path);
    }

    /**
     * 打开文件
     *
     * @param filePath
     */
    public void openFile(String filePath) {
        openFileByIntentUtils = new OpenFileByIntentUtils(this);
        openFileByIntentUtils.openFile(filePath);
    }

    @Override
    protected void onDestroy() {
        // Each presenter's onStop runs before super.onDestroy, pairing with the onCreate calls
        // made at start-up.
        workOrderPresenter.onStop();
        downloadFilePresenter.onStop();
        super.onDestroy();
    }

    @Override
    public void stopRefresh() {
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void onComplete() {
        // The finished file is opened from downloadFile, so this relies on invokeDownloadDialog
        // having set it.
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(this, "下载完成，" + "文件保存在：" + Constant.FIEL_DOWNLOAD_PATH, Toast.LENGTH_SHORT).show();
        openFile(downloadFile.getPath());
    }

    @Override
    public void onNext(DownloadStatus downloadStatus) {

    }

    @Override
    public void onError(String error_message) {
        // A failed download leaves nothing behind, because any partial file at downloadFile is
        // deleted before the message appears.
        LoadingDialogManager.getInstance().dismiss();
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
        Toast.makeText(this, "下载出错：" + error_message, Toast.LENGTH_SHORT).show();
    }
}
