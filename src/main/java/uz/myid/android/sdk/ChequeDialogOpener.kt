/*
 * Handles PIN dialog results for a security settings fragment: an accepted PIN opens the
 * change-PIN screen with animation and adds it to the activity's back stack, and exhausted
 * attempts or cancel do nothing here.
 */
package uz.myid.android.sdk

class ChequeDialogOpener(private val fragment: SecuritySettingsFragment) : PinCodeDialog.PinCodeDialogListener {
    override fun onPinAccepted() {
        // Open screen
        fragment.requireActivity().supportFragmentManager.openFragment(
            ChangePinCodeFragment(),
            addToBackstack = true,
            needAnimate = true
        )
    }

    override fun onPinAttemptsExhausted() {
    }

    override fun onCancel() {
    }
}
