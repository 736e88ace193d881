/*
 * Performs a deposit withdrawal after OTP entry. It ignores the call while an earlier job is still
 * held and shows loading around the repository call. The result then becomes a success screen, a
 * code error or a general error side effect.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.deposit.model.ResultData
import uz.gallenex.retail.ui.deposit.sub.withdrawal.DepositWithdrawalViewModel

internal fun DepositWithdrawalViewModel.payWithCheckOtp(
    container: ContainerHolder<DepositWithdrawalState, DepositWithdrawalSideEffect>,
    otpCode: String,
) {
    // A job that completed normally is not cancelled, so it also blocks new calls until the job is
    // reset to null.
    if (job != null && job!!.isCancelled.not()) {
        return
    }

    job = viewModelScope.launch {
        container.reduce { state.copy(isLoading = true) }
        // Without a login no request is made, so result is null.
        val result = login?.let {
            repository.withdraw(WithdrawalRequest(it, otpCode))
        }
        container.reduce { state.copy(isLoading = false) }
        if (result == null) {
            job = null
            return@launch
        }
        result.onSuccess {
            finishOperation()
            // HH is the 24-hour clock, so 14:05 prints as 14:05.
            val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
            val date = sdf.format(Date())
            // The source shown is the card name, else the account, else an empty string.
            val source = container.state().card?.getName()
                ?: container.state().account?.getAccount().orEmpty()
            val data =
                ResultData(
                    container.state().deposit?.getNameDeposit().orEmpty(),
                    source,
                    container.state().amount.toString(),
                    container.state().fee().value.toString(),
                    date,
                    true,
                )
            container.emitSideEffect(ShowSuccess(data))
        }
        // Server error code 15 is reported separately and leaves the job in place
        val serverError = result.exceptionOrNull() as? ServerException
        if (serverError != null && serverError.code == 15) {
            finishOperation()
            container.emitSideEffect(ShowCodeError(UiText.Raw(serverError.errorMessage ?: "")))
            return@launch
        }
        // This is reached only for failures other than code 15. A success falls through to here
        // and emits nothing.
        result.exceptionOrNull()?.let { error ->
            container.emitSideEffect(ShowError(UiText.Raw(error.message ?: "")))
        }
        // Clearing the job lets the next OTP submission start.
        job = null
    }
}
