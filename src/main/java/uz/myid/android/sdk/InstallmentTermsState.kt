/*
 * Immutable screen state for installment terms, covering banner, terms links, table rows, policy
 * and continuation flags, promo code fields, and the current request status.
 */
package uz.myid.android.sdk

data class InstallmentTermsState(
    val bannerImageUrl: String?,
    val bannerText: String?,
    val continuationState: Boolean,
    val detailedTermsFileUrl: String?,
    val tableItems: List<TableListItem>,
    val termsUrl: String?,
    val policyStatus: Boolean,
    val productId: Long,
    val promocodeTitle: String,
    val promocodeSubtitle: String,
    val isPromocodeActivated: Boolean,
    val isPromocodeEnabled: Boolean,
    val promoCodeErrorMessage: Int?,
    val promoCodeId: Long?,
    val requestState: RequestState
) {
    /**
     * Because the status is sealed, a when over it needs no else branch.
     */
    sealed interface RequestState {
        data object Idle : RequestState
        data object Loading : RequestState
        data object Error : RequestState
    }
}
