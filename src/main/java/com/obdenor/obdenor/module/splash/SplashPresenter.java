/*
 * Checks at splash time whether the app's cached content is older than the server's copy and, if
 * so, downloads and stores it. initCheckUpdate gates the work on a stored flag, connectivity and a
 * half-hour interval, then builds a comma-separated list of saved district ids and passes it to
 * checkUpdate. exploreResponse compares the server's modification times with stored stamps and
 * queues one fetch per stale dataset. Each fetch pairs its list with an empty marker object whose
 * type tells the zip combiner which table to write. All subscriptions share one
 * CompositeDisposable that finish() clears, and the view is told to force a logout, check the
 * sponsor or refresh the home screen.
 */
package com.obdenor.obdenor.module.splash;

import android.app.AlarmManager;
import android.database.Cursor;

import com.obdenor.obdenor.api.HijriApiService;
import com.obdenor.obdenor.api.PrayTimeApiService;
import com.obdenor.obdenor.application.FaziletApplication;
import com.obdenor.obdenor.auth.AuthService;
import com.obdenor.obdenor.base.BasePresenter;
import com.obdenor.obdenor.db.ArkaYaziDb;
import com.obdenor.obdenor.db.DistrictDb;
import com.obdenor.obdenor.db.HadisDb;
import com.obdenor.obdenor.db.HistoryTodayDb;
import com.obdenor.obdenor.db.PrayTimeDb;
import com.obdenor.obdenor.mvp.model.ArkaYazi;
import com.obdenor.obdenor.mvp.model.District;
import com.obdenor.obdenor.mvp.model.Hadis;
import com.obdenor.obdenor.mvp.model.HijriDay;
import com.obdenor.obdenor.mvp.model.HistoryToday;
import com.obdenor.obdenor.mvp.model.PrayTime;
import com.obdenor.obdenor.mvp.model.UpdateChecker;
import com.obdenor.obdenor.mvp.model.UpdateObject;
import com.obdenor.obdenor.mvp.presenter.HijriDaysHelper;
import com.obdenor.obdenor.mvp.view.LogoutType;
import com.obdenor.obdenor.mvp.view.MainActivityView;
import com.obdenor.obdenor.receiver.ConnectivityReceiver;
import com.obdenor.obdenor.utilities.CONSTANT;
import com.obdenor.obdenor.utilities.PreferencesManager;
import com.obdenor.obdenor.utilities.UpdateManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class SplashPresenter extends BasePresenter<MainActivityView> {

    @Inject
    PrayTimeApiService prayTimeApi;

    @Inject
    AuthService authService;

    @Inject
    HijriApiService hijriService;


    /**
     * Holds every subscription this presenter starts; finish() clears it, which disposes pending
     * requests but leaves it usable for later adds.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Keeps its value between calls, so when no district ids are found the previous string,
     * initially empty, is sent again.
     */
    private String districtParams = "";

    /**
     * Read once at construction; every request and the Hadis and ArkaYazi writes use this value
     * even if the preference changes later.
     */
    private final int lang;
    private PreferencesManager pref;

    @Inject
    SplashPresenter() {
        pref = PreferencesManager.get();
        lang = pref.getLang();
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread. A network
     * or parse error only clears the subscriptions, so the last-check time is not stamped and the
     * next initCheckUpdate may try again.
     */
    private void checkUpdate(String districtParams) {

        Observable<Response<UpdateChecker>> requestObservable = authService.updateCheck(CONSTANT.getHeaderMap(), districtParams, lang, String.valueOf(CONSTANT.getCurrentYear()))
                .subscribeOn(Schedulers.io()) // "work" on io thread
                .observeOn(AndroidSchedulers.mainThread()); // "listen" on UIThread


        disposable.add(requestObservable
                .subscribe(response -> exploreResponse(response)
                        , error -> finish()));

    }

    private void exploreResponse(Response<UpdateChecker> response) {


        // Stamped before the response is inspected, so a response that fails below still counts as
        // a check for the half-hour gate.
        PreferencesManager.get().setLastCheckUpdateTime();


        try {

            // A 401 forces logout with AUTH_FAILED and skips every dataset check below.
            if (response.code() == 401) {
                getMView().forceLogout(LogoutType.AUTH_FAILED);

            } else {
                UpdateChecker responseBody = response.body();

                if (responseBody == null) {
                    finish();
                    return;
                }

                // PASSIVE and EXPIRED force a logout, but the method still stores the expiry date
                // and queues updates; any other status is ignored.
                if (responseBody.getTokenStatus() != null) {
                    switch (responseBody.getTokenStatus()) {

                        case "PASSIVE":
                            getMView().forceLogout(LogoutType.PASSIVE);
                            break;
                        case "EXPIRED":
                            getMView().forceLogout(LogoutType.EXPIRED);
                            break;
                    }
                }


                PreferencesManager.get().setExpireDate(responseBody.getExpireDate());
                getMView().checkSponsor(responseBody.getSponsor());

                List<Observable<UpdateObject>> list = new ArrayList<>();


                List<UpdateChecker.LastUpdate> prayTimes = responseBody.getPrayTime();
                //pray time
                for (UpdateChecker.LastUpdate update : prayTimes) {

                    // Pray times are tracked per district: entries without a modification time or
                    // with a district id of zero or less are skipped, and each remaining district
                    // gets its own fetch.
                    if (update.getLast_modified_at() != null && update.getBolge_id() > 0) {

                        String lastUpdatePrayTime = UpdateManager.getLastUpdatePrayTime(update.getBolge_id());
                        if (lastUpdatePrayTime.equals("")) {
                            //if not set yet
                            list.add(updatePrayTime(update.getBolge_id()));
                        } else {

                            Date dateLocal = UpdateManager.getDateTime(lastUpdatePrayTime);
                            Date dateServer = UpdateManager.getDateTime(update.getLast_modified_at());

                            // A fetch is queued only when the server time is strictly later than
                            // the stored one: a stored 10:00 and a server 10:05 queue it, equal
                            // times do not. Every dataset below uses the same rule.
                            if (dateLocal.getTime() < dateServer.getTime()) {
                                list.add(updatePrayTime(update.getBolge_id()));
                            }
                        }
                    }
                }


                //arka yazi
                UpdateChecker.LastUpdate arkayazi = responseBody.getArkayazi();
                // If the response has no arkayazi block this call throws, and the outer catch logs
                // it and clears the subscriptions.
                if (arkayazi.getLast_modified_at() != null) {
                    String lastUpdateArkasayfa = UpdateManager.getLastUpdateArkasayfa();
                    if (lastUpdateArkasayfa.equals("")) {
                        //if not set yet
                        list.add(updateArkaSayfa());
                    } else {

                        Date dateLocal = UpdateManager.getDateTime(lastUpdateArkasayfa);
                        Date dateServer = UpdateManager.getDateTime(arkayazi.getLast_modified_at());

                        if (dateLocal.getTime() < dateServer.getTime()) {
                            list.add(updateArkaSayfa());
                        }

                    }
                }

                //hadis
                UpdateChecker.LastUpdate hadis = responseBody.getHadis();
                if (hadis.getLast_modified_at() != null) {
                    String lastUpdateHadis = UpdateManager.getLastUpdateHadis();
                    if (lastUpdateHadis.equals("")) {
                        //if not set yet
                        list.add(updateHadis());
                    } else {

                        Date dateLocal = UpdateManager.getDateTime(lastUpdateHadis);
                        Date dateServer = UpdateManager.getDateTime(hadis.getLast_modified_at());

                        if (dateLocal.getTime() < dateServer.getTime()) {
                            list.add(updateHadis());
                        }
                    }
                }


                UpdateChecker.NewHijriDay hijriDay = responseBody.getHijriDay();
                // Only the hijri block is null-checked; when it is absent, the history-today
                // branch below queues hijri days itself.
                if (hijriDay != null) {
                    if (hijriDay.getLast_modified_at() != null) {
                        String lastUpdateHijriDay = UpdateManager.getLastUpdateHijriDay();
                        if (lastUpdateHijriDay.equals("")) {
                            //if not set yet
                            list.add(hijriDays());
                        } else {

                            Date dateLocal = UpdateManager.getDateTime(lastUpdateHijriDay);
                            Date dateServer = UpdateManager.getDateTime(hijriDay.getLast_modified_at());

                            if (dateLocal.getTime() < dateServer.getTime()) {
                                list.add(hijriDays());
                            }
                        }
                    }
                }


                //update history today
                UpdateChecker.LastUpdate today = responseBody.getHistoryToday();
                if (today.getLast_modified_at() != null) {
                    String lastUpdateHistoryToday = UpdateManager.getLastUpdateHistoryToday();
                    if (lastUpdateHistoryToday.equals("")) {
                        //if not set yet
                        list.add(updateHistoryToday());
                        if (hijriDay == null) {
                            list.add(hijriDays());
                        }
                    } else {

                        Date dateLocal = UpdateManager.getDateTime(lastUpdateHistoryToday);
                        Date dateServer = UpdateManager.getDateTime(today.getLast_modified_at());

                        if (dateLocal.getTime() < dateServer.getTime()) {
                            list.add(updateHistoryToday());
                            if (hijriDay == null) {
                                list.add(hijriDays());
                            }
                        }
                    }
                }

                // The helper can ask for hijri days on its own, so the list may hold more than one
                // hijri fetch, and each result is written in turn.
                if (HijriDaysHelper.shouldFetchHijriDays()) {
                    list.add(hijriDays());
                }

                if (list.size() > 0) {
                    // zip subscribes to every fetch and calls the combiner once, with results in
                    // list order, after each has emitted. If any fetch errors first, the batch
                    // fails, finish() runs and no table is written.
                    disposable.add(Observable.zip(list, objects -> {

                        // An exception is logged and ends the loop, yet true is still returned, so
                        // the home screen refreshes and tables written before the failure keep
                        // their new stamps.
                        try {
                            for (int i = 0; i < objects.length; i++) {
                                // Each result is routed by the runtime type of its marker object.
                                UpdateObject object = (UpdateObject) objects[i];
                                if (object.getUpdatebleObject() instanceof ArkaYazi) {
                                    ArkaYaziDb.updateList(object.getUpdatebleList(), lang);
                                    UpdateManager.setLastUpdateArkaSayfa();
                                }
                                if (object.getUpdatebleObject() instanceof PrayTime) {
                                    PrayTimeDb.updateList(object.getUpdatebleList());
                                    // The pray-time marker carries the district id, so only that
                                    // district's stamp moves.
                                    UpdateManager.setLastUpdatePrayTime(((PrayTime) object.getUpdatebleObject()).getBolge_id());
                                }
                                if (object.getUpdatebleObject() instanceof Hadis) {
                                    HadisDb.updateList(object.getUpdatebleList(), lang);
                                    UpdateManager.setLastUpdateHadis();
                                }
                                if (object.getUpdatebleObject() instanceof HistoryToday) {
                                    HistoryTodayDb.saveList(object.getUpdatebleList());
                                    UpdateManager.setLastUpdateHistoryToday();
                                }

                                // Hijri days are written through the helper, and no stamp is set
                                // in this class.
                                if (object.getUpdatebleObject() instanceof HijriDay) {
                                    writeHijriDays(object.getUpdatebleList());
                                }
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                        // The value is ignored; emitting it only triggers refreshHomeScreen on the
                        // main thread.
                        return true;
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(o -> getMView().refreshHomeScreen(),
                                    throwable -> finish(),
                                    () -> Timber.e("complete!!")));

                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            Timber.e(e);
            finish();
        }
    }


    /**
     * clear() rather than dispose(), so a later initCheckUpdate can add new subscriptions.
     */
    private void finish() {
        disposable.clear();
    }


    private Observable<UpdateObject> hijriDays() {

        // The fetch helpers wrap the downloaded list with an empty instance of its model type,
        // which exists only to be matched by instanceof in the combiner.
        return hijriService.getHijriDays(CONSTANT.getHeaderMap(), lang, String.valueOf(CONSTANT.getCurrentYear())).flatMap(hijriDays -> Observable.just(new UpdateObject(hijriDays, new HijriDay(0, 0, ""))));

    }

    private Observable<UpdateObject> updateArkaSayfa() {

        return FaziletApplication.getInstance().getApplicationComponent().arkaYaziApiService().getArkasayfa(CONSTANT.getHeaderMap(), lang, CONSTANT.getCurrentYear())
                .flatMap(list -> Observable.just(new UpdateObject(list, new ArkaYazi())));

    }

    private Observable<UpdateObject> updateHadis() {

        return FaziletApplication.getInstance().getApplicationComponent().hadisApiService().getHadis(CONSTANT.getHeaderMap(), lang, CONSTANT.getCurrentYear())
                .flatMap(list -> Observable.just(new UpdateObject(list, new Hadis())));

    }


    private Observable<UpdateObject> updateHistoryToday() {

        return FaziletApplication.getInstance().getApplicationComponent()
                .historyTodayApiService()
                .getObservable(CONSTANT.getHeaderMap(), lang)
                .flatMap(list -> Observable.just(new UpdateObject(list, new HistoryToday())));

    }

    private Observable<UpdateObject> updatePrayTime(int districtId) {

        return prayTimeApi.getTimes(CONSTANT.getHeaderMap(), districtId, CONSTANT.getCurrentYear()).flatMap(
                list -> {
                    PrayTime emptyTime = new PrayTime();
                    emptyTime.setBolge_id(districtId);
                    return Observable.just(new UpdateObject(list, emptyTime));
                }
        );

    }

    private void writeHijriDays(List hijriDays) {
        HijriDaysHelper.writeHijriDays(hijriDays);
    }


    /**
     * Runs only when appIsNowInstalled is true, a connection exists and at least
     * AlarmManager.INTERVAL_HALF_HOUR has passed since the last check. A check 20 minutes ago
     * gives 1,200,000 ms, below 1,800,000, so the method only clears the subscriptions.
     */
    public void initCheckUpdate() {
        PreferencesManager pref = PreferencesManager.get();
        long millisec = System.currentTimeMillis() - pref.getLastCheckUpdateTime();

        Timber.i("Last check update diff %d", millisec);


        boolean isInstallingNow = pref.getBoolean("appIsNowInstalled", false);

        if (isInstallingNow && ConnectivityReceiver.isConnected() && millisec >= AlarmManager.INTERVAL_HALF_HOUR) {
            try {


                // The raw query only tests whether any district row exists; the ids come from
                // DistrictDb.
                Cursor districtCursor = FaziletApplication.getInstance().getDb().query("SELECT * FROM district");

                if (districtCursor.getCount() > 0) {

                    disposable.add(DistrictDb.getDistrict(FaziletApplication.getInstance()
                            .getApplicationComponent()
                            .exposeDb())

                            .flatMap(districtList -> {
                                // Joins ids with commas and drops the trailing one: ids 5 and 12
                                // give "5,12," and then "5,12".
                                String paramList = "";
                                for (District district : districtList) {
                                    paramList = paramList + district.getId() + ",";
                                }

                                if (paramList.length() > 0) {
                                    districtParams = paramList.substring(0, paramList.length() - 1);
                                }

                                return Observable.just(districtParams);
                            })
                            .subscribe(paramList -> checkUpdate(paramList), throwable -> finish()));
                } else {

                    checkUpdate(districtParams);
                }

                // Closed once the subscription is set up; only its row count was used.
                districtCursor.close();
            } catch (Exception e) {
                // Exceptions here are only printed, and the subscriptions are not cleared.
                e.printStackTrace();
            }

        } else {
            finish();
        }

    }
}
