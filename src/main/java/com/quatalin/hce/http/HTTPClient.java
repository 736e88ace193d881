/*
 * Contract for sending HTTP requests, either blocking and returning the response, or non-blocking
 * and delivering the result to an HTTPCallback.
 */
package com.quatalin.hce.http;

import java.util.Map;

public interface HTTPClient {

    /**
     * Deprecated blocking form, which throws HTTPException rather than calling back.
     */
    @Deprecated
    HTTPResponse call(
            String url,
            String method,
            Map<String, String> headers,
            byte[] content) throws HTTPException;

    void call(
            String url,
            String method,
            Map<String, String> headers,
            byte[] content,
            HTTPCallback callback
    );

}
