/*
 * Builds the home screen's Schedule for one day and hands it to MainActivityView. initSchedule
 * first resolves the district from the field, the application default or DistrictDb.
 * loadScheduleData then zips seven sources, fetched through Db helpers over the shared
 * BriteDatabase and API services, into the current Schedule. isLoading, schedule, district and
 * lang are shared state. yesterday, tomorrow and goToDay replace the schedule before calling
 * initSchedule. The favourite methods keep one favorite row per date and language that holds both
 * hadis and yazi text.
 */
package com.obdenor.obdenor.mvp.presenter;

import android.content.Context;

import com.obdenor.obdenor.CrashUtils;
import com.obdenor.obdenor.R;
import com.obdenor.obdenor.api.ArkaYaziApiService;
import com.obdenor.obdenor.api.HadisApiService;
import com.obdenor.obdenor.api.HijriApiService;
import com.obdenor.obdenor.api.HistoryTodayApiService;
import com.obdenor.obdenor.api.PrayTimeApiService;
import com.obdenor.obdenor.application.FaziletApplication;
import com.obdenor.obdenor.auth.AuthService;
import com.obdenor.obdenor.base.BasePresenter;
import com.obdenor.obdenor.db.ArkaYaziDb;
import com.obdenor.obdenor.db.DistrictDb;
import com.obdenor.obdenor.db.FavoriteDb;
import com.obdenor.obdenor.db.HadisDb;
import com.obdenor.obdenor.db.HijriDb;
import com.obdenor.obdenor.db.HistoryTodayDb;
import com.obdenor.obdenor.db.PrayTimeDb;
import com.obdenor.obdenor.feature.search.SearchActivity;
import com.obdenor.obdenor.mvp.model.ArkaYazi;
import com.obdenor.obdenor.mvp.model.District;
import com.obdenor.obdenor.mvp.model.Favorite;
import com.obdenor.obdenor.mvp.model.Hadis;
import com.obdenor.obdenor.mvp.model.Hijri;
import com.obdenor.obdenor.mvp.model.PrayTime;
import com.obdenor.obdenor.mvp.model.PrayerTimeManager;
import com.obdenor.obdenor.mvp.model.Schedule;
import com.obdenor.obdenor.mvp.view.MainActivityView;
import com.obdenor.obdenor.utilities.CONSTANT;
import com.obdenor.obdenor.utilities.PreferencesManager;
import com.obdenor.obdenor.utilities.UpdateManager;
import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class HomePageDbPresenter extends BasePresenter<MainActivityView> {
    @Inject
    public ArkaYaziApiService arkaYaziApiService;
    @Inject
    HijriApiService hijriApiService;
    @Inject
    HadisApiService hadisApiService;
    @Inject
    PrayTimeApiService prayTimeApiService;
    @Inject
    public BriteDatabase db;
    @Inject
    HistoryTodayApiService historyTodayApiService;

    @Inject
    AuthService authService;

    @Inject
    Context context;

    private Schedule schedule;
    private District district;
    /**
     * Set by initSchedule and cleared on every exit of loadScheduleData (success, error or
     * exception), so only one load runs at a time.
     */
    private boolean isLoading = false;
    /**
     * Language id, re-read from preferences at each load; favourite rows are matched on it as
     * dil_id.
     */
    private int lang = 0;

    /**
     * Built inside the zip once all data for the day has arrived; null until the first successful
     * load.
     */
    private PrayerTimeManager.Builder prayerTimeManager;

    /**
     * Holds the load and favourite subscriptions so that clearObservers can dispose them together.
     */
    private CompositeDisposable disposable = new CompositeDisposable();


    @Inject
    public HomePageDbPresenter() {
    }


    /**
     * Must run after the district is known, because both the prayer time source and the prayer
     * time manager use getDistrict.
     */
    private void loadScheduleData() {
        try {
            lang = PreferencesManager.get().getLang(context.getString(R.string.key_language));

            // HAS_DEFAULT_LOCATION is only ever switched on, and only once a district is
            // available.
            if (!PreferencesManager.get().getBoolean("HAS_DEFAULT_LOCATION", false))
                if (getDistrict() != null)
                    PreferencesManager.get().putBoolean("HAS_DEFAULT_LOCATION", true);

            // The schedule is captured at the start, so the result handlers can tell whether the
            // user moved to another day while this load ran.
            final Schedule target = getSchedule();
            String dateString = target.getDateString();

            Observable<Hadis> hadisObservable = HadisDb.getHadis(db, hadisApiService, dateString, lang).subscribeOn(Schedulers.io());
            // History of the day is only loaded for language 1, otherwise an empty list is used
            Observable<? extends List> historyToday = Observable.just(new ArrayList<>());
            if(lang == 1)
                historyToday = HistoryTodayDb.get(db, historyTodayApiService, dateString).subscribeOn(Schedulers.io());

            Observable<Hijri> hijriObservable = HijriDb.getHijri(db, hijriApiService, dateString, lang).subscribeOn(Schedulers.io());
            Observable<PrayTime> prayTimeObservable = PrayTimeDb.getTimeOfDate(db, getDistrict(), dateString, prayTimeApiService).subscribeOn(Schedulers.io());
            Observable<ArkaYazi> arkaYaziObservable = ArkaYaziDb.getArkaYazi(db, arkaYaziApiService, dateString, lang).subscribeOn(Schedulers.io());
            Observable<? extends List> hijriDayObservable = HijriDaysHelper.getHijriDayObservable(hijriApiService);
            // Favourite hadis rows of the current year, used below to mark today's hadis as
            // favourite.
            Observable<List<Favorite>> favorite = FavoriteDb.getFavorite(db, SearchActivity.Type.Hadis.ordinal(), 0, lang, false, CONSTANT.getCurrentYear());

            // zip waits for one item from each of the seven sources. An error from any of them
            // goes straight to the error handler, and in that case target is not filled.
            disposable.add(Observable.zip(prayTimeObservable, hadisObservable, historyToday, hijriObservable, arkaYaziObservable, hijriDayObservable, favorite, (pray, hadis, history, hijri, arkaYazi, hijriDay, favoriteHadis) -> {
                target.setPrayTime(pray);
                target.setHistoryToday(history);
                target.setHijri(hijri);
                // Marks the hadis as favourite when any favourite's miladi_tarih equals its tarih;
                // the loop stops at the first match.
                for (int i = 0; i < favoriteHadis.size(); i++) {
                    if (favoriteHadis.get(i).getMiladi_tarih().equals(hadis.getTarih())) {
                        hadis.setFavoriete(true);
                        break;
                    }
                }
                target.setHadis(hadis);
                target.setArkaYazi(arkaYazi);
                target.setHijriDay(HijriDaysHelper.findToday(hijriDay, hijri));

                prayerTimeManager = new PrayerTimeManager.Builder().instance(db, context, prayTimeApiService, target, getDistrict());
                return target;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(finalSchedule -> {
                // If the user navigated during the load, setSchedule replaced the schedule, and
                // the initSchedule that followed returned early because isLoading was true. This
                // stale result is therefore dropped, and loading restarts for the new day.
                if (finalSchedule != getSchedule()) {
                    isLoading = false;
                    initSchedule();
                    return;
                }
                getView().onScheduleLoaded(finalSchedule);
                FaziletApplication.getInstance().getMainActivity().hideLoadingSnack();
                isLoading = false;

                UpdateManager.setAppIsInstalled();
            }, e1 -> {
                // On failure the flag is cleared, and a new load starts only if the day changed
                // while this one ran.
                getView().onShowToast(R.string.no_data_found);
                Timber.e(e1);
                isLoading = false;
                if (target != getSchedule())
                    initSchedule();
            }));


        } catch (OnErrorNotImplementedException eone) {
            // Reached when building the observables throws synchronously. Clearing isLoading lets
            // the next initSchedule try again.
            Timber.e(eone);
            isLoading = false;
        } catch (Exception e) {
            Timber.e(e);
            isLoading = false;
        }

    }

    public void clearObservers() {
        disposable.clear();
    }

    /**
     * Keeps the row: it blanks the hadis text of the favourite for this date and language and
     * writes the row back, so any yazi text on the same row stays.
     */
    public void deleteFavoriteHadis(Hadis model) {
        if (model == null) return;
        try {
            disposable.add(FavoriteDb.getFavorite(db, model.getTarih(), lang).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(favorite -> {
                favorite.setIcerik_ar("");
                favorite.setIcerik_tr("");
                db.update("favorite", new FavoriteDb.Builder().Favorite(favorite).build(), "miladi_tarih" + " LIKE ? AND dil_id = ?", String.valueOf(model.getTarih()), String.valueOf(lang));
            }));
        } catch (Exception e) {
            CrashUtils.logException(e);
        }
    }

    /**
     * Counterpart of deleteFavoriteHadis that blanks only the arka yazi title and text.
     */
    public void deleteFavoriteYazi(ArkaYazi arkaYazi) {
        if (arkaYazi == null) return;
        try {
            disposable.add(FavoriteDb.getFavorite(db, arkaYazi.getTarih(), lang).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(favorite -> {
                favorite.setYazi_icerik("");
                favorite.setYazi_baslik("");
                db.update("favorite", new FavoriteDb.Builder().Favorite(favorite).build(), "miladi_tarih" + " LIKE ? AND dil_id = ?", String.valueOf(arkaYazi.getTarih()), String.valueOf(lang));
            }));
        } catch (Exception e) {
            CrashUtils.logException(e);
        }
    }

    /**
     * When no favourite row exists for this date and language, inserts one synchronously.
     * Otherwise it loads the existing row and fills in the hadis text asynchronously, keeping the
     * row's yazi fields.
     */
    public void favoriteHadis(Hadis model) {
        if (model == null) return;
        try {
            if (!FavoriteDb.isIsset(db, model.getTarih(), lang)) {
                Favorite fav = new Favorite();
                fav.setLanguage(lang);
                fav.setIcerik_ar(model.getIcerik_ar());
                fav.setIcerik_tr(model.getIcerik_tr());
                fav.setMiladi_tarih(model.getTarih());
                db.insert("favorite", new FavoriteDb.Builder().Favorite(fav).build());
            } else {
                disposable.add(FavoriteDb.getFavorite(db, model.getTarih(), lang).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(favorite -> {
                    favorite.setIcerik_ar(model.getIcerik_ar());
                    favorite.setIcerik_tr(model.getIcerik_tr());
                    db.update("favorite", new FavoriteDb.Builder().Favorite(favorite).build(), "miladi_tarih" + " LIKE ? AND dil_id = ?", String.valueOf(model.getTarih()), String.valueOf(lang));
                }));
            }
        } catch (Exception e) {
            CrashUtils.logException(e);
        }
    }

    /**
     * Same insert-or-update as favoriteHadis, but it writes the yazi title and text.
     */
    public void favoriteYazi(ArkaYazi model) {
        if (model == null) return;
        try {
            if (!FavoriteDb.isIsset(db, model.getTarih(), lang)) {
                Favorite fav = new Favorite();
                fav.setYazi_icerik(model.getIcerik());
                fav.setLanguage(lang);
                fav.setYazi_baslik(model.getBaslik());
                fav.setMiladi_tarih(model.getTarih());
                db.insert("favorite", new FavoriteDb.Builder().Favorite(fav).build());
            } else {
                disposable.add(FavoriteDb.getFavorite(db, model.getTarih(), lang).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(favorite -> {
                    favorite.setYazi_icerik(model.getIcerik());
                    favorite.setYazi_baslik(model.getBaslik());
                    db.update("favorite", new FavoriteDb.Builder().Favorite(favorite).build(), "miladi_tarih" + " LIKE ? AND dil_id = ?", String.valueOf(model.getTarih()), String.valueOf(lang));
                }));
            }
        } catch (Exception e) {
            CrashUtils.logException(e);
        }
    }

    /**
     * Falls back to the application's default district when none was set here. The result can
     * still be null, and initSchedule then queries DistrictDb.
     */
    public District getDistrict() {

        if (district == null)
            return FaziletApplication.getInstance().getDefaultDistrict();


        return district;
    }

    /**
     * initSchedule only starts an asynchronous load, so this can still return null right after it.
     */
    public PrayerTimeManager.Builder getPrayerTimeManager() {
        if (prayerTimeManager == null)
            initSchedule();
        return prayerTimeManager;
    }

    /**
     * Lazily creates a schedule for the current date.
     */
    public Schedule getSchedule() {
        if (schedule == null) {
            setSchedule(new Schedule(new Date()));
        }
        return schedule;
    }

    public void goToDay(Date date) {
        setSchedule(new Schedule(date));
        initSchedule();
    }

    /**
     * Returns at once while a load is running, so repeated calls never start parallel loads. A day
     * change skipped this way is picked up by the stale-schedule check in loadScheduleData.
     */
    public void initSchedule() {
        if (isLoading) return;
        isLoading = true;

        // Show the loading snack only if loading is still running after two seconds
        Observable.just(true).delay(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> {
            if (isLoading)
                FaziletApplication.getInstance().getMainActivity().showLoadingSnack(R.string.loading);
        }).subscribe();

        lang = PreferencesManager.get().getLang(context.getString(R.string.key_language));
        // With no district at all, the default district is fetched from DistrictDb and stored
        // before the day's data is loaded.
        if (getDistrict() == null) {
            disposable.add(DistrictDb.getDefault(db).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(model -> {
                setDistrict(model);
                loadScheduleData();
            }));
        } else {
            loadScheduleData();
        }
    }

    /**
     * Prayer time for any date string in the current district, delivered on the main thread; the
     * schedule is left unchanged.
     */
    public Observable<PrayTime> prayTimeAtDate(String date) {
        return PrayTimeDb.getTimeOfDate(db, getDistrict(), date, prayTimeApiService).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void setDistrict(District district) {
        this.district = district;
    }


    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    /**
     * Moves one day forward only if CONSTANT.isValidDate accepts the new date. Otherwise the
     * schedule stays as it is and nothing loads.
     */
    public void tomorrow() {
        try {
            Date tomorrow = this.getSchedule().getTomorrow();
            if (CONSTANT.isValidDate(tomorrow)) {
                this.setSchedule(new Schedule(tomorrow));
                initSchedule();
            }
        } catch (Exception e) {
            CrashUtils.logException(e);
        }

    }

    /**
     * Mirror of tomorrow: moves one day back under the same date check.
     */
    public void yesterday() {
        try {
            Date yesterday = this.getSchedule().getYesterday();
            if (CONSTANT.isValidDate(yesterday)) {
                this.setSchedule(new Schedule(yesterday));
                initSchedule();
            }
        } catch (Exception e) {
            CrashUtils.logException(e);
        }

    }
}
