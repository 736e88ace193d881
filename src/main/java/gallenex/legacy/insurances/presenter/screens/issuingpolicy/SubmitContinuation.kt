/*
 * Finishes a form submit as a suspend function value: it either reports the invalid fields, or
 * builds a premium request from the applicant and form state and sends the outcome as an event.
 * Results go back only through the view model's state and events channel, and the view model's
 * validationJob is cleared on both return paths.
 */
package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import uz.myid.android.sdk.CalcPremRequest
import uz.myid.android.sdk.FormFieldErrors
import uz.myid.android.sdk.InsuranceFormState
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.formatDate
import uz.myid.android.sdk.isValidPassport

class SubmitContinuation(
   private val fieldErrors: FormFieldErrors,
   private val viewModel: IssuingViewModel,
   private val applicant: ApplicantState,
   private val formState: InsuranceFormState,
) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      // Any invalid field stops here, before the loading flag is set, so the button never shows
      // loading for a rejected form.
      if (fieldErrors.isAnyInvalid()) {
         viewModel.validationJob = null
         viewModel.events.send(IssuingEvent.ShowUnValidFields(fieldErrors))
         return
      }
      val separatedArray = when {
         applicant.passportSerialNumber.isValidPassport() -> {
            // Separate the serial and number based on fixed lengths
            val serial = applicant.passportSerialNumber.take(2)
            // Valid input splits after two characters, e.g. AA1234567 gives AA and 1234567;
            // otherwise both parts are empty strings.
            val number = applicant.passportSerialNumber.substring(2)
            serial to number
         }
         else -> "" to ""
      }
      val request = CalcPremRequest(
         insuranceId = viewModel.vehicle.insuranceId,
         serial = separatedArray.first,
         number = separatedArray.second,
         birthday = applicant.birthDate,
         pinfl = formState.pinfl,
         isOwner = applicant.isApplicantOwner,
         phone = applicant.phone,
         isMultiDrivers = formState.drivers.any { it.isOwnerDriver },
         effectiveDate = formatDate(formState.effectiveDate),
         expiredEffectiveDate = formatDate(formState.expiredEffectiveDate),
         limitDrivers = viewModel.getState().value.driverLimit.ordinal,
         drivers = formState.drivers.map { dv -> viewModel.mapper.toReq(dv) }
      )
      Logger.d("Request: $request")
      // Set before the call and reset in both the success and failure handlers, so the loading
      // flag does not stay on.
      viewModel.getState().update { it.copy(buttonLoading = true) }
      viewModel.calcPremUseCase.calculatePremium(request).also { res ->
         res.onSuccess { data ->
            viewModel.getState().update { it.copy(buttonLoading = false) }
            viewModel.events.send(
               IssuingEvent.LaunchPaymentScreen(
                  arg = data
               )
            )
         }
      }.onFailure { throwable: Throwable ->
         viewModel.getState().update { it.copy(buttonLoading = false) }
         // A throwable without a message yields an empty failure text.
         viewModel.events.send(
            IssuingEvent.ShowFailure(
               message = throwable.message.orEmpty()
            )
         )
      }
      viewModel.validationJob = null
   }
}
