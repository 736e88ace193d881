/*
 * Disposable-effect body that stores the permission launcher on the handler and returns a
 * ClearFieldListener built from that handler.
 */
package uz.myid.android.sdk

class StoreCallbackEffect(private val state: CameraPermissionHandler, private val contractCallback: androidx.activity.compose.ManagedActivityResultLauncher<String, Boolean>) : (EmptyHolder6) -> ClearFieldListener {

    override fun invoke(disposableEffectScope: EmptyHolder6): ClearFieldListener {
        val callback = contractCallback
        state.launcher = callback
        return ClearFieldListener(state)
    }
}
