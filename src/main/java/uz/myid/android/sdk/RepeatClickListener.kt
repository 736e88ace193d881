package uz.myid.android.sdk

import android.view.View
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeFragment

/** The Tinkoff cheque's repeat button: sends money to the same receiver again. */
class RepeatClickListener(private val fragment: ChequeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel.repeatTransfer()
    }
}
