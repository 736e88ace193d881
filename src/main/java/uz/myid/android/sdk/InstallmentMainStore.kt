/*
 * Turns InstallmentEvent and CardSettingsAction inputs into state changes through
 * reduce(StateAction...) and one-shot UI effects through emitEffect. Loading starts with refresh,
 * which marks the card status as loading and launches the card fetch. It then starts whichever
 * other fetches the current state allows: the taken installment, the next payment by term, the
 * monitoring pages and the limits. Most handlers read a snapshot of currentState and do nothing
 * when takenInstallment is missing. monitoringJob is the only mutable field and ensures just one
 * paging collection runs at a time. The companion builds the balance card display from a default
 * period and the limit list.
 */
package uz.myid.android.sdk

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.installment.main.args.LimitItem
import uz.gallenex.feature.installment.main.data.model.CardModel
import uz.gallenex.feature.installment.select.standard.period.args.Period
import uz.gallenex.feature.installment.select.standard.period.args.SelectDefaultPeriodArgs
import uz.anormobile.retail.R

class InstallmentMainStore(
  val installmentRepository : InstallmentRepositoryImpl,
  val nextPaymentUseCase : SessionDataStore,
  val languageManager: LanguageManager,
  val resourceManager: ResourceManager,
  val sessionData: LegacySessionData,
) : BaseViewModel<CardSettingsAction, InstallmentEvent, InstallmentMainState, StateAction, InstallmentEffect>() {

  override fun handleAction(action: InstallmentEvent) {
 when(action) {
  InstallmentEvent.LoadInstallmentData -> {
   // The snapshot is taken before refresh(), so the checks below read the state as it was before
   // the loading reduction.
   val currentState = currentState
     refresh()
    // The taken installment is requested only when none is held, and a missing pan is sent as an
    // empty string.
    if (currentState.takenInstallment == null) {
      scope.launch {
        installmentRepository.getTakenInstallment(currentState.pan ?: "")
      }
    }
    currentState.takenInstallment?.term?.let {
        fetchCredit(it)
    }
    // Without a pan, neither the monitoring pages nor the limits are requested.
    currentState.pan?.let {
      observeMonitoring(it)
      requestMonitoring(it)
    }
  }

 }
  }

 override fun handleIntent(action: CardSettingsAction) {
 when(action) {
  CardSettingsAction.OnAvailableLimitInfoClick -> {
     emitEffect(InstallmentEffect.Close)
  }
  is CardSettingsAction.OnCloseCard -> reduce(StateAction.Dismiss)
  is CardSettingsAction.NextPaymentClick -> openDetails()
  is CardSettingsAction.InstallmentDetailInfoClick -> {
   val currentState = currentState
   currentState.takenInstallment?.let {
    emitEffect(InstallmentEffect.InstallmentInfo(it, currentState.isFromMyCards))
   }
  }
  CardSettingsAction.MonitoringRefreshClick -> {
   scope.launch {
    installmentRepository.getInstallmentGraph(currentState.pan ?: "")
   }
  }
  CardSettingsAction.RefreshScreenClick -> {
   refresh()
  }
  // With a pan, only the limits are requested again. Without one, the whole screen reloads.
  CardSettingsAction.MonitoringRetryClick -> {
   val pan = currentState.pan
   if (pan != null) {
    requestMonitoring(pan)
   } else {
    refresh()
   }
  }
  CardSettingsAction.RepaymentClick -> {
   val currentState = currentState
   currentState.takenInstallment?.let {
     emitEffect(InstallmentEffect.Repayment(it))
   }
  }
  CardSettingsAction.ShareCardInfo -> {
   val currentState = currentState
   // Only a loaded expiry date is formatted, as a two-digit month and two-digit year in the
   // default locale, and a missing one becomes an empty string.
   val expirationDate = currentState.installmentCard?.expiryDate?.let {
      val date = it
     val formatter = SimpleDateFormat("MM/yy",
      Locale.getDefault())
     formatter.format(date)
    } ?: ""
    // Builds three newline-separated "label: value" lines, and any missing term or card token
    // becomes an empty value.
    val shareText = StringBuilder()
     .append("${resourceManager.getString(R.string.installment_main_id_installment)}: ${currentState.takenInstallment?.term ?: ""}\n")
     .append("${resourceManager.getString(R.string.asia_pay_card_number)}: ${currentState.installmentCard?.token?.formatCardNumber() ?: ""}\n")
     .append("${resourceManager.getString(R.string.installment_add_card_expiration_date)}: $expirationDate")
     .toString()
    emitEffect(InstallmentEffect.Share(shareText))
  }

 CardSettingsAction.OnCloseSettingsBottomSheet -> reduce(StateAction.Close)
 CardSettingsAction.OnOpenSettingsBottomSheet -> reduce(StateAction.Open)
 CardSettingsAction.OnBackClick -> emitEffect(InstallmentEffect.Back)
 CardSettingsAction.OnChangeCardClick -> emitEffect(InstallmentEffect.ChangeCard)
 CardSettingsAction.OnAddCardClick -> emitEffect(InstallmentEffect.AddCard)
 CardSettingsAction.OnCloseSettingsBottomSheet -> reduce(StateAction.Close)
 CardSettingsAction.OnOpenSettingsBottomSheet -> reduce(StateAction.Open)
  is CardSettingsAction.ModelSelected -> {
      emitEffect(InstallmentEffect.Model(action.model))
  }

  is CardSettingsAction.PositionSelected -> {
   val currentState = currentState
   // The snapshot is captured before launching, so the coroutine uses the installment held at the
   // time of the click.
   scope.launch {
    currentState.takenInstallment?.let {
      emitEffect(InstallmentEffect.Position(action.position, it))
    }
   }
  }
  CardSettingsAction.DefaultPeriodClick -> {
   val currentState = currentState
     // Both values are read only from Success statuses, and any loading or failed status yields
     // null.
     val defaultPeriod = (currentState.defaultPeriodRequestStatus as? ResultValue.Success<Int>)?.value
   val limits =  (currentState.installmentLimitsRequestStatus as? ResultValue.Success<List<LimitItem>>)?.value

   // No effect is emitted until the limits are loaded. For example, with limits 3, 6 and 12 and a
   // default of 6, only period 6 is selected. When the default is null, none is selected.
   limits?.let {
    val periods = it.map { limit ->
      val selected = defaultPeriod?.let { default ->
        default == limit.limit
      } ?: false
      Period(id = limit.limit, isSelected = selected)
    }
    val args = SelectDefaultPeriodArgs(periods)
    emitEffect(InstallmentEffect.SelectPeriod(args))
   }
  }
  CardSettingsAction.FlipCard -> {
   val currentState = currentState
   val installmentCard = (currentState.installmentCardRequestStatus as? ResultValue.Success<CardModel>)?.value
   // Only the flip flag of a loaded card changes. If no card is loaded, the reduction carries a
   // Success with a null value.
   val cardModel = installmentCard?.copy(isFlipped = !(installmentCard.isFlipped))
   reduce(StateAction.Success(ResultValue.Success(
     value = cardModel
   )))
  }
  is CardSettingsAction.PeriodSelected -> {
   // action.period is used as an index into the limit list, not as a month count.
   val selectedLimitIndex = action.period
   val state = currentState
   val installmentLimitList = (state.installmentLimitsRequestStatus as? ResultValue.Success<List<LimitItem>>)?.value
   val selectedLimit = installmentLimitList?.getOrNull(selectedLimitIndex)
   // An out-of-range index gives a null limit and therefore a zero balance. With limits [3 →
   // 1_000_000, 6 → 2_000_000], index 1 gives a balance of 2_000_000.
   val balance = createBalance(selectedLimit?.amount ?: 0L)

   val currentCard = (state.installmentCardRequestStatus as? ResultValue.Success<CardModel>)?.value
   val installmentCard = currentCard?.frontCard

   // The back card is kept unchanged, and a missing front card stays null instead of being
   // created.
   val updatedInstallmentCard = CardModel(
     installmentCard?.let {
      installmentCard.copy(balance = balance, selectedLimitIndex = selectedLimitIndex)
     },
     currentCard?.backCard,
   )
   reduce(StateAction.Success(ResultValue.Success(
     value = updatedInstallmentCard
   )))
  }

   is CardSettingsAction.QuickActionClicked -> {
    // Ids that match none of the three quick actions are ignored.
    when(action.quickActionModel.id) {
     MonitoringQuickAction.ID -> {
      emitEffect(InstallmentEffect.Monitoring(currentState.isFromMyCards))
     }
     PaymentQuickAction.ID -> {
      emitEffect(InstallmentEffect.Payment)
     }
     DetailsQuickAction.ID -> {
      openDetails()
     }
    }
   }
 }
  }


  fun refresh(){
    reduce(StateAction.Success(ResultValue.Loading))
    scope.launch {
     installmentRepository.getInstallmentCards()
    }
  }

   /**
    * Holds the running monitoring collection so a new observeMonitoring call can cancel it.
    */
   private var monitoringJob: Job? = null

   fun observeMonitoring(userToken : String?) {
       // The list is cleared and the previous collection cancelled first, so stale pages from an
       // earlier token cannot overwrite the new ones.
       reduce(StateAction.Paging(PagingData.empty()))
       monitoringJob?.cancel()
       monitoringJob = scope.launch {
            // Each page is mapped to UI models with the current language, and cachedIn(scope)
            // keeps loaded pages for the scope's lifetime.
            installmentRepository.getInstallmentMonitoring(MonitoringRequest(userToken ?: ""))
             .flowOn(Dispatchers.IO)
             .cachedIn(scope)
             .collect { pagingData ->
              reduce(StateAction.Paging(pagingData.map { item -> item.toUiModel(languageManager) }))
             }
       }
    }

  fun requestMonitoring(userToken: String){
      val currentState = currentState
      // The first two statuses become Loading while the card status is passed through, so the
      // displayed card is not cleared during the reload.
      reduce(StateAction.Loading(
       ResultValue.Loading,
       ResultValue.Loading,
       currentState.installmentCardRequestStatus
      ))

      scope.launch {
       installmentRepository.getInstallmentLimits(userToken)
      }
      }

  /**
   * Sets the next payment to Loading, then reduces every result the flow emits. The returned Job
   * lets a caller cancel it, though LoadInstallmentData ignores it.
   */
  fun fetchCredit(term : String): Job {
    reduce(StateAction.NextPayment(ResultValue.Loading))
    return nextPaymentUseCase(term).onEach { result ->
     reduce(StateAction.NextPayment(result))
    }.launchIn(scope)
  }

  fun openDetails(){
   val currentState = currentState
   currentState.takenInstallment?.let {
    // Opens details only when a taken installment is held, and a missing pan is passed as an empty
    // string.
    emitEffect(InstallmentEffect.Details(it, currentState.pan ?: "", currentState.isFromMyCards, currentState.isFromMyCards))
   }
  }

  companion object {
   /**
    * Wraps the amount as Money in "uzs" with the default format and the white theme colour.
    */
   fun createBalance(amount : Long) =
     BalanceValue.create(
      Money(amount, "uzs", MoneyFormat.Default),
      ThemeColor.WhiteThemeColor
     )

  fun buildCardState(
   defaultPeriod: Int?,
   installmentLimits: List<LimitItem>?,
  ): BalanceCardState {
       // -1 when the default period is not among the limits
       val defaultLimitIndex = installmentLimits?.indexOfFirst { it.limit == defaultPeriod } ?: 0
       // A null list gives index 0 and a null balance. An index of -1 also yields null, so the
       // shown balance is 0. For example, with limits 3, 6 and 12 and a default of 12, the index
       // is 2.
       val balance = installmentLimits?.getOrNull(defaultLimitIndex)

   return BalanceCardState(
    "unspecified",
    SizeSpec.Large,
    IconValue(R.drawable.ic_payment_system_humo_white),
    IconValue(R.drawable.ic_turn),
    createBalance(balance?.amount ?: 0L),
    defaultLimitIndex,
    CollectionSorter(installmentLimits?.map {
      // Each limit becomes a list item keyed by its number, with the month-limit text formatted
      // from the same number.
      ListItem.DefaultImpl(
        it.limit.toString(),
        TextValue.resource(R.string.installment_available_limit_month, it.limit),
        true,
        )
    } ?: listOf()),
    true,
   )
  }
 }

}
