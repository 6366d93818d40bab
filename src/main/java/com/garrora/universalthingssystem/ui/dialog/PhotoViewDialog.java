/*
 * Full-screen pager for zooming through a set of images, opened at a chosen index; each image
 * loads with Glide, and tapping one closes the dialog. All page views are inflated up front in
 * onCreate and kept in viewList, and the adapter only attaches and detaches them. Five dot images
 * track the current page: the dot for the page shown is disabled and the others are enabled.
 */
package com.garrora.universalthingssystem.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewDialog extends Dialog {
    @BindView(R.id.pager)
    HackyViewPager pager;
    @BindView(R.id.img_dot_1)
    ImageView imgDot1;
    @BindView(R.id.img_dot_2)
    ImageView imgDot2;
    @BindView(R.id.img_dot_3)
    ImageView imgDot3;
    @BindView(R.id.img_dot_4)
    ImageView imgDot4;
    @BindView(R.id.img_dot_5)
    ImageView imgDot5;
    @BindView(R.id.layout_dot)
    LinearLayout layoutDot;

    private String[] pics;
    private List<View> viewList;
    /**
     * Index of the page shown first, passed to setCurrentItem after the adapter is set.
     */
    private int currentInt;

    public PhotoViewDialog(Context context, String[] pics, int currentInt) {
        super(context);
        this.pics = pics;
        this.currentInt = currentInt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.viewpager_photoview);
        // Binding must follow setContentView, because the binder searches the window's decor view
        // for the required views.
        ButterKnife.bind(this);
        // Marks the first dot as current for the starting state, before any page change is
        // reported.
        imgDot1.setEnabled(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only pages 0 to 4 have a dot; on any later page the dots keep the state the
                // previous selection left.
                switch (position) {
                    case 0:
                        imgDot1.setEnabled(false);
                        imgDot2.setEnabled(true);
                        imgDot3.setEnabled(true);
                        imgDot4.setEnabled(true);
                        imgDot5.setEnabled(true);
                        break;
                    case 1:
                        imgDot1.setEnabled(true);
                        imgDot2.setEnabled(false);
                        imgDot3.setEnabled(true);
                        imgDot4.setEnabled(true);
                        imgDot5.setEnabled(true);
                        break;
                    case 2:
                        imgDot1.setEnabled(true);
                        imgDot2.setEnabled(true);
                        imgDot3.setEnabled(false);
                        imgDot4.setEnabled(true);
                        imgDot5.setEnabled(true);
                        break;
                    case 3:
                        imgDot1.setEnabled(true);
                        imgDot2.setEnabled(true);
                        imgDot3.setEnabled(true);
                        imgDot4.setEnabled(false);
                        imgDot5.setEnabled(true);
                        break;
                    case 4:
                        imgDot1.setEnabled(true);
                        imgDot2.setEnabled(true);
                        imgDot3.setEnabled(true);
                        imgDot4.setEnabled(true);
                        imgDot5.setEnabled(false);
                        break;
                    default:
                        break;

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        LayoutInflater inflater = getLayoutInflater();
        viewList = new ArrayList<>();
        // One page per entry in pics, in the same order, so page index i shows pics[i].
        for (int i = 0; i < pics.length; i++) {
            View view = inflater.inflate(R.layout.viewpager_photoview_item, null);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.img_item);
            LinearLayout rlPhoto = (LinearLayout) view.findViewById(R.id.ll_photo);

            // The placeholder shows while loading and the error drawable shows if the load fails.
            Glide.with(getContext()).load(pics[i]).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod).into(photoView);
            photoView.enable();
            // FIT_CENTER scales the whole image to fit inside the page.
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            viewList.add(view);
        }


        // Each page's key object is its own prebuilt view, so isViewFromObject is an identity
        // check.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }


            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaches the view but keeps it in viewList, so the page can be attached again
                // without inflating it anew.
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));

                return viewList.get(position);
            }
        };
        pager.setAdapter(adapter);
        // Called after setAdapter so the pager has pages to move to; ViewPager clamps an index
        // past the last page to the last one.
        pager.setCurrentItem(currentInt);
    }

}
