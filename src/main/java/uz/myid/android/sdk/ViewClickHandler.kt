package uz.myid.android.sdk

import android.view.View
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeFragment

/**
 * Touching the property forces the lazy view model to be created.
 */
class ViewClickHandler(private val fragment: ChequeFragment) :
    (View) -> Unit {
    override fun invoke(v: View) {
        // Only resolves the lazily created view model
        fragment.viewModel
    }
}
