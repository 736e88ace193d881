/*
 * Base for a holder of a value of type S that can be set and reset, with a Compose visibility
 * flag.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

abstract class ViewState3<S> {

    abstract val value: S
    abstract fun setValue(v: S)
    abstract fun reset()
    /**
     * Starts false; structural equality means writing an equal value triggers no recomposition.
     */
    val visibleState = mutableStateOf(false, structuralEqualityPolicy())
}
