/*
 * Shows a message in a bottom sheet titled with the error string, on the fragment's activity under
 * tag error_dialog; requireActivity throws if the fragment is detached.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

class ErrorDialogLambda(
    val fragment: RepayCreditFragment
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        BottomSheetFactory
            .newInstance(
                false,
                fragment.getString(R.string.error),
                message
            )
            .show(fragment.requireActivity().supportFragmentManager, "error_dialog")
    }
}
