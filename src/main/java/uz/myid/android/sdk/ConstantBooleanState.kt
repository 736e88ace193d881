/*
 * A State whose getValue returns the Boolean fixed at construction.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.State

class ConstantBooleanState(private val value: Boolean) : State {
    override fun getValue(): Any {
        return value
    }
}
