/*
 * Builds CardDatabase instances from a Context and a Logger2. get and provideInstance read both
 * values from the stored FQ3 sources at call time and create a new CardDatabase on each call.
 * newDbHelper takes the two values directly, and create only wraps the sources in a factory
 * without reading them.
 */
package com.valbelix.cbp.db;

import android.content.Context;

import app.cardpayment.Logger2;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

public final class DbHelperFactory implements vn1<CardDatabase> {
  public final FQ3<Context> contextProvider;

  public final FQ3<Logger2> helperProvider;

  public DbHelperFactory(FQ3<Context> contextProvider, FQ3<Logger2> helperProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public CardDatabase get() {
    return provideInstance(contextProvider, helperProvider);
  }

  public static CardDatabase provideInstance(FQ3<Context> contextProvider, FQ3<Logger2> helperProvider) {
    return new CardDatabase(contextProvider.get(), helperProvider.get());
  }

  public static DbHelperFactory create(FQ3<Context> contextProvider, FQ3<Logger2> helperProvider) {
    return new DbHelperFactory(contextProvider, helperProvider);
  }

  public static CardDatabase newDbHelper(Context context, Logger2 helper) {
    return new CardDatabase(context, helper);
  }
}
