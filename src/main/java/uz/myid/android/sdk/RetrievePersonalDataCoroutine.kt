/*
 * Waits for the identification screen's first non-null UI state. It then builds a
 * PersonalDataEvent from that state and the session id, and emits it on the view model's
 * side-effect channel.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import uz.gallenex.retail.ui.identification.RemoteIdentificationViewModel

internal class RetrievePersonalDataCoroutine(
  val identificationViewModel: RemoteIdentificationViewModel,
) {
  suspend operator fun invoke() {
    // This suspends until the state is non-null and reads only that first value, so later edits
    // are not seen.
    val state = identificationViewModel.uiState.filterNotNull().first()
    val sessionId = identificationViewModel.sessionData.sessionId

    // A null birth date is sent as an empty string.
    val dateOfBirth =
      state.birthDate
        ?.format(identificationViewModel.parseFormatter)
        .orEmpty()

    // With a passport, series "AA" and number "1234567" give "AA1234567", and a missing part
    // counts as empty. Otherwise the entered PNFL is sent.
    val value =
      if (state.isPassportEntered) {
        state.passportSeries.orEmpty() + state.passportNumber.orEmpty()
      } else {
        state.enteredPnfl.orEmpty()
      }

    // This is true only for a non-resident who entered a PNFL rather than a passport.
    val shouldNotifyExternal = !state.isPassportEntered && state.isNotResident

    identificationViewModel.sideEffectChannel.emit(
      PersonalDataEvent(value, dateOfBirth, sessionId, shouldNotifyExternal),
    )
  }
}
