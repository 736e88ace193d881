/*
 * On click, shows a SecretCodeInfoDialogFragment built with argument 2 in the fragment's child
 * manager under the tag sps.
 */
package uz.myid.android.sdk

import android.view.View

class SheetClickHandler(
    val fragment: CreditStatusFragment2
) : (View) -> Unit {
    override fun invoke(p1: View) {
        SecretCodeInfoDialogFragment.Companion.Factory.newInstance(
            2
        ).show(fragment.childFragmentManager, "sps")
    }
}
