/*
 * Pushes each item into the producer scope's channel with non-suspending trySend, so an item that
 * cannot be sent is dropped.
 */
package uz.myid.android.sdk

import kotlin.Unit
import kotlin.jvm.functions.Function1

public class DispatchAction(@JvmField public val store: kotlinx.coroutines.channels.ProducerScope<Any?>) : Function1<Any?, Unit> {

    public override operator fun invoke(item: Any?) {
        this.store.channel.trySend(item)
    }
}
