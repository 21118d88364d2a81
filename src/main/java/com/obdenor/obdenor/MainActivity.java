/*
 * Main screen that shows one content fragment at a time inside a navigation drawer, with a toolbar
 * location button and a calendar button. Setup runs in initialize: it builds the view model from
 * shared application services, and it creates an HTTP client with a custom TLS socket factory and
 * trust manager for sponsor downloads. It then shows the home fragment, wires up the toolbar and
 * drawer menu, and subscribes to the view model's live data. The view model drives district
 * changes, location requests and schedule refreshes. Refreshes go through the page presenter,
 * which calls back onScheduleLoaded to store the schedule and redraw the home fragment.
 * currentFragment records which fragment is showing and decides how the calendar button and the
 * back button behave.
 */
package com.obdenor.obdenor;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.obdenor.obdenor.activities.WelcomeActivity;
import com.obdenor.obdenor.api.DistrictApiService;
import com.obdenor.obdenor.api.PrayTimeApiService;
import com.obdenor.obdenor.application.FaziletApplication;
import com.obdenor.obdenor.base.BaseActivity;
import com.obdenor.obdenor.base.BaseFragment;
import com.obdenor.obdenor.di.component.DaggerMainActivityComponent;
import com.obdenor.obdenor.di.module.ErrorUtil;
import com.obdenor.obdenor.di.module.MainActivityModule;
import com.obdenor.obdenor.feature.location.LocationController;
import com.obdenor.obdenor.feature.location.LocationControllerFactory;
import com.obdenor.obdenor.feature.location.list.LocationFindActivity;
import com.obdenor.obdenor.feature.location.list.LocationRepositoryImpl;
import com.obdenor.obdenor.feature.main.MainViewModel;
import com.obdenor.obdenor.feature.main.MainViewModelFactory;
import com.obdenor.obdenor.feature.search.SearchActivity;
import com.obdenor.obdenor.feature.search.SearchDetailActivity;
import com.obdenor.obdenor.feature.video.VideoListActivity;
import com.obdenor.obdenor.feature.welcome.DownloadAll;
import com.obdenor.obdenor.feature.welcome.HadisRepositoryImpl;
import com.obdenor.obdenor.fragments.WebViewActivity;
import com.obdenor.obdenor.module.compass.CompassFragment;
import com.obdenor.obdenor.module.home.HomeFragment;
import com.obdenor.obdenor.module.infomation.InformationFragment;
import com.obdenor.obdenor.module.profile.ProfileFragment;
import com.obdenor.obdenor.module.profile.ProfilePresenter;
import com.obdenor.obdenor.module.setting.SettingsFragment;
import com.obdenor.obdenor.module.splash.SplashPresenter;
import com.obdenor.obdenor.module.splash.SponsorChecker;
import com.obdenor.obdenor.module.splash.SponsorInteractorImpl;
import com.obdenor.obdenor.mvp.model.Favorite;
import com.obdenor.obdenor.mvp.model.FaziletModel;
import com.obdenor.obdenor.mvp.model.Schedule;
import com.obdenor.obdenor.mvp.model.Sponsor;
import com.obdenor.obdenor.mvp.presenter.HomePageDbPresenter;
import com.obdenor.obdenor.mvp.presenter.InformationPresenter;
import com.obdenor.obdenor.mvp.presenter.SettingPresenter;
import com.obdenor.obdenor.mvp.view.LogoutType;
import com.obdenor.obdenor.mvp.view.MainActivityView;
import com.obdenor.obdenor.network.PubKeyManager;
import com.obdenor.obdenor.network.TLSSocketFactory;
import com.obdenor.obdenor.notification.ReminderScheduler;
import com.obdenor.obdenor.receiver.ConnectivityReceiver;
import com.obdenor.obdenor.service.TrackLocationEvent;
import com.obdenor.obdenor.utilities.CONSTANT;
import com.obdenor.obdenor.utilities.CommonUtils;
import com.obdenor.obdenor.utilities.FaziletAlerter;
import com.obdenor.obdenor.utilities.GsonProvider;
import com.obdenor.obdenor.utilities.PermissionUtils;
import com.obdenor.obdenor.utilities.PreferencesManager;
import com.obdenor.obdenor.utilities.UpdateManager;
import com.google.android.material.navigation.NavigationView;
import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import timber.log.Timber;

/**
 * Serves as the presenter-facing view and the connectivity listener; onStart registers it with the
 * application singleton, and onPause and onDestroy clear it as the current activity.
 */
public class MainActivity extends BaseActivity implements MainActivityView, ConnectivityReceiver.ConnectivityReceiverListener {
    @BindView(R.id.btn_select_date)
    ImageView btnCalendar;
    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawerLayout;
    @Inject
    public InformationPresenter informationPresenter;
    /**
     * The first back press on the home fragment sets this; a second press before a two-second
     * timer clears it exits the screen. onStart also resets it.
     */
    boolean exitConfirmPending = false;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    /**
     * Created in setupToolbar; onPostCreate and onConfigurationChanged use it, so setupToolbar
     * must run first.
     */
    protected ActionBarDrawerToggle drawerToggle;
    @Inject
    public HomePageDbPresenter pageDbPresenter;
    @Inject
    public ProfilePresenter profilePresenter;
    RelativeLayout locationSpinner;
    @Inject
    public SettingPresenter settingPresenter;
    @Inject
    public SplashPresenter splashPresenter;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbarLayout)
    ViewGroup toolbarLayout;
    @BindView(R.id.tvCurrentLocation)
    TextView tvCurrentLocation;
    /**
     * Only showFragment sets this, and only when the fragment is a BaseFragment. The calendar
     * button, back handling and onScheduleLoaded all branch on its type.
     */
    protected BaseFragment currentFragment;
    /**
     * Last schedule delivered by onScheduleLoaded; it is null until the first load, and
     * showArkasayfa checks for that.
     */
    Schedule schedule;
    @Inject
    OkHttpClient okHttpClient;
    @Inject
    Context appContext;
    /**
     * Cleared in onDestroy, which stops any subscriptions added to it.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    private MainViewModel viewModel;
    /**
     * Taken from the factory when the activity is constructed. Lifecycle, permission and
     * activity-result events are forwarded to it, and it is told to start updates on request.
     */
    private LocationController locationController = LocationControllerFactory.get();
    /**
     * Built in initialize before its first use in loadSponsorImage; checkSponsor also relies on
     * it.
     */
    private SponsorChecker sponsorChecker;

    /**
     * Unregisters this activity as the application's current activity only if it still holds that
     * slot, so an activity that took over in between is left alone.
     */
    private void clearReferences() {
        if (this.equals(FaziletApplication.getInstance().getCurrentActivity()))
            FaziletApplication.getInstance().setCurrentActivity(null);
    }

    /**
     * Maps a drawer menu id to a fragment swap or a new activity, then closes the drawer in every
     * case; an unknown id only closes it. Info, profile and settings hide the calendar button,
     * because the button only acts on the home fragment.
     */
    void handleNavItem(int id) {

        switch (id) {
            case NavMenu.ACTION_HOME:
                showHomeFragment();
                break;
            case NavMenu.ACTION_HADIS:
                SearchActivity.start(this, SearchActivity.Type.Hadis);

                break;
            case NavMenu.ACTION_ARKA_SAYFA:
                SearchActivity.start(this, SearchActivity.Type.ArkaYazi);
                break;
            case NavMenu.ACTION_INFO:
                hideCalendar();
                showFragment(InformationFragment.newInstance());
                break;
            case NavMenu.ACTION_COMPASS:
                showFragment(new CompassFragment());
                break;
            case NavMenu.ACTION_SETTINGS:
                navigateToSettings();
                break;
            case NavMenu.ACTION_PROFILE:
                hideCalendar();
                showFragment(new ProfileFragment());
                break;
            case NavMenu.ACTION_ILMIHAL:
                startActivity(new Intent(this, WebViewActivity.class));
                break;
            case NavMenu.ACTION_VIDEO:
                startActivity(new Intent(this, VideoListActivity.class));
                break;
        }
        drawerLayout.closeDrawers();
    }


    /**
     * Runs on the calling thread: decodes the checker's sponsor image file, if there is one, and
     * puts it in the sponsor view. A missing file or an undecodable bitmap only logs and leaves
     * the view as it was.
     */
    private void loadSponsorImage() {

        Timber.i("Loading sponsor image");
        File sponsorImageFile = sponsorChecker.getSponsorImageFile() != null ? sponsorChecker.getSponsorImageFile() : null;

        if (sponsorImageFile == null) {
            Timber.i("Sponsor image file null");
            return;
        }

            Bitmap bitmap = BitmapFactory.decodeFile(sponsorImageFile.getAbsolutePath());


        // decodeFile returns null when the file cannot be read as an image.
        if (bitmap != null)
            ((ImageView) findViewById(R.id.ivSponsor)).setImageBitmap(bitmap);
        else Timber.i("Sponsor image null");
    }


    /**
     * Clears stored access, opens the welcome screen with new-task and single-top flags, then
     * finishes this activity so back cannot return to it.
     */
    private void logoutAndClearSession() {
        CommonUtils.clearAccess();
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    private void navigateToSettings() {
        hideCalendar();
        showFragment(new SettingsFragment());
    }

    /**
     * Uses this activity as lifecycle owner, so callbacks stop once it is destroyed. The boolean
     * events act only when their value is true.
     */
    private void observe() {
        viewModel.getGoToDistrictsLive().observe(this, goToDistricts -> {
            if (goToDistricts) startLocationActivity();
        });

        viewModel.getRequestLocationLive().observe(this, requestLocation -> {
            if (requestLocation) startLocationUpdates();
        });

        viewModel.getRefreshScheduleLive().observe(this, refreshSchedule -> {
            if (refreshSchedule) refreshHomeScreen();
        });

        viewModel.getCurrentDistrictTitle().observe(this, districtTitle -> tvCurrentLocation.setText(districtTitle));

        // A district change both reloads today's schedule and shows a long toast naming the new
        // district.
        viewModel.getDistrictChangedToast().observe(this, cityName -> {
            refreshHomeScreen();
            onShowToast(getString(R.string.district_changed, cityName));
        });

        // ErrorUtil turns each error into a message, shown in a dialog whose OK button only
        // dismisses it.
        viewModel.getErrorLive().observe(MainActivity.this, error ->
                new AlertDialog.Builder(MainActivity.this)
                        .setMessage(ErrorUtil.parseMsg(MainActivity.this, error))
                        .setPositiveButton(R.string.ok, null)
                        .create()
                        .show());
    }

    /**
     * Asks the view model to check the saved district; called from onStart, so it runs each time
     * the screen becomes visible.
     */
    private void refreshDistrict() {
        viewModel.checkCurrentDistrict();
    }

    /**
     * Initialises the controller and starts updates, then attaches listeners. Each fix sends its
     * latitude and longitude to the view model and is also tracked with the auth service. A
     * request timeout only hides the progress dialog. The lambdas return Unit.INSTANCE because the
     * listeners are Kotlin function types.
     */
    private void startLocationUpdates() {

        locationController.init(this);
        locationController.startLocationUpdate(this);
        locationController.setLocationFoundListener(location -> {
            viewModel.calculateLocationDiff(location.getLatitude(), location.getLongitude());
            new TrackLocationEvent().track(this, location, FaziletApplication.getInstance().getAuthService());
            return Unit.INSTANCE;
        });

        locationController.setLocationRequestTimeoutListener(() -> {
            hideDialog();
            return Unit.INSTANCE;
        });
    }

    /**
     * Replaces whatever is in the content frame without adding to the back stack, so back
     * navigation is handled in onBackPressed. A fragment that is not a BaseFragment leaves
     * currentFragment pointing at the previous one.
     */
    protected void showFragment(Fragment fragment) {
        if (fragment instanceof BaseFragment)
            currentFragment = (BaseFragment) fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }


    /**
     * Uses the bound toolbar, drawer and calendar views. The action bar shows only the home/up
     * control and no title, because the location spinner takes that place.
     */
    protected void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true); //show or hide the default home button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);  //show back button
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        drawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, R.string.drawer_open,
                R.string.drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);

        locationSpinner = findViewById(R.id.rlLocationSpinner);

        locationSpinner.setOnClickListener(v -> startLocationActivity());
        
        btnCalendar.setOnClickListener(v -> {
            // Picking a date only applies to the home fragment, whose presenter moves to the
            // chosen day.
            if (!(currentFragment instanceof HomeFragment)) return;

            /* Get Current Date */
            Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    R.style.DatePickerDialogThemes, (view, year, monthOfYear, dayOfMonth) -> {


                // The picked date is applied only while the picker view is shown.
                if (view.isShown()) {
                    Calendar calendar = Calendar.getInstance();
                    // DatePicker gives a zero-based month, which matches Calendar.set; the hour
                    // and minute stay at the current time of day.
                    calendar.set(year, monthOfYear, dayOfMonth);
                    currentFragment.getPageDbPresenter().goToDay(calendar.getTime());
                }

            }, mYear, mMonth, mDay);

            // Reuses c to set the range. The minimum is the first day of the year from
            // CONSTANT.getCurrentYear(), at the current time of day; if that year is Y, the picker
            // starts on 1 January Y.
            c.set(Calendar.YEAR, CONSTANT.getCurrentYear());
            c.set(Calendar.DAY_OF_YEAR, 1);
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());


            // The maximum is 31 December of the same year. The month is set to December before the
            // day so that day 31 exists.
            c.set(Calendar.YEAR, CONSTANT.getCurrentYear());
            c.set(Calendar.MONTH, Calendar.DECEMBER);
            c.set(Calendar.DAY_OF_MONTH, 31);
            datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
            datePickerDialog.show();
        });
    }

    /**
     * Shows the calendar button, swaps in a new home fragment and reloads the schedule for the
     * current date, using the same two presenter steps as refreshHomeScreen.
     */
    protected void showHomeFragment() {
        showCalendar();
        showFragment(HomeFragment.newInstance());
        pageDbPresenter.setSchedule(new Schedule(new Date()));
        pageDbPresenter.initSchedule();
    }

    @Override
    public void checkSponsor(@Nullable Sponsor sponsor) {
        sponsorChecker.updateSponsor(sponsor, () -> {
            runOnUiThread(() -> loadSponsorImage());
            return Unit.INSTANCE;
        });
    }

    @Override
    public void forceLogout(LogoutType type) {


        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                    logoutAndClearSession();
                })
                .setCancelable(false);
        try {
            switch (type) {
                case PASSIVE:
                    CommonUtils.clearAccess();
                    dialog.setMessage(getString(R.string.DeviceLimitMessage)).show();
                    break;
                case EXPIRED:
                    CommonUtils.clearAccess();

                    dialog.setTitle(R.string.ExpiredTitle)
                            .setMessage(R.string.ExpiredDesc)
                            .show();
                    break;
                case AUTH_FAILED:
                    logoutAndClearSession();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null before the first onScheduleLoaded.
     */
    public Schedule getSchedule() {
        return schedule;
    }

    public void hideCalendar() {
        // INVISIBLE keeps the button's space in the toolbar, so the layout does not shift when the
        // button is shown again.
        btnCalendar.setVisibility(View.INVISIBLE);
    }

    /**
     * Ends the progress alert that showLoadingSnack starts.
     */
    public void hideLoadingSnack() {
        FaziletAlerter.stopProgress(this);
    }

    @Override
    protected void initialize(Bundle savedInstanceState, Intent intent) {
        super.initialize(savedInstanceState, intent);

        BriteDatabase db = FaziletApplication.getInstance().getDb();
        PreferencesManager preferencesManager = PreferencesManager.get();
        DistrictApiService districtApiService = FaziletApplication.getInstance().getDistrictService();
        PrayTimeApiService apiService = FaziletApplication.getInstance().getTimeService();
        // ViewModelProviders keeps one MainViewModel across configuration changes; the factory is
        // only used when none exists yet.
        viewModel = ViewModelProviders.of(this, new MainViewModelFactory(this, db, preferencesManager, districtApiService, apiService))
                .get(MainViewModel.class);

        // Follows redirects, including between HTTP and HTTPS. If the TLS socket factory cannot be
        // built, the exception is printed and the client keeps OkHttp's default socket factory.
        OkHttpClient.Builder okhttp = new OkHttpClient.Builder();
        okhttp.followRedirects(true);
        okhttp.followSslRedirects(true);
        try {
            okhttp.sslSocketFactory(new TLSSocketFactory(), new PubKeyManager());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        OkHttpClient secureOkhttp = okhttp.build();

        sponsorChecker = new SponsorChecker(new SponsorInteractorImpl(this, secureOkhttp), GsonProvider.getGson());

        loadSponsorImage();

        splashPresenter.initCheckUpdate();

        showFragment(HomeFragment.newInstance());
        setupToolbar();

        // Drawer clicks come back through onNavItemClicked.
        NavMenu.fillMenu(this, navigationView, this::onNavItemClicked);

        observe();
    }

    @Override
    protected void injectDependencies() {
        // Pass activity to populate fields
        DaggerMainActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .mainActivityModule(new MainActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        locationController.onActivityResult(this, requestCode, resultCode, data);

        if (requestCode == 3002)
            if (resultCode == RESULT_OK)
                refreshHomeScreen();
    }

    @Override
    public void onBackPressed() {

        try {
            // if open fragment is not home fragment then go home fragment else exit from app
            if (currentFragment instanceof HomeFragment) { // Current home fragment check
                if (exitConfirmPending) {
                    super.onBackPressed();
                } else {
                    exitConfirmPending = true;
                    Toast.makeText(this, getString(R.string.press_back_to_exits), Toast.LENGTH_SHORT).show();

                    // Emits after two seconds on an I/O thread, and its completion clears the flag
                    // on the main thread.
                    Observable.just(true)
                            .delay(2, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete(() -> exitConfirmPending = false)
                            .unsubscribeOn(Schedulers.newThread())
                            .subscribe();

                }
            } else {
                showHomeFragment();
            }
        } catch (Exception exception) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            drawerToggle.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        disposable.clear();
        clearReferences();

        super.onDestroy();
    }

    @Override
    public void onHideDialog() {
        hideDialog();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    @Override
    protected void onPause() {
        clearReferences();
        locationController.onStop();
        super.onPause();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.get(this).onRequestPermissionResult(permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        locationController.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        locationController.onResume(this);
        FaziletApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    public void onScheduleLoaded(Schedule schedule) {
        this.schedule = schedule;
        if (currentFragment instanceof HomeFragment)
            ((HomeFragment) currentFragment).updateView();

        ReminderScheduler.refreshAll(this);
    }

    @Override
    public void onShowDialog(String message) {
        showDialog(message);
    }

    @Override
    public void onShowToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onStart() {
        refreshDistrict();
        UpdateManager.setAppIsInstalled();

        CommonUtils.resetCounterState();//RESET COUNTER VALUES ON START

        FaziletApplication.getInstance().setConnectivityListener(this);
        FaziletApplication.getInstance().setMainActivity(this);
        exitConfirmPending = false;

        super.onStart();
    }

    /**
     * Builds a downloader for hadis, location and hijri data, using the current language
     * preference and the application component's services, and starts it. Progress shows the
     * loading text with the pair's first and second values, so a pair of 3 and 10 reads "<loading>
     * 3/10". Finishing or failing hides the dialog, and failing also toasts the connection
     * message; all UI work is posted to the main thread.
     */
    public void refreshAllData() {
        DownloadAll downloadAll = new DownloadAll(
                new HadisRepositoryImpl(db, PreferencesManager.get().getLang(getString(R.string.key_language)), getApplicationComponent().authService()),
                new LocationRepositoryImpl(db, getApplicationComponent().timeApiService()),
                getApplicationComponent().hijriApiService()
        );

        downloadAll.downloadAll();
        downloadAll.setProgressListener(pair -> {
            runOnUiThread(() -> {
                updateDialogMessage(getString(R.string.loading) + " " + pair.getFirst() + "/" + pair.getSecond());
            });
            return Unit.INSTANCE;
        });


        downloadAll.setFinishListener(() -> {
            runOnUiThread(() -> {
                hideDialog();
            });
            return Unit.INSTANCE;
        });
        downloadAll.setFailListener(() -> {
            runOnUiThread(() -> {
                hideDialog();
                onShowToast(R.string.internetConnection);
            });
            return Unit.INSTANCE;
        });
    }

    @Override
    public void refreshHomeScreen() {
        pageDbPresenter.setSchedule(new Schedule(new Date()));
        pageDbPresenter.initSchedule();
    }

    /**
     * With no loaded schedule, it only starts a reload and returns, so nothing opens on this call.
     * Otherwise it opens the loaded day's back-page text in the detail screen for the current
     * year.
     */
    public void showArkasayfa() {

        if (schedule == null) {
            refreshHomeScreen();
            return;
        }
        Favorite favorite = Favorite.fromArkayazi(schedule.getArkaYazi());
        SearchDetailActivity.start(this, SearchActivity.Type.ArkaYazi, favorite, "", true, CONSTANT.getCurrentYear(), true);
    }

    public void showCalendar() {
        btnCalendar.setVisibility(View.VISIBLE);
    }

    public void showLoadingSnack(@StringRes int stringId) {
        FaziletAlerter.progress(this, getString(stringId));
    }

    public void showSnack(boolean isConnected) {

        if (!isConnected) {
            FaziletAlerter.error(getString(R.string.internetConnection));
        }
    }

    @Override
    public void startLocationActivity() {
        startActivityForResult(new Intent(this, LocationFindActivity.class), 3002);
        overridePendingTransition(0, 0);
    }

    @Override
    public void updateList(List<? extends FaziletModel> list) {
        //Do nothing
    }

    @Override
    public void onShowDialog(int stringId) {
        showDialog(getString(stringId));
    }

    @Override
    public void onShowToast(int stringId) {
        onShowToast(getString(stringId));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    /**
     * Adapter from the menu's Kotlin callback to handleNavItem. The id is unboxed, so a null id
     * would throw before any handling.
     */
    public Unit onNavItemClicked(Integer id) {
        handleNavItem(id);
        return null;
    }
}
