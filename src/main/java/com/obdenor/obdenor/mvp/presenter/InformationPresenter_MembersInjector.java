/*
 * Fills the two injectable fields of an existing InformationPresenter: the view inherited from the
 * base presenter, set through BasePresenter_MembersInjector, and informationApiService, set
 * through the static setter here, which InformationPresenter_Factory also calls.
 */
package com.obdenor.obdenor.mvp.presenter;

import com.obdenor.obdenor.api.InformationApiService;
import com.obdenor.obdenor.base.BasePresenter_MembersInjector;
import com.obdenor.obdenor.mvp.view.MainActivityView;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class InformationPresenter_MembersInjector implements MembersInjector<InformationPresenter> {
  private final Provider<MainActivityView> mViewProvider;

  private final Provider<InformationApiService> informationApiServiceProvider;

  public InformationPresenter_MembersInjector(Provider<MainActivityView> mViewProvider,
      Provider<InformationApiService> informationApiServiceProvider) {
    this.mViewProvider = mViewProvider;
    this.informationApiServiceProvider = informationApiServiceProvider;
  }

  public static MembersInjector<InformationPresenter> create(
      Provider<MainActivityView> mViewProvider,
      Provider<InformationApiService> informationApiServiceProvider) {
    return new InformationPresenter_MembersInjector(mViewProvider, informationApiServiceProvider);
  }

  /**
   * Each call asks both providers again, so repeated injection replaces the previous values.
   */
  @Override
  public void injectMembers(InformationPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    injectInformationApiService(instance, informationApiServiceProvider.get());
  }

  /**
   * The annotation records the exact field this setter writes, so it must follow any rename of
   * informationApiService.
   */
  @InjectedFieldSignature("com.obdenor.obdenor.mvp.presenter.InformationPresenter.informationApiService")
  public static void injectInformationApiService(InformationPresenter instance,
      InformationApiService informationApiService) {
    // This is a direct field write, so the field must stay visible to this package.
    instance.informationApiService = informationApiService;
  }
}
