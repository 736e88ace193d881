/*
 * A function from T to V that also accepts V values as a ValueCallback.
 */
package uz.myid.android.sdk

import android.webkit.ValueCallback

interface ResettableFunction<T, V> : ValueCallback<V>, Function1<T, V> {
    fun reset()

    fun get(value: T): V
}
