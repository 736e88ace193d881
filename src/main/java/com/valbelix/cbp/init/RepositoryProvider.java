/*
 * Supplies an ActivationService by taking a CardDatabase2 from the database provider: get goes
 * through provideRepository, which calls dbProvider.get, and requireRepository null-checks that
 * database and returns the same object as the service, which compiles only because CardDatabase2
 * is an ActivationService.
 */
package com.valbelix.cbp.init;

import com.valbelix.cbp.db.CardDatabase2;

import app.cardpayment.ActivationService;

import uz.myid.android.sdk.NullChecks;
import uz.myid.android.sdk.Provider;
import uz.myid.android.sdk.Provider3;

public final class RepositoryProvider implements Provider3<ActivationService> {
  public final AppModule module;

  public final Provider<CardDatabase2> dbProvider;

  public RepositoryProvider(AppModule module, Provider<CardDatabase2> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ActivationService get() {
    return provideRepository(module, dbProvider);
  }

  public static RepositoryProvider create(AppModule module,
      Provider<CardDatabase2> dbProvider) {
    return new RepositoryProvider(module, dbProvider);
  }

  public static ActivationService provideRepository(AppModule module,
      Provider<CardDatabase2> dbProvider) {
    // dbProvider.get is called on every request, so whether callers share one database depends on
    // that provider.
    return requireRepository(module, dbProvider.get());
  }

  public static ActivationService requireRepository(AppModule instance,
      CardDatabase2 dao) {
    NullChecks.checkNotNull(dao,
        "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
