/*
 * Backs a screen where the user enters a transaction identifier, picks a date and an account, and
 * looks up a transfer. State is kept in one MutableStateFlow, and every change goes through
 * compareAndSet retry loops. One-off events (failure, date picker, lookup result) travel through a
 * separate message channel. On creation the ViewModel refreshes wallets. onSubmit then checks the
 * current snapshot, sets the loading flags, calls the use case, and on success sends a
 * GetFundsEffect carrying a WalletInfo built from the chosen account.
 */
package uz.gallenex.retail.ui.main.fragments.payments.contact.screen2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import legacy.feature.transfercontact.api.models.TransferContactModel.WalletInfo
import uz.myid.android.sdk.AccountInfo
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.ContactScreenState
import uz.myid.android.sdk.ContactScreenViewModel
import uz.myid.android.sdk.ContactTransferEvent
import uz.myid.android.sdk.Flow
import uz.myid.android.sdk.Logger3
import uz.myid.android.sdk.MessageChannel
import uz.myid.android.sdk.TransferListByTrnUseCase
import uz.myid.android.sdk.TransferListRequest
import uz.myid.android.sdk.WalletRepository

internal class GetTransactionContactViewModel(
    private val usecase: TransferListByTrnUseCase,
    private val walletManager: WalletRepository,
    private val analyticsManager: AnalyticsManager
) : ViewModel(), ContactScreenViewModel {

    /**
     * The flow is created lazily on first access through state and starts from ContactScreenState
     * defaults.
     */
    private val stateFlow by lazy<MutableStateFlow<ContactScreenState>> {
        MutableStateFlow(ContactScreenState())
    }

    /**
     * Wallets are refreshed once when the ViewModel is created. Either outcome clears isLoading,
     * and a failure also sends a FailureEffect with the exception message, or an empty string if
     * there is none.
     */
    init {
        viewModelScope.launch {
            val result = walletManager.updateAll()
            result.onSuccess {
                // compareAndSet replaces the value only if it still equals what was just read, so
                // the loop retries when another update lands between the read and the write.
                while (true) {
                    val currentValue = state.value
                    val newValue = currentValue.copy(isLoading = false)
                    if (state.compareAndSet(currentValue, newValue))
                        break
                }
            }

            result.onFailure {
                while (true) {
                    val currentValue = state.value
                    val newValue = currentValue.copy(isLoading = false)
                    if (state.compareAndSet(currentValue, newValue))
                        break
                }
                effectFlow.send(
                    ScreenEffect.FailureEffect(
                        it.message ?: ""
                    )
                )
            }
        }
    }

    /**
     * Carries one-off screen events separately from the state flow.
     */
    private val effectFlow by lazy {
        MessageChannel<ScreenEffect>()
    }


    override val state: MutableStateFlow<ContactScreenState>
        get() = stateFlow

    override val effects: Flow<ScreenEffect>
        get() = effectFlow


    /**
     * Sets the account and recomputes isSubmitEnabled through isFormValid in a single
     * compareAndSet, retrying while the state keeps changing underneath.
     */
    override fun onAccountSelected(account: AccountInfo?) {
        val oldValue = state.value

        var isValueChanged = false
        var newValue: ContactScreenState
        // Retry until the state is replaced atomically
        do {
            newValue = oldValue.copy(account = account)
            val oldValue1 = state.value
            newValue = oldValue1.copy(
                account = account,
                isSubmitEnabled = isFormValid(
                    newValue
                )
            )
            isValueChanged = state.compareAndSet(oldValue1, newValue)

        } while (!isValueChanged)
    }

    override fun onDatePickerClick() {
        viewModelScope.launch {
            // Sends the date chosen so far, which may be null, so the picker can open on it.
            effectFlow.send(ScreenEffect.DatePickerEffect(state.value.date))
        }

    }

    /**
     * Returns without any effect unless the input is non-blank and both a date and an account are
     * set. All three checks read the one snapshot oldState, which also supplies every request
     * field below.
     */
    override fun onSubmit() {

        val oldState = state.value
        val input = oldState.input
        if (input.isBlank()) return

        if (oldState.date == null) return

        if (oldState.account == null) return
        viewModelScope.launch {
            // Submit is disabled and loading shown before the call, and both flags are restored on
            // success and on failure.
            while (true) {
                val oldValue = state.value
                val newValue = oldValue.copy(isSubmitEnabled = false, isLoading = true)

                if (state.compareAndSet(oldValue, newValue))
                    break
            }
            // Only the first and last four characters of the account stay visible
            val maskedPan =
                oldState.account!!.account.take(4) + "********" +
                    oldState.account!!.account.takeLast(4)
            // With an account of "1234567890123456", the request gets pan "1234********3456" and
            // the full account in account.
            val result =
                usecase(
                    TransferListRequest(
                        transactionId = oldState.input,
                        date = oldState.date!!,
                        account = oldState.account!!.account,
                        pan = maskedPan
                    )
                )
            result.onSuccess {
                // This uses the account from the snapshot the request was built with, so clearing
                // the selection while the request ran does not affect it.
                val receiver = oldState.account!!
                // The display account keeps five leading and three trailing characters, so
                // "1234567890123456" becomes "12345****456", while accountNumber keeps the full
                // value.
                val wallet = WalletInfo(
                    name = receiver.name,
                    account = receiver.account.take(5) + "****" + receiver.account.takeLast(3),
                    accountNumber = receiver.account,
                    balance = receiver.amount
                )
                effectFlow.send(
                    ScreenEffect.GetFundsEffect(
                        it.transactionId,
                        it.preview,
                        wallet
                    )
                )
                // Success is tracked with a null throwable and failure with the throwable, so one
                // event type covers both outcomes.
                analyticsManager.track(
                    ContactTransferEvent(null)
                )

                // On success the flags are restored after the effect is sent.
                while (true) {
                    val currentValue = state.value
                    val newValue =
                        currentValue.copy(isSubmitEnabled = true, isLoading = false)
                    if (state.compareAndSet(currentValue, newValue))
                        break
                }
            }

            result.onFailure { throwable ->
                Logger3.e(throwable)
                analyticsManager.track(
                    ContactTransferEvent(throwable)
                )
                // On failure the flags are restored before the FailureEffect is sent.
                while (true) {
                    val currentValue = state.value
                    val newValue =
                        currentValue.copy(isSubmitEnabled = true, isLoading = false)
                    if (state.compareAndSet(currentValue, newValue))
                        break
                }
                effectFlow.send(
                    ScreenEffect.FailureEffect(
                        throwable.message ?: ""
                    )
                )
            }

        }

    }

    /**
     * Uses the same compare-and-set update as onAccountSelected, applied to the entered text.
     */
    override fun onInputChanged(value: String) {
        val oldValue = state.value

        var isValueChanged = false
        var newValue: ContactScreenState
        do {
            newValue = oldValue.copy(input = value)
            val oldValue1 = state.value
            newValue = oldValue1.copy(
                input = value,
                isSubmitEnabled = isFormValid(
                    newValue
                )
            )
            isValueChanged = state.compareAndSet(oldValue1, newValue)

        } while (!isValueChanged)
    }

    /**
     * Uses the same update pattern for the date, where a null date makes the form invalid.
     */
    override fun onDateChanged(date: Date?) {

        val oldValue = state.value

        var isValueChanged = false
        var newValue: ContactScreenState
        do {
            newValue = oldValue.copy(date = date)

            val oldValue1 = state.value

            newValue = oldValue1.copy(
                date = date,
                isSubmitEnabled = isFormValid(
                    newValue
                )
            )

            isValueChanged = state.compareAndSet(oldValue1, newValue)

        } while (!isValueChanged)


    }


    /**
     * The form is valid only with at least 9 input characters plus a date and an account. With
     * both of those set, 8 characters gives false and 9 gives true.
     */
    private fun isFormValid(screenState: ContactScreenState): Boolean {
        return screenState.input.length >= 9 && screenState.date != null && screenState.account != null
    }
}
