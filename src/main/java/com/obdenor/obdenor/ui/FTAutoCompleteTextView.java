/*
 * Autocomplete field that debounces filtering. Each text change shows an optional progress bar and
 * reschedules a delayed message; only the last message within the delay reaches the platform
 * filter, and filter completion hides the bar again.
 */
package com.obdenor.obdenor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class FTAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    /**
     * Delay in milliseconds between the last text change and the real filter run.
     */
    private static final int DEFAULT_AUTOCOMPLETE_DELAY = 10;
    private static final int MESSAGE_TEXT_CHANGED = 1;
    private int mAutoCompleteDelay = DEFAULT_AUTOCOMPLETE_DELAY;
    private ProgressBar mLoadingIndicator;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler =
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // obtainMessage(what, obj) leaves arg1 at 0, so the platform filter receives
                    // keyCode 0 here.
                    FTAutoCompleteTextView.super.performFiltering((CharSequence) msg.obj, msg.arg1);
                }
            };

    public FTAutoCompleteTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFilterComplete(final int count) {
        if (mLoadingIndicator != null) {
            mLoadingIndicator.setVisibility(View.GONE);
        }
        super.onFilterComplete(count);
    }

    @Override
    protected void performFiltering(final CharSequence text, final int keyCode) {
        if (mLoadingIndicator != null) {
            mLoadingIndicator.setVisibility(View.VISIBLE);
        }
        // Remove pending filter messages, and schedule a new one to be sent
        // after mAutoCompleteDelay milliseconds have passed.
        mHandler.removeMessages(MESSAGE_TEXT_CHANGED);
        // With delay 10, typing "a", "ab" and "abc" within 10 ms cancels the first two messages
        // and filters only "abc".
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_TEXT_CHANGED, text), mAutoCompleteDelay);
    }

    /**
     * Takes effect for the next scheduled message; one already queued keeps its old delay.
     */
    public void setAutoCompleteDelay(final int autoCompleteDelay) {
        mAutoCompleteDelay = autoCompleteDelay;
    }

    /**
     * May be null, in which case filtering runs without any visible indicator.
     */
    public void setLoadingIndicator(final ProgressBar progressBar) {
        mLoadingIndicator = progressBar;
    }
}
