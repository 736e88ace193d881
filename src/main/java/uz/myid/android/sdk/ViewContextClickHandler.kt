/*
 * Click callback that initializes the cheque view model with the clicked view's context.
 */
package uz.myid.android.sdk

import android.view.View

internal class ViewContextClickHandler(
    private val owner: ChequeFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.chequeViewModel.init(
            view.context
        )

    }
}
