/*
 * Declares the Dagger component for SplashScreen, in SplashScope, whose bindings come from
 * SplashModule plus whatever ApplicationComponent exposes.
 */
package com.obdenor.obdenor.di.component;

import com.obdenor.obdenor.di.module.SplashModule;
import com.obdenor.obdenor.di.scope.SplashScope;
import com.obdenor.obdenor.module.splash.SplashScreen;

import dagger.Component;

@SplashScope
@Component(dependencies = ApplicationComponent.class, modules = SplashModule.class)
public interface SplashComponent {
    void inject(SplashScreen splashScreen);
}
