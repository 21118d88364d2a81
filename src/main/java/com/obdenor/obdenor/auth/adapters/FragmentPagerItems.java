/*
 * Holds fragment pager items tied to a Context, with a Creator that builds the list through
 * chained add calls. Every add overload wraps its arguments with FragmentPagerItem.of and passes
 * the result to add(FragmentPagerItem). That method appends to the one list the Creator owns, and
 * create hands that list back.
 */
package com.obdenor.obdenor.auth.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

public class FragmentPagerItems extends PagerItems<FragmentPagerItem> {

    public FragmentPagerItems(Context context) {
        super(context);
    }

    public static Creator with(Context context) {
        return new Creator(context);
    }

    public static class Creator {

        private final FragmentPagerItems items;

        public Creator(Context context) {
            items = new FragmentPagerItems(context);
        }

        /**
         * String-resource titles are resolved once, through the list's Context, when the item is
         * added, so a later locale change does not retitle it.
         */
        public Creator add(@StringRes int title, Class<? extends Fragment> clazz) {
            return add(FragmentPagerItem.of(items.getContext().getString(title), clazz));
        }

        /**
         * Returns the Creator's own list, not a copy, so add calls made after create still change
         * it.
         */
        public FragmentPagerItems create() {
            return items;
        }

        public Creator add(@StringRes int title, Class<? extends Fragment> clazz, Bundle bundle) {
            return add(FragmentPagerItem.of(this.items.getContext().getString(title), clazz, bundle));
        }

        public Creator add(@StringRes int title, float width, Class<? extends Fragment> clazz) {
            return add(FragmentPagerItem.of(this.items.getContext().getString(title), width, clazz));
        }

        public Creator add(@StringRes int title, float width, Class<? extends Fragment> clazz, Bundle bundle) {
            return add(FragmentPagerItem.of(this.items.getContext().getString(title), width, clazz, bundle));
        }

        public Creator add(CharSequence title, Class<? extends Fragment> clazz) {
            return add(FragmentPagerItem.of(title, clazz));
        }

        public Creator add(CharSequence title, Class<? extends Fragment> clazz, Bundle bundle) {
            return add(FragmentPagerItem.of(title, clazz, bundle));
        }

        public Creator add(FragmentPagerItem item) {
            items.add(item);
            return this;
        }
    }
}
