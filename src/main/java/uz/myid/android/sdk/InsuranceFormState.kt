package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.expect.models.CheckVehicle
import java.util.Date

/**
 * State of the policy issuing form: the checked vehicle, the owner's data, the policy period, the
 * consents and the drivers added so far. Built first by BuildPolicyRequestAction, then changed
 * only through copy by the issuing view model.
 */
data class InsuranceFormState(
    val vehicle: CheckVehicle,
    val ownerPassportContentVisible: Boolean,
    val attentionVisible: Boolean,
    val ownerPassportSerialNumber: String,
    val ownerBirthDate: String?,
    val isAcceptOwnerInfo: Boolean,
    val isAgreeWithTerm: Boolean,
    val driverLimit: GroupSizeLimit,
    val isLimitToggled: Boolean,
    val effectiveDate: Date?,
    val expiredEffectiveDate: Date,
    val pinfl: String?,
    val loading: Boolean,
    val buttonLoading: Boolean,
    val drivers: List<Arguments.Driver>,
    val isDriverLimitReached: Boolean = false
)
