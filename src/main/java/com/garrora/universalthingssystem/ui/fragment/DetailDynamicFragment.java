/*
 * Shows one dynamic device's details inside DeviceDetailsActivity. onViewCreated asks
 * DeviceDetailPresenter for the device named by the deviceID argument, and onDynamicDetailSuccess
 * fills the fixed rows, the channel list, generated rows for device numbers and properties, and a
 * photo grid. That same callback collects the device type's enum keys and asks
 * GetAllEnumTypesPresenter for their names, and onGetEnumSuccess then appends one row per enum
 * after the rows already built. The latest response is kept in data and feeds the click handlers,
 * the reinstall launches and the state callback.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.Constant;
import com.garrora.universalthingssystem.http.entity.DeviceDetailDynamic;
import com.garrora.universalthingssystem.http.entity.GetAllTypeEnumEntity;
import com.garrora.universalthingssystem.http.presenter.DeviceDetailPresenter;
import com.garrora.universalthingssystem.http.presenter.GetAllEnumTypesPresenter;
import com.garrora.universalthingssystem.http.presenter.ReInstallPresenter;
import com.garrora.universalthingssystem.http.view.DynamicDetailView;
import com.garrora.universalthingssystem.http.view.GetAllEnumTypeView;
import com.garrora.universalthingssystem.http.view.OnOperateCallback;
import com.garrora.universalthingssystem.ui.activity.BleOpenOutCoverKeyNoActivity;
import com.garrora.universalthingssystem.ui.activity.CheckPathActivity;
import com.garrora.universalthingssystem.ui.activity.DeviceDetailsActivity;
import com.garrora.universalthingssystem.ui.activity.DeviceHeartHistoryActivity;
import com.garrora.universalthingssystem.ui.activity.MonitorPlayActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallDynamicActivity;
import com.garrora.universalthingssystem.ui.activity.ReInstallNormalActivity;
import com.garrora.universalthingssystem.ui.adapter.DetailPicListAdapter;
import com.garrora.universalthingssystem.ui.adapter.DynamicChannelListAdapter;
import com.garrora.universalthingssystem.ui.dialog.PhotoViewDialog;
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;
import com.garrora.universalthingssystem.utils.DateUtil;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DetailDynamicFragment extends Fragment implements DynamicDetailView, OnOperateCallback, GetAllEnumTypeView {
    /**
     * Argument key for the device id; newInstance writes it and onViewCreated reads it back.
     */
    private static final String DEVICE_ID = "deviceID";


    @BindView(R.id.item_detail_asset)
    DetailLinearView itemDetailAsset;
    @BindView(R.id.item_detail_person)
    DetailLinearView itemDetailPerson;
    @BindView(R.id.item_detail_area)
    DetailLinearView itemDetailArea;
    @BindView(R.id.item_detail_longitude)
    DetailLinearView itemDetailLongitude;
    @BindView(R.id.item_detail_latitude)
    DetailLinearView itemDetailLatitude;
    @BindView(R.id.item_detail_location)
    DetailLinearView itemDetailLocation;
    @BindView(R.id.item_detail_manager)
    DetailLinearView itemDetailManager;
    @BindView(R.id.item_detail_phone)
    DetailLinearView itemDetailPhone;
    @BindView(R.id.item_device_state)
    DetailLinearView itemDetailState;
    @BindView(R.id.item_detail_create_time)
    DetailLinearView itemCreateTime;
    @BindView(R.id.item_detail_remark)
    DetailLinearView itemDetailRemark;
    @BindView(R.id.item_device_name)
    DetailLinearView itemDeviceName;
    @BindView(R.id.ll_check_path)
    LinearLayout ll_check_path;
    @BindView(R.id.tv_check_device_path)
    TextView tv_check_device_path;
    @BindView(R.id.item_heart_time)
    DetailLinearView itemHeartTime;
    @BindView(R.id.item_camera)
    DetailLinearView itemCamera;
    @BindView(R.id.item_monitor)
    DetailLinearView mItemMonitor;
    @BindView(R.id.rv_channel_list)
    RecyclerView rvChannelList;
    @BindView(R.id.txt_heart_history)
    TextView txtHeartHistory;
    @BindView(R.id.item_environment_state)
    DetailLinearView itemEnvironmentState;
    @BindView(R.id.ll_item_container)
    LinearLayout ll_item_container;
    @BindView(R.id.ll_pic_container)
    LinearLayout ll_pic_container;
    @BindView(R.id.rv_pic_list)
    RecyclerView rv_pic_list;
    private static final String TAG = "DetailNormalFragment";
    /**
     * Taken from the arguments, or -1 when the key is absent; updateDetail reloads with this id.
     */
    private int deviceID;
    private DeviceDetailPresenter mPresenter;
    /**
     * Receives the device state after each successful load; while it is null that step is skipped.
     */
    DeviceStateCallBack mCallBack;
    /**
     * Holds the latest response's videoID when it is positive, otherwise 0; the monitor row click
     * sends it on.
     */
    private int videoID;
    /**
     * Flattened channels of every channelDatas entry; replaced by a new list on each load.
     */
    private List<DeviceDetailDynamic.DataBean.ChannelDatasBean.ChannelsBean> channels;
    private DynamicChannelListAdapter adapter;
    /**
     * Set only for outerCoverKey devices, and then holds the value of the last property in
     * propertysConfig, because the loop overwrites it for every property.
     */
    private String outCoverKeyId;
    private GetAllEnumTypesPresenter mGetAllEnumTypePresenter;
    /**
     * Enum keys taken from enumsConfig and sent to the enum request at the end of each load;
     * rebuilt only when enumsConfig is present.
     */
    private ArrayList<String> getEnumsParams;
    /**
     * Collection unit id sent to CheckPathActivity; set to the last key the collectionUnitID
     * iterator yields.
     */
    private int unitId;

    private ReInstallPresenter mReInstallPresenter;

    public DetailDynamicFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the id in the arguments so that it is read again in onViewCreated.
     */
    public static DetailDynamicFragment newInstance(int deviceId) {
        DetailDynamicFragment fragment = new DetailDynamicFragment();
        Bundle args = new Bundle();
        args.putInt(DEVICE_ID, deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setmCallBack(DeviceStateCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new DeviceDetailPresenter(getActivity());
        mPresenter.attachDynamicView(this);
        mPresenter.onCreate();
        mGetAllEnumTypePresenter = new GetAllEnumTypesPresenter(getActivity());
        mGetAllEnumTypePresenter.attachView(this);
        mGetAllEnumTypePresenter.onCreate();
    }

    Unbinder unbinder;
    /**
     * Starts as an empty entity so the click guards and the reinstall launches have an object
     * before the first response replaces it.
     */
    DeviceDetailDynamic data = new DeviceDetailDynamic();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The channel adapter is built here on an empty list, and onDynamicDetailSuccess later
        // swaps in the real data.
        View heartView = inflater.inflate(R.layout.fragment_detail_normal, container, false);
        unbinder = ButterKnife.bind(this, heartView);
        channels = new ArrayList<>();
        adapter = new DynamicChannelListAdapter(channels);
        rvChannelList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChannelList.setAdapter(adapter);
        return heartView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The request starts only once the bound views exist, because the success callback
            // writes into them.
            deviceID = getArguments().getInt(DEVICE_ID, -1);
            mPresenter.getDeviceDetailDynamic(deviceID);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the presenter onCreate calls made in onCreate.
        mPresenter.onStop();
        mGetAllEnumTypePresenter.onStop();
    }

    /**
     * Sends the current data and the host activity's deviceName extra to ReInstallNormalActivity,
     * and needs the fragment to be attached, since getActivity() is dereferenced.
     */
    public void gotoReInstall() {
        Intent intent = new Intent(getActivity(), ReInstallNormalActivity.class);
        intent.putExtra("deviceDetail", data);
        intent.putExtra("deviceName", getActivity().getIntent().getStringExtra("deviceName"));
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.item_monitor, R.id.ll_check_path, R.id.txt_heart_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_heart_history:
                // Skips the launch until a response has filled data.data.device, because the
                // placeholder entity has none.
                if (data.data == null || data.data.device == null) break;
                Intent intent1 = new Intent(getContext(), DeviceHeartHistoryActivity.class);
                // Passes every collection unit id of the device, in the key-set order of the map.
                intent1.putIntegerArrayListExtra("deviceDetail", new ArrayList<Integer>(data.data.device.collectionUnitID.keySet()));
                startActivity(intent1);
                break;
            case R.id.item_monitor:
                Intent intent = new Intent(getActivity(), MonitorPlayActivity.class);
                // When no video is linked, videoID is 0, but the row is then hidden, so this click
                // is not offered.
                intent.putExtra("videoID", videoID);
                startActivity(intent);
                break;
            case R.id.ll_check_path:
                // The label set in onDynamicDetailSuccess picks the target: the battery label
                // opens the track screen with unitId, and the outerCoverKey label opens the BLE
                // screen with outCoverKeyId.
                if (tv_check_device_path.getText().equals("查看轨迹")) {
                    Intent intent2 = new Intent(getActivity(), CheckPathActivity.class);
                    intent2.putExtra("unitid", unitId);
                    startActivity(intent2);
                } else if (tv_check_device_path.getText().equals("授权开锁")) {
                    Intent intent3 = new Intent(getActivity(), BleOpenOutCoverKeyNoActivity.class);
                    intent3.putExtra("outCoverKeyId", outCoverKeyId);
                    startActivity(intent3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reloads using the host activity's deviceID intent extra, which defaults to 0, rather than
     * the argument; a NullPointerException from a detached fragment is caught and printed.
     */
    public void flashDeviceDetail() {
        try {
            mPresenter.getDeviceDetailDynamic(getActivity().getIntent().getIntExtra("deviceID", 0));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void updateDetail() {
        mPresenter.getDeviceDetailDynamic(deviceID);
    }

    @Override
    public void reInstall() {
        // Leaves without launching when the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ReInstallDynamicActivity.class);
        intent.putExtra("deviceDetail", data);
        intent.putExtra("deviceName", getActivity().getIntent().getStringExtra("deviceName"));
        // Started on the activity with request code 1, so the result goes to the activity's
        // onActivityResult and not to this fragment.
        getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void onDynamicDetailSuccess(DeviceDetailDynamic data) {
        // The response can arrive after the view is destroyed; returning here keeps the unbound
        // fields from being touched.
        if (getView() == null)
            return;
        // Generated rows from the previous load are removed first, and onGetEnumSuccess later
        // appends the enum rows after the new ones.
        ll_item_container.removeAllViews();
        this.data = data;
        if ("battery".equals(data.data.device.deviceType.value)) {//电池显示查看轨迹
            ll_check_path.setVisibility(View.VISIBLE);
            tv_check_device_path.setText("查看轨迹");
            tv_check_device_path.setVisibility(View.VISIBLE);
        } else if ("outerCoverKey".equals(data.data.device.deviceType.value)) {//外盖钥匙显示授权开锁
            ll_check_path.setVisibility(View.VISIBLE);
            tv_check_device_path.setText("授权开锁");
            tv_check_device_path.setVisibility(View.VISIBLE);
        } else {
            ll_check_path.setVisibility(View.GONE);
            tv_check_device_path.setVisibility(View.GONE);
        }
        // The monitor row follows the latest response: videoID 0 or less hides it and clears
        // videoID.
        if (data.data.device.videoID > 0) {
            mItemMonitor.setVisibility(View.VISIBLE);
            videoID = data.data.device.videoID;
        } else {
            mItemMonitor.setVisibility(View.GONE);
            videoID = 0;
        }
        itemDeviceName.setText(data.data.device.deviceName);
        itemDetailAsset.setText(data.data.device.assetNo);
        itemDetailPerson.setText(data.data.device.createUserName);
        itemDetailArea.setText(data.data.device.area.areaName);
        // pointY goes into the longitude row and pointX into the latitude row.
        itemDetailLongitude.setText(data.data.device.pointY + "");
        itemDetailLatitude.setText(data.data.device.pointX + "");
        itemDetailLocation.setText(data.data.device.addr);
        itemDetailManager.setText(data.data.device.coName);
        itemDetailPhone.setText(data.data.device.devicePhones);
        itemDetailState.setText(DeviceKindUtils.getStatusStringByDynamic(data.data.device));
        itemDetailState.setTextColor(DeviceKindUtils.getStatusColorByDynamic(data.data.device));
        itemCreateTime.setText(data.data.device.createTime);
        itemDetailRemark.setText(data.data.device.remark);
        itemCamera.setText(data.data.device.videoAssetNo);
        itemEnvironmentState.setText(DeviceKindUtils.getEnvironment(data.data.device.environmentalState));
        // A fresh list is built and handed to the adapter through setNewData, so the list created
        // in onCreateView is no longer the one displayed, and an empty channelDatas clears it.
        channels = new ArrayList<>();
        if (data.data.channelDatas != null && data.data.channelDatas.size() > 0) {
            for (DeviceDetailDynamic.DataBean.ChannelDatasBean channelDatasBean : data.data.channelDatas) {
                if (channelDatasBean != null && channelDatasBean.channels != null) {
                    channels.addAll(channelDatasBean.channels);
                }
            }
            // Only the first channel of the first entry sets the heart time, with time taken as
            // epoch milliseconds by the Date constructor; when no channel exists the row keeps its
            // old text.
            if (data.data.channelDatas.get(0) != null && data.data.channelDatas.get(0).channels != null && data.data.channelDatas.get(0).channels.size() > 0) {
                itemHeartTime.setText(DateUtil.toyyyyMMddHHmmss(new Date(data.data.channelDatas.get(0).channels.get(0).time)));
            }
        }
        adapter.setNewData(channels);
        adapter.notifyDataSetChanged();
        //设备编号
        if (data.data.device.deviceType.devNosConfig != null) {
            for (int i = 0; i < data.data.device.deviceType.devNosConfig.size(); i++) {
                DetailLinearView detailLinearView = new DetailLinearView(getActivity());
                detailLinearView.setItemName(data.data.device.deviceType.devNosConfig.get(i).name);
                detailLinearView.setText(getMapValue(data.data.device.devNos, data.data.device.deviceType.devNosConfig.get(i).value));
                // Writes the shown text back into the config bean, so the data object later passed
                // to the reinstall screens carries it.
                data.data.device.deviceType.devNosConfig.get(i).itemValue = getMapValue(data.data.device.devNos, data.data.device.deviceType.devNosConfig.get(i).value);
                ll_item_container.addView(detailLinearView);
            }
        }
        //枚举配置
        if (data.data.device.deviceType.enumsConfig != null) {
            // Collects each enum key, for example a config with value "lockState" adds
            // "lockState", so the enum request returns the name lists keyed the same way.
            getEnumsParams = new ArrayList<>();
            for (int i = 0; i < data.data.device.deviceType.enumsConfig.size(); i++) {
                getEnumsParams.add(data.data.device.deviceType.enumsConfig.get(i).value);
            }
        }
        //属性配置
        if (data.data.device.deviceType.propertysConfig != null) {
            for (int i = 0; i < data.data.device.deviceType.propertysConfig.size(); i++) {
                DetailLinearView detailLinearView = new DetailLinearView(getActivity());
                detailLinearView.setItemName(data.data.device.deviceType.propertysConfig.get(i).name);
                detailLinearView.setText(getMapValue(data.data.device.propertys, data.data.device.deviceType.propertysConfig.get(i).value));
                data.data.device.deviceType.propertysConfig.get(i).itemValue = getMapValue(data.data.device.propertys, data.data.device.deviceType.propertysConfig.get(i).value);
                if ("outerCoverKey".equals(data.data.device.deviceType.value)) {
                    outCoverKeyId = getMapValue(data.data.device.propertys, data.data.device.deviceType.propertysConfig.get(i).value);
                }
                ll_item_container.addView(detailLinearView);
            }
        }
        //设备图片
        if (data.data.device.deviceType.devicePicsConfig != null) {
            // For deviceType.value "battery" and a stored name "a.jpg", the thumbnail becomes
            // BASE_URL + "total/battery/thumbnail/a.jpg" and the full image BASE_URL +
            // "total/battery/a.jpg".
            String bigUrl = Constant.BASE_URL + "total/" + data.data.device.deviceType.value + "/";
            String smallUrl = Constant.BASE_URL + "total/" + data.data.device.deviceType.value + "/thumbnail/";
            // Indexed like devicePicsConfig, so a clicked grid position selects the full image of
            // the same config.
            final String[] photoUrl = new String[data.data.device.deviceType.devicePicsConfig.size()];
            ll_pic_container.setVisibility(View.VISIBLE);
            //添加图片
            for (int i = 0; i < data.data.device.deviceType.devicePicsConfig.size(); i++) {
                // A missing picture gives the file name "--", which is still appended to both
                // URLs.
                data.data.device.deviceType.devicePicsConfig.get(i).picPath = smallUrl + getMapValue(data.data.device.devicePics, data.data.device.deviceType.devicePicsConfig.get(i).value);
                photoUrl[i] = bigUrl + getMapValue(data.data.device.devicePics, data.data.device.deviceType.devicePicsConfig.get(i).value);
                data.data.device.deviceType.devicePicsConfig.get(i).picFileName= getMapValue(data.data.device.devicePics, data.data.device.deviceType.devicePicsConfig.get(i).value);
            }
            DetailPicListAdapter detailPicListAdapter = new DetailPicListAdapter(data.data.device.deviceType.devicePicsConfig);
            rv_pic_list.setAdapter(detailPicListAdapter);
            rv_pic_list.setLayoutManager(new GridLayoutManager(getActivity(), 3));

            detailPicListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.img_add_pic1:
                            // The dialog gets every full-size URL and starts at the clicked
                            // position.
                            PhotoViewDialog photoViewDialog = new PhotoViewDialog(getActivity(), photoUrl, position);
                            photoViewDialog.show();
                            break;
                    }
                }
            });

        }

        // Walks the whole key set so unitId ends on the last key; an empty map leaves unitId
        // unchanged.
        Iterator<Integer> it = data.data.device.collectionUnitID.keySet().iterator();
        while (it.hasNext()) {
            unitId = it.next();
        }
        ((DeviceDetailsActivity) getActivity()).units = data.data.device.collectionUnitID;
        if (mCallBack != null) {
            mCallBack.onDeviceStateChange(data.data.device.deviceState);
        }
        // Sent last, after this.data is set, because onGetEnumSuccess reads the enum configs and
        // values from this.data.
        mGetAllEnumTypePresenter.getAllTypeEnumEntity(getEnumsParams);
    }


    /**
     * Returns "--" when the value is empty or null, or when no list exists for the key; otherwise
     * returns the name of the matching entry, or "" when none matches. A value of "--" from
     * getMapValue therefore usually yields "".
     */
    public String getEnumCN(Map<String, List<GetAllTypeEnumEntity.EnumTypeBean>> data, String valueFalt, String valueValue) {
        String result = "";
        if (valueValue == null || "".equals(valueValue)) {
            return "--";
        }
        if (data == null) {
            return "--";
        }
        if (data.get(valueFalt) == null) {
            return "--";
        }
        List<GetAllTypeEnumEntity.EnumTypeBean> temp = data.get(valueFalt);
        // The scan does not stop at a match, so with entries {value "1", name "A"} and {value "1",
        // name "B"}, the value "1" gives "B".
        for (int i = 0; i < temp.size(); i++) {
            if (valueValue.equals(temp.get(i).value)) {
                result = temp.get(i).name;
            }
        }
        return result;
    }

    /**
     * Returns "--" for a null map, a missing key or a key mapped to null, so a caller can't tell
     * these cases apart.
     */
    public String getMapValue(Map<String, String> map, String key) {
        if (map == null) {
            return "--";
        }
        if (map.get(key) == null) {
            return "--";
        }
        return map.get(key);
    }

    @Override
    public void onGetEnumSuccess(GetAllTypeEnumEntity data) {
        //枚举
        if (this.data.data.device.deviceType.enumsConfig != null) {
            for (int i = 0; i < this.data.data.device.deviceType.enumsConfig.size(); i++) {
                DetailLinearView detailLinearView = new DetailLinearView(getActivity());
                detailLinearView.setItemName(this.data.data.device.deviceType.enumsConfig.get(i).name);
                String ValueEn = getMapValue(this.data.data.device.enums, this.data.data.device.deviceType.enumsConfig.get(i).value);
                detailLinearView.setText(getEnumCN(data.data, this.data.data.device.deviceType.enumsConfig.get(i).value, ValueEn));
                this.data.data.device.deviceType.enumsConfig.get(i).itemValue = getEnumCN(data.data, this.data.data.device.deviceType.enumsConfig.get(i).value, ValueEn);
                // Both the readable name and the raw value go back into the config bean for the
                // reinstall screens.
                this.data.data.device.deviceType.enumsConfig.get(i).itemValueEn = ValueEn;
                ll_item_container.addView(detailLinearView);
            }
        }
    }

    @Override
    public void onGetEnumFailed(String error) {
        // Shows the presenter's error text after a fixed prefix in a short toast.
        Toast.makeText(getActivity(), "获取枚举类型失败：" + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDynamicDetailFailed() {

    }

}
