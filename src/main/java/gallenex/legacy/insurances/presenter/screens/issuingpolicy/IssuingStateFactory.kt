package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import kotlinx.coroutines.flow.MutableStateFlow
import uz.myid.android.sdk.DateFormatter
import uz.myid.android.sdk.LambdaBase
import uz.myid.android.sdk.SharedInstance

/**
 * Builds the initial applicant state flow, with empty text fields and the tariff from osagoInfo.
 */
class IssuingStateFactory(val viewModel: IssuingViewModel) : LambdaBase(0), Function0<Any> {
    override fun invoke(): Any {
        DateFormatter.register(SharedInstance)
        val viewModel = viewModel

        val entity = viewModel.arguments.osagoInfo

        val tariffId = entity.tariffId

        // The load state starts as DATA, so no loading indicator shows at first.
        return MutableStateFlow(ApplicantState("", "", tariffId, "", ApplicantState.LoadState.DATA, true))
    }

}
