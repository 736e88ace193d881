/*
 * Submitting an OTP shows a result dialog with the value, then hides the fragment's progress
 * indicator.
 */
package uz.myid.android.sdk

class FragmentSubmitAction(
    private val fragment: OtpDialogFragment
) : (String) -> Unit {
    override fun invoke(otpValue: String) {
        ResultDialogFragment(otpValue.toString(), null).showOnce(fragment.childFragmentManager)
        fragment.isProgressVisible.setValue(false)
    }
}
