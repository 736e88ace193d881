/*
 * Immutable screen state holding three saved-payment lists, a recipient id and logo, and one
 * banner state per section. Each banner field takes one of its nested sealed interface's singleton
 * objects, so a when over it can be exhaustive without an else branch.
 */
package uz.myid.android.sdk

data class MainState2(
    val walkingTickets: List<SavedPaymentListItem>,
    val skiPassCards: List<SavedPaymentListItem>,
    val skiPassVouchers: List<SavedPaymentListItem>,
    val recipientId: Long,
    val recipientLogo: String,
    val skiPassBannerState: SkiPassBannerState,
    val skiPassVoucherBannerState: VoucherBannerState,
    val walkingTicketBannerState: WalkingTicketBannerState
) {
    /**
     * Prints all eight properties in declaration order in place of the data-class default text.
     */
    override fun toString(): String =
        "AmirsoyMainState(walkingTickets=$walkingTickets, skiPassCards=$skiPassCards, skiPassVouchers=$skiPassVouchers" +
            ", recipientId=$recipientId, recipientLogo=$recipientLogo, skiPassBannerState=$skiPassBannerState" +
            ", skiPassVoucherBannerState=$skiPassVoucherBannerState, walkingTicketBannerState=$walkingTicketBannerState)"

    sealed interface SkiPassBannerState {
        data object Loading : SkiPassBannerState
        data object Empty : SkiPassBannerState
        data object Success : SkiPassBannerState
        data object Error : SkiPassBannerState
        data object Disabled : SkiPassBannerState
    }

    /**
     * The voucher banner has only Success and Empty, with no loading or error case, unlike the
     * other two banners.
     */
    sealed interface VoucherBannerState {
        data object Success : VoucherBannerState
        data object Empty : VoucherBannerState
    }

    sealed interface WalkingTicketBannerState {
        data object Loading : WalkingTicketBannerState
        data object Success : WalkingTicketBannerState
        data object Empty : WalkingTicketBannerState
        data object Error : WalkingTicketBannerState
        data object NoValidTickets : WalkingTicketBannerState
    }
}
