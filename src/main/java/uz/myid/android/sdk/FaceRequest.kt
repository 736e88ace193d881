package uz.myid.android.sdk

/**
 * Body of the photo check: why it runs, who asks (phone and device) and the document and photo to
 * compare. The identity check's liveness screen and remote identification both build it.
 */
class FaceRequest(
    @SerializedName("reqType") val reqType: CheckType,
    @SerializedName("phone") val phone: String,
    @SerializedName("documentType") val documentType: Int,
    @SerializedName("deviceType") val deviceType: String,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("data") val data: LivenessCheckPhotoRequestDataV2,
)
