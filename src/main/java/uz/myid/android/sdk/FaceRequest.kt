package uz.myid.android.sdk

/**
 * Body of the photo check: why it runs, who asks (phone and device) and the document and photo to
 * compare. The identity check's liveness screen and remote identification both build it.
 */
class FaceRequest(
    @JsonKey("reqType") val reqType: CheckType,
    @JsonKey("phone") val phone: String,
    @JsonKey("documentType") val documentType: Int,
    @JsonKey("deviceType") val deviceType: String,
    @JsonKey("deviceId") val deviceId: String,
    @JsonKey("data") val data: LivenessCheckPhotoRequestDataV2,
)
