package uz.myid.android.sdk

internal sealed interface ScreenEvent7 {

    data object OnStartScreen: ScreenEvent7

    /**
     * Field ids are Long; OptionSelected and the click events point at fields by the same id.
     */
    data class FieldValueChanged(val id: Long, val newValue: String): ScreenEvent7

    data object OnAddPaymentClicked : ScreenEvent7

    data object OnPaymentNameClearClicked: ScreenEvent7

    data class PaymentAmountChanged(val newValue: String): ScreenEvent7

    data class PaymentNameChanged(val newValue: String): ScreenEvent7

    data class OnClearFieldClick(val id: Long): ScreenEvent7

    data class OnSelectableFieldClick(val id: Long): ScreenEvent7

    data object DismissOptionsDialog : ScreenEvent7

    /**
     * Carries the chosen option with its field id, so the handler needs no record of which dialog
     * is open.
     */
    data class OptionSelected(
        val selectableFieldId: Long,
        val option: FieldValueOption
    ): ScreenEvent7

    data object OnRetryLoadFieldsClick: ScreenEvent7

    data object DismissCheckParamsError: ScreenEvent7

    data object OnBackClicked: ScreenEvent7
}
