/*
 * Applies each promo code and installment message to the installment terms state and returns a
 * modified copy, never changing the input. The interface method delegates to the extension
 * function below. The when is exhaustive over the message types.
 */
package uz.myid.android.sdk

class StatusReducer : Reducer<InstallmentTermsState, PromoCodeState> {
    override fun reduce(state: InstallmentTermsState, message: PromoCodeState): InstallmentTermsState = state.reduce(message)

    /**
     * Without this name, the extension would compile to the same JVM signature as reduce(state,
     * message) and the two would clash.
     */
    @JvmName("reduceState")
    fun InstallmentTermsState.reduce(
        msg: PromoCodeState
    ): InstallmentTermsState {
        // A loading or load failure clears tableItems, but a promo send failure keeps them. Loaded
        // products map subtitle to bannerText, title to bannerImageUrl, footer to termsUrl and
        // caption to detailedTermsFileUrl. A boolean message sets policyStatus and
        // continuationState to the same value. An int count is widened into productId, so 7
        // becomes 7L.
        return when (msg) {
            is PromoCodeState.LoadInstallmentProductRequestFailed -> copy(
                requestState = InstallmentTermsState.RequestState.Error,
                tableItems = listOf(),
            )

            is PromoCodeState.LoadInstallmentProductRequestLoading -> copy(
                requestState = InstallmentTermsState.RequestState.Loading,
                tableItems = listOf(),
            )

            is PromoCodeState.InstallmentProductsLoaded -> copy(
                requestState = InstallmentTermsState.RequestState.Idle,
                tableItems = msg.items,
                bannerText = msg.subtitle,
                bannerImageUrl = msg.title,
                termsUrl = msg.footer,
                detailedTermsFileUrl = msg.caption,
            )

            is PromoCodeState.RemovePromoCode -> copy(
                promoCodeId = null,
            )

            is PromoCodeState.SendPromoCodeRequestFailed -> copy(
                requestState = InstallmentTermsState.RequestState.Error,
            )

            is PromoCodeState.FailedLoadingWindowClosed -> copy(
                requestState = InstallmentTermsState.RequestState.Idle,
            )

            is PromoCodeState.BooleanValueState -> copy(
                policyStatus = msg.enabled,
                continuationState = msg.enabled,
            )

            is PromoCodeState.LongValueState -> copy(
                promoCodeId = msg.amount,
            )

            is PromoCodeState.IntValueState -> copy(
                productId = msg.count.toLong(),
            )
        }
    }
}
