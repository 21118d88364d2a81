/*
 * FrameLayout that never intercepts touch events, so gestures always reach its children first, and
 * measures exactly as a plain FrameLayout.
 */
package com.obdenor.obdenor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeFrameLayout extends FrameLayout
{
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every touch stream to the child views; the layout sees events
        // only those children do not consume.
        return false;
    }

    public HomeFrameLayout(@NonNull Context context) {
        super(context);
    }

    public HomeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
