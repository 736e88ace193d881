/*
 * Checks a phone number through the executor's remote data source. It emits EnabledChanged(true)
 * before the request. On success it loads all data, saves the context, publishes PhoneChecked with
 * the country code and emits EnabledChanged(false). Failures go to handleFailure.
 */
package uz.myid.android.sdk

import android.content.Context
import kotlinx.coroutines.CoroutineScope

public class RequestPhoneIsExistLambda(
    val viewModel: AuthLoginExecutor,
    val phoneNumber: String,
    val context: Context,
    val countryCode: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val phone = phoneNumber
        val vm = viewModel

        vm.emit(AccountEvent.EnabledChanged(isEnabled = true))
        val result = vm.remoteDataSource.check(phone)
        if (result.isSuccess) {
            vm.remoteDataSource.loadAll()
            vm.saveContext(context)
            vm.publish(AuthLoginLabel.PhoneChecked(countryCode))
            vm.emit(AccountEvent.EnabledChanged(isEnabled = false))
        } else {
            handleFailure(result)
        }
    }

    /**
     * A RestException clears the state for this phone number. Any other failure only emits
     * EnabledChanged(false).
     */
    private suspend fun handleFailure(result: Result<*>) {
        when (result.exceptionOrNull()) {
            is RestException -> viewModel.clearState(phoneNumber)
            else -> result.exceptionOrNull()?.let {
                    viewModel.emit(AccountEvent.EnabledChanged(false))
            }
        }
    }
}
