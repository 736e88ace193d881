package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.model.SingleCreditModel

// The names the credit details screen reads on the main view model: the same state that the home
// and cards tabs use under their own names.

/** The trans id of the taken-credit and taken-deposit requests is the client's id. */
val DeviceSession.transId: String get() = clientId

val MainViewModel.clientId: String get() = sessionData.clientId

/** The taken credits list; each new list makes the details screen reload its credit. */
val MainViewModel.creditsRefreshLive get() = takenCredits

/** A connected or changed auto payment shows in the reloaded taken credits: the schedule is then reloaded. */
val MainViewModel.autoPayChangedLive get() = takenCredits

/** The credit applications whose withdrawal may be limited (the home tab's withdrawalCredits). */
val MainViewModel.withdrawalLive get() = withdrawalCredits

val MainViewModel.withdrawalEvent get() = withdrawalCredits

/** The limited-withdrawal sheet's arguments for this application. */
fun SingleCreditModel.asWithdrawal() = with(AmountFormatter) { toWithdrawalArgs() }
