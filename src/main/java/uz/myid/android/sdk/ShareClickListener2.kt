/*
 * Share-click handler for a cheque fragment. On API 29+ it saves the cheque to the gallery
 * directly; otherwise it stores action=share in the arguments and requests storage-write
 * permission. Both paths post a share event.
 */
package uz.myid.android.sdk

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View

internal class ShareClickListener(private val fragment: ChequeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fragment.saveChequeToGallery(true)
        } else {
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            fragment.requireArguments().putString("action", "share")
            fragment.activityLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        fragment.getEventBus().post(ContactSuccessShareClickEvent())
    }
}
