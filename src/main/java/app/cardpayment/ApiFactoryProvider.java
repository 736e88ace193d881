/*
 * Each get builds a new ApiFactory over the HceConfig that the config field yields at that call,
 * so two calls give two separate, empty registries.
 */
package app.cardpayment;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The registry of card networks.
 */
public final class ApiFactoryProvider implements vn1<ApiFactory> {
    public final FQ3<HceConfig> config;

    public ApiFactoryProvider(FQ3<HceConfig> config) {
        this.config = config;
    }

    @Override
    public ApiFactory get() {
        return new ApiFactory(config.get());
    }

    public static ApiFactoryProvider create(FQ3<HceConfig> config) {
        return new ApiFactoryProvider(config);
    }
}
