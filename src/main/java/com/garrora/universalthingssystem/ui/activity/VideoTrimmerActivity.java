package com.garrora.universalthingssystem.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;

/**
 * 视频编辑：循环播放 "video-file-path" 指定的视频，点击确定返回 "videoTrimmerSavePath"。
 * 不做实际剪辑，返回的就是传入的视频路径。
 */
public class VideoTrimmerActivity extends BaseActivity {

    private VideoView vvTrimmer;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trimmer);

        videoPath = getIntent().getStringExtra("video-file-path");

        ((TextView) findViewById(R.id.textTitle)).setText("视频编辑");
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.imgLeftIcon).setOnClickListener(back);
        findViewById(R.id.txt_lastMenu).setOnClickListener(back);
        findViewById(R.id.btn_trimmer_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("videoTrimmerSavePath", videoPath);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        vvTrimmer = (VideoView) findViewById(R.id.vv_trimmer);
        vvTrimmer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        vvTrimmer.setVideoPath(videoPath);
        vvTrimmer.start();
    }

    @Override
    protected void onDestroy() {
        vvTrimmer.stopPlayback();
        super.onDestroy();
    }
}
