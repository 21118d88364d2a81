/*
 * Pages a ViewPager with views inflated from ViewPagerItems layouts instead of fragments.
 * instantiateItem inflates the page, adds it to the container, records a weak reference by
 * position and returns the view itself as the page key. isViewFromObject matches that key by
 * identity, and destroyItem removes both the map entry and the view.
 */
package com.obdenor.obdenor.auth.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.PagerAdapter;

import java.lang.ref.WeakReference;

public class ViewPagerItemAdapter extends PagerAdapter {

    private final ViewPagerItems pages;
    private final SparseArrayCompat<WeakReference<View>> holder;
    private final LayoutInflater inflater;

    public ViewPagerItemAdapter(ViewPagerItems pages) {
        this.pages = pages;
        this.holder = new SparseArrayCompat<>(pages.size());
        // One inflater built from the list's Context is reused for every page.
        this.inflater = LayoutInflater.from(pages.getContext());
    }

    protected ViewPagerItem getPagerItem(int position) {
        return pages.get(position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        this.holder.remove(position);
        container.removeView((View) object);
    }

    public int getCount() {
        return this.pages.size();
    }

    /**
     * Null when the page is not currently instantiated or its view was collected.
     */
    public View getPage(int position) {
        WeakReference<View> ref = this.holder.get(position);
        return ref != null ? ref.get() : null;
    }

    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    public float getPageWidth(int position) {
        ViewPagerItem pagerItem = getPagerItem(position);
        return pagerItem.getWidth();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View view = getPagerItem(position).initiate(this.inflater, container);
        container.addView(view);
        this.holder.put(position, new WeakReference<>(view));
        return view;
    }

    /**
     * Identity works because instantiateItem returns the view as its key.
     */
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }
}
