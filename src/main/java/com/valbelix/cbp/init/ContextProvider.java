/*
 * Supplies the Context held in an AppModule: get delegates through provideContext to
 * requireContext, which null-checks the module's final context field with NullChecks and returns
 * it, so each call yields the same Context.
 */
package com.valbelix.cbp.init;

import android.content.Context;

import uz.myid.android.sdk.NullChecks;
import uz.myid.android.sdk.Provider3;

public final class ContextProvider implements Provider3<Context> {
  public final AppModule module;

  public ContextProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextProvider create(AppModule module) {
    return new ContextProvider(module);
  }

  public static Context provideContext(AppModule module) {
    return requireContext(module);
  }

  public static Context requireContext(AppModule instance) {
    Context context = instance.context;
    NullChecks.checkNotNull(context,
        "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
