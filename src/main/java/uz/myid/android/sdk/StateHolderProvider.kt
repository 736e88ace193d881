package uz.myid.android.sdk

/**
 * Exposes the state holder alongside the Compose modifier element it extends.
 */
interface StateHolderProvider : androidx.compose.ui.d.b {
    val stateHolder: StateHolder
}
