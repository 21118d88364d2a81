/*
 * Declares a Dagger component in MainActivityScope that draws on ApplicationComponent and
 * MainActivityModule to fill MainActivity's injected fields.
 */
package com.obdenor.obdenor.di.component;

import com.obdenor.obdenor.MainActivity;
import com.obdenor.obdenor.di.module.MainActivityModule;
import com.obdenor.obdenor.di.scope.MainActivityScope;

import dagger.Component;

@MainActivityScope
@Component(dependencies = ApplicationComponent.class, modules = MainActivityModule.class)
public interface MainActivityComponent {
    void inject(MainActivity mainActivity);
}
