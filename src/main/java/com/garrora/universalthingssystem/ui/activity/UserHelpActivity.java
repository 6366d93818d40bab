/*
 * Shows a help page with four collapsible sections, each made of a title row, a detail text and an
 * arrow icon. initData fills each detail text and sets it to its collapsed height. initListener
 * gives every title row a click handler that toggles its own expanded flag, recolours the title,
 * rotates the arrow half a turn and animates the detail's height between the collapsed and full
 * values over 350 ms. The sections share only maxDescripLine, which sets the collapsed height for
 * all four, and binding must precede all three setup calls because each writes to bound views.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;

public class UserHelpActivity extends BaseActivity {

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.usingHelp1)
    TextView usingHelp1;
    @BindView(R.id.usingHelp1_detail)
    TextView usingHelp1Detail;
    @BindView(R.id.usingHelp1_down)
    ImageView usingHelp1Down;
    @BindView(R.id.usingHelp1_line)
    LinearLayout usingHelp1Line;
    @BindView(R.id.usingHelp2)
    TextView usingHelp2;
    @BindView(R.id.usingHelp2_detail)
    TextView usingHelp2Detail;
    @BindView(R.id.usingHelp2_down)
    ImageView usingHelp2Down;
    @BindView(R.id.usingHelp2_line)
    LinearLayout usingHelp2Line;
    @BindView(R.id.usingHelp3)
    TextView usingHelp3;
    @BindView(R.id.usingHelp3_detail)
    TextView usingHelp3Detail;
    @BindView(R.id.usingHelp3_down)
    ImageView usingHelp3Down;
    @BindView(R.id.usingHelp3_line)
    LinearLayout usingHelp3Line;
    @BindView(R.id.usingHelp4)
    TextView usingHelp4;
    @BindView(R.id.usingHelp4_detail)
    TextView usingHelp4Detail;
    @BindView(R.id.usingHelp4_down)
    ImageView usingHelp4Down;
    @BindView(R.id.usingHelp4_line)
    LinearLayout usingHelp4Line;

    /**
     * Number of text lines left visible when a section is collapsed; at 0 the collapsed height is
     * 0 pixels, so each detail starts hidden.
     */
    int maxDescripLine = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_help);
        // Binding comes first because init, initData and initListener all use the bound views.
        ButterKnife.bind(this);
        init();
        initData();
        initListener();

    }

    private void init() {

        textTitle.setText("使用帮助");
    }

    private void initData() {
        // getText keeps any styling in the string resource, unlike getString.
        usingHelp1Detail.setText(getText(R.string.usingHelp1_detail));
        // Collapsed height is line height times maxDescripLine, which matches the unexpanded state
        // each click handler starts in.
        usingHelp1Detail.setHeight(usingHelp1Detail.getLineHeight()*maxDescripLine);
        usingHelp2Detail.setText(getText(R.string.usingHelp2_detail));
        usingHelp2Detail.setHeight(usingHelp2Detail.getLineHeight()*maxDescripLine);
        usingHelp3Detail.setText(getText(R.string.usingHelp3_detail));
        usingHelp3Detail.setHeight(usingHelp3Detail.getLineHeight()*maxDescripLine);
        usingHelp4Detail.setText(getText(R.string.usingHelp4_detail));
        usingHelp4Detail.setHeight(usingHelp4Detail.getLineHeight()*maxDescripLine);
    }

    private void initListener() {

        usingHelp1Line.setOnClickListener(new View.OnClickListener() {

            // Each anonymous listener holds its own flag, so the four sections expand and collapse
            // independently; it starts false, so the first click expands.
            boolean isExpand1;

            @Override
            public void onClick(View v) {
                isExpand1 = !isExpand1;
                // deltaValue and startValue are each assigned exactly once, which keeps them
                // effectively final so the Animation below can capture them.
                int deltaValue;
                int startValue;
                // Cancelling the running animation first lets a quick second click start from the
                // height the text has reached instead of a fixed end value.
                usingHelp1Detail.clearAnimation();
                startValue = usingHelp1Detail.getHeight();

                if (!isExpand1){//内容隐藏
                    // Collapsing targets the same height initData set, so the delta is negative
                    // when shrinking from the expanded size.
                    deltaValue = usingHelp1Detail.getLineHeight()*maxDescripLine - startValue;
                    usingHelp1.setTextColor(Color.rgb(0, 0, 0));

                    // Rotates the arrow back from 180 to 0 degrees about its own centre; fillAfter
                    // keeps the end angle after the animation finishes instead of snapping back.
                    RotateAnimation rotate = new RotateAnimation(180, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(350);
                    rotate.setFillAfter(true);
                    usingHelp1Down.startAnimation(rotate);

                }else {
                    // Expanding targets one line more than the text occupies; with a 40-pixel line
                    // height and 5 lines it aims for 240 pixels, so starting from 0 the delta is
                    // 240.
                    deltaValue = usingHelp1Detail.getLineHeight()*(usingHelp1Detail.getLineCount()+1) - startValue;
                    usingHelp1.setTextColor(Color.rgb(81, 195, 241));

                    // Turns the arrow from 0 to 180 degrees to match the expanded state.
                    RotateAnimation rotate = new RotateAnimation(0f, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(350);
                    rotate.setFillAfter(true);
                    usingHelp1Down.startAnimation(rotate);
                }

                // interpolatedTime runs from 0 to 1 over the duration, so each frame sets the
                // height to the start plus that fraction of the delta; in the example above, 0.5
                // gives 120 pixels.
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                      // The cast truncates toward zero, so a computed height of 120.7 becomes 120.
                      usingHelp1Detail.setHeight((int) (startValue + deltaValue * interpolatedTime));
                    }
                };
                // Same 350 ms as the arrow rotation so both finish together.
                animation.setDuration(350);
                usingHelp1Detail.startAnimation(animation);
            }
        });

        usingHelp2Line.setOnClickListener(new View.OnClickListener() {

            // Same toggle logic as the first section, applied to the second title, arrow and
            // detail text.
            boolean isExpand2;

            @Override
            public void onClick(View v) {
                isExpand2 = !isExpand2;
                int deltaValue;
                int startValue;
                usingHelp2Detail.clearAnimation();
                startValue = usingHelp2Detail.getHeight();

                if (!isExpand2){//内容隐藏
                    deltaValue = usingHelp2Detail.getLineHeight()*maxDescripLine - startValue;
                    usingHelp2.setTextColor(Color.rgb(0, 0, 0));

                    RotateAnimation rotate = new RotateAnimation(180, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(350);
                    rotate.setFillAfter(true);
                    usingHelp2Down.startAnimation(rotate);

                }else {
                    // As in the first section, the expanded height is the line count plus one,
                    // times the line height.
                    deltaValue = usingHelp2Detail.getLineHeight()*(usingHelp2Detail.getLineCount()+1) - startValue;
                    usingHelp2.setTextColor(Color.rgb(81, 195, 241));

                    RotateAnimation rotate = new RotateAnimation(0f, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(350);
                    rotate.setFillAfter(true);
                    usingHelp2Down.startAnimation(rotate);
                }

                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        usingHelp2Detail.setHeight((int) (startValue + deltaValue * interpolatedTime));
                    }
                };
                animation.setDuration(350);
                usingHelp2Detail.startAnimation(animation);
            }
        });

        usingHelp3Line.setOnClickListener(new View.OnClickListener() {

            // Third section repeats the first section's steps with its own flag and views.
            boolean isExpand3;

            @Override
            public void onClick(View v) {
                isExpand3 = !isExpand3;
                int deltaValue;
                int startValue;
                usingHelp3Detail.clearAnimation();
                startValue = usingHelp3Detail.getHeight();

                if (!isExpand3){//内容隐藏
                    deltaValue = usingHelp3Detail.getLineHeight()*maxDescripLine - startValue;
                    usingHelp3.setTextColor(Color.rgb(0, 0, 0));

                    RotateAnimation rotate = new RotateAnimation(180, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(350);
                    rotate.setFillAfter(true);
                    usingHelp3Down.startAnimation(rotate);

                }else {
                    deltaValue = usingHelp3Detail.getLineHeight()*(usingHelp3Detail.getLineCount()+1) - startValue;
                    usingHelp3.setTextColor(Color.rgb(81, 195, 241));

                    RotateAnimation rotate = new RotateAnimation(0f, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(350);
                    rotate.setFillAfter(true);
                    usingHelp3Down.startAnimation(rotate);
                }

                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        usingHelp3Detail.setHeight((int) (startValue + deltaValue * interpolatedTime));
                    }
                };
                animation.setDuration(350);
                usingHelp3Detail.startAnimation(animation);
            }
        });

        usingHelp4Line.setOnClickListener(new View.OnClickListener() {

            // Fourth section repeats the same steps; any change to the expand logic has to be made
            // in all four listeners.
            boolean isExpand4;

            @Override
            public void onClick(View v) {
                isExpand4 = !isExpand4;
                int deltaValue;
                int startValue;
                usingHelp4Detail.clearAnimation();
                startValue = usingHelp4Detail.getHeight();

                if (!isExpand4){//内容隐藏
                    deltaValue = usingHelp4Detail.getLineHeight()*maxDescripLine - startValue;
                    usingHelp4.setTextColor(Color.rgb(0, 0, 0));

                    RotateAnimation rotate = new RotateAnimation(180, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(350);
                    rotate.setFillAfter(true);
                    usingHelp4Down.startAnimation(rotate);

                }else {
                    deltaValue = usingHelp4Detail.getLineHeight()*(usingHelp4Detail.getLineCount()+1) - startValue;
                    usingHelp4.setTextColor(Color.rgb(81, 195, 241));

                    RotateAnimation rotate = new RotateAnimation(0f, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(350);
                    rotate.setFillAfter(true);
                    usingHelp4Down.startAnimation(rotate);
                }

                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        usingHelp4Detail.setHeight((int) (startValue + deltaValue * interpolatedTime));
                    }
                };
                animation.setDuration(350);
                usingHelp4Detail.startAnimation(animation);
            }
        });

    }

    /**
     * Both the back icon and the last-menu text close the screen; this method is unrelated to the
     * section listeners above.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void onClick(View view) {
        finish();
    }
}
