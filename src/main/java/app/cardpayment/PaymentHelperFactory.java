/*
 * Builds a new ProvisioningRemote on each get() from the HTTPClient and Logger2 that its FQ3
 * inputs return at that call. This is the same construction ProvisioningRemoteProvider uses, and
 * no instance is cached.
 */
package app.cardpayment;

import com.quatalin.hce.http.HTTPClient;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The wallet endpoints that the wallet's own changes use.
 */
public final class PaymentHelperFactory implements vn1<ProvisioningRemote> {
    public final FQ3<HTTPClient> httpClient;
    public final FQ3<HceConfig> config;
    public final FQ3<Logger2> logger;

    /**
     * Arguments are stored as given; no input is fetched until get() is called.
     */
    public PaymentHelperFactory(FQ3<HTTPClient> httpClient, FQ3<HceConfig> config, FQ3<Logger2> logger) {
        this.httpClient = httpClient;
        this.config = config;
        this.logger = logger;
    }

    @Override
    public ProvisioningRemote get() {
        return new ProvisioningRemote(httpClient.get(), logger.get());
    }

    public static PaymentHelperFactory create(FQ3<HTTPClient> httpClient, FQ3<HceConfig> config, FQ3<Logger2> logger) {
        return new PaymentHelperFactory(httpClient, config, logger);
    }
}
