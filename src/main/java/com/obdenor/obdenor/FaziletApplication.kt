/*
 * Application subclass whose onCreate brings up the app in a fixed order. It initializes the
 * database, starts Koin, then prepares preferences, auth, crash reporting, migrations, locale,
 * fonts, the security provider, the update checker, the HMS flag, components, theme and bootstrap.
 * The injected properties resolve lazily through Koin, so they work only after startKoin has run.
 * The companion keeps a static application instance and a flag for reopening settings.
 */
package com.obdenor.obdenor

import androidx.appcompat.app.AppCompatDelegate
import app.dao.DatabaseHolder
import base.BaseApplication
import boot.AppBootstrap
import com.obdenor.obdenor.common.model.CommonConstant
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.di.modules
import com.obdenor.obdenor.feature.auth.AuthControllerImpl
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.purchase.BillingAvailability
import com.obdenor.obdenor.hms.HmsHelper
import com.obdenor.obdenor.migration.AppMigrationManager
import com.obdenor.obdenor.migration.migrations.LanguageMigration
import com.obdenor.obdenor.notification.WidgetScheduler
import com.obdenor.obdenor.utilities.AppSetup
import com.obdenor.obdenor.utilities.LocaleHelper
import com.obdenor.obdenor.utilities.ThemeResolver
import com.obdenor.obdenor.utilities.FontManager.initFonts
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quatetix.updatechecker.AppUpdateConfig
import com.quatetix.updatechecker.UpdateChecker
import component.ComponentManager
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import startup.StartupInitializer
import timber.log.Timber

class FaziletApplication : BaseApplication() {

    /**
     * inject resolves on first access, so touching these before startKoin in onCreate would fail.
     */
    private val preferences: AppPreferences by inject()
    private val authController: AuthDataSource by inject()
    val notificationHandler: WidgetScheduler by inject()
    private val migrationManager: AppMigrationManager by inject()
    private val appMigration: LanguageMigration by inject()


    /**
     * Gives the update checker localized optional and forced update messages and button labels.
     */
    private fun showUpdateDialog() {
        UpdateChecker.instance.init(
            this,
            AppUpdateConfig(
                optionalMessage = getString(R.string.text_optional_update),
                forceMessage = getString(R.string.text_force_update),
                updateButtonTextRes = R.string.update,
                cancelButtonTextRes = R.string.txt_later
            )
        )
    }

    /**
     * On first run, with no stored language, it picks a language and saves it. For example, device
     * "in" becomes "id", and an unsupported "fr" falls back to "en". The stored code is then
     * applied on every launch.
     */
    private fun setupLanguage() {
        if (preferences.langCode2.isEmpty()) {

            LocaleHelper.languages.let { languages ->
                // Indonesian may be reported with the legacy code "in"
                (Locale.getDefault().language.takeIf { it != "in" } ?: "id").run {
                    val locale = languages.find { it.code == this }?.code
                        ?: "en"
                    // first throws NoSuchElementException if "en" is missing from the list when
                    // the device language is unsupported.
                    val item = languages.first {
                        it.code == locale
                    }
                    preferences.saveLanguage(item)
                }
            }
        }
        LocaleHelper.applyLocale(this, preferences.langCode2)
    }

    private fun runMigrations() {
        migrationManager.runMigration(appMigration)
    }

    override fun onCreate() {
        super.onCreate()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Set first so getInstance works for any code that later steps call.
        setInstance(this)

        Timber.plant(Timber.DebugTree())

        CommonConstant.isTablet = resources.getBoolean(R.bool.isTablet)

        DatabaseHolder.initDaos(this)

        // Must come before the first read of an injected property below.
        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@FaziletApplication)

            modules(modules)
        }

        // This is the first access to preferences, which triggers Koin resolution.
        AppPreferences.setInstance(preferences)

        preferences.init(this, resources.getStringArray(R.array.pref_language_values_api).toList())

        AppSetup.initialize()

        StartupInitializer.init(this)
        // Puts the injected auth source in a static so code outside Koin can reach it.
        AuthControllerImpl.get = authController

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Migrations run before setupLanguage, so the language check reads preferences after any
        // migration.
        runMigrations()
        setupLanguage()

        initFonts(this)

        // Updates the security provider through Google Play services
        try {
            // Only these two failures are caught and printed, and startup continues; other
            // exceptions propagate.
            ProviderInstaller.installIfNeeded(this)
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        }

        showUpdateDialog()

        HmsHelper.useHms = BillingAvailability.isHmsOnly(this)

        ComponentManager.getInstance().init(this)

        ThemeResolver.invoke()

        AppBootstrap.start(this)
    }

    companion object {
        /**
         * Plain static flag, false until setReopenSettings is called.
         */
        private var reopenSettings = false

        /**
         * getInstance throws UninitializedPropertyAccessException before setInstance; hasInstance
         * checks for that.
         */
        private lateinit var instance: FaziletApplication

        @JvmStatic
        @Synchronized
        fun getInstance(): FaziletApplication = this.instance

        fun setReopenSettings(reopen: Boolean) {
            reopenSettings = reopen
        }

        fun shouldReopenSettings(): Boolean {
            return reopenSettings
        }

        fun setInstance(instance: FaziletApplication) {
            this.instance = instance
        }

        fun hasInstance(): Boolean {
            return ::instance.isInitialized
        }
    }
}
