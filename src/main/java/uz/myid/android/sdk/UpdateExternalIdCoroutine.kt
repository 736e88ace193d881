/*
 * Refreshes the session's external id from the repository on the IO dispatcher and emits a failure
 * event if the fetch throws. It then recomputes from the current form fields whether the face scan
 * may continue, clears the updating flag and launches personal data retrieval. These later steps
 * run whether or not the fetch failed.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.gallenex.retail.ui.identification.RemoteIdentificationViewModel2
import uz.gallenex.retail.ui.identification.screen.photo.FaceVerificationViewModel

class UpdateExternalIdCoroutine(
    private val owner: RemoteIdentificationViewModel2
) {
    suspend fun run() {
        var error: Throwable? = null
        var response: DefaultResponse<*>? = null
        try {

            // A missing external id is sent as an empty string.
            response = withContext(Dispatchers.IO) {
                ExternalIdFetchContinuation(
                    owner.repository,
                    GetExternalIdRequest(
                        owner.sessionData.externalId ?: ""
                    )
                ).fetch()
            }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of reporting it as a fetch
            // failure.
            if (throwable is CancellationException) throw throwable
            error = throwable
        }

        (response?.data as ExternalIdResponse?)?.let { idResponse ->
            owner.sessionData.externalId = idResponse.externalId
        }

        error?.let {
            Logger.logErrorThrowable(it)
            // Only an API exception supplies its error message (empty when null); every other
            // error emits an empty failure message.
            if (it is ApiException2) {
                owner.eventChannel.emit(
                    FaceVerificationViewModel.Result.Failure((it.errorMessage ?: ""))
                )
            } else {
                owner.eventChannel.emit(
                    FaceVerificationViewModel.Result.Failure("")
                )
            }
        }

        val state = owner.uiState.value
        val isVerified = RemoteIdentificationViewModel2.isCompleteIdentity(
            state.passportNumber,
            state.passportSeries,
            state.birthDateErrorTextResId,
            state.documentErrorTextResId,
            state.birthDate,
            state.enteredPnfl
        )

        // Both flags are changed in one atomic update of the state flow.
        owner.uiState.update {
            it.copy(
                isContinueToFaceScanEnabled = isVerified,
                isExternalIdUpdating = false,
            )
        }
        // The retrieval is launched separately in the view model's scope, so run returns without
        // waiting for it.
        owner.viewModelScope.launch {
            RetrievePersonalDataCoroutine(owner)()
        }
    }
}
