/*
 * Shows a full-screen guide page with a countdown, then opens LoginActivity and finishes, either
 * when the timer ends or when the user taps skip. initWithSinglePageMode creates the timer, and
 * both skip and onDestroy cancel it.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.universalthingssystem.R;

public class GuideActivity extends AppCompatActivity {


    ImageView imvGuideview;
    TextView textCountDown;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before any content is set, so this runs ahead of the
        // setContentView inside initWithSinglePageMode.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initWithSinglePageMode();

    }

    @Override
    protected void onDestroy() {
        // Keeps a pending tick or finish from touching views or starting login after the activity
        // is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void initWithSinglePageMode() {
        setContentView(R.layout.activity_guide_normal);
        imvGuideview = findViewById(R.id.imv_guideview);
        textCountDown = findViewById(R.id.text_count_down);
        TextView textSkip = findViewById(R.id.text_skip);
        textSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first keeps onFinish from opening the login screen a second time.
                countDownTimer.cancel();
                gotoLogin();
            }
        });
        // With 3100 ms and 1000 ms ticks, integer division of the remaining time shows roughly 3s,
        // 2s and 1s, then 0s on finish. The extra 100 ms keeps the first tick at 3 rather than 2.
        countDownTimer = new CountDownTimer(3100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textCountDown.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textCountDown.setText("0s");
                gotoLogin();
            }
        };
        countDownTimer.start();
    }


    private void gotoLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
