/*
 * Holds the form's AuthState in a StateFlow, exposed read-only as uiState, and derives two values
 * from it: whether input is allowed and whether the entered data is enabled. Construction marks
 * the state as loading and starts wallet loading in viewModelScope. The settings result is applied
 * through onDataLoaded, which stores the server values in ResultHolder4 and recomputes the access
 * decision. UI events update the document data or birth date and then recompute isEnabled.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.myid.android.sdk.capture.model.MyIdResidency
import uz.myid.android.sdk.data.response.SettingsResponse

class MyIdSdkViewModel : ViewModel() {
    val effects = EffectHolders.create(EffectsInitializer)
    private val stateFlow = MutableStateFlow(AuthState())
    val uiState = stateFlow.asStateFlow()

    init {
        // No settings response exists yet, so allowInput starts as Unknown while isLoading is
        // true.
        applySettings(isLoading = true)
        loadWallets()
    }

    private fun loadWallets() {
        viewModelScope.launch { LoadWalletsCoroutine(this@MyIdSdkViewModel).load() }
    }

    /** The settings answer: its values are applied, and a failure ends the form with its error. */
    fun onDataLoaded(result: Result<SettingsResponse>) = result.fold(
        onSuccess = { applySettings(settingsResponse = it) },
        onFailure = { applySettings(throwable = it as? ApiException2 ?: ApiException2(it.message, null, null)) },
    )

    private fun applySettings(
        isLoading: Boolean = false,
        throwable: ApiException2? = null,
        settingsResponse: SettingsResponse? = null,
    ) {
        // Server values are written to the shared ResultHolder4 before the state update, and only
        // when a response is present. A later call without a response leaves them as they were.
        settingsResponse?.let {
            ResultHolder4.signKey = it.signKey
            ResultHolder4.cloudProjectNumber = it.cloudProjectNumber
            ResultHolder4.serverTimestamp = it.serverTimestamp
        }
        stateFlow.update {
            // The first matching check wins. A 32-character sdkHash gives Deny even when the birth
            // date is bad. Otherwise an invalid, underage or unconvertible birth date gives Allow,
            // then an invalid passport gives Allow, and only fully valid data falls through to
            // Deny. Example: with an empty sdkHash and a birth date that makes the user a minor,
            // the result is Allow.
            val allowInput = when {
                settingsResponse == null -> AccessDecision.Unknown
                // A complete 32-character SDK hash is already present
                MyIdSettings.sdkHash.isNotEmpty() && MyIdSettings.sdkHash.length == 32 -> AccessDecision.Deny
                !DateUtils.isValidBirthDate(MyIdSettings.dateOfBirth)
                        || !DateUtils.isAdult(MyIdSettings.dateOfBirth)
                        || DateUtils.convertDateFormat(MyIdSettings.dateOfBirth).isEmpty()
                        -> AccessDecision.Allow
                !PersonalIdValidator.isValid(
                    MyIdSettings.passportData,
                    MyIdSettings.residency == MyIdResidency.Resident
                ) -> AccessDecision.Allow
                else -> AccessDecision.Deny
            }
            // isLoading and exception are replaced on every call, so a success or a Refresh clears
            // an earlier error and the loading flag.
            it.copy(isLoading = isLoading, exception = throwable, allowInput = allowInput)
        }
    }

    fun handleEvent(event: SdkEvent) = when (event) {
        is ChangeDocumentData -> {
            stateFlow.update { it.copy(documentData = event.documentData) }
            // isEnabled is recomputed only after the new value is stored, because updateIsEnabled
            // reads documentData and dateOfBirth from the current state.
            updateIsEnabled(event.isResident)
        }

        is ChangeDateOfBirth -> {
            stateFlow.update { it.copy(dateOfBirth = event.dateOfBirth) }
            updateIsEnabled(event.isResident)
        }

        is DeviceFlagChanged -> updateIsEnabled(event.value)
        // Refresh reapplies settings with no response, which resets allowInput to Unknown and
        // clears the loading flag and the error.
        SdkEvent.Refresh -> applySettings()
    }

    /**
     * isEnabled is true only when all three checks pass, and the residency flag affects only the
     * passport check. DeviceFlagChanged passes its value in as that residency flag.
     */
    private fun updateIsEnabled(isResident: Boolean) = stateFlow.update {
        it.copy(
            isEnabled = with(it) {
                PersonalIdValidator.isValid(documentData, isResident)
                        && DateUtils.isValidBirthDate(dateOfBirth)
                        && DateUtils.isAdult(dateOfBirth)
            }
        )
    }
}
