/*
 * Collects the result of handling one work order and uploads it. The user picks a handling type,
 * types the method, and attaches "before" and "after" photos, one video and one audio clip, while
 * a location fix is requested when the screen opens. Photos go into picArray and media paths into
 * mediaPath. Both are filled in onActivityResult, from the camera, album, recorder, picker or
 * trimmer screens launched by the dialogs. On upload, photos are compressed off the main thread
 * and then handed to WorkOrderProcessPresenter with the media, location, token and order id. The
 * presenter reports back through onSuccess or onError, which close the waiting dialog.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.presenter.WorkOrderProcessPresenter;
import com.garrora.universalthingssystem.http.view.WorkOrderProcessView;
import com.garrora.universalthingssystem.utils.BaiduMapHelper;
import com.garrora.universalthingssystem.utils.PermissionUtil;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.garrora.universalthingssystem.utils.SelectPhotoUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * Implements WorkOrderProcessView so the presenter can report the upload outcome back to this
 * screen.
 */
public class WorkOrderProcessActivity extends BaseActivity implements WorkOrderProcessView {


    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_menu)
    TextView tvMenu;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.txt_model)
    TextView txtModel;
    @BindView(R.id.edt_method)
    EditText edtMethod;
    @BindView(R.id.img_handle_before)
    ImageView imgHandleBefore;
    @BindView(R.id.img_handle_after)
    ImageView imgHandleAfter;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.img_audio)
    ImageView imgAudio;
    @BindView(R.id.btn_upload)
    Button btnUpload;


    /**
     * Set in onClick just before a video or audio dialog opens. Both recorders use permission
     * request code 0, so permissionGrant reads this flag to decide which recorder to start.
     */
    private boolean isVideo;
    /**
     * Absolute file paths of the chosen photos, in the order they were added. photoIndex only
     * picks which preview shows the image, so choosing the same slot twice appends a second path,
     * and no code here removes entries.
     */
    private List<String> picArray = new ArrayList<>();

    private WorkOrderProcessPresenter workOrderProcessPresenter;
    private ProgressDialog waitingDialog;
    /**
     * Kept so onDestroy can dispose the compression chain and stop its callbacks from touching
     * views of a destroyed activity.
     */
    private Disposable compressDisposable;
    /**
     * 0 means the "before" preview and 1 the "after" preview. It is set before the photo dialog
     * opens, because the camera and album results arrive later in onActivityResult.
     */
    private int photoIndex;


    /**
     * 媒体路径
     * [0]=video
     * [1]=audio
     */
    private String []mediaPath={"",""};
    /**
     * set by location
     */
    private LatLng latLng;
    /**
     * set by location
     */
    private String addr;
    /**
     * Created in initLocation and destroyed in onDestroy.
     */
    private BaiduMapHelper baiduMapHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_process);
        // Binding must come after setContentView, since the bound views only exist once the layout
        // is inflated.
        ButterKnife.bind(this);
        // The camera's output file outlives a process restart, so a photo taken then can be read.
        SelectPhotoUtils.restoreOutputImage(savedInstanceState);

        tvTitle.setText("工单处理详细");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        workOrderProcessPresenter = new WorkOrderProcessPresenter(this);
        // The presenter is created, started and given this view here, and stopped in onDestroy.
        workOrderProcessPresenter.onCreate();
        workOrderProcessPresenter.attachView(this);

        initWaitingDialog();

        // Location is requested as soon as the screen opens, so a fix can arrive before the user
        // presses upload.
        initLocation();
    }

    private void initLocation() {

        baiduMapHelper=new BaiduMapHelper(this);
        baiduMapHelper.initLocationClient();

        baiduMapHelper.setOnLocationListener(new BaiduMapHelper.OnLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {

                // A latitude of exactly 0 counts as a failed fix. A failed callback leaves latLng
                // and addr at whatever an earlier fix set, which is null if none has arrived.
                if (location != null && location.getLatitude() != 0) {

                    latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    addr = location.getAddrStr();

                }else{
                    Toast.makeText(WorkOrderProcessActivity.this,"获取定位失败，请尝试重新提交",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The listener is registered before locating starts, so the first result has a receiver.
        baiduMapHelper.startLocate();
    }

    private void initWaitingDialog() {
        waitingDialog = new ProgressDialog(this);
        // Cancelling only hides the dialog. The compression subscription is disposed only in
        // onDestroy, and the presenter call is not stopped here.
        waitingDialog.setCancelable(true);
    }

    public void dismissDialog() {
        // The isShowing check makes a second dismissal a no-op, for example when the user already
        // cancelled the dialog before onSuccess or onError arrives.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    /**
     * Has two paths. With no photos, it uploads at once and passes null instead of a file list.
     * Otherwise it compresses every photo with Luban on an io thread, then uploads the compressed
     * files on the main thread. In both paths mediaPath holds "" for a missing video or audio, and
     * orderId defaults to 0 when the intent has no extra.
     */
    private void compressor() {

        if(picArray.size()==0){


            waitingDialog.setMessage("正在上传...");
            waitingDialog.show();


            waitingDialog.show();
            // latLng and addr are the values from the latest successful location callback, or null
            // if none has come in yet.
            workOrderProcessPresenter.upLoad(mediaPath, null,
                    SPUtils.getString("token"), latLng, edtMethod.getText().toString(), addr, txtModel.getText().toString(), getIntent().getIntExtra("orderId", 0));

            return;
        }



        waitingDialog.setMessage("正在压缩图片...");
        waitingDialog.show();

        // Flowable.just emits the list once. The first observeOn moves the blocking compression
        // onto the io scheduler, and the second brings the result back to the main thread for the
        // dialog and the presenter call.
        compressDisposable = Flowable.just(picArray)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {

                        // Reads the picArray field, which is the same list object emitted above.
                        // get() compresses synchronously and returns one output file per input
                        // path.
                        List<File> files = Luban.with(WorkOrderProcessActivity.this).load(picArray).get();

                        return files;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        // The dialog stays open and only its message changes. onSuccess or onError
                        // closes it once the presenter reports.
                        waitingDialog.setMessage("正在上传...");

                        workOrderProcessPresenter.upLoad(mediaPath, files,
                                SPUtils.getString("token"), latLng, edtMethod.getText().toString(), addr, txtModel.getText().toString(), getIntent().getIntExtra("orderId", 0));

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // On a compression failure nothing is uploaded. The dialog closes and the
                        // error and file names are shown so the user can pick other photos.
                        dismissDialog();

                        Toast.makeText(WorkOrderProcessActivity.this,"图片压缩失败："+throwable.toString(),Toast.LENGTH_SHORT).show();
                        Toast.makeText(WorkOrderProcessActivity.this,"图片名："+getPicName(picArray),Toast.LENGTH_SHORT).show();
                    }
                });
    }



    /**
     * Joins the paths for the error toast, putting a comma after each one. For example,
     * ["a.jpg","b.jpg"] gives "a.jpg,b.jpg,". A null list and an empty list each return their own
     * fixed message.
     */
    public String getPicName(List<String> list) {

        String result = "";

        if (list == null)
            result = "图片列表为空";
        else {


            if (list.size() == 0) {
                result = "无图片";
            } else {

                for (int i = 0; i < list.size(); i++) {
                    result += list.get(i);
                    result += ",";
                }
            }

        }

        return result;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreOutputImage in onCreate, so the camera target path survives the
        // activity being recreated while the camera app is open.
        SelectPhotoUtils.saveOutputImage(outState);
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops a pending compression from calling the presenter after it has been
        // stopped.
        if (compressDisposable != null) {
            compressDisposable.dispose();
        }
        workOrderProcessPresenter.onStop();

        baiduMapHelper.onDestroy();
        super.onDestroy();
    }


    /**
     * A single handler for all clickable views, routed by view id.
     */
    @OnClick({R.id.img_handle_before, R.id.img_handle_after, R.id.img_video, R.id.img_audio, R.id.btn_upload,R.id.txt_model})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.txt_model:
                showListDialog();
                break;
            case R.id.img_handle_before:
                photoIndex = 0;
                showSelectPic();
                break;
            case R.id.img_handle_after:
                photoIndex = 1;
                showSelectPic();
                break;
            case R.id.img_video:
                isVideo = true;

                // An empty string in mediaPath[0] means no video yet. The first-select dialog is
                // then shown, which has no delete option.
                if(mediaPath==null||"".equals(mediaPath[0])){
                    showVideoFirstSelect();
                }else{
                    showVideoSelect();
                }

                break;
            case R.id.img_audio:
                isVideo = false;

                if(mediaPath==null||"".equals(mediaPath[1])){
                    showAudioFirstSelect();
                }else{
                    showAudioSelect();
                }
                break;
            case R.id.btn_upload:

                //如果edt为空就不操作
                if(edtMethod.length()!=0){
                    compressor();
                }else{
                    Toast.makeText(this,"请确保所有必填项都已经填写",Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    /**
     * The chosen label is written into txtModel. compressor later reads that text and sends it as
     * one of the upload arguments.
     */
    private void showListDialog() {
        final String[] items = { "忽略", "更换设备", "更换部件","维修设备","维修部件","其他" };
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(WorkOrderProcessActivity.this);
        listDialog.setTitle("处理方式");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
               txtModel.setText(items[which]);
            }
        });
        listDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on with permissionGrant, the same callback used when the permission
        // was requested.
        PermissionUtil.requestPermissionsResult(this, requestCode, permissions, grantResults, permissionGrant);
    }

    /**
     * Maps permission request codes to actions. Code 4 opens the camera for a photo, and code 0
     * starts the video or audio recorder according to isVideo.
     */
    private PermissionUtil.PermissionGrant permissionGrant = new PermissionUtil.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {

            switch (requestCode) {
                case 4:
                    /**
                     * 调用系统相机拍照,outputImage存储返回的照片
                     */
                    SelectPhotoUtils.takePhoto(WorkOrderProcessActivity.this);
                    break;
                case 0:
                    if (isVideo) {
                        //录像
                        Intent intent = new Intent(WorkOrderProcessActivity.this, VideoRecorderActivity.class);
                        // The recorder returns its file path through onActivityResult under
                        // TO_VIDEO_RECORD_ACTIVITY.
                        startActivityForResult(intent, TO_VIDEO_RECORD_ACTIVITY);

                    } else {
                        //录制音频
                        Intent intent = new Intent(WorkOrderProcessActivity.this, AudioRecorderActivity.class);
                        startActivityForResult(intent, TO_AUDIO_RECORD_ACTIVITY);
                    }
                    break;
            }


        }
    };


    /**
     * Taking a photo goes through a permission request with code 4. Choosing from the album opens
     * it directly without a permission request, and the third option just closes the dialog.
     */
    public void showSelectPic() {

        final String[] items = {"拍摄照片", "来自相册", "取消"};
        final NormalListDialog udialog = new NormalListDialog(WorkOrderProcessActivity.this, items);

        udialog.title("选择操作")//
                .layoutAnimation(null)
                .titleBgColor(ContextCompat.getColor(this, R.color.common_gray))
                .show();

        udialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        udialog.dismiss();
                        //调用相机
                        PermissionUtil.requestPermission(WorkOrderProcessActivity.this, 4, permissionGrant);
                        break;
                    case 1:
                        udialog.dismiss();
                        //打开相册
                        SelectPhotoUtils.openAlbum(WorkOrderProcessActivity.this);
                        break;
                    case 2:
                        udialog.dismiss();
                        break;

                }

            }
        });
    }

    /**
     * Request codes 11 to 15 for the recorder, picker and trimmer screens. onActivityResult treats
     * codes 1 and 2 as the camera and album results, so these codes stay clear of those two
     * values.
     */
    public static final int TO_VIDEO_RECORD_ACTIVITY = 11;
    public static final int TO_AUDIO_RECORD_ACTIVITY = 12;
    public static final int TO_SYSTEM_VIDEO_ACTIVITY = 13;
    public static final int TO_SYSTEM_AUDIO_ACTIVITY=14;
    public static final int TO_VIDEO_TRIMMER_ACTIVITY=15;

    /**
     * Shown while no video is attached. Recording goes through permission code 0 with isVideo
     * already true, and picking a file opens the system video picker.
     */
    public void showVideoFirstSelect() {
        final String[] items = {"拍摄", "来自文件", "取消"};
        final NormalListDialog udialog = new NormalListDialog(WorkOrderProcessActivity.this, items);

        udialog.title("选择操作")//
                .layoutAnimation(null)
                .titleBgColor(ContextCompat.getColor(this, R.color.common_gray))
                .show();

        udialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        udialog.dismiss();
                        //录像
                        PermissionUtil.requestPermission(WorkOrderProcessActivity.this, 0, permissionGrant);
                        break;
                    case 1:
                        udialog.dismiss();
                        //从文件选择
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent,TO_SYSTEM_VIDEO_ACTIVITY);
                        break;
                    case 2:
                        udialog.dismiss();
                        break;

                }

            }
        });


    }

    /**
     * Has the same options as the first-select dialog, plus delete at position 2, which moves
     * cancel to position 3. Delete clears mediaPath[0] to "" and restores the placeholder, so the
     * next tap opens the first-select dialog again.
     */
    public void showVideoSelect(){

        final String[] items = {"拍摄", "来自文件","删除", "取消"};
        final NormalListDialog udialog = new NormalListDialog(WorkOrderProcessActivity.this, items);

        udialog.title("选择操作")//
                .layoutAnimation(null)
                .titleBgColor(ContextCompat.getColor(this, R.color.common_gray))
                .show();

        udialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        udialog.dismiss();
                        //录像
                        PermissionUtil.requestPermission(WorkOrderProcessActivity.this, 0, permissionGrant);
                        break;
                    case 1:
                        udialog.dismiss();
                        //从文件选择
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent,TO_SYSTEM_VIDEO_ACTIVITY);
                        break;
                    case 2:
                        udialog.dismiss();
                        mediaPath[0]="";
                        imgVideo.setImageResource(R.drawable.ic_add_pic);
                        break;
                    case 3:
                        udialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Audio version of the first-select dialog. isVideo is false here, so permission code 0 starts
     * the audio recorder.
     */
    public void showAudioFirstSelect() {
        final String[] items = {"录制", "来自文件", "取消"};
        final NormalListDialog udialog = new NormalListDialog(WorkOrderProcessActivity.this, items);

        udialog.title("选择操作")//
                .layoutAnimation(null)
                .titleBgColor(ContextCompat.getColor(this, R.color.common_gray))
                .show();

        udialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        udialog.dismiss();
                        //录音
                        PermissionUtil.requestPermission(WorkOrderProcessActivity.this, 0, permissionGrant);
                        break;
                    case 1:
                        udialog.dismiss();
                        //从文件选择
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent,TO_SYSTEM_AUDIO_ACTIVITY);
                        break;
                    case 2:
                        udialog.dismiss();
                        break;

                }

            }
        });
    }

    /**
     * Audio version of showVideoSelect. Delete at position 2 empties mediaPath[1] and restores the
     * placeholder image.
     */
    public void showAudioSelect() {
        final String[] items = {"录音", "来自文件","删除", "取消"};
        final NormalListDialog udialog = new NormalListDialog(WorkOrderProcessActivity.this, items);

        udialog.title("选择操作")//
                .layoutAnimation(null)
                .titleBgColor(ContextCompat.getColor(this, R.color.common_gray))
                .show();

        udialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Like the first-select dialog, this option starts the audio recorder
                        // through permission request code 0.
                        udialog.dismiss();
                        //录音
                        PermissionUtil.requestPermission(WorkOrderProcessActivity.this, 0, permissionGrant);
                        break;
                    case 1:
                        udialog.dismiss();
                        //从文件选择
                        Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent2, TO_SYSTEM_AUDIO_ACTIVITY);
                        break;
                    case 2:
                        udialog.dismiss();
                        mediaPath[1]="";
                        imgAudio.setImageResource(R.drawable.ic_add_pic);
                        break;
                    case 3:
                        udialog.dismiss();
                        break;
                }

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only results with RESULT_OK are handled, so a cancelled screen leaves every photo and
        // media path unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                /**
                 * 拍照返回
                 */
                case 1:

                    // The camera result carries no data. The photo is read from
                    // SelectPhotoUtils.outputImage, the file path restored after a possible
                    // recreation.
                    String imgPath = SelectPhotoUtils.outputImage.getAbsolutePath();

                    Glide.with(this).load(imgPath).into(photoIndex == 0 ? imgHandleBefore : imgHandleAfter);
                    picArray.add(imgPath);

                    break;
                /**
                 * 相册返回
                 */
                case 2:

                    // An album result without a URI is ignored. The return ends the method, since
                    // nothing follows the switch.
                    if (data.getData() == null) {
                        return;
                    }

                    Glide.with(this).load(data.getData()).into(photoIndex == 0 ? imgHandleBefore : imgHandleAfter);
                    // The preview loads straight from the URI, but the list stores a resolved file
                    // path, because compression works on paths.
                    picArray.add(SelectPhotoUtils.getRealPathFromURI(this, data.getData()));

                    break;

                /**
                 * 录像页面返回
                 */
                case TO_VIDEO_RECORD_ACTIVITY:
                    //录像结果
                    mediaPath[0] = data.getStringExtra("videoSavePath");
                    // The recorder returns its saved file path in the "videoSavePath" extra.
                    Toast.makeText(this,"文件路径："+mediaPath[0],Toast.LENGTH_SHORT).show();

                    MediaMetadataRetriever mmr=new MediaMetadataRetriever();
                    mmr.setDataSource(mediaPath[0]);
                    // With no time argument, getFrameAtTime picks a representative frame to use as
                    // the thumbnail. The retriever is released right after, and the bitmap stays
                    // usable.
                    Bitmap bitmap=mmr.getFrameAtTime();
                    try {
                        mmr.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    imgVideo.setImageBitmap(bitmap);
                    break;

                /**
                 * 录音页面返回
                 */
                case TO_AUDIO_RECORD_ACTIVITY:
                    // The audio recorder returns its path in "audioSavePath". Only a fixed icon is
                    // shown, since audio has no frame.
                    mediaPath[1] = data.getStringExtra("audioSavePath");

                    Toast.makeText(this,"文件路径："+mediaPath[1],Toast.LENGTH_SHORT).show();
                    imgAudio.setImageResource(R.mipmap.icon_audio);
                    break;

                /**
                 *
                 * 系统视频结果
                 */
                case TO_SYSTEM_VIDEO_ACTIVITY: {

                    //判断时长
                    Cursor cursor=null;
                    // Declared outside the try so the finally block can close the cursor and
                    // release the retriever on every path.
                    MediaMetadataRetriever videoRetriever=null;

                    try {
                        Uri uri = data.getData();

                        // MediaStore.Images.Media.DATA is the shared MediaColumns data column, so
                        // it also names the file path of a video row.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        cursor = getContentResolver().query( uri, proj, null, null, null);
                        cursor.moveToFirst();

                        int index= cursor.getColumnIndex(proj[0]);

                        String videoPath= cursor.getString(index);
                        videoRetriever = new MediaMetadataRetriever();
                        videoRetriever.setDataSource(videoPath);

                        /**
                         * 时长大于15000毫秒时，跳转编辑
                         */
                        String duration = videoRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // The duration is a string of milliseconds. "20000" is over the limit and
                        // opens the trim prompt without setting mediaPath[0]. "15000" or a missing
                        // duration is accepted as it is.
                        if (duration!=null&&Long.parseLong(duration)>15000) {
                            // A final copy lets the click listener pass the path to the trimmer,
                            // whose result arrives under TO_VIDEO_TRIMMER_ACTIVITY.
                            final String path=videoPath;

                            new AlertDialog.Builder(this)
                                    .setMessage("该视频已超过15秒，请编辑后上传")
                                    .setPositiveButton("前往编辑", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(WorkOrderProcessActivity.this, VideoTrimmerActivity.class);
                                            intent.putExtra("video-file-path", path);
                                            startActivityForResult(intent, TO_VIDEO_TRIMMER_ACTIVITY);
                                            dialog.dismiss();
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                                    .show();


                        }else{
                            // A short enough video is attached directly, and its first
                            // representative frame becomes the thumbnail.
                            mediaPath[0] = videoPath;
                            imgVideo.setImageBitmap(videoRetriever.getFrameAtTime());
                        }

                    }catch (Exception e){
                        // Any failure, such as a null cursor, a missing column or an unreadable
                        // file, clears the video slot. That includes a video attached earlier, and
                        // the placeholder is shown again.
                        mediaPath[0] = "";
                        imgVideo.setImageResource(R.drawable.ic_add_pic);
                        Toast.makeText(this,"该视频文件出错,请选择其他视频",Toast.LENGTH_SHORT).show();

                    }finally {
                        // Runs on every branch, including the long-video prompt, because the
                        // prompt captured only the path and needs neither resource.
                        if(cursor!=null){
                            cursor.close();
                        }
                        if(videoRetriever!=null){
                            try {
                                videoRetriever.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    break;
                }
                case TO_SYSTEM_AUDIO_ACTIVITY:
                    Uri uri = data.getData();

                    String[] proj = {MediaStore.Images.Media.DATA};

                    // Uses the same path lookup as the video picker but without a try block or a
                    // duration check. The path goes into the audio slot and the icon replaces the
                    // placeholder.
                    Cursor cursor = getContentResolver().query( uri, proj, null, null, null);
                    cursor.moveToFirst();
                    int column_index= cursor.getColumnIndex(proj[0]);
                    mediaPath[1] = cursor.getString(column_index);
                    cursor.close();
                    imgAudio.setImageResource(R.mipmap.icon_audio);
                    break;
                case TO_VIDEO_TRIMMER_ACTIVITY:
                    //返回结果
                    mediaPath[0] = data.getStringExtra("videoTrimmerSavePath");
                    Toast.makeText(this,"文件路径："+mediaPath[0],Toast.LENGTH_SHORT).show();

                    MediaMetadataRetriever mediaMetadataRetriever=new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(mediaPath[0]);
                    Bitmap thumb=mediaMetadataRetriever.getFrameAtTime();
                    try {
                        mediaMetadataRetriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    imgVideo.setImageBitmap(thumb);
                    break;

            }
        }
    }


    @Override
    public void onSuccess() {
        dismissDialog();
        Toast.makeText(this, "成功", Toast.LENGTH_SHORT).show();
        // RESULT_OK is set before finish so the screen that launched this one can see that the
        // order was processed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError() {
        // On failure the screen stays open with all entered data kept, so pressing upload again
        // retries with the same input.
        dismissDialog();
        Toast.makeText(this, "失败", Toast.LENGTH_SHORT).show();
    }
}
