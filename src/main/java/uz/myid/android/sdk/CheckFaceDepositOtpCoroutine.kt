package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoViewModel

internal suspend fun CheckPhotoViewModel.checkFaceAndDisableDepositOtp(
    phoneNumber: String,
    otp: String,
    customId: String,
) {
    // An empty phone number falls back to the one held in the session data.
    val actualPhoneNumber = phoneNumber.ifEmpty { sessionData.phoneNumber }
    val result = depositOtpRepository
        .disableDepositOtp(
            request = IdentityRequest(
                phoneNumber = actualPhoneNumber,
                otp = otp,
                customId = customId
            )
        )
    result
        .onSuccess { mutableFailure.value = it }
        .onFailure {
            // Non-API failures leave an empty message but still mark the result false.
            mutableMessage.value = (it as? ApiException)?.errorMessage.orEmpty()
            mutableFailure.value = false
        }
}
