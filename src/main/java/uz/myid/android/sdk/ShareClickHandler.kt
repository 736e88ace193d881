/*
 * Handles the share click on a cheque. On Android 10 and above it shows the gallery save result
 * straight away. On older versions it records the share action in the fragment arguments and
 * requests storage write permission.
 */
package uz.myid.android.sdk

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View

private class ShareClickHandler(
    private val fragment: ChequeFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Build.VERSION_CODES.Q is API level 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fragment.showGallerySaveResult(state = true)
        } else {
            (
                    fragment.arguments
                        ?: Bundle().also(fragment::setArguments)
                    )
                .putString("action", "share")
            // The action is written into the arguments before the permission request. When the
            // fragment has no arguments, a new Bundle is attached first.
            fragment.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}
