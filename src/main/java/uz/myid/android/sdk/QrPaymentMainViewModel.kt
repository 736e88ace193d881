/*
 * Drives the QR payment main screen by turning actions and scanner events into state updates
 * (ScreenEvent8) and one-off screen events (ScreenEvent14), running network work in coroutines on
 * scope. Switching to the check tab either generates a QR code and barcode for the selected card
 * or starts card polling, while switching to the scanner tab cancels the QR timer. Two jobs are
 * shared: qrJob holds the expiry timer of the latest generated code, and checkJob holds the
 * polling job. Scanned payloads are verified by the server and routed by their type to a recipient
 * screen or a TEZ_QR payment screen.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.common.card.manager.filter.card.BrandCardFilter
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.card.CardFilters
import uz.gallenex.common.card.manager.filter.card.CurrencyCardFilter
import uz.gallenex.common.card.manager.filter.card.EmptyCardFilter
import uz.gallenex.common.card.manager.filter.wallet.EmptyWalletFilter
import uz.gallenex.common.card.manager.filter.wallet.WalletFilters
import uz.gallenex.feature.payments.data.mapper.model.toRecipient
import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.payments.data.model.response.RecipientResponse
import uz.gallenex.feature.qrpayment.flow.args.QrPaymentFlowArgs
import uz.gallenex.feature.qrpayment.main.args.QrPaymentMainArgs
import uz.gallenex.feature.qrpayment.main.data.mapper.model.toCell
import uz.gallenex.feature.qrpayment.pay.args.LinearInfo
import uz.gallenex.feature.qrpayment.pay.args.TezQrPayArgs
import uz.anormobile.retail.R

internal class QrPaymentMainViewModel(
  private val restService: CardQrApi,
  private val cardManager: CardSource,
  private val resourceManager: ResourceManager,
  private val featureConfig: FeatureConfig,
  private val args: QrPaymentMainArgs
) : BaseViewModel3() {

  /**
   * Holds the expiry timer for the latest generated code. generateCodes cancels it before
   * replacing it, StartTimer skips while it is active, and the scanner tab and onCleared cancel
   * it.
   */
  private var qrJob: Job? = null

  /**
   * Fixed at construction from CardFilterFlag: true gives EmptyCardFilter, and false gives the
   * reversed Mastercard brand filter. OnCardClicked combines it with the UZS currency filter.
   */
  private val cardFilter: CardFilter =
      featureConfig.flag(CardFilterFlag).value.let { flagValue ->
        if (flagValue) EmptyCardFilter
        else CardFilters.reverse(BrandCardFilter(CardScheme.MASTER_CARD))
      }

  override fun onCleared() {
    super.onCleared()
    qrJob?.cancel()
  }

  override fun onAction(action: Any) {
    when (val actions = action as QrPaymentAction) {

      QrPaymentAction.FetchCards -> {
        val mainState = currentState() as QrPaymentMainState
        // Polling starts only when the check tab is the selected one; on any other tab this action
        // does nothing.
        if (mainState.selectedTabSwitchPosition == QrPaymentFlowArgs.StartScreen.ANOR_CHECK.index) startCheckPolling()
      }

      is QrPaymentAction.OpenWithStartScreen -> {
        onTabSelected(actions.startScreen.index)
      }
    }
  }

  override fun onIntent(intent: Any) {
    when (val intents = intent as ScannerEvent) {

      is ScannerEvent.CodeReceived -> {
        onTabSelected(intents.code)
      }

      ScannerEvent.ExitScreen -> {
        sendScreenEvent(ScreenEvent14.ExitScreen)
      }

      ScannerEvent.StartTimer -> {
        // Skipped while a QR timer is running. With a selected card, a card check is launched; the
        // elvis branch runs only when no card is selected, because launch always returns a Job.
        if (qrJob?.isActive != true) {
          val mainState = currentState() as QrPaymentMainState
          mainState.selectedCard?.let {
            scope.launch {
              CardCheckCoroutine(
                cardId = it
              )
            }
          } ?: startCheckPolling()
        }
      }

      ScannerEvent.CancelTimer -> {
        qrJob?.cancel()
      }

      is ScannerEvent.CardSelected -> {
        val card = (currentState() as QrPaymentMainState).selectedCard

        // Re-selecting the current card does nothing. When toCell returns null, the state update
        // is skipped, but the coroutine is still launched.
        if (card != intents.card) {
          scope.launch {
            QrPaymentExecuteIntentCoroutine(
              intents = intents
            )
          }
          intents.card.toCell()?.let {
            updateState(ScreenEvent8.CardSelected(intents.card, it))
          }
        }
      }

      ScannerEvent.OnCardClicked -> {
        val title = resourceManager.getString(R.string.write_off_account)
        // The account picker is limited to UZS cards that also pass cardFilter.
        val initialCardFilters = CardFilters.and(CurrencyCardFilter(Currency.UZS), cardFilter)
        val initialWalletFilters = WalletFilters.reverse(EmptyWalletFilter)
        val account = ArgsModel(
          title,
          initialCardFilters,
          initialWalletFilters,
          false
        )
        sendScreenEvent(ScreenEvent14.ArgsScreen(account))
      }

      is ScannerEvent.ResultReceived -> {
        scope.launch {
          QrIntentCoroutine(
            intents = intents
          )
        }
      }

      ScannerEvent.OnErrorDialogDismiss -> {
        updateState(ScreenEvent8.Loading(true))
      }

      ScannerEvent.StartScanningQrCode -> {
        updateState(ScreenEvent8.Loading(true))
      }
    }
  }

  private fun startCheckPolling() {
    // An active job makes this return early so no second job is launched; a finished or
    // cancelled one is replaced.
    if (checkJob?.isActive == true) return
    checkJob = scope.launch {
      FetchCardsCoroutine(
      )
    }
  }

  /**
   * Shared by every path that calls startCheckPolling: FetchCards, StartTimer without a card, and
   * the check tab without a card.
   */
  private var checkJob: Job? = null

  private fun onTabSelected(position: Int) {
    val state = currentState() as QrPaymentMainState
    // Any index other than SCANNER or ANOR_CHECK returns early, leaving the header state
    // unchanged.
    val header: PageHeaderType = when (position) {
      QrPaymentFlowArgs.StartScreen.SCANNER.index -> {
        sendScreenEvent(ScreenEvent14.TrackScannerDisplay)
        qrJob?.cancel()
        PageHeaderType.GhostHeader()
      }

      QrPaymentFlowArgs.StartScreen.ANOR_CHECK.index -> {
        sendScreenEvent(ScreenEvent14.TrackAnorCheckDisplay)
        // state was read before the launch, so the card used is the one selected at the moment of
        // the switch. The header update below does not wait for this coroutine.
        scope.launch {
          state.selectedCard?.let { generateCodes(it.id) } ?: run {
            startCheckPolling()
          }
        }
        PageHeaderType.HeadingHeader(R.string.common_anorcheck_title)
      }

      else -> return
    }
    updateState(ScreenEvent8.PageHeader2(position, header))
  }

  private suspend fun loadRecipient(recipientId: Long) {
    // Refreshing is set back to false after either outcome, so the loading indicator covers the
    // whole request.
    updateState(ScreenEvent8.Refreshing(true))
    val result = restService.getBmRecipient(recipientId)
    when (result) {
      is Result2.Failure -> Unit
      is Result2.Success -> {
        // Because a single value is wrapped in a list, firstOrNull returns that one mapped
        // recipient.
        val recipient: Recipient? =
          listOf(result.value)
            .map { it.toRecipient().map() }
            .firstOrNull()
        sendScreenEvent(ScreenEvent14.RecipientScreen(recipient))
      }
    }

    if (result is Result2.Failure) {
      sendScreenEvent(
        ScreenEvent14.TextScreen(
          resourceManager.getString(R.string.common_an_error_occurred_text)
        )
      )
    }

    updateState(ScreenEvent8.Refreshing(false))
  }

  private suspend fun generateCodes(cardId: Long) {
    val result = restService.generateCardQr(cardId = GenerateQrRequest(cardId))
    when (result) {
      is Result2.Failure -> Unit
      is Result2.Success -> {
        val qrToGenerate = result.value.qrContent
        val qrCodeBitmap = try {
          // Each bitmap falls back to null on IllegalArgumentException, so QrCodeReady is still
          // sent when one of them cannot be drawn. The QR code is 180 by 180 and the barcode 300
          // by 100.
          qrToGenerate.toQrCodeBitmap(width = 180, height = 180)
        } catch (e: IllegalArgumentException) {
          null
        }
        val barcodeBitmap = try {
          result.value.qrContent.toBarcodeBitmap(width = 300, height = 100)
        } catch (e: IllegalArgumentException) {
          null
        }

        val expireAt = result.value.expireTime
        updateState(
          ScreenEvent8.QrCodeReady(
            qrContent = qrToGenerate,
            qrCodeBitmap = qrCodeBitmap,
            barcodeBitmap = barcodeBitmap,
            expireTime = expireAt
          )
        )

        // Cancelling before reassigning keeps only one expiry timer running, and it counts toward
        // the newest code's expireAt.
        qrJob?.cancel()
        qrJob = scope.launch {
          StartQrTimerCoroutine(
            expireAt = expireAt
          )
        }
      }
    }

    // On failure, the state is marked with RequestKeyFailed and a generic error text is shown.
    if (result is Result2.Failure) {
      updateState(ScreenEvent8.RequestKeyFailed)
      sendScreenEvent(
        ScreenEvent14.TextScreen(
          resourceManager.getString(R.string.common_an_error_occurred_text)
        )
      )
    }
  }

  private suspend fun loadPaymentData(payload: String) {
    updateState(ScreenEvent8.Refreshing(true))

    val result = restService.verifyQr(qrCode = payload)
    when (result) {
      is Result2.Failure -> Unit
      is Result2.Success -> {
        val data = result.value
        val json = JsonFactory.create(JsonConfig.INSTANCE)

        // Types other than RECIPIENT and TEZ_QR send no screen event; the method only ends the
        // refresh.
        when (data.type) {
          "RECIPIENT" -> {
            val recipient: Recipient? =
              listOf(
                json.decodeFromString<RecipientResponse>(
                  data.content.toString()
                )
              )
                .map { it.toRecipient().map() }
                .firstOrNull()
            sendScreenEvent(ScreenEvent14.RecipientScreen(recipient))
          }

          "TEZ_QR" -> {
            val tezResponse =
              json.decodeFromString<TezQrResponse>(
                data.content.toString()
              )

            // A TEZ_QR response without transactionDetails shows the common error text instead of
            // opening payment.
            tezResponse.transactionDetails?.run {
              val paymentDetails = TezQrPayArgs.PaymentDetails(
                paymentId = paymentId,
                merchantName = merchantName.orEmpty(),
                merchantVisibilityInUpay = logo,
                paymentAmount = amount
              )

              val tezQrArgs = TezQrPayArgs(
                entryPoint = args.entryPoint,
                paymentDetails = paymentDetails,
                linearInfo = tezResponse.details.filterValues { !it.isNullOrEmpty() }.map {
                  LinearInfo(it.key, it.value.orEmpty(), null)
                }
              )
              sendScreenEvent(ScreenEvent14.TezQrPayScreen(tezQrArgs))
            } ?: sendScreenEvent(
              ScreenEvent14.TextScreen(
                resourceManager.getString(R.string.common_error)
              )
            )
          }

        }
      }
    }

    (result as? Result2.Failure)?.exception?.let {
      // A failure whose exception is null shows nothing; otherwise the exception's message becomes
      // the error text.
      sendScreenEvent(
        ScreenEvent14.TextScreen(text = it.message)
      )
    }

    updateState(ScreenEvent8.Refreshing(false))
  }
}
