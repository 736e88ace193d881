package uz.myid.android.sdk

import android.view.View
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeFragment

/** The Tinkoff cheque's fiscal-receipt (QR) block: loads the transfer's receipt. */
class QrClickListener(private val fragment: ChequeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel.loadOFD()
    }
}
