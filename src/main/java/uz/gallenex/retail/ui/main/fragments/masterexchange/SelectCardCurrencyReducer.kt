/*
 * Reducer that writes a card's currency into both the foreign and the selected currency, leaving
 * the rest of the state unchanged.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import uz.myid.android.sdk.ConversionState
import uz.myid.android.sdk.Payable
import uz.myid.android.sdk.ReducerScope

class SelectCardCurrencyReducer(private val card: Payable) : (ReducerScope<ConversionState>) -> ConversionState {

    /**
     * A card with a null amount throws here.
     */
    override fun invoke(scope: ReducerScope<ConversionState>): ConversionState =
        scope.state.copy(foreign = card.amount!!.currency, selectCurrency = card.amount!!.currency)

}
