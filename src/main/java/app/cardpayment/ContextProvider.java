/*
 * Factory adapter implementing vn1<Context> that returns the Application held by an AppComponent,
 * typed as Context. get and provideContext forward to proxyProvideContext, which passes the
 * application to rk3.k with a message about null before returning it.
 */
package app.cardpayment;

import android.app.Application;
import android.content.Context;

import uz.myid.android.sdk.rk3;
import uz.myid.android.sdk.vn1;

public final class ContextProvider implements vn1<Context> {
  public final AppComponent module;

  public ContextProvider(AppComponent module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(AppComponent instance) {
    return proxyProvideContext(instance);
  }

  public static Context proxyProvideContext(AppComponent instance) {
    Application application = instance.application;
    rk3.k(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }

  public static ContextProvider create(AppComponent module) {
    return new ContextProvider(module);
  }
}
