/*
 * Pairs a flow with a callback for retrying what produced it.
 */
package uz.myid.android.sdk

class RetryHolder<T>(
    val flow: kotlinx.coroutines.flow.Flow<T>,
    val onRetry: () -> Unit,
)
