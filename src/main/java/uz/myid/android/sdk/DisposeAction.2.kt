/*
 * Closes the producer scope's channel with no cause, so it ends normally rather than with an
 * error.
 */
package uz.myid.android.sdk

import kotlin.Unit
import kotlin.jvm.functions.Function0

public class DisposeAction(@JvmField public val store: kotlinx.coroutines.channels.ProducerScope<Any?>) : Function0<Unit> {

    public override operator fun invoke() {
        this.store.channel.close(null)
    }
}
