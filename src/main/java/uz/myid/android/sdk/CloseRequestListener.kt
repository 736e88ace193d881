/*
 * Passes a cancel from the fingerprint dialog to the owning fragment by calling refreshCard2.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.FingerprintAuthDialogFragment.FingerprintAuthListener

class CloseRequestListener(private val owner: HumoPayFragment) : FingerprintAuthListener {
    override fun onCancel() {
        owner.refreshCard2()
    }
}
