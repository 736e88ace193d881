package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.ApplicantState
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingEvent
import java.util.Date
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Contract the insurance issuing screen's view model implements for the screen and its binders
 * to drive the form: the owner, the applicant, the policy period, the drivers and the submit.
 */
interface InsuranceDriverView {
    fun getState(): MutableStateFlow<InsuranceFormState>
    val resultFlow: MutableStateFlow<ApplicantState>
    fun getEvents(): ReceiveChannel<IssuingEvent>
    fun showNumber(birthDate: String?)
    fun showBirthDate(value: Date)
    fun showDialog(driverLimit: GroupSizeLimit)
    fun showPhone(value: String)
    fun showMessage(value: String)
    fun showProgress()
    fun hideProgress()
    fun showError()
    fun showLoading()
    fun setButtonEnabled(checked: Boolean)
    fun showEmpty()
    fun showTitle(value: String)
    fun showSubmitted()
    fun toggleApplicantOwner()
    fun updateApplicantBirthDate(birthDate: String?)
    fun showDriverAdd(driver: Arguments.Driver)
    fun showDriverDetails(driver: Arguments.Driver)
    fun showDriverEdit(driver: Arguments.Driver)
    fun showDriverRemove(driver: Arguments.Driver)
    /**
     * Passes both versions so the view can replace the old driver with the new one.
     */
    fun updateDriver(old: Arguments.Driver, new: Arguments.Driver)
    fun submit()

    /** A change of one of the form's fields, as the screen reports it. */
    sealed interface ApplicantChangedField {
        /** The applicant's phone (the local number). */
        data class Phone(val phone: String) : ApplicantChangedField
        /** The owner-is-the-applicant switch was tapped; whether the owner block showed before. */
        data class OwnerIsTheApplicantSwitch(val isOwnerShown: Boolean) : ApplicantChangedField
        /** The owner's birth date. */
        data class BirthDate2(val date: Date) : ApplicantChangedField
        /** Whether the drivers are limited (up to five) rather than unlimited. */
        data class IsAddedDriver(val isLimited: Boolean) : ApplicantChangedField
        /** Load the applicant again after an error. */
        object Reload : ApplicantChangedField
        /** The applicant's birth date. */
        data class BirthDate(val date: Date) : ApplicantChangedField
        /** The policy's start date. */
        data class StartDate(val date: Date) : ApplicantChangedField
        /** The terms box was tapped. */
        data class Agree(val isShown: Boolean) : ApplicantChangedField
        object Submit : ApplicantChangedField
    }
}
