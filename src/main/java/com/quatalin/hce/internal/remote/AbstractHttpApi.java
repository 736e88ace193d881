/*
 * Shared HTTP plumbing for remote API classes: bodies are serialized to JSON, sent through an
 * HTTPClient, and responses are logged and optionally parsed into typed objects. postForObject
 * goes through postForObjectWithParser, postAsync and toJson, and on a 200 or 204 reply parseBytes
 * and parseJson hand the body to a ResponseDeserializer. POSTs send the shared headers map, which
 * holds a JSON Content-Type; GET sends no headers and an empty body. Client and serialization
 * failures reach the caller's failure callback or are thrown as HTTPException.
 */
package com.quatalin.hce.internal.remote;

import com.quatalin.hce.http.HTTPCallback;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.http.HTTPException;
import com.quatalin.hce.http.HTTPResponse;
import com.quatalin.hce.internal.callback.FailureCallback;
import com.quatalin.hce.internal.callback.ObjectCallback;

import app.cardpayment.Logger2;
import app.cardpayment.ResponseDeserializer;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import flexjson.JSONException;
import flexjson.JSONSerializer;
import flexjson.transformer.AbstractTransformer;

public abstract class AbstractHttpApi {

    /**
     * Configured once in the constructor and reused by every toJson call.
     */
    public final JSONSerializer gson;
    public final HashMap headers;
    public final HTTPClient httpClient;
    public final Logger2 logger;

    public AbstractHttpApi(HTTPClient httpClient, Logger2 logger) {
        this.gson = new JSONSerializer();
        this.headers = new HashMap(0x01);
        this.httpClient = httpClient;
        this.logger = logger;
        // Leaves the class property out of every serialized object, so the JSON carries only data
        // fields.
        this.gson.exclude("*.class");
        // Applies InlineOnlyAdapter to values of type void.
        this.gson.transform(new InlineOnlyAdapter(), void.class);
        headers.put("Content-Type", "application/json");
    }

    public void getAsync(String url, final HTTPCallback callback) {
        logger.d("HTTP > GET %s", url);
        // The shared headers map is not used here, so GET requests carry no Content-Type.
        Map headers = Collections.emptyMap();
        byte[] content = new byte[0];
        // Logs each failure and each response body, then passes the same object on to the caller's
        // callback unchanged.
        HTTPCallback wrapper = new HTTPCallback() {
            @Override
            public final void onFailure(HTTPException exception) {
                logger.error(exception);
                callback.onFailure(exception);
            }

            @Override
            public final void onResponse(HTTPResponse response) {
                // Decodes with the platform default charset, for the log line only.
                logger.log("<-- " + new String(response.getContent()));
                callback.onResponse(response);
            }
        };
        httpClient.call("GET", url, headers, content, wrapper);
    }

    /**
     * Blocks on the client and returns the response whatever its status code; serialization errors
     * from toJson are thrown as HTTPException.
     */
    public HTTPResponse post(String url, Object content) throws HTTPException {
        logger.d("HTTP > POST %s\n%s", url, content);
        HashMap headers = this.headers;
        String postJson = toJson(content);
        Charset StandardCharsets_UTF_8 = StandardCharsets.UTF_8;
        byte[] postJsonBytes = postJson.getBytes(StandardCharsets_UTF_8);
        HTTPResponse response = httpClient.call("POST", url, headers, postJsonBytes);
        logger.d("<-- " + new String(response.getContent()));
        return response;
    }

    /**
     * A serialization error goes to callback.onFailure and the request is never sent; otherwise
     * the body is sent as UTF-8 with the shared headers.
     */
    public void postAsync(String url, Object content, final HTTPCallback callback) {
        logger.d("HTTP > POST %s\n%s", url, content);
        byte[] postJsonBytes;
        try {
            String postJson = toJson(content);
            Charset StandardCharsets_UTF_8 = StandardCharsets.UTF_8;
            postJsonBytes = postJson.getBytes(StandardCharsets_UTF_8);
        } catch (HTTPException e) {
            callback.onFailure(e);
            return;
        }
        HashMap headers = this.headers;
        HTTPCallback wrapper = new HTTPCallback() {
            @Override
            public final void onFailure(HTTPException exception) {
                logger.error(exception);
                callback.onFailure(exception);
            }

            @Override
            public final void onResponse(HTTPResponse response) {
                logger.log("<-- " + new String(response.getContent()));
                callback.onResponse(response);
            }
        };
        httpClient.call("POST", url, headers, postJsonBytes, wrapper);
    }

    public <TResponse> void postForObject(String url, Object content, Class<? extends TResponse> responseType, ObjectCallback<TResponse> successCallback, FailureCallback failureCallback) {
        postForObjectWithParser(url, content, responseType, successCallback, failureCallback, new JsonResponseDeserializer<TResponse>(0));
    }

    public <TResponse> void postForObjectWithParser(String url, Object content, final Class<? extends TResponse> responseType, final ObjectCallback<TResponse> successCallback, final FailureCallback failureCallback, final ResponseDeserializer<TResponse> parser) {
        postAsync(url, content, new HTTPCallback() {
            @Override
            public final void onFailure(HTTPException exception) {
                failureCallback.onFailure(exception);
            }

            @Override
            public final void onResponse(HTTPResponse response) {
                TResponse obj;
                int statusCode = response.getStatusCode();
                FailureCallback the_failureCallback = failureCallback;
                // Only 200 and 204 count as success; any other code, such as 404, goes to the
                // failure callback with the code in the message and the body is left unparsed.
                if (statusCode != 200 && response.getStatusCode() != 204) {
                    the_failureCallback.onFailure(new HTTPException(HTTPException.Reason.Unknown, "Unexpected HTTP status code " + response.getStatusCode()));
                } else {
                    try {
                        // An empty body, as a 204 reply normally has, makes parseBytes return
                        // null, so successCallback receives null.
                        obj = parseBytes(response.getContent(), responseType, parser);
                    } catch (HTTPException exception) {
                        the_failureCallback.onFailure(exception);
                        // Stops successCallback from running after a parse failure.
                        return;
                    }
                    successCallback.onResponse(obj);
                }
            }
        });
    }

    public <TObject> TObject parseBytes(byte[] bytes, Class<TObject> objectType) throws HTTPException {
        return parseBytes(bytes, objectType, new JsonResponseDeserializer<TObject>(0));
    }

    public <TObject> TObject parseBytes(byte[] bytes, Class<? extends TObject> objectType, ResponseDeserializer<TObject> parser) throws HTTPException {
        // An empty body returns null without logging or calling the parser.
        if (bytes.length == 0) {
            return null;
        }
        String postJson = new String(bytes, StandardCharsets.UTF_8);
        return parseJson(postJson, objectType, parser);
    }

    public <TObject> TObject parseJson(String json, Class<TObject> objectType) throws HTTPException {
        return parseJson(json, objectType, new JsonResponseDeserializer<TObject>(0));
    }

    public <TObject> TObject parseJson(String json, Class<? extends TObject> objectType, ResponseDeserializer<TObject> parser) throws HTTPException {
        logger.d("HTTP < JSON %s", json);
        // Null or empty JSON also yields null.
        if ((json != null) && (json.length() != 0)) {
            TObject parsed;
            try {
                parsed = parser.deserialize(json, objectType);
            } catch (JSONException exception) {
                // The first error's message is kept and becomes the HTTPException text if the
                // retry also fails.
                String postJson = exception.getMessage();
                try {
                    // Retry with doubled backslashes collapsed
                    parsed = parser.deserialize(json.replace("\\\\", "\\"), objectType);
                    return parsed;
                } catch (JSONException exception2) {
                    logger.error(exception2, "%s deserialization failed", objectType.getName());
                    throw new HTTPException(HTTPException.Reason.Serialization, postJson);
                }
            }
            return parsed;
        }
        return null;
    }

    public String toJson(Object content) throws HTTPException {
        String bytes;
        try {
            bytes = gson.serialize(content);
            logger.d("HTTP > JSON %s", bytes);
        } catch (JSONException exception) {
            String json = exception.getMessage();
            // Names the type being serialized, or the text null when content is null.
            logger.error(exception, "%s serialization failed", content == null ? "null" : content.getClass().getName());
            throw new HTTPException(HTTPException.Reason.Serialization, json);
        }
        return bytes;
    }

    /**
     * A flexjson transformer that reports itself as inline and whose transform writes nothing.
     */
    public class InlineOnlyAdapter extends AbstractTransformer {

        @Override
        public Boolean isInline() {
            return Boolean.TRUE;
        }

        @Override
        public void transform(Object element) {
        }
    }
}
