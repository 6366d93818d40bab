/*
 * Shows devices on a map and in two lists, and routes the user to install, lock, detail and
 * light-control screens. Devices load page by page from IndexPresenter into a normal list or a
 * search list. The active list is mirrored into a vertical list, a horizontal pager and map
 * markers whose indices follow list positions. Picking a device in any of these moves the map,
 * pages the pager and sets which action buttons show for its type. Light commands go through
 * LightHandlePresenter and are confirmed by reloading the list every five seconds until the
 * device's switch state changes.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.common.AppManager;
import com.garrora.universalthingssystem.common.UpdateManager;
import com.garrora.universalthingssystem.http.entity.AreaItem;
import com.garrora.universalthingssystem.http.entity.DeviceListEntity;
import com.garrora.universalthingssystem.http.entity.DeviceTypeEntity;
import com.garrora.universalthingssystem.http.entity.DeviceTypeNumEntity;
import com.garrora.universalthingssystem.http.entity.LightHandleEntity;
import com.garrora.universalthingssystem.http.entity.LoginOutInfoEntity;
import com.garrora.universalthingssystem.http.entity.MessageEvent;
import com.garrora.universalthingssystem.http.entity.MessageListItem;
import com.garrora.universalthingssystem.http.presenter.IndexPresenter;
import com.garrora.universalthingssystem.http.presenter.LightHandlePresenter;
import com.garrora.universalthingssystem.http.presenter.MessageMainPresenter;
import com.garrora.universalthingssystem.http.presenter.PersonPresenter;
import com.garrora.universalthingssystem.http.view.IndexView;
import com.garrora.universalthingssystem.http.view.LightHandleView;
import com.garrora.universalthingssystem.http.view.LoginOutView;
import com.garrora.universalthingssystem.http.view.MessageMainView;
import com.garrora.universalthingssystem.ui.adapter.DeviceTypeListNewAdapter;
import com.garrora.universalthingssystem.ui.adapter.IndexListAdapter;
import com.garrora.universalthingssystem.ui.adapter.IndexListHorizontalAdapter;
import com.garrora.universalthingssystem.ui.dialog.MyAlertDialog;
import com.garrora.universalthingssystem.ui.fragment.MenuFragment;
import com.garrora.universalthingssystem.ui.widgets.PagingScrollHelper;
import com.garrora.universalthingssystem.ui.widgets.WrapContentLinearLayoutManager;
import com.garrora.universalthingssystem.ui.widgets.scrolllayout.ScrollLayout;
import com.garrora.universalthingssystem.utils.AnimateUtils;
import com.garrora.universalthingssystem.utils.BaiduMapHelper;
import com.garrora.universalthingssystem.utils.BaiduMarkerUtil.MyMarker;
import com.garrora.universalthingssystem.utils.BaiduMarkerUtil.clustering.ClusterItem;
import com.garrora.universalthingssystem.utils.BaiduMarkerUtil.clustering.ClusterManager;
import com.garrora.universalthingssystem.utils.EnumUtils;
import com.garrora.universalthingssystem.utils.LoadingDialogManager;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.garrora.universalthingssystem.utils.ScreenUtil;
import com.garrora.universalthingssystem.utils.T;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for three presenters: light commands report to onHandleSuccess and
 * onHandleFailed, logout to onLoginOutSuccess and onLoginOutError, and the unread-message check to
 * the message callbacks. The device-list presenter reports instead to the separate mIndexView
 * field. Most fields below are shared by the list callbacks and the click handler, so changing one
 * flag usually affects several paths.
 */
public class MainActivity extends BaseActivity implements LightHandleView, LoginOutView, MessageMainView {

    private final static String TAG = "MainActivity";

    /**
     * Page size sent with every list and search request, but only while the stored pageLoad
     * preference is true or absent; isPageLoad returns 0 otherwise. The same value scales the
     * marker indices built from each page.
     */
    public static final int LIST_PAGE_SIZE = 50;

    /**
     * Both location permissions are checked together by requestPermission under
     * PERMISSION_INTI_LOCATION, whose granted path starts location.
     */
    private static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Marker objects for the active list, kept in the same order as that list so markers.get(i)
     * belongs to item i; pager swipes, row taps and alarm selection all rely on this.
     * clearMarkerList empties it and recycles bitmaps, which is separate from removing markers
     * from the map.
     */
    private ArrayList<MyMarker> markers = new ArrayList<>();

    /**
     * Request codes shared by requestPermission, startActivityForResult and onActivityResult; each
     * onActivityResult case must match the code its screen was started with. Manual lock entry
     * uses the bare code 1026 instead of a constant.
     */
    private final static int PERMISSION_INTI_LOCATION = 0;
    private final static int PERMISSION_BLUETOOTH_OPEN_LOCK = 1;
    private final static int REQUEST_TO_DETAIL = 3;
    private final static int REQUEST_SCAN_INSTALL = 4;
    private static final int REQUEST_SCAN_OPEN_LOCK = 5;
    private static final int REQUEST_TO_OPEN_LOCK = 6;
    private static final int REQUEST_BLE_OPEN_LOCK = 7;
    public static final int TO_AREACHOOSE_ACTIVITY_REQUEST_CODE = 2;
    @BindView(R.id.mv_main)
    MapView mvMain;

    private boolean mIsFirstLocate = false;
    @BindView(R.id.sl_list_container)
    ScrollLayout scrollLayout;
    @BindView(R.id.rv_device_list)
    RecyclerView rvDeviceList;
    @BindView(R.id.rv_device_list_horizontal)
    RecyclerView rvDeviceListHorizontal;
    @BindView(R.id.rl_list_container)
    RelativeLayout rlListContainer;
    @BindView(R.id.tv_check_list)
    TextView tvCheckList;
    @BindView(R.id.img_arrow_list)
    ImageView imgArrowList;
    @BindView(R.id.ll_window_content_container)
    LinearLayout ll_window_content_container;
    /**
     * mListData holds the accumulated pages of the normal device list and mSearchListData those of
     * a search. Both adapters and the markers point at one or the other according to mIsSearch,
     * and every position used for selection indexes the active one.
     */
    List<DeviceListEntity.DataBean.ViewDataBean> mListData = new ArrayList();
    List<DeviceListEntity.DataBean.ViewDataBean> mSearchListData = new ArrayList();
    @BindView(R.id.ll_check_detail)
    LinearLayout llCheckDetail;
    @BindView(R.id.iv_map_locate)
    ImageView ivMapLocate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_device_state)
    TextView tvDeviceState;
    @BindView(R.id.tv_device_num_title)
    TextView tvDeviceNumTitle;
    @BindView(R.id.tv_device_num)
    TextView tvDeviceNum;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.ll_direction)
    LinearLayout llDirection;
    @BindView(R.id.ll_light_btn_control)
    LinearLayout llLightBtnControl;
    @BindView(R.id.rl_check_list)
    RelativeLayout rlCheckList;
    @BindView(R.id.iv_corner_icon)
    ImageView ivCornerIcon;
    @BindView(R.id.ll_open_lock)
    LinearLayout llOpenLock;
    @BindView(R.id.rl_device_selected)
    RelativeLayout rlDeviceSelected;
    @BindView(R.id.ll_device_type_bg)
    LinearLayout llDeviceTypeBg;
    @BindView(R.id.rl_block_bar)
    RelativeLayout rlBlockBar;
    @BindView(R.id.rl_search_bar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.iv_area_icon)
    ImageView ivAreaIcon;
    @BindView(R.id.tv_block)
    TextView tvBlock;
    @BindView(R.id.ll_light_box_handle)
    LinearLayout llLightBoxHandle;
    @BindView(R.id.ll_device_detail_window)
    LinearLayout llDeviceDetailWindow;
    @BindView(R.id.iv_light_switch)
    ImageView ivLightSwitch;

    /**
     * Categories read from preferences with a synthetic entry at index 0 whose value stays null;
     * that entry stands for all types and receives the summed count. Positions in the category
     * popup are indices into this list.
     */
    private ArrayList<DeviceTypeEntity> deviceTypeList;
    private DeviceTypeListNewAdapter deviceTypeAdapter;

    private InputMethodManager im;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.dl_main)
    DrawerLayout dlMain;
    @BindView(R.id.left_menu)
    FrameLayout leftMenu;
    @BindView(R.id.ll_direction_btn)
    LinearLayout llDirectionBtn;
    @BindView(R.id.srf_list)
    SwipeRefreshLayout srfList;

    @BindView(R.id.tv_cancel_search)
    TextView tvCancelSearch;

    @BindView(R.id.ll_search_bar)
    LinearLayout llSearchBar;
    @BindView(R.id.ll_lights_control)
    LinearLayout llLightsControl;

    @BindView(R.id.ll_lights_compare)
    LinearLayout llLightsCompare;
    @BindView(R.id.tv_light_lightness)
    TextView tvLightLightness;
    @BindView(R.id.tv_light_close)
    TextView tvLightClose;
    @BindView(R.id.tv_light_open)
    TextView tvLightOpen;

    // 确认取消弹出框
    private AlertDialog lightSwitchTip;
    private AlertDialog lightProgressTip;

    /**
     * Whether the scroll list was last opened through showList; handleListEvent toggles on it.
     */
    private boolean isShow;
    private View view_bg;
    private PopupWindow deviceTypePopView;
    private MessageMainPresenter messagePresenter;
    /**
     * Asset number parsed from the latest alarm broadcast. It stays set after use, so once any
     * alarm has been parsed refreshAlarmDevice no longer returns early.
     */
    private String currentAlarmDeviceAssetNo;

    private RecyclerView rv_device_type_list;
    private ImageView iv_close;
    private Button btn_confirm;
    private ProgressDialog progressDialog;
    private IndexPresenter indexPresenter;
    private IndexListAdapter mIndexListAdapter;
    private IndexListHorizontalAdapter mIndexListHorizontalAdapter;

    /**
     * Drives the horizontal pager: a page change selects the device at that position, moves the
     * map to its marker and refreshes the action buttons.
     */
    private PagingScrollHelper pagingScrollHelper;
    private BaiduMapHelper baiduMapHelper;
    /**
     * Page counters are 1-based. Load-more increments the page before comparing it with the page
     * count from the last response, and a failed load-more decrements it so the next attempt
     * requests the same page.
     */
    private int mCurrentPage = 1;
    private int mAlarmCurrentPage;
    private int mAlarmCurrentSearchPage;
    private int mCurrentSearchPage;
    private int mCurrrentDevicePageCount;
    private int mCurrrentSearchPageCount;
    /**
     * Set just before a load-more request and cleared by its response. While set, a successful
     * response appends markers to the existing ones instead of starting a fresh marker list.
     */
    private boolean mIsLoadMore;
    private boolean mIsSearchLoadMore;
    /**
     * True from refreshList until the next list or search response, success or failure; it stops
     * the pull-to-refresh spinner then and stops a second pull from starting another refresh in
     * the meantime.
     */
    private boolean mIsRefreshList;
    /**
     * Position of the selected device in the active list. Navigation, detail and light polling
     * read it, and polling compares it with the response size before indexing.
     */
    private int mCurrentDeviceIndex;
    private List<DeviceListEntity.DataBean.ViewDataBean> mCurrentDeviceList;
    private int mCurrentDeviceTypeIndex;
    /**
     * While true, alarm broadcasts are dropped. It is cleared one second after the list response
     * that handles the alarm, or at once if that list request fails.
     */
    private boolean isRefreshAlarm;
    private AlarmRefreshReceiver mAlarmRefreshReceiver;

    /**
     * Last location fix, sent with each device-list request; getDeviceList fills it with a fixed
     * fallback coordinate when no fix has arrived yet.
     */
    private LatLng mCurrentLatlng;
    private int mCurrentDeviceID;
    /**
     * Selects which list is active: search results when true, the normal list otherwise.
     * Load-more, refresh, light polling and every detail lookup branch on it.
     */
    private boolean mIsSearch;
    private LightHandlePresenter lightHandlePresenter;
    private PersonPresenter loginOutPresenter;
    /**
     * True while a light command is waiting to take effect. List and search responses check it to
     * decide whether to poll again or to replace the data; selecting a device or category clears
     * it.
     */
    private boolean isLoadLightSwitchState;
    /**
     * Brightness last sent by the close, open or lightness dialogs: 0 for close, 50 for open, or
     * the value the lightness dialog returns. It also seeds that dialog.
     */
    private int lightGrade;
    /**
     * Set by the locate button so the next fix updates the position without reloading the list;
     * the location callback clears it after every fix.
     */
    private boolean isLocateByClick;
    /**
     * mIsLightOpen is the switch state last known for the selected street light, from setDetailMsg
     * or a list response; mExpectedLightOpen is the state the last command asked for.
     * onHandleSuccess starts polling only when the two differ.
     */
    private boolean mIsLightOpen;
    private boolean mExpectedLightOpen;

    @BindView(R.id.tv_block_title)
    TextView tv_block_title;
    @BindView(R.id.tv_block_select)
    TextView tvBlockSelect;

    /**
     * Brightness chosen on the seek-bar dialog, kept between openings of that dialog and starting
     * at 50.
     */
    private int mCurrentProgress = 50;
    @BindView(R.id.tv_current_device_type)
    TextView tvCurrentDeviceType;
    @BindView(R.id.iv_clear_block)
    ImageView iv_clear_block;

    /**
     * Value of the selected category, null for the all-types entry; passed as the type filter to
     * every list and search request.
     */
    private String mCuurentDeviceValue;
    private LatLng endLatLng;
    /**
     * Area filter for list and search requests: null means no area. The area screen's result sets
     * it and the clear-area button resets it.
     */
    private String mCuurentAreaID;
    @BindView(R.id.ll_scan_open_lock)
    LinearLayout ll_scan_open_lock;
    @BindView(R.id.ll_ble_open_lock)
    LinearLayout ll_ble_open_lock;
    /**
     * Type value of the device last shown by setDetailMsg. MenuClick prefers it over the category
     * value when opening lock screens.
     */
    private String mSelectedDeviceType;
    @BindView(R.id.iv_clear_search_text)
    ImageView ivClearSearchText;
    private UpdateManager mUpdateManager;
    /**
     * Runs the one-second delayed alarm selection after a list or search response; it is created
     * at the end of onCreate.
     */
    private Handler mMainHandler;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    /**
     * Order matters: views are bound before the map, lists and popup are set up, the category list
     * is loaded before the popup adapter is built from it, and presenters exist before the first
     * count request. The alarm receiver listens for the plain action string message and is
     * unregistered in onDestroy; the update check runs once per creation.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT ) @Override protected void onCreate
            (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        ScreenUtil.setStateBarColor(this, Color.parseColor("#CCCCCC"));
        initMap();
        initView();
        initLoadingDailog();
        initDeviceTypeData();
        initPopupView();
        initPresenter();
        getDeviceTypeNum();
        mAlarmRefreshReceiver = new AlarmRefreshReceiver();
        registerReceiver(mAlarmRefreshReceiver, new IntentFilter("message"));
        mUpdateManager = new UpdateManager(MainActivity.this, true);
        mUpdateManager.checkUpdate();
        mMainHandler = new Handler();
    }

    @Override public void onGetDeviceMessageSuccess(MessageListItem item) {

    }

    @Override public void onGetSystemMessageSuccess(MessageListItem item) {

    }

    /**
     * The unread check asks for one item of page 1, so any returned item switches the icon to its
     * unread image and an empty list switches it back. A response without data leaves the icon as
     * it was.
     */
    @Override public void onGetAlarmMessageSuccess(MessageListItem item) {
        if(item.getData() != null){

            if(item.getData().getViewData() != null && item.getData().getViewData().size() > 0){
                imgMessage.setBackgroundResource(R.mipmap.icon_message_unread);
            }else{
                imgMessage.setBackgroundResource(R.mipmap.icon_message);
            }
        }
    }



    @Override public void onGetMessageFailed(String message) {

    }

    @Override public void showProcessDialog(String message) {

    }

    @Override public void dismissProcessDialog() {

    }

    /**
     * Turns an alarm broadcast into a refresh that later selects the alarmed device. Messages
     * containing neither marker phrase are ignored, and so are matching messages while
     * isRefreshAlarm is set.
     */
    public class AlarmRefreshReceiver extends BroadcastReceiver{

        @Override public void onReceive(Context context, Intent intent) {
            Log.e("000", "onReceive: "+intent.getStringExtra("msg"));
            String msg = intent.getStringExtra("msg");
            if(msg.contains("设备发生") || msg.contains("已结束")){
                if(isRefreshAlarm){
                    return;
                }
                // The asset number runs from the third character up to the first occurrence of the
                // character that begins the first marker phrase; with two leading characters, then
                // AB12, then that phrase, it is AB12. Messages lacking that character are dropped.
                int index = msg.indexOf("设");
                if(index == -1){
                    return;
                }
                currentAlarmDeviceAssetNo = msg.substring(2,index);
                refreshAlarmDevice();
            }
        }
    }

    /**
     * Returns LIST_PAGE_SIZE (50) while the pageLoad preference is true or absent and 0 when it is
     * false. Marker indices multiply by this value, so with 0 every page's markers are numbered
     * from 0.
     */
    public int isPageLoad() {

        if (SPUtils.getBoolean("pageLoad", true) == true) {
            return LIST_PAGE_SIZE;
        } else {
            return 0;
        }
    }

    /**
     * Does nothing until an asset number has been parsed. Otherwise it blocks further alarms,
     * opens the list and reloads page 1; the response handler then waits one second, selects the
     * matching device and lifts the block.
     */
    public void refreshAlarmDevice(){
        if(currentAlarmDeviceAssetNo == null){
            return;
        }
        isRefreshAlarm = true;

        showList();
        refreshList();

    }

    public void getDeviceTypeNum(){
        indexPresenter.getDeviceTypeNum();
    }

    /**
     * Any new intent delivered to this running screen sends the user to the login screen and
     * finishes this one.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intent loginIntent = new Intent(MainActivity.this,LoginActivity.class);
        startActivity(loginIntent);
        finish();

    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        // The device-list presenter reports to mIndexView, while the other three report to this
        // activity through its view interfaces. The unread check runs here and again on every
        // resume.
        indexPresenter = new IndexPresenter(this);
        indexPresenter.onCreate();
        indexPresenter.attachView(mIndexView);
        lightHandlePresenter = new LightHandlePresenter(this);
        lightHandlePresenter.onCreate();
        lightHandlePresenter.attachView(this);
        loginOutPresenter = new PersonPresenter(this);
        loginOutPresenter.onCreate();
        loginOutPresenter.attachView(this);
        messagePresenter = new MessageMainPresenter(this);
        messagePresenter.onCreate();
        messagePresenter.attachView(this);
        messagePresenter.getUnReadMessageMain(null,1,1);
    }

    /**
     * 初始化设备分类数据的popupview
     */
    private void initPopupView() {
        //popuView
        View popuView = LayoutInflater.from(MainActivity.this).inflate(R.layout.pop_device_type,
                null);
        // The popup covers the whole window; tapping its background or the close icon dismisses
        // it. The confirm button stays hidden, and choosing a category applies it at once.
        deviceTypePopView = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rv_device_type_list = (RecyclerView) popuView.findViewById(R.id.rv_device_type_list);
        view_bg = popuView.findViewById(R.id.view_bg);
        iv_close = (ImageView) popuView.findViewById(R.id.iv_close);
        btn_confirm = (Button) popuView.findViewById(R.id.btn_confirm);
        srlDeviceTypeList = (SwipeRefreshLayout) popuView.findViewById(R.id.srl_device_type_list);
        btn_confirm.setVisibility(View.GONE);
        view_bg.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                deviceTypePopView.dismiss();
            }
        });
        // The adapter shares deviceTypeList, so selectDeviceType and the count callback change its
        // items in place and then notify it. Index 0, the all-types entry, starts selected.
        deviceTypeAdapter = new DeviceTypeListNewAdapter(deviceTypeList);
        selectDeviceType(0);
        deviceTypeAdapter.loadMoreComplete();

        rv_device_type_list.setAdapter(deviceTypeAdapter);
        rv_device_type_list.setLayoutManager(new GridLayoutManager(MainActivity.this, 4));
        // Choosing a category stops light polling, leaves search mode, hides the pager and light
        // buttons, shows the shortcuts that fit the type, then clears every marker and list item
        // and loads page 1 for that type with the loading dialog shown.
        rv_device_type_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view,
                                                    int position) {
                isLoadLightSwitchState = false;
                llLightsControl.setVisibility(View.GONE);
                llLightsCompare.setVisibility(View.GONE);
                mCurrentDeviceTypeIndex = position;
                selectDeviceType(mCurrentDeviceTypeIndex);
                deviceTypePopView.dismiss();
                mIsLoadMore = false;
                cancelSearch();
                rvDeviceListHorizontal.setVisibility(View.GONE);
                llLightBtnControl.setVisibility(View.GONE);
                tvCurrentDeviceType.setText(deviceTypeList.get(mCurrentDeviceTypeIndex).getName());
                mCuurentDeviceValue = deviceTypeList.get(mCurrentDeviceTypeIndex).getValue();
                // The all-types entry has a null value and skips this switch: the light shortcuts
                // stay hidden from above and the lock shortcuts keep their current visibility.
                if(mCuurentDeviceValue != null){
                    switch (mCuurentDeviceValue){
                        case "lightBox":
                        case "blueDoor":
                            llOpenLock.setVisibility(View.GONE);
                            llLightsControl.setVisibility(View.GONE);
                            llLightsCompare.setVisibility(View.GONE);
                            ll_scan_open_lock.setVisibility(View.VISIBLE);
                            ll_ble_open_lock.setVisibility(View.VISIBLE);
                            break;
                        case "inCover":
                            llOpenLock.setVisibility(View.VISIBLE);
                            llLightsControl.setVisibility(View.GONE);
                            llLightsCompare.setVisibility(View.GONE);
                            ll_scan_open_lock.setVisibility(View.GONE);
                            ll_ble_open_lock.setVisibility(View.GONE);
                            break;
                        case "streetLight":
                            llOpenLock.setVisibility(View.GONE);
                            ll_scan_open_lock.setVisibility(View.GONE);
                            ll_ble_open_lock.setVisibility(View.GONE);
                            llLightsControl.setVisibility(View.VISIBLE);
                            llLightsCompare.setVisibility(View.VISIBLE);
                            break;
                        default:
                            llOpenLock.setVisibility(View.GONE);
                            llLightsControl.setVisibility(View.GONE);
                            llLightsCompare.setVisibility(View.GONE);
                            ll_scan_open_lock.setVisibility(View.GONE);
                            ll_ble_open_lock.setVisibility(View.GONE);
                            break;
                    }
                }
                // Drawn markers, marker objects and list items are cleared together, keeping
                // markers aligned with list positions, before page 1 of the new type is requested.
                baiduMapHelper.clearAllMarkers();
                clearMarkerList();
                mListData.clear();
                showList();
                getDeviceList(mCuurentDeviceValue, 1);
                progressDialog.show();


            }
        });
        // Pulling the category grid reloads only the per-type counts; both count callbacks stop
        // this spinner.
        srlDeviceTypeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
               indexPresenter.getDeviceTypeNum();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                deviceTypePopView.dismiss();
            }
        });

    }




    /**
     * Frees each marker's bitmap and empties the list. Removing drawn markers from the map is done
     * separately with clearAllMarkers, and callers usually do both.
     */
    public void clearMarkerList() {
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).recycleBitmap();
        }
        markers.clear();
    }


    private SwipeRefreshLayout srlDeviceTypeList;

    /**
     * Requests one page of the normal list for the given type with the stored token, area filter,
     * page size and position; results arrive at getDeviceListSuccess or getDeviceListError.
     */
    public void getDeviceList(String deviceType, int curentPage) {
        if (mCurrentLatlng == null) {
            mCurrentLatlng = new LatLng(22.974095, 120.73369);
        }

        indexPresenter.getDeviceList(SPUtils.getString("token"), deviceType, mCuurentAreaID,
                curentPage, isPageLoad(), mCurrentLatlng.latitude, mCurrentLatlng.longitude);
    }


    /**
     * 选中deviceType
     */
    public void selectDeviceType(int position) {
        for (int i = 0; i < deviceTypeList.size(); i++) {
            deviceTypeList.get(i).setSelect(false);
        }
        deviceTypeList.get(position).setSelect(true);
        deviceTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 请求权限回调
     *
     * @param requestCode requestCode
     * @param permissions permissions
     * @param results     results
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                     @NonNull int[] results) {
        switch (requestCode) {
            case REQUEST_TO_DETAIL:
                break;
            case PERMISSION_INTI_LOCATION:
                onPermissionGranted(requestCode);
                break;
        }
    }

    /**
     * 初始化数据分类数据
     */
    private void initDeviceTypeData() {
        // Parses the category list stored as JSON under deviceTypeList, then puts the all-types
        // entry at the front, selected, with a name but no value. Every later index into this list
        // counts that entry.
        Gson gson = new Gson();
        Type type = new TypeToken<List<DeviceTypeEntity>>() {
        }.getType();
        deviceTypeList = gson.fromJson(SPUtils.getString("deviceTypeList"), type);
        DeviceTypeEntity deviceTypeEntity = new DeviceTypeEntity();
        deviceTypeEntity.setName("全部");
        deviceTypeEntity.setSelect(true);
        deviceTypeList.add(0, deviceTypeEntity);

    }

    /**
     * 初始化view
     */
    private void initView() {
        // The scroll layout and side menu are set up first. Both adapters are then built over
        // mListData, so until a search both lists show the same backing data.
        initScrollLayout();
        initLeftMenu();

        rvDeviceList.setLayoutManager(
                new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mIndexListAdapter = new IndexListAdapter(mListData);
        mIndexListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mIndexListAdapter.isFirstOnly(true);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        mIndexListAdapter.setEmptyView(emptyView);
        // Load-more is posted to the RecyclerView instead of running inside the adapter callback.
        // In each mode the page is incremented first and then compared with the page count: with a
        // count of 3 and page 3 loaded, the page becomes 4 and the adapter is told no more pages
        // exist.
        mIndexListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override public void onLoadMoreRequested() {
                rvDeviceList.post(new Runnable() {
                    @Override public void run() {

                        if (mIsSearch) {
                            mIsSearchLoadMore = true;
                            mCurrentSearchPage += 1;
                            if (mCurrentSearchPage > mCurrrentSearchPageCount) {
                                mIndexListAdapter.loadMoreEnd();
                            } else {
                                indexPresenter.searchDevice(SPUtils.getString("token"),
                                        mCuurentDeviceValue, etSearch.getText().toString(),
                                        mCuurentAreaID, mCurrentSearchPage, isPageLoad());
                            }

                        } else {
                            mIsLoadMore = true;
                            mCurrentPage += 1;
                            if (mCurrentPage > mCurrrentDevicePageCount) {
                                mIndexListAdapter.loadMoreEnd();
                            } else {
                                getDeviceList(mCuurentDeviceValue, mCurrentPage);
                            }
                        }
                    }
                });
            }
        });


        rvDeviceList.setAdapter(mIndexListAdapter);
        // Swiping the pager selects that device: the map centers on markers.get(index), and
        // tapping its info window closes the list and reopens the pager at the same device.
        pagingScrollHelper = new PagingScrollHelper();
        pagingScrollHelper.setUpRecycleView(rvDeviceListHorizontal);
        pagingScrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override public void onPageChange(int index) {
                Log.d("####", "onPageChange " + index);


                mCurrentDeviceIndex = index;

                baiduMapHelper.moveToCurrentMarker(markers.get(index),
                        new InfoWindow.OnInfoWindowClickListener() {
                            @Override public void onInfoWindowClick() {
                                hideList();
                                selectHorizontalListDevice(mCurrentDeviceIndex);
                                rvDeviceListHorizontal.setVisibility(View.VISIBLE);
                            }
                        });

                setDetailMsg(index);

            }
        });
        mIndexListHorizontalAdapter = new IndexListHorizontalAdapter(mListData);
        rvDeviceListHorizontal.scrollToPosition(0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDeviceListHorizontal.setLayoutManager(
                new WrapContentLinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        rvDeviceListHorizontal.setAdapter(mIndexListHorizontalAdapter);
        // Tapping a card's content area opens the detail screen for that position in the active
        // list, passing its type value, id, status and whether its type opens the dynamic detail.
        mIndexListHorizontalAdapter.setOnItemChildClickListener(
                new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view,
                                                 int position) {
                        switch (view.getId()) {
                            case R.id.ll_window_content_container:
                                Intent intent = new Intent(MainActivity.this,
                                        DeviceDetailsActivity.class);
                                intent.putExtra("deviceName", (mIsSearch ? mSearchListData :
                                        mListData)
                                        .get(position)
                                        .getDeviceType().getValue());
                                intent.putExtra("deviceID", (mIsSearch ? mSearchListData :
                                        mListData).get(
                                        position)
                                        .getDeviceID());
                                intent.putExtra("deviceStatus",
                                        (mIsSearch ? mSearchListData :
                                                mListData).get(position).getDeviceStatus());
                                intent.putExtra("isNeedToDynamic",
                                        isNeedToDynamicDetail((mIsSearch ? mSearchListData :
                                                mListData)
                                                .get(position).getDeviceType().getValue()));
                                startActivityForResult(intent, REQUEST_TO_DETAIL);
                                break;
                            default:
                                break;
                        }
                    }
                });

        // Returning true consumes every touch on the list container, so none reaches views behind
        // it.
        rlListContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // Tapping a row hides the list, shows the navigation button, centers the map on that row's
        // marker and pages the pager to the row; the row position is used directly as the marker
        // index.
        rvDeviceList.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view,
                                                    int position) {
                llDirectionBtn.setVisibility(View.VISIBLE);
                mCurrentDeviceIndex = position;
                hideList();

                baiduMapHelper.moveToCurrentMarker(markers.get(position),
                        new InfoWindow.OnInfoWindowClickListener() {
                            @Override public void onInfoWindowClick() {
                                rvDeviceListHorizontal.setVisibility(View.VISIBLE);
                            }
                        });

                selectHorizontalListDevice(position);
            }
        });

        // Pull-to-refresh is ignored while an earlier refresh still awaits its response.
        srfList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                if (srfList != null && !mIsRefreshList) {
                        Log.d("###", "test refresh");
                        refreshList();
                }
            }
        });

        im = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                                    int i2) {

            }

            // The cancel button doubles as the search button: with text it shows the search label
            // in one color, and when empty it shows the cancel label in another. The click handler
            // compares the label to pick its action, so label and mode must change together.
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d("###", "onTextChanged is " + charSequence.equals(""));
                if (charSequence != null && charSequence.length() > 0) {
                    ivClearSearchText.setVisibility(View.VISIBLE);
                    tvCancelSearch.setVisibility(View.VISIBLE);
                    tvCancelSearch.setText("搜索");
                    tvCancelSearch.setTextColor(
                            ContextCompat.getColor(MainActivity.this, R.color.common_gray));

                } else {
                    ivClearSearchText.setVisibility(View.GONE);
                    tvCancelSearch.setVisibility(View.VISIBLE);
                    tvCancelSearch.setText("取消");
                    tvCancelSearch.setTextColor(
                            ContextCompat.getColor(MainActivity.this, R.color.gray_text));
                }
            }

            @Override public void afterTextChanged(Editable editable) {

            }
        });
        // Two key paths start a search. Send or Enter searches without resetting the search page
        // or markers and returns false, leaving the event unconsumed; Enter is tested first, so it
        // takes this path even when the action id is unspecified. Search or unspecified resets the
        // page to 1, clears markers and returns true.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView textView, int actionId,
                                                    KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    etSearch.clearFocus();
                    im.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    indexPresenter.searchDevice(SPUtils.getString("token"), mCuurentDeviceValue,
                            etSearch.getText().toString(), mCuurentAreaID, 1,
                            isPageLoad());
                    im.hideSoftInputFromWindow(etSearch.getWindowToken(),
                            0); // 强制隐藏键盘0 表示强制隐藏
                    progressDialog.show();
                    mSearchListData.clear();
                    mIsSearch = true;
                } else if (EditorInfo.IME_ACTION_SEARCH == actionId
                        || EditorInfo.IME_ACTION_UNSPECIFIED == actionId) {
                    mCurrentSearchPage = 1;
                    clearMarkerList();
                    baiduMapHelper.clearAllMarkers();
                    mIsSearch = true;
                    mSearchListData.clear();
                    baiduMapHelper.addMarkers(markers, false);
                    indexPresenter.searchDevice(SPUtils.getString("token"), mCuurentDeviceValue,
                            etSearch.getText().toString(), mCuurentAreaID, 1,
                            isPageLoad());
                    im.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    progressDialog.show();
                    return true;
                }
                return false;
            }
        });
        // On gaining focus the button reflects the current text as onTextChanged does; on losing
        // focus the keyboard is hidden.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean b) {
                if (b) {
                    tvCancelSearch.setVisibility(View.VISIBLE);
                    if ("".equals(etSearch.getText().toString())) {
                        ivClearSearchText.setVisibility(View.GONE);
                        tvCancelSearch.setText("取消");
                        tvCancelSearch.setTextColor(
                                ContextCompat.getColor(MainActivity.this, R.color.gray_text));
                    } else {
                        ivClearSearchText.setVisibility(View.VISIBLE);
                        tvCancelSearch.setText("搜索");
                        tvCancelSearch.setTextColor(
                                ContextCompat.getColor(MainActivity.this, R.color.common_gray));
                    }

                } else {
                    im.hideSoftInputFromWindow(etSearch.getWindowToken(),
                            0); // 强制隐藏键盘0 表示强制隐藏
                }

            }
        });
    }


    /**
     * Callbacks for the device-list presenter. Each success appends the page to its list, builds
     * markers for the new items, ends refresh or load-more state, and, while an alarm is pending,
     * selects the alarmed device one second later.
     */
    private IndexView mIndexView = new IndexView() {
        @Override public void getDeviceListSuccess(DeviceListEntity deviceListEntity) {
            dissmissProgress();
            if (deviceListEntity.getData() != null) {
                // While a light command is pending, a response whose device at mCurrentDeviceIndex
                // reports the same switch state as mIsLightOpen schedules another reload in five
                // seconds and is otherwise dropped; any other response, including one too short to
                // hold mCurrentDeviceIndex, replaces the list and its markers.
                if (isLoadLightSwitchState) {
                        if(mCurrentDeviceIndex < deviceListEntity.getData().getViewData().size() && deviceListEntity.getData().getViewData().get(mCurrentDeviceIndex).isSwitchState() == mIsLightOpen){
                            loadLightSwitchState();
                            return;
                        }else{
                            baiduMapHelper.clearAllMarkers();
                            clearMarkerList();
                            mListData.clear();
                            mSearchListData.clear();
                        }

                }

                Logger.d("get device list success " + deviceListEntity.getData().getViewData().toString());
                // Page count of the last normal response bounds normal load-more.
                mCurrrentDevicePageCount = deviceListEntity.getData().getPageCount();


                // Appends to the list and hands the whole accumulated list to both adapters.
                mListData.addAll(deviceListEntity.getData().getViewData());
                mIndexListAdapter.setNewData(mListData);
                mIndexListHorizontalAdapter.setNewData(mListData);
                // Once the list is replaced after a command, the selected device's new switch
                // state is recorded and polling ends.
                if (isLoadLightSwitchState) {
                    if (mCurrentDeviceIndex < mListData.size()) {
                        mIsLightOpen = mListData.get(mCurrentDeviceIndex).isSwitchState();
                    }
                    isLoadLightSwitchState = false;
                }
                EnumUtils.setDeviceStatus(mListData);
                // A load-more keeps earlier markers and appends to them; any other success drops
                // marker objects first and resets the page to 1, so markers are rebuilt only for
                // this response's items.
                if (mIsLoadMore) {
                    mIndexListAdapter.loadMoreComplete();
                    mIsLoadMore = false;
                } else {
                    clearMarkerList();
                    mCurrentPage = 1;
                }
                // Street lights get markers built from their switch state and serial number; every
                // other item gets one keyed by its type value. All carry coordinates from pointX
                // and pointY and the device status.
                for (int index = 0; index < deviceListEntity.getData().getViewData().size();
                     index++) {
                    MyMarker marker;
                    if ("streetLight".equals(deviceListEntity.getData().getViewData().get(
                            index).getDeviceType().getValue())) {
                        marker = new MyMarker(new LatLng(deviceListEntity.getData().getViewData()
                                .get(index).getPointX(), deviceListEntity.getData().getViewData()
                                .get(index).getPointY()),
                                deviceListEntity.getData().getViewData().get(index).isSwitchState(),
                                deviceListEntity.getData().getViewData().get(index).getSerialNo(),
                                deviceListEntity.getData().getViewData().get(index)
                                        .getDeviceStatus());
                    } else {
                        marker = new MyMarker(new LatLng(deviceListEntity.getData().getViewData()
                                .get(index).getPointX(), deviceListEntity.getData().getViewData()
                                .get(index).getPointY()),
                                deviceListEntity.getData().getViewData().get(index).getDeviceType()
                                        .getValue(), deviceListEntity.getData().getViewData().get(
                                index).getDeviceStatus());
                    }
                    // The index is the item's position in the accumulated list: item 4 of page 3
                    // with page size 50 gets (3 - 1) * 50 + 4 = 104. Cluster clicks use it as the
                    // list position.
                    marker.setIndex((mCurrentPage - 1) * isPageLoad() + index);
                    markers.add(marker);
                }
                // The map helper receives the whole accumulated marker list, not only this page's
                // markers.
                baiduMapHelper.addMarkers(markers, false);
            }
            if (mIsRefreshList && srfList != null) {

                srfList.setRefreshing(false);
                mIsRefreshList = false;
            }
            // After one second each item whose asset number matches is selected in turn, so with
            // duplicates the last match stays selected; the alarm block is lifted whether or not
            // any item matched.
            if (isRefreshAlarm) {
                mMainHandler.postDelayed(new Runnable() {
                    @Override public void run() {
                        for (int i = 0; i < mListData.size(); i++) {
                            if (currentAlarmDeviceAssetNo.equals(mListData.get(i).getAssetNo())) {
                                Log.d("###", "alarm asset no");
                                hideList();
                                baiduMapHelper.moveToCurrentMarker(markers.get(i),
                                        new InfoWindow.OnInfoWindowClickListener() {
                                            @Override public void onInfoWindowClick() {
                                                rvDeviceListHorizontal.setVisibility(View.VISIBLE);
                                            }
                                        });
                                mCurrentDeviceIndex = i;
                                selectHorizontalListDevice(i);
                            }
                        }
                        isRefreshAlarm = false;
                    }
                },1000);

            }


        }

        // On failure the alarm block is lifted at once, the refresh spinner stops, and a failed
        // load-more steps the page back so the same page is requested next time.
        @Override public void getDeviceListError(String error) {
            dissmissProgress();
            isRefreshAlarm = false;
            Logger.d("get device list error " + error);
            if (mIsRefreshList && srfList != null) {
                srfList.setRefreshing(false);
                mIsRefreshList = false;
            }
            if (mIsLoadMore) {
                mIsLoadMore = false;
                mCurrentPage -= 1;
                mIndexListAdapter.loadMoreFail();
            }
        }

        // Mirrors getDeviceListSuccess for search results, except that the adapters point at
        // mSearchListData, the vertical adapter is set on the list again, and a non-load-more
        // response also clears drawn markers before new ones are built.
        @Override public void searchDeviceSuccess(
                DeviceListEntity searchDeviceEntity) {
            dissmissProgress();
            if (searchDeviceEntity.getData() != null) {
                Logger.d("get device list success " + searchDeviceEntity.getData().getViewData().toString());
                if (isLoadLightSwitchState) {
                        if(mCurrentDeviceIndex < searchDeviceEntity.getData().getViewData().size() && searchDeviceEntity.getData().getViewData().get(mCurrentDeviceIndex).isSwitchState() == mIsLightOpen){
                            loadLightSwitchState();
                            return;
                        }else {
                            baiduMapHelper.clearAllMarkers();
                            clearMarkerList();
                            mListData.clear();
                            mSearchListData.clear();
                        }

                }
                // Page count of the last search response bounds search load-more.
                mCurrrentSearchPageCount = searchDeviceEntity.getData().getPageCount();
                mSearchListData.addAll(searchDeviceEntity.getData().getViewData());
                mIndexListAdapter.setNewData(mSearchListData);

                mIndexListHorizontalAdapter.setNewData(mSearchListData);
                rvDeviceList.setAdapter(mIndexListAdapter);
                EnumUtils.setDeviceStatus(mSearchListData);

                if (mIsSearchLoadMore) {
                    mIndexListAdapter.loadMoreComplete();
                    mIsSearchLoadMore = false;
                } else {
                    baiduMapHelper.clearAllMarkers();
                    clearMarkerList();
                    mCurrentSearchPage = 1;
                }
                if (isLoadLightSwitchState) {
                    if (mCurrentDeviceIndex < mSearchListData.size()) {
                        mIsLightOpen = mSearchListData.get(mCurrentDeviceIndex).isSwitchState();
                    }
                    isLoadLightSwitchState = false;
                }
                for (int index = 0; index < searchDeviceEntity.getData().getViewData().size();
                     index++) {
                    MyMarker marker;
                    if ("streetLight".equals(searchDeviceEntity.getData().getViewData()
                            .get(index).getDeviceType().getValue())) {
                        marker = new MyMarker(new LatLng(
                                searchDeviceEntity.getData().getViewData().get(index)
                                        .getPointX(),
                                searchDeviceEntity.getData().getViewData().get(index).getPointY()),
                                searchDeviceEntity.getData().getViewData().get(index).isSwitchState(),
                                searchDeviceEntity.getData().getViewData().get(index).getSerialNo(),
                                searchDeviceEntity.getData().getViewData().get(index)
                                        .getDeviceStatus());
                    } else {
                        marker = new MyMarker(new LatLng(
                                searchDeviceEntity.getData().getViewData().get(index)
                                        .getPointX(),
                                searchDeviceEntity.getData().getViewData().get(index).getPointY()),
                                searchDeviceEntity.getData().getViewData().get(index).getDeviceType
                                        ().getValue(),
                                searchDeviceEntity.getData().getViewData().get(
                                        index).getDeviceStatus());
                    }
                    // Same index scheme as the normal list, counted from mCurrentSearchPage.
                    marker.setIndex((mCurrentSearchPage - 1) * isPageLoad() + index);
                    markers.add(marker);
                }
                baiduMapHelper.addMarkers(markers, false);
            }
            if (mIsRefreshList && srfList != null) {
                srfList.setRefreshing(false);
                mIsRefreshList = false;
            }
            // Alarm selection after a search looks the asset number up in the search results
            // rather than the normal list.
            if(isRefreshAlarm){
                mMainHandler.postDelayed(new Runnable() {
                    @Override public void run() {
                        for (int i = 0; i < mSearchListData.size(); i++) {
                            if (currentAlarmDeviceAssetNo.equals(mSearchListData.get(i).getAssetNo())) {
                                hideList();
                                baiduMapHelper.moveToCurrentMarker(markers.get(i),
                                        new InfoWindow.OnInfoWindowClickListener() {
                                            @Override public void onInfoWindowClick() {
                                                rvDeviceListHorizontal.setVisibility(View.VISIBLE);
                                            }
                                        });
                                mCurrentDeviceIndex = i;
                                selectHorizontalListDevice(i);
                            }
                        }
                        isRefreshAlarm = false;
                    }
                },1000);

            }
        }

        // Same recovery as getDeviceListError, applied to the search page counter.
        @Override public void searchDeviceError(String error) {
            dissmissProgress();
            isRefreshAlarm = false;
            Logger.d("get device list error " + error);
            if (mIsRefreshList && srfList != null) {
                srfList.setRefreshing(false);
                mIsRefreshList = false;
            }
            if (mIsSearchLoadMore) {
                mIsSearchLoadMore = false;
                mCurrentSearchPage -= 1;
                mIndexListAdapter.loadMoreFail();
            }
        }

        // Each response entry adds its count to a running total and to every category with an
        // equal value; the all-types entry at index 0 then gets the total. With counts 3 and 5 for
        // two types it shows 8, and a type missing from the category list still counts toward the
        // total.
        @Override
        public void getDeviceTypeNumSuccess(DeviceTypeNumEntity deviceTypeNumEntity) {
            if(srlDeviceTypeList != null){
                if(srlDeviceTypeList.isRefreshing()){
                    srlDeviceTypeList.setRefreshing(false);
                }
            }
            if (deviceTypeNumEntity != null) {
                int totalNum = 0;
                for (int i = 0; i < deviceTypeNumEntity.getData().size(); i++) {
                    totalNum += deviceTypeNumEntity.getData().get(i).getNum();
                    for (int j = 0; j < deviceTypeList.size(); j++) {
                        if (deviceTypeList.get(j).getValue() != null) {
                            if (deviceTypeList.get(j).getValue().equals(
                                    deviceTypeNumEntity.getData().get(
                                            i).getDeviceType())) {
                                deviceTypeList.get(j)
                                        .setCount(deviceTypeNumEntity.getData().get(i).getNum());
                            }
                        }
                    }

                }
                deviceTypeList.get(0).setCount(totalNum);
                deviceTypeAdapter.notifyDataSetChanged();

            } else {
                Toast.makeText(MainActivity.this,
                        "获取设备数量失败：" + deviceTypeNumEntity.getMsg(), Toast.LENGTH_SHORT)
                        .show();
            }
        }

        // Stops the category spinner and shows the error; counts already shown stay as they were.
        @Override public void getDeviceTypeNumError(String error) {
            if(srlDeviceTypeList != null){
                if(srlDeviceTypeList.isRefreshing()){
                    srlDeviceTypeList.setRefreshing(false);
                }
            }
            Toast.makeText(MainActivity.this, "获取设备数量失败：" + error, Toast.LENGTH_SHORT)
                    .show();
        }
    };

    /**
     * 刷新数据
     */
    public void refreshList() {
        mIsRefreshList = true;
        baiduMapHelper.clearAllMarkers();
        clearMarkerList();
        if (mIsSearch) {
            mCurrentSearchPage = 1;
            mSearchListData.clear();
            mIndexListAdapter.setNewData(mSearchListData);
            mIndexListHorizontalAdapter.setNewData(mSearchListData);
            indexPresenter.searchDevice(SPUtils.getString("token"), mCuurentDeviceValue,
                    etSearch.getText().toString(), mCuurentAreaID, 1, isPageLoad());
        } else {
            mListData.clear();
            mCurrentPage = 1;
            mIndexListAdapter.setNewData(mListData);
            mIndexListHorizontalAdapter.setNewData(mListData);
            getDeviceList(mCuurentDeviceValue, 1);
        }
    }

    /**
     * Schedules one reload of page 1 of the active list five seconds later, on a new Handler each
     * call. The list is not cleared here: the response handler keeps the old data and schedules
     * again while the selected device still reports the old state, and replaces the data once it
     * changes.
     */
    public void loadLightSwitchState() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsSearch) {
                    mCurrentSearchPage = 1;
                    indexPresenter.searchDevice(SPUtils.getString("token"), mCuurentDeviceValue,
                            etSearch.getText().toString(), mCuurentAreaID, 1, isPageLoad());

                } else {
                    mCurrentPage = 1;
                    getDeviceList(mCuurentDeviceValue, 1);
                }
            }
        }, 5000);
    }


    /**
     * Accepts positions below the horizontal adapter's item count; any other position only shows a
     * toast. A valid position shows the pager, sets the paging helper's x offset to position times
     * screen width, for example 2 × 1080 = 2160 pixels, scrolls there and updates the buttons.
     */
    public void selectHorizontalListDevice(int position) {
        if (position >= 0 && position < mIndexListHorizontalAdapter.getItemCount()) {
            rvDeviceListHorizontal.setVisibility(View.VISIBLE);
            pagingScrollHelper.setOffsetX(position * ScreenUtil.getScreenWidth(this));
            rvDeviceListHorizontal.scrollToPosition(position);
            setDetailMsg(position);
        } else {
            Toast.makeText(MainActivity.this, "超出范围了", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Cancels light polling, records the type and id of the device at this position in the active
     * list, and shows the buttons for its type. Only a street light shows the light buttons and
     * copies its switch state into mIsLightOpen.
     */
    public void setDetailMsg(int position) {
        isLoadLightSwitchState = false;
        mCurrentDeviceList = mIsSearch ? mSearchListData : mListData;
        mSelectedDeviceType = mCurrentDeviceList.get(position).getDeviceType().getValue();
        mCurrentDeviceID = mCurrentDeviceList.get(position).getDeviceID();
        llDirectionBtn.setVisibility(View.VISIBLE);
        switch (mSelectedDeviceType) {
            case "lightBox":
                llLightBtnControl.setVisibility(View.GONE);
                llLightsControl.setVisibility(View.GONE);
                llLightsCompare.setVisibility(View.GONE);
                llOpenLock.setVisibility(View.GONE);
                ll_scan_open_lock.setVisibility(View.VISIBLE);
                ll_ble_open_lock.setVisibility(View.VISIBLE);
                break;
            case "inCover":
                llLightBtnControl.setVisibility(View.GONE);
                llLightsControl.setVisibility(View.GONE);
                llLightsCompare.setVisibility(View.GONE);
                ll_scan_open_lock.setVisibility(View.GONE);
                ll_ble_open_lock.setVisibility(View.GONE);
                llOpenLock.setVisibility(View.GONE);
                break;
            case "streetLight":
                llLightsControl.setVisibility(View.VISIBLE);
                llLightsCompare.setVisibility(View.VISIBLE);
                llLightBtnControl.setVisibility(View.VISIBLE);
                ll_scan_open_lock.setVisibility(View.GONE);
                ll_ble_open_lock.setVisibility(View.GONE);
                llOpenLock.setVisibility(View.GONE);
                mIsLightOpen = mCurrentDeviceList.get(position).isSwitchState();
                break;
            case "blueDoor":
                llLightBtnControl.setVisibility(View.GONE);
                llLightsControl.setVisibility(View.GONE);
                llLightsCompare.setVisibility(View.GONE);
                ll_scan_open_lock.setVisibility(View.VISIBLE);
                ll_ble_open_lock.setVisibility(View.VISIBLE);
                llOpenLock.setVisibility(View.GONE);
                break;
            default:
                llLightBtnControl.setVisibility(View.GONE);
                llLightsControl.setVisibility(View.GONE);
                llLightsCompare.setVisibility(View.GONE);
                ll_scan_open_lock.setVisibility(View.GONE);
                ll_ble_open_lock.setVisibility(View.GONE);
                llOpenLock.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Dismisses the loading dialog only if it exists and is showing, so every response path can
     * call it.
     */
    public void dissmissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * One loading dialog is reused for list, search and category requests.
     */
    public void initLoadingDailog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
    }

    /**
     * The side menu is a fragment added into left_menu; the drawer opened from iv_menu shows it.
     */
    private void initLeftMenu() {
        MenuFragment mMenuFragment = new MenuFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.left_menu, mMenuFragment)
                .commit();
    }

    /**
     * 初始化地图相关
     */
    private void initMap() {
        // Every fix stops the locate spinner, updates mCurrentLatlng and is stored in preferences
        // under bd_location. A fix not requested by the locate button also refreshes the list, so
        // the first page loads with a real position.
        baiduMapHelper = new BaiduMapHelper(this);
        baiduMapHelper.setOnLocationListener(new BaiduMapHelper.OnLocationListener() {
            @Override public void onReceiveLocation(BDLocation location) {
                stopLoading();
                mCurrentLatlng = new LatLng(location.getLatitude(), location.getLongitude());
                if (!isLocateByClick) {
                    refreshList();
                }
                isLocateByClick = false;
                SPUtils.put("bd_location", location);
                Logger.i("location is " + location.getLatitude() + "::" + location.getLongitude());
            }
        });
        baiduMapHelper.initMap(mvMain);
        baiduMapHelper.initLocationClient();
        // Tapping a marker selects the list position stored in it, centers the map on it and pages
        // the pager there.
        baiduMapHelper.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener() {
            @Override public boolean onClusterItemClick(ClusterItem clusterItem) {
                hideList();
                MyMarker myMarker = (MyMarker) clusterItem;
                mCurrentDeviceIndex = myMarker.getIndex();
                baiduMapHelper.moveToCurrentMarker(myMarker, null);
                selectHorizontalListDevice(mCurrentDeviceIndex);
                return false;
            }
        });
        // Location starts at once if permission is already granted; otherwise it starts from
        // onRequestPermissionsResult.
        requestPermission(PERMISSION_INTI_LOCATION, PERMISSIONS_LOCATION);

    }

    /**
     * 请求权限
     *
     * @param requestCode requestCode
     * @param permissions permissions
     */
    private void requestPermission(final int requestCode, final String[] permissions) {
        List<String> applyList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    == PackageManager.PERMISSION_GRANTED) {//表示已授权
                onPermissionGranted(requestCode);
                return;
            } else {
                //进入到这里代表没有权限.
                applyList.add(permission);
            }
        }
        if (!applyList.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    applyList.toArray(new String[applyList.size()]), requestCode);
        }
    }

    /**
     * 权限获取成功回调
     *
     * @param requestCode requestCode
     */
    private void onPermissionGranted(int requestCode) {
        if (requestCode == PERMISSION_INTI_LOCATION) {
            startLocation();
        }
    }

    /**
     * Swaps the locate icon for the loading image and spins it; stopLoading restores the icon when
     * a fix arrives.
     */
    public void setLoading() {
        ivMapLocate.setImageResource(R.drawable.ic_load);
        ivMapLocate.clearAnimation();
        Animation operatingAnim =
                AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_load_location);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        ivMapLocate.setAnimation(operatingAnim);
    }

    public void stopLoading() {
        ivMapLocate.clearAnimation();
        ivMapLocate.setImageResource(R.drawable.ic_goto_mylocation);
    }

    /**
     * Shows the spinner, then starts the helper's location client and restarts it.
     */
    private void startLocation() {
        setLoading();
        baiduMapHelper.startLocate();
        baiduMapHelper.reStartLocate();

    }

    /**
     * 是否需要跳转到动态界面
     * @param deviceType 设备 的 value
     */
    public boolean isNeedToDynamicDetail(String deviceType){
        for(int i = 0;i < deviceTypeList.size();i++ ){
            if(deviceType.equals(deviceTypeList.get(i).getValue()) ){
                if(deviceTypeList.get(i).getType() == 2){
                    return true;
                }else{
                    return false;
                }
            }
        }
        return false;
    }

    @OnClick({R.id.rl_check_list, R.id.ll_check_detail, R.id.iv_map_locate, R.id.ll_open_lock,
            R.id.rl_device_selected, R.id.tv_cancel_search, R.id.iv_menu, R.id.ll_direction_btn,
            R.id.ll_lights_control,R.id.ll_lights_compare,R.id.tv_light_close,R.id.tv_light_open,
            R.id.tv_light_lightness,R.id.ll_light_switch,R.id.ll_light_progress,
            R.id.iv_clear_search_text,R.id.ll_window_content_container,R.id.ll_scan_open_lock,
            R.id.ll_ble_open_lock,R.id.iv_clear_block,R.id.iv_area_icon,R.id.linearLayout,
            R.id.img_message})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT )
    @SuppressLint("RestrictedApi") public void MenuClick(View v) {
        String deviceType;
        if(mSelectedDeviceType == null){
            deviceType = mCuurentDeviceValue;
        }else {
            deviceType = mSelectedDeviceType;
        }

        switch (v.getId()) {
            case R.id.img_message:
                startActivity(new Intent(MainActivity.this, MessageActivity.class));
                break;
            case R.id.iv_area_icon:
                startActivityForResult(new Intent(MainActivity.this, AreaChooseActivity.class),
                        TO_AREACHOOSE_ACTIVITY_REQUEST_CODE);
                break;
            // Clearing the area drops the filter, marker objects and list, leaves search mode,
            // resets the label and reloads page 1 of the current category.
            case R.id.iv_clear_block:
                rlBlockBar.setVisibility(View.GONE);
                mCuurentAreaID = null;
                clearMarkerList();
                mListData.clear();
                if (mIsSearch) {
                    cancelSearch();
                }
                tvBlockSelect.setText("全部片区");
                iv_clear_block.setVisibility(View.GONE);
                progressDialog.show();
                getDeviceList(mCuurentDeviceValue, 1);
                showList();
                break;
            // Empties the search field, switches the button back to its cancel label and forces
            // the keyboard open.
            case R.id.iv_clear_search_text:
                etSearch.setText("");
                ivClearSearchText.setVisibility(View.GONE);
                tvCancelSearch.setText("取消");
                tvCancelSearch.setTextColor(
                        ContextCompat.getColor(MainActivity.this, R.color.gray_text));
                im.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
                break;
            // Opens the scanner in install mode; onActivityResult routes its result by device
            // code.
            case R.id.linearLayout:
                Intent intentScan = new Intent(MainActivity.this, QRCodeScanActivity.class);
                intentScan.putExtra("type","scanAllInstall");
                startActivityForResult(intentScan, REQUEST_SCAN_INSTALL);
                break;
            // Navigates from the last fix to the selected device of the active list.
            case R.id.ll_direction_btn:
                baiduMapHelper.startNavi(mCurrentLatlng,
                        new LatLng((mIsSearch ? mSearchListData : mListData).get(mCurrentDeviceIndex).getPointX(),
                        (mIsSearch ? mSearchListData : mListData).get(mCurrentDeviceIndex).getPointY()));
                break;
            case R.id.iv_menu:
                dlMain.openDrawer(Gravity.START);
                break;
            // With the search label it runs a fresh search from page 1. Otherwise it leaves search
            // mode: both adapters return to mListData, the field resets, and markers are rebuilt
            // from the kept normal list with each index equal to its position, without a network
            // request.
            case R.id.tv_cancel_search:
                mCurrentSearchPage = 1;
                clearMarkerList();
                baiduMapHelper.clearAllMarkers();
                if ("搜索".equals(tvCancelSearch.getText())) {
                    mIsSearch = true;
                    mSearchListData.clear();
                    baiduMapHelper.addMarkers(markers, false);
                    indexPresenter.searchDevice(SPUtils.getString("token"), mCuurentDeviceValue,
                            etSearch.getText().toString(), mCuurentAreaID, 1, isPageLoad());
                    im.hideSoftInputFromWindow(etSearch.getWindowToken(),
                            0); // 强制隐藏键盘0 表示强制隐藏
                    progressDialog.show();
                } else {
                    mIsSearch = false;
                    progressDialog.show();
                    mIndexListAdapter.setNewData(mListData);
                    mIndexListHorizontalAdapter.setNewData(mListData);
                    etSearch.setText("");
                    etSearch.clearFocus();
                    ivClearSearchText.setVisibility(View.GONE);
                    tvCancelSearch.setVisibility(View.GONE);
                    baiduMapHelper.clearAllMarkers();
                    for (int index = 0; index < mListData.size(); index++) {
                        MyMarker marker;
                        if ("streetLight".equals(
                                mListData.get(index).getDeviceType().getValue())) {
                            marker = new MyMarker(
                                    new LatLng(mListData.get(index).getPointX(),
                                            mListData.get(index).getPointY()),
                                    mListData.get(index).isSwitchState(),
                                    mListData.get(index).getSerialNo(),
                                    mListData.get(index).getDeviceStatus());
                        } else {
                            marker = new MyMarker(
                                    new LatLng(mListData.get(index).getPointX(),
                                            mListData.get(index).getPointY()),
                                    mListData.get(index).getDeviceType().getValue(),
                                    mListData.get(index).getDeviceStatus());
                        }
                        marker.setIndex(index);
                        markers.add(marker);
                    }
                    baiduMapHelper.addMarkers(markers, false);
                    dissmissProgress();

                }

                break;
            // The category popup is shown with no gravity at x 0, y 48.
            case R.id.rl_device_selected:
                deviceTypePopView.showAtLocation(v, Gravity.NO_GRAVITY, 0, 48);
                break;
            // isLocateByClick is set before restarting location, so the coming fix updates the
            // position without reloading the list.
            case R.id.iv_map_locate:

                isLocateByClick = true;
                setLoading();
                baiduMapHelper.reStartLocate();
                break;
            // The detail row and the window content both open details for mCurrentDeviceIndex in
            // the active list, with the same extras as the pager card.
            case R.id.ll_check_detail:
            case R.id.ll_window_content_container:
                Intent intent = new Intent(MainActivity.this, DeviceDetailsActivity.class);
                intent.putExtra("deviceName", mIsSearch ? mSearchListData.get(
                        mCurrentDeviceIndex)
                        .getDeviceType().getValue() : mListData.get(mCurrentDeviceIndex)
                        .getDeviceType()
                        .getValue());
                intent.putExtra("deviceID", mIsSearch ? mSearchListData.get(mCurrentDeviceIndex)
                        .getDeviceID() : mListData.get(mCurrentDeviceIndex).getDeviceID());
                intent.putExtra("deviceStatus",
                        mIsSearch ? mSearchListData.get(mCurrentDeviceIndex) .getDeviceStatus() : mListData.get(mCurrentDeviceIndex).getDeviceStatus());
                intent.putExtra("isNeedToDynamic",
                        isNeedToDynamicDetail(mIsSearch ? mSearchListData.get(mCurrentDeviceIndex)
                                .getDeviceType().getValue() : mListData.get(mCurrentDeviceIndex)
                                .getDeviceType()
                                .getValue()));
                startActivityForResult(intent, REQUEST_TO_DETAIL);
                break;
            case R.id.rl_check_list:
                handleListEvent();
                break;
            // Asks to switch the selected light off when it is known to be on, or on otherwise. On
            // yes it records the opposite state as expected and sends 0 or 1 with brightness 50
            // for mCurrentDeviceID.
            case R.id.ll_light_switch:
                lightSwitchTip = new AlertDialog.Builder(this).setMessage(
                        "是否" + (mIsLightOpen ? "关闭" : "开启") + "设备")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mExpectedLightOpen = !mIsLightOpen;
                                lightHandlePresenter.handleLight(mIsLightOpen ? "0" : "1", "50",
                                        mCurrentDeviceID + "");
                                // mIsLightOpen keeps the state before the command, so
                                // onHandleSuccess polls until the device reports the new state.
                                LoadingDialogManager.getInstance().show(MainActivity.this,
                                        "正在下发命令...");
                                lightSwitchTip.dismiss();
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                lightSwitchTip.dismiss();
                            }
                        })
                        .create();
                lightSwitchTip.show();


                break;
            // A fresh seek bar is built each time, starting at the last chosen brightness; only
            // the confirm button sends it, always as a switch-on command, and the dialog is kept
            // in a field so its buttons can dismiss it.
            case R.id.ll_light_progress:
                SeekBar seekBar = new SeekBar(this);
                seekBar.setProgress(mCurrentProgress);
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        mCurrentProgress = i;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("亮度调节")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mExpectedLightOpen = true;
                                lightHandlePresenter.handleLight("1", mCurrentProgress + "",
                                        mCurrentDeviceID + "");
                                LoadingDialogManager.getInstance().show(MainActivity.this,
                                        "正在下发命令...");
                                lightProgressTip.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                lightProgressTip.dismiss();
                            }
                        });
                builder.setView(null);
                builder.setView(seekBar, 40, 70, 50, 0);
                lightProgressTip = builder.create();
                lightProgressTip.show();
                break;
            // Close, open and lightness each use MyAlertDialog with a different mode number and
            // act only when the listener's first argument is true: close sends 0 with brightness
            // 0, open sends 1 with 50, and lightness sends 1 with the returned value.
            case R.id.tv_light_close:
                final MyAlertDialog alertDialog = new MyAlertDialog(this, 1);
                alertDialog.setOnConfirmListener(new MyAlertDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(boolean isCancel, Object data) {
                        if (isCancel) {
                            lightGrade = 0;
                            mExpectedLightOpen = false;
                            LoadingDialogManager.getInstance().show(MainActivity.this, "正在下发命令...");
                            lightHandlePresenter.handleLight("0", lightGrade + "",
                                    mCurrentDeviceID + "");
                        }
                    }
                });
                alertDialog.show();
                break;
            case R.id.tv_light_open:
                final MyAlertDialog alertDialog2 = new MyAlertDialog(this, 2);
                alertDialog2.setOnConfirmListener(new MyAlertDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(boolean isCancel, Object data) {
                        if (isCancel) {
                            lightGrade = 50;
                            mExpectedLightOpen = true;
                            LoadingDialogManager.getInstance().show(MainActivity.this, "正在下发命令...");
                            lightHandlePresenter.handleLight("1", lightGrade + "",
                                    mCurrentDeviceID + "");
                        }
                    }
                });
                alertDialog2.show();
                break;
            case R.id.tv_light_lightness:
                MyAlertDialog alertDialog3 = new MyAlertDialog(this, 3);
                alertDialog3.setOnConfirmListener(new MyAlertDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(boolean isCancel, Object data) {
                        if (isCancel) {
                            // The returned data is cast straight to int, so mode 3 of the dialog
                            // must return an Integer.
                            lightGrade = (int) data;
                            mExpectedLightOpen = true;
                            LoadingDialogManager.getInstance().show(MainActivity.this, "正在下发命令...");
                            lightHandlePresenter.handleLight("1", lightGrade + "",
                                    mCurrentDeviceID + "");
                        }
                    }
                });
                alertDialog3.setData(lightGrade);
                alertDialog3.show();
                break;
            // The group light-control and street-light comparison screens open without a result;
            // the comparison screen gets a tag naming this caller.
            case R.id.ll_lights_control:
                startActivity(new Intent(MainActivity.this, LightsControlActivity.class));
                break;
            case R.id.ll_lights_compare:
                Intent intent3 = new Intent(MainActivity.this, LightsStreetActivity.class);
                intent3.putExtra("tag","MainActivity");
                startActivity(intent3);
                break;
            // Scan-to-open passes the resolved type to the scanner; its result returns under
            // REQUEST_SCAN_OPEN_LOCK.
            case R.id.ll_scan_open_lock:
                Intent intent1 = new Intent(MainActivity.this, QRCodeScanActivity.class);
                intent1.putExtra("type","scanOpenLock");
                intent1.putExtra("deviceType",deviceType);
                startActivityForResult(intent1, REQUEST_SCAN_OPEN_LOCK);
                break;
            // A light box first asks for the lock: position 0 opens frontLock and 1 opens
            // afterLock through BleOpenLockActivity under REQUEST_BLE_OPEN_LOCK, while 2 only
            // closes the list. A blue door opens its own screen without a result; a null or other
            // type does nothing.
            case R.id.ll_ble_open_lock:
                if (deviceType != null) {
                    switch (deviceType){
                        case "lightBox":
                            String[] mItems = {"前门锁", "后门锁","取消"};
                            final NormalListDialog udialog = new NormalListDialog(this, mItems);
                            udialog.title("请选择锁类型").layoutAnimation(null)
                                    .titleBgColor(ContextCompat.getColor(this,R.color.common_gray))
                                    .show();
                            udialog.setOnOperItemClickL(new OnOperItemClickL() {
                                @Override
                                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    switch (position){
                                        case 0:
                                            Intent intentBle = new Intent(MainActivity.this, BleOpenLockActivity.class);
                                            intentBle.putExtra("lightBoxLockLabel","frontLock");
                                            startActivityForResult(intentBle, REQUEST_BLE_OPEN_LOCK);
                                            udialog.dismiss();

                                            break;
                                        case 1:
                                            Intent intentBle2 = new Intent(MainActivity.this, BleOpenLockActivity.class);
                                            intentBle2.putExtra("lightBoxLockLabel","afterLock");

                                            startActivityForResult(intentBle2, REQUEST_BLE_OPEN_LOCK);
                                            udialog.dismiss();
                                            break;
                                        case 2:
                                            udialog.dismiss();
                                            break;
                                    }
                                }
                            });

                            break;
                        case "blueDoor" :
                            Intent intentDoor =  new Intent(MainActivity.this,BleDoorOpenLockActivity.class);
                            startActivity(intentDoor);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Leaves search mode and resets the field and its buttons. Adapters and markers are not
     * touched, and the callers shown reload the list afterwards.
     */
    public void cancelSearch(){
        mSearchListData.clear();
        mIsSearch = false;
        etSearch.setText("");
        etSearch.clearFocus();
        tvCancelSearch.setVisibility(View.GONE);
        ivClearSearchText.setVisibility(View.GONE);
    }

    /**
     * Back closes the first open layer in order: the category popup, then the horizontal pager
     * while reopening the list, then the scroll layout until it reaches its exit position, and
     * last asks whether to quit, which logs out.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (deviceTypePopView.isShowing()) {
                deviceTypePopView.dismiss();
            } else {
                if (rvDeviceListHorizontal.getVisibility() == View.VISIBLE) {
                    rvDeviceListHorizontal.setVisibility(View.GONE);
                    llLightBtnControl.setVisibility(View.GONE);

                    showList();
                } else {
                    if (!scrollLayout.getCurrentStatus().equals(ScrollLayout.Status.EXIT)) {
                        scrollLayout.scrollToExit();
                    } else {
                        new AlertDialog.Builder(this).setTitle("提示")
                                .setMessage("是否退出程序？")
                                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialogInterface
                                            , int i) {
                                        loginOutPresenter.loginOut();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialogInterface
                                            , int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).show();

                    }
                }

            }

        }
        // Back is always reported as handled, so the default finish never runs; other keys go to
        // the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Both logout outcomes turn push off and exit the app, so a failed logout still quits.
     */
    @Override public void onLoginOutSuccess(LoginOutInfoEntity loginOutInfoEntity) {
        PushManager.getInstance().turnOffPush(this);
        AppManager.getAppManager().AppExit(MainActivity.this.getApplicationContext());

    }

    @Override public void onLoginOutError(String error) {
        PushManager.getInstance().turnOffPush(this);
        AppManager.getAppManager().AppExit(MainActivity.this.getApplicationContext());
    }


    /**
     * Releases the map, stops the list and light presenters, and unregisters the event bus and the
     * alarm receiver that onCreate registered.
     */
    @Override protected void onDestroy() {
        baiduMapHelper.onDestroy();
        indexPresenter.onStop();
        lightHandlePresenter.onStop();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mAlarmRefreshReceiver);
        super.onDestroy();
    }

    /**
     * Push is turned on and the unread check repeats on every resume, so the message icon follows
     * changes made on other screens.
     */
    @Override protected void onResume() {
        PushManager.getInstance().turnOnPush(this);
        super.onResume();
        messagePresenter.getUnReadMessageMain(null,1,1);
    }

    /**
     * Light-state polling starts only when the platform returns result "200" with exactly this
     * message for a command that changes the switch state; other "200" responses just close the
     * loading dialog.
     */
    @Override public void onHandleSuccess(LightHandleEntity lightHandleEntity) {
        LoadingDialogManager.getInstance().dismiss();
        if ("200".equals(lightHandleEntity.getResult())) {
            if ("已下发控制".equals(lightHandleEntity.getMsg()) && mExpectedLightOpen != mIsLightOpen) {
                loadLightSwitchState();
                isLoadLightSwitchState = true;
            }
        } else {
            Toast.makeText(this, "平台命令下发失败:" + lightHandleEntity.getMsg(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * A failure whose message contains timeout is reported as sent and pending instead of failed;
     * neither case starts polling.
     */
    @Override public void onHandleFailed(String message) {
        LoadingDialogManager.getInstance().dismiss();
        if (message.contains("timeout")) {
            Toast.makeText(this, "命令已下发，请稍等", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "平台命令下发失败:" + message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Install and refresh events cancel the presenter's pending request, close the pager and info
     * window, and reload page 1 with the spinner shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent != null) {
            if ("installSuccess".equals(messageEvent.getMessageName()) || "refreshList"
                    .equals(messageEvent.getMessageName())) {
                if(indexPresenter.getDisposable() != null){
                    indexPresenter.getDisposable().dispose();
                }
                rvDeviceListHorizontal.setVisibility(View.GONE);
                llLightBtnControl.setVisibility(View.GONE);
                baiduMapHelper.hideInfoWindow();
                showList();
                srfList.setRefreshing(true);
                refreshList();
            }
        }
    }

    /**
     * Toggles the list on isShow, which only showList and hideList change.
     */
    public void handleListEvent() {
        if (isShow) {
            hideList();
        } else {
            showList();
        }

    }

    /**
     * Hides the navigation button and the pager, makes the scroll layout visible, animates it in
     * and moves it to its closed status unless it is already there.
     */
    public void showList() {
        llDirectionBtn.setVisibility(View.GONE);
        if (rvDeviceListHorizontal.getVisibility() == View.VISIBLE) {
            rvDeviceListHorizontal.setVisibility(View.GONE);
            llLightBtnControl.setVisibility(View.GONE);
        }
        if (scrollLayout.getVisibility() == View.GONE) {
            scrollLayout.setVisibility(View.VISIBLE);
        }
        AnimateUtils.showList(this, scrollLayout);
        if (!scrollLayout.getCurrentStatus().equals(ScrollLayout.Status.CLOSED)) {
            scrollLayout.scrollToClose();
        }
        tvCheckList.setText("隐藏列表");
        isShow = true;
    }

    /**
     * Only animates the layout out and updates the label and flag; the pager and buttons keep
     * their state.
     */
    public void hideList() {
        AnimateUtils.hideList(this, scrollLayout);
        tvCheckList.setText("查看设备");
        isShow = false;
    }

    /**
     * The list can open to 60% of the screen height. The exit offset depends on screen height in
     * pixels: above 2500 it is 250 dp, between 2000 and 2500 exclusive 150 dp, between 1800 and
     * 2000 exclusive 170 dp, and any other height, including exactly 2000 or 2500, 200 dp. The
     * layout starts at its exit position.
     */
    private void initScrollLayout() {
        scrollLayout.setMinOffset(0);
        scrollLayout.setMaxOffset((int) (ScreenUtil.getScreenHeight(this) * 0.6));
        if (ScreenUtil.getScreenHeight(this) > 2000
                && ScreenUtil.getScreenHeight(this) < 2500) {
            scrollLayout.setExitOffset(
                    ScreenUtil.dip2px(this, 150));
        } else if (ScreenUtil.getScreenHeight(this) > 1800
                && ScreenUtil.getScreenHeight(this) < 2000) {
            scrollLayout.setExitOffset(
                    ScreenUtil.dip2px(this, 170));
        } else if (ScreenUtil.getScreenHeight(this) > 2500) {
            scrollLayout.setExitOffset(
                    ScreenUtil.dip2px(this, 250));
        } else {
            scrollLayout.setExitOffset(
                    ScreenUtil.dip2px(this, 200));
        }
        scrollLayout.setIsSupportExit(true);
        scrollLayout.setAllowHorizontalScroll(true);
        scrollLayout.setToExit();
        scrollLayout.setDraggable(true);
        scrollLayout.setVisibility(View.VISIBLE);
        scrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onChildScroll(int top) {

            }

            @Override
            public void onScrollFinished(ScrollLayout.Status currentStatus) {
                // The arrow turns from 180 to 0 degrees on exit and from 0 to 180 on close, over
                // 300 ms, keeping its final angle; other statuses leave it as it is.
                if (currentStatus.equals(ScrollLayout.Status.EXIT)) {
                    RotateAnimation rotateAnimation = new RotateAnimation(180f, 0f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(300);
                    rotateAnimation.setFillAfter(true);
                    imgArrowList.startAnimation(rotateAnimation);
                } else if (currentStatus == ScrollLayout.Status.CLOSED) {
                    RotateAnimation rotateAnimation = new RotateAnimation(0f, 180f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(300);
                    rotateAnimation.setFillAfter(true);
                    imgArrowList.startAnimation(rotateAnimation);
                }

            }

            @Override
            public void onScrollProgressChanged(float progress) {
            }
        });
    }

    /**
     * True when any category has a non-null value equal to deviceType; the all-types entry never
     * matches, and a null argument returns false.
     */
    public boolean canInstall(String deviceType){
        for(int i = 0;i<deviceTypeList.size();i++){
            if(deviceTypeList.get(i).getValue() != null && deviceTypeList.get(i).getValue().equals(deviceType)){
                return true;
            }
        }
        return false;
    }

    /**
     * Every case acts only on RESULT_OK; a cancelled result changes nothing.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TO_AREACHOOSE_ACTIVITY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    rlBlockBar.setVisibility(View.VISIBLE);
                    iv_clear_block.setVisibility(View.VISIBLE);
                    // Applying an area shows the block bar, stores the id, empties marker objects
                    // and the list, leaves search mode and reloads page 1 filtered by that area.
                    AreaItem areaItem = (AreaItem) data.getSerializableExtra(
                            "area");
                    mCuurentAreaID = areaItem.areaID;
                    Log.d("###", "area id is " + mCuurentAreaID);
                    clearMarkerList();
                    mListData.clear();
                    if (mIsSearch) {
                        cancelSearch();
                    }
                    tvBlockSelect.setText(areaItem.areaName);
                    showList();
                    getDeviceList(mCuurentDeviceValue, 1);
                }
                break;
            // Returning OK from details reloads page 1 of the active list with the pager and info
            // window closed, as the refresh event does.
            case REQUEST_TO_DETAIL:
                if (resultCode == RESULT_OK) {
                    rvDeviceListHorizontal.setVisibility(View.GONE);
                    llLightBtnControl.setVisibility(View.GONE);
                    baiduMapHelper.hideInfoWindow();
                    showList();
                    srfList.setRefreshing(true);
                    refreshList();
                }
                break;
            // A scan must be two comma-separated parts, the first at least four characters and the
            // second non-empty. Its first four characters pick the install screen, which gets both
            // parts joined: 1200ABCD,XY opens InstallLightActivity with 1200ABCDXY. Unknown
            // prefixes reopen the scanner with its dialog flag.
            case REQUEST_SCAN_INSTALL:
                if (resultCode == RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResultAlarmNo");
                    String[] result = scanResult.split(",");
                    // 前四位用于区分设备类型
                    if(result.length != 2 || result[0].length() < 4 || result[1].length() <= 0){
                        T.show(this,"设备二维码有误，请重试",Toast.LENGTH_SHORT);
                        return;
                    }
                    String subString = result[0].substring(0, 4);
                    int targetActivity;
                    switch (subString) {
                        case "1200":
                            // 路灯
                            targetActivity = 5;
                            break;
                        case "1100":
                            // 井盖
                            targetActivity = 3;
                            break;
                        case "1101":
                            targetActivity = 2;
                            break;
                        case "1400":
                            // 消火栓
                            targetActivity = 0;
                            break;
                        case "1700":
                            targetActivity = 6;
                            break;
                        case "1401":
                            // 消火栓
                            targetActivity = 1;
                            break;
                        case "1801":
                            targetActivity = 7;
                            break;
                        case "1806":
                            targetActivity = 8;
                            break;
                        case "1102":
                            targetActivity = 4;
                            break;
                        default:
                            targetActivity = -1;
                            break;
                    }
                    Intent intentInstall;
                    // Targets 0 and 1 share InstallHydrantActivity and 3 and 4 share
                    // InstallCoverActivity; target 2 opens InstallNormalActivity with deviceName
                    // set to tree.
                    switch (targetActivity) {
                        case 0:
                        case 1:
                            // 消火栓
                            intentInstall = new Intent(MainActivity.this,
                                    InstallHydrantActivity.class);
                            break;
                        case 5:
                            // 路灯
                            intentInstall = new Intent(MainActivity.this,
                                    InstallLightActivity.class);
                            break;
                        case 6:
                            intentInstall = new Intent(MainActivity.this, InstallLightBoxActivity.class);
                            break;
                        case 3:
                        case 4:
                            // 井盖
                            intentInstall = new Intent(MainActivity.this,
                                    InstallCoverActivity.class);
                            break;
                        case 7:
                            //蓝色智慧门
                            intentInstall = new Intent(MainActivity.this, InstallBlueDoorActivity.class);
                            break;
                        case 2:
                            intentInstall = new Intent(MainActivity.this,
                                    InstallNormalActivity.class);
                            intentInstall.putExtra("deviceName", "tree");
                            break;
                        case 8:
                            intentInstall = new Intent(MainActivity.this, InstallInCoverActivity.class);
                            break;
                        default:
                            Toast.makeText(this, "该设备为非定制报装，请前往手动报装", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(MainActivity.this,
                                    QRCodeScanActivity.class);
                            intent.putExtra("isShowDialog", true);
                            intent.putExtra("type","scanAllInstall");
                            startActivityForResult(intent, REQUEST_SCAN_INSTALL);
                            return;
                    }
                    intentInstall.putExtra("scanResultAlarmNo", result[0]+result[1]);
                    startActivity(intentInstall);
                }
                break;
            // A type 1 result must split into exactly two comma-separated parts, which go joined
            // to QrCodeOpenLockActivity with the type. Type 2 is accepted only as the literal
            // fromByHand, which opens manual entry under code 1026. Missing data, extras or result
            // string each show the same error toast; other types do nothing.
            case REQUEST_SCAN_OPEN_LOCK:
                if (resultCode == RESULT_OK) {
                    if(data != null){
                        if(data.getExtras() != null){
                            Bundle bundle = data.getExtras();
                            String resultString = bundle.getString("result_string");
                            String deviceType = bundle.getString("deviceType");
                            if(resultString == null){
                               Toast.makeText(this,"二维码信息有误！",Toast.LENGTH_SHORT).show();
                               return;
                            }
                            if(bundle.getInt("result_type") == 1){

                                String[] result = resultString.split(",");
                                if(result.length != 2){
                                    Toast.makeText(this,"二维码信息有误！",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Log.e(TAG, "openLock: "+resultString);
                                Intent intent = new Intent(MainActivity.this, QrCodeOpenLockActivity.class);
                                intent.putExtra("lightBoxLockNo", result[0]+result[1]);
                                intent.putExtra("deviceType",deviceType);
                                startActivityForResult(intent, REQUEST_TO_OPEN_LOCK);
                            }else if(bundle.getInt("result_type") == 2){
                                if(resultString.equals("fromByHand")){
                                    Intent intent = new Intent(MainActivity.this, QrCodeByHandActivity.class);
                                    intent.putExtra("deviceType",bundle.getString("deviceType"));
                                    startActivityForResult(intent,1026);
                                }else{
                                    Toast.makeText(this,"二维码信息有误！",Toast.LENGTH_SHORT).show();
                                }
                            }

                        }else {
                            Toast.makeText(this,"二维码信息有误！",Toast.LENGTH_SHORT).show();
                        }
                    } else{
                        Toast.makeText(this,"二维码信息有误！",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Passes the lock number returned by the open-lock screen to showResultDialog, or a
            // failure message when none came back.
            case REQUEST_TO_OPEN_LOCK:
                if (resultCode == RESULT_OK) {
                   if(data != null && data.getStringExtra("lightBoxLockNo") != null){
                       showResultDialog(data.getStringExtra("lightBoxLockNo"));
                   }else {
                        showResultDialog("开锁失败请重试！");
                   }
                }
                break;
            // BLE unlock reports only success here, with a fixed instruction message.
            case REQUEST_BLE_OPEN_LOCK:
                if (resultCode == RESULT_OK) {
                    showResultDialog("开锁命令下发成功，请顺时针旋转钥匙以开锁");
                }
                break;
            // Manual entry must return a non-null result, which is opened like a scanned lock
            // number, together with the type from the same extras.
            case 1026:
                if (resultCode == RESULT_OK) {
                    if (data == null || data.getStringExtra("qrCodeByHandResult") == null){
                        showResultDialog("开锁失败请重试！");
                        return;
                    }
                        Log.e(TAG, "openLock: "+data.getStringExtra("qrCodeByHandResult"));
                        Intent intent = new Intent(MainActivity.this, QrCodeOpenLockActivity.class);
                        intent.putExtra("lightBoxLockNo", data.getStringExtra("qrCodeByHandResult"));
                        intent.putExtra("deviceType",data.getExtras().getString("deviceType"));
                        startActivityForResult(intent, REQUEST_TO_OPEN_LOCK);
                }
                break;
        }
    }
}
