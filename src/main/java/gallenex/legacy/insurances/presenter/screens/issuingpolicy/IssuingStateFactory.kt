package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Builds the initial applicant state flow, with empty text fields and the phone from the checked
 * vehicle's owner data.
 */
class IssuingStateFactory(val viewModel: IssuingViewModel) :
    kotlin.jvm.internal.Lambda<MutableStateFlow<ApplicantState>>(0), Function0<MutableStateFlow<ApplicantState>> {
    override fun invoke(): MutableStateFlow<ApplicantState> {
        val viewModel = viewModel

        val entity = viewModel.vehicle.nextDTO

        val phone = entity.phone

        // The load state starts as DATA, so no loading indicator shows at first.
        return MutableStateFlow(ApplicantState("", "", phone, "", ApplicantState.LoadState.DATA, true))
    }

}
