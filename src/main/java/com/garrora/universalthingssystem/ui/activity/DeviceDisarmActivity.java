/*
 * Collects a device disarm request and submits it: a time window, a required reason and up to two
 * optional photos, for the device id passed in the launching intent. Three pickers keep startTime,
 * endTime and totalMinute consistent: changing the start, the end or the duration recomputes the
 * others. Photos come from the camera or the gallery through onActivityResult and are stored in
 * two parallel slots, selectedPhotos and imgList, chosen by pickIndex. On submit, update
 * compresses the chosen photos off the main thread and doSubmit hands the times, reason and
 * multipart image parts to DeviceOperatePresenter. The presenter then calls operateSuccess, which
 * returns the window to the caller, or operateFailed.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.presenter.DeviceOperatePresenter;
import com.garrora.universalthingssystem.http.view.DeviceOperateView;
import com.garrora.universalthingssystem.ui.dialog.LoadingDialog;
import com.garrora.universalthingssystem.ui.widgets.DayTimePicker;
import com.garrora.universalthingssystem.utils.ColorUtil;
import com.garrora.universalthingssystem.utils.DateUtil;
import com.garrora.universalthingssystem.utils.ImageUtils;
import com.garrora.universalthingssystem.utils.StringUtils;
import com.garrora.universalthingssystem.utils.T;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class DeviceDisarmActivity extends BaseActivity implements DeviceOperateView {

    /**
     * Created anew by each update call; dismissing it re-enables the submit menu, so operateFailed
     * and the compression error path both rely on that listener.
     */
    private LoadingDialog loadDialog;
    /**
     * Target file for the camera capture; set by TakePhoto and read back in onActivityResult for
     * request code 1.
     */
    private File mOut;
    /**
     * Uri handed to the camera as EXTRA_OUTPUT; a file Uri below API 24, otherwise a FileProvider
     * content Uri for mOut.
     */
    public Uri origUri;
    /**
     * Two photo slots, one per thumbnail; an empty string marks an unused slot, and doSubmit
     * relies on that to pick which multipart parts to build.
     */
    private String[] selectedPhotos = {"", ""};
    /**
     * One-based index of the slot being edited (1 or 2); every access subtracts 1 to index
     * selectedPhotos and imgList.
     */
    private int pickIndex = 1;
    /**
     * Thumbnails in the same order as selectedPhotos, so index 0 is imgPicture1 and index 1 is
     * imgPicture2.
     */
    private List<ImageView> imgList;

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.txt_require_string_edit)
    TextView txtRequireStringEdit;
    @BindView(R.id.txt_reason)
    EditText txtReason;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.img_picture1)
    ImageView imgPicture1;
    @BindView(R.id.img_picture2)
    ImageView imgPicture2;
    @BindView(R.id.txt_startTime)
    TextView txtStartTime;
    @BindView(R.id.txt_endTime)
    TextView txtEndTime;
    @BindView(R.id.txt_disarmTime)
    TextView txtDisarmTime;
    @BindView(R.id.rl_startTime)
    RelativeLayout rlStartTime;
    @BindView(R.id.rl_endTime)
    RelativeLayout rlEndTime;
    @BindView(R.id.rl_disarmTime)
    RelativeLayout rlDisarmTime;

    /**
     * Falls back to 0 when the launching intent carries no "deviceID" extra.
     */
    private int deviceID;

    /**
     * Captured once in initData; the pickers only use its year to bound their range, so it is not
     * the check against the live clock that submit performs.
     */
    Date nowTime;
    Date startTime;
    Date endTime;

    /**
     * Length of the window in minutes, kept equal to endTime minus startTime by every picker so
     * the duration survives a change of start.
     */
    int totalMinute;

    DeviceOperatePresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_disarm);

        ButterKnife.bind(this);
        // The presenter needs the view attached before onCreate, and it reports back through
        // operateSuccess and operateFailed.
        mPresenter = new DeviceOperatePresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();

        initData();
        initListener();
    }

    private void initData() {
        deviceID = getIntent().getIntExtra("deviceID", 0);

        // The default start is three minutes in the future, so an immediate submit still passes
        // the "start not earlier than now" check. For example, opened at 10:00 the form shows
        // 10:03 to 10:33.
        startTime = DateUtil.plusMinute(new Date(), 3);
        nowTime = new Date();
        endTime = DateUtil.plusMinute(startTime, 30);
        txtStartTime.setText(DateUtil.toyyyyMMddHHmm(startTime));
        txtEndTime.setText(DateUtil.toyyyyMMddHHmm(endTime));

        // Matches the 30 minutes added to endTime above.
        totalMinute = 30;
        txtDisarmTime.setText(DateUtil.timesOfTwo(startTime, endTime));

        imgList = new ArrayList<>();
        imgList.add(imgPicture1);
        imgList.add(imgPicture2);

        textTitle.setText("设备撤防");
        txtRightMenu.setText(R.string.commit);
    }

    private void initListener() {
        rlStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateTimePicker picker = new DateTimePicker(DeviceDisarmActivity.this, 0);
                // Date.getYear is years since 1900, so the range runs from the current calendar
                // year to the next one.
                picker.setRange(nowTime.getYear() + 1900, nowTime.getYear() + 1901);
                // Date.getMonth is zero-based while the picker expects 1 to 12, hence the +1.
                picker.setSelectedItem(startTime.getYear() + 1900, startTime.getMonth() + 1, startTime.getDate(), startTime.getHours(), startTime.getMinutes());
                picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                    @Override
                    public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                        // The deprecated Date constructor takes year minus 1900 and a zero-based
                        // month, undoing the offsets applied when seeding the picker.
                        startTime = new Date(Integer.parseInt(year) - 1900, Integer.parseInt(month) - 1, Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute), 0);
                        // When compareTwoDays(endTime, startTime) holds, the current end is kept
                        // and only the duration is recomputed. Otherwise the end is pushed to
                        // start plus the previous totalMinute, so the window keeps its length.
                        if (DateUtil.compareTwoDays(endTime, startTime)) {
                            txtStartTime.setText(DateUtil.toyyyyMMddHHmm(startTime));
                            txtDisarmTime.setText(DateUtil.timesOfTwo(startTime, endTime));
                            totalMinute = DateUtil.minutesOfTwo(startTime, endTime);
                        } else {
                            // totalMinute is left unchanged here because the end is derived from
                            // it.
                            endTime = DateUtil.plusMinute(startTime, totalMinute);
                            txtStartTime.setText(DateUtil.toyyyyMMddHHmm(startTime));
                            txtEndTime.setText(DateUtil.toyyyyMMddHHmm(endTime));
                        }
                        picker.dismiss();
                    }
                });
                picker.show();
            }
        });

        rlEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateTimePicker picker = new DateTimePicker(DeviceDisarmActivity.this, 0);
                picker.setRange(nowTime.getYear() + 1900, nowTime.getYear() + 1901);
                picker.setSelectedItem(endTime.getYear() + 1900, endTime.getMonth() + 1, endTime.getDate(), endTime.getHours(), endTime.getMinutes());
                picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                    @Override
                    public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                        Date pickedEnd = new Date(Integer.parseInt(year) - 1900, Integer.parseInt(month) - 1, Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute), 0);
                        // A picked end is accepted only when compareTwoDays(pickedEnd, startTime)
                        // holds. Otherwise endTime keeps its old value and the user is asked for
                        // an end after the start.
                        if (DateUtil.compareTwoDays(pickedEnd, startTime)) {
                            endTime = pickedEnd;
                            txtDisarmTime.setText(DateUtil.timesOfTwo(startTime, endTime));
                            totalMinute = DateUtil.minutesOfTwo(startTime, endTime);
                            txtEndTime.setText(DateUtil.toyyyyMMddHHmm(endTime));
                        } else {
                            T.showShort(DeviceDisarmActivity.this, "选择的时间范围有误，请确保结束时间晚于开始时间");
                        }
                        picker.dismiss();
                    }
                });
                picker.show();
            }
        });

        rlDisarmTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeded with the current duration so the picker opens on the window already
                // shown.
                DayTimePicker picker = new DayTimePicker(DeviceDisarmActivity.this, totalMinute);
                picker.setOnPickerListener(new DayTimePicker.OnPickerListener() {
                    @Override
                    public void onPicked(int days, int hours, int minutes) {
                        // Folds the picked parts into minutes. For example, 1 day, 2 hours and 5
                        // minutes gives 1440 + 120 + 5 = 1565, and the end moves to start plus
                        // 1565 minutes.
                        totalMinute = days * 24 * 60 + hours * 60 + minutes;
                        endTime = DateUtil.plusMinute(startTime, totalMinute);
                        txtEndTime.setText(DateUtil.toyyyyMMddHHmm(endTime));
                        txtDisarmTime.setText(DateUtil.timesOfTwo(startTime, endTime));
                    }
                });
                picker.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the camera started by TakePhoto; the photo is read from mOut, not from
        // the returned intent.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (mOut != null) {
                Glide.with(this).load(mOut).into(imgList.get(pickIndex - 1));
                selectedPhotos[pickIndex - 1] = mOut.getAbsolutePath();
            } else {
                imgList.get(pickIndex - 1).setImageResource(R.drawable.ic_add_pic);
            }
        }

        // Request code 2 is the gallery started by OpenAlbum; the chosen content Uri is resolved
        // to a file path so it can later be compressed from disk.
        if (resultCode == RESULT_OK && requestCode == 2) {
            String imagePath = ImageUtils.getImageAbsolutePath(this, data.getData());
            if (imagePath != null) {
                Glide.with(this).load(imagePath).into(imgList.get(pickIndex - 1));
                selectedPhotos[pickIndex - 1] = imagePath;
            } else {
                // An unresolvable Uri only restores the placeholder image; the slot's stored path
                // is not touched here.
                imgList.get(pickIndex - 1).setImageResource(R.drawable.ic_add_pic);
            }
        }
    }

    @OnClick({R.id.img_picture1, R.id.img_picture2, R.id.txt_rightMenu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_picture1:
                pickIndex = 1;
                selectPhoto();
                break;
            case R.id.img_picture2:
                pickIndex = 2;
                selectPhoto();
                break;
            case R.id.txt_rightMenu:
                // The reason text is the only required field; the time checks run only after it is
                // filled.
                if (txtReason.length() != 0) {

                    //开始时间不能晚于结束时间
                    if (DateUtil.compareTwoDays(startTime, endTime)) {
                        T.showShort(this, "开始时间不能晚于结束时间");
                        return;
                    }

                    //开始时间不能早于当前系统时间
                    if (DateUtil.compareTwoDays(new Date(), startTime)) {
                        T.showShort(this, "开始时间不能早于当前系统时间");
                        return;
                    }

                    // All checks passed; update takes over the submit menu until the loading
                    // dialog is dismissed.
                    update();
                } else
                    T.showShort(this, "请确保所有必填项都已经填写");
                break;
        }
    }

    private void selectPhoto() {
        // The item positions 0 to 3 are the cases in the click handler below: camera, gallery,
        // clear the current slot, cancel.
        final String[] items = {"拍摄照片", "打开相册", "删除选中", getString(R.string.cancel)};
        final NormalListDialog dialog = new NormalListDialog(this, items);
        dialog.title("选择图片来源")
                .layoutAnimation(null)
                .titleBgColor(ColorUtil.sky_blue)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        TakePhoto();
                        dialog.dismiss();
                        break;
                    case 1:
                        OpenAlbum();
                        dialog.dismiss();
                        break;
                    case 2:
                        // Clearing sets the slot back to the empty-string marker so update skips
                        // it and doSubmit builds no part for it.
                        selectedPhotos[pickIndex - 1] = "";
                        imgList.get(pickIndex - 1).setImageResource(R.drawable.ic_add_pic);
                        dialog.dismiss();
                        break;
                    case 3:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    private void TakePhoto() {

        // Stays empty when external storage is not mounted, which the isEmpty check below turns
        // into an error toast.
        String imageDir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";

            File path = new File(imageDir);
            if (!path.exists()) {
                // 目录不存在则创建
                path.mkdirs();
            }
        }

        if (StringUtils.isEmpty(imageDir)) {
            Toast.makeText(this, "无法保存图片，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
            return;
        }

        // A per-second timestamp gives each capture its own "IMG_<timestamp>.jpg" name inside
        // DCIM/Camera.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";

        mOut = new File(imageDir, imageFileName);
        origUri = Uri.fromFile(mOut);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            origUri =
                    FileProvider.getUriForFile(this, this.getPackageName() + ".provider", mOut);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
        startActivityForResult(intent, 1);
    }


    private void OpenAlbum() {
        // Both branches start a chooser with request code 2, so onActivityResult handles either
        // source the same way.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            /* 开启Pictures画面Type设定为image */
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            /* 使用Intent.ACTION_GET_CONTENT这个Action */
            /* 取得相片后返回本画面 */
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
    }


    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void exit(View view) {
        finish();
    }

    private void update() {
        // Disabling the menu blocks a second submit while compression and upload run.
        txtRightMenu.setEnabled(false);
        txtRightMenu.setText("正在提交");
        loadDialog = new LoadingDialog(this, "正在压缩图片");
        loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                txtRightMenu.setEnabled(true);
                txtRightMenu.setText(R.string.commit);
            }
        });
        loadDialog.show();

        // Collects the non-empty slots in slot order, so only chosen photos are compressed and
        // sent.
        List<String> uploadPhotos = new ArrayList<>();
        for (int i = 0; i < selectedPhotos.length; i++)
            if (!selectedPhotos[i].equals("") && selectedPhotos[i] != null)
                uploadPhotos.add(selectedPhotos[i]);

        if (uploadPhotos.size() > 0) {
            // observeOn(Schedulers.io()) moves the map step, and so Luban's blocking compression,
            // off the main thread; the second observeOn brings the result back for the dialog and
            // presenter calls.
            Flowable.just(uploadPhotos)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(List<String> list) throws Exception {
                            return Luban.with(DeviceDisarmActivity.this).load(list).get();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> fileList) throws Exception {
                            loadDialog.setContent("上传图片");
                            doSubmit(fileList);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // When compression fails, the dialog is dismissed, which enables the
                            // submit button again, and the user is told; nothing is sent.
                            throwable.printStackTrace();
                            loadDialog.dismiss();
                            T.showShort(DeviceDisarmActivity.this, "图片压缩失败，未提交");
                        }
                    });
        } else {
            // With no photos there is nothing to compress, so the request is sent at once with an
            // empty file list.
            doSubmit(new ArrayList<File>());
        }

    }


    /**
     * fileList holds compressed files in the order update collected the non-empty slots, which is
     * why the slot-two-only case below reads index 0.
     */
    private void doSubmit(List<File> fileList) {
        loadDialog.setContent("正在提交内容");

        MultipartBody.Part body1 = null, body2 = null;
        // Only slot one set gives body1 from fileList[0]; only slot two set gives body2 from
        // fileList[0]; both set gives fileList[0] and fileList[1]. Neither set leaves both parts
        // null. Every part uses the same form field "files".
        if (selectedPhotos[0] != "" && selectedPhotos[1] != "") {
            body1 = MultipartBody.Part.createFormData("files", fileList.get(0).getName(), RequestBody.create(MediaType.parse("image/jpg"), fileList.get(0)));
            body2 = MultipartBody.Part.createFormData("files", fileList.get(1).getName(), RequestBody.create(MediaType.parse("image/jpg"), fileList.get(1)));
        } else if (selectedPhotos[0] != "" && selectedPhotos[1] == "") {
            body1 = MultipartBody.Part.createFormData("files", fileList.get(0).getName(), RequestBody.create(MediaType.parse("image/jpg"), fileList.get(0)));
        } else if (selectedPhotos[0] == "" && selectedPhotos[1] != "") {
            body2 = MultipartBody.Part.createFormData("files", fileList.get(0).getName(), RequestBody.create(MediaType.parse("image/jpg"), fileList.get(0)));
        }

        // Start and end are sent as strings from DateUtil.toyyyyMMddHHmmss, along with the reason
        // text and the two optional parts.
        mPresenter.deviceDisarm(deviceID, DateUtil.toyyyyMMddHHmmss(startTime), DateUtil.toyyyyMMddHHmmss(endTime),
                txtReason.getText().toString(), body1, body2);
    }

    @Override
    public void operateSuccess() {
        // The caller gets the submitted window back as the "startTime" and "endTime" extras, in
        // the same format that was sent to the presenter.
        Intent intent = new Intent();
        intent.putExtra("startTime", DateUtil.toyyyyMMddHHmmss(startTime));
        intent.putExtra("endTime", DateUtil.toyyyyMMddHHmmss(endTime));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void operateFailed(String msg) {
        // Dismissing the dialog fires its dismiss listener, which re-enables the submit menu so
        // the user can retry.
        loadDialog.dismiss();
        T.showShort(this, msg);
    }
}
