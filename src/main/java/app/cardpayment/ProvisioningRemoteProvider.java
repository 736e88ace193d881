/*
 * Builds a new ProvisioningRemote on each get(), passing the HTTPClient and Logger2 that its two
 * FQ3 inputs return at that call. No instance is cached, so each caller gets its own.
 */
package app.cardpayment;

import com.quatalin.hce.http.HTTPClient;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The wallet's registration endpoints.
 */
public final class ProvisioningRemoteProvider implements vn1<ProvisioningRemote> {
    public final FQ3<HTTPClient> httpClient;
    public final FQ3<Logger2> logger;

    public ProvisioningRemoteProvider(FQ3<HTTPClient> httpClient, FQ3<Logger2> logger) {
        this.httpClient = httpClient;
        this.logger = logger;
    }

    @Override
    public ProvisioningRemote get() {
        return new ProvisioningRemote(httpClient.get(), logger.get());
    }

    public static ProvisioningRemoteProvider create(FQ3<HTTPClient> httpClient, FQ3<Logger2> logger) {
        return new ProvisioningRemoteProvider(httpClient, logger);
    }
}
