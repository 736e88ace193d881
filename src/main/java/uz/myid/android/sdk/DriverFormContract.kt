/*
 * Lists what the add-driver screen calls on its view model: setters for each form value, the date
 * pickers, lookups of the resident and the relatives, and validation. The screen observes the
 * state flows and the event flow, and hands in the callback that receives the driver built from
 * the form.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.presenter.screens.driver.DriverEvent
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the add-driver screen asks of its view model: the form's values, its pickers and lookups,
 * and the built driver.
 */
interface DriverFormContract {
    fun launchLicDate()
    fun launchBirthDatePicker()
    fun setFirstName(value: String)
    fun setMiddleName(value: String)
    fun setLastName(value: String)
    fun setResidentArguments(resident: Arguments.Resident)
    fun setRelativeArguments(relative: Arguments.Relative)
    /**
     * The returned flow is mutable, so the screen can write field states as well as read them.
     */
    fun getDriverInfo(): MutableStateFlow<FieldEditable>
    fun getResidentInfo(): MutableStateFlow<DriverState>
    fun setDriverData(callback: DriverCallback)
    fun setPinfl(value: String)
    fun getDriverEvents(): Flow<DriverEvent>
    fun setBirthDate(value: Date)
    fun setIssueDate(value: Date)
    fun loadResident()
    fun loadRelatives()
    fun setDriverLicense(value: String)
    fun setPassportNumber(value: String)
    /**
     * The result tells the screen whether the form can be submitted.
     */
    fun isValid(): Boolean
}
