/*
 * Supplies a CardService that is the CardDatabase2 itself: get calls provideStorage, which takes
 * the database from dbProvider, and requireStorage null-checks it with NullChecks and returns it
 * unchanged, so CardDatabase2 must be a CardService. One database object can therefore back both
 * this and the ActivationService from RepositoryProvider when both use the same database provider.
 */
package com.valbelix.cbp.init;

import com.valbelix.cbp.db.CardDatabase2;

import app.cardpayment.CardService;

import uz.myid.android.sdk.NullChecks;
import uz.myid.android.sdk.Provider;
import uz.myid.android.sdk.Provider3;

public final class StorageProvider implements Provider3<CardService> {
  public final AppModule module;

  public final Provider<CardDatabase2> dbProvider;

  public StorageProvider(AppModule module, Provider<CardDatabase2> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CardService get() {
    return provideStorage(module, dbProvider);
  }

  public static StorageProvider create(AppModule module,
      Provider<CardDatabase2> dbProvider) {
    return new StorageProvider(module, dbProvider);
  }

  public static CardService provideStorage(AppModule module,
      Provider<CardDatabase2> dbProvider) {
    return requireStorage(module, dbProvider.get());
  }

  public static CardService requireStorage(AppModule instance, CardDatabase2 dao) {
    NullChecks.checkNotNull(dao,
        "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
