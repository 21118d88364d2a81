/*
 * Singleton holder for a prayer-time DAO and a provider that creates the requester only when
 * asked.
 */
package com.obdenor.obdenor.repository;

import com.obdenor.obdenor.api.PrayTimeRequester;
import com.obdenor.obdenor.database.praytime.PrayTimeDao;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class PrayTimeRepository {

    private final PrayTimeDao dao;
    /**
     * Held as a Provider so a requester instance is obtained per get() call rather than at
     * construction.
     */
    private final Provider<PrayTimeRequester> prayTimeRequesterProvider;

    @Inject
    public PrayTimeRepository(
            final PrayTimeDao dao,
            final Provider<PrayTimeRequester> prayTimeRequesterProvider
    ) {
        this.dao = dao;
        this.prayTimeRequesterProvider = prayTimeRequesterProvider;
    }
}
