/*
 * Full-screen player for one video. Its URL comes either straight from the "urlFromWorkDetail"
 * extra or from DeviceMonitorPresenter, looked up by the "videoID" extra. initVideoPlayer sets up
 * the controls, the rotation helper and the enter transition before the URL source is chosen. On
 * API 21 and up, playback logic starts when the shared-element enter transition ends; on older
 * versions it starts at once. Pressing back first leaves landscape, then releases all players
 * before closing. Activity pause and resume are passed on to the player.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.transition.Transition;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.DeviceMonitorEntity;
import com.garrora.universalthingssystem.http.presenter.DeviceMonitorPresenter;
import com.garrora.universalthingssystem.http.view.DeviceMonitorView;
import com.garrora.universalthingssystem.ui.widgets.SimpleVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class MonitorPlayActivity extends BaseActivity implements DeviceMonitorView
{

    @BindView(R.id.gsy_video_player)
    SimpleVideoPlayer mGsyVideoPlayer;

    /**
     * Created only when no URL came from the intent, so it may be null.
     */
    DeviceMonitorPresenter mPresenter;

    /**
     * Switches the player's screen orientation; onBackPressed reads its screen type.
     */
    OrientationUtils orientationUtils;

    public static final String TRANSITION = "TRANSITION";
    public static final String IMG_TRANSITION = "IMG_TRANSITION";

    private Transition transition;

    /**
     * Never changed after this, so the API level alone decides between the transition path and a
     * direct start.
     */
    private boolean isTransition = true;

    private String urlFromWorkDetail;//从工单详情跳转后可获得videoUrl,如果不为null则直接播放,不用重新获取了

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_montior_play);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ButterKnife.bind(this);

        initVideoPlayer();

        urlFromWorkDetail = getIntent().getStringExtra("urlFromWorkDetail");

        // A URL from the intent plays straight away and skips the network lookup.
        if (urlFromWorkDetail != null)
        {
            mGsyVideoPlayer.setUp(urlFromWorkDetail, false, "工单音视频");
            mGsyVideoPlayer.clickStartIcon();
        }
        else
        {
            mPresenter = new DeviceMonitorPresenter(this);
            mPresenter.onCreate();
            mPresenter.attachView(this);

            // Defaults to 0 when the extra is missing.
            int id = getIntent().getIntExtra("videoID", 0);

            mPresenter.getDeviceMonitor(id);
        }
    }

    private void initVideoPlayer() {
        //增加title
        mGsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        //设置返回按键功能
        mGsyVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, mGsyVideoPlayer);

        mGsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation is handled by the orientation helper, not by the player's own
                // full-screen toggle.
                orientationUtils.resolveByClick();
            }
        });
        //是否可以滑动调整
        mGsyVideoPlayer.setIsTouchWiget(true);
        // Sets the delay before the player's controls hide to 1500 ms.
        mGsyVideoPlayer.setDismissControlTime(1500);
        mGsyVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initTransition();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGsyVideoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGsyVideoPlayer.onVideoResume();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onDestroy() {

        // Null when the URL came from the intent.
        if (mPresenter != null)
        {
            mPresenter.onStop();
        }

        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mGsyVideoPlayer.getFullscreenButton().performClick();
            return;
        }
        //释放所有
        mGsyVideoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        // On API 21+, super.onBackPressed lets the system run the reverse shared-element
        // transition; otherwise the activity finishes after 500 ms with a fade.
        if (isTransition && Build.VERSION.SDK_INT >= 21) {
            super.onBackPressed();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            }, 500);

        }
    }

    private void initTransition() {
        if (isTransition && Build.VERSION.SDK_INT >= 21) {
            // Entering is postponed while the player gets the shared transition name and the end
            // listener, then it resumes.
            postponeEnterTransition();
            ViewCompat.setTransitionName(mGsyVideoPlayer, IMG_TRANSITION);
            addTransitionListener();
            startPostponedEnterTransition();
        } else {
            mGsyVideoPlayer.startPlayLogic();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean addTransitionListener() {
        // Returns false when no shared-element enter transition is set; in that case no listener
        // starts playback.
        transition = getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(new OnTransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    mGsyVideoPlayer.startPlayLogic();
                    // The listener removes itself, so playback logic starts only once.
                    transition.removeListener(this);
                }
            });
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    class OnTransitionListener implements Transition.TransitionListener {

        @Override
        public void onTransitionStart(Transition transition) {
        }

        @Override
        public void onTransitionEnd(Transition transition) {
        }

        @Override
        public void onTransitionCancel(Transition transition) {
        }

        @Override
        public void onTransitionPause(Transition transition) {
        }

        @Override
        public void onTransitionResume(Transition transition) {
        }

    }

    @Override
    public void getMonitorSuccess(DeviceMonitorEntity data)
    {
        // Expects the response to carry a data object holding the stream URL.
        String url = data.getData().getVideoUrl();

        mGsyVideoPlayer.setUp(url, false, "监控视频");

        mGsyVideoPlayer.clickStartIcon();
    }

    @Override
    public void getMonitorFailed(String error)
    {
        Toast.makeText(this,error,Toast.LENGTH_SHORT).show();
    }
}
