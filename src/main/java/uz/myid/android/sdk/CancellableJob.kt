/*
 * A coroutine Job, marked as internal API, that can also return a CancellationException.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

@InternalApi
interface CancellableJob : Job {
    fun getCancellationException(): CancellationException
}
