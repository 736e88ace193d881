/*
 * Stores the counter with the smallest count as the card and clears the progress flag. A null or
 * empty list stores a null card.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.moneysend.presenter.screens.main.MainViewModel

fun MainViewModel.applyMasterCard(counters: List<ItemCounter>?) {
    Logger3.composite.logInfo("List: $counters")
    val card = counters?.minByOrNull(ItemCounter::getCount)
    state.update { state ->
        state.copy(
            card = card,
            isProgressLoading = false,
        )
    }
}
