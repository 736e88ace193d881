/*
 * Float state with an extra currentFloat accessor for implementers to supply.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.State

interface FloatProvider : State<Float> {

    fun currentFloat(): Float
}
