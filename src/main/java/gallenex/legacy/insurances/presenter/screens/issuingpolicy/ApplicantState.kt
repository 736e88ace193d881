/*
 * Holds the applicant's form fields together with their load state and owner flag.
 */
package gallenex.legacy.insurances.presenter.screens.issuingpolicy

data class ApplicantState(
    val passportSerialNumber: String,
    val birthDate: String?,
    val phone: String,
    val name: String,
    val loadState: LoadState,
    val isApplicantOwner: Boolean,
) {
    enum class LoadState { DATA, LOADING, ERROR }
}
