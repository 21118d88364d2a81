/*
 * Keeps an ongoing foreground notification that shows today's prayer times for the default
 * district and counts down to the next one. Startup shows a loading layout and goes to the
 * foreground. startBar then reads the default district, loadWidgetData loads that day's times, and
 * updateWidgetView works out the current and next slot and saves every value to preferences.
 * loadCountDownTimer then builds the final layout from those preferences. On Android N and later a
 * RemoteViews chronometer counts down; earlier versions rebuild the text every second with a
 * CountDownTimer. When the countdown ends, the whole chain runs again. The refresh button sends
 * REFRESH_ACTION back to this service, and the isRefreshing flag stops taps from overlapping.
 */
package com.obdenor.obdenor.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.obdenor.obdenor.CrashUtils
import com.obdenor.obdenor.R
import com.obdenor.obdenor.application.FaziletApplication
import com.obdenor.obdenor.db.DistrictDb
import com.obdenor.obdenor.db.PrayTimeDb
import com.obdenor.obdenor.di.component.ApplicationComponent
import com.obdenor.obdenor.module.splash.SplashScreen
import com.obdenor.obdenor.module.widget.settings.CountDownSetting
import com.obdenor.obdenor.mvp.model.District
import com.obdenor.obdenor.mvp.model.PrayTime
import com.obdenor.obdenor.mvp.model.PrayerTimeManager
import com.obdenor.obdenor.mvp.model.Schedule
import com.obdenor.obdenor.mvp.model.TimeColumn
import com.obdenor.obdenor.utilities.CommonUtils
import com.obdenor.obdenor.utilities.PreferencesManager
import com.obdenor.obdenor.utilities.SavedPreferences
import com.squareup.sqlbrite2.BriteDatabase

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

import timber.log.Timber

class NotificationService : Service() {
    /**
     * Used as the foreground notification id, as the suffix of the channel id and as part of every
     * preference key this service reads or writes.
     */
    private val appWidgetId = 1979
    internal var TAG: String = NotificationService::class.java.simpleName

    /**
     * The subscriptions of the loading chain, kept so dispose() can cancel them on reload, unbind
     * or destroy.
     */
    private var gpsDisposable: Disposable? = null
    private var districtDisposable: Disposable? = null
    private var timeDisposable: Disposable? = null
    private var viewDisposable: Disposable? = null
    private var managerDisposable: Disposable? = null

    /**
     * Epoch milliseconds of the next prayer time, taken from the calendar that getNextTimeWidget
     * emits; the countdown length is measured against startDate.
     */
    private var nextTime: Long = 0
    private var nextIndext = 0
    /**
     * Position of the current time slot in titleLabels/valueLabels; updateTexts greys out slots
     * before it and highlights this one.
     */
    private var currentIndex = 0
    private lateinit var imsak: String
    private lateinit var gunes: String
    private lateinit var sabah: String
    private lateinit var ogle: String
    private lateinit var ikindi: String
    private lateinit var aksam: String
    private lateinit var yatsi: String
    /**
     * Set when startBar begins. The same instant picks the day's schedule and is the base for the
     * countdown difference.
     */
    private var startDate: Date? = null


    private val pref = PreferencesManager.get()
    private var notification: Notification? = null
    private lateinit var notificationBuilder: NotificationCompat.Builder
    private lateinit var notificationmanager: NotificationManager
    private var notificationIsShowedUp = false
    private lateinit var component: ApplicationComponent
    private lateinit var application: FaziletApplication
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set when a countdown finishes, so the next loadCountDownTimer disposes the old subscriptions
     * once and clears the flag.
     */
    private var shouldRefresh: Boolean = false

    private lateinit var db: BriteDatabase
    private lateinit var prayerTimeManager: PrayerTimeManager.Builder
    /**
     * Guards refresh() against repeat taps. It is set in refresh() and cleared when
     * loadCountDownTimer finishes or when any step of the loading chain fails or stops early.
     */
    private var isRefreshing: Boolean = false

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Disposes each stored subscription that is still active. Null fields are skipped, so this can
     * run before a chain has ever started.
     */
    private fun dispose() {
        try {
            gpsDisposable?.let {
                if (!it.isDisposed) {
                    gpsDisposable?.dispose()
                }
            }
            districtDisposable?.let {
                if (!it.isDisposed) {
                    districtDisposable?.dispose()
                }
            }
            timeDisposable?.let {
                if (!it.isDisposed) {
                    timeDisposable?.dispose()
                }
            }
            viewDisposable?.let {
                if (!it.isDisposed) {
                    viewDisposable?.dispose()
                }
            }
            managerDisposable?.let {
                if (!it.isDisposed) {
                    managerDisposable?.dispose()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Applies the app's chosen language to the context before any string resources are read. A
     * missing resource is logged and the current locale stays.
     */
    private fun initLang() {
        try {
            CommonUtils.changeLanguage(applicationContext)
        } catch (ex: Resources.NotFoundException) {
            CrashUtils.logException(ex)
            Timber.e(ex)
        }

    }

    /**
     * Builds the final notification layout. With closeAccess true, or without access, it shows the
     * login panel in place of the times. Otherwise it starts a countdown of nextTime minus
     * startDate and fills the times from preferences. It ends by posting the notification and
     * releasing the refresh guard.
     */
    private fun loadCountDownTimer(closeAccess: Boolean) {
        val remoteViews = RemoteViews(applicationContext.packageName, R.layout.notification_bar)
        // A fresh RemoteViews starts from the layout defaults, so labels and click intents have to
        // be applied again each time.
        newNotification(remoteViews)

        if (shouldRefresh) {
            dispose()
            shouldRefresh = false
        }

        // Only one timer may drive the notification, so any timer from an earlier load is stopped
        // first.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        // closeAccess is true when no district id was found or no prayer-time row exists for the
        // day.
        if (closeAccess || !CommonUtils.hasAccess()) {
            remoteViews.setViewVisibility(R.id.time_panel, View.GONE)
            remoteViews.setViewVisibility(R.id.loginPanel, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.widgetCountdownText, View.GONE)
            remoteViews.setViewVisibility(R.id.chronometer, View.GONE)
        } else {
            // Example: startDate 12:00:00 and nextTime 12:30:00 give 1,800,000 ms. On N and later
            // the chronometer base is then elapsedRealtime plus 1,800,000, counting down from
            // 30:00.
            val diff = nextTime - startDate!!.time
            setAlarm(applicationContext, diff)
            if (diff > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    remoteViews.setChronometer(R.id.chronometer, SystemClock.elapsedRealtime() + diff, null, true)
                    remoteViews.setViewVisibility(R.id.chronometer, View.VISIBLE)

                    // On N and later the chronometer renders each second itself, so onTick does
                    // nothing and the timer only marks the end of the interval.
                    countDownTimer = object : CountDownTimer(diff, 1000) {

                        override fun onTick(millisUntilFinished: Long) {

                        }

                        // Stops the chronometer at zero and hides it, reposts the stored times,
                        // then reloads everything so the count to the following prayer starts.
                        override fun onFinish() {
                            val remoteViews = RemoteViews(applicationContext.packageName, R.layout.notification_bar)
                            newNotification(remoteViews)
                            updateTexts(remoteViews)
                            remoteViews.setChronometer(R.id.chronometer, SystemClock.elapsedRealtime(), null, false)
                            remoteViews.setViewVisibility(R.id.chronometer, View.GONE)
                            notificationBuilder.setCustomContentView(remoteViews)
                            showNotification()
                            shouldRefresh = true
                            startBar()
                        }
                    }
                    countDownTimer!!.start()
                } else {
                    // Before N there is no countdown chronometer, so each one-second tick rebuilds
                    // the whole layout with a new toHMS text and reposts it.
                    countDownTimer = object : CountDownTimer(diff, 1000) {

                        override fun onTick(millisUntilFinished: Long) {
                            try {
                                // Each tick builds a new RemoteViews, so newNotification and
                                // updateTexts run again. Otherwise the tick would post a layout
                                // without labels, times or click handlers.
                                val textData = toHMS(millisUntilFinished)
                                val remoteViews = RemoteViews(applicationContext.packageName, R.layout.notification_bar)
                                newNotification(remoteViews)
                                updateTexts(remoteViews)
                                remoteViews.setViewVisibility(R.id.time_panel, View.VISIBLE)
                                remoteViews.setViewVisibility(R.id.loginPanel, View.GONE)
                                remoteViews.setViewVisibility(R.id.widgetCountdownText, View.VISIBLE)
                                remoteViews.setTextViewText(R.id.widgetCountdownText, textData)
                                notificationBuilder.setCustomContentView(remoteViews)
                                showNotification()
                            } catch (ex: Exception) {
                                Timber.e(ex)
                            }

                        }

                        // When the interval ends, the data reloads; the next loadCountDownTimer
                        // disposes the old subscriptions because shouldRefresh is set.
                        override fun onFinish() {
                            shouldRefresh = true
                            startBar()
                        }
                    }
                    countDownTimer!!.start()
                }
            } else {
                // With a zero or negative difference there is nothing to count: the chronometer is
                // stopped at the present, or the text is cleared.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    remoteViews.setChronometer(R.id.chronometer, SystemClock.elapsedRealtime(), null, false)
                    remoteViews.setViewVisibility(R.id.chronometer, View.GONE)
                } else {
                    remoteViews.setTextViewText(R.id.widgetCountdownText, "")
                    remoteViews.setViewVisibility(R.id.widgetCountdownText, View.GONE)
                }
            }

            // These calls run after the timer branch and so decide the final visibility: the
            // chronometer on N and later, the text countdown on earlier versions.
            updateTexts(remoteViews)
            remoteViews.setViewVisibility(R.id.time_panel, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.loginPanel, View.GONE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                remoteViews.setViewVisibility(R.id.widgetCountdownText, View.GONE)
                remoteViews.setViewVisibility(R.id.chronometer, View.VISIBLE)
            } else {
                remoteViews.setViewVisibility(R.id.widgetCountdownText, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.chronometer, View.GONE)
            }
        }
        notificationBuilder.setCustomContentView(remoteViews)
        showNotification()
        // The refresh guard is released only here, once a full layout is on screen.
        isRefreshing = false
    }

    /**
     * Fills in the fixed slot labels and wires the click targets: the bar opens SplashScreen and
     * the refresh button sends REFRESH_ACTION to this service. Request code 0 keeps these
     * PendingIntents apart from the ones with code 11 in prepareService.
     */
    private fun newNotification(rv: RemoteViews) {
        val login = Intent(this, NotificationService::class.java)
        login.action = REFRESH_ACTION
        val refreshServiceIntent: PendingIntent
        // From O on, the refresh intent starts the service as a foreground service so it can be
        // delivered while the app is in the background.
        refreshServiceIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent.getForegroundService(this, 0, login, 0)
        } else {
            PendingIntent.getService(this, 0, login, 0)
        }

        rv.setTextViewText(R.id.lblImsak, this.getString(R.string.imsakKeyString))
        rv.setTextViewText(R.id.lblGunes, this.getString(R.string.gunesKeyString))
        rv.setTextViewText(R.id.lblSabah, this.getString(R.string.sabahKeyString))
        rv.setTextViewText(R.id.lblOgle, this.getString(R.string.ogleKeyString))
        rv.setTextViewText(R.id.lblIkindi, this.getString(R.string.ikindiKeyString))
        rv.setTextViewText(R.id.lblAksam, this.getString(R.string.aksamKeyString))
        rv.setTextViewText(R.id.lblYatsi, this.getString(R.string.yatsiKeyString))

        rv.setOnClickPendingIntent(R.id.notificationbar, PendingIntent.getActivity(this,
                0, Intent(this, SplashScreen::class.java), PendingIntent.FLAG_UPDATE_CURRENT))

        rv.setOnClickPendingIntent(R.id.refresh, refreshServiceIntent)

        // On N and later the builder is told to use a chronometer, and it stays hidden until
        // loadCountDownTimer reveals it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationBuilder = notificationBuilder.setUsesChronometer(true)
            rv.setViewVisibility(R.id.chronometer, View.VISIBLE)
            rv.setViewVisibility(R.id.widgetCountdownText, View.GONE)
        } else {
            rv.setViewVisibility(R.id.chronometer, View.GONE)
            rv.setViewVisibility(R.id.widgetCountdownText, View.GONE)
        }
        notificationIsShowedUp = true
    }

    /**
     * Posts the loading layout and puts the service in the foreground. The builder and
     * notification are created only while notification is null, so the channel and builder are set
     * up once per service instance.
     */
    private fun prepareService() {
        val rv = RemoteViews(applicationContext.packageName, R.layout.notification_bar_loading)

        if (notification == null) {
            val chanelId: String
            val login = Intent(this, NotificationService::class.java)
            login.action = REFRESH_ACTION
            val refreshServiceIntent: PendingIntent
            refreshServiceIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Request code 11 separates these loading-layout intents from the code-0 intents
                // that newNotification creates for the full layout.
                PendingIntent.getForegroundService(this, 11, login, 0)
            } else {
                PendingIntent.getService(this, 11, login, 0)
            }

            // The channel id carries the notification id as its suffix.
            chanelId = "FAZILET_" + appWidgetId
            rv.setOnClickPendingIntent(R.id.notificationbar_loading, PendingIntent.getActivity(this,
                    11, Intent(this, SplashScreen::class.java), PendingIntent.FLAG_UPDATE_CURRENT))

            rv.setOnClickPendingIntent(R.id.refresh, refreshServiceIntent)

            // From O on a channel is required. This one plays no sound, does not vibrate, shows no
            // badge and is public on the lock screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(chanelId, "FAZILET NOTIFICATION", NotificationManager.IMPORTANCE_DEFAULT)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationChannel.setSound(null, null)
                notificationChannel.enableVibration(false)
                notificationChannel.setShowBadge(false)
                notificationChannel.vibrationPattern = longArrayOf(0L)
                notificationmanager.createNotificationChannel(notificationChannel)
            }

            // This is the only place notificationBuilder is created. newNotification, refresh and
            // showNotification all depend on prepareService having run first, which onCreate
            // ensures.
            notificationBuilder = NotificationCompat.Builder(FaziletApplication.getInstance(), chanelId)
                    .setChannelId(chanelId)
                    .setSmallIcon(R.mipmap.ic_transparent)
                    .setCustomContentView(rv)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
            notification = notificationBuilder.build()
            // FLAG_NO_CLEAR and FLAG_ONGOING_EVENT keep the user from swiping the bar away.
            notification!!.flags = notification!!.flags or Notification.FLAG_NO_CLEAR or Notification.FLAG_ONGOING_EVENT
        }

        startForeground(appWidgetId, notification)
    }

    /**
     * Swaps in the loading layout at once. After 300 ms it either reloads the data or, if the bar
     * is turned off in preferences, clears the guard and stops the service.
     */
    private fun refresh() {

        // A refresh still in progress makes later taps no-ops until loadCountDownTimer or an error
        // path clears the flag.
        if (isRefreshing) {
            return
        }

        isRefreshing = true

        val rv = RemoteViews(applicationContext.packageName, R.layout.notification_bar_loading)


        notificationBuilder.setCustomContentView(rv)
        notification = notificationBuilder.build()
        notification!!.flags = notification!!.flags or Notification.FLAG_NO_CLEAR or Notification.FLAG_ONGOING_EVENT
        notificationmanager.notify(appWidgetId, notification)


        // The Handler is bound to the calling thread's looper, which is the main thread when this
        // comes from onStartCommand.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (pref.showNotificationBar()) {
                    startBar()
                } else {
                    isRefreshing = false
                    stopSelf()
                }
            }
        }, 300)
    }

    /**
     * Rebuilds the Notification from the builder's current content and reapplies the ongoing flags
     * before each update under the same id, so the bar is replaced in place.
     */
    private fun showNotification() {
        notification = notificationBuilder.build()
        notification!!.flags = notification!!.flags or Notification.FLAG_NO_CLEAR or Notification.FLAG_ONGOING_EVENT
        notificationmanager.notify(appWidgetId, notification)
    }

    /**
     * Entry point of the loading chain. It reads the default district on the io scheduler, handles
     * the result on the main thread, stores the district's name and goes on to loadWidgetData.
     */
    private fun startBar() {
        initLang()
        try {
            // Captured before any query runs. Time spent in the database calls is therefore not
            // taken off the countdown.
            startDate = Date()
            districtDisposable = DistrictDb.getDefault2(db)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(object : Consumer<District> {
                        override fun accept(district: District) {
                            // Saved under the same key updateTexts reads for the city line; if the
                            // key is missing, updateTexts uses the application's default district.
                            pref.putString(CountDownSetting.DISTRICT_NAME + appWidgetId + "n", district.adi_tr)
                            loadWidgetData(district.id)

                        }

                    }, object : Consumer<Throwable> {
                        // A failed district read leaves the loading layout on screen and only
                        // frees the refresh guard.
                        override fun accept(throwable: Throwable) {
                            isRefreshing = false
                            Timber.e(throwable)
                        }
                    })
        } catch (ex: Exception) {
            isRefreshing = false
            Timber.e(ex)
        }

    }

    /**
     * Reads the slot values and indexes back from preferences, not from the fields set in
     * updateWidgetView. Pre-N ticks and the finish handler can therefore redraw from the last
     * saved data, and missing entries show as empty text.
     */
    private fun updateTexts(rv: RemoteViews) {
        nextIndext = pref.getInt(CountDownSetting.WidgetPrefsKeys.widgetCountDownIndex.name + appWidgetId + "n", 0)
        currentIndex = pref.getInt(CountDownSetting.WidgetPrefsKeys.widgetCountDownCurrentTimeIndex.name + appWidgetId + "n", 0)
        imsak = pref.getString(CountDownSetting.WidgetPrefsKeys.widgetCountDownImsak.name + appWidgetId + "n", "")
        gunes = pref.getString(CountDownSetting.WidgetPrefsKeys.widgetCountDownGunes.name + appWidgetId + "n", "")
        sabah = pref.getString(CountDownSetting.WidgetPrefsKeys.widgetCountDownSabah.name + appWidgetId + "n", "")
        ogle = pref.getString(CountDownSetting.WidgetPrefsKeys.widgetCountDownOgle.name + appWidgetId + "n", "")
        ikindi = pref.getString(CountDownSetting.WidgetPrefsKeys.widgetCountDownIkindi.name + appWidgetId + "n", "")
        aksam = pref.getString(CountDownSetting.WidgetPrefsKeys.widgetCountDownAksam.name + appWidgetId + "n", "")
        yatsi = pref.getString(CountDownSetting.WidgetPrefsKeys.widgetCountDownYatsi.name + appWidgetId + "n", "")
        val cityName = pref.getString(CountDownSetting.DISTRICT_NAME + appWidgetId + "n",
                FaziletApplication.getInstance().defaultDistrict.adi_tr)

        val selectedColor = resources.getColor(R.color.notifbarSelected)
        val passedColor = resources.getColor(R.color.notifbarPassed)
        val defaultColor = resources.getColor(R.color.notifbarDefault)

        rv.setTextViewText(R.id.txtImsak, imsak)
        rv.setTextViewText(R.id.txtGunes, gunes)
        rv.setTextViewText(R.id.txtSabah, sabah)
        rv.setTextViewText(R.id.txtOgle, ogle)
        rv.setTextViewText(R.id.txtIkindi, ikindi)
        rv.setTextViewText(R.id.txtAksam, aksam)
        rv.setTextViewText(R.id.txtYatsi, yatsi)
        rv.setTextViewText(R.id.widgetCity, cityName)

        // Times before the current one are shown as passed, the current one as selected
        for (i in titleLabels.indices) {
            // Example: currentIndex 2 greys out Imsak and Sabah, highlights Gunes and leaves Ogle
            // through Yatsi in the default color. The order comes from titleLabels, not from the
            // order of the text assignments above.
            if (currentIndex > i) {
                rv.setTextColor(titleLabels[i], passedColor)
                rv.setTextColor(valueLabels[i], passedColor)
            } else if (currentIndex == i) {
                rv.setTextColor(titleLabels[i], selectedColor)
                rv.setTextColor(valueLabels[i], selectedColor)
            } else {
                rv.setTextColor(titleLabels[i], defaultColor)
                rv.setTextColor(valueLabels[i], defaultColor)
            }
        }
    }

    /**
     * Loads the chosen district's times for the day of startDate. A missing district, a lack of
     * access or no row for the date all fall back to the login panel through loadCountDownTimer.
     */
    private fun loadWidgetData(id: Int) {
        if (id < 1 || !CommonUtils.hasAccess()) {
            // An id below 1 forces closeAccess. A lack of access passes false, but
            // loadCountDownTimer checks hasAccess again and shows the login panel anyway.
            loadCountDownTimer(id < 1)
            return
        }

        val prayTime = Schedule(startDate)
        val optionalPraytime = PrayTimeDb.getTimeOfDateWidget(db, id, prayTime.dateString)
        if (optionalPraytime == null) {
            loadCountDownTimer(true)
            return
        }
        // zip waits for both the district and the prayer-time row. The combiner runs on the io
        // scheduler and sets prayerTimeManager as a side effect, so updateWidgetView must run only
        // after this emission.
        timeDisposable = Observable.zip(DistrictDb.get(db, id), optionalPraytime,
                BiFunction<District, PrayTime, Schedule> { district, prayTime1 ->
                    prayTime.prayTime = prayTime1

                    prayerTimeManager = PrayerTimeManager.Builder()
                            .instance(db, applicationContext, component.timeApiService(), prayTime, district)

                    prayTime
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Schedule> {
                    override fun accept(prayTime: Schedule) {
                        updateWidgetView(prayTime)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        Timber.e(throwable)
                        isRefreshing = false
                    }
                })


    }

    /**
     * Turns the day's schedule into time columns, then asks for the next prayer's calendar. It
     * stores the current and next positions and all slot texts in preferences, where updateTexts
     * reads them, and then draws the countdown.
     */
    private fun updateWidgetView(schedule: Schedule) {
        try {
            managerDisposable = prayerTimeManager.getTimeLists()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<List<TimeColumn>> {
                        override fun accept(timeColumns: List<TimeColumn>) {
                            // An empty list leaves the loading layout in place and only releases
                            // the refresh guard.
                            if (timeColumns.isEmpty()) {
                                isRefreshing = false
                                return
                            }
                            viewDisposable = prayerTimeManager.getNextTimeWidget(timeColumns)
                                    .subscribe(object : Consumer<GregorianCalendar> {
                                        override fun accept(gregorianCalendar: GregorianCalendar) {

                                            nextIndext = prayerTimeManager.getNextTimePositionWidget(timeColumns)
                                            currentIndex = prayerTimeManager.getCurrentTimePositionWidget(timeColumns)

                                            nextTime = gregorianCalendar.timeInMillis
                                            val prayTime = schedule.prayTime

                                            // The region id of the loaded row is also recorded in
                                            // the active SavedPreferences instance.
                                            SavedPreferences.getActiveInstance(this@NotificationService).bolgeId = prayTime.bolge_id.toString()

                                            imsak = prayTime.imsak
                                            gunes = prayTime.gunes
                                            sabah = prayTime.sabah
                                            ogle = prayTime.ogle
                                            ikindi = prayTime.ikindi
                                            aksam = prayTime.aksam
                                            yatsi = prayTime.yatsi
                                            // Save index, next time and condition
                                            pref.putBoolean(CountDownSetting.WidgetPrefsKeys.widgetCountDownFirstTime.name + appWidgetId + "n", false)
                                            pref.putInt(CountDownSetting.WidgetPrefsKeys.widgetCountDownIndex.name + appWidgetId + "n", nextIndext)
                                            pref.putLong(CountDownSetting.WidgetPrefsKeys.widgetCountDownTime.name + appWidgetId + "n", nextTime)
                                            // Save text
                                            pref.putString(CountDownSetting.WidgetPrefsKeys.widgetCountDownImsak.name + appWidgetId + "n", imsak)
                                            pref.putString(CountDownSetting.WidgetPrefsKeys.widgetCountDownSabah.name + appWidgetId + "n", sabah)
                                            pref.putString(CountDownSetting.WidgetPrefsKeys.widgetCountDownGunes.name + appWidgetId + "n", gunes)
                                            pref.putString(CountDownSetting.WidgetPrefsKeys.widgetCountDownOgle.name + appWidgetId + "n", ogle)
                                            pref.putString(CountDownSetting.WidgetPrefsKeys.widgetCountDownIkindi.name + appWidgetId + "n", ikindi)
                                            pref.putString(CountDownSetting.WidgetPrefsKeys.widgetCountDownAksam.name + appWidgetId + "n", aksam)
                                            pref.putString(CountDownSetting.WidgetPrefsKeys.widgetCountDownYatsi.name + appWidgetId + "n", yatsi)
                                            pref.putInt(CountDownSetting.WidgetPrefsKeys.widgetCountDownCurrentTimeIndex.name + appWidgetId + "n", currentIndex)


                                            loadCountDownTimer(false)
                                        }
                                    }, object : Consumer<Throwable> {
                                        override fun accept(throwable: Throwable) {
                                            Timber.e(throwable)
                                            isRefreshing = false
                                        }
                                    })
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(throwable: Throwable) {
                            Timber.e(throwable)
                            isRefreshing = false
                        }
                    })
        } catch (ex: Exception) {
            Timber.e(ex)
            isRefreshing = false
        }

    }


    /**
     * The notification manager must exist before prepareService, which uses it to create the
     * channel. The database comes from the application component that the loading chain uses.
     */
    override fun onCreate() {
        super.onCreate()
        notificationmanager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        prepareService()
        LAUNCHER.onServiceCreated(this)
        application = FaziletApplication.getInstance()
        component = application.applicationComponent
        db = component.exposeDb()

        // The first load starts one second after creation, and only when the bar is turned on in
        // preferences.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (pref.showNotificationBar()) {
                    startBar()
                }
            }
        }, 1000)
    }

    /**
     * Clearing notification makes prepareService build a new builder and channel if the service is
     * created again. Subscriptions and the timer are stopped so no callback posts to a stopped
     * service.
     */
    override fun onDestroy() {
        notification = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(true)
        }
        dispose()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        super.onDestroy()
    }

    /**
     * Every start command puts the service back in the foreground with the current notification. A
     * REFRESH_ACTION intent goes through the guarded refresh(), and any other intent, or a null
     * one from a sticky restart, reloads directly.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // When the launcher's onServiceCreated returns true, the command ends here with
        // START_NOT_STICKY and nothing is loaded.
        if (LAUNCHER.onServiceCreated(this)) {
            return START_NOT_STICKY
        }

        super.onStartCommand(intent, flags, startId)

        if (notification != null) {
            startForeground(appWidgetId, notification)
        }

        if (intent != null && REFRESH_ACTION == intent.action) {
            refresh()
            return START_STICKY
        } else {
            startBar()
            return START_STICKY
        }
    }

    /**
     * Stops the subscriptions and the countdown, the same cleanup that onDestroy does.
     */
    override fun onUnbind(intent: Intent): Boolean {
        dispose()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        return super.onUnbind(intent)
    }

    fun setAlarm(context: Context, at: Long) {


    }

    companion object {
        /**
         * Action of the refresh button intents; onStartCommand compares incoming intents against
         * it.
         */
        const val REFRESH_ACTION = "com.obdenor.obdenor.action.refresh"

        const val LAST_CHECK = "nLastCheckLocation_"

        /**
         * Shared by start() and stop() and consulted in onCreate and onStartCommand.
         */
        val LAUNCHER = ForegroundServiceLauncher(NotificationService::class.java)

        /**
         * Formats a duration as hours, minutes and seconds, and a negative input gives an empty
         * string. Example: 3,725,000 ms is 3725 s, giving 5 s, 62 % 60 = 2 min and 1 h, so
         * "1:02:05". Hours are taken modulo 24, so 25 hours shows as "1:00:00".
         */
        fun toHMS(milisSeconds: Long): String {
            if (milisSeconds < 0) {
                return ""
            }

            val second = milisSeconds / 1000 % 60
            val minute = milisSeconds / 1000 / 60 % 60
            val hour = milisSeconds / 1000 / 3600 % 24
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hour, minute, second)
        }

        /**
         * Parallel arrays in slot order Imsak, Sabah, Gunes, Ogle, Ikindi, Aksam, Yatsi. The
         * position of each slot here is what currentIndex is compared with.
         */
        internal val titleLabels by lazy { arrayOf(R.id.lblImsak, R.id.lblSabah, R.id.lblGunes, R.id.lblOgle, R.id.lblIkindi, R.id.lblAksam, R.id.lblYatsi) }
        internal val valueLabels by lazy { arrayOf(R.id.txtImsak, R.id.txtSabah, R.id.txtGunes, R.id.txtOgle, R.id.txtIkindi, R.id.txtAksam, R.id.txtYatsi) }

        /**
         * Starts or stops the service through the shared launcher, always with the application
         * instance as context.
         */
        @JvmStatic
        fun start() {
            LAUNCHER.startService(FaziletApplication.getInstance())
        }

        @JvmStatic
        fun stop() {
            LAUNCHER.stopService(FaziletApplication.getInstance())
        }
    }


}
