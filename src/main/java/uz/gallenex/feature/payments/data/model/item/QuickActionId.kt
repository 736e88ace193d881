/*
 * Identifies each of the seven quick actions that quickActionList builds.
 */
package uz.gallenex.feature.payments.data.model.item

internal enum class QuickActionId {
    AnorCheck,
    BankDetails,
    InstallmentPayment,
    LoanPayment,
    PhonePayment,
    ScanQr,
    Transfers
}
