/*
 * Click handler for the cheque download: on API 29 and above it saves straight to the gallery,
 * otherwise it records a download action in the fragment's arguments and requests write storage
 * permission.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.view.View

class DownloadClickListener(
    val fragment: ChequeDownloadFragment
) : Lambda(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        if (Build.VERSION.SDK_INT >= 29) {
            fragment.saveChequeToGallery(false)
        } else {
            // Older devices need the storage permission before the cheque can be saved
            if (fragment.arguments == null) {
                fragment.setArguments(Bundle())
            }
            fragment.requireArguments().putString("action", "download")
            fragment.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
        }
        // The download click event is posted on both API branches.
        ChequeDownloadFragment.getEventBus().post(ContactSuccessDownloadClickEvent())
    }
}
