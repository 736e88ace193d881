/*
 * Abstract dispatcher that hands timeout scheduling to the main dispatcher from
 * MainDispatcherHolder.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

internal abstract class TimeoutDispatcher : BaseDispatcher(), DelayableDispatcher {
  override fun invokeOnTimeout(
    timeMillis: Long,
    block: Runnable,
    context: CoroutineContext,
  ): Refreshable3 {
    // The delay, block and context pass through unchanged, and the main dispatcher's handle is
    // returned as is.
    return MainDispatcherHolder.main.invokeOnTimeout(timeMillis, block, context)
  }
}
