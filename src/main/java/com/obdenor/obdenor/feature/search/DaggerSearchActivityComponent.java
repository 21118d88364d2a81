/*
 * Implements SearchActivityComponent. The Builder collects an ApplicationComponent, and each
 * inject call asks that component for its database through exposeDb and hands it to
 * BaseActivity_MembersInjector. build must be given an ApplicationComponent first, and no other
 * state is held.
 */
package com.obdenor.obdenor.feature.search;

import com.obdenor.obdenor.base.BaseActivity_MembersInjector;
import com.obdenor.obdenor.di.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerSearchActivityComponent implements SearchActivityComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerSearchActivityComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  @Override
  public void inject(SearchDetailActivity activity) {
    injectSearchDetailActivity(activity);
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    // A null from exposeDb throws NullPointerException with this message instead of leaving the
    // activity's db field empty.
    BaseActivity_MembersInjector.injectDb(instance, Preconditions.checkNotNull(applicationComponent.exposeDb(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SearchDetailActivity injectSearchDetailActivity(SearchDetailActivity instance) {
    BaseActivity_MembersInjector.injectDb(instance, Preconditions.checkNotNull(applicationComponent.exposeDb(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    @Deprecated
    public Builder searchActivityModule(SearchActivityModule searchActivityModule) {
      Preconditions.checkNotNull(searchActivityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SearchActivityComponent build() {
      // Throws IllegalStateException when applicationComponent was never set.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSearchActivityComponent(applicationComponent);
    }
  }
}
