/*
 * Cancels the wrapped Retrofit call whenever invoked; the throwable is ignored.
 */
package uz.myid.android.sdk

import kotlin.Unit
import retrofit2.Call

internal class CancelJobOnError(private val job: Call<*>) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        job.cancel()
    }
}
