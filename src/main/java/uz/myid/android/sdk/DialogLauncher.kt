/*
 * Given a key, shows a DriverLicenseDialogFragment on the activity's fragment manager, tagged with
 * the dialog's simple class name.
 */
package uz.myid.android.sdk

internal class DialogLauncher(private val fragment: ProfileFragment) : (String) -> Unit {
    override fun invoke(key: String) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while it is.
        DriverLicenseDialogFragment(key, PopAllFragmentsAction(fragment)).show(
            fragment.requireActivity().supportFragmentManager,
            DriverLicenseDialogFragment::class.simpleName,
        )
    }
}
