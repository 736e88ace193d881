/*
 * Cancels the retrofit call once the result sink is cancelled, unless the call is already
 * cancelled.
 */
package uz.myid.android.sdk

import retrofit2.Call

class CancellationListener(
    val future: ValueSink<Result2<Any>>,
    val cancellable: Call<Any>
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        if (future.isCancelled && !cancellable.isCanceled()) {
            cancellable.cancel()
        }
    }
}
