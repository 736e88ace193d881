/*
 * Checks the approved time for a credit offer after emitting a loading event. If the repository
 * result has a bottom sheet model, that model is emitted. Otherwise loading is dismissed and the
 * payment-date screen opens with the offer details. A failed call emits the failure event.
 */
package uz.myid.android.sdk

internal suspend fun CreditApprovedFormExecutor.checkCreditApprovedTime(
    args: CreditApprovedParams,
    amount: Long?,
    month: Long?,
) {
    sendEvent(LoadCheckCreditApprovedTimeLoading)
    repository.checkCreditApprovedTime(
        offerId = args.offerId
    ).onSuccess { result ->
        result.bottomSheetModel?.let { model ->
            sendEvent(ProcessRequestBottomSheetSucceeded(model))
        } ?: kotlin.run {
            sendEvent(LoadingDismissed)
            navigate(
                InsuranceNavigationEvent.OpenPaymentDateNavigation(
                    model = RepaymentDateModel(
                        orgId = args.clientId,
                        offerId = args.offerId,
                        amountSum = amount ?: 0L,
                        price = month ?: 0L,
                        productId = args.productId,
                        isCredInsurance = args.apexInsurance?.isChecked,
                        insuranceType = args.insurance?.key
                        ))
            )
        }
    }.onFailure {
        sendEvent(LoadCheckCreditApprovedTimeFailed)
    }
}
