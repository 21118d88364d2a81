/*
 * Sets up process-wide state when the app starts and hands it to the rest of the program through a
 * static instance. onCreate runs a fixed order: font scale cap, static instance, database, Koin,
 * preference and auth holders, crash reporting, language, fonts and location request, security
 * provider, update checker, location manager, then reminder scheduling and theme. Koin-backed
 * services are held as lazy values that resolve only when first read, so none may be read before
 * onCreate has started Koin. The current activity and the connectivity listener are set from
 * outside and stored for later lookups.
 */
package com.obdenor.obdenor.application;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.quatetix.updatechecker.AppUpdateConfig;
import com.quatetix.updatechecker.UpdateChecker;
import com.obdenor.obdenor.R;
import com.obdenor.obdenor.api.HadisApiService;
import com.obdenor.obdenor.auth.AuthService;
import com.obdenor.obdenor.data.PrefWrapper;
import com.obdenor.obdenor.db.room.Db;
import com.obdenor.obdenor.db.room.LocalContent;
import com.obdenor.obdenor.di.AppModuleKt;
import com.obdenor.obdenor.feature.auth.AuthController;
import com.obdenor.obdenor.feature.auth.AuthControllerImpl;
import com.obdenor.obdenor.feature.location.HmsLocationManager;
import com.obdenor.obdenor.feature.purchase.BillingHelper;
import com.obdenor.obdenor.hms.HmsHelper;
import com.obdenor.obdenor.network.Api;
import com.obdenor.obdenor.notification.ReminderAlarmController;
import com.obdenor.obdenor.notification.ReminderRepositoryImpl;
import com.obdenor.obdenor.notification.ReminderScheduler;
import com.obdenor.obdenor.receiver.ConnectivityReceiver;
import com.obdenor.obdenor.utilities.CommonUtils;
import com.obdenor.obdenor.utilities.CrashUtils;
import com.obdenor.obdenor.utilities.FontUtils;
import com.obdenor.obdenor.utilities.ThemeUtil;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Lazy;

import org.koin.android.java.KoinAndroidApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class FaziletApplication extends MultiDexApplication {

    public static Boolean showSettings = false;
    /**
     * Assigned in onCreate; until then getInstance returns null.
     */
    private static FaziletApplication instance;
    /**
     * Created during field initialization, but inject only resolves on getValue, which needs Koin
     * to have been started in onCreate.
     */
    private final Lazy<Api> api = KoinJavaComponent.inject(Api.class);
    private final Lazy<HadisApiService> hadisApiService = KoinJavaComponent.inject(HadisApiService.class);
    private final Lazy<LocalContent> localContent = KoinJavaComponent.inject(LocalContent.class);
    private final Lazy<PrefWrapper> pref = KoinJavaComponent.inject(PrefWrapper.class);
    private final Lazy<AuthController> auth = KoinJavaComponent.inject(AuthController.class);
    private final Lazy<AuthService> authService = KoinJavaComponent.inject(AuthService.class);
    public LocationRequest locationRequest;
    /**
     * Holds whatever was last passed to setCurrentActivity; it is null until the first call.
     */
    private Activity currentActivity;
    private HmsLocationManager hmsLocationManager;
    private ReminderScheduler reminderScheduler;

    public static synchronized FaziletApplication getInstance() {
        return instance;
    }

    /**
     * Gives the update checker the optional-update and forced-update messages as text, and the
     * confirm and decline button labels as resource ids.
     */
    private void initForceUpdate() {
        UpdateChecker updateChecker = UpdateChecker.Companion.getInstance();
        AppUpdateConfig appUpdateConfig = new AppUpdateConfig(
                getString(R.string.text_optional_update),
                getString(R.string.text_force_update),
                R.string.update,
                R.string.deny
        );
        updateChecker.init(this, appUpdateConfig);
    }

    private void initLang() {
        CommonUtils.changeLanguage(this);
    }

    /**
     * Caps the font scale at 1.0 so larger system text sizes do not enlarge text, while a scale of
     * 1.0 or less is left untouched. For example, fontScale 1.3 with density 2.75 becomes
     * fontScale 1.0 and scaledDensity 1.0 × 2.75 = 2.75, so sp sizes match dp sizes. The display
     * metrics are refreshed from the window manager before scaledDensity is recomputed.
     */
    public void adjustFontScale(Configuration configuration) {
        try {
            if (configuration.fontScale > 1.0f) {
                configuration.fontScale = 1.0f;
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);
                metrics.scaledDensity = configuration.fontScale * metrics.density;
                // Pushes the capped configuration into the base context's resources; any exception
                // in this method is logged rather than stopping startup.
                getBaseContext().getResources().updateConfiguration(configuration, metrics);
            }
        } catch (Exception e) {
            CrashUtils.logException(e);
        }
    }

    public Api getApi() {
        return api.getValue();
    }

    public AuthService getAuthService() {
        return authService.getValue();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public HadisApiService getHadisService() {
        return hadisApiService.getValue();
    }

    public HmsLocationManager getHmsLocationManager() {
        return hmsLocationManager;
    }

    /**
     * Read from string resources on each call.
     */
    public String getPubKey() {
        return getString(R.string.pub_key);
    }

    public ReminderScheduler getReminderScheduler() {
        return reminderScheduler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Configuration configuration = getResources().getConfiguration();
        // Runs first so that everything started below reads resources with the capped scale.
        adjustFontScale(configuration);
        instance = this;

        // A debug log tree is planted regardless of build type.
        Timber.plant(new Timber.DebugTree());

        Db.INSTANCE.init(this);

        // Koin must start here, before any lazy field above is read, because the next lines
        // resolve pref and auth.
        DefaultContextExtKt.startKoin(KoinAndroidApplication.create(this)
                .modules(AppModuleKt.getModules())
        );

        // The resolved preference wrapper is published through a static holder and then
        // initialized with this context.
        PrefWrapper.setGet(pref.getValue());
        pref.getValue().init(this);

        AuthControllerImpl.setGet(auth.getValue());

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // Language is applied only after the preferences have been initialized.
        initLang();
        // Both steps share one try block, so if font setup throws, locationRequest is never
        // created and stays null.
        try {
            FontUtils.init(this);
            locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        } catch (Exception e) {
            CrashUtils.logException(e);
        }
        // Updates the security provider through Google Play services. If that is unavailable or
        // needs repair, the error is only printed and startup continues.
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
        initForceUpdate();
        // The flag is set before the location manager below is created and initialized.
        HmsHelper.setUseHms(BillingHelper.INSTANCE.shouldUseHms(this));
        hmsLocationManager = new HmsLocationManager();
        hmsLocationManager.init(this);

        // Reminders are built from an alarm controller, the local content store and the auth
        // controller. The repository is not stored here; only the scheduler built from it is kept.
        ReminderRepositoryImpl reminderRepository =
                new ReminderRepositoryImpl(this, new ReminderAlarmController(this), localContent.getValue(), auth.getValue());
        reminderScheduler = new ReminderScheduler(reminderRepository);
        ThemeUtil.applyTheme();
    }

    /**
     * Stores the listener in a static field of ConnectivityReceiver, replacing any earlier one, so
     * only one listener is held at a time.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }
}
