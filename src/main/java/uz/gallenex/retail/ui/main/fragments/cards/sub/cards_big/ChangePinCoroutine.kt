/*
 * Picks which view model PIN-change method to call for a card and passes the type string through
 * unchanged; only one of the three methods runs per invocation.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.cards_big

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.myid.android.sdk.isPrefix49169907Or08

class ChangePinCoroutine(
    private val type: String,
    private val card: Card,
    private val viewModel: CardsBigViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Branches are tried in order, so a MASTER_CARD card whose bin also passes the bin check
        // still goes to the MasterCard method.
        when {
            card.cardBrand == "MASTER_CARD" -> {
                viewModel.changeMasterCardPin(type, card)
            }

            card.bin.isPrefix49169907Or08() -> {
                viewModel.changeVisaCardPin(type, card)
            }

            else -> {
                viewModel.changeCardPin(type, card)
            }
        }
    }
}
