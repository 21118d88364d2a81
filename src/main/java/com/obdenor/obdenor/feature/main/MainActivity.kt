/*
 * Hosts the main screen: a drawer-driven container that swaps fragments into one content frame and
 * launches other activities. Startup begins in onIntentReceived, which sets up billing if needed,
 * binds three view models, starts observing their flows and records version changes, then runs the
 * force-update check, whose callback can call handleIntent for the deep-link handler and the
 * access check. loadMainScreen runs whenever accessViewModel.mainScreenData emits, and deep links
 * reach handleDeepLink from that data or from onNewIntent. One dialogShown flag is shared by the
 * first-config, subscription-expiry and what's-new dialogs. Location listeners are set in
 * startLocationUpdates and detached in onDestroy.
 */
package com.obdenor.obdenor.feature.main

import com.obdenor.obdenor.utilities.ReqCodes
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.FaziletApplication
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.common.ext.observeNonNull
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.common.ext.triggerEvent
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.model.CommonConstant
import com.obdenor.obdenor.common.model.ContentType
import com.obdenor.obdenor.common.model.DeepLinkData
import com.obdenor.obdenor.common.model.DeepLinkHandleResult
import com.obdenor.obdenor.common.model.LoadMainScreenData
import com.obdenor.obdenor.common.model.Sponsor
import com.obdenor.obdenor.common.model.WhatsNewItem
import com.obdenor.obdenor.data.ContextProvider
import com.obdenor.obdenor.data.RemoteConfigManager
import com.obdenor.obdenor.ext.applyWindowSettings
import com.obdenor.obdenor.ext.appVersionCode
import com.obdenor.obdenor.ext.getOrDefaultValue
import com.obdenor.obdenor.ext.hasDisplayCutout
import com.obdenor.obdenor.ext.observeEvent
import com.obdenor.obdenor.ext.observeFlow
import com.obdenor.obdenor.ext.openUrl
import com.obdenor.obdenor.ext.setFullScreen
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.auth.WebViewActivity
import com.obdenor.obdenor.feature.compass.NewCompassFragment
import com.obdenor.obdenor.feature.gift.GiftActivity
import com.obdenor.obdenor.feature.home.DayFragment
import com.obdenor.obdenor.feature.home.MainFragment
import com.obdenor.obdenor.feature.home.NavMenuBuilder
import com.obdenor.obdenor.feature.home.SponsorChecker
import com.obdenor.obdenor.feature.home.UpdateViewModel
import com.obdenor.obdenor.feature.home.events.EventsActivity
import com.obdenor.obdenor.feature.home.monthview.MonthViewActivity
import com.obdenor.obdenor.feature.home.share.FrontContentShareActivity
import com.obdenor.obdenor.feature.home.ExpiryDialog
import com.obdenor.obdenor.feature.infomation.InfoFragment
import com.obdenor.obdenor.feature.location.LocationControllerFactory
import com.obdenor.obdenor.feature.location.list.DistrictActivity
import com.obdenor.obdenor.feature.notification.NotificationsActivity
import com.obdenor.obdenor.feature.profile.AccountFragment
import com.obdenor.obdenor.feature.purchase.BillingRepositoryFactory
import com.obdenor.obdenor.feature.purchase.PurchaseActivity
import com.obdenor.obdenor.feature.purchase.PurchaseViewModel
import com.obdenor.obdenor.feature.search.SearchActivity
import com.obdenor.obdenor.feature.settings.ReminderHelper
import com.obdenor.obdenor.feature.settings.SettingsFragment
import com.obdenor.obdenor.feature.video.VideoListActivity
import com.obdenor.obdenor.feature.welcome.DownloadAll
import com.obdenor.obdenor.feature.welcome.OuterActivity
import com.obdenor.obdenor.feature.widget.DeepLinkHandler
import com.obdenor.obdenor.migration.AppMigrationManager
import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.notification.NotificationHelper
import com.obdenor.obdenor.notification.WidgetScheduler
import com.obdenor.obdenor.utilities.AlertUtil
import com.obdenor.obdenor.utilities.DateUtils
import com.obdenor.obdenor.utilities.NetworkUtils
import com.obdenor.obdenor.utilities.ThemeResolver
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import com.quatetix.updatechecker.UpdateChecker

class MainActivity : BaseMvvmActivity() {

    private val downloadAll: DownloadAll by inject()
    private val authService: AuthDataSource by inject()
    private val mainViewModel: MainViewModel by viewModel()
    private val updateViewModel: UpdateViewModel by viewModel()
    private val accessViewModel: AccessViewModel by viewModel()
    private val purchaseViewModel: PurchaseViewModel by viewModel()
    private val deepLinkHandler: DeepLinkHandler by inject()
    val firstConfigViewModel: FirstConfigViewModel by viewModel()
    private val sponsorChecker: SponsorChecker by inject()
    private val networkService: ApiService by inject()
    /**
     * Last date picked in openDatePicker, in epoch milliseconds. While it is null, the picker
     * opens at the current time.
     */
    private var selectedDate: Long? = null
    /**
     * Shared by showFirstConfigDialog, showSubsAlert and showWhatsNew. After any one of them shows
     * a dialog, the other two return early for the life of this instance, because nothing here
     * resets the flag.
     */
    private var dialogShown = false
    private val migrationManager: AppMigrationManager by inject()
    /**
     * Mirrors the latest districtName emission and starts empty until the first one arrives.
     */
    var currentLocation: String = ""
    private val locationController = LocationControllerFactory.getController()

    /**
     * Holds the two lambdas that startLocationUpdates installed, so onDestroy can detach exactly
     * those. It stays empty if location updates were never started.
     */
    private var ownListeners: List<Any> = emptyList()
    /**
     * Created lazily by showFirstConfigDialog and then reused. onStart and the 3005 permission
     * result refresh its checkmarks only while it is added.
     */
    private var firstConfigDialog: FirstConfigDialog? = null

    override fun getLayoutRes() = R.layout.activity_main
    override fun shouldApplyStatusBarPadding(): Boolean {
        // Padding applies to non-large screens without a display cutout, and to large screens only
        // when CommonConstant.isTablet is true. A large screen that is not a tablet gets no
        // padding.
        return (!ThemeResolver.isLargeScreen() && !hasDisplayCutout())
                || (ThemeResolver.isLargeScreen() && CommonConstant.isTablet)
    }

    override fun isFullScreen() = true

    override fun onIntentReceived(savedInstanceState: Bundle?, intent: Intent?) {
        // On tablets only, orientation follows the user's rotation setting. Other devices keep
        // whatever orientation is set elsewhere.
        if (CommonConstant.isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }

        super.onIntentReceived(savedInstanceState, intent)

        accessViewModel.ctx = ContextProvider(this)

        // A billing repository is built only when the view model has none initialized, so a view
        // model that is kept across recreation keeps its existing repository.
        if (purchaseViewModel.isBillingInitialized().not()) {
            val billingRepo = BillingRepositoryFactory.createBillingRepository(this, networkService)
            purchaseViewModel.billing = billingRepo
        }

        bindViewModel(accessViewModel)
        bindViewModel(updateViewModel)
        bindViewModel(purchaseViewModel)
        // Observers are attached before the version bookkeeping, checkWhatsNew and
        // checkForceUpdate, so results those calls trigger are collected.
        observe()

        // Runs once per version change. For example, stored 41 with current 42 sets
        // pendingWhatsNew, calls onAppUpdated(41, 42), then stores 42. On a first install the
        // stored value is -1: all migrations are marked skipped, initialVersion becomes 42,
        // onAppUpdated(-1, 42) runs, and 42 is stored.
        if (prefs.appVersionCode != appVersionCode()) {
            // -1 is treated as "no version ever recorded". All migrations are marked skipped and
            // the initial version is recorded, instead of setting pendingWhatsNew.
            if (prefs.appVersionCode == -1L) {
                migrationManager.markAllSkipped()
                prefs.initialVersion = appVersionCode()
            } else {
                prefs.pendingWhatsNew = true
            }

            // Must run before the next line overwrites the stored code. Otherwise the old and new
            // versions passed here would be the same.
            migrationManager.onAppUpdated(prefs.appVersionCode, appVersionCode())
            prefs.appVersionCode = appVersionCode()
        }

        mainViewModel.checkWhatsNew()
        checkForceUpdate()
    }

    /**
     * Called from onStart, so the current district is rechecked each time the screen becomes
     * visible again.
     */
    private fun loadInitialData() {
        mainViewModel.checkCurrentDistrict()
    }

    override fun onStart() {
        loadInitialData()

        if (firstConfigDialog?.isAdded == true) {
            firstConfigDialog?.refreshCheckmarks()
        }
        applyWindowSettings()
        // Also scheduled on districtUpdated and after notification permission is granted.
        WidgetScheduler.schedule(this)
        super.onStart()
    }


    /**
     * Runs on every mainScreenData emission and, with no argument, after
     * purchaseViewModel.loginSuccess. Each call replaces the content with a new MainFragment,
     * rebuilds the drawer menu and increments launchCount, so repeated emissions count as extra
     * launches.
     */
    private fun loadMainScreen(loadMainScreenData: LoadMainScreenData? = null) {
        findViewById<View>(R.id.rlLocationSpinner).setVisible()
        findViewById<View>(R.id.btnNotifications).setVisible()

        loadSponsorImage()
        updateViewModel.checkUpdate()
        showFragment(MainFragment())

        // Only the nested deepLinkData is used. With no argument, or a null nested value, no deep
        // link is handled.
        loadMainScreenData?.let { deepLinkData ->
            deepLinkData.deepLinkData?.let { handleDeepLink(it) }
        }

        // When the reopen flag is set, SettingsFragment replaces the MainFragment committed just
        // above, and the flag is cleared so this happens once.
        if (FaziletApplication.shouldReopenSettings()) {
            showFragment(SettingsFragment())
            FaziletApplication.setReopenSettings(false)
        }

        setupToolbarAndClicks()
        prepareNavMenu()

        DayFragment.setSharedFlag(true)

        ReminderHelper.requestExactAlarmPermission(this)

        prefs.launchCount = prefs.launchCount + 1

        firstConfigViewModel.checkShowFirstConfig()

        RootAlert.show(this)

        ThemeResolver.applyTopLayout(
            findViewById<View>(R.id.rlLocationSpinner),
            findViewById<TextView>(R.id.tvCurrentLocation),
            findViewById<ImageView>(R.id.ivArrowLocation),
            findViewById<ImageView>(R.id.ivToolbarHeader),
            findViewById<View>(R.id.vTopMargin)
        )
    }

    private fun setupToolbarAndClicks() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        findViewById<View>(R.id.rlLocationSpinner).setOnClickListener { openDistrictPicker() }
        findViewById<View>(R.id.btnNotifications).setOnClickListener {
            // Request code 3003 is matched in onActivityResult, which reads a "date" extra from
            // the result.
            startActivityForResult(
                Intent(
                    this,
                    NotificationsActivity::class.java
                ), 3003
            )
        }
        findViewById<View>(R.id.btnMenu).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START)
        }
    }

    private fun prepareNavMenu() {
        // Receives the id of the clicked drawer item. Any id, including one not matched below,
        // ends with the drawer closing.
        NavMenuBuilder.populate(this, findViewById<NavigationView>(R.id.nav_view), authService) { id ->
            // ids of the drawer menu items
            when (id) {
                2000 -> showHome()
                2001 -> SearchActivity.start(this, ContentType.Front)
                2002 -> SearchActivity.start(this, ContentType.Back)
                2009 -> startActivity(Intent(this, MonthViewActivity::class.java))
                2004 -> showFragment(NewCompassFragment())
                2003 -> {
                    hideNotificationButton()
                    showFragment(InfoFragment())
                }
                // 3006 shares the date handling with 3003 in onActivityResult.
                2012 -> startActivityForResult(Intent(this, EventsActivity::class.java), 3006)
                2005 -> openSettings()
                2006 -> {
                    hideNotificationButton()
                    showFragment(AccountFragment())
                }
                2007 -> startActivity(Intent(this, WebViewActivity::class.java))
                2008 -> startActivity(Intent(this, VideoListActivity::class.java))
                2011 -> startActivity(Intent(this, GiftActivity::class.java))
                // A RESULT_OK for 3004 rebuilds this drawer menu through prepareNavMenu.
                2010 -> startActivityForResult(
                    Intent(this, PurchaseActivity::class.java),
                    3004
                )
            }
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawers()
        }
    }

    private fun showHome() {
        // Restores the notification badge from prefs before returning to the main fragment.
        updateBadgeVisibility()
        showFragment(MainFragment())
    }

    private fun openSettings() {
        hideNotificationButton()
        showFragment(SettingsFragment())
    }

    private fun isMainFragmentVisible(): Boolean {
        // The lookup works because showFragment tags every fragment with its class's canonical
        // name.
        val fragment = supportFragmentManager.findFragmentByTag(MainFragment::class.java.canonicalName)
        return fragment?.isVisible ?: false
    }

    private fun isInfoDetailVisible(): Boolean {
        // showFragment never assigns this tag. The result is false when no fragment carries it or
        // when that fragment is hidden.
        val fragment = supportFragmentManager.findFragmentByTag("info-detail")
        return fragment?.isVisible ?: false
    }

    private fun hideNotificationButton() {
        findViewById<View>(R.id.btnNotifications).setVisible()
        findViewById<View>(R.id.ivBadge).hide()
    }

    private fun showFragment(fragment: Fragment) {
        // replace removes the previous fragment and nothing is added to the back stack, so
        // onBackPressed handles returning to the home fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment, fragment::class.java.canonicalName)
            .commit()

        // Example: MainFragment on a phone shows the header, and on a large screen turns full
        // screen off. MainFragment on a tablet, or any other fragment, hides the header and, on
        // large screens, turns full screen on.
        val showLocationContainer = fragment is MainFragment && !CommonConstant.isTablet
        findViewById<ImageView>(R.id.ivToolbarHeader).setVisible(showLocationContainer)

        if (ThemeResolver.isLargeScreen()) {
            setFullScreen(!showLocationContainer)
        }
    }

    /**
     * Back goes from info detail to InfoFragment, from any non-main fragment to home, and from
     * home to the default behaviour.
     */
    override fun onBackPressed() {
        if (isInfoDetailVisible()) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, InfoFragment())
                .setCustomAnimations(R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_right,
                    R.anim.exit_to_left)
                .commit()
        } else if (!isMainFragmentVisible()) {
            showHome()
        } else {
            super.onBackPressed()
        }
    }

    private fun observe() {
        observeFlow(accessViewModel.mainScreenData, ::loadMainScreen)
        observeFlow(accessViewModel.messageLiveData, ::goToOuterActivity)
        observeFlow(accessViewModel.deepLinkResult, ::handleDeepLinkResult)
        // A network error shows the connection message, and every other error shows the generic
        // message. On confirm, a Business error with status 400 or higher restarts with the
        // language and finishes, so 403 restarts. Any other error just finishes, so a 200 Business
        // error or a network error only closes the screen.
        observeFlow(accessViewModel.errorLiveData) { error ->
            showAlert(
                msg = if (error is BaseError.Network) {
                    getString(R.string.internet_connection)
                } else getString(R.string.unexpected_error),
                positiveClick = {
                    if (error is BaseError.Business) {
                        if (error.statusCode >= 400) {
                            restartWithLanguage()
                            finish()
                        } else finish()
                    } else finish()
                })
        }
        observeEvent(mainViewModel.locationUpdateRequest) { startLocationUpdates() }
        observeEvent(mainViewModel.districtUpdated) { WidgetScheduler.schedule(this) }
        // A Snackbar anchored on the location text reports the new district name.
        observeFlow(mainViewModel.districtAdi) { value ->
            val text = getString(R.string.district_changed, value)
            Snackbar.make(findViewById<TextView>(R.id.tvCurrentLocation), text, Snackbar.LENGTH_LONG).show()
        }
        observeFlow(mainViewModel.districtName) { value ->
            findViewById<TextView>(R.id.tvCurrentLocation).text = value
            currentLocation = value
        }
        // A non-empty title shows the title text and hides the location spinner. An empty string
        // reverses both.
        observeFlow(mainViewModel.titleData) { value ->
            findViewById<TextView>(R.id.toolbarTitle).setVisible(value.isNotEmpty())
            findViewById<View>(R.id.rlLocationSpinner).setVisible(value.isEmpty())
            findViewById<TextView>(R.id.toolbarTitle).text = value
        }
        mainViewModel.subsExpireAlert.observeNonNull(this) { days -> showSubsAlert(days) }
        // The emitted items are cast unchecked to a list of WhatsNewItem before showWhatsNew.
        observeFlow(mainViewModel.whatsNewItems) { items -> @Suppress("UNCHECKED_CAST") showWhatsNew(items as List<WhatsNewItem>) }
        observeFlow(updateViewModel.sponsorLiveData, ::checkSponsor)
        // Each update event makes the main view model recheck today's data.
        observeEvent(updateViewModel.updateLiveData) { mainViewModel.checkTodayData() }
        observeEvent(purchaseViewModel.loginSuccess) { loadMainScreen() }
        observeEvent(firstConfigViewModel.showConfig, this) { if (it) showFirstConfigDialog() }
        // Whatever the emitted value, the splash is hidden again after SPLASH_DURATION. The
        // coroutine runs in the access view model's scope.
        observeFlow(accessViewModel.showSplash) { shouldShow ->
            accessViewModel.viewModelScope.launch {
                findViewById<View>(R.id.rlSplash).setVisible(shouldShow)
                delay(CommonConstant.SPLASH_DURATION)
                findViewById<View>(R.id.rlSplash).hide()
            }
        }
    }

    /**
     * The remote config fetch and alert setup happen before the check. handleIntent, and with it
     * the deep-link handling and access check, runs only when the callback reports true.
     */
    private fun checkForceUpdate() {
        RemoteConfigManager().fetchConfig()
        UpdateChecker.instance.updateAlert = UpdateCheckerAlert()
        UpdateChecker.instance.check(this) { checkNeeded ->
            if (checkNeeded) handleIntent()
        }
    }

    /**
     * Without a network it reports BaseError.Network and downloads nothing. Otherwise the
     * listeners are registered before downloadAll() starts, and each one switches to the UI thread
     * with runOnUiThread before touching views. Progress 3 of 10 shows the loading string followed
     * by " 3/10".
     */
    fun reDownloadAllData() {
        if (!NetworkUtils.isNetworkAvailable(this)) showError(BaseError.Network)
        else {
            mainViewModel.viewModelScope.launch {
                downloadAll.apply {
                    setProgressListener { (progress, total) ->
                        runOnUiThread {
                            showProgressMessage(getString(R.string.loading) + " $progress/$total")
                        }
                    }
                    setFinishListener {
                        runOnUiThread {
                            hideLoading()
                        }
                    }
                    setFailListener { error ->
                        runOnUiThread { showError(error) }
                    }
                    downloadAll()
                }
            }
        }
    }

    fun openDatePicker() {
        // The picker is limited from 1 January to 31 December of DateUtils.currentYear(). Each end
        // keeps the current time of day.
        val calendarStart = Calendar.getInstance().apply {
            set(Calendar.YEAR, DateUtils.currentYear())
            set(Calendar.DAY_OF_YEAR, 1)
        }
        val calendarEnd = Calendar.getInstance().apply {
            set(Calendar.YEAR, DateUtils.currentYear())
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 31)
        }
        val constraints = CalendarConstraints.Builder()
            .setStart(calendarStart.timeInMillis)
            .setEnd(calendarEnd.timeInMillis)
            .setOpenAt(selectedDate ?: Calendar.getInstance().timeInMillis)
            .build()

        val dp = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(constraints)
            .build()

        dp.show(supportFragmentManager, "date-picker")
        // The listener is added after show(). The positive button can only be pressed once the
        // dialog is shown, so the listener still receives the click.
        dp.addOnPositiveButtonClickListener { millis ->
            selectedDate = millis
            val date = DateUtils.formatDate(Date(millis))
            mainViewModel.setDayString(date)
        }
    }

    private fun checkSponsor(sponsor: Sponsor) {
        // The callback can run off the main thread, so the image reload is posted to the UI
        // thread.
        sponsorChecker.updateSponsor(sponsor) {
            runOnUiThread { loadSponsorImage() }
        }
    }

    private fun loadSponsorImage() {
        Timber.d("Loading sponsor image")
        // If there is no valid file, or the file does not decode, the method returns and ivSponsor
        // is left unchanged.
        val file = sponsorChecker.getValidImageFile() ?: run {
            Timber.d("Sponsor image file null")
            return
        }
        val img = BitmapFactory.decodeFile(file.absolutePath) ?: run {
            Timber.d("Sponsor image null")
            return
        }
        findViewById<ImageView>(R.id.ivSponsor).apply {
            setImageBitmap(img)
            setVisible()
        }
    }

    private fun showFirstConfigDialog() {
        if (dialogShown) return
        if (firstConfigDialog == null) firstConfigDialog = FirstConfigDialog()
        firstConfigDialog?.let {
            // The dialog is shown only when it is not added and its view was not created.
            // dialogShown is set only when show() is actually called.
            if (!it.isAdded && !it.isViewCreated()) {
                it.show(supportFragmentManager, "first_config")
                dialogShown = true
            }
        }
    }

    private fun showSubsAlert(remainingDays: Int) {
        if (dialogShown) return
        ExpiryDialog.newInstance(remainingDays).show(supportFragmentManager, "subs_alert")
        dialogShown = true
    }

    private fun updateBadgeVisibility() {
        findViewById<View>(R.id.btnNotifications).setVisible()
        findViewById<View>(R.id.ivBadge).setVisible(prefs.showNotificationBadge)
    }

    private fun showWhatsNew(items: List<WhatsNewItem>) {
        if (dialogShown) return

        WhatsNewDialog(items).show(this)
        dialogShown = true
    }

    private fun openDistrictPicker() {
        startActivityForResult(Intent(this, DistrictActivity::class.java), ReqCodes.DISTRICT_CHANGED)
    }

    /**
     * Both listeners are assigned before they are captured into ownListeners, so onDestroy
     * detaches these exact instances. A found location sends its latitude and longitude to
     * calculateLocationDiff, and a timeout only hides the loading state.
     */
    private fun startLocationUpdates() {
        locationController.initialize(this)
        locationController.locationFoundListener = { location ->
            mainViewModel.calculateLocationDiff(location.latitude, location.longitude)
        }
        locationController.locationRequestTimeoutListener = { hideLoading() }
        ownListeners = listOf(locationController.locationFoundListener, locationController.locationRequestTimeoutListener)
        locationController.startFromActivity(this)
    }

    private fun goToOuterActivity(msg: String) {
        // An empty message adds no extras.
        val bundle = if (msg.isNotEmpty()) bundleOf("msg" to msg) else null

        Intent(this, OuterActivity::class.java).apply {
            bundle?.let { putExtras(it) }
            // CLEAR_TASK together with NEW_TASK makes OuterActivity the only activity in the task.
            // finish() and the zero transition close this screen without animation.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        }.also {
            startActivity(it)
            finish()
            overridePendingTransition(0, 0)
        }
    }

    private fun handleDeepLink(deepLinkData: DeepLinkData?) {
        // An https link whose path lacks "/r/" is opened with openUrl and nothing more. A path
        // such as "/r/abc" falls through to the host switch. A null deepLinkData matches no branch
        // and does nothing.
        if (deepLinkData != null && deepLinkData.schema == "https" && !isAllowedPath(deepLinkData.path)) {
            openUrl(deepLinkData.rawUrl)
            return
        }
        when (deepLinkData?.host) {
            "r", "app-host.example" -> {
                accessViewModel.checkDeepLinkFromNewIntent(deepLinkData)
            }
            "navto" -> {
                // Slashes are stripped, so "/qibla" and "qibla/" both match "qibla". Unknown
                // values do nothing.
                when (deepLinkData.path?.replace("/", "")) {
                    "qibla" -> showFragment(NewCompassFragment())
                    "settings" -> openSettings()
                    "holy_days" -> startActivity(Intent(this, EventsActivity::class.java))
                    "ilmihal" -> startActivity(Intent(this, WebViewActivity::class.java))
                    "videos" -> startActivity(Intent(this, VideoListActivity::class.java))
                    "share_front_content" ->
                        startActivity(Intent(this, FrontContentShareActivity::class.java))
                    "gift" -> startActivity(Intent(this, GiftActivity::class.java))
                    "all_times" -> triggerEvent(mainViewModel.allTimesEvent)
                }
            }
            "date" -> {
                // Stored in the companion object, so it outlives this instance. It becomes the "d"
                // parameter's value, or "" if the parameter is absent.
                dateParam = deepLinkData.params?.getOrDefaultValue("d", "")
            }
        }
    }

    private fun isAllowedPath(path: String?): Boolean {
        return listOf("/r/").any { path?.contains(it) == true }
    }

    private fun handleDeepLinkResult(result: DeepLinkHandleResult) {
        // A Failure passes its error on. A Success with a message is turned into a Business error
        // so the message is shown through the same handler. An empty Success, or any other result,
        // produces nothing.
        val error = when (result) {
            is DeepLinkHandleResult.Failure -> result.err
            is DeepLinkHandleResult.Success -> if (result.msg.isNotEmpty()) {
                BaseError.Business(result.msg)
            } else null
            else -> null
        }
        if (error != null) {
            AlertUtil.handleDeepLinkRedeem(error, this, accessViewModel, purchaseViewModel)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The handler parses the new intent first, and its pending data then goes straight to
        // handleDeepLink.
        deepLinkHandler.handle(intent)
        handleDeepLink(deepLinkHandler.pendingData())
    }

    private fun handleIntent() {
        deepLinkHandler.handle(intent)
        accessViewModel.checkAccessNew()
    }

    override fun onResume() {
        super.onResume()
        // The controller is initialized on every resume, and the badge is refreshed from prefs.
        locationController.initialize(this)
        findViewById<View>(R.id.ivBadge).setVisible(prefs.showNotificationBadge)
    }

    override fun onDestroy() {
        // Detach only the listeners this screen set; another screen may have replaced them.
        locationController.detach(ownListeners)
        super.onDestroy()
    }

    override fun onPause() {
        // Location updates are stopped before super.onPause. onStart asks for them again when auto
        // location is due.
        locationController.stopLocationUpdates()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 3005 with the notification permission now granted reschedules the
        // widget and refreshes the open first-config dialog.
        if (requestCode == 3005 &&
            NotificationHelper.hasNotificationPermission(this)) {
            WidgetScheduler.schedule(this)
            if (firstConfigDialog?.isAdded == true) {
                firstConfigDialog?.refreshCheckmarks()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The location controller sees every result before the RESULT_OK filter, so it also
        // receives cancelled results.
        locationController.onActivityResult(this, requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // Both codes return an optional "date" string. A null or empty value leaves the
            // current day unchanged.
            3006, 3003 -> {
                val date = data?.getStringExtra("date")
                if (!date.isNullOrEmpty()) mainViewModel.setDayString(date)
            }
            3004 -> prepareNavMenu()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    companion object {
        /**
         * Shared by all instances of this activity. It is written by date deep links and not read
         * in this file.
         */
        var dateParam: String? = null
    }
}
