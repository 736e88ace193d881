package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoViewModel

internal suspend fun CheckPhotoViewModel.checkFaceAndDisableDepositOtp(
    birthDate: String,
    document: String,
    photo: String,
) {
    // An empty birth date falls back to the one held in the session data, as in checkFaceV2.
    val actualBirthDate = birthDate.ifEmpty { sessionData.legacyExtraE }
    val result = depositOtpRepository
        .disableDepositOtp(
            request = IdentityRequest(
                birthDate = actualBirthDate,
                document = document,
                photo = photo
            )
        )
    result
        .onSuccess { mutableFailure.value = it }
        .onFailure {
            // Non-API failures leave an empty message but still mark the result false.
            mutableMessage.value = (it as? ApiException)?.message.orEmpty()
            mutableFailure.value = false
        }
}
