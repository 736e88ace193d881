package uz.myid.android.sdk

import java.io.Closeable

import kotlin.coroutines.AbstractCoroutineContextKey

/**
 * Closeable coroutine context element; the key lets a lookup by the CoroutineElement base key
 * return this subtype, or null for other elements.
 */
abstract class CloseableCoroutineElement : CoroutineElement(), Closeable {
    // Finds this element under the base key of CoroutineElement
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<CoroutineElement, CloseableCoroutineElement>(
        CoroutineElement,
        { it as? CloseableCoroutineElement }
    )
}
