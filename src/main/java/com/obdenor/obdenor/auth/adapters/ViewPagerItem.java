/*
 * Describes a pager page built from a layout resource, with its title and width kept in PagerItem.
 */
package com.obdenor.obdenor.auth.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public class ViewPagerItem extends PagerItem {

    private final int resource;

    protected ViewPagerItem(CharSequence title, float width, @LayoutRes int resId) {
        super(title, width);
        resource = resId;
    }

    /**
     * Uses width 1 when none is given.
     */
    public static ViewPagerItem of(CharSequence title, @LayoutRes int resId) {
        return of(title, 1, resId);
    }

    /**
     * Inflates without attaching, so the caller must add the view to the container itself.
     */
    public View initiate(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(this.resource, container, false);
    }

    public static ViewPagerItem of(CharSequence title, float width, @LayoutRes int resId) {
        return new ViewPagerItem(title, width, resId);
    }
}
