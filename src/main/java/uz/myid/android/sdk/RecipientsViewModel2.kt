/*
 * Keeps the recipients search state, meaning the query text, the selected chip and a count, in
 * state flows, and turns search actions into effects or navigation. handleIntent updates
 * searchQuery or selectedChip and emits a matching effect; picking a transaction instead navigates
 * with a TransferRecipientResult built from its response. Only FetchRecipients is acted on in
 * handleAction.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import uz.gallenex.feature.transfers.flow.navigation.navresult.TransferRecipientResult
import uz.gallenex.feature.transfers.recipients.data.model.chip.Latest

class RecipientsViewModel2(
    repository: ApiRepository2
) : BaseViewModel3() {

    val repository: RecipientsRepository = repository

    val searchQuery = MutableStateFlow("")
    /**
     * Starts on the Latest chip.
     */
    val selectedChip = MutableStateFlow<BaseChip>(Latest)

    val recipientCount = MutableStateFlow(0)

    override fun handleAction(action: RecipientsIntent) {
        // Any other action is ignored; FetchRecipients launches work in the view model's scope.
        if (action is RecipientsIntent.FetchRecipients) {
            scope.launch {
            }
        }
    }

    override fun handleIntent(intent: SearchAction) {

        when (intent) {
            is SearchAction.SearchQueryChanged -> {
                searchQuery.value = intent.query
                emitEffect(RecipientsEffect.Search(intent.query))
            }

            is SearchAction.ChipSelected -> {
                selectedChip.value = intent.chip
                emitEffect(RecipientsEffect.ChipSelected((intent.chip)))
            }

            is SearchAction.TransactionSelected -> {
                // Every field falls back to an empty string when its source is null; pan is the
                // first eight characters of number, so "1234567890123456" gives "12345678", while
                // pinfl keeps the full number.
                navigate(TransferNavigation.RecipientResult2(TransferRecipientResult(
                    pan = intent.data.response.number?.take(8) ?: "",
                    pinfl = intent.data.response.number.orEmpty(),
                    tin = intent.data.response.tin.orEmpty(),
                    fio = intent.data.response.fio.orEmpty(),
                    mfo = intent.data.response.bank?.name.orEmpty(),
                    account = intent.data.response.account.orEmpty(),
                    category = intent.data.response.category.orEmpty().toString()
                )))
            }

            is SearchAction.ClearSearchText -> {
                // searchQuery is cleared and an empty search effect is emitted.
                searchQuery.value = ""
                emitEffect((RecipientsEffect.Search("")))
            }
        }
    }
}
