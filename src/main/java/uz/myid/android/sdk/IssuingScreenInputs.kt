package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.ApplicantState
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/*
 * The issuing screen's names for its view model's streams and actions: the form state, the
 * applicant state, the one-off events, and the field changes the screen reports.
 */

val InsuranceDriverView.state: Flow<InsuranceFormState>
    get() = getState()

val InsuranceDriverView.secondaryState: Flow<ApplicantState>
    get() = resultFlow

val InsuranceDriverView.sideEffect: Flow<IssuingEvent>
    get() = getEvents().receiveAsFlow()

/** The field changes the screen reports, each handed to the view model's matching action. */
val InsuranceDriverView.changedApplicantField: ApplicantFieldChanges
    get() = ApplicantFieldChanges(this)

/** A driver edited in the add-driver dialog replaces its old version. */
fun InsuranceDriverView.showDriverChange(old: Arguments.Driver, new: Arguments.Driver) = updateDriver(old, new)

class ApplicantFieldChanges(private val viewModel: InsuranceDriverView) {
    fun onNext(field: InsuranceDriverView.ApplicantChangedField) {
        with(viewModel) {
            when (field) {
                is InsuranceDriverView.ApplicantChangedField.Phone -> showMessage(field.phone)
                is InsuranceDriverView.ApplicantChangedField.OwnerIsTheApplicantSwitch -> toggleApplicantOwner()
                is InsuranceDriverView.ApplicantChangedField.BirthDate2 -> showNumber(formatFieldDate(field.date))
                is InsuranceDriverView.ApplicantChangedField.IsAddedDriver -> showDialog(
                    if (field.isLimited) GroupSizeLimit.UP_TO_FIVE_PEOPLE else GroupSizeLimit.UNLIMITED
                )
                InsuranceDriverView.ApplicantChangedField.Reload -> showLoading()
                is InsuranceDriverView.ApplicantChangedField.BirthDate -> updateApplicantBirthDate(formatFieldDate(field.date))
                is InsuranceDriverView.ApplicantChangedField.StartDate -> showBirthDate(field.date)
                is InsuranceDriverView.ApplicantChangedField.Agree -> showEmpty()
                InsuranceDriverView.ApplicantChangedField.Submit -> submit()
            }
        }
    }

    /** The form keeps its dates as dd.MM.yyyy texts. */
    private fun formatFieldDate(date: Date): String = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date)
}

/** A tapped driver row opens that driver in the add-driver form. */
fun InsuranceDriverView.selectDriver(driver: Arguments.Driver) = showDriverAdd(driver)
