/*
 * Closed set of user intents for a merchant list screen: start, search, back, paging, retry and
 * selection.
 */
package uz.myid.android.sdk

sealed interface MerchantIntent {
    data object OnStartScreen : MerchantIntent

    data object OnSearchClick : MerchantIntent

    data object OnBackClick : MerchantIntent

    data object RequestMoreMerchants : MerchantIntent

    data object RetryMerchantsRequest : MerchantIntent

    /**
     * The only intent carrying data, namely the chosen item.
     */
    class MerchantSelected(val merchant: PaymentAddListItem) : MerchantIntent
}
