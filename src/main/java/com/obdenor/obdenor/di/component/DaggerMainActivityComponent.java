/*
 * Implements MainActivityComponent by injecting a MainActivity with a database, a context, an HTTP
 * client and five presenters. Shared objects come from the ApplicationComponent passed to the
 * Builder; each is fetched through its accessor and checked for null. The only binding held here
 * is the MainActivityView from MainActivityModule, which is cached so every presenter receives the
 * same view. Presenters are not cached: each helper call runs its factory's newInstance and then
 * fills the result's fields. Use it as builder(), set both the module and the application
 * component, build(), then inject(activity).
 */
package com.obdenor.obdenor.di.component;

import com.obdenor.obdenor.MainActivity;
import com.obdenor.obdenor.MainActivity_MembersInjector;
import com.obdenor.obdenor.base.BaseActivity_MembersInjector;
import com.obdenor.obdenor.base.BasePresenter_MembersInjector;
import com.obdenor.obdenor.di.module.MainActivityModule;
import com.obdenor.obdenor.di.module.MainActivityModule_ViewFactory;
import com.obdenor.obdenor.module.profile.ProfilePresenter;
import com.obdenor.obdenor.module.profile.ProfilePresenter_Factory;
import com.obdenor.obdenor.module.profile.ProfilePresenter_MembersInjector;
import com.obdenor.obdenor.module.splash.SplashPresenter;
import com.obdenor.obdenor.module.splash.SplashPresenter_Factory;
import com.obdenor.obdenor.module.splash.SplashPresenter_MembersInjector;
import com.obdenor.obdenor.mvp.presenter.HomePageDbPresenter;
import com.obdenor.obdenor.mvp.presenter.HomePageDbPresenter_Factory;
import com.obdenor.obdenor.mvp.presenter.HomePageDbPresenter_MembersInjector;
import com.obdenor.obdenor.mvp.presenter.InformationPresenter;
import com.obdenor.obdenor.mvp.presenter.InformationPresenter_Factory;
import com.obdenor.obdenor.mvp.presenter.InformationPresenter_MembersInjector;
import com.obdenor.obdenor.mvp.presenter.SettingPresenter;
import com.obdenor.obdenor.mvp.presenter.SettingPresenter_Factory;
import com.obdenor.obdenor.mvp.presenter.SettingPresenter_MembersInjector;
import com.obdenor.obdenor.mvp.view.MainActivityView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerMainActivityComponent implements MainActivityComponent {
    /**
     * Cached once per component, so all presenters built by this component share one view object.
     */
    private Provider<MainActivityView> viewProvider;

    /**
     * Source of every application-wide dependency. It is set in the constructor before initialize,
     * so every inject method can use it.
     */
    private final ApplicationComponent applicationComponent;

    private DaggerMainActivityComponent(Builder builder) {
        this.applicationComponent = builder.applicationComponent;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Not cached: each call runs newInstance and injects the result, so two calls do not share one
     * presenter.
     */
    private HomePageDbPresenter homePageDbPresenter() {
        return injectHomePageDbPresenter(HomePageDbPresenter_Factory.newInstance());
    }

    private InformationPresenter informationPresenter() {
        return injectInformationPresenter(InformationPresenter_Factory.newInstance());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // DoubleCheck makes the module's view method run only on the first get().
        this.viewProvider =
                DoubleCheck.provider(MainActivityModule_ViewFactory.create(builder.mainActivityModule));
    }

    /**
     * Fills the base view field first, then the database, six services and the context, all taken
     * from applicationComponent.
     */
    private HomePageDbPresenter injectHomePageDbPresenter(HomePageDbPresenter instance) {
        BasePresenter_MembersInjector.injectMView(instance, viewProvider.get());

        // checkNotNull turns a null from the application component into a NullPointerException
        // carrying this message, rather than injecting null.
        HomePageDbPresenter_MembersInjector.injectDb(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.exposeDb(),
                        "Cannot return null from a non-@Nullable component method"));
        HomePageDbPresenter_MembersInjector.injectArkaYaziApiService(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.arkaYaziApiService(),
                        "Cannot return null from a non-@Nullable component method"));
        HomePageDbPresenter_MembersInjector.injectHijriApiService(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.hijriApiService(),
                        "Cannot return null from a non-@Nullable component method"));
        HomePageDbPresenter_MembersInjector.injectHadisApiService(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.hadisApiService(),
                        "Cannot return null from a non-@Nullable component method"));
        HomePageDbPresenter_MembersInjector.injectPrayTimeApiService(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.timeApiService(),
                        "Cannot return null from a non-@Nullable component method"));
        HomePageDbPresenter_MembersInjector.injectHistoryTodayApiService(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.historyTodayApiService(),
                        "Cannot return null from a non-@Nullable component method"));
        HomePageDbPresenter_MembersInjector.injectAuthService(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.authService(),
                        "Cannot return null from a non-@Nullable component method"));
        HomePageDbPresenter_MembersInjector.injectContext(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.exposeContext(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private InformationPresenter injectInformationPresenter(InformationPresenter instance) {
        // Receives the same cached view as every other presenter built here.
        BasePresenter_MembersInjector.injectMView(instance, viewProvider.get());

        InformationPresenter_MembersInjector.injectInformationApiService(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.informationApiService(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injection order: the database goes into the BaseActivity field first. Each presenter is then
     * built and injected as it is handed over, followed by the context and the OkHttpClient. A
     * null from applicationComponent stops injection with NullPointerException partway through,
     * and fields set before that point stay set.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        BaseActivity_MembersInjector.injectDb(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.exposeDb(),
                        "Cannot return null from a non-@Nullable component method"));
        // This is a separate homePageDbPresenter() call from the one made inside
        // injectSettingPresenter. The activity and the setting presenter therefore each get the
        // result of their own newInstance call.
        MainActivity_MembersInjector.injectPageDbPresenter(instance, homePageDbPresenter());
        // Building the setting presenter also builds and fully injects a nested
        // HomePageDbPresenter, so this line pulls the database and six services from
        // applicationComponent again.
        MainActivity_MembersInjector.injectSettingPresenter(instance, settingPresenter());
        MainActivity_MembersInjector.injectInformationPresenter(instance, informationPresenter());
        MainActivity_MembersInjector.injectProfilePresenter(instance, profilePresenter());
        MainActivity_MembersInjector.injectSplashPresenter(instance, splashPresenter());
        MainActivity_MembersInjector.injectContext(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.exposeContext(),
                        "Cannot return null from a non-@Nullable component method"));
        MainActivity_MembersInjector.injectOkHttpClient(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.exposeOkHttpClient(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private ProfilePresenter injectProfilePresenter(ProfilePresenter instance) {
        BasePresenter_MembersInjector.injectMView(instance, viewProvider.get());

        ProfilePresenter_MembersInjector.injectAuthService(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.authService(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private SettingPresenter injectSettingPresenter(SettingPresenter instance) {
        BasePresenter_MembersInjector.injectMView(instance, viewProvider.get());

        // Calls homePageDbPresenter() again, so this nested presenter is created and injected
        // independently of the activity's.
        SettingPresenter_MembersInjector.injectHomePageDbPresenter(instance, homePageDbPresenter());
        SettingPresenter_MembersInjector.injectContext(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.exposeContext(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private SplashPresenter injectSplashPresenter(SplashPresenter instance) {
        BasePresenter_MembersInjector.injectMView(instance, viewProvider.get());

        // The splash presenter receives the prayer-time service through timeApiService().
        SplashPresenter_MembersInjector.injectPrayTimeApi(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.timeApiService(),
                        "Cannot return null from a non-@Nullable component method"));
        SplashPresenter_MembersInjector.injectAuthService(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.authService(),
                        "Cannot return null from a non-@Nullable component method"));
        SplashPresenter_MembersInjector.injectHijriService(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.hijriApiService(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private ProfilePresenter profilePresenter() {
        return injectProfilePresenter(ProfilePresenter_Factory.newInstance());
    }

    private SettingPresenter settingPresenter() {
        return injectSettingPresenter(SettingPresenter_Factory.newInstance());
    }

    private SplashPresenter splashPresenter() {
        return injectSplashPresenter(SplashPresenter_Factory.newInstance());
    }

    @Override
    public void inject(MainActivity activity) {
        // Fills the given activity's fields in place; the object passed in is the one that gets
        // modified.
        injectMainActivity(activity);
    }

    /**
     * Unlike the application builder, neither value has a default: build() throws
     * IllegalStateException if either setter was skipped.
     */
    public static final class Builder {
        private MainActivityModule mainActivityModule;

        private ApplicationComponent applicationComponent;

        private Builder() {}

        public MainActivityComponent build() {
            Preconditions.checkBuilderRequirement(mainActivityModule, MainActivityModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerMainActivityComponent(this);
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // checkNotNull rejects null immediately, so the only way this value is unset is that
            // the setter was never called.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public Builder mainActivityModule(MainActivityModule mainActivityModule) {
            this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
            return this;
        }
    }
}
