/*
 * Supplies the HTTPClient held in an AppModule: get delegates through provideHttpClient to
 * requireHttpClient, which reads the module's final httpClient field, null-checks it with
 * NullChecks and returns it, so every call hands out the same client instance.
 */
package com.valbelix.cbp.init;

import com.quatalin.hce.http.HTTPClient;

import uz.myid.android.sdk.NullChecks;
import uz.myid.android.sdk.Provider3;

public final class HttpClientProvider implements Provider3<HTTPClient> {
  public final AppModule module;

  public HttpClientProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public HTTPClient get() {
    return provideHttpClient(module);
  }

  public static HttpClientProvider create(AppModule module) {
    return new HttpClientProvider(module);
  }

  public static HTTPClient provideHttpClient(AppModule module) {
    return requireHttpClient(module);
  }

  public static HTTPClient requireHttpClient(AppModule instance) {
    HTTPClient httpClient = instance.httpClient;
    NullChecks.checkNotNull(httpClient,
        "Cannot return null from a non-@Nullable @Provides method");
    return httpClient;
  }
}
