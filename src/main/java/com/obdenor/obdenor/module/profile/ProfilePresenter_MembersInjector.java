/*
 * Injects a ProfilePresenter's fields from two providers: injectMembers first sets the view field
 * declared in the base presenter through that class's own injector, then sets the presenter's auth
 * service. Each provider's get() is called once per injection, so the providers' own scoping
 * decides whether instances are shared between presenters.
 */
package com.obdenor.obdenor.module.profile;

import com.obdenor.obdenor.auth.AuthService;
import com.obdenor.obdenor.base.BasePresenter_MembersInjector;
import com.obdenor.obdenor.mvp.view.MainActivityView;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
  private final Provider<MainActivityView> viewProvider;

  private final Provider<AuthService> authServiceProvider;

  public ProfilePresenter_MembersInjector(Provider<MainActivityView> viewProvider,
      Provider<AuthService> authServiceProvider) {
    this.viewProvider = viewProvider;
    this.authServiceProvider = authServiceProvider;
  }

  public static MembersInjector<ProfilePresenter> create(Provider<MainActivityView> viewProvider,
      Provider<AuthService> authServiceProvider) {
    return new ProfilePresenter_MembersInjector(viewProvider, authServiceProvider);
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {
    // The base-class field is filled first, through the base injector, and then this class's own
    // field, matching the class hierarchy from top to bottom.
    BasePresenter_MembersInjector.injectMView(instance, viewProvider.get());
    injectAuthService(instance, authServiceProvider.get());
  }

  @InjectedFieldSignature("com.obdenor.obdenor.module.profile.ProfilePresenter.authService")
  public static void injectAuthService(ProfilePresenter instance, AuthService authService) {
    // The field is written directly, not through a setter, so authService must be visible outside
    // private access to this package.
    instance.authService = authService;
  }
}
