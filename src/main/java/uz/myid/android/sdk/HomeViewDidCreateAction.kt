/*
 * Keeps the home screen's balance stub showing the view model's first cashback wallet amount while
 * the fragment is at least started. run suspends: it restarts collection each time the lifecycle
 * reaches STARTED and cancels it when it falls below that, and collectLatest drops a pending
 * render when a newer value arrives. Only data responses change the text, so loading and errors
 * leave the last amount shown.
 */
package uz.myid.android.sdk

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import uz.gallenex.legacy.card.api.models.wallet.CashbackWallet
import uz.anormobile.retail.R

class HomeViewDidCreateAction(private val homeFragment: HomeFragment) {

    suspend fun run() {
        homeFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            homeFragment.homeViewModel.cashbackCards.collectLatest(::renderCashback)
        }
    }

    // Shows the amount of the first cashback wallet in the balance stub.
    private fun renderCashback(response: StoreResponse<*>) {
        // When the fragment has no view or the stub cannot be found, the response is ignored.
        val textView = homeFragment.view?.findViewById<TextView>(R.id.stub_balance)
        if (textView != null) {
            when (response) {
                is StoreResponse.Data -> {
                    // The value must be iterable or the cast throws; only the first CashbackWallet
                    // is used, and with none the text stays as it was.
                    val cashbackWallet = (response.value as Iterable<*>)
                        .filterIsInstance<CashbackWallet>()
                        .firstOrNull()
                    if (cashbackWallet != null) {
                        textView.text = MoneyFormatter.formatAmount(cashbackWallet.amount)
                    }
                }
                is StoreResponse.Error -> Unit
                is StoreResponse.Loading -> Unit
            }
        }
    }
}
