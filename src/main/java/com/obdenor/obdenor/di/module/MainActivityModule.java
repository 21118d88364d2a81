/*
 * Holds the MainActivityView passed to its constructor and exposes it twice, as the view interface
 * and cast to MainActivity.
 */
package com.obdenor.obdenor.di.module;

import com.obdenor.obdenor.MainActivity;
import com.obdenor.obdenor.di.scope.MainActivityScope;
import com.obdenor.obdenor.mvp.view.MainActivityView;

import dagger.Provides;

@dagger.Module
public class MainActivityModule {

    private MainActivityView view;

    public MainActivityModule(MainActivityView view) {
        this.view = view;
    }

    @MainActivityScope
    @Provides
    public MainActivityView view() {
        return view;
    }

    @MainActivityScope
    @Provides
    public MainActivity mainActivity() {
        // Throws ClassCastException if the stored view is not a MainActivity.
        return (MainActivity) view;
    }
}
