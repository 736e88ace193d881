/*
 * Loads one page of merchants and reports each stage to the executor as a list state. It first
 * sends a loading state. It then fetches the page for the request's category and maps each
 * merchant to a payment list item. The first request replaces the list, while later requests
 * append to request.merchants and advance the page. Empty and failed results become pagination
 * states that differ between the first request and later ones.
 */
package uz.myid.android.sdk

import uz.gallenex.common.shared.model.locale.LanguageCode
import uz.gallenex.resource.text.Text
import uz.gallenex.feature.myhome.merchants.data.model.MerchantNameRu
import uz.anormobile.retail.R

class FetchMerchantsCoroutine(
    private val executor: MerchantsExecutor,
    private val request: MyHomeMerchantsState.MerchantsRequestState,
) {

    suspend fun run() {
        val currentLanguage = executor.languageManager.current().language

        // Show loading state
        if (request.isInitialRequest) {
            // The first load shows five shimmer placeholders, with ids merchant_shimmer_item_0 to
            // merchant_shimmer_item_4 and a height of 64 dp.
            val defaultItemCount = 5
            val loadingItems = (0 until defaultItemCount).map {
                ShimmerCommonListItem(
                    listId = "merchant_shimmer_item_$it",
                    heightDp = 64
                )
            }.toSet()
            executor.updateState(MerchantsListState.LoadingItems(loadingItems))
        } else {
            // A later page keeps the current items and signals only that a request is running.
            executor.updateState(MerchantsListState.RequestLoading)
        }

        executor.merchantsRepository.fetchMerchantData(
            page = request.requestPage,
            categoryId = request.categoryId
        ).onSuccess { merchantsList ->
            if (merchantsList.isEmpty()) {
                // An empty first page shows the empty state, while an empty later page marks the
                // end with MORE_EMPTY.
                val paginationState = if (request.isInitialRequest) {
                    PaginationState.PaginationStateEmpty()
                } else {
                    PaginationState.PaginationStateMoreEmpty.MORE_EMPTY
                }
                executor.updateState(MerchantsListState.PaginationItemAdded(paginationStateDecision = paginationState))
                // onSuccess is inline, so this return leaves run itself and no loaded state is
                // sent.
                return
            }

            // The title uses the current language and falls back to an empty string, and the
            // Russian name is kept separately. The merchant id fills two consecutive fields.
            val itemsToAdd: List<PaymentAddListItem> = merchantsList.map { merchant ->
                PaymentAddListItem(
                    Text.Plain(merchant.name[currentLanguage] ?: ""),
                    merchant.merchantId,
                    merchant.merchantId,
                    null,
                    null,
                    merchant.percentage,
                    null,
                    merchant.logo,
                    MerchantNameRu(merchant.name[LanguageCode.RU] ?: ""),
                )
            }

            // A Set removes items that compare equal, so merchants repeated across pages appear
            // once, in their first position.
            val allItems: Set<PaymentAddListItem> = if (request.isInitialRequest) {
                itemsToAdd.toSet()
            } else {
                (request.merchants + itemsToAdd).toSet()
            }

            // Empty lists have already returned, so isHasMore is true here, and the next page is
            // one past the current page, for example 2 becomes 3.
            executor.updateState(MerchantsListState.ItemsLoaded(items = allItems, isHasMore = merchantsList.isNotEmpty(), requestPage = request.requestPage + 1))
        }.onFailure {
            // Both error states use the wifi-off icon and an empty message, and the later-page
            // state has no retry action.
            val paginationState = if (request.isInitialRequest) {
                PaginationState.PaginationStateError(
                    message = Text.Plain(""),
                    image = R.drawable.ic_wifi_off,
                )
            } else {
                PaginationState.PaginationStateMoreError(message = Text.Plain(""), image = R.drawable.ic_wifi_off, action = null)
            }
            executor.updateState(MerchantsListState.PaginationItemRemoved(paginationStateDecision = paginationState))
        }
    }
}
