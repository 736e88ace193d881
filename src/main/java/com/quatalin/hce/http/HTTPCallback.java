/*
 * Callback contract for asynchronous HTTP calls: one method receives the response and the other
 * receives an HTTPException.
 */
package com.quatalin.hce.http;

public interface HTTPCallback {

    void onResponse(HTTPResponse response);

    void onFailure(HTTPException cause);

}
