/*
 * Dagger module that supplies one SearchActivityView, given at construction, both as itself and
 * cast to a SearchActivity.
 */
package com.obdenor.obdenor.feature.search;

import com.obdenor.obdenor.di.scope.MainActivityScope;
import com.obdenor.obdenor.mvp.view.SearchActivityView;

import dagger.Provides;

@dagger.Module
public class SearchActivityModule {
    private SearchActivityView view;

    public SearchActivityModule(SearchActivityView view) {
        this.view = view;
    }

    @Provides
    @MainActivityScope
    public SearchActivityView view() {
        return view;
    }

    @Provides
    @MainActivityScope
    public SearchActivity mainActivity() {
        // Requires the view to be a SearchActivity; any other implementation throws
        // ClassCastException here.
        return (SearchActivity) view;
    }

}
