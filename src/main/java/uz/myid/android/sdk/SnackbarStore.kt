/*
 * Holds the latest toast as a StateFlow. showMessage replaces it with a new toast of duration 2000
 * built from a string resource. Collectors of flow see only the newest value, and flow exposes no
 * way to set it.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class SnackbarStore {
    val stateFlow = MutableStateFlow<ToastData?>(null)
    val flow: StateFlow<ToastData?> = stateFlow.asStateFlow()
    fun showMessage(titleRes: Int, icon: IconValue, type: ToastStyle) {
        stateFlow.value = ToastData(
            title = TextResource(titleRes),
            icon = icon,
            duration = 2000L,
            type = type
        )
    }
}
