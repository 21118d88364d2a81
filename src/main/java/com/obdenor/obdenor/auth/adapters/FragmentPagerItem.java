/*
 * A pager page that stores a fragment class by name with its arguments and builds a new fragment
 * each time the pager asks for one. The of factories fill in defaults and all end in one overload
 * that calls the constructor.
 */
package com.obdenor.obdenor.auth.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A page made from a fragment class and its arguments; each instantiate makes a new fragment.
 */
public class FragmentPagerItem extends PagerItem {

    /**
     * Kept as a class name, not a Class, because instantiate builds the fragment by reflection
     * from the name.
     */
    private final String className;
    private final Bundle args;

    protected FragmentPagerItem(CharSequence title, float width, String className, Bundle args) {
        super(title, width);
        this.className = className;
        this.args = args;
    }

    /**
     * The shorter overloads default width to 1f (a full page) and args to an empty Bundle.
     */
    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz) {
        return of(title, 1f, clazz);
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
        return of(title, 1f, clazz, args);
    }

    public static FragmentPagerItem of(CharSequence title, float width, Class<? extends Fragment> clazz) {
        return of(title, width, clazz, new Bundle());
    }

    public static FragmentPagerItem of(CharSequence title, float width, Class<? extends Fragment> clazz, Bundle args) {
        return new FragmentPagerItem(title, width, clazz.getName(), args);
    }

    /**
     * Fragment.instantiate needs a public no-argument constructor and hands the stored args to
     * every fragment it makes; position is not used.
     */
    public Fragment instantiate(Context context, int position) {
        return Fragment.instantiate(context, className, args);
    }
}
