/*
 * Passes every value this flow collector receives straight to the held channel's a.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class ChannelCollector<T>(channel: vr4) : FlowCollector<T> {
    val channel: Ik4<T> = channel

    override suspend fun a(value: T) {
        channel.a(value)
    }
}
