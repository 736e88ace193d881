/*
 * Callback for an operation that signals completion without passing any result value.
 */
package com.quatalin.hce.internal.callback;

public interface EmptyCallback {

    void onResponse();

}
