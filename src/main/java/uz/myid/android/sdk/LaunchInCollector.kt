/*
 * Suspending block that collects the flow to completion and discards every value; it ignores the
 * scope it receives and returns only when the flow ends.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal class LaunchInCollector(
    private val flow: Flow<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect()
    }
}
