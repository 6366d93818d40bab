/*
 * Builds the user menu screen: it shows the stored account name and avatar, and its tiles open
 * other activities. Tapping the avatar offers camera or gallery. The chosen image comes back to
 * onActivityResult with request code 1 (camera) or 2 (gallery) and goes to startActionCrop. The
 * crop result (code 0) is sent by uploadNewPhoto through MenuPresenter, which answers through the
 * MenuView callbacks. getUploadTempFile stores the crop target in protraitPath/protraitFile before
 * the crop starts, and uploadNewPhoto reads it afterwards, so a crop has to be started before an
 * upload can succeed.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.Constant;
import com.garrora.universalthingssystem.http.presenter.MenuPresenter;
import com.garrora.universalthingssystem.http.view.MenuView;
import com.garrora.universalthingssystem.ui.activity.AlarmActivity;
import com.garrora.universalthingssystem.ui.activity.InspectionManageActivity;
import com.garrora.universalthingssystem.ui.activity.PersonActivity;
import com.garrora.universalthingssystem.ui.activity.QRCodeScanLoginActivity;
import com.garrora.universalthingssystem.ui.activity.WorkManageActivity;
import com.garrora.universalthingssystem.ui.widgets.CircleImageView;
import com.garrora.universalthingssystem.utils.FileUtils;
import com.garrora.universalthingssystem.utils.ImageUtils;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.garrora.universalthingssystem.utils.StringUtils;
import com.garrora.universalthingssystem.utils.T;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements MenuView so the presenter attached in initPresenter can report the upload outcome
 * back to this fragment.
 */
public class MenuFragment extends Fragment implements MenuView {
    @BindView(R.id.ll_inspection_manage)
    LinearLayout ll_inspection_manage;
    @BindView(R.id.ll_menu)
    LinearLayout ll_menu;
    @BindView(R.id.iv_person_photo)
    CircleImageView ivPersonPhoto;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ll_scan_login)
    LinearLayout ll_scan_login;

    /**
     * Holds the binding from the second ButterKnife.bind call in onCreateView; onDestroyView
     * releases it.
     */
    Unbinder unbinder;


    public static final int REQUEST_IMAGE = 112;
    /**
     * Passed to requestPermissions when the camera permission is missing at the moment the user
     * picks the camera item.
     */
    private static final int REQUEST_CAMERA = 11;//(自定义的)处理照相机拍照权限获取回调
    private static String[] PERMISSIONS_CAMERA = {//权限值
            Manifest.permission.CAMERA
    };

    /**
     * Written by getUploadTempFile when a crop is started and read by uploadNewPhoto; while it is
     * still null, uploadNewPhoto only shows the failure toast.
     */
    private String protraitPath;//头像的本地路径
    private File protraitFile;//图标文件
    private Bitmap protraitBitmap;//新的头像对象
    //存放裁剪后头像的文件夹目录
    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SmartCovers/UserIcon/";
    /**
     * File Uri given to the crop activity as EXTRA_OUTPUT, so the cropped image lands at
     * protraitPath.
     */
    private Uri cropUri;//裁切后的Uri
    /**
     * Set by TakePhoto to the Uri handed to the camera, and passed to startActionCrop when request
     * code 1 returns.
     */
    public Uri origUri;//原来的Uri
    private File mOut;//拍照时返回的图片
    private MenuPresenter menuPresenter;

    public MenuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app can cause this fragment to be recreated; restoring mOut and origUri lets
        // request code 1 still crop the photo that was just taken instead of receiving null.
        if (savedInstanceState != null) {
            String outPath = savedInstanceState.getString("mOut");
            if (outPath != null) {
                mOut = new File(outPath);
            }
            origUri = savedInstanceState.getParcelable("origUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved because File is not put into the Bundle; origUri is Parcelable
        // and is stored directly.
        if (mOut != null) {
            outState.putString("mOut", mOut.getAbsolutePath());
        }
        outState.putParcelable("origUri", origUri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        // init reads tvAccount and ivPersonPhoto, so it has to run after the views are bound.
        ButterKnife.bind(this, view);
        init();
        initPresenter();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initPresenter() {
        // The presenter gets onCreate first and then attachView(this), so its callbacks reach this
        // fragment.
        menuPresenter = new MenuPresenter(getActivity());
        menuPresenter.onCreate();
        menuPresenter.attachView(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so backing out of the camera, gallery or crop
        // changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0://裁剪完成
                    uploadNewPhoto();//上传的是裁切过后的
                    break;
                case 1://照相的本地存储为File，这边只是用Uri接收
                    // The camera wrote the full image to mOut, so the crop reads that file, and
                    // origUri decides the crop output's extension.
                    startActionCrop(mOut, origUri);//裁剪拍摄后的照片
                    break;
                case 2://选图
                    // The gallery returns a content Uri; getRealPathFromURI turns it into a file
                    // path so getImageContentUri can look it up again in MediaStore.
                    startActionCrop(new File(getRealPathFromURI(data.getData())), data.getData());//裁剪选取后的照片
                    break;
                default:
                    break;
            }
        }
    }

    private void init() {
        // Reads the account name and the avatar file name stored under the SPUtils keys "useName"
        // and "headPicName".
        tvAccount.setText(SPUtils.getString("useName"));
        // The avatar URL is BASE_URL + "total/user/" + headPicName, for example name "a.png" gives
        // BASE_URL + "total/user/a.png"; the placeholder image shows while it loads and if the
        // load fails.
        Glide.with(getContext())
                .load(Constant.BASE_URL + "total/user/" + SPUtils.getString("headPicName"))
                .error(R.drawable.ic_user_icon_null)
                .placeholder(R.drawable.ic_user_icon_null)
                .into(ivPersonPhoto);
    }

    /**
     * 菜单点击
     *
     * @param view
     */
    @OnClick({R.id.ll_inspection_manage, R.id.ll_alarm_manage, R.id.ll_work_list, R.id.ll_person, R.id.iv_person_photo, R.id.ll_menu, R.id.ll_screen_monitor, R.id.ll_count, R.id.ll_scan_login})
    public void MenuClick(View view) {
        // ll_menu is listed in @OnClick but has no case here, so clicking it does nothing.
        switch (view.getId()) {
            case R.id.iv_person_photo://头像
                setHeadPortrait();
                break;
            case R.id.ll_person://个人信息
                startActivity(new Intent(getActivity(), PersonActivity.class));
                break;
            case R.id.ll_alarm_manage://报警管理
                startActivity(new Intent(getActivity(), AlarmActivity.class));
                break;
            case R.id.ll_work_list://工作列表
                startActivity(new Intent(getActivity(), WorkManageActivity.class));
                break;
            case R.id.ll_screen_monitor://大屏监控
                // These two tiles only show a toast and open no screen.
                Toast.makeText(getActivity(), "该功能暂未开通，敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_count://数据统计
                Toast.makeText(getActivity(), "该功能暂未开通，敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_scan_login://扫码登录
                startActivity(new Intent(getActivity(), QRCodeScanLoginActivity.class));
                break;
            case R.id.ll_inspection_manage://巡检管理
                startActivity(new Intent(getActivity(), InspectionManageActivity.class));
                break;
        }
    }


    //   1 .根据Uri获取文件路径
    public String getRealPathFromURI(Uri contentUri) {
        String result;
        // Queries the Uri with all columns; the file path comes from the DATA column of the first
        // row.
        Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            // Falls back to the Uri's own path when the provider gives no cursor, has no DATA
            // column, or returns no rows; a file Uri for "/sdcard/x.jpg" thus yields
            // "/sdcard/x.jpg".
            result = (idx >= 0 && cursor.moveToFirst()) ? cursor.getString(idx) : contentUri.getPath();
            cursor.close();
        }
        return result;
    }

    //   2..裁剪图片的方法
    public void startActionCrop(File dataFile, Uri uri) {
        // Asks a crop activity for a square (1:1) image scaled to 200x200; its result comes back
        // to onActivityResult as request code 0.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(getImageContentUri(getActivity(), dataFile), "image/*");
        // The output target comes from getUploadTempFile and is null when external storage is not
        // mounted.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUploadTempFile(uri));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);// 去黑边
        intent.putExtra("scaleUpIfNeeded", true);// 去黑边
        startActivityForResult(intent, 0);
    }

    //创建裁剪后头像的保存文件
    private Uri getUploadTempFile(Uri uri) {
        String storageState = Environment.getExternalStorageState();
        // Creates the avatar folder only when external storage is mounted; otherwise it shows a
        // toast and returns null.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {//检查是否有SD卡
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            Toast.makeText(getContext(), "无法保存上传的头像，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
            return null;
        }
        new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // The extension of the source image decides the output name: a source ending in ".png"
        // gives "myIcon.png", and an empty format gives "myIcon.jpg".
        String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        String fileFormat = FileUtils.getFileFormat(thePath);

        //取不到原格式时用jpg
        String imageName = "myIcon." + (StringUtils.isEmpty(fileFormat) ? "jpg" : fileFormat);
        // The name is fixed apart from the extension, so each new crop with the same format
        // overwrites the previous avatar file.
        protraitPath = FILE_SAVEPATH + imageName;//以原格式来命名
        protraitFile = new File(protraitPath);
        cropUri = Uri.fromFile(protraitFile);
        return cropUri;
    }

    //   3 .转换 content:// uri
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Finds the MediaStore row whose DATA column equals the file's absolute path, fetching
        // only its _ID.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // With no matching row, an existing file is inserted into MediaStore and the new row's
            // Uri is returned; a missing file yields null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


    private void setHeadPortrait() {
        // Item positions map to the switch below: 0 takes a photo, 1 opens the gallery, 2 only
        // closes the dialog.
        final String[] stringItems = {"优雅自拍", "打开相册", "原来的好"};
        final NormalListDialog dialog = new NormalListDialog(getContext(), stringItems);
        dialog.title("更换头像吗").layoutAnimation(null).titleBgColor(Color.parseColor("#666666")).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        int permission1 = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);//检查照相权限
                        // Without camera permission this tap only requests it, and the user must
                        // pick the item again once it is granted.
                        if (permission1 != PackageManager.PERMISSION_GRANTED) {
                            // 未授权的情况，申请
                            MenuFragment.this.requestPermissions(PERMISSIONS_CAMERA, REQUEST_CAMERA);
                            } else {
                            TakePhoto();
                        }
                        dialog.dismiss();
                        break;
                    case 1:
                        OpenAlbum();
                        dialog.dismiss();
                        break;
                    case 2:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and detaches the click listeners; any later use of ivPersonPhoto
        // or tvAccount meets null.
        unbinder.unbind();
    }

    /**
     * 调用照相机，做头像的拍照和修改
     */
    private void TakePhoto() {
        // Stays empty unless external storage is mounted, and the check below turns an empty path
        // into an early return with a toast.
        String takePhotoPath = "";
        String storageState = Environment.getExternalStorageState();
        //只有SD卡成功挂载了，才能保存
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            takePhotoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            File floder = new File(takePhotoPath);
            if (!floder.exists()) {
                floder.mkdirs();
            }
        }
        if (StringUtils.isEmpty(takePhotoPath)) {
            Toast.makeText(getContext(), "无法保存照片，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
            return;
        }

        //用当前时间给取得的图片命名
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // The file name is "IMG_" plus a yyyyMMddHHmmss timestamp plus ".jpg", so photos taken in
        // different seconds get distinct files.
        String name = "IMG_" + timeStamp + ".jpg";
        mOut = new File(takePhotoPath, name);
        Uri uriForFile = Uri.fromFile(mOut);

        //获取拍照后未压缩的Uri
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        if (Build.VERSION.SDK_INT >= 24) {
            //第二个参数authority需与AndroidManifest.xml中<provider/>的android:authorities的值保持一致
            uriForFile = FileProvider.getUriForFile(getContext(), "com.garrora.universalthingssystem.provider", mOut);
        }
        // Saved so that request code 1 can pass the same Uri to startActionCrop.
        origUri = uriForFile;//原图的保存路径
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        //拍照返回后在onActivityResult中裁剪
        startActivityForResult(takeIntent, 1);
    }


    /**
     * 打开相册选择头像
     */
    private void OpenAlbum() {
        Intent intent = null;
        // 首先发出广播告诉系统更新相册
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + FILE_SAVEPATH)));
        // Below API 19 it uses ACTION_GET_CONTENT, otherwise ACTION_PICK over external images;
        // both return as request code 2.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
    }

    /**
     * 修改头像时，将裁剪后的图片上传，并把缩略图显示到头像上
     */
    private void uploadNewPhoto() {
        // 获取头像缩略图，上传的时候用
        if (!StringUtils.isEmpty(protraitPath) && protraitFile.exists()) {
            // Loads a 200x200 thumbnail to show in the avatar view; the full cropped file is what
            // gets uploaded.
            protraitBitmap = ImageUtils.loadImgThumbnail(protraitPath, 200, 200);
            File file = new File(protraitPath);
            // Sends the user id as plain text; if no "userId" is stored it falls back to -1, sent
            // as "-1".
            RequestBody uid = RequestBody.create(
                    MediaType.parse("text/plain"), SPUtils.getInt("userId", -1) + "");
            final RequestBody image = RequestBody.create(
                    MediaType.parse("image/jpg"), file);

            // The image goes in as the multipart field "file" under the file's own name, for
            // example "myIcon.jpg".
            final MultipartBody.Part imageyppe = MultipartBody.Part.createFormData(
                    "file", file.getName(), image);
            //上传头像
            menuPresenter.upLoadHeadPortrait(uid, imageyppe);
        } else {
            Toast.makeText(getContext(), "图像不存在，上传失败", Toast.LENGTH_LONG).show();
        }
        // 显示到头像
        if (protraitBitmap != null) {
            // The thumbnail is shown right away, before the server has confirmed the upload.
            try {
                //设置成缩略图
                ivPersonPhoto.setImageBitmap(protraitBitmap);
            } catch (Exception ex) {
                Log.e("File2", "" + ex.getMessage());
                Toast.makeText(getContext(), "图像不存在，上传失败", Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public void onUploadHeadPortraitSuccess() {
        // Called by MenuPresenter once the avatar upload succeeds.
        T.show(getActivity(), "头像上传成功", Toast.LENGTH_SHORT);
    }

    @Override
    public void onUploadHeadPortraitFailed() {
        // Called by MenuPresenter when the avatar upload fails.
        T.show(getActivity(), "头像上传失败", Toast.LENGTH_SHORT);
    }
}
