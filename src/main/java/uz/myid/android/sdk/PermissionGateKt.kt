package uz.myid.android.sdk

import androidx.compose.runtime.Composable

/**
 * Renders [grantedContent] while the permission is granted and calls [requestPermission]
 * while it is denied.
 */
@Composable
internal fun PermissionGate(
    requestPermission: () -> Unit,
    grantedContent: @Composable () -> Unit,
) {
    // The status is read during composition, so a change in the permission recomposes the gate.
    val permissionState = rememberPermissionController().status

    when (permissionState) {
        is RationaleState.Granted -> grantedContent()
        is RationaleState.Denied -> requestPermission()
    }
}
