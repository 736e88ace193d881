/*
 * Suspend extension that marks the executor as loading and fetches send-type limits for the
 * amount. On success it maps the response and current state into input args for an effect; on
 * failure it hands the message to showError.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.domain.model.TransactionsLimitType
import uz.gallenex.feature.upt.sending.country.model.mapper.buildServerErrorModel
import uz.gallenex.feature.upt.sending.country.model.mapper.toArgs

suspend fun UptSendingCountryExecutor.fetchTransferLimits(amount: Long) {
  updateState(PhoneBookState.LoadingChanged(true))
  val result = transactionApiProvider.get()
      .getTransactionLimits(amount = amount, limitType = TransactionsLimitType.SEND)

  result.onSuccess { response ->
      val inputs = processState().toArgs(response)
      // A null mapping skips the effect but loading is still cleared.
      if (inputs != null) {
          emitEffect(UptSendingEffects.ShowInputArgs(inputs))
      }

      updateState(PhoneBookState.LoadingChanged(false))
  }

  result.onFailure {
      showError(it.message.buildServerErrorModel())
  }
}
