/*
 * Wraps another HTTPClient and turns HTTP 200 responses whose JSON body signals an error into
 * failures. The asynchronous call wraps the caller's callback, and the synchronous call goes
 * through it using a SynchronousHTTPCallback. The error patterns come from the AppComponent given
 * to the constructor.
 */
package app.cardpayment;

import com.quatalin.hce.http.HTTPCallback;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.http.HTTPException;
import com.quatalin.hce.http.HTTPResponse;
import com.quatalin.hce.http.SynchronousHTTPCallback;

import java.util.Map;
import java.util.regex.Matcher;

/**
 * Проверка http-вызов на наличие ошибок в прилетающем json'e
 */
public final class ErrorMappingHTTPClient implements HTTPClient {

    public final AppComponent errorPatterns;
    public final HTTPClient delegate;

    public ErrorMappingHTTPClient(AppComponent cmp, HTTPClient client) {
        errorPatterns = cmp;
        delegate = client;
    }

    @Override
    public HTTPResponse call(String method, String url, Map<String, String> headers,
                             byte[] content) throws HTTPException {
        SynchronousHTTPCallback callback = new SynchronousHTTPCallback();

        call(method, url, headers, content, callback);

        return callback.getResponse();
    }

    @Override
    public void call(String method, String url, Map<String, String> headers,
                     byte[] content, final HTTPCallback callback) {
        HTTPCallback innerCallback = new HTTPCallback() {

            @Override
            public void onFailure(HTTPException exception) {
                callback.onFailure(exception);
            }

            @Override
            public void onResponse(HTTPResponse response) {
                AppComponent cmp = errorPatterns;
                // Only 200 responses with at least 12 bytes of body are inspected. A shorter or
                // non-200 response skips the pattern checks.
                if (response != null && response.getStatusCode() == 200 && response.getContent().length >= 12) {
                    Matcher matcher;
                    String responseContent = new String(response.getContent());

                    matcher = cmp.resultCodePattern.matcher(responseContent);
                    if (matcher.find()) {
                        // A result code of 0 keeps status 200. A non-zero code takes the status
                        // from statusCodePattern, for example 404 gives a 404 response. If no
                        // status is found, the response stays 200 and is delivered as a success.
                        if(Integer.parseInt(matcher.group(1)) != 0) {
                            matcher = cmp.statusCodePattern.matcher(responseContent);
                            if (matcher.find()) {
                                response = new HTTPResponse(Integer.parseInt(matcher.group(1)), response.getContent());
                            }
                        }
                    }
                    else if (responseContent.equals("{\"systemError\":\"unspecified\"}")) {
                        response = new HTTPResponse(400, response.getContent());
                    }
                }

                // Any non-200 status, whether original or rewritten, becomes an HTTPException that
                // carries the body text and goes to the caller's onFailure.
                if (response.getStatusCode() != 200) {
                    onFailure(new HTTPException(response.getStatusCode(), HTTPException.Reason.Unknown,
                            new String(response.getContent())));
                } else {
                    callback.onResponse(response);
                }
            }
        };

        delegate.call(method, url, headers, content, innerCallback);
    }
}
