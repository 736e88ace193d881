/*
 * Holds a key with event, action and error callbacks as a ContinuationCallback. The typed key and
 * error factory from the constructor are exposed through the interface's wider property types.
 */
package uz.myid.android.sdk

import kotlin.Unit
import kotlin.coroutines.CoroutineContext

internal class StoreConfig<Q>(
    key: StoreKey,
    override val onEvent: (Any, SelectionTarget<*>, Any?) -> Unit,
    override val onAction: (Any, Any?, Any?) -> Any?,
    onError: CancellationHandlerFactory?,
) : ContinuationCallback<Q> {
    override val key: Any = key

    override val onError: ((SelectionTarget<*>, Any?, Any?) -> (Throwable, Any?, CoroutineContext) -> Unit)? = onError
}
