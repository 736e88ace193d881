/*
 * Handles a tap on one currency in the balances sheet. It first records a tracking event from the
 * sheet's card_argument and flow arguments, using empty strings when they are absent, then
 * delivers the currency in one of two ways.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class BalanceClickListener2(
    private val fragment: CardBalancesSheet,
    private val currency: String,
    private val navigateOnConfirm: Boolean,
    private val balance: MutableStateFlow<String>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val appComponent = AppContainer.instance()
        appComponent.eventTracker().track(
            BalanceCurrencyEvent(
                fragment.requireArguments().getString("card_argument").orEmpty(),
                currency,
                fragment.requireArguments().getString("flow").orEmpty()
            )
        )
        // When navigateOnConfirm is set, the sheet stays open and the currency is emitted on the
        // view lifecycle scope. Otherwise onSelected receives it and the sheet is dismissed.
        if (navigateOnConfirm) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                balance.emit(currency)
            }
        } else {
            fragment.onSelected?.invoke(currency)
            fragment.dismiss()
        }
    }
}
