/*
 * Keeps TypedValue objects keyed by int. clear empties the map while holding this instance's lock.
 */
package uz.myid.android.sdk

import android.util.TypedValue
import androidx.collection.MutableIntObjectMap

internal class TypedValueCache {

    private val cache = MutableIntObjectMap<TypedValue>()

    fun clear() {
        synchronized(this) {
            cache.clear()
        }
    }
}
