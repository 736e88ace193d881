/*
 * Compose State whose value can also be reassigned through var.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.State as State2

internal interface MutableValue<T : Any> : State2<T> {
    override var value: T
}
