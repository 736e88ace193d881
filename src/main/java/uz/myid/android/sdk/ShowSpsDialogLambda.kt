/*
 * On any click, creates the secret-code info dialog through its factory with argument 3. It shows
 * the dialog in the fragment's child fragment manager under the tag "sps".
 */
package uz.myid.android.sdk

import android.view.View

class ShowSpsDialogLambda(private val viewParam: CreditStatusFragment2) : Function1<View, Unit> {
    override fun invoke(view: View) {
        SecretCodeInfoDialogFragment.Companion.Factory.newInstance(3).show(viewParam.childFragmentManager, "sps")
    }
}
