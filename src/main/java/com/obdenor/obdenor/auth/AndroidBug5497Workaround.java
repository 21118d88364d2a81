/*
 * Resizes an activity's content view to the window's visible height, so the on-screen keyboard
 * shrinks the layout instead of covering it. assistActivity builds an instance that hooks the
 * first child of the content frame. On each global layout pass the instance measures the visible
 * frame and, only when that height changed, sets the child's height and requests a new layout.
 */
package com.obdenor.obdenor.auth;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    private View mChildOfContent;

    /**
     * Visible height from the last resize. It starts at 0, so the first layout pass always sets a
     * height.
     */
    private int usableHeightPrevious;

    private FrameLayout.LayoutParams frameLayoutParams;



    private AndroidBug5497Workaround(Activity activity) {

        FrameLayout content = activity.findViewById(android.R.id.content);

        // setContentView must have run first, or there is no child at index 0.
        mChildOfContent = content.getChildAt(0);

        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {

                possiblyResizeChildOfContent();

            }

        });

        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();

    }



    public static void assistActivity(Activity activity) {

        // The listener it registers keeps the instance alive, so the result need not be stored.
        new AndroidBug5497Workaround(activity);

    }



    private int computeUsableHeight() {

        Rect r = new Rect();

        mChildOfContent.getWindowVisibleDisplayFrame(r);

        return (r.bottom - r.top);

    }



    private void possiblyResizeChildOfContent() {

        int usableHeight = computeUsableHeight();

        if (usableHeight != usableHeightPrevious) {

            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();

            int heightDifference = usableHeightSansKeyboard - usableHeight;

            // Hiding more than a quarter of the root height counts as the keyboard. With a root of
            // 2000 and a visible height of 1200, the gap of 800 exceeds 500, so the height becomes
            // 1200. A visible height of 1900 leaves a gap of 100, so the height returns to 2000.
            if (heightDifference > (usableHeightSansKeyboard/4)) {

                // keyboard probably just became visible

                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;

            } else {

                // keyboard probably just became hidden

                frameLayoutParams.height = usableHeightSansKeyboard;

            }

            mChildOfContent.requestLayout();

            usableHeightPrevious = usableHeight;

        }

    }

}
