/*
 * Internal FlowCollector subtype that restates emit and adds no members.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal interface ValueCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T)
}
