/*
 * Supplies the wallet's SecurityServiceClientIF as a new SecurityClient on each get(). That client
 * logs through the Logger2 that the FQ3 logger input returns at that call.
 */
package app.cardpayment;

import android.content.Context;

import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;
import com.quatalin.hce.http.HTTPClient;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The reporter of the wallet's security findings.
 */
public final class SecurityClientProvider implements vn1<SecurityServiceClientIF> {
    public final ClientModule module;
    public final FQ3<HTTPClient> httpClient;
    public final FQ3<Logger2> logger;
    public final FQ3<HceConfig> config;
    public final FQ3<Context> context;

    /**
     * Arguments are stored as given and none is fetched here, so building the provider does not
     * require any dependency to be available yet.
     */
    public SecurityClientProvider(ClientModule module, FQ3<HTTPClient> httpClient, FQ3<Logger2> logger, FQ3<HceConfig> config, FQ3<Context> context) {
        this.module = module;
        this.httpClient = httpClient;
        this.logger = logger;
        this.config = config;
        this.context = context;
    }

    @Override
    public SecurityServiceClientIF get() {
        return new SecurityClient(logger.get());
    }

    public static SecurityClientProvider create(ClientModule module, FQ3<HTTPClient> httpClient, FQ3<Logger2> logger, FQ3<HceConfig> config, FQ3<Context> context) {
        return new SecurityClientProvider(module, httpClient, logger, config, context);
    }
}
