package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import kotlinx.coroutines.flow.MutableStateFlow
import uz.myid.android.sdk.DateFormatter
import uz.myid.android.sdk.ContactScreenStateFlow
import uz.myid.android.sdk.SharedInstance

/**
 * Builds the initial applicant state flow, with empty text fields and the tariff from osagoInfo.
 */
class IssuingStateFactory(val viewModel: IssuingViewModel) :
    kotlin.jvm.internal.Lambda<ContactScreenStateFlow<ApplicantState>>(0), Function0<ContactScreenStateFlow<ApplicantState>> {
    override fun invoke(): ContactScreenStateFlow<ApplicantState> {
        DateFormatter.register(SharedInstance)
        val viewModel = viewModel

        val entity = viewModel.arguments.osagoInfo

        val tariffId = entity.tariffId

        // The load state starts as DATA, so no loading indicator shows at first.
        return MutableStateFlow(ApplicantState("", "", tariffId, "", ApplicantState.LoadState.DATA, true))
    }

}
