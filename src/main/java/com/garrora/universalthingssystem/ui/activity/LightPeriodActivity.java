/*
 * Shows a screen with four tabs of lighting strategy modes, each tab a fragment inside a
 * NoScrollViewPager. onCreate binds the views, hides the right menu and calls initData, which
 * builds the four fragments and one argument Bundle that they all share. What goes into the bundle
 * depends on whether the intent carries a "deviceDetail" object. With one, it describes that
 * device. Without one, it describes a street, taken from the "streetID" extra plus company values
 * read through SPUtils. Tab i shows fragment i under the title mTitle[i], and both back controls
 * finish the activity.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.DeviceDetailLight;
import com.garrora.universalthingssystem.ui.dialog.LoadingDialog;
import com.garrora.universalthingssystem.ui.entity.TimeControlItem;
import com.garrora.universalthingssystem.ui.fragment.LightPeriodAutoFragment;
import com.garrora.universalthingssystem.ui.fragment.LightPeriodByHandFragment;
import com.garrora.universalthingssystem.ui.fragment.LightPeriodGradientFragment;
import com.garrora.universalthingssystem.ui.fragment.LightPeriodMarqueeFragment;
import com.garrora.universalthingssystem.ui.widgets.NoScrollViewPager;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class LightPeriodActivity extends BaseActivity {


    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_model)
    NoScrollViewPager vpModel;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;

    private List<TimeControlItem> items = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private LightPeriodAutoFragment periodAutoFragment;
    private LightPeriodByHandFragment periodByHandFragment;

    /**
     * getPageTitle indexes this array by pager position, so its order must match mFragments.
     * Adding a fragment without a title would throw ArrayIndexOutOfBoundsException.
     */
    private String[] mTitle = new String[]{"自动模式", "手动模式", "渐变模式", "跑马灯模式"};
    private List<Fragment> mFragments;
    private PagerAdapter mPagerAdapter;
    private LightPeriodMarqueeFragment periodMarqueeFragment;
    private LightPeriodGradientFragment periodGradientFragment;

    /**
     * Set by initData: false when the intent carried a device detail, true otherwise. The same
     * value goes into the fragments' arguments.
     */
    public boolean isFromStreet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_period);
        ButterKnife.bind(this);
        txtRightMenu.setVisibility(View.GONE);
        initData();
    }

    private void initData() {
        periodAutoFragment = new LightPeriodAutoFragment();
        periodByHandFragment = new LightPeriodByHandFragment();
        periodGradientFragment = new LightPeriodGradientFragment();
        periodMarqueeFragment = new LightPeriodMarqueeFragment();

        // A missing extra gives null, which selects the street branch below.
        DeviceDetailLight deviceDetail = (DeviceDetailLight) getIntent().getSerializableExtra("deviceDetail");
        Bundle bundle = new Bundle();
        if (deviceDetail != null) {
            isFromStreet = false;
            // If the detail has no device, the bundle stays empty while isFromStreet is still
            // false, so the fragments receive no keys at all.
            if (deviceDetail.getData().getDevice() != null) {
                // Concatenating with "" turns the numeric device ID into a String, so 42 becomes
                // "42". This matches the String key the street branch fills from streetID.
                bundle.putString("enityID", "" + deviceDetail.getData().getDevice().getDeviceID());
                bundle.putString("coName", deviceDetail.getData().getDevice().getCoName());
                bundle.putInt("coID", deviceDetail.getData().getDevice().getCoID());
                // Requires getDeviceType() to be non-null, since getValue() is called on it
                // directly.
                bundle.putString("deviceType", deviceDetail.getData().getDevice().getDeviceType().getValue());
                bundle.putBoolean("isFromStreet", isFromStreet);
            }
        } else {
            isFromStreet = true;
            // The id is read as a string straight from the intent. If the extra is absent, the key
            // holds null.
            bundle.putString("enityID", getIntent().getStringExtra("streetID"));
            // Company name and id come from stored values via SPUtils, not from the intent.
            bundle.putString("coName", SPUtils.getString("coName"));
            bundle.putInt("coID", SPUtils.getInt("coID"));
            bundle.putString("deviceType", "streetLight");
            bundle.putBoolean("isFromStreet", isFromStreet);
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，当前为系统默认模式
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // All four fragments get the same Bundle instance. Arguments must be set before the
        // fragments are attached, which is why this precedes setAdapter.
        periodAutoFragment.setArguments(bundle);
        periodByHandFragment.setArguments(bundle);
        periodGradientFragment.setArguments(bundle);
        periodMarqueeFragment.setArguments(bundle);
        mFragments = new ArrayList<>();
        mFragments.add(periodAutoFragment);
        mFragments.add(periodByHandFragment);
        mFragments.add(periodGradientFragment);
        mFragments.add(periodMarqueeFragment);
        // getItem returns the prebuilt instances instead of creating new ones, so each position
        // always maps to the same fragment object.
        mPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle[position];
            }
        };
        vpModel.setAdapter(mPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's count and page titles, so it must
        // come after setAdapter.
        tabLayout.setupWithViewPager(vpModel);

        textTitle.setText("策略控制");
    }


    /**
     * Both handlers are bound to the same two views. The binding class calls both on each tap, one
     * after the other, and each calls finish().
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void onViewClicked() {
        this.finish();
    }

    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void killMyself() {
        this.finish();
    }
}
