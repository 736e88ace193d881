/*
 * Lists the actions the payments screen handles; every case except payment click is a singleton,
 * so a when over the sealed interface can cover all cases without an else branch.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.common.model.Payment

sealed interface PaymentsIntent {
    data object OnStartScreen : PaymentsIntent
    data object OnBackClick : PaymentsIntent
    data object OnAddPaymentClick : PaymentsIntent
    data object OnDeleteGroupClick : PaymentsIntent
    data object OnConfirmDeleteGroup : PaymentsIntent
    data object OnCancelDeleteGroup : PaymentsIntent
    data object LoadPayments : PaymentsIntent
    data object OnRetryLoadDataClick : PaymentsIntent
    data object DismissConfirmDialog : PaymentsIntent
    data class OnPaymentClick(val payment: Payment) : PaymentsIntent
}
