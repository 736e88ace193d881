/*
 * A Future that also takes a Runnable, along with the Executor to run it on.
 */
package uz.myid.android.sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Runnable runnable, Executor executor);
}
