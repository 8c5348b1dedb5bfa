/*
 * ViewPager that never intercepts touches and consumes every touch itself without calling
 * ViewPager's handling, so swipes never change pages and paging happens only through code.
 */
package com.talvovo.videorecorder.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 功能:这是一个不可滚动的视图页面
 */
public class NoScrollViewPager extends ViewPager {
	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollViewPager(Context context) {
		super(context);
	}




	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Skipping super means no drag or fling reaches the paging logic.
		return true;
	}

	public void setScroll(boolean scroll) {
		
	}
}
