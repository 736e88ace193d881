/*
 * Shows a failure bottom sheet with the error title, the given message and a cross icon, after
 * clearing the fragment's loading flag.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

class ErrorDialogAction(private val fragment: VirtualMasterDialogFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.loading.set(false)
        val errorTitle = fragment.getString(R.string.error)
        BottomSheetFactory.newInstance(
            false,
            errorTitle,
            message,
            R.drawable.cross_mark
        ).show(fragment.childFragmentManager, "fail")
    }
}
