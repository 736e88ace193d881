/*
 * Applies a photo-check result to the fragment. A null or blank result stops loading and shows
 * retry, anything else sets progress to 100 and loading; both then show the flow dialog.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoFragment

class PhotoCheckCallback(val fragment: CheckPhotoFragment) :
    Function1<String?, Unit> {
    override fun invoke(checkPhotoResult: String?) {
        fragment.run {
            if (checkPhotoResult.isNullOrBlank()) {
                loading.set(false)
                showRetry.set(true)
                showCamera.set(true)
            } else {
                binding.progressBar.setProgress(100)
                loading.set(true)
                showCamera.set(true)
            }
            showFlowDialog()
        }
    }
}
