/*
 * Dagger component, scoped to MainActivityScope, that injects SearchActivity and
 * SearchDetailActivity from SearchActivityModule and the bindings ApplicationComponent exposes.
 */
package com.obdenor.obdenor.feature.search;

import com.obdenor.obdenor.di.component.ApplicationComponent;
import com.obdenor.obdenor.di.scope.MainActivityScope;

import dagger.Component;

@MainActivityScope
@Component(
        modules = {SearchActivityModule.class},
        dependencies = {ApplicationComponent.class}
)
public interface SearchActivityComponent {
    void inject(SearchActivity searchActivity);

    void inject(SearchDetailActivity searchDetailActivity);
}
