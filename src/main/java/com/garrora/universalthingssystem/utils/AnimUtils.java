/*
 * Animates the width or height of a LinearLayout or RelativeLayout between two sizes given in dp
 * by replacing the view's layout params on every animation frame. Each public animator converts
 * both sizes to pixels with dip2px and applies the start size at once. It then starts an anonymous
 * Animation whose applyTransformation moves linearly from the start pixel value to the end one.
 * The dimension that is not animated is passed straight into the layout params without conversion.
 * dip2px is the shared dp-to-pixel helper and can also be called on its own.
 */
package com.garrora.universalthingssystem.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class AnimUtils {


	/**
	 * 界面高度增长的动画
	 * 
	 * @param layout
	 *            需要实现动画的LinearLayout控件
	 * @param sHeight
	 *            动画开始时控件的高度
	 * @param vHeight
	 *            动画结束时控件的高度
	 * @param time
	 *            动画持续时间
	 */
	public static void heightLinearAnim(final LinearLayout layout, final int sHeight, final int vHeight, int time,
										final int width) {
		final Context context = layout.getContext();
		// Both sizes are in dp; for example, at density 2.0, 50 dp becomes (int)(50 * 2 + 0.5) =
		// 100 px.
		final int start = dip2px(context, sHeight);
		final int end = dip2px(context, vHeight);
		// Clearing first cancels a running animation, so its applyTransformation cannot overwrite
		// the start params set next.
		layout.clearAnimation();
		// The fresh params carry only width and height, so margins or weight from the earlier
		// params are not kept, and the view takes the start height before the first frame.
		layout.setLayoutParams(new LinearLayout.LayoutParams(width, start));
		// step can be negative, so the same code shrinks the layout when vHeight is smaller than
		// sHeight.
		final int step = end - start;
		Animation anim = new Animation() {

			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// interpolatedTime runs from 0 to 1 over the duration; with start 100 and step
				// 200, at 0.5 the height is (int)(100 + 100) = 200 px, and the cast truncates any
				// fraction.
				layout.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (start + step * interpolatedTime)));
			}
		};
		// time is in milliseconds, as Animation.setDuration expects.
		anim.setDuration(time);
		layout.startAnimation(anim);
	}

	/**
	 * 界面宽度增长的动画
	 * 
	 * @param layout
	 *            需要实现动画的LinearLayout控件
	 * @param sWidth
	 *            动画开始时控件的宽度
	 * @param vWidth
	 *            动画结束时控件的宽度
	 * @param time
	 *            动画持续时间
	 */
	public static void widthLinearAnim(final LinearLayout layout, final int sWidth, final int vWidth, int time,
									   final int height) {
		final Context context = layout.getContext();
		final int start = dip2px(context, sWidth);
		final int end = dip2px(context, vWidth);
		layout.setLayoutParams(new LinearLayout.LayoutParams(start, height));
		layout.clearAnimation();
		final int step = end - start;
		Animation anim = new Animation() {

			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// Same linear step as the height variant, applied to width while height stays at
				// the raw value passed in.
				layout.setLayoutParams(new LinearLayout.LayoutParams((int) (start + step * interpolatedTime), height));
			}
		};
		anim.setDuration(time);
		layout.startAnimation(anim);
	}
	
	

	/**
	 * 界面高度增长的动画， 应用RelativeLayout
	 * 
	 * @param layout
	 *            需要实现动画的RelativeLayout控件
	 * @param sHeight
	 *            dp 动画开始时控件的高度
	 * @param vHeight
	 *            dp 动画结束时控件的高度
	 * @param time
	 *            动画持续时间
	 */
	public static void heightRelativeAnim(final RelativeLayout layout, final int sHeight, final int vHeight, int time,
										final int width) {
		final Context context = layout.getContext();
		final int start = dip2px(context, sHeight);
		final int end = dip2px(context, vHeight);
		layout.clearAnimation();
		// Params of the RelativeLayout type are built from width and height alone, so alignment
		// rules on the earlier params are not carried over.
		layout.setLayoutParams(new RelativeLayout.LayoutParams(width, start));
		final int step = end - start;
		Animation anim = new Animation() {

			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				layout.setLayoutParams(new RelativeLayout.LayoutParams(width, (int) (start + step * interpolatedTime)));
			}
		};
		anim.setDuration(time);
		layout.startAnimation(anim);
	}

	/**
	 * 界面宽度增长的动画， 应用RelativeLayout
	 * 
	 * @param layout
	 *            需要实现动画的RelativeLayout控件
	 * @param sWidth
	 *            dp 动画开始时控件的宽度
	 * @param vWidth
	 *            dp 动画结束时控件的宽度
	 * @param time
	 *            动画持续时间
	 */
	public static void widthRelativeAnim(final RelativeLayout layout, final int sWidth, final int vWidth, int time,
									   final int height) {
		final Context context = layout.getContext();
		final int start = dip2px(context, sWidth);
		final int end = dip2px(context, vWidth);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(start, height));
		layout.clearAnimation();
		final int step = end - start;
		Animation anim = new Animation() {

			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// Width moves from start toward end as interpolatedTime goes from 0 to 1, and the
				// fixed height is reused on each frame.
				layout.setLayoutParams(new RelativeLayout.LayoutParams((int) (start + step * interpolatedTime), height));
			}
		};
		anim.setDuration(time);
		layout.startAnimation(anim);

	}


	/*
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */

	public static int dip2px(Context context, float dpValue) {
		// density is the display's pixels-per-dp factor.
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive values; 3 dp at
		// density 1.5 gives (int)(4.5 + 0.5) = 5.
		return (int) (dpValue * scale + 0.5f);
	}
}
