/*
 * Interface for a store read by Long index or id that yields values of type T, their
 * AnimationVector forms V, and a TwoWayConverter between the two types.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.AnimationVector

internal interface KeyedStore<T, V : AnimationVector> {

    fun isEmpty(): Boolean

    fun getItem(index: Long): V

    fun containsId(id: Long): Boolean

    fun count(): Long

    fun entries(): TwoWayConverter<T, V>

    fun getValueAt(index: Long): T

    fun getCurrent(): T
}
