/*
 * Factory that builds a new ResponseErrorInterceptor on every get call. Each time, it fetches a
 * Callback2 and a Json instance from the two providers held since construction.
 */
package uz.myid.android.sdk;

import kotlinx.serialization.json.Json;

public final class ResponseErrorInterceptorProvider implements Provider3 {
    public ResponseErrorInterceptorProvider(Provider<Callback2> callbackProvider, Provider<Json> jsonProvider) {
        this.callbackProvider = callbackProvider;
        this.jsonProvider = jsonProvider;
    }

    public final Provider<Callback2> callbackProvider;
    public final Provider<Json> jsonProvider;

    @Override
    public final Object get() {
        Callback2 callback2 = callbackProvider.get();
        Json json = jsonProvider.get();
        return new ResponseErrorInterceptor(callback2, json);
    }
}
