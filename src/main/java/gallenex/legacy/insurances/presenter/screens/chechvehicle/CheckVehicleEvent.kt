/*
 * A closed set of one-shot outcomes the vehicle check view model emits: an error text, per-field
 * validation flags, or the checked vehicle to go on with.
 */
package gallenex.legacy.insurances.presenter.screens.chechvehicle

import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.expect.models.CheckVehicle
import uz.myid.android.sdk.FieldErrors2
import uz.myid.android.sdk.UiText

sealed interface CheckVehicleEvent {

    data class FailureMessageShow(val message: UiText) : CheckVehicleEvent

    data class FieldsNotValid(val value: FieldErrors2) : CheckVehicleEvent
    data class GoNextPage(val value: CheckVehicle) : CheckVehicleEvent
}
