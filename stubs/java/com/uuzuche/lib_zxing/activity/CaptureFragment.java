// Small working replacement for lib_zxing's CaptureFragment: not the real library.
// There is no camera here: the fragment shows a plain, programmatic viewfinder (a dark area with a
// framed square and a hint). A scan result is fed in from outside instead:
//   - captureFragment.onDecoded("text")  -> AnalyzeCallback.onAnalyzeSuccess(null, "text")
//   - captureFragment.onDecodeFailed()   -> AnalyzeCallback.onAnalyzeFailed()
//   - CaptureFragment.deliverScan("text") does the same as onDecoded for the fragment that is
//     currently resumed and returns false when there is none (handy from a test or a start hook).
// The Bitmap passed to onAnalyzeSuccess is null (no camera frame exists).
package com.uuzuche.lib_zxing.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureFragment extends Fragment {

    private static CaptureFragment current;

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /** Reports text as if it had been scanned. */
    public void onDecoded(String text) {
        if (analyzeCallback != null) {
            analyzeCallback.onAnalyzeSuccess(null, text);
        }
    }

    /** Reports a failed scan. */
    public void onDecodeFailed() {
        if (analyzeCallback != null) {
            analyzeCallback.onAnalyzeFailed();
        }
    }

    /** Feeds text to the resumed CaptureFragment as if scanned; false when none is resumed. */
    public static boolean deliverScan(String text) {
        CaptureFragment fragment = current;
        if (fragment == null) {
            return false;
        }
        fragment.onDecoded(text);
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.parseColor("#222222"));

        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);

        View frame = new View(inflater.getContext());
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke((int) (2 * density), Color.parseColor("#2394C8"));
        frame.setBackground(border);
        int side = (int) (220 * density);
        column.addView(frame, new LinearLayout.LayoutParams(side, side));

        TextView hint = new TextView(inflater.getContext());
        hint.setText("将二维码放入框内，即可自动扫描");
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hint.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintParams.topMargin = (int) (16 * density);
        column.addView(hint, hintParams);

        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        current = this;
    }

    @Override
    public void onPause() {
        if (current == this) {
            current = null;
        }
        super.onPause();
    }
}
