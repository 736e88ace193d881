package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.presenter.screens.osoga.OsagoEvent
import kotlinx.coroutines.flow.Flow

/** The OSAGO list screen's view model: [OsogaScreenView] plus the reload of the policy list. */
interface OsagoContract : OsogaScreenView {
    /** Loads the client's policies into the state's allContracts. */
    fun getPolices()
}

val OsogaScreenView.state: Flow<LoadingState3>
    get() = getState()

/** The list's one-shot events (a cheque loaded, a failure); the screen reloads on each. */
val OsogaScreenView.loadingEvents: Flow<OsagoEvent>
    get() = getOsogaEvents()

val OsogaScreenView.transactionResults: Flow<PagingData<Arguments.Transaction>>
    get() = getTransactionResults()

/** Leaves the policy list: the same as the system back. */
fun OsagoFragment.goBack() = requireActivity().onBackPressedDispatcher.onBackPressed()
