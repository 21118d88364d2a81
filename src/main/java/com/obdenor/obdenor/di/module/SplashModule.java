/*
 * Holds one SplashScreen given at construction and returns that same object from both provider
 * methods, each under SplashScope.
 */
package com.obdenor.obdenor.di.module;

import com.obdenor.obdenor.di.scope.SplashScope;
import com.obdenor.obdenor.module.splash.SplashScreen;

import dagger.Provides;

@dagger.Module
public class SplashModule {

    private SplashScreen view;

    public SplashModule(SplashScreen view) {
        this.view = view;
    }

    @SplashScope
    @Provides
    SplashScreen provideView() {
        return view;
    }

    @SplashScope
    @Provides
    public SplashScreen locationActivity() {
        // The cast is to the field's own type, so it cannot fail.
        return (SplashScreen) this.view;
    }
}
