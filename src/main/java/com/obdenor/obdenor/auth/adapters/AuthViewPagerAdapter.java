/*
 * Builds pager pages as fragments from a FragmentPagerItems list, taking count, title and width
 * from each item. On FragmentStatePagerAdapter, the base class creates pages through getItem and
 * drops pages that leave the kept range. instantiateItem and destroyItem keep a position-keyed
 * weak map of live fragments in step, and getPage reads that map.
 */
package com.obdenor.obdenor.auth.adapters;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.lang.ref.WeakReference;

public class AuthViewPagerAdapter extends FragmentStatePagerAdapter {

    private final FragmentPagerItems pages;
    /**
     * Weak references mean this map never keeps a fragment alive by itself.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> holder;

    public AuthViewPagerAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm);
        this.pages = pages;
        this.holder = new SparseArrayCompat<>(pages.size());
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return pages.get(position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        this.holder.remove(position);
        super.destroyItem(container, position, object);
    }

    public int getCount() {
        return this.pages.size();
    }

    public Fragment getItem(int position) {
        FragmentPagerItem pagerItem = getPagerItem(position);
        return pagerItem.instantiate(pages.getContext(), position);
    }

    /**
     * Returns null when the position was never instantiated, has been destroyed, or its fragment
     * was collected.
     */
    public Fragment getPage(int position) {
        WeakReference<Fragment> ref = this.holder.get(position);
        return ref != null ? ref.get() : null;
    }

    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    public float getPageWidth(int position) {
        FragmentPagerItem pagerItem = getPagerItem(position);
        return pagerItem.getWidth();
    }

    /**
     * The base call may return an existing or restored fragment instead of calling getItem, so
     * recording here covers both cases.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof Fragment) {
            this.holder.put(position, new WeakReference<>((Fragment) fragment));
        }
        return fragment;
    }
}
