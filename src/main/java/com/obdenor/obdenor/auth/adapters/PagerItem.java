package com.obdenor.obdenor.auth.adapters;

/**
 * One page of a pager: its tab title and its width as a share of the pager (1 = a full page).
 */
public abstract class PagerItem {

    private final CharSequence title;
    private final float width;

    protected PagerItem(CharSequence title, float width) {
        this.title = title;
        this.width = width;
    }

    public CharSequence getTitle() {
        return title;
    }

    public float getWidth() {
        return width;
    }
}
