package uz.myid.android.sdk

/**
 * What the amount input screen reports: the amount typed in either currency, the bottom sheets
 * closed or opened, and the payment asked for.
 */
sealed interface AmountInputEvent {
    class UzsAmountChanged(val text: String) : AmountInputEvent
    class RubAmountChanged(val text: String) : AmountInputEvent
    data object OpenMonthlyLimitBottomSheet : AmountInputEvent
    data object CloseMonthlyLimitBottomSheet : AmountInputEvent
    data object CloseErrorBottomSheet : AmountInputEvent
    data object CreatePayment : AmountInputEvent
}
