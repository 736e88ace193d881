/*
 * Builds the fixed quick-action row for the payments screen. Seven private factories each pair an
 * icon, a QuickActionId and a title resource, and quickActionList collects them into a
 * QuickActionList. Every item passes false as its last argument, and each call creates new
 * instances.
 */
package uz.gallenex.feature.payments.data.model.item

import uz.anormobile.retail.R
import uz.myid.android.sdk.QuickActionList
import uz.myid.android.sdk.QuickActionListItem

/**
 * The factories differ only in drawable, id and title, so adding an action needs a new
 * QuickActionId entry, a factory here and an add call below.
 */
private fun transfersQuickActionListItem() = QuickActionListItem(
        R.drawable.ic_quick_action_transfers_old,
        QuickActionId.Transfers,
        R.string.payments_quick_action_transfers_title,
        false
)

private fun phonePaymentQuickActionListItem() = QuickActionListItem(
        R.drawable.ic_quick_action_phone_payment,
        QuickActionId.PhonePayment,
        R.string.payments_quick_action_phone_payment_title,
        false
)

/**
 * Takes its title from a common string resource rather than a payments-specific one.
 */
private fun anorCheckQuickActionListItem() = QuickActionListItem(
        R.drawable.ic_quick_action_anor_check,
        QuickActionId.AnorCheck,
        R.string.common_anorcheck_title,
        false
)

private fun scanQrQuickActionListItem() = QuickActionListItem(
        R.drawable.ic_quick_action_scan_qr,
        QuickActionId.ScanQr,
        R.string.payments_quick_action_scan_qr_title,
        false
)

private fun bankDetailsQuickActionListItem() = QuickActionListItem(
        R.drawable.ic_quick_action_bank_details,
        QuickActionId.BankDetails,
        R.string.payments_quick_action_bank_details_title,
        false
)

private fun installmentPaymentQuickActionListItem() = QuickActionListItem(
        R.drawable.ic_quick_action_installment_payment,
        QuickActionId.InstallmentPayment,
        R.string.payments_quick_action_installment_payment_title,
        false
)

private fun loanPaymentQuickActionListItem() = QuickActionListItem(
        R.drawable.ic_quick_action_loan_payment,
        QuickActionId.LoanPayment,
        R.string.payments_quick_action_loan_payment_title,
        false
)

internal fun quickActionList(): QuickActionList {
    // The add calls fix the item order, with Transfers first and LoanPayment last, which differs
    // from the alphabetical QuickActionId declaration order.
    val items = buildList {
        add(transfersQuickActionListItem())
        add(phonePaymentQuickActionListItem())
        add(anorCheckQuickActionListItem())
        add(scanQrQuickActionListItem())
        add(bankDetailsQuickActionListItem())
        add(installmentPaymentQuickActionListItem())
        add(loanPaymentQuickActionListItem())
    }

    return QuickActionList(items)
}
