/*
 * Contract for a driver details form view: setters fill single fields and relative or resident
 * arguments, getDriverInfo and getResidentInfo expose state flows, and getDriverEvents streams
 * DriverEvent values.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.presenter.screens.driver.DriverEvent
import java.util.Date

interface InsuranceDriverView2 {
    fun getDriverInfo(): MutableStateFlow
    fun setDriverData(driverData: DriverData)
    fun getResidentInfo(): MutableStateFlow
    fun setRelativeArguments(relative: Arguments.Relative)
    fun clearErrors()
    fun showMessage(message: String)
    fun setDriverLicense(license: String)
    fun getDriverEvents(): Flow<DriverEvent>
    fun setBirthDate(date: Date)
    fun setIssueDate(date: Date)
    /**
     * showProgress, hideProgress, showMessage and clearErrors control feedback, while isValid
     * reports whether the form passes checks before submitForm is called.
     */
    fun hideProgress()
    fun showProgress()
    fun setPassportNumber(number: String)
    fun setLastName(lastName: String)
    fun setPinfl(pinfl: String)
    fun submitForm()
    fun setResidentArguments(resident: Arguments.Resident)
    fun isValid(): Boolean
    fun setAddress(address: String)
}
