/*
 * Callback that receives the Exception which caused an operation to fail.
 */
package com.quatalin.hce.internal.callback;

public interface FailureCallback {

    void onFailure(Exception cause);

}
