package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import uz.gallenex.retail.ui.main.model.IdentificationStatus

// Bodies and answers of the sign-in calls in ApiService, and what AuthRepositoryImpl makes of them.

/** Registration's one-time code request: the user and the device, as the login screen encodes them. */
data class RegisterOtpDataModel(
    val user: ResisterUserBody,
    val device: DeviceInfo,
) {
    companion object {
        fun serializer(): KSerializer<RegisterOtpDataModel> = GsonJsonSerializer(RegisterOtpDataModel::class.java)
    }
}

/** The device that signs in: its name, id, push token and platform, and the app version. */
data class DeviceInfo(
    val name: String,
    val token: String,
    val fcmToken: String,
    val platform: String,
    val appVersion: String = "",
) {
    companion object {
        /** A sign-in from this device tells the bank the app's version, as AuthRequestBody does. */
        fun from(device: DeviceInfo): DeviceInfo = device.copy(appVersion = "2.18.0")
    }
}

/** The answer to a second device's one-time code request. */
class LoginDeviceResponseModel

class ConfirmationResultRequest(val code: String?, val phoneNumber: String, val deviceId: String)

class SetSecretKeyRequestWithDeviceModel(val biometricKey: String, val phoneNumber: String, val deviceId: String)

/** Finishes a code word change: the phone, the one-time code and the new code word. */
class FinishChangeSecretCodeRequest(val phoneNumber: String, val code: String, val secretKey: String)

/** The secret key answers of registration and of a code word change have one form. */
typealias RegisterSecretKeyRequestBody = SetSecretKeyRequestBody

/** A PIN change as its screen encodes it; the repository sends it on as it stands. */
typealias ChangePinRequestModel = Map<String, String>

class ChangePinRequestResponseModel

class GetUserInfoResponseModel(val login: String?, val registrationDate: String?)

class NciClientVerificationRequestModel(val phoneNumber: String, val nciClient: String)

class CheckIsUserClientResponseModel

class CheckSmsFetcherRequestBody(val phoneNumber: String)

class CheckSmsFetcherResponse

/** The remote identification request's status as the bank words it. */
class ClientRequestStatusResponse(val status: String?)

class ClientRequestStatusModel(val status: ClientRequestStatus?)

typealias ClientRequestStatus = IdentificationStatus

typealias RequestStatus = IdentificationStatus

/** A token request's outcome: status 0 with a token signs in, -1 with a hash asks to verify the phone. */
class AuthSessionResult(
    val statusCode: Int,
    val token: String?,
    val hash: String?,
    val phone: String,
)

typealias PinCodeCheckResult = AuthSessionResult
