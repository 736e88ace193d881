/*
 * Events the driver view model emits for the screen to handle. Four carry a loading error text,
 * two carry loaded resident or relative lists, one carries field validation errors, and two open a
 * date picker preset to the given date.
 */
package gallenex.legacy.insurances.presenter.screens.driver

import gallenex.legacy.insurances.expect.models.Arguments.Relative
import gallenex.legacy.insurances.expect.models.Arguments.Resident
import uz.myid.android.sdk.FieldErrors
import java.util.Date

sealed interface DriverEvent {
    data class ResidentLoadingError(val message: String) : DriverEvent
    data class RelativeLoadingError(val message: String) : DriverEvent
    data class FullNameLoadingError(val message: String) : DriverEvent
    data class LicenceLoadError(val message: String) : DriverEvent
    data class Residents(val list: List<Resident>) : DriverEvent
    data class Relatives(val list: List<Relative>) : DriverEvent
    data class ShowFieldErrors(val data: FieldErrors) : DriverEvent
    data class LaunchLicDatePicker(val date: Date) : DriverEvent
    data class LaunchBirthDatePicker(val date: Date) : DriverEvent
}
