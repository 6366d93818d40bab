/*
 * Drives one MediaRecorder from a single button. A click stops if isRecording is set, starts if
 * RECORD_AUDIO is already granted, or otherwise asks for it, and onRequestPermissionsResult starts
 * recording on a grant. startRecord creates the file and recorder and sets isRecording and starts
 * a once-a-second timer only after start succeeds. stopRecord undoes that and finishes the
 * activity. isRecording, mediaRecorder and audioFile are shared with onDestroy, and both rely on a
 * recorder existing whenever isRecording is true.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.utils.T;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 录音：点击开始录音，再次点击停止，返回 "audioSavePath"（m4a 文件路径）。
 * 未停止就返回时删除录到一半的文件，结果为 RESULT_CANCELED。
 */
public class AudioRecorderActivity extends BaseActivity {

    private static final String TAG = "AudioRecorderActivity";
    private static final int REQUEST_RECORD_AUDIO = 1;

    private TextView tvRecordTime;
    private Button btnRecord;

    private MediaRecorder mediaRecorder;
    private File audioFile;
    private boolean isRecording = false;
    /**
     * This uses the elapsedRealtime base, not wall-clock time, so changing the device clock does
     * not upset the displayed duration.
     */
    private long startTime;
    private Handler handler = new Handler();
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // Whole seconds split into minutes and seconds. After 75500 ms, seconds is 75 and the
            // text reads 01:15. Past 99 minutes the minute part shows three digits.
            long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
            tvRecordTime.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
            // Reposts itself, so the label keeps updating until removeCallbacks stops it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_recorder);

        ((TextView) findViewById(R.id.textTitle)).setText("录音");
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.imgLeftIcon).setOnClickListener(back);
        findViewById(R.id.txt_lastMenu).setOnClickListener(back);
        tvRecordTime = (TextView) findViewById(R.id.tv_record_time);
        btnRecord = (Button) findViewById(R.id.btn_record);
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecording) {
                    stopRecord();
                } else if (ContextCompat.checkSelfPermission(AudioRecorderActivity.this, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED) {
                    startRecord();
                } else {
                    ActivityCompat.requestPermissions(AudioRecorderActivity.this,
                            new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_RECORD_AUDIO) {
            // An empty grantResults array, which an interrupted request can produce, is treated as
            // denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRecord();
            } else {
                T.showShort(this, "录音权限已被禁止，请前往系统设置开启相关权限");
            }
        }
    }

    private void startRecord() {
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (dir == null) {
            dir = getFilesDir();
        }
        audioFile = new File(dir, "AUDIO_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".m4a");
        mediaRecorder = new MediaRecorder();
        // MediaRecorder needs the source, then the output format, then the encoder and output
        // file, all before prepare. A different order makes these calls throw
        // IllegalStateException.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startRecord: ", e);
            releaseRecorder();
            T.showShort(this, "录音启动失败");
            return;
        }
        // Set only after start succeeds, so after a failed start the button tries to start again.
        isRecording = true;
        btnRecord.setText("停止录音");
        startTime = SystemClock.elapsedRealtime();
        handler.post(timeRunnable);
    }

    private void stopRecord() {
        // The timer stops and isRecording is cleared before stop, so even when stop throws, the
        // activity is back in the idle state and onDestroy will not stop the recorder again.
        handler.removeCallbacks(timeRunnable);
        isRecording = false;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // 录音时间过短时 stop 会抛异常，此时文件不可用
            Log.e(TAG, "stopRecord: ", e);
            releaseRecorder();
            audioFile.delete();
            btnRecord.setText("开始录音");
            T.showShort(this, "录音时间太短");
            return;
        }
        releaseRecorder();
        Intent intent = new Intent();
        intent.putExtra("audioSavePath", audioFile.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void releaseRecorder() {
        // The null check allows calling this after a failed start or a second time without error.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(timeRunnable);
        if (isRecording) {
            // 没有点停止就离开，丢弃录到一半的文件
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // Logged and ignored, because the file is deleted below anyway. Release and delete
                // still run.
                Log.e(TAG, "onDestroy: ", e);
            }
            releaseRecorder();
            audioFile.delete();
        }
        super.onDestroy();
    }
}
