/*
 * Combines SharedFlow with FlowCollector: values go in through suspending emit or non-suspending
 * offer, and come out as a flow or a ReceiveChannel.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

interface MessageChannel<T> : SharedFlow<T>, FlowCollector<T> {

    override suspend fun emit(value : T)

    fun offer(value : T) : Boolean
    fun channel() : ReceiveChannel<T>
    fun close()
}
