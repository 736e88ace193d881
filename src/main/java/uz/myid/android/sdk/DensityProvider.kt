/*
 * Coroutine-context element carrying a fontScale; the companion Key lets code fetch it with
 * coroutineContext[DensityProvider].
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

internal interface DensityProvider : CoroutineContext.Element {

    val fontScale: Float

    override val key: CoroutineContext.Key<*>
        get() = Key
    companion object Key : CoroutineContext.Key<DensityProvider>
}
