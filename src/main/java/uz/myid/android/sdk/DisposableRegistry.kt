/*
 * Keeps view models by key; closeAll disposes each in insertion order, then clears the map.
 */
package uz.myid.android.sdk

import java.util.LinkedHashMap

class DisposableRegistry {

    val disposables: LinkedHashMap<Any, ViewModel> = LinkedHashMap()

    fun closeAll() {
        disposables.values.forEach(ViewModel::dispose)
        disposables.clear()
    }
}
