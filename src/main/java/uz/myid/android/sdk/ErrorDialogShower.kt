/*
 * Shows the error in a bottom sheet on the host's activity, then sets the host's isProgressVisible
 * to false; a null error throws first.
 */
package uz.myid.android.sdk

class ErrorDialogShower(
    private val host: OtpDialogFragment
) : (String?) -> Unit {
    override fun invoke(error: String?) {
        BottomSheetFactory.create(false, error!!)
            .show(host.requireActivity().supportFragmentManager, "error_dialog")
        host.isProgressVisible.set(false)
    }
}
