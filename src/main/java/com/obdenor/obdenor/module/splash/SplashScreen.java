/*
 * Shows the splash layout with the app version, then routes the user onward. onCreate starts a
 * remote-config fetch and an update check; only when the checker's callback passes true does the
 * activity continue. Users without a subscription go to WelcomeActivity. The rest go through a
 * district count, which opens InitialLocationActivity when none are stored and MainActivity
 * otherwise. The activity registers itself as the application's current activity while resumed and
 * finishes after each navigation it starts.
 */
package com.obdenor.obdenor.module.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quatetix.updatechecker.UpdateChecker;
import com.obdenor.obdenor.CrashUtils;
import com.obdenor.obdenor.MainActivity;
import com.obdenor.obdenor.R;
import com.obdenor.obdenor.activities.WelcomeActivity;
import com.obdenor.obdenor.application.FaziletApplication;
import com.obdenor.obdenor.auth.AuthService;
import com.obdenor.obdenor.db.DistrictDb;
import com.obdenor.obdenor.feature.location.InitialLocationActivity;
import com.obdenor.obdenor.firebase.RemoteConfigRepository;
import com.obdenor.obdenor.utilities.CommonUtils;
import com.obdenor.obdenor.utilities.FaziletAlerter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import timber.log.Timber;

public class SplashScreen extends AppCompatActivity {

    AuthService authService;


    /**
     * Holds 9999999 until onCreate replaces it with the installed package's version code.
     */
    int versionCode = 9999999;

    private CompositeDisposable disposable = new CompositeDisposable();

    String className = SplashScreen.class.getSimpleName();


    /**
     * The remote-config fetch is started without waiting for its result. A true from the checker's
     * callback continues to the subscription check, while false leaves the splash on screen.
     * Unit.INSTANCE is returned because the callback is a Kotlin function returning Unit.
     */
    private void checkForceUpdate() {

        new RemoteConfigRepository().fetch();
        UpdateChecker.Companion.getInstance().check(this, isAvailable -> {
            if (isAvailable) {
                shouldLoginOrGoOn();
            }
            return Unit.INSTANCE;
        });

    }


    /**
     * Clears the application's current activity only if it is still this one, so an activity that
     * registered since is left in place.
     */
    private void clearReferences() {
        Activity currentActivity = FaziletApplication.getInstance().getCurrentActivity();
        if (this.equals(currentActivity)) {
            FaziletApplication.getInstance().setCurrentActivity(null);
        }
    }

    private void init() {

        // Observable.just reads DistrictDb.getCount when init runs, on the calling thread;
        // subscribeOn and the 200 ms delay only shift when the count reaches the main thread. A
        // count of 0 opens location setup, and any other count or an error opens the main screen.
        disposable.add(Observable.just(DistrictDb.getCount(FaziletApplication.getInstance().getDb()))
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    if (count == 0) {
                        startIntroActivity();
                    } else {
                        startApp();
                    }
                }, error -> {
                    startApp();
                }));
    }

    private void shouldLoginOrGoOn() {
        boolean hasSub = CommonUtils.hasSubscription();

        // Without a subscription, the welcome screen opens and the splash finishes; init runs only
        // for subscribers.
        if (!hasSub) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            overridePendingTransition(0, 0);
            startActivity(intent);
            finish();
        } else {
            init();
        }
    }


    public void hideLoadingSnack() {
        FaziletAlerter.stopProgress(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.splash_screen);
            // A NameNotFoundException here is logged and the activity closes without navigating.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            authService = FaziletApplication.getInstance().getAuthService();
            versionCode = pInfo.versionCode;
            // versionName 2.1 with code 45 shows as "V 2.1 - 45".
            String version = pInfo.versionName + " - " + versionCode;
            ((TextView) findViewById(R.id.version)).setText("V " + version);
            checkForceUpdate();
        } catch (PackageManager.NameNotFoundException e) {
            CrashUtils.logException(e);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing drops a pending delayed count, so no navigation starts after destroy.
        disposable.clear();
        clearReferences();
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, and registered again after super.onResume.
        clearReferences();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CrashUtils.logScreen(this.getClass().getSimpleName());
        FaziletApplication.getInstance().setCurrentActivity(this);
    }


    public void showLoadingSnack() {
        FaziletAlerter.progress(this, getString(R.string.loading));
    }

    public void startApp() {
        hideLoadingSnack();
        Intent intent = new Intent(SplashScreen.this, MainActivity.class);
        // CLEAR_TOP with NEW_TASK removes activities above an existing MainActivity.
        // overridePendingTransition(0, 0) asks for no animation, and finish keeps the splash out
        // of the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        overridePendingTransition(0, 0);
        startActivity(intent);
        finish();
    }

    public void startIntroActivity() {
        Timber.e("SplashScreen key_gps_has_set not set ");
        hideLoadingSnack();
        Intent intent = new Intent(SplashScreen.this, InitialLocationActivity.class);
        // SINGLE_TOP reuses the location screen if it is already on top instead of stacking
        // another.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        overridePendingTransition(0, 0);
        startActivity(intent);
        finish();

    }

}
