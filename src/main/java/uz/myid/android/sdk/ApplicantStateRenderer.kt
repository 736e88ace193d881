package uz.myid.android.sdk

import gallenex.legacy.insurances.presenter.screens.issuingpolicy.ApplicantState

/** Shows each applicant state of the policy issue form that it is handed. */
fun interface ApplicantStateRenderer {
    fun onStateChanged(state: ApplicantState)
}
