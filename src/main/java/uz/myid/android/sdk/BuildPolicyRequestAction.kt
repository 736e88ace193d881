/*
 * Builds the first form state for issuing a policy from the view model's vehicle data. It takes
 * the current time and a date 364 days later. It joins the owner's passport serial and number into
 * one string. It uses the pinfl and that string to decide whether the owner counts as an
 * individual. It then returns a new MutableStateFlow that wraps the state.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingViewModel
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow

class BuildPolicyRequestAction(private val viewModel: IssuingViewModel) : () -> MutableStateFlow<InsuranceFormState> {
    override fun invoke(): MutableStateFlow<InsuranceFormState> {
        val calendar = Calendar.getInstance()
        val date = Date()
        calendar.time = date
        Logger3.log("Before: " + calendar.time)
        // Calendar is lenient by default, so a day past the month's end rolls into later months.
        // From day 10, the value 374 lands exactly 364 days on.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 364)
        val date2 = calendar.time
        Logger3.log("After: $date2")
        val s2 = viewModel.vehicle.nextDTO.run { StringBuilder(ownerPassportSerial).append(ownerPassportNumber).toString() }
        val pinfl = viewModel.vehicle.nextDTO.pinfl
        val isIndividual = !TextChecks.isBlank(pinfl) && s2.isValidPassport()
        // The two flags after the vehicle are opposites, so exactly one of them is true.
        return MutableStateFlow(InsuranceFormState(viewModel.vehicle, isIndividual, !isIndividual, s2, null, false, false, GroupSizeLimit.UNLIMITED, false, date, date2, pinfl, false, false, emptyList()))
    }
}

/** The issuing view model's name for the same factory of its first form state. */
typealias FormStateFactory = BuildPolicyRequestAction
