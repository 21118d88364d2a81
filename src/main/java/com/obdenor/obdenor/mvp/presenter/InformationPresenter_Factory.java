/*
 * Creates InformationPresenter instances for Dagger. get() calls the empty constructor, then sets
 * the inherited view and the InformationApiService field from their providers, in that order.
 */
package com.obdenor.obdenor.mvp.presenter;

import com.obdenor.obdenor.api.InformationApiService;
import com.obdenor.obdenor.base.BasePresenter_MembersInjector;
import com.obdenor.obdenor.mvp.view.MainActivityView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InformationPresenter_Factory implements Factory<InformationPresenter> {
  private final Provider<MainActivityView> mViewProvider;

  private final Provider<InformationApiService> informationApiServiceProvider;

  /**
   * Holds the providers so each get() call can resolve them again.
   */
  public InformationPresenter_Factory(Provider<MainActivityView> mViewProvider,
      Provider<InformationApiService> informationApiServiceProvider) {
    this.mViewProvider = mViewProvider;
    this.informationApiServiceProvider = informationApiServiceProvider;
  }

  /**
   * Forwards both providers to the constructor; nothing is resolved until get() runs.
   */
  public static InformationPresenter_Factory create(Provider<MainActivityView> mViewProvider,
      Provider<InformationApiService> informationApiServiceProvider) {
    return new InformationPresenter_Factory(mViewProvider, informationApiServiceProvider);
  }

  public static InformationPresenter newInstance() {
    return new InformationPresenter();
  }

  @Override
  public InformationPresenter get() {
    // Without the two inject calls below, init would fail on the null API service.
    InformationPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    InformationPresenter_MembersInjector.injectInformationApiService(instance, informationApiServiceProvider.get());
    return instance;
  }
}
