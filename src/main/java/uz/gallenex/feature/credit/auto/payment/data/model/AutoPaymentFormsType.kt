/*
 * Lists the form element kinds, with UNSUPPORTED covering any other kind.
 */
package uz.gallenex.feature.credit.auto.payment.data.model

enum class AutoPaymentFormsType {
    DROPDOWN,
    RADIO_BUTTON,
    OPTION,
    CALENDAR,
    BUTTON,
    UNSUPPORTED
}
