/*
 * Builds CardDatabase2 instances from a CardDatabase, a TransactionUtils and a Logger2, following
 * the same pattern as DbHelperFactory. get delegates to provideInstance, which calls get on all
 * three FQ3 sources in argument order and passes the results to a new CardDatabase2, so each call
 * yields a fresh instance. newInstance takes ready values instead of sources. create stores the
 * sources without reading them, so nothing is resolved until get runs.
 */
package com.valbelix.cbp.db;

import app.cardpayment.Logger2;

import com.valbelix.cbp.utils.TransactionUtils;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

public final class RepositoryFactory implements vn1<CardDatabase2> {
  public final FQ3<CardDatabase> dbProvider;

  public final FQ3<TransactionUtils> utilsProvider;

  public final FQ3<Logger2> loggerProvider;

  public RepositoryFactory(FQ3<CardDatabase> dbProvider, FQ3<TransactionUtils> utilsProvider, FQ3<Logger2> loggerProvider) {
    this.dbProvider = dbProvider;
    this.utilsProvider = utilsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CardDatabase2 get() {
    return provideInstance(dbProvider, utilsProvider, loggerProvider);
  }

  public static CardDatabase2 provideInstance(FQ3<CardDatabase> dbProvider, FQ3<TransactionUtils> utilsProvider, FQ3<Logger2> loggerProvider) {
    return new CardDatabase2(dbProvider.get(), utilsProvider.get(), loggerProvider.get());
  }

  public static RepositoryFactory create(FQ3<CardDatabase> dbProvider, FQ3<TransactionUtils> utilsProvider, FQ3<Logger2> loggerProvider) {
    return new RepositoryFactory(dbProvider, utilsProvider, loggerProvider);
  }

  public static CardDatabase2 newInstance(CardDatabase db, TransactionUtils utils, Logger2 logger) {
    return new CardDatabase2(db, utils, logger);
  }
}
