/*
 * Lists the navigation outcomes: open a merchant item, open an account by id, or go back.
 */
package uz.myid.android.sdk

sealed interface MerchantNavigationEvent {

    class NavigateToMerchant(val merchant: PaymentAddListItem) : MerchantNavigationEvent
    class NavigateToAccount(val accountId: Long) : MerchantNavigationEvent
    data object NavigateBack : MerchantNavigationEvent
}
