/*
 * Adapts a Deferred into a SafeFuture through CompleterCallback.getFuture and a
 * ForwardingCallback.
 */
package uz.myid.android.sdk

public fun Deferred<*>.asListenableFuture(): CompleterCallback.SafeFuture =
    CompleterCallback.getFuture(ForwardingCallback(3, this, "Deferred.asListenableFuture"))
