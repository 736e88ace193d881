/*
 * Writes each Placeable it receives, including null, into a Compose MutableState.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable

public class SetStateLambda(private val stateHolder: MutableState<Placeable?>) : (Placeable?) -> Unit {

    override fun invoke(placeable: Placeable?) {
        stateHolder.value = placeable
    }
}
