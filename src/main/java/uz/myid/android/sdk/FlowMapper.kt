/*
 * Replaces every emitted value with a Decline stamped with the current time, forwarding that
 * upstream and discarding the value.
 */
package uz.myid.android.sdk

import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

internal class FlowMapper<T>(
    private val upstream: FlowCollector<RestrictViewModel.RestrictState.Decline>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        upstream.emit(RestrictViewModel.RestrictState.Decline(date = Date()))
    }
}
