package app.cardpayment;

import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.internal.remote.AbstractHttpApi;

/**
 * Reads the service data of the server's management tasks.
 */
public class RemoteRequestParser extends AbstractHttpApi {
    public RemoteRequestParser(HTTPClient httpClient, Logger2 logger) {
        super(httpClient, logger);
    }
}
