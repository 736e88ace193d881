/*
 * On any click, shows the secret code info dialog, built with argument 1, under the tag "sps".
 */
package uz.myid.android.sdk

import android.view.View

class SpsDialogClickHandler(
        private val fragment: CreditStatusFragment2
        ) : Lambda(1), (View) -> Unit {
    override fun invoke(it: View) {
        SecretCodeInfoDialogFragment.Companion.Factory.newInstance(1)
            .show(fragment.childFragmentManager, "sps")
    }
}
