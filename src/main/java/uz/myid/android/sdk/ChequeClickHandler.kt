/*
 * Click listener that calls savedPay on the cheque fragment's view model, whichever view was
 * clicked.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeFragment

class ChequeClickHandler(
    private val screen: ChequeFragment,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val viewModel: ChequeScreenContract = screen.viewModel
        viewModel.savedPay()
    }
}
