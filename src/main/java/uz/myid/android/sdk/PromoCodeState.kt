/*
 * Lists the promo code and installment product states, using singletons for payload-free events
 * and classes for loaded products and single values.
 */
package uz.myid.android.sdk

sealed interface PromoCodeState {

    data object FailedLoadingWindowClosed : PromoCodeState

    data object RemovePromoCode : PromoCodeState

    data object SendPromoCodeRequestFailed : PromoCodeState

    data object LoadInstallmentProductRequestLoading : PromoCodeState

    data object LoadInstallmentProductRequestFailed : PromoCodeState

    /**
     * The header texts may be null, but the item list is never null; it may be empty.
     */
    class InstallmentProductsLoaded(
        val title: String?,
        val subtitle: String?,
        val caption: String?,
        val footer: String?,
        val items: List<TableListItem>
    ) : PromoCodeState

    class IntValueState(
        val count: Int
    ) : PromoCodeState

    class BooleanValueState(
        val enabled: Boolean
    ) : PromoCodeState

    class LongValueState(
        val amount: Long
    ) : PromoCodeState
}
