/*
 * Drives the payment history screen by turning intents and actions into state updates, one-off
 * effects and screen events. fetchHistoryItemsAtPage runs on viewModelScope and fetches one page
 * of the current history type. It turns the response into rows, then appends them to the stored
 * rows or replaces them, and advances the page counter and next-page flag. Paging state lives in
 * the screen state, so load-more reads page, rows and flags through currentState().
 */
package uz.myid.android.sdk

import android.content.Context
import kotlinx.coroutines.launch
import uz.gallenex.feature.hermes.history.model.HistoryModel
import uz.gallenex.feature.hermes.history.model.HistoryType
import uz.gallenex.feature.hermes.history.model.LoadingState

internal class HistoryViewModel(
    private val applicationContext: Context,
    private val repository: qs2<HermesRepository>,
    private val languageManager: LanguageManager,
) : BaseViewModel<HermesHistoryState, PaymentsScreenAction, HistoryAction, HistoryEffect>() {

    private var searchQuery: String = ""

    override fun onAction(action: HistoryAction) {
        when (action) {
            // Page -1 with no rows starts a fresh load, and a success stores page 0 and only the
            // fetched rows.
            HistoryAction.Init -> fetchHistoryItemsAtPage(-1, emptyList())
        }
    }

    override fun onIntent(intent: PaymentsScreenAction) {
        when (intent) {
            PaymentsScreenAction.TransferDetailExpand -> emitEffect(HistoryEffect.ExpandTransferDetail(null))

            is PaymentsScreenAction.DismissErrorBottomSheet -> emitEffect(HistoryEffect.DismissErrorSheet)

            is PaymentsScreenAction.CloseChequeBottomSheet -> emitEffect(
                HistoryEffect.CloseChequeSheet(null)
            )

            is PaymentsScreenAction.ExitScreen -> sendScreenEvent(ScreenEvent.ExitScreen)

            is PaymentsScreenAction.RefreshPayments -> fetchHistoryItemsAtPage(-1, emptyList())

            is PaymentsScreenAction.LoadMorePayments -> {
                val currentState = currentState()
                when (currentState.historyType) {
                    HistoryType.SEND -> {
                        // Only SEND history pages further, and a request is dropped when
                        // hasNextPage is false or loadingState is Loading.
                        if (currentState.hasNextPage && currentState.loadingState !is LoadingState.Loading) {
                            // Passing the stored page and rows puts the fetched rows after the
                            // existing ones.
                            fetchHistoryItemsAtPage(currentState.page, currentState.listItems)
                        }
                    }
                    else -> {}
                }
            }

            is PaymentsScreenAction.TransferDetail -> fetchOverviewInfo(overview = intent.model)
            is PaymentsScreenAction.ShareCheque -> shareChequeImageBitmap(intent.bitmap)
        }
    }

    private fun fetchHistoryItemsAtPage(page: Int, currentItems: List<HistoryListModel>) {
        viewModelScope.launch {
            val historyType = currentState().historyType
            updateState { it.copy(historyType = historyType, isLoading = true) }
            // Month 0 and a null search query are always sent.
            val response = repository.value.fetchHistoryItemsIO(
                historyType = historyType,
                month = 0,
                page = page,
                searchQuery = null,
            )
            when (val result = response.toFlowResult()) {
                is Success -> {
                    val responseList =
                        convertApiResponseToDataList(result.value, historyType, searchQuery)
                    val mergedList = combineLists(responseList, currentItems, searchQuery)
                    updateState {
                        // After a refresh with page -1 the stored page is 0, and a load-more then
                        // fetches page 0 and stores 1. A page with at least itemCount rows keeps
                        // paging open, and a shorter one ends it.
                        it.copy(
                            page = page + 1,
                            listItems = mergedList,
                            isLoading = false,
                            hasNextPage = responseList.size >= itemCount,
                        )
                    }
                }

                is Failure -> updateState { it.copy(isLoading = false) }
            }
        }
    }

    private fun convertApiResponseToDataList(
        response: HermesTransfersListResponse,
        historyType: HistoryType,
        searchQuery: String,
    ): List<HistoryListModel> {
        val list = mutableListOf<HistoryListModel>()


        // A null data list gives no rows, and each entry becomes one row whose click lambda
        // returns that entry.
        response.data?.forEach { data ->
            list.add(
                HistoryItemModel(
                    image =  data.avatarUrl,
                    name = data.userName,
                    info = data.categoryDescription,
                    amount = data.formattedTotal,
                    onClick = {
                        data
                    }
                )
            )
        }
        return list
    }

    /**
     * Stored rows come first, so 3 stored plus 2 fetched gives 5 rows. A non-blank query with
     * stored rows keeps only the fetched ones.
     */
    private fun combineLists(
        responseList: List<HistoryListModel>,
        currentItems: List<HistoryListModel>,
        searchQuery: String,
    ) = if (searchQuery.isNotBlank() && currentItems.isNotEmpty()) {
        responseList
    } else if (currentItems.isNotEmpty()) {
        currentItems + responseList
    } else {
        responseList
    }

    private fun fetchOverviewInfo(overview: HistoryModel) {
        viewModelScope.launch {
            // Opening a detail clears removeCheque and stores the chosen model as chequeInfoId.
            updateState {
                it.copy(
                    removeCheque = null,
                    chequeInfoId = overview,
                )
            }
        }
    }

    private fun shareChequeImageBitmap(bitmap: ChequeImage) {
        viewModelScope.launch {
            emitEffect(HistoryEffect.ShareChequeImage(bitmap))
        }
    }
}
