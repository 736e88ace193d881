/*
 * Drives the mobile top-up screen. Actions load the default card and the user's phone, and UI
 * intents become state events passed to emit. After any amount, tab or package change,
 * checkBalance and addCommission read the state back with currentState and recompute the total
 * with commission, the balance warning and the cashback. Network work runs in coroutines launched
 * on scope.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.text.Regex
import uz.gallenex.common.card.manager.filter.card.BrandCardFilter
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.card.EmptyCardFilter
import uz.gallenex.common.card.manager.filter.card.reverse
import uz.anormobile.retail.R

class MobilePaymentViewModel(
    val cardManager: CardSource,
    val walletManager: WalletRepository2,
    repository: MobilePaymentRepositoryImpl,
    val sharedPreferences: SharedPreferences,
    val featureConfig: FeatureConfig
) : BaseViewModel3<MobilePaymentContract2.Action, MobilePaymentIntent>() {

    /**
     * A new default-card load starts only when no job exists or the last one was cancelled. A
     * finished job is neither, so it also blocks reloads.
     */
    var loadJob: Job? = null
    val repository: MobilePaymentRepository = repository
    /**
     * Chosen once at construction: with the all-cards feature on, no filter is applied; otherwise
     * the MASTER_CARD brand filter is wrapped in reverse. The cast throws if the feature isn't a
     * BooleanFeature.
     */
    val cardFilter: CardFilter =
        if ((featureConfig.getFeature(Objects2.ALL_CARDS_ENABLED) as BooleanFeature).isEnabled) {
            EmptyCardFilter
        } else {
            reverse(BrandCardFilter(CardScheme.MASTER_CARD))
        }

    override fun onAction(action: Any) {
        val action = action as MobilePaymentContract2.Action
        when (action) {
            MobilePaymentContract2.Action.FetchDefaultCard -> {
                if (loadJob == null || loadJob?.isCancelled == true) {
                    loadJob = scope.launch(block = LoadDefaultCardCoroutine(this, null))
                }
                // The phone load runs on every FetchDefaultCard, even when the card load is
                // skipped.
                scope.launch(block = LoadUserPhoneCoroutine(this, null))
            }
            MobilePaymentContract2.Action.FetchUserPhone -> {
                // A missing value falls back to an empty string; only a null result from
                // formatting skips sending.
                sharedPreferences.getString("AUTH_PHONE_NUMBER", "")?.let {
                    it.replacePhoneToResponseFormat()?.let { number -> sendPhoneNumber(number) }
                }
            }
        }
    }

    override fun onIntent(intent: Any) {
        val intent = intent as MobilePaymentIntent
        when (intent) {
            MobilePaymentIntent.Back -> publish(MobilePaymentLabel.NavigateBack)
            is MobilePaymentIntent.TabSelected -> {
                emit(ScreenEvent4.IndexEvent(intent.position))
                checkBalance()
                addCommission()
            }
            is MobilePaymentIntent.ContactPermissionChanged -> emit(ScreenEvent4.ContactPermissionToggle(intent.isGranted))
            is MobilePaymentIntent.PhoneNumberEntered -> sendPhoneNumber(intent.phoneNumber)
            is MobilePaymentIntent.AmountChanged -> {
                // Non-digits are stripped first, so "12 500" becomes "12500". The result is then
                // passed to CardMasker.limit with 12.
                val number = CardMasker.limit(12, Regex("\\D").replace(intent.amount, ""))
                emit(ScreenEvent4.TextEvent(number))
                checkBalance()
                addCommission()
            }
            is MobilePaymentIntent.ContactPicked -> {
                intent.cursor?.let {
                    if (it.moveToFirst()) {
                        var number = it.getString(it.getColumnIndex("data1"))
                        number = StringUtils.replace(number, " ", "")
                        // only the last nine digits are kept; shorter numbers are sent empty
                        number = if (number.length > 8) {
                            // For example, "+998 90 123 45 67" loses its spaces and keeps
                            // "901234567". An empty result is still sent.
                            number.substring(number.length - 9, number.length)
                        } else {
                            ""
                        }
                        sendPhoneNumber(number)
                    }
                }
            }
            is MobilePaymentIntent.ClearPhone -> emit(ScreenEvent4.ClearPhoneResult)
            is MobilePaymentIntent.InternetPackageSelected -> {
                emit(ScreenEvent4.SelectInternetPackage(intent.packageModel))
                checkBalance()
            }
            is MobilePaymentIntent.Submit -> scope.launch(block = SubmitCoroutine(this, null))
            is MobilePaymentIntent.ErrorBottomSheetVisibilityChanged -> {
                emit(ScreenEvent4.ErrorBottomSheetStateChange(intent.isVisible))
            }
            is MobilePaymentIntent.RetrySubmit -> {
                emit(ScreenEvent4.ErrorBottomSheetStateChange(false))
                scope.launch(block = SubmitCoroutine(this, null))
            }
        }
    }

    /**
     * Cashback is computed only on tab 0, and an amount that doesn't parse counts as 0. With
     * percent 2.0 and amount "50000", cashback is 1000.0.
     */
    fun addCommission() {
        val state = currentState() as PaymentMobileMainState
        if (state.selectedTabSwitchPosition == 0) {
            val saved = state.paymentAmount.toLongOrNull()
            emit(
                ScreenEvent4.CashbackAmountChange(
                    ((state.phoneResultModel?.percent ?: 0.0) / 100) * (saved ?: 0)
                )
            )
        }
    }

    /**
     * Callers pass either raw or already formatted numbers. The number is formatted here before it
     * is shown and checked in a coroutine.
     */
    fun sendPhoneNumber(number: String) {
        val phoneNumber = number.replacePhoneToResponseFormat()
        emit(ScreenEvent4.NameEvent(phoneNumber))
        scope.launch(block = PhoneCheckCoroutine(phoneNumber, this, null))
    }

    /**
     * Tab 0 uses the typed amount and other tabs use the selected package price. The total is
     * (commissionPercent / 100 + 1) × amount, so 1.0% on 100000 gives 101000.0.
     */
    fun checkBalance() {
        val state = currentState() as PaymentMobileMainState
        val commissionPercent = state.phoneResultModel?.commissionPercent ?: 0.0
        val paymentAmount = if (state.selectedTabSwitchPosition == 0) {
            state.paymentAmount.toLongOrNull() ?: 0
        } else {
            state.selectedInternetPackageModel?.price ?: 0
        }
        val amount = ((commissionPercent / 100) + 1) * paymentAmount
        emit(ScreenEvent4.AmountWithCommissionChange(amount))

        // the state is read again after the event above
        val updatedState = currentState() as PaymentMobileMainState
        // A card balance takes precedence; the wallet is used only when no card is set.
        val balance = if (updatedState.card != null) {
            updatedState.card?.amount?.value
        } else {
            updatedState.wallet?.amount?.value
        }
        // The balance is divided by 100 in Long arithmetic before the comparison, so 10150099
        // becomes 101500, which covers 101000.0. A missing balance counts as 0, so any positive
        // total is flagged.
        val isInvalid = (balance ?: 0L) / 100 < amount
        // The error text is set only when the balance is insufficient; otherwise null clears it.
        emit(
            ScreenEvent4.FlaggedValue(
                value = if (isInvalid) ObjectWrapper(R.string.mobile_payment_invalid_balance) else null,
                isInvalid = isInvalid
            )
        )
    }
}
