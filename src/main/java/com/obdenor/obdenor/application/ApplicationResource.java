/*
 * Keeps one static reference to the API services and the BriteDatabase taken from an
 * ApplicationComponent, so code without injection can reach them through getInstance. The
 * constructor pulls each dependency from the component once and then publishes itself as the
 * shared instance; the getters just return those stored references.
 */
package com.obdenor.obdenor.application;

import com.obdenor.obdenor.api.ArkaYaziApiService;
import com.obdenor.obdenor.api.DistrictApiService;
import com.obdenor.obdenor.api.HadisApiService;
import com.obdenor.obdenor.api.HijriApiService;
import com.obdenor.obdenor.api.HistoryTodayApiService;
import com.obdenor.obdenor.api.PrayTimeApiService;
import com.obdenor.obdenor.di.component.ApplicationComponent;
import com.squareup.sqlbrite2.BriteDatabase;

public class ApplicationResource {
    private static ApplicationResource instance;

    private final ApplicationComponent application;

    private final ArkaYaziApiService arkaYaziApiService;

    private final DistrictApiService districtApiService;

    private final HadisApiService hadisApiService;

    private final PrayTimeApiService prayTimeApiService;

    private final HijriApiService hijriApiService;

    private final HistoryTodayApiService historyTodayApiService;

    private final BriteDatabase db;

    ApplicationResource(ApplicationComponent app) {
        application = app;
        arkaYaziApiService = application.arkaYaziApiService();
        districtApiService = application.districtApiService();
        hadisApiService = application.hadisApiService();
        // The component names this accessor timeApiService; it supplies the PrayTimeApiService.
        prayTimeApiService = application.timeApiService();
        hijriApiService = application.hijriApiService();
        historyTodayApiService = application.historyTodayApiService();
        db = application.exposeDb();
        // Set last, after every field is filled; a second construction replaces the earlier
        // instance.
        instance = this;
    }

    /**
     * Returns null until an ApplicationResource has been constructed, so callers must not use it
     * before that point.
     */
    public synchronized static ApplicationResource getInstance() {
        return instance;
    }

    public ArkaYaziApiService getArkaYaziApiService() {
        return arkaYaziApiService;
    }

    public BriteDatabase getDb() {
        return db;
    }

    public DistrictApiService getDistrictApiService() {
        return districtApiService;
    }

    public HadisApiService getHadisApiService() {
        return hadisApiService;
    }

    public HijriApiService getHijriApiService() {
        return hijriApiService;
    }

    public HistoryTodayApiService getHistoryTodayApiService() {
        return historyTodayApiService;
    }

    public PrayTimeApiService getPrayTimeApiService() {
        return prayTimeApiService;
    }
}
