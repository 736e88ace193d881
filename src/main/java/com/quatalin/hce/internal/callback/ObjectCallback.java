/*
 * Generic callback that receives a result of type TResponse when an operation succeeds.
 */
package com.quatalin.hce.internal.callback;

public interface ObjectCallback<TResponse> {

    void onResponse(TResponse response);

}
