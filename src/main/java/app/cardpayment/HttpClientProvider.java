/*
 * Factory adapter implementing vn1<HTTPClient> that returns the ErrorMappingHTTPClient held in
 * AppComponent.httpClient, typed as HTTPClient. get and provideHttpClient forward to
 * proxyProvideHttpClient, which passes the client to rk3.k with a message about null first.
 */
package app.cardpayment;

import com.quatalin.hce.http.HTTPClient;

import uz.myid.android.sdk.rk3;
import uz.myid.android.sdk.vn1;

public final class HttpClientProvider implements vn1<HTTPClient> {
  public final AppComponent module;

  public HttpClientProvider(AppComponent module) {
    this.module = module;
  }

  @Override
  public HTTPClient get() {
    return provideHttpClient(module);
  }

  public static HTTPClient provideHttpClient(AppComponent instance) {
    return proxyProvideHttpClient(instance);
  }

  public static HTTPClient proxyProvideHttpClient(AppComponent instance) {
    ErrorMappingHTTPClient httpClient = instance.httpClient;
    rk3.k(httpClient, "Cannot return null from a non-@Nullable @Provides method");
    return httpClient;
  }

  public static HttpClientProvider create(AppComponent module) {
    return new HttpClientProvider(module);
  }
}
