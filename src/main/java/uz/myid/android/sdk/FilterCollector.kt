/*
 * Passes a value downstream only when its first element passes isValid and its second is not
 * blank. Values are cast to Pair, so any other type throws ClassCastException.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class FilterCollector<T>(private val barcodeMethod: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val pair = value as Pair<*, *>

        if (isValid(pair.first as String) &&
            !(pair.second as CharSequence).isBlank()
        ) {
            barcodeMethod.emit(value)
        }
    }
}
