/*
 * Closed set of voucher request outcomes: loading, empty, failed, or loaded with saved payment
 * items.
 */
package uz.myid.android.sdk

sealed interface VouchersRequestState {
     /**
      * Loaded is not a data class, so two instances holding equal lists are not equal.
      */
     class Loaded(val savedPaymentListItems: List<ListItemPayload>) : VouchersRequestState

     data object VouchersRequestEmpty : VouchersRequestState

     data object VouchersRequestFailed : VouchersRequestState

     data object VouchersRequestLoading : VouchersRequestState
}
