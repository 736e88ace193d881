/*
 * Combines android.webkit's ValueCallback and a two-argument function with a run method.
 */
package uz.myid.android.sdk

import android.webkit.ValueCallback

interface ResultBiFunction<D, E, V> : ValueCallback<V>, Function2<D, E, V> {
    fun run()
}
