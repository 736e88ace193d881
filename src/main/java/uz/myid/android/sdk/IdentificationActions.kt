package uz.myid.android.sdk

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the identification screens observe: the document form's state, whether the full MyID flow
 * runs, and one-off side effects.
 */
interface IdentificationActions {
    val state: StateFlow<PassportState>
    val readyState: StateFlow<Boolean>
    val isFullMyId: Boolean
    val sideEffects: SharedFlow<Any>
}
