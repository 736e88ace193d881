/*
 * Shared DensityProvider coroutine element with zero font scale, keyed by DensityProvider.Key.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

object EmptyCoroutineElement : DensityProvider {
    override val fontScale: Float
        get() = 0.0f

    override val key: CoroutineContext.Key<*>
        get() = DensityProvider.Key
}
