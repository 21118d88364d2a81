/*
 * Dagger factory for PrayTimeRepository. get() resolves the DAO at once but passes the requester
 * provider through, so the requester is created later.
 */
package com.obdenor.obdenor.repository;

import com.obdenor.obdenor.api.PrayTimeRequester;
import com.obdenor.obdenor.database.praytime.PrayTimeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrayTimeRepository_Factory implements Factory<PrayTimeRepository> {
  private final Provider<PrayTimeDao> daoProvider;

  private final Provider<PrayTimeRequester> prayTimeRequesterProvider;

  public PrayTimeRepository_Factory(Provider<PrayTimeDao> daoProvider,
      Provider<PrayTimeRequester> prayTimeRequesterProvider) {
    this.daoProvider = daoProvider;
    this.prayTimeRequesterProvider = prayTimeRequesterProvider;
  }

  /**
   * Static entry that wraps the two providers without resolving either.
   */
  public static PrayTimeRepository_Factory create(Provider<PrayTimeDao> daoProvider,
      Provider<PrayTimeRequester> prayTimeRequesterProvider) {
    return new PrayTimeRepository_Factory(daoProvider, prayTimeRequesterProvider);
  }

  /**
   * Builds the repository directly from an already resolved DAO.
   */
  public static PrayTimeRepository newInstance(PrayTimeDao dao,
      Provider<PrayTimeRequester> prayTimeRequesterProvider) {
    return new PrayTimeRepository(dao, prayTimeRequesterProvider);
  }

  @Override
  public PrayTimeRepository get() {
    // Calls daoProvider.get() on each invocation; the singleton scope is kept by the component
    // wrapping this factory.
    return newInstance(daoProvider.get(), prayTimeRequesterProvider);
  }
}
