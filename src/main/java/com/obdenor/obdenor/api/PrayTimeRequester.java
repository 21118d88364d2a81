/*
 * Holds a PrayTimeApiService that Dagger passes in through the injectable constructor.
 */
package com.obdenor.obdenor.api;

import javax.inject.Inject;

public class PrayTimeRequester {
    private final PrayTimeApiService apiService;

    @Inject
    PrayTimeRequester(PrayTimeApiService apiSrv) {
        this.apiService = apiSrv;
    }
}
