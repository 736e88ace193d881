/*
 * A function object that, when invoked, decodes with the stored deserializer only when decoder.y()
 * returns true, and otherwise returns null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.DeserializationStrategy

class DeferredDeserialization internal constructor(
    private val decoder: MF4<Any?>,
    private val deserializer: DeserializationStrategy<Any?>,
    private val defaultValue: Any?,
) : () -> Any? {
    override operator fun invoke(): Any? {
        return if (decoder.y()) {
            decoder.d(deserializer)
        } else {
            null
        }
    }
}
