/*
 * Holds the state for the international transfers screen. The merchant list is built from feature
 * flags. A merchant tap becomes a check-then-navigate coroutine. Bottom-sheet button events become
 * a sheet update followed by a navigation effect. Lasting UI state goes out through
 * updateBottomSheet and one-off actions through emitEffect. currentState.loading gates merchant
 * taps and currentState.status takes part in the client-role check. Part of the asynchronous work
 * is handed to helper objects that receive this instance.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import kotlinx.coroutines.launch
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.international.transactions.data.model.bottomsheet.HermesBottomSheetModel
import uz.gallenex.feature.international.transactions.data.model.merchant.AsiaPayMerchantItem
import uz.gallenex.feature.international.transactions.data.model.merchant.AstraSendMerchantItem
import uz.gallenex.feature.international.transactions.data.model.merchant.ContactTransactionMerchantItem
import uz.gallenex.feature.international.transactions.data.model.merchant.HermesMerchantItem
import uz.gallenex.feature.international.transactions.data.model.merchant.MerchantItem
import uz.gallenex.feature.international.transactions.data.model.merchant.MoneySendMerchantItem
import uz.gallenex.feature.international.transactions.data.model.merchant.TBankMerchantItem
import uz.gallenex.feature.international.transactions.data.model.merchant.UptMerchantItem
import uz.gallenex.feature.international.transactions.data.model.merchant.VisaDirectMerchantItem
import uz.gallenex.feature.international.transactions.data.model.merchant.WesternUnionMerchantItem
import uz.anormobile.retail.R

internal class InternationalTransactionsRequestExecutor constructor(
    val resourceManager: ResourceManager,
    repository: IntlTransactionsRepositoryImpl,
    private val sharedPreferences: SharedPreferences,
    private val legacySessionData: LegacySessionData,
    val featureConfig: FeatureConfig,
    val storeHelper: WalletHelper
) :
    BaseViewModel3<IntlTransactionsState, ViewEventSignal, IntlTransactionsEffect>() {
    /**
     * The constructor takes the concrete repository, and this property exposes it only through the
     * IntlTransactionsRepository interface.
     */
    val repository: IntlTransactionsRepository = repository

    /**
     * Returns true for any role other than ROLE_NOT_CLIENT. For ROLE_NOT_CLIENT it emits Refresh
     * and returns false, whether or not the status is WAITING.
     */
    fun checkClientRole(): Boolean {
        return if (legacySessionData.legacyUserRole == "ROLE_NOT_CLIENT" && currentState.status == OnSpotPaymentState.WAITING) {
            emitEffect(IntlTransactionsEffect.Refresh)
            false
        } else if (legacySessionData.legacyUserRole != "ROLE_NOT_CLIENT") {
            true
        } else {
            emitEffect(
                IntlTransactionsEffect.Refresh
            )
            false
        }
    }

    /**
     * Only InitMerchants is acted on here, and every other action is ignored.
     */
    override fun onAction(action: Merchants) {
        when (action) {
            Merchants.InitMerchants -> {

                // launch returns at once, so the merchant list below is published without waiting
                // for this request to finish.
                scope.launch { makeAsyncCall() }

                // MoneySend is always first. Each later merchant is appended in this fixed order
                // only when its flag is enabled. Visa Direct and Western Union are never added
                // here, even though onEvent handles taps on them. Example: with only the Hermes
                // and UPT flags on, the list is MoneySend, Hermes, UPT.
                val merchants = buildList<MerchantItem> {
                    add(MoneySendMerchantItem)

                    if (featureConfig.getFlag(TBankTransfersFlag).enabled) {
                        add(TBankMerchantItem)
                    }

                    if (featureConfig.getFlag(EnableTransferContactFlag).enabled) {
                        add(ContactTransactionMerchantItem)
                    }

                    if (featureConfig.getFlag(EnableAsiaPayTransfersInFlag).enabled) {
                        add(AsiaPayMerchantItem)
                    }
                    if (featureConfig.getFlag(AstraSendFlag).enabled) {
                        add(AstraSendMerchantItem)
                    }

                    if (featureConfig.getFlag(HermesTransfersFlag).enabled) {
                        add(HermesMerchantItem)
                    }

                    if (featureConfig.getFlag(uptFlag).enabled) {
                        add(UptMerchantItem)
                    }
                }

                updateBottomSheet(AsiaPayBottomSheetState.MerchantList(merchants))
            }

            else -> Unit
        }
    }

    /**
     * Merchant taps are handled first and return early. All other events fall through to the
     * sheet-button when below.
     */
    override fun onEvent(event: ViewEventSignal) {
        if (event is ViewEventSignal.MerchantSelected) {
            // While the state reports loading, taps are dropped rather than queued.
            if (currentState.loading) return

            when (event.item) {
                MoneySendMerchantItem -> {
                    scope.launch { navigateMoneySend() }
                }

                VisaDirectMerchantItem -> {
                    // Visa Direct and Western Union only report that they are unavailable and
                    // start no coroutine.
                    emitEffect(IntlTransactionsEffect.VisaDirectUnavailable)
                }

                TBankMerchantItem -> {
                    scope.launch { navigateToTBankScreen() }
                }

                ContactTransactionMerchantItem -> {
                    scope.launch { navigateToContactTransaction() }
                }

                AsiaPayMerchantItem -> {
                    // The phone number is read from the AUTH_PHONE_NUMBER preference when the tap
                    // happens, and a missing value is passed on as an empty string.
                    val phone = sharedPreferences.getString(
                        "AUTH_PHONE_NUMBER",
                        null
                    ).orEmpty()
                    scope.launch { historyCountAsiaPay(phone) }
                }

                WesternUnionMerchantItem -> {
                    emitEffect(IntlTransactionsEffect.WesternUnionUnavailable)
                }

                AstraSendMerchantItem -> {
                    scope.launch { historyCountAstraSend() }
                }

                HermesMerchantItem -> {
                    scope.launch { historyCountHermes() }
                }

                UptMerchantItem -> {
                    scope.launch { historyCountUpt() }
                }
            }

            return
        }

        // Each Open event first closes its provider's sheet and then emits the navigation effect,
        // so the sheet is dismissed before the new screen. AsiaPay closes through
        // CloseAsiaPayBottomSheet. AstraSend, Hermes and UPT close by setting their sheet to a
        // null model.
        when (event) {
            ViewEventSignal.CloseAsiaPayBottomSheet -> {
                updateBottomSheet(AsiaPayBottomSheetState.CloseAsiaPayBottomSheet)
            }

            ViewEventSignal.OpenAsiaPaySending -> {
                updateBottomSheet(AsiaPayBottomSheetState.CloseAsiaPayBottomSheet)

                emitEffect(IntlTransactionsEffect.NavigateAsiaPaySending)
            }

            ViewEventSignal.OpenAsiaPayReceiving -> {
                updateBottomSheet(AsiaPayBottomSheetState.CloseAsiaPayBottomSheet)

                emitEffect(IntlTransactionsEffect.NavigateAsiaPayReceiving)
            }

            ViewEventSignal.OpenAsiaPayHistoryScreen -> {
                updateBottomSheet(AsiaPayBottomSheetState.CloseAsiaPayBottomSheet)

                emitEffect(IntlTransactionsEffect.NavigateAsiaPayHistory)
            }

            ViewEventSignal.CloseAstraSendBottomSheet -> {
                updateBottomSheet(AsiaPayBottomSheetState.AstraSendBottomSheet(null))
            }

            ViewEventSignal.OpenAstraSendSending -> {
                updateBottomSheet(AsiaPayBottomSheetState.AstraSendBottomSheet(null))

                emitEffect(IntlTransactionsEffect.NavigateAstraSendSending)
            }

            ViewEventSignal.OpenAstraSendReceiving -> {
                updateBottomSheet(AsiaPayBottomSheetState.AstraSendBottomSheet(null))

                emitEffect(IntlTransactionsEffect.NavigateAstraSendReceiving)
            }

            ViewEventSignal.OpenAstraSendHistoryScreen -> {
                updateBottomSheet(AsiaPayBottomSheetState.AstraSendBottomSheet(null))

                emitEffect(IntlTransactionsEffect.NavigateAstraSendHistory)
            }

            ViewEventSignal.CloseHermesBottomSheet -> {
                updateBottomSheet(AsiaPayBottomSheetState.HermesBottomSheet(null))
            }

            ViewEventSignal.OpenHermesSending -> {
                updateBottomSheet(AsiaPayBottomSheetState.HermesBottomSheet(null))

                emitEffect(IntlTransactionsEffect.NavigateHermesSending)
            }

            ViewEventSignal.OpenHermesHistory -> {
                updateBottomSheet(AsiaPayBottomSheetState.HermesBottomSheet(null))

                emitEffect(IntlTransactionsEffect.NavigateHermesHistory)
            }

            ViewEventSignal.CloseUptBottomSheet -> {
                updateBottomSheet(AsiaPayBottomSheetState.UptBottomSheet(null))
            }

            ViewEventSignal.OpenUptSending -> {
                updateBottomSheet(AsiaPayBottomSheetState.UptBottomSheet(null))

                emitEffect(IntlTransactionsEffect.NavigateUptSending)
            }

            ViewEventSignal.OpenUptReceiving -> {
                updateBottomSheet(AsiaPayBottomSheetState.UptBottomSheet(null))

                emitEffect(IntlTransactionsEffect.NavigateUptReceiving)
            }

            ViewEventSignal.OpenUptHistory -> {
                updateBottomSheet(AsiaPayBottomSheetState.UptBottomSheet(null))

                emitEffect(IntlTransactionsEffect.NavigateUptHistory)
            }

            else -> Unit
        }
    }

    /**
     * Only success matters, and the value carried by the result is not read. On failure a generic
     * error effect with status code -1 and the exception's message (empty if absent) is emitted,
     * and false is returned.
     */
    private suspend fun checkMoneySendInBlackList(): Boolean {
        return repository.checkMoneySendInBlackList().onFailure { e ->
            emitEffect(
                IntlTransactionsEffect.ShowError(
                    message = resourceManager.getString(R.string.common_error),
                    errorText = e?.message.orEmpty(),
                    statusCode = -1
                )
            )
        }.isSuccess
    }

    // The merchant selections' work that has no helper of its own, and the helpers under the names
    // the selection calls them by.
    private suspend fun makeAsyncCall() = RemoteRequestStatusFetcher(this).fetch()

    /**
     * The job receives both this instance and its scope.
     */
    private suspend fun navigateToContactTransaction() = ContactTransactionNavigationJob(this).navigate(scope)

    private suspend fun historyCountUpt() = HistoryCountUptCoroutine(this)()

    /**
     * MoneySend opens for clients that the black list check lets through; the list shows progress
     * while the check runs.
     */
    private suspend fun navigateMoneySend() {
        // A non-client stops here, and checkClientRole has already emitted Refresh.
        if (!checkClientRole()) return
        // Progress is turned on before the check and off after it on both outcomes, so it never
        // stays visible.
        updateBottomSheet(AsiaPayBottomSheetState.SheetVisibility(true))
        val allowed = checkMoneySendInBlackList()
        updateBottomSheet(AsiaPayBottomSheetState.SheetVisibility(false))
        // When the check fails, its error effect has already been sent, so nothing more happens
        // here.
        if (allowed) emitEffect(IntlTransactionsEffect.NavigateMoneySend)
    }

    /**
     * Loads the Hermes history count and opens its sheet. Hermes offers sending and history only:
     * the screen has no Hermes receiving.
     */
    private suspend fun historyCountHermes() {
        updateBottomSheet(AsiaPayBottomSheetState.SheetVisibility(true))
        // On success the Hermes sheet is filled with the count and then progress is hidden. On
        // failure progress is hidden first and then the error effect is sent.
        repository.hermesHistoryItemCount().onSuccess { count ->
            updateBottomSheet(AsiaPayBottomSheetState.HermesBottomSheet(HermesBottomSheetModel(count, true, false)))
            updateBottomSheet(AsiaPayBottomSheetState.SheetVisibility(false))
        }.onFailure { e ->
            updateBottomSheet(AsiaPayBottomSheetState.SheetVisibility(false))
            emitEffect(
                IntlTransactionsEffect.ShowError(
                    message = resourceManager.getString(R.string.common_error),
                    errorText = e.message.orEmpty(),
                    statusCode = -1
                )
            )
        }
    }
}
