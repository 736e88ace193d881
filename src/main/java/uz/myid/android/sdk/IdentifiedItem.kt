package uz.myid.android.sdk

import androidx.compose.runtime.State

/**
 * State holder of a Long value.
 */
interface IdentifiedItem : State<Long> {

    /**
     * The current Long value.
     */
    val id: Long
}
