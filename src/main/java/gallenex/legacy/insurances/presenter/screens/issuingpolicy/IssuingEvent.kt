/*
 * Events sent through the view model's events channel and acted on by IssuingContext.handle: field
 * errors, pickers, payment, failure, add-driver form.
 */
package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import gallenex.legacy.insurances.expect.models.Arguments
import java.util.Date
import uz.myid.android.sdk.FormFieldErrors

/**
 * Sealed, so handle's when needs no else branch.
 */
sealed interface IssuingEvent {
    data class ShowUnValidFields(val fields: FormFieldErrors) : IssuingEvent
    data class LaunchOwnerDatePicker(val date: Date) : IssuingEvent
    data class LaunchEffectiveDatePicker(val date: Date) : IssuingEvent
    data class LaunchApplicantDatePicker(val date: Date) : IssuingEvent

    data class LaunchPaymentScreen(val arg: Arguments.PayConfirmation) : IssuingEvent
    data class ShowFailure(val message: String) : IssuingEvent

    /**
     * handle bundles the drivers only as their passport texts.
     */
    data class AddDriver(
        val ownerPassport: String, val driver: Arguments.Driver?,
        val insuranceID: Long,
        val isRelative: Boolean,
        val drivers: List<Arguments.Driver>,
    ) : IssuingEvent
}
