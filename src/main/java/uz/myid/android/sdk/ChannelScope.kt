/*
 * Pairs a DefaultAsyncOperation, exposed as an AsyncOperation, with the coroutine context this
 * scope runs in.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ChannelScope(
    channel: DefaultAsyncOperation,
    override val coroutineContext: CoroutineContext
) : CoroutineScope {
    val channel: AsyncOperation = channel
}
