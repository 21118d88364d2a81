/*
 * Works like the state-saving fragment pager, but extends FragmentPagerAdapter, which detaches
 * off-screen fragments rather than destroying them. Count, titles and fragments come from the
 * FragmentPagerItems list. A weak position map, filled in instantiateItem and cleared in
 * destroyItem, lets getPage return a live fragment or null.
 */
package com.obdenor.obdenor.auth.adapters;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;

public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

    private final FragmentPagerItems pages;
    private final SparseArrayCompat<WeakReference<Fragment>> holder;

    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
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

    public Fragment getPage(int position) {
        WeakReference<Fragment> ref = this.holder.get(position);
        return ref != null ? ref.get() : null;
    }

    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    /**
     * Ignores the item's own width and uses the PagerAdapter default of 1, a full page.
     */
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    /**
     * super may reattach a fragment already held by the FragmentManager instead of calling
     * getItem; the map is refreshed either way.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof Fragment) {
            this.holder.put(position, new WeakReference<>((Fragment) fragment));
        }
        return fragment;
    }
}
