/*
 * Enum of analytics event names, each carrying the string value that is sent. The constant names
 * do not always match their values, so callers must read value rather than name.
 */
package uz.myid.android.sdk

enum class AnornasiyaEvent(val value: String) {
    ANORNASIYA_VIEW("anornasiya_view"),
    ANORNASIYA_INSTALLMENT_CALC("anornasiya_installment_calc"),
    ANORNASIYA_BOTTOMSHEET_AMORTIZATION("anornasiya_bottomsheet_amortization"),
    ANORNASIYA_BOTTOMSHEET_TRANSFERS("anornasiya_bottomsheet_transfers"),
    ANORNASIYA_NEXT_ANORNASIYA_TRANSFER("anornasiya_next_anornasiyatransfer"),
    ANORNASIYA_TRANSFER_VIEW("anornasiyatransfer_view"),
    ANORNASIYA_TRANSFER_ERROR("anornasiyatransfer_error"),
    ANORNASIYA_TRANSFER_BOTTOMSHEET_SENDCARD("anornasiyatransfer_bottomsheet_sendcard"),
    ANORNASIYA_TRANSFER_BOTTOMSHEET_GETCARD("anornasiyatransfer_bottomsheet_getcard"),
    /**
     * Example: the constant spells SUM, but its value is "anornasiyatransfer_input_summ", with no
     * underscore between anornasiya and transfer.
     */
    ANORNASIYA_TRANSFER_INPUT_SUM("anornasiyatransfer_input_summ"),
    ANORNASIYA_TRANSFER_INPUT_MONTH("anornasiyatransfer_input_month"),
    ANORNASIYA_TRANSFER_BOTTOMSHEET_MONTH("anornasiyatransfer_bottomsheet_month"),
    ANORNASIYA_TRANSFER_BOTTOMSHEET_TERMS("anornasiyatransfer_bottomsheet_terms"),
    ANORNASIYA_TRANSFER_NEXT_ANORNASIYA_SUCCESS("anornasiyatransfer_next_anornasiyasuccess")
}
