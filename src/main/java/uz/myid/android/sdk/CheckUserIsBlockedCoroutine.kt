/*
 * Gates the country-list fetch. Users with the not-client role get an identification error at
 * once. Everyone else sees loading, then the eligibility result either launches the country fetch
 * in the executor's scope (false) or shows a blocked-user error (true); a failed call shows a
 * server error.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch
import uz.gallenex.feature.upt.sending.country.model.ErrorType
import uz.gallenex.feature.upt.sending.country.model.mapper.buildBlockedUserErrorModel
import uz.gallenex.feature.upt.sending.country.model.mapper.buildIdentificationErrorModel
import uz.gallenex.feature.upt.sending.country.model.mapper.buildServerErrorModel

internal class CheckUserIsBlockedCoroutine(
    private val executor: UptSendingCountryExecutor
) {

    suspend fun invoke() {
        // Returns before the loading state is emitted, so no loading indicator appears in this
        // case.
        if (executor.userRepository.legacyUserRole == "ROLE_NOT_CLIENT") {
            executor.emit(
                PhoneBookState.ErrorShown(buildIdentificationErrorModel())
            )
            return
        }

        executor.emit(PhoneBookState.LoadingChanged(isLoading = true))

        executor.transactionApiProvider.get().isEligible().also { eligible ->
            eligible.onSuccess { isBlocked ->
                if (!isBlocked) {
                    // Launched rather than awaited, so invoke can return before the country fetch
                    // finishes.
                    executor.scope.launch {
                        FetchCountryListContinuation(executor).invoke()
                    }
                } else {
                    executor.showError(buildBlockedUserErrorModel())
                }
            }
            eligible.exceptionOrNull()?.let { exception ->
                executor.showError(
                    buildServerErrorModel(
                        exception.message,
                        ErrorType.UserIsBlocked
                    )
                )
            }
        }
    }
}
