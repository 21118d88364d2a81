/*
 * The ordered ViewPagerItem pages of a pager, bound to one context.
 */
package com.obdenor.obdenor.auth.adapters;

import android.content.Context;

public class ViewPagerItems extends PagerItems<ViewPagerItem> {

    public ViewPagerItems(Context context) {
        super(context);
    }
}
