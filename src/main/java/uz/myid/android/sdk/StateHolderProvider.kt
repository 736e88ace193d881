/*
 * A Modifier.Element that carries a StateHolder, readable by code that walks the modifier chain.
 */
package uz.myid.android.sdk

internal interface StateHolderProvider : androidx.compose.ui.Modifier.Element {
    val stateHolder: StateHolder
}
