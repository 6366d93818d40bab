/*
 * Lets the user file a fault report for one inspected device, with the device's details and
 * location taken from the launching intent. A picture click records its slot in photoIndex and
 * opens a chooser. The camera option goes through a permission request (code 4) before
 * SelectPhotoUtils.takePhoto, while the album option opens at once. onActivityResult then shows
 * the chosen image in that slot's view and stores its path in picArray. Commit needs a remark,
 * shows a progress dialog and sends everything through InspectionAddPresenter, which answers
 * through inspectionAddSuccess or inspectionAddError; both close the dialog.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.AddInspectionResultEntity;
import com.garrora.universalthingssystem.http.entity.InspectionWorkListEntity;
import com.garrora.universalthingssystem.http.presenter.InspectionAddPresenter;
import com.garrora.universalthingssystem.http.view.InspectionAddView;
import com.garrora.universalthingssystem.utils.PermissionUtil;
import com.garrora.universalthingssystem.utils.SelectPhotoUtils;

import java.util.ArrayList;

/**
 * 巡检报修Activity
 */

public class InspectionReportActivity extends BaseActivity implements InspectionAddView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_pic_one)
    ImageView iv_pic_one;
    @BindView(R.id.iv_pic_two)
    ImageView iv_pic_two;
    @BindView(R.id.iv_pic_three)
    ImageView iv_pic_three;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_device_num)
    TextView tv_device_num;
    @BindView(R.id.tv_device_address)
    TextView tv_device_address;
    /**
     * One file path per photo slot, indexed the same way as imageViewList and photoIndex. Slots
     * the user never fills keep their initial value, and the whole three-element array is handed
     * to the presenter on commit.
     */
    private String[] picArray = {"", "", ""};  //用于保存图片路径
    /**
     * Filled in initView in the order one, two, three, so list index 1 is the second picture view
     * and matches picArray[1].
     */
    private ArrayList<ImageView> imageViewList;  //图片控件List
    /**
     * Set on a picture click before the chooser opens, and read in onActivityResult to pick the
     * slot to fill. It is written to the saved state, so a recreated activity keeps the slot.
     */
    private int photoIndex;  //当前点击添加图片控件索引
    private ProgressDialog loadingDialog;
    private InspectionAddPresenter presenter;

    /**
     * The device being reported. Its asset number and address fill the header, and its device ID
     * is sent on commit.
     */
    InspectionWorkListEntity.DataBean.ViewDataBean device;
    /**
     * Location passed in by the launching screen; its latitude and longitude go with the report.
     */
    private LatLng mCurrentLatLng;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the views are built, so a photo result that arrives after the activity
        // is recreated lands in the slot the user picked.
        if (savedInstanceState != null) {
            photoIndex = savedInstanceState.getInt("photoIndex", 0);
        }
        // The camera's output file outlives a process restart, so a photo taken then can be read.
        SelectPhotoUtils.restoreOutputImage(savedInstanceState);
        // The layout must be set and bound before initView, because initView writes into the bound
        // text views.
        setContentView(R.layout.activity_inspection_report);
        ButterKnife.bind(this);
        initView();
        initPresenter();
        initDialog();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putInt("photoIndex", photoIndex);
        SelectPhotoUtils.saveOutputImage(outState);
    }

    private void initDialog() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在报修...");
    }

    /**
     * Checked first so a callback that arrives when the dialog is not showing does nothing.
     */
    public void dissmissDialog() {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * PermissionUtil calls this for a granted request. Only code 4, the one the chooser's camera
     * option asks with, opens the camera; other codes are ignored.
     */
    private PermissionUtil.PermissionGrant permissionGrant = new PermissionUtil.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    SelectPhotoUtils.takePhoto(InspectionReportActivity.this);
                    break;
            }
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system's answer, together with permissionGrant, to PermissionUtil so the
        // matching grant callback can run.
        PermissionUtil.requestPermissionsResult(this, requestCode, permissions, grantResults, permissionGrant);
    }

    /**
     * The presenter gets this view attached before its own onCreate, so its callbacks have a
     * target when upload is called later.
     */
    public void initPresenter() {
        presenter = new InspectionAddPresenter(this);
        presenter.attachView(this);
        presenter.onCreate();
    }

    private void initView() {
        // The device extra is dereferenced on the next lines, so the launching intent must carry
        // inspectionDeviceInfo.
        device = (InspectionWorkListEntity.DataBean.ViewDataBean) getIntent().getSerializableExtra("inspectionDeviceInfo");
        mCurrentLatLng = (LatLng) getIntent().getParcelableExtra("currentLocation");
        tv_device_num.setText(device.getDevice().getAssetNo());
        tv_device_address.setText(device.getDevice().getAddr());
        tv_title.setText(R.string.inspection_report);
        imageViewList = new ArrayList<>();
        imageViewList.add(iv_pic_one);
        imageViewList.add(iv_pic_two);
        imageViewList.add(iv_pic_three);
    }


    /**
     * One handler serves the back button, all three pictures and commit; the wiring is done by the
     * binding class.
     */
    @OnClick({R.id.iv_back, R.id.iv_pic_one, R.id.iv_pic_two, R.id.iv_pic_three, R.id.btn_commit})
    public void MenuClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:  //返回
                finish();
                break;
                //点击图片
            case R.id.iv_pic_one:
                // Each picture sets its slot before the chooser opens, because onActivityResult
                // reads photoIndex later; a pick after tapping the second picture writes
                // picArray[1].
                photoIndex = 0;
                showSelectPic();
                break;
            case R.id.iv_pic_two:
                photoIndex = 1;
                showSelectPic();
                break;
            case R.id.iv_pic_three:
                photoIndex = 2;
                showSelectPic();
                break;
            case R.id.btn_commit:   //提交按钮

                // Only an exactly empty remark is rejected, so whitespace passes. Photos are
                // optional, and unfilled slots go to the presenter unchanged.
                if("".equals(et_remark.getText().toString())) {
                    Toast.makeText(this, "请输入备注信息！", Toast.LENGTH_SHORT).show();
                    return;
                }

                loadingDialog.show();
                // The device ID is turned into a string by concatenation, the report type is the
                // fixed value fault, and the coordinates come from the intent's location.
                presenter.upload("" + device.getDeviceID(), "fault", mCurrentLatLng.latitude, mCurrentLatLng.longitude, et_remark.getText().toString(), picArray);

                break;
        }
    }

        /**
         * Chooser rows by position: 0 takes a photo after a camera permission request, 1 opens the
         * album, and 2 only closes the dialog.
         */
        public void showSelectPic() {
        String[] items = {"拍摄照片", "来自相册", "取消"};
        final NormalListDialog udialog = new NormalListDialog(this, items);
        udialog.title("选择操作")
               .layoutAnimation(null)
              .titleBgColor(ContextCompat.getColor(this, R.color.common_gray)).show();

        udialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            switch (position) {
                                case 0:
                                    udialog.dismiss();
                                    // The camera is not started here; takePhoto runs from
                                    // permissionGrant once request 4 is granted.
                                    PermissionUtil.requestPermission(InspectionReportActivity.this,4, permissionGrant);
                                    break;

                                case 1:
                                    udialog.dismiss();
                                    SelectPhotoUtils.openAlbum(InspectionReportActivity.this);
                                    break;
                                case 2:
                                    udialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("###", "requestCode is " + requestCode + "::result is " + resultCode + "::data is" + data);
        // Cancelled or failed results are ignored, so the slot keeps its previous image and path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:  //回显拍照照片
                    // A camera result is read from the file SelectPhotoUtils.outputImage rather
                    // than from data, so that file's path is both displayed and stored.
                    String imagePath = SelectPhotoUtils.outputImage.getAbsolutePath();
                    Glide.with(this).load(imagePath).into(imageViewList.get(photoIndex));
                    picArray[photoIndex] = imagePath;
                    break;
                case 2:
                    //回显相册选择的图片
                    if (data.getData() == null) {
                        return;
                    }
                   // The view loads the URI directly, while picArray gets the file path that
                   // getRealPathFromURI resolves from it.
                   Glide.with(this).load(data.getData()).into(imageViewList.get(photoIndex));
                    picArray[photoIndex] = SelectPhotoUtils.getRealPathFromURI(this, data.getData());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void inspectionAddSuccess(AddInspectionResultEntity entity) {
        dissmissDialog();
        // The outcome depends on the exact server message. One message shows an out-of-range toast
        // and keeps the screen open; another counts as success. Any other message only closes the
        // progress dialog.
        if("不是有效巡检".equals(entity.getMsg())) {
            Toast.makeText(this, "不在巡检范围内！", Toast.LENGTH_SHORT).show();
        } else if("此次记录是有效巡检记录".equals(entity.getMsg())) {
            Toast.makeText(this, "报修成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // Tells the launching screen the report succeeded before this screen closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void inspectionAddError(String error) {
        // The screen stays open with its remark and photos, so commit can be pressed again.
        dissmissDialog();
        Toast.makeText(this, "巡检失败:" + error ,Toast.LENGTH_SHORT).show();
    }
}
