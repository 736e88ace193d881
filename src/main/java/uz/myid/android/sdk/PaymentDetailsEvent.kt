/*
 * Defines the closed set of events a payment details screen handles. They cover screen state
 * changes, the loaded payment with its rows and optional legacy result, the delete-confirmation
 * dialog, delete progress and completion, so a when over them can be exhaustive.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.common.model.Payment

public sealed interface PaymentDetailsEvent {
  public data class UpdateScreenState(
    public final val newState: ViewState,
  ) : PaymentDetailsEvent

  public data class PaymentDetailsLoaded(
    public final val payment: Payment,
    public final val paymentInfoRows: List<PaymentInfoRow>,
    public final val merchantPaymentDetailsLegacy: PaymentResult?,
  ) : PaymentDetailsEvent

  public data object DismissConfirmDialog : PaymentDetailsEvent

  public data object ShowConfirmDeleteDialog : PaymentDetailsEvent

  public data class UpdateDeleteLoadingState(
    public final val isLoading: Boolean = true,
  ) : PaymentDetailsEvent

  public data object DeletePaymentRequestFinished : PaymentDetailsEvent
}
